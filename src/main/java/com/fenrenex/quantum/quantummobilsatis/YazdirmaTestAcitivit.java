/*
 * Screen for setting up and testing the Bluetooth printer. onCreate loads saved printer settings
 * from the "durmazayarlar" preferences into the form, using defaults when a value is missing or
 * unreadable. The buttons connect, print and close through a single Yazdirma instance, and each
 * action appends that instance's SonMesaj to a running log shown in the label. The main-menu
 * button writes the form back to preferences and to MainActivity's static fields, then opens
 * YeniAnaMenuActivity.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class YazdirmaTestAcitivit extends AppCompatActivity {
    private static final int REQUEST_BLUETOOTHT = 20;
    EditText myTextbox;
    EditText myTextboxyaziciadi,myTextboxyazicikarakterset,editTextYazdirmaBekleme;
    /**
     * Grows with every status line for the life of the activity and is never cleared, so the label
     * always shows the full history.
     */
    String Log = "";
    TextView myLabel;
    CheckBox checkTurkceKaldir;
    Yazdirma yazdirma;
    String[] arraySpinnerYaziiciTipleri;
    Spinner spinnerYaziciTipi;
    SharedPreferences ayarlar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yazdirma_test);
        // A single instance per activity, so the connection opened by the open button is the same
        // one that the close button shuts.
        yazdirma=new Yazdirma();

        Button openButton = (Button) findViewById(R.id.buttonYaziciTestBaglan);
        Button sendButton = (Button) findViewById(R.id.buttonYaziciTestYazdir);
        Button closeButton = (Button) findViewById(R.id.buttonYaziciTestBaglantiKapat);
        Button buttonAnaMenu = (Button) findViewById(R.id.buttonYaziciTestAnamenu);
        myLabel = (TextView) findViewById(R.id.textViewYazdirmaTestLog);
        myTextbox = (EditText) findViewById(R.id.editTextYazdirmaTestiYazi);
        myTextboxyaziciadi = (EditText) findViewById(R.id.editTextYazdirmaTestiYaziciAdi);
        editTextYazdirmaBekleme = (EditText) findViewById(R.id.editTextYazdirmaBekleme);
        myTextboxyazicikarakterset = (EditText) findViewById(R.id.editTextYazdirmaTestKarekterSetit);
        checkTurkceKaldir = (CheckBox) findViewById(R.id.checkBoxYazicitestTurkceKaldir);
// Spinner Drop down elements
        arraySpinnerYaziiciTipleri = new String[] {"Dar(5Cm)", "Orta(8Cm)","Geniş(21Cm)","Orta(190MM)","Epson Dar","Orta(8cm) Kdvsiz","Orta(8cm) Kısa","Orta(8cm) Gb"
        };

// attaching data adapter to spinner
        spinnerYaziciTipi = (Spinner) findViewById(R.id.spinnerYaziciTipi);
        // The spinner position (0 to 7) is what gets saved as YaziciTipi, so reordering this array
        // changes what each saved value selects.
        ArrayAdapter<String> adapterdd = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySpinnerYaziiciTipleri);
        spinnerYaziciTipi.setAdapter(adapterdd);
        ayarlar = getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE);
        try {
            // SharedPreferences getters throw ClassCastException when a key holds a value of
            // another type, so the catch falls back to the same default.
            myTextboxyaziciadi.setText(ayarlar.getString("YaziciAdi", "SPP-R200II"));
        } catch (Exception ex) {
            myTextboxyaziciadi.setText("SPP-R200II");
        }

        try {
            myTextboxyazicikarakterset.setText(ayarlar.getString("YaziciKarakterSeti", "ISO-8859-9"));

        } catch (Exception se) {
            myTextboxyazicikarakterset.setText("ISO-8859-9");

        }
        try {

            // The flag is stored as int 1 or 0 rather than as a boolean, and the save path writes
            // it the same way.
            if (ayarlar.getInt("YaziciTurkceKarekterKaldir", 0) == 1)
                checkTurkceKaldir.setChecked(true);
            else
                checkTurkceKaldir.setChecked(false);

        } catch (Exception se) {
        }
        int i;
        try {
            i = ayarlar.getInt("YaziciTipi",0);
        } catch (Exception ex) {
            i = 0;
        }
        // The saved index is applied as is, and 0 selects the first printer type when nothing was
        // saved.
        spinnerYaziciTipi.setSelection(i);

        try {
            // Shows 0 when no wait time has been saved.
            int bekleme= ayarlar.getInt("YazdirmaBeklemeSuresi",0);
            editTextYazdirmaBekleme.setText(String.valueOf(bekleme));

        } catch (Exception ex) {
        }

        //Open Button
        openButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {

                    // Runs findBT and then openBT, logging after each step so both statuses appear
                    // even if the connection fails.
                    String yaziciadi = myTextboxyaziciadi.getText().toString();
                    yazdirma.findBT(yaziciadi);

                    Log=Log+yazdirma.SonMesaj+"\n";

                    myLabel.setText(Log);
                    yazdirma.openBT();
                    Log=Log+yazdirma.SonMesaj+"\n";

                    myLabel.setText(Log);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log=Log+yazdirma.SonMesaj+"\n";
                    myLabel.setText(Log);
                }
            }
        });

        //Send Button
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Printing goes through YazdirmaYeni with an empty argument. The status logged
                    // afterwards is still read from yazdirma, not from the YazdirmaYeni object.
                    YazdirmaYeni yazdir= new YazdirmaYeni();
                    yazdir.FaturaYazdir("");
                    String a = myTextbox.getText().toString();
                    Log=Log+yazdirma.SonMesaj+"\n";
                    myLabel.setText(Log);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log=Log+yazdirma.SonMesaj+"\n";
                    myLabel.setText(Log);
                }
            }
        });


        //Close button --------------------------------------------------------------------------
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Whatever happens, the status closeBT leaves in SonMesaj is added to the log.
                    yazdirma.closeBT();

                    Log=Log+yazdirma.SonMesaj+"\n";

                    myLabel.setText(Log);

                } catch (IOException e) {
                    e.printStackTrace();
                    Log=Log+yazdirma.SonMesaj+"\n";
                    myLabel.setText(Log);
                }

            }
        });


        buttonAnaMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // Saves the form to preferences and to the MainActivity statics, in the same units
               // as the loaders in onCreate.
               SharedPreferences.Editor sp = ayarlar.edit();
                String YaziciAdi=myTextboxyaziciadi.getText().toString();
                String YaziciKarekterSeti=myTextboxyazicikarakterset.getText().toString();

                sp.putString("YaziciAdi",YaziciAdi);
                sp.putString("YaziciKarakterSeti",YaziciKarekterSeti);
                if(checkTurkceKaldir.isChecked()) {
                    sp.putInt("YaziciTurkceKarekterKaldir", 1);
                    MainActivity.YaziciTurkceKarekterKaldir=true;
                }else {
                    sp.putInt("YaziciTurkceKarekterKaldir", 0);
                    MainActivity.YaziciTurkceKarekterKaldir=false;
                }

                int yazici = 0;
                try{ yazici=spinnerYaziciTipi.getSelectedItemPosition();}catch (Exception ex){}

                sp.putInt("YaziciTipi",yazici);
                int beklemesuresi=0;
                // Empty or non-numeric text throws NumberFormatException and saves 0. For example,
                // "abc" gives a wait time of 0.
                try{beklemesuresi=Integer.valueOf(editTextYazdirmaBekleme.getText().toString());}catch (Exception x){}

                sp.putInt("YazdirmaBeklemeSuresi",beklemesuresi);

                // Updates the shared statics so the rest of the app uses the new values without
                // rereading preferences. sendData reads YazdirmaBeklemeSuresi from here.
                MainActivity.Yazicitipi=yazici;
                MainActivity.YaziciAdi=YaziciAdi;
                MainActivity.YaziciKarekterSet=YaziciKarekterSeti;
                MainActivity.YazdirmaBeklemeSuresi=beklemesuresi;
                // commit writes synchronously, so the settings are stored before the next activity
                // starts.
                sp.commit();
                Intent geri = new Intent(YazdirmaTestAcitivit.this,YeniAnaMenuActivity.class);
                startActivity(geri);
            }
        });


    }







}
