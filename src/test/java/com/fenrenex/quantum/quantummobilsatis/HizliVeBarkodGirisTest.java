/*
 * Drives the quick-entry table, the barcode entry screen, the save screen YeniSiparisActivityYeni
 * and the old order screen under Robolectric, then checks each outcome by querying the app's
 * SQLite database directly. Each test builds its activity from the extras cariIntent supplies,
 * acts through views (text changes, clicks, Enter key events, a simulated scan result) and reads
 * tables back through oku and say. Lines waiting in the cart carry FISREF=0 until a save creates a
 * header and attaches them to its ID. The MainActivity preferences are static fields that tests
 * change, so setUp resets them before every test.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import de.codecrafters.tableview.TableView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick (table) entry, barcode entry, the save step YeniSiparisActivityYeni and the old order screen,
 * on master data downloaded from the stand-in through the app's own code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HizliVeBarkodGirisTest {
    /**
     * Customer code passed as CariKod; saved headers are looked up by it together with the slip
     * number.
     */
    private static final String CARI = "120.01.001";
    private static final String GOFRET = "150.01.001";       // BARKOD1 8690000101016, KOLI barcode 8690000101245 (URUNBARKODLARI)
    private static final String MADEN_SUYU = "150.03.001";   // BARKOD1 8690000301010
    private static final String YAG = "150.02.001";          // special price 279.9 for CARI; unit 2 is a box

    private Context context;
    /**
     * Helper over the same application context the activities use, so the tests read back exactly
     * what the screens wrote.
     */
    private Veritabani db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs before the helper and any activity are created; the tests then rely on products
        // such as GOFRET, their barcodes, units and stock being present in URUNLER.
        AppTestSupport.bilgiAl(context);
        db = new Veritabani(context);
        // All three preferences go back to their defaults: negative stock allowed, tablet layout
        // for quick entry, and the new order screen instead of the old one.
        MainActivity.TercihNegatifStokEngelle = false;
        MainActivity.TercihHizliGirisTelefonModunda = false;
        MainActivity.TercihEskiSiparisEkraniniKullan = false;
    }

    /** The extras the visit hub gives the entry screens for customer 120.01.001. */
    private Intent cariIntent(Class<?> ekran, boolean fatura) {
        Intent intent = new Intent(context, ekran);
        intent.putExtra("CariId", 1);
        intent.putExtra("CariAdi", "Yıldız Market Ltd. Şti.");
        intent.putExtra("CariKod", CARI);
        intent.putExtra("GunuGec", 0d);
        // A large open risk so that ordinary test totals never trip the risk check; the risk test
        // overrides it with 1.
        intent.putExtra("RiskAcik", 100000d);
        intent.putExtra("IslemTarigec", 0d);
        // Chooses invoice or order mode; the tests show invoice mode writing FATURADETAY and
        // FATURA instead of SIPARISDETAY and SIPARISFIS.
        intent.putExtra("GelenFatura", fatura);
        intent.putExtra("GelenTalep", false);
        return intent;
    }

    /**
     * Returns the first column of the first row as a string, or null when the query yields no
     * rows; the cursor is closed in finally even if reading it throws.
     */
    private String oku(String sql, String... args) {
        Cursor c = db.getReadableDatabase().rawQuery(sql, args);
        try {
            // An empty result gives null, which the assertNull checks depend on.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Meant for COUNT(*) queries, which always return exactly one row; a query with no rows would
     * hand null to parseInt and throw NumberFormatException.
     */
    private int say(String sql, String... args) {
        return Integer.parseInt(oku(sql, args));
    }

    // ---------------------------------------------------------------- quick entry (YeniSiparisActivityYeniV2)

    /** The row of the quick-entry table that shows the given product name (built as the table's list builds it). */
    private ViewGroup tabloSatiri(Activity a, String urunAdi) {
        TableView<?> tablo = a.findViewById(R.id.tableView);
        ListView liste = null;
        // Scans the table's children for its ListView; if several match, the last one wins, and if
        // none does the loop below dereferences null.
        for (int i = 0; i < tablo.getChildCount(); i++) {
            if (tablo.getChildAt(i) instanceof ListView) liste = (ListView) tablo.getChildAt(i);
        }
        for (int i = 0; i < liste.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so a row is found
            // even when it is off screen; the EditTexts it holds still write to the database when
            // their text changes, as the tests show.
            ViewGroup satir = (ViewGroup) liste.getAdapter().getView(i, null, liste);
            // Column 1 of a row holds the product name, which is how the wanted row is recognised.
            if (satir.getChildAt(1) instanceof TextView && urunAdi.equals(((TextView) satir.getChildAt(1)).getText().toString())) {
                return satir;
            }
        }
        throw new AssertionError("no table row for " + urunAdi);
    }

    /** Picks a category in a category spinner, as the user does before the products are listed. */
    private void kategoriSec(Activity a, int spinnerId, String kategori) {
        android.widget.Spinner spinner = a.findViewById(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Every matching entry is selected in turn, so the last match wins; a missing category
            // leaves the spinner unchanged and the table keeps its earlier contents.
            if (kategori.equals(spinner.getAdapter().getItem(i))) spinner.setSelection(i);
        }
        // Lets the selection listener run and the product list load before the caller searches the
        // table.
        ShadowLooper.idleMainLooper();
    }

    private String urunAdi(String kod) {
        // Table rows are matched by displayed name, so product codes are first turned into names
        // here.
        return oku("SELECT ADI FROM URUNLER WHERE KODU=?", kod);
    }

    @Test
    public void hizliGirisMiktariSiparisSatirinaYazarVeKaydetYeniEkrandaBelgeyiKaydeder() {
        // setup() carries the activity through create, start and resume, so its listeners and
        // table are in place.
        Activity v2 = Robolectric.buildActivity(YeniSiparisActivityYeniV2.class, cariIntent(YeniSiparisActivityYeniV2.class, false)).setup().get();
        kategoriSec(v2, R.id.spinnerYeniSiparisKategoriyeniv2, "GIDA");

        // column 5 is the unit-1 quantity cell
        ((EditText) tabloSatiri(v2, urunAdi(GOFRET)).getChildAt(5)).setText("3");

        // The typed quantity is written straight to a pending cart line, without any separate add
        // step.
        assertEquals(1, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET));
        assertEquals(3.0, Double.parseDouble(oku("SELECT MIKTAR FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET)), 0.0001);

        // Saving the quick-entry lines hands over to YeniSiparisActivityYeni with the
        // BetaHizliGiristenGelen flag and finishes the quick-entry screen.
        v2.findViewById(R.id.buttonYeniSiparisV2KaydetKalemler).performClick();
        Intent devam = shadowOf(v2).getNextStartedActivity();
        assertEquals(YeniSiparisActivityYeni.class.getName(), devam.getComponent().getClassName());
        assertTrue(devam.getBooleanExtra("BetaHizliGiristenGelen", false));
        assertTrue(v2.isFinishing());

        // The captured intent is turned into a real activity, so the save screen receives exactly
        // the extras the first screen passed.
        Activity yeni = Robolectric.buildActivity(YeniSiparisActivityYeni.class, devam).setup().get();
        ShadowLooper.idleMainLooper();
        // The slip number is read from the screen because the saved header can only be found by
        // it.
        String fisNo = ((TextView) yeni.findViewById(R.id.textEditSiparisYeniFisNoyeni)).getText().toString();
        yeni.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();

        String fisId = oku("SELECT ID FROM SIPARISFIS WHERE FISNO=? AND CARIKOD=?", fisNo, CARI);
        assertNotNull("order header saved", fisId);
        // The pending line now carries the new header's ID, and the next check confirms that
        // nothing is left with FISREF=0.
        assertEquals(GOFRET, oku("SELECT URUNKODU FROM SIPARISDETAY WHERE FISREF=?", fisId));
        assertEquals(0, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sipariş Kayıt Edildi"));
    }

    @Test
    public void hizliGirisSatiriYenidenYazarSifirSilerVeStokTercihiAsaniEngeller() {
        Activity v2 = Robolectric.buildActivity(YeniSiparisActivityYeniV2.class, cariIntent(YeniSiparisActivityYeniV2.class, false)).setup().get();
        kategoriSec(v2, R.id.spinnerYeniSiparisKategoriyeniv2, "GIDA");
        EditText miktar = (EditText) tabloSatiri(v2, urunAdi(GOFRET)).getChildAt(5);

        // Typing 2 and then 5 must update the same line: one row holding 5, not two rows.
        miktar.setText("2");
        miktar.setText("5");
        assertEquals(1, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET));
        assertEquals(5.0, Double.parseDouble(oku("SELECT MIKTAR FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET)), 0.0001);

        // A quantity of 0 removes the pending line rather than storing a zero.
        miktar.setText("0");
        assertEquals(0, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET));

        // The preference is switched while the screen is open, so the stock check reads it each
        // time a quantity is entered.
        MainActivity.TercihNegatifStokEngelle = true;
        double stok = Double.parseDouble(oku("SELECT STOK FROM URUNLER WHERE KODU=?", GOFRET));
        // Stock plus one, truncated: with STOK 40 the cell gets 41, and with a fractional 12.5 it
        // gets 13; either way it exceeds the stock.
        miktar.setText(String.valueOf((long) stok + 1));
        // Still zero rows, because the 0 above already deleted the line and the refused quantity
        // writes nothing.
        assertEquals(0, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Yetersiz Stok"));
    }

    @Test
    public void hizliGirisKoliMiktariStokTercihindeCarpanlaDenetlenir() {
        MainActivity.TercihNegatifStokEngelle = true;
        Activity v2 = Robolectric.buildActivity(YeniSiparisActivityYeniV2.class, cariIntent(YeniSiparisActivityYeniV2.class, false)).setup().get();
        kategoriSec(v2, R.id.spinnerYeniSiparisKategoriyeniv2, "GIDA");
        double stok = Double.parseDouble(oku("SELECT STOK FROM URUNLER WHERE KODU=?", GOFRET));
        // CARPAN2 is the number of units in one unit-2 package; a value above 1 is needed for the
        // check to differ from the unit-1 case.
        double carpan = Double.parseDouble(oku("SELECT CARPAN2 FROM URUNLER WHERE KODU=?", GOFRET));
        assertTrue(carpan > 1);
        // column 7 is the unit-2 quantity cell: one box more than the stock holds
        ((EditText) tabloSatiri(v2, urunAdi(GOFRET)).getChildAt(7)).setText(String.valueOf((long) Math.floor(stok / carpan) + 1));
        assertEquals(0, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Yetersiz Stok"));
    }

    @Test
    public void hizliGirisStoguAsanMiktarOncekiSatiriKorur() {
        MainActivity.TercihNegatifStokEngelle = true;
        Activity v2 = Robolectric.buildActivity(YeniSiparisActivityYeniV2.class, cariIntent(YeniSiparisActivityYeniV2.class, false)).setup().get();
        kategoriSec(v2, R.id.spinnerYeniSiparisKategoriyeniv2, "GIDA");
        EditText miktar = (EditText) tabloSatiri(v2, urunAdi(GOFRET)).getChildAt(5);
        double stok = Double.parseDouble(oku("SELECT STOK FROM URUNLER WHERE KODU=?", GOFRET));

        miktar.setText("2");
        // A refused quantity must neither delete nor overwrite the line that already exists.
        miktar.setText(String.valueOf((long) stok + 1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Yetersiz Stok"));
        assertEquals(1, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET));
        // The earlier value of 2 survives the refusal.
        assertEquals(2.0, Double.parseDouble(oku("SELECT MIKTAR FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET)), 0.0001);
    }

    // ---------------------------------------------------------------- barcode entry (BarkodGirisActivity)

    private Activity barkodEkrani(boolean fatura) {
        Intent intent = cariIntent(BarkodGirisActivity.class, fatura);
        // Barcode entry also reads GelenTeklif, which the shared customer extras do not set.
        intent.putExtra("GelenTeklif", false);
        Activity a = Robolectric.buildActivity(BarkodGirisActivity.class, intent).setup().get();
        // Lets work the screen posts during startup finish before the test starts scanning.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Types a code into the barcode field and presses Enter, as a keyboard-wedge scanner does. */
    private void barkodYaz(Activity a, String kod) {
        EditText alan = a.findViewById(R.id.editTextBarkodKodGirisi);
        alan.setText(kod);
        // Both the down and the up event are sent, as a real key press delivers them.
        alan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        alan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The scan button starts zxing's capture screen; its result comes back through the ScanContract. */
    private void barkodTara(Activity a, String kod) {
        a.findViewById(R.id.buttonBarkodTara).performClick();
        // Robolectric records the intent of the started-for-result activity instead of launching
        // zxing's capture screen.
        Intent tarama = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureAct.class.getName(), tarama.getComponent().getClassName());
        // A result intent shaped like zxing's, carrying the code and an EAN_13 format.
        Intent sonuc = new Intent().putExtra(Intents.Scan.RESULT, kod).putExtra(Intents.Scan.RESULT_FORMAT, "EAN_13");
        // Delivers the result back to the screen as if capture had ended with OK; idling
        // afterwards runs the result callback.
        shadowOf(a).receiveResult(tarama, Activity.RESULT_OK, sonuc);
        ShadowLooper.idleMainLooper();
    }

    private List<Barkodlar> barkodSatirlari(Activity a) {
        TableView<?> tablo = a.findViewById(R.id.tableView);
        List<Barkodlar> satirlar = new ArrayList<>();
        // Reads the row objects from the table's data adapter, in adapter order, instead of
        // reading the drawn views.
        for (int i = 0; i < tablo.getDataAdapter().getCount(); i++) {
            satirlar.add((Barkodlar) tablo.getDataAdapter().getRowData(i));
        }
        return satirlar;
    }

    @Test
    public void taranipYazilanBarkodlarBirlestirilipSepeteAtilir() {
        Activity a = barkodEkrani(false);
        ((Switch) a.findViewById(R.id.switchBarkodBirlestir)).setChecked(true);

        barkodTara(a, "8690000101016");          // BARKOD1 of the wafer
        barkodYaz(a, "8690000101016");           // same code typed: merged into the row
        barkodYaz(a, "8690000301010");           // mineral water

        // Three scans of two distinct codes: the repeated wafer code merges into one row, so two
        // rows remain.
        List<Barkodlar> satirlar = barkodSatirlari(a);
        assertEquals(2, satirlar.size());
        assertEquals(GOFRET, satirlar.get(0).getKod());
        assertEquals(2.0, satirlar.get(0).getMiktar(), 0.0001);
        // The wafer row has quantity 2 and package count 2, one for each scan merged into it,
        // while the label counts all 3 scans.
        assertEquals(2, satirlar.get(0).getPaketSayisi());
        assertEquals("Barkod Sayısı: 3", ((TextView) a.findViewById(R.id.textViewBarkodToplamSayi)).getText().toString());

        // Sends the rows to the pending cart and closes the screen.
        a.findViewById(R.id.buttonBarkodKalemlerSepeteAt).performClick();
        assertEquals(2.0, Double.parseDouble(oku("SELECT MIKTAR FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET)), 0.0001);
        assertEquals(1, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", MADEN_SUYU));
        // The wafer, scanned first, is expected to be the first pending line.
        assertEquals(urunAdi(GOFRET), oku("SELECT ADI FROM URUNLER WHERE KODU=(SELECT URUNKODU FROM SIPARISDETAY WHERE FISREF=0 LIMIT 1)"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Barkodlar Eklendi"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void barkodAdaylariUrunBarkodlariVeSifirlarlaBulunurBirlestirmeKapaliykenAyriSatirOlur() {
        Activity a = barkodEkrani(true);
        ((Switch) a.findViewById(R.id.switchBarkodBirlestir)).setChecked(false);

        // Both codes must resolve to the wafer, the first through URUNBARKODLARI and the second
        // after its leading zeros are dropped.
        barkodYaz(a, "8690000101245");            // KOLI barcode, only in URUNBARKODLARI
        barkodYaz(a, "008690000101016");          // BARKOD1 with leading zeros (candidate without them)

        List<Barkodlar> satirlar = barkodSatirlari(a);
        assertEquals(2, satirlar.size());
        assertEquals(GOFRET, satirlar.get(0).getKod());
        assertEquals(GOFRET, satirlar.get(1).getKod());
        // A BARKOD1 match adds one unit.
        assertEquals(1.0, satirlar.get(1).getMiktar(), 0.0001);

        // invoice mode: the lines go to FATURADETAY
        a.findViewById(R.id.buttonBarkodKalemlerSepeteAt).performClick();
        // With merging off the two scans stay two lines, and invoice mode stores them in
        // FATURADETAY.
        assertEquals(2, say("SELECT COUNT(*) FROM FATURADETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET));
        assertEquals(0, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0"));
    }

    @Test
    public void teraziBarkoduMiktariKoddanAlirVeBirlestirmedeAgirliklariToplar() {
        // a scale (weighed) barcode head "2700150" for the sugar, as the head office sends it in URUNBARKODLARI
        android.content.ContentValues terazi = new android.content.ContentValues();
        terazi.put("KODU", "150.02.003");
        terazi.put("BARKODU", "2700150");
        terazi.put("BIRIMSIRA", 1);
        db.getWritableDatabase().insertOrThrow("URUNBARKODLARI", null, terazi);
        Activity a = barkodEkrani(false);
        ((Switch) a.findViewById(R.id.switchBarkodBirlestir)).setChecked(true);

        barkodYaz(a, "2700150012505");            // 01250 -> 1.25
        barkodYaz(a, "2700150002008");            // 00200 -> 0.2, merged into the same row

        List<Barkodlar> satirlar = barkodSatirlari(a);
        // Both weighed scans land in one row whose quantity sums the weights, 1.25 + 0.20 = 1.45,
        // rather than adding 1 per scan, while the package count still counts the 2 scans.
        assertEquals(1, satirlar.size());
        assertEquals("150.02.003", satirlar.get(0).getKod());
        assertEquals(1.45, satirlar.get(0).getMiktar(), 0.0001);
        assertEquals(2, satirlar.get(0).getPaketSayisi());
    }

    @Test
    public void bilinmeyenBarkodVeYetersizStokHataPenceresiGosterir() {
        Activity a = barkodEkrani(false);

        // A code that matches no product.
        barkodYaz(a, "1234567890123");
        Dialog hata = ShadowDialog.getLatestDialog();
        assertNotNull(hata);
        assertTrue(hata.isShowing());
        // The error dialog's title comes from a string resource and its message is fixed text;
        // nothing is added to the table.
        assertEquals(a.getString(R.string.error_title), ((TextView) hata.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("Barkod Bulunamadı!", ((TextView) hata.findViewById(R.id.textMessage)).getText().toString());
        assertTrue(barkodSatirlari(a).isEmpty());

        // OK closes the dialog and clears the field for the next scan
        hata.findViewById(R.id.buttonAction).performClick();
        assertFalse(hata.isShowing());
        // The field is empty again, ready for the next scan.
        assertEquals("", ((EditText) a.findViewById(R.id.editTextBarkodKodGirisi)).getText().toString());

        // the negative-stock preference refuses a product without stock (Çamaşır Suyu, stock 0)
        MainActivity.TercihNegatifStokEngelle = true;
        // This product is expected to be refused because its stock is 0, once the preference is
        // on.
        barkodYaz(a, "8690000402014");
        Dialog stok = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) stok.findViewById(R.id.textMessage)).getText().toString().startsWith("Yetersiz Stok!"));
        // A refused product must not appear in the table.
        assertTrue(barkodSatirlari(a).isEmpty());
    }

    // ---------------------------------------------------------------- YeniSiparisActivityYeni save

    @Test
    public void yeniEkranFaturaModundaBekleyenSatirlariFaturayaBaglar() {
        // a pending invoice line, as barcode entry leaves it
        Activity b = barkodEkrani(true);
        barkodYaz(b, "8690000301010");
        b.findViewById(R.id.buttonBarkodKalemlerSepeteAt).performClick();

        // The save screen is opened in invoice mode as well, so it writes a FATURA header.
        Intent intent = cariIntent(YeniSiparisActivityYeni.class, true);
        intent.putExtra("BetaHizliGiristenGelen", true);
        Activity yeni = Robolectric.buildActivity(YeniSiparisActivityYeni.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        String fisNo = ((TextView) yeni.findViewById(R.id.textEditSiparisYeniFisNoyeni)).getText().toString();
        yeni.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();

        String faturaId = oku("SELECT ID FROM FATURA WHERE FISNO=?", fisNo);
        assertNotNull(faturaId);
        assertEquals(MADEN_SUYU, oku("SELECT URUNKODU FROM FATURADETAY WHERE FISREF=?", faturaId));
        // Invoice mode must not also create an order header with the same slip number.
        assertNull(oku("SELECT ID FROM SIPARISFIS WHERE FISNO=?", fisNo));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fatura Kayıt Edildi"));
        // After saving an invoice the screen moves to the invoice list.
        assertEquals(FaturalarActivity.class.getName(), shadowOf(yeni).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void yeniEkranOzelFiyatliKoliSatirindaBrutCarpanliKalir() {
        Activity v2 = Robolectric.buildActivity(YeniSiparisActivityYeniV2.class, cariIntent(YeniSiparisActivityYeniV2.class, false)).setup().get();
        kategoriSec(v2, R.id.spinnerYeniSiparisKategoriyeniv2, "GIDA");
        // column 7 is the unit-2 quantity cell
        ((EditText) tabloSatiri(v2, urunAdi(YAG)).getChildAt(7)).setText("2");
        double carpan = Double.parseDouble(oku("SELECT CARPAN2 FROM URUNLER WHERE KODU=?", YAG));
        assertTrue(carpan > 1);
        v2.findViewById(R.id.buttonYeniSiparisV2KaydetKalemler).performClick();

        Activity yeni = Robolectric.buildActivity(YeniSiparisActivityYeni.class, shadowOf(v2).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        String fisNo = ((TextView) yeni.findViewById(R.id.textEditSiparisYeniFisNoyeni)).getText().toString();
        yeni.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();

        // The header's gross must be quantity × factor × special price; with a factor of 4 that is
        // 2 × 4 × 279.9 = 2239.2, the same figure the old-screen test uses.
        assertEquals(2 * carpan * 279.9, Double.parseDouble(oku("SELECT BRUT FROM SIPARISFIS WHERE FISNO=?", fisNo)), 0.001);
    }

    @Test
    public void yeniEkranAramasiHerTustaImlecBirakmaz() {
        Intent intent = cariIntent(YeniSiparisActivityYeni.class, false);
        intent.putExtra("BetaHizliGiristenGelen", true);
        Activity yeni = Robolectric.buildActivity(YeniSiparisActivityYeni.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Cursors the activity manages after startup, taken as the baseline.
        int imlecler = shadowOf(yeni).getManagedCursors().size();
        EditText ara = yeni.findViewById(R.id.editTextYeniSiparisUrunAramayeni);
        // Each text change runs a product search.
        ara.setText("gof");
        ara.setText("gofr");
        ara.setText("gofre");
        ShadowLooper.idleMainLooper();
        // An unchanged count means the repeated searches did not register a new managed cursor
        // each time.
        assertEquals(imlecler, shadowOf(yeni).getManagedCursors().size());
    }

    @Test
    public void yeniEkranRiskAsimindaInsiyatifsizCariyiDurdurur() {
        Activity b = barkodEkrani(false);
        barkodYaz(b, "8690000301010");
        b.findViewById(R.id.buttonBarkodKalemlerSepeteAt).performClick();

        Intent intent = cariIntent(YeniSiparisActivityYeni.class, false);
        intent.putExtra("BetaHizliGiristenGelen", true);
        intent.putExtra("RiskAcik", 1d);          // less than the order total
        // With 0 the customer may not exceed the risk limit at the rep's discretion.
        intent.putExtra("RiskInsiyatifli", 0);
        Activity yeni = Robolectric.buildActivity(YeniSiparisActivityYeni.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        yeni.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();

        // The save is refused before any header is written.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Risk Limiti Aşılmış"));
        assertEquals(0, say("SELECT COUNT(*) FROM SIPARISFIS"));
        // The pending line stays in the cart and the screen stays open, so the user can change the
        // order.
        assertEquals(1, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0"));
        assertFalse(yeni.isFinishing());
    }

    @Test
    public void yeniEkranBaslikYazilamazsaKayitDurur() {
        Activity b = barkodEkrani(false);
        barkodYaz(b, "8690000301010");
        b.findViewById(R.id.buttonBarkodKalemlerSepeteAt).performClick();
        // a constraint on the order header refuses the insert
        db.getWritableDatabase().execSQL("CREATE TRIGGER BASLIKRED BEFORE INSERT ON SIPARISFIS BEGIN SELECT RAISE(ABORT, 'kısıt'); END");

        Intent intent = cariIntent(YeniSiparisActivityYeni.class, false);
        intent.putExtra("BetaHizliGiristenGelen", true);
        Activity yeni = Robolectric.buildActivity(YeniSiparisActivityYeni.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        yeni.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();

        // The failure is reported in a toast, the line stays pending with FISREF=0 and the screen
        // stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Hata"));
        assertEquals(1, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0"));
        assertFalse(yeni.isFinishing());
    }

    @Test
    public void yeniEkranSiparisteKampanyaSatiriDuzenlenmez() {
        // a campaign line in the order cart, as the campaign screen stores it
        db.getWritableDatabase().execSQL("INSERT INTO SIPARISDETAY (FISREF,URUNKODU,MIKTAR,BRMFIYAT,TOPLAM,KAMPANYAID) VALUES (0,?,6,12.5,75,1)", new Object[]{GOFRET});
        Intent intent = cariIntent(YeniSiparisActivityYeni.class, false);
        intent.putExtra("BetaHizliGiristenGelen", true);
        YeniSiparisActivityYeni yeni = Robolectric.buildActivity(YeniSiparisActivityYeni.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        androidx.recyclerview.widget.RecyclerView sepet = yeni.findViewById(R.id.recycler_viewsiparisGirilenKalemler);
        // Row 0 is created and bound by hand so its click listener is attached without depending
        // on layout.
        androidx.recyclerview.widget.RecyclerView.ViewHolder satir = sepet.getAdapter().createViewHolder(sepet, sepet.getAdapter().getItemViewType(0));
        sepet.getAdapter().bindViewHolder(satir, 0);
        satir.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Kampanya Düzenlenemez"));
        // Clicking a campaign line shows a toast, and no edit fragment is added.
        assertNull(yeni.getSupportFragmentManager().findFragmentByTag("Malzeme Kalem Düzenle"));
    }

    // ---------------------------------------------------------------- the old order screen (YeniSiparisActivity)

    @Test
    public void eskiSiparisEkraniKalemEkleyipSiparisKaydeder() {
        MainActivity.TercihEskiSiparisEkraniniKullan = true;
        Activity eski = Robolectric.buildActivity(YeniSiparisActivity.class, cariIntent(YeniSiparisActivity.class, false)).setup().get();
        kategoriSec(eski, R.id.spinnerYeniSiparisKategori, "GIDA");

        GridView urunler = eski.findViewById(R.id.GridviewYeniSiparisKalemview);
        int konum = -1;
        for (int i = 0; i < urunler.getAdapter().getCount(); i++) {
            // getAd is wrapped in String.valueOf so that a null name compares as text instead of
            // throwing.
            if (urunAdi(GOFRET).equals(String.valueOf(((Urunler) urunler.getAdapter().getItem(i)).getAd()))) konum = i;
        }
        assertTrue("wafer listed", konum >= 0);
        // Selecting the product in the grid fills the entry fields before a quantity is typed.
        urunler.performItemClick(urunler.getAdapter().getView(konum, null, urunler), konum, konum);
        ShadowLooper.idleMainLooper();
        ((EditText) eski.findViewById(R.id.editTextYeniSiparisMiktari)).setText("4");
        // On the old screen an explicit add button writes the pending line.
        eski.findViewById(R.id.buttonYeniSiparisKalemEkle).performClick();
        assertEquals(4.0, Double.parseDouble(oku("SELECT MIKTAR FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET)), 0.0001);

        // the order date comes from the date picker (under Robolectric it starts at 1970): today, as the order list shows today
        java.util.Calendar bugun = java.util.Calendar.getInstance();
        ((DatePicker) eski.findViewById(R.id.datePickerYeniSiparisTarih)).updateDate(bugun.get(java.util.Calendar.YEAR), bugun.get(java.util.Calendar.MONTH), bugun.get(java.util.Calendar.DAY_OF_MONTH));
        // On this screen the slip number lives in an EditText.
        String fisNo = ((EditText) eski.findViewById(R.id.textEditSiparisYeniFisNo)).getText().toString();
        eski.findViewById(R.id.buttonYeniSiparisKaydet).performClick();
        String fisId = oku("SELECT ID FROM SIPARISFIS WHERE FISNO=? AND CARIKOD=?", fisNo, CARI);
        assertNotNull(fisId);
        assertEquals(GOFRET, oku("SELECT URUNKODU FROM SIPARISDETAY WHERE FISREF=?", fisId));
        // After saving, the old screen opens the order list.
        Intent liste = shadowOf(eski).getNextStartedActivity();
        assertEquals(SiparislerActivity.class.getName(), liste.getComponent().getClassName());

        // with the preference on, the order list's "Düzenle" opens the old screen again
        Activity siparisler = Robolectric.buildActivity(SiparislerActivity.class, liste).setup().get();
        ShadowLooper.idleMainLooper();
        ListView satirlar = siparisler.findViewById(R.id.listviewSiparisler);
        // Selects the first order in the list before Düzenle is clicked.
        satirlar.performItemClick(satirlar.getAdapter().getView(0, null, satirlar), 0, 0);
        siparisler.findViewById(R.id.buttonSiparisDuzenle).performClick();
        assertEquals(YeniSiparisActivity.class.getName(), shadowOf(siparisler).getNextStartedActivity().getComponent().getClassName());
        // Editing brings the saved wafer line back into the pending cart as one line, ready for
        // the old screen to reopen it.
        assertEquals(1, say("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU=?", GOFRET));
    }

    @Test
    public void eskiSiparisEkraniOzelFiyatliKoliSatirindaBrutCarpanliKalir() {
        MainActivity.TercihEskiSiparisEkraniniKullan = true;
        // two boxes of four, priced from the special price as the old screen stores the line
        db.getWritableDatabase().execSQL("INSERT INTO SIPARISDETAY (FISREF,URUNKODU,MIKTAR,BRMSIRA,CARPAN,BRMFIYAT,BRUT) VALUES (0,?,2,2,4,1119.6,2239.2)", new Object[]{YAG});
        YeniSiparisActivity eski = Robolectric.buildActivity(YeniSiparisActivity.class, cariIntent(YeniSiparisActivity.class, false)).setup().get();
        // Once loaded, the screen's total must equal the stored BRUT; applying CARPAN to the
        // per-box price a second time would give 2 × 4 × 1119.6 = 8956.8 instead.
        assertEquals(2239.2, eski.GenelToplamBrut, 0.001);
    }
}
