/*
 * Shows every product from the local URUNLER table in a grid. Each cell holds the product's name,
 * its first barcode and, when a matching image file exists, a thumbnail; tapping a cell writes
 * that product's name into a label. onCreate has to load the list before attaching the adapter.
 * populateUrunList clears and refills urunlerim, and MyListAdapter is built on that same list, so
 * grid positions index urunlerim directly in getView and in the click listener.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GaleryActivity extends AppCompatActivity {
    private Veritabani satisotomasyondb;
    /**
     * Backing list shared by the loader, the adapter and the click listener. Assigning a new list
     * here would detach it from the adapter, and refilling it after the adapter is set needs
     * notifyDataSetChanged before the grid shows the change.
     */
    private List<Urunler> urunlerim = new ArrayList<Urunler>();

    private void populateListView(){

        // A new adapter is built over urunlerim on every call and replaces the grid's current one.
        ArrayAdapter<Urunler> adapter = new MyListAdapter();

        GridView liste= (GridView) findViewById(R.id.gridviewGaleri);

        liste.setAdapter(adapter);
    }

    public class MyListAdapter extends ArrayAdapter<Urunler> {
        public MyListAdapter() {
            super(GaleryActivity.this, R.layout.viewgaleryitemgridview, urunlerim);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates only when the grid offers no recycled cell; a reused cell keeps its views,
            // and they are overwritten below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.viewgaleryitemgridview, parent, false);
            }

            Urunler currentcari = urunlerim.get(position);
            //Ad Bilgisi
            TextView MalzemeAdi = (TextView) convertView.findViewById(R.id.textViewGridViewMalzemeAd);
            // Prefixing with the empty string turns a null name into the text "null".
            MalzemeAdi.setText(""+currentcari.getAd());
            //Kodu Bilgisi
            TextView MalzemeKodu = (TextView) convertView.findViewById(R.id.textViewGridViewMalzemeKodu);
            MalzemeKodu.setText(""+currentcari.getBarkod1());

            ImageView Resim=(ImageView) convertView.findViewById(R.id.imageViewgridviev);
            //Resim Yolu Varsa Resim Eklenecek

            String ResimAdi=MainActivity.PathResimYolu+currentcari.getBarkod1()+".djpg";

            File dosyam = new File(ResimAdi);

            // Clears any picture left on a recycled cell, so a product without a file does not
            // show another product's image.
            Resim.setImageDrawable(null);
            if(dosyam.exists()){
                // The image is decoded each time a cell is bound, on the thread that calls
                // getView; nothing is cached here.
                Resim.setImageBitmap(ResimBitmapYardimci.decodeListeKucukResim(ResimAdi));
                Resim.postInvalidate();
                Resim.invalidate();
            }
            return convertView;
        }
    }

    /**
     * The Range lint check is silenced for the getColumnIndex calls below.
     */
    @SuppressLint("Range")
    private void populateUrunList(String SecilenKategori,String SecilenAltKategori){
        SQLiteDatabase db=satisotomasyondb.getReadableDatabase();

        // Starting the WHERE clause with 1=1 lets each optional filter be appended as " And ..."
        // whether or not another filter came first. Values go into sorguParametreleri in the same
        // order as their placeholders.
        String sqlstring="SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S  FROM URUNLER where 1=1 ";
        List<String> sorguParametreleri = new ArrayList<String>();

        if(SecilenKategori!=""){
            sqlstring =sqlstring+ " And KATEGORI=?";
            sorguParametreleri.add(SecilenKategori);
        }

        // The "Tüm Ürünler" choice adds no subcategory filter.
        if(SecilenAltKategori!="" && SecilenAltKategori!="Tüm Ürünler"){
            sqlstring =sqlstring+ " And ALTKATEGORI=?";
            sorguParametreleri.add(SecilenAltKategori);
        }

        sqlstring=sqlstring+ " ORDER BY KODU" ;

        Cursor urunler = db.rawQuery(sqlstring,sorguParametreleri.toArray(new String[0]));
        // The activity takes over this cursor's lifecycle, so it is not closed in this method.
        startManagingCursor(urunler);

        // Cleared before filling, so a repeated call replaces the list instead of appending to it.
        urunlerim.clear();

        while (urunler.moveToNext()){
            int ID = urunler.getInt(urunler.getColumnIndex("ID"));
            String Kodu=urunler.getString(urunler.getColumnIndex("KODU"));
            String Ad = urunler.getString(urunler.getColumnIndex("ADI"));

            String Kategori=urunler.getString(urunler.getColumnIndex("KATEGORI"));
            String AltKategori =urunler.getString(urunler.getColumnIndex("ALTKATEGORI"));
            String Grup=urunler.getString(urunler.getColumnIndex("GRUP"));
            String Brm1=urunler.getString(urunler.getColumnIndex("BRM1"));
            String Brm2 =urunler.getString(urunler.getColumnIndex("BRM2"));
            String Brm3 =urunler.getString(urunler.getColumnIndex("BRM3"));
            Double Carpan2;
            Double Carpan3;

            // İlk değer okunamazsa ikincisi de varsayılan değeri alır
            try {
                Carpan2=(double)urunler.getDouble(urunler.getColumnIndex("CARPAN2"));
                try {
                    Carpan3=(double)urunler.getDouble(urunler.getColumnIndex("CARPAN3"));
                }catch (Exception ex){
                    Carpan3=1d;
                }
            }catch (Exception ex){
                Carpan2=1d;
                Carpan3=1d;
            }
            Double KDVOran ;
            try {
                KDVOran=(double)urunler.getDouble(urunler.getColumnIndex("KDVORAN"));
            }catch (Exception ex){
                KDVOran=0d;
            }

            Double Fiyat1;
            Double Fiyat2;
            // Same pairing for the two prices with a default of 0: when FIYAT1 cannot be read,
            // FIYAT2 is not read either.
            try {
                Fiyat1=(double)urunler.getDouble(urunler.getColumnIndex("FIYAT1"));
                try {
                    Fiyat2=(double)urunler.getDouble(urunler.getColumnIndex("FIYAT2"));
                }catch (Exception ex){
                    Fiyat2=0d;
                }
            }catch (Exception ex){
                Fiyat1=0d;
                Fiyat2=0d;
            }

            Double Maliyet;
            try {
                // MALIYET, the three BARKODnFIYAT columns and the MF and MFHEDIYE columns are not
                // in the SELECT list; any read that throws leaves the value at 0.
                Maliyet=(double)urunler.getDouble(urunler.getColumnIndex("MALIYET"));
            }catch (Exception ex){
                Maliyet=0d;
            }

            String barcode1=urunler.getString(urunler.getColumnIndex("BARKOD1"));
            String barcode2=urunler.getString(urunler.getColumnIndex("BARKOD2"));

            Double Stok;
            try {
                Stok = (double) urunler.getDouble(urunler.getColumnIndex("STOK"));
            } catch (Exception ex) {
                Stok = 0d;
            }
            String Vade =urunler.getString(urunler.getColumnIndex("VADE"));
            String OzelKod1 =urunler.getString(urunler.getColumnIndex("OZELKOD1"));
            String OzelKod2 =urunler.getString(urunler.getColumnIndex("OZELKOD2"));
            String OzelKod3 =urunler.getString(urunler.getColumnIndex("OZELKOD3"));
            String OzelKod4 =urunler.getString(urunler.getColumnIndex("OZELKOD4"));
            String OzelKod5 =urunler.getString(urunler.getColumnIndex("OZELKOD5"));
            String GrupKod =urunler.getString(urunler.getColumnIndex("GRUPKOD"));

            String Kull1Sip =urunler.getString(urunler.getColumnIndex("KULL1S"));
            String  Kull2Sip=urunler.getString(urunler.getColumnIndex("KULL2S"));
            String Kull3Sip =urunler.getString(urunler.getColumnIndex("KULL3S"));

            Double Brc1Fyt;
            try {
                Brc1Fyt=(double)urunler.getDouble(urunler.getColumnIndex("BARKOD1FIYAT"));
            }catch (Exception  ex){
                Brc1Fyt=0d;
            }

            Double Brc2Fyt;
            try {
                Brc2Fyt=(double)urunler.getDouble(urunler.getColumnIndex("BARKOD2FIYAT"));
            }catch (Exception ex){
                Brc2Fyt=0d;
            }

            Double Brc3Fyt;
            try {
                Brc3Fyt=(double)urunler.getDouble(urunler.getColumnIndex("BARKOD3FIYAT"));
            }catch (Exception ex){
                Brc3Fyt=0d;
            }

            Double Mf1;
            Double Mfhedye1;
            // Each MF value is paired with its MFHEDIYE value in the same way as the multipliers,
            // but both default to 0.
            try {
                Mf1=(double)urunler.getDouble(urunler.getColumnIndex("MF1"));
                try {
                    Mfhedye1=(double)urunler.getDouble(urunler.getColumnIndex("MFHEDIYE1"));
                }catch (Exception ex){
                    Mfhedye1=0d;
                }
            }catch (Exception ex){
                Mf1=0d;
                Mfhedye1=0d;
            }

            Double Mf2;
            Double Mfhedye2;
            try {
                Mf2=(double)urunler.getDouble(urunler.getColumnIndex("MF2"));
                try {
                    Mfhedye2=(double)urunler.getDouble(urunler.getColumnIndex("MFHEDIYE2"));
                }catch (Exception ex){
                    Mfhedye2=0d;
                }
            }catch (Exception ex){
                Mf2=0d;
                Mfhedye2=0d;
            }

            Double Mf3;
            Double Mfhedye3;
            try {
                Mf3=(double)urunler.getDouble(urunler.getColumnIndex("MF3"));
                try {
                    Mfhedye3=(double)urunler.getDouble(urunler.getColumnIndex("MFHEDIYE3"));
                }catch (Exception ex){
                    Mfhedye3=0d;
                }
            }catch (Exception ex){
                Mf3=0d;
                Mfhedye3=0d;
            }

            // The selected columns are passed in SELECT order, followed by the cost, the three
            // barcode prices and the three MF pairs.
            urunlerim.add(new Urunler(ID,Kodu,Ad,Kategori,AltKategori,Grup,Brm1,Brm2,Brm3,Carpan2,Carpan3,
                    KDVOran,Fiyat1,Fiyat2,barcode1,barcode2,Stok,Vade,OzelKod1,OzelKod2,OzelKod3,OzelKod4,
                    OzelKod5,GrupKod,Kull1Sip,Kull2Sip,Kull3Sip,Maliyet,Brc1Fyt,Brc2Fyt,Brc3Fyt,Mf1,Mfhedye1,
                    Mf2,Mfhedye2,Mf3,Mfhedye3));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galery);

        satisotomasyondb= new Veritabani(this);

        // Two empty strings add no category or subcategory filter, so the grid starts with all
        // products ordered by code.
        populateUrunList("","");

        // Has to follow the load, because the adapter shows whatever urunlerim holds when the grid
        // binds its cells.
        populateListView();

        GridView liste= (GridView) findViewById(R.id.gridviewGaleri);

        liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> myAdapter, View myView, int position, long mylng) {

                TextView textView = (TextView) findViewById(R.id.textViewGaleriMalzeme);
                // position indexes urunlerim directly, because the grid's adapter wraps that same
                // list.
                textView.setText(urunlerim.get(position)._ad);
            }
        });
    }


}
