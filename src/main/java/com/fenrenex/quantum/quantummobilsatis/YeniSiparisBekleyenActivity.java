/*
 * Lists a customer's order lines still pending at headquarters and lets the user move a chosen
 * line into the local order table or delete it remotely. onCreate reads the customer from the
 * intent extras, loads the last 15 days of pending lines through OnlineBaglantiService and binds
 * them to the list. Tapping a row stores it in clickedbelge and fills the quantity editor. The
 * transfer button then prices that line, inserts a SIPARISDETAY row, sends the quantity to
 * headquarters and reloads the list. clickedbelge is the shared selection, and only a successful
 * remote call clears it.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YeniSiparisBekleyenActivity extends AppCompatActivity {
    private Veritabani satisotomasyondb;
    /**
     * Adapter data. Each fetch replaces this reference, so a new adapter is built right after it;
     * that keeps the count from the list given to super in step with the rows getView reads from
     * this field.
     */
    private List<MerkezSiparisDetayli> siparisKalemleri = new ArrayList<>();
    private Bundle gelenveriler;
    public String GelenCariAdi;
    public String GelenCariKodu;
    int Gelencariid;
    CheckBox checkBoxGuncelFiyatliAktar;
    TextView textViewSiparisBekleyenSeciliUrun;
    TextView textViewSiparisBekleyenSeciliUrunBirimi;
    EditText editTextSiparisBekleyenSeciliUrunMiktari;
    /**
     * Row last tapped, or null. Transfer and delete do nothing while it is null, and a successful
     * remote call resets it.
     */
    MerkezSiparisDetayli clickedbelge;


    /**
     * Sends the selected line's ID with the given quantity to headquarters. The selection is
     * dropped and the list fetched again only when the service returns true. On false nothing
     * changes on screen, and any row SipariseEkle has already inserted locally stays.
     */
    private void SiparisiMerkezdenSil(double _YuklenenMiktarı) {
        OnlineBaglantiService bgs = new OnlineBaglantiService();
        if (clickedbelge!=null)
        {
            if(bgs.MerkezBekleyenSiparisSilDuzenle(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,GelenCariKodu,clickedbelge.getID(),_YuklenenMiktarı))
            {
                clickedbelge = null;
                populateListViewMerkezdekiSiparisler();
            }
        }
    }


    /**
     * Row view for one pending line: name, code with description, unit price without and with tax,
     * the six discount percentages, and quantity with unit.
     */
    public class MyListAdapterUrunler extends ArrayAdapter<MerkezSiparisDetayli>{

        public MyListAdapterUrunler() {
            super(YeniSiparisBekleyenActivity.this, R.layout.viewmenuitemsyenisipariskalemsepet, siparisKalemleri);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.viewmenuitemsyenisipariskalemsepet, parent, false);
            }

            MerkezSiparisDetayli belge = siparisKalemleri.get(position);

            TextView urunadı = (TextView) convertView.findViewById(R.id.textViewSepetUrunadi);
            urunadı.setText(belge.getMalzemeAdi()+"");

            TextView ürünkodu = (TextView) convertView.findViewById(R.id.textViewSepetUrunKodu);


            ürünkodu.setText(belge.getMalzemeKodu()+" - "+belge.getAciklama());

            // The pattern drops the currency sign and keeps grouping with up to three decimals,
            // using the default locale's separators. In an English locale 1234.5 shows as 1,234.5
            // and 2.0 as 2.
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatter.applyPattern("#,###,###,###.###");

            TextView txtFiyat = (TextView) convertView.findViewById(R.id.textViewSepetFiyati);
            txtFiyat.setText("Fiyat: " + formatter.format(belge.getBrimFiyat()));

            TextView txtFiyatDahil = (TextView) convertView.findViewById(R.id.textViewSepetKdvliFİyat);
            txtFiyatDahil.setText("Fiyat: " + formatter.format(belge.getBrimFiyatDahil()));

            TextView txtIsk1Basligi = (TextView) convertView.findViewById(R.id.textViewSepetIsk1);
            txtIsk1Basligi.setText( formatter.format(belge.getIsk1()));

            txtIsk1Basligi = (TextView) convertView.findViewById(R.id.textViewSepetIsk2);
            txtIsk1Basligi.setText(formatter.format(belge.getIsk2()));

            txtIsk1Basligi = (TextView) convertView.findViewById(R.id.textViewSepetIsk3);
            txtIsk1Basligi.setText(formatter.format(belge.getIsk3()));

            txtIsk1Basligi = (TextView) convertView.findViewById(R.id.textViewSepetIsk4);
            txtIsk1Basligi.setText(formatter.format(belge.getIsk4()));

            txtIsk1Basligi = (TextView) convertView.findViewById(R.id.textViewSepetIsk5);
            txtIsk1Basligi.setText( formatter.format(belge.getIsk5()));

            txtIsk1Basligi = (TextView) convertView.findViewById(R.id.textViewSepetIsk6);
            txtIsk1Basligi.setText( formatter.format(belge.getIsk6()));

            TextView txtMiktarBrim = (TextView) convertView.findViewById(R.id.textViewSepetMiktarBrim);
            txtMiktarBrim.setText("Miktar: " + formatter.format(belge.getMiktar()) + " " + belge.getBrm());

            return convertView;

        }

    }
    /**
     * The click handler copies the tapped row into clickedbelge and shows its name, unit and
     * quantity. That quantity text is what SipariseEkle later parses, so the user edits it before
     * transferring.
     */
    private void registerClickCallback(){
        ListView listView = (ListView) findViewById(R.id.listViewSiparisBekleyenMerkez);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {

                    clickedbelge = siparisKalemleri.get(position);
                    textViewSiparisBekleyenSeciliUrun.setText(clickedbelge.getMalzemeAdi());
                    textViewSiparisBekleyenSeciliUrunBirimi.setText(clickedbelge.getBrm());
                    editTextSiparisBekleyenSeciliUrunMiktari.setText(clickedbelge.getMiktar().toString());

                }
            }
        });
    }


    /**
     * Fetches lines dated from 15 days ago to now for this salesperson and customer, then binds a
     * fresh adapter. The first visible position is read before setAdapter and restored after it,
     * so the view stays near the same rows after a delete. If reading it fails, index stays 0.
     */
    private void populateListViewMerkezdekiSiparisler() {
        OnlineBaglantiService bgs = new OnlineBaglantiService();
        Date ilk_tarih,son_tarih;
        // Orders of the last 15 days up to now
        Calendar takvim = Calendar.getInstance();
        takvim.setTime(new Date());
        takvim.add(Calendar.DATE, -15);
        ilk_tarih = takvim.getTime();
        son_tarih = new Date();
        siparisKalemleri=bgs.MerkezBekleyenSiparisleriAl(MainActivity.Webserviceusername,MainActivity.Webservicepass,ilk_tarih,son_tarih,MainActivity.PlasiyerKodu,GelenCariKodu);
        ArrayAdapter<MerkezSiparisDetayli> adapter = new MyListAdapterUrunler();
        ListView list = (ListView) findViewById(R.id.listViewSiparisBekleyenMerkez);
        int index = 0;
        try
        {
            index=list.getFirstVisiblePosition();
        }catch (Exception ex)
        {
        }
        list.setAdapter(adapter);
        try{
            list.setSelection(index);
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Prices one line and stores it. Gross is quantity times unit price, and the six discounts are
     * applied in turn on what the earlier ones left. Tax is the product's KDVORAN applied to the
     * net, and the totals go to KayitEkleSiparisKalem. Example: 10 x 5.0 gives 50. At 10% then 5%,
     * isk1t is 5 and isk2t 2.25, so discounts total 7.25 and net is 42.75. With KDVORAN 18, tax is
     * 7.695 and the total 50.445.
     */
    public void SiparisKalemiEkle(String _malzemeKodu, Double _miktar, String _brm, Integer _brmsira, Double _fiyat, Double _brmcarpan,
                                  Double _isk1, Double _isk2, Double _isk3, Double _isk4, Double _isk5, Double _isk6,String Kosullar) {


        Double bruttoplam = _miktar * _fiyat, isk1t = 0.0, isk2t = 0.0, isk3t = 0.0, isk4t = 0.0, isk5t = 0.0, isk6t = 0.0, netiskontoplam = 0.0,
                iskontolartoplamı = 0.0, nettoplam, kdvtutari, geneltoplam, kdv = 0.0;


        // A zero rate adds nothing and leaves the base of the next step unchanged.
        isk1t = bruttoplam * (_isk1 / 100);
        isk2t = (bruttoplam - isk1t) * (_isk2 / 100);
        isk3t = (bruttoplam - isk1t - isk2t) * (_isk3 / 100);
        isk4t = (bruttoplam - isk1t - isk2t - isk3t) * (_isk4 / 100);
        isk5t = (bruttoplam - isk1t - isk2t - isk3t - isk4t) * (_isk5 / 100);
        isk6t = (bruttoplam - isk1t - isk2t - isk3t - isk4t - isk5t) * (_isk6 / 100);

        iskontolartoplamı = isk1t + isk2t + isk3t + isk4t + isk5t + isk6t;

        netiskontoplam = bruttoplam - isk1t - isk2t - isk3t - isk4t - isk5t - isk6t;
        // Rates adding past 100% would make the net negative. It is floored at 0, which makes the
        // tax 0 too, while iskontolartoplamı keeps the full discount sum.
        if (netiskontoplam <= 0) {
            netiskontoplam = 0.0;
        }
        kdv = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(String.valueOf(_malzemeKodu)));
        kdvtutari = (netiskontoplam / 100) * kdv;

        satisotomasyondb.SqlOkuStr("SELECT VADE FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(String.valueOf(_malzemeKodu)));
        String _malzemeadi = satisotomasyondb.SqlOkuStr("SELECT ADI FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(String.valueOf(_malzemeKodu)));
        // Kosullar must not be null here, or this call throws before anything is inserted.
        Kosullar.length();
        geneltoplam = netiskontoplam + kdvtutari;
        // FISREF is passed as 0. Kosullar fills the last parameter, which KayitEkleSiparisKalem
        // writes to the VADE column.
        KayitEkleSiparisKalem(0, _malzemeKodu, _malzemeadi, _miktar, _brm, _brmsira, _brmcarpan, _fiyat, bruttoplam, iskontolartoplamı, netiskontoplam,
                kdvtutari, geneltoplam, _isk1, _isk2, _isk3, _isk4, _isk5, _isk6,Kosullar);

    }
    /**
     * Writes one SIPARISDETAY row with KAMPANYAID fixed at 0. insertOrThrow raises SQLException
     * instead of returning -1, so a failed insert escapes to the click handler and the following
     * call to SiparisiMerkezdenSil is never reached.
     */
    private void KayitEkleSiparisKalem(Integer logorefno, String urunkodu, String urunadı, Double miktar, String brm, Integer brmsira
            , Double brmcarpan, Double brmfiyat, Double brutfiyat, Double isktutar, Double nettutar, Double kdvtutar, Double geneltoplam, Double iskonto1, Double iskonto2, Double iskonto3, Double iskonto4, Double iskonto5, Double iskonto6,String vade) {
        // Gets the data repository in write mode
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
// Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("FISREF", logorefno);
        values.put("URUNKODU", urunkodu);
        values.put("MIKTAR", miktar);
        values.put("BRM", brm);
        values.put("BRMSIRA", brmsira);
        values.put("CARPAN", brmcarpan);
        values.put("BRMFIYAT", brmfiyat);
        values.put("BRUT", brutfiyat);
        values.put("ISKTUT", isktutar);
        values.put("NET", nettutar);
        values.put("KDV", kdvtutar);
        values.put("TOPLAM", geneltoplam);
        values.put("ISK1", iskonto1);
        values.put("ISK2", iskonto2);
        values.put("ISK3", iskonto3);
        values.put("ISK4", iskonto4);
        values.put("ISK5", iskonto5);
        values.put("ISK6", iskonto6);
        values.put("VADE", vade);
        values.put("KAMPANYAID", 0);
// Insert the new row
        db.insertOrThrow("SIPARISDETAY", null, values);

    }
    /**
     * Transfers the selected line, taking the quantity from the editor or, if the text is not a
     * number, from the line itself. With the box unchecked it keeps the headquarters price and
     * caps quantity at the pending amount. With it checked it takes FIYAT1, or a positive customer
     * special price, with no cap.
     */
    private void SipariseEkle()
    {
        if (clickedbelge == null) {
            return;
        }
        Double setMiktar=0.0,merkezdenGelenmiktar=clickedbelge.getMiktar(),fiyat=0.0;
        setMiktar = clickedbelge.getMiktar();
        try {
            String miktartxt = editTextSiparisBekleyenSeciliUrunMiktari.getText().toString();
            setMiktar = Double.parseDouble(miktartxt);
        } catch (Exception ex) {
            setMiktar = clickedbelge.getMiktar();
        }
        if (!checkBoxGuncelFiyatliAktar.isChecked()) {
             // The line price is per chosen unit, so dividing by the multiplier gives a base-unit
             // price that the later multiplication restores. For example, 24.0 for a box of 12
             // becomes 2.0, and 2.0 x 12 gives 24.0 again.
             fiyat = clickedbelge.getBrimFiyat() / clickedbelge.getBrmCarpani();
            // Example: pending 5, typed 8, so 5 is moved and a toast tells the user.
            if (setMiktar > merkezdenGelenmiktar) {
                setMiktar = merkezdenGelenmiktar;
                try {
                    Toast.makeText(getApplicationContext(), "Hata Eski Fiyatlı Sadece Sipariş Miktarı Aktarılabilir!Miktar Düzeltildi ve Aktarıldı.  ", Toast.LENGTH_LONG).show();
                } catch (Exception ex) {

                }
            }
        } else {
            try {
                // A failed lookup leaves fiyat at its last value, and the line is still added.
                // That value is 0.0 if FIYAT1 itself failed, or FIYAT1 if only the special price
                // failed.
                fiyat = satisotomasyondb.SqlOkuDouble("SELECT FIYAT1 FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(String.valueOf(clickedbelge.getMalzemeKodu())));
                Double ozelfiyat = satisotomasyondb.OzelFiyatGetir(clickedbelge.getMalzemeKodu(), GelenCariKodu);
                if (ozelfiyat > 0) {
                    fiyat = ozelfiyat;
                }
            } catch (Exception ex) {
            }

        }
        String kosullar="";
        try {
            // Condition lookup with arguments 1.0 and 0. Its seventh element becomes the condition
            // string, and any error or shorter list leaves it empty.
            List kosulllar = satisotomasyondb.KosullariGetir(clickedbelge.getMalzemeKodu(), GelenCariKodu, 1.0, 0);
            kosullar =String.valueOf( kosulllar.get(6));
        }
        catch (Exception ex)
        {

        }
        Double  fiyatSonuc = fiyat;
        fiyatSonuc = fiyatSonuc * clickedbelge.getBrmCarpani();//Seçilen miktarın Brim FiyatiBelirleniyor

        SiparisKalemiEkle(clickedbelge.getMalzemeKodu(), setMiktar, clickedbelge.getBrm(), clickedbelge.getBrmSira(), fiyatSonuc, clickedbelge.getBrmCarpani(),
                clickedbelge.getIsk1(), clickedbelge.getIsk2(), clickedbelge.getIsk3(), clickedbelge.getIsk4(),
                clickedbelge.getIsk5(), clickedbelge.getIsk6(),kosullar);

        // Runs after the local insert and passes the moved quantity, not the pending one, so
        // moving 3 of a pending 5 sends 3.
        SiparisiMerkezdenSil(setMiktar);
    }
    /**
     * Only shows the confirmation toast and closes the screen. Lines were already stored one by
     * one by SipariseEkle, so nothing is written here.
     */
    public void YeniSipariseEkleSipariseDon() {
        for (MerkezSiparisDetayli belge:siparisKalemleri) {

        }
        Toast.makeText(getApplicationContext(), " Siparişe  Eklendi.", Toast.LENGTH_LONG).show();
        this.finish();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_siparis_bekleyen);
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw. CariId, CariAdi and CariKod are expected.
        gelenveriler = getIntent().getExtras();
        Gelencariid = gelenveriler.getInt("CariId");
        GelenCariAdi=gelenveriler.getString("CariAdi");
        GelenCariKodu=gelenveriler.getString("CariKod");
        satisotomasyondb=new Veritabani(this);
        Button btnDon = (Button) findViewById(R.id.buttonSiparisBekleyenYeniSipariseAktarTamam);
        btnDon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YeniSipariseEkleSipariseDon();
            }
        });
        Button btnSiparisUrunSil = (Button) findViewById(R.id.buttonSiparisBekleyenSil);
        btnSiparisUrunSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickedbelge!=null)
                {
                    // Delete sends the line's full pending quantity.
                    SiparisiMerkezdenSil(clickedbelge.getMiktar());
                }
            }
        });
        Button btnAktar = (Button) findViewById(R.id.buttonSiparisBekleyenYeniSipariseAktar);
        btnAktar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SipariseEkle();
            }
        });
        // These views must be set before any row can be tapped, since the click handler writes to
        // them.
        checkBoxGuncelFiyatliAktar =(CheckBox)findViewById(R.id.checkBoxSiparisBekleyenGuncelFiyatliAktar);
        textViewSiparisBekleyenSeciliUrun=(TextView)findViewById(R.id.textViewSiparisBekleyenSeciliUrun);
        textViewSiparisBekleyenSeciliUrunBirimi=(TextView)findViewById(R.id.textViewSiparisBekleyenSeciliUrunBirimi);
        editTextSiparisBekleyenSeciliUrunMiktari=(EditText)findViewById(R.id.editTextSiparisBekleyenSeciliUrunMiktari);
        populateListViewMerkezdekiSiparisler();
        registerClickCallback();
    }
}
