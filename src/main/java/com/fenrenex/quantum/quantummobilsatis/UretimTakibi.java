/*
 * Android screen for recording production against work orders of a chosen machine. Picking a
 * machine in the spinner runs Listele, which clears the detail pane and fetches that machine's
 * orders from OnlineBaglantiService. Tapping an order stores its id and unit and runs Detaylistele
 * to show its production entries, and tapping an entry stores that entry's id. The four buttons
 * save an amount, delete the order, delete the entry or close the order, each by calling the
 * service and then reloading. Listele zeroes Aktifuretimid, so handlers that must keep the
 * selected order copy it to temp first and restore it before Detaylistele.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UretimTakibi extends AppCompatActivity {
    /**
     * Backs MyListAdapter. Listele replaces this list and builds a new adapter over it, so a
     * tapped position always indexes into the list last loaded.
     */
    private List<UretimKalemi> uretimler = new ArrayList<UretimKalemi>();

    private List<RaporVeri> raporkalemidetayi;

    /**
     * Backs MyListAdapterDetay and is replaced on each Detaylistele call, and the detail click
     * handler indexes into it by position.
     */
    private List<UretimKalemi> uretimdetaylar = new ArrayList<UretimKalemi>();
    private RecyclerView recycler_viewUretimKalemiDetayi;

    /**
     * This stays 0 until a detail row is tapped, and Detaylistele resets it to 0 with each load.
     */
    private int AktifuretimDetayid;
    /**
     * This stays 0 until an order row is tapped, and Listele resets it to 0. The delete and close
     * buttons send whatever it holds; save rejects 0.
     */
    private int Aktifuretimid;
    /**
     * Text of the selected spinner entry, written on each machine selection.
     */
    private String AktifmakineAdi;
    /**
     * Id of the machine last picked, and the value Listele sends to fetch orders. It is 0 until
     * the spinner reports a selection.
     */
    private int AktifmakineId;
    /**
     * Unit of the order last tapped. The detail adapter prints it beside every entry amount, so it
     * must be set before Detaylistele draws the rows.
     */
    private String AktifBrm;


    Spinner spinnervardiya;
    private Spinner spinnermakineler;
    /**
     * Holds exactly the list whose names fill the machine spinner, in the same order, so a spinner
     * position is also an index into it. It is null when the service returned null, in which case
     * the spinner has no items.
     */
    private List<UretimMakineleri> makineler = new ArrayList<UretimMakineleri>();
    private EditText txtmiktar;
    private Button buttontarih;
    private Button buttonkaydet;
    private Button buttonsil;

    private Button buttondetaysil;
    private Button buttonemirkapat;

    private DatePickerDialog fromDatePickerDialog;
    /**
     * Built by setDateTimeFieltarih during onCreate and shown by the date button.
     */
    private DatePickerDialog fromDatePickerDialogtarih;


    /**
     * Loads the production entries of one order into uretimdetaylar and binds them to the detail
     * list. Listele passes 0 to refresh the pane with no order chosen.
     */
    @SuppressLint("ResourceType")
    private void Detaylistele(int emirdetayID) {

        OnlineBaglantiService onlineconn = new OnlineBaglantiService(); //Online bağlantı

        DecimalFormat trFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
        trFormat.applyPattern("#,###,###,###.##");

        raporkalemidetayi = new ArrayList<RaporVeri>();

        // The service result replaces the previous list outright, and the credentials come from
        // MainActivity's static fields.
        uretimdetaylar = onlineconn.UretimleriAlEmirDetayId(MainActivity.Webserviceusername, MainActivity.Webservicepass, emirdetayID);
        // A new list drops the tapped detail, so a delete needs a row of this list tapped again.
        AktifuretimDetayid = 0;
        ((TextView) findViewById(R.id.textViewUretimDetayiUretilen)).setText("");
        // A null result becomes an empty list, so the adapter and the click handler's
        // get(position) always have a list to work on.
        if (uretimdetaylar == null) {
            uretimdetaylar = new ArrayList<UretimKalemi>();
        }

        // A new adapter is needed because an ArrayAdapter keeps the list reference it was built
        // with; the old one would still show the previous list.
        MyListAdapterDetay adapter = new MyListAdapterDetay();
        ListView listView = (ListView) findViewById(R.id.ListViewUretimKalemDetayi);

        listView.setAdapter(adapter);
        // setOnItemClickListener replaces any earlier listener, so calling this on each load
        // leaves exactly one listener in place.
        registerClickCallbackDetay();
    }



    /**
     * Resets the detail pane first (title, Detaylistele(0), order-number label, Aktifuretimid) and
     * only then fetches the orders of AktifmakineId. After every call no order is selected, so
     * callers that want to keep one must restore Aktifuretimid themselves.
     */
    @SuppressLint("ResourceType")
    private void Listele() {

        TextView txt = (TextView) findViewById(R.id.textViewUretimDetayiBaslik);
        txt.setText(" Üretim Detayı");

        Detaylistele(0);
        TextView txtemirno = (TextView) findViewById(R.id.textViewUretimEmirno);
        txtemirno.setText("Emir No:");
        Aktifuretimid = 0;


        OnlineBaglantiService onlineconn = new OnlineBaglantiService(); //Online bağlantı


        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Date date;
        try {
            date = new Date();


        } catch (Exception cp) {

        }
        // Orders are fetched for AktifmakineId only, and a null result becomes an empty list.
        uretimler = onlineconn.UretimEmirleriAl(MainActivity.Webserviceusername, AktifmakineId, MainActivity.Webservicepass);
        if (uretimler == null) {
            uretimler = new ArrayList<UretimKalemi>();
        }


        MyListAdapter adapter = new MyListAdapter();
        ListView listView = (ListView) findViewById(R.id.ListViewUretimKalemi);
        listView.setAdapter(adapter);

        // Re-registered on each load, and the listener reads uretimler at tap time, so it sees the
        // list just assigned.
        registerClickCallback();
    }


    /**
     * Fetches the machines, keeps them in makineler and adds their names to the spinner in the
     * same order, which keeps spinner positions and list indexes aligned.
     */
    private void LoadSpinnermakineler() {
        ArrayList<String> dynamicSpinnerList = new ArrayList<String>();

        OnlineBaglantiService onlineconn = new OnlineBaglantiService(); //Online bağlantı
        List<UretimMakineleri> tempuretimlist = onlineconn.UretimMakineAl(MainActivity.Webserviceusername, MainActivity.Webservicepass);

        makineler = tempuretimlist;

        if (tempuretimlist != null) {
            for (final UretimMakineleri tdurum : tempuretimlist) {


                dynamicSpinnerList.add(tdurum.getMakinaAdi());
            }
        }
        ArrayAdapter<String> dynamicSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dynamicSpinnerList);
        dynamicSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // With items present, the spinner makes its first entry the selection, and the listener
        // registered in onCreate before this call then loads that machine's orders.
        spinnermakineler.setAdapter(dynamicSpinnerAdapter);
    }


    /**
     * Fills the shift spinner with a fixed placeholder followed by two shifts.
     */
    private void VardiyalariDoldur() {
        ArrayList<String> dynamicSpinnerList = new ArrayList<String>();
        // The placeholder stays first so it is the default. The save handler rejects any selection
        // containing this exact text, so both strings must stay identical.
        dynamicSpinnerList.add("Vardiya Seçiniz");
        dynamicSpinnerList.add("Gündüz");
        dynamicSpinnerList.add("Gece");

        ArrayAdapter<String> dynamicSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dynamicSpinnerList);
        dynamicSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnervardiya.setAdapter(dynamicSpinnerAdapter);


    }


    /**
     * Makes a tap on an order row select that order and show its entries below.
     */
    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.ListViewUretimKalemi);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View viewClicked,
                                    int position, long id) {

                // Negative positions are ignored, so only real rows change the selection.
                if (position < 0) {
                    return;
                } else {
                    // Any exception here is swallowed, so a failure midway leaves the fields as
                    // far as they got, with no message beyond the toast already shown.
                    try {
                        UretimKalemi clickedUrun = uretimler.get(position);
                        Toast.makeText(getApplicationContext(), clickedUrun.getAciklama(), Toast.LENGTH_SHORT).show();
                        // Aktifuretimid and AktifBrm are set before Detaylistele, because the
                        // detail adapter reads AktifBrm while drawing rows.
                        Aktifuretimid = clickedUrun.getID();
                        AktifBrm = clickedUrun.getBrm();
                        Detaylistele(Aktifuretimid);
                        TextView txt = (TextView) findViewById(R.id.textViewUretimDetayiBaslik);
                        txt.setText("Üretim Detayı: " + clickedUrun.getAciklama());

                        TextView txtemirno = (TextView) findViewById(R.id.textViewUretimEmirno);
                        txtemirno.setText("Emir No:" + clickedUrun.getEmirno());


                    } catch (Exception cp) {

                    }


                }
            }
        });
    }


    /**
     * Makes a tap on an entry row mark that entry as the one the detail-delete button removes.
     */
    private void registerClickCallbackDetay() {
        ListView list = (ListView) findViewById(R.id.ListViewUretimKalemDetayi);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View viewClicked,
                                    int position, long id) {

                if (position < 0) {
                    return;
                } else {
                    try {

                        // Indexes into uretimdetaylar, the same list the detail adapter was built
                        // over.
                        UretimKalemi clickedDetayKalem = uretimdetaylar.get(position);
                        String silinecekbilgi;
                        try {

                            silinecekbilgi = clickedDetayKalem.getTarih() + " - " + clickedDetayKalem.getVardiya();
                        } catch (Exception cp) {
                            silinecekbilgi = clickedDetayKalem.getVardiya();
                        }

                        TextView laburun = (TextView) findViewById(R.id.textViewUretimDetayiUretilen);

                        // Shows which entry a detail delete would remove. Detaylistele clears this
                        // label on each reload, in step with AktifuretimDetayid.
                        laburun.setText("Silinecek: " + silinecekbilgi);
                        AktifuretimDetayid = clickedDetayKalem.getID();


                    } catch (Exception cp) {

                    }


                }
            }
        });
    }


    /**
     * Creates the date dialog, opened on the date current at creation time. A chosen date is
     * written to the button as dd-MM-yyyy, the pattern the save handler parses back.
     */
    private void setDateTimeFieltarih() {
        final Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogtarih = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                String PATTERN = "dd-MM-yyyy";
                // monthOfYear is zero-based, as Calendar.set expects, so it is passed through
                // unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat formatter = new SimpleDateFormat(PATTERN);
                String outputString = formatter.format(newDate.getTime());


                buttontarih.setText(outputString);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Binds the views and listeners. The machine listener must be registered before
     * LoadSpinnermakineler, so that the spinner's initial selection triggers the first Listele.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uretim_takibi);

        buttontarih = (Button) findViewById(R.id.buttonUretimTarih);

        buttontarih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialogtarih.show();


            }
        });

        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();

        // The button starts with today's date in the same dd-MM-yyyy pattern the save handler
        // parses, so a save works without opening the dialog.
        buttontarih.setText(format.format(date));

        // The dialog is created here, after the click listener; a tap can only arrive once
        // onCreate has returned, so it exists by then.
        setDateTimeFieltarih();


        spinnervardiya = (Spinner) findViewById(R.id.spinnerUretimVardiye);
        VardiyalariDoldur();


        spinnermakineler = (Spinner) findViewById(R.id.spinnerUretimMakine);
        spinnermakineler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                AktifmakineAdi = (parent.getItemAtPosition(position)).toString();

                // Valid because makineler holds the spinner's items in the same order.
                UretimMakineleri tempyk = makineler.get(position);

                AktifmakineId = tempyk.getID();

                Listele();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Loaded last among the spinners, so the selection listener is already in place when the
        // items arrive.
        LoadSpinnermakineler();

        txtmiktar = (EditText) findViewById(R.id.editTextUretilenMiktar);


        buttonkaydet = (Button) findViewById(R.id.buttonUretimEkle);
        buttonkaydet.setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View arg0) {

                // Kept because Listele later zeroes Aktifuretimid.
                int temp = Aktifuretimid;
                OnlineBaglantiService onlineconn = new OnlineBaglantiService();
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

                double miktar = 0.0;
                String vardiya = "";

                miktar = 0.0;
                try {
                    // Blank or non-numeric text throws and is ignored, leaving 0.0; for example
                    // "abc" gives 0.0, and the next check rejects it.
                    miktar = Double.valueOf(txtmiktar.getText().toString());

                } catch (Exception cp) {

                }
                // Never empty, since the shift spinner always holds its three fixed entries.
                vardiya = spinnervardiya.getSelectedItem().toString();

                // Checks run in order amount, shift, order, and only the first failure is
                // reported, each one returning before any service call.
                if (miktar == 0.0) {
                    Toast.makeText(getApplicationContext(), "Hata : Miktar  Girilmemiş Dikkat.", Toast.LENGTH_LONG).show();
                    return;
                } else if (vardiya.contains("Vardiya Seçiniz")) {
                    Toast.makeText(getApplicationContext(), "Vardiya Seçimi Yapılmamış.", Toast.LENGTH_LONG).show();
                    return;
                } else if (Aktifuretimid == 0) {
                    Toast.makeText(getApplicationContext(), "Üretim Emri Seçilmemiş.", Toast.LENGTH_LONG).show();
                    return;
                } else {

                    Date date = null;
                    try {
                        // Parses the button text with the pattern it was written in. On failure
                        // the date becomes null and is passed to the service as null.
                        date = format.parse(buttontarih.getText().toString());


                    } catch (Exception cp) {
                        date = null;
                    }

                    // Sends the current Aktifuretimid, which is never 0 here.
                    // A false result is reported and keeps the typed amount.
                    if (onlineconn.UretimKaydet(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, miktar, "", Aktifuretimid, date, vardiya)) {
                        Toast.makeText(getApplicationContext(), "Üretim Kayıt Edildi.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Hata : Üretim Kayıt Edilemedi.", Toast.LENGTH_LONG).show();
                        return;
                    }


                }
                // Reached only after a successful save, because validation and service failures
                // return early.
                txtmiktar.setText("");
                // Listele zeroes Aktifuretimid, so temp restores it and Detaylistele shows the
                // same order's entries, including the new one, while the title and order-number
                // labels stay as Listele reset them.
                Listele();
                Aktifuretimid = temp;
                Detaylistele(Aktifuretimid);


            }

        });


        buttonsil = (Button) findViewById(R.id.buttonUretimSil);
        buttonsil.setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View arg0) {

                // Saved because the Listele call below zeroes Aktifuretimid.
                int temp = Aktifuretimid;

                OnlineBaglantiService onlineconn = new OnlineBaglantiService();

                // No check guards this call: it runs even when Aktifuretimid is 0.
                Boolean kontrol = onlineconn.UretimSil(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, Aktifuretimid);


                // Both lists reload whatever the result, and the detail pane is then refreshed for
                // the same order id.
                Listele();

                Aktifuretimid = temp;

                Detaylistele(Aktifuretimid);
                // Only success is announced; a false result leaves no message.
                if (kontrol == true) {
                    Toast.makeText(getApplicationContext(), "Üretim Kaydı Silindi.", Toast.LENGTH_LONG).show();
                }


            }


        });


        buttondetaysil = (Button) findViewById(R.id.buttonUretimDetaysil);
        buttondetaysil.setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View arg0) {

                // Saved so the same order's entries can be reshown after Listele zeroes
                // Aktifuretimid.
                int temp = Aktifuretimid;

                OnlineBaglantiService onlineconn = new OnlineBaglantiService();

                // AktifuretimDetayid is only set by tapping a detail row of the list on screen; it is
                // 0 after any reload, also after this delete.
                Boolean kontrol = onlineconn.UretimDetaySil(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, AktifuretimDetayid);


                // Reloads both lists whatever the result, restoring the selected order so the
                // remaining entries show.
                Listele();

                Aktifuretimid = temp;

                Detaylistele(Aktifuretimid);

                if (kontrol == true) {
                    Toast.makeText(getApplicationContext(), "Üretim Detay Kaydı Silindi.", Toast.LENGTH_LONG).show();
                }


            }


        });


        buttonemirkapat = (Button) findViewById(R.id.buttonUretimIsEmriTamamla);
        buttonemirkapat.setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View arg0) {


                OnlineBaglantiService onlineconn = new OnlineBaglantiService();

                // Sends the order currently selected, which is 0 if none was tapped since the last
                // Listele.
                Boolean kontrol = onlineconn.UretimEmirKapat(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, Aktifuretimid);


                // No restore follows, so after closing no order is selected and the detail pane
                // stays empty.
                Listele();


                if (kontrol == true) {
                    Toast.makeText(getApplicationContext(), "Üretim Emri Kapatıldı.", Toast.LENGTH_LONG).show();
                }


            }


        });

    }


    /**
     * Draws one order row: a title of country, cari name and description, then total, produced,
     * remaining and percentage.
     */
    public class MyListAdapter extends ArrayAdapter<UretimKalemi> {

        public MyListAdapter() {
            // Wraps the uretimler reference current at construction, which is why Listele builds a
            // new adapter after replacing the list.
            super(UretimTakibi.this, R.layout.viewitemuretimkalemi, uretimler);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //Make sure we have a view to work with (may have been given null)
            View itemView = convertView;
            // Recycled rows arrive as convertView and are reused; a new row is inflated only when
            // none is given.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemuretimkalemi, parent, false);
            }

            //Find Urun
            DecimalFormat trFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // The pattern groups digits in thousands and keeps at most two decimals without
            // trailing zeros, so 1234.5 prints as 1,234.5 with the separator symbols of the
            // default locale.
            trFormat.applyPattern("#,###,###,###.##");

            // Reads the field directly, which matches the adapter's own list because both are
            // assigned together in Listele.
            UretimKalemi currentUrun = uretimler.get(position);


            Double gertop = 0.0;
            String gertoptxt = "";


            Double miktar1 = 0.0;
            String miktartxt1 = " ";

            gertop = currentUrun.getMiktar();
            gertoptxt = trFormat.format(gertop);


            try {
                miktar1 = currentUrun.getUretilenMiktar();
            } catch (Exception cp) {
                miktar1 = 0.0;

            }

            miktartxt1 = trFormat.format(miktar1);


            Double netkalan = 0.0;
            String netkalantxt = "";
            try {

                // Remaining is total minus produced: total 200 with 50 produced gives 150.
                netkalan = gertop - miktar1;
            } catch (Exception cp) {

            }
            netkalantxt = trFormat.format(netkalan);
            String orantxt = "";
            // Percentage produced, 50 / 200 * 100 = 25. These are Doubles, so a total of 0 raises
            // no exception but yields an infinite or NaN value, which the formatter prints with
            // its own symbols.
            Double oran = miktar1 / gertop * 100.0;
            orantxt = trFormat.format(oran);

            String ulke = "";
            try {
                // Country text longer than five characters is cut to its first five, so "ABCDEFG"
                // shows as "ABCDE".
                if (currentUrun.getUlke().length() > 5) {
                    ulke = currentUrun.getUlke().substring(0, 5);
                } else {
                    ulke = currentUrun.getUlke();
                }

            } catch (Exception cp) {
                // Reached when getUlke is null and length() throws; the fallback then assigns that
                // same null.
                try {
                    ulke = currentUrun.getUlke();
                } catch (Exception cp1) {
                    ulke = "";
                }

            }

            String cariadi = "";
            try {

                cariadi = currentUrun.getCariAdi();
            } catch (Exception cp) {

            }


            //Fill the view
            TextView txtBaslik = (TextView) itemView.findViewById(R.id.listitemtxtUretimKalemi);
            // Joins the three parts with hyphens in a fixed order.
            txtBaslik.setText(ulke + "-" + cariadi + "-" + currentUrun.getAciklama());


            TextView txtDetay = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri1);
            txtDetay.setText("Top.:" + gertoptxt + " " + currentUrun.getBrm());


            TextView txt2 = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri2);
            txt2.setText("Üret.:" + miktartxt1);

            TextView txt3 = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri3);
            txt3.setText("Kal.:" + netkalantxt);

            TextView txt4 = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            txt4.setText("Oran:" + orantxt);


            return itemView;
        }
    }


    /**
     * Draws one entry row of the selected order: date and shift as the title, then the amount with
     * the order's unit.
     */
    public class MyListAdapterDetay extends ArrayAdapter<UretimKalemi> {

        public MyListAdapterDetay() {
            super(UretimTakibi.this, R.layout.viewitemuretimkalemidetayi, uretimdetaylar);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;

            //Make sure we have a view to work with (may have been given null)
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemuretimkalemidetayi, parent, false);
            }

            //Find Urun
            DecimalFormat trFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
            trFormat.applyPattern("#,###,###,###.##");

            // Position indexes uretimdetaylar, the list this adapter was built over.
            UretimKalemi currentDetayKalem = uretimdetaylar.get(position);
            Double mkt = currentDetayKalem.getMiktar();

            String tarih;
            try {


                tarih = currentDetayKalem.getTarih() + " - " + currentDetayKalem.getVardiya();
            } catch (Exception cp) {

                tarih = currentDetayKalem.getVardiya();
            }

            String mkttxt = trFormat.format(mkt);

            //Fill the view
            TextView txtBaslik = (TextView) itemView.findViewById(R.id.listitemtxtUretimKalemiDetayi);
            txtBaslik.setText(tarih);

            TextView txtDetay = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiDetayiVeri1);
            // The unit comes from the order last tapped, not from the entry, since every entry
            // shown belongs to that order.
            txtDetay.setText(mkttxt + " " + AktifBrm);


            TextView txtDeger2 = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiDetayiVeri2);
            // The unused columns are cleared on each draw, because a recycled view could still
            // hold text from an earlier row.
            txtDeger2.setText("");

            TextView txtDeger3 = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiDetayiVeri3);
            txtDeger3.setText("");

            TextView txtDeger4 = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiDetayiVeri4);
            txtDeger4.setText("");

            return itemView;
        }
    }
}
