package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity that lists products from the local URUNLER table, downloads one image per barcode, and
 * fetches account movements from the SOAP service.
 */
public class BlgiAlActivity extends AppCompatActivity {

    private static String SOAP_ACTION_CARIHAREKETLERIAL = "http://tempuri.org/CariHareketleriGetir";
    private String[] Liste;
    private Veritabani satisotomasyondb;
    /**
     * Created while the activity is being constructed on the main thread, so every runnable posted
     * here runs on the UI thread.
     */
    final Handler handler = new Handler();
    private String Rapor;
    ProgressBar progressana, mProgress;

    /**
     * True while an image download is running. Every exit path clears it through the handler. It
     * is volatile so other threads see the latest value.
     */
    private volatile boolean _resimIndiriliyor = false;
    private List<Urunler> urunler = new ArrayList<>();

    /**
     * Refills urunler from URUNLER. An empty filter lists every row, sorted by name or code
     * according to the preference. On a query error a toast is shown and the method returns early.
     */
    @SuppressLint("Range")
    private void populateUrunList(String sql_Where) {
        Cursor c = null;
        String Sql = "";
        String[] args = null;

        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();

            Sql = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER   ";
            if (sql_Where != "") {
                Sql = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER    where ( ADI LIKE ? ";
                Sql = Sql + " OR KODU LIKE ? ";
                Sql = Sql + " OR BARKOD1 LIKE ? ";
                Sql = Sql + " OR BARKOD2 LIKE ? ) ";
                // The text is wrapped in % so it can match anywhere in the four columns; "ab"
                // becomes "%ab%". The same value is bound to all four placeholders.
                String aranan = "%" + sql_Where + "%";
                args = new String[]{aranan, aranan, aranan, aranan};
            }

            if (MainActivity.TercihMalzemeAdaGoreSirala == true) {
                Sql = Sql + " ORDER BY ADI";
            } else {
                Sql = Sql + " ORDER BY KODU";
            }

            // args stays null when there is no filter, because that query has no placeholders.
            c = db.rawQuery(Sql, args);

            startManagingCursor(c);
            // The list is cleared only after rawQuery returns, so a failing query leaves the
            // previous contents in place.
            urunler.clear();

            while (c.moveToNext()) {
                int _ID = c.getInt(c.getColumnIndex("ID"));
                String _KODU = c.getString(c.getColumnIndex("KODU"));
                String _ADI = c.getString(c.getColumnIndex("ADI"));
                String _KATEGORI = c.getString(c.getColumnIndex("KATEGORI"));
                String _ALTKATEGORI = c.getString(c.getColumnIndex("ALTKATEGORI"));
                String _GRUP = c.getString(c.getColumnIndex("GRUP"));
                String _BRM1 = c.getString(c.getColumnIndex("BRM1"));
                String _BRM2 = c.getString(c.getColumnIndex("BRM2"));
                String _BRM3 = c.getString(c.getColumnIndex("BRM3"));

                // The second value of each pair is only read when the first one could be read
                Double _CARPAN2 = 1.0;
                Double _CARPAN3 = 1.0;
                try {
                    _CARPAN2 = c.getDouble(c.getColumnIndex("CARPAN2"));
                    try {
                        _CARPAN3 = c.getDouble(c.getColumnIndex("CARPAN3"));
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }

                // Numeric reads that fail fall back to a default of 0.0 (1.0 for the multipliers)
                // instead of dropping the row.
                Double _KDVORAN = 0.0;
                try {
                    _KDVORAN = c.getDouble(c.getColumnIndex("KDVORAN"));
                } catch (Exception ex) {
                }

                Double _FIYAT1 = 0.0;
                Double _FIYAT2 = 0.0;
                try {
                    _FIYAT1 = c.getDouble(c.getColumnIndex("FIYAT1"));
                    try {
                        _FIYAT2 = c.getDouble(c.getColumnIndex("FIYAT2"));
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }


                Double _MALIYET = 0.0;
                try {
                    _MALIYET = c.getDouble(c.getColumnIndex("MALIYET"));
                } catch (Exception ex) {
                }


                String _BARKOD1 = c.getString(c.getColumnIndex("BARKOD1"));
                String _BARKOD2 = c.getString(c.getColumnIndex("BARKOD2"));

                Double _STOK = 0.0;
                try {
                    _STOK = c.getDouble(c.getColumnIndex("STOK"));
                } catch (Exception ex) {
                }

                String _VADE = c.getString(c.getColumnIndex("VADE"));

                String _OZELKOD1 = c.getString(c.getColumnIndex("OZELKOD1"));
                String _OZELKOD2 = c.getString(c.getColumnIndex("OZELKOD2"));
                String _OZELKOD3 = c.getString(c.getColumnIndex("OZELKOD3"));
                String _OZELKOD4 = c.getString(c.getColumnIndex("OZELKOD4"));
                String _OZELKOD5 = c.getString(c.getColumnIndex("OZELKOD5"));

                String _GRUPKOD = c.getString(c.getColumnIndex("GRUPKOD"));
                String _KULL1S = c.getString(c.getColumnIndex("KULL1S"));
                String _KULL2S = c.getString(c.getColumnIndex("KULL2S"));
                String _KULL3S = c.getString(c.getColumnIndex("KULL3S"));

                Double _BARKOD1FIYAT = 0.0;
                try {
                    _BARKOD1FIYAT = c.getDouble(c.getColumnIndex("BARKOD1FIYAT"));
                } catch (Exception ex) {
                }

                Double _BARKOD2FIYAT = 0.0;
                try {
                    _BARKOD2FIYAT = c.getDouble(c.getColumnIndex("BARKOD2FIYAT"));
                } catch (Exception ex) {
                }

                Double _BARKOD3FIYAT = 0.0;
                try {
                    _BARKOD3FIYAT = c.getDouble(c.getColumnIndex("BARKOD3FIYAT"));
                } catch (Exception ex) {
                }


                Double _MF1 = 0.0;
                Double _MFHEDIYE1 = 0.0;
                try {
                    _MF1 = c.getDouble(c.getColumnIndex("MF1"));
                    try {
                        _MFHEDIYE1 = c.getDouble(c.getColumnIndex("MFHEDIYE1"));
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }

                Double _MF2 = 0.0;
                Double _MFHEDIYE2 = 0.0;
                try {
                    _MF2 = c.getDouble(c.getColumnIndex("MF2"));
                    try {
                        _MFHEDIYE2 = c.getDouble(c.getColumnIndex("MFHEDIYE2"));
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }

                Double _MF3 = 0.0;
                Double _MFHEDIYE3 = 0.0;
                try {
                    _MF3 = c.getDouble(c.getColumnIndex("MF3"));
                    try {
                        _MFHEDIYE3 = c.getDouble(c.getColumnIndex("MFHEDIYE3"));
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }


                urunler.add(new Urunler(_ID, _KODU, _ADI, _KATEGORI, _ALTKATEGORI, _GRUP, _BRM1, _BRM2, _BRM3, _CARPAN2, _CARPAN3,
                        _KDVORAN, _FIYAT1, _FIYAT2, _BARKOD1, _BARKOD2, _STOK, _VADE, _OZELKOD1, _OZELKOD2, _OZELKOD3, _OZELKOD4, _OZELKOD5, _GRUPKOD, _KULL1S, _KULL2S, _KULL3S,_MALIYET,
                        _BARKOD1FIYAT,_BARKOD2FIYAT,_BARKOD3FIYAT,_MF1,_MFHEDIYE1,_MF2,_MFHEDIYE2,_MF3,_MFHEDIYE3));
            }

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Hata Arama :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            // Returning here skips the close below. Any cursor that was opened had already been
            // handed to startManagingCursor.
            return;
        }
        try {c.close();} catch (Exception ex) {};

    }

    /**
     * Downloads an image for every barcode on a pool of four threads. A separate thread waits for
     * all of them, so the UI thread never blocks.
     */
    private void resimIndirmeyiBaslat() {
        final Button buttonresimyukle = (Button) findViewById(R.id.buttonResimlerial);

        _resimIndiriliyor = true;
        Rapor = "";
        mProgress.setVisibility(View.VISIBLE);
        // The button stays disabled until one of the three exit paths posts a re-enable, which
        // stops a second run from starting in parallel.
        if (buttonresimyukle != null) buttonresimyukle.setEnabled(false);
        RaporYaz("Resim indirme başlatıldı...", false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final int THREAD_COUNT = 4;
                ExecutorService pool = Executors.newFixedThreadPool(THREAD_COUNT);

                try {
                    List<String> barkodlar = getBarkodListesi();
                    final int toplam = barkodlar.size();

                    // With no barcodes the method returns before a latch is created. The finally
                    // block below still shuts the pool down.
                    if (toplam == 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgress.setVisibility(View.GONE);
                                if (buttonresimyukle != null) buttonresimyukle.setEnabled(true);
                                _resimIndiriliyor = false;
                                Toast.makeText(getApplicationContext(), "İndirilecek barkod bulunamadı.", Toast.LENGTH_LONG).show();
                            }
                        });
                        return;
                    }

                    // One count per barcode. countDown sits in a finally block, so await returns
                    // even when a download throws or a barcode is skipped.
                    final CountDownLatch latch = new CountDownLatch(toplam);
                    final AtomicInteger tamamlanan = new AtomicInteger(0);
                    final AtomicInteger basarili = new AtomicInteger(0);

                    for (final String barkod : barkodlar) {
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A null or empty barcode is counted as done but not as
                                    // successful.
                                    if (barkod != null && barkod.length() > 0) {
                                        String resimUrl = "http://images.example/UrunResimleri/" + barkod + ".jpg";
                                        String dosyaAdi = barkod + ".djpg";
                                        if (downloadImageToSd(resimUrl, dosyaAdi)) {
                                            basarili.incrementAndGet();
                                        }
                                    }
                                } finally {
                                    // Tasks finish in any order, so this number comes from the
                                    // shared counter, not from the loop position. It is copied
                                    // into a final variable so the posted runnable shows this
                                    // task's count.
                                    final int tamam = tamamlanan.incrementAndGet();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Integer percentage: 3 of 8 done gives 37.
                                            progressana.setProgress(tamam * 100 / toplam);
                                            // A report line is written every 25 images and for the
                                            // last one. With 60 images that is at 25, 50 and 60.
                                            if (tamam % 25 == 0 || tamam == toplam)
                                                RaporYaz("Resim " + tamam + "/" + toplam, false);
                                        }
                                    });
                                    latch.countDown();
                                }
                            }
                        });
                    }

                    // Only this helper thread waits here. An InterruptedException goes to the
                    // catch below, which restores the UI state.
                    latch.await();

                    final int bas = basarili.get();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setVisibility(View.GONE);
                            if (buttonresimyukle != null) buttonresimyukle.setEnabled(true);
                            _resimIndiriliyor = false;
                            RaporYaz(bas + "/" + toplam + " resim indirildi.", false);
                            Toast.makeText(getApplicationContext(), bas + "/" + toplam + " resim indirildi.", Toast.LENGTH_LONG).show();
                        }
                    });

                } catch (final Exception ex) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setVisibility(View.GONE);
                            if (buttonresimyukle != null) buttonresimyukle.setEnabled(true);
                            _resimIndiriliyor = false;
                            Toast.makeText(getApplicationContext(), "Resim Aktarim Hatası : " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } finally {
                    // shutdown does not cancel tasks that are already queued. It only stops the
                    // pool from taking new ones.
                    pool.shutdown();
                }
            }
        }).start();
    }

    /**
     * Can be called from any thread, because the update is always posted to the UI thread.
     */
    private void setProgressUi(final int value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressana.setProgress(value);
            }
        });
    }

    /**
     * When the switch is on, a background caller posts an empty runnable and waits up to 80 ms for
     * the UI thread to reach it. This gives UI messages queued before it a chance to run first.
     */
    private void yieldUiIfRequested() {
        if (swichtThreadBilgiAl != null && swichtThreadBilgiAl.isChecked()) {
            // On the main thread the posted runnable could not run until this method returns, so
            // the wait would always time out.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                final CountDownLatch latch = new CountDownLatch(1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        latch.countDown();
                    }
                });
                try {
                    latch.await(80, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again so callers further up can still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    Switch swichtThreadBilgiAl;

    /**
     * Fetches account movements for the given user and plasiyer, replaces the stored ones and
     * reports progress. Exceptions are reported through RaporYaz, not thrown.
     */
    public void CariHareketleriAl(String _KullaniciAdi, String Password, String PlasiyerID, boolean _Arkaplanda) {
        PropertyInfo pi1 = null;
        PropertyInfo pi2 = null;
        PropertyInfo pi3 = null;

        // allow the network call on the calling thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        yieldUiIfRequested();

        pi1 = new PropertyInfo();
        pi1.name = "UserName";
        pi1.setValue(_KullaniciAdi);
        pi1.type = PropertyInfo.STRING_CLASS;

        pi2 = new PropertyInfo();
        pi2.name = "Parola";
        pi2.setValue(Password);
        pi2.type = PropertyInfo.STRING_CLASS;

        pi3 = new PropertyInfo();
        pi3.name = "PlasiyerKodu";
        pi3.setValue(PlasiyerID);
        pi3.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "CariHareketleriGetir");
        request.addProperty(pi1);
        request.addProperty(pi2);
        request.addProperty(pi3);

        // CariKodu is always sent as an empty string.
        PropertyInfo pi4 = new PropertyInfo();
        pi4.name = "CariKodu";
        pi4.setValue("");
        pi4.type = PropertyInfo.STRING_CLASS;
        request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // The service uses the tempuri.org namespace. The dotNet flag makes ksoap2 encode the
        // request the way such services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The timeout is 25000 ms, that is 25 seconds.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(SOAP_ACTION_CARIHAREKETLERIAL, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns before EskiCariHareketleriSil, so the stored movements are
            // kept.
            if (response == null) {
                return;
            }
            SoapObject receivedSoap = response;
            int KayitSayisi = receivedSoap.getPropertyCount();

            // Cari Eski hareketleri sil
            EskiCariHareketleriSil();

            Liste = new String[receivedSoap.getPropertyCount()];
            ArrayList<CariHesapHareketi> liste = new ArrayList<CariHesapHareketi>();
            SoapObject Obj;
            CariHesapHareketi H = null;
            // Progress starts at 25 and is meant to grow by a total of 65. Integer division sets
            // the step: 10 records give 65 / 10 = 6 per record, and more than 65 records give 0.
            double progress = 25;
            double ilerleme = 65 / receivedSoap.getPropertyCount();

            for (int i = 0; i < receivedSoap.getPropertyCount(); i++) {
                H = new CariHesapHareketi();
                // A record that fails here is reported and skipped. The loop goes on with the next
                // one.
                try {
                    Obj = (SoapObject) receivedSoap.getProperty(i);

                    // Every missing or unreadable field falls back to "" or 0.0, so a partial
                    // record is still saved.
                    try {
                        H.set_Aciklama(Obj.getProperty("Aciklama").toString());
                    } catch (Exception ex) {
                        H.set_Aciklama("");
                    }

                    try {
                        H.set_Alacak(Double.parseDouble(Obj.getProperty("Alacak").toString()));
                    } catch (Exception ex) {
                        H.set_Alacak(0.0);
                    }

                    try {
                        H.set_Borc(Double.parseDouble(Obj.getProperty("Borc").toString()));
                    } catch (Exception ex) {
                        H.set_Borc(0.0);
                    }

                    try {
                        H.set_Bakiye(Double.parseDouble(Obj.getProperty("Bakiye").toString()));
                    } catch (Exception ex) {
                        H.set_Bakiye(0.0);
                    }

                    try {
                        H.set_carikod(Obj.getProperty("Carikod").toString());
                    } catch (Exception ex1) {
                        H.set_carikod("");
                    }

                    try {
                        H.set_fisno(Obj.getProperty("Fisno").toString());
                    } catch (Exception ex1) {
                        H.set_fisno("");
                    }

                    try {
                        H.set_tarihstr(Obj.getProperty("TarihStr").toString());
                    } catch (Exception ex1) {
                        H.set_tarihstr("");
                    }

                    try {
                        H.set_vadestr(Obj.getProperty("VadeStr").toString());
                    } catch (Exception ex1) {
                        H.set_vadestr("");
                    }

                    // Both dates are parsed from the strings read above in dd.MM.yyyy form. An
                    // empty or malformed string leaves the date unset.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                        H.set_Vade(sdf.parse(H.get_vadestr()));
                    } catch (Exception ex1) {
                    }

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                        H.set_Tarih(sdf.parse(H.get_tarihstr()));
                    } catch (Exception ex1) {
                    }

                    liste.add(H);

                    progress += ilerleme;
                    Math.round(progress);

                } catch (Exception ex) {
                    RaporYaz(" Cari Hareketleri Aktarımda Hata : " + ex.toString() + " " + ex.getMessage() + ex.getStackTrace().toString(), _Arkaplanda);
                }
            }

            // Çari Hesap Hareketlerini Kayıt Et
            KayitEkleCariHareketleri(liste);

            // The count covers only records that were parsed. Skipped ones are not included.
            RaporYaz(liste.size() + " Adet  Cari Hesap Hareketleri Merkezden Aktarıldı.", _Arkaplanda);
            RaporYaz(" Aktarım Tamamlandı.", _Arkaplanda);

            // Only background runs trigger the completion handling.
            if (_Arkaplanda) {
                bilgiAlTamamlandiUiFromBackground();
            }

        } catch (Exception ex) {
            RaporYaz("Cari Hareketleri Aktarımda Hata : " + ex.toString() + " " + ex.getMessage() + ex.getStackTrace().toString(), _Arkaplanda);
        }
    }

}
