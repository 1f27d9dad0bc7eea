/*
 * Each server operation gets one blocking Java method. The method wraps named PropertyInfo
 * parameters in a SoapObject, places it in a SOAP 1.1 serialization envelope with dotNet set,
 * posts it through HttpTransportSE and reads envelope.getResponse(). List readers walk the reply's
 * child rows and copy each named field into a model object, using "", 0, 0.0, 1 or false when a
 * field is missing or will not parse. Document readers Base64-decode a single text reply into
 * bytes, and write calls judge the outcome from Basarili, and sometimes Mesaj, in the first child
 * row. Calls that carry Double values register the inner MarshalDouble on their own envelope
 * before posting. KonumGonder, MerkezLisansKontrol and YonetimRaporAdresAl post to
 * MainActivity.QuantumMerkezURL with the library's default timeout instead of MainActivity.URL.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.util.Base64;
import androidx.fragment.app.SoapRequestHelper;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Client for the remote SOAP service at MainActivity.URL. Each call builds a request named after a
 * server operation and sends it with the SOAP action NAMESPACE plus that same name.
 * Every method makes a blocking HTTP call, so it has to run off the Android main thread. Failures
 * are generally returned as a neutral value (false, null or a text) rather than thrown; only the two
 * dashboard methods also record the exception in LastException.
 */
public class OnlineBaglantiService {

    /**
     * Static, so one slot is shared by every instance and thread. GetDashboardLayoutKlasorleri and
     * GetDashboardLayoutListesi set it to null on entry, so read it right after one of them
     * returns null. A later call to either method clears it again. No other method touches it, so
     * failures elsewhere never show up here.
     */
    public static Exception LastException;
    /**
     * Namespace for every request SoapObject. Each SOAP action below is this string with the
     * operation name appended and no separator in between. For example, the action CariHesapKaydet
     * posts is NAMESPACE + "CariKaydet".
     */
    private static final String NAMESPACE = "http://tempuri.org/";

    /**
     * Instance field that most calls replace with a new String array sized to the reply's
     * top-level property count. Because it belongs to the instance, its length reflects whichever
     * call finished last on that object. Several methods declare a local list with the same name
     * Liste, which hides this field from that point on.
     */
    private String[] Liste;

/**
 * Operation names exactly as the server publishes them. Many methods also write the same name as a
 * string literal when they create their SoapObject, and pair it with the matching SOAP_ACTION
 * constant when they call. A rename therefore has to change the literal in the method and the
 * constant here together, or the element name and the action header will disagree.
 */
private static final String METHOD_NAME_TEKLIFGETIRGOSTER = "OnlineTeklifGetirVeGonder";
    private static final String METHOD_NAME_SIPARISGETIRGOSTER = "OnlineSiparisGetirVeGonder";
    private static final String METHOD_NAME_TALEPGETIRGOSTER   = "OnlineTalepGetirVeGonder";


    /**
     * OnlineTalepSorgula takes a single integer Id besides the usual user, password and
     * salesperson code. OnlineTalepSorgula returns the reply's Mesaj text.
     */
    private static final String METHOD_NAME_TALEPSORGULA   = "OnlineTalepSorgula";




    /**
     * Used by CariHareketAlYaslandirmaWebService. That method reads KalanTutar in addition to the
     * usual movement fields and has its own fallbacks for due dates.
     */
    private static final String METHOD_NAME_CARIHAREKETYASLANDIRMA   = "CariHareketleriGetirYaslandirma";

    /**
     * FaturaListesiGetir returns invoice header rows and FaturaDetayGetir returns the lines of one
     * invoice. Both are read field by field with per-field defaults.
     */
    private static final String METHOD_NAME_FATURALISTE     = "FaturaListesiGetir";
    private static final String METHOD_NAME_FATURADETAY     = "FaturaDetayGetir";
    private static final String METHOD_NAME_TAHSILATMAKBUZUGOSTER =  "TahsilatMakbuzuGetirVeGonder";
    private static final String METHOD_NAME_EBELGEGOSTER    = "EbelgePdfGetir";
    /**
     * MobilEGetirVeGonder can also mail the document; EbelgePdfGetir on the line above only
     * returns the PDF for a given invoice number.
     */
    private static final String METHOD_NAME_EBELGEGETIRGOSTER   = "MobilEGetirVeGonder";
    private static final String METHOD_NAME_EBELGEGONDER    = "EbelgeGonder";
    /**
     * FaturaYazdirMerkeze is called by MerkezdeYazdir, whose Java name differs from the operation
     * name.
     */
    private static final String METHOD_NAME_FATURAYAZ       = "FaturaYazdirMerkeze";
    private static final String METHOD_NAME_CARIHESAPKAYDET = "CariKaydet";
    private static final String METHOD_NAME_CARIHAREKET     = "CariHareketleriGetir";
    /**
     * CariExtreGetirVeGonder and CariDetayExtreGetirVeGonder take the same eight parameters. Both
     * return the statement as Base64 text.
     */
    private static final String METHOD_NAME_EXTREGONDER     = "CariExtreGetirVeGonder";
    private static final String METHOD_NAME_EXTREDETAYGONDER     = "CariDetayExtreGetirVeGonder";
    private static final String METHOD_NAME_CARISENETGETIR     = "CariSenetleriGetir";
    private static final String METHOD_NAME_PDFMAILGONDER    = "MobilPdfGonder";
    /**
     * KonumGonder is sent without UserName or Parola. The sender is identified by Vkno, SunucuIpNo
     * and PlasiyerKodu.
     */
    private static final String METHOD_NAME_KONUMGONDER    = "KonumGonder";
    private static final String METHOD_NAME_CARIKONUMGUNCELLE = "CariHesapKonumGuncelle";
    private static final String METHOD_NAME_EMAILGUNCELLE = "EmailAdresGuncelle";
    /**
     * The three GecenYil names on this and the next two lines are separate operations.
     * FaturaListesiAlWebServiceGecenYil and FaturaDetayAlWebServiceGecenYil differ from their
     * plain counterparts only in which operation and action they use.
     * CariHareketAlWebServiceGecenYil reads the same fields as CariHareketAlWebService but builds
     * its request through SoapRequestHelper.
     */
    private static final String METHOD_NAME_FATURALISTEGY     = "FaturaListesiGetirGecenYil";
    private static final String METHOD_NAME_FATURADETAYGY     = "FaturaDetayGetirGecenYil";
    private static final String METHOD_NAME_CARIHAREKETGY     = "CariHareketleriGetirGecenYil";

    /**
     * RaporSatislariGetir is used by RaporVerisiAl, and RaporHedefleriGetir by the method of the
     * same name. Both fill RaporVeri rows with the columns Satir1 to Satir6 and an Id.
     */
    private static final String METHOD_NAME_RAPOR     = "RaporSatislariGetir";
    private static final String METHOD_NAME_RAPOR_HEDEF     = "RaporHedefleriGetir";

    /**
     * The three support-request list operations and the create operation. DestekTalepGetirCari
     * calls DestekTalepAksiyonGetirCari once per listed request to collect its actions.
     */
    private static final String METHOD_NAME_DESTEKOLUSTUR   =   "DestekTalebiOlustur";
    private static final String METHOD_NAME_RAPOR_DESTEKTALEBLISTELE    =   "DestekTalepleriniListeleCari";
    private static final String METHOD_NAME_RAPOR_DESTEKTALEBAKSIYON    =   "DestekTalepleriniListeleAksiyon";


    private static final String METHOD_NAME_RAPOR_DESTEKTALEBLISTELETUM  =   "DestekTalepleriniListeleTumu";

    /**
     * Report PDF operations. PdfRaporGetir takes a RaporTuru and a date range. The V1 mobile
     * variant takes a RaporId, a date range and a CariKodu, and PdfHazirRaporuGetirMobilRapor
     * takes only a RaporId.
     */
    private static final String METHOD_NAME_RAPORPDF    =   "PdfRaporGetir";
    private static final String METHOD_NAME_RAPORPDFMOBIL = "PdfRaporGetirMobilRaporV1";

    private static final String METHOD_NAME_RAPORPDFMOBILGOR = "PdfHazirRaporuGetirMobilRapor";
    private static final String METHOD_NAME_RAPORLISTEPDF = "PdfRaporListesiniGetirV1";
    /**
     * YonetimRaporAdresiAl goes to MainActivity.QuantumMerkezURL, like KonumGonder and
     * MobilSahaLisansKontrol. All other operations go to MainActivity.URL.
     */
    private static final String METHOD_NAME_YONETIMRAPORADRESAL = "YonetimRaporAdresiAl";

    /**
     * MerkezSiparisBilgisiGetir returns order headers with approval texts. MerkezSiparisleriGetir,
     * a few lines below, returns pending order lines with unit, quantity and discounts.
     */
    private static final String METHOD_NAME_MERKEZSIPARISLER    =  "MerkezSiparisBilgisiGetir";
    /**
     * MobilSahaLisansKontrol backs MerkezLisansKontrol. That method treats every failure except an
     * explicit non-1 Basarili as a pass.
     */
    private static final String METHOD_NAME_MERKEZLISANSKONTROL    =  "MobilSahaLisansKontrol";

    private static final String METHOD_NAME_MERKEZDEBEKLEYENSIPARISLER    =  "MerkezSiparisleriGetir";

    private static final String METHOD_NAME_MERKEZSIPARISDETAY    =  "MerkezSiparisDetayGetir";
    private static final String METHOD_NAME_MERKEZSIPARISONAYLA    = "MerkezSiparisOnayla";
    /**
     * Paired with SOAP_ACTION_MERKEZSIPARISLERIPTAL below. The action field's name contains an
     * extra LER, so search by this constant's value when tracing the call.
     */
    private static final String METHOD_NAME_MERKEZSIPARISIPTAL  = "MerkezSiparisIptalEt";
    private static final String METHOD_NAME_MERKEZSIPARISAKTAR = "MerkezSiparisTicariyeAktar";
    private static final String METHOD_NAME_MERKEZKALEMGUNCELLE = "MerkezSiparisKalemIskFiyatGuncelle";
    /**
     * SiparisleriSilVeDuzenle is called by MerkezBekleyenSiparisSilDuzenle with a line reference
     * and a new quantity.
     */
    private static final String METHOD_NAME_MERKEZSIPARISSILVEDUZENLE = "SiparisleriSilVeDuzenle";
    /**
     * MakineUretimIsEmirleriniGetir is shared by UretimEmirleriAl, which sends a MakineId, and
     * UretimleriAl, which sends a Tarih. Both use SOAP_ACTION_MAKINEURETIMLERIGETIR.
     */
    private static final String METHOD_NAME_MAKINEURETIMLERIGETIR    =  "MakineUretimIsEmirleriniGetir";

    private static final String METHOD_NAME_URETIMMAKINELISTESI   = "MakineListesiGetir";
    private static final String METHOD_NAME_URETIMGETIRDETAYID   = "MakineUretimGetirUretimId";
    private static final String METHOD_NAME_MERKEZSTOKBILGISIGETIR = "MerkezStokBilgisiGetir";

    private static final String METHOD_NAME_MERKEZBASLIKGUNCELLE = "MerkezSiparisBaslikGuncelle";
    /**
     * UretimEmirKapat is called by the Java method of the same name. Its action field is
     * SOAP_ACTION_MAKINEURETIMKAPAT, not a field named after the operation.
     */
    private static final String METHOD_NAME_MAKINEURETIMKAPAT = "UretimEmirKapat";

    private static final String METHOD_NAME_MAKINEURETIMDETAYSIL = "UretimDetaySil";

    private static final String METHOD_NAME_MAKINEURETIMSIL = "UretimSil";

    /**
     * UretimKalemKaydet is called by UretimKaydet through SOAP_ACTION_MAKINEURETIMKAYDET.
     */
    private static final String METHOD_NAME_MAKINEURETIMKAYDET = "UretimKalemKaydet";

    /**
     * Dashboard operations. Their two Java methods use these through the action fields but write
     * the operation names again as literals when creating the SoapObject.
     */
    private static final String METHOD_NAME_GETDASHBOARDLAYOUTLISTE = "GetDashboardLayoutListesi";
    private static final String METHOD_NAME_GETDASHBOARDKLASORLISTE = "GetDashboardLayoutKlasorleri";
    /**
     * Action strings are static but not final, and nothing in this class assigns them again. They
     * are filled in declaration order when the class loads. Because the METHOD_NAME values they
     * read are compile-time constants, that order cannot leave one empty.
     */
    private static String SOAP_ACTION_GETDASHBOARDKLASORLISTE      = NAMESPACE + METHOD_NAME_GETDASHBOARDKLASORLISTE;
    private static String SOAP_ACTION_GETDASHBOARDLAYOUTLISTE      = NAMESPACE + METHOD_NAME_GETDASHBOARDLAYOUTLISTE;
    /**
     * The MAKINEURETIMKAPAT action carries "UretimEmirKapat", and the MAKINEURETIMKAYDET and
     * MAKINEURETIMSIL actions two lines below carry "UretimKalemKaydet" and "UretimSil". The field
     * names do not spell the operation.
     */
    private static String SOAP_ACTION_MAKINEURETIMKAPAT       = NAMESPACE + METHOD_NAME_MAKINEURETIMKAPAT;
    private static String SOAP_ACTION_MERKEZBASLIKGUNCELLE      = NAMESPACE + METHOD_NAME_MERKEZBASLIKGUNCELLE;
    private static String SOAP_ACTION_MAKINEURETIMKAYDET      = NAMESPACE + METHOD_NAME_MAKINEURETIMKAYDET;
    private static String SOAP_ACTION_MAKINEURETIMSIL       = NAMESPACE + METHOD_NAME_MAKINEURETIMSIL;
    private static String SOAP_ACTION_MAKINEURETIMDETAYSIL       = NAMESPACE + METHOD_NAME_MAKINEURETIMDETAYSIL;

    /**
     * UretimleriAlEmirDetayId uses this action, and UretimMakineAl uses the machine-list action on
     * the next line.
     */
    private static String SOAP_ACTION_URETIMGETIRDETAYID = NAMESPACE + METHOD_NAME_URETIMGETIRDETAYID;
     private static String SOAP_ACTION_URETIMMAKINELISTESI = NAMESPACE + METHOD_NAME_URETIMMAKINELISTESI;
    private static String SOAP_ACTION_MAKINEURETIMLERIGETIR = NAMESPACE + METHOD_NAME_MAKINEURETIMLERIGETIR;
    private static String SOAP_ACTION_MERKEZSIPARISLER  = NAMESPACE + METHOD_NAME_MERKEZSIPARISLER;
    private static String SOAP_ACTION_MERKEZDEBEKLEYENSIPARISLER = NAMESPACE + METHOD_NAME_MERKEZDEBEKLEYENSIPARISLER;
    private static String SOAP_ACTION_MERKEZLISANSKONTROL = NAMESPACE + METHOD_NAME_MERKEZLISANSKONTROL;
    private static String SOAP_ACTION_MERKEZSIPARISDETAY  = NAMESPACE + METHOD_NAME_MERKEZSIPARISDETAY;
    private static String SOAP_ACTION_MERKEZSIPARISONAYLA  = NAMESPACE + METHOD_NAME_MERKEZSIPARISONAYLA;
    /**
     * Holds NAMESPACE + "MerkezSiparisIptalEt" despite the field's name. It is used only by
     * MerkezSiparisIptalEt.
     */
    private static String SOAP_ACTION_MERKEZSIPARISLERIPTAL  = NAMESPACE + METHOD_NAME_MERKEZSIPARISIPTAL;
    private static String SOAP_ACTION_MERKEZSIPARISAKTAR = NAMESPACE + METHOD_NAME_MERKEZSIPARISAKTAR;
    private static String SOAP_ACTION_MERKEZKALEMGUNCELLE = NAMESPACE + METHOD_NAME_MERKEZKALEMGUNCELLE;
    private static String SOAP_ACTION_MERKEZSIPARISSILVEDUZENLE = NAMESPACE + METHOD_NAME_MERKEZSIPARISSILVEDUZENLE;

    private static String SOAP_ACTION_MERKEZSTOKBILGISIGETIR= NAMESPACE + METHOD_NAME_MERKEZSTOKBILGISIGETIR;
    /**
     * PdfRaporListesiAl uses this action, and YonetimRaporAdresAl uses the next one.
     */
    private static String SOAP_ACTION_RAPORLISTEPDF   = NAMESPACE + METHOD_NAME_RAPORLISTEPDF;
    private static String SOAP_ACTION_YONETIMRAPORADRESAL = NAMESPACE + METHOD_NAME_YONETIMRAPORADRESAL;

    private static String SOAP_ACTION_RAPORPDFMOBILGOR = NAMESPACE + METHOD_NAME_RAPORPDFMOBILGOR;
    private static String SOAP_ACTION_RAPORPDFMOBIL    = NAMESPACE + METHOD_NAME_RAPORPDFMOBIL;

    private static String SOAP_ACTION_RAPORPDF = NAMESPACE + METHOD_NAME_RAPORPDF;

    private static String SOAP_ACTION_RAPOR_DESTEKTALEBLISTELETUM = NAMESPACE + METHOD_NAME_RAPOR_DESTEKTALEBLISTELETUM;
    private static String SOAP_ACTION_RAPOR_DESTEKTALEBAKSIYON = NAMESPACE + METHOD_NAME_RAPOR_DESTEKTALEBAKSIYON;
    private static String SOAP_ACTION_RAPOR_DESTEKTALEBLISTELE     = NAMESPACE + METHOD_NAME_RAPOR_DESTEKTALEBLISTELE;
    private static String SOAP_ACTION_DESTEKOLUSTUR     = NAMESPACE + METHOD_NAME_DESTEKOLUSTUR;

    /**
     * The teklif, siparis and talep show actions each return a Base64 PDF as a single text value.
     * The matching Java methods decode it to bytes.
     */
    private static String SOAP_ACTION_TEKLIFGETIRGOSTER    = NAMESPACE + METHOD_NAME_TEKLIFGETIRGOSTER;
    private static String SOAP_ACTION_SIPARISGETIRGOSTER = NAMESPACE + METHOD_NAME_SIPARISGETIRGOSTER;
    private static String SOAP_ACTION_TALEPGETIRGOSTER   = NAMESPACE + METHOD_NAME_TALEPGETIRGOSTER;

    private static String SOAP_ACTION_TALEPSORGULA   = NAMESPACE + METHOD_NAME_TALEPSORGULA;

    /**
     * FaturaListesiAlWebService and its GecenYil twin differ only in which of these two actions
     * and operation names they use.
     */
    private static String SOAP_ACTION_FATURALISTE    = NAMESPACE + METHOD_NAME_FATURALISTE;
    private static String SOAP_ACTION_FATURALISTEGY  = NAMESPACE + METHOD_NAME_FATURALISTEGY;

    private static String SOAP_ACTION_RAPOR = NAMESPACE + METHOD_NAME_RAPOR;
    private static String SOAP_ACTION_RAPOR_HEDEF = NAMESPACE + METHOD_NAME_RAPOR_HEDEF;
    private static String SOAP_ACTION_FATURADETAY    = NAMESPACE + METHOD_NAME_FATURADETAY;
    private static String SOAP_ACTION_FATURADETAYGY    = NAMESPACE + METHOD_NAME_FATURADETAYGY;
    /**
     * Tahsilat, e-document and print actions. Each is used by exactly one Java method, with the
     * operation name repeated there as a literal.
     */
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
    /**
     * The plain, aged and GecenYil movement actions on this and the next two lines feed three
     * separate reader methods that fill CariHesapHareketi.
     */
    private static String SOAP_ACTION_CARIHAREKET    = NAMESPACE + METHOD_NAME_CARIHAREKET;
    private static String SOAP_ACTION_CARIHAREKETYASLANDIRMA    = NAMESPACE + METHOD_NAME_CARIHAREKETYASLANDIRMA;
    private static String SOAP_ACTION_CARIHAREKETGY    = NAMESPACE + METHOD_NAME_CARIHAREKETGY;
    /**
     * EmailAdresGuncelle posts to this action with the new address, the old address and the
     * customer code.
     */
    private static String SOAP_ACTION_EMAILGUNCELLE = NAMESPACE + METHOD_NAME_EMAILGUNCELLE;

    /**
     * Fetches the warehouses for a user and salesperson code and returns one display string per
     * row in the form "Kodu - Adi". A null reply gives an empty list. A transport error, a missing
     * Kodu or Adi, or a row that is not a SoapObject gives null, because a single catch surrounds
     * the whole loop.
     */
    public List<String> AmbarlariGetir(String username, String password, String plasiyer)
    {
        // Operation name and action are local here rather than class constants. The action is
        // still NAMESPACE followed by the operation name, exactly like the class-level ones.
        String METHOD_NAME_AMBARLARIGETIR    = "AmbarlariGetir";
        String SOAP_ACTION_AMBARLARIGETIR      = NAMESPACE + METHOD_NAME_AMBARLARIGETIR;

        SoapObject request =
                new SoapObject(NAMESPACE, METHOD_NAME_AMBARLARIGETIR);

        // The UserName, Parola and PlasiyerKodu trio opens almost every request in this class and
        // is always typed as String.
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


        // SOAP 1.1 envelope. Setting dotNet to true makes ksoap2 write parameters the way ASP.NET
        // services expect, and every envelope in this class does so.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);
        // The second argument is the timeout in milliseconds. This call waits 15 seconds, shorter
        // than the 25 seconds most other calls here allow.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,15000);
        // With debug on, ksoap2 keeps the raw request and response text on the transport object,
        // which helps when inspecting a failing call in a debugger.
        androidHttpTransport.debug = true;

        try {

            List<String> Liste;

                // Blocks until the server answers or the timeout passes. Network errors, timeouts
                // and SOAP faults surface as exceptions and end in the catch below with null.
                androidHttpTransport.call(SOAP_ACTION_AMBARLARIGETIR, envelope);


            // The cast assumes the list arrives as an element whose children are the warehouse
            // rows. A plain text reply would throw ClassCastException and lead to null.
            SoapObject response = (SoapObject) envelope.getResponse();

            // The list is created before the null check, so an empty or null reply returns an
            // empty list, unlike most readers in this class, which return null.
            Liste = new ArrayList<String>();

            // With a non-null reply, the loop runs once per child, so a reply with zero children
            // also yields an empty list.
            if (response != null) {
                int prs = response.getPropertyCount();

                for (int i = 0; i < prs; i++) {

                    SoapObject Prt = (SoapObject) response.getProperty(i);

                    // ksoap2 renders an empty element as "anyType{}" in toString, so stripping it
                    // turns a warehouse with code K1 and an empty name into "K1 - ". There is no
                    // per-field fallback, so a missing property ends the whole call with null.
                    String Kodu = Prt.getProperty("Kodu").toString().replace("anyType{}", "");
                    String Adi = Prt.getProperty("Adi").toString().replace("anyType{}", "");

                    // Code and name are joined with space, hyphen, space. Callers that split the
                    // text back must use that exact separator.
                    Liste.add(Kodu + " - " + Adi);

                }
            }
            return Liste;

        } catch (Exception ex) {

            // The trace is printed and null returned, so callers must treat null as failure and an
            // empty list as "no warehouses".
            ex.printStackTrace();
            return null;
        }


    }

    /**
     * Reads a customer's account movements into CariHesapHareketi objects: description, credit,
     * debit, balance, customer code, voucher number and two dates, each kept as text and also
     * parsed to Date. A null reply or any transport error returns null. A row that cannot be read
     * as an object is skipped, and an empty reply returns an empty list.
     */
    public List<CariHesapHareketi> CariHareketAlWebService(String userName, String password,String plasiyerKodu, String cariKod ) {

        SoapObject request =
                new SoapObject(NAMESPACE, METHOD_NAME_CARIHAREKET);

        // Four string parameters in wire order: UserName, Parola, PlasiyerKodu, CariKodu. The
        // customer code is the last one.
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

        // Building the request before the try means a bad argument fails outside the catch. The
        // statements up to the call only set fields, though.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);

        // 25-second timeout, the usual value for list calls in this class.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,25000);
        androidHttpTransport.debug = true;

        int sayac = 25;

        int listeboyutu = 65;


        try {


            List<CariHesapHareketi> oh;


            // The call and reply handling share one try, so any exception up to the return ends
            // the method with null instead of a partial list.
            androidHttpTransport.call(SOAP_ACTION_CARIHAREKET, envelope);


            // The reply is expected to hold one child element per movement row.
            SoapObject response = (SoapObject) envelope.getResponse();
int prs;
            // prs is assigned only on this branch. The else branch returns null immediately, so
            // the loop below always runs with a valid count.
            if (response != null) {
                 prs = response.getPropertyCount();

                Liste = new String[prs];
            } else {

                return null;

            }



            // A fresh list is filled in reply order and returned as is, with no sorting.
            oh = new ArrayList<CariHesapHareketi>();

            listeboyutu =   prs > 0 ? 65 / prs : 0;

            // Each row has its own try, so a broken row is dropped without losing the rows already
            // read.
            for (int i = 0; i < prs; i++) {

                CariHesapHareketi ch = new CariHesapHareketi();

                // The cast of a row sits inside this try, so a row that is plain text goes to the
                // outer catch and the loop continues with the next index.
                try {
                    SoapObject Prt = (SoapObject) response.getProperty(i);


                    try {
                        // Each field follows the same scheme: read the property, and if it is
                        // missing fall back to a default. The inner try only matters if even the
                        // fallback setter throws, in which case continue drops the whole row
                        // before it reaches the list.
                        ch.set_Aciklama( Prt.getProperty("Aciklama").toString());

                    } catch (Exception ex) {
                        try {
                            // An empty description is used when Aciklama is absent. Note that a
                            // present but empty element gives the text "anyType{}" here, because
                            // this reader does not strip it.
                            ch.set_Aciklama("");
                        } catch (Exception ex2) {
                            continue;
                        }
                    }
                    try{
                        // Alacak, Borc and Bakiye are parsed with Double.parseDouble on the
                        // element text, so "1250.5" becomes 1250.5. A comma decimal such as
                        // "1250,5" throws and the amount falls back to 0.0.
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
                        // Property names are matched exactly, so the row must contain Carikod,
                        // Fisno, TarihStr and VadeStr with this capitalisation. Any other spelling
                        // takes the empty fallback.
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


                    // Vade is derived from the vadestr text stored just above, so this parse must
                    // stay after the VadeStr read. The pattern is day.month.year with dots.
                    // Unparsable or empty text leaves the Vade field as it was, and because
                    // SimpleDateFormat is lenient by default, a day of 32 rolls into the next
                    // month instead of failing.
                    try{
                        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");

                        // A new SimpleDateFormat is created for each row. That also avoids sharing
                        // one formatter, which is not thread-safe, between concurrent calls.
                        Date date = f.parse(ch.get_vadestr());

                        ch.set_Vade(date);
                    }catch (Exception ex){

                    }

                    // Tarih is parsed the same way from tarihstr, after the TarihStr read above. A
                    // failed parse leaves the field unchanged and keeps the row.
                    try{
                        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");

                        Date date = f.parse(ch.get_tarihstr());

                        ch.set_Tarih(date);

                    }catch (Exception ex){

                    }
                    try{
                        // Only rows that got through every field step are added. A new
                        // CariHesapHareketi is created per iteration, so no two rows share an
                        // object.
                        oh.add(ch);

                        sayac = sayac + listeboyutu;

                        Math.round(sayac);
                    }catch (Exception ex){

                    }
                }catch (Exception ex){
                    // An exception anywhere in the row, including the cast, skips to the next
                    // index. The list keeps its earlier rows.
                    continue;
                }

            }

            // May be empty but is never null on this path.
            return oh;

        } catch (Exception ex) {


            return null;
        }


    }



    /**
     * Reads the same movement fields as CariHareketAlWebService, but from
     * CariHareketleriGetirGecenYil. Every fallback here is a plain default with no per-field
     * continue, so a row is dropped only when its cast fails. A null reply or transport error
     * returns null.
     */
    public List<CariHesapHareketi> CariHareketAlWebServiceGecenYil (String UserName, String Parola, String PlasiyerKodu, String CariKodu)
    {
        // The shared 0.0 default for the three amount fields. It is auto-unboxed when passed to
        // the setters.
        Double temp=0.0;

        final PropertyInfo propertyInfo;
        // The first property comes from SoapRequestHelper.newPropertyInfo() and the rest from new
        // PropertyInfo(). All of them get name, value and STRING_CLASS here.
        propertyInfo = SoapRequestHelper.newPropertyInfo();
        propertyInfo.setName("UserName");
        propertyInfo.setValue(UserName);
        propertyInfo.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo2 = new PropertyInfo();
        propertyInfo2.setName("Parola");
        propertyInfo2.setValue(Parola);
        propertyInfo2.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo3 = new PropertyInfo();
        propertyInfo3.setName("PlasiyerKodu");
        propertyInfo3.setValue(PlasiyerKodu);
        propertyInfo3.setType(PropertyInfo.STRING_CLASS);



        final PropertyInfo propertyInfo4 = new PropertyInfo();
        propertyInfo4.setName("CariKodu");
        propertyInfo4.setValue(CariKodu);
        propertyInfo4.setType(PropertyInfo.STRING_CLASS);


        // The namespace and operation are given as literals equal to NAMESPACE and
        // METHOD_NAME_CARIHAREKETGY, together with the first three properties. CariKodu is handed
        // separately to addPropertyAndCreateEnvelope with the SOAP version.
        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/", "CariHareketleriGetirGecenYil", propertyInfo, propertyInfo2, propertyInfo3);


        // The envelope comes back from the helper. The next three lines still set its body and
        // dotNet flag explicitly.
        SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertyAndCreateEnvelope(request, propertyInfo4, SoapEnvelope.VER11);
        // bodyOut and setOutputSoapObject both point at request, so the envelope sends the object
        // built above whatever the helper attached.
        envelope.bodyOut=request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
        aht.debug = true;

        try {
            // Uses the class-level GecenYil action. It must stay paired with the operation literal
            // above.
            aht.call(SOAP_ACTION_CARIHAREKETGY, envelope);

            org.ksoap2.serialization.SoapObject SOAP_RESULTS = (org.ksoap2.serialization.SoapObject) envelope.getResponse();
            // A null reply returns null before any list is created, which callers must tell apart
            // from an empty list.
            if (SOAP_RESULTS==null) return null;

            int liste=	SOAP_RESULTS.getPropertyCount();
            Liste=new String[SOAP_RESULTS.getPropertyCount()];

            ArrayList<CariHesapHareketi>cari = new ArrayList<CariHesapHareketi>();

            double prog=65.0/SOAP_RESULTS.getPropertyCount();
            Double totalprog=25.0;

            for(int i=0;i< SOAP_RESULTS.getPropertyCount();i++)
            {
                // One object per row. It is added only after all its fields have been set.
                CariHesapHareketi tmp= new CariHesapHareketi();
                try{
                    SoapObject mitem=(SoapObject)SOAP_RESULTS.getProperty(i);

                    // One try per field, with "" for text and the shared 0.0 for amounts. Amounts
                    // go through Double.parseDouble, so only dot-decimal text parses.
                    try{tmp.set_Aciklama(mitem.getProperty("Aciklama").toString());}
                    catch(Exception ex){tmp.set_Aciklama("");}
                    try{tmp.set_Alacak(Double.parseDouble(mitem.getProperty("Alacak").toString()));}
                    catch(Exception ex){tmp.set_Alacak(temp);}
                    try{tmp.set_Borc(Double.parseDouble(mitem.getProperty("Borc").toString()));}
                    catch(Exception ex){tmp.set_Borc(temp);}
                    try{tmp.set_Bakiye(Double.parseDouble(mitem.getProperty("Bakiye").toString()));}
                    catch(Exception ex){tmp.set_Bakiye(temp);}
                    try{tmp.set_carikod(mitem.getProperty("Carikod").toString());}
                    catch(Exception ex){tmp.set_carikod("");}
                    try{tmp.set_fisno(mitem.getProperty("Fisno").toString());}
                    catch(Exception ex){tmp.set_fisno("");}
                    try{tmp.set_tarihstr(mitem.getProperty("TarihStr").toString());}
                    catch(Exception ex){tmp.set_tarihstr("");}
                    try{tmp.set_vadestr(mitem.getProperty("VadeStr").toString());}
                    catch(Exception ex){tmp.set_vadestr("");}


                    // The Vade and Tarih parses read the text fields set just above, so they must
                    // stay after them. A failed parse leaves the Date field unset and the row is
                    // still added.
                    try {tmp.set_Vade(new SimpleDateFormat("dd.MM.yyyy").parse(tmp.get_vadestr()));}
                    catch(Exception ex){}
                    try {tmp.set_Tarih(new SimpleDateFormat("dd.MM.yyyy").parse(tmp.get_tarihstr()));}
                    catch(Exception ex){}


                    // The row is added even if both date parses failed. Callers relying on
                    // get_Vade or get_Tarih must allow for an unset value.
                    cari.add(tmp);
                    totalprog+=prog;
                    int tmpP=(int)Math.round(totalprog);
                }
                catch(Exception ee){}
            }
            // Rows whose cast failed are skipped silently by the empty catch. The returned list
            // keeps the rest in reply order.
            return cari;
        } catch (Exception exception) {
            // Transport errors, SOAP faults and a non-object reply all end here as null.
            return null;
        }


    }

    /**
     * Reads aged account movements. Besides the plain movement fields, KalanTutar goes into Kalan,
     * and the date fallbacks let a missing or unreadable due date take the transaction date. A
     * null reply or transport error returns null.
     */
    public List<CariHesapHareketi> CariHareketAlYaslandirmaWebService (String UserName, String Parola, String PlasiyerKodu, String CariKodu)
    {
        Double temp=0.0;
        final PropertyInfo propertyInfo;
        propertyInfo = SoapRequestHelper.newPropertyInfo();
        propertyInfo.setName("UserName");
        propertyInfo.setValue(UserName);
        propertyInfo.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo2 = new PropertyInfo();
        propertyInfo2.setName("Parola");
        propertyInfo2.setValue(Parola);
        propertyInfo2.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo3 = new PropertyInfo();
        propertyInfo3.setName("PlasiyerKodu");
        propertyInfo3.setValue(PlasiyerKodu);
        propertyInfo3.setType(PropertyInfo.STRING_CLASS);



        final PropertyInfo propertyInfo4 = new PropertyInfo();
        propertyInfo4.setName("CariKodu");
        propertyInfo4.setValue(CariKodu);
        propertyInfo4.setType(PropertyInfo.STRING_CLASS);


        // The literal matches METHOD_NAME_CARIHAREKETYASLANDIRMA, which the action on the call
        // line is built from.
        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/", "CariHareketleriGetirYaslandirma", propertyInfo, propertyInfo2, propertyInfo3);


        // CariKodu is passed to the helper together with the version, as in the other helper-built
        // movement readers.
        SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertyAndCreateEnvelope(request, propertyInfo4, SoapEnvelope.VER11);
        envelope.bodyOut=request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
        aht.debug = true;

        try {
            // The aged action is used. Mixing it up with the plain movement action would return
            // rows without KalanTutar, which then default to 0.0.
            aht.call(SOAP_ACTION_CARIHAREKETYASLANDIRMA, envelope);

            org.ksoap2.serialization.SoapObject SOAP_RESULTS = (org.ksoap2.serialization.SoapObject) envelope.getResponse();
            if (SOAP_RESULTS==null) return null;


            int liste=	SOAP_RESULTS.getPropertyCount();
            Liste=new String[SOAP_RESULTS.getPropertyCount()];

            ArrayList<CariHesapHareketi>cari = new ArrayList<CariHesapHareketi>();

            double prog=65.0/SOAP_RESULTS.getPropertyCount();
            Double totalprog=25.0;

            for(int i=0;i< SOAP_RESULTS.getPropertyCount();i++)
            {
                CariHesapHareketi tmp= new CariHesapHareketi();
                try{
                    SoapObject mitem=(SoapObject)SOAP_RESULTS.getProperty(i);
                    // The text and amount fields fall back exactly as in the plain reader. The
                    // date handling below is what differs.
                    try{tmp.set_Aciklama(mitem.getProperty("Aciklama").toString());}
                    catch(Exception ex){tmp.set_Aciklama("");}
                    try{tmp.set_Alacak(Double.parseDouble(mitem.getProperty("Alacak").toString()));}
                    catch(Exception ex){tmp.set_Alacak(temp);}
                    try{tmp.set_Borc(Double.parseDouble(mitem.getProperty("Borc").toString()));}
                    catch(Exception ex){tmp.set_Borc(temp);}
                    try{tmp.set_Bakiye(Double.parseDouble(mitem.getProperty("Bakiye").toString()));}
                    catch(Exception ex){tmp.set_Bakiye(temp);}
                    try{tmp.set_carikod(mitem.getProperty("Carikod").toString());}
                    catch(Exception ex){tmp.set_carikod("");}
                    try{tmp.set_fisno(mitem.getProperty("Fisno").toString());}
                    catch(Exception ex){tmp.set_fisno("");}
                    try{tmp.set_tarihstr(mitem.getProperty("TarihStr").toString());}
                    catch(Exception ex){tmp.set_tarihstr("");}

                    // Tarih is parsed here, before VadeStr is read, because the Vade fallback two
                    // statements below copies get_Tarih(). Moving this parse later would leave
                    // that fallback with no value.
                    try {tmp.set_Tarih(new SimpleDateFormat("dd.MM.yyyy").parse(tmp.get_tarihstr()));}
                    catch(Exception ex){}

                    // A missing VadeStr copies tarihstr, so both the due-date text and, after
                    // parsing, Vade equal the transaction date. A reply with no VadeStr and a
                    // parsable TarihStr therefore yields Vade equal to Tarih.
                    try{tmp.set_vadestr(mitem.getProperty("VadeStr").toString());}
                    catch(Exception ex){tmp.set_vadestr(tmp.get_tarihstr());}

                    // If vadestr does not parse, for example because it is empty when both strings
                    // were missing, Vade takes get_Tarih(). That value itself stays unset when
                    // TarihStr did not parse.
                    try {tmp.set_Vade(new SimpleDateFormat("dd.MM.yyyy").parse(tmp.get_vadestr()));}
                    catch(Exception ex){tmp.set_Vade(tmp.get_Tarih());}
                    // KalanTutar is parsed like the other amounts. A missing or comma-decimal
                    // value gives 0.0.
                    try{tmp.set_Kalan(Double.parseDouble(mitem.getProperty("KalanTutar").toString()));}
                    catch(Exception ex){tmp.set_Kalan(temp);}
                    // The row is added once KalanTutar is set. Only a failed cast at the top of
                    // the row keeps it out of the list.
                    cari.add(tmp);
                    totalprog+=prog;
                    int tmpP=(int)Math.round(totalprog);
                }
                catch(Exception ee){}
            }
            // An empty reply reaches here with an empty list.
            return cari;
        } catch (Exception exception) {
            return null;
        }


    }

    /**
     * Saves a customer account record with address, tax, contact and person fields. Returns true
     * only when the first reply row's Basarili parses to 1. A null reply, an unreadable first row,
     * any other Basarili value or any exception gives false.
     */
    public Boolean CariHesapKaydet (String UserName, String Parola, String PlasiyerKodu,
                                    String Kodu, String Adi, String Adres,String Ilce,
                                    String Il, String Ticariselgeno, String Vergi_Daire, String Vergi_No,
                                    String TCKimlikNo, String Tel, String Fax, String Email,
                                    String SahisAdi, String SahisSoyadi)
    {
        String deger="";

        final PropertyInfo propertyInfo;
        // Property 1 comes from the helper factory and the other sixteen are plain PropertyInfo
        // objects, all typed as strings.
        propertyInfo = SoapRequestHelper.newPropertyInfo();
        propertyInfo.setName("UserName");
        propertyInfo.setValue(UserName);
        propertyInfo.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo2 = new PropertyInfo();
        propertyInfo2.setName("Parola");
        propertyInfo2.setValue(Parola);
        propertyInfo2.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo3 = new PropertyInfo();
        propertyInfo3.setName("PlasiyerKodu");
        propertyInfo3.setValue(PlasiyerKodu);
        propertyInfo3.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo4 = new PropertyInfo();
        propertyInfo4.setName("Kodu");
        propertyInfo4.setValue(Kodu);
        propertyInfo4.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo5 = new PropertyInfo();
        propertyInfo5.setName("Adi");
        propertyInfo5.setValue(Adi);
        propertyInfo5.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo6 = new PropertyInfo();
        propertyInfo6.setName("Adres");
        propertyInfo6.setValue(Adres);
        propertyInfo6.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo7 = new PropertyInfo();
        propertyInfo7.setName("Ilce");
        propertyInfo7.setValue(Ilce);
        propertyInfo7.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo8 = new PropertyInfo();
        propertyInfo8.setName("Il");
        propertyInfo8.setValue(Il);
        propertyInfo8.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo9 = new PropertyInfo();
        // Some wire names differ from the Java parameter names: Vergi_Daire goes out as
        // VergiDaire, Vergi_No as Vergino and TCKimlikNo as Tckno. Edit the wire names only
        // together with the server.
        propertyInfo9.setName("VergiDaire");
        propertyInfo9.setValue(Vergi_Daire);
        propertyInfo9.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo10 = new PropertyInfo();
        propertyInfo10.setName("Vergino");
        propertyInfo10.setValue(Vergi_No);
        propertyInfo10.setType(PropertyInfo.STRING_CLASS);


        final PropertyInfo propertyInfo11 = new PropertyInfo();
        propertyInfo11.setName("Tckno");
        propertyInfo11.setValue(TCKimlikNo);
        propertyInfo11.setType(PropertyInfo.STRING_CLASS);


        final PropertyInfo propertyInfo12 = new PropertyInfo();
        propertyInfo12.setName("Tel");
        propertyInfo12.setValue(Tel);
        propertyInfo12.setType(PropertyInfo.STRING_CLASS);


        final PropertyInfo propertyInfo13 = new PropertyInfo();
        propertyInfo13.setName("Fax");
        propertyInfo13.setValue(Fax);
        propertyInfo13.setType(PropertyInfo.STRING_CLASS);


        final PropertyInfo propertyInfo14 = new PropertyInfo();
        propertyInfo14.setName("Email");
        propertyInfo14.setValue(Email);
        propertyInfo14.setType(PropertyInfo.STRING_CLASS);


        final PropertyInfo propertyInfo15 = new PropertyInfo();
        propertyInfo15.setName("SahisAdi");
        propertyInfo15.setValue(SahisAdi);
        propertyInfo15.setType(PropertyInfo.STRING_CLASS);


        final PropertyInfo propertyInfo16 = new PropertyInfo();
        propertyInfo16.setName("SahisSoyadi");
        propertyInfo16.setValue(SahisSoyadi);
        propertyInfo16.setType(PropertyInfo.STRING_CLASS);


        final PropertyInfo propertyInfo17 = new PropertyInfo();
        // TicariTuru carries the Ticariselgeno argument. It is the seventeenth property object but
        // is handed over between Il and VergiDaire below.
        propertyInfo17.setName("TicariTuru");
        propertyInfo17.setValue(Ticariselgeno);
        propertyInfo17.setType(PropertyInfo.STRING_CLASS);

        // The first three properties go to buildRequest with the literal operation name, which
        // matches METHOD_NAME_CARIHESAPKAYDET.
        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/", "CariKaydet", propertyInfo, propertyInfo2, propertyInfo3);

        // Properties are handed over in this sequence: Kodu, Adi, Adres, Ilce, then Il,
        // TicariTuru, VergiDaire, Vergino, then Tckno, Tel, Fax, Email, and finally SahisAdi and
        // SahisSoyadi, added directly.
        SoapRequestHelper.addProperties(request, propertyInfo4, propertyInfo5, propertyInfo6, propertyInfo7);
        SoapRequestHelper.addProperties(request, propertyInfo8, propertyInfo17, propertyInfo9, propertyInfo10);
        SoapRequestHelper.addProperties(request, propertyInfo11, propertyInfo12, propertyInfo13, propertyInfo14);
        request.addProperty(propertyInfo15);
        request.addProperty(propertyInfo16);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut=request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The XML Schema namespace is set as encodingStyle and MarshalDouble is registered, as in
        // the other write calls. Every parameter here is a string, so the mapping has nothing to
        // write.
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        // 25-second timeout to MainActivity.URL.
        HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
        aht.debug = true;

        try {
            // The call, the reply cast and the Basarili parse all sit in this try. Any of them
            // failing returns false through the last catch.
            aht.call(SOAP_ACTION_CARIHESAPKAYDET, envelope);
            org.ksoap2.serialization.SoapObject SOAP_RESULTS = (org.ksoap2.serialization.SoapObject) envelope.getResponse();

            // A null reply returns false.
            if (SOAP_RESULTS==null) return false;
            Liste=new String[SOAP_RESULTS.getPropertyCount()];

            SoapObject mitem;
            // A response without a readable first item is treated as not saved
            try{mitem=(SoapObject)SOAP_RESULTS.getProperty(0);}
            catch(Exception ex){deger=ex.toString(); return false;}
            // Integer.valueOf is unboxed for the comparison. "1" gives true, "0" gives false, and
            // empty or non-numeric text throws NumberFormatException, which the outer catch turns
            // into false.
            if (Integer.valueOf(mitem.getProperty("Basarili").toString())==1)
            {
                Integer ac; String id="0";
                try{id=mitem.getProperty("Id").toString();ac= Integer.valueOf(id);}
                catch(Exception ex){}
                // Reached whenever Basarili is 1, whatever the Id property holds.
                return true;
            }
            else return false;
        } catch (Exception exception) {
            // The exception text is kept only in the local deger. The caller sees just false.
            deger=exception.toString();
            return false;
        }
    }

    /**
     * Lists a customer's promissory notes, one Senet per reply row with SenetNo, VadeStr,
     * KalanTutar and ToplamTutar. A null reply or transport error returns null, and a row that
     * cannot be cast is skipped.
     */
    public List<Senet> CariSenetAl(String UserName, String Parola, String PlasiyerKodu, String CariKodu) {

        final PropertyInfo propertyInfo;
        propertyInfo = SoapRequestHelper.newPropertyInfo();
        propertyInfo.setName("UserName");
        propertyInfo.setValue(UserName);
        propertyInfo.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo2 = new PropertyInfo();
        propertyInfo2.setName("Parola");
        propertyInfo2.setValue(Parola);
        propertyInfo2.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo3 = new PropertyInfo();
        propertyInfo3.setName("PlasiyerKodu");
        propertyInfo3.setValue(PlasiyerKodu);
        propertyInfo3.setType(PropertyInfo.STRING_CLASS);

        final PropertyInfo propertyInfo4 = new PropertyInfo();
        propertyInfo4.setName("CariKodu");
        propertyInfo4.setValue(CariKodu);
        propertyInfo4.setType(PropertyInfo.STRING_CLASS);


        // The literal operation name matches METHOD_NAME_CARISENETGETIR. CariKodu is attached
        // separately by addPropertyAndCreateEnvelope.
        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/", "CariSenetleriGetir", propertyInfo, propertyInfo2, propertyInfo3);


        // The helper returns the envelope that the next lines configure.
        SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertyAndCreateEnvelope(request, propertyInfo4, SoapEnvelope.VER11);
        envelope.bodyOut=request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
        aht.debug = true;

        try {
            // Uses SOAP_ACTION_CARISENETGETIR, which must stay paired with the literal above.
            aht.call(SOAP_ACTION_CARISENETGETIR, envelope);

            org.ksoap2.serialization.SoapObject SOAP_RESULTS = (org.ksoap2.serialization.SoapObject) envelope.getResponse();
            if (SOAP_RESULTS==null) return null;

            int liste=	SOAP_RESULTS.getPropertyCount();
            Liste=new String[SOAP_RESULTS.getPropertyCount()];

            ArrayList<Senet> senet = new ArrayList<Senet>();

            double prog=65.0/SOAP_RESULTS.getPropertyCount();
            Double totalprog=25.0;

            for(int i=0;i< SOAP_RESULTS.getPropertyCount();i++)
            {
                Senet tmp= new Senet();
                try{
                    SoapObject mitem=(SoapObject)SOAP_RESULTS.getProperty(i);
                    // SenetNo and VadeStr are kept as text. Unlike the movement readers, no Date
                    // is parsed from the due-date string.
                    try{tmp.setSenetno(mitem.getProperty("SenetNo").toString());}
                    catch(Exception ex){tmp.setSenetno("");}
                    // A missing VadeStr becomes "", so callers that parse it themselves must
                    // handle empty text.
                    try{tmp.setVadestr(mitem.getProperty("VadeStr").toString());}
                    catch(Exception ex){tmp.setVadestr("");}
                    // 0D is a double literal, so both amounts default to 0.0 when missing or not a
                    // dot-decimal number.
                    try{tmp.setKalanTutar(Double.parseDouble(mitem.getProperty("KalanTutar").toString()));}
                    catch(Exception ex){tmp.setKalanTutar(0D);}
                    try{tmp.setToplamTutar(Double.parseDouble(mitem.getProperty("ToplamTutar").toString()));}
                    catch(Exception ex){tmp.setToplamTutar(0D);}
                    // The note is added after all four fields are set.
                    senet.add(tmp);
                    totalprog+=prog;
                    int tmpP=(int)Math.round(totalprog);
                }
                catch(Exception ee){}
            }
            // Returned in reply order and empty when the reply has no rows.
            return senet;
        } catch (Exception exception) {
            return null;
        }

    }

    // This method creates a new support request through the SOAP web service.
    public Boolean DestekTalebiOlustur(String kul, String parola, String plasiyer, String cari, String konu, String detay) {
        // yanit is reused. It first holds the reply and later its first child row, which is why it
        // is reassigned inside the inner try.
        SoapObject yanit;
        SoapSerializationEnvelope zarf = null;

        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo c1 = new PropertyInfo();
        // The wire name here is spelled "Carikodu" with a lower-case k, while the support list
        // call sends "CariKodu". Keep each spelling as it is when editing.
        c1.setName("Carikodu");
        c1.setValue(cari);
        c1.setType(String.class);

        PropertyInfo k1 = new PropertyInfo();
        k1.setName("Konu");
        k1.setValue(konu);
        k1.setType(String.class);

        PropertyInfo d1 = new PropertyInfo();
        d1.setName("Detay");
        d1.setValue(detay);
        d1.setType(String.class);

        SoapObject istek;
        // The local NAMESPACE hides the class constant with the same value. METHOD_NAME is a
        // literal equal to METHOD_NAME_DESTEKOLUSTUR, while the call uses the class-level
        // SOAP_ACTION_DESTEKOLUSTUR.
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "DestekTalebiOlustur";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        // Wire order is UserName, Parola, PlasiyerKodu, Carikodu, Konu, Detay.
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(c1);
        istek.addProperty(k1);
        istek.addProperty(d1);
        // The envelope is built in the usual sequence: SOAP 1.1, body set twice to the same
        // request, and dotNet on.
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);
        // SoapSerializationEnvelope.XSD is the same XML Schema namespace other methods write as a
        // literal. MarshalDouble is registered although every parameter is a string.
        zarf.encodingStyle = SoapSerializationEnvelope.XSD;
        new MarshalDouble().register(zarf);
        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            // A transport failure or SOAP fault lands in the last catch and returns false.
            SSET.call(SOAP_ACTION_DESTEKOLUSTUR, zarf);
            yanit = (SoapObject) zarf.getResponse();
            if (yanit == null) {
                return false;
            } else {
                Liste = new String[yanit.getPropertyCount()];
                try {
                    // Only the first child of the response is read as the result row. If it is not
                    // a SoapObject, the cast throws and the catch below returns false.
                    yanit = (SoapObject) yanit.getProperty(0);
                    int y = 0;
                    try {
                        // y stays 0 when Basarili is missing or not numeric, so such a reply is
                        // treated like an explicit non-1 value.
                        y = Integer.valueOf(yanit.getProperty("Basarili").toString());
                    } catch (Exception ignored) {
                    }
                    // Only 1 counts as created. Every other value, including 0 from the fallback,
                    // returns false on the else branch.
                    if (y == 1) {
                        int idTemp = 0;
                        try {
                            idTemp = Integer.valueOf(yanit.getProperty("Id").toString());
                        } catch (Exception ignored) {
                        }
                    } else {
                        return false;
                    }

                } catch (Exception ignored) {
                    // an unreadable result row counts as failure
                    return false;
                }
                // Reached only when Basarili was 1.
                return true;
            }

        } catch (Exception e) {
            // Any exception from the call or from reading the reply gives false.
            return false;
        }
    }

    // This method reads the actions belonging to a support request.
    public List<DestekTalepleriCevap> DestekTalepAksiyonGetirCari(String kul, String parola, String plasiyer, int id) {
        // Returns the actions of one support request as DestekTalepleriCevap objects with text,
        // time and user. A null or empty reply returns null, and a row that is not an object is
        // skipped.
        SoapObject yanit;
        SoapSerializationEnvelope zarf;
        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo c1 = new PropertyInfo();
        c1.setName("TalepId");
        // The request id is sent as an Integer named TalepId. An id of 0, which
        // DestekTalepGetirCari passes when a row had no Id, is sent unchanged.
        c1.setValue(id);
        c1.setType(Integer.class);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "DestekTalepleriniListeleAksiyon";
        // The operation literal equals METHOD_NAME_RAPOR_DESTEKTALEBAKSIYON, whose action is used
        // on the call below.
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(c1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);
        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            // Each call to this method is one blocking round trip with a 25-second timeout.
            SSET.call(SOAP_ACTION_RAPOR_DESTEKTALEBAKSIYON, zarf);
            yanit = (SoapObject) zarf.getResponse();
            // A null reply returns null, the same as an empty one a few lines down.
            if (yanit == null) {
                return null;
            }
            Liste = new String[yanit.getPropertyCount()];

            // An empty reply returns null rather than an empty list, so callers must treat null as
            // "no actions" as well as "failed".
            if (yanit.getPropertyCount() > 0) {

                yanit.getPropertyCount();
            } else {
                return null;
            }
            // progress values
            double cur = 25;
            double esit = 65 / yanit.getPropertyCount();

            // A new list is filled per call, in reply order.
            List<DestekTalepleriCevap> Cevaplar = new ArrayList<>();
            for (int i = 0; i < yanit.getPropertyCount(); i++) {
                DestekTalepleriCevap liste = new DestekTalepleriCevap();
                SoapObject satir;
                // a row that cannot be read is skipped
                try {
                    // A row that is text rather than an object is skipped with continue before any
                    // field is read.
                    satir = (SoapObject) yanit.getProperty(i);
                } catch (Exception e) {
                    continue;
                }

                try {
                    // The Aksiyon text becomes the answer text. A missing value becomes "".
                    liste.SetCevap(satir.getProperty("Aksiyon").toString());
                } catch (Exception e) {
                    try {
                        liste.SetCevap("");
                    } catch (Exception e2) {
                        continue;
                    }
                }
                try {
                    // AksiyonZamani is parsed as year-month-day, a T, then hours, minutes and
                    // seconds. SimpleDateFormat.parse(String) needs only a leading match, so
                    // trailing fractional seconds are ignored rather than causing a failure.
                    liste.SetCevaplamaZamani(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(satir.getProperty("AksiyonZamani").toString()));
                } catch (Exception e) {
                    try {
                        // A missing or unparsable time is replaced by the current time on the
                        // device, so such an action appears as just happened.
                        liste.SetCevaplamaZamani(new Date());
                    } catch (Exception e2) {
                        continue;
                    }
                }

                try {
                    // AksiyonAlanKullanici becomes the user. DestekTalepGetirCari joins it with
                    // the answer as "user : answer".
                    liste.SetKullanici(satir.getProperty("AksiyonAlanKullanici").toString());
                } catch (Exception e) {
                    try {
                        liste.SetKullanici("");
                    } catch (Exception e2) {
                        continue;
                    }
                }
                try {
                    // The action is added once all three fields are set.
                    Cevaplar.add(liste);
                    cur += esit;
                    Math.round(cur);

                } catch (Exception ignored) {
                }
            }
            // Actions are returned in reply order, which DestekTalepGetirCari relies on to fill
            // its numbered slots.
            return Cevaplar;

        } catch (Exception e) {
            return null;
        }
    }

    // This method reads support requests belonging to a customer, together with up to five of their actions.
    public List<DestekTalepleri> DestekTalepGetirCari(String kul, String parola, String plasiyer, String cari, int durumu) {
        // Lists a customer's support requests filtered by Durumu. For each one it fetches that
        // request's actions with DestekTalepAksiyonGetirCari and copies them into slots Aksiyon1
        // to Aksiyon5. A null or empty reply returns null, and a row that cannot be cast is
        // skipped.
        SoapObject yanit;
        SoapSerializationEnvelope zarf;
        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo c1 = new PropertyInfo();
        // The customer code goes out as "CariKodu" here, with a capital K, unlike the create call.
        c1.setName("CariKodu");
        c1.setValue(cari);
        c1.setType(String.class);

        PropertyInfo d1 = new PropertyInfo();
        // Durumu is sent as an Integer. Which values select which requests is decided by the
        // server.
        d1.setName("Durumu");
        d1.setValue(durumu);
        d1.setType(Integer.class);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "DestekTalepleriniListeleCari";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(c1);
        istek.addProperty(d1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);
        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            SSET.call(SOAP_ACTION_RAPOR_DESTEKTALEBLISTELE, zarf);
            yanit = (SoapObject) zarf.getResponse();
            if (yanit == null) {
                return null;
            }
            Liste = new String[yanit.getPropertyCount()];

            // An empty reply returns null, not an empty list.
            if (yanit.getPropertyCount() > 0) {
                yanit.getPropertyCount();
            } else {
                return null;
            }
            // progress values
            double cur = 25;
            double esit = 65 / yanit.getPropertyCount();

            List<DestekTalepleri> Geri = new ArrayList<>();
            for (int i = 0; i < yanit.getPropertyCount(); i++) {

                DestekTalepleri liste = new DestekTalepleri();
                SoapObject satir;
                // a row that cannot be read is skipped
                try {
                    // A row that is not an object is skipped before any field or action lookup.
                    satir = (SoapObject) yanit.getProperty(i);
                } catch (Exception e) {
                    continue;
                }

                try {

                    // Every field has a fallback. continue would drop the row only if the fallback
                    // setter itself threw.
                    liste.SetKonu(satir.getProperty("Konu").toString());

                } catch (Exception e) {
                    try {
                        liste.SetKonu("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetDetay(satir.getProperty("Detay").toString());

                } catch (Exception e) {
                    try {
                        liste.SetDetay("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // Tarih is the opening time, parsed like the action times. A missing or
                    // unparsable value becomes the current device time.
                    liste.SetAcilisTarihi(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(satir.getProperty("Tarih").toString()));

                } catch (Exception e) {
                    try {
                        liste.SetAcilisTarihi(new Date());
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // Boolean.parseBoolean gives true only for "true" in any letter case. "1",
                    // "yes" or an empty element all give false.
                    liste.SetKapandi(Boolean.parseBoolean(satir.getProperty("Tamamlandi").toString()));

                } catch (Exception e) {
                    try {
                        liste.SetKapandi(false);
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetKullanici(satir.getProperty("Kullanici").toString());

                } catch (Exception e) {
                    try {
                        liste.SetKullanici("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // A missing or non-numeric Id becomes 0, and that 0 is then sent as TalepId in
                    // the action lookup below.
                    liste.SetId(Integer.parseInt(satir.getProperty("Id").toString()));

                } catch (Exception e) {
                    try {
                        liste.SetId(0);
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    String aaa;
                    // One extra blocking call per request row, each with its own 25-second
                    // timeout, so a list of 10 requests costs 11 round trips. A null result, from
                    // a failure or from no actions, leaves every Aksiyon slot unset.
                    List<DestekTalepleriCevap> Cevaplar = DestekTalepAksiyonGetirCari(kul, parola, plasiyer, liste.GetId());
                    if (Cevaplar != null) {
                        if (Cevaplar.size() > 0) {
                            // Counter for the slot number, starting at 1 for the first action in
                            // reply order.
                            int sira2 = 1;
                            // the fifth and all later actions go to Aksiyon5
                            for (DestekTalepleriCevap Cev : Cevaplar) {
                                if (sira2 == 1) {
                                    // Each slot holds "user : answer" built from the action's
                                    // Kullanici and Cevap.
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon1(aaa);
                                } else if (sira2 == 2) {
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon2(aaa);
                                } else if (sira2 == 3) {
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon3(aaa);
                                } else if (sira2 == 4) {
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon4(aaa);
                                } else {
                                    // Each action after the fourth overwrites Aksiyon5, so with
                                    // seven actions Aksiyon5 ends up holding the seventh.
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon5(aaa);
                                }
                                sira2++;

                            }
                        }
                    }

                    // The request row is added only after its actions are handled. An exception
                    // thrown in this try drops the row silently.
                    Geri.add(liste);

                    cur += esit;
                    Math.round(cur);

                } catch (Exception ignored) {
                }
            }
            // Returned in reply order. The list is empty only if every row was skipped.
            return Geri;

        } catch (Exception e) {
            return null;
        }
    }

    // This method reads all support requests filtered by status and date.
    public List<DestekTalepleri> DestekTalepGetirTumu(String kul, String parola, String plasiyer, Date baslangic,
            int durumu) {
        // Lists support requests for all customers. It sends Durumu and a Tarih start date instead
        // of a customer code and reads rows like DestekTalepGetirCari, but without the per-row
        // action lookup, so the Aksiyon slots stay unset. A null or empty reply returns null.
        SoapObject yanit;
        SoapSerializationEnvelope zarf;
        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo s1 = new PropertyInfo();
        // Durumu is sent as an Integer, the same as in the per-customer list.
        s1.setName("Durumu");
        s1.setValue(durumu);
        s1.setType(Integer.class);

        PropertyInfo b1 = new PropertyInfo();
        b1.setName("Tarih");
        // The Date goes through Kutuphanem.getSOAPDateString and is typed OBJECT_TYPE, as every
        // date parameter in this class is.
        b1.setValue(Kutuphanem.getSOAPDateString(baslangic));
        b1.setType(PropertyInfo.OBJECT_TYPE);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "DestekTalepleriniListeleTumu";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(s1);
        istek.addProperty(b1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);
        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            SSET.call(SOAP_ACTION_RAPOR_DESTEKTALEBLISTELETUM, zarf);
            yanit = (SoapObject) zarf.getResponse();
            if (yanit == null) {
                return null;
            }
            Liste = new String[yanit.getPropertyCount()];

            // An empty reply returns null.
            if (yanit.getPropertyCount() > 0) {
                yanit.getPropertyCount();
            } else {
                return null;
            }
            // progress values
            double cur = 25;
            double esit = 65 / yanit.getPropertyCount();

            List<DestekTalepleri> Geri = new ArrayList<>();
            for (int i = 0; i < yanit.getPropertyCount(); i++) {
                DestekTalepleri liste = new DestekTalepleri();
                SoapObject satir;
                // a row that cannot be read is skipped
                try {
                    // A row that cannot be cast to an object is skipped.
                    satir = (SoapObject) yanit.getProperty(i);
                } catch (Exception e) {
                    continue;
                }

                try {

                    liste.SetKonu(satir.getProperty("Konu").toString());

                } catch (Exception e) {
                    try {
                        liste.SetKonu("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetDetay(satir.getProperty("Detay").toString());

                } catch (Exception e) {
                    try {
                        liste.SetDetay("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // The opening time falls back to the current device time, exactly as in the
                    // per-customer list.
                    liste.SetAcilisTarihi(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(satir.getProperty("Tarih").toString()));

                } catch (Exception e) {
                    try {
                        liste.SetAcilisTarihi(new Date());
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // Tamamlandi is parsed with Boolean.parseBoolean, so only "true" in any case
                    // means closed.
                    liste.SetKapandi(Boolean.parseBoolean(satir.getProperty("Tamamlandi").toString()));

                } catch (Exception e) {
                    try {
                        liste.SetKapandi(false);
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetKullanici(satir.getProperty("Kullanici").toString());

                } catch (Exception e) {
                    try {
                        liste.SetKullanici("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetId(Integer.parseInt(satir.getProperty("Id").toString()));

                } catch (Exception e) {
                    try {
                        liste.SetId(0);
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // The row is added without any further network call, which keeps this list at
                    // a single round trip.
                    Geri.add(liste);

                    cur += esit;
                    Math.round(cur);

                } catch (Exception ignored) {
                }
            }
            // Returned in reply order.
            return Geri;

        } catch (Exception e) {
            return null;
        }
    }

    // This method fetches an e-document as bytes and can have it mailed via the SOAP web service.
    public byte[] EBelgeGetirGosterMobil(String kul, String parola, String plasiyer, String faturaid, String faturano,
            String mailAdresi, Boolean Mail, Boolean ExceldeGonder) {
        // Fetches an e-document as bytes and passes two flags that tell the server whether to mail
        // it and whether to mail it as Excel. The reply must be a single Base64 text value. A null
        // reply, a non-text reply, bad Base64 or any transport error returns null.
        SoapPrimitive yanit;

        SoapSerializationEnvelope zarf = null;

        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo F1 = new PropertyInfo();
        F1.setName("FaturaId");
        F1.setValue(faturaid);
        F1.setType(String.class);

        PropertyInfo Fn1 = new PropertyInfo();
        Fn1.setName("FaturaNo");
        Fn1.setValue(faturano);
        Fn1.setType(String.class);

        PropertyInfo Ma1 = new PropertyInfo();
        Ma1.setName("MailAdresi");
        Ma1.setValue(mailAdresi);
        Ma1.setType(String.class);

        PropertyInfo M1 = new PropertyInfo();
        // MailGonder and ExcelMailGonder are Boolean objects typed Boolean.class, written as true
        // or false text.
        M1.setName("MailGonder");
        M1.setValue(Mail);
        M1.setType(Boolean.class);

        PropertyInfo E1 = new PropertyInfo();
        E1.setName("ExcelMailGonder");
        E1.setValue(ExceldeGonder);
        E1.setType(Boolean.class);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        // The operation literal equals METHOD_NAME_EBELGEGETIRGOSTER, whose action is used on the
        // call.
        String METHOD_NAME = "MobilEGetirVeGonder";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(F1);
        istek.addProperty(Fn1);
        istek.addProperty(Ma1);
        istek.addProperty(M1);
        istek.addProperty(E1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);

        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            // 25-second timeout. A large document is carried inside the SOAP reply as text, so it
            // must arrive within that time.
            SSET.call(SOAP_ACTION_EBELGEGETIRGOSTER, zarf);
            // A reply that arrives as an element with children cannot be cast to SoapPrimitive and
            // ends in the catch with null.
            yanit = (SoapPrimitive) zarf.getResponse();
            if (yanit == null) {
                return null;
            } else {
                // The DEFAULT flag accepts line breaks inside the text. Malformed Base64 throws
                // IllegalArgumentException, which the catch turns into null, and the bytes are
                // returned as decoded with no content check.
                return Base64.decode(yanit.toString(), Base64.DEFAULT);
            }

        } catch (Exception e) {
            // Null covers every failure, so callers cannot tell a transport error from a reply
            // that was not valid Base64.
            return null;
        }
    }

    // This method reads an e-document as PDF data via the SOAP web service.
    public byte[] EBelgeGosterMobilRaporlar(String kul, String parola, String plasiyer, String faturano) {
        // Fetches an e-document PDF by invoice number alone and returns the decoded bytes or null.
        // It sends no mail flags and no invoice id, unlike EBelgeGetirGosterMobil.
        SoapPrimitive yanit;

        SoapSerializationEnvelope zarf = null;

        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo F1 = new PropertyInfo();
        // FaturaNo is the only document key sent. The server picks the document from it.
        F1.setName("FaturaNo");
        F1.setValue(faturano);
        F1.setType(String.class);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        // The operation literal equals METHOD_NAME_EBELGEGOSTER.
        String METHOD_NAME = "EbelgePdfGetir";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(F1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);

        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            SSET.call(SOAP_ACTION_EBELGEGOSTER, zarf);
            // The reply must be a text value. Anything else fails the cast and returns null.
            yanit = (SoapPrimitive) zarf.getResponse();
            if (yanit == null) {
                return null;
            } else {
                // The reply is decoded the same way as in EBelgeGetirGosterMobil: DEFAULT flag,
                // null on bad Base64.
                return Base64.decode(yanit.toString(), Base64.DEFAULT);
            }

        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Returns false on a transport or parse error, on a null response, when the first property
     * cannot be read, or when Basarili is not 1. Otherwise it returns true.
     */
    public Boolean EmailAdresGuncelle(String Username, String Password, String PlasiyerKodu, String Email, String CariKodu, String eskiEmail) {
        // Local constants hide the class NAMESPACE with the same value. METHOD_NAME equals
        // METHOD_NAME_EMAILGUNCELLE, whose action is used on the call.
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = "EmailAdresGuncelle";
        SoapObject result;

        PropertyInfo pi = SoapRequestHelper.newPropertyInfo();
        pi.setName("UserName");
        pi.setValue(Username);
        pi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Password);
        pi1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("Email");
        pi3.setValue(Email);
        pi3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi4 = new PropertyInfo();
        // The customer code goes out as "Carikodu" with a lower-case k, and the previous address
        // as EskiEmail.
        pi4.setName("Carikodu");
        pi4.setValue(CariKodu);
        pi4.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("EskiEmail");
        pi5.setValue(eskiEmail);
        pi5.setType(PropertyInfo.STRING_CLASS);


        // UserName, Parola and PlasiyerKodu go to buildRequest.
        SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME, pi, pi1, pi2);

        // Email, Carikodu and EskiEmail are handed to the helper together with the SOAP version.
        SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertiesAndCreateEnvelope(request, pi3, pi4, pi5, SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // The XML Schema namespace is set as encodingStyle, as in the other write calls.
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";


        // Add the custom Marshal to the envelope
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 25000);
        ht.debug = true;


        try {
            ht.call(SOAP_ACTION_EMAILGUNCELLE, envelope);
            result = (SoapObject) envelope.getResponse();
            if (result == null) {
                return false;
            } else {
                Liste = new String[result.getPropertyCount()];
                SoapObject dis;
                // If the response has no property 0, or it is not a SoapObject, the last catch
                // returns false.
                try {
                    dis = (SoapObject) result.getProperty(0);

                    try {
                        // intValue unboxes the parsed Basarili. "1" passes, while any other
                        // number, or a missing or non-numeric value, returns false.
                        int basarili = Integer.valueOf(dis.getProperty("Basarili").toString()).intValue();
                        if (basarili != 1) {
                            return false;
                        }

                    } catch (Exception e) {
                        return false;
                    }

                    try {
                        int dId = Integer.valueOf(dis.getProperty("Id").toString()).intValue();


                    } catch (Exception e) {

                    }

                } catch (Exception e) {
                    return false;
                }
            }

        } catch (Exception e) {
            return false;
        }





        // Reached only after Basarili was 1, whether or not Id parsed.
        return true;
    }

    ///FATURA DETAY ALMA METODLAR

    public List<YeniSiparisKalemi> FaturaDetayAlWebService(String Username, String Password, String PlasiyerKodu, String Logref, String FisNo, String CariAd, String Fatirsturu,
                                                           String CariKodu) {

        // Reads the lines of one invoice into YeniSiparisKalemi, identified by CariKodu, FisNo,
        // Fatirsturu and Logref. A null reply, a transport error or an invoice with no lines
        // returns null. Lines that cannot be cast are skipped.
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = "FaturaDetayGetir";
        SoapObject result;

        PropertyInfo pi = SoapRequestHelper.newPropertyInfo();
        pi.setName("UserName");
        pi.setValue(Username);
        pi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Password);
        pi1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("CariKodu");
        pi3.setValue(CariKodu);
        pi3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("FisNo");
        pi4.setValue(FisNo);
        pi4.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("Fatirsturu");
        pi5.setValue(Fatirsturu);
        pi5.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("Logref");
        pi6.setValue(Logref);
        pi6.setType(PropertyInfo.STRING_CLASS);


        // After the helper call, four properties are added directly in wire order CariKodu, FisNo,
        // Fatirsturu, Logref.
        SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        // The envelope is built here rather than by the helper, and no Marshal is registered
        // because nothing numeric is sent.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);



        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 25000);
        ht.debug = true;


        try {
            ht.call(SOAP_ACTION_FATURADETAY, envelope);
            result = (SoapObject) envelope.getResponse();
            if (result == null) {
                return null;
            } else {


                int propSize = result.getPropertyCount();
                Liste = new String[result.getPropertyCount()];
                List<YeniSiparisKalemi> siparisKalemList = new ArrayList<>();

                // 65 / count is integer arithmetic, so a reply with zero lines throws
                // ArithmeticException, which the outer catch turns into null. An invoice with no
                // lines therefore yields null, not an empty list.
                double countPercent = 65 / result.getPropertyCount();
                double percent = 25;

                for (int i = 0; i < result.getPropertyCount(); i++) {

                    YeniSiparisKalemi ysk = new YeniSiparisKalemi();

                    SoapObject Obj;
                    try {
                        // A line that is not an object goes to the catch at the end of the loop
                        // body and is skipped.
                        Obj = (SoapObject) result.getProperty(i);

                        try {
                            String birim = Obj.getProperty("Birim").toString();
                            ysk.set_birim(birim);
                        } catch (Exception e) {
                            ysk.set_birim("");
                        }

                        try {
                            // Carpan is parsed as an int. "1" works, but "1.0" throws
                            // NumberFormatException and the unit multiplier falls back to 1.
                            int brmcarpan = Integer.parseInt(Obj.getProperty("Carpan").toString());
                            ysk.set_brmcarpan(brmcarpan);
                        } catch (Exception e) {
                            ysk.set_brmcarpan(1);
                        }

                        // Every invoice line gets unit sequence 1, whatever the server row holds.
                        ysk.set_brmsira(1);

                        try {
                            // BirimFiyat goes into the price field. Like every amount below, it
                            // needs dot-decimal text and otherwise becomes 0.0.
                            double birimFiyat = Double.parseDouble(Obj.getProperty("BirimFiyat").toString());
                            ysk.set_fiyat(birimFiyat);
                        } catch (Exception e) {
                            ysk.set_fiyat(0.0);
                        }

                        try {
                            // Brut and Net are read separately, not computed from price and
                            // quantity, so they reflect the server's totals as sent.
                            double brut = Double.parseDouble(Obj.getProperty("Brut").toString());
                            ysk.set_brut(brut);
                        } catch (Exception e) {
                            ysk.set_brut(0.0);
                        }

                        try {
                            double net = Double.parseDouble(Obj.getProperty("Net").toString());
                            ysk.set_net(net);
                        } catch (Exception e) {
                            ysk.set_net(0.0);
                        }


                        try {
                            // KdvOran is the tax rate and KdvTutar further down the tax amount.
                            // Each falls back to 0.0 on its own.
                            double kdvOran = Double.parseDouble(Obj.getProperty("KdvOran").toString());
                            ysk.set_kdvorani(kdvOran);
                        } catch (Exception e) {
                            ysk.set_kdvorani(0.0);
                        }

                        try {
                            ysk.set_malzemekodu(Obj.getProperty("MalzemeKodu").toString());
                        } catch (Exception e) {
                            ysk.set_malzemekodu("");
                        }

                        try {
                            ysk.set_malzemeadi(Obj.getProperty("MalzemeAdi").toString());
                        } catch (Exception e) {
                            ysk.set_malzemeadi("");
                        }

                        try {
                            double genelTutar = Double.parseDouble(Obj.getProperty("GenelTutar").toString());
                            ysk.set_geneltutar(genelTutar);
                        } catch (Exception e) {
                            ysk.set_geneltutar(0.0);
                        }

                        try {
                            // Six discount values Isk1 to Isk6 are read independently. A missing
                            // Isk3 does not affect Isk4.
                            double isk1 = Double.parseDouble(Obj.getProperty("Isk1").toString());
                            ysk.set_isk1(isk1);
                        } catch (Exception e) {
                            ysk.set_isk1(0.0);
                        }

                        try {
                            double isk2 = Double.parseDouble(Obj.getProperty("Isk2").toString());
                            ysk.set_isk2(isk2);
                        } catch (Exception e) {
                            ysk.set_isk2(0.0);
                        }

                        try {
                            double isk3 = Double.parseDouble(Obj.getProperty("Isk3").toString());
                            ysk.set_isk3(isk3);
                        } catch (Exception e) {
                            ysk.set_isk3(0.0);
                        }

                        try {
                            double isk4 = Double.parseDouble(Obj.getProperty("Isk4").toString());
                            ysk.set_isk4(isk4);
                        } catch (Exception e) {
                            ysk.set_isk4(0.0);
                        }

                        try {
                            double isk5 = Double.parseDouble(Obj.getProperty("Isk5").toString());
                            ysk.set_isk5(isk5);
                        } catch (Exception e) {
                            ysk.set_isk5(0.0);
                        }

                        try {
                            double isk6 = Double.parseDouble(Obj.getProperty("Isk6").toString());
                            ysk.set_isk6(isk6);
                        } catch (Exception e) {
                            ysk.set_isk6(0.0);
                        }

                        try {
                            // IskTutar is the discount amount as sent, not a sum of the six rates.
                            double iskTutar = Double.parseDouble(Obj.getProperty("IskTutar").toString());
                            ysk.set_isktutari(iskTutar);
                        } catch (Exception e) {
                            ysk.set_isktutari(0.0);
                        }


                        try {
                            double kdvTutar = Double.parseDouble(Obj.getProperty("KdvTutar").toString());
                            ysk.set_kdvtutari(kdvTutar);
                        } catch (Exception e) {
                            ysk.set_kdvtutari(0.0);
                        }

                        try {
                            double miktar = Double.parseDouble(Obj.getProperty("Miktar").toString());
                            ysk.set_miktar(miktar);
                        } catch (Exception e) {
                            ysk.set_miktar(0.0);
                        }

                        try {
                            // The line is added after every field has a value.
                            siparisKalemList.add(ysk);

                            percent += countPercent;
                            int yuzde = (int) Math.round(percent);

                        } catch (Exception e) {

                        }

                    } catch (Exception e) {
                        // A line that cannot be read is skipped.
                    }
                }

                // Returned in reply order.
                return siparisKalemList;

            }

        } catch (Exception e) {
            // Transport errors, a non-object reply and the zero-line division all end here as
            // null.
            return null;
        }
    }

    /**
     * Same line mapping as FaturaDetayAlWebService, but posts FaturaDetayGetirGecenYil to its own
     * action. Parameters, defaults and the null result for an invoice with no lines are identical.
     */
    public List<YeniSiparisKalemi> FaturaDetayAlWebServiceGecenYil(String Username, String Password, String PlasiyerKodu, String Logref, String FisNo, String CariAd, String Fatirsturu,
                                                                   String CariKodu) {

        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = "FaturaDetayGetirGecenYil";
        SoapObject result;

        PropertyInfo pi = SoapRequestHelper.newPropertyInfo();
        pi.setName("UserName");
        pi.setValue(Username);
        pi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Password);
        pi1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("CariKodu");
        pi3.setValue(CariKodu);
        pi3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("FisNo");
        pi4.setValue(FisNo);
        pi4.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("Fatirsturu");
        pi5.setValue(Fatirsturu);
        pi5.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("Logref");
        pi6.setValue(Logref);
        pi6.setType(PropertyInfo.STRING_CLASS);


        // The literal operation name must stay equal to METHOD_NAME_FATURADETAYGY, used for the
        // action.
        SoapObject request = SoapRequestHelper.buildRequest(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);



        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 25000);
        ht.debug = true;


        try {
            ht.call(SOAP_ACTION_FATURADETAYGY, envelope);
            result = (SoapObject) envelope.getResponse();
            if (result == null) {
                return null;
            } else {


                int propSize = result.getPropertyCount();
                Liste = new String[result.getPropertyCount()];
                List<YeniSiparisKalemi> siparisKalemList = new ArrayList<>();

                // Integer division again, so zero lines throw and the method returns null.
                double countPercent = 65 / result.getPropertyCount();
                double percent = 25;

                for (int i = 0; i < result.getPropertyCount(); i++) {

                    YeniSiparisKalemi ysk = new YeniSiparisKalemi();

                    SoapObject Obj;
                    try {
                        Obj = (SoapObject) result.getProperty(i);

                        try {
                            String birim = Obj.getProperty("Birim").toString();
                            ysk.set_birim(birim);
                        } catch (Exception e) {
                            ysk.set_birim("");
                        }

                        try {
                            // Carpan falls back to 1 when it is not an integer, as in the plain
                            // detail reader.
                            int brmcarpan = Integer.parseInt(Obj.getProperty("Carpan").toString());
                            ysk.set_brmcarpan(brmcarpan);
                        } catch (Exception e) {
                            ysk.set_brmcarpan(1);
                        }

                        ysk.set_brmsira(1);

                        try {
                            double birimFiyat = Double.parseDouble(Obj.getProperty("BirimFiyat").toString());
                            ysk.set_fiyat(birimFiyat);
                        } catch (Exception e) {
                            ysk.set_fiyat(0.0);
                        }

                        try {
                            double brut = Double.parseDouble(Obj.getProperty("Brut").toString());
                            ysk.set_brut(brut);
                        } catch (Exception e) {
                            ysk.set_brut(0.0);
                        }

                        try {
                            double net = Double.parseDouble(Obj.getProperty("Net").toString());
                            ysk.set_net(net);
                        } catch (Exception e) {
                            ysk.set_net(0.0);
                        }


                        try {
                            double kdvOran = Double.parseDouble(Obj.getProperty("KdvOran").toString());
                            ysk.set_kdvorani(kdvOran);
                        } catch (Exception e) {
                            ysk.set_kdvorani(0.0);
                        }

                        try {
                            ysk.set_malzemekodu(Obj.getProperty("MalzemeKodu").toString());
                        } catch (Exception e) {
                            ysk.set_malzemekodu("");
                        }

                        try {
                            ysk.set_malzemeadi(Obj.getProperty("MalzemeAdi").toString());
                        } catch (Exception e) {
                            ysk.set_malzemeadi("");
                        }

                        try {
                            double genelTutar = Double.parseDouble(Obj.getProperty("GenelTutar").toString());
                            ysk.set_geneltutar(genelTutar);
                        } catch (Exception e) {
                            ysk.set_geneltutar(0.0);
                        }

                        try {
                            double isk1 = Double.parseDouble(Obj.getProperty("Isk1").toString());
                            ysk.set_isk1(isk1);
                        } catch (Exception e) {
                            ysk.set_isk1(0.0);
                        }

                        try {
                            double isk2 = Double.parseDouble(Obj.getProperty("Isk2").toString());
                            ysk.set_isk2(isk2);
                        } catch (Exception e) {
                            ysk.set_isk2(0.0);
                        }

                        try {
                            double isk3 = Double.parseDouble(Obj.getProperty("Isk3").toString());
                            ysk.set_isk3(isk3);
                        } catch (Exception e) {
                            ysk.set_isk3(0.0);
                        }

                        try {
                            double isk4 = Double.parseDouble(Obj.getProperty("Isk4").toString());
                            ysk.set_isk4(isk4);
                        } catch (Exception e) {
                            ysk.set_isk4(0.0);
                        }

                        try {
                            double isk5 = Double.parseDouble(Obj.getProperty("Isk5").toString());
                            ysk.set_isk5(isk5);
                        } catch (Exception e) {
                            ysk.set_isk5(0.0);
                        }

                        try {
                            double isk6 = Double.parseDouble(Obj.getProperty("Isk6").toString());
                            ysk.set_isk6(isk6);
                        } catch (Exception e) {
                            ysk.set_isk6(0.0);
                        }

                        try {
                            double iskTutar = Double.parseDouble(Obj.getProperty("IskTutar").toString());
                            ysk.set_isktutari(iskTutar);
                        } catch (Exception e) {
                            ysk.set_isktutari(0.0);
                        }


                        try {
                            double kdvTutar = Double.parseDouble(Obj.getProperty("KdvTutar").toString());
                            ysk.set_kdvtutari(kdvTutar);
                        } catch (Exception e) {
                            ysk.set_kdvtutari(0.0);
                        }

                        try {
                            double miktar = Double.parseDouble(Obj.getProperty("Miktar").toString());
                            ysk.set_miktar(miktar);
                        } catch (Exception e) {
                            ysk.set_miktar(0.0);
                        }

                        try {
                            siparisKalemList.add(ysk);
                            percent += countPercent;
                            int yuzde = (int) Math.round(percent);

                        } catch (Exception e) {

                        }

                    } catch (Exception e) {
                        // A line that cannot be read is skipped.
                    }
                }

                // Returned in reply order.
                return siparisKalemList;

            }

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the invoices of a customer between two dates into Belgeler, with local and currency
     * (Dovizli) totals and an icon chosen from FaturaTuru. The password is the fourth argument,
     * after the two dates. A null reply or transport error returns null.
     */
    public List<Belgeler> FaturaListesiAlWebService(String username, Date bastarih, Date bittarih, String password,String plasiyerKod, String musteriKod) {
        // in holds the same namespace string as NAMESPACE.
        String in="http://tempuri.org/";
        // Create request
        PropertyInfo propUserName = SoapRequestHelper.newPropertyInfo();
        propUserName.setName("UserName");
        propUserName.setValue(username);
        propUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propsifre = new PropertyInfo();
        propsifre.setName("Parola");
        propsifre.setValue(password);
        propsifre.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propkodu = new PropertyInfo();
        propkodu.setName("PlasiyerKodu");
        propkodu.setValue(plasiyerKod);
        propkodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propcari = new PropertyInfo();
        propcari.setName("CariKodu");
        propcari.setValue(musteriKod);
        propcari.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propbas = new PropertyInfo();
        // Both dates go through Kutuphanem.getSOAPDateString and are typed OBJECT_TYPE.
        propbas.setName("Bastarih");
        propbas.setValue(Kutuphanem.getSOAPDateString(bastarih));

        propbas.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo propbit = new PropertyInfo();
        propbit.setName("Bittarih");
        propbit.setValue(Kutuphanem.getSOAPDateString(bittarih));
        propbit.setType(PropertyInfo.OBJECT_TYPE);

        // UserName, Parola and PlasiyerKodu go to the helper with the operation literal, which
        // equals METHOD_NAME_FATURALISTE.
        SoapObject request = SoapRequestHelper.buildRequest(in, "FaturaListesiGetir",propUserName,propsifre,propkodu);

        // CariKodu, Bastarih and Bittarih are handed to the helper together with the version.
        SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertiesAndCreateEnvelope(request,propcari,propbas,propbit, SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet= true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            // Posts to the current-year action. The GecenYil twin differs only here and in the
            // operation literal.
            androidHttpTransport.call(SOAP_ACTION_FATURALISTE, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply returns null. With 65.0 a double, an empty reply divides to Infinity
            // without throwing and yields an empty list.
            if(response == null) return null;
            int l = response.getPropertyCount();
            Liste = new String[l];
            List<Belgeler> ListItems = new ArrayList<Belgeler>();
            double no=65.0/response.getPropertyCount();
            Double dab= 25.0;
            for (int jLoop = 0; jLoop < response.getPropertyCount(); ++jLoop) {
                Belgeler li = new Belgeler();
                try {
                    // A row that is not an object is skipped by the outer catch at the end of the
                    // loop body.
                    SoapObject cls = (SoapObject) response.getProperty(jLoop);
                    try {
                        li.setAciklama(cls.getProperty("Aciklama").toString());
                    } catch (final Exception e) {
                        li.setAciklama("");
                    }
                    try {
                        li.setFisNo(cls.getProperty("Fisno").toString());
                    } catch (final Exception e) {
                        li.setFisNo("");
                    }
                    try {
                        // Every amount is parsed as dot-decimal text and falls back to 0.00 on its
                        // own.
                        li.setGenelTutar(Double.parseDouble(cls.getProperty("GenelTutar").toString()));
                    } catch (final Exception e) {
                        li.setGenelTutar(0.00);
                    }
                    try {
                        // IskTutar feeds setIsk, and DovizliIskTutar later feeds setDovizliIsk.
                        // Both wire names end in Tutar while the setters do not.
                        li.setIsk(Double.parseDouble(cls.getProperty("IskTutar").toString()));
                    } catch (final Exception e) {
                        li.setIsk(0.00);
                    }
                    try {
                        li.setBrut(Double.parseDouble(cls.getProperty("Brut").toString()));
                    } catch (final Exception e) {
                        li.setBrut(0.00);
                    }
                    try {
                        li.setNet(Double.parseDouble(cls.getProperty("Net").toString()));
                    } catch (final Exception e) {
                        li.setNet(0.00);
                    }
                    try {
                        li.setKdvTutar(Double.parseDouble(cls.getProperty("KdvTutar").toString()));
                    } catch (final Exception e) {
                        li.setKdvTutar(0.00);
                    }
                    try {
                        // The Dovizli fields are the same five totals in the invoice currency,
                        // read independently of the local ones.
                        li.setDovizliGenelTutar(Double.parseDouble(cls.getProperty("DovizliGenelTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliGenelTutar(0.00);
                    }
                    try {
                        li.setDovizliIsk(Double.parseDouble(cls.getProperty("DovizliIskTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliIsk(0.00);
                    }
                    try {
                        li.setDovizliBrut(Double.parseDouble(cls.getProperty("DovizliBrut").toString()));
                    } catch (final Exception e) {
                        li.setDovizliBrut(0.00);
                    }
                    try {
                        li.setDovizliNet(Double.parseDouble(cls.getProperty("DovizliNet").toString()));
                    } catch (final Exception e) {
                        li.setDovizliNet(0.00);
                    }
                    try {
                        li.setDovizliKdvTutar(Double.parseDouble(cls.getProperty("DovizliKdvTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliKdvTutar(0.00);
                    }
                    try {
                        li.setCariKod(cls.getProperty("Carikod").toString());
                    } catch (final Exception e) {
                        li.setCariKod("");
                    }
                    try {
                        li.setCariAd(cls.getProperty("CariAdi").toString());
                    } catch (final Exception e) {
                        li.setCariAd("");
                    }
                    try {
                        li.setTarihstr(cls.getProperty("TarihStr").toString());
                    } catch (final Exception e) {
                        li.setTarihstr("");
                    }
                    try {
                        li.setBelgeNo(cls.getProperty("BelgeNo").toString());
                    } catch (final Exception e) {
                        li.setBelgeNo("");
                    }
                    try {
                        // Logicalref becomes the text id. Detail calls take it back as their
                        // Logref parameter.
                        li.setID(cls.getProperty("Logicalref").toString());
                    } catch (final Exception e) {
                        li.setID("");
                    }
                    try {
                        // FaturaTuru drives the icon choice below. A missing value becomes "",
                        // which gets the default icon.
                        li.setFaturaTuru(cls.getProperty("FaturaTuru").toString());
                    } catch (final Exception e) {
                        li.setFaturaTuru("");
                    }
                    try {
                        // The Netsis invoice kind and type fields are kept as plain text.
                        li.setNetsisFIrsip(cls.getProperty("NetsisFaturaIrsip").toString());
                    } catch (final Exception e) {
                        li.setNetsisFIrsip("");
                    }
                    try {
                        li.setNetsisFaturaTipi(cls.getProperty("NetsisFaturaTipi").toString());
                    } catch (final Exception e) {
                        li.setNetsisFaturaTipi("");
                    }
                    try {
                        // contains is case-sensitive and the checks run top to bottom, first match
                        // winning. Turkish-letter and ASCII spellings are both listed, so either
                        // form gets the same icon. "Satis Faturasi" matches the second check,
                        // while "satış faturası" in lower case matches none and gets
                        // menufaturalar.
                        if (li.getFaturaTuru().contains("Satış Faturası")) {
                            li.setResimid(R.drawable.faturasatisyeni);
                        } else if (li.getFaturaTuru().contains("Satis Faturasi")) {
                            li.setResimid(R.drawable.faturasatisyeni);
                        } else if (li.getFaturaTuru().contains("İade Faturası")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Iade Faturasi")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Alım Faturası")) {
                            li.setResimid(R.drawable.faturaalisyeni);
                        } else if (li.getFaturaTuru().contains("Alim Faturasi")) {
                            li.setResimid(R.drawable.faturaalisyeni);
                        } else if (li.getFaturaTuru().contains("Alınan Hizmet Faturası")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Alinan Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturası")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Alım İade Faturası")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Alim Iade Faturasi")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else {
                            // Any type text not matched above, including "", gets the general
                            // invoices icon.
                            li.setResimid(R.drawable.menufaturalar);
                        }
                        // The add sits in the same try as the icon choice, so an exception there
                        // drops the row rather than adding it without an icon.
                        ListItems.add(li);
                        dab = dab + no;
                        Math.round(dab);
                    } catch (final Exception e) {
                        // Do nothing
                    }
                } catch (final Exception e) {
                    // Skip this item
                }
            }
            // Returned in reply order.
            return ListItems;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Identical to FaturaListesiAlWebService except that it posts FaturaListesiGetirGecenYil to
     * its own action. Parameters, field mapping and icon rules are the same.
     */
    public List<Belgeler> FaturaListesiAlWebServiceGecenYil(String username, Date bastarih, Date bittarih, String password,String plasiyerKod, String musteriKod) {
        String in="http://tempuri.org/";
        // Create request
        PropertyInfo propUserName = SoapRequestHelper.newPropertyInfo();
        propUserName.setName("UserName");
        propUserName.setValue(username);
        propUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propsifre = new PropertyInfo();
        propsifre.setName("Parola");
        propsifre.setValue(password);
        propsifre.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propkodu = new PropertyInfo();
        propkodu.setName("PlasiyerKodu");
        propkodu.setValue(plasiyerKod);
        propkodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propcari = new PropertyInfo();
        propcari.setName("CariKodu");
        propcari.setValue(musteriKod);
        propcari.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propbas = new PropertyInfo();
        propbas.setName("Bastarih");
        propbas.setValue(Kutuphanem.getSOAPDateString(bastarih));

        propbas.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo propbit = new PropertyInfo();
        propbit.setName("Bittarih");
        propbit.setValue(Kutuphanem.getSOAPDateString(bittarih));
        propbit.setType(PropertyInfo.OBJECT_TYPE);

        // The literal must stay equal to METHOD_NAME_FATURALISTEGY, which the action uses.
        SoapObject request = SoapRequestHelper.buildRequest(in, "FaturaListesiGetirGecenYil",propUserName,propsifre,propkodu);

        SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertiesAndCreateEnvelope(request,propcari,propbas,propbit, SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet= true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            // The GecenYil action, the only other difference from the current-year method.
            androidHttpTransport.call(SOAP_ACTION_FATURALISTEGY, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            if(response == null) return null;
            int l = response.getPropertyCount();
            Liste = new String[l];
            List<Belgeler> ListItems = new ArrayList<Belgeler>();
            double no=65.0/response.getPropertyCount();
            Double dab= 25.0;
            for (int jLoop = 0; jLoop < response.getPropertyCount(); ++jLoop) {
                Belgeler li = new Belgeler();
                try {
                    SoapObject cls = (SoapObject) response.getProperty(jLoop);
                    try {
                        li.setAciklama(cls.getProperty("Aciklama").toString());
                    } catch (final Exception e) {
                        li.setAciklama("");
                    }
                    try {
                        li.setFisNo(cls.getProperty("Fisno").toString());
                    } catch (final Exception e) {
                        li.setFisNo("");
                    }
                    try {
                        li.setGenelTutar(Double.parseDouble(cls.getProperty("GenelTutar").toString()));
                    } catch (final Exception e) {
                        li.setGenelTutar(0.00);
                    }
                    try {
                        li.setIsk(Double.parseDouble(cls.getProperty("IskTutar").toString()));
                    } catch (final Exception e) {
                        li.setIsk(0.00);
                    }
                    try {
                        li.setBrut(Double.parseDouble(cls.getProperty("Brut").toString()));
                    } catch (final Exception e) {
                        li.setBrut(0.00);
                    }
                    try {
                        li.setNet(Double.parseDouble(cls.getProperty("Net").toString()));
                    } catch (final Exception e) {
                        li.setNet(0.00);
                    }
                    try {
                        li.setKdvTutar(Double.parseDouble(cls.getProperty("KdvTutar").toString()));
                    } catch (final Exception e) {
                        li.setKdvTutar(0.00);
                    }
                    try {
                        li.setDovizliGenelTutar(Double.parseDouble(cls.getProperty("DovizliGenelTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliGenelTutar(0.00);
                    }
                    try {
                        li.setDovizliIsk(Double.parseDouble(cls.getProperty("DovizliIskTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliIsk(0.00);
                    }
                    try {
                        li.setDovizliBrut(Double.parseDouble(cls.getProperty("DovizliBrut").toString()));
                    } catch (final Exception e) {
                        li.setDovizliBrut(0.00);
                    }
                    try {
                        li.setDovizliNet(Double.parseDouble(cls.getProperty("DovizliNet").toString()));
                    } catch (final Exception e) {
                        li.setDovizliNet(0.00);
                    }
                    try {
                        li.setDovizliKdvTutar(Double.parseDouble(cls.getProperty("DovizliKdvTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliKdvTutar(0.00);
                    }
                    try {
                        li.setCariKod(cls.getProperty("Carikod").toString());
                    } catch (final Exception e) {
                        li.setCariKod("");
                    }
                    try {
                        li.setCariAd(cls.getProperty("CariAdi").toString());
                    } catch (final Exception e) {
                        li.setCariAd("");
                    }
                    try {
                        li.setTarihstr(cls.getProperty("TarihStr").toString());
                    } catch (final Exception e) {
                        li.setTarihstr("");
                    }
                    try {
                        li.setBelgeNo(cls.getProperty("BelgeNo").toString());
                    } catch (final Exception e) {
                        li.setBelgeNo("");
                    }
                    try {
                        li.setID(cls.getProperty("Logicalref").toString());
                    } catch (final Exception e) {
                        li.setID("");
                    }
                    try {
                        li.setFaturaTuru(cls.getProperty("FaturaTuru").toString());
                    } catch (final Exception e) {
                        li.setFaturaTuru("");
                    }
                    try {
                        li.setNetsisFIrsip(cls.getProperty("NetsisFaturaIrsip").toString());
                    } catch (final Exception e) {
                        li.setNetsisFIrsip("");
                    }
                    try {
                        li.setNetsisFaturaTipi(cls.getProperty("NetsisFaturaTipi").toString());
                    } catch (final Exception e) {
                        li.setNetsisFaturaTipi("");
                    }
                    try {
                        // Same first-match, case-sensitive icon chain as the current-year list.
                        if (li.getFaturaTuru().contains("Satış Faturası")) {
                            li.setResimid(R.drawable.faturasatisyeni);
                        } else if (li.getFaturaTuru().contains("Satis Faturasi")) {
                            li.setResimid(R.drawable.faturasatisyeni);
                        } else if (li.getFaturaTuru().contains("İade Faturası")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Iade Faturasi")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Alım Faturası")) {
                            li.setResimid(R.drawable.faturaalisyeni);
                        } else if (li.getFaturaTuru().contains("Alim Faturasi")) {
                            li.setResimid(R.drawable.faturaalisyeni);
                        } else if (li.getFaturaTuru().contains("Alınan Hizmet Faturası")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Alinan Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturası")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Alım İade Faturası")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Alim Iade Faturasi")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else {
                            li.setResimid(R.drawable.menufaturalar);
                        }
                        ListItems.add(li);
                        dab = dab + no;
                        Math.round(dab);
                    } catch (final Exception e) {
                        // Do nothing
                    }
                } catch (final Exception e) {
                    // Skip this item
                }
            }
            return ListItems;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Reads the dashboard folder list, giving each folder an Id, a KlasorAdi and a ParentKlasorId
     * from which a caller can rebuild the tree. A null reply returns null. Any exception,
     * including one from a single bad row, is stored in LastException and also returns null.
     */
    public List<DashboardLayoutKlasor> GetDashboardLayoutKlasorleri(String UserName, String Parola){
        // Cleared first, so a non-null LastException after a null return comes from this call,
        // until another dashboard call runs.
        LastException = null;
        // Get dashboard layout klasorlerini al
        PropertyInfo NameProperty = new PropertyInfo();
        // Sets the public name and type fields directly, which has the same effect as setName and
        // setType.
        NameProperty.name = "UserName";
        NameProperty.setValue(UserName);
        NameProperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parolaProperty = new PropertyInfo();
        parolaProperty.name = "Parola";
        parolaProperty.setValue(Parola);
        parolaProperty.type = PropertyInfo.STRING_CLASS;

        // The operation literal equals METHOD_NAME_GETDASHBOARDKLASORLISTE.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetDashboardLayoutKlasorleri");
        request.addProperty(NameProperty);
        request.addProperty(parolaProperty);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_GETDASHBOARDKLASORLISTE, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return null;
            } else {

                // A non-null reply always yields a list, empty when there are no folders.
                List<DashboardLayoutKlasor> list = new ArrayList<DashboardLayoutKlasor>();

                for (int i = 0; i < response.getPropertyCount(); i++) {

                    DashboardLayoutKlasor item = new DashboardLayoutKlasor();

                    // There is no per-row try around this cast. A child that is not an object
                    // throws ClassCastException out of the loop, the catch stores it in
                    // LastException, and the whole call returns null, dropping the rows already
                    // read.
                    SoapObject pii12 = (SoapObject) response.getProperty(i);


                    try {
                        // A missing or non-integer Id becomes 0.
                        item.setId(Integer.parseInt(pii12.getProperty("Id").toString()));
                    } catch (Exception ignored) {
                        item.setId(0);
                    }

                    try {
                        // An empty folder name element becomes "" instead of "anyType{}".
                        item.setKlasorAdi(pii12.getProperty("KlasorAdi").toString().replace("anyType{}", ""));
                    } catch (Exception ignored) {
                        item.setKlasorAdi("");
                    }

                    try {
                        // A missing ParentKlasorId becomes 0, so a folder with no parent value and
                        // one whose parent is 0 look the same.
                        item.setParentKlasorId(Integer.parseInt(pii12.getProperty("ParentKlasorId").toString()));
                    } catch (Exception ignored) {
                        item.setParentKlasorId(0);
                    }
                    
                    // Every row that got past the cast is added. Individual fields cannot drop it.
                    list.add(item);

                }
                return list;
            }
        } catch (Exception e) {
            // The exception is kept for the caller, printed, and null returned.
            LastException = e;
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the dashboard layouts with id, display name, module, type, description, folder id,
     * general flag and load path. A null reply returns null. Any exception, including a non-object
     * row, is kept in LastException and also returns null.
     */
    public List<DashboardLayout> GetDashboardLayoutListesi(String UserName, String Parola) {
        LastException = null;
        // Get dashboard layout listesini al
        PropertyInfo NameProperty = new PropertyInfo();
        NameProperty.name = "UserName";
        NameProperty.setValue(UserName);
        NameProperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parolaProperty = new PropertyInfo();
        parolaProperty.name = "Parola";
        parolaProperty.setValue(Parola);
        parolaProperty.type = PropertyInfo.STRING_CLASS;

        // The operation literal equals METHOD_NAME_GETDASHBOARDLAYOUTLISTE.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetDashboardLayoutListesi");
        request.addProperty(NameProperty);
        request.addProperty(parolaProperty);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_GETDASHBOARDLAYOUTLISTE, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return null;
            } else {

                List<DashboardLayout> list = new ArrayList<DashboardLayout>();

                for (int i = 0; i < response.getPropertyCount(); i++) {

                    DashboardLayout item = new DashboardLayout();

                    // Unguarded cast as in the folder reader. One bad row loses the whole list.
                    SoapObject pii12 = (SoapObject) response.getProperty(i);


                    try {
                        // The id property is spelled "ID" in upper case here, unlike "Id" in the
                        // folder rows.
                        item.setID(Integer.parseInt(pii12.getProperty("ID").toString()));
                    } catch (Exception ignored) {
                        item.setID(0);
                    }

                    try {
                        // "anyType{}" is removed and the name trimmed before the extension check,
                        // so surrounding spaces do not hide the extension.
                        String layoutAdi = pii12.getProperty("Adi").toString().replace("anyType{}", "").trim();
                        // Strip a trailing .xml extension from the name
                        if (layoutAdi.toLowerCase().endsWith(".xml")) {
                            // Four characters are cut for ".xml" and the rest trimmed again.
                            // "Satis Ozeti.XML " becomes "Satis Ozeti.XML" after the first trim,
                            // then "Satis Ozeti".
                            layoutAdi = layoutAdi.substring(0, layoutAdi.length() - 4).trim();
                        }
                        item.setAdi(layoutAdi);
                    } catch (Exception ignored) {
                        item.setAdi("");
                    }

                    try {
                        // Modul and Tur are parsed as integers and default to 0.
                        item.setModul(Integer.parseInt(pii12.getProperty("Modul").toString()));
                    } catch (Exception ignored) {
                        item.setModul(0);
                    }

                    try {
                        item.setTur(Integer.parseInt(pii12.getProperty("Tur").toString()));
                    } catch (Exception ignored) {
                        item.setTur(0);
                    }

                    try {
                        item.setAciklama(pii12.getProperty("Aciklama").toString().replace("anyType{}", ""));
                    } catch (Exception ignored) {
                        item.setAciklama("");
                    }

                    try {
                        item.setKlasorId(Integer.parseInt(pii12.getProperty("KlasorId").toString()));
                    } catch (Exception ignored) {
                        item.setKlasorId(0);
                    }

                    try {
                        // GenelDashboard is true only for "true" in any case. "1" or a missing
                        // value gives false.
                        item.setGenelDashboard(Boolean.parseBoolean(pii12.getProperty("GenelDashboard").toString()));
                    } catch (Exception ignored) {
                        item.setGenelDashboard(false);
                    }

                    try {
                        // YuklemeYolu is stripped of "anyType{}", so an empty path arrives as "".
                        item.setYuklemeYolu(pii12.getProperty("YuklemeYolu").toString().replace("anyType{}", ""));
                    } catch (Exception ignored) {
                        item.setYuklemeYolu("");
                    }
                    
                    list.add(item);

                }
                return list;
            }
        } catch (Exception e) {
            // Same failure handling as the folder reader: stored, printed, null returned.
            LastException = e;
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends a location with every value as a string, coordinates included. Returns false on
     * transport failure, a null response, an unreadable first row, or Basarili other than 1, and
     * true otherwise. Inside
     * this method the name Long is the String parameter, not java.lang.Long.
     */
    public Boolean KonumGonder(String vkno,String SunucuIpNo, String PlasiyerKodu, String PlasiyerAdi, String Long, String Latt,String Versiyon, String Firmaadi, String Aciklama){
        // The variable named usernameproperty carries PlasiyerKodu. This request has no UserName
        // or Parola parameters.
        PropertyInfo usernameproperty = new PropertyInfo();
        usernameproperty.name = "PlasiyerKodu";
        usernameproperty.setValue(PlasiyerKodu);
        usernameproperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo Vkno = new PropertyInfo();
        // Wire order: PlasiyerKodu, Vkno, SunucuIpNo, PlasiyerAdi, Long, Latt, Versiyon, FirmaAdi,
        // Aciklama.
        Vkno.name = "Vkno";
        Vkno.setValue(vkno);
        Vkno.type = PropertyInfo.STRING_CLASS;

        PropertyInfo SUnucuIpProperty = new PropertyInfo();
        SUnucuIpProperty.name = "SunucuIpNo";
        SUnucuIpProperty.setValue(SunucuIpNo);
        SUnucuIpProperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo PlasiyerAdiProperty = new PropertyInfo();
        PlasiyerAdiProperty.name = "PlasiyerAdi";
        PlasiyerAdiProperty.setValue(PlasiyerAdi);
        PlasiyerAdiProperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo Longproperty = new PropertyInfo();
        // The coordinates go out as the caller formatted them. Text with a comma decimal is sent
        // unchanged, since nothing here converts it.
        Longproperty.name = "Long";
        Longproperty.setValue(Long);
        Longproperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo Lattproperty = new PropertyInfo();
        Lattproperty.name = "Latt";
        Lattproperty.setValue(Latt);
        Lattproperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo Versiyonproperty = new PropertyInfo();
        Versiyonproperty.name = "Versiyon";
        Versiyonproperty.setValue(Versiyon);
        Versiyonproperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo firmaAdiproperty = new PropertyInfo();
        firmaAdiproperty.name = "FirmaAdi";
        firmaAdiproperty.setValue(Firmaadi);
        firmaAdiproperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo aciklamaproperty = new PropertyInfo();
        aciklamaproperty.name = "Aciklama";
        aciklamaproperty.setValue(Aciklama);
        aciklamaproperty.type = PropertyInfo.STRING_CLASS;

        // The operation literal equals METHOD_NAME_KONUMGONDER.
        SoapObject request = new SoapObject("http://tempuri.org/", "KonumGonder");

        request.addProperty(usernameproperty);
        request.addProperty(Vkno);
        request.addProperty(SUnucuIpProperty);
        request.addProperty(PlasiyerAdiProperty);
        request.addProperty(Longproperty);
        request.addProperty(Lattproperty);
        request.addProperty(Versiyonproperty);
        request.addProperty(firmaAdiproperty);
        request.addProperty(aciklamaproperty);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The local URL holds the XML Schema namespace used as encodingStyle. It is not a
        // transport address.
        String URL = "http://www.w3.org/2001/XMLSchema";
        envelope.encodingStyle = URL;
        new MarshalDouble().register(envelope);

        // No timeout argument is given, so the library's default applies instead of 25 seconds.
        // The target is the central QuantumMerkezURL.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.QuantumMerkezURL);
        androidHttpTransport.debug = true;

        SoapObject response;
        try {
            androidHttpTransport.call(SOAP_ACTION_KONUMGONDER, envelope);

            response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return false;
            }

            // Reading the reply is split into stages, each returning false on its own failure.
            Liste = new String[response.getPropertyCount()];
        } catch (Exception exception) {
            return false;
        }

        // The first row is read outside the first try, so the response variable must have been
        // assigned. Both earlier exits return before this point.
        SoapObject pii;
        try {
            pii = (SoapObject) response.getProperty(0);
        } catch (Exception exception) {
            // An unreadable result row counts as failure
            return false;
        }

        try{
            // A Basarili of "1" passes, while "0", "2" or a missing value returns false.
            int basarili = Integer.valueOf(pii.getProperty("Basarili").toString());
            if(basarili != 1)
                return false;

        }catch(Exception e){
            return false;
        }

        try {
            Integer.valueOf(pii.getProperty("Id").toString());
        } catch (Exception ignored) {
            // A missing or invalid Id does not change the result
        }

        return true;
    }

    /**
     * Reads central order headers between two dates, filtered by Onaydurumu, into MerkezSiparis
     * with amount, customer, approval texts OnayUyari1 to OnayUyari5 and YoneticiNotu. The
     * password is the fourth argument. A null reply or transport error returns null.
     */
    public List<MerkezSiparis> MerkeSiparisleriAl(String UserName, Date Bastarih, Date Bittarih,String Sifre, String PlasiyerKodu, int onaydurumu){
        PropertyInfo NameProperty = new PropertyInfo();
        NameProperty.name = "UserName";
        NameProperty.setValue(UserName);
        NameProperty.type =PropertyInfo.STRING_CLASS;

        PropertyInfo sifreProperty = new PropertyInfo();
        sifreProperty.name = "Parola";
        sifreProperty.setValue(Sifre);
        sifreProperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo Plasiyerproperty = new PropertyInfo();
        Plasiyerproperty.name = "PlasiyerKodu";
        Plasiyerproperty.setValue(PlasiyerKodu);
        Plasiyerproperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo BastarihProperty = new PropertyInfo();
        BastarihProperty.name = "Bastarih";
        // Both dates go through Kutuphanem.getSOAPDateString and are typed OBJECT_TYPE.
        BastarihProperty.setValue(Kutuphanem.getSOAPDateString(Bastarih));
        BastarihProperty.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo BittarihProperty = new PropertyInfo();
        BittarihProperty.name = "Bittarih";
        BittarihProperty.setValue(Kutuphanem.getSOAPDateString(Bittarih));
        BittarihProperty.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo onaydurumuprop = new PropertyInfo();
        onaydurumuprop.name = "Onaydurumu";
        onaydurumuprop.setValue(onaydurumu);
        // The approval filter is sent as an INTEGER_CLASS value named Onaydurumu.
        onaydurumuprop.type = PropertyInfo.INTEGER_CLASS;

        // The operation literal equals METHOD_NAME_MERKEZSIPARISLER.
        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezSiparisBilgisiGetir");
        request.addProperty(NameProperty);
        request.addProperty(sifreProperty);
        request.addProperty(Plasiyerproperty);
        request.addProperty(BastarihProperty);
        request.addProperty(BittarihProperty);
        request.addProperty(onaydurumuprop);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);


        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MERKEZSIPARISLER, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return null;
            } else {
                response.getPropertyCount();
                Liste = new String[response.getPropertyCount()];
                List<MerkezSiparis> list = new ArrayList<MerkezSiparis>();
                // Rows are read in reply order into a new list.
                for (int i = 0; i < response.getPropertyCount(); i++) {

                    MerkezSiparis merkezSiparis = new MerkezSiparis();

                    // A row that cannot be read is skipped
                    try {
                        // A row that is not an object is skipped by the empty catch below.
                        SoapObject pii12 = (SoapObject) response.getProperty(i);

                        try{ merkezSiparis.setAciklama(pii12.getProperty("Aciklama").toString());}
                        catch (Exception e){merkezSiparis.setAciklama("");}
                        // setFisNo and, further down, setBelgeNo both read the BelgeNo property,
                        // so the two fields carry the same text.
                        try{ merkezSiparis.setFisNo(pii12.getProperty("BelgeNo").toString());}
                        catch (Exception e){merkezSiparis.setFisNo("");}
                        try{ merkezSiparis.setGenelTutar(Double.parseDouble(pii12.getProperty("GenelTutar").toString()));}
                        catch (Exception e){merkezSiparis.setGenelTutar(0.0);}
                        try{ merkezSiparis.setCariKod(pii12.getProperty("Carikod").toString());}
                        catch (Exception e){merkezSiparis.setCariKod("");}
                        try{ merkezSiparis.setCariAd(pii12.getProperty("CariAdi").toString());}
                        catch (Exception e){merkezSiparis.setCariAd("");}
                        try{ merkezSiparis.setOnayBilgisi(pii12.getProperty("OnayBilgisi").toString());}
                        catch (Exception e){merkezSiparis.setOnayBilgisi("");}
                        try{ merkezSiparis.setTarihstr(pii12.getProperty("TarihStr").toString());}
                        catch (Exception e){merkezSiparis.setTarihstr("");}
                        // Second read of BelgeNo, this time into the BelgeNo field.
                        try{ merkezSiparis.setBelgeNo(pii12.getProperty("BelgeNo").toString());}
                        catch (Exception e){merkezSiparis.setBelgeNo("");}
                        // The order id is kept as text. MerkezSiparisDetayAl, MerkezSiparisOnayla,
                        // MerkezSiparisIptalEt and MerkezSiparisTicariyeAktar all take a SiparisId
                        // as a string.
                        try{ merkezSiparis.setID(pii12.getProperty("Id").toString());}
                        catch (Exception e){merkezSiparis.setID("");}
                        try{ merkezSiparis.setOnayUyari1(pii12.getProperty("OnayUyari1").toString());}
                        catch (Exception e){merkezSiparis.setOnayUyari1("");}
                        try{ merkezSiparis.setOnayUyari2(pii12.getProperty("OnayUyari2").toString());}
                        catch (Exception e){merkezSiparis.setOnayUyari2("");}
                        try{ merkezSiparis.setOnayUyari3(pii12.getProperty("OnayUyari3").toString());}
                        catch (Exception e){merkezSiparis.setOnayUyari3("");}
                        try{ merkezSiparis.setOnayUyari4(pii12.getProperty("OnayUyari4").toString());}
                        catch (Exception e){merkezSiparis.setOnayUyari4("");}
                        try{ merkezSiparis.setOnayUyari5(pii12.getProperty("OnayUyari5").toString());}
                        catch (Exception e){merkezSiparis.setOnayUyari5("");}
                        // YoneticiNotu is the note that MerkezSiparisBaslikGuncelle writes.
                        try{ merkezSiparis.setYoneticiNotu(pii12.getProperty("YoneticiNotu").toString());}
                        catch (Exception e){merkezSiparis.setYoneticiNotu("");}
                        list.add(merkezSiparis);
                    } catch (Exception ignored) {
                    }

                }
                return list;
            }
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Returns the same way as KonumGonder: false on failure, when the first row cannot be read,
     * or on Basarili other than 1. Unlike KonumGonder, this call uses MainActivity.URL with
     * a 25-second timeout.
     */
    public Boolean MerkezBekleyenSiparisSilDuzenle(String userName, String sifre, String plasiyerkodu, String carikod, String logref, double miktar){


        // Wire order: UserName, Parola, Carikod, PlasiyerKodu, LineLogref, Miktar. The customer
        // code comes before the salesperson code here.
        PropertyInfo usernameproperty = new PropertyInfo();
        usernameproperty.name = "UserName";
        usernameproperty.setValue(userName);
        usernameproperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo SifreProp = new PropertyInfo();
        SifreProp.name = "Parola";
        SifreProp.setValue(sifre);
        SifreProp.type = PropertyInfo.STRING_CLASS;

        PropertyInfo cariKod = new PropertyInfo();
        // The customer code goes out as "Carikod", a spelling of its own among this class's
        // requests.
        cariKod.name = "Carikod";
        cariKod.setValue(carikod);
        cariKod.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerKod = new PropertyInfo();
        plasiyerKod.name = "PlasiyerKodu";
        plasiyerKod.setValue(plasiyerkodu);
        plasiyerKod.type = PropertyInfo.STRING_CLASS;

        PropertyInfo lineLog = new PropertyInfo();
        lineLog.name = "LineLogref";
        lineLog.setValue(logref);
        lineLog.type = PropertyInfo.STRING_CLASS;

        PropertyInfo miktarProp = new PropertyInfo();
        // The primitive double is boxed to Double and typed Double.class. MarshalDouble,
        // registered below, writes it with toString, so 2.5 goes out as "2.5".
        miktarProp.name = "Miktar";
        miktarProp.setValue(miktar);
        miktarProp.type = Double.class;

        // The operation literal equals METHOD_NAME_MERKEZSIPARISSILVEDUZENLE.
        SoapObject request = new SoapObject("http://tempuri.org/", "SiparisleriSilVeDuzenle");

        request.addProperty(usernameproperty);
        request.addProperty(SifreProp);
        request.addProperty(cariKod);
        request.addProperty(plasiyerKod);
        request.addProperty(lineLog);
        request.addProperty(miktarProp);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        String URL = "http://www.w3.org/2001/XMLSchema";
        envelope.encodingStyle = URL;
        new MarshalDouble().register(envelope);

        // 25-second timeout to MainActivity.URL.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        SoapObject response;
        try {
            androidHttpTransport.call(SOAP_ACTION_MERKEZSIPARISSILVEDUZENLE, envelope);

            response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return false;
            }

            Liste = new String[response.getPropertyCount()];
        } catch (Exception exception) {
            exception.toString();
            return false;
        }

        SoapObject pii;
        try {
            pii = (SoapObject) response.getProperty(0);
        } catch (Exception exception) {
            // An unreadable result row counts as failure
            return false;
        }

        try{
            // "1" returns true at the end. Any other number, or a missing or non-numeric value,
            // returns false.
            int basarili = Integer.valueOf(pii.getProperty("Basarili").toString());
            if(basarili != 1)
                return false;

        }catch(Exception e){
            return false;
        }

        return true;
    }

    /**
     * Reads pending central order lines for a customer and date range into MerkezSiparisDetayli,
     * with prices, unit, quantity, multiplier and six discounts. Everything from building the
     * request to the loop sits in one try, so any failure outside a row's own try returns null
     * from the last line.
     */
    public List<MerkezSiparisDetayli> MerkezBekleyenSiparisleriAl(String username,String password,Date BaslangicTarihi,Date BitisTarihi,String PlasiyerKodu,String CariKodu){

        SoapObject request = null;
        SoapSerializationEnvelope soapEnvelope = null;
        HttpTransportSE htpTran = null;

        // Even PropertyInfo construction is inside the try, unlike most methods in this class.
        try {

            PropertyInfo piUserName = new PropertyInfo();
            piUserName.setName("UserName");
            piUserName.setValue(username);
            piUserName.setType(String.class);




            PropertyInfo piParola = new PropertyInfo();
            piParola.setName("Parola");
            piParola.setValue(password);
            piParola.setType(String.class);

            PropertyInfo piPlasiyerKodu = new PropertyInfo();
            piPlasiyerKodu.setName("PlasiyerKodu");
            piPlasiyerKodu.setValue(PlasiyerKodu);
            piPlasiyerKodu.setType(String.class);

            PropertyInfo piCariKodu = new PropertyInfo();
            piCariKodu.setName("CariKodu");
            piCariKodu.setValue(CariKodu);
            piCariKodu.setType(String.class);

            PropertyInfo piBekleyenGun = new PropertyInfo();
            piBekleyenGun.setName("BekleyenGun");
            // BekleyenGun is always sent as -1. This method has no parameter to change it.
            piBekleyenGun.setValue(-1);
            piBekleyenGun.setType(Integer.class);

            PropertyInfo piBastarih = new PropertyInfo();
            piBastarih.setName("Bastarih");
            // Dates go through Kutuphanem.getSOAPDateString, after CariKodu and BekleyenGun in
            // wire order.
            piBastarih.setValue(Kutuphanem.getSOAPDateString(BaslangicTarihi));
            piBastarih.setType(PropertyInfo.OBJECT_TYPE);




            PropertyInfo piBittarih = new PropertyInfo();
            piBittarih.setName("Bittarih");
            piBittarih.setValue(Kutuphanem.getSOAPDateString(BitisTarihi));
            piBittarih.setType(PropertyInfo.OBJECT_TYPE);





            // The operation literal equals METHOD_NAME_MERKEZDEBEKLEYENSIPARISLER.
            request = new SoapObject("http://tempuri.org/","MerkezSiparisleriGetir");

            request.addProperty(piUserName);
            request.addProperty(piParola);
            request.addProperty(piPlasiyerKodu);
            request.addProperty(piCariKodu);
            request.addProperty(piBekleyenGun);
            request.addProperty(piBastarih);
            request.addProperty(piBittarih);




            soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            soapEnvelope.bodyOut = request;
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);

            htpTran = new HttpTransportSE(MainActivity.URL,25000);

            htpTran.debug = true;

            htpTran.call(SOAP_ACTION_MERKEZDEBEKLEYENSIPARISLER,soapEnvelope);
            SoapObject resultSoap = (SoapObject)soapEnvelope.getResponse();
            if (resultSoap == null) {
                return null;
            }

            int propSayi = resultSoap.getPropertyCount();
            this.Liste = new String[resultSoap.getPropertyCount()];


            List<MerkezSiparisDetayli> detayliSiparisler = new ArrayList<>();

            for(int i =0; i< resultSoap.getPropertyCount();i++){



                try {


                    MerkezSiparisDetayli detaylisip = new MerkezSiparisDetayli();




                    // A row that is not an object goes to the row catch and is skipped.
                    SoapObject siparisDetay = (SoapObject) resultSoap.getProperty(i);

                    try {

                        // The description comes from FisAciklama, not Aciklama as in the header
                        // list.
                        detaylisip.setAciklama(siparisDetay.getProperty("FisAciklama").toString());
                    }catch (Exception ex){
                        detaylisip.setAciklama("");
                    }

                    try {
                        // setFisNo is first filled from BelgeNo and later overwritten from FisNo,
                        // or with "" when FisNo is missing, so the BelgeNo value never survives.
                        detaylisip.setFisNo(siparisDetay.getProperty("BelgeNo").toString());
                    }catch (Exception ex){
                        detaylisip.setFisNo("");
                    }


                    try {
                        detaylisip.setBrimFiyat(Double.parseDouble(siparisDetay.getProperty("BirimFiyat").toString()));
                    }catch (Exception ex){
                        detaylisip.setBrimFiyat(0.00);
                    }

                    try {
                        // BirimFiyatNetDahil feeds setBrimFiyatDahil, kept alongside the plain
                        // unit price.
                        detaylisip.setBrimFiyatDahil(Double.parseDouble(siparisDetay.getProperty("BirimFiyatNetDahil").toString()));
                    }catch (Exception ex){
                        detaylisip.setBrimFiyatDahil(0.00);
                    }


                    try {
                        // The customer code arrives here as "CariKodu", unlike the "Carikod"
                        // property of the invoice and movement rows.
                        detaylisip.setCariKod(siparisDetay.getProperty("CariKodu").toString());
                    }catch (Exception ex){
                        detaylisip.setCariKod("");
                    }

                    try {
                        detaylisip.setCariAd(siparisDetay.getProperty("CariAdi").toString());
                    }catch (Exception ex){
                        detaylisip.setCariAd("");
                    }

                    try {

                        detaylisip.setBrm(siparisDetay.getProperty("Birim").toString());

                    }catch (Exception ex){
                        detaylisip.setBrm("");
                    }


                    try {
                        detaylisip.setTarihStr(siparisDetay.getProperty("TarihStr").toString());
                    }catch (Exception ex){
                        detaylisip.setTarihStr("");
                    }

                    try {
                        detaylisip.setID(siparisDetay.getProperty("Id").toString());
                    }catch (Exception ex){
                        detaylisip.setID("");
                    }


                    try {
                        // The second write to the FisNo field. This one decides the final value.
                        detaylisip.setFisNo(siparisDetay.getProperty("FisNo").toString());
                    }catch (Exception ex){
                        detaylisip.setFisNo("");
                    }


                    //Iskonto Ekleme
                    try {
                        // Six discounts are read independently, each defaulting to 0.00.
                        detaylisip.setIsk1(Double.parseDouble(siparisDetay.getProperty("Isk1").toString()));
                    }catch (Exception ex){
                        detaylisip.setIsk1(0.00);
                    }

                    try {
                        detaylisip.setIsk2(Double.parseDouble(siparisDetay.getProperty("Isk2").toString()));
                    }catch (Exception ex){
                        detaylisip.setIsk2(0.00);
                    }

                    try {
                        detaylisip.setIsk3(Double.parseDouble(siparisDetay.getProperty("Isk3").toString()));
                    }catch (Exception ex){
                        detaylisip.setIsk3(0.00);
                    }

                    try {
                        detaylisip.setIsk4(Double.parseDouble(siparisDetay.getProperty("Isk4").toString()));
                    }catch (Exception ex){
                        detaylisip.setIsk4(0.00);
                    }

                    try {
                        detaylisip.setIsk5(Double.parseDouble(siparisDetay.getProperty("Isk5").toString()));
                    }catch (Exception ex){
                        detaylisip.setIsk5(0.00);
                    }

                    try {
                        detaylisip.setIsk6(Double.parseDouble(siparisDetay.getProperty("Isk6").toString()));
                    }catch (Exception ex){
                        detaylisip.setIsk6(0.00);
                    }


                    try {
                        detaylisip.setMalzemeAdi(siparisDetay.getProperty("MalzemeAdi").toString());
                    }catch (Exception ex){
                        detaylisip.setMalzemeAdi("");
                    }

                    try {
                        detaylisip.setMalzemeKodu(siparisDetay.getProperty("MalzemeKodu").toString());
                    }catch (Exception ex){
                        detaylisip.setMalzemeKodu("");
                    }

                    try {
                        detaylisip.setMiktar(Double.parseDouble(siparisDetay.getProperty("Miktar").toString()));
                    }catch (Exception ex){
                        detaylisip.setMiktar(0.00);
                    }

                    try {
                        // Carpan is parsed as a double here and defaults to 0.00, unlike the
                        // detail readers that parse it as an int and default to 1. A missing
                        // multiplier therefore reads as zero.
                        detaylisip.setBrmCarpani(Double.parseDouble(siparisDetay.getProperty("Carpan").toString()));
                    }catch (Exception ex){
                        detaylisip.setBrmCarpani(0.00);
                    }

                    try {
                        // BrmSira is parsed as an int and defaults to 1.
                        detaylisip.setBrmSira((Integer.parseInt(siparisDetay.getProperty("BrmSira").toString())));
                    }catch (Exception ex){
                        detaylisip.setBrmSira(1);
                    }


                    try {
                        // Adding cannot drop a row that reached this point; the catch only
                        // evaluates the exception text.
                        detayliSiparisler.add(detaylisip);
                    }catch (Exception ex1){
                        ex1.toString();
                    }

                }catch (Exception ex){
                    // a row that cannot be read is skipped
                }

            }

            return detayliSiparisler;

        }catch (Exception ex){

        }
        // Reached only through the empty outer catch, so any exception that escapes the row
        // handling yields null.
        return null;
    }


    /**
     * Stores a latitude and longitude for a customer. Returns true only when the first reply row's
     * Basarili parses to 1. A null reply, an unreadable first row or any exception gives false.
     */
    public Boolean MerkezCariKonumGuncelle(String UserName,String Password,String PlasiyerKodu,Double MdLat,Double MdLng,String CariKodu){

        SoapObject request = null;
        SoapSerializationEnvelope soapEnvelope = null;
        HttpTransportSE htpTran = null;

        try {
            PropertyInfo info = new PropertyInfo();
            info.setName("UserName");
            info.setValue(UserName);
            info.setType(String.class);

            PropertyInfo info1 = new PropertyInfo();
            info1.setName("Parola");
            info1.setValue(Password);
            info1.setType(String.class);

            PropertyInfo info2 = new PropertyInfo();
            info2.setName("PlasiyerKodu");
            info2.setValue(PlasiyerKodu);
            info2.setType(String.class);

            PropertyInfo info3 = new PropertyInfo();
            info3.setName("Lat");
            // Lat and Lon are Double values written by MarshalDouble with Double.toString, so 41.0
            // goes out as "41.0" and 0.0001 as "1.0E-4".
            info3.setValue(MdLat);
            info3.setType(Double.class);

            PropertyInfo info4 = new PropertyInfo();
            info4.setName("Lon");
            info4.setValue(MdLng);
            info4.setType(Double.class);

            PropertyInfo info5 = new PropertyInfo();
            info5.setName("Carikodu");
            info5.setValue(CariKodu);
            info5.setType(String.class);


            // The operation literal equals METHOD_NAME_CARIKONUMGUNCELLE. Wire order is UserName,
            // Parola, PlasiyerKodu, Lat, Lon, Carikodu.
            request = new SoapObject("http://tempuri.org/","CariHesapKonumGuncelle");

            request.addProperty(info);
            request.addProperty(info1);
            request.addProperty(info2);
            request.addProperty(info3);
            request.addProperty(info4);
            request.addProperty(info5);

            soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            soapEnvelope.bodyOut = request;
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);
            // SoapEnvelope.XSD is the same XML Schema namespace other methods write as a literal.
            soapEnvelope.encodingStyle = SoapEnvelope.XSD;

            // Registered before the call. Without a mapping for Double, ksoap2 cannot serialize
            // the two coordinates.
            new MarshalDouble().register(soapEnvelope);

            htpTran = new HttpTransportSE(MainActivity.URL,25000);

            htpTran.debug = true;

            htpTran.call(SOAP_ACTION_CARIKONUMGUNCELLE,soapEnvelope);

            SoapObject resultSoap = (SoapObject)soapEnvelope.getResponse();
            if (resultSoap == null) {

                return false;
            }
            this.Liste = new String[resultSoap.getPropertyCount()];


            SoapObject sonuc;
            try {
                // A missing or non-object first row returns false.
                sonuc = (SoapObject)resultSoap.getProperty(0);
            }catch (Exception ex){
                // a response without a readable result row counts as failure
                return false;
            }

            try {

                // isSucc is an Integer and is unboxed for the != 1 test. A missing or non-numeric
                // value goes to the catch and returns false.
                Integer isSucc = Integer.valueOf(sonuc.getProperty("Basarili").toString());
                if (isSucc != 1){

                    return false;
                }

            }catch (Exception ex){
                return false;
            }


            try {
                Integer Id = Integer.valueOf(sonuc.getProperty("Id").toString());
            }catch (Exception ex){

            }

            // Reached only after Basarili was 1.
            return true;

        }catch (Exception ex){

        }
        // Reached from the empty outer catch, so any transport or setup exception gives false.
        return  false;
    }


    /**
     * Checks the licence at QuantumMerkezURL. Returns false only when the first reply row holds a
     * Basarili that parses to a number other than 1. A null reply, a transport error, an
     * unreadable first row, or a missing or non-numeric Basarili all return true.
     */
    public boolean MerkezLisansKontrol(String VKNo, String SunucuIPNo, String PlasiyerKodu,String PlasiyerAdi, String FirmaAdi, String Aciklama){


        SoapObject request = null;
        SoapSerializationEnvelope soapEnvelope = null;
        HttpTransportSE htpTran = null;




        try {

            PropertyInfo piPlasiyerKodu = new PropertyInfo();
            piPlasiyerKodu.setName("PlasiyerKodu");
            piPlasiyerKodu.setValue(PlasiyerKodu);
            piPlasiyerKodu.setType(String.class);

            PropertyInfo piVKNo = new PropertyInfo();
            piVKNo.setName("Vkno");
            piVKNo.setValue(VKNo);
            piVKNo.setType(String.class);

            PropertyInfo piSunucuIPNo = new PropertyInfo();
            piSunucuIPNo.setName("SunucuIpNo");
            piSunucuIPNo.setValue(SunucuIPNo);
            piSunucuIPNo.setType(String.class);

            PropertyInfo piPlasiyerAdi = new PropertyInfo();
            piPlasiyerAdi.setName("PlasiyerAdi");
            piPlasiyerAdi.setValue(PlasiyerAdi);
            piPlasiyerAdi.setType(String.class);



            PropertyInfo piFirmaAdi = new PropertyInfo();
            piFirmaAdi.setName("FirmaAdi");
            piFirmaAdi.setValue(FirmaAdi);
            piFirmaAdi.setType(String.class);

            PropertyInfo piAciklama = new PropertyInfo();
            piAciklama.setName("Aciklama");
            piAciklama.setValue(Aciklama);
            piAciklama.setType(String.class);




            // The operation literal equals METHOD_NAME_MERKEZLISANSKONTROL. Wire order is
            // PlasiyerKodu, Vkno, SunucuIpNo, PlasiyerAdi, FirmaAdi, Aciklama.
            request = new SoapObject("http://tempuri.org/","MobilSahaLisansKontrol");

            request.addProperty(piPlasiyerKodu);
            request.addProperty(piVKNo);
            request.addProperty(piSunucuIPNo);
            request.addProperty(piPlasiyerAdi);
            request.addProperty(piFirmaAdi);
            request.addProperty(piAciklama);




            soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            soapEnvelope.bodyOut = request;
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);
            soapEnvelope.encodingStyle = SoapEnvelope.XSD;

            new MarshalDouble().register(soapEnvelope);

            // No timeout argument, so the library's default applies. The target is the central
            // QuantumMerkezURL.
            htpTran = new HttpTransportSE(MainActivity.QuantumMerkezURL);

            htpTran.debug = true;

            htpTran.call(SOAP_ACTION_MERKEZLISANSKONTROL,soapEnvelope);
            SoapObject resultSoap = (SoapObject)soapEnvelope.getResponse();
            // A null reply counts as licensed.
            if (resultSoap == null) {

                return true;
            }
            this.Liste = new String[resultSoap.getPropertyCount()];

            // This read has no own try. A missing or non-object first row throws into the outer
            // catch, which returns true.
            SoapObject sonuc = (SoapObject)resultSoap.getProperty(0);

            try {

                // Only this parse can produce false. "0" returns false, "1" continues, and "abc"
                // goes to the next catch and returns true.
                Integer isSucc = Integer.valueOf(sonuc.getProperty("Basarili").toString());
                if (isSucc != 1){
                    return false;
                }

            }catch (Exception ex){

                // A missing or non-numeric Basarili is treated as licensed.
                return true;
            }


            try {
                String mesaj = sonuc.getProperty("Mesaj").toString();

            }catch (Exception ex){

            }

            // Reached after Basarili was 1. Mesaj is read above but does not change the result.
            return true;

        }catch (Exception ex){
            // the license check does not block the user when the service cannot be reached
            return true;
        }
    }

    /**
     * Updates the header description and manager note of a central order and returns text, not a
     * flag. On a normal reply it returns the Mesaj text, on failures an error string, and possibly
     * null from getMessage.
     */
    public String MerkezSiparisBaslikGuncelle(String UserName,String Password,String PlasiyerKodu,String SiparisId, String Aciklama, String YoneticiNotu){
        SoapObject request = null;
        SoapSerializationEnvelope soapEnvelope = null;
        HttpTransportSE httpTransport = null;

        try {

            PropertyInfo piUserName = new PropertyInfo();
            piUserName.setName("UserName");
            piUserName.setValue(UserName);
            piUserName.setType(String.class);




            PropertyInfo piParola = new PropertyInfo();
            piParola.setName("Parola");
            piParola.setValue(Password);
            piParola.setType(String.class);

            PropertyInfo piPlasiyerKodu = new PropertyInfo();
            piPlasiyerKodu.setName("PlasiyerKodu");
            piPlasiyerKodu.setValue(PlasiyerKodu);
            piPlasiyerKodu.setType(String.class);

            PropertyInfo piSiparisId = new PropertyInfo();
            piSiparisId.setName("SiparisId");
            piSiparisId.setValue(SiparisId);
            piSiparisId.setType(String.class);




            PropertyInfo piAciklama = new PropertyInfo();
            // The new description goes out as "YeniAciklama". The manager note keeps the name
            // YoneticiNotu.
            piAciklama.setName("YeniAciklama");
            piAciklama.setValue(Aciklama);
            piAciklama.setType(String.class);



            PropertyInfo piYoneticiNotu = new PropertyInfo();
            piYoneticiNotu.setName("YoneticiNotu");
            piYoneticiNotu.setValue(YoneticiNotu);
            piYoneticiNotu.setType(String.class);


            // The operation literal equals METHOD_NAME_MERKEZBASLIKGUNCELLE. Wire order is
            // UserName, Parola, PlasiyerKodu, SiparisId, YeniAciklama, YoneticiNotu.
            request = new SoapObject("http://tempuri.org/","MerkezSiparisBaslikGuncelle");

            request.addProperty(piUserName);
            request.addProperty(piParola);
            request.addProperty(piPlasiyerKodu);
            request.addProperty(piSiparisId);
            request.addProperty(piAciklama);
            request.addProperty(piYoneticiNotu);




            soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            soapEnvelope.bodyOut = request;
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);
            soapEnvelope.encodingStyle = SoapEnvelope.XSD;

            new MarshalDouble().register(soapEnvelope);

            httpTransport = new HttpTransportSE(MainActivity.URL,25000);

            httpTransport.debug = true;

            httpTransport.call(SOAP_ACTION_MERKEZBASLIKGUNCELLE,soapEnvelope);
            SoapObject resultSoap = (SoapObject)soapEnvelope.getResponse();
            if (resultSoap == null) {

                // A null reply returns the fixed text "Hata Oluştu!", the same text the other
                // Merkez write calls use.
                return "Hata Oluştu!";
            }
            this.Liste = new String[resultSoap.getPropertyCount()];

            SoapObject sonuc;
            try {
                // A missing or non-object first row returns the exception's toString.
                sonuc = (SoapObject)resultSoap.getProperty(0);
            }catch (Exception ex){
                return ex.toString();
            }

            try {

                // Basarili is parsed only so that a missing or non-numeric value goes to
                // ex.toString(). Otherwise success and failure both return Mesaj, or "" when there
                // is none, so a caller cannot tell the outcome from "" alone.
                Integer isSucc = Integer.valueOf(sonuc.getProperty("Basarili").toString());
                String mesaj = "";
                try {
                    mesaj = sonuc.getProperty("Mesaj").toString();
                }catch (Exception ex){

                }

                // Mesaj is returned whatever the value of Basarili.
                return  mesaj;

            }catch (Exception ex){

                return ex.toString();
            }

        }catch (Exception ex){

            // getMessage can be null for exceptions without a message, so callers may receive
            // null.
            return ex.getMessage();
        }


    }

    /**
     * Asks the central server for stock matching a search text in one warehouse and returns the
     * reply text as is, or null. The fourth parameter, named like the method, is the search text
     * sent as AramaMetni.
     */
    public String MerkezStokBilgisiGetir(String kullanici, String sifre, String plasiyerKodu, String MerkezStokBilgisiGetir, String ambarKodu) {

        PropertyInfo kullaniciAdi = new PropertyInfo();
        kullaniciAdi.name = "UserName";
        kullaniciAdi.setValue(kullanici);
        kullaniciAdi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola = new PropertyInfo();
        parola.name = "Parola";
        parola.setValue(sifre);
        parola.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerkod = new PropertyInfo();
        plasiyerkod.name = "PlasiyerKodu";
        plasiyerkod.setValue(plasiyerKodu);
        plasiyerkod.type = PropertyInfo.STRING_CLASS;

        PropertyInfo aramatext = new PropertyInfo();
        // The wire name is AramaMetni, and the value is the parameter that shares the method's
        // name.
        aramatext.name = "AramaMetni";
        aramatext.setValue(MerkezStokBilgisiGetir);
        aramatext.type = PropertyInfo.STRING_CLASS;

        PropertyInfo ambarkod = new PropertyInfo();
        ambarkod.name = "AmbarKodu";
        ambarkod.setValue(ambarKodu);
        ambarkod.type = PropertyInfo.STRING_CLASS;



        // The operation literal equals METHOD_NAME_MERKEZSTOKBILGISIGETIR.
        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezStokBilgisiGetir");
        request.addProperty(kullaniciAdi);
        request.addProperty(parola);
        request.addProperty(plasiyerkod);
        request.addProperty(aramatext);
        request.addProperty(ambarkod);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        soapEnvelope.bodyOut = request;
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        // 15-second timeout, like AmbarlariGetir and shorter than the other calls.
        HttpTransportSE Transport = new HttpTransportSE(MainActivity.URL, 15000);
        Transport.debug = true;
        try {

            Transport.call(SOAP_ACTION_MERKEZSTOKBILGISIGETIR, soapEnvelope);
            // The reply must be a single text value. An element reply throws ClassCastException,
            // which is printed, and the method returns null.
            SoapPrimitive blgStr = (SoapPrimitive) soapEnvelope.getResponse();
            if (blgStr != null) {
                return blgStr.toString();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Reached when the reply was null or an exception was printed.
        return null;
    }

    /**
     * Cancels a central order. The fourth parameter, named MerkezStokBilgisiGetir, is the order id
     * and goes out as SiparisId. Returns Mesaj text, an exception string, "Hata Oluştu!" or
     * possibly null.
     */
    public String MerkezSiparisIptalEt(String kullanici, String sifre, String plasiyerKodu, String MerkezStokBilgisiGetir) {

        PropertyInfo kullaniciAdi = new PropertyInfo();
        kullaniciAdi.name = "UserName";
        kullaniciAdi.setValue(kullanici);
        kullaniciAdi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola = new PropertyInfo();
        parola.name = "Parola";
        parola.setValue(sifre);
        parola.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerkod = new PropertyInfo();
        plasiyerkod.name = "PlasiyerKodu";
        plasiyerkod.setValue(plasiyerKodu);
        plasiyerkod.type = PropertyInfo.STRING_CLASS;

        PropertyInfo aramatext = new PropertyInfo();
        // The variable named aramatext carries the order id, under the wire name SiparisId.
        aramatext.name = "SiparisId";
        aramatext.setValue(MerkezStokBilgisiGetir);
        aramatext.type = PropertyInfo.STRING_CLASS;

        // The operation literal equals METHOD_NAME_MERKEZSIPARISIPTAL and pairs with
        // SOAP_ACTION_MERKEZSIPARISLERIPTAL.
        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezSiparisIptalEt");
        request.addProperty(kullaniciAdi);
        request.addProperty(parola);
        request.addProperty(plasiyerkod);
        request.addProperty(aramatext);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // The XML Schema namespace is set as encodingStyle and MarshalDouble registered, although
        // only strings are sent.
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(envelope);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 25000);
        transport.debug = true;

        try {

            transport.call(SOAP_ACTION_MERKEZSIPARISLERIPTAL, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result == null) {
                return "Hata Oluştu!";
            }
            Liste = new String[result.getPropertyCount()];
            try {
                // The first row is cast inside a try, and a failure returns the exception text.
                SoapObject liste = (SoapObject) result.getProperty(0);

                try
                {
                    // The parse only routes a missing or non-numeric Basarili to e.toString().
                    Integer basarili = Integer.valueOf(liste.getProperty("Basarili").toString());
                    String hata = "";
                    try {
                        hata = liste.getProperty("Mesaj").toString();}
                    catch (Exception e){}

                    // Both branches return hata, which is Mesaj or "". Callers read the outcome
                    // from that text, not from any flag.
                    if(basarili==1)
                    {
                        return hata;
                    }
                    else
                    {
                        return hata;
                    }
                }
                catch(Exception e)
                {
                    return e.toString();
                }
            }
            catch(Exception e)
            {
                return e.toString();
            }
        } catch (Exception e) {
            // Transport failures return getMessage, which may be null.
            return e.getMessage();
        }
    }

    /**
     * Reads the lines of one central order into YeniSiparisKalemi. It also reads Id into kalemid,
     * which the invoice detail readers do not. A null reply or transport error returns null, and a
     * line that cannot be read is skipped.
     */
    public List<YeniSiparisKalemi> MerkezSiparisDetayAl(String kullanici, String sifre, String plasiyerKodu, String siparisId) {

        PropertyInfo kullaniciAdi = new PropertyInfo();
        kullaniciAdi.name = "UserName";
        kullaniciAdi.setValue(kullanici);
        kullaniciAdi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola = new PropertyInfo();
        parola.name = "Parola";
        parola.setValue(sifre);
        parola.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerkod = new PropertyInfo();
        plasiyerkod.name = "PlasiyerKodu";
        plasiyerkod.setValue(plasiyerKodu);
        plasiyerkod.type = PropertyInfo.STRING_CLASS;

        PropertyInfo SiparisId = new PropertyInfo();
        SiparisId.name = "SiparisId";
        SiparisId.setValue(siparisId);
        SiparisId.type = PropertyInfo.STRING_CLASS;

        // The operation literal equals METHOD_NAME_MERKEZSIPARISDETAY.
        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezSiparisDetayGetir");
        request.addProperty(kullaniciAdi);
        request.addProperty(parola);
        request.addProperty(plasiyerkod);
        request.addProperty(SiparisId);

        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        env.bodyOut = request;
        env.dotNet = true;
        env.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION_MERKEZSIPARISDETAY, env);
            final SoapObject result = (SoapObject) env.getResponse();
            if (result == null) {
                return null;
            }
            Liste = new String[result.getPropertyCount()];
            List<YeniSiparisKalemi> mylist = new ArrayList<>();
            for (int i = 0; i < result.getPropertyCount(); ++i) {
                // A new object per line, filled field by field on the following one-line
                // statements.
                YeniSiparisKalemi smp = new YeniSiparisKalemi();
                // a row that cannot be read is skipped, the rest of the list is still returned
                try {
                    // A line that is not an object goes to the catch below and the loop continues.
                    SoapObject obj = (SoapObject) result.getProperty(i);

                    // Each one-line statement reads a field and falls back to a default. The inner
                    // continue drops the line only if that fallback setter itself throws.
                    try{smp.set_birim(obj.getProperty("Birim").toString());}catch(Exception e){try {smp.set_birim("");}catch(Exception e2){continue;}}
                    // Id is parsed as an int into kalemid. A missing or non-numeric value gives 0.
                    try{smp.set_kalemid(Integer.parseInt(obj.getProperty("Id").toString()));}catch(Exception e){try {smp.set_kalemid(0);}catch(Exception e2){continue;}}
                    // Carpan is parsed as an int and falls back to 1, matching the invoice detail
                    // readers.
                    try{smp.set_brmcarpan(Integer.parseInt(obj.getProperty("Carpan").toString()));}catch(Exception e){try {smp.set_brmcarpan(1);}catch(Exception e2){continue;}}
                    // Unit sequence is fixed at 1 for every line.
                    try{smp.set_brmsira(1);}catch(Exception e2){continue;}
                    try{smp.set_fiyat(Double.parseDouble(obj.getProperty("BirimFiyat").toString()));}catch(Exception e){try {smp.set_fiyat(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_brut(Double.parseDouble(obj.getProperty("Brut").toString()));}catch(Exception e){try {smp.set_brut(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_net(Double.parseDouble(obj.getProperty("Net").toString()));}catch(Exception e){try {smp.set_net(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_kdvorani(Double.parseDouble(obj.getProperty("KdvOran").toString()));}catch(Exception e){try {smp.set_kdvorani(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_malzemekodu(obj.getProperty("MalzemeKodu").toString());}catch(Exception e){try {smp.set_malzemekodu("");}catch(Exception e2){continue;}}
                    try{smp.set_malzemeadi(obj.getProperty("MalzemeAdi").toString());}catch(Exception e){try {smp.set_malzemeadi("");}catch(Exception e2){continue;}}
                    try{smp.set_geneltutar(Double.parseDouble(obj.getProperty("GenelTutar").toString()));}catch(Exception e){try {smp.set_geneltutar(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_isk1(Double.parseDouble(obj.getProperty("Isk1").toString()));}catch(Exception e){try {smp.set_isk1(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_isk2(Double.parseDouble(obj.getProperty("Isk2").toString()));}catch(Exception e){try {smp.set_isk2(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_isk3(Double.parseDouble(obj.getProperty("Isk3").toString()));}catch(Exception e){try {smp.set_isk3(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_isk4(Double.parseDouble(obj.getProperty("Isk4").toString()));}catch(Exception e){try {smp.set_isk4(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_isk5(Double.parseDouble(obj.getProperty("Isk5").toString()));}catch(Exception e){try {smp.set_isk5(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_isk6(Double.parseDouble(obj.getProperty("Isk6").toString()));}catch(Exception e){try {smp.set_isk6(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_isktutari(Double.parseDouble(obj.getProperty("IskTutar").toString()));}catch(Exception e){try {smp.set_isktutari(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_kdvtutari(Double.parseDouble(obj.getProperty("KdvTutar").toString()));}catch(Exception e){try {smp.set_kdvtutari(0.0);}catch(Exception e2){continue;}}
                    try{smp.set_miktar(Double.parseDouble(obj.getProperty("Miktar").toString()));}catch(Exception e){try {smp.set_miktar(0.0);}catch(Exception e2){continue;}}
                    // The line is added last, after all fields have values.
                    try{mylist.add(smp);}catch(Exception e){continue;}}
                catch (Exception e) {
                    continue;
                }
            }
            // Returned in reply order and empty when the order has no lines.
            return mylist;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends six discount rates and a new unit price for one order line. Returns Mesaj text, an
     * exception string, "Hata Oluştu!" or possibly null, the same as the other Merkez write calls.
     */
    public String MerkezSiparisKalemIskFiyatGuncelle(String kullanici, String sifre, String plasiyerKodu,String SiparisKalemId,Double  Isk1,Double  Isk2,Double  Isk3,Double  Isk4,
        Double  Isk5,Double  Isk6,Double  Yeni_Fiyat) {

        PropertyInfo kullaniciAdi = new PropertyInfo();
        kullaniciAdi.name = "UserName";
        kullaniciAdi.setValue(kullanici);
        kullaniciAdi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola = new PropertyInfo();
        parola.name = "Parola";
        parola.setValue(sifre);
        parola.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerkod = new PropertyInfo();
        plasiyerkod.name = "PlasiyerKodu";
        plasiyerkod.setValue(plasiyerKodu);
        plasiyerkod.type = PropertyInfo.STRING_CLASS;

        PropertyInfo sipkalemid = new PropertyInfo();
        // The line id goes out as a string named SiparisKalemId.
        sipkalemid.name = "SiparisKalemId";
        sipkalemid.setValue(SiparisKalemId);
        sipkalemid.type = PropertyInfo.STRING_CLASS;

        PropertyInfo isk1 = new PropertyInfo();
        isk1.name = "Isk1";
        isk1.setValue(Isk1);
        // Each Double is written through MarshalDouble with toString, so 12.5 goes out as "12.5"
        // and 0.0 as "0.0".
        isk1.type = Double.class;

        PropertyInfo isk2 = new PropertyInfo();
        isk2.name = "Isk2";
        isk2.setValue(Isk2);
        isk2.type = Double.class;

        PropertyInfo isk3 = new PropertyInfo();
        isk3.name = "Isk3";
        isk3.setValue(Isk3);
        isk3.type = Double.class;

        PropertyInfo isk4 = new PropertyInfo();
        isk4.name = "Isk4";
        isk4.setValue(Isk4);
        isk4.type = Double.class;

        PropertyInfo isk5 = new PropertyInfo();
        isk5.name = "Isk5";
        isk5.setValue(Isk5);
        isk5.type = Double.class;

        PropertyInfo isk6 = new PropertyInfo();
        isk6.name = "Isk6";
        isk6.setValue(Isk6);
        isk6.type = Double.class;

        PropertyInfo yeni_fiyat = new PropertyInfo();
        // The price goes out as "Yenifiyat", spelled with a lower-case f.
        yeni_fiyat.name = "Yenifiyat";
        yeni_fiyat.setValue(Yeni_Fiyat);
        yeni_fiyat.type = Double.class;


        // The operation literal equals METHOD_NAME_MERKEZKALEMGUNCELLE. Wire order is UserName,
        // Parola, PlasiyerKodu, SiparisKalemId, Isk1 to Isk6, Yenifiyat.
        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezSiparisKalemIskFiyatGuncelle");

        request.addProperty(kullaniciAdi);
        request.addProperty(parola);
        request.addProperty(plasiyerkod);
        request.addProperty(sipkalemid);
        request.addProperty(isk1);
        request.addProperty(isk2);
        request.addProperty(isk3);
        request.addProperty(isk4);
        request.addProperty(isk5);
        request.addProperty(isk6);
        request.addProperty(yeni_fiyat);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);;

        soapEnvelope.bodyOut = request;
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        // The XML Schema namespace is set as encodingStyle and MarshalDouble registered before the
        // call, which is needed for the seven Double values.
        soapEnvelope.encodingStyle =  "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(soapEnvelope);

        HttpTransportSE Transport = new HttpTransportSE(MainActivity.URL, 25000);
        Transport.debug = true;

        try {

            Transport.call(SOAP_ACTION_MERKEZKALEMGUNCELLE, soapEnvelope);
            SoapObject result = (SoapObject) soapEnvelope.getResponse();

            if (result == null) {
                return "Hata Oluştu!";
            }
            Liste = new String[result.getPropertyCount()];
            try {
                SoapObject liste = (SoapObject) result.getProperty(0);

                try
                {
                    // Basarili is parsed only so that a missing or non-numeric value returns the
                    // exception text.
                    Integer basarili = Integer.valueOf(liste.getProperty("Basarili").toString());
                    String hata = "";
                    try {
                        hata = liste.getProperty("Mesaj").toString();}
                    catch (Exception e){}

                    // Both branches return the Mesaj text or "".
                    if(basarili==1)
                    {
                        return hata;
                    }
                    else
                    {
                        return hata;
                    }
                }
                catch(Exception e)
                {
                    return e.toString();
                }
            }
            catch(Exception e)
            {
                return e.toString();
            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Approves a central order and returns the server's Mesaj text, an exception string, "Hata
     * Oluştu!" or possibly null.
     */
    public String MerkezSiparisOnayla(String kullanici, String sifre, String plasiyerKodu,String SiparisId) {

        PropertyInfo kullaniciAdi = new PropertyInfo();
        kullaniciAdi.name = "UserName";
        kullaniciAdi.setValue(kullanici);
        kullaniciAdi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola = new PropertyInfo();
        parola.name = "Parola";
        parola.setValue(sifre);
        parola.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerkod = new PropertyInfo();
        plasiyerkod.name = "PlasiyerKodu";
        plasiyerkod.setValue(plasiyerKodu);
        plasiyerkod.type = PropertyInfo.STRING_CLASS;

        PropertyInfo onaylayan = new PropertyInfo();
        onaylayan.name = "Onaylayan";
        // Built at call time from "Mobilden Onay " plus the static MainActivity.PlasiyerAdi. A
        // PlasiyerAdi of ABC sends "Mobilden Onay ABC", and a null one sends text ending in
        // "null".
        onaylayan.setValue("Mobilden Onay " + MainActivity.PlasiyerAdi);
        onaylayan.type = PropertyInfo.STRING_CLASS;

        PropertyInfo siparisid = new PropertyInfo();
        siparisid.name = "SiparisId";
        siparisid.setValue(SiparisId);
        siparisid.type = PropertyInfo.STRING_CLASS;

        // The operation literal equals METHOD_NAME_MERKEZSIPARISONAYLA. Wire order is UserName,
        // Parola, PlasiyerKodu, Onaylayan, SiparisId.
        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezSiparisOnayla");

        request.addProperty(kullaniciAdi);
        request.addProperty(parola);
        request.addProperty(plasiyerkod);
        request.addProperty(onaylayan);
        request.addProperty(siparisid);
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        env.bodyOut = request;
        env.dotNet = true;
        env.setOutputSoapObject(request);
        env.encodingStyle =  "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(env);

        HttpTransportSE Transport = new HttpTransportSE(MainActivity.URL, 25000);
        Transport.debug = true;

        try {

            Transport.call(SOAP_ACTION_MERKEZSIPARISONAYLA, env);
            SoapObject result = (SoapObject) env.getResponse();

            if (result == null) {
                return "Hata Oluştu!";
            }
            Liste = new String[result.getPropertyCount()];
            try {
                SoapObject liste = (SoapObject) result.getProperty(0);

                try
                {
                    Integer basarili = Integer.valueOf(liste.getProperty("Basarili").toString());
                    String hata = "";
                    try {
                        hata=liste.getProperty("Mesaj").toString();}
                    catch (Exception e){}

                    // Both branches return the Mesaj text or "", as in the other Merkez write
                    // calls.
                    if(basarili==1)
                    {
                        return hata;
                    }
                    else
                    {
                        return hata;
                    }
                }
                catch(Exception e)
                {
                    return e.toString();
                }
            }
            catch(Exception e)
            {
                return e.toString();
            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Transfers a central order with the operation MerkezSiparisTicariyeAktar and returns Mesaj
     * text, an exception string, "Hata Oluştu!" or possibly null.
     */
    public String MerkezSiparisTicariyeAktar(String kullanici, String sifre, String plasiyerKodu,String SiparisId) {

        PropertyInfo kullaniciAdi = new PropertyInfo();
        kullaniciAdi.name = "UserName";
        kullaniciAdi.setValue(kullanici);
        kullaniciAdi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola = new PropertyInfo();
        parola.name = "Parola";
        parola.setValue(sifre);
        parola.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerkod = new PropertyInfo();
        plasiyerkod.name = "PlasiyerKodu";
        plasiyerkod.setValue(plasiyerKodu);
        plasiyerkod.type = PropertyInfo.STRING_CLASS;

        PropertyInfo siparisid = new PropertyInfo();
        siparisid.name = "SiparisId";
        siparisid.setValue(SiparisId);
        siparisid.type = PropertyInfo.STRING_CLASS;

        // The operation literal equals METHOD_NAME_MERKEZSIPARISAKTAR. Wire order is UserName,
        // Parola, PlasiyerKodu, SiparisId.
        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezSiparisTicariyeAktar");
        request.addProperty(kullaniciAdi);
        request.addProperty(parola);
        request.addProperty(plasiyerkod);
        request.addProperty(siparisid);

        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        env.bodyOut = request;
        env.dotNet = true;
        env.setOutputSoapObject(request);
        env.encodingStyle =  "http://www.w3.org/2001/XMLSchema";

        new MarshalDouble().register(env);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;
        try {

            androidHttpTransport.call(SOAP_ACTION_MERKEZSIPARISAKTAR, env);
            final SoapObject result = (SoapObject) env.getResponse();
            if (result == null) {
                return "Hata Oluştu!";
            }
            Liste = new String[result.getPropertyCount()];
            try {
                // A missing or non-object first row returns the exception text.
                SoapObject liste = (SoapObject) result.getProperty(0);

                try
                {
                    Integer basarili = Integer.valueOf(liste.getProperty("Basarili").toString());
                    String hata = "";
                    try {
                        hata = liste.getProperty("Mesaj").toString();}
                    catch (Exception e){}

                    // Both branches return the Mesaj text or "".
                    if(basarili==1)
                    {
                        return hata;
                    }
                    else
                    {
                        return hata;
                    }
                }
                catch(Exception e)
                {
                    return e.toString();
                }
            }
            catch(Exception e)
            {
                return e.toString();
            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Sends a PDF together with a mail address and body text. Returns the server's Mesaj, an
     * exception message, or "Hata Oluştu!" for a null reply.
     */
    public String MobilPdfGonder(String UserName, String Parola, String PlasiyerKodu, String Icerik, String MailAdresi, byte[] PdfVeri) {

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);

        // MailAdresi is added before Icerik, although Icerik comes first in the signature.
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("MailAdresi");
        pi4.setValue(MailAdresi);
        pi4.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("Icerik");
        pi5.setValue(Icerik);
        pi5.setType(String.class);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("PdfVeri");
        // The bytes are encoded with the kobjects Base64 helper into a String before going into
        // the property, so the element content is already Base64 text. Three bytes become four
        // characters.
        pi6.setValue(org.kobjects.base64.Base64.encode(PdfVeri));
        // The property is typed as the byte-array class, while its value is the encoded String
        // built on the previous line.
        pi6.setType(MarshalBase64.BYTE_ARRAY_CLASS);

        // The operation literal equals METHOD_NAME_PDFMAILGONDER. Wire order is UserName, Parola,
        // PlasiyerKodu, MailAdresi, Icerik, PdfVeri.
        SoapObject request = new SoapObject("http://tempuri.org/", "MobilPdfGonder");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);


        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // SOAP_ACTION Webservice bilgisi
            // envelope zarf bilgisi

            androidHttpTransport.call(SOAP_ACTION_PDFMAILGONDER, envelope);
            SoapObject sonuc = (SoapObject) envelope.getResponse();


            // A non-null reply is read for its first row. A null reply goes to the else branch.
            if (sonuc != null) {

                this.Liste = new String[sonuc.getPropertyCount()];
                SoapObject firmaListesi = null;
                try {
                    firmaListesi = (SoapObject) sonuc.getProperty(0);
                    // A missing or non-numeric Basarili throws, and the catch returns that
                    // exception's message instead of Mesaj.
                    int basarili = Integer.valueOf(firmaListesi.getProperty("Basarili").toString());
                    String mesaj = "";
                    try {
                        mesaj = firmaListesi.getProperty("Mesaj").toString();
                    } catch (Exception G2) {
                    }
                    // Mesaj, or "", is returned whatever Basarili holds.
                    return mesaj;
                } catch (Exception G) {
                    try {
                        return G.getMessage();
                    } catch (Exception G1) {

                        return G1.getMessage();
                    }
                }

            } else {

                // The fixed text "Hata Oluştu!" is returned for a null reply.
                return "Hata Oluştu!";
            }
        } catch (Exception e) {
            return e.getMessage();
        }


    }

    /**
     * Queries a request by integer Id and returns the server's Mesaj. A row or parse failure
     * returns the exception's toString, a null reply "Hata Oluştu!", and a transport error
     * getMessage.
     */
    public String OnlineTalepSorgula(String UserName, String Parola, String PlasiyerKodu, Integer Id) {

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);


        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("Id");
        // The Id is sent as an Integer typed Integer.class.
        pi4.setValue(Id);
        pi4.setType(Integer.class);

        // The operation literal equals METHOD_NAME_TALEPSORGULA.
        SoapObject request = new SoapObject("http://tempuri.org/", "OnlineTalepSorgula");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // SOAP_ACTION Webservice bilgisi
            // envelope zarf bilgisi

            androidHttpTransport.call(SOAP_ACTION_TALEPSORGULA, envelope);
            SoapObject sonuc = (SoapObject) envelope.getResponse();


            if (sonuc != null) {

                this.Liste = new String[sonuc.getPropertyCount()];
                SoapObject firmaListesi = null;
                try {
                    firmaListesi = (SoapObject) sonuc.getProperty(0);
                    // Basarili is parsed so that a missing or non-numeric value goes to the catch,
                    // which returns G.toString. That string includes the exception class name,
                    // unlike MobilPdfGonder, which returns only the message.
                    int basarili = Integer.valueOf(firmaListesi.getProperty("Basarili").toString());
                    String mesaj = "";
                    try {
                        mesaj = firmaListesi.getProperty("Mesaj").toString();
                    } catch (Exception G2) {
                    }
                    return mesaj;
                } catch (Exception G) {
                    try {
                        // toString gives text in the form "class name: message".
                        return G.toString();
                    } catch (Exception G1) {

                        return G1.toString();
                    }
                }

            } else {

                return "Hata Oluştu!";
            }
        } catch (Exception e) {

            return e.getMessage();
        }


    }

    /**
     * Asks the server to print an invoice centrally, using the operation FaturaYazdirMerkeze.
     * Returns Mesaj, an exception string, "Hata Oluştu!" or getMessage, the same as
     * OnlineTalepSorgula.
     */
    public String MerkezdeYazdir(String UserName, String Parola, String PlasiyerKodu, String FaturaNo, String CariKodu, String Logref) {

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("FaturaNo");
        pi4.setValue(FaturaNo);
        pi4.setType(String.class);


        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("CariKodu");
        pi5.setValue(CariKodu);
        pi5.setType(String.class);


        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("Logref");
        pi6.setValue(Logref);
        pi6.setType(String.class);

        // The operation literal equals METHOD_NAME_FATURAYAZ. Wire order is UserName, Parola,
        // PlasiyerKodu, FaturaNo, CariKodu, Logref.
        SoapObject request = new SoapObject("http://tempuri.org/", "FaturaYazdirMerkeze");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // SOAP_ACTION Webservice bilgisi
            // envelope zarf bilgisi

            androidHttpTransport.call(SOAP_ACTION_FATURAYAZ, envelope);
            SoapObject sonuc = (SoapObject) envelope.getResponse();


            if (sonuc != null) {
                this.Liste = new String[sonuc.getPropertyCount()];
                SoapObject alinanDeger = null;
                try {
                    alinanDeger = (SoapObject) sonuc.getProperty(0);
                    // A missing or non-numeric Basarili returns the exception's toString.
                    int basarili = Integer.valueOf(alinanDeger.getProperty("Basarili").toString());
                    String mesaj = "";
                    try {
                        mesaj = alinanDeger.getProperty("Mesaj").toString();
                    } catch (Exception G2) {
                    }

                    // Mesaj, or "", is returned regardless of Basarili.
                    return mesaj;
                } catch (Exception G) {
                    try {
                        return G.toString();
                    } catch (Exception G1) {

                        return G1.toString();
                    }
                }

            } else {

                return "Hata Oluştu!";
            }
        } catch (Exception e) {

            return e.getMessage();
        }
    }


    /**
     * Fetches a customer's detailed statement as bytes and can ask the server to mail it. A null
     * reply, bad Base64 or any exception returns null. The signature takes CariAdi before
     * CariKodu, but the wire order puts CariKodu first.
     */
    public byte[] PdfOnlineDetayExtreGoruntuleVeGonder(String UserName, String Parola, String PlasiyerKodu, String CariAdi, String CariKodu, boolean ExcelMailGonder, Boolean MailGonder, String MailAdresi) {

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);


        // CariKodu is added before CariAdi. Because the values are bound by name here, a caller
        // who swaps the two arguments sends the name as the code.
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("CariKodu");
        pi4.setValue(CariKodu);
        pi4.setType(String.class);


        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("CariAdi");
        pi5.setValue(CariAdi);
        pi5.setType(String.class);


        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("MailAdresi");
        pi6.setValue(MailAdresi);
        pi6.setType(String.class);


        PropertyInfo pi7 = new PropertyInfo();
        pi7.setName("MailGonder");
        pi7.setValue(MailGonder);
        pi7.setType(Boolean.class);


        // ExcelMailGonder is a primitive boolean boxed on setValue, while MailGonder is a Boolean
        // object.
        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("ExcelMailGonder");
        pi8.setValue(ExcelMailGonder);
        pi8.setType(Boolean.class);


        // The operation literal equals METHOD_NAME_EXTREDETAYGONDER.
        SoapObject request = new SoapObject("http://tempuri.org/", "CariDetayExtreGetirVeGonder");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi8);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // SOAP_ACTION Webservice bilgisi
            // envelope zarf bilgisi

            androidHttpTransport.call(SOAP_ACTION_EXTREDETAYGONDER, envelope);
            // The reply must be a single Base64 text value. An element reply fails the cast and
            // returns null.
            SoapPrimitive sonuc = (SoapPrimitive) envelope.getResponse();


            if (sonuc != null) {

                try {
                    // Flag 0 is the value of Base64.DEFAULT. Malformed text throws and the inner
                    // catch returns null.
                    byte[] degisken = Base64.decode(sonuc.toString(), 0);
                    return degisken;
                } catch (Exception k) {
                    return null;
                }


            }
        } catch (Exception F1) {

            F1.toString();
            return null;
        }
        // Reached when the reply was null.
        return null;
    }


    /**
     * Same as the detailed statement method, but posts CariExtreGetirVeGonder to its own action.
     * The parameters and their wire order are identical.
     */
    public byte[] PdfOnlineExtreGoruntuleVeGonder(String UserName, String Parola, String PlasiyerKodu, String CariAdi, String CariKodu, boolean ExcelMailGonder, Boolean MailGonder, String MailAdresi) {

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);


        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("CariKodu");
        pi4.setValue(CariKodu);
        pi4.setType(String.class);


        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("CariAdi");
        pi5.setValue(CariAdi);
        pi5.setType(String.class);


        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("MailAdresi");
        pi6.setValue(MailAdresi);
        pi6.setType(String.class);


        PropertyInfo pi7 = new PropertyInfo();
        pi7.setName("MailGonder");
        pi7.setValue(MailGonder);
        pi7.setType(Boolean.class);


        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("ExcelMailGonder");
        pi8.setValue(ExcelMailGonder);
        pi8.setType(Boolean.class);


        // The operation literal equals METHOD_NAME_EXTREGONDER.
        SoapObject request = new SoapObject("http://tempuri.org/", "CariExtreGetirVeGonder");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi8);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // SOAP_ACTION Webservice bilgisi
            // envelope zarf bilgisi

            androidHttpTransport.call(SOAP_ACTION_EXTREGONDER, envelope);
            SoapPrimitive sonuc = (SoapPrimitive) envelope.getResponse();


            if (sonuc != null) {

                try {
                    // Decoded with the DEFAULT flag. Malformed text returns null.
                    byte[] degisken = Base64.decode(sonuc.toString(), 0);
                    return degisken;
                } catch (Exception k) {
                    return null;
                }


            }
        } catch (Exception F1) {

            F1.toString();
            return null;
        }
        return null;
    }

    /**
     * Fetches a report PDF for a report type and date range. The password is the fourth argument.
     * A null reply or any exception returns null.
     */
    public byte[] PdfRaporAl(String userName, Date BaslangicTarih, Date BitisTarih,
                             String Parola, String PlasiyerKodu, int RaporTuru) {


        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(userName);
        pi.setType(String.class);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("Parola");
        pi6.setValue(Parola);
        pi6.setType(String.class);

        PropertyInfo pi7 = new PropertyInfo();
        pi7.setName("PlasiyerKodu");
        pi7.setValue(PlasiyerKodu);
        pi7.setType(String.class);


        // Baslangic and Bitis go through Kutuphanem.getSOAPDateString and are typed OBJECT_TYPE.
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Baslangic");
        String baslangictarihi = Kutuphanem.getSOAPDateString(BaslangicTarih);
        pi1.setValue(baslangictarihi);
        pi1.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Bitis");
        String bitistarihi = Kutuphanem.getSOAPDateString(BitisTarih);
        pi2.setValue(bitistarihi);
        pi2.setType(PropertyInfo.OBJECT_TYPE);


        // RaporTuru is sent as an Integer and selects the report on the server.
        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("RaporTuru");
        pi8.setValue(RaporTuru);
        pi8.setType(Integer.class);


        // The operation literal equals METHOD_NAME_RAPORPDF. Wire order is UserName, Parola,
        // PlasiyerKodu, Baslangic, Bitis, RaporTuru, so the password and salesperson code come
        // before the dates here.
        SoapObject request = new SoapObject("http://tempuri.org/", "PdfRaporGetir");
        request.addProperty(pi);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi1);
        request.addProperty(pi2);
        request.addProperty(pi8);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE g = new HttpTransportSE(MainActivity.URL, 25000);
        g.debug = true;
        try {

            g.call(SOAP_ACTION_RAPORPDF, envelope);
            // The reply must be text. An element reply throws and returns null.
            SoapPrimitive Result = (SoapPrimitive) envelope.getResponse();
            if (Result != null) {
                // Malformed Base64 throws IllegalArgumentException, which becomes null.
                byte[] degisken = Base64.decode(Result.toString(), 0);
                return degisken;
            }
        } catch (Exception e1) {
            return null;
        }
        return null;
    }


    /**
     * Fetches a mobile report PDF by RaporId for a date range and customer. Every failure,
     * including a null reply, ends at the final null.
     */
    public byte[] PdfRaporAlMobilRaporlar(String userName, Date BaslangicTarih, Date BitisTarih,
                                          String Parola, String PlasiyerKodu, int RaporId, String CariKodu) {

        SoapObject request;
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(userName);
        pi.setType(String.class);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("Parola");
        pi6.setValue(Parola);
        pi6.setType(String.class);

        PropertyInfo pi7 = new PropertyInfo();
        pi7.setName("PlasiyerKodu");
        pi7.setValue(PlasiyerKodu);
        pi7.setType(String.class);


        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Baslangic");
        String baslangictarihi = Kutuphanem.getSOAPDateString(BaslangicTarih);
        pi1.setValue(baslangictarihi);
        pi1.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Bitis");
        String bitistarihi = Kutuphanem.getSOAPDateString(BitisTarih);
        pi2.setValue(bitistarihi);
        pi2.setType(PropertyInfo.OBJECT_TYPE);


        // The report id is sent as an Integer named RaporId.
        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("RaporId");
        pi8.setValue(RaporId);
        pi8.setType(Integer.class);


        // CariKodu is the last parameter on the wire.
        PropertyInfo pi9 = new PropertyInfo();
        pi9.setName("CariKodu");
        pi9.setValue(CariKodu);
        pi9.setType(String.class);

        // The operation literal equals METHOD_NAME_RAPORPDFMOBIL.
        request = new SoapObject("http://tempuri.org/", "PdfRaporGetirMobilRaporV1");
        request.addProperty(pi);
        request.addProperty(pi6);
        request.addProperty(pi7);

        request.addProperty(pi1);
        request.addProperty(pi2);
        request.addProperty(pi8);
        request.addProperty(pi9);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE g = new HttpTransportSE(MainActivity.URL, 25000);
        g.debug = true;
        try {

            g.call(SOAP_ACTION_RAPORPDFMOBIL, envelope);
            SoapPrimitive Result = (SoapPrimitive) envelope.getResponse();
            if (Result != null) {
                byte[] degisken = Base64.decode(Result.toString(), 0);
                return degisken;
            }
        } catch (Exception e1) {
            e1.toString();
        }
        // Reached for a null reply and after any exception.
        return null;
    }


    /**
     * Fetches an already prepared mobile report by RaporId alone, with no dates, and returns the
     * decoded bytes or null.
     */
    public byte[] PdfRaporGosterMobilRaporlar(String UserName, String Parola, String PlasiyerKodu, int RaporId) {


        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("Parola");
        pi6.setValue(Parola);
        pi6.setType(String.class);

        PropertyInfo pi7 = new PropertyInfo();
        pi7.setName("PlasiyerKodu");
        pi7.setValue(PlasiyerKodu);
        pi7.setType(String.class);


        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("RaporId");
        pi8.setValue(RaporId);
        pi8.setType(Integer.class);


        // The operation literal equals METHOD_NAME_RAPORPDFMOBILGOR.
        SoapObject request = new SoapObject("http://tempuri.org/", "PdfHazirRaporuGetirMobilRapor");
        request.addProperty(pi);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi8);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE g = new HttpTransportSE(MainActivity.URL, 25000);
        g.debug = true;
        try {

            g.call(SOAP_ACTION_RAPORPDFMOBILGOR, envelope);
            // The reply must be a single text value, decoded with flag 0, which is DEFAULT.
            SoapPrimitive Result = (SoapPrimitive) envelope.getResponse();
            if (Result != null) {
                byte[] degisken = Base64.decode(Result.toString(), 0);
                return degisken;
            }
        } catch (Exception e1) {
            return null;
        }
        return null;
    }
   
    
    /**
     * Pdf listesi al.
     *
     * @param KulAdi the kul adi
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param CKodu the c kodu
     * @return the list
     */
    public List<PdfRaporListe> PdfRaporListesiAl(String KulAdi,String Parola,String PKodu,String CKodu)
    {
    	// The local NAMESPACE hides the class constant with the same value.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("CariKodu");
		pi4.setValue(CKodu);
		pi4.setType(PropertyInfo.STRING_CLASS);
	
	    // The operation literal equals METHOD_NAME_RAPORLISTEPDF, whose action is used below.
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"PdfRaporListesiniGetirV1");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);
		request.addProperty(pi4);
	
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_RAPORLISTEPDF, envelope);
	    	
	
   			SoapObject response = (SoapObject)envelope.getResponse();	
   			
   			// A null reply returns null.
   			if(response==null)
   			return null;
   			
   			response.getPropertyCount();
   			// This assignment still reaches the field, because the local list named Liste is
   			// declared only on the lines below. From there on, Liste refers to the local list.
   			Liste = new String[response.getPropertyCount()];
   			
   			SoapObject satir;
   			PdfRaporListe Raporlist;
   			// The local list hides the instance field for the rest of the method and is what gets
   			// returned.
   			List<PdfRaporListe> Liste = new ArrayList<PdfRaporListe>();
   			double AnlikDeger = 25;
   			// 65 / count is integer arithmetic, so an empty reply throws ArithmeticException and
   			// the method returns null instead of an empty list.
   			double arts = 65/response.getPropertyCount();
   			
   				for (int i = 0; i < response.getPropertyCount(); i++) { 			

   					Raporlist=new PdfRaporListe();
   					try {

   					// A row that is not an object goes to the row catch and is skipped.
   					satir = (SoapObject) response.getProperty(i);
   							try
   							{
   								Raporlist.setAd(satir.getProperty("Ad").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setAd("");	
   							}
   							
   							try
   							{
   								Raporlist.setAciklama(satir.getProperty("Aciklama").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setAciklama("");
   							}
   							
   							try
   							{
   								Raporlist.setHazirlanmaDurumu(satir.getProperty("HazirlanmaDurumu").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setHazirlanmaDurumu("");
   							}
	
   							try
   							{
   								Raporlist.setID(satir.getProperty("Id").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setID("");
   							}
   							
   							try
   							{
   							// HazirlanmaGerekli "1" gives true, "0" or "2" give false, and
   							// non-numeric or missing values also give false.
   							int Durum=Integer.parseInt(satir.getProperty("HazirlanmaGerekli").toString());
   							
   							if(Durum==1)
   								Raporlist.setHazirlamaGerekli(true);
   							else
   								Raporlist.setHazirlamaGerekli(false);
   							
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setHazirlamaGerekli(false);
   							}
   							
   							try
   							{
   								// SonHazirlanmaZamaniStr is kept as text, with no Date parsing.
   								Raporlist.setHazirlamaZamani(satir.getProperty("SonHazirlanmaZamaniStr").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setHazirlamaZamani("");
   							}
   							 
   						    // The report row is added after all fields are set.
   						    Liste.add(Raporlist);

   							AnlikDeger+=arts;	
   							
   							Math.round(AnlikDeger);
   							
   					} catch (Exception ex) {
   						// The exception message is read and the row skipped.
   						ex.getMessage();
   					}
   				}
       			 // Returns the local list in reply order.
       			 return  Liste;
	        
	        }
	        catch(Exception ex)
	        {
	            return null;
	        }
    }
    
    /**
     * Rapor hedefleri getir.
     *
     * @param KulAdi the kul adi
     * @param Baslangic the baslangic
     * @param Bitis the bitis
     * @param Parola the parola
     * @param PKodu the p kodu
     * @return the list
     */
    public List<RaporVeri> RaporHedefleriGetir(String KulAdi,Date Baslangic,Date Bitis,String Parola,String PKodu)
    {
    	// Reads target report rows for a date range into RaporVeri with Satir1 to Satir6 and an
    	// Id, giving every row the same icon. A null reply, an empty reply (through the integer
    	// division) or a transport error returns null.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		// The two dates go out as Baslangic and Bitis after the user, password and salesperson
		// code.
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Baslangic");
		pi4.setValue(Kutuphanem.getSOAPDateString(Baslangic));
		pi4.setType(PropertyInfo.OBJECT_TYPE);
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("Bitis");
		pi5.setValue(Kutuphanem.getSOAPDateString(Bitis));
		pi5.setType(PropertyInfo.OBJECT_TYPE);
		
	    // The operation literal equals METHOD_NAME_RAPOR_HEDEF.
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"RaporHedefleriGetir");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
	
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_RAPOR_HEDEF, envelope);
	    	
	
   			SoapObject response = (SoapObject)envelope.getResponse();	
   			
   			if(response==null)
   			return null;
   			
   			response.getPropertyCount();
   			Liste = new String[response.getPropertyCount()];
   			
   			SoapObject satir;
   			RaporVeri Raporlist;
   			List<RaporVeri> Liste = new ArrayList<RaporVeri>();
   			double AnlikDeger = 25;
   			// Integer division: zero rows throw ArithmeticException and the outer catch returns
   			// null.
   			double arts = 65/response.getPropertyCount();
   			
   				for (int i = 0; i < response.getPropertyCount(); i++) { 			

   					Raporlist=new RaporVeri();
   					try {

   					// A row that is not an object is skipped.
   					satir = (SoapObject) response.getProperty(i);
   							try
   							{
   								Raporlist.setSatir1(satir.getProperty("Satir1").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir1("");	
   							}
   							
   							try
   							{
   								Raporlist.setSatir2(satir.getProperty("Satir2").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir2("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir3(satir.getProperty("Satir3").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir3("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir4(satir.getProperty("Satir4").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir4("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir5(satir.getProperty("Satir5").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir5("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir6(satir.getProperty("Satir6").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir6("");
   							}
   							
   							try
   							{
   								// The Id is kept as text and falls back to "".
   								Raporlist.setID(satir.getProperty("Id").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setID("");
   							}
   							
   							// Every target row gets the same icon resource. The sales report
   							// reader below sets none.
   							Raporlist.setResimid(R.drawable.reportsiparis2);
   							 
   						    Liste.add(Raporlist);

   							AnlikDeger+=arts;	
   							
   							Math.round(AnlikDeger);
   							
   					} catch (Exception ex) {
   						ex.getMessage();
   					}
   				}
       			 // Returns the local list in reply order.
       			 return  Liste;
	        
	        }
	        catch(Exception ex)
	        {
	            return null;
	        }
    }
    
    /**
     * Rapor verisi al.
     *
     * @param KulAdi the kul adi
     * @param Baslangic the baslangic
     * @param Bitis the bitis
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param RTuru the r turu
     * @return the list
     */
    public List<RaporVeri> RaporVerisiAl(String KulAdi,Date Baslangic,Date Bitis,String Parola,String PKodu,int RTuru)
    {
    	// Reads sales report rows for a date range and report type into RaporVeri with Satir1 to
    	// Satir6 and an Id. No icon is set. A null reply, an empty reply or a transport error
    	// returns null.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Baslangic");
		pi4.setValue(Kutuphanem.getSOAPDateString(Baslangic));
		pi4.setType(PropertyInfo.OBJECT_TYPE);
		
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("Bitis");
		pi5.setValue(Kutuphanem.getSOAPDateString(Bitis));
		pi5.setType(PropertyInfo.OBJECT_TYPE);
		
		// RTuru goes out as an INTEGER_CLASS value named RaporTuru, last on the wire.
		PropertyInfo pi6=new PropertyInfo();
		pi6.setName("RaporTuru");
		pi6.setValue(RTuru);
		pi6.setType(PropertyInfo.INTEGER_CLASS);
		
	    // The operation literal equals METHOD_NAME_RAPOR.
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"RaporSatislariGetir");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
		request.addProperty(pi6);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_RAPOR, envelope);
	    	
	
   			SoapObject response = (SoapObject)envelope.getResponse();	
   			if(response==null)
   	   			return null;
   			
   			response.getPropertyCount();
   			Liste = new String[response.getPropertyCount()];
   			
   			SoapObject satir;
   			RaporVeri Raporlist;
   			List<RaporVeri> Liste = new ArrayList<RaporVeri>();
   			double AnlikDeger = 25;
   			// Integer division, so an empty result returns null here too.
   			double arts = 65/response.getPropertyCount();
   			
   				for (int i = 0; i < response.getPropertyCount(); i++) { 			

   					Raporlist=new RaporVeri();
   					try {

   					satir = (SoapObject) response.getProperty(i);
   							try
   							{
   								Raporlist.setSatir1(satir.getProperty("Satir1").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir1("");	
   							}
   							
   							try
   							{
   								Raporlist.setSatir2(satir.getProperty("Satir2").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir2("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir3(satir.getProperty("Satir3").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir3("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir4(satir.getProperty("Satir4").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir4("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir5(satir.getProperty("Satir5").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir5("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir6(satir.getProperty("Satir6").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir6("");
   							}
   							
   							try
   							{
   								Raporlist.setID(satir.getProperty("Id").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setID("");
   							}
   							
   						    // Added without an icon, unlike the target rows.
   						    Liste.add(Raporlist);

   							AnlikDeger+=arts;	
   							
   							Math.round(AnlikDeger);
   							
   					} catch (Exception ex) {
   						ex.getMessage();
   					}
   				}
       			 return  Liste;
	        
	        }
	        catch(Exception ex)
	        {
	            return null;
	        }
    }
  
    /**
     * Siparis getir gosterme.
     *
     * @param KulAdi the kul adi
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param Fisno the fisno
     * @param cariAdi the cari adi
     * @param MailAdresi the mail adresi
     * @param MailGonder the mail gonder
     * @param ExcelMailGonder the excel mail gonder
     * @return the byte[]
     */
    public byte[] SiparisGetirGosterMobil(String KulAdi,String Parola,String PKodu,String Fisno,String cariAdi,String MailAdresi,Boolean MailGonder,Boolean ExcelMailGonder)
    {
    	
    	// The local NAMESPACE hides the class constant with the same value.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		// Wire order is UserName, Parola, PlasiyerKodu, Fisno, CariAdi, MailAdresi, MailGonder,
		// ExcelMailGonder. The teklif, tahsilat and talep methods use the same order.
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Fisno");
		pi4.setValue(Fisno);
		pi4.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("CariAdi");
		pi5.setValue(cariAdi);
		pi5.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi6=new PropertyInfo();
		pi6.setName("MailAdresi");
		pi6.setValue(MailAdresi);
		pi6.setType(PropertyInfo.STRING_CLASS);
		
		// The two mail flags are typed BOOLEAN_CLASS and written as true or false.
		PropertyInfo pi7=new PropertyInfo();
		pi7.setName("MailGonder");
		pi7.setValue(MailGonder);
		pi7.setType(PropertyInfo.BOOLEAN_CLASS);
		PropertyInfo pi8=new PropertyInfo();
		pi8.setName("ExcelMailGonder");
		pi8.setValue(ExcelMailGonder);
		pi8.setType(PropertyInfo.BOOLEAN_CLASS);
		
		
	    // The operation literal equals METHOD_NAME_SIPARISGETIRGOSTER.
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"OnlineSiparisGetirVeGonder");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
		request.addProperty(pi6);
		request.addProperty(pi7);
		request.addProperty(pi8);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_SIPARISGETIRGOSTER, envelope);

   			// The reply must be a single Base64 text value. Anything else fails the cast and
   			// returns null.
   			SoapPrimitive response=(SoapPrimitive)envelope.getResponse();	

   			if(response!=null)
   			{
   				// Decoded with the DEFAULT flag. Malformed text throws and returns null.
   				byte[] decodedString = Base64.decode(response.toString(),Base64.DEFAULT);
   				return  decodedString;
   			}
   			else
   				return null;    			
   			
	        }
	        catch(Exception ex)
	        {
	            return null;
	            
	        }
       
    }
    
    /**
     * Tahsilat makbuzu gosterme.
     *
     * @param KulAdi the kul adi
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param Fisno the fisno
     * @param cariAdi the cari adi
     * @param MailAdresi the mail adresi
     * @param MailGonder the mail gonder
     * @param ExcelMailGonder the excel mail gonder
     * @return the byte[]
     */
    public byte[] TahsilatMakbuzuGosterMobil(String KulAdi,String Parola,String PKodu,String Fisno,String cariAdi,String MailAdresi,Boolean MailGonder,Boolean ExcelMailGonder)
    {
    	// Same request shape as the order document method, posting TahsilatMakbuzuGetirVeGonder.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Fisno");
		pi4.setValue(Fisno);
		pi4.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("CariAdi");
		pi5.setValue(cariAdi);
		pi5.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi6=new PropertyInfo();
		pi6.setName("MailAdresi");
		pi6.setValue(MailAdresi);
		pi6.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi7=new PropertyInfo();
		pi7.setName("MailGonder");
		pi7.setValue(MailGonder);
		pi7.setType(PropertyInfo.BOOLEAN_CLASS);
		PropertyInfo pi8=new PropertyInfo();
		pi8.setName("ExcelMailGonder");
		pi8.setValue(ExcelMailGonder);
		pi8.setType(PropertyInfo.BOOLEAN_CLASS);
		
		
	    // The operation literal equals METHOD_NAME_TAHSILATMAKBUZUGOSTER.
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"TahsilatMakbuzuGetirVeGonder");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
		request.addProperty(pi6);
		request.addProperty(pi7);
		request.addProperty(pi8);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_TAHSILATMAKBUZUGOSTER, envelope);

   			// A text reply is decoded from Base64, and every failure returns null.
   			SoapPrimitive response=(SoapPrimitive)envelope.getResponse();	

   			if(response!=null)
   			{
   				byte[] decodedString = Base64.decode(response.toString(),Base64.DEFAULT);
   				return  decodedString;
   			}
   			else
   				return null;    			
   			
	        }
	        catch(Exception ex)
	        {
	            return null;
	            
	        }
    } 
    
    /**
     * Talep getir gosterme.
     *
     * @param KulAdi the kul adi
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param Fisno the fisno
     * @param cariAdi the cari adi
     * @param MailAdresi the mail adresi
     * @param MailGonder the mail gonder
     * @param ExcelMailGonder the excel mail gonder
     * @return the byte[]
     */
    public byte[] TalepGetirGosterMobil(String KulAdi,String Parola,String PKodu,String Fisno,String cariAdi,String MailAdresi,Boolean MailGonder,Boolean ExcelMailGonder)
    {
    	// Same request shape again, posting OnlineTalepGetirVeGonder.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Fisno");
		pi4.setValue(Fisno);
		pi4.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("CariAdi");
		pi5.setValue(cariAdi);
		pi5.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi6=new PropertyInfo();
		pi6.setName("MailAdresi");
		pi6.setValue(MailAdresi);
		pi6.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi7=new PropertyInfo();
		pi7.setName("MailGonder");
		pi7.setValue(MailGonder);
		pi7.setType(PropertyInfo.BOOLEAN_CLASS);
		PropertyInfo pi8=new PropertyInfo();
		pi8.setName("ExcelMailGonder");
		pi8.setValue(ExcelMailGonder);
		pi8.setType(PropertyInfo.BOOLEAN_CLASS);
		
		
	    // The operation literal equals METHOD_NAME_TALEPGETIRGOSTER.
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"OnlineTalepGetirVeGonder");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
		request.addProperty(pi6);
		request.addProperty(pi7);
		request.addProperty(pi8);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_TALEPGETIRGOSTER, envelope);

   			// Decoded like the other document readers, with null on any failure.
   			SoapPrimitive response=(SoapPrimitive)envelope.getResponse();	

   			if(response!=null)
   			{
   				byte[] decodedString = Base64.decode(response.toString(),Base64.DEFAULT);
   				return  decodedString;
   			}
   			else
   				return null;    			
   			
	        }
	        catch(Exception ex)
	        {
	            return null;
	            
	        }
    }


	/**
	 * Fetches a quotation document as bytes, optionally asking the server to mail it. Returns null
	 * for a null reply, a non-text reply, bad Base64 or any transport error.
	 */
	public byte[] TeklifGetirGosterMobil(
			String UserName,
			String Parola,
			String PlasiyerKodu,
			String Fisno,
			String  CariAdi,
			String MailAdresi,
			Boolean MailGonder, Boolean ExcelMailGonder
	)
	{
		// Fields are set directly through the public name and type members. The first object comes
		// from the helper factory.
		PropertyInfo  UserNamePI = SoapRequestHelper.newPropertyInfo();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(UserName);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(Parola);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  PlasiyerKoduPI = new PropertyInfo();
		PlasiyerKoduPI.name = "PlasiyerKodu";
		PlasiyerKoduPI.setValue(PlasiyerKodu);
		PlasiyerKoduPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  FisnoPI = new PropertyInfo();
		FisnoPI.name = "Fisno";
		FisnoPI.setValue(Fisno);
		FisnoPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  CariAdiPI = new PropertyInfo();
		CariAdiPI.name = "CariAdi";
		CariAdiPI.setValue(CariAdi);
		CariAdiPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  MailAdresiPI = new PropertyInfo();
		MailAdresiPI.name = "MailAdresi";
		MailAdresiPI.setValue(MailAdresi);
		MailAdresiPI.type = PropertyInfo.STRING_CLASS;
		
		// The mail flags are typed BOOLEAN_CLASS, as in the other document readers.
		PropertyInfo  MailGonderPI = new PropertyInfo();
		MailGonderPI.name = "MailGonder";
		MailGonderPI.setValue(MailGonder);
		MailGonderPI.type = PropertyInfo.BOOLEAN_CLASS;
		
		PropertyInfo  ExcelMailGonderPI = new PropertyInfo();
		ExcelMailGonderPI.name = "ExcelMailGonder";
		ExcelMailGonderPI.setValue(ExcelMailGonder);
		ExcelMailGonderPI.type = PropertyInfo.BOOLEAN_CLASS;
		
		 
		 // UserName, Parola and PlasiyerKodu go to buildRequest with the literal operation name,
		 // which equals METHOD_NAME_TEKLIFGETIRGOSTER.
		 SoapObject soapRequest = SoapRequestHelper.buildRequest("http://tempuri.org/", "OnlineTeklifGetirVeGonder", UserNamePI,ParolaPI,PlasiyerKoduPI); 
		 // Fisno, CariAdi, MailAdresi and MailGonder are handed over next.
		 SoapRequestHelper.addProperties(soapRequest, FisnoPI, CariAdiPI, MailAdresiPI, MailGonderPI);
		 // ExcelMailGonder is handed to the helper with the version, and the helper returns the
		 // envelope.
		 SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertyAndCreateEnvelope(soapRequest, ExcelMailGonderPI, SoapEnvelope.VER11); 
		 
		 envelope.bodyOut = soapRequest; 
		 envelope.dotNet = true; 
		 
		 envelope.setOutputSoapObject(soapRequest); 
		 // 25-second timeout to MainActivity.URL.
		 HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		 androidHttpTransport.debug = true;
		 // qr starts as null and stays null on a null reply or any exception, so a single return
		 // covers every outcome.
		 byte[] qr = null;
		 try 
			{ 

				androidHttpTransport.call(SOAP_ACTION_TEKLIFGETIRGOSTER, envelope); 
				// An element reply fails this cast and leaves qr null.
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				if (response != null) 
				{
					 // Flag 0 is DEFAULT. Malformed Base64 throws and leaves qr null.
					 qr = Base64.decode(response.toString(), 0);
				}

			} 
			catch (Exception exception) 
			{ 
				 
			}
		 
		 
		// Decoded bytes, or null.
		return qr;
	}

	//gelen Id yi sunucudaki üretim detayın silmesini talep eder

	public Boolean UretimDetaySil(
			String UserName,
			String Parola,
			String PlasiyerKodu,
			int Id
	)
	{

		// Returns true only when the first reply row's Basarili is 1. A null reply, an unreadable
		// first row, any other Basarili or a transport error returns false.
		PropertyInfo  UserNamePI = SoapRequestHelper.newPropertyInfo();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(UserName);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(Parola);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  PlasiyerKoduPI = new PropertyInfo();
		PlasiyerKoduPI.name = "PlasiyerKodu";
		PlasiyerKoduPI.setValue(PlasiyerKodu);
		PlasiyerKoduPI.type = PropertyInfo.STRING_CLASS;
		
		// The id goes out as an INTEGER_CLASS value named UretimDetayId.
		PropertyInfo  IdPI = new PropertyInfo();
		IdPI.name = "UretimDetayId";
		IdPI.setValue(Id);
		IdPI.type = PropertyInfo.INTEGER_CLASS;
		
		
		// The operation literal equals METHOD_NAME_MAKINEURETIMDETAYSIL. The id is attached by
		// addPropertyAndCreateEnvelope.
		SoapObject soapRequest = SoapRequestHelper.buildRequest("http://tempuri.org/", "UretimDetaySil", UserNamePI,ParolaPI,PlasiyerKoduPI); 
		SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertyAndCreateEnvelope(soapRequest, IdPI, SoapEnvelope.VER11); 
		 
		envelope.bodyOut = soapRequest; 
		envelope.dotNet = true; 
		
		envelope.setOutputSoapObject(soapRequest); 
		
		// The XML Schema namespace is set as encodingStyle and MarshalDouble registered, although
		// no Double is sent.
		envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);
		
		HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		androidHttpTransport.debug = true;
		 

		 try 
		{ 

			 
			// get the response 
			androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMDETAYSIL, envelope); 
			// A null reply returns false.
			SoapObject response = (SoapObject) envelope.getResponse(); 
			if (response == null) 
			{ 
				return false; 
			} 
			Liste = new String[response.getPropertyCount()]; 
			
			SoapObject objSoap;
			try
			{
				// If the response has no properties or the first one is not a SoapObject, the call
				// is treated as failed and returns false.
				objSoap = (SoapObject) response.getProperty(0); 
			}
			catch (Exception e) 
			{
				// sonuç nesnesi okunamazsa işlem başarısız sayılır
				return false;
			}
			
			try
			{
				// "1" continues to the true return, while other numbers, or missing or non-numeric
				// text, return false.
				int j=Integer.valueOf(objSoap.getProperty("Basarili").toString());
				if(j!=1)//silme işlemi başarısız ise
				{
					return false;
				}
			}
			catch (Exception e) 
			{
				
				return false;
			} 
			
			try
			{
				int k=Integer.valueOf(objSoap.getProperty("Id").toString());
			}
			catch (Exception e) 
			{
			} 
			
		} 
		catch (Exception exception) 
		{ 
			return false; 
		}
		// Reached only after Basarili was 1.
		return true;

		
	}
	
	//gelen Id yi alır ve Id ye karşılık gelen iş emrini kapatmasını sunucudan talep eder. 
	public Boolean UretimEmirKapat(
			String UserName,
			String Parola,
			String PlasiyerKodu,
			int IsEmriDetayId
	)
	{

		// Same flow and return rules as UretimDetaySil, sending IsEmriDetayId to UretimEmirKapat.
		PropertyInfo  UserNamePI = SoapRequestHelper.newPropertyInfo();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(UserName);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(Parola);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  PlasiyerKoduPI = new PropertyInfo();
		PlasiyerKoduPI.name = "PlasiyerKodu";
		PlasiyerKoduPI.setValue(PlasiyerKodu);
		PlasiyerKoduPI.type = PropertyInfo.STRING_CLASS;
		
		// The id goes out as an INTEGER_CLASS value named IsEmriDetayId.
		PropertyInfo  IsEmriDetayIdPI = new PropertyInfo();
		IsEmriDetayIdPI.name = "IsEmriDetayId";
		IsEmriDetayIdPI.setValue(IsEmriDetayId);
		IsEmriDetayIdPI.type = PropertyInfo.INTEGER_CLASS;
		
		
		// The operation literal equals METHOD_NAME_MAKINEURETIMKAPAT.
		SoapObject soapRequest = SoapRequestHelper.buildRequest("http://tempuri.org/", "UretimEmirKapat", UserNamePI,ParolaPI,PlasiyerKoduPI); 
		SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertyAndCreateEnvelope(soapRequest, IsEmriDetayIdPI, SoapEnvelope.VER11); 
		 
		envelope.bodyOut = soapRequest; 
		envelope.dotNet = true; 
		
		envelope.setOutputSoapObject(soapRequest); 
		
		envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);
		
		HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		androidHttpTransport.debug = true;
		 

		 try 
		{ 

			 
			// get the response 
			androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMKAPAT, envelope); 
			// A null reply returns false.
			SoapObject response = (SoapObject) envelope.getResponse(); 
			if (response == null) 
			{ 
				return false; 
			} 
			
			Liste = new String[response.getPropertyCount()]; 
			
			SoapObject objSoap;
			try
			{
				// If the response has no properties or the first one is not a SoapObject, closing
				// is treated as failed and returns false.
				objSoap = (SoapObject) response.getProperty(0); 
			}
			catch (Exception e) 
			{
				// sonuç nesnesi okunamazsa işlem başarısız sayılır
				return false;
			}
			
			try
			{
				// Only a Basarili of 1 reaches the true return at the end.
				int j=Integer.valueOf(objSoap.getProperty("Basarili").toString());
				if(j!=1)//kapatma işlemi başarısız ise
				{
					return false;
				}
			}
			catch (Exception e) 
			{
				
				return false;
			} 
			
			try
			{
				int k=Integer.valueOf(objSoap.getProperty("Id").toString());
			}
			catch (Exception e) 
			{
			} 
			
		} 
		catch (Exception exception) 
		{ 
			return false; 
		}
		
		// Reached after Basarili was 1.
		return true;

	}
	
	
	/**
	 * Lists the production work orders of one machine as UretimKalemi objects. The third
	 * parameter, speaykod, is sent as Parola, and no salesperson code is sent. A null reply or
	 * transport error returns null, while an empty reply returns an empty list.
	 */
	public List<UretimKalemi> UretimEmirleriAl(String KullaniciKod, int UretimMakinaID, String speaykod){


		PropertyInfo  UserNamePI = SoapRequestHelper.newPropertyInfo();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(KullaniciKod);
		UserNamePI.type = PropertyInfo.STRING_CLASS;


		
		// speaykod fills the Parola wire parameter.
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(speaykod);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		// The machine id is sent as an INTEGER_CLASS value named MakineId.
		PropertyInfo  MakineIdPI = new PropertyInfo();
		MakineIdPI.name = "MakineId";
		MakineIdPI.setValue(UretimMakinaID);
		MakineIdPI.type = PropertyInfo.INTEGER_CLASS;
		
		// UserName, Parola and MakineId go to buildRequest with the operation literal.
		// UretimleriAl posts the same operation with Tarih instead of MakineId.
		SoapObject soapRequest = SoapRequestHelper.buildRequest("http://tempuri.org/", "MakineUretimIsEmirleriniGetir", UserNamePI,ParolaPI,MakineIdPI); 
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		 
		envelope.bodyOut = soapRequest; 
		envelope.dotNet = true; 
		
		envelope.setOutputSoapObject(soapRequest); 
		HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		androidHttpTransport.debug = true;
		 

		 try 
		{ 

			 
			// get the response 
			androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMLERIGETIR, envelope); 
			// A null reply returns null.
			SoapObject response = (SoapObject) envelope.getResponse(); 
			if (response == null) 
			{ 
				return null; 
			} 
			
			Liste = new String[response.getPropertyCount()]; 
			List<UretimKalemi> inListesi=new ArrayList<UretimKalemi>();
			
			// Each row is read in its own try, so a bad row is skipped.
			for (int i = 0; i < response.getPropertyCount(); i++) 
			{ 
				UretimKalemi uk=new UretimKalemi();
				
				// okunamayan kalem atlanır
				try
				{
					// A row that is not an object goes to the empty catch and is skipped.
					SoapObject objSoap = (SoapObject) response.getProperty(i); 
					
					try
					{
						// Only Aciklama is stripped of "anyType{}". The other text fields keep it,
						// so an empty CariAdi shows up as "anyType{}".
						uk.setAciklama(objSoap.getProperty("Aciklama").toString().replace("anyType{}", ""));
					}
					catch (Exception e) 
					{
						uk.setAciklama("");
					} 
					
					try
					{
						uk.setMiktar(Double.parseDouble(objSoap.getProperty("Miktar").toString()));
					}
					catch (Exception e) 
					{
						uk.setMiktar(0.0);
					} 
					
					try
					{
						// UretilenMiktar is read separately from Miktar, and each defaults to 0.0.
						uk.setUretilenMiktar(Double.parseDouble(objSoap.getProperty("UretilenMiktar").toString()));
					}
					catch (Exception e) 
					{
						uk.setUretilenMiktar(0.0);
					} 
					try
					{
						uk.setBrm(objSoap.getProperty("Birim").toString());
					}
					catch (Exception e) 
					{
						uk.setBrm("");
					} 
					
					try
					{
						uk.setUlke(objSoap.getProperty("Ulke").toString());
					}
					catch (Exception e) 
					{
						uk.setUlke("");
					} 
					
					try
					{
						uk.setCariAdi(objSoap.getProperty("CariAdi").toString());
					}
					catch (Exception e) 
					{
						uk.setCariAdi("");
					} 
					
					try
					{
						uk.setEmirno(objSoap.getProperty("EmirNo").toString());
					}
					catch (Exception e) 
					{
						uk.setEmirno("");
					} 
					
					try
					{
						uk.setMakinaAdi(objSoap.getProperty("MakineAdi").toString());
					}
					catch (Exception e) 
					{
						uk.setMakinaAdi("");
					} 
					
					try
					{
						// A missing or non-integer Id becomes 0.
						uk.setID(Integer.parseInt(objSoap.getProperty("Id").toString()));
					}
					catch (Exception e) 
					{
						uk.setID(0);
					} 
					
					try
					{
						inListesi.add(uk);
					}
					catch (Exception e) 
					{
						
					}
				}
				catch (Exception e) 
				{
					
				}
					
				
			} 
			
			// Returned in reply order.
			return inListesi;
			
		} 
		catch (Exception exception) 
		{ 
			return null; 
		} 
		
		
		
	}
	
	
	//üretilen miktarın servere gönderilmesini sağlar..
	public Boolean UretimKaydet(
							String UserName,
							String Parola,
							String PlasiyerKodu,
							Double Miktar,
							String Aciklama,
							int IsEmriDetayId,
							Date Tarih,
							String Vardiya){
		
		// Sends a produced quantity for one work order line. Returns true only when the first
		// reply row's Basarili is 1, and false for a null reply, an unreadable first row, any
		// other value or a transport error.
		PropertyInfo  UserNamePI = SoapRequestHelper.newPropertyInfo();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(UserName);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(Parola);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  PlasiyerKoduPI = new PropertyInfo();
		PlasiyerKoduPI.name = "PlasiyerKodu";
		PlasiyerKoduPI.setValue(PlasiyerKodu);
		PlasiyerKoduPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  AciklamaPI = new PropertyInfo();
		AciklamaPI.name = "Aciklama";
		AciklamaPI.setValue(Aciklama);
		AciklamaPI.type = PropertyInfo.STRING_CLASS;
		
		// Miktar is typed OBJECT_CLASS but holds a Double, which MarshalDouble writes with
		// toString, so 12.0 goes out as "12.0".
		PropertyInfo  MiktarPI = new PropertyInfo();
		MiktarPI.name = "Miktar";
		MiktarPI.setValue(Miktar);
		MiktarPI.type = PropertyInfo.OBJECT_CLASS ;
		
		PropertyInfo  IsEmriDetayIdPI = new PropertyInfo();
		IsEmriDetayIdPI.name = "IsEmriDetayId";
		IsEmriDetayIdPI.setValue(IsEmriDetayId);
		IsEmriDetayIdPI.type = PropertyInfo.INTEGER_CLASS;
		
		// The date goes through Kutuphanem.getSOAPDateString and is typed OBJECT_TYPE.
		PropertyInfo  TarihPI = new PropertyInfo();
		TarihPI.name = "Tarih";
		TarihPI.setValue(Kutuphanem.getSOAPDateString(Tarih));
		TarihPI.type = PropertyInfo.OBJECT_TYPE;
		
		PropertyInfo  VardiyaPI = new PropertyInfo();
		VardiyaPI.name = "Vardiya";
		VardiyaPI.setValue(Vardiya);
		VardiyaPI.type = PropertyInfo.STRING_CLASS;
		 
		// UserName, Parola and PlasiyerKodu go to buildRequest with the operation literal, which
		// equals METHOD_NAME_MAKINEURETIMKAYDET.
		SoapObject soapRequest = SoapRequestHelper.buildRequest("http://tempuri.org/", "UretimKalemKaydet", UserNamePI,ParolaPI,PlasiyerKoduPI); 
		// Aciklama, Miktar, IsEmriDetayId and Tarih are handed over next.
		SoapRequestHelper.addProperties(soapRequest, AciklamaPI, MiktarPI, IsEmriDetayIdPI, TarihPI);
		 
		 // Vardiya goes to the helper together with the version, and the envelope comes back.
		 SoapSerializationEnvelope envelope = SoapRequestHelper.addPropertyAndCreateEnvelope(soapRequest, VardiyaPI, SoapEnvelope.VER11); 
		 
		 envelope.bodyOut = soapRequest; 
		 envelope.dotNet = true; 
		 
		 
		 envelope.setOutputSoapObject(soapRequest); 
		 
		 // The XML Schema namespace is set as encodingStyle and MarshalDouble registered before
		 // the call. Without it, the Double in Miktar could not be serialized.
		 envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
	        MarshalDouble md = new MarshalDouble();
	        md.register(envelope);

         
		 HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		 androidHttpTransport.debug = true;
		 
		 
		 try 
			{ 

				 
  				androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMKAYDET, envelope); 
				// A null reply returns false.
				SoapObject response = (SoapObject) envelope.getResponse();
				
				if (response == null) 
				{ 
  					return false; 
				} 
				
				Liste = new String[response.getPropertyCount()];
 				
				SoapObject objSoap;
				try
				{
					// If the response has no properties or the first one is not a SoapObject, the
					// record is treated as not saved and returns false.
					objSoap = (SoapObject) response.getProperty(0); 
				}
				catch (Exception e) 
				{
					// sonuç nesnesi okunamazsa işlem başarısız sayılır
					return false;
				}
				
				try
				{
					// A missing or non-numeric Basarili goes to the catch and returns false.
					int j=Integer.valueOf(objSoap.getProperty("Basarili").toString());
					if(j==1)//kayıt işlemi başarılı ise
					{
						 
						try
						{
							int k=Integer.valueOf(objSoap.getProperty("Id").toString());
							
							
						}
						catch (Exception e) 
						{
							 
 
						} 
						// Returned only when Basarili was 1, whatever Id held.
						return true;
					}
					// Any numeric Basarili other than 1 ends here.
					return false;
				}
				catch (Exception e) 
				{
 					return false;
				} 
				
			} 
			catch (Exception exception) 
			{ 
				return false; 
			}
	}
	

	/**
	 * Lists the production machines as UretimMakineleri objects with a daily capacity, a name and
	 * an id. A null reply, an empty reply (through integer division) or a transport error returns
	 * null.
	 */
	public List<UretimMakineleri> UretimMakineAl(String KullaniciKod, String speaykod){


		PropertyInfo  UserNamePI = SoapRequestHelper.newPropertyInfo();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(KullaniciKod);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(speaykod);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		 
		 // The operation literal equals METHOD_NAME_URETIMMAKINELISTESI. Only UserName and Parola
		 // are sent.
		 SoapObject soapRequest = new SoapObject("http://tempuri.org/", "MakineListesiGetir"); 
		 soapRequest.addProperty(UserNamePI); 
		 soapRequest.addProperty(ParolaPI); 
		 
		 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		 
		 envelope.bodyOut = soapRequest; 
		 envelope.dotNet = true; 
		 
		 envelope.setOutputSoapObject(soapRequest); 
		 HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		 androidHttpTransport.debug = true;
		 

		 try 
		{ 

			 
			// get the response 
			androidHttpTransport.call(SOAP_ACTION_URETIMMAKINELISTESI, envelope); 
			SoapObject response = (SoapObject) envelope.getResponse(); 
			if (response == null) 
			{ 
				return null; 
			} 
			
			response.getPropertyCount();
			
			Liste = new String[response.getPropertyCount()]; 
			
			List<UretimMakineleri> MakinaListesi=new ArrayList<UretimMakineleri>();
			
			double Yuzde=25;
			
			// 65 / count is integer arithmetic, so zero machines throw ArithmeticException and the
			// method returns null.
			double delta=65/response.getPropertyCount();
			
			for (int i = 0; i < response.getPropertyCount(); i++) 
			{ 
				UretimMakineleri um=new UretimMakineleri();
				
				// okunamayan makine atlanır
				try
				{
					// A row that is not an object is skipped by the empty catch.
					SoapObject objSoap = (SoapObject) response.getProperty(i); 
					
					// The description is always set to "". No Aciklama is read from the reply.
					um.setAciklama("");
					
					try
					{
						// Capacity comes from KapasiteDegeriGunluk and the name from Adi.
						um.setKapesite(Double.parseDouble(objSoap.getProperty("KapasiteDegeriGunluk").toString()));
					}
					catch (Exception e) 
					{
						um.setKapesite(0.0);
					} 
					
					try
					{
						um.setMakinaAdi(objSoap.getProperty("Adi").toString());
					}
					catch (Exception e) 
					{
						um.setMakinaAdi("");
					} 
					
					try
					{
						um.setID(Integer.parseInt(objSoap.getProperty("Id").toString()));
					}
					catch (Exception e) 
					{
						um.setID(0);
					} 
					
					try
					{
						MakinaListesi.add(um);
						Yuzde+=delta;
						Math.round(Yuzde);
						
					}
					catch (Exception e) 
					{
						 
						
					}
				}
				catch (Exception e) 
				{
					
				}
					
				
				
			} 
			
			// Returned in reply order.
			return MakinaListesi;
			
		} 
		catch (Exception exception) 
		{ 
			return null; 
		} 
		
		

	}

    /**
     * Returns true only when the first result row has Basarili equal to 1. A null response, a
     * transport or parse error, a first row that cannot be read as an object, or any other
     * Basarili value gives false.
     */
    public Boolean UretimSil(String Vkno, String sifre, String PlasiyerKodu, int UretimDetayId) {

        // The parameter named Vkno is sent as UserName, and sifre as Parola.
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(Vkno);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sifre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        // The parameter named UretimDetayId goes out under the wire name IsEmriDetayId.
        pi4.setName("IsEmriDetayId");
        pi4.setValue(UretimDetayId);
        pi4.setType(Integer.class);


        // The operation literal equals METHOD_NAME_MAKINEURETIMSIL.
        String serviceMethodName = "UretimSil";
        SoapObject Request = new SoapObject("http://tempuri.org/", serviceMethodName);

        Request.addProperty(pi);
        Request.addProperty(pi2);
        Request.addProperty(pi3);
        Request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.bodyOut = Request;
        envelope.setOutputSoapObject(Request);

        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        // 25-second timeout to MainActivity.URL.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);

        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMSIL, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            if (response == null) {
                return false;
            } else {
                Liste = new String[response.getPropertyCount()];

                SoapObject obj;
                try {
                    obj = (SoapObject) response.getProperty(0);
                } catch (Exception ex) {
                    // a result row that cannot be read is treated as failure
                    return false;
                }

                try {
                    // A Basarili of "1" returns true, and every other value, missing or not,
                    // returns false.
                    int basarili = Integer.valueOf(obj.getProperty("Basarili").toString());

                    if (basarili == 1) {
                        try {
                            int id = Integer.valueOf(obj.getProperty("Id").toString());
                        } catch (Exception ex2) {
                        }
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception ex) {
                    return false;
                }
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Lists production records for a date. It posts the same operation as UretimEmirleriAl but
     * sends Tarih instead of MakineId, and reads Kg into the quantity. A null reply or transport
     * error returns null.
     */
    public List<UretimKalemi> UretimleriAl(String KullaniciAdi, Date tarih, String Sifre) {
        PropertyInfo piVKNO = new PropertyInfo();
        piVKNO.setName("UserName");
        piVKNO.setValue(KullaniciAdi);
        piVKNO.setType(String.class);

        PropertyInfo piSIFRE = new PropertyInfo();
        piSIFRE.setName("Parola");
        piSIFRE.setValue(Sifre);
        piSIFRE.setType(String.class);

        // The date goes through Kutuphanem.getSOAPDateString and is typed OBJECT_TYPE.
        PropertyInfo piTarih = new PropertyInfo();
        piTarih.setName("Tarih");
        piTarih.setValue(Kutuphanem.getSOAPDateString(tarih));
        piTarih.setType(PropertyInfo.OBJECT_TYPE);

        // The same operation name as UretimEmirleriAl, and the same action below.
        String serviceMethodName = "MakineUretimIsEmirleriniGetir";
        SoapObject Request = new SoapObject("http://tempuri.org/", serviceMethodName);

        Request.addProperty(piVKNO);
        Request.addProperty(piSIFRE);
        Request.addProperty(piTarih);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.bodyOut = Request;
        envelope.setOutputSoapObject(Request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);

        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMLERIGETIR, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            SoapObject soapNesnesi;
            if (response == null) {
                return null;
            } else {
                // This line still sets the instance field, and the next line declares a local list
                // named Liste that hides it.
                Liste = new String[response.getPropertyCount()];
                // The local list is what gets filled and returned.
                List<UretimKalemi> Liste = new ArrayList<>();

                for (int x = 0; x < response.getPropertyCount(); x++) {

                    UretimKalemi uretimKalemi = new UretimKalemi();

                    // rows that are not objects are skipped
                    try {
                        // A row that is not an object is skipped with continue.
                        soapNesnesi = (SoapObject) response.getProperty(x);
                    } catch (Exception ex) {
                        continue;
                    }

                    try {
                        uretimKalemi.setAciklama(soapNesnesi.getProperty("Aciklama").toString().replace("anyType{}", ""));
                    } catch (Exception ex) {
                        uretimKalemi.setAciklama("");
                    }

                    try {
                        // Quantity comes from the Kg property here, not from Miktar.
                        uretimKalemi.setMiktar(Double.parseDouble(soapNesnesi.getProperty("Kg").toString()));
                    } catch (Exception ex) {
                        uretimKalemi.setMiktar(0.0);
                    }

                    try {
                        uretimKalemi.setMakinaAdi(soapNesnesi.getProperty("MakineAdi").toString());
                    } catch (Exception ex) {
                        uretimKalemi.setMakinaAdi("");
                    }

                    try {
                        uretimKalemi.setID(Integer.parseInt(soapNesnesi.getProperty("Id").toString()));
                    } catch (Exception ex) {
                        uretimKalemi.setID(0);
                    }

                    // The add is outside any try, so every row that passed the cast is added with
                    // its defaults.
                    Liste.add(uretimKalemi);
                }

                return Liste;
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Lists the production entries recorded against one work order line, with quantity, shift,
     * date text, machine name and id. A null reply or transport error returns null.
     */
    public List<UretimKalemi> UretimleriAlEmirDetayId(String UserName, String Parola, int UretimEmirDetayId) {
        PropertyInfo piVKNO = new PropertyInfo();
        piVKNO.setName("UserName");
        piVKNO.setValue(UserName);
        piVKNO.setType(String.class);

        PropertyInfo piSIFRE = new PropertyInfo();
        piSIFRE.setName("Parola");
        piSIFRE.setValue(Parola);
        piSIFRE.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        // The line id is sent as an Integer named UretimEmirDetayId.
        pi3.setName("UretimEmirDetayId");
        pi3.setValue(UretimEmirDetayId);
        pi3.setType(Integer.class);

        // The operation literal equals METHOD_NAME_URETIMGETIRDETAYID.
        String serviceMethodName = "MakineUretimGetirUretimId";
        SoapObject Request = new SoapObject("http://tempuri.org/", serviceMethodName);

        Request.addProperty(piVKNO);
        Request.addProperty(piSIFRE);
        Request.addProperty(pi3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.bodyOut = Request;

        envelope.setOutputSoapObject(Request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);

        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_URETIMGETIRDETAYID, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            SoapObject soapNesnesi;
            if (response == null) {
                return null;
            } else {
                Liste = new String[response.getPropertyCount()];
                List<UretimKalemi> Liste = new ArrayList<>();

                for (int x = 0; x < response.getPropertyCount(); x++) {

                    UretimKalemi uretimKalemi = new UretimKalemi();

                    // rows that are not objects are skipped
                    try {
                        soapNesnesi = (SoapObject) response.getProperty(x);
                    } catch (Exception ex) {
                        continue;
                    }

                    try {
                        uretimKalemi.setAciklama(soapNesnesi.getProperty("Aciklama").toString().replace("anyType{}", ""));
                    } catch (Exception ex) {
                        uretimKalemi.setAciklama("");
                    }

                    try {
                        uretimKalemi.setMiktar(Double.parseDouble(soapNesnesi.getProperty("Miktar").toString()));
                    } catch (Exception ex) {
                        uretimKalemi.setMiktar(0.0);
                    }

                    try {
                        // Vardiya is kept as text and becomes "" when missing.
                        uretimKalemi.setVardiya(soapNesnesi.getProperty("Vardiya").toString());
                    } catch (Exception ex) {
                        uretimKalemi.setVardiya("");
                    }

                    try {
                        // TarihStr is stored with setTarih as text. No Date is parsed.
                        uretimKalemi.setTarih(soapNesnesi.getProperty("TarihStr").toString());
                    } catch (Exception ex) {
                        uretimKalemi.setTarih("");
                    }

                    try {
                        uretimKalemi.setMakinaAdi(soapNesnesi.getProperty("MakineAdi").toString());
                    } catch (Exception ex) {
                        uretimKalemi.setMakinaAdi("");
                    }

                    try {
                        uretimKalemi.setID(Integer.parseInt(soapNesnesi.getProperty("Id").toString()));
                    } catch (Exception ex) {
                        uretimKalemi.setID(0);
                    }

                    Liste.add(uretimKalemi);
                }

                return Liste;
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Asks the central server for a report address. Returns the Mesaj text only when the first
     * reply row's Basarili is 1. A null reply, a transport error, a missing row or Mesaj, or any
     * other Basarili value returns "".
     */
    public String YonetimRaporAdresAl(String vkno, String sunucuIp, String PlasiyerKodu, String PlasiyerAdi, String FirmaAdi, String aciklama) {
        // Wire order puts PlasiyerKodu first, then Vkno, SunucuIpNo, PlasiyerAdi, FirmaAdi,
        // Aciklama, as in MerkezLisansKontrol.
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Vkno");
        pi.setValue(vkno);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("SunucuIpNo");
        pi2.setValue(sunucuIp);
        pi2.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("PlasiyerAdi");
        pi4.setValue(PlasiyerAdi);
        pi4.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("FirmaAdi");
        pi5.setValue(FirmaAdi);
        pi5.setType(String.class);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("Aciklama");
        pi6.setValue(aciklama);
        pi6.setType(String.class);

        String serviceMethodName = "YonetimRaporAdresiAl";
        SoapObject Request = new SoapObject("http://tempuri.org/", serviceMethodName);

        // Request properties follow the order listed above, not the order of the PropertyInfo
        // variables.
        Request.addProperty(pi3);
        Request.addProperty(pi);
        Request.addProperty(pi2);
        Request.addProperty(pi4);
        Request.addProperty(pi5);
        Request.addProperty(pi6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.bodyOut = Request;
        envelope.setOutputSoapObject(Request);

        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        // No timeout argument, so the library's default applies. The target is QuantumMerkezURL.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.QuantumMerkezURL);

        androidHttpTransport.debug = true;

        // The default result, returned unchanged on every path that does not reach the Mesaj read.
        String yazilacakText = "";

        try {
            androidHttpTransport.call(SOAP_ACTION_YONETIMRAPORADRESAL, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply leaves the result as "".
            if (response == null) {
            } else {
                Liste = new String[response.getPropertyCount()];

                // The first-row cast and the Basarili parse have no own try. A failure jumps to
                // the empty catch and the method returns "".
                SoapObject obj = (SoapObject) response.getProperty(0);
                int basarili = Integer.valueOf(obj.getProperty("Basarili").toString());

                if (basarili == 1) {
                    try {
                        int id = Integer.valueOf(obj.getProperty("Id").toString());
                    } catch (Exception ex2) {
                    }

                    // If Mesaj is missing, getProperty throws before the assignment and the result
                    // stays "".
                    yazilacakText = obj.getProperty("Mesaj").toString();
                }
            }
        } catch (Exception ex) {
        }

        // The Mesaj text, or "".
        return yazilacakText;
    }
    // Provide a custom Marshal that maps the 'double' XSD type to a Double object.
    public class MarshalDouble implements Marshal {
        /**
         * Adds a mapping from the XML Schema "double" type to Double, handled by this marshal, on
         * one envelope only. Each method therefore registers it on its own fresh envelope before
         * posting, since a mapping does not carry over to other envelopes. Because the class is an
         * inner, non-static class, new MarshalDouble() works only inside instance methods of
         * OnlineBaglantiService.
         */
        @Override
        public void register(SoapSerializationEnvelope soapSerializationEnvelope) {
            // The namespace comes from the envelope's own xsd field, so the mapping matches
            // whatever schema namespace that envelope uses.
            soapSerializationEnvelope.addMapping(soapSerializationEnvelope.xsd, "double", Double.class, this);
        }

        /**
         * Used when ksoap2 deserializes an element mapped to xsd:double. It reads the element's
         * text and parses it.
         */
        @Override
        public Object readInstance(XmlPullParser xmlPullParser, String s, String s1, PropertyInfo propertyInfo) throws IOException, XmlPullParserException {
            // nextText reads the element's text, so "3.75" becomes 3.75. Empty or non-numeric text
            // throws NumberFormatException, which surfaces through the call into the calling
            // method's catch.
            return Double.parseDouble(xmlPullParser.nextText());
        }

        /**
         * Writes the value with its toString as the element text.
         */
        @Override
        public void writeInstance(XmlSerializer xmlSer, Object obj) throws IOException {
            // For a Double, 1500.0 goes out as "1500.0" and 12345678.9 as "1.23456789E7", an
            // exponent form that xsd:double accepts.
            xmlSer.text(obj.toString());
        }
    }
}
