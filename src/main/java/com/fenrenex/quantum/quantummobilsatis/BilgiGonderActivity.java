package com.fenrenex.quantum.quantummobilsatis;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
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
    private static final String METHOD_NAME_EFATURAGONDER = "FaturaKaydetEBelge";
    private static final String METHOD_NAME_FATURAGONDERDETAY = "FaturaKaydetDetayv003";
    private static final String METHOD_NAME_FATURAGONDERFIS = "FaturaKaydetFisv005";
    private static final String METHOD_NAME_FATURATAMAMLA = "FaturaTamamla";
    private static final String METHOD_NAME_SIPARISGONDERDETAY = "SiparisKaydetDetayv003";
    private static final String METHOD_NAME_SIPARISGONDERFIS = "SiparisKaydetFisv005";
    private static final String METHOD_NAME_SIPARISRESIMGONDER = "SiparisResimEkle";
    private static final String METHOD_NAME_SIPARISTAMAMLA = "SiparisTamamla";
    private static final String METHOD_NAME_SIPARISYENIGONDER = "SiparisKaydet";
    private static final String METHOD_NAME_TAHSILATGONDER = "TahsilatKaydetFis";
    private static final String METHOD_NAME_TAHSILATGONDERDETAY = "TahsilatKaydetDetay";
    private static final String METHOD_NAME_TAHSILATTAMAMLA = "TahsilatTamamla";
    private static final String METHOD_NAME_TALEPGONDER = "TalepKaydet";
    private static final String METHOD_NAME_TEKLIFGONDER = "TeklifKaydet";
    private static final String METHOD_NAME_UYARIGONDER = "UyariKaydet";
    private static final String METHOD_NAME_ZIYARETGONDER = "ZiyaretKaydetv001";
    private static final String METHOD_NAME_ZIYARETRESIMGONDER = "ZiyaretResimEkle";
    private static final String NAMESPACE = "http://tempuri.org/";
    private static String SOAP_ACTION_EFATURAGONDER = "http://tempuri.org/FaturaKaydetEBelge";
    private static String SOAP_ACTION_FATURA = "http://tempuri.org/FaturaKaydetFisv005";
    private static String SOAP_ACTION_FATURADETAY = "http://tempuri.org/FaturaKaydetDetayv003";
    private static String SOAP_ACTION_FATURATAMAMLA = "http://tempuri.org/FaturaTamamla";
    private static String SOAP_ACTION_SIPARIS = "http://tempuri.org/SiparisKaydetFisv005";
    private static String SOAP_ACTION_SIPARISDETAY = "http://tempuri.org/SiparisKaydetDetayv003";
    private static String SOAP_ACTION_SIPARISRESIMGONDER = "http://tempuri.org/SiparisResimEkle";
    private static String SOAP_ACTION_SIPARISTAMAMLA = "http://tempuri.org/SiparisTamamla";
    private static String SOAP_ACTION_SIPARISYENIGONDER = "http://tempuri.org/SiparisKaydet";
    private static String SOAP_ACTION_TAHSILATGONDER = "http://tempuri.org/TahsilatKaydetFis";
    private static String SOAP_ACTION_TAHSILATGONDERDETAY = "http://tempuri.org/TahsilatKaydetDetay";
    private static String SOAP_ACTION_TAHSILATTAMAMLA = "http://tempuri.org/TahsilatTamamla";
    private static String SOAP_ACTION_TALEPGONDER = "http://tempuri.org/TalepKaydet";
    private static String SOAP_ACTION_TEKLIFGONDER = "http://tempuri.org/TeklifKaydet";
    private static String SOAP_ACTION_UYARIGONDER = "http://tempuri.org/UyariKaydet";
    private static String SOAP_ACTION_ZIYARETGONDER = "http://tempuri.org/ZiyaretKaydetv001";
    private static String SOAP_ACTION_ZIYARETRESIMGONDER = "http://tempuri.org/ZiyaretResimEkle";
    private Bundle gelenveriler;
    private String[] Liste;
    Switch swichtThreadBilgiGonder;
    ProgressBar mProgress;
    TextView txtRapor;
    private String Rapor;
    final Handler handler = new Handler();
    public String GelenFaturaId;
    public String GelenTalepId;
    public String GelenTeklifId;
    public String GelenSiparisId;
    public String GelenTahsilatId;
    private Veritabani satisotomasyondb;
    public String GelenEBelgeId;

    /**
     * With an empty SecilenFatura, all pending invoices are sent. Otherwise only the one with that
     * ID is sent. Otomatikki is passed through to every report call.
     */
    private void EBelgeleriGonder(String SecilenFatura, boolean Otomatikki) {
        String gelenfaturaid = "";
        if(SecilenFatura != "")
        {gelenfaturaid =SecilenFatura;}

        // Only rows still at AKTARIM=0 are selected, so invoices already completed are never sent
        // again.
        String sqlezin="SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,KDV,NET,ISK,BRUT ,AKTARIM,RISKUYARI,ISKUYARI,TESLIMCARI,KONUMLAN,KONUMLAT,TUR,GIZLIBELGE,ZIYARETID FROM FATURA WHERE AKTARIM=0 ";
        if (gelenfaturaid != "")
        {
            sqlezin=sqlezin + " AND ID="+ gelenfaturaid ;
        }
       Cursor  okunanlar2 = satisotomasyondb.SqlLiteOku(sqlezin);
        // With no matching row, one report line is written and nothing is sent.
        if(okunanlar2.getCount()==0){
            RaporYaz("Aktarılacak E-Belge Yok." , Otomatikki);
        return;
        }
        while (okunanlar2.moveToNext()) {
            int id = okunanlar2.getInt(okunanlar2.getColumnIndex("ID"));
            int RiskUyari = okunanlar2.getInt(okunanlar2.getColumnIndex("RISKUYARI"));
            int Iskonto = okunanlar2.getInt(okunanlar2.getColumnIndex("ISKUYARI"));
            String FISNO = okunanlar2.getString(okunanlar2.getColumnIndex("FISNO"));
            String Cariad = okunanlar2.getString(okunanlar2.getColumnIndex("CARIAD"));
            String CariKod = okunanlar2.getString(okunanlar2.getColumnIndex("CARIKOD"));
            if (Cariad == null)Cariad = "";
            if (Cariad.length() > 50)
                Cariad = Cariad.substring(0,50);
            String TARIHBU = okunanlar2.getString(okunanlar2.getColumnIndex("TARIH"));
            // The stored TARIH is expected as yyyy-MM-dd. If parsing fails, tarihbu keeps the
            // current time.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date tarihbu = new Date();
            try {
                tarihbu = df.parse(TARIHBU);
            } catch (Exception e) {

            }
            String ACIKLAMA = okunanlar2.getString(okunanlar2.getColumnIndex("ACIKLAMA"));

            Double BRUT = 0.00;
            try { BRUT = okunanlar2.getDouble(okunanlar2.getColumnIndex("BRUT"));
            }catch (Exception e) {}
            Double ISK = 0.00;
            try {  ISK = okunanlar2.getDouble(okunanlar2.getColumnIndex("ISK"));
            } catch (Exception e) {}
            Double NET = 0.00;
            try {  NET = okunanlar2.getDouble(okunanlar2.getColumnIndex("NET"));
            } catch (Exception e) {}
            Double KDV = 0.00;
            try {  KDV = okunanlar2.getDouble(okunanlar2.getColumnIndex("KDV"));
            } catch (Exception e) {}
            Double TOPLAM = 0.00;
            try {
                 TOPLAM = okunanlar2.getDouble(okunanlar2.getColumnIndex("TOPLAM"));
            } catch (Exception e) {}
            int AKTARIMISARETLE = 0;
            try {
             AKTARIMISARETLE = okunanlar2.getShort(okunanlar2.getColumnIndex("AKTARIM"));
            } catch (Exception e) {}
            Double KONUMLAN = 0.00;
            Double KONUMLAT = 0.00;
            // Both coordinates share one try: if KONUMLAN fails, KONUMLAT also stays 0.0. If only
            // KONUMLAT fails, the longitude already read is kept.
            try {
             KONUMLAN = okunanlar2.getDouble(okunanlar2.getColumnIndex("KONUMLAN"));
              KONUMLAT = okunanlar2.getDouble(okunanlar2.getColumnIndex("KONUMLAT"));
            } catch (Exception e) {}
            // Falls back to an empty string when the column cannot be read.
            String TeslimCari = "";
            try {
             TeslimCari = okunanlar2.getString(okunanlar2.getColumnIndex("TESLIMCARI"));
            } catch (Exception e) {}
            int Faturaturu = okunanlar2.getInt(okunanlar2.getColumnIndex("TUR"));
            // GizliBelge and ZiyaretId default to 0 when their columns cannot be read.
            Integer GizliBelge = 0;
            try {
             GizliBelge = okunanlar2.getInt(okunanlar2.getColumnIndex("GIZLIBELGE"));
            } catch (Exception e) {}
            int ZiyaretId = 0;
            try {
                ZiyaretId = okunanlar2.getInt(okunanlar2.getColumnIndex("ZIYARETID"));
            } catch (Exception e) {}
           // The same parsed date is passed in both date positions, and the local row id is passed
           // as a string.
           eFaturaGonderWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, FISNO, tarihbu, ACIKLAMA, CariKod,
                    tarihbu, "", String.valueOf(id), KONUMLAN, KONUMLAT, TeslimCari,Otomatikki,Faturaturu,GizliBelge,ZiyaretId);
        }

    }

    /**
     * Asks the server to finalize fis FaturaId after all its lines were sent. Returns true only
     * when the reply reports Basarili 1 and FaturaId is positive. Every failure appends to Rapor
     * and returns false.
     */
    private Boolean FaturaGonderTamamla(String UserName, String Password, String plasiyerkodu, String FISNO, Integer FaturaId) {
        final String SOAP_ACTION = SOAP_ACTION_FATURATAMAMLA;
        final String METHOD_NAME = METHOD_NAME_FATURATAMAMLA;
        final SoapObject US = new SoapObject(NAMESPACE, METHOD_NAME);

        final PropertyInfo ser1 = new PropertyInfo();
        ser1.setName("UserName");
        ser1.setValue(UserName);
        ser1.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser1);

        final PropertyInfo ser2 = new PropertyInfo();
        ser2.setName("Parola");
        ser2.setValue(Password);
        ser2.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser2);

        final PropertyInfo ser3 = new PropertyInfo();
        ser3.setName("PlasiyerKodu");
        ser3.setValue(plasiyerkodu);
        ser3.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser3);

        final PropertyInfo ser4 = new PropertyInfo();
        ser4.setName("FisId");
        ser4.setValue(FaturaId);
        ser4.type = PropertyInfo.INTEGER_CLASS;
        US.addProperty(ser4);

        final SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        sse.bodyOut = US;
        // Serializes the request in the style .NET ASMX services expect. Property names and their
        // order form the request body, so they must match the service parameters exactly.
        sse.dotNet = true;
        sse.setOutputSoapObject(US);
        sse.encodingStyle = SoapSerializationEnvelope.XSD;
        // Required before the call because the amount and location properties use Double.class.
        new MarshalDouble().register(sse);
        // Timeout of 120000 ms, which is two minutes per call.
        final HttpTransportSE HTS = new HttpTransportSE(MainActivity.URL, 120000);
        HTS.debug = true;
        TextView txtRapor = (TextView)findViewById(R.id.textViewBilgiGonderRapor);
        try {
            HTS.call(SOAP_ACTION, sse);
            SoapObject response = (SoapObject) sse.getResponse();

            // A null reply counts as a failed completion.
            if (response == null) {
                Rapor = Rapor + " Fatura Tamamla Aktarımında Hata Oluştu ! \n";
                txtRapor.setText(Rapor);
                return false;
            }
            Liste = new String[response.getPropertyCount()];
            SoapObject cons_list = null;
            try {
                cons_list = (SoapObject) response.getProperty(0);
                try {
                    if (Integer.valueOf(cons_list.getProperty("Basarili").toString()) != 1)
                    {
                        Rapor = Rapor + FISNO+ " Nolu Fatura Aktarımı Tamamlanamadı Aktarmada Hata!.\n";
                    return false;
                    }
                    try
                    {
                        Integer yeni = Integer.valueOf(cons_list.getProperty("Id").toString());

                    } catch (Exception ex2) {
                    }
                    // The caller passes the server-assigned id here, so this checks that id rather
                    // than the Id in the reply.
                    if (FaturaId>0) 
                    return true;
                    else
                    {Rapor = Rapor + FISNO+ " Nolu Fatura Aktarımı Tamamlanamadı Bilgisi Merkezde Kayıt Edilemedi!.\n";
                        return false;
                    }
                } catch (Exception ex2) {
                    Rapor = Rapor + FISNO + " Nolu Fatura Aktarımı Tamamlanamadı Aktarmada Hata!." + ex2.getMessage() + "\n";
                    return false;
                }
            } catch (Exception ex) {
                // Yanıt okunamazsa hata rapora yazılır, fatura tamamlanmamış sayılır
                Rapor = Rapor + ex.toString() + " " + ex.getMessage() + "\n";
                txtRapor.setText(Rapor);
                txtRapor.setText(Rapor);
                return false;
            }
        } catch (Exception e) {
            // A transport or parse failure falls through to the shared report update and false
            // below.
            Rapor = Rapor + e.toString() + " " + e.getMessage() + "\n";

        }
        txtRapor.setText(Rapor);
        return false;
    }

    /**
     * Sends the invoice header first, then each line with the id the server returned, then the
     * completion call. The order matters because lines and completion both need that id.
     */
    private void FaturaGonderWebService(String UserName, String Password, String plasiyerkodu, String siparisno, Date Tarih, String Aciklama, String CariKodu, Double Brut, Double Isk, Double Net,
                                        Double Kdv, Double Genel, Date mobilkayitzaman, Integer riskuyari, Integer iskuyari, Integer Digeruyari, String OzelKodu, String Odemeturu, String FaturaId,
                                        Double Longitude, Double Latitude, String TeslimCari,boolean Otomatik,int FaturaTuru,Integer GizliBelge,Integer ZiyaretId) {
        final String SOAP_ACTION = SOAP_ACTION_FATURA;
        final String METHOD_NAME = METHOD_NAME_FATURAGONDERFIS;
        final SoapObject US = new SoapObject(NAMESPACE, METHOD_NAME);

        final PropertyInfo ser1 = new PropertyInfo();
        ser1.setName("UserName");
        ser1.setValue(UserName);
        ser1.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser1);

        final PropertyInfo ser2 = new PropertyInfo();
        ser2.setName("Parola");
        ser2.setValue(Password);
        ser2.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser2);

        final PropertyInfo ser3 = new PropertyInfo();
        ser3.setName("PlasiyerKodu");
        ser3.setValue(plasiyerkodu);
        ser3.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser3);

        final PropertyInfo ser4 = new PropertyInfo();
        ser4.setName("Tarih");
        // Dates are sent as strings built by Kutuphanem under OBJECT_TYPE, not as Date values.
        ser4.setValue(Kutuphanem.getSOAPDateString(Tarih));
        ser4.type = PropertyInfo.OBJECT_TYPE;
        US.addProperty(ser4);

        final PropertyInfo ser5 = new PropertyInfo();
        ser5.setName("SiparisNo");
        ser5.setValue(siparisno);
        ser5.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser5);

        final PropertyInfo ser6 = new PropertyInfo();
        ser6.setName("Aciklama");
        ser6.setValue(Aciklama);
        ser6.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser6);

        final PropertyInfo ser7 = new PropertyInfo();
        ser7.setName("CariKodu");
        ser7.setValue(CariKodu);
        ser7.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser7);


        final PropertyInfo ser8 = new PropertyInfo();
        ser8.setName("Brut");
        ser8.setValue(Brut);
        // Relies on MarshalDouble being registered on this envelope before the call.
        ser8.type = Double.class;
        US.addProperty(ser8);

        final PropertyInfo ser9 = new PropertyInfo();
        ser9.setName("Isk");
        ser9.setValue(Isk);
        ser9.type = Double.class;
        US.addProperty(ser9);

        final PropertyInfo ser10 = new PropertyInfo();
        ser10.setName("Net");
        ser10.setValue(Net);
        ser10.type = Double.class;
        US.addProperty(ser10);

        final PropertyInfo ser11 = new PropertyInfo();
        ser11.setName("Kdv");
        ser11.setValue(Kdv);
        ser11.type = Double.class;
        US.addProperty(ser11);

        final PropertyInfo ser12 = new PropertyInfo();
        ser12.setName("Genel");
        ser12.setValue(Genel);
        ser12.type = Double.class;
        US.addProperty(ser12);

        final PropertyInfo ser13 = new PropertyInfo();
        ser13.setName("Mobilkayitzaman");
        ser13.setValue(Kutuphanem.getSOAPDateString(mobilkayitzaman));
        ser13.type = PropertyInfo.OBJECT_TYPE;
        US.addProperty(ser13);

        final PropertyInfo ser14 = new PropertyInfo();
        ser14.setName("Riskuyari");
        ser14.setValue(riskuyari);
        ser14.type = PropertyInfo.INTEGER_CLASS;
        US.addProperty(ser14);

        final PropertyInfo ser15 = new PropertyInfo();
        ser15.setName("Iskuyari");
        ser15.setValue(iskuyari);
        ser15.type = PropertyInfo.INTEGER_CLASS;
        US.addProperty(ser15);

        final PropertyInfo ser16 = new PropertyInfo();
        ser16.setName("Digeruyari");
        ser16.setValue(Digeruyari);
        ser16.type = PropertyInfo.INTEGER_CLASS;
        US.addProperty(ser16);

        final PropertyInfo ser17 = new PropertyInfo();
        ser17.setName("Odemeturu");
        ser17.setValue(Odemeturu);
        ser17.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser17);


        final PropertyInfo ser18 = new PropertyInfo();
        ser18.setName("Ozelkodu");
        ser18.setValue(OzelKodu);
        ser18.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser18);

        final PropertyInfo ser19 = new PropertyInfo();
        ser19.setName("Longitude");
        ser19.setValue(Longitude);
        ser19.type = Double.class;
        US.addProperty(ser19);

        final PropertyInfo ser20 = new PropertyInfo();
        ser20.setName("Latitude");
        ser20.setValue(Latitude);
        ser20.type = Double.class;
        US.addProperty(ser20);

        final PropertyInfo ser21 = new PropertyInfo();
        ser21.setName("Teslimcari");
        ser21.setValue(TeslimCari);
        ser21.type = PropertyInfo.STRING_CLASS;
        US.addProperty(ser21);


        final PropertyInfo ser22 = new PropertyInfo();
        ser22.setName("FaturaTuru");
        ser22.setValue(FaturaTuru);
        ser22.type = PropertyInfo.INTEGER_CLASS;
        US.addProperty(ser22);

        final PropertyInfo ser23 = new PropertyInfo();
        ser23.setName("GizliBelge");
        ser23.setValue(GizliBelge);
        ser23.type = PropertyInfo.INTEGER_CLASS;
        US.addProperty(ser23);

        // The local ZiyaretId is sent under the name MobilZiyaretId.
        final PropertyInfo ser24 = new PropertyInfo();
        ser24.setName("MobilZiyaretId");
        ser24.setValue(ZiyaretId);
        ser24.type = PropertyInfo.INTEGER_CLASS;
        US.addProperty(ser24);

        final SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        sse.bodyOut = US;
        sse.dotNet = true;
        sse.setOutputSoapObject(US);
        sse.encodingStyle = SoapSerializationEnvelope.XSD;
        new MarshalDouble().register(sse);
        final HttpTransportSE HTS = new HttpTransportSE(MainActivity.URL, 120000);
        HTS.debug = true;
        // Any exception from the call or from reading the reply is reported with its message, and
        // the row stays pending.
        try {
            HTS.call(SOAP_ACTION, sse);
            SoapObject response = (SoapObject) sse.getResponse();

            if (response == null) {
                RaporYaz(siparisno + " Nolu Fatura Aktarmada Hata!.", Otomatik);
                return;
            }

            Liste = new String[response.getPropertyCount()];
            SoapObject cons_list = null;
            try {
                cons_list = (SoapObject) response.getProperty(0);
                // The reply's first property must be an object carrying "Basarili". A value other
                // than 1 means the header was not stored, so no lines are sent. A non-object reply
                // throws a ClassCastException, and a non-numeric value throws a
                // NumberFormatException; both are caught below.
                if (Integer.valueOf(cons_list.getProperty("Basarili").toString()) != 1)
                {
                    RaporYaz(siparisno + " Nolu Fatura Aktarmada Hata!", Otomatik);
                    return;
                }
                int yeniid = 0;
                try
                {
                    yeniid = Integer.valueOf(cons_list.getProperty("Id").toString());
                } catch (Exception ex2) {
                }
                // The lines below are sent against this server-side id, so a missing or
                // non-positive id stops here. No report line is written in that case.
                if (yeniid<=0) {
                    return;
                }
                Boolean HAKHATA=false;
                //ÜRÜNLERİ GÖNDER
                List<YeniSiparisKalemi> kalemler = populetaKalemlistesiFatura(FaturaId);
                // Every line is attempted even after one fails. HAKHATA only records that at least
                // one failed.
                for (YeniSiparisKalemi kalem : kalemler) {
                    if  (!FaturaKalemGonderWebService(UserName, Password, plasiyerkodu, siparisno, kalem, yeniid))
                    {
                        HAKHATA=true;
                    }
                }
                // If any line failed, the invoice is not completed and the local row stays
                // pending.
                if (HAKHATA == true)
                {
                    return;
                }
                //FATURA AKTARIM TAMAMLA
                if ( FaturaGonderTamamla(UserName, Password, plasiyerkodu, siparisno, yeniid))
                {
                    RaporYaz(siparisno + " Nolu Fatura Aktarıldı.", Otomatik);
                    // Marking AKTARIM=1 is the last step and runs only after FaturaTamamla
                    // succeeds. Any earlier failure leaves the row at AKTARIM=0, so the next
                    // AKTARIM=0 query selects it again.
                    satisotomasyondb.SorguCalistir("UPDATE FATURA SET AKTARIM=1 WHERE ID=" + FaturaId);
                }
            } catch (Exception ex2) {
                RaporYaz(siparisno + " Nolu Fatura Aktarmada Hata!." + ex2.getMessage(), Otomatik);
                return;
            }
        } catch (Exception e) {
            RaporYaz(siparisno + " Nolu Fatura Aktarmada Hata!." + e.getMessage(), Otomatik);
            return;

        }
    }

    /**
     * ksoap2 has no built-in mapping for Double. The Double-typed properties (Brut, Isk, Net, Kdv,
     * Genel, Longitude, Latitude) can be serialized only after this marshal is registered on the
     * envelope.
     */
    public class MarshalDouble implements Marshal {
        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name,
                                   PropertyInfo expected) throws IOException, XmlPullParserException {
            // Reads the element text as a double. Empty or non-numeric text throws a
            // NumberFormatException to the caller.
            return Double.parseDouble(parser.nextText());
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            // Maps xsd:double to Double in both directions on this envelope only, so every
            // envelope that carries a Double must call register.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer serializer, Object o) throws java.io.IOException {
            // Uses Double.toString, so 1234.5 goes out as "1234.5". From 10^7 upward the exponent
            // form is used, e.g. 1.0E7, which is still a valid xsd:double literal.
            serializer.text(o.toString());
        }
    }
}
