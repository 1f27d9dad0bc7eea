/*
 * Order-entry screen for one customer: the user picks products from a grid, filtered by category,
 * subcategory and group spinners or by a text search, and adds them as order lines. Each added
 * line is written at once to SIPARISDETAY with FISREF=0, and those rows are the basket. The basket
 * list and its totals are reloaded from the database after every change. Prices come from FIYAT1,
 * a per-customer special price and per-product condition discounts, and the line math is shared
 * between the live preview (KalemHesapla) and the insert (KalemEkle). Saving runs risk,
 * excess-discount and overdue checks, each of which may need a typed approval in a dialog that
 * starts the save again. After that it inserts the SIPARISFIS header and points the basket lines
 * at the new header ID.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * onCreate reads the customer from the intent extras CariId, CariAdi, CariKod, CariKodSube,
 * GunuGec and RiskAcik, and also IslemTarigec. RiskInsiyatifli, GunuGecInsiyatifli,
 * GelenEskiSiparisId, Long and Lat are optional and read as 0 when absent. Any exception while the
 * screen is set up ends in a single toast, so the screen may then be only partly wired.
 */
public class YeniSiparisActivity extends AppCompatActivity {

    /**
     * Customer ID from the CariId extra. In this class it is only passed on to the campaign screen
     * by KampanyayaGit.
     */
    int Gelencariid;
    /**
     * Customer code. It is the key for product bans, special prices, condition discounts,
     * last-sale prices and approval warnings, and it is written as CARIKOD on the order header.
     */
    public String GelenCariKodu;
    /**
     * Delivery account code from the CariKodSube extra. LoadSpinnerSevkiyatAdresleri uses it only
     * to pre-select the matching delivery entry.
     */
    public String GelenCariTeslimKodu;
    public String GelenCariAdi;
    /**
     * Overdue amount of the customer. SiparisiKaydet asks for an S9 approval when it is greater
     * than 5, and it also marks the header with RISKUYARI 1.
     */
    public double GelenGunuGec;
    /**
     * Open risk left for the customer. SiparisiKaydet compares it with the order's grand total,
     * for example 5000 against a total of 6200 means the limit is exceeded.
     */
    public double GelenRiskAcik;
    /**
     * Amount past its transaction date. Like the overdue amount, a value above 5 needs an S8
     * approval and sets RISKUYARI 1.
     */
    public double GelenIslemTarigec;

    /**
     * When 1, a save that exceeds the risk limit under the stop policy shows a notice and goes on
     * instead of returning. Any other value, including the 0 of a missing extra, makes that case
     * stop.
     */
    int GelenRiskInsiyatifli;
    int GelenGunuGecInsiyatifli;
    /**
     * Nonzero when this screen edits an earlier order. Saving then moves that order's lines
     * together with the FISREF=0 lines.
     */
    int GelenEskiSiparisId;

    /**
     * Location from the Long and Lat extras, saved as KONUMLAN and KONUMLAT on the header.
     * Bundle.getDouble yields 0.0 for a missing key, so an absent location is stored as 0.
     */
    private Double GelenKonumLon;
    private Double GelenKonumLat;

    /**
     * Order totals summed over sipariskalemlerim by ToplamlariHesapla, which resets them to 0
     * before each sum. SiparisiKaydet recalculates them just before it uses them for the risk
     * check and the header insert.
     */
    public Double GenelToplamBrut;
    public Double GenelToplamIskTutar;
    public Double GenelToplamNetTutar;
    public Double GenelToplamKdvTutar;
    public Double GenelToplamGenelTutar;

    /**
     * Becomes true in KalemHesapla when a user with permission for a discount slot types more than
     * the condition allows. Nothing after onCreate sets it back to false, so one such entry keeps
     * the S2 approval and ISKUYARI 1 for the rest of this screen.
     */
    public Boolean FazlaIskontoGirilmis ;
    /**
     * Approval flags set by the dialogs of KontrolleriYap: S1 sets RiskKontrol, S2 sets
     * IskKontrol, S8 sets IslemTarihKontrol and S9 sets GunuGecKontrol. Tamam sets a flag to true,
     * İptal to false, and a true flag stops SiparisiKaydet from asking that question again.
     */
    public Boolean RiskKontrol ;
    public Boolean IskKontrol ;
    public Boolean GunuGecKontrol ;
    public Boolean IslemTarihKontrol ;

    /**
     * Current picks of the three filter spinners, passed to populateUrunList. They stay null until
     * the spinners report their first selection.
     */
    String AktifKategori;
    String AktifAltKategori;
    String AktifAltGrup;
    /**
     * Due code taken from entry 6 of the condition list when a product is clicked. KalemEkle
     * writes it as text into the line's VADE column.
     */
    String AktifVadekodu;
    private Bundle gelenveriler;
    /**
     * Database helper used for every read and write on this screen. It is created first in
     * onCreate because the spinners and lists below all load from it.
     */
    private Veritabani satisotomasyondb;
    /**
     * Name and code of the product last clicked in the grid. Every URUNLER lookup in KalemEkle,
     * KalemHesapla and BirimSiraSec goes by seciliurunkodu, and KalemEkle clears both after a line
     * is added.
     */
    String seciliurun;
    String seciliurunkodu;
    private int SeciliMenuiId;
    private String SeciliMenuAdi;
    int seciliMalzemeid;

    /**
     * Units of the selected product: BRM1, BRM2 and BRM3 when present. Spinner positions 0, 1 and
     * 2 stand for unit order 1, 2 and 3, with the multipliers 1, CARPAN2 and CARPAN3.
     */
    Spinner spinnerbirimler;
    /**
     * Price of one first unit of the selected product. It starts as FIYAT1, is replaced by the
     * special price when that is positive, and includes VAT when list prices are shown with VAT.
     * BirimSiraSec multiplies it by the unit multiplier to fill the price field.
     */
    Double SeciliBrmFiyatAnaBrm;
    /**
     * VAT rate of the selected product. KalemHesapla and KalemEkle use it to take VAT back out of
     * the typed price when list prices include VAT.
     */
    Double SeciliMalzemeKdvOrani;
    /**
     * Due-days choice. Its text is parsed to an integer and passed to KosullariGetir, so the
     * condition discounts depend on it.
     */
    Spinner SpinnerVade;
    /**
     * Payment type; the visible text is stored as ODEMETURU on the header.
     */
    Spinner SpinnerOdemeSekli;
    /**
     * Delivery choices, each entry in the form ADI;KODU as matched by
     * LoadSpinnerSevkiyatAdresleri.
     */
    Spinner spinnersevkiyatadresleri;


    /**
     * Cascading filters: a category pick reloads the subcategory and group lists, and a
     * subcategory pick reloads the groups.
     */
    Spinner spinnerkategori;
    Spinner spinneraltkategori;
    Spinner spinneraltgrup;

    Boolean Sonuc;
    /**
     * ID of the basket line last tapped. 0 means none, and KalemSil and KalemBedelsiz then only
     * refresh the basket.
     */
    int seciliKalemid;

    TabHost mTabHost;
    TabHost.TabSpec  tab1;
    TabHost.TabSpec  tab2;
    TabHost.TabSpec  tab3;

    /**
     * Disabled on each product click and unit change, and enabled again only at the end of a
     * KalemHesapla run without an exception. A line can therefore only be added after its price
     * has been recalculated.
     */
    Button buttonYeniSiparisKalemEkle;

    /**
     * Full text of the chosen delivery entry. SiparisiKaydet keeps only the part after the
     * semicolon as TESLIMCARI.
     */
    String AktifTeslimCariKodu;

   /**
    * Condition list from KosullariGetir for the selected product: entries 0 to 5 are the caps for
    * discounts 1 to 6 and entry 6 is the due code. It is null until the first product click, so
    * KalemHesapla's cap checks throw inside their own try and the typed value is kept.
    */
   private List<Double> Aktifiskontrolar;

    /**
     * Due-day choices; each entry parses as an integer for the condition lookup.
     */
    String[] arraySpinner;
    String[] arraySpinnerOdemeSekli;
    /**
     * In-memory copy of the FISREF=0 rows. populetaKalemlistesi clears and refills it in place,
     * and the basket adapter and ToplamlariHesapla read the same list.
     */
    private List<YeniSiparisKalemi> sipariskalemlerim = new ArrayList<YeniSiparisKalemi>();
    /**
     * Rows of the product grid. Both populate methods clear and refill it in place, so a grid
     * position indexes the same product in the click handlers.
     */
    private List<Urunler> urunler = new ArrayList<Urunler>();


    private String[] SELECT = {"ID", "KODU", "ADI", "KATEGORI", "ALTKATEGORI", "GRUP", "BRM1", "BRM2", "CARPAN2",
            "KDVORAN", "FIYAT1", "BARKOD1", "STOK", "VADE" };

    private String[] SELECTKALEM = {"ID", "URUNKODU", "(SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS ADI","MIKTAR", "BRM", "BRMFIYAT", "BRUT","ISK1",
            "ISK2", "ISK3", "ISK4", "NET","KDV","TOPLAM","VADE" };



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_siparis);
        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) ;
        try
        {
            // Helper created before anything else because the spinners, lists and order number
            // below all read from it.
            satisotomasyondb=new Veritabani(this);

            mTabHost=(TabHost)findViewById(R.id.tabhost);
            // A TabHost taken from a layout needs setup() before tabs can be added. The three tabs
            // hold header data, product picking, and basket with totals.
            mTabHost.setup();

            tab1=mTabHost.newTabSpec("Genel");
            tab1.setContent(R.id.tab1);
            tab1.setIndicator("Genel");
            mTabHost.addTab(tab1);

            tab2=mTabHost.newTabSpec("Kalemler");
            tab2.setContent(R.id.tab2);
            tab2.setIndicator("Kalemler");
            mTabHost.addTab(tab2);

            tab3=mTabHost.newTabSpec("Sepet Ve Toplam");
            tab3.setContent(R.id.tab3);
            tab3.setIndicator("Sepet Ve Toplam");
            mTabHost.addTab(tab3);

            DatePicker dp = (DatePicker) findViewById(R.id.datePickerYeniSiparisTarih);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            String tarih=dateFormat.format(date).toString();

            //intent ile gelen veriler
            gelenveriler=this.getIntent().getExtras();
            // Bundle getters return 0, 0.0 or null for a missing key, so a missing required value
            // does not throw here. It shows up later as an empty label or a zero limit.
            Gelencariid=gelenveriler.getInt("CariId");
            GelenCariAdi=gelenveriler.getString("CariAdi");
            GelenCariKodu=gelenveriler.getString("CariKod");
            GelenCariTeslimKodu=gelenveriler.getString("CariKodSube");
            GelenGunuGec=gelenveriler.getDouble("GunuGec");
            GelenRiskAcik=gelenveriler.getDouble("RiskAcik");
            GelenIslemTarigec=gelenveriler.getDouble("IslemTarigec");

            try
            {
                // A missing RiskInsiyatifli key reads as 0, which means no override of the risk
                // stop.
                GelenRiskInsiyatifli=gelenveriler.getInt("RiskInsiyatifli");
            }
            catch (Exception ex)
            {
                GelenRiskInsiyatifli=0;
            }

            try
            {
                GelenGunuGecInsiyatifli=gelenveriler.getInt("GunuGecInsiyatifli");
            }
            catch (Exception ex)
            {
                GelenGunuGecInsiyatifli=0;
            }

            // 0 means a new order. A positive ID makes SatirlariSipariseEkle also move the lines
            // still filed under that earlier order.
            GelenEskiSiparisId=0;
            try
            {
                GelenEskiSiparisId=gelenveriler.getInt("GelenEskiSiparisId");
            }
            catch (Exception ex)
            {
                GelenEskiSiparisId=0;
            }
            try
            {
                // Location from the Long and Lat extras; missing keys read as 0.0.
                GelenKonumLon = gelenveriler.getDouble("Long");
                GelenKonumLat = gelenveriler.getDouble("Lat");
            }
            catch (Exception ex)
            {
            }


             // All warning and approval flags start as false for each new screen instance.
             FazlaIskontoGirilmis = Boolean.FALSE ;
             RiskKontrol = Boolean.FALSE ;
             IskKontrol = Boolean.FALSE ;
             GunuGecKontrol = Boolean.FALSE ;
             IslemTarihKontrol = Boolean.FALSE ;

            TextView textViewGelenCariBilgi = (TextView) findViewById(R.id.textViewSiparisYeniCariKodu);
            textViewGelenCariBilgi.setText("Cari Kodu : "+GelenCariKodu);
            textViewGelenCariBilgi = (TextView) findViewById(R.id.textViewSiparisYeniCariAdi);
            textViewGelenCariBilgi.setText("Cari Adı  : " + GelenCariAdi);


            spinnerkategori=(Spinner) findViewById(R.id.spinnerYeniSiparisKategori);
            spinnerbirimler=(Spinner) findViewById(R.id.spinnerYeniSiparisbirimi);

            // Picking a category reloads its subcategories, then reloads the groups with
            // AktifAltKategori still holding the previous subcategory pick, because the new list
            // has not reported a selection yet. It then refilters and redraws the product grid.
            spinnerkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
                    AktifKategori = adapterView.getItemAtPosition(i).toString();
                    Toast.makeText(getApplicationContext(),
                            "Kategori Getiriliyor.. : " + AktifKategori,
                            Toast.LENGTH_SHORT).show();
                    LoadSpinnerAltKategori(AktifKategori);
                    LoadSpinnerAltGrup(AktifAltKategori, AktifKategori);
                    populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
                    populateListViewUrunler();
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            //onItemSelected event listener
            spinneraltkategori=(Spinner) findViewById(R.id.spinnerYeniSiparisAltKategori);
            // Picking a subcategory reloads the groups for it under the current category and
            // refilters the grid.
            spinneraltkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView adapterView, View view, int i, long l) {

                    AktifAltKategori = adapterView.getItemAtPosition(i).toString();
                    Toast.makeText(getApplicationContext(),
                            "Alt Kategor Getiriliyor.. : " + AktifAltKategori,
                            Toast.LENGTH_SHORT).show();
                    LoadSpinnerAltGrup(AktifAltKategori, AktifKategori);
                    populateUrunList(AktifKategori, AktifAltKategori,AktifAltGrup);
                    populateListViewUrunler();

                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            //onAltgrupSelected event listener
            spinneraltgrup=(Spinner) findViewById(R.id.spinnerYeniSiparisAltGrup);
            // Picking a group only refilters the grid with all three current picks.
            spinneraltgrup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView adapterView, View view, int i, long l) {

                    AktifAltGrup = adapterView.getItemAtPosition(i).toString();
                    Toast.makeText(getApplicationContext(),
                            "Alt Grup Getiriliyor.. : " + AktifAltGrup,
                            Toast.LENGTH_SHORT).show();
                    populateUrunList(AktifKategori,AktifAltKategori, AktifAltGrup);
                    populateListViewUrunler();
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            //teslim carisi secimi
            spinnersevkiyatadresleri=(Spinner) findViewById(R.id.spinnerYeniSiparisTeslimCarisi);
            // Stores the whole ADI;KODU text; the code is split off only at save time.
            spinnersevkiyatadresleri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView adapterView, View view, int i, long l) {

                    AktifTeslimCariKodu = adapterView.getItemAtPosition(i).toString();
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


            // Due-day choices. The product click parses the selected one to an integer for the
            // conditions and falls back to 14 when that fails.
            arraySpinner = new String[] {
                     "0","5","7","9","10","12","14","15","20","21","25","28","30","35","40","45"
            };
            SpinnerVade=(Spinner) findViewById(R.id.SpinnerGenelVadeSiparis) ;
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, arraySpinner);
            SpinnerVade.setAdapter(adapter);


            // Payment types; the selected text is stored on the header as it is.
            arraySpinnerOdemeSekli = new String[] {
                    "Açık Hesap","Kredi Kartı","Nakit","Çek","Araç Teslim Nakit","Araç Teslim Kredi Kartı"
            };
            SpinnerOdemeSekli=(Spinner) findViewById(R.id.spinnerYeniSiparisOdemeSekli) ;
            ArrayAdapter<String> adapterode = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, arraySpinnerOdemeSekli);
            SpinnerOdemeSekli.setAdapter(adapterode);



            //register ListClick Urunler
            registerClickCallback();




                // Fills the grid before any spinner has reported a pick, so the three filter
                // fields are still null here.
                populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
                populateListViewUrunler();




            //kampanyaya git
            Button buttonkampaniya =(Button) findViewById(R.id.buttonYeniSiparisKampanyaEkle);
            // Both campaign buttons open the same campaign screen.
            buttonkampaniya.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
                    KampanyayaGit();}});
            final Button buttonyenisiparisKampanya =(Button) findViewById(R.id.buttonyeniSiparisKampanya);
            buttonyenisiparisKampanya.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
                KampanyayaGit();}});

            // Delivery entries are loaded and the customer's delivery code pre-selected before the
            // categories are loaded.
            LoadSpinnerSevkiyatAdresleri();
            LoadSpinnerKategori();

            //kalemekle
            buttonYeniSiparisKalemEkle =(Button) findViewById(R.id.buttonYeniSiparisKalemEkle);
            buttonYeniSiparisKalemEkle.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
                // Adds the currently selected product as a basket line; the button is enabled only
                // after a successful price recalculation.
                KalemEkle();}});


            //onayla
            Button buttononay =(Button) findViewById(R.id.buttonYeniSiparisKaydet);
            buttononay.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
                // Starts the checks and the save; approval dialogs may call it again.
                SiparisiKaydet(); }});

            Button buttonkalemsil =(Button) findViewById(R.id.buttonYeniSiparisSepetKalemSil);
            buttonkalemsil.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
                // Deletes the tapped basket line, or its whole campaign set.
                KalemSil(); }});

            Button buttonBedelsiz =(Button) findViewById(R.id.buttonYeniSiparisBedelsiz);
            buttonBedelsiz.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
                // Turns the tapped basket line into a free line through the first discount slot
                // the user may edit.
                KalemBedelsiz(); }});

            Button buttonurunarama =(Button) findViewById(R.id.buttonYeniSiparisUrunArama);
            buttonurunarama.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
                // Searches products by name, code or barcode instead of by the filter spinners.
                UrunAra(); }});

            EditText editsiparisfisno = (EditText) findViewById(R.id.textEditSiparisYeniFisNo);
            // Proposes the next order number from the database. The user may edit it, and
            // SiparisiKaydet later uses the typed value both as FISNO and to find the new header's
            // ID.
            editsiparisfisno.setText(satisotomasyondb.SiparisNoGetir());



            EditText editTextkalemsatisFiyati=  (EditText) findViewById(R.id.editTextYeniSİparisKalemFiyat);
            // Each change to the price field or to any of the six discount fields reruns
            // KalemHesapla. KalemHesapla may rewrite a discount field to its cap, which fires this
            // watcher once more with the capped value.
            editTextkalemsatisFiyati.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                    KalemHesapla();
                }
            });


            EditText editTextIsk1=  (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk1);
            editTextIsk1.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                    KalemHesapla();
                }
            });

            EditText editTextIsk2=  (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk2);
            editTextIsk2.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                    KalemHesapla();
                }
            });

            EditText editTextIsk3=  (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk3);
            editTextIsk3.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                    KalemHesapla();
                }
            });

            EditText editTextIsk4=  (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk4);
            editTextIsk4.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                    KalemHesapla();
                }
            });

            EditText editTextIsk5=  (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk5);
            editTextIsk5.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                    KalemHesapla();
                }
            });

            EditText editTextIsk6=  (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk6);
            editTextIsk6.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                    KalemHesapla();
                }
            });



            // The icon on each discount field shows whether the user may go beyond the condition
            // for that slot: iskoff when the permission is 0 and iskon otherwise.
            if(MainActivity.AktifParametreler.getIsk1Yetki() ==0 ) {
                editTextIsk1.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskoff, 0, 0, 0);
            }
            else
            {
                editTextIsk1.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskon, 0, 0, 0);
            }

            if(MainActivity.AktifParametreler.getIsk2Yetki() ==0 ) {
                editTextIsk2.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskoff, 0, 0, 0);
            }
            else
            {
                editTextIsk2.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskon, 0, 0, 0);
            }

            if(MainActivity.AktifParametreler.getIsk3Yetki() ==0 ) {
                editTextIsk3.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskoff, 0, 0, 0);
            }
            else
            {
                editTextIsk3.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskon, 0, 0, 0);
            }

            if(MainActivity.AktifParametreler.getIsk4Yetki() ==0 ) {
                editTextIsk4.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskoff, 0, 0, 0);
            }
            else
            {
                editTextIsk4.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskon, 0, 0, 0);
            }

            if(MainActivity.AktifParametreler.getIsk5Yetki() ==0 ) {
                editTextIsk5.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskoff, 0, 0, 0);
            }
            else
            {
                editTextIsk5.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskon, 0, 0, 0);
            }

            if(MainActivity.AktifParametreler.getIsk6Yetki() ==0 ) {
                editTextIsk6.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskoff, 0, 0, 0);
            }
            else
            {
                editTextIsk6.setCompoundDrawablesWithIntrinsicBounds( R.drawable.iskon, 0, 0, 0);
            }

            try {
                // Without price-change permission the price field is read-only, and KalemEkle also
                // enforces the list or special price. If reading the permission throws, the field
                // is locked as well.
                if (MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi() == 0) {
                    editTextkalemsatisFiyati.setEnabled(false);
                    editTextkalemsatisFiyati.setClickable(false);
                }
            }catch (Exception e)
            {
                editTextkalemsatisFiyati.setEnabled(false);
                editTextkalemsatisFiyati.setClickable(false);
            }

            // Both callbacks reprice the line for the chosen unit through BirimDegistir.
            spinnerbirimler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parnet, View view, int position, long id) {
                 BirimDegistir();
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    BirimDegistir();
                }
            });


            final EditText textmiktar =  (EditText) findViewById(R.id.editTextYeniSiparisMiktari);
            // With the quantity-1 preference on, lifting the finger on a quantity field that holds
            // exactly 1 clears it so the user types a fresh value. Any other value, or text that
            // does not parse, is left as it is, and returning false lets the EditText handle the
            // touch normally.
            textmiktar.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View arg0, MotionEvent arg1) {
                    if(MotionEvent.ACTION_UP == arg1.getAction() && MainActivity.TercihSiparisMiktar1Gelsin) {
                        Double miktar = 0.0;
                        miktar =0.0;
                        try
                        {
                            miktar = Double.valueOf(textmiktar.getText().toString());
                        }
                        catch (Exception ex)
                        {
                        }
                        if(miktar==1)
                        {
                            textmiktar.setText("");
                            KalemHesapla();
                        }
                    }
                    return false;
                }
            });


            // Loads the FISREF=0 lines from the database, binds the basket list, wires its taps
            // and shows the totals before the leftover prompt below.
            populetaKalemlistesi();
            populateListViewKalemler();
            registerClickCallbackKalemler();
            ToplamlariHesapla();

            // Basket lines that already exist when the screen opens were left by an earlier
            // session, because nothing has been added here yet. Lines of an order being edited
            // keep that order's ID rather than 0 and are not counted.
            if(sipariskalemlerim.size()>0) {
                TextView msg = new TextView(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final LayoutInflater inflater = getLayoutInflater();

                String sepetitekrarsayisi = String.valueOf(sipariskalemlerim.size()) + " Adet ";
                builder.setMessage("Önceki Siparişlerden Bekleyen Sepetinizde " + sepetitekrarsayisi + " Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?");
                Dialog d = builder.create();
                builder.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // Removes every FISREF=0 row, whatever customer it was entered for, then
                        // reloads the basket and totals. İptal keeps the lines, and they become
                        // part of this order.
                        satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=0 ");

                        populetaKalemlistesi();
                        populateListViewKalemler();
                        ToplamlariHesapla();
                    }
                })
                        .setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();

            }
        }catch (Exception ex)
        {
            // Any failure during setup is shown as a toast with the exception message.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
         }
    }

    public void onItemSelected (AdapterView <?> arg0,
                                View arg1,
                                int arg2,
                                long arg3)
    {
        Context context = arg0.getContext();
        String secilendeger = "OnItemSelectedListener : " + arg0.getItemAtPosition(arg2).toString();
        Toast.makeText(context, secilendeger, Toast.LENGTH_SHORT).show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only shows a notice; the key still goes to the default handling below.
        if(keyCode==KeyEvent.KEYCODE_HOME)
        {
            Toast.makeText(YeniSiparisActivity.this, "Siparişten Çıkıyorsunuz!!", Toast.LENGTH_LONG).show();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {


        Toast.makeText(YeniSiparisActivity.this, "Siparişten Çıktınız!", Toast.LENGTH_LONG).show();

        if(GelenEskiSiparisId>0)
        {
            Toast.makeText(YeniSiparisActivity.this, "Eski Sipariş Düzeltmesi Geri Alındı.", Toast.LENGTH_LONG).show();
        }
        finish();
    }


    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume() {
        populetaKalemlistesi();
        populateListViewKalemler();
        ToplamlariHesapla();

        super.onResume();

    }

    /**
     * Fills the subcategory spinner. A non-empty category name is turned into a KATEGORI
     * condition, with its quotes doubled by sqlMetni, and an empty name loads subcategories with
     * no condition.
     */
    private void LoadSpinnerAltKategori(String kategoriadi) {
        // Spinner Drop down elements
        List<String> lables = new ArrayList<String>();
        if (kategoriadi != "") {
            lables = satisotomasyondb.getAllAltKategorilerStr(" KATEGORI='" + sqlMetni(kategoriadi) + "'", true);
        } else {
            lables = satisotomasyondb.getAllAltKategorilerStr("", true);
        }

// Spinner kendini güncelle
        ArrayAdapter<String> dataAdapterStokAnaGrup = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                lables);
// Drop down layout style - list view with radio button
        dataAdapterStokAnaGrup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// attaching data adapter to spinner
        spinneraltkategori.setAdapter(dataAdapterStokAnaGrup);

    }

    /**
     * Fills the group spinner. With both names given, groups are limited to that subcategory
     * within that category, and with an empty subcategory name every group is loaded.
     */
    private void LoadSpinnerAltGrup(final String alttkategoriadi, String ustkategori) {
// Spinner Drop down elements
        List<String> lablesgrup = new ArrayList<String>();
        if (alttkategoriadi != "") {
            if (ustkategori != "") {
                lablesgrup = satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI='" + sqlMetni(alttkategoriadi) + "' and KATEGORI='" + sqlMetni(ustkategori) + "'", true);
            } else {
                lablesgrup = satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI='" + sqlMetni(ustkategori) + "'", true);
            }
        } else {
            lablesgrup = satisotomasyondb.getAllAltGruplarStr("", true);
        }

        ArrayAdapter<String> dataAdaptergrup = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lablesgrup);
// Drop down layout style - list view with radio button
        dataAdaptergrup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// attaching data adapter to spinner
        spinneraltgrup.setAdapter(dataAdaptergrup);

    }


    /**
     * Fills the category spinner with every main category. Setting its adapter is what starts the
     * cascade through its listener.
     */
    private void LoadSpinnerKategori() {
        List<String> lablesgrup = new ArrayList<String>();
        lablesgrup = satisotomasyondb.getAllAnaKategorilerStr("",true);
        ArrayAdapter<String> dataAdaptergrup = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                lablesgrup);

// Drop down layout style - list view with radio button
        dataAdaptergrup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// attaching data adapter to spinner
        spinnerkategori.setAdapter(dataAdaptergrup);


    }

    /**
     * Fills the delivery spinner with entries in the form ADI;KODU and then selects the entry for
     * the delivery code that came with the intent.
     */
    private void LoadSpinnerSevkiyatAdresleri()
    {
        List<String> labelsevkiyatlar = new ArrayList<String>();
        labelsevkiyatlar= satisotomasyondb.getalSevkiyatAdresleriStr("",true);
        ArrayAdapter<String> dataAdaptergrup = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labelsevkiyatlar);
// Drop down layout style - list view with radio button
        dataAdaptergrup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// attaching data adapter to spinner
        spinnersevkiyatadresleri.setAdapter(dataAdaptergrup);

        try
        {
            // Looks up the name of the delivery account and selects the entry ADI;KODU built from
            // it, for example a name of Depo and a code of C01 gives Depo;C01. Any failure is
            // ignored and the spinner keeps its default entry.
            if(GelenCariTeslimKodu.length()>0) {
                String ad = satisotomasyondb.SqlOkuStr("SELECT ADI FROM CARILER WHERE KODU='"+sqlMetni(GelenCariTeslimKodu)+"'");
                spinnersevkiyatadresleri.setSelection(labelsevkiyatlar.indexOf(ad + ";" + GelenCariTeslimKodu));
            }
        }catch (Exception ex)
        {}



    }



    /**
     * Runs a product search from the search box and redraws the grid with the result, leaving the
     * filter spinners as they are.
     */
    private void UrunAra()
    {
        EditText ediUrunAra = (EditText) findViewById(R.id.editTextYeniSiparisUrunArama);
        String urunaramasart = ediUrunAra.getText().toString();
        urunaramasart = urunaramasart.replace("i", "İ");
        urunaramasart = urunaramasart.replace("ı", "I");

        populateUrunListArama(urunaramasart);
        populateListViewUrunler();
    }

    /**
     * Makes the tapped line free of charge. The first discount slot the user may edit, checked in
     * order 1 to 6, is set to 100 and the other five to 0, ISKTUT is set to BRUT, and NET, KDV and
     * TOPLAM become 0.
     */
    private void KalemBedelsiz() {

        if (seciliKalemid > 0) {

            if (MainActivity.AktifParametreler.getIsk1Yetki() == 1) {

                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=100,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + seciliKalemid);

            } else if (MainActivity.AktifParametreler.getIsk2Yetki() == 1) {

                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=100,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + seciliKalemid);

            } else if (MainActivity.AktifParametreler.getIsk3Yetki() == 1) {

                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=100,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + seciliKalemid);

            } else if (MainActivity.AktifParametreler.getIsk4Yetki() == 1) {

                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=100,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + seciliKalemid);

            } else if (MainActivity.AktifParametreler.getIsk5Yetki() == 1) {

                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=100,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + seciliKalemid);

            } else if (MainActivity.AktifParametreler.getIsk6Yetki() == 1) {

                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=100,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + seciliKalemid);

            } else

            {
                // Without permission for any of the six slots the line stays unchanged.
                Toast.makeText(getApplicationContext(), "İskonto Yetkiniz Yok Bedelsiz Yapamazsınız!", Toast.LENGTH_SHORT).show();

            }


        }

        // Reloads in every case, so the basket and totals show the database state even when
        // nothing was selected.
        populetaKalemlistesi();
        populateListViewKalemler();
        ToplamlariHesapla();

    }

    /**
     * Adds the selected product as a basket row after a fixed series of checks: a product must be
     * selected, it must not be banned for this customer, stock must be enough when that preference
     * is on, quantity and price must be above 0, and the line limit must not be reached. Any
     * unexpected exception ends in a toast and no row is written.
     */
    private void KalemEkle() {
        try {

            // After a line is added seciliurunkodu is set to this same literal, so this guard
            // returns until another product is clicked.
            if(seciliurunkodu=="")
            {
                return;

            }

            TextView editTextsecilisatiradi = (TextView) findViewById(R.id.textViewYenisparisSeciliUrunAdi);
            EditText editTextkalemsatisFiyati = (EditText) findViewById(R.id.editTextYeniSİparisKalemFiyat);
            EditText editTextkalemsatismiktari = (EditText) findViewById(R.id.editTextYeniSiparisMiktari);

            EditText editTextkalemIsk1 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk1);
            EditText editTextkalemIsk2 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk2);
            EditText editTextkalemIsk3 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk3);
            EditText editTextkalemIsk4 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk4);
            EditText editTextkalemIsk5 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk5);
            EditText editTextkalemIsk6 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk6);


            Boolean urunyasaklimi = false;
            try {
                // A failed ban lookup counts as not banned.
                urunyasaklimi = satisotomasyondb.UrunYasaklimi(seciliurunkodu, GelenCariKodu);
            } catch (Exception ex) {
                urunyasaklimi = false;
            }
            if (urunyasaklimi) {
                Toast.makeText(getApplicationContext(), "İlgili Ürün Satışı " + GelenCariAdi + " Carisine Yapılamaz Yasaklı!", Toast.LENGTH_LONG).show();
                return;
            }
            Double miktar = 0.0;
            Double satisfiyati = 0.0;
            Double isk1 =0.0, isk2=0.0, isk3 =0.0, isk4=0.0, isk5 =0.0, isk6=0.0;
            String birim = "";
            int brmsira=1;


            try {
                // A quantity that does not parse stays 0 and is refused by the quantity check
                // further down.
                miktar = Double.parseDouble(editTextkalemsatismiktari.getText().toString());
            } catch (Exception e) {
            }

            // The entered quantity, converted to the first unit with the selected unit's
            // multiplier, is compared with STOK. If the read fails, stock stays 0 and any
            // positive quantity is blocked.
            if(MainActivity.TercihNegatifStokEngelle) {
                double stokmiktari = 0.0;
                try {
                    stokmiktari = satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");
                } catch (Exception e) {
                }
                double stokcarpan = 1.0;
                try {
                    // The spinner position here is 0-based: 1 reads CARPAN2 and 2 reads CARPAN3,
                    // while position 0 keeps the multiplier at 1.
                    int stokbrmsira = spinnerbirimler.getSelectedItemPosition();
                    if (stokbrmsira == 1) {
                        stokcarpan = Double.parseDouble(DatabaseUtils.stringForQuery(satisotomasyondb.getReadableDatabase(), "SELECT CARPAN2 FROM URUNLER WHERE KODU=?", new String[]{seciliurunkodu}));
                    } else if (stokbrmsira == 2) {
                        stokcarpan = Double.parseDouble(DatabaseUtils.stringForQuery(satisotomasyondb.getReadableDatabase(), "SELECT CARPAN3 FROM URUNLER WHERE KODU=?", new String[]{seciliurunkodu}));
                    }
                } catch (Exception e) {
                }
                // A missing, zero or negative multiplier counts as 1, so the check compares in the
                // first unit.
                if (stokcarpan <= 0) {
                    stokcarpan = 1.0;
                }
                // For example, STOK 50 and 5 units of a unit whose CARPAN2 is 12 give 60 first
                // units, which is more than 50, so the line is refused.
                if(stokmiktari < miktar * stokcarpan) {
                    Toast.makeText(getApplicationContext(), "Yetersiz Stok! Giriş engellendi. (Mevcut Stok: " + stokmiktari + ", Girilen: " + miktar + ")", Toast.LENGTH_LONG).show();
                    return;
                }

            }

            try {

                // Zero or negative quantities are refused with a message; no row is written.
                if(miktar <= 0.0 )
                {
                    Toast.makeText(getApplicationContext(),"Hata Miktar 0 Sıfır Olan Ürünlere Sipariş Girişi Yapılamaz! Dikkat! Miktar Düzeltiniz.", Toast.LENGTH_LONG).show();
                    return;

                }

            }catch (Exception ex){}



            birim = spinnerbirimler.getSelectedItem().toString();
            // 0-based position of the chosen unit. It is turned into the stored 1-based order
            // further down.
            brmsira= spinnerbirimler.getSelectedItemPosition();



           try {
                    satisfiyati = Double.parseDouble(editTextkalemsatisFiyati.getText().toString());
            } catch (Exception e) { }

            // The typed price is taken as VAT-inclusive and brought back to net. For example 118
            // with a KDV rate of 18 becomes 118 / 1.18 = 100.
            if(MainActivity.TercihMalzemeListelerindeFiyatDahil)
            {
                satisfiyati=satisfiyati/(1+(SeciliMalzemeKdvOrani/100));
            }

            try {


                // Without price-change permission the entered price is replaced. A positive
                // special price wins, multiplied by the unit multiplier, and otherwise the list
                // price times the multiplier is used as a floor.
                if(MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi() ==0)
                {
                    Double stlsatisfiyat=0.0;
                    // brmsira burada spinner sirasidir (0 tabanli)
                    Double satis1birimcarpan = 1.0;
                    // Same 0-based mapping as above: position 1 uses CARPAN2 and position 2 uses
                    // CARPAN3, and a value of 0 or less falls back to 1.
                    if (brmsira == 1) {
                        satis1birimcarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");
                    } else if (brmsira == 2) {
                         satis1birimcarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");
                     }
                    if (satis1birimcarpan <= 0) {
                        satis1birimcarpan = 1.0;
                    }

                    Double ozelfiyat1 =0.0;

                    ozelfiyat1= satisotomasyondb.OzelFiyatGetir(seciliurunkodu, GelenCariKodu);
                    if(ozelfiyat1>0)
                    {
                        // For example a special price of 2.5 in a unit of 12 gives 30, whatever
                        // price was typed.
                        satisfiyati = ozelfiyat1*satis1birimcarpan;
                    }
                    else
                    {

                         stlsatisfiyat = satisotomasyondb.SqlOkuDouble("SELECT FIYAT1 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'") * satis1birimcarpan;

                         // For example FIYAT1 10 in a unit of 12 gives a floor of 120, so a typed
                         // 100 is raised to 120 and a typed 130 is kept.
                         if (satisfiyati < stlsatisfiyat  ) {
                            satisfiyati = stlsatisfiyat;
                        }
                    }
                }

            } catch (Exception ex){}


            try {

                // A price that is still 0 or less after the rules above is refused.
                if(satisfiyati <= 0.0 )
                {
                    Toast.makeText(getApplicationContext(),"Hata Fiyatı 0 Sıfır Olan Ürünlere Sipariş Girişi Yapılamaz! Dikkat!", Toast.LENGTH_LONG).show();
                    return;
                }

            }catch (Exception ex){}

            Double toplamsatisbedeli;
            // Gross amount of the line, quantity times unit price, stored as BRUT.
            toplamsatisbedeli = miktar * satisfiyati;



            try {
                isk1 = Double.parseDouble(editTextkalemIsk1.getText().toString());
            } catch (Exception e) { }
            try {
                isk2 = Double.parseDouble(editTextkalemIsk2.getText().toString());
            } catch (Exception e) { }
            try {
                isk3 = Double.parseDouble(editTextkalemIsk3.getText().toString());
            } catch (Exception e) { }
            try {
                isk4 = Double.parseDouble(editTextkalemIsk4.getText().toString());
            } catch (Exception e) { }
            try {
                isk5= Double.parseDouble(editTextkalemIsk5.getText().toString());
            } catch (Exception e) { }
            try {
                isk6 = Double.parseDouble(editTextkalemIsk6.getText().toString());
            } catch (Exception e) { }

            Double Iskbedel = 0.0;
            Double nettutar = 0.0;
            Double geneltutar = 0.0;
            Double tutar = 0.0;


            tutar = toplamsatisbedeli;

            // Builds the total discount in a chain: each later rate applies to what is left after
            // the earlier ones. For example, with a gross of 1000, ISK1 10 gives 100 and ISK2 5
            // then adds 5% of 900, which is 45. That makes 145 in all, stored as ISKTUT, and a net
            // of 855.
            Iskbedel=tutar/100;
            Iskbedel=Iskbedel*isk1;
            Iskbedel = Iskbedel + ((tutar-Iskbedel)/100)*isk2;
            Iskbedel = Iskbedel + ((tutar-Iskbedel)/100)*isk3;
            Iskbedel = Iskbedel + ((tutar-Iskbedel)/100)*isk4;
            Iskbedel = Iskbedel + ((tutar-Iskbedel)/100)*isk5;
            Iskbedel = Iskbedel + ((tutar-Iskbedel)/100)*isk6;

            nettutar=toplamsatisbedeli - Iskbedel;

            // Discounts over 100% in total would make the net negative, so it is floored at 0.
            if(nettutar<=0)
            {
                nettutar=0.0;
            }

            // KDVORAN is a percentage of the net. For example a net of 855 at 20 gives 171, and
            // the line total becomes 1026.
            Double kdv= satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'") ;
            Double kdvtutar = (nettutar / (double) 100) * kdv;

            satisotomasyondb.SqlOkuStr("SELECT VADE FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");

            // kayitta birim sirasi 1 tabanli tutulur
            brmsira = brmsira + 1;
            // Multiplier stored with the line as CARPAN: 1.0 for unit order 1, CARPAN2 for 2 and
            // CARPAN3 for 3. The basket and the product grid later use MIKTAR times CARPAN to
            // count the line in first units.
            Double brmcarpan = 1.0;
            if (brmsira == 2) {
                brmcarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");
            } else if (brmsira == 3) {
                brmcarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");
            }

            geneltutar = nettutar + kdvtutar;

            String malzemeadi;
            malzemeadi =editTextsecilisatiradi.getText().toString();



            String vade= String.valueOf(AktifVadekodu);

            // Only FISREF=0 rows are counted. For example with a limit of 30, the 31st add is
            // refused once 30 lines are in the basket.
            if(satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM SIPARISDETAY WHERE FISREF=0 " ) >= MainActivity.AktifParametreler.getMaxKalemSayisi())
            {
                Toast.makeText(getApplicationContext(),"Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Siparişten Devam Ediniz.", Toast.LENGTH_LONG).show();
                return;
            }

            // FISREF 0 puts the new row in the basket until SatirlariSipariseEkle files it under a
            // header. A campaign ID of 0 marks a line that is not part of a campaign set.
            Integer sipsure=0;
            Integer kampanyaidplaceholder=0;

            KayitEkleSiparisKalem(sipsure,seciliurunkodu,malzemeadi, miktar,birim,brmsira,brmcarpan, satisfiyati,tutar,Iskbedel,
                    nettutar, kdvtutar, geneltutar,
                    isk1,isk2,isk3,isk4,isk5,isk6, vade,kampanyaidplaceholder);

            // Clears the selection, so the next add needs a new product click.
            seciliurun = "";
            seciliMalzemeid = 0;
            seciliurunkodu = "";


            populetaKalemlistesi();
            populateListViewKalemler();

            // Redraws the grid so the basket quantity shown for this product includes the new
            // line.
            populateListViewUrunler();

            // Each setText on a watched field runs KalemHesapla again while the fields are being
            // cleared.
            editTextsecilisatiradi.setText("");
            editTextkalemIsk1.setText("");
            editTextkalemIsk2.setText("");
            editTextkalemIsk3.setText("");
            editTextkalemIsk4.setText("");
            editTextkalemIsk5.setText("");
            editTextkalemIsk6.setText("");
            editTextkalemsatisFiyati.setText("");
            editTextkalemsatismiktari.setText("");
            ToplamlariHesapla();

        } catch (Exception e) {

            // Any exception from the steps above, including a failed insert, ends here and the
            // basket is not reloaded.
            Toast.makeText(getApplicationContext(), "Hata Kalem Ekleme :" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }




    /**
     * Live preview of the net and VAT-inclusive price for one first unit of the selected product,
     * from the typed price, the six discounts and the chosen unit. It also enforces the discount
     * caps and ends by enabling the add button, so the add button stays off if anything here
     * throws.
     */
    private void KalemHesapla()
    {
        try {

            EditText editTextkalemsatisFiyati = (EditText)findViewById(R.id.editTextYeniSİparisKalemFiyat);
            EditText editTextkalemIsk1 = (EditText)findViewById(R.id.editTextYeniSiparisKalemIsk1);
            EditText editTextkalemIsk2 = (EditText)findViewById(R.id.editTextYeniSiparisKalemIsk2);
            EditText editTextkalemIsk3 = (EditText)findViewById(R.id.editTextYeniSiparisKalemIsk3);
            EditText editTextkalemIsk4 = (EditText)findViewById(R.id.editTextYeniSiparisKalemIsk4);
            EditText editTextkalemIsk5 = (EditText)findViewById(R.id.editTextYeniSiparisKalemIsk5);
            EditText editTextkalemIsk6 = (EditText)findViewById(R.id.editTextYeniSiparisKalemIsk6);


            Double satisfiyati = 0.0;
            try {
                satisfiyati = Double.parseDouble(editTextkalemsatisFiyati.getText().toString());
            } catch (Exception e) { }

            // Same VAT stripping as KalemEkle, so the preview and the stored line start from the
            // same net price.
            if(MainActivity.TercihMalzemeListelerindeFiyatDahil)
            {
                satisfiyati=satisfiyati/(1+(SeciliMalzemeKdvOrani/100));
            }


            Double isk1 =0.0, isk2=0.0, isk3 =0.0, isk4=0.0, isk5 =0.0, isk6=0.0;

            // Discount 1 against condition entry 0. Without permission a larger value is cut back
            // to the cap, written back into the field and announced. With permission it is kept
            // but marks the order for S2 approval. A field that does not parse leaves the rate at
            // 0.
            try {
                isk1 = Double.parseDouble(editTextkalemIsk1.getText().toString());

                if(MainActivity.AktifParametreler.getIsk1Yetki()==0) {

                    if (Aktifiskontrolar.get(0) < isk1) {
                        editTextkalemIsk1.setText(String.valueOf(Aktifiskontrolar.get(0)));
                        Toast.makeText(getApplicationContext(), " İsk 1 Koşuldan Fazla İsk Girilmiş. Düzenleniyor...", Toast.LENGTH_LONG).show();
                        isk1 = Aktifiskontrolar.get(0);
                    }
                }
                else
                {
                    if (Aktifiskontrolar.get(0) < isk1) {
                        FazlaIskontoGirilmis = true;
                    }
                }

            } catch (Exception e) {
            }

            // Discounts 2 to 6 follow the same rule as discount 1, each against condition entries
            // 1 to 5 and each under its own permission.
            try {
                isk2 = Double.parseDouble(editTextkalemIsk2.getText().toString());

                if(MainActivity.AktifParametreler.getIsk2Yetki()==0) {

                    if (Aktifiskontrolar.get(1) < isk2) {
                        editTextkalemIsk2.setText(String.valueOf(Aktifiskontrolar.get(1)));
                        Toast.makeText(getApplicationContext(), " İsk 2 Koşuldan Fazla İsk Girilmiş. Düzenleniyor...", Toast.LENGTH_LONG).show();
                        isk2 = Aktifiskontrolar.get(1);
                    }
                }
                else
                {
                    if (Aktifiskontrolar.get(1) < isk2) {
                        FazlaIskontoGirilmis = true;
                    }
                }

            } catch (Exception e) {
            }

            try {
                isk3 = Double.parseDouble(editTextkalemIsk3.getText().toString());

                if(MainActivity.AktifParametreler.getIsk3Yetki()==0) {

                    if (Aktifiskontrolar.get(2) < isk3) {
                        editTextkalemIsk3.setText(String.valueOf(Aktifiskontrolar.get(2)));
                        Toast.makeText(getApplicationContext(), " İsk 3 Koşuldan Fazla İsk Girilmiş. Düzenleniyor...", Toast.LENGTH_LONG).show();
                        isk3 = Aktifiskontrolar.get(2);
                    }
                }
                else
                {
                    if (Aktifiskontrolar.get(2) < isk3) {
                        FazlaIskontoGirilmis = true;
                    }
                }

            } catch (Exception e) {
            }

             try {
                isk4 = Double.parseDouble(editTextkalemIsk4.getText().toString());

                if(MainActivity.AktifParametreler.getIsk4Yetki()==0) {

                    if (Aktifiskontrolar.get(3) < isk4) {
                        editTextkalemIsk4.setText(String.valueOf(Aktifiskontrolar.get(3)));
                        Toast.makeText(getApplicationContext(), " İsk 4 Koşuldan Fazla İsk Girilmiş. Düzenleniyor...", Toast.LENGTH_LONG).show();
                        isk4 = Aktifiskontrolar.get(3);
                    }
                }
                else
                {
                    if (Aktifiskontrolar.get(3) < isk4) {
                        FazlaIskontoGirilmis = true;
                    }
                }

            } catch (Exception e) {
            }

                try {
                isk5 = Double.parseDouble(editTextkalemIsk5.getText().toString());

                if(MainActivity.AktifParametreler.getIsk5Yetki()==0) {

                    if (Aktifiskontrolar.get(4) < isk5) {
                        editTextkalemIsk5.setText(String.valueOf(Aktifiskontrolar.get(4)));
                        Toast.makeText(getApplicationContext(), " İsk 5 Koşuldan Fazla İsk Girilmiş. Düzenleniyor...", Toast.LENGTH_LONG).show();
                        isk5 = Aktifiskontrolar.get(4);
                    }
                }
                else
                {
                    if (Aktifiskontrolar.get(4) < isk5) {
                        FazlaIskontoGirilmis = true;
                    }
                }

            } catch (Exception e) {
            }

            try {
                isk6 = Double.parseDouble(editTextkalemIsk6.getText().toString());
                if(MainActivity.AktifParametreler.getIsk6Yetki()==0) {

                    if (Aktifiskontrolar.get(5) < isk6) {
                        editTextkalemIsk6.setText(String.valueOf(Aktifiskontrolar.get(5)));
                        Toast.makeText(getApplicationContext(), " İsk 6 Koşuldan Fazla İsk Girilmiş. Düzenleniyor...", Toast.LENGTH_LONG).show();
                        isk6 = Aktifiskontrolar.get(5);
                    }
                }
                else
                {
                    if (Aktifiskontrolar.get(5) < isk6) {
                        FazlaIskontoGirilmis = true;
                    }
                }

            } catch (Exception e) {
            }

            Double tutar =0.0;
            Double net;

            // The same chained discount as KalemEkle, applied to the unit price. For example 120
            // less 10% gives 108, and then less 5% gives 102.6.
            tutar =satisfiyati;
            tutar= tutar - (tutar/100)*isk1;
            tutar= tutar - (tutar/100)*isk2;
            tutar= tutar - (tutar/100)*isk3;
            tutar= tutar - (tutar/100)*isk4;
            tutar= tutar - (tutar/100)*isk5;
            tutar= tutar - (tutar/100)*isk6;

            net  = tutar;

            // The net unit price is floored at 0 when the discounts reach 100% or more.
            if (net <= 0) {
                net = 0.0;
            }

            Double carpan =1.0;

            String satis1birim= "";
            int brmsira= 0;


            // With no unit list yet, the position stays 0 and the multiplier 1.
            if(spinnerbirimler.getSelectedItem() !=null) {
                satis1birim = spinnerbirimler.getSelectedItem().toString();
                brmsira= spinnerbirimler.getSelectedItemPosition();
            }

            // The 1-based unit order selects the multiplier: 1 uses 1.0, 2 uses CARPAN2 and 3 uses
            // CARPAN3.
            if ((brmsira+1) == 1) {
                carpan = 1.0;

            } else if ((brmsira+1) == 2) {
                carpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");

            } else if ((brmsira+1) == 3) {
                carpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");

            }
            // A zero multiplier would divide by zero below, so it falls back to 1.
            if (carpan == 0) {
                carpan = 1.0;

            }

            // The price field holds the price of the chosen unit, so dividing by its multiplier
            // gives the price of one first unit. For example a net of 108 for a unit of 12 gives
            // 9.
            net=net/carpan;

            TextView txtkalemfiyat1 = (TextView)findViewById(R.id.textViewYeniSiparisKalemNetAdetFiyati);

            TextView txtkalemfiyat2 = (TextView)findViewById(R.id.textViewYeniSiparisKalemKdvliAdetFiyati);

            // VAT on the unit net at the product's KDVORAN, for example 9 at 20 gives 1.8, so the
            // VAT-inclusive price is 10.8.
            Double kdv = (net / (double) 100) * satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");

            // The pattern always shows three decimals, so 9 is shown as 9.000. Grouping and
            // decimal symbols follow the default locale.
            DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.000");

            String netfiyat = df.format(net).toString();
            String kdvlifiyat = df.format(net + kdv).toString();

            // Each figure gets five leading spaces and is passed through Kutuphanem.Sagdan with a
            // width of at least 7, or the figure's own length when that is longer.
            txtkalemfiyat1.setText("Fiyat N: " + Kutuphanem.Sagdan("     "+netfiyat,Math.max(7, netfiyat.length())));
            txtkalemfiyat2.setText("Fiyat K: " +  Kutuphanem.Sagdan("     "+kdvlifiyat,Math.max(7, kdvlifiyat.length())));

            // Reached only when no exception was thrown, so the add button reflects a completed
            // recalculation.
            buttonYeniSiparisKalemEkle.setEnabled(true);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Hata Kalem Hesapla :" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Doubles single quotes so that a value can be placed inside a quoted SQL literal, for example
     * a'b becomes a''b. null is returned as null.
     */
    private static String sqlMetni(String deger) {
        return deger == null ? null : deger.replace("'", "''");
    }

    /**
     * Local time of the device in the form yyyy-MM-dd HH:mm:ss, used as the save time of the
     * header.
     */
    private String getDateTime() {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Deletes the tapped basket line. If the line belongs to a campaign, every basket line with
     * the same KAMPANYAID goes too, so a set is never left half in the basket.
     */
    private void KalemSil(){

        if(seciliKalemid>0)
        {
            Integer kampid=0;
            try {
                // A failed read leaves the campaign ID at 0, and only the tapped line is deleted.
                kampid = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM SIPARISDETAY WHERE ID ="+String.valueOf(seciliKalemid));
            }
            catch (Exception ex)
            {}


            if (kampid>0)
            {
                Toast.makeText(this, "Kampanya Set Ürünleri Tamamen Çıkarıldı.", Toast.LENGTH_LONG).show();
                // Limited to FISREF=0, so lines of saved orders with the same campaign ID stay.
                satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=0 and  KAMPANYAID ="+String.valueOf(kampid));
            }
            else {

                satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  ID =" + seciliKalemid);
            }
        }

        // Reloads in every case, so the basket and totals show the database state even when
        // nothing was tapped.
        populetaKalemlistesi();
        populateListViewKalemler();
        ToplamlariHesapla();


    }

    /**
     * Opens the campaign screen with the customer's ID, name and code. startActivity does not
     * wait, so the reload below runs at once and onResume reloads again when this screen comes
     * back.
     */
    private void KampanyayaGit() {
        Intent intentinhalefind;

        intentinhalefind = new Intent(this, YeniSiparisSepetActivity.class);
        final Bundle extras = new Bundle();
        extras.putInt("CariId", Gelencariid);
        extras.putString("CariAdi", GelenCariAdi);
        extras.putString("CariKod", GelenCariKodu);
        intentinhalefind.putExtras(extras);
        this.startActivity(intentinhalefind);

        populetaKalemlistesi();
        populateListViewKalemler();
        ToplamlariHesapla();

    }

    /**
     * Inserts one basket row from values already computed by the caller. insertOrThrow throws on a
     * failed insert, and KalemEkle's outer catch turns that into a toast.
     */
    private void KayitEkleSiparisKalem(Integer sipsure, String urunkodu, String urunadi,Double miktar,String birimadi, Integer brmsira, Double brmcarpan,Double fiyat,Double tutar,
                             Double iskonto,Double nettutar, Double kdvtutar, Double geneltutar, Double isk1, Double isk2,Double isk3,Double isk4,Double isk5,
                             Double isk6,String vade, Integer kampanyaid) {

        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues values = new ContentValues();


        // 0 for every line added from this screen, which keeps it in the basket until the order is
        // saved.
        values.put("FISREF",  sipsure);
        values.put("URUNKODU",  urunkodu);

        values.put("MIKTAR", miktar);
        values.put("BRM", birimadi);
        values.put("BRMSIRA", brmsira);
        // Stored unit multiplier: the product grid's SUM(MIKTAR*CARPAN) and the basket's
        // special-price recalculation both depend on it.
        values.put("CARPAN", brmcarpan);
        values.put("BRMFIYAT", fiyat);
        values.put("BRUT",tutar);
        values.put("ISKTUT", iskonto);
        values.put("NET",nettutar);
        values.put("KDV", kdvtutar);
        values.put("TOPLAM",  geneltutar);
        values.put("ISK1", isk1);
        values.put("ISK2",  isk2);
        values.put("ISK3", isk3);
        values.put("ISK4",  isk4);
        values.put("ISK5",  isk5);
        values.put("ISK6",  isk6);
        values.put("VADE", vade);
        // Campaign set ID; KalemSil deletes all basket lines sharing a positive value together.
        values.put("KAMPANYAID", kampanyaid);


        long id = db.insertOrThrow("SIPARISDETAY", null, values);


    }



    /**
     * Writes the order header. TARIH is the chosen date and KAYITZAMAN the moment of saving.
     * AKTARIM is 0 for every new header. A failed insert is reported by a message and the
     * exception is then passed on to the caller.
     */
    private void KayitEkleSiparisFis(String fisno, Date malttarih, String Carikodu, Double brut, Double isk, Double net, Double kdv,
                                     Double toplam, String aciklama, Double isk1, Double isk2, Integer riskuyari, Integer iskuyari, String odemeturu,
                                     String ozelkodu, Double lon,Double lat, String teslimcari) {
        try {
            SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("FISNO", fisno);

            // The chosen date keeps the clock time of the moment of saving, because SiparisiKaydet
            // sets only the year, month and day on the current Calendar.
            SimpleDateFormat malttarihf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            values.put("TARIH", malttarihf.format(malttarih));


            values.put("CARIKOD", Carikodu);

            values.put("BRUT", brut);
            values.put("ISK", isk);
            values.put("NET", net);
            values.put("KDV", kdv);
            values.put("TOPLAM", toplam);
            values.put("ACIKLAMA", aciklama);
            values.put("KAYITZAMAN", getDateTime());
            values.put("AKTARIM", 0);

            values.put("GENISK1", isk1);
            values.put("GENISK2", isk2);

            values.put("RISKUYARI", riskuyari);
            values.put("ISKUYARI", iskuyari);
            values.put("ODEMETURU", odemeturu);
            values.put("OZELKODU", ozelkodu);

            values.put("KONUMLAN", lon);
            values.put("KONUMLAT", lat);
            values.put("TESLIMCARI", teslimcari);

            long id = db.insertOrThrow("SIPARISFIS", null, values);

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Hata :" + ex.toString(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(ex);

        }
    }


    /**
     * Shows a yes/no dialog with a text box for one approval type: S1 risk, S2 excess discount, S8
     * transaction date and S9 overdue. The dialog does not block, so this method returns at once
     * and the flag changes only later, when a button is pressed.
     */
    private void KontrolleriYap(String baslik, String Soru, final String Fisnosu, final String FisAciklamas, final String Tipis ) {
        final EditText txtUrl = new EditText(this);
        new AlertDialog.Builder(this).setTitle(baslik).setMessage(Soru).setView(txtUrl).setPositiveButton("Tamam",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The typed explanation is stored through KayitEkleUyari together with the
                        // customer, order number, type, question and order description.
                        String url = txtUrl.getText().toString();
                        satisotomasyondb.KayitEkleUyari(GelenCariKodu, Fisnosu, Tipis, Soru, url, FisAciklamas);

                        //Onayla
                        if(Tipis=="S1")
                        {
                            RiskKontrol =true;
                        }
                        if(Tipis=="S2")
                        {
                            IskKontrol =true;
                        }
                        if(Tipis=="S8")
                        {
                            IslemTarihKontrol =true;
                        }

                        if(Tipis=="S9")
                        {
                            GunuGecKontrol =true;
                        }
                        // Starts the whole save again. The flag just set skips this question, and
                        // any later check that still fails opens its own dialog.
                        SiparisiKaydet();
                    }
                }).setNegativeButton("İptal", new DialogInterface.OnClickListener() {
            // İptal sets the flag for this type to false and does not save; the user has to press
            // save again.
            public void onClick(DialogInterface dialog, int whichButton) {

                if(Tipis=="S1")
                {
                    RiskKontrol =false;
                }
                if(Tipis=="S2")
                {
                    IskKontrol =false;
                }
                if(Tipis=="S8")
                {
                    IslemTarihKontrol =false;
                }

                if(Tipis=="S9")
                {
                    GunuGecKontrol =false;
                }
            }
        }).show();


    }

    /**
     * Files every basket line under the header just inserted, found by its order number.
     */
    private void SatirlariSipariseEkle(String fisno) {

        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        String SQLstr;
        String sipid="0";

        int sipisid = 0;

        // Reads the header ID back by FISNO, so the order number must match the header written a
        // moment before. If two headers share the number, the result depends on which row the
        // query returns.
        SQLstr = "SELECT ID FROM SIPARISFIS WHERE FISNO='" + sqlMetni(fisno) + "'";
        sipid = satisotomasyondb.SqlOkuStr(SQLstr);

        try {
            // If the ID does not parse, 0 is used, and the update below leaves the lines in the
            // basket with FISREF 0.
            sipisid = Integer.valueOf(sipid);
        } catch (Exception e) {

        }

        ContentValues values = new ContentValues();
        values.put("FISREF", sipisid);

        // When editing an earlier order, lines still carrying that order's ID are moved together
        // with the FISREF=0 lines, which include the lines added during the edit.
        if(GelenEskiSiparisId>0) {
            int rows = db.update("SIPARISDETAY", values, "FISREF=0 OR FISREF=" + String.valueOf(GelenEskiSiparisId), null);
        }
        else
        {
            int rows = db.update("SIPARISDETAY", values, "FISREF=0", null);
        }
    }



    /**
     * Saves the order. It recalculates totals, runs the risk, excess-discount, overdue and
     * transaction-date checks in that order, writes the header, moves the basket lines onto it and
     * opens the order list. Each check that needs approval opens a dialog and returns, and the
     * save starts again from the dialog's Tamam button.
     */
    private void SiparisiKaydet() {

                Integer iskuyarivar = 0;
                Integer riskuyarivar = 0;
                DatePicker dpgun;
                dpgun = (DatePicker) findViewById(R.id.datePickerYeniSiparisTarih);
                // DatePicker months are 0-based like Calendar's, so they can be passed on
                // unchanged. The hour and minutes stay those of the current moment.
                int day = dpgun.getDayOfMonth();
                int month = dpgun.getMonth();
                int year = dpgun.getYear();
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                Date malttarih = calendar.getTime();

                EditText editTextsiparisno = (EditText) findViewById(R.id.textEditSiparisYeniFisNo);
                EditText editTextAciklama = (EditText) findViewById(R.id.editTextYeniSiparisAciklamasi);
                String sipfisrefno = editTextsiparisno.getText().toString();
                String sipaciklama = editTextAciklama.getText().toString();

                // Totals are rebuilt from the basket list just before use, so the checks and the
                // header see the current lines.
                ToplamlariHesapla();

                // For example an open risk of 5000 against a grand total of 6200 sets RISKUYARI to
                // 1 on the header even when the save goes on.
                if (GelenRiskAcik < GenelToplamGenelTutar) {
                    riskuyarivar = 1;
                    // With the stop policy on, a customer without the override cannot save at all;
                    // with the override a notice is shown and the S1 approval is still asked.
                    if(MainActivity.AktifParametreler.getRiskliMusteriyeSiparisDurdurulsun()==1)
                    {
                        if (GelenRiskInsiyatifli != 1) {

                            DecimalFormat dckur;
                            dckur = new DecimalFormat("#,##0.00");
                            String toplammetin = dckur.format(GelenRiskAcik);
                            Toast.makeText(getApplicationContext(), "Risk Limiti Aşılmış Açık Riski Yok ! Açık Risk : " + toplammetin + " TL. Siparişi Azaltınız ,Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız.", Toast.LENGTH_LONG).show();
                            return;

                        } else {
                            DecimalFormat dckur;
                            dckur = new DecimalFormat("#,##0.00");
                            String toplammetin = dckur.format(GelenRiskAcik);
                            Toast.makeText(getApplicationContext(), "Risk Limiti Aşılmış Açık Riski Yok ! Açık Risk : " + toplammetin + " TL.  İnsiyatifli Müşteri Devam Ediliyor.", Toast.LENGTH_LONG).show();

                        }
                    }

                    // The dialog is shown without blocking, so the flag is still false when it is
                    // tested right after. This pass returns with a reminder, and saving continues
                    // only when Tamam sets the flag and calls this method again.
                    if(!RiskKontrol) {
                        String baslik= "Siparişte Risk Aşılmış!";
                        String Kontrolsorusu="Siparişte Risk Onayı Giriniz!";
                        String Fisnosu=sipfisrefno;
                        String FisAciklamas= sipaciklama ;
                        String Tipis="S1";

                        KontrolleriYap(baslik,Kontrolsorusu,Fisnosu,FisAciklamas,Tipis);
                        if(!RiskKontrol) {
                            Toast.makeText(getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + sipfisrefno, Toast.LENGTH_LONG).show();
                            return;
                        }

                    }
                }

                // An excess discount entered under permission needs an S2 approval once per
                // screen; the same asynchronous pattern as the risk approval applies.
                if(FazlaIskontoGirilmis) {
                    if(!IskKontrol) {
                        String baslik= "Fazla İskonto Onayı";
                        String Kontrolsorusu="Siparişte Fazla İskonto Girilmiş onay";
                        String Fisnosu=sipfisrefno;
                        String FisAciklamas= sipaciklama ;
                        String Tipis="S2";
                        KontrolleriYap(baslik,Kontrolsorusu,Fisnosu,FisAciklamas,Tipis);
                        if(!IskKontrol) {
                            Toast.makeText(getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + sipfisrefno, Toast.LENGTH_LONG).show();
                            return;
                        }

                    }
                }

                // An overdue amount above 5 marks the header as risky and needs an S9 approval,
                // with the amount shown in the question.
                if(GelenGunuGec > 5)
                {
                    riskuyarivar = 1;
                    if(!GunuGecKontrol) {
                        String baslik= "Cari Hesabın Günü Geçmiş Tutarı Var!";
                        String Kontrolsorusu="Günü Geç Tutar : " + new DecimalFormat("#,##0.00").format(GelenGunuGec) +" TL Onayı Giriniz!";
                        String Fisnosu=sipfisrefno;
                        String FisAciklamas= sipaciklama;
                        String Tipis="S9";

                        KontrolleriYap(baslik,Kontrolsorusu,Fisnosu,FisAciklamas,Tipis);
                        if(!GunuGecKontrol) {
                            Toast.makeText(getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + sipfisrefno, Toast.LENGTH_LONG).show();
                            return;
                        }

                    }
                }

                // An amount past its transaction date above 5 marks the header as risky and needs
                // an S8 approval.
                if(GelenIslemTarigec > 5)
                {
                    riskuyarivar = 1;
                    if(!IslemTarihKontrol) {
                        String baslik= "Cari Hesabın İşlem Tarihi Geçmiş Borcu Var!";
                        String Kontrolsorusu="İşlem Tarihi Geç Tutar : " + new DecimalFormat("#,##0.00").format(GelenIslemTarigec) +" TL Onayı Giriniz!";
                        String Fisnosu=sipfisrefno;
                        String FisAciklamas= sipaciklama;
                        String Tipis="S8";

                        KontrolleriYap(baslik,Kontrolsorusu,Fisnosu,FisAciklamas,Tipis);
                        if(!IslemTarihKontrol) {
                            Toast.makeText(getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + sipfisrefno, Toast.LENGTH_LONG).show();
                            return;
                        }

                    }
                }


                // The header's ISKUYARI records that a discount above the conditions was entered
                // and approved.
                if(FazlaIskontoGirilmis){  iskuyarivar =1; }

                String odemeturu= SpinnerOdemeSekli.getSelectedItem().toString();
                String ozelkodu="";

                String cariteslmicodu="";
                try
                {
                    // Keeps the text after the semicolon, for example Depo;C01 gives C01. Text
                    // without a semicolon is kept whole, and a null selection ends in the catch
                    // with an empty code.
                    cariteslmicodu=AktifTeslimCariKodu.substring(AktifTeslimCariKodu.indexOf(";")+1);
                }
                catch (Exception e)
                {
                    cariteslmicodu="";

                }




                // A failed header insert has already shown its message and thrown. Returning here
                // leaves the lines in the basket for another try.
                try {
                    KayitEkleSiparisFis(sipfisrefno, malttarih, GelenCariKodu, GenelToplamBrut, GenelToplamIskTutar, GenelToplamNetTutar,
                            GenelToplamKdvTutar, GenelToplamGenelTutar, sipaciklama, 0.0, 0.0, riskuyarivar, iskuyarivar, odemeturu, ozelkodu,GelenKonumLon,GelenKonumLat,cariteslmicodu);
                } catch (RuntimeException ex) {
                    return;
                }
                // The header must exist before this call, because the lines are linked to it
                // through its ID looked up by order number.
                SatirlariSipariseEkle(sipfisrefno);

                Toast.makeText(getApplicationContext(), "Sipariş Kayıt Edildi. :" + sipfisrefno, Toast.LENGTH_LONG).show();

                // After a save the order list opens and this screen closes, so the FISREF=0 basket
                // is empty for the next order.
                Intent activity = new Intent(this, SiparislerActivity.class);
                startActivity(activity);
                finish();

    }

    /**
     * Wires the product grid: a click loads the product into the line fields with its price, units
     * and condition discounts, and a long click opens the product's image screen.
     */
    private void registerClickCallback()
    {
        GridView list =  (GridView ) findViewById(R.id.GridviewYeniSiparisKalemview);



        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                try {

                    if (position >= 0) {
                        // Disabled until the field changes below have ended in a successful
                        // KalemHesapla.
                        buttonYeniSiparisKalemEkle.setEnabled(false);
                        Urunler clickedItem = urunler.get(position);
                        seciliMalzemeid = clickedItem.getID();
                        seciliurun = clickedItem.getAd();
                        seciliurunkodu =clickedItem.getKod();
                        SeciliBrmFiyatAnaBrm =clickedItem.getFiyat1();
                        SeciliMalzemeKdvOrani=clickedItem.getKdvoran();

                        // A positive special price for this customer replaces FIYAT1 as the
                        // first-unit price.
                        Double ozelfiyat = satisotomasyondb.OzelFiyatGetir(seciliurunkodu,GelenCariKodu);
                        if(ozelfiyat>0)
                        {
                            SeciliBrmFiyatAnaBrm=ozelfiyat;
                        }
                        TextView txtmalzemeadi = (TextView) findViewById(R.id.textViewYenisparisSeciliUrunAdi);
                        txtmalzemeadi.setText(seciliurun);

                        EditText editTextkalemsatisFiyati = (EditText) findViewById(R.id.editTextYeniSİparisKalemFiyat);


                        DecimalFormat dckur;
                        dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();

                        // When list prices include VAT, the first-unit price is raised by the KDV
                        // rate. For example 100 at 20 becomes 120, and KalemHesapla and KalemEkle
                        // later divide it back to 100.
                        if(MainActivity.TercihMalzemeListelerindeFiyatDahil)
                        {
                            SeciliBrmFiyatAnaBrm=SeciliBrmFiyatAnaBrm + (SeciliBrmFiyatAnaBrm/100)*clickedItem.getKdvoran();
                        }
                        String kalemsatisfiyati = dckur.format(SeciliBrmFiyatAnaBrm).toString();

                        // Refills the unit spinner with this product's units; BRM3 is added only
                        // when present.
                        BirimleriGetir(clickedItem._brm1, clickedItem._brm2, clickedItem._brm3);

                        // A configured default unit order above 1 reprices at once through
                        // BirimSiraSec and then moves the unit spinner to the matching 0-based
                        // position.
                        if(MainActivity.AktifParametreler.getOnTanimliBirimsira()>1){
                            BirimSiraSec(MainActivity.AktifParametreler.getOnTanimliBirimsira());

                            try {
                                spinnerbirimler.setSelection(MainActivity.AktifParametreler.getOnTanimliBirimsira()-1);
                            }catch (Exception ex)
                            {}

                        }
                        else
                        {
                            // With the first unit as default, the field gets the first-unit price
                            // directly, and its watcher runs KalemHesapla.
                            editTextkalemsatisFiyati.setText(String.valueOf(SeciliBrmFiyatAnaBrm.toString()));

                        }

                        EditText editTextkalemsatismiktari = (EditText) findViewById(R.id.editTextYeniSiparisMiktari);

                        // Moves the focus to the quantity field and pre-fills 1 when that
                        // preference is on.
                        editTextkalemsatismiktari.setFocusable(true);
                        editTextkalemsatismiktari.requestFocus();
                        if(MainActivity.TercihSiparisMiktar1Gelsin) {
                            editTextkalemsatismiktari.setText("1");
                        }

                        //ISK BLOGU
                        String vadesur =SpinnerVade.getSelectedItem().toString();
                        // 14 is used only when the due-day text does not parse.
                        Integer vadesurs=14;
                        try
                        {
                            vadesurs = Integer.valueOf(vadesur);
                        }  catch (Exception e) {}

                        EditText editTextkalemIsk1 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk1);
                        EditText editTextkalemIsk2 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk2);
                        EditText editTextkalemIsk3 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk3);
                        EditText editTextkalemIsk4 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk4);
                        EditText editTextkalemIsk5 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk5);
                        EditText editTextkalemIsk6 = (EditText) findViewById(R.id.editTextYeniSiparisKalemIsk6);


                        // Clears the discount fields first so no value from the previous product
                        // remains when a condition entry is 0.
                        editTextkalemIsk1.setText("");
                        editTextkalemIsk2.setText("");
                        editTextkalemIsk3.setText("");
                        editTextkalemIsk4.setText("");
                        editTextkalemIsk5.setText("");
                        editTextkalemIsk6.setText("");

                        // Conditions for this product, customer and due days. Entries 0 to 5
                        // pre-fill the six discount fields and also act as the caps in
                        // KalemHesapla.
                        Aktifiskontrolar = satisotomasyondb.KosullariGetir(seciliurunkodu, GelenCariKodu, 1.0 , vadesurs);

                        // Only positive condition values are written into the fields; 0 leaves the
                        // field empty, which parses as 0.
                        if(Aktifiskontrolar.get(0)>0)
                        {
                            editTextkalemIsk1.setText(String.valueOf(Aktifiskontrolar.get(0)));
                        }

                        if(Aktifiskontrolar.get(1)>0)
                        {
                            editTextkalemIsk2.setText(String.valueOf(Aktifiskontrolar.get(1)));
                        }

                        if(Aktifiskontrolar.get(2)>0)
                        {
                            editTextkalemIsk3.setText(String.valueOf(Aktifiskontrolar.get(2)));
                        }

                        if(Aktifiskontrolar.get(3)>0)
                        {
                            editTextkalemIsk4.setText(String.valueOf(Aktifiskontrolar.get(3)));
                        }
                        if(Aktifiskontrolar.get(4)>0)
                        {
                            editTextkalemIsk5.setText(String.valueOf(Aktifiskontrolar.get(4)));
                        }
                        if(Aktifiskontrolar.get(5)>0)
                        {
                            editTextkalemIsk6.setText(String.valueOf(Aktifiskontrolar.get(5)));
                        }

                        try {
                            // Entry 6 becomes the due code stored on the line; if it cannot be
                            // read, the previous value stays.
                            AktifVadekodu=String.valueOf(Aktifiskontrolar.get(6));
                        }catch (Exception ex) {}

                        if (viewClicked.getId() == R.id.imageViewUrunresim) {
                            ImageView img = (ImageView)  parent.findViewById(R.id.imageViewUrunresim);
                            Drawable image = img.getDrawable();
                        }
                    }
                }catch (Exception ex) {

                    // A failure while loading the product leaves the add button disabled and shows
                    // the exception.
                    Toast.makeText(getApplicationContext(), "Hata Kalem Seçim :" + ex.toString(), Toast.LENGTH_LONG).show();
                }
            }

        });



        // Opens the image screen for the long-pressed product, identified by its BARKOD1.
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                if (position >= 0) {
                   Urunler clickedItem = urunler.get(position);
                    Intent intentinhalefind;

                    intentinhalefind = new Intent(YeniSiparisActivity.this, ResimGosterActivity.class);
                    final Bundle extras = new Bundle();
                    extras.putString("Barkod", clickedItem.getBarkod1());
                    intentinhalefind.putExtras(extras);
                    startActivity(intentinhalefind);


                }

                return false;
            }
        });
    }

    /**
     * Fills the product list from URUNLER by a text search over name, code and both barcodes; an
     * empty term lists every product. Unlike populateUrunList it keeps FIYAT1 as read, with no
     * special price, and applies neither the zero-stock nor the zero-price filter.
     */
    @SuppressLint("Range")
    private void populateUrunListArama(String param_ad) {
        Cursor cursor;

        Double malzemeler_maliyet;

        String malzemeler_kod;
        String malzemeler_ad;
        String malzemeler_kategori;
        String malzemeler_altkategori;
        String malzemeler_grup;

        String malzemeler_brm1;
        String malzemeler_brm2;
        String malzemeler_brm3;


        Double malzemeler_carpan2;
        Double malzemeler_carpan3;

        Double malzemeler_kdvoran;
        Double malzemeler_fiyat1;
        Double malzemeler_fiyat2;

        String malzemeler_barkod1;
        String malzemeler_barkod2;

        Double malzemeler_stok;

        String malzemeler_vade;

        String malzemeler_ozelkod1;
        String malzemeler_ozelkod2;
        String malzemeler_ozelkod3;
        String malzemeler_ozelkod4;
        String malzemeler_ozelkod5;

        Double malzemeler_mfmiktar1 ;
        Double malzemeler_mfdeger1 ;

        Double malzemeler_mfmiktar2 ;
        Double malzemeler_mfdeger2 ;

        Double malzemeler_mfmiktar3 ;
        Double malzemeler_mfdeger3 ;

        Double malzemeler_barkodfiyat1;
        Double malzemeler_barkodfiyat2;
        Double malzemeler_barkodfiyat3;

        String malzemeler_grupkod;
        String malzemeler_kullanilabilir1;
        String malzemeler_kullanilabilir2;
        String malzemeler_kullanilabilir3;

        int malzemeler_id;

        try {

            SQLiteDatabase db;
            db = satisotomasyondb.getReadableDatabase();
            String SQLstr;
            String[] SQLargs = null;

            SQLstr = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  " +
                    "  FROM URUNLER  ";
            // The term is bound four times, once for each LIKE, with % on both sides, so quotes in
            // it need no escaping.
            if (param_ad != "") {

                SQLstr = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  " +
                        "  FROM URUNLER   where ( ADI LIKE ? " ;
                SQLstr = SQLstr + " OR KODU LIKE ? " ;
                SQLstr = SQLstr + " OR BARKOD1 LIKE ? " ;
                SQLstr = SQLstr + " OR BARKOD2 LIKE ? )" ;

                // arama metni sorguya parametre olarak verilir
                String aranan = "%" + param_ad + "%";
                SQLargs = new String[] { aranan, aranan, aranan, aranan };
            }
            // Sort order follows the preference: by name or by code.
            if(MainActivity.TercihMalzemeAdaGoreSirala) {
                SQLstr = SQLstr + " ORDER BY ADI";

            }
            else
            {
                SQLstr = SQLstr + " ORDER BY KODU";
            }
            cursor = db.rawQuery(SQLstr, SQLargs);
            // The cursor is released from activity management and closed once every row has been
            // read.
            startManagingCursor(cursor);

            // Cleared in place because the grid adapter reads this same list.
            urunler.clear();
            while (cursor.moveToNext()) {

                try {
                    // Each numeric column is read in its own try. A column that cannot be read
                    // gets 0, or 1 for the multipliers, so one bad value does not lose the row.
                    malzemeler_maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));
                } catch(Exception ex) {

                    malzemeler_maliyet=0.0;
                }

                malzemeler_id = cursor.getInt(cursor.getColumnIndex("ID"));

                malzemeler_kod = cursor.getString(cursor.getColumnIndex("KODU"));
                malzemeler_ad = cursor.getString(cursor.getColumnIndex("ADI"));
                malzemeler_kategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));
                malzemeler_altkategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
                malzemeler_grup = cursor.getString(cursor.getColumnIndex("GRUP"));

                malzemeler_brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
                malzemeler_brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
                malzemeler_brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));

                try {
                    malzemeler_carpan2 = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                    try {
                        malzemeler_carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));
                    } catch(Exception ex) {
                        malzemeler_carpan3 =1.0;
                    }
                } catch(Exception ex) {
                    malzemeler_carpan2 =1.0;
                    malzemeler_carpan3 =1.0;

                }

                try {
                    malzemeler_kdvoran = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
                } catch(Exception ex) {
                    malzemeler_kdvoran =0.0;
                }



                try {
                    malzemeler_fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                    try {
                        malzemeler_fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
                    } catch(Exception ex) {
                        malzemeler_fiyat2 =0.0;
                    }
                } catch(Exception ex) {
                    malzemeler_fiyat1 =0.0;
                    malzemeler_fiyat2 =0.0;
                }


                malzemeler_barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
                malzemeler_barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));


                try {
                    malzemeler_stok = cursor.getDouble(cursor.getColumnIndex("STOK"));
                } catch(Exception ex) {
                    malzemeler_stok =0.0;
                }

                malzemeler_vade = cursor.getString(cursor.getColumnIndex("VADE"));


                malzemeler_ozelkod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
                malzemeler_ozelkod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
                malzemeler_ozelkod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
                malzemeler_ozelkod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
                malzemeler_ozelkod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));

                malzemeler_grupkod= cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                malzemeler_kullanilabilir1 = cursor.getString(cursor.getColumnIndex("KULL1S"));
                malzemeler_kullanilabilir2 = cursor.getString(cursor.getColumnIndex("KULL2S"));
                malzemeler_kullanilabilir3 = cursor.getString(cursor.getColumnIndex("KULL3S"));

                try {
                    malzemeler_barkodfiyat1 = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));
                } catch(Exception ex) {
                    malzemeler_barkodfiyat1 =0.0;
                }
                try {
                    malzemeler_barkodfiyat2 = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));
                } catch(Exception ex) {
                    malzemeler_barkodfiyat2 =0.0;
                }
                try {
                    malzemeler_barkodfiyat3 = cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));
                } catch(Exception ex) {
                    malzemeler_barkodfiyat3 =0.0;
                }

                try {
                    malzemeler_mfmiktar1 = cursor.getDouble(cursor.getColumnIndex("MF1"));
                    try {
                        malzemeler_mfdeger1 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));
                    } catch(Exception ex) {
                        malzemeler_mfdeger1 =0.0;
                    }
                } catch(Exception ex) {
                    malzemeler_mfmiktar1 =0.0;
                    malzemeler_mfdeger1 =0.0;
                }

                try {
                    malzemeler_mfmiktar2 = cursor.getDouble(cursor.getColumnIndex("MF2"));
                    try {
                        malzemeler_mfdeger2 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));
                    } catch(Exception ex) {
                        malzemeler_mfdeger2 =0.0;
                    }
                } catch(Exception ex) {
                    malzemeler_mfmiktar2 =0.0;
                    malzemeler_mfdeger2 =0.0;
                }

                try {
                    malzemeler_mfmiktar3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                    try {
                        malzemeler_mfdeger3 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));
                    } catch(Exception ex) {
                        malzemeler_mfdeger3 =0.0;
                    }
                } catch(Exception ex) {
                    malzemeler_mfmiktar3 =0.0;
                    malzemeler_mfdeger3 =0.0;
                }



                // Every row of the result is added; there is no price or stock filter on this
                // path.
                urunler.add(new Urunler(malzemeler_id, malzemeler_kod, malzemeler_ad, malzemeler_kategori,
                        malzemeler_altkategori, malzemeler_grup, malzemeler_brm1, malzemeler_brm2, malzemeler_brm3, malzemeler_carpan2, malzemeler_carpan3, malzemeler_kdvoran,
                        malzemeler_fiyat1, malzemeler_fiyat2, malzemeler_barkod1, malzemeler_barkod2, malzemeler_stok, malzemeler_vade,
                        malzemeler_ozelkod1, malzemeler_ozelkod2, malzemeler_ozelkod3, malzemeler_ozelkod4, malzemeler_ozelkod5,
                        malzemeler_grupkod, malzemeler_kullanilabilir1, malzemeler_kullanilabilir2, malzemeler_kullanilabilir3, malzemeler_maliyet,
                        malzemeler_barkodfiyat1, malzemeler_barkodfiyat2, malzemeler_barkodfiyat3,
                        malzemeler_mfmiktar1, malzemeler_mfdeger1, malzemeler_mfmiktar2, malzemeler_mfdeger2, malzemeler_mfmiktar3, malzemeler_mfdeger3));

            }
            stopManagingCursor(cursor);cursor.close();


        } catch (Exception e) {
            // A failure shows a toast and leaves the list with the rows read until then.
            Toast.makeText(getApplicationContext(), "Hata Arama :" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the product list from URUNLER filtered by category, subcategory and group, with bound
     * arguments. It replaces FIYAT1 with the customer's special price when one exists and can hide
     * products with no stock or no price.
     */
    @SuppressLint("Range")
    private void populateUrunList(String paramkategorikod, String paramaltkategori, String paramgrup) {

        Cursor cursor;

        Double malzemeler_maliyet;

        String malzemeler_kod;
        String malzemeler_ad;
        String malzemeler_kategori;
        String malzemeler_altkategori;
        String malzemeler_grup;

        String malzemeler_brm1;
        String malzemeler_brm2;
        String malzemeler_brm3;

        Double malzemeler_carpan2;
        Double malzemeler_carpan3;

        Double malzemeler_kdvoran;
        Double malzemeler_fiyat1;
        Double malzemeler_fiyat2;

        String malzemeler_barkod1;
        String malzemeler_barkod2;

        Double malzemeler_stok;

        String malzemeler_vade;

        String malzemeler_ozelkod1;
        String malzemeler_ozelkod2;
        String malzemeler_ozelkod3;
        String malzemeler_ozelkod4;
        String malzemeler_ozelkod5;

        Double malzemeler_mfmiktar1 ;
        Double malzemeler_mfdeger1 ;

        Double malzemeler_mfmiktar2 ;
        Double malzemeler_mfdeger2 ;

        Double malzemeler_mfmiktar3 ;
        Double malzemeler_mfdeger3 ;

        Double malzemeler_barkodfiyat1;
        Double malzemeler_barkodfiyat2;
        Double malzemeler_barkodfiyat3;

        String malzemeler_grupkod;

        String malzemeler_kullanilabilir1;
        String malzemeler_kullanilabilir2;
        String malzemeler_kullanilabilir3;

        int malzemeler_id;

        SQLiteDatabase db;
        db = satisotomasyondb.getReadableDatabase();
        String SQLstr;

        SQLstr = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  " +
                "  FROM URUNLER where 1=1 ";


        // Arguments are collected in the same order as the placeholders they belong to.
        List<String> SQLargs = new ArrayList<String>();

        if (paramkategorikod != "") {
             SQLstr =SQLstr + " And KATEGORI=?";
             SQLargs.add(String.valueOf(paramkategorikod));
        }

        // The spinners' prompt entries are not used as filter values.
        if (paramaltkategori != ""  && paramaltkategori != "Alt Kategori Seçiniz") {
            SQLstr = SQLstr + " And ALTKATEGORI=?";
            SQLargs.add(String.valueOf(paramaltkategori));
        }

        if (paramgrup != ""  && paramgrup != "Alt Grup Seçiniz" ) {
            SQLstr = SQLstr + " And GRUP=?";
            SQLargs.add(String.valueOf(paramgrup));
        }

        // With this preference on, products whose STOK is 0 or less are left out.
        if(MainActivity.TercihStoguSifirOlanlariGizle){
            SQLstr = SQLstr + " And STOK>0" ;
        }

        if(MainActivity.TercihMalzemeAdaGoreSirala==true) {
            SQLstr = SQLstr + " ORDER BY ADI";

        }
        else
        {
            SQLstr = SQLstr + " ORDER BY KODU";

        }

        cursor = db.rawQuery(SQLstr, SQLargs.toArray(new String[0]));
        startManagingCursor(cursor);

        urunler.clear();


        while (cursor.moveToNext()) {

            malzemeler_id = cursor.getInt(cursor.getColumnIndex("ID"));

            malzemeler_kod = cursor.getString(cursor.getColumnIndex("KODU"));
            malzemeler_ad = cursor.getString(cursor.getColumnIndex("ADI"));
            malzemeler_kategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));
            malzemeler_altkategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
            malzemeler_grup = cursor.getString(cursor.getColumnIndex("GRUP"));

            malzemeler_brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
            malzemeler_brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
            malzemeler_brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));

            try {
                malzemeler_carpan2 = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                try {
                    malzemeler_carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));
                } catch(Exception ex) {
                    malzemeler_carpan3 =1.0;
                }
            } catch(Exception ex) {
                malzemeler_carpan2 =1.0;
                malzemeler_carpan3 =1.0;

            }

            try {
                malzemeler_kdvoran = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
            } catch(Exception ex) {
                malzemeler_kdvoran =0.0;
            }



           try {


                malzemeler_fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));

                try {
                    // One special-price lookup per row; a positive value replaces FIYAT1 for
                    // display and for the zero-price filter below.
                    Double ozelfiyat1 = satisotomasyondb.OzelFiyatGetir(malzemeler_kod,GelenCariKodu);
                    if (ozelfiyat1 >0)
                    {
                        malzemeler_fiyat1=ozelfiyat1;
                    }


                    malzemeler_fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
                } catch(Exception ex) {
                    // A failed special-price lookup or FIYAT2 read leaves FIYAT2 at 0 and keeps
                    // FIYAT1 as read.
                    ex.toString();
                    malzemeler_fiyat2 =0.0;
                }
            } catch(Exception ex) {
                ex.toString();
                malzemeler_fiyat1 =0.0;
                malzemeler_fiyat2 =0.0;
            }


            malzemeler_barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
            malzemeler_barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));


            try {
                malzemeler_stok = cursor.getDouble(cursor.getColumnIndex("STOK"));
            } catch(Exception ex) {
                malzemeler_stok =0.0;
           }

            malzemeler_vade = cursor.getString(cursor.getColumnIndex("VADE"));

            malzemeler_ozelkod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
            malzemeler_ozelkod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
            malzemeler_ozelkod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
            malzemeler_ozelkod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
            malzemeler_ozelkod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));

            malzemeler_grupkod= cursor.getString(cursor.getColumnIndex("GRUPKOD"));
            malzemeler_kullanilabilir1 = cursor.getString(cursor.getColumnIndex("KULL1S"));
            malzemeler_kullanilabilir2 = cursor.getString(cursor.getColumnIndex("KULL2S"));
            malzemeler_kullanilabilir3 = cursor.getString(cursor.getColumnIndex("KULL3S"));

            try {
                malzemeler_maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));
            } catch(Exception ex) {

                malzemeler_maliyet=0.0;
            }

            try {
                malzemeler_barkodfiyat1 = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));
            } catch(Exception ex) {
                malzemeler_barkodfiyat1 =0.0;
            }
            try {
                malzemeler_barkodfiyat2 = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));
            } catch(Exception ex) {
                malzemeler_barkodfiyat2 =0.0;
            }
            try {
                malzemeler_barkodfiyat3 = cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));
            } catch(Exception ex) {
                malzemeler_barkodfiyat3 =0.0;
            }

            try {
                malzemeler_mfmiktar1 = cursor.getDouble(cursor.getColumnIndex("MF1"));
                try {
                    malzemeler_mfdeger1 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));
                } catch(Exception ex) {
                    malzemeler_mfdeger1 =0.0;
                }
            } catch(Exception ex) {
                malzemeler_mfmiktar1 =0.0;
                malzemeler_mfdeger1 =0.0;
            }

            try {
                malzemeler_mfmiktar2 = cursor.getDouble(cursor.getColumnIndex("MF2"));
                try {
                    malzemeler_mfdeger2 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));
                } catch(Exception ex) {
                    malzemeler_mfdeger2 =0.0;
                }
            } catch(Exception ex) {
                malzemeler_mfmiktar2 =0.0;
                malzemeler_mfdeger2 =0.0;
            }

            try {
                malzemeler_mfmiktar3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                try {
                    malzemeler_mfdeger3 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));
                } catch(Exception ex) {
                    malzemeler_mfdeger3 =0.0;
                }
            } catch(Exception ex) {
                malzemeler_mfmiktar3 =0.0;
                malzemeler_mfdeger3 =0.0;
            }

            // With this preference on, products whose price, after the special price, is 0 or less
            // are not listed.
            if (MainActivity.TercihFiyatiSifirOlanlariGizle) {
             if(malzemeler_fiyat1 > 0){
                 urunler.add(new Urunler(malzemeler_id, malzemeler_kod, malzemeler_ad, malzemeler_kategori,
                         malzemeler_altkategori, malzemeler_grup, malzemeler_brm1, malzemeler_brm2, malzemeler_brm3, malzemeler_carpan2, malzemeler_carpan3, malzemeler_kdvoran,
                         malzemeler_fiyat1, malzemeler_fiyat2, malzemeler_barkod1, malzemeler_barkod2, malzemeler_stok, malzemeler_vade,
                         malzemeler_ozelkod1, malzemeler_ozelkod2, malzemeler_ozelkod3, malzemeler_ozelkod4, malzemeler_ozelkod5,
                         malzemeler_grupkod, malzemeler_kullanilabilir1, malzemeler_kullanilabilir2, malzemeler_kullanilabilir3, malzemeler_maliyet,
                         malzemeler_barkodfiyat1, malzemeler_barkodfiyat2, malzemeler_barkodfiyat3,
                         malzemeler_mfmiktar1, malzemeler_mfdeger1, malzemeler_mfmiktar2, malzemeler_mfdeger2, malzemeler_mfmiktar3, malzemeler_mfdeger3));

             }

            }
            else
            {
                urunler.add(new Urunler(malzemeler_id, malzemeler_kod, malzemeler_ad, malzemeler_kategori,
                        malzemeler_altkategori, malzemeler_grup, malzemeler_brm1, malzemeler_brm2, malzemeler_brm3, malzemeler_carpan2, malzemeler_carpan3, malzemeler_kdvoran,
                        malzemeler_fiyat1, malzemeler_fiyat2, malzemeler_barkod1, malzemeler_barkod2, malzemeler_stok, malzemeler_vade,
                        malzemeler_ozelkod1, malzemeler_ozelkod2, malzemeler_ozelkod3, malzemeler_ozelkod4, malzemeler_ozelkod5,
                        malzemeler_grupkod, malzemeler_kullanilabilir1, malzemeler_kullanilabilir2, malzemeler_kullanilabilir3, malzemeler_maliyet,
                        malzemeler_barkodfiyat1, malzemeler_barkodfiyat2, malzemeler_barkodfiyat3,
                        malzemeler_mfmiktar1, malzemeler_mfdeger1, malzemeler_mfmiktar2, malzemeler_mfdeger2, malzemeler_mfmiktar3, malzemeler_mfdeger3));

            }
        }
        stopManagingCursor(cursor);cursor.close();
    }

    /**
     * Sums the basket list into the five totals and shows them. For example two lines with totals
     * of 1026 and 500 give a grand total of 1526.00. It reads the in-memory list, so
     * populetaKalemlistesi must run first for the database state to be reflected.
     */
    private void ToplamlariHesapla()
    {

        GenelToplamBrut = 0.0;
        GenelToplamGenelTutar = 0.0;
        GenelToplamIskTutar = 0.0;
        GenelToplamKdvTutar = 0.0;
        GenelToplamNetTutar = 0.0;

        for (YeniSiparisKalemi sip : sipariskalemlerim) {

            GenelToplamBrut += sip.get_brut();
            GenelToplamGenelTutar += sip.get_geneltutar();
            GenelToplamIskTutar += sip.get_isktutari();
            GenelToplamKdvTutar += sip.get_kdvtutari();
            GenelToplamNetTutar += sip.get_net();
        }

        TextView txBrmF = (TextView) findViewById(R.id.textViewYeniSiparisToplamBrut);
        TextView txtIsk = (TextView) findViewById(R.id.textViewYeniSiparisToplamIsk);
        TextView txtNet = (TextView) findViewById(R.id.textViewYeniSiparisToplamNet);
        TextView txtKdv = (TextView) findViewById(R.id.textViewYeniSiparisToplamKdv);
        TextView txtGen = (TextView) findViewById(R.id.textViewYeniSiparisToplamGenel);

        // Totals are always shown with two decimals; grouping and decimal symbols follow the
        // default locale.
        DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance();
        df.applyPattern("#,###,###,##0.00");

        txBrmF.setText(df.format(GenelToplamBrut));


        txtIsk.setText(df.format(GenelToplamIskTutar));
        txtNet.setText(df.format(GenelToplamNetTutar));
        txtKdv.setText(df.format(GenelToplamKdvTutar));

        String toplammetin = df.format(GenelToplamGenelTutar);
        txtGen.setText(toplammetin);

        TextView txtShpt = (TextView) findViewById(R.id.textViewYeniSiparisSepet);
        // The same grand total is repeated in the basket header label.
        txtShpt.setText("S.T.: " + toplammetin);
    }

    /**
     * Reloads the basket list from every FISREF=0 row of SIPARISDETAY. The product name is read
     * through a subquery on URUNLER, and each numeric column is read in its own try with a default
     * on failure.
     */
    @SuppressLint("Range")
    private void populetaKalemlistesi() {

        Cursor cursor;
        String malzemeler_urunkodu;
        String malzemeler_urunadi;
        Double malzemeler_miktar;
        String malzemeler_brm;
        Double malzemeler_fiyat;
        Double malzemeler_brm1fiyat;
        Double malzemeler_isk1;
        Double malzemeler_isk2;
        Double malzemeler_isk3;
        Double malzemeler_isk4;
        Double malzemeler_isk5;
        Double malzemeler_isk6;
        Double malzemeler_iskonto;
        Double malzemeler_kdv;
        Double malzemeler_net;
        Double malzemeler_geneltutar;
        String malzemeler_aciklama;

        Integer malzemeler_teslimsuresi=0;
        Integer malzemeler_kampanyaid=0;
        int malzemeler_id;
        int malzemeler_brmsira;
        Double malzemeler_brmcarpan;

        SQLiteDatabase db;
        db = satisotomasyondb.getReadableDatabase();
        String SQLstr;

        SQLstr = "SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS ADI, MIKTAR," +
                "BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE,ACIKLAMA,CARPAN FROM SIPARISDETAY " +
                " WHERE FISREF=0 ";

        cursor = db.rawQuery(SQLstr, null);
        startManagingCursor(cursor);

        sipariskalemlerim.clear();
        while (cursor.moveToNext()) {
            malzemeler_id = cursor.getInt(cursor.getColumnIndex("ID"));
            malzemeler_urunkodu = cursor.getString(cursor.getColumnIndex("URUNKODU"));
            malzemeler_brm = cursor.getString(cursor.getColumnIndex("BRM"));
            malzemeler_urunadi = cursor.getString(cursor.getColumnIndex("ADI"));
            try {

                // Names longer than 50 characters are cut to 50. A product with no URUNLER row has
                // a null name, and the try leaves it null.
                if (malzemeler_urunadi.length()>50)
                {
                    malzemeler_urunadi = malzemeler_urunadi.substring(0,50);

                }
            } catch(Exception ex) { }

            try {
                cursor.getDouble(cursor.getColumnIndex("BRUT"));

            } catch(Exception ex) { }

            // The shown unit price is BRMFIYAT unless a positive special price exists now for this
            // customer; then it is recalculated from the special price.
            try {
                malzemeler_fiyat = cursor.getDouble(cursor.getColumnIndex("BRMFIYAT"));

                try {
                    Double ozelfiyat1 = satisotomasyondb.OzelFiyatGetir(malzemeler_urunkodu,GelenCariKodu);

                   // The special price is a main-unit price; the line's unit holds CARPAN of it.
                   if (ozelfiyat1 >0)
                   {
                       // For example a special price of 2.5 on a line with CARPAN 12 shows 30; a
                       // CARPAN of 0 or less counts as 1.
                       double satircarpan = cursor.getDouble(cursor.getColumnIndex("CARPAN"));
                       malzemeler_fiyat=ozelfiyat1 * (satircarpan > 0 ? satircarpan : 1.0);
                   }
                } catch(Exception ex) { ex.toString(); }


            } catch(Exception ex) { ex.toString(); malzemeler_fiyat=0.0; }

            try {
                malzemeler_miktar = cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            } catch(Exception ex) { malzemeler_miktar=0.0;}
            try {
                malzemeler_isk1 = cursor.getDouble(cursor.getColumnIndex("ISK1"));
            } catch(Exception ex) {  malzemeler_isk1=0.0;  }
            try {
                malzemeler_isk2 = cursor.getDouble(cursor.getColumnIndex("ISK2"));
            } catch(Exception ex) {  malzemeler_isk2=0.0;  }
            try {
                malzemeler_isk3 = cursor.getDouble(cursor.getColumnIndex("ISK3"));
            } catch(Exception ex) {  malzemeler_isk3=0.0;  }
            try {
                malzemeler_isk4 = cursor.getDouble(cursor.getColumnIndex("ISK4"));
            } catch(Exception ex) {  malzemeler_isk4=0.0;  }
            try {
                malzemeler_isk5 = cursor.getDouble(cursor.getColumnIndex("ISK5"));
            } catch(Exception ex) {  malzemeler_isk5=0.0;  }
            try {
                malzemeler_isk6 = cursor.getDouble(cursor.getColumnIndex("ISK6"));
            } catch(Exception ex) {  malzemeler_isk6=0.0;  }

            try {
                malzemeler_kdv = cursor.getDouble(cursor.getColumnIndex("KDV"));

            } catch(Exception ex) {  malzemeler_kdv=0.0;  }

            try {
                malzemeler_kdv = cursor.getDouble(cursor.getColumnIndex("KDV"));
            } catch(Exception ex) {  }


            try {
                malzemeler_iskonto = cursor.getDouble(cursor.getColumnIndex("ISKTUT"));
            } catch(Exception ex) {  malzemeler_iskonto=0.0;  }
            try {
                malzemeler_net = cursor.getDouble(cursor.getColumnIndex("NET"));
            } catch(Exception ex) {  malzemeler_net=0.0;  }

            try {
                malzemeler_brmcarpan = cursor.getDouble(cursor.getColumnIndex("CARPAN"));
            } catch(Exception ex) {  malzemeler_brmcarpan=1.0;  }


            try {
                malzemeler_brmsira = cursor.getInt(cursor.getColumnIndex("BRMSIRA"));
            } catch(Exception ex) { malzemeler_brmsira=1;  }


            // Line amount from the shown unit price, for example 30 times 4 gives 120, so it
            // follows any special-price recalculation above.
            malzemeler_brm1fiyat =malzemeler_fiyat*malzemeler_miktar;



            try {
                malzemeler_geneltutar = cursor.getDouble(cursor.getColumnIndex("TOPLAM"));

            } catch(Exception ex) {  malzemeler_geneltutar=0.0;  }

            try {
                // VADE is read as an integer; text that SQLite cannot turn into a number reads as
                // 0.
                malzemeler_teslimsuresi = cursor.getInt(cursor.getColumnIndex("VADE"));

            } catch(Exception ex) { malzemeler_teslimsuresi=0; }

            try {
                malzemeler_kampanyaid = cursor.getInt(cursor.getColumnIndex("KAMPANYAID"));

            } catch(Exception ex) { malzemeler_kampanyaid=0; }


            try {
                malzemeler_aciklama = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));

            } catch(Exception ex) {  malzemeler_aciklama="";  }




            // One YeniSiparisKalemi per row, holding the row's ID, which a basket tap stores in
            // seciliKalemid.
            sipariskalemlerim.add(new YeniSiparisKalemi(
                    malzemeler_id , malzemeler_urunadi, malzemeler_urunkodu, "", malzemeler_miktar,
                    malzemeler_fiyat, malzemeler_brm1fiyat, malzemeler_isk1,
                    malzemeler_isk2, malzemeler_isk3, malzemeler_isk4, malzemeler_isk5, malzemeler_isk6,
                    malzemeler_iskonto, malzemeler_net, 0.0,
                    malzemeler_kdv,  malzemeler_geneltutar, false,
                    malzemeler_brm, malzemeler_brmsira, malzemeler_brmcarpan, 0.0, malzemeler_teslimsuresi
                    ,0,malzemeler_kampanyaid,malzemeler_aciklama));

        }
        stopManagingCursor(cursor);cursor.close();
    }

    /**
     * Sets a new adapter over the same list on each call, which redraws every basket row.
     */
    private void populateListViewKalemler() {
        MyListAdapterKalemler adapter = new MyListAdapterKalemler();
        ListView list = (ListView) findViewById(R.id.listviewYeniSiparisSepeti);
        list.setAdapter(adapter);
    }


    /**
     * Basket row view. It formats each line's price, quantity, discounts and totals, with per-unit
     * net and VAT-inclusive prices derived from the line values.
     */
    public class MyListAdapterKalemler extends ArrayAdapter<YeniSiparisKalemi> {
        public MyListAdapterKalemler() {
            super(YeniSiparisActivity.this, R.layout.viewmenuitemsyenisipariskalemsepet, sipariskalemlerim);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemsyenisipariskalemsepet, parent, false);
            }

            YeniSiparisKalemi currentsiparis = sipariskalemlerim.get(position);

            TextView eurunadi = (TextView) itemView.findViewById(R.id.textViewSepetUrunadi);
            eurunadi.setText( "" + currentsiparis.get_malzemeadi());

            TextView eurunkodu = (TextView) itemView.findViewById(R.id.textViewSepetUrunKodu);
            eurunkodu.setText( "" + currentsiparis.get_malzemekodu());

            TextView edurumfiyat = (TextView) itemView.findViewById(R.id.textViewSepetFiyati);
            TextView edurumbrm = (TextView) itemView.findViewById(R.id.textViewSepetMiktarBrim);

            DecimalFormat dckur;
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // At most three decimals, with trailing zeros dropped, for example 12.5 shows as 12.5
            // and 12.3456 as 12.346.
            dckur.applyPattern("#,###,###,###.###");
            edurumfiyat.setText("Fiyat: " + dckur.format(currentsiparis.get_fiyat()));

            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            edurumbrm.setText("Miktar : " + dckur.format(currentsiparis.get_miktar()) +" "+ currentsiparis.get_birim());

           // The quantity is highlighted and enlarged so it stands out in the row.
           MainActivity.VurguRengiUygula(edurumbrm, android.R.color.holo_red_dark);
            edurumbrm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);

            TextView edurumskontob = (TextView) itemView.findViewById(R.id.textViewSepetIsk1);

            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            edurumskontob.setText("Isk: " + dckur.format(currentsiparis.get_isk1()));

            TextView edurumskontob1 = (TextView) itemView.findViewById(R.id.textViewSepetIsk2);
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            edurumskontob1.setText(" " + dckur.format(currentsiparis.get_isk2()));

            TextView edurumskontob2 = (TextView) itemView.findViewById(R.id.textViewSepetIsk3);
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            edurumskontob2.setText("" + dckur.format(currentsiparis.get_isk3()));

            TextView edurumskontob3 = (TextView) itemView.findViewById(R.id.textViewSepetIsk4);
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            edurumskontob3.setText("" + dckur.format(currentsiparis.get_isk4()));

            TextView edurumskontob4 = (TextView) itemView.findViewById(R.id.textViewSepetIsk5);
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            edurumskontob4.setText("" + dckur.format(currentsiparis.get_isk5()));

            TextView edurumskontob5 = (TextView) itemView.findViewById(R.id.textViewSepetIsk6);
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            edurumskontob5.setText("" + dckur.format(currentsiparis.get_isk6()));

            TextView edurumskontob6 = (TextView) itemView.findViewById(R.id.textViewSepetGenelTutar);
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            edurumskontob6.setText("Genel: " + dckur.format(currentsiparis.get_geneltutar()));


            TextView edurumnetFiyat = (TextView) itemView.findViewById(R.id.textViewSepetNetFiyat);
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            // Net per unit of the line: NET divided by the quantity, for example a NET of 855 for
            // 10 gives 85.5.
            edurumnetFiyat.setText("Net Fiyat: " + dckur.format(currentsiparis.get_net() / currentsiparis.get_miktar()));

            TextView edurumkdvlifiyat = (TextView) itemView.findViewById(R.id.textViewSepetKdvliFİyat);
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");
            // VAT-inclusive price per unit: the line total divided by the quantity, for example
            // 1026 for 10 gives 102.6.
            edurumkdvlifiyat.setText("Kdvli Fiy: " + dckur.format(currentsiparis.get_geneltutar() / currentsiparis.get_miktar()));


            return itemView;
        }
    }

    /**
     * A tap on a basket row only stores its line ID; delete and free-line act on it.
     */
    private void registerClickCallbackKalemler()
    {
        ListView list =  (ListView) findViewById(R.id.listviewYeniSiparisSepeti);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {


                if (position >= 0) {
                    YeniSiparisKalemi clickedItem = sipariskalemlerim.get(position);
                    seciliKalemid=  clickedItem.get_kalemid();


                }
            }
        });

    }

    /**
     * Product grid cell. It shows the price, stock, the quantity already in the basket, the second
     * unit with its multiplier, the last sale price and optionally an image. It runs two database
     * reads per cell each time a cell is drawn.
     */
    public class MyListAdapterUrunler extends ArrayAdapter<Urunler> {
        public MyListAdapterUrunler() {
            super(YeniSiparisActivity.this, R.layout.viewmenuitemsyenisipariskalem, urunler);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemsyenisipariskalem, parent, false);
            }

            Urunler currenturun = urunler.get(position);

            TextView eurunadi = (TextView) itemView.findViewById(R.id.textViewYenisipariskalemimalzemeadi);
            eurunadi.setText( "" + currenturun.getAd());

            TextView eurunkodu = (TextView) itemView.findViewById(R.id.textViewYenisipariskalemimalzemekodu);
            eurunkodu.setText("" + currenturun.getKod());

            TextView eurunbarkod = (TextView) itemView.findViewById(R.id.textViewYenisipariskalemimalzemebarkodu );
            eurunbarkod.setText("" + currenturun.getBarkod1() );

            DecimalFormat dckur;
            dckur = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur.applyPattern("#,###,###,###.###");

            TextView eurunfiyati = (TextView) itemView.findViewById(R.id.textViewYenisipariskalemimalzemefiyati);

            // With VAT-inclusive lists the price gets VAT added, for example 100 at 20 shows as
            // 120.
            if(MainActivity.TercihMalzemeListelerindeFiyatDahil)
            {
                Double malzemefiyati=currenturun.getFiyat1();
                malzemefiyati=malzemefiyati + (currenturun.getFiyat1()/100)* currenturun.getKdvoran();
                eurunfiyati.setText("Kdvli Fiy.: " + dckur.format(malzemefiyati));
            }
            else
            {
                eurunfiyati.setText("Fiyat: " + dckur.format(currenturun.getFiyat1()));
            }


            TextView ecurunbrm = (TextView) itemView.findViewById(R.id.textViewYeniSiparisKalemStok);

            try {

                DecimalFormat dckur1;
                dckur1 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                dckur1.applyPattern("#,###,###,###.#");

                // Stock is shown with at most one decimal.
                String stokmiktari = dckur1.format(currenturun.getStok());
                ecurunbrm.setText("Stok: " + stokmiktari);

            }catch (Exception ex)
            {

            }

            TextView ecurunmiktar = (TextView) itemView.findViewById(R.id.textViewYenisipariskalemGirilmisSepetMiktari);
            ecurunmiktar.setText("");
            double sepetmiktari = 0.0;
            try {

                // Basket quantity of this product in first units, MIKTAR times CARPAN over the
                // FISREF=0 lines. For example 2 lines of 12 and 3 single units give 27.
                sepetmiktari =satisotomasyondb.SqlOkuDouble("SELECT SUM(MIKTAR*CARPAN) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU='"+sqlMetni(currenturun.getKod().toString())+"'");
            }
            catch (Exception ex) {}

            // The basket quantity is shown only when positive; otherwise the label stays empty,
            // which also clears a recycled cell.
            if (sepetmiktari > 0) {

                DecimalFormat dckur1;
                dckur1 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                dckur1.applyPattern("#,###,###,###.#");

                String stokmiktari = dckur1.format(sepetmiktari);
                ecurunmiktar.setText("Sipariş: " + stokmiktari + " " + currenturun.getBrm1());

            }

            TextView eurunkolistokkodu = (TextView) itemView.findViewById(R.id.textViewYenisipariskalemimalzemekoliStokKodu);
            eurunkolistokkodu.setText(currenturun.getKod());

            TextView eurunkolicarpan = (TextView) itemView.findViewById(R.id.textViewYenisipariskalemimalzemekoliCarpan);

            DecimalFormat dckur1;
            dckur1 = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dckur1.applyPattern("#,###,###,###.#");

            // Shows the second unit with its multiplier, for example a unit with CARPAN2 12 shows
            // its name followed by (12).
            String stokmiktari = dckur1.format(currenturun._carpan2);

            eurunkolicarpan.setText("Brm : " + currenturun._brm2+ " (" + stokmiktari + ")");

            Button buttonmalzemebilgisi = (Button) itemView.findViewById(R.id.buttonYenisipariskalemMalzemeBilgisi);
            // Opens the product movements screen with the product code and name, the customer code
            // and name, and the KDV rate.
            buttonmalzemebilgisi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(YeniSiparisActivity.this, MalzemeHareketleriActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("Kodu", currenturun.getKod());
                    extras.putString("CariKodu", GelenCariKodu);
                    extras.putString("Adi", currenturun.getAd());
                    extras.putString("CariAdi", GelenCariAdi);
                    extras.putDouble("KdvOrani", currenturun.getKdvoran());
                    intent.putExtras(extras);

                    startActivity(intent);
                }
            });


            try {
                String sonfiyat="";
                // The text returned for this product, customer and KDV rate is shown after SF; a
                // failure only shows a short toast.
                sonfiyat = satisotomasyondb.SonCikisFiyatVeTarihGetir(currenturun.getKod(), GelenCariKodu, currenturun.getKdvoran());
                TextView ecurumusterisonfiyat = (TextView) itemView.findViewById(R.id.textViewYenisipariskalemMusteriSonSatisFiyati);
                ecurumusterisonfiyat.setText("SF :" + sonfiyat);

            }catch (Exception ex)
            {
                Toast.makeText(getContext(), "Son Fiyat Getir Hatası :" + ex.toString(), Toast.LENGTH_SHORT).show();

            }
            boolean resimaram=true;
            if(MainActivity.TercihSiparisResimGizlensin)
            {
            resimaram=false;
            }

            if(resimaram) {
                ImageView imgView = (ImageView) itemView.findViewById(R.id.imageViewUrunresim);
                // The image file is named after BARKOD1 with this suffix under PathResimYolu.
                // Without the file the ImageView is left empty.
                String urunresimiurl = MainActivity.PathResimYolu + currenturun.getBarkod1() + ".djpg";
                File file = new File(urunresimiurl);
                // Recycled cells are cleared first so no image of another product stays on them.
                imgView.setImageDrawable(null);
                if (file.exists()) {
                    // The file is decoded through ResimBitmapYardimci.decodeListeKucukResim rather
                    // than at full size.
                    Bitmap myBitmap = ResimBitmapYardimci.decodeListeKucukResim(urunresimiurl);
                    imgView.setImageBitmap(myBitmap);

                    imgView.postInvalidate();
                    imgView.invalidate();

                }

            }


            return itemView;
        }


    }

    /**
     * Sets a new adapter on the grid and keeps the scroll position: the first visible position is
     * read before and selected again after, so redraws after an add do not jump to the top.
     */
    private void populateListViewUrunler() {
        MyListAdapterUrunler adapter = new MyListAdapterUrunler();
        GridView list = (GridView)   findViewById(R.id.GridviewYeniSiparisKalemview);
        int p = 0;
        try
        {
            p = list.getFirstVisiblePosition();
        }
        catch (Exception ex)
        {
        }
        list.setAdapter(adapter);
        try {
            list.setSelection(p);
        }catch (Exception ex)
        {
        }

    }

/**
 * Unit list of the selected product: BRM1 and BRM2 always, BRM3 only when present. Positions 0, 1
 * and 2 are the unit orders 1, 2 and 3.
 */
private  void BirimleriGetir(String brm1,String brm2,String brm3)
    {
        List<String> labels = new ArrayList<String>();
        labels.add(brm1);
        labels.add(brm2);

        if(brm3 !=null && brm3 !="" ) {
            labels.add(brm3);
        }

        ArrayAdapter<String> dataAdapterStokAnaGrup = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
// Drop down layout style - list view with radio button
        dataAdapterStokAnaGrup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerbirimler.setAdapter(dataAdapterStokAnaGrup);

    }

    /**
     * Turns the 0-based spinner position into the 1-based unit order and reprices for it.
     */
    private void BirimDegistir() {
        String satis1birim= "";
        int brmsira= 0;


        satis1birim = spinnerbirimler.getSelectedItem().toString();
        brmsira= spinnerbirimler.getSelectedItemPosition();
        brmsira+=1;

        BirimSiraSec(brmsira);

    }

    /**
     * Fills the price field with the first-unit price times the multiplier of the given 1-based
     * unit order, and disables the add button until the recalculation ends.
     */
    private void BirimSiraSec(int brmsira) {

        buttonYeniSiparisKalemEkle.setEnabled(false);

        Double satis1birimcarpan = 1.0;

        if (brmsira == 2) {
            satis1birimcarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");

        } else if (brmsira == 3) {
            satis1birimcarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU='" + sqlMetni(seciliurunkodu) + "'");

        }
        // A zero multiplier counts as 1, so the price falls back to the first-unit price.
        if (satis1birimcarpan == 0) {
            satis1birimcarpan = 1.0;

        }

        EditText editTextkalemsatisFiyati = (EditText) findViewById(R.id.editTextYeniSİparisKalemFiyat);

        // For example a first-unit price of 10 in a unit of 12 writes 120. The field's watcher
        // then runs KalemHesapla.
        editTextkalemsatisFiyati.setText(String.valueOf((SeciliBrmFiyatAnaBrm*satis1birimcarpan)));

        // Recalculates explicitly as well, so the preview and the add button are updated even when
        // the new text equals the old one.
        KalemHesapla();

    }
}
