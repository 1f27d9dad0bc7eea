/*
 * Exercises the head-office screens under Robolectric at SDK 35, reading results from the Store of
 * the server that AppTestSupport.sunucu() returns, with tables such as SIPARISLER,
 * SIPARISKALEMLERI and YAZDIRMATALEPLERI. Order tests build a document in the local Veritabani,
 * send it up through BelgeListeleriTest helpers, then drive MerkezSiparisleriActivity by choosing
 * a status spinner position and tapping a list row. They assert on toast texts and on fields of
 * the central row. Invoice tests open MerkezFaturalariActivityYeni with a customer id and poll
 * with AppTestSupport.bekle until the RecyclerView adapter is replaced after each filter change.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.Store;

/**
 * Head-office screens: central orders by date and status, approve / cancel / transfer (refused
 * while awaiting approval), editing a central order, the customer's orders waiting at the centre, and the central
 * invoices with their lines, print request and e-document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MerkezEkranlariTest {
    private Context context;
    private Veritabani db;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.bilgiAl(context);
        db = new Veritabani(context);
        // The parameter object is static, so this value is reset before every test rather than
        // left from an earlier one.
        MainActivity.AktifParametreler.setKonumzorunlu(0);
    }

    // ------------------------------------------------------------------ helpers

    /** An order sent from the phone (risk warning or not); returns its row at the stand-in. */
    private Map<String, Object> merkezeSiparis(String fisno, boolean riskli) {
        // Creates a local order header and its detail for fisno, dated now. The last two arguments
        // are passed to belgeEkle as they stand.
        int id = BelgeListeleriTest.belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", fisno, new Date(), 0, 4);
        // RISKUYARI is set before sending, so the flag goes up with the order. A flagged order
        // then shows as awaiting approval.
        db.SorguCalistir("UPDATE SIPARISFIS SET RISKUYARI=" + (riskli ? 1 : 0) + " WHERE ID=" + id);
        BelgeListeleriTest.gonder(db, "GelenSiparisId", "SIPARISFIS", id);
        Map<String, Object> son = null;
        // Rows are matched on the description "Deneme " + fisno. If several rows match, the last
        // one returned wins.
        for (Map<String, Object> h : store().where("SIPARISLER", "Aciklama", "Deneme " + fisno)) son = h;
        assertNotNull("order at the centre: " + fisno, son);
        // The tests read Aktarildi, Onaylayan and Net from this same map after screen actions, so
        // they rely on it showing later changes without being fetched again.
        return son;
    }

    private static Store store() {
        return AppTestSupport.sunucu().store();
    }

    private static void durumSec(MerkezSiparisleriActivity a, int pozisyon) {
        Spinner s = a.findViewById(R.id.spinnerMerkezSiparisDurumu);
        s.setSelection(pozisyon);
        // Idling runs the spinner's selection listener and the reload it triggers before the
        // helper returns. In these tests, position 0 lists orders awaiting approval, 1 lists
        // transferred ones, 2 approved ones and 3 every status seen here, including cancelled.
        ShadowLooper.idleMainLooper();
    }

    private static ListView siparisListesi(MerkezSiparisleriActivity a) {
        return a.findViewById(R.id.listviewMerkezSiparisGoruntuleyici);
    }

    /** Taps the central order whose description holds the text; returns its approval text. */
    private static String siparisSec(MerkezSiparisleriActivity a, String metin) {
        ListView list = siparisListesi(a);
        // Descriptions and approval texts are read at the same adapter positions, so index i links
        // a row's description to its approval text.
        List<String> aciklamalar = BelgeListeleriTest.satirlar(list, R.id.textViewMerkezSiparisAciklama);
        for (int i = 0; i < aciklamalar.size(); i++) {
            if (aciklamalar.get(i).contains(metin)) {
                // With a null view this still fires the list's item-click listener for position i.
                // That makes the order the one that the action buttons work on.
                list.performItemClick(null, i, i);
                return BelgeListeleriTest.satirlar(list, R.id.textViewMerkezSiparisOnaybilgisi).get(i);
            }
        }
        // The failure message lists every description that was on screen.
        throw new AssertionError(metin + " not listed: " + aciklamalar);
    }

    private static Date tarih(int yil, int ay, int gun) {
        Calendar c = Calendar.getInstance();
        // The month is given 1-based and converted to Calendar's 0-based field, so tarih(2026, 11,
        // 30) is 30 November. The time of day stays at the current moment because the Calendar is
        // not cleared.
        c.set(yil, ay - 1, gun);
        return c.getTime();
    }

    private static RecyclerView yerlestir(RecyclerView rv) {
        // findViewHolderForAdapterPosition finds only holders that are laid out. The exact 4000 px
        // height lets every row the tests read be bound; a row beyond that height would give null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static List<String> faturaNolari(RecyclerView rv) {
        yerlestir(rv);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            l.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitleMerkezFaturalarNo)).getText().toString());
        }
        return l;
    }

    // ------------------------------------------------------------------ central orders

    @Test
    public void merkezSiparisleriTarihVeOnayDurumunaGore() {
        MerkezSiparisleriActivity a = Robolectric.buildActivity(MerkezSiparisleriActivity.class).setup().visible().get();
        // The range from 30 Nov to 6 Dec 2026 covers SIP2026007701 and SIP2026007702. This test
        // does not create them.
        BelgeListeleriTest.tarihSec(a, R.id.buttonMerkezSiparisBaslangicTarihi, tarih(2026, 11, 30));
        BelgeListeleriTest.tarihSec(a, R.id.buttonMerkezSiparisBitisTarihi, tarih(2026, 12, 6));

        durumSec(a, 3);
        List<String> nolar = BelgeListeleriTest.satirlar(siparisListesi(a), R.id.textViewMerkezSiparisNo);
        assertTrue(nolar.toString(), nolar.contains("SIP2026007701") && nolar.contains("SIP2026007702"));

        durumSec(a, 0);
        nolar = BelgeListeleriTest.satirlar(siparisListesi(a), R.id.textViewMerkezSiparisNo);
        assertTrue(nolar.toString(), nolar.contains("SIP2026007701") && !nolar.contains("SIP2026007702"));
        // Texts from the other columns are picked by the order number's index, which relies on all
        // columns coming from the same adapter order.
        assertEquals("> Onay Bekliyor...", BelgeListeleriTest.satirlar(siparisListesi(a), R.id.textViewMerkezSiparisOnaybilgisi).get(nolar.indexOf("SIP2026007701")));
        assertEquals("> Risk Limiti Aşıldı", BelgeListeleriTest.satirlar(siparisListesi(a), R.id.textViewMerkezSiparisOnayAciklama1).get(nolar.indexOf("SIP2026007701")));

        durumSec(a, 1);
        nolar = BelgeListeleriTest.satirlar(siparisListesi(a), R.id.textViewMerkezSiparisNo);
        assertTrue(nolar.toString(), nolar.contains("SIP2026007702") && !nolar.contains("SIP2026007701"));
        assertTrue(((TextView) a.findViewById(R.id.textViewMerkezSiparisToplami)).getText().toString().startsWith("Toplam: "));
    }

    @Test
    public void onayBekleyenAktarilamazOnaylanincaAktarilirSonraIptalEdilemez() {
        Map<String, Object> siparis = merkezeSiparis("M-ONAY", true);
        MerkezSiparisleriActivity a = Robolectric.buildActivity(MerkezSiparisleriActivity.class).setup().visible().get();
        assertEquals("> Onay Bekliyor...", siparisSec(a, "M-ONAY"));

        // Transfer is refused while approval is pending, and Aktarildi on the central row stays
        // something other than "1".
        a.findViewById(R.id.buttonMerkezAktar).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Onay Bekleyen Sipariş Aktarılamaz"));
        assertFalse("not transferred", "1".equals(Store.text(siparis.get("Aktarildi"))));

        // Approving writes Onaylayan on the central row, starting with "Mobilden Onay". The next
        // step shows the full value in the approved list.
        a.findViewById(R.id.buttonMerkezSiparisOnayla).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Sipariş Onaylandı"));
        assertTrue(Store.text(siparis.get("Onaylayan")).startsWith("Mobilden Onay"));

        // The list reloads when the status changes, so the order has to be selected again before
        // the transfer.
        durumSec(a, 2);
        assertEquals("> Onaylandı : " + siparis.get("Onaylayan"), siparisSec(a, "M-ONAY"));
        a.findViewById(R.id.buttonMerkezAktar).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Ticariye Aktarıldı"));
        assertEquals("1", Store.text(siparis.get("Aktarildi")));

        durumSec(a, 1);
        assertTrue(siparisSec(a, "M-ONAY").contains("Ticariye Aktarıldı"));
        // Once an order is transferred, cancelling it is refused.
        a.findViewById(R.id.buttonMerkezSiparisIptalEt).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("iptal edilemez"));
    }

    @Test
    public void iptalEdilenSiparisOnaylanamaz() {
        merkezeSiparis("M-IPTAL", true);
        MerkezSiparisleriActivity a = Robolectric.buildActivity(MerkezSiparisleriActivity.class).setup().visible().get();
        siparisSec(a, "M-IPTAL");
        a.findViewById(R.id.buttonMerkezSiparisIptalEt).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("İptal Edildi"));

        durumSec(a, 3);
        assertEquals("> İptal Edildi", siparisSec(a, "M-IPTAL"));
        // Approving is refused for a cancelled order.
        a.findViewById(R.id.buttonMerkezSiparisOnayla).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("İptal edilmiş sipariş onaylanamaz"));
    }

    @Test
    public void satirSecilmedenDetayDugmesiCokmez() {
        MerkezSiparisleriActivity a = Robolectric.buildActivity(MerkezSiparisleriActivity.class).setup().visible().get();
        // Draining every intent recorded during loading leaves the null check below to see only
        // what the button click starts.
        while (shadowOf(a).getNextStartedActivity() != null) { } // screens the download opened
        a.findViewById(R.id.buttonMerkezSiparisDetay).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void siparisDetayindaIskontoFiyatVeNotlarGuncellenir() {
        Map<String, Object> siparis = merkezeSiparis("M-DETAY", false);
        MerkezSiparisleriActivity a = Robolectric.buildActivity(MerkezSiparisleriActivity.class).setup().visible().get();
        durumSec(a, 3);
        siparisSec(a, "M-DETAY");
        a.findViewById(R.id.buttonMerkezSiparisDetay).performClick();
        Intent detay = shadowOf(a).getNextStartedActivity();
        // The detail screen receives the central order's Id as the string extra GelenId.
        assertEquals(Store.text(siparis.get("Id")), detay.getStringExtra("GelenId"));

        MerkezSiparisDetayiActivity d = Robolectric.buildActivity(MerkezSiparisDetayiActivity.class, detay).setup().get();
        ListView kalemler = d.findViewById(R.id.listviewMerkezSiparisDetay);
        assertEquals(1, kalemler.getAdapter().getCount());
        kalemler.performItemClick(null, 0, 0);
        // Tapping the only line fills the new-price box with its current price, 12.5.
        assertEquals("12.5", ((EditText) d.findViewById(R.id.editTextMerkezSiparisDetayYeniFiyat)).getText().toString());
        ((EditText) d.findViewById(R.id.editTextMerkezSiparisDetayIsk1)).setText("10");
        ((EditText) d.findViewById(R.id.editTextMerkezSiparisDetayYeniFiyat)).setText("20");
        d.findViewById(R.id.buttonMerkezSiparisDetayKalemKaydet).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Güncellendi"));
        Map<String, Object> kalem = store().where("SIPARISKALEMLERI", "SiparisId", siparis.get("Id")).get(0);
        // 72 = 20 × (1 − 10%) × 4: a price of 20 less 10% gives 18 per unit, and a Net of 72 means
        // four units on this line.
        assertEquals("10|20|72", Store.text(kalem.get("Isk1")) + "|" + Store.text(kalem.get("Fiyat")) + "|" + Store.text(kalem.get("Net")));
        // With a single line, the header's Net equals that line's Net of 72.
        assertEquals(72.0, (Double) siparis.get("Net"), 0.001);

        ((EditText) d.findViewById(R.id.editTextMerkezsiparisDetayAciklama)).setText("Salı teslim");
        ((EditText) d.findViewById(R.id.editTextMerkezSiparisDetayYoneticiNotu)).setText("Fiyat düzeltildi");
        d.findViewById(R.id.buttonMerkezsiparisDetayKaydet).performClick();
        // The header save writes the description and the manager note to the same central row.
        assertEquals("Salı teslim|Fiyat düzeltildi", siparis.get("Aciklama") + "|" + siparis.get("YoneticiNotu"));
    }

    @Test
    public void virgulluIskontoSifirOlarakGitmez() {
        Map<String, Object> siparis = merkezeSiparis("M-VIRGUL", false);
        MerkezSiparisleriActivity a = Robolectric.buildActivity(MerkezSiparisleriActivity.class).setup().visible().get();
        durumSec(a, 3);
        siparisSec(a, "M-VIRGUL");
        a.findViewById(R.id.buttonMerkezSiparisDetay).performClick();
        MerkezSiparisDetayiActivity d = Robolectric.buildActivity(MerkezSiparisDetayiActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((ListView) d.findViewById(R.id.listviewMerkezSiparisDetay)).performItemClick(null, 0, 0);
        ((EditText) d.findViewById(R.id.editTextMerkezSiparisDetayIsk1)).setText("12,5");
        java.util.Locale onceki = java.util.Locale.getDefault();
        // The save runs with Turkish as the default locale, where the comma is the decimal mark.
        // The finally block restores the previous default so later tests in this JVM are not
        // affected.
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            d.findViewById(R.id.buttonMerkezSiparisDetayKalemKaydet).performClick();
        } finally {
            java.util.Locale.setDefault(onceki);
        }
        Map<String, Object> kalem = store().where("SIPARISKALEMLERI", "SiparisId", siparis.get("Id")).get(0);
        // "12,5" entered on screen is stored as 12.5, not as 0.
        assertEquals("12.5", Store.text(kalem.get("Isk1")));
    }

    @Test
    public void musterininMerkezdeBekleyenSiparisleriListelenir() {
        merkezeSiparis("M-BEKLE", false);
        Intent i = new Intent(context, MerkezdeBekleyenSiparislerActivity.class);
        // CariId is the local CARILER row ID of the test customer; SqlOkuStr returns it as a
        // string, hence the parse.
        i.putExtra("CariId", Integer.parseInt(db.SqlOkuStr("SELECT ID FROM CARILER WHERE KODU='" + BelgeListeleriTest.CARI + "'")));
        MerkezdeBekleyenSiparislerActivity a = Robolectric.buildActivity(MerkezdeBekleyenSiparislerActivity.class, i).setup().get();
        TableLayout tl = a.findViewById(R.id.main_table);
        List<String> metinler = new ArrayList<>();
        // Every cell of every row is collected, so the check does not depend on which column holds
        // the description.
        for (int r = 0; r < tl.getChildCount(); r++) {
            TableRow row = (TableRow) tl.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) metinler.add(((TextView) row.getChildAt(c)).getText().toString());
        }
        assertTrue(metinler.toString(), metinler.stream().anyMatch(s -> s.contains("Deneme M-BEKLE")));
    }

    // ------------------------------------------------------------------ central invoices

    @Test
    public void cariFaturalariBuYilGecenYilDetayYazdirVeEBelge() throws Exception {
        Intent i = new Intent(context, MerkezFaturalariActivityYeni.class);
        i.putExtra("CariId", Integer.parseInt(db.SqlOkuStr("SELECT ID FROM CARILER WHERE KODU='120.01.001'")));
        i.putExtra("CariAdi", "Yıldız Market Ltd. Şti.");
        i.putExtra("CariKod", "120.01.001");
        MerkezFaturalariActivityYeni a = Robolectric.buildActivity(MerkezFaturalariActivityYeni.class, i).setup().visible().get();
        RecyclerView rv = a.findViewById(R.id.recycler_viewMerkezFaturalarYeni);
        // The first adapter is set only after loading ends, so the test waits for it.
        AppTestSupport.bekle(() -> rv.getAdapter() != null);
        List<String> nolar = faturaNolari(rv);
        // The default is this year: the 2026 invoice is listed and the 2025 one is not.
        assertTrue(nolar.toString(), nolar.contains("SF2026001204") && !nolar.contains("SF2025002210"));
        assertEquals("Yıldız Market Ltd. Şti.", ((TextView) a.findViewById(R.id.textViewYeniFaturaGelenCari)).getText().toString());

        // Each reload installs a new adapter, so comparing with the previous instance tells the
        // test when the last-year list has arrived.
        RecyclerView.Adapter<?> onceki = rv.getAdapter();
        a.findViewById(R.id.radioGecenYilMerkezFaturalarYeni).performClick();
        AppTestSupport.bekle(() -> rv.getAdapter() != onceki);
        assertEquals("[SF2025002210]", faturaNolari(rv).toString());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detay = shadowOf(a).getNextStartedActivity();
        // The detail intent carries GecenYil set to true, so the detail screen loads last year's
        // data.
        assertTrue(detay.getBooleanExtra("GecenYil", false));
        MerkezFaturaDetayActivityYeni d = Robolectric.buildActivity(MerkezFaturaDetayActivityYeni.class, detay).setup().get();
        RecyclerView satirlar = d.findViewById(R.id.recycler_viewMerkezFaturaDetay);
        AppTestSupport.bekle(() -> satirlar.getAdapter() != null);
        assertEquals(2, satirlar.getAdapter().getItemCount());
        // Commas are removed so thousands grouping does not matter; the grand total is 6035.80.
        assertTrue(((TextView) d.findViewById(R.id.tvTitleMerkezFaturaDetayToplamGenelTutar)).getText().toString().replace(",", "").contains("6035.80"));

        d.findViewById(R.id.buttonMerkezFaturaDetayYazdir).performClick();
        // The print request completes in the background, so the test waits for its toast.
        AppTestSupport.bekle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("SF2025002210 Nolu Fatura Yazdırma Kuyruğuna Alındı"));
        assertFalse(store().where("YAZDIRMATALEPLERI", "FaturaNo", "SF2025002210").isEmpty());

        d.findViewById(R.id.buttonMerkezFaturaDetayEBelgeGor).performClick();
        Intent ebelge = shadowOf(d).getNextStartedActivity();
        // Tur 1 is the type value the e-document button sends for this invoice.
        assertEquals(1, ebelge.getIntExtra("Tur", 0));
        String pdf = BelgeListeleriTest.ebelgeGoster(ebelge);
        // The PDF shows the total in Turkish format, 6.035,80.
        assertTrue(pdf, pdf.contains("e-FATURA") && pdf.contains("SF2025002210") && pdf.contains("6.035,80"));
    }

    @Test
    public void tumFaturalarTarihAraligiyla() {
        Intent i = new Intent(context, MerkezFaturalariActivityYeni.class);
        // CariId 0 lists the invoices of every customer, under the title "Tüm Faturalar".
        i.putExtra("CariId", 0);
        MerkezFaturalariActivityYeni a = Robolectric.buildActivity(MerkezFaturalariActivityYeni.class, i).setup().visible().get();
        RecyclerView rv = a.findViewById(R.id.recycler_viewMerkezFaturalarYeni);
        AppTestSupport.bekle(() -> rv.getAdapter() != null);
        assertEquals("Tüm Faturalar", ((TextView) a.findViewById(R.id.textViewYeniFaturaGelenCari)).getText().toString());

        RecyclerView.Adapter<?> ilk = rv.getAdapter();
        // Each date pick reloads the list, so the test waits for a new adapter after the start
        // date and again after the end date. Waiting only once could leave it reading the list in
        // between.
        BelgeListeleriTest.tarihSec(a, R.id.buttonMerkezFaturalarYeniTarihi, tarih(2026, 9, 1));
        AppTestSupport.bekle(() -> rv.getAdapter() != ilk);
        RecyclerView.Adapter<?> ikinci = rv.getAdapter();
        BelgeListeleriTest.tarihSec(a, R.id.buttonMerkezFaturalarYeniTarihBitis, tarih(2026, 9, 30));
        AppTestSupport.bekle(() -> rv.getAdapter() != ikinci);
        List<String> nolar = faturaNolari(rv);
        // For 1 to 30 September 2026, invoices 1180 and 1204 are in range and 1377 and 0933 are
        // not.
        assertTrue(nolar.toString(), nolar.contains("SF2026001180") && nolar.contains("SF2026001204"));
        assertFalse(nolar.toString(), nolar.contains("SF2026001377") || nolar.contains("SF2026000933"));
    }
}
