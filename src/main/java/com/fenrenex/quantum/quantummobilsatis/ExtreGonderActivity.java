/*
 * Produces a customer account statement, either plain or detailed depending on the "Tur" extra,
 * for viewing on screen or for sending by mail. onCreate loads the account named by the "CariId"
 * extra and wires three buttons. The view and mail buttons both go through Gonder, which picks the
 * file type from the radio group and calls the online service. A viewable result reaches
 * PdfViewerActivity through the static MainActivity.PdfVeri field, while a mail result only
 * updates a status label.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ExtreGonderActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before any button gets a listener, so Gonder can rely on it being set.
     */
    private RadioGroup rGroup ;
    private Veritabani satisotomasyondb;
    private Bundle gelenveriler;

    /**
     * GelenTur 1 selects the plain statement and 2 the detailed one; any other value makes Gonder
     * do nothing.
     */
    int GelenTur,Gelencariid;
    private List<CariHesaplar> carilerim = new ArrayList<CariHesaplar>();

    /**
     * Det true displays the statement and false mails it. The same service method is called with
     * its seventh argument set to !Det, and a null result counts as failure in both paths.
     */
    private void Gonder(Boolean Det){
        Intent myIntent = new Intent(this, PdfViewerActivity.class);
        Bundle myVeri = new Bundle();

        OnlineBaglantiService yeni = new OnlineBaglantiService();
        byte[] AraVeri;

        Boolean DosyaTipi= false;
        String MailAd="";
        // A failed read leaves the address empty instead of aborting; the value is passed to the
        // service in the view path as well.
        try{
            MailAd=((EditText) findViewById(R.id.editTextExtreGonderMailAdresi)).getText().toString();
        }catch (Exception ex){
        }

        int selectedId = rGroup.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) rGroup.findViewById(selectedId);

        // DosyaTipi becomes true when the Excel button is checked and stays false for PDF; for
        // example, Excel checked sends true as the file type flag.
        if (radioButton.isChecked() == true) {
            if (radioButton == ((RadioButton) findViewById(R.id.radioButtonExtreGonderExecl))) {
                DosyaTipi = true;
            } else if (radioButton == ((RadioButton) findViewById(R.id.radioButtonExtreGonderPdf))) {
                DosyaTipi = false;
            }
        }

        if (GelenTur==1) {

            if (Det) {
                //Online Hesap Extresi Görüntüle
                AraVeri = yeni.PdfOnlineExtreGoruntuleVeGonder(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, carilerim.get(0).getAd(), carilerim.get(0).getKodu(), DosyaTipi, false, MailAd);

                if (AraVeri != null) {
                    // The bytes travel through a static field rather than the intent, and the
                    // viewer's extras carry only the title under "GelenVeriAdi".
                    MainActivity.PdfVeri = AraVeri;
                    myVeri.putString("GelenVeriAdi", "Hesap Extresi");
                    myIntent.putExtras(myVeri);
                    startActivity(myIntent);
                }
            } else {
                //Mail Olarak Gönder
                AraVeri = yeni.PdfOnlineExtreGoruntuleVeGonder(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, carilerim.get(0).getAd(), carilerim.get(0).getKodu(), DosyaTipi, true, MailAd);

                TextView DurumBilgi = (TextView) findViewById(R.id.textViewCariExtreGonderDurum);

                // In the mail path, a non-null reply counts as a sent mail and the returned bytes
                // are not shown.
                if (AraVeri != null) {
                    DurumBilgi.setText("Mail Gönderildi.");
                } else {
                    DurumBilgi.setText("Mail Göndermede Sorun!!.");
                }
            }
        }else if (GelenTur==2){
            //Online Hesap Detaylı Extresi Görüntüle ve Gönder
            if (Det) {
                //Görüntüle
                AraVeri = yeni.PdfOnlineDetayExtreGoruntuleVeGonder(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, carilerim.get(0).getAd(), carilerim.get(0).getKodu(), DosyaTipi, false, MailAd);

                if (AraVeri != null) {
                    // Same hand-off as the plain statement, differing only in the service method
                    // and the title string.
                    MainActivity.PdfVeri = AraVeri;
                    myVeri.putString("GelenVeriAdi", "Detaylı Hesap Extresi");
                    myIntent.putExtras(myVeri);
                    startActivity(myIntent);
                }
            } else {
                //Mail Olarak Gönder
                AraVeri = yeni.PdfOnlineDetayExtreGoruntuleVeGonder(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, carilerim.get(0).getAd(), carilerim.get(0).getKodu(), DosyaTipi, true, MailAd);

                TextView DurumBilgi = (TextView) findViewById(R.id.textViewCariExtreGonderDurum);

                if (AraVeri != null) {
                    DurumBilgi.setText("Mail Gönderildi.");
                } else {
                    DurumBilgi.setText("Mail Göndermede Sorun!!.");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extre_gonder);


        TextView CariAdi=(TextView) findViewById(R.id.textViewExtreGonderCariAdi);
        TextView Tur=(TextView) findViewById(R.id.textViewTurExtre);

        gelenveriler= getIntent().getExtras();

        // getExtras() returns null when the intent has no extras; the resulting
        // NullPointerException is rethrown unchecked, so onCreate fails.
        try {
            //CariId  ile Cariyi Çekiyoruz
            Gelencariid= gelenveriler.getInt("CariId");
        }catch(Exception e){
            throw  new RuntimeException(e);
        }
        //Extre Türü
        try {
            // A missing "Tur" key yields 0 from getInt, which matches neither statement type, so
            // the buttons then do nothing.
            GelenTur = gelenveriler.getInt("Tur");
        }catch(Exception e){
            throw  new RuntimeException(e);
        }
        // Only type 2 changes the heading; for any other type the text from the layout stays.
        if(GelenTur==2){
            Tur.setText("Cari Detaylı Extre");
        }
        satisotomasyondb= new Veritabani(this);
        carilerim= satisotomasyondb.getAllCariler("ID="+String.valueOf(Gelencariid));

        // Throws IndexOutOfBoundsException if no account has this ID; Gonder relies on the same
        // first entry.
        CariAdi.setText(carilerim.get(0).getAd());

        rGroup = (RadioGroup)findViewById(R.id.radiogroupExtregonder);

        Button AnaMenu = (Button) findViewById(R.id.buttonExtreGonderAnaMenu);
        AnaMenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button ExtreGonder = (Button) findViewById(R.id.buttonExtreMailGonder);
        ExtreGonder.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Gonder(false);
            }
        });

        Button ExtreGoster= (Button) findViewById(R.id.buttonExtreGondergoruntule);
        ExtreGoster.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Gonder(true);
            }
        });

    }
}
