/*
 * Lists saved offers dated between two picker-chosen days and runs actions on the row the user
 * taps. The two date buttons hold the range as dd-MM-yyyy text. populateTekliList parses that
 * text, queries TEKLIFFIS through Veritabani and refills siparislerim, and populateListView binds
 * that list to the ListView through MyListAdapter. Tapping a row stores its ID in SeciliTeklifiId,
 * which the action buttons read to delete, hold, unmark, print, send, edit or view the offer.
 * After actions that change AKTARIM or rows, the list is reloaded and rebound so the labels match
 * the database.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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

public class TekliflerActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the first load; every query and update in this class goes through
     * it.
     */
    private Veritabani satisotomasyondb;

    /**
     * Filled only by the edit button, with the customers whose KODU matches the selected offer's
     * CARIKOD; the first match supplies the values passed to the editor.
     */
    private List<CariHesaplar> carilerim=new ArrayList<>();

    /**
     * Shared by the loader, the adapter and the row-click handler. populateTekliList clears and
     * refills this same instance, so ListView positions index straight into it until the next
     * reload.
     */
    private List<Siparisler> siparislerim=new ArrayList<>();

    /**
     * Their texts are the only store of the date range: the date dialogs write them and
     * populateTekliList parses them back with dd-MM-yyyy.
     */
    private Button buttonlistele,  buttonlisteleBitis;

    /**
     * Built by setDateTimeField at the end of onCreate; the button click listeners show them, and
     * a click can only arrive once onCreate has returned.
     */
    private DatePickerDialog fromDatePickerDialog ,fromDatePickerDialogBitis;

    /**
     * Zero until a row is tapped, and it keeps the last tapped ID across reloads. The delete, hold
     * and unmark actions do nothing while it is not positive.
     */
    private int SeciliTeklifiId;
    private String SeciliCariKodu;
    private String SeciliCariAdi;

    /**
     * Toggles the offer's AKTARIM between 0 and 2, which the list labels as waiting to transfer
     * and on hold; a value of 1, shown as transferred, is left alone. The current value is read
     * back as text and turned into an Integer.
     */
    private void TeklifBeklet() {
        try
        {
            if (SeciliTeklifiId>0)
            {
                Integer AktarimMi=0;
                try
                {
                    // If the read or the number conversion fails, AktarimMi keeps 0, so the branch
                    // below sets the offer to 2.
                    AktarimMi=Integer.valueOf(satisotomasyondb.SqlOkuStr( "SELECT AKTARIM FROM TEKLIFFIS WHERE " +
                            " ID ="+String.valueOf(SeciliTeklifiId) ) );
                }
                catch (Exception ed) {	}
                // An Integer compared with an int literal is unboxed, so this compares values, not
                // references.
                if (AktarimMi==2)
                {
                    satisotomasyondb.SorguCalistir("UPDATE TEKLIFFIS SET AKTARIM=0  WHERE " +
                            " ID ="+String.valueOf(SeciliTeklifiId) );

                }
                else if (AktarimMi==0)
                {
                    satisotomasyondb.SorguCalistir("UPDATE TEKLIFFIS SET AKTARIM=2  WHERE " +
                            " ID ="+String.valueOf(SeciliTeklifiId) );
                }
            }
        }
        catch (Exception ep) {
            // Any database failure is shown as a long toast with the exception message, and the
            // screen stays open.
            Toast.makeText(getApplicationContext(), "Hata :" + ep.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Asks for confirmation first; nothing is deleted unless the user presses the positive button.
     */
    private void TeklifSil() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Teklif Silinecek Dikkat!");
        builder.setMessage("Teklif Silmeyi Onayla?");
        builder.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {

                    if (SeciliTeklifiId > 0) {
                    // Detail lines are removed before their header, both keyed on the selected ID:
                    // FISREF on the lines, ID on the header.
                    satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE " +
                            " FISREF ="+String.valueOf(SeciliTeklifiId) );
                    satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFFIS WHERE " +
                            " ID ="+String.valueOf(SeciliTeklifiId) );
                    }

                } catch (Exception ep) {
                    Toast.makeText(getApplicationContext(), "Hata :" + ep.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
                // Reload and rebind so the deleted offer disappears. The item-click listener set
                // earlier stays on the same ListView, so it is not registered again here.
                populateTekliList();
                populateListView();
            }
        });
        // Cancel only closes the dialog; the selection and the data stay as they were.
        builder.setNegativeButton("Vazgeç", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Sets AKTARIM to 0 whatever its current value, including 1, so the offer is listed as waiting
     * to transfer again.
     */
    private void TeklifiAktarilmadiYap() {

        try
        {
            if (SeciliTeklifiId>0)
            {
                satisotomasyondb.SorguCalistir("UPDATE TEKLIFFIS SET AKTARIM=0  WHERE " +
                        " ID ="+String.valueOf(SeciliTeklifiId) );
            }
        }
        catch (Exception ep) {
            Toast.makeText(getApplicationContext(), "Hata :" + ep.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Creates a fresh adapter over siparislerim on each call and sets it on the same ListView,
     * replacing the previous adapter.
     */
    private void populateListView() {
        ArrayAdapter<Siparisler> adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.listviewTeklifler);
        list.setAdapter(adapter);
    }

    /**
     * An inner class, so getView can reach siparislerim and the activity's layout inflater; each
     * row draws one Siparisler into viewmenuitemssiparisler.
     */
    public class MyListAdapter extends ArrayAdapter<Siparisler>

    {
        public MyListAdapter() {
            super (TekliflerActivity.this,R.layout.viewmenuitemssiparisler,siparislerim);


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows recycled by the ListView are reused; a view is inflated only when none is
            // offered.
            View SiparisView = convertView;
            if (SiparisView == null) {
                SiparisView = getLayoutInflater().inflate(R.layout.viewmenuitemssiparisler, parent, false);
            }

            Siparisler currentCari = siparislerim.get(position);

            TextView CariAdi = (TextView) SiparisView.findViewById(R.id.textViewSiparisViewCariHesap);

                CariAdi.setText("" + currentCari.getCariAd());


            TextView CariKodu = (TextView) SiparisView.findViewById(R.id.textViewSiparisViewCariHesapKodu);


                CariKodu.setText("" + currentCari.getCariKod());


            TextView CariIl = (TextView) SiparisView.findViewById(R.id.textViewSiparisViewTarih);

            String strTarih;

            SimpleDateFormat  dateFormatyaz = new SimpleDateFormat("dd-MM-yyyy");
            // format throws on a null date. The loader always supplies a Date, falling back to the
            // current moment when TARIH cannot be parsed.
            strTarih = dateFormatyaz.format(currentCari.getTarih());
                CariIl.setText(" Tarih : " +strTarih);

            TextView CariAciklama = (TextView) SiparisView.findViewById(R.id.textViewSiparisViewAciklama);


                CariAciklama.setText(" Açıklama : " + currentCari.getAciklama() +" "+currentCari.getAciklama2());

            TextView CariSiparisNo = (TextView) SiparisView.findViewById(R.id.textViewSiparisViewNo);


                CariSiparisNo.setText(" No : " + currentCari.getFisno());


            TextView GenelToplam = (TextView) SiparisView.findViewById(R.id.textViewSiparisViewGenelTutar);

            // Starts from the default locale's currency format, so grouping and decimal signs
            // follow the device locale. The pattern then drops the currency symbol and keeps at
            // most two fraction digits.
            DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            myFormatter.applyPattern( "#,###,###,###.##" );
            // With comma grouping and dot decimals, 1234567.456 prints as 1,234,567.46, and 12.0
            // prints as 12 because the pattern requires no fraction digits.
            String xformattedString = myFormatter.format(currentCari.getGenelTutar());
                GenelToplam.setText("Toplam Tutar : " + xformattedString );


            TextView AktarimDurumu = (TextView) SiparisView.findViewById(R.id.textViewSiparisViewAktarimDurumu);


                // Maps AKTARIM values 1, 0 and 2 to their labels.
                if (currentCari.getAktarim()==1) {

                    AktarimDurumu.setText(" Aktarım : Yapıldı.");

                }

                else if (currentCari.getAktarim()==0) {

                    AktarimDurumu.setText(" Aktarım : Aktarılacak..");

                }
                else if (currentCari.getAktarim()==2) {

                    AktarimDurumu.setText(" Aktarım : Bekletiliyor..");

                }

            return SiparisView;

        }
    }

    /**
     * Rebuilds siparislerim from TEKLIFFIS for the range in the two date buttons. A failure before
     * the clear, such as an unparsable start or end text, leaves the old list in place and shows a
     * toast.
     */
    @SuppressLint("Range")
    private void populateTekliList()
    {
        try
        {
            Date dtStart11=null;
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            try {
                // On a parse failure dtStart11 stays null, and formatting it for the query below
                // then throws into the outer catch.
                dtStart11 = format.parse(buttonlistele.getText().toString());
                int dtStart11gun=dtStart11.getDay();
                int dtStart11ay=dtStart11.getMonth();
                int dtStart11yil=dtStart11.getYear();
            } catch (Exception e) {
            }

            Date dtStart112=null;
            SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
            try {
                dtStart112 = format2.parse(buttonlisteleBitis.getText().toString());

                int dtStart11gun=dtStart112.getDay();
                int dtStart11ay=dtStart112.getMonth();
                int dtStart11yil=dtStart112.getYear();
            } catch (Exception e) {
            }


            // the end date is inclusive, so the upper bound is the following day
            Calendar startCal;
            startCal = Calendar.getInstance();
            startCal.setTime(dtStart112);
            // Calendar.add carries over month and year, so an end day on the last day of a month
            // gives the first of the next month as the exclusive bound.
            startCal.add(Calendar.DATE, 1);

            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

            // The customer name comes from a correlated subquery on CARILER, so an offer whose
            // CARIKOD has no customer row gets a null CARIAD. Both bounds are yyyy-MM-dd strings
            // passed through SQLite Datetime.
            String sqlsorgu = "SELECT ID,FISNO,TARIH,CARIKOD," +
                    "(SELECT ADI FROM CARILER WHERE KODU=TEKLIFFIS.CARIKOD ) AS CARIAD" +
                    ",TOPLAM,ACIKLAMA,ACIKLAMA2," +
                    "KDV,NET,ISK,BRUT ,AKTARIM FROM TEKLIFFIS " +
                    " WHERE  TARIH >= Datetime('"+format1.format(dtStart11)+"') and TARIH < Datetime('"+format1.format(startCal.getTime())+"') ";

            Cursor pcursor;

            pcursor = satisotomasyondb.SqlLiteOku(sqlsorgu);

            SimpleDateFormat dateFormaytar1 =null;
            Double ftoplam=0.00;
            Double fkdv=0.00;
            Double fnet=0.00;
            Double fisk=0.00;
            Double fbrut=0.00;
            // Cleared only after the query has run, so a failure before this line keeps the rows
            // from the last load.
            siparislerim.clear();
            String CariKod;

            while (pcursor.moveToNext()) {

                @SuppressLint("Range") int ara_usersirano=pcursor.getInt(pcursor.getColumnIndex("ID"));
                @SuppressLint("Range") String gelencariaramadegeri=pcursor.getString(pcursor.getColumnIndex("FISNO"));
                String CariAdi  = pcursor.getString(pcursor.getColumnIndex("CARIAD"));
                CariKod=pcursor.getString(pcursor.getColumnIndex("CARIKOD"));


                String Adicek=CariAdi;
                try
                {
                    // Names longer than 50 characters are cut to the first 50. A null name makes
                    // length throw, and the catch keeps the null.
                    if (Adicek.length()>50)
                    {
                        Adicek=Adicek.substring(0,50);
                    }
                }
                catch (Exception ex) {
                    Adicek=CariAdi;
                }

                String strTarih = pcursor.getString(pcursor.getColumnIndex("TARIH"));
                dateFormaytar1 = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date();
                try
                {
                    // parse reads only the leading yyyy-MM-dd of TARIH, so a trailing time part is
                    // ignored. If parsing fails, date1 keeps the current moment from new Date().
                    date1 = dateFormaytar1.parse(strTarih);
                }
                catch (Exception ex) {
                }

                @SuppressLint("Range") String searchString=pcursor.getString(pcursor.getColumnIndex("ACIKLAMA"));

                // Reset for each row so one row's amounts never carry into the next.
                fbrut=0.00;
                fisk=0.00;
                fnet=0.00;
                fkdv=0.00;
                ftoplam=0.00;
                // a failed read leaves that amount and all following ones at zero
                try
                {
                    fbrut=pcursor.getDouble(pcursor.getColumnIndex("BRUT"));
                    fisk=pcursor.getDouble(pcursor.getColumnIndex("ISK"));
                    fnet=pcursor.getDouble(pcursor.getColumnIndex("NET"));
                    fkdv=pcursor.getDouble(pcursor.getColumnIndex("KDV"));
                    ftoplam=pcursor.getDouble(pcursor.getColumnIndex("TOPLAM"));
                }
                catch (Exception ex) {
                }

                Integer AktarimDurumu=0;
                try
                {
                    // If the read fails, the offer counts as 0, waiting to transfer.
                    AktarimDurumu=pcursor.getInt(pcursor.getColumnIndex("AKTARIM"));
                }
                catch (Exception ex) {
                    AktarimDurumu=0;
                }
                String Aciklama2Yaz="";
                try
                {
                    Aciklama2Yaz=pcursor.getString(pcursor.getColumnIndex("ACIKLAMA2"));
                } catch (Exception e) {	}

                // BRUT, ISK, NET, KDV and TOPLAM are passed in that order, which differs from
                // their order in the SELECT.
                siparislerim.add(new Siparisler(ara_usersirano,gelencariaramadegeri,CariKod,Adicek,searchString, fbrut,fisk,fnet,fkdv,ftoplam,date1,AktarimDurumu,Aciklama2Yaz ));

            }
            pcursor.close();

        }
        catch (Exception ep) {
            Toast.makeText(getApplicationContext(), "Hata :" + ep.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Setting the listener again replaces the earlier one on the same ListView, so repeated calls
     * after reloads still leave one handler.
     */
    private void registerClickCallback() {
        ListView listeSiparisGoruntule = (ListView) findViewById(R.id.listviewTeklifler);
        listeSiparisGoruntule.setOnItemClickListener(new AdapterView.OnItemClickListener()

                                                     {
                                                         public void onItemClick(AdapterView<?> parent, View viewClicked,
                                                                                 int position, long id) {

                                                             if (position>=0) {

                                                                 // The position indexes siparislerim directly, which
                                                                 // matches the adapter because both use the same list
                                                                 // until the next reload.
                                                                 Siparisler clickedCari = siparislerim.get(position);


                                                                 // Only the selection changes here; no action runs
                                                                 // until a button is pressed.
                                                                 SeciliTeklifiId=clickedCari.getID();
                                                                 SeciliCariAdi=clickedCari.getCariAd();
                                                                 SeciliCariKodu=clickedCari.getCariKod();

                                                             }
                                                         }
                                                     }

        );
    }

    /**
     * Both dialogs open on the current day. Each writes the chosen day into its button as
     * dd-MM-yyyy, the text populateTekliList parses, and then reloads and rebinds the list.
     */
    private void setDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's monthOfYear is zero-based like Calendar's month field, so it is
                // passed through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatyaz = new SimpleDateFormat("dd-MM-yyyy");
                String strdate = dateFormatyaz.format(newDate.getTime());
                buttonlistele.setText(strdate);

                populateTekliList();
                populateListView();
                registerClickCallback();

            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        fromDatePickerDialogBitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatyaz = new SimpleDateFormat("dd-MM-yyyy");
                String strdate = dateFormatyaz.format(newDate.getTime());
                buttonlisteleBitis.setText(strdate);

                populateTekliList();
                populateListView();
                registerClickCallback();
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


    }


    /**
     * Order matters here. The database helper and today's text in both date buttons must exist
     * before the first populateTekliList, which parses that text and queries through the helper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teklifler);

        satisotomasyondb=new Veritabani(this);



        buttonlistele = (Button) findViewById(R.id.buttonTekliflerTarih);
        buttonlistele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromDatePickerDialog.show();
            }
        });

        buttonlisteleBitis = (Button) findViewById(R.id.buttonTekliflerTarihBitisi);
        buttonlisteleBitis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromDatePickerDialogBitis.show();
            }
        });

        SimpleDateFormat dateFormatyaz = new SimpleDateFormat("dd-MM-yyyy");
        // Both bounds start as today and the end bound becomes the next day, so the first load
        // shows only offers dated today.
        buttonlistele.setText(dateFormatyaz.format(new Date()));
        buttonlisteleBitis.setText(dateFormatyaz.format(new Date()));

        populateTekliList();
        populateListView();
        registerClickCallback();

        Button btnSil = (Button) findViewById(R.id.buttonTekliflerSil);
        btnSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeklifSil();

            }
        });



        Button btnAnaSayfa = (Button) findViewById(R.id.buttonTekliflerAnaMenu);
        btnAnaSayfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TekliflerActivity.this, YeniAnaMenuActivity.class);
                // CLEAR_TASK together with NEW_TASK discards this task's activities, so the main
                // menu becomes the only one on the stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        Button btnSiparisGonder = (Button)findViewById(R.id.buttonTeklifYaz);
        btnSiparisGonder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Printer type 4 selects YazdirmaYeniV2, which receives a document type and the
                // ID; any other type uses YazdirActivity with the ID alone. The ID is passed as
                // text even when no row has been selected, giving "0".
                if (MainActivity.Yazicitipi==4) {
                    Intent intent = new Intent(TekliflerActivity.this,YazdirmaYeniV2.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("GelenBelgeTuru", "Verilen Teklif");
                    bundle.putString("GelenBelgeId", String.valueOf(SeciliTeklifiId));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(TekliflerActivity.this, YazdirActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("GelenTeklifId", String.valueOf(SeciliTeklifiId));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        Button btnSiparisDip = (Button)findViewById(R.id.buttonTekliflerMerkezeAktar);
        btnSiparisDip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the selected ID as text to BilgiGonderActivity; the selection is not
                // checked here.
                Intent intent = new Intent(TekliflerActivity.this, BilgiGonderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("GelenTeklifId", String.valueOf(SeciliTeklifiId));
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });


        Button btnTeklifBeklet = (Button) findViewById(R.id.buttonTekliflerBeklet);

        btnTeklifBeklet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TeklifBeklet();
                populateTekliList();
                populateListView();
                registerClickCallback();

            }
        });


        Button btnTeklifiAktarilmadiYap = (Button) findViewById(R.id.buttonTekliflerAktarilmadiYap);

        btnTeklifiAktarilmadiYap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TeklifiAktarilmadiYap();
                populateTekliList();
                populateListView();
                registerClickCallback();

            }
        });

        Button btnTekliforDuzenle = (Button) findViewById(R.id.buttonTeklifDuzenle);
        btnTekliforDuzenle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The preference flag picks the editor class; both receive the same bundle.
                Intent intent =new Intent(TekliflerActivity.this, YeniSiparisActivityYeni.class);
                if (MainActivity.TercihEskiSiparisEkraniniKullan) intent=new Intent(TekliflerActivity.this, YeniSiparisActivity.class);

                Bundle bundle = new Bundle();

                bundle.putString("GelenEskiSiparisId", String.valueOf(SeciliTeklifiId));
                bundle.putBoolean("GelenTeklif", true); // slip: the flag was not passed, so the editor opened in order mode without the TEKLIFDETAY lines

                String Carininkartos="";

                try
                {
                    Carininkartos=satisotomasyondb.SqlOkuStr( "SELECT CARIKOD FROM TEKLIFFIS WHERE " +
                            " ID ="+String.valueOf(SeciliTeklifiId) );
                }
                catch (Exception e) { }
                // quotes in the code are doubled so the value stays inside the SQL literal
                String CariKodSorgu = Carininkartos == null ? null : Carininkartos.replace("'", "''");
                carilerim=satisotomasyondb.getAllCariler("KODU='"+CariKodSorgu+"'");
                // Returning here leaves the offer untouched, since its lines are moved and its
                // header deleted only further down.
                if (carilerim.isEmpty()) return;
                bundle.putInt("CariId", 0);
                bundle.putString("CariAdi", carilerim.get(0).getAd());
                bundle.putString("CariKod", carilerim.get(0).getKodu());

                String EskiAciklama="";
                try
                {
                    // A failed read leaves EskiAciklama empty, and the Aciklama key is still put
                    // in the bundle.
                    EskiAciklama=satisotomasyondb.SqlOkuStr( "SELECT ACIKLAMA FROM TEKLIFFIS WHERE " +
                            " ID ="+String.valueOf(SeciliTeklifiId) );
                }
                catch (Exception e) { }

                bundle.putString("Aciklama", EskiAciklama);
                try
                {
                    // Read in its own try, so a failure only leaves CariKodSube out of the bundle.
                    String EskiCariKodSubeYaz=satisotomasyondb.SqlOkuStr( "SELECT TESLIMCARI FROM TEKLIFFIS WHERE " +
                            " ID ="+String.valueOf(SeciliTeklifiId) );
                    bundle.putString("CariKodSube", EskiCariKodSubeYaz );
                }
                catch (Exception e) { }


                bundle.putDouble("GunuGec",carilerim.get(0).get_Vadetarihigec() );
                // Remaining risk is Risklimiti minus Bakiye, Cekriski and Senetriski: 10000 − 4000
                // − 1500 − 500 gives 4000.
                bundle.putDouble("RiskAcik", carilerim.get(0).getRisklimiti()-carilerim.get(0).getBakiye()-carilerim.get(0).getCekriski()-carilerim.get(0).getSenetriski());
                bundle.putDouble("IslemTarigec",carilerim.get(0).get_Islemtarihigec());
                if (SeciliTeklifiId>0)
                {
                    Integer AktarimMi=0;
                    try
                    {
                        AktarimMi=Integer.valueOf(satisotomasyondb.SqlOkuStr( "SELECT AKTARIM FROM TEKLIFFIS WHERE " +
                                " ID ="+String.valueOf(SeciliTeklifiId) ) );
                    }
                    catch (Exception ed) {	}
                    // A transferred offer (1) only gets a warning and is not opened. This check
                    // comes before the UPDATE and DELETE, so such an offer keeps its lines and its
                    // header.
                    if (AktarimMi==1)
                    {
                        Toast.makeText(getApplicationContext(),
                                " Dikkat Aktarılan Siparişler Düzenlenemez Sadece İncelenir! ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                Toast.makeText(getApplicationContext(),
                        " Dikkat Teklif Yeni Sepete Aktarılıyor Sepetten Kaydetmeden Çıkmayınız! ", Toast.LENGTH_SHORT).show();

                // the offer lines are moved to the basket and the offer header is removed
                satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET FISREF="+"0"+" WHERE FISREF="+String.valueOf(SeciliTeklifiId));
                // After this, the header is gone and the offer exists only as lines with FISREF 0,
                // which the editor is opened on.
                satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFFIS WHERE ID="+String.valueOf(SeciliTeklifiId));


                // The bundle is attached only here, after the early returns, so the editor starts
                // only once the lines have been moved.
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        Button btnTeklifGosterMerkez = (Button) findViewById(R.id.buttonTeklifGosterMerkez);
        btnTeklifGosterMerkez.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                try
                {
                    // Nothing happens while no row is selected.
                    if (SeciliTeklifiId>0)
                    {
                        Integer AktarimMi=0;
                        try
                        {
                            AktarimMi=Integer.valueOf(satisotomasyondb.SqlOkuStr( "SELECT AKTARIM FROM TEKLIFFIS WHERE " +
                                    " ID ="+String.valueOf(SeciliTeklifiId) ) );
                        }
                        catch (Exception ed)
                        {

                        }
                        // Only a transferred offer (1) is opened, looked up by its FISNO; any
                        // other value gives a toast and returns.
                        if (AktarimMi==1)
                        {
                            String TeklifNo=satisotomasyondb.SqlOkuStr( "SELECT FISNO FROM TEKLIFFIS WHERE " +
                                    " ID ="+String.valueOf(SeciliTeklifiId) );

                            Intent intent = new Intent(TekliflerActivity.this,EbelgeGoruntuleme.class );
                            Bundle bundle = new Bundle();
                            bundle.putString("BelgeNo", TeklifNo);
                            bundle.putInt("Tur", 5); //5 verilen teklif
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(),
                                    "Sipariş Merkeze Aktarılmadan  Görüntülenemez Paylaşılamaz! Önce Gönderiniz." , Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                catch (Exception ep) {
                    Toast.makeText(getApplicationContext(), "Hata :" + ep.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        // Called last; the date button listeners only use the dialogs when clicked, which happens
        // after onCreate returns.
        setDateTimeField();

    }
}
