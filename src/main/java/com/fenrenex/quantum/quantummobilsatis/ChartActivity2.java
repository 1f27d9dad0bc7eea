/*
 * Draws a single pie chart from report 3 over the TarihBas to TarihBit range taken from the intent
 * extras. It uses the same row filtering and amount parsing as the first chart of ChartActivity.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartActivity2 extends AppCompatActivity {

    PieChart chart ;
    ArrayList<Entry> PIEENTRY ;
    ArrayList<String> PieEntryLabels ;
    PieDataSet Piedataset ;
    PieData PIEDATA ;
    private Bundle gelenveriler;
    private String GelenTarihBas;
    private String GelenTarihBit;
    private List<RaporVeri> raporlistesi = new ArrayList<>();
    /**
     * Fills PIEENTRY from report 3, skipping the first and last rows. Each kept row's _satir4 is
     * parsed with dot grouping removed and the comma as decimal point, giving 0 on failure. The
     * row then gets the next x index and its _satir2 label.
     */
    public  void AddValuesToBARENTRY(){
        OnlineBaglantiService onlineBaglantiServiceraporvericagir=new OnlineBaglantiService();
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date tarih1 = null;
        Date tarih2 = null;
        try {tarih1 = df.parse(GelenTarihBas);} catch (Exception exception){}
        try {tarih2 = df.parse(GelenTarihBit);} catch (Exception exception){}
        //Birinci İstenen Değer RaporId=3 Satir-4 idi
        this.raporlistesi=onlineBaglantiServiceraporvericagir.RaporVerisiAl(MainActivity.Webserviceusername, tarih1, tarih2, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, 3);
        int recordCount=0;
        int recordCountreal=0;
        if(this.raporlistesi!=null){
            int toplamrecord=this.raporlistesi.size();
            for (RaporVeri rapor:this.raporlistesi
            ) {if(recordCountreal>0 && recordCountreal<toplamrecord-1){ float simdiki=0;
                try{
                    simdiki=Float.parseFloat(rapor._satir4.replace(".","").replace(",","."));
                } catch (Exception exception){}
                PIEENTRY.add(new Entry(simdiki,recordCount));
                recordCount++;
                PieEntryLabels.add(rapor._satir2);} recordCountreal++; }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart2);

        gelenveriler=getIntent().getExtras();
        GelenTarihBas=gelenveriler.getString("TarihBas");
        GelenTarihBit=gelenveriler.getString("TarihBit");
        chart = findViewById(R.id.chart3) ;
        // The entry and label lists must exist before AddValuesToBARENTRY appends to them.
        PIEENTRY = new ArrayList<>();

        PieEntryLabels = new ArrayList<String>();

        AddValuesToBARENTRY();

        Piedataset = new PieDataSet(PIEENTRY, "Kategoriler");

        // Labels pair with entries by x index, so the two lists are filled in step.
        PIEDATA = new PieData(PieEntryLabels, Piedataset);

        Piedataset.setColors(ColorTemplate.COLORFUL_COLORS);

        chart.setData(PIEDATA);

        chart.animateY(3000);
    }
}
