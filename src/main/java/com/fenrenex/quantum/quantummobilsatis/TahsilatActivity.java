/*
 * Records line rows in the local SQLite table TAHSILAT and then groups them under one header row
 * in TAHSILATFIS. Each added line is inserted with FISREF 0, which marks it as pending.
 * populetaKalemlistesi reloads every pending row into tahsilatkalemleri, which both the
 * RecyclerView and the total read. Saving the header inserts a TAHSILATFIS row, looks up its ID by
 * FISNO and re-points the pending rows' FISREF to that ID. That removes them from the pending set
 * before the activity finishes. onCreate wires every view and handler and creates the database
 * helper, and it must run before any of these steps.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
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
import java.util.Locale;

public class TahsilatActivity extends AppCompatActivity {
    int Gelencariid;
    /**
     * Rebuilt from zero by ToplamlariHesapla after every reload, so it always matches the rows
     * currently in tahsilatkalemleri; it is only displayed, not written to the header.
     */
    public Double GenelToplam;
    /**
     * Copied into the header's ZIYARETID column by KayitEkleTahsilatFis rather than passed as a
     * parameter.
     */
    public int GelenZiyaretId;
    /**
     * While this is 0, TahsilatKaydet attaches every row with FISREF=0 to the new header; a
     * positive value makes it re-point the rows of that earlier header instead.
     */
    int GelenEskiTahsilatFisId;
    public String GelenCariAdi;
    public String GelenCariKodu;
    /**
     * Read from the "Long" and "Lat" extras; Bundle.getDouble returns 0.0 for a missing key, so
     * the header gets 0 coordinates in that case.
     */
    public Double GelenKonumLan;
    public Double GelenKonumLat;

    /**
     * The eight inputs and labels below are shown or hidden as a group by RadioTahsilatturuSec
     * according to the checked radio button.
     */
    private RadioGroup rGroup;
    private Spinner spinnerbanka;
    private Spinner spinnerSenetler;
    private EditText textodemeyeri;
    private EditText textserino;
    private EditText texttutar;
    private EditText textaciklama;
    private EditText textmakbuzno;
    private TextView labelodemeyeri;
    private TextView labelserino;
    private TextView labelbanka;
    private TextView labelvade;

    /**
     * Each toggle of this box reloads the senet spinner from the online service.
     */
    private CheckBox checkboxsenedeist;
    /**
     * Checked means GizliBelgeId 1, which lifts the amount limit for type 1 lines and is stored in
     * the header's GIZLIBELGE column.
     */
    private CheckBox checkBoxYeniTahsilatGizliBelge;

    /**
     * Created in onCreate before any query runs; every database read and write in the activity
     * goes through this helper.
     */
    private Veritabani satisotomasyondb;
    private Bundle gelenveriler;
    /**
     * Built once by setDateTimeField and shown each time buttonvade is clicked.
     */
    private DatePickerDialog fromDatePickerDialog;
    private androidx.recyclerview.widget.RecyclerView recycler_viewsiparisGirilenTahsilatKalemler;
    /**
     * Set only by tapping a card; it stays 0 until then, and the delete button does nothing while
     * it is 0.
     */
    int seciliKalemid;
    private Button buttonvade;
    private Button buttoncariler;
    private Button buttonkaydet;
    private Button buttonTahsilatBordroKaydet;
    private Button buttontahsilatSil;
    private EditText fisno;
    /**
     * Entry i of the senet spinner is built from element i here, so the spinner's selected
     * position indexes this list directly.
     */
    private List<Senet> senetlistesi = new ArrayList<Senet>();
    /**
     * Holds only the pending rows (FISREF=0); cleared and refilled by populetaKalemlistesi, and
     * shared by reference with the adapter.
     */
    private List<TahsilatDetay> tahsilatkalemleri = new ArrayList<TahsilatDetay>();
    TabHost mTabHost;
    TabHost.TabSpec tab1;
    TabHost.TabSpec tab2;


    /**
     * Called at the end of every reload, so it replaces the layout manager and adapter each time
     * rather than notifying the old adapter of changes.
     */
    private void KalemlistesiCardviewDoldur() {
        recycler_viewsiparisGirilenTahsilatKalemler = findViewById(R.id.recycler_viewsiparisGirilenTahsilatKalemler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.scrollToPosition(0);
        recycler_viewsiparisGirilenTahsilatKalemler.setLayoutManager(layoutManager);
        recycler_viewsiparisGirilenTahsilatKalemler.setHasFixedSize(true);


        SimpleRecycleAdapterMobilTahsilatKalemi mAdapter = new SimpleRecycleAdapterMobilTahsilatKalemi(tahsilatkalemleri, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position comes from the adapter built over this same list, so it stays in range
                // until the next reload replaces the adapter.
                TahsilatDetay secilen = tahsilatkalemleri.get(position);
                // The database ID, not the list position, is kept so the delete button can remove
                // the row by ID.
                seciliKalemid = secilen.getID();
                Toast.makeText(getApplicationContext(), secilen.getTurAdi(), Toast.LENGTH_SHORT).show();
            }
        });


        recycler_viewsiparisGirilenTahsilatKalemler.setAdapter(mAdapter);
        recycler_viewsiparisGirilenTahsilatKalemler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Inserts one line row; any exception, including the SQLException from insertOrThrow, is
     * caught and shown as a toast, and no row is added in that case.
     */
    private void KayitEkleTahsilat(int turu, Double Tutar, Double KurTl, Double DovizTutar,
                                   Integer Dovizipi, Date Vade, String Banka, String OdemeYeri,
                                   String Serino, Boolean SenedeIst, String Senetno, Integer Gizliidi) {
        try {
            SQLiteDatabase db;
            db = satisotomasyondb.getWritableDatabase();

            ContentValues degerler = new ContentValues();
            // VADE is stored with a time part; populetaKalemlistesi parses it with yyyy-MM-dd, and
            // parse ignores the trailing time text.
            DateFormat dateFormatt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            degerler.put("TURU", turu);
            degerler.put("TUTAR", Tutar);
            degerler.put("KURTL", KurTl);
            degerler.put("DOVIZTUTAR", DovizTutar);
            degerler.put("DOVIZTIPI", Dovizipi);
            degerler.put("VADE", dateFormatt.format(Vade));
            // FISREF 0 marks the row as pending; both populetaKalemlistesi and TahsilatKaydet
            // select rows by FISREF=0.
            degerler.put("FISREF", 0);
            degerler.put("BANKA", Banka);
            degerler.put("ODEMEYERI", OdemeYeri);
            degerler.put("HESAPNO", Serino);
            degerler.put("SERINO", Serino);
            // SQLite has no boolean type, so the flag is stored as the integer 1 or 0.
            if (SenedeIst) {
                degerler.put("SENEDEIST", 1);
            } else {
                degerler.put("SENEDEIST", 0);
            }
            degerler.put("SENETNO", Senetno);

            // ekleme yapılacak tablonun adı ve degerler
            db.insertOrThrow("TAHSILAT", null, degerler);
        } catch (Exception e) {
            Context context = getApplicationContext();
            CharSequence text = "Hata :" + e.getMessage();
            int duration = Toast.LENGTH_LONG;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }

    /**
     * The new header's ID is not returned; TahsilatKaydet finds it afterwards by querying
     * TAHSILATFIS on FISNO.
     */
    private void KayitEkleTahsilatFis(String FisNo, Date Tarih, String CariKod, Double Toplam,
                                      String Aciklama, Double Lan, Double Lat, String MakbuzNo, Integer GizliBelgeId) {
        try {
            SQLiteDatabase db;
            db = satisotomasyondb.getWritableDatabase();

            ContentValues degerler = new ContentValues();
            degerler.put("FISNO", FisNo);
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            degerler.put("TARIH", dateFormat.format(Tarih));
            degerler.put("CARIKOD", CariKod);
            degerler.put("TOPLAM", Toplam);
            degerler.put("ACIKLAMA", Aciklama);

            // KAYITZAMAN is the wall-clock time of the insert, while TARIH comes from the date
            // picker.
            degerler.put("KAYITZAMAN", getDateTime());
            // AKTARIM and BASIM start at 0 for every new header.
            degerler.put("AKTARIM", 0);
            degerler.put("KONUMLAN", Lan);
            degerler.put("KONUMLAT", Lat);
            degerler.put("BASIM", 0);
            degerler.put("MAKBUZNO", MakbuzNo);
            degerler.put("ZIYARETID", GelenZiyaretId);
            degerler.put("GIZLIBELGE", GizliBelgeId);

            // ekleme yapılacak tablonun adı ve degerler
            db.insertOrThrow("TAHSILATFIS", null, degerler);
        } catch (Exception e) {
            Context context = getApplicationContext();
            CharSequence text = "Hata :" + e.getMessage();
            int duration = Toast.LENGTH_LONG;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }


    private void LoadSpinnerBankalar() {

        // The selected name itself, not an ID, is what TahsilatKalemkaydet stores in the BANKA
        // column.
        List<String> lables = satisotomasyondb.getAllBankalarAdi("");
        ArrayAdapter<String> dataadapter;
        dataadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
        dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerbanka.setAdapter(dataadapter);
    }

    /**
     * If CariSenetAl throws, senetlistesi keeps its previous contents and the spinner is not
     * replaced, because the catch block does nothing.
     */
    private void LoadSpinnersenetler() {
        try {
            OnlineBaglantiService geosrv = new OnlineBaglantiService();

            senetlistesi = geosrv.CariSenetAl(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenCariKodu);

            List<String> lables = new ArrayList<String>();

            for (Senet srow : senetlistesi) {
                // getCurrencyInstance supplies the default locale's symbols and applyPattern
                // replaces only the layout, so 1234.5 becomes "1,234.5" with comma grouping and
                // "1.234,5" in a locale with dot grouping.
                DecimalFormat fr = (DecimalFormat) NumberFormat.getCurrencyInstance();
                String strformat = "#,###,###,###.##";
                fr.applyPattern(strformat);
                String strtutar = fr.format(srow.getKalanTutar());

                // Entries are added in list order, which keeps spinner position and list index
                // aligned.
                lables.add(srow.getSenetno() + " - " + srow.getVadestr() + " - " + strtutar);
            }

            ArrayAdapter<String> dataadapter;
            dataadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
            dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinnerSenetler.setAdapter(dataadapter);
        } catch (Exception ex) {

        }
    }

    /**
     * Callers pass exactly one true flag; if all four were false no visibility would change.
     * INVISIBLE keeps each view's space in the layout, so the form does not shift between types.
     */
    private void RadioTahsilatturuSec(boolean nakit, boolean kredikarti, boolean cek, boolean senet) {
        // Type 1 hides all eight views, leaving only the amount entry.
        if (nakit) {
            spinnerbanka.setVisibility(View.INVISIBLE);
            textodemeyeri.setVisibility(View.INVISIBLE);
            textserino.setVisibility(View.INVISIBLE);
            buttonvade.setVisibility(View.INVISIBLE);
            labelodemeyeri.setVisibility(View.INVISIBLE);
            labelserino.setVisibility(View.INVISIBLE);
            labelbanka.setVisibility(View.INVISIBLE);
            labelvade.setVisibility(View.INVISIBLE);
        }
        // Type 2 shows only the bank spinner and its label.
        if (kredikarti) {
            spinnerbanka.setVisibility(View.VISIBLE);
            textodemeyeri.setVisibility(View.INVISIBLE);
            textserino.setVisibility(View.INVISIBLE);
            buttonvade.setVisibility(View.INVISIBLE);
            labelodemeyeri.setVisibility(View.INVISIBLE);
            labelserino.setVisibility(View.INVISIBLE);
            labelbanka.setVisibility(View.VISIBLE);
            labelvade.setVisibility(View.INVISIBLE);
        }
        // Type 3 shows all eight views.
        if (cek) {
            spinnerbanka.setVisibility(View.VISIBLE);
            textodemeyeri.setVisibility(View.VISIBLE);
            textserino.setVisibility(View.VISIBLE);
            buttonvade.setVisibility(View.VISIBLE);
            labelodemeyeri.setVisibility(View.VISIBLE);
            labelserino.setVisibility(View.VISIBLE);
            labelbanka.setVisibility(View.VISIBLE);
            labelvade.setVisibility(View.VISIBLE);
        }
        // Type 4 shows the payment-place field and the due-date button with their labels, and
        // hides bank and serial number.
        if (senet) {
            spinnerbanka.setVisibility(View.INVISIBLE);
            textodemeyeri.setVisibility(View.VISIBLE);
            textserino.setVisibility(View.INVISIBLE);
            buttonvade.setVisibility(View.VISIBLE);
            labelodemeyeri.setVisibility(View.VISIBLE);
            labelserino.setVisibility(View.INVISIBLE);
            labelbanka.setVisibility(View.INVISIBLE);
            labelvade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the checks in order, and each failure shows a toast and returns before anything is
     * written: a type is selected, the form views exist, the amount is non-zero, the senet
     * remaining amount is not exceeded, and the type 1 limit is kept.
     */
    private void TahsilatKalemkaydet() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1) then
        // gives null, which the next check catches.
        RadioButton checkedRadioButton = (RadioButton) rGroup.findViewById(rGroup.getCheckedRadioButtonId());
        if (checkedRadioButton == null) {
            Toast.makeText(getApplicationContext(), "Hata : Tahsilat Türü Seçilmemiş Dikkat.", Toast.LENGTH_LONG).show();
            return;
        }
        // Maps the checked button to the TURU value: radioButtonTahsilatNakit 1,
        // radioButtonTahsilatKrediKarti 2, radioButtonTahsilatCek 3, radioButtonSenet 4.
        int grpKayitComboId = 0;
        boolean isChecked = checkedRadioButton.isChecked();
        if (isChecked) {
            RadioButton rbnakit = (RadioButton) findViewById(R.id.radioButtonTahsilatNakit);
            RadioButton rbkrediler = (RadioButton) findViewById(R.id.radioButtonTahsilatKrediKarti);
            RadioButton rbcekler = (RadioButton) findViewById(R.id.radioButtonTahsilatCek);
            RadioButton rbsenetler = (RadioButton) findViewById(R.id.radioButtonSenet);
            if (checkedRadioButton == rbnakit) {
                grpKayitComboId = 1;
            } else if (checkedRadioButton == rbkrediler) {
                grpKayitComboId = 2;
            } else if (checkedRadioButton == rbcekler) {
                grpKayitComboId = 3;
            } else if (checkedRadioButton == rbsenetler) {
                grpKayitComboId = 4;
            }
        }
        if (grpKayitComboId == 0) {
            Toast.makeText(getApplicationContext(), "Hata : Tahsilat Türü Seçilmemiş Dikkat.", Toast.LENGTH_LONG).show();
            return;
        }
        DatePicker datePicker = (DatePicker) findViewById(R.id.datePickerYeniTahsilatTarih);
        if (datePicker == null || texttutar == null || buttonvade == null) {
            Toast.makeText(getApplicationContext(), "Tahsilat formu eksik, ekranı yenileyin.", Toast.LENGTH_LONG).show();
            return;
        }
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        Calendar calendar = Calendar.getInstance();

        calendar.set(year, month, day);

        Date date = calendar.getTime();
        Double Tutar = (double) 0;
        // Text that Double.valueOf cannot parse leaves Tutar at 0, so "abc", an empty field or
        // "12,5" with a comma are all rejected by the zero check below.
        try {
            Tutar = Double.valueOf(texttutar.getText().toString());
        } catch (Exception exx) {
        }
        if (Tutar == (double) 0) {
            Toast.makeText(getApplicationContext(), "Hata : Tahsilat Tutarı Girilmemiş Dikkat.", Toast.LENGTH_LONG).show();
            return;
        }
        // The pattern must match the text written to buttonvade in onCreate and in the date
        // dialog; text that does not match leaves vadetarih null.
        SimpleDateFormat simpleDateFormatyeni = new SimpleDateFormat("dd-MM-yyyy");

        Date vadetarih = null;
        try {
            vadetarih = simpleDateFormatyeni.parse(buttonvade.getText().toString());
        } catch (Exception exx) {
            vadetarih = null;
        }
        // Hidden fields are still read, so text typed before switching type is saved unless the
        // field was cleared.
        String odemeyeri = textodemeyeri.getText().toString();
        String serino = textserino.getText().toString();
        String banka;
        try {
            if (spinnerbanka.getSelectedItem() != null) {
                banka = spinnerbanka.getSelectedItem().toString();
            } else {
                banka = "";
            }
        } catch (Exception exceoptio) {
            banka = "";
        }

        // Types 4 and 1 keep the bank spinner hidden, so any bank still selected there is dropped
        // rather than saved.
        if (grpKayitComboId == 4) {
            banka = "";
        } else if (grpKayitComboId == 1) {
            banka = "";
        }
        String Senetno = "";
        boolean senedeist = false;
        try {
            senedeist = checkboxsenedeist.isChecked();
            Senetno = "";
            try {
                // An empty spinner gives position -1, get(-1) throws, and the senet number falls
                // back to "".
                Senetno = senetlistesi.get(spinnerSenetler.getSelectedItemPosition()).getSenetno();
            } catch (Exception exb) {
                Senetno = "";
            }
        } catch (Exception exx) {
            senedeist = false;
        }
        //senet limiti dikkat
        try {
            // The amount may equal the remaining amount but not exceed it: with 500 remaining, 500
            // is accepted and 600 rejected. If the lookup throws, the catch skips this check and
            // the line is still saved.
            if (senedeist) {
                if (senetlistesi.get(spinnerSenetler.getSelectedItemPosition()).getKalanTutar() < Tutar) {
                    Toast.makeText(getApplicationContext(), "Hata : Senede İstinaden Tahsilatta Tutar Senedin Kalan Tutarından Büyük Olamaz Senet Kalan Tutar: " + String.valueOf(senetlistesi.get(spinnerSenetler.getSelectedItemPosition()).getKalanTutar()), Toast.LENGTH_LONG).show();
                    return;
                }
            }
        } catch (Exception exxc) {
        }
        int GizliBelgeId = 0;
        try {
            if (checkBoxYeniTahsilatGizliBelge!=null){
                if (checkBoxYeniTahsilatGizliBelge.isChecked()){
                    GizliBelgeId=1;
                }
            }
        } catch (Exception exxc) {
        }

        //nakit tutarı 30000 TL üstünde olamaz dikkat
        if (grpKayitComboId ==1){
            // Applies only to type 1 lines with the box unchecked: 30000 is accepted and 30000.01
            // is rejected, while a checked box removes the limit.
            if(GizliBelgeId==0 && Tutar> 30000){
                Toast.makeText(getApplicationContext(), "Nakit Tahsilat Tutarı Resmi Sınırı Aşmış! 30000 TRY Üzeri Olamaz Dikkat.", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The rate is fixed at 1 and the foreign amount equals Tutar, so both amount columns hold
        // the same value.
        KayitEkleTahsilat(grpKayitComboId, Tutar, (double) 1, Tutar, 1, vadetarih, banka, odemeyeri, serino, senedeist, Senetno,GizliBelgeId);
        // The inputs are cleared even when the insert failed, because KayitEkleTahsilat reports
        // errors only by toast.
        texttutar.setText("");
        textodemeyeri.setText("");
        textserino.setText("");
        // Reloading from the database, rather than appending to the list, keeps the list and the
        // total equal to what was actually stored.
        populetaKalemlistesi();
        ToplamlariHesapla();
    }

    /**
     * Saves only when at least one pending row exists; otherwise it shows a toast and the activity
     * stays open.
     */
    private void TahsilatKaydet() {
        if (tahsilatkalemleri.size() > 0) {
            String fisno = String.valueOf(this.fisno.getText().toString());
            // tek tırnaklar SQL sorgularında kaçırılır
            String fisnoSql = fisno.replace("'", "''");
            DatePicker datePicker = (DatePicker) findViewById(R.id.datePickerYeniTahsilatTarih);
            int day = datePicker.getDayOfMonth();
            int month = datePicker.getMonth();
            int year = datePicker.getYear();
            Calendar calendar = Calendar.getInstance();

            // Calendar.set changes only year, month and day, so TARIH carries the picked date with
            // the current time of day.
            calendar.set(year, month, day);

            Date date = calendar.getTime();

            EditText aciklama1 = (EditText) findViewById(R.id.editTextYeniTahsilatAciklama);

            String aciklama = String.valueOf(textaciklama.getText().toString());
            String makbuzno = String.valueOf(textmakbuzno.getText().toString());
            Double toplam = 0.0;
            // The header total is summed from the in-memory rows loaded by the last reload, not
            // read back from TAHSILAT.
            for (TahsilatDetay stkl : tahsilatkalemleri) {
                try {
                    toplam += stkl.getTutar();
                } catch (Exception exx) {

                }
            }

            Integer GizliBelgeId=0;
            if (checkBoxYeniTahsilatGizliBelge.isChecked()){
                GizliBelgeId=1;
            }

            KayitEkleTahsilatFis(String.valueOf(fisno), date, GelenCariKodu, toplam, String.valueOf(aciklama), this.GelenKonumLan, this.GelenKonumLat, makbuzno,GizliBelgeId);

            SQLiteDatabase db;
            db = satisotomasyondb.getWritableDatabase();

            String eklenenTahsilatFisId;
            int TahsilatFisId = 0;

            String SQL1 = "SELECT ID FROM TAHSILATFIS WHERE FISNO='" + fisnoSql + "'";
            eklenenTahsilatFisId = satisotomasyondb.SqlOkuStr(SQL1);
            // If the header insert failed or no ID is found, parsing fails and TahsilatFisId stays
            // 0; the update below then sets FISREF to 0 again, so the rows remain pending.
            try {
                TahsilatFisId = Integer.valueOf(eklenenTahsilatFisId);

            } catch (Exception exxy) {

            }

            ContentValues degerler2 = new ContentValues();
            degerler2.put("FISREF", Integer.valueOf(TahsilatFisId));
            // Only rows carrying the matched FISREF move to the new header, which takes them out
            // of the pending list.
            if (GelenEskiTahsilatFisId > 0) {
                String whereClause = "FISREF=" + String.valueOf(GelenEskiTahsilatFisId);
                db.update("TAHSILAT", degerler2, whereClause, null);
            } else {
                String whereClause = "FISREF=0";
                db.update("TAHSILAT", degerler2, whereClause, null);
            }

            String text = "Tahsilat Kayıt Edildi. :" + fisno;
            Context context = getApplicationContext();
            int duration = Toast.LENGTH_LONG;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();

            CheckBox cbxTahsilatYaz = (CheckBox) findViewById(R.id.checkBoxTahsilatYaz);
            boolean yazdir = cbxTahsilatYaz.isChecked();
            // With printing requested and an ID found, YazdirActivity receives the header ID under
            // "GelenTahsilatId"; in every other case TahsilatlarActivity opens unless
            // getKonumZorunlu() returns 1.
            if (yazdir) {
                // slip: the query named TAHSILAT, which has no FISNO column; the slip header TAHSILATFIS holds it
                String SQLTH = "SELECT ID FROM TAHSILATFIS WHERE FISNO='" + fisnoSql + "' order by ID DESC";

                String eklenenid = satisotomasyondb.SqlOkuStr(SQLTH);
                if (eklenenid != null) {
                    if (eklenenid != "") {
                        Intent yazdir_ekrani = new Intent(this, YazdirActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("GelenTahsilatId", eklenenid);
                        yazdir_ekrani.putExtras(bundle);
                        startActivity(yazdir_ekrani);
                    } else {
                        if (MainActivity.AktifParametreler.getKonumZorunlu() != 1) {
                            startActivity(new Intent(this, TahsilatlarActivity.class));
                        }
                    }
                } else {
                    if (MainActivity.AktifParametreler.getKonumZorunlu() != 1) {
                        startActivity(new Intent(this, TahsilatlarActivity.class));
                    }
                }

            } else {
                if (MainActivity.AktifParametreler.getKonumZorunlu() != 1) {
                    startActivity(new Intent(this, TahsilatlarActivity.class));
                }
            }

            //otomatik gönderim aktifle internete yükle.
            if (MainActivity.TercihTahsilatOtomatikGonder != null && MainActivity.TercihTahsilatOtomatikGonder == true) {

                try {
                    // This starts BilgiGonderActivity with the same header ID, after any activity
                    // started above.
                    String tahsilatId = satisotomasyondb.SqlOkuStr("SELECT ID FROM TAHSILATFIS WHERE FISNO='" + fisnoSql + "'");
                    if (tahsilatId != null) {
                        if (!tahsilatId.isEmpty()) {
                            Intent intent = new Intent(this, BilgiGonderActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("GelenTahsilatId", tahsilatId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                } catch (Exception exx) {

                }
            }
            // The activity finishes after a save attempt whether or not the header insert
            // succeeded.
            finish();
        } else {
            String text = "Tahsilat Kalem Yok.Kalemleri Tahsilat Ekle Yapıp.Bordroda Girilen Kalemler Kısmından Kontrol Ediniz. Tekrar Kayıt Ediniz.";
            Context context = getApplicationContext();
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }

    /**
     * Example: 1234.5 shows as "1,234.50". The pattern requires one integer digit, so a total of
     * 0 shows as "0.00".
     */
    private void ToplamlariHesapla() {
        // Recomputed from scratch on every call, so additions and deletions are reflected once the
        // list has been reloaded.
        GenelToplam = (double) 0;
        for (TahsilatDetay stkl : tahsilatkalemleri) {
            GenelToplam += stkl.getTutar();
        }
        DecimalFormat fr = (DecimalFormat) NumberFormat.getCurrencyInstance();
        String strformat = "#,###,###,##0.00";
        fr.applyPattern(strformat);
        String strsonuc = fr.format(GenelToplam);
        TextView labelToplam = (TextView) findViewById(R.id.textViewYeniTahsilatToplam);
        labelToplam.setText(strsonuc);
    }

    private String getDateTime() {
        // Uses the device's default time zone and locale; the result fills KAYITZAMAN.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    @SuppressLint("Range")
    private void populetaKalemlistesi() {

        SQLiteDatabase db;
        db = satisotomasyondb.getReadableDatabase();
        // Only pending rows are read, so the list shows lines not yet attached to any header,
        // including rows left from an earlier unsaved session.
        Cursor cursor = db.rawQuery("SELECT ID " +
                ",TURU " +
                ",TUTAR " +
                ",VADE " +
                ",SERINO " +
                ",BANKA " +
                ",ODEMEYERI" +
                ",HESAPNO  " +
                " FROM TAHSILAT WHERE FISREF=0", null);
        // The activity takes over the cursor and manages it with its own lifecycle.
        startManagingCursor(cursor);
        // Clearing first keeps repeated reloads from duplicating rows.
        tahsilatkalemleri.clear();

        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            int turu = cursor.getInt(cursor.getColumnIndex("TURU"));
            String serino = cursor.getString(cursor.getColumnIndex("SERINO"));
            String banka = cursor.getString(cursor.getColumnIndex("BANKA"));
            String odemeyeri = cursor.getString(cursor.getColumnIndex("ODEMEYERI"));
            String hesapno = cursor.getString(cursor.getColumnIndex("HESAPNO"));

            Double Tutar = (double) 0;
            try {
                Tutar = (double) cursor.getDouble(cursor.getColumnIndex("TUTAR"));
            } catch (Exception exxx) {
                Tutar = (double) 0;
            }

            String strVade = cursor.getString(cursor.getColumnIndex("VADE"));
            SimpleDateFormat simpleDateFormatyeni = new SimpleDateFormat("yyyy-MM-dd");
            // Starts as the current date, so a VADE that is null or cannot be parsed shows as
            // today.
            java.util.Date vadetarih = new Date();
            try {
                vadetarih = simpleDateFormatyeni.parse(strVade);
            } catch (Exception exx) {
            }

            tahsilatkalemleri.add(new TahsilatDetay(id, 0, turu, (double) 0, vadetarih, Tutar, (double) 0, 0, (double) 0, serino, banka, odemeyeri, hesapno,0));
        }
        // Rebinds the list to a fresh adapter, since the list contents have just been replaced.
        KalemlistesiCardviewDoldur();
    }

    private void setDateTimeField() {
        // The dialog opens on today's date; the chosen date is written back to buttonvade as
        // dd-MM-yyyy, the same pattern TahsilatKalemkaydet parses.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                String dateString = SoapRequestHelper.setDateAndFormat(newDate, year, monthOfYear, dayOfMonth, "dd-MM-yyyy");
                SoapRequestHelper.setDateText(newDate, dateString, buttonvade);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is created before TahsilatNoGetir, LoadSpinnerBankalar and
        // populetaKalemlistesi run, because each of them uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tahsilat);

        buttonvade = (Button) findViewById(R.id.buttonTahsilatYeniVadeTarih);
        buttonvade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        satisotomasyondb = new Veritabani(this);
        mTabHost = findViewById(R.id.tabhostyeniTahsilat);
        mTabHost.setup();

        tab1 = mTabHost.newTabSpec("Yeni Tahsilat");
        tab1.setContent(R.id.tabYeniTahsilat);
        tab1.setIndicator("Yeni Tahsilat");

        mTabHost.addTab(tab1);
        // Create the second tab
        tab2 = mTabHost.newTabSpec("Tahsilatlar");
        tab2.setContent(R.id.tabGirilenler);
        tab2.setIndicator("Tahsilatlar");

        mTabHost.addTab(tab2);

        gelenveriler = getIntent().getExtras();
        Gelencariid = gelenveriler.getInt("CariId");
        GelenCariAdi = gelenveriler.getString("CariAdi");
        GelenCariKodu = gelenveriler.getString("CariKod");
        try {
            // Bundle.getInt returns 0 for a missing key, so without the extra the header's
            // ZIYARETID is 0.
            GelenZiyaretId = gelenveriler.getInt("GelenZiyaretId");
        } catch (Exception exception) {
            GelenZiyaretId = 0;
        }
        GelenKonumLan = gelenveriler.getDouble("Long");
        GelenKonumLat = gelenveriler.getDouble("Lat");
        SimpleDateFormat simpleDateFormatyeni = new SimpleDateFormat("dd-MM-yyyy");
        // Starts the due date at today in the pattern TahsilatKalemkaydet parses.
        buttonvade.setText(simpleDateFormatyeni.format(new Date()));
        rGroup = (RadioGroup) findViewById(R.id.radiogrouptahsilatTurleri);
        spinnerbanka = (Spinner) findViewById(R.id.spinnerYeniTahsilatBanka);
        textodemeyeri = (EditText) findViewById(R.id.editTextYeniTahsilatOdemeYeri);
        textserino = (EditText) findViewById(R.id.editTextYeniTahsilatSeriNo);
        texttutar = (EditText) findViewById(R.id.editTextYeniTahsilatTutar);
        textaciklama = (EditText) findViewById(R.id.editTextYeniTahsilatAciklama);
        textmakbuzno = (EditText) findViewById(R.id.editTextYeniTahsilatMakbuz);
        labelodemeyeri = (TextView) findViewById(R.id.textView60);
        labelserino = (TextView) findViewById(R.id.textView65);
        labelbanka = (TextView) findViewById(R.id.textView61);
        labelvade = (TextView) findViewById(R.id.textView62);
        checkboxsenedeist = (CheckBox) findViewById(R.id.checkBoxTahsilatSenedeIstinaden);
        spinnerSenetler = (Spinner) findViewById(R.id.spinnerTahsilatSenet);
        checkBoxYeniTahsilatGizliBelge = (CheckBox) findViewById(R.id.checkBoxYeniTahsilatGizliBelge);

        // The senet list is reloaded on both checking and unchecking; only checking shows the
        // toast.
        checkboxsenedeist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkboxsenedeist.isChecked()) {
                    Toast.makeText(getApplicationContext(), "Senetler Listeleniyor", Toast.LENGTH_SHORT).show();
                }
                LoadSpinnersenetler();
            }
        });

        // Until a button is checked, the eight inputs keep the visibility set by the layout.
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    //radioButtonTahsilatNakit  -  radioButtonTahsilatKrediKarti    -    radioButtonTahsilatCek
                    RadioButton rbnakit = (RadioButton) findViewById(R.id.radioButtonTahsilatNakit);
                    RadioButton rbkrediler = (RadioButton) findViewById(R.id.radioButtonTahsilatKrediKarti);
                    RadioButton rbcekler = (RadioButton) findViewById(R.id.radioButtonTahsilatCek);
                    RadioButton rbsenetler = (RadioButton) findViewById(R.id.radioButtonSenet);
                    if (checkedRadioButton == rbnakit) {
                        RadioTahsilatturuSec(true, false, false, false);
                    } else if (checkedRadioButton == rbkrediler) {
                        RadioTahsilatturuSec(false, true, false, false);
                    } else if (checkedRadioButton == rbcekler) {
                        RadioTahsilatturuSec(false, false, true, false);
                    } else if (checkedRadioButton == rbsenetler) {
                        RadioTahsilatturuSec(false, false, false, true);
                    }

                }
            }
        });
        // This must run before the due-date button can be used, since its click handler shows
        // fromDatePickerDialog.
        setDateTimeField();


        buttoncariler = (Button) findViewById(R.id.buttonYeniTahsilatCariler);
        buttoncariler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent secili_cari = new Intent(TahsilatActivity.this, CariListesiActivity.class);
                startActivity(secili_cari);
            }
        });
        fisno = (EditText) findViewById(R.id.editTextYeniTahsilatNo);
        // TahsilatNoGetir supplies the initial FISNO text; the user may edit it before saving, and
        // the saved header is then looked up by the edited text.
        String fisnostr = satisotomasyondb.TahsilatNoGetir();
        fisno.setText(String.valueOf(fisnostr));
        LoadSpinnerBankalar();

        buttonkaydet = (Button) findViewById(R.id.buttonYeniTahsilatKaydet);
        buttonkaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TahsilatKalemkaydet();
            }
        });
        buttonTahsilatBordroKaydet = (Button) findViewById(R.id.buttonTahsilatBordroKaydet);
        buttonTahsilatBordroKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TahsilatKaydet();
            }
        });

        buttontahsilatSil = (Button) findViewById(R.id.buttonTahsilatKalemSil);
        buttontahsilatSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The list and total are refreshed only after a row has actually been deleted.
                    if (seciliKalemid > 0) {
                        satisotomasyondb.SorguCalistir("DELETE FROM TAHSILAT WHERE  ID =" + String.valueOf(seciliKalemid));
                        populetaKalemlistesi();
                        ToplamlariHesapla();
                    }
                } catch (Exception exx) {

                    String text = "Hata :" + exx.getMessage();
                    Context context = getApplicationContext();
                    int duration = Toast.LENGTH_LONG;

                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                }

            }
        });

        // Loads rows left pending from earlier sessions, so they appear before the prompt below.
        populetaKalemlistesi();
        ToplamlariHesapla();

        // Line rows have no CARIKOD column (the header holds it), so leftover pending rows cannot
        // be told apart per party. "Sil" deletes all of them, while "İptal" keeps them and the
        // next header save attaches them.
        if (tahsilatkalemleri.size() > 0) {
            TextView msg = new TextView(this);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();

            int TahsilatSayisi = tahsilatkalemleri.size();
            String TahsilatSayisistr = String.valueOf(TahsilatSayisi) + " Adet ";

            String mesaj = "Önceki Tahsilatlardan  Bekleyen  " + TahsilatSayisistr + " Tahsilat Var ! Bu Müşteriye Ait Değil İse Silinsin mi?";
            builder.setMessage(mesaj);
            builder.create();
            builder.setPositiveButton("Sil", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    satisotomasyondb.SorguCalistir("DELETE FROM TAHSILAT WHERE  FISREF=0 ");
                    populetaKalemlistesi();
                    ToplamlariHesapla();
                }
            }).setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).show();
        }
    }
}
