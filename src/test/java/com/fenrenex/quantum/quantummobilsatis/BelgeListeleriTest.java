/*
 * Robolectric tests for the document list screens: orders, invoices, offers and requests. Before
 * each test, hazirla downloads master data from the in-process web service, waits for the expected
 * columns to exist and resets static preferences in MainActivity. Each test then inserts documents
 * straight into SQLite with belgeEkle, in the shape the entry screens save them. It drives a list
 * screen by selecting rows (sec), clicking buttons and confirming dialogs (onayla). It then checks
 * AKTARIM and other columns, toasts, and the intents the screen started. Sending goes through
 * BilgiGonderActivity against the same server, whose stored rows a test may edit to simulate the
 * head office's decision. The static helpers are package-visible so other area tests can reuse
 * them.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Document lists and their after-sale jobs: orders, invoices, offers and requests
 * by date with their status; hold, mark not sent, delete, edit back into the entry screen, send one; e-invoice send
 * and PDF; request approval query; vehicle loading; order pictures; server documents (EbelgeGoruntuleme).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BelgeListeleriTest {
    /**
     * Customer and product codes written into every inserted header and line. The PDF checks look
     * for URUN in the document the server renders.
     */
    static final String CARI = "120.01.001";
    static final String URUN = "150.01.001";

    private Context context;
    private Veritabani db;

    /**
     * The order matters here. bilgiAl first points the app at the server, downloads data and reads
     * settings. Only after that is AktifParametreler non-null for setKonumzorunlu below. The flags
     * are static and survive between tests, so each test resets them to a known start.
     */
    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.bilgiAl(context);
        db = new Veritabani(context);
        // Polls for up to 30 s until both columns exist, because the request approval and
        // e-invoice tests write or read them.
        AppTestSupport.bekle(() -> kolonVar(db, "TALEPFIS", "ONAYDURUMU") && kolonVar(db, "FATURA", "EFATURAID"));
        MainActivity.TercihEskiSiparisEkraniniKullan = false;
        MainActivity.TercihTahsilatOtomatikGonder = false;
        MainActivity.AktifParametreler.setKonumzorunlu(0);
    }

    // ------------------------------------------------------------------ helpers (also used by the other area tests)

    static boolean kolonVar(Veritabani db, String tablo, String kolon) {
        try (Cursor c = db.getReadableDatabase().rawQuery("PRAGMA table_info(" + tablo + ")", null)) {
            while (c.moveToNext()) if (kolon.equalsIgnoreCase(c.getString(1))) return true;
        }
        return false;
    }

    /**
     * A negative argument gives a future date: gunOnce(-1) is tomorrow at the current time of day.
     */
    static Date gunOnce(int gun) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -gun);
        return c.getTime();
    }

    /** A document as the entry screen saves it: header in fisTablo, lines (quantity, price 12.5, VAT 10) in detayTablo. */
    static int belgeEkle(Veritabani db, String fisTablo, String detayTablo, String fisno, Date tarih, int aktarim, double... miktarlar) {
        // Prices are fixed at 12.5 with 10% VAT and no discount. For quantities 2 and 5 this gives
        // BRUT and NET 87.5, KDV 8.75 and TOPLAM 96.25, plus two detail rows. A quantity of 10
        // gives BRUT 125, which the e-invoice test later finds as "Brüt : 125,00". The returned
        // row id is the FISREF of the lines and the id the list screens and BilgiGonderActivity
        // work with.
        double brut = 0;
        for (double m : miktarlar) brut += m * 12.5;
        ContentValues h = new ContentValues();
        h.put("FISNO", fisno);
        h.put("TARIH", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tarih));
        h.put("CARIKOD", CARI);
        h.put("BRUT", brut);
        h.put("ISK", 0.0);
        h.put("NET", brut);
        h.put("KDV", brut * 0.10);
        h.put("TOPLAM", brut * 1.10);
        h.put("ACIKLAMA", "Deneme " + fisno);
        // TARIH is the given document date, which is what the list date filters use; KAYITZAMAN is
        // always the insert time.
        h.put("KAYITZAMAN", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        h.put("AKTARIM", aktarim);
        h.put("RISKUYARI", 0);
        h.put("ISKUYARI", 0);
        h.put("ODEMETURU", "");
        h.put("OZELKODU", "");
        h.put("TESLIMCARI", CARI);
        // FATURA headers get TUR 8 and no GIZLIBELGE column, TALEPFIS headers get TUR 2, and every
        // other table gets GIZLIBELGE 0.
        if (!fisTablo.equals("FATURA")) h.put("GIZLIBELGE", 0);
        if (fisTablo.equals("FATURA")) h.put("TUR", 8);
        if (fisTablo.equals("TALEPFIS")) h.put("TUR", 2);
        long id = db.getWritableDatabase().insertOrThrow(fisTablo, null, h);
        for (double m : miktarlar) {
            ContentValues d = new ContentValues();
            d.put("FISREF", id);
            d.put("URUNKODU", URUN);
            d.put("MIKTAR", m);
            d.put("BRM", "ADET");
            d.put("BRMSIRA", 1);
            d.put("CARPAN", 1.0);
            d.put("BRMFIYAT", 12.5);
            d.put("BRUT", m * 12.5);
            d.put("ISKTUT", 0.0);
            d.put("NET", m * 12.5);
            d.put("KDV", m * 12.5 * 0.10);
            d.put("TOPLAM", m * 12.5 * 1.10);
            for (int i = 1; i <= 6; i++) d.put("ISK" + i, 0.0);
            // VADE starts as "0". The offer-editing test checks that the line dialog writes its
            // own term over this value.
            d.put("VADE", "0");
            d.put("KAMPANYAID", 0);
            d.put("YUKLENENMIKTAR", 0.0);
            d.put("ACIKLAMA", "");
            db.getWritableDatabase().insertOrThrow(detayTablo, null, d);
        }
        return (int) id;
    }

    static String oku(Veritabani db, String sql) {
        // The tests treat an empty result as "no such row", for example after a delete.
        return db.SqlOkuStr(sql);
    }

    /** Picks a date in the date dialog a list button opens. */
    static void tarihSec(Activity a, int buttonId, Date tarih) {
        // The button opens a DatePickerDialog, which is taken as the latest dialog. Calendar.MONTH
        // is zero-based, just as updateDate expects. After the positive click the main looper is
        // idled so the list refresh runs before any rows are read.
        a.findViewById(buttonId).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.setTime(tarih);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The texts of one view id over the list's rows. */
    static List<String> satirlar(ListView list, int textId) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView inflates a fresh row for every position, so texts can be
            // read without any layout or scrolling.
            View row = list.getAdapter().getView(i, null, list);
            l.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return l;
    }

    /** Taps the row whose number text contains the document number. */
    static void sec(ListView list, int noTextId, String fisno) {
        List<String> nolar = satirlar(list, noTextId);
        for (int i = 0; i < nolar.size(); i++) {
            // The first row whose text contains the number is tapped. The null view and the
            // position doubling as id are enough for the list's item click listener.
            if (nolar.get(i).contains(fisno)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(fisno + " not listed: " + nolar);
    }

    /** Sends one document through BilgiGonderActivity with the extra its list screen gives, until AKTARIM is 1. */
    static void gonder(Veritabani db, String extra, String fisTablo, int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BilgiGonderActivity.class);
        // The id goes in as a string extra. setup() runs the screen's lifecycle, which starts the
        // send, and the helper then polls the database until AKTARIM reads "1", for up to 30 s.
        i.putExtra(extra, String.valueOf(id));
        BilgiGonderActivity g = Robolectric.buildActivity(BilgiGonderActivity.class, i).setup().get();
        AppTestSupport.bekle(() -> "1".equals(db.SqlOkuStr("SELECT AKTARIM FROM " + fisTablo + " WHERE ID=" + id)));
        // The screens BilgiGonderActivity started are drained, so a later getNextStartedActivity
        // in the calling test sees only starts made after the send.
        baslatilanlariUnut(g);
    }

    /** Confirms the dialog the screen just opened (its positive button), as the user does. */
    static void onayla() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Forgets the screens started so far (BilgiGonderActivity opens its list screen when done). */
    static void baslatilanlariUnut(Activity a) {
        // Pops started intents one by one until none are left; the loop body is intentionally
        // empty.
        while (shadowOf(a).getNextStartedActivity() != null) { }
    }

    static String pdfMetni(byte[] pdf) throws Exception {
        // The PDF is loaded from the byte array and its text extracted; try-with-resources closes
        // the document.
        try (PDDocument d = Loader.loadPDF(pdf)) {
            return new PDFTextStripper().getText(d);
        }
    }

    /** Runs EbelgeGoruntuleme as a list screen started it; returns the PDF text once PdfViewerActivity is started. */
    static String ebelgeGoster(Intent intent) throws Exception {
        // PdfVeri is cleared first, so a PDF left over from an earlier step cannot pass as this
        // one.
        MainActivity.PdfVeri = null;
        EbelgeGoruntuleme e = Robolectric.buildActivity(EbelgeGoruntuleme.class, intent).setup().get();
        // The screen either finishes after opening the viewer, or shows a status starting with
        // "Belge Bulunamadı". The helper returns null for the second case and the PDF text for the
        // first.
        AppTestSupport.bekle(() -> e.isFinishing() || ((TextView) e.findViewById(R.id.textViewEbelgeGoruntulemeDurum)).getText().toString().startsWith("Belge Bulunamadı"));
        if (!e.isFinishing()) return null;
        Intent sonraki = shadowOf(e).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), sonraki.getComponent().getClassName());
        // BelgeNo from the list screen must be handed on to the viewer as GelenVeriAdi.
        assertEquals(intent.getStringExtra("BelgeNo"), sonraki.getStringExtra("GelenVeriAdi"));
        return pdfMetni(MainActivity.PdfVeri);
    }

    // ------------------------------------------------------------------ orders

    @Test
    public void siparisListesiTarihAraligiVeAktarimDurumu() {
        // Three orders: today's with AKTARIM 0 and 1, and one from 10 days ago with AKTARIM 2. The
        // default list shows only today's two, each labelled "Aktarılacak" or "Yapıldı".
        belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-BUGUN", new Date(), 0, 4);
        belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-GITTI", new Date(), 1, 2);
        belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-ESKI", gunOnce(10), 2, 1);
        SiparislerActivity a = Robolectric.buildActivity(SiparislerActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listviewSiparisler);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, satirlar(list, R.id.textViewSiparisViewAktarimDurumu).stream()
                .filter(s -> s.contains("Aktarılacak") || s.contains("Yapıldı")).count());

        // Once the date is moved back 10 days, the held order joins the list as a third row
        // showing "Bekletiliyor".
        tarihSec(a, R.id.buttonSiparislerTarih, gunOnce(10));
        List<String> durumlar = satirlar(list, R.id.textViewSiparisViewAktarimDurumu);
        assertEquals(3, durumlar.size());
        assertTrue(durumlar.toString(), durumlar.stream().anyMatch(s -> s.contains("Bekletiliyor")));
        assertTrue(satirlar(list, R.id.textViewSiparisViewGenelTutar).get(0).startsWith("Toplam Tutar : "));
    }

    @Test
    public void siparisBekletAktarilmadiYapVeSil() {
        int id = belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-DURUM", new Date(), 0, 3);
        SiparislerActivity a = Robolectric.buildActivity(SiparislerActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listviewSiparisler);
        sec(list, R.id.textViewSiparisViewNo, "S-DURUM");
        String durum = "SELECT AKTARIM FROM SIPARISFIS WHERE ID=" + id;

        // Beklet toggles an unsent order between AKTARIM 0 and 2. On a sent order (1) it changes
        // nothing, while AktarilmadiYap sets that order back to 0.
        a.findViewById(R.id.buttonSiparislerBeklet).performClick();
        assertEquals("2", oku(db, durum));
        a.findViewById(R.id.buttonSiparislerBeklet).performClick();
        assertEquals("0", oku(db, durum));

        db.SorguCalistir("UPDATE SIPARISFIS SET AKTARIM=1 WHERE ID=" + id);
        a.findViewById(R.id.buttonSiparislerBeklet).performClick();
        assertEquals("a sent order is not put on hold", "1", oku(db, durum));
        a.findViewById(R.id.buttonSiparislerAktarilmadiYap).performClick();
        assertEquals("0", oku(db, durum));

        // After confirmation, Sil removes the header, all of its detail rows and the list row. The
        // selection made above is still in effect.
        a.findViewById(R.id.buttonSiparislerSil).performClick();
        onayla();
        assertEquals("", oku(db, "SELECT ID FROM SIPARISFIS WHERE ID=" + id));
        assertEquals("0", oku(db, "SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=" + id));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void siparisDuzenleSepeteAlirAktarilaniReddeder() {
        int gitti = belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-GITTI", new Date(), 1, 2);
        int acik = belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-ACIK", new Date(), 0, 2, 5);
        SiparislerActivity a = Robolectric.buildActivity(SiparislerActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listviewSiparisler);

        // Editing a sent order is refused with a toast: its header stays and no screen is started.
        sec(list, R.id.textViewSiparisViewNo, "S-GITTI");
        a.findViewById(R.id.buttonSiparisDuzenle).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Düzenlenemez"));
        assertEquals(String.valueOf(gitti), oku(db, "SELECT ID FROM SIPARISFIS WHERE ID=" + gitti));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Editing an open order deletes its header and moves both of its lines to FISREF 0, the
        // basket. The entry screen is then opened with the customer code.
        sec(list, R.id.textViewSiparisViewNo, "S-ACIK");
        a.findViewById(R.id.buttonSiparisDuzenle).performClick();
        Intent sonraki = shadowOf(a).getNextStartedActivity();
        assertEquals(YeniSiparisActivityYeniv3.class.getName(), sonraki.getComponent().getClassName());
        assertEquals(CARI, sonraki.getStringExtra("CariKod"));
        assertEquals("", oku(db, "SELECT ID FROM SIPARISFIS WHERE ID=" + acik));
        assertEquals("2", oku(db, "SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0"));
    }

    @Test
    public void siparisGonderVeMerkezBelgesiniGoster() throws Exception {
        int id = belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-GONDER", new Date(), 0, 6);
        SiparislerActivity a = Robolectric.buildActivity(SiparislerActivity.class).setup().get();
        sec(a.findViewById(R.id.listviewSiparisler), R.id.textViewSiparisViewNo, "S-GONDER");
        // The list screen does not send by itself; it starts BilgiGonderActivity with the order id
        // as a string extra.
        a.findViewById(R.id.buttonSiparislerMerkezeAktar).performClick();
        Intent gonder = shadowOf(a).getNextStartedActivity();
        assertEquals(BilgiGonderActivity.class.getName(), gonder.getComponent().getClassName());
        assertEquals(String.valueOf(id), gonder.getStringExtra("GelenSiparisId"));

        gonder(db, "GelenSiparisId", "SIPARISFIS", id);
        a.findViewById(R.id.buttonSiparisGosterMerkez).performClick();
        Intent goster = shadowOf(a).getNextStartedActivity();
        assertEquals(EbelgeGoruntuleme.class.getName(), goster.getComponent().getClassName());
        // Tur 3 marks an order, and the offer test below expects 5.
        assertEquals(3, goster.getIntExtra("Tur", 0));
        String pdf = ebelgeGoster(goster);
        assertTrue(pdf, pdf.contains("SIPARIS FORMU") && pdf.contains("S-GONDER") && pdf.contains("150.01.001"));
    }

    // ------------------------------------------------------------------ vehicle loading and pictures

    @Test
    public void aracYuklemeKalemTumuIptalVeKapat() {
        // An order with lines of 5 and 3, so 8 in total. Unlike the other screens, this one
        // receives GelenSiparisId as an int.
        int id = belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-YUKLE", new Date(), 0, 5, 3);
        Intent i = new Intent(context, AracYuklemeActiviy.class);
        i.putExtra("CariId", 1);
        i.putExtra("CariAdi", "Yıldız Market");
        i.putExtra("FisNo", "S-YUKLE");
        i.putExtra("GelenSiparisId", id);
        AracYuklemeActiviy a = Robolectric.buildActivity(AracYuklemeActiviy.class, i).setup().visible().get();
        String yuklenen = "SELECT YUKLENENMIKTAR FROM SIPARISDETAY WHERE FISREF=" + id + " ORDER BY ID";

        RecyclerView rv = a.findViewById(R.id.recycler_viewSiparisYukleme);
        // The RecyclerView is measured and laid out by hand so that
        // findViewHolderForAdapterPosition has a view holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click shows a dialog fragment; pending transactions are executed so that the
        // dialog exists before it is read.
        a.getSupportFragmentManager().executePendingTransactions();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTextAracaYuklemeMiktar)).setText("4");
        d.findViewById(R.id.buttonAracaYuklemeTamam).performClick();
        assertEquals(4.0, db.SqlOkuDouble("SELECT YUKLENENMIKTAR FROM SIPARISDETAY WHERE FISREF=" + id + " AND MIKTAR=5"), 0.001);
        // Loading 4 of the line of 5 leaves 8 − 4 = 4 to load. A dot is swapped for a comma so the
        // check does not depend on the locale's decimal separator.
        assertEquals("4,00", ((TextView) a.findViewById(R.id.textViewSiparisYuklemeKalanMiktar)).getText().toString().replace('.', ','));

        // Loading everything sets each line to its full quantity (5 + 3 = 8), and the cancel
        // button sets both lines back to 0.
        a.findViewById(R.id.buttonSiparisYuklemeTumunuYukle).performClick();
        assertEquals(8.0, db.SqlOkuDouble("SELECT SUM(YUKLENENMIKTAR) FROM SIPARISDETAY WHERE FISREF=" + id), 0.001);
        a.findViewById(R.id.buttonSiparisYuklemeYuklemeIptali).performClick();
        assertEquals(0.0, db.SqlOkuDouble("SELECT SUM(YUKLENENMIKTAR) FROM SIPARISDETAY WHERE FISREF=" + id), 0.001);

        // Closing, after confirmation, marks the header's ACIKLAMA2 as "Depo Yüklendi." and
        // returns to the order list.
        a.findViewById(R.id.buttonYeniSiparisYuklemeKapat).performClick();
        onayla();
        assertEquals("Depo Yüklendi.", oku(db, "SELECT ACIKLAMA2 FROM SIPARISFIS WHERE ID=" + id));
        assertEquals(SiparislerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void siparisResmiSiparisDosyasinaKaydedilir() {
        // Both permissions are granted so the gallery tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent i = new Intent(context, SiparisResimEklemeActivity.class);
        i.putExtra("GelenSiparisId", "57");
        SiparisResimEklemeActivity a = Robolectric.buildActivity(SiparisResimEklemeActivity.class, i).setup().get();
        a.findViewById(R.id.imageViewGaleriResmi).performClick();
        Intent secim = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, secim.getAction());

        // An 8×8 PNG is served at a content Uri and returned as the picker's result. The screen
        // saves it to the file named after the order id.
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/57");
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(secim, Activity.RESULT_OK, new Intent().setData(uri));

        File dosya = SiparisResimEklemeActivity.SiparisResimDosyasi("57");
        assertTrue(dosya.getPath(), dosya.exists() && dosya.length() > 0);
        assertTrue(dosya.getPath().endsWith("saved_images/Image-57.jpg"));

        // Order id "0" counts as no order, and the screen finishes at once.
        Intent bos = new Intent(context, SiparisResimEklemeActivity.class);
        bos.putExtra("GelenSiparisId", "0");
        assertTrue("no order selected", Robolectric.buildActivity(SiparisResimEklemeActivity.class, bos).setup().get().isFinishing());
    }

    // ------------------------------------------------------------------ invoices

    @Test
    public void faturaListesiEFaturaGonderVePdf() throws Exception {
        // One invoice from today and one from 40 days ago; only today's is in the default range.
        int id = belgeEkle(db, "FATURA", "FATURADETAY", "F-EFAT", new Date(), 0, 10);
        belgeEkle(db, "FATURA", "FATURADETAY", "F-ESKI", gunOnce(40), 0, 1);
        FaturalarActivity a = Robolectric.buildActivity(FaturalarActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listviewFaturalar);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(satirlar(list, R.id.textViewSiparisViewAktarimDurumu).get(0).contains("Aktarılmadı"));
        sec(list, R.id.textViewSiparisViewNo, "F-EFAT");

        // Showing an invoice that has not been sent gives a toast and starts nothing.
        a.findViewById(R.id.buttonEFaturaGoster).performClick();
        assertTrue("not sent yet", ShadowToast.getTextOfLatestToast().contains("Fatura Aktarılmamış"));
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.buttonEFaturaGonder).performClick();
        Intent gonder = shadowOf(a).getNextStartedActivity();
        assertEquals(BilgiGonderActivity.class.getName(), gonder.getComponent().getClassName());
        assertEquals(String.valueOf(id), gonder.getStringExtra("GelenEBelgeId"));
        gonder(db, "GelenEBelgeId", "FATURA", id);
        String belgeNo = oku(db, "SELECT FISNO FROM FATURA WHERE ID=" + id);
        // Sending replaces the local FISNO with a number starting "MOB", so the number is read
        // back from the database.
        assertTrue(belgeNo, belgeNo.startsWith("MOB"));

        MainActivity.PdfVeri = null;
        // For invoices, the list screen itself opens PdfViewerActivity with the PDF in
        // MainActivity.PdfVeri, without going through EbelgeGoruntuleme. The "Brüt : 125,00" check
        // matches 10 × 12.5.
        a.findViewById(R.id.buttonEFaturaGoster).performClick();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(belgeNo, pdf.getStringExtra("GelenVeriAdi"));
        String metin = pdfMetni(MainActivity.PdfVeri);
        assertTrue(metin, metin.contains("e-FATURA") && metin.contains(belgeNo) && metin.contains("Brüt : 125,00"));
    }

    // ------------------------------------------------------------------ offers and requests

    @Test
    public void teklifDuzenleTeklifKipindeSepeteAlir() {
        int id = belgeEkle(db, "TEKLIFFIS", "TEKLIFDETAY", "T-DUZ", new Date(), 0, 7);
        TekliflerActivity a = Robolectric.buildActivity(TekliflerActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listviewTeklifler);
        assertTrue(satirlar(list, R.id.textViewSiparisViewAktarimDurumu).get(0).contains("Aktarılacak"));
        sec(list, R.id.textViewSiparisViewNo, "T-DUZ");
        a.findViewById(R.id.buttonTeklifDuzenle).performClick();

        // Editing an offer deletes its header and opens the editor with GelenTeklif set. The
        // editor is built from that very intent.
        Intent sonraki = shadowOf(a).getNextStartedActivity();
        assertTrue(sonraki.getBooleanExtra("GelenTeklif", false));
        assertEquals("", oku(db, "SELECT ID FROM TEKLIFFIS WHERE ID=" + id));
        YeniSiparisActivityYeni editor = Robolectric.buildActivity(YeniSiparisActivityYeni.class, sonraki).setup().get();
        assertTrue(editor.GelenTeklif);
        RecyclerView sepet = editor.findViewById(R.id.recycler_viewsiparisGirilenKalemler);
        assertEquals("the offer's line is in the basket", 1, sepet.getAdapter().getItemCount());

        // the line dialog hands on the term and the line note, each to its own column
        RecyclerView.ViewHolder satir = sepet.getAdapter().createViewHolder(sepet, sepet.getAdapter().getItemViewType(0));
        sepet.getAdapter().bindViewHolder(satir, 0);
        satir.itemView.performClick();
        ShadowLooper.idleMainLooper();
        DialogYeniSiparisKalemi d = (DialogYeniSiparisKalemi) editor.getSupportFragmentManager().findFragmentByTag("Malzeme Kalem Düzenle");
        ((EditText) d.getDialog().findViewById(R.id.editTextYeniSiparisKalemAciklamaEkleLayout)).setText("soğuk zincir");
        d.getDialog().findViewById(R.id.buttonyenisiparisekleTamam).performClick();
        ShadowLooper.idleMainLooper();
        // The note and the term land in separate columns of the basket line (FISREF 0). VADE reads
        // 30 although belgeEkle wrote "0", so the dialog writes its own term.
        assertEquals("soğuk zincir|30", oku(db, "SELECT ACIKLAMA || '|' || VADE FROM TEKLIFDETAY WHERE FISREF=0"));
    }

    @Test
    public void talepDuzenleTalepKipindeVeGonderilmisiReddeder() {
        int gitti = belgeEkle(db, "TALEPFIS", "TALEPDETAY", "R-GITTI", new Date(), 1, 1);
        int acik = belgeEkle(db, "TALEPFIS", "TALEPDETAY", "R-ACIK", new Date(), 0, 2, 3);
        IadeTalepleriActivity a = Robolectric.buildActivity(IadeTalepleriActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listviewIadeTalepleri);

        // Same rules as for orders: a sent request is refused and kept, and an open one moves its
        // two lines into the editor with GelenTalep set.
        sec(list, R.id.textViewTalepViewNo, "R-GITTI");
        a.findViewById(R.id.buttonIadeTalepleriDuzenle).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Düzenlenemez"));
        assertEquals(String.valueOf(gitti), oku(db, "SELECT ID FROM TALEPFIS WHERE ID=" + gitti));

        sec(list, R.id.textViewTalepViewNo, "R-ACIK");
        a.findViewById(R.id.buttonIadeTalepleriDuzenle).performClick();
        Intent sonraki = shadowOf(a).getNextStartedActivity();
        assertTrue(sonraki.getBooleanExtra("GelenTalep", false));
        assertEquals("", oku(db, "SELECT ID FROM TALEPFIS WHERE ID=" + acik));
        YeniSiparisActivityYeni editor = Robolectric.buildActivity(YeniSiparisActivityYeni.class, sonraki).setup().get();
        assertTrue(editor.GelenTalep);
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.recycler_viewsiparisGirilenKalemler)).getAdapter().getItemCount());
    }

    @Test
    public void talepOnayDurumuMerkezdenSorgulanir() {
        int id = belgeEkle(db, "TALEPFIS", "TALEPDETAY", "R-SORGU", new Date(), 0, 2);
        IadeTalepleriActivity a = Robolectric.buildActivity(IadeTalepleriActivity.class).setup().get();
        sec(a.findViewById(R.id.listviewIadeTalepleri), R.id.textViewTalepViewNo, "R-SORGU");
        // A request that has not been sent cannot be queried and only shows a toast.
        a.findViewById(R.id.buttonIadeTalepleriSorgulaMerkez).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Sorgulanamaz"));

        gonder(db, "GelenTalepId", "TALEPFIS", id);
        // Sending stores the head office id in MERKEZID and sets the status to "Merkezden Onay
        // Bekliyor".
        String merkezId = oku(db, "SELECT MERKEZID FROM TALEPFIS WHERE ID=" + id);
        assertEquals("Merkezden Onay Bekliyor", oku(db, "SELECT ONAYDURUMU FROM TALEPFIS WHERE ID=" + id));
        // the head office decides on the request
        for (Map<String, Object> t : AppTestSupport.sunucu().store().where("TALEPLER", "Id", merkezId)) t.put("OnayDurumu", "Onaylandı");

        // The query copies the head office's new status into ONAYDURUMU, and a freshly opened list
        // shows it in the status text.
        a.findViewById(R.id.buttonIadeTalepleriSorgulaMerkez).performClick();
        assertEquals("Onaylandı", oku(db, "SELECT ONAYDURUMU FROM TALEPFIS WHERE ID=" + id));
        IadeTalepleriActivity yeni = Robolectric.buildActivity(IadeTalepleriActivity.class).setup().get();
        assertTrue(satirlar(yeni.findViewById(R.id.listviewIadeTalepleri), R.id.textViewTalepViewDurumu).get(0).contains("Onaylandı"));
    }

    @Test
    public void teklifGonderilinceMerkezBelgesiGosterilirBilinmeyenBelgeBulunamaz() throws Exception {
        int id = belgeEkle(db, "TEKLIFFIS", "TEKLIFDETAY", "T-GOSTER", new Date(), 0, 3);
        // The offer is sent first and then found in the list by the number read back after
        // sending.
        gonder(db, "GelenTeklifId", "TEKLIFFIS", id);
        String belgeNo = oku(db, "SELECT FISNO FROM TEKLIFFIS WHERE ID=" + id);
        TekliflerActivity a = Robolectric.buildActivity(TekliflerActivity.class).setup().get();
        sec(a.findViewById(R.id.listviewTeklifler), R.id.textViewSiparisViewNo, belgeNo);
        a.findViewById(R.id.buttonTeklifGosterMerkez).performClick();
        Intent goster = shadowOf(a).getNextStartedActivity();
        assertEquals(5, goster.getIntExtra("Tur", 0));
        String pdf = ebelgeGoster(goster);
        // If the document is not found, the message lists the server's TEKLIFLER rows to show what
        // it does hold.
        assertNotNull("offer " + belgeNo + " at the centre: " + AppTestSupport.sunucu().store().rows("TEKLIFLER"), pdf);
        assertTrue(pdf, pdf.contains("TEKLIF FORMU") && pdf.contains(belgeNo));

        // An unknown number gives the "Belge Bulunamadı" status, so the helper returns null.
        Intent yok = new Intent(context, EbelgeGoruntuleme.class);
        yok.putExtra("BelgeNo", "OLMAYAN-1");
        yok.putExtra("Tur", 3);
        assertNull(ebelgeGoster(yok));
    }

    @Test
    public void siparisSecilmedenSilSepettekiKalemlereDokunmaz() {
        belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-SEPET", new Date(), 0, 2, 5);
        SiparislerActivity a = Robolectric.buildActivity(SiparislerActivity.class).setup().get();
        sec(a.findViewById(R.id.listviewSiparisler), R.id.textViewSiparisViewNo, "S-SEPET");
        // Editing moves the two lines into the basket under FISREF 0 before the second screen is
        // opened.
        a.findViewById(R.id.buttonSiparisDuzenle).performClick(); // the lines now wait in the basket (FISREF=0)
        // A fresh list screen has no selection. Delete with confirmation must then leave the
        // basket's two FISREF 0 lines in place.
        SiparislerActivity b = Robolectric.buildActivity(SiparislerActivity.class).setup().get();
        b.findViewById(R.id.buttonSiparislerSil).performClick();
        onayla();
        assertEquals("2", oku(db, "SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0"));
    }

    @Test
    public void teklifSecilmedenDuzenleCokmez() {
        int id = belgeEkle(db, "TEKLIFFIS", "TEKLIFDETAY", "T-SECILMEDI", new Date(), 0, 1);
        TekliflerActivity a = Robolectric.buildActivity(TekliflerActivity.class).setup().get();
        // Starts from earlier steps are drained first, so the null check below refers to this
        // click alone.
        baslatilanlariUnut(a);
        a.findViewById(R.id.buttonTeklifDuzenle).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(String.valueOf(id), oku(db, "SELECT ID FROM TEKLIFFIS WHERE ID=" + id));
    }

    @Test
    public void yarinTarihliSiparisBugunListelenmez() throws Exception {
        // Formatting and re-parsing drops the time of day, giving tomorrow at 00:00:00. The
        // default range ending today must not include it.
        Date yarin = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(gunOnce(-1)));
        belgeEkle(db, "SIPARISFIS", "SIPARISDETAY", "S-YARIN", yarin, 0, 1); // as YeniSiparisActivityYeni stamps it: 00:00:00
        SiparislerActivity a = Robolectric.buildActivity(SiparislerActivity.class).setup().get();
        assertEquals(0, ((ListView) a.findViewById(R.id.listviewSiparisler)).getAdapter().getCount());
    }
}
