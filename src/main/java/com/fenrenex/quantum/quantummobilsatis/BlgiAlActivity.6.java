package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q_2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fetches parameters and routes from the central SOAP service and writes them to the local SQLite
 * database. When ciklat is true, each step starts the next step of the full transfer after it
 * succeeds.
 */
public class BlgiAlActivity extends AppCompatActivity {

    /**
     * A SOAP action is the request namespace followed by the method name, so these must stay in
     * step with the names passed to q_2.r.
     */
    private static String SOAP_ACTION_PARAMETRELER="http://tempuri.org/ParametreleriGetir";
    private static String SOAP_ACTION_RUTAL="http://tempuri.org/RutlariGetir";
    private Veritabani satisotomasyondb;
    private String[] Liste;

    //Soap Metod
    private void ParametreleriAlWebService(String kullanici, String parola, String plasiyerkodu, boolean ciklat) {


        q_2.u();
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

        SoapObject request = q_2.r("http://tempuri.org/", "ParametreleriGetir", kullanicibilgi, parolabilgi, plasiyerkoducu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // Makes ksoap2 encode the request the way .NET ASMX services expect it, with parameters
        // qualified by the namespace.
        envelope.dotNet = true;
        

        // The timeout is in milliseconds, so a call waits 25 seconds before failing into the catch
        // below.
        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL,25000);
        httpTransport.debug=true;

        try{
            httpTransport.call(SOAP_ACTION_PARAMETRELER, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response is not reported at all, and the chain to the next step does not
            // start.
            if (response != null)
            {
                int alinan = response.getPropertyCount();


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

                        // Each field is read in its own try so a missing, null or unparsable value
                        // loses only that field. Where the catch is empty, the setter is not
                        // called and the Parametre keeps its own default. Where the catch sets 0,
                        // that field is forced to 0.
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
                            // Integer.valueOf throws NumberFormatException on text such as "1.0"
                            // or "", which leaves this field at its default.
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
                            // Parsed as a double, unlike the integer permission flags around it.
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
                            // A missing or bad limit becomes 0.00, not the Parametre default.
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


                if(!aktarilacakliste.isEmpty())
                {
                    // Only the first returned row is written. Any further rows are parsed and then
                    // ignored.
                    ParametreleriGuncelle(aktarilacakliste.get(0));
                    RaporYaz(" Parametreler Merkezden Aktarıldı.",ciklat);
                }
                else
                {
                    RaporYaz(" Parametre listesi boş veya merkezden alınamadı.",ciklat);
                }


                // Runs whether or not anything was written, so the in-memory settings are reloaded
                // from the database after every successful call.
                satisotomasyondb.GenelAyarlariOku();

                // Tam aktarımda sıradaki adım bankalardır
                if (ciklat)
                {
                    // The chain always uses the credentials stored in MainActivity, not this
                    // method's arguments.
                    BankalariAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,ciklat);
                }


            }

            }
        catch(Exception e){
            RaporYaz("Parametre Al Aktarmada Hata : "+e.toString()+" "+e.getMessage()+e.getStackTrace().toString(),ciklat);

      }





    }

    /**
     * Writes one Parametre into the MERKEZ row of its salesperson and sets the last-fetch time in
     * memory.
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
        degerler.put("EXTREGOREBILIR", P.getFaturaGoruntulemeYetkisi());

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
        // One Date instance feeds the database column and both in-memory copies, so all three show
        // the same instant.
        Date SonBilgiAlma = new Date();

        // Stored in the Date.toString() text form, not in the yyyy-MM-dd HH:mm:ss pattern, so any
        // code reading SONBILGIALMA must parse that form.
        degerler.put("SONBILGIALMA", SonBilgiAlma.toString());

         degerler.put("FIRMAADRESI", P.getFirmaAdres());
         degerler.put("ONTANIMLIBIRIMSIRA", P.getOnTanimliBirimsira());
         degerler.put("OTOMASYONKOSULUKULLAN", P.getOtomasyonkosulukullan());

        // Each value is put inside its own try so that a getter that throws skips only that
        // column. The columns before this one are written without that protection.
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

        // One try covers all three branch names, so an exception on any of them skips the
        // remaining ones.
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

        // Repeated outside the try so MainActivity.SonBilgiAlmaZamani is set even when the
        // AktifParametreler call above throws, for example when AktifParametreler is null.
        MainActivity.SonBilgiAlmaZamani=SonBilgiAlma;

        // Only an existing MERKEZ row whose PLASIYERKODU equals the Stkodu received from the
        // server is changed. update never inserts, so if no row matches, nothing is written while
        // the in-memory last-fetch time above has already moved.
        veri.update("MERKEZ", degerler, "PLASIYERKODU=?" , new String[]{String.valueOf(P.getStKodu())});
    }

    /**
     * Replaces all local routes with those from the server and, when ciklat is true, continues
     * with conditions. It takes the same three credentials as the parameter call.
     */
    private void RutlariAlWebService(String kullanici, String parola, String plasiyerkodu, boolean ciklat) {


        q_2.u();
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

        SoapObject request = q_2.r("http://tempuri.org/", "RutlariGetir", kullanicibilgi, parolabilgi, plasiyerkoducu);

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


                // This count is the raw number of rows received. The count reported after saving
                // can be smaller when rows were skipped.
                RaporYaz(String.valueOf(response.getPropertyCount())+" Adet Rut Bilgisi Alındı.",ciklat);
                Liste = new String[response.getPropertyCount()];
                ArrayList<Rut> aktarilacakliste = new ArrayList<>();
                SoapObject sobj;
                // Old routes are deleted as soon as a non-null response arrives and before any row
                // is parsed, so if every row fails, the local route table is left empty rather
                // than keeping the previous routes.
                EskiRutlariSil();

                for(int x=0; x<response.getPropertyCount(); x++)
                {
                    Rut R = new Rut();

                    try
                    {
                        // A row that is not a SoapObject throws here and is reported and skipped
                        // by the outer catch.
                        sobj = (SoapObject) response.getProperty(x);

                        // As with parameters, a missing or unparsable field keeps the Rut default,
                        // and the row is still added.
                        try
                        {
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

                        // Added even when some fields failed, so a route with a missing Carikod or
                        // day value still reaches KayitEkleRut.
                        aktarilacakliste.add(R);

                    }
                    catch (Exception hata)
                    {
                        RaporYaz("Rutları Al Aktarımda Hata : "+hata.toString()+" "+hata.getMessage()+hata.getStackTrace().toString(),ciklat);
                    }


                }

                // Called even for an empty list, after the old routes were already deleted.
                KayitEkleRut(aktarilacakliste);
                // The difference from the count reported on receipt is the number of rows skipped
                // by the catch below.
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



}
