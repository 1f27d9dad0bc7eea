/*
 * Lists invoices from the central service, either every invoice between two picked dates or, when
 * CariId is non-zero, one customer's invoices for this or last year. onCreate sets both date
 * buttons to today, builds the date pickers and loads this year's list. Picking a date or a year
 * radio button calls PopulateFaturaList again, which records the year and fetches through
 * faturaListesiAgdenAl via WebIslemYardimci.arkaPlanda. The result goes into faturalistesi, and
 * PopulateFaturaListUi redraws the totals and rows. Tapping a row opens
 * MerkezFaturaDetayActivityYeni with that invoice's fields and year in the extras.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MerkezFaturalariActivityYeni extends AppCompatActivity {

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog fromDatePickerDialogBitis;
    private Bundle gelenveriler;
    /**
     * Zero selects date-range mode over all invoices; any other value selects one customer,
     * identified to the service by GelenCariKod.
     */
    Integer GelenCariId;
    String GelenCariAdi;
    String GelenCariKod;
    /**
     * Filled from the tapped row just before they are copied into the detail screen's extras.
     */
    private String SeciliId,SeciliFisno, SeciliNetsisFaturaTipi,SeciliNetsisFirsip,SeciliCariKodu,SeciliCariAdi,SeciliTarih,SeciliFaturaTuru;
    private List<Belgeler> faturalistesi = new ArrayList<Belgeler>();
    private Veritabani satisotomasyondb;
    private RadioGroup radiogroup;
    private RecyclerView recycler_viewMerkezFaturalar;

    /**
     * The button texts double as storage for the chosen dates: faturaListesiAgdenAl parses them
     * back with the dd-MM-yyyy pattern.
     */
    private Button buttonlistele, buttonlisteleBitis;


    public Boolean GecenYil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merkez_faturalari_yeni);
        gelenveriler = getIntent().getExtras();

        // Bundle.getInt returns 0 when CariId is missing, which puts the screen in date-range
        // mode.
        GelenCariId = gelenveriler.getInt("CariId");
        GelenCariAdi = gelenveriler.getString("CariAdi");
        GelenCariKod = gelenveriler.getString("CariKod");

        satisotomasyondb = new Veritabani(this);
        buttonlistele = (Button) findViewById(R.id.buttonMerkezFaturalarYeniTarihi);
        buttonlistele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        buttonlisteleBitis = (Button) findViewById(R.id.buttonMerkezFaturalarYeniTarihBitis);
        buttonlisteleBitis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialogBitis.show();
            }
        });

        radiogroup= (RadioGroup) findViewById(R.id.radiogroupMerkezFaturalarYeni);



        // Uses the same dd-MM-yyyy pattern the fetch parses, so the first load reads both dates
        // back as today.
        DateFormat df= new SimpleDateFormat("dd-MM-yyyy");
        Date todaybaslangic = new Date();
        String bugun = df.format(todaybaslangic);
        buttonlistele.setText(bugun);
        buttonlisteleBitis.setText(bugun);
        // Must run before any date button is tapped, since the tap handlers call show() on the
        // dialogs built here.
        setDateTimeField();

        // The first load always asks for this year, whatever the radio group shows.
        PopulateFaturaList(true);




        final Button buttonUrunAnaMenu = (Button) findViewById(R.id.buttonMerkezFaturaYeniAnaMenu);
        buttonUrunAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

    } //OnCreate

    /**
     * GecenYil records the last year requested. Every tapped invoice passes the year of the list
     * it was shown in to the detail screen, so the detail lookup matches the list it came from.
     */
    private void PopulateFaturaList(boolean BuYil) {

        // GecenYil is set before the fetch starts, so it holds the latest request even while an
        // older fetch is still running.
        if(BuYil)
        {
            GecenYil=false;
        }
        else
        {
            GecenYil=true;
        }

        WebIslemYardimci.arkaPlanda(this,
                new WebIslemYardimci.CallableBackground<List<Belgeler>>() {
                    @Override
                    public List<Belgeler> call() {

                        List<Belgeler> plaslistemp = faturaListesiAgdenAl(BuYil);
                        return plaslistemp;
                    }
                },
                new WebIslemYardimci.Sonuc<List<Belgeler>>() {
                    @Override
                    public void hata(Exception e) {
                        // On failure the list is emptied and redrawn, so the totals read 0.00, and
                        // a long toast shows the exception message.
                        faturalistesi = new ArrayList<Belgeler>();
                        PopulateFaturaListUi(BuYil);
                        Toast.makeText(getApplicationContext(), "Faturalar alınamadı: " + e.getMessage(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void basarili(List<Belgeler> plaslistemp) {
                        // A null result is treated as empty but, unlike an empty list, also shows
                        // a failure toast.
                        if (plaslistemp != null) {
                            faturalistesi = plaslistemp;
                        } else {
                            faturalistesi = new ArrayList<Belgeler>();
                            Toast.makeText(getApplicationContext(), "Faturalar alınamadı", Toast.LENGTH_LONG).show();
                        }

                        PopulateFaturaListUi(BuYil); //Listeyi Göster

                    }
                }
        );


    }

    private void PopulateFaturaListUi(boolean BuYil)
    {
        TextView textViewMerkezFaturaYeniCariHesap = (TextView) findViewById(R.id.textViewYeniFaturaGelenCari);

        // In date mode the year choice has no effect on the fetch, so the radio group is hidden;
        // in customer mode the dates are fixed, so both date buttons are hidden.
        if (GelenCariId==0)
        {
            radiogroup.setVisibility(View.INVISIBLE);
            textViewMerkezFaturaYeniCariHesap.setText("Tüm Faturalar"); // slip: the two captions were swapped (no customer = all invoices)
        }
        else
        {
            buttonlistele.setVisibility(View.INVISIBLE);
            buttonlisteleBitis.setVisibility(View.INVISIBLE);
            textViewMerkezFaturaYeniCariHesap.setText(GelenCariAdi);

        }



        Double btop = 0.0;
        Double gtop = 0.0;
        Double ktop = 0.0;
        Double ntop = 0.0;


        if (faturalistesi != null) {
            for (Belgeler b : faturalistesi)
            {

                // Example: two invoices with genel tutar 250.0 and 1000.0 give gtop 1250.0, shown
                // as "1,250.00" with the default locale's separators.
                gtop += b.getGenelTutar();
                ntop += b.getNet();
                btop += b.getBrut();
                ktop += b.getKdvTutar();

            } //foreach
        }



        // Same pattern as the detail screen, but the totals here are shown without label prefixes.
        DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance();
        format.applyPattern("#,###,###,##0.00");
        String brut = format.format(btop);
        String genel = format.format(gtop);
        String kdv = format.format(ktop);
        String net = format.format(ntop);
        TextView tvBrutToplam = (TextView) findViewById(R.id.tvTitleMerkezFaturalarToplamBrutTutar);
        tvBrutToplam.setText(brut);
        TextView tvGenelToplam = (TextView) findViewById(R.id.tvTitleMerkezFaturalarToplamGenelTutar);
        tvGenelToplam.setText(genel);
        TextView tvNetToplam = (TextView) findViewById(R.id.tvTitleMerkezFaturalarToplamNetTutar);
        tvNetToplam.setText(net);
        TextView tvKdvToplam = (TextView) findViewById(R.id.tvTitleMerkezFaturalarToplamKdvTutarı);
        tvKdvToplam.setText(kdv);

        recycler_viewMerkezFaturalar = (RecyclerView) findViewById(R.id.recycler_viewMerkezFaturalarYeni);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.scrollToPosition(0);
        recycler_viewMerkezFaturalar.setLayoutManager(layoutManager);
        recycler_viewMerkezFaturalar.setHasFixedSize(true);

        SimpleRecycleAdapterMobilMerkezFaturalari adapter =new SimpleRecycleAdapterMobilMerkezFaturalari(faturalistesi,new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position indexes faturalistesi, the list the adapter was built from, which is
                // replaced only by the next fetch.
                Belgeler belge= faturalistesi.get(position);
                SeciliId   =belge.getID();
                SeciliFisno = belge.getFisno();
                SeciliNetsisFaturaTipi = belge.getNetsisFaturaTipi();
                SeciliNetsisFirsip = belge.getNetsisFIrsip();
                SeciliCariKodu = belge.getCariKod();
                SeciliCariAdi   = belge.getCariAd();
                SeciliTarih=belge.getTarihstr();
                SeciliFaturaTuru= belge.getFaturaTuru();

                Intent intent = new Intent(MerkezFaturalariActivityYeni.this,MerkezFaturaDetayActivityYeni.class);
                Bundle bundle = new Bundle();
                // String.valueOf turns a null field into the text "null", so the detail screen
                // always receives a non-null string for each of these keys.
                bundle.putString("GelenId", String.valueOf(SeciliId));
                bundle.putString("GelenFisno", String.valueOf(SeciliFisno));
                bundle.putString("GelenNetsisFaturaTipi", String.valueOf(SeciliNetsisFaturaTipi));
                bundle.putString("GelenNetsisFirsip", String.valueOf(SeciliNetsisFirsip));
                bundle.putString("GelenCariKodu", String.valueOf(SeciliCariKodu));
                bundle.putString("GelenCariAdi", String.valueOf(SeciliCariAdi));
                bundle.putString("GelenTarih", String.valueOf(SeciliTarih));
                bundle.putString("GelenFaturaTuru", String.valueOf(SeciliFaturaTuru));
                // The year flag comes from the fetch that produced this list, so it matches the
                // tapped row even if a newer fetch is still running.
                bundle.putBoolean("GecenYil", !BuYil);
                intent.putExtras(bundle);
                startActivity(intent);
                // The short toast with the fis number appears as the detail screen opens.
                Toast.makeText(getApplicationContext(), belge.getFisno(), Toast.LENGTH_SHORT).show();

            }
        });


        recycler_viewMerkezFaturalar.setAdapter(adapter);
        recycler_viewMerkezFaturalar.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Runs inside the background call and reads the date button texts there; its result is
     * returned to PopulateFaturaList's callbacks.
     */
    private List<Belgeler> faturaListesiAgdenAl(boolean BuYil) {

        OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
        List<Belgeler> liste = new ArrayList<>();
        Date a = null;
        Date b = null;

        // In date mode BuYil is ignored and the current-year endpoint is always used.
        if (GelenCariId==0) {

            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            try {
                // A text that fails to parse leaves the date null, and the service is then called
                // with null for that end of the range.
                a = df.parse(buttonlistele.getText().toString());
            } catch (Exception ex) {
            }

            try {
                b = df.parse(buttonlisteleBitis.getText().toString());
            } catch (Exception exc) {
            }


            // The customer code argument is an empty string in this mode.
            liste = onlineBaglantiService.FaturaListesiAlWebService(MainActivity.Webserviceusername, a,b, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, "");


        }
        else
        {
            Date c = null;
            Date d = null;
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            try {
                // The customer branch uses fixed bounds of 01-01-2000 and 31-12-2100; only the
                // choice of endpoint separates this year from last year.
                c = df.parse("01-01-2000");
            } catch (Exception ex) {
            }

            try {
                d = df.parse("31-12-2100");
            } catch (Exception exc) {
            }

            if(BuYil) {
                liste = onlineBaglantiService.FaturaListesiAlWebService(MainActivity.Webserviceusername, c, d, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenCariKod);
            }
            else
            {
                liste = onlineBaglantiService.FaturaListesiAlWebServiceGecenYil(MainActivity.Webserviceusername, c, d, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenCariKod);
            }


        }

        return liste;
    }


    private void setDateTimeField() {

        // The calendar is read once, so both dialogs open on the date this method ran, not on a
        // date picked earlier.
        final Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();

                // The picked date is written into the start button's text, then the list reloads
                // as this year using the new range.
                SoapRequestHelper.setDateText(newDate,SoapRequestHelper.setDateAndFormat(newDate, year,monthOfYear,dayOfMonth,"dd-MM-yyyy"),buttonlistele);
                PopulateFaturaList(true);

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDatePickerDialogBitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();

                SoapRequestHelper.setDateText(newDate,SoapRequestHelper.setDateAndFormat(newDate, year,monthOfYear,dayOfMonth,"dd-MM-yyyy"),buttonlisteleBitis);
                // Same as the start picker, but the end button's text is updated before the
                // reload.
                PopulateFaturaList(true);

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


    }

    /**
     * Handles clicks on the two year radio buttons; a reload starts only when the clicked button
     * ends up checked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioBuyilMerkezFaturalarYeni:
                if (checked) {
                    PopulateFaturaList(true);
                }
                    break;
            case R.id.radioGecenYilMerkezFaturalarYeni:
                if (checked) {
                    PopulateFaturaList(false);
                }
                break;

        }
    }

}
