/*
 * Lets the user pick a report type and a date range, then lists the report rows fetched from the
 * web service. onCreate presets the range to the first and last day of the current month and wires
 * two date pickers that write dd-MM-yyyy text onto the date buttons. The run button calls
 * PopulateRaporList, which parses that text back with the same pattern and fetches rows through
 * WebIslemYardimci.arkaPlanda and OnlineBaglantiService.RaporVerisiAl. It stores them in
 * raporlistesi and attaches a new MyListAdapter that draws six text lines per row.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class RaporlarActivity extends AppCompatActivity {
    Spinner SpinnerRaporTuru;
    String arraySpinner[];
    private Veritabani satisotomasyondb;
    /**
     * Replaced rather than cleared on each successful run; an adapter keeps the list it was built
     * with, so a new adapter is created after each replacement.
     */
    private List<RaporVeri> raporlistesi = new ArrayList<>();
    private Button buttonbaslangic, buttonbitis, buttonRaporla;
    private DatePickerDialog fromDatePickerDialogbaslangic;
    private DatePickerDialog fromDatePickerDialogbitis;

    private void PopulateRaporList() {
        SimpleDateFormat sdformat = new SimpleDateFormat("dd-MM-yyyy");
        Date BasTarihi = null, BitTarihi = null;
        // Text that does not parse leaves the date null, and the request still goes out with null
        // in its place.
        try {
            BasTarihi = sdformat.parse(buttonbaslangic.getText().toString());
        } catch (Exception e) {
        }
        try {
            BitTarihi = sdformat.parse(buttonbitis.getText().toString());
        } catch (Exception e) {
        }
        // Spinner positions become 1-based codes: position 0 (Cari Detaylı Satış Raporu) sends 1,
        // and position 3 sends 4.
        int RaporTuru = 1;
        try {
            RaporTuru += SpinnerRaporTuru.getSelectedItemPosition();
        } catch (Exception e) {

        }
        // Anonymous classes can capture only effectively final locals, hence these copies of the
        // values settled in the try blocks.
        Date finalBasTarihi = BasTarihi;
        Date finalBitTarihi = BitTarihi;
        int finalRaporTuru = RaporTuru;
        // The service call is handed to WebIslemYardimci.arkaPlanda; the list comes back to
        // basarili, or an exception to hata.
        WebIslemYardimci.arkaPlanda(this, new WebIslemYardimci.CallableBackground<List<RaporVeri>>() {
            @Override
            public List<RaporVeri> call() {
                OnlineBaglantiService webServisService = new OnlineBaglantiService();
                return webServisService.RaporVerisiAl(MainActivity.Webserviceusername, finalBasTarihi, finalBitTarihi, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, finalRaporTuru);
            }
        }, new WebIslemYardimci.Sonuc<List<RaporVeri>>() {
            @Override
            public void hata(Exception e) {
                // On failure the list view is emptied, while raporlistesi keeps the previous rows.
                ListView listViewRaporGoruntuleyici = (ListView) findViewById(R.id.listviewRaporGoruntuleyici);
                listViewRaporGoruntuleyici.setAdapter(null);
            }

            @Override
            public void basarili(List<RaporVeri> obje) {
                // A null result is stored as an empty list and clears the view; any other list,
                // even an empty one, gets a new adapter.
                raporlistesi = obje != null ? obje : new ArrayList<RaporVeri>();
                if (obje != null) {
                    populateListView();
                } else {
                    ListView listViewRaporGoruntuleyici = (ListView) findViewById(R.id.listviewRaporGoruntuleyici);
                    listViewRaporGoruntuleyici.setAdapter(null);
                }
            }
        });
    }


    private void populateListView() {
        MyListAdapter adapter = new MyListAdapter();
        ListView listViewRaporGoruntuleyici = (ListView) findViewById(R.id.listviewRaporGoruntuleyici);
        listViewRaporGoruntuleyici.setAdapter(adapter);
    }

    /**
     * Adapter over raporlistesi as it was at construction; getView reads rows from that same list
     * by position.
     */
    public class MyListAdapter extends ArrayAdapter<RaporVeri> {

        public MyListAdapter() {
            super(RaporlarActivity.this, R.layout.viewmenuitemsrapor, raporlistesi);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Reuses a recycled row view when one is offered, and inflates viewmenuitemsrapor only
            // otherwise.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemsrapor, parent, false);
            }
            // Only lines one to six are shown; _satir7, the image fields and _yazirenk of
            // RaporVeri are not used here.
            RaporVeri veri = raporlistesi.get(position);
            TextView txtSatir1 = (TextView) itemView.findViewById(R.id.textViewRaporSatiri1);
            txtSatir1.setText(veri.getSatir1());
            TextView txtSatir2 = (TextView) itemView.findViewById(R.id.textViewRaporSatiri2);
            txtSatir2.setText(veri.getSatir2());
            TextView txtSatir3 = (TextView) itemView.findViewById(R.id.textViewRaporSatiri3);
            txtSatir3.setText(veri.getSatir3());
            TextView txtSatir4 = (TextView) itemView.findViewById(R.id.textViewRaporSatiri4);
            txtSatir4.setText(veri.getSatir4());
            TextView txtSatir5 = (TextView) itemView.findViewById(R.id.textViewRaporSatiri5);
            txtSatir5.setText(veri.getSatir5());
            TextView txtSatir6 = (TextView) itemView.findViewById(R.id.textViewRaporSatiri6);
            txtSatir6.setText(veri.getSatir6());
            return itemView;
        }
    }

    /**
     * Builds the start-date dialog, which opens on today's date and writes the chosen day to the
     * start button in dd-MM-yyyy, the pattern PopulateRaporList parses.
     */
    private void setDateTimeFieldbaslangic() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogbaslangic = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                buttonbaslangic.setText(new SimpleDateFormat("dd-MM-yyyy").format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Same as the start-date dialog, but for the end button.
     */
    private void setDateTimeFieldbitis() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogbitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                buttonbitis.setText(new SimpleDateFormat("dd-MM-yyyy").format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raporlar);
        this.satisotomasyondb = new Veritabani(this);
        this.buttonbaslangic = (Button) findViewById(R.id.buttonRaporBaslangicTarihi);
        this.buttonbaslangic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fromDatePickerDialogbaslangic.show();
            }
        });
        // Date.getMonth is 0-based like Calendar.MONTH, so setting it keeps the current month. Day
        // 1 gives the start; adding one month and then subtracting one day gives the end, so in a
        // 30-day month the range runs from day 1 to day 30.
        SimpleDateFormat sdformat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar aCalendar1 = new GregorianCalendar();
        aCalendar1.set(Calendar.MONTH, new Date().getMonth());
        aCalendar1.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDateOfPreviousMonth = aCalendar1.getTime();
        aCalendar1.add(Calendar.MONTH, 1);
        aCalendar1.add(Calendar.DAY_OF_MONTH, -1);
        Date lastDateOfPreviousMonth = aCalendar1.getTime();
        this.buttonbaslangic.setText(sdformat.format(firstDateOfPreviousMonth));
        this.buttonbitis = (Button) findViewById(R.id.buttonRaporBitisTarihi);
        this.buttonbitis.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fromDatePickerDialogbitis.show();
            }
        });
        this.buttonbitis.setText(sdformat.format(lastDateOfPreviousMonth));
        // The click listeners above only call show, so both dialogs must exist before the first
        // click, which these calls ensure during onCreate.
        setDateTimeFieldbaslangic();
        setDateTimeFieldbitis();
        this.buttonRaporla = (Button) findViewById(R.id.buttonRaporCalistir);
        this.buttonRaporla.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopulateRaporList();
            }
        });
        // The order of these labels fixes the report code that PopulateRaporList sends, which is
        // the position plus one.
        arraySpinner = new String[]{
                "Cari Detaylı Satış Raporu"
                , "Malzeme Detaylı Satış Raporu"
                , "Kategori Bazında Satışlar"
                , "Kategori AltKategori Bazlı Satışlar"
        };
        SpinnerRaporTuru = (Spinner) findViewById(R.id.spinnerRaporTuru);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arraySpinner);
        SpinnerRaporTuru.setAdapter(adapter);
    }
}
