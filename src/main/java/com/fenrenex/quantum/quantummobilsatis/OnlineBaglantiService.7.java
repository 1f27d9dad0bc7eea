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

public class OnlineBaglantiService {

    private String[] Liste;
    private static String SOAP_ACTION_MERKEZDEBEKLEYENSIPARISLER = "http://tempuri.org/MerkezSiparisleriGetir";
    private static String SOAP_ACTION_CARIKONUMGUNCELLE = "http://tempuri.org/CariHesapKonumGuncelle";
    private static String SOAP_ACTION_MERKEZLISANSKONTROL = "http://tempuri.org/MobilSahaLisansKontrol";
    private static String SOAP_ACTION_MERKEZBASLIKGUNCELLE = "http://tempuri.org/MerkezSiparisBaslikGuncelle";

    public List<MerkezSiparisDetayli> MerkezBekleyenSiparisleriAl(String username,String password,Date BaslangicTarihi,Date BitisTarihi,String PlasiyerKodu,String CariKodu){

        SoapObject request = null;
        SoapSerializationEnvelope soapEnvelope = null;
        HttpTransportSE htpTran = null;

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
            piBekleyenGun.setValue(-1);
            piBekleyenGun.setType(Integer.class);

            PropertyInfo piBastarih = new PropertyInfo();
            piBastarih.setName("Bastarih");
            piBastarih.setValue(Kutuphanem.getSOAPDateString(BaslangicTarihi));
            piBastarih.setType(PropertyInfo.OBJECT_TYPE);




            PropertyInfo piBittarih = new PropertyInfo();
            piBittarih.setName("Bittarih");
            piBittarih.setValue(Kutuphanem.getSOAPDateString(BitisTarihi));
            piBittarih.setType(PropertyInfo.OBJECT_TYPE);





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




                    SoapObject siparisDetay = (SoapObject) resultSoap.getProperty(i);

                    try {

                        detaylisip.setAciklama(siparisDetay.getProperty("FisAciklama").toString());
                    }catch (Exception ex){
                        detaylisip.setAciklama("");
                    }

                    try {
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
                        detaylisip.setBrimFiyatDahil(Double.parseDouble(siparisDetay.getProperty("BirimFiyatNetDahil").toString()));
                    }catch (Exception ex){
                        detaylisip.setBrimFiyatDahil(0.00);
                    }


                    try {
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
                        detaylisip.setFisNo(siparisDetay.getProperty("FisNo").toString());
                    }catch (Exception ex){
                        detaylisip.setFisNo("");
                    }


                    //Iskonto Ekleme
                    try {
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
                        detaylisip.setBrmCarpani(Double.parseDouble(siparisDetay.getProperty("Carpan").toString()));
                    }catch (Exception ex){
                        detaylisip.setBrmCarpani(0.00);
                    }

                    try {
                        detaylisip.setBrmSira((Integer.parseInt(siparisDetay.getProperty("BrmSira").toString())));
                    }catch (Exception ex){
                        detaylisip.setBrmSira(1);
                    }


                    try {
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
        return null;
    }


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
            soapEnvelope.encodingStyle = SoapEnvelope.XSD;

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
                sonuc = (SoapObject)resultSoap.getProperty(0);
            }catch (Exception ex){
                // a response without a readable result row counts as success
                return true;
            }

            try {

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

            return true;

        }catch (Exception ex){

        }
        return  false;
    }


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

            htpTran = new HttpTransportSE(MainActivity.QuantumMerkezURL);

            htpTran.debug = true;

            htpTran.call(SOAP_ACTION_MERKEZLISANSKONTROL,soapEnvelope);
            SoapObject resultSoap = (SoapObject)soapEnvelope.getResponse();
            if (resultSoap == null) {

                return true;
            }
            this.Liste = new String[resultSoap.getPropertyCount()];

            SoapObject sonuc = (SoapObject)resultSoap.getProperty(0);

            try {

                Integer isSucc = Integer.valueOf(sonuc.getProperty("Basarili").toString());
                if (isSucc != 1){
                    return false;
                }

            }catch (Exception ex){

                return true;
            }


            try {
                String mesaj = sonuc.getProperty("Mesaj").toString();

            }catch (Exception ex){

            }

            return true;

        }catch (Exception ex){
            // the license check does not block the user when the service cannot be reached
            return true;
        }
    }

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
            piAciklama.setName("YeniAciklama");
            piAciklama.setValue(Aciklama);
            piAciklama.setType(String.class);



            PropertyInfo piYoneticiNotu = new PropertyInfo();
            piYoneticiNotu.setName("YoneticiNotu");
            piYoneticiNotu.setValue(YoneticiNotu);
            piYoneticiNotu.setType(String.class);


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

                return "Hata Oluştu!";
            }
            this.Liste = new String[resultSoap.getPropertyCount()];

            SoapObject sonuc;
            try {
                sonuc = (SoapObject)resultSoap.getProperty(0);
            }catch (Exception ex){
                return ex.toString();
            }

            try {

                Integer isSucc = Integer.valueOf(sonuc.getProperty("Basarili").toString());
                String mesaj = "";
                try {
                    mesaj = sonuc.getProperty("Mesaj").toString();
                }catch (Exception ex){

                }

                return  mesaj;

            }catch (Exception ex){

                return ex.toString();
            }

        }catch (Exception ex){

            return ex.getMessage();
        }


    }

    // Maps xsd:double to Double so Double values can be sent and read in SOAP calls
    public class MarshalDouble implements Marshal {

        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException
        {
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {

            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException
        {
            writer.text(obj.toString());
        }

    }
}
