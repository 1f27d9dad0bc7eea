package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BlgiAlActivity extends AppCompatActivity {

    TextView txtRapor;
    private String Rapor;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper. The
     * worker thread relies on this to update views.
     */
    final Handler handler = new Handler();
    private BilgiAlAsyntax aktifBilgiAlGorevi;
    /**
     * Volatile because the flags below are written from the worker thread and read on the UI
     * thread.
     */
    private volatile boolean bilgiAlCalisiyor = false;
    private Veritabani satisotomasyondb;
    ProgressBar mProgress;
    ProgressBar progressana;
    private long lastRaporUiUpdateMs = 0;
    private long bilgiAlBaslangicMs = 0;
    private volatile boolean bilgiAlSureYazildi = false;


    private void KayitEkleCari(String KODU, String ADI,
                           String ADRES, String IL, String ILCE, String TEL1,
                           Double RISKLIMITI, Double ACIKHESAP,
                           Double CEKRISKI, Double SENETRISKI, String TCKNO,
                           String VERGINO, String VDAIRE, Double ISLEMTARIHIGECTUTAR,
                           Double VADETARIHIGECTUTAR, String ORTALAMAVADE, String YONETICINOTU,
                           String KOSULKODU,
                           String CARIKULL1, String CARIKULL2, String CARIKULL3, String CARIKULL4,
                           String CARIKULL5, String CARIKULL6, String CARIKULL7, String CARIKOD1,
                           String CARIKOD2, String CARIKOD3, String CARIKOD4, String CARIKOD5,
                           String FIYATGRUBU, String ACIKLAMA1, String ACIKLAMA2,
                           String ACIKLAMA3, String GRUPKOD, String ANACARIKODU, Integer KILITLI,
                           Double ACIKHESAP1, Double ACIKHESAP2, Double ACIKHESAP3,
                           Integer RISKINSIYATIFLI, Integer GUNUGECINSIYATIFLI,
                           String EMAIL, String VADE, String CEPTEL, String ILGILI,
                           Double KONUMLAT, Double KONUMLAN, String ALTGRUPKOD) {
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues degerler = new ContentValues();
        // The literal text "anyType{}" is stripped from every string field. The strings in this
        // first block are dereferenced without a guard, so a null here throws before anything is
        // inserted.
        degerler.put("KODU", KODU.replace("anyType{}", ""));
        degerler.put("ADI", ADI.replace("anyType{}", ""));
        degerler.put("ADRES", ADRES.replace("anyType{}", ""));
        degerler.put("IL", IL.replace("anyType{}", ""));
        degerler.put("ILCE", ILCE.replace("anyType{}", ""));
        degerler.put("TEL1", TEL1.replace("anyType{}", ""));
        degerler.put("RISKLIMITI", RISKLIMITI);
        degerler.put("ACIKHESAP", ACIKHESAP);
        degerler.put("TCKNO", TCKNO.replace("anyType{}", ""));
        degerler.put("VERGINO", VERGINO.replace("anyType{}", ""));
        degerler.put("VDAIRE", VDAIRE.replace("anyType{}", ""));
        degerler.put("CEKRISKI", CEKRISKI);
        degerler.put("SENETRISKI", SENETRISKI);
        degerler.put("ISLEMTARIHIGECTUTAR", ISLEMTARIHIGECTUTAR);
        degerler.put("VADETARIHIGECTUTAR", VADETARIHIGECTUTAR);
        degerler.put("ORTALAMAVADE", ORTALAMAVADE.replace("anyType{}", ""));
        degerler.put("YONETICINOTU", YONETICINOTU.replace("anyType{}", ""));
        degerler.put("CARIKULL1", CARIKULL1.replace("anyType{}", ""));
        degerler.put("CARIKULL2", CARIKULL2.replace("anyType{}", ""));
        degerler.put("CARIKULL3", CARIKULL3.replace("anyType{}", ""));
        degerler.put("CARIKULL4", CARIKULL4.replace("anyType{}", ""));
        degerler.put("CARIKULL5", CARIKULL5.replace("anyType{}", ""));
        degerler.put("CARIKULL6", CARIKULL6.replace("anyType{}", ""));
        degerler.put("CARIKULL7", CARIKULL7.replace("anyType{}", ""));
        degerler.put("CARIKOD1", CARIKOD1.replace("anyType{}", ""));
        degerler.put("CARIKOD2", CARIKOD2.replace("anyType{}", ""));
        degerler.put("CARIKOD3", CARIKOD3.replace("anyType{}", ""));
        degerler.put("CARIKOD4", CARIKOD4.replace("anyType{}", ""));
        degerler.put("CARIKOD5", CARIKOD5.replace("anyType{}", ""));
        degerler.put("KOSULKODU", KOSULKODU.replace("anyType{}", ""));
        degerler.put("FIYATGRUBU", FIYATGRUBU.replace("anyType{}", ""));
        degerler.put("ACIKLAMA1", ACIKLAMA1.replace("anyType{}", ""));
        degerler.put("ACIKLAMA2", ACIKLAMA2.replace("anyType{}", ""));
        degerler.put("ACIKLAMA3", ACIKLAMA3.replace("anyType{}", ""));
        degerler.put("GRUPKOD", GRUPKOD.replace("anyType{}", ""));
        degerler.put("ANACARIKODU", ANACARIKODU.replace("anyType{}", ""));

        // A null argument inside these guarded blocks is stored as NULL, or, where replace is
        // called, skipped and left to the column default.
        try {
            degerler.put("ACIKHESAP1", ACIKHESAP1);
            degerler.put("ACIKHESAP2", ACIKHESAP2);
            degerler.put("ACIKHESAP3", ACIKHESAP3);
        } catch (Exception e) {
        }

        try {
            degerler.put("KILITLI", KILITLI);
        } catch (Exception e) {
        }
        try {
            degerler.put("RISKINSIYATIFLI", RISKINSIYATIFLI);
        } catch (Exception e) {
        }
        try {
            degerler.put("GUNUGECINSIYATIFLI", GUNUGECINSIYATIFLI);
        } catch (Exception e) {
        }
        try {
            degerler.put("EMAIL", EMAIL);
        } catch (Exception e) {
        }
        try {
            degerler.put("VADE", VADE);
        } catch (Exception e) {
        }
        try {
            degerler.put("CEPTEL", CEPTEL);
        } catch (Exception e) {
        }
        try {
            degerler.put("ILGILI", ILGILI);
        } catch (Exception e) {
        }
        try {
            degerler.put("KONUMLAN", KONUMLAN);
        } catch (Exception e) {
        }
        try {
            degerler.put("KONUMLAT", KONUMLAT);
        } catch (Exception e) {
        }
        try {
            degerler.put("ALTGRUPKOD", ALTGRUPKOD.replace("anyType{}", ""));
        } catch (Exception e) {
        }

        // Throws SQLException if the row is rejected, for example on a constraint conflict. No
        // existing row is replaced.
        db.insertOrThrow("CARILER", null, degerler);
    }


    public class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {

        private ImageDownloadAndSave() {
        }

        @Override
        public Bitmap doInBackground(String... url) {
            // Expects two arguments: url[0] is the download address and url[1] the file name under
            // MainActivity.PathResimYolu.
            String stringUrl = url[0];
            String resno = url[1];

            downloadImagesToSdCard(stringUrl, resno);

            return null;

        }


        private void downloadImagesToSdCard(String downloadUrl, String imageName) {
            HttpURLConnection urlConnection;

            try {
                URL url = new URL(downloadUrl);
                // mkdir creates only the last directory level, so the parent path must already
                // exist.
                File file = new File(MainActivity.PathResimYolu);
                if (!file.exists()) {
                    file.mkdir();
                    Log.v("", "inside mkdir");
                }
                File mediaFile = new File(file, imageName);
                // Any earlier image under this name is removed before the request, so a failed
                // download leaves no file rather than the old one.
                if (mediaFile.exists()) {
                    mediaFile.delete();
                }
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                InputStream inputStream = urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK
                        ? urlConnection.getInputStream() : null;

                int totalSize = urlConnection.getContentLength();
                // The body is written only when the server reports a positive Content-Length. With
                // an unknown length (-1) nothing is saved, and any earlier copy has already been
                // deleted above.
                if (totalSize > 0) {
                    FileOutputStream fileOutput = new FileOutputStream(mediaFile);
                    byte[] buffer1 = new byte[1024];
                    int bufferLength = 0;
                    int downloadedSize = 0;
                    // If the response is not HTTP 200, inputStream is null and reaches this loop
                    // whenever a positive Content-Length was sent.
                    while ((bufferLength = inputStream.read(buffer1)) > 0) {
                        fileOutput.write(buffer1, 0, bufferLength);
                        downloadedSize += bufferLength;
                        Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                    }
                    fileOutput.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                urlConnection.disconnect();
            } catch (Exception e) {
            }
            Log.d("test", "Image Saved in sdcard..");
        }

    }

    public class BilgiAlAsyntax {

        private volatile boolean isCancelled = false;

        /**
         * Only sets a flag; mayInterruptIfRunning is ignored and the thread is never interrupted.
         */
        public void cancel(boolean mayInterruptIfRunning) {
            isCancelled = true;

        }

        /**
         * Must be called on the UI thread: it touches views directly before handing the network
         * work to a new thread.
         */
        public void execute() {
            bilgiAlCalisiyor = true;
            bilgiAlSureYazildi = false;
            bilgiAlBaslangicMs = SystemClock.elapsedRealtime();
            Log.i("BlgiAlActivity", "Bilgi Al başladı.");
            lastRaporUiUpdateMs = 0;
            Rapor = "";
            txtRapor.setText("");
            mProgress.setVisibility(View.VISIBLE);
            progressana.setProgress(3);

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The cancel flag is checked only here, before any work starts. Cancelling
                        // once the web service call is under way does not stop it.
                        if (isCancelled) return;

                        SunucuUrlYardimci.sunucuUrlSecVeUygula();

                        CariAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,
                                "", false, true);

                    } catch (Exception e) {
                        Log.e("BlgiAlActivity", "BilgiAlGorevi hatasi", e);
                    } finally {
                        // Runs on the UI thread once the background work ends, whatever the outcome
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                flushRaporToUi();
                                // Elapsed time is recorded only if nothing set bilgiAlSureYazildi
                                // during the run and a start time exists, so it is never recorded
                                // twice.
                                if (!bilgiAlSureYazildi && bilgiAlBaslangicMs > 0) {
                                    Log.w("BlgiAlActivity", "Bilgi Al bitti. Toplam süre: " + bilgiAlSureMetni());
                                    bilgiAlSureyiKaydetVeGoster(false);
                                }
                                if (mProgress.getVisibility() == View.VISIBLE) {
                                    mProgress.setVisibility(View.GONE);
                                }
                                // These are cleared last, after the report and progress bar are
                                // settled, so a new run cannot start while this one is still
                                // tidying up the UI.
                                bilgiAlCalisiyor = false;
                                aktifBilgiAlGorevi = null;
                            }
                        });
                    }
                }
            });

            thread.start();
        }
    }
}
