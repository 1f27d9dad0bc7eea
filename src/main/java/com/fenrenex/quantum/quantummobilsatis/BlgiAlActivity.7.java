package com.fenrenex.quantum.quantummobilsatis;

import android.database.Cursor;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BlgiAlActivity extends AppCompatActivity {

    private String Rapor;
    private static String SOAP_ACTION_TESLIMCARIAL = "http://tempuri.org/CariSevkiyatAdresleriniGetir";
    final Handler handler = new Handler();
    ProgressBar mProgress;
    ProgressBar progressana;
    private volatile boolean bilgiAlCalisiyor = false;
    /** «Bilgi Al» başlangıcı ({@link SystemClock#elapsedRealtime()}). */
    private long bilgiAlBaslangicMs = 0L;
    private volatile boolean bilgiAlSureYazildi = false;

    private List<Urunler> urunler = new ArrayList<>();

    private String[] Liste;

    private Veritabani satisotomasyondb;

    TextView txtRapor;

    /**
     * This blocks on a SOAP call with a 25000 ms timeout, so it must run off the UI thread. When
     * togle is true, a successful response continues the chain into KampanyaAlWebService.
     */
    private void SevkiyatAdresiAlWebService(String Username, String Parola, String PlasiyerKodu, boolean togle) {
        String SOAP_ACTION;
        String METHOD_NAME;
        METHOD_NAME = "CariSevkiyatAdresleriniGetir";
        String NAMESPACE = "http://tempuri.org/";
        SOAP_ACTION = SOAP_ACTION_TESLIMCARIAL;
        String URL = MainActivity.URL;
        q_2.u();
        yieldUiIfRequested();

        PropertyInfo UserName = new PropertyInfo();

        UserName.setName("UserName");
        UserName.setValue(Username);
        UserName.setType(String.class);

        PropertyInfo Parola1 = new PropertyInfo();

        Parola1.setName("Parola");
        Parola1.setValue(Parola);
        Parola1.setType(String.class);

        PropertyInfo PlasiyerKodu2 = new PropertyInfo();

        PlasiyerKodu2.setName("PlasiyerKodu");
        PlasiyerKodu2.setValue(PlasiyerKodu);
        PlasiyerKodu2.setType(String.class);

        SoapObject request;

        request = q_2.r(
                NAMESPACE, METHOD_NAME,
                UserName,
                Parola1,PlasiyerKodu2);

        SoapSerializationEnvelope Zarf = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        Zarf.bodyOut = request;
        // The dotNet flag sets ksoap2's encoding to the form expected by .NET SOAP services.
        Zarf.dotNet = true;
        Zarf.setOutputSoapObject(request);
        HttpTransportSE Taxi = new HttpTransportSE(URL, 25000);
        Taxi.debug = true;

        try {
            Taxi.call(SOAP_ACTION, Zarf);

            SoapObject Gelen = (SoapObject) Zarf.getResponse();

            if(Gelen != null)
            {

                RaporYaz(String.valueOf(Gelen.getPropertyCount())+" Adet Sevkiyat Hesap Alındı.", togle);
                Liste=new String[Gelen.getPropertyCount()];

                // OLUSTURULAN LİSTE BUYUKLUGUNDE LİSTE DIZISI OLUSTURALIM

                ArrayList<TeslimCarileri> Teslimcarileri=new ArrayList<TeslimCarileri>();

                // Old rows are deleted only after a successful call with a non-null response, so a
                // failed or timed-out request keeps the previous data.
                EskiTeslimCarileriSil();

                SoapObject so;
                TeslimCarileri kms;
                for(int i=0;i<Gelen.getPropertyCount();i++)
                {
                    kms = new TeslimCarileri();
                    try {
                        // An entry that is not a SoapObject throws here. The row is then skipped
                        // and reported, so the count written after the loop can be lower than the
                        // count written before it.
                        so = (SoapObject)Gelen.getProperty(i);
                        // Each field is read separately, so a missing property only skips that
                        // setter and leaves whatever the new object already holds.
                        try {kms.setKodu(so.getProperty("Kodu").toString());} catch (Exception ex) {}
                        try {kms.setAd(so.getProperty("Adi").toString());} catch (Exception ex) {}
                        try {kms.setCariKodu(so.getProperty("CariKodu").toString());} catch (Exception ex) {}
                        try {kms.setCariAdi(so.getProperty("CariAdi").toString());} catch (Exception ex) {}
                        try {kms.setAdres(so.getProperty("Adres").toString());} catch (Exception ex) {}
                        try {kms.setIlce(so.getProperty("Ilce").toString());} catch (Exception ex) {}
                        try {kms.setIl(so.getProperty("Il").toString());} catch (Exception ex) {}
                        try {kms.setTelefon(so.getProperty("Tel").toString());} catch (Exception ex) {}
                        try {kms.setTelefon2(so.getProperty("Fax").toString());} catch (Exception ex) {}

                        Teslimcarileri.add(kms);

                    }
                    catch (Exception ex)
                    {
                        RaporYaz("Teslim Sevkiyat Hesabı Aktarımda Hata : " + ex.toString() + " " + ex.getMessage() + ex.getStackTrace().toString(), togle);
                    }

                }
                KayitEkleTeslimCarisi(Teslimcarileri);
                RaporYaz(Teslimcarileri.size() + " Adet Teslim Sevkiyat Hesabı Merkezden Aktarıldı.", togle);
                // When togle is true, the next download step starts only after this one has stored
                // its rows.
                if (togle) {
                    KampanyaAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, togle);
                }

            }
            else
            {
                RaporYaz(" Teslim Sevkiyat Hesabı Alınamadı!", togle);
            }
        } catch (Exception ex) {
            RaporYaz("Teslim Sevkiyat Hesabı Aktarımda Hata : " + ex.toString() + " " + ex.getMessage() + ex.getStackTrace().toString(), togle);
        }
    }

    private void UrunAlWebService(String Username, String Parola, String PlasiyerKodu, boolean togle) {
        String SOAP_ACTION;
        String METHOD_NAME;
        METHOD_NAME = "MalzemeleriGetir1";
        String NAMESPACE = "http://tempuri.org/";
        SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        String URL = MainActivity.URL;
        q_2.u();
        yieldUiIfRequested();

        PropertyInfo UserName = new PropertyInfo();

        UserName.setName("UserName");
        UserName.setValue(Username);
        UserName.setType(String.class);

        PropertyInfo Parola1 = new PropertyInfo();

        Parola1.setName("Parola");
        Parola1.setValue(Parola);
        Parola1.setType(String.class);

        PropertyInfo PlasiyerKodu2 = new PropertyInfo();

        PlasiyerKodu2.setName("PlasiyerKodu");
        PlasiyerKodu2.setValue(PlasiyerKodu);
        PlasiyerKodu2.setType(String.class);


        SoapObject request;
        request = q_2.r(
                NAMESPACE, METHOD_NAME,
                UserName,
                Parola1,PlasiyerKodu2);

        SoapSerializationEnvelope Zarf = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        Zarf.bodyOut = request;
        Zarf.dotNet = true;
        Zarf.setOutputSoapObject(request);
        HttpTransportSE Taxi = new HttpTransportSE(URL, 25000);
        Taxi.debug = true;

        try {
            Taxi.call(SOAP_ACTION, Zarf);
            SoapObject Gelen = (SoapObject) Zarf.getResponse();
            // With a null response, nothing is deleted, no report line is written and
            // RutlariAlWebService is not started.
            if(Gelen != null)
            {

                RaporYaz(String.valueOf(Gelen.getPropertyCount())+" Adet Malzeme Stok Kartı  Alındı.", togle);
                Liste=new String[Gelen.getPropertyCount()];

                // OLUSTURULAN LİSTE BUYUKLUGUNDE LİSTE DIZISI OLUSTURALIM

                ArrayList<Urunler> malzemeler=new ArrayList<Urunler>();
                EskiMalzemeleriSil();

                SoapObject so;
                Urunler kms;
                for(int i=0;i<Gelen.getPropertyCount();i++)
                {
                    kms = new Urunler();
                    try {
                        so = (SoapObject)Gelen.getProperty(i);

                        try {kms.setKod(so.getProperty("Kodu").toString());}catch (Exception ex){}
                        try {kms.setAd(so.getProperty("Adi").toString());}catch (Exception ex){}
                        try {kms.setKategori(so.getProperty("Kategori").toString());}catch (Exception ex){}
                        try {kms.setAltKategori(so.getProperty("Kategori1").toString());}catch (Exception ex){}
                        try {kms.setGrup(so.getProperty("Kategori2").toString());}catch (Exception ex){}
                        try {kms.setBrm1(so.getProperty("Anabrm").toString());}catch (Exception ex){}
                        try {kms.setBrm2(so.getProperty("Brm1").toString());}catch (Exception ex){}
                        try {kms.setBrm3(so.getProperty("Brm2").toString());}catch (Exception ex){}
                        // A missing or unparsable multiplier falls back to 1.0, while stock,
                        // prices, cost, VAT and the MalFazlasi values fall back to 0.0.
                        try {kms.setCarpan2(Double.parseDouble(so.getProperty("Carpan1").toString()));}catch (Exception ex){kms.setCarpan2(1.0);}
                        try {kms.setCarpan3(Double.parseDouble(so.getProperty("Carpan2").toString()));}catch (Exception ex){kms.setCarpan3(1.0);}
                        try {kms.setStok(Double.parseDouble(so.getProperty("StokAnaBrm").toString()));}catch (Exception ex){kms.setStok(0.0);}
                        try {kms.setFiyat1(Double.parseDouble(so.getProperty("Fiyat1").toString()));}catch (Exception ex){kms.setFiyat1(0.0);}
                        try {kms.setFiyat2(Double.parseDouble(so.getProperty("Fiyat2").toString()));}catch (Exception ex){kms.setFiyat2(0.0);}
                        try {kms.setMaliyet(Double.parseDouble(so.getProperty("Maliyet").toString()));}catch (Exception ex){kms.setMaliyet(0.0);}
                        try {kms.setKdvoran(Double.parseDouble(so.getProperty("KdvOran").toString()));}catch (Exception ex){kms.setKdvoran(0.0);}

                        try {kms.setBrm3(so.getProperty("Brm2").toString());}catch (Exception ex){}
                        try {kms.setBarkod1(so.getProperty("Barkod").toString()); }catch (Exception ex){}

                        try {kms.setKod1(so.getProperty("Kod1").toString());} catch (Exception ex){}
                        try {kms.setKod2(so.getProperty("Kod2").toString());} catch (Exception ex){}
                        try {kms.setKod3(so.getProperty("Kod3").toString());} catch (Exception ex){}
                        try {kms.setKod4(so.getProperty("Kod4").toString());} catch (Exception ex){}
                        try {kms.setKod5(so.getProperty("Kod5").toString());} catch (Exception ex){}

                        try {kms.setGrupKod(so.getProperty("Grupkod").toString()); } catch(Exception ex) {}
                        try {kms.setKull1S(so.getProperty("Kull1s").toString()); } catch(Exception ex) {}
                        try {kms.setKull2S(so.getProperty("Kull2s").toString()); } catch(Exception ex) {}
                        try {kms.setKull3S(so.getProperty("Kull3s").toString()); } catch(Exception ex) {}
                        try {kms.setVade(so.getProperty("VadeGun").toString()); } catch(Exception ex) {}

                        try {kms.setBarkodFiyat1(Double.parseDouble(so.getProperty("Barkod1Fiyat").toString())); } catch(Exception ex) {kms.setBarkodFiyat1(0.0); }
                        try {kms.setBarkodFiyat2(Double.parseDouble(so.getProperty("Barkod2Fiyat").toString())); } catch(Exception ex) {kms.setBarkodFiyat2(0.0); }
                        try {kms.setBarkodFiyat3(Double.parseDouble(so.getProperty("Barkod3Fiyat").toString())); } catch(Exception ex) {kms.setBarkodFiyat3(0.0); }

                        try {kms.set_Mf1(Double.parseDouble(so.getProperty("MalFazlasi").toString()));}catch (Exception ex){kms.set_Mf1((double)0);}
                        try {kms.set_MfHediye1(Double.parseDouble(so.getProperty("MalFazlasiHediyesi").toString()));}catch (Exception ex){kms.set_MfHediye1((double)0);}
                        try {kms.set_Mf2(Double.parseDouble(so.getProperty("MalFazlasi2").toString()));}catch (Exception ex){kms.set_Mf2((double)0);}
                        try {kms.set_MfHediye2(Double.parseDouble(so.getProperty("MalFazlasiHediyesi2").toString()));}catch (Exception ex){kms.set_MfHediye2((double)0);}
                        try {kms.set_Mf3( Double.parseDouble(so.getProperty("MalFazlasi3").toString()));}catch (Exception ex){kms.set_Mf3((double)0);}
                        try {kms.set_MfHediye3(Double.parseDouble(so.getProperty("MalFazlasiHediyesi3").toString()));}catch (Exception ex){kms.set_MfHediye3((double)0);}
                        try {
                            malzemeler.add(kms);
                        }
                        catch (Exception ex) {
                            RaporYaz("Ürün Aktarım Hata :"+ ex.toString() + " " + ex.getMessage()+"\n", togle);
                        }

                    }
                    catch (Exception ex)
                    {
                        RaporYaz("Ürün Aktarım Hata :"+ ex.toString() + " " + ex.getMessage()+"\n", togle);
                    }

                }
                KayitEkleMalzeme(malzemeler);
                RaporYaz(malzemeler.size() + " Adet Malzeme Merkezden Aktarıldı.", togle);
                // When togle is true, the product download continues the chain into
                // RutlariAlWebService after storing its rows.
                if (togle) {
                    RutlariAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, togle);
                }

            }
        } catch (Exception ex) {
            RaporYaz("Ürün Aktarım Hata :"+ ex.toString() + " " + ex.getMessage()+"\n", togle);
        }
    }

    private String bilgiAlSureMetni() {
        // A start time of 0 means no run was started, so the placeholder is returned instead of a
        // huge elapsed value.
        if (bilgiAlBaslangicMs <= 0L) {
            return "—";
        }
        // elapsedRealtime() is not affected by wall-clock changes. Example: 125000 ms elapsed
        // gives 125 s, shown as "2 dk 5 sn"; 59000 ms gives "59 sn".
        long toplamSaniye = (SystemClock.elapsedRealtime() - bilgiAlBaslangicMs) / 1000L;
        long dakika = toplamSaniye / 60L;
        long saniye = toplamSaniye % 60L;
        if (dakika > 0L) {
            return dakika + " dk " + saniye + " sn";
        }
        return saniye + " sn";
    }

    /**
     * Yalnızca bir kez çalışır: süre satırını rapora ekler, progress'i kapatır, istenirse toast gösterir.
     */
    private void bilgiAlSureyiKaydetVeGoster(final boolean toastGoster) {
        // This guard makes only the first call append the duration line and post the final UI
        // update. Later calls return without touching Rapor.
        if (bilgiAlSureYazildi) {
            return;
        }
        bilgiAlSureYazildi = true;
        String sureSatir = "Toplam süre: " + bilgiAlSureMetni();
        Rapor = Rapor + sureSatir + "\n";
        Log.i("BlgiAlActivity", "Bilgi Al tamamlandı. " + sureSatir);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The running flag is cleared on the UI thread together with the final text, so it
                // stays true until the completed report is on screen.
                bilgiAlCalisiyor = false;
                txtRapor.setText(Rapor);
                mProgress.setVisibility(View.GONE);
                progressana.setProgress(100);
                if (toastGoster) {
                    Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı. " + sureSatir, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * This background-completion path always asks for the toast. The once-only guard still
     * applies.
     */
    private void bilgiAlTamamlandiUiFromBackground() {
        bilgiAlSureyiKaydetVeGoster(true);
    }

    /**
     * Verilen adresteki resmi {@code fileName} dosyasına indirir; 1KB'tan büyük dosya zaten varsa indirmez.
     * Arka plan thread’de çağrılmalı.
     */
    private static boolean downloadImageToSd(String urlAdres, String fileName) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File OutputFile = ResimBitmapYardimci.resimDosyasi(fileName);
            // A null target file means there is nowhere to write, so no request is made.
            if (OutputFile == null) {
                return false;
            }
            File parent = OutputFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // A file already over 1024 bytes is treated as a finished earlier download and
            // returned as success without any network access.
            if (OutputFile.exists() && OutputFile.length() > 1024) {
                return true;
            }

            connection = (HttpURLConnection) new URL(urlAdres).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("GET");
            connection.connect();

            if (connection.getResponseCode() != 200) {
                return false;
            }

            inputStream = connection.getInputStream();
            int totalLength = connection.getContentLength();
            // This removes a small leftover from an earlier attempt before the new bytes are
            // written over it.
            if (OutputFile.exists()) {
                OutputFile.delete();
            }
            fileOutputStream = new FileOutputStream(OutputFile);

            byte[] buffer = new byte[8192];
            int bytesRead;
            int totalRead = 0;

            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bytesRead);
                totalRead += bytesRead;
            }

            fileOutputStream.flush();

            // Beklenen boyutun yarısından azı geldiyse indirme eksik sayılır
            if (totalLength > 0 && totalRead < (totalLength / 2)) {
                return false;
            }

            // A result of 256 bytes or less counts as failure. A file of 257 to 1024 bytes is
            // accepted now, but the check above will not reuse it, so it is downloaded again next
            // time.
            return OutputFile.exists() && OutputFile.length() > 256;
        } catch (Exception ex) {
            Log.e("BlgiAlActivity", "Resim indirme hatası: " + fileName, ex);
            return false;
        } finally {
            // Close failures are swallowed so they cannot replace the value already being
            // returned. The connection is released last, after both streams.
            try { if (fileOutputStream != null) fileOutputStream.close(); } catch (Exception ignored) {}
            try { if (inputStream != null) inputStream.close(); } catch (Exception ignored) {}
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void flushRaporToUi() {
        // The current value is captured now, so a later reassignment of Rapor before the post runs
        // does not change what this update shows.
        final String snapshot = Rapor;
        handler.post(new Runnable() {
            @Override
            public void run() {
                txtRapor.setText(snapshot);
            }
        });
    }

    /** URUNLER tablosundaki boş olmayan, tekrarsız BARKOD1 değerlerini döndürür. */
    private List<String> getBarkodListesi() {
        List<String> list = new ArrayList<>();
        android.database.sqlite.SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
        // DISTINCT compares the stored, untrimmed values, so " 123" and "123" both come back. The
        // trim and contains check below reduce them to one entry.
        Cursor cur = db.rawQuery(
                "SELECT DISTINCT BARKOD1 FROM URUNLER WHERE BARKOD1 IS NOT NULL AND TRIM(BARKOD1) != ''",
                null);
        try {
            while (cur.moveToNext()) {
                String b = cur.getString(0);
                if (b != null) {
                    b = b.trim();
                    if (b.length() > 0 && !list.contains(b)) {
                        list.add(b);
                    }
                }
            }
        } finally {
            cur.close();
        }
        return list;
    }
}
