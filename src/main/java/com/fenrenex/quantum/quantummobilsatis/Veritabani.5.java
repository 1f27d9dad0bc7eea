package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Veritabani extends SQLiteOpenHelper {

    @SuppressLint("Range")
    public String SonAlisFiyatVeTarihGetir(String UrunKodu, String CariKod,double KDV) {

        Double Fiyat = 0.0;
        String SorguStr = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "";
        Cursor cursor;
        DateFormat formatter = null;
        String TarihStr = "";
        int ilk = 1;
        String[] args;

        selectQuery = "select   TARIH,FIYAT from MALZEMEHAREKETLERI where GC=1  and TURU IN ('Mal Alım','Mal Alim') AND MALZEMEKODU   LIKE ?  ";
        if (CariKod.length() > 0) {
            selectQuery += " AND   CARIKOD LIKE ?";
            args = new String[]{String.valueOf(UrunKodu), CariKod};
        } else {
            args = new String[]{String.valueOf(UrunKodu)};
        }
        selectQuery += "  ORDER BY TARIH DESC ";

        cursor = db.rawQuery(selectQuery, args);

        if (cursor.moveToFirst()) {
            do {
                // only the latest movement is used
                if (ilk == 1) {
                    TarihStr = cursor.getString(cursor.getColumnIndex("TARIH"));
                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date TarihDate = new Date();
                    try {
                        TarihDate = formatter.parse(TarihStr);
                    } catch (Exception ex) {
                    }
                    TarihStr = new SimpleDateFormat("dd-MM-yyyy").format(TarihDate);
                    try {
                        Fiyat = cursor.getDouble(cursor.getColumnIndex("FIYAT"));
                        if(MainActivity.TercihMalzemeListelerindeFiyatDahil){
                            Fiyat = Fiyat + (Fiyat / 100.0 * KDV);
                        }
                    } catch (Exception ex1) {
                    }
                    DecimalFormat formatter1 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    formatter1.applyPattern("#,###,###,###.000");
                    SorguStr = formatter1.format(Fiyat);
                    ilk = 0;
                }
            } while (cursor.moveToNext());
        }
        return SorguStr + " (" + TarihStr + ")";
    }

    @SuppressLint("Range")
    public String SonCikisFiyatVeTarihGetir(String UrunKodu, String CariKod, Double KDV) {

        Double Fiyat = 0.0;
        String SorguStr = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "";
        Cursor cursor;
        DateFormat formatter = null;
        String TarihStr = "";
        int ilk = 1;
        String[] args;

        selectQuery = "select   TARIH,FIYAT from MALZEMEHAREKETLERI where GC=-1 AND MALZEMEKODU  LIKE ?  ";
        if (CariKod.length() > 0) {
            selectQuery += "  AND  CARIKOD LIKE ?";
            args = new String[]{String.valueOf(UrunKodu), CariKod};
        } else {
            args = new String[]{String.valueOf(UrunKodu)};
        }
        selectQuery += "  ORDER BY TARIH DESC ";

        cursor = db.rawQuery(selectQuery, args);

        if (cursor.moveToFirst()) {
            do {
                // only the latest movement is used
                if (ilk == 1) {
                    TarihStr = cursor.getString(cursor.getColumnIndex("TARIH"));
                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date TarihDate = new Date();
                    try {
                        TarihDate = formatter.parse(TarihStr);
                    } catch (Exception ex) {
                    }
                    TarihStr = new SimpleDateFormat("dd-MM-yyyy").format(TarihDate);
                    try {
                        Fiyat = cursor.getDouble(cursor.getColumnIndex("FIYAT"));
                    } catch (Exception ex1) {
                    }
                    DecimalFormat formatter1 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    formatter1.applyPattern("#,###,###,###.000");
                    SorguStr = formatter1.format(Fiyat);
                    ilk = 0;
                }
            } while (cursor.moveToNext());
        }
        return SorguStr + " (" + TarihStr + ")";
    }

    public void SorguCalistir(String SqlStr) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(SqlStr);
    }

    public Boolean SqlKayitKontrol(String SqlStr) {
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        int IlkDeger = cursor.getCount();
        if (IlkDeger > 0) {
            try {
                cursor.close();
            } catch (Exception ex) {
                ex.toString();
            }
            return true;
        } else {
            try {
                cursor.close();
            } catch (Exception ex) {
                ex.toString();
            }
            return false;
        }
    }

    public Cursor SqlLiteOku(String SqlStr) {
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        return cursor;
    }

    public Double SqlOkuDouble(String SqlStr) {
        String Sonuc = "";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Sonuc = cursor.getString(0);
                } catch (Exception ex) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();

        } catch (Exception ex) {
        }

        if (Sonuc == "null") {
            Sonuc = "0";
        }

        Double Deger = 0.0;

        try {
            Deger = Double.parseDouble(Sonuc);
        } catch (Exception ex) {
        }
        return Deger;
    }

    public Integer SqlOkuInt(String SqlStr) {
        String Sonuc = "";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Sonuc = cursor.getString(0);
                } catch (Exception ex) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();

        } catch (Exception ex) {
        }

        if (Sonuc == "null") {
            Sonuc = "0";
        }

        Integer Deger = 0;

        try {
            Deger = Integer.parseInt(Sonuc);
        } catch (Exception ex) {
        }
        return Deger;
    }

    public String SqlOkuStr(String SqlStr) {
        String Sonuc = "";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Sonuc = cursor.getString(0);
                } catch (Exception ex) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();

        } catch (Exception ex) {
        }
        if (Sonuc == "null") {
            Sonuc = "";
        }
        return Sonuc;
    }

    public String TahsilatNoGetir() {

        DateFormat formatter = null;
        Date myDate = new Date();
        formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String ForString1 = formatter.format(myDate);
        return ForString1;

    }
    public Boolean UrunYasaklimi(String UrunKod,String CariKod) {

        String selectQuery = "";
        Boolean Kontrol = false;
        String SorguStr = "";
        SQLiteDatabase db = this.getReadableDatabase();
        selectQuery = "select STOKILISKI,CARIILISKI,TUMCARILER,ACIKLAMA  from CARIURUNYASAK   ";
        Cursor Cariler = db.rawQuery(selectQuery, null);
        if (Cariler.moveToFirst()) {
            do {
                // gelen cariye uyarı var mı bak
                String Yasaklist = Cariler.getString(Cariler.getColumnIndex("STOKILISKI"));
                String CariYasaklist = Cariler.getString(Cariler.getColumnIndex("CARIILISKI"));
                int TumCariler = Cariler.getInt(Cariler.getColumnIndex("TUMCARILER"));

                if (Yasaklist.length() > 0) {
                    if (TumCariler == 1) {
                        SorguStr = "select KODU  from URUNLER where " + Yasaklist + " AND KODU LIKE ? ";
                        Cursor cursor_cekest = db.rawQuery(SorguStr, new String[]{String.valueOf(UrunKod)});
                        if (cursor_cekest.getCount() > 0) {
                            try {
                                cursor_cekest.close();
                            } catch (Exception ex) {
                            }
                            Kontrol = true;
                        } else
                            Kontrol = false;
                    } else {
                        boolean Bul = false;
                        if (CariYasaklist.length() > 0) {
                            SorguStr = "select KODU  from CARILER where " + CariYasaklist + " AND KODU LIKE ? ";
                            Cursor cursor_cekest = db.rawQuery(SorguStr, new String[]{String.valueOf(CariKod)});
                            if (cursor_cekest.getCount() > 0) {
                                try {
                                    cursor_cekest.close();
                                } catch (Exception ex) {
                                }
                                Bul = true;
                            }
                            else Bul = false;

                            if(Bul) {
                                SorguStr = "select KODU  from URUNLER where " + Yasaklist + " AND KODU LIKE ? ";
                                Cursor cursor_cekest2 = db.rawQuery(SorguStr, new String[]{String.valueOf(UrunKod)});
                                if (cursor_cekest2.getCount() > 0) {
                                    try {
                                        cursor_cekest2.close();
                                    } catch (Exception ex) {
                                    }
                                    Kontrol = true;
                                }
                            }
                         }
                        if (Kontrol) break;
                    }
                }
            } while (Cariler.moveToNext());
        }
        try {
            Cariler.close();
        } catch (Exception ex) {
        }
        return Kontrol;
    }
    public void ZiyaretGuncelle(String ZiyaretID,String SipNEden,String TahsilatnedenEden,String GorusulenKisi,String zAciklama) {
        ContentValues values = new ContentValues();
        Date myDate = new Date();
        String Date =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  Locale.getDefault()).format(myDate);
        values.put("SIPARISALMAMANEDEN",SipNEden);
        values.put("ACIKLAMA",zAciklama);
        values.put("GORUSULENKISI",GorusulenKisi);
        values.put("TAHSILATYAPMAMANEDEN",TahsilatnedenEden);
        values.put("ZIYARETBITISZAMANI",Date);
        values.put("ZIYARETAKTIF",0);

        getReadableDatabase().update("ZIYARET", values, "ID=?", new String[]{ZiyaretID});
    }
    public void ZiyaretResimEkle(String ZiyaretID,String Url) {
        ContentValues values = new ContentValues();
        values.put("RESIMHTTPYOLU",Url);
        getReadableDatabase().update("ZIYARET", values, "ID=?", new String[]{ZiyaretID});

    }
    public void ZiyaretResimEkleLokal(String ZiyaretID,String Url) {
        ContentValues values = new ContentValues();
        values.put("RESIMLOKALYOLU",Url);
        getReadableDatabase().update("ZIYARET", values, "ID=?", new String[]{ZiyaretID});

    }


    public List<String> getAllAltGruplarStr(String SartString, boolean Hepsi) {

        if (SartString == "") SartString = " 1=1  ";
        List<String> gruplist = new ArrayList<String>();
        String SorguStr = "";
        if (SartString != "")
            SorguStr = "select GRUP,COUNT(ID) FROM URUNLER  WHERE  " + SartString;
        else
            SorguStr = "select GRUP,COUNT(ID) FROM URUNLER ";


        SorguStr += "  GROUP BY GRUP  ";

        if (Hepsi)
            gruplist.add(0, "Alt Grup Seçiniz");

        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst()) {
            do {
                gruplist.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        return gruplist;
    }
    public List<String> getAllAltKategorilerStr(String SartString, boolean Hepsi) {

        if (SartString == "") SartString = " 1=1  ";
        List<String> listgrp = new ArrayList<String>();
        String SorguStr = "";
        if (SartString != "")
            SorguStr = "select ALTKATEGORI,COUNT(ID) FROM URUNLER  WHERE  " + SartString;
        else
            SorguStr = "select ALTKATEGORI,COUNT(ID) FROM URUNLER ";

        SorguStr += "  GROUP BY ALTKATEGORI  ";
        if (Hepsi)
            listgrp.add(0, "Alt Kategori Seçiniz");
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst()) {
            do {
                listgrp.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        return listgrp;
    }
    public List<UrunAnaKategorileri> getAllAnaKategoriler(String SartString) {

        List<UrunAnaKategorileri> kategorilist = new ArrayList<UrunAnaKategorileri>();
        String SorguStr = "";
        SorguStr = "select KATEGORI,COUNT(ID) FROM URUNLER";
        SorguStr += " GROUP BY KATEGORI ";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst()) {
            do {
                UrunAnaKategorileri grp_al = new UrunAnaKategorileri();
                grp_al.setUrunSayisi(Integer.parseInt(cursor.getString(1)));
                grp_al.setKod(cursor.getString(0));
                grp_al.setAd(cursor.getString(0));
                kategorilist.add(grp_al);
            } while (cursor.moveToNext());
        }
        return kategorilist;
    }
    public List<String> getAllAnaKategorilerStr(String SartString,boolean Hepsi) {
        List<String> listgrp = new ArrayList<String>();
        String SorguStr = "";
        SorguStr = "select KATEGORI,COUNT(ID) FROM URUNLER";
        SorguStr += " GROUP BY KATEGORI ";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if(Hepsi)  listgrp.add(0, "Kategori Seçiniz");
        if (cursor.moveToFirst()) {
            do {
                listgrp.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        return listgrp;
    }
    public List<Bankalar> getAllBankalar(String SartString) {
        List<Bankalar> alist = new ArrayList<Bankalar>();
        String SorguStr = "";
        SorguStr = "select ID ,KODU ,ADI,VADEGUN,TUR FROM BANKA   ";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst())
        {
            do {
                Bankalar alList = new Bankalar();
                alList.setID(Integer.parseInt(cursor.getString(0)));
                alList.setKodu(cursor.getString(1));
                alList.setAd(cursor.getString(2));
                alList.setVadeGunu(cursor.getDouble(3));
                alList.setTur(Integer.parseInt(cursor.getString(4)));
                alist.add(alList);
            } while (cursor.moveToNext());
        }
        return alist;
    }
    public List<String> getAllBankalarAdi(String SartString) {
        List<String> listgrp = new ArrayList<String>();
        String SorguStr = "";
        SorguStr = "select ADI,VADEGUN,TUR FROM BANKA  ";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst()) {
            do {
                listgrp.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        return listgrp;
    }
    @SuppressLint("Range")
    public List<CariHesapHareketi> getAllCariHareketleri(String CariKod) {
        List<CariHesapHareketi> CariHareketleriList = new ArrayList<CariHesapHareketi>();
        String selectQuery = "SELECT * FROM CARIHAREKETLERI where CARIKOD=? ORDER BY TARIH ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor_cekest = db.rawQuery(selectQuery, new String[]{String.valueOf(CariKod)});
        Double bakiye = 0.0;
        Double Alacak = 0.0;
        Double Borc = 0.0;


        if (cursor_cekest.moveToFirst()) {
            do {
                CariHesapHareketi cHareket = new CariHesapHareketi();
                cHareket.setID(Integer.parseInt(cursor_cekest.getString(cursor_cekest.getColumnIndex("ID"))));
                cHareket.set_Aciklama(cursor_cekest.getString(cursor_cekest.getColumnIndex("ACIKLAMA")));
                cHareket.set_fisno(cursor_cekest.getString(cursor_cekest.getColumnIndex("FISNO")));
                try {
                    cHareket.set_Borc(cursor_cekest.getDouble(cursor_cekest.getColumnIndex("BORC")));
                } catch (Exception Ex) {
                    cHareket.set_Borc(Borc);
                }
                try {
                    cHareket.set_Alacak(cursor_cekest.getDouble(cursor_cekest.getColumnIndex("ALACAK")));
                } catch (Exception Ex) {
                    cHareket.set_Alacak(Alacak);
                }
               try {
                String TarihStr =   cursor_cekest.getString(cursor_cekest.getColumnIndex("TARIH"));
                 SimpleDateFormat    formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                 Date TarihDate = new Date();
                try {
                    TarihDate = formatter1.parse(TarihStr);
                } catch (Exception ex) {
                }
                cHareket.set_Tarih(TarihDate);
                cHareket.set_tarihstr( new SimpleDateFormat("dd-MM-yyyy").format(TarihDate));
                } catch (Exception ex) {
                }
                // running balance
                bakiye += cHareket.get_Borc() - cHareket.get_Alacak();
                cHareket.set_Bakiye(bakiye);

                try {
                    String VadeStr =   cursor_cekest.getString(cursor_cekest.getColumnIndex(" VADE"));
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                    Date VadeDate = new Date();
                    try {
                        VadeDate = formatter1.parse(VadeStr);
                    } catch (Exception ex) {}
                    cHareket.set_Vade(VadeDate);
                    cHareket.set_vadestr( new SimpleDateFormat("dd-MM-yyyy").format(VadeDate));
                } catch (Exception ex) {
                }
                CariHareketleriList.add(cHareket);
            } while (cursor_cekest.moveToNext());
        }
        return CariHareketleriList;
    }

}
