package com.fenrenex.quantum.quantummobilsatis;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q_2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity that fetches data from the SOAP service and writes it into the local SQLite tables
 * through the Veritabani helper. Batch inserts run inside one transaction, so a batch is stored
 * whole or not at all.
 */
public class BlgiAlActivity extends AppCompatActivity {

    private static String SOAP_ACTION_KOSULLARIALCARI       = "http://tempuri.org/SatisKosullariGetirCari";


    private Veritabani satisotomasyondb;
    private String[] Liste;


    //Barkod ekle
    private void KayitEkleBarkod(String KODU, String BARKODU, Double FIYAT, Integer BIRIMSIRA){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        // ksoap2 turns an empty or nil element into the text "anyType{}", so it is stripped and
        // stored as an empty string. A null argument throws a NullPointerException here, before
        // anything is inserted.
        kayitdegerleri.put("KODU", KODU.replace("anyType{}",""));
        kayitdegerleri.put("BARKODU", BARKODU.replace("anyType{}",""));
        kayitdegerleri.put("FIYAT", FIYAT);
        kayitdegerleri.put("BIRIMSIRA", BIRIMSIRA);
        // insertOrThrow raises an SQLException on a constraint failure instead of returning -1.
        // When called from a batch, that aborts the enclosing transaction.
        db.insertOrThrow("URUNBARKODLARI", null, kayitdegerleri);
    }

    //Cari ekle
    private void KayitEkleCari(ArrayList<CariHesaplar> cariler){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        // Each single-row overload calls getWritableDatabase again. The helper hands back the same
        // open database, so those inserts join this transaction instead of committing one by one.
        db.beginTransaction();
        try {
            for (int i = 0; i < cariler.size(); i++) {
                // The fields are passed by position. Many share the same type, so a swapped
                // argument still compiles and silently lands in the wrong column. Keep this order
                // in step with the overload's parameter list.
                this.KayitEkleCari(cariler.get(i).getKodu(), cariler.get(i).getAd(), cariler.get(i).getAdres(), cariler.get(i).getIl(),
                        cariler.get(i).getIlce(), cariler.get(i).getTelefon(), cariler.get(i).getRisklimiti(), cariler.get(i).getBakiye(),
                        cariler.get(i).getCekriski(), cariler.get(i).getSenetriski(), cariler.get(i).getTckno(), cariler.get(i).getVno(),
                        cariler.get(i).getVdaire(), cariler.get(i).get_Islemtarihigec(), cariler.get(i).get_Vadetarihigec(), cariler.get(i).getOrtalamVade(),
                        cariler.get(i).getYoneticiNotu(), cariler.get(i).getKosulKodu(), cariler.get(i).getKull1S(), cariler.get(i).getKull2S(),
                        cariler.get(i).getKull3S(), cariler.get(i).getKull4S(), cariler.get(i).getKull5S(), cariler.get(i).getKull6S(),
                        cariler.get(i).getKull7S(), cariler.get(i).getKod1(), cariler.get(i).getKod2(), cariler.get(i).getKod3(),
                        cariler.get(i).getKod4(), cariler.get(i).getKod5(), cariler.get(i).getFiyatgrubu(), cariler.get(i).getAciklama1(),
                        cariler.get(i).getAciklama2(), cariler.get(i).getAciklama3(), cariler.get(i).getGrupkodu(), cariler.get(i).getAnaCariKodu(),
                        cariler.get(i).getKilitli(), cariler.get(i).getBakiyeSb1(), cariler.get(i).getBakiyeSb2(), cariler.get(i).getBakiyeSb3(),
                        cariler.get(i).getRiskInsiyatifli(), cariler.get(i).getGunugecinsiyatifli(), cariler.get(i).getEmail(), cariler.get(i).getVade(), cariler.get(i).getCeptel(),
                        cariler.get(i).getIlgili(), cariler.get(i).getLat(), cariler.get(i).getLon(), cariler.get(i).getAltGrupkodu());
            }
            // Only reached if every row was inserted. If any insert throws, endTransaction rolls
            // the whole batch back. An empty list commits an empty transaction.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //---------------------------------------------------------KAYIT EKLEMELER----------------------------------------------------------------------------------------
    private void KayitEkleCariHareketleri(java.util.Date TARIH, String FISNO, double BORC, double ALACAK, String CARIKOD, String TURU, String ACIKLAMA, java.util.Date VADE){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        // The zero-padded, largest-unit-first pattern makes the stored text sort in time order,
        // for example "2024-03-05 09:07:00" sorts before "2024-11-05 09:07:00". The text also uses
        // the device's default locale. A null date throws from format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String TarihFormattedString = sdf.format(TARIH);
        String VadeFormattedString = sdf.format(VADE);

        kayitdegerleri.put("TARIH", TarihFormattedString);
        kayitdegerleri.put("VADE", VadeFormattedString);
        kayitdegerleri.put("FISNO", FISNO.replace("anyType{}",""));
        kayitdegerleri.put("CARIKOD", CARIKOD.replace("anyType{}",""));
        kayitdegerleri.put("BORC", BORC);
        kayitdegerleri.put("ALACAK", ALACAK);
        kayitdegerleri.put("TURU", TURU.replace("anyType{}",""));
        kayitdegerleri.put("ACIKLAMA", ACIKLAMA.replace("anyType{}",""));

        db.insertOrThrow("CARIHAREKETLERI", null, kayitdegerleri);
    }

    //Cari Ürün Yasakları
    private void KayitEkleCariUrunYasaklari(String KOD, String ACIKLAMA, String STOKILISKI, String CARIILISKI, Integer TUMCARILER){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        kayitdegerleri.put("KOD", KOD);
        kayitdegerleri.put("ACIKLAMA", ACIKLAMA.replace("anyType{}",""));
        kayitdegerleri.put("STOKILISKI", STOKILISKI.replace("anyType{}",""));
        kayitdegerleri.put("CARIILISKI", CARIILISKI.replace("anyType{}",""));
        kayitdegerleri.put("TUMCARILER", TUMCARILER);
        db.insertOrThrow("CARIURUNYASAK", null, kayitdegerleri);
    }


    //Ürün Fiyatı Ekle
    private void KayitEkleFiyat(Date BASLANGICTARIHI, Date BITISTARIHI, String URUNKODU, String CARIKOD,
                                String KOD1, String KOD2, String KOD3, String KOD4, String KOD5,
                                Integer ONCELIK, Double FIYAT, String FIYATGRUBU, String GRUPKODU, String ALTGRUPKODU){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String BaslangicTarihi = sdf.format(BASLANGICTARIHI);
        String BitisTarihi = sdf.format(BITISTARIHI);
        kayitdegerleri.put("BASLANGICTARIHI", BaslangicTarihi);
        kayitdegerleri.put("BITISTARIHI", BitisTarihi);
        kayitdegerleri.put("URUNKODU", URUNKODU.replace("anyType{}",""));
        kayitdegerleri.put("KOD1", KOD1.replace("anyType{}",""));
        kayitdegerleri.put("KOD2", KOD2.replace("anyType{}",""));
        kayitdegerleri.put("KOD3", KOD3.replace("anyType{}",""));
        kayitdegerleri.put("KOD4", KOD4.replace("anyType{}","") );
        kayitdegerleri.put("KOD5", KOD5.replace("anyType{}",""));
        kayitdegerleri.put("ONCELIK", ONCELIK );
        kayitdegerleri.put("FIYAT", FIYAT );
        kayitdegerleri.put("CARIKOD", CARIKOD.replace("anyType{}",""));
        kayitdegerleri.put("FIYATGRUBU", FIYATGRUBU.replace("anyType{}",""));
        kayitdegerleri.put("GRUPKODU", GRUPKODU.replace("anyType{}","") );
        kayitdegerleri.put("ALTGRUPKODU", ALTGRUPKODU.replace("anyType{}","") );

        // Fields arrive from the service as text with "anyType{}" for empty values, so every text
        // column is cleaned the same way before the insert.
        db.insertOrThrow("FIYATLAR", null, kayitdegerleri);
    }



    //Kampanya Ekle
    private void KayitEkleKampanya(Date BASLANGICTARIHI, Date BITISTARIHI, String KOD, String ADI, Integer CARIYEOZEL,
                                   Integer KAMPANYAID, Integer KAMPANYAFIYATUYGULA, Double GENELISK1,  Double GENELISK2,
                                   Double KOTA, Double SATILAN){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String BasTarih = sdf.format(BASLANGICTARIHI);
        String BitTarih = sdf.format(BITISTARIHI);
        kayitdegerleri.put("BASLANGICTARIHI", BasTarih);
        kayitdegerleri.put("BITISTARIHI", BitTarih);
        kayitdegerleri.put("KOD", KOD.replace("anyType{}",""));
        kayitdegerleri.put("ADI", ADI.replace("anyType{}","") );
        kayitdegerleri.put("CARIYEOZEL", CARIYEOZEL );
        kayitdegerleri.put("KAMPANYAID",KAMPANYAID);
        kayitdegerleri.put("KAMPANYAFIYATUYGULA", KAMPANYAFIYATUYGULA );
        kayitdegerleri.put("GENELISK1", GENELISK1 );
        kayitdegerleri.put("GENELISK2", GENELISK2 );
        kayitdegerleri.put("KOTA", KOTA);
        kayitdegerleri.put("SATILAN", SATILAN );

        // The dates go through the same "yyyy-MM-dd HH:mm:ss" format as the other tables, so date
        // comparisons across tables work on the text.
        db.insertOrThrow("KAMPANYA", null, kayitdegerleri);
    }

    //Kampanya Cariye Göre
    private void KayitEkleKampanyaCari(String CARIKODU, Integer KAMPANYAID){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        kayitdegerleri.put("CARIKODU", CARIKODU.replace("anyType{}",""));
        kayitdegerleri.put("KAMPANYAID", KAMPANYAID );
        db.insertOrThrow("KAMPANYACARI", null, kayitdegerleri);
    }

    //Kampanya Ürünü Ekle
    private void KayitEkleKampanyaDetay(String URUNKODU, String URUNLOGREF, Integer KAMPANYAID, int KALEMNO,
                                        Double ISK1, Double ISK2, Double ISK3, Double ISK4, Double ISK5, Double ISK6, Double MIKTAR,
                                        int KOSULISKVERILMEYECEK, String BRM, int BRMSIRA,
                                        int CARPAN, Double GENELISK1, Double GENELISK2, Double BIRIMFIYAT){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        kayitdegerleri.put("URUNKODU", URUNKODU.replace("anyType{}",""));
        kayitdegerleri.put("URUNLOGREF", URUNLOGREF.replace("anyType{}",""));
        kayitdegerleri.put("ISK1", ISK1);
        kayitdegerleri.put("ISK2", ISK2);
        kayitdegerleri.put("ISK3", ISK3);
        kayitdegerleri.put("ISK4", ISK4);
        kayitdegerleri.put("ISK5", ISK5);
        kayitdegerleri.put("ISK6", ISK6);
        kayitdegerleri.put("KOSULISKVERILMEYECEK", KOSULISKVERILMEYECEK );
        kayitdegerleri.put("BRM", BRM);
        kayitdegerleri.put("BRMSIRA", BRMSIRA );
        kayitdegerleri.put("CARPAN", CARPAN );
        kayitdegerleri.put("GENELISK1", GENELISK1);
        kayitdegerleri.put("GENELISK2", GENELISK2);
        kayitdegerleri.put("BIRIMFIYAT", BIRIMFIYAT);
        kayitdegerleri.put("MIKTAR", MIKTAR);
        kayitdegerleri.put("KAMPANYAID", KAMPANYAID);
        kayitdegerleri.put("KALEMNO", KALEMNO);
        // KAMPANYAID ties each detail row to its KAMPANYA row, and KALEMNO orders the lines within
        // it.
        db.insertOrThrow("KAMPANYADETAYLARI", null, kayitdegerleri);
    }

    //Maliyet Fiyatı Ekle
    private void KayitEkleMalFiyat(Date BASLANGICTARIHI, Date BITISTARIHI, String URUNKODU, String CARIKOD,
                                   String KOD1, String KOD2, String KOD3, String KOD4, String KOD5,
                                   Integer ONCELIK, Double FIYAT, String FIYATGRUBU){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String BaslangicTarihi = sdf.format(BASLANGICTARIHI);
        String BitisTarihi = sdf.format(BITISTARIHI);
        kayitdegerleri.put("BASLANGICTARIHI", BaslangicTarihi);
        kayitdegerleri.put("BITISTARIHI", BitisTarihi);
        kayitdegerleri.put("URUNKODU", URUNKODU.replace("anyType{}",""));
        kayitdegerleri.put("KOD1", KOD1.replace("anyType{}",""));
        kayitdegerleri.put("KOD2", KOD2.replace("anyType{}",""));
        kayitdegerleri.put("KOD3", KOD3.replace("anyType{}",""));
        kayitdegerleri.put("KOD4", KOD4.replace("anyType{}","") );
        kayitdegerleri.put("KOD5", KOD5.replace("anyType{}",""));
        kayitdegerleri.put("ONCELIK", ONCELIK );
        kayitdegerleri.put("FIYAT", FIYAT );
        kayitdegerleri.put("CARIKOD", CARIKOD.replace("anyType{}",""));
        kayitdegerleri.put("FIYATGRUBU", FIYATGRUBU.replace("anyType{}",""));
        db.insertOrThrow("MALIYETFIYATLARI", null, kayitdegerleri);
    }


    //Malzeme Kayıt Ekle
    private void KayitEkleMalzeme(ArrayList<Urunler>  urunler){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i=0;
            for (i = 0; i < urunler.size(); i++) {
                // The arguments are positional, as in the customer batch. The order must follow
                // the single-row overload exactly.
                this.KayitEkleMalzeme(urunler.get(i).getKod(), urunler.get(i).getAd(),
                        urunler.get(i).getKategori(), urunler.get(i).getAltKategori(), urunler.get(i).getGrup(),
                        urunler.get(i).getBrm1(), urunler.get(i).getBrm2(), urunler.get(i).getBrm3(),
                        urunler.get(i).getCarpan2(), urunler.get(i).getCarpan3(),
                        urunler.get(i).getKdvoran(), urunler.get(i).getFiyat1(), urunler.get(i).getFiyat2(),
                        urunler.get(i).getBarkod1(), urunler.get(i).getBarkod2(),
                        urunler.get(i).getStok(), urunler.get(i).getVade(), urunler.get(i).getKod1(),
                        urunler.get(i).getKod2(), urunler.get(i).getKod3(), urunler.get(i).getKod4(),
                        urunler.get(i).getKod5(), urunler.get(i).getGrupKod(), urunler.get(i).getKull1S(),
                        urunler.get(i).getKull2S(), urunler.get(i).getKull3S(),
                        urunler.get(i).getMaliyet(), urunler.get(i).getBarkodFiyat1(), urunler.get(i).getBarkodFiyat2(),
                        urunler.get(i).getBarkodFiyat3(), urunler.get(i).getMf1(), urunler.get(i).getMfHediye1(),
                        urunler.get(i).getMf2(), urunler.get(i).getMfHediye2(), urunler.get(i).getMf3(), urunler.get(i).getMfHediye3());
            }
            // Commits all product rows together. A single failing row leaves none of the batch
            // stored.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    private void KayitEkleMalzemeHareketleri(String MALZEMEKODU, String EK1, Date TARIH, String BELGENO, double MIKTAR, int GC, String CARIKOD, String CARIADI, String TURU, String ACIKLAMA, double FIYAT, String BIRIM, double KULL1N, double KULL2N, double KULL3N){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues kayitdegerleri = new ContentValues();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        kayitdegerleri.put("TARIH", sdf.format(TARIH));
        kayitdegerleri.put("BELGENO", BELGENO.replace("anyType{}",""));
        kayitdegerleri.put("CARIKOD", CARIKOD.replace("anyType{}",""));
        kayitdegerleri.put("CARIADI", CARIADI.replace("anyType{}",""));
        kayitdegerleri.put("MALZEMEKODU", MALZEMEKODU.replace("anyType{}",""));
        kayitdegerleri.put("GC", GC);
        kayitdegerleri.put("MIKTAR", MIKTAR);
        kayitdegerleri.put("BIRIM", BIRIM.replace("anyType{}",""));
        kayitdegerleri.put("FIYAT", FIYAT);
        kayitdegerleri.put("TURU", TURU.replace("anyType{}",""));
        kayitdegerleri.put("ACIKLAMA", ACIKLAMA.replace("anyType{}",""));

        db.insertOrThrow("MALZEMEHAREKETLERI", null, kayitdegerleri);
    }

    //Rut
    private void KayitEkleRut(ArrayList<Rut> rutlar){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < rutlar.size(); i++) {
                this.KayitEkleRut(rutlar.get(i).getCariKodu(), rutlar.get(i).getHafta1(),
                        rutlar.get(i).getHafta2(), rutlar.get(i).getHafta3(), rutlar.get(i).getHafta4(), rutlar.get(i).getGunno(), rutlar.get(i).getSirano());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    //Satiş Koşulları
    private void KayitEkleSatiskosul(ArrayList<Satiskosul> satiskosuls){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < satiskosuls.size(); i++) {
                // Empty strings are passed in fixed positions after the stock code and after Isk6.
                // Keep those positions if the overload's parameters change.
                this.KayitEkleSatiskosul(satiskosuls.get(i).GetKosulKodu(), satiskosuls.get(i).GetKosulRaporkodu(), satiskosuls.get(i).GetBaslangicTarihi(),
                        satiskosuls.get(i).GetBitisTarihi(), satiskosuls.get(i).GetStokKodu(), "", "", "", "",satiskosuls.get(i).GetStokKategori(),
                        satiskosuls.get(i).GetVadegun(), satiskosuls.get(i).GetIsk1(), satiskosuls.get(i).GetIsk2(),
                        satiskosuls.get(i).GetIsk3(), satiskosuls.get(i).GetIsk4(),
                        satiskosuls.get(i).GetIsk5(), satiskosuls.get(i).GetIsk6(), "", satiskosuls.get(i).GetVadeKosKod(),
                        satiskosuls.get(i).GetFiyatGrubu(), satiskosuls.get(i).GetUygulamaSekli(), satiskosuls.get(i).GetCariIliski(),
                        satiskosuls.get(i).GetCariyeOzel(), satiskosuls.get(i).GetKosulId(), satiskosuls.get(i).GetStokKategori1(),
                        satiskosuls.get(i).GetStokIliski());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    private void KayitEkleSatiskosulCari(ArrayList<SatisKosulCari> satiskosuls){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < satiskosuls.size(); i++) {
                // One row per customer code and condition id pair, all committed in one
                // transaction.
                this.KayitEkleSatiskosulCari(satiskosuls.get(i).GetCariKod(), satiskosuls.get(i).GetKosulId());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    private void KayitEkleSatiskosulHaricCari(ArrayList<SatisKosulHaricCari> satiskosuls){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < satiskosuls.size(); i++) {
                this.KayitEkleSatiskosulHaricCari(satiskosuls.get(i).GetCariKod(), satiskosuls.get(i).GetKosulId(), satiskosuls.get(i).GetIsk1(), satiskosuls.get(i).GetIsk2(), satiskosuls.get(i).GetIsk3(),
                        satiskosuls.get(i).GetIsk4(), satiskosuls.get(i).GetIsk5(), satiskosuls.get(i).GetIsk6());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    private void KayitEkleSatiskosulPesin(ArrayList<SatisKosulPesin> satiskosuls){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < satiskosuls.size(); i++) {
                this.KayitEkleSatiskosulPesin(satiskosuls.get(i).GetKodulkod(), satiskosuls.get(i).GetKosulGun(), satiskosuls.get(i).GetIsk());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //Teslim Carileri
    private void KayitEkleTeslimCarisi(ArrayList<TeslimCarileri> teslimcarileri){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (i = 0; i < teslimcarileri.size(); i++) {
                this.KayitEkleTeslimCarisi(teslimcarileri.get(i).getCariKodu(), teslimcarileri.get(i).getCariAdi(), teslimcarileri.get(i).getKodu(),
                        teslimcarileri.get(i).getAd(), teslimcarileri.get(i).getAdres(), teslimcarileri.get(i).getIl(), teslimcarileri.get(i).getIlce(),
                        teslimcarileri.get(i).getTelefon(), teslimcarileri.get(i).getTelefon2());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    //Koşul carilerini web servisten al
    private void KosulCarileriAlWebService(String Webserviceusername, String Webservicepass, String PlasiyerKodu, boolean Rapor) {
        // These two calls always run before the request is built, whatever the arguments.
        q_2.u();
        yieldUiIfRequested();

        PropertyInfo Webserviceusername1 = new PropertyInfo();
        Webserviceusername1.setName("UserName");
        Webserviceusername1.setValue(Webserviceusername);
        Webserviceusername1.setType(String.class);

        PropertyInfo Webservicepass1 = new PropertyInfo();
        Webservicepass1.setName("Parola");
        Webservicepass1.setValue(Webservicepass);
        Webservicepass1.setType(String.class);

        PropertyInfo PlasiyerKodu1 = new PropertyInfo();
        PlasiyerKodu1.setName("PlasiyerKodu");
        PlasiyerKodu1.setValue(PlasiyerKodu);
        PlasiyerKodu1.setType(String.class);

        // The three properties are sent in this order with the names UserName, Parola and
        // PlasiyerKodu, which the service expects for SatisKosullariGetirCari.
        SoapObject Istek = q_2.r("http://tempuri.org/", "SatisKosullariGetirCari", Webserviceusername1, Webservicepass1, PlasiyerKodu1);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.bodyOut = Istek;
        // Sets ksoap2's .NET mode, which matches the namespace handling of an ASP.NET web service.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(Istek);
        // The timeout is in milliseconds, so 25000 gives up after 25 seconds, and the exception is
        // reported by the outer catch.
        final HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        // With debug on, the transport keeps the raw request and response text on the transport
        // object.
        httpTransport.debug = true;
        try {
            httpTransport.call(SOAP_ACTION_KOSULLARIALCARI, soapEnvelope);
            // If the response is not a SoapObject, the cast throws and the outer catch reports it.
            // Nothing is then cleared or inserted.
            SoapObject sonuc = (SoapObject) soapEnvelope.getResponse();

            // Clearing and reloading happen only after a non-null response has arrived. A failed
            // or timed-out call leaves the stored rows untouched.
            if (sonuc != null) {
                this.RaporYaz(String.valueOf(sonuc.getPropertyCount()) + " Adet Koşul Cari Bilgisi Alındı.",Rapor);
                Liste = new String[sonuc.getPropertyCount()];
                int i = 0;
                ArrayList<SatisKosulCari> CalisanlarListESI = new ArrayList<SatisKosulCari>();
                // This runs before the new rows are inserted. A zero-element response still
                // reaches it, and the loop then adds nothing. The clearing is outside the insert
                // transaction, so a later insert failure does not undo it.
                this.EskiKosulCariSil();
                // Same as i < count. With a count of 0 the body never runs.
                for (i = 0; i <= sonuc.getPropertyCount() - 1; i++) {
                    SatisKosulCari Calisanlar = new SatisKosulCari();
                    try {
                        SoapObject pii = (SoapObject) sonuc.getProperty(i);
                        // A missing or unreadable CariKod leaves that field unset, but the row is
                        // still added.
                        try {
                            Calisanlar.SetCariKod(pii.getProperty("CariKod").toString());
                        } catch (Exception e) {
                        }
                        // A non-numeric or missing KosulId makes Integer.valueOf throw, so the id
                        // stays unset and the row is still kept.
                        try {
                            Calisanlar.SetKosulId(Integer.valueOf(pii.getProperty("KosulId").toString()));
                        } catch (Exception e) {
                        }

                        // Only reached when element i is a SoapObject. Otherwise the row is
                        // skipped and the error is reported.
                        CalisanlarListESI.add(Calisanlar);

                    } catch (Exception ex) {
                        this.RaporYaz(" Koşul Cari" + ex.toString() + " " + ex.getMessage(),Rapor);
                    }
                }
                // All parsed rows are inserted in one transaction. An exception here is caught by
                // the outer catch after the clearing has already happened.
                this.KayitEkleSatiskosulCari(CalisanlarListESI);
                this.RaporYaz(String.valueOf(CalisanlarListESI.size()) + " Adet Koşul Cari Bilgisi Merkezden Aktarıldı.",Rapor);

                if (Rapor) {
                    // The chained call takes MainActivity's static credentials and salesperson
                    // code, not this method's arguments. It runs only when Rapor is true.
                    KosulHaricCarileriAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,Rapor);
                }

            }

        } catch (Exception e) {
            // Every failure from the call, the response cast or the batch insert ends here and is
            // only reported. Nothing is rethrown to the caller.
            this.RaporYaz("Kosul Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(),Rapor);
        }
    }
}
