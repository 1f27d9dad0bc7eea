/*
 * Checks under Robolectric that KullaniciTercihleriActivity stores each preference switch and the
 * accent colour spinner as 1/0 ints in the "durmazayarlar" shared preferences and sets
 * MainActivity's static fields at the same time. It also checks that MainActivity loads those ints
 * back when it is created. Both tests are driven by the ANAHTARLAR table, so a new preference
 * needs only one new row there. The first test toggles each switch and reads the result back. The
 * second seeds the file first, then starts MainActivity and the preferences screen and checks what
 * each one shows.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.Switch;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** User preferences: each switch and the accent colour are saved and set MainActivity's Tercih* fields. */
@RunWith(RobolectricTestRunner.class)
public class KullaniciTercihleriTest {

    /**
     * Each row holds the switch view id (Integer), the preference key (String) and a Supplier that
     * reads the matching static field. The tests cast each column by its position, so the column
     * order must be kept. A Supplier is used so the field is read when the assertion runs, not
     * when the array is built.
     */
    private static final Object[][] ANAHTARLAR = {
            {R.id.switchStokSifirOlanlariGizle, "stoksuzlarigizle", (Supplier<Boolean>) () -> MainActivity.TercihStoguSifirOlanlariGizle},
            {R.id.switchFiyatiSifirOlangizle, "fiyatisifirgizle", (Supplier<Boolean>) () -> MainActivity.TercihFiyatiSifirOlanlariGizle},
            {R.id.switchOtoRutuAc, "otorutac", (Supplier<Boolean>) () -> MainActivity.TercihOtoRutAc},
            {R.id.switchTercihlerFiyatDahil, "malzemefiyatdahil", (Supplier<Boolean>) () -> MainActivity.TercihMalzemeListelerindeFiyatDahil},
            {R.id.switchTercihlerMalzemeAdaGoreSirala, "malzemeadagoresirala", (Supplier<Boolean>) () -> MainActivity.TercihMalzemeAdaGoreSirala},
            {R.id.switchTercihlerMiktarBirGelsin, "siparisondegerbirgelsin", (Supplier<Boolean>) () -> MainActivity.TercihSiparisMiktar1Gelsin},
            {R.id.switchTercihlerSiparisteResimGizle, "siparisresimgizlensin", (Supplier<Boolean>) () -> MainActivity.TercihSiparisResimGizlensin},
            {R.id.switchTercihlerEskisiparisEkrani, "eskisiparisgirisikullan", (Supplier<Boolean>) () -> MainActivity.TercihEskiSiparisEkraniniKullan},
            {R.id.switchTercihlerYeniGenissiparisEkrani, "genissiparisekranikullan", (Supplier<Boolean>) () -> MainActivity.TercihGenisSiparisEkraniniKullan},
            {R.id.switchTercihlerUrunAramaIlgiliKategori, "urunkategorisindeara", (Supplier<Boolean>) () -> MainActivity.TercihYalnizcaUrunKategorisindeAra},
            {R.id.switchTercihHizliGirisTelefonModunda, "hizligiristelefonmodunda", (Supplier<Boolean>) () -> MainActivity.TercihHizliGirisTelefonModunda},
            {R.id.switchTercihTahsilatOtomatikGonder, "tahsilatotomatikgonder", (Supplier<Boolean>) () -> MainActivity.TercihTahsilatOtomatikGonder},
            {R.id.switchTercihSiparisTreeListGoster, "siparistreelistgoster", (Supplier<Boolean>) () -> MainActivity.TercihSiparisTreeListGoster},
            {R.id.switchTercihNegatifStokEngelle, "negatifstokengelle", (Supplier<Boolean>) () -> MainActivity.TercihNegatifStokEngelle},
            {R.id.switchTercihVurguRenkAktif, "vurgurenkaktif", (Supplier<Boolean>) () -> MainActivity.TercihVurguRenkAktif},
    };

    /**
     * The warning is suppressed because column 2 is cast from Object to Supplier<Boolean>. The
     * test walks every row, then the accent spinner, then the menu button.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void anahtarlarVeVurguRengiKaydedilirVeUygulamayaYansirAnaMenuyeDonulur() {
        // This is the Robolectric application context, so its shared preferences are the ones the
        // activity writes to.
        Context context = RuntimeEnvironment.getApplication();
        KullaniciTercihleriActivity a = Robolectric.buildActivity(KullaniciTercihleriActivity.class).setup().get();
        SharedPreferences p = context.getSharedPreferences("durmazayarlar", 0);
        for (Object[] satir : ANAHTARLAR) {
            Switch s = a.findViewById((Integer) satir[0]);
            Supplier<Boolean> alan = (Supplier<Boolean>) satir[2];
            s.setChecked(false); // the tree-list switch comes up on when nothing is saved
            s.setChecked(true);
            // The default of -1 makes a missing write fail instead of passing as 0. The key is
            // also the assertion message, so a failure names the preference.
            assertEquals(satir[1].toString(), 1, p.getInt(satir[1].toString(), -1));
            // No looper idle comes between the toggle and this read, so the static field must be
            // set within the setChecked call.
            assertTrue(satir[1].toString(), alan.get());
            s.setChecked(false);
            // Turning the switch off must store 0, not remove the key, or the read would return
            // -1.
            assertEquals(satir[1].toString(), 0, p.getInt(satir[1].toString(), -1));
            assertFalse(satir[1].toString(), alan.get());
        }

        ((Spinner) a.findViewById(R.id.spinnerTercihVurguRengi)).setSelection(3);
        // In Robolectric the spinner's selection listener runs from the main looper, so the
        // pending messages are run before the stored value is read.
        ShadowLooper.idleMainLooper();
        // The stored code equals the spinner position, here 3.
        assertEquals(3, p.getInt("vurgurenkkodu", -1));
        assertEquals(3, MainActivity.TercihVurguRenkKodu);

        // getNextStartedActivity takes the intent that the button click recorded on the activity's
        // shadow.
        a.findViewById(R.id.buttontercihleranamenu).performClick();
        assertEquals(YeniAnaMenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void kayitliTercihlerAcilistaYuklenirEskiSiparisEkraniHepKapaliGelir() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is seeded before any activity starts: every key is set to 1 and the accent code
        // to 2.
        SharedPreferences.Editor e = context.getSharedPreferences("durmazayarlar", 0).edit();
        for (Object[] satir : ANAHTARLAR) e.putInt(satir[1].toString(), 1);
        // commit writes synchronously, unlike apply, so the values are on disk before MainActivity
        // reads them on the next line.
        e.putInt("vurgurenkkodu", 2).commit();

        // Only creation is needed, because the checks read static fields that MainActivity fills
        // from the preferences.
        Robolectric.buildActivity(MainActivity.class).setup();
        for (Object[] satir : ANAHTARLAR) {
            boolean beklenen = !"eskisiparisgirisikullan".equals(satir[1]); // the old order screen is off at every start
            assertEquals(satir[1].toString(), beklenen, ((Supplier<Boolean>) satir[2]).get());
        }
        assertEquals(2, MainActivity.TercihVurguRenkKodu);
        // Checks that VurguRengi() turns code 2 into the colour stored at VurguRenkDegerleri[2].
        assertEquals(MainActivity.VurguRenkDegerleri[2], MainActivity.VurguRengi());

        // the screen shows what is saved (the old order screen's switch always comes up off)
        KullaniciTercihleriActivity a = Robolectric.buildActivity(KullaniciTercihleriActivity.class).setup().get();
        assertTrue(((Switch) a.findViewById(R.id.switchStokSifirOlanlariGizle)).isChecked());
        assertFalse(((Switch) a.findViewById(R.id.switchTercihlerEskisiparisEkrani)).isChecked());
        // The spinner opens at position 2, which is the stored code.
        assertEquals(2, ((Spinner) a.findViewById(R.id.spinnerTercihVurguRengi)).getSelectedItemPosition());
    }
}
