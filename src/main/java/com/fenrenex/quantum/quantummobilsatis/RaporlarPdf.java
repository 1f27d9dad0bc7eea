/*
 * Lets the user pick a date range and a report from a list supplied by the web service. It then
 * either opens the PDF at once in PdfViewerActivity or, for reports that need preparing, refreshes
 * the list on a timer so the preparation status can be watched. onCreate reads the optional
 * customer extras, sets the default range, wires the two date pickers and two buttons, loads the
 * list and registers the row click handler. That handler stores the chosen row in clickedbelge and
 * SeciliId, which RaporCalistir and RaporGoster both read. The PDF bytes reach the viewer through
 * the static MainActivity.PdfVeri, not through the intent, and onDestroy stops the timer and
 * clears the handler.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RaporlarPdf extends AppCompatActivity {

    private Button buttonRaporla, buttonbitis, buttonbaslangic, buttonRaporGoster;
    private DatePickerDialog fromDatePickerDialogbaslangic, fromDatePickerDialogbitis;
    public int Gelencariid;
    /**
     * Customer name and code start as "Genel Raporlar" and an empty code. GelenCariKodu is sent
     * with both the list request and the run request, so an empty code asks for the general
     * reports.
     */
    public String GelenCariAdi, GelenCariKodu;
    private TextView textViewCariAdi;
    /**
     * Both the selected row and its id stay null until the user taps a row. In that case the show
     * and run requests fall back to report id 0, and RaporCalistir takes the preparation path.
     */
    private PdfRaporListe clickedbelge;
    private String SeciliId;
    /**
     * Replaced as a whole by each PopulateRaporList call. Both the adapter and the click handler
     * index into whichever list is current.
     */
    private List<PdfRaporListe> raporlistesi = new ArrayList<PdfRaporListe>();
    Timer timer;
    private Bundle gelenveriler;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there, where the ListView may be changed.
     */
    final Handler handler = new Handler();
    // Rapor hazirlanirken listeyi periyodik olarak yeniler
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The Timer fires on its own background thread, so the refresh is posted to the main
            // thread rather than run directly.
            handler.post(new Runnable() {
                public void run() {
                    PopulateRaporList();
                }
            });
        }
    };
    private Veritabani satisotomasyondb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raporlar_pdf);
        satisotomasyondb = new Veritabani(this);


        buttonbaslangic = (Button) findViewById(R.id.buttonRaporpdfBaslangicTarihi);
        buttonbaslangic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fromDatePickerDialogbaslangic.show();
            }
        });
        // Get passed data
        gelenveriler = getIntent().getExtras();

        textViewCariAdi = (TextView) findViewById(R.id.textViewCariAdi);
        Gelencariid = 0;
        GelenCariAdi = "Genel Raporlar";
        GelenCariKodu = "";
        // If the activity was started without extras, gelenveriler is null and the first get
        // throws. The empty catch then keeps the defaults set just above. The reads happen in
        // order, so a failure part-way keeps the defaults for the fields not yet read.
        try {
            Gelencariid = gelenveriler.getInt("CariId");
            GelenCariAdi = gelenveriler.getString("CariAdi");
            GelenCariKodu = gelenveriler.getString("CariKod");
        } catch (Exception ex) {

        }
        // Only a screen opened for a specific customer writes the customer name into the label.
        if (GelenCariAdi != "Genel Raporlar") {
            textViewCariAdi.setText("Cari : " + GelenCariAdi);
        }

        // The chosen dates are kept only as button text in this pattern. RaporCalistir parses the
        // text back with the same "dd-MM-yyyy" pattern, so the two patterns must stay identical.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        GregorianCalendar gc = new GregorianCalendar();

        // Varsayilan aralik: bu ayin ilk ve son gunu
        gc.set(Calendar.MONTH, new Date().getMonth());
        gc.set(Calendar.DATE, 1);

        Date Basdate = gc.getTime();

        // Moving to day 1 of the next month and stepping back one day gives the last day of the
        // current month, whatever its length. For example, day 1 of a 30-day month moves to day 1
        // of the next month, then back to day 30.
        gc.add(Calendar.MONTH, 1);
        gc.add(Calendar.DATE, -1);

        Date Bitdate = gc.getTime();

        buttonbaslangic.setText(df.format(Basdate));


        buttonbitis = (Button) findViewById(R.id.buttonRaporpdfBitisTarihi);
        buttonbitis.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fromDatePickerDialogbitis.show();
            }
        });

        buttonbitis.setText(df.format(Bitdate));


        // The pickers must exist before either date button is tapped. Both open on today's date,
        // not on the default range shown on the buttons.
        setDateTimeFieldbaslangic();
        setDateTimeFieldbitis();

        buttonRaporGoster = (Button) findViewById(R.id.buttonRaporGosterPdf);
        buttonRaporGoster.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RaporGoster();
            }
        });

        buttonRaporla = (Button) findViewById(R.id.buttonRaporCalistirpdf);
        buttonRaporla.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RaporCalistir();
            }
        });

        // The first load fills the list before the click listener is attached. The listener stays
        // on the ListView when later refreshes swap in a new adapter.
        PopulateRaporList();
        registerClickCallback();
    }

    /**
     * Fetches the report list synchronously, using the web service user, password and salesperson
     * code from MainActivity plus the customer code. On a null result it removes the adapter so
     * the list shows empty; otherwise it binds a fresh adapter. Runs once from onCreate and again
     * on each timer tick.
     */
    private void PopulateRaporList() {

        OnlineBaglantiService liste = new OnlineBaglantiService();

        raporlistesi = liste.PdfRaporListesiAl(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenCariKodu);
        if (raporlistesi != null) {
            for (PdfRaporListe urunlisteitem : raporlistesi) {
            }
            populateListView();
        } else {
            ListView listviewMenuItemlar = (ListView) findViewById(R.id.listviewRaporpdfGoruntuleyici);
            listviewMenuItemlar.setAdapter(null);

        }
    }

    /**
     * Draws each row from raporlistesi by position. Each row shows the name, the description, a
     * fixed report icon, and the status followed by " Zaman:" and the preparation time.
     */
    public class MyListAdapter extends ArrayAdapter<PdfRaporListe> {
        public MyListAdapter() {
            super(RaporlarPdf.this, R.layout.viewmenuitemsraporpdf, raporlistesi);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;

            // A recycled row view is reused; a new one is inflated only when none is passed in.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemsraporpdf, parent, false);
            }

            PdfRaporListe currentbelge = raporlistesi.get(position);

            TextView textmenuadi = (TextView) itemView.findViewById(R.id.TextViewMenuAdipdf);
            textmenuadi.setText(currentbelge.getAd());

            TextView textaciklama = (TextView) itemView.findViewById(R.id.item_txtAdipdf);
            textaciklama.setText(currentbelge.getAciklama());

            ImageView imageView = (ImageView) itemView.findViewById(R.id.item_iconpdf);
            imageView.setImageResource(R.drawable.rapor);

            TextView txthazirlanmazamani = (TextView) itemView.findViewById(R.id.item_txtHazirlanmazamani);
            txthazirlanmazamani.setText(currentbelge.getHazirlanmaDurumu() + " Zaman:" + currentbelge.getHazirlamaZamani());
            return itemView;
        }

    }


    private void populateListView() {
        ArrayAdapter<PdfRaporListe> adapter = new MyListAdapter();
        ListView listviewMenuItemlar = (ListView) findViewById(R.id.listviewRaporpdfGoruntuleyici);
        listviewMenuItemlar.setAdapter(adapter);
    }

    private void registerClickCallback() {
        ListView rapolistesi = (ListView) findViewById(R.id.listviewRaporpdfGoruntuleyici);
        rapolistesi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked,
                                    int ishangisi, long id) {
                // Records the tapped row for later button presses. Its getHazirlamaGerekli value
                // decides which path RaporCalistir takes.
                if (ishangisi >= 0) {
                    clickedbelge = (PdfRaporListe) raporlistesi.get(ishangisi);
                    SeciliId = clickedbelge.getID();
                }
            }
        });
    }

    /**
     * Fetches the stored PDF of the selected report, puts the bytes in MainActivity.PdfVeri and
     * opens the viewer with only the label "Rapor". It does not check the preparation status
     * first.
     */
    private void RaporGoster() {
        Intent intent = new Intent(RaporlarPdf.this, PdfViewerActivity.class);
        Bundle gonderilecek = new Bundle();
        OnlineBaglantiService server = new OnlineBaglantiService();
        int id = 0;
        try {
            // With no row selected, SeciliId is null and Integer.valueOf throws, so id stays 0.
            id = Integer.valueOf(SeciliId);
        } catch (Exception ex) {

        }
        MainActivity.PdfVeri = server.PdfRaporGosterMobilRaporlar(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,id);
        gonderilecek.putString("GelenVeriAdi", "Rapor");
        intent.putExtras(gonderilecek);
        startActivity(intent);
    }

    /**
     * Sends the selected report id, the date range and the customer code to the service, then
     * decides by the row's flag whether to show the result or start polling.
     */
    private void RaporCalistir() {
        Intent intent = new Intent(RaporlarPdf.this, PdfViewerActivity.class);
        Bundle gonderilecek = new Bundle();
        OnlineBaglantiService server = new OnlineBaglantiService();
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date baslangic = null, bitis = null;
        try {
            // If the button text does not parse, the date stays null and is sent as null.
            baslangic = df.parse(buttonbaslangic.getText().toString());
        } catch (Exception ex) {

        }

        try {
            bitis = df.parse(buttonbitis.getText().toString());
        } catch (Exception ex) {

        }
        int id = 0;
        try {
            id = Integer.valueOf(SeciliId);
        } catch (Exception ex) {

        }

        // The request is made on both paths; the returned bytes are used only when no preparation
        // is needed.
        byte[] pdf = server.PdfRaporAlMobilRaporlar(MainActivity.Webserviceusername, baslangic, bitis, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, id, GelenCariKodu);

        // Defaults to true, so with no row selected (clickedbelge is null and the getter throws)
        // the polling path is taken.
        Boolean Hazirlama_gerekli = true;
        try {
            Hazirlama_gerekli = clickedbelge.getHazirlamaGerekli();
        } catch (Exception ex) {

        }
        if (Hazirlama_gerekli) {
            // Cancels any earlier polling so repeated runs do not stack several timers.
            if (timer != null) {
                timer.cancel();
            }
            // A new Timer is needed because a cancelled Timer cannot schedule more tasks.
            timer = new Timer();
            try {
                // First refresh after 10 s, then every 30 s. A TimerTask can be scheduled only
                // once, so each run schedules a new task that delegates to timerTask.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timerTask.run();
                    }
                }, 10000, 30000);
            } catch (Exception ex) {

            }
            Toast.makeText(this, "Rapor Hazırlanıyor... Raporu Hazırlandı Duruma Gelince Hazırlanan Raporu Göster İle Görüntüleyebilirsiniz.", Toast.LENGTH_SHORT).show();
        } else {
            // Stops any polling left from an earlier run, then hands the bytes to the viewer
            // through the static field.
            try {
                if (timer != null) {
                    timer.cancel();
                }
                MainActivity.PdfVeri = pdf;
                gonderilecek.putString("GelenVeriAdi", "Rapor");
                intent.putExtras(gonderilecek);
                startActivity(intent);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops any refresh already posted, so no list update runs after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds the start-date picker, opened on today. A picked date goes with the "dd-MM-yyyy"
     * pattern to SoapRequestHelper, whose result is written to buttonbaslangic. RaporCalistir
     * later parses that button text.
     */
    private void setDateTimeFieldbaslangic() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogbaslangic = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                SoapRequestHelper.setDateText(newDate, SoapRequestHelper.setDateAndFormat(newDate, year, monthOfYear, dayOfMonth, "dd-MM-yyyy"), buttonbaslangic);
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Same as the start-date picker, but the result is written to buttonbitis.
     */
    private void setDateTimeFieldbitis() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogbitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                SoapRequestHelper.setDateText(newDate, SoapRequestHelper.setDateAndFormat(newDate, year, monthOfYear, dayOfMonth, "dd-MM-yyyy"), buttonbitis);

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

}
