package com.fenrenex.quantum.quantummobilsatis;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q_2;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Pulls price and campaign data from the central SOAP service and writes it into the local
 * database. Each download method can chain into the next when fullsync is true.
 */
public class BlgiAlActivity extends AppCompatActivity {

    /**
     * Each download resizes this to the number of received records. Inside those methods a local
     * list of the same name hides it.
     */
    private String[] Liste;
    private Veritabani satisotomasyondb;

    private static String SOAP_ACTION_FIYATLARIAL = "http://tempuri.org/FiyatBilgiGetir";
    private static String SOAP_ACTION_KAMPANYAAL = "http://tempuri.org/KampanyaGetir";
    private static String SOAP_ACTION_KAMPANYACARIAL = "http://tempuri.org/KampanyaCariGetir";
    private static String SOAP_ACTION_KAMPANYADETAYAL = "http://tempuri.org/KampanyaDetaylariniGetir";
    private static String SOAP_ACTION_KAMPANYAALTERNATIF = "http://tempuri.org/KampanyaAlternatifKalemDetaylariniGetir";

    /**
     * Downloads price records and rebuilds local prices from them. When fullsync is true and a
     * response arrives, it then calls the barcode download. That call uses the MainActivity
     * credentials, not these parameters. A null response is not reported and stops the chain.
     */
    private void FiyatlariAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "FiyatBilgiGetir";
        q_2.u();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = q_2.r(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // Needed for ASP.NET services, so that parameters go out in the namespace the service
        // expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The timeout is in milliseconds, so the call gives up after 25 seconds. The catch below
        // then reports it and later steps are skipped.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        // With debug on, ksoap2 keeps the raw request and response text on the transport.
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_FIYATLARIAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                // This is the count the server sent. The count logged after saving can be lower
                // when a record fails the cast below.
                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Özel Fiyat Bilgisi Alındı. ", fullsync);

                Liste = new String[result.getPropertyCount()];

                // From here on, Liste is this local list, not the String array field.
                ArrayList<Fiyat> Liste = new ArrayList<>();

                // This runs only after a non-null response has arrived, so a failed or timed-out
                // call never reaches it. An empty response still reaches it and then adds nothing.
                EskiFİyatlariSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {

                    // Every field has its own try. A missing or unparsable value skips only that
                    // setter, so the field keeps its default and the record is still kept.
                    Fiyat fiyat = new Fiyat();
                    try {
                        // If an item is not a SoapObject, the cast throws. Only that record is
                        // dropped and reported, and the loop goes on. With 10 received and 1 bad
                        // item, 9 are saved.
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        // A fresh formatter for each record. SimpleDateFormat is not thread-safe
                        // and is lenient by default, so an out-of-range day rolls over instead of
                        // failing.
                        DateFormat Tarih = new SimpleDateFormat("dd.MM.yyyy");

                        Date dateBas;
                        try {
                            dateBas = Tarih.parse(detay.getProperty("BasTarihStr").toString());
                            fiyat.SetBaslangicTarihi(dateBas);
                        } catch (Exception e) {
                        }

                        Date dateBit;
                        try {
                            dateBit = Tarih.parse(detay.getProperty("BitTarihStr").toString());
                            fiyat.SetBitisTarihi(dateBit);
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetStokKodu(detay.getProperty("StokKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetCariKodu(detay.getProperty("CariKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            // Integer.valueOf rejects decimals and the empty marker "anyType{}".
                            // In that case the priority stays unset.
                            fiyat.SetOncelik(Integer.valueOf(detay.getProperty("Oncelik").toString()));
                        } catch (Exception e) {
                        }


                        try {
                            fiyat.SetFiyat(Double.valueOf(detay.getProperty("Fiyat").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod1(detay.getProperty("Kod1").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod2(detay.getProperty("Kod2").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod3(detay.getProperty("Kod3").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod4(detay.getProperty("Kod4").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetKod5(detay.getProperty("Kod5").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetFiyatGrubu(detay.getProperty("FiyatGrubu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetCariGrupKodu(detay.getProperty("CariGrupKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            fiyat.SetCariAltGrupKodu(detay.getProperty("CariAltGrupKodu").toString());
                        } catch (Exception e) {
                        }


                        Liste.add(fiyat);

                    } catch (Exception e) {
                        RaporYaz("Fiyatları Al Aktarmada Service Hata  : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }
                }
                // All records are saved in one call after the loop, so the parsing step writes
                // nothing one record at a time.
                KayitEkleFiyat(Liste, fullsync);

                RaporYaz(String.valueOf(Liste.size()) + " Adet Özel Fiyat Bilgisi Merkezden Aktarıldı.", fullsync);

                if (fullsync) BarkodlarAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, fullsync);

            }


        } catch (Exception ie) {
            RaporYaz("Fiyatları Al Aktarmada Db Hata  : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Downloads campaign headers. With fullsync, it then calls KampanyaCariAlWebService with the
     * same credentials. That goes on to details, then alternative items, then customer product
     * bans. Any exception or null response stops the rest of that chain.
     */
    private void KampanyaAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "KampanyaGetir";
        q_2.u();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = q_2.r(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_KAMPANYAAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Kampanya Alındı.", fullsync);

                Liste = new String[result.getPropertyCount()];

                ArrayList<Kampanya> Liste = new ArrayList<>();

                EskiKampanyaSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    Kampanya Kampanya = new Kampanya();
                    try {
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        try {
                            Kampanya.SetKod(detay.getProperty("Kod").toString());
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetAdi(detay.getProperty("Adi").toString());
                        } catch (Exception e) {
                        }

                        DateFormat Tarih = new SimpleDateFormat("dd.MM.yyyy");

                        Date dateBas;
                        try {
                            dateBas = Tarih.parse(detay.getProperty("BaslangicTarihiStr").toString());
                            Kampanya.SetBaslangicTarihi(dateBas);
                        } catch (Exception e) {
                        }

                        Date dateBit;
                        try {
                            dateBit = Tarih.parse(detay.getProperty("BitisTarihiStr").toString());
                            Kampanya.SetBitisTarihi(dateBit);
                        } catch (Exception e) {
                        }

                        try {
                            // Parsed as an integer, so any value other than a whole number leaves
                            // the flag unset.
                            Kampanya.SetCariyeOzel(Integer.valueOf(detay.getProperty("CariyeOzel").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            // The campaign price is read with Integer.valueOf. A value with a
                            // decimal part, such as "12.5", throws, and the price is left unset.
                            Kampanya.SetKampanyaFiyati(Integer.valueOf(detay.getProperty("KampanyaFiyati").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            // KampanyaId is the key that the cari, detail and alternative-item
                            // records use to point back to this campaign.
                            Kampanya.SetKampanyaId(Integer.valueOf(detay.getProperty("KampanyaId").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetGenelIsk1(Double.valueOf(detay.getProperty("GenelIsk1").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetGenelIsk2(Double.valueOf(detay.getProperty("GenelIsk2").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetKota(Double.valueOf(detay.getProperty("Kota").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            Kampanya.SetSatilan(Double.valueOf(detay.getProperty("Satilan").toString()));
                        } catch (Exception e) {
                        }


                        Liste.add(Kampanya);

                    } catch (Exception e) {
                        RaporYaz("Kampanya Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }
                }
                // This step does not take fullsync, unlike the price save.
                KayitEkleKampanya(Liste);

                RaporYaz(String.valueOf(Liste.size()) + " Adet Kampanya Merkezden Aktarıldı.", fullsync);

                // Second link of the chain. It runs only when this step got a non-null response
                // and no exception escaped.
                if (fullsync) KampanyaCariAlWebService(UserName, Parola, PlasiyerKodu, fullsync);
            } else {
                RaporYaz(" Kampanya Alınamadı!", fullsync);
            }

        } catch (Exception ie) {
            RaporYaz("Kampanya Aktarımda Hata : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Downloads the alternative items for campaign lines. With fullsync, it then calls the
     * customer product ban download, the last link started from the campaign chain.
     */
    private void KampanyaAlternatifKalemAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "KampanyaAlternatifKalemDetaylariniGetir";
        q_2.u();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = q_2.r(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_KAMPANYAALTERNATIF, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Kampanya Alternatif Detay Alındı.", fullsync);

                Liste = new String[result.getPropertyCount()];

                ArrayList<KampanyaAlternatifDetay> Liste = new ArrayList<>();

                EskiKampanyaDetayAlternatifSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    KampanyaAlternatifDetay KampanyaAlternatifDetay = new KampanyaAlternatifDetay();

                    try {
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        try {
                            // String fields may still hold "anyType{}" here.
                            // KayitEkleAlternatifKalem strips it when writing.
                            KampanyaAlternatifDetay.SetUrunKodu(detay.getProperty("UrunKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaAlternatifDetay.SetUrunLogref(detay.getProperty("UrunLogref").toString());
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaAlternatifDetay.SetKampanyaId(Integer.valueOf(detay.getProperty("KampanyaId").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            // AnaKalemNo points to the campaign line that this alternative can
                            // replace.
                            KampanyaAlternatifDetay.SetAnaKalemNo(Integer.valueOf(detay.getProperty("AnaKalemNo").toString()));
                        } catch (Exception e) {
                        }

                        Liste.add(KampanyaAlternatifDetay);

                    } catch (Exception e) {
                        RaporYaz(" Kampanya Alternatif Detay Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }

                }
                KayitEkleAlternatifKalem(Liste);

                RaporYaz(String.valueOf(Liste.size()) + " Adet  Kampanya Alternatif Detay Merkezden Aktarıldı.", fullsync);

                // Reached only from KampanyaDetayAlWebService during a full sync, or when called
                // directly.
                if (fullsync)
                    CariUrunYasaklariAlWebService(UserName, Parola, PlasiyerKodu, fullsync);
            } else {
                RaporYaz("  Kampanya Alternatif Detay Alınamadı!", fullsync);
            }

        } catch (Exception ie) {
            RaporYaz("Teslim Sevkiyat Hesabı Aktarımda Hata : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Downloads which customers each campaign applies to. With fullsync, it then calls the
     * campaign detail download.
     */
    private void KampanyaCariAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "KampanyaCariGetir";
        q_2.u();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = q_2.r(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_KAMPANYACARIAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Kampanya Cari Hesabı  Alındı.", fullsync);

                Liste = new String[result.getPropertyCount()];

                ArrayList<KampanyaCari> Liste = new ArrayList<>();

                EskiKampanyaCariSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    KampanyaCari KampanyaCari = new KampanyaCari();

                    try {
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        try {
                            // The service sends the customer code under "Kod", not "CariKod".
                            KampanyaCari.SetCariKod(detay.getProperty("Kod").toString());
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaCari.SetKampanyaId(Integer.valueOf(detay.getProperty("KampanyaId").toString()));
                        } catch (Exception e) {
                        }

                        Liste.add(KampanyaCari);

                    } catch (Exception e) {
                        RaporYaz("Kampanya Cari Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }
                }
                KayitEkleKampanyaCari(Liste);

                RaporYaz(String.valueOf(Liste.size()) + " Adet Kampanya Cari Merkezden Aktarıldı.", fullsync);

                if (fullsync) KampanyaDetayAlWebService(UserName, Parola, PlasiyerKodu, fullsync);
            } else {
                RaporYaz(" Kampanya Cari Alınamadı!", fullsync);
            }

        } catch (Exception ie) {
            RaporYaz("Kampanya Cari Aktarımda Hata : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Downloads campaign line details. With fullsync, it then calls the alternative-item download.
     */
    private void KampanyaDetayAlWebService(final String UserName, final String Parola, final String PlasiyerKodu, final boolean fullsync) {

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "KampanyaDetaylariniGetir";
        q_2.u();
        yieldUiIfRequested();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);

        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Parola");
        pi1.setValue(Parola);
        pi1.setType(String.class);


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("PlasiyerKodu");
        pi2.setValue(PlasiyerKodu);
        pi2.setType(String.class);

        SoapObject request = q_2.r(NAMESPACE, METHOD_NAME, pi, pi1, pi2);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_KAMPANYADETAYAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Kampanya Detayı Alındı.", fullsync);

                Liste = new String[result.getPropertyCount()];

                ArrayList<KampanyaDetay> Liste = new ArrayList<>();

                EskiKampanyaDetaySil();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    KampanyaDetay KampanyaDetay = new KampanyaDetay();

                    try {
                        SoapObject detay = (SoapObject) result.getProperty(i);

                        try {
                            // The key is "UrunKodu", while the setter is SetUrunKod.
                            KampanyaDetay.SetUrunKod(detay.getProperty("UrunKodu").toString());
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetUrunLogref(detay.getProperty("Urunlogref").toString());
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk1(Double.valueOf(detay.getProperty("Isk1").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk2(Double.valueOf(detay.getProperty("Isk2").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk3(Double.valueOf(detay.getProperty("Isk3").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk4(Double.valueOf(detay.getProperty("Isk4").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk5(Double.valueOf(detay.getProperty("Isk5").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetIsk6(Double.valueOf(detay.getProperty("Isk6").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetBirimSira(Integer.valueOf(detay.getProperty("KampanyaId").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetKalemno(Integer.valueOf(detay.getProperty("KalemNo").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            // This is the flag from the service's "KosulIskontoVerilmeyecek"
                            // field, read as an integer.
                            KampanyaDetay.SetKosulIskVerilmeyecek(Integer.valueOf(detay.getProperty("KosulIskontoVerilmeyecek").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetKampanyaId(Integer.valueOf(detay.getProperty("KampanyaId").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetMiktar(Double.valueOf(detay.getProperty("Miktar").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetCarpan(Integer.valueOf(detay.getProperty("Carpan").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            // This overwrites the BirimSira value set from KampanyaId above, but
                            // only when "BirimSira" parses.
                            KampanyaDetay.SetBirimSira(Integer.valueOf(detay.getProperty("BirimSira").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetBrm(detay.getProperty("Brm").toString());
                        } catch (Exception e) {
                        }

                        try {
                            // The line price comes from "BirimFiyat", not from a "Fiyat" key.
                            KampanyaDetay.SetFiyat(Double.valueOf(detay.getProperty("BirimFiyat").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetGenelIsk1(Double.valueOf(detay.getProperty("GenelIsk1").toString()));
                        } catch (Exception e) {
                        }

                        try {
                            KampanyaDetay.SetGenelIsk2(Double.valueOf(detay.getProperty("GenelIsk2").toString()));
                        } catch (Exception e) {
                        }

                        Liste.add(KampanyaDetay);

                    } catch (Exception e) {
                        RaporYaz(" Kampanya Detayı Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), fullsync);
                    }
                }
                KayitEkleKampanyaDetay(Liste);

                RaporYaz(String.valueOf(Liste.size()) + " Adet Kampanya Detayı Merkezden Aktarıldı.", fullsync);

                // Third link of the full-sync chain after campaigns and campaign customers.
                if (fullsync)
                    KampanyaAlternatifKalemAlWebService(UserName, Parola, PlasiyerKodu, fullsync);

            } else {
                RaporYaz(" Kampanya Detayı Alınamadı!", fullsync);
            }

        } catch (Exception ie) {
            RaporYaz("Kampanya Detayı Aktarımda Hata : " + ie.toString() + " " + ie.getMessage() + ie.getStackTrace().toString(), fullsync);
        }
    }

    /**
     * Writes one alternative-item row. UrunKodu and UrunLogref must not be null, because replace
     * is called on them. A null Integer is stored as SQL NULL.
     */
    private void KayitEkleAlternatifKalem(String UrunKodu, String UrunLogref, Integer AnaKalemNo, Integer KampanyaId) {

        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // Empty SOAP values arrive as "anyType{}"
        ContentValues cv = new ContentValues();
        cv.put("URUNKODU", UrunKodu.replace("anyType{}", ""));
        cv.put("KAMPANYAID", KampanyaId);
        cv.put("ANAKALEMNO", AnaKalemNo);
        cv.put("URUNLOGREF", UrunLogref.replace("anyType{}", ""));
        // insertOrThrow raises an SQLException on a failed insert, for example on a constraint
        // conflict. It does not return -1, so the caller sees the failure.
        db.insertOrThrow("KAMPANYADETAYALTERNATIF", null, cv);
    }

    /**
     * Writes all banks in one transaction. If any single insert throws, setTransactionSuccessful
     * is never reached and endTransaction rolls back the whole list. An empty list commits
     * nothing.
     */
    private void KayitEkleBanka(ArrayList<Bankalar> Liste) {

        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < Liste.size(); i++) {

                KayitEkleBanka(Liste.get(i).getKodu(), Liste.get(i).getAd(), Double.valueOf(Liste.get(i).getVadeGunu()));
            }
            // This must stay the last step inside try. Anything that throws after it would still
            // be committed.
            db.setTransactionSuccessful();
        } finally {
            // In finally, so that the transaction is always closed, on success or on error.
            db.endTransaction();
        }

    }

}
