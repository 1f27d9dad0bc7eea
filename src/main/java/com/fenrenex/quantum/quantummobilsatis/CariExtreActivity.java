/*
 * Shows the account statement for one cari account. onCreate finds the account in the local
 * Veritabani by the "CariId" extra and fills the code and name labels. It then loads movements
 * from the web service, falling back to the stored copy when the call fails or returns null. Each
 * load replaces the carihareketler field, and populateListView wraps that list in a fresh
 * MyListAdapter, so the adapter and the click handler read the same list. A button reloads through
 * the previous-year call, and daysBetween with getDatePart gives the day count shown beside each
 * due date.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CariExtreActivity extends AppCompatActivity {

    private Bundle gelenveriler;
    String GelenCariKod,GelenCariAdi;
    private String SeciliFisno;
    int Gelencariid;
    private int SeciliId;
    private List<CariHesaplar> carilerim = new ArrayList<CariHesaplar>();
    private Veritabani satisotomasyondb;
    /**
     * This list is replaced as a whole on every load, never changed in place. Each adapter keeps
     * the list that was current when it was built.
     */
    private List<CariHesapHareketi> carihareketler = new ArrayList<CariHesapHareketi>();


    private void GecenYilListele() {
        cariExtreOnlineYukle(true);
    }


    /** Extre verisini çek, liste+online etiketi güncelle (arka plan YARDIMCI). */
    private void cariExtreOnlineYukle(final boolean gecenYil) {
        // The callable only makes the web call, using the static credentials and salesperson code
        // from MainActivity. The callbacks then choose between that result and the local database,
        // and update the views.
        WebIslemYardimci.arkaPlanda(this, new WebIslemYardimci.CallableBackground<List<CariHesapHareketi>>() {
            @Override
            public List<CariHesapHareketi> call() {
                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                if (gecenYil) {
                    return onlineBaglantiService.CariHareketAlWebServiceGecenYil(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenCariKod);
                }
                return onlineBaglantiService.CariHareketAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenCariKod);
            }
        }, new WebIslemYardimci.Sonuc<List<CariHesapHareketi>>() {
            @Override
            public void hata(Exception hata) {
                // On an exception the online label is left as it was, and the stored movements for
                // this account are shown if the database returns a list.
                carihareketler = satisotomasyondb.getAllCariHareketleri(GelenCariKod);
                if (carihareketler != null) populateListView();
            }

            @Override
            public void basarili(List<CariHesapHareketi> sonuc) {
                TextView lblOnline = (TextView) findViewById(R.id.textViewCariExtreOnline);
                carihareketler = sonuc;
                // Only a null result counts as offline: the label turns red and stored rows are
                // used. Any non-null list, even an empty one, counts as online and turns the label
                // green.
                if (carihareketler == null) {
                    lblOnline.setText("Görüntüleme Offline Son Bilgi Alma Zamanına Ait");
                    lblOnline.setTextColor(Color.RED);
                    carihareketler = satisotomasyondb.getAllCariHareketleri(GelenCariKod);
                } else {
                    lblOnline.setText("Görüntüleme Online Güncel");
                    lblOnline.setTextColor(Color.GREEN);
                }
                if (carihareketler != null) populateListView();
            }
        });
    }



    //ki iki adet date'in günler arasındaki farkını döner
    public static long daysBetween(Date árg1, Date árg2) {
        // Both dates are cut to midnight first, so the time of day does not change the count. For
        // example, 1 Jan 15:00 to 31 Jan 09:00 becomes 1 Jan to 31 Jan, the loop adds a day 30
        // times, and the result is 30. If the second date is on or before the first, the loop
        // never runs and the result is 0.
        Calendar day = getDatePart(árg1);
        Calendar endDay = getDatePart(árg2);
        long count = 0;

        // The count steps through calendar days with Calendar.add in the default time zone, so a
        // daylight-saving change does not shift it. The loop runs once per day of the span.
        while (day.before(endDay)) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            count++;

        }
        return count;
    }


    //date'in zaman kısmını atan fonksiyon
    public static Calendar getDatePart(Date date) {
        // This uses the default time zone. A null date makes setTime throw NullPointerException,
        // which getView catches.
        Calendar cal = Calendar.getInstance(); // get calendar instance
        cal.setTime(date);            // set cal to date
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second
        return cal;                                  // return the date part
    }

    private void populateListView() {
        // Create the adapter to convert the array to views
        MyListAdapter adapter = new MyListAdapter();
        // Attach the adapter to a ListView
        ListView list = (ListView) findViewById(R.id.ListviewCariHesapExtresi);
        list.setAdapter(adapter);
    }


    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.ListviewCariHesapExtresi);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){


            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked,
                                    int position, long id) {

                // The position is resolved against carihareketler, which matches the shown adapter
                // because both are swapped together in populateListView.
                if(position >=0)
                {
                    CariHesapHareketi cahh = carihareketler.get(position);
                    SeciliId = cahh.getID();
                    SeciliFisno = cahh.get_fisno();

                }

            }
        });
    }

    public class MyListAdapter extends ArrayAdapter<CariHesapHareketi> {
        public MyListAdapter() {
            super(CariExtreActivity.this, R.layout.viewmenuitemscariextre, carihareketler);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Make sure we have a view to work with (may have been given null)
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemscariextre, parent, false);
            }

            // For an out-of-range position or a null row, the view is returned unchanged, so a
            // recycled view keeps its earlier texts.
            if (carihareketler == null || position < 0 || position >= carihareketler.size()) {
                return itemView;
            }
            // Find the hareket to work with.
            CariHesapHareketi yenicarihareket = carihareketler.get(position);
            if (yenicarihareket == null) {
                return itemView;
            }


            // Yeni listeview i doldurma işlemi
            //Aciklama
            TextView ts = (TextView) itemView.findViewById(R.id.textViewviewCariExtreAciklama);
            if (ts != null) ts.setText(" " + yenicarihareket.get_Aciklama());


            // Name :Bakiye
            DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,##0.00");
            String str = df.format(yenicarihareket.get_Bakiye());
            TextView ts0 = (TextView) itemView.findViewById(R.id.textViewviewCariExtreBakiye);
            if (ts0 != null) SoapRequestHelper.setJoinedText("", str, ts0);



            // Name :Borc
            str = df.format(yenicarihareket.get_Borc());
            // A zero _borc shows as an empty cell rather than 0.00, and _alacak below follows the
            // same rule.
            if(yenicarihareket.get_Borc() == 0 )
            {
                str ="";
            }
            TextView ts1 = (TextView) itemView.findViewById(R.id.textViewviewCariExtreBorc);
            if (ts1 != null) SoapRequestHelper.setJoinedText("", str, ts1);




            // Name :Alacak
            str = df.format(yenicarihareket.get_Alacak());
            if(yenicarihareket.get_Alacak() == 0 )
            {
                str ="";
            }
            TextView ts2 = (TextView) itemView.findViewById(R.id.textViewviewCariExtreAlacak);
            if (ts2 != null) SoapRequestHelper.setJoinedText("", str, ts2);



            // Fisno
            TextView ts3 = (TextView) itemView.findViewById(R.id.textViewviewCariExtreFisno);
            if (ts3 != null) ts3.setText("" + yenicarihareket.get_fisno());



            // TARİH
            TextView ts4 = (TextView) itemView.findViewById(R.id.textViewviewCariExtreTarih);
            if (ts4 != null) ts4.setText("" + yenicarihareket.get_tarihstr());



            // VADE

            try {
                // Shows the vade string followed by the day count in brackets, such as (30) for a
                // 30-day term. If either date is null, the catch below blanks the field.
                long diff = daysBetween(yenicarihareket.get_Tarih(),yenicarihareket.get_Vade());
                TextView ts5 = (TextView) itemView.findViewById(R.id.textViewviewCariExtreVade);
                if (ts5 != null) ts5.setText(yenicarihareket.get_vadestr() +"("+ String.valueOf(diff)+")");


            } catch (Exception ex) {

                TextView ts6 = (TextView) itemView.findViewById(R.id.textViewviewCariExtreVade);
                if (ts6 != null) ts6.setText("" );

            }


            return itemView;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cari_extre);


        // The launching intent must carry "CariId", and the database must return at least one
        // account for it, since the first match is read with no size check.
        gelenveriler = getIntent().getExtras();
        Gelencariid = gelenveriler.getInt("CariId");

        //Veritabanını aç
        satisotomasyondb = new Veritabani(this);


        //Hesapları getirme
        carilerim = satisotomasyondb.getAllCariler("ID="+String.valueOf(Gelencariid));
        GelenCariKod = carilerim.get(0).getKodu();
        GelenCariAdi = carilerim.get(0).getAd();



        //View Nesnelerine atama işlemi
        TextView lblCarikod= (TextView) findViewById(R.id.textViewCariExtreCariKodu);
        lblCarikod.setText("Cari Hesap Kodu : "+GelenCariKod);

        TextView lblCariAdi= (TextView) findViewById(R.id.textViewCariExtreCariAdi);
        lblCariAdi.setText("Cari Hesap Adı : "+GelenCariAdi);


        //Online Cari Hesap Extresini getir
        cariExtreOnlineYukle(false);


        registerClickCallback();


        Button buttonAnaMenu = (Button) findViewById(R.id.buttonCariExtreAnaMenu);
        buttonAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // This calls the superclass back handling directly, which normally finishes this
                // screen.
                CariExtreActivity.super.onBackPressed();
            }
        });


        Button buttonGecenYil = (Button) findViewById(R.id.buttonCariExtreGecenYil);
        buttonGecenYil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                GecenYilListele();
            }
        });





    }



}
