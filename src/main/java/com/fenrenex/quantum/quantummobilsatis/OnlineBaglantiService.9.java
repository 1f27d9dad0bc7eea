package com.fenrenex.quantum.quantummobilsatis;

import android.util.Base64;

import java.io.IOException;
import java.util.Date;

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
 * Each public method builds one SOAP 1.1 call to MainActivity.URL and blocks until it answers. On
 * Android that must happen off the main thread. Failures are returned as text or null, never
 * thrown, apart from the encoding step in MobilPdfGonder.
 */
public class OnlineBaglantiService {

    private static String SOAP_ACTION_TALEPSORGULA = "http://tempuri.org/OnlineTalepSorgula";
    private static String SOAP_ACTION_FATURAYAZ = "http://tempuri.org/FaturaYazdirMerkeze";
    private static String SOAP_ACTION_EXTREDETAYGONDER = "http://tempuri.org/CariDetayExtreGetirVeGonder";
    private static String SOAP_ACTION_EXTREGONDER = "http://tempuri.org/CariExtreGetirVeGonder";
    private static String SOAP_ACTION_RAPORPDF = "http://tempuri.org/PdfRaporGetir";
    private static String SOAP_ACTION_RAPORPDFMOBIL = "http://tempuri.org/PdfRaporGetirMobilRaporV1";
    private static String SOAP_ACTION_RAPORPDFMOBILGOR = "http://tempuri.org/PdfHazirRaporuGetirMobilRapor";
    private static String SOAP_ACTION_PDFMAILGONDER = "http://tempuri.org/MobilPdfGonder";
    private String[] Liste;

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
        // PdfVeri is Base64-encoded here, outside the try, so an exception from encoding reaches
        // the caller instead of coming back as a returned message. The element carries the already
        // encoded text, and no MarshalBase64 is registered on this envelope.
        pi6.setValue(org.kobjects.base64.Base64.encode(PdfVeri));
        pi6.setType(MarshalBase64.BYTE_ARRAY_CLASS);

        // The element name and namespace must stay matched to the operation named by
        // SOAP_ACTION_PDFMAILGONDER.
        SoapObject request = new SoapObject("http://tempuri.org/", "MobilPdfGonder");
        // Elements are written in addProperty order, not parameter order, so MailAdresi goes out
        // before Icerik.
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        // 110 is SoapEnvelope.VER11, the SOAP 1.1 constant that PdfRaporAlMobilRaporlar writes by
        // name.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);


        envelope.bodyOut = request;
        // dotNet makes ksoap2 write the parameters in the request's namespace, as .NET web
        // services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        // Maps xsd:double to Double for this envelope, so double fields in the response arrive as
        // Double rather than SoapPrimitive. The PDF methods below do not register it.
        new MarshalDouble().register(envelope);

        // The timeout is in milliseconds, so 25000 is 25 seconds. debug keeps the request and
        // response XML in requestDump and responseDump.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // SOAP_ACTION Webservice bilgisi
            // envelope zarf bilgisi

            androidHttpTransport.call(SOAP_ACTION_PDFMAILGONDER, envelope);
            // A response that is not a SoapObject, such as a bare primitive, throws
            // ClassCastException here, and the outer catch returns its message.
            SoapObject sonuc = (SoapObject) envelope.getResponse();


            if (sonuc != null) {

                this.Liste = new String[sonuc.getPropertyCount()];
                SoapObject firmaListesi = null;
                try {
                    firmaListesi = (SoapObject) sonuc.getProperty(0);
                    // Basarili is parsed only as a check and its value is not used. If it is
                    // missing or not an integer, the catch below returns the exception text
                    // instead of Mesaj.
                    int basarili = Integer.valueOf(firmaListesi.getProperty("Basarili").toString());
                    String mesaj = "";
                    try {
                        // A missing Mesaj leaves the result as the empty string.
                        mesaj = firmaListesi.getProperty("Mesaj").toString();
                    } catch (Exception G2) {
                    }
                    return mesaj;
                } catch (Exception G) {
                    try {
                        // getMessage can be null, so this method can return null. The other two
                        // string methods use toString, which never does.
                        return G.getMessage();
                    } catch (Exception G1) {

                        return G1.getMessage();
                    }
                }

            } else {

                // Fixed text for a null response. Callers receive it through the same String as a
                // server Mesaj or an exception message.
                return "Hata Oluştu!";
            }
        } catch (Exception e) {
            return e.getMessage();
        }


    }

    /**
     * Queries request Id. The return value is the server's Mesaj, or error text under the same
     * rules as MobilPdfGonder, except that caught inner exceptions use toString.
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
        pi4.setValue(Id);
        pi4.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "OnlineTalepSorgula");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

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
                    int basarili = Integer.valueOf(firmaListesi.getProperty("Basarili").toString());
                    String mesaj = "";
                    try {
                        mesaj = firmaListesi.getProperty("Mesaj").toString();
                    } catch (Exception G2) {
                    }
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
     * Calls the FaturaYazdirMerkeze operation. The method name and the operation name differ, so
     * searches must cover both.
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

        SoapObject request = new SoapObject("http://tempuri.org/", "FaturaYazdirMerkeze");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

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
                    int basarili = Integer.valueOf(alinanDeger.getProperty("Basarili").toString());
                    String mesaj = "";
                    try {
                        mesaj = alinanDeger.getProperty("Mesaj").toString();
                    } catch (Exception G2) {
                    }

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
     * Returns the decoded bytes from CariDetayExtreGetirVeGonder, or null on any failure or on a
     * null response.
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
        // ExcelMailGonder is a primitive boolean and is boxed here. MailGonder is a Boolean and
        // may be null.
        pi8.setValue(ExcelMailGonder);
        pi8.setType(Boolean.class);


        SoapObject request = new SoapObject("http://tempuri.org/", "CariDetayExtreGetirVeGonder");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi8);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // SOAP_ACTION Webservice bilgisi
            // envelope zarf bilgisi

            androidHttpTransport.call(SOAP_ACTION_EXTREDETAYGONDER, envelope);
            // The bytes come back as one Base64 string, and flag 0 is Base64.DEFAULT. Malformed
            // text throws IllegalArgumentException, which the catch below turns into null.
            SoapPrimitive sonuc = (SoapPrimitive) envelope.getResponse();


            if (sonuc != null) {

                try {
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
        // Also reached for a null response, so callers cannot tell an empty answer from a failed
        // call.
        return null;
    }


    /**
     * Same request as PdfOnlineDetayExtreGoruntuleVeGonder but against CariExtreGetirVeGonder. The
     * element names and their order are identical.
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


        SoapObject request = new SoapObject("http://tempuri.org/", "CariExtreGetirVeGonder");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi8);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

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
     * Fetches a report as decoded bytes from PdfRaporGetir. Returns null on a null response or any
     * exception, including decode errors.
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


        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Baslangic");
        // Dates are sent as the string Kutuphanem.getSOAPDateString returns, declared as
        // OBJECT_TYPE.
        String baslangictarihi = Kutuphanem.getSOAPDateString(BaslangicTarih);
        pi1.setValue(baslangictarihi);
        pi1.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Bitis");
        String bitistarihi = Kutuphanem.getSOAPDateString(BitisTarih);
        pi2.setValue(bitistarihi);
        pi2.setType(PropertyInfo.OBJECT_TYPE);


        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("RaporTuru");
        pi8.setValue(RaporTuru);
        pi8.setType(Integer.class);


        SoapObject request = new SoapObject("http://tempuri.org/", "PdfRaporGetir");
        // Request order is credentials first, then the two dates, then RaporTuru, which differs
        // from the parameter order.
        request.addProperty(pi);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi1);
        request.addProperty(pi2);
        request.addProperty(pi8);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE g = new HttpTransportSE(MainActivity.URL, 25000);
        g.debug = true;
        try {

            g.call(SOAP_ACTION_RAPORPDF, envelope);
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
     * Like PdfRaporAl but sends RaporId and CariKodu to PdfRaporGetirMobilRaporV1.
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


        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("RaporId");
        pi8.setValue(RaporId);
        pi8.setType(Integer.class);


        PropertyInfo pi9 = new PropertyInfo();
        pi9.setName("CariKodu");
        pi9.setValue(CariKodu);
        pi9.setType(String.class);

        request = new SoapObject("http://tempuri.org/", "PdfRaporGetirMobilRaporV1");
        request.addProperty(pi);
        request.addProperty(pi6);
        request.addProperty(pi7);

        request.addProperty(pi1);
        request.addProperty(pi2);
        request.addProperty(pi8);
        request.addProperty(pi9);

        // This is the same SOAP 1.1 version the other methods give as the literal 110.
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
            // The exception is dropped and the call falls through to return null.
            e1.toString();
        }
        return null;
    }


    /**
     * Fetches a prepared report by RaporId only, with no dates, from
     * PdfHazirRaporuGetirMobilRapor.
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


        SoapObject request = new SoapObject("http://tempuri.org/", "PdfHazirRaporuGetirMobilRapor");
        request.addProperty(pi);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi8);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE g = new HttpTransportSE(MainActivity.URL, 25000);
        g.debug = true;
        try {

            g.call(SOAP_ACTION_RAPORPDFMOBILGOR, envelope);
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
     * This is an inner, non-static class, so instances can only be created from an
     * OnlineBaglantiService instance, as the string methods do.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {
            // nextText reads the element's text. Empty or non-numeric text throws
            // NumberFormatException, which ends in the surrounding method's catch.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {
            // Registers under the envelope's own xsd namespace, so only elements typed as
            // xsd:double use this marshal.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            // Writes Java's Double form, for example 1.0E10 becomes "1.0E10", which xsd:double
            // accepts.
            writer.text(obj.toString());
        }
    }
}
