/*
 * Renders each product row of a sortable table as cells and turns edits in the quantity and price
 * cells into open order lines: SIPARISDETAY rows with FISREF=0 in the local SQLite database.
 * getCellView picks a renderer per column. The read-only renderers format fields of the Urunler
 * row. The editable renderers first read the product's open lines to prefill the field, then
 * attach watchers that delete those lines and call KalemEkle to insert a recomputed one. KalemEkle
 * checks the product block, stock, price permission and the line limit, then applies a chained
 * discount and VAT before inserting. All queries go through one Veritabani built in the
 * constructor and use the customer code given there.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import de.codecrafters.tableview.TableDataAdapter;

/**
 * Table adapter whose cell views are built anew on every getCellView call, so the quantity and
 * price cells run their database reads again each time a row is rendered.
 */
public class UrunTableDataAdapter extends TableDataAdapter {

    /**
     * Used by renderString, renderPrice and renderStok; the name, code, quantity and price cells
     * set their own sizes (12, 9 and 14).
     */
    private static final int TEXT_SIZE = 11; // sp
    private static final NumberFormat PRICE_FORMATTER = NumberFormat.getNumberInstance();

    /**
     * Customer code fixed for the adapter's lifetime; it is passed to the special-price,
     * discount-condition and blocked-product lookups.
     */
    private String GelenCariKodu;
    /**
     * Single database helper shared by every renderer, watcher and KalemEkle call of this adapter.
     */
    private Veritabani satisotomasyondb;

    public UrunTableDataAdapter(Context context, List<Urunler> data, String cariKodu) {
        super(context, data);
        GelenCariKodu = cariKodu;
        satisotomasyondb =  new Veritabani(context);
    }

    /**
     * Blank placeholder returned where phone mode or a missing permission hides a column, so every
     * column index still gets a view.
     */
    private View renderBos() {
        return renderString("");
    }

    private View renderBrm1(Urunler urunler) {
        return renderString(urunler.getBrm1());
    }

    private View renderBrm2(Urunler urunler) {
        return renderString(urunler.getBrm2());
    }


    /**
     * Shows the product name in bold at size 12 instead of TEXT_SIZE.
     */
    private View renderCatName(Urunler urunler, ViewGroup parentView) {
        TextView textView = new TextView(getContext());
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setText(urunler.getAd());
        textView.setTextSize(12);
        return textView;
    }

    /**
     * Editable unit-price cell, reached only from column 9 when the price-change permission is 1.
     * Editing it rewrites the product's newest open line with the typed price and keeps that
     * line's quantity and unit.
     */
    private View renderFiyatYeni(Urunler urunler, ViewGroup parentView) {

        final Urunler urun = urunler;
        final EditText textView = new EditText(getContext());
        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        df.applyPattern("#,##0.00");

        String Fiyat = "";
        Double FiyatSayi = 0d;
        Double Fiyat2Sayi = 0d;


        // Newest open line of this product in either unit. The code treats an empty result as
        // meaning no open line exists.
        String KayitId = satisotomasyondb.SqlOkuStr("SELECT ID  FROM SIPARISDETAY WHERE  FISREF=0  AND URUNKODU=" + DatabaseUtils.sqlEscapeString(urunler.getKod().toString()) +" ORDER BY ID DESC  ");
        // Counts all open lines of the product, so the stored price below is reused only when
        // exactly one line exists.
        int KayitSayisi = satisotomasyondb.SqlOkuInt("SELECT Count(ID)  FROM SIPARISDETAY WHERE  FISREF=0  AND URUNKODU=" + DatabaseUtils.sqlEscapeString(urunler.getKod().toString()) +"  ");


        if (KayitId.length()>0){
            // Varolan en son kayıttan okusun
            Fiyat2Sayi = satisotomasyondb.SqlOkuDouble("SELECT BRMFIYAT  FROM SIPARISDETAY WHERE   ID="+ KayitId);
        }
        FiyatSayi = urun.getFiyat1();
        // Example: Fiyat1 10 and one open line with BRMFIYAT 12 gives 12. With two open lines, or
        // a stored price of 0, the else branch uses the special price if it is positive, otherwise
        // Fiyat1.
        if (Fiyat2Sayi > 0  && (KayitSayisi == 1)) {
            FiyatSayi = Fiyat2Sayi;
        }else {
            // A positive customer-specific price replaces Fiyat1; zero or a negative value keeps
            // the list price.
            Double OzelFiyat =  satisotomasyondb.OzelFiyatGetir(urun.getKod() ,GelenCariKodu);
            if (OzelFiyat> 0) {
                FiyatSayi = OzelFiyat;
            }

            try {
                Fiyat = df.format(FiyatSayi);

            } catch (Exception ex) {
            }

            // Orange text marks a Fiyat1 below Fiyat2, the same rule renderPrice uses. It is
            // applied only when the stored line price was not reused.
            if (urun.getFiyat1() < urun.getFiyat2()) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorturuncu));
            }
        }

        // The raw Double is shown, so 12.5 appears as "12.5" with no grouping. Zero or a negative
        // value leaves the field blank.
        if (FiyatSayi > 0) {
            textView.setText(String.valueOf(FiyatSayi));
        }else {
            textView.setText("");
        }
        // The watcher is attached after the prefill setText, so filling the field does not write
        // to the database. After that, every keystroke runs the whole rewrite.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field leaves the open lines as they are.
                if (textView.getText().length() == 0) return;

                Double Deg = 0d;
                try {
                    // Text that does not parse, such as a lone ".", leaves the price at 0.
                    Deg = Double.parseDouble(textView.getText().toString());
                } catch (Exception e) {
                }

                // Elements 0 to 5 are passed on as the six discount rates, so this list must hold
                // at least six entries or get() throws.
                List<Double> Isklar = satisotomasyondb.KosullariGetir(urun.getKod(), GelenCariKodu,1d,0);

                // The newest line is read again here because the stored data may have changed
                // since the cell was rendered. Its quantity and unit are kept, and that single
                // line is deleted before the reinsert.
                String KayitId = satisotomasyondb.SqlOkuStr("SELECT ID  FROM SIPARISDETAY WHERE  FISREF=0   AND URUNKODU=" + DatabaseUtils.sqlEscapeString(urun.getKod().toString()) +" ORDER BY ID DESC  ");
                double KalemMiktar = 0;
                int Brmsira= 1;
                if (KayitId.length()>0){
                    KalemMiktar = satisotomasyondb.SqlOkuDouble("SELECT MIKTAR  FROM SIPARISDETAY WHERE   ID="+ KayitId);
                    Brmsira = satisotomasyondb.SqlOkuInt("SELECT BRMSIRA  FROM SIPARISDETAY WHERE ID="+ KayitId);
                    // Varolan kaydı sil
                    satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=0   AND ID="+ KayitId);
                }

                // With no open line, or a stored quantity of 0, only the delete runs. A price
                // typed for a product that has no quantity creates no line.
                if (KalemMiktar > 0) {
                    // Unit-2 lines are rebuilt with Carpan2 and the Brm2 name; every other BRMSIRA
                    // value is rebuilt as unit 1 with multiplier 1.
                    if (Brmsira == 2) {
                        KalemEkle(urun.getKod().toString(), urun.getAd(), KalemMiktar, urun.getCarpan2(), Brmsira, Isklar.get(0), Isklar.get(1), Isklar.get(2),Isklar.get(3), Isklar.get(4), Isklar.get(5), urun.getBrm2(), urun.getKdvoran(), Deg, urun.getVade(), "");
                    }else {
                        KalemEkle(urun.getKod().toString(), urun.getAd(), KalemMiktar, 1d, Brmsira, Isklar.get(0), Isklar.get(1), Isklar.get(2),Isklar.get(3), Isklar.get(4), Isklar.get(5), urun.getBrm1(), urun.getKdvoran() , Deg, urun.getVade(), "");
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });
        // Numeric decimal keyboard without the signed flag, so a minus sign cannot be typed.
        textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        textView.setPadding(5, 5, 5, 5);
        textView.setTextSize(14);
        return textView;
    }

    /**
     * Two-line cell built from the table_cell_power layout: the first barcode goes in kw_view and
     * the product code in ps_view, both at size 9.
     */
    private View renderKodBarkod(Urunler urunler, ViewGroup parentView) {

        View kodBarkodLayout = getLayoutInflater().inflate(R.layout.table_cell_power, parentView, false);

        TextView kwTextView = (TextView)kodBarkodLayout.findViewById(R.id.kw_view);
        TextView psTextView = (TextView)kodBarkodLayout.findViewById(R.id.ps_view);

        String barkod = urunler.getBarkod1();

        kwTextView.setText(barkod);
        psTextView.setText(urunler.getKod());
        kwTextView.setTextSize(9);
        psTextView.setTextSize(9);
        return kodBarkodLayout;
    }

    /**
     * Unit-1 quantity cell. Typing into it replaces all of the product's open lines with one
     * unit-1 line.
     */
    private View renderMiktar(Urunler urunler, ViewGroup parentView) {

        final Urunler urun = urunler;
        final EditText textView = new EditText(getContext());
        double Adet = 0;
        try {
            // Sums every open unit-1 line of the product. A failed read counts as 0 and leaves the
            // field blank.
            Adet = satisotomasyondb.SqlOkuDouble("SELECT SUM(MIKTAR) FROM SIPARISDETAY WHERE FISREF=0  AND BRMSIRA=1 AND URUNKODU=" + DatabaseUtils.sqlEscapeString(urunler.getKod().toString()));
        }catch(Exception ex){
            Adet =0;
        }

        if (Adet > 0 ) {
            DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.#");
            String Fyt = df.format(Adet);

            // The raw Double is shown, so a sum of 3 appears as "3.0".
            textView.setText(String.valueOf(Adet));
        }else {
           textView.setText("");
        }
        textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        textView.setPadding(5, 5, 5, 5);
        textView.setTextSize(14);

        MainActivity.VurguRengiUygula(textView,R.color.colorSiyahAcik);

            // Attached after the prefill, as in the price cell, so rendering does not write to the
            // database.
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (textView.getText().length() == 0) return;

                    Double Miktar = 0d;
                    try {
                        // Unparsable text leaves Miktar at 0. If stock is not negative, the delete
                        // then runs and KalemEkle returns on the quantity check, so typing "0"
                        // removes the product's open lines and adds none.
                        Miktar = Double.valueOf(textView.getText().toString());
                    } catch (Exception e) {
                    }
                    Double FiyatSayi = 0d;
                    // Taking the price from the newest unit-1 line lets a price set in column 9
                    // survive later quantity edits.
                    String KayitId = satisotomasyondb.SqlOkuStr("SELECT ID  FROM SIPARISDETAY WHERE  FISREF=0 AND BRMSIRA=1  AND URUNKODU=" + DatabaseUtils.sqlEscapeString(urun.getKod().toString()) + " ORDER BY  ID DESC  ");

                    if (KayitId.length() > 0) {
                        // Varolan en son kayıttan okusun
                        FiyatSayi = satisotomasyondb.SqlOkuDouble("SELECT BRMFIYAT  FROM SIPARISDETAY WHERE   ID=" + KayitId);
                    }

                    // Without a stored positive price, Fiyat1 is used, replaced by a positive
                    // special price.
                    if (FiyatSayi<= 0) {
                        FiyatSayi = urun.getFiyat1();
                        Double OzelFiyat = satisotomasyondb.OzelFiyatGetir(urun.getKod(), GelenCariKodu);
                        if (OzelFiyat > 0) {
                            FiyatSayi = OzelFiyat;
                        }
                    }
                    // Discount rates are fetched fresh with a quantity argument of 1, not the
                    // typed amount. At least six entries are needed.
                    List<Double> Isklar = satisotomasyondb.KosullariGetir(urun.getKod(), GelenCariKodu,1d,0);
                    // A quantity above stock is refused before the open rows are deleted, so the
                    // earlier line stays; KalemEkle's own check would only run after the delete.
                    if (StokYetersiz(urun.getKod().toString(), Miktar, 1d)) return;
                     // Sistemden veri silelim artık
                    satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=0   AND URUNKODU=" + DatabaseUtils.sqlEscapeString(urun.getKod().toString()) + " ");

                    // The delete above has no BRMSIRA filter, so a unit-1 entry also drops any
                    // open unit-2 line of the product. Only one line per product remains
                    // afterwards.
                    KalemEkle(urun.getKod().toString(), urun.getAd(), Miktar, 1d, 1, Isklar.get(0), Isklar.get(1), Isklar.get(2), Isklar.get(3), Isklar.get(4), Isklar.get(5), urun.getBrm1(), urun.getKdvoran(),  FiyatSayi, urun.getVade(), "");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

            });

        return textView;
    }

    /**
     * Unit-2 quantity cell; it mirrors renderMiktar but works on BRMSIRA=2 lines and the Carpan2
     * multiplier.
     */
    private View renderMiktar2(Urunler urunler, ViewGroup parentView) {

        final Urunler urun = urunler;
        final EditText textView = new EditText(getContext());
        double Adet = 0;
        try {
            // Sums the open unit-2 lines only. A read failure shows a blank field.
            Adet = satisotomasyondb.SqlOkuDouble("SELECT SUM(MIKTAR) FROM SIPARISDETAY WHERE FISREF=0 AND BRMSIRA=2 AND URUNKODU=" + DatabaseUtils.sqlEscapeString(urunler.getKod().toString()));
        }catch(Exception ex){
            Adet =0;
        }

        if (Adet > 0 ) {
            DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.#");
            String Fyt = df.format(Adet);

            textView.setText(String.valueOf(Adet));
        }else {
            textView.setText("");
        }

        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (textView.getText().length() == 0) return;

                Double Miktar = 0d;
                try{
                    Miktar = Double.parseDouble(textView.getText().toString()) ;
                }
                catch (Exception e) {}
                Double FiyatSayi = 0d;
                // Newest open unit-2 line; its BRMFIYAT is already a per-unit-2 price.
                String KayitId = satisotomasyondb.SqlOkuStr("SELECT ID  FROM SIPARISDETAY WHERE  FISREF=0 AND BRMSIRA=2  AND URUNKODU=" + DatabaseUtils.sqlEscapeString(urun.getKod().toString()) +" ORDER BY ID DESC  ");

                if (KayitId.length()>0){
                    // Varolan en son kayıttan okusun
                    FiyatSayi = satisotomasyondb.SqlOkuDouble("SELECT BRMFIYAT  FROM SIPARISDETAY WHERE   ID="+ KayitId);
                }
                // Isk1 holds the unit-1 fallback price here, not a discount.
                Double Isk1;

                if (FiyatSayi<= 0) {
                    Isk1 = urun.getFiyat1();

                    Double OzelFiyat =  satisotomasyondb.OzelFiyatGetir(urun.getKod() ,GelenCariKodu);
                    if (OzelFiyat> 0) {
                        Isk1 = OzelFiyat;
                    }
                    // Fallback price per unit 2 is the unit-1 price times Carpan2, e.g. Fiyat1 5
                    // with Carpan2 12 gives 60.
                    FiyatSayi = Isk1 * urun.getCarpan2();
                }
                List<Double> Isklar = satisotomasyondb.KosullariGetir(urun.getKod(), GelenCariKodu,1d,0);

                // As in the unit-1 field, a quantity above stock (in unit-1 terms) is refused
                // before the open rows are deleted.
                if (StokYetersiz(urun.getKod().toString(), Miktar, urun.getCarpan2())) return;
                // Sistemden veri silelim artık
                satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=0   AND URUNKODU=" + DatabaseUtils.sqlEscapeString(urun.getKod().toString()) +" ");
                // Inserted as BRMSIRA 2 with Carpan2. Because the delete above ignores the unit,
                // any open unit-1 line of this product is replaced too.
                KalemEkle(urun.getKod().toString(), urun.getAd(), Miktar, urun.getCarpan2(),2, Isklar.get(0), Isklar.get(1), Isklar.get(2),Isklar.get(3), Isklar.get(4), Isklar.get(5), urun.getBrm2(), urun.getKdvoran(),FiyatSayi,urun.getVade(),"");


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });


        textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        textView.setPadding(5, 5, 5, 5);
        textView.setTextSize(14);
        MainActivity.VurguRengiUygula(textView,R.color.colorSiyahAcik);
        return textView;
    }

    /**
     * List-price cell. When YonetimRapor is 1 it adds cost and margin lines.
     */
    private View renderPrice(Urunler urunler) {

        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        df.applyPattern("#,##0.00");

        String Yuzde = "";
        String Fiyat = "";
        try {
            Fiyat = df.format(urunler.getFiyat1());
        } catch (Exception ex){
        }

        TextView textView = new TextView(getContext());
        // Orange marks a selling price below Fiyat2.
        if (urunler.getFiyat1() < urunler.getFiyat2()) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorturuncu));
        }

        if (MainActivity.AktifParametreler.getYonetimRapor().intValue()==1) {
            double YuzdeFark = urunler.getFiyat1() - urunler.getFiyat2() ;
            double YuzdeSonuc = 0;
            try {
                if (urunler.getFiyat2() != 0) {
                    // Margin is taken relative to Fiyat2: Fiyat1 12 and Fiyat2 10 give (2/10)*100
                    // = 20, shown as "20.00 % O". A zero Fiyat2 leaves the result at 0, which
                    // hides that line.
                    YuzdeSonuc = (YuzdeFark / urunler.getFiyat2()) * 100;
                }
            }catch (Exception ex){}

            String Maliyet= "";
                try {
                    Maliyet = df.format(urunler.getMaliyet());
                } catch (Exception ex){
                }
           // The price and cost lines are labelled "(S)" and "(M)". A cost that fails to format
           // leaves an empty value before "(M)".
           Fiyat = Fiyat + " (S)\n" + Maliyet + " (M)" ;

            if (YuzdeSonuc !=0) {
                try {
                    Yuzde = df.format(YuzdeSonuc);
                } catch (Exception ex){
                }
                Fiyat = Fiyat + "\n(" + Yuzde + " % O)" ;
            }
        }

        textView.setText(Fiyat);

        textView.setPadding(5, 5, 5, 5);
        textView.setTextSize(TEXT_SIZE);
        return textView;
    }

    /**
     * Image cell from the table_cell_image layout. The file path is PathResimYolu plus the first
     * barcode plus a fixed suffix.
     */
    private View renderProducerLogo(Urunler urunler, ViewGroup parentView) {
        View logoLayout = getLayoutInflater().inflate(R.layout.table_cell_image, parentView, false);

        ImageView logoImageView = (ImageView)logoLayout.findViewById(R.id.imageView);

        try {

        // An empty barcode or a missing file leaves the layout's own image. Any exception is
        // swallowed and the layout is still returned.
        if (urunler.getBarkod1().length()>0) {

            String SwForResimAdres = MainActivity.PathResimYolu + urunler.getBarkod1() + ".djpg";

            File file = new File(SwForResimAdres);
            if (file.exists()) {
                Bitmap logo =  ResimBitmapYardimci.decodeListeKucukResim(SwForResimAdres);
                logoImageView.setImageBitmap(logo);
                logoImageView.postInvalidate();
                logoImageView.invalidate();
            }
        }
        } catch (Exception ex){}

        return logoLayout;
    }

    /**
     * Stock with one decimal followed by the unit-1 name, e.g. 1234.56 becomes "1,234.6" with
     * separators from the default locale.
     */
    private View renderStok(Urunler urunler) {

        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        df.applyPattern("#,##0.0");

        String StokTxt= "";
        try {
            StokTxt = df.format(urunler.getStok());
        } catch (Exception ex){
        }
        TextView textView = new TextView(getContext());
        textView.setText(StokTxt + " " + urunler.getBrm1());

        textView.setPadding(5, 5, 5, 5);
        textView.setTextSize(TEXT_SIZE);
        return textView;
    }

    /**
     * Shared plain-text cell with the standard padding and TEXT_SIZE.
     */
    private View renderString( String value) {
        final TextView textView = new TextView(getContext());
        textView.setText(value);
        textView.setPadding(5, 5, 5, 5);
        textView.setTextSize(TEXT_SIZE);
        return textView;
    }

    /**
     * With the negative-stock preference on, the entered quantity times the unit multiplier is
     * compared with URUNLER.STOK; a shortfall is shown and true returned. If the read fails, stock
     * counts as 0 and any positive quantity is refused.
     */
    private boolean StokYetersiz(String UrunKodu, Double gMiktar, Double Carpan) {
        if (MainActivity.TercihNegatifStokEngelle) {
            double guncelStok = 0;
            try {
                guncelStok = satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(UrunKodu));
            } catch (Exception e) {
            }
            // Example: stock 50, quantity 5 and multiplier 12 need 60, so the entry is refused. A
            // null or non-positive multiplier counts as 1.
            if (guncelStok < gMiktar * ((Carpan != null && Carpan > 0) ? Carpan : 1.0)) {
                Toast.makeText(getContext(), "Yetersiz Stok! Giriş engellendi. (Mevcut Stok: " + guncelStok + ", Girilen: " + gMiktar + ")", Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return false;
    }

    // Kalem  Ekle ----------------
    public void KalemEkle(String UrunKodu, String UrunAdi, Double gMiktar,Double Carpan, Integer Brmsira, Double Isk1, Double Isk2, Double Isk3, Double Isk4, Double Isk5, Double Isk6, String Brm, Double gKdvOran, Double gFiyat, String gVade, String gAciklama ) {
        Integer FisRef =0;
        Double Miktar;
        Double BrmFiyat;
        Double Brut;
        Double IskTut;
        Double Net;
        Double Kdv;
        Double Toplam;
        String sVade;

        Double Isk1K = Isk1;
        Double Isk2K = Isk2;
        Double Isk3K = Isk3;
        Double Isk4K = Isk4;
        Double Isk5K = Isk5;
        Double Isk6K = Isk6;

        Boolean UrunYasak = false;

        try {
            // A failed lookup counts as not blocked.
            UrunYasak = satisotomasyondb.UrunYasaklimi(UrunKodu, GelenCariKodu);
        } catch (Exception ex) {
        }
        // A blocked product is skipped silently, with no message.
        if (UrunYasak == true) {
        } else {

            // Negatif stok girişini engelle tercih kontrolü
            if (StokYetersiz(UrunKodu, gMiktar, Carpan)) {
                return;
            }

            Miktar = gMiktar;

            try {
                // A zero or negative quantity ends here with nothing written.
                if (Miktar> 0) {
                } else {
                    return;
                }
            }catch (Exception ex){
            }

            try {
                // Without permission (0), a positive special price times the multiplier wins
                // outright. Otherwise Fiyat1 times the multiplier is a floor: with Fiyat1 10 and
                // multiplier 12, an entered 100 stores 120 and an entered 130 stores 130. Any
                // exception falls back to the entered price.
                if (MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi().intValue()==0) {
                    // Fiyat değiştirme yetkisi yoksa yüksek fiyatın geçerli olmasına izin verelim
                    double tempCarpan = (Carpan != null && Carpan > 0) ? Carpan : 1.0;
                    Double OzelFiyat = satisotomasyondb.OzelFiyatGetir(UrunKodu, GelenCariKodu);
                    if(OzelFiyat  > 0) {
                        BrmFiyat = OzelFiyat * tempCarpan;
                    } else {
                        BrmFiyat = satisotomasyondb.SqlOkuDouble("SELECT FIYAT1 FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(UrunKodu)) * tempCarpan;
                        if (!(gFiyat < BrmFiyat))  {
                            BrmFiyat = gFiyat;
                        }
                    }
                }else {
                    BrmFiyat = gFiyat;
                }
            }catch (Exception ex){
                BrmFiyat = gFiyat;
            }

            try {
            // A zero price passes only for users with permission 1; others get a message and no
            // line.
            if (MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi().intValue() == 1 || BrmFiyat > 0) {
                // Yetkisi varsa bu işlemlerden devam
            }else {
                Toast.makeText(getContext(),"Fiyat Değiştirme Yetkisi Olmayan Kullanıcılarda Fiyat Sıfır Geçilemez! :", Toast.LENGTH_SHORT).show();
                return;
            }
            }catch (Exception ex){}

            // BrmFiyat is already per chosen unit, so the gross is simply price times the entered
            // quantity.
            double BrutHsp = BrmFiyat * Miktar;

            Brut = BrutHsp;

            // Kademeli havuzlu iskonto zinciri
            double currentBase = BrutHsp;
            
            // Each rate applies to what remains after the previous one: gross 1000 with Isk1 10
            // and Isk2 5 gives 900, then 855.
            currentBase = currentBase - (Isk1K * (currentBase / 100));
            currentBase = currentBase - (Isk2K * (currentBase / 100));
            currentBase = currentBase - (Isk3K * (currentBase / 100));
            currentBase = currentBase - (Isk4K * (currentBase / 100));
            currentBase = currentBase - (Isk5K * (currentBase / 100));
            
            // IskTut stores only the sixth step's amount; the combined discount of all six is BRUT
            // minus NET.
            IskTut = (Isk6K * (currentBase / 100));
            Net = currentBase - IskTut;

            // Rates adding up past 100% could drive the net negative; it is clamped to 0.
            if (Net <= 0) {
                Net = 0d;
            }

            double DKdvOran = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(UrunKodu));
            // VAT uses the gKdvOran argument: a net of 855 at 18 gives 153.9, for a total of
            // 1008.9.
            double KdvHsp = (Net / 100) * gKdvOran;
            Kdv = KdvHsp;
            // The product's VADE is the default, and a non-empty gVade replaces it.
            sVade = satisotomasyondb.SqlOkuStr("SELECT VADE FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(UrunKodu));
            double ToplamHsp = Net + KdvHsp;
            Toplam = ToplamHsp;

            if (gVade.length()>0) {
                sVade= gVade;
            }

            // Counts every open line of all products. Because callers delete first, replacing an
            // existing line still fits at the limit, while a new product beyond it is skipped
            // without a message.
            int KayitSayisi = satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM SIPARISDETAY WHERE FISREF=0 ");
            if (KayitSayisi < MainActivity.AktifParametreler.getMaxKalemSayisi().intValue()) {


                // insertOrThrow raises SQLException on failure, and nothing here catches it, so it
                // reaches the calling watcher.
                SQLiteDatabase database = satisotomasyondb.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("FISREF", FisRef);
                values.put("URUNKODU", UrunKodu);
                // MIKTAR is stored in the entered unit; the multiplier is kept separately in
                // CARPAN.
                values.put("MIKTAR", gMiktar);
                values.put("BRM", Brm);
                values.put("BRMSIRA", Brmsira);
                values.put("CARPAN", Carpan);
                values.put("BRMFIYAT", BrmFiyat);
                values.put("BRUT", Brut);
                values.put("ISKTUT", IskTut);
                values.put("NET", Net);
                values.put("KDV", Kdv);
                values.put("TOPLAM", Toplam);
                values.put("ISK1", Isk1K);
                values.put("ISK2", Isk2K);
                values.put("ISK3", Isk3K);
                values.put("ISK4", Isk4K);
                values.put("ISK5", Isk5K);
                values.put("ISK6", Isk6K);
                values.put("VADE", sVade);
                values.put("KAMPANYAID", FisRef);
                values.put("ACIKLAMA",gAciklama);
                database.insertOrThrow("SIPARISDETAY", null, values);
            }

        }


    }

    /**
     * Column map: 0 image, 1 name, 2 code and barcode, 3 price, 4 stock, 5 and 6 unit-1 quantity
     * and name, 7 and 8 unit-2 quantity and name, 9 editable price. Phone quick-entry mode blanks
     * 2, 3, 4, 7 and 8, and any other index returns null.
     */
    @Override
    public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {
        // Row data is cast to Urunler; the list given to the constructor must hold only that type.
        Urunler urunler = (Urunler) getRowData(rowIndex);

        // Telefon modunda hızlı girişte bazı sütunlar boş gösterilir
        switch (columnIndex) {
            case 0:
                return renderProducerLogo(urunler, parentView);
            case 1:
                return renderCatName(urunler, parentView);
            case 2:
                if (MainActivity.TercihHizliGirisTelefonModunda) {
                    return renderBos();
                }
                return renderKodBarkod(urunler, parentView);
            case 3:
                if (MainActivity.TercihHizliGirisTelefonModunda) {
                    return renderBos();
                }
                return renderPrice(urunler);
            case 4:
                if (MainActivity.TercihHizliGirisTelefonModunda) {
                    return renderBos();
                }
                return renderStok(urunler);
            case 5:
                return renderMiktar(urunler, parentView);
            case 6:
                return renderBrm1(urunler);
            case 7:
                if (MainActivity.TercihHizliGirisTelefonModunda) {
                    return renderBos();
                }
                return renderMiktar2(urunler, parentView);
            case 8:
                if (MainActivity.TercihHizliGirisTelefonModunda) {
                    return renderBos();
                }
                return renderBrm2(urunler);
            case 9:
                // Fiyat sütunu yalnızca fiyat değiştirme yetkisi olanlara açılır
                if (MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi().intValue() == 1) {
                    return renderFiyatYeni(urunler, parentView);
                }
                return renderBos();
            default:
                return null;
        }
    }
}
