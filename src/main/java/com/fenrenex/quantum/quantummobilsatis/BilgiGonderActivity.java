/*
 * Reads pending rows (AKTARIM=0) from the local SQLite tables through Veritabani, builds ksoap2
 * requests from them one property at a time, and posts each request to MainActivity.URL with a
 * two-minute timeout. A row is set to AKTARIM=1 only after the last call for that document
 * succeeds. Each sender selects its rows and hands every row to a per-document web-service method.
 * In the multi-call flows that method passes the server Id from the header reply to the line and
 * completion calls, while the local row id picks the lines, the picture and the row to mark. When
 * its chaining flag is true, each sender calls the next one itself: visit, order, invoice, offer,
 * request, collection, warning, as long as each step finds rows. Progress text collects in the
 * shared Rapor string and reaches the screen through the Handler created with the activity, so the
 * senders can run on a worker thread.
 */
package com.fenrenex.quantum.quantummobilsatis;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;
import com.google.gson.Gson;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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

/**
 * Activity that transfers locally stored documents (invoices, e-documents, orders, collections,
 * requests, offers, warnings and visits) to the SOAP service at MainActivity.URL. Orders have two
 * flows: a header, then one call per line, then a completion call; or a single call that carries
 * the lines as JSON. Offers, warnings and visits are marked sent (AKTARIM=1) only after the service
 * answers Basarili=1, so rows that fail stay at AKTARIM=0 and are picked up again on the next run.
 */
public class BilgiGonderActivity extends AppCompatActivity {
    /**
     * The request builders below pass either these constants or the same operation names written
     * as string literals, so renaming an operation means updating both the constant and every
     * literal that repeats it.
     */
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
    /**
     * Namespace of every request element built in this class. The builders that create their
     * SoapObject inline repeat the same value as a literal instead of using this constant.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Each action is the namespace followed by the same operation name as the matching
     * METHOD_NAME_ constant. It is the value HttpTransportSE.call sends as the SOAPAction of that
     * request, so an action and its element name have to change together.
     */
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
    /**
     * Extras of the launching Intent. The value is null when the activity was started without any
     * extras, which the guarded getString calls in onCreate absorb.
     */
    private Bundle gelenveriler;
    private String[] Liste;
    Switch swichtThreadBilgiGonder;
    /**
     * Progress indicator that is visible while a transfer runs. The completion lambdas in onCreate
     * and the posted runnables in UyarilariGonder hide it again.
     */
    ProgressBar mProgress;
    /**
     * Log view set in onCreate. RaporYaz and the handler posts in the detail, completion and
     * picture senders copy the whole Rapor string into it.
     */
    TextView txtRapor;
    /**
     * Running transfer log shared by every sender. RaporYaz and the detail, completion and picture
     * senders append to it, and each posted refresh shows the whole string from the first message
     * on. The send button resets it to empty before a full run.
     */
    private String Rapor = "";
    /**
     * The Handler is created while the activity is constructed, so it is bound to the main
     * thread's Looper. Runnables posted from a worker thread therefore run on the UI thread, which
     * is where txtRapor and mProgress may be touched.
     */
    final Handler handler = new Handler();
    /**
     * These ids come from the launching Intent's extras in onCreate. A non-empty value narrows the
     * matching sender to that one local row instead of every pending one.
     */
    public String GelenFaturaId;
    public String GelenTalepId;
    public String GelenTeklifId;
    public String GelenSiparisId;
    public String GelenTahsilatId;
    /**
     * Local database helper created in onCreate. Every query, update and line read below goes
     * through it, so no sender may run before onCreate has set it.
     */
    private Veritabani satisotomasyondb;
    public String GelenEBelgeId;

    /**
     * Sends pending FATURA rows through the single-call e-document operation. When SecilenFatura
     * is not empty, only that ID is sent, and Otomatikki is passed on to the reporting calls. It
     * reads the same FATURA table as FaturalariGonder, so a row marked sent by either path is
     * skipped by the other.
     */
    private void EBelgeleriGonder(String SecilenFatura, boolean Otomatikki) {
        String gelenfaturaid = "";
        if(SecilenFatura != "")
        {gelenfaturaid =SecilenFatura;}

        // Only rows still at AKTARIM=0 are selected. CARIAD comes from a correlated subquery on
        // CARILER and is null when no account matches the row's CARIKOD.
        String sqlezin="SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,KDV,NET,ISK,BRUT ,AKTARIM,RISKUYARI,ISKUYARI,TESLIMCARI,KONUMLAN,KONUMLAT,TUR,GIZLIBELGE,ZIYARETID FROM FATURA WHERE AKTARIM=0 ";
        // The id is pasted into the SQL text, so it has to be a plain numeric local id, such as
        // the one read from the Intent extras.
        if (gelenfaturaid != "")
        {
            sqlezin=sqlezin + " AND ID="+ gelenfaturaid ;
        }
       Cursor  okunanlar2 = satisotomasyondb.SqlLiteOku(sqlezin);
        // With nothing pending, the method reports and returns. Unlike the chained senders, it
        // never calls another sender.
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
            // A null name becomes empty before length() is called. A longer name is cut to 50
            // characters, so a 60-character name keeps characters 0 to 49.
            if (Cariad == null)Cariad = "";
            if (Cariad.length() > 50)
                Cariad = Cariad.substring(0,50);
            String TARIHBU = okunanlar2.getString(okunanlar2.getColumnIndex("TARIH"));
            // TARIH is stored as yyyy-MM-dd text. A value in that form parses to local midnight of
            // that day; a null or differently shaped value throws, and tarihbu keeps the current
            // time.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date tarihbu = new Date();
            try {
                tarihbu = df.parse(TARIHBU);
            } catch (Exception e) {

            }
            String ACIKLAMA = okunanlar2.getString(okunanlar2.getColumnIndex("ACIKLAMA"));

            // Each amount is read inside its own try, so one unreadable column falls back to 0.00
            // without affecting the rest. getColumnIndex returns -1 for a column the query lacks,
            // and the getter then throws.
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
            try {
             KONUMLAN = okunanlar2.getDouble(okunanlar2.getColumnIndex("KONUMLAN"));
              KONUMLAT = okunanlar2.getDouble(okunanlar2.getColumnIndex("KONUMLAT"));
            } catch (Exception e) {}
            String TeslimCari = "";
            try {
             TeslimCari = okunanlar2.getString(okunanlar2.getColumnIndex("TESLIMCARI"));
            } catch (Exception e) {}
            // TUR is read without a fallback and goes to the request unchanged as its Turu value.
            int Faturaturu = okunanlar2.getInt(okunanlar2.getColumnIndex("TUR"));
            Integer GizliBelge = 0;
            try {
             GizliBelge = okunanlar2.getInt(okunanlar2.getColumnIndex("GIZLIBELGE"));
            } catch (Exception e) {}
            int ZiyaretId = 0;
            try {
                ZiyaretId = okunanlar2.getInt(okunanlar2.getColumnIndex("ZIYARETID"));
            } catch (Exception e) {}
           // tarihbu is passed as both the document date and the mobile record time, and the
           // special code is empty. The local id goes along as text so eFaturaGonderWebService can
           // load this invoice's lines and mark this row.
           eFaturaGonderWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, FISNO, tarihbu, ACIKLAMA, CariKod,
                    tarihbu, "", String.valueOf(id), KONUMLAN, KONUMLAT, TeslimCari,Otomatikki,Faturaturu,GizliBelge,ZiyaretId);
        }

    }

    /**
     * Closes a server invoice whose lines were already stored, using the Id the header call
     * returned. It returns true only when the service answers Basarili=1 and FaturaId is positive.
     * Every other outcome returns false and leaves a line in Rapor.
     */
    private Boolean FaturaGonderTamamla(String UserName, String Password, String plasiyerkodu, String FISNO, Integer FaturaId) {
        final String SOAP_ACTION = SOAP_ACTION_FATURATAMAMLA;
        final String METHOD_NAME = METHOD_NAME_FATURATAMAMLA;
        // ksoap2 writes properties in the order they are added. The service therefore receives
        // UserName, Parola, PlasiyerKodu and then FisId.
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

        // The request uses a SOAP 1.1 envelope. dotNet=true makes ksoap2 write the body in the
        // element form .NET services expect, and the XSD encoding style plus the registered
        // MarshalDouble handle the double values on the wire.
        final SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        sse.bodyOut = US;
        sse.dotNet = true;
        sse.setOutputSoapObject(US);
        sse.encodingStyle = SoapSerializationEnvelope.XSD;
        new MarshalDouble().register(sse);
        // 120000 ms gives the call a two-minute timeout. debug=true makes the transport keep the
        // raw request and response text for inspection.
        final HttpTransportSE HTS = new HttpTransportSE(MainActivity.URL, 120000);
        HTS.debug = true;
        // The view is looked up again and touched only inside handler posts, because this method
        // can run off the UI thread.
        TextView txtRapor = (TextView)findViewById(R.id.textViewBilgiGonderRapor);
        try {
            HTS.call(SOAP_ACTION, sse);
            // A reply that is not a SoapObject makes this cast throw, which lands in the outer
            // catch together with transport errors.
            SoapObject response = (SoapObject) sse.getResponse();

            if (response == null) {
                Rapor = Rapor + " Fatura Tamamla Aktarımında Hata Oluştu ! \n";
                handler.post(() -> txtRapor.setText(Rapor));
                return false;
            }
            Liste = new String[response.getPropertyCount()];
            SoapObject cons_list = null;
            try {
                cons_list = (SoapObject) response.getProperty(0);
                try {
                    // Basarili must parse to exactly 1. A missing or non-numeric value throws into
                    // the catch below, which appends the message.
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
                    // FaturaId is the header's server Id passed in by the caller.
                    // FaturaGonderWebService has already returned when that id is 0 or less, so
                    // from there this branch reports success whenever Basarili is 1.
                    if (FaturaId>0) 
                    return true;
                    else
                    {Rapor = Rapor + FISNO+ " Nolu Fatura Aktarımı Tamamlanamadı Bilgisi Merkezde Kayıt Edilemedi!.\n";
                        return false;
                    }
                } catch (Exception ex2) {
                    // A failure while reading Basarili is appended but not posted. The next
                    // RaporYaz of the run shows it, because RaporYaz posts the whole log.
                    Rapor = Rapor + FISNO + " Nolu Fatura Aktarımı Tamamlanamadı Aktarmada Hata!." + ex2.getMessage() + "\n";
                    return false;
                }
            } catch (Exception ex) {
                // Yanıt okunamazsa hata rapora yazılır, fatura tamamlanmamış sayılır
                Rapor = Rapor + ex.toString() + " " + ex.getMessage() + "\n";
                handler.post(() -> txtRapor.setText(Rapor));
                handler.post(() -> txtRapor.setText(Rapor));
                return false;
            }
        } catch (Exception e) {
            // A transport failure ends here. The message is kept, posted after the try, and the
            // method returns false.
            Rapor = Rapor + e.toString() + " " + e.getMessage() + "\n";

        }
        handler.post(() -> txtRapor.setText(Rapor));
        return false;
    }

    /**
     * Sends one invoice in three stages: a header call returns a server Id, each FATURADETAY line
     * of the local invoice goes out against that Id, and a completion call closes it. The local
     * row becomes AKTARIM=1 only after all three stages succeed. An earlier failure returns with
     * the row still pending, so a later run repeats every stage from the header on.
     */
    private void FaturaGonderWebService(String UserName, String Password, String plasiyerkodu, String siparisno, Date Tarih, String Aciklama, String CariKodu, Double Brut, Double Isk, Double Net,
                                        Double Kdv, Double Genel, Date mobilkayitzaman, Integer riskuyari, Integer iskuyari, Integer Digeruyari, String OzelKodu, String Odemeturu, String FaturaId,
                                        Double Longitude, Double Latitude, String TeslimCari,boolean Otomatik,int FaturaTuru,Integer GizliBelge,Integer ZiyaretId) {
        final String SOAP_ACTION = SOAP_ACTION_FATURA;
        final String METHOD_NAME = METHOD_NAME_FATURAGONDERFIS;
        final SoapObject US = new SoapObject(NAMESPACE, METHOD_NAME);

        // Credentials come first in every request built here. The remaining names follow the
        // service's parameters exactly, so the invoice number goes out as SiparisNo.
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
        // Dates are turned into text with Kutuphanem.getSOAPDateString before they are added.
        // Every date property in this class uses the same conversion.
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


        // Amounts are boxed Doubles typed as Double.class. The MarshalDouble registered on the
        // envelope below writes each one as its toString text, so 37.5 goes out as 37.5.
        final PropertyInfo ser8 = new PropertyInfo();
        ser8.setName("Brut");
        ser8.setValue(Brut);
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

        // FaturalariGonder passes the document date here as well, so Tarih and Mobilkayitzaman
        // carry the same value.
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

        // FaturalariGonder always passes 0 for Digeruyari and empty strings for Ozelkodu and
        // Odemeturu, so only the two warning flags come from the row.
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

        // The caller's KONUMLAN value becomes Longitude and its KONUMLAT value becomes Latitude.
        // Both are 0.0 when the row's coordinates could not be read.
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


        // FaturaTuru carries the row's TUR value. MobilZiyaretId is the local visit id, or 0 when
        // the row has none or it could not be read.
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
        try {
            // The call blocks until the reply arrives or the two-minute timeout expires, so each
            // invoice holds its thread for at least one round trip per stage.
            HTS.call(SOAP_ACTION, sse);
            SoapObject response = (SoapObject) sse.getResponse();

            // A null body counts as failure. It is reported, and the row stays at AKTARIM=0 for
            // the next run.
            if (response == null) {
                RaporYaz(siparisno + " Nolu Fatura Aktarmada Hata!.", Otomatik);
                return;
            }

            Liste = new String[response.getPropertyCount()];
            SoapObject cons_list = null;
            try {
                cons_list = (SoapObject) response.getProperty(0);
                if (Integer.valueOf(cons_list.getProperty("Basarili").toString()) != 1)
                {
                    RaporYaz(siparisno + " Nolu Fatura Aktarmada Hata!", Otomatik);
                    return;
                }
                // yeniid is the server's id for the new header. It stays 0 when Id is missing or
                // not numeric, and then the method returns without a report and without sending
                // any line.
                int yeniid = 0;
                try
                {
                    yeniid = Integer.valueOf(cons_list.getProperty("Id").toString());
                } catch (Exception ex2) {
                }
                if (yeniid<=0) {
                    return;
                }
                // HAKHATA records whether any line failed. The loop still sends every line, so a
                // failure in the first of five lines does not stop lines two to five from reaching
                // the server.
                Boolean HAKHATA=false;
                //ÜRÜNLERİ GÖNDER
                List<YeniSiparisKalemi> kalemler = populetaKalemlistesiFatura(FaturaId);
                for (YeniSiparisKalemi kalem : kalemler) {
                    if  (!FaturaKalemGonderWebService(UserName, Password, plasiyerkodu, siparisno, kalem, yeniid))
                    {
                        HAKHATA=true;
                    }
                }
                // One failed line is enough to skip the completion call. The server header stays
                // open and the local row stays pending; the reasons are already in Rapor from
                // FaturaKalemGonderWebService.
                if (HAKHATA == true)
                {
                    return;
                }
                //FATURA AKTARIM TAMAMLA
                if ( FaturaGonderTamamla(UserName, Password, plasiyerkodu, siparisno, yeniid))
                {
                    RaporYaz(siparisno + " Nolu Fatura Aktarıldı.", Otomatik);
                    // The local row is marked only after the completion call returns true, so a
                    // header and lines without completion never set AKTARIM=1.
                    satisotomasyondb.SorguCalistir("UPDATE FATURA SET AKTARIM=1 WHERE ID=" + FaturaId);
                }
            } catch (Exception ex2) {
                // Any exception after the header reply, including one raised while loading the
                // lines, is reported once here and leaves the row pending.
                RaporYaz(siparisno + " Nolu Fatura Aktarmada Hata!." + ex2.getMessage(), Otomatik);
                return;
            }
        } catch (Exception e) {
            RaporYaz(siparisno + " Nolu Fatura Aktarmada Hata!." + e.getMessage(), Otomatik);
            return;

        }
    }
    /**
     * Sends one invoice line against the server header pFisID. It returns true only when the
     * service answers Basarili=1 and pFisID is positive. Every failure appends to Rapor; null
     * replies, response-shape errors and transport errors also post the text, while a refusal or a
     * bad Basarili value is only appended.
     */
    private Boolean FaturaKalemGonderWebService(String pUsername,String pPassword,String pPlasiyerKodu,String pFisNo,YeniSiparisKalemi FaturaKalem, Integer pFisID)
    {

        // The two Class values are the ksoap2 type markers for text and for whole numbers, shared
        // by the property objects built on the lines below.
        Class tipStringClass= PropertyInfo.STRING_CLASS;Class tipIntegerClass= PropertyInfo.INTEGER_CLASS;
        PropertyInfo UserNamePI = new PropertyInfo();UserNamePI.name = "UserName";UserNamePI.setValue(pUsername);UserNamePI.type = tipStringClass;
        PropertyInfo ParolaPI =  new PropertyInfo();ParolaPI.name = "Parola";ParolaPI.setValue(pPassword);ParolaPI.type = tipStringClass;
        PropertyInfo PlasiyerKoduPI =  new PropertyInfo();PlasiyerKoduPI.name = "PlasiyerKodu";PlasiyerKoduPI.setValue(pPlasiyerKodu);PlasiyerKoduPI.type = tipStringClass;
        PropertyInfo FisIdPI =  new PropertyInfo();FisIdPI.name = "FisId";FisIdPI.setValue(pFisID);FisIdPI.type = tipIntegerClass;
        PropertyInfo StokKoduPI =  new PropertyInfo(); StokKoduPI.name = "StokKodu";StokKoduPI.setValue(FaturaKalem.get_malzemekodu());StokKoduPI.type = tipStringClass;
        // Quantity, unit multiplier, unit price, gross, discount amount, net, VAT amount, total
        // and the six discount rates all go out as Doubles. The unit order comes from the item's
        // get_btmsira value.
        PropertyInfo MiktarPI =  new PropertyInfo();MiktarPI.name = "Miktar";MiktarPI.setValue(FaturaKalem.get_miktar());MiktarPI.setType(Double.class);
        PropertyInfo BrimPI =  new PropertyInfo();BrimPI.name = "Brm";BrimPI.setValue(FaturaKalem.get_birim());BrimPI.type = tipStringClass;

        PropertyInfo BrmSiraPI =  new PropertyInfo();BrmSiraPI.name = "BrmSira";BrmSiraPI.setValue(FaturaKalem.get_btmsira());BrmSiraPI.type = tipIntegerClass;
        PropertyInfo BrmCarpanPI =  new PropertyInfo();BrmCarpanPI.name = "BrmCarpan";BrmCarpanPI.setValue(FaturaKalem.get_brmcarpan());BrmCarpanPI.setType(Double.class);
        PropertyInfo BrmFiyatPI =  new PropertyInfo();BrmFiyatPI.name = "BrmFiyat";BrmFiyatPI.setValue(FaturaKalem.get_fiyat());BrmFiyatPI.setType(Double.class);
        PropertyInfo BrutPI =  new PropertyInfo();BrutPI.name = "Brut";BrutPI.setValue(FaturaKalem.get_brut());BrutPI.setType(Double.class);
        PropertyInfo IskTutarPI =  new PropertyInfo();IskTutarPI.name = "IskTutar";IskTutarPI.setValue(FaturaKalem.get_isktutari());IskTutarPI.setType(Double.class);

        PropertyInfo NetPI =  new PropertyInfo();NetPI.name = "Net";NetPI.setValue(FaturaKalem.get_net());NetPI.setType(Double.class);
        PropertyInfo KdvTutarPI =  new PropertyInfo();KdvTutarPI.name = "KdvTutar";KdvTutarPI.setValue(FaturaKalem.get_kdvtutari());KdvTutarPI.setType(Double.class);
        PropertyInfo GenelTutarPI =  new PropertyInfo();GenelTutarPI.name = "GenelTutar";GenelTutarPI.setValue(FaturaKalem.get_geneltutar());GenelTutarPI.setType(Double.class);
        PropertyInfo Isk1PI =  new PropertyInfo();Isk1PI.name = "Isk1";Isk1PI.setValue(FaturaKalem.get_isk1());Isk1PI.setType(Double.class);
        PropertyInfo Isk2PI =  new PropertyInfo();Isk2PI.name = "Isk2";Isk2PI.setValue(FaturaKalem.get_isk2());Isk2PI.setType(Double.class);
        PropertyInfo Isk3PI =  new PropertyInfo();Isk3PI.name = "Isk3";Isk3PI.setValue(FaturaKalem.get_isk3());Isk3PI.setType(Double.class);
        PropertyInfo Isk4PI =  new PropertyInfo();Isk4PI.name = "Isk4";Isk4PI.setValue(FaturaKalem.get_isk4());Isk4PI.setType(Double.class);
        PropertyInfo Isk5PI =  new PropertyInfo();Isk5PI.name = "Isk5";Isk5PI.setValue(FaturaKalem.get_isk5());Isk5PI.setType(Double.class);
        PropertyInfo Isk6PI =  new PropertyInfo();Isk6PI.name = "Isk6";Isk6PI.setValue(FaturaKalem.get_isk6());Isk6PI.setType(Double.class);
        // VadeGun, LogoSiparisRef and KampanyaId go out as integers, YuklenenMiktar as a Double
        // and Aciklama as text, each taken straight from the item's getter.
        PropertyInfo VadeGunPI =  new PropertyInfo();VadeGunPI.name = "VadeGun";VadeGunPI.setValue(FaturaKalem.get_vadegun());VadeGunPI.type = tipIntegerClass;
        PropertyInfo LogoSiparisRefPI =  new PropertyInfo();LogoSiparisRefPI.name = "LogoSiparisRef";LogoSiparisRefPI.setValue(FaturaKalem.get_logosiparisref());LogoSiparisRefPI.type = tipIntegerClass;
        PropertyInfo KampanyaIdPI =  new PropertyInfo();KampanyaIdPI.name = "KampanyaId";KampanyaIdPI.setValue(FaturaKalem.get_kampanyaid());KampanyaIdPI.type = tipIntegerClass;
        PropertyInfo YuklenenMiktarPI =  new PropertyInfo();YuklenenMiktarPI.name = "YuklenenMiktar";YuklenenMiktarPI.setValue(FaturaKalem.get_yuklenenmiktar());YuklenenMiktarPI.setType(Double.class);
        PropertyInfo AciklamaPI =  new PropertyInfo();AciklamaPI.name = "Aciklama";AciklamaPI.setValue(FaturaKalem.get_aciklama());AciklamaPI.type = tipStringClass;

        int tSOAPEnvelopeVersion = SoapEnvelope.VER11;SoapSerializationEnvelope soapEnvelope = null;
        // The operation name is written as a literal here. It is the same operation as
        // METHOD_NAME_FATURAGONDERDETAY and SOAP_ACTION_FATURADETAY used in the call below.
        SoapObject request = new SoapObject("http://tempuri.org/","FaturaKaydetDetayv003");
        // ksoap2 writes the properties in the order they are added: credentials, FisId, stock
        // code, quantity, unit data, price and totals, the six discount rates, and then due days,
        // reference, campaign, loaded quantity and description.
        request.addProperty(UserNamePI);request.addProperty(ParolaPI);request.addProperty(PlasiyerKoduPI);
        request.addProperty(FisIdPI);request.addProperty(StokKoduPI);request.addProperty(MiktarPI);request.addProperty(BrimPI);
        request.addProperty(BrmSiraPI);request.addProperty(BrmCarpanPI);request.addProperty(BrmFiyatPI);request.addProperty(BrutPI);
        request.addProperty(IskTutarPI);request.addProperty(NetPI);request.addProperty(KdvTutarPI);request.addProperty(GenelTutarPI);
        request.addProperty(Isk1PI);request.addProperty(Isk2PI);request.addProperty(Isk3PI);request.addProperty(Isk4PI);
        request.addProperty(Isk5PI);request.addProperty(Isk6PI);request.addProperty(VadeGunPI);request.addProperty(LogoSiparisRefPI);
        request.addProperty(KampanyaIdPI);request.addProperty(YuklenenMiktarPI);request.addProperty(AciklamaPI);
        soapEnvelope = new SoapSerializationEnvelope(tSOAPEnvelopeVersion);
        soapEnvelope.bodyOut = request;soapEnvelope.dotNet = true;soapEnvelope.setOutputSoapObject(request);soapEnvelope.encodingStyle = SoapSerializationEnvelope.XSD;

        // A fresh MarshalDouble and a fresh transport are built for every line, each with the same
        // two-minute timeout as the header call.
        MarshalDouble md = new MarshalDouble();md.register(soapEnvelope);HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,120000);androidHttpTransport.debug=true;

        SoapObject sonucsoap;
        TextView tvLoginRapor=(TextView) findViewById(R.id.textViewBilgiGonderRapor);
        // A transport failure in this call goes to the outermost catch, which appends the
        // exception text, posts it and returns false.
        try {androidHttpTransport.call(SOAP_ACTION_FATURADETAY,soapEnvelope);
            sonucsoap=(SoapObject)soapEnvelope.getResponse();if(sonucsoap!=null) {Liste = new String[sonucsoap.getPropertyCount()];
                try
                {SoapObject SoResult=(SoapObject)sonucsoap.getProperty(0);try{if (Integer.valueOf(SoResult.getProperty("Basarili").toString())==1)
                {Integer fatId=0;try{fatId=Integer.valueOf(SoResult.getProperty("Id").toString());}catch (Exception ex){}
                    // Success needs Basarili=1 and a positive header id passed in by the caller.
                    // Anything else appends a detail error for pFisNo and returns false.
                    if(pFisID>0)
                    {return true;}else{Rapor += pFisNo+" Nolu Fatura Detay Merkezde Kayıt Edilemedi!.\n";return false;}}else{Rapor += pFisNo+" Nolu Fatura Detay Aktarmada Hata!.\n";return false;}}
                catch (Exception ex){Rapor += pFisNo+" Nolu Fatura Detay Aktarmada Hata!."+ex.getMessage()+"\n";return false;}}
                catch (Exception ex1){try{Rapor += ex1.toString()+" "+ex1.getMessage()+"\n";handler.post(() -> tvLoginRapor.setText(Rapor));handler.post(() -> tvLoginRapor.setText(Rapor));return false;}catch (Exception ex2){Rapor+= ex2.toString()+" "+ex2.getMessage()+"\n";handler.post(() -> tvLoginRapor.setText(Rapor));return false;}}
            }else{Rapor= Rapor+ " Fatura Detay Aktarımında Hata Oluştu ! \n";handler.post(() -> tvLoginRapor.setText(Rapor));return false;}
        }catch (Exception ex){Rapor+=ex.toString()+" "+ex.getMessage()+"\n";handler.post(() -> tvLoginRapor.setText(Rapor));return false;}
    }
    /**
     * Sends pending FATURA rows, or only the row whose ID is GonderselineID, through the header,
     * line and completion path of FaturaGonderWebService. With sonrakilerigonder true, it jumps
     * straight to collections when nothing is pending, and otherwise continues to offers after the
     * loop.
     */
    private void FaturalariGonder(String GonderselineID,boolean sonrakilerigonder)
    {Integer Id  = 0;Double Toplam    = 0.0;String  DBTarih    = "";String  Aciklama   ="";
        Double Kdv       = 0.0;
        Double Net       = 0.0;
        Double Isk       = 0.0;
        Double Brut      = 0.0;

        Integer RiskUyari=0;
        Integer IskUyari=0;
        String TeslimCari="";
        String FisNo    = "";

        Double KonumLan    = 0.0;
        Double KonumLat    = 0.0;
        Date FisTarihi = new Date();

        String cariAdi      = "";
        String CariKodu     = "";
        String sqlLiteSelect = "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,KDV,NET,ISK,BRUT ,AKTARIM,RISKUYARI,ISKUYARI,TESLIMCARI,KONUMLAN,KONUMLAT,TUR,GIZLIBELGE,ZIYARETID FROM FATURA WHERE AKTARIM=0 ";
        Integer TUR=0;
        Integer gizlibelge=0;
        Integer iZiyaretId=0;
        // GonderselineID is pasted into the WHERE clause, so it has to be a numeric local id.
        if(GonderselineID!="")
        {sqlLiteSelect+=" AND ID="+GonderselineID;}

        Cursor mil = satisotomasyondb.SqlLiteOku(sqlLiteSelect);
        // With no pending rows and the flag false, the method runs an empty loop and ends with
        // only the report. With the flag true, it hands over to TahsilatlariGonder and returns, so
        // offers and requests are not reached from this point.
        if (mil.getCount()==0)
        {RaporYaz("Aktarılacak Fatura Yok.",sonrakilerigonder);
            if(sonrakilerigonder==true)
            {
                TahsilatlariGonder("",sonrakilerigonder);return;
            }
        }

        while (mil.moveToNext()) {
            Id = mil.getInt(mil.getColumnIndex("ID"));
            RiskUyari= mil.getInt(mil.getColumnIndex("RISKUYARI"));
            IskUyari= mil.getInt(mil.getColumnIndex("ISKUYARI"));
            FisNo = mil.getString(mil.getColumnIndex("FISNO"));
            cariAdi = mil.getString(mil.getColumnIndex("CARIAD"));
            CariKodu = mil.getString(mil.getColumnIndex("CARIKOD"));
            // A null name becomes empty first so length() cannot fail. A name longer than 50
            // characters is cut to its first 50.
            if (cariAdi==null) {cariAdi="";}if (cariAdi.length()>50)
            {cariAdi=cariAdi.substring(0,50);}

            DBTarih =mil.getString(mil.getColumnIndex("TARIH"));
            // Parsing yyyy-MM-dd text gives local midnight of that day. Null or unparseable text
            // keeps the current time, and FisTarihi takes whichever value resulted.
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();try{date= sourceFormat.parse(DBTarih);}catch (Exception ex){}
            FisTarihi=date;
            Aciklama = mil.getString(mil.getColumnIndex("ACIKLAMA"));
            // once a column fails, it and the remaining amounts stay 0
            Brut=0.0;Isk=0.0;Net=0.0;Kdv=0.0;Toplam=0.0;
            try{
                Brut  = mil.getDouble(mil.getColumnIndex("BRUT"));
                Isk  = mil.getDouble(mil.getColumnIndex("ISK"));
                Net  = mil.getDouble(mil.getColumnIndex("NET"));
                Kdv  = mil.getDouble(mil.getColumnIndex("KDV"));
                Toplam  = mil.getDouble(mil.getColumnIndex("TOPLAM"));
            }catch(Exception ex6){}

            try{mil.getShort(mil.getColumnIndex("AKTARIM"));}catch(Exception exAktarimDurum){}
            KonumLan=0.0;KonumLat=0.0;
            // KONUMLAT is read only after KONUMLAN succeeds. If the first read throws, both keep
            // the 0.0 set just before.
            try{KonumLan  = mil.getDouble(mil.getColumnIndex("KONUMLAN"));KonumLat  = mil.getDouble(mil.getColumnIndex("KONUMLAT"));}catch(Exception ex7){}
            // TUR is read without a guard, so an exception here propagates out of FaturalariGonder
            // and stops the remaining rows.
            TUR  = mil.getInt(mil.getColumnIndex("TUR"));
            TeslimCari="";
            try{TeslimCari =mil.getString(mil.getColumnIndex("TESLIMCARI"));}catch (Exception TeslimCari1){}

            gizlibelge=0;
            try{gizlibelge =mil.getInt(mil.getColumnIndex("GIZLIBELGE"));}catch (Exception exgizlibelge){}
            iZiyaretId=0;
            try{iZiyaretId =mil.getInt(mil.getColumnIndex("ZIYARETID"));}catch (Exception exgizlibelge){}
            // Both date arguments receive FisTarihi. Digeruyari is 0, the special code and payment
            // type are empty, and the local id is passed as text for the line lookup and the final
            // UPDATE.
            FaturaGonderWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass,MainActivity.PlasiyerKodu,FisNo,FisTarihi,Aciklama, CariKodu,Brut, Isk, Net,Kdv,Toplam, FisTarihi,RiskUyari,IskUyari,0,"","",String.valueOf(Id),KonumLan,KonumLat,TeslimCari,sonrakilerigonder,TUR,gizlibelge,iZiyaretId);
        }

        // The chain moves on to offers only after every row here has been tried, whether or not
        // each one succeeded.
        if(sonrakilerigonder==true)
        {
            TeklifleriGonder("",sonrakilerigonder);
        }
    }
    /**
     * Closes a server order after its lines were stored, following the same rules as
     * FaturaGonderTamamla: it returns true only for Basarili=1 with a positive pFisID, and false
     * with a Rapor line in every other case. Null replies, response-shape errors and transport
     * errors are also posted, while refusals are only appended.
     */
    private Boolean SiparisGonderTamamla(String pUsername,String pPassword,String pPlasiyerKodu,String pFisNo, Integer pFisID)
    {

        Class tipStringClass= PropertyInfo.STRING_CLASS;Class tipIntegerClass= PropertyInfo.INTEGER_CLASS;
        PropertyInfo UserNamePI =  new PropertyInfo();UserNamePI.name = "UserName";UserNamePI.setValue(pUsername);UserNamePI.type = tipStringClass;
        PropertyInfo ParolaPI =  new PropertyInfo();ParolaPI.name = "Parola";ParolaPI.setValue(pPassword);ParolaPI.type = tipStringClass;
        PropertyInfo PlasiyerKoduPI =  new PropertyInfo();PlasiyerKoduPI.name = "PlasiyerKodu";PlasiyerKoduPI.setValue(pPlasiyerKodu);PlasiyerKoduPI.type = tipStringClass;
        PropertyInfo FisIdPI =  new PropertyInfo();FisIdPI.name = "FisId";FisIdPI.setValue(pFisID);FisIdPI.type = tipIntegerClass;
        // The literal element name is the same operation as METHOD_NAME_SIPARISTAMAMLA and the
        // SOAP_ACTION_SIPARISTAMAMLA passed to call below.
        int tSOAPEnvelopeVersion = SoapEnvelope.VER11;SoapSerializationEnvelope soapEnvelope = null;SoapObject request =  new SoapObject("http://tempuri.org/","SiparisTamamla");
        request.addProperty(UserNamePI);request.addProperty(ParolaPI);request.addProperty(PlasiyerKoduPI);request.addProperty(FisIdPI);
        soapEnvelope = new SoapSerializationEnvelope(tSOAPEnvelopeVersion);
        soapEnvelope.bodyOut = request;soapEnvelope.dotNet = true;soapEnvelope.setOutputSoapObject(request);soapEnvelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(soapEnvelope);HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,120000);androidHttpTransport.debug=true;
        SoapObject sonucsoap;TextView tvLoginRapor=(TextView) findViewById(R.id.textViewBilgiGonderRapor);
        // A reply that is not a SoapObject makes the cast throw, and that lands in the outermost
        // catch with the transport errors.
        try{androidHttpTransport.call(SOAP_ACTION_SIPARISTAMAMLA, soapEnvelope);sonucsoap=(SoapObject)soapEnvelope.getResponse();
            if(sonucsoap!=null){Liste = new String[sonucsoap.getPropertyCount()];try{SoapObject SoResult=(SoapObject)sonucsoap.getProperty(0);try
            {if (Integer.valueOf(SoResult.getProperty("Basarili").toString())==1)
            {Integer sipId=0;try{sipId=Integer.valueOf(SoResult.getProperty("Id").toString());}catch (Exception ex){}
                // Success depends on Basarili and on the positive id passed in. A refusal and a
                // parse error each append a line naming pFisNo.
                if(pFisID>0){return true;}else{Rapor += pFisNo+" Nolu Sipariş Aktarımı Tamamlanamadı Bilgisi Merkezde Kayıt Edilemedi!.\n";return false;}}else{Rapor += pFisNo+" Nolu Sipariş Aktarımı Tamamlanamadı Aktarmada Hata!.\n";return false;}}catch (Exception ex){Rapor += pFisNo+" Nolu Sipariş Aktarımı Tamamlanamadı Aktarmada Hata!."+ex.getMessage()+"\n";return false;}}
            catch (Exception ex){try{Rapor += ex.toString()+" "+ex.getMessage()+"\n";handler.post(() -> tvLoginRapor.setText(Rapor));handler.post(() -> tvLoginRapor.setText(Rapor));return false;}catch (Exception Ex){Rapor+= Ex.toString()+" "+Ex.getMessage()+"\n";handler.post(() -> tvLoginRapor.setText(Rapor));return false;}}}
            else{Rapor= Rapor+ " Sipariş Detay Aktarımında Hata Oluştu ! \n";handler.post(() -> tvLoginRapor.setText(Rapor));return false;}}
        catch (Exception ex){Rapor+=ex.toString()+" "+ex.getMessage()+"\n";handler.post(() -> tvLoginRapor.setText(Rapor));return false;}
    }




    /**
     * Sends one order in stages: a header, one call per SIPARISDETAY line, a completion call, and
     * then the optional picture. The row becomes AKTARIM=1 once the header, every line and the
     * completion succeed. The picture result only changes which message is reported.
     */
    private void SiparisGonderWebService(String Kullanici, String Parola, String PlasiyerKodu, String NO, Date Tarih, String Aciklama,
                                         String CariKodu, Double Brut, Double Iskonto, Double Toplam, Double Kdv, Double Genel, Date
                                                 MobilKayitZamani, Integer RiskUyari, Integer IskontoUyari, Integer DigerUyari,
                                         String OzelKodu, String OdemeTuru, String ID, Double Longitude, Double Latitude, String TeslimCari,boolean MsgGonder,
                                         Integer gizlibelge,Integer mobilziyaretId) {

        // SiparisKaydetFisv005 is the same operation as METHOD_NAME_SIPARISGONDERFIS and the
        // SOAP_ACTION_SIPARIS used in the call below.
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
        // The Toplam argument is the one sent under the name Net; the caller decides which amount
        // it carries.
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

        // This block fixes the order the service receives. Longitude is added before Latitude even
        // though Latitude is built first, and GizliBelge and MobilZiyaretId come last.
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
        Siparis.addProperty(pLongitude);
        Siparis.addProperty(pLatitude);
        Siparis.addProperty(pTeslimCari);
        Siparis.addProperty(pGizliBelge);
        Siparis.addProperty(pMobilId);

        SoapSerializationEnvelope Zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Saklı prosedürün beklediği parametreleri set ediyoruz
        Zarf.bodyOut = Siparis;
        Zarf.dotNet=true;

        Zarf.setOutputSoapObject(Siparis);
        // This literal is the XML Schema namespace, the same value the other builders take from
        // SoapSerializationEnvelope.XSD.
        Zarf.encodingStyle = "http://www.w3.org/2001/XMLSchema";

        MarshalDouble md = new MarshalDouble();
        md.register(Zarf);

        HttpTransportSE aityaKonekxn = new HttpTransportSE(MainActivity.URL,120000);
        aityaKonekxn.debug = true;
        try {
            RaporYaz("İnternet Bağlantısı Kuruldu.", MsgGonder);
            aityaKonekxn.call(SOAP_ACTION_SIPARIS, Zarf);
            SoapObject soapSonuclar = (SoapObject) Zarf.getResponse();
            if (soapSonuclar != null) {

                Liste = new String[soapSonuclar.getPropertyCount()];
                int SatirId = 0;
                // The first reply property is cast outside the inner try, so a reply of another
                // shape fails in the outer catch with the transport errors.
                SoapObject deger = (SoapObject) soapSonuclar.getProperty(0);
                try {
                    Boolean basarili = Integer.valueOf(deger.getProperty("Basarili").toString()) == 1;
                    if(basarili) {
                        try
                        {
                            SatirId = Integer.valueOf(deger.getProperty("Id").toString());
                        }
                        catch(Exception ignored)
                        {

                        }
                        // SatirId is the server's header id. It stays 0 when Id is missing, and
                        // then no line is sent and nothing is reported, so the order stays
                        // pending.
                        if(SatirId>0)
                        {
                            Boolean AktarimHata=false;
                            // Lines are loaded by the local order ID and sent against SatirId. The
                            // loop sends every line even after one of them fails.
                            List<YeniSiparisKalemi>Kalemler=populetaKalemlistesi(ID);
                            for (YeniSiparisKalemi kalem:Kalemler)
                            {
                                if(!SiparisKalemGonderWebService(Kullanici,Parola,PlasiyerKodu,NO,kalem,SatirId)) {
                                    AktarimHata = true;
                                }
                            }

                            // Kalemlerden biri aktarılamadıysa fiş tamamlanmaz
                            if(!AktarimHata)
                            {
                                // Completion is tried only when every line succeeded. When it
                                // returns true, the picture is tried and its outcome reported, and
                                // the row is marked sent whether or not a picture went out.
                                if(SiparisGonderTamamla(Kullanici,Parola,PlasiyerKodu,NO,SatirId)) {
                                    if (SiparisResimGonder(Kullanici, Parola, PlasiyerKodu, NO, SatirId, ID)) {
                                        RaporYaz(NO + " Nolu Sipariş Resim Eki Aktarıldı.", MsgGonder);

                                    } else {
                                        RaporYaz(NO + " Nolu Sipariş Resim Eki Aktarılamadı Veya Resim Yok.", MsgGonder);
                                    }
                                    RaporYaz(NO + " Nolu Sipariş Aktarıldı.",MsgGonder);
                                    // ID is the local SIPARISFIS row id. In this flow, only this
                                    // statement records the order as sent.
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
     * Sends one order in a single SiparisKaydet call whose JsonKalemler field carries every line
     * as a JSON array, so there are no per-line or completion calls. The Url argument goes out as
     * Turu. On Basarili=1 with a positive Id, the row is marked before the picture is tried, so a
     * picture failure never puts the order back in the queue.
     */
    private void SiparisGonderYeniWebService(String Kullanici, String Parola, String PlasiyerKodu, String NO, Date Tarih, String Aciklama,
                                             String CariKodu, Date MobilKayitZamani,String OzelKodu, String ID, Double Longitude, Double Latitude, String TeslimCari, boolean MsgGonder, int Url,
                                             Integer gizlibelge,Integer mobilvizitid,Integer RiskUyari, Integer IskontoUyari, Integer DigerUyari,String OdemeTuru) {


        // permitAll lifts StrictMode's checks for the calling thread. That lets the blocking
        // network call below run even when this method is reached on the UI thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Kalemler holds the simple JSON form of each line, while kalemler holds the items read
        // from SIPARISDETAY. The two names differ only in case.
        ArrayList<FaturaKalemiBasit>Kalemler=new ArrayList<FaturaKalemiBasit>();
        List<YeniSiparisKalemi>kalemler=populetaKalemlistesi(ID);
        for (YeniSiparisKalemi kalem:kalemler) {



            FaturaKalemiBasit yenikalem = new FaturaKalemiBasit();

            yenikalem.MalzemeKodu=kalem._malzemekodu;

            // KDV tutarı yoksa oran ürün kartından okunur
            if(kalem._kdvtutari==0) {
                // kdvorani starts at 0, so a failed product lookup leaves a rate of 0.
                double kdvorani=0;
                try {
                    // The product code goes into the SQL literal with each single quote doubled,
                    // so a code O'K is searched as 'O''K'.
                    kdvorani = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + String.valueOf(kalem.get_malzemekodu()).replace("'", "''")+"'");
                }
                catch (Exception ignored)
                {

                }
                // When no VAT amount is stored, the product's rate is used only if the line's
                // general total is also 0. A line with VAT amount 0 and total 0 takes the product
                // rate, such as 18, while a line with VAT amount 0 and total 100 goes out with
                // rate 0.0.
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
                // A line that has a VAT amount keeps the rate stored with it.
                yenikalem.KdvOrani = kalem._kdvorani;
            }

            // IsTanimKalemDetayId and IsTanimId are 0 for every line, the warehouse code is empty,
            // and the currency is fixed at rate 1.0 with type 1. The discounts, unit, quantity,
            // description, multiplier and price are copied as loaded.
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
            yenikalem.DepoKodu="";
            yenikalem.DovizKuru=1.0;
            yenikalem.DovizTuru=1;
            yenikalem.Fiyat=kalem._fiyat;
            // Campaign id, order reference and loaded quantity are copied in one guarded block. If
            // the first assignment throws, the other two are skipped for that line.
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
                // The due days travel as OdemeKodu text, so a VADE of 30 becomes the string 30.
                yenikalem.OdemeKodu=String.valueOf(kalem._vadegun);
            }
            catch (Exception ignored)
            {

            }



            Kalemler.add(yenikalem);
        }


        // Gson writes the list as a JSON array with one object per line, using the
        // FaturaKalemiBasit field names. An order with no lines sends [].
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
        // This operation names the number field No, where the multi-call header uses SiparisNo.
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


        // The Url argument is sent as Turu; SiparisleriGonder passes 2.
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


        // The service receives properties in this order: identity fields and dates, special code,
        // location and delivery account, then GizliBelge, MobilZiyaretId, the JSON lines, Turu and
        // the three warning flags, with Odemeturu last.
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

                Liste = new String[soapSonuclar.getPropertyCount()];

                // The first reply property is cast outside the inner try, so a reply of another
                // shape fails into the outer catch.
                SoapObject deger = (SoapObject) soapSonuclar.getProperty(0);
                try {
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



                        // A success reply without a positive Id changes nothing and reports
                        // nothing, so the order is sent again on the next run.
                        if(SatirId>0)
                        {
                            // The row is marked before the report and the picture, so the order
                            // stays sent even if the picture call fails.
                            satisotomasyondb.SorguCalistir("UPDATE SIPARISFIS SET AKTARIM=1 WHERE ID=" + ID);
                            String BelgeNo="";
                            try
                            {
                                // BelgeNo is read inside its own try, so a reply without it still
                                // counts as a stored order.
                                BelgeNo=deger.getProperty("BelgeNo").toString();
                            }
                            catch (Exception ignored)
                            {

                            }

                            RaporYaz(NO + " Nolu Sipariş Aktarıldı.", MsgGonder);
                            if (SiparisResimGonder(Kullanici, Parola, PlasiyerKodu, NO, SatirId, ID)) {
                                RaporYaz(NO + " Nolu Sipariş Resim Eki Aktarıldı.", MsgGonder);
                            }
                        }

                    } else {
                        // Mesaj is read only on a refusal. If the reply lacks it, ksoap2's
                        // getProperty throws, and the catch below reports the exception message
                        // instead.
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

    /**
     * Sends one order line against the server header _logoref_ and returns basari. The result is
     * true only for Basarili=1 with a positive _logoref_. Refusals and parse errors set basari
     * false and append to Rapor; a null reply also posts it, and a transport or response-shape
     * failure posts and returns false at once.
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
        FisId.setValue(_logoref_);
        // FisId carries _logoref_, the server id from the header call, not the local order id.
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


        // The element name is the same operation as METHOD_NAME_SIPARISGONDERDETAY. Properties go
        // out in the add order below, which matches the invoice line request field for field.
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
        soapEnvelope.dotNet = true;

        soapEnvelope.setOutputSoapObject(PropClient);
        soapEnvelope.encodingStyle = SoapSerializationEnvelope.XSD;
        new MarshalDouble().register(soapEnvelope);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 120000);
        Boolean basari = false;
        androidHttpTransport.debug = true;
        TextView RaporTxt = (TextView) findViewById(R.id.textViewBilgiGonderRapor);
        try {
            androidHttpTransport.call(SOAP_ACTION_SIPARISDETAY, soapEnvelope);

            SoapObject Result = (SoapObject) soapEnvelope.getResponse();
            if (Result != null) {
                Liste = new String[Result.getPropertyCount()];
                try {
                    SoapObject so = (SoapObject) Result.getProperty(0);
                    try {
                        Integer islem = Integer.valueOf(so.getProperty("Basarili").toString());
                        if (islem ==1)
                        {
                            try {
                                Integer logoid = Integer.valueOf(so.getProperty("Id").toString());
                            } catch (Exception x2) {
                            }
                            // Only the positive header id passed in decides success once Basarili
                            // is 1.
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
                    Rapor = Rapor + x.toString() + " " + x.getMessage() + "\n"; handler.post(() -> RaporTxt.setText(Rapor));
                    handler.post(() -> RaporTxt.setText(Rapor));
                    return false;
                }
            } else {
                // A null reply appends and posts a detail error and falls through to return
                // basari, which is still false.
                Rapor = Rapor + " Sipariş Detay Aktarımında Hata Oluştu ! \n"; handler.post(() -> RaporTxt.setText(Rapor));
                basari = false;
            }
        } catch (Exception x1) {
            Rapor = Rapor + x1.toString() + " " + x1.getMessage() + "\n"; handler.post(() -> RaporTxt.setText(Rapor));
            return false;
        }
        return basari;

    }
    /**
     * Sends the image of local order _SiparisId to document _logoref_. When getImage yields null, it
     * returns false without contacting the service.
     */
    private   Boolean SiparisResimGonder(String Kullaniciadi, String UserPass, String PlasiyerKodu,String _FisNo, Integer _logoref_, String _SiparisId) throws IOException {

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
        // The bytes are looked up by the local order id _SiparisId, while the request carries the
        // server id _logoref_.
        byte[] BytesResim =getImage(_SiparisId);
        if (BytesResim==null)
            return false;
        // The bytes go out as Base64 text from the kobjects encoder, under the byte-array type
        // from MarshalBase64.
        Resim.setValue(Base64.encode(BytesResim));
        Resim.setType(MarshalBase64.BYTE_ARRAY_CLASS);

        // SiparisResimEkle is the same operation as METHOD_NAME_SIPARISRESIMGONDER and the
        // SOAP_ACTION_SIPARISRESIMGONDER used in the call.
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

                            // As in the line sender, success needs Basarili=1 and a positive
                            // target id.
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
                    Rapor = Rapor + x.toString() + " " + x.getMessage() + "\n"; handler.post(() -> RaporTxt.setText(Rapor));
                    handler.post(() -> RaporTxt.setText(Rapor));
                    return false;
                }
            } else {
                // A null reply appends and posts a picture error and returns through basari, which
                // is still false.
                Rapor = Rapor + " Sipariş Resim Aktarımında Hata Oluştu ! \n"; handler.post(() -> RaporTxt.setText(Rapor));
                basari = false;
            }
        } catch (Exception x1) {
            Rapor = Rapor + x1.toString() + " " +x1.getMessage() + "\n"; handler.post(() -> RaporTxt.setText(Rapor));
            return false;
        }
        return basari;
    }
    @SuppressLint("Range")
    private void SiparisleriGonder(String SEC, final boolean yeniTip) {

        String Sql = "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,KDV,NET,ISK,BRUT ,AKTARIM,RISKUYARI,ISKUYARI,TESLIMCARI,KONUMLAN,KONUMLAT,GIZLIBELGE,ZIYARETID,ODEMETURU FROM SIPARISFIS WHERE AKTARIM=0 ";
        // SEC is pasted into the SQL text, so it has to be a numeric local id.
        if (SEC!="")
            Sql=Sql+" AND ID="+SEC;
        Cursor popup = satisotomasyondb.SqlLiteOku(Sql);
        if (popup.getCount() == 0) {
            // When nothing is pending, the report is written, the chain continues to invoices if
            // yeniTip is true, and the method returns.
            RaporYaz("Aktarılacak Sipariş Yok.",yeniTip);
            if (yeniTip)
                FaturalariGonder("",yeniTip);
            return;
        }
        else
        {
            while (popup.moveToNext())
            {
                // The local row id is later passed as text. It keys the line lookup, the picture
                // file and the final UPDATE.
                int yeni_id = popup.getInt(popup.getColumnIndex("ID"));
                int RISKUYARI = popup.getInt(popup.getColumnIndex("RISKUYARI"));
                int ISKUYARI = popup.getInt(popup.getColumnIndex("ISKUYARI"));
                String FISNO = popup.getString(popup.getColumnIndex("FISNO"));
                String CARIAD = popup.getString(popup.getColumnIndex("CARIAD"));
                String CARIKOD = popup.getString(popup.getColumnIndex("CARIKOD"));
                // ODEMETURU is read without a guard and sent as Odemeturu.
                String ODEMETURU= popup.getString(popup.getColumnIndex("ODEMETURU"));
                if (CARIAD==null)
                    CARIAD="";
                if(CARIAD.length() >50)
                    CARIAD=CARIAD.substring(0, 50);

                String FISTARIH= popup.getString(popup.getColumnIndex("TARIH"));
                // yyyy-MM-dd text parses to local midnight of that day. On failure, date keeps the
                // current time, and it is used for both dates of the request.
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
                // The amounts are guarded one at a time, so each unreadable column stays at 0.0 on
                // its own.
                Double BRUT = 0.0 ;
                Double ISK = 0.0 ; // satis iskontu
                Double NET = 0.0;
                Double KDV = 0.0;
                Double TOPLAM = 0.0;
                Integer AKTARIM = 0;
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

                // KONUMLAT is read only after KONUMLAN succeeds. Otherwise both stay 0.0.
                Double KONUMLAN=0.0;
                Double KONUMLAT=0.0;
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
                    TESLIMCARI = popup.getString(popup.getColumnIndex("TESLIMCARI"));
                }
                catch (Exception ex)
                {

                }
                // GIZLIBELGE and ZIYARETID default to 0 when they cannot be read. The visit id is
                // sent as MobilZiyaretId.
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

                // The order date goes out as both the document date and the mobile record time.
                // The special code is empty, Turu is 2, DigerUyari is 0, and the risk and discount
                // warning flags come from the row.
                SiparisGonderYeniWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass,MainActivity.PlasiyerKodu, FISNO, date, ACIKLAMA, CARIKOD, date, "", String.valueOf(yeni_id), KONUMLAN, KONUMLAT, TESLIMCARI, yeniTip,2,GIZLIBELGE,ZIYARETID,RISKUYARI,ISKUYARI,0,ODEMETURU);
            }
            // Invoices follow only after every order has been tried, successful or not.
            if (yeniTip)
                FaturalariGonder("",yeniTip);
        }
    }


    /**
     * Sends one payment line of a collection receipt against the server receipt id FisId. It
     * returns true only when the service answers Basarili=1 with a positive Id. Refusals and
     * errors are reported through RaporYaz; a success reply without a positive Id returns false
     * without a report.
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
        // The aktarım argument, which holds the row's SENEDEIST value, is sent as SenedeIst.
        senedeist.setValue(aktarım);
        senedeist.type = PropertyInfo.INTEGER_CLASS;


        senetNo= new PropertyInfo();
        senetNo.name = "SenetNo";
        senetNo.setValue(SenetNo);
        senetNo.type = PropertyInfo.INTEGER_CLASS;



        // TahsilatKaydetDetay is the same operation as METHOD_NAME_TAHSILATGONDERDETAY and
        // SOAP_ACTION_TAHSILATGONDERDETAY.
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
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);
        HttpTransportSE ht=new HttpTransportSE(MainActivity.URL,120000);
        ht.debug=true;
        try{
            RaporYaz(" İnternet Bağlantısı Kuruldu.",uyari);
            ht.call(SOAP_ACTION_TAHSILATGONDERDETAY , envelope);
            SoapObject sonuc= (SoapObject)envelope.getResponse();
            if(sonuc!=null)
            {
                Liste=new String[sonuc.getPropertyCount()];
                // The first reply property is cast outside the inner try, so a reply of another
                // shape goes to the outer catch and its report.
                SoapObject sonucDetay=(SoapObject)sonuc.getProperty(0);
                try {

                    if (Integer.valueOf(sonucDetay.getProperty("Basarili").toString()) != 1) {
                        RaporYaz(" Detay Tahsilat Aktarmada Hata!.",uyari);
                        return false ;
                    }
                    else
                    {
                        // The detail's server Id must be positive. A missing or non-numeric Id
                        // leaves 0, and the method returns false.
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
            // Only a null reply reaches this line, because every path through the block above
            // returns.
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
     * 1, on a result detail that cannot be read, or on a transport error, and TRUE on success.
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

        // TahsilatTamamla is the same operation as METHOD_NAME_TAHSILATTAMAMLA. FisId here is the
        // server receipt id returned by the header call.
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
                handler.post(() -> txtRapor.setText(Rapor));
                return Boolean.FALSE;
            }
            else
            {
                Liste=new String[sonuc.getPropertyCount()];
                // A failure while reading the result detail is reported; the method then returns FALSE
                try {
                    SoapObject sonucDetay=(SoapObject)sonuc.getProperty(0);
                    try {

                        // Only Basarili decides the result here. Unlike the invoice and order
                        // completions, the id passed in is not checked.
                        if(Integer.valueOf(sonucDetay.getProperty("Basarili").toString())==1)
                            return Boolean.TRUE;
                        else
                        {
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
                    // After posting, control leaves the blocks and reaches the final post and the
                    // FALSE below.
                    Rapor = Rapor + ex.toString()+ " " + ex.getMessage() + "\n"; handler.post(() -> txtRapor.setText(Rapor));
                }

            }

        }
        catch (Exception ex)
        {
            Rapor = Rapor + ex.toString()+ " " + ex.getMessage() + "\n"; handler.post(() -> txtRapor.setText(Rapor));
            return Boolean.FALSE;
        }
        handler.post(() -> txtRapor.setText(Rapor));
        return Boolean.FALSE;
    }
    /**
     * Sends pending TAHSILATFIS receipts, or only the one whose ID is FisId. Each receipt goes out
     * as a header, then every TAHSILAT payment row whose FISREF is the local receipt id, then a
     * completion call. AKTARIM=1 is set only when all three stages succeed. With uyari true it
     * goes on to warnings, both when nothing is pending and after the loop.
     */
    private void TahsilatlariGonder(String FisId,boolean uyari)
    {
        String sorgu="SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=TAHSILATFIS.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,AKTARIM,KONUMLAN,KONUMLAT,MAKBUZNO,ZIYARETID,GIZLIBELGE FROM TAHSILATFIS WHERE AKTARIM=0 ";
        // FisId is the local row id as text and is pasted into the SQL, so it has to be numeric.
        if(FisId!="")sorgu+=" AND ID=" + FisId ;
        Cursor birlestir=satisotomasyondb.SqlLiteOku(sorgu);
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
            // fisNo holds the local ID, and cari_Kod holds the FISNO column. cari_Kod is what the
            // service receives as the receipt's FisNo.
            int fisNo=birlestir.getInt(birlestir.getColumnIndex("ID"));

            String cari_Kod=birlestir.getString(birlestir.getColumnIndex("FISNO"));
            String cari_eMail=birlestir.getString(birlestir.getColumnIndex("CARIAD"));
            String cariKod=(birlestir.getString(birlestir.getColumnIndex("CARIKOD")));
            if ((cari_eMail==null))cari_eMail="";
            // The account name is shortened to 50 characters, as in the other senders, so a
            // 75-character name keeps its first 50.
            if (cari_eMail.length()>50)cari_eMail=cari_eMail.substring(0,50);

            String tarih = birlestir.getString(birlestir.getColumnIndex("TARIH"));
            SimpleDateFormat df_input = new SimpleDateFormat("yyyy-MM-dd");
            // baslangicTarih starts as the current time and is replaced only when TARIH parses as
            // yyyy-MM-dd.
            Date baslangicTarih = new Date();
            try{baslangicTarih = df_input.parse(tarih);}
            catch(Exception ex){}
            String aciklama =(birlestir.getString(birlestir.getColumnIndex("ACIKLAMA")));
            Double fisTutar=0.0;
            // A missing or unreadable total stays 0.0 and is sent as the receipt's Tutar.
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


            // The header call returns the server receipt id, or 0 on any failure. The receipt date
            // is passed for both Tarih and Vade, and the local id goes along as text.
            int webServiceFisId =  TahsilatlariGonderWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,
                            cari_Kod,baslangicTarih,aciklama,cariKod,fisTutar,
                            baslangicTarih,"",String.valueOf(fisNo),
                            konumLan,konumLat,uyari,makbuzno,ziyaretID,gizliBelge);
            // Payment lines are sent only once a positive server id exists. With 0, the receipt is
            // left pending and the loop moves on to the next one.
            if(webServiceFisId >0)
            {
                Boolean hataVarMi=false;
                // Payment rows are found by the local receipt id in FISREF, while each detail call
                // carries the server id. sorgu is reused here and no longer holds the header
                // query.
                sorgu="SELECT ID, TUTAR,TURU,VADE,SERINO,BANKA,ODEMEYERI,HESAPNO,SENETNO,SENEDEIST FROM TAHSILAT WHERE  FISREF=" + String.valueOf(fisNo);
                Cursor birlestir2=satisotomasyondb.SqlLiteOku(sorgu);
                // A receipt with no payment rows leaves hataVarMi false and goes straight to
                // completion.
                while(birlestir2.moveToNext()) {
                    String vade = birlestir2.getString(birlestir2.getColumnIndex("VADE"));
                    // VADE is parsed the same way as TARIH, so an unreadable due date is sent as
                    // the current time.
                    SimpleDateFormat dff_input = new SimpleDateFormat("yyyy-MM-dd");
                    Date vadetarihi = new Date();
                    try{vadetarihi =dff_input.parse(vade);}
                    catch(Exception ex){}

                    int turu=birlestir2.getInt(birlestir2.getColumnIndex("TURU"));
                    String serino =(birlestir2.getString(birlestir2.getColumnIndex("SERINO")));
                    String banka =(birlestir2.getString(birlestir2.getColumnIndex("BANKA")));
                    String odemeyeri =(birlestir2.getString(birlestir2.getColumnIndex("ODEMEYERI")));

                    String senetno ="";
                    int senetdeist=0;
                    // SENEDEIST is read only after SENETNO succeeds. If SENETNO fails, both keep
                    // their defaults: empty text and 0.
                    try {senetno =(birlestir2.getString(birlestir2.getColumnIndex("SENETNO")));
                    senetdeist=(birlestir2.getInt(birlestir2.getColumnIndex("SENEDEIST")));}catch (Exception ex){}
                    Double tutar=0.0;
                    try{tutar=birlestir2.getDouble(birlestir2.getColumnIndex("TUTAR"));}catch (Exception ex){}
                    boolean aktarma= TahsilatDetayGonderWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,
                            webServiceFisId,vadetarihi,turu,tutar,"",
                            serino,banka,
                            odemeyeri,uyari,senetdeist,senetno);
                    // Every payment row is still sent after a failure, but one false is enough to
                    // skip completion.
                    if(!aktarma)hataVarMi=true;
                }
                if(hataVarMi==false)
                {
                    Boolean tahsilatTamamla=TahsilatGonderTamamla(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,
                            cari_Kod,webServiceFisId);
                    // Only a successful completion marks the receipt. A failed one stays at
                    // AKTARIM=0, so every stage repeats on the next run, header included.
                    if(tahsilatTamamla) {
                        sorgu = "UPDATE TAHSILATFIS SET AKTARIM=1 WHERE ID=" + fisNo;
                        satisotomasyondb.SorguCalistir(sorgu);
                    }
                }

            }


        }
        // Warnings follow once every receipt has been tried.
        if(uyari)
        {
            UyarilariGonder(uyari);
        }
    }
    /**
     * Sends a receipt header and returns the server's receipt id. It returns 0 for a null reply, a
     * refusal, a missing or non-positive Id, or a transport error. The service receives
     * credentials, account, salesperson code, number, date, total, description, location, receipt
     * number, visit id and GizliBelge.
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
        // FisNo receives the caller's receipt number, which TahsilatlariGonder reads from the
        // FISNO column.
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

        // TahsilatKaydetFis is the same operation as METHOD_NAME_TAHSILATGONDER. In this request,
        // CariKodu is added before PlasiyerKodu.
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

        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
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
                // A null reply is reported and gives 0, which TahsilatlariGonder treats as a
                // header that was not stored.
                RaporYaz(FisNo+" Nolu Tahsilat Aktarmada Hata!.",uyari);
                return 0;
            }
            else
            {
                Liste=new String[sonuc.getPropertyCount()];
                SoapObject sonucDetay=(SoapObject)sonuc.getProperty(0);
                try {

                    // A Basarili other than 1 is reported and gives 0. A value that is not a
                    // number throws into the catch below.
                    if (Integer.valueOf(sonucDetay.getProperty("Basarili").toString()) != 1) {
                        RaporYaz(FisNo + " Nolu Tahsilat Aktarmada Hata!.",uyari);
                        return 0 ;
                    }
                    else
                    {
                        try {
                            int tahsilatID=0;
                            // An Id that is missing or not numeric throws into the empty catch and
                            // ends at the final return 0 without a report.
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

    /**
     * Sends one request document in a single TalepKaydet call, with its TALEPDETAY lines as JSON.
     * On Basarili=1 with a positive Id, it marks the row sent, stores the server id in MERKEZID
     * and sets ONAYDURUMU to a fixed status text. Anything else leaves the row pending.
     */
    private void TalepGonderWebService(String UserName,String Parola,String PlasiyerKodu,String No,Date Tarih,String Aciklama,String CariKodu,Date Mobilkayitzamani,String Ozelkodu,String ID,Double Konumlongitude,Double Konumlatitude,String Teslimcari,boolean sessiz, int Turu,Integer GizliBelge,Integer ZiyaretId)
    {

        final String METHOD_NAME = "TalepKaydet";
        // As in the order sender, StrictMode is relaxed on the calling thread before the network
        // call.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        List<YeniSiparisKalemi> kalemlistesitalep=populetaKalemlistesiTalep(ID);
        List<FaturaKalemiBasit> kaemlistesi=new ArrayList<FaturaKalemiBasit>();
        for (YeniSiparisKalemi kalem:kalemlistesitalep) {
            FaturaKalemiBasit fat=new FaturaKalemiBasit();
            fat.MalzemeKodu=kalem._malzemekodu;
            // KdvOrani is copied straight from the line, without the product-table fallback the
            // order sender uses when the VAT amount is 0.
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
            // The warehouse code is empty and the currency rate and type are fixed at 1 for every
            // request line. Campaign, reference, loaded quantity and payment code are not set
            // here.
            fat.DepoKodu="";
            fat.DovizKuru=1;
            fat.DovizTuru=1;
            fat.Fiyat=kalem._fiyat;
            kaemlistesi.add(fat);
        }
        // Gson turns the list into the JSON text sent as JsonKalemler. An empty list becomes [].
        String prodList = new Gson().toJson(kaemlistesi);

        PropertyInfo property = new PropertyInfo();
        property.name = "UserName";
        property.setValue(UserName);
        // String.class and Integer.class are the same classes as PropertyInfo.STRING_CLASS and
        // INTEGER_CLASS used elsewhere, so the property types match the other builders.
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

        // TalepKaydet is the same operation as METHOD_NAME_TALEPGONDER. Properties go out in the
        // add order below, with JsonKalemler just before Turu.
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
        // setAddAdornments(false) stops ksoap2 from adding its id and root attributes to the
        // serialized elements.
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
            DOHttpTransport.call(SOAP_ACTION_TALEPGONDER, DOEnvelope);

            SoapObject response = (SoapObject) DOEnvelope.getResponse();
            if (response != null) {

                Liste = new String[response.getPropertyCount()];

                try
                {


                    SoapObject response1 = (SoapObject) response.getProperty(0);
                    // Basarili must parse to exactly 1. Any other number is a refusal reported
                    // below, and a missing value throws into the catch.
                    boolean success = Integer.valueOf(response1.getProperty("Basarili").toString())==1;

                    if( success)
                    {
                        int id=0;
                        try {
                            id = Integer.valueOf(response1.getProperty("Id").toString());
                        }catch (Exception ex){}
                        // A success reply without a positive Id returns with nothing reported, and
                        // the row stays pending.
                        if (id<=0)
                            return;
                        // BelgeNo is read before the updates. ksoap2 throws for a property name it
                        // cannot find, so a reply without BelgeNo is reported as an error by the
                        // catch below and no UPDATE runs.
                        response1.getProperty("BelgeNo").toString();


                        // All three updates select the row by its local ID. MERKEZID receives the
                        // server id, so a reply Id of 512 stores 512.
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
     * Sends pending TALEPFIS rows, or only the one whose ID equals ID, with one TalepKaydet call
     * each and the row's TUR passed as Turu. With nothing pending it reports and returns without
     * chaining. Otherwise, with sessiz true, it continues to collections after the loop.
     */
    private void TalepleriGonder(String ID,boolean sessiz){

        String sql = "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=TALEPFIS.CARIKOD ) AS CARIAD," +
                "TOPLAM,ACIKLAMA,KDV,NET,ISK,BRUT ,AKTARIM,RISKUYARI,ISKUYARI,TESLIMCARI,KONUMLAN,KONUMLAT,TUR,GIZLIBELGE,ZIYARETID FROM TALEPFIS WHERE AKTARIM=0 ";
        // ID is pasted into the SQL text, so it has to be a numeric local id.
        if (ID!="")
            sql +=" AND ID="+ID;

        Cursor talep = satisotomasyondb.SqlLiteOku(sql);
        if(talep.getCount() == 0 )
        {
            RaporYaz( "Aktarılacak Talep Yok.", sessiz);
            return;
        }
        else
        {
            while (talep.moveToNext())
            {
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
                // yyyy-MM-dd text parses to local midnight of that day. Otherwise datefinallmt
                // keeps the current time. It is passed as both dates of the request.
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
                // TUR is read without a guard and becomes the request's Turu value.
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


                    // The special code is empty, and the local id goes along as text so the sender
                    // can load the TALEPDETAY lines and update this row.
                    TalepGonderWebService( MainActivity.Webserviceusername, MainActivity.Webservicepass,
                           MainActivity.PlasiyerKodu, NO,  datefinallmt,ACIKLAMA ,CARIKOD ,datefinallmt , "",String.valueOf(TALEPID) ,
                            KONUMLAN ,KONUMLAT,  TESLIMCARI,sessiz,  TUR,GIZLIBELGE,ZIYARETID);

                    }
            }
            // Collections are reached from here only in a run that found at least one pending
            // request.
            if (sessiz)
                TahsilatlariGonder("",sessiz);
        }

    }

    /**
     * Sends one offer in a single TeklifKaydet call, with its TEKLIFDETAY lines as JSON. On
     * Basarili=1 with a positive Id, it marks the row sent and replaces its FISNO with the BelgeNo
     * the service returned.
     */
    private void TeklifGonderWebService(String UserName,String Parola,String PlasiyerKodu,String No,Date Tarih,String Aciklama,String CariKodu,Date Mobilkayitzamani,String Ozelkodu,String ID,Double Konumlongitude,Double Konumlatitude,String Teslimcari,boolean sessiz, int Turu,Integer GizliBelge,Integer ZiyaretId)
    {

        final String METHOD_NAME = "TeklifKaydet";
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Lines come from populetaKalemlistesiTeklif, the only loader that binds the reference as
        // a query argument.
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
        // As in the request sender, the JSON carries each line's own VAT rate and fixed currency
        // values.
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

        // TeklifKaydet uses the same property set and order as the request sender's TalepKaydet,
        // including the adornment setting below.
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
                        // A positive Id is required. Otherwise the method returns with no report,
                        // and the offer stays pending.
                        if (id<=0)
                            return;
                        // BelgeNo is read before either update, so a reply without it throws into
                        // the catch below and the offer is not marked.
                        String belgeno = response1.getProperty("BelgeNo").toString();

                            satisotomasyondb.SorguCalistir("UPDATE TEKLIFFIS SET AKTARIM=1 WHERE ID="+ID);
                            // Single quotes in BelgeNo are doubled for the SQL literal, so a
                            // number T'5 is written as 'T''5'. After this update the local offer
                            // carries the server's document number in FISNO.
                            satisotomasyondb.SorguCalistir("UPDATE TEKLIFFIS SET FISNO='"+belgeno.replace("'", "''")+"' WHERE ID="+ID);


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

    /**
     * Sends pending TEKLIFFIS rows, or only the one whose ID is fisno, each through
     * TeklifGonderWebService with Turu 2. With no pending offers it reports and returns, which
     * ends the chain there. Otherwise, with ProgresBarDonsunmu true, it continues to requests with
     * an empty id.
     */
    private void TeklifleriGonder( String fisno,boolean ProgresBarDonsunmu) {
        // All working variables are declared once. Every read below assigns in both its try and
        // its catch, so no value from the previous offer carries over.
        int id, riskuyari;
        int iskuyari;
        String aciklama;
        String fisNo;
        String cariad;
        String carikod;
        String tarih;
        int aktarim;
        String teslimcari="";
        int gizlibelge;
        double brut;
        double isk;
        double net;
        double kdv;
        double toplam;
        double konumlan,konumlat;
        int ziyaretid;
        DateFormat formatter;
        String SqlLite;

        SqlLite = "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=TEKLIFFIS.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,KDV,NET,ISK,BRUT ,AKTARIM,RISKUYARI,ISKUYARI,TESLIMCARI,KONUMLAN,KONUMLAT,GIZLIBELGE,ZIYARETID FROM TEKLIFFIS WHERE AKTARIM=0 ";
        // fisno is pasted into the SQL text, so it has to be a numeric local id.
        if (fisno != ""){
            SqlLite = SqlLite + " AND ID=" + fisno ;
        }
        Cursor cursor = satisotomasyondb.SqlLiteOku(SqlLite);
        if (cursor.getCount() == 0) {
            RaporYaz("Aktarılacak Teklif Yok.", ProgresBarDonsunmu);
            return;
        } else {
            while (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex("ID"));

                riskuyari = cursor.getInt(cursor.getColumnIndex("RISKUYARI"));
                iskuyari = cursor.getInt(cursor.getColumnIndex("ISKUYARI"));

                fisNo = cursor.getString(cursor.getColumnIndex("FISNO"));
                cariad = cursor.getString(cursor.getColumnIndex("CARIAD"));
                carikod = cursor.getString(cursor.getColumnIndex("CARIKOD"));
                if (cariad == null){
                    cariad="";
                }
                if (cariad.length() > 50){
                    cariad = cariad.substring(0,50);
                }
                tarih = cursor.getString(cursor.getColumnIndex("TARIH"));
                // A new formatter is made for each row. yyyy-MM-dd text parses to local midnight;
                // anything else leaves date at the current time.
                formatter = new SimpleDateFormat("yyyy-MM-dd");

                Date date = new Date();
                try {
                    date = formatter.parse(tarih);
                } catch (Exception ex) {
                }

                aciklama = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));

                try {
                    brut = cursor.getDouble(cursor.getColumnIndex("BRUT"));
                } catch (Exception ex) {
                    brut = 0;
                }
                try {
                    isk = cursor.getDouble(cursor.getColumnIndex("ISK"));
                } catch (Exception ex) {
                    isk = 0;
                }
                try {
                    net = cursor.getDouble(cursor.getColumnIndex("NET"));
                } catch (Exception ex) {
                    net = 0;
                }
                try {
                    kdv = cursor.getDouble(cursor.getColumnIndex("KDV"));
                } catch (Exception ex) {
                    kdv = 0;
                }
                try {
                    toplam = cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
                } catch (Exception ex) {
                    toplam = 0;
                }

                try {
                    aktarim = cursor.getShort(cursor.getColumnIndex("AKTARIM"));
                } catch (Exception ex) {
                    aktarim = 0;
                }

                // latitude is only read when longitude could be read
                try {
                    konumlan = cursor.getDouble(cursor.getColumnIndex("KONUMLAN"));
                    try {
                        konumlat = cursor.getDouble(cursor.getColumnIndex("KONUMLAT"));
                    } catch (Exception ex) {
                        konumlat = 0;
                    }
                } catch (Exception ex) {
                    konumlan = 0;
                    konumlat = 0;
                }

                try {
                    teslimcari = cursor.getString(cursor.getColumnIndex("TESLIMCARI"));
                } catch (Exception ex) {
                    teslimcari="";
                }

                try {
                    gizlibelge = cursor.getInt(cursor.getColumnIndex("GIZLIBELGE"));
                } catch (Exception ex) {
                    gizlibelge = 0;
                }

                try {
                    ziyaretid = cursor.getInt(cursor.getColumnIndex("ZIYARETID"));
                } catch (Exception ex) {
                    ziyaretid = 0;
                }

                // The offer date is sent as both dates, with an empty special code and Turu fixed
                // at 2 rather than a value from the row.
                TeklifGonderWebService(
                        MainActivity.Webserviceusername, MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu, fisNo, date, aciklama, carikod,
                        date, "", String.valueOf(id), konumlan, konumlat,teslimcari, ProgresBarDonsunmu,2,gizlibelge,ziyaretid);

            }

            if (ProgresBarDonsunmu){
                // fisno is cleared so that TalepleriGonder sends every pending request, not one
                // matching this offer's id.
                fisno="";
                TalepleriGonder(fisno,ProgresBarDonsunmu);
            }
        }
    }


    /**
     * Sends one warning with an UyariKaydet call. On Basarili=1 it marks the UYARI row whose ID is
     * id as sent. Refusals, unreadable flags, null replies and transport errors are reported and
     * return false.
     */
    private Boolean UyariGonderWebService(String username, String password,
                                          String plasiyerKod, String tip, Date tarih, String fatno, String aciklama, String cariKodu,
                                          String uyariKodu, String onayAciklama,Integer id, boolean ProgresBarDonsunmu) {


        PropertyInfo u = new PropertyInfo();
        u.setName("UserName");
        u.setValue(username);
        u.setType(String.class);
        PropertyInfo p = new PropertyInfo();
        p.setName("Parola");
        p.setValue(password);
        p.setType(String.class);
        PropertyInfo pl = new PropertyInfo();
        pl.setName("PlasiyerKodu");
        pl.setValue(plasiyerKod);
        pl.setType(String.class);
        PropertyInfo t = new PropertyInfo();
        t.setName("Tip");
        t.setValue(tip);
        t.setType(String.class);
        PropertyInfo ta = new PropertyInfo();
        ta.setName("Tarih");
        ta.setValue(Kutuphanem.getSOAPDateString(tarih));
        ta.setType(PropertyInfo.OBJECT_TYPE);
        PropertyInfo sn = new PropertyInfo();
        // The warning's FISNO goes out under the name SiparisNo, and its CARI value goes out as
        // CariKodu.
        sn.setName("SiparisNo");
        sn.setValue(fatno);
        sn.setType(String.class);
        PropertyInfo ac = new PropertyInfo();
        ac.setName("Aciklama");
        ac.setValue(aciklama);
        ac.setType(String.class);
        PropertyInfo cr = new PropertyInfo();
        cr.setName("CariKodu");
        cr.setValue(cariKodu);
        cr.setType(String.class);
        PropertyInfo uy = new PropertyInfo();
        uy.setName("Uyari");
        uy.setValue(uyariKodu);
        uy.setType(String.class);
        PropertyInfo oay = new PropertyInfo();
        oay.setName("OnayAciklama");
        oay.setValue(onayAciklama);
        oay.setType(String.class);
        SoapObject request = new SoapObject("http://tempuri.org/",		// the namspace of the webservice
                "UyariKaydet");								// the method of webservice
        request.addProperty(u);
        request.addProperty(p);
        request.addProperty(pl);
        request.addProperty(t);
        request.addProperty(ta);
        request.addProperty(sn);
        request.addProperty(ac);
        request.addProperty(cr);
        request.addProperty(uy);
        request.addProperty(oay);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.bodyOut = request;
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        soapEnvelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(soapEnvelope);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                MainActivity.URL, 120000);

        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(				// calling webservice
                    SOAP_ACTION_UYARIGONDER,soapEnvelope);

            SoapObject response = (SoapObject) soapEnvelope.getResponse();

            if (response != null) {
                Liste = new String[response.getPropertyCount()];
                try {
                    SoapObject st = (SoapObject) response.getProperty(0);
                    try {
                        int basarili = Integer.valueOf(
                                st.getProperty("Basarili").toString());
                        if (basarili == 1) {

                            try {
                                int ID = Integer
                                        .valueOf(st.getProperty(
                                                "Id").toString());
                            } catch (Exception ex) {

                            }

                            RaporYaz( cariKodu + " Kodlu Cari Uyarı Aktarıldı.", ProgresBarDonsunmu);


                            // The UPDATE uses the local id passed in. The server's Id from the
                            // reply is not stored.
                            satisotomasyondb.SorguCalistir(
                                    "UPDATE UYARI SET AKTARIM=1 WHERE ID="
                                            + id.toString());

                        } else {
                            RaporYaz(fatno + " Nolu Uyarı Aktarmada Hata!." , ProgresBarDonsunmu);
                            return false;
                        }
                    } catch (Exception ex) {
                        RaporYaz(fatno + " Nolu Uyarı Aktarmada Hata!." + ex.getMessage(), ProgresBarDonsunmu);
                        return false;
                    }

                } catch (Exception ex) {
                    try {
                        RaporYaz(fatno + " Nolu Uyarı Aktarmada Hata!." + ex.getMessage(), ProgresBarDonsunmu);
                    } catch (Exception ex1) {
                        RaporYaz( fatno + " Nolu Uyarı Aktarmada Hata!." + ex1.getMessage(), ProgresBarDonsunmu);

                        return false;
                    }
                }

            } else {
                try {
                    RaporYaz(fatno + " Nolu Uyarı Aktarmada Hata!." , ProgresBarDonsunmu);

                    return false;
                } catch (Exception ex2) {
                    RaporYaz( fatno + " Nolu Uyarı Aktarmada Hata!." + ex2.getMessage(), ProgresBarDonsunmu);

                    return false;
                }
            }

        } catch (Exception ex) {

            RaporYaz(fatno + " Nolu Uyarı Aktarmada Hata!." + ex.getMessage(), ProgresBarDonsunmu);

            return false;
        }

        return true;
    }

    /**
     * Sends every pending UYARI row and then ends the run with a completion toast. With
     * ProgresBarDonsunmu true, the toast and the hiding of mProgress are posted through handler,
     * which works from a worker thread. With false, the toast is shown directly from the calling
     * thread.
     */
    private void UyarilariGonder(boolean ProgresBarDonsunmu){
        int id;
        String tip;
        String fatno;
        String cari;
        String uyari;
        String aciklama;
        String onayaciklama;
        int aktarim;
        Date tarih;

        String SqlLite;
        // There is no id filter here, so every warning with AKTARIM=0 is sent, whatever single
        // document the run started from.
        SqlLite = "SELECT ID,TIP,CARI,FISNO,UYARI,ACIKLAMA,ONAYACIKLAMA,AKTARIM FROM UYARI WHERE AKTARIM=0 ";
        Cursor cursor = satisotomasyondb.SqlLiteOku(SqlLite);
        if (cursor.getCount() == 0) {
            RaporYaz("Aktarılacak Uyarı Yok." , ProgresBarDonsunmu);
            if (ProgresBarDonsunmu) {
                // Both runnables go to the main thread's queue, so they run after any report
                // refreshes posted earlier in the run.
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.", Toast.LENGTH_LONG)
                                .show();
                    }
                });

                handler.post(new Runnable() {

                    public void run() {
                        mProgress.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            while (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex("ID"));

                fatno = cursor.getString(cursor.getColumnIndex("FISNO"));
                cari = cursor.getString(cursor.getColumnIndex("CARI"));
                tip = cursor.getString(cursor.getColumnIndex("TIP"));
                uyari = cursor.getString(cursor.getColumnIndex("UYARI"));
                aciklama = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
                onayaciklama = cursor.getString(cursor.getColumnIndex("ONAYACIKLAMA"));

                // The query has no date column, so each warning is sent with the current time as
                // its date.
                tarih = new Date();
                try {
                    aktarim = cursor.getShort(cursor.getColumnIndex("AKTARIM"));
                } catch (Exception ex) {
                    aktarim = 0;
                }
                // Each pending warning gets one attempt per run. A warning that fails keeps
                // AKTARIM=0 and is picked up again on the next run.
                UyariGonderWebService(
                        MainActivity.Webserviceusername, MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu, tip, tarih, fatno, aciklama, cari,
                        uyari, onayaciklama, id, ProgresBarDonsunmu);

            }
            if (ProgresBarDonsunmu) {
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.", Toast.LENGTH_LONG)
                                .show();
                    }
                });

                handler.post(new Runnable() {

                    public void run() {
                        mProgress.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.", Toast.LENGTH_LONG)
                        .show();
            }

        }

    }

    /**
     * Sends one visit with a ZiyaretKaydetv001 call. On Basarili=1 it reports, tries the visit
     * picture, and marks the ZIYARET row whose ID is mobilZiyaretId as sent, whether or not a
     * picture went out. Refusals, unreadable flags, null replies and transport errors are reported
     * and return false.
     */
    private Boolean ZiyaretGonderWebService(String username, String password,
                                          String plasiyerKod, String fatno, Date tarih, String aciklama, String cariKodu,
                                            int peryot, int haftaNo,int gunNo,String neden,
                                            String tahsilatNo,Integer mobilZiyaretId, String gorusulenKisi,
                                            Double longitude, Double latitude, boolean ProgresBarDonsunmu,
                                            Date bitisTarih,String tahsilatacklama) {


        PropertyInfo u = new PropertyInfo();
        u.setName("UserName");
        u.setValue(username);
        u.setType(String.class);
        PropertyInfo p = new PropertyInfo();
        p.setName("Parola");
        p.setValue(password);
        p.setType(String.class);
        PropertyInfo pl = new PropertyInfo();
        pl.setName("PlasiyerKodu");
        pl.setValue(plasiyerKod);
        pl.setType(String.class);

        PropertyInfo sn = new PropertyInfo();
        // The visit's order number goes out as SiparisNo, and its end time goes out as BitisTarih
        // next to the start time in Tarih.
        sn.setName("SiparisNo");
        sn.setValue(fatno);
        sn.setType(String.class);
        PropertyInfo ta = new PropertyInfo();
        ta.setName("Tarih");
        ta.setValue(Kutuphanem.getSOAPDateString(tarih));
        ta.setType(PropertyInfo.OBJECT_TYPE);
        PropertyInfo ac = new PropertyInfo();
        ac.setName("Aciklama");
        ac.setValue(aciklama);
        ac.setType(String.class);
        PropertyInfo cr = new PropertyInfo();
        cr.setName("CariKodu");
        cr.setValue(cariKodu);
        cr.setType(String.class);

        // Peryot, HaftaNo and Gunno are the schedule values read from the row. Each is 1 when the
        // row's values could not be read.
        PropertyInfo per = new PropertyInfo();
        per.setName("Peryot");
        per.setValue(peryot);
        per.setType(Integer.class);

        PropertyInfo hf = new PropertyInfo();
        hf.setName("HaftaNo");
        hf.setValue(haftaNo);
        hf.setType(Integer.class);

        PropertyInfo gu = new PropertyInfo();
        gu.setName("Gunno");
        gu.setValue(gunNo);
        gu.setType(Integer.class);

        PropertyInfo sin = new PropertyInfo();
        sin.setName("SiparisAlamamaNeden");
        sin.setValue(neden);
        sin.setType(String.class);

        PropertyInfo tah = new PropertyInfo();
        tah.setName("TahsilatNo");
        tah.setValue(tahsilatNo);
        tah.setType(String.class);

        PropertyInfo gor = new PropertyInfo();
        gor.setName("GorusulenKisi");
        gor.setValue(gorusulenKisi);
        gor.setType(String.class);

        PropertyInfo lon = new PropertyInfo();
        lon.setName("Longitude");
        lon.setValue(longitude);
        lon.setType(Double.class);

        PropertyInfo lat = new PropertyInfo();
        lat.setName("Latitude");
        lat.setValue(latitude);
        lat.setType(Double.class);

        PropertyInfo bit = new PropertyInfo();
        bit.setName("BitisTarih");
        bit.setValue(Kutuphanem.getSOAPDateString(bitisTarih));
        bit.setType(PropertyInfo.OBJECT_TYPE);

        // MobilZiyaretId is the local ZIYARET id. The same value keys the picture lookup and the
        // final UPDATE.
        PropertyInfo mobil = new PropertyInfo();
        mobil.setName("MobilZiyaretId");
        mobil.setValue(mobilZiyaretId);
        mobil.setType(Integer.class);

        PropertyInfo tahac = new PropertyInfo();
        tahac.setName("TahsilatAlamamaNeden");
        tahac.setValue(tahsilatacklama);
        tahac.setType(String.class);


        SoapObject request = new SoapObject("http://tempuri.org/",		// the namspace of the webservice
                "ZiyaretKaydetv001");								// the method of webservice
        request.addProperty(u);
        request.addProperty(p);
        request.addProperty(pl);
        request.addProperty(sn);
        request.addProperty(ta);
        request.addProperty(ac);
        request.addProperty(cr);
        request.addProperty(per);
        request.addProperty(hf);
        request.addProperty(gu);
        request.addProperty(sin);
        request.addProperty(tah);
        request.addProperty(gor);
        request.addProperty(lon);
        request.addProperty(lat);
        request.addProperty(bit);
        request.addProperty(mobil);
        request.addProperty(tahac);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.bodyOut = request;
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        soapEnvelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(soapEnvelope);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                MainActivity.URL, 120000);

        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(				// calling webservice
                    SOAP_ACTION_ZIYARETGONDER,soapEnvelope);

            SoapObject response = (SoapObject) soapEnvelope.getResponse();

            if (response != null) {
                Liste = new String[response.getPropertyCount()];
                try {
                    SoapObject st = (SoapObject) response.getProperty(0);
                    try {
                        int basarili = Integer.valueOf(
                                st.getProperty("Basarili").toString());
                        if (basarili == 1) {

                            try {
                                int ID = Integer
                                        .valueOf(st.getProperty(
                                                "Id").toString());
                            } catch (Exception ex) {

                            }

                            RaporYaz( cariKodu + " Kodlu Cari Ziyareti Aktarıldı.", ProgresBarDonsunmu);
                            // The picture is tried after the visit is stored on the server and
                            // before the local row is marked. Its result only adds a report line.
                            if (ZiyaretResimGonder(username,password,plasiyerKod,cariKodu,mobilZiyaretId)){
                                RaporYaz( cariKodu + " Kodlu Cari Ziyaret Resmi Aktarıldı.", ProgresBarDonsunmu);
                            }


                            // The local visit id selects the row. The server Id from the reply is
                            // not kept.
                            satisotomasyondb.SorguCalistir(
                                    "UPDATE ZIYARET SET AKTARIM=1 WHERE ID="
                                            + mobilZiyaretId.toString());

                        } else {
                            RaporYaz(fatno + " Nolu Ziyaret Aktarmada Hata!." , ProgresBarDonsunmu);
                            return false;
                        }
                    } catch (Exception ex) {
                        RaporYaz(fatno + " Nolu Ziyaret Aktarmada Hata!." + ex.getMessage(), ProgresBarDonsunmu);
                        return false;
                    }

                } catch (Exception ex) {
                    try {
                        RaporYaz(fatno + " Nolu Ziyaret Aktarmada Hata!." + ex.getMessage(), ProgresBarDonsunmu);
                    } catch (Exception ex1) {
                        RaporYaz( fatno + " Nolu Ziyaret Aktarmada Hata!." + ex1.getMessage(), ProgresBarDonsunmu);

                        return false;
                    }
                }

            } else {
                try {
                    RaporYaz(fatno + " Nolu Ziyaret Aktarmada Hata!." , ProgresBarDonsunmu);

                    return false;
                } catch (Exception ex2) {
                    RaporYaz( fatno + " Nolu Ziyaret Aktarmada Hata!." + ex2.getMessage(), ProgresBarDonsunmu);

                    return false;
                }
            }

        } catch (Exception ex) {

            RaporYaz(fatno + " Nolu Ziyaret Aktarmada Hata!." + ex.getMessage(), ProgresBarDonsunmu);

            return false;
        }

        return true;
    }

    /**
     * Uploads a visit picture for ZiyaretId with a ZiyaretResimEkle call. The bytes come from the
     * path stored in the visit row when that file exists, and otherwise from the saved_images
     * file. With neither, it returns false without a network call. Success needs Basarili=1 and a
     * positive ZiyaretId.
     */
    private Boolean ZiyaretResimGonder(String WebUserName, String WEbPass, String PlasiyerKodu, String CariKodu, Integer ZiyaretId) throws IOException {

        final String METHOD_NAME = "ZiyaretResimEkle";

        PropertyInfo propertyInfoUserName = SoapRequestHelper.newPropertyInfo();
        propertyInfoUserName.name = "UserName";
        propertyInfoUserName.setValue(WebUserName);
        propertyInfoUserName.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoPassword = new PropertyInfo();
        propertyInfoPassword.name = "Parola";
        propertyInfoPassword.setValue(WEbPass);
        propertyInfoPassword.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoPlasiyer = new PropertyInfo();
        propertyInfoPlasiyer.name = "PlasiyerKodu";
        propertyInfoPlasiyer.setValue(PlasiyerKodu);
        propertyInfoPlasiyer.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoZiyaretId = new PropertyInfo();
        propertyInfoZiyaretId.name = "ZiyaretId";
        propertyInfoZiyaretId.setValue(ZiyaretId);
        propertyInfoZiyaretId.type = PropertyInfo.INTEGER_CLASS;

        PropertyInfo propertyInfoCari = new PropertyInfo();
        propertyInfoCari.name = "CariKodu";
        propertyInfoCari.setValue(CariKodu);
        propertyInfoCari.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoResim = new PropertyInfo();
        propertyInfoResim.name = "Resim";
        // The stored-path lookup is tried first. The fixed-name file under saved_images is used
        // only when that lookup yields nothing.
        byte[] resimBytes = getImageZiyaretYeni(String.valueOf(ZiyaretId));
        if (resimBytes == null) {
            resimBytes = getImageZiyaret(String.valueOf(ZiyaretId));
        }
        if (resimBytes == null) {
            return false;
        }
        propertyInfoResim.setValue(Base64.encode(resimBytes));
        propertyInfoResim.type = MarshalBase64.BYTE_ARRAY_CLASS;


        // SoapRequestHelper builds the request and envelope. The lines after it still set bodyOut,
        // dotNet, the output object, the encoding style and the double marshal on the envelope it
        // returns.
        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/", METHOD_NAME, propertyInfoUserName, propertyInfoPassword, propertyInfoPlasiyer);
        SoapSerializationEnvelope soapEnvelope =SoapRequestHelper.addPropertiesAndCreateEnvelope(request, propertyInfoZiyaretId, propertyInfoCari, propertyInfoResim, SoapEnvelope.VER11);
        soapEnvelope.bodyOut = request;
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        soapEnvelope.encodingStyle = SoapEnvelope.XSD;
        new BilgiGonderActivity.MarshalDouble().register(soapEnvelope);
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 120000);
        ht.debug = true;

        // This also runs off the UI thread, so the view is updated through the handler.
        TextView lblUbyari = (TextView) findViewById(R.id.textViewBilgiGonderRapor);
        try {

            ht.call(SOAP_ACTION_ZIYARETRESIMGONDER, soapEnvelope);
            SoapObject response = (SoapObject) soapEnvelope.getResponse();

            // A null reply appends and posts a picture error and returns false. The visit itself
            // is already stored on the server by this point.
            if (response == null) {
                Rapor += " Z\u0130YARET Resim Aktar\u0131m\u0131nda Hata Olu\u015ftu ! \n";
                handler.post(() -> lblUbyari.setText(Rapor));
                return false;
            } else {

                int count = 0;
                Liste = new String[response.getPropertyCount()];
                SoapObject fatrow;

                try {
                    // count is 0, so this reads the first reply property. A reply of another shape
                    // is reported and returns false here.
                    fatrow = (SoapObject) response.getProperty(count);
                } catch (Exception ex) {
                    Rapor += ex.toString() + " " + ex.getMessage() + "\n";
                    handler.post(() -> lblUbyari.setText(Rapor));
                    return false;
                }
                try {

                    if (Integer.valueOf(fatrow.getProperty("Basarili").toString()) == 1) {
                        try {
                            Integer BelgeId = Integer.valueOf(fatrow.getProperty("Id").toString());
                        } catch (Exception e) {
                        }

                        // Once Basarili is 1, only the positive ZiyaretId passed in decides
                        // success.
                        if (ZiyaretId > 0) {

                            return true;
                        } else {
                            Rapor += " Z\u0130YARET Resim Aktar\u0131m\u0131 Tamamlanamad\u0131 Bilgisi Merkezde Kay\u0131t Edilemedi!.\n";
                            return false;
                        }


                    } else {
                        // A refusal is only appended to Rapor. The next RaporYaz in the run shows
                        // it.
                        Rapor += " Z\u0130YARET Resim Aktar\u0131m\u0131 Tamamlanamad\u0131 Aktarmada Hata!.\n";
                        return false;
                    }
                } catch (Exception ex) {

                    Rapor += "Z\u0130YARET Resim Tamamlanamad\u0131 Aktarmada Hata!." + ex.getMessage() + "\n";
                    return false;
                }
            }
        } catch (Exception ex) {

            Rapor += ex.toString() + " " + ex.getMessage() + "\n";
            handler.post(() -> lblUbyari.setText(Rapor));
            return false;
        }

    }

    /**
     * Sends every visit with AKTARIM=0 and ZIYARETAKTIF=0, with one ZiyaretGonderWebService call
     * each. With _siparisgonder true it continues to orders, both when nothing is pending and
     * after the loop, which makes it the first step of a chained run.
     */
    private void ZiyaretleriGonder(boolean _siparisgonder) {

        // IntHata is a boxed 0.0 used as the default for both coordinates.
        Double IntHata = Double.valueOf(0);

        int ZiyaretId = 0;
        String SiparisNo = "";
        String CariKodu = "";
        String Aciklama = "";
        String SipariseAlınmamaNedeni = "";
        String TahsilatNo = "";
        String ZiyaretTarihi = "";
        String GorusulenKisi = "";
        Date ZiyaretZamanı = new Date();
        String TahsilatDiger = "";
        int PeryotNo = 1;
        int GunNo = 1;
        int HaftaNo = 1;
        short Aktarim = 0;
        Double KonumLan = IntHata;
        Double KonumLat = IntHata;
        String ZiyaretBitisTarihi = "";
        Date ZiyaretBitisZamani = new Date();
        // Only visits with ZIYARETAKTIF=0 are selected, so a row with any other value there is not
        // sent even while its AKTARIM is 0.
        String SorguStr = "SELECT ID,CARIKODU,ZIYARETZAMANI,SIPARISNO,HAFTANO,GUNNO,PERYOT," +
                "SIPARISALMAMANEDEN,ACIKLAMA,TAHSILATNO,GORUSULENKISI,KONUMLAN,KONUMLAT ,TAHSILATYAPMAMANEDEN,AKTARIM,ZIYARETBITISZAMANI " +
                "FROM ZIYARET WHERE AKTARIM=0 and ZIYARETAKTIF=0 ";
        Cursor FatG = satisotomasyondb.SqlLiteOku(SorguStr);
        int RSay = FatG.getCount();
        if (RSay == 0) {
            RaporYaz("Aktar\u0131lacak Ziyaret Yok.", _siparisgonder);
            if (_siparisgonder) {
                SiparisleriGonder("", _siparisgonder);
            }
            return;
        }

        while (FatG.moveToNext()) {
            ZiyaretId = FatG.getInt(FatG.getColumnIndex("ID"));
            SiparisNo = FatG.getString(FatG.getColumnIndex("SIPARISNO"));
            CariKodu = FatG.getString(FatG.getColumnIndex("CARIKODU"));
            SipariseAlınmamaNedeni = FatG.getString(FatG.getColumnIndex("SIPARISALMAMANEDEN"));
            TahsilatNo = FatG.getString(FatG.getColumnIndex("TAHSILATNO"));
            ZiyaretTarihi = FatG.getString(FatG.getColumnIndex("ZIYARETZAMANI"));
            GorusulenKisi = FatG.getString(FatG.getColumnIndex("GORUSULENKISI"));
            // Visit times carry hours, minutes and seconds and are parsed in the default locale.
            // Null or unparseable text leaves the current time, for both the start here and the
            // end below.
            SimpleDateFormat myformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            ZiyaretZamanı = new Date();
            try {
                ZiyaretZamanı = myformat.parse(ZiyaretTarihi);
            } catch (Exception ex) {
            }
            TahsilatDiger = FatG.getString(FatG.getColumnIndex("TAHSILATYAPMAMANEDEN"));
            Aciklama = FatG.getString(FatG.getColumnIndex("ACIKLAMA"));
            // A failed read leaves the remaining values at their default of 1
            PeryotNo = 1;
            HaftaNo = 1;
            GunNo = 1;
            try {
                PeryotNo = FatG.getInt(FatG.getColumnIndex("PERYOT"));
                HaftaNo = FatG.getInt(FatG.getColumnIndex("HAFTANO"));
                GunNo = FatG.getInt(FatG.getColumnIndex("GUNNO"));
            } catch (Exception ex) {
            }

            try {
                Aktarim = FatG.getShort(FatG.getColumnIndex("AKTARIM"));
            } catch (Exception ex) {
                Aktarim = 0;
            }

            // Coordinates are reset for each row. KONUMLAT is read only after KONUMLAN, so a
            // failure on the first leaves both at 0.0.
            KonumLan = IntHata;
            KonumLat = IntHata;
            try {
                KonumLan = FatG.getDouble(FatG.getColumnIndex("KONUMLAN"));
                KonumLat = FatG.getDouble(FatG.getColumnIndex("KONUMLAT"));
            } catch (Exception ex) {
            }

            ZiyaretBitisTarihi = FatG.getString(FatG.getColumnIndex("ZIYARETBITISZAMANI"));
            ZiyaretBitisZamani = new Date();
            try {
                ZiyaretBitisZamani = myformat.parse(ZiyaretBitisTarihi);
            } catch (Exception ex) {
            }

            // The local visit id is passed as mobilZiyaretId. It identifies the row to mark and
            // the picture to send.
            ZiyaretGonderWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, SiparisNo, ZiyaretZamanı,
                    Aciklama, CariKodu, PeryotNo, HaftaNo, GunNo, SipariseAlınmamaNedeni, TahsilatNo,
                    ZiyaretId, GorusulenKisi, KonumLan, KonumLat, _siparisgonder, ZiyaretBitisZamani, TahsilatDiger);
        }
        // Orders are started only after every visit has been tried.
        if (_siparisgonder) {
            SiparisleriGonder("", _siparisgonder);
        }


    }

    /**
     * Sends one invoice as an e-document in a single FaturaKaydetEBelge call, with its FATURADETAY
     * lines as JSON. On Basarili=1 with a positive Id, it marks the FATURA row sent, replaces its
     * FISNO with the returned BelgeNo and stores the returned Id in EFATURAID. Anything else
     * leaves the row pending.
     */
    private void eFaturaGonderWebService(String WebUserName, String WEbPass, String PlasiyerKodu,
                                      String FaturaNo, Date UretimTarihi, String Aciklama, String Cari, Date MobileSiparisZamani,
                                      String Cari2, String FaturaId, Double MobileKonumLan, Double MobilKonumLat,String TeslimatCari,
                                         boolean _siparisgonder,int Turu,Integer GizliBelgeNo,Integer ziyaretid
    ) {

        final String METHOD_NAME = "FaturaKaydetEBelge";

        // StrictMode is relaxed for the calling thread, so the blocking call below can run
        // wherever EBelgeleriGonder is called, onCreate included.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        FaturaKalemiBasit _kalem;
        List<FaturaKalemiBasit> _Kalemlistesi = new ArrayList<FaturaKalemiBasit>();

        List<YeniSiparisKalemi> FaturaKalemleri = populetaKalemlistesiFatura(FaturaId);
        for (YeniSiparisKalemi akalem : FaturaKalemleri) {
            _kalem = new FaturaKalemiBasit();
            _kalem.MalzemeKodu = akalem._malzemekodu;
            // KdvOrani is copied from the loaded line as it stands. Unlike the order sender, there
            // is no product lookup when the VAT amount is 0, and the currency is fixed at rate 1.0
            // and type 1.
            _kalem.KdvOrani = akalem._kdvorani;
            _kalem.IsTanimKalemDetayId = 0;
            _kalem.IsTanimId = 0;
            _kalem.isk1 = akalem._isk1;
            _kalem.isk2 = akalem._isk2;
            _kalem.isk3 = akalem._isk3;
            _kalem.isk4 = akalem._isk4;
            _kalem.isk5 = akalem._isk5;
            _kalem.isk6 = akalem._isk6;
            _kalem.Brm = akalem._birim;
            _kalem.BrmSira = akalem._brmsira;
            _kalem.Miktar = akalem._miktar;

            _kalem.SatirAciklama = akalem._aciklama;
            _kalem.Carpan = akalem._brmcarpan;
            _kalem.DepoKodu="";

            _kalem.DovizKuru = 1.0;
            _kalem.DovizTuru = 1;
            _kalem.Fiyat = akalem._fiyat;

            _Kalemlistesi.add(_kalem);
        }

        Gson gson = new Gson();

        String jsonKalemler = gson.toJson(_Kalemlistesi);

        PropertyInfo propertyInfoUserName = new PropertyInfo();
        propertyInfoUserName.name = "UserName";
        propertyInfoUserName.setValue(WebUserName);
        propertyInfoUserName.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoPassword = new PropertyInfo();
        propertyInfoPassword.name = "Parola";
        propertyInfoPassword.setValue(WEbPass);
        propertyInfoPassword.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoPlasiyer = new PropertyInfo();
        propertyInfoPlasiyer.name = "PlasiyerKodu";
        propertyInfoPlasiyer.setValue(PlasiyerKodu);
        propertyInfoPlasiyer.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoTarih = new PropertyInfo();
        propertyInfoTarih.name = "Tarih";
        propertyInfoTarih.setValue(Kutuphanem.getSOAPDateString(UretimTarihi));
        propertyInfoTarih.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo propertyInfoSiparisNo = new PropertyInfo();
        propertyInfoSiparisNo.name = "SiparisNo";
        propertyInfoSiparisNo.setValue(FaturaNo);
        propertyInfoSiparisNo.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoAciklama = new PropertyInfo();
        propertyInfoAciklama.name = "Aciklama";
        propertyInfoAciklama.setValue(Aciklama);
        propertyInfoAciklama.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoCari = new PropertyInfo();
        propertyInfoCari.name = "CariKodu";
        propertyInfoCari.setValue(Cari);
        propertyInfoCari.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoMobilKayitZamani = new PropertyInfo();
        propertyInfoMobilKayitZamani.name = "Mobilkayitzaman";
        propertyInfoMobilKayitZamani.setValue(Kutuphanem.getSOAPDateString(MobileSiparisZamani));
        propertyInfoMobilKayitZamani.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo propertyInfoOzelKodu = new PropertyInfo();
        propertyInfoOzelKodu.name = "Ozelkodu";
        propertyInfoOzelKodu.setValue(Cari2);
        propertyInfoOzelKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoMobilKonumLan = new PropertyInfo();
        propertyInfoMobilKonumLan.name = "Longitude";
        // The objects that become the Latitude and Teslimcari properties are the ones
        // SoapRequestHelper.setValueAndCreateNext returns. Each is given its name here, and the
        // coordinate values are handed to that helper with Double.class.
        PropertyInfo propertyInfoMobilKonumLat =
                SoapRequestHelper.setValueAndCreateNext(propertyInfoMobilKonumLan, MobileKonumLan, Double.class);
        propertyInfoMobilKonumLat.name = "Latitude";

        PropertyInfo propertyInfoDepoTeslimatCari =
                SoapRequestHelper.setValueAndCreateNext(propertyInfoMobilKonumLat, MobilKonumLat, Double.class);
        propertyInfoDepoTeslimatCari.name = "Teslimcari";
        propertyInfoDepoTeslimatCari.setValue(TeslimatCari);
        propertyInfoDepoTeslimatCari.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoGizliBelgeNo = new PropertyInfo();
        propertyInfoGizliBelgeNo.name = "GizliBelge";
        propertyInfoGizliBelgeNo.setValue(GizliBelgeNo);
        propertyInfoGizliBelgeNo.type = PropertyInfo.INTEGER_CLASS;

        PropertyInfo propertyInfoZiyaretId = new PropertyInfo();
        propertyInfoZiyaretId.name = "MobilZiyaretId";
        propertyInfoZiyaretId.setValue(ziyaretid);
        propertyInfoZiyaretId.type = PropertyInfo.INTEGER_CLASS;


        PropertyInfo propertyInfoJsonKalemler = new PropertyInfo();
        propertyInfoJsonKalemler.name = "JsonKalemler";
        propertyInfoJsonKalemler.setValue(jsonKalemler);
        propertyInfoJsonKalemler.type = PropertyInfo.STRING_CLASS;

        PropertyInfo propertyInfoTuru = new PropertyInfo();
        propertyInfoTuru.name = "Turu";
        propertyInfoTuru.setValue(Turu);
        propertyInfoTuru.type = PropertyInfo.INTEGER_CLASS;

        // The helper calls pass the properties in this order: credentials, date, number,
        // description, account, record time, special code, the two coordinates, delivery account,
        // GizliBelge, visit id, JSON lines, and Turu last through the envelope call.
        SoapObject request = SoapRequestHelper.buildRequest("http://tempuri.org/", METHOD_NAME, propertyInfoUserName, propertyInfoPassword, propertyInfoPlasiyer);
        SoapRequestHelper.addProperties(request, propertyInfoTarih, propertyInfoSiparisNo, propertyInfoAciklama, propertyInfoCari);
        SoapRequestHelper.addProperties(request, propertyInfoMobilKayitZamani, propertyInfoOzelKodu, propertyInfoMobilKonumLan, propertyInfoMobilKonumLat);
        SoapRequestHelper.addProperties(request, propertyInfoDepoTeslimatCari, propertyInfoGizliBelgeNo, propertyInfoZiyaretId, propertyInfoJsonKalemler);

        SoapSerializationEnvelope soapEnvelope = SoapRequestHelper.addPropertyAndCreateEnvelope(request, propertyInfoTuru, SoapEnvelope.VER11);

        soapEnvelope.bodyOut = request;
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        soapEnvelope.encodingStyle = SoapEnvelope.XSD;
        new BilgiGonderActivity.MarshalDouble().register(soapEnvelope);

        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 120000);
        ht.debug = true;

        try {

            ht.call(SOAP_ACTION_EFATURAGONDER, soapEnvelope);
            SoapObject response = (SoapObject) soapEnvelope.getResponse();

            if (response == null) {
                // A null reply is reported, and the method ends with the invoice still pending.
                RaporYaz(FaturaNo + " Nolu Fatura Aktarmada Hata!.", _siparisgonder);

            } else {
                int BelgeId = 0;
                int count = 0;
                Liste = new String[response.getPropertyCount()];
                SoapObject fatrow;

                try {
                    // count is 0, so the first reply property is read. A failure here reports and
                    // returns without touching the row.
                    fatrow = (SoapObject) response.getProperty(count);
                } catch (Exception ex) {
                    RaporYaz(FaturaNo + " Nolu Fatura Aktarmada Hata!." + ex.getMessage(), _siparisgonder);
                    return;
                }
                try {

                    if (Integer.valueOf(fatrow.getProperty("Basarili").toString()) == 1) {
                        try {
                            BelgeId = Integer.valueOf(fatrow.getProperty("Id").toString());
                        } catch (Exception e) {
                        }

                        // A success reply without a positive Id falls through to the return below
                        // with nothing reported.
                        if (BelgeId > 0) {
                            // BelgeNo is read before the three updates, so a reply without it ends
                            // in the catch with an error report and the row unchanged.
                            String BelgeNo = fatrow.getProperty("BelgeNo").toString();

                            satisotomasyondb.SorguCalistir("UPDATE FATURA SET AKTARIM=1 WHERE ID=" + FaturaId);
                                // Quotes in BelgeNo are doubled for the SQL literal. After these
                                // updates the invoice row carries the server document number in
                                // FISNO and the server Id, such as 731, in EFATURAID.
                                satisotomasyondb.SorguCalistir("UPDATE FATURA SET FISNO='" + BelgeNo.replace("'", "''") + "' WHERE ID=" + FaturaId);

                            satisotomasyondb.SorguCalistir("UPDATE FATURA SET EFATURAID=" + String.valueOf(BelgeId) + " WHERE ID=" + FaturaId);
                            RaporYaz(FaturaNo + " Nolu Fatura Aktar\u0131ld\u0131.", _siparisgonder);
                        }
                        return;


                    } else {
                        RaporYaz(FaturaNo + " Nolu Fatura Aktarmada Hata!", _siparisgonder);
                        return;
                    }
                } catch (Exception ex) {

                    RaporYaz(FaturaNo + " Nolu Fatura Aktarmada Hata!." + ex.getMessage(), _siparisgonder);
                    return;
                }
            }
        } catch (Exception ex) {

            RaporYaz(FaturaNo + " Nolu Fatura Aktarmada Hata!." + ex.getMessage(), _siparisgonder);

        }

    }

    // Verilen FisRef'e ait siparişin kalemlerini veritabanindan okuyarak listeyi oluşturur.
    private List<YeniSiparisKalemi> populetaKalemlistesi(String fisRef){
        // Reads through the helper's readable database. The cursor is handed to
        // startManagingCursor, which ties its lifetime to this activity.
        SQLiteDatabase db=satisotomasyondb.getReadableDatabase();
        List<YeniSiparisKalemi> yfkali=new ArrayList<>();
        // fisRef is the local order id pasted into the SQL. ADI and KDVORAN come from subqueries
        // on URUNLER and are null for a product code with no match.
        Cursor cursor=db.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE,BRMSIRA,CARPAN,KAMPANYAID,YUKLENENMIKTAR,ACIKLAMA,(SELECT KDVORAN FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS KDVORAN  FROM SIPARISDETAY WHERE FISREF=" + fisRef, null);
        startManagingCursor(cursor);
        yfkali.clear();

        // These values are declared before the loop, but every read below sets them in both its
        // try and its catch, so nothing carries from one line to the next. CARPAN, ACIKLAMA and
        // YUKLENENMIKTAR are fresh locals for each line instead.
        Double KDVORAN=0.0;
        Integer VADE=0;
        Double MIKTAR=0.0;
        int brmsira=1;
        Double BRMFIYAT=0.0;
        Double BRUT=0.0;
        Double ISK1=0.0;
        Double ISK2=0.0;
        Double ISK3=0.0;
        Double ISK4=0.0;
        Double ISK5=0.0;
        Double ISK6=0.0;
        Double KDV=0.0;
        Double ISKTUT=0.0;
        Double NET=0.0;
        Double TOPLAM=0.0;
        Integer KAMPANYAID=0;

        while(cursor.moveToNext()) {
            // Per-line defaults: when their columns cannot be read, the multiplier stays 1.0, the
            // description empty and the loaded quantity 0.0.
            Double CARPAN =1.0;
            String ACIKLAMA="";
            Double YUKLENENMIKTAR=0.0;
            int id=cursor.getInt(cursor.getColumnIndex("ID"));
            String URUNKODU=cursor.getString(cursor.getColumnIndex("URUNKODU"));
            String BRM=cursor.getString(cursor.getColumnIndex("BRM"));
            String ADI=cursor.getString(cursor.getColumnIndex("ADI"));
            if(ADI==null) {ADI="";}
            if(ADI.length()>50){
                ADI=ADI.substring(0,50);
            }

            // getColumnIndex gives -1 for a column the query lacks, and the getter then throws.
            // Each guarded read therefore falls back to its default.
            try {
                KDVORAN=cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
            }
            catch (Exception e){
                KDVORAN=0.0;
            }

            try {
                cursor.getDouble(cursor.getColumnIndex("BRUT"));
            }
            catch (Exception e){

            }

            try{
                BRMFIYAT=cursor.getDouble(cursor.getColumnIndex("BRMFIYAT"));
            }
            catch (Exception e){
                BRMFIYAT=0.0;
            }

            try{
                MIKTAR=cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            }
            catch (Exception e){
                MIKTAR=0.0;
            }

            try{
                ISK1=cursor.getDouble(cursor.getColumnIndex("ISK1"));
            }
            catch (Exception e){
                ISK1=0.0;
            }
            try{
                ISK2=cursor.getDouble(cursor.getColumnIndex("ISK2"));
            }
            catch (Exception e){
                ISK2=0.0;
            }
            try{
                ISK3=cursor.getDouble(cursor.getColumnIndex("ISK3"));
            }
            catch (Exception e){
                ISK3=0.0;
            }
            try{
                ISK4=cursor.getDouble(cursor.getColumnIndex("ISK4"));
            }
            catch (Exception e){
                ISK4=0.0;
            }
            try{
                ISK5=cursor.getDouble(cursor.getColumnIndex("ISK5"));
            }
            catch (Exception e){
                ISK5=0.0;
            }
            try{
                ISK6=cursor.getDouble(cursor.getColumnIndex("ISK6"));
            }
            catch (Exception e){
                ISK6=0.0;
            }
            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){
                KDV=0.0;
            }

            try{
                ISKTUT=cursor.getDouble(cursor.getColumnIndex("ISKTUT"));
            }
            catch (Exception e){
                ISKTUT=0.0;
            }
            try{
                NET=cursor.getDouble(cursor.getColumnIndex("NET"));
            }
            catch (Exception e){
                NET=0.0;
            }

            try{
                CARPAN=cursor.getDouble(cursor.getColumnIndex("CARPAN"));
            }
            catch (Exception e){

            }

            try{
                brmsira=cursor.getInt(cursor.getColumnIndex("BRMSIRA"));
            }
            catch (Exception e){
                brmsira=1;
            }

            // The gross amount is recomputed from quantity and unit price, not taken from the BRUT
            // column, so 3 units at 12.5 give 37.5 whatever BRUT holds.
            BRUT=MIKTAR*BRMFIYAT;

            try{
                TOPLAM=cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
            }
            catch (Exception e){
                TOPLAM=0.0;
            }

            try{
                VADE=cursor.getInt(cursor.getColumnIndex("VADE"));
            }
            catch (Exception e){
                VADE=0;
            }

            try{
                KAMPANYAID=cursor.getInt(cursor.getColumnIndex("KAMPANYAID"));
            }
            catch (Exception e){
                KAMPANYAID=0;
            }

            try{
                YUKLENENMIKTAR=cursor.getDouble(cursor.getColumnIndex("YUKLENENMIKTAR"));
            }
            catch (Exception e){

            }

            try{
                ACIKLAMA=cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            }
            catch (Exception e){

            }


            // The arguments follow the YeniSiparisKalemi constructor order. The senders later read
            // these values back through the item's fields and getters.
            yfkali.add(new YeniSiparisKalemi(id,ADI,URUNKODU,"",MIKTAR,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDVORAN,KDV,TOPLAM,false,BRM,brmsira,CARPAN,0.0,VADE,0,KAMPANYAID,"",YUKLENENMIKTAR,ACIKLAMA));

        }

        return yfkali;
    }

    /**
     * Same loader as populetaKalemlistesi, reading the FATURADETAY rows of a local invoice id.
     * Both the multi-call invoice sender and the e-document sender use it.
     */
    private List<YeniSiparisKalemi> populetaKalemlistesiFatura(String fisRef){
        SQLiteDatabase db=satisotomasyondb.getReadableDatabase();
        List<YeniSiparisKalemi> yfkali=new ArrayList<>();
        // fisRef is pasted into the SQL text, so it has to be the numeric local invoice id.
        Cursor cursor=db.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE,BRMSIRA,CARPAN,KAMPANYAID,YUKLENENMIKTAR,ACIKLAMA,(SELECT KDVORAN FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS KDVORAN FROM FATURADETAY WHERE FISREF=" + fisRef, null);
        startManagingCursor(cursor);
        yfkali.clear();

        Double KDVORAN=0.0;
        Integer VADE=0;
        Double MIKTAR=0.0;
        int brmsira=1;
        Double BRMFIYAT=0.0;
        Double BRUT=0.0;
        Double ISK1=0.0;
        Double ISK2=0.0;
        Double ISK3=0.0;
        Double ISK4=0.0;
        Double ISK5=0.0;
        Double ISK6=0.0;
        Double KDV=0.0;
        Double ISKTUT=0.0;
        Double NET=0.0;
        Double TOPLAM=0.0;
        Integer KAMPANYAID=0;

        while(cursor.moveToNext()) {
            Double CARPAN =1.0;
            String ACIKLAMA="";
            Double YUKLENENMIKTAR=0.0;
            int id=cursor.getInt(cursor.getColumnIndex("ID"));
            String URUNKODU=cursor.getString(cursor.getColumnIndex("URUNKODU"));
            String BRM=cursor.getString(cursor.getColumnIndex("BRM"));
            String ADI=cursor.getString(cursor.getColumnIndex("ADI"));
            if(ADI==null) {ADI="";}
            if(ADI.length()>50){
                ADI=ADI.substring(0,50);
            }

            try {
                cursor.getDouble(cursor.getColumnIndex("BRUT"));
            }
            catch (Exception e){

            }

            try {
                KDVORAN=cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
            }
            catch (Exception e){
                KDVORAN=0.0;
            }

            try{
                BRMFIYAT=cursor.getDouble(cursor.getColumnIndex("BRMFIYAT"));
            }
            catch (Exception e){
                BRMFIYAT=0.0;
            }

            try{
                MIKTAR=cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            }
            catch (Exception e){
                MIKTAR=0.0;
            }

            try{
                ISK1=cursor.getDouble(cursor.getColumnIndex("ISK1"));
            }
            catch (Exception e){
                ISK1=0.0;
            }
            try{
                ISK2=cursor.getDouble(cursor.getColumnIndex("ISK2"));
            }
            catch (Exception e){
                ISK2=0.0;
            }
            try{
                ISK3=cursor.getDouble(cursor.getColumnIndex("ISK3"));
            }
            catch (Exception e){
                ISK3=0.0;
            }
            try{
                ISK4=cursor.getDouble(cursor.getColumnIndex("ISK4"));
            }
            catch (Exception e){
                ISK4=0.0;
            }
            try{
                ISK5=cursor.getDouble(cursor.getColumnIndex("ISK5"));
            }
            catch (Exception e){
                ISK5=0.0;
            }
            try{
                ISK6=cursor.getDouble(cursor.getColumnIndex("ISK6"));
            }
            catch (Exception e){
                ISK6=0.0;
            }
            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){
                KDV=0.0;;
            }

            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){

            }

            try{
                ISKTUT=cursor.getDouble(cursor.getColumnIndex("ISKTUT"));
            }
            catch (Exception e){
                ISKTUT=0.0;
            }
            try{
                NET=cursor.getDouble(cursor.getColumnIndex("NET"));
            }
            catch (Exception e){
                NET=0.0;
            }

            try{
                CARPAN=cursor.getDouble(cursor.getColumnIndex("CARPAN"));
            }
            catch (Exception e){

            }

            try{
                brmsira=cursor.getInt(cursor.getColumnIndex("BRMSIRA"));
            }
            catch (Exception e){
                brmsira=1;
            }

            // As with orders, gross is quantity times unit price, so 2.5 units at 40 give 100.0.
            BRUT=MIKTAR*BRMFIYAT;

            try{
                TOPLAM=cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
            }
            catch (Exception e){
                TOPLAM=0.0;
            }

            try{
                VADE=cursor.getInt(cursor.getColumnIndex("VADE"));
            }
            catch (Exception e){
                VADE=0;
            }

            try{
                KAMPANYAID=cursor.getInt(cursor.getColumnIndex("KAMPANYAID"));
            }
            catch (Exception e){
                KAMPANYAID=0;
            }

            try{
                YUKLENENMIKTAR=cursor.getDouble(cursor.getColumnIndex("YUKLENENMIKTAR"));
            }
            catch (Exception e){

            }

            try{
                ACIKLAMA=cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            }
            catch (Exception e){

            }

            // Each row becomes one YeniSiparisKalemi in cursor order, which is also the order in
            // which the lines are sent or written to JSON.
            yfkali.add(new YeniSiparisKalemi(id,ADI,URUNKODU,"",MIKTAR,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDVORAN,KDV,TOPLAM,false,BRM,brmsira,CARPAN,0.0,VADE,0,KAMPANYAID,"",YUKLENENMIKTAR,ACIKLAMA));

        }

        return yfkali;
    }

    /**
     * Same loader again, for the TALEPDETAY rows of a local request id. TalepGonderWebService
     * turns the result into JSON.
     */
    private List<YeniSiparisKalemi> populetaKalemlistesiTalep(String fisRef){
        SQLiteDatabase db=satisotomasyondb.getReadableDatabase();
        List<YeniSiparisKalemi> yfkali=new ArrayList<>();
        // fisRef is pasted into the SQL text, so it has to be numeric.
        Cursor cursor=db.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE,BRMSIRA,CARPAN,KAMPANYAID,YUKLENENMIKTAR,ACIKLAMA,(SELECT KDVORAN FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) AS KDVORAN FROM TALEPDETAY WHERE FISREF=" + fisRef, null);
        startManagingCursor(cursor);
        yfkali.clear();

        Double KDVORAN=0.0;
        Integer VADE=0;
        Double MIKTAR=0.0;
        int brmsira=1;
        Double BRMFIYAT=0.0;
        Double BRUT=0.0;
        Double ISK1=0.0;
        Double ISK2=0.0;
        Double ISK3=0.0;
        Double ISK4=0.0;
        Double ISK5=0.0;
        Double ISK6=0.0;
        Double KDV=0.0;
        Double ISKTUT=0.0;
        Double NET=0.0;
        Double TOPLAM=0.0;
        Integer KAMPANYAID=0;

        while(cursor.moveToNext()) {
            Double CARPAN =1.0;
            String ACIKLAMA="";
            Double YUKLENENMIKTAR=0.0;
            int id=cursor.getInt(cursor.getColumnIndex("ID"));
            String URUNKODU=cursor.getString(cursor.getColumnIndex("URUNKODU"));
            String BRM=cursor.getString(cursor.getColumnIndex("BRM"));
            String ADI=cursor.getString(cursor.getColumnIndex("ADI"));
            if(ADI==null) {ADI="";}
            if(ADI.length()>50){
                ADI=ADI.substring(0,50);
            }

            try {
                cursor.getDouble(cursor.getColumnIndex("BRUT"));
            }
            catch (Exception e){

            }

            try {
                KDVORAN=cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
            }
            catch (Exception e){
                KDVORAN=0.0;
            }

            try{
                BRMFIYAT=cursor.getDouble(cursor.getColumnIndex("BRMFIYAT"));
            }
            catch (Exception e){
                BRMFIYAT=0.0;
            }

            try{
                MIKTAR=cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            }
            catch (Exception e){
                MIKTAR=0.0;
            }

            try{
                ISK1=cursor.getDouble(cursor.getColumnIndex("ISK1"));
            }
            catch (Exception e){
                ISK1=0.0;
            }
            try{
                ISK2=cursor.getDouble(cursor.getColumnIndex("ISK2"));
            }
            catch (Exception e){
                ISK2=0.0;
            }
            try{
                ISK3=cursor.getDouble(cursor.getColumnIndex("ISK3"));
            }
            catch (Exception e){
                ISK3=0.0;
            }
            try{
                ISK4=cursor.getDouble(cursor.getColumnIndex("ISK4"));
            }
            catch (Exception e){
                ISK4=0.0;
            }
            try{
                ISK5=cursor.getDouble(cursor.getColumnIndex("ISK5"));
            }
            catch (Exception e){
                ISK5=0.0;
            }
            try{
                ISK6=cursor.getDouble(cursor.getColumnIndex("ISK6"));
            }
            catch (Exception e){
                ISK6=0.0;
            }
            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){
                KDV=0.0;;
            }

            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){

            }

            try{
                ISKTUT=cursor.getDouble(cursor.getColumnIndex("ISKTUT"));
            }
            catch (Exception e){
                ISKTUT=0.0;
            }
            try{
                NET=cursor.getDouble(cursor.getColumnIndex("NET"));
            }
            catch (Exception e){
                NET=0.0;
            }

            try{
                CARPAN=cursor.getDouble(cursor.getColumnIndex("CARPAN"));
            }
            catch (Exception e){

            }

            try{
                brmsira=cursor.getInt(cursor.getColumnIndex("BRMSIRA"));
            }
            catch (Exception e){
                brmsira=1;
            }

            // Gross is recomputed from quantity and unit price, so 4 units at 7.25 give 29.0.
            BRUT=MIKTAR*BRMFIYAT;

            try{
                TOPLAM=cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
            }
            catch (Exception e){
                TOPLAM=0.0;
            }

            try{
                VADE=cursor.getInt(cursor.getColumnIndex("VADE"));
            }
            catch (Exception e){
                VADE=0;
            }

            try{
                KAMPANYAID=cursor.getInt(cursor.getColumnIndex("KAMPANYAID"));
            }
            catch (Exception e){
                KAMPANYAID=0;
            }

            try{
                YUKLENENMIKTAR=cursor.getDouble(cursor.getColumnIndex("YUKLENENMIKTAR"));
            }
            catch (Exception e){

            }

            try{
                ACIKLAMA=cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            }
            catch (Exception e){

            }

            // The result is in cursor order and may be empty, in which case the request goes out
            // with an empty JSON array.
            yfkali.add(new YeniSiparisKalemi(id,ADI,URUNKODU,"",MIKTAR,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDVORAN,KDV,TOPLAM,false,BRM,brmsira,CARPAN,0.0,VADE,0,KAMPANYAID,"",YUKLENENMIKTAR,ACIKLAMA));

        }

        return yfkali;
    }

    // teklif fisinin kalemlerini yerel veritabanindan okuyup liste olarak dondurur
    private List<YeniSiparisKalemi> populetaKalemlistesiTeklif(String gelenFATURA_REFno) {
        // Unlike the other loaders, this one binds the reference through a ? placeholder, so the
        // id is passed as a query argument rather than pasted into the SQL text.
        SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
        List<YeniSiparisKalemi> kalemler = new ArrayList<YeniSiparisKalemi>();

        String sqlsorgu="SELECT ID ,URUNKODU, " +
                "(SELECT ADI FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) AS ADI, MIKTAR," +
                "BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE," +
                "BRMSIRA,CARPAN,KAMPANYAID," +
                "YUKLENENMIKTAR,ACIKLAMA," +
                "(SELECT KDVORAN FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) AS KDVORAN" +
                " FROM TEKLIFDETAY WHERE FISREF=?";
        Cursor kurskayit = db.rawQuery(sqlsorgu, new String[]{String.valueOf(gelenFATURA_REFno)});
        startManagingCursor(kurskayit);
        kalemler.clear();

        while (kurskayit.moveToNext()) {
            int ID = kurskayit.getInt(kurskayit.getColumnIndex("ID"));
            String URUNKODU = kurskayit.getString(kurskayit.getColumnIndex("URUNKODU"));
            String BARKOD = "";
            String BRM = kurskayit.getString(kurskayit.getColumnIndex("BRM"));
            String ADI = kurskayit.getString(kurskayit.getColumnIndex("ADI"));
            if (ADI == null) ADI = "";
            if (ADI.length() > 50) ADI = ADI.substring(0, 50);

            // Every value here is a fresh local whose default is set before its guarded read. A
            // failed read keeps that default: 0.0 for amounts, 1.0 for the multiplier and 1 for
            // the unit order.
            Double BRUT = 0.0;
            try { BRUT = kurskayit.getDouble(kurskayit.getColumnIndex("BRUT")); } catch (Exception f) { }
            Double KDVORAN = 0.0;
            try { KDVORAN = kurskayit.getDouble(kurskayit.getColumnIndex("KDVORAN")); } catch (Exception f) { }
            Double BrmFiyat = 0.0;
            try { BrmFiyat = kurskayit.getDouble(kurskayit.getColumnIndex("BRMFIYAT")); } catch (Exception f) { }
            Double MIKTAR = 0.0;
            try { MIKTAR = kurskayit.getDouble(kurskayit.getColumnIndex("MIKTAR")); } catch (Exception f) { }
            Double ISK1 = 0.0;
            try { ISK1 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK1")); } catch (Exception f) { }
            Double ISK2 = 0.0;
            try { ISK2 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK2")); } catch (Exception f) { }
            Double ISK3 = 0.0;
            try { ISK3 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK3")); } catch (Exception f) { }
            Double ISK4 = 0.0;
            try { ISK4 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK4")); } catch (Exception f) { }
            Double ISK5 = 0.0;
            try { ISK5 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK5")); } catch (Exception f) { }
            Double ISK6 = 0.0;
            try { ISK6 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK6")); } catch (Exception f) { }
            Double KDV = 0.0;
            try { KDV = kurskayit.getDouble(kurskayit.getColumnIndex("KDV")); } catch (Exception f) { }
            try { KDV = kurskayit.getDouble(kurskayit.getColumnIndex("KDV")); } catch (Exception f) { }
            Double ISKTUT = 0.0;
            try { ISKTUT = kurskayit.getDouble(kurskayit.getColumnIndex("ISKTUT")); } catch (Exception f) { }
            Double NET = 0.0;
            try { NET = kurskayit.getDouble(kurskayit.getColumnIndex("NET")); } catch (Exception f) { }
            boolean LCKODYOK = false;
            Double CARPAN = 1.0;
            try { CARPAN = kurskayit.getDouble(kurskayit.getColumnIndex("CARPAN")); } catch (Exception f) { }
            int BRMSIRA = 1;
            try { BRMSIRA = kurskayit.getInt(kurskayit.getColumnIndex("BRMSIRA")); } catch (Exception f) { }
            // brut tutar miktar ile birim fiyattan hesaplanir
            BRUT = MIKTAR * BrmFiyat;
            Double Toplam = 0.0;
            try { Toplam = kurskayit.getDouble(kurskayit.getColumnIndex("TOPLAM")); } catch (Exception f) { }
            // BSDMIKTAR, sonsu, Sonsuzgulama and BARKOD hold the same fixed values for every offer
            // line.
            Double BSDMIKTAR = 0.0;
            Integer TahsilatVade = 0;
            try { TahsilatVade = kurskayit.getInt(kurskayit.getColumnIndex("VADE")); } catch (Exception f) { }
            Integer sonsu = 0;
            Integer KAMPANYAID = 0;
            try { KAMPANYAID = kurskayit.getInt(kurskayit.getColumnIndex("KAMPANYAID")); } catch (Exception f) { }
            String Sonsuzgulama = "";
            double tahmini=0.0;
            try { tahmini = kurskayit.getDouble(kurskayit.getColumnIndex("YUKLENENMIKTAR")); } catch (Exception f) { }
            String aciklama="";
            try { aciklama = kurskayit.getString(kurskayit.getColumnIndex("ACIKLAMA")); } catch (Exception f) { }

            // The arguments follow the constructor order used by the other loaders. TahsilatVade
            // holds VADE, and tahmini holds YUKLENENMIKTAR.
            YeniSiparisKalemi yenisk = new YeniSiparisKalemi(
                    ID,ADI,URUNKODU,BARKOD,MIKTAR,BrmFiyat,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDVORAN,KDV,Toplam,LCKODYOK,BRM,BRMSIRA,CARPAN,BSDMIKTAR,TahsilatVade,sonsu,KAMPANYAID,Sonsuzgulama,tahmini,aciklama
            );
            kalemler.add(yenisk);
        }
        return kalemler;
    }

    /**
     * Runs every transfer in this fixed order, each one starting after the previous returns. Only
     * the last one chains (its flag posts the end toast through the handler), so each step runs once.
     * It runs off the main thread, so it must reach views only through RaporYaz. E-documents are not
     * part of this sequence.
     */
    private void tumAktarimlariArkaPlanda() {
        ZiyaretleriGonder(false);
        SiparisleriGonder("", false);
        FaturalariGonder("", false);
        TahsilatlariGonder("", false);
        TalepleriGonder("", false);
        TeklifleriGonder("", false);
        UyarilariGonder(true);
    }

    /**
     * Appends Yazi plus a newline to the shared log and posts a refresh of txtRapor. This is how
     * the senders update the screen from a worker thread.
     */
    public void RaporYaz(final String Yazi, boolean _updateUI) {
        Rapor = Rapor + Yazi + "\n";
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The runnable reads Rapor when it runs, not when it was posted, so several quick
                // calls may each show the same latest text.
                txtRapor.setText(Rapor);
            }
        });
    }

    /**
     * Reads the order's picture file (SiparisResimEklemeActivity.SiparisResimDosyasi:
     * saved_images/Image-<SiparisId>.jpg on external storage); returns null when the file is absent
     * or any step throws.
     */
    public byte[] getImage(String SiparisId) throws IOException {
        File file = null;

        try {
            file = SiparisResimEklemeActivity.SiparisResimDosyasi(SiparisId);
            if (file.exists()) {
                // The buffer is sized from the file length, so a 2048-byte picture yields a
                // 2048-byte array.
                RandomAccessFile f = new RandomAccessFile(file.getAbsolutePath(), "r");
                byte[] b = new byte[(int) f.length()];
                try {
                    f.readFully(b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                f.close();
                return b;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Reads the fallback visit picture saved_images/ZiyaretImage-<id>.jpg from external storage.
     * It returns null when the file is missing or any step throws.
     */
    public byte[] getImageZiyaret(String _ZiyaretIDString) throws IOException {
        File file = null;

        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/saved_images");
            // mkdirs creates saved_images when it is missing, so even a lookup that finds no
            // picture can leave an empty directory behind.
            myDir.mkdirs();
            // For visit id 42, the file name is ZiyaretImage-42.jpg.
            String fname = "ZiyaretImage-" + _ZiyaretIDString + ".jpg";
            file = new File(myDir, fname);
            if (file.exists()) {
                RandomAccessFile f = new RandomAccessFile(file.getAbsolutePath(), "r");
                byte[] b = new byte[(int) f.length()];
                try {
                    f.readFully(b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                f.close();
                return b;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
    /**
     * Reads the visit picture from the location stored in the row's RESIMLOKALYOLU column. It
     * returns null when that file is missing or any step throws, which sends ZiyaretResimGonder on
     * to the fallback file.
     */
    public byte[] getImageZiyaretYeni(String _ZiyaretIDString) throws IOException {
        File file = null;

        try {
            String imagePath="Select RESIMLOKALYOLU from ZIYARET where ID="+_ZiyaretIDString;
            // ziyarete kayitli resmin yerel uri bilgisi okunur
            String uriString = satisotomasyondb.SqlOkuStr(imagePath);
            // The stored text is parsed as a Uri and only its path part is used, so a file Uri and
            // a bare absolute path lead to the same file.
            Uri uriFile = Uri.parse(uriString);
            File imageTekrarFile = new File(uriFile.getPath());
            if (imageTekrarFile.exists()){
                RandomAccessFile f = new RandomAccessFile(imageTekrarFile.getAbsolutePath(), "r");
                byte[] b = new byte[(int) f.length()];
                try {
                    f.readFully(b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                f.close();
                return b;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Builds the screen, opens the database and wires two buttons: one runs the full transfer
     * sequence through WebIslemYardimci.arkaPlanda, and the other opens the main menu. It then
     * reads single-document ids from the Intent extras and sends each one it finds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bilgi_gonder);
        satisotomasyondb = new Veritabani(this);
        mProgress = (ProgressBar) findViewById(R.id.progressBarBilgiGonder);
        // The progress bar starts as GONE and is made VISIBLE only while a transfer runs.
        mProgress.setVisibility(View.GONE);
        txtRapor=(TextView)findViewById(R.id.textViewBilgiGonderRapor);
        ImageButton imageButtonBilgiGonder=(ImageButton)findViewById(R.id.imageButtonBilgiGonderme);
        imageButtonBilgiGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapor is cleared so that this run's log starts empty. The first lambda runs
                // every sender; the second hides the progress bar, copies the full log into
                // txtRapor and shows the completion toast.
                Rapor="";
                mProgress.setVisibility(View.VISIBLE);
                WebIslemYardimci.arkaPlanda(
                    () -> tumAktarimlariArkaPlanda(),
                    () -> {
                        mProgress.setVisibility(View.INVISIBLE);
                        txtRapor.setText(Rapor);
                        Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.",
                                       Toast.LENGTH_LONG).show();
                    }
                );
            }
        });
        swichtThreadBilgiGonder=(Switch)findViewById(R.id.switchbilgiGonderThreadOff);
        Button buttonBilgiGonderAnaMenu=(Button)findViewById(R.id.buttonBilgiGonderAnaMenu);
        buttonBilgiGonderAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main menu. This activity is not finished first, so it stays on the
                // back stack.
                Intent AnamenuSayfasi= new Intent(BilgiGonderActivity.this, YeniAnaMenuActivity.class);
                startActivity(AnamenuSayfasi);
            }
        });
        //region gelen parametrelere göre siparis aktarımı
        gelenveriler = getIntent().getExtras();
        // With no extras, gelenveriler is null and getString throws a NullPointerException, which
        // the catch turns into a null id. The same guard repeats for each extra below.
        try{ GelenSiparisId = gelenveriler.getString("GelenSiparisId"); } catch (Exception e) { GelenSiparisId=null;}
        // An empty string counts as absent, so only a real id starts the single-order send.
        if (GelenSiparisId != null && !GelenSiparisId.isEmpty())  {
            // Siparis seçili gelmişse sadece onun gönderimi yapılır
            mProgress.setVisibility(View.VISIBLE);
            // The id is copied into a final local so the lambda below can capture it.
            final String tekSiparisId = GelenSiparisId;
            WebIslemYardimci.arkaPlanda(
                // false: only this order is sent; true would chain on to every pending invoice, collection, etc.
                () -> SiparisleriGonder(tekSiparisId, false),
                () -> {
                    // After the single order has been tried, the progress bar is hidden and the
                    // orders list opens.
                    mProgress.setVisibility(View.INVISIBLE);
                    startActivity(new Intent(this, SiparislerActivity.class));
                }
            );
        }
         try{ GelenFaturaId = gelenveriler.getString("GelenFaturaId"); } catch (Exception e) { GelenFaturaId=null;}
         try{ GelenEBelgeId = gelenveriler.getString("GelenEBelgeId"); } catch (Exception e) { GelenEBelgeId=null;}
         try{ GelenTeklifId = gelenveriler.getString("GelenTeklifId"); } catch (Exception e) { GelenTeklifId=null;}
         try{ GelenTalepId = gelenveriler.getString("GelenTalepId"); } catch (Exception e) { GelenTalepId=null;}
        // Unlike the order path, these sends are called directly here, not in the background. More than one id
        // may arrive; each present id triggers its own send and screen change, in the order
        // invoice, e-document, offer, request, collection.
        if (GelenFaturaId != null && !GelenFaturaId.isEmpty())  {
            // fatura seçili gelmişse sadece onun gönderimi yapılır
            FaturalariGonder(GelenFaturaId,false);
            // FaturalariGonder returns before this line runs, so the invoices list opens only
            // after the send has been tried.
            startActivity(new Intent(BilgiGonderActivity.this, FaturalarActivity.class));
        }
        // The collection id is read only at this point, after the invoice send has run, but it is
        // used only at the end of the region.
        try{ GelenTahsilatId = gelenveriler.getString("GelenTahsilatId"); } catch (Exception e) { GelenTahsilatId=null;}
        if (GelenEBelgeId != null && !GelenEBelgeId.isEmpty())  {
            // e belge seçili gelmişse sadece onun gönderimi yapılır
            EBelgeleriGonder(GelenEBelgeId,false);
            startActivity(new Intent(BilgiGonderActivity.this, FaturalarActivity.class));
        }
        if (GelenTeklifId != null && !GelenTeklifId.isEmpty())  {
            // teklif seçili gelmişse sadece onun gönderimi yapılır
            TeklifleriGonder(GelenTeklifId,false);
            startActivity(new Intent(BilgiGonderActivity.this, TekliflerActivity.class));
        }if (GelenTalepId != null && !GelenTalepId.isEmpty())  {
            // talep seçili gelmişse sadece onun gönderimi yapılır
            TalepleriGonder(GelenTalepId,false);
            startActivity(new Intent(BilgiGonderActivity.this, IadeTalepleriActivity.class));
        }if (GelenTahsilatId != null && !GelenTahsilatId.isEmpty())  {
            // tahsilat seçili gelmişse sadece onun gönderimi yapılır
            TahsilatlariGonder(GelenTahsilatId,false);
            startActivity(new Intent(BilgiGonderActivity.this, TahsilatlarActivity.class));
        }
        //endregion
    }

    /**
     * ksoap2 marshal for xsd:double. register maps that type to Double on the given envelope,
     * readInstance parses the element text, and writeInstance writes the value's toString. Every
     * request builder in this activity registers a fresh instance before its call.
     */
    public class MarshalDouble implements Marshal {
        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name,
                                   PropertyInfo expected) throws IOException, XmlPullParserException {
            // Reads the element's text and parses it, so 12.5 gives 12.5. Empty or non-numeric
            // text throws NumberFormatException out of the response parse.
            return Double.parseDouble(parser.nextText());
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            // cm.xsd is the envelope's XML Schema namespace, so the mapping covers elements typed
            // as double in that namespace.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer serializer, Object o) throws java.io.IOException {
            // Double.toString output is written as the element text. 37.5 is written as 37.5, and
            // large values use exponent form, so ten million becomes 1.0E7.
            serializer.text(o.toString());
        }
    }
    /**
     * Runs the full transfer sequence on a new plain Thread and ends with a completion toast on
     * the UI thread, even when a sender throws. cancel only stops a run whose thread has not yet
     * checked the flag; a sequence that has started runs to its end.
     */
    public class BilgiGonderAsyntax {
        // tum aktarimlari ayri bir Thread uzerinde calistirir
        private volatile boolean isCancelled = false;

        /**
         * Each call starts a new thread, so calling execute twice runs two sequences that share
         * Rapor and the database.
         */
        public void execute() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The flag is checked once, before the sequence begins.
                        if (!isCancelled) {
                            BilgiGonderActivity.this.tumAktarimlariArkaPlanda();
                        }
                    } catch (Exception e) {
                        // An exception from a sender stops the remaining steps. It is logged under
                        // the activity's tag before the finally block shows the toast.
                        Log.e("BilgiGonderActivity", "Aktarim hatasi", e);
                    } finally {
                        BilgiGonderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();
        }

        public void cancel(boolean mayInterruptIfRunning) {
            // volatile makes the new value visible to the worker thread's single check at its
            // start.
            isCancelled = true;
        }
    }
}
