package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Veritabani  extends SQLiteOpenHelper {

    //Genel Ayarların İçeriği
    public void  GenelAyarlariOku() {
        // All MERKEZ rows are read in ID order, and each row overwrites the MainActivity fields,
        // so the row with the highest ID wins. An empty table leaves every field as it was. A
        // failure anywhere in a row drops the rest of that row without notice.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor satir_oku_merkez =  sqLiteDatabase.rawQuery("SELECT * FROM MERKEZ  ORDER BY ID",null);
        if(satir_oku_merkez.moveToFirst()) {
            do {
                try {
                    MainActivity.Ipno = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("IP"));
                    MainActivity.Portno = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("PORT"));
                    MainActivity.PlasiyerKodu = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("PLASIYERKODU"));
                    MainActivity.Webserviceusername = "<WEBSERVICE_USERNAME>"; //Gizli Kullanici Adi
                    MainActivity.Webservicepass =  "<WEBSERVICE_PASSWORD>"; //gizli Şifre
                    MainActivity.FirmaAdi = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("FIRMAADI"));
                    MainActivity.PlasiyerAdi = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("ADI"));
                     // FIRMAADRESI and LOCALIP have their own try blocks, so a missing column sets
                     // "" instead of ending the row early.
                     try {
                         MainActivity.FirmaAdresi = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("FIRMAADRESI"));
                     } catch (Exception ex){
                         MainActivity.FirmaAdresi = "";
                     }
                    try {
                    MainActivity.LocalIpno = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("LOCALIP"));
                } catch (Exception localip){
                    MainActivity.LocalIpno = "";
                }
                    // This is read last in the row, so any earlier failure in the same row leaves
                    // AktifParametreler unchanged.
                    MainActivity.AktifParametreler = getParemeter();
                } catch (Exception ex) {}


            } while (satir_oku_merkez.moveToNext());
        }
    }

    @SuppressLint("Range")
    public Urunler GetUrunDb(String kodu, String cariKodu) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String SqlVeri =  "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT ,BARKOD2FIYAT  FROM URUNLER   where  KODU LIKE ? " ;
        // The sort preference only decides which matching row comes last and is returned.
        if(MainActivity.TercihMalzemeAdaGoreSirala) {
            SqlVeri = SqlVeri + " ORDER BY ADI";
        }else {
            SqlVeri = SqlVeri + " ORDER BY KODU";
        }
        Cursor cursor = sqLiteDatabase.rawQuery(SqlVeri,new String[]{String.valueOf(kodu)});
        Urunler urun = null;
        // Same rule as the barcode lookup: the last row in the chosen sort order wins, and null
        // means no row matched. KODU is matched with LIKE, so % or _ in kodu act as wildcards.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            String kodu0  = cursor.getString(cursor.getColumnIndex("KODU"));
            String adi = cursor.getString(cursor.getColumnIndex("ADI"));
            String kategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));
            String altKategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
            String grup = cursor.getString(cursor.getColumnIndex("GRUP"));
            String brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
            String brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
            String brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));
            // CARPAN2 okunamazsa CARPAN3 de varsayılan kalır
            Double carpan2 =  1.0;
            // CARPAN2 and CARPAN3 default to 1.0 so unit conversion keeps the quantity when the
            // read fails.
            Double carpan3 = 1.0; try {
            carpan2  = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));} catch (Exception exception){ }
            // KDVORAN falls back to 0.0 if it cannot be read.
            Double  kdvOran = 0.0;try {
                kdvOran = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));} catch (Exception exception){ }
            Double fiyat1 = 0.0;
            Double fiyat2 = 0.0;
            try {
                fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                // Ozel Fiyat
                Double OzelFiyatLocal = OzelFiyatGetir(kodu0, cariKodu);
                // Ozel Fiyat Varsa Ozel Fiyat Uygulanıyor.
                if (OzelFiyatLocal > 0) {
                    fiyat1 = OzelFiyatLocal;
                }
                fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
            } catch (Exception ex){ex.toString();}
            String barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
            String barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));
            // STOK falls back to 0.0 when it cannot be read as a number.
            Double stoklocal = 0.0;
            try {
                 stoklocal = cursor.getDouble(cursor.getColumnIndex("STOK"));} catch (Exception exception){}
            String vade = cursor.getString(cursor.getColumnIndex("VADE"));
            String ozelkod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
            String ozelkod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
            String ozelkod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
            String ozelkod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
            String ozelkod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
            String grupkod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
            String kull1s = cursor.getString(cursor.getColumnIndex("KULL1S"));
            String kull2s = cursor.getString(cursor.getColumnIndex("KULL2S"));
            String kull3s = cursor.getString(cursor.getColumnIndex("KULL3S"));
            Double Maliyet = 0.0; try {
                Maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));} catch (Exception e){e.toString();}
            Double Barkod1Fiyat = 0.0; try {
                Barkod1Fiyat  = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));} catch (Exception exception){}
            Double Barkod2Fiyat = 0.0; try {
                Barkod2Fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));} catch (Exception exception){}
            // BARKOD3FIYAT is not in the SELECT list, so getColumnIndex returns -1 and the read
            // falls into the catch, keeping 0.0.
            Double Barkod3Fiyat = 0.0; try {
                Barkod3Fiyat= cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));} catch (Exception exception){}
            // MF okunamazsa hediye miktarı da okunmaz
            Double MF1 = 0.0;
            Double MFHEDIYE1 = 0.0; try {
                MF1= cursor.getDouble(cursor.getColumnIndex("MF1"));
                MFHEDIYE1= cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));} catch (Exception exception){}
            Double MF2 = 0.0;
            Double MFHEDIYE2= 0.0; try {
                MF2= cursor.getDouble(cursor.getColumnIndex("MF2"));
                MFHEDIYE2 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));} catch (Exception exception){}
            Double MF3 = 0.0;
            Double MFHEDIYE3 = 0.0; try {
                MF3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                MFHEDIYE3 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));} catch (Exception exception){}
            urun = new Urunler(id,kodu0,adi,kategori,altKategori,grup,brm1,brm2,brm3,carpan2,carpan3,kdvOran,fiyat1,fiyat2,barkod1,barkod2,stoklocal,vade,ozelkod1,ozelkod2,
                    ozelkod3,ozelkod4,ozelkod5,grupkod,kull1s,kull2s,kull3s,Maliyet,Barkod1Fiyat,Barkod2Fiyat,Barkod3Fiyat,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3);
        }
        return urun;
    }


    /**
     * Looks in URUNBARKODLARI first and keeps only the first KODU found. Only when no code is
     * found does it fall back to BARKOD1 or BARKOD2 in URUNLER. A code found there with no URUNLER
     * row returns null without trying the fallback.
     */
    public Urunler GetUrunDbBarkod(String Barkod, String cariKodu) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        //Oncelikle Barkodlar Tablosunda bu ürün aranıyor.
        String SqlBarkodKodOku = "SELECT KODU FROM URUNBARKODLARI WHERE TRIM(BARKODU) LIKE ? LIMIT 1";
        Cursor BarkodOkuCursor = sqLiteDatabase.rawQuery(SqlBarkodKodOku,new String[]{String.valueOf(Barkod)});
        String UrunKodu = "";
        if(BarkodOkuCursor.moveToFirst()==true){
            try { //ilk urunun kodunu okuyoruz...
               UrunKodu = BarkodOkuCursor.getString(BarkodOkuCursor.getColumnIndex("KODU"));
            }catch (Exception ex){ }
        }
        //Cursor Kapatma ..
        try { BarkodOkuCursor.close(); }catch (Exception ex){}

        String SqlVeri = "";
        String[] SqlArgs;
        // An empty UrunKodu is the signal that URUNBARKODLARI had no match for this barcode.
        if (UrunKodu.length() > 0 ){
            SqlVeri = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT ,BARKOD2FIYAT  FROM URUNLER   where  KODU LIKE ? " ;
            SqlArgs = new String[]{UrunKodu};
        }else
            {
                SqlVeri = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT ,BARKOD2FIYAT  FROM URUNLER   where  TRIM(BARKOD1) LIKE ? or  TRIM(BARKOD2) LIKE ? " ;
                // The barcode is passed twice because the fallback query has two placeholders.
                SqlArgs = new String[]{String.valueOf(Barkod), String.valueOf(Barkod)};
            }
        if(MainActivity.TercihMalzemeAdaGoreSirala) {
            SqlVeri = SqlVeri + " ORDER BY ADI";
        }else {
            SqlVeri = SqlVeri + " ORDER BY KODU";
        }
        // Every matching row rebuilds urun, so when several rows match, the one sorted last by ADI
        // or KODU is returned; no match returns null.
        Cursor cursor = sqLiteDatabase.rawQuery(SqlVeri,SqlArgs);
        Urunler urun = null;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            String kodu0  = cursor.getString(cursor.getColumnIndex("KODU"));
            String adi = cursor.getString(cursor.getColumnIndex("ADI"));
            String kategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));
            String altKategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
            String grup = cursor.getString(cursor.getColumnIndex("GRUP"));
            String brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
            String brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
            String brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));
            // CARPAN2 okunamazsa CARPAN3 de varsayılan kalır
            Double carpan2 =  1.0;
            Double carpan3 = 1.0; try {
                carpan2  = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));} catch (Exception exception){ }
            Double  kdvOran = 0.0;try {
                kdvOran = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));} catch (Exception exception){ }
            Double fiyat1 = 0.0;
            Double fiyat2 = 0.0;
            try {
                fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                // Ozel Fiyat
                Double OzelFiyatLocal = OzelFiyatGetir(kodu0, cariKodu);
                // Ozel Fiyat Varsa Ozel Fiyat Uygulanıyor.
                if (OzelFiyatLocal > 0) {
                    fiyat1 = OzelFiyatLocal;
                }
                fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
            } catch (Exception ex){ex.toString();}
            String barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
            String barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));
            Double stoklocal = 0.0;
            try {
                stoklocal = cursor.getDouble(cursor.getColumnIndex("STOK"));} catch (Exception exception){}
            String vade = cursor.getString(cursor.getColumnIndex("VADE"));
            String ozelkod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
            String ozelkod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
            String ozelkod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
            String ozelkod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
            String ozelkod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
            String grupkod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
            String kull1s = cursor.getString(cursor.getColumnIndex("KULL1S"));
            String kull2s = cursor.getString(cursor.getColumnIndex("KULL2S"));
            String kull3s = cursor.getString(cursor.getColumnIndex("KULL3S"));
            Double Maliyet = 0.0; try {
                Maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));} catch (Exception e){e.toString();}
            Double Barkod1Fiyat = 0.0; try {
                Barkod1Fiyat  = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));} catch (Exception exception){}
            Double Barkod2Fiyat = 0.0; try {
                Barkod2Fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));} catch (Exception exception){}
            Double Barkod3Fiyat = 0.0; try {
                Barkod3Fiyat= cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));} catch (Exception exception){}
            // MF okunamazsa hediye miktarı da okunmaz
            Double MF1 = 0.0;
            Double MFHEDIYE1 = 0.0; try {
                MF1= cursor.getDouble(cursor.getColumnIndex("MF1"));
                MFHEDIYE1= cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));} catch (Exception exception){}
            Double MF2 = 0.0;
            Double MFHEDIYE2= 0.0; try {
                MF2= cursor.getDouble(cursor.getColumnIndex("MF2"));
                MFHEDIYE2 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));} catch (Exception exception){}
            Double MF3 = 0.0;
            Double MFHEDIYE3 = 0.0; try {
                MF3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                MFHEDIYE3 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));} catch (Exception exception){}
            urun = new Urunler(id,kodu0,adi,kategori,altKategori,grup,brm1,brm2,brm3,carpan2,carpan3,kdvOran,fiyat1,fiyat2,barkod1,barkod2,stoklocal,vade,ozelkod1,ozelkod2,
                    ozelkod3,ozelkod4,ozelkod5,grupkod,kull1s,kull2s,kull3s,Maliyet,Barkod1Fiyat,Barkod2Fiyat,Barkod3Fiyat,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3);
        }
        //Cursor Kapatma ..
        try { cursor.close(); }catch (Exception ex){}
        //Geri Dönüş.
        return urun;
    }

    @SuppressLint("Range")
    public Urunler GetUrunDbBarkodEsnek(String barkodHam, String cariKodu) {
        // Null or blank input returns null before any query runs. Leading and trailing spaces are
        // trimmed before candidates are built.
        if (barkodHam == null) {
            return null;
        }

        String barkodTemiz = barkodHam.trim();
        if (barkodTemiz.length() == 0) {
            return null;
        }

        List<String> aday = BarkodAdaylari(barkodTemiz);
        // Candidates are tried in the order BarkodAdaylari returns them, and the first product
        // found ends the search. Reordering that list changes which product a scan resolves to.
        for (String barkodAday : aday) {
            Urunler u = GetUrunDbBarkod(barkodAday, cariKodu);
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    public void KayitEkleUyari(String cari, String fisno, String tip, String uyari, String onayBilgi,  String kayitBilgi){
        // New warning rows always start with AKTARIM 0. kayitBilgi goes to ACIKLAMA and onayBilgi
        // to ONAYACIKLAMA. insertOrThrow raises an SQLException if the insert fails.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CARI",cari);
        contentValues.put("FISNO",fisno);
        contentValues.put("TIP",tip);
        contentValues.put("UYARI",uyari);
        contentValues.put("ACIKLAMA",kayitBilgi);
        contentValues.put("AKTARIM",0);
        contentValues.put("ONAYACIKLAMA",onayBilgi);
        sqLiteDatabase.insertOrThrow("UYARI",null,contentValues);
    }

    //Ziyaret Tablosuna Ekleme Scripti
    public  int KayitEkleZiyaret(String carikodu, String siparisno,Date ziyaretZamani,
                                 Integer haftaNo,Integer gunNo,Integer periyot,
                                 String SiparisAlmamaNeden, String aciklama,  String tahsilatNo,
                                 String faturaNo,String gorusuelnkisi, Double konumlan, Double konumlat, String tahsilatYokNeden, boolean ziyaretiGonderme){
        // Every new visit row starts with AKTARIM 0. insertOrThrow raises an SQLException if the
        // insert fails, so no ID is read in that case.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CARIKODU",carikodu);
        contentValues.put("SIPARISNO",siparisno);

        // The visit time is stored as text in the form year-month-day hour:minute:second, using
        // the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String formattedDate = sdf.format(ziyaretZamani);

        contentValues.put("ZIYARETZAMANI",formattedDate);
        contentValues.put("HAFTANO",haftaNo);
        contentValues.put("GUNNO",gunNo);
        contentValues.put("PERYOT",periyot);
        contentValues.put("SIPARISALMAMANEDEN",SiparisAlmamaNeden);
        contentValues.put("ACIKLAMA",aciklama);
        contentValues.put("AKTARIM",0);
        contentValues.put("TAHSILATNO",tahsilatNo);
        contentValues.put("FATURANO",faturaNo);
        contentValues.put("GORUSULENKISI",gorusuelnkisi);
        contentValues.put("KONUMLAN",konumlan);
        contentValues.put("KONUMLAT",konumlat);
        contentValues.put("TAHSILATYAPMAMANEDEN",tahsilatYokNeden);
        // A true ziyaretiGonderme stores ZIYARETAKTIF 0, and false stores 1.
        if(ziyaretiGonderme == true){
            contentValues.put("ZIYARETAKTIF",0);
        }else {
            contentValues.put("ZIYARETAKTIF",1);
        }
        sqLiteDatabase.insertOrThrow("ZIYARET",null,contentValues);

        // The new row's ID is taken as the largest ID in ZIYARET after the insert. If the result
        // does not parse as an integer, 0 is returned.
        String SqlZiyaretId = SqlOkuStr("SELECT MAX(ID) FROM ZIYARET  ");
        int MetodId= 0;
        try {
            MetodId = Integer.valueOf(SqlZiyaretId);
        } catch (Exception ex){}
        //Return Değeri
        return MetodId;
    }

}
