/*
 * Lists the support requests of one customer account and lets the user open a new one. onCreate
 * reads the CariId extra and loads that customer from the local Veritabani to get its code and
 * name. It then sets up a status spinner, a create button and a back button. Listele asks the web
 * service for requests matching the customer code and the spinner position and binds them through
 * MyListAdapter. A successful create clears both inputs and calls Listele again.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;


public class DestekTalepleriActivity extends AppCompatActivity {
    private Veritabani satisotomasyondb;
    /**
     * Filled with customers matching the ID filter; only the first entry is used.
     */
    private List<CariHesaplar> carilerim = new ArrayList<>();
    private Bundle gelenveriler;
    String GelenCariAdi;
    /**
     * The customer code sent with every service call on this screen.
     */
    String GelenCariKod;
    int Gelencariid;


    /**
     * Replaced on each Listele call, right before a new MyListAdapter is built over it, so the
     * adapter and the field stay in step.
     */
    List<DestekTalepleri> talepler;

    /**
     * Runs the service call on the calling thread; every caller runs on the UI thread. The status
     * spinner's position is sent as Durumu. A new adapter is set for every result, and a null
     * result is shown as an empty list.
     */
    private void Listele()
    {
        OnlineBaglantiService servisbaglantisi= new OnlineBaglantiService();

        // Spinner positions are 0 for Tümü, 1 for Bekleyen and 2 for Kapanan, in the order of the
        // items set up in onCreate.
        this.talepler = (List<DestekTalepleri>) servisbaglantisi.DestekTalepGetirCari(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, this.GelenCariKod, ((Spinner) findViewById(R.id.spinnerDestekTalepDurumlari)).getSelectedItemPosition());
        if (this.talepler == null) {
            this.talepler = new ArrayList<>();
        }
        MyListAdapter myListAdapter = new MyListAdapter();
        ((ListView) findViewById(R.id.listviewMerkezDestekTalepleri)).setAdapter(myListAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destek_talepleri);
        Spinner spinner = (Spinner) findViewById(R.id.spinnerDestekTalepDurumlari);
        String[] items = new String[]{"Tümü","Bekleyen", "Kapanan"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, items);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Listele();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.gelenveriler = getIntent().getExtras();
        // getExtras must be non-null; a missing CariId gives 0 from getInt.
        Gelencariid = this.gelenveriler.getInt("CariId");

        satisotomasyondb = new Veritabani(this);
        // The filter is passed as text, e.g. id 42 gives ID=42; get(0) below throws
        // IndexOutOfBoundsException if nothing matches.
        carilerim = satisotomasyondb.getAllCariler("ID=" + String.valueOf(Gelencariid));
        GelenCariKod = carilerim.get(0).getKodu();
        GelenCariAdi = carilerim.get(0).getAd();
        ((TextView) findViewById(R.id.textViewMerkezDestekBaslik)).setText(" Merkez Destek Talepleri : " + GelenCariAdi);



        Button Buttonoldur=(Button) findViewById(R.id.buttonMerkezDestekOlustur);
        Buttonoldur.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText mEdit   =(EditText) findViewById(R.id.editTextTextDestekKonu);
                String Konu=mEdit.getText().toString();

                EditText mEdit2   =(EditText) findViewById(R.id.editTextTextDestekDetay);
                String Detay=mEdit2.getText().toString();

                // Only the subject is required; an empty detail is sent as an empty string, and a
                // subject of spaces passes this test.
                if (Konu.length()>0)
                {
                    OnlineBaglantiService servisbaglantisi= new OnlineBaglantiService();
                    boolean kayitsonuc=servisbaglantisi.DestekTalebiOlustur(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenCariKod, Konu, Detay);
                    // When the service reports failure, nothing is shown and both inputs keep
                    // their text.
                    if (kayitsonuc)
                    {
                        mEdit.setText("");
                        mEdit2.setText("");
                        Listele();
                    }
                }
                else
                {
                    Toast toast3 =
                            Toast.makeText(getApplicationContext(),
                                    "Konu Girilmemiş!!.", Toast.LENGTH_LONG);

                    toast3.show();
                }
            }
        });


        Button ButtonAnaMenu=(Button) findViewById(R.id.buttonMerkezDestekTalebAnaMenu);
        ButtonAnaMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes this screen and returns to the one that opened it.
                finish();

            }
        });

        Listele();

    }

    /**
     * Reuses the viewmenuitemmerkezsiparisler row layout for requests: textViewMerkezSiparisCari
     * holds the subject, textViewMerkezSiparisTutari the status and textViewMerkezSiparisAciklama
     * the detail.
     */
    public class MyListAdapter extends ArrayAdapter<DestekTalepleri> {

        public MyListAdapter()
        {
            super(DestekTalepleriActivity.this,R.layout.viewmenuitemmerkezsiparisler, talepler);
        }

        @Override

        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemmerkezsiparisler, parent, false);
            }


            DestekTalepleri  destektalepleri = talepler.get(position);
            TextView TextViewMerkezSiparisCari;
            TextView TextViewMerkezSiparisTarih;
            TextView TextViewMerkezSiparisTutari;
            TextView TextViewMerkezSiparisAciklama;
            TextView TextViewMerkezSiparisNo;
            TextView TextViewMerkezSiparisOnayBilgisi;

            TextViewMerkezSiparisCari = (TextView)itemView.findViewById(R.id.textViewMerkezSiparisCari);
            TextViewMerkezSiparisCari.setText(""+destektalepleri.GetKonu());

            TextViewMerkezSiparisAciklama = (TextView)itemView.findViewById(R.id.textViewMerkezSiparisAciklama);
            // The text anyType{} is removed before display; GetDetay must not be null, because
            // this call sits outside the try below.
            TextViewMerkezSiparisAciklama.setText(" "+destektalepleri.GetDetay().replace("anyType{}",""));   ;

            TextViewMerkezSiparisTutari=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisTutari);
            // For example, kapandi true gives Kapandı, and anything else leaves Açık.
            String durum="Açık";
            if (destektalepleri.GetKapandi()==true)
            {
                durum="Kapandı";
            }
            TextViewMerkezSiparisTutari.setText(durum);

            TextViewMerkezSiparisNo=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisNo);
            TextViewMerkezSiparisNo.setText("No : "+String.valueOf(destektalepleri.GetId()));

            TextViewMerkezSiparisTarih=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisTarih);

            // HH is the 24-hour clock, so 14:05 prints as 14:05.
            // GetAcilisTarihi must not be null.
            SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String tarih=dt1.format(destektalepleri.GetAcilisTarihi());
            TextViewMerkezSiparisTarih.setText(""+tarih);


            TextViewMerkezSiparisOnayBilgisi = (TextView)itemView.findViewById(R.id.textViewMerkezSiparisOnaybilgisi);

            // Only a marker; the five actions fill their own rows below.
            TextViewMerkezSiparisOnayBilgisi.setText("> ");

            try {

                TextView textViewMerkezSiparisOnayAciklama1 = (TextView) itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama1);
                TextView textViewMerkezSiparisOnayAciklama2 = (TextView) itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama2);
                TextView textViewMerkezSiparisOnayAciklama3 = (TextView) itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama3);
                TextView textViewMerkezSiparisOnayAciklama4 = (TextView) itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama4);
                TextView textViewMerkezSiparisOnayAciklama5 = (TextView) itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama5);

                // Dashes go in first so that rows left unset after an exception show "-", not text
                // from a recycled view; e.g. if GetAksiyon3 returns null, rows 1 and 2 get text
                // and rows 3 to 5 stay "-".
                textViewMerkezSiparisOnayAciklama1.setText("-");
                textViewMerkezSiparisOnayAciklama2.setText("-");
                textViewMerkezSiparisOnayAciklama3.setText("-");
                textViewMerkezSiparisOnayAciklama4.setText("-");
                textViewMerkezSiparisOnayAciklama5.setText("-");

                textViewMerkezSiparisOnayAciklama1.setText(  "> "+destektalepleri.GetAksiyon1().replace("anyType{}",""));
                textViewMerkezSiparisOnayAciklama2.setText(  "> "+destektalepleri.GetAksiyon2().replace("anyType{}",""));
                textViewMerkezSiparisOnayAciklama3.setText(  "> "+destektalepleri.GetAksiyon3().replace("anyType{}",""));
                textViewMerkezSiparisOnayAciklama4.setText(  "> "+destektalepleri.GetAksiyon4().replace("anyType{}",""));
                textViewMerkezSiparisOnayAciklama5.setText(  "> "+destektalepleri.GetAksiyon5().replace("anyType{}",""));
            }
            catch (Exception sec)
            {
                // Eksik aksiyon alanları "-" olarak kalır
            }

            return itemView; }
    }
}
