/*
 * Drives UretimTakibi, the production tracking screen, against the test server reached through
 * AppTestSupport.sunucuyaBagla, and checks what each action recorded by reading the server's store
 * directly. ekran opens the screen and idles the main looper so loaded data reaches the views,
 * optionally picking a machine by spinner position. emirler and detaylar read the work order list
 * and the detail list; emirSec and uretimGir act as a user would; kayitlar reads the URETIMLER
 * rows for one work order number. Each action is followed by reads of both the screen and the
 * store, so each test checks both.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.Store;

/**
 * Production tracking through UretimTakibi against the stand-in's machines and work orders
 * (seed/production.json). Each test works on its own work order: 101 is only read, 102 gets recorded quantities,
 * 201 has its production deleted and 301 is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UretimTest {
    private Context context;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        // Connects the app to the test server whose store the assertions read.
        AppTestSupport.sunucuyaBagla(context);
    }

    private static Store store() {
        return AppTestSupport.sunucu().store();
    }

    /**
     * makineSirasi is a spinner position; 0 keeps the default first machine. The looper is idled
     * after each step so the loads it starts finish before the caller reads the lists.
     */
    private static UretimTakibi ekran(int makineSirasi) {
        UretimTakibi u = Robolectric.buildActivity(UretimTakibi.class).setup().get();
        ShadowLooper.idleMainLooper();
        if (makineSirasi > 0) {
            ((Spinner) u.findViewById(R.id.spinnerUretimMakine)).setSelection(makineSirasi);
            ShadowLooper.idleMainLooper();
        }
        return u;
    }

    private static List<String> emirler(UretimTakibi u) {
        return BelgeListeleriTest.satirlar(u.findViewById(R.id.ListViewUretimKalemi), R.id.listitemtxtUretimKalemi);
    }

    private static List<String> detaylar(UretimTakibi u) {
        ListView l = u.findViewById(R.id.ListViewUretimKalemDetayi);
        // Before any order is chosen the detail list has no adapter, so an empty list is returned.
        if (l.getAdapter() == null) return new ArrayList<>();
        List<String> out = new ArrayList<>();
        List<String> tarih = BelgeListeleriTest.satirlar(l, R.id.listitemtxtUretimKalemiDetayi);
        List<String> miktar = BelgeListeleriTest.satirlar(l, R.id.listitemTitleUretimKalemiDetayiVeri1);
        // Pairs the date-and-shift column with the quantity column by index into "text|quantity",
        // for example "... - Gündüz|1,200 ADET".
        for (int i = 0; i < tarih.size(); i++) out.add(tarih.get(i) + "|" + miktar.get(i));
        return out;
    }

    /** Taps the work order whose title holds the text. */
    private static void emirSec(UretimTakibi u, String parca) {
        List<String> l = emirler(u);
        for (int i = 0; i < l.size(); i++) {
            // The first title containing the text wins; i is passed as both position and row id.
            if (l.get(i).contains(parca)) {
                ((ListView) u.findViewById(R.id.ListViewUretimKalemi)).performItemClick(null, i, i);
                return;
            }
        }
        // When no title matches, the test fails and the message lists every title shown.
        throw new AssertionError(parca + " not listed: " + l);
    }

    /** Enters a quantity with the shift at the spinner position and presses "Ekle". */
    private static void uretimGir(UretimTakibi u, String miktar, int vardiya) {
        ((EditText) u.findViewById(R.id.editTextUretilenMiktar)).setText(miktar);
        ((Spinner) u.findViewById(R.id.spinnerUretimVardiye)).setSelection(vardiya);
        // Shift position 0 is the unselected entry and is refused; positions 1 and 2 are real
        // shifts, 2 being stored as Gece.
        u.findViewById(R.id.buttonUretimEkle).performClick();
    }

    private static List<Map<String, Object>> kayitlar(int isEmri) {
        // Rows are matched on IsEmriDetayId, the work order number each test uses.
        return store().where("URETIMLER", "IsEmriDetayId", isEmri);
    }

    /**
     * Lists the machines, the open orders of the first machine with their figures, and one order's
     * details, then switches machines.
     */
    @Test
    public void makinelerIsEmirleriVeDetaylariListelenir() {
        UretimTakibi u = ekran(0);
        Spinner makineler = u.findViewById(R.id.spinnerUretimMakine);
        // Three machines, with the first one selected when the screen opens.
        assertEquals(3, makineler.getAdapter().getCount());
        assertEquals("Dolum Hattı 1", makineler.getSelectedItem());
        // the machine's open work orders: the closed UE2026000095 is not listed
        List<String> l = emirler(u);
        assertEquals(2, l.size());
        assertEquals("Türki-Akdeniz Toptan Gıda A.Ş.-Ayçiçek Yağı 5 L Dolum", l.get(0));
        ListView liste = u.findViewById(R.id.ListViewUretimKalemi);
        // The first order's figures: 5,000 total, 2,100 produced, 2,900 left and 42 as the rate,
        // since 2100 / 5000 = 0.42.
        assertEquals(Arrays.asList("Top.:5,000 ADET", "Üret.:2,100", "Kal.:2,900", "Oran:42"), Arrays.asList(
                BelgeListeleriTest.satirlar(liste, R.id.listitemTitleUretimKalemiVeri1).get(0),
                BelgeListeleriTest.satirlar(liste, R.id.listitemTitleUretimKalemiVeri2).get(0),
                BelgeListeleriTest.satirlar(liste, R.id.listitemTitleUretimKalemiVeri3).get(0),
                BelgeListeleriTest.satirlar(liste, R.id.listitemTitleUretimKalemiVeri4).get(0)));

        emirSec(u, "Ayçiçek Yağı");
        assertEquals("Emir No:UE2026000101", ((TextView) u.findViewById(R.id.textViewUretimEmirno)).getText().toString());
        // The two details, 1,200 + 900, add up to the 2,100 produced.
        assertEquals(Arrays.asList("14.12.2026 - Gündüz|1,200 ADET", "14.12.2026 - Gece|900 ADET"), detaylar(u));

        // another machine lists its own orders
        makineler.setSelection(1);
        // After changing the machine, the looper must be idled before the order list reflects it.
        ShadowLooper.idleMainLooper();
        assertTrue(emirler(u).toString(), emirler(u).get(0).endsWith("-Çikolatalı Gofret Koli Paketleme"));
    }

    /**
     * Checks the two required fields first, then records 250 on the Gece shift for a picked date.
     */
    @Test
    public void uretimMiktariTarihVeVardiyaIleKaydedilir() {
        UretimTakibi u = ekran(0);
        emirSec(u, "Portakal Suyu");
        int once = kayitlar(102).size();

        // quantity and shift are required
        uretimGir(u, "", 2);
        assertEquals("Hata : Miktar  Girilmemiş Dikkat.", ShadowToast.getTextOfLatestToast());
        uretimGir(u, "250", 0);
        assertEquals("Vardiya Seçimi Yapılmamış.", ShadowToast.getTextOfLatestToast());
        // Neither refused entry reached the server.
        assertEquals(once, kayitlar(102).size());

        Calendar c = Calendar.getInstance();
        // clear() resets every field, including the time, before the date is set, so the picked
        // value has no time of day.
        c.clear();
        c.set(2026, Calendar.DECEMBER, 16);
        BelgeListeleriTest.tarihSec(u, R.id.buttonUretimTarih, c.getTime());
        ShadowLooper.idleMainLooper();
        uretimGir(u, "250", 2);
        assertEquals("Üretim Kayıt Edildi.", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> k = kayitlar(102);
        assertEquals(once + 1, k.size());
        Map<String, Object> yeni = k.get(k.size() - 1);
        // The last row is the new record; amount, shift, date text and PlasiyerKodu are joined for
        // one comparison.
        assertEquals("250.0|Gece|16.12.2026|01", yeni.get("Miktar") + "|" + yeni.get("Vardiya") + "|" + yeni.get("TarihStr") + "|" + yeni.get("PlasiyerKodu"));
        // the order's details are shown again with the new record
        assertTrue(detaylar(u).toString(), detaylar(u).contains("16.12.2026 - Gece|250 ADET"));
        // A successful save clears the amount field.
        assertEquals("", ((EditText) u.findViewById(R.id.editTextUretilenMiktar)).getText().toString());
    }

    /**
     * Adds two records to order 201, deletes one detail, then deletes all of the order's
     * production.
     */
    @Test
    public void uretimDetayiVeIsEmrininUretimiSilinir() {
        UretimTakibi u = ekran(1);
        emirSec(u, "Gofret Koli");
        uretimGir(u, "40", 1);
        uretimGir(u, "60", 2);
        List<String> d = detaylar(u);
        // The detail list shows exactly as many entries as the server holds for 201.
        assertEquals(d.toString(), kayitlar(201).size(), d.size());

        // one detail
        ListView detay = u.findViewById(R.id.ListViewUretimKalemDetayi);
        // Clicking a detail marks it for deletion, shown with the "Silinecek: " prefix.
        detay.performItemClick(null, 0, 0);
        assertTrue(((TextView) u.findViewById(R.id.textViewUretimDetayiUretilen)).getText().toString().startsWith("Silinecek: "));
        // The test expects list position 0 to be the server's first row for 201.
        Object silinen = kayitlar(201).get(0).get("Id");
        u.findViewById(R.id.buttonUretimDetaysil).performClick();
        assertEquals("Üretim Detay Kaydı Silindi.", ShadowToast.getTextOfLatestToast());
        assertTrue(store().where("URETIMLER", "Id", silinen).isEmpty());
        assertEquals(d.size() - 1, detaylar(u).size());

        // all production of the work order
        u.findViewById(R.id.buttonUretimSil).performClick();
        // Deleting the whole order's production empties both the server rows and the detail list,
        // and its produced figure returns to "Üret.:0".
        assertEquals("Üretim Kaydı Silindi.", ShadowToast.getTextOfLatestToast());
        assertTrue(kayitlar(201).isEmpty());
        assertTrue(detaylar(u).isEmpty());
        assertTrue(emirler(u).get(0), BelgeListeleriTest.satirlar(u.findViewById(R.id.ListViewUretimKalemi),
                R.id.listitemTitleUretimKalemiVeri2).get(0).equals("Üret.:0"));
    }

    /**
     * Closing order 301 sets its Durum to Kapali on the server and removes it from the open list.
     */
    @Test
    public void isEmriKapatilirVeKapaliEmreUretimGirilmez() {
        UretimTakibi u = ekran(2);
        emirSec(u, "Toz Şeker");
        u.findViewById(R.id.buttonUretimIsEmriTamamla).performClick();
        assertEquals("Üretim Emri Kapatıldı.", ShadowToast.getTextOfLatestToast());
        assertEquals("Kapali", store().where("ISEMIRLERI", "Id", 301).get(0).get("Durum"));
        assertTrue(emirler(u).isEmpty());

        // the screen still holds the closed order: the server refuses a record for it
        uretimGir(u, "10", 1);
        // Only the success toast is ruled out; the wording of the refusal is not fixed.
        assertFalse("Üretim Kayıt Edildi.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(kayitlar(301).isEmpty());
    }
    /**
     * A detail selected under one order is not deleted after another order is chosen; the counts
     * for 102 and 101 stay as they were.
     */
    @Test
    public void baskaEmirSecilinceOnceSecilenDetaySilinmez() {
        UretimTakibi u = ekran(0);
        emirSec(u, "Portakal Suyu");
        uretimGir(u, "20", 1);
        ((ListView) u.findViewById(R.id.ListViewUretimKalemDetayi)).performItemClick(null, 0, 0);
        int once = kayitlar(102).size();
        emirSec(u, "Ayçiçek Yağı");
        u.findViewById(R.id.buttonUretimDetaysil).performClick();
        assertEquals(once, kayitlar(102).size());
        assertEquals(2, kayitlar(101).size());
    }

    /**
     * Switching the machine drops the chosen order, so entering a quantity is refused with "Üretim
     * Emri Seçilmemiş.".
     */
    @Test
    public void makineDegisinceOnceSecilenEmreUretimYazilmaz() {
        UretimTakibi u = ekran(0);
        emirSec(u, "Portakal Suyu");
        int once = kayitlar(102).size();
        ((Spinner) u.findViewById(R.id.spinnerUretimMakine)).setSelection(1);
        ShadowLooper.idleMainLooper();
        uretimGir(u, "10", 1);
        assertEquals("Üretim Emri Seçilmemiş.", ShadowToast.getTextOfLatestToast());
        assertEquals(once, kayitlar(102).size());
    }
}
