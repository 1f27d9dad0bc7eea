/*
 * Robolectric tests of BilgiGonderActivity, which sends locally pending records to the SOAP server
 * from AppTestSupport.sunucu() and then sets their local AKTARIM flag. Each test first calls
 * bekleyenBelgeler to seed one pending record of each kind. It then drives the screen, either with
 * a full run through hepsiniGonder or with one document passed as an extra. Afterwards it checks
 * the local flags, the server's CALLS log and the rows the server stored. metotlar returns the
 * server's live handler map, so any test that replaces a handler puts the original back in a
 * finally block.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.Store;

/** Sending to the server: everything pending and one document. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BilgiGonderTest {
    /**
     * Shares BelgeListeleriTest's customer code, so the seeded documents belong to a customer that
     * the download has already brought in.
     */
    static final String CARI = BelgeListeleriTest.CARI;

    private Context context;
    /**
     * Each test opens a new helper on the current Robolectric application, because hazirla creates
     * it again every time.
     */
    private Veritabani db;
    /** The pending documents of one test, by table. */
    private int ziyaret, aktifZiyaret, siparis, bekletilen, fatura, tahsilat, talep, teklif, uyari;

    @Before
    public void hazirla() {
        // bilgiAl runs a download first so the local tables exist and hold customers. The wait
        // then polls until TALEPFIS.ONAYDURUMU and FATURA.EFATURAID exist, since the assertions
        // below read both columns.
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.bilgiAl(context);
        db = new Veritabani(context);
        AppTestSupport.bekle(() -> BelgeListeleriTest.kolonVar(db, "TALEPFIS", "ONAYDURUMU")
                && BelgeListeleriTest.kolonVar(db, "FATURA", "EFATURAID"));
    }

    private static Store store() {
        // Every call returns the server's live store, so counts taken at different moments reflect
        // the calls made in between.
        return AppTestSupport.sunucu().store();
    }

    private String oku(String sql) {
        return db.SqlOkuStr(sql);
    }

    /**
     * Returns AKTARIM as text. The assertions read "0" as pending, "1" as sent and "2" as an order
     * held back, which a run must leave unchanged.
     */
    private String aktarim(String tablo, int id) {
        return oku("SELECT AKTARIM FROM " + tablo + " WHERE ID=" + id);
    }

    /** One pending document of each kind, a finished visit with its picture, an open visit and an order on hold. */
    private void bekleyenBelgeler(String ek) throws Exception {
        // The first visit gets a picture and is then closed with notes by ZiyaretGuncelle, so it
        // is sent in a full run. The second visit gets no such update and stays open, and the run
        // must leave it at "0".
        ziyaret = db.KayitEkleZiyaret(CARI, "", new Date(), 1, 1, 1, "", "", "", "", "", 30.7, 36.9, "", false);
        File resim = new File(context.getFilesDir(), "ziyaret" + ziyaret + ".jpg");
        try (FileOutputStream o = new FileOutputStream(resim)) {
            // The 2048 zero bytes come back as the server's Boyut of 2048.0 in the first test.
            o.write(new byte[2048]);
        }
        db.ZiyaretResimEkleLokal(String.valueOf(ziyaret), resim.getAbsolutePath());
        db.ZiyaretGuncelle(String.valueOf(ziyaret), "Stok var", "", "Ali Bey", "Ziyaret bitti");
        aktifZiyaret = db.KayitEkleZiyaret(CARI, "", new Date(), 1, 1, 1, "", "", "", "", "", 30.7, 36.9, "", false);

        Date bugun = new Date();
        // The number after the date is the starting AKTARIM (0 pending, 2 held). The order is
        // given two more values, which match the two SIPARISKALEMLERI rows the first test expects
        // on the server.
        siparis = BelgeListeleriTest.belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "SIP-" + ek, bugun, 0, 2, 3);
        bekletilen = BelgeListeleriTest.belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "SIPB-" + ek, bugun, 2, 1);
        // The picture goes to the path SiparisResimDosyasi gives for this order id, and the server
        // later reports it as Boyut 1024.0.
        try (FileOutputStream o = new FileOutputStream(SiparisResimEklemeActivity.SiparisResimDosyasi(String.valueOf(siparis)))) {
            o.write(new byte[1024]);
        }
        fatura = BelgeListeleriTest.belgeEkle(db, "FATURA", "FATURADETAY", "FAT-" + ek, bugun, 0, 4);
        tahsilat = AppTestSupport.tahsilatEkle(db, CARI, "TAH-" + ek, 0, 0, 1, 150);
        talep = BelgeListeleriTest.belgeEkle(db, "TALEPFIS", "TALEPDETAY", "TLP-" + ek, bugun, 0, 1);
        teklif = BelgeListeleriTest.belgeEkle(db, "TEKLIFFIS", "TEKLIFDETAY", "TKL-" + ek, bugun, 0, 5);
        db.KayitEkleUyari(CARI, "SIP-" + ek, "S1", "Risk limiti aşıldı", "Müdür onayı alındı", "Onay notu");
        // MAX(ID) picks up the row just inserted, which holds only because nothing else writes
        // UYARI in between.
        uyari = Integer.parseInt(oku("SELECT MAX(ID) FROM UYARI"));
    }

    /** Presses "Bilgi Gönder" and waits until the run is over (no new call and no new report line for a while). */
    private String hepsiniGonder() {
        // setup() takes the screen through create, start and resume before the send button is
        // clicked.
        BilgiGonderActivity a = Robolectric.buildActivity(BilgiGonderActivity.class).setup().get();
        a.findViewById(R.id.imageButtonBilgiGonderme).performClick();
        TextView rapor = a.findViewById(R.id.textViewBilgiGonderRapor);
        // The completion toast alone is not enough. After it, the run counts as over only when
        // both the report text and the server's call count have stayed the same for more than 1500
        // ms, which catches report lines and calls that arrive after the toast.
        AppTestSupport.bekle(() -> ShadowToast.showedToast("Aktarım Tamamlandı."));
        // One-element arrays let the polled lambda keep the last snapshot and its time between
        // polls, since captured locals must be effectively final.
        String[] onceki = {""};
        long[] degisti = {System.currentTimeMillis()};
        AppTestSupport.bekle(() -> {
            String simdi = rapor.getText() + "|" + store().rows("CALLS").size();
            if (!simdi.equals(onceki[0])) {
                onceki[0] = simdi;
                degisti[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - degisti[0] > 1500;
        });
        return rapor.getText().toString();
    }

    private static List<String> cagrilar(int ilk) {
        List<String> l = new ArrayList<>();
        List<Map<String, Object>> calls = store().rows("CALLS");
        // Starting at ilk, the count taken before the run, leaves out calls made by earlier setup
        // or earlier tests. For example, with ilk 40 and 55 calls, 15 method names are returned.
        for (int i = ilk; i < calls.size(); i++) l.add((String) calls.get(i).get("Method"));
        return l;
    }

    /** The stand-in's methods by name, so that a test can change one method's answer. */
    @SuppressWarnings("unchecked")
    private static Map<String, standin.SoapMethod> metotlar() throws Exception {
        // Reads the server's private "methods" map through reflection. A put on the returned map
        // changes that method's reply for every later call until the old handler is put back.
        java.lang.reflect.Field f = standin.StandInServer.class.getDeclaredField("methods");
        f.setAccessible(true);
        return (Map<String, standin.SoapMethod>) f.get(AppTestSupport.sunucu());
    }

    @Test
    public void bilgiGonderBekleyenBelgeleriSirayla() throws Exception {
        bekleyenBelgeler("T1");
        // Both counts are taken before the run so that only this run's calls and picture rows are
        // examined.
        int ilk = store().rows("CALLS").size();
        int resimler = store().rows("ZIYARETRESIMLERI").size();

        String rapor = hepsiniGonder();

        assertEquals("1", aktarim("ZIYARET", ziyaret));
        assertEquals("open visit stays", "0", aktarim("ZIYARET", aktifZiyaret));
        assertEquals("1", aktarim("SIPARISFIS", siparis));
        assertEquals("order on hold stays", "2", aktarim("SIPARISFIS", bekletilen));
        assertEquals("1", aktarim("FATURA", fatura));
        assertEquals("1", aktarim("TAHSILATFIS", tahsilat));
        assertEquals("1", aktarim("TALEPFIS", talep));
        assertEquals("1", aktarim("TEKLIFFIS", teklif));
        assertEquals("1", aktarim("UYARI", uyari));

        List<String> c = cagrilar(ilk);
        // These checks compare first occurrences and fix the order: visit, its picture, order,
        // invoice header, invoice closing, with the warning as the very last call.
        assertTrue(c.toString(), c.indexOf("ZiyaretKaydetv001") < c.indexOf("ZiyaretResimEkle"));
        assertTrue(c.toString(), c.indexOf("ZiyaretResimEkle") < c.indexOf("SiparisKaydet"));
        assertTrue(c.toString(), c.indexOf("SiparisKaydet") < c.indexOf("FaturaKaydetFisv005"));
        assertTrue(c.toString(), c.indexOf("FaturaKaydetFisv005") < c.indexOf("FaturaTamamla"));
        assertEquals(c.toString(), "UyariKaydet", c.get(c.size() - 1));
        // Each collection and request method must be called exactly once, so a document is neither
        // skipped nor repeated.
        for (String m : new String[] {"TahsilatKaydetFis", "TahsilatKaydetDetay", "TahsilatTamamla", "TalepKaydet", "TeklifKaydet"}) {
            assertEquals(m, 1, c.stream().filter(m::equals).count());
        }
        // The held order's flag is 2, so at most one SiparisKaydet call may appear, namely the
        // pending order's.
        assertFalse("the held order is not sent", c.stream().filter("SiparisKaydet"::equals).count() > 1);

        Map<String, Object> sip = store().where("SIPARISLER", "No", "SIP-T1").get(0);
        assertEquals(CARI, sip.get("CariKodu"));
        assertEquals(2, store().where("SIPARISKALEMLERI", "SiparisId", sip.get("Id")).size());
        assertEquals("the order's picture goes with it", 1024.0, store().where("SIPARISRESIMLERI", "SiparisId", sip.get("Id")).get(0).get("Boyut"));
        assertEquals(standin.SendMethods.TAMAMLANDI, store().where("FATURALAR", "No", "FAT-T1").get(0).get("Durum"));
        assertEquals(standin.SendMethods.TAMAMLANDI, store().where("TAHSILATLAR", "FisNo", "TAH-T1").get(0).get("Durum"));
        Map<String, Object> tlp = store().where("TALEPLER", "No", "TLP-T1").get(0);
        // The server's request Id is written back to the local MERKEZID, and the approval state is
        // set to the waiting text.
        assertEquals(Store.text(tlp.get("Id")), oku("SELECT MERKEZID FROM TALEPFIS WHERE ID=" + talep));
        assertEquals("Merkezden Onay Bekliyor", oku("SELECT ONAYDURUMU FROM TALEPFIS WHERE ID=" + talep));
        Map<String, Object> tkl = store().where("TEKLIFLER", "No", "TKL-T1").get(0);
        // The offer's local FISNO is replaced by the BelgeNo the server assigned.
        assertEquals(tkl.get("BelgeNo"), oku("SELECT FISNO FROM TEKLIFFIS WHERE ID=" + teklif));
        // The first picture row added after the earlier count belongs to this run's visit.
        Map<String, Object> resim = store().rows("ZIYARETRESIMLERI").get(resimler);
        assertEquals(Store.text(ziyaret), Store.text(resim.get("ZiyaretId")));
        assertEquals(2048.0, resim.get("Boyut"));
        assertEquals("Risk limiti aşıldı", store().where("UYARILAR", "No", "SIP-T1").get(0).get("Uyari"));

        assertTrue(rapor, rapor.contains(CARI + " Kodlu Cari Ziyareti Aktarıldı."));
        assertTrue(rapor, rapor.contains(CARI + " Kodlu Cari Ziyaret Resmi Aktarıldı."));
        assertTrue(rapor, rapor.contains("SIP-T1 Nolu Sipariş Aktarıldı."));
        assertTrue(rapor, rapor.contains("FAT-T1 Nolu Fatura Aktarıldı."));
        assertTrue(rapor, rapor.contains(CARI + " Kodlu Cari Uyarı Aktarıldı."));
    }

    /** Each extra the list screens give sends that document only and goes back to its list screen. */
    @Test
    public void tekBelgeGonderilirVeListesineDonulur() throws Exception {
        bekleyenBelgeler("T2");
        int ebelge = BelgeListeleriTest.belgeEkle(db, "FATURA", "FATURADETAY", "EFT-T2", new Date(), 0, 1);
        // Each row holds the extra name, the local table, the local id and the list screen
        // expected next. Rows run in order, so the rows after the current one must still be
        // pending when it is checked.
        Object[][] sira = {
                {"GelenSiparisId", "SIPARISFIS", siparis, SiparislerActivity.class},
                {"GelenFaturaId", "FATURA", fatura, FaturalarActivity.class},
                {"GelenEBelgeId", "FATURA", ebelge, FaturalarActivity.class},
                {"GelenTeklifId", "TEKLIFFIS", teklif, TekliflerActivity.class},
                {"GelenTalepId", "TALEPFIS", talep, IadeTalepleriActivity.class},
                {"GelenTahsilatId", "TAHSILATFIS", tahsilat, TahsilatlarActivity.class}};
        for (int n = 0; n < sira.length; n++) {
            Intent i = new Intent(context, BilgiGonderActivity.class);
            // The id goes in as a String extra, even though the local ids are ints.
            i.putExtra((String) sira[n][0], String.valueOf(sira[n][2]));
            BilgiGonderActivity a = Robolectric.buildActivity(BilgiGonderActivity.class, i).setup().get();
            Intent[] sonraki = {null};
            // Polls until the screen starts its next activity, which marks the end of the
            // single-document send.
            AppTestSupport.bekle(() -> (sonraki[0] = shadowOf(a).getNextStartedActivity()) != null);
            assertEquals(sira[n][0].toString(), ((Class<?>) sira[n][3]).getName(), sonraki[0].getComponent().getClassName());
            assertEquals(sira[n][0].toString(), "1", aktarim((String) sira[n][1], (Integer) sira[n][2]));
            for (int m = n + 1; m < sira.length; m++) {
                assertEquals(sira[n][0] + " left " + sira[m][0], "0", aktarim((String) sira[m][1], (Integer) sira[m][2]));
            }
            // A single-document send never touches visits or warnings, whichever extra was given.
            assertEquals(sira[n][0].toString(), "0", aktarim("ZIYARET", ziyaret));
            assertEquals(sira[n][0].toString(), "0", aktarim("UYARI", uyari));
            // Only the order pass checks the report and picture, since the order is the only one
            // of these documents seeded with a picture file.
            if (n == 0) {
                String rapor = ((TextView) a.findViewById(R.id.textViewBilgiGonderRapor)).getText().toString();
                assertTrue(rapor, rapor.startsWith("SIP-T2 Nolu Sipariş Aktarıldı."));
                Object merkezId = store().where("SIPARISLER", "No", "SIP-T2").get(0).get("Id");
                assertEquals(1, store().where("SIPARISRESIMLERI", "SiparisId", merkezId).size());
            }
        }
        // The e-invoice row was sent through GelenEBelgeId, and afterwards EFATURAID must hold the
        // id the server returned rather than an empty string.
        assertFalse("the e-invoice gets the server's id", oku("SELECT IFNULL(EFATURAID,'') FROM FATURA WHERE ID=" + ebelge).isEmpty());
    }

    @Test
    public void sunucuKapaliykenBelgelerBekler() throws Exception {
        bekleyenBelgeler("T3");
        // Points the app at a closed port, so every call fails to connect. MainActivity.URL is
        // built again because it holds the already assembled address.
        MainActivity.Portno = String.valueOf(BilgiAlTest.kapaliPort());
        MainActivity.URL = SunucuUrlYardimci.urlOlustur(MainActivity.Ipno, MainActivity.Portno);

        String rapor = hepsiniGonder();

        assertEquals("0", aktarim("ZIYARET", ziyaret));
        assertEquals("0", aktarim("SIPARISFIS", siparis));
        assertEquals("0", aktarim("FATURA", fatura));
        assertEquals("0", aktarim("TAHSILATFIS", tahsilat));
        assertEquals("0", aktarim("TALEPFIS", talep));
        assertEquals("0", aktarim("TEKLIFFIS", teklif));
        assertEquals("0", aktarim("UYARI", uyari));
        assertTrue(rapor, rapor.contains("Nolu Sipariş Aktarmada Hata"));
        assertTrue(rapor, rapor.contains("FAT-T3 Nolu Fatura Aktarmada Hata"));
        assertTrue(rapor, rapor.contains("Nolu Ziyaret Aktarmada Hata"));
        // Since no step may succeed, no line of the report may end in the success phrase.
        assertFalse(rapor, rapor.contains("Aktarıldı."));
        // The first and last positions are equal only if the invoice error line appears once, so a
        // failed step is not retried.
        assertEquals("each step runs once", rapor.indexOf("FAT-T3 Nolu Fatura"), rapor.lastIndexOf("FAT-T3 Nolu Fatura"));
    }

    /** A fault reply to the visit picture and to the collection's closing is reported; the visit stays sent and the run goes on. */
    @Test
    public void resimVeTahsilatKapanisHatasindaAktarimSurer() throws Exception {
        bekleyenBelgeler("T4");
        Map<String, standin.SoapMethod> metotlar = metotlar();
        // put returns the handler it replaces, which is kept for the finally block. Both
        // replacements throw, and the fault text must reach the report.
        standin.SoapMethod resim = metotlar.put("ZiyaretResimEkle", r -> { throw new IllegalStateException("disk dolu"); });
        standin.SoapMethod kapanis = metotlar.put("TahsilatTamamla", r -> { throw new IllegalStateException("disk dolu"); });
        try {
            String rapor = hepsiniGonder();

            assertEquals("1", aktarim("ZIYARET", ziyaret));
            // The collection stays pending because its closing step failed, while later documents
            // (the request and the warning) are still sent.
            assertEquals("0", aktarim("TAHSILATFIS", tahsilat));
            assertEquals("1", aktarim("TALEPFIS", talep));
            assertEquals("1", aktarim("UYARI", uyari));
            assertTrue(rapor, rapor.contains("disk dolu"));
        } finally {
            metotlar.put("ZiyaretResimEkle", resim);
            metotlar.put("TahsilatTamamla", kapanis);
        }
    }

    /** A reply without a readable result row is a failed step: the invoice and the collection stay pending and no picture is reported as sent. */
    @Test
    public void sonucSatiriOkunamayanYanitAktarildiSayilmaz() throws Exception {
        bekleyenBelgeler("T5");
        Map<String, standin.SoapMethod> metotlar = metotlar();
        Map<String, standin.SoapMethod> eski = new java.util.HashMap<>();
        for (String ad : new String[] {"FaturaKaydetDetayv003", "TahsilatTamamla", "ZiyaretResimEkle", "SiparisResimEkle"}) {
            // These replies carry only a message and no result row. eski collects every replaced
            // handler so putAll can restore all four at once.
            eski.put(ad, metotlar.put(ad, r -> Map.of("Mesaj", "bakımda")));
        }
        try {
            String rapor = hepsiniGonder();

            assertEquals("0", aktarim("FATURA", fatura));
            assertEquals("0", aktarim("TAHSILATFIS", tahsilat));
            assertFalse(rapor, rapor.contains("Ziyaret Resmi Aktarıldı"));
            assertFalse(rapor, rapor.contains("Resim Eki Aktarıldı"));
        } finally {
            metotlar.putAll(eski);
        }
    }
}
