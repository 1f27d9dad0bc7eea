/*
 * Lists the movement records of one material from a local SQLite table, with two price labels
 * above them. onCreate reads the material and account values from the launching intent and then
 * calls MalzemeHareketleriListele. That method fills the labels through the database helper and
 * rebuilds the table from a query. A switch chooses between all movements of the material and only
 * those of the incoming account. The activity starts with the switch on, and every toggle reruns
 * the same listing, which reads the switch again.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MalzemeHareketleriActivity extends AppCompatActivity {
    public String GelenCariKodu   ;
    public String GelenCariAdi    ;
    public String GelenMalzemeKodu;
    public String GelenMalzemeAdi ;
    /**
     * Filled with getDouble, which gives 0.0 when the key is absent, so it is not null once
     * onCreate has passed that line.
     */
    public Double GelenMalzemeKdvOrani;
    private Veritabani satisotomasyondb;
    private Bundle gelenveriler;
    public Switch swichTumhareketler;
    TableLayout tl;

    /**
     * Rebuilds all list content on each run: two price labels, a header row, then one row per
     * matching movement.
     */
    private void MalzemeHareketleriListele() {
        try {
            TextView textView28 = (TextView) findViewById(R.id.textViewMalzemeHareketSonAlisFiyatiNet);
            // Switch off narrows the lookup to the incoming account; switch on passes an empty
            // account code instead.
            if(swichTumhareketler.isChecked()==false) {
                textView28.setText(" Son Alış Fiyatı : " + (satisotomasyondb.SonAlisFiyatVeTarihGetir(GelenMalzemeKodu,GelenCariKodu,GelenMalzemeKdvOrani)));
            }else{
                textView28.setText(" Son Alış Fiyatı : " + (satisotomasyondb.SonAlisFiyatVeTarihGetir(GelenMalzemeKodu,"",GelenMalzemeKdvOrani)));
            }
        }catch (Exception err){ Toast.makeText(this,"Son Alış Fiyat Getir Hatası :" + err.toString(),Toast.LENGTH_SHORT).show(); }

        // Each lookup has its own try. A failure only shows a short toast, and the other label and
        // the table are still built.
        try {
            TextView textView29 = (TextView) findViewById(R.id.textViewMalzemeHareketSonSatisfiyatiNet);
            if(swichTumhareketler.isChecked()==false) {
                textView29.setText(" Son Satış Fiyatı : " + (satisotomasyondb.SonCikisFiyatVeTarihGetir(GelenMalzemeKodu,GelenCariKodu,GelenMalzemeKdvOrani)));
            }else{
                textView29.setText(" Son Satış Fiyatı : " + (satisotomasyondb.SonCikisFiyatVeTarihGetir(GelenMalzemeKodu,"",GelenMalzemeKdvOrani)));
            }
        }catch (Exception err){ Toast.makeText(this,"Son Satış Fiyat Getir Hatası :" + err.toString(),Toast.LENGTH_SHORT).show(); }

        tl = (TableLayout) findViewById(R.id.malzemehareket_table);
        // Removes the previous header and rows. The method runs again on every toggle and would
        // otherwise append a second table.
        tl.removeAllViews();

        // Header with white text on blue. Its seven labels must stay in the same order as the
        // cells added for each movement below.
        TableRow satir = new TableRow(this);
        satir.setBackgroundColor(Color.BLUE);
        TableRow.LayoutParams parametrelerSatir = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        satir.setLayoutParams(parametrelerSatir);

        TextView hs1 = new TextView(this); hs1.setText("Tarih"          ); hs1.setTextColor(Color.WHITE); hs1.setPadding(5, 5,5,5); satir.addView(hs1);
        TextView hs2 = new TextView(this); hs2.setText("Türü"           ); hs2.setTextColor(Color.WHITE); hs2.setPadding(5, 5,5,5); satir.addView(hs2);
        TextView hs3 = new TextView(this); hs3.setText("Cari Hesap"     ); hs3.setTextColor(Color.WHITE); hs3.setPadding(5, 5,5,5); satir.addView(hs3);
        TextView hs4 = new TextView(this); hs4.setText("Giriş/Çıkış"    ); hs4.setTextColor(Color.WHITE); hs4.setPadding(5, 5,5,5); satir.addView(hs4);
        TextView hs6 = new TextView(this); hs6.setText("Miktar"         ); hs6.setTextColor(Color.WHITE); hs6.setPadding(5, 5,5,5); satir.addView(hs6);
        TextView hs7 = new TextView(this); hs7.setText("Birim"          ); hs7.setTextColor(Color.WHITE); hs7.setPadding(5, 5,5,5); satir.addView(hs7);
        TextView hs8 = new TextView(this); hs8.setText("Fiyat"          ); hs8.setTextColor(Color.WHITE); hs8.setPadding(5, 5,5,5); satir.addView(hs8);

        tl.addView(satir, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        SQLiteDatabase eklentiOku = satisotomasyondb.getReadableDatabase();
        String Sorgu = "SELECT ID,TARIH,BELGENO,CARIKOD,CARIADI,GC,MIKTAR,BIRIM,FIYAT,TURU,ACIKLAMA   FROM MALZEMEHAREKETLERI where MALZEMEKODU=? ";
        String[] parametreler = new String[]{String.valueOf(GelenMalzemeKodu)};
        // The account filter is added only when the switch is off and the incoming code is not the
        // empty string. Otherwise the movements of the material for every account are listed.
        if(swichTumhareketler.isChecked()==false) {
            if (!"".equals(GelenCariKodu)) {
                Sorgu += " And CARIKOD=?";
                parametreler = new String[]{String.valueOf(GelenMalzemeKodu), String.valueOf(GelenCariKodu)};
            }
        }
        // startManagingCursor ties the cursor to the activity lifecycle, which is why it is not
        // closed here.
        Cursor cursor = eklentiOku.rawQuery(Sorgu, parametreler); startManagingCursor(cursor);
        String carikodu="";
        int ID=0;
        String cari="";
        String tur="";
        String brm="";
        String fatno="";
        String Aciklama="";
        int gc=0;
        Double Miktar=0.0;Double Fiyat=0.0;
        Integer i = 0;
        while (cursor.moveToNext()) {
            ID       = cursor.getInt   (cursor.getColumnIndex("ID"));
            gc       = cursor.getInt   (cursor.getColumnIndex("GC"));
            fatno    = cursor.getString(cursor.getColumnIndex("BELGENO"));
            cari     = cursor.getString(cursor.getColumnIndex("CARIADI"));
            carikodu = cursor.getString(cursor.getColumnIndex("CARIKOD"));
            // A failed numeric read falls back to 0.0, so one bad cell does not abort the listing.
            try {
                Miktar = cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            }catch (Exception err){ Miktar = 0.0; }
            try {
                Fiyat = cursor.getDouble(cursor.getColumnIndex("FIYAT"));
            }catch (Exception err){ Fiyat = 0.0; }
            tur      = cursor.getString(cursor.getColumnIndex("TURU"));
            brm      = cursor.getString(cursor.getColumnIndex("BIRIM"));
            Aciklama = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            String strT = cursor.getString(cursor.getColumnIndex("TARIH"));

            // TARIH is read as year-month-day text and shown as day-month-year. If parsing throws,
            // including for a null value, date keeps its initial new Date(), so the row shows the
            // current day.
            DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd"); // Source Date Format
            Date date = new Date();
            try {
                date = srcDf.parse(strT);
            } catch (Exception err) {}
            DateFormat destDf = new SimpleDateFormat("dd-MM-yyyy");// Destination Date Format
            String  Tarih = destDf.format(date);

            TableRow satirM = new TableRow(this);
            // i starts at 0, so the first, third, … rows keep the default background and the
            // second, fourth, … are white.
            if (i % 2 != 0) satirM.setBackgroundColor(Color.WHITE);

            // Row ids follow the row index from 1200; the third movement (i = 2) gets id 1202.
            satirM.setId(i + 1200);
            satirM.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            TextView hl2 = new TextView(this); hl2.setText(Tarih                    ); hl2.setPadding(2, 0, 5, 0); hl2.setTextColor(Color.BLACK); satirM.addView(hl2);
            TextView hl3 = new TextView(this); hl3.setText(tur                      );                             hl3.setTextColor(Color.BLACK); satirM.addView(hl3);
            TextView yl1 = new TextView(this); yl1.setText(Kutuphanem.Soldan(cari,20)  );                             yl1.setTextColor(Color.BLACK); satirM.addView(yl1);
            TextView yl2 = new TextView(this); if(gc==1){yl2.setText("Giriş");}else {yl2.setText("Çıkış");}           yl2.setTextColor(Color.BLACK); satirM.addView(yl2);
            // One decimal with grouping: 1234.56 prints as 1,234.6 (HALF_EVEN rounding), and 0.5
            // prints as .5 because the integer part has no required digit. Separator symbols come
            // from the default locale.
            DecimalFormat formatYTL1 = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatYTL1.applyPattern("#,###,###,###.0");
            TextView yl3 = new TextView(this); yl3.setText(formatYTL1.format(Miktar)); yl3.setTextColor(Color.BLACK); satirM.addView(yl3);
            TextView yl4 = new TextView(this); yl4.setText(brm                      ); yl4.setTextColor(Color.BLACK); satirM.addView(yl4);
            TextView yl5 = new TextView(this); formatYTL1 = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // Three decimals: 12.5 prints as 12.500 and 1234.5678 as 1,234.568.
            formatYTL1.applyPattern("#,###,###,###.000");
            yl5.setText(formatYTL1.format(Fiyat)); yl5.setTextColor(Color.BLACK); satirM.addView(yl5);
            tl.addView(satirM, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            i=i+1;
        }

    }

    /**
     * The helper and incoming values are set before any listing. The switch is checked before its
     * listener is attached, so setChecked starts no listing. The single initial listing runs at
     * the end and shows all movements.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malzeme_hareketleri);
        satisotomasyondb = new Veritabani(this);
        gelenveriler = getIntent().getExtras();
        GelenMalzemeKodu   = gelenveriler.getString("Kodu");
        GelenMalzemeAdi    = gelenveriler.getString("Adi");
        GelenCariKodu      = gelenveriler.getString("CariKodu");
        GelenCariAdi       = gelenveriler.getString("CariAdi");
        GelenMalzemeKdvOrani = gelenveriler.getDouble("KdvOrani");
        TextView txt = (TextView) findViewById(R.id.textViewMalzemeHareketCariAdi);txt.setText(" Cari Hesap : " + GelenCariAdi );
        swichTumhareketler = (Switch) findViewById(R.id.switchmalzemeharekettumhareketler); swichTumhareketler.setChecked(true);
        // Both branches make the same call, because the listing reads isChecked itself to pick the
        // filter.
        swichTumhareketler.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {if (isChecked) {MalzemeHareketleriListele(); } else {MalzemeHareketleriListele(); } } });
        TextView txt2 = (TextView) findViewById(R.id.textViewMalzemeHareketStokBilgi); txt2.setText(" Malzeme : " + GelenMalzemeKodu + " " + GelenMalzemeAdi);

        MalzemeHareketleriListele();
    }
}
