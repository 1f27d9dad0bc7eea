package com.fenrenex.quantum.quantummobilsatis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Wraps the SOAP calls. Each method builds its request from named string properties, calls the
 * service and maps response rows to model objects, filling defaults per field when a value is
 * missing.
 */
public class OnlineBaglantiService {

    /**
     * This is static, so it is shared by every instance and every thread. Only the two dashboard
     * methods reset and set it, so after any other call it may still hold an earlier error.
     */
    public static Exception LastException;
    private static String SOAP_ACTION_GETDASHBOARDLAYOUTLISTE = "http://tempuri.org/GetDashboardLayoutListesi";
    private static String SOAP_ACTION_GETDASHBOARDKLASORLISTE = "http://tempuri.org/GetDashboardLayoutKlasorleri";


    public List<DashboardLayoutKlasor> GetDashboardLayoutKlasorleri(String UserName, String Parola){
        // Cleared first so a caller checking it after this call sees only this call's failure.
        LastException = null;
        // Get dashboard layout klasorlerini al
        PropertyInfo NameProperty = new PropertyInfo();
        NameProperty.name = "UserName";
        NameProperty.setValue(UserName);
        NameProperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parolaProperty = new PropertyInfo();
        parolaProperty.name = "Parola";
        parolaProperty.setValue(Parola);
        parolaProperty.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "GetDashboardLayoutKlasorleri");
        request.addProperty(NameProperty);
        request.addProperty(parolaProperty);

        // 110 selects SOAP 1.1.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request;
        // Makes ksoap2 write the request in the form .NET services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // 25000 ms is used as the connection timeout.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_GETDASHBOARDKLASORLISTE, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return null;
            } else {

                List<DashboardLayoutKlasor> list = new ArrayList<DashboardLayoutKlasor>();

                for (int i = 0; i < response.getPropertyCount(); i++) {

                    DashboardLayoutKlasor item = new DashboardLayoutKlasor();

                    // A row that is not a SoapObject throws outside the per-field try blocks. That
                    // fails the whole call rather than skipping the row.
                    SoapObject pii12 = (SoapObject) response.getProperty(i);


                    try {
                        // A missing or non-numeric Id becomes 0, so 0 cannot be told apart from a
                        // real Id of 0.
                        item.setId(Integer.parseInt(pii12.getProperty("Id").toString()));
                    } catch (Exception ignored) {
                        item.setId(0);
                    }

                    try {
                        // ksoap2 renders an empty or nil element as the text "anyType{}". Removing
                        // it turns that case into "".
                        item.setKlasorAdi(pii12.getProperty("KlasorAdi").toString().replace("anyType{}", ""));
                    } catch (Exception ignored) {
                        item.setKlasorAdi("");
                    }

                    try {
                        item.setParentKlasorId(Integer.parseInt(pii12.getProperty("ParentKlasorId").toString()));
                    } catch (Exception ignored) {
                        item.setParentKlasorId(0);
                    }
                    
                    list.add(item);

                }
                return list;
            }
        } catch (Exception e) {
            // Any transport, parse or cast failure returns null, while a response with no rows
            // returns an empty list. Callers can use null to tell the two apart.
            LastException = e;
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Behaves like GetDashboardLayoutKlasorleri: null on failure with LastException set, and an
     * empty list when there are no rows.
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

        SoapObject request = new SoapObject("http://tempuri.org/", "GetDashboardLayoutListesi");
        request.addProperty(NameProperty);
        request.addProperty(parolaProperty);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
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

                    SoapObject pii12 = (SoapObject) response.getProperty(i);


                    try {
                        item.setID(Integer.parseInt(pii12.getProperty("ID").toString()));
                    } catch (Exception ignored) {
                        item.setID(0);
                    }

                    try {
                        // Trimmed before the extension check so trailing spaces do not hide
                        // ".xml".
                        String layoutAdi = pii12.getProperty("Adi").toString().replace("anyType{}", "").trim();
                        // Strip a trailing .xml extension from the name
                        if (layoutAdi.toLowerCase().endsWith(".xml")) {
                            // Removes exactly the 4 characters of ".xml" and trims again. For
                            // example, "Rapor .XML" (10 chars) becomes "Rapor".
                            layoutAdi = layoutAdi.substring(0, layoutAdi.length() - 4).trim();
                        }
                        item.setAdi(layoutAdi);
                    } catch (Exception ignored) {
                        item.setAdi("");
                    }

                    try {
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
                        // parseBoolean never throws. Only "true" in any case gives true, and "1",
                        // "anyType{}" or any other text gives false.
                        item.setGenelDashboard(Boolean.parseBoolean(pii12.getProperty("GenelDashboard").toString()));
                    } catch (Exception ignored) {
                        item.setGenelDashboard(false);
                    }

                    try {
                        item.setYuklemeYolu(pii12.getProperty("YuklemeYolu").toString().replace("anyType{}", ""));
                    } catch (Exception ignored) {
                        item.setYuklemeYolu("");
                    }
                    
                    list.add(item);

                }
                return list;
            }
        } catch (Exception e) {
            LastException = e;
            e.printStackTrace();
            return null;
        }
    }

    private static String SOAP_ACTION_KONUMGONDER = "http://tempuri.org/KonumGonder";
    private String Liste[];

    /**
     * Lets the envelope read and write xsd:double values as java.lang.Double. ksoap2 does not map
     * Double by default, so the two methods that register this marshal rely on it to send a
     * double.
     */
    public class MarshalDouble implements Marshal {

        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
            // Malformed element text throws NumberFormatException out of envelope parsing, so the
            // calling method's catch handles it.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        /**
         * Uses Double.toString, so 1.5 is sent as "1.5" and 1.0E7 as "1.0E7". xsd:double accepts
         * both forms.
         */
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            writer.text(obj.toString());
        }


    }

    /**
     * Sends a location with every value as a string, coordinates included. Returns false on
     * transport failure, a null response, or Basarili other than 1, and true otherwise. Inside
     * this method the name Long is the String parameter, not java.lang.Long.
     */
    public Boolean KonumGonder(String vkno,String SunucuIpNo, String PlasiyerKodu, String PlasiyerAdi, String Long, String Latt,String Versiyon, String Firmaadi, String Aciklama){
        PropertyInfo usernameproperty = new PropertyInfo();
        usernameproperty.name = "PlasiyerKodu";
        usernameproperty.setValue(PlasiyerKodu);
        usernameproperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo Vkno = new PropertyInfo();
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

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Sets the XML Schema namespace as the encoding style and registers the double mapping.
        // Only this method and MerkezBekleyenSiparisSilDuzenle configure the envelope this way.
        String URL = "http://www.w3.org/2001/XMLSchema";
        envelope.encodingStyle = URL;
        new MarshalDouble().register(envelope);

        // Unlike the other calls, this one goes to QuantumMerkezURL and has no explicit timeout,
        // so the transport default applies.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.QuantumMerkezURL);
        androidHttpTransport.debug = true;

        SoapObject response;
        try {
            androidHttpTransport.call(SOAP_ACTION_KONUMGONDER, envelope);

            response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return false;
            }

            Liste = new String[response.getPropertyCount()];
        } catch (Exception exception) {
            return false;
        }

        SoapObject pii;
        try {
            // Only the first row decides the result; any further rows are ignored.
            pii = (SoapObject) response.getProperty(0);
        } catch (Exception exception) {
            // An unreadable result row still counts as success
            return true;
        }

        try{
            // Integer.valueOf throws on text such as "true" or "anyType{}". Only the exact value 1
            // counts as success.
            int basarili = Integer.valueOf(pii.getProperty("Basarili").toString());
            if(basarili != 1)
                return false;

        }catch(Exception e){
            return false;
        }

        try {
            // The parsed Id is discarded, so this step never affects the return value.
            Integer.valueOf(pii.getProperty("Id").toString());
        } catch (Exception ignored) {
            // A missing or invalid Id does not change the result
        }

        return true;
    }

    private static String SOAP_ACTION_MERKEZSIPARISLER = "http://tempuri.org/MerkezSiparisBilgisiGetir";

    /**
     * Returns null on any failure without touching LastException, and skips rows that cannot be
     * read. Dates go through Kutuphanem.getSOAPDateString and are sent as objects. The password is
     * sent under the name "Parola".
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
        BastarihProperty.setValue(Kutuphanem.getSOAPDateString(Bastarih));
        BastarihProperty.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo BittarihProperty = new PropertyInfo();
        BittarihProperty.name = "Bittarih";
        BittarihProperty.setValue(Kutuphanem.getSOAPDateString(Bittarih));
        BittarihProperty.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo onaydurumuprop = new PropertyInfo();
        onaydurumuprop.name = "Onaydurumu";
        onaydurumuprop.setValue(onaydurumu);
        onaydurumuprop.type = PropertyInfo.INTEGER_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MerkezSiparisBilgisiGetir");
        request.addProperty(NameProperty);
        request.addProperty(sifreProperty);
        request.addProperty(Plasiyerproperty);
        request.addProperty(BastarihProperty);
        request.addProperty(BittarihProperty);
        request.addProperty(onaydurumuprop);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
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
                for (int i = 0; i < response.getPropertyCount(); i++) {

                    MerkezSiparis merkezSiparis = new MerkezSiparis();

                    // A row that cannot be read is skipped
                    try {
                        SoapObject pii12 = (SoapObject) response.getProperty(i);

                        // Values are taken as-is, without removing "anyType{}", so an empty
                        // element keeps its ksoap2 text form here.
                        try{ merkezSiparis.setAciklama(pii12.getProperty("Aciklama").toString());}
                        catch (Exception e){merkezSiparis.setAciklama("");}
                        // BelgeNo fills FisNo here and BelgeNo again below, so the two fields
                        // always hold the same text.
                        try{ merkezSiparis.setFisNo(pii12.getProperty("BelgeNo").toString());}
                        catch (Exception e){merkezSiparis.setFisNo("");}
                        // A missing or unparsable amount becomes 0.0.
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
                        try{ merkezSiparis.setBelgeNo(pii12.getProperty("BelgeNo").toString());}
                        catch (Exception e){merkezSiparis.setBelgeNo("");}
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

    private static String SOAP_ACTION_MERKEZSIPARISSILVEDUZENLE = "http://tempuri.org/SiparisleriSilVeDuzenle";

    /**
     * Returns the same way as KonumGonder: false on failure or Basarili other than 1, and true
     * when the first row cannot be read. Unlike KonumGonder, this call uses MainActivity.URL with
     * a 25-second timeout.
     */
    public Boolean MerkezBekleyenSiparisSilDuzenle(String userName, String sifre, String plasiyerkodu, String carikod, String logref, double miktar){


        PropertyInfo usernameproperty = new PropertyInfo();
        usernameproperty.name = "UserName";
        usernameproperty.setValue(userName);
        usernameproperty.type = PropertyInfo.STRING_CLASS;

        PropertyInfo SifreProp = new PropertyInfo();
        SifreProp.name = "Parola";
        SifreProp.setValue(sifre);
        SifreProp.type = PropertyInfo.STRING_CLASS;

        PropertyInfo cariKod = new PropertyInfo();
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
        miktarProp.name = "Miktar";
        miktarProp.setValue(miktar);
        // This Double is written through the MarshalDouble mapping registered on the envelope
        // below. That registration must stay in place for the call to serialize.
        miktarProp.type = Double.class;

        SoapObject request = new SoapObject("http://tempuri.org/", "SiparisleriSilVeDuzenle");

        request.addProperty(usernameproperty);
        request.addProperty(SifreProp);
        request.addProperty(cariKod);
        request.addProperty(plasiyerKod);
        request.addProperty(lineLog);
        request.addProperty(miktarProp);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        String URL = "http://www.w3.org/2001/XMLSchema";
        envelope.encodingStyle = URL;
        new MarshalDouble().register(envelope);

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
            // An unreadable result row still counts as success
            return true;
        }

        try{
            int basarili = Integer.valueOf(pii.getProperty("Basarili").toString());
            if(basarili != 1)
                return false;

        }catch(Exception e){
            return false;
        }

        return true;
    }
}
