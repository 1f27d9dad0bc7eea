/*
 * Exercises the product screens under Robolectric: the catalogue MalzemelerActivity with its
 * category tree and search, the gallery grid, the product movement table and the head-office stock
 * query. Expected counts come from SQL on the local Veritabani, which hazirla prepares through
 * AppTestSupport.bilgiAl, and server calls are checked in the test server's CALLS store.
 * RecyclerView rows are read by creating and binding view holders straight from the adapter, so no
 * layout pass is needed. Several tests set static MainActivity preferences, and some restart
 * MainActivity so it reads its stored preferences again.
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product jobs: catalogue (tree, search, hidden zero prices, card/list view), gallery, movements, head-office stock. */
@RunWith(RobolectricTestRunner.class)
public class UrunlerTest {

    private Context context;
    private Veritabani db;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.bilgiAl(context);
        db = new Veritabani(context);
    }

    // ------------------------------------------------------------------ helpers

    private static RecyclerView.ViewHolder bagla(RecyclerView rv, int pozisyon) {
        // Creates a holder of the position's view type and binds it, so any position can be read
        // whatever is on screen; the holder is never attached to the RecyclerView.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder vh = a.createViewHolder(rv, a.getItemViewType(pozisyon));
        a.bindViewHolder(vh, pozisyon);
        return vh;
    }

    /** Clicks the category tree row with this name (the row as the adapter binds it). */
    private static void agacDugumuneTikla(RecyclerView agac, String ad) {
        // Scans every tree row by its bound name; after the click the main looper is idled so the
        // list update the click triggers runs before the caller reads it.
        for (int i = 0; i < agac.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder vh = bagla(agac, i);
            TextView t = vh.itemView.findViewById(R.id.tvKategoriAdi);
            if (ad.equals(t.getText().toString())) {
                vh.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tree node " + ad);
    }

    /** Product codes the product list shows (read from the bound cards). */
    private static List<String> listedekiKodlar(RecyclerView rv, int kodId) {
        // kodId names the TextView that holds the code in each bound card.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView t = bagla(rv, i).itemView.findViewById(kodId);
            out.add(t.getText().toString());
        }
        return out;
    }

    private static void ara(MalzemelerActivity a, String metin) {
        ((EditText) a.findViewById(R.id.editTextMalzemelerAranan)).setText(metin);
        // The looper is advanced 400 ms after the text changes, so a search posted with a delay of
        // up to that long can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private int urunSayisi() {
        return db.SqlOkuInt("SELECT COUNT(*) FROM URUNLER");
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void katalog_kategoriAgaciVeAdKodEkBarkodIleArama() {
        // The tree preference is switched on so the category tree is built; before any node is
        // picked the list holds every product.
        MainActivity.TercihSiparisTreeListGoster = true;
        MalzemelerActivity a = Robolectric.buildActivity(MalzemelerActivity.class).setup().get();
        RecyclerView liste = a.findViewById(R.id.recycler_viewMalzemeler);
        RecyclerView agac = a.findViewById(R.id.recycler_viewKategoriTreeMalzeme);
        assertEquals(urunSayisi(), liste.getAdapter().getItemCount());

        // Picking İÇECEK lists that category's products; picking its child SU narrows the list to
        // one product and shows the path in the label.
        agacDugumuneTikla(agac, "İÇECEK");
        assertEquals((int) db.SqlOkuInt("SELECT COUNT(*) FROM URUNLER WHERE KATEGORI='İÇECEK'"), liste.getAdapter().getItemCount());
        agacDugumuneTikla(agac, "SU");
        assertEquals(1, liste.getAdapter().getItemCount());
        assertEquals("Kategori: İÇECEK › SU", ((TextView) a.findViewById(R.id.textViewSeciliKategori)).getText().toString());

        ara(a, "8690000101245"); // the product's second (box) barcode, only in URUNBARKODLARI
        assertEquals(1, liste.getAdapter().getItemCount());
        assertTrue(listedekiKodlar(liste, R.id.tvTitleSiparisKalemMalzemeKodu).get(0).contains("150.01.001"));
        ara(a, "kraker");
        assertTrue(listedekiKodlar(liste, R.id.tvTitleSiparisKalemMalzemeKodu).get(0).contains("150.01.002"));
        // A code prefix matches two products.
        ara(a, "150.04");
        assertEquals(2, liste.getAdapter().getItemCount());
        ara(a, "15"); // two characters: the list stays as it was
        assertEquals(2, liste.getAdapter().getItemCount());
    }

    @Test
    public void katalog_agactanSecilenUrununMaliyetiOkunur() {
        // Every product's MALIYET is set to 7.5, so whichever row the tree yields must report that
        // cost.
        db.getWritableDatabase().execSQL("UPDATE URUNLER SET MALIYET=7.5");
        MainActivity.TercihSiparisTreeListGoster = true;
        MalzemelerActivity a = Robolectric.buildActivity(MalzemelerActivity.class).setup().get();
        RecyclerView agac = a.findViewById(R.id.recycler_viewKategoriTreeMalzeme);
        agacDugumuneTikla(agac, "İÇECEK");
        agacDugumuneTikla(agac, "SU");
        RecyclerView liste = a.findViewById(R.id.recycler_viewMalzemeler);
        // list_detay is read straight from the adapter; a delta of 0 demands exactly 7.5.
        assertEquals(7.5, ((SimpleRecycleAdapterMobilYeniSiparisKalemi) liste.getAdapter()).list_detay.get(0).getMaliyet(), 0);
    }

    @Test
    public void katalog_fiyatiSifirOlanTercihleGizlenir() {
        // One product's FIYAT1 is set to zero; with hiding off it is still listed, with hiding on
        // it is not.
        db.getWritableDatabase().execSQL("UPDATE URUNLER SET FIYAT1=0 WHERE KODU='150.04.002'");
        MainActivity.TercihSiparisTreeListGoster = true;
        MainActivity.TercihFiyatiSifirOlanlariGizle = false;
        RecyclerView liste = Robolectric.buildActivity(MalzemelerActivity.class).setup().get().findViewById(R.id.recycler_viewMalzemeler);
        assertEquals(urunSayisi(), liste.getAdapter().getItemCount());

        // commit() writes the preference synchronously; MainActivity is then started so it loads
        // the value into TercihFiyatiSifirOlanlariGizle.
        context.getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE).edit().putInt("fiyatisifirgizle", 1).commit();
        Robolectric.buildActivity(MainActivity.class).setup(); // the app reads its preferences as it starts
        assertTrue(MainActivity.TercihFiyatiSifirOlanlariGizle);
        // The tree flag is set again after MainActivity has started, so the catalogue opens in the
        // same way as the first time.
        MainActivity.TercihSiparisTreeListGoster = true;
        liste = Robolectric.buildActivity(MalzemelerActivity.class).setup().get().findViewById(R.id.recycler_viewMalzemeler);
        assertEquals(urunSayisi() - 1, liste.getAdapter().getItemCount());
        assertFalse(listedekiKodlar(liste, R.id.tvTitleSiparisKalemMalzemeKodu).toString().contains("150.04.002"));
    }

    /**
     * The list/card choice is stored in genissiparisekranikullan as 1 or 0 and comes back when
     * MainActivity starts, even after the static flag has been cleared.
     */
    @Test
    public void katalog_kartVeListeGorunumuSecimiKalicidir() {
        MainActivity.TercihSiparisTreeListGoster = true;
        MalzemelerActivity a = Robolectric.buildActivity(MalzemelerActivity.class).setup().get();
        a.findViewById(R.id.buttonMalzemelerListeGorunum).performClick();
        RecyclerView liste = a.findViewById(R.id.recycler_viewMalzemeler);
        assertTrue(liste.getAdapter() instanceof SimpleRecycleAdapterMobilYeniSiparisKalemiGenis);
        assertEquals(1, context.getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE).getInt("genissiparisekranikullan", -1));

        // Clearing the static flag shows that the wide view comes from the stored preference, not
        // from the flag left by the button.
        MainActivity.TercihGenisSiparisEkraniniKullan = false;
        Robolectric.buildActivity(MainActivity.class).setup(); // next start of the app
        MainActivity.TercihSiparisTreeListGoster = true;
        a = Robolectric.buildActivity(MalzemelerActivity.class).setup().get();
        liste = a.findViewById(R.id.recycler_viewMalzemeler);
        assertTrue(liste.getAdapter() instanceof SimpleRecycleAdapterMobilYeniSiparisKalemiGenis);

        a.findViewById(R.id.buttonMalzemelerKartGorunum).performClick();
        assertTrue(liste.getAdapter() instanceof SimpleRecycleAdapterMobilYeniSiparisKalemi);
        assertEquals(0, context.getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE).getInt("genissiparisekranikullan", -1));
    }

    @Test
    public void galeri_kucukResimlerVeSecileninAdi() throws Exception {
        GaleryActivity a = Robolectric.buildActivity(GaleryActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gridviewGaleri);
        // One grid cell per product.
        assertEquals(urunSayisi(), grid.getAdapter().getCount());
        TextView kod = grid.getAdapter().getView(0, null, grid).findViewById(R.id.textViewGridViewMalzemeKodu);
        // The code view shows the product's BARKOD1, which is then used to look up its name.
        String ilkBarkod = kod.getText().toString();
        String ilkAd = db.SqlOkuStr("SELECT ADI FROM URUNLER WHERE BARKOD1='" + ilkBarkod + "'");
        assertFalse(ilkAd.isEmpty());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(ilkAd, ((TextView) a.findViewById(R.id.textViewGaleriMalzeme)).getText().toString());

        // the first product has a picture file, the second none: its reused cell shows no picture
        File dosya = new File(ResimBitmapYardimci.resimDosyaYolu(ilkBarkod + ".djpg"));
        // A 64x48 JPEG is written at the path ResimBitmapYardimci gives for the first barcode plus
        // ".djpg", so only that product has a picture.
        dosya.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dosya)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        View hucre = grid.getAdapter().getView(0, null, grid);
        assertNotNull(((ImageView) hucre.findViewById(R.id.imageViewgridviev)).getDrawable());
        // Passing hucre as convertView reuses the same cell for position 1.
        grid.getAdapter().getView(1, hucre, grid);
        assertNull(((ImageView) hucre.findViewById(R.id.imageViewgridviev)).getDrawable());
    }

    @Test
    public void malzemeHareketleri_tumuYaDaSadeceBuCari() {
        // The intent carries the product, the customer and a VAT rate of 10.
        Intent i = new Intent(context, MalzemeHareketleriActivity.class);
        i.putExtra("Kodu", "150.01.001");
        i.putExtra("Adi", "Çikolatalı Gofret 36 g");
        i.putExtra("CariKodu", "120.01.001");
        i.putExtra("CariAdi", "Yıldız Market Ltd. Şti.");
        i.putExtra("KdvOrani", 10.0);
        MalzemeHareketleriActivity a = Robolectric.buildActivity(MalzemeHareketleriActivity.class, i).setup().get();
        TableLayout tablo = a.findViewById(R.id.malzemehareket_table);
        int tum = db.SqlOkuInt("SELECT COUNT(*) FROM MALZEMEHAREKETLERI WHERE MALZEMEKODU='150.01.001'");
        int cari = db.SqlOkuInt("SELECT COUNT(*) FROM MALZEMEHAREKETLERI WHERE MALZEMEKODU='150.01.001' AND CARIKOD='120.01.001'");
        // The product must also have movements with other customers, or turning off the switch
        // would not change the row count.
        assertTrue(tum > cari && cari > 0);
        assertEquals(1 + tum, tablo.getChildCount()); // header + all movements of the product

        ((Switch) a.findViewById(R.id.switchmalzemeharekettumhareketler)).setChecked(false);
        // With the all-movements switch off, only this customer's movements remain, plus the
        // header.
        assertEquals(1 + cari, tablo.getChildCount());
        TableRow satir = (TableRow) tablo.getChildAt(1);
        // The fourth cell of the first data row reads "Çıkış".
        assertEquals("Çıkış", ((TextView) satir.getChildAt(3)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.textViewMalzemeHareketSonSatisfiyatiNet)).getText().toString().startsWith(" Son Satış Fiyatı : "));
    }

    /**
     * Counts the calls the test server recorded under this method name.
     */
    private static int cagriSayisi(String metod) {
        int n = 0;
        for (Map<String, Object> c : AppTestSupport.sunucu().store().rows("CALLS")) {
            if (metod.equals(c.get("Method"))) n++;
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sonCagri(String metod) {
        Map<String, Object> son = null;
        for (Map<String, Object> c : AppTestSupport.sunucu().store().rows("CALLS")) {
            if (metod.equals(c.get("Method"))) son = (Map<String, Object>) c.get("Params");
        }
        return son;
    }

    /**
     * Waits until warehouse 0 is shown, then checks that "  go ", two characters once trimmed, is
     * refused without a server call.
     */
    @Test
    public void merkezStok_ambarSecilirUcKarakterdenKisaAramaReddedilir() {
        MerkezStokActivity a = Robolectric.buildActivity(MerkezStokActivity.class).setup().get();
        Button ambar = a.findViewById(R.id.buttonMerkezStokAmbarSec);
        AppTestSupport.bekle(() -> ambar.getText().toString().startsWith("Ambar: 0 - "));

        EditText aranan = a.findViewById(R.id.editTextMerkezStokAranan);
        int once = cagriSayisi("MerkezStokBilgisiGetir");
        aranan.setText("  go ");
        a.findViewById(R.id.buttonMerkezStokSorgula).performClick();
        assertEquals("Arama için en az 3 karakter giriniz!", ShadowToast.getTextOfLatestToast());
        assertEquals(once, cagriSayisi("MerkezStokBilgisiGetir"));

        // The warehouse dialog filters by the typed text; "anadolu" leaves one entry, and picking
        // it selects warehouse 1.
        ambar.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView ambarlar = d.findViewById(R.id.listViewDialogAmbar);
        ((EditText) d.findViewById(R.id.editTextDialogAmbarAra)).setText("anadolu");
        assertEquals(1, ambarlar.getAdapter().getCount());
        ambarlar.performItemClick(null, 0, 0);
        assertTrue(ambar.getText().toString().startsWith("Ambar: 1 - "));

        aranan.setText("gofret");
        a.findViewById(R.id.buttonMerkezStokSorgula).performClick();
        RecyclerView liste = a.findViewById(R.id.recyclerViewMerkezStok);
        // Waits until the reply has filled the list with one row.
        AppTestSupport.bekle(() -> liste.getAdapter().getItemCount() == 1);
        Map<String, Object> p = sonCagri("MerkezStokBilgisiGetir");
        assertNotNull(p);
        assertEquals("gofret", p.get("AramaMetni"));
        // The warehouse is sent as the string "1", together with the search text.
        assertEquals("1", p.get("AmbarKodu"));
        RecyclerView.ViewHolder vh = bagla(liste, 0);
        assertEquals("KOD: 150.01.001", ((TextView) vh.itemView.findViewById(R.id.tvMerkezStokMalzemeKodu)).getText().toString());
        // 288 is the physical stock shown for 150.01.001 in the server's reply.
        assertEquals("288", ((TextView) vh.itemView.findViewById(R.id.tvMerkezStokFiziki)).getText().toString());
    }
}
