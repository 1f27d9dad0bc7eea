/*
 * Shows a customer's order lines for the last 75 days, as returned by MerkezBekleyenSiparisleriAl,
 * in a table grouped by fiş number. onCreate reads the CariId extra, takes the customer code from
 * the local Veritabani and builds a blue header row. It then fetches the lines on the calling
 * thread and, if any arrive, calls Listele to append one row per line with a gray heading per fiş.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MerkezdeBekleyenSiparislerActivity extends AppCompatActivity {
    private Bundle gelenveriler;
    private Veritabani satisotomasyondb;
    int Gelencariid;
    String GelenCariAdi,GelenCariKod;
    TableLayout tl;
    private List<MerkezSiparisDetayli> siparisdetaylari = new ArrayList<>();
    private List<CariHesaplar> carilerim = new ArrayList<>();

    /**
     * Appends rows in list order and adds a gray heading (date, fiş number, description) whenever
     * getFisno differs from the previous line's. The lines must therefore arrive grouped: fiş A,
     * A, B gives heading A, two rows, heading B, one row, while A, B, A would give A two headings.
     */
    private void Listele(){
        String sonclm="";
        // Counts only line rows; it drives the view ids and the alternating background.
        Integer i=0;


        for (MerkezSiparisDetayli rw: siparisdetaylari){

            if (!sonclm.equals(rw.getFisno())) {
                sonclm=rw.getFisno();
                String acklma=rw.getAciklama();
                TableRow rowa = new TableRow(this);
                // A heading's ids use the index of the first line beneath it, offset into their
                // own range.
                rowa.setId(i+100200);
                rowa.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                rowa.setBackgroundColor(Color.GRAY);


                TextView bos = new TextView(this);
                bos.setId(i+100300);
                bos.setText(rw.getTarihStr()+"   -  "+sonclm+" - "+acklma);
                bos.setPadding(2, 0, 5, 0);
                bos.setTextColor(Color.WHITE);
                rowa.addView(bos);
                tl.addView(rowa, new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            }

            TableRow row = new TableRow(this);

            // Odd-indexed rows get a white background; even ones keep the default.
            if (i%2!=0){
                row.setBackgroundColor(Color.WHITE);
            }

            row.setId(i+1200);
            row.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            TextView labelMalzemeAdi = new TextView(this);
            labelMalzemeAdi.setId(i+1500);
            labelMalzemeAdi.setText(rw.getMalzemeAdi());
            labelMalzemeAdi.setPadding(2, 0, 5, 0);
            labelMalzemeAdi.setTextColor(Color.BLACK);
            row.addView(labelMalzemeAdi);

            TextView lblMiktar = new TextView(this);
            lblMiktar.setId(i+1700);
            lblMiktar.setText(rw.getMiktar().toString());
            lblMiktar.setTextColor(Color.BLACK);
            row.addView(lblMiktar);

            TextView lblBirim = new TextView(this);
            lblBirim.setId(i+1900);
            lblBirim.setText(rw.getBrm());
            lblBirim.setTextColor(Color.BLACK);
            row.addView(lblBirim);

            TextView lblKDVDahilFiyat = new TextView(this);
            lblKDVDahilFiyat.setId(i+2100);
            // Grouping with exactly three decimals in the default locale's symbols: 1234.5 gives
            // "1,234.500" under US symbols.
            DecimalFormat formatdahil = (DecimalFormat) DecimalFormat.getCurrencyInstance();
            formatdahil.applyPattern("#,###,###,###.000");
            lblKDVDahilFiyat.setText(formatdahil.format(rw.getBrimFiyatDahil()));
            lblKDVDahilFiyat.setTextColor(Color.BLACK);
            row.addView(lblKDVDahilFiyat);

            tl.addView(row, new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            i++;
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merkezde_bekleyen_siparisler);

        gelenveriler = getIntent().getExtras();
        // getInt returns 0 when the CariId extra is absent.
        Gelencariid = gelenveriler.getInt("CariId");

        satisotomasyondb = new Veritabani(this);
        // The first customer matching "ID=<id>" supplies the code used in the fetch below.
        carilerim = satisotomasyondb.getAllCariler("ID="+String.valueOf(Gelencariid));
        GelenCariKod=carilerim.get(0).getKodu();
        GelenCariAdi=carilerim.get(0).getAd();

        Button btnMerkezBekleyenlerAnaMenu = findViewById(R.id.buttonMerkezdeBekleyenSiparislerAnaMenu);

        btnMerkezBekleyenlerAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tl = findViewById(R.id.main_table);
        TableRow row0 = new TableRow(this);
        row0.setId(1100);
        row0.setBackgroundColor(Color.BLUE);
        row0.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        TextView labelMalzemeAdi = new TextView(this);
        labelMalzemeAdi.setId(1120);
        labelMalzemeAdi.setText("Malzeme Adı");
        labelMalzemeAdi.setTextColor(Color.WHITE);
        labelMalzemeAdi.setPadding(5, 5, 5, 5);
        row0.addView(labelMalzemeAdi);

        TextView lblMiktar = new TextView(this);
        lblMiktar.setId(1121);
        lblMiktar.setText("Miktar");
        lblMiktar.setTextColor(Color.WHITE);
        lblMiktar.setPadding(5, 5, 5, 5);
        row0.addView(lblMiktar);

        TextView lblBirim = new TextView(this);
        lblBirim.setId(1122);
        lblBirim.setText("Birim");
        lblBirim.setTextColor(Color.WHITE);
        lblBirim.setPadding(5, 5, 5, 5);
        row0.addView(lblBirim);

        TextView lblKDVDahilFiyat = new TextView(this);
        lblKDVDahilFiyat.setId(1123);
        lblKDVDahilFiyat.setText("K.D.Fiy.");
        lblKDVDahilFiyat.setTextColor(Color.WHITE);
        lblKDVDahilFiyat.setPadding(5, 5, 5, 5);
        row0.addView(lblKDVDahilFiyat);


        tl.addView(row0, new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        OnlineBaglantiService client = new OnlineBaglantiService();
        // The range runs from 75 days before now up to the current time.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, -75);
        Date baslangic = cal.getTime();
        Date bitis = new Date();
        siparisdetaylari = client.MerkezBekleyenSiparisleriAl(MainActivity.Webserviceusername, MainActivity.Webservicepass,baslangic,bitis, MainActivity.PlasiyerKodu, GelenCariKod);

        // A null reply leaves only the header row in the table.
        if (siparisdetaylari!=null){
            Listele();
        }
    }
}
