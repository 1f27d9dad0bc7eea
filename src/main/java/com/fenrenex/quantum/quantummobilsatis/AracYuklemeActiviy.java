/*
 * Shows the lines of one order, read from SIPARISDETAY by the order id in the intent extras, and
 * records how much of each line has been loaded into YUKLENENMIKTAR. The per-line dialog writes
 * through KalemEkle, while the load-all and cancel buttons loop over the lines with KalemEkleYeni
 * and reload once at the end. Every reload goes through populetaKalemlistesi, which refills the
 * shared list sipariskalemlerim, recomputes the header totals and builds a new adapter over that
 * list. The close button asks whether the order was loaded; on yes it marks the order header and
 * opens the order list.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the dialog's listener so DialogYeniAracaYuklemeKalemi can hand the loaded amount back
 * through KalemEkle.
 */
public class AracYuklemeActiviy extends AppCompatActivity implements DialogYeniAracaYuklemeKalemi.DialokAracaYuklemeListener {
    /**
     * Intent extras kept from onCreate, read for the customer name, slip number and order id.
     */
    private Bundle gelenveriler;
    public String GelenCariAdi;
    public Boolean GelenFatura;
    public String GelenFisNo;
    /**
     * Order id used both as the FISREF filter for the lines and as the ID of the header row
     * updated on close.
     */
    int GelenSiparisId;
    int Gelencariid;
    private RecyclerView recycler_viewYeniSiparisKalemleri;
    private Veritabani satisotomasyondb;
    /**
     * Id of the line tapped last, set in the click handler just before the dialog opens.
     */
    int seciliKalemid;
    /**
     * The same list instance is handed to every adapter; populetaKalemlistesi clears and refills
     * it in place rather than replacing it.
     */
    private List<YeniSiparisKalemi> sipariskalemlerim = new ArrayList();

    /**
     * Builds a new layout manager and adapter over sipariskalemlerim on each call. Tapping a row
     * packs that line's data and its current stock into a Bundle and shows the loading dialog.
     */
    private void KalemlistesiCardviewDoldur() {
        this.recycler_viewYeniSiparisKalemleri = (RecyclerView) findViewById(R.id.recycler_viewSiparisYukleme);
        Screen screen = new Screen(this);
        screen.getWidth();
        int columnCount = 1;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // The value 1 equals LinearLayoutManager.VERTICAL, so rows stack top to bottom.
        mLayoutManager.setOrientation(1);
        mLayoutManager.scrollToPosition(0);
        this.recycler_viewYeniSiparisKalemleri.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        this.recycler_viewYeniSiparisKalemleri.setHasFixedSize(true);
        SimpleRecycleAdapterAracaYukleme adapter = new SimpleRecycleAdapterAracaYukleme(this.sipariskalemlerim, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes sipariskalemlerim directly, which matches because the adapter was
                // built over this same list.
                YeniSiparisKalemi yeniteklif = (YeniSiparisKalemi) AracYuklemeActiviy.this.sipariskalemlerim.get(pos);
                AracYuklemeActiviy.this.seciliKalemid = yeniteklif.get_kalemid();
                // The dialog receives the line's values under these keys; Carpan and Miktar are
                // stored as doubles.
                Bundle b = new Bundle();
                b.putInt("Id", AracYuklemeActiviy.this.seciliKalemid);
                b.putString("MalzemeKodu", yeniteklif.get_malzemekodu());
                b.putString("MalzemeAdi", yeniteklif.get_malzemeadi());
                b.putString("GelenBarkod", yeniteklif.get_barkod());
                b.putString("Birim", yeniteklif.get_birim());
                b.putDouble("Carpan", yeniteklif.get_brmcarpan());
                b.putDouble("Miktar", yeniteklif.get_miktar());
                // The unit stays empty if the lookup throws. Apostrophes in the product code are
                // doubled so they stay inside the SQL string literal.
                String stoktamid = "";
                try {
                    stoktamid = AracYuklemeActiviy.this.satisotomasyondb.SqlOkuStr("SELECT BRM1 FROM URUNLER WHERE  KODU ='" + String.valueOf(yeniteklif.get_malzemekodu()).replace("'", "''") + "'");
                } catch (Exception e) {
                }
                // Stock stays 0 when the lookup throws.
                Double stokdeger = Double.valueOf(0.0d);
                try {
                    stokdeger = AracYuklemeActiviy.this.satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE  KODU ='" + String.valueOf(yeniteklif.get_malzemekodu()).replace("'", "''") + "'");
                } catch (Exception e2) {
                }
                DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                // All digits are optional: 1234.5 comes out with grouping and one decimal (1,234.5
                // with English-style signs), and trailing zeros are dropped. The signs themselves
                // come from the default locale.
                df.applyPattern("#,###,###,###.##");
                try {
                    // The dialog shows the formatted stock, a space, and the unit, for example 12
                    // followed by the unit code.
                    String internetstok = df.format(stokdeger) + " " + stoktamid;
                    b.putString("StokBilgi", internetstok);
                } catch (Exception e3) {
                }
                DialogYeniAracaYuklemeKalemi dialogKalem = new DialogYeniAracaYuklemeKalemi();
                dialogKalem.setArguments(b);
                // A DialogFragment shown after state is saved throws IllegalStateException, so the
                // dialog is skipped while the activity is finishing or its state is saved.
                if (!AracYuklemeActiviy.this.isFinishing() && !AracYuklemeActiviy.this.getSupportFragmentManager().isStateSaved()) {
                    dialogKalem.show(AracYuklemeActiviy.this.getSupportFragmentManager(), "Malzeme Yükle");
                }
            }
        });
        this.recycler_viewYeniSiparisKalemleri.setAdapter(adapter);
        this.recycler_viewYeniSiparisKalemleri.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Reloads every line whose FISREF equals GelenSiparisId, taking the product name and first
     * barcode from URUNLER through subqueries. It rebuilds sipariskalemlerim, writes total, loaded
     * and remaining quantities to the header, and rebuilds the list view.
     */
    private void populetaKalemlistesi() {
        Integer kam1;
        Cursor siparisdetay = this.satisotomasyondb.getReadableDatabase().rawQuery("SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,CARPAN,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) as BARKOD,YUKLENENMIKTAR,ACIKLAMA FROM SIPARISDETAY WHERE FISREF=" + String.valueOf(this.GelenSiparisId), null);
        // Hands the cursor to the activity lifecycle rather than closing it here; each reload
        // registers one more managed cursor.
        startManagingCursor(siparisdetay);
        // Clearing first keeps a reload from duplicating lines.
        this.sipariskalemlerim.clear();
        while (siparisdetay.moveToNext()) {
            // Each numeric value starts at a default and keeps it when reading its column throws.
            Integer vade = 0;
            Double Miktar = Double.valueOf(0.0d);
            Double Isk1 = Double.valueOf(0.0d);
            Double Isk2 = Double.valueOf(0.0d);
            Double Isk3 = Double.valueOf(0.0d);
            Double Isk4 = Double.valueOf(0.0d);
            Double Isk5 = Double.valueOf(0.0d);
            Double Isk6 = Double.valueOf(0.0d);
            Double Kdv = Double.valueOf(0.0d);
            Double IskTutar = Double.valueOf(0.0d);
            Double Net = Double.valueOf(0.0d);
            Double BrmFiyat = Double.valueOf(0.0d);
            Double Net2 = Double.valueOf(0.0d);
            Double Toplam = Double.valueOf(0.0d);
            // unit multiplier falls back to 1 when it cannot be read
            Double Toplam2 = Double.valueOf(1.0d);
            // Unlike the reads below, these four are not wrapped in try, so a failure here is not
            // caught locally.
            int Kalemid = siparisdetay.getInt(siparisdetay.getColumnIndex("ID"));
            String Kodu = siparisdetay.getString(siparisdetay.getColumnIndex("URUNKODU"));
            String Birim = siparisdetay.getString(siparisdetay.getColumnIndex("BRM"));
            String Ad = siparisdetay.getString(siparisdetay.getColumnIndex("ADI"));
            // Cuts the name to its first 50 characters. A null name throws inside the try and is
            // left null.
            try {
                if (Ad.length() > 50) {
                    Ad = Ad.substring(0, 50);
                }
            } catch (Exception e) {
            }
            try {
                Double Brut = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("BRUT")));
            } catch (Exception e2) {
            }
            try {
                BrmFiyat = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("BRMFIYAT")));
            } catch (Exception e3) {
                e3.toString();
            }
            try {
                Miktar = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("MIKTAR")));
            } catch (Exception e4) {
            }
            try {
                Isk1 = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("ISK1")));
            } catch (Exception e5) {
            }
            try {
                Isk2 = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("ISK2")));
            } catch (Exception e6) {
            }
            try {
                Isk3 = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("ISK3")));
            } catch (Exception e7) {
            }
            try {
                Isk4 = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("ISK4")));
            } catch (Exception e8) {
            }
            try {
                Isk5 = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("ISK5")));
            } catch (Exception e9) {
            }
            try {
                Isk6 = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("ISK6")));
            } catch (Exception e10) {
            }
            try {
                Kdv = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("KDV")));
            } catch (Exception e11) {
            }
            try {
                Kdv = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("KDV")));
            } catch (Exception e12) {
            }
            try {
                IskTutar = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("ISKTUT")));
            } catch (Exception e13) {
            }
            try {
                Net = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("NET")));
            } catch (Exception e14) {
            }
            try {
                Toplam2 = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("CARPAN")));
            } catch (Exception e15) {
            }
            // Stays 1 when this column cannot be read.
            int BrmSira = 1;
            try {
                BrmSira = siparisdetay.getInt(siparisdetay.getColumnIndex("BRMSIRA"));
            } catch (Exception e16) {
            }
            try {
                // Computed rather than read: unit price times quantity, e.g. 12.5 × 4 = 50.0.
                Net2 = Double.valueOf(BrmFiyat.doubleValue() * Miktar.doubleValue());
            } catch (Exception e17) {
            }
            try {
                Toplam = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("TOPLAM")));
            } catch (Exception e18) {
            }
            try {
                vade = Integer.valueOf(siparisdetay.getInt(siparisdetay.getColumnIndex("VADE")));
            } catch (Exception e19) {
            }
            try {
                // The catch must assign kam1, because it is declared without a value and must be
                // definitely assigned before intValue is called.
                kam1 = Integer.valueOf(siparisdetay.getInt(siparisdetay.getColumnIndex("KAMPANYAID")));
            } catch (Exception e20) {
                kam1 = 0;
            }
            int kampanyaok = kam1.intValue();
            String Barkod = "";
            try {
                Barkod = siparisdetay.getString(siparisdetay.getColumnIndex("BARKOD"));
            } catch (Exception e21) {
            }
            String Aciklama = "";
            try {
                Aciklama = siparisdetay.getString(siparisdetay.getColumnIndex("ACIKLAMA"));
            } catch (Exception e22) {
            }
            Double Yuklenen = Double.valueOf(0.0d);
            try {
                Yuklenen = Double.valueOf(siparisdetay.getDouble(siparisdetay.getColumnIndex("YUKLENENMIKTAR")));
            } catch (Exception e23) {
            }
            this.sipariskalemlerim.add(new YeniSiparisKalemi(Kalemid, Ad, Kodu, Barkod, Miktar, BrmFiyat, Net2, Isk1, Isk2, Isk3, Isk4, Isk5, Isk6, IskTutar, Net, Double.valueOf(0.0d), Kdv, Toplam, false, Birim, Integer.valueOf(BrmSira), Toplam2.doubleValue(), Double.valueOf(0.0d), vade, 0, Integer.valueOf(kampanyaok), Barkod, Yuklenen, Aciklama));
        }
        // Totals are in base units: each line's quantity and loaded amount are multiplied by its
        // multiplier. For example, 3 units at multiplier 12 with 1 loaded give total 36, loaded 12
        // and remaining 24.
        Double Toplammiktar = Double.valueOf(0.0d);
        Double yuklemiktar = Double.valueOf(0.0d);
        Iterator<YeniSiparisKalemi> it = this.sipariskalemlerim.iterator();
        while (it.hasNext()) {
            YeniSiparisKalemi k = it.next();
            Toplammiktar = Double.valueOf(Toplammiktar.doubleValue() + (k.get_miktar() * k.get_brmcarpan()));
            yuklemiktar = Double.valueOf(yuklemiktar.doubleValue() + (k.get_yuklenenmiktar() * k.get_brmcarpan()));
        }
        // Goes negative when more has been loaded than ordered.
        Double Kalanmiktar = Double.valueOf(Toplammiktar.doubleValue() - yuklemiktar.doubleValue());
        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        // The zeros force two decimals, so 36 shows as 36.00, with separators from the default
        // locale.
        df.applyPattern("#,###,###,##0.00");
        TextView GelenCari = (TextView) findViewById(R.id.textViewSiparisYuklemeToplamMiktar);
        GelenCari.setText(df.format(Toplammiktar));
        TextView TextView0 = (TextView) findViewById(R.id.textViewSiparisYuklemeYuklenenMiktar);
        TextView0.setText(df.format(yuklemiktar));
        TextView TextView1 = (TextView) findViewById(R.id.textViewSiparisYuklemeKalanMiktar);
        TextView1.setText(df.format(Kalanmiktar));
        // The adapter is rebuilt last, so it is created over the refilled list.
        KalemlistesiCardviewDoldur();
    }

    /**
     * Stores yuklemetoplam as the line's loaded amount, replacing the earlier value rather than
     * adding to it, then reloads the screen.
     */
    @Override
    public void KalemEkle(String miktar, Integer kalemid, Double carpan, Double consecutiveNumber, Double yuklemetoplam) {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("YUKLENENMIKTAR", yuklemetoplam);
        // A null kalemid turns into the text ID=null, which matches no row in SQL.
        db.update("SIPARISDETAY", cv, "ID=" + String.valueOf(kalemid), null);
        populetaKalemlistesi();
    }

    /**
     * Same update as KalemEkle but with no reload, so a loop can write many lines and reload once.
     */
    public void KalemEkleYeni(Integer kalemid, Double miktar) {
        SQLiteDatabase db = this.satisotomasyondb.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("YUKLENENMIKTAR", miktar);
        db.update("SIPARISDETAY", cv, "ID=" + String.valueOf(kalemid), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arac_yukleme);
        this.satisotomasyondb = new Veritabani(this);
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw, so this screen must be started with extras.
        Bundle extras = getIntent().getExtras();
        this.gelenveriler = extras;
        this.Gelencariid = extras.getInt("CariId");
        this.GelenCariAdi = this.gelenveriler.getString("CariAdi");
        this.GelenFisNo = this.gelenveriler.getString("FisNo");
        this.GelenSiparisId = 0;
        try {
            // getInt returns 0 for a missing key, so a missing order id ends up as 0.
            this.GelenSiparisId = this.gelenveriler.getInt("GelenSiparisId");
        } catch (Exception e) {
            this.GelenSiparisId = 0;
        }
        TextView textview = (TextView) findViewById(R.id.textViewSiparisYuklemeGelenCari);
        // Concatenating with empty text shows a null name as the word null instead of throwing.
        textview.setText("" + this.GelenCariAdi);
        TextView textview2 = (TextView) findViewById(R.id.textViewSiparisYuklemeGelenSiparisNo);
        textview2.setText("" + this.GelenFisNo);
        // Lines are loaded before the buttons are wired, so their handlers work on a filled list.
        populetaKalemlistesi();
        Button btntumunuyukle = (Button) findViewById(R.id.buttonSiparisYuklemeTumunuYukle);
        btntumunuyukle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load all sets each line's loaded amount equal to its ordered quantity in that
                // line's own unit.
                Iterator it = AracYuklemeActiviy.this.sipariskalemlerim.iterator();
                while (it.hasNext()) {
                    YeniSiparisKalemi kalem = (YeniSiparisKalemi) it.next();
                    AracYuklemeActiviy.this.KalemEkleYeni(kalem.get_kalemid(), kalem.get_miktar());
                }
                AracYuklemeActiviy.this.populetaKalemlistesi();
            }
        });
        Button btnyuklemeiptal = (Button) findViewById(R.id.buttonSiparisYuklemeYuklemeIptali);
        btnyuklemeiptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes 0 as the loaded amount of every line, then reloads.
                Iterator it = AracYuklemeActiviy.this.sipariskalemlerim.iterator();
                while (it.hasNext()) {
                    YeniSiparisKalemi kalem = (YeniSiparisKalemi) it.next();
                    AracYuklemeActiviy.this.KalemEkleYeni(kalem.get_kalemid(), Double.valueOf(0.0d));
                }
                AracYuklemeActiviy.this.populetaKalemlistesi();
            }
        });
        Button btnkapat = (Button) findViewById(R.id.buttonYeniSiparisYuklemeKapat);
        btnkapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AracYuklemeActiviy.this);
                builder.setTitle("Sipariş Yüklendimi Dikkat!");
                builder.setMessage("Sipariş Yüklendimi Onayla?");
                builder.setPositiveButton("Yüklendi", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // Marks the order header as loaded; on failure a long toast shows the
                            // error, but the order list still opens.
                            AracYuklemeActiviy.this.satisotomasyondb.SorguCalistir("UPDATE SIPARISFIS SET ACIKLAMA2 ='Depo Yüklendi.' WHERE  ID =" + String.valueOf(AracYuklemeActiviy.this.GelenSiparisId));
                        } catch (Exception e) {
                            Toast.makeText(AracYuklemeActiviy.this.getApplicationContext(), "Hata :" + e.toString(), 1).show();
                        }
                        dialog.dismiss();
                        Intent intent = new Intent(AracYuklemeActiviy.this, SiparislerActivity.class);
                        // This activity is not finished here, so it stays on the back stack under
                        // the order list.
                        AracYuklemeActiviy.this.startActivity(intent);
                    }
                });
                builder.setNegativeButton("Yüklenmedi! ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // Nothing is written; only this screen closes.
                        AracYuklemeActiviy.this.finish();
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });
    }
}
