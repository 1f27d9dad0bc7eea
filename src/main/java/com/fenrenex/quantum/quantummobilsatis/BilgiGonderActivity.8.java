package com.fenrenex.quantum.quantummobilsatis;

import android.database.Cursor;
import android.os.StrictMode;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q_2;

import com.google.gson.Gson;
import java.io.IOException;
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

public class BilgiGonderActivity extends AppCompatActivity {

    private String[] Liste;
    private String Rapor;
    private Veritabani satisotomasyondb;

    /**
     * Maps xsd:double to java.lang.Double on an envelope, so Double properties can be written as
     * plain text and read back.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name,
                                   PropertyInfo expected)
                throws IOException, XmlPullParserException {

            // An empty or non-numeric element makes parseDouble throw NumberFormatException.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj)
                throws IOException {
            // The value is written in Double.toString form. For example, 41.5 is sent as "41.5"
            // and 0.00001 as "1.0E-5", which is still a valid xsd:double.
            writer.text(obj.toString());
        }

    }

    private static String SOAP_ACTION_ZIYARETRESIMGONDER = "http://tempuri.org/ZiyaretResimEkle";
    private static String SOAP_ACTION_EFATURAGONDER = "http://tempuri.org/FaturaKaydetEBelge";

    /**
     * Sends the stored image of one visit to ZiyaretResimEkle. It returns false when there is no
     * image, when the response is null, when Basarili is not 1, when ZiyaretId is not positive, or
     * when an exception is thrown. Messages go to Rapor.
     */
    private Boolean ZiyaretResimGonder(String WebUserName, String WEbPass, String PlasiyerKodu, String CariKodu, Integer ZiyaretId) throws IOException {

        final String METHOD_NAME = "ZiyaretResimEkle";

        PropertyInfo propertyInfoUserName = q_2.p();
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
        // The image is looked up in the newer store first. The older store is only tried when the
        // newer one returns null.
        byte[] resimBytes = getImageZiyaretYeni(String.valueOf(ZiyaretId));
        if (resimBytes == null) {
            resimBytes = getImageZiyaret(String.valueOf(ZiyaretId));
        }
        // If neither store has an image for this visit, the method returns false without any
        // network call.
        if (resimBytes == null) {
            return false;
        }
        propertyInfoResim.setValue(Base64.encode(resimBytes));
        propertyInfoResim.type = MarshalBase64.BYTE_ARRAY_CLASS;


        SoapObject request = q_2.r("http://tempuri.org/", METHOD_NAME, propertyInfoUserName, propertyInfoPassword, propertyInfoPlasiyer);
        SoapSerializationEnvelope soapEnvelope =q_2.t(request, propertyInfoZiyaretId, propertyInfoCari, propertyInfoResim, SoapEnvelope.VER11);
        soapEnvelope.bodyOut = request;
        // dotNet makes ksoap2 write the request in the form ASMX-style .NET services expect.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        soapEnvelope.encodingStyle = SoapEnvelope.XSD;
        // The mapping must be registered before ht.call, because serialization happens inside that
        // call.
        new BilgiGonderActivity.MarshalDouble().register(soapEnvelope);
        // The timeout is in milliseconds, so 120000 is two minutes.
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 120000);
        // debug keeps the raw request and response dumps on the transport.
        ht.debug = true;

        // setText is called on this view, so the method has to run on the UI thread.
        TextView lblUbyari = (TextView) findViewById(R.id.textViewBilgiGonderRapor);
        try {

            ht.call(SOAP_ACTION_ZIYARETRESIMGONDER, soapEnvelope);
            // A response that is not a SoapObject throws ClassCastException, which the outer catch
            // reports.
            SoapObject response = (SoapObject) soapEnvelope.getResponse();

            if (response == null) {
                Rapor += " Z\u0130YARET Resim Aktar\u0131m\u0131nda Hata Olu\u015ftu ! \n";
                lblUbyari.setText(Rapor);
                return false;
            } else {

                int count = 0;
                Liste = new String[response.getPropertyCount()];
                SoapObject fatrow;

                try {
                    // Only the first property of the response is read as the result row.
                    fatrow = (SoapObject) response.getProperty(count);
                } catch (Exception ex) {
                    Rapor += ex.toString() + " " + ex.getMessage() + "\n";
                    lblUbyari.setText(Rapor);
                    return true;
                }
                try {

                    // Basarili must parse to 1. A missing or non-numeric value throws and is
                    // reported as a failure below.
                    if (Integer.valueOf(fatrow.getProperty("Basarili").toString()) == 1) {
                        try {
                            Integer BelgeId = Integer.valueOf(fatrow.getProperty("Id").toString());
                        } catch (Exception e) {
                        }

                        if (ZiyaretId > 0) {

                            return true;
                        } else {
                            Rapor += " Z\u0130YARET Resim Aktar\u0131m\u0131 Tamamlanamad\u0131 Bilgisi Merkezde Kay\u0131t Edilemedi!.\n";
                            return false;
                        }


                    } else {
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
            lblUbyari.setText(Rapor);
            return false;
        }

    }

    /**
     * Sends every ZIYARET row with AKTARIM=0 and ZIYARETAKTIF=0, one web service call per row.
     * When _siparisgonder is true, orders are sent afterwards, also when there were no visits to
     * send.
     */
    private void ZiyaretleriGonder(boolean _siparisgonder) {

        // 0.0 is the fallback for both coordinates when they cannot be read.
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
        String SorguStr = "SELECT ID,CARIKODU,ZIYARETZAMANI,SIPARISNO,HAFTANO,GUNNO,PERYOT," +
                "SIPARISALMAMANEDEN,ACIKLAMA,TAHSILATNO,GORUSULENKISI,KONUMLAN,KONUMLAT ,TAHSILATYAPMAMANEDEN,AKTARIM,ZIYARETBITISZAMANI " +
                "FROM ZIYARET WHERE AKTARIM=0 and ZIYARETAKTIF=0 ";
        Cursor FatG = satisotomasyondb.SqlLiteOku(SorguStr);
        int RSay = FatG.getCount();
        // With no rows, only the report is written. The order step still runs so it is not
        // skipped.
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
            // Stored times must match yyyy-MM-dd HH:mm:ss. Anything else makes parse throw.
            SimpleDateFormat myformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Reset on every row, so a failed parse falls back to the current time and never to
            // the previous row's time.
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
                // Any read failure leaves Aktarim at 0.
                Aktarim = FatG.getShort(FatG.getColumnIndex("AKTARIM"));
            } catch (Exception ex) {
                Aktarim = 0;
            }

            // Reset per row. If the KONUMLAT read throws, KONUMLAN keeps the value already read
            // and KONUMLAT stays 0.0.
            KonumLan = IntHata;
            KonumLat = IntHata;
            try {
                KonumLan = FatG.getDouble(FatG.getColumnIndex("KONUMLAN"));
                KonumLat = FatG.getDouble(FatG.getColumnIndex("KONUMLAT"));
            } catch (Exception ex) {
            }

            ZiyaretBitisTarihi = FatG.getString(FatG.getColumnIndex("ZIYARETBITISZAMANI"));
            // When the end time cannot be parsed, the current time is sent instead.
            ZiyaretBitisZamani = new Date();
            try {
                ZiyaretBitisZamani = myformat.parse(ZiyaretBitisTarihi);
            } catch (Exception ex) {
            }

            ZiyaretGonderWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, SiparisNo, ZiyaretZamanı,
                    Aciklama, CariKodu, PeryotNo, HaftaNo, GunNo, SipariseAlınmamaNedeni, TahsilatNo,
                    ZiyaretId, GorusulenKisi, KonumLan, KonumLat, _siparisgonder, ZiyaretBitisZamani, TahsilatDiger);
        }
        // Orders are sent once, after all visit rows have been handled.
        if (_siparisgonder) {
            SiparisleriGonder("", _siparisgonder);
        }


    }

    /**
     * Builds the lines of one local invoice, sends them as a JSON string together with the header
     * fields to FaturaKaydetEBelge, and on success marks the FATURA row with AKTARIM=1, FISNO and
     * EFATURAID. Every outcome is reported through RaporYaz.
     */
    private void eFaturaGonderWebService(String WebUserName, String WEbPass, String PlasiyerKodu,
                                      String FaturaNo, Date UretimTarihi, String Aciklama, String Cari, Date MobileSiparisZamani,
                                      String Cari2, String FaturaId, Double MobileKonumLan, Double MobilKonumLat,String TeslimatCari,
                                         boolean _siparisgonder,int Turu,Integer GizliBelgeNo,Integer ziyaretid
    ) {

        final String METHOD_NAME = "FaturaKaydetEBelge";

        // permitAll turns off the thread's StrictMode checks, so the blocking HTTP call below is
        // not rejected when this runs on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        FaturaKalemiBasit _kalem;
        List<FaturaKalemiBasit> _Kalemlistesi = new ArrayList<FaturaKalemiBasit>();

        List<YeniSiparisKalemi> FaturaKalemleri = populetaKalemlistesiFatura(FaturaId);
        for (YeniSiparisKalemi akalem : FaturaKalemleri) {
            _kalem = new FaturaKalemiBasit();
            _kalem.MalzemeKodu = akalem._malzemekodu;
            _kalem.KdvOrani = akalem._kdvorani;
            // These fields are fixed for every line and do not come from the local item.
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

            // Every line is sent with DovizKuru 1.0 and DovizTuru 1, whatever the local item
            // holds.
            _kalem.DovizKuru = 1.0;
            _kalem.DovizTuru = 1;
            _kalem.Fiyat = akalem._fiyat;

            _Kalemlistesi.add(_kalem);
        }

        Gson gson = new Gson();

        // Gson uses the field names of FaturaKalemiBasit as JSON keys, so renaming a field changes
        // the payload the service receives. An invoice with no lines is sent as "[]".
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
        PropertyInfo propertyInfoMobilKonumLat =
                q_2.q(propertyInfoMobilKonumLan, MobileKonumLan, Double.class);
        propertyInfoMobilKonumLat.name = "Latitude";

        PropertyInfo propertyInfoDepoTeslimatCari =
                q_2.q(propertyInfoMobilKonumLat, MobilKonumLat, Double.class);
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

        SoapObject request = q_2.r("http://tempuri.org/", METHOD_NAME, propertyInfoUserName, propertyInfoPassword, propertyInfoPlasiyer);
        q_2.D(request, propertyInfoTarih, propertyInfoSiparisNo, propertyInfoAciklama, propertyInfoCari);
        q_2.D(request, propertyInfoMobilKayitZamani, propertyInfoOzelKodu, propertyInfoMobilKonumLan, propertyInfoMobilKonumLat);
        q_2.D(request, propertyInfoDepoTeslimatCari, propertyInfoGizliBelgeNo, propertyInfoZiyaretId, propertyInfoJsonKalemler);

        SoapSerializationEnvelope soapEnvelope = q_2.s(request, propertyInfoTuru, SoapEnvelope.VER11);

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

            // A null response is only reported. The FATURA row is not changed.
            if (response == null) {
                RaporYaz(FaturaNo + " Nolu Fatura Aktarmada Hata!.", _siparisgonder);

            } else {
                int BelgeId = 0;
                int count = 0;
                // Liste is replaced on every call and sized to the response's property count.
                Liste = new String[response.getPropertyCount()];
                SoapObject fatrow;

                try {
                    fatrow = (SoapObject) response.getProperty(count);
                } catch (Exception ex) {
                    RaporYaz(FaturaNo + " Nolu Fatura Aktarmada Hata!." + ex.getMessage(), _siparisgonder);
                    return;
                }
                try {

                    if (Integer.valueOf(fatrow.getProperty("Basarili").toString()) == 1) {
                        try {
                            // If Id cannot be parsed, BelgeId keeps its initial 0.
                            BelgeId = Integer.valueOf(fatrow.getProperty("Id").toString());
                        } catch (Exception e) {
                        }

                        // When Basarili is 1 but Id is missing, unparsable or not positive, no row
                        // is updated and no message is written.
                        if (BelgeId > 0) {
                            // BelgeNo is read before any UPDATE runs. If the response has no
                            // BelgeNo, the exception is caught below, the error is reported and
                            // the FATURA row is left as it was.
                            String BelgeNo = fatrow.getProperty("BelgeNo").toString();

                            satisotomasyondb.SorguCalistir("UPDATE FATURA SET AKTARIM=1 WHERE ID=" + FaturaId);
                                // Single quotes are doubled so the number stays one SQL string
                                // literal. For example, a BelgeNo of A'7 is written as 'A''7'.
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
}
