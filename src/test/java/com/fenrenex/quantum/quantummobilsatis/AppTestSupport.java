package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** Shared test support: the in-process web-service stand-in and the app pointed at it through its own settings. */
public final class AppTestSupport {
    private static StandInServer sunucu;

    private AppTestSupport() {
    }

    /** The stand-in on a free loopback port, started once. */
    public static synchronized StandInServer sunucu() {
        if (sunucu == null) {
            try {
                sunucu = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sunucu;
    }

    /** Writes the MERKEZ row for 127.0.0.1 and the stand-in's port, then lets the app read its settings as it starts. */
    public static void sunucuyaBagla(Context context) {
        String port = String.valueOf(sunucu().port());
        SQLiteDatabase db = new Veritabani(context).getWritableDatabase();
        db.delete("MERKEZ", null, null);
        ContentValues values = new ContentValues();
        values.put("IP", "127.0.0.1");
        values.put("LOCALIP", "127.0.0.1");
        values.put("PORT", port);
        values.put("KULADI", MainActivity.SOS_WEBSERVICE_KULLANICI);
        values.put("PAROLA", MainActivity.SOS_WEBSERVICE_PAROLA);
        values.put("PLASIYERKODU", PLASIYER_KODU);
        values.put("FIRMAADI", "Deneme Gıda");
        db.insertOrThrow("MERKEZ", null, values);
        Robolectric.buildActivity(MainActivity.class).setup();
        bekle(() -> MainActivity.URL != null && MainActivity.URL.contains(":" + port + "/"));
    }

    /** Downloads all master data (with product and customer movements) from the stand-in through BlgiAlActivity. */
    public static void bilgiAl(Context context) {
        sunucuyaBagla(context);
        ActivityController<BlgiAlActivity> c = Robolectric.buildActivity(BlgiAlActivity.class).setup();
        BlgiAlActivity a = c.get();
        ((Switch) a.findViewById(R.id.switchBilgiAlMalzemeHareketAktar)).setChecked(true);
        ((Switch) a.findViewById(R.id.switchBilgiAlCariHareketAktar)).setChecked(true);
        a.findViewById(R.id.imageButtonBilgiAlma).performClick();
        ProgressBar ilerleme = a.findViewById(R.id.progressBarBilgiAlma);
        bekle(() -> ilerleme.getProgress() == 100);
        if (!((TextView) a.findViewById(R.id.textViewBilgiAlRapor)).getText().toString().contains("Toplam süre")) {
            throw new IllegalStateException("download did not finish");
        }
        new Veritabani(context).GenelAyarlariOku();
    }

    /** Runs the main looper until the condition holds (background SOAP threads post back to it); at most 30 s. */
    public static void bekle(java.util.function.BooleanSupplier kosul) {
        long son = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (kosul.getAsBoolean()) return;
            if (System.currentTimeMillis() > son) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The salesperson code of the seed data. */
    public static final String PLASIYER_KODU = "01";

    /** A saved slip (header + lines of type/amount pairs) as TahsilatActivity writes it. */
    static int tahsilatEkle(Veritabani db, String cariKod, String fisno, int aktarim, int basim, double... turTutar) {
        String simdi = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        double toplam = 0;
        for (int i = 1; i < turTutar.length; i += 2) toplam += turTutar[i];
        ContentValues h = new ContentValues();
        h.put("FISNO", fisno);
        h.put("TARIH", simdi);
        h.put("CARIKOD", cariKod);
        h.put("TOPLAM", toplam);
        h.put("MAKBUZNO", "MK-" + fisno);
        h.put("ACIKLAMA", "Deneme");
        h.put("KAYITZAMAN", simdi);
        h.put("AKTARIM", aktarim);
        h.put("BASIM", basim);
        h.put("GIZLIBELGE", 0);
        long id = db.getWritableDatabase().insertOrThrow("TAHSILATFIS", null, h);
        for (int i = 0; i + 1 < turTutar.length; i += 2) {
            ContentValues k = new ContentValues();
            k.put("FISREF", id);
            k.put("TURU", (int) turTutar[i]);
            k.put("TUTAR", turTutar[i + 1]);
            k.put("VADE", simdi);
            k.put("BANKA", turTutar[i] == 2 || turTutar[i] == 3 ? "Ziraat Bankası" : "");
            k.put("SERINO", "");
            k.put("ODEMEYERI", "");
            k.put("SENEDEIST", 0);
            k.put("SENETNO", "");
            db.getWritableDatabase().insertOrThrow("TAHSILAT", null, k);
        }
        return (int) id;
    }
}
