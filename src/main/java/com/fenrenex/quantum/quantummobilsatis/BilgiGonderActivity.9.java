package com.fenrenex.quantum.quantummobilsatis;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;

public class BilgiGonderActivity extends AppCompatActivity {
    private Veritabani satisotomasyondb;

    // Verilen FisRef'e ait siparişin kalemlerini veritabanindan okuyarak listeyi oluşturur.
    private List<YeniSiparisKalemi> populetaKalemlistesi(String fisRef){
        SQLiteDatabase db=satisotomasyondb.getReadableDatabase();
        List<YeniSiparisKalemi> yfkali=new ArrayList<>();
        // fisRef goes into the SQL unquoted, so it must be a numeric reference. ADI and KDVORAN
        // come from URUNLER by product code and are NULL when no product matches. With no ORDER
        // BY, line order is whatever SQLite returns.
        Cursor cursor=db.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE,BRMSIRA,CARPAN,KAMPANYAID,YUKLENENMIKTAR,ACIKLAMA,(SELECT KDVORAN FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS KDVORAN  FROM SIPARISDETAY WHERE FISREF=" + fisRef, null);
        // The activity takes over the cursor and closes it with its own lifecycle, which is why it
        // isn't closed before returning.
        startManagingCursor(cursor);
        yfkali.clear();

        Double KDVORAN=0.0;
        Integer VADE=0;
        Double MIKTAR=0.0;
        int brmsira=1;
        Double BRMFIYAT=0.0;
        Double BRUT=0.0;
        Double ISK1=0.0;
        Double ISK2=0.0;
        Double ISK3=0.0;
        Double ISK4=0.0;
        Double ISK5=0.0;
        Double ISK6=0.0;
        Double KDV=0.0;
        Double ISKTUT=0.0;
        Double NET=0.0;
        Double TOPLAM=0.0;
        Integer KAMPANYAID=0;

        while(cursor.moveToNext()) {
            // These three are declared per row because their catch blocks leave them unchanged;
            // declared outside the loop, a failed read would keep the previous row's value instead
            // of 1.0, "" and 0.0.
            Double CARPAN =1.0;
            String ACIKLAMA="";
            Double YUKLENENMIKTAR=0.0;
            // ID, URUNKODU and BRM are read without a guard, so a failure here ends the whole
            // method with an exception instead of skipping the line.
            int id=cursor.getInt(cursor.getColumnIndex("ID"));
            String URUNKODU=cursor.getString(cursor.getColumnIndex("URUNKODU"));
            String BRM=cursor.getString(cursor.getColumnIndex("BRM"));
            String ADI=cursor.getString(cursor.getColumnIndex("ADI"));
            // The name subquery yields NULL for an unknown product code. It becomes "" and is
            // capped at 50 characters, e.g. a 62-character name keeps its first 50.
            if(ADI==null) {ADI="";}
            if(ADI.length()>50){
                ADI=ADI.substring(0,50);
            }

            // getColumnIndex gives -1 for an absent column and the read then throws. Each numeric
            // field falls back to 0.0, or 1 for brmsira, so one bad column doesn't drop the line.
            // A NULL value doesn't throw and reads as 0.
            try {
                KDVORAN=cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
            }
            catch (Exception e){
                KDVORAN=0.0;
            }

            try {
                cursor.getDouble(cursor.getColumnIndex("BRUT"));
            }
            catch (Exception e){

            }

            try{
                BRMFIYAT=cursor.getDouble(cursor.getColumnIndex("BRMFIYAT"));
            }
            catch (Exception e){
                BRMFIYAT=0.0;
            }

            try{
                MIKTAR=cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            }
            catch (Exception e){
                MIKTAR=0.0;
            }

            try{
                ISK1=cursor.getDouble(cursor.getColumnIndex("ISK1"));
            }
            catch (Exception e){
                ISK1=0.0;
            }
            try{
                ISK2=cursor.getDouble(cursor.getColumnIndex("ISK2"));
            }
            catch (Exception e){
                ISK2=0.0;
            }
            try{
                ISK3=cursor.getDouble(cursor.getColumnIndex("ISK3"));
            }
            catch (Exception e){
                ISK3=0.0;
            }
            try{
                ISK4=cursor.getDouble(cursor.getColumnIndex("ISK4"));
            }
            catch (Exception e){
                ISK4=0.0;
            }
            try{
                ISK5=cursor.getDouble(cursor.getColumnIndex("ISK5"));
            }
            catch (Exception e){
                ISK5=0.0;
            }
            try{
                ISK6=cursor.getDouble(cursor.getColumnIndex("ISK6"));
            }
            catch (Exception e){
                ISK6=0.0;
            }
            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){
                KDV=0.0;
            }

            try{
                ISKTUT=cursor.getDouble(cursor.getColumnIndex("ISKTUT"));
            }
            catch (Exception e){
                ISKTUT=0.0;
            }
            try{
                NET=cursor.getDouble(cursor.getColumnIndex("NET"));
            }
            catch (Exception e){
                NET=0.0;
            }

            try{
                CARPAN=cursor.getDouble(cursor.getColumnIndex("CARPAN"));
            }
            catch (Exception e){

            }

            try{
                brmsira=cursor.getInt(cursor.getColumnIndex("BRMSIRA"));
            }
            catch (Exception e){
                brmsira=1;
            }

            // BRUT is always recomputed as quantity times unit price rather than taken from the
            // stored column, e.g. MIKTAR 3 and BRMFIYAT 12.5 give 37.5; NET, ISKTUT, KDV and
            // TOPLAM stay as stored.
            BRUT=MIKTAR*BRMFIYAT;

            try{
                TOPLAM=cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
            }
            catch (Exception e){
                TOPLAM=0.0;
            }

            try{
                VADE=cursor.getInt(cursor.getColumnIndex("VADE"));
            }
            catch (Exception e){
                VADE=0;
            }

            try{
                KAMPANYAID=cursor.getInt(cursor.getColumnIndex("KAMPANYAID"));
            }
            catch (Exception e){
                KAMPANYAID=0;
            }

            try{
                YUKLENENMIKTAR=cursor.getDouble(cursor.getColumnIndex("YUKLENENMIKTAR"));
            }
            catch (Exception e){

            }

            try{
                ACIKLAMA=cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            }
            catch (Exception e){

            }


            // ADI is never null here, but BRM and ACIKLAMA can still be null when the column holds
            // NULL.
            yfkali.add(new YeniSiparisKalemi(id,ADI,URUNKODU,"",MIKTAR,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDVORAN,KDV,TOPLAM,false,BRM,brmsira,CARPAN,0.0,VADE,0,KAMPANYAID,"",YUKLENENMIKTAR,ACIKLAMA));

        }

        // With no matching lines the list is empty, never null.
        return yfkali;
    }

    /**
     * Same reading as populetaKalemlistesi, but for FATURADETAY lines. The three methods feed the
     * same YeniSiparisKalemi constructor, so column handling has to stay aligned across them.
     */
    private List<YeniSiparisKalemi> populetaKalemlistesiFatura(String fisRef){
        SQLiteDatabase db=satisotomasyondb.getReadableDatabase();
        List<YeniSiparisKalemi> yfkali=new ArrayList<>();
        Cursor cursor=db.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE,BRMSIRA,CARPAN,KAMPANYAID,YUKLENENMIKTAR,ACIKLAMA,(SELECT KDVORAN FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS KDVORAN FROM FATURADETAY WHERE FISREF=" + fisRef, null);
        startManagingCursor(cursor);
        yfkali.clear();

        Double KDVORAN=0.0;
        Integer VADE=0;
        Double MIKTAR=0.0;
        int brmsira=1;
        Double BRMFIYAT=0.0;
        Double BRUT=0.0;
        Double ISK1=0.0;
        Double ISK2=0.0;
        Double ISK3=0.0;
        Double ISK4=0.0;
        Double ISK5=0.0;
        Double ISK6=0.0;
        Double KDV=0.0;
        Double ISKTUT=0.0;
        Double NET=0.0;
        Double TOPLAM=0.0;
        Integer KAMPANYAID=0;

        while(cursor.moveToNext()) {
            // Reset per row for the same reason as in populetaKalemlistesi, since their catch
            // blocks don't assign a default.
            Double CARPAN =1.0;
            String ACIKLAMA="";
            Double YUKLENENMIKTAR=0.0;
            int id=cursor.getInt(cursor.getColumnIndex("ID"));
            String URUNKODU=cursor.getString(cursor.getColumnIndex("URUNKODU"));
            String BRM=cursor.getString(cursor.getColumnIndex("BRM"));
            // NULL for an unknown product code becomes "", then the name is capped at 50
            // characters.
            String ADI=cursor.getString(cursor.getColumnIndex("ADI"));
            if(ADI==null) {ADI="";}
            if(ADI.length()>50){
                ADI=ADI.substring(0,50);
            }

            try {
                cursor.getDouble(cursor.getColumnIndex("BRUT"));
            }
            catch (Exception e){

            }

            // A missing column falls back to 0.0 and a NULL value reads as 0, as in the order
            // version.
            try {
                KDVORAN=cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
            }
            catch (Exception e){
                KDVORAN=0.0;
            }

            try{
                BRMFIYAT=cursor.getDouble(cursor.getColumnIndex("BRMFIYAT"));
            }
            catch (Exception e){
                BRMFIYAT=0.0;
            }

            try{
                MIKTAR=cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            }
            catch (Exception e){
                MIKTAR=0.0;
            }

            try{
                ISK1=cursor.getDouble(cursor.getColumnIndex("ISK1"));
            }
            catch (Exception e){
                ISK1=0.0;
            }
            try{
                ISK2=cursor.getDouble(cursor.getColumnIndex("ISK2"));
            }
            catch (Exception e){
                ISK2=0.0;
            }
            try{
                ISK3=cursor.getDouble(cursor.getColumnIndex("ISK3"));
            }
            catch (Exception e){
                ISK3=0.0;
            }
            try{
                ISK4=cursor.getDouble(cursor.getColumnIndex("ISK4"));
            }
            catch (Exception e){
                ISK4=0.0;
            }
            try{
                ISK5=cursor.getDouble(cursor.getColumnIndex("ISK5"));
            }
            catch (Exception e){
                ISK5=0.0;
            }
            try{
                ISK6=cursor.getDouble(cursor.getColumnIndex("ISK6"));
            }
            catch (Exception e){
                ISK6=0.0;
            }
            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){
                KDV=0.0;;
            }

            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){

            }

            try{
                ISKTUT=cursor.getDouble(cursor.getColumnIndex("ISKTUT"));
            }
            catch (Exception e){
                ISKTUT=0.0;
            }
            try{
                NET=cursor.getDouble(cursor.getColumnIndex("NET"));
            }
            catch (Exception e){
                NET=0.0;
            }

            try{
                CARPAN=cursor.getDouble(cursor.getColumnIndex("CARPAN"));
            }
            catch (Exception e){

            }

            try{
                brmsira=cursor.getInt(cursor.getColumnIndex("BRMSIRA"));
            }
            catch (Exception e){
                brmsira=1;
            }

            // As with order lines, BRUT is MIKTAR * BRMFIYAT and not the stored BRUT; 2 × 7.5
            // gives 15.0.
            BRUT=MIKTAR*BRMFIYAT;

            try{
                TOPLAM=cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
            }
            catch (Exception e){
                TOPLAM=0.0;
            }

            try{
                VADE=cursor.getInt(cursor.getColumnIndex("VADE"));
            }
            catch (Exception e){
                VADE=0;
            }

            try{
                KAMPANYAID=cursor.getInt(cursor.getColumnIndex("KAMPANYAID"));
            }
            catch (Exception e){
                KAMPANYAID=0;
            }

            try{
                YUKLENENMIKTAR=cursor.getDouble(cursor.getColumnIndex("YUKLENENMIKTAR"));
            }
            catch (Exception e){

            }

            try{
                ACIKLAMA=cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            }
            catch (Exception e){

            }

            // ADI is never null here; BRM and ACIKLAMA may be null.
            yfkali.add(new YeniSiparisKalemi(id,ADI,URUNKODU,"",MIKTAR,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDVORAN,KDV,TOPLAM,false,BRM,brmsira,CARPAN,0.0,VADE,0,KAMPANYAID,"",YUKLENENMIKTAR,ACIKLAMA));

        }

        return yfkali;
    }

    /**
     * Same reading as populetaKalemlistesi, but for TALEPDETAY lines, building the same
     * YeniSiparisKalemi items.
     */
    private List<YeniSiparisKalemi> populetaKalemlistesiTalep(String fisRef){
        SQLiteDatabase db=satisotomasyondb.getReadableDatabase();
        List<YeniSiparisKalemi> yfkali=new ArrayList<>();
        Cursor cursor=db.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE,BRMSIRA,CARPAN,KAMPANYAID,YUKLENENMIKTAR,ACIKLAMA,(SELECT KDVORAN FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) AS KDVORAN FROM TALEPDETAY WHERE FISREF=" + fisRef, null);
        startManagingCursor(cursor);
        yfkali.clear();

        Double KDVORAN=0.0;
        Integer VADE=0;
        Double MIKTAR=0.0;
        int brmsira=1;
        Double BRMFIYAT=0.0;
        Double BRUT=0.0;
        Double ISK1=0.0;
        Double ISK2=0.0;
        Double ISK3=0.0;
        Double ISK4=0.0;
        Double ISK5=0.0;
        Double ISK6=0.0;
        Double KDV=0.0;
        Double ISKTUT=0.0;
        Double NET=0.0;
        Double TOPLAM=0.0;
        Integer KAMPANYAID=0;

        while(cursor.moveToNext()) {
            // Reset per row because their catch blocks leave the value unchanged.
            Double CARPAN =1.0;
            String ACIKLAMA="";
            Double YUKLENENMIKTAR=0.0;
            int id=cursor.getInt(cursor.getColumnIndex("ID"));
            String URUNKODU=cursor.getString(cursor.getColumnIndex("URUNKODU"));
            String BRM=cursor.getString(cursor.getColumnIndex("BRM"));
            // NULL for an unknown product code becomes "", then the name is capped at 50
            // characters.
            String ADI=cursor.getString(cursor.getColumnIndex("ADI"));
            if(ADI==null) {ADI="";}
            if(ADI.length()>50){
                ADI=ADI.substring(0,50);
            }

            try {
                cursor.getDouble(cursor.getColumnIndex("BRUT"));
            }
            catch (Exception e){

            }

            // A missing column falls back to 0.0 and a NULL value reads as 0.
            try {
                KDVORAN=cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
            }
            catch (Exception e){
                KDVORAN=0.0;
            }

            try{
                BRMFIYAT=cursor.getDouble(cursor.getColumnIndex("BRMFIYAT"));
            }
            catch (Exception e){
                BRMFIYAT=0.0;
            }

            try{
                MIKTAR=cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            }
            catch (Exception e){
                MIKTAR=0.0;
            }

            try{
                ISK1=cursor.getDouble(cursor.getColumnIndex("ISK1"));
            }
            catch (Exception e){
                ISK1=0.0;
            }
            try{
                ISK2=cursor.getDouble(cursor.getColumnIndex("ISK2"));
            }
            catch (Exception e){
                ISK2=0.0;
            }
            try{
                ISK3=cursor.getDouble(cursor.getColumnIndex("ISK3"));
            }
            catch (Exception e){
                ISK3=0.0;
            }
            try{
                ISK4=cursor.getDouble(cursor.getColumnIndex("ISK4"));
            }
            catch (Exception e){
                ISK4=0.0;
            }
            try{
                ISK5=cursor.getDouble(cursor.getColumnIndex("ISK5"));
            }
            catch (Exception e){
                ISK5=0.0;
            }
            try{
                ISK6=cursor.getDouble(cursor.getColumnIndex("ISK6"));
            }
            catch (Exception e){
                ISK6=0.0;
            }
            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){
                KDV=0.0;;
            }

            try{
                KDV=cursor.getDouble(cursor.getColumnIndex("KDV"));
            }
            catch (Exception e){

            }

            try{
                ISKTUT=cursor.getDouble(cursor.getColumnIndex("ISKTUT"));
            }
            catch (Exception e){
                ISKTUT=0.0;
            }
            try{
                NET=cursor.getDouble(cursor.getColumnIndex("NET"));
            }
            catch (Exception e){
                NET=0.0;
            }

            try{
                CARPAN=cursor.getDouble(cursor.getColumnIndex("CARPAN"));
            }
            catch (Exception e){

            }

            try{
                brmsira=cursor.getInt(cursor.getColumnIndex("BRMSIRA"));
            }
            catch (Exception e){
                brmsira=1;
            }

            // BRUT is recomputed from MIKTAR and BRMFIYAT here too, ignoring the stored column.
            BRUT=MIKTAR*BRMFIYAT;

            try{
                TOPLAM=cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
            }
            catch (Exception e){
                TOPLAM=0.0;
            }

            try{
                VADE=cursor.getInt(cursor.getColumnIndex("VADE"));
            }
            catch (Exception e){
                VADE=0;
            }

            try{
                KAMPANYAID=cursor.getInt(cursor.getColumnIndex("KAMPANYAID"));
            }
            catch (Exception e){
                KAMPANYAID=0;
            }

            try{
                YUKLENENMIKTAR=cursor.getDouble(cursor.getColumnIndex("YUKLENENMIKTAR"));
            }
            catch (Exception e){

            }

            try{
                ACIKLAMA=cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            }
            catch (Exception e){

            }

            yfkali.add(new YeniSiparisKalemi(id,ADI,URUNKODU,"",MIKTAR,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDVORAN,KDV,TOPLAM,false,BRM,brmsira,CARPAN,0.0,VADE,0,KAMPANYAID,"",YUKLENENMIKTAR,ACIKLAMA));

        }

        // Empty when the reference has no lines, never null.
        return yfkali;
    }

}
