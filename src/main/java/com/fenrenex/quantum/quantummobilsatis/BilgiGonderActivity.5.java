package com.fenrenex.quantum.quantummobilsatis;
import android.database.Cursor;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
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
    private String[] Liste;

    private String Rapor;
    private Veritabani satisotomasyondb;


    /**
     * Each action must match the method name given to the SoapObject of the same call.
     */
    private static String SOAP_ACTION_TAHSILATGONDER="http://tempuri.org/TahsilatKaydetFis";
    private static String SOAP_ACTION_TAHSILATGONDERDETAY="http://tempuri.org/TahsilatKaydetDetay";
    private static String SOAP_ACTION_TAHSILATTAMAMLA="http://tempuri.org/TahsilatTamamla";
    // DOUBLE MARSHALLING
    public class MarshalDouble implements Marshal
    {
        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {
            // Non-numeric text in a double element throws NumberFormatException here.
            return Double.parseDouble(parser.nextText());
        }

        @Override
        public void register(SoapSerializationEnvelope cm)
        {
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer xmlSerializer, Object o) throws IOException {
            xmlSerializer.text(o.toString());
        }
    }


    /**
     * Sends one payment line under the server receipt FisId. Returns true only when Basarili is
     * exactly 1 and a positive Id comes back; every other outcome is false.
     */
    private boolean TahsilatDetayGonderWebService(String web_UserName, String web_Parola, String Plasiyer, Integer FisId, Date Vade, Integer TurKodu, Double Tutar, String HesapNo, String SeriNo, String Banka, String OdemeYeri,boolean uyari,int aktarım,String SenetNo)
    {
        PropertyInfo web_userName;
        PropertyInfo web_parola;
        PropertyInfo web_plasiyer;
        PropertyInfo web_fisid;
        PropertyInfo web_tutar;
        PropertyInfo web_turkodu;
        PropertyInfo web_vade;
        PropertyInfo web_banka;
        PropertyInfo web_seriNo ;
        PropertyInfo web_odemeYeri;
        PropertyInfo senedeist;
        PropertyInfo senetNo;





        web_userName = new PropertyInfo();
        web_userName.name = "UserName";
        web_userName.setValue(web_UserName);
        web_userName.type = PropertyInfo.STRING_CLASS;
        web_parola = new PropertyInfo();
        web_parola.name = "Parola";
        web_parola.setValue(web_Parola);
        web_parola.type = PropertyInfo.STRING_CLASS;
        web_plasiyer = new PropertyInfo();
        web_plasiyer.name = "PlasiyerKodu";
        web_plasiyer.setValue(Plasiyer);
        web_plasiyer.type = PropertyInfo.STRING_CLASS;
        web_fisid = new PropertyInfo();
        web_fisid.name = "FisId";
        web_fisid.setValue(FisId);
        web_fisid.type = PropertyInfo.INTEGER_CLASS;

        web_tutar = new PropertyInfo();
        web_tutar.name = "Tutar";
        web_tutar.setValue(Tutar);
        web_tutar.type = Double.class;
        web_turkodu = new PropertyInfo();
        web_turkodu.name = "TurKodu";
        web_turkodu.setValue(TurKodu);
        web_turkodu.type = PropertyInfo.INTEGER_CLASS;
        web_vade = new PropertyInfo();
        web_vade.name = "Vade";
        // The date goes out as the string from Kutuphanem.getSOAPDateString, not as a Date object.
        web_vade.setValue(Kutuphanem.getSOAPDateString(Vade));
        web_vade.type = PropertyInfo.OBJECT_TYPE;
        web_seriNo = new PropertyInfo();
        web_seriNo.name = "SeriNo";
        web_seriNo.setValue(SeriNo);
        web_seriNo.type = PropertyInfo.STRING_CLASS;
        web_banka = new PropertyInfo();
        web_banka.name = "Banka";
        web_banka.setValue(Banka);
        web_banka.type = PropertyInfo.STRING_CLASS;
        web_odemeYeri = new PropertyInfo();
        web_odemeYeri.name = "Odemeyeri";
        web_odemeYeri.setValue(OdemeYeri);
        web_odemeYeri.type = PropertyInfo.STRING_CLASS;

        senedeist= new PropertyInfo();
        senedeist.name = "SenedeIst";
        senedeist.setValue(aktarım);
        senedeist.type = PropertyInfo.INTEGER_CLASS;


        senetNo= new PropertyInfo();
        senetNo.name = "SenetNo";
        senetNo.setValue(SenetNo);
        senetNo.type = PropertyInfo.INTEGER_CLASS;



        SoapObject request = new SoapObject("http://tempuri.org/", "TahsilatKaydetDetay");
        request.addProperty(web_userName);
        request.addProperty(web_parola);
        request.addProperty(web_plasiyer);
        request.addProperty(web_fisid);
        request.addProperty(web_tutar);
        request.addProperty(web_turkodu);
        request.addProperty(web_vade);
        request.addProperty(web_seriNo);
        request.addProperty(web_banka);
        request.addProperty(web_odemeYeri);
        request.addProperty(senedeist);
        request.addProperty(senetNo);


        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut=request;
        // The tempuri.org service is called the .NET way. ksoap2 then writes the parameters in the
        // request namespace, where the service reads them by these exact names.
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";

        MarshalDouble md = new MarshalDouble();
        // The mapping is per envelope, so each of the three calls registers it on its own envelope
        // before ht.call.
        md.register(envelope);
        // Each call can block for up to 120000 ms (two minutes), and one receipt with n lines
        // makes n + 2 calls.
        HttpTransportSE ht=new HttpTransportSE(MainActivity.URL,120000);
        ht.debug=true;
        try{
            // This is written before ht.call, so it appears even when the connection then fails.
            RaporYaz(" İnternet Bağlantısı Kuruldu.",uyari);
            ht.call(SOAP_ACTION_TAHSILATGONDERDETAY , envelope);
            // The response must be a structure whose first property carries Basarili and Id. Any
            // other shape throws a ClassCastException, which is caught below.
            SoapObject sonuc= (SoapObject)envelope.getResponse();
            if(sonuc!=null)
            {
                Liste=new String[sonuc.getPropertyCount()];
                SoapObject sonucDetay=(SoapObject)sonuc.getProperty(0);
                try {

                    // A missing or non-numeric Basarili throws and is reported by the catch below
                    // as a failed transfer.
                    if (Integer.valueOf(sonucDetay.getProperty("Basarili").toString()) != 1) {
                        RaporYaz(" Detay Tahsilat Aktarmada Hata!.",uyari);
                        return false ;
                    }
                    else
                    {
                        // An unreadable Id is treated as 0, so the method returns false without
                        // writing a report.
                        int tahsilatID=0;try{tahsilatID= Integer.valueOf(sonucDetay.getProperty("Id").toString());}catch (Exception ex){}
                        if(tahsilatID>0)
                        {
                            RaporYaz("  Tahsilat Detay Aktarıldı.",uyari);
                            return true;
                        }
                        else return false;

                    }
                }
                catch (Exception ex)
                {
                    RaporYaz(" Detay Tahsilat Aktarmada Hata!." + ex.getMessage(),uyari);
                    return false ;
                }

            }
            RaporYaz(" Detay Tahsilat Aktarmada Hata!.",uyari);
            return false;
        }catch (Exception ex)
        {
            RaporYaz(" Detay Tahsilat Aktarmada Hata!." + ex.getMessage(),uyari);
            return false;
        }
    }
    /**
     * Closes the receipt on the server. Returns FALSE on a null response, on Basarili other than
     * 1, or on a transport error, and TRUE on success. As the comment below says, it also returns
     * TRUE when reading the result detail fails.
     */
    private Boolean TahsilatGonderTamamla(String web_UserName,String web_Parola, String Plasiyer,String FisNo, Integer FisId)
    {
        PropertyInfo web_userName;
        PropertyInfo web_parola;
        PropertyInfo web_plasiyer;
        PropertyInfo web_fisid;


        web_userName = new PropertyInfo();
        web_userName.name = "UserName";
        web_userName.setValue(web_UserName);
        web_userName.type = PropertyInfo.STRING_CLASS;
        web_parola = new PropertyInfo();
        web_parola.name = "Parola";
        web_parola.setValue(web_Parola);
        web_parola.type = PropertyInfo.STRING_CLASS;
        web_plasiyer = new PropertyInfo();
        web_plasiyer.name = "PlasiyerKodu";
        web_plasiyer.setValue(Plasiyer);
        web_plasiyer.type = PropertyInfo.STRING_CLASS;
        web_fisid = new PropertyInfo();
        web_fisid.name = "FisId";
        web_fisid.setValue(FisId);
        web_fisid.type = PropertyInfo.INTEGER_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "TahsilatTamamla");
        request.addProperty(web_userName);
        request.addProperty(web_parola);
        request.addProperty(web_plasiyer);
        request.addProperty(web_fisid);
        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);



        envelope.bodyOut=request;
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);
        HttpTransportSE ht=new HttpTransportSE(MainActivity.URL,120000);
        ht.debug=true;
        TextView txtRapor= (TextView)findViewById(R.id.textViewBilgiGonderRapor);

        try {
            ht.call(SOAP_ACTION_TAHSILATTAMAMLA, envelope);
            SoapObject sonuc= (SoapObject)envelope.getResponse();

            if(sonuc==null)
            {

                Rapor= Rapor + " Tahsilat  Aktarımında Hata Oluştu ! \n";
                txtRapor.setText(Rapor);
                return Boolean.FALSE;
            }
            else
            {
                Liste=new String[sonuc.getPropertyCount()];
                // A failure while reading the result detail is only reported; the method then returns TRUE
                try {
                    SoapObject sonucDetay=(SoapObject)sonuc.getProperty(0);
                    try {

                        if(Integer.valueOf(sonucDetay.getProperty("Basarili").toString())==1)
                            return Boolean.TRUE;
                        else
                        {
                            // These two failure paths only append to Rapor and do not refresh
                            // txtRapor; only the null-response and exception paths update the
                            // view.
                            Rapor= Rapor + FisNo + " Nolu Tahsilat Aktarımı Tamamlanamadı Aktarmada Hata!." + "\n";
                            return Boolean.FALSE;
                        }
                    }
                    catch (Exception ex)
                    {
                        Rapor= Rapor + FisNo + " Nolu Tahsilat Aktarımı Tamamlanamadı Aktarmada Hata!." + ex.getMessage() + "\n";
                        return Boolean.FALSE;
                    }
                }
                catch (Exception ex)
                {
                    txtRapor.setText(Rapor=Rapor + ex.toString()+ " " + ex.getMessage() + "\n");
                }

            }

        }
        catch (Exception ex)
        {
            txtRapor.setText(Rapor=Rapor + ex.toString()+ " " + ex.getMessage() + "\n");
            return Boolean.FALSE;
        }
        txtRapor.setText(Rapor);
        return Boolean.TRUE;
    }
    /**
     * Sends every untransferred receipt (AKTARIM=0) in three steps: header, each detail line, then
     * completion. The row is marked transferred only after all three succeed, so a receipt that
     * fails at any step keeps AKTARIM=0 and is sent again, header included, on the next run.
     */
    private void TahsilatlariGonder(String FisId,boolean uyari)
    {
        String sorgu="SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=TAHSILATFIS.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,AKTARIM,KONUMLAN,KONUMLAT,MAKBUZNO,ZIYARETID,GIZLIBELGE FROM TAHSILATFIS WHERE AKTARIM=0 ";
        // FisId is pasted into the SQL unquoted, so it must be a numeric ID.
        if(FisId!="")sorgu+=" AND ID=" + FisId ;
        Cursor birlestir=satisotomasyondb.SqlLiteOku(sorgu);
        // With nothing to send, warnings are still sent when uyari is set, and then the method
        // returns.
        if(birlestir.getCount()==0)
        {
            RaporYaz("Aktarılacak Tahsilat Yok.",uyari);
            if(uyari)
            {
                UyarilariGonder(uyari);
            }
            return;
        }
        while(birlestir.moveToNext()) {
            // fisNo holds the local ID column. It links the detail rows through FISREF and is the
            // key of the final UPDATE.
            int fisNo=birlestir.getInt(birlestir.getColumnIndex("ID"));

            // cari_Kod holds the receipt's FISNO. It is sent as FisNo and used as the receipt
            // number in completion messages.
            String cari_Kod=birlestir.getString(birlestir.getColumnIndex("FISNO"));
            String cari_eMail=birlestir.getString(birlestir.getColumnIndex("CARIAD"));
            String cariKod=(birlestir.getString(birlestir.getColumnIndex("CARIKOD")));
            if ((cari_eMail==null))cari_eMail="";
            if (cari_eMail.length()>50)cari_eMail=cari_eMail.substring(0,50);

            String tarih = birlestir.getString(birlestir.getColumnIndex("TARIH"));
            // An unparsable or null TARIH leaves the current date and time in place.
            SimpleDateFormat df_input = new SimpleDateFormat("yyyy-MM-dd");
            Date baslangicTarih = new Date();
            try{baslangicTarih = df_input.parse(tarih);}
            catch(Exception ex){}
            String aciklama =(birlestir.getString(birlestir.getColumnIndex("ACIKLAMA")));
            Double fisTutar=0.0;
            // An unreadable TOPLAM is sent as 0.0.
            try{fisTutar=birlestir.getDouble(birlestir.getColumnIndex("TOPLAM"));}catch (Exception ex){}

            int aktarim=0;
            try{aktarim=birlestir.getShort(birlestir.getColumnIndex("AKTARIM"));}catch (Exception ex){}

            Double konumLan=0.0;Double konumLat=0.0;String makbuzno="";int ziyaretID=0;
            // Latitude is only read once the longitude was read
            try{konumLan=birlestir.getDouble(birlestir.getColumnIndex("KONUMLAN"));
            konumLat=birlestir.getDouble(birlestir.getColumnIndex("KONUMLAT"));}catch (Exception ex){}
            try{makbuzno=birlestir.getString(birlestir.getColumnIndex("MAKBUZNO"));}catch (Exception ex){}
            try{ziyaretID=birlestir.getInt(birlestir.getColumnIndex("ZIYARETID"));}catch (Exception ex){}
            int gizliBelge=0;
            try{gizliBelge=birlestir.getInt(birlestir.getColumnIndex("GIZLIBELGE"));}catch (Exception ex){}


            int webServiceFisId =  TahsilatlariGonderWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,
                            cari_Kod,baslangicTarih,aciklama,cariKod,fisTutar,
                            baslangicTarih,"",String.valueOf(fisNo),
                            konumLan,konumLat,uyari,makbuzno,ziyaretID,gizliBelge);
            // Any failure in the header call comes back as 0. A positive value is the server's id,
            // and the lines and the completion are sent under it rather than the local ID.
            if(webServiceFisId >0)
            {
                Boolean hataVarMi=false;
                sorgu="SELECT ID, TUTAR,TURU,VADE,SERINO,BANKA,ODEMEYERI,HESAPNO,SENETNO,SENEDEIST FROM TAHSILAT WHERE  FISREF=" + String.valueOf(fisNo);
                Cursor birlestir2=satisotomasyondb.SqlLiteOku(sorgu);
                // Every line is still sent after one fails; hataVarMi only records that at least
                // one failed.
                while(birlestir2.moveToNext()) {
                    String vade = birlestir2.getString(birlestir2.getColumnIndex("VADE"));
                    SimpleDateFormat dff_input = new SimpleDateFormat("yyyy-MM-dd");
                    // As with TARIH, an unparsable or null VADE is sent as the current date and
                    // time.
                    Date vadetarihi = new Date();
                    try{vadetarihi =dff_input.parse(vade);}
                    catch(Exception ex){}

                    int turu=birlestir2.getInt(birlestir2.getColumnIndex("TURU"));
                    String serino =(birlestir2.getString(birlestir2.getColumnIndex("SERINO")));
                    String banka =(birlestir2.getString(birlestir2.getColumnIndex("BANKA")));
                    String odemeyeri =(birlestir2.getString(birlestir2.getColumnIndex("ODEMEYERI")));

                    String senetno ="";
                    int senetdeist=0;
                    // SENEDEIST is read only after SENETNO is read. If SENETNO fails, both keep ""
                    // and 0; if only SENEDEIST fails, the read SENETNO is kept with 0.
                    try {senetno =(birlestir2.getString(birlestir2.getColumnIndex("SENETNO")));
                    senetdeist=(birlestir2.getInt(birlestir2.getColumnIndex("SENEDEIST")));}catch (Exception ex){}
                    Double tutar=0.0;
                    // An unreadable TUTAR is sent as 0.0.
                    try{tutar=birlestir2.getDouble(birlestir2.getColumnIndex("TUTAR"));}catch (Exception ex){}
                    boolean aktarma= TahsilatDetayGonderWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,
                            webServiceFisId,vadetarihi,turu,tutar,"",
                            serino,banka,
                            odemeyeri,uyari,senetdeist,senetno);
                    if(!aktarma)hataVarMi=true;
                }
                // Completion is skipped if any line failed. With no TAHSILAT rows at all,
                // hataVarMi stays false and the receipt is completed with no lines.
                if(hataVarMi==false)
                {
                    Boolean tahsilatTamamla=TahsilatGonderTamamla(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,
                            cari_Kod,webServiceFisId);
                    // AKTARIM=1 is set only after TahsilatGonderTamamla returns TRUE; setting it
                    // earlier would stop a half-sent receipt from ever being retried.
                    if(tahsilatTamamla) {
                        sorgu = "UPDATE TAHSILATFIS SET AKTARIM=1 WHERE ID=" + fisNo;
                        satisotomasyondb.SqlLiteCalistir(sorgu);
                    }
                }

            }


        }
        // Warnings are sent once after all receipts, and only when uyari is set.
        if(uyari)
        {
            UyarilariGonder(uyari);
        }
    }
    /**
     * Sends the receipt header. Returns the server-side Id when Basarili is 1 and Id is positive,
     * otherwise 0.
     */
    private int TahsilatlariGonderWebService(String web_UserName, String web_Parola, String Plasiyer, String FisNo, Date Tarih, String Aciklama, String CariKodu, Double Tutar, Date Vade, String Banka, String OdemeYeri, Double Lon, Double Lat, boolean uyari,String makbuzno,Integer ziyaretID,Integer gizliBelge)
        {
        PropertyInfo web_userName;
        PropertyInfo web_parola;
        PropertyInfo web_cariKodu;
        PropertyInfo web_plasiyer;
        PropertyInfo web_fisno;
        PropertyInfo web_tutar;
        PropertyInfo web_tarih;
        PropertyInfo web_aciklama;
        PropertyInfo web_lon;
        PropertyInfo web_lat;


        PropertyInfo web_makbuzno;
        PropertyInfo web_ziyaretId;
        PropertyInfo web_gizliBelge;


        web_userName = new PropertyInfo();
        web_userName.name = "UserName";
        web_userName.setValue(web_UserName);
        web_userName.type = PropertyInfo.STRING_CLASS;
        web_parola = new PropertyInfo();
        web_parola.name = "Parola";
        web_parola.setValue(web_Parola);
        web_parola.type = PropertyInfo.STRING_CLASS;
        web_cariKodu = new PropertyInfo();
        web_cariKodu.name = "CariKodu";
        web_cariKodu.setValue(CariKodu);
        web_cariKodu.type = PropertyInfo.STRING_CLASS;
        web_plasiyer = new PropertyInfo();
        web_plasiyer.name = "PlasiyerKodu";
        web_plasiyer.setValue(Plasiyer);
        web_plasiyer.type = PropertyInfo.STRING_CLASS;
        web_fisno = new PropertyInfo();
        web_fisno.name = "FisNo";
        web_fisno.setValue(FisNo);
        web_fisno.type = PropertyInfo.STRING_CLASS;
        web_tarih = new PropertyInfo();
        web_tarih.name = "Tarih";
        web_tarih.setValue(Kutuphanem.getSOAPDateString(Tarih));
        web_tarih.type = PropertyInfo.OBJECT_TYPE;
        web_tutar = new PropertyInfo();
        web_tutar.name = "Tutar";
        web_tutar.setValue(Tutar);
        web_tutar.type = Double.class;
        web_aciklama = new PropertyInfo();
        web_aciklama.name = "Aciklama";
        web_aciklama.setValue(Aciklama);
        web_aciklama.type = PropertyInfo.STRING_CLASS;

        web_lon = new PropertyInfo();
        web_lon.name = "Longitude";
        web_lon.setValue(Lon);
        web_lon.type = Double.class;
        web_lat = new PropertyInfo();
        web_lat.name = "Latitude";
        web_lat.setValue(Lat);
        web_lat.type = Double.class;
        web_makbuzno = new PropertyInfo();
        web_makbuzno.name = "Makbuzno";
        web_makbuzno.setValue(makbuzno);
        web_makbuzno.type = PropertyInfo.STRING_CLASS;

        web_ziyaretId = new PropertyInfo();
        web_ziyaretId.name = "MobilZiyaretId";
        web_ziyaretId.setValue(ziyaretID);
        web_ziyaretId.type = PropertyInfo.INTEGER_CLASS;
        web_gizliBelge = new PropertyInfo();
        web_gizliBelge.name = "GizliBelge";
        web_gizliBelge.setValue(gizliBelge);
        web_gizliBelge.type = PropertyInfo.INTEGER_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "TahsilatKaydetFis");
        request.addProperty(web_userName);
        request.addProperty(web_parola);
        request.addProperty(web_cariKodu);
        request.addProperty(web_plasiyer);
        request.addProperty(web_fisno);
        request.addProperty(web_tarih);
        request.addProperty(web_tutar);

        request.addProperty(web_aciklama);
        request.addProperty(web_lon);
        request.addProperty(web_lat);
        request.addProperty(web_makbuzno);

        request.addProperty(web_ziyaretId);
        request.addProperty(web_gizliBelge);

        // 110 is the value of SoapEnvelope.VER11, the same SOAP 1.1 version the other two calls
        // use.
        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(110);
        envelope.bodyOut=request;
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);
        HttpTransportSE ht=new HttpTransportSE(MainActivity.URL,120000);
        ht.debug=true;
        try
        {
            RaporYaz(" İnternet Bağlantısı Kuruldu.",uyari);
            ht.call(SOAP_ACTION_TAHSILATGONDER , envelope);
            SoapObject sonuc= (SoapObject)envelope.getResponse();
            if(sonuc==null)
            {
                RaporYaz(FisNo+" Nolu Tahsilat Aktarmada Hata!.",uyari);
                return 0;
            }
            else
            {
                Liste=new String[sonuc.getPropertyCount()];
                // This lookup sits outside the inner try, so a response with no properties is
                // reported by the outer catch.
                SoapObject sonucDetay=(SoapObject)sonuc.getProperty(0);
                try {

                    if (Integer.valueOf(sonucDetay.getProperty("Basarili").toString()) != 1) {
                        RaporYaz(FisNo + " Nolu Tahsilat Aktarmada Hata!.",uyari);
                        return 0 ;
                    }
                    else
                    {
                        // If Id is missing or not numeric, the exception is swallowed and control
                        // falls through to the final return 0 with no report.
                        try {
                            int tahsilatID=0;
                            tahsilatID= Integer.valueOf(sonucDetay.getProperty("Id").toString());
                            if(tahsilatID>0)
                            {
                                RaporYaz(FisNo+" Nolu Tahsilat Aktarıldı.",uyari);
                                return tahsilatID;
                            }
                            else return 0;

                        }
                        catch (Exception ex)
                        {

                        }

                    }
                }
                catch (Exception ex)
                {
                    RaporYaz(FisNo + " Nolu Tahsilat Aktarmada Hata!." + ex.getMessage(),uyari);
                    return 0 ;
                }

            }

        }
        catch (Exception ex)
        {
            RaporYaz(FisNo + " Nolu Tahsilat Aktarmada Hata!." + ex.getMessage(),uyari);
        }
        return 0;
    }


}
