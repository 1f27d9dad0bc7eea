/*
 * Lets the user pick a campaign for the customer named in the intent, review that campaign's lines
 * and choose a set multiplier, then writes one SIPARISDETAY row per line and closes. onCreate
 * reads the customer extras, opens the database helper and fills the spinner. Selecting an entry
 * parses the campaign id from its label, reloads kampanyakalemleri from KAMPANYADETAYLARI, rebinds
 * the list and resets the multiplier to 1. The multiplier buttons change AktifKatsayi through
 * AktikatsayiDegistir. The transfer button passes it to KampanyaSetekleSipariseDon, which prices
 * each line and hands it to KampanyaKalemiEkle, where cascaded discounts and VAT are computed
 * before the insert.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class YeniSiparisSepetActivity extends AppCompatActivity {

    public String GelenCariKodu;
    public String GelenCariAdi;
    int Gelencariid;
    private Bundle gelenveriler;
    private Veritabani satisotomasyondb;
    /**
     * Shared by the loader, the list adapter and the transfer step. The loader clears and refills
     * it in place, so an adapter built over this list always sees the current campaign's lines.
     */
    private List<KampanyaDetay> kampanyakalemleri= new ArrayList<>();
    Spinner spinnerkampanyalar;
    /**
     * Spinner label of the selected campaign; the text after its first ';' is read as the campaign
     * id.
     */
    String AktifKampanya;
    /**
     * Number of sets. Each campaign line's quantity is multiplied by it at transfer time. It
     * starts at 1.0 and is reset to 1.0 whenever a campaign is selected.
     */
    Double AktifKatsayi = 1.0;
    int AktifKampanyaId;


    /**
     * Only positive values are accepted, so pressing decrease at 1.0 computes 0.0, which is
     * ignored and leaves the multiplier at 1. The label shows at most one decimal place, so 12.0
     * prints as "12" and 2.5 as "2.5"; the separator characters follow the default locale.
     */
    private void AktikatsayiDegistir(Double katsayi) {
        if (katsayi>0){
            AktifKatsayi=katsayi;
            String string="Sepet Miktarı : ";
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatter.applyPattern("#,###,###,###.#");
            TextView txt=(TextView) findViewById(R.id.textViewSetMiktari);
            string+=formatter.format(AktifKatsayi);
            txt.setText(string);
        }
    }



    /**
     * Writes one detail row. insertOrThrow throws SQLException instead of returning -1, so a
     * failed insert stops the caller's loop, and rows already written by earlier iterations stay
     * in the table.
     */
    private void KayitEkleSiparisKalem(Integer fisref,String urunkodu,String urunadi,
                                       Double miktar,  String brm ,Integer brmsira,Integer carpan,
                                       Double fiyat, Double brut, Double isktut, Double net,
                                       Double kdv, Double toplam, Double isk1,Double isk2,Double isk3,
                                       Double isk4,Double isk5,Double isk6,String kalemvade,Integer kampanyaid){
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("FISREF", fisref);
        values.put("URUNKODU", urunkodu);
        values.put("MIKTAR", miktar);
        values.put("BRM", brm);
        values.put("BRMSIRA", brmsira);
        values.put("CARPAN", carpan);

        values.put("BRMFIYAT", fiyat);

        values.put("BRUT", brut);
        values.put("ISKTUT", isktut);
        values.put("NET", net);
        values.put("KDV", kdv);
        values.put("TOPLAM", toplam);
        values.put("ISK1", isk1);
        values.put("ISK2", isk2);
        values.put("ISK3", isk3);
        values.put("ISK4", isk4);
        values.put("ISK5", isk5);
        values.put("ISK6", isk6);
        values.put("VADE", kalemvade);
        values.put("KAMPANYAID", kampanyaid);
        db.insertOrThrow("SIPARISDETAY", null, values);


    }

    /**
     * The labels come from getAllKampanyalar for the current customer code. onCreate attaches the
     * selection listener before calling this, so the selection the spinner reports after getting
     * its adapter is handled and loads that campaign.
     */
    private void LoadSpinnerKampanya() {
        List<String> etiketler = satisotomasyondb.getAllKampanyalar(GelenCariKodu);
        // Spinner Drop down elements
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, etiketler);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerkampanyalar.setAdapter(dataAdapter);

    }

    /**
     * A new adapter is built over kampanyakalemleri, and the first visible position is saved
     * beforehand and restored afterwards, so reloading keeps the scroll place. If reading the
     * position fails, the list falls back to the top.
     */
    private void populateListViewUrunler() {
        ArrayAdapter<KampanyaDetay> adapter = new YeniSiparisSepetActivity.MyListAdapterUrunler();
        ListView list = (ListView) findViewById(R.id.listViewKampanyaDetay);
        int index=0;

        try{
            index = list.getFirstVisiblePosition();
        }
        catch (Exception pF) {
            index=0;
        }

        list.setAdapter(adapter);

        try {
            list.setSelection(index);
        } catch (Exception e14) {
        }
    }

    /**
     * Refills kampanyakalemleri with one campaign's lines in KALEMNO order. The product name and
     * the campaign's KAMPANYAFIYATUYGULA flag come from correlated subqueries, so a line with no
     * matching product gets a null name. Any failure is shown as a toast: if it happens before
     * clear(), the previous lines are kept; if it happens inside the loop, the rows read so far
     * are kept.
     */
    private void populateUrunListKampanyadetay(Integer kampanyaid ) {

        try {

            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();

            String whereClause =" KAMPANYAID=" +kampanyaid.toString()+" ";

            String sqlfisbaslik = "SELECT KAMPANYAID,KALEMNO,URUNKODU,(SELECT ADI FROM URUNLER WHERE KODU=KAMPANYADETAYLARI.URUNKODU ) AS ADI,BRM,BRMSIRA,MIKTAR,CARPAN,BIRIMFIYAT,ISK1,"
                    +"ISK2,ISK3,ISK4,ISK5,ISK6 ,KOSULISKVERILMEYECEK,(select KAMPANYAFIYATUYGULA from KAMPANYA  WHERE KAMPANYAID=KAMPANYADETAYLARI.KAMPANYAID ) AS  KAMPANYAFIYATUYGULA "+
                    "   FROM KAMPANYADETAYLARI    where "+whereClause;

            sqlfisbaslik+=" ORDER BY KALEMNO";
            Cursor cursor = db.rawQuery(sqlfisbaslik, null);

            // The cursor is handed to the activity, which closes it with its own lifecycle; that
            // is why it is not closed here.
            startManagingCursor(cursor);
            kampanyakalemleri.clear();





            while (cursor.moveToNext()) {

                KampanyaDetay kalem = new KampanyaDetay();
                kalem.SetKampanyaId(cursor.getInt(cursor.getColumnIndex("KAMPANYAID")));
                kalem.SetUrunKod(cursor.getString(cursor.getColumnIndex("URUNKODU")));
                kalem.SetUrunAdi(cursor.getString(cursor.getColumnIndex("ADI")));
                kalem.SetBrm(cursor.getString(cursor.getColumnIndex("BRM")));
                // Each numeric column is read inside its own try, so if one column fails only that
                // field is left unset, and the rest of the row still loads.
                try{ kalem.SetCarpan(cursor.getInt(cursor.getColumnIndex("CARPAN"))); }catch (Exception e) {}
                try{ kalem.SetFiyat(cursor.getDouble(cursor.getColumnIndex("BIRIMFIYAT"))); }catch (Exception e) {}

                try{ kalem.SetIsk1(cursor.getDouble(cursor.getColumnIndex("ISK1"))); }catch (Exception e) {}
                try{ kalem.SetIsk2(cursor.getDouble(cursor.getColumnIndex("ISK2"))); }catch (Exception e) {}
                try{ kalem.SetIsk3(cursor.getDouble(cursor.getColumnIndex("ISK3"))); }catch (Exception e) {}
                try{ kalem.SetIsk4(cursor.getDouble(cursor.getColumnIndex("ISK4"))); }catch (Exception e) {}
                try{ kalem.SetIsk5(cursor.getDouble(cursor.getColumnIndex("ISK5"))); }catch (Exception e) {}
                try{ kalem.SetIsk6(cursor.getDouble(cursor.getColumnIndex("ISK6"))); }catch (Exception e) {}
                try{ kalem.SetMiktar(cursor.getDouble(cursor.getColumnIndex("MIKTAR"))); }catch (Exception e) {}
                // MIKTAR is read twice so that the entered quantity starts out equal to the
                // campaign quantity.
                try{ kalem.SetGirilenMiktar(cursor.getDouble(cursor.getColumnIndex("MIKTAR"))); }catch (Exception e) {}

                try{ kalem.SetKosulIskVerilmeyecek(cursor.getInt(cursor.getColumnIndex("KOSULISKVERILMEYECEK"))); }catch (Exception e) {}
                try{ kalem.SetKampanyafiyatUygula(cursor.getInt(cursor.getColumnIndex("KAMPANYAFIYATUYGULA"))); }catch (Exception e) {}
                try{ kalem.SetBirimSira(cursor.getInt(cursor.getColumnIndex("BRMSIRA"))); }catch (Exception e) {}

                kampanyakalemleri.add(kalem);
            }



        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Hata KampanyaListeleme :" + e, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gross is price × quantity, and each non-zero discount is taken from what the previous ones
     * left. Example: price 10, quantity 5, Isk1 10, Isk2 5. Gross is 50; Isk1 takes 5, leaving 45;
     * Isk2 takes 2.25, leaving 42.75. That gives Isktut 7.25 and Net 42.75. VAT is Net / 100 ×
     * KDVORAN, so at 18 it is 7.695 and the stored total is 50.445.
     */
    public void KampanyaKalemiEkle(Integer bpid,String
                                                   Kod,Double Miktar,String Brim,Integer BrimSira,Double fiyat,Integer Carpan
            ,Double Isk1,Double Isk2,Double Isk3,Double Isk4,Double Isk5,Double Isk6,String kalemvade){

        // Discounts are applied one after another, each on the amount left by the previous one
        Double Burt = fiyat * Miktar;
        Double Tutar = Burt;
        Double Isktut = 0.0;
        Double Iskonto;
        if (Isk1 != 0) {
            Iskonto = Isk1 * (Tutar / 100);
            Isktut += Iskonto;
            Tutar -= Iskonto;
        }
        if (Isk2 != 0) {
            Iskonto = Isk2 * (Tutar / 100);
            Isktut += Iskonto;
            Tutar -= Iskonto;
        }
        if (Isk3 != 0) {
            Iskonto = Isk3 * (Tutar / 100);
            Isktut += Iskonto;
            Tutar -= Iskonto;
        }
        if (Isk4 != 0) {
            Iskonto = Isk4 * (Tutar / 100);
            Isktut += Iskonto;
            Tutar -= Iskonto;
        }
        if (Isk5 != 0) {
            Iskonto = Isk5 * (Tutar / 100);
            Isktut += Iskonto;
            Tutar -= Iskonto;
        }
        if (Isk6 != 0) {
            Iskonto = Isk6 * (Tutar / 100);
            Isktut += Iskonto;
            Tutar -= Iskonto;
        }
        Double Net = Tutar;
        // Discounts adding up to more than 100% would make Net negative; clamping it to zero also
        // makes the VAT zero.
        if (Net <= 0) Net = 0.0;
        // Single quotes are doubled so that a code containing ' stays one SQL string literal in
        // the three lookups below.
        String KodSql = String.valueOf(Kod).replace("'", "''");
        Double KdvOrn = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + KodSql + "'");
        Double Kdvtut = (Net / 100) * KdvOrn;
        String vade = satisotomasyondb.SqlOkuString("SELECT VADE FROM URUNLER WHERE KODU='" + KodSql + "'");
        String adi = satisotomasyondb.SqlOkuString("SELECT ADI FROM URUNLER WHERE KODU='" + KodSql + "'");
        // Callers pass a non-null string. An empty one keeps the product's own VADE; anything else
        // overrides it.
        if (kalemvade.length() > 0) vade = kalemvade;
        // The row is written with FISREF 0 and with the campaign id as KAMPANYAID. The total is
        // Net + VAT.
        KayitEkleSiparisKalem(0, Kod, adi, Miktar,
                Brim, BrimSira, Carpan, fiyat, Burt, Isktut, Net, Kdvtut, Net + Kdvtut, Isk1, Isk2, Isk3, Isk4, Isk5, Isk6,
                vade,bpid);


    }

    /**
     * For every loaded campaign line this multiplies the quantity by sayi, chooses a price and a
     * term, and inserts an order row. It then shows a toast and closes the activity. Example: a
     * line of 3 units with sayi 2 is written as 6 units.
     */
    public void KampanyaSetekleSipariseDon(Double sayi){

        for (KampanyaDetay kalem : kampanyakalemleri) {
            Double setbirtut=sayi*kalem.GetMiktar();
            Double fiyat= 0.0;
            //Özel fiyat Varsa Getir.
                if( kalem.GetKampanyafiyatUygula()==1) {
                    fiyat= kalem.GetFiyat();
                }
                else {
                    try {
                        fiyat = satisotomasyondb.SqlOkuDouble("SELECT FIYAT1 FROM URUNLER WHERE KODU='" + String.valueOf(kalem.GetUrunKod()).replace("'", "''") + "'");
                        final Double ozelfiyat = satisotomasyondb.OzelFiyatGetir(kalem.GetUrunKod(), GelenCariKodu);
                        if (ozelfiyat > 0)
                            fiyat = ozelfiyat;
                    } catch (Exception e) {
                    }
                }


            String vade="";
            try {
                List<Double> sonkosulbilgileri;
                // The term is element 6 of the condition list for this product and customer,
                // requested with quantity 1.0 and 0. If the call or the index fails, vade stays
                // empty and KampanyaKalemiEkle falls back to the product's VADE. A Double value of
                // 30 becomes the text "30.0".
                sonkosulbilgileri = satisotomasyondb.KosullariGetir(kalem.GetUrunKod(), GelenCariKodu, 1.0, 0);
                vade =String.valueOf(sonkosulbilgileri.get(6));
            } catch (Exception ex) {  }

            KampanyaKalemiEkle(kalem.GetKampanyaId(),kalem.GetUrunKod(),setbirtut,kalem.GetBrm(),kalem.GetBirimSira(),fiyat,
                    kalem.GetCarpan(),kalem.GetIsk1(),kalem.GetIsk2(),kalem.GetIsk3(),kalem.GetIsk4(),
                    kalem.GetIsk5(),kalem.GetIsk6(),vade);

        }

        Toast.makeText(getApplicationContext()," Kampanya Eklendi.",   Toast.LENGTH_LONG).show();
        finish();



    }



    /**
     * Requires the extras CariId, CariAdi and CariKod. Without an extras bundle, getExtras returns
     * null and the lookups throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_siparis_sepet);
        gelenveriler = this.getIntent().getExtras();
        Gelencariid = gelenveriler.getInt("CariId");
        GelenCariAdi = gelenveriler.getString("CariAdi");
        GelenCariKodu = gelenveriler.getString("CariKod");

        satisotomasyondb = new Veritabani(this);
        spinnerkampanyalar = (Spinner) findViewById(R.id.spinnerKampnayaAdi);

        spinnerkampanyalar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                AktifKampanya = parent.getItemAtPosition(pos).toString();
                // Showing selected spinner item
                Toast.makeText(getApplicationContext(), "Kampanya Getiriliyor.. : " + AktifKampanya, Toast.LENGTH_SHORT).show();
                AktifKampanyaId=0;
                String stringId= "0";
                try {
                    // Example: "Yaz;12" gives 12. Without a ';', indexOf returns -1 and the whole
                    // label is parsed. Any parse failure leaves the id at 0, and campaign 0 is
                    // then queried.
                    stringId = AktifKampanya.substring(AktifKampanya.indexOf(";") + 1);
                    AktifKampanyaId = Integer.valueOf(stringId);
                }
                catch (Exception e){ }
                populateUrunListKampanyadetay(AktifKampanyaId);
                populateListViewUrunler();
                AktikatsayiDegistir(1.0);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        LoadSpinnerKampanya();




        final Button buttonKampanyaSipariseAktar = (Button) findViewById(R.id.buttonKampanyaSipariseAktar);
        buttonKampanyaSipariseAktar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                KampanyaSetekleSipariseDon(AktifKatsayi);
            }
        });


        final Button buttonKampanyaSepet1 = (Button)findViewById(R.id.buttonKampanyaSepet1);
        buttonKampanyaSepet1.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { AktikatsayiDegistir(1.0);  } });
        final Button buttonKampanyaSepet2 = (Button)findViewById(R.id.buttonKampanyaSepet2);
        buttonKampanyaSepet2.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { AktikatsayiDegistir(2.0);  } });
        final Button buttonKampanyaSepet5 = (Button)findViewById(R.id.buttonKampanyaSepet5);
        buttonKampanyaSepet5.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { AktikatsayiDegistir(5.0);  } });
        final Button buttonKampanyaSepet10 = (Button)findViewById(R.id.buttonKampanyaSepet10);
        buttonKampanyaSepet10.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { AktikatsayiDegistir(10.0);  } });

        final Button buttonKampanyaSepetArtir = (Button)findViewById(R.id.buttonKampanyaSepetArtir);
        // Increase and decrease step by one from the current value. Since every preset is a whole
        // number and values ≤ 0 are rejected, the multiplier never drops below 1.
        buttonKampanyaSepetArtir.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { AktikatsayiDegistir(AktifKatsayi+1.0);  } });
        final Button buttonKampanyaSepetEksilt = (Button)findViewById(R.id.buttonKampanyaSepetEksilt);
        buttonKampanyaSepetEksilt.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { AktikatsayiDegistir(AktifKatsayi-1.0);  } });


    }

    /**
     * getView reads rows straight from kampanyakalemleri by position. That matches getItem because
     * the super constructor received this same list.
     */
    public class MyListAdapterUrunler extends ArrayAdapter<KampanyaDetay> {

        public MyListAdapterUrunler() {
            super(YeniSiparisSepetActivity.this, R.layout.viewmenuitemsyenisipariskalemsepet, kampanyakalemleri);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //   Inflate a new row only if there is no recycled one to reuse.
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemsyenisipariskalemsepet, parent, false);
            }

            KampanyaDetay kalem = kampanyakalemleri.get(position);

            TextView txUrunadi = (TextView) itemView.findViewById(R.id.textViewSepetUrunadi);
            txUrunadi.setText("" + kalem.GetUrunAdi());
            TextView txUrunKod = (TextView) itemView.findViewById(R.id.textViewSepetUrunKodu);
            txUrunKod.setText("" + kalem.GetUrunKod());
            String string="";
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // Up to three decimals with thousands grouping; 1234.5 shows as "1,234.5" in a locale
            // that groups with commas.
            formatter.applyPattern("#,###,###,###.###");


            TextView txfiyat = (TextView) itemView.findViewById(R.id.textViewSepetFiyati);



            string="Fiyat: ";
            string+=formatter.format(kalem.GetFiyat());
            txfiyat.setText(string);

            TextView txIsk1 = (TextView) itemView.findViewById(R.id.textViewSepetIsk1);
            txIsk1.setText(formatter.format(kalem.GetIsk1()));
            TextView txIsk2 = (TextView) itemView.findViewById(R.id.textViewSepetIsk2);
            txIsk2.setText(formatter.format(kalem.GetIsk2()));
            TextView txIsk3 = (TextView) itemView.findViewById(R.id.textViewSepetIsk3);
            txIsk3.setText(formatter.format(kalem.GetIsk3()));
            TextView txIsk4 = (TextView) itemView.findViewById(R.id.textViewSepetIsk4);
            txIsk4.setText(formatter.format(kalem.GetIsk4()));
            TextView txIsk5 = (TextView) itemView.findViewById(R.id.textViewSepetIsk5);
            txIsk5.setText(formatter.format(kalem.GetIsk5()));
            TextView txIsk6 = (TextView) itemView.findViewById(R.id.textViewSepetIsk6);
            txIsk6.setText(formatter.format(kalem.GetIsk6()));

            TextView txMiktar = (TextView) itemView.findViewById(R.id.textViewSepetMiktarBrim);

            string="Miktar: ";
            // Shows the campaign's base quantity, not the quantity multiplied by the set count.
            string+=formatter.format(kalem.GetMiktar());
            txMiktar.setText(string);



            //   Now lets return the populated view so that it can be displayed
            return itemView;
        }

    }


}
