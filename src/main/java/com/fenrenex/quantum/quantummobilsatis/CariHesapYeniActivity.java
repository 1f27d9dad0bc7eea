/*
 * Builds a new account record from the inputs on this screen and submits it through
 * OnlineBaglantiService.CariHesapKaydet, together with the static credentials and PlasiyerKodu
 * held on MainActivity. onCreate inflates the layout, binds each input to a field and wires two
 * buttons: one closes the screen and the other runs Kaydet. Kaydet reads the inputs only when
 * tapped, so it depends on onCreate having bound every field first.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class CariHesapYeniActivity extends AppCompatActivity  {

    private EditText txtkodu, txtadi, txtVergiNo, txtVergiDairesi, txtEmail, txtTel, txtIl, txtIlce, txtAdres, txtSahisTckNo, txtSahisAdi, txtSahisSoyadi;
    private CheckBox checkBoxSahisSirketi;



    private void Kaydet() {

        OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
        // Defaults to "1" when the box is unchecked; a checked box turns it into "0", which is the
        // value sent as the SahisSirketi argument.
        String SahisSirketi="1";

        try {

            if(checkBoxSahisSirketi.isChecked()) {SahisSirketi="0";}

        }catch (Exception exp){}

        // Every argument is a string passed by position, so the order must match CariHesapKaydet's
        // parameters, and swapping two still compiles. Each input's text is read at the moment of
        // the tap. Only a true result shows the confirmation; a false one leaves the screen as
        // typed with no message.
        if (onlineBaglantiService.CariHesapKaydet(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, txtkodu.getText().toString(), txtadi.getText().toString(), txtAdres.getText().toString(), txtIlce.getText().toString(), txtIl.getText().toString(), SahisSirketi, txtVergiDairesi.getText().toString(), txtVergiNo.getText().toString(), txtSahisTckNo.getText().toString(), txtTel.getText().toString(), "", txtEmail.getText().toString(), txtSahisAdi.getText().toString(), txtSahisSoyadi.getText().toString()))
        {
            Toast.makeText(getApplicationContext(), "Cari Hesap Kayıt Edildi.", Toast.LENGTH_LONG).show();
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they cannot find the
        // views.
        setContentView(R.layout.activity_cari_hesap_yeni);

        txtadi = (EditText) findViewById(R.id.editTextTextCariHesapYeniAdi);
        txtkodu = (EditText) findViewById(R.id.editTextTextCariHesapYeniKodu);
        txtVergiNo = (EditText) findViewById(R.id.editTextTextCariHesapYeniVergiNo);
        txtVergiDairesi = (EditText) findViewById(R.id.editTextTextCariHesapYeniVergiDairesi);

        txtEmail = (EditText) findViewById(R.id.editTextTextCariHesapYeniEmail);
        txtTel = (EditText) findViewById(R.id.editTextTextCariHesapYeniTel);
        txtIl = (EditText) findViewById(R.id.editTextTextCariHesapYeniIl);
        txtIlce = (EditText) findViewById(R.id.editTextTextCariHesapYeniIlce);
        txtAdres = (EditText) findViewById(R.id.editTextTextCariHesapYeniAdres);

        txtSahisAdi = (EditText) findViewById(R.id.editTextTextCariHesapYeniSahisAdi);
        txtSahisSoyadi = (EditText) findViewById(R.id.editTextTextCariHesapYeniSahisSoyadi);
        txtSahisTckNo = (EditText) findViewById(R.id.editTextTextCariHesapYeniSahisTckNo);

        checkBoxSahisSirketi=(CheckBox) findViewById(R.id.checkBoxCariHesapYeniSahisSirketi);

        Button buttonAnaMenu = (Button) findViewById(R.id.buttonCariHesapYeniAnaMenu);

        buttonAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without saving, so anything typed is discarded.
                finish();
            }
        });

        Button buttonKaydet= (Button) findViewById(R.id.buttonCariHesapYeniKaydet);

        buttonKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap submits again, so two taps send the same data twice.
                Kaydet();
            }
        });

    }

}
