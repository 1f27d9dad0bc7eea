/*
 * Drives the collection entry screen, the slip list and the register report under Robolectric,
 * then checks the results by SQL against the local Veritabani tables TAHSILAT (lines) and
 * TAHSILATFIS (slips). Lines entered on the screen are stored with FISREF=0 until the slip is
 * saved, when they are tied to the new slip's ID; bekleyenKalem counts those pending lines. Before
 * each test, hazirla calls AppTestSupport.bilgiAl, opens the database and resets two static
 * MainActivity settings, since static values would otherwise carry over from the previous test.
 * tahsilatEkrani opens the entry screen for the customer coded CARI, looking up its ID in CARILER.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Collections: lines by type with their rules, saving the slip, the list's jobs and the register report. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TahsilatTest {
    /** A customer with two promissory notes at the centre (seed/document.json). */
    static final String CARI = "120.01.004";

    private Context context;
    /**
     * Used both to read expected values by SQL and to seed or alter rows between steps of a test.
     */
    private Veritabani db;

    @Before
    public void hazirla() {
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.bilgiAl(context);
        db = new Veritabani(context);
        // Auto-send is off by default, so saving a slip starts only the list screen; the auto-send
        // test turns it on for itself.
        MainActivity.TercihTahsilatOtomatikGonder = false;
        // Konumzorunlu is reset to 0 before every test; only the slip-saving test passes
        // coordinates in its intent.
        MainActivity.AktifParametreler.setKonumzorunlu(0);
    }

    /**
     * Opens the screen with a bare intent, so no location extras are passed.
     */
    private TahsilatActivity tahsilatEkrani() {
        return tahsilatEkrani(new Intent(context, TahsilatActivity.class));
    }

    private TahsilatActivity tahsilatEkrani(Intent i) {
        // The ID comes back from SqlOkuStr as text and is parsed; parseInt throws if the customer
        // code is missing and the query yields an empty string.
        i.putExtra("CariId", Integer.parseInt(db.SqlOkuStr("SELECT ID FROM CARILER WHERE KODU='" + CARI + "'")));
        i.putExtra("CariAdi", "Akdeniz Toptan Gıda A.Ş.");
        i.putExtra("CariKod", CARI);
        // setup() takes the activity through create, start and resume, so its views are ready when
        // get() returns.
        return Robolectric.buildActivity(TahsilatActivity.class, i).setup().get();
    }

    /** Enters one line as the user does: type, amount, optionally the hidden-document box, then "Ekle". */
    private static void kalemGir(TahsilatActivity a, int turId, String tutar, boolean gizli) {
        ((RadioGroup) a.findViewById(R.id.radiogrouptahsilatTurleri)).check(turId);
        ((EditText) a.findViewById(R.id.editTextYeniTahsilatTutar)).setText(tutar);
        ((CheckBox) a.findViewById(R.id.checkBoxYeniTahsilatGizliBelge)).setChecked(gizli);
        // Every call sets all three fields again, so a hidden-document box checked by one call
        // does not carry into the next.
        a.findViewById(R.id.buttonYeniTahsilatKaydet).performClick();
    }

    private int bekleyenKalem() {
        // Pending lines are those still carrying FISREF=0; the count arrives as text and is
        // parsed.
        return Integer.parseInt(db.SqlOkuStr("SELECT COUNT(*) FROM TAHSILAT WHERE FISREF=0"));
    }

    /**
     * Enters one line through each of the four type buttons and checks the stored columns per
     * type, then deletes the first line through the line list.
     */
    @Test
    public void kalemlerDortTurdeGirilirVeSilinir() {
        TahsilatActivity a = tahsilatEkrani();
        kalemGir(a, R.id.radioButtonTahsilatNakit, "100", false);
        kalemGir(a, R.id.radioButtonTahsilatKrediKarti, "200", false);
        ((EditText) a.findViewById(R.id.editTextYeniTahsilatSeriNo)).setText("CK-001");
        ((EditText) a.findViewById(R.id.editTextYeniTahsilatOdemeYeri)).setText("Antalya");
        kalemGir(a, R.id.radioButtonTahsilatCek, "300", false);
        kalemGir(a, R.id.radioButtonSenet, "400", false);

        assertEquals(4, bekleyenKalem());
        // Reading TURU through an ID-ordered subquery gives the types in entry order; the four
        // buttons, in the order pressed, store 1, 2, 3 and 4.
        assertEquals("1,2,3,4", db.SqlOkuStr("SELECT GROUP_CONCAT(TURU) FROM (SELECT TURU FROM TAHSILAT WHERE FISREF=0 ORDER BY ID)"));
        // Only the card line keeps a bank; the cash and note lines store an empty BANKA, and the
        // cheque line takes the serial number typed just before it.
        assertEquals("", db.SqlOkuStr("SELECT BANKA FROM TAHSILAT WHERE TURU=1"));
        assertFalse("card line keeps the bank", db.SqlOkuStr("SELECT BANKA FROM TAHSILAT WHERE TURU=2").isEmpty());
        assertEquals("CK-001", db.SqlOkuStr("SELECT SERINO FROM TAHSILAT WHERE TURU=3"));
        assertEquals("", db.SqlOkuStr("SELECT BANKA FROM TAHSILAT WHERE TURU=4"));

        RecyclerView rv = a.findViewById(R.id.recycler_viewsiparisGirilenTahsilatKalemler);
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create its view
        // holders; without a layout pass findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(4, rv.getAdapter().getItemCount());
        // Position 0 is the cash line, the first one entered; selecting it makes the delete button
        // act on it, as the final assertion confirms.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        a.findViewById(R.id.buttonTahsilatKalemSil).performClick();
        assertEquals(3, bekleyenKalem());
        assertEquals("", db.SqlOkuStr("SELECT ID FROM TAHSILAT WHERE TURU=1"));
    }

    /**
     * Cash lines above 30000 are refused with a toast unless the hidden-document box is checked;
     * card lines are not limited, and an empty amount is refused.
     */
    @Test
    public void nakitSiniriGizliBelgeDisindaUygulanir() {
        TahsilatActivity a = tahsilatEkrani();
        kalemGir(a, R.id.radioButtonTahsilatNakit, "30000.01", false);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("30000 TRY Üzeri Olamaz"));
        assertEquals(0, bekleyenKalem());

        // 30000 itself is accepted, so only amounts strictly greater than 30000 are refused; with
        // the hidden 45000 cash line and the 45000 card line this gives 3 pending lines.
        kalemGir(a, R.id.radioButtonTahsilatNakit, "30000", false);
        kalemGir(a, R.id.radioButtonTahsilatNakit, "45000", true);
        kalemGir(a, R.id.radioButtonTahsilatKrediKarti, "45000", false);
        assertEquals(3, bekleyenKalem());

        // An empty amount raises its own toast and adds nothing, so the count stays at 3.
        kalemGir(a, R.id.radioButtonTahsilatNakit, "", false);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Tutarı Girilmemiş"));
        assertEquals(3, bekleyenKalem());
    }

    /**
     * With the note-based box checked, the spinner lists the customer's two notes and the amount
     * may not exceed the chosen note's remaining balance.
     */
    @Test
    public void senedeIstinadenTutarSenetKalaniniAsamaz() {
        TahsilatActivity a = tahsilatEkrani();
        ((CheckBox) a.findViewById(R.id.checkBoxTahsilatSenedeIstinaden)).setChecked(true);
        Spinner senetler = a.findViewById(R.id.spinnerTahsilatSenet);
        assertEquals("the customer's notes from the centre", 2, senetler.getAdapter().getCount());
        assertTrue(String.valueOf(senetler.getAdapter().getItem(0)).startsWith("SN2026000041"));
        senetler.setSelection(0);

        // 5000.5 is refused while 5000 is accepted, so the selected note's remaining amount lies
        // between those two values.
        kalemGir(a, R.id.radioButtonSenet, "5000.5", false);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Senedin Kalan Tutarından Büyük Olamaz"));
        assertEquals(0, bekleyenKalem());

        kalemGir(a, R.id.radioButtonSenet, "5000", false);
        // The saved line records SENEDEIST=1 and the chosen note's number, joined with '|' so one
        // comparison covers both.
        assertEquals("1|SN2026000041", db.SqlOkuStr("SELECT SENEDEIST || '|' || SENETNO FROM TAHSILAT WHERE FISREF=0"));
    }

    /**
     * Saving the slip turns both pending lines into children of one new TAHSILATFIS row carrying
     * the total, receipt number, customer code, AKTARIM 0 and the intent's coordinates.
     */
    @Test
    public void bordroNumarasiylaKaydedilirListeyeGider() {
        // Long and Lat travel as intent extras, land in KONUMLAN and KONUMLAT, and are later sent
        // to the centre as Longitude and Latitude.
        Intent konum = new Intent(context, TahsilatActivity.class);
        konum.putExtra("Long", 29.02733);
        konum.putExtra("Lat", 40.98412);
        TahsilatActivity a = tahsilatEkrani(konum);
        // The slip number field is already filled when the screen opens; its value is the key for
        // finding the saved slip.
        String fisno = ((EditText) a.findViewById(R.id.editTextYeniTahsilatNo)).getText().toString();
        assertFalse("slip number from TahsilatNoGetir", fisno.isEmpty());
        kalemGir(a, R.id.radioButtonTahsilatNakit, "150", false);
        kalemGir(a, R.id.radioButtonTahsilatKrediKarti, "250", false);
        ((EditText) a.findViewById(R.id.editTextYeniTahsilatMakbuz)).setText("MK-77");
        a.findViewById(R.id.buttonTahsilatBordroKaydet).performClick();

        String id = db.SqlOkuStr("SELECT ID FROM TAHSILATFIS WHERE FISNO='" + fisno + "'");
        // TOPLAM 400.0 is 150 + 250; SQLite prints the real value as 400.0 when concatenating.
        assertEquals("400.0|MK-77|" + CARI + "|0", db.SqlOkuStr("SELECT TOPLAM || '|' || MAKBUZNO || '|' || CARIKOD || '|' || AKTARIM FROM TAHSILATFIS WHERE ID=" + id));
        assertEquals(0, bekleyenKalem());
        assertEquals("2", db.SqlOkuStr("SELECT COUNT(*) FROM TAHSILAT WHERE FISREF=" + id));
        // After saving, the list screen is started and this screen finishes.
        assertEquals(TahsilatlarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("29.02733|40.98412", db.SqlOkuStr("SELECT KONUMLAN || '|' || KONUMLAT FROM TAHSILATFIS WHERE ID=" + id));

        // Sends the slip by its ID under GelenTahsilatId, after which the server's TAHSILATLAR
        // store holds a row with this FisNo.
        BelgeListeleriTest.gonder(db, "GelenTahsilatId", "TAHSILATFIS", Integer.parseInt(id));
        Map<String, Object> merkez = AppTestSupport.sunucu().store().where("TAHSILATLAR", "FisNo", fisno).get(0);
        assertEquals("the visit's location is sent", "29.02733|40.98412", merkez.get("Longitude") + "|" + merkez.get("Latitude"));
    }

    /**
     * With auto-send on and the print box checked, saving starts two screens, each given the slip
     * ID as the string extra GelenTahsilatId.
     */
    @Test
    public void yazdirVeOtomatikGonderTercihiBordroyuIletir() {
        MainActivity.TercihTahsilatOtomatikGonder = true;
        TahsilatActivity a = tahsilatEkrani();
        String fisno = ((EditText) a.findViewById(R.id.editTextYeniTahsilatNo)).getText().toString();
        kalemGir(a, R.id.radioButtonTahsilatNakit, "75", false);
        ((CheckBox) a.findViewById(R.id.checkBoxTahsilatYaz)).setChecked(true);
        a.findViewById(R.id.buttonTahsilatBordroKaydet).performClick();

        String id = db.SqlOkuStr("SELECT ID FROM TAHSILATFIS WHERE FISNO='" + fisno + "'");
        // the latest start first: the auto-send, then the print screen before it
        Intent gonder = shadowOf(a).getNextStartedActivity();
        assertEquals(BilgiGonderActivity.class.getName(), gonder.getComponent().getClassName());
        // The ID is compared as a string, matching SqlOkuStr's text result.
        assertEquals(id, gonder.getStringExtra("GelenTahsilatId"));
        Intent yazdir = shadowOf(a).getNextStartedActivity();
        assertEquals(YazdirActivity.class.getName(), yazdir.getComponent().getClassName());
        assertEquals(id, yazdir.getStringExtra("GelenTahsilatId"));
    }

    /**
     * TH-LISTE has a type 1 line of 120 and a type 2 line of 80; TH-BASILAN is created so that
     * deleting it is refused until BASIM is cleared.
     */
    @Test
    public void listedeBekletGonderMakbuzVeSilme() throws Exception {
        int id = AppTestSupport.tahsilatEkle(db, CARI, "TH-LISTE", 0, 0, 1, 120, 2, 80);
        int basilan = AppTestSupport.tahsilatEkle(db, CARI, "TH-BASILAN", 0, 1, 1, 50);
        TahsilatlarActivity a = Robolectric.buildActivity(TahsilatlarActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listviewTahsilatlar);
        assertEquals(2, list.getAdapter().getCount());

        BelgeListeleriTest.sec(list, R.id.textViewTahsilatViewNo, "TH-LISTE");
        // The hold button toggles AKTARIM: the first press turns 0 into 2 and the second press
        // restores 0.
        a.findViewById(R.id.buttonTahsilatlarBeklet).performClick();
        assertEquals("2", db.SqlOkuStr("SELECT AKTARIM FROM TAHSILATFIS WHERE ID=" + id));
        a.findViewById(R.id.buttonTahsilatlarBeklet).performClick();
        assertEquals("0", db.SqlOkuStr("SELECT AKTARIM FROM TAHSILATFIS WHERE ID=" + id));

        // While the slip is unsent, asking for the receipt only gives a toast.
        a.findViewById(R.id.buttonTahsilatlarMakbuzGoruntule).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Aktarılmadan Makbuz Görüntülenemez"));
        // Sending starts a screen carrying the slip ID; gonder then performs the transfer so the
        // receipt can be shown.
        a.findViewById(R.id.buttonTahsilatlarMerkezeAktar).performClick();
        Intent gonder = shadowOf(a).getNextStartedActivity();
        assertEquals(String.valueOf(id), gonder.getStringExtra("GelenTahsilatId"));
        BelgeListeleriTest.gonder(db, "GelenTahsilatId", "TAHSILATFIS", id);

        a.findViewById(R.id.buttonTahsilatlarMakbuzGoruntule).performClick();
        Intent makbuz = shadowOf(a).getNextStartedActivity();
        assertEquals(EbelgeGoruntuleme.class.getName(), makbuz.getComponent().getClassName());
        assertEquals(2, makbuz.getIntExtra("Tur", 0));
        // The rendered receipt must show 200,00, the sum of the slip's 120 and 80 lines in
        // comma-decimal form.
        String pdf = BelgeListeleriTest.ebelgeGoster(makbuz);
        assertTrue(pdf, pdf.contains("TAHSILAT MAKBUZU") && pdf.contains("TH-LISTE") && pdf.contains("200,00"));

        BelgeListeleriTest.sec(list, R.id.textViewTahsilatViewNo, "TH-BASILAN");
        // Deleting a printed slip is refused with a toast and starts a screen for that slip; the
        // slip row stays.
        a.findViewById(R.id.buttonTahsilatlarSil).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Basılan Tahsilat Silinemez"));
        assertEquals(String.valueOf(basilan), shadowOf(a).getNextStartedActivity().getStringExtra("GelenTahsilatId"));
        assertEquals(String.valueOf(basilan), db.SqlOkuStr("SELECT ID FROM TAHSILATFIS WHERE ID=" + basilan));

        // Clearing BASIM makes the same slip deletable; once confirmed, the slip and its lines are
        // removed and the list drops to one row.
        db.SorguCalistir("UPDATE TAHSILATFIS SET BASIM=0 WHERE ID=" + basilan);
        a.findViewById(R.id.buttonTahsilatlarSil).performClick();
        BelgeListeleriTest.onayla();
        assertEquals("", db.SqlOkuStr("SELECT ID FROM TAHSILATFIS WHERE ID=" + basilan));
        assertEquals("0", db.SqlOkuStr("SELECT COUNT(*) FROM TAHSILAT WHERE FISREF=" + basilan));
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * Two slips spread over all four types; the report sums by type: cash 100 + 50 = 150, card
     * 200, cheque 300, note 400.
     */
    @Test
    public void bordroRaporuTurBazindaToplar() {
        AppTestSupport.tahsilatEkle(db, CARI, "TH-R1", 0, 0, 1, 100, 2, 200, 3, 300);
        AppTestSupport.tahsilatEkle(db, CARI, "TH-R2", 1, 0, 1, 50, 4, 400);
        TahsilatBordroRaporu a = Robolectric.buildActivity(TahsilatBordroRaporu.class).setup().get();
        a.findViewById(R.id.buttonTahsilatBordroRaporla).performClick();
        a.findViewById(R.id.buttonTahsilatBordroRaporla).performClick(); // a second press shows the range once

        TableLayout tl = a.findViewById(R.id.main_tableTahsilatbordro);
        List<String> satirlar = new ArrayList<>();
        // Only rows whose first child is a TextView are collected, and only that first cell's text
        // is kept.
        for (int i = 0; i < tl.getChildCount(); i++) {
            TableRow r = (TableRow) tl.getChildAt(i);
            if (r.getChildCount() > 0 && r.getChildAt(0) instanceof TextView) satirlar.add(((TextView) r.getChildAt(0)).getText().toString());
        }
        assertTrue(satirlar.toString(), satirlar.stream().anyMatch(s -> s.startsWith("Toplam Nakit") && s.trim().endsWith("150")));
        assertTrue(satirlar.toString(), satirlar.stream().anyMatch(s -> s.startsWith("Toplam Kart") && s.trim().endsWith("200")));
        assertTrue(satirlar.toString(), satirlar.stream().anyMatch(s -> s.startsWith("Toplam Çek") && s.trim().endsWith("300")));
        assertTrue(satirlar.toString(), satirlar.stream().anyMatch(s -> s.startsWith("Toplam Senet") && s.trim().endsWith("400")));
        // Five lines in all (three plus two), each on its own row whose first cell contains
        // MK-TH-R.
        assertEquals("five lines, each on its own row", 5, satirlar.stream().filter(s -> s.contains("MK-TH-R")).count());
        assertTrue("header first", satirlar.get(0).startsWith("Tarih"));
    }

    /**
     * A slip dated tomorrow at 00:00:00 must not appear in today's list, which checks the upper
     * edge of the day filter.
     */
    @Test
    public void ertesiGununGeceYarisiBordrosuBugunListelenmez() {
        int id = AppTestSupport.tahsilatEkle(db, CARI, "TH-YARIN", 0, 0, 1, 10);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, 1);
        // TARIH is rewritten as text in yyyy-MM-dd form followed by 00:00:00, so it falls exactly
        // at the start of the next day.
        db.SorguCalistir("UPDATE TAHSILATFIS SET TARIH='" + new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 00:00:00' WHERE ID=" + id);
        TahsilatlarActivity a = Robolectric.buildActivity(TahsilatlarActivity.class).setup().get();
        assertEquals("tomorrow's slip is not in today's list", 0, ((ListView) a.findViewById(R.id.listviewTahsilatlar)).getAdapter().getCount());
    }

    /**
     * A slip whose customer code matches no customer still counts in the report: cash 70 + 30 =
     * 100.
     */
    @Test
    public void bordroRaporuCarisiBulunmayanKalemiDeToplar() {
        int yok = AppTestSupport.tahsilatEkle(db, CARI, "TH-YOK", 0, 0, 1, 70);
        db.SorguCalistir("UPDATE TAHSILATFIS SET CARIKOD='999.99.999' WHERE ID=" + yok);
        AppTestSupport.tahsilatEkle(db, CARI, "TH-VAR", 0, 0, 1, 30);
        TahsilatBordroRaporu a = Robolectric.buildActivity(TahsilatBordroRaporu.class).setup().get();
        a.findViewById(R.id.buttonTahsilatBordroRaporla).performClick();
        TableLayout tl = a.findViewById(R.id.main_tableTahsilatbordro);
        List<String> satirlar = new ArrayList<>();
        // Here every row's first child is cast to TextView, without the check used in the other
        // report test.
        for (int i = 0; i < tl.getChildCount(); i++) satirlar.add(((TextView) ((TableRow) tl.getChildAt(i)).getChildAt(0)).getText().toString());
        assertTrue(satirlar.toString(), satirlar.stream().anyMatch(s -> s.startsWith("Toplam Nakit") && s.trim().endsWith("100")));
    }
}
