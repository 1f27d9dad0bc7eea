/*
 * Robolectric tests for the customer account screens: statements online and offline, ageing,
 * statement mail, the PDF viewer, the product picture, the e-mail update and support tickets.
 * hazirla downloads data before every test, so local tables such as CARILER and CARIHAREKETLERI
 * are filled, and it also clears the FileProvider cache through CariVeZiyaretTest. Screens are
 * started with the extras hubIntent builds; the test then waits, clicks or lays out lists and
 * compares what is shown with the rows in the store of AppTestSupport.sunucu(), where calls and
 * sent mails are kept as rows. Helpers turn adapters into row lists, sum balances and count stored
 * calls, so a test can compare counts before and after a click.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.net.ServerSocket;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Customer account screens: statements, ageing, statement mail/PDF, e-mail, tickets. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HesapEkranlariTest {
    private Context context;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.bilgiAl(context);
        CariVeZiyaretTest.FileProviderOnbellegiTemizle();
    }

    // ------------------------------------------------------------------ helpers

    private int cariId(String kodu) {
        // Looks up the local ID by KODU with a bound argument; try-with-resources closes the
        // cursor, and a missing customer fails with its code in the message rather than with a
        // cursor error.
        try (Cursor c = new Veritabani(context).getReadableDatabase()
                .rawQuery("SELECT ID FROM CARILER WHERE KODU=?", new String[] {kodu})) {
            assertTrue("customer downloaded: " + kodu, c.moveToFirst());
            return c.getInt(0);
        }
    }

    /** The extras the visit hub gives these screens. */
    private Intent hubIntent(Class<?> ekran, String kodu, String adi) {
        // CariId comes from the local database, so these intents only work after the download in
        // hazirla.
        Intent i = new Intent(context, ekran);
        i.putExtra("CariId", cariId(kodu));
        i.putExtra("CariAdi", adi);
        i.putExtra("CariKod", kodu);
        return i;
    }

    /**
     * Casts every adapter item to CariHesapHareketi; an adapter holding another item type fails
     * here with ClassCastException.
     */
    private static List<CariHesapHareketi> satirlar(android.widget.Adapter a) {
        List<CariHesapHareketi> l = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) l.add((CariHesapHareketi) a.getItem(i));
        return l;
    }

    private static List<String> fisler(List<CariHesapHareketi> l) {
        List<String> f = new ArrayList<>();
        for (CariHesapHareketi h : l) f.add(h.get_fisno());
        return f;
    }

    /**
     * Sums debit minus credit and rounds to two decimals, e.g. a sum of 1000.006 becomes 100000.6,
     * rounds to 100001 and returns 1000.01.
     */
    private static double bakiye(List<CariHesapHareketi> l) {
        double b = 0;
        for (CariHesapHareketi h : l) b += h.get_Borc() - h.get_Alacak();
        return Math.round(b * 100) / 100.0;
    }

    /**
     * NumberFormat uses the default locale and parses from the start of the text, so a trailing
     * non-numeric suffix is ignored; a blank cell counts as 0.
     */
    private static double sayi(TextView t) throws java.text.ParseException {
        String s = t.getText().toString().trim();
        return s.isEmpty() ? 0 : NumberFormat.getInstance().parse(s).doubleValue();
    }

    /**
     * Gives the view an exact 1080×8000 size and layout so getChildAt returns row views; an
     * unlaid-out list has no children.
     */
    private static void duzenle(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    /**
     * Filters the stored MAILLER rows by their Method value; tests take the count before a click
     * and check only the increase.
     */
    private static List<Map<String, Object>> mailler(String metod) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : AppTestSupport.sunucu().store().rows("MAILLER")) {
            if (metod.equals(m.get("Method"))) l.add(m);
        }
        return l;
    }

    /**
     * Counts the stored CALLS rows for one method name, used to prove a click made no server call.
     */
    private static int cagriSayisi(String metod) {
        return AppTestSupport.sunucu().store().where("CALLS", "Method", metod).size();
    }

    /** A loopback address where nothing listens: the server is down. */
    private static String kapaliSunucu() throws java.io.IOException {
        // Port 0 lets the system choose a free port, which is released when the socket closes, so
        // the URL points at a port with no listener.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        return "http://127.0.0.1:" + port + "/ServiceMobile.asmx";
    }

    // ------------------------------------------------------------------ statements

    @Test
    public void extreOnlineGelirBakiyeyiTasirVeGecenYilDevriVerir() {
        // The fetch ends after setup(), so the test waits on the label, which turns to the green
        // Online text once the server rows arrive.
        CariExtreActivity a = Robolectric.buildActivity(CariExtreActivity.class,
                hubIntent(CariExtreActivity.class, "120.01.001", "Yıldız Market Ltd. Şti.")).setup().get();
        TextView online = a.findViewById(R.id.textViewCariExtreOnline);
        AppTestSupport.bekle(() -> online.getText().toString().contains("Online"));
        assertEquals("Görüntüleme Online Güncel", online.getText().toString());
        assertEquals(Color.GREEN, online.getCurrentTextColor());
        ListView list = a.findViewById(R.id.ListviewCariHesapExtresi);
        List<CariHesapHareketi> buYil = satirlar(list.getAdapter());
        assertTrue(fisler(buYil).containsAll(List.of("DEVIR2026", "SF2026001204", "TH2026000455")));
        // each row carries the running balance; the last one is the customer's balance
        assertEquals(bakiye(buYil), buYil.get(buYil.size() - 1).get_Bakiye(), 0.005);
        // After layout the first child is the carry-forward row, whose credit cell is blank rather
        // than a zero.
        duzenle(list);
        View ilk = list.getChildAt(0);
        assertEquals("DEVIR2026", ((TextView) ilk.findViewById(R.id.textViewviewCariExtreFisno)).getText().toString());
        assertEquals("", ((TextView) ilk.findViewById(R.id.textViewviewCariExtreAlacak)).getText().toString());

        // last year's books: they close with this year's opening (Devir) balance
        a.findViewById(R.id.buttonCariExtreGecenYil).performClick();
        // The wait ends when last year's carry-forward appears; that year's final running balance
        // and its summed movements must both be 25000.
        AppTestSupport.bekle(() -> fisler(satirlar(list.getAdapter())).contains("DEVIR2025"));
        List<CariHesapHareketi> gecen = satirlar(list.getAdapter());
        assertEquals(25000.0, gecen.get(gecen.size() - 1).get_Bakiye(), 0.005);
        assertEquals(25000.0, bakiye(gecen), 0.005);
    }

    @Test
    public void extreKartEkraniOnlineSatirlariGosterir() {
        // The card screen shows the same statement in a RecyclerView; after layout, child 1 is an
        // invoice row rather than the carry-forward.
        CariExtreActivityYeni a = Robolectric.buildActivity(CariExtreActivityYeni.class,
                hubIntent(CariExtreActivityYeni.class, "120.01.002", "Güneş Gıda Pazarlama A.Ş.")).setup().get();
        TextView online = a.findViewById(R.id.textViewYeniCariExtreOnline);
        AppTestSupport.bekle(() -> online.getText().toString().contains("Online"));
        RecyclerView rv = a.findViewById(R.id.recycler_viewCariExtre);
        assertTrue(rv.getAdapter().getItemCount() >= 3);
        duzenle(rv);
        TextView numara = rv.getChildAt(1).findViewById(R.id.tvTitleHesapExtresiNumara);
        assertTrue(numara.getText().toString(), numara.getText().toString().contains("SF2026001377"));

        a.findViewById(R.id.buttonCariExtreYeniGecenYil).performClick();
        // Last year's statement for this customer has exactly two rows, so the wait is on the item
        // count; the first card is that year's invoice.
        AppTestSupport.bekle(() -> rv.getAdapter().getItemCount() == 2);
        duzenle(rv);
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tvTitleHesapExtresiNumara)).getText().toString().contains("SF2025000187"));
    }

    @Test
    public void sunucuKapaliykenExtreYereldenOfflineGosterilir() throws Exception {
        // MainActivity.URL is static and points every later call in this test at the closed port;
        // the fetch fails and the screen falls back to local rows, labelled Offline in red.
        MainActivity.URL = kapaliSunucu();
        CariExtreActivity a = Robolectric.buildActivity(CariExtreActivity.class,
                hubIntent(CariExtreActivity.class, "120.01.001", "Yıldız Market Ltd. Şti.")).setup().get();
        TextView online = a.findViewById(R.id.textViewCariExtreOnline);
        AppTestSupport.bekle(() -> online.getText().toString().contains("Offline"));
        assertEquals("Görüntüleme Offline Son Bilgi Alma Zamanına Ait", online.getText().toString());
        assertEquals(Color.RED, online.getCurrentTextColor());
        // the rows downloaded into CARIHAREKETLERI at the last data download
        List<CariHesapHareketi> yerel = satirlar(((ListView) a.findViewById(R.id.ListviewCariHesapExtresi)).getAdapter());
        assertTrue(fisler(yerel).containsAll(List.of("DEVIR2026", "SF2026001204", "TH2026000455")));

        // The card screen offline must show as many rows as the list screen read locally for the
        // same customer.
        CariExtreActivityYeni b = Robolectric.buildActivity(CariExtreActivityYeni.class,
                hubIntent(CariExtreActivityYeni.class, "120.01.001", "Yıldız Market Ltd. Şti.")).setup().get();
        TextView online2 = b.findViewById(R.id.textViewYeniCariExtreOnline);
        AppTestSupport.bekle(() -> online2.getText().toString().contains("Offline"));
        assertEquals(Color.RED, online2.getCurrentTextColor());
        assertEquals(yerel.size(), ((RecyclerView) b.findViewById(R.id.recycler_viewCariExtre)).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ ageing

    private static String gunOnce(int gun) {
        // Returns the date gun days before today in dd.MM.yyyy, the text form used for the dates
        // of the inserted rows.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -gun);
        return new SimpleDateFormat("dd.MM.yyyy").format(c.getTime());
    }

    @Test
    public void yaslandirmaAcikKalemleriVadeDilimlerineAyirir() throws Exception {
        // a customer of its own in the stand-in: invoices due 10, 45 and 200 days ago; a collection closes 500 of the oldest
        String kod = "120.90." + (System.nanoTime() % 100000);
        // Each row holds days since due, days since the transaction, slip number, debit and
        // credit; the 500 collection T1 brings the oldest invoice F1 down from 3000 to 2500.
        Object[][] h = {{200, 230, "F1", 3000, 0}, {45, 75, "F2", 2000, 0}, {10, 40, "F3", 1000, 0}, {5, 5, "T1", 0, 500}};
        for (Object[] r : h) {
            AppTestSupport.sunucu().store().insert("CARIHAREKETLERI", new java.util.LinkedHashMap<>(Map.of(
                    "TarihStr", gunOnce((Integer) r[1]), "VadeStr", gunOnce((Integer) r[0]), "Fisno", r[2], "Carikod", kod,
                    "Aciklama", "Deneme", "Borc", ((Integer) r[3]).doubleValue(), "Alacak", ((Integer) r[4]).doubleValue())));
        }
        Intent i = new Intent(context, CariYaslandirma.class);
        // The customer exists only in the server's store, so CariId is 0 and the screen gets its
        // rows by CariKod.
        i.putExtra("CariId", 0);
        i.putExtra("CariAdi", "Yaşlandırma Deneme");
        i.putExtra("CariKod", kod);
        CariYaslandirma a = Robolectric.buildActivity(CariYaslandirma.class, i).setup().get();
        ListView list = a.findViewById(R.id.listviewCariHesapYaslandirma);
        // Only the three invoices are listed; the collection is not a row of its own, and F1 shows
        // its remainder of 2500.
        assertEquals(List.of("F1", "F2", "F3"), fisler(satirlar(list.getAdapter())));
        assertEquals(2500.0, satirlar(list.getAdapter()).get(0).get_Kalan(), 0.005);
        // Open total 2500 + 2000 + 1000 = 5500; F3, 10 days past due, falls in bucket 1, F2 at 45
        // days in bucket 2, F1 at 200 days in bucket 5, and buckets 3 and 4 stay empty.
        assertEquals(5500.0, sayi(a.findViewById(R.id.textViewCariYaslamaToplamAcik)), 0.005);
        assertEquals(1000.0, sayi(a.findViewById(R.id.textViewCariYaslamaVadeTarihi1)), 0.005); // 0–30 days
        assertEquals(2000.0, sayi(a.findViewById(R.id.textViewCariYaslamaVadeTarihi2)), 0.005); // 31–60
        assertEquals(0.0, sayi(a.findViewById(R.id.textViewCariYaslamaVadeTarihi3)), 0.005);
        assertEquals(0.0, sayi(a.findViewById(R.id.textViewCariYaslamaVadeTarihi4)), 0.005);
        assertEquals(2500.0, sayi(a.findViewById(R.id.textViewCariYaslamaVadeTarihi5)), 0.005); // over 120
        // weighted by the remainder: (−10·1000 − 45·2000 − 200·2500) / 5500 = −109.09 → −109 days
        String ort = ((TextView) a.findViewById(R.id.textViewCariYaslamaOrtVade)).getText().toString();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -109);
        // The expected text uses today minus 109 days in dd-MM-yyyy, a different pattern from the
        // row dates.
        assertEquals("Ort Vade:" + new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()) + " (-109)", ort);

        duzenle(list);
        // Child 1 is F2: its V.F. cell counts 45 days from the due date and its İ.F. cell 75 days
        // from the transaction date.
        View satir = list.getChildAt(1);
        assertEquals("V.F.:45", ((TextView) satir.findViewById(R.id.textViewYaslandirmaItemVadeGecGunu)).getText().toString());
        assertEquals("İ.F.:75", ((TextView) satir.findViewById(R.id.textViewYaslandirmaItemIslemTarihiGecGunu)).getText().toString());
    }

    // ------------------------------------------------------------------ statement by mail / as PDF

    @Test
    public void extreMailleGonderilirVePdfOlarakGosterilir() throws Exception {
        Intent i = new Intent(context, ExtreGonderActivity.class);
        i.putExtra("CariId", cariId("120.01.004"));
        // Tur 1 selects the plain statement; with the PDF option checked, one send click adds one
        // CariExtreGetirVeGonder mail with the typed address and a PDF attachment type.
        i.putExtra("Tur", 1);
        ExtreGonderActivity a = Robolectric.buildActivity(ExtreGonderActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.editTextExtreGonderMailAdresi)).setText("muhasebe@akdeniz.example");
        ((RadioButton) a.findViewById(R.id.radioButtonExtreGonderPdf)).setChecked(true);
        int once = mailler("CariExtreGetirVeGonder").size();
        a.findViewById(R.id.buttonExtreMailGonder).performClick();
        assertEquals("Mail Gönderildi.", ((TextView) a.findViewById(R.id.textViewCariExtreGonderDurum)).getText().toString());
        List<Map<String, Object>> m = mailler("CariExtreGetirVeGonder");
        assertEquals(once + 1, m.size());
        Map<String, Object> son = m.get(m.size() - 1);
        assertEquals("muhasebe@akdeniz.example", son.get("Adres"));
        assertEquals("application/pdf", son.get("EkTuru"));
        assertEquals("120.01.004", son.get("CariKodu"));

        // view: the PDF bytes go to the viewer through MainActivity.PdfVeri
        MainActivity.PdfVeri = null;
        // The view button puts the statement bytes into the static MainActivity.PdfVeri and starts
        // PdfViewerActivity; clearing the static first proves these bytes are new.
        a.findViewById(R.id.buttonExtreGondergoruntule).performClick();
        Intent gor = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), gor.getComponent().getClassName());
        assertEquals("Hesap Extresi", gor.getStringExtra("GelenVeriAdi"));
        // The first four bytes must be the PDF header.
        assertEquals("%PDF", new String(MainActivity.PdfVeri, 0, 4, "US-ASCII"));
        // pdfbox extracts the text, so the customer code and one of its invoice numbers can be
        // found in the document.
        String metin = pdfMetni(MainActivity.PdfVeri);
        assertTrue(metin, metin.contains("120.01.004"));
        assertTrue(metin, metin.contains("SF2026001402"));
    }

    /**
     * Builds a three-page A6 PDF in memory; try-with-resources closes the document after save has
     * written its bytes.
     */
    private static byte[] ucSayfaPdf() throws java.io.IOException {
        try (org.apache.pdfbox.pdmodel.PDDocument d = new org.apache.pdfbox.pdmodel.PDDocument()) {
            for (int i = 0; i < 3; i++) d.addPage(new org.apache.pdfbox.pdmodel.PDPage(org.apache.pdfbox.pdmodel.common.PDRectangle.A6));
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            d.save(out);
            return out.toByteArray();
        }
    }

    /**
     * Loader.loadPDF parses the bytes and PDFTextStripper returns the text of all pages as one
     * string.
     */
    private static String pdfMetni(byte[] pdf) throws java.io.IOException {
        try (org.apache.pdfbox.pdmodel.PDDocument d = org.apache.pdfbox.Loader.loadPDF(pdf)) {
            return new org.apache.pdfbox.text.PDFTextStripper().getText(d);
        }
    }

    @Test
    public void detayliExtreExcelOlarakCarininAdresineGider() {
        Intent i = new Intent(context, ExtreGonderActivity.class);
        i.putExtra("CariId", cariId("120.01.002"));
        // Tur 2 is the detailed statement, shown by its title and sent through
        // CariDetayExtreGetirVeGonder with an Excel attachment type.
        i.putExtra("Tur", 2);
        ExtreGonderActivity a = Robolectric.buildActivity(ExtreGonderActivity.class, i).setup().get();
        assertEquals("Cari Detaylı Extre", ((TextView) a.findViewById(R.id.textViewTurExtre)).getText().toString());
        ((RadioButton) a.findViewById(R.id.radioButtonExtreGonderExecl)).setChecked(true);
        int once = mailler("CariDetayExtreGetirVeGonder").size();
        a.findViewById(R.id.buttonExtreMailGonder).performClick(); // no address typed: the customer's own
        assertEquals("Mail Gönderildi.", ((TextView) a.findViewById(R.id.textViewCariExtreGonderDurum)).getText().toString());
        List<Map<String, Object>> m = mailler("CariDetayExtreGetirVeGonder");
        assertEquals(once + 1, m.size());
        Map<String, Object> son = m.get(m.size() - 1);
        // With no address typed, the mail goes to the Email stored for the customer in the
        // server's CARILER.
        assertEquals(AppTestSupport.sunucu().store().where("CARILER", "Kodu", "120.01.002").get(0).get("Email"), son.get("Adres"));
        assertEquals("application/vnd.ms-excel", son.get("EkTuru"));

        // a customer with no e-mail and none typed: the server cannot send
        i.putExtra("CariId", cariId("120.01.005"));
        // The same intent is reused with another CariId; this customer has no address, so the
        // status shows the failure text.
        a = Robolectric.buildActivity(ExtreGonderActivity.class, i).setup().get();
        ((RadioButton) a.findViewById(R.id.radioButtonExtreGonderPdf)).setChecked(true);
        a.findViewById(R.id.buttonExtreMailGonder).performClick();
        assertEquals("Mail Göndermede Sorun!!.", ((TextView) a.findViewById(R.id.textViewCariExtreGonderDurum)).getText().toString());
    }

    @Test
    public void pdfGoruntuleyiciPaylasirVeSunucuyaMailletir() throws Exception {
        // The viewer reads its bytes from the static MainActivity.PdfVeri, not from the intent, so
        // it is set before the build.
        MainActivity.PdfVeri = ucSayfaPdf();
        Intent i = new Intent(context, PdfViewerActivity.class);
        i.putExtra("GelenVeriAdi", "Hesap Extresi");
        PdfViewerActivity a = Robolectric.buildActivity(PdfViewerActivity.class, i).setup().get();
        // the viewer writes the bytes it was given for PdfRenderer; the page images themselves need the device's
        // pdfium, which Robolectric does not have (the renderer fails and the screen says so in a toast)
        assertArrayEquals(MainActivity.PdfVeri, java.nio.file.Files.readAllBytes(new java.io.File(a.getCacheDir(), "temp.pdf").toPath()));

        // share: a chooser over ACTION_SEND with the FileProvider uri of the PDF
        a.findViewById(R.id.buttonpdfviewerpaylas).performClick();
        // The toast text serves as the assertion message, so a missing chooser reports what the
        // screen said instead.
        Intent secici = shadowOf(a).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), secici);
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, gonder.getAction());
        assertEquals("application/pdf", gonder.getType());
        Uri uri = gonder.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must come from the app's FileProvider authority so the receiving app can
        // read the file.
        assertEquals("com.fenrenex.quantum.quantummobilsatis.fileprovider", uri.getAuthority());

        // mail through the server (MobilPdfGonder): the address dialog, then the server's message
        int once = mailler("MobilPdfGonder").size();
        // The mail button opens an AlertDialog whose view is the address field; the positive
        // button sends through MobilPdfGonder, and idling the main looper delivers the result
        // toast.
        a.findViewById(R.id.buttonpdfvieweremailgonder).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("patron@ornek.example");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Mail gönderildi: patron@ornek.example", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> m = mailler("MobilPdfGonder");
        assertEquals(once + 1, m.size());
        assertEquals("Hesap Extresi", m.get(m.size() - 1).get("Konu"));
        // The stored size equals the PDF's byte length, so the whole file reached the server,
        // under the subject passed as GelenVeriAdi.
        assertEquals(MainActivity.PdfVeri.length, ((Number) m.get(m.size() - 1).get("Boyut")).intValue());
    }

    // ------------------------------------------------------------------ product picture

    @Test
    public void urunResmiBuyukEkrandaYakinlastirilabilirAcilir() throws Exception {
        // the picture the image download stored for a barcode
        java.io.File dosya = new java.io.File(MainActivity.PathResimYolu + "8690000101016.djpg");
        // Creates the folders, then writes a 64×48 JPEG named after the barcode with the .djpg
        // extension.
        dosya.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(dosya)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent i = new Intent(context, ResimGosterActivity.class);
        i.putExtra("Barkod", "8690000101016");
        ResimGosterActivity a = Robolectric.buildActivity(ResimGosterActivity.class, i).setup().get();
        android.widget.ImageView resim = a.findViewById(R.id.imageViewBuyukResim);
        assertNotNull(resim.getDrawable());
        assertEquals(android.widget.ImageView.ScaleType.MATRIX, resim.getScaleType()); // the zoom attacher is on
        // The close button finishes the screen.
        a.findViewById(R.id.buttonResimKapat).performClick();
        assertTrue(a.isFinishing());

        // no stored picture: an empty screen
        i.putExtra("Barkod", "0000000000000");
        // The same intent is reused with a barcode that has no file, and the image view stays
        // without a drawable.
        a = Robolectric.buildActivity(ResimGosterActivity.class, i).setup().get();
        assertNull(((android.widget.ImageView) a.findViewById(R.id.imageViewBuyukResim)).getDrawable());
    }

    // ------------------------------------------------------------------ e-mail update

    @Test
    public void emailAdresiGuncellenir() {
        EmailGuncelleActivity a = Robolectric.buildActivity(EmailGuncelleActivity.class,
                hubIntent(EmailGuncelleActivity.class, "120.01.003", "Deniz Bakkaliyesi")).setup().get();
        // The field starts with the current address, which the label repeats after its prefix.
        String eski = ((EditText) a.findViewById(R.id.editTextEmailAdresiYeni)).getText().toString();
        assertEquals(" Eski Mail : " + eski, ((TextView) a.findViewById(R.id.textViewEmailGuncelleEskiMail)).getText().toString());

        // an empty address sends nothing
        int once = cagriSayisi("EmailAdresGuncelle");
        ((EditText) a.findViewById(R.id.editTextEmailAdresiYeni)).setText("");
        a.findViewById(R.id.buttonEmailGuncelle).performClick();
        assertEquals(once, cagriSayisi("EmailAdresGuncelle"));

        // The nanoTime suffix makes the address differ from the current one, so the lookup by
        // YeniEmail finds exactly one update row.
        String yeni = "deniz" + (System.nanoTime() % 10000) + "@bakkal.example";
        ((EditText) a.findViewById(R.id.editTextEmailAdresiYeni)).setText(yeni);
        a.findViewById(R.id.buttonEmailGuncelle).performClick();
        assertEquals("Mail Adresi Güncellendi.", ((TextView) a.findViewById(R.id.textViewEmailGuncellemedurumu)).getText().toString());
        // The server's CARILER row takes the new address and an EMAILGUNCELLEMELERI row keeps the
        // old address the app sent with it.
        assertEquals(yeni, AppTestSupport.sunucu().store().where("CARILER", "Kodu", "120.01.003").get(0).get("Email"));
        List<Map<String, Object>> g = AppTestSupport.sunucu().store().where("EMAILGUNCELLEMELERI", "YeniEmail", yeni);
        assertEquals(1, g.size());
        assertEquals(eski, g.get(0).get("GonderilenEskiEmail"));
    }

    // ------------------------------------------------------------------ support tickets

    private static List<String> konular(ListView list) {
        // Returns ticket subjects in adapter order; with no adapter set the list is empty.
        List<String> l = new ArrayList<>();
        if (list.getAdapter() == null) return l;
        for (int i = 0; i < list.getAdapter().getCount(); i++) l.add(((DestekTalepleri) list.getAdapter().getItem(i)).GetKonu());
        return l;
    }

    @Test
    public void destekTalepleriListelenirVeYenisiAcilir() {
        DestekTalepleriActivity a = Robolectric.buildActivity(DestekTalepleriActivity.class,
                hubIntent(DestekTalepleriActivity.class, "120.01.001", "Yıldız Market Ltd. Şti.")).setup().get();
        ListView list = a.findViewById(R.id.listviewMerkezDestekTalepleri);
        // Only this customer's tickets are listed; the subject belonging to another customer must
        // be absent.
        assertTrue(konular(list).containsAll(List.of("Fatura adresi değişikliği", "Eksik teslimat")));
        assertFalse(konular(list).contains("Kampanya bilgisi")); // another customer's
        // the ticket's actions come with it, as "user : action"
        duzenle(list);
        // sira is an adapter index and is also used as a child index after layout, which holds
        // while every row fits in 8000 px and the list is not scrolled.
        int sira = konular(list).indexOf("Eksik teslimat");
        assertEquals("depo : Depoya iletildi, eksik koliler sonraki sevkiyatta gönderilecek.",
                ((DestekTalepleri) list.getAdapter().getItem(sira)).GetAksiyon1());
        // status and dates are read from the answer's text
        View kapanan = list.getChildAt(konular(list).indexOf("Fatura adresi değişikliği"));
        // The status cell shows Kapandı or Açık, and the date cell shows the answer time in
        // yyyy-MM-dd HH:mm.
        assertEquals("Kapandı", ((TextView) kapanan.findViewById(R.id.textViewMerkezSiparisTutari)).getText().toString());
        assertEquals("2026-10-02 10:15", ((TextView) kapanan.findViewById(R.id.textViewMerkezSiparisTarih)).getText().toString());
        assertEquals("Açık", ((TextView) list.getChildAt(sira).findViewById(R.id.textViewMerkezSiparisTutari)).getText().toString());
        // The service is called directly, on the test thread, with the salesperson code and 2; the
        // first result's answer time, a Date, is formatted back to text.
        assertEquals("2026-11-21 11:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new OnlineBaglantiService()
                .DestekTalepAksiyonGetirCari("", "", AppTestSupport.PLASIYER_KODU, 2).get(0).GetCevaplamaZamani()));

        // the status spinner (Tümü, Bekleyen, Kapanan) lists that status only
        Spinner durum = a.findViewById(R.id.spinnerDestekTalepDurumlari);
        // A selection reaches the listener through the main looper, so each change is followed by
        // idling; index 2 keeps closed tickets only, 1 open ones and 0 all.
        durum.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Fatura adresi değişikliği"), konular(list));
        durum.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Eksik teslimat"), konular(list));
        durum.setSelection(0);
        ShadowLooper.idleMainLooper();

        // the subject is required
        int once = cagriSayisi("DestekTalebiOlustur");
        ((EditText) a.findViewById(R.id.editTextTextDestekDetay)).setText("Detay var, konu yok");
        a.findViewById(R.id.buttonMerkezDestekOlustur).performClick();
        assertEquals("Konu Girilmemiş!!.", ShadowToast.getTextOfLatestToast());
        assertEquals(once, cagriSayisi("DestekTalebiOlustur"));

        // A unique subject; after creation the subject field is cleared, the list reloads with the
        // new ticket, and the store holds one row with the customer code and the detail.
        String konu = "Raf etiketi " + (System.nanoTime() % 10000);
        ((EditText) a.findViewById(R.id.editTextTextDestekKonu)).setText(konu);
        ((EditText) a.findViewById(R.id.editTextTextDestekDetay)).setText("Yeni fiyat etiketleri gelmedi.");
        a.findViewById(R.id.buttonMerkezDestekOlustur).performClick();
        assertEquals("", ((EditText) a.findViewById(R.id.editTextTextDestekKonu)).getText().toString());
        assertTrue(konular(list).contains(konu));
        List<Map<String, Object>> kayit = AppTestSupport.sunucu().store().where("DESTEKTALEPLERI", "Konu", konu);
        assertEquals(1, kayit.size());
        assertEquals("120.01.001", kayit.get(0).get("CariKodu"));
        assertEquals("Yeni fiyat etiketleri gelmedi.", kayit.get(0).get("Detay"));
    }
    /** A status with no tickets empties the list; the next relayout (e.g. the keyboard resizing it) must not crash. */
    @Test
    public void bosDurumSecilinceListeBosalirVeCokmez() {
        // This customer has one ticket and no closed one, so the closed filter leaves the list
        // empty.
        DestekTalepleriActivity a = Robolectric.buildActivity(DestekTalepleriActivity.class,
                hubIntent(DestekTalepleriActivity.class, "120.01.002", "Deniz Bakkaliye")).setup().get();
        ListView list = a.findViewById(R.id.listviewMerkezDestekTalepleri);
        duzenle(list);
        assertEquals(List.of("Kampanya bilgisi"), konular(list));
        ((Spinner) a.findViewById(R.id.spinnerDestekTalepDurumlari)).setSelection(2); // Kapanan: none
        ShadowLooper.idleMainLooper();
        // The second measure and layout on the emptied list is the relayout under test; a failure
        // would throw here, before the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(konular(list).isEmpty());
    }
}
