/*
 * Shows the line items and totals of one invoice picked on the invoice list screen. onCreate reads
 * the invoice fields from the intent extras and writes the header texts. It then calls
 * PopulateFaturaDetay, which fetches the items through WebIslemYardimci.arkaPlanda and stores them
 * in faturakalemi before calling PopulateFaturaDetayUi. That method adds each item's barcode from
 * the local Veritabani, sums four totals, formats them and binds the items to a RecyclerView. The
 * buttons go back to the list, ask the service to print the invoice, or open the e-document
 * viewer.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MerkezFaturaDetayActivityYeni extends AppCompatActivity {

    private Bundle gelenveriler;
    /**
     * Copied once from the extras in onCreate; GelenId, GelenFisno, GelenNetsisFaturaTipi,
     * GelenNetsisFirsip and GelenCariKodu are sent to the service, while the name, date and type
     * only feed the header texts.
     */
    private String  GelenId, GelenFisno, GelenNetsisFaturaTipi, GelenNetsisFirsip, GelenCariKodu,
                    GelenCariAdi, GelenTarih, GelenFaturaTuru;
    /**
     * Replaced as a whole by the fetch callbacks, which store an empty list rather than null, so
     * the UI step and the click handler always index the list the adapter was built from.
     */
    private List<YeniSiparisKalemi> faturakalemi = new ArrayList<YeniSiparisKalemi>();


    private Veritabani satisotomasyondb;
    private RecyclerView recycler_viewMerkezFaturaDetay;

    /**
     * Chooses between the current-year and previous-year detail endpoints in PopulateFaturaDetay.
     */
    private boolean GecenYil;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merkez_fatura_detay_yeni);
        gelenveriler = getIntent().getExtras();

        // The caller must supply extras: getExtras returns null without them, and these reads
        // would then throw before the screen is filled.
        GelenId = gelenveriler.getString("GelenId");
        GelenFisno = gelenveriler.getString("GelenFisno");
        GelenNetsisFaturaTipi = gelenveriler.getString("GelenNetsisFaturaTipi");
        GelenNetsisFirsip = gelenveriler.getString("GelenNetsisFirsip");
        GelenCariKodu = gelenveriler.getString("GelenCariKodu");
        GelenCariAdi = gelenveriler.getString("GelenCariAdi");
        GelenTarih = gelenveriler.getString("GelenTarih");
        GelenFaturaTuru = gelenveriler.getString("GelenFaturaTuru");
        GecenYil = false;
        try {
            // Bundle.getBoolean returns false for a missing key, so a caller that omits GecenYil
            // gets the current-year lookup.
            GecenYil = gelenveriler.getBoolean("GecenYil");
        }
        catch (Exception f)
        {     }

        satisotomasyondb = new Veritabani(this);
        final TextView textViewCariHesap = (TextView) findViewById(R.id.textViewMerkezFaturaYeniDetayCariHesap);
        textViewCariHesap.setText(GelenCariAdi);
        final TextView textViewFisno = (TextView) findViewById(R.id.textViewMerkezFaturaYeniDetayFisno);
        textViewFisno.setText(GelenFisno);
        final TextView textViewTarihi = (TextView) findViewById(R.id.textViewMerkezFaturaYeniDetayTarih);
        textViewTarihi.setText(GelenTarih);
        final TextView textViewTur = (TextView) findViewById(R.id.textViewMerkezFaturaYeniDetayTur);
        textViewTur.setText(GelenFaturaTuru);


        // Runs after the header texts are set; the item list and totals appear only when the fetch
        // reports back.
        PopulateFaturaDetay();


        Button butonF = (Button) findViewById(R.id.buttonMerkezFaturaDetayFaturalar);
        butonF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly, which closes this screen and
                // returns to the list that opened it.
                MerkezFaturaDetayActivityYeni.super.onBackPressed();
            }
        });

        Button buttonY = (Button) findViewById(R.id.buttonMerkezFaturaDetayYazdir);
        buttonY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The print request sends the login values and plasiyer code held in static
                // MainActivity fields, plus this invoice's fis number, customer code and id; the
                // returned string is shown in a toast labelled "Durum".
                WebIslemYardimci.arkaPlanda(MerkezFaturaDetayActivityYeni.this,
                        new WebIslemYardimci.CallableBackground<String>() {
                            @Override public String call() {
                                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                                return onlineBaglantiService.MerkezdeYazdir(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenFisno, GelenCariKodu, GelenId);
                            }
                        },
                        new WebIslemYardimci.Sonuc<String>() {
                            @Override public void hata(Exception e) {
                            }
                            @Override public void basarili(String sonuc) {
                                SoapRequestHelper.showToast("Durum :  ", sonuc, getApplicationContext(),1);
                            }
                        }
                );
            }
        });

        final Button buttonEBelgeGor = (Button) findViewById(R.id.buttonMerkezFaturaDetayEBelgeGor);
        buttonEBelgeGor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the e-document viewer with the fis number as BelgeNo and Tur set to 1.
                Intent intent = new Intent(MerkezFaturaDetayActivityYeni.this, EbelgeGoruntuleme.class);
                Bundle bundle = new Bundle();
                bundle.putString("BelgeNo", GelenFisno);
                bundle.putInt("Tur", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    } //OnCreate

    /**
     * Both endpoints take the same eight arguments; only GecenYil decides which one is called.
     */
    private void PopulateFaturaDetay(){

        WebIslemYardimci.arkaPlanda(this,
                new WebIslemYardimci.CallableBackground<List<YeniSiparisKalemi>>() {
                    @Override public List<YeniSiparisKalemi> call() {
                        OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();

                        if(GecenYil) {

                            List<YeniSiparisKalemi> plaslistemp = onlineBaglantiService.FaturaDetayAlWebServiceGecenYil(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenId, GelenFisno, GelenNetsisFaturaTipi, GelenNetsisFirsip, GelenCariKodu);
                            return plaslistemp;
                        }
                        else
                        {
                            List<YeniSiparisKalemi> plaslistemp = onlineBaglantiService.FaturaDetayAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenId, GelenFisno, GelenNetsisFaturaTipi, GelenNetsisFirsip, GelenCariKodu);
                            return plaslistemp;

                        }

                    }
                },
                new WebIslemYardimci.Sonuc<List<YeniSiparisKalemi>>() {
                    @Override public void hata(Exception e) {
                        // On failure the screen is still rebuilt over an empty list, so every
                        // total reads 0.00 and no rows show.
                        faturakalemi = new ArrayList<YeniSiparisKalemi>();
                        PopulateFaturaDetayUi();

                    }
                    @Override public void basarili(List<YeniSiparisKalemi> plaslistemp) {
                        // A null result is treated like an empty one.
                        if (plaslistemp != null) {
                            faturakalemi = plaslistemp;
                        } else {
                            faturakalemi = new ArrayList<YeniSiparisKalemi>();
                        }

                        PopulateFaturaDetayUi(); //Listeyi Göster




                    }
                }
        );


    }

    /**
     * Builds totals and rows from faturakalemi; it is called again after every fetch and recreates
     * the layout manager and adapter each time.
     */
    private void PopulateFaturaDetayUi()
    {
        double SepetGenelToplam = 0;
        TextView textViewMerkezFaturaYeniDetayCariHesap = (TextView) findViewById(R.id.textViewYeniFaturaGelenCari);
        Double btop = 0.0;
        Double gtop = 0.0;
        Double ktop = 0.0;
        Double ntop = 0.0;

        if (faturakalemi != null) {
            for (YeniSiparisKalemi k : faturakalemi)
            {

                satisotomasyondb = new Veritabani(this);
                // The barcode comes from the local database keyed by material code and is written
                // into the item before the adapter receives it.
                k.set_barkod(satisotomasyondb.BarkodGetir(k.get_malzemekodu()));
                // Example: two items with genel tutar 100.0 and 18.5 leave SepetGenelToplam at
                // 118.5, shown as "Genel : 118.50".
                SepetGenelToplam += k.get_geneltutar();
                btop += k.get_brut();
                ktop += k.get_kdvtutari();
                ntop += k.get_net();


            } //foreach
        }
        // The general total is gathered in a primitive double and only copied into gtop here,
        // while the other three totals are summed straight into their boxed fields.
        gtop = SepetGenelToplam;


        DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance();
        // With comma grouping and a dot decimal, 1234567.5 prints as "1,234,567.50" and 0 prints
        // as "0.00", because one integer digit is required. The separators follow the default
        // locale.
        format.applyPattern("#,###,###,##0.00");
        String brut = format.format(btop);
        String genel = format.format(gtop);
        String kdv = format.format(ktop);
        String net = format.format(ntop);

        TextView tvBrutToplam = (TextView) findViewById(R.id.tvTitleMerkezFaturaDetayToplamBrutTutar);
        // Unlike the list screen, each total here carries a label prefix such as "Brüt : ".
        tvBrutToplam.setText("Brüt : "+ brut);
        TextView tvGenelToplam = (TextView) findViewById(R.id.tvTitleMerkezFaturaDetayToplamGenelTutar);
        tvGenelToplam.setText("Genel : " + genel);
        TextView tvNetToplam = (TextView) findViewById(R.id.tvTitleMerkezFaturaDetayToplamNetTutar);
        tvNetToplam.setText("Net : " + net);
        TextView tvKdvToplam = (TextView) findViewById(R.id.tvTitleMerkezFaturaDetayToplamKdvTutarı);
        tvKdvToplam.setText("Kdv : " + kdv);

        recycler_viewMerkezFaturaDetay=(RecyclerView)findViewById(R.id.recycler_viewMerkezFaturaDetay);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.scrollToPosition(0);
        recycler_viewMerkezFaturaDetay.setLayoutManager(layoutManager);
        recycler_viewMerkezFaturaDetay.setHasFixedSize(true);

        // The click position indexes faturakalemi, the same list passed to the adapter, and the
        // handler only shows the material name in a short toast.
        SimpleRecycleAdapterMobilMerkezFaturaDetaylari adapter =new SimpleRecycleAdapterMobilMerkezFaturaDetaylari(faturakalemi,new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                YeniSiparisKalemi kalem= faturakalemi.get(position);
                Toast.makeText(getApplicationContext(), kalem.get_malzemeadi(), Toast.LENGTH_SHORT).show();

            }
        });


        recycler_viewMerkezFaturaDetay.setAdapter(adapter);
        recycler_viewMerkezFaturaDetay.setItemAnimator(new DefaultItemAnimator());

    }
}
