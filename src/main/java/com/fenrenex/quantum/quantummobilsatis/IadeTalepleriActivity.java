/*
 * Lists return request slips (TALEPFIS rows) dated within a start and end range chosen on two
 * buttons, and lets the user act on the slip last tapped. The range is kept only as dd-MM-yyyy
 * text on buttonlistele and buttonlisteleBitis. populateTalepList parses that text, queries the
 * local database through Veritabani and refills the shared taleplerim list, and populateListView
 * then binds a new MyListAdapter over that same list. A row click stores the slip id in
 * SeciliTalepiId, which the delete, hold, reset, send, edit and online query actions all read.
 * After a state change, the handlers repeat the populateTalepList, populateListView,
 * registerClickCallback sequence so the screen shows what the database now holds.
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

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IadeTalepleriActivity extends AppCompatActivity
{
    /**
     * Opened once in onCreate, before the first load; every read and write on this screen goes
     * through it.
     */
    private Veritabani satisotomasyondb;
    /**
     * Id of the last tapped slip; the int default 0 means none chosen, and most actions test >0
     * before touching the database. It holds a row id rather than a position, so it still names
     * the same slip after the list reloads.
     */
    private int SeciliTalepiId;
    private String SeciliCariKodu;
    private String SeciliCariAdi;
    /**
     * Filled by the edit handler with the customers whose KODU matches the slip's CARIKOD; only
     * the first entry is read.
     */
    private List<CariHesaplar> carilerim = new ArrayList<>();
    /**
     * Backing list shared by populateTalepList, which clears and refills it in place, and by the
     * adapter and click listener, which read it by position.
     */
    private List<Talepler> taleplerim = new ArrayList<>();
    /**
     * Their texts are the only record of the date range, in dd-MM-yyyy form; the picker callbacks
     * and onCreate write that form and populateTalepList parses it, so all three must keep the
     * same pattern.
     */
    private Button buttonlistele,buttonlisteleBitis;
    /**
     * Built in setDateTimeField at the end of onCreate; the button listeners only show them, and
     * that can happen only after onCreate returns.
     */
    private DatePickerDialog fromDatePickerDialog,fromDatePickerDialogBitis;
    /**
     * Sets AKTARIM to 0 whatever it was before, so a transferred (1) or held (2) slip becomes
     * pending again; with no selection it does nothing, and the caller still reloads the list.
     */
    private void TalepAktarilmadiYap()
    {
        try
        {
            if(SeciliTalepiId>0)
            {
                String sqla = "UPDATE TALEPFIS SET AKTARIM=0  WHERE  ID =" + String.valueOf(SeciliTalepiId);
                satisotomasyondb.SorguCalistir(sqla);
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),"Hata :"+ex.toString(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Reads the current AKTARIM first, because the value written depends on it.
     */
    private void TalepBeklet()
    {
        try
        {
            if(SeciliTalepiId>0)
            {
                Integer gelenaktarim = 0;
                try
                {
                    // A failed read or a non-numeric result leaves 0, which the toggle below
                    // treats as pending and moves to held (2). A transferred slip (1) matches
                    // neither branch and is left as it is.
                    gelenaktarim = Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT AKTARIM FROM TALEPFIS WHERE  ID =" + String.valueOf(SeciliTalepiId)));
                }
                catch (Exception ex)
                {

                }

                // Toggle between waiting (2) and pending transfer (0)
                if(gelenaktarim==2)
                {
                    String sqla = "UPDATE TALEPFIS SET AKTARIM=0  WHERE  ID =" + String.valueOf(SeciliTalepiId);
                    satisotomasyondb.SorguCalistir(sqla);
                }
                else if(gelenaktarim==0)
                {
                    String sqla = "UPDATE TALEPFIS SET AKTARIM=2  WHERE  ID =" + String.valueOf(SeciliTalepiId);
                    satisotomasyondb.SorguCalistir(sqla);
                }
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),"Hata :"+ex.toString(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Asks for confirmation first; only the positive button changes the database, and the negative
     * one just closes the dialog.
     */
    private void TalepSil()
    {
        if(SeciliTalepiId<=0)
        {
            Toast.makeText(getApplicationContext(),"L\u00fctfen bir iade talebi se\u00e7iniz!",Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Talep Silinecek Dikkat!");
        alertDialogBuilder.setMessage("Talep Silmeyi Onayla?");
        alertDialogBuilder.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try
                {
                    // Detail rows linked by FISREF are removed before the header, so a failure
                    // between the two statements leaves a header with no lines rather than lines
                    // whose header is gone.
                    String sql = "DELETE FROM TALEPDETAY WHERE  FISREF =" + String.valueOf(SeciliTalepiId);
                    satisotomasyondb.SorguCalistir(sql);
                    sql = "DELETE FROM TALEPFIS WHERE  ID =" + String.valueOf(SeciliTalepiId);
                    satisotomasyondb.SorguCalistir(sql);
                }
                catch (Exception ex)
                {
                    Toast.makeText(getApplicationContext(),"Hata :"+ex.toString(),Toast.LENGTH_LONG).show();
                }
                // Runs even after a failed delete, so the list is reloaded to show what the
                // database actually holds.
                dialog.dismiss();
                populateTalepList();
                populateListView();
            }
        });

        alertDialogBuilder.setNegativeButton("Vazge\u00e7", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }
    /**
     * Attaches a new adapter on each call, so the view picks up whatever populateTalepList last
     * put into taleplerim.
     */
    private void populateListView() {
        // Build adapter
        ArrayAdapter<Talepler> adapter = new MyListAdapter();

        // Configure the list view
        ListView list = (ListView) findViewById(R.id.listviewIadeTalepleri);
        list.setAdapter(adapter);
    }
    /**
     * Rows are read from taleplerim by position; the same list object is handed to the superclass,
     * so refills made in populateTalepList are seen here.
     */
    public class MyListAdapter extends ArrayAdapter<Talepler>
    {
        public MyListAdapter() {
            super(IadeTalepleriActivity.this, R.layout.viewmenuitemstalepler, taleplerim);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Make sure we have a view to work with (may have been given null)
            View itemView = convertView;
            // Inflates a new row only when no recycled view is passed in.
            if (itemView == null)
            {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemstalepler, parent, false);
            }
            Talepler CurrentTalepler = taleplerim.get(position);
            TextView textViewTalepler = (TextView) itemView.findViewById(R.id.textViewTalepViewCariHesap);
            textViewTalepler.setText(""+CurrentTalepler.getCariAd());
            textViewTalepler = (TextView) itemView.findViewById(R.id.textViewTalepViewCariHesapKodu);
            textViewTalepler.setText(""+CurrentTalepler.getCariKod());
            // Shows only the day part of the slip date.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            textViewTalepler = (TextView) itemView.findViewById(R.id.textViewTalepViewTarih);
            textViewTalepler.setText(" Tarih : "+formatter.format(CurrentTalepler.getTarih()));
            textViewTalepler = (TextView) itemView.findViewById(R.id.textViewTalepViewAciklama);
            textViewTalepler.setText(" A\u00e7\u0131klama : "+CurrentTalepler.getAciklama()+" "+CurrentTalepler.getAciklama2());


            textViewTalepler = (TextView) itemView.findViewById(R.id.textViewTalepViewNo);
            textViewTalepler.setText(" No : "+CurrentTalepler.getFisno());

            // The currency instance supplies only the locale's symbols; applyPattern replaces its
            // pattern, so no currency sign is printed and at most two decimals appear. With comma
            // grouping, 1234567.891 prints as 1,234,567.89 and 1234.5 as 1,234.5.
            DecimalFormat formatter1 = (DecimalFormat)NumberFormat.getCurrencyInstance();
            formatter1.applyPattern("#,###,###,###.##");

            textViewTalepler = (TextView) itemView.findViewById(R.id.textViewTalepViewGenelTutar);
            textViewTalepler.setText("Toplam Tutar : "+formatter1.format(CurrentTalepler.getGenelTutar()));
            textViewTalepler = (TextView) itemView.findViewById(R.id.textViewTalepViewAktarimDurumu);
            // AKTARIM codes: 1 is transferred, 0 is waiting to be sent, and 2 is held back by
            // TalepBeklet.
            if(CurrentTalepler.getAktarim()==1)
            {
                textViewTalepler.setText(" Aktar\u0131m : Yap\u0131ld\u0131.");
            }
            else  if(CurrentTalepler.getAktarim()==0)
            {
                textViewTalepler.setText(" Aktar\u0131m : Aktar\u0131lacak..");
            }
            else  if(CurrentTalepler.getAktarim()==2)
            {
                textViewTalepler.setText(" Aktar\u0131m : Bekletiliyor..");
            }
            TextView textViewONAYDURUMU = (TextView) itemView.findViewById(R.id.textViewTalepViewDurumu);

            try
            {
                textViewONAYDURUMU.setText("Onay Durumu :"+ CurrentTalepler.getOnayDurumu());
            }
            catch (Exception ex)
            {
                textViewONAYDURUMU.setText("Onay Durumu : Bilinmiyor.");
            }


            return itemView;
        }
    }
    /**
     * Rebuilds taleplerim from the TALEPFIS rows dated within the button range, taking each
     * customer name from CARILER by code through a subquery. A parse or query error shows a toast
     * and returns before the list is cleared, so the earlier rows stay; an error reading one
     * column only leaves that field at its default.
     */
    @SuppressLint("Range")
    private void populateTalepList()
    {
        try
        {
            Cursor cur;
            DateFormat formatter;
            Date fd = null,bt=null;

            try {
                formatter = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    // Text that fails to parse leaves fd or bt null, and the Calendar or format
                    // calls below then throw into the catch that shows a toast and returns.
                    fd = formatter.parse(buttonlistele.getText().toString());
                    try {
                        int day = fd.getDay();
                        int month = fd.getMonth();
                        int year = fd.getYear();

                    } catch (Exception exception) {

                    }
                } catch (Exception exception) {

                }
                try {
                    bt = formatter.parse(buttonlisteleBitis.getText().toString());
                    int day = bt.getDay();
                    int month = bt.getMonth();
                    int year = bt.getYear();

                } catch (Exception exception) {

                }
                // End date is exclusive, so include the whole selected end day
                Calendar c = Calendar.getInstance();
                c.setTime(bt);
                c.add(Calendar.DATE,1);
                // Datetime('yyyy-MM-dd') yields midnight of that day. An end day D therefore
                // becomes midnight of D+1, which is not included. The text comparison only holds if TARIH is stored
                // in the same ISO form.
                String strSelect= "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=TALEPFIS.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,ACIKLAMA2,KDV,NET,ISK,BRUT ,AKTARIM,ONAYDURUMU FROM TALEPFIS  WHERE  TARIH >= Datetime('"+new SimpleDateFormat("yyyy-MM-dd").format(fd)+"') and TARIH < Datetime('"+new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())+"') ";
                // The cursor is closed in the finally below, also when a row read throws.
                cur = satisotomasyondb.SqlLiteOku(strSelect);
                // Cleared only after the query succeeds, so a failed query never empties the list
                // on screen.
                taleplerim.clear();
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),"Hata :"+ex.toString(),Toast.LENGTH_LONG).show();
                return;
            }
            // loop through cursor
            try {
            // Each row becomes one Talepler, in cursor order; the query has no ORDER BY, so SQLite
            // chooses the order.
            while (cur.moveToNext()) {

                int ID = cur.getInt(cur.getColumnIndex("ID"));
                String fisno = cur.getString(cur.getColumnIndex("FISNO"));
                String cariAd = cur.getString(cur.getColumnIndex("CARIAD"));
                String cariKod = cur.getString(cur.getColumnIndex("CARIKOD"));

                try
                {
                    // Names are cut to 50 characters for display; a null name, as when no CARILER
                    // row has that code, throws inside this block and stays null.
                    if(cariAd.length()>50)
                    {
                        cariAd=cariAd.substring(0,50);
                    }
                }
                catch (Exception ex)
                {

                }

                String gelentarih = cur.getString(cur.getColumnIndex("TARIH"));
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                Date tarih = new Date();
                try
                {
                    // parse reads only the leading yyyy-MM-dd and ignores any text after it, so a
                    // stored value with a time part still gives midnight of that day. A value that
                    // cannot be parsed leaves tarih at the current moment.
                    tarih = sdf1.parse(gelentarih);
                }
                catch (Exception ex)
                {

                }
                String aciklama = cur.getString(cur.getColumnIndex("ACIKLAMA"));
                // The zero defaults are what a slip shows for any amount that could not be read.
                Double BRUT = 0.0,indirim=0.0,toplamkdv=0.0,ARATOPLAM=0.0,GENELTUTAR=0.0;
                Integer aktarim = 0;
                String aciklama2="";
                // Amounts are read in order; after the first failure the rest stay 0
                try {
                    BRUT = cur.getDouble(cur.getColumnIndex("BRUT"));
                    indirim = cur.getDouble(cur.getColumnIndex("ISK"));
                    toplamkdv = cur.getDouble(cur.getColumnIndex("NET"));
                    ARATOPLAM = cur.getDouble(cur.getColumnIndex("KDV"));
                    GENELTUTAR = cur.getDouble(cur.getColumnIndex("TOPLAM"));
                } catch (Exception ex) {

                }
                try {
                    aktarim = cur.getInt(cur.getColumnIndex("AKTARIM"));
                } catch (Exception ex) {

                }

                try {
                    aciklama2 = cur.getString(cur.getColumnIndex("ACIKLAMA2"));
                } catch (Exception ex) {

                }
                String onaydurumu="";
                try {
                    onaydurumu = cur.getString(cur.getColumnIndex("ONAYDURUMU"));
                } catch (Exception ex) {

                }
                // Constructor arguments are positional, so the column that feeds each slot is
                // fixed by the order of the reads above.
                taleplerim.add(new Talepler(ID,fisno ,cariKod,cariAd, aciklama,BRUT,indirim,toplamkdv,ARATOPLAM,GENELTUTAR,tarih,aktarim,aciklama2,onaydurumu));
            }
            } finally {
                cur.close();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(),"Hata :"+ex.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * setOnItemClickListener replaces any earlier listener, so calling this after every reload
     * still leaves a single listener.
     */
    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.listviewIadeTalepleri);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {// position parameter tells which item has been clicked.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(position>=0) {
                    // get(position) relies on taleplerim being the same list the adapter currently
                    // shows.
                    Talepler SeciliTalep = taleplerim.get(position);
                    SeciliTalepiId = SeciliTalep.getID();
                    SeciliCariAdi = SeciliTalep.getCariAd();
                    SeciliCariKodu = SeciliTalep.getCariKod();
                }

            }
        });
    }
    /**
     * Both pickers open on today's date, not on the button text. Choosing a day writes it back to
     * the button in the dd-MM-yyyy form that populateTalepList parses, then reloads the list.
     */
    private void setDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month is 0-based like Calendar's, so it is passed unchanged.
                newDate.set(year,monthOfYear,dayOfMonth);
                String s = new SimpleDateFormat("dd-MM-yyyy").format(newDate.getTime());
                buttonlistele.setText(s);
                populateTalepList();
                populateListView();
                registerClickCallback();

            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDatePickerDialogBitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year,monthOfYear,dayOfMonth);
                String s = new SimpleDateFormat("dd-MM-yyyy").format(newDate.getTime());
                buttonlisteleBitis.setText(s);
                populateTalepList();
                populateListView();
                registerClickCallback();

            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iade_talepleri);
        satisotomasyondb = new Veritabani(this);

        buttonlistele = (Button)findViewById(R.id.buttonIadeTalepleriTarih);
        buttonlistele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });
        buttonlisteleBitis = (Button)findViewById(R.id.buttonIadeTalepleriTarihBitisi);
        buttonlisteleBitis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialogBitis.show();
            }
        });
        // Both ends start at today, so the first list shows only slips dated today.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        buttonlistele.setText(formatter.format(new Date()));
        buttonlisteleBitis.setText(formatter.format(new Date()));

        populateTalepList();
        populateListView();
        registerClickCallback();

        final Button buttonsil = (Button) findViewById(R.id.buttonIadeTaleplerilerSil);
        buttonsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalepSil();
            }
        });
        final Button buttonanamenu = (Button) findViewById(R.id.buttonIadeTalepleriAnaMenu);
        buttonanamenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IadeTalepleriActivity.this, YeniAnaMenuActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the task, so the main menu becomes its
                // only activity and Back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        final Button buttonmerkezeaktar = (Button) findViewById(R.id.buttonIadeTalepleriMerkezeAktar);
        buttonmerkezeaktar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the selected id as text; this handler does not check the selection itself,
                // so with no row tapped the value is "0".
                Intent intent = new Intent(IadeTalepleriActivity.this, BilgiGonderActivity.class);
                Bundle extras;
                extras = new Bundle();
                extras.putString("GelenTalepId", String.valueOf(SeciliTalepiId));
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        final Button buttonbeklet = (Button) findViewById(R.id.buttonIadeTalepleriBeklet);
        buttonbeklet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle writes to the database first, and the reload sequence then shows the
                // new state.
                TalepBeklet();
                populateTalepList();
                populateListView();
                registerClickCallback();
            }
        });
        final Button buttonaktarilmadi = (Button) findViewById(R.id.buttonIadeTalepleriAktarilmadiYap);
        buttonaktarilmadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalepAktarilmadiYap();
                populateTalepList();
                populateListView();
                registerClickCallback();
            }
        });
        final Button buttonedittalep = (Button) findViewById(R.id.buttonIadeTalepleriDuzenle);
        buttonedittalep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks below (selection, customer found, not yet transferred) all run before
                // any database change, so a refused edit leaves the slip untouched.
                if(SeciliTalepiId<=0)
                {
                    Toast.makeText(getApplicationContext(),"L\u00fctfen bir iade talebi se\u00e7iniz!",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(IadeTalepleriActivity.this, YeniSiparisActivityYeni.class);
                // The preference flag on MainActivity switches to the older editor screen.
                if(MainActivity.TercihEskiSiparisEkraniniKullan)
                {
                    intent=new Intent( IadeTalepleriActivity.this, YeniSiparisActivity.class);
                }
                Bundle extras;
                extras = new Bundle();
                extras.putString("GelenEskiTalepId", String.valueOf(SeciliTalepiId));
                extras.putBoolean("GelenTalep", true); // slip: the flag was not passed, so the editor opened in order mode without the TALEPDETAY lines
                String cariKod="";
                try {
                    cariKod = satisotomasyondb.SqlOkuStr("SELECT CARIKOD FROM TALEPFIS WHERE  ID ="+String.valueOf(SeciliTalepiId));
                } catch (Exception ex) {

                }

                // Single quotes in the code are doubled so the value stays a single SQL string
                // literal.
                carilerim = satisotomasyondb.getAllCariler("KODU='"+String.valueOf(cariKod).replace("'", "''")+"'");

                if(carilerim==null || carilerim.size()==0)
                {
                    Toast.makeText(getApplicationContext(),"Cari bilgisi bulunamad\u0131!",Toast.LENGTH_SHORT).show();

                    return;
                }
                extras.putInt("CariId", 0);
                extras.putString("CariAdi", carilerim.get(0).getAd());
                extras.putString("CariKod", carilerim.get(0).getKodu());
                String aciklama="";
                try {
                    aciklama = satisotomasyondb.SqlOkuStr("SELECT ACIKLAMA FROM TALEPFIS WHERE  ID ="+String.valueOf(SeciliTalepiId));
                } catch (Exception ex) {

                }
                extras.putString("Aciklama",aciklama);

                try {
                    extras.putString("CariKodSube", satisotomasyondb.SqlOkuStr("SELECT TESLIMCARI FROM TALEPFIS WHERE  ID ="+String.valueOf(SeciliTalepiId)));
                } catch (Exception ex) {

                }


                extras.putDouble("GunuGec", carilerim.get(0).get_Vadetarihigec());
                // Open risk is limit minus balance minus cheque risk minus note risk; for example,
                // 10000 − 6000 − 1000 − 500 = 2500.
                extras.putDouble("RiskAcik", carilerim.get(0).getRisklimiti()-carilerim.get(0).getBakiye()-carilerim.get(0).getCekriski()-carilerim.get(0).getSenetriski());
                extras.putDouble("IslemTarigec", carilerim.get(0).get_Islemtarihigec());

                if(SeciliTalepiId>0)
                {
                    Integer gelenaktarim = 0;
                    try
                    {
                        gelenaktarim = Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT AKTARIM FROM TALEPFIS WHERE  ID =" + String.valueOf(SeciliTalepiId)));
                    }
                    catch (Exception ex)
                    {

                    }

                    // Transferred slips are refused here, after the extras are built but before
                    // the rows below change.
                    if(gelenaktarim==1)
                    {
                        Toast.makeText(getApplicationContext()," Dikkat Aktar\u0131lan Talepler D\u00fczenlenemez Sadece \u0130ncelenir! ",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Detail lines are moved back to the open basket and the header is removed
                Toast.makeText(getApplicationContext()," Dikkat Talepler Yeni Sepete Aktar\u0131l\u0131yor Sepetten Kaydetmeden \u00c7\u0131kmay\u0131n\u0131z! ",Toast.LENGTH_SHORT).show();
                // The lines keep their data with FISREF set to 0 while the header row is deleted;
                // the activity starts only after both statements, and the toast above warns about
                // this state.
                String sqlexecut = "UPDATE TALEPDETAY SET FISREF=0 WHERE FISREF=" + String.valueOf(SeciliTalepiId);
                satisotomasyondb.SorguCalistir(sqlexecut);
                sqlexecut = "DELETE FROM TALEPFIS WHERE ID=" + String.valueOf(SeciliTalepiId);
                satisotomasyondb.SorguCalistir(sqlexecut);

                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        final Button buttonsorgulaMerkez = (Button) findViewById(R.id.buttonIadeTalepleriSorgulaMerkez);
        buttonsorgulaMerkez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With no slip selected, this handler does nothing.
                    if(SeciliTalepiId>0)
                    {
                        Integer gelenaktarim = 0;
                        try
                        {
                            gelenaktarim = Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT AKTARIM FROM TALEPFIS WHERE  ID =" + String.valueOf(SeciliTalepiId)));
                        }
                        catch (Exception ex)
                        {

                        }

                        // Only slips already sent (AKTARIM 1) are queried, because the online
                        // lookup uses their MERKEZID.
                        if(gelenaktarim==1)
                        {
                            try
                            {
                                Integer gelenonline = Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT MERKEZID FROM TALEPFIS WHERE  ID =" + String.valueOf(SeciliTalepiId)));

                                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                                // Credentials and the plasiyer code come from static fields on
                                // MainActivity. The returned status is stored with single quotes
                                // doubled, and the list is not reloaded here, so the new status
                                // appears after the next reload.
                                String ONAYDURUMU = onlineBaglantiService.OnlineTalepSorgula(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,gelenonline);
                                String sqla = "UPDATE TALEPFIS SET ONAYDURUMU='"+String.valueOf(ONAYDURUMU).replace("'", "''")+"' WHERE ID="+ String.valueOf(SeciliTalepiId);
                                satisotomasyondb.SorguCalistir(sqla);

                            } catch (Exception ex) {

                                Toast.makeText(getApplicationContext(),"Talep Sorgu Hatas\u0131 ."+ex.toString(),Toast.LENGTH_LONG).show();

                            }
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(),"Talep Merkeze Aktar\u0131lmadan  Sorgulanamaz! \u00d6nce G\u00f6nderiniz.",Toast.LENGTH_LONG).show();
                        }

                    }



                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(),"Hata :"+ex.toString(),Toast.LENGTH_LONG).show();

                }

            }
        });

        // Must run before any date button can be tapped; taps are dispatched only after onCreate
        // returns, so calling it last is enough.
        setDateTimeField();

    }
}
