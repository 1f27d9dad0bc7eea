package com.fenrenex.quantum.quantummobilsatis;

import androidx.fragment.app.q_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class OnlineBaglantiService
{
    // Provide a custom Marshal that maps the 'double' XSD type to a Double object.
    public class MarshalDouble implements Marshal {
        @Override
        public void register(SoapSerializationEnvelope soapSerializationEnvelope) {
            soapSerializationEnvelope.addMapping(soapSerializationEnvelope.xsd, "double", Double.class, this);
        }

        @Override
        public Object readInstance(XmlPullParser xmlPullParser, String s, String s1, PropertyInfo propertyInfo) throws IOException, XmlPullParserException {
            // Consumes the element's text. Empty or non-numeric text throws NumberFormatException,
            // which fails the whole parse.
            return Double.parseDouble(xmlPullParser.nextText());
        }

        @Override
        public void writeInstance(XmlSerializer xmlSer, Object obj) throws IOException {
            // Writes Double.toString form, e.g. 0.5 becomes "0.5" and 1e-5 becomes "1.0E-5".
            xmlSer.text(obj.toString());
        }
    }

    /**
     * Each SOAP action is the namespace followed by the method name used in the matching request.
     */
    private static String SOAP_ACTION_EMAILGUNCELLE = "http://tempuri.org/EmailAdresGuncelle";
    private static String SOAP_ACTION_FATURADETAY = "http://tempuri.org/FaturaDetayGetir";
    private static String SOAP_ACTION_FATURADETAYGY = "http://tempuri.org/FaturaDetayGetirGecenYil";

    private String[] Liste;


    /**
     * Returns false on a transport or parse error, on a null response, or when Basarili is not 1.
     * Otherwise it returns true, including when the first property cannot be read.
     */
    public Boolean EmailAdresGuncelle(String Username, String Password, String PlasiyerKodu, String Email, String CariKodu, String eskiEmail) {
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = "EmailAdresGuncelle";
        SoapObject result;

        PropertyInfo pi = q_2.p();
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
        pi4.setName("Carikodu");
        pi4.setValue(CariKodu);
        pi4.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("EskiEmail");
        pi5.setValue(eskiEmail);
        pi5.setType(PropertyInfo.STRING_CLASS);


        SoapObject request = q_2.r(NAMESPACE, METHOD_NAME, pi, pi1, pi2);

        SoapSerializationEnvelope envelope = q_2.t(request, pi3, pi4, pi5, 110);
        envelope.bodyOut = request;
        // dotNet makes ksoap2 serialize the request in the form ASP.NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";


        // Add the custom Marshal to the envelope
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        // The timeout is in milliseconds, so a call waits up to 25 seconds.
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 25000);
        ht.debug = true;


        try {
            ht.call(SOAP_ACTION_EMAILGUNCELLE, envelope);
            // A response that is not a SoapObject throws ClassCastException, which the outer catch
            // turns into false.
            result = (SoapObject) envelope.getResponse();
            if (result == null) {
                return false;
            } else {
                Liste = new String[result.getPropertyCount()];
                SoapObject dis;
                // If the response has no property 0, or it is not a SoapObject, this catch
                // swallows the error and the method still returns true.
                try {
                    dis = (SoapObject) result.getProperty(0);

                    try {
                        // A missing or non-numeric Basarili returns false, and so does any value
                        // other than 1.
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

                }
            }

        } catch (Exception e) {
            return false;
        }





        return true;
    }

    ///FATURA DETAY ALMA METODLAR

    public List<YeniSiparisKalemi> FaturaDetayAlWebService(String Username, String Password, String PlasiyerKodu, String Logref, String FisNo, String CariAd, String Fatirsturu,
                                                           String CariKodu) {

        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = "FaturaDetayGetir";
        SoapObject result;

        PropertyInfo pi = q_2.p();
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


        SoapObject request = q_2.r(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        // ksoap2 writes properties in the order added, so these follow UserName, Parola and
        // PlasiyerKodu.
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        // 110 is ksoap2's SoapEnvelope.VER11, i.e. SOAP 1.1.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request;
        // dotNet makes ksoap2 serialize the request in the form ASP.NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);



        // The timeout is in milliseconds, so a call waits up to 25 seconds.
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 25000);
        ht.debug = true;


        try {
            ht.call(SOAP_ACTION_FATURADETAY, envelope);
            // A response that is not a SoapObject throws ClassCastException, which the outer catch
            // turns into null.
            result = (SoapObject) envelope.getResponse();
            if (result == null) {
                return null;
            } else {


                int propSize = result.getPropertyCount();
                Liste = new String[result.getPropertyCount()];
                List<YeniSiparisKalemi> siparisKalemList = new ArrayList<>();

                // Integer division: 65 / 4 gives 16 and 65 / 100 gives 0, so the step is whole and
                // is 0 for more than 65 lines. With 0 lines it throws ArithmeticException, and the
                // outer catch returns null instead of an empty list.
                double countPercent = 65 / result.getPropertyCount();
                // Progress starts at 25 and gains countPercent per added line. With 4 lines it
                // ends at 25 + 4 * 16 = 89.
                double percent = 25;

                for (int i = 0; i < result.getPropertyCount(); i++) {

                    YeniSiparisKalemi ysk = new YeniSiparisKalemi();

                    SoapObject Obj;
                    try {
                        Obj = (SoapObject) result.getProperty(i);

                        try {
                            // Text fields that are missing fall back to an empty string rather
                            // than null.
                            String birim = Obj.getProperty("Birim").toString();
                            ysk.set_birim(birim);
                        } catch (Exception e) {
                            ysk.set_birim("");
                        }

                        try {
                            // A missing or non-integer Carpan falls back to a multiplier of 1, not
                            // 0. A decimal such as "2.5" also fails Integer.parseInt.
                            int brmcarpan = Integer.parseInt(Obj.getProperty("Carpan").toString());
                            ysk.set_brmcarpan(brmcarpan);
                        } catch (Exception e) {
                            ysk.set_brmcarpan(1);
                        }

                        // The unit order is always 1 for fetched lines and is not read from the
                        // response.
                        ysk.set_brmsira(1);

                        try {
                            // Each numeric field is parsed on its own, so one bad field only
                            // zeroes that field. Double.parseDouble needs a dot separator, so
                            // "1,5" falls back to 0.0.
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

                return siparisKalemList;

            }

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same request and parsing as FaturaDetayAlWebService, but it calls FaturaDetayGetirGecenYil.
     * Returns null on a transport error, a null or non-SoapObject response, or an empty result.
     */
    public List<YeniSiparisKalemi> FaturaDetayAlWebServiceGecenYil(String Username, String Password, String PlasiyerKodu, String Logref, String FisNo, String CariAd, String Fatirsturu,
                                                                   String CariKodu) {

        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = "FaturaDetayGetirGecenYil";
        SoapObject result;

        PropertyInfo pi = q_2.p();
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


        SoapObject request = q_2.r(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        // ksoap2 writes properties in the order added, so these follow UserName, Parola and
        // PlasiyerKodu.
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        // 110 is ksoap2's SoapEnvelope.VER11, i.e. SOAP 1.1.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request;
        // dotNet makes ksoap2 serialize the request in the form ASP.NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);



        // The timeout is in milliseconds, so a call waits up to 25 seconds.
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 25000);
        ht.debug = true;


        try {
            ht.call(SOAP_ACTION_FATURADETAYGY, envelope);
            // A response that is not a SoapObject throws ClassCastException, which the outer catch
            // turns into null.
            result = (SoapObject) envelope.getResponse();
            if (result == null) {
                return null;
            } else {


                int propSize = result.getPropertyCount();
                Liste = new String[result.getPropertyCount()];
                List<YeniSiparisKalemi> siparisKalemList = new ArrayList<>();

                // Integer division: 65 / 4 gives 16 and 65 / 100 gives 0, so the step is whole and
                // is 0 for more than 65 lines. With 0 lines it throws ArithmeticException, and the
                // outer catch returns null instead of an empty list.
                double countPercent = 65 / result.getPropertyCount();
                // Progress starts at 25 and gains countPercent per added line. With 4 lines it
                // ends at 25 + 4 * 16 = 89.
                double percent = 25;

                for (int i = 0; i < result.getPropertyCount(); i++) {

                    YeniSiparisKalemi ysk = new YeniSiparisKalemi();

                    SoapObject Obj;
                    try {
                        Obj = (SoapObject) result.getProperty(i);

                        try {
                            // Text fields that are missing fall back to an empty string rather
                            // than null.
                            String birim = Obj.getProperty("Birim").toString();
                            ysk.set_birim(birim);
                        } catch (Exception e) {
                            ysk.set_birim("");
                        }

                        try {
                            // A missing or non-integer Carpan falls back to a multiplier of 1, not
                            // 0. A decimal such as "2.5" also fails Integer.parseInt.
                            int brmcarpan = Integer.parseInt(Obj.getProperty("Carpan").toString());
                            ysk.set_brmcarpan(brmcarpan);
                        } catch (Exception e) {
                            ysk.set_brmcarpan(1);
                        }

                        // The unit order is always 1 for fetched lines and is not read from the
                        // response.
                        ysk.set_brmsira(1);

                        try {
                            // Each numeric field is parsed on its own, so one bad field only
                            // zeroes that field. Double.parseDouble needs a dot separator, so
                            // "1,5" falls back to 0.0.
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

                return siparisKalemList;

            }

        } catch (Exception e) {
            return null;
        }
    }

}
