/*
 * Collects scanned or typed barcodes into the in-memory list barkodlar, shows them in a TableView
 * whose adapter shares that list, and then writes them as line items to a document detail table.
 * Input arrives either as an Enter key in editTextBarkodKodGirisi or as a camera scan result, and
 * both go through BarkodOku. BarkodOku looks up the product, applies the weighed-label layout,
 * optional merging and a stock check, then refreshes the table and the totals. SepeteGonder prices
 * each row and passes it to BarkodKalemiEkle, which computes discounts and tax, and
 * KayitEkleSiparisKalem picks the target table from the incoming flags.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.listeners.SwipeToRefreshListener;
import de.codecrafters.tableview.model.TableColumnWeightModel;
import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Gelen* fields are set once from the intent extras in onCreate. The three flags choose the
 * target detail table and decide whether the stock check runs.
 */
public class BarkodGirisActivity extends AppCompatActivity {
    public String GelenCariAdi;
    public String GelenCariKodu;
    public boolean GelenFatura = false;
    public boolean GelenTalep = false;
    public boolean GelenTeklif = false;

    /**
     * Rows of the current session. The table adapter is built on this same list, so any change
     * shows once UrunlistesiCardviewDoldur calls notifyDataSetChanged.
     */
    private List<Barkodlar> barkodlar = new ArrayList<>();

    private Bundle gelenveriler;
    EditText editTextBarkodKodGirisi;
    /**
     * When checked, a repeated scan of the same product adds to its existing row instead of
     * creating a new one. SepeteGonder also uses it to merge rows by product code before saving.
     */
    Switch switchBarkodBirlestir;
    String AktifKategori;
    int Gelencariid;
    private UrunTableDataAdapterBarkod carTableDataAdapter;

    TableView tableView;
    private Veritabani satisotomasyondb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barkod_giris);

        // The soft keyboard stays hidden even while the entry field has focus. Lookups are driven
        // by Enter key events on that field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        satisotomasyondb = new Veritabani(this);

        String BugunTarihi = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        gelenveriler = getIntent().getExtras();

        // Without extras there is no customer or document type to work with, so the screen closes
        // at once.
        if (gelenveriler == null) {
            Toast.makeText(this, "Geçersiz veri gönderildi!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Gelencariid = gelenveriler.getInt("CariId");
        GelenCariAdi = gelenveriler.getString("CariAdi");
        GelenCariKodu = gelenveriler.getString("CariKod");
        GelenFatura = gelenveriler.getBoolean("GelenFatura");
        GelenTalep = gelenveriler.getBoolean("GelenTalep");
        try {
            GelenTeklif = gelenveriler.getBoolean("GelenTeklif");
        } catch (Exception e) {}

        tableView = (TableView) findViewById(R.id.tableView);
        // Five columns weighted 2:4:1:1:1 to match the five header titles below. The name column
        // gets four ninths of the width.
        final TableColumnWeightModel columnModel = new TableColumnWeightModel(5);
        columnModel.setColumnWeight(0, 2);
        columnModel.setColumnWeight(1, 4);
        columnModel.setColumnWeight(2, 1);
        columnModel.setColumnWeight(3, 1);
        columnModel.setColumnWeight(4, 1);
        tableView.setColumnModel(columnModel);

        String[] basliklar = new String[]{"Kodu", "Malzeme Adı", "Miktar", "Birim", "Say"};

        SimpleTableHeaderAdapter yeniBaslik = new SimpleTableHeaderAdapter(this, basliklar);
        yeniBaslik.setTextSize(10);
        tableView.setHeaderAdapter(yeniBaslik);

        tableView.setHeaderElevation(5);
        tableView.setSwipeToRefreshEnabled(true);
        tableView.setSwipeToRefreshListener(new SwipeToRefreshListener() {
            @Override
            public void onRefresh(final SwipeToRefreshListener.RefreshIndicator refreshIndicator) {
                // A refresh only recomputes the totals from barkodlar. It waits 3000 ms, then
                // hides the spinner.
                tableView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToplamlariHesapla();
                        refreshIndicator.hide();
                    }
                }, 3000);
            }
        });

        // The adapter receives the list itself, not a copy, which is why later adds and merges in
        // barkodlar need only a redraw.
        carTableDataAdapter = new UrunTableDataAdapterBarkod(this, barkodlar);
        tableView.setDataAdapter(carTableDataAdapter);

        switchBarkodBirlestir = (Switch) findViewById(R.id.switchBarkodBirlestir);

        editTextBarkodKodGirisi = (EditText) findViewById(R.id.editTextBarkodKodGirisi);
        // Focus starts on the entry field so the first Enter key press reaches the listener below.
        editTextBarkodKodGirisi.requestFocus();

        editTextBarkodKodGirisi.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up, so it never reaches the field as
                // text. Only the down event with non-empty trimmed text triggers a lookup.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        String btext = editTextBarkodKodGirisi.getText().toString().trim();
                        if (btext.length() > 0) {
                            BarkodOku(btext);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        Button buttonBarkodTara = (Button) findViewById(R.id.buttonBarkodTara);
        buttonBarkodTara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCode();
            }
        });

        Button buttonBarkodKalemlerSepeteAt = (Button) findViewById(R.id.buttonBarkodKalemlerSepeteAt);
        buttonBarkodKalemlerSepeteAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SepeteGonder();
            }
        });
    }

    /**
     * Turns barkodlar into saved line items and then closes the screen. When the merge switch is
     * on, rows with the same product code are first folded into one, whatever their barcode. Each
     * resulting row is then priced and sent to BarkodKalemiEkle in list order. A failed insert is
     * not caught here, so an exception leaves earlier rows already written.
     */
    private void SepeteGonder() {
        List<Barkodlar> boyutlanacakdizi;

        // Passed into the brmsira parameter of BarkodKalemiEkle, so every saved row has unit order
        // 1.
        int signal_CALDOC = 1;

        boolean bbirlestir = switchBarkodBirlestir.isChecked();

        ArrayList<Barkodlar> temparraybirlesik = new ArrayList<Barkodlar>();

        if (bbirlestir) {

            // The first row of each code is kept, and later rows' quantities are added to it,
            // which also changes that Barkodlar object inside barkodlar. Example: rows A 1.0, B
            // 2.0, A 0.5 become A 1.5 and B 2.0.
            for (int t = 0; t < barkodlar.size(); t++) {
                boolean mvarmi = false;
                String mevcutmalzemekodu = barkodlar.get(t).getKod();

                for (int x = 0; x < temparraybirlesik.size(); x++) {
                    String tmevcutmalzemekodu = temparraybirlesik.get(x).getKod();
                    boolean ozelikontrol = tmevcutmalzemekodu.equals(mevcutmalzemekodu);
                    if (ozelikontrol) {
                        mvarmi = true;
                        Double miktar = temparraybirlesik.get(x).getMiktar();
                        miktar = miktar + barkodlar.get(t).getMiktar();
                        temparraybirlesik.get(x).setMiktar(miktar);
                    }
                }
                if (!mvarmi) {
                    temparraybirlesik.add(barkodlar.get(t));
                }
            }
            boyutlanacakdizi = temparraybirlesik;
        } else {
            boyutlanacakdizi = barkodlar;
        }

        // One saved line per row of the chosen list, so with merging off two rows of the same
        // product give two lines.
        for (int b = 0; b < boyutlanacakdizi.size(); b++) {
            Double sel_MalFiyat = 0.0;

            try {
                // Single quotes are doubled because the code is placed inside a quoted SQL
                // literal.
                String kodsql = String.valueOf(boyutlanacakdizi.get(b).getKod()).replace("'", "''");
                // The list price FIYAT1 is the default. A positive customer-specific price from
                // OzelFiyatGetir replaces it, while zero, a negative value or a failure keeps
                // FIYAT1. If the FIYAT1 read itself fails, the price is 0.
                sel_MalFiyat = satisotomasyondb.SqlOkuDouble("SELECT FIYAT1 FROM URUNLER WHERE KODU='" + kodsql + "'");

                try {
                    Double fiyat;
                    fiyat = satisotomasyondb.OzelFiyatGetir(boyutlanacakdizi.get(b).getKod(), GelenCariKodu);
                    if (fiyat > 0) {
                        sel_MalFiyat = fiyat;
                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {
                sel_MalFiyat = 0.0;
            }
            String sel_VadeGun = "";
            try {
                //Koşullardan vade değeri alınır
                List koşullar = satisotomasyondb.KosullariGetir(boyutlanacakdizi.get(b).getKod(), GelenCariKodu, 1.0, 0);
                // Element 6 of the condition list is taken as the payment term. Any failure,
                // including a shorter list, leaves the term empty, and BarkodKalemiEkle then falls
                // back to the product's VADE column.
                sel_VadeGun = String.valueOf(koşullar.get(6));

            } catch (Exception e) {
                sel_VadeGun = "";
            }

            // The literal 1 lands in the tablecaldoc parameter, which is stored as CARPAN. All six
            // discount rates are zero, so net equals quantity times price.
            BarkodKalemiEkle(boyutlanacakdizi.get(b).getKod(), boyutlanacakdizi.get(b).getMiktar(), boyutlanacakdizi.get(b).getBrm(), signal_CALDOC, sel_MalFiyat,
                    1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, sel_VadeGun);
        }
        Toast.makeText(getApplicationContext(), " Barkodlar Eklendi.",
                Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Looks up one barcode and adds it to barkodlar or merges it into an existing row. Codes at
     * least twelve characters long that start with 20 to 29 are treated as weighed labels. All
     * other codes are looked up whole with quantity 1. A product that is not found, or a failed
     * stock check, shows an error dialog and returns.
     */
    private void BarkodOku(String barkodText) {
        double barkodMiktar = 1.0;

        boolean barkodmalvar = false;

        if (barkodText != null) {
            String barkodmalkodu = barkodText.trim();
            boolean bbirlestir = switchBarkodBirlestir.isChecked();

            if (barkodmalkodu.length() > 5) {
                String onlutamsayi = barkodmalkodu.substring(0, 2);
                // substring(0, 2) is two characters, so each contains test is an equality test:
                // the code must start with 20 through 29. A prefix in that range with fewer than
                // 12 characters falls through to the plain lookup below.
                if (onlutamsayi.contains("20") ||
                        onlutamsayi.contains("21") ||
                        onlutamsayi.contains("22") ||
                        onlutamsayi.contains("23") ||
                        onlutamsayi.contains("24") ||
                        onlutamsayi.contains("25") ||
                        onlutamsayi.contains("26") ||
                        onlutamsayi.contains("27") ||
                        onlutamsayi.contains("28") ||
                        onlutamsayi.contains("29")) {
                    // 2. 7 arasılarını malzeme kodunda var mı diye bakalım
                    if (barkodmalkodu.length() >= 12) {
                        //Barkod formatı ağırlıklı yani öyle değil mi diye bakalım
                        String barkodilk7hane = barkodmalkodu.substring(0, 7);
                        String beşmiktarHane = "";
                        Double ticariMiktar = 0.0;

                        try {
                            // Characters 7 to 11 give the quantity in thousandths. Example:
                            // 2012345001500 gives the key 2012345 and a quantity of 00150 / 1000 =
                            // 0.15.
                            beşmiktarHane = barkodmalkodu.substring(7, 12);
                            ticariMiktar = Double.valueOf(beşmiktarHane) / 1000;
                        } catch (Exception e) {
                            // A non-numeric quantity part is not a weighed layout, so the full code
                            // is looked up and counts as quantity 1.
                            barkodilk7hane = barkodmalkodu;
                            ticariMiktar = 1.0;
                        }
                        //İlk 7 hane bulunamazsa barkodun tamamı ile bakalım, o zaman miktar 1
                        Urunler gelenurun18mi = satisotomasyondb.GetUrunDbBarkodEsnek(barkodilk7hane, "");
                        if (gelenurun18mi == null) {
                            Urunler onsekizkarakterarkodu = satisotomasyondb.GetUrunDbBarkodEsnek(barkodmalkodu, "");
                            if (onsekizkarakterarkodu != null) {
                                gelenurun18mi = onsekizkarakterarkodu;
                                ticariMiktar = 1.0;
                            }
                        } else {
                            // Storing the prefix as the row's barcode lets labels of one product
                            // with different weights match each other in the merge test below.
                            barkodmalkodu = barkodilk7hane;
                        }

                        if (gelenurun18mi != null) {
                            barkodMiktar = ticariMiktar;

                            Barkodlar eklecekbarkod = new Barkodlar();
                            eklecekbarkod.setBarkod(barkodmalkodu);
                            eklecekbarkod.setAd(gelenurun18mi.getAd());
                            eklecekbarkod.setBrm(gelenurun18mi.getBrm1());
                            eklecekbarkod.setKod(gelenurun18mi.getKod());

                            eklecekbarkod.setBrmSira(1);
                            eklecekbarkod.setCarpan(1.0);
                            eklecekbarkod.setMiktar(barkodMiktar);
                            eklecekbarkod.setPaketSayisi(1);

                            // An existing row of the same product whose barcode contains the new
                            // code gets this quantity added and its package count raised by one.
                            if (bbirlestir) {
                                for (int x = 0; x < barkodlar.size(); x++) {
                                    if (barkodlar.get(x).getBarkod().contains(eklecekbarkod.getBarkod()) && eklecekbarkod.getKod().equals(barkodlar.get(x).getKod())) {
                                        Double miktar = barkodlar.get(x).getMiktar();
                                        double qtyorder = miktar;
                                        qtyorder = qtyorder + eklecekbarkod.getMiktar();

                                        // The stock check runs only when TercihNegatifStokEngelle
                                        // is on and the document is an invoice or an order,
                                        // meaning neither the request nor the offer flag is set. A
                                        // null stock counts as 0. The check uses the row's new
                                        // total: stock 5, row 4.5 and a scan of 1.0 give 5.5,
                                        // which is refused.
                                        if ((GelenFatura || !(GelenTalep || GelenTeklif)) && MainActivity.TercihNegatifStokEngelle == true) {
                                            double mevcutStok = 0;
                                            if (gelenurun18mi.getStok() != null) {
                                                mevcutStok = gelenurun18mi.getStok();
                                            }
                                            if (mevcutStok < qtyorder) {
                                                showErrorDialog("Yetersiz Stok! Giriş engellendi. (Mevcut Stok: " + mevcutStok + ", Toplam: " + qtyorder + ")");
                                                return;
                                            }
                                        }

                                        // The loop does not stop at a match, so every matching row
                                        // gets the quantity added and one more package.
                                        barkodmalvar = true;
                                        int paketsayisi = barkodlar.get(x).getPaketSayisi();
                                        paketsayisi++;

                                        barkodlar.get(x).setPaketSayisi(paketsayisi);
                                        barkodlar.get(x).setMiktar(qtyorder);
                                    }
                                }
                            }
                            if (!barkodmalvar) {
                                // A new row is checked against its own quantity only, not against
                                // other rows of the same product.
                                if ((GelenFatura || !(GelenTalep || GelenTeklif)) && MainActivity.TercihNegatifStokEngelle == true) {
                                    double mevcutStok = 0;
                                    if (gelenurun18mi.getStok() != null) {
                                        mevcutStok = gelenurun18mi.getStok();
                                    }
                                    if (mevcutStok < eklecekbarkod.getMiktar()) {
                                        showErrorDialog("Yetersiz Stok! Giriş engellendi. (Mevcut Stok: " + mevcutStok + ", Miktar: " + eklecekbarkod.getMiktar() + ")");
                                        return;
                                    }
                                }
                                barkodlar.add(eklecekbarkod);
                            }
                            // Clears the entry field after 500 ms and refocuses it for the next
                            // scan. onTick is left empty.
                            CountDownTimer yenile = new CountDownTimer(500, 1000) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    editTextBarkodKodGirisi.setText("");
                                    editTextBarkodKodGirisi.requestFocus();
                                }
                            };

                            yenile.start();
                            UrunlistesiCardviewDoldur();
                            ToplamlariHesapla();
                            // Returning here keeps a weighed code from also going through the
                            // plain lookup below.
                            return;
                        } else {
                            showErrorDialog("Barkod Bulunamadı!");
                            return;
                        }
                    }
                }
                // Reached only by codes that did not take the weighed path, so barkodmalvar is
                // still false here. The code is looked up whole and counts as 1.
                if (!barkodmalvar) {
                    Urunler yenigelenurun = satisotomasyondb.GetUrunDbBarkodEsnek(barkodmalkodu, "");
                    if (yenigelenurun != null) {
                        Barkodlar eklecekbarkod = new Barkodlar();
                        eklecekbarkod.setBarkod(barkodmalkodu);
                        eklecekbarkod.setAd(yenigelenurun.getAd());
                        eklecekbarkod.setBrm(yenigelenurun.getBrm1());
                        eklecekbarkod.setKod(yenigelenurun.getKod());

                        eklecekbarkod.setBrmSira(1);
                        eklecekbarkod.setCarpan(1.0);
                        eklecekbarkod.setMiktar(1.0);
                        eklecekbarkod.setPaketSayisi(1);

                        // Same merge and stock rules as the weighed path, with a fixed quantity of
                        // 1 per scan.
                        if (bbirlestir) {
                            for (int x = 0; x < barkodlar.size(); x++) {
                                if (barkodlar.get(x).getBarkod().contains(eklecekbarkod.getBarkod()) && eklecekbarkod.getKod().equals(barkodlar.get(x).getKod())) {
                                    Double miktar = barkodlar.get(x).getMiktar();
                                    double qtyorder = miktar;
                                    qtyorder = qtyorder + eklecekbarkod.getMiktar();

                                    if ((GelenFatura || !(GelenTalep || GelenTeklif)) && MainActivity.TercihNegatifStokEngelle == true) {
                                        double mevcutStok = 0;
                                        if (yenigelenurun.getStok() != null) {
                                            mevcutStok = yenigelenurun.getStok();
                                        }
                                        if (mevcutStok < qtyorder) {
                                            showErrorDialog("Yetersiz Stok! Giriş engellendi. (Mevcut Stok: " + mevcutStok + ", Toplam: " + qtyorder + ")");
                                            return;
                                        }
                                    }

                                    barkodmalvar = true;
                                    int paketsayisi = barkodlar.get(x).getPaketSayisi();
                                    paketsayisi++;

                                    barkodlar.get(x).setPaketSayisi(paketsayisi);
                                    barkodlar.get(x).setMiktar(qtyorder);
                                }
                            }
                        }
                        if (!barkodmalvar) {
                            if ((GelenFatura || !(GelenTalep || GelenTeklif)) && MainActivity.TercihNegatifStokEngelle == true) {
                                double mevcutStok = 0;
                                if (yenigelenurun.getStok() != null) {
                                    mevcutStok = yenigelenurun.getStok();
                                }
                                if (mevcutStok < eklecekbarkod.getMiktar()) {
                                    showErrorDialog("Yetersiz Stok! Giriş engellendi. (Mevcut Stok: " + mevcutStok + ", Miktar: " + eklecekbarkod.getMiktar() + ")");
                                    return;
                                }
                            }
                            barkodlar.add(eklecekbarkod);
                        }
                        // Here the table and totals are refreshed before the clearing timer
                        // starts. The timer only touches the entry field.
                        UrunlistesiCardviewDoldur();
                        ToplamlariHesapla();

                        CountDownTimer yenile = new CountDownTimer(500, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                editTextBarkodKodGirisi.setText("");
                                editTextBarkodKodGirisi.requestFocus();
                            }
                        };
                        yenile.start();
                    } else {
                        showErrorDialog("Barkod Bulunamadı!");
                    }
                }
            }
        }
    }

    /**
     * Writes one line-item row built from the parameters. insertOrThrow raises SQLException on a
     * failed insert, and nothing in this method catches it.
     */
    private void KayitEkleSiparisKalem(Integer fisref, String urunkodu, String adi, Double miktar,
                                       String brmadi, Integer brmsira, Integer carpan, Double brmfiyat, Double brut,
                                       Double isktut, Double net, Double kdv, Double toplam,
                                       Double isk1, Double isk2, Double isk3, Double isk4, Double isk5, Double isk6,
                                       String vade, Integer kampanyaid) {
        // Get the Data Repository in write mode
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("FISREF", fisref);
        values.put("URUNKODU", urunkodu);
        values.put("MIKTAR", miktar);
        values.put("BRM", brmadi);
        values.put("BRMSIRA", brmsira);
        values.put("CARPAN", carpan);
        values.put("BRMFIYAT", brmfiyat);
        values.put("BRUT", brut);
        values.put("ISKTUT", isktut);
        values.put("NET", net);
        values.put("KDV", kdv);
        values.put("TOPLAM", toplam);
        values.put("ISK1", isk1);
        values.put("ISK2", isk2);
        values.put("ISK3", isk3);
        values.put("ISK4", isk4);
        values.put("ISK5", isk5);
        values.put("ISK6", isk6);
        values.put("VADE", vade);
        values.put("KAMPANYAID", kampanyaid);

        // Table choice follows a fixed priority: FATURADETAY if GelenFatura is set, else
        // TALEPDETAY, else TEKLIFDETAY, else SIPARISDETAY as the default.
        if (GelenFatura) {
            // Insert the new row
            db.insertOrThrow("FATURADETAY", null, values);
        } else if (GelenTalep) {
            // Insert the new row
            db.insertOrThrow("TALEPDETAY", null, values);
        } else if (GelenTeklif) {
            db.insertOrThrow("TEKLIFDETAY", null, values);
        } else {
            // Insert the new row
            db.insertOrThrow("SIPARISDETAY", null, values);
        }
    }

    /**
     * Computes the amounts for one line and saves it. Discounts compound, so each rate applies to
     * what the earlier ones left. Example: price 10 and quantity 2 give 20; isk1 of 10 removes 2,
     * leaving 18; isk2 of 5 removes 0.9, leaving 17.1; the total discount is 2.9. With a KDV rate
     * of 20 the tax is 3.42, the stored TOPLAM is 20.52, and BRUT stays 20.
     */
    public void BarkodKalemiEkle(String kalemkodu, Double miktar, String brmsecilen, Integer brmsira, Double brmfiyat,
                                 Integer tablecaldoc, Double isk1, Double isk2, Double isk3, Double isk4, Double isk5, Double isk6,
                                 String bvade) {

        String kalemadi = "";
        String vadegun = "";
        Integer malsiraid = 0;

        Integer kampanyaid = 0;

        Double kalemtoplam = 0.0;
        Double kalemnet = 0.0;
        Double kalemkdv = 0.0;
        Double kalemiskto = 0.0;

        double malbrut = brmfiyat * miktar;

        double iskonto1 = isk1 * (malbrut / 100);
        malbrut = malbrut - iskonto1;

        double iskonto2 = isk2 * (malbrut / 100);
        malbrut = malbrut - iskonto2;

        double iskonto3 = isk3 * (malbrut / 100);
        malbrut = malbrut - iskonto3;

        double iskonto4 = isk4 * (malbrut / 100);
        malbrut = malbrut - iskonto4;

        double iskonto5 = isk5 * (malbrut / 100);
        malbrut = malbrut - iskonto5;

        double iskonto6 = isk6 * (malbrut / 100);
        malbrut = malbrut - iskonto6;

        Double toplamiskonto = iskonto1 + iskonto2 + iskonto3 + iskonto4 + iskonto5 + iskonto6;

        kalemtoplam = miktar * brmfiyat;
        kalemiskto = toplamiskonto;
        kalemnet = malbrut;
        // Net is floored at zero, which a rate above 100 would otherwise make negative. The tax
        // computed from it is then zero too.
        if (kalemnet <= 0) {
            kalemnet = 0.0;
        }

        String kodsql = String.valueOf(kalemkodu).replace("'", "''");

        // The tax rate, default term and name come from URUNLER by product code. The passed term
        // bvade overrides the default term when it is non-empty.
        Double sqlkdvorani = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + kodsql + "'");
        kalemkdv = kalemnet / 100 * sqlkdvorani;
        vadegun = satisotomasyondb.SqlOkuString("SELECT VADE FROM URUNLER WHERE KODU='" + kodsql + "'");

        kalemadi = satisotomasyondb.SqlOkuString("SELECT ADI FROM URUNLER WHERE KODU='" + kodsql + "'");

        if (bvade.length() > 0) {
            vadegun = bvade;
        }

        // FISREF and KAMPANYAID are always 0 here, and the tablecaldoc argument goes into the
        // carpan parameter.
        KayitEkleSiparisKalem(malsiraid, kalemkodu, kalemadi, miktar, brmsecilen, brmsira, tablecaldoc, brmfiyat, kalemtoplam, kalemiskto, kalemnet, kalemkdv, kalemnet + kalemkdv, isk1, isk2, isk3,
                isk4, isk5, isk6, vadegun, kampanyaid);
    }

    /**
     * Only redraws the table, since the adapter already holds barkodlar itself.
     */
    private void UrunlistesiCardviewDoldur() {
        if (carTableDataAdapter != null) {
            carTableDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Totals are recomputed from the whole list on each call: the sum of quantities and the sum of
     * package counts. A row merged from three scans therefore counts as 3 barcodes.
     */
    private void ToplamlariHesapla() {
        Double toplammiktar = 0.0;
        int toplamsayi = 0;
        for (Barkodlar m : barkodlar) {
            toplammiktar += m.getMiktar();
            toplamsayi += m.getPaketSayisi();
        }

        // The currency instance serves only as a DecimalFormat. The pattern replaces its currency
        // format, giving three decimals with grouping, e.g. 1234.5 shows as 1,234.500 with the
        // default locale's separators.
        DecimalFormat formatlamatutar = (DecimalFormat) NumberFormat.getCurrencyInstance();
        formatlamatutar.applyPattern("#,###,###,###.000");

        TextView textViewbarkodmiktar = (TextView) findViewById(R.id.textViewBarkodToplamMiktar);
        textViewbarkodmiktar.setText("Top.Miktar : " + formatlamatutar.format(toplammiktar));

        TextView textViewBarkodToplamSayi = (TextView) findViewById(R.id.textViewBarkodToplamSayi);
        textViewBarkodToplamSayi.setText("Barkod Sayısı: " + String.valueOf(toplamsayi));
    }

    /**
     * Opens the camera scanner with CaptureAct as its screen. The result comes back through
     * barLauncher.
     */
    private void scanCode() {
        ScanOptions options = new ScanOptions();
        options.setPrompt("Volume up to flash on");
        options.setBeepEnabled(true);
        options.setOrientationLocked(true);
        options.setCaptureActivity(CaptureAct.class);
        barLauncher.launch(options);
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. A cancelled scan has null contents and is ignored.
     */
    ActivityResultLauncher<ScanOptions> barLauncher = registerForActivityResult(new ScanContract(), result -> {
        if (result.getContents() != null) {
            BarkodOku(result.getContents());
        }
    });

    /**
     * The scan-result lambda above in its de-sugared form, as BarkodGirisCallback calls it.
     */
    static void taramaSonucu(BarkodGirisActivity activity, ScanIntentResult result) {
        if (result.getContents() != null) {
            activity.BarkodOku(result.getContents());
        }
    }

    /**
     * Shows a message in the custom error layout with a transparent window background. The button
     * dismisses the dialog, then clears and refocuses the entry field for the next scan.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BarkodGirisActivity.this,
                R.style.Theme_AppCompat_Dialog_Alert
        );

        View view = LayoutInflater.from(BarkodGirisActivity.this).inflate(
                R.layout.layout_error_dailog,
                (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        TextView textTitle = view.findViewById(R.id.textTitle);
        textTitle.setText(getResources().getString(R.string.error_title));
        TextView textMessage = view.findViewById(R.id.textMessage);
        textMessage.setText(message);
        Button buttonAction = view.findViewById(R.id.buttonAction);
        buttonAction.setText(getResources().getString(R.string.okay));

        AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                editTextBarkodKodGirisi.setText("");
                editTextBarkodKodGirisi.requestFocus();
            }
        });

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
    }
}
