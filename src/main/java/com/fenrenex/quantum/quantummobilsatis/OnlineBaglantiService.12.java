package com.fenrenex.quantum.quantummobilsatis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Thin client for the web service: each public method builds one SOAP 1.1 request, calls it
 * synchronously and turns any failure into a neutral return value (false, null or an empty string)
 * rather than throwing.
 */
public class OnlineBaglantiService {

    private static String SOAP_ACTION_YONETIMRAPORADRESAL = "http://tempuri.org/YonetimRaporAdresiAl";
    private static String SOAP_ACTION_URETIMGETIRDETAYID = "http://tempuri.org/MakineUretimGetirUretimId";
    private static String SOAP_ACTION_MAKINEURETIMLERIGETIR = "http://tempuri.org/MakineUretimIsEmirleriniGetir";
    private static String SOAP_ACTION_MAKINEURETIMSIL = "http://tempuri.org/UretimSil";

    private String[] Liste;

    /**
     * Returns true only when the first result row has Basarili equal to 1. A null response, a
     * transport or parse error, or any other Basarili value gives false. A first row that cannot
     * be read as an object gives true.
     */
    public Boolean UretimSil(String Vkno, String sifre, String PlasiyerKodu, int UretimDetayId) {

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
        pi4.setName("IsEmriDetayId");
        pi4.setValue(UretimDetayId);
        pi4.setType(Integer.class);


        String serviceMethodName = "UretimSil";
        SoapObject Request = new SoapObject("http://tempuri.org/", serviceMethodName);

        Request.addProperty(pi);
        Request.addProperty(pi2);
        Request.addProperty(pi3);
        Request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The dotNet flag makes ksoap2 write parameters the way .NET ASMX services expect. Leaving
        // it off can make the server see every parameter as missing.
        envelope.dotNet = true;
        envelope.bodyOut = Request;
        envelope.setOutputSoapObject(Request);

        // Together with the MarshalDouble registration below, this lets Double values be written
        // into the request and read back from the response.
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        // Timeout is in milliseconds, so 25000 is 25 seconds. The call blocks the calling thread
        // for up to that long.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);

        androidHttpTransport.debug = true;

        try {
            // The SOAP action must name the same operation as serviceMethodName. A mismatch is
            // rejected by the server and ends up in the catch that returns false.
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
                    // a result row that cannot be read is treated as success
                    return true;
                }

                try {
                    // A missing Basarili field, or one that is not an integer, throws and returns
                    // false, the same as an explicit failure.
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
     * Returns null on a null response or any call error. Otherwise it returns one item per row
     * that is an object, possibly an empty list. Bad or missing fields in a row fall back to "" or
     * 0 and do not drop the row.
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

        PropertyInfo piTarih = new PropertyInfo();
        piTarih.setName("Tarih");
        // The date is sent as a preformatted string, so the server sees exactly what
        // getSOAPDateString produces.
        piTarih.setValue(Kutuphanem.getSOAPDateString(tarih));
        piTarih.setType(PropertyInfo.OBJECT_TYPE);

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
                        // ksoap2 renders an empty XML element as "anyType{}". Stripping it turns
                        // an empty description into "".
                        uretimKalemi.setAciklama(soapNesnesi.getProperty("Aciklama").toString().replace("anyType{}", ""));
                    } catch (Exception ex) {
                        uretimKalemi.setAciklama("");
                    }

                    try {
                        // The quantity comes from "Kg" here but from "Miktar" in
                        // UretimleriAlEmirDetayId, so the two lists fill setMiktar from different
                        // response fields.
                        uretimKalemi.setMiktar(Double.parseDouble(soapNesnesi.getProperty("Kg").toString()));
                    } catch (Exception ex) {
                        uretimKalemi.setMiktar(0);
                    }

                    try {
                        uretimKalemi.setMakinaAdi(soapNesnesi.getProperty("MakineAdi").toString());
                    } catch (Exception ex) {
                        uretimKalemi.setMakinaAdi("");
                    }

                    try {
                        // An Id of 0 marks a row whose Id was missing or not an integer. Callers
                        // cannot tell it apart from a real Id of 0.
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
     * Same null and default rules as UretimleriAl, for a single production order detail id. It
     * also fills shift and date, taking the date as the server's "TarihStr" text.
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
        pi3.setName("UretimEmirDetayId");
        pi3.setValue(UretimEmirDetayId);
        pi3.setType(Integer.class);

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
                        uretimKalemi.setMiktar(0);
                    }

                    try {
                        uretimKalemi.setVardiya(soapNesnesi.getProperty("Vardiya").toString());
                    } catch (Exception ex) {
                        uretimKalemi.setVardiya("");
                    }

                    try {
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
     * Returns the "Mesaj" text only when the first row has Basarili equal to 1. Every other
     * outcome, including a null response and any exception, returns "".
     */
    public String YonetimRaporAdresAl(String vkno, String sunucuIp, String PlasiyerKodu, String PlasiyerAdi, String FirmaAdi, String aciklama) {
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

        // Properties are serialized in the order they are added, so this order is the element
        // order in the request body.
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

        // Goes to QuantumMerkezURL rather than MainActivity.URL and uses the transport's default
        // timeout instead of 25 seconds.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.QuantumMerkezURL);

        androidHttpTransport.debug = true;

        String yazilacakText = "";

        try {
            androidHttpTransport.call(SOAP_ACTION_YONETIMRAPORADRESAL, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            if (response == null) {
            } else {
                Liste = new String[response.getPropertyCount()];

                // This is not wrapped separately. A first row that is not an object falls through
                // to the outer catch and yields "".
                SoapObject obj = (SoapObject) response.getProperty(0);
                int basarili = Integer.valueOf(obj.getProperty("Basarili").toString());

                if (basarili == 1) {
                    try {
                        int id = Integer.valueOf(obj.getProperty("Id").toString());
                    } catch (Exception ex2) {
                    }

                    yazilacakText = obj.getProperty("Mesaj").toString();
                }
            }
        } catch (Exception ex) {
        }

        return yazilacakText;
    }

    /**
     * Maps xsd:double to java.lang.Double in both directions. Without it, double values are not
     * converted to and from Double.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
            // The element text must be a number Double.parseDouble accepts. Otherwise the
            // NumberFormatException fails the whole response parse.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {
            // Registration applies only to the envelope passed in, so each request that carries
            // doubles must register it.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        /**
         * Uses Double.toString, for example 1.5 is written as "1.5" and 1e10 as "1.0E10".
         */
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            writer.text(obj.toString());
        }
    }
}
