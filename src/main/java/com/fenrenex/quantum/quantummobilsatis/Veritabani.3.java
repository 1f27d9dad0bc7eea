package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Veritabani extends SQLiteOpenHelper  {

    @SuppressLint("Range")
    public List<Double> KosullariGetir (String StokKodu,String CariKodu,double MiktarTL, int VadeGün){

        Double TopIsk1 = 0.0;
        Double TopIsk2 = 0.0 ;
        Double TopIsk3 = 0.0;
        Double TopIsk4 = 0.0 ;
        Double TopIsk5 = 0.0;
        Double TopIsk6 = 0.0;
        Double Kdv=0.0;

        String CariKoşulKodu="";
        String VadeKos="";
        String KosulVadeKod="";
        int VadeGun=0;

        List Sonuc = new ArrayList();

        Boolean Uygun;

        if (StokKodu=="") {

            Sonuc.add(0.0);
            Sonuc.add(0.0);
            Sonuc.add(0.0);
            Sonuc.add(0.0);
            Sonuc.add(0.0);
            Sonuc.add(0.0);

            return Sonuc;
        }

        String SqlSorgu ="";

        SqlSorgu = "SELECT KOSULKODU  FROM CARILER where KODU='" + CariKodu + "' ";
        CariKoşulKodu = SqlOkuStr(SqlSorgu);
        VadeKos="";

        try {
            SqlSorgu = "SELECT VADE  FROM CARILER where KODU='" + CariKodu + "' ";
            VadeKos = SqlOkuStr(SqlSorgu);
        }catch (Exception ex){}

        SqlSorgu = "SELECT KOSULKODU  FROM CARILER where KODU='" + CariKodu + "' ";
        CariKoşulKodu = SqlOkuStr(SqlSorgu);

        SqlSorgu = "select GRUPKOD,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,KDVORAN,VADE,KULL1S,KULL2S,KULL3S  from URUNLER where KODU LIKE'" + StokKodu + "' " ;
        Cursor dbimleckursim = this.getReadableDatabase().rawQuery(SqlSorgu,null);

        String grupKodu="";
        String ozelKodu1="";
        String ozelKodu2="";
        String ozelKodu3="";
        String ozelKodu4="";
        String ozelKodu5="";

        try {

            if (dbimleckursim.moveToFirst()){

                do{

                    grupKodu= dbimleckursim.getString(dbimleckursim.getColumnIndex("GRUPKOD"));
                    ozelKodu1= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD1"));
                    ozelKodu2= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD2"));
                    ozelKodu3= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD3"));
                    ozelKodu4= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD4"));
                    ozelKodu5= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD5"));

                    try {
                        Kdv  = Double.parseDouble(dbimleckursim.getString(dbimleckursim.getColumnIndex("KDVORAN")));
                    } catch (Exception ex1) { }

                    try {
                        VadeGun=Integer.valueOf(dbimleckursim.getString(dbimleckursim.getColumnIndex("VADE")));
                    } catch (Exception ex2) {
                        VadeGun=0;
                    }

                    grupKodu = grupKodu.trim();
                    ozelKodu1 = ozelKodu1.trim();
                    ozelKodu2 = ozelKodu2.trim();
                    ozelKodu3 = ozelKodu3.trim();
                    ozelKodu4 = ozelKodu4.trim();
                    ozelKodu5 = ozelKodu5.trim();

                }while(dbimleckursim.moveToNext());

            }

            dbimleckursim.close();
        }catch(Exception ex)
        {

        }


        if (MainActivity.AktifParametreler.getOtomasyonkosulukullan()==1) {

            SqlSorgu  = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,";
            SqlSorgu += "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID,STOKILISKI  from KOSUL where ";
            SqlSorgu += " ( STOKKOD='" + StokKodu + "' OR STOKKOD IS NULL OR length(STOKKOD)=0 ) ";
            SqlSorgu += "  ";
          }else {
            if (!MainActivity.NetsisBasitKosulkullan) {
                SqlSorgu = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,";
                SqlSorgu += "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID,STOKILISKI  from KOSUL where ";
                SqlSorgu += "(KOSULKOD='" + CariKoşulKodu + "' OR RAPORKOD<>'7' ) AND (STOKKOD='" + StokKodu + "' ";
            } else {
                SqlSorgu = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,";
                SqlSorgu += "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID,STOKILISKI  from KOSUL where ";
                SqlSorgu += "(KOSULKOD='" + CariKoşulKodu + "' ) AND (STOKKOD='" + StokKodu + "' ";
            }

            if (grupKodu != "" && grupKodu != null) {
                SqlSorgu += " OR GRUPKOD='" + grupKodu + "' ";
            }

            if (ozelKodu1.length() > 0) {
                SqlSorgu += " OR KOD1='" + ozelKodu1 + "' ";
            }

            if (ozelKodu2.length() > 0) {
                SqlSorgu += " OR KOD2='" + ozelKodu2 + "' ";
            }

            if (ozelKodu3.length() > 0) {
                SqlSorgu += " OR KOD3='" + ozelKodu3 + "' ";
            }

            if (ozelKodu4.length() > 0) {
                SqlSorgu += " OR KOD4='" + ozelKodu4 + "' ";
            }

            if (ozelKodu5.length() > 0) {
                SqlSorgu += " OR KOD5='" + ozelKodu5 + "' ";
            }

              SqlSorgu +=  ")  ";
        }

        String dateformat;
        SimpleDateFormat df;


        df = new SimpleDateFormat("yyyy-MM-dd");
        dateformat = df.format(new Date());

        SqlSorgu += " AND BASTARIH<=Datetime('"+dateformat+"') ";
        SqlSorgu += " AND BITTARIH>=Datetime('"+dateformat+"')  ";

        SqlSorgu += " ORDER BY UYGULAMASEKLI DESC ";

        Cursor dbimleckurs = this.getReadableDatabase().rawQuery(SqlSorgu,null);

        Double ifk1=0.0;
        Double ifk2=0.0;
        Double ifk3=0.0;
        Double ifk4=0.0;
        Double ifk5=0.0;
        Double ifk6=0.0;

        Double ifbir=0.0;

        String ifurunstok,cariiliski,stokiliski;
        String gkd,ok1,ok2,ok3,ok4,ok5;

        boolean CariOzel;

        try {

            if (dbimleckurs.moveToFirst()){

                int sy=0;

                do{

                    CariOzel=false;

                    int KosulID=0;
                    try {
                        KosulID = dbimleckurs.getInt(dbimleckurs.getColumnIndex("KOSULID"));
                    }catch (Exception ex) { }

                    ifk1=0.0;
                    ifk2=0.0;
                    ifk3=0.0;
                    ifk4=0.0;
                    ifk5=0.0;
                    ifk6=0.0;

                    try {

                        ifurunstok = dbimleckurs.getString(dbimleckurs.getColumnIndex("STOKKOD"));

                        gkd = dbimleckurs.getString(dbimleckurs.getColumnIndex("GRUPKOD"));
                        ok1 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD1"));
                        ok2 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD2"));
                        ok3 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD3"));
                        ok4 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD4"));
                        ok5 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD5"));
                        int UygularmaSekli=0;
                        try{
                        UygularmaSekli=dbimleckurs.getInt(dbimleckurs.getColumnIndex("UYGULAMASEKLI"));
                        }catch (Exception ex){ }

                        cariiliski=dbimleckurs.getString(dbimleckurs.getColumnIndex("CARIILISKI"));
                        stokiliski=dbimleckurs.getString(dbimleckurs.getColumnIndex("STOKILISKI"));

                        if (dbimleckurs.getInt((dbimleckurs.getColumnIndex("CARIYEOZEL")))==1)  { CariOzel=true; }

                        Log.d("Koşul Kodu","Sıra : . " + String.valueOf(sy)  + "----------------------");
                        sy++;

                        Uygun=true;

                        if (cariiliski.length()>0){
                            cariiliski = cariiliski.replace("KULL1S", "CARIKULL1");
                            cariiliski = cariiliski.replace("KULL2S", "CARIKULL2");
                            cariiliski = cariiliski.replace("KULL3S", "CARIKULL3");
                            cariiliski = cariiliski.replace("KULL4S", "CARIKULL4");
                            cariiliski = cariiliski.replace("KULL5S", "CARIKULL5");
                            cariiliski = cariiliski.replace("KULL6S", "CARIKULL6");
                            cariiliski = cariiliski.replace("KULL7S", "CARIKULL7");
                            cariiliski = cariiliski.replace("KULL8S", "CARIKULL8");

                            cariiliski = cariiliski.replace("RAPOR_KODU1", "CARIKOD1");
                            cariiliski = cariiliski.replace("RAPOR_KODU2", "CARIKOD2");
                            cariiliski = cariiliski.replace("RAPOR_KODU3", "CARIKOD3");
                            cariiliski = cariiliski.replace("RAPOR_KODU4", "CARIKOD4");
                            cariiliski = cariiliski.replace("RAPOR_KODU5", "CARIKOD5");

                            cariiliski = cariiliski.replace("RAPOR_KODU5", "CARIKOD5");

                            if (SqlKayitKontrol("SELECT KODU FROM CARILER  WHERE KODU='" + CariKodu+ "' AND (" +cariiliski + ") "))
                            {
                                Log.d("Koşul Kodu","Cari Uygun " +cariiliski);
                            }else{
                                Uygun=false;
                                Log.d("Koşul Kodu","Cari Uygun Değil " +cariiliski);
                            }

                        } else {
                            if (CariOzel)
                            {
                                if (!SqlKayitKontrol("SELECT CARIKODU FROM KOSULCARILER  WHERE CARIKODU='"+ CariKodu+"' AND  KOSULID=" + String.valueOf(KosulID) )){
                                   Uygun=false;
                                }
                            }
                        }

                        if (Uygun){
                            if (stokiliski.length()>0){
                                if (!SqlKayitKontrol("SELECT KODU FROM URUNLER  WHERE KODU='"+ StokKodu+"' AND (" +stokiliski + ") " ))
                                {
                                    Uygun=false;
                                }
                            }

                        }

                        if (Uygun) {

                            if (ifurunstok.length() > 0) {

                                if (dbimleckurs.getString(dbimleckurs.getColumnIndex("FIYATGRUBU")).length() > 0) {
                                    try {
                                        ifbir = SqlOkuDouble("SELECT TOP 1 FIYAT1 FROM FIYAT WHERE STOKKODU LIKE'" + StokKodu + "' and GRUPKODU LIKE'" + dbimleckurs.getString(dbimleckurs.getColumnIndex("FIYATGRUBU")) + "' AND BASTARIH<=Datetime('" + dateformat + "') AND BITTARIH>=Datetime('" + dateformat + "')  ORDER BY BASTARIH DESC");
                                    } catch (Exception ex) {
                                    }
                                }

                            }

                            // a discount excluded for this customer (value 1) counts as zero
                            try {
                                if (SqlOkuDouble("SELECT ISK1 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk1 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK1"));
                                } else {
                                    ifk1 = 0.0;
                                }
                            } catch (Exception ex001) {
                                ifk1 = 0.0;
                            }

                            try {
                                if (SqlOkuDouble("SELECT ISK2 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk2 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK2"));
                                } else {
                                    ifk2 = 0.0;
                                }
                            } catch (Exception ex002) {
                                ifk2 = 0.0;
                            }

                            try {
                                if (SqlOkuDouble("SELECT ISK3 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk3 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK3"));
                                } else {
                                    ifk3 = 0.0;
                                }
                            } catch (Exception ex003) {
                                ifk3 = 0.0;
                            }

                            try {
                                if (SqlOkuDouble("SELECT ISK4 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk4 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK4"));
                                } else {
                                    ifk4 = 0.0;
                                }
                            } catch (Exception ex004) {
                                ifk4 = 0.0;
                            }

                            try {
                                if (SqlOkuDouble("SELECT ISK5 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk5 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK5"));
                                } else {
                                    ifk5 = 0.0;
                                }
                            } catch (Exception ex005) {
                                ifk5 = 0.0;
                            }

                            try {
                                if (SqlOkuDouble("SELECT ISK6 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk6 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK6"));
                                } else {
                                    ifk6 = 0.0;
                                }
                            } catch (Exception ex006) {
                                ifk6 = 0.0;
                            }

                            if (MainActivity.AktifParametreler.getOtomasyonkosulukullan() == 1) {
                                if (UygularmaSekli == 1) {
                                    Log.d("Koşul Kodu", "Uygulamaşekli 1 sıfırlandı. ");

                                    TopIsk1 = 0.0;
                                    TopIsk2 = 0.0;
                                    TopIsk3 = 0.0;
                                    TopIsk4 = 0.0;
                                    TopIsk5 = 0.0;
                                    TopIsk6 = 0.0;
                                }

                                if (UygularmaSekli == 2) {
                                    Log.d("Koşul Kodu", "Uygulamaşekli 2 sıfırlandı. ");
                                    TopIsk1 = 0.0;
                                    TopIsk2 = 0.0;
                                    TopIsk3 = 0.0;
                                    TopIsk4 = 0.0;
                                    TopIsk5 = 0.0;
                                    TopIsk6 = 0.0;
                                }
                            }

                            Log.d("Koşul Kodu", "stokiliski" + stokiliski);
                            Log.d("Koşul Kodu", "cariiliski" + cariiliski);

                            if (stokiliski.length() > 0) {

                                int KosulVadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                if (KosulVadeGun > 0) {
                                    VadeGun = KosulVadeGun;
                                }

                                TopIsk1 += ifk1;
                                TopIsk2 += ifk2;
                                TopIsk3 += ifk3;
                                TopIsk4 += ifk4;
                                TopIsk5 += ifk5;
                                TopIsk6 += ifk6;

                                // a stock-relation condition skips the code matches below
                                continue;

                            } else {
                                if ((ifurunstok.length() > 0) && (StokKodu.length() > 0)) {
                                    if (StokKodu.equals(ifurunstok)) {
                                        {
                                            TopIsk1 += ifk1;
                                        }

                                        {
                                            TopIsk2 += ifk2;
                                        }

                                        {
                                            TopIsk3 += ifk3;
                                        }

                                        {
                                            TopIsk4 += ifk4;
                                        }

                                        {
                                            TopIsk5 += ifk5;
                                        }

                                        {
                                            TopIsk6 += ifk6;
                                        }

                                        try {
                                            if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                                VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                            }

                                            if ((dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD")) != null) && (dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD")).length() > 0)) {
                                                if (!dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD")).equals("0")) {
                                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                                }
                                            }

                                        } catch (Exception ex001) {
                                        }
                                    }
                                }
                            }

                            if ((gkd.length() > 0) && (grupKodu.length() > 0)) {
                                if (grupKodu.equals(gkd)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));


                                }
                            }

                            if ((ok1.length() > 0) && (ozelKodu1.length() > 0)) {
                                if (ok1.equals(ozelKodu1)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            if ((ok2.length() > 0) && (ozelKodu2.length() > 0)) {
                                if (ok2.equals(ozelKodu2)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            if ((ok3.length() > 0) && (ozelKodu3.length() > 0)) {
                                if (ok3.equals(ozelKodu3)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            if ((ok4.length() > 0) && (ozelKodu4.length() > 0)) {
                                if (ok4.equals(ozelKodu4)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            if ((ok5.length() > 0) && (ozelKodu5.length() > 0)) {
                                if (ok5.equals(ozelKodu5)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            if (VadeGün > 0) {
                                if (KosulVadeKod.length() > 0) {
                                    try {
                                        TopIsk5 += SqlOkuDouble("SELECT  ISK FROM KOSULPESIN WHERE KODU='" + KosulVadeKod + "'  and GUN=" + String.valueOf(VadeGün) + "  ");
                                    } catch (Exception ex10) {
                                    }
                                }
                            }
                        }

                    }catch (Exception ex){
                        Log.d("Koşul Kodu", "Hata Oluştu . " + ex.toString());
                        break;
                    }

                }while(dbimleckurs.moveToNext());
            }

        }catch(Exception ex)
        {
            Log.d("Koşul Kodu", "Hata Oluştu . " + ex.toString());
        }
        finally {
            try {
                dbimleckurs.close();
            }catch (Exception ex){}

        }

        Sonuc.add(TopIsk1);
        Sonuc.add(TopIsk2);
        Sonuc.add(TopIsk3);
        Sonuc.add(TopIsk4);
        Sonuc.add(TopIsk5);
        Sonuc.add(TopIsk6);

        if (VadeGün>0){
            if ((VadeKos.length() > 0) && (!VadeKos.equals("0")) && !VadeKos.contains("any")) {
                Sonuc.add(VadeKos);
            }else{
                Sonuc.add(VadeGün);
            }
        }else{
            if ((VadeKos.length() > 0) && (!VadeKos.equals("0")) && !VadeKos.contains("any")) {
                Sonuc.add(VadeKos);
            }else{
                Sonuc.add(VadeGun);
            }
        }

        return Sonuc;
    }

}
