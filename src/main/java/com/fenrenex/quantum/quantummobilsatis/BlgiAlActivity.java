package com.fenrenex.quantum.quantummobilsatis;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q_2;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Screen that pulls master data from the SOAP service into the local database. Each web service
 * step saves its rows and, when asked to, starts the next step.
 */
public class BlgiAlActivity extends AppCompatActivity {

    private static final String TAG = "BlgiAlActivity";
    Switch swichtMalzemeHareketAl,swichtCariHareketAl, swichtThreadBilgiAl;
    private String Rapor;
    TextView txtRapor;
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
     * Created with no looper argument while the activity is being built, so runnables posted here
     * run on the main thread.
     */
    final Handler handler = new Handler();

    /**
     * Volatile because these flags are written by the transfer work and read on the UI thread.
     */
    private volatile boolean _resimIndiriliyor = false;
    private volatile boolean bilgiAlCalisiyor = false;
    private long lastRaporUiUpdateMs = 0;
    private static final long RAPOR_UI_THROTTLE_MS = 200;
    private long bilgiAlBaslangicMs = 0;
    private volatile boolean bilgiAlSureYazildi = false;

    /**
     * Held so that a new start can cancel the previous task object.
     */
    private BilgiAlAsyntax aktifBilgiAlGorevi;

    /**
     * Checks image download first, then a running transfer. Both refuse with a toast and start
     * nothing.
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
            // cancel(false) does not interrupt a task that is already running. It only marks it
            // cancelled.
            aktifBilgiAlGorevi.cancel(false);
        }
        mProgress.setVisibility(View.VISIBLE);
        progressana.setProgress(3);
        aktifBilgiAlGorevi = new BilgiAlAsyntax();
        aktifBilgiAlGorevi.execute();
    }

    ProgressBar mProgress, progressana;
    private Veritabani satisotomasyondb;

    private String[] Liste;

    private List<Urunler> urunler = new ArrayList<Urunler>();

    /**
     * Replaces all local barcodes with the server list. When yaz is true, it then continues with
     * cost prices.
     */
    private void BarkodlarAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean yaz) {
        q_2.u();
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
        final SoapObject request = q_2.r(NAMESPACE, METHOD_NAME_BARKODLARIAL, propParam1, propParam2, propParam3);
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
            transport.call(SOAP_ACTION_BARKODLARIAL, envelope); //webservisi çağırıyoruz
//Gelen sonucu türetmek için
            final SoapObject response = (SoapObject) envelope.getResponse();
            // A null response keeps the old barcodes, skips the delete and does not continue the
            // chain.
            if (response != null) {
                // This is the raw count from the server. The count reported after saving can be
                // lower.
                RaporYaz(String.valueOf(response.getPropertyCount()) + " Adet Barkod Bilgisi Alındı. ", yaz);
                Liste = new String[response.getPropertyCount()];
                final ArrayList<UrunBarkodlari> uLs = new ArrayList<UrunBarkodlari>();
                // Old rows are deleted before any new row is saved. An exception from here on
                // leaves the table without the old rows.
                EskiBarkodlariSil();
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    final UrunBarkodlari u = new UrunBarkodlari();
                    // An item that is not a SoapObject fails the cast here. It is reported and
                    // skipped, so it never reaches uLs.
                    try {
                        final SoapObject PrdInfoList = (SoapObject) response.getProperty(i);
                        // Each field has its own catch. A field that is missing or does not parse
                        // (for example "12,5" for Fiyat in Double.valueOf) leaves that setter
                        // uncalled. The item is still added with its default value.
                        try {
                            u.SetMalzemeKodu(PrdInfoList.getProperty("MalzemeKodu").toString());
                        } catch (final Exception e) {  }
                        try {
                            u.SetBarkodu(PrdInfoList.getProperty("Barkodu").toString());
                        } catch (final Exception e) { }
                        try {
                            u.SetBirimSira(Integer.valueOf(PrdInfoList.getProperty("BirimSira").toString()));
                        } catch (final Exception e) {  }
                        try {
                            u.SetFiyat(Double.valueOf(PrdInfoList.getProperty("Fiyat").toString()));
                        } catch (final Exception e) {  }
                        uLs.add(u);
                    } catch (final Exception e) {
                        RaporYaz("Barkodları Al Aktarmada Service Hata  : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), yaz);
                    }
                }
                KayitEkleBarkod(uLs);
                // Counts only the items that were added. For example, 120 received with 2 failed
                // casts reports 118 here.
                RaporYaz(uLs.size() + " Adet Barkod Bilgisi Merkezden Aktarıldı.", yaz);
                //zincirleme aktarım: sonra maliyet fiyatları alınır
                if(yaz){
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
     * Same flow as the barcode step, for banks. When yaz is true, it continues with prices.
     */
    private void BankalariAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean yaz) {
        q_2.u();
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
        final SoapObject request = q_2.r(NAMESPACE, METHOD_NAME_BANKALARIAL, propParam1, propParam2, propParam3);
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
            // A null response leaves the existing banks in place and does not continue the chain.
            if (response != null) {
                RaporYaz(String.valueOf(response.getPropertyCount()) + " Adet Banka Bilgisi Alındı.", yaz);
                Liste = new String[response.getPropertyCount()];
                final ArrayList<Bankalar> uLs = new ArrayList<Bankalar>();
                // The delete runs before parsing. An exception while saving leaves no bank rows.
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
                        // Id and VadeGun must be integer text. A value like "30.0" throws here and
                        // leaves that field unset.
                        try {
                            u.setID(Integer.valueOf(PrdInfoList.getProperty("Id").toString()));
                        } catch (final Exception e) {  }
                        try {
                            u.setVadeGunu(Integer.valueOf(PrdInfoList.getProperty("VadeGun").toString()).intValue());
                        } catch (final Exception e) {  }
                        uLs.add(u);
                    } catch (final Exception e) {
                        RaporYaz("Bankaları Al Aktarmada Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), yaz);
                    }
                }
                KayitEkleBanka(uLs);
                // Reports saved items only, so items skipped in the loop make this lower than the
                // received count.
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

}
