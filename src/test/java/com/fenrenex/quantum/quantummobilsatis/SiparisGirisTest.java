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

    private static final String SIPARIS = "", FATURA = "GelenFatura", TEKLIF = "GelenTeklif", TALEP = "GelenTalep";

    private Context context;
    private Veritabani db;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.bilgiAl(context);
        db = new Veritabani(context);
        MainActivity.TercihSiparisTreeListGoster = true;
        MainActivity.TercihNegatifStokEngelle = false;
    }

    // ------------------------------------------------------------------ helpers

    private static void bosalt() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extras ZiyaretActivityYeni.MenuSec gives (ids 0/10/12/13). */
    private Intent hubIntent(String cari, String mod, double riskAcik, int riskInsiyatifli, double gunuGec) {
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
        b.putBoolean("GelenFatura", FATURA.equals(mod));
        b.putBoolean("GelenTalep", TALEP.equals(mod));
        if (TEKLIF.equals(mod)) b.putBoolean("GelenTeklif", true);
        b.putInt("GelenZiyaretId", 7);
        i.putExtras(b);
        return i;
    }

    private YeniSiparisActivityYeniv3 baslat(String cari, String mod) {
        return Robolectric.buildActivity(YeniSiparisActivityYeniv3.class, hubIntent(cari, mod, 1_000_000, 0, 0)).setup().get();
    }

    private static String detayTablosu(String mod) {
        return FATURA.equals(mod) ? "FATURADETAY" : TEKLIF.equals(mod) ? "TEKLIFDETAY" : TALEP.equals(mod) ? "TALEPDETAY" : "SIPARISDETAY";
    }

    /** Taps the category tree row with this name (the row as the adapter binds it). */
    private static void agacDugumuneTikla(RecyclerView agac, String ad) {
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
        agacDugumuneTikla(a.findViewById(R.id.recycler_viewKategoriTree), "Tümü");
        RecyclerView rv = a.findViewById(R.id.recycler_viewsiparisUrunleri);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            bosalt();
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            if (vh == null) continue;
            TextView t = vh.itemView.findViewById(R.id.tvTitleSiparisKalemMalzemeKodu);
            if (t == null) t = vh.itemView.findViewById(R.id.tvTitleSiparisKalemMalzemeKoduGenis);
            if (t != null && t.getText().toString().contains(kod)) {
                vh.itemView.performClick();
                bosalt();
                DialogYeniSiparisKalemi d = (DialogYeniSiparisKalemi) a.getSupportFragmentManager().findFragmentByTag("Malzeme Kalem Ekle");
                assertNotNull("line dialog not shown", d);
                return d;
            }
        }
        throw new AssertionError("no product card " + kod + " among " + rv.getChildCount() + " items=" + (rv.getAdapter()==null?-1:rv.getAdapter().getItemCount()) + " h=" + rv.getHeight() + " w=" + rv.getWidth() + " toast=" + ShadowToast.getTextOfLatestToast() + " shown=" + rv.isShown());
    }

    private static EditText alan(DialogYeniSiparisKalemi d, int id) {
        return d.getDialog().findViewById(id);
    }

    /** Fills quantity (and optional discount 3) in the dialog and taps its Tamam button. */
    private static void kalemiOnayla(DialogYeniSiparisKalemi d, String miktar) {
        alan(d, R.id.editTextYeniSiparisMiktariEkleLayout).setText(miktar);
        d.getDialog().findViewById(R.id.buttonyenisiparisekleTamam).performClick();
        bosalt();
    }

    private int sayi(String sql) {
        return db.SqlOkuInt(sql);
    }

    private static android.app.AlertDialog sonUyariPenceresi() {
        bosalt();
        return (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the approval note into KontrolleriYap's dialog and confirms it. */
    private static void onayla(android.app.AlertDialog d, String not) {
        ((EditText) shadowOf(d).getView()).setText(not);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bosalt();
    }

    private static RecyclerView.ViewHolder sepetSatiri(YeniSiparisActivityYeniv3 a, int pozisyon) {
        RecyclerView rv = a.findViewById(R.id.recycler_viewsiparisGirilenKalemler);
        RecyclerView.ViewHolder vh = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(pozisyon));
        rv.getAdapter().bindViewHolder(vh, pozisyon);
        return vh;
    }

    /** Taps a basket line (this selects it and opens the edit dialog, or says a campaign line can't be edited). */
    private static void sepetSatirinaTikla(YeniSiparisActivityYeniv3 a, int pozisyon) {
        sepetSatiri(a, pozisyon).itemView.performClick();
        bosalt();
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("Malzeme Kalem Düzenle");
        if (f != null) {
            ((DialogYeniSiparisKalemi) f).dismiss();
            bosalt();
        }
    }

    private static Intent sonrakiEkran(android.app.Activity a, Class<?> beklenen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(beklenen.getName(), i.getComponent().getClassName());
        return i;
    }

        // ------------------------------------------------------------------ jobs

    @Test
    public void siparis_kalemDialogdaOzelFiyatVeKosullaSepeteEklenir() {
        YeniSiparisActivityYeniv3 a = baslat("120.01.001", SIPARIS);
        DialogYeniSiparisKalemi d = urunKartinaTikla(a, "150.02.001");
        assertEquals(279.9, Double.parseDouble(alan(d, R.id.editTextYeniSİparisKalemFiyatEkleLayout).getText().toString()), 0.001);
        List<Double> kosul = db.KosullariGetir("150.02.001", "120.01.001", 1.0, 0);
        String isk1 = alan(d, R.id.editTextYeniSiparisKalemIsk1EkleLayout).getText().toString();
        assertEquals(kosul.get(0) > 0 ? String.valueOf(kosul.get(0)) : "", isk1);
        kalemiOnayla(d, "3");

        Cursor c = db.getReadableDatabase().rawQuery("SELECT MIKTAR,BRMFIYAT,BRUT,ISK1,NET,TOPLAM FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU='150.02.001'", null);
        assertTrue(c.moveToFirst());
        assertEquals(3.0, c.getDouble(0), 0.001);
        assertEquals(279.9, c.getDouble(1), 0.001);
        assertEquals(839.7, c.getDouble(2), 0.001);
        double net = 839.7 * (1 - kosul.get(0) / 100);
        assertEquals(net, c.getDouble(4), 0.01);
        assertEquals(net * 1.01, c.getDouble(5), 0.01); // KDV 1 %
        c.close();
    }
}
