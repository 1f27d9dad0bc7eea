package com.fenrenex.quantum.quantummobilsatis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Every public method builds one SOAP 1.1 request. The first three properties are always UserName,
 * Parola and PlasiyerKodu, and each call opens its own HttpTransportSE to MainActivity.URL.
 */
public class OnlineBaglantiService {

    /**
     * Each SOAPAction is the request namespace followed by the method name used in the SoapObject
     * of the same call. The two must be changed together.
     */
    private static String SOAP_ACTION_MERKEZSTOKBILGISIGETIR = "http://tempuri.org/MerkezStokBilgisiGetir";
    private static String SOAP_ACTION_MERKEZSIPARISLERIPTAL = "http://tempuri.org/MerkezSiparisIptalEt";
    private static String SOAP_ACTION_MERKEZSIPARISDETAY = "http://tempuri.org/MerkezSiparisDetayGetir";
    private static String SOAP_ACTION_MERKEZSIPARISAKTAR = "http://tempuri.org/MerkezSiparisTicariyeAktar";
    private static String SOAP_ACTION_MERKEZKALEMGUNCELLE = "http://tempuri.org/MerkezSiparisKalemIskFiyatGuncelle";
    private static String SOAP_ACTION_MERKEZSIPARISONAYLA = "http://tempuri.org/MerkezSiparisOnayla";
    private String[] Liste;

    /**
     * The fourth parameter is sent as AramaMetni. The result is the response text, or null on any
     * failure. Failures include the 15000 ms timeout, which is shorter than the 25000 ms used by
     * the other calls.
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
        aramatext.name = "AramaMetni";
        aramatext.setValue(MerkezStokBilgisiGetir);
        aramatext.type = PropertyInfo.STRING_CLASS;

        PropertyInfo ambarkod = new PropertyInfo();
        ambarkod.name = "AmbarKodu";
        ambarkod.setValue(ambarKodu);
        ambarkod.type = PropertyInfo.STRING_CLASS;



        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezStokBilgisiGetir");
        request.addProperty(kullaniciAdi);
        request.addProperty(parola);
        request.addProperty(plasiyerkod);
        request.addProperty(aramatext);
        request.addProperty(ambarkod);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        soapEnvelope.bodyOut = request;
        // dotNet stays on for every call so the properties are written in the form a .NET service
        // binds by name.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        // The timeout is in milliseconds.
        HttpTransportSE Transport = new HttpTransportSE(MainActivity.URL, 15000);
        Transport.debug = true;
        try {

            Transport.call(SOAP_ACTION_MERKEZSTOKBILGISIGETIR, soapEnvelope);
            // A response that is not a SoapPrimitive throws ClassCastException. That is caught
            // below, so the method returns null.
            SoapPrimitive blgStr = (SoapPrimitive) soapEnvelope.getResponse();
            if (blgStr != null) {
                return blgStr.toString();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cancels the order whose id is passed as the fourth parameter, which is sent as SiparisId.
     * Possible results are the first result element's Mesaj text, the fixed error text when the
     * response is null, an exception's toString when the response shape is unexpected, or the
     * transport exception's message.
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
        aramatext.name = "SiparisId";
        aramatext.setValue(MerkezStokBilgisiGetir);
        aramatext.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezSiparisIptalEt");
        request.addProperty(kullaniciAdi);
        request.addProperty(parola);
        request.addProperty(plasiyerkod);
        request.addProperty(aramatext);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Set together with the MarshalDouble registration on every envelope that may carry
        // xsd:double values.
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
                // Only the first child of the response is read, and any further children are
                // ignored. A response with no children throws here, and the exception text becomes
                // the return value.
                SoapObject liste = (SoapObject) result.getProperty(0);

                try
                {
                    // A missing Basarili, or one whose text is not an integer, throws, and the
                    // exception text is returned in place of a server message.
                    Integer basarili = Integer.valueOf(liste.getProperty("Basarili").toString());
                    String hata = "";
                    try {
                        // Mesaj is optional. When it is absent the method returns "".
                        hata = liste.getProperty("Mesaj").toString();}
                    catch (Exception e){}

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
            // Throwable.getMessage may be null, so callers must accept a null result as well as
            // text.
            return e.getMessage();
        }
    }

    /**
     * Maps xsd:double to java.lang.Double in both directions on the envelope it is registered
     * with. ksoap2 has no built-in mapping for Double, so any call that sends or receives Double
     * values needs this registered first.
     */
    public class MarshalDouble implements Marshal
    {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException
        {
            // The element text must be in Java number format. Text such as "1,5" or an empty
            // element throws NumberFormatException while the response is parsed.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm)
        {
            cm.addMapping(cm.xsd, "double", java.lang.Double.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {    writer.text(obj.toString());
        }

    }

    /**
     * Returns one YeniSiparisKalemi per child of the response, in response order. An empty
     * response gives an empty list. A null response or any transport or parsing failure outside
     * the row loop gives null.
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
                YeniSiparisKalemi smp = new YeniSiparisKalemi();
                // a row that cannot be read is skipped, the rest of the list is still returned
                try {
                    // A child that is not a SoapObject throws ClassCastException here, and that
                    // row is skipped.
                    SoapObject obj = (SoapObject) result.getProperty(i);

                    // Each field falls back to a default when the element is missing or its text
                    // does not parse: "" for text, 0 for Id, 1 for Carpan and 0.0 for amounts.
                    // Integer.parseInt rejects text such as "3.0", so such an Id becomes 0 and
                    // such a Carpan becomes 1. The inner continue is reached only if a setter
                    // itself throws.
                    try{smp.set_birim(obj.getProperty("Birim").toString());}catch(Exception e){try {smp.set_birim("");}catch(Exception e2){continue;}}
                    try{smp.set_kalemid(Integer.parseInt(obj.getProperty("Id").toString()));}catch(Exception e){try {smp.set_kalemid(0);}catch(Exception e2){continue;}}
                    try{smp.set_brmcarpan(Integer.parseInt(obj.getProperty("Carpan").toString()));}catch(Exception e){try {smp.set_brmcarpan(1);}catch(Exception e2){continue;}}
                    // Brmsira is not read from the response; every row gets 1.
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
                    try{mylist.add(smp);}catch(Exception e){continue;}}
                catch (Exception e) {
                    continue;
                }
            }
            return mylist;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Updates one order line. The six Isk values and Yeni_Fiyat are sent as typed doubles, and the
     * line id is sent as text. Results are handled as in MerkezSiparisIptalEt.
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
        sipkalemid.name = "SiparisKalemId";
        sipkalemid.setValue(SiparisKalemId);
        sipkalemid.type = PropertyInfo.STRING_CLASS;

        PropertyInfo isk1 = new PropertyInfo();
        isk1.name = "Isk1";
        isk1.setValue(Isk1);
        // Double.class here is the type the MarshalDouble mapping is keyed on.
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
        // The wire name is "Yenifiyat" with a lower-case f. It must match the server parameter
        // name exactly, because the properties are bound by element name.
        yeni_fiyat.name = "Yenifiyat";
        yeni_fiyat.setValue(Yeni_Fiyat);
        yeni_fiyat.type = Double.class;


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
        soapEnvelope.encodingStyle =  "http://www.w3.org/2001/XMLSchema";
        // Registration must happen before the call, because the seven Double properties below are
        // serialized through this mapping.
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
                    Integer basarili = Integer.valueOf(liste.getProperty("Basarili").toString());
                    String hata = "";
                    try {
                        hata = liste.getProperty("Mesaj").toString();}
                    catch (Exception e){}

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
     * Approves the order. Onaylayan is a fixed prefix plus MainActivity.PlasiyerAdi; if that field
     * is null, Java string concatenation appends the text "null". Results are handled as in
     * MerkezSiparisIptalEt.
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
        onaylayan.setValue("Mobilden Onay " + MainActivity.PlasiyerAdi);
        onaylayan.type = PropertyInfo.STRING_CLASS;

        PropertyInfo siparisid = new PropertyInfo();
        siparisid.name = "SiparisId";
        siparisid.setValue(SiparisId);
        siparisid.type = PropertyInfo.STRING_CLASS;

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
     * Sends SiparisId with the MerkezSiparisTicariyeAktar action. Results are handled as in
     * MerkezSiparisIptalEt.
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
                SoapObject liste = (SoapObject) result.getProperty(0);

                try
                {
                    Integer basarili = Integer.valueOf(liste.getProperty("Basarili").toString());
                    String hata = "";
                    try {
                        hata = liste.getProperty("Mesaj").toString();}
                    catch (Exception e){}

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
}
