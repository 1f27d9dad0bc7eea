/*
 * Settings screen for the server connection. It fills the form from static connection fields on
 * MainActivity and saves edits both into the MERKEZ table and back into those statics. After
 * saving, it tests the connection on a background thread and shows the result. Username and
 * password are fixed, locked fields, and both save paths pass fixed credentials. A connection
 * status line is refreshed in the background when the screen opens, and the keyboard is hidden on
 * create and on resume.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class AyarlarActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry and lets the window resize when it does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_ayarlar);
        final EditText txtportno = (EditText) findViewById(R.id.editTextportno);
        final EditText txtstkodu = (EditText) findViewById(R.id.editTextStKodu);
        final EditText txtadsoyad = (EditText) findViewById(R.id.editTextParola);
        final EditText txtsunucu = (EditText) findViewById(R.id.editTextSunucuIp);
        final EditText txtkulad = (EditText) findViewById(R.id.editTextUserName);
        final EditText txtsunuculocal = (EditText) findViewById(R.id.editTextSunucuIpLocal);
        textViewSunucuBaglantiDurum = (TextView) findViewById(R.id.textViewSunucuBaglantiDurum);
        satisotomasyondb = new Veritabani(this);
        String mevcutTxt = MainActivity.Ipno;
        // A null static shows as an empty field.
        txtsunucu.setText(mevcutTxt != null ? mevcutTxt : "");
        mevcutTxt = MainActivity.Portno;
        txtportno.setText(mevcutTxt != null ? mevcutTxt : "");
        // The fields show fixed values, not whatever credentials MERKEZ holds.
        sosWebservisAlanlariniSabitYap(txtkulad, txtadsoyad);
        mevcutTxt = MainActivity.PlasiyerKodu;
        txtstkodu.setText(mevcutTxt != null ? mevcutTxt : "");
        mevcutTxt = MainActivity.LocalIpno;
        txtsunuculocal.setText(mevcutTxt != null ? mevcutTxt : "");
        klavyeVeOdakTemizle();
        sunucuDurumGuncelleArkaPlan();
        butonkaydet=(View) findViewById(R.id.buttonYeniSiparisKaydet);
        butonkaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String ip = txtsunucu.getText().toString();
                String portno = txtportno.getText().toString();
                String stkodu = txtstkodu.getText().toString();
                String icip = txtsunuculocal.getText().toString();
                // Only server, local address, port and code come from the form; credentials and
                // company name are fixed, and true sends the user to the main menu after the test.
                String firmaadi="Example Software Co.";
                kaydetVeSunucuDene(ip, icip, portno, "SosWebservice", "YOUR_WEBSERVICE_PASSWORD", stkodu,firmaadi, true);
            }
        });

        ((View) findViewById(R.id.buttonCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AyarlarActivity.this, YeniAnaMenuActivity.class);
                startActivity(intent);
            }
        });

        ((View) findViewById(R.id.buttonDemoAyarlari)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Demo settings go through the same save-and-test path with fixed values.
                kaydetVeSunucuDene(
                        "demo.server.example",
                        "demo.server.example",
                        "12255",
                        "SosWebservice",
                        "YOUR_WEBSERVICE_PASSWORD",
                        "01",
                        "Example Software Co.",
                        true);
            }
        });

        findViewById(R.id.buttonVeritabaniGuncelle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
                // DbUpgrade runs on the UI thread, and the toast appears once it returns.
                satisotomasyondb.DbUpgrade();
                Toast.makeText(AyarlarActivity.this, "Database Güncellendi..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        klavyeVeOdakTemizle();
    }

    /**
     * Moves focus to the scroll root so no EditText keeps it, then hides the keyboard using the
     * decor view's window token.
     */
    private void klavyeVeOdakTemizle() {
        View kok = findViewById(R.id.ayarlarScrollRoot);
        if (kok != null) {
            kok.setFocusableInTouchMode(true);
            kok.requestFocus();
        }
        View pencere = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(pencere.getWindowToken(), 0);
        }
    }

    /**
     * Disabling the two fields and making them unfocusable and unclickable keeps the fixed values
     * from being edited.
     */
    private static void sosWebservisAlanlariniSabitYap(EditText kulad, EditText parola) {
        kulad.setText("SosWebservice");
        parola.setText("YOUR_WEBSERVICE_PASSWORD");
        kulad.setEnabled(false);
        kulad.setFocusable(false);
        kulad.setClickable(false);
        parola.setEnabled(false);
        parola.setFocusable(false);
        parola.setClickable(false);
    }

    /**
     * The three statics are read before the thread starts, so the test uses the values current at
     * call time. The message is applied through runOnUiThread because views may only be changed on
     * the UI thread.
     */
    private void sunucuDurumGuncelleArkaPlan() {
        final String uzak = MainActivity.Ipno;
        final String yerel = MainActivity.LocalIpno;
        final String port = MainActivity.Portno;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String mesaj = SunucuUrlYardimci.baglantiDenemeMesaji(uzak, yerel, port);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (textViewSunucuBaglantiDurum != null) {
                            textViewSunucuBaglantiDurum.setText(mesaj);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Deletes every MERKEZ row before inserting, so the table holds a single settings row. If
     * insertOrThrow throws, the delete has already taken effect.
     */
    private void AyarlariKaydet(String ip, String icip, String portno, String kulad, String parola, String stkodu, String firmaadi) {
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        db.delete("MERKEZ", null, null);
        ContentValues cv = new ContentValues();
        cv.put("IP", ip);
        cv.put("PORT", portno);
        cv.put("KULADI", kulad);
        cv.put("PAROLA", parola);
        cv.put("PLASIYERKODU", stkodu);
        cv.put("FIRMAADI", firmaadi);
        cv.put("LOCALIP", icip);
        db.insertOrThrow("MERKEZ", null, cv);
    }

    /**
     * Saves to the database and statics on the UI thread first, then tests the connection and
     * applies the URL choice on a worker thread. The save button stays disabled until the
     * UI-thread callback runs.
     */
    private void kaydetVeSunucuDene(final String ip, final String icip, final String portno, final String kulad, final String parola, final String stkodu, final String firmaadi, final boolean anaMenuyeDon) {
        if (butonkaydet != null) {
            butonkaydet.setEnabled(false);
        }
        AyarlariKaydet(ip, icip, portno, kulad, parola, stkodu, firmaadi);
        MainActivity.Ipno = ip;
        MainActivity.LocalIpno = icip;
        MainActivity.Portno = portno;
        MainActivity.Webserviceusername = kulad;
        MainActivity.Webservicepass = parola;
        MainActivity.PlasiyerKodu = stkodu;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String mesaj = SunucuUrlYardimci.baglantiDenemeMesaji(ip, icip, portno);
                // Takes no arguments, so it runs after the statics above were set.
                SunucuUrlYardimci.sunucuUrlSecVeUygula();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (butonkaydet != null) {
                            butonkaydet.setEnabled(true);
                        }
                        if (textViewSunucuBaglantiDurum != null) {
                            textViewSunucuBaglantiDurum.setText(mesaj);
                        }
                        Toast.makeText(AyarlarActivity.this, mesaj, Toast.LENGTH_LONG).show();
                        if (anaMenuyeDon) {
                            Intent intent = new Intent(AyarlarActivity.this, YeniAnaMenuActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        }).start();
    }

    private Veritabani satisotomasyondb;
    /**
     * Disabled while a save-and-test is running.
     */
    private View butonkaydet;
    private TextView textViewSunucuBaglantiDurum;
}
