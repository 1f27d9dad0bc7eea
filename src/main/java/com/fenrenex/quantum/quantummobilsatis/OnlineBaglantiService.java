package com.fenrenex.quantum.quantummobilsatis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Client for the remote SOAP service at MainActivity.URL. Each call builds a request named after a
 * server operation and sends it with the SOAP action NAMESPACE plus that same name.
 */
public class OnlineBaglantiService {

    public static Exception LastException;
    private static final String NAMESPACE = "http://tempuri.org/";

    private String[] Liste;

/**
 * Operation names are used both as the request element name and in the SOAP action, so each must
 * match the server's operation name exactly, including case.
 */
private static final String METHOD_NAME_TEKLIFGETIRGOSTER = "OnlineTeklifGetirVeGonder";
    private static final String METHOD_NAME_SIPARISGETIRGOSTER = "OnlineSiparisGetirVeGonder";
    private static final String METHOD_NAME_TALEPGETIRGOSTER   = "OnlineTalepGetirVeGonder";


    private static final String METHOD_NAME_TALEPSORGULA   = "OnlineTalepSorgula";




    private static final String METHOD_NAME_CARIHAREKETYASLANDIRMA   = "CariHareketleriGetirYaslandirma";

    private static final String METHOD_NAME_FATURALISTE     = "FaturaListesiGetir";
    private static final String METHOD_NAME_FATURADETAY     = "FaturaDetayGetir";
    private static final String METHOD_NAME_TAHSILATMAKBUZUGOSTER =  "TahsilatMakbuzuGetirVeGonder";
    private static final String METHOD_NAME_EBELGEGOSTER    = "EbelgePdfGetir";
    private static final String METHOD_NAME_EBELGEGETIRGOSTER   = "MobilEGetirVeGonder";
    private static final String METHOD_NAME_EBELGEGONDER    = "EbelgeGonder";
    private static final String METHOD_NAME_FATURAYAZ       = "FaturaYazdirMerkeze";
    private static final String METHOD_NAME_CARIHESAPKAYDET = "CariKaydet";
    private static final String METHOD_NAME_CARIHAREKET     = "CariHareketleriGetir";
    private static final String METHOD_NAME_EXTREGONDER     = "CariExtreGetirVeGonder";
    private static final String METHOD_NAME_EXTREDETAYGONDER     = "CariDetayExtreGetirVeGonder";
    private static final String METHOD_NAME_CARISENETGETIR     = "CariSenetleriGetir";
    private static final String METHOD_NAME_PDFMAILGONDER    = "MobilPdfGonder";
    private static final String METHOD_NAME_KONUMGONDER    = "KonumGonder";
    private static final String METHOD_NAME_CARIKONUMGUNCELLE = "CariHesapKonumGuncelle";
    private static final String METHOD_NAME_EMAILGUNCELLE = "EmailAdresGuncelle";
    private static final String METHOD_NAME_FATURALISTEGY     = "FaturaListesiGetirGecenYil";
    private static final String METHOD_NAME_FATURADETAYGY     = "FaturaDetayGetirGecenYil";
    private static final String METHOD_NAME_CARIHAREKETGY     = "CariHareketleriGetirGecenYil";

    private static final String METHOD_NAME_RAPOR     = "RaporSatislariGetir";
    private static final String METHOD_NAME_RAPOR_HEDEF     = "RaporHedefleriGetir";

    private static final String METHOD_NAME_DESTEKOLUSTUR   =   "DestekTalebiOlustur";
    private static final String METHOD_NAME_RAPOR_DESTEKTALEBLISTELE    =   "DestekTalepleriniListeleCari";
    private static final String METHOD_NAME_RAPOR_DESTEKTALEBAKSIYON    =   "DestekTalepleriniListeleAksiyon";


    private static final String METHOD_NAME_RAPOR_DESTEKTALEBLISTELETUM  =   "DestekTalepleriniListeleTumu";

    private static final String METHOD_NAME_RAPORPDF    =   "PdfRaporGetir";
    private static final String METHOD_NAME_RAPORPDFMOBIL = "PdfRaporGetirMobilRaporV1";

    private static final String METHOD_NAME_RAPORPDFMOBILGOR = "PdfHazirRaporuGetirMobilRapor";
    private static final String METHOD_NAME_RAPORLISTEPDF = "PdfRaporListesiniGetirV1";
    private static final String METHOD_NAME_YONETIMRAPORADRESAL = "YonetimRaporAdresiAl";

    private static final String METHOD_NAME_MERKEZSIPARISLER    =  "MerkezSiparisBilgisiGetir";
    private static final String METHOD_NAME_MERKEZLISANSKONTROL    =  "MobilSahaLisansKontrol";

    private static final String METHOD_NAME_MERKEZDEBEKLEYENSIPARISLER    =  "MerkezSiparisleriGetir";

    private static final String METHOD_NAME_MERKEZSIPARISDETAY    =  "MerkezSiparisDetayGetir";
    private static final String METHOD_NAME_MERKEZSIPARISONAYLA    = "MerkezSiparisOnayla";
    private static final String METHOD_NAME_MERKEZSIPARISIPTAL  = "MerkezSiparisIptalEt";
    private static final String METHOD_NAME_MERKEZSIPARISAKTAR = "MerkezSiparisTicariyeAktar";
    private static final String METHOD_NAME_MERKEZKALEMGUNCELLE = "MerkezSiparisKalemIskFiyatGuncelle";
    private static final String METHOD_NAME_MERKEZSIPARISSILVEDUZENLE = "SiparisleriSilVeDuzenle";
    private static final String METHOD_NAME_MAKINEURETIMLERIGETIR    =  "MakineUretimIsEmirleriniGetir";

    private static final String METHOD_NAME_URETIMMAKINELISTESI   = "MakineListesiGetir";
    private static final String METHOD_NAME_URETIMGETIRDETAYID   = "MakineUretimGetirUretimId";
    private static final String METHOD_NAME_MERKEZSTOKBILGISIGETIR = "MerkezStokBilgisiGetir";

    private static final String METHOD_NAME_MERKEZBASLIKGUNCELLE = "MerkezSiparisBaslikGuncelle";
    private static final String METHOD_NAME_MAKINEURETIMKAPAT = "UretimEmirKapat";

    private static final String METHOD_NAME_MAKINEURETIMDETAYSIL = "UretimDetaySil";

    private static final String METHOD_NAME_MAKINEURETIMSIL = "UretimSil";

    private static final String METHOD_NAME_MAKINEURETIMKAYDET = "UretimKalemKaydet";

    private static final String METHOD_NAME_GETDASHBOARDLAYOUTLISTE = "GetDashboardLayoutListesi";
    private static final String METHOD_NAME_GETDASHBOARDKLASORLISTE = "GetDashboardLayoutKlasorleri";
    /**
     * These action strings are built once when the class loads. Changing a METHOD_NAME constant
     * changes its action too.
     */
    private static String SOAP_ACTION_GETDASHBOARDKLASORLISTE      = NAMESPACE + METHOD_NAME_GETDASHBOARDKLASORLISTE;
    private static String SOAP_ACTION_GETDASHBOARDLAYOUTLISTE      = NAMESPACE + METHOD_NAME_GETDASHBOARDLAYOUTLISTE;
    private static String SOAP_ACTION_MAKINEURETIMKAPAT       = NAMESPACE + METHOD_NAME_MAKINEURETIMKAPAT;
    private static String SOAP_ACTION_MERKEZBASLIKGUNCELLE      = NAMESPACE + METHOD_NAME_MERKEZBASLIKGUNCELLE;
    private static String SOAP_ACTION_MAKINEURETIMKAYDET      = NAMESPACE + METHOD_NAME_MAKINEURETIMKAYDET;
    private static String SOAP_ACTION_MAKINEURETIMSIL       = NAMESPACE + METHOD_NAME_MAKINEURETIMSIL;
    private static String SOAP_ACTION_MAKINEURETIMDETAYSIL       = NAMESPACE + METHOD_NAME_MAKINEURETIMDETAYSIL;

    private static String SOAP_ACTION_URETIMGETIRDETAYID = NAMESPACE + METHOD_NAME_URETIMGETIRDETAYID;
     private static String SOAP_ACTION_URETIMMAKINELISTESI = NAMESPACE + METHOD_NAME_URETIMMAKINELISTESI;
    private static String SOAP_ACTION_MAKINEURETIMLERIGETIR = NAMESPACE + METHOD_NAME_MAKINEURETIMLERIGETIR;
    private static String SOAP_ACTION_MERKEZSIPARISLER  = NAMESPACE + METHOD_NAME_MERKEZSIPARISLER;
    private static String SOAP_ACTION_MERKEZDEBEKLEYENSIPARISLER = NAMESPACE + METHOD_NAME_MERKEZDEBEKLEYENSIPARISLER;
    private static String SOAP_ACTION_MERKEZLISANSKONTROL = NAMESPACE + METHOD_NAME_MERKEZLISANSKONTROL;
    private static String SOAP_ACTION_MERKEZSIPARISDETAY  = NAMESPACE + METHOD_NAME_MERKEZSIPARISDETAY;
    private static String SOAP_ACTION_MERKEZSIPARISONAYLA  = NAMESPACE + METHOD_NAME_MERKEZSIPARISONAYLA;
    private static String SOAP_ACTION_MERKEZSIPARISLERIPTAL  = NAMESPACE + METHOD_NAME_MERKEZSIPARISIPTAL;
    private static String SOAP_ACTION_MERKEZSIPARISAKTAR = NAMESPACE + METHOD_NAME_MERKEZSIPARISAKTAR;
    private static String SOAP_ACTION_MERKEZKALEMGUNCELLE = NAMESPACE + METHOD_NAME_MERKEZKALEMGUNCELLE;
    private static String SOAP_ACTION_MERKEZSIPARISSILVEDUZENLE = NAMESPACE + METHOD_NAME_MERKEZSIPARISSILVEDUZENLE;

    private static String SOAP_ACTION_MERKEZSTOKBILGISIGETIR= NAMESPACE + METHOD_NAME_MERKEZSTOKBILGISIGETIR;
    private static String SOAP_ACTION_RAPORLISTEPDF   = NAMESPACE + METHOD_NAME_RAPORLISTEPDF;
    private static String SOAP_ACTION_YONETIMRAPORADRESAL = NAMESPACE + METHOD_NAME_YONETIMRAPORADRESAL;

    private static String SOAP_ACTION_RAPORPDFMOBILGOR = NAMESPACE + METHOD_NAME_RAPORPDFMOBILGOR;
    private static String SOAP_ACTION_RAPORPDFMOBIL    = NAMESPACE + METHOD_NAME_RAPORPDFMOBIL;

    private static String SOAP_ACTION_RAPORPDF = NAMESPACE + METHOD_NAME_RAPORPDF;

    private static String SOAP_ACTION_RAPOR_DESTEKTALEBLISTELETUM = NAMESPACE + METHOD_NAME_RAPOR_DESTEKTALEBLISTELETUM;
    private static String SOAP_ACTION_RAPOR_DESTEKTALEBAKSIYON = NAMESPACE + METHOD_NAME_RAPOR_DESTEKTALEBAKSIYON;
    private static String SOAP_ACTION_RAPOR_DESTEKTALEBLISTELE     = NAMESPACE + METHOD_NAME_RAPOR_DESTEKTALEBLISTELE;
    private static String SOAP_ACTION_DESTEKOLUSTUR     = NAMESPACE + METHOD_NAME_DESTEKOLUSTUR;

    private static String SOAP_ACTION_TEKLIFGETIRGOSTER    = NAMESPACE + METHOD_NAME_TEKLIFGETIRGOSTER;
    private static String SOAP_ACTION_SIPARISGETIRGOSTER = NAMESPACE + METHOD_NAME_SIPARISGETIRGOSTER;
    private static String SOAP_ACTION_TALEPGETIRGOSTER   = NAMESPACE + METHOD_NAME_TALEPGETIRGOSTER;

    private static String SOAP_ACTION_TALEPSORGULA   = NAMESPACE + METHOD_NAME_TALEPSORGULA;

    private static String SOAP_ACTION_FATURALISTE    = NAMESPACE + METHOD_NAME_FATURALISTE;
    private static String SOAP_ACTION_FATURALISTEGY  = NAMESPACE + METHOD_NAME_FATURALISTEGY;

    private static String SOAP_ACTION_RAPOR = NAMESPACE + METHOD_NAME_RAPOR;
    private static String SOAP_ACTION_RAPOR_HEDEF = NAMESPACE + METHOD_NAME_RAPOR_HEDEF;
    private static String SOAP_ACTION_FATURADETAY    = NAMESPACE + METHOD_NAME_FATURADETAY;
    private static String SOAP_ACTION_FATURADETAYGY    = NAMESPACE + METHOD_NAME_FATURADETAYGY;
    private static String SOAP_ACTION_TAHSILATMAKBUZUGOSTER   = NAMESPACE + METHOD_NAME_TAHSILATMAKBUZUGOSTER;
    private static String SOAP_ACTION_EBELGEGOSTER   = NAMESPACE + METHOD_NAME_EBELGEGOSTER;
    private static String SOAP_ACTION_EBELGEGETIRGOSTER   = NAMESPACE + METHOD_NAME_EBELGEGETIRGOSTER;
    private static String SOAP_ACTION_EBELGEGONDER   = NAMESPACE + METHOD_NAME_EBELGEGONDER;
    private static String SOAP_ACTION_FATURAYAZ      = NAMESPACE + METHOD_NAME_FATURAYAZ;
    private static String SOAP_ACTION_PDFMAILGONDER  = NAMESPACE + METHOD_NAME_PDFMAILGONDER;
    private static String SOAP_ACTION_KONUMGONDER  = NAMESPACE + METHOD_NAME_KONUMGONDER;
    private static String SOAP_ACTION_EXTREGONDER    = NAMESPACE + METHOD_NAME_EXTREGONDER;
    private static String SOAP_ACTION_EXTREDETAYGONDER    = NAMESPACE + METHOD_NAME_EXTREDETAYGONDER;
    private static String SOAP_ACTION_CARIKONUMGUNCELLE    = NAMESPACE + METHOD_NAME_CARIKONUMGUNCELLE;
    private static String SOAP_ACTION_CARISENETGETIR    = NAMESPACE + METHOD_NAME_CARISENETGETIR;
    private static String SOAP_ACTION_CARIHESAPKAYDET      = NAMESPACE + METHOD_NAME_CARIHESAPKAYDET;
    private static String SOAP_ACTION_CARIHAREKET    = NAMESPACE + METHOD_NAME_CARIHAREKET;
    private static String SOAP_ACTION_CARIHAREKETYASLANDIRMA    = NAMESPACE + METHOD_NAME_CARIHAREKETYASLANDIRMA;
    private static String SOAP_ACTION_CARIHAREKETGY    = NAMESPACE + METHOD_NAME_CARIHAREKETGY;
    private static String SOAP_ACTION_EMAILGUNCELLE = NAMESPACE + METHOD_NAME_EMAILGUNCELLE;

    /**
     * Returns warehouses as "Kodu - Adi" strings. A null response gives an empty list. Any
     * failure, such as a timeout, an HTTP error or an unexpected response shape, gives null, so
     * callers must tell "none found" apart from "call failed".
     */
    public List<String> AmbarlariGetir(String username, String password, String plasiyer)
    {
        String METHOD_NAME_AMBARLARIGETIR    = "AmbarlariGetir";
        String SOAP_ACTION_AMBARLARIGETIR      = NAMESPACE + METHOD_NAME_AMBARLARIGETIR;

        SoapObject request =
                new SoapObject(NAMESPACE, METHOD_NAME_AMBARLARIGETIR);

        // Parameter names must match the server's parameter names exactly. A misspelled name
        // reaches the server as a missing value, not as an error.
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(username);
        pi.setType(String.class);
        request.addProperty(pi);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(password);
        pi1.setType(String.class);
        request.addProperty(pi1);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(plasiyer);
        pi2.setType(String.class);
        request.addProperty(pi2);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // Makes ksoap2 write the parameters in the namespace-qualified form an ASP.NET web service
        // reads.
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);
        // Timeout is in milliseconds. This call allows 15 seconds, while the account movement call
        // allows 25.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,15000);
        androidHttpTransport.debug = true;

        try {

            List<String> Liste;

                androidHttpTransport.call(SOAP_ACTION_AMBARLARIGETIR, envelope);


            // The cast assumes the result is a list of complex rows. A primitive result throws
            // here and ends in the catch that returns null.
            SoapObject response = (SoapObject) envelope.getResponse();

            Liste = new ArrayList<String>();

            if (response != null) {
                int prs = response.getPropertyCount();

                for (int i = 0; i < prs; i++) {

                    SoapObject Prt = (SoapObject) response.getProperty(i);

                    // ksoap2 renders an empty or nil element as the text "anyType{}". Stripping it
                    // turns such fields into "", so a row with Kodu "01" and no Adi becomes "01 -
                    // ".
                    String Kodu = Prt.getProperty("Kodu").toString().replace("anyType{}", "");
                    String Adi = Prt.getProperty("Adi").toString().replace("anyType{}", "");

                    Liste.add(Kodu + " - " + Adi);

                }
            }
            return Liste;

        } catch (Exception ex) {

            // The exception is only printed. LastException is not set here.
            ex.printStackTrace();
            return null;
        }


    }

    /**
     * Fetches account movements for one account. Unlike the warehouse call, a null response
     * returns null, not an empty list. Any failure outside a single row also returns null.
     */
    public List<CariHesapHareketi> CariHareketAlWebService(String userName, String password,String plasiyerKodu, String cariKod ) {

        SoapObject request =
                new SoapObject(NAMESPACE, METHOD_NAME_CARIHAREKET);

        PropertyInfo productpi = new PropertyInfo();
        productpi.setName("UserName");
        productpi.setValue(userName);
        productpi.setType(String.class);
        request.addProperty(productpi);

        PropertyInfo productpi1 = new PropertyInfo();
        productpi1.setName("Parola");
        productpi1.setValue(password);
        productpi1.setType(String.class);
        request.addProperty(productpi1);

        PropertyInfo productpi2 = new PropertyInfo();
        productpi2.setName("PlasiyerKodu");
        productpi2.setValue(plasiyerKodu);
        productpi2.setType(String.class);
        request.addProperty(productpi2);

        PropertyInfo productpi3 = new PropertyInfo();
        productpi3.setName("CariKodu");
        productpi3.setValue(cariKod);
        productpi3.setType(String.class);
        request.addProperty(productpi3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);

        // 25 seconds, longer than the warehouse call, since this response carries one row per
        // movement.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,25000);
        androidHttpTransport.debug = true;

        // sayac is a counter that starts at 25 and grows by listeboyutu for each row added.
        int sayac = 25;

        int listeboyutu = 65;


        try {


            List<CariHesapHareketi> oh;


            androidHttpTransport.call(SOAP_ACTION_CARIHAREKET, envelope);


            SoapObject response = (SoapObject) envelope.getResponse();
int prs;
            if (response != null) {
                 prs = response.getPropertyCount();

                Liste = new String[prs];
            } else {

                return null;

            }



            oh = new ArrayList<CariHesapHareketi>();

            // Integer division. With 10 rows each step is 6, so sayac ends at 25 + 60 = 85. With 3
            // rows each step is 21, ending at 88. With more than 65 rows each step is 0.
            listeboyutu =   65 / prs;

            for (int i = 0; i < prs; i++) {

                CariHesapHareketi ch = new CariHesapHareketi();

                // Each field is read in its own try. A missing or unparsable field falls back to
                // "" or 0.0, so one bad field does not drop the whole row. The row is skipped only
                // if a setter itself throws, or if the row is not a complex object.
                try {
                    SoapObject Prt = (SoapObject) response.getProperty(i);


                    try {
                        // Response property names are case-sensitive and must match the server's
                        // spelling, for example "Carikod", "Fisno", "TarihStr" and "VadeStr".
                        ch.set_Aciklama( Prt.getProperty("Aciklama").toString());

                    } catch (Exception ex) {
                        try {
                            ch.set_Aciklama("");
                        } catch (Exception ex2) {
                            continue;
                        }
                    }
                    try{
                        // parseDouble reads only '.' as the decimal separator. A value written as
                        // "1.234,56" fails and is stored as 0.0, as is a missing or empty
                        // "anyType{}" value.
                        ch.set_Alacak(Double.parseDouble(Prt.getProperty("Alacak").toString()));

                    }catch (Exception ex){
                        try{
                            ch.set_Alacak(0.0);

                        }
                        catch (Exception ex2){
                            continue;
                        }
                    }

                    try{
                        ch.set_Borc(Double.parseDouble(Prt.getProperty("Borc").toString()));

                    }catch (Exception ex){
                        try{
                            ch.set_Borc(0.0);
                        }
                        catch (Exception ex2){
                            continue;
                        }
                    }

                    try{
                        ch.set_Bakiye(Double.parseDouble(Prt.getProperty("Bakiye").toString()));

                    }catch (Exception ex){
                        try{
                            ch.set_Bakiye(0.0);
                        }
                        catch (Exception ex2){
                            continue;
                        }
                    }

                    try{
                        ch.set_carikod(Prt.getProperty("Carikod").toString());
                    }catch (Exception ex){
                        try{
                            ch.set_carikod("");
                        }
                        catch (Exception e){
                            continue;
                        }
                    }

                    try{
                        ch.set_fisno(Prt.getProperty("Fisno").toString());
                    }catch (Exception ex){
                        try{
                            ch.set_fisno("");
                        }
                        catch (Exception ex2){
                            continue;
                        }
                    }

                    // The date strings are stored first because the parsing below reads them back
                    // through the getters. Moving the parsing above these steps would parse stale
                    // values.
                    try{
                        ch.set_tarihstr(Prt.getProperty("TarihStr").toString());
                    }catch (Exception ex){
                        try {
                            ch.set_tarihstr("");
                        }
                        catch (Exception ex2){
                            continue;
                        }
                    }

                    try {
                        ch.set_vadestr(Prt.getProperty("VadeStr").toString());
                    }
                    catch (Exception ex){
                        try{
                            ch.set_vadestr("");
                        }
                        catch(Exception ex2){
                            continue;
                        }

                    }


                    // A new formatter per parse, since SimpleDateFormat is not thread-safe and
                    // must not be shared. The expected form is day.month.four-digit year. A failed
                    // parse, including the "" fallback, leaves the date unset while the text is
                    // kept. The formatter is lenient by default, so an out-of-range day rolls into
                    // the next month rather than failing.
                    try{
                        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");

                        Date date = f.parse(ch.get_vadestr());

                        ch.set_Vade(date);
                    }catch (Exception ex){

                    }

                    try{
                        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");

                        Date date = f.parse(ch.get_tarihstr());

                        ch.set_Tarih(date);

                    }catch (Exception ex){

                    }
                    // Rows are added in the order the server sent them. No sorting or duplicate
                    // check happens here.
                    try{
                        oh.add(ch);

                        sayac = sayac + listeboyutu;

                        Math.round(sayac);
                    }catch (Exception ex){

                    }
                }catch (Exception ex){
                    // A row that cannot be read as a complex object is skipped, and the remaining
                    // rows still load.
                    continue;
                }

            }

            return oh;

        } catch (Exception ex) {


            // Any failure outside a single row, such as the network, a timeout or the response
            // cast, discards all rows read so far and returns null.
            return null;
        }


    }

}
