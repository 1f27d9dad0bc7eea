/*
 * Shows an aging breakdown of one customer account. It reads the account id, name and code from
 * the launching intent, fetches that account's open movements from the web service with the
 * credentials kept in MainActivity, and lists them through the inner adapter. The same list feeds
 * a loop that sums each movement's remaining amount into five buckets by days past due. That loop
 * also computes a remaining-weighted average of days to due date. The static date helpers truncate
 * dates to local midnight so that day counts ignore the time of day. An exception anywhere in
 * setup is shown as a toast.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CariYaslandirma extends AppCompatActivity {

    public String GelenCariAdi;
    public String GelenCariKodu;
    int Gelencariid;
    public double GelenGunuGec;
    public double GelenIslemTarigec;
    private Bundle gelenveriler;
    private Veritabani satisotomasyondb;
    private List<CariHesaplar> carilerim = new ArrayList<>();
    /**
     * Replaced by the web service result in onCreate. The adapter and the aging loop both read
     * this field, so it must hold the fetched list before the adapter is built.
     */
    private List<CariHesapHareketi> carihareketler = new ArrayList<>();
    /**
     * Builds the adapter on the list held in carihareketler at this moment, so it must run after
     * the service result is stored.
     */
    private void populateListView() {

       //---build the list---

        MyListAdapter adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.listviewCariHesapYaslandirma);
        list.setAdapter(adapter);
    }
    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.listviewCariHesapYaslandirma);
        //---when an item of the list is clicked---
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                if (position>=0){ CariHesapHareketi clickedcaritem = carihareketler.get(position);}

            }
        });}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cari_yaslandirma);
        try {
            satisotomasyondb=new Veritabani(CariYaslandirma.this);
            gelenveriler = getIntent().getExtras();
            // If the intent carries no extras, gelenveriler is null and this call throws; the
            // catch at the end of onCreate turns that into a toast.
            Gelencariid=gelenveriler.getInt("CariId");
            GelenCariAdi=gelenveriler.getString("CariAdi");
            GelenCariKodu=gelenveriler.getString("CariKod");
            GelenGunuGec=gelenveriler.getDouble("GunuGec");
            GelenIslemTarigec=gelenveriler.getDouble("IslemTarigec");
            ((TextView)findViewById(R.id.textViewCariHesapYaslandirmaCariKodu)).setText("Cari Kodu : "+GelenCariKodu);
            ((TextView)findViewById(R.id.textViewCariHesapYaslandirmaCariAdi)).setText("Cari Adı  : "+GelenCariAdi);

            OnlineBaglantiService onlinecagri=new OnlineBaglantiService();
            // A null result skips the list, the totals and the home button wiring, leaving only
            // the two header texts set.
            carihareketler=onlinecagri.CariHareketAlYaslandirmaWebService(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,GelenCariKodu);
            if(carihareketler!=null) {
                populateListView();
                registerClickCallback();
                double yuzyirmigun=0;
                double doksangun=0;
                double altmisgun=0;
                double otuzgun=0;
                double noktaninustu=0;
                double toplamKalan=0;
                double agirlikliortalamadeger=0;
                for (CariHesapHareketi item:carihareketler
                ) {
                    Date simdikiZaman=new Date();
                    long diffDay=  daysBetween(item.get_Tarih(),simdikiZaman);
                    // Whole calendar days from the due date to today; this is 0 when the due date
                    // is today or later.
                    long vadedaybetween=daysBetween(item.get_Vade(),simdikiZaman);
                    // Signed whole 24-hour periods from now to the due date, truncated toward
                    // zero. It is positive for a future due date and negative for an overdue one;
                    // for example, due exactly 10 days ago gives -10.
                    long totaldayofislem=TimspanTotalDay(simdikiZaman,item.get_Vade());

                    // Buckets by days overdue: up to 30 (including not yet due), 31-60, 61-90,
                    // 91-120 and over 120. For example, a due date 45 days ago adds its remaining
                    // amount to altmisgun.
                    if(vadedaybetween<=30  ) {
                        otuzgun+=item.get_Kalan();
                    }
                    else if (vadedaybetween>30 && vadedaybetween<=60){ altmisgun+=item.get_Kalan();}
                    else if (vadedaybetween>60 && vadedaybetween<=90){ doksangun+=item.get_Kalan();}
                    else if (vadedaybetween>90 && vadedaybetween<=120){ yuzyirmigun+=item.get_Kalan();}
                    else if (vadedaybetween>120){noktaninustu+=item.get_Kalan();}
                    // toplamKalan sums remaining amounts and agirlikliortalamadeger sums
                    // days-to-due times remaining, so their quotient is a weighted average. For
                    // example, 100 due in 10 days and 300 due in 30 days give (1000+9000)/400 =
                    // 25.
                    try{
                        toplamKalan+= item.get_Kalan();
                        agirlikliortalamadeger+=(totaldayofislem*item.get_Kalan()
                        );

                    }catch (Exception exception){}
                }
                // Grouping and decimal symbols come from the default locale. One integer digit is
                // required, so 0.5 prints as "0.50".
                DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance();
                df.applyPattern("#,###,###,##0.00");

                try{
                    Date simdicizaman1=new Date();

                    // The average due date is today's midnight plus the truncated average day
                    // count. With a zero total, the double division yields NaN or infinity rather
                    // than throwing.
                    Date ortalamavadetarihi=DateAdd(simdicizaman1,(int)(agirlikliortalamadeger/toplamKalan)).getTime();
                    // Shown in parentheses after the average due date, truncated rather than
                    // rounded.
                    int vadeGunu=(int)(agirlikliortalamadeger/toplamKalan);
                    int vadeyuvarla=Math.round((float) (agirlikliortalamadeger/toplamKalan));
                    ((TextView)findViewById(R.id.textViewCariYaslamaToplamAcik)).setText(df.format(toplamKalan));
                    ((TextView)findViewById(R.id.textViewCariYaslamaOrtVade)).setText("Ort Vade:"+new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(ortalamavadetarihi)+" ("+String.valueOf(vadeGunu)+")");
                }catch (Exception exception){}
                // The bucket strings go to views 1 to 5 in overdue order: up to 30 days, 31-60,
                // 61-90, 91-120, over 120.
                String sissaltmisgun= df.format(otuzgun);
                String sissdoksangun= df.format(altmisgun);
                String sissyuzyirmigun= df.format(doksangun);
                String sissnoktaustu= df.format(yuzyirmigun);
                String sissnokta= df.format(noktaninustu);
                ((TextView)findViewById(R.id.textViewCariYaslamaVadeTarihi1)).setText(sissaltmisgun);
                ((TextView)findViewById(R.id.textViewCariYaslamaVadeTarihi2)).setText(sissdoksangun);
                ((TextView)findViewById(R.id.textViewCariYaslamaVadeTarihi3)).setText(sissyuzyirmigun);
                ((TextView)findViewById(R.id.textViewCariYaslamaVadeTarihi4)).setText(sissnoktaustu);
                ((TextView)findViewById(R.id.textViewCariYaslamaVadeTarihi5)).setText(sissnokta);
                //Anasayfa Butonu
                Button cariyaslandirmabuttonanasayfa =  findViewById(R.id.buttonYaslandirmaAnaMenu);
                // The home button only closes this activity.
                cariyaslandirmabuttonanasayfa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();}
                });
            }

        } catch (Exception ex) {Toast.makeText(CariYaslandirma.this,ex.getMessage(),Toast.LENGTH_LONG).show();}
    }
    /**
     * Returns the local midnight of date shifted by days calendar days. Negative days move back,
     * and a null date starts from today through getDatePart.
     */
    public static Calendar DateAdd(Date date, int days)
    {
        Calendar cal = CariYaslandirma.getDatePart(date);
        cal.add(Calendar.DAY_OF_MONTH, days);

        return cal;
    }
    /**
     * Computes date2 minus date1 in whole 24-hour periods, truncated toward zero, so 47 hours
     * counts as 1 and -47 hours as -1. Unlike daysBetween, the time of day matters here.
     */
    public static long TimspanTotalDay(Date date1, Date date2) {
             Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);

        return ((c2.getTimeInMillis()-c1.getTimeInMillis())/(60*60*1000))/24;
    }
    /**
     * Counts calendar days by stepping d1's midnight forward one day while it is still before d2's
     * midnight. It returns 0 when d1 is on or after d2; day 1 at 23:00 to day 3 at 01:00 gives 2.
     * The loop runs once per day counted.
     */
    public static long daysBetween(Date d1, Date d2) {

        Calendar startDate = CariYaslandirma.getDatePart(d1);
        Calendar endDate = CariYaslandirma.getDatePart(d2);
        long daysBetween = 0;
        while (startDate.before(endDate)) {
            startDate.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }

        return daysBetween;

    }
    /**
     * A null date is treated as the current moment, so a missing transaction or due date counts as
     * today.
     */
    public static Calendar getDatePart(Date date){
        if(date==null) date=new Date();
        Calendar cal= Calendar.getInstance();     // get calendar instance
        cal.setTime(date);                        // set cal to date
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

       return cal;                              // return the date part
    }
    /**
     * Renders each movement by position. getView reads the activity's carihareketler field
     * directly, so that field must be the same list passed to the constructor.
     */
    public class MyListAdapter extends ArrayAdapter<CariHesapHareketi> {
        public MyListAdapter(){
            super(CariYaslandirma.this,R.layout.viewmenuitemyaslandirma, carihareketler);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView=convertView;
            // Reuses a recycled row when one is given and inflates a new one only otherwise.
            if(itemView==null){
                itemView=getLayoutInflater().inflate(R.layout.viewmenuitemyaslandirma,parent,false);
            }
            CariHesapHareketi currentCariHareketi=carihareketler.get(position);
            TextView makeText=(TextView) itemView.findViewById(R.id.textViewYaslandirmaItemAciklama);
            makeText.setText(" "+currentCariHareketi.get_Aciklama());
            DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,##0.00");
            String  sisshavuz= df.format(currentCariHareketi.get_Borc());
            // A zero amount is shown blank instead of "0.00".
            if(currentCariHareketi.get_Borc()==0){sisshavuz="";};
            makeText=(TextView) itemView.findViewById(R.id.textViewYaslandirmaItemAsilTutar);
            makeText.setText(""+sisshavuz);
            String  sissalacak= df.format((currentCariHareketi.get_Kalan()));
            if(currentCariHareketi.get_Kalan()==00){sissalacak="";};
            makeText=(TextView) itemView.findViewById(R.id.textViewYaslandirmaItemKalanTutar);
            makeText.setText(""+sissalacak);

            makeText=(TextView) itemView.findViewById(R.id.textViewYaslandirmaFisNo);
            makeText.setText(""+currentCariHareketi.get_fisno());

            // Term length: calendar days from the transaction date to the due date, appended in
            // parentheses to the due date text. It is 0 when the due date is on or before the
            // transaction date.
            long vadegun=daysBetween(currentCariHareketi.get_Tarih(),currentCariHareketi.get_Vade());
            makeText=(TextView) itemView.findViewById(R.id.textViewYaslandirmaItemTarih);
            makeText.setText(currentCariHareketi.get_tarihstr());
            makeText=(TextView) itemView.findViewById(R.id.textViewYaslandirmaItemVade);
            try {
                makeText.setText(currentCariHareketi.get_vadestr()+"("+String.valueOf(vadegun)+")");}
            catch (Exception ex){
                makeText.setText(""+currentCariHareketi.get_vadestr());
            };

            Date bugungun = new Date();
            // İ.F. counts days since the transaction and V.F. days since the due date; both show 0
            // for dates later than today.
            long diffislemgec=daysBetween(currentCariHareketi.get_Tarih(),bugungun);
            long diffvadegec=daysBetween(currentCariHareketi.get_Vade(),bugungun);
            makeText=(TextView) itemView.findViewById(R.id.textViewYaslandirmaItemIslemTarihiGecGunu);
            makeText.setText("İ.F.:"+String.valueOf(diffislemgec));
            makeText=(TextView) itemView.findViewById(R.id.textViewYaslandirmaItemVadeGecGunu);
            makeText.setText("V.F.:"+String.valueOf(diffvadegec));
            return itemView;

        }
    }
}
