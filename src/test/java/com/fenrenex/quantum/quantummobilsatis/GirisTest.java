/*
 * Robolectric tests that drive the start screen (MainActivity), the login form and the main menu
 * (YeniAnaMenuActivity) against the local Veritabani and the server reached through
 * AppTestSupport. Each test either starts from an empty MERKEZ table or first runs
 * AppTestSupport.bilgiAl to download data. It then builds activities with Robolectric, clicks
 * their views and checks which activity each click started by reading intents from the activity's
 * shadow queue. The helpers drain that queue before an asserted click, and they lay out the menu
 * RecyclerView by hand so its view holders exist before titles are read or cards clicked.
 * MainActivity.AktifParametreler is static state that the tests set to null to act like a fresh
 * install.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Launcher and login and the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GirisTest {
    /**
     * Exact toast text of a refused login, trailing space included; the waits compare it with
     * equals, so it must match character for character.
     */
    static final String HATALI = "Kullanıcı Bilgileriniz Hatalı !!! ";

    private Context context;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
    }

    /** Empties the queue of started activities (it is shared by every activity of the test). */
    private static void baslatilanlariTemizle(Activity a) {
        // Each getNextStartedActivity call removes one intent, so looping until null empties the
        // queue; without this, an intent started during onCreate would be what sonrakiEkran reads
        // after a later click.
        while (shadowOf(a).getNextStartedActivity() != null) { }
    }

    /**
     * Removes the oldest started intent and returns its target class name, or null when nothing
     * was started; tests compare the result with Class.getName().
     */
    private static String sonrakiEkran(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Fills both login fields and clicks the login layout; the check can finish after the click,
     * so callers wait with AppTestSupport.bekle on a toast or on isFinishing.
     */
    private static void girisYap(MainActivity a, String kullanici, String sifre) {
        ((EditText) a.findViewById(R.id.editTextKullaniciAdi)).setText(kullanici);
        ((EditText) a.findViewById(R.id.editTextKullaniciSifresi)).setText(sifre);
        a.findViewById(R.id.rltlogin).performClick();
    }

    /**
     * First start: the default server row is written and the download screen opens; the default host can't be
     * reached, so the user goes by its "Ana Menü" to "Ayarlar", points the app at the server, downloads and logs in.
     */
    @Test
    public void ilkAcilistaAyarlardanSunucuSecilirBilgiAlinirGirisYapilir() {
        // The table starts empty, so whatever row appears after setup() was written by
        // MainActivity itself.
        Veritabani db = new Veritabani(context);
        assertEquals("0", db.SqlOkuStr("SELECT COUNT(*) FROM MERKEZ"));
        MainActivity.AktifParametreler = null; // a new install: no parameters in memory either

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        // setup() runs the create/start/resume cycle; finding no row, the activity inserts exactly
        // one default MERKEZ row with host, port and salesperson code.
        assertEquals("1", db.SqlOkuStr("SELECT COUNT(*) FROM MERKEZ"));
        assertEquals("sos.ornekfirma.example", db.SqlOkuStr("SELECT IP FROM MERKEZ"));
        assertEquals("12255", db.SqlOkuStr("SELECT PORT FROM MERKEZ"));
        assertEquals("01", db.SqlOkuStr("SELECT PLASIYERKODU FROM MERKEZ"));
        // No parameters can be read from that fresh row, so the static stays null and the start
        // screen sends the user to BlgiAlActivity with a toast instead of staying on the login.
        assertNull(MainActivity.AktifParametreler);
        assertEquals("Parametre Alma İşlemi Başlıyor ...", ShadowToast.getTextOfLatestToast());
        Intent indirme = shadowOf(a).getNextStartedActivity();
        assertEquals(BlgiAlActivity.class.getName(), indirme.getComponent().getClassName());

        // The download screen is built from the very intent MainActivity started, so any extras it
        // carries reach it; its Ana Menü button opens the menu without downloading.
        BlgiAlActivity b = Robolectric.buildActivity(BlgiAlActivity.class, indirme).setup().get();
        b.findViewById(R.id.buttonBilgiAlmaAnaMenu).performClick();
        assertEquals(YeniAnaMenuActivity.class.getName(), sonrakiEkran(b));
        YeniAnaMenuActivity m = menu();
        assertFalse("the menu opens without parameters", m.isFinishing());
        // Without parameters the menu shows only these four cards in this order; the list
        // comparison fails on any extra or reordered card.
        assertEquals(List.of("Bilgi Al", "Ayarlar", "Tercihler", "Yazıcı"), menuAdlari(m));
        // Drains what building the menu left in the queue so the next read is the intent from the
        // Ayarlar click.
        baslatilanlariTemizle(m);
        menuSec(m, "Ayarlar");

        AyarlarActivity ayarlar = Robolectric.buildActivity(AyarlarActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        ((EditText) ayarlar.findViewById(R.id.editTextSunucuIp)).setText("127.0.0.1");
        ((EditText) ayarlar.findViewById(R.id.editTextportno)).setText(String.valueOf(AppTestSupport.sunucu().port()));
        ayarlar.findViewById(R.id.buttonYeniSiparisKaydet).performClick();
        AppTestSupport.bekle(() -> ShadowToast.getTextOfLatestToast().contains("Bağlantı Başarılı"));
        assertEquals(YeniAnaMenuActivity.class.getName(), sonrakiEkran(ayarlar));

        // The same menu instance is reused; its Bilgi Al card now starts a download whose report
        // gains a total time line when it ends.
        menuSec(m, "Bilgi Al");
        BlgiAlActivity indir = Robolectric.buildActivity(BlgiAlActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        indir.findViewById(R.id.imageButtonBilgiAlma).performClick();
        TextView rapor = indir.findViewById(R.id.textViewBilgiAlRapor);
        AppTestSupport.bekle(() -> rapor.getText().toString().contains("Toplam süre"));

        // A new MainActivity reads the downloaded row and pre-fills the user name satis1.
        MainActivity giris = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("satis1", ((EditText) giris.findViewById(R.id.editTextKullaniciAdi)).getText().toString());
        baslatilanlariTemizle(giris);
        girisYap(giris, "satis1", "1234");
        // Login completes after the click returns, so the test waits for the activity to finish
        // before reading the intent; the new menu then has Cari Hesaplar, which the parameter-less
        // menu lacked.
        AppTestSupport.bekle(giris::isFinishing);
        assertEquals(YeniAnaMenuActivity.class.getName(), sonrakiEkran(giris));
        assertTrue(menuAdlari(menu()).contains("Cari Hesaplar"));
    }

    @Test
    public void indirilenKullaniciIleGirisYapilirYanlisSifreReddedilir() {
        // Downloading first gives MainActivity its parameters, so it stays on the login form
        // instead of opening the download screen.
        AppTestSupport.bilgiAl(context);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("satis1", ((EditText) a.findViewById(R.id.editTextKullaniciAdi)).getText().toString());
        baslatilanlariTemizle(a);

        girisYap(a, "satis1", "9999");
        AppTestSupport.bekle(() -> HATALI.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(sonrakiEkran(a));

        // Clearing the toast record makes the next wait need a new toast; otherwise the earlier
        // identical text would satisfy it at once.
        ShadowToast.reset();
        girisYap(a, "satis2", "1234");
        AppTestSupport.bekle(() -> HATALI.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("another salesperson's user name is refused", a.isFinishing());

        // The right pair still logs in after two refusals, so a failed attempt leaves the form
        // usable.
        girisYap(a, "satis1", "1234");
        AppTestSupport.bekle(a::isFinishing);
        assertEquals(YeniAnaMenuActivity.class.getName(), sonrakiEkran(a));
    }

    /** Rule branches of the start: a "Test" user gets the password filled in; a row without parameters downloads again. */
    @Test
    public void testKullanicisinaSifreGelirParametresizSatirBilgiAlaGider() {
        // Updating with no where clause renames every MERKEZ row; a user name starting with Test
        // makes the start screen fill in the password 1234.
        AppTestSupport.bilgiAl(context);
        Veritabani db = new Veritabani(context);
        ContentValues v = new ContentValues();
        v.put("PRGKULADI", "Test Plasiyer");
        db.getWritableDatabase().update("MERKEZ", v, null, null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1234", ((EditText) a.findViewById(R.id.editTextKullaniciSifresi)).getText().toString());
        baslatilanlariTemizle(a);

        // Clears the static parameters and replaces all rows with one holding only IP, PORT and
        // PLASIYERKODU, so nothing from the first activity carries over.
        MainActivity.AktifParametreler = null;
        db.getWritableDatabase().delete("MERKEZ", null, null);
        ContentValues satir = new ContentValues();
        satir.put("IP", "127.0.0.1");
        satir.put("PORT", String.valueOf(AppTestSupport.sunucu().port()));
        satir.put("PLASIYERKODU", AppTestSupport.PLASIYER_KODU);
        db.getWritableDatabase().insertOrThrow("MERKEZ", null, satir);
        // a row as the settings screen writes it, without the downloaded rights: no parameters can be read
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(MainActivity.AktifParametreler);
        // Same path as a first install: the download screen starts and the same toast shows.
        assertEquals(BlgiAlActivity.class.getName(), sonrakiEkran(b));
        assertEquals("Parametre Alma İşlemi Başlıyor ...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a new menu and gives its RecyclerView an exact 1080×20000 size and layout; the tall
     * height makes every card bind, since findViewHolderForAdapterPosition returns null for a
     * position with no bound holder.
     */
    private static YeniAnaMenuActivity menu() {
        YeniAnaMenuActivity m = Robolectric.buildActivity(YeniAnaMenuActivity.class).setup().get();
        RecyclerView rv = m.findViewById(R.id.recycler_viewAnaMenu);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return m;
    }

    /** Clicks the menu card whose title is the given text. */
    private static void menuSec(YeniAnaMenuActivity m, String ad) {
        // indexOf gives -1 for a missing title; the AssertionError names it instead of failing
        // later on a null view holder.
        int sira = menuAdlari(m).indexOf(ad);
        if (sira < 0) throw new AssertionError(ad + " is not in the menu");
        ((RecyclerView) m.findViewById(R.id.recycler_viewAnaMenu)).findViewHolderForAdapterPosition(sira).itemView.performClick();
    }

    /**
     * Reads each card's textViewMenuAd title by adapter position, so the list is in menu order; it
     * relies on menu() having laid out every item.
     */
    private static List<String> menuAdlari(YeniAnaMenuActivity m) {
        RecyclerView rv = m.findViewById(R.id.recycler_viewAnaMenu);
        List<String> adlar = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            adlar.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textViewMenuAd)).getText().toString());
        }
        return adlar;
    }

    @Test
    public void anaMenuGirdileriEkranlariniAcar() {
        AppTestSupport.bilgiAl(context);
        // Each pair is a menu title and the class name of the activity its card must start.
        String[][] girdiler = {
                {"Cari Hesaplar", CariListesiActivity.class.getName()},
                {"Bilgi Al", BlgiAlActivity.class.getName()},
                {"Bilgi Gönder", BilgiGonderActivity.class.getName()},
                {"Ayarlar", AyarlarActivity.class.getName()},
                {"Siparişler", SiparislerActivity.class.getName()}};
        YeniAnaMenuActivity m = menu();
        assertFalse("no entry for the empty visit-history screen", menuAdlari(m).contains("Ziyaret Geçmişi"));
        baslatilanlariTemizle(m);
        // Cards are clicked one after another on the same menu; each click must start its own
        // screen only, and the menu must not finish.
        for (String[] g : girdiler) {
            menuSec(m, g[0]);
            assertEquals(g[0], g[1], sonrakiEkran(m));
        }
        assertFalse(m.isFinishing());
    }
}
