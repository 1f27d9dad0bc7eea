package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * SQLite helper for the sales app. Each lookup below opens its own cursor through
 * getReadableDatabase.
 */
public class Veritabani  extends SQLiteOpenHelper {





    /**
     * Returns the cost price for a product and customer from MALIYETFIYATLARI. The customer's
     * codes are read from CARILER first, then matched against the price rows valid today. It
     * returns 0.0 if nothing matches.
     */
    @SuppressLint("Range")
    public Double MaliyetFiyatGetir( String pKodu,String cariKodu){
        String CariKod1 = "";
        String CariKod2 = "";
        String CariKod3 = "";
        String CariKod4 = "";
        String CariKod5 = "";
        String FiyatGrubu = "";
        String sorgu =  "select GRUPKOD,CARIKOD1 ,CARIKOD2,CARIKOD3,CARIKOD4,CARIKOD5,FIYATGRUBU from " +
                "CARILER where KODU LIKE ? ";


        Cursor kayitimleri = getReadableDatabase().rawQuery( sorgu , new String[]{String.valueOf(cariKodu)});
        // If several customers match the LIKE, each pass overwrites the codes, and the last row's
        // values are the ones used.
        if (kayitimleri.moveToFirst()){
            do {
                String FiyatGrubu1 = kayitimleri.getString(kayitimleri.getColumnIndex("GRUPKOD"));
                String CariKod01 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD1"));
                String CariKod02 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD2"));
                String CariKod03 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD3"));
                String CariKod04 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD4"));
                String CariKod05 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD5"));
                String FiyatGrubu2 = kayitimleri.getString(kayitimleri.getColumnIndex("FIYATGRUBU"));


                try {
                    // getString gives null for a NULL column, and toString then throws. The catch
                    // turns that case into an empty string, so the length checks further down see
                    // 0.
                    FiyatGrubu = FiyatGrubu1.toString().trim();
                }catch (Exception ex){
                    FiyatGrubu= "";
                }
                try {
                    CariKod1= CariKod01.toString().trim();
                }catch (Exception ex){
                    CariKod1= "";
                }
                try {
                    CariKod2 = CariKod02.toString().trim();
                }catch (Exception ex){
                    CariKod2= "";
                }
                try {
                    CariKod3 = CariKod03.toString().trim();
                }catch (Exception ex){
                    CariKod3= "";
                }
                try {
                    CariKod4= CariKod04.toString().trim();
                }catch (Exception ex){
                    CariKod4= "";
                }

                try {
                    CariKod5= CariKod05.toString().trim();
                }catch (Exception ex){
                    CariKod5= "";
                }
                try {
                    // FIYATGRUBU is read after GRUPKOD, so the value assigned to FiyatGrubu from
                    // GRUPKOD is replaced here.
                    FiyatGrubu= FiyatGrubu2.toString().trim();
                }catch (Exception ex){
                    FiyatGrubu= "";
                }

            }while (kayitimleri.moveToNext());
        }
        else {
            // No customer row means every code stays empty, so only the product and the customer
            // code itself can match below.
            CariKod1 = "";
            CariKod2 = "";
            CariKod3 = "";
            CariKod4 = "";
            CariKod5 = "";
            FiyatGrubu = "";
        }

        try {
            kayitimleri.close();
            kayitimleri = null;
        }catch (Exception ex){

        }



        ArrayList<String> parametreler = new ArrayList<>();
        parametreler.add(String.valueOf(pKodu));
        // Parameters are bound positionally, so each value must be added to parametreler in the
        // same order as its ? appears. The product code comes first.
        sorgu =  "select CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT,ONCELIK,FIYATGRUBU " +
                " from MALIYETFIYATLARI where (URUNKODU=? ) " +
                "and ( 1=1 ";
        // The customer clause is added only when a customer code is given. Otherwise only the
        // copied codes can match.
        if ( cariKodu != "" &&  cariKodu != null)
        {
            sorgu += " OR CARIKOD =? ";
            parametreler.add(cariKodu);
        }

        // Empty codes add no clause, so the parameter count always equals the number of ? markers.
        if ( CariKod1.length() > 0 ) { sorgu += " OR KOD1=? "; parametreler.add(CariKod1); }
        if (CariKod2.length() > 0 ) { sorgu += " OR KOD2=? "; parametreler.add(CariKod2); }
        if ( CariKod3.length() > 0 ) { sorgu += " OR KOD3=? "; parametreler.add(CariKod3); }
        if ( CariKod4.length() > 0 ) { sorgu += " OR KOD4=? "; parametreler.add(CariKod4); }
        if ( CariKod5.length() > 0 ) { sorgu += " OR KOD5=? "; parametreler.add(CariKod5); }
        if ( FiyatGrubu.length() > 0 ) { sorgu += " OR FIYATGRUBU=? "; parametreler.add(FiyatGrubu); }


        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String date = dft.format(new Date());


        // The OR group opens with 1=1, so it is always true and does not narrow the rows. Every
        // row for the product inside the date window comes back, and the Java loop below does the
        // real matching against the customer's codes.
        sorgu += ")  AND BASLANGICTARIHI<=Datetime('"+date+"') ";
        sorgu += " AND BITISTARIHI>=Datetime('"+date+"')  ";
        // Rows are checked in this order, and the first row that matches any code wins. Row order
        // therefore decides precedence more than the order of the checks inside the loop.
        // Ascending CARIKOD puts rows with an empty or NULL CARIKOD first.
        sorgu += " ORDER BY CARIKOD,ONCELIK  " ;

        kayitimleri = getReadableDatabase().rawQuery( sorgu , parametreler.toArray(new String[0]));
        if (kayitimleri.moveToFirst()){
            do {
                // These columns are dereferenced with length() without a null check. Unused code
                // columns are expected to hold an empty string rather than NULL.
                String CariKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD"));
                // The local names do not follow the columns: AltGrupKod6 holds KOD1, GrupKod6
                // KOD2, FiyatGrubu6 KOD3, CariKod7 KOD4 and Birim KOD5. Each one is compared with
                // the CARIKOD column of the same number.
                String AltGrupKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD1"));
                String GrupKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD2"));
                String FiyatGrubu6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD3"));
                String CariKod7 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD4"));
                String Birim = kayitimleri.getString(kayitimleri.getColumnIndex("KOD5"));
                String FiyatGrubu1 = kayitimleri.getString(kayitimleri.getColumnIndex("FIYATGRUBU"));


                //CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT

                if ( CariKod6.length() > 0 && cariKodu.length() >0 && CariKod6.equals(cariKodu) ){
                    // BULDUK
                    try{
                        // If FIYAT does not parse, the exception is swallowed and the remaining
                        // checks continue on the same row.
                        double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                        // The cursor is closed here because the return below skips the close after
                        // the loop.
                        try {
                            kayitimleri.close();
                            kayitimleri = null;
                        }
                        catch (Exception ex4){

                        }
                        return miktar;

                    }catch (Exception ex){

                    }
                }


                if ( AltGrupKod6.length()>0 && CariKod1.length() > 0 ){
                    // BULDUK
                    if (AltGrupKod6.equals(CariKod1)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }


                if ( GrupKod6.length()>0 && CariKod2.length() > 0 ){

                    // BULDUK

                    if (GrupKod6.equals(CariKod2)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

                if ( FiyatGrubu6.length()>0 && CariKod3.length() > 0 ){

                    // BULDUK
                    if ( FiyatGrubu6.equals(CariKod3)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

                if ( CariKod7.length()>0 && CariKod4.length() > 0 ){

                    // BULDUK
                    if ( CariKod7.equals(CariKod4)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( Birim.length()>0 && CariKod5.length() > 0 ){

                    // BULDUK
                    if ( Birim.equals(CariKod5)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( FiyatGrubu1.length()>0 && FiyatGrubu.length() > 0 ){

                    // BULDUK
                    if (FiyatGrubu1.equals(FiyatGrubu)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

            }while (kayitimleri.moveToNext());
        }

        try {
            kayitimleri.close();
            kayitimleri = null;
        }catch (Exception ex4){

        }


        // Reached when no row matched or no matching FIYAT parsed. A caller cannot tell this from
        // a real price of zero.
        return 0.0;
    }


    /**
     * Returns MALIYET formatted as text. With several matching rows, the last row's value is
     * returned. With none, the result is the plain string "0".
     */
    @SuppressLint("Range")
    public String  MaliyetFiyatiGetir(String p_Kodu){

        // LIKE without wildcards in p_Kodu acts as an equality test. Any % or _ in a code widens
        // the match.
        String sorgu =  "select  MALIYET from URUNLER where  KODU  LIKE ?  ";
        Cursor kayitsayi = getReadableDatabase().rawQuery( sorgu , new String[]{String.valueOf(p_Kodu)});

        if (kayitsayi.moveToFirst()) {
            String strPara;
            do {
                // Reset for each row, so a row whose MALIYET cannot be read formats as 0.
                double dMaliyet = 0.0;
                try {
                    dMaliyet = kayitsayi.getDouble(kayitsayi.getColumnIndex("MALIYET"));
                } catch (Exception ex) {
                }
                DecimalFormat formatter2 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                // The pattern replaces the currency pattern, so no currency symbol is printed. It
                // always gives three decimals, and the separators follow the default locale.
                // Because the integer part is all #, 1234.5 becomes "1,234.500" and 0.25 becomes
                // ".250" in an English locale.
                formatter2.applyPattern("#,###,###,###.000");
                strPara = formatter2.format(dMaliyet);
            } while (kayitsayi.moveToNext());
            return strPara;
        }

        return "0";

    }


    /**
     * Numeric form of MaliyetFiyatiGetir. It returns the last matching row's MALIYET, or 0.0 when
     * no product matches.
     */
    @SuppressLint("Range")
    public Double  MaliyetFiyatiGetirDouble(String p_Kodu){

        double dMaliyet = 0.0;

        String sorgu =  "select  MALIYET from URUNLER where  KODU  LIKE ?  ";
        Cursor kayitsayi = getReadableDatabase().rawQuery( sorgu , new String[]{String.valueOf(p_Kodu)});

        if (kayitsayi.moveToFirst()) {
            do {
                try {
                    dMaliyet = kayitsayi.getDouble(kayitsayi.getColumnIndex("MALIYET"));
                } catch (Exception ex) {

                }
            } while (kayitsayi.moveToNext());
        }
        return dMaliyet;

    }

    /**
     * Same lookup as MaliyetFiyatGetir but against FIYATLAR. It also uses the customer's GRUPKOD
     * and ALTGRUPKOD, which are kept apart from FIYATGRUBU here.
     */
    @SuppressLint("Range")
    public Double OzelFiyatGetir( String pKodu,String cariKodu){
        String GrupKod = "";
        String CariKod1 = "";
        String CariKod2 = "";
        String CariKod3 = "";
        String CariKod4 = "";
        String CariKod5 = "";
        String AltGrupKod = "";
        String FiyatGrubu = "";
        String sorgu =  "select GRUPKOD,CARIKOD1 ,CARIKOD2,CARIKOD3,CARIKOD4,CARIKOD5,FIYATGRUBU,ALTGRUPKOD from " +
                "CARILER where KODU LIKE ? ";


        Cursor kayitimleri = getReadableDatabase().rawQuery( sorgu , new String[]{String.valueOf(cariKodu)});
        if (kayitimleri.moveToFirst()){
            do {
                String FiyatGrubu1 = kayitimleri.getString(kayitimleri.getColumnIndex("GRUPKOD"));
                String CariKod01 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD1"));
                String CariKod02 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD2"));
                String CariKod03 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD3"));
                String CariKod04 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD4"));
                String CariKod05 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD5"));
                String FiyatGrubu2 = kayitimleri.getString(kayitimleri.getColumnIndex("FIYATGRUBU"));
                String AltGrupKod1 = kayitimleri.getString(kayitimleri.getColumnIndex("ALTGRUPKOD"));

                try {
                    GrupKod = FiyatGrubu1.toString().trim();
                }catch (Exception ex){
                    GrupKod= "";
                }
                try {
                    CariKod1= CariKod01.toString().trim();
                }catch (Exception ex){
                    CariKod1= "";
                }
                try {
                    CariKod2 = CariKod02.toString().trim();
                }catch (Exception ex){
                    CariKod2= "";
                }
                try {
                    CariKod3 = CariKod03.toString().trim();
                }catch (Exception ex){
                    CariKod3= "";
                }
                try {
                    CariKod4= CariKod04.toString().trim();
                }catch (Exception ex){
                    CariKod4= "";
                }

                try {
                    CariKod5= CariKod05.toString().trim();
                }catch (Exception ex){
                    CariKod5= "";
                }
                try {
                    FiyatGrubu= FiyatGrubu2.toString().trim();
                }catch (Exception ex){
                    FiyatGrubu= "";
                }
                try {
                    AltGrupKod= AltGrupKod1.toString().trim();
                }catch (Exception ex){
                    AltGrupKod= "";
                }

            }while (kayitimleri.moveToNext());
        }
        else {
            GrupKod = "";
            CariKod1 = "";
            CariKod2 = "";
            CariKod3 = "";
            CariKod4 = "";
            CariKod5 = "";
            AltGrupKod = "";
            FiyatGrubu = "";
        }

        try {
            kayitimleri.close();
            kayitimleri = null;
        }catch (Exception ex){

        }



        ArrayList<String> parametreler = new ArrayList<>();
        parametreler.add(String.valueOf(pKodu));
        // Same positional binding as in MaliyetFiyatGetir, with GRUPKODU and ALTGRUPKODU added at
        // the end.
        sorgu =  "select CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT,ONCELIK,FIYATGRUBU,GRUPKODU,ALTGRUPKODU " +
                " from FIYATLAR where (URUNKODU=? ) " +
                "and ( 1=1 ";
        if ( cariKodu != "" &&  cariKodu != null)
        {
            sorgu += " OR CARIKOD =? ";
            parametreler.add(cariKodu);
        }

        if ( CariKod1.length() > 0 ) { sorgu += " OR KOD1=? "; parametreler.add(CariKod1); }
        if (CariKod2.length() > 0 ) { sorgu += " OR KOD2=? "; parametreler.add(CariKod2); }
        if ( CariKod3.length() > 0 ) { sorgu += " OR KOD3=? "; parametreler.add(CariKod3); }
        if ( CariKod4.length() > 0 ) { sorgu += " OR KOD4=? "; parametreler.add(CariKod4); }
        if ( CariKod5.length() > 0 ) { sorgu += " OR KOD5=? "; parametreler.add(CariKod5); }
        if ( FiyatGrubu.length() > 0 ) { sorgu += " OR FIYATGRUBU=? "; parametreler.add(FiyatGrubu); }
        if ( GrupKod.length() > 0 ) { sorgu += " OR GRUPKODU=? "; parametreler.add(GrupKod); }
        if ( AltGrupKod.length() > 0 ) { sorgu += " OR ALTGRUPKODU=? "; parametreler.add(AltGrupKod); }


        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String date = dft.format(new Date());


        sorgu += ")  AND BASLANGICTARIHI<=Datetime('"+date+"') ";
        sorgu += " AND BITISTARIHI>=Datetime('"+date+"')  ";
        // Here CARIKOD is DESC, so rows carrying a customer code come before rows with an empty or
        // NULL CARIKOD. A customer-specific price is therefore seen before a group price.
        sorgu += " ORDER BY CARIKOD DESC ,ONCELIK  " ;

        kayitimleri = getReadableDatabase().rawQuery( sorgu , parametreler.toArray(new String[0]));
        if (kayitimleri.moveToFirst()){
            do {
                String CariKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD"));
                String AltGrupKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD1"));
                String GrupKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD2"));
                String FiyatGrubu6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD3"));
                String CariKod7 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD4"));
                String Birim = kayitimleri.getString(kayitimleri.getColumnIndex("KOD5"));
                String FiyatGrubu1 = kayitimleri.getString(kayitimleri.getColumnIndex("FIYATGRUBU"));
                String GrupKod1 = kayitimleri.getString(kayitimleri.getColumnIndex("GRUPKODU"));
                String AltGrupKod1 = kayitimleri.getString(kayitimleri.getColumnIndex("ALTGRUPKODU"));

                //CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT

                if ( CariKod6.length() > 0 && cariKodu.length() >0  ){
                    // BULDUK
                    if ( CariKod6.equals(cariKodu)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }


                if ( AltGrupKod6.length()>0 && CariKod1.length() > 0 ){
                    // BULDUK
                    if (AltGrupKod6.equals(CariKod1)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }


                if ( GrupKod6.length()>0 && CariKod2.length() > 0 ){

                    // BULDUK

                    if (GrupKod6.equals(CariKod2)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

                if ( FiyatGrubu6.length()>0 && CariKod3.length() > 0 ){

                    // BULDUK
                    if ( FiyatGrubu6.equals(CariKod3)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

                if ( CariKod7.length()>0 && CariKod4.length() > 0 ){

                    // BULDUK
                    if ( CariKod7.equals(CariKod4)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( Birim.length()>0 && CariKod5.length() > 0 ){

                    // BULDUK
                    if ( Birim.equals(CariKod5)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                // The combined sub-group plus group check runs before the single sub-group and
                // group checks. Within one row, the narrower match wins.
                if ( AltGrupKod1.length()>0 && GrupKod1.length() > 0 && AltGrupKod.length()>0 && GrupKod.length() >0 ){

                    // BULDUK
                    if ( AltGrupKod1.equals(AltGrupKod) && GrupKod1.equals(GrupKod) ){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( AltGrupKod1.length()>0 && AltGrupKod.length()>0  ){

                    // BULDUK
                    if ( AltGrupKod1.equals(AltGrupKod) ){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( FiyatGrubu1.length()>0 && FiyatGrubu.length() > 0 ){

                    // BULDUK
                    if (FiyatGrubu1.equals(FiyatGrubu)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }


                if ( GrupKod1.length()>0 && GrupKod.length() > 0 ){

                    // BULDUK
                    if (GrupKod1.equals(GrupKod)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

            }while (kayitimleri.moveToNext());
        }

        try {
            kayitimleri.close();
            kayitimleri = null;
        }catch (Exception ex4){

        }


        // As in MaliyetFiyatGetir, 0.0 covers both no match and an unparsable price.
        return 0.0;
    }


    /**
     * The order number is the current local time to the second, 14 digits, using the 24-hour
     * clock. Two calls within the same second return the same number.
     */
    public String SiparisNoGetir(){
        SimpleDateFormat dft = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = dft.format(new Date());
        return date;
    }


    /**
     * Builds the next number from the largest SIPARISFIS ID, left-padded to ten digits.
     */
    public String SiparisNoGetirEski() {
        // On an empty table MAX(ID) is NULL, so the result is NULL as well.
        String sorgu =  "SELECT MAX(ID)+1 FROM SIPARISFIS ";
        Cursor kayitsayi = getReadableDatabase().rawQuery( sorgu , null);
        String Numara = "";
        if (kayitsayi.moveToFirst()){
            do {
                try {
                    Numara =kayitsayi.getString(0);
                }catch (Exception ex){

                }

            }while (kayitsayi.moveToNext());
        }
        // varsayılan olarak 10 haneli olss

        Numara="0000000000"+ (Numara =="null" ||  Numara =="nul" || Numara == null ? "1" : Numara);
        // Keeps the last ten characters. For example, ID 56 gives "0000000057", an empty table
        // gives "0000000001", and a value longer than ten digits loses its leading digits.
        Numara=  Numara.substring(Numara.length()-10,Numara.length());

        return Numara;
    }

}
