package com.fenrenex.quantum.quantummobilsatis;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q_2;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity that fetches master data over SOAP and replaces local SQLite tables with it. With
 * degistir set, each import starts the next one directly once it has a response.
 */
public class BlgiAlActivity extends AppCompatActivity {

    /**
     * These switches decide which movement import, if any, follows the customer-product ban import
     * in a chained run.
     */
    Switch swichtCariHareketAl, swichtMalzemeHareketAl;
   private Veritabani satisotomasyondb;
    private String Rapor;

    private static String SOAP_ACTION_CARIURUNYASAKLARI = "http://tempuri.org/CariUrunYasaklariGetir";


    private String[] Liste;

    /**
     * Imports customer cards from CarileriGetir1 into CARILER. In a chained run (degistir true) it
     * moves on to the product import afterwards.
     */
    private void CariAlWebService(String UserName, String Parola, String PlasiyerKodu,String SonTokenId , Boolean KaydetveDon,boolean degistir) {

        q_2.u();
        //yield UI thread
        yieldUiIfRequested();
        //Create request
        org.ksoap2.serialization.SoapObject request = null;

        org.ksoap2.serialization.PropertyInfo propUserName = new org.ksoap2.serialization.PropertyInfo();
        propUserName.setName("UserName");
        propUserName.setValue(UserName);
        propUserName.setType(String.class);

        org.ksoap2.serialization.PropertyInfo propParola = new org.ksoap2.serialization.PropertyInfo();
        propParola.setName("Parola");
        propParola.setValue(Parola);
        propParola.setType(String.class);


        org.ksoap2.serialization.PropertyInfo propPlasiyerKodu = new org.ksoap2.serialization.PropertyInfo();
        propPlasiyerKodu.setName("PlasiyerKodu");
        propPlasiyerKodu.setValue(PlasiyerKodu);
        propPlasiyerKodu.setType(String.class);

        request = q_2.r("http://tempuri.org/", "CarileriGetir1",

                propUserName, propParola,
                propPlasiyerKodu);

        HttpTransportSE androidHttpTransport = null;

        // SOAP 1.1 envelope with the dotNet flag, which ksoap2 uses for ASP.NET-style services so
        // that parameters are namespace-qualified.
        org.ksoap2.serialization.SoapSerializationEnvelope envelope1 = new org.ksoap2.serialization.SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope1.bodyOut = request;
        envelope1.dotNet = true;
        envelope1.setOutputSoapObject(request);
        // Calls through this transport time out after 25000 ms.
        androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // Rapor is cleared at the start of each customer import, so error text collects per
            // run. The ban import does not clear it.
            Rapor="";


            RaporYaz("İnternet Bağlantısı Kuruldu..",degistir);
            // The SOAPAction header must be the tempuri.org namespace plus the same method name
            // given to the request, "CarileriGetir1".
            androidHttpTransport.call("http://tempuri.org/CarileriGetir1", envelope1);

            SoapObject result = (SoapObject) envelope1.getResponse();
            if (result != null) {

                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Cari Hesap Alındı.",degistir);

                Liste = new String[result.getPropertyCount()];
                ArrayList<CariHesaplar> cariler = new ArrayList<CariHesaplar>();

                // Every stored customer is deleted before the first row is parsed, so from here on
                // CARILER holds only what this response supplies. A row that fails to parse is
                // simply absent.
                EskiCarileriSil();

                for (int i = 0; i < result.getPropertyCount(); i++) {


                    CariHesaplar cari = new CariHesaplar();
                    // A row that is not a SoapObject, or fails outside the per-field guards, is
                    // reported and skipped, and the loop goes on with the next row.
                    try {
                        SoapObject final_result = (SoapObject) result.getProperty(i);

                        // Each field has its own guard, so a missing or malformed field leaves
                        // only that setter uncalled and the rest of the row still loads. Text
                        // fields keep the object's default, while numeric fields below are set to
                        // 0 explicitly.
                        try {

                            cari.setKodu(final_result.getProperty("Kodu").toString());

                        } catch (Exception e) {

                        }
                        try {

                            cari.setAd(final_result.getProperty("Adi").toString());

                        } catch (Exception e) {

                        }
                        try {

                            cari.setAdres(final_result.getProperty("Adres").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setIlce(final_result.getProperty("Ilce").toString());
                        } catch (Exception e) {

                        }

                        try {

                            cari.setIl(final_result.getProperty("Il").toString());
                        } catch (Exception e) {

                        }
                        try {

                            cari.setTelefon(final_result.getProperty("Tel").toString());
                        } catch (Exception e) {

                        }

                        try {

                            cari.setVdaire(final_result.getProperty("Vdaire").toString());
                        } catch (Exception e) {

                        }

                        try {

                            cari.setVno(final_result.getProperty("Vno").toString());
                        } catch (Exception e) {

                        }
                        try {

                            cari.setTckno(final_result.getProperty("TckNo").toString());
                        } catch (Exception e) {

                        }

                        try {

                            cari.setEmail(final_result.getProperty("Email").toString());
                        } catch (Exception e) {

                        }
                        try {

                            // Bakiye and the risk fields default to 0.0 so the open-risk sum below
                            // always has four numbers.
                            cari.setBakiye(Double.parseDouble(final_result.getProperty("Bakiye").toString()));
                        } catch (Exception e) {
                            cari.setBakiye(0.0);
                        }
                        try {

                            cari.setRisklimiti(Double.parseDouble(final_result.getProperty("Risklimit").toString()));
                        } catch (Exception e) {
                            cari.setRisklimiti(0.0);
                        }
                        try {
                            cari.setCekriski(Double.parseDouble(final_result.getProperty("CekRiski").toString()));
                        } catch (Exception e) {
                            cari.setCekriski(0.0);
                        }
                        try {
                            cari.setSenetriski(Double.parseDouble(final_result.getProperty("SenetRiski").toString()));
                        } catch (Exception e) {
                            cari.setSenetriski(0.0);
                        }

                        // Open risk is the limit minus cheque risk, note risk and balance. For
                        // example, 10000 - 2000 - 1000 - 3000 = 4000. Each term has already fallen
                        // back to 0.0 if it was missing or unparseable, so a card with no limit
                        // and a balance of 3000 gives -3000.
                        cari.setAcikrisk(cari.getRisklimiti() - cari.getCekriski() - cari.getSenetriski() - cari.getBakiye());

                        try {

                            cari.setIslemTarihiGec(Double.parseDouble(final_result.getProperty("IslemTarihiGecHesapTutari").toString()));
                        } catch (Exception e) {
                            cari.setIslemTarihiGec(0.0);
                        }
                        try {

                            cari.setVadeTarihiGec(Double.parseDouble(final_result.getProperty("VadeTarihiGecTutari").toString()));
                        } catch (Exception e) {
                            cari.setVadeTarihiGec(0.0);
                        }
                        try {
                            // OrtalamaVade is the only field whose failure is recorded, and it is
                            // appended to Rapor rather than passed to RaporYaz.
                            cari.setOrtalamaVade(final_result.getProperty("OrtalamaVade").toString());
                        } catch (Exception e) {
                            Rapor =Rapor+ "Hata : " + e.getMessage()+"\n";
                        }


                        try {

                            cari.setYoneticiNotu(final_result.getProperty("YoneticiNotu").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKosulKodu(final_result.getProperty("Kosulkodu").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKull1S(final_result.getProperty("KullS1").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKull2S(final_result.getProperty("KullS2").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKull3S(final_result.getProperty("KullS3").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setKull4S(final_result.getProperty("KullS4").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setKull5S(final_result.getProperty("KullS5").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setKull6S(final_result.getProperty("KullS6").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setKull7S(final_result.getProperty("KullS7").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setKod1(final_result.getProperty("OzelKod1").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setKod2(final_result.getProperty("OzelKod2").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setKod3(final_result.getProperty("OzelKod3").toString());


                        } catch (Exception e) {
                        }
                        try {

                            cari.setKod4(final_result.getProperty("OzelKod4").toString());


                        } catch (Exception e) {
                        }
                        try {

                            cari.setKod5(final_result.getProperty("OzelKod5").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setFiyatgrubu(final_result.getProperty("FiyatGrubu").toString());
                        } catch (Exception e) {
                        }
                        try {

                            cari.setAciklama1(final_result.getProperty("Aciklama1").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setAciklama2(final_result.getProperty("Aciklama2").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setAciklama3(final_result.getProperty("Aciklama3").toString());
                        } catch (Exception e) {
                        }

                        try {

                            cari.setGrupkodu(final_result.getProperty("Grupkodu").toString());
                        } catch (Exception e) {
                        }


                        try {

                            cari.setAnaCariKodu(final_result.getProperty("NetsisAnaCariKodu").toString());
                        } catch (Exception e) {
                        }


                        try {

                            // Any value containing "KAPALI" marks the customer locked (1). Any
                            // other value, or a missing field, leaves it unlocked (0).
                            if (final_result.getProperty("Kilit").toString().contains("KAPALI")) {
                                cari.setKilitli(1);
                            } else {
                                cari.setKilitli(0);
                            }

                        } catch (Exception e) {
                            cari.setKilitli(0);
                        }


                        try {

                            cari.setBakiyeSb1(Double.parseDouble(final_result.getProperty("BakiyeSb1").toString()));
                        } catch (Exception e) {
                            cari.setBakiyeSb1(0.0);
                        }
                        try {

                            cari.setBakiyeSb2(Double.parseDouble(final_result.getProperty("BakiyeSb2").toString()));
                        } catch (Exception e) {
                            cari.setBakiyeSb2(0.0);
                        }


                        try {

                            cari.setBakiyeSb3(Double.parseDouble(final_result.getProperty("BakiyeSb3").toString()));
                        } catch (Exception e) {
                            cari.setBakiyeSb3(0.0);
                        }
                        try {

                            // A missing or non-integer value becomes 0 here and in
                            // Gunugecinsiyatifli below.
                            cari.setRiskInsiyatifli(Integer.parseInt(final_result.getProperty("RiskInsiyatifli").toString()));
                        } catch (Exception e) {
                            cari.setRiskInsiyatifli(0);
                        }


                        try {

                            cari.setGunugecinsiyatifli(Integer.parseInt(final_result.getProperty("Gunugecinsiyatifli").toString()));
                        } catch (Exception e) {
                            cari.setGunugecinsiyatifli(0);
                        }

                        try {

                            cari.setVade(final_result.getProperty("CariVadeGun").toString());
                        } catch (Exception e) {
                        }


                        try {
                            cari.setCeptel(final_result.getProperty("CepTel").toString());
                        } catch (Exception e) {
                        }

                        try {
                            cari.setIlgili(final_result.getProperty("Ilgili").toString());
                        } catch (Exception e) {
                        }

                        try {
                            // A missing or unparseable coordinate is stored as 0.0, here and for
                            // Lat.
                            cari.setLon(Double.parseDouble(final_result.getProperty("Lon").toString()));
                        } catch (Exception e) {
                            cari.setLon(0.0);
                        }

                        try {
                            cari.setLat(Double.parseDouble(final_result.getProperty("Lat").toString()));
                        } catch (Exception e) {
                            cari.setLat(0.0);
                        }




                        try {

                            cari.setAltGrupkodu(final_result.getProperty("AltGrupkodu").toString());
                        } catch (Exception e) {
                        }


                        cariler.add(cari);


                    }
                    catch (Exception e) {
                        RaporYaz(e.toString() + " " + e.getMessage() + "\n", degistir);
                    }


                }

                KayitEkleCari(cariler);


                // This counts rows actually added, so it can be lower than the count reported on
                // receipt. For example, 120 received with 2 rejected gives 118.
                RaporYaz(cariler.size() + " Adet Cari Hesap Merkezden Aktarıldı.",degistir);





                // Zincirleme aktarımda bir sonraki adıma geç
                if (degistir == true) {

                    // The chain reaches the product import only when this step got a response. A
                    // null response or any exception above ends the chain here.
                    setProgressUi(18);
                    UrunAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,degistir);


                }


            } else {
                // A null response leaves CARILER untouched and stops the chain.
                RaporYaz(" Cari Hesaplar Alınamadı!",degistir);

            }


        } catch (Exception e) {

            // Any exception here ends this import and the chain, so later steps do not run.
            RaporYaz("Cari Aktarımda Hata : " + e.toString() + " " + e.getMessage()+e.getStackTrace().toString(),degistir);

        }

    }


    /**
     * Imports customer-product bans into CARIURUNYASAK. In a chained run this step hands over to a
     * movement import or ends the run.
     */
    private void CariUrunYasaklariAlWebService(String UserName, String Parola, String PlasiyerKodu, boolean degistir) {


        q_2.u();
        //yield UI thread
        yieldUiIfRequested();
        //Create request
        org.ksoap2.serialization.SoapObject request = null;

        org.ksoap2.serialization.PropertyInfo propUserName = new org.ksoap2.serialization.PropertyInfo();
        propUserName.setName("UserName");
        propUserName.setValue(UserName);
        propUserName.setType(String.class);

        org.ksoap2.serialization.PropertyInfo propParola = new org.ksoap2.serialization.PropertyInfo();
        propParola.setName("Parola");
        propParola.setValue(Parola);
        propParola.setType(String.class);


        org.ksoap2.serialization.PropertyInfo propPlasiyerKodu = new org.ksoap2.serialization.PropertyInfo();
        propPlasiyerKodu.setName("PlasiyerKodu");
        propPlasiyerKodu.setValue(PlasiyerKodu);
        propPlasiyerKodu.setType(String.class);
        request = q_2.r("http://tempuri.org/", "CariUrunYasaklariGetir",

                propUserName, propParola,
                propPlasiyerKodu);

        HttpTransportSE androidHttpTransport = null;

        org.ksoap2.serialization.SoapSerializationEnvelope envelope1 = new org.ksoap2.serialization.SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope1.bodyOut = request;
        envelope1.dotNet = true;
        envelope1.setOutputSoapObject(request);
        androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {

            // The action string must match the "CariUrunYasaklariGetir" method name used for the
            // request.
            androidHttpTransport.call(SOAP_ACTION_CARIURUNYASAKLARI, envelope1);

            SoapObject result = (SoapObject) envelope1.getResponse();
            if (result != null) {


                RaporYaz(String.valueOf(result.getPropertyCount()) + " Adet Cari Ürün Yasakları Alındı.",degistir);

                Liste = new String[result.getPropertyCount()];
                ArrayList<CariUrunYasaklari> yasakurunler = new ArrayList<CariUrunYasaklari>();
                // All stored bans are removed before parsing, so the table ends up holding only
                // the rows from this response that were added below.
                EskiCariUrunYasaklariSil();


                for (int i = 0; i < result.getPropertyCount(); i++) {


                    CariUrunYasaklari yasak = new CariUrunYasaklari();
                    try {
                        SoapObject final_result = (SoapObject) result.getProperty(i);

                        try {

                            yasak.SetKodu(final_result.getProperty("Kodu").toString());
                        } catch (Exception e) {

                        }
                        try {

                            yasak.SetStokIliski(final_result.getProperty("StokIliski").toString());
                        } catch (Exception e) {

                        }
                        try {

                            yasak.SetCariIliski(final_result.getProperty("CariIliski").toString());
                        } catch (Exception e) {

                        }


                        try {

                            yasak.SetAdi(final_result.getProperty("Aciklama").toString());
                        } catch (Exception e) {

                        }
                        try {

                            // Tumcariler must parse as an integer, otherwise the flag keeps the
                            // object's default.
                            yasak.SetTumCariler(Integer.valueOf(final_result.getProperty("Tumcariler").toString()));
                        } catch (Exception e) {

                        }


                        yasakurunler.add(yasak);


                    } catch (Exception e) {
                        RaporYaz(" Cari Ürün Yasakları Aktarımda Hata : " + e.toString() + " " + e.getMessage()+e.getStackTrace().toString(),degistir);

                    }

                }

                KayitEkleCariUrunYasaklari(yasakurunler);


                RaporYaz(yasakurunler.size() + " Adet  Cari Ürün Yasakları Merkezden Aktarıldı.",degistir);


                // Zincirleme aktarımda seçili hareket aktarımına geç ya da bitir
                if (degistir == true) {

                    // Only one movement import starts from here. The material import runs when its
                    // switch is on, even if both are on. The customer import runs only when the
                    // material switch is off. With both off, the chained run is reported complete.
                    if(swichtMalzemeHareketAl.isChecked()==false && swichtCariHareketAl.isChecked()==false) {
                        bilgiAlTamamlandiUiFromBackground();
                    } else if(swichtMalzemeHareketAl.isChecked()==true){

                        MalzemeleHareketleriAl(UserName, Parola, PlasiyerKodu, degistir);

                    }

                    else if(swichtCariHareketAl.isChecked()==true){

                        CariHareketleriAl(UserName, Parola, PlasiyerKodu, degistir);

                    }

                }
            } else {
                // A null response leaves the ban table untouched and ends the chained run without
                // reaching a movement import or the completion call.
                RaporYaz("  CariUrun Yasaklari  Alınamadı!",degistir);

            }


        } catch (
                Exception e
                )

        {

            RaporYaz("CariUrunYasaklari Aktarımda Hata : " + e.toString() + " " + e.getMessage()+e.getStackTrace().toString(),degistir);

        }
    }

    /**
     * Passing null as the where clause deletes every row while the table itself stays. Each
     * Eski...Sil helper empties one table this way.
     */
    private void EskiKosullariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KOSUL", null, null);
    }


    private void EskiKampanyaCariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYACARI", null, null);
    }


    private void EskiKampanyaDetaySil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYADETAYLARI", null, null);
    }


    private void EskiKampanyaDetayAlternatifSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYADETAYALTERNATIF", null, null);
    }

    private void EskiKampanyaSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYA", null, null);
    }


    private void EskiCariUrunYasaklariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("CARIURUNYASAK", null, null);
    }


    private void EskiKosulCariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KOSULCARILER", null, null);
    }


    private void EskiBankalariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("BANKA", null, null);
    }


    private void EskiBarkodlariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("URUNBARKODLARI", null, null);
    }


    private void EskiKosulHaricCariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KOSULHARICCARILER", null, null);
    }

    private void EskiKosulPesinSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("KOSULPESIN", null, null);
    }

    private void EskiTeslimCarileriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("SEVKIYATADRESLERI", null, null);
    }

    private void EskiRutlariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("RUT", null, null);
    }

    private void EskiCarileriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("CARILER", null, null);
    }


    private void EskiFİyatlariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("FIYATLAR", null, null);
    }

    private void EskiMalFiyatlariSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("MALIYETFIYATLARI", null, null);
    }

    private void EskiCariHareketleriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("CARIHAREKETLERI", null, null);
    }

    private void EskiMalzemeHareketleriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("MALZEMEHAREKETLERI", null, null);
    }


    private void EskiMalzemeleriSil() {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        db.delete("URUNLER", null, null);
    }

}
