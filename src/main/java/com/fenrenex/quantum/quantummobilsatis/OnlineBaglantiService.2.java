package com.fenrenex.quantum.quantummobilsatis;

import androidx.fragment.app.q_2;

import java.io.IOException;
import java.text.SimpleDateFormat;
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

public class OnlineBaglantiService {

    private static String SOAP_ACTION_CARIHAREKETGY = "http://tempuri.org/CariHareketleriGetirGecenYil";
    private static String SOAP_ACTION_CARIHAREKETYASLANDIRMA = "http://tempuri.org/CariHareketleriGetirYaslandirma";
    private static String SOAP_ACTION_CARIHESAPKAYDET = "http://tempuri.org/CariKaydet";
    private static String SOAP_ACTION_CARISENETGETIR = "http://tempuri.org/CariSenetleriGetir";

    private String[] Liste;


    public List<CariHesapHareketi> CariHareketAlWebServiceGecenYil (String UserName, String Parola, String PlasiyerKodu, String CariKodu)
    {
        Double temp=0.0;

        final PropertyInfo propertyInfo;
        propertyInfo = q_2.p();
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


        SoapObject request = q_2.r("http://tempuri.org/", "CariHareketleriGetirGecenYil", propertyInfo, propertyInfo2, propertyInfo3);


        SoapSerializationEnvelope envelope = q_2.s(request, propertyInfo4, 110);
        envelope.bodyOut=request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
        aht.debug = true;

        try {
            aht.call(SOAP_ACTION_CARIHAREKETGY, envelope);

            org.ksoap2.serialization.SoapObject SOAP_RESULTS = (org.ksoap2.serialization.SoapObject) envelope.getResponse();
            if (SOAP_RESULTS==null) return null;

            int liste=	SOAP_RESULTS.getPropertyCount();
            Liste=new String[SOAP_RESULTS.getPropertyCount()];

            ArrayList<CariHesapHareketi>cari = new ArrayList<CariHesapHareketi>();

            double prog=65/SOAP_RESULTS.getPropertyCount();
            Double totalprog=25.0;

            for(int i=0;i< SOAP_RESULTS.getPropertyCount();i++)
            {
                CariHesapHareketi tmp= new CariHesapHareketi();
                try{
                    SoapObject mitem=(SoapObject)SOAP_RESULTS.getProperty(i);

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


                    try {tmp.set_Vade(new SimpleDateFormat("dd.MM.yyyy").parse(tmp.get_vadestr()));}
                    catch(Exception ex){}
                    try {tmp.set_Tarih(new SimpleDateFormat("dd.MM.yyyy").parse(tmp.get_tarihstr()));}
                    catch(Exception ex){}


                    cari.add(tmp);
                    totalprog+=prog;
                    int tmpP=(int)Math.round(totalprog);
                }
                catch(Exception ee){}
            }
            return cari;
        } catch (Exception exception) {
            return null;
        }


    }

    public List<CariHesapHareketi> CariHareketAlYaslandirmaWebService (String UserName, String Parola, String PlasiyerKodu, String CariKodu)
    {
        Double temp=0.0;
        final PropertyInfo propertyInfo;
        propertyInfo = q_2.p();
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


        SoapObject request = q_2.r("http://tempuri.org/", "CariHareketleriGetirYaslandirma", propertyInfo, propertyInfo2, propertyInfo3);


        SoapSerializationEnvelope envelope = q_2.s(request, propertyInfo4, 110);
        envelope.bodyOut=request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
        aht.debug = true;

        try {
            aht.call(SOAP_ACTION_CARIHAREKETYASLANDIRMA, envelope);

            org.ksoap2.serialization.SoapObject SOAP_RESULTS = (org.ksoap2.serialization.SoapObject) envelope.getResponse();
            if (SOAP_RESULTS==null) return null;


            int liste=	SOAP_RESULTS.getPropertyCount();
            Liste=new String[SOAP_RESULTS.getPropertyCount()];

            ArrayList<CariHesapHareketi>cari = new ArrayList<CariHesapHareketi>();

            double prog=65/SOAP_RESULTS.getPropertyCount();
            Double totalprog=25.0;

            for(int i=0;i< SOAP_RESULTS.getPropertyCount();i++)
            {
                CariHesapHareketi tmp= new CariHesapHareketi();
                try{
                    SoapObject mitem=(SoapObject)SOAP_RESULTS.getProperty(i);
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

                    try {tmp.set_Tarih(new SimpleDateFormat("dd.MM.yyyy").parse(tmp.get_tarihstr()));}
                    catch(Exception ex){}

                    try{tmp.set_vadestr(mitem.getProperty("VadeStr").toString());}
                    catch(Exception ex){tmp.set_vadestr(tmp.get_tarihstr());}

                    try {tmp.set_Vade(new SimpleDateFormat("dd.MM.yyyy").parse(tmp.get_vadestr()));}
                    catch(Exception ex){tmp.set_Vade(tmp.get_Tarih());}
                    try{tmp.set_Kalan(Double.parseDouble(mitem.getProperty("KalanTutar").toString()));}
                    catch(Exception ex){tmp.set_Kalan(temp);}
                    cari.add(tmp);
                    totalprog+=prog;
                    int tmpP=(int)Math.round(totalprog);
                }
                catch(Exception ee){}
            }
            return cari;
        } catch (Exception exception) {
            return null;
        }


    }

    public Boolean CariHesapKaydet (String UserName, String Parola, String PlasiyerKodu,
                                    String Kodu, String Adi, String Adres,String Ilce,
                                    String Il, String Ticariselgeno, String Vergi_Daire, String Vergi_No,
                                    String TCKimlikNo, String Tel, String Fax, String Email,
                                    String SahisAdi, String SahisSoyadi)
    {
        String deger="";

        final PropertyInfo propertyInfo;
        propertyInfo = q_2.p();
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
        propertyInfo17.setName("TicariTuru");
        propertyInfo17.setValue(Ticariselgeno);
        propertyInfo17.setType(PropertyInfo.STRING_CLASS);

        SoapObject request = q_2.r("http://tempuri.org/", "CariKaydet", propertyInfo, propertyInfo2, propertyInfo3);

        q_2.D(request, propertyInfo4, propertyInfo5, propertyInfo6, propertyInfo7);
        q_2.D(request, propertyInfo8, propertyInfo17, propertyInfo9, propertyInfo10);
        q_2.D(request, propertyInfo11, propertyInfo12, propertyInfo13, propertyInfo14);
        request.addProperty(propertyInfo15);
        request.addProperty(propertyInfo16);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut=request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
        aht.debug = true;

        try {
            aht.call(SOAP_ACTION_CARIHESAPKAYDET, envelope);
            org.ksoap2.serialization.SoapObject SOAP_RESULTS = (org.ksoap2.serialization.SoapObject) envelope.getResponse();

            if (SOAP_RESULTS==null) return false;
            Liste=new String[SOAP_RESULTS.getPropertyCount()];

            SoapObject mitem;
            // A response without a readable first item is treated as saved
            try{mitem=(SoapObject)SOAP_RESULTS.getProperty(0);}
            catch(Exception ex){deger=ex.toString(); return true;}
            if (Integer.valueOf(mitem.getProperty("Basarili").toString())==1)
            {
                Integer ac; String id="0";
                try{id=mitem.getProperty("Id").toString();ac= Integer.valueOf(id);}
                catch(Exception ex){}
                return true;
            }
            else return false;
        } catch (Exception exception) {
            deger=exception.toString();
            return false;
        }
    }

    public List<Senet> CariSenetAl(String UserName, String Parola, String PlasiyerKodu, String CariKodu) {

        final PropertyInfo propertyInfo;
        propertyInfo = q_2.p();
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


        SoapObject request = q_2.r("http://tempuri.org/", "CariSenetleriGetir", propertyInfo, propertyInfo2, propertyInfo3);


        SoapSerializationEnvelope envelope = q_2.s(request, propertyInfo4, 110);
        envelope.bodyOut=request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
        aht.debug = true;

        try {
            aht.call(SOAP_ACTION_CARISENETGETIR, envelope);

            org.ksoap2.serialization.SoapObject SOAP_RESULTS = (org.ksoap2.serialization.SoapObject) envelope.getResponse();
            if (SOAP_RESULTS==null) return null;

            int liste=	SOAP_RESULTS.getPropertyCount();
            Liste=new String[SOAP_RESULTS.getPropertyCount()];

            ArrayList<Senet> senet = new ArrayList<Senet>();

            double prog=65/SOAP_RESULTS.getPropertyCount();
            Double totalprog=25.0;

            for(int i=0;i< SOAP_RESULTS.getPropertyCount();i++)
            {
                Senet tmp= new Senet();
                try{
                    SoapObject mitem=(SoapObject)SOAP_RESULTS.getProperty(i);
                    try{tmp.setSenetno(mitem.getProperty("SenetNo").toString());}
                    catch(Exception ex){tmp.setSenetno("");}
                    try{tmp.setVadestr(mitem.getProperty("VadeStr").toString());}
                    catch(Exception ex){tmp.setVadestr("");}
                    try{tmp.setKalanTutar(Double.parseDouble(mitem.getProperty("KalanTutar").toString()));}
                    catch(Exception ex){tmp.setKalanTutar(0D);}
                    try{tmp.setToplamTutar(Double.parseDouble(mitem.getProperty("ToplamTutar").toString()));}
                    catch(Exception ex){tmp.setToplamTutar(0D);}
                    senet.add(tmp);
                    totalprog+=prog;
                    int tmpP=(int)Math.round(totalprog);
                }
                catch(Exception ee){}
            }
            return senet;
        } catch (Exception exception) {
            return null;
        }

    }

    // Lets the envelope serialize and read xsd:double values
    public class MarshalDouble implements Marshal {

        public Object readInstance(XmlPullParser parser, String namespace,
                                   String name, PropertyInfo expected) throws IOException, XmlPullParserException {

            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm){
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            writer.text(obj.toString());
        }


    }

}
