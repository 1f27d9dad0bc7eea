/*
 * Draws two bar charts for a date range passed as TarihBas and TarihBit extras in dd-MM-yyyy form:
 * the first from report 3 and the second from report 4 of the web service. onCreate must create
 * each entry list and label list before calling its fill method, because the fill methods append
 * to those fields. Each fill method parses the range and fetches the report rows. It then turns
 * the middle rows into bars labelled by _satir2, with heights parsed from _satir4.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartActivity extends AppCompatActivity {
    BarChart chart ;
    BarChart chart2 ;
    ArrayList<BarEntry> BARENTRY ;
    ArrayList<BarEntry> BARENTRY2 ;
    ArrayList<String> BarEntryLabels ;
    ArrayList<String> BarEntryLabels2 ;
    BarDataSet Bardataset ;
    BarDataSet Bardataset2 ;
    BarData BARDATA ;
    BarData BARDATA2 ;
    private Bundle gelenveriler;
    private String GelenTarihBas;
    private String GelenTarihBit;
    private List<RaporVeri> raporlistesi = new ArrayList<>();
    private List<RaporVeri> raporlistesi2 = new ArrayList<>();
  /**
   * Fetches report 3 and appends one bar per row, skipping the first and last rows. For example,
   * with 5 rows, rows 1 to 3 become bars at x positions 0, 1 and 2. Their labels are added in the
   * same order, so each label index matches its x position.
   */
  public  void AddValuesToBARENTRY(){
      OnlineBaglantiService onlineBaglantiServiceraporvericagir=new OnlineBaglantiService();
      DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
      Date tarih1 = null;
      Date tarih2 = null;
      // An unparseable or missing date leaves null, which is still passed to the service.
      try {tarih1 = df.parse(GelenTarihBas);} catch (Exception exception){}
      try {tarih2 = df.parse(GelenTarihBit);} catch (Exception exception){}
      //Birinci İstenen Değer RaporId=3 Satir-4 idi
      //İkinci İstenen Değer RaporId=4 Satir-4 idi
      this.raporlistesi=onlineBaglantiServiceraporvericagir.RaporVerisiAl(MainActivity.Webserviceusername, tarih1, tarih2, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, 3);
      int recordCount=0;
      int recordCountreal=0;
      if(this.raporlistesi!=null){
          int toplamrecord=this.raporlistesi.size();
          for (RaporVeri rapor:this.raporlistesi
                 ) {if(recordCountreal>0 && recordCountreal<toplamrecord-1){ float simdiki=0;
              try{
                  // Strips dot grouping and turns the decimal comma into a point, so "1.234,56"
                  // becomes 1234.56. A failed parse or null text leaves the bar at 0.
                  simdiki=Float.parseFloat(rapor._satir4.replace(".","").replace(",","."));
              } catch (Exception exception){}
              BARENTRY.add(new BarEntry(simdiki,recordCount));
              recordCount++;
              BarEntryLabels.add(rapor._satir2);} recordCountreal++; }
      }

  }
    /**
     * Same steps for report 4, filling BARENTRY2 and BarEntryLabels2 for the second chart.
     */
    public  void AddValuesToBARENTRY2(){
        OnlineBaglantiService onlineBaglantiServiceraporvericagir=new OnlineBaglantiService();
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date tarih1 = null;
        Date tarih2 = null;
        try {tarih1 = df.parse(GelenTarihBas);} catch (Exception exception){}
        try {tarih2 = df.parse(GelenTarihBit);} catch (Exception exception){}
        //Birinci İstenen Değer RaporId=3 Satir-4 idi
        //İkinci İstenen Değer RaporId=4 Satir-4 idi
        this.raporlistesi2=onlineBaglantiServiceraporvericagir.RaporVerisiAl(MainActivity.Webserviceusername, tarih1, tarih2, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, 4);
        int recordCount=0;
        int recordCountreal=0;
        if(this.raporlistesi2!=null){
            int toplamrecord=this.raporlistesi2.size();
            for (RaporVeri rapor:this.raporlistesi2
            ) {if(recordCountreal>0 && recordCountreal<toplamrecord-1){ float simdiki=0;
                try{
                    simdiki=Float.parseFloat(rapor._satir4.replace(".","").replace(",","."));
                } catch (Exception exception){}
                BARENTRY2.add(new BarEntry(simdiki,recordCount));
                recordCount++;
                BarEntryLabels2.add(rapor._satir2);} recordCountreal++; }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        gelenveriler=getIntent().getExtras();
        GelenTarihBas=gelenveriler.getString("TarihBas");
        GelenTarihBit=gelenveriler.getString("TarihBit");

        chart = findViewById(R.id.chart1) ;

        // The entry and label lists must exist before AddValuesToBARENTRY appends to them.
        BARENTRY = new ArrayList<>();

        BarEntryLabels = new ArrayList<String>();

        AddValuesToBARENTRY();

         Bardataset = new BarDataSet(BARENTRY, "Kategoriler");

        // Labels and data set are paired by index, so BarEntryLabels needs one label for each x
        // position used by the bars.
        BARDATA = new BarData(BarEntryLabels, Bardataset);

        Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);

        chart.setData(BARDATA);

        chart.animateY(3000);
        //ALT KATEGORİ CHART GÖSTERMEYE BAŞLADICIŞIN
        chart2=findViewById(R.id.chart2) ;

        BARENTRY2 = new ArrayList<>();

        BarEntryLabels2 = new ArrayList<String>();

        AddValuesToBARENTRY2();

        Bardataset2 = new BarDataSet(BARENTRY2, "Alt Kategoriler");

        BARDATA2 = new BarData(BarEntryLabels2, Bardataset2);

        Bardataset2.setColors(ColorTemplate.COLORFUL_COLORS);

        chart2.setData(BARDATA2);

        chart2.animateY(3000);
    }

}
