/*
 * Lets the user change the e-mail address of one customer account. onCreate loads the account
 * whose ID arrives in the "CariId" extra from the local database. It shows that account's code,
 * name and current address, and prefills the edit box with the address. The update button sends
 * the new and old addresses, the account code and the session values held in MainActivity's static
 * fields to the online service, then reports the outcome in a status label.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class EmailGuncelleActivity extends AppCompatActivity{
    private Veritabani satisotomasyondb;
    private Bundle gelenveriler;

    /**
     * Copied from the first loaded account; the update handler later sends GelenCariKod and
     * GelenEmail, so onCreate has to fill them before the button is used.
     */
    String GelenCariKod,GelenCariAdi,GelenEmail;
    int Gelencariid ;
    private List<CariHesaplar> carilerim = new ArrayList<CariHesaplar>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_guncelle);

        gelenveriler= getIntent().getExtras();
        Gelencariid= gelenveriler.getInt("CariId");

        satisotomasyondb= new Veritabani(this);
        // The filter matches on ID. get(0) below throws IndexOutOfBoundsException when no row
        // matches, and only the first row is used if several do.
        carilerim= satisotomasyondb.getAllCariler("ID="+String.valueOf(Gelencariid));

        GelenCariKod =carilerim.get(0).getKodu();
        GelenCariAdi= carilerim.get(0).getAd();
        GelenEmail =carilerim.get(0).getEmail();

        TextView CariKod= (TextView) findViewById(R.id.textViewEmailGuncelleCariKodu);
        CariKod.setText(" Kodu : " +GelenCariKod);
        TextView CariAdi= (TextView) findViewById(R.id.textViewEmailGuncelleCariAdi);
        CariAdi.setText(" Adı : " +GelenCariAdi);

        TextView CariEskiMail= (TextView) findViewById(R.id.textViewEmailGuncelleEskiMail);
        CariEskiMail.setText(" Eski Mail : " +GelenEmail);

        EditText CariYeniMail= (EditText) findViewById(R.id.editTextEmailAdresiYeni);
        // Prefilled with the old address, so pressing update without editing sends the same
        // address as both the new and the old one.
        CariYeniMail.setText(GelenEmail);

        Button EmailGuncelle = (Button) findViewById(R.id.buttonEmailGuncelle);
        EmailGuncelle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                String EmailAd=((EditText) findViewById(R.id.editTextEmailAdresiYeni)).getText().toString();

                // An empty field sends nothing and leaves the status label unchanged.
                if(EmailAd.length() > 0) {

                    OnlineBaglantiService yeni = new OnlineBaglantiService();

                    // Runs synchronously inside the click handler, and passes the old address
                    // alongside the new one.
                    Boolean Guncellendi = yeni.EmailAdresGuncelle(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,EmailAd,GelenCariKod,GelenEmail);

                    TextView DurumBilgi = (TextView) findViewById(R.id.textViewEmailGuncellemedurumu);

                    if(Guncellendi) {
                        DurumBilgi.setText("Mail Adresi Güncellendi.");
                    }else{
                        DurumBilgi.setText("Güncellenmede Sorun !!!!!");
                    }

                }
            }
        });

        Button EmailAnaMenu = (Button) findViewById(R.id.buttonEmailAnaMenu);
        EmailAnaMenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Closes this screen and returns to whatever is below it on the back stack.
                finish();
            }
        });
    }
}
