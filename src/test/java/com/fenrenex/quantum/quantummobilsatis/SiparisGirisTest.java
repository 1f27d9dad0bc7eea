/*
 * Robolectric tests for the document-entry screen YeniSiparisActivityYeniv3, together with its
 * line dialog, campaign basket screen and pending-orders screen. Each test builds the activity
 * from the extras that hubIntent assembles, which choose order, invoice, offer or request mode. It
 * then drives the UI through helpers that tap tree rows, product cards and dialog buttons,
 * draining the main looper after each tap. Results are checked in the local SQLite tables through
 * Veritabani, and in the head-office store for pending orders. Helpers must run in this order:
 * baslat, then urunKartinaTikla, then kalemiOnayla or a basket tap.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Document entry (YeniSiparisActivityYeniv3 and its line dialog, campaign and pending-orders screens), started with the
 * extras the visit hub (ZiyaretActivityYeni.MenuSec) gives in order, invoice, offer and request mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SiparisGirisTest {

    /**
     * Mode keys passed to hubIntent and detayTablosu. Each non-order value is compared against the
     * mode to set the boolean extra of the same meaning.
     */
    private static final String SIPARIS = "", FATURA = "GelenFatura", TEKLIF = "GelenTeklif", TALEP = "GelenTalep";

    private Context context;
    /**
     * Opened on the same application context as the activity, so the tests read back the rows the
     * screens write.
     */
    private Veritabani db;

    @Before
    public void hazirla() {
        // Runs before every test: loads the shared test data and resets the two MainActivity
        // preferences. The tree-list view is switched on, so the category RecyclerView exists, and
        // negative stock is allowed, so stock checks never block an added line.
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.bilgiAl(context);
        db = new Veritabani(context);
        MainActivity.TercihSiparisTreeListGoster = true;
        MainActivity.TercihNegatifStokEngelle = false;
    }

    // ------------------------------------------------------------------ helpers

    private static void bosalt() {
        // Runs the work the screens post to the main looper, such as fragment transactions,
        // dialogs, toasts and list reloads. Without this, assertions made right after a click
        // would see the old state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extras ZiyaretActivityYeni.MenuSec gives (ids 0/10/12/13). */
    private Intent hubIntent(String cari, String mod, double riskAcik, int riskInsiyatifli, double gunuGec) {
        // Customer id and name are looked up in CARILER by the given code. A code that is not on
        // file therefore gives whatever SqlOkuInt and SqlOkuStr return for no row.
        Intent i = new Intent(context, YeniSiparisActivityYeniv3.class);
        Bundle b = new Bundle();
        b.putInt("CariId", db.SqlOkuInt("SELECT ID FROM CARILER WHERE KODU='" + cari + "'"));
        b.putString("CariAdi", db.SqlOkuStr("SELECT ADI FROM CARILER WHERE KODU='" + cari + "'"));
        b.putString("CariKod", cari);
        b.putDouble("GunuGec", gunuGec);
        b.putDouble("RiskAcik", riskAcik);
        b.putDouble("IslemTarigec", 0.0);
        b.putInt("RiskInsiyatifli", riskInsiyatifli);
        b.putInt("GunuGecInsiyatifli", 0);
        b.putDouble("Long", 29.02);
        b.putDouble("Lat", 40.99);
        // The invoice and request flags are always written, true or false. The offer flag is only
        // added in offer mode. In order mode none of the three flags is true.
        b.putBoolean("GelenFatura", FATURA.equals(mod));
        b.putBoolean("GelenTalep", TALEP.equals(mod));
        if (TEKLIF.equals(mod)) b.putBoolean("GelenTeklif", true);
        // Visit id 7 is written to the saved header's ZIYARETID, as the save test checks.
        b.putInt("GelenZiyaretId", 7);
        i.putExtras(b);
        return i;
    }

    private YeniSiparisActivityYeniv3 baslat(String cari, String mod) {
        // Starts with an open risk of 1,000,000, no initiative and no overdue debt, so the
        // ordinary saves pass the risk checks. The save test confirms this with RISKUYARI 0.
        return Robolectric.buildActivity(YeniSiparisActivityYeniv3.class, hubIntent(cari, mod, 1_000_000, 0, 0)).setup().get();
    }

    private static String detayTablosu(String mod) {
        // Maps a mode to the table that holds its basket lines. Any mode other than invoice, offer
        // or request falls through to SIPARISDETAY.
        return FATURA.equals(mod) ? "FATURADETAY" : TEKLIF.equals(mod) ? "TEKLIFDETAY" : TALEP.equals(mod) ? "TALEPDETAY" : "SIPARISDETAY";
    }

    /** Taps the category tree row with this name (the row as the adapter binds it). */
    private static void agacDugumuneTikla(RecyclerView agac, String ad) {
        // Makes a fresh holder for every row with view type 0 and binds it directly, rather than
        // looking for laid-out children. Rows that are off screen can therefore still be found and
        // clicked. Throws if no bound row shows the name.
        for (int i = 0; i < agac.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder vh = agac.getAdapter().createViewHolder(agac, 0);
            agac.getAdapter().bindViewHolder(vh, i);
            if (ad.equals(((TextView) vh.itemView.findViewById(R.id.tvKategoriAdi)).getText().toString())) {
                vh.itemView.performClick();
                bosalt();
                return;
            }
        }
        throw new AssertionError("no tree node " + ad);
    }

    /** Taps the product card of the code in the "Kalemler" tab (the card as the RecyclerView lays it out). */
    private static DialogYeniSiparisKalemi urunKartinaTikla(YeniSiparisActivityYeniv3 a, String kod) {
        ((TabHost) a.findViewById(R.id.tabhostyeni)).setCurrentTab(1);
        // The product list is empty until a category is picked, so the "Tümü" node is tapped first
        // to load every product.
        agacDugumuneTikla(a.findViewById(R.id.recycler_viewKategoriTree), "Tümü");
        RecyclerView rv = a.findViewById(R.id.recycler_viewsiparisUrunleri);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolling first makes the RecyclerView lay out row i.
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, and
            // those rows are skipped.
            rv.scrollToPosition(i);
            bosalt();
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            if (vh == null) continue;
            TextView t = vh.itemView.findViewById(R.id.tvTitleSiparisKalemMalzemeKodu);
            // Cards come in two layouts with different title ids, so the wide id is tried when the
            // narrow one is missing. The match uses contains, so a code that is a prefix of
            // another code picks whichever card comes first.
            if (t == null) t = vh.itemView.findViewById(R.id.tvTitleSiparisKalemMalzemeKoduGenis);
            if (t != null && t.getText().toString().contains(kod)) {
                vh.itemView.performClick();
                bosalt();
                // The add dialog is a fragment tagged "Malzeme Kalem Ekle". Editing a basket line
                // uses "Malzeme Kalem Düzenle" instead.
                DialogYeniSiparisKalemi d = (DialogYeniSiparisKalemi) a.getSupportFragmentManager().findFragmentByTag("Malzeme Kalem Ekle");
                assertNotNull("line dialog not shown", d);
                return d;
            }
        }
        // The failure message reports child count, item count, size, the latest toast and
        // visibility, to show why no card matched.
        throw new AssertionError("no product card " + kod + " among " + rv.getChildCount() + " items=" + (rv.getAdapter()==null?-1:rv.getAdapter().getItemCount()) + " h=" + rv.getHeight() + " w=" + rv.getWidth() + " toast=" + ShadowToast.getTextOfLatestToast() + " shown=" + rv.isShown());
    }

    private static EditText alan(DialogYeniSiparisKalemi d, int id) {
        // Dialog fields are looked up in the fragment's dialog window, not in the activity.
        return d.getDialog().findViewById(id);
    }

    /** Fills quantity (and optional discount 3) in the dialog and taps its Tamam button. */
    private static void kalemiOnayla(DialogYeniSiparisKalemi d, String miktar) {
        alan(d, R.id.editTextYeniSiparisMiktariEkleLayout).setText(miktar);
        // Only the quantity is written. Price and discounts stay as the dialog filled them, or as
        // the test typed them before calling this.
        d.getDialog().findViewById(R.id.buttonyenisiparisekleTamam).performClick();
        bosalt();
    }

    private int sayi(String sql) {
        return db.SqlOkuInt(sql);
    }

    private static android.app.AlertDialog sonUyariPenceresi() {
        bosalt();
        // The latest alert is a framework android.app.AlertDialog, not the AppCompat one, hence
        // the cast.
        return (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the approval note into KontrolleriYap's dialog and confirms it. */
    private static void onayla(android.app.AlertDialog d, String not) {
        ((EditText) shadowOf(d).getView()).setText(not);
        // Assumes the dialog's custom view is the note EditText itself. The positive button saves
        // the note and lets the save go on.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bosalt();
    }

    private static RecyclerView.ViewHolder sepetSatiri(YeniSiparisActivityYeniv3 a, int pozisyon) {
        RecyclerView rv = a.findViewById(R.id.recycler_viewsiparisGirilenKalemler);
        // The holder uses the row's own view type, so campaign lines get their own layout. It is
        // bound outside layout, so a click on it reaches the adapter's listener for that position.
        RecyclerView.ViewHolder vh = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(pozisyon));
        rv.getAdapter().bindViewHolder(vh, pozisyon);
        return vh;
    }

    /** Taps a basket line (this selects it and opens the edit dialog, or says a campaign line can't be edited). */
    private static void sepetSatirinaTikla(YeniSiparisActivityYeniv3 a, int pozisyon) {
        sepetSatiri(a, pozisyon).itemView.performClick();
        bosalt();
        // A normal line opens the edit dialog, which is closed here so that only the selection
        // remains. A campaign line opens no dialog, and f stays null.
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("Malzeme Kalem Düzenle");
        if (f != null) {
            ((DialogYeniSiparisKalemi) f).dismiss();
            bosalt();
        }
    }

    private static Intent sonrakiEkran(android.app.Activity a, Class<?> beklenen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be taken only once.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(beklenen.getName(), i.getComponent().getClassName());
        return i;
    }

        // ------------------------------------------------------------------ jobs

    @Test
    public void siparis_kalemDialogdaOzelFiyatVeKosullaSepeteEklenir() {
        // The unit's own barcode price (BARKOD1FIYAT) is taken before the special price as coded; this product has none.
        db.getWritableDatabase().execSQL("UPDATE URUNLER SET BARKOD1FIYAT=0 WHERE KODU='150.02.001'");
        // Starts an order for customer 120.01.001 and opens the product card for 150.02.001.
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", SIPARIS);
        DialogYeniSiparisKalemi d = urunKartinaTikla(a, "150.02.001");
        // With the unit barcode price zeroed, the dialog shows the customer's special price of
        // 279.9.
        assertEquals(279.9, Double.parseDouble(alan(d, R.id.editTextYeniSİparisKalemFiyatEkleLayout).getText().toString()), 0.001);
        assertEquals("2.0", alan(d, R.id.editTextYeniSiparisKalemIsk1EkleLayout).getText().toString()); // condition 4 of the seed
        kalemiOnayla(d, "3");

        // FISREF=0 marks basket lines that no header owns yet.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT MIKTAR,BRMFIYAT,BRUT,ISK1,NET,TOPLAM FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU='150.02.001'", null);
        assertTrue(c.moveToFirst());
        assertEquals(3.0, c.getDouble(0), 0.001);
        assertEquals(279.9, c.getDouble(1), 0.001);
        // Gross is quantity times unit price: 3 × 279.9 = 839.7.
        assertEquals(839.7, c.getDouble(2), 0.001);
        assertEquals(2.0, c.getDouble(3), 0.001);
        // Net after the 2 % discount: 839.7 × 0.98 = 822.906.
        assertEquals(822.906, c.getDouble(4), 0.01);
        // Total with VAT: 822.906 × 1.01 = 831.135.
        assertEquals(831.135, c.getDouble(5), 0.01); // KDV 1 %
        c.close();
        // The screen total label shows the same amount.
        assertTrue(((TextView) a.findViewById(R.id.textViewYeniSiparisToplamGenelyeni)).getText().toString().contains("831"));

        // Editing the basket line replaces it.
        sepetSatiri(a, 0).itemView.performClick();
        // Tapping the first basket line opens the edit dialog loaded with that line.
        bosalt();
        DialogYeniSiparisKalemi duzenle = (DialogYeniSiparisKalemi) a.getSupportFragmentManager().findFragmentByTag("Malzeme Kalem Düzenle");
        // The edit dialog loads the line's quantity of 3.
        assertEquals("3", alan(duzenle, R.id.editTextYeniSiparisMiktariEkleLayout).getText().toString());
        kalemiOnayla(duzenle, "5");
        // After the edit there is still one row, holding the new quantity, so the edit replaced
        // the line rather than adding a second one.
        assertEquals(1, sayi("SELECT COUNT(*) FROM SIPARISDETAY"));
        assertEquals(5.0, db.SqlOkuDouble("SELECT MIKTAR FROM SIPARISDETAY WHERE FISREF=0"), 0.001);
    }

    @Test
    public void urunSecimi_agacAramaVeStoksuzlariGizle() {
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", SIPARIS);
        RecyclerView urunler = a.findViewById(R.id.recycler_viewsiparisUrunleri);
        // The product list has no items until a category is picked.
        assertEquals(0, urunler.getAdapter().getItemCount()); // nothing until a category is picked
        agacDugumuneTikla(a.findViewById(R.id.recycler_viewKategoriTree), "TEMİZLİK");
        // The TEMİZLİK category shows two products.
        assertEquals(2, urunler.getAdapter().getItemCount());
        // The activity's managed cursor count is noted before the reloads, to check at the end
        // that reloading does not add to it.
        int imlecler = shadowOf(a).getManagedCursors().size();
        ((android.widget.CheckBox) a.findViewById(R.id.checkBoxYeniSiparisStoksuzlariGizle)).setChecked(true);
        // Hiding products without stock leaves one item, and the choice is kept in the
        // "durmazayarlar" preferences under stoksuzlarigizle.
        assertEquals(1, urunler.getAdapter().getItemCount()); // 150.04.002 has no stock
        assertEquals(1, context.getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE).getInt("stoksuzlarigizle", 0));

        EditText ara = a.findViewById(R.id.editTextYeniSiparisUrunAramayeni);
        // The search is applied to the list on the looper pass that follows the text change, hence
        // bosalt.
        ara.setText("kr");
        bosalt();
        assertEquals(1, urunler.getAdapter().getItemCount());
        ara.setText("kraker");
        bosalt();
        assertEquals(1, urunler.getAdapter().getItemCount());
        // Reads the only remaining row by binding a holder for position 0 directly.
        RecyclerView.ViewHolder vh = urunler.getAdapter().createViewHolder(urunler, 0);
        urunler.getAdapter().bindViewHolder(vh, 0);
        assertEquals("150.01.002", ((TextView) vh.itemView.findViewById(R.id.tvTitleSiparisKalemMalzemeKodu)).getText().toString());
        // The managed cursor count must be unchanged after the checkbox and search reloads.
        assertEquals("each reload closes its cursor", imlecler, shadowOf(a).getManagedCursors().size());
    }

    @Test
    public void yasakliUrunSepeteAlinmaz() {
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", SIPARIS);
        // Confirming a banned product leaves a toast containing "Yasaklı" and no basket row.
        kalemiOnayla(urunKartinaTikla(a, "150.04.002"), "1"); // closed to sale for every customer (CARIURUNYASAK)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Yasaklı"));
        assertEquals(0, sayi("SELECT COUNT(*) FROM SIPARISDETAY"));

        // A second customer is refused a different product through its own ban, with the same
        // toast and an empty basket.
        a = baslat("120.01.005", SIPARIS); // a delicatessen customer: no cleaning products
        kalemiOnayla(urunKartinaTikla(a, "150.04.001"), "1");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Yasaklı"));
        assertEquals(0, sayi("SELECT COUNT(*) FROM SIPARISDETAY"));

        // a later rule for every customer that does not match the product keeps the earlier ban
        db.getWritableDatabase().execSQL("INSERT INTO CARIURUNYASAK (KOD,ACIKLAMA,STOKILISKI,CARIILISKI,TUMCARILER) VALUES (?,?,?,?,1)",
                new Object[]{"YSK99", "başka ürün", "KODU='150.01.001'", ""});
        assertTrue(db.UrunYasaklimi("150.04.002", "120.01.001"));
    }

    @Test
    public void malFazlasiSetiBedelsizYapmaVeKalemSilme() {
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", SIPARIS);
        // Adds an ordinary line of 4 for 150.02.002.
        kalemiOnayla(urunKartinaTikla(a, "150.02.002"), "4");
        // Opens the product with a free-goods rule of 10 + 1.
        DialogYeniSiparisKalemi d = urunKartinaTikla(a, "150.01.001"); // MF1: 10 + 1
        alan(d, R.id.editTextYeniSiparisMiktariEkleLayout).setText("25");
        // The MF1 button adds the free-goods set as KAMPANYAID 99999 lines instead of the ordinary
        // Tamam path. With 25 ordered, the set is the 25 paid units plus 2 free ones, floor(25 /
        // 10) × 1. The free line has ISK1=100 and TOPLAM 0.
        d.getDialog().findViewById(R.id.buttonYenisiparisMalFazl1).performClick();
        bosalt();
        assertEquals("150.01.001 Mal Fazlası Seti Eklendi", ShadowToast.getTextOfLatestToast());
        assertEquals(25.0, db.SqlOkuDouble("SELECT MIKTAR FROM SIPARISDETAY WHERE KAMPANYAID=99999 AND ISK1=0"), 0.001);
        assertEquals(2.0, db.SqlOkuDouble("SELECT MIKTAR FROM SIPARISDETAY WHERE KAMPANYAID=99999 AND ISK1=100"), 0.001);
        assertEquals(0.0, db.SqlOkuDouble("SELECT TOPLAM FROM SIPARISDETAY WHERE KAMPANYAID=99999 AND ISK1=100"), 0.001);

        // Position 0 is the ordinary line, which comes first in the basket.
        sepetSatirinaTikla(a, 0); // the ordinary line
        // The Bedelsiz button acts on the selected line: it sets ISK1 to 100, so the line's TOPLAM
        // becomes 0.
        a.findViewById(R.id.buttonYeniSiparisBedelsizyeni).performClick();
        assertEquals(100.0, db.SqlOkuDouble("SELECT ISK1 FROM SIPARISDETAY WHERE URUNKODU='150.02.002'"), 0.001);
        assertEquals(0.0, db.SqlOkuDouble("SELECT TOPLAM FROM SIPARISDETAY WHERE URUNKODU='150.02.002'"), 0.001);

        sepetSatirinaTikla(a, 1); // a line of the free-goods set
        // Tapping a set line only shows this toast, but the line is still selected, so the delete
        // button that follows acts on it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Kampanya Düzenlenemez"));
        a.findViewById(R.id.buttonYeniSiparisSepetKalemSilyeni).performClick();
        // Deleting one set line removes every line of the set.
        assertEquals("Kampanya Set Ürünleri Tamamen Çıkarıldı.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sayi("SELECT COUNT(*) FROM SIPARISDETAY WHERE KAMPANYAID=99999"));

        // After the set is gone, the ordinary line is back at position 0 and is deleted on its
        // own, leaving the basket empty.
        sepetSatirinaTikla(a, 0);
        a.findViewById(R.id.buttonYeniSiparisSepetKalemSilyeni).performClick();
        assertEquals(0, sayi("SELECT COUNT(*) FROM SIPARISDETAY"));
    }

    @Test
    public void kampanyaPaketiCarpanlaSepeteEklenir() {
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", FATURA);
        // The campaign button starts YeniSiparisSepetActivity. It is built from the intent the
        // entry screen sent, so it gets the same customer extras.
        a.findViewById(R.id.buttonyeniSiparisKampanyayeni).performClick();
        YeniSiparisSepetActivity k = Robolectric.buildActivity(YeniSiparisSepetActivity.class, sonrakiEkran(a, YeniSiparisSepetActivity.class)).setup().get();
        bosalt();
        android.widget.Spinner kampanyalar = k.findViewById(R.id.spinnerKampnayaAdi);
        // The spinner lists two campaigns: the general one and the one for this customer.
        assertEquals(2, kampanyalar.getAdapter().getCount()); // the general one and the one for this customer
        // The selected entry ends with ";1", and the transferred lines below carry KAMPANYAID=1.
        assertTrue(kampanyalar.getSelectedItem().toString().endsWith(";1"));
        ListView detay = k.findViewById(R.id.listViewKampanyaDetay);
        // The selected campaign has three detail rows, which become three basket lines.
        assertEquals(3, detay.getAdapter().getCount());

        k.findViewById(R.id.buttonKampanyaSepet2).performClick();
        k.findViewById(R.id.buttonKampanyaSepetArtir).performClick();
        // The "2" button sets the multiplier to 2 and the increase button adds 1, giving 3.
        assertEquals("Sepet Miktarı : 3", ((TextView) k.findViewById(R.id.textViewSetMiktari)).getText().toString());
        // The transfer button shows a toast and closes the campaign screen.
        k.findViewById(R.id.buttonKampanyaSipariseAktar).performClick();
        assertEquals(" Kampanya Eklendi.", ShadowToast.getTextOfLatestToast());
        assertTrue(k.isFinishing());
        // As coded, campaign lines always go to SIPARISDETAY, also from the invoice screen.
        assertEquals(3, sayi("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND KAMPANYAID=1"));
        // The quantity for 150.01.001 is 18, three sets' worth.
        assertEquals(18.0, db.SqlOkuDouble("SELECT MIKTAR FROM SIPARISDETAY WHERE KAMPANYAID=1 AND URUNKODU='150.01.001'"), 0.001);
        // Nothing is written to FATURADETAY, even though the entry screen is in invoice mode.
        assertEquals(0, sayi("SELECT COUNT(*) FROM FATURADETAY"));
    }

    @Test
    public void kampanyaYokkenSetCarpaniArtirilir() {
        // Without any campaign, the basket screen still starts, and its multiplier starts at 1.
        db.getWritableDatabase().execSQL("DELETE FROM KAMPANYA"); // no campaign on file
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", SIPARIS);
        a.findViewById(R.id.buttonyeniSiparisKampanyayeni).performClick();
        YeniSiparisSepetActivity k = Robolectric.buildActivity(YeniSiparisSepetActivity.class, sonrakiEkran(a, YeniSiparisSepetActivity.class)).setup().get();
        bosalt();
        k.findViewById(R.id.buttonKampanyaSepetArtir).performClick();
        // One increase gives 2.
        assertEquals("Sepet Miktarı : 2", ((TextView) k.findViewById(R.id.textViewSetMiktari)).getText().toString());
    }

    @Test
    public void miktarBirGelsinTercihiDuzenlenenKalemMiktariniKorur() {
        // The preference is a static field, so the finally block restores it even when an
        // assertion fails. Otherwise it would leak into later tests.
        MainActivity.TercihSiparisMiktar1Gelsin = true;
        try {
            YeniSiparisActivityYeniv3 a = baslat("120.01.001", SIPARIS);
            kalemiOnayla(urunKartinaTikla(a, "150.03.001"), "12");
            sepetSatiri(a, 0).itemView.performClick();
            bosalt();
            DialogYeniSiparisKalemi duzenle = (DialogYeniSiparisKalemi) a.getSupportFragmentManager().findFragmentByTag("Malzeme Kalem Düzenle");
            // With the preference on, the edit dialog still loads the line's quantity of 12.
            assertEquals("12", alan(duzenle, R.id.editTextYeniSiparisMiktariEkleLayout).getText().toString());
            // Tamam is pressed without retyping. The saved quantity stays 12 rather than falling
            // back to 1.
            duzenle.getDialog().findViewById(R.id.buttonyenisiparisekleTamam).performClick(); // confirmed as loaded
            bosalt();
            assertEquals(12.0, db.SqlOkuDouble("SELECT MIKTAR FROM SIPARISDETAY WHERE FISREF=0"), 0.001);
        } finally {
            MainActivity.TercihSiparisMiktar1Gelsin = false;
        }
    }

    /** One order of the customer at head office, stored as SendMethods stores the orders the app sends. */
    private static int merkezdeBekleyenSiparis(String cari, String kod, double miktar) {
        standin.Store s = AppTestSupport.sunucu().store();
        // Both ids come from the store's counters for their tables.
        int id = s.nextId("SIPARISLER", 1001);
        int kalemId = s.nextId("SIPARISKALEMLERI", 1001);
        Map<String, Object> h = new java.util.LinkedHashMap<>();
        h.put("Id", id);
        h.put("BelgeNo", "SIP-T" + id);
        h.put("PlasiyerKodu", AppTestSupport.PLASIYER_KODU);
        h.put("CariKodu", cari);
        // Two date fields are written: Tarih as a timestamp and TarihStr as day.month.year text.
        h.put("Tarih", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
        h.put("TarihStr", new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date()));
        h.put("Aciklama", "telefonla");
        h.put("Durum", "Tamamlandi");
        s.insert("SIPARISLER", h);
        Map<String, Object> k = new java.util.LinkedHashMap<>();
        k.put("Id", kalemId);
        k.put("SiparisId", id);
        k.put("MalzemeKodu", kod);
        k.put("Miktar", miktar);
        k.put("Brm", "KOLI");
        k.put("BrmSira", 2.0);
        k.put("Carpan", 10.0);
        k.put("Fiyat", 745.0);
        // Only the first of the six discounts is set, at 5 %.
        for (int i = 1; i <= 6; i++) k.put("Isk" + i, i == 1 ? 5.0 : 0.0);
        k.put("KdvOrani", 1.0);
        // Line total is quantity × 745 × 0.95 × 1.01, the 5 % discount then 1 % VAT. For 5 this is
        // 3725 × 0.95 × 1.01 = 3574.1375.
        k.put("GenelTutar", miktar * 745.0 * 0.95 * 1.01);
        k.put("TeslimEdilen", 0.0);
        s.insert("SIPARISKALEMLERI", k);
        return kalemId;
    }

    private static double merkezdekiMiktar(int kalemId) {
        List<Map<String, Object>> l = AppTestSupport.sunucu().store().where("SIPARISKALEMLERI", "Id", kalemId);
        // Returns -1 when the line no longer exists, which the tests use to detect deletion.
        return l.isEmpty() ? -1 : ((Number) l.get(0).get("Miktar")).doubleValue();
    }

    @Test
    public void merkezdeBekleyenSiparislerSepeteAlinirVeMerkezdeAzaltilir() {
        int kalemId = merkezdeBekleyenSiparis("120.01.002", "150.02.002", 5);
        YeniSiparisActivityYeniv3 a = baslat("120.01.002", SIPARIS);
        // The pending-orders button starts YeniSiparisBekleyenActivity for this customer.
        a.findViewById(R.id.buttonyeniSiparisBekleyenler).performClick();
        YeniSiparisBekleyenActivity b = Robolectric.buildActivity(YeniSiparisBekleyenActivity.class, sonrakiEkran(a, YeniSiparisBekleyenActivity.class)).setup().get();
        ListView liste = b.findViewById(R.id.listViewSiparisBekleyenMerkez);
        // The list shows the one head-office line.
        assertEquals(1, liste.getAdapter().getCount());

        // Clicking position 0 with a null view selects the line and fills the quantity field from
        // it.
        liste.performItemClick(null, 0, 0);
        EditText miktar = b.findViewById(R.id.editTextSiparisBekleyenSeciliUrunMiktari);
        // The field shows the full pending quantity, 5.0, before it is overwritten with 2.
        assertEquals("5.0", miktar.getText().toString());
        miktar.setText("2");
        // Transfers the typed quantity of 2.
        b.findViewById(R.id.buttonSiparisBekleyenYeniSipariseAktar).performClick();
        bosalt();
        // The line keeps the order's price (745 a box of 10) and discount; the head office keeps 3.
        assertEquals(2.0, db.SqlOkuDouble("SELECT MIKTAR FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU='150.02.002'"), 0.001);
        assertEquals(745.0, db.SqlOkuDouble("SELECT BRMFIYAT FROM SIPARISDETAY WHERE URUNKODU='150.02.002'"), 0.001);
        assertEquals(5.0, db.SqlOkuDouble("SELECT ISK1 FROM SIPARISDETAY WHERE URUNKODU='150.02.002'"), 0.001);
        // Moving 2 of 5 lowers the head-office line to 5 − 2 = 3.
        assertEquals(3.0, merkezdekiMiktar(kalemId), 0.001);
        // The line still has quantity left, so it stays in the list.
        assertEquals(1, ((ListView) b.findViewById(R.id.listViewSiparisBekleyenMerkez)).getAdapter().getCount());

        // The ListView is fetched again after the reload before the line is clicked.
        liste = b.findViewById(R.id.listViewSiparisBekleyenMerkez);
        liste.performItemClick(null, 0, 0);
        // Deleting the selected line removes it from the head-office store, so merkezdekiMiktar
        // gives -1, and the list becomes empty.
        b.findViewById(R.id.buttonSiparisBekleyenSil).performClick();
        bosalt();
        assertEquals(-1.0, merkezdekiMiktar(kalemId), 0.001);
        assertEquals(0, ((ListView) b.findViewById(R.id.listViewSiparisBekleyenMerkez)).getAdapter().getCount());

        // The final button shows the added toast and closes the screen.
        b.findViewById(R.id.buttonSiparisBekleyenYeniSipariseAktarTamam).performClick();
        assertEquals(" Siparişe  Eklendi.", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
    }

    @Test
    public void bekleyenSiparisIkinciAktardaTekrarEklenmez() {
        int kalemId = merkezdeBekleyenSiparis("120.01.002", "150.02.002", 5);
        YeniSiparisActivityYeniv3 a = baslat("120.01.002", SIPARIS);
        a.findViewById(R.id.buttonyeniSiparisBekleyenler).performClick();
        YeniSiparisBekleyenActivity b = Robolectric.buildActivity(YeniSiparisBekleyenActivity.class, sonrakiEkran(a, YeniSiparisBekleyenActivity.class)).setup().get();
        ((ListView) b.findViewById(R.id.listViewSiparisBekleyenMerkez)).performItemClick(null, 0, 0);
        // With the typed quantity left at 5, the whole line moves and is removed at head office.
        b.findViewById(R.id.buttonSiparisBekleyenYeniSipariseAktar).performClick(); // all 5
        bosalt();
        assertEquals(-1.0, merkezdekiMiktar(kalemId), 0.001);
        // A second transfer with no line selected must not add the line again.
        b.findViewById(R.id.buttonSiparisBekleyenYeniSipariseAktar).performClick(); // again, no row picked
        bosalt();
        assertEquals(1, sayi("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU='150.02.002'"));
        // The basket holds a single row whose quantity sums to 5.
        assertEquals(5.0, db.SqlOkuDouble("SELECT SUM(MIKTAR) FROM SIPARISDETAY WHERE FISREF=0"), 0.001);
    }

    @Test
    public void kaydet_herModdaBaslikKendiTablosunaKalemlerBasligaBaglanir() {
        // Each row lists a mode, its header table, the prefix of its save toast and the list
        // screen opened after the save.
        String[][] modlar = {{SIPARIS, "SIPARISFIS", "Sipariş Kayıt Edildi", SiparislerActivity.class.getName()},
                {FATURA, "FATURA", "Fatura Kayıt Edildi", FaturalarActivity.class.getName()},
                {TEKLIF, "TEKLIFFIS", "Teklif Kayıt Edildi", TekliflerActivity.class.getName()},
                {TALEP, "TALEPFIS", "Talep Kayıt Edildi", IadeTalepleriActivity.class.getName()}};
        for (String[] m : modlar) {
            YeniSiparisActivityYeniv3 a = baslat("120.01.001", m[0]);
            kalemiOnayla(urunKartinaTikla(a, "150.03.001"), "12");
            // Confirms the added line sits in the mode's own detail table before the save.
            assertEquals(m[0], 1, sayi("SELECT COUNT(*) FROM " + detayTablosu(m[0]) + " WHERE FISREF=0"));
            // The document number is read before saving, because it is the only way to find the
            // new header afterwards.
            String fisNo = ((EditText) a.findViewById(R.id.textEditSiparisYeniFisNoyeni)).getText().toString();
            ((EditText) a.findViewById(R.id.editTextYeniSiparisAciklamasiyeni)).setText("kapıda teslim");
            ((android.widget.CheckBox) a.findViewById(R.id.checkBoxYeniSiparisGizliBelge)).setChecked(true);
            ((android.widget.Spinner) a.findViewById(R.id.spinnerYeniSiparisOdemeSekliyeni)).setSelection(2);
            a.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();
            bosalt();

            assertTrue(m[0], ShadowToast.getTextOfLatestToast().startsWith(m[2]));
            // After a successful save, the entry screen starts the mode's list screen and
            // finishes.
            assertEquals(m[3], shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(a.isFinishing());
            int id = sayi("SELECT ID FROM " + m[1] + " WHERE FISNO='" + fisNo + "'");
            assertTrue(m[1], id > 0);
            assertEquals("kapıda teslim", db.SqlOkuStr("SELECT ACIKLAMA FROM " + m[1] + " WHERE ID=" + id));
            assertEquals("Nakit", db.SqlOkuStr("SELECT ODEMETURU FROM " + m[1] + " WHERE ID=" + id));
            assertEquals(1, sayi("SELECT GIZLIBELGE FROM " + m[1] + " WHERE ID=" + id));
            assertEquals(7, sayi("SELECT ZIYARETID FROM " + m[1] + " WHERE ID=" + id));
            assertEquals(0, sayi("SELECT RISKUYARI FROM " + m[1] + " WHERE ID=" + id));
            // The header's TOPLAM equals the sum of its lines' TOPLAM.
            assertEquals(db.SqlOkuDouble("SELECT SUM(TOPLAM) FROM " + detayTablosu(m[0]) + " WHERE FISREF=" + id),
                    db.SqlOkuDouble("SELECT TOPLAM FROM " + m[1] + " WHERE ID=" + id), 0.001);
            // The line now points at the header id, and no line is left with FISREF=0.
            assertEquals(1, sayi("SELECT COUNT(*) FROM " + detayTablosu(m[0]) + " WHERE FISREF=" + id));
            assertEquals(0, sayi("SELECT COUNT(*) FROM " + detayTablosu(m[0]) + " WHERE FISREF=0"));
        }
        // Each table holds one header after the loop, so these single-value reads check the
        // invoice and request headers just written.
        assertEquals(8, sayi("SELECT TUR FROM FATURA"));
        // The request header also gets ONAYDURUMU "Yeni Giriş" and the line's product code.
        assertEquals("Yeni Giriş", db.SqlOkuStr("SELECT ONAYDURUMU FROM TALEPFIS"));
        assertEquals("150.03.001", db.SqlOkuStr("SELECT URUNKODU FROM TALEPFIS"));
    }

    @Test
    public void kaydet_baslikYazilamazsaKalemlerSepetteKalir() {
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", FATURA);
        kalemiOnayla(urunKartinaTikla(a, "150.03.001"), "12");
        // a constraint on the invoice header refuses the insert
        db.getWritableDatabase().execSQL("CREATE TRIGGER BASLIKRED BEFORE INSERT ON FATURA BEGIN SELECT RAISE(ABORT, 'kısıt'); END");
        a.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();
        bosalt();

        // After the failure, a toast starting "Hata" is shown, the basket line keeps FISREF=0, and
        // the screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Hata"));
        assertEquals(1, sayi("SELECT COUNT(*) FROM FATURADETAY WHERE FISREF=0"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void kaydet_riskVeFazlaIskontoOnayNotlariUyariyaYazilir() {
        // Customer with initiative on risk (RiskInsiyatifli): the save goes on after the approval notes.
        YeniSiparisActivityYeniv3 a = Robolectric.buildActivity(YeniSiparisActivityYeniv3.class,
                hubIntent("120.01.004", SIPARIS, 100.0, 1, 0)).setup().get();
        DialogYeniSiparisKalemi d = urunKartinaTikla(a, "150.03.003");
        // A third discount with no condition behind it triggers the excess-discount check at save
        // time.
        alan(d, R.id.editTextYeniSiparisKalemIsk3EkleLayout).setText("7"); // no condition gives a 3rd discount
        kalemiOnayla(d, "2");
        String fisNo = ((EditText) a.findViewById(R.id.textEditSiparisYeniFisNoyeni)).getText().toString();
        a.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();

        // The risk note dialog appears first, and no header exists until it is confirmed.
        android.app.AlertDialog risk = sonUyariPenceresi();
        assertEquals(0, sayi("SELECT COUNT(*) FROM SIPARISFIS"));
        onayla(risk, "müdür onayladı");
        // Confirming the risk note leads to a second dialog, for the excess discount. The notes
        // must be given in that order.
        onayla(sonUyariPenceresi(), "sezon iskontosu");

        // Each note is stored in UYARI under its own type and the document number: S1 for risk, S2
        // for discount.
        assertEquals("müdür onayladı", db.SqlOkuStr("SELECT ONAYACIKLAMA FROM UYARI WHERE TIP='S1' AND FISNO='" + fisNo + "'"));
        assertEquals("sezon iskontosu", db.SqlOkuStr("SELECT ONAYACIKLAMA FROM UYARI WHERE TIP='S2' AND FISNO='" + fisNo + "'"));
        assertEquals("120.01.004", db.SqlOkuStr("SELECT CARI FROM UYARI WHERE TIP='S1'"));
        // The header's RISKUYARI and ISKUYARI are set to 1.
        assertEquals(1, sayi("SELECT RISKUYARI FROM SIPARISFIS WHERE FISNO='" + fisNo + "'"));
        assertEquals(1, sayi("SELECT ISKUYARI FROM SIPARISFIS WHERE FISNO='" + fisNo + "'"));
    }

    @Test
    public void eskiSepetSilinirYaDaKorunur() {
        // Puts one leftover basket line in place, with FISREF=0, before the screen starts.
        db.getWritableDatabase().execSQL("INSERT INTO SIPARISDETAY (FISREF,URUNKODU,MIKTAR,BRMFIYAT,TOPLAM) VALUES (0,'150.01.002',2,18.75,41.25)");
        baslat("120.01.003", SIPARIS);
        // At start the screen asks whether the leftover basket of one item should be deleted.
        android.app.AlertDialog d = sonUyariPenceresi();
        assertEquals("Önceki Siparişlerden Bekleyen Sepetinizde 1 Adet  Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?",
                shadowOf(d).getMessage().toString());
        // The negative answer keeps the line.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        bosalt();
        assertEquals(1, sayi("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0"));

        // The kept line makes the dialog show again on the next start. The positive answer deletes
        // it.
        baslat("120.01.003", SIPARIS);
        sonUyariPenceresi().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bosalt();
        assertEquals(0, sayi("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=0"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void kural_riskAsilincaInsiyatifsizCariyeKayitDurur() {
        // Open risk 100 with no initiative: the save is refused with a toast. No header, no UYARI
        // row, and the screen stays open.
        YeniSiparisActivityYeniv3 a = Robolectric.buildActivity(YeniSiparisActivityYeniv3.class,
                hubIntent("120.01.001", SIPARIS, 100.0, 0, 0)).setup().get();
        kalemiOnayla(urunKartinaTikla(a, "150.03.003"), "2");
        a.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();
        bosalt();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Risk Limiti Aşılmış"));
        assertEquals(0, sayi("SELECT COUNT(*) FROM SIPARISFIS"));
        assertEquals(0, sayi("SELECT COUNT(*) FROM UYARI"));
        assertFalse(a.isFinishing());

        // Overdue debt (> 5) asks for its own note (S9) even within the risk limit.
        a = Robolectric.buildActivity(YeniSiparisActivityYeniv3.class, hubIntent("120.01.003", SIPARIS, 1_000_000, 0, 12500)).setup().get();
        // Closing the startup dialog lets the save button act.
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.buttonYeniSiparisKaydetyeni).performClick();
        // An overdue amount of 12500 is above the limit of 5, so the save asks for an S9 note and
        // then sets RISKUYARI to 1.
        onayla(sonUyariPenceresi(), "tahsilat sözü");
        assertEquals("tahsilat sözü", db.SqlOkuStr("SELECT ONAYACIKLAMA FROM UYARI WHERE TIP='S9'"));
        assertEquals(1, sayi("SELECT RISKUYARI FROM SIPARISFIS"));
    }

    @Test
    public void kural_maksimumKalemSayisiModunSepetindeSayilir() {
        // The limit stays set on the static parameters for both modes in the loop.
        MainActivity.AktifParametreler.setMaxKalemSayisi(2);
        for (String mod : new String[] {SIPARIS, TEKLIF}) {
            YeniSiparisActivityYeniv3 a = baslat("120.01.001", mod);
            // Lines are added through KalemEkle directly. With a limit of 2, the third call is
            // refused with the maximum-lines toast.
            a.KalemEkle("150.01.002", "Kraker", 1.0, 1.0, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "ADET", 10.0, 18.75, "", "");
            a.KalemEkle("150.02.002", "Pirinç", 1.0, 1.0, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "ADET", 1.0, 74.5, "", "");
            a.KalemEkle("150.02.003", "Şeker", 1.0, 1.0, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "ADET", 1.0, 189.0, "", "");
            assertTrue(mod, ShadowToast.getTextOfLatestToast().startsWith("Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı"));
            // The count is taken in each mode's own detail table, so the offer basket starts from
            // zero lines even after the order loop.
            assertEquals(mod, 2, sayi("SELECT COUNT(*) FROM " + detayTablosu(mod) + " WHERE FISREF=0"));
        }
    }

    @Test
    public void kural_fiyatDegistirmeYetkisiYoksaOzelFiyatYaDaListeFiyatiUygulanir() {
        // Without the right to change prices, the price passed to KalemEkle is replaced.
        MainActivity.AktifParametreler.setFiyatDegistirmeYetkisi(0);
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", SIPARIS);
        a.KalemEkle("150.02.001", "Yağ", 1.0, 1.0, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "ADET", 1.0, 100.0, "", "");
        // The customer's special price of 279.9 is used instead of 100.
        assertEquals(279.9, db.SqlOkuDouble("SELECT BRMFIYAT FROM SIPARISDETAY WHERE URUNKODU='150.02.001'"), 0.001); // special price
        a.KalemEkle("150.02.002", "Pirinç", 2.0, 10.0, 2, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "KOLI", 1.0, 500.0, "", "");
        // For the box unit, the list price times 10 gives 745, and the 500 passed in is dropped.
        assertEquals(745.0, db.SqlOkuDouble("SELECT BRMFIYAT FROM SIPARISDETAY WHERE URUNKODU='150.02.002'"), 0.001); // list price × 10
        a.KalemEkle("150.02.003", "Şeker", 0.0, 1.0, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "ADET", 1.0, 189.0, "", "");
        // A zero quantity is refused with the "Hata Miktar 0" toast, and the basket keeps 2 lines.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Hata Miktar 0"));
        assertEquals(2, sayi("SELECT COUNT(*) FROM SIPARISDETAY"));
    }

    @Test
    public void kural_iskontoYetkisiYoksaKosulOraniniAsamaz() {
        MainActivity.AktifParametreler.setIsk1Yetki(0);
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", SIPARIS);
        DialogYeniSiparisKalemi d = urunKartinaTikla(a, "150.01.001");
        // The dialog starts with the condition's 10 % as discount 1.
        assertEquals("10.0", alan(d, R.id.editTextYeniSiparisKalemIsk1EkleLayout).getText().toString());
        alan(d, R.id.editTextYeniSiparisKalemIsk1EkleLayout).setText("30");
        // Right after 30 is typed, the field reads 10.0 again, so the cap to the condition rate
        // applies while typing, before Tamam.
        assertEquals("10.0", alan(d, R.id.editTextYeniSiparisKalemIsk1EkleLayout).getText().toString());
        alan(d, R.id.editTextYeniSiparisKalemIsk2EkleLayout).setText("9"); // right to discount 2: kept, flagged
        kalemiOnayla(d, "1");
        assertEquals(10.0, db.SqlOkuDouble("SELECT ISK1 FROM SIPARISDETAY"), 0.001);
        // Discount 2 may be changed, so 9 is saved as typed and FazlaIskontoGirilmis is set.
        assertEquals(9.0, db.SqlOkuDouble("SELECT ISK2 FROM SIPARISDETAY"), 0.001);
        assertTrue(a.FazlaIskontoGirilmis);
    }

    @Test
    public void kural_ozelFiyatCariyeGrubunaVeOzelKoduna() {
        // OzelFiyatGetir is checked by customer, price group, special code 1 and customer group.
        // It returns 0 when no special price applies.
        assertEquals(279.9, db.OzelFiyatGetir("150.02.001", "120.01.001"), 0.001); // customer's own price
        assertEquals(0.0, db.OzelFiyatGetir("150.02.001", "120.01.002"), 0.001);
        assertEquals(11.9, db.OzelFiyatGetir("150.01.001", "120.01.004"), 0.001); // price group B
        assertEquals(40.0, db.OzelFiyatGetir("150.03.002", "120.01.001"), 0.001); // special code 1 MARKET
        assertEquals(209.0, db.OzelFiyatGetir("150.03.003", "120.01.002"), 0.001); // customer group TOPTAN
        assertEquals(0.0, db.OzelFiyatGetir("150.03.003", "120.01.001"), 0.001);
    }

    @Test
    public void kural_kosullarCariyeOzelVeStokIliskisi() {
        // KosullariGetir returns the condition discounts in order: 10 then 5 for this customer. It
        // returns 0 for a customer the condition does not cover, and 5 for products matched
        // through the stock relation.
        List<Double> ozel = db.KosullariGetir("150.01.001", "120.01.001", 1.0, 0);
        assertEquals(10.0, ozel.get(0), 0.001);
        assertEquals(5.0, ozel.get(1), 0.001);
        assertEquals(0.0, db.KosullariGetir("150.01.001", "120.01.002", 1.0, 0).get(0), 0.001); // not one of its customers
        assertEquals(5.0, db.KosullariGetir("150.04.001", "120.01.001", 1.0, 0).get(0), 0.001); // cleaning products
        assertEquals(0.0, db.KosullariGetir("150.03.001", "120.01.001", 1.0, 0).get(0), 0.001);
    }

    @Test
    public void kural_barkodAdaylari() {
        // GetUrunDbBarkodEsnek finds a product from the unit barcode, the same barcode with
        // leading zeros, and a box barcode with surrounding spaces.
        assertEquals("150.01.001", db.GetUrunDbBarkodEsnek("8690000101016", "120.01.001").getKod());
        assertEquals("150.01.001", db.GetUrunDbBarkodEsnek("008690000101016", "120.01.001").getKod()); // leading zeros
        assertEquals("150.01.001", db.GetUrunDbBarkodEsnek(" 8690000101245 ", "120.01.001").getKod()); // box barcode (URUNBARKODLARI)
        // The product found by barcode carries the customer's special price of 279.9 as getFiyat1.
        assertEquals(279.9, db.GetUrunDbBarkodEsnek("8690000201013", "120.01.001").getFiyat1(), 0.001); // with the special price
        // An unknown or blank barcode gives null.
        assertNull(db.GetUrunDbBarkodEsnek("1234567", "120.01.001"));
        assertNull(db.GetUrunDbBarkodEsnek("  ", "120.01.001"));
        // BarkodGetir returns the unit barcode. An unknown code gives no barcode text.
        assertEquals("8690000301010", db.BarkodGetir("150.03.001"));
        assertEquals("", db.BarkodGetir("YOK"));
    }
}
