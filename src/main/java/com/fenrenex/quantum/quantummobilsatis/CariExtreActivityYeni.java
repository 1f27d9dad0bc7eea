/*
 * Shows the same account statement in a RecyclerView. onCreate finds the account through the
 * "CariId" extra, sets the labels and starts the current-year load, while a button switches to the
 * previous-year call. Each load replaces carihareketler with the web result, or with stored rows
 * on failure or a null result. extreRecyclerGuncelle then rebuilds the layout manager and adapter
 * around that list.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class CariExtreActivityYeni extends AppCompatActivity {


    private Bundle gelenveriler;
    String GelenCariKod,GelenCariAdi;
    int Gelencariid;

    private List<CariHesaplar> carilerim = new ArrayList<CariHesaplar>();

    private Veritabani satisotomasyondb;

    RecyclerView recycler_viewCariExtre;
    private List<CariHesapHareketi> carihareketler = new ArrayList<CariHesapHareketi>();




    /**
     * Passing false selects the current service method; GecenYilListele passes true for the
     * previous-year one.
     */
    private void BuYilListele() {
        cariExtreYukle(false);
    }


    private void GecenYilListele() {
        cariExtreYukle(true);
    }


    /** Extre çek, ekranı güncelle (arka plan YARDIMCI). */
    private void cariExtreYukle(final boolean gecenYil) {
        WebIslemYardimci.arkaPlanda(this, new WebIslemYardimci.CallableBackground<List<CariHesapHareketi>>() {
            @Override
            public List<CariHesapHareketi> call() {
                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                if (gecenYil) {
                    return onlineBaglantiService.CariHareketAlWebServiceGecenYil(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenCariKod);
                }
                return onlineBaglantiService.CariHareketAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenCariKod);
            }
        }, new WebIslemYardimci.Sonuc<List<CariHesapHareketi>>() {
            @Override
            public void hata(Exception hata) {
                // On an exception the online label is left as it was, and stored movements are
                // shown.
                carihareketler = satisotomasyondb.getAllCariHareketleri(GelenCariKod);
                extreRecyclerGuncelle();
            }

            @Override
            public void basarili(List<CariHesapHareketi> sonuc) {
                TextView lblOnline = (TextView) findViewById(R.id.textViewYeniCariExtreOnline);
                carihareketler = sonuc;
                // Only a null result counts as offline. An empty list from the service is shown as
                // online with no rows.
                if (carihareketler == null) {
                    lblOnline.setText("Görüntüleme Offline Son Bilgi Alma Zamanına Ait");
                    lblOnline.setTextColor(Color.RED);
                    carihareketler = satisotomasyondb.getAllCariHareketleri(GelenCariKod);
                } else {
                    lblOnline.setText("Görüntüleme Online Güncel");
                    lblOnline.setTextColor(Color.GREEN);
                }
                extreRecyclerGuncelle();
            }
        });
    }

    /** Recycler'ı güncel carihareketler ile doldur. */
    private void extreRecyclerGuncelle() {
        // Each load creates a new layout manager and adapter instead of updating the old ones.
        // scrollToPosition(0) makes each new list start at the top.
        LinearLayoutManager layoutManagerOrderMaster = new LinearLayoutManager(
                CariExtreActivityYeni.this, LinearLayoutManager.VERTICAL, false);
        layoutManagerOrderMaster.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManagerOrderMaster.scrollToPosition(0);
        recycler_viewCariExtre.setLayoutManager(layoutManagerOrderMaster);
        // This tells RecyclerView that changes to the adapter's contents do not change the view's
        // own size, so it can skip resizing itself when items change.
        recycler_viewCariExtre.setHasFixedSize(true);

        SimpleRecycleAdapterMobilHesapExtresi ca = new SimpleRecycleAdapterMobilHesapExtresi(
                carihareketler, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped row is looked up in the current field, which matches the adapter
                // because both are replaced together in this method; its fisno is shown in a short
                // toast.
                CariHesapHareketi ChH = carihareketler.get(position);
                Toast.makeText(getApplicationContext(), ChH.get_fisno(), Toast.LENGTH_SHORT).show();
            }
        });

        recycler_viewCariExtre.setAdapter(ca);
        recycler_viewCariExtre.setItemAnimator(new DefaultItemAnimator());
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cari_extre_yeni);

        gelenveriler = getIntent().getExtras();
        // Same precondition as the list screen: the extra must be present, and the database must
        // return at least one account for that ID.
        Gelencariid = gelenveriler.getInt("CariId");

        //Veritabanını aç
        satisotomasyondb = new Veritabani(this);


        //Hesapları getirme
        carilerim = satisotomasyondb.getAllCariler("ID="+String.valueOf(Gelencariid));
        GelenCariKod = carilerim.get(0).getKodu();
        GelenCariAdi = carilerim.get(0).getAd();



        //View Nesnelerine atama işlemi
        TextView lblCarikod= (TextView) findViewById(R.id.textViewYeniCariExtreGelenCariKodu);
        lblCarikod.setText(" Kodu : "+GelenCariKod);

        TextView lblCariAdi= (TextView) findViewById(R.id.textViewYeniCariExtreGelenCariCari);
        lblCariAdi.setText(" Adı : "+GelenCariAdi);


        // This must be assigned before BuYilListele, because the load callbacks call
        // extreRecyclerGuncelle, which uses this view.
        recycler_viewCariExtre= (RecyclerView)findViewById(R.id.recycler_viewCariExtre);

        BuYilListele();

        Button buttonAnaMenu = (Button) findViewById(R.id.buttonCariExtreYeniAnaMenu);
        buttonAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish closes only this screen and returns to whatever launched it.
                CariExtreActivityYeni.this.finish();
            }
        });

        Button buttonGecenYil = (Button) findViewById(R.id.buttonCariExtreYeniGecenYil);
        buttonGecenYil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GecenYilListele();
            }
        });

    }


}
