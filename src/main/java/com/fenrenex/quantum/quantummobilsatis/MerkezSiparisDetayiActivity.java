/*
 * Shows one record's header, passed in through intent extras, and its lines, fetched from
 * OnlineBaglantiService. It lets the user edit the header's aciklama and yoneticiNotu and a line's
 * six isk values and fiyat. onCreate fills the header views, then PopulateFaturaList fetches the
 * lines into siparisKalemi, sums three totals and binds them through MyListAdapter. Clicking a row
 * copies its values into the edit boxes and stores its id in SeciliId for the line-save button.
 * Each service call passes MainActivity's static Webserviceusername, Webservicepass and
 * PlasiyerKodu, and shows the returned string in a toast.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MerkezSiparisDetayiActivity extends AppCompatActivity {

    /**
     * Shared by MyListAdapter.getView and the row click listener, which both index it by list
     * position. PopulateFaturaList replaces the whole list object, so the adapter must be rebuilt
     * each time.
     */
    private List<YeniSiparisKalemi> siparisKalemi = new ArrayList<>();
    private Bundle gelenveriler;
    private String GelenId;
    private String GelenFisno;
    private String GelenCariKodu;
    private String GelenCariAdi;
    private String GelenTarih;
    private String GelenAciklama;
    private String GelenYoneticiNotu;
    /**
     * Id of the last clicked row, kept between clicks and read by the line-save button.
     */
    private int SeciliId;

    /**
     * Fetches the lines for GelenId. A non-null result is summed and bound to a new adapter. A
     * null result detaches the adapter but leaves the three total views showing their earlier
     * text.
     */
    private void PopulateFaturaList() {
        OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
        siparisKalemi = onlineBaglantiService.MerkezSiparisDetayAl(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,GelenId);

        if(siparisKalemi!=null) {

            // Running sums over all lines. For example, two lines with geneltutar 118 and 59 make
            // the first total show 177.00.
            Double geneltutar = 0d;
            Double kdvtutari = 0d;
            Double netTutar = 0d;
            for (YeniSiparisKalemi item : siparisKalemi) {
                geneltutar += item.get_geneltutar();
                kdvtutari += item.get_kdvtutari();
                netTutar += item.get_net();
            }

            // applyPattern drops the currency symbol but keeps the device locale's separators.
            // Example: 1234567.5 prints as 1,234,567.50 in an English locale and 1.234.567,50 in a
            // Turkish one. Zero prints as 0.00 because the pattern requires one integer digit.
            DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance();
            String pattern = "#,###,###,##0.00";
            format.applyPattern(pattern);

            TextView textViewSiparisGenelTutar = findViewById(R.id.textViewMerkezSiparisDetayGenelTutar);
            textViewSiparisGenelTutar.setText(format.format(geneltutar));

            TextView textViewMerkezSiparisDetayKdvHaricTutar = findViewById(R.id.textViewMerkezSiparisDetayKdvHaricTutar);
            textViewMerkezSiparisDetayKdvHaricTutar.setText(format.format(netTutar));

            TextView textViewMerkezSiparisDetayKdvTutari = findViewById(R.id.textViewMerkezSiparisDetayKdvTutari);
            textViewMerkezSiparisDetayKdvTutari.setText(format.format(kdvtutari));
            // A new adapter is needed because the fetched list is a new object; the old adapter
            // would still hold the previous list.
            populateListView();

        }else{
            ListView list = (ListView) findViewById(R.id.listviewMerkezSiparisDetay);
            // siparisKalemi is null at this point, so with no adapter the list shows no rows, and
            // neither getView nor the click listener is asked for one.
            list.setAdapter(null);
        }
    }
    /**
     * Wraps the current siparisKalemi in a new MyListAdapter and sets it on the list view,
     * replacing any earlier adapter.
     */
    private void populateListView() {
        //Build adapter
        ArrayAdapter<YeniSiparisKalemi> adaptor = new MyListAdapter();

        //Configure the list view
        ListView list = (ListView) findViewById(R.id.listviewMerkezSiparisDetay);
        list.setAdapter(adaptor);
    }

    /**
     * Binds one YeniSiparisKalemi per row using the viewmenuitemsyenisipariskalemsepet layout. The
     * superclass gets siparisKalemi as its backing list, and getView reads the same outer field by
     * position.
     */
    public class MyListAdapter extends ArrayAdapter<YeniSiparisKalemi> {
        public MyListAdapter() {
            super(MerkezSiparisDetayiActivity.this, R.layout.viewmenuitemsyenisipariskalemsepet,siparisKalemi);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //Make sure we have view which to work with
            View itemView = convertView;
            // Reuses a recycled row when the list offers one and inflates a new row otherwise.
            // Every text field below is rewritten, so no text from the earlier row survives.
            if(itemView == null){
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemsyenisipariskalemsepet,parent,false);
            }

            //Find the item to work with
            YeniSiparisKalemi currentKalem = siparisKalemi.get(position);

            //Fill the view: Ürün Adı
            TextView makeText = (TextView) itemView.findViewById(R.id.textViewSepetUrunadi);
            // Concatenating with an empty string turns a null value into the visible text "null"
            // rather than a blank field.
            makeText.setText("" + currentKalem.get_malzemeadi());

            //Fill the view: Ürün Kodu
            TextView urunkodutxt = (TextView) itemView.findViewById(R.id.textViewSepetUrunKodu);
            urunkodutxt.setText("" + currentKalem.get_malzemekodu());

            //Fill the view: Fiyatı
            TextView fiyat = (TextView) itemView.findViewById(R.id.textViewSepetFiyati);

            //Fill the view: Miktar ve Birim
            TextView miktar = (TextView) itemView.findViewById(R.id.textViewSepetMiktarBrim);

            //Rakamlar için ayar
            DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // Nothing is forced: up to three fraction digits, rounded half-even, and no integer
            // digit before a fraction. In an English locale, 1234.5678 shows as 1,234.568 and 0.25
            // shows as .25.
            String pattern = "#,###,###,###.###";
            format.applyPattern(pattern);
            fiyat.setText("Fiyat: " + format.format(currentKalem.get_fiyat()));
            miktar.setText("Miktar : " + format.format(currentKalem.get_miktar())+ " "+currentKalem.get_birim());


            //Isk Değerleri
            TextView isk1 = (TextView) itemView.findViewById(R.id.textViewSepetIsk1);
            // Only the first discount carries a label; the other five show bare numbers.
            isk1.setText("Isk:"+ format.format(currentKalem.get_isk1()));
            TextView isk2 = (TextView) itemView.findViewById(R.id.textViewSepetIsk2);
            isk2.setText( format.format(currentKalem.get_isk2()));
            TextView isk3 = (TextView) itemView.findViewById(R.id.textViewSepetIsk3);
            isk3.setText( format.format(currentKalem.get_isk3()));
            TextView isk4 = (TextView) itemView.findViewById(R.id.textViewSepetIsk4);
            isk4.setText( format.format(currentKalem.get_isk4()));
            TextView isk5 = (TextView) itemView.findViewById(R.id.textViewSepetIsk5);
            isk5.setText(format.format(currentKalem.get_isk5()));
            TextView isk6 = (TextView) itemView.findViewById(R.id.textViewSepetIsk6);
            isk6.setText(format.format(currentKalem.get_isk6()));

            TextView genelTutar = (TextView) itemView.findViewById(R.id.textViewSepetGenelTutar);
            genelTutar.setText( "Genel : " + format.format(currentKalem.get_geneltutar()));

            TextView net = (TextView) itemView.findViewById(R.id.textViewSepetNetFiyat);
            // Per-unit prices come from line totals divided by quantity: a net of 90 over a miktar
            // of 3 shows "Net Fiyat: 30".
            net.setText("Net Fiyat: " + format.format(currentKalem.get_net() / currentKalem.get_miktar()));

            TextView kdvliFiyat = (TextView) itemView.findViewById(R.id.textViewSepetKdvliFİyat);
            // The same division applied to geneltutar: 108 over 3 shows "Kdvli Fiyat: 36".
            kdvliFiyat.setText("Kdvli Fiyat: " + format.format(currentKalem.get_geneltutar() / currentKalem.get_miktar()));

            return itemView;
        }
    }

    /**
     * Registered once, in onCreate, on the ListView itself, so it keeps working after
     * PopulateFaturaList swaps adapters. It reads siparisKalemi at click time.
     */
    private void registerClickCallback(){
        ListView list = (ListView) findViewById(R.id.listviewMerkezSiparisDetay);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id){

                if(position>=0){

                    YeniSiparisKalemi clickedKalemi = siparisKalemi.get(position);
                    // Remembered for BtnKalemKaydet, which sends this id together with the edited
                    // values.
                    SeciliId = clickedKalemi.get_kalemid();

                    TextView txtIsk1 = (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk1);
                    // String.valueOf writes a dot as the decimal mark. sayiOku accepts that dot in
                    // any locale, because it only replaces the locale's own separator.
                    txtIsk1.setText(String.valueOf(clickedKalemi.get_isk1()));

                    TextView txtIsk2 = (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk2);
                    txtIsk2.setText(String.valueOf(clickedKalemi.get_isk2()));

                    TextView txtIsk3 = (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk3);
                    txtIsk3.setText(String.valueOf(clickedKalemi.get_isk3()));

                    TextView txtIsk4 = (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk4);
                    txtIsk4.setText(String.valueOf(clickedKalemi.get_isk4()));

                    TextView txtIsk5= (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk5);
                    txtIsk5.setText(String.valueOf(clickedKalemi.get_isk5()));

                    TextView txtIsk6= (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk6);
                    txtIsk6.setText(String.valueOf(clickedKalemi.get_isk6()));

                    TextView txtYeniFiyat= (EditText)findViewById(R.id.editTextMerkezSiparisDetayYeniFiyat);
                    txtYeniFiyat.setText(String.valueOf(clickedKalemi.get_fiyat()));

                }

            }
        });
    }



    /**
     * Reads a number from a text box: blank or whitespace-only input gives 0, and unparsable input
     * gives null for the caller to reject.
     */
    private static Double sayiOku(TextView txt) {
        String metin = txt.getText().toString().trim();
        if (metin.isEmpty()) return 0D;
        // Only the decimal separator is swapped, not grouping marks. In a Turkish locale, 1.234,5
        // becomes 1.234.5 and returns null; in an English locale, 12,5 stays unparsable and
        // returns null.
        char ayirici = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        try { return Double.parseDouble(metin.replace(ayirici, '.')); } catch (NumberFormatException ex) { return null; }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merkez_siparis_detayi);



        // Expects the launching intent to carry extras under these keys. A missing key gives null,
        // which the text views below show as empty.
        gelenveriler = getIntent().getExtras();
        GelenId = gelenveriler.getString("GelenId");
        GelenFisno = gelenveriler.getString("GelenFisno");
        GelenCariKodu = gelenveriler.getString("GelenCariKodu");
        GelenCariAdi = gelenveriler.getString("GelenCariAdi");
        GelenTarih = gelenveriler.getString("GelenTarih");
        GelenAciklama = gelenveriler.getString("GelenAciklama");
        GelenYoneticiNotu = gelenveriler.getString("GelenYoneticiNotu");

        TextView textViewCariAdi = findViewById(R.id.textViewMerkezSiparisDetayCariAdi);
        textViewCariAdi.setText(GelenCariAdi);

        TextView textViewFisNo = findViewById(R.id.textViewMerkezSiparisDetayNo);
        textViewFisNo.setText(GelenFisno);

        TextView textViewTarih = findViewById(R.id.textViewMerkezSiparisDetayTarih);
        textViewTarih.setText(GelenTarih);

        TextView textviewCariKodu = findViewById(R.id.textViewMerkezSiparisDetayCariKodu);
        textviewCariKodu.setText(GelenCariKodu);

        EditText editTextAciklama = findViewById(R.id.editTextMerkezsiparisDetayAciklama);
        editTextAciklama.setText(GelenAciklama);

        EditText editTextYoneticiNotu = findViewById(R.id.editTextMerkezSiparisDetayYoneticiNotu);
        editTextYoneticiNotu.setText(GelenYoneticiNotu);

        // The fetch returns its list directly, so the rows are bound before onCreate returns, and
        // the click listener is attached afterwards.
        PopulateFaturaList();
        registerClickCallback();

        Button SiparislereDon = (Button) findViewById(R.id.buttonMerkezsiparisDetaySipariseDon);
        SiparislereDon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass's back handling through the qualified super, bypassing any
                // override in this class.
                MerkezSiparisDetayiActivity.super.onBackPressed();
            }

        });

        Button BtnOnayla = findViewById(R.id.buttonMerkezsiparisDetayOnaylama);
        BtnOnayla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineBaglantiService onlineBaglantiService= new OnlineBaglantiService();
                // Sends only GelenId and shows the reply text as it is, then fetches the lines
                // again.
                String resultData = onlineBaglantiService.MerkezSiparisOnayla(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,GelenId  ) ;
                Toast.makeText(getApplicationContext(), "Durum :  " + resultData, Toast.LENGTH_LONG).show();
                PopulateFaturaList();
            }
        });


        Button BtniptalEt = findViewById(R.id.buttonMerkezsiparisDetayIptal);
        BtniptalEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineBaglantiService onlineBaglantiService= new OnlineBaglantiService();
                // Same flow as approval, but with MerkezSiparisIptalEt: the reply goes to a toast,
                // then the lines are fetched again.
                String resultData =  onlineBaglantiService.MerkezSiparisIptalEt(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,GelenId  ) ;
                Toast.makeText(getApplicationContext(), "Durum :  " + resultData, Toast.LENGTH_LONG).show();
                PopulateFaturaList();
            }
        });

        Button BtnKaydet = findViewById(R.id.buttonMerkezsiparisDetayKaydet);
        BtnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineBaglantiService onlineBaglantiService= new OnlineBaglantiService();
                // Reads the edit boxes at click time, so whatever the user typed since onCreate is
                // sent. The line list is not reloaded after this call.
                EditText editTextAciklama = findViewById(R.id.editTextMerkezsiparisDetayAciklama);
                String aciklama = editTextAciklama.getText().toString();
                EditText editTextYoneticiNotu = findViewById(R.id.editTextMerkezSiparisDetayYoneticiNotu);
                String yoneticiNotu = editTextYoneticiNotu.getText().toString();

                String resultData = onlineBaglantiService.MerkezSiparisBaslikGuncelle(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,GelenId,aciklama,yoneticiNotu  ) ;
                Toast.makeText(getApplicationContext(), "Durum :  " + resultData, Toast.LENGTH_LONG).show();

            }
        });

        Button BtnKalemKaydet = findViewById(R.id.buttonMerkezSiparisDetayKalemKaydet);
        BtnKalemKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txtyenifiyat = (EditText)findViewById(R.id.editTextMerkezSiparisDetayYeniFiyat);
                TextView txtIsk1 = (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk1);
                TextView txtIsk2 = (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk2);
                TextView txtIsk3 = (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk3);
                TextView txtIsk4 = (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk4);
                TextView txtIsk5= (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk5);
                TextView txtIsk6= (EditText)findViewById(R.id.editTextMerkezSiparisDetayIsk6);

                Double yenifiyat;

                // The locale's decimal separator is accepted, so 12,5 is 12.5 in a Turkish locale. A
                // blank box sends 0 (a price of 0 keeps the current price); other unparsable input
                // stops the save, so the stored values are kept.
                yenifiyat = sayiOku(txtyenifiyat);
                Double isk1;
                isk1 = sayiOku(txtIsk1);
                Double isk2;
                isk2 = sayiOku(txtIsk2);
                Double isk3;
                isk3 = sayiOku(txtIsk3);
                Double isk4;
                isk4 = sayiOku(txtIsk4);
                Double isk5;
                isk5 = sayiOku(txtIsk5);
                Double isk6;
                isk6 = sayiOku(txtIsk6);
                // All seven boxes are parsed first, and a single null blocks the whole save, so no
                // partial update is sent.
                if (yenifiyat == null || isk1 == null || isk2 == null || isk3 == null || isk4 == null || isk5 == null || isk6 == null) {
                    Toast.makeText(getApplicationContext(), "Geçersiz fiyat veya iskonto", Toast.LENGTH_LONG).show();
                    return;
                }

                OnlineBaglantiService onlineBaglantiService= new OnlineBaglantiService();
                // SeciliId is an int, so the service receives its decimal text; if no row has been
                // clicked, this is "0".
                String str_SiparisKalemIdId = String.valueOf(SeciliId);
                String resultData = onlineBaglantiService.MerkezSiparisKalemIskFiyatGuncelle(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, str_SiparisKalemIdId, isk1, isk2, isk3, isk4, isk5, isk6, yenifiyat);
                // Only the toast reports the outcome; the rows keep the values loaded earlier.
                Toast.makeText(getApplicationContext(), "Durum :  " + resultData, Toast.LENGTH_LONG).show();


            }

        });

    }


}
