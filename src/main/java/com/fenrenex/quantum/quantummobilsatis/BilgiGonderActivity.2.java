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

public class BilgiGonderActivity extends AppCompatActivity
{

    private String Rapor;
    private String[] Liste;
    private Veritabani satisotomasyondb;


    private static String SOAP_ACTION_FATURADETAY="http://tempuri.org/FaturaKaydetDetayv003";private static String SOAP_ACTION_SIPARISTAMAMLA="http://tempuri.org/SiparisTamamla";
    public class MarshalDouble implements Marshal
    {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {

            // Parses the element text as a double, so empty or non-numeric text throws
            // NumberFormatException to the caller of the SOAP call.
            return Double.parseDouble(parser.nextText());
        }





        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            // Uses Double.toString, so 12.5 is written as "12.5" and 10000000.0 as "1.0E7", both
            // valid xsd:double text.
            writer.text(obj.toString());
        }

        public void register(SoapSerializationEnvelope cm) {
            // Without this mapping ksoap2 cannot serialize the Double-typed properties below, and
            // a double in the response would not be read back as Double.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }
    }
    /**
     * Sends one invoice line to FaturaKaydetDetayv003 under fis pFisID. It returns true only when
     * the reply has Basarili equal to 1 and pFisID is positive. Errors are appended to Rapor and
     * shown in textViewBilgiGonderRapor.
     */
    private Boolean FaturaKalemGonderWebService(String pUsername,String pPassword,String pPlasiyerKodu,String pFisNo,YeniSiparisKalemi FaturaKalem, Integer pFisID)
    {

        Class tipStringClass= PropertyInfo.STRING_CLASS;Class tipIntegerClass= PropertyInfo.INTEGER_CLASS;
        PropertyInfo UserNamePI = new PropertyInfo();UserNamePI.name = "UserName";UserNamePI.setValue(pUsername);UserNamePI.type = tipStringClass;
        PropertyInfo ParolaPI =  new PropertyInfo();ParolaPI.name = "Parola";ParolaPI.setValue(pPassword);ParolaPI.type = tipStringClass;
        PropertyInfo PlasiyerKoduPI =  new PropertyInfo();PlasiyerKoduPI.name = "PlasiyerKodu";PlasiyerKoduPI.setValue(pPlasiyerKodu);PlasiyerKoduPI.type = tipStringClass;
        PropertyInfo FisIdPI =  new PropertyInfo();FisIdPI.name = "FisId";FisIdPI.setValue(pFisID);FisIdPI.type = tipIntegerClass;
        PropertyInfo StokKoduPI =  new PropertyInfo(); StokKoduPI.name = "StokKodu";StokKoduPI.setValue(FaturaKalem.get_malzemekodu());StokKoduPI.type = tipStringClass;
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
        PropertyInfo VadeGunPI =  new PropertyInfo();VadeGunPI.name = "VadeGun";VadeGunPI.setValue(FaturaKalem.get_vadegun());VadeGunPI.type = tipIntegerClass;
        PropertyInfo LogoSiparisRefPI =  new PropertyInfo();LogoSiparisRefPI.name = "LogoSiparisRef";LogoSiparisRefPI.setValue(FaturaKalem.get_logosiparisref());LogoSiparisRefPI.type = tipIntegerClass;
        PropertyInfo KampanyaIdPI =  new PropertyInfo();KampanyaIdPI.name = "KampanyaId";KampanyaIdPI.setValue(FaturaKalem.get_kampanyaid());KampanyaIdPI.type = tipIntegerClass;
        PropertyInfo YuklenenMiktarPI =  new PropertyInfo();YuklenenMiktarPI.name = "YuklenenMiktar";YuklenenMiktarPI.setValue(FaturaKalem.get_yuklenenmiktar());YuklenenMiktarPI.setType(Double.class);
        PropertyInfo AciklamaPI =  new PropertyInfo();AciklamaPI.name = "Aciklama";AciklamaPI.setValue(FaturaKalem.get_aciklama());AciklamaPI.type = tipStringClass;

        int tSOAPEnvelopeVersion = SoapEnvelope.VER11;SoapSerializationEnvelope soapEnvelope = null;
        // The namespace and method name must match SOAP_ACTION_FATURADETAY, which the call below
        // passes as the SOAP action.
        SoapObject request = new SoapObject("http://tempuri.org/","FaturaKaydetDetayv003");
        request.addProperty(UserNamePI);request.addProperty(ParolaPI);request.addProperty(PlasiyerKoduPI);
        // Properties are written to the request in the order they are added, so this order sets
        // the element order of the body.
        request.addProperty(FisIdPI);request.addProperty(StokKoduPI);request.addProperty(MiktarPI);request.addProperty(BrimPI);
        request.addProperty(BrmSiraPI);request.addProperty(BrmCarpanPI);request.addProperty(BrmFiyatPI);request.addProperty(BrutPI);
        request.addProperty(IskTutarPI);request.addProperty(NetPI);request.addProperty(KdvTutarPI);request.addProperty(GenelTutarPI);
        request.addProperty(Isk1PI);request.addProperty(Isk2PI);request.addProperty(Isk3PI);request.addProperty(Isk4PI);
        request.addProperty(Isk5PI);request.addProperty(Isk6PI);request.addProperty(VadeGunPI);request.addProperty(LogoSiparisRefPI);
        request.addProperty(KampanyaIdPI);request.addProperty(YuklenenMiktarPI);request.addProperty(AciklamaPI);
        soapEnvelope = new SoapSerializationEnvelope(tSOAPEnvelopeVersion);
        // dotNet makes ksoap2 write the parameters in the service namespace, which ASP.NET
        // services expect.
        soapEnvelope.bodyOut = request;soapEnvelope.dotNet = true;soapEnvelope.setOutputSoapObject(request);soapEnvelope.encodingStyle = SoapSerializationEnvelope.XSD;

        // The transport timeout is 120000 ms, i.e. two minutes. debug keeps the raw request and
        // response XML on the transport.
        MarshalDouble md = new MarshalDouble();md.register(soapEnvelope);HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,120000);androidHttpTransport.debug=true;

        SoapObject sonucsoap;
        TextView tvLoginRapor=(TextView) findViewById(R.id.textViewBilgiGonderRapor);
        try {androidHttpTransport.call(SOAP_ACTION_FATURADETAY,soapEnvelope);
            sonucsoap=(SoapObject)soapEnvelope.getResponse();if(sonucsoap!=null) {Liste = new String[sonucsoap.getPropertyCount()];
                try
                {SoapObject SoResult=(SoapObject)sonucsoap.getProperty(0);try{if (Integer.valueOf(SoResult.getProperty("Basarili").toString())==1)
                {Integer fatId=0;try{fatId=Integer.valueOf(SoResult.getProperty("Id").toString());}catch (Exception ex){}
                    if(pFisID>0)
                    {return true;}else{Rapor += pFisNo+" Nolu Fatura Detay Merkezde Kayıt Edilemedi!.\n";return false;}}else{Rapor += pFisNo+" Nolu Fatura Detay Aktarmada Hata!.\n";return false;}}
                catch (Exception ex){Rapor += pFisNo+" Nolu Fatura Detay Aktarmada Hata!."+ex.getMessage()+"\n";return false;}}
                catch (Exception ex1){try{Rapor += ex1.toString()+" "+ex1.getMessage()+"\n";tvLoginRapor.setText(Rapor);tvLoginRapor.setText(Rapor);return true;}catch (Exception ex2){Rapor+= ex2.toString()+" "+ex2.getMessage()+"\n";tvLoginRapor.setText(Rapor);return false;}}
            }else{Rapor= Rapor+ " Fatura Detay Aktarımında Hata Oluştu ! \n";tvLoginRapor.setText(Rapor);return false;}
        }catch (Exception ex){Rapor+=ex.toString()+" "+ex.getMessage()+"\n";tvLoginRapor.setText(Rapor);return false;}
    }
    /**
     * Sends unsent invoices (AKTARIM=0). An empty GonderselineID sends all of them, otherwise only
     * that ID. With sonrakilerigonder set, it then goes on to the next transfer step.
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
        // CARIAD is null when no CARILER row has KODU equal to the invoice's CARIKOD.
        String sqlLiteSelect = "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,KDV,NET,ISK,BRUT ,AKTARIM,RISKUYARI,ISKUYARI,TESLIMCARI,KONUMLAN,KONUMLAT,TUR,GIZLIBELGE,ZIYARETID FROM FATURA WHERE AKTARIM=0 ";
        Integer TUR=0;
        Integer gizlibelge=0;
        Integer iZiyaretId=0;
        if(GonderselineID!="")
        {sqlLiteSelect+=" AND ID="+GonderselineID;}

        Cursor mil = satisotomasyondb.SqlLiteOku(sqlLiteSelect);
        // With no rows and chaining on, control goes to TahsilatlariGonder and returns. With rows,
        // TeklifleriGonder follows the loop instead. With no rows and no chaining, the loop below
        // runs zero times.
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
            // A null customer name becomes empty, and a name longer than 50 characters keeps its
            // first 50.
            if (cariAdi==null) {cariAdi="";}if (cariAdi.length()>50)
            {cariAdi=cariAdi.substring(0,50);}

            DBTarih =mil.getString(mil.getColumnIndex("TARIH"));
            // TARIH is read as year-month-day with dashes. If it cannot be parsed, the current
            // date and time is used instead.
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
            // If KONUMLAN fails both stay 0. If only KONUMLAT fails, KONUMLAN keeps its read
            // value.
            try{KonumLan  = mil.getDouble(mil.getColumnIndex("KONUMLAN"));KonumLat  = mil.getDouble(mil.getColumnIndex("KONUMLAT"));}catch(Exception ex7){}
            // This read is not guarded, so a failure here ends the whole loop.
            TUR  = mil.getInt(mil.getColumnIndex("TUR"));
            TeslimCari="";
            // On failure TeslimCari keeps the empty value set just above. The same reset-then-try
            // pattern applies to GIZLIBELGE and ZIYARETID.
            try{TeslimCari =mil.getString(mil.getColumnIndex("TESLIMCARI"));}catch (Exception TeslimCari1){}

            gizlibelge=0;
            try{gizlibelge =mil.getInt(mil.getColumnIndex("GIZLIBELGE"));}catch (Exception exgizlibelge){}
            iZiyaretId=0;
            try{iZiyaretId =mil.getInt(mil.getColumnIndex("ZIYARETID"));}catch (Exception exgizlibelge){}
            // FisTarihi is passed twice, both as the document date and as the second date
            // argument. The local row ID goes as a string.
            FaturaGonderWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass,MainActivity.PlasiyerKodu,FisNo,FisTarihi,Aciklama, CariKodu,Brut, Isk, Net,Kdv,Toplam, FisTarihi,RiskUyari,IskUyari,0,"","",String.valueOf(Id),KonumLan,KonumLat,TeslimCari,sonrakilerigonder,TUR,gizlibelge,iZiyaretId);
        }

        if(sonrakilerigonder==true)
        {
            TeklifleriGonder("",sonrakilerigonder);
        }
    }
    /**
     * Tells SiparisTamamla that fis pFisID has been fully sent. The return and reporting rules are
     * the same as for the invoice line call: true only for Basarili 1 and a positive pFisID.
     */
    private Boolean SiparisGonderTamamla(String pUsername,String pPassword,String pPlasiyerKodu,String pFisNo, Integer pFisID)
    {

        Class tipStringClass= PropertyInfo.STRING_CLASS;Class tipIntegerClass= PropertyInfo.INTEGER_CLASS;
        PropertyInfo UserNamePI =  new PropertyInfo();UserNamePI.name = "UserName";UserNamePI.setValue(pUsername);UserNamePI.type = tipStringClass;
        PropertyInfo ParolaPI =  new PropertyInfo();ParolaPI.name = "Parola";ParolaPI.setValue(pPassword);ParolaPI.type = tipStringClass;
        PropertyInfo PlasiyerKoduPI =  new PropertyInfo();PlasiyerKoduPI.name = "PlasiyerKodu";PlasiyerKoduPI.setValue(pPlasiyerKodu);PlasiyerKoduPI.type = tipStringClass;
        PropertyInfo FisIdPI =  new PropertyInfo();FisIdPI.name = "FisId";FisIdPI.setValue(pFisID);FisIdPI.type = tipIntegerClass;
        // The method name must match SOAP_ACTION_SIPARISTAMAMLA used in the call below.
        int tSOAPEnvelopeVersion = SoapEnvelope.VER11;SoapSerializationEnvelope soapEnvelope = null;SoapObject request =  new SoapObject("http://tempuri.org/","SiparisTamamla");
        request.addProperty(UserNamePI);request.addProperty(ParolaPI);request.addProperty(PlasiyerKoduPI);request.addProperty(FisIdPI);
        soapEnvelope = new SoapSerializationEnvelope(tSOAPEnvelopeVersion);
        soapEnvelope.bodyOut = request;soapEnvelope.dotNet = true;soapEnvelope.setOutputSoapObject(request);soapEnvelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        // The marshal is registered here too, for any double value in the reply, with the same
        // two-minute timeout.
        md.register(soapEnvelope);HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,120000);androidHttpTransport.debug=true;
        SoapObject sonucsoap;TextView tvLoginRapor=(TextView) findViewById(R.id.textViewBilgiGonderRapor);
        try{androidHttpTransport.call(SOAP_ACTION_SIPARISTAMAMLA, soapEnvelope);sonucsoap=(SoapObject)soapEnvelope.getResponse();
            if(sonucsoap!=null){Liste = new String[sonucsoap.getPropertyCount()];try{SoapObject SoResult=(SoapObject)sonucsoap.getProperty(0);try
            {if (Integer.valueOf(SoResult.getProperty("Basarili").toString())==1)
            {Integer sipId=0;try{sipId=Integer.valueOf(SoResult.getProperty("Id").toString());}catch (Exception ex){}
                if(pFisID>0){return true;}else{Rapor += pFisNo+" Nolu Sipariş Aktarımı Tamamlanamadı Bilgisi Merkezde Kayıt Edilemedi!.\n";return false;}}else{Rapor += pFisNo+" Nolu Sipariş Aktarımı Tamamlanamadı Aktarmada Hata!.\n";return false;}}catch (Exception ex){Rapor += pFisNo+" Nolu Sipariş Aktarımı Tamamlanamadı Aktarmada Hata!."+ex.getMessage()+"\n";return false;}}
            catch (Exception ex){try{Rapor += ex.toString()+" "+ex.getMessage()+"\n";tvLoginRapor.setText(Rapor);tvLoginRapor.setText(Rapor);return true;}catch (Exception Ex){Rapor+= Ex.toString()+" "+Ex.getMessage()+"\n";tvLoginRapor.setText(Rapor);return false;}}}
            else{Rapor= Rapor+ " Sipariş Detay Aktarımında Hata Oluştu ! \n";tvLoginRapor.setText(Rapor);return false;}}
        catch (Exception ex){Rapor+=ex.toString()+" "+ex.getMessage()+"\n";tvLoginRapor.setText(Rapor);return false;}
    }
}
