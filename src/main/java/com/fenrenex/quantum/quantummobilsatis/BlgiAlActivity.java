/*
 * Pulls master data from a SOAP service into local SQLite tables on one background thread, and
 * separately downloads product images on a small thread pool. A tap on the pull button creates a
 * BilgiAlAsyntax, whose thread calls CariAlWebService; from there each chain step saves its rows
 * and calls the next step itself, so the whole pull is one nested call stack that passes through
 * CariUrunYasaklariAlWebService and ends in the movement steps picked by two switches. Every step
 * appends its messages to the shared Rapor text through RaporYaz, and the run closes by writing
 * the elapsed time once. The flags bilgiAlCalisiyor and _resimIndiriliyor keep a pull and an image
 * download from running together, and all view updates from worker threads go through handler.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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
 * Screen that pulls master data from the SOAP service into the local database. Each web service
 * step saves its rows and, when asked to, starts the next step.
 * Batch methods wrap their row inserts in a single transaction, so a batch is stored whole or not
 * at all; single-row methods insert one row each with insertOrThrow. The screen can also download
 * one image per product barcode.
 */
public class BlgiAlActivity extends AppCompatActivity {

    private static final String TAG = "BlgiAlActivity";
    /**
     * The three switches are read from the worker thread while a pull runs. swichtThreadBilgiAl
     * turns on the pause in yieldUiIfRequested before each step. The other two decide what happens
     * after CariUrunYasaklariAlWebService: with both off the run completes there, otherwise
     * MalzemeleHareketleriAl and/or CariHareketleriAl run first.
     */
    Switch swichtMalzemeHareketAl,swichtCariHareketAl, swichtThreadBilgiAl;
    /**
     * Report text shared by the worker, the image threads and the UI. It starts as null, so both
     * entry points (BilgiAlAsyntax.execute and resimIndirmeyiBaslat) set it to the empty string
     * before anything is appended; without that, the first concatenation would put the text null
     * at the front. The UI never reads the field directly while work runs; it gets copies posted
     * by flushRaporToUi or the completion runnable.
     */
    private String Rapor;
    TextView txtRapor;
    /**
     * Each SOAP action below is this namespace followed by the method name. Several steps repeat
     * the namespace and method name as string literals instead of these constants, so renaming a
     * service method means changing both the constant and the literal in the matching step.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static String SOAP_ACTION_PARAMETRELER = "http://tempuri.org/ParametreleriGetir";
    private static final String METHOD_NAME_PARAMETRELER = "ParametreleriGetir";
    private static String SOAP_ACTION_RUTAL = "http://tempuri.org/RutlariGetir";
    private static final String METHOD_NAME_RUTAL = "RutlariGetir";

    private static String SOAP_ACTION_MALFIYATLARIAL = "http://tempuri.org/MalFiyatBilgiGetir";
    private static final String METHOD_NAME_MALFIYATLARIAL = "MalFiyatBilgiGetir";

    private static String SOAP_ACTION_FIYATLARIAL = "http://tempuri.org/FiyatBilgiGetir";
    private static final String METHOD_NAME_FIYATLARIAL = "FiyatBilgiGetir";

    private static String SOAP_ACTION_KOSULLARIAL = "http://tempuri.org/SatisKosullariGetirYeni";
    private static final String METHOD_NAME_KOSULLARIAL = "SatisKosullariGetirYeni";

    private static String SOAP_ACTION_KOSULLARIALCARI = "http://tempuri.org/SatisKosullariGetirCari";
    private static final String METHOD_NAME_KOSULLARIALCARI = "SatisKosullariGetirCari";

    private static String SOAP_ACTION_KOSULLARIALPESIN = "http://tempuri.org/SatisPesinKosulGetir";
    private static final String METHOD_NAME_KOSULLARIALPESIN = "SatisPesinKosulGetir";

    private static String SOAP_ACTION_TESLIMCARIAL = "http://tempuri.org/CariSevkiyatAdresleriniGetir";
    private static final String METHOD_NAME_TESLIMCARIAL = "CariSevkiyatAdresleriniGetir";

    private static String SOAP_ACTION_KAMPANYAAL = "http://tempuri.org/KampanyaGetir";
    private static final String METHOD_NAME_KAMPANYAAL = "KampanyaGetir";

    private static String SOAP_ACTION_KAMPANYAALTERNATIF = "http://tempuri.org/KampanyaAlternatifKalemDetaylariniGetir";
    private static final String METHOD_NAME_KAMPANYAALTERNATIF = "KampanyaAlternatifKalemDetaylariniGetir";

    private static String SOAP_ACTION_KAMPANYACARIAL = "http://tempuri.org/KampanyaCariGetir";
    private static final String METHOD_NAME_KAMPANYACARIAL = "KampanyaCariGetir";

    private static String SOAP_ACTION_KAMPANYADETAYAL = "http://tempuri.org/KampanyaDetaylariniGetir";
    private static final String METHOD_NAME_KAMPANYADETAYAL = "KampanyaDetaylariniGetir";

    private static String SOAP_ACTION_KOSULLARIALHARICCARI = "http://tempuri.org/SatisKosullariGetirHaricCari";
    private static final String METHOD_NAME_KOSULLARIALHARICCARI = "SatisKosullariGetirHaricCari";

    private static final String SOAP_ACTION_CARI = "http://tempuri.org/CarileriGetir1";
    private static final String METHOD_NAME_CARI = "CarileriGetir1";

    private static String SOAP_ACTION_CARIHAREKETLERIAL = "http://tempuri.org/CariHareketleriGetir";
    private static final String METHOD_NAME_CARIHAREKETLERIAL = "CariHareketleriGetir";

    private static String SOAP_ACTION_CARIURUNYASAKLARI = "http://tempuri.org/CariUrunYasaklariGetir";
    private static final String METHOD_NAME_CARIURUNYASAKLARI = "CariUrunYasaklariGetir";

    private static final String SOAP_ACTION_MALZEMEAL = "http://tempuri.org/MalzemeleriGetir1";
    private static final String METHOD_NAME_MALZEMEAL = "MalzemeleriGetir1";

    private static String SOAP_ACTION_MALZEMEHAREKETLERIAL = "http://tempuri.org/MalzemeHareketBilgiGetir";
    private static final String METHOD_NAME_MALZEMEHAREKETLERIAL = "MalzemeHareketBilgiGetir";

    private static String SOAP_ACTION_BARKODLARIAL = "http://tempuri.org/BarkodBilgiGetir";
    private static final String METHOD_NAME_BARKODLARIAL = "BarkodBilgiGetir";

    public Thread workerThread;
    public Thread workerThread2;
    public Thread workerThread3;
    public Thread workerThread4;
    public Thread workerThread5;
    public Thread workerThread6;
    public Thread workerThread7;
    public Thread workerThread8;
    public Thread workerThread9;
    public Thread workerThread10;
    /**
     * Built while the activity object is constructed, which the framework does on the main thread,
     * so this handler is bound to the main looper. Every runnable posted from the pull worker or
     * the image threads therefore runs on the UI thread, one at a time, in the order posted.
     */
    final Handler handler = new Handler();

    /**
     * True from the start of resimIndirmeyiBaslat until one of its posted ending runnables clears
     * it. BilgiAlmayaBasla refuses to start a pull while it is set, and the image button refuses a
     * second download.
     */
    private volatile boolean _resimIndiriliyor = false;
    /**
     * Set by BilgiAlAsyntax.execute and cleared on the UI thread, either by the completion
     * runnable in bilgiAlSureyiKaydetVeGoster or by the worker's final runnable. Both the pull
     * button and the image button check it before starting anything.
     */
    private volatile boolean bilgiAlCalisiyor = false;
    /**
     * Uptime in milliseconds of the last report push done by RaporYaz. A value of zero makes the
     * next RaporYaz call push immediately, which is why execute resets it at the start of every
     * run.
     */
    private long lastRaporUiUpdateMs = 0;
    private static final long RAPOR_UI_THROTTLE_MS = 200;
    /** «Bilgi Al» başlangıcı ({@link SystemClock#elapsedRealtime()}). */
    private long bilgiAlBaslangicMs = 0;
    /**
     * Once-only guard for the total time line. Both the chain's completion path and the worker's
     * final runnable try to write that line; whichever comes first sets this and the other
     * returns. execute clears it for each new run.
     */
    private volatile boolean bilgiAlSureYazildi = false;

    /**
     * The pull currently running, or null after its final runnable has run. Starting a new pull
     * only sets the cancel flag on a leftover task, and that flag is read by the task's thread
     * just once, before its first step.
     */
    private BilgiAlAsyntax aktifBilgiAlGorevi;

    /**
     * Click handler for the pull button, always on the UI thread. It refuses while images download
     * or a pull is running, so two runs never write Rapor or the same tables at once. The cancel
     * on a leftover task can only matter in the short window after completion cleared
     * bilgiAlCalisiyor but before the final runnable dropped the reference.
     */
    private void BilgiAlmayaBasla(){
        if (_resimIndiriliyor) {
            Toast.makeText(getApplicationContext(), "Önce resim indirmeyi bitirin veya bekleyin.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (bilgiAlCalisiyor) {
            Toast.makeText(getApplicationContext(), "Aktarım zaten devam ediyor.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (aktifBilgiAlGorevi != null) {
            aktifBilgiAlGorevi.cancel(false);
        }
        // execute sets these two views again; the progress bar shows 3 at the start, 18 just
        // before UrunAlWebService and 100 when the run completes, with no marks in between.
        mProgress.setVisibility(View.VISIBLE);
        progressana.setProgress(3);
        aktifBilgiAlGorevi = new BilgiAlAsyntax();
        aktifBilgiAlGorevi.execute();
    }

    /**
     * mProgress is only shown or hidden, never given a value; progressana carries the numeric
     * progress, as fixed marks during a pull and as a completed-over-total percentage during image
     * downloads.
     */
    ProgressBar mProgress, progressana;
    /**
     * Database helper created in onCreate; every delete, insert, update and query in this class
     * goes through it.
     */
    private Veritabani satisotomasyondb;

    private String[] Liste;

    /**
     * Result list of populateUrunList, which clears it after a successful query, so it only ever
     * holds the rows of the last search.
     */
    private List<Urunler> urunler = new ArrayList<Urunler>();

    /**
     * Chain step after FiyatlariAlWebService. It calls BarkodBilgiGetir, rebuilds URUNBARKODLARI
     * and, when yaz is true, continues with MaliyetFiyatlariAlWebService. A null response ends the
     * chain here without any report line; the worker's final runnable then writes the time line
     * without a toast.
     */
    private void BarkodlarAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean yaz) {
        SoapRequestHelper.prepare();
        yieldUiIfRequested();
        //PARAMETRE SET ETME
        PropertyInfo propParam1 = new PropertyInfo();
        propParam1.name = ("UserName");
        propParam1.setValue(UserName);
        propParam1.type = PropertyInfo.STRING_CLASS;
        PropertyInfo propParam2 = new PropertyInfo();
        propParam2.name = ("Parola");
        propParam2.setValue(Parola);
        propParam2.type = PropertyInfo.STRING_CLASS;
        PropertyInfo propParam3 = new PropertyInfo();
        propParam3.name = ("PlasiyerKodu");
        propParam3.setValue(PlasiyerKodu);
        propParam3.type = PropertyInfo.STRING_CLASS;
//ZARF olusturuyoruz, Zarf şu anda işlem yapılacak nesnenin konteynırı gibi düşünülebilir.
        final SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME_BARKODLARIAL, propParam1, propParam2, propParam3);
//ZARF OLUŞTURMA
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true; //webservise giden isteğin .Net olduğunu belirtyoruz.
        //v-> Aslında bu ayarları yaptıktan sonra objeyide envir.e koyuyoruz.
        envelope.setOutputSoapObject(request);
//HTTP TAŞIMA
        final HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 25000);
        transport.debug = true;
        // The call, the cast and the database work all sit in this try. Any exception lands in the
        // outer catch, which only reports it, and since the next step is called only inside the
        // try, the chain stops at this step.
        try {
            transport.call(SOAP_ACTION_BARKODLARIAL, envelope); //webservisi çağırıyoruz
//Gelen sonucu türetmek için
            final SoapObject response = (SoapObject) envelope.getResponse();
            // A null response skips both the delete and the insert, so the old barcode rows stay
            // as they were.
            if (response != null) {
                RaporYaz(String.valueOf(response.getPropertyCount()) + " Adet Barkod Bilgisi Alındı. ", yaz);
                Liste = new String[response.getPropertyCount()];
                final ArrayList<UrunBarkodlari> uLs = new ArrayList<UrunBarkodlari>();
                // Old rows are deleted before any new row is parsed, as a statement of its own
                // outside the batch transaction. If the batch insert below throws and rolls back,
                // the table stays empty until the next successful run.
                EskiBarkodlariSil();
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    final UrunBarkodlari u = new UrunBarkodlari();
                    // Each field is read in its own try, so a missing or unparsable field leaves
                    // only that property unset while the rest of the row is still taken.
                    try {
                        // The cast throws if an element is not a SoapObject; the outer try for
                        // this element then reports it and the loop moves on to the next element.
                        final SoapObject PrdInfoList = (SoapObject) response.getProperty(i);
                        try {
                            u.SetMalzemeKodu(PrdInfoList.getProperty("MalzemeKodu").toString());
                        } catch (final Exception e) {  }
                        try {
                            u.SetBarkodu(PrdInfoList.getProperty("Barkodu").toString());
                        } catch (final Exception e) { }
                        try {
                            // Integer.valueOf accepts only whole-number text: 2 is taken, while
                            // 2.0 or an empty value throws and leaves BirimSira unset.
                            u.SetBirimSira(Integer.valueOf(PrdInfoList.getProperty("BirimSira").toString()));
                        } catch (final Exception e) {  }
                        try {
                            // Double.valueOf accepts text such as 12.5 or 12; anything else leaves
                            // the price unset on the object.
                            u.SetFiyat(Double.valueOf(PrdInfoList.getProperty("Fiyat").toString()));
                        } catch (final Exception e) {  }
                        uLs.add(u);
                    } catch (final Exception e) {
                        RaporYaz("Barkodları Al Aktarmada Service Hata  : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), yaz);
                    }
                }
                // KayitEkleBarkod(ArrayList) skips rows whose insert throws and removes them from
                // uLs, so the count reported on the next line is the number of barcodes actually
                // written, not the number received.
                KayitEkleBarkod(uLs);
                RaporYaz(uLs.size() + " Adet Barkod Bilgisi Merkezden Aktarıldı.", yaz);
                //zincirleme aktarım: sonra maliyet fiyatları alınır
                if(yaz){
                    // The next step gets the MainActivity credentials rather than this method's
                    // parameters; during a chain they hold the same values, because BilgiAlAsyntax
                    // starts the first step with those statics.
                    MaliyetFiyatlariAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, yaz);
                }
            }
        } catch (final Exception e) {
            RaporYaz("Barkodları Al Aktarmada Db Hata  : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), yaz);
        }
    }

    private static String SOAP_ACTION_BANKALARIAL = "http://tempuri.org/BankaBilgisiAl";
    private static final String METHOD_NAME_BANKALARIAL = "BankaBilgisiAl";


    /**
     * Chain step after ParametreleriAlWebService. It calls BankaBilgisiAl, rebuilds BANKA and,
     * when yaz is true, continues with FiyatlariAlWebService. A null response stops the chain
     * without a report line.
     */
    private void BankalariAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean yaz) {
        SoapRequestHelper.prepare();
        yieldUiIfRequested();
        //PARAMETRE SET ETME
        PropertyInfo propParam1 = new PropertyInfo();
        propParam1.name = ("UserName");
        propParam1.setValue(UserName);
        propParam1.type = PropertyInfo.STRING_CLASS;
        PropertyInfo propParam2 = new PropertyInfo();
        propParam2.name = ("Parola");
        propParam2.setValue(Parola);
        propParam2.type = PropertyInfo.STRING_CLASS;
        PropertyInfo propParam3 = new PropertyInfo();
        propParam3.name = ("PlasiyerKodu");
        propParam3.setValue(PlasiyerKodu);
        propParam3.type = PropertyInfo.STRING_CLASS;
//ZARF olusturuyoruz, Zarf şu anda işlem yapılacak nesnenin konteynırı gibi düşünülebilir.
        final SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME_BANKALARIAL, propParam1, propParam2, propParam3);
//ZARF OLUŞTURMA
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true; //webservise giden isteğin .Net olduğunu belirtyoruz.
        //v-> Aslında bu ayarları yaptıktan sonra objeyide envir.e koyuyoruz.
        envelope.setOutputSoapObject(request);
//HTTP TAŞIMA
        final HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 25000);
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_BANKALARIAL, envelope); //webservisi çağırıyoruz
//Gelen sonucu türetmek için
            final SoapObject response = (SoapObject) envelope.getResponse();
            if (response != null) {
                RaporYaz(String.valueOf(response.getPropertyCount()) + " Adet Banka Bilgisi Alındı.", yaz);
                Liste = new String[response.getPropertyCount()];
                final ArrayList<Bankalar> uLs = new ArrayList<Bankalar>();
                // Same order as the other steps: the old bank rows are removed first, outside the
                // insert transaction, so a failed insert leaves BANKA empty.
                EskiBankalariSil();
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    final Bankalar u = new Bankalar();
                    try {
                        final SoapObject PrdInfoList = (SoapObject) response.getProperty(i);
                        try {
                            u.setKodu(PrdInfoList.getProperty("Kod").toString());
                        } catch (final Exception e) {  }
                        try {
                            u.setAd(PrdInfoList.getProperty("Ad").toString());
                        } catch (final Exception e) {  }
                        try {
                            // The parsed Id stays on the object; KayitEkleBanka(ArrayList) passes
                            // on only the code, the name and the due days.
                            u.setID(Integer.valueOf(PrdInfoList.getProperty("Id").toString()));
                        } catch (final Exception e) {  }
                        try {
                            // VadeGun is parsed as a whole number and later widened to Double for
                            // storage; for example 30 is stored as 30.0 in VADEGUN.
                            u.setVadeGunu(Integer.valueOf(PrdInfoList.getProperty("VadeGun").toString()).intValue());
                        } catch (final Exception e) {  }
                        uLs.add(u);
                    } catch (final Exception e) {
                        RaporYaz("Bankaları Al Aktarmada Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), yaz);
                    }
                }
                // The batch insert writes all banks in one transaction; one failing insert
                // propagates to the outer catch below and the chain stops before the price step.
                KayitEkleBanka(uLs);
                RaporYaz(uLs.size() + " Adet Banka Bilgisi Merkezden Aktarıldı.", yaz);
                //zincirleme aktarım: sonra fiyatlar alınır
                if(yaz){
                    FiyatlariAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, yaz);
                }
            }
        } catch (final Exception e) {
            RaporYaz("Bankaları Al Aktarmada Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), yaz);
        }
    }


    /**
     * First chain step, started by BilgiAlAsyntax on its worker thread with degistir set to true.
     * It clears the report, calls CarileriGetir1, rebuilds CARILER and, when degistir is true,
     * moves the bar to 18 and calls UrunAlWebService. A null result reports that no accounts came
     * and ends the chain there.
     */
    private void CariAlWebService(String UserName, String Parola, String PlasiyerKodu,String SonTokenId , Boolean KaydetveDon,boolean degistir) {

        SoapRequestHelper.prepare();
        //yield UI thread
        yieldUiIfRequested();
        //Create request
        org.ksoap2.serialization.SoapObject request = null;

        org.ksoap2.serialization.PropertyInfo propUserName = new org.ksoap2.serialization.PropertyInfo();
        propUserName.setName("UserName");
        propUserName.setValue(UserName);
        propUserName.setType(String.class);

        org.ksoap2.serialization.PropertyInfo propParola = new org.ksoap2.serialization.PropertyInfo();
        propParola.setName("Parola");
        propParola.setValue(Parola);
        propParola.setType(String.class);


        org.ksoap2.serialization.PropertyInfo propPlasiyerKodu = new org.ksoap2.serialization.PropertyInfo();
        propPlasiyerKodu.setName("PlasiyerKodu");
        propPlasiyerKodu.setValue(PlasiyerKodu);
        propPlasiyerKodu.setType(String.class);

        // The namespace and method name are given as literals here; they match NAMESPACE and
        // METHOD_NAME_CARI.
        request = SoapRequestHelper.buildRequest("http://tempuri.org/", "CarileriGetir1",

                propUserName, propParola,
                propPlasiyerKodu);

        HttpTransportSE androidHttpTransport = null;

        org.ksoap2.serialization.SoapSerializationEnvelope envelope1 = new org.ksoap2.serialization.SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope1.bodyOut = request;
        envelope1.dotNet = true;
        envelope1.setOutputSoapObject(request);
        androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // Clears the report a second time after execute did, so any text appended earlier in
            // this run, before the first request, is dropped from the screen's final text.
            Rapor="";


            // Written before the call is made, so this line appears in the report even when the
            // call below fails.
            RaporYaz("İnternet Bağlantısı Kuruldu..",degistir);
            // Blocks this worker thread until the service answers or the 25000 ms timeout given to
            // the transport runs out; the timeout ends up in the outer catch as a report line.
            androidHttpTransport.call("http://tempuri.org/CarileriGetir1", envelope1);

            SoapObject result = (SoapObject) envelope1.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Cari Hesap Alındı.",degistir);

                Liste = new String[result.getPropertyCount()];
                ArrayList<CariHesaplar> cariler = new ArrayList<CariHesaplar>();

                // Old accounts are deleted only after a non-null response arrived, so a failed or
                // empty call leaves the previous accounts in place.
                EskiCarileriSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {


                    CariHesaplar cari = new CariHesaplar();
                    try {
                        SoapObject final_result = (SoapObject) result.getProperty(i);

                        try {

                            cari.setKodu(final_result.getProperty("Kodu").toString());

                        } catch (Exception e) {

                        }
                        try {

                            cari.setAd(final_result.getProperty("Adi").toString());

                        } catch (Exception e) {

                        }
                        try {

                            cari.setAdres(final_result.getProperty("Adres").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setIlce(final_result.getProperty("Ilce").toString());
                        } catch (Exception e) {

                        }

                        try {

                            cari.setIl(final_result.getProperty("Il").toString());
                        } catch (Exception e) {

                        }
                        try {

                            cari.setTelefon(final_result.getProperty("Tel").toString());
                        } catch (Exception e) {

                        }

                        try {

                            cari.setVdaire(final_result.getProperty("Vdaire").toString());
                        } catch (Exception e) {

                        }

                        try {

                            cari.setVno(final_result.getProperty("Vno").toString());
                        } catch (Exception e) {

                        }
                        try {

                            cari.setTckno(final_result.getProperty("TckNo").toString());
                        } catch (Exception e) {

                        }

                        try {

                            cari.setEmail(final_result.getProperty("Email").toString());
                        } catch (Exception e) {

                        }
                        try {

                            // Numeric fields fall back to 0.0 when missing or unparsable, so the
                            // open-risk arithmetic below always has four numbers to work with.
                            cari.setBakiye(Double.parseDouble(final_result.getProperty("Bakiye").toString()));
                        } catch (Exception e) {
                            cari.setBakiye(0.0);
                        }
                        try {

                            cari.setRisklimiti(Double.parseDouble(final_result.getProperty("Risklimit").toString()));
                        } catch (Exception e) {
                            cari.setRisklimiti(0.0);
                        }
                        try {
                            cari.setCekriski(Double.parseDouble(final_result.getProperty("CekRiski").toString()));
                        } catch (Exception e) {
                            cari.setCekriski(0.0);
                        }
                        try {
                            cari.setSenetriski(Double.parseDouble(final_result.getProperty("SenetRiski").toString()));
                        } catch (Exception e) {
                            cari.setSenetriski(0.0);
                        }

                        // Open risk is the limit minus cheque risk, note risk and balance. For
                        // example a limit of 10000 with cheque risk 2000, note risk 1500 and
                        // balance 3000 gives 3500; a balance above the limit gives a negative
                        // value.
                        cari.setAcikrisk(cari.getRisklimiti() - cari.getCekriski() - cari.getSenetriski() - cari.getBakiye());

                        try {

                            cari.setIslemTarihiGec(Double.parseDouble(final_result.getProperty("IslemTarihiGecHesapTutari").toString()));
                        } catch (Exception e) {
                            cari.setIslemTarihiGec(0.0);
                        }
                        try {

                            cari.setVadeTarihiGec(Double.parseDouble(final_result.getProperty("VadeTarihiGecTutari").toString()));
                        } catch (Exception e) {
                            cari.setVadeTarihiGec(0.0);
                        }
                        try {
                            cari.setOrtalamaVade(final_result.getProperty("OrtalamaVade").toString());
                        } catch (Exception e) {
                            // Unlike the other fields, a failure here is appended straight to
                            // Rapor without going through RaporYaz, so it reaches the screen only
                            // with the next push made by a later RaporYaz call or by the end of
                            // the run.
                            Rapor =Rapor+ "Hata : " + e.getMessage()+"\n";
                        }


                        try {

                            cari.setYoneticiNotu(final_result.getProperty("YoneticiNotu").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKosulKodu(final_result.getProperty("Kosulkodu").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKull1S(final_result.getProperty("KullS1").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKull2S(final_result.getProperty("KullS2").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKull3S(final_result.getProperty("KullS3").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setKull4S(final_result.getProperty("KullS4").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setKull5S(final_result.getProperty("KullS5").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setKull6S(final_result.getProperty("KullS6").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setKull7S(final_result.getProperty("KullS7").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKod1(final_result.getProperty("OzelKod1").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setKod2(final_result.getProperty("OzelKod2").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setKod3(final_result.getProperty("OzelKod3").toString());


                        } catch (Exception e) {
                        }
                        try {

                            cari.setKod4(final_result.getProperty("OzelKod4").toString());


                        } catch (Exception e) {
                        }
                        try {

                            cari.setKod5(final_result.getProperty("OzelKod5").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setFiyatgrubu(final_result.getProperty("FiyatGrubu").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setAciklama1(final_result.getProperty("Aciklama1").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setAciklama2(final_result.getProperty("Aciklama2").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setAciklama3(final_result.getProperty("Aciklama3").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setGrupkodu(final_result.getProperty("Grupkodu").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setAnaCariKodu(final_result.getProperty("NetsisAnaCariKodu").toString());
                        } catch (Exception e) {
                        }


                        try {

                            // Any Kilit text that contains KAPALI marks the account as locked with
                            // 1; other text, or a missing field, gives 0.
                            if (final_result.getProperty("Kilit").toString().contains("KAPALI")) {
                                cari.setKilitli(1);
                            } else {
                                cari.setKilitli(0);
                            }

                        } catch (Exception e) {
                            cari.setKilitli(0);
                        }


                        try {

                            cari.setBakiyeSb1(Double.parseDouble(final_result.getProperty("BakiyeSb1").toString()));
                        } catch (Exception e) {
                            cari.setBakiyeSb1(0.0);
                        }
                        try {

                            cari.setBakiyeSb2(Double.parseDouble(final_result.getProperty("BakiyeSb2").toString()));
                        } catch (Exception e) {
                            cari.setBakiyeSb2(0.0);
                        }


                        try {

                            cari.setBakiyeSb3(Double.parseDouble(final_result.getProperty("BakiyeSb3").toString()));
                        } catch (Exception e) {
                            cari.setBakiyeSb3(0.0);
                        }
                        try {

                            // Integer.parseInt rejects text such as 1.0 or true, and such a value
                            // falls back to 0 like a missing one.
                            cari.setRiskInsiyatifli(Integer.parseInt(final_result.getProperty("RiskInsiyatifli").toString()));
                        } catch (Exception e) {
                            cari.setRiskInsiyatifli(0);
                        }


                        try {

                            cari.setGunugecinsiyatifli(Integer.parseInt(final_result.getProperty("Gunugecinsiyatifli").toString()));
                        } catch (Exception e) {
                            cari.setGunugecinsiyatifli(0);
                        }

                        try {

                            cari.setVade(final_result.getProperty("CariVadeGun").toString());
                        } catch (Exception e) {
                        }


                        try {
                            cari.setCeptel(final_result.getProperty("CepTel").toString());
                        } catch (Exception e) {
                        }

                        try {
                            cari.setIlgili(final_result.getProperty("Ilgili").toString());
                        } catch (Exception e) {
                        }

                        // Coordinates default to 0.0 when missing; when stored, Lat goes into
                        // KONUMLAT and Lon into KONUMLAN.
                        try {
                            cari.setLon(Double.parseDouble(final_result.getProperty("Lon").toString()));
                        } catch (Exception e) {
                            cari.setLon(0.0);
                        }

                        try {
                            cari.setLat(Double.parseDouble(final_result.getProperty("Lat").toString()));
                        } catch (Exception e) {
                            cari.setLat(0.0);
                        }




                        try {

                            cari.setAltGrupkodu(final_result.getProperty("AltGrupkodu").toString());
                        } catch (Exception e) {
                        }


                        cariler.add(cari);


                    }
                    catch (Exception e) {
                        // A row that fails as a whole is reported and skipped, so the count
                        // reported after the loop can be smaller than the count reported when the
                        // response arrived.
                        RaporYaz(e.toString() + " " + e.getMessage() + "\n", degistir);
                    }


                }

                // All accounts go in through KayitEkleCari(ArrayList). If one insert throws, the
                // exception leaves this method through the outer catch and UrunAlWebService is
                // never called.
                KayitEkleCari(cariler);


                RaporYaz(cariler.size() + " Adet Cari Hesap Merkezden Aktarıldı.",degistir);





                // Zincirleme aktarımda bir sonraki adıma geç
                if (degistir == true) {

                    // Posted to the UI thread before the product step, which is the only
                    // intermediate progress mark of the pull; the bar then stays at 18 until
                    // completion sets 100.
                    setProgressUi(18);
                    // The chain nests: UrunAlWebService and every later step run inside this call,
                    // on the same worker thread, before this method returns.
                    UrunAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,degistir);


                }


            } else {
                // Reported only for a null result; the chain ends and the worker's final runnable
                // writes the time line without a toast.
                RaporYaz(" Cari Hesaplar Alınamadı!",degistir);

            }


        } catch (Exception e) {

            RaporYaz("Cari Aktarımda Hata : " + e.toString() + " " + e.getMessage()+e.getStackTrace().toString(),degistir);

        }

    }


    /**
     * Fixed last step of the chain, reached from KampanyaAlternatifKalemAlWebService. It calls
     * CariUrunYasaklariGetir, rebuilds CARIURUNYASAK and, when degistir is true, picks how the run
     * ends from the two movement switches.
     */
    private void CariUrunYasaklariAlWebService(String UserName, String Parola, String PlasiyerKodu, boolean degistir) {


        SoapRequestHelper.prepare();
        //yield UI thread
        yieldUiIfRequested();
        //Create request
        org.ksoap2.serialization.SoapObject request = null;

        org.ksoap2.serialization.PropertyInfo propUserName = new org.ksoap2.serialization.PropertyInfo();
        propUserName.setName("UserName");
        propUserName.setValue(UserName);
        propUserName.setType(String.class);

        org.ksoap2.serialization.PropertyInfo propParola = new org.ksoap2.serialization.PropertyInfo();
        propParola.setName("Parola");
        propParola.setValue(Parola);
        propParola.setType(String.class);


        org.ksoap2.serialization.PropertyInfo propPlasiyerKodu = new org.ksoap2.serialization.PropertyInfo();
        propPlasiyerKodu.setName("PlasiyerKodu");
        propPlasiyerKodu.setValue(PlasiyerKodu);
        propPlasiyerKodu.setType(String.class);
        request = SoapRequestHelper.buildRequest("http://tempuri.org/", "CariUrunYasaklariGetir",

                propUserName, propParola,
                propPlasiyerKodu);

        HttpTransportSE androidHttpTransport = null;

        org.ksoap2.serialization.SoapSerializationEnvelope envelope1 = new org.ksoap2.serialization.SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope1.bodyOut = request;
        envelope1.dotNet = true;
        envelope1.setOutputSoapObject(request);
        androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            androidHttpTransport.call(SOAP_ACTION_CARIURUNYASAKLARI, envelope1);

            SoapObject result = (SoapObject) envelope1.getResponse();
            if (result != null) {


                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Cari Ürün Yasakları Alındı.",degistir);

                Liste = new String[result.getPropertyCount()];
                ArrayList<CariUrunYasaklari> yasakurunler = new ArrayList<CariUrunYasaklari>();
                // The table is emptied only after a non-null response, and outside the insert
                // transaction, so a failed insert leaves it empty.
                EskiCariUrunYasaklariSil();


                for (int i = 0; i < result.getPropertyCount(); i++) {


                    CariUrunYasaklari yasak = new CariUrunYasaklari();
                    try {
                        SoapObject final_result = (SoapObject) result.getProperty(i);

                        try {

                            yasak.SetKodu(final_result.getProperty("Kodu").toString());
                        } catch (Exception e) {

                        }
                        try {

                            yasak.SetStokIliski(final_result.getProperty("StokIliski").toString());
                        } catch (Exception e) {

                        }
                        try {

                            yasak.SetCariIliski(final_result.getProperty("CariIliski").toString());
                        } catch (Exception e) {

                        }


                        try {

                            yasak.SetAdi(final_result.getProperty("Aciklama").toString());
                        } catch (Exception e) {

                        }
                        try {

                            // Tumcariler must be whole-number text; anything else leaves the flag
                            // unset on the object.
                            yasak.SetTumCariler(Integer.valueOf(final_result.getProperty("Tumcariler").toString()));
                        } catch (Exception e) {

                        }


                        yasakurunler.add(yasak);


                    } catch (Exception e) {
                        RaporYaz(" Cari Ürün Yasakları Aktarımda Hata : " + e.toString() + " " + e.getMessage()+e.getStackTrace().toString(),degistir);

                    }

                }

                // The batch insert calls replace on the description and the two relation strings,
                // so a row where one of them is null throws and rolls back the whole batch.
                KayitEkleCariUrunYasaklari(yasakurunler);


                RaporYaz(yasakurunler.size() + " Adet  Cari Ürün Yasakları Merkezden Aktarıldı.",degistir);


                // Zincirleme aktarımda seçili hareket aktarımına geç ya da bitir
                if (degistir == true) {

                    // With both switches off the run completes here with a toast. When both are
                    // on, material movements run first and MalzemeleHareketleriAl itself continues
                    // with account movements, which is why the account branch below is reached
                    // only when the material switch is off.
                    if(swichtMalzemeHareketAl.isChecked()==false && swichtCariHareketAl.isChecked()==false) {
                        bilgiAlTamamlandiUiFromBackground();
                    } else if(swichtMalzemeHareketAl.isChecked()==true){

                        // Passes this method's own credentials on; they are the MainActivity
                        // values given to the chain.
                        MalzemeleHareketleriAl(UserName, Parola, PlasiyerKodu, degistir);

                    }

                    else if(swichtCariHareketAl.isChecked()==true){

                        CariHareketleriAl(UserName, Parola, PlasiyerKodu, degistir);

                    }

                }
            } else {
                // No result: the optional movement steps are skipped and the worker's final
                // runnable writes the time line without a toast.
                RaporYaz("  CariUrun Yasaklari  Alınamadı!",degistir);

            }


        } catch (
                Exception e
                )

        {

            RaporYaz("CariUrunYasaklari Aktarımda Hata : " + e.toString() + " " + e.getMessage()+e.getStackTrace().toString(),degistir);

        }
    }

    /**
     * The Eski...Sil helpers each empty one whole table with a delete that has no where clause and
     * no transaction of its own. The chain steps call them after a non-null response arrives but
     * before parsing, so a later failure leaves the table empty.
     */
    private void EskiKosullariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KOSUL", null, null);
    }


    private void EskiKampanyaCariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYACARI", null, null);
    }


    private void EskiKampanyaDetaySil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYADETAYLARI", null, null);
    }


    private void EskiKampanyaDetayAlternatifSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYADETAYALTERNATIF", null, null);
    }

    private void EskiKampanyaSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYA", null, null);
    }


    private void EskiCariUrunYasaklariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("CARIURUNYASAK", null, null);
    }


    private void EskiKosulCariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KOSULCARILER", null, null);
    }


    private void EskiBankalariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("BANKA", null, null);
    }


    private void EskiBarkodlariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("URUNBARKODLARI", null, null);
    }


    private void EskiKosulHaricCariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KOSULHARICCARILER", null, null);
    }

    private void EskiKosulPesinSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KOSULPESIN", null, null);
    }

    private void EskiTeslimCarileriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("SEVKIYATADRESLERI", null, null);
    }

    private void EskiRutlariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("RUT", null, null);
    }

    private void EskiCarileriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("CARILER", null, null);
    }


    private void EskiFİyatlariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("FIYATLAR", null, null);
    }

    private void EskiMalFiyatlariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("MALIYETFIYATLARI", null, null);
    }

    private void EskiCariHareketleriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("CARIHAREKETLERI", null, null);
    }

    private void EskiMalzemeHareketleriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("MALZEMEHAREKETLERI", null, null);
    }


    private void EskiMalzemeleriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("URUNLER", null, null);
    }

    /**
     * Chain step after BankalariAlWebService. It calls FiyatBilgiGetir, rebuilds FIYATLAR and,
     * when fullsync is true, continues with BarkodlarAlWebService. A null response ends the chain
     * without a report line.
     */
    private void FiyatlariAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "FiyatBilgiGetir";
        SoapRequestHelper.prepare();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_FIYATLARIAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Özel Fiyat Bilgisi Alındı. ", fullsync);

                Liste = new String[result.getPropertyCount()];

                // This local list hides the Liste field for the rest of the block, so the array
                // assignment on the line above is the last use of the field in this method.
                ArrayList<Fiyat> Liste = new ArrayList<>();

                EskiFİyatlariSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {

                    Fiyat fiyat = new Fiyat();
                    try {
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        // The pattern expects day.month.year text. SimpleDateFormat is lenient by
                        // default, so an out-of-range day such as 32 rolls into the next month
                        // instead of failing; text that does not match at all leaves the date
                        // unset.
                        DateFormat Tarih = new SimpleDateFormat("dd.MM.yyyy");

                        Date dateBas;
                        try {
                            dateBas = Tarih.parse(detay.getProperty("BasTarihStr").toString());
                            fiyat.SetBaslangicTarihi(dateBas);
                        } catch (Exception e) {
                        }

                        Date dateBit;
                        try {
                            dateBit = Tarih.parse(detay.getProperty("BitTarihStr").toString());
                            fiyat.SetBitisTarihi(dateBit);
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetStokKodu(detay.getProperty("StokKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetCariKodu(detay.getProperty("CariKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            // Oncelik must be whole-number text; decimal text leaves the priority
                            // unset.
                            fiyat.SetOncelik(Integer.valueOf(detay.getProperty("Oncelik").toString()));
                        } catch (Exception e) {
                        }


                        try {
                            fiyat.SetFiyat(Double.valueOf(detay.getProperty("Fiyat").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod1(detay.getProperty("Kod1").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod2(detay.getProperty("Kod2").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod3(detay.getProperty("Kod3").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod4(detay.getProperty("Kod4").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod5(detay.getProperty("Kod5").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetFiyatGrubu(detay.getProperty("FiyatGrubu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetCariGrupKodu(detay.getProperty("CariGrupKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetCariAltGrupKodu(detay.getProperty("CariAltGrupKodu").toString());
                        } catch (Exception e) {
                        }


                        Liste.add(fiyat);

                    } catch (Exception e) {
                        RaporYaz("Fiyatları Al Aktarmada Service Hata  : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }
                }
                // KayitEkleFiyat(ArrayList, Boolean) catches each failing row, reports it and goes
                // on. A row with a null start or end date makes the date format throw, so it is
                // reported and left out while the chain continues.
                KayitEkleFiyat(Liste, fullsync);

                // The count is the number of parsed prices, including any the insert step reported
                // and left out, because failed rows are not removed from the list.
                RaporYaz(String.valueOf(Liste.size()) + " Adet Özel Fiyat Bilgisi Merkezden Aktarıldı.", fullsync);

                // Only reached when the response was not null; a null response ends the chain
                // without a report line.
                if (fullsync) BarkodlarAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, fullsync);

            }


        } catch (Exception ie) {
            RaporYaz("Fiyatları Al Aktarmada Db Hata  : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Chain step after SevkiyatAdresiAlWebService. It calls KampanyaGetir, rebuilds KAMPANYA and,
     * when fullsync is true, continues with KampanyaCariAlWebService, passing on its own
     * parameters.
     */
    private void KampanyaAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "KampanyaGetir";
        SoapRequestHelper.prepare();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_KAMPANYAAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Kampanya Alındı.", fullsync);

                Liste = new String[result.getPropertyCount()];

                ArrayList<Kampanya> Liste = new ArrayList<>();

                // The campaign table is emptied after a non-null response and before parsing; a
                // failed batch below leaves it empty.
                EskiKampanyaSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    Kampanya Kampanya = new Kampanya();
                    try {
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        try {
                            Kampanya.SetKod(detay.getProperty("Kod").toString());
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetAdi(detay.getProperty("Adi").toString());
                        } catch (Exception e) {
                        }

                        DateFormat Tarih = new SimpleDateFormat("dd.MM.yyyy");

                        Date dateBas;
                        try {
                            dateBas = Tarih.parse(detay.getProperty("BaslangicTarihiStr").toString());
                            Kampanya.SetBaslangicTarihi(dateBas);
                        } catch (Exception e) {
                        }

                        Date dateBit;
                        try {
                            dateBit = Tarih.parse(detay.getProperty("BitisTarihiStr").toString());
                            Kampanya.SetBitisTarihi(dateBit);
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetCariyeOzel(Integer.valueOf(detay.getProperty("CariyeOzel").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            // KampanyaFiyati is read as a whole number and later stored in
                            // KAMPANYAFIYATUYGULA; text such as 1.5 fails and leaves it unset.
                            Kampanya.SetKampanyaFiyati(Integer.valueOf(detay.getProperty("KampanyaFiyati").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetKampanyaId(Integer.valueOf(detay.getProperty("KampanyaId").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetGenelIsk1(Double.valueOf(detay.getProperty("GenelIsk1").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetGenelIsk2(Double.valueOf(detay.getProperty("GenelIsk2").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetKota(Double.valueOf(detay.getProperty("Kota").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetSatilan(Double.valueOf(detay.getProperty("Satilan").toString()));
                        } catch (Exception e) {
                        }


                        Liste.add(Kampanya);

                    } catch (Exception e) {
                        RaporYaz("Kampanya Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }
                }
                // KayitEkleKampanya(ArrayList) has no per-row catch. One campaign whose start or
                // end date is null makes the date format throw, the whole batch rolls back, and
                // the outer catch reports it and ends the chain.
                KayitEkleKampanya(Liste);

                RaporYaz(String.valueOf(Liste.size()) + " Adet Kampanya Merkezden Aktarıldı.", fullsync);

                // The next step receives this method's parameters rather than the MainActivity
                // statics; in a chain they hold the same values.
                if (fullsync) KampanyaCariAlWebService(UserName, Parola, PlasiyerKodu, fullsync);
            } else {
                RaporYaz(" Kampanya Alınamadı!", fullsync);
            }

        } catch (Exception ie) {
            RaporYaz("Kampanya Aktarımda Hata : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Chain step after KampanyaDetayAlWebService. It calls
     * KampanyaAlternatifKalemDetaylariniGetir, rebuilds KAMPANYADETAYALTERNATIF and, when fullsync
     * is true, continues with CariUrunYasaklariAlWebService.
     */
    private void KampanyaAlternatifKalemAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "KampanyaAlternatifKalemDetaylariniGetir";
        SoapRequestHelper.prepare();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_KAMPANYAALTERNATIF, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Kampanya Alternatif Detay Alındı.", fullsync);

                Liste = new String[result.getPropertyCount()];

                ArrayList<KampanyaAlternatifDetay> Liste = new ArrayList<>();

                EskiKampanyaDetayAlternatifSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    KampanyaAlternatifDetay KampanyaAlternatifDetay = new KampanyaAlternatifDetay();

                    try {
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        try {
                            KampanyaAlternatifDetay.SetUrunKodu(detay.getProperty("UrunKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaAlternatifDetay.SetUrunLogref(detay.getProperty("UrunLogref").toString());
                        } catch (Exception e) {
                        }

                        try {
                            // KampanyaId and AnaKalemNo must be whole-number text; a failing value
                            // stays unset and is stored as whatever the getter returns for it.
                            KampanyaAlternatifDetay.SetKampanyaId(Integer.valueOf(detay.getProperty("KampanyaId").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaAlternatifDetay.SetAnaKalemNo(Integer.valueOf(detay.getProperty("AnaKalemNo").toString()));
                        } catch (Exception e) {
                        }

                        Liste.add(KampanyaAlternatifDetay);

                    } catch (Exception e) {
                        RaporYaz(" Kampanya Alternatif Detay Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }

                }
                // The single-row insert calls replace on the product code and logref, so a null in
                // either throws, the batch rolls back and the outer catch ends the chain.
                KayitEkleAlternatifKalem(Liste);

                RaporYaz(String.valueOf(Liste.size()) + " Adet  Kampanya Alternatif Detay Merkezden Aktarıldı.", fullsync);

                // Only reached after a non-null response and a successful batch.
                if (fullsync)
                    CariUrunYasaklariAlWebService(UserName, Parola, PlasiyerKodu, fullsync);
            } else {
                RaporYaz("  Kampanya Alternatif Detay Alınamadı!", fullsync);
            }

        } catch (Exception ie) {
            RaporYaz("Teslim Sevkiyat Hesabı Aktarımda Hata : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Chain step after KampanyaAlWebService. It calls KampanyaCariGetir, rebuilds KAMPANYACARI as
     * pairs of CARIKODU and KAMPANYAID, and continues with KampanyaDetayAlWebService when fullsync
     * is true.
     */
    private void KampanyaCariAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "KampanyaCariGetir";
        SoapRequestHelper.prepare();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_KAMPANYACARIAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Kampanya Cari Hesabı  Alındı.", fullsync);

                Liste = new String[result.getPropertyCount()];

                ArrayList<KampanyaCari> Liste = new ArrayList<>();

                EskiKampanyaCariSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    KampanyaCari KampanyaCari = new KampanyaCari();

                    try {
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        try {
                            // The service field read here is named Kod; it ends up in the CARIKODU
                            // column.
                            KampanyaCari.SetCariKod(detay.getProperty("Kod").toString());
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaCari.SetKampanyaId(Integer.valueOf(detay.getProperty("KampanyaId").toString()));
                        } catch (Exception e) {
                        }

                        Liste.add(KampanyaCari);

                    } catch (Exception e) {
                        RaporYaz("Kampanya Cari Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }
                }
                // One null account code makes replace throw in the single-row insert, which rolls
                // back every pair and ends the chain in the outer catch.
                KayitEkleKampanyaCari(Liste);

                RaporYaz(String.valueOf(Liste.size()) + " Adet Kampanya Cari Merkezden Aktarıldı.", fullsync);

                // Runs only after all pairs were written.
                if (fullsync) KampanyaDetayAlWebService(UserName, Parola, PlasiyerKodu, fullsync);
            } else {
                RaporYaz(" Kampanya Cari Alınamadı!", fullsync);
            }

        } catch (Exception ie) {
            RaporYaz("Kampanya Cari Aktarımda Hata : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Chain step after KampanyaCariAlWebService. It calls KampanyaDetaylariniGetir, rebuilds
     * KAMPANYADETAYLARI and continues with KampanyaAlternatifKalemAlWebService when fullsync is
     * true.
     */
    private void KampanyaDetayAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "KampanyaDetaylariniGetir";
        SoapRequestHelper.prepare();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_KAMPANYADETAYAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Kampanya Detayı Alındı.", fullsync);

                Liste = new String[result.getPropertyCount()];

                ArrayList<KampanyaDetay> Liste = new ArrayList<>();

                EskiKampanyaDetaySil();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    KampanyaDetay KampanyaDetay = new KampanyaDetay();

                    try {
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        try {
                            KampanyaDetay.SetUrunKod(detay.getProperty("UrunKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            // This step reads Urunlogref with a lower-case l, while the alternatif
                            // step reads UrunLogref; property lookup matches the exact name the
                            // service sends.
                            KampanyaDetay.SetUrunLogref(detay.getProperty("Urunlogref").toString());
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk1(Double.valueOf(detay.getProperty("Isk1").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk2(Double.valueOf(detay.getProperty("Isk2").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk3(Double.valueOf(detay.getProperty("Isk3").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk4(Double.valueOf(detay.getProperty("Isk4").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk5(Double.valueOf(detay.getProperty("Isk5").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk6(Double.valueOf(detay.getProperty("Isk6").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetBirimSira(Integer.valueOf(detay.getProperty("BirimSira").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetKalemno(Integer.valueOf(detay.getProperty("KalemNo").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetKosulIskVerilmeyecek(Integer.valueOf(detay.getProperty("KosulIskontoVerilmeyecek").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetKampanyaId(Integer.valueOf(detay.getProperty("KampanyaId").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetMiktar(Double.valueOf(detay.getProperty("Miktar").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            // Carpan must be whole-number text; a value such as 2.5 fails and
                            // leaves the multiplier unset.
                            KampanyaDetay.SetCarpan(Integer.valueOf(detay.getProperty("Carpan").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            // This reads "BirimSira" again and sets it only when it parses.
                            KampanyaDetay.SetBirimSira(Integer.valueOf(detay.getProperty("BirimSira").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetBrm(detay.getProperty("Brm").toString());
                        } catch (Exception e) {
                        }

                        try {
                            // The service's BirimFiyat fills the object's price, which the insert
                            // stores in BIRIMFIYAT.
                            KampanyaDetay.SetFiyat(Double.valueOf(detay.getProperty("BirimFiyat").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetGenelIsk1(Double.valueOf(detay.getProperty("GenelIsk1").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetGenelIsk2(Double.valueOf(detay.getProperty("GenelIsk2").toString()));
                        } catch (Exception e) {
                        }

                        Liste.add(KampanyaDetay);

                    } catch (Exception e) {
                        RaporYaz(" Kampanya Detayı Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }
                }
                // The single-row insert takes KALEMNO, KOSULISKVERILMEYECEK, BRMSIRA and CARPAN as
                // int. If one of these getters returns a null Integer, unboxing throws, the batch
                // rolls back and the outer catch ends the chain.
                KayitEkleKampanyaDetay(Liste);

                RaporYaz(String.valueOf(Liste.size()) + " Adet Kampanya Detayı Merkezden Aktarıldı.", fullsync);

                // Only reached when the batch above committed.
                if (fullsync)
                    KampanyaAlternatifKalemAlWebService(UserName, Parola, PlasiyerKodu, fullsync);

            } else {
                RaporYaz(" Kampanya Detayı Alınamadı!", fullsync);
            }

        } catch (Exception ie) {
            RaporYaz("Kampanya Detayı Aktarımda Hata : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Writes one alternative item row. Both strings must be non-null because replace is called on
     * them; the two Integers may be null and are then stored as SQL NULL.
     */
    private void KayitEkleAlternatifKalem(String UrunKodu, String UrunLogref, Integer AnaKalemNo, Integer KampanyaId) {

        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // Empty SOAP values arrive as "anyType{}"
        ContentValues cv = new ContentValues();
        cv.put("URUNKODU", UrunKodu.replace("anyType{}", ""));
        cv.put("KAMPANYAID", KampanyaId);
        cv.put("ANAKALEMNO", AnaKalemNo);
        cv.put("URUNLOGREF", UrunLogref.replace("anyType{}", ""));
        // insertOrThrow raises an SQLException on a constraint failure instead of returning -1, so
        // a rejected row stops the caller's loop unless that caller catches per row.
        db.insertOrThrow("KAMPANYADETAYALTERNATIF", null, cv);
    }

    /**
     * Batch insert for banks. The single-row method it calls fetches the writable database again
     * and relies on getting the connection that holds this transaction, like the other batch
     * methods.
     */
    private void KayitEkleBanka(ArrayList<Bankalar> Liste) {

        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < Liste.size(); i++) {

                // Due days are passed as a Double built from the int getter; if that getter fails
                // on a missing value, the exception ends the loop without marking success and the
                // batch rolls back.
                KayitEkleBanka(Liste.get(i).getKodu(), Liste.get(i).getAd(), Double.valueOf(Liste.get(i).getVadeGunu()));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }


    //Barkod ekle
    private void KayitEkleBarkod(String KODU, String BARKODU, Double FIYAT, Integer BIRIMSIRA){
        // Writes one barcode row. The code and barcode go through replace and must be non-null;
        // FIYAT and BIRIMSIRA are stored as given, and ContentValues accepts null, so a missing
        // price becomes SQL NULL.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        kayitdegerleri.put("KODU", KODU.replace("anyType{}",""));
        kayitdegerleri.put("BARKODU", BARKODU.replace("anyType{}",""));
        kayitdegerleri.put("FIYAT", FIYAT);
        kayitdegerleri.put("BIRIMSIRA", BIRIMSIRA);
        db.insertOrThrow("URUNBARKODLARI", null, kayitdegerleri);
    }

    //Cari ekle
    private void KayitEkleCari(ArrayList<CariHesaplar> cariler){
        // Batch insert for accounts inside one transaction; any single insert that throws ends the
        // loop, skips setTransactionSuccessful and so rolls back every account.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < cariler.size(); i++) {
                // Arguments follow the single-row signature: the balance goes into ACIKHESAP, the
                // three branch balances into ACIKHESAP1 to ACIKHESAP3, and latitude is passed
                // before longitude.
                this.KayitEkleCari(cariler.get(i).getKodu(), cariler.get(i).getAd(), cariler.get(i).getAdres(), cariler.get(i).getIl(),
                        cariler.get(i).getIlce(), cariler.get(i).getTelefon(), cariler.get(i).getRisklimiti(), cariler.get(i).getBakiye(),
                        cariler.get(i).getCekriski(), cariler.get(i).getSenetriski(), cariler.get(i).getTckno(), cariler.get(i).getVno(),
                        cariler.get(i).getVdaire(), cariler.get(i).get_Islemtarihigec(), cariler.get(i).get_Vadetarihigec(), cariler.get(i).getOrtalamVade(),
                        cariler.get(i).getYoneticiNotu(), cariler.get(i).getKosulKodu(), cariler.get(i).getKull1S(), cariler.get(i).getKull2S(),
                        cariler.get(i).getKull3S(), cariler.get(i).getKull4S(), cariler.get(i).getKull5S(), cariler.get(i).getKull6S(),
                        cariler.get(i).getKull7S(), cariler.get(i).getKod1(), cariler.get(i).getKod2(), cariler.get(i).getKod3(),
                        cariler.get(i).getKod4(), cariler.get(i).getKod5(), cariler.get(i).getFiyatgrubu(), cariler.get(i).getAciklama1(),
                        cariler.get(i).getAciklama2(), cariler.get(i).getAciklama3(), cariler.get(i).getGrupkodu(), cariler.get(i).getAnaCariKodu(),
                        cariler.get(i).getKilitli(), cariler.get(i).getBakiyeSb1(), cariler.get(i).getBakiyeSb2(), cariler.get(i).getBakiyeSb3(),
                        cariler.get(i).getRiskInsiyatifli(), cariler.get(i).getGunugecinsiyatifli(), cariler.get(i).getEmail(), cariler.get(i).getVade(), cariler.get(i).getCeptel(),
                        cariler.get(i).getIlgili(), cariler.get(i).getLat(), cariler.get(i).getLon(), cariler.get(i).getAltGrupkodu());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //---------------------------------------------------------KAYIT EKLEMELER----------------------------------------------------------------------------------------
    private void KayitEkleCariHareketleri(java.util.Date TARIH, String FISNO, double BORC, double ALACAK, String CARIKOD, String TURU, String ACIKLAMA, java.util.Date VADE){
        // Writes one account movement. TURU comes in as an empty string from the batch method, and
        // the four string parameters must be non-null because replace is called on them.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        // The zero-padded, largest-unit-first pattern makes the stored text sort in time order,
        // for example "2024-03-05 09:07:00" sorts before "2024-11-05 09:07:00". The text also uses
        // the device's default locale. A null date is stored as an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String TarihFormattedString = TARIH != null ? sdf.format(TARIH) : "";
        String VadeFormattedString = VADE != null ? sdf.format(VADE) : "";

        kayitdegerleri.put("TARIH", TarihFormattedString);
        kayitdegerleri.put("VADE", VadeFormattedString);
        kayitdegerleri.put("FISNO", FISNO.replace("anyType{}",""));
        kayitdegerleri.put("CARIKOD", CARIKOD.replace("anyType{}",""));
        kayitdegerleri.put("BORC", BORC);
        kayitdegerleri.put("ALACAK", ALACAK);
        kayitdegerleri.put("TURU", TURU.replace("anyType{}",""));
        kayitdegerleri.put("ACIKLAMA", ACIKLAMA.replace("anyType{}",""));

        db.insertOrThrow("CARIHAREKETLERI", null, kayitdegerleri);
    }

    //Cari Ürün Yasakları
    private void KayitEkleCariUrunYasaklari(String KOD, String ACIKLAMA, String STOKILISKI, String CARIILISKI, Integer TUMCARILER){
        // Writes one ban row. KOD is stored as given, so a null code becomes SQL NULL, while the
        // other three strings go through replace and throw on null.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        kayitdegerleri.put("KOD", KOD);
        kayitdegerleri.put("ACIKLAMA", ACIKLAMA.replace("anyType{}",""));
        kayitdegerleri.put("STOKILISKI", STOKILISKI.replace("anyType{}",""));
        kayitdegerleri.put("CARIILISKI", CARIILISKI.replace("anyType{}",""));
        kayitdegerleri.put("TUMCARILER", TUMCARILER);
        db.insertOrThrow("CARIURUNYASAK", null, kayitdegerleri);
    }


    //Ürün Fiyatı Ekle
    private void KayitEkleFiyat(Date BASLANGICTARIHI, Date BITISTARIHI, String URUNKODU, String CARIKOD,
                                String KOD1, String KOD2, String KOD3, String KOD4, String KOD5,
                                Integer ONCELIK, Double FIYAT, String FIYATGRUBU, String GRUPKODU, String ALTGRUPKODU){
        // Writes one special price row. Both dates must be non-null because
        // SimpleDateFormat.format throws on null; the batch caller catches that per row. Dates
        // parsed from day.month.year text have no time part and are stored ending in 00:00:00.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        // The stored pattern is zero-padded with the largest unit first, so comparing these
        // columns as text gives the same order as comparing the dates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String BaslangicTarihi = sdf.format(BASLANGICTARIHI);
        String BitisTarihi = sdf.format(BITISTARIHI);
        kayitdegerleri.put("BASLANGICTARIHI", BaslangicTarihi);
        kayitdegerleri.put("BITISTARIHI", BitisTarihi);
        kayitdegerleri.put("URUNKODU", URUNKODU.replace("anyType{}",""));
        kayitdegerleri.put("KOD1", KOD1.replace("anyType{}",""));
        kayitdegerleri.put("KOD2", KOD2.replace("anyType{}",""));
        kayitdegerleri.put("KOD3", KOD3.replace("anyType{}",""));
        kayitdegerleri.put("KOD4", KOD4.replace("anyType{}","") );
        kayitdegerleri.put("KOD5", KOD5.replace("anyType{}",""));
        kayitdegerleri.put("ONCELIK", ONCELIK );
        kayitdegerleri.put("FIYAT", FIYAT );
        kayitdegerleri.put("CARIKOD", CARIKOD.replace("anyType{}",""));
        kayitdegerleri.put("FIYATGRUBU", FIYATGRUBU.replace("anyType{}",""));
        kayitdegerleri.put("GRUPKODU", GRUPKODU.replace("anyType{}","") );
        kayitdegerleri.put("ALTGRUPKODU", ALTGRUPKODU.replace("anyType{}","") );

        // The cleaned group codes are stored next to the other fields; all eight string parameters
        // must be non-null because each goes through replace.
        db.insertOrThrow("FIYATLAR", null, kayitdegerleri);
    }



    //Kampanya Ekle
    private void KayitEkleKampanya(Date BASLANGICTARIHI, Date BITISTARIHI, String KOD, String ADI, Integer CARIYEOZEL,
                                   Integer KAMPANYAID, Integer KAMPANYAFIYATUYGULA, Double GENELISK1,  Double GENELISK2,
                                   Double KOTA, Double SATILAN){
        // Writes one campaign row. The same date rule applies as in the price insert, but the
        // batch caller has no per-row catch, so one null date rolls back every campaign.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String BasTarih = sdf.format(BASLANGICTARIHI);
        String BitTarih = sdf.format(BITISTARIHI);
        kayitdegerleri.put("BASLANGICTARIHI", BasTarih);
        kayitdegerleri.put("BITISTARIHI", BitTarih);
        kayitdegerleri.put("KOD", KOD.replace("anyType{}",""));
        kayitdegerleri.put("ADI", ADI.replace("anyType{}","") );
        kayitdegerleri.put("CARIYEOZEL", CARIYEOZEL );
        kayitdegerleri.put("KAMPANYAID",KAMPANYAID);
        kayitdegerleri.put("KAMPANYAFIYATUYGULA", KAMPANYAFIYATUYGULA );
        kayitdegerleri.put("GENELISK1", GENELISK1 );
        kayitdegerleri.put("GENELISK2", GENELISK2 );
        kayitdegerleri.put("KOTA", KOTA);
        kayitdegerleri.put("SATILAN", SATILAN );

        db.insertOrThrow("KAMPANYA", null, kayitdegerleri);
    }

    //Kampanya Cariye Göre
    private void KayitEkleKampanyaCari(String CARIKODU, Integer KAMPANYAID){
        // Writes one campaign account pair; a null account code throws in replace.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        kayitdegerleri.put("CARIKODU", CARIKODU.replace("anyType{}",""));
        kayitdegerleri.put("KAMPANYAID", KAMPANYAID );
        db.insertOrThrow("KAMPANYACARI", null, kayitdegerleri);
    }

    //Kampanya Ürünü Ekle
    private void KayitEkleKampanyaDetay(String URUNKODU, String URUNLOGREF, Integer KAMPANYAID, int KALEMNO,
                                        Double ISK1, Double ISK2, Double ISK3, Double ISK4, Double ISK5, Double ISK6, Double MIKTAR,
                                        int KOSULISKVERILMEYECEK, String BRM, int BRMSIRA,
                                        int CARPAN, Double GENELISK1, Double GENELISK2, Double BIRIMFIYAT){
        // Writes one campaign item row. BRM is stored as given without the anyType{} cleanup used
        // on the product code and logref, and the Double amounts may be null and become SQL NULL.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        kayitdegerleri.put("URUNKODU", URUNKODU.replace("anyType{}",""));
        kayitdegerleri.put("URUNLOGREF", URUNLOGREF.replace("anyType{}",""));
        kayitdegerleri.put("ISK1", ISK1);
        kayitdegerleri.put("ISK2", ISK2);
        kayitdegerleri.put("ISK3", ISK3);
        kayitdegerleri.put("ISK4", ISK4);
        kayitdegerleri.put("ISK5", ISK5);
        kayitdegerleri.put("ISK6", ISK6);
        kayitdegerleri.put("KOSULISKVERILMEYECEK", KOSULISKVERILMEYECEK );
        kayitdegerleri.put("BRM", BRM);
        kayitdegerleri.put("BRMSIRA", BRMSIRA );
        kayitdegerleri.put("CARPAN", CARPAN );
        kayitdegerleri.put("GENELISK1", GENELISK1);
        kayitdegerleri.put("GENELISK2", GENELISK2);
        kayitdegerleri.put("BIRIMFIYAT", BIRIMFIYAT);
        kayitdegerleri.put("MIKTAR", MIKTAR);
        kayitdegerleri.put("KAMPANYAID", KAMPANYAID);
        kayitdegerleri.put("KALEMNO", KALEMNO);
        db.insertOrThrow("KAMPANYADETAYLARI", null, kayitdegerleri);
    }

    //Maliyet Fiyatı Ekle
    private void KayitEkleMalFiyat(Date BASLANGICTARIHI, Date BITISTARIHI, String URUNKODU, String CARIKOD,
                                   String KOD1, String KOD2, String KOD3, String KOD4, String KOD5,
                                   Integer ONCELIK, Double FIYAT, String FIYATGRUBU){
        // Writes one cost price row into MALIYETFIYATLARI; it takes the same fields as the special
        // price insert except the two group codes. Null dates or null strings throw, and the batch
        // caller has no per-row catch.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String BaslangicTarihi = sdf.format(BASLANGICTARIHI);
        String BitisTarihi = sdf.format(BITISTARIHI);
        kayitdegerleri.put("BASLANGICTARIHI", BaslangicTarihi);
        kayitdegerleri.put("BITISTARIHI", BitisTarihi);
        kayitdegerleri.put("URUNKODU", URUNKODU.replace("anyType{}",""));
        kayitdegerleri.put("KOD1", KOD1.replace("anyType{}",""));
        kayitdegerleri.put("KOD2", KOD2.replace("anyType{}",""));
        kayitdegerleri.put("KOD3", KOD3.replace("anyType{}",""));
        kayitdegerleri.put("KOD4", KOD4.replace("anyType{}","") );
        kayitdegerleri.put("KOD5", KOD5.replace("anyType{}",""));
        kayitdegerleri.put("ONCELIK", ONCELIK );
        kayitdegerleri.put("FIYAT", FIYAT );
        kayitdegerleri.put("CARIKOD", CARIKOD.replace("anyType{}",""));
        kayitdegerleri.put("FIYATGRUBU", FIYATGRUBU.replace("anyType{}",""));
        db.insertOrThrow("MALIYETFIYATLARI", null, kayitdegerleri);
    }


    //Malzeme Kayıt Ekle
    private void KayitEkleMalzeme(ArrayList<Urunler>  urunler){
        // Batch insert for products inside one transaction; one failing product rolls back the
        // whole list and the exception reaches UrunAlWebService's outer catch.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i=0;
            for (i = 0; i < urunler.size(); i++) {
                this.KayitEkleMalzeme(urunler.get(i).getKod(), urunler.get(i).getAd(),
                        urunler.get(i).getKategori(), urunler.get(i).getAltKategori(), urunler.get(i).getGrup(),
                        urunler.get(i).getBrm1(), urunler.get(i).getBrm2(), urunler.get(i).getBrm3(),
                        urunler.get(i).getCarpan2(), urunler.get(i).getCarpan3(),
                        urunler.get(i).getKdvoran(), urunler.get(i).getFiyat1(), urunler.get(i).getFiyat2(),
                        urunler.get(i).getBarkod1(), urunler.get(i).getBarkod2(),
                        urunler.get(i).getStok(), urunler.get(i).getVade(), urunler.get(i).getKod1(),
                        urunler.get(i).getKod2(), urunler.get(i).getKod3(), urunler.get(i).getKod4(),
                        urunler.get(i).getKod5(), urunler.get(i).getGrupKod(), urunler.get(i).getKull1S(),
                        urunler.get(i).getKull2S(), urunler.get(i).getKull3S(),
                        urunler.get(i).getMaliyet(), urunler.get(i).getBarkodFiyat1(), urunler.get(i).getBarkodFiyat2(),
                        urunler.get(i).getBarkodFiyat3(), urunler.get(i).getMf1(), urunler.get(i).getMfHediye1(),
                        urunler.get(i).getMf2(), urunler.get(i).getMfHediye2(), urunler.get(i).getMf3(), urunler.get(i).getMfHediye3());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Writes one material movement. TARIH is formatted without a null check, so a movement whose
     * date could not be parsed throws here if its getter returns null, and the batch caller then
     * rolls back every movement. The strings passed through replace must be non-null.
     */
    private void KayitEkleMalzemeHareketleri(String MALZEMEKODU, String EK1, Date TARIH, String BELGENO, double MIKTAR, int GC, String CARIKOD, String CARIADI, String TURU, String ACIKLAMA, double FIYAT, String BIRIM, double KULL1N, double KULL2N, double KULL3N){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        kayitdegerleri.put("TARIH", sdf.format(TARIH));
        kayitdegerleri.put("BELGENO", BELGENO.replace("anyType{}",""));
        kayitdegerleri.put("CARIKOD", CARIKOD.replace("anyType{}",""));
        kayitdegerleri.put("CARIADI", CARIADI.replace("anyType{}",""));
        kayitdegerleri.put("MALZEMEKODU", MALZEMEKODU.replace("anyType{}",""));
        kayitdegerleri.put("GC", GC);
        kayitdegerleri.put("MIKTAR", MIKTAR);
        kayitdegerleri.put("BIRIM", BIRIM.replace("anyType{}",""));
        kayitdegerleri.put("FIYAT", FIYAT);
        kayitdegerleri.put("TURU", TURU.replace("anyType{}",""));
        kayitdegerleri.put("ACIKLAMA", ACIKLAMA.replace("anyType{}",""));

        db.insertOrThrow("MALZEMEHAREKETLERI", null, kayitdegerleri);
    }

    //Rut
    private void KayitEkleRut(ArrayList<Rut> rutlar){
        // Batch insert for route rows; the single-row method puts every value as given, so null
        // Integers become SQL NULL instead of throwing.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < rutlar.size(); i++) {
                this.KayitEkleRut(rutlar.get(i).getCariKodu(), rutlar.get(i).getHafta1(),
                        rutlar.get(i).getHafta2(), rutlar.get(i).getHafta3(), rutlar.get(i).getHafta4(), rutlar.get(i).getGunno(), rutlar.get(i).getSirano());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    //Satiş Koşulları
    private void KayitEkleSatiskosul(ArrayList<Satiskosul> satiskosuls){
        // Maps each condition onto the 26-argument insert: KOD1 to KOD4 and MALFSTOKKOD are always
        // written empty, the stock category goes into the KOD5 column and the first stock category
        // into GRUPKOD.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < satiskosuls.size(); i++) {
                this.KayitEkleSatiskosul(satiskosuls.get(i).GetKosulKodu(), satiskosuls.get(i).GetKosulRaporkodu(), satiskosuls.get(i).GetBaslangicTarihi(),
                        satiskosuls.get(i).GetBitisTarihi(), satiskosuls.get(i).GetStokKodu(), "", "", "", "",satiskosuls.get(i).GetStokKategori(),
                        satiskosuls.get(i).GetVadegun(), satiskosuls.get(i).GetIsk1(), satiskosuls.get(i).GetIsk2(),
                        satiskosuls.get(i).GetIsk3(), satiskosuls.get(i).GetIsk4(),
                        satiskosuls.get(i).GetIsk5(), satiskosuls.get(i).GetIsk6(), "", satiskosuls.get(i).GetVadeKosKod(),
                        satiskosuls.get(i).GetFiyatGrubu(), satiskosuls.get(i).GetUygulamaSekli(), satiskosuls.get(i).GetCariIliski(),
                        satiskosuls.get(i).GetCariyeOzel(), satiskosuls.get(i).GetKosulId(), satiskosuls.get(i).GetStokKategori1(),
                        satiskosuls.get(i).GetStokIliski());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Batch insert for condition account pairs; the single-row method puts both values as given,
     * so nulls are stored as SQL NULL.
     */
    private void KayitEkleSatiskosulCari(ArrayList<SatisKosulCari> satiskosuls){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < satiskosuls.size(); i++) {
                this.KayitEkleSatiskosulCari(satiskosuls.get(i).GetCariKod(), satiskosuls.get(i).GetKosulId());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Batch insert for excluded condition accounts with their six discounts, in one transaction.
     */
    private void KayitEkleSatiskosulHaricCari(ArrayList<SatisKosulHaricCari> satiskosuls){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < satiskosuls.size(); i++) {
                this.KayitEkleSatiskosulHaricCari(satiskosuls.get(i).GetCariKod(), satiskosuls.get(i).GetKosulId(), satiskosuls.get(i).GetIsk1(), satiskosuls.get(i).GetIsk2(), satiskosuls.get(i).GetIsk3(),
                        satiskosuls.get(i).GetIsk4(), satiskosuls.get(i).GetIsk5(), satiskosuls.get(i).GetIsk6());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Batch insert for cash condition rows, each with a code, a day count and a discount.
     */
    private void KayitEkleSatiskosulPesin(ArrayList<SatisKosulPesin> satiskosuls){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < satiskosuls.size(); i++) {
                this.KayitEkleSatiskosulPesin(satiskosuls.get(i).GetKodulkod(), satiskosuls.get(i).GetKosulGun(), satiskosuls.get(i).GetIsk());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //Teslim Carileri
    private void KayitEkleTeslimCarisi(ArrayList<TeslimCarileri> teslimcarileri){
        // Batch insert for delivery addresses; the single-row method calls replace on every field
        // but fax, so a null field rolls back the whole batch.
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < teslimcarileri.size(); i++) {
                this.KayitEkleTeslimCarisi(teslimcarileri.get(i).getCariKodu(), teslimcarileri.get(i).getCariAdi(), teslimcarileri.get(i).getKodu(),
                        teslimcarileri.get(i).getAd(), teslimcarileri.get(i).getAdres(), teslimcarileri.get(i).getIl(), teslimcarileri.get(i).getIlce(),
                        teslimcarileri.get(i).getTelefon(), teslimcarileri.get(i).getTelefon2());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    //Koşul carilerini web servisten al
    private void KosulCarileriAlWebService(String Webserviceusername, String Webservicepass, String PlasiyerKodu, boolean Rapor) {
        // Chain step after KosullariAlWebService. It calls SatisKosullariGetirCari, rebuilds
        // KOSULCARILER and continues with KosulHaricCarileriAlWebService when the boolean is true.
        // That boolean is named Rapor and hides the report field here, but RaporYaz still appends
        // to the field, since it reads the field itself.
        SoapRequestHelper.prepare();
        yieldUiIfRequested();

        PropertyInfo Webserviceusername1 = new PropertyInfo();
        Webserviceusername1.setName("UserName");
        Webserviceusername1.setValue(Webserviceusername);
        Webserviceusername1.setType(String.class);

        PropertyInfo Webservicepass1 = new PropertyInfo();
        Webservicepass1.setName("Parola");
        Webservicepass1.setValue(Webservicepass);
        Webservicepass1.setType(String.class);

        PropertyInfo PlasiyerKodu1 = new PropertyInfo();
        PlasiyerKodu1.setName("PlasiyerKodu");
        PlasiyerKodu1.setValue(PlasiyerKodu);
        PlasiyerKodu1.setType(String.class);

        SoapObject Istek = SoapRequestHelper.buildRequest("http://tempuri.org/", "SatisKosullariGetirCari", Webserviceusername1, Webservicepass1, PlasiyerKodu1);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.bodyOut = Istek;
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(Istek);
        final HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        httpTransport.debug = true;
        try {
            httpTransport.call(SOAP_ACTION_KOSULLARIALCARI, soapEnvelope);
            SoapObject sonuc = (SoapObject) soapEnvelope.getResponse();

            if (sonuc != null) {
                this.RaporYaz(String.valueOf(sonuc.getPropertyCount()) + " Adet Koşul Cari Bilgisi Alındı.",Rapor);
                Liste = new String[sonuc.getPropertyCount()];
                int i = 0;
                ArrayList<SatisKosulCari> CalisanlarListESI = new ArrayList<SatisKosulCari>();
                this.EskiKosulCariSil();
                // Writing the bound as less-or-equal count minus one covers the same indices as
                // less than count; with zero properties the loop does not run.
                for (i = 0; i <= sonuc.getPropertyCount() - 1; i++) {
                    SatisKosulCari Calisanlar = new SatisKosulCari();
                    try {
                        SoapObject pii = (SoapObject) sonuc.getProperty(i);
                        try {
                            Calisanlar.SetCariKod(pii.getProperty("CariKod").toString());
                        } catch (Exception e) {
                        }
                        try {
                            Calisanlar.SetKosulId(Integer.valueOf(pii.getProperty("KosulId").toString()));
                        } catch (Exception e) {
                        }

                        CalisanlarListESI.add(Calisanlar);

                    } catch (Exception ex) {
                        this.RaporYaz(" Koşul Cari" + ex.toString() + " " + ex.getMessage(),Rapor);
                    }
                }
                // Both values are put as given, so a row whose KosulId failed to parse is stored
                // with whatever the getter returns for it.
                this.KayitEkleSatiskosulCari(CalisanlarListESI);
                this.RaporYaz(String.valueOf(CalisanlarListESI.size()) + " Adet Koşul Cari Bilgisi Merkezden Aktarıldı.",Rapor);

                // Runs only after a non-null response and a committed batch.
                if (Rapor) {
                    KosulHaricCarileriAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,Rapor);
                }

            }

        } catch (Exception e) {
            this.RaporYaz("Kosul Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(),Rapor);
        }
    }


    /**
     * Chain step after RutlariAlWebService. It calls SatisKosullariGetirYeni, rebuilds KOSUL and
     * continues with KosulCarileriAlWebService when Zincir is true. A null response ends the chain
     * without a report line.
     */
    private void KosullariAlWebService(String username,String pass,String plasiyerkod,boolean Zincir) {
		SoapRequestHelper.prepare();
		yieldUiIfRequested();

        PropertyInfo unameProp=new PropertyInfo();
        unameProp.setName("UserName");
        unameProp.setValue(username);
        unameProp.setType(String.class);

        PropertyInfo passwordProp=new PropertyInfo();
        passwordProp.setName("Parola");
        passwordProp.setValue(pass);
        passwordProp.setType(String.class);

        PropertyInfo plasiyerkodu=new PropertyInfo();
        plasiyerkodu.setName("PlasiyerKodu");
        plasiyerkodu.setValue(plasiyerkod);
        plasiyerkodu.setType(String.class);

		SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/",
				"SatisKosullariGetirYeni", unameProp, passwordProp, plasiyerkodu);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
		androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(BlgiAlActivity.SOAP_ACTION_KOSULLARIAL, envelope);
            SoapObject sonuc = (SoapObject) envelope.getResponse();

            if (sonuc != null) {
                RaporYaz(String.valueOf(sonuc.getPropertyCount())+" Adet Koşul Bilgisi Alındı. ",Zincir);
                Liste = new String[sonuc.getPropertyCount()];
                ArrayList<Satiskosul> Koslar = new ArrayList();
                EskiKosullariSil();

                for (int i=0;i<sonuc.getPropertyCount();i++){
                    Satiskosul musteri = new Satiskosul();
                    try {
                        SoapObject mus = (SoapObject) sonuc.getProperty(i);

                        try {
                            musteri.SetKosulKodu(mus.getProperty("Kosulkodu").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetKosulRaporkodu(mus.getProperty("KosulRaporkodu").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            // A fresh formatter per field; day.month.year text parses to midnight
                            // of that day, and a failure leaves the date unset, which makes the
                            // later insert throw if the getter returns null.
                            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                            musteri.SetBaslangicTarihi(df.parse(mus.getProperty("BaslangicTarihiStr").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                            musteri.SetBitisTarihi(df.parse(mus.getProperty("BitisTarihiStr").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetStokKodu(mus.getProperty("StokKodu").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetStokKategori1(mus.getProperty("StokKategori1").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetStokKategori(mus.getProperty("StokKategori").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetVadegun(Integer.valueOf(mus.getProperty("Vadegun").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetIsk1(Double.valueOf(mus.getProperty("Isk1").toString()));
                        }
                        catch (Exception e){
                         }

                        try {
                            musteri.SetIsk2(Double.valueOf(mus.getProperty("Isk2").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetIsk3(Double.valueOf(mus.getProperty("Isk3").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetIsk4(Double.valueOf(mus.getProperty("Isk4").toString()));
                        }
                        catch (Exception e){
                         }

                        try {
                            musteri.SetIsk5(Double.valueOf(mus.getProperty("Isk5").toString()));
                        }
                        catch (Exception e){
                        }

                        try {
                            musteri.SetIsk6(Double.valueOf(mus.getProperty("Isk6").toString()));
                        }
                        catch (Exception e){
                        }

                        try {
                            musteri.SetVadeKosKod((mus.getProperty("VadeKosKod").toString()));
                        }
                        catch (Exception e){
                        }

                        try {
                            musteri.SetFiyatGrubu((mus.getProperty("FiyatGrubu").toString()));
                        }
                      catch (Exception e){
                         }
                        try {
                            // UygulamaSekli, CariyeOzel and KosulId must be whole-number text;
                            // other text leaves them unset.
                            musteri.SetUygulamaSekli(Integer.valueOf(mus.getProperty("UygulamaSekli").toString()));
                        }
                        catch (Exception e){
                         }

                        try {
                            musteri.SetCariIliski(mus.getProperty("CariIliski").toString());
                        }
                        catch (Exception e){
                         }
                        try {
                            musteri.SetCariyeOzel(Integer.valueOf(mus.getProperty("CariyeOzel").toString()));
                        }
                        catch (Exception e){
                        }

                        try {
                            musteri.SetKosulId(Integer.valueOf(mus.getProperty("KosulId").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            // The property name contains a dotted capital I; lookup goes by exact
                            // name, so it must match the name the service sends character for
                            // character.
                            musteri.SetStokIliski(mus.getProperty("Stokİliski").toString());
                        }
                        catch (Exception e){
                        }

                        try {
                            Koslar.add(musteri);
                        }
                        catch (Exception e){

                        }
                    } catch (Exception e) {
                        RaporYaz("Kosulları Al Aktarımda Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
                     }
                }
                // KayitEkleSatiskosul(ArrayList) formats both dates and passes every string
                // through replace, so a condition with a null date or null string rolls back the
                // whole batch and the outer catch ends the chain.
                KayitEkleSatiskosul(Koslar);
                RaporYaz(Koslar.size()+" Adet Koşul Bilgisi Merkezden Aktarıldı.",Zincir);
                // Continues only when the batch above committed.
                if (Zincir){KosulCarileriAlWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,Zincir);}
            }
        }
        catch (Exception e) {
            RaporYaz("Kosulları Al Aktarımda Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
        }
	}

	/**
	 * Chain step after KosulCarileriAlWebService. It calls SatisKosullariGetirHaricCari, rebuilds
	 * KOSULHARICCARILER and continues with KosulPesinWebService when Zincir is true.
	 */
	private void KosulHaricCarileriAlWebService(String username,String pass,String plasiyerkod,boolean Zincir) {
        SoapRequestHelper.prepare();
        yieldUiIfRequested();

        PropertyInfo unameProp=new PropertyInfo();
        unameProp.setName("UserName");
        unameProp.setValue(username);
        unameProp.setType(String.class);

        PropertyInfo passwordProp=new PropertyInfo();
        passwordProp.setName("Parola");
        passwordProp.setValue(pass);
        passwordProp.setType(String.class);

        PropertyInfo plasiyerkodu=new PropertyInfo();
        plasiyerkodu.setName("PlasiyerKodu");
        plasiyerkodu.setValue(plasiyerkod);
        plasiyerkodu.setType(String.class);

        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/",
                "SatisKosullariGetirHaricCari", unameProp, passwordProp, plasiyerkodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
		androidHttpTransport.debug = true;

    try {
        androidHttpTransport.call(BlgiAlActivity.SOAP_ACTION_KOSULLARIALHARICCARI, envelope);
        SoapObject sonuc = (SoapObject) envelope.getResponse();
        if (sonuc != null) {
            RaporYaz(String.valueOf(sonuc.getPropertyCount())+" Adet Koşul Haric Cari Bilgisi Alındı.",Zincir);
            Liste = new String[sonuc.getPropertyCount()];
            ArrayList<SatisKosulHaricCari> Koslar = new ArrayList();
            EskiKosulHaricCariSil();
            for (int i=0;i<sonuc.getPropertyCount();i++){
                SatisKosulHaricCari cari = new SatisKosulHaricCari();
                try {
                    SoapObject mus = (SoapObject) sonuc.getProperty(i);
                    try {
                        cari.SetCariKod(mus.getProperty("CariKod").toString());
                    }
                    catch (Exception e){
                    }
                    try {
                        cari.SetKosulId(Integer.valueOf(mus.getProperty("KosulId").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        // The six discounts are read as whole numbers: 12 is taken, while 12.5
                        // fails and leaves that discount unset.
                        cari.SetIsk1(Integer.valueOf(mus.getProperty("Isk1").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        cari.SetIsk2(Integer.valueOf(mus.getProperty("Isk2").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        cari.SetIsk3(Integer.valueOf(mus.getProperty("Isk3").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        cari.SetIsk4(Integer.valueOf(mus.getProperty("Isk4").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        cari.SetIsk5(Integer.valueOf(mus.getProperty("Isk5").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        cari.SetIsk6(Integer.valueOf(mus.getProperty("Isk6").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        Koslar.add(cari);
                    }
                    catch (Exception e){
                    }
                } catch (Exception e) {
                    RaporYaz("Kosul Hariç Carileri Aktarmada Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
                }
            }
            // The single-row insert puts every value as given, so unset discounts or codes are
            // stored as SQL NULL when their getters return null.
            KayitEkleSatiskosulHaricCari(Koslar);
            RaporYaz(Koslar.size()+" Adet Koşul Haric Cari Bilgisi Merkezden Aktarıldı.",Zincir);
            // Reached only after the batch above committed.
            if (Zincir){KosulPesinWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,Zincir);}
        }
    }
    catch (Exception e) {
        RaporYaz("Kosul Hariç Carileri Aktarmada Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
    }
	}

    /**
     * Chain step after KosulHaricCarileriAlWebService. It calls SatisPesinKosulGetir, rebuilds
     * KOSULPESIN and continues with ParametreleriAlWebService when Zincir is true.
     */
    private void KosulPesinWebService(String username,String pass,String plasiyerkod,boolean Zincir) {
        SoapRequestHelper.prepare();
        yieldUiIfRequested();

        PropertyInfo unameProp=new PropertyInfo();
        unameProp.setName("UserName");
        unameProp.setValue(username);
        unameProp.setType(String.class);

        PropertyInfo passwordProp=new PropertyInfo();
        passwordProp.setName("Parola");
        passwordProp.setValue(pass);
        passwordProp.setType(String.class);

        PropertyInfo plasiyerkodu=new PropertyInfo();
        plasiyerkodu.setName("PlasiyerKodu");
        plasiyerkodu.setValue(plasiyerkod);
        plasiyerkodu.setType(String.class);

        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/",
                "SatisPesinKosulGetir", unameProp, passwordProp, plasiyerkodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(BlgiAlActivity.SOAP_ACTION_KOSULLARIALPESIN, envelope);
            SoapObject sonuc = (SoapObject) envelope.getResponse();
            if (sonuc != null) {
                RaporYaz(String.valueOf(sonuc.getPropertyCount())+" Adet Koşul Peşin Bilgisi Alındı.",Zincir);
                Liste = new String[sonuc.getPropertyCount()];
                ArrayList<SatisKosulPesin> Koslar = new ArrayList();
                EskiKosulPesinSil();
                for (int i=0;i<sonuc.getPropertyCount();i++){
                    SatisKosulPesin musteri = new SatisKosulPesin();
                    try {
                        SoapObject mus = (SoapObject) sonuc.getProperty(i);
                        try {
                            // The service's Vadekod is stored as KODU, VadeGun as GUN and Iskonto
                            // as ISK.
                            musteri.SetKodulkod(mus.getProperty("Vadekod").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetKosulGun(Integer.valueOf(mus.getProperty("VadeGun").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetIsk(Double.valueOf(mus.getProperty("Iskonto").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            Koslar.add(musteri);
                        }
                        catch (Exception e){
                        }
                    } catch (Exception e) {
                        RaporYaz("Kosul Al Peşin Aktarmada Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
                    }
                }
                KayitEkleSatiskosulPesin(Koslar);
                RaporYaz(Koslar.size()+" Adet Koşul Peşin Bilgisi Merkezden Aktarıldı.",Zincir);
                // Moves on to the parameter step, which updates the settings row instead of
                // rebuilding a table.
                if (Zincir){ParametreleriAlWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,Zincir);}
            }
        }
        catch (Exception e) {
            RaporYaz("Kosul Al Peşin Aktarmada Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
        }
    }


    /**
     * Chain step after BarkodlarAlWebService. It calls MalFiyatBilgiGetir, rebuilds
     * MALIYETFIYATLARI and continues with SevkiyatAdresiAlWebService when Zincir is true.
     */
    private void MaliyetFiyatlariAlWebService(String username,String pass,String plasiyerkod,boolean Zincir) {
        SoapRequestHelper.prepare();
        yieldUiIfRequested();

        PropertyInfo unameProp=new PropertyInfo();
        unameProp.setName("UserName");
        unameProp.setValue(username);
        unameProp.setType(String.class);

        PropertyInfo passwordProp=new PropertyInfo();
        passwordProp.setName("Parola");
        passwordProp.setValue(pass);
        passwordProp.setType(String.class);

        PropertyInfo plasiyerkodu=new PropertyInfo();
        plasiyerkodu.setName("PlasiyerKodu");
        plasiyerkodu.setValue(plasiyerkod);
        plasiyerkodu.setType(String.class);

        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/",
                "MalFiyatBilgiGetir", unameProp, passwordProp, plasiyerkodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

      try {
            androidHttpTransport.call(BlgiAlActivity.SOAP_ACTION_MALFIYATLARIAL, envelope);
            SoapObject sonuc = (SoapObject) envelope.getResponse();

            if (sonuc != null) {
                RaporYaz(String.valueOf(sonuc.getPropertyCount())+" Adet Mal.Özel Fiyat Bilgisi Alındı. ",Zincir);
                Liste = new String[sonuc.getPropertyCount()];
                ArrayList<Fiyat> Koslar = new ArrayList();

                EskiMalFiyatlariSil();

                for (int i=0;i<sonuc.getPropertyCount();i++){
                    Fiyat musteri = new Fiyat();

                    try {
                        SoapObject mus = (SoapObject) sonuc.getProperty(i);
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                            // Start and end dates use the same day.month.year parsing as the
                            // special prices; an unparsed date later makes the insert throw if its
                            // getter returns null.
                            musteri.SetBaslangicTarihi(df.parse(mus.getProperty("BasTarihStr").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                            musteri.SetBitisTarihi(df.parse(mus.getProperty("BitTarihStr").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetStokKodu(mus.getProperty("StokKodu").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetCariKodu(mus.getProperty("CariKodu").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetOncelik(Integer.valueOf(mus.getProperty("Oncelik").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetFiyat(Double.valueOf(mus.getProperty("Fiyat").toString()));
                        }
                        catch (Exception e){
                        }

                        try {
                            musteri.SetKod1(mus.getProperty("Kod1").toString());
                        }
                        catch (Exception e){
                        }

                        try {
                            musteri.SetKod2(mus.getProperty("Kod2").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetKod3(mus.getProperty("Kod3").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetKod4(mus.getProperty("Kod4").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetKod5(mus.getProperty("Kod5").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            musteri.SetFiyatGrubu(mus.getProperty("FiyatGrubu").toString());
                        }
                        catch (Exception e){
                        }
                        try {
                            Koslar.add(musteri);
                        }
                        catch (Exception e){
                        }

                    } catch (Exception e) {
                        RaporYaz("Mal.Fiyatları Al Aktarmada Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
                    }
                }

                // KayitEkleMalFiyat(ArrayList) has no per-row catch, so one row with a null date
                // or null string rolls back the whole batch and ends the chain in the outer catch.
                KayitEkleMalFiyat(Koslar);
                RaporYaz(Koslar.size()+" Adet Mal.Özel Fiyat Bilgisi Merkezden Aktarıldı.",Zincir);
                if (Zincir){SevkiyatAdresiAlWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,Zincir);}
            }
        }
        catch (Exception e) {
            RaporYaz("Mal.Fiyatları Al Aktarmada Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
        }
    }
    /**
     * Optional step run after CariUrunYasaklariAlWebService when the material switch is on. It
     * calls MalzemeHareketBilgiGetir, rebuilds MALZEMEHAREKETLERI and then runs CariHareketleriAl
     * if the account switch is on, otherwise it completes the run.
     */
    private void MalzemeleHareketleriAl(String username,String pass,String plasiyerkod,boolean Zincir) {
   SoapRequestHelper.prepare();
   yieldUiIfRequested();

   PropertyInfo unameProp=new PropertyInfo();
   unameProp.setName("UserName");
   unameProp.setValue(username);
   unameProp.setType(String.class);

   PropertyInfo passwordProp=new PropertyInfo();
   passwordProp.setName("Parola");
   passwordProp.setValue(pass);
   passwordProp.setType(String.class);

   PropertyInfo plasiyerkodu=new PropertyInfo();
   plasiyerkodu.setName("PlasiyerKodu");
   plasiyerkodu.setValue(plasiyerkod);
   plasiyerkodu.setType(String.class);

   SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/",
           "MalzemeHareketBilgiGetir", unameProp, passwordProp, plasiyerkodu);


   SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
   envelope.dotNet = true;
   envelope.setOutputSoapObject(request);
   HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
   androidHttpTransport.debug = true;

   try {
        androidHttpTransport.call(BlgiAlActivity.SOAP_ACTION_MALZEMEHAREKETLERIAL, envelope);
        SoapObject sonuc = (SoapObject) envelope.getResponse();
        if (sonuc != null) {

            RaporYaz(String.valueOf(sonuc.getPropertyCount())+" Adet Malzeme Hareketleri Alındı.",Zincir);
            Liste = new String[sonuc.getPropertyCount()];
            ArrayList<MalzemeHareketleri> Koslar = new ArrayList();
            EskiMalzemeHareketleriSil();
            for (int i=0;i<sonuc.getPropertyCount();i++){
                MalzemeHareketleri musteri = new MalzemeHareketleri();
                try {
                    SoapObject mus = (SoapObject) sonuc.getProperty(i);
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                        musteri.setTarih(df.parse(mus.getProperty("TarihStr").toString()));
                    }
                    catch (Exception e){

                    }
                    try {
                        musteri.setFisno(mus.getProperty("FisNo").toString());
                    }
                    catch (Exception e){

                    }
                    try {
                        musteri.setTuru(mus.getProperty("Turu").toString());
                    }
                    catch (Exception e){

                    }
                    try {
                        musteri.setCarikod(mus.getProperty("CariKodu").toString());
                    }
                    catch (Exception e){
                    }
                    try {
                        musteri.setCariadi(mus.getProperty("CariAdi").toString());
                    }
                    catch (Exception e){

                    }
                    try {
                        musteri.setMalzemekodu(mus.getProperty("MalzemeKodu").toString());
                    }
                    catch (Exception e){
                    }
                    try {
                        musteri.setMalzemeadi(mus.getProperty("MalzemeAdi").toString());
                    }
                    catch (Exception e){
                    }
                    try {
                        musteri.setMiktar(Double.valueOf(mus.getProperty("Miktar").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        // GCKodu must be whole-number text; parseInt rejects anything else and
                        // leaves the code unset.
                        musteri.setGckod(Integer.parseInt(mus.getProperty("GCKodu").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        musteri.setBrm(mus.getProperty("Birim").toString());
                    }
                    catch (Exception e){
                    }
                    try {
                        musteri.setFiyat(Double.valueOf(mus.getProperty("Fiyat").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        musteri.setBrut(Double.valueOf(mus.getProperty("Brut").toString()));
                    }
                    catch (Exception e){
                    }


                    try {
                        musteri.setNet(Double.valueOf(mus.getProperty("Net").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        musteri.setGenel(Double.valueOf(mus.getProperty("Genel").toString()));
                    }
                    catch (Exception e){
                    }
                    try {
                        musteri.setAciklama(mus.getProperty("Aciklama").toString());
                    }
                    catch (Exception e){
                    }
                    try {
                        Koslar.add(musteri);
                    }
                    catch (Exception e){

                    }
                } catch (Exception e) {
                    RaporYaz(" Malzeme Hareketleri Aktarımda Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
                }
            }
            // A movement whose TarihStr did not parse reaches the insert without a date; if its
            // getter returns null, the format call throws and rolls back the whole movement batch.
            KayitEkleMalzemeHareketleri(Koslar);
            RaporYaz(Koslar.size()+" Adet  Malzeme Hareketleri Merkezden Aktarıldı.",Zincir);
            // With the chain flag set, exactly one of these two endings runs, so completion is
            // written once, by whichever step finishes last.
            if (Zincir){
                if (swichtCariHareketAl.isChecked()) {
                    CariHareketleriAl(username, pass, plasiyerkod, Zincir);
                }
                else {
                    bilgiAlTamamlandiUiFromBackground();
                }
            }
        }
        else {
            // No response: the run does not complete here, and the worker's final runnable writes
            // the time line without a toast.
            RaporYaz("  Malzeme Hareketleri  Alınamadı!",Zincir);
        }
    }
    catch (Exception e) {
        RaporYaz("Malzeme Hareketleri Aktarımda Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
    }
   }

    //Soap Metod
    private void ParametreleriAlWebService(String kullanici, String parola, String plasiyerkodu, boolean ciklat) {


        // Chain step after KosulPesinWebService. It calls ParametreleriGetir, writes the first
        // returned row into MERKEZ and continues with BankalariAlWebService when ciklat is true.
        // Unlike the other steps it deletes nothing; it updates an existing row.
        SoapRequestHelper.prepare();
        yieldUiIfRequested();

        PropertyInfo kullanicibilgi = new PropertyInfo();
        kullanicibilgi.setName("UserName");
        kullanicibilgi.setValue(kullanici);
        kullanicibilgi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo parolabilgi = new PropertyInfo();
        parolabilgi.setName("Parola");
        parolabilgi.setValue(parola);
        parolabilgi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo plasiyerkoducu = new PropertyInfo();
        plasiyerkoducu.setName("PlasiyerKodu");
        plasiyerkoducu.setValue(plasiyerkodu);
        plasiyerkoducu.setType(PropertyInfo.STRING_CLASS);

        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/", "ParametreleriGetir", kullanicibilgi, parolabilgi, plasiyerkoducu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL,25000);
        httpTransport.debug=true;

        try{
            httpTransport.call(SOAP_ACTION_PARAMETRELER, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            if (response != null)
            {
                int alinan = response.getPropertyCount();


                // This message carries no count, unlike the other steps, since only one parameter
                // row is applied.
                RaporYaz(" Parametreler Bilgisi Alındı.",ciklat);
                Liste = new String[response.getPropertyCount()];
                ArrayList<Parametre> aktarilacakliste = new ArrayList<>();
                SoapObject sobj;


                for(int x=0; x<response.getPropertyCount(); x++)
                {
                    Parametre P = new Parametre();

                    try
                    {
                        sobj = (SoapObject) response.getProperty(x);

                        try
                        {
                            P.setStKodu(sobj.getProperty("Stkodu").toString());


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setKulladi(sobj.getProperty("KullaniciAdi").toString());


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setAdSoyad(sobj.getProperty("AdSoyad").toString());


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setParola(sobj.getProperty("Parola").toString());


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setFirma(sobj.getProperty("Firma").toString());


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setFirmaAdres(sobj.getProperty("Adres").toString());


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            // Each permission value must be whole-number text. Up to
                            // Otomasyonkosulukullan, an unparsable value stays unset on the
                            // object; from there on the catch blocks set 0 explicitly.
                            P.setTicariprogramturu(Integer.valueOf(sobj.getProperty("TicariProgramTuru").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setCariYetki(Integer.valueOf(sobj.getProperty("CariYetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setSiparisyetki(Integer.valueOf(sobj.getProperty("SiparisYetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }



                        try
                        {
                            P.setStokYetki(Integer.valueOf(sobj.getProperty("StokYetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }


                        try
                        {
                            P.setVadeYetki(Integer.valueOf(sobj.getProperty("VadeYetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }



                        try
                        {
                            P.setIsk1Yetki(Integer.valueOf(sobj.getProperty("Isk1Yetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }


                        try
                        {
                            P.setIsk2Yetki(Integer.valueOf(sobj.getProperty("Isk2Yetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }


                        try
                        {
                            P.setIsk3Yetki(Integer.valueOf(sobj.getProperty("Isk3Yetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }


                        try
                        {
                            P.setIsk4Yetki(Integer.valueOf(sobj.getProperty("Isk4Yetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }


                        try
                        {
                            P.setIsk5Yetki(Integer.valueOf(sobj.getProperty("Isk5Yetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }


                        try
                        {
                            P.setIsk6Yetki(Integer.valueOf(sobj.getProperty("Isk6Yetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setIsk1Yetki(Integer.valueOf(sobj.getProperty("Isk1Yetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }


                        try
                        {
                            P.setFiyatDegistirmeYetkisi(Integer.valueOf(sobj.getProperty("FiyatDegisimYetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }


                        try
                        {
                            P.setCekSenetYetki(Integer.valueOf(sobj.getProperty("CekSenetYetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }



                        try
                        {
                            P.setExtreYetkisi(Integer.valueOf(sobj.getProperty("ExtreYetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setFaturaGoruntulemeYetkisi(Integer.valueOf(sobj.getProperty("FaturaGorYetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setZiyaretYetkisi(Integer.valueOf(sobj.getProperty("ZiyaretYetki").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setIskUstsiniri(Double.parseDouble(sobj.getProperty("IskUstSiniri").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setIsk1Onaya(Integer.valueOf(sobj.getProperty("Isk1Onaya").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setIsk2Onaya(Integer.valueOf(sobj.getProperty("Isk2Onaya").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setIsk3Onaya(Integer.valueOf(sobj.getProperty("Isk3Onaya").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setIsk4Onaya(Integer.valueOf(sobj.getProperty("Isk4Onaya").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setIsk5Onaya(Integer.valueOf(sobj.getProperty("Isk5Onaya").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setIsk6Onaya(Integer.valueOf(sobj.getProperty("Isk6Onaya").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setMaxBilgiAlmaSiniri(Integer.valueOf(sobj.getProperty("MaxBilgiAlmaSiniri").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setMaxKalemSayisi(Integer.valueOf(sobj.getProperty("MaxKalemSayisi").toString()));


                        }
                        catch (Exception hata)
                        {

                        }


                        try
                        {
                            P.setOnTanimliBirimsira(Integer.valueOf(sobj.getProperty("OndegerSiparisBirimSirasi").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            // From this field on, a missing or unparsable flag is set to 0, so the
                            // update below writes a definite value for these columns.
                            P.setOtomasyonkosulukullan(Integer.valueOf(sobj.getProperty("Otomasyonkosulukullan").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setOtomasyonkosulukullan(0);
                        }

                        try
                        {
                            P.setVadeTarihiGecinceSiparisGiremez(Integer.valueOf(sobj.getProperty("VadeTarihiGecenVarIseSiparisGiremez").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setVadeTarihiGecinceSiparisGiremez(0);
                        }

                        try
                        {
                            P.setIslemTarihiGecinceSiparisGiremez(Integer.valueOf(sobj.getProperty("IslemTarihiGecenVarIseSiparisGiremez").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setIslemTarihiGecinceSiparisGiremez(0);
                        }

                        try
                        {
                            P.setNetsisKilitliCariSiparisGiremez(Integer.valueOf(sobj.getProperty("NetsisKilitliCariSiparisGiremez").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setNetsisKilitliCariSiparisGiremez(0);
                        }

                        try
                        {
                            P.setAyniGuneAitAktarilanTahsilatRisktenDussun(Integer.valueOf(sobj.getProperty("AyniGuneAitAktarilanTahsilatRisktenDussun").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setAyniGuneAitAktarilanTahsilatRisktenDussun(0);
                        }


                        try
                        {
                            P.setRiskliMusteriyeSiparisDurdurulsun(Integer.valueOf(sobj.getProperty("RiskliMusteriyeSiparisDurdurulsun").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setRiskliMusteriyeSiparisDurdurulsun(0);
                        }

                        try
                        {
                            P.setSube1Adi(sobj.getProperty("Sube1ad").toString());


                        }
                        catch (Exception hata)
                        {

                        }
                        try
                        {
                            P.setSube2Adi(sobj.getProperty("Sube2ad").toString());


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setSube3Adi(sobj.getProperty("Sube3ad").toString());


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            P.setSubeliCarilerdeRiskiMerkezdenOku(Integer.valueOf(sobj.getProperty("SubeliCarilerdeRiskiMerkezdenOku").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setSubeliCarilerdeRiskiMerkezdenOku(0);
                        }

                        try
                        {
                            // The limit is read as a Double and falls back to 0.00 when missing.
                            P.setGunuGecmisKisitLimiti(Double.valueOf(sobj.getProperty("GunuGecmisKisitLimiti").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setGunuGecmisKisitLimiti(0.00);
                        }


                        try
                        {
                            P.setKonumzorunlu(Integer.valueOf(sobj.getProperty("KonumZorunlu").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setKonumzorunlu(0);
                        }

                        try
                        {
                            P.setYonetimRapor(Integer.valueOf(sobj.getProperty("YonetimRaporYetki").toString()));


                        }
                        catch (Exception hata)
                        {
                            P.setYonetimRapor(0);
                        }


                        aktarilacakliste.add(P);
                    }
                    catch (Exception hata)
                    {
                        RaporYaz("Parametre Al Aktarmada Hata : "+hata.toString()+" "+hata.getMessage()+hata.getStackTrace().toString(),ciklat);
                    }


                }


                // Only the first parsed row is applied; further rows are ignored. An empty list,
                // including one where every row failed to parse, only reports and writes nothing.
                if(!aktarilacakliste.isEmpty())
                {
                    ParametreleriGuncelle(aktarilacakliste.get(0));
                    RaporYaz(" Parametreler Merkezden Aktarıldı.",ciklat);
                }
                else
                {
                    RaporYaz(" Parametre listesi boş veya merkezden alınamadı.",ciklat);
                }


                // Called after the update attempt whether or not a row was written.
                satisotomasyondb.GenelAyarlariOku();

                // Tam aktarımda sıradaki adım bankalardır
                if (ciklat)
                {
                    // Only reached when the response was not null; a null response ends the chain
                    // here without a report line.
                    BankalariAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,ciklat);
                }


            }

            }
        catch(Exception e){
            RaporYaz("Parametre Al Aktarmada Hata : "+e.toString()+" "+e.getMessage()+e.getStackTrace().toString(),ciklat);

      }





    }

    /**
     * Copies the parameter object into the MERKEZ row whose PLASIYERKODU equals its Stkodu value.
     * If no row has that code, update changes nothing and no row is inserted. It also records the
     * current time as the last pull time, both in the row and in MainActivity.
     */
    private void ParametreleriGuncelle(Parametre P) {

        SQLiteDatabase veri = satisotomasyondb.getWritableDatabase();

        ContentValues degerler = new ContentValues();


         degerler.put("ADI", P.getAdSoyad());
         degerler.put("PRGKULADI", P.getKulladi());
         degerler.put("PRGPAROLA", P.getParola());
        degerler.put("FIRMAADI", P.getFirma());
         degerler.put("YETKICARI", P.getCariYetki());
         degerler.put("YETKISIPARIS", P.getSiparisyetki());
         degerler.put("YETKISTOK", P.getStokYetki());
         degerler.put("YETKIVADE", P.getVadeYetki());

         degerler.put("YETKIISK1", P.getIsk1Yetki());
         degerler.put("YETKIISK2", P.getIsk2Yetki());
         degerler.put("YETKIISK3", P.getIsk3Yetki());
         degerler.put("YETKIISK4", P.getIsk4Yetki());
         degerler.put("YETKIISK5", P.getIsk5Yetki());
         degerler.put("YETKIISK6", P.getIsk6Yetki());
         degerler.put("YETKIFIYAT", P.getFiyatDegistirmeYetkisi());

         degerler.put("CEKSENETGOREBILIR", P.getCekSenetYetki());
        degerler.put("EXTREGOREBILIR", P.getExtreYetkisi());

         degerler.put("FATURAGOREBILIR", P.getFaturaGoruntulemeYetkisi());
        degerler.put("ZIYARETKULLANIYOR", P.getZiyaretYetkisi());
         degerler.put("ISKUSTSINIRI", P.getIskUstsiniri());
         degerler.put("ISK1ONAYA", P.getIsk1Onaya());

        degerler.put("ISK2ONAYA", P.getIsk2Onaya());
         degerler.put("ISK3ONAYA", P.getIsk3Onaya());
         degerler.put("ISK4ONAYA", P.getIsk4Onaya());
         degerler.put("ISK5ONAYA", P.getIsk5Onaya());
         degerler.put("ISK6ONAYA", P.getIsk6Onaya());
         degerler.put("MAXBILGIALMASAAT", P.getMaxBilgiAlmaSiniri());
         degerler.put("MAXKALEMSAYISI", P.getMaxKalemSayisi());




        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pull time is taken when the parameters are written, part way through the chain, not
        // when the run ends.
        Date SonBilgiAlma = new Date();

        degerler.put("SONBILGIALMA", SonBilgiAlma.toString());

         degerler.put("FIRMAADRESI", P.getFirmaAdres());
         degerler.put("ONTANIMLIBIRIMSIRA", P.getOnTanimliBirimsira());
         degerler.put("OTOMASYONKOSULUKULLAN", P.getOtomasyonkosulukullan());

        try
        {
            degerler.put("VADETARIHIGECUYARISIDAVRANIM", P.getVadeTarihiGecinceSiparisGiremez());
        }
        catch (Exception hata)
        {

        }

        try
        {
            degerler.put("ISLEMTARIHIGECUYARISIDAVRANIM", P.getIslemTarihiGecinceSiparisGiremez());
        }
        catch (Exception hata)
        {

        }


        try
        {
            degerler.put("NETSISKILITLICARISIPARISGIREMEZ", P.getNetsisKilitliCariSiparisGiremez());
        }
        catch (Exception hata)
        {

        }

        try
        {
            degerler.put("AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN", P.getAyniGuneAitAktarilanTahsilatRisktenDussun());
        }
        catch (Exception hata)
        {

        }

        try
        {
            degerler.put("RISKLIMITIDAVRANIM", P.getRiskliMusteriyeSiparisDurdurulsun());
        }
        catch (Exception hata)
        {

        }

        try
        {
            degerler.put("SUBE1ADI", P.getSube1Adi());
            degerler.put("SUBE2ADI", P.getSube2Adi());
            degerler.put("SUBE3ADI", P.getSube3Adi());
        }
        catch (Exception hata)
        {

        }

        try
        {
            degerler.put("NETSISSUBERISKLERIMERKEZDENOKU", P.getSubeliCarilerdeRiskiMerkezdenOku());
         }
        catch (Exception hata)
        {

        }

        try
        {
            degerler.put("GUNUGECMISHESAPKILITLIMITI", P.getGunuGecmisKisitLimiti());
        }
        catch (Exception hata)
        {

        }

        try
        {
            degerler.put("ZIYARETKONUMZORUNLU", P.getKonumZorunlu());
        }
        catch (Exception hata)
        {

        }


        try
        {
            degerler.put("YETKIYONETIMRAPOR", P.getYonetimRapor());
        }
        catch (Exception hata)
        {

        }



        try
        {
            degerler.put("TICARIPROGRAMTURU", P.getTicariProgramTuru());
        }
        catch (Exception hata)
        {

        }

        try
        {
            MainActivity.SonBilgiAlmaZamani=SonBilgiAlma;
            MainActivity.AktifParametreler.setSonBilgiAlma(SonBilgiAlma);

        }
        catch (Exception hata)
        {
            hata.toString();

        }

        // Assigned again outside the try so the static time is set even if the setter call on
        // AktifParametreler throws.
        MainActivity.SonBilgiAlmaZamani=SonBilgiAlma;

        // If getStKodu returns null, String.valueOf gives the four-letter text null, which matches
        // no stored code, so no row is updated.
        veri.update("MERKEZ", degerler, "PLASIYERKODU=?" , new String[]{String.valueOf(P.getStKodu())});
    }

    /**
     * Chain step after UrunAlWebService. It calls RutlariGetir, rebuilds RUT and continues with
     * KosullariAlWebService when ciklat is true. A null response ends the chain without a report
     * line.
     */
    private void RutlariAlWebService(String kullanici, String parola, String plasiyerkodu, boolean ciklat) {


        SoapRequestHelper.prepare();
        yieldUiIfRequested();

        PropertyInfo kullanicibilgi = new PropertyInfo();
        kullanicibilgi.setName("UserName");
        kullanicibilgi.setValue(kullanici);
        kullanicibilgi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo parolabilgi = new PropertyInfo();
        parolabilgi.setName("Parola");
        parolabilgi.setValue(parola);
        parolabilgi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo plasiyerkoducu = new PropertyInfo();
        plasiyerkoducu.setName("PlasiyerKodu");
        plasiyerkoducu.setValue(plasiyerkodu);
        plasiyerkoducu.setType(PropertyInfo.STRING_CLASS);

        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/", "RutlariGetir", kullanicibilgi, parolabilgi, plasiyerkoducu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL,25000);
        httpTransport.debug=true;

        try{
            httpTransport.call(SOAP_ACTION_RUTAL, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            if (response != null)
            {
                int alinan = response.getPropertyCount();


                RaporYaz(String.valueOf(response.getPropertyCount())+" Adet Rut Bilgisi Alındı.",ciklat);
                Liste = new String[response.getPropertyCount()];
                ArrayList<Rut> aktarilacakliste = new ArrayList<>();
                SoapObject sobj;
                EskiRutlariSil();

                for(int x=0; x<response.getPropertyCount(); x++)
                {
                    Rut R = new Rut();

                    try
                    {
                        sobj = (SoapObject) response.getProperty(x);

                        try
                        {
                            // Carikod fills the account code; Hafta1 to Hafta4, Gunno and SiraNo
                            // must be whole-number text and stay unset when they do not parse.
                            R.set_carikodu(sobj.getProperty("Carikod").toString());


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            R.setHafta1(Integer.valueOf(sobj.getProperty("Hafta1").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            R.setHafta2(Integer.valueOf(sobj.getProperty("Hafta2").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            R.setHafta3(Integer.valueOf(sobj.getProperty("Hafta3").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            R.setHafta4(Integer.valueOf(sobj.getProperty("Hafta4").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            R.set_gunno(Integer.valueOf(sobj.getProperty("Gunno").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        try
                        {
                            R.set_sirano(Integer.valueOf(sobj.getProperty("SiraNo").toString()));


                        }
                        catch (Exception hata)
                        {

                        }

                        aktarilacakliste.add(R);

                    }
                    catch (Exception hata)
                    {
                        RaporYaz("Rutları Al Aktarımda Hata : "+hata.toString()+" "+hata.getMessage()+hata.getStackTrace().toString(),ciklat);
                    }


                }

                // Route rows are inserted as given, so unset numbers become SQL NULL instead of
                // failing the batch.
                KayitEkleRut(aktarilacakliste);
                RaporYaz(aktarilacakliste.size()+" Adet Rut Bilgisi Merkezden Aktarıldı.",ciklat);

                // Tam aktarımda sıradaki adım koşullardır
                if (ciklat)
                {
                    KosullariAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,ciklat);
                }

            }
        }catch(Exception e){
            RaporYaz("Rutları Al Aktarımda Hata : "+e.toString()+" "+e.getMessage()+e.getStackTrace().toString(),ciklat);

        }





    }

    /**
     * Chain step after MaliyetFiyatlariAlWebService. It calls CariSevkiyatAdresleriniGetir,
     * rebuilds SEVKIYATADRESLERI and continues with KampanyaAlWebService when togle is true.
     */
    private void SevkiyatAdresiAlWebService(String Username, String Parola, String PlasiyerKodu, boolean togle) {
        String SOAP_ACTION;
        String METHOD_NAME;
        METHOD_NAME = "CariSevkiyatAdresleriniGetir";
        String NAMESPACE = "http://tempuri.org/";
        SOAP_ACTION = SOAP_ACTION_TESLIMCARIAL;
        String URL = MainActivity.URL;
        SoapRequestHelper.prepare();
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

        request = SoapRequestHelper.buildRequest(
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

            if(Gelen != null)
            {

                RaporYaz(String.valueOf(Gelen.getPropertyCount())+" Adet Sevkiyat Hesap Alındı.", togle);
                Liste=new String[Gelen.getPropertyCount()];

                // OLUSTURULAN LİSTE BUYUKLUGUNDE LİSTE DIZISI OLUSTURALIM

                ArrayList<TeslimCarileri> Teslimcarileri=new ArrayList<TeslimCarileri>();

                EskiTeslimCarileriSil();

                SoapObject so;
                TeslimCarileri kms;
                for(int i=0;i<Gelen.getPropertyCount();i++)
                {
                    kms = new TeslimCarileri();
                    try {
                        so = (SoapObject)Gelen.getProperty(i);
                        try {kms.setKodu(so.getProperty("Kodu").toString());} catch (Exception ex) {}
                        try {kms.setAd(so.getProperty("Adi").toString());} catch (Exception ex) {}
                        try {kms.setCariKodu(so.getProperty("CariKodu").toString());} catch (Exception ex) {}
                        try {kms.setCariAdi(so.getProperty("CariAdi").toString());} catch (Exception ex) {}
                        try {kms.setAdres(so.getProperty("Adres").toString());} catch (Exception ex) {}
                        try {kms.setIlce(so.getProperty("Ilce").toString());} catch (Exception ex) {}
                        try {kms.setIl(so.getProperty("Il").toString());} catch (Exception ex) {}
                        try {kms.setTelefon(so.getProperty("Tel").toString());} catch (Exception ex) {}
                        // The service's Fax value fills the second phone, which is stored in TEL2.
                        try {kms.setTelefon2(so.getProperty("Fax").toString());} catch (Exception ex) {}

                        Teslimcarileri.add(kms);

                    }
                    catch (Exception ex)
                    {
                        RaporYaz("Teslim Sevkiyat Hesabı Aktarımda Hata : " + ex.toString() + " " + ex.getMessage() + ex.getStackTrace().toString(), togle);
                    }

                }
                // The single-row insert calls replace on every field except fax without a null
                // check, so one address with a missing field rolls back the batch and the outer
                // catch ends the chain.
                KayitEkleTeslimCarisi(Teslimcarileri);
                RaporYaz(Teslimcarileri.size() + " Adet Teslim Sevkiyat Hesabı Merkezden Aktarıldı.", togle);
                if (togle) {
                    // Campaign steps follow the address step; from here the chain passes its own
                    // parameters along.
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

    /**
     * Chain step after CariAlWebService. It calls MalzemeleriGetir1, rebuilds URUNLER and
     * continues with RutlariAlWebService when togle is true.
     */
    private void UrunAlWebService(String Username, String Parola, String PlasiyerKodu, boolean togle) {
        String SOAP_ACTION;
        String METHOD_NAME;
        METHOD_NAME = "MalzemeleriGetir1";
        String NAMESPACE = "http://tempuri.org/";
        // The SOAP action is built as the namespace followed by the method name, the same form as
        // the constants at the top.
        SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        String URL = MainActivity.URL;
        SoapRequestHelper.prepare();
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
        request = SoapRequestHelper.buildRequest(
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
                        // Unit fields shift by one between service and object: Anabrm becomes
                        // Brm1, Brm1 becomes Brm2 and Brm2 becomes Brm3; likewise Carpan1 and
                        // Carpan2 fill Carpan2 and Carpan3.
                        try {kms.setBrm1(so.getProperty("Anabrm").toString());}catch (Exception ex){}
                        try {kms.setBrm2(so.getProperty("Brm1").toString());}catch (Exception ex){}
                        try {kms.setBrm3(so.getProperty("Brm2").toString());}catch (Exception ex){}
                        // Missing multipliers default to 1.0; missing stock, prices, cost and VAT
                        // rate default to 0.0, so these numbers are never left unset.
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

                        // The three MalFazlasi and MalFazlasiHediyesi pairs fill Mf1 to Mf3 and
                        // MfHediye1 to MfHediye3, each defaulting to 0.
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
                // The single-row insert guards KULL1S to KULL3S against null but calls replace on
                // most other strings directly, so a product missing one of those fields rolls back
                // the whole batch.
                KayitEkleMalzeme(malzemeler);
                RaporYaz(malzemeler.size() + " Adet Malzeme Merkezden Aktarıldı.", togle);
                // Routes come next; every later step runs inside this call on the same worker
                // thread.
                if (togle) {
                    RutlariAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, togle);
                }

            }
        } catch (Exception ex) {
            RaporYaz("Ürün Aktarım Hata :"+ ex.toString() + " " + ex.getMessage()+"\n", togle);
        }
    }

    /**
     * Formats the time since bilgiAlBaslangicMs. elapsedRealtime keeps counting through device
     * sleep. For example 125400 ms gives 125 s and prints 2 dk 5 sn, while 45900 ms prints 45 sn
     * because the division truncates. Before any run the start is 0 and the dash is returned.
     */
    private String bilgiAlSureMetni() {
        if (bilgiAlBaslangicMs <= 0L) {
            return "—";
        }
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
        // Both the completion path on the worker and the final runnable on the UI thread call
        // this; the flag makes the later call return at once so the time line is written once per
        // run.
        if (bilgiAlSureYazildi) {
            return;
        }
        bilgiAlSureYazildi = true;
        String sureSatir = "Toplam süre: " + bilgiAlSureMetni();
        // Appended directly rather than through RaporYaz, so the 200 ms throttle cannot hold it
        // back; the runnable below shows the full text including this line.
        Rapor = Rapor + sureSatir + "\n";
        Log.i("BlgiAlActivity", "Bilgi Al tamamlandı. " + sureSatir);
        // Runs on the UI thread after report snapshots posted earlier, so the screen ends with the
        // complete text. Clearing bilgiAlCalisiyor here lets a new pull or an image download start
        // from then on.
        handler.post(new Runnable() {
            @Override
            public void run() {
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
     * Completion used by the chain's last step; it shows the toast, unlike the fallback in
     * BilgiAlAsyntax, which passes false.
     */
    private void bilgiAlTamamlandiUiFromBackground() {
        bilgiAlSureyiKaydetVeGoster(true);
    }

    /**
     * Verilen adresteki resmi {@code fileName} dosyasına indirir; 1KB'tan büyük dosya zaten varsa indirmez.
     * Arka plan thread’de çağrılmalı.
     */
    private static boolean downloadImageToSd(String urlAdres, String fileName) {
        // Returns true for an existing file over 1024 bytes or for a fresh download over 256
        // bytes; it returns false for a null target, a non-200 status, a body under half the
        // declared length, or any exception.
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The target path comes from ResimBitmapYardimci; a null path means there is nowhere
            // to write, so the barcode counts as failed.
            File OutputFile = ResimBitmapYardimci.resimDosyasi(fileName);
            if (OutputFile == null) {
                return false;
            }
            File parent = OutputFile.getParentFile();
            if (parent != null && !parent.exists()) {
                // Creates any missing parent folders; its result is not checked, and a failure
                // shows up later when the output stream cannot be opened.
                parent.mkdirs();
            }
            // A file over 1024 bytes counts as already downloaded, so repeated runs only fetch
            // images that are missing or small.
            if (OutputFile.exists() && OutputFile.length() > 1024) {
                return true;
            }

            connection = (HttpURLConnection) new URL(urlAdres).openConnection();
            // 15 s to connect and 30 s between reads, so a stalled server fails this barcode
            // instead of holding a pool thread indefinitely.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("GET");
            connection.connect();

            // Any status other than 200 counts as failure; HttpURLConnection follows same-protocol
            // redirects by default, so only the final status is checked.
            if (connection.getResponseCode() != 200) {
                return false;
            }

            inputStream = connection.getInputStream();
            // getContentLength returns -1 when the server sends no length, and the completeness
            // check below is then skipped.
            int totalLength = connection.getContentLength();
            // Removes an existing small file (1024 bytes or less) before it is written again.
            if (OutputFile.exists()) {
                OutputFile.delete();
            }
            fileOutputStream = new FileOutputStream(OutputFile);

            byte[] buffer = new byte[8192];
            int bytesRead;
            int totalRead = 0;

            // read returns -1 at the end of the stream; the loop also stops on a zero-byte read,
            // which a blocking stream does not return for a non-empty buffer.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bytesRead);
                totalRead += bytesRead;
            }

            fileOutputStream.flush();

            // Beklenen boyutun yarısından azı geldiyse indirme eksik sayılır
            if (totalLength > 0 && totalRead < (totalLength / 2)) {
                // Worked example: with a declared length of 10000, 4999 bytes is rejected because
                // it is below 5000, while 5000 passes. Integer division makes the threshold 0 for
                // a declared length of 1, so nothing that short is rejected here.
                fileOutputStream.close();
                OutputFile.delete();
                return false;
            }

            // Anything up to 256 bytes counts as failure even though it was written; the file
            // stays, and because it is under 1024 bytes the next run deletes and fetches it again.
            return OutputFile.exists() && OutputFile.length() > 256;
        } catch (Exception ex) {
            Log.e("BlgiAlActivity", "Resim indirme hatası: " + fileName, ex);
            // A download cut off mid-stream leaves no partial file behind.
            try { if (fileOutputStream != null) { fileOutputStream.close(); ResimBitmapYardimci.resimDosyasi(fileName).delete(); } } catch (Exception ignored) {}
            return false;
        } finally {
            // Closing a stream that the catch or the short-body branch already closed does nothing
            // the second time.
            try { if (fileOutputStream != null) fileOutputStream.close(); } catch (Exception ignored) {}
            try { if (inputStream != null) inputStream.close(); } catch (Exception ignored) {}
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void flushRaporToUi() {
        // Copies the current text into a final local before posting, so the screen shows the
        // report as it was at this moment even if the worker appends more before the runnable
        // runs.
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
        // SQL DISTINCT compares raw values, so a barcode with and without surrounding spaces both
        // come back; the trim and contains check below merge them into one entry.
        Cursor cur = db.rawQuery(
                "SELECT DISTINCT BARKOD1 FROM URUNLER WHERE BARKOD1 IS NOT NULL AND TRIM(BARKOD1) != ''",
                null);
        try {
            while (cur.moveToNext()) {
                String b = cur.getString(0);
                if (b != null) {
                    b = b.trim();
                    // contains scans the whole list each time, so this work grows with the square
                    // of the number of barcodes.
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

    /**
     * Rebuilds urunler from URUNLER, optionally filtered by a search term and ordered by name or
     * by code per MainActivity.TercihMalzemeAdaGoreSirala. The lint suppression covers
     * getColumnIndex, which returns -1 for a column that is not in the result.
     */
    @SuppressLint("Range")
    private void populateUrunList(String sql_Where) {
        Cursor c = null;
        String Sql = "";
        String[] args = null;

        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();

            Sql = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER   ";
            // The filter is added unless sql_Where is the same string object as the empty literal;
            // callers that want every row pass the literal empty string. A null argument adds the
            // filter and searches for the text null.
            if (sql_Where != "") {
                Sql = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER    where ( ADI LIKE ? ";
                Sql = Sql + " OR KODU LIKE ? ";
                Sql = Sql + " OR BARKOD1 LIKE ? ";
                Sql = Sql + " OR BARKOD2 LIKE ? ) ";
                // The term is wrapped in % on both sides and bound four times, so searching 12
                // matches any name, code or either barcode containing 12; binding as arguments
                // keeps quote characters in the term from changing the SQL.
                String aranan = "%" + sql_Where + "%";
                args = new String[]{aranan, aranan, aranan, aranan};
            }

            // The ORDER BY is appended after the optional where clause, so it applies to both the
            // filtered and the full query.
            if (MainActivity.TercihMalzemeAdaGoreSirala == true) {
                Sql = Sql + " ORDER BY ADI";
            } else {
                Sql = Sql + " ORDER BY KODU";
            }

            c = db.rawQuery(Sql, args);

            startManagingCursor(c);
            // Cleared only after the query succeeded, so if rawQuery throws the previous results
            // are kept.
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
            // On any error the message is shown and the method returns early, which can leave
            // urunler partly filled with the rows read before the failure.
            Toast.makeText(getApplicationContext(), "Hata Arama :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        try {c.close();} catch (Exception ex) {};

    }

    /**
     * Starts an image download for every distinct non-blank barcode in URUNLER, called from the
     * image button after it checked both busy flags. It clears the report, blocks a pull through
     * _resimIndiriliyor and disables the button; the empty, finished and failed endings each post
     * a runnable that restores the button, hides the progress and clears the flag.
     */
    private void resimIndirmeyiBaslat() {
        final Button buttonresimyukle = (Button) findViewById(R.id.buttonResimlerial);

        _resimIndiriliyor = true;
        Rapor = "";
        mProgress.setVisibility(View.VISIBLE);
        if (buttonresimyukle != null) buttonresimyukle.setEnabled(false);
        // Called on the UI thread, right after the report was cleared, so this is the first line
        // of the download report.
        RaporYaz("Resim indirme başlatıldı...", false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Four downloads run at once; each task writes the file named after its own
                // barcode, and the list has no duplicates, so no two tasks write the same file.
                final int THREAD_COUNT = 4;
                ExecutorService pool = Executors.newFixedThreadPool(THREAD_COUNT);

                try {
                    // The database query runs on this helper thread rather than on the UI thread.
                    List<String> barkodlar = getBarkodListesi();
                    final int toplam = barkodlar.size();

                    // With no barcodes the method returns from inside the try; the finally still
                    // shuts the pool down.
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

                    // The latch counts one per barcode and is counted down in each task's finally,
                    // so it reaches zero even when a download throws.
                    final CountDownLatch latch = new CountDownLatch(toplam);
                    final AtomicInteger tamamlanan = new AtomicInteger(0);
                    final AtomicInteger basarili = new AtomicInteger(0);

                    for (final String barkod : barkodlar) {
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Each barcode maps to one image address and one local file
                                    // whose name is the barcode with a .djpg extension.
                                    if (barkod != null && barkod.length() > 0) {
                                        String resimUrl = "http://images.example/UrunResimleri/" + barkod + ".jpg";
                                        String dosyaAdi = barkod + ".djpg";
                                        if (downloadImageToSd(resimUrl, dosyaAdi)) {
                                            basarili.incrementAndGet();
                                        }
                                    }
                                } finally {
                                    // tamamlanan counts finished tasks, successful or not;
                                    // basarili counts only downloads that returned true.
                                    final int tamam = tamamlanan.incrementAndGet();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Percent done with integer math: 7 of 40 gives 700 /
                                            // 40 = 17. The report gets a line every 25 completions
                                            // and at the last one, though RaporYaz's throttle can
                                            // delay its screen update.
                                            progressana.setProgress(tamam * 100 / toplam);
                                            if (tamam % 25 == 0 || tamam == toplam)
                                                RaporYaz("Resim " + tamam + "/" + toplam, false);
                                        }
                                    });
                                    latch.countDown();
                                }
                            }
                        });
                    }

                    // Waits on this helper thread, never the UI thread, until every task has
                    // finished.
                    latch.await();

                    // Read after the latch opens, so every task's increment is already counted.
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
                    // shutdown lets submitted tasks finish but accepts no new ones; after a
                    // successful await none are left, and after an exception the running ones
                    // complete on their own.
                    pool.shutdown();
                }
            }
        }).start();
    }

    /**
     * Posts the value so the bar is only touched on the UI thread, even when called from the
     * worker.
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
     * When the switch is on and this runs off the main thread, it posts an empty marker to the UI
     * queue and waits until the UI thread reaches it or 80 ms pass. That gives queued report
     * updates a chance to run between steps; on the main thread or with the switch off it returns
     * at once.
     */
    private void yieldUiIfRequested() {
        if (swichtThreadBilgiAl != null && swichtThreadBilgiAl.isChecked()) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                final CountDownLatch latch = new CountDownLatch(1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        latch.countDown();
                    }
                });
                try {
                    // The wait is capped at 80 ms, so a busy UI thread slows each step by at most
                    // that much.
                    latch.await(80, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so later code on this thread can still see the
                    // interrupt.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Last optional step. It calls CariHareketleriGetir with an empty CariKodu, rebuilds
     * CARIHAREKETLERI and, when _Arkaplanda is true, completes the run with a toast. A null
     * response returns without any report line; the worker's final runnable then writes the time
     * line without a toast.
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

        // Built directly instead of through SoapRequestHelper so a fourth parameter can follow the
        // three shared ones; the body lists parameters in addProperty order.
        SoapObject request = new SoapObject("http://tempuri.org/", "CariHareketleriGetir");
        request.addProperty(pi1);
        request.addProperty(pi2);
        request.addProperty(pi3);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.name = "CariKodu";
        pi4.setValue("");
        pi4.type = PropertyInfo.STRING_CLASS;
        // The request always carries CariKodu as an empty string.
        request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call(SOAP_ACTION_CARIHAREKETLERIAL, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // Returns before the delete, so a null response keeps the old movements in the table.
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
            double progress = 25;
            double ilerleme = KayitSayisi > 0 ? 65 / KayitSayisi : 0;

            for (int i = 0; i < receivedSoap.getPropertyCount(); i++) {
                H = new CariHesapHareketi();
                try {
                    Obj = (SoapObject) receivedSoap.getProperty(i);

                    // Unlike the earlier steps, each missing text field here becomes an empty
                    // string and each missing amount 0.0, so the insert never receives null for
                    // these fields.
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

                    // The dates are parsed from the strings just stored on the object. An empty
                    // string fails to parse and leaves the date unset; if its getter then returns
                    // null, the insert stores an empty string for it.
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

            // The count is the parsed list size; rows that failed as a whole were reported in the
            // loop and are not part of it.
            RaporYaz(liste.size() + " Adet  Cari Hesap Hareketleri Merkezden Aktarıldı.", _Arkaplanda);
            // Written before completion, which adds its own time line after this one.
            RaporYaz(" Aktarım Tamamlandı.", _Arkaplanda);

            // When false, no completion is written here; the worker's final runnable, if this runs
            // inside a pull, writes the time line without a toast.
            if (_Arkaplanda) {
                bilgiAlTamamlandiUiFromBackground();
            }

        } catch (Exception ex) {
            RaporYaz("Cari Hareketleri Aktarımda Hata : " + ex.toString() + " " + ex.getMessage() + ex.getStackTrace().toString(), _Arkaplanda);
        }
    }



    /**
     * Appends the message and a newline every time, then pushes a copy to the screen only if at
     * least 200 ms have passed since the last push. Lines written inside that window are not lost;
     * they show with the next push, and the end of a run always pushes the full text. Example:
     * calls at 1000, 1100 and 1250 ms push at 1000 and 1250, and the 1100 line appears at 1250.
     */
    public void RaporYaz(String mesaj, boolean urgent){
        Rapor=Rapor+mesaj+"\n";

        // Uptime does not count device sleep, which is fine for a gap measured between calls a
        // fraction of a second apart.
        long now = SystemClock.uptimeMillis();
        if ((now - lastRaporUiUpdateMs) < 200) {
            return; // flood engelle
        }
        lastRaporUiUpdateMs = now;

        flushRaporToUi();
    }







    /**
     * Wires the screen: database helper, progress bars, the three switches and three buttons. If
     * MainActivity.Ipno is null or blank it shows a message, opens MainActivity and finishes this
     * screen, so no pull can start here without a server address.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blgi_al);

        // The helper is created before any button can be tapped, so every step and query can rely
        // on it being set.
        satisotomasyondb = new Veritabani(this);

        progressana =(ProgressBar)findViewById(R.id.progressBarBilgiAlma);
        mProgress = (ProgressBar) findViewById(R.id.progressBarSinirsizZaman);
        mProgress.setVisibility(ProgressBar.GONE);
        txtRapor=(TextView)findViewById(R.id.textViewBilgiAlRapor);



        // The switches are looked up once; the worker reads their checked state later, during the
        // run.
        swichtThreadBilgiAl=(Switch)findViewById(R.id.switchBilgiAlThreadOff);
        swichtMalzemeHareketAl=(Switch)findViewById(R.id.switchBilgiAlMalzemeHareketAktar);
        swichtCariHareketAl=(Switch)findViewById(R.id.switchBilgiAlCariHareketAktar);


        ImageButton buttonBilgiAl=(ImageButton)findViewById(R.id.imageButtonBilgiAlma);
        buttonBilgiAl.setOnClickListener(new ImageButton.OnClickListener(){
            @Override
            public void onClick(View v){
                BilgiAlmayaBasla();
            }
        });


        Button buttonBilgiAlAnaMenu=(Button)findViewById(R.id.buttonBilgiAlmaAnaMenu);
        buttonBilgiAlAnaMenu.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v){
                YeniAnaMenuActivity.anaMenuyeDon(BlgiAlActivity.this);
            }
        });


        Button buttonResimAl=(Button)findViewById(R.id.buttonResimlerial);
        buttonResimAl.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v){

                // Image download is refused while a pull runs, mirroring the check in
                // BilgiAlmayaBasla, so the two never write the report at the same time.
                if (bilgiAlCalisiyor) {
                    Toast.makeText(getApplicationContext(),
                            "Bilgi al devam ederken resim güncellenemez. Önce aktarımı bitirin veya bekleyin.",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (_resimIndiriliyor) {
                    Toast.makeText(getApplicationContext(),
                            "Resim indirme devam ediyor...",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                resimIndirmeyiBaslat();
            }
        });


        //Bağlantı kontrol Ediliyor
        String ipNo=MainActivity.Ipno;
        // A blank address is treated like a missing one, since trim leaves only an empty string.
        if (ipNo == null || ipNo.trim().isEmpty()) {
            Toast toast =
                    Toast.makeText(getApplicationContext(), "Bağlantı Parametre Servis Erişim sorunu! Programdan Çıkıp Yeniden Giriniz.", Toast.LENGTH_LONG);
            toast.show();
            startActivity(new Intent(BlgiAlActivity.this, MainActivity.class));
            finish();
            return;
        }

    }

    /**
     * Batch insert for campaign account pairs in one transaction; a null account code makes
     * replace throw and rolls back every pair.
     */
    private void KayitEkleKampanyaCari(ArrayList<KampanyaCari> tempKampanyaCari){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempKampanyaCari.size();k++){
                this.KayitEkleKampanyaCari(
                        tempKampanyaCari.get(k).GetCariKod(),
                        tempKampanyaCari.get(k).GetKampanyaId()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Batch insert for alternative items in one transaction; a null product code or logref rolls
     * back every row.
     */
    private void KayitEkleAlternatifKalem(ArrayList<KampanyaAlternatifDetay> tempAlternatifKalem){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempAlternatifKalem.size();k++){
                this.KayitEkleAlternatifKalem(
                        tempAlternatifKalem.get(k).GetUrunKodu(),
                        tempAlternatifKalem.get(k).GetUrunLogref(),
                        tempAlternatifKalem.get(k).GetAnaKalemNo(),
                        tempAlternatifKalem.get(k).GetKampanyaId()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Unlike the other batch methods, this one changes the list it is given by removing rows whose
     * insert failed.
     */
    private void KayitEkleBarkod(ArrayList<UrunBarkodlari> tempBarkod){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempBarkod.size();k++){
                // A row whose insert throws is reported, removed from the list and skipped. The
                // transaction still commits the other rows.
                try{
                    this.KayitEkleBarkod(
                            tempBarkod.get(k).GetMalzemeKodu(),
                            tempBarkod.get(k).GetBarkodu(),
                            tempBarkod.get(k).GetFiyat(),
                            tempBarkod.get(k).GetBirimSira()
                    );
                }
                catch (Exception ex) {
                    RaporYaz("Barkod Kayıt Hata Stok Kodu: " + tempBarkod.get(k).GetMalzemeKodu() + " ,Hata : " + ex.getMessage(), false);
                    // Removing index k shifts the next row into k, so k is stepped back to visit
                    // it. With rows 0 to 4 and row 2 failing, the loop continues with what was row
                    // 3, now at index 2.
                    tempBarkod.remove(k);
                    k--;
                }

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
    /**
     * Batch insert for bans in one transaction, with no per-row catch.
     */
    private void KayitEkleCariUrunYasaklari(ArrayList<CariUrunYasaklari> tempCariUrunYasaklari){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempCariUrunYasaklari.size();k++){
                this.KayitEkleCariUrunYasaklari(
                        tempCariUrunYasaklari.get(k).GetKodu(),
                        tempCariUrunYasaklari.get(k).GetAdi(),
                        tempCariUrunYasaklari.get(k).GetStokIliski(),
                        tempCariUrunYasaklari.get(k).GetCariIliski(),
                        tempCariUrunYasaklari.get(k).GetTumCariler()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }
    }
    /**
     * Writes one condition account pair; both values are put as given and may be null.
     */
    private void KayitEkleSatiskosulCari(String CARIKODU,Integer KOSULID) {
        // Gets the data repository in write mode
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        final android.content.ContentValues values = new android.content.ContentValues();
        values.put("CARIKODU", CARIKODU );
        values.put("KOSULID", KOSULID );
        db.insertOrThrow("KOSULCARILER",null,values);



    }
    /**
     * Writes one cash condition row; the three values are put as given.
     */
    private void KayitEkleSatiskosulPesin(String KODU, Integer GUN, Double ISK) {
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        final ContentValues values = new ContentValues();
        values.put("KODU", KODU );
        values.put("GUN", GUN );
        values.put("ISK", ISK );
        db.insertOrThrow("KOSULPESIN",null,values);



    }
    /**
     * Writes one bank row; TUR is set to 1 for every bank written here.
     */
    private void KayitEkleBanka(String KODU, String ADI, Double VadeGun) {
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        final ContentValues values = new ContentValues();
        values.put("KODU", KODU );
        values.put("VADEGUN", VadeGun );
        values.put("TUR", 1);
        values.put("ADI", ADI );
        db.insertOrThrow("BANKA",null,values);




    }
    /**
     * Writes one route row; every value is put as given, so nulls become SQL NULL.
     */
    private void KayitEkleRut(String CARIKODU, Integer HAFTA1,Integer HAFTA2 ,Integer HAFTA3, Integer HAFTA4,Integer GUNNO, Integer SIRANO )
    {
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        final ContentValues values = new ContentValues();
        values.put("CARIKODU", CARIKODU );
        values.put("HAFTA1", HAFTA1 );
        values.put("HAFTA2", HAFTA2 );
        values.put("HAFTA3", HAFTA3 );
        values.put("HAFTA4", HAFTA4 );
        values.put("GUNNO", GUNNO );
        values.put("SIRANO", SIRANO );
        db.insertOrThrow("RUT",null,values);

    }
    /**
     * Batch insert for account movements; TURU is passed as an empty string for every movement.
     */
    private void KayitEkleCariHareketleri(ArrayList<CariHesapHareketi> tempCariHareketler){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempCariHareketler.size();k++){
                this.KayitEkleCariHareketleri(
                        tempCariHareketler.get(k).get_Tarih(),
                        tempCariHareketler.get(k).get_fisno(),
                        tempCariHareketler.get(k).get_Borc(),
                        tempCariHareketler.get(k).get_Alacak(),
                        tempCariHareketler.get(k).get_carikod(),
                        "",
                        tempCariHareketler.get(k).get_Aciklama(),
                        tempCariHareketler.get(k).get_Vade()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Writes one excluded condition account row with its six discounts, each stored as given.
     */
    private void KayitEkleSatiskosulHaricCari(String CARIKODU,Integer KOSULID,Integer ISK1,Integer ISK2 ,Integer ISK3, Integer ISK4,Integer ISK5,Integer ISK6) {

        // Gets the data repository in write mode
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

// Create a new map of values, where column names are the keys
        final android.content.ContentValues values = new android.content.ContentValues();
        values.put("CARIKODU", CARIKODU );
        values.put("KOSULID", KOSULID );
        values.put("ISK1", ISK1 );
        values.put("ISK2", ISK2 );
        values.put("ISK3", ISK3 );
        values.put("ISK4", ISK4 );
        values.put("ISK5", ISK5 );
        values.put("ISK6", ISK6 );
        // Insert the new row, returning the primary key value of the new row
        db.insertOrThrow("KOSULHARICCARILER",null,values);

    }
    /**
     * Writes one delivery address. Every field except fax goes through replace and must be
     * non-null.
     */
    private void KayitEkleTeslimCarisi(String carikodu, String cariadi, String kodu , String adi, String adres, String il, String ilce, String tel1, String fax)
    {

        // Gets the data repository in write mode
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        final android.content.ContentValues values = new android.content.ContentValues();
        values.put("KODU", kodu.replace("anyType{}", ""));
        values.put("ADI", adi.replace("anyType{}", ""));
        values.put("CARIKODU", carikodu.replace("anyType{}", ""));
        values.put("CARIADI", cariadi.replace("anyType{}", ""));
        values.put("ADRES", adres.replace("anyType{}", ""));
        values.put("IL", il.replace("anyType{}", ""));
        values.put("ILCE", ilce.replace("anyType{}", ""));
        values.put("TEL1", tel1.replace("anyType{}", ""));
        // TEL2 takes its value from fax; a null fax is stored as an empty string.
        values.put("TEL2", fax != null ? fax.replace("anyType{}", "") : "");

// Insert the new row, returning the primary key value of the new row
        db.insertOrThrow("SEVKIYATADRESLERI",null,values);


    }
    /**
     * Passes the material name as EK1 and the brut, net and general amounts as the three KULL
     * numbers of the single-row method.
     */
    private void KayitEkleMalzemeHareketleri(ArrayList<MalzemeHareketleri> tempMalzemeHareketleri){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempMalzemeHareketleri.size();k++){
                this.KayitEkleMalzemeHareketleri(
                        tempMalzemeHareketleri.get(k).getMalzemekodu(),
                        tempMalzemeHareketleri.get(k).getMalzemeadi(),
                        tempMalzemeHareketleri.get(k).getTarih(),
                        tempMalzemeHareketleri.get(k).getFisno(),
                        tempMalzemeHareketleri.get(k).getMiktar(),
                        tempMalzemeHareketleri.get(k).getGckod(),
                        tempMalzemeHareketleri.get(k).getCarikod(),
                        tempMalzemeHareketleri.get(k).getCariadi(),
                        tempMalzemeHareketleri.get(k).getTuru(),
                        tempMalzemeHareketleri.get(k).getAciklama(),
                        tempMalzemeHareketleri.get(k).getFiyat(),
                        tempMalzemeHareketleri.get(k).getBrm(),
                        tempMalzemeHareketleri.get(k).getBrut(),
                        tempMalzemeHareketleri.get(k).getNet(),
                        tempMalzemeHareketleri.get(k).getGenel()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Batch insert for campaigns with no per-row catch; a null date or null code rolls back every
     * campaign.
     */
    private void KayitEkleKampanya(ArrayList<Kampanya> tempMalKampanyaFiyat){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempMalKampanyaFiyat.size();k++){
                this.KayitEkleKampanya(
                        tempMalKampanyaFiyat.get(k).GetBaslangicTarihi(),
                        tempMalKampanyaFiyat.get(k).GetBitisTarihi(),
                        tempMalKampanyaFiyat.get(k).GetKod(),
                        tempMalKampanyaFiyat.get(k).GetAdi(),
                        tempMalKampanyaFiyat.get(k).GetCariyeOzel(),
                        tempMalKampanyaFiyat.get(k).GetKampanyaId(),
                        tempMalKampanyaFiyat.get(k).GetKampanyaFiyati(),
                        tempMalKampanyaFiyat.get(k).GetGenelIsk1(),
                        tempMalKampanyaFiyat.get(k).GetGenelIsk2(),
                        tempMalKampanyaFiyat.get(k).GetKota(),
                        tempMalKampanyaFiyat.get(k).GetSatilan()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Batch insert for cost prices with no per-row catch, unlike the special price batch below.
     */
    private void KayitEkleMalFiyat(ArrayList<Fiyat> tempMalFiyat){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempMalFiyat.size();k++){
                this.KayitEkleMalFiyat(
                        tempMalFiyat.get(k).GetBaslangicTarihi(),
                        tempMalFiyat.get(k).GetBitisTarihi(),
                        tempMalFiyat.get(k).GetStokKodu(),
                        tempMalFiyat.get(k).GetCariKodu(),
                        tempMalFiyat.get(k).GetKod1(),
                        tempMalFiyat.get(k).GetKod2(),
                        tempMalFiyat.get(k).GetKod3(),
                        tempMalFiyat.get(k).GetKod4(),
                        tempMalFiyat.get(k).GetKod5(),
                        tempMalFiyat.get(k).GetOncelik(),
                        tempMalFiyat.get(k).GetFiyat(),
                        tempMalFiyat.get(k).GetFiyatGrubu()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
    /**
     * Each failed row is reported with its stock code and skipped, and the transaction still
     * commits the rows that went in.
     */
    private void KayitEkleFiyat(ArrayList<Fiyat> fiyatArik,Boolean urgent){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<fiyatArik.size();k++){
                try {
                this.KayitEkleFiyat(
                        fiyatArik.get(k).GetBaslangicTarihi(),
                        fiyatArik.get(k).GetBitisTarihi(),
                        fiyatArik.get(k).GetStokKodu(),
                        fiyatArik.get(k).GetCariKodu(),
                        fiyatArik.get(k).GetKod1(),
                        fiyatArik.get(k).GetKod2(),
                        fiyatArik.get(k).GetKod3(),
                        fiyatArik.get(k).GetKod4(),
                        fiyatArik.get(k).GetKod5(),
                        fiyatArik.get(k).GetOncelik(),
                        fiyatArik.get(k).GetFiyat(),
                        fiyatArik.get(k).GetFiyatGrubu(),
                        fiyatArik.get(k).GetCariGrupKodu(),
                        fiyatArik.get(k).GetCariAltGrupKodu()
                        );
                } catch (Exception e) {
                    RaporYaz("Fiyatları Al Aktarmada Hata Stok Kodu: "+ fiyatArik.get(k).GetStokKodu().toString()+" ,Hata : "+e.getMessage()+e.getStackTrace().toString(),urgent);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
    /**
     * Batch insert for campaign items; unboxing of the int parameters and the string cleanup can
     * each throw and roll back the batch.
     */
    private void KayitEkleKampanyaDetay(ArrayList<KampanyaDetay> tempKampanyaDetay){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempKampanyaDetay.size();k++){
                this.KayitEkleKampanyaDetay(
                        tempKampanyaDetay.get(k).GetUrunKod(),
                        tempKampanyaDetay.get(k).GetUrunLogref(),
                        tempKampanyaDetay.get(k).GetKampanyaId(),
                        tempKampanyaDetay.get(k).GetKalemno(),
                        tempKampanyaDetay.get(k).GetIsk1(),
                        tempKampanyaDetay.get(k).GetIsk2(),
                        tempKampanyaDetay.get(k).GetIsk3(),
                        tempKampanyaDetay.get(k).GetIsk4(),
                        tempKampanyaDetay.get(k).GetIsk5(),
                        tempKampanyaDetay.get(k).GetIsk6(),
                        tempKampanyaDetay.get(k).GetMiktar(),
                        tempKampanyaDetay.get(k).GetKosulIskVerilmeyecek(),
                        tempKampanyaDetay.get(k).GetBrm(),
                        tempKampanyaDetay.get(k).GetBirimSira(),
                        tempKampanyaDetay.get(k).GetCarpan(),
                        tempKampanyaDetay.get(k).GetGenelIsk1(),
                        tempKampanyaDetay.get(k).GetGenelIsk2(),
                        tempKampanyaDetay.get(k).GetFiyat()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
    /**
     * Writes one KOSUL row. Both dates must be non-null and every string parameter must be
     * non-null, because each is formatted or passed through replace.
     */
    private void KayitEkleSatiskosul(String _KOSULKOD, String _RAPORKOD, Date _BASTARIH, Date _BITTARIH, String _STOKKOD, String _KOD1, String _KOD2, String _KOD3, String _KOD4, String _KOD5, Integer _VADEGUN, Double _ISK1, Double _ISK2, Double _ISK3, Double _ISK4, Double _ISK5, Double _ISK6, String _MALFSTOKKOD, String _VADEKOSKOD, String _FIYATGRUBU, Integer _UYGULAMASEKLI, String _CARIILISKI, Integer _CARIYEOZEL, Integer _KOSULID, String _GRUPKOD, String _STOKILISKI) {




        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();


        final ContentValues values = new ContentValues();
        values.put("KOSULKOD", _KOSULKOD.replace("anyType{}", ""));
        values.put("RAPORKOD", _RAPORKOD.replace("anyType{}", ""));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateAsString1 = sdf.format(_BASTARIH);
        String dateAsString2 = sdf.format(_BITTARIH);
        values.put("BASTARIH", dateAsString1);
        values.put("BITTARIH", dateAsString2);
        values.put("STOKKOD", _STOKKOD.replace("anyType{}", ""));
        values.put("KOD1", _KOD1.replace("anyType{}", ""));
        values.put("KOD2", _KOD2.replace("anyType{}", ""));
        values.put("KOD3", _KOD3.replace("anyType{}", ""));
        values.put("KOD4", _KOD4.replace("anyType{}", ""));
        values.put("KOD5", _KOD5.replace("anyType{}", ""));
        values.put("VADEGUN", _VADEGUN );
        values.put("ISK1", _ISK1 );
        values.put("ISK2", _ISK2 );
        values.put("ISK3", _ISK3 );
        values.put("ISK4", _ISK4 );
        values.put("ISK5", _ISK5 );
        values.put("ISK6", _ISK6 );
        values.put("MALFSTOKKOD", _MALFSTOKKOD.replace("anyType{}", ""));
        values.put("VADEKOSKOD", _VADEKOSKOD.replace("anyType{}", ""));
        values.put("FIYATGRUBU", _FIYATGRUBU.replace("anyType{}", ""));
        values.put("UYGULAMASEKLI", _UYGULAMASEKLI);
        values.put("CARIILISKI", _CARIILISKI.replace("anyType{}", ""));
        values.put("CARIYEOZEL", _CARIYEOZEL);
        values.put("KOSULID", _KOSULID);
        values.put("GRUPKOD", _GRUPKOD.replace("anyType{}", ""));
        values.put("STOKILISKI", _STOKILISKI.replace("anyType{}", ""));
        db.insertOrThrow("KOSUL", null, values);
    }
    /**
     * Writes one product row into URUNLER; most strings go through replace and must be non-null.
     */
    private void KayitEkleMalzeme(String _KODU,String _ADI, String _KATEGORI,String _ALTKATEGORI,String _GRUP,String _BRM1,String _BRM2,String _BRM3,Double _CARPAN2,Double _CARPAN3,Double _KDVORAN,Double _FIYAT1,Double _FIYAT2, String _BARKOD1,String _BARKOD2,Double _STOK,String _VADE,String _OZELKOD1,String _OZELKOD2,String _OZELKOD3,String _OZELKOD4,String _OZELKOD5, String _GRUPKOD,String _KULL1S,String _KULL2S,String _KULL3S,Double _MALIYET,Double _BARKOD1FIYAT,Double _BARKOD2FIYAT,Double _BARKOD3FIYAT,Double _MF1,Double _MFHEDIYE1,Double _MF2,Double _MFHEDIYE2,Double _MF3,Double _MFHEDIYE3) {


        // Gets the data repository in write mode
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();


        // Create a new map of values, where column names are the keys
        final ContentValues values = new ContentValues();
        values.put("KODU", _KODU.replace("anyType{}", ""));
        values.put("ADI", _ADI.replace("anyType{}", ""));
        values.put("KATEGORI", _KATEGORI.replace("anyType{}", ""));
        values.put("ALTKATEGORI", _ALTKATEGORI.replace("anyType{}", ""));
        values.put("GRUP", _GRUP.replace("anyType{}", ""));
        values.put("BRM1", _BRM1.replace("anyType{}", ""));
        values.put("BRM2", _BRM2.replace("anyType{}", ""));
        // BRM3, BARKOD2 and VADE are stored as given, so a null there becomes SQL NULL where the
        // cleaned fields would throw.
        values.put("BRM3", _BRM3);
        values.put("CARPAN2", _CARPAN2);
        values.put("CARPAN3", _CARPAN3 );
        values.put("KDVORAN", _KDVORAN );
        values.put("FIYAT1", _FIYAT1 );
        values.put("FIYAT2", _FIYAT2 );
        values.put("BARKOD1", _BARKOD1.replace("anyType{}", ""));
        values.put("BARKOD2", _BARKOD2);
        values.put("STOK", _STOK );
        values.put("VADE", _VADE );
        values.put("OZELKOD1", _OZELKOD1.replace("anyType{}", ""));
        values.put("OZELKOD2", _OZELKOD2.replace("anyType{}", ""));
        values.put("OZELKOD3", _OZELKOD3.replace("anyType{}", ""));
        values.put("OZELKOD4", _OZELKOD4.replace("anyType{}", ""));
        values.put("OZELKOD5", _OZELKOD5.replace("anyType{}", ""));
        values.put("GRUPKOD", _GRUPKOD.replace("anyType{}", ""));
        // The three KULL fields are the only cleaned strings guarded against null; a null is
        // stored as an empty string.
        if(_KULL1S!=null)
        {
            values.put("KULL1S", _KULL1S.replace("anyType{}", ""));
        }
        else{
            values.put("KULL1S", "");
        }
        if(_KULL2S!=null)
        {
            values.put("KULL2S", _KULL2S.replace("anyType{}", ""));
        }
        else{
            values.put("KULL2S", "");
        }
        if(_KULL3S!=null)
        {
            values.put("KULL3S", _KULL3S.replace("anyType{}", ""));
        }
        else{
            values.put("KULL3S", "");
        }
        values.put("MALIYET", _MALIYET);
        values.put("BARKOD1FIYAT", _BARKOD1FIYAT);
        values.put("BARKOD2FIYAT", _BARKOD2FIYAT);
        values.put("BARKOD3FIYAT", _BARKOD3FIYAT);
        values.put("MF1", _MF1);
        values.put("MFHEDIYE1", _MFHEDIYE1);
        values.put("MF2", _MF2);
        values.put("MFHEDIYE2", _MFHEDIYE2);
        values.put("MF3", _MF3);
        values.put("MFHEDIYE3", _MFHEDIYE3);
        db.insertOrThrow("URUNLER",null,values);


    }


    /**
     * Writes one account row into CARILER; the strings up to ANACARIKODU go through replace and
     * must be non-null.
     */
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
        degerler.put("KODU", KODU.replace("anyType{}", ""));
        degerler.put("ADI", ADI.replace("anyType{}", ""));
        degerler.put("ADRES", ADRES.replace("anyType{}", ""));
        degerler.put("IL", IL.replace("anyType{}", ""));
        degerler.put("ILCE", ILCE.replace("anyType{}", ""));
        degerler.put("TEL1", TEL1.replace("anyType{}", ""));
        // RISKLIMITI and ACIKHESAP take Doubles as given; the caller passes the risk limit and the
        // balance here.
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

        // ContentValues.put accepts null, so these tries only change the outcome for the
        // ALTGRUPKOD line, where replace on a null value throws and the catch leaves that column
        // out of the row.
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

        db.insertOrThrow("CARILER", null, degerler);
    }


    /**
     * AsyncTask that downloads one image into the MainActivity.PathResimYolu folder. Its
     * constructor is private, so only code inside BlgiAlActivity can create it, and its result is
     * always null.
     */
    public class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {

        private ImageDownloadAndSave() {
        }

        @Override
        public Bitmap doInBackground(String... url) {
            // Expects the address first and the file name second; fewer than two arguments throw
            // ArrayIndexOutOfBoundsException inside doInBackground.
            String stringUrl = url[0];
            String resno = url[1];

            downloadImagesToSdCard(stringUrl, resno);

            return null;

        }


        private void downloadImagesToSdCard(String downloadUrl, String imageName) {
            HttpURLConnection urlConnection;

            try {
                URL url = new URL(downloadUrl);
                // mkdir creates only the last folder level; if a parent is missing it fails
                // quietly and opening the file below throws.
                File file = new File(MainActivity.PathResimYolu);
                if (!file.exists()) {
                    file.mkdir();
                    Log.v("", "inside mkdir");
                }
                File mediaFile = new File(file, imageName);
                // Any existing file is deleted before the request, so a failed download leaves no
                // image at all.
                if (mediaFile.exists()) {
                    mediaFile.delete();
                }
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // On a non-OK status the stream is null; with a positive length the read below
                // then throws and the general catch ends the method.
                InputStream inputStream = urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK
                        ? urlConnection.getInputStream() : null;

                int totalSize = urlConnection.getContentLength();
                // A response without a declared length is not written at all.
                if (totalSize > 0) {
                    FileOutputStream fileOutput = new FileOutputStream(mediaFile);
                    byte[] buffer1 = new byte[1024];
                    int bufferLength = 0;
                    int downloadedSize = 0;
                    while ((bufferLength = inputStream.read(buffer1)) > 0) {
                        fileOutput.write(buffer1, 0, bufferLength);
                        downloadedSize += bufferLength;
                        Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                    }
                    fileOutput.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                // Both catches return before disconnect, so the connection is disconnected only
                // when the method runs to the end.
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

    /**
     * Runs one pull on a plain Thread. execute must be called on the UI thread because it touches
     * views, and cancel only sets a flag that the thread reads once, before its first step.
     */
    public class BilgiAlAsyntax {

        /**
         * Volatile so the flag set on the UI thread is seen by the worker thread's single check.
         */
        private volatile boolean isCancelled = false;

        public void cancel(boolean mayInterruptIfRunning) {
            isCancelled = true;

        }

        /**
         * Resets the run state (busy flag, once-only time flag, start time, throttle and report
         * text) before the thread starts, so every field the worker and the completion paths read
         * belongs to this run.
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
                        // A cancel that arrived before the thread got here skips the whole chain;
                        // the finally still posts the end-of-run runnable.
                        if (isCancelled) return;

                        // Server selection runs first on this worker thread, before any SOAP
                        // request is built.
                        SunucuUrlYardimci.sunucuUrlSecVeUygula();

                        // The final true is degistir, which makes every chain step call the next;
                        // the whole pull runs inside this one call.
                        CariAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,
                                "", false, true);

                    } catch (Exception e) {
                        // Exceptions that escape a step's own catch land here and are only logged,
                        // not added to the report.
                        Log.e("BlgiAlActivity", "BilgiAlGorevi hatasi", e);
                    } finally {
                        // Runs on the UI thread once the background work ends, whatever the outcome
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                flushRaporToUi();
                                // If the chain stopped before a completion path ran, this writes
                                // the time line without a toast; if completion already ran, its
                                // flag skips this.
                                if (!bilgiAlSureYazildi && bilgiAlBaslangicMs > 0) {
                                    Log.w("BlgiAlActivity", "Bilgi Al bitti. Toplam süre: " + bilgiAlSureMetni());
                                    bilgiAlSureyiKaydetVeGoster(false);
                                }
                                // Hides the indicator in case no completion runnable did.
                                if (mProgress.getVisibility() == View.VISIBLE) {
                                    mProgress.setVisibility(View.GONE);
                                }
                                // Cleared here too, so a run that ended early allows a new start,
                                // and the reference is dropped so the next start does not cancel
                                // this finished task.
                                bilgiAlCalisiyor = false;
                                aktifBilgiAlGorevi = null;
                            }
                        });
                    }
                }
            });

            // The thread is not stored anywhere, so nothing can join or interrupt it; the cancel
            // flag is the only way to affect it.
            thread.start();
        }
    }
}
