package com.fenrenex.quantum.quantummobilsatis;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Veritabani extends SQLiteOpenHelper {

    public List<CariHesaplar> getAllCariler(String filtre)
	{   String sql;
	if ("".equals(filtre)){    filtre=" 1=1  "; }

	   Integer zeroInt = 0;
       Double zeroDouble = 0.0;
		List<CariHesaplar> cList = new ArrayList<CariHesaplar>();
        sql = "SELECT * FROM CARILER where "+filtre+" ";
		SQLiteDatabase  db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
		    do 
		    {   	CariHesaplar c = new CariHesaplar();
		    c.setID(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ID"))));
		    c.setKodu(cursor.getString(cursor.getColumnIndexOrThrow("KODU")));
		    c.setAd(cursor.getString(cursor.getColumnIndexOrThrow("ADI")));
		    c.setAdres(cursor.getString(cursor.getColumnIndexOrThrow("ADRES")));
		    c.setTelefon(cursor.getString(cursor.getColumnIndexOrThrow("TEL1")));
		    c.setIl(cursor.getString(cursor.getColumnIndexOrThrow("IL")));
		    c.setIlce(cursor.getString(cursor.getColumnIndexOrThrow("ILCE")));
		    c.setTckno(cursor.getString(cursor.getColumnIndexOrThrow("TCKNO")));
		    c.setVno(cursor.getString(cursor.getColumnIndexOrThrow("VERGINO")));
		  c.setVdaire(cursor.getString(cursor.getColumnIndexOrThrow("VDAIRE")));
		  c.setBakiye(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP")));
		    c.setRisklimiti(cursor.getDouble(cursor.getColumnIndexOrThrow("RISKLIMITI")));
		    c.setCekriski(cursor.getDouble(cursor.getColumnIndexOrThrow("CEKRISKI")));
		    c.setSenetriski(cursor.getDouble(cursor.getColumnIndexOrThrow("SENETRISKI")));
		    c.setIslemTarihiGec(cursor.getDouble(cursor.getColumnIndexOrThrow("ISLEMTARIHIGECTUTAR")));
		    c.setVadeTarihiGec(cursor.getDouble(cursor.getColumnIndexOrThrow("VADETARIHIGECTUTAR")));
		    c.setOrtalamaVade(cursor.getString(cursor.getColumnIndexOrThrow("ORTALAMAVADE")));
		    c.setYoneticiNotu(cursor.getString(cursor.getColumnIndexOrThrow("YONETICINOTU")));
		    c.setKosulKodu(cursor.getString(cursor.getColumnIndexOrThrow("KOSULKODU")));
		    c.setAnaCariKodu(cursor.getString(cursor.getColumnIndexOrThrow("ANACARIKODU")));

		    try {c.setKilitli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("KILITLI"))));} catch (Exception e) {c.setKilitli(zeroInt);}      
            try {    c.setBakiyeSb1(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP1")));        } catch (Exception e) {    c.setBakiyeSb1(zeroDouble);               }
            try {    c.setBakiyeSb2(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP2")));        } catch (Exception e) {    c.setBakiyeSb2(zeroDouble);               }
            try {    c.setBakiyeSb3(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP3")));        } catch (Exception e) {    c.setBakiyeSb3(zeroDouble);               }
            try {    c.setRiskInsiyatifli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("RISKINSIYATIFLI"))));        } catch (Exception e) {    c.setRiskInsiyatifli(zeroInt);               }
            try {    c.setGunugecinsiyatifli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("GUNUGECINSIYATIFLI"))));        } catch (Exception e) {    c.setGunugecinsiyatifli(zeroInt);               }
            try {    c.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("EMAIL")));        } catch (Exception e) {    c.setEmail("");               }
            try {    c.setLon(cursor.getDouble(cursor.getColumnIndexOrThrow("KONUMLAN")));        } catch (Exception e) {    c.setLon(zeroDouble);               }
            try {    c.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("KONUMLAT")));        } catch (Exception e) {    c.setLat(zeroDouble);               }

		    cList.add(c); }	 while (cursor.moveToNext());  }  
		return cList;
	}

    public List<String> getAllKampanyalar(String cariKodu)
    {
        List<String> ret = new ArrayList<String>();
        String bugun = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String sql = "select ADI,KAMPANYAID  FROM KAMPANYA " +
                " where  ( " +
                    "CARIYEOZEL=0 OR KAMPANYAID IN (SELECT KAMPANYAID FROM KAMPANYACARI WHERE CARIKODU=?)" +
                "  ) " +
                " AND BASLANGICTARIHI<=Datetime('"+bugun+"') " +
                " AND BITISTARIHI>=Datetime('"+bugun+"')  ";


        SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cariKodu)});
        if (cursor.moveToFirst()) {    do
        { ret.add(cursor.getString(0)+";"+cursor.getString(1));       }    while (cursor.moveToNext());   }
        return ret;
    }
    public Set<String> getAllKatagoriData()
    {
        Set<String> kategoriSet = new HashSet<String>();
        String sql = "select KATEGORI,COUNT(ID) FROM URUNLER GROUP BY KATEGORI ";
        SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {    do  { if (cursor.getString(0)!=null) {kategoriSet.add(cursor.getString(0)); }
        }  while (cursor.moveToNext());  }  try { cursor.close();} catch (Exception e)  { }
        return kategoriSet;
    }
    public List<String> getAllSiparisAlamamaNedeniStr(String filtre)
    {
        if ("".equals(filtre)) { filtre=" 1=1  ";}

        List<String> ret = new ArrayList<String>();
        String sql = "select ACIKLAMA FROM SIPARISALAMAMANEDEN ";
        if (!"".equals(filtre))  {sql=sql+ " WHERE  "+filtre ;}

        SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {    do { ret.add(cursor.getString(0)); }  while (cursor.moveToNext());  }   return ret;
    }
    public List<String> getAllTahsilatAlamamaNedeniStr(String filtre)
    {
        if ("".equals(filtre)) { filtre=" 1=1  ";}

        List<String> ret = new ArrayList<String>();
        String sql = "select ACIKLAMA FROM TAHSILATALAMAMANEDEN ";
        if (!"".equals(filtre))  {sql=sql+ " WHERE  "+filtre ;}

        SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {    do { ret.add(cursor.getString(0)); }  while (cursor.moveToNext());  }   return ret;
    }

    public Parametre getParemeter()
	{
	   Integer zeroInt = 0;
		Parametre p = new Parametre();
		SQLiteDatabase db = this.getReadableDatabase();  Cursor cursor = db.rawQuery("SELECT * FROM MERKEZ ", null);
		if (cursor.moveToFirst()) {   do    {

            p.setStKodu(cursor.getString(cursor.getColumnIndexOrThrow("PLASIYERKODU")));
            p.setAdSoyad(cursor.getString(cursor.getColumnIndexOrThrow("ADI")));
		    p.setKulladi(cursor.getString(cursor.getColumnIndexOrThrow("PRGKULADI")));
		    p.setFirma(cursor.getString(cursor.getColumnIndexOrThrow("FIRMAADI")));
		    p.setParola(cursor.getString(cursor.getColumnIndexOrThrow("PRGPAROLA")));

            try {                p.setCariYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKICARI"))));} catch (Exception e) {p.setCariYetki(zeroInt);}
            try {                p.setSiparisyetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKISIPARIS"))));} catch (Exception e) {p.setSiparisyetki(zeroInt);}
            try {                p.setStokYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKISTOK"))));} catch (Exception e) {p.setStokYetki(zeroInt);}
            try {                p.setVadeYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIVADE"))));} catch (Exception e) {p.setVadeYetki(zeroInt);}

           p.setIsk1Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK1"))));
           p.setIsk2Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK2"))));
		    p.setIsk3Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK3"))));
		    p.setIsk4Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK4"))));
		    p.setIsk5Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK5"))));
		    p.setIsk6Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK6"))));


		    p.setFiyatDegistirmeYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIFIYAT"))));

            p.setCekSenetYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("CEKSENETGOREBILIR"))));
            p.setExtreYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("EXTREGOREBILIR"))));
            p.setFaturaGoruntulemeYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("FATURAGOREBILIR"))));
            p.setZiyaretYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ZIYARETKULLANIYOR"))));


			p.setIsk1Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK1ONAYA"))));
		    p.setIsk2Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK2ONAYA"))));
		    p.setIsk3Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK3ONAYA"))));
		    p.setIsk4Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK4ONAYA"))));
		    p.setIsk5Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK5ONAYA"))));
		    p.setIsk6Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK6ONAYA"))));

            p.setIskUstsiniri(cursor.getDouble(cursor.getColumnIndexOrThrow("ISKUSTSINIRI")));

            p.setMaxKalemSayisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXKALEMSAYISI"))));
            p.setMaxBilgiAlmaSiniri(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXBILGIALMASAAT"))));

            try {p.setMaxKalemSayisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXKALEMSAYISI")))); } catch (Exception e) {    p.setMaxKalemSayisi(30); }
            try {p.setTicariprogramturu(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("TICARIPROGRAMTURU")))); } catch (Exception e) {    p.setTicariprogramturu(-1); }
            try {p.setOnTanimliBirimsira(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ONTANIMLIBIRIMSIRA")))); } catch (Exception e) {    p.setOnTanimliBirimsira(1); }

            try { p.setOtomasyonkosulukullan(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("OTOMASYONKOSULUKULLAN")))); } catch (Exception e) {p.setOtomasyonkosulukullan(zeroInt);}
            try { p.setVadeTarihiGecinceSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("VADETARIHIGECUYARISIDAVRANIM")))); } catch (Exception e) {p.setVadeTarihiGecinceSiparisGiremez(zeroInt);}
            try { p.setIslemTarihiGecinceSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISLEMTARIHIGECUYARISIDAVRANIM")))); } catch (Exception e) {p.setIslemTarihiGecinceSiparisGiremez(zeroInt);}
            try { p.setNetsisKilitliCariSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("NETSISKILITLICARISIPARISGIREMEZ")))); } catch (Exception e) {p.setNetsisKilitliCariSiparisGiremez(zeroInt);}
            try { p.setAyniGuneAitAktarilanTahsilatRisktenDussun(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN")))); } catch (Exception e) {p.setAyniGuneAitAktarilanTahsilatRisktenDussun(zeroInt);}
            try { p.setRiskliMusteriyeSiparisDurdurulsun(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("RISKLIMITIDAVRANIM")))); } catch (Exception e) {p.setRiskliMusteriyeSiparisDurdurulsun(zeroInt);}


            try {p.setSube1Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE1ADI"))); } catch (Exception e) {    p.setSube1Adi("Sube1"); }
            try {p.setSube2Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE2ADI"))); } catch (Exception e) {    p.setSube2Adi("Sube2"); }
            try {p.setSube3Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE3ADI"))); } catch (Exception e) {    p.setSube3Adi("Sube3"); }
            try { p.setSubeliCarilerdeRiskiMerkezdenOku(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("NETSISSUBERISKLERIMERKEZDENOKU")))); } catch (Exception e) {p.setSubeliCarilerdeRiskiMerkezdenOku(zeroInt);}
            try { p.setKonumzorunlu(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ZIYARETKONUMZORUNLU")))); } catch (Exception e) {p.setKonumzorunlu(zeroInt);}
            try { p.setGunuGecmisKisitLimiti(Double.parseDouble(cursor.getString(cursor.getColumnIndexOrThrow("GUNUGECMISHESAPKILITLIMITI"))));} catch (Exception e) {p.setGunuGecmisKisitLimiti(0.0);}
            try { p.setYonetimRapor(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIYONETIMRAPOR")))); } catch (Exception e) {p.setYonetimRapor(zeroInt);}

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String stringValue =cursor.getString(cursor.getColumnIndexOrThrow("SONBILGIALMA"));
            Date dt=new Date(cursor.getLong(cursor.getColumnIndexOrThrow("SONBILGIALMA")));
            // When the stored text cannot be parsed, the current time is used instead
            try {	dt = new Date(stringValue);	p.setSonBilgiAlma(dt );} catch (Exception e) {  try {	dt =new Date();	}   catch (Exception ee) {}     p.setSonBilgiAlma(dt );}


        } while (cursor.moveToNext());  }    return p;
	}
    public List<String> getalSevkiyatAdresleriStr(String cariKodu ,boolean ilkmaddeSecsinmi)
	{  String sql;

	    List<String> ret = new ArrayList<String>();
	    sql="select KODU,ADI FROM SEVKIYATADRESLERI  ORDER BY ADI ";
		SQLiteDatabase  db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
        if (ilkmaddeSecsinmi==true){ ret.add(0,"Sevkiyat Hesabı Seçiniz");    }

        if (cursor.moveToFirst()) { do     {  ret.add(cursor.getString(0)+";"+cursor.getString(1));  } while (cursor.moveToNext());   } 
		return ret;
	}
    public List<String> getalSevkiyatAdresleriStrCariyeGor(String cariKodu ,boolean ilkmaddeSecsinmi)
	{  String sql;
	
	    List<String> ret = new ArrayList<String>();
	    sql="select KODU,ADI FROM SEVKIYATADRESLERI WHERE CARIKODU=?  ORDER BY ADI ";
		SQLiteDatabase  db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cariKodu)});
        if (ilkmaddeSecsinmi==true){ ret.add(0,"Sevkiyat Hesabı Seçiniz");    }
		
        if (cursor.moveToFirst()) { do     {  ret.add(cursor.getString(1)+";"+cursor.getString(0));  } while (cursor.moveToNext());   } return ret;
	}
	
}
