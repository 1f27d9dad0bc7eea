/*
 * Lets the user pick products for one customer and store them as pending lines of an invoice,
 * request, quote or order, with running totals. onCreate reads the customer and document-kind
 * extras and builds the category spinner, the product table and the buttons. Choosing a category
 * or typing more than two characters refills the shared product list, which feeds the table
 * adapter. A long press opens the line dialog, and KalemEkle receives its values, checks them and
 * inserts a row with FISREF 0. It then reloads the pending lines and recomputes the totals. The
 * save button hands the customer data to YeniSiparisActivityYeni and closes this screen.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;

import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.listeners.SwipeToRefreshListener;
import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.listeners.TableDataLongClickListener;
import de.codecrafters.tableview.model.TableColumnWeightModel;
import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * KalemEkle and Listeyiyenile implement the line dialog's listener interface, so the dialog opened
 * from a long press can report back to this activity.
 */
public class YeniSiparisActivityYeniV2 extends AppCompatActivity implements DialogYeniSiparisKalemi.DialokYeniSiparisKalemiListener {
    public Boolean RiskKontrol;
    public Boolean IslemTarihKontrol;
    public Boolean IskKontrol;
    public Boolean FazlaIskontoGirilmis;
    public Boolean GunuGecKontrol;
    /**
     * GelenFatura, GelenTalep and GelenTeklif are set once in onCreate. Together they decide which
     * detail table (FATURADETAY, TALEPDETAY, TEKLIFDETAY or SIPARISDETAY) every read, count and
     * insert in this class uses.
     */
    public Boolean GelenFatura;
    public Boolean GelenTalep;
    public Boolean GelenTeklif;
    public String GelenCariAdi;
    public String GelenCariKodu;
    public String GelenAciklama;
    public int GelenZiyaretId;
    public String GelenCariTeslimKodu;
    public double GelenGunuGec;
    public double GelenRiskAcik;
    public double GelenIslemTarigec;
    /**
     * Only GenelToplamNetTutar and GenelToplamGenelTutar are computed in this class, by
     * ToplamlariHesapla. The other totals keep whatever value they are given elsewhere.
     */
    public Double GenelToplamBrut;
    public Double GenelToplamKdvTutar;
    public Double GenelToplamIskTutar;
    public Double GenelToplamNetTutar;
    public Double GenelToplamGenelTutar;

    int Gelencariid;
    /**
     * Shared product list: populateUrunList and populateUrunListArama clear and refill it, and
     * UrunlistesiCardviewDoldur hands this same instance to the table adapter.
     */
    private List<Urunler> _urunler = new ArrayList<Urunler>();
    TableView tableView;
    Spinner spinnerkategori;
    SharedPreferences ayarlar;
    int GelenRiskInsiyatifli;
    int GelenGunuGecInsiyatifli;
    int GelenEskiSiparisId;
    private Button buttonKampanya;
    private Button buttonKaydet;
    private Button buttonBekleyen;
    /**
     * Pending lines read back from the detail table by populetaKalemlistesi. ToplamlariHesapla
     * sums this list, so it must be reloaded before the totals are recomputed.
     */
    private List<YeniSiparisKalemi> _sipariskalemlerim = new ArrayList<YeniSiparisKalemi>();
    private Bundle _gelenveriler;
    private Double GelenKonumLat;
    private Double GelenKonumLon;
    private Veritabani SatisOtomasyonDb;
    /**
     * Set by the category spinner's listener. It stays null until the spinner reports its first
     * selection, and it is reused to reload the list when the search box is emptied.
     */
    String AktifKategori;
    EditText TxtArananKelime;
    Button buttonyeniSiparisBarkodGirisYeni;
    /**
     * Runs a fixed chain of checks before storing a line: banned product, stock, quantity, price,
     * and line-count limit. Each failure shows a toast and returns without writing anything. On
     * success it inserts the row, reloads the pending lines and totals, and refreshes the product
     * list so the stock shown is current.
     */
    @Override
    public void KalemEkle(String carrecid, String malzemekod, Double miktar, Double fiyat, Integer iskbrkid, Double isk1, Double isk2, Double isk3, Double isk4, Double isk5, Double isk6, String cikisprmgrkod, Double adet, Double m2, String aciklama, String barkod) {

        // If UrunYasaklimi throws, the product is treated as allowed and entry continues.
        Boolean YasakliUrun=false;
        try {
            YasakliUrun = SatisOtomasyonDb.UrunYasaklimi(carrecid, GelenCariKodu);
        }catch (Exception ex2) {

        }

        if(YasakliUrun){
            Toast.makeText(getApplicationContext(), "İlgili Ürün Satışı " + GelenCariAdi + " Carisine Yapılamaz Yasaklı!", Toast.LENGTH_LONG).show();
            return;
        }

        // The stock check covers invoices and plain orders only. A request or quote that is not
        // also an invoice skips it.
        if (GelenFatura || (!GelenTalep && !GelenTeklif)) {
            if (MainActivity.TercihNegatifStokEngelle) {
                // Starts at 0, so if the STOK query fails, any positive quantity counts as
                // exceeding stock and is blocked.
                double dblKalanMiktar = 0;
                try {
                    dblKalanMiktar = SatisOtomasyonDb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE KODU='" + carrecid + "'");
                } catch (Exception ex) {
                }

                // Example: STOK 5 and miktar 6 blocks the entry, while miktar 5 passes because
                // only a strictly smaller stock is rejected.
                if (dblKalanMiktar < miktar) {
                    Toast.makeText(getApplicationContext(), "Yetersiz Stok! Giriş engellendi. (Mevcut Stok: " + dblKalanMiktar + ", Girilen: " + miktar + ")", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }





        try {
            // This zero check runs after the stock check. A quantity of 0 or less therefore
            // reaches here only when the stock test passed or was skipped.
            if (miktar <= 0) {
                Toast.makeText(getApplicationContext(), "Hata Miktar 0 Sıfır Olan Ürünlere Sipariş Girişi Yapılamaz! Dikkat! Miktar Düzeltiniz.", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception ex) {

        }
        Double BirimFiyat;

        //fiyat kontrolü..
        try {
            // The unit price comes from the m2 argument. Without price-change permission (value
            // 0), it is raised to the product's FIYAT1 whenever it is lower. Example: FIYAT1 12
            // and m2 10 gives 12, and m2 15 stays 15. If the lookup throws, m2 is used unchanged.
            if (MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi() == 0) {
                Double DogruFiyat = SatisOtomasyonDb.SqlOkuDouble("SELECT FIYAT1 FROM URUNLER WHERE KODU='" + carrecid + "'");
                if (m2 < DogruFiyat) {
                    BirimFiyat = DogruFiyat;
                } else {
                    BirimFiyat = m2;
                }
            } else {
                BirimFiyat = m2;
            }
        } catch (Exception ex) {
            BirimFiyat = m2;
        }
        try {
            // Rejects a unit price of 0 or less after the FIYAT1 adjustment. Without permission, a
            // non-positive m2 can still pass if FIYAT1 is positive.
            if (BirimFiyat <= 0) {
                Toast.makeText(getApplicationContext(), "Hata Fiyatı 0 Sıfır Olan Ürünlere Sipariş Girişi Yapılamaz! Dikkat!", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception ex) {

        }

        // Gross is quantity times the adjusted unit price. Example: 4 × 25 = 100.
        Double Brut = miktar * BirimFiyat;
        // Each discount is applied to the amount left after the previous ones.
        Double IskTutar = 0.0;
        // Example with gross 100, isk1 10 and isk2 5: the first discount is 10, leaving 90. The
        // second is 4.5, leaving 85.5. IskTutar is 14.5 and Net is 85.5.
        double Isk = isk1 * (Brut / 100.0);
        IskTutar += Isk;
        Double ToplamSonra = Brut - Isk;
        Isk = isk2 * (ToplamSonra / 100.0);
        IskTutar += Isk;
        ToplamSonra = ToplamSonra - Isk;
        Isk = isk3 * (ToplamSonra / 100.0);
        IskTutar += Isk;
        ToplamSonra = ToplamSonra - Isk;
        Isk = isk4 * (ToplamSonra / 100.0);
        IskTutar += Isk;
        ToplamSonra = ToplamSonra - Isk;
        Isk = isk5 * (ToplamSonra / 100.0);
        IskTutar += Isk;
        ToplamSonra = ToplamSonra - Isk;
        Isk = isk6 * (ToplamSonra / 100.0);
        IskTutar += Isk;
        Double Net = ToplamSonra - Isk;
        // A net below zero, possible when discount rates exceed 100, is clamped to 0.
        Net = Net <= 0.0 ? 0.0 : Net;
        Double KdvOranText=SatisOtomasyonDb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + carrecid + "'");
        Double Kdv = (Net / 100) * adet;
        String VadeStr = SoapRequestHelper.readString("SELECT VADE FROM URUNLER WHERE KODU='", carrecid, "'", SatisOtomasyonDb);
        Double GenelToplam = Net + Kdv;
        // A non-empty aciklama replaces the product's VADE as the payment-day value stored with
        // the line. aciklama must not be null, because length() is called on it directly.
        String OdemeGunu = aciklama.length() > 0 ? aciklama : VadeStr;

        //maksimum kalem kontrolü...
        if (GelenFatura) {

            // Counts the pending invoice lines. Example: with a limit of 20 and 20 lines already
            // present, the 21st is refused.
            Integer OkunanMaxKalem=SatisOtomasyonDb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM FATURADETAY WHERE FISREF=0 ");
            if (OkunanMaxKalem >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                Toast.makeText(getApplicationContext(), "Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Faturadan Devam Ediniz.", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (GelenTeklif) {

            // Quotes use the same configured limit, counted in TEKLIFDETAY.
            Integer OkunanMaxKalem=SatisOtomasyonDb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM TEKLIFDETAY WHERE FISREF=0 ");
            if (OkunanMaxKalem >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                Toast.makeText(getApplicationContext(), "Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Faturadan Devam Ediniz.", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (GelenTalep) {

            // Requests are not tied to the configured maximum. Any existing pending request line
            // blocks another, so a request holds at most one line.
            Integer OkunanMaxKalem=SatisOtomasyonDb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM TALEPDETAY WHERE FISREF=0 ");
            if (OkunanMaxKalem >= 1) {
                Toast.makeText(getApplicationContext(), "Talepler İzin Verilen En Yüksek Sayısına Ulaşıldı.!! Kaydedip Yeni Talepden Devam Ediniz.", Toast.LENGTH_LONG).show();
                return;
            }
        } else {

            // The else branch covers plain orders, counted in SIPARISDETAY. The branch order here
            // is invoice, quote, request, then order.
            Integer OkunanMaxKalem=SatisOtomasyonDb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM SIPARISDETAY WHERE FISREF=0 ");
            if (OkunanMaxKalem >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                Toast.makeText(getApplicationContext(), "Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Siparişten Devam Ediniz.", Toast.LENGTH_LONG).show();
                return;
            }
        }



        // FisID 0 marks the row as pending. It is the same FISREF value the counts above and
        // populetaKalemlistesi filter on, so the new line appears in the list right away.
        KayitEkleSiparisKalem(0, carrecid, malzemekod, miktar, cikisprmgrkod, iskbrkid, fiyat, BirimFiyat, Brut, IskTutar, Net, Kdv, GenelToplam, isk1, isk2, isk3, isk4, isk5, isk6, OdemeGunu, 0, barkod);

        // The list is reloaded before the totals because ToplamlariHesapla only sums what is
        // already in _sipariskalemlerim.
        populetaKalemlistesi();
        ToplamlariHesapla();


        // Mirrors the search box rule: more than two characters reruns the search, and an empty
        // box reloads the category. One or two characters leave the product table as it is.
        if (TxtArananKelime.getText().length()>2){
            UrunAra();
        }else if (TxtArananKelime.getText().length()==0){
            populateUrunList(AktifKategori);
        }
    }

    /**
     * Left empty here, because KalemEkle already refreshes the lines and totals itself.
     */
    @Override
    public void Listeyiyenile() {

    }

    /**
     * Short-tap handler for the product table. It only shows the product's code and name in a
     * toast.
     */
    public class CarClickListener implements TableDataClickListener {
        private CarClickListener() {
        }

        @Override
        public void onDataClicked(int rowIndex, Object clickedData) {
            final Urunler car = (Urunler) clickedData;
            Toast.makeText(YeniSiparisActivityYeniV2.this, "Click: " + car.getKod() + " " + car.getAd(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tap handler that recomputes the totals from the lines already loaded before showing the same
     * code-and-name toast.
     */
    public class CarClickListenerremo implements TableDataClickListener {
        private CarClickListenerremo() {
        }

        @Override
        public void onDataClicked(int rowIndex, Object clickedData) {
            final Urunler car = (Urunler) clickedData;
            ToplamlariHesapla();
            Toast.makeText(YeniSiparisActivityYeniV2.this, "Click: " + car.getKod() + " " + car.getAd(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Long-press handler that opens the line-entry dialog for the pressed product. It returns true
     * so the press is reported as handled.
     */
    public class CarLongClickListener implements TableDataLongClickListener {
        private CarLongClickListener() {
        }

        @Override
        public boolean onDataLongClicked(int rowIndex, Object clickedData) {
            final Urunler car = (Urunler) clickedData;

            // Argument keys must match what DialogYeniSiparisKalemi reads. GelenDuzenleme false
            // and GelenSiparisKalemId 0 tell it this is a new line, not an edit.
            Bundle gonderikalem = new Bundle();
            gonderikalem.putInt("MalzemeId", car.getID());
            gonderikalem.putString("MalzemeKodu", car.getKod());
            gonderikalem.putString("MalzemeAdi", car.getAd());
            gonderikalem.putDouble("Fiyat", car.getFiyat1());
            gonderikalem.putDouble("KdvOrani", car.getKdvoran());
            gonderikalem.putString("GelenCariKodu", GelenCariKodu);
            gonderikalem.putString("GelenCariAdi", GelenCariAdi);
            gonderikalem.putString("Brm1", car.getBrm1());
            gonderikalem.putString("Brm2", car.getBrm2());
            gonderikalem.putString("Brm3", car.getBrm3());
            gonderikalem.putBoolean("GelenDuzenleme", false);
            gonderikalem.putInt("GelenSiparisKalemId", 0);
            gonderikalem.putInt("AktifVade", 0);
            // Pattern with one optional decimal and grouping. Example: 1234.56 is shown as
            // "1,234.6". The same formatter is used for the multiplier and the stock text.
            DecimalFormat dfc = (DecimalFormat) NumberFormat.getCurrencyInstance();
            dfc.applyPattern("#,###,###,###.#");
            String CarpanText = dfc.format(car._carpan2);
            // Shows the second unit with its multiplier. Example: unit X with _carpan2 12 becomes
            // "X (12)".
            gonderikalem.putString("BirimBilgi", car._brm2 + " (" + CarpanText + ")");
            gonderikalem.putString("MalzemeKodu", car.getKod());
            gonderikalem.putString("MalzemeAdi", car.getAd());
            gonderikalem.putString("GelenBarkod", car.getBarkod1());
            gonderikalem.putString("StokBilgi", dfc.format(car.getStok()) + " " + car.getBrm1());
            DialogYeniSiparisKalemi KalemGirisi = new DialogYeniSiparisKalemi();
            KalemGirisi.setArguments(gonderikalem);
            // Showing a dialog after the state is saved, or while finishing, would throw from the
            // fragment manager, so the dialog is skipped in those cases.
            if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                KalemGirisi.show(getSupportFragmentManager(), "Malzeme Kalem Ekle");
            }

            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_siparis_yeni_v2);
        // Settings store opened in private mode. It is kept in the field ayarlar.
        ayarlar = this.getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE);
        // Keeps the screen awake while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {

            // The database helper is created first, because the spinner loading and list
            // population below all depend on it.
            SatisOtomasyonDb = new Veritabani(this);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String guncelzaman = sdf.format(new Date());
            // If the activity was started without extras, _gelenveriler is null. The first getInt
            // then throws, the outer catch shows the message, and the rest of the setup, including
            // listeners and the table, is skipped.
            _gelenveriler = getIntent().getExtras();
            Gelencariid = _gelenveriler.getInt("CariId");
            GelenCariAdi = _gelenveriler.getString("CariAdi");
            GelenCariKodu = _gelenveriler.getString("CariKod");
            GelenCariTeslimKodu = _gelenveriler.getString("CariKodSube");
            // Bundle.getDouble returns 0.0 for a missing key, so these three values fall back to
            // zero without throwing.
            GelenGunuGec = _gelenveriler.getDouble("GunuGec");
            GelenRiskAcik = _gelenveriler.getDouble("RiskAcik");
            GelenIslemTarigec = _gelenveriler.getDouble("IslemTarigec");
            try {
                GelenAciklama = _gelenveriler.getString("Aciklama");
                EditText TExtAciklama = (EditText) findViewById(R.id.editTextYeniSiparisAciklamasiyeni);
                TExtAciklama.setText(GelenAciklama);
            } catch (Exception df) {

            }
            // Bundle.getInt returns 0 for a missing key, so GelenZiyaretId ends up 0 whether the
            // key is absent or the catch runs.
            try {
                GelenZiyaretId = _gelenveriler.getInt("GelenZiyaretId");
            } catch (Exception xcx) {
                GelenZiyaretId = 0;
            }



            // A missing key reads as false. With all three flags false, the screen works on plain
            // orders in SIPARISDETAY.
            GelenFatura = _gelenveriler.getBoolean("GelenFatura");
            GelenTalep = _gelenveriler.getBoolean("GelenTalep");
            try {
                GelenTeklif = _gelenveriler.getBoolean("GelenTeklif");
            } catch (Exception ghjg) {

            }

            // These two flags and the visit id are only passed on by Kaydet. Nothing else in this
            // class reads them.
            try {
                GelenRiskInsiyatifli = _gelenveriler.getInt("RiskInsiyatifli");
            } catch (Exception qqq) {
                GelenRiskInsiyatifli = 0;
            }
            try {
                GelenGunuGecInsiyatifli = _gelenveriler.getInt("GunuGecInsiyatifli");
            } catch (Exception qqq) {
                GelenGunuGecInsiyatifli = 0;
            }
            GelenEskiSiparisId = 0;
            try {
                GelenEskiSiparisId = _gelenveriler.getInt("GelenEskiSiparisId");
            } catch (Exception fghgjy) {
                GelenEskiSiparisId = 0;
            }

            // Longitude is read before latitude. Both are forwarded unchanged by Kaydet.
            try {
                GelenKonumLon = _gelenveriler.getDouble("Long");
                GelenKonumLat = _gelenveriler.getDouble("Lat");
            } catch (Exception hjhg) {

            }
            // These check flags start as false for every new screen.
            RiskKontrol = false;
            IskKontrol = false;
            GunuGecKontrol = false;
            IslemTarihKontrol = false;
            FazlaIskontoGirilmis = false;



            spinnerkategori = (Spinner) findViewById(R.id.spinnerYeniSiparisKategoriyeniv2);
            // Each selection stores the category name and reloads the product list for it. The
            // search box is not consulted here.
            spinnerkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int arg2, long arg3) {
                    AktifKategori = adapterView.getItemAtPosition(arg2).toString();
                    populateUrunList(AktifKategori);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            // Setting the adapter makes the Spinner report its first item to the listener above,
            // which is what loads the initial product list and sets AktifKategori.
            LoadSpinnerKategori();


            tableView = (TableView) findViewById(R.id.tableView);
            // Ten column weights, one per header below. A weight of 0 gives that column no width,
            // which hides it.
            TableColumnWeightModel columnModel = new TableColumnWeightModel(10);
            // Phone mode shows only the image, name, S1 and B1 columns, plus the price column when
            // price changes are permitted.
            if (MainActivity.TercihHizliGirisTelefonModunda) {
                columnModel.setColumnWeight(0, 3);
                columnModel.setColumnWeight(1, 8);
                columnModel.setColumnWeight(2, 0);
                columnModel.setColumnWeight(3, 0);
                columnModel.setColumnWeight(4, 0);
            } else {
                columnModel.setColumnWeight(0, 4);
                columnModel.setColumnWeight(1, 8);
                columnModel.setColumnWeight(2, 2);
                columnModel.setColumnWeight(3, 3);
                columnModel.setColumnWeight(4, 2);
            }
            columnModel.setColumnWeight(5, 2);
            columnModel.setColumnWeight(6, 2);
            if (MainActivity.TercihHizliGirisTelefonModunda) {
                columnModel.setColumnWeight(7, 0);
                columnModel.setColumnWeight(8, 0);
            } else {
                columnModel.setColumnWeight(7, 2);
                columnModel.setColumnWeight(8, 2);
            }
            // The price column (index 9) is visible only when FiyatDegistirmeYetkisi is 1.
            if (MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi() == 1) {
                columnModel.setColumnWeight(9, 3);
            } else {
                columnModel.setColumnWeight(9, 0);
            }
            tableView.setColumnModel(columnModel);
            // Header order must match the column indexes used for the weights and the cell order
            // produced by UrunTableDataAdapter.
            String[] headers = {"Resim", "Malzeme Adı", "Barkod/Kod", "Bil.M.", "Stok", "S1", "B1", "S2", "B2", "Fiy"};
            SimpleTableHeaderAdapter tableHeaderAdapter = new SimpleTableHeaderAdapter(this, headers);
            tableHeaderAdapter.setTextSize(10);
            tableView.setHeaderAdapter(tableHeaderAdapter);
            tableView.setHeaderElevation(5);

            tableView.setSwipeToRefreshEnabled(true);
            tableView.setSwipeToRefreshListener(new SwipeToRefreshListener() {
                @Override
                public void onRefresh(final SwipeToRefreshListener.RefreshIndicator refreshIndicator)
                {
                    // Recalculates the totals after 3 seconds.
                    tableView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ToplamlariHesapla();
                            // The spinner stays visible until hide() runs in the delayed task, so
                            // the indicator shows for the full three seconds.
                            refreshIndicator.hide();
                        }
                    }, 3000);
                }
            });
            // The long-press listener is the only path from the table to line entry. Taps only
            // show a toast.
            tableView.addDataClickListener(new CarClickListener());
            tableView.addDataLongClickListener(new CarLongClickListener());
            tableView.removeDataClickListener(new CarClickListenerremo());


            buttonKaydet=(Button)findViewById(R.id.buttonYeniSiparisV2KaydetKalemler);
            // Saving ends this screen. See Kaydet.
            buttonKaydet.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Kaydet();
                }
            });

            TxtArananKelime=(EditText)findViewById(R.id.editTextYeniSiparisV2UrunAramayeni);
            // Only afterTextChanged acts, so the query runs once per edit with the final text.
            TxtArananKelime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Searching starts at three characters. An empty box reverts to the selected
                    // category, and one or two characters change nothing.
                    if (TxtArananKelime.getText().length()>2){
                        UrunAra();
                    }else if (TxtArananKelime.getText().length()==0){
                        populateUrunList(AktifKategori);
                    }
                }
            });


            // Opens the campaign screen for the same customer.
            buttonKampanya=(Button)findViewById(R.id.buttonYeniSiparisV2Kampanyalar);
            buttonKampanya.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    KampanyayaGit();
                }
            });
            // Opens the pending-orders screen for the same customer.
            buttonBekleyen=(Button)findViewById(R.id.buttonYeniSiparisV2Bekleyenler);
            buttonBekleyen.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    BekleyenSipariseGit();
                }
            });


            populetaKalemlistesi();
            ToplamlariHesapla();
        } catch (Exception ex) {
           Toast.makeText(this,ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends only the customer id, name and code to the pending-orders screen.
     */
    private void BekleyenSipariseGit() {

        Intent BekleyenSiparisleregit = new Intent(YeniSiparisActivityYeniV2.this, YeniSiparisBekleyenActivity.class);
        Bundle gonderilecek = new Bundle();

        gonderilecek.putInt("CariId", Gelencariid);
        gonderilecek.putString("CariAdi", GelenCariAdi);
        gonderilecek.putString("CariKod", GelenCariKodu);
        BekleyenSiparisleregit.putExtras(gonderilecek);

        // startActivity returns at once, so the two refresh calls below run right away. They do
        // not wait until the user comes back from the other screen.
        startActivity(BekleyenSiparisleregit);

        populetaKalemlistesi();
        ToplamlariHesapla();
    }

    /**
     * Sends the same three customer extras to YeniSiparisSepetActivity. As with
     * BekleyenSipariseGit, the refresh that follows runs right after launch, not on return.
     */
    private void KampanyayaGit() {
        Intent LoginSayfasina = new Intent(YeniSiparisActivityYeniV2.this, YeniSiparisSepetActivity.class);
        Bundle gonderilecek = new Bundle();

        gonderilecek.putInt("CariId", Gelencariid);
        gonderilecek.putString("CariAdi", GelenCariAdi);
        gonderilecek.putString("CariKod", GelenCariKodu);
        LoginSayfasina.putExtras(gonderilecek);

        startActivity(LoginSayfasina);

        populetaKalemlistesi();
        ToplamlariHesapla();
    }

    /**
     * Hands the customer, risk and location extras to YeniSiparisActivityYeni and closes this
     * screen.
     */
    private void Kaydet() {
        Intent LoginSayfasina = new Intent(YeniSiparisActivityYeniV2.this, YeniSiparisActivityYeni.class);
        Bundle gonderilecek = new Bundle();

        gonderilecek.putInt("CariId", Gelencariid);
        gonderilecek.putString("CariAdi", GelenCariAdi);
        gonderilecek.putDouble("GunuGec", GelenGunuGec);
        gonderilecek.putDouble("RiskAcik", GelenRiskAcik);
        gonderilecek.putDouble("IslemTarigec", GelenIslemTarigec);
        gonderilecek.putInt("RiskInsiyatifli", GelenRiskInsiyatifli);
        gonderilecek.putInt("GunuGecInsiyatifli", GelenGunuGecInsiyatifli);
        gonderilecek.putString("CariKod", GelenCariKodu);
        gonderilecek.putDouble("Long", GelenKonumLon);
        gonderilecek.putDouble("Lat", GelenKonumLat);
        // Both flags are sent as false, and GelenTeklif is not among the extras, whatever document
        // kind this screen was opened for.
        gonderilecek.putBoolean("GelenFatura", false);
        gonderilecek.putBoolean("GelenTalep", false);
        // Sent as true so the receiving screen can tell the user came from this quick-entry
        // screen.
        gonderilecek.putBoolean("BetaHizliGiristenGelen", true);
        try {
            gonderilecek.putInt("GelenZiyaretId", GelenZiyaretId);
        } catch (Exception qq) {

        }


        LoginSayfasina.putExtras(gonderilecek);

        startActivity(LoginSayfasina);
        // finish() removes this screen from the back stack, so returning from the next screen does
        // not reopen it.
        finish();
    }


    private void UrunAra() {

        populateUrunListArama(TxtArananKelime.getText().toString().replace("i","İ").replace("ı","I"), AktifKategori);

    }

    /**
     * A new adapter is bound on every call, wrapping the shared _urunler list and the customer
     * code.
     */
    private void UrunlistesiCardviewDoldur() {
        final UrunTableDataAdapter carTableDataAdapter = new UrunTableDataAdapter(this, _urunler, GelenCariKodu);
        tableView.setDataAdapter(carTableDataAdapter);
    }

    private Urunler getRandomCar() {
        // The remainder of nextInt can be negative, so abs brings it into 0 to size-1. With an
        // empty list, the modulo by zero throws ArithmeticException.
        return _urunler.get(Math.abs(new Random().nextInt() % _urunler.size()));
    }

    /**
     * "Range" is suppressed because getColumnIndex may return -1. Each read of an optional column
     * here has its own catch and default.
     */
    @SuppressLint("Range")
    private void populateUrunList(String Kategori) {
        SQLiteDatabase okukitapliste = SatisOtomasyonDb.getReadableDatabase();
        // The query starts with "where 1=1" so that each optional filter can be appended with
        // "And".
        String KategoriSorgu = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER where 1=1 ";
        if (Kategori != "") {
            KategoriSorgu += " And KATEGORI='" + Kategori + "'";
        }
        // The zero-stock and sort preferences are applied in SQL. The zero-price preference is
        // applied later, per row.
        if (MainActivity.TercihStoguSifirOlanlariGizle) {
            KategoriSorgu += " And STOK>0";
        }
        if (MainActivity.TercihMalzemeAdaGoreSirala) {
            KategoriSorgu += " ORDER BY ADI";
        } else {
            KategoriSorgu += " ORDER BY KODU";
        }
        Cursor _cursor = okukitapliste.rawQuery(KategoriSorgu, null);
        startManagingCursor(_cursor);
        // The list is cleared only after the query succeeds, so a failed query leaves the previous
        // products in place.
        _urunler.clear();

        while (_cursor.moveToNext()) {
            int ID = _cursor.getInt(_cursor.getColumnIndex("ID"));
            String KODU = _cursor.getString(_cursor.getColumnIndex("KODU"));
            String ADI = _cursor.getString(_cursor.getColumnIndex("ADI"));
            String KATEGORI = _cursor.getString(_cursor.getColumnIndex("KATEGORI"));
            String ALTKATEGORI = _cursor.getString(_cursor.getColumnIndex("ALTKATEGORI"));
            String GRUP = _cursor.getString(_cursor.getColumnIndex("GRUP"));
            String BRM1 = _cursor.getString(_cursor.getColumnIndex("BRM1"));
            String BRM2 = _cursor.getString(_cursor.getColumnIndex("BRM2"));
            String BRM3 = _cursor.getString(_cursor.getColumnIndex("BRM3"));
            Double CARPAN2;
            Double CARPAN3;
            // The reads are nested. If CARPAN2 fails, both multipliers fall back to 1.0. If only
            // CARPAN3 fails, CARPAN2 keeps its value.
            try {
                CARPAN2 = _cursor.getDouble(_cursor.getColumnIndex("CARPAN2"));
                try {
                    CARPAN3 = _cursor.getDouble(_cursor.getColumnIndex("CARPAN3"));
                } catch (Exception sd) {
                    CARPAN3 = 1.0;
                }
            } catch (Exception sd) {
                CARPAN2 = 1.0;
                CARPAN3 = 1.0;
            }
            Double KDVORAN;
            try {
                KDVORAN = _cursor.getDouble(_cursor.getColumnIndex("KDVORAN"));
            } catch (Exception exc) {
                KDVORAN = 0.0;
            }
            Double FIYAT1;
            Double FIYAT2;
            try {
                FIYAT1 = _cursor.getDouble(_cursor.getColumnIndex("FIYAT1"));
                try {
                    // A customer-specific price above 0 replaces FIYAT1. Example: FIYAT1 10 and
                    // special price 8 gives 8, while a special price of 0 keeps 10. If this lookup
                    // throws, FIYAT2 falls back to 0 but FIYAT1 keeps its list price.
                    Double ozelfiyat=SatisOtomasyonDb.OzelFiyatGetir(KODU, GelenCariKodu);
                    if (ozelfiyat>0){
                        FIYAT1=ozelfiyat;
                    }
                    FIYAT2 = _cursor.getDouble(_cursor.getColumnIndex("FIYAT2"));
                } catch (Exception exc) {
                    exc.toString();
                    FIYAT2 = 0.0;
                }
            } catch (Exception exc) {
                FIYAT1 = 0.0;
                exc.toString();
                FIYAT2 = 0.0;
            }
            Double MALIYET;
            try {
                MALIYET = _cursor.getDouble(_cursor.getColumnIndex("MALIYET"));
            } catch (Exception exc) {
                MALIYET = 0.0;
            }

            String BARKOD1 = _cursor.getString(_cursor.getColumnIndex("BARKOD1"));
            String BARKOD2 = _cursor.getString(_cursor.getColumnIndex("BARKOD2"));
            Double STOK;
            try {
                STOK = _cursor.getDouble(_cursor.getColumnIndex("STOK"));
            } catch (Exception exc) {
                STOK = 0.0;
            }
            String VADE = _cursor.getString(_cursor.getColumnIndex("VADE"));
            String OZELKOD1 = _cursor.getString(_cursor.getColumnIndex("OZELKOD1"));
            String OZELKOD2 = _cursor.getString(_cursor.getColumnIndex("OZELKOD2"));
            String OZELKOD3 = _cursor.getString(_cursor.getColumnIndex("OZELKOD3"));
            String OZELKOD4 = _cursor.getString(_cursor.getColumnIndex("OZELKOD4"));
            String OZELKOD5 = _cursor.getString(_cursor.getColumnIndex("OZELKOD5"));
            String GRUPKOD = _cursor.getString(_cursor.getColumnIndex("GRUPKOD"));
            String KULL1S = _cursor.getString(_cursor.getColumnIndex("KULL1S"));
            String KULL2S = _cursor.getString(_cursor.getColumnIndex("KULL2S"));
            String KULL3S = _cursor.getString(_cursor.getColumnIndex("KULL3S"));
            Double BARKOD1FIYAT;
            try {
                BARKOD1FIYAT = _cursor.getDouble(_cursor.getColumnIndex("BARKOD1FIYAT"));
            } catch (Exception exc) {
                BARKOD1FIYAT = 0.0;
            }
            Double BARKOD2FIYAT;
            try {
                BARKOD2FIYAT = _cursor.getDouble(_cursor.getColumnIndex("BARKOD2FIYAT"));
            } catch (Exception exc) {
                BARKOD2FIYAT = 0.0;
            }
            Double BARKOD3FIYAT;
            try {
                BARKOD3FIYAT = _cursor.getDouble(_cursor.getColumnIndex("BARKOD3FIYAT"));
            } catch (Exception exc) {
                BARKOD3FIYAT = 0.0;
            }
            Double MF1;
            Double MFHEDIYE1;
            try {
                MF1 = _cursor.getDouble(_cursor.getColumnIndex("MF1"));
                try {
                    MFHEDIYE1 = _cursor.getDouble(_cursor.getColumnIndex("MFHEDIYE1"));
                } catch (Exception exc) {
                    MFHEDIYE1 = 0.0;
                }
            } catch (Exception exc) {
                MF1 = 0.0;
                MFHEDIYE1 = 0.0;
            }
            Double MF2;
            Double MFHEDIYE2;
            try {
                MF2 = _cursor.getDouble(_cursor.getColumnIndex("MF2"));
                try {
                    MFHEDIYE2 = _cursor.getDouble(_cursor.getColumnIndex("MFHEDIYE2"));
                } catch (Exception exc) {
                    MFHEDIYE2 = 0.0;
                }
            } catch (Exception exc) {
                MF2 = 0.0;
                MFHEDIYE2 = 0.0;
            }
            Double MF3;
            Double MFHEDIYE3;
            try {
                MF3 = _cursor.getDouble(_cursor.getColumnIndex("MF3"));
                try {
                    MFHEDIYE3 = _cursor.getDouble(_cursor.getColumnIndex("MFHEDIYE3"));
                } catch (Exception exc) {
                    MFHEDIYE3 = 0.0;
                }
            } catch (Exception exc) {
                MF3 = 0.0;
                MFHEDIYE3 = 0.0;
            }
            // The zero-price filter tests FIYAT1 after the special price is applied. A product
            // with list price 0 but a positive special price is still shown.
            if (MainActivity.TercihFiyatiSifirOlanlariGizle) {
                if (FIYAT1 > 0) {
                    _urunler.add(new Urunler(ID, KODU, ADI, KATEGORI, ALTKATEGORI, GRUP, BRM1, BRM2, BRM3, CARPAN2, CARPAN3, KDVORAN, FIYAT1, FIYAT2, BARKOD1, BARKOD2, STOK, VADE, OZELKOD1, OZELKOD2, OZELKOD3, OZELKOD4, OZELKOD5, GRUPKOD, KULL1S, KULL2S, KULL3S, MALIYET, BARKOD1FIYAT, BARKOD2FIYAT, BARKOD3FIYAT, MF1, MFHEDIYE1, MF2, MFHEDIYE2, MF3, MFHEDIYE3));
                }
            } else {
                _urunler.add(new Urunler(ID, KODU, ADI, KATEGORI, ALTKATEGORI, GRUP, BRM1, BRM2, BRM3, CARPAN2, CARPAN3, KDVORAN, FIYAT1, FIYAT2, BARKOD1, BARKOD2, STOK, VADE, OZELKOD1, OZELKOD2, OZELKOD3, OZELKOD4, OZELKOD5, GRUPKOD, KULL1S, KULL2S, KULL3S, MALIYET, BARKOD1FIYAT, BARKOD2FIYAT, BARKOD3FIYAT, MF1, MFHEDIYE1, MF2, MFHEDIYE2, MF3, MFHEDIYE3));
            }
        }
        // The cursor is released from activity management before it is closed.
        stopManagingCursor(_cursor);_cursor.close();
        // Rebinds the table to the refilled list.
        UrunlistesiCardviewDoldur();
    }
    /**
     * Search version of populateUrunList. It matches the keyword in the name, code and both
     * barcode columns, and also in the separate URUNBARKODLARI table. Unlike the category list, it
     * applies no zero-price or zero-stock filter. UrunAra calls it only with more than two
     * characters.
     */
    @SuppressLint("Range")
    private void populateUrunListArama(String AramaKeyword,String Kategori) {
        try {
            SQLiteDatabase okukitapliste = SatisOtomasyonDb.getReadableDatabase();
            String strIdler="";
            // One pattern is used for every LIKE. Example: "abc" becomes "%abc%" and matches
            // anywhere in the value.
            String AramaDeseni = "%" + AramaKeyword + "%";
            List<String> SorguParametreleri = new ArrayList<String>();
            //barkodlardan sorgu getir
            if (AramaKeyword != "") {
                // Collects the product codes whose extra barcodes match. They are added to the
                // main query so those products are found even when their own columns don't match.
                Cursor cBarkodSonuc = okukitapliste.rawQuery("SELECT KODU FROM URUNBARKODLARI WHERE BARKODU LIKE ?", new String[]{AramaDeseni});
                StringBuilder sb = new StringBuilder();

                // Cursor'dan verileri çekip StringBuilder'a ekliyoruz
                if (cBarkodSonuc.moveToFirst()) {
                    do {
                        try {
                            String deger = cBarkodSonuc.getString(cBarkodSonuc.getColumnIndex("KODU"));

                            // Codes are joined with "','". Example: A1 and B2 give "A1','B2",
                            // which the IN clause below wraps as ('A1','B2').
                            if (sb.length() > 0) {
                                sb.append("','"); // Aradaki virgül ve tırnak işareti
                            }
                            sb.append(deger);
                        } catch (Exception ex) {
                        }
                    } while (cBarkodSonuc.moveToNext());
                }

                // StringBuilder'dan sonuç alıyoruz ve sadece doldurulmuşsa kullanıyoruz
                if (sb.length() > 0) {
                    // strIdler stays empty when no extra barcode matched, and the IN clause is
                    // then left out.
                    strIdler = sb.toString();
                }
                try {
                    cBarkodSonuc.close();
                } catch (Exception e) {

                }

            }
            String KategoriSorgu = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S ,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER   ";


            if (AramaKeyword != "") {
                // Four placeholders follow, all bound to the same pattern. Their order in
                // SorguParametreleri must match the order of the ? marks.
                KategoriSorgu = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S ,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER    where ( ADI LIKE ? ";
                KategoriSorgu += " OR KODU LIKE ? ";
                KategoriSorgu += " OR BARKOD1 LIKE ? ";
                KategoriSorgu += " OR BARKOD2 LIKE ? ";
                SorguParametreleri.add(AramaDeseni);
                SorguParametreleri.add(AramaDeseni);
                SorguParametreleri.add(AramaDeseni);
                SorguParametreleri.add(AramaDeseni);

                if (strIdler.length() > 0) {
                    KategoriSorgu += " OR KODU IN ('" + strIdler + "') ";
                }
                // The parenthesis closes the OR group, so a category condition appended next
                // narrows the whole match, not just the last alternative.
                KategoriSorgu += " ) ";
            }

            // The category narrows the search only when this preference is on. Otherwise the
            // search covers all categories whatever the spinner shows.
            if (MainActivity.TercihYalnizcaUrunKategorisindeAra) {
                if (Kategori != "") {
                    KategoriSorgu += " And KATEGORI=?";
                    SorguParametreleri.add(String.valueOf(Kategori));
                }
            }


            if (MainActivity.TercihMalzemeAdaGoreSirala) {
                KategoriSorgu += " ORDER BY ADI";
            } else {
                KategoriSorgu += " ORDER BY KODU";
            }

            // The parameters are passed in the order they were added: four LIKE patterns, then the
            // category if present.
            Cursor _cursor = okukitapliste.rawQuery(KategoriSorgu, SorguParametreleri.toArray(new String[0]));
            startManagingCursor(_cursor);
            // The list is cleared only after the query succeeds. If a later row read throws, the
            // catch below runs and the table shows the rows read so far.
            _urunler.clear();

            while (_cursor.moveToNext()) {
                int ID = _cursor.getInt(_cursor.getColumnIndex("ID"));
                String KODU = _cursor.getString(_cursor.getColumnIndex("KODU"));
                String ADI = _cursor.getString(_cursor.getColumnIndex("ADI"));
                String KATEGORI = _cursor.getString(_cursor.getColumnIndex("KATEGORI"));
                String ALTKATEGORI = _cursor.getString(_cursor.getColumnIndex("ALTKATEGORI"));
                String GRUP = _cursor.getString(_cursor.getColumnIndex("GRUP"));
                String BRM1 = _cursor.getString(_cursor.getColumnIndex("BRM1"));
                String BRM2 = _cursor.getString(_cursor.getColumnIndex("BRM2"));
                String BRM3 = _cursor.getString(_cursor.getColumnIndex("BRM3"));
                Double CARPAN2;
                Double CARPAN3;
                try {
                    CARPAN2 = _cursor.getDouble(_cursor.getColumnIndex("CARPAN2"));
                    try {
                        CARPAN3 = _cursor.getDouble(_cursor.getColumnIndex("CARPAN3"));
                    } catch (Exception sd) {
                        CARPAN3 = 1.0;
                    }
                } catch (Exception sd) {
                    CARPAN2 = 1.0;
                    CARPAN3 = 1.0;
                }
                Double KDVORAN;
                try {
                    KDVORAN = _cursor.getDouble(_cursor.getColumnIndex("KDVORAN"));
                } catch (Exception exc) {
                    KDVORAN = 0.0;
                }
                Double FIYAT1;
                Double FIYAT2;
                try {
                    FIYAT1 = _cursor.getDouble(_cursor.getColumnIndex("FIYAT1"));
                    try {
                        Double ozelfiyat=SatisOtomasyonDb.OzelFiyatGetir(KODU, GelenCariKodu);
                        if (ozelfiyat>0){
                            FIYAT1=ozelfiyat;
                        }
                        FIYAT2 = _cursor.getDouble(_cursor.getColumnIndex("FIYAT2"));
                    } catch (Exception exc) {
                        exc.toString();
                        FIYAT2 = 0.0;
                    }
                } catch (Exception exc) {
                    FIYAT1 = 0.0;
                    exc.toString();
                    FIYAT2 = 0.0;
                }

                Double MALIYET;
                try {
                    MALIYET = _cursor.getDouble(_cursor.getColumnIndex("MALIYET"));
                } catch (Exception exc) {
                    MALIYET = 0.0;
                }

                String BARKOD1 = _cursor.getString(_cursor.getColumnIndex("BARKOD1"));
                String BARKOD2 = _cursor.getString(_cursor.getColumnIndex("BARKOD2"));
                Double STOK;
                try {
                    STOK = _cursor.getDouble(_cursor.getColumnIndex("STOK"));
                } catch (Exception exc) {
                    STOK = 0.0;
                }
                String VADE = _cursor.getString(_cursor.getColumnIndex("VADE"));
                String OZELKOD1 = _cursor.getString(_cursor.getColumnIndex("OZELKOD1"));
                String OZELKOD2 = _cursor.getString(_cursor.getColumnIndex("OZELKOD2"));
                String OZELKOD3 = _cursor.getString(_cursor.getColumnIndex("OZELKOD3"));
                String OZELKOD4 = _cursor.getString(_cursor.getColumnIndex("OZELKOD4"));
                String OZELKOD5 = _cursor.getString(_cursor.getColumnIndex("OZELKOD5"));
                String GRUPKOD = _cursor.getString(_cursor.getColumnIndex("GRUPKOD"));
                String KULL1S = _cursor.getString(_cursor.getColumnIndex("KULL1S"));
                String KULL2S = _cursor.getString(_cursor.getColumnIndex("KULL2S"));
                String KULL3S = _cursor.getString(_cursor.getColumnIndex("KULL3S"));

                Double BARKOD1FIYAT;
                try {
                    BARKOD1FIYAT = _cursor.getDouble(_cursor.getColumnIndex("BARKOD1FIYAT"));
                } catch (Exception exc) {
                    BARKOD1FIYAT = 0.0;
                }
                Double BARKOD2FIYAT;
                try {
                    BARKOD2FIYAT = _cursor.getDouble(_cursor.getColumnIndex("BARKOD2FIYAT"));
                } catch (Exception exc) {
                    BARKOD2FIYAT = 0.0;
                }

                Double BARKOD3FIYAT;
                try {
                    BARKOD3FIYAT = _cursor.getDouble(_cursor.getColumnIndex("BARKOD3FIYAT"));
                } catch (Exception exc) {
                    BARKOD3FIYAT = 0.0;
                }
                Double MF1;
                Double MFHEDIYE1;
                try {
                    MF1 = _cursor.getDouble(_cursor.getColumnIndex("MF1"));
                    try {
                        MFHEDIYE1 = _cursor.getDouble(_cursor.getColumnIndex("MFHEDIYE1"));
                    } catch (Exception exc) {
                        MFHEDIYE1 = 0.0;
                    }
                } catch (Exception exc) {
                    MF1 = 0.0;
                    MFHEDIYE1 = 0.0;
                }
                Double MF2;
                Double MFHEDIYE2;
                try {
                    MF2 = _cursor.getDouble(_cursor.getColumnIndex("MF2"));
                    try {
                        MFHEDIYE2 = _cursor.getDouble(_cursor.getColumnIndex("MFHEDIYE2"));
                    } catch (Exception exc) {
                        MFHEDIYE2 = 0.0;
                    }
                } catch (Exception exc) {
                    MF2 = 0.0;
                    MFHEDIYE2 = 0.0;
                }
                Double MF3;
                Double MFHEDIYE3;
                try {
                    MF3 = _cursor.getDouble(_cursor.getColumnIndex("MF3"));
                    try {
                        MFHEDIYE3 = _cursor.getDouble(_cursor.getColumnIndex("MFHEDIYE3"));
                    } catch (Exception exc) {
                        MFHEDIYE3 = 0.0;
                    }
                } catch (Exception exc) {
                    MF3 = 0.0;
                    MFHEDIYE3 = 0.0;
                }
                // Every matched row is added, including products with price 0.
                _urunler.add(new Urunler(ID, KODU, ADI, KATEGORI, ALTKATEGORI, GRUP, BRM1, BRM2, BRM3, CARPAN2, CARPAN3, KDVORAN, FIYAT1, FIYAT2, BARKOD1, BARKOD2, STOK, VADE, OZELKOD1, OZELKOD2, OZELKOD3, OZELKOD4, OZELKOD5, GRUPKOD, KULL1S, KULL2S, KULL3S, MALIYET, BARKOD1FIYAT, BARKOD2FIYAT, BARKOD3FIYAT, MF1, MFHEDIYE1, MF2, MFHEDIYE2, MF3, MFHEDIYE3));

            }
            stopManagingCursor(_cursor);_cursor.close();

        } catch (Exception ex) {
            // Any failure in building or reading the search is reported as a toast. The table is
            // still rebound below.
            Context context = getApplicationContext();
            Toast.makeText(context, "Hata Arama :" + ex.toString(), Toast.LENGTH_LONG).show();
        }

        // Runs even after an error, so the table always reflects the current contents of _urunler.
        UrunlistesiCardviewDoldur();
    }
    /**
     * Fills the spinner with the main category names from the database helper. Binding the adapter
     * triggers the first selection and the first product load.
     */
    private void LoadSpinnerKategori() {
        //Kategori listesi yüklenir
        List<String> lables = SatisOtomasyonDb.getAllAnaKategorilerStr("", true);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerkategori.setAdapter(dataAdapter);
    }
    /**
     * Reads the pending lines (FISREF 0) of the active document kind into _sipariskalemlerim.
     * Product name and first barcode come from URUNLER through subqueries. The branch order is
     * invoice, request, quote, then order.
     */
    @SuppressLint("Range")
    private void populetaKalemlistesi() {

        SQLiteDatabase dbconn = SatisOtomasyonDb.getReadableDatabase();
        Cursor c;
        if (GelenFatura) {
             c = dbconn.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) as BARKOD,ACIKLAMA  FROM FATURADETAY WHERE FISREF=0", null);
        } else {
            if (GelenTalep) {
                c = dbconn.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) as BARKOD,ACIKLAMA  FROM TALEPDETAY WHERE FISREF=0", null);
            } else if (GelenTeklif) {
                c = dbconn.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) as BARKOD,ACIKLAMA  FROM TEKLIFDETAY WHERE FISREF=0", null);
            } else {
                c = dbconn.rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) as BARKOD,ACIKLAMA  FROM SIPARISDETAY WHERE FISREF=0", null);
            }
        }

        // The list is cleared before reading, so calling this again replaces the lines instead of
        // adding duplicates.
        startManagingCursor(c);
        _sipariskalemlerim.clear();
        while (c.moveToNext()) {
            int ID = c.getInt(c.getColumnIndex("ID"));
            String KODU = c.getString(c.getColumnIndex("URUNKODU"));
            String BARKOD = "";
            String BIRIM = c.getString(c.getColumnIndex("BRM"));
            String ADI = c.getString(c.getColumnIndex("ADI"));
            // Names longer than 50 characters are cut to 50. A null name, when no URUNLER row
            // matches, is left null by the catch.
            try {
                if (ADI.length() > 50) {
                    ADI = ADI.substring(0, 50);
                }
            } catch (Exception de) {

            }
            Double BRUT;
            try {
                BRUT = c.getDouble(c.getColumnIndex("BRUT"));
            } catch (Exception exc) {
                BRUT = 0.0;
            }
            Double FIYAT1;
            // As in the product list, a customer-specific price above 0 replaces the stored
            // BRMFIYAT when the line is displayed.
            try {
                FIYAT1 = c.getDouble(c.getColumnIndex("BRMFIYAT"));
                try {
                    Double ozelfiyat=SatisOtomasyonDb.OzelFiyatGetir(KODU, GelenCariKodu);
                    if (ozelfiyat>0){
                        FIYAT1=ozelfiyat;
                    }
                } catch (Exception exc) {
                    exc.toString();
                }
            } catch (Exception exc) {
                FIYAT1 = 0.0;
                exc.toString();
            }
            Double MIKTAR;
            try {
                MIKTAR = c.getDouble(c.getColumnIndex("MIKTAR"));
            } catch (Exception exc) {
                MIKTAR = 0.0;
                exc.toString();
            }
            Double ISKONTO1;
            try {
                ISKONTO1 = c.getDouble(c.getColumnIndex("ISK1"));
            } catch (Exception exc) {
                ISKONTO1 = 0.0;
                exc.toString();
            }
            Double ISKONTO2;
            try {
                ISKONTO2 = c.getDouble(c.getColumnIndex("ISK2"));
            } catch (Exception exc) {
                ISKONTO2 = 0.0;
                exc.toString();
            }
            Double ISKONTO3;
            try {
                ISKONTO3 = c.getDouble(c.getColumnIndex("ISK3"));
            } catch (Exception exc) {
                ISKONTO3 = 0.0;
                exc.toString();
            }
            Double ISKONTO4;
            try {
                ISKONTO4 = c.getDouble(c.getColumnIndex("ISK4"));
            } catch (Exception exc) {
                ISKONTO4 = 0.0;
                exc.toString();
            }
            Double ISKONTO5;
            try {
                ISKONTO5 = c.getDouble(c.getColumnIndex("ISK5"));
            } catch (Exception exc) {
                ISKONTO5 = 0.0;
                exc.toString();
            }
            Double ISKONTO6;
            try {
                ISKONTO6 = c.getDouble(c.getColumnIndex("ISK6"));
            } catch (Exception exc) {
                ISKONTO6 = 0.0;
                exc.toString();
            }
            Double KDV;
            try {
                KDV = c.getDouble(c.getColumnIndex("KDV"));
            } catch (Exception exc) {
                KDV = 0.0;
                exc.toString();
            }
            try {
                KDV = c.getDouble(c.getColumnIndex("KDV"));
            } catch (Exception exc) {
                exc.toString();
            }
            Double ISKTUTAR;
            try {
                ISKTUTAR = c.getDouble(c.getColumnIndex("ISKTUT"));
            } catch (Exception exc) {
                ISKTUTAR = 0.0;
                exc.toString();
            }
            Double NET;
            try {
                NET = c.getDouble(c.getColumnIndex("NET"));
            } catch (Exception exc) {
                NET = 0.0;
                exc.toString();
            }
            // CARPAN, BRMSIRA and KAMPANYAID are not in any of the SELECT lists above. Their
            // lookups fail, so the defaults 1.0, 1 and 0 are what reach each line.
            Double CARPAN = 1.0;
            try {
                CARPAN = c.getDouble(c.getColumnIndex("CARPAN"));
            } catch (Exception exc) {
                CARPAN = 1.0;
                exc.toString();
            }
            int BRMSIRA;
            try {
                BRMSIRA = c.getInt(c.getColumnIndex("BRMSIRA"));
            } catch (Exception exc) {
                BRMSIRA = 1;
                exc.toString();
            }
            // buradan kalemleri çekip sattık listesini dolduruyoruz...

            Double Brutal = MIKTAR * FIYAT1;

            // Despite its name, Vade holds the line's stored TOPLAM, the grand total including
            // KDV. It is passed to the item in that position.
            Double Vade = 0.0;
            try {
                Vade = c.getDouble(c.getColumnIndex("TOPLAM"));
            } catch (Exception exc) {
                Vade = 0.0;
                exc.toString();
            }
           // The stored VADE is read as an integer. If the read fails, it falls back to 0.
           Integer gelenvade;
            try {
                gelenvade = c.getInt(c.getColumnIndex("VADE"));
            } catch (Exception exc) {
                gelenvade = 0;
                exc.toString();
            }

            Integer KampanyaId;
            try {
                KampanyaId = c.getInt(c.getColumnIndex("KAMPANYAID"));
            } catch (Exception exc) {
                KampanyaId = 0;
               exc.toString();
            }
            try {
                BARKOD = c.getString(c.getColumnIndex("BARKOD"));
            } catch (Exception exc) {
                exc.toString();
            }
            String Aciklama = "";
            try {
                Aciklama = c.getString(c.getColumnIndex("ACIKLAMA"));
            } catch (Exception exc) {
                Aciklama = "";
                exc.toString();
            }

            // The gross given to the item is recomputed as MIKTAR × FIYAT1 with the possibly
            // special price, not taken from the stored BRUT. Example: 3 × 8 gives 24. Net, KDV and
            // the discount amount are the stored values.
            _sipariskalemlerim.add(new YeniSiparisKalemi(ID, ADI, KODU, BARKOD, MIKTAR, FIYAT1, Brutal, ISKONTO1, ISKONTO2, ISKONTO3, ISKONTO4, ISKONTO5, ISKONTO6, ISKTUTAR, NET, 0.0, KDV, Vade, false, BIRIM, BRMSIRA, CARPAN, 0.0, gelenvade, 0, KampanyaId, Aciklama));
        }
        // The cursor is released from activity management before it is closed.
        stopManagingCursor(c);c.close();
    }
    /**
     * Sums only the net and grand totals of the lines already loaded, so call it after
     * populetaKalemlistesi. The pattern shows 1234.5 as "1,234.50", and an empty list shows "0.00"
     * because one integer digit is required.
     */
    private void ToplamlariHesapla() {
        // Resetting first keeps repeated calls from piling onto the previous sums.
        GenelToplamNetTutar = 0.0;
        GenelToplamGenelTutar = 0.0;

        // Each line adds its grand total and net amount. Other total fields are not touched.
        for (YeniSiparisKalemi kalemler : _sipariskalemlerim) {
            GenelToplamGenelTutar += kalemler.get_geneltutar();
            GenelToplamNetTutar += kalemler.get_net();
        }

        DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
        df.applyPattern("#,###,###,##0.00");

        TextView TextNet = (TextView) findViewById(R.id.textViewYenisiparisV2NetTutar);
        TextNet.setText( "Net Toplam: " + df.format(GenelToplamNetTutar));

        TextView TextGenelToplam = (TextView) findViewById(R.id.textViewYenisiparisV2GenelTutar);
        TextGenelToplam.setText( "Genel Toplam: " + df.format(GenelToplamGenelTutar));
    }
    /**
     * Writes one pending line with the given values into the table chosen by the document-kind
     * flags. insertOrThrow throws on failure, and KalemEkle does not catch it, so a failed insert
     * skips the list and total refresh.
     */
    private void KayitEkleSiparisKalem(Integer FisID, String UrunKodu, String UrunBarkodu, Double Miktar, String BirimBilgi, Integer BrmSira, Double CarpanDegeri, Double F1, Double BrutMalzemeTutar, Double Iskonto1Tutar, Double NetMalzemeTutar, Double KdvTutar, Double GenelTutar, Double IskontoOran1, Double IskontoOran2, Double IskontoOran3, Double IskontoOran4, Double IskontoOran5, Double IskontoOran6, String Vade, Integer KampanyaId, String Aciklama) {
        SQLiteDatabase dbkaydet  = SatisOtomasyonDb.getWritableDatabase();
        ContentValues yenikalem = new ContentValues();
        // KalemEkle always passes 0 here, which is the FISREF value its counts and the line list
        // select on.
        yenikalem.put("FISREF", FisID);
        yenikalem.put("URUNKODU", UrunKodu);
        yenikalem.put("MIKTAR", Miktar);
        yenikalem.put("BRM", BirimBilgi);
        yenikalem.put("BRMSIRA", BrmSira);
        yenikalem.put("CARPAN", CarpanDegeri);
        yenikalem.put("BRMFIYAT", F1);
        yenikalem.put("BRUT", BrutMalzemeTutar);
        yenikalem.put("ISKTUT", Iskonto1Tutar);
        yenikalem.put("NET", NetMalzemeTutar);
        yenikalem.put("KDV", KdvTutar);
        yenikalem.put("TOPLAM", GenelTutar);
        yenikalem.put("ISK1", IskontoOran1);
        yenikalem.put("ISK2", IskontoOran2);
        yenikalem.put("ISK3", IskontoOran3);
        yenikalem.put("ISK4", IskontoOran4);
        yenikalem.put("ISK5", IskontoOran5);
        yenikalem.put("ISK6", IskontoOran6);
        yenikalem.put("VADE", Vade);
        yenikalem.put("KAMPANYAID", KampanyaId);
        yenikalem.put("ACIKLAMA", Aciklama);
        // The branch order here is invoice, request, quote, then order, the same as
        // populetaKalemlistesi.
        if (GelenFatura) {
            dbkaydet.insertOrThrow("FATURADETAY", null, yenikalem);
        } else if (GelenTalep) {
            dbkaydet.insertOrThrow("TALEPDETAY", null, yenikalem);
        } else if(GelenTeklif){
            dbkaydet.insertOrThrow("TEKLIFDETAY", null, yenikalem);
        }
        else {
            dbkaydet.insertOrThrow("SIPARISDETAY", null, yenikalem);
        }
    }
}
