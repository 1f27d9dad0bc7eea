package com.fenrenex.quantum.quantummobilsatis;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.io.IOException;
import java.text.DateFormat;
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

/**
 * Sends locally stored offers, warnings and visits to the SOAP service at MainActivity.URL. A row
 * is marked sent (AKTARIM=1) only after the service answers Basarili=1, so rows that fail stay at
 * AKTARIM=0 and are picked up again on the next run.
 */
public class BilgiGonderActivity extends AppCompatActivity {
    private static String SOAP_ACTION_UYARIGONDER = "http://tempuri.org/UyariKaydet";
    private static String SOAP_ACTION_ZIYARETGONDER = "http://tempuri.org/ZiyaretKaydetv001";

    final Handler handler = new Handler();
    private String[] Liste;
    private Veritabani satisotomasyondb;
    ProgressBar mProgress;

    // Serializes Double values as xsd:double for the SOAP envelope
    public class MarshalDouble implements Marshal {
        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {
            // Reads the element text as a double. Non-numeric text throws NumberFormatException.
            return Double.parseDouble(parser.nextText());
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            // Maps xsd:double to Double on this envelope, so the Double Longitude and Latitude
            // properties can be serialized.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            // Writes Double.toString, e.g. 41.5 becomes "41.5" and 1.0E7 stays "1.0E7". Both are
            // valid xsd:double text.
            writer.text(obj.toString());
        }
    }

    /**
     * Sends every TEKLIFFIS row with AKTARIM=0, or one row when fisno is given. When
     * ProgresBarDonsunmu is true, it then runs TalepleriGonder for all pending requests, so offers
     * always go before requests.
     */
    private void TeklifleriGonder( String fisno,boolean ProgresBarDonsunmu) {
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
        // fisno is appended without quotes and compared against ID, so it has to be a numeric row
        // ID.
        if (fisno != ""){
            SqlLite = SqlLite + " AND ID=" + fisno ;
        }
        Cursor cursor = satisotomasyondb.SqlLiteOku(SqlLite);
        // With nothing to send, this returns before the TalepleriGonder chain below, so requests
        // are not sent in that case.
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
                // A missing company name becomes "", and longer names are cut to their first 50
                // characters.
                if (cariad == null){
                    cariad="";
                }
                if (cariad.length() > 50){
                    cariad = cariad.substring(0,50);
                }
                tarih = cursor.getString(cursor.getColumnIndex("TARIH"));
                // TARIH is expected as yyyy-MM-dd. parse reads from the start and ignores trailing
                // text such as a time part. If parsing fails, date keeps the current time instead
                // of dropping the row.
                formatter = new SimpleDateFormat("yyyy-MM-dd");

                Date date = new Date();
                try {
                    date = formatter.parse(tarih);
                } catch (Exception ex) {
                }

                aciklama = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));

                // Each column is read in its own try, so a failing column falls back to 0 or ""
                // without skipping the row.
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
                    // If longitude cannot be read, latitude is zeroed too, so a half position is
                    // never sent.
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

                // The same parsed date fills both date parameters. The row ID is sent as a string.
                TeklifGonderWebService(
                        MainActivity.Webserviceusername, MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu, fisNo, date, aciklama, carikod,
                        date, "", String.valueOf(id), konumlan, konumlat,teslimcari, ProgresBarDonsunmu,2,gizlibelge,ziyaretid);

            }

            // The chain only runs in progress-bar mode. fisno is cleared so TalepleriGonder sends
            // every pending request rather than one.
            if (ProgresBarDonsunmu){
                fisno="";
                TalepleriGonder(fisno,ProgresBarDonsunmu);
            }
        }
    }


    /**
     * Sends one warning through UyariKaydet. It returns false on a transport error, a null
     * response, a Basarili value other than 1, or a response that cannot be parsed. On success it
     * marks the UYARI row with this id as sent.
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
        // The date is sent as a string produced by Kutuphanem.getSOAPDateString, not as a Date
        // object.
        ta.setValue(Kutuphanem.getSOAPDateString(tarih));
        ta.setType(PropertyInfo.OBJECT_TYPE);
        PropertyInfo sn = new PropertyInfo();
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
        // Elements appear in the request in the order they are added here. Keep this order in step
        // with the service's parameter list.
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
        // With dotNet set, ksoap2 writes the parameters in the service namespace, which is the
        // form .NET services expect.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        soapEnvelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(soapEnvelope);
        // The timeout is 120000 ms, which is two minutes per call.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                MainActivity.URL, 120000);

        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(				// calling webservice
                    SOAP_ACTION_UYARIGONDER,soapEnvelope);

            // A response that is not a SoapObject throws ClassCastException, which the outer catch
            // reports as a failed warning.
            SoapObject response = (SoapObject) soapEnvelope.getResponse();

            if (response != null) {
                // Liste is replaced on every call and only sized from the response.
                Liste = new String[response.getPropertyCount()];
                try {
                    // The first property of the response is expected to carry the Basarili and Id
                    // fields.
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


                            // The row is marked sent only at this point. Every failure path leaves
                            // AKTARIM=0 for a later retry.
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
     * Sends every unsent UYARI row, then shows "Aktarım Tamamlandı." whether or not the rows
     * succeeded. In progress-bar mode the toast and hiding the bar go through handler, so this may
     * run off the UI thread. Otherwise the Toast is shown directly and the call has to be on the
     * UI thread.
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
        SqlLite = "SELECT ID,TIP,CARI,FISNO,UYARI,ACIKLAMA,ONAYACIKLAMA,AKTARIM FROM UYARI WHERE AKTARIM=0 ";
        Cursor cursor = satisotomasyondb.SqlLiteOku(SqlLite);
        if (cursor.getCount() == 0) {
            RaporYaz("Aktarılacak Uyarı Yok." , ProgresBarDonsunmu);
            if (ProgresBarDonsunmu) {
                // handler was created with the activity, so these runnables run on the UI thread,
                // where views and toasts must be touched.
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

                // The warning date is the sending time; the table's date is not read.
                tarih = new Date();
                try {
                    aktarim = cursor.getShort(cursor.getColumnIndex("AKTARIM"));
                } catch (Exception ex) {
                    aktarim = 0;
                }
                // The boolean result is ignored, so one failed warning does not stop the rest.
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
     * Sends one visit through ZiyaretKaydetv001 with 18 parameters. On Basarili=1 it also tries to
     * send the visit picture, then marks the ZIYARET row as sent. It returns false on the same
     * failures as UyariGonderWebService.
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

        PropertyInfo per = new PropertyInfo();
        per.setName("Peryot");
        // Integer parameters are boxed and declared as Integer.class for serialization.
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

        // Longitude and Latitude are Double, and they rely on the MarshalDouble registered below.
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
        // The end date is converted to a string the same way as Tarih.
        bit.setValue(Kutuphanem.getSOAPDateString(bitisTarih));
        bit.setType(PropertyInfo.OBJECT_TYPE);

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
                            // The picture result is only reported. The visit is marked sent even
                            // when the picture upload returns false.
                            if (ZiyaretResimGonder(username,password,plasiyerKod,cariKodu,mobilZiyaretId)){
                                RaporYaz( cariKodu + " Kodlu Cari Ziyaret Resmi Aktarıldı.", ProgresBarDonsunmu);
                            }


                            // mobilZiyaretId is both sent to the service and used as the local
                            // ZIYARET.ID, so it has to be that row's ID.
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

}
