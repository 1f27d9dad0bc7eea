package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Screen that pulls master data and movements into the local SQLite database and can start an
 * image download. Batch methods wrap their row inserts in a single transaction, and single-row
 * methods insert one row each with insertOrThrow.
 */
public class BlgiAlActivity extends AppCompatActivity {

    private Veritabani satisotomasyondb;
    TextView txtRapor;
    private String Rapor;

    Switch swichtThreadBilgiAl,swichtMalzemeHareketAl,swichtCariHareketAl;

    ProgressBar progressana;
    ProgressBar mProgress;

    /**
     * Volatile so that a write from any thread is visible to the UI-thread checks in the image
     * button handler.
     */
    private volatile boolean bilgiAlCalisiyor = false;
    private volatile boolean _resimIndiriliyor = false;
    private long lastRaporUiUpdateMs = 0L;



    /**
     * Every message is appended to Rapor. The text view is redrawn at most once per 200 ms, so a
     * message arriving inside that window stays unseen until a later call flushes. For example,
     * calls at 0, 150 and 260 ms redraw at 0 and 260 ms only.
     */
    public void RaporYaz(String mesaj, boolean urgent){
        Rapor=Rapor+mesaj+"\n";

        long now = SystemClock.uptimeMillis();
        // uptimeMillis is monotonic, so a change to the wall clock cannot stall or speed up the
        // throttle.
        if ((now - lastRaporUiUpdateMs) < 200) {
            return; // flood engelle
        }
        lastRaporUiUpdateMs = now;

        flushRaporToUi();
    }







    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blgi_al);

        satisotomasyondb = new Veritabani(this);

        progressana =(ProgressBar)findViewById(R.id.progressBarBilgiAlma);
        mProgress = (ProgressBar) findViewById(R.id.progressBarSinirsizZaman);
        // The indeterminate bar starts hidden. Only progressana is visible on entry.
        mProgress.setVisibility(ProgressBar.GONE);
        txtRapor=(TextView)findViewById(R.id.textViewBilgiAlRapor);



        swichtThreadBilgiAl=(Switch)findViewById(R.id.switchBilgiAlThreadOff);
        swichtMalzemeHareketAl=(Switch)findViewById(R.id.switchBilgiAlMalzemeHareketAktar);
        swichtCariHareketAl=(Switch)findViewById(R.id.switchBilgiAlCariHareketAktar);


        ImageButton buttonBilgiAl=(ImageButton)findViewById(R.id.imageButtonBilgiAlma);
        buttonBilgiAl.setOnClickListener(new ImageButton.OnClickListener(){
            @Override
            public void onClick(View v){
                BilgiAlmayaBasla();
            }
        });


        Button buttonBilgiAlAnaMenu=(Button)findViewById(R.id.buttonBilgiAlmaAnaMenu);
        buttonBilgiAlAnaMenu.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v){
                YeniAnaMenuActivity.anaMenuyeDon(BlgiAlActivity.this);
            }
        });


        Button buttonResimAl=(Button)findViewById(R.id.buttonResimlerial);
        buttonResimAl.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v){

                // Image download is refused while a data transfer is running, and a second
                // download is refused while one is running. Only one of the two jobs is started
                // from here at a time.
                if (bilgiAlCalisiyor) {
                    Toast.makeText(getApplicationContext(),
                            "Bilgi al devam ederken resim güncellenemez. Önce aktarımı bitirin veya bekleyin.",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (_resimIndiriliyor) {
                    Toast.makeText(getApplicationContext(),
                            "Resim indirme devam ediyor...",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                resimIndirmeyiBaslat();
            }
        });


        //Bağlantı kontrol Ediliyor
        String ipNo=MainActivity.Ipno;
        // Without a service address nothing on this screen can connect. The user is sent back to
        // MainActivity and this activity is closed before any transfer can start.
        if (ipNo == null || ipNo.trim().isEmpty()) {
            // The application context keeps the toast showing after finish() destroys this
            // activity.
            Toast toast =
                    Toast.makeText(getApplicationContext(), "Bağlantı Parametre Servis Erişim sorunu! Programdan Çıkıp Yeniden Giriniz.", Toast.LENGTH_LONG);
            toast.show();
            startActivity(new Intent(BlgiAlActivity.this, MainActivity.class));
            finish();
            return;
        }

    }

    private void KayitEkleKampanyaCari(ArrayList<KampanyaCari> tempKampanyaCari){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // All rows commit together. If a row throws, setTransactionSuccessful is never reached,
        // endTransaction rolls back every row written in this transaction, and the exception
        // leaves the method.
        db.beginTransaction();
        try {
            for (int k =0;k<tempKampanyaCari.size();k++){
                this.KayitEkleKampanyaCari(
                        tempKampanyaCari.get(k).GetCariKod(),
                        tempKampanyaCari.get(k).GetKampanyaId()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    private void KayitEkleAlternatifKalem(ArrayList<KampanyaAlternatifDetay> tempAlternatifKalem){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            // Each list element goes to the per-row overload of the same name. Any exception rolls
            // back every row in this batch.
            for (int k =0;k<tempAlternatifKalem.size();k++){
                this.KayitEkleAlternatifKalem(
                        tempAlternatifKalem.get(k).GetUrunKodu(),
                        tempAlternatifKalem.get(k).GetUrunLogref(),
                        tempAlternatifKalem.get(k).GetAnaKalemNo(),
                        tempAlternatifKalem.get(k).GetKampanyaId()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    private void KayitEkleBarkod(ArrayList<UrunBarkodlari> tempBarkod){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<tempBarkod.size();k++){
                // A row whose insert throws is skipped without a report. The transaction still
                // commits the other rows.
                try{
                    this.KayitEkleBarkod(
                            tempBarkod.get(k).GetMalzemeKodu(),
                            tempBarkod.get(k).GetBarkodu(),
                            tempBarkod.get(k).GetFiyat(),
                            tempBarkod.get(k).GetBirimSira()
                    );
                }
                catch (Exception ex) {

                }

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
    private void KayitEkleCariUrunYasaklari(ArrayList<CariUrunYasaklari> tempCariUrunYasaklari){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            // Each list element goes to the per-row overload of the same name. Any exception rolls
            // back every row in this batch.
            for (int k =0;k<tempCariUrunYasaklari.size();k++){
                this.KayitEkleCariUrunYasaklari(
                        tempCariUrunYasaklari.get(k).GetKodu(),
                        tempCariUrunYasaklari.get(k).GetAdi(),
                        tempCariUrunYasaklari.get(k).GetStokIliski(),
                        tempCariUrunYasaklari.get(k).GetCariIliski(),
                        tempCariUrunYasaklari.get(k).GetTumCariler()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }
    }
    private void KayitEkleSatiskosulCari(String CARIKODU,Integer KOSULID) {
        // Gets the data repository in write mode
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        final android.content.ContentValues values = new android.content.ContentValues();
        values.put("CARIKODU", CARIKODU );
        values.put("KOSULID", KOSULID );
        // insertOrThrow throws SQLException on a constraint failure instead of returning -1. When
        // this is called from a batch transaction, that exception rolls the batch back.
        db.insertOrThrow("KOSULCARILER",null,values);



    }
    private void KayitEkleSatiskosulPesin(String KODU, Integer GUN, Double ISK) {
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        final ContentValues values = new ContentValues();
        values.put("KODU", KODU );
        values.put("GUN", GUN );
        values.put("ISK", ISK );
        // No transaction is opened here. Each call commits on its own unless the caller has begun
        // one.
        db.insertOrThrow("KOSULPESIN",null,values);



    }
    private void KayitEkleBanka(String KODU, String ADI, Double VadeGun) {
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        final ContentValues values = new ContentValues();
        values.put("KODU", KODU );
        values.put("VADEGUN", VadeGun );
        // Every row inserted through this method gets TUR 1.
        values.put("TUR", 1);
        values.put("ADI", ADI );
        db.insertOrThrow("BANKA",null,values);




    }
    private void KayitEkleRut(String CARIKODU, Integer HAFTA1,Integer HAFTA2 ,Integer HAFTA3, Integer HAFTA4,Integer GUNNO, Integer SIRANO )
    {
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        final ContentValues values = new ContentValues();
        values.put("CARIKODU", CARIKODU );
        values.put("HAFTA1", HAFTA1 );
        values.put("HAFTA2", HAFTA2 );
        values.put("HAFTA3", HAFTA3 );
        values.put("HAFTA4", HAFTA4 );
        values.put("GUNNO", GUNNO );
        values.put("SIRANO", SIRANO );
        // Each call writes one route row. No transaction is opened here, so a caller that needs
        // all-or-nothing must wrap the calls itself.
        db.insertOrThrow("RUT",null,values);

    }
    private void KayitEkleCariHareketleri(ArrayList<CariHesapHareketi> tempCariHareketler){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // All rows commit together or none do. An exception from any row skips
        // setTransactionSuccessful, so endTransaction rolls back the whole batch.
        db.beginTransaction();
        try {
            for (int k =0;k<tempCariHareketler.size();k++){
                this.KayitEkleCariHareketleri(
                        tempCariHareketler.get(k).get_Tarih(),
                        tempCariHareketler.get(k).get_fisno(),
                        tempCariHareketler.get(k).get_Borc(),
                        tempCariHareketler.get(k).get_Alacak(),
                        tempCariHareketler.get(k).get_carikod(),
                        "",
                        tempCariHareketler.get(k).get_Aciklama(),
                        tempCariHareketler.get(k).get_Vade()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    private void KayitEkleSatiskosulHaricCari(String CARIKODU,Integer KOSULID,Integer ISK1,Integer ISK2 ,Integer ISK3, Integer ISK4,Integer ISK5,Integer ISK6) {

        // Gets the data repository in write mode
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

// Create a new map of values, where column names are the keys
        final android.content.ContentValues values = new android.content.ContentValues();
        values.put("CARIKODU", CARIKODU );
        values.put("KOSULID", KOSULID );
        values.put("ISK1", ISK1 );
        values.put("ISK2", ISK2 );
        values.put("ISK3", ISK3 );
        values.put("ISK4", ISK4 );
        values.put("ISK5", ISK5 );
        values.put("ISK6", ISK6 );
        // Insert the new row, returning the primary key value of the new row
        db.insertOrThrow("KOSULHARICCARILER",null,values);

    }
    private void KayitEkleTeslimCarisi(String carikodu, String cariadi, String kodu , String adi, String adres, String il, String ilce, String tel1, String fax)
    {

        // Gets the data repository in write mode
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        final android.content.ContentValues values = new android.content.ContentValues();
        // The literal text "anyType{}" is removed so such fields are stored as empty strings.
        // replace() throws NullPointerException on a null argument, so none of these strings may
        // be null.
        values.put("KODU", kodu.replace("anyType{}", ""));
        values.put("ADI", adi.replace("anyType{}", ""));
        values.put("CARIKODU", carikodu.replace("anyType{}", ""));
        values.put("CARIADI", cariadi.replace("anyType{}", ""));
        values.put("ADRES", adres.replace("anyType{}", ""));
        values.put("IL", il.replace("anyType{}", ""));
        values.put("ILCE", ilce.replace("anyType{}", ""));
        values.put("TEL1", tel1.replace("anyType{}", ""));
        // TEL2 takes its value from tel1, and fax is not stored.
        values.put("TEL2", tel1.replace("anyType{}", ""));

// Insert the new row, returning the primary key value of the new row
        db.insertOrThrow("SEVKIYATADRESLERI",null,values);


    }
    private void KayitEkleMalzemeHareketleri(ArrayList<MalzemeHareketleri> tempMalzemeHareketleri){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        // All rows commit together. A throwing row rolls back the batch and propagates the
        // exception to the caller.
        try {
            for (int k =0;k<tempMalzemeHareketleri.size();k++){
                this.KayitEkleMalzemeHareketleri(
                        tempMalzemeHareketleri.get(k).getMalzemekodu(),
                        tempMalzemeHareketleri.get(k).getMalzemeadi(),
                        tempMalzemeHareketleri.get(k).getTarih(),
                        tempMalzemeHareketleri.get(k).getFisno(),
                        tempMalzemeHareketleri.get(k).getMiktar(),
                        tempMalzemeHareketleri.get(k).getGckod(),
                        tempMalzemeHareketleri.get(k).getCarikod(),
                        tempMalzemeHareketleri.get(k).getCariadi(),
                        tempMalzemeHareketleri.get(k).getTuru(),
                        tempMalzemeHareketleri.get(k).getAciklama(),
                        tempMalzemeHareketleri.get(k).getFiyat(),
                        tempMalzemeHareketleri.get(k).getBrm(),
                        tempMalzemeHareketleri.get(k).getBrut(),
                        tempMalzemeHareketleri.get(k).getNet(),
                        tempMalzemeHareketleri.get(k).getGenel()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    private void KayitEkleKampanya(ArrayList<Kampanya> tempMalKampanyaFiyat){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            // Each list element goes to the per-row overload of the same name. Any exception rolls
            // back every row in this batch.
            for (int k =0;k<tempMalKampanyaFiyat.size();k++){
                this.KayitEkleKampanya(
                        tempMalKampanyaFiyat.get(k).GetBaslangicTarihi(),
                        tempMalKampanyaFiyat.get(k).GetBitisTarihi(),
                        tempMalKampanyaFiyat.get(k).GetKod(),
                        tempMalKampanyaFiyat.get(k).GetAdi(),
                        tempMalKampanyaFiyat.get(k).GetCariyeOzel(),
                        tempMalKampanyaFiyat.get(k).GetKampanyaId(),
                        tempMalKampanyaFiyat.get(k).GetKampanyaFiyati(),
                        tempMalKampanyaFiyat.get(k).GetGenelIsk1(),
                        tempMalKampanyaFiyat.get(k).GetGenelIsk2(),
                        tempMalKampanyaFiyat.get(k).GetKota(),
                        tempMalKampanyaFiyat.get(k).GetSatilan()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    private void KayitEkleMalFiyat(ArrayList<Fiyat> tempMalFiyat){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            // Each list element goes to the per-row overload of the same name. Any exception rolls
            // back every row in this batch.
            for (int k =0;k<tempMalFiyat.size();k++){
                this.KayitEkleMalFiyat(
                        tempMalFiyat.get(k).GetBaslangicTarihi(),
                        tempMalFiyat.get(k).GetBitisTarihi(),
                        tempMalFiyat.get(k).GetStokKodu(),
                        tempMalFiyat.get(k).GetCariKodu(),
                        tempMalFiyat.get(k).GetKod1(),
                        tempMalFiyat.get(k).GetKod2(),
                        tempMalFiyat.get(k).GetKod3(),
                        tempMalFiyat.get(k).GetKod4(),
                        tempMalFiyat.get(k).GetKod5(),
                        tempMalFiyat.get(k).GetOncelik(),
                        tempMalFiyat.get(k).GetFiyat(),
                        tempMalFiyat.get(k).GetFiyatGrubu()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
    /**
     * urgent is only forwarded to RaporYaz when a row fails.
     */
    private void KayitEkleFiyat(ArrayList<Fiyat> fiyatArik,Boolean urgent){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            for (int k =0;k<fiyatArik.size();k++){
                try {
                this.KayitEkleFiyat(
                        fiyatArik.get(k).GetBaslangicTarihi(),
                        fiyatArik.get(k).GetBitisTarihi(),
                        fiyatArik.get(k).GetStokKodu(),
                        fiyatArik.get(k).GetCariKodu(),
                        fiyatArik.get(k).GetKod1(),
                        fiyatArik.get(k).GetKod2(),
                        fiyatArik.get(k).GetKod3(),
                        fiyatArik.get(k).GetKod4(),
                        fiyatArik.get(k).GetKod5(),
                        fiyatArik.get(k).GetOncelik(),
                        fiyatArik.get(k).GetFiyat(),
                        fiyatArik.get(k).GetFiyatGrubu(),
                        fiyatArik.get(k).GetCariGrupKodu(),
                        fiyatArik.get(k).GetCariAltGrupKodu()
                        );
                } catch (Exception e) {
                    // A failed row is reported and skipped, and the loop goes on. The transaction
                    // is still marked successful, so every row that did insert is committed.
                    RaporYaz("Fiyatları Al Aktarmada Hata Stok Kodu: "+ fiyatArik.get(k).GetStokKodu().toString()+" ,Hata : "+e.getMessage()+e.getStackTrace().toString(),urgent);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
    private void KayitEkleKampanyaDetay(ArrayList<KampanyaDetay> tempKampanyaDetay){
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        db.beginTransaction();
        try {
            // Each list element goes to the per-row overload of the same name. Any exception rolls
            // back every row in this batch.
            for (int k =0;k<tempKampanyaDetay.size();k++){
                this.KayitEkleKampanyaDetay(
                        tempKampanyaDetay.get(k).GetUrunKod(),
                        tempKampanyaDetay.get(k).GetUrunLogref(),
                        tempKampanyaDetay.get(k).GetKampanyaId(),
                        tempKampanyaDetay.get(k).GetKalemno(),
                        tempKampanyaDetay.get(k).GetIsk1(),
                        tempKampanyaDetay.get(k).GetIsk2(),
                        tempKampanyaDetay.get(k).GetIsk3(),
                        tempKampanyaDetay.get(k).GetIsk4(),
                        tempKampanyaDetay.get(k).GetIsk5(),
                        tempKampanyaDetay.get(k).GetIsk6(),
                        tempKampanyaDetay.get(k).GetMiktar(),
                        tempKampanyaDetay.get(k).GetKosulIskVerilmeyecek(),
                        tempKampanyaDetay.get(k).GetBrm(),
                        tempKampanyaDetay.get(k).GetBirimSira(),
                        tempKampanyaDetay.get(k).GetCarpan(),
                        tempKampanyaDetay.get(k).GetGenelIsk1(),
                        tempKampanyaDetay.get(k).GetGenelIsk2(),
                        tempKampanyaDetay.get(k).GetFiyat()
                );
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
    private void KayitEkleSatiskosul(String _KOSULKOD, String _RAPORKOD, Date _BASTARIH, Date _BITTARIH, String _STOKKOD, String _KOD1, String _KOD2, String _KOD3, String _KOD4, String _KOD5, Integer _VADEGUN, Double _ISK1, Double _ISK2, Double _ISK3, Double _ISK4, Double _ISK5, Double _ISK6, String _MALFSTOKKOD, String _VADEKOSKOD, String _FIYATGRUBU, Integer _UYGULAMASEKLI, String _CARIILISKI, Integer _CARIYEOZEL, Integer _KOSULID, String _GRUPKOD, String _STOKILISKI) {




        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();


        final ContentValues values = new ContentValues();
        // Every String parameter passed through replace() here must be non-null, or the row fails
        // with NullPointerException before the insert.
        values.put("KOSULKOD", _KOSULKOD.replace("anyType{}", ""));
        values.put("RAPORKOD", _RAPORKOD.replace("anyType{}", ""));
        // Dates are stored as text in the "yyyy-MM-dd HH:mm:ss" pattern, so two values compare
        // correctly as strings. A null date makes format() throw.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateAsString1 = sdf.format(_BASTARIH);
        String dateAsString2 = sdf.format(_BITTARIH);
        values.put("BASTARIH", dateAsString1);
        values.put("BITTARIH", dateAsString2);
        values.put("STOKKOD", _STOKKOD.replace("anyType{}", ""));
        values.put("KOD1", _KOD1.replace("anyType{}", ""));
        values.put("KOD2", _KOD2.replace("anyType{}", ""));
        values.put("KOD3", _KOD3.replace("anyType{}", ""));
        values.put("KOD4", _KOD4.replace("anyType{}", ""));
        values.put("KOD5", _KOD5.replace("anyType{}", ""));
        values.put("VADEGUN", _VADEGUN );
        values.put("ISK1", _ISK1 );
        values.put("ISK2", _ISK2 );
        values.put("ISK3", _ISK3 );
        values.put("ISK4", _ISK4 );
        values.put("ISK5", _ISK5 );
        values.put("ISK6", _ISK6 );
        values.put("MALFSTOKKOD", _MALFSTOKKOD.replace("anyType{}", ""));
        values.put("VADEKOSKOD", _VADEKOSKOD.replace("anyType{}", ""));
        values.put("FIYATGRUBU", _FIYATGRUBU.replace("anyType{}", ""));
        values.put("UYGULAMASEKLI", _UYGULAMASEKLI);
        values.put("CARIILISKI", _CARIILISKI.replace("anyType{}", ""));
        values.put("CARIYEOZEL", _CARIYEOZEL);
        values.put("KOSULID", _KOSULID);
        values.put("GRUPKOD", _GRUPKOD.replace("anyType{}", ""));
        values.put("STOKILISKI", _STOKILISKI.replace("anyType{}", ""));
        db.insertOrThrow("KOSUL", null, values);
    }
    private void KayitEkleMalzeme(String _KODU,String _ADI, String _KATEGORI,String _ALTKATEGORI,String _GRUP,String _BRM1,String _BRM2,String _BRM3,Double _CARPAN2,Double _CARPAN3,Double _KDVORAN,Double _FIYAT1,Double _FIYAT2, String _BARKOD1,String _BARKOD2,Double _STOK,String _VADE,String _OZELKOD1,String _OZELKOD2,String _OZELKOD3,String _OZELKOD4,String _OZELKOD5, String _GRUPKOD,String _KULL1S,String _KULL2S,String _KULL3S,Double _MALIYET,Double _BARKOD1FIYAT,Double _BARKOD2FIYAT,Double _BARKOD3FIYAT,Double _MF1,Double _MFHEDIYE1,Double _MF2,Double _MFHEDIYE2,Double _MF3,Double _MFHEDIYE3) {


        // Gets the data repository in write mode
        final SQLiteDatabase db = satisotomasyondb.getWritableDatabase();


        // Create a new map of values, where column names are the keys
        final ContentValues values = new ContentValues();
        // These fields must be non-null because replace() is called on them. BRM3, BARKOD2 and
        // VADE are stored exactly as given, and null is allowed.
        values.put("KODU", _KODU.replace("anyType{}", ""));
        values.put("ADI", _ADI.replace("anyType{}", ""));
        values.put("KATEGORI", _KATEGORI.replace("anyType{}", ""));
        values.put("ALTKATEGORI", _ALTKATEGORI.replace("anyType{}", ""));
        values.put("GRUP", _GRUP.replace("anyType{}", ""));
        values.put("BRM1", _BRM1.replace("anyType{}", ""));
        values.put("BRM2", _BRM2.replace("anyType{}", ""));
        values.put("BRM3", _BRM3);
        values.put("CARPAN2", _CARPAN2);
        values.put("CARPAN3", _CARPAN3 );
        values.put("KDVORAN", _KDVORAN );
        values.put("FIYAT1", _FIYAT1 );
        values.put("FIYAT2", _FIYAT2 );
        values.put("BARKOD1", _BARKOD1.replace("anyType{}", ""));
        values.put("BARKOD2", _BARKOD2);
        values.put("STOK", _STOK );
        values.put("VADE", _VADE );
        values.put("OZELKOD1", _OZELKOD1.replace("anyType{}", ""));
        values.put("OZELKOD2", _OZELKOD2.replace("anyType{}", ""));
        values.put("OZELKOD3", _OZELKOD3.replace("anyType{}", ""));
        values.put("OZELKOD4", _OZELKOD4.replace("anyType{}", ""));
        values.put("OZELKOD5", _OZELKOD5.replace("anyType{}", ""));
        values.put("GRUPKOD", _GRUPKOD.replace("anyType{}", ""));
        // The KULL fields may be null. A null value is stored as an empty string, so these columns
        // never receive NULL from this method.
        if(_KULL1S!=null)
        {
            values.put("KULL1S", _KULL1S.replace("anyType{}", ""));
        }
        else{
            values.put("KULL1S", "");
        }
        if(_KULL2S!=null)
        {
            values.put("KULL2S", _KULL2S.replace("anyType{}", ""));
        }
        else{
            values.put("KULL2S", "");
        }
        if(_KULL3S!=null)
        {
            values.put("KULL3S", _KULL3S.replace("anyType{}", ""));
        }
        else{
            values.put("KULL3S", "");
        }
        values.put("MALIYET", _MALIYET);
        values.put("BARKOD1FIYAT", _BARKOD1FIYAT);
        values.put("BARKOD2FIYAT", _BARKOD2FIYAT);
        values.put("BARKOD3FIYAT", _BARKOD3FIYAT);
        values.put("MF1", _MF1);
        values.put("MFHEDIYE1", _MFHEDIYE1);
        values.put("MF2", _MF2);
        values.put("MFHEDIYE2", _MFHEDIYE2);
        values.put("MF3", _MF3);
        values.put("MFHEDIYE3", _MFHEDIYE3);
        // insertOrThrow turns a constraint failure, such as a duplicate key if one is defined,
        // into an SQLException rather than a silent -1.
        db.insertOrThrow("URUNLER",null,values);


    }
}
