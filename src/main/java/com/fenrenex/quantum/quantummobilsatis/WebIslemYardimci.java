package com.fenrenex.quantum.quantummobilsatis;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * WEB / AĞ işlemleri için merkezi yardımcı.
 *
 * KULLANIM:
 * <pre>
 *   WebIslemYardimci.arkaPlanda(new Runnable() {
 *       public void run() { sunucuya_bağlan_ve_cek(); }
 *   }, null);
 * </pre>
 */
public final class WebIslemYardimci {

    private WebIslemYardimci() {}

    /**
     * Four worker threads are shared by the whole app, and further tasks wait in the queue. The
     * pool is never shut down.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    /**
     * Runnables posted here run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** SOAP / okuma timeout’ları ( milisaniye ). */
    public static final int DEFAULT_SOAP_TIMEOUT_MS = 25_000;

    public static boolean anaThreaddeyiz() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * @param agIslemi    ağ + ağır iş (arka plan thread'inde)
     * @param uiBasari    ana thread'de çalışacak başarı Runnable'ı (null olabilir)
     */
    public static void arkaPlanda(final Runnable agIslemi, final Runnable uiBasari) {
        arkaPlanda(agIslemi, uiBasari, null);
    }

    /**
     * @param uiHata      hata durumunda ana thread'de çalışacak Runnable (null olabilir)
     */
    public static void arkaPlanda(final Runnable agIslemi, final Runnable uiBasari, final Runnable uiHata) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // uiBasari is posted only after agIslemi returns normally. Only Exception is
                // caught, so an Error escapes and neither callback runs.
                try {
                    agIslemi.run();
                    if (uiBasari != null) MAIN.post(uiBasari);
                } catch (Exception e) {
                    if (uiHata != null) MAIN.post(uiHata);
                }
            }
        });
    }

    /** Arka planda sonuç üretip ana thread'de başarı/hata ile döndüren callable yardımcısı. */
    public interface CallableBackground<T> {
        T call() throws Exception;
    }

    public interface Sonuc<T> {
        void basarili(T deger);

        void hata(Exception e);
    }

    public static <T> void arkaPlanda(final Activity a, final CallableBackground<T> is, final Sonuc<T> sonuc) {
        // Nothing is scheduled when there is no activity or it is already finishing.
        if (a == null || a.isFinishing()) return;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T deger = null;
                Exception hata = null;
                try {
                    deger = is.call();
                } catch (Exception e) {
                    hata = e;
                }
                // Final copies are needed so the posted Runnable can capture the result.
                final Exception finalHata = hata;
                final T finalDeger = deger;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the activity may finish while the work runs; then
                        // neither callback fires.
                        if (a.isFinishing()) return;
                        if (finalHata != null) {
                            if (sonuc != null) sonuc.hata(finalHata);
                        } else {
                            if (sonuc != null) sonuc.basarili(finalDeger);
                        }
                    }
                });
            }
        });
    }
}
