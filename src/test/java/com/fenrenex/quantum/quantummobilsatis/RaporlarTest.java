/*
 * Robolectric tests that drive the report screens against the local test server the @Before step
 * connects, then compare what each screen lists, charts, opens or renders as a PDF. Dates are
 * picked through each screen's date dialogs, and the main looper is drained after each pick so the
 * choice is applied before the next step. List rows are flattened into pipe-joined strings: the
 * first row is the heading and the last is the total row. PDF checks read the static
 * MainActivity.PdfVeri, so a test clears it before a click that should fill it. Started screens
 * are read from each activity's shadow queue of intents.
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
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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

/**
 * Reports: sales reports by date range and type, the console's charts and PDF reports, the server's
 * PDF reports (general and per customer), dashboards, management reports and the Power BI page.
 * The sales figures are those of the stand-in's head-office invoices of November 2026 (seed/headoffice.json):
 * Güneş Gıda 03.11 (food, 22.277,23 net) and Akdeniz Toptan 12.11 (cleaning, 10.400,00 net).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RaporlarTest {
    /**
     * Application context, used to build intents and open the database; each test gets a fresh one
     * from hazirla.
     */
    private Context context;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        // Runs before every test, so each screen built afterwards talks to the local server rather
        // than a real host.
        AppTestSupport.sunucuyaBagla(context);
    }

    /**
     * Builds a date at local midnight, which keeps date-range limits exact.
     */
    private static Date tarih(int yil, int ay, int gun) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields so no clock time leaks into the date.
        c.clear();
        // Calendar months count from zero, so a month given as 11 is stored as field value 10.
        c.set(yil, ay - 1, gun);
        return c.getTime();
    }

    /** Picks the date in the screen's date dialog (the dialog's button answers through the main looper). */
    private static void tarihSec(android.app.Activity a, int buttonId, Date tarih) {
        BelgeListeleriTest.tarihSec(a, buttonId, tarih);
        // The dialog's button posts its answer to the main looper, so without draining it the
        // screen would still hold the old date.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Runs the sales report of the type for the range on RaporlarActivity; returns the rows as "Satir1|…|Satir6". */
    private static List<String> satisRaporu(RaporlarActivity a, int tur) {
        ListView liste = a.findViewById(R.id.listviewRaporGoruntuleyici);
        ((Spinner) a.findViewById(R.id.spinnerRaporTuru)).setSelection(tur - 1);
        // The adapter is captured before the click so the wait below passes only when a new
        // adapter is set. Otherwise the previous report's adapter would end the wait at once.
        ListAdapter once = liste.getAdapter();
        a.findViewById(R.id.buttonRaporCalistir).performClick();
        AppTestSupport.bekle(() -> liste.getAdapter() != null && liste.getAdapter() != once);
        int[] idler = {R.id.textViewRaporSatiri1, R.id.textViewRaporSatiri2, R.id.textViewRaporSatiri3,
                R.id.textViewRaporSatiri4, R.id.textViewRaporSatiri5, R.id.textViewRaporSatiri6};
        List<String> satirlar = new ArrayList<>();
        // Each row is built through the adapter's own getView with no view to reuse, so the texts
        // are exactly those the list would show.
        for (int i = 0; i < liste.getAdapter().getCount(); i++) {
            android.view.View v = liste.getAdapter().getView(i, null, liste);
            StringBuilder s = new StringBuilder();
            // Joins the six cells with "|" and puts no separator before the first. A row with an
            // empty third cell therefore reads "a|b||d|e|f".
            for (int id : idler) s.append(s.length() == 0 ? "" : "|").append(((TextView) v.findViewById(id)).getText());
            satirlar.add(s.toString());
        }
        return satirlar;
    }

    private static RaporlarActivity raporEkrani(Date bas, Date bit) {
        // setup() takes the screen through create, start and resume before the two date pickers
        // are used.
        RaporlarActivity a = Robolectric.buildActivity(RaporlarActivity.class).setup().get();
        tarihSec(a, R.id.buttonRaporBaslangicTarihi, bas);
        tarihSec(a, R.id.buttonRaporBitisTarihi, bit);
        return a;
    }

    @Test
    public void satisRaporlariTurVeTarihAraliginaGoreListelenir() {
        RaporlarActivity a = raporEkrani(tarih(2026, 11, 1), tarih(2026, 11, 30));
        // The total row adds the two customer rows: quantities 151 + 176 = 327 and net 22.277,23 +
        // 10.400,00 = 32.677,23. VAT 222,77 + 2.080,00 gives 2.302,77, and the grand totals
        // 22.500,00 + 12.480,00 give 34.980,00.
        assertEquals(Arrays.asList(
                "Kodu|Cari Adı|Miktar|Net Tutar|KDV|Genel Toplam",
                "120.01.002|Güneş Gıda Pazarlama A.Ş.|151|22.277,23|222,77|22.500,00",
                "120.01.004|Akdeniz Toptan Gıda A.Ş.|176|10.400,00|2.080,00|12.480,00",
                "2 Kayıt|TOPLAM|327|32.677,23|2.302,77|34.980,00"), satisRaporu(a, 1));
        List<String> malzeme = satisRaporu(a, 2);
        // The product report has one heading, four product rows and one total row.
        assertEquals(6, malzeme.size());
        assertEquals("150.02.001|Ayçiçek Yağı 5 L|51|14.827,23|148,27|14.975,50", malzeme.get(1));
        assertEquals(Arrays.asList(
                "Kodu|Kategori|Miktar|Net Tutar|KDV|Genel Toplam",
                "GIDA|GIDA|151|22.277,23|222,77|22.500,00",
                "TEMİZLİK|TEMİZLİK|176|10.400,00|2.080,00|12.480,00",
                "2 Kayıt|TOPLAM|327|32.677,23|2.302,77|34.980,00"), satisRaporu(a, 3));
        // Report type 4 labels its rows as category, then " / ", then subcategory.
        assertEquals("GIDA / TEMEL GIDA", satisRaporu(a, 4).get(1).split("\\|")[1]);

        // the range limits the documents: 1-5 December holds only the head office's two orders
        a = raporEkrani(tarih(2026, 12, 1), tarih(2026, 12, 5));
        // The same screen type is built again with the shorter range. The result is a heading, two
        // rows and the total row, which makes four.
        List<String> aralik = satisRaporu(a, 1);
        assertEquals(aralik.toString(), 4, aralik.size());
        assertEquals("2 Kayıt|TOPLAM|90|11.428,58|976,05|12.404,63", aralik.get(3));
    }

    /**
     * Turns a figure in local notation into a double: "22.277,23" loses its thousand dots to give
     * "22277,23", and the comma becomes a point, giving 22277.23.
     */
    private static double sayi(String tr) {
        return Double.parseDouble(tr.replace(".", "").replace(",", "."));
    }

    @Test
    public void gonderilenSiparisSatisRaporunaGirer() {
        AppTestSupport.bilgiAl(context);
        Veritabani db = new Veritabani(context);
        Date bugun = new Date();
        // The new order is dated today under a unique number, so repeated runs don't clash.
        int id = BelgeListeleriTest.belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "RPR-" + System.currentTimeMillis(), bugun, 0, 8, 2);

        RaporlarActivity a = raporEkrani(bugun, bugun);
        // Totals are taken before the order is sent, so the checks below compare differences and
        // hold whatever other documents already fall on today.
        String[] once = toplam(satisRaporu(a, 1));
        BelgeListeleriTest.gonder(db, "GelenSiparisId", "SIPARISFIS", id);

        // the order the app sent (10 x 12,50 + 10 % VAT, customer 120.01.001, a food product) is in today's figures
        List<String> cari = satisRaporu(a, 1);
        String[] sonra = toplam(cari);
        // The differences trace the order: quantity 10, net 10 x 12,50 = 125, and grand total 125
        // plus 10 % VAT = 137,5. Indexes 2, 3 and 5 are the Miktar, Net Tutar and Genel Toplam
        // columns.
        assertEquals(10, sayi(sonra[2]) - sayi(once[2]), 0.001);
        assertEquals(125.0, sayi(sonra[3]) - sayi(once[3]), 0.001);
        assertEquals(137.5, sayi(sonra[5]) - sayi(once[5]), 0.001);
        assertTrue(cari.toString(), cari.stream().anyMatch(s -> s.startsWith("120.01.001|Yıldız Market Ltd. Şti.|")));
        assertTrue(satisRaporu(a, 4).stream().anyMatch(s -> s.startsWith("GIDA / ATIŞTIRMALIK|")));
    }

    private static String[] toplam(List<String> satirlar) {
        // Splits the last (total) row. The -1 limit keeps trailing empty cells, so the column
        // indexes stay fixed.
        return satirlar.get(satirlar.size() - 1).split("\\|", -1);
    }

    private static float[] degerler(ChartData<?> veri) {
        // Reads the entries of the chart's data set in the same order as its x labels.
        List<? extends Entry> l = veri.getDataSet().getEntries();
        float[] d = new float[l.size()];
        for (int i = 0; i < d.length; i++) d[i] = l.get(i).getVal();
        return d;
    }

    @Test
    public void konsolGrafikleriRaporunVerisiniGosterir() {
        KonsolActivity k = Robolectric.buildActivity(KonsolActivity.class).setup().get();
        tarihSec(k, R.id.buttonkonsolbaslangic, tarih(2026, 11, 1));
        tarihSec(k, R.id.buttonkonsolbitis, tarih(2026, 11, 30));

        k.findViewById(R.id.imageButtonKonsolBar).performClick();
        Intent bar = shadowOf(k).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), bar.getComponent().getClassName());
        // The start date travels as an extra formatted day-month-year with dashes.
        assertEquals("01-11-2026", bar.getStringExtra("TarihBas"));
        // The chart screen is built from the intent the console started, so it gets the same date
        // extras.
        ChartActivity c = Robolectric.buildActivity(ChartActivity.class, bar).setup().get();
        // heading and TOPLAM rows are left out of the charts
        ChartData<?> kategori = ((BarChart) c.findViewById(R.id.chart1)).getData();
        assertEquals(Arrays.asList("GIDA", "TEMİZLİK"), kategori.getXVals());
        // Bar values are the categories' net amounts, not their grand totals, and a tolerance of
        // 0.01 covers float rounding.
        assertEquals(22277.23f, degerler(kategori)[0], 0.01f);
        assertEquals(10400f, degerler(kategori)[1], 0.01f);
        assertEquals(Arrays.asList("GIDA / TEMEL GIDA", "TEMİZLİK / DETERJAN"), ((BarChart) c.findViewById(R.id.chart2)).getData().getXVals());

        k.findViewById(R.id.imageButtonkonsolpie).performClick();
        // The pie screen is built from the intent queued by the pie button's click.
        ChartActivity2 p = Robolectric.buildActivity(ChartActivity2.class, shadowOf(k).getNextStartedActivity()).setup().get();
        ChartData<?> pasta = ((PieChart) p.findViewById(R.id.chart3)).getData();
        assertEquals(Arrays.asList("GIDA", "TEMİZLİK"), pasta.getXVals());
        assertEquals(10400f, degerler(pasta)[1], 0.01f);
    }

    @Test
    public void konsolBaslangicTarihiSecilenGunuKullanir() {
        KonsolActivity k = Robolectric.buildActivity(KonsolActivity.class).setup().get();
        tarihSec(k, R.id.buttonkonsolbaslangic, tarih(2026, 11, 15));
        tarihSec(k, R.id.buttonkonsolbitis, tarih(2026, 11, 30));
        k.findViewById(R.id.imageButtonKonsolBar).performClick();
        // Checks that the chosen start day itself reaches the chart intent, not some other day.
        assertEquals("15-11-2026", shadowOf(k).getNextStartedActivity().getStringExtra("TarihBas"));
    }

    @Test
    public void yonetimRaporuAdresYokkenGeriTusuEkraniKapatir() {
        YonetimRaporActivity y = Robolectric.buildActivity(YonetimRaporActivity.class).setup().get();
        // With no address to load, back closes the screen.
        y.onBackPressed();
        assertTrue(y.isFinishing());
    }

    @Test
    public void konsolPdfRaporlariGoruntuleyicideAcilir() throws Exception {
        KonsolActivity k = Robolectric.buildActivity(KonsolActivity.class).setup().get();
        tarihSec(k, R.id.buttonkonsolbaslangic, tarih(2026, 11, 1));
        tarihSec(k, R.id.buttonkonsolbitis, tarih(2026, 11, 30));
        // Cleared so the check below reads only the PDF this click produced.
        MainActivity.PdfVeri = null;
        k.findViewById(R.id.imageBtnPdfTest3).performClick();
        assertEquals(PdfViewerActivity.class.getName(), shadowOf(k).getNextStartedActivity().getComponent().getClassName());
        String metin = BelgeListeleriTest.pdfMetni(MainActivity.PdfVeri);
        // The PDF text is matched without Turkish letters, as the renderer writes it, and it
        // carries the same 32.677,23 net total as the list report.
        assertTrue(metin, metin.contains("Kategori Bazinda Satislar") && metin.contains("TEMIZLIK") && metin.contains("32.677,23"));

        k.findViewById(R.id.imageBtnPdfTest4).performClick();
        metin = BelgeListeleriTest.pdfMetni(MainActivity.PdfVeri);
        assertTrue(metin, metin.contains("Kategori AltKategori") && metin.contains("TEMIZLIK / DETERJAN"));
    }

    /** The report list's rows as "name|state". */
    private static List<String> pdfListesi(RaporlarPdf r) {
        ListView l = r.findViewById(R.id.listviewRaporpdfGoruntuleyici);
        List<String> ad = BelgeListeleriTest.satirlar(l, R.id.TextViewMenuAdipdf);
        List<String> durum = BelgeListeleriTest.satirlar(l, R.id.item_txtHazirlanmazamani);
        List<String> out = new ArrayList<>();
        // Names and states are paired by position, so both columns must yield the same number of
        // rows.
        for (int i = 0; i < ad.size(); i++) out.add(ad.get(i) + "|" + durum.get(i));
        return out;
    }

    @Test
    public void pdfRaporlariListelenirCalistirilirVeHazirOlanGosterilir() throws Exception {
        RaporlarPdf r = Robolectric.buildActivity(RaporlarPdf.class).setup().get();
        List<String> liste = pdfListesi(r);
        // The general list holds three reports, and the third is the one the server prepares.
        assertEquals(liste.toString(), 3, liste.size());
        assertTrue(liste.get(0).startsWith("Cari Detaylı Satış Raporu|"));
        tarihSec(r, R.id.buttonRaporpdfBaslangicTarihi, tarih(2026, 11, 1));
        tarihSec(r, R.id.buttonRaporpdfBitisTarihi, tarih(2026, 11, 30));
        ListView l = r.findViewById(R.id.listviewRaporpdfGoruntuleyici);

        // a report that needs no preparation opens at once
        l.performItemClick(null, 0, 0);
        MainActivity.PdfVeri = null;
        r.findViewById(R.id.buttonRaporCalistirpdf).performClick();
        assertEquals(PdfViewerActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        String metin = BelgeListeleriTest.pdfMetni(MainActivity.PdfVeri);
        assertTrue(metin, metin.contains("Günes Gida Pazarlama") && metin.contains("34.980,00"));

        // one the server prepares: a toast, no viewer; the list later shows it prepared and "Göster" opens it
        l.performItemClick(null, 2, 2);
        // Empties the queue of started intents, so the assertNull below sees only what this click
        // started.
        while (shadowOf(r).getNextStartedActivity() != null) { }
        MainActivity.PdfVeri = null;
        r.findViewById(R.id.buttonRaporCalistirpdf).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Rapor Hazırlanıyor"));
        assertNull(shadowOf(r).getNextStartedActivity());
        // Stops the screen's timer so it does not keep running after the test has moved on.
        r.timer.cancel();
        // A newly built screen reloads the list, which now shows the report's prepared state with
        // its time.
        RaporlarPdf yeni = Robolectric.buildActivity(RaporlarPdf.class).setup().get();
        assertTrue(pdfListesi(yeni).get(2), pdfListesi(yeni).get(2).startsWith("Kategori AltKategori Satış Analizi|Hazırlandı Zaman:"));
        ((ListView) yeni.findViewById(R.id.listviewRaporpdfGoruntuleyici)).performItemClick(null, 2, 2);
        yeni.findViewById(R.id.buttonRaporGosterPdf).performClick();
        // The show button opens the viewer with the name "Rapor" and puts the prepared PDF in
        // PdfVeri.
        assertEquals("Rapor", shadowOf(yeni).getNextStartedActivity().getStringExtra("GelenVeriAdi"));
        assertTrue(BelgeListeleriTest.pdfMetni(MainActivity.PdfVeri).contains("GIDA / TEMEL GIDA"));
    }

    @Test
    public void cariPdfRaporlariMusteriIcinCalisir() throws Exception {
        Intent i = new Intent(context, RaporlarPdf.class);
        i.putExtra("CariId", 3);
        i.putExtra("CariAdi", "Güneş Gıda Pazarlama A.Ş.");
        i.putExtra("CariKod", "120.01.002");
        // The customer extras switch the screen to the per-customer list and heading.
        RaporlarPdf r = Robolectric.buildActivity(RaporlarPdf.class, i).setup().get();
        assertEquals("Cari : Güneş Gıda Pazarlama A.Ş.", ((TextView) r.findViewById(R.id.textViewCariAdi)).getText().toString());
        List<String> liste = pdfListesi(r);
        // The per-customer list offers two reports in place of the general three.
        assertEquals(2, liste.size());
        assertTrue(liste.get(0).startsWith("Müşteri Malzeme Satışları"));
        // The range spans both years so the customer's earlier invoices count too.
        tarihSec(r, R.id.buttonRaporpdfBaslangicTarihi, tarih(2025, 1, 1));
        tarihSec(r, R.id.buttonRaporpdfBitisTarihi, tarih(2026, 12, 31));
        ((ListView) r.findViewById(R.id.listviewRaporpdfGoruntuleyici)).performItemClick(null, 0, 0);
        r.findViewById(R.id.buttonRaporCalistirpdf).performClick();
        String metin = BelgeListeleriTest.pdfMetni(MainActivity.PdfVeri);
        // only this customer's invoices (2025 and 2026), no other customer's products
        assertTrue(metin, metin.contains("120.01.002") && metin.contains("Baldo Pirinç") && metin.contains("26.471,23"));
        // The total is larger than the customer's single row in the list report because the
        // earlier invoices are added, and no cleaning product from another customer appears.
        assertFalse(metin, metin.contains("Deterjan"));
    }

    /** The rows of the dashboard list as shown (name). */
    private static List<String> panolar(DashboardRaporlarActivity d) {
        return BelgeListeleriTest.satirlar(d.findViewById(R.id.listviewDashboard), R.id.TextViewDashboardName);
    }

    private static void dokun(DashboardRaporlarActivity d, String ad) {
        // indexOf gives -1 for a name that is not listed, so the click goes to a position that
        // does not exist.
        List<String> l = panolar(d);
        ((ListView) d.findViewById(R.id.listviewDashboard)).performItemClick(null, l.indexOf(ad), l.indexOf(ad));
    }

    @Test
    public void panolarKlasorAgacindanSunucuAdresindeAcilir() {
        DashboardRaporlarActivity d = Robolectric.buildActivity(DashboardRaporlarActivity.class).setup().get();
        // The folder tree loads asynchronously, so the test waits until the list has rows.
        AppTestSupport.bekle(() -> !panolar(d).isEmpty());
        assertEquals(Arrays.asList("Satış", "Finans", "Genel Bakış"), panolar(d));
        dokun(d, "Satış");
        assertEquals(Arrays.asList("..", "Bölge Analizleri", "Günlük Satış Özeti", "Plasiyer Performansı"), panolar(d));
        dokun(d, "Bölge Analizleri");
        assertEquals(Arrays.asList("..", "İl Bazında Satışlar"), panolar(d));
        // The ".." row goes back up one folder, to the sales folder's contents.
        dokun(d, "..");
        dokun(d, "Günlük Satış Özeti");

        Intent detay = shadowOf(d).getNextStartedActivity();
        // The page address is built from the test server's port and the dashboard's id, so it
        // points at the same local server.
        String adres = "http://127.0.0.1:" + AppTestSupport.sunucu().port() + "/MobilRaporDashboard/Mobil.aspx?dashboardId=11";
        assertEquals(adres, detay.getStringExtra("CustomUrl"));
        DashboardDetayActivity sayfa = Robolectric.buildActivity(DashboardDetayActivity.class, detay).setup().get();
        // The detail screen loads into its web view exactly the address it was handed.
        assertEquals(adres, shadowOf((WebView) sayfa.findViewById(R.id.WebViewDashboard)).getLastLoadedUrl());
    }

    @Test
    public void yonetimRaporlariLisansHostuYoksaModulLisansiBulunamadi() {
        YonetimRaporActivity y = Robolectric.buildActivity(YonetimRaporActivity.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Yönetim Raporları Modül Lisansınız Bulunamadı"));
        // Without a licence host the screen shows the licence message and loads no page.
        assertNull(shadowOf((WebView) y.findViewById(R.id.WebViewyYonetimRaporu)).getLastLoadedUrl());

        // an address given by the caller opens without asking the licence host
        Intent i = new Intent(context, YonetimRaporActivity.class).putExtra("CustomUrl", "http://127.0.0.1/yonetim");
        // A screen built with CustomUrl loads that address directly.
        y = Robolectric.buildActivity(YonetimRaporActivity.class, i).setup().get();
        assertEquals("http://127.0.0.1/yonetim", shadowOf((WebView) y.findViewById(R.id.WebViewyYonetimRaporu)).getLastLoadedUrl());
    }

    @Test
    public void powerBiSayfasiAcilir() {
        PowerBi p = Robolectric.buildActivity(PowerBi.class).setup().get();
        // The page opens a fixed address as soon as the screen is set up.
        assertEquals("https://www.bi-portal.example", shadowOf((WebView) p.findViewById(R.id.WebViewPowerBi)).getLastLoadedUrl());
        assertNotNull(p);
    }
}
