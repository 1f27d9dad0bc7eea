package com.fenrenex.quantum.quantummobilsatis;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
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
 * Sends orders stored in the local database to the SOAP service at MainActivity.URL. There are two
 * flows: a header, then one call per line, then a completion call; or a single call that carries
 * the lines as JSON.
 */
public class BilgiGonderActivity extends AppCompatActivity {


      private static String SOAP_ACTION_SIPARIS ="http://tempuri.org/SiparisKaydetFisv005";

      private static String SOAP_ACTION_SIPARISYENIGONDER = "http://tempuri.org/SiparisKaydet";

      private String[] Liste;

      private Veritabani satisotomasyondb;

    /**
     * Lets ksoap2 read and write Double values as xsd:double. Without this mapping, the
     * Double-typed properties below could not be serialized into the envelope.
     */
    public class MarshalDouble implements Marshal
    {
        /**
         * Parses the element text as a double. Text that is not a number throws
         * NumberFormatException.
         */
        public Object readInstance(XmlPullParser parser,String namespace, String name,
                                   PropertyInfo expected) throws IOException, XmlPullParserException
        {

            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm)
        {

            // Binds xsd:double to Double on this envelope only. Each envelope has to register it
            // again.
            cm.addMapping(cm.xsd, "double",Double.class, this);

        }



        /**
         * Writes the value through Double.toString. For example, 12.5 becomes "12.5" and
         * 10000000.0 becomes "1.0E7".
         */
        public void writeInstance(XmlSerializer writer, Object obj)
                throws IOException
        {
            writer.text(obj.toString());
        }

    }




    /**
     * Three-step order transfer. The header is saved first to get a server row Id. Each line is
     * then sent against that Id, and the order is completed only if every line went through. The
     * local row is marked transferred only after completion succeeds.
     */
    private void SiparisGonderWebService(String Kullanici, String Parola, String PlasiyerKodu, String NO, Date Tarih, String Aciklama,
                                         String CariKodu, Double Brut, Double Iskonto, Double Toplam, Double Kdv, Double Genel, Date
                                                 MobilKayitZamani, Integer RiskUyari, Integer IskontoUyari, Integer DigerUyari,
                                         String OzelKodu, String OdemeTuru, String ID, Double Longitude, Double Latitude, String TeslimCari,boolean MsgGonder,
                                         Integer gizlibelge,Integer mobilziyaretId) {

        // The method name here and SOAP_ACTION_SIPARIS must name the same service operation.
        SoapObject Siparis = new SoapObject("http://tempuri.org/", "SiparisKaydetFisv005");

        PropertyInfo pKullanici = new PropertyInfo();
        pKullanici.name = "UserName";
        pKullanici.setValue(Kullanici);
        pKullanici.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pParola = new PropertyInfo();
        pParola.name = "Parola";
        pParola.setValue(Parola);
        pParola.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pPlasiyerKodu = new PropertyInfo();
        pPlasiyerKodu.name = "PlasiyerKodu";
        pPlasiyerKodu.setValue(PlasiyerKodu);
        pPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pTarih = new PropertyInfo();
        pTarih.name = "Tarih";
        pTarih.setValue(Kutuphanem.getSOAPDateString(Tarih));
        pTarih.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo pSiparisNo = new PropertyInfo();
        pSiparisNo.name = "SiparisNo";
        pSiparisNo.setValue(NO);
        pSiparisNo.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pAciklama = new PropertyInfo();
        pAciklama.name = "Aciklama";
        pAciklama.setValue(Aciklama);
        pAciklama.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pCariKodu = new PropertyInfo();
        pCariKodu.name = "CariKodu";
        pCariKodu.setValue(CariKodu);
        pCariKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pBrut = new PropertyInfo();
        pBrut.name = "Brut";
        pBrut.setValue(Brut);
        pBrut.type = Double.class;

        PropertyInfo pIsk = new PropertyInfo();
        pIsk.name = "Isk";
        pIsk.setValue(Iskonto);
        pIsk.type = Double.class;

        PropertyInfo pNet = new PropertyInfo();
        pNet.name = "Net";
        pNet.setValue(Toplam);
        pNet.type = Double.class;

        PropertyInfo pKdv = new PropertyInfo();
        pKdv.name = "Kdv";
        pKdv.setValue(Kdv);
        pKdv.type = Double.class;

        PropertyInfo pGenel = new PropertyInfo();
        pGenel.name = "Genel";
        pGenel.setValue(Genel);
        pGenel.type = Double.class;

        PropertyInfo pMobilKayit = new PropertyInfo();
        pMobilKayit.name = "Mobilkayitzaman";
        pMobilKayit.setValue(Kutuphanem.getSOAPDateString(MobilKayitZamani));
        pMobilKayit.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo pRiskUyari = new PropertyInfo();
        pRiskUyari.name = "Riskuyari";
        pRiskUyari.setValue(RiskUyari);
        pRiskUyari.type = PropertyInfo.INTEGER_CLASS;

        PropertyInfo pIskUyari = new PropertyInfo();
        pIskUyari.name = "Iskuyari";
        pIskUyari.setValue(IskontoUyari);
        pIskUyari.type = PropertyInfo.INTEGER_CLASS;

        PropertyInfo pDigerUyari = new PropertyInfo();
        pDigerUyari.name = "Digeruyari";
        pDigerUyari.setValue(DigerUyari);
        pDigerUyari.type = PropertyInfo.INTEGER_CLASS;

        PropertyInfo pOdemeTuru = new PropertyInfo();
        pOdemeTuru.name = "Odemeturu";
        pOdemeTuru.setValue(OdemeTuru);
        pOdemeTuru.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pOzelKodu = new PropertyInfo();
        pOzelKodu.name = "Ozelkodu";
        pOzelKodu.setValue(OzelKodu);
        pOzelKodu.type = PropertyInfo.STRING_CLASS;


        PropertyInfo pTeslimCari = new PropertyInfo();
        pTeslimCari.name = "Teslimcari";
        pTeslimCari.setValue(TeslimCari);
        pTeslimCari.type = PropertyInfo.STRING_CLASS;


        PropertyInfo pLatitude = new PropertyInfo();
        pLatitude.name = "Latitude";
        pLatitude.setValue(Latitude);
        pLatitude.type = Double.class;

        PropertyInfo pGizliBelge = new PropertyInfo();
        pGizliBelge.name = "GizliBelge";
        pGizliBelge.setValue(gizlibelge);
        pGizliBelge.type =PropertyInfo.INTEGER_CLASS;


        PropertyInfo pLongitude = new PropertyInfo();
        pLongitude.name = "Longitude";
        pLongitude.setValue(Longitude);
        pLongitude.type = Double.class;

        PropertyInfo pMobilId = new PropertyInfo();
        pMobilId.name = "MobilZiyaretId";
        pMobilId.setValue(mobilziyaretId);
        pMobilId.type =PropertyInfo.INTEGER_CLASS;

        // Elements are written in this addProperty order, not in the order the PropertyInfo
        // objects were built.
        Siparis.addProperty(pKullanici);
        Siparis.addProperty(pParola);
        Siparis.addProperty(pPlasiyerKodu);
        Siparis.addProperty(pTarih);
        Siparis.addProperty(pSiparisNo);
        Siparis.addProperty(pAciklama);
        Siparis.addProperty(pCariKodu);
        Siparis.addProperty(pBrut);
        Siparis.addProperty(pIsk);
        Siparis.addProperty(pNet);
        Siparis.addProperty(pKdv);
        Siparis.addProperty(pGenel);
        Siparis.addProperty(pMobilKayit);
        Siparis.addProperty(pRiskUyari);
        Siparis.addProperty(pIskUyari);
        Siparis.addProperty(pDigerUyari);
        Siparis.addProperty(pOdemeTuru);
        Siparis.addProperty(pOzelKodu);
        // Longitude is added before Latitude, even though Latitude was built first.
        Siparis.addProperty(pLongitude);
        Siparis.addProperty(pLatitude);
        Siparis.addProperty(pTeslimCari);
        Siparis.addProperty(pGizliBelge);
        Siparis.addProperty(pMobilId);

        SoapSerializationEnvelope Zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Saklı prosedürün beklediği parametreleri set ediyoruz
        Zarf.bodyOut = Siparis;
        // Uses .NET-style element namespacing. Without it, a .NET service may bind the parameters
        // as empty.
        Zarf.dotNet=true;

        Zarf.setOutputSoapObject(Siparis);
        Zarf.encodingStyle = "http://www.w3.org/2001/XMLSchema";

        // Must run before the call, because the Double properties are serialized during call().
        MarshalDouble md = new MarshalDouble();
        md.register(Zarf);

        // Timeout is 120000 ms, which is two minutes.
        HttpTransportSE aityaKonekxn = new HttpTransportSE(MainActivity.URL,120000);
        aityaKonekxn.debug = true;
        try {
            // This message is written before the call runs, so it appears even when the connection
            // then fails.
            RaporYaz("İnternet Bağlantısı Kuruldu.", MsgGonder);
            aityaKonekxn.call(SOAP_ACTION_SIPARIS, Zarf);
            SoapObject soapSonuclar = (SoapObject) Zarf.getResponse();
            if (soapSonuclar != null) {

                Liste = new String[soapSonuclar.getPropertyCount()];
                int SatirId = 0;
                // Only the first child of the response is read. An empty response throws here and
                // is reported by the catch around this block.
                SoapObject deger = (SoapObject) soapSonuclar.getProperty(0);
                try {
                    // A Basarili value of 1 means success. Any other number takes the error
                    // branch, and a non-numeric value throws into the catch below.
                    Boolean basarili = Integer.valueOf(deger.getProperty("Basarili").toString()) == 1;
                    if(basarili) {
                        try
                        {
                            // A missing or non-numeric Id leaves SatirId at 0.
                            SatirId = Integer.valueOf(deger.getProperty("Id").toString());
                        }
                        catch(Exception ignored)
                        {

                        }
                        // With no positive Id, no lines are sent and the local row stays unmarked.
                        if(SatirId>0)
                        {
                            Boolean AktarimHata=false;
                            List<YeniSiparisKalemi>Kalemler=populetaKalemlistesi(ID);
                            for (YeniSiparisKalemi kalem:Kalemler)
                            {
                                // Every line is attempted even after one fails. A single failure
                                // is enough to stop the completion step.
                                if(!SiparisKalemGonderWebService(Kullanici,Parola,PlasiyerKodu,NO,kalem,SatirId)) {
                                    AktarimHata = true;
                                }
                            }

                            // Kalemlerden biri aktarılamadıysa fiş tamamlanmaz
                            if(!AktarimHata)
                            {
                                // The image attachment is sent only after completion succeeds. Its
                                // outcome does not stop the order from being marked transferred.
                                if(SiparisGonderTamamla(Kullanici,Parola,PlasiyerKodu,NO,SatirId)) {
                                    if (SiparisResimGonder(Kullanici, Parola, PlasiyerKodu, NO, SatirId)) {
                                        RaporYaz(NO + " Nolu Sipariş Resim Eki Aktarıldı.", MsgGonder);

                                    } else {
                                        RaporYaz(NO + " Nolu Sipariş Resim Eki Aktarılamadı Veya Resim Yok.", MsgGonder);
                                    }
                                    RaporYaz(NO + " Nolu Sipariş Aktarıldı.",MsgGonder);
                                    // Sets AKTARIM=1 so the order is treated as already
                                    // transferred.
                                    satisotomasyondb.SorguCalistir("UPDATE SIPARISFIS SET AKTARIM=1 WHERE ID="+ID);

                                }

                            }
                        }

                    } else {
                        RaporYaz(NO + " Nolu Sipariş Aktarmada Hata!", MsgGonder);

                    }
                }
                catch(Exception ex)
                {
                    RaporYaz(NO + " Nolu Sipariş Aktarmada Hata!."+ex.getMessage(), MsgGonder);

                }
            } else {
                RaporYaz(NO + " Nolu Sipariş Aktarmada Hata!.", MsgGonder);
            }
        } catch (Exception e) {
            RaporYaz(NO + " Nolu Sipariş Aktarmada Hata!." + e.getMessage(), MsgGonder);

        }
    }

    /**
     * Single-call transfer. All lines go as one JSON string, and the local row is marked as soon
     * as the server returns a positive Id. There is no separate line or completion call.
     */
    private void SiparisGonderYeniWebService(String Kullanici, String Parola, String PlasiyerKodu, String NO, Date Tarih, String Aciklama,
                                             String CariKodu, Date MobilKayitZamani,String OzelKodu, String ID, Double Longitude, Double Latitude, String TeslimCari, boolean MsgGonder, int Url,
                                             Integer gizlibelge,Integer mobilvizitid,Integer RiskUyari, Integer IskontoUyari, Integer DigerUyari,String OdemeTuru) {


        // Allows network access on the calling thread. Without this, a call made from the main
        // thread throws NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ArrayList<FaturaKalemiBasit>Kalemler=new ArrayList<FaturaKalemiBasit>();
        List<YeniSiparisKalemi>kalemler=populetaKalemlistesi(ID);
        for (YeniSiparisKalemi kalem:kalemler) {



            FaturaKalemiBasit yenikalem = new FaturaKalemiBasit();

            yenikalem.MalzemeKodu=kalem._malzemekodu;

            // KDV tutarı yoksa oran ürün kartından okunur
            if(kalem._kdvtutari==0) {
                // Defaults to 0 when the product lookup throws.
                double kdvorani=0;
                try {
                    // Single quotes in the product code are doubled so that the code stays inside
                    // one SQL string literal.
                    kdvorani = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + String.valueOf(kalem.get_malzemekodu()).replace("'", "''")+"'");
                }
                catch (Exception ignored)
                {

                }
                // The product-card rate is used only when the line total is also 0. A line with no
                // tax amount but a nonzero total is sent with rate 0. For example, tax 0 and total
                // 0 gives the URUNLER rate, while tax 0 and total 100 gives 0.0.
                if(kalem.get_geneltutar()==0)
                {
                    yenikalem.KdvOrani = kdvorani;
                }
                else
                {
                    yenikalem.KdvOrani=0.0;
                }
            }
            else
            {
                yenikalem.KdvOrani = kalem._kdvorani;
            }

            // These lines are not linked to any IsTanim record, so both ids are sent as 0.
            yenikalem.IsTanimKalemDetayId=0;
            yenikalem.IsTanimId=0;
            yenikalem.isk1=kalem._isk1;
            yenikalem.isk2=kalem._isk2;
            yenikalem.isk3=kalem._isk3;
            yenikalem.isk4=kalem._isk4;
            yenikalem.isk5=kalem._isk5;
            yenikalem.isk6=kalem._isk6;
            yenikalem.Brm=kalem._birim;
            yenikalem.BrmSira=kalem._brmsira;
            yenikalem.Miktar=kalem._miktar;
            yenikalem.SatirAciklama=kalem._aciklama;
            yenikalem.Carpan=kalem._brmcarpan;
            // Every line is sent with an empty depot code and fixed values for exchange rate (1.0)
            // and currency type (1).
            yenikalem.DepoKodu="";
            yenikalem.DovizKuru=1.0;
            yenikalem.DovizTuru=1;
            yenikalem.Fiyat=kalem._fiyat;
            try
            {
                yenikalem.KampanyaId=kalem._kampanyaid;
                yenikalem.SiparisRef=kalem._logosiparisref;
                yenikalem.YuklenenMiktar=kalem._yuklenenmiktar;
            }
            catch (Exception ignored)
            {

            }


            try
            {
                // The due-day count is sent as text. For example, 30 becomes "30".
                yenikalem.OdemeKodu=String.valueOf(kalem._vadegun);
            }
            catch (Exception ignored)
            {

            }



            Kalemler.add(yenikalem);
        }


        // Serialized with Gson's default field naming, so the field names of FaturaKalemiBasit
        // become the JSON keys.
        String KalemlerStr=new Gson().toJson(Kalemler);


        PropertyInfo pKullanici = new PropertyInfo();
        pKullanici.name = "UserName";
        pKullanici.setValue(Kullanici);
        pKullanici.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pParola = new PropertyInfo();
        pParola.name = "Parola";
        pParola.setValue(Parola);
        pParola.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pPlasiyerKodu = new PropertyInfo();
        pPlasiyerKodu.name = "PlasiyerKodu";
        pPlasiyerKodu.setValue(PlasiyerKodu);
        pPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pTarih = new PropertyInfo();
        pTarih.name = "Tarih";
        pTarih.setValue(Kutuphanem.getSOAPDateString(Tarih));
        pTarih.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo pSiparisNo = new PropertyInfo();
        // This operation names the order number "No", while SiparisKaydetFisv005 names it
        // "SiparisNo".
        pSiparisNo.name = "No";
        pSiparisNo.setValue(NO);
        pSiparisNo.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pAciklama = new PropertyInfo();
        pAciklama.name = "Aciklama";
        pAciklama.setValue(Aciklama);
        pAciklama.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pCariKodu = new PropertyInfo();
        pCariKodu.name = "CariKodu";
        pCariKodu.setValue(CariKodu);
        pCariKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo pMobilKayit = new PropertyInfo();
        pMobilKayit.name = "Mobilkayitzaman";
        pMobilKayit.setValue(Kutuphanem.getSOAPDateString(MobilKayitZamani));
        pMobilKayit.type = PropertyInfo.OBJECT_TYPE;



        PropertyInfo pOzelKodu = new PropertyInfo();
        pOzelKodu.name = "Ozelkodu";
        pOzelKodu.setValue(OzelKodu);
        pOzelKodu.type = PropertyInfo.STRING_CLASS;


        PropertyInfo pTeslimCari = new PropertyInfo();
        pTeslimCari.name = "Teslimcari";
        pTeslimCari.setValue(TeslimCari);
        pTeslimCari.type = PropertyInfo.STRING_CLASS;


        PropertyInfo pLatitude = new PropertyInfo();
        pLatitude.name = "Latitude";
        pLatitude.setValue(Latitude);
        pLatitude.type = Double.class;

        PropertyInfo pGizliBelge = new PropertyInfo();
        pGizliBelge.name = "GizliBelge";
        pGizliBelge.setValue(gizlibelge);
        pGizliBelge.type = PropertyInfo.INTEGER_CLASS;



        PropertyInfo pLongitude = new PropertyInfo();
        pLongitude.name = "Longitude";
        pLongitude.setValue(Longitude);
        pLongitude.type = Double.class;

        PropertyInfo pKalemler = new PropertyInfo();
        pKalemler.name = "JsonKalemler";
        pKalemler.setValue(KalemlerStr);
        pKalemler.type = PropertyInfo.STRING_CLASS;


        PropertyInfo pMobilId = new PropertyInfo();
        pMobilId.name = "MobilZiyaretId";
        pMobilId.setValue(mobilvizitid);
        pMobilId.type =PropertyInfo.INTEGER_CLASS;


        // The integer passed as Url is sent to the service as Turu.
        PropertyInfo pTuru = new PropertyInfo();
        pTuru.name = "Turu";
        pTuru.setValue(Url);
        pTuru.type =PropertyInfo.INTEGER_CLASS;

        PropertyInfo pRiskUyari = new PropertyInfo();
        pRiskUyari.name = "Riskuyari";
        pRiskUyari.setValue(RiskUyari);
        pRiskUyari.type = PropertyInfo.INTEGER_CLASS;

        PropertyInfo pIskUyari = new PropertyInfo();
        pIskUyari.name = "Iskuyari";
        pIskUyari.setValue(IskontoUyari);
        pIskUyari.type = PropertyInfo.INTEGER_CLASS;

        PropertyInfo pDigerUyari = new PropertyInfo();
        pDigerUyari.name = "Digeruyari";
        pDigerUyari.setValue(DigerUyari);
        pDigerUyari.type = PropertyInfo.INTEGER_CLASS;

        PropertyInfo pOdemeTuru = new PropertyInfo();
        pOdemeTuru.name = "Odemeturu";
        pOdemeTuru.setValue(OdemeTuru);
        pOdemeTuru.type = PropertyInfo.STRING_CLASS;


        // The method name here and SOAP_ACTION_SIPARISYENIGONDER must name the same service
        // operation.
        SoapObject Siparis = new SoapObject("http://tempuri.org/", "SiparisKaydet");
        Siparis.addProperty(pKullanici);
        Siparis.addProperty(pParola);
        Siparis.addProperty(pPlasiyerKodu);
        Siparis.addProperty(pTarih);
        Siparis.addProperty(pSiparisNo);
        Siparis.addProperty(pAciklama);
        Siparis.addProperty(pCariKodu);
        Siparis.addProperty(pMobilKayit);
        Siparis.addProperty(pOzelKodu);
        Siparis.addProperty(pLongitude);
        Siparis.addProperty(pLatitude);
        Siparis.addProperty(pTeslimCari);
        Siparis.addProperty(pGizliBelge);
        Siparis.addProperty(pMobilId);
        Siparis.addProperty(pKalemler);
        Siparis.addProperty(pTuru);
        Siparis.addProperty(pRiskUyari);
        Siparis.addProperty(pIskUyari);
        Siparis.addProperty(pDigerUyari);
        Siparis.addProperty(pOdemeTuru);

        SoapSerializationEnvelope Zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Saklı prosedürün beklediği parametreleri set ediyoruz
        Zarf.bodyOut = Siparis;
        Zarf.dotNet=true;
        Zarf.setOutputSoapObject(Siparis);
        Zarf.encodingStyle = "http://www.w3.org/2001/XMLSchema";

        MarshalDouble md = new MarshalDouble();
        md.register(Zarf);

        HttpTransportSE aityaKonekxn = new HttpTransportSE(MainActivity.URL,120000);
        aityaKonekxn.debug = true;
        try {
            aityaKonekxn.call(SOAP_ACTION_SIPARISYENIGONDER, Zarf);
            SoapObject soapSonuclar = (SoapObject) Zarf.getResponse();
            if (soapSonuclar != null) {

                // Sized from the response's property count. No entries are written into it here.
                Liste = new String[soapSonuclar.getPropertyCount()];

                SoapObject deger = (SoapObject) soapSonuclar.getProperty(0);
                try {
                    // Same success rule as the header call: only a Basarili value of 1 counts as
                    // success.
                    Boolean basarili = Integer.valueOf(deger.getProperty("Basarili").toString())==1;
                    if(basarili) {
                        int SatirId = 0;
                        try
                        {
                            SatirId = Integer.valueOf(deger.getProperty("Id").toString());
                        }
                        catch(Exception ignored)
                        {

                        }



                        // A success response without a positive Id leaves the local row unmarked
                        // and writes no report.
                        if(SatirId>0)
                        {
                            // The row is marked before BelgeNo is read, so a missing BelgeNo does
                            // not undo the mark.
                            satisotomasyondb.SorguCalistir("UPDATE SIPARISFIS SET AKTARIM=1 WHERE ID=" + ID);
                            String BelgeNo="";
                            try
                            {
                                BelgeNo=deger.getProperty("BelgeNo").toString();
                            }
                            catch (Exception ignored)
                            {

                            }

                            RaporYaz(NO + " Nolu Sipariş Aktarıldı.", MsgGonder);
                        }

                    } else {
                        // Appends the server's Mesaj text. If Mesaj is absent, this line throws
                        // and the catch below reports the exception message instead.
                        RaporYaz(NO + " Nolu Sipariş Aktarmada Hata!" + deger.getProperty("Mesaj").toString(), MsgGonder);

                    }
                }
                catch(Exception ex)
                {
                    RaporYaz(NO + " Nolu Sipariş Aktarmada Hata!."+ex.getMessage(), MsgGonder);

                }
            } else {
                RaporYaz(NO + " Nolu Sipariş Aktarmada Hata!.", MsgGonder);
            }
        } catch (Exception e) {
            RaporYaz(NO + " Nolu Sipariş Aktarmada Hata!." + e.getMessage(), MsgGonder);

        }
    }

    }
