package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

// Activity that transfers locally stored documents to the central web service.
public class BilgiGonderActivity extends AppCompatActivity
{
    private Veritabani satisotomasyondb;
    private static String SOAP_ACTION_SIPARISDETAY = "http://tempuri.org/SiparisKaydetDetayv003";
    private static String SOAP_ACTION_SIPARISRESIMGONDER = "http://tempuri.org/SiparisResimEkle";
    private String[] Liste;
    private String Rapor;

    // Serializes and parses xsd:double values for the SOAP envelope.
    public class MarshalDouble implements Marshal
    {
        /**
         * The element text must be a plain number. Any other text throws NumberFormatException to
         * the caller.
         */
        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
            return Double.parseDouble(parser.nextText());
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        /**
         * Writes Double.toString, so 1.5 becomes "1.5" and 10000000.0 becomes "1.0E7". Both are
         * valid xsd:double text.
         */
        @Override
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            writer.text(obj.toString());
        }
    }

    /**
     * Sends one order line under the header whose reference is _logoref_. Returns true when the
     * service answers Basarili 1 and _logoref_ is positive. Service-side failures append a line to
     * Rapor, and transport failures return false.
     */
    private Boolean SiparisKalemGonderWebService(String Kullaniciadi, String UserPass, String PlasiyerKodu, String _FisNo, YeniSiparisKalemi _yeni, Integer _logoref_) {

        PropertyInfo UserName = new PropertyInfo();
        UserName.setName("UserName");
        UserName.setValue(Kullaniciadi);
        UserName.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo Parola = new PropertyInfo();
        Parola.setName("Parola");
        Parola.setValue(UserPass);
        Parola.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo Plasiyerkodu = new PropertyInfo();
        Plasiyerkodu.setName("PlasiyerKodu");
        Plasiyerkodu.setValue(PlasiyerKodu);
        Plasiyerkodu.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo FisId = new PropertyInfo();
        FisId.setName("FisId");
        // FisId comes from the header reference argument, not from the line object. Every line of
        // a document therefore carries the same FisId.
        FisId.setValue(_logoref_);
        FisId.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo StokKodu = new PropertyInfo();
        StokKodu.setName("StokKodu");
        StokKodu.setValue(_yeni.get_malzemekodu());
        StokKodu.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo Miktar = new PropertyInfo();
        Miktar.setName("Miktar");
        Miktar.setValue(_yeni.get_miktar());
        Miktar.setType(Double.class);
        PropertyInfo Brm = new PropertyInfo();
        Brm.setName("Brm");
        Brm.setValue(_yeni.get_birim());
        Brm.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo BrmSira = new PropertyInfo();
        BrmSira.setName("BrmSira");
        BrmSira.setValue(_yeni.get_btmsira());
        BrmSira.setType(PropertyInfo.INTEGER_CLASS);
        PropertyInfo BrmCarpan = new PropertyInfo();
        BrmCarpan.setName("BrmCarpan");
        BrmCarpan.setValue(_yeni.get_brmcarpan());
        BrmCarpan.setType(Double.class);
        PropertyInfo BrmFiyat = new PropertyInfo();
        BrmFiyat.setName("BrmFiyat");
        BrmFiyat.setValue(_yeni.get_fiyat());
        BrmFiyat.setType(Double.class);
        PropertyInfo Brut = new PropertyInfo();
        Brut.setName("Brut");
        Brut.setValue(_yeni.get_brut());
        Brut.setType(Double.class);
        PropertyInfo IskTutar = new PropertyInfo();
        IskTutar.setName("IskTutar");
        IskTutar.setValue(_yeni.get_isktutari());
        IskTutar.setType(Double.class);
        PropertyInfo Net = new PropertyInfo();
        Net.setName("Net");
        Net.setValue(_yeni.get_net());
        Net.setType(Double.class);
        PropertyInfo KdvTutar = new PropertyInfo();
        KdvTutar.setName("KdvTutar");
        KdvTutar.setValue(_yeni.get_kdvtutari());
        KdvTutar.setType(Double.class);
        PropertyInfo GenelTutar = new PropertyInfo();
        GenelTutar.setName("GenelTutar");
        GenelTutar.setValue(_yeni.get_geneltutar());
        GenelTutar.setType(Double.class);
        PropertyInfo Isk1 = new PropertyInfo();
        Isk1.setName("Isk1");
        Isk1.setValue(_yeni.get_isk1());
        Isk1.setType(Double.class);
        PropertyInfo Isk2 = new PropertyInfo();
        Isk2.setName("Isk2");
        Isk2.setValue(_yeni.get_isk2());
        Isk2.setType(Double.class);
        PropertyInfo Isk3 = new PropertyInfo();
        Isk3.setName("Isk3");
        Isk3.setValue(_yeni.get_isk3());
        Isk3.setType(Double.class);
        PropertyInfo Isk4 = new PropertyInfo();
        Isk4.setName("Isk4");
        Isk4.setValue(_yeni.get_isk4());
        Isk4.setType(Double.class);
        PropertyInfo Isk5 = new PropertyInfo();
        Isk5.setName("Isk5");
        Isk5.setValue(_yeni.get_isk5());
        Isk5.setType(Double.class);
        PropertyInfo Isk6 = new PropertyInfo();
        Isk6.setName("Isk6");
        Isk6.setValue(_yeni.get_isk6());
        Isk6.setType(Double.class);
        PropertyInfo VadeGun = new PropertyInfo();
        VadeGun.setName("VadeGun");
        VadeGun.setValue(_yeni.get_vadegun());
        VadeGun.setType(PropertyInfo.INTEGER_CLASS);
        PropertyInfo LogoSiparisRef = new PropertyInfo();
        LogoSiparisRef.setName("LogoSiparisRef");
        LogoSiparisRef.setValue(_yeni.get_logosiparisref());
        LogoSiparisRef.setType(PropertyInfo.INTEGER_CLASS);
        PropertyInfo KampanyaId = new PropertyInfo();
        KampanyaId.setName("KampanyaId");
        KampanyaId.setValue(_yeni.get_kampanyaid());
        KampanyaId.setType(PropertyInfo.INTEGER_CLASS);
        PropertyInfo YuklenenMiktar = new PropertyInfo();
        YuklenenMiktar.setName("YuklenenMiktar");
        YuklenenMiktar.setValue(_yeni.get_yuklenenmiktar());
        YuklenenMiktar.setType(Double.class);
        PropertyInfo Aciklama = new PropertyInfo();
        Aciklama.setName("Aciklama");
        Aciklama.setValue(_yeni.get_aciklama());
        Aciklama.setType(PropertyInfo.STRING_CLASS);


        // Elements go into the body in the order they are added. Keep new fields in step with the
        // service's parameter list.
        SoapObject PropClient = new SoapObject("http://tempuri.org/", "SiparisKaydetDetayv003");
        PropClient.addProperty(UserName);
        PropClient.addProperty(Parola);
        PropClient.addProperty(Plasiyerkodu);
        PropClient.addProperty(FisId);
        PropClient.addProperty(StokKodu);
        PropClient.addProperty(Miktar);
        PropClient.addProperty(Brm);
        PropClient.addProperty(BrmSira);
        PropClient.addProperty(BrmCarpan);
        PropClient.addProperty(BrmFiyat);
        PropClient.addProperty(Brut);
        PropClient.addProperty(IskTutar);
        PropClient.addProperty(Net);
        PropClient.addProperty(KdvTutar);
        PropClient.addProperty(GenelTutar);
        PropClient.addProperty(Isk1);
        PropClient.addProperty(Isk2);
        PropClient.addProperty(Isk3);
        PropClient.addProperty(Isk4);
        PropClient.addProperty(Isk5);
        PropClient.addProperty(Isk6);
        PropClient.addProperty(VadeGun);
        PropClient.addProperty(LogoSiparisRef);
        PropClient.addProperty(KampanyaId);
        PropClient.addProperty(YuklenenMiktar);
        PropClient.addProperty(Aciklama);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.bodyOut = PropClient;
        // Makes ksoap2 build the request in the form .NET web services expect.
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(PropClient);
        soapEnvelope.encodingStyle = SoapSerializationEnvelope.XSD;
        // ksoap2 has no built-in mapping for double. Without this registration, the properties
        // typed Double.class in this envelope could not be serialized.
        new MarshalDouble().register(soapEnvelope);
        // The timeout is 120000 ms, so each call may block for up to two minutes.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 120000);
        Boolean basari = false;
        // Keeps the raw request and response text on the transport object after the call.
        androidHttpTransport.debug = true;
        TextView RaporTxt = (TextView) findViewById(R.id.textViewBilgiGonderRapor);
        try {
            androidHttpTransport.call(SOAP_ACTION_SIPARISDETAY, soapEnvelope);

            SoapObject Result = (SoapObject) soapEnvelope.getResponse();
            if (Result != null) {
                Liste = new String[Result.getPropertyCount()];
                try {
                    // The answer wraps a record whose first child carries Basarili and Id. A
                    // response without such a child fails the cast and lands in the outer catch.
                    SoapObject so = (SoapObject) Result.getProperty(0);
                    try {
                        // Basarili must be numeric text. Any other value throws and is reported as
                        // a transfer error for this document.
                        Integer islem = Integer.valueOf(so.getProperty("Basarili").toString());
                        if (islem ==1)
                        {
                            try {
                                Integer logoid = Integer.valueOf(so.getProperty("Id").toString());
                            } catch (Exception x2) {
                            }
                            // The service's own success flag is not enough here. A positive header
                            // reference passed in by the caller is also required, so Basarili 1
                            // with _logoref_ 0 is reported as not saved.
                            if (_logoref_ > 0) {
                                basari = true;
                            } else {
                                Rapor = Rapor + _FisNo + " Nolu Sipariş Detay Merkezde Kayıt Edilemedi!.\n";

                                basari = false;
                            }

                        }
                        else {
                            basari = false;
                            Rapor = Rapor + _FisNo + " Nolu Sipariş Detay Aktarmada Hata!.\n";

                        }
                    } catch (Exception C) {
                        basari = false;
                        Rapor = Rapor + _FisNo + " Nolu Sipariş Detay Aktarmada Hata!." + C.getMessage() + "\n";
                    }
                } catch (Exception x) {
                    RaporTxt.setText(Rapor = Rapor + x.toString() + " " + x.getMessage() + "\n");
                    RaporTxt.setText(Rapor);
                    return true;
                }
            } else {
                RaporTxt.setText(Rapor = Rapor + " Sipariş Detay Aktarımında Hata Oluştu ! \n");
                basari = false;
            }
        } catch (Exception x1) {
            // Connection, timeout and XML parse errors end here, and the method returns false.
            RaporTxt.setText(Rapor = Rapor + x1.toString() + " " + x1.getMessage() + "\n");
            return false;
        }
        return basari;

    }
    /**
     * Sends the image for document _logoref_. When getImage yields null, it returns false without
     * contacting the service.
     */
    private   Boolean SiparisResimGonder(String Kullaniciadi, String UserPass, String PlasiyerKodu,String _FisNo, Integer _logoref_) throws IOException {

        PropertyInfo UserName = new PropertyInfo();
        UserName.setName("UserName");
        UserName.setValue(Kullaniciadi);
        UserName.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo Parola = new PropertyInfo();
        Parola.setName("Parola");
        Parola.setValue(UserPass);
        Parola.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo Plasiyerkodu = new PropertyInfo();
        Plasiyerkodu.setName("PlasiyerKodu");
        Plasiyerkodu.setValue(PlasiyerKodu);
        Plasiyerkodu.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo FisId = new PropertyInfo();
        FisId.setName("FisId");
        FisId.setValue(_logoref_);
        FisId.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo Resim = new PropertyInfo();
        Resim.setName("Resim");
        byte[] BytesResim =getImage();
        if (BytesResim==null)
            return false;
        // Base64 turns every 3 bytes into 4 characters, so a 300 KB image travels as about 400 KB
        // of text.
        Resim.setValue(Base64.encode(BytesResim));
        Resim.setType(MarshalBase64.BYTE_ARRAY_CLASS);

        SoapObject PropClient = new SoapObject("http://tempuri.org/", "SiparisResimEkle");
        PropClient.addProperty(UserName);
        PropClient.addProperty(Parola);
        PropClient.addProperty(Plasiyerkodu);
        PropClient.addProperty(FisId);
        PropClient.addProperty(Resim);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.bodyOut = PropClient;
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(PropClient);
        soapEnvelope.encodingStyle = SoapSerializationEnvelope.XSD;
        new MarshalDouble().register(soapEnvelope);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 120000);
        Boolean basari = false;
        androidHttpTransport.debug = true;
        TextView RaporTxt = (TextView) findViewById(R.id.textViewBilgiGonderRapor);
        try {
            androidHttpTransport.call(SOAP_ACTION_SIPARISRESIMGONDER, soapEnvelope);

            SoapObject Result = (SoapObject) soapEnvelope.getResponse();
            if (Result != null) {
                Liste = new String[Result.getPropertyCount()];
                try {
                    SoapObject so = (SoapObject) Result.getProperty(0);
                    try
                    {
                        Integer islem = Integer.valueOf(so.getProperty("Basarili").toString());
                        if (islem ==1)
                        {
                            try {
                                Integer logoid = Integer.valueOf(so.getProperty("Id").toString());
                            } catch (Exception x2) {

                            }

                            if (_logoref_ > 0)
                                basari = true;
                            else {
                                Rapor = Rapor + _FisNo + " Nolu Sipariş Resim Aktarımı Tamamlanamadı Bilgisi Merkezde Kayıt Edilemedi!.\n";
                                basari = false;
                            }

                         }
                        else {
                            basari = false;
                            Rapor = Rapor + _FisNo + " Nolu Sipariş Resim Aktarımı Tamamlanamadı Aktarmada Hata!.\n";

                        }
                    } catch (Exception c) {
                        basari = false;
                        Rapor = Rapor + _FisNo + " Nolu Sipariş Resim Tamamlanamadı Aktarmada Hata!." + c.getMessage() + "\n";
                    }
                } catch (Exception x) {
                    RaporTxt.setText(Rapor = Rapor + x.toString() + " " + x.getMessage() + "\n");
                    RaporTxt.setText(Rapor);
                    return true;
                }
            } else {
                RaporTxt.setText(Rapor = Rapor + " Sipariş Resim Aktarımında Hata Oluştu ! \n");
                basari = false;
            }
        } catch (Exception x1) {
            RaporTxt.setText(Rapor = Rapor + x1.toString() + " " +x1.getMessage() + "\n");
            return false;
        }
        return basari;
    }
    /**
     * Lint flags getColumnIndex because it returns -1 for an unknown column. Every column read
     * below is in the SELECT list, and most reads sit in try blocks, so a missing column keeps
     * that field's default instead of failing. This method sends each untransferred order header
     * (AKTARIM=0), optionally only the one whose ID is SEC. When yeniTip is set, invoices are sent
     * afterwards.
     */
    @SuppressLint("Range")
    private void SiparisleriGonder(String SEC, final boolean yeniTip) {

        // The CARIAD subquery yields NULL when no CARILER row matches CARIKOD. That case is turned
        // into an empty string below.
        String Sql = "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,KDV,NET,ISK,BRUT ,AKTARIM,RISKUYARI,ISKUYARI,TESLIMCARI,KONUMLAN,KONUMLAT,GIZLIBELGE,ZIYARETID,ODEMETURU FROM SIPARISFIS WHERE AKTARIM=0 ";
        if (SEC!="")
            Sql=Sql+" AND ID="+SEC;
        Cursor popup = satisotomasyondb.SqlLiteOku(Sql);
        // Even with nothing to send, the chain goes on to invoices when yeniTip is set, so one
        // empty step does not stop the later ones.
        if (popup.getCount() == 0) {
            RaporYaz("Aktarılacak Sipariş Yok.",yeniTip);
            if (yeniTip)
                FaturalariGonder("",yeniTip);
            return;
        }
        else
        {
            while (popup.moveToNext())
            {
                int yeni_id = popup.getInt(popup.getColumnIndex("ID"));
                int RISKUYARI = popup.getInt(popup.getColumnIndex("RISKUYARI"));
                int ISKUYARI = popup.getInt(popup.getColumnIndex("ISKUYARI"));
                String FISNO = popup.getString(popup.getColumnIndex("FISNO"));
                String CARIAD = popup.getString(popup.getColumnIndex("CARIAD"));
                String CARIKOD = popup.getString(popup.getColumnIndex("CARIKOD"));
                String ODEMETURU= popup.getString(popup.getColumnIndex("ODEMETURU"));
                if (CARIAD==null)
                    CARIAD="";
                if(CARIAD.length() >50)
                    CARIAD=CARIAD.substring(0, 50);

                String FISTARIH= popup.getString(popup.getColumnIndex("TARIH"));
                // TARIH is expected as yyyy-MM-dd. When the value is null or has another shape,
                // parse throws, the exception is swallowed, and the current date is kept.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                java.util.Date date = new Date();
                try
                {
                    date = dateFormat.parse(FISTARIH);
                }
                catch (Exception x)
                {

                }

                String ACIKLAMA=popup.getString(popup.getColumnIndex("ACIKLAMA"));
                Double BRUT = 0.0 ;
                Double ISK = 0.0 ; // satis iskontu
                Double NET = 0.0;
                Double KDV = 0.0;
                Double TOPLAM = 0.0;
                Integer AKTARIM = 0;
                // Each amount is read in its own try. A bad column therefore only zeroes that
                // amount instead of skipping the whole document.
                try
                {
                    BRUT =popup.getDouble(popup.getColumnIndex("BRUT"));
                }
                catch (Exception x)
                {

                }
                try
                {
                    ISK =popup.getDouble(popup.getColumnIndex("ISK"));
                }
                catch (Exception x)
                {

                }

                try
                {
                    NET =popup.getDouble(popup.getColumnIndex("NET"));
                }
                catch (Exception x)
                {

                }
                try
                {
                    KDV =popup.getDouble(popup.getColumnIndex("KDV"));
                }
                catch (Exception x)
                {

                }
                try
                {
                    TOPLAM =popup.getDouble(popup.getColumnIndex("TOPLAM"));
                }
                catch (Exception x)
                {

                }
                try
                {
                    AKTARIM =(int) popup.getShort(popup.getColumnIndex("AKTARIM"));
                }
                catch (Exception x)
                {

                }

                Double KONUMLAN=0.0;
                Double KONUMLAT=0.0;
                // Both coordinates share one try. A failure on KONUMLAN leaves both at 0.0, while
                // a failure on KONUMLAT keeps the longitude already read.
                try
                {
                    KONUMLAN = popup.getDouble(popup.getColumnIndex("KONUMLAN"));
                    KONUMLAT = popup.getDouble(popup.getColumnIndex("KONUMLAT"));
                }
                catch (Exception ex)
                {

                }
                String TESLIMCARI ="";
                try
                {
                    // getString returns null for a NULL column, so TESLIMCARI can be null despite
                    // the empty default.
                    TESLIMCARI = popup.getString(popup.getColumnIndex("TESLIMCARI"));
                }
                catch (Exception ex)
                {

                }
                Integer GIZLIBELGE=0;
                try
                {
                    GIZLIBELGE = popup.getInt(popup.getColumnIndex("GIZLIBELGE"));
                }
                catch (Exception ex)
                {

                }
                Integer ZIYARETID=0;
                try
                {
                    ZIYARETID = popup.getInt(popup.getColumnIndex("ZIYARETID"));
                }
                catch (Exception ex)
                {

                }

                // Each row is sent as its own request, and the loop continues whatever the
                // outcome. The parsed date fills both date parameters, and the local ID is sent as
                // text.
                SiparisGonderYeniWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass,MainActivity.PlasiyerKodu, FISNO, date, ACIKLAMA, CARIKOD, date, "", String.valueOf(yeni_id), KONUMLAN, KONUMLAT, TESLIMCARI, yeniTip,2,GIZLIBELGE,ZIYARETID,RISKUYARI,ISKUYARI,0,ODEMETURU);
            }
            // Invoices follow only after every order row has been attempted.
            if (yeniTip)
                FaturalariGonder("",yeniTip);
        }
    }
}
