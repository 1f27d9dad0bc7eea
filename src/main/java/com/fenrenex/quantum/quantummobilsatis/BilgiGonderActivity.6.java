package com.fenrenex.quantum.quantummobilsatis;
import android.database.Cursor;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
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

public class BilgiGonderActivity extends AppCompatActivity {

    private Veritabani satisotomasyondb;

    /**
     * The SOAPAction value must match the service's operation. The namespace part must equal the
     * one given to SoapObject below.
     */
    private static String SOAP_ACTION_TALEPGONDER="http://tempuri.org/TalepKaydet";

    private static String SOAP_ACTION_TEKLIFGONDER="http://tempuri.org/TeklifKaydet";
    private String[] Liste;

    /**
     * Maps xsd:double to java.lang.Double in both directions for ksoap2 envelopes.
     */
    public class MarshalDouble implements Marshal {

        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name, org.ksoap2.serialization.PropertyInfo expected) throws IOException, XmlPullParserException {
            // Element text that is not a number throws NumberFormatException.
            return Double.parseDouble(parser.nextText());
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "double",Double.class, this);

        }

        @Override
        public void writeInstance(XmlSerializer xmlSerializer, Object o) throws IOException {
            // Written with Double.toString, so 12.5 becomes "12.5" and very large or small values
            // use exponent form, such as 1.0E7.
            xmlSerializer.text(o.toString());
        }
    }

    /**
     * Sends one stored request with its lines to TalepKaydet. On success it marks the TALEPFIS row
     * as sent, stores the server Id in MERKEZID and sets the approval status. Every failure is
     * reported through RaporYaz, not thrown.
     */
    private void TalepGonderWebService(String UserName,String Parola,String PlasiyerKodu,String No,Date Tarih,String Aciklama,String CariKodu,Date Mobilkayitzamani,String Ozelkodu,String ID,Double Konumlongitude,Double Konumlatitude,String Teslimcari,boolean sessiz, int Turu,Integer GizliBelge,Integer ZiyaretId)
    {

        final String METHOD_NAME = "TalepKaydet";
        // HttpTransportSE.call blocks until the reply or the timeout. Permitting everything on
        // this thread stops StrictMode from rejecting the network call if this runs on the main
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        List<YeniSiparisKalemi> kalemlistesitalep=populetaKalemlistesiTalep(ID);
        List<FaturaKalemiBasit> kaemlistesi=new ArrayList<FaturaKalemiBasit>();
        // Every line is sent with fixed currency fields, an empty warehouse code and zero job ids.
        // Only the product, unit, quantity, price, VAT rate and the six discounts come from the
        // stored line.
        for (YeniSiparisKalemi kalem:kalemlistesitalep) {
            FaturaKalemiBasit fat=new FaturaKalemiBasit();
            fat.MalzemeKodu=kalem._malzemekodu;
            fat.KdvOrani=kalem._kdvorani;

            fat.IsTanimKalemDetayId=0;
            fat.IsTanimId=0;
            fat.isk1=kalem._isk1;
            fat.isk2=kalem._isk2;
            fat.isk3=kalem._isk3;
            fat.isk4=kalem._isk4;
            fat.isk5=kalem._isk5;
            fat.isk6=kalem._isk6;
            fat.Brm=kalem._birim;
            fat.BrmSira=kalem._brmsira;
            fat.Miktar=kalem._miktar;
            fat.SatirAciklama=kalem._aciklama;
            fat.Carpan=kalem._brmcarpan;
            fat.DepoKodu="";
            fat.DovizKuru=1;
            fat.DovizTuru=1;
            fat.Fiyat=kalem._fiyat;
            kaemlistesi.add(fat);
        }
        // A request with no lines is sent as "[]"; the server receives an empty item array rather
        // than a missing field.
        String prodList = new Gson().toJson(kaemlistesi);

        PropertyInfo property = new PropertyInfo();
        property.name = "UserName";
        property.setValue(UserName);
        property.type = String.class;
        PropertyInfo property2 = new PropertyInfo();
        property2.name = "Parola";
        property2.setValue(Parola);
        property2.type = String.class;
        PropertyInfo property3 = new PropertyInfo();
        property3.name = "PlasiyerKodu";
        property3.setValue(PlasiyerKodu);
        property3.type = String.class;
        PropertyInfo property4 = new PropertyInfo();
        property4.name = "Tarih";
        property4.setValue(Kutuphanem.getSOAPDateString(Tarih));
        property4.type = PropertyInfo.OBJECT_TYPE;
        PropertyInfo property5 = new PropertyInfo();
        property5.name = "No";
        property5.setValue(No);
        property5.type = String.class;
        PropertyInfo property6 = new PropertyInfo();
        property6.name = "Aciklama";
        property6.setValue(Aciklama);
        property6.type = String.class;
        PropertyInfo property7 = new PropertyInfo();
        property7.name = "CariKodu";
        property7.setValue(CariKodu);
        property7.type = String.class;
        PropertyInfo property8 = new PropertyInfo();
        property8.name = "Mobilkayitzaman";
        property8.setValue(Kutuphanem.getSOAPDateString(Mobilkayitzamani));
        property8.type = PropertyInfo.OBJECT_TYPE;
        PropertyInfo property9 = new PropertyInfo();
        property9.name = "Ozelkodu";
        property9.setValue(Ozelkodu);
        property9.type = String.class;

        PropertyInfo property10 = new PropertyInfo();
        property10.name = "Longitude";
        property10.setType(Double.class);
        property10.setValue(Konumlongitude);

        PropertyInfo property11 = new PropertyInfo();
        property11.name = "Latitude";
        property11.setType(Double.class);
        property11.setValue(Konumlatitude);

        PropertyInfo property12 = new PropertyInfo();
        property12.name = "Teslimcari";
        property12.setValue(Teslimcari);
        property12.type = String.class;

        PropertyInfo property13 = new PropertyInfo();
        property13.name = "GizliBelge";
        property13.setValue(GizliBelge);
        property13.type = Integer.class;

        PropertyInfo property14 = new PropertyInfo();
        property14.name = "MobilZiyaretId";
        property14.setValue(ZiyaretId);
        property14.type = Integer.class;



        PropertyInfo property15= new PropertyInfo();
        property15.name= "JsonKalemler";
        property15.setValue(prodList);

        property15.type =PropertyInfo.STRING_CLASS;

        PropertyInfo property16 = new PropertyInfo();
        property16.name = "Turu";
        property16.setValue(Turu);
        property16.type = Integer.class;

        SoapObject DORequest = new SoapObject("http://tempuri.org/",METHOD_NAME);
        /**
         * Add a property to send to the web service
         */
        DORequest.addProperty(property);
        DORequest.addProperty(property2);
        DORequest.addProperty(property3);
        DORequest.addProperty(property4);
        DORequest.addProperty(property5);
        DORequest.addProperty(property6);
        DORequest.addProperty(property7);
        DORequest.addProperty(property8);
        DORequest.addProperty(property9);
        DORequest.addProperty(property10);
        DORequest.addProperty(property11);
        DORequest.addProperty(property12);
        DORequest.addProperty(property13);
        DORequest.addProperty(property14);
        DORequest.addProperty(property15);
        DORequest.addProperty(property16);
        /**
         * Create an envelope
         */
        SoapSerializationEnvelope DOEnvelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Leaves out ksoap2's id and type attributes, so the body carries plain parameter
        // elements.
        DOEnvelope.setAddAdornments(false);
        DOEnvelope.bodyOut = DORequest;
        /**
         * Set dotNet true
         */
        DOEnvelope.dotNet = true;
        /**
         * Set output SOAP object
         */
        DOEnvelope.setOutputSoapObject(DORequest);





        DOEnvelope.encodingStyle="http://www.w3.org/2001/XMLSchema";
        // ksoap2 has no built-in marshal for Double, and Longitude and Latitude are Double
        // properties. Without this registration the envelope cannot serialize them.
        new MarshalDouble().register(DOEnvelope);




        // The timeout is in milliseconds: 120000 is two minutes.
        final HttpTransportSE DOHttpTransport = new HttpTransportSE(MainActivity.URL,120000);
        /* Output simple logs */
        DOHttpTransport.debug = true;
        try
        {
            DOHttpTransport.call(SOAP_ACTION_TALEPGONDER, DOEnvelope);

            SoapObject response = (SoapObject) DOEnvelope.getResponse();
            if (response != null) {

                Liste = new String[response.getPropertyCount()];

                try
                {


                    // Only the first child of the response is read; the service's result fields
                    // sit under it.
                    SoapObject response1 = (SoapObject) response.getProperty(0);
                    // Basarili must read as the integer 1; any other number counts as failure, and
                    // non-numeric text throws into the catch below.
                    boolean success = Integer.valueOf(response1.getProperty("Basarili").toString())==1;

                    if( success)
                    {
                        int id=0;
                        try {
                            id = Integer.valueOf(response1.getProperty("Id").toString());
                        }catch (Exception ex){}
                        // An Id that is missing, unparsable or not positive ends the call here
                        // with no report and no local update, so the record keeps AKTARIM=0 and is
                        // picked up again by the next send.
                        if (id<=0)
                            return;
                        // Reading BelgeNo before any update means a response without it raises an
                        // exception here, which the inner catch reports, and the local record is
                        // left untouched.
                        response1.getProperty("BelgeNo").toString();


                        // These three statements run one after another, so a record can end up
                        // marked as sent even if a later update fails.
                        satisotomasyondb.SorguCalistir("UPDATE TALEPFIS SET AKTARIM=1 WHERE ID="+ID);
                        satisotomasyondb.SorguCalistir("UPDATE TALEPFIS SET MERKEZID="+String.valueOf(id)+" WHERE ID="+ID);
                        satisotomasyondb.SorguCalistir("UPDATE TALEPFIS SET ONAYDURUMU='Merkezden Onay Bekliyor' WHERE ID="+ID);

                        RaporYaz( No+" Nolu Talep Aktarıldı.", sessiz);


                    }


                    else
                    {
                        RaporYaz( No+" Nolu Talep Aktarmada Hata!", sessiz);

                    }



                } catch (Exception e) {

                    RaporYaz( No+" Nolu Talep Aktarmada Hata!."+e.getMessage(), sessiz);

                }
            }
            else

            RaporYaz( No+" Nolu Talep Aktarmada Hata!.", sessiz);



        } catch (Exception e) {
            RaporYaz( No+" Nolu Talep Aktarmada Hata!." + e.getMessage(), sessiz);


        }


    }

    /**
     * Sends each unsent request in TALEPFIS one at a time; one record's failure does not stop the
     * rest.
     */
    private void TalepleriGonder(String ID,boolean sessiz){

        String sql = "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=TALEPFIS.CARIKOD ) AS CARIAD," +
                "TOPLAM,ACIKLAMA,KDV,NET,ISK,BRUT ,AKTARIM,RISKUYARI,ISKUYARI,TESLIMCARI,KONUMLAN,KONUMLAT,TUR,GIZLIBELGE,ZIYARETID FROM TALEPFIS WHERE AKTARIM=0 ";
        // Without an ID every unsent request is sent; with one, only that record, provided it is
        // still unsent.
        if (ID!="")
            sql +=" AND ID="+ID;

        Cursor talep = satisotomasyondb.SqlLiteOku(sql);
        // An empty result is reported and stops here, so the chained collection send below does
        // not run.
        if(talep.getCount() == 0 )
        {
            RaporYaz( "Aktarılacak Talep Yok.", sessiz);
            return;
        }
        else
        {
            while (talep.moveToNext())
            {
                // getColumnIndex gives -1 for an absent column and the getter then throws. Reads
                // that may fail are wrapped and fall back to 0 or an empty string; ID, FISNO and
                // TUR are not.
                int TALEPID = talep.getInt(talep.getColumnIndex("ID"));
                talep.getInt(talep.getColumnIndex("RISKUYARI"));
                talep.getInt(talep.getColumnIndex("ISKUYARI"));
                String NO = talep.getString(talep.getColumnIndex("FISNO"));
                String CARIADI = talep.getString(talep.getColumnIndex("CARIAD"));
                String CARIKOD = talep.getString(talep.getColumnIndex("CARIKOD"));
                if (CARIADI==null)
                    CARIADI="";
                if (CARIADI.length()>50)
                    CARIADI.substring(0,50);
                String TARIH = talep.getString(talep.getColumnIndex("TARIH"));
                // Only the leading year-month-day is parsed, and any time part that follows is
                // ignored. Text that cannot be parsed leaves the current time as the date.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");


                Date datefinallmt = new Date();

                try{
                    datefinallmt=df.parse(TARIH);
                }
                catch (Exception ex){}

                String ACIKLAMA=talep.getString(talep.getColumnIndex("ACIKLAMA"));
                try
                {
                    talep.getDouble(talep.getColumnIndex("BRUT"));
                    talep.getDouble(talep.getColumnIndex("ISK"));
                    talep.getDouble(talep.getColumnIndex("NET"));
                    talep.getDouble(talep.getColumnIndex("KDV"));
                    talep.getDouble(talep.getColumnIndex("TOPLAM"));
                }
                catch (Exception ex){}
                try
                {
                    talep.getShort(talep.getColumnIndex("AKTARIM"));
                }
                catch (Exception ex){}

                // when longitude cannot be read, latitude stays 0 as well
                Double KONUMLAN = 0.0;
                Double KONUMLAT = 0.0;
                try {
                    KONUMLAN= talep.getDouble(talep.getColumnIndex("KONUMLAN"));
                    KONUMLAT= talep.getDouble(talep.getColumnIndex("KONUMLAT"));
                }
                catch (Exception ex){}
                String TESLIMCARI="";
                try{
                    TESLIMCARI=talep.getString(talep.getColumnIndex("TESLIMCARI"));
                }
                        catch (Exception ex){}
                int TUR=talep.getInt(talep.getColumnIndex("TUR"));

                int GIZLIBELGE=0;
                try{
                    GIZLIBELGE=talep.getInt(talep.getColumnIndex("GIZLIBELGE"));
                }
                catch (Exception ex){}
                int ZIYARETID=0;
                try{
                    ZIYARETID=talep.getInt(talep.getColumnIndex("ZIYARETID"));
                }
                catch (Exception ex){}

                {


                    // The same parsed date goes out as both the document date and the mobile
                    // record time, and Ozelkodu is always empty.
                    TalepGonderWebService( MainActivity.Webserviceusername, MainActivity.Webservicepass,
                           MainActivity.PlasiyerKodu, NO,  datefinallmt,ACIKLAMA ,CARIKOD ,datefinallmt , "",String.valueOf(TALEPID) ,
                            KONUMLAN ,KONUMLAT,  TESLIMCARI,sessiz,  TUR,GIZLIBELGE,ZIYARETID);

                    }
            }
            // In silent mode the collection send runs after all requests, whatever their
            // individual results.
            if (sessiz)
                TahsilatlariGonder("",sessiz);
        }

    }

    /**
     * Same request as TalepGonderWebService but to TeklifKaydet. On success it marks the TEKLIFFIS
     * row as sent and takes over the server's document number.
     */
    private void TeklifGonderWebService(String UserName,String Parola,String PlasiyerKodu,String No,Date Tarih,String Aciklama,String CariKodu,Date Mobilkayitzamani,String Ozelkodu,String ID,Double Konumlongitude,Double Konumlatitude,String Teslimcari,boolean sessiz, int Turu,Integer GizliBelge,Integer ZiyaretId)
    {

        final String METHOD_NAME = "TeklifKaydet";
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        List<YeniSiparisKalemi> kalemlistesiteklif=populetaKalemlistesiTeklif(ID);
        List<FaturaKalemiBasit> kaemlistesi=new ArrayList<FaturaKalemiBasit>();
        for (YeniSiparisKalemi kalem:kalemlistesiteklif) {
            FaturaKalemiBasit fat=new FaturaKalemiBasit();
            fat.MalzemeKodu=kalem._malzemekodu;
            fat.KdvOrani=kalem._kdvorani;

            fat.IsTanimKalemDetayId=0;
            fat.IsTanimId=0;
            fat.isk1=kalem._isk1;
            fat.isk2=kalem._isk2;
            fat.isk3=kalem._isk3;
            fat.isk4=kalem._isk4;
            fat.isk5=kalem._isk5;
            fat.isk6=kalem._isk6;
            fat.Brm=kalem._birim;
            fat.BrmSira=kalem._brmsira;
            fat.Miktar=kalem._miktar;
            fat.SatirAciklama=kalem._aciklama;
            fat.Carpan=kalem._brmcarpan;
            fat.DepoKodu="";
            fat.DovizKuru=1;
            fat.DovizTuru=1;
            fat.Fiyat=kalem._fiyat;
            kaemlistesi.add(fat);
        }
        String prodList = new Gson().toJson(kaemlistesi);

        PropertyInfo property = new PropertyInfo();
        property.name = "UserName";
        property.setValue(UserName);
        property.type = String.class;
        PropertyInfo property2 = new PropertyInfo();
        property2.name = "Parola";
        property2.setValue(Parola);
        property2.type = String.class;
        PropertyInfo property3 = new PropertyInfo();
        property3.name = "PlasiyerKodu";
        property3.setValue(PlasiyerKodu);
        property3.type = String.class;
        PropertyInfo property4 = new PropertyInfo();
        property4.name = "Tarih";
        property4.setValue(Kutuphanem.getSOAPDateString(Tarih));
        property4.type = PropertyInfo.OBJECT_TYPE;
        PropertyInfo property5 = new PropertyInfo();
        property5.name = "No";
        property5.setValue(No);
        property5.type = String.class;
        PropertyInfo property6 = new PropertyInfo();
        property6.name = "Aciklama";
        property6.setValue(Aciklama);
        property6.type = String.class;
        PropertyInfo property7 = new PropertyInfo();
        property7.name = "CariKodu";
        property7.setValue(CariKodu);
        property7.type = String.class;
        PropertyInfo property8 = new PropertyInfo();
        property8.name = "Mobilkayitzaman";
        property8.setValue(Kutuphanem.getSOAPDateString(Mobilkayitzamani));
        property8.type = PropertyInfo.OBJECT_TYPE;
        PropertyInfo property9 = new PropertyInfo();
        property9.name = "Ozelkodu";
        property9.setValue(Ozelkodu);
        property9.type = String.class;

        PropertyInfo property10 = new PropertyInfo();
        property10.name = "Longitude";
        property10.setType(Double.class);
        property10.setValue(Konumlongitude);

        PropertyInfo property11 = new PropertyInfo();
        property11.name = "Latitude";
        property11.setType(Double.class);
        property11.setValue(Konumlatitude);

        PropertyInfo property12 = new PropertyInfo();
        property12.name = "Teslimcari";
        property12.setValue(Teslimcari);
        property12.type = String.class;

        PropertyInfo property13 = new PropertyInfo();
        property13.name = "GizliBelge";
        property13.setValue(GizliBelge);
        property13.type = Integer.class;

        PropertyInfo property14 = new PropertyInfo();
        property14.name = "MobilZiyaretId";
        property14.setValue(ZiyaretId);
        property14.type = Integer.class;



        PropertyInfo property15= new PropertyInfo();
        property15.name= "JsonKalemler";
        property15.setValue(prodList);

        property15.type =PropertyInfo.STRING_CLASS;

        PropertyInfo property16 = new PropertyInfo();
        property16.name = "Turu";
        property16.setValue(Turu);
        property16.type = Integer.class;

        SoapObject DORequest = new SoapObject("http://tempuri.org/",METHOD_NAME);
        /**
         * Add a property to send to the web service
         */
        DORequest.addProperty(property);
        DORequest.addProperty(property2);
        DORequest.addProperty(property3);
        DORequest.addProperty(property4);
        DORequest.addProperty(property5);
        DORequest.addProperty(property6);
        DORequest.addProperty(property7);
        DORequest.addProperty(property8);
        DORequest.addProperty(property9);
        DORequest.addProperty(property10);
        DORequest.addProperty(property11);
        DORequest.addProperty(property12);
        DORequest.addProperty(property13);
        DORequest.addProperty(property14);
        DORequest.addProperty(property15);
        DORequest.addProperty(property16);
        /**
         * Create an envelope
         */
        SoapSerializationEnvelope DOEnvelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        DOEnvelope.setAddAdornments(false);
        DOEnvelope.bodyOut = DORequest;
        /**
         * Set dotNet true
         */
        DOEnvelope.dotNet = true;
        /**
         * Set output SOAP object
         */
        DOEnvelope.setOutputSoapObject(DORequest);





        DOEnvelope.encodingStyle="http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(DOEnvelope);




        final HttpTransportSE DOHttpTransport = new HttpTransportSE(MainActivity.URL,120000);
        /* Output simple logs */
        DOHttpTransport.debug = true;
        try
        {
            DOHttpTransport.call(SOAP_ACTION_TEKLIFGONDER, DOEnvelope);

            SoapObject response = (SoapObject) DOEnvelope.getResponse();
            if (response != null) {

                Liste = new String[response.getPropertyCount()];

                try
                {


                    SoapObject response1 = (SoapObject) response.getProperty(0);
                    boolean success = Integer.valueOf(response1.getProperty("Basarili").toString())==1;

                    if( success)
                    {
                        int id=0;
                        try {
                            id = Integer.valueOf(response1.getProperty("Id").toString());
                        }catch (Exception ex){}
                        if (id<=0)
                            return;
                        // A missing or null BelgeNo raises an exception here, before AKTARIM is
                        // set, so the offer stays unsent locally.
                        String belgeno = response1.getProperty("BelgeNo").toString();

                            satisotomasyondb.SorguCalistir("UPDATE TEKLIFFIS SET AKTARIM=1 WHERE ID="+ID);
                            // The local slip number is replaced by the server's BelgeNo; single
                            // quotes are doubled for the SQL literal, so A'1 is stored as 'A''1'.
                            satisotomasyondb.SorguCalistir("UPDATE TEKLIFFIS SET FISNO='"+belgeno.replace("'", "''")+"' WHERE ID="+ID);


                        // No still holds the number read before the update, so the report shows
                        // the old local number, not belgeno.
                        RaporYaz( No+" Nolu Teklif Aktarıldı.", sessiz);


                    }


                    else
                    {
                        RaporYaz( No+" Nolu Teklif Aktarmada Hata!", sessiz);

                    }



                } catch (Exception e) {

                    RaporYaz( No+" Nolu Teklif Aktarmada Hata!."+e.getMessage(), sessiz);

                }
            }
            else

                RaporYaz( No+" Nolu Teklif Aktarmada Hata!.", sessiz);



        } catch (Exception e) {
            RaporYaz( No+" Nolu Teklif Aktarmada Hata!." + e.getMessage(), sessiz);


        }


    }

}
