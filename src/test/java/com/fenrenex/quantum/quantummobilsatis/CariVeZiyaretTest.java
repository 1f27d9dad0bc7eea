/*
 * Robolectric tests of the customer list, the map-mode visit screen, the new-customer form, the
 * visit hub ZiyaretActivityYeni with its permission and risk gates, the visit record screen, and
 * the camera and gallery photo screen. hazirla downloads data through AppTestSupport.bilgiAl, then
 * resets the MainActivity switches and the shared Parametre object to a baseline with rights on
 * and every gate off. Each test then turns on only the rule it checks. Screens are opened with
 * intents whose CariId comes from cariId. Side menus are read and clicked by card title after a
 * forced layout, and results are checked through toasts, next started intents, the local SQLite
 * tables and the server's store.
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
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.ArrayList;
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

/** Customers and visits: customer list, new customer, visit hub gates, visit record, photo. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CariVeZiyaretTest {
    /**
     * Refreshed in hazirla for each test, since Robolectric gives every test a new application.
     */
    private Context context;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.bilgiAl(context);
        // These static switches are read by the screens under test, so the baseline is set
        // explicitly before every test instead of relying on earlier values.
        MainActivity.TercihOtoRutAc = false;
        MainActivity.TercihEskiSiparisEkraniniKullan = false;
        // The setters below change the object MainActivity.AktifParametreler holds, which the
        // screens read for their rights and gates.
        Parametre p = MainActivity.AktifParametreler;
        p.setSiparisyetki(1);
        p.setExtreYetkisi(1);
        p.setKonumzorunlu(0);
        p.setNetsisKilitliCariSiparisGiremez(0);
        p.setIslemTarihiGecinceSiparisGiremez(0);
        p.setVadeTarihiGecinceSiparisGiremez(0);
        p.setRiskliMusteriyeSiparisDurdurulsun(0);
        p.setAyniGuneAitAktarilanTahsilatRisktenDussun(0);
        p.setSubeliCarilerdeRiskiMerkezdenOku(0);
        p.setGunuGecmisKisitLimiti(0.0);
        // Cleared before every test so the camera test's FileProvider URI is built against this
        // test's folders.
        FileProviderOnbellegiTemizle();
    }

    /** FileProvider keeps the folders of the first context it served; every Robolectric test has new app folders. */
    static void FileProviderOnbellegiTemizle() {
        // Reflection reaches the static cache field of androidx FileProvider and empties it. A
        // missing field becomes an AssertionError, so a renamed field fails the run at once.
        try {
            java.lang.reflect.Field f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    private int cariId(String kodu) {
        // Looks the customer up by code in the local CARILER table. If the code was not
        // downloaded, the test fails here with the code in the message.
        try (Cursor c = new Veritabani(context).getReadableDatabase()
                .rawQuery("SELECT ID FROM CARILER WHERE KODU=?", new String[] {kodu})) {
            assertTrue("customer downloaded: " + kodu, c.moveToFirst());
            return c.getInt(0);
        }
    }

    private static Intent cariIntent(Class<?> ekran, int cariId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ekran);
        // CariId goes in as an int extra, which the screens read with getIntExtra, as the
        // assertions below do.
        i.putExtra("CariId", cariId);
        return i;
    }

    private static List<String> cariAdlari(ListView list) {
        List<String> adlar = new ArrayList<>();
        // Reads the adapter's items, not child views, so rows that are not laid out are counted
        // too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) adlar.add(((CariHesaplar) list.getAdapter().getItem(i)).getAd());
        return adlar;
    }

    private static void duzenle(View v) {
        // Gives the view a fixed 1080×6000 px size and lays it out so its rows exist as child
        // views, then runs posted main-looper work. Only rows that fit in that height can be found
        // by the menu helpers.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the side-menu card whose title is the label (the menu is a RecyclerView of SimpleRecyclerAdapter cards). */
    private static void menuTikla(Activity a, int recyclerId, String etiket) {
        // Titles are compared after trimming on both sides. If no laid-out card matches, the
        // AssertionError names the missing label.
        RecyclerView rv = a.findViewById(recyclerId);
        duzenle(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View kart = rv.getChildAt(i);
            TextView ad = kart.findViewById(R.id.textViewMenuAd);
            if (ad != null && ad.getText().toString().trim().equals(etiket.trim())) {
                kart.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("menu item not shown: " + etiket);
    }

    private static List<String> menuEtiketleri(Activity a, int recyclerId) {
        // Every laid-out card must have a textViewMenuAd, and the titles come back in screen
        // order, so index 0 is the top card.
        RecyclerView rv = a.findViewById(recyclerId);
        duzenle(rv);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView ad = rv.getChildAt(i).findViewById(R.id.textViewMenuAd);
            l.add(ad.getText().toString().trim());
        }
        return l;
    }

    private ContentValues ziyaret(int id) {
        // Returns the whole ZIYARET row as ContentValues, or null when no row has that id.
        try (Cursor c = new Veritabani(context).getReadableDatabase().rawQuery("SELECT * FROM ZIYARET WHERE ID=?",
                new String[] {String.valueOf(id)})) {
            if (!c.moveToFirst()) return null;
            ContentValues v = new ContentValues();
            android.database.DatabaseUtils.cursorRowToContentValues(c, v);
            return v;
        }
    }

    private int ziyaretSayisi(String cariKodu) {
        // Counting the rows before and after an action shows whether that action added exactly one
        // visit.
        try (Cursor c = new Veritabani(context).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM ZIYARET WHERE CARIKODU=?",
                new String[] {cariKodu})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    // ------------------------------------------------------------------ customer list

    @Test
    public void cariListesiRutGununeVeAramayaGoreSuzulur() {
        // a visit this week marks the customer's visit badge
        new Veritabani(context).KayitEkleZiyaret("120.01.002", "", new Date(), 1, 1, 0, "", "not", "", "", "", 0.0, 0.0, "", true);
        // setup() runs the create, start and resume lifecycle. The main looper is then idled so
        // the loaded customers reach the adapter.
        CariListesiActivity a = Robolectric.buildActivity(CariListesiActivity.class).setup().get();
        ListView list = a.findViewById(R.id.ListViewCariListesi);
        Spinner gun = a.findViewById(R.id.spinnerCariHesaplarRutgunleri);
        ShadowLooper.idleMainLooper();
        // At least five customers come from the download, and the tests below use codes 120.01.001
        // to 120.01.005.
        assertTrue(cariAdlari(list).size() >= 5);

        gun.setSelection(1); // Pazartesi: the route's GUNNO 1 customers
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Yıldız Market Ltd. Şti.", "Güneş Gıda Pazarlama A.Ş."), cariAdlari(list));

        EditText arama = a.findViewById(R.id.editTextCariHesapListeArama);
        arama.setText("Ma"); // fewer than 3 letters: the list stays
        // Each search gets 400 ms of main-looper time before the list is read, so a filter posted
        // with a delay has already run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // "Ma" has two letters, so the two Monday customers stay listed.
        assertEquals(2, cariAdlari(list).size());
        arama.setText("Market"); // ANDed with the route day
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(List.of("Yıldız Market Ltd. Şti."), cariAdlari(list));
        arama.setText("");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(2, cariAdlari(list).size());

        // row: name, balance and open risk; the visit badge of 120.01.002 is tinted green, the other's not
        duzenle(list);
        View satir2 = list.getChildAt(1);
        assertEquals("Güneş Gıda Pazarlama A.Ş.", ((TextView) satir2.findViewById(R.id.TextViewCariAdi)).getText().toString());
        assertTrue(((TextView) satir2.findViewById(R.id.textViewCariBakiyesi)).getText().toString().startsWith("Bakiye"));
        assertTrue(((TextView) satir2.findViewById(R.id.textViewCariRiski)).getText().toString().startsWith("Açık Risk"));
        // The badge's colour filter is compared by value, with green in MULTIPLY mode on the
        // visited customer's row and a different filter on the first row.
        int yesil = context.getResources().getColor(R.color.colorYesil);
        assertEquals(new android.graphics.PorterDuffColorFilter(yesil, android.graphics.PorterDuff.Mode.MULTIPLY),
                satir2.findViewById(R.id.textCariziyaret).getBackground().getColorFilter());
        assertFalse(new android.graphics.PorterDuffColorFilter(yesil, android.graphics.PorterDuff.Mode.MULTIPLY)
                .equals(list.getChildAt(0).findViewById(R.id.textCariziyaret).getBackground().getColorFilter()));
    }

    /**
     * Row recycling check. With limit 0, balance 100 and no cheque or note risk, 120.01.001 has
     * open risk 0−100−0−0 = −100, so its risk text is red. Then 120.01.002, with 10000−0−0−0 =
     * 10000, is drawn into the same row view. Its risk colour must fall back to the name's colour,
     * not stay red.
     */
    @Test
    public void yenidenKullanilanSatirRiskiYuksekCarideKirmiziKalmaz() {
        // 120.01.001: open risk -100 (red); 120.01.002: open risk 10000 (above 250)
        android.database.sqlite.SQLiteDatabase w = new Veritabani(context).getWritableDatabase();
        w.execSQL("UPDATE CARILER SET RISKLIMITI=0, ACIKHESAP=100, CEKRISKI=0, SENETRISKI=0 WHERE KODU=?", new Object[] {"120.01.001"});
        w.execSQL("UPDATE CARILER SET RISKLIMITI=10000, ACIKHESAP=0, CEKRISKI=0, SENETRISKI=0 WHERE KODU=?", new Object[] {"120.01.002"});
        CariListesiActivity a = Robolectric.buildActivity(CariListesiActivity.class).setup().get();
        ListView list = a.findViewById(R.id.ListViewCariListesi);
        ShadowLooper.idleMainLooper();
        List<String> adlar = cariAdlari(list);
        // Passing null as the reused view makes the adapter build a new row, which is then handed
        // back as the reused view on the second call.
        View satir = list.getAdapter().getView(adlar.indexOf("Yıldız Market Ltd. Şti."), null, list);
        TextView risk = satir.findViewById(R.id.textViewCariRiski);
        assertEquals(android.graphics.Color.RED, risk.getCurrentTextColor());
        list.getAdapter().getView(adlar.indexOf("Güneş Gıda Pazarlama A.Ş."), satir, list); // the same row view, recycled
        assertEquals(((TextView) satir.findViewById(R.id.TextViewCariAdi)).getCurrentTextColor(), risk.getCurrentTextColor());
    }

    /**
     * A row click opens the visit hub when location is not required and the map screen when it is,
     * with CariId carried in both cases. The selected name shows in textViewCariListeSeciliCari.
     */
    @Test
    public void satirZiyaretMerkeziniVeyaHaritaModunuAcar() {
        CariListesiActivity a = Robolectric.buildActivity(CariListesiActivity.class).setup().get();
        ListView list = a.findViewById(R.id.ListViewCariListesi);
        ShadowLooper.idleMainLooper();
        int sira = cariAdlari(list).indexOf("Deniz Bakkaliyesi");
        // performItemClick is given a null view, since the click handler only needs the position.
        list.performItemClick(null, sira, 0);
        Intent acilan = shadowOf(a).getNextStartedActivity();
        assertEquals(ZiyaretActivityYeni.class.getName(), acilan.getComponent().getClassName());
        assertEquals(cariId("120.01.003"), acilan.getIntExtra("CariId", -1));
        assertEquals("Deniz Bakkaliyesi", ((TextView) a.findViewById(R.id.textViewCariListeSeciliCari)).getText().toString());

        MainActivity.AktifParametreler.setKonumzorunlu(1); // map mode
        // The same screen is clicked again after the parameter change, so the choice between hub
        // and map is made on each click.
        list.performItemClick(null, sira, 0);
        acilan = shadowOf(a).getNextStartedActivity();
        assertEquals(ZiyaretHaritaActivity.class.getName(), acilan.getComponent().getClassName());
        assertEquals(cariId("120.01.003"), acilan.getIntExtra("CariId", -1));

        // the "Cari Ziyaret" button always opens the visit hub for the selected customer
        a.findViewById(R.id.buttonCariZiyaret).performClick();
        assertEquals(ZiyaretActivityYeni.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * In map mode the side menu is shorter: Sipariş is left out but Extre stays and opens the
     * statement screen.
     */
    @Test
    public void haritaModuKisaMenuyleAcilir() {
        MainActivity.AktifParametreler.setKonumzorunlu(1);
        ZiyaretHaritaActivity a = Robolectric.buildActivity(ZiyaretHaritaActivity.class, cariIntent(ZiyaretHaritaActivity.class, cariId("120.01.001"))).setup().get();
        // The map screen's search box starts with the customer's name.
        assertEquals("Yıldız Market Ltd. Şti.", ((EditText) a.findViewById(R.id.textEditZiyaretHaritaArama)).getText().toString());
        List<String> menu = menuEtiketleri(a, R.id.recycler_viewZiyaretHaritaSagMenu);
        assertFalse(menu.contains("Sipariş"));
        assertTrue(menu.contains("Extre"));
        menuTikla(a, R.id.recycler_viewZiyaretHaritaSagMenu, "Extre");
        Intent extre = shadowOf(a).getNextStartedActivity();
        assertEquals(CariExtreActivity.class.getName(), extre.getComponent().getClassName());
    }

    /**
     * Google's map can't be drawn here (no Play services), so onMapReady never comes: the screen gets a GoogleMap over a
     * stand-in delegate whose my-location layer reports the given fix (null: no fix).
     */
    private static void haritaKonumu(ZiyaretHaritaActivity a, android.location.Location konum) throws Exception {
        // A dynamic proxy implements the map delegate interface. getMyLocation returns konum,
        // boolean, int, float and long methods return false or zero, and every other method
        // returns null. The GoogleMap built on it is set into the screen's private mMap field.
        Object delegate = java.lang.reflect.Proxy.newProxyInstance(CariVeZiyaretTest.class.getClassLoader(),
                new Class<?>[] {com.google.android.gms.maps.internal.IGoogleMapDelegate.class}, (proxy, m, args) -> {
                    if (m.getName().equals("getMyLocation")) return konum;
                    Class<?> r = m.getReturnType();
                    if (r == boolean.class) return false;
                    if (r == int.class) return 0;
                    if (r == float.class) return 0f;
                    if (r == long.class) return 0L;
                    return null;
                });
        java.lang.reflect.Field f = ZiyaretHaritaActivity.class.getDeclaredField("mMap");
        f.setAccessible(true);
        f.set(a, new com.google.android.gms.maps.GoogleMap((com.google.android.gms.maps.internal.IGoogleMapDelegate) delegate));
    }

    /**
     * The location button writes the fix both to the server's customer card (Lat, Lon) and to the
     * local KONUMLAT and KONUMLAN. "Başla" then adds one open visit carrying the same fix.
     */
    @Test
    public void haritaModundaKonumKaydedilirVeZiyaretBaslatilir() throws Exception {
        MainActivity.AktifParametreler.setKonumzorunlu(1);
        int cari = cariId("120.01.004");
        ZiyaretHaritaActivity a = Robolectric.buildActivity(ZiyaretHaritaActivity.class, cariIntent(ZiyaretHaritaActivity.class, cari)).setup().get();
        android.location.Location konum = new android.location.Location("gps");
        // 40.9512 and 29.1577 come back in the toast as the text "Enlem : 40.9512,Boylam:29.1577".
        konum.setLatitude(40.9512);
        konum.setLongitude(29.1577);
        haritaKonumu(a, konum);

        // "the customer is at this location": the server's card and the local one get the fix
        a.findViewById(R.id.buttonYeniHaritaZiyaretKonumuGuncelle).performClick();
        assertEquals("Müşteri Konumu Enlem : 40.9512,Boylam:29.1577 Olarak Güncellendi", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sunucuda = AppTestSupport.sunucu().store().where("CARILER", "Kodu", "120.01.004").get(0);
        // The doubles are compared with a 1e-9 tolerance, so rounding in storage does not fail the
        // check.
        assertEquals(40.9512, (Double) sunucuda.get("Lat"), 1e-9);
        assertEquals(29.1577, (Double) sunucuda.get("Lon"), 1e-9);
        try (Cursor c = new Veritabani(context).getReadableDatabase().rawQuery(
                "SELECT KONUMLAT, KONUMLAN FROM CARILER WHERE KODU=?", new String[] {"120.01.004"})) {
            assertTrue(c.moveToFirst());
            assertEquals(40.9512, c.getDouble(0), 1e-9);
            assertEquals(29.1577, c.getDouble(1), 1e-9);
        }

        // "Başla": an open visit with the fix, then the visit hub with its id
        int once = ziyaretSayisi("120.01.004");
        a.findViewById(R.id.ButtonYeniZiyaretHaritaBasla).performClick();
        assertEquals(once + 1, ziyaretSayisi("120.01.004"));
        Intent hub = shadowOf(a).getNextStartedActivity();
        assertEquals(ZiyaretActivityYeni.class.getName(), hub.getComponent().getClassName());
        assertEquals(cari, hub.getIntExtra("CariId", 0));
        // The visit row comes from the ZiyaretId extra of the started intent, which ties the hub
        // to the record the click created.
        ContentValues z = ziyaret(hub.getIntExtra("ZiyaretId", 0));
        assertEquals(1, (int) z.getAsInteger("ZIYARETAKTIF"));
        assertEquals(40.9512, z.getAsDouble("KONUMLAT"), 1e-9);
        assertEquals(29.1577, z.getAsDouble("KONUMLAN"), 1e-9);
    }

    /**
     * With no fix, the first four presses add no visit and start nothing. The fifth shows the "5
     * Kez Denendi" toast and starts a visit without a location, whose KONUMLAT is 0.0.
     */
    @Test
    public void haritaModundaKonumYokkenBesinciDenemedeKonumsuzBaslar() throws Exception {
        MainActivity.AktifParametreler.setKonumzorunlu(1);
        ZiyaretHaritaActivity a = Robolectric.buildActivity(ZiyaretHaritaActivity.class, cariIntent(ZiyaretHaritaActivity.class, cariId("120.01.002"))).setup().get();
        haritaKonumu(a, null);
        int once = ziyaretSayisi("120.01.002");
        for (int i = 0; i < 4; i++) a.findViewById(R.id.ButtonYeniZiyaretHaritaBasla).performClick();
        assertEquals(once, ziyaretSayisi("120.01.002"));
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.ButtonYeniZiyaretHaritaBasla).performClick();
        assertEquals("5 Kez Denendi.Konum Bilgisi Alınamadı.Konumsuz Devam Edilecek!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(once + 1, ziyaretSayisi("120.01.002"));
        ContentValues z = ziyaret(shadowOf(a).getNextStartedActivity().getIntExtra("ZiyaretId", 0));
        assertEquals(0.0, z.getAsDouble("KONUMLAT"), 0);
    }

    // ------------------------------------------------------------------ new customer

    @Test
    public void yeniCariSunucuyaKaydedilirVeSonrakiBilgiAlmadaGelir() {
        // The list's new-customer button only starts the form, and that intent is then used to
        // build the form itself.
        CariListesiActivity liste = Robolectric.buildActivity(CariListesiActivity.class).setup().get();
        liste.findViewById(R.id.buttonCariHesaplarYeniCari).performClick();
        Intent yeni = shadowOf(liste).getNextStartedActivity();
        assertEquals(CariHesapYeniActivity.class.getName(), yeni.getComponent().getClassName());

        CariHesapYeniActivity a = Robolectric.buildActivity(CariHesapYeniActivity.class, yeni).setup().get();
        // The time-based suffix keeps the code distinct between runs. For example, a nanoTime
        // ending in 12345 gives "120.05.12345".
        String kod = "120.05." + (System.nanoTime() % 100000);
        ((EditText) a.findViewById(R.id.editTextTextCariHesapYeniKodu)).setText(kod);
        ((EditText) a.findViewById(R.id.editTextTextCariHesapYeniAdi)).setText("Ege Kuruyemiş");
        ((EditText) a.findViewById(R.id.editTextTextCariHesapYeniVergiNo)).setText("1234567890");
        ((EditText) a.findViewById(R.id.editTextTextCariHesapYeniVergiDairesi)).setText("Karşıyaka");
        ((EditText) a.findViewById(R.id.editTextTextCariHesapYeniEmail)).setText("ege@kuruyemis.example");
        ((EditText) a.findViewById(R.id.editTextTextCariHesapYeniTel)).setText("0232 111 22 33");
        ((EditText) a.findViewById(R.id.editTextTextCariHesapYeniIl)).setText("İzmir");
        ((EditText) a.findViewById(R.id.editTextTextCariHesapYeniIlce)).setText("Karşıyaka");
        ((EditText) a.findViewById(R.id.editTextTextCariHesapYeniAdres)).setText("Cemal Gürsel Cad. 5");
        // Saving posts to the server. The server's CARILER row must hold the name, tax office and
        // email just typed.
        a.findViewById(R.id.buttonCariHesapYeniKaydet).performClick();
        assertEquals("Cari Hesap Kayıt Edildi.", ShadowToast.getTextOfLatestToast());

        // Exactly one server row carries the new code.
        List<Map<String, Object>> kayit = AppTestSupport.sunucu().store().where("CARILER", "Kodu", kod);
        assertEquals(1, kayit.size());
        assertEquals("Ege Kuruyemiş", kayit.get(0).get("Adi"));
        assertEquals("Karşıyaka", kayit.get(0).get("Vdaire"));
        assertEquals("ege@kuruyemis.example", kayit.get(0).get("Email"));

        // nothing is stored locally until the next download, which brings the new customer
        AppTestSupport.bilgiAl(context);
        assertTrue(cariId(kod) > 0);

        // the same code again is refused by the server: no success toast
        ShadowToast.reset();
        // ShadowToast.reset() on the line above cleared the earlier toast, so a null here means
        // the second save showed no success toast, and the server still holds one row for the
        // code.
        a.findViewById(R.id.buttonCariHesapYeniKaydet).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppTestSupport.sunucu().store().where("CARILER", "Kodu", kod).size());
    }

    // ------------------------------------------------------------------ visit hub

    @Test
    public void ziyaretMerkeziCariKartiniVeYetkiyeGoreMenuyuGosterir() {
        // With the baseline rights, "Ziyareti Bitir" is the top card and the usual menu items
        // follow.
        ZiyaretActivityYeni a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cariId("120.01.003"))).setup().get();
        List<String> menu = menuEtiketleri(a, R.id.recycler_viewZiyaretSagMenu);
        assertEquals("Ziyareti Bitir", menu.get(0));
        assertTrue(menu.containsAll(List.of("Sipariş", "Tahsilat", "Extre", "Yaşlandırma", "Destek Talep", "Ziyaret")));

        // without order/statement rights those items go
        MainActivity.AktifParametreler.setSiparisyetki(0);
        // The hub is built again after both rights are set to 0, so the menu is made with the new
        // values. Collection is not tied to these rights and stays.
        MainActivity.AktifParametreler.setExtreYetkisi(0);
        a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cariId("120.01.003"))).setup().get();
        menu = menuEtiketleri(a, R.id.recycler_viewZiyaretSagMenu);
        assertFalse(menu.contains("Sipariş"));
        assertFalse(menu.contains("Extre"));
        assertFalse(menu.contains("Yaşlandırma"));
        assertTrue(menu.contains("Tahsilat"));

        // the customer card lists the code and the remaining risk (limit − balance − cheque − note risk)
        RecyclerView kart = a.findViewById(R.id.recycler_viewZiyaretCariBilgiler);
        duzenle(kart);
        // Joins each card row as "title=value" so one text search can cover the whole card.
        StringBuilder metin = new StringBuilder();
        for (int i = 0; i < kart.getChildCount(); i++) {
            metin.append(((TextView) kart.getChildAt(i).findViewById(R.id.tvTitleCariBilgileri1)).getText()).append('=')
                 .append(((TextView) kart.getChildAt(i).findViewById(R.id.tvTitleCariBilgileri2)).getText()).append('\n');
        }
        assertTrue(metin.toString(), metin.toString().contains("120.01.003"));
        double kalan;
        try (Cursor c = new Veritabani(context).getReadableDatabase().rawQuery(
                "SELECT RISKLIMITI-ACIKHESAP-CEKRISKI-SENETRISKI FROM CARILER WHERE KODU=?", new String[] {"120.01.003"})) {
            c.moveToFirst();
            kalan = c.getDouble(0);
        }
        assertTrue(kalan > 0);
        // Dots and commas are removed and the value is compared in hundredths, so any grouping or
        // decimal mark passes. For example, 4321.5 becomes 432150, which matches "4.321,50".
        assertTrue(metin.toString(), metin.toString().replace(".", "").replace(",", "").contains(String.valueOf(Math.round(kalan * 100))));
    }

    @Test
    public void siparisKilitliVeRiskiAsanCaridenEngellenirInsiyatifliyeUyarilir() {
        Parametre p = MainActivity.AktifParametreler;
        // These two gates are turned on only for this test. Collection has no risk gate.
        p.setNetsisKilitliCariSiparisGiremez(1);
        p.setRiskliMusteriyeSiparisDurdurulsun(1);

        // locked customer (Kilit KAPALI)
        ZiyaretActivityYeni a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cariId("120.01.005"))).setup().get();
        // 120.01.005 is the locked customer, so Sipariş shows the lock toast and starts nothing.
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Sipariş");
        assertTrue(ShadowToast.showedToast("Cari Hesap Kilitli Satış Yapılaamaz!"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // remaining risk at or below 5 (limit lowered to the balance)
        new Veritabani(context).getWritableDatabase().execSQL("UPDATE CARILER SET RISKLIMITI=ACIKHESAP WHERE KODU IN (?, ?)",
                new Object[] {"120.01.003", "120.01.004"});
        // With the limit equal to the balance, the remaining risk is −(cheque + note risk), which
        // is at most 0. Fatura is refused for 120.01.003.
        a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cariId("120.01.003"))).setup().get();
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Fatura");
        assertTrue(ShadowToast.showedToast("Risk Limiti Aşılmış Açık Riski Yok ! Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız."));
        assertNull(shadowOf(a).getNextStartedActivity());

        // collection is not gated by risk
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Tahsilat");
        assertEquals(TahsilatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // "insiyatifli" customer: a warning, then the order screen opens with the customer's figures
        a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cariId("120.01.004"))).setup().get();
        // 120.01.004 is also over its limit but is treated as "insiyatifli": the order screen
        // still opens after the warning. The intent carries the customer code, GelenFatura false
        // and RiskInsiyatifli 1.
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Sipariş");
        assertTrue(ShadowToast.showedToast("Risk Limiti Aşılmış Açık Riski Yok ! İnsiyatifli Müşteri."));
        Intent siparis = shadowOf(a).getNextStartedActivity();
        assertEquals(YeniSiparisActivityYeniv3.class.getName(), siparis.getComponent().getClassName());
        assertEquals("120.01.004", siparis.getStringExtra("CariKod"));
        assertFalse(siparis.getBooleanExtra("GelenFatura", true));
        assertEquals(1, siparis.getIntExtra("RiskInsiyatifli", 0));
    }

    @Test
    public void konumZorunluykenKonumsuzSiparisVeGecikmisBorcEngellenir() {
        Parametre p = MainActivity.AktifParametreler;
        p.setKonumzorunlu(1);
        // With location required and no location available, Sipariş is refused.
        ZiyaretActivityYeni a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cariId("120.01.001"))).setup().get();
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Sipariş");
        assertTrue(ShadowToast.showedToast("Konum Devre Dışı Konum Bilgisi Okunmadan Devam edemezsiniz Konumu Açınız!"));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Back is ignored in map mode, so the screen is not finishing afterwards.
        a.onBackPressed(); // back is refused in map mode
        assertFalse(a.isFinishing());

        // overdue amount (120.01.003: 12500 past its due date) over the limit blocks when the rule is on
        p.setKonumzorunlu(0);
        p.setVadeTarihiGecinceSiparisGiremez(1);
        // 120.01.003 has 12500 overdue, which is over 1000, so the order is refused.
        p.setGunuGecmisKisitLimiti(1000.0);
        a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cariId("120.01.003"))).setup().get();
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Sipariş");
        assertTrue(ShadowToast.showedToast("Vade Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz."));
        assertNull(shadowOf(a).getNextStartedActivity());
        // The limit is changed without rebuilding the screen, so the click reads it again. With
        // 12500 under 20000, the order screen opens.
        p.setGunuGecmisKisitLimiti(20000.0); // under the limit: the order screen opens
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Sipariş");
        assertEquals(YeniSiparisActivityYeniv3.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The customer card's value for a title (tvTitleCariBilgileri1 = title, 2 = value). */
    private static String kartDegeri(Activity a, String baslik) {
        // Returns the value beside the first card row whose title matches exactly, or fails when
        // no laid-out row has that title.
        RecyclerView kart = a.findViewById(R.id.recycler_viewZiyaretCariBilgiler);
        duzenle(kart);
        for (int i = 0; i < kart.getChildCount(); i++) {
            if (((TextView) kart.getChildAt(i).findViewById(R.id.tvTitleCariBilgileri1)).getText().toString().equals(baslik))
                return ((TextView) kart.getChildAt(i).findViewById(R.id.tvTitleCariBilgileri2)).getText().toString();
        }
        throw new AssertionError("card row not shown: " + baslik);
    }

    @Test
    public void bugunAktarilanTumTahsilatFisleriKalanLimiteEklenir() {
        // With this rule on, collection slips already transferred today raise the remaining limit
        // shown on the card.
        MainActivity.AktifParametreler.setAyniGuneAitAktarilanTahsilatRisktenDussun(1);
        Veritabani vt = new Veritabani(context);
        // The two slips, 1000 and 250, add 1250 in total.
        AppTestSupport.tahsilatEkle(vt, "120.01.003", "CV-1", 1, 0, 1, 1000); // two transferred cash slips today
        AppTestSupport.tahsilatEkle(vt, "120.01.003", "CV-2", 1, 0, 1, 250);
        android.database.sqlite.SQLiteDatabase db = vt.getWritableDatabase();
        double kalan;
        try (Cursor c = db.rawQuery("SELECT RISKLIMITI-ACIKHESAP-CEKRISKI-SENETRISKI FROM CARILER WHERE KODU=?", new String[] {"120.01.003"})) {
            c.moveToFirst();
            kalan = c.getDouble(0);
        }
        ZiyaretActivityYeni a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cariId("120.01.003"))).setup().get();
        // All non-digit characters except the minus sign are stripped and the value is compared in
        // hundredths. For example, a remaining risk of 4000 becomes 5250 and then "525000".
        assertEquals(String.valueOf(Math.round((kalan + 1250) * 100)), kartDegeri(a, "Kalan Limit").replaceAll("[^0-9-]", ""));
    }

    @Test
    public void anaCarisiYuklenmemisSubeCariyeSiparisCokmez() {
        // Risk is to be read from the parent customer, and the parent code set below was never
        // downloaded.
        MainActivity.AktifParametreler.setSubeliCarilerdeRiskiMerkezdenOku(1);
        new Veritabani(context).getWritableDatabase().execSQL("UPDATE CARILER SET ANACARIKODU='120.09.999' WHERE KODU='120.01.001'");
        ZiyaretActivityYeni a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cariId("120.01.001"))).setup().get();
        // Drains every intent started while the screen opened, so the assertNull checks below see
        // only what the menu clicks start.
        while (shadowOf(a).getNextStartedActivity() != null) { } // screens the download opened
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Sipariş");
        // A missing parent shows a toast instead of opening the order screen, and Hızlı Sipariş
        // opens nothing either.
        assertTrue(ShadowToast.showedToast("Ana cari bilgisi bulunamadı."));
        assertNull(shadowOf(a).getNextStartedActivity());
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Hızlı Sipariş");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void kameraIzniVerilinceKameraAcilir() {
        // A visit row gives the photo screen a GelenZiyaretId to attach pictures to.
        int ziyaretId = new Veritabani(context).KayitEkleZiyaret("120.01.001", "", new Date(), 0, 2, 0, "", "", "", "", "", 0.0, 0.0, "", false);
        Intent i = new Intent(context, KameradanResimAlActivity.class).putExtra("GelenZiyaretId", ziyaretId);
        KameradanResimAlActivity k = Robolectric.buildActivity(KameradanResimAlActivity.class, i).setup().get();
        k.findViewById(R.id.imageViewKameraResmi).performClick();
        // The first click only leads to a permission request, which is read off here so the next
        // read returns the camera intent.
        shadowOf(k).getNextStartedActivityForResult(); // the permission dialog
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered with the request code of the last permission request,
        // just as the platform would.
        k.onRequestPermissionsResult(shadowOf(k).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA}, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(k).getNextStartedActivityForResult().intent.getAction());
    }

    // ------------------------------------------------------------------ visits

    @Test
    public void aktifZiyaretBitirilinceZiyaretKaydiKapanir() {
        // With location required, the seeded visit stands for one started from the map screen.
        // KayitEkleZiyaret leaves it with ZIYARETAKTIF 1.
        MainActivity.AktifParametreler.setKonumzorunlu(1);
        int cari = cariId("120.01.002");
        // the visit the map screen's "Başla" opens (ZIYARETAKTIF=1, with the coordinates)
        int ziyaretId = new Veritabani(context).KayitEkleZiyaret("120.01.002", "", new Date(), 0, 2, 0, "", "", "", "", "", 29.12, 41.02, "", false);
        assertEquals(1, (int) ziyaret(ziyaretId).getAsInteger("ZIYARETAKTIF"));
        Intent hub = cariIntent(ZiyaretActivityYeni.class, cari);
        hub.putExtra("ZiyaretId", ziyaretId);
        ZiyaretActivityYeni a = Robolectric.buildActivity(ZiyaretActivityYeni.class, hub).setup().get();
        // While a visit is running, the plain "Ziyaret" item is left out of the hub menu.
        assertFalse(menuEtiketleri(a, R.id.recycler_viewZiyaretSagMenu).contains("Ziyaret")); // a visit is running
        // "Bitir" opens the visit record screen for the same ZiyaretId.
        a.findViewById(R.id.ButtonYeniZiyaretBitir).performClick();
        Intent bitir = shadowOf(a).getNextStartedActivity();
        assertEquals(YeniMusteriZiyaretActivity.class.getName(), bitir.getComponent().getClassName());
        assertEquals(ziyaretId, bitir.getIntExtra("ZiyaretId", 0));

        YeniMusteriZiyaretActivity s = Robolectric.buildActivity(YeniMusteriZiyaretActivity.class, bitir).setup().get();
        // no reason and a short note: refused, the visit stays open
        ((EditText) s.findViewById(R.id.editTextYeniZiyaretGorusmeNotlari)).setText("kısa");
        // The note "kısa" has four characters and no reason is chosen, so saving is refused and
        // the visit stays open.
        s.findViewById(R.id.buttonYeniZiyaretKaydet).performClick();
        assertEquals("Sipariş Alınmama Nedeni Giriniz.!!! Veya Görüşme Notunu (En az 7 karakter) Doldurunuz!. ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) ziyaret(ziyaretId).getAsInteger("ZIYARETAKTIF"));

        ((Spinner) s.findViewById(R.id.spinnerYeniZiyaretSiparisAlamamNedeni)).setSelection(2);
        ((Spinner) s.findViewById(R.id.spinnerTahsilatYapamamaNedeni)).setSelection(4);
        ((EditText) s.findViewById(R.id.editTextYeniZiyaretGorusulenKisi)).setText("Mehmet Bey");
        // Spinner positions 2 and 4 give the reason texts checked below. Saving closes the visit,
        // stamps its end time and returns to the customer list.
        s.findViewById(R.id.buttonYeniZiyaretKaydet).performClick();
        ContentValues z = ziyaret(ziyaretId);
        assertEquals(0, (int) z.getAsInteger("ZIYARETAKTIF"));
        assertEquals("Yeterince Stoğu Var", z.getAsString("SIPARISALMAMANEDEN"));
        assertEquals("Vadesi Gelmedi.", z.getAsString("TAHSILATYAPMAMANEDEN"));
        assertEquals("Mehmet Bey", z.getAsString("GORUSULENKISI"));
        assertNotNull(z.getAsString("ZIYARETBITISZAMANI"));
        assertEquals(CariListesiActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void siparissizZiyaretYeniKayitOlarakEklenir() {
        int cari = cariId("120.01.001");
        ZiyaretActivityYeni a = Robolectric.buildActivity(ZiyaretActivityYeni.class, cariIntent(ZiyaretActivityYeni.class, cari)).setup().get();
        // With no visit running, the "Ziyaret" item opens the record screen to add a new visit.
        menuTikla(a, R.id.recycler_viewZiyaretSagMenu, "Ziyaret");
        Intent ziyaretEkrani = shadowOf(a).getNextStartedActivity();
        assertEquals(YeniMusteriZiyaretActivity.class.getName(), ziyaretEkrani.getComponent().getClassName());

        int once = ziyaretSayisi("120.01.001");
        YeniMusteriZiyaretActivity s = Robolectric.buildActivity(YeniMusteriZiyaretActivity.class, ziyaretEkrani).setup().get();
        assertEquals("Yıldız Market Ltd. Şti.", ((TextView) s.findViewById(R.id.textViewYeniZiyaretCariHesap)).getText().toString());
        ((Spinner) s.findViewById(R.id.spinnerYeniZiyaretSiparisAlamamNedeni)).setSelection(1);
        ((EditText) s.findViewById(R.id.editTextYeniZiyaretGorusmeNotlari)).setText("Raf düzeni konuşuldu.");
        // Position 1 gives "Müşteri Yerinde Yok". A new closed row is added, and the query reads
        // it back as the highest ID for this customer.
        s.findViewById(R.id.buttonYeniZiyaretKaydet).performClick();
        assertEquals(once + 1, ziyaretSayisi("120.01.001"));
        try (Cursor c = new Veritabani(context).getReadableDatabase().rawQuery(
                "SELECT SIPARISALMAMANEDEN, ACIKLAMA, ZIYARETAKTIF, HAFTANO, GUNNO FROM ZIYARET WHERE CARIKODU=? ORDER BY ID DESC",
                new String[] {"120.01.001"})) {
            assertTrue(c.moveToFirst());
            assertEquals("Müşteri Yerinde Yok", c.getString(0));
            assertEquals("Raf düzeni konuşuldu.", c.getString(1));
            assertEquals(0, c.getInt(2));
            // The new row is stored with HAFTANO 1 and GUNNO 1.
            assertEquals(1, c.getInt(3));
            assertEquals(1, c.getInt(4));
        }
        Intent geri = shadowOf(s).getNextStartedActivity();
        // After saving, the app goes back to the hub for the same customer.
        assertEquals(ZiyaretActivityYeni.class.getName(), geri.getComponent().getClassName());
        assertEquals(cari, geri.getIntExtra("CariId", 0));

        // a photo needs a running visit
        s.findViewById(R.id.buttonYeniZiyaretResimEkle).performClick();
        // The photo button refuses when map mode is off, and the toast says so.
        assertEquals("Quantum Erp Harita Modu Aktif Değil!!.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ziyaretResmiIcinKameraAcilirGaleridenSecilenZiyaretKaydinaBaglanir() throws Exception {
        // The open visit lets the photo button reach the camera screen, with the visit id passed
        // on.
        int ziyaretId = new Veritabani(context).KayitEkleZiyaret("120.01.001", "", new Date(), 0, 2, 0, "", "", "", "", "", 0.0, 0.0, "", false);
        Intent bitir = cariIntent(YeniMusteriZiyaretActivity.class, cariId("120.01.001"));
        bitir.putExtra("ZiyaretId", ziyaretId);
        bitir.putExtra("CariKod", "120.01.001");
        YeniMusteriZiyaretActivity s = Robolectric.buildActivity(YeniMusteriZiyaretActivity.class, bitir).setup().get();
        s.findViewById(R.id.buttonYeniZiyaretResimEkle).performClick();
        Intent kamera = shadowOf(s).getNextStartedActivity();
        assertEquals(KameradanResimAlActivity.class.getName(), kamera.getComponent().getClassName());
        assertEquals(ziyaretId, kamera.getIntExtra("GelenZiyaretId", 0));

        KameradanResimAlActivity k = Robolectric.buildActivity(KameradanResimAlActivity.class, kamera).setup().get();
        // without the permission the camera is not opened, the permission is asked
        k.findViewById(R.id.imageViewKameraResmi).performClick();
        // Before the permission is granted, the click starts only the permission request, and that
        // request asks for CAMERA alone.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(k).getNextStartedActivityForResult().intent.getAction());
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(shadowOf(k).getLastRequestedPermission().requestedPermissions));

        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        // After the grant, the same click starts image capture with request code 1. The output URI
        // uses the app's fileprovider authority, which is why the FileProvider cache is cleared in
        // hazirla.
        k.findViewById(R.id.imageViewKameraResmi).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult istek = shadowOf(k).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, istek.intent.getAction());
        assertEquals(1, istek.requestCode);
        Uri hedef = istek.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.fenrenex.quantum.quantummobilsatis.fileprovider", hedef.getAuthority());

        // Exactly one file exists in the external Pictures folder. It is the empty file created
        // for the capture to write into, and its name starts with "JPEG_".
        File[] dosyalar = k.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, dosyalar.length); // the empty JPEG_… file the camera is to write into
        assertTrue(dosyalar[0].getName().startsWith("JPEG_"));
        // (the camera's answer is decoded by ImageView through ImageDecoder, which Robolectric's SDK 35 cannot do)

        // a picture picked from the gallery is shown and linked to the visit
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With read permission granted, the gallery click starts ACTION_PICK with request code 2.
        k.findViewById(R.id.imageViewGaleriResmi).performClick();
        istek = shadowOf(k).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, istek.intent.getAction());
        assertEquals(2, istek.requestCode);
        File secilen = new File(context.getFilesDir(), "raf.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(secilen)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Returning the picked file's URI as the result stores that URI as the visit's
        // RESIMLOKALYOLU.
        shadowOf(k).receiveResult(istek.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(secilen)));
        assertEquals(Uri.fromFile(secilen).toString(), ziyaret(ziyaretId).getAsString("RESIMLOKALYOLU"));
    }
}
