package com.fenrenex.quantum.quantummobilsatis;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity that pulls sales reference data from the SOAP service and replaces the local copies.
 * Each step takes the same credentials and salesperson code. When Zincir is true, a successful
 * step starts the next one, so the steps run as one chain.
 */
public class BlgiAlActivity extends AppCompatActivity {

    /**
     * Each action URI must name the same web method that the matching step passes to buildRequest.
     * Change the two together, or the call goes to a different operation.
     */
    private static String SOAP_ACTION_KOSULLARIAL = "http://tempuri.org/SatisKosullariGetirYeni";
    private static String SOAP_ACTION_KOSULLARIALHARICCARI = "http://tempuri.org/SatisKosullariGetirHaricCari";
    private static String SOAP_ACTION_KOSULLARIALPESIN= "http://tempuri.org/SatisPesinKosulGetir";
    private static String SOAP_ACTION_MALFIYATLARIAL = "http://tempuri.org/MalFiyatBilgiGetir";
    private static String SOAP_ACTION_MALZEMEHAREKETLERIAL = "http://tempuri.org/MalzemeHareketBilgiGetir";
    Switch swichtCariHareketAl ;

    private String[] Liste ;


    /**
     * Downloads the sales conditions and replaces the stored ones. In chain mode it then moves on
     * to the condition customers.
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

		// The method name and namespace here must match SOAP_ACTION_KOSULLARIAL.
		SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/",
				"SatisKosullariGetirYeni", unameProp, passwordProp, plasiyerkodu);

		// SOAP 1.1 with dotNet set, so ksoap2 writes the parameters in the form a .NET service
		// reads. The same setup is repeated in every step.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Timeout is 25000 ms, that is 25 seconds, for the whole call. A timeout is reported by
		// the outer catch and ends the chain.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
		// Debug mode makes the transport keep the raw request and response text after the call.
		androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(BlgiAlActivity.SOAP_ACTION_KOSULLARIAL, envelope);
            // A response that is not a SoapObject throws ClassCastException here. That happens
            // before any old rows are deleted.
            SoapObject sonuc = (SoapObject) envelope.getResponse();

            // On a null response nothing is deleted, nothing is reported and the chain stops here.
            if (sonuc != null) {
                RaporYaz(String.valueOf(sonuc.getPropertyCount())+" Adet Koşul Bilgisi Alındı. ",Zincir);
                Liste = new String[sonuc.getPropertyCount()];
                ArrayList<Satiskosul> Koslar = new ArrayList();
                // Old conditions are cleared only after a non-null response has arrived, so a
                // failed call leaves the stored data in place. After this point, rows that do not
                // convert are dropped and the old ones are not restored.
                EskiKosullariSil();

                for (int i=0;i<sonuc.getPropertyCount();i++){
                    Satiskosul musteri = new Satiskosul();
                    // Per-row guard. If a row is not a SoapObject it is reported and skipped, and
                    // the loop goes on with the next row.
                    try {
                        SoapObject mus = (SoapObject) sonuc.getProperty(i);

                        // Each field has its own try. A missing, null or unparsable field leaves
                        // only that field at its default, and the row is still added.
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
                            // The date text must be day.month.four-digit-year with dots. A new
                            // formatter is made for each parse, so no SimpleDateFormat instance is
                            // shared.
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
                            // Vadegun, UygulamaSekli, CariyeOzel and KosulId must be whole
                            // numbers. Text like "30.0" throws and leaves the field at its
                            // default.
                            musteri.SetVadegun(Integer.valueOf(mus.getProperty("Vadegun").toString()));
                        }
                        catch (Exception e){
                        }
                        try {
                            // Discount fields here are read as Double, so "12.5" is kept. The
                            // condition-customer step reads the same names as Integer.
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
                        // This message is reported once for every row that fails. Other rows are
                        // still processed.
                        RaporYaz("Kosulları Al Aktarımda Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
                     }
                }
                // All rows are inserted in one call after the loop. The count reported below is
                // the rows added, which can be lower than the count received above.
                KayitEkleSatiskosul(Koslar);
                RaporYaz(Koslar.size()+" Adet Koşul Bilgisi Merkezden Aktarıldı.",Zincir);
                // The next step takes its credentials from the MainActivity fields, not from this
                // method's parameters.
                if (Zincir){KosulCarileriAlWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,Zincir);}
            }
        }
        catch (Exception e) {
            // Any failure in the call, the cast, the delete or the insert ends up here, and the
            // chain does not go on.
            RaporYaz("Kosulları Al Aktarımda Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
        }
	}

	/**
	 * Downloads the condition customers and replaces the stored ones. In chain mode it then moves
	 * on to the cash conditions.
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
            // Stored rows are cleared only after a non-null response, the same as in the
            // conditions step.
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
                        // Isk1 to Isk6 are read as Integer here. A value with a fraction, such as
                        // "12.5", throws and leaves that discount at its default.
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
            KayitEkleSatiskosulHaricCari(Koslar);
            RaporYaz(Koslar.size()+" Adet Koşul Haric Cari Bilgisi Merkezden Aktarıldı.",Zincir);
            // Continues the chain only after the insert succeeded. A null response or an exception
            // stops it.
            if (Zincir){KosulPesinWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,Zincir);}
        }
    }
    catch (Exception e) {
        RaporYaz("Kosul Hariç Carileri Aktarmada Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
    }
	}

    /**
     * Downloads the cash-payment conditions and replaces the stored ones. In chain mode it then
     * moves on to the parameters.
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
                            // The server field names differ from the setter names: Vadekod goes to
                            // SetKodulkod, VadeGun to SetKosulGun and Iskonto to SetIsk.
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
                // Next chain step. It runs only if the delete and the insert above did not throw.
                if (Zincir){ParametreleriAlWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,Zincir);}
            }
        }
        catch (Exception e) {
            RaporYaz("Kosul Al Peşin Aktarmada Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
        }
    }


    /**
     * Downloads product-specific prices and replaces the stored ones. In chain mode it then moves
     * on to the delivery addresses.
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
                            // Date keys here are BasTarihStr and BitTarihStr, not the
                            // BaslangicTarihiStr and BitisTarihiStr keys used for conditions.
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
                            // Oncelik must be a whole number. Otherwise it stays at its default
                            // and the row is still stored.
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

                KayitEkleMalFiyat(Koslar);
                RaporYaz(Koslar.size()+" Adet Mal.Özel Fiyat Bilgisi Merkezden Aktarıldı.",Zincir);
                // Next chain step. A null price response ends the chain without a message.
                if (Zincir){SevkiyatAdresiAlWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,Zincir);}
            }
        }
        catch (Exception e) {
            RaporYaz("Mal.Fiyatları Al Aktarmada Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
        }
    }
    /**
     * Downloads material movements and replaces the stored ones. In chain mode it either goes on
     * to customer movements or finishes the download.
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
        // Unlike the other steps, a null response here is reported and not passed over silently.
        androidHttpTransport.call(BlgiAlActivity.SOAP_ACTION_MALZEMEHAREKETLERIAL, envelope);
        SoapObject sonuc = (SoapObject) envelope.getResponse();
        if (sonuc != null) {

            RaporYaz(String.valueOf(sonuc.getPropertyCount())+" Adet Malzeme Hareketleri Alındı.",Zincir);
            Liste = new String[sonuc.getPropertyCount()];
            ArrayList<MalzemeHareketleri> Koslar = new ArrayList();
            // Stored movements are cleared only after a non-null response.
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
                        // GCKodu must be a whole number. Empty text throws and leaves the field at
                        // its default.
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
            KayitEkleMalzemeHareketleri(Koslar);
            RaporYaz(Koslar.size()+" Adet  Malzeme Hareketleri Merkezden Aktarıldı.",Zincir);
            // This is the last step of the chain. The switch state at this moment decides whether
            // customer movements are fetched as well. Unlike the earlier steps, this one passes on
            // its own credentials and salesperson code rather than the MainActivity fields.
            if (Zincir){
                if (swichtCariHareketAl.isChecked()) {
                    CariHareketleriAl(username, pass, plasiyerkod, Zincir);
                }
                else {
                    // Runs only when the switch is off. Otherwise, finishing the download is left
                    // to the customer-movements step.
                    bilgiAlTamamlandiUiFromBackground();
                }
            }
        }
        else {
            // The chain stops here. Neither the next step nor the completion call runs.
            RaporYaz("  Malzeme Hareketleri  Alınamadı!",Zincir);
        }
    }
    catch (Exception e) {
        // A failure here also skips the completion call, so in chain mode the download does not
        // signal that it finished.
        RaporYaz("Malzeme Hareketleri Aktarımda Hata : "+e.toString()+" "+e.getMessage()+ e.getStackTrace().toString(), Zincir);
    }
   }
}
