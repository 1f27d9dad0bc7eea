/*
 * Shows the collection slips (TAHSILATFIS rows) dated on one chosen day, and lets the user act on
 * the slip that was tapped last. The chosen day is stored as dd-MM-yyyy text on buttonlistele:
 * onCreate sets it to today and the date picker overwrites it. populateTahsilatList parses that
 * text and loads that day's slips into tahsilatlarim, then populateListView binds a new
 * MyListAdapter over that same list. Tapping a row stores its id in SeciliTahsilatiId, which the
 * hold, delete, send, print and view buttons all read; until a row is tapped it is 0. After each
 * change to the data, the list is reloaded and rebound so that the rows show the new AKTARIM or
 * drop a deleted slip.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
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

public class TahsilatlarActivity extends AppCompatActivity {
    /**
     * Id of the slip tapped last. It stays 0 until a row is tapped and keeps its value across
     * reloads, date changes and deletes.
     */
    private int SeciliTahsilatiId;
    private String SeciliCariAdi;
    private String SeciliCariKodu;
    private List<CariHesaplar> carilerim = new ArrayList<>();
    /**
     * Shared by populateTahsilatList, which fills it, and by MyListAdapter and the click handler,
     * which index it by position. It is cleared and refilled in place, so positions in the
     * ListView match entries here.
     */
    private List<Tahsilat> tahsilatlarim = new ArrayList<>();
    /**
     * Built by setDateTimeField at the end of onCreate. The date button's click handler needs it
     * to exist by the time it runs.
     */
    private DatePickerDialog fromDatePickerDialog;
    private Veritabani satisotomasyondb;
    /**
     * Its text, in dd-MM-yyyy, is the selected day that populateTahsilatList parses back.
     */
    private Button buttonlistele;

    /**
     * Toggles the selected slip between AKTARIM 0 and 2, which the list shows as waiting to be
     * sent and on hold. A slip at 1 (sent) or at any other value is left unchanged. If the read
     * throws or returns a non-number, aktarim stays 0 and the slip is set to 2. Callers reload the
     * list afterwards.
     */
    private void TahsilatBeklet() {
        try {
            if (SeciliTahsilatiId > 0) {
                Integer aktarim = 0;
                try {
                    aktarim = Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT AKTARIM FROM TAHSILATFIS WHERE  ID =" + String.valueOf(SeciliTahsilatiId)));
                }
                catch (Exception ex){

                }


                if (aktarim == 2) {
                    satisotomasyondb.SorguCalistir("UPDATE TAHSILATFIS SET AKTARIM=0  WHERE  ID =" + String.valueOf(SeciliTahsilatiId));
                } else if (aktarim == 0) {
                    satisotomasyondb.SorguCalistir("UPDATE TAHSILATFIS SET AKTARIM=2  WHERE  ID =" + String.valueOf(SeciliTahsilatiId));
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Hata :" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes the selected slip and its TAHSILAT lines after a confirm dialog, unless BASIM on the
     * slip is 1. A failed or non-numeric BASIM read leaves basim at 0, which lets the delete go
     * ahead. For a slip with BASIM 1 it shows an error and opens BilgiGonderActivity with the slip
     * id instead.
     */
    private void TahsilatSil() {
        Integer basim = 0;
        try {
            // slip: read TAHSILAT (a line) by the slip's id; printing sets BASIM on the slip, TAHSILATFIS
            basim = Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT BASIM FROM TAHSILATFIS WHERE  ID =" + String.valueOf(SeciliTahsilatiId)));
        } catch (Exception ex) {

        }


        if (basim == 1) {
            Toast.makeText(getApplicationContext(), "Hata : Basılan Tahsilat Silinemez!!!!", Toast.LENGTH_LONG).show();
            Intent i2 = new Intent(TahsilatlarActivity.this, BilgiGonderActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("GelenTahsilatId", String.valueOf(SeciliTahsilatiId));
            i2.putExtras(bundle2);
            startActivity(i2);
        } else {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Tahsilat Silinecek Dikkat!");
            builder.setMessage("Tahsilat Silmeyi Onayla?");

            builder.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        if (SeciliTahsilatiId > 0) {
                        // Removes the header row first, then its lines matched by FISREF. Both
                        // statements use the same id, so their order does not change which rows
                        // go.
                        satisotomasyondb.SorguCalistir("DELETE FROM TAHSILATFIS WHERE  ID =" + String.valueOf(SeciliTahsilatiId));
                        satisotomasyondb.SorguCalistir("DELETE FROM TAHSILAT WHERE  FISREF =" + String.valueOf(SeciliTahsilatiId));
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Hata :" + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }


                    dialog.dismiss();
                    // Reloads and rebinds so that the deleted slip leaves the list. This runs even
                    // when the delete threw.
                    populateTahsilatList();
                    populateListView();

                }
            });

            builder.setNegativeButton("Vazgeç", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        }

    }

    /**
     * Each call makes a new adapter over tahsilatlarim. Calling this after populateTahsilatList is
     * what makes the ListView show the refreshed entries.
     */
    private void populateListView() {
        MyListAdapter adapter = new MyListAdapter();

        ListView list = (ListView) findViewById(R.id.listviewTahsilatlar);
        list.setAdapter(adapter);
    }

    public class MyListAdapter extends ArrayAdapter<Tahsilat> {
        public MyListAdapter() {
            super(TahsilatlarActivity.this, R.layout.viewmenuitemstahsilatlar, tahsilatlarim);
        }

        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            // Reuses the row view that the ListView hands back and inflates a new one only when
            // there is none.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemstahsilatlar, parent, false);
            }

            Tahsilat tahsilat = tahsilatlarim.get(position);

            TextView txtViewCariHesap = (TextView) itemView.findViewById(R.id.textViewTahsilatViewCariHesap);
            txtViewCariHesap.setText("" + tahsilat.getCariAdi());

            TextView txtViewTarih = (TextView) itemView.findViewById(R.id.textViewTahsilatViewTarih);
            txtViewTarih.setText(" Tarih : " + new SimpleDateFormat("dd-MM-yyyy").format(tahsilat.getTarih()));


            TextView txtViewAciklama = (TextView) itemView.findViewById(R.id.textViewTahsilatViewAciklama);
            txtViewAciklama.setText(" Açıklama : " + tahsilat.getAciklama());

            TextView txtViewBelgeNo = (TextView) itemView.findViewById(R.id.textViewTahsilatViewNo);
            txtViewBelgeNo.setText(" No : " + tahsilat.getFisno());


            // The currency instance supplies only its locale's symbols, because the pattern
            // replaces its format. The result has grouping and at most two decimals, with trailing
            // zeros dropped. For example, in an English locale 1234.5 shows as 1,234.5 and
            // 1234.567 rounds to 1,234.57.
            DecimalFormat formatter = ((DecimalFormat) NumberFormat.getCurrencyInstance());
            formatter.applyPattern("#,###,###,###.##");
            String dGenelTutar = formatter.format(tahsilat.getTutar());
            TextView txtViewGenelTutar = (TextView) itemView.findViewById(R.id.textViewTahsilatViewTutar);
            txtViewGenelTutar.setText("Toplam Tutar : " + dGenelTutar);
            txtViewGenelTutar.setTextColor(Color.RED);
            txtViewGenelTutar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);


            TextView txtViewAktarimDurumu = (TextView) itemView.findViewById(R.id.textViewTahsilatViewAktarimDurumu);

            // AKTARIM 1 is sent, 0 is waiting to be sent, and 2 is held by TahsilatBeklet. Any
            // other value sets no text here.
            if (tahsilat.getAktarim() == 1) {
                txtViewAktarimDurumu.setText(" Aktarım : Yapıldı.");
            } else if (tahsilat.getAktarim() == 0) {
                txtViewAktarimDurumu.setText(" Aktarım : Aktarılacak..");
            } else if (tahsilat.getAktarim() == 2) {
                txtViewAktarimDurumu.setText(" Aktarım : Bekletiliyor..");
            }

            TextView txtViewMakbuzno = (TextView) itemView.findViewById(R.id.textViewTahsilatViewMakbuzno);
            txtViewMakbuzno.setText("1.Tahs.Türü: " + tahsilat.getozelKodu() + " , Makbuz No : " + tahsilat.getMakbuzno());


            return itemView;
        }

    }

    /**
     * Rebuilds tahsilatlarim from the slips whose TARIH falls on the day shown on buttonlistele.
     * If the button text does not parse, tarih1 stays null and cal.setTime throws. The outer catch
     * then shows the error, and the list keeps its previous contents.
     */
    private void populateTahsilatList() {

        try {


            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Integer gun = 0;
            Integer ay = 0;
            Integer yil = 0;
            Date tarih1 = null;
            try {
                tarih1 = df.parse(buttonlistele.getText().toString());
                gun = tarih1.getDay();
                ay = tarih1.getMonth();
                yil = tarih1.getYear();
            } catch (Exception m) {

            }
            Calendar cal = Calendar.getInstance();


            cal.setTime(tarih1);

            // BasTarih is midnight of the selected day, since the text carries no time. It becomes
            // the date of every entry built below.
            Date BasTarih = cal.getTime();
            cal.add(Calendar.DATE, 1); // add one day to the selected date
            // Both bounds are written as yyyy-MM-dd so that SQLite's Datetime() reads each one as
            // midnight of that day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


            Date SeciliTarih = tarih1;
            // For a selected day D this matches D 00:00:00 up to, but not including, D+1 00:00:00.
            // TURU comes from just one line of the slip because of LIMIT 1.
            String sorgu = "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=TAHSILATFIS.CARIKOD ) AS CARIAD,TOPLAM,MAKBUZNO,ACIKLAMA,AKTARIM ,(SELECT  TURU FROM TAHSILAT WHERE FISREF IN(TAHSILATFIS.ID)  LIMIT 1) AS TURU FROM TAHSILATFIS  WHERE  TARIH >= Datetime('" + sdf.format(SeciliTarih) + "') and TARIH < Datetime('" + sdf.format(cal.getTime()) + "') ";


            Cursor cursor = satisotomasyondb.SqlLiteOku(sorgu);
            try {
            // The list is cleared only after the query has returned a cursor. A query that throws
            // skips this and leaves the old entries in place.
            tahsilatlarim.clear();

            while (cursor.moveToNext()) {
                int ID = cursor.getInt(cursor.getColumnIndex("ID"));
                String FISNO = cursor.getString(cursor.getColumnIndex("FISNO"));
                String CARIAD = cursor.getString(cursor.getColumnIndex("CARIAD"));
                // A slip whose CARIKOD has no CARILER row gets a null CARIAD; the length call then
                // throws and the null is kept. Names longer than 50 characters are cut to their
                // first 50.
                try {
                    if (CARIAD.length() > 50) {
                        CARIAD = CARIAD.substring(0, 50);
                    }
                } catch (Exception ex) {

                }
                String KODU = cursor.getString(cursor.getColumnIndex("CARIKOD"));

                String rtarih = cursor.getString(cursor.getColumnIndex("TARIH"));
                SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd");


                Date OzelTarih = new Date();
                try {

                    OzelTarih = dformat.parse(rtarih);
                } catch (Exception m) {

                }


                String ACIKLAMA = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
                // Android's SQLite cursor returns 0.0 for a NULL TOPLAM, so such a slip shows a
                // zero total.
                Double BRUT = 0.0;
                try {
                    BRUT = cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
                } catch (Exception fx) {

                }

                Integer AKTARIM = 0;
                try {
                    AKTARIM = cursor.getInt(cursor.getColumnIndex("AKTARIM"));
                } catch (Exception ex) {

                }

                // A NULL TURU, as for a slip with no TAHSILAT lines, reads as 0. It then maps to
                // an empty type text below, as do values outside 1 to 4.
                Integer TURU = 0;
                try {
                    TURU = cursor.getInt(cursor.getColumnIndex("TURU"));
                } catch (Exception ex) {

                }

                String TahsilatTuru = "";
                if (TURU == 1) {
                    TahsilatTuru = "Nakit";
                } else if (TURU == 2) {
                    TahsilatTuru = "Kredi Kartı";
                } else if (TURU == 3) {
                    TahsilatTuru = "Çek";
                } else if (TURU == 4) {
                    TahsilatTuru = "Senet";
                }

                String MAKBUZNO = cursor.getString(cursor.getColumnIndex("MAKBUZNO"));

                // The entry is dated BasTarih, the selected day, rather than from the row's own
                // TARIH text.
                tahsilatlarim.add(new Tahsilat(ID, FISNO, KODU, CARIAD, BasTarih, BRUT, ACIKLAMA, TahsilatTuru, AKTARIM, MAKBUZNO));
            }
            } finally {
                // Runs even when reading a row throws; the exception still reaches the outer catch
                // and its error toast.
                cursor.close();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Hata :" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }


    }
    /**
     * setOnItemClickListener replaces any earlier listener, so calling this again after each
     * reload leaves exactly one handler on the list.
     */
    private void registerClickCallback() {
        ListView list = findViewById(R.id.listviewTahsilatlar);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked,
                                    int position, long id) {

                if (position >= 0) {
                    // Records the tapped slip so that the buttons wired in onCreate act on it.
                    Tahsilat tahsilat = tahsilatlarim.get(position);
                    SeciliTahsilatiId = tahsilat.getID();
                    SeciliCariAdi = tahsilat.getCariAdi();
                    SeciliCariKodu = tahsilat.getCariKodu();
                }


            }
        });
    }
    /**
     * Creates the picker that the date button opens, starting on today. A picked day is written to
     * buttonlistele in the same dd-MM-yyyy form that populateTahsilatList parses, and then the
     * list is reloaded and rebound.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Only the date fields are set, so the time of day stays at the current time. The
                // dd-MM-yyyy text then drops it.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                buttonlistele.setText(dateFormatter.format(newDate.getTime()));

                populateTahsilatList();
                populateListView();
                registerClickCallback();

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tahsilatlar);
        satisotomasyondb = new Veritabani(this);
        buttonlistele = findViewById(R.id.buttonTahsilatlarTarih);
        buttonlistele.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }

        });
        // Today's date must be on the button before the first populateTahsilatList, which reads it
        // back from there.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String ListeTarihi = df.format(new Date());
        buttonlistele.setText(ListeTarihi);

        populateTahsilatList();
        populateListView();
        registerClickCallback();
        final Button buttonSil = (Button) findViewById(R.id.buttonTahsilatlarSil);
        buttonSil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TahsilatSil();
            }
        });
        final Button buttonAnaMenu = (Button) findViewById(R.id.buttonTahsilatlarAnaMenu);
        buttonAnaMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(TahsilatlarActivity.this, YeniAnaMenuActivity.class);
                // CLEAR_TASK together with NEW_TASK starts the main menu as the only activity of a
                // fresh task, so Back does not return to this screen.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        final Button buttonMerkeze = (Button) findViewById(R.id.buttonTahsilatlarMerkezeAktar);
        buttonMerkeze.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i2 = new Intent(TahsilatlarActivity.this, BilgiGonderActivity.class);
                Bundle bundle2 = new Bundle();
                // The id goes as a string, which is "0" when no row has been tapped.
                bundle2.putString("GelenTahsilatId", String.valueOf(SeciliTahsilatiId));
                i2.putExtras(bundle2);
                startActivity(i2);
            }
        });
        final Button buttonBeklet = (Button) findViewById(R.id.buttonTahsilatlarBeklet);
        buttonBeklet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Toggles first and then reloads, so the row's AKTARIM text shows the new state.
                TahsilatBeklet();
                populateTahsilatList();
                populateListView();
                registerClickCallback();
            }
        });

        final Button buttonMakbuzYaz = (Button) findViewById(R.id.buttonTahsilatlarMakbuzYaz);
        buttonMakbuzYaz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i2 = new Intent(TahsilatlarActivity.this, YazdirActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("GelenTahsilatId", String.valueOf(SeciliTahsilatiId));
                i2.putExtras(bundle2);
                startActivity(i2);
            }
        });

        final Button buttonMakbuzGoruntule = (Button) findViewById(R.id.buttonTahsilatlarMakbuzGoruntule);
        buttonMakbuzGoruntule.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (SeciliTahsilatiId > 0) {
                        Integer aktarim = 0;
                        try {
                            aktarim = Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT AKTARIM FROM TAHSILATFIS WHERE  ID =" + String.valueOf(SeciliTahsilatiId)));
                        }
                        catch (Exception ex){

                        }
                        // Only a slip at AKTARIM 1, shown as sent, can be opened. Its FISNO is
                        // passed to the viewer as BelgeNo, with Tur set to 2.
                        if (aktarim == 1) {
                            String sorgu = "SELECT FISNO FROM TAHSILATFIS WHERE  ID =" + String.valueOf(SeciliTahsilatiId);
                            String BelgeNo = satisotomasyondb.SqlOkuStr(sorgu);


                            Intent i2 = new Intent(TahsilatlarActivity.this, EbelgeGoruntuleme.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("BelgeNo", BelgeNo);
                            bundle2.putInt("Tur", 2);
                            i2.putExtras(bundle2);
                            startActivity(i2);


                        } else {
                            Toast.makeText(getApplicationContext(), "Tahsilat Merkeze Aktarılmadan Makbuz Görüntülenemez Paylaşılamaz! Önce Gönderiniz.", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Hata :" + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Runs last in onCreate, yet before any tap can reach the date button's handler, which
        // shows this dialog.
        setDateTimeField();
    }
}
