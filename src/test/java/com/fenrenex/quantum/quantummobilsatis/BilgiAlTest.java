/*
 * Robolectric tests that drive the download screen BlgiAlActivity and the settings screen
 * AyarlarActivity against the test server from AppTestSupport. Each test then checks the local
 * SQLite database through Veritabani and the static fields of MainActivity. The server's store
 * keeps received calls in its CALLS table, so tests note that table's size before acting and read
 * only the rows appended after it. To learn how many rows the server answered, a recorded call's
 * parameters are replayed through DownloadMethods, and that count must equal the rows written
 * locally. The screens finish their work asynchronously, so checks wait with AppTestSupport.bekle
 * for a visible end state such as progress 100, a re-enabled button or a status text.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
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
import standin.DownloadMethods;
import standin.Request;
import standin.Rows;
import standin.SoapMethod;
import standin.Store;

/** Data download and the server settings. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BilgiAlTest {
    /** The download chain in the code's order: web method → the SQLite table it refills. */
    static final String[][] ZINCIR = {
            {"CarileriGetir1", "CARILER"}, {"MalzemeleriGetir1", "URUNLER"}, {"RutlariGetir", "RUT"},
            {"SatisKosullariGetirYeni", "KOSUL"}, {"SatisKosullariGetirCari", "KOSULCARILER"},
            {"SatisKosullariGetirHaricCari", "KOSULHARICCARILER"}, {"SatisPesinKosulGetir", "KOSULPESIN"},
            {"ParametreleriGetir", null}, {"BankaBilgisiAl", "BANKA"}, {"FiyatBilgiGetir", "FIYATLAR"},
            {"BarkodBilgiGetir", "URUNBARKODLARI"}, {"MalFiyatBilgiGetir", "MALIYETFIYATLARI"},
            {"CariSevkiyatAdresleriniGetir", "SEVKIYATADRESLERI"}, {"KampanyaGetir", "KAMPANYA"},
            {"KampanyaCariGetir", "KAMPANYACARI"}, {"KampanyaDetaylariniGetir", "KAMPANYADETAYLARI"},
            {"KampanyaAlternatifKalemDetaylariniGetir", "KAMPANYADETAYALTERNATIF"},
            {"CariUrunYasaklariGetir", "CARIURUNYASAK"}, {"MalzemeHareketBilgiGetir", "MALZEMEHAREKETLERI"},
            {"CariHareketleriGetir", "CARIHAREKETLERI"}};

    /**
     * Set again before every test by hazirla, together with a new Veritabani over the
     * application's database, so no test reuses another's helper objects.
     */
    private Context context;
    private Veritabani db;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        db = new Veritabani(context);
    }

    /**
     * SqlOkuStr returns text, so the COUNT(*) result is parsed to int; the table name is appended
     * unquoted and must be one of the literal names used here.
     */
    private int sayi(String tablo) {
        return Integer.parseInt(db.SqlOkuStr("SELECT COUNT(*) FROM " + tablo));
    }

    /**
     * The store belongs to the single server shared by all tests, so rows changed here must be put
     * back by the test that changed them.
     */
    private static Store store() {
        return AppTestSupport.sunucu().store();
    }

    /** The download methods the stand-in received from the given position of its CALLS table on. */
    private static List<String> cagrilar(int ilk) {
        // Only names in ZINCIR count, so other calls recorded in CALLS are filtered out, while the
        // order and any repeats of chain calls are kept, which keeps the list comparison in
        // bilgiAlTablolariSunucudanDoldurur strict.
        List<String> zincir = new ArrayList<>();
        for (String[] adim : ZINCIR) zincir.add(adim[0]);
        List<String> l = new ArrayList<>();
        List<Map<String, Object>> calls = store().rows("CALLS");
        // Starting at ilk skips calls from earlier tests; with 12 rows already in CALLS, ilk is 12
        // and only rows 12 onward are read.
        for (int i = ilk; i < calls.size(); i++) {
            if (zincir.contains(calls.get(i).get("Method"))) l.add((String) calls.get(i).get("Method"));
        }
        return l;
    }

    /** How many rows the stand-in answers to the app's last call of the method (the same parameters, replayed on its store). */
    @SuppressWarnings("unchecked")
    private static int sunucununVerdigi(String metod) throws Exception {
        // A fresh map receives every download handler keyed by method name, so m.get(metod) finds
        // the same handler the server used.
        Map<String, SoapMethod> m = new HashMap<>();
        DownloadMethods.register(m);
        Map<String, Object> son = null;
        // The loop keeps the last matching row; if the method was never called, son stays null and
        // the next step throws NullPointerException.
        for (Map<String, Object> c : store().rows("CALLS")) if (metod.equals(c.get("Method"))) son = c;
        Request r = new Request(metod, store());
        // Request.params holds strings, so each recorded value goes through String.valueOf; an
        // Integer 0 becomes "0".
        for (Map.Entry<String, Object> e : ((Map<String, Object>) son.get("Params")).entrySet()) {
            r.params.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return ((Rows) m.get(metod).call(r)).rows.size();
    }

    /** Starts "Bilgi Al" with the two movement switches and waits for the end of the chain; returns the report. */
    private static String indir(boolean malzemeHareket, boolean cariHareket) {
        // setup() takes the activity through create, start and resume so its views exist before
        // they are found.
        BlgiAlActivity a = Robolectric.buildActivity(BlgiAlActivity.class).setup().get();
        ((Switch) a.findViewById(R.id.switchBilgiAlMalzemeHareketAktar)).setChecked(malzemeHareket);
        ((Switch) a.findViewById(R.id.switchBilgiAlCariHareketAktar)).setChecked(cariHareket);
        // The switches are set before the click, so the chain reads the chosen states when it
        // starts.
        a.findViewById(R.id.imageButtonBilgiAlma).performClick();
        ProgressBar ilerleme = a.findViewById(R.id.progressBarBilgiAlma);
        // Progress 100 marks the end of the chain, and
        // sunucuKapaliykenRaporHataDerVeEskiSatirlarKalir shows it is also reached when the server
        // cannot be reached.
        AppTestSupport.bekle(() -> ilerleme.getProgress() == 100);
        return ((TextView) a.findViewById(R.id.textViewBilgiAlRapor)).getText().toString();
    }

    /** A loopback port nothing listens on. */
    static int kapaliPort() throws Exception {
        // Port 0 lets the system choose a free port; closing the socket before returning leaves
        // nothing listening there, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void bilgiAlTablolariSunucudanDoldurur() throws Exception {
        int ilk = store().rows("CALLS").size();
        // The store row is changed in place; put returns the old value, which the finally block
        // restores even if the download throws.
        Map<String, Object> plasiyer = store().where("PLASIYERLER", "Stkodu", AppTestSupport.PLASIYER_KODU).get(0);
        Object faturaGor = plasiyer.put("FaturaGorYetki", 0);
        try {
            AppTestSupport.bilgiAl(context);
        } finally {
            plasiyer.put("FaturaGorYetki", faturaGor);
        }
        // Both rights are read in one query by joining them with a bar, so "1|0" means the
        // statement right is on and the invoice right follows the 0 set above.
        assertEquals("statement right from ExtreYetki", "1|0", db.SqlOkuStr("SELECT EXTREGOREBILIR || '|' || FATURAGOREBILIR FROM MERKEZ"));

        // The exact list must match, in order and with no step missing or extra, including
        // ParametreleriGetir, which fills no table of its own.
        List<String> beklenen = new ArrayList<>();
        for (String[] adim : ZINCIR) beklenen.add(adim[0]);
        assertEquals(beklenen, cagrilar(ilk));
        // Steps with a null table are skipped, and the table name is the assertion message so a
        // failing table is named.
        for (String[] adim : ZINCIR) {
            if (adim[1] != null) assertEquals(adim[1], sunucununVerdigi(adim[0]), sayi(adim[1]));
        }
        // The local CARILER count equals only the server's customers for PLASIYER_KODU, so the
        // download is filtered by that code.
        assertEquals(store().where("CARILER", "PlasiyerKodu", AppTestSupport.PLASIYER_KODU).size(), sayi("CARILER"));
        assertEquals(plasiyer.get("KullaniciAdi"), db.SqlOkuStr("SELECT PRGKULADI FROM MERKEZ"));
        assertEquals(plasiyer.get("Parola"), db.SqlOkuStr("SELECT PRGPAROLA FROM MERKEZ"));
        assertEquals(plasiyer.get("AdSoyad"), db.SqlOkuStr("SELECT ADI FROM MERKEZ"));
        assertEquals("satis1", MainActivity.AktifParametreler.getKulladi());
        // IFNULL turns NULL into '', so isEmpty catches a missing download time as well as an
        // empty one.
        assertFalse("time of the download is kept", db.SqlOkuStr("SELECT IFNULL(SONBILGIALMA,'') FROM MERKEZ").isEmpty());
        Map<String, Object> cari = store().where("CARILER", "Kodu", "120.01.001").get(0);
        assertEquals(cari.get("Adi"), db.SqlOkuStr("SELECT ADI FROM CARILER WHERE KODU='120.01.001'"));
    }

    /** The movement switches: both off end the chain after the product bans; the customer switch alone runs customer movements only. */
    @Test
    public void hareketAnahtarlariHareketAdimlariniSecer() throws Exception {
        AppTestSupport.sunucuyaBagla(context);
        int ilk = store().rows("CALLS").size();
        String rapor = indir(false, false);
        assertTrue(rapor, rapor.contains("Toplam süre"));
        List<String> c = cagrilar(ilk);
        // The last chain call being CariUrunYasaklariGetir shows that both movement steps were
        // skipped.
        assertEquals("CariUrunYasaklariGetir", c.get(c.size() - 1));
        assertEquals(0, sayi("MALZEMEHAREKETLERI"));
        assertEquals(0, sayi("CARIHAREKETLERI"));

        // The baseline is taken again so the second run's calls are read alone.
        ilk = store().rows("CALLS").size();
        indir(false, true);
        c = cagrilar(ilk);
        assertFalse(c.contains("MalzemeHareketBilgiGetir"));
        assertEquals("CariHareketleriGetir", c.get(c.size() - 1));
        assertEquals(0, sayi("MALZEMEHAREKETLERI"));
        // Only the customer movements are refilled, to the server's count, while the material
        // movement table stays empty.
        assertEquals(sunucununVerdigi("CariHareketleriGetir"), sayi("CARIHAREKETLERI"));
    }

    @Test
    public void sunucuKapaliykenRaporHataDerVeEskiSatirlarKalir() throws Exception {
        // A successful download first gives the tables rows whose survival is checked after the
        // failing run.
        AppTestSupport.bilgiAl(context);
        int cariler = sayi("CARILER");
        int urunler = sayi("URUNLER");
        assertTrue(cariler > 0);
        ContentValues v = new ContentValues();
        // A port with nothing listening is written into MERKEZ, and GenelAyarlariOku reloads the
        // settings so the next download uses it.
        v.put("PORT", String.valueOf(kapaliPort()));
        db.getWritableDatabase().update("MERKEZ", v, null, null);
        db.GenelAyarlariOku();

        String rapor = indir(true, true);

        // The report names the customer step's error and still ends with the total time, while no
        // transfer success line appears and the earlier row counts are unchanged.
        assertTrue(rapor, rapor.contains("Cari Aktarımda Hata"));
        assertTrue(rapor, rapor.contains("Toplam süre"));
        assertFalse(rapor, rapor.contains("Merkezden Aktarıldı"));
        assertEquals(cariler, sayi("CARILER"));
        assertEquals(urunler, sayi("URUNLER"));
    }

    @Test
    public void anaMenuDugmesiMenuyuAcar() {
        AppTestSupport.sunucuyaBagla(context);
        BlgiAlActivity a = Robolectric.buildActivity(BlgiAlActivity.class).setup().get();
        // Drains activities started during setup, so the next getNextStartedActivity returns the
        // one started by the click.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        a.findViewById(R.id.buttonBilgiAlmaAnaMenu).performClick();
        assertEquals(YeniAnaMenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void resimleriAlHerBarkodunResminiIndirir() {
        AppTestSupport.sunucuyaBagla(context);
        BlgiAlActivity a = Robolectric.buildActivity(BlgiAlActivity.class).setup().get();
        a.findViewById(R.id.buttonResimlerial).performClick(); // nothing downloaded yet: no barcodes
        // The barcode check ends with a toast rather than a progress value, so the test waits for
        // that text.
        AppTestSupport.bekle(() -> "İndirilecek barkod bulunamadı.".equals(ShadowToast.getTextOfLatestToast()));

        AppTestSupport.bilgiAl(context);
        BlgiAlActivity b = Robolectric.buildActivity(BlgiAlActivity.class).setup().get();
        List<String> barkodlar = new ArrayList<>();
        // GROUP_CONCAT with DISTINCT gives one comma-separated text of non-blank barcodes, which
        // split turns into the expected list.
        for (String barkod : db.SqlOkuStr("SELECT GROUP_CONCAT(DISTINCT BARKOD1) FROM URUNLER WHERE TRIM(BARKOD1) != ''").split(",")) barkodlar.add(barkod);
        // the fixed image host of the code reaches the stand-in through the JVM's proxy setting (loopback stays direct)
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The test server's own port serves as the HTTP proxy, so image requests arrive at that
        // server.
        System.setProperty("http.proxyPort", String.valueOf(AppTestSupport.sunucu().port()));
        try {
            b.findViewById(R.id.buttonResimlerial).performClick();
            // The button is disabled while images download; it being enabled again marks the end.
            assertFalse(b.findViewById(R.id.buttonResimlerial).isEnabled());
            AppTestSupport.bekle(() -> b.findViewById(R.id.buttonResimlerial).isEnabled());
        } finally {
            // Clearing both properties in finally keeps later tests' HTTP requests from going
            // through the proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // With 5 barcodes the expected toast is "5/5 resim indirildi.", so every download must
        // succeed.
        assertEquals(barkodlar.size() + "/" + barkodlar.size() + " resim indirildi.", ShadowToast.getTextOfLatestToast());
        for (String barkod : barkodlar) assertTrue(barkod, new File(ResimBitmapYardimci.resimDosyaYolu(barkod + ".djpg")).length() > 0);

        // the catalogue cards show each product's picture; a reused card of a product without one shows none
        assertTrue(new File(ResimBitmapYardimci.resimDosyaYolu("8690000102013.djpg")).delete()); // 150.01.002
        // These static preferences select the list layout with images; being static, they stay set
        // after this test.
        MainActivity.TercihSiparisTreeListGoster = true;
        MainActivity.TercihSiparisResimGizlensin = false;
        MainActivity.TercihGenisSiparisEkraniniKullan = false;
        RecyclerView liste = Robolectric.buildActivity(MalzemelerActivity.class).setup().get().findViewById(R.id.recycler_viewMalzemeler);
        // One holder is reused for every position, so binding must clear the picture left by an
        // earlier product; the view type of position 0 is used for all positions.
        RecyclerView.ViewHolder kart = liste.getAdapter().createViewHolder(liste, liste.getAdapter().getItemViewType(0));
        for (int i = 0; i < liste.getAdapter().getItemCount(); i++) {
            liste.getAdapter().bindViewHolder(kart, i);
            String kod = ((TextView) kart.itemView.findViewById(R.id.tvTitleSiparisKalemMalzemeKodu)).getText().toString();
            boolean resim = ((ImageView) kart.itemView.findViewById(R.id.ivImageSiparisKalem)).getDrawable() != null;
            // A picture is expected exactly when the code is not 150.01.002, whose file was
            // deleted above, and the code is the message.
            assertEquals(kod, !kod.contains("150.01.002"), resim);
        }
    }

    // ------------------------------------------------------------------ settings (AyarlarActivity)

    /** The settings screen once its first connection check (of the saved address) is on screen. */
    private static AyarlarActivity ayarlarEkrani() {
        // setup() alone does not wait for the status text, because the first connection check
        // finishes later.
        AyarlarActivity a = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        AppTestSupport.bekle(() -> ((TextView) a.findViewById(R.id.textViewSunucuBaglantiDurum)).getText().length() > 0);
        return a;
    }

    /** Types the four fields and presses "Kaydet"; waits for the connection test, returns the status text. */
    private static String ayarKaydet(AyarlarActivity a, String ip, String yerelIp, String port, String plasiyer) {
        ((EditText) a.findViewById(R.id.editTextSunucuIp)).setText(ip);
        ((EditText) a.findViewById(R.id.editTextSunucuIpLocal)).setText(yerelIp);
        ((EditText) a.findViewById(R.id.editTextportno)).setText(port);
        ((EditText) a.findViewById(R.id.editTextStKodu)).setText(plasiyer);
        // Drains earlier started activities so the intent read after saving comes from this save.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        a.findViewById(R.id.buttonYeniSiparisKaydet).performClick();
        // The save button stays disabled during the connection test, so its return marks the end.
        AppTestSupport.bekle(() -> a.findViewById(R.id.buttonYeniSiparisKaydet).isEnabled());
        // Saving also opens YeniAnaMenuActivity, which is checked on every call.
        Intent menu = shadowOf(a).getNextStartedActivity();
        assertEquals(YeniAnaMenuActivity.class.getName(), menu.getComponent().getClassName());
        return ((TextView) a.findViewById(R.id.textViewSunucuBaglantiDurum)).getText().toString();
    }

    @Test
    public void ayarlarKaydedilirVeBaglantiDenenir() throws Exception {
        AppTestSupport.sunucuyaBagla(context);
        AyarlarActivity a = ayarlarEkrani();
        String port = String.valueOf(AppTestSupport.sunucu().port());
        // The port field starts with the test server's port, read from the saved settings.
        assertEquals(port, ((EditText) a.findViewById(R.id.editTextportno)).getText().toString());

        String durum = ayarKaydet(a, "127.0.0.1", "", port, "02");
        assertEquals("127.0.0.1", db.SqlOkuStr("SELECT IP FROM MERKEZ"));
        assertEquals("", db.SqlOkuStr("SELECT LOCALIP FROM MERKEZ"));
        assertEquals(port, db.SqlOkuStr("SELECT PORT FROM MERKEZ"));
        assertEquals("02", db.SqlOkuStr("SELECT PLASIYERKODU FROM MERKEZ"));
        // One MERKEZ row after saving shows the save changes the existing row instead of adding
        // one.
        assertEquals("1", db.SqlOkuStr("SELECT COUNT(*) FROM MERKEZ"));
        assertEquals("02", MainActivity.PlasiyerKodu);
        assertEquals(port, MainActivity.Portno);
        assertEquals("http://127.0.0.1:" + port + "/ServiceMobile.asmx", MainActivity.URL);
        assertTrue(durum, durum.contains("Uzak Sunucu (127.0.0.1:" + port + "): Bağlantı Başarılı"));
        // An empty local address is reported as not entered instead of being tested.
        assertTrue(durum, durum.contains("Yerel Sunucu: Adres Girilmemiş"));
        assertEquals(durum, ShadowToast.getTextOfLatestToast());

        // A port nobody listens on makes both the remote and the local check fail, each reported
        // with that port.
        String kapali = String.valueOf(kapaliPort());
        durum = ayarKaydet(a, "127.0.0.1", "127.0.0.1", kapali, "01");
        assertEquals("127.0.0.1", MainActivity.LocalIpno);
        assertEquals(kapali, db.SqlOkuStr("SELECT PORT FROM MERKEZ"));
        assertTrue(durum, durum.contains("Uzak Sunucu (127.0.0.1:" + kapali + "): Bağlantı Kurulamadı"));
        assertTrue(durum, durum.contains("Yerel Sunucu (127.0.0.1:" + kapali + "): Bağlantı Kurulamadı"));
    }

    @Test
    public void demoDugmesiDemoSunucuyuYazar() {
        AppTestSupport.sunucuyaBagla(context);
        AyarlarActivity a = ayarlarEkrani();
        a.findViewById(R.id.buttonDemoAyarlari).performClick();
        // Both conditions are needed: the button returns after the test, and the status shows the
        // demo host once the demo values are applied.
        AppTestSupport.bekle(() -> a.findViewById(R.id.buttonYeniSiparisKaydet).isEnabled()
                && ((TextView) a.findViewById(R.id.textViewSunucuBaglantiDurum)).getText().toString().contains("demo.server.example"));
        assertEquals("demo.server.example", db.SqlOkuStr("SELECT IP FROM MERKEZ"));
        assertEquals("demo.server.example", db.SqlOkuStr("SELECT LOCALIP FROM MERKEZ"));
        assertEquals("12255", db.SqlOkuStr("SELECT PORT FROM MERKEZ"));
        assertEquals("demo.server.example", MainActivity.Ipno);
        assertEquals("http://demo.server.example:12255/ServiceMobile.asmx", MainActivity.URL);
    }

    @Test
    public void veritabaniGuncelleEksikTabloyuKurar() {
        AppTestSupport.sunucuyaBagla(context);
        AyarlarActivity a = ayarlarEkrani();
        // Waiting for EFATURAID in FATURA lets the screen's own startup database changes finish
        // before the table is dropped.
        AppTestSupport.bekle(() -> BelgeListeleriTest.kolonVar(db, "FATURA", "EFATURAID"));
        db.getWritableDatabase().execSQL("DROP TABLE SIPARISALAMAMANEDEN");
        a.findViewById(R.id.buttonVeritabaniGuncelle).performClick();
        // Pressing the update button recreates the dropped table, empty, and confirms with this
        // toast.
        assertEquals("Database Güncellendi..", ShadowToast.getTextOfLatestToast());
        assertEquals("0", db.SqlOkuStr("SELECT COUNT(*) FROM SIPARISALAMAMANEDEN"));
    }

    /** A movement without a due date (empty VadeStr) is stored with the others; the batch is not lost. */
    @Test
    public void vadesizHareketTumHareketleriSildirmez() throws Exception {
        AppTestSupport.sunucuyaBagla(context);
        // The row goes straight into the server's CARIHAREKETLERI data with an empty VadeStr and
        // the finally block removes it again.
        Map<String, Object> vadesiz = new java.util.LinkedHashMap<>();
        vadesiz.put("Carikod", "120.01.001"); vadesiz.put("Fisno", "VADESIZ1"); vadesiz.put("TarihStr", "05.01.2026");
        vadesiz.put("VadeStr", ""); vadesiz.put("Aciklama", "Vadesiz"); vadesiz.put("Borc", 10.0); vadesiz.put("Alacak", 0.0);
        store().insert("CARIHAREKETLERI", vadesiz);
        try {
            indir(false, true);
            assertTrue(sayi("CARIHAREKETLERI") > 0);
            // Every server row arrives, and the row without a due date is stored exactly once.
            assertEquals(sunucununVerdigi("CariHareketleriGetir"), sayi("CARIHAREKETLERI"));
            assertEquals("1", db.SqlOkuStr("SELECT COUNT(*) FROM CARIHAREKETLERI WHERE FISNO='VADESIZ1'"));
        } finally {
            store().table("CARIHAREKETLERI").remove(vadesiz);
        }
    }

    /** Rule: the local address is taken when the remote one is where we are or when it answers; otherwise the remote. */
    @Test
    public void sunucuUrlSecVeUygulaErisilebilirAdresiSecer() throws Exception {
        // The settings are set directly on MainActivity's static fields instead of through the
        // settings screen.
        String port = String.valueOf(AppTestSupport.sunucu().port());
        MainActivity.Portno = port;
        MainActivity.Guncelipadresim = "";
        // 127.0.0.2 does not answer: the stand-in listens on 127.0.0.1 only
        MainActivity.Ipno = "127.0.0.2";
        MainActivity.LocalIpno = "127.0.0.1";
        assertEquals("http://127.0.0.1:" + port + "/ServiceMobile.asmx", secArkaPlanda());

        MainActivity.Ipno = "127.0.0.1";
        MainActivity.LocalIpno = "127.0.0.2";
        assertEquals("http://127.0.0.1:" + port + "/ServiceMobile.asmx", secArkaPlanda());

        MainActivity.Guncelipadresim = "127.0.0.1";
        assertEquals("same place as the remote address: the local one", "http://127.0.0.2:" + port + "/ServiceMobile.asmx", secArkaPlanda());

        MainActivity.Guncelipadresim = "";
        MainActivity.Ipno = "";
        // An empty remote address leaves only the local one, 127.0.0.2.
        assertEquals("http://127.0.0.2:" + port + "/ServiceMobile.asmx", secArkaPlanda());

        // on the main thread no probe is made: the remote address stays
        MainActivity.Ipno = "127.0.0.2";
        MainActivity.LocalIpno = "127.0.0.1";
        SunucuUrlYardimci.sunucuUrlSecVeUygula();
        assertEquals("http://127.0.0.2:" + port + "/ServiceMobile.asmx", MainActivity.URL);
    }

    /** Runs the choice off the main thread, as its callers do. */
    private static String secArkaPlanda() throws Exception {
        // URL is cleared first so a value from an earlier case cannot pass as this case's result.
        MainActivity.URL = null;
        Thread t = new Thread(SunucuUrlYardimci::sunucuUrlSecVeUygula);
        t.start();
        // If the thread has not finished within 10 seconds, whatever URL holds at that moment is
        // returned, possibly null, and the caller's assertion fails.
        t.join(10000);
        return MainActivity.URL;
    }
}
