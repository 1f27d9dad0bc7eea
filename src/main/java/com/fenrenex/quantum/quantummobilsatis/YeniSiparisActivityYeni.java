/*
 * Builds one sales document for a single customer from a local SQLite database. The document is an
 * invoice, a request, an offer or a plain order, and the GelenFatura, GelenTalep and GelenTeklif
 * flags pick which header and detail table pair is used. The product list is filtered by category
 * spinners or by a search box. Tapping a product opens DialogYeniSiparisKalemi, which reports back
 * through KalemEkle or Listeyiyenile. Lines wait in the detail table with FISREF=0 as a pending
 * cart: populetaKalemlistesi reloads them and ToplamlariHesapla sums them into the totals tab.
 * SiparisiKaydet runs the customer checks, inserts the header, lets SatirlariSipariseEkle attach
 * the pending rows to it, and then closes the screen.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the dialog's listener so DialogYeniSiparisKalemi can hand a new line to KalemEkle, or
 * ask for a reload through Listeyiyenile after it has changed the rows itself. Most state lives in
 * fields, because the click handlers, spinner listeners and dialog callbacks all read and write
 * the same selections and lists.
 */
public class YeniSiparisActivityYeni extends AppCompatActivity implements DialogYeniSiparisKalemi.DialokYeniSiparisKalemiListener  {
    /**
     * Document totals. ToplamlariHesapla resets them to 0.0 and re-sums them from
     * sipariskalemlerim on each call. SiparisiKaydet calls it just before writing these values
     * into the header, so the saved totals match the cart at save time.
     */
    public Double GenelToplamBrut, GenelToplamNetTutar, GenelToplamKdvTutar, GenelToplamIskTutar, GenelToplamGenelTutar;
    /**
     * Customer data taken from the intent extras in onCreate. GelenCariKodu is the key for special
     * prices, product bans, delivery addresses and the header's CARIKOD. GelenCariTeslimKodu only
     * preselects the delivery spinner.
     */
    public String GelenCariAdi, GelenCariKodu, GelenCariTeslimKodu, GelenAciklama;
    /**
     * Amounts from the caller that drive the save checks. GelenRiskAcik is compared with the grand
     * total, and the other two trigger a confirmation when they exceed 5.
     */
    public double GelenGunuGec, GelenRiskAcik, GelenIslemTarigec;
    /**
     * The four *Kontrol flags record whether the user accepted the matching warning in
     * KontrolleriYap. onCreate sets them and FazlaIskontoGirilmis to false, so each new screen
     * asks again. BetaHizliGiristenGelen decides whether onCreate offers to delete a leftover cart
     * or jumps straight to the cart tab.
     */
    public Boolean GelenTeklif, GelenTalep, GelenFatura, BetaHizliGiristenGelen, FazlaIskontoGirilmis, RiskKontrol, IskKontrol, IslemTarihKontrol, GunuGecKontrol;

    /**
     * Visit ID written into the header's ZIYARETID. Bundle.getInt gives 0 when the extra is
     * absent.
     */
    public int GelenZiyaretId;
    /**
     * Products shown in the upper list, cleared and refilled by populateUrunList and
     * populateUrunListArama. The click handlers index this same list by adapter position, so it
     * has to match what the adapter was given.
     */
    private List<Urunler> urunler = new ArrayList<>();
    /**
     * Pending cart lines, rebuilt from the FISREF=0 rows by populetaKalemlistesi.
     * ToplamlariHesapla and the cart adapter both read this list.
     */
    private List<YeniSiparisKalemi> sipariskalemlerim = new ArrayList<>();

    /**
     * Current spinner texts used as product filters. AktifTeslimCariKodu keeps the whole delivery
     * label, from which SiparisiKaydet takes the part after ';'.
     */
    String AktifKategori, AktifAltKategori, AktifAltGrup, AktifTeslimCariKodu;
    /**
     * seciliKalemid is set when a cart row is tapped, and KalemSil and KalemBedelsiz act only when
     * it is above 0. A GelenEskiSiparisId above 0 means an existing document is being edited, so
     * SatirlariSipariseEkle also moves rows that still point at that ID.
     */
    int Gelencariid, seciliMalzemeid, seciliKalemid, GelenEskiSiparisId, GelenRiskInsiyatifli, GelenGunuGecInsiyatifli;
    private int SeciliMenuiId;
    private String SeciliMenuAdi;
    /**
     * Location from the extras "Long" and "Lat", stored as KONUMLAN and KONUMLAT in the header and
     * passed on to the fast entry screen.
     */
    private Double GelenKonumLat, GelenKonumLon;
    private RecyclerView recycler_viewYeniSiparisUrunler, recycler_viewYeniSiparisKalemleri;
    /**
     * SpinnerVade's selected text goes to the line dialog as AktifVade. SpinnerOdemeSekli's text
     * is saved as the header's ODEMETURU.
     */
    Spinner spinnerkategori, spinneraltkategori, spinneraltgrup, spinnersevkiyatadresleri, SpinnerVade, SpinnerOdemeSekli;
    String[] arraySpinner;
    String[] arraySpinnerOdemeSekli;
    private Button buttonlistele;
    Button buttonyeniSiparisBarkodGirisYeni;
    TabHost mTabHost;
    /**
     * Built by setDateTimeField. The date chosen in it is written into buttonlistele as dd-MM-yyyy
     * text, and SiparisiKaydet parses that text back into the header date.
     */
    private DatePickerDialog fromDatePickerDialog;
    EditText TxtArananKelime;
    /**
     * Database helper created first in onCreate. Every query and insert in this class goes through
     * it.
     */
    private Veritabani satisotomasyondb;
    private Bundle gelenveriler;
    CheckBox checkBoxYeniSiparisStoksuzlariGizle;

    /**
     * The product list's layout managers are kept in fields so each rebuild can read the old first
     * visible position and scroll the new manager back to it.
     */
    LinearLayoutManager layoutManagermobilsatisrakamsal;
    GridLayoutManager layoutManagergridmobilsatisrakamsal;
    SharedPreferences ayarlar;
    Boolean Sonuc;
    private List<Double> Aktifiskontrolar;
    TabHost.TabSpec tab1, tab2, tab3;

    /**
     * Opens the campaign screen for this customer. startActivity returns at once, so the reload
     * and totals below run on the current cart. Rows the other screen adds show up through
     * onResume when the user comes back.
     */
    private void KampanyayaGit() {
        Intent intent = new Intent(YeniSiparisActivityYeni.this, YeniSiparisSepetActivity.class);
        Bundle b = new Bundle();
        b.putInt("CariId", Gelencariid);
        b.putString("CariAdi", GelenCariAdi);
        b.putString("CariKod", GelenCariKodu);
        intent.putExtras(b);
        startActivity(intent);
        populetaKalemlistesi();
        ToplamlariHesapla();
    }

    /**
     * Opens the pending-orders screen for this customer. As with the campaign screen, the refresh
     * here runs before the other screen appears, and onResume refreshes again on return.
     */
    private void BekleyenSipariseGit() {
        Intent intent = new Intent(YeniSiparisActivityYeni.this, YeniSiparisBekleyenActivity.class);
        Bundle b = new Bundle();
        b.putInt("CariId", Gelencariid);
        b.putString("CariAdi", GelenCariAdi);
        b.putString("CariKod", GelenCariKodu);
        intent.putExtras(b);
        startActivity(intent);
        populetaKalemlistesi();
        ToplamlariHesapla();
    }

    /**
     * Opens barcode entry and also passes the document-type flags, so the rows it adds go to the
     * table matching this document.
     */
    private void BarkodaGit() {
        Intent intent = new Intent(YeniSiparisActivityYeni.this, BarkodGirisActivity.class);
        Bundle b = new Bundle();
        b.putInt("CariId", Gelencariid);
        b.putString("CariAdi", GelenCariAdi);
        b.putString("CariKod", GelenCariKodu);
        b.putBoolean("GelenFatura", GelenFatura);
        b.putBoolean("GelenTeklif", GelenTeklif);
        b.putBoolean("GelenTalep", GelenTalep);
        intent.putExtras(b);
        startActivity(intent);
        populetaKalemlistesi();
        ToplamlariHesapla();
    }

    /**
     * Deletes the selected cart line from the detail table of the current document type. If the
     * line carries a campaign ID, every pending row of that campaign is deleted, so a campaign set
     * is never left half in the cart. The cart, the totals and the product list are then
     * refreshed.
     */
    private void KalemSil() {
        // KmpId stays 0 when the campaign lookup throws, and the code then falls back to deleting
        // only the single row by ID.
        Integer KmpId = 0;
        if (seciliKalemid > 0) {
            if (GelenFatura) {
                try {
                    KmpId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM FATURADETAY WHERE ID =" + String.valueOf(seciliKalemid));
                } catch (Exception e) {
                }
                if (KmpId > 0) {
                    Toast.makeText(this, "Kampanya Set Ürünleri Tamamen Çıkarıldı.", Toast.LENGTH_LONG).show();
                    satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  FISREF=0 and  KAMPANYAID =" + String.valueOf(KmpId));
                } else {
                    satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  ID =" + String.valueOf(seciliKalemid));
                }

            } else {
                if (GelenTalep) {
                    try {
                        KmpId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM TALEPDETAY WHERE ID =" + String.valueOf(seciliKalemid));
                    } catch (Exception e) {
                    }
                    if (KmpId > 0) {
                        Toast.makeText(this, "Kampanya Set Ürünleri Tamamen Çıkarıldı.", Toast.LENGTH_LONG).show();
                        satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  FISREF=0 and  KAMPANYAID =" + String.valueOf(KmpId));
                    } else {
                        satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  ID =" + String.valueOf(seciliKalemid));
                    }

                } else {
                    if (GelenTeklif) {
                        try {
                            KmpId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM TEKLIFDETAY WHERE ID =" + String.valueOf(seciliKalemid));
                        } catch (Exception e) {
                        }
                        if (KmpId > 0) {
                            Toast.makeText(this, "Kampanya Set Ürünleri Tamamen Çıkarıldı.", Toast.LENGTH_LONG).show();
                            satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  FISREF=0 and  KAMPANYAID =" + String.valueOf(KmpId));
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  ID =" + String.valueOf(seciliKalemid));
                        }
                    } else {
                        try {
                            KmpId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM SIPARISDETAY WHERE ID =" + String.valueOf(seciliKalemid));
                        } catch (Exception e) {
                        }
                        if (KmpId > 0) {
                            Toast.makeText(this, "Kampanya Set Ürünleri Tamamen Çıkarıldı.", Toast.LENGTH_LONG).show();
                            // In the order table, campaign IDs of 99997 or more are passed with
                            // the line ID to MfSetiSil instead of the plain campaign delete. Lower
                            // IDs delete all pending rows sharing that campaign.
                            if (KmpId >= 99997) {
                                satisotomasyondb.MfSetiSil(KmpId, seciliKalemid);
                            } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=0 and  KAMPANYAID =" + String.valueOf(KmpId));
                            }
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  ID =" + String.valueOf(seciliKalemid));
                        }


                    }
                }
            }
        }
        populetaKalemlistesi();
        ToplamlariHesapla();
        // Same refresh rule as the search box: more than two characters reruns the search, an
        // empty box reloads the category list, and one or two characters leave the product list
        // unchanged.
        if (TxtArananKelime.getText().length() > 2) {
            UrunAra();
        } else {
            if (TxtArananKelime.getText().length() == 0) {
                populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
            }
        }
    }

    /**
     * Sums the cart into the five document totals and writes them to the totals tab. When the
     * management report parameter is 1, it also sums cost prices and shows profit amount and
     * margin; otherwise the profit field reads "Yetki!".
     */
    private void ToplamlariHesapla() {

        GenelToplamBrut = 0.0;
        GenelToplamGenelTutar = 0.0;
        GenelToplamIskTutar = 0.0;
        GenelToplamKdvTutar = 0.0;
        GenelToplamNetTutar = 0.0;

        Double result =0.0;

        Double MaliyetNetTutar = 0.0;
        Double MaliyetGenelTutar = 0.0;
        Double result2 =0.0;
        Double result3 =0.0;

        // Sale amounts are taken from each line as loaded, so the totals follow whatever
        // populetaKalemlistesi put into the line objects.
        for (YeniSiparisKalemi sipariskalem : sipariskalemlerim) {
            GenelToplamBrut = GenelToplamBrut + sipariskalem.get_brut();
            GenelToplamGenelTutar = GenelToplamGenelTutar + sipariskalem.get_geneltutar();
            GenelToplamIskTutar = GenelToplamIskTutar + sipariskalem.get_isktutari();
            GenelToplamKdvTutar = GenelToplamKdvTutar + sipariskalem.get_kdvtutari();
            GenelToplamNetTutar = GenelToplamNetTutar + sipariskalem.get_net();

            // A failure in the cost lookup only skips that line's cost. Its sale amounts were
            // already added above, so the margin is then computed against a smaller cost.
            try {

                if (MainActivity.AktifParametreler.getYonetimRapor() == 1) {
                    Double MaliyetFiyati = satisotomasyondb.MaliyetFiyatiGetirDouble(sipariskalem.get_malzemekodu());
                    Double MaliyetFiyatNet = MaliyetFiyati;
                    // Despite its name, this variable holds the line's VAT rate, which is used to
                    // strip VAT from the cost price.
                    Double MaliyetFiyatKdvli = sipariskalem.get_kdvorani();
                    // When list prices include VAT, the net cost is the cost price divided by 1 +
                    // rate/100. For example, a cost of 118 at rate 18 gives 118 / 1.18 = 100. A
                    // rate of 0 leaves the cost unchanged.
                    if (MainActivity.TercihMalzemeListelerindeFiyatDahil && MaliyetFiyatKdvli > 0 ) {
                        MaliyetFiyatNet = MaliyetFiyatNet / ( 1 + ( MaliyetFiyatKdvli / 100 ) ) ;
                    }


                    // Net cost of the line is net cost price × quantity × unit multiplier. For
                    // example, 100 × 3 boxes × 12 per box = 3600.
                    result2 = (MaliyetFiyatNet * sipariskalem.get_miktar() * sipariskalem.get_brmcarpan() );

                    MaliyetNetTutar = MaliyetNetTutar + result2;


                    // The gross cost uses the cost price as stored, without removing VAT, and is
                    // compared later with the VAT-inclusive grand total.
                    result3 = (MaliyetFiyati * sipariskalem.get_miktar() * sipariskalem.get_brmcarpan() );
                    MaliyetGenelTutar = MaliyetGenelTutar + result3;

                }
            } catch (Exception e) {

            }


        }
        // The pattern gives grouping and always two decimals, e.g. 1234.5 becomes 1,234.50 with
        // the separators of the default locale.
        DecimalFormat formatSayi = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        formatSayi.applyPattern("#,###,###,##0.00");

        TextView txtAlanToplamBrutyeni = (TextView) findViewById(R.id.textViewYeniSiparisToplamBrutyeni);
        txtAlanToplamBrutyeni.setText(formatSayi.format(GenelToplamBrut));

        TextView txtAlanIskToplamyeni = (TextView) findViewById(R.id.textViewYeniSiparisToplamIskyeni);
        txtAlanIskToplamyeni.setText(formatSayi.format(GenelToplamIskTutar));

        TextView txtAlanNetToplamyeni = (TextView) findViewById(R.id.textViewYeniSiparisToplamNetyeni);
        txtAlanNetToplamyeni.setText(formatSayi.format(GenelToplamNetTutar));

        TextView txtAlanKdvToplamyeni = (TextView) findViewById(R.id.textViewYeniSiparisToplamKdvyeni);
        txtAlanKdvToplamyeni.setText(formatSayi.format(GenelToplamKdvTutar));


        TextView txtAlanGenelToplamyeni = (TextView) findViewById(R.id.textViewYeniSiparisToplamGenelyeni);
        txtAlanGenelToplamyeni.setText((formatSayi.format(GenelToplamGenelTutar)));
        MainActivity.VurguRengiUygula( txtAlanGenelToplamyeni,R.color.colorKoyuYesil );


        TextView txtAlanToplamSepetyeni = (TextView) findViewById(R.id.textViewYeniSiparisSepetyeni);
        txtAlanToplamSepetyeni.setText("S.T.: " + (formatSayi.format(GenelToplamGenelTutar)));


        TextView textViewToplamNetKzyeni = (TextView) findViewById(R.id.textViewYeniSiparisToplamNetKzyeni);



        // Margin is (1 − cost/net) × 100, computed in four steps. For example, cost 3600 and net
        // 4500 give 0.8, then 80, then −20, then 20 %.
        if (MainActivity.AktifParametreler.getYonetimRapor() == 1 ) {

            Double Karyuzde= 0.0;
            try   {
                result = MaliyetNetTutar / GenelToplamNetTutar;
                result = result * 100 ;
                result = result - 100 ;
                result = result * -1;
                Karyuzde = result ;
            }catch  (Exception e1){}


            String sonuc = formatSayi.format(Karyuzde);


            Double Karyuzde2   = 0.0;
            try {
                result2 = MaliyetGenelTutar / GenelToplamGenelTutar;
                result2 = result2 * 100 ;
                result2 = result2 - 100 ;
                result2 = result2 * -1;
                Karyuzde2 = result2 ;
            }catch  (Exception e2){}
            String sonuc2 = formatSayi.format(Karyuzde2);

            // Profit amounts are sales minus cost. With the figures above, 4500 − 3600 = 900.
            String MaliyetNetTutar2 = formatSayi.format( GenelToplamNetTutar.doubleValue() - MaliyetNetTutar.doubleValue() );
            String MaliyetGenelTutar2 = formatSayi.format( GenelToplamGenelTutar.doubleValue() - MaliyetGenelTutar.doubleValue() );

            // When prices include VAT, a second line shows the profit and margin on VAT-inclusive
            // amounts; otherwise only the net line is shown.
            if (MainActivity.TercihMalzemeListelerindeFiyatDahil) {
                textViewToplamNetKzyeni.setText("N. Kar:" + MaliyetNetTutar2 + " (" + sonuc + "%)" + "\nK.D:" + MaliyetGenelTutar2 + " (" + sonuc2 + "%)");
            }else
            {
                textViewToplamNetKzyeni.setText("N. Kar:" + MaliyetNetTutar2 + " (" + sonuc + "%)" );
            }

        } else
        {
            textViewToplamNetKzyeni.setText("Yetki!");
        }

    }


    /**
     * Writes the header row; TARIH is the date picked on screen, while KAYITZAMAN is the device
     * clock at save time. AKTARIM starts at 0. A failed insert is reported by a message and the
     * exception is then passed on to the caller.
     */
    private void KayitEkleSiparisFis(String FisNo, Date Tarih, String Cari, Double Brut, Double Isk, Double Net, Double Kdv, Double Toplam, String Aciklama, Double GenelIsk1, Double GenelIsk2, Integer RiskUyari, Integer IskUyari, String OdemeTuru, String Belgebarkodu, Double Konumlong, Double Konumlat, String TeslimCari, Integer GizliBelge) {
        try {
            // The header date uses the same yyyy-MM-dd HH:mm:ss pattern as KAYITZAMAN from
            // getDateTime. A date from the picker carries the current time of day, because
            // Calendar.getInstance starts from now and only the date fields are set.
            SimpleDateFormat StdDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String stringdeger = StdDate.format(Tarih);

            SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("FISNO", FisNo);
            values.put("TARIH", stringdeger);
            values.put("CARIKOD", Cari);
            values.put("BRUT", Brut);
            values.put("ISK", Isk);
            values.put("NET", Net);
            values.put("KDV", Kdv);
            values.put("TOPLAM", Toplam);
            values.put("ACIKLAMA", Aciklama);
            values.put("KAYITZAMAN", getDateTime());
            values.put("AKTARIM", 0);
            values.put("GENISK1", GenelIsk1);
            values.put("GENISK2", GenelIsk2);
            values.put("RISKUYARI", RiskUyari);
            values.put("ISKUYARI", IskUyari);
            values.put("ODEMETURU", OdemeTuru);
            values.put("OZELKODU", Belgebarkodu);
            values.put("KONUMLAN", Konumlong);
            values.put("KONUMLAT", Konumlat);
            values.put("TESLIMCARI", TeslimCari);
            values.put("GIZLIBELGE", GizliBelge);
            // The visit ID comes from the field, not from a parameter, so every header saved from
            // this screen gets the same visit.
            values.put("ZIYARETID", GelenZiyaretId);

            // The header table follows the same precedence as the detail tables: invoice first,
            // then request, then offer, then order. Invoices get TUR 8 and requests TUR 2; offer
            // and order headers are inserted without TUR.
            if (GelenFatura) {
                values.put("TUR", 8);
                db.insertOrThrow("FATURA", null, values);
            } else {
                if (GelenTalep){
                    values.put("TUR", 2);
                    db.insertOrThrow("TALEPFIS", null, values);
                }else{
                    if (GelenTeklif) {
                        db.insertOrThrow("TEKLIFFIS", null, values);
                    } else {
                        db.insertOrThrow("SIPARISFIS", null, values);
                    }
                }
            }


        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Hata :" + e.getMessage(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }

    }

    /**
     * Device time as yyyy-MM-dd HH:mm:ss in the default locale. It is used for the header's
     * KAYITZAMAN.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Inserts one detail row into the table of the current document type. KalemEkle passes FISREF
     * 0, which marks the row as pending in the cart. The name parameter is not stored;
     * populetaKalemlistesi reads the name from URUNLER by code instead. insertOrThrow lets a
     * failed insert throw to the caller.
     */
    private void KayitEkleSiparisKalem(Integer FisRef, String Kod, String Adi, Double Miktar, String Brm, Integer BrmSira, Double Carpan, Double Fiyat, Double Brut, Double IskTutar, Double Net, Double Kdv, Double Toplam, Double Isk1, Double Isk2, Double Isk3,
                                       Double Isk4, Double Isk5, Double Isk6, String Vade, Integer KampanyaId, String Aciklama) {


        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("FISREF", FisRef);
        values.put("URUNKODU", Kod);
        values.put("MIKTAR", Miktar);
        values.put("BRM", Brm);
        values.put("BRMSIRA", BrmSira);
        values.put("CARPAN", Carpan);
        values.put("BRMFIYAT", Fiyat);
        values.put("BRUT", Brut);
        values.put("ISKTUT", IskTutar);
        values.put("NET", Net);
        values.put("KDV", Kdv);
        values.put("TOPLAM", Toplam);
        values.put("ISK1", Isk1);
        values.put("ISK2", Isk2);
        values.put("ISK3", Isk3);
        values.put("ISK4", Isk4);
        values.put("ISK5", Isk5);
        values.put("ISK6", Isk6);
        values.put("VADE", Vade);
        values.put("KAMPANYAID", KampanyaId);
        values.put("ACIKLAMA", Aciklama);


        if (GelenFatura) {
            db.insertOrThrow("FATURADETAY", null, values);
        } else {
            if (GelenTalep){
                db.insertOrThrow("TALEPDETAY", null, values);
            }else{
                if (GelenTeklif) {
                    db.insertOrThrow("TEKLIFDETAY", null, values);
                } else {
                    db.insertOrThrow("SIPARISDETAY", null, values);
                }
            }
        }

    }

    @SuppressLint("Range")
    private void populetaKalemlistesi() {
        String query = null;
        if (GelenFatura) {
            query = "SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) as BARKOD,ACIKLAMA,CARPAN,BRMSIRA   FROM FATURADETAY WHERE FISREF=0";
        } else {
            if (GelenTalep) {
                query = "SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) as BARKOD,ACIKLAMA,CARPAN,BRMSIRA   FROM TALEPDETAY WHERE FISREF=0";
            } else {
                if (GelenTeklif) {
                    query = "SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) as BARKOD,ACIKLAMA,CARPAN,BRMSIRA   FROM TEKLIFDETAY WHERE FISREF=0";
                } else {
                    query = "SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) as BARKOD,ACIKLAMA,CARPAN,BRMSIRA  FROM SIPARISDETAY WHERE FISREF=0";
                }
            }
        }

        SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // The cursor is managed only for the duration of the loop and closed right after, so a
        // stale cursor is not left with the activity.
        startManagingCursor(cursor);
        int id, BrmSira;
        Integer Vade, KampanyaId;
        String Kod, Brm, Adi, Barkod, Aciklama;
        Double BrutTutar, Carpan, Miktar, Fiyat, Isk1, Isk2, Isk3, Isk4, Isk5, Isk6, KdvTutari, IskontoTutari, NetTutar, Toplam;
        // Cleared before refilling so repeated reloads do not duplicate lines.
        sipariskalemlerim.clear();

        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("ID"));
            Kod = cursor.getString(cursor.getColumnIndex("URUNKODU"));
            Brm = cursor.getString(cursor.getColumnIndex("BRM"));
            Adi = cursor.getString(cursor.getColumnIndex("ADI"));
            try {
                // Names longer than 50 characters are cut to 50. A null name throws inside the try
                // and stays null.
                if (Adi.length() > 50) {
                    Adi = Adi.substring(0, 50);
                }
            } catch (Exception e) {
            }

            Fiyat = 0.0;
            BrutTutar =0.0;
            try {
                BrutTutar = cursor.getDouble(cursor.getColumnIndex("BRUT"));
            } catch (Exception e) {
            }

            try {
                Fiyat = cursor.getDouble(cursor.getColumnIndex("BRMFIYAT"));
                try {
                    // A special price above zero for this customer replaces the stored unit price
                    // in the cart view. It is a main-unit price, so it is taken times the line's
                    // unit multiplier, as the line was priced.
                    Double GelenFiyat = satisotomasyondb.OzelFiyatGetir(Kod, GelenCariKodu);
                    if (GelenFiyat > 0) {
                        double SatirCarpan = cursor.getDouble(cursor.getColumnIndex("CARPAN"));
                        Fiyat = GelenFiyat * (SatirCarpan > 0 ? SatirCarpan : 1.0);
                    }
                } catch (Exception GelenFiyatle) {

                }

            } catch (Exception e) {
                e.toString();
            }

            Miktar = 0.0;
            try {
                Miktar = cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            } catch (Exception e) {
            }
            Isk1 = 0.0;
            try {
                Isk1 = cursor.getDouble(cursor.getColumnIndex("ISK1"));
            } catch (Exception e) {
            }
            Isk2 = 0.0;
            try {
                Isk2 = cursor.getDouble(cursor.getColumnIndex("ISK2"));
            } catch (Exception e) {
            }
            Isk3 = 0.0;
            try {
                Isk3 = cursor.getDouble(cursor.getColumnIndex("ISK3"));
            } catch (Exception e) {
            }
            Isk4 = 0.0;
            try {
                Isk4 = cursor.getDouble(cursor.getColumnIndex("ISK4"));
            } catch (Exception e) {
            }
            Isk5 = 0.0;
            try {
                Isk5 = cursor.getDouble(cursor.getColumnIndex("ISK5"));
            } catch (Exception e) {
            }
            Isk6 = 0.0;
            try {
                Isk6 = cursor.getDouble(cursor.getColumnIndex("ISK6"));
            } catch (Exception e) {
            }
            KdvTutari = 0.0;
            try {
                KdvTutari = cursor.getDouble(cursor.getColumnIndex("KDV"));
            } catch (Exception e) {
            }
            try {
                KdvTutari = cursor.getDouble(cursor.getColumnIndex("KDV"));
            } catch (Exception e) {
            }
            IskontoTutari = 0.0;
            try {
                IskontoTutari = cursor.getDouble(cursor.getColumnIndex("ISKTUT"));
            } catch (Exception e) {
            }
            NetTutar = 0.0;
            try {
                NetTutar = cursor.getDouble(cursor.getColumnIndex("NET"));
            } catch (Exception e) {
            }
            Carpan = 1.0;
            try {
                Carpan = cursor.getDouble(cursor.getColumnIndex("CARPAN"));
            } catch (Exception e) {

            }

            BrmSira = 1;
            try {
                BrmSira = cursor.getInt(cursor.getColumnIndex("BRMSIRA"));
            } catch (Exception e) {

            }

            // Gross is recomputed as quantity × the price set above instead of being read from
            // BRUT. For example, 5 × 12.5 = 62.5. When a special price replaced the unit price,
            // the shown gross follows it, while NET, KDV and TOPLAM keep the stored values.
            BrutTutar = Miktar * Fiyat;


            Toplam = 0.0;
            try {
                Toplam = cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
            } catch (Exception e) {
            }
            Vade = 0;
            try {
                Vade = cursor.getInt(cursor.getColumnIndex("VADE"));
            } catch (Exception e) {
            }

            KampanyaId = 0;
            try {
                KampanyaId = cursor.getInt(cursor.getColumnIndex("KAMPANYAID"));
            } catch (Exception e) {
            }

            Barkod = "";
            try {
                Barkod = cursor.getString(cursor.getColumnIndex("BARKOD"));
            } catch (Exception e) {
            }

            Aciklama = "";
            try {
                Aciklama = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            } catch (Exception e) {
            }

            sipariskalemlerim.add(new YeniSiparisKalemi(id, Adi, Kod, Barkod, Miktar, Fiyat, BrutTutar, Isk1, Isk2, Isk3, Isk4, Isk5, Isk6, IskontoTutari, NetTutar, 0.0, KdvTutari, Toplam, false, Brm, BrmSira, Carpan, 0.0, Vade, 0, KampanyaId, Aciklama));
        }
        stopManagingCursor(cursor);cursor.close();


        // The adapter is rebuilt after each reload, so the cart view always shows the freshly
        // filled list.
        KalemlistesiCardviewDoldur();
    }

    /**
     * Builds a new vertical layout and adapter over sipariskalemlerim. Tapping a row selects it
     * for delete or free-of-charge. It also opens the line dialog in edit mode, except for
     * campaign lines, which can only be deleted and added again.
     */
    private void KalemlistesiCardviewDoldur (){

        //Burada öncelikle RecyclerView ve onun yerleşim durumunu belirlememiz gerekiyor.
        recycler_viewYeniSiparisKalemleri = (RecyclerView) findViewById(R.id.recycler_viewsiparisGirilenKalemler);

        Screen screen = new Screen(this);
        screen.getWidth();
        int scrollPosition=0;


        LinearLayoutManager  layoutManagermobilsatisrakamsal1 = new LinearLayoutManager(this);
        layoutManagermobilsatisrakamsal1.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.VERTICAL);
        layoutManagermobilsatisrakamsal1.scrollToPosition(scrollPosition);

        recycler_viewYeniSiparisKalemleri.setLayoutManager(layoutManagermobilsatisrakamsal1);
        recycler_viewYeniSiparisKalemleri.setHasFixedSize(true);

        SimpleRecycleAdapterMobilMerkezFaturaDetaylari SimpleRecycleAdapterMobilMerkezFaturalar = new SimpleRecycleAdapterMobilMerkezFaturaDetaylari(sipariskalemlerim, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                YeniSiparisKalemi fisDetayKalem = sipariskalemlerim.get(position);
                // The selection is stored before the campaign check, so even a campaign row
                // becomes the target of the delete and free-of-charge buttons.
                seciliKalemid = fisDetayKalem.get_kalemid();
                Integer KmpId=0;
                try
                {
                    // The nested conditional picks the same detail table as the if chains
                    // elsewhere: invoice, then request, then offer, then order.
                    KmpId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM " + (GelenFatura ? "FATURADETAY" : GelenTalep ? "TALEPDETAY" : GelenTeklif ? "TEKLIFDETAY" : "SIPARISDETAY") + " WHERE ID ="+String.valueOf(seciliKalemid));
                }catch (Exception e){}
                if (KmpId>0){
                    Toast.makeText( getApplicationContext(), "Kampanya Düzenlenemez Silip Yeniden ekleyiniz. : "+fisDetayKalem.get_malzemeadi(), Toast.LENGTH_SHORT).show();
                } else
                { Urunler GelenUrun = satisotomasyondb.GetUrunDb(fisDetayKalem.get_malzemekodu(), GelenCariKodu);
                    // If the product code no longer resolves to a product, the tap only selects
                    // the line and no dialog opens.
                    if(GelenUrun!=null)
                    {
                        Bundle b = new Bundle();
                        b.putInt("MalzemeId", GelenUrun.getID());
                        b.putString("MalzemeKodu", fisDetayKalem.get_malzemekodu());
                        b.putString("MalzemeAdi", fisDetayKalem.get_malzemeadi());
                        b.putDouble("Fiyat", fisDetayKalem.get_fiyat());
                        b.putDouble("KdvOrani", GelenUrun.getKdvoran());
                        b.putString("GelenCariKodu", GelenCariKodu);
                        b.putString("GelenCariAdi", GelenCariAdi);
                        b.putString("Brm1", GelenUrun.getBrm1());
                        b.putString("Brm2", GelenUrun.getBrm2());
                        b.putString("Brm3", GelenUrun.getBrm3());
                        b.putInt("GelenBrmSira", fisDetayKalem.get_btmsira());
                        b.putDouble("GelenBrmCarpan", fisDetayKalem.get_brmcarpan());
                        // Term defaults to 14 when the spinner text does not parse as an integer.
                        Integer  AktifVade = 14;
                        String GelenVade = SpinnerVade.getSelectedItem().toString();
                        try {
                            AktifVade =  Integer.valueOf(GelenVade);
                        }catch (Exception e){}
                        // Edit mode sends the existing quantity and line ID, so the dialog can
                        // work on this row instead of creating a new one.
                        b.putBoolean("GelenDuzenleme",  true);
                        b.putDouble("GelenMiktar",  fisDetayKalem.get_miktar());
                        b.putInt("GelenSiparisKalemId",  fisDetayKalem.get_kalemid());
                        b.putBoolean("GelenFatura",GelenFatura );
                        b.putBoolean("GelenTalep",GelenTalep );
                        b.putBoolean("GelenTeklif",GelenTeklif );
                        b.putInt("AktifVade", AktifVade);
                        DecimalFormat formatSayi = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                        // One optional decimal, so a multiplier of 12 shows as 12 and 2.5 as 2.5.
                        formatSayi.applyPattern("#,###,###,###.#");
                        String BirCarpan2 = formatSayi.format(GelenUrun._carpan2);
                        b.putString("BirimBilgi", GelenUrun._brm2+" ("+BirCarpan2+")");
                        // These keys were already set from the cart line. They are overwritten
                        // here with the product's own code and name from the database.
                        b.putString("MalzemeKodu", GelenUrun.getKod());
                        b.putString("MalzemeAdi", GelenUrun.getAd());
                        b.putString("GelenBarkod", GelenUrun.getBarkod1());
                        b.putString("StokBilgi", formatSayi.format(GelenUrun.getStok()) +" "+GelenUrun.getBrm1());

                        DialogYeniSiparisKalemi Dialog = new DialogYeniSiparisKalemi  ();  // dialog objesi oluşturuyoruz.
                        Dialog.setArguments(b);
                        // A DialogFragment must not be shown after the activity has saved its
                        // state, because the fragment transaction would throw. A finishing
                        // activity gets no dialog either.
                        if (!YeniSiparisActivityYeni.this.isFinishing()) {
                            if(!getSupportFragmentManager().isStateSaved()) {
                                Dialog.show(getSupportFragmentManager(), "Malzeme Kalem Düzenle");
                            }
                        }

                    }

                     }
                }

        });
        SimpleRecycleAdapterMobilMerkezFaturalar.SepetGorunumuKullan(true);
        recycler_viewYeniSiparisKalemleri.setAdapter(SimpleRecycleAdapterMobilMerkezFaturalar);
        recycler_viewYeniSiparisKalemleri.setItemAnimator(new DefaultItemAnimator());

    }

    @SuppressLint("Range")
    private void populateUrunList(String Kategori, String AltKategori, String Grup) {
        String query = null;


        SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
        List<String> SorguParametreleri = new ArrayList<>();
        if (Kategori != "") {
            query = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER where 1=1  And KATEGORI=?";
            SorguParametreleri.add(String.valueOf(Kategori));
        } else {
            query = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER where 1=1 ";
        }

        // The placeholder texts of the sub-spinners count as no filter, so choosing "Alt Kategori
        // Seçiniz" shows the whole category.
        if (AltKategori != "" && AltKategori != "Alt Kategori Seçiniz") {
            query = query + " And ALTKATEGORI=?";
            SorguParametreleri.add(String.valueOf(AltKategori));
        }

        if (Grup != "" && Grup != "Alt Grup Seçiniz") {
            query = query + " And GRUP=?";
            SorguParametreleri.add(String.valueOf(Grup));
        }

        // With the hide-zero-stock preference, only products with STOK above 0 are listed. The
        // checkbox on this screen toggles the preference and reloads.
        if (MainActivity.TercihStoguSifirOlanlariGizle) {
            query = query + " And STOK>0";
        }

        if ( MainActivity.TercihMalzemeAdaGoreSirala) {
            query = query + " ORDER BY ADI";
        }else {
            query = query + " ORDER BY KODU";
        }


        // The parameter list is converted to an array in insertion order, which matches the order
        // the ? placeholders were appended.
        Cursor cursor = db.rawQuery(query, SorguParametreleri.toArray(new String[0]));
        startManagingCursor(cursor);

        int id;
        String Kod, Ad, Brm1, Brm2, Brm3, Barkod1, Barkod2, Kategori2, AltKategori2, Grup2, Vade, OzelKod1, OzelKod2, OzelKod3, OzelKod4, OzelKod5, GrupKod, Kull1s, Kull2s, Kull3s;
        Double Fiyat1, Fiyat2, Stok, Carpan2, Carpan3, KdvOrani, Maliyet, BarkodFiyat1, BarkodFiyat2, BarkodFiyat3, MFkat, MFHediye, MFkat2, MFHediye2, MFkat3, MFHediye3;


        urunler.clear();
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("ID"));
            Kod = cursor.getString(cursor.getColumnIndex("KODU"));
            Ad = cursor.getString(cursor.getColumnIndex("ADI"));
            Kategori2 = cursor.getString(cursor.getColumnIndex("KATEGORI"));
            AltKategori2 = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
            Grup2 = cursor.getString(cursor.getColumnIndex("GRUP"));
            Brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
            Brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
            Brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));
            Carpan2 = 1.0;
            try {
                Carpan2 = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
            } catch (Exception e) {

            }
            Carpan3 = 1.0;
            try {
                Carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));
            } catch (Exception e) {

            }
            KdvOrani = 0.0;
            try {
                KdvOrani = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
            } catch (Exception e) {

            }
            Fiyat1 = 0.0;
            Fiyat2 = 0.0;
            try {
                Fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                // A special price for this customer above 0 replaces FIYAT1. This costs one extra
                // lookup per product row.
                Double GelenFiyat = satisotomasyondb.OzelFiyatGetir(Kod, GelenCariKodu);
                if (GelenFiyat > 0) {
                    Fiyat1 = GelenFiyat;
                }

                Fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
            } catch (Exception e) {
                e.toString();
            }

            Maliyet = 0.0;
            try {
                Maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));
            } catch (Exception e) {
                e.toString();
            }

            Barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
            Barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));
            Stok = 0.0;
            try {
                Stok = cursor.getDouble(cursor.getColumnIndex("STOK"));
            } catch (Exception e) {
            }
            Vade = cursor.getString(cursor.getColumnIndex("VADE"));
            OzelKod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
            OzelKod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
            OzelKod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
            OzelKod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
            OzelKod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
            GrupKod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
            Kull1s = cursor.getString(cursor.getColumnIndex("KULL1S"));
            Kull2s = cursor.getString(cursor.getColumnIndex("KULL2S"));
            Kull3s = cursor.getString(cursor.getColumnIndex("KULL3S"));

            BarkodFiyat1 = 0.0;
            try {
                BarkodFiyat1 = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));
            } catch (Exception e) {

            }
            BarkodFiyat2 = 0.0;
            try {
                BarkodFiyat2 = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));
            } catch (Exception e) {

            }
            BarkodFiyat3 = 0.0;
            try {
                BarkodFiyat3 = cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));
            } catch (Exception e) {

            }

            // Each free-goods pair is read together. If the threshold column fails, both stay 0;
            // if only the gift column fails, the threshold is kept and the gift is 0.
            MFkat = 0.0;
            MFHediye = 0.0;
            try {
                MFkat = cursor.getDouble(cursor.getColumnIndex("MF1"));
                try {
                    MFHediye = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));
                } catch (Exception e) {
                    MFHediye = 0.0;
                }

            } catch (Exception e) {
                MFkat = 0.0;
            }

            MFkat2 = 0.0;
            MFHediye2 = 0.0;
            try {
                MFkat2 = cursor.getDouble(cursor.getColumnIndex("MF2"));
                try {
                    MFHediye2 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));
                } catch (Exception e) {
                    MFHediye2 = 0.0;
                }

            } catch (Exception e) {
                MFkat2 = 0.0;
            }


            MFkat3 = 0.0;
            MFHediye3 = 0.0;
            try {
                MFkat3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                try {
                    MFHediye3 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));
                } catch (Exception e) {
                    MFHediye3 = 0.0;
                }

            } catch (Exception e) {
                MFkat3 = 0.0;
            }


            // The zero-price filter runs after the special price is applied, so a product with
            // list price 0 but a special price for this customer is still shown.
            if (MainActivity.TercihFiyatiSifirOlanlariGizle) {
                if (Fiyat1 > 0) {
                    urunler.add(new Urunler(id, Kod, Ad, Kategori2, AltKategori2, Grup2, Brm1, Brm2, Brm3, Carpan2, Carpan3, KdvOrani, Fiyat1, Fiyat2, Barkod1, Barkod2, Stok, Vade, OzelKod1, OzelKod2, OzelKod3, OzelKod4, OzelKod5, GrupKod, Kull1s, Kull2s, Kull3s, Maliyet, BarkodFiyat1, BarkodFiyat2, BarkodFiyat3, MFkat, MFHediye, MFkat2, MFHediye2, MFkat3, MFHediye3));
                }
            } else {
                urunler.add(new Urunler(id, Kod, Ad, Kategori2, AltKategori2, Grup2, Brm1, Brm2, Brm3, Carpan2, Carpan3, KdvOrani, Fiyat1, Fiyat2, Barkod1, Barkod2, Stok, Vade, OzelKod1, OzelKod2, OzelKod3, OzelKod4, OzelKod5, GrupKod, Kull1s, Kull2s, Kull3s, Maliyet, BarkodFiyat1, BarkodFiyat2, BarkodFiyat3, MFkat, MFHediye, MFkat2, MFHediye2, MFkat3, MFHediye3));
            }

        }
        stopManagingCursor(cursor);cursor.close();

        UrunlistesiCardviewDoldur();

    }


    /**
     * Rebinds the product view over urunler, as a wide linear list or as a grid depending on the
     * preference, and keeps the scroll position from the previous layout manager. Both variants
     * have two click actions: open the line dialog in add mode, or open the picture screen for the
     * product's first barcode.
     */
    private void UrunlistesiCardviewDoldur (){
        //Burada öncelikle RecyclerView ve onun yerleşim durumunu belirlememiz gerekiyor.
        recycler_viewYeniSiparisUrunler = (RecyclerView) findViewById(R.id.recycler_viewsiparisUrunleri);


        int scrollPosition =0;
        try {
            recycler_viewYeniSiparisUrunler.getScrollX();
        }catch (Exception e){}


        Screen screen = new Screen(this);
        int width = (int) screen.getWidth();
        int columnCount = 1;
        try {
            // Grid columns are the screen width divided by 250 in integer division, e.g. 1080 /
            // 250 = 4 and 800 / 250 = 3.
            columnCount = width / 250;
        }catch (Exception e){
            if (width >= 1024) {
                columnCount = 4;
            } else if (width >= 768) {
                columnCount = 3;
            } else if (width >= 512) {
                columnCount = 2;
            } else {
                columnCount = 1;
            }
        }

        if (MainActivity.TercihGenisSiparisEkraniniKullan) {

            // Önceki listede ilk tamamen görünen öğenin konumu alınır
            try {
                // On the first call the field is still null, so the exception is swallowed and the
                // position stays 0.
                scrollPosition = layoutManagermobilsatisrakamsal.findFirstCompletelyVisibleItemPosition();
            } catch (Exception e) {
            }

            layoutManagermobilsatisrakamsal  =  new LinearLayoutManager(this);
            layoutManagermobilsatisrakamsal.setOrientation(LinearLayoutManager.VERTICAL);

            try {
                // scrollToPositionWithOffset with offset 0 puts the remembered item at the top
                // edge, rather than just somewhere in view.
                layoutManagermobilsatisrakamsal.scrollToPosition(scrollPosition);
                layoutManagermobilsatisrakamsal.scrollToPositionWithOffset(scrollPosition, 0);
            } catch (Exception e) {
            }

            recycler_viewYeniSiparisUrunler.setLayoutManager(layoutManagermobilsatisrakamsal);
            recycler_viewYeniSiparisUrunler.setHasFixedSize(true);

            SimpleRecycleAdapterMobilYeniSiparisKalemiGenis SimpleRecycleAdapterMobilYeniSiparisKalemiGenis = new SimpleRecycleAdapterMobilYeniSiparisKalemiGenis(urunler, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    Urunler GelenUrun = urunler.get(position);
                    Bundle b = new Bundle();
                    b.putInt("MalzemeId", GelenUrun.getID());
                    b.putString("MalzemeKodu", GelenUrun.getKod());
                    b.putString("MalzemeAdi", GelenUrun.getAd());
                    // Fiyat1 already holds the customer's special price when one exists, so the
                    // dialog starts from that price.
                    b.putDouble("Fiyat", GelenUrun.getFiyat1());
                    b.putDouble("KdvOrani", GelenUrun.getKdvoran());
                    b.putString("GelenCariKodu", GelenCariKodu);
                    b.putString("GelenCariAdi", GelenCariAdi);
                    b.putString("Brm1", GelenUrun.getBrm1());
                    b.putString("Brm2", GelenUrun.getBrm2());
                    b.putString("Brm3", GelenUrun.getBrm3());

                    Integer  AktifVade = 14;
                    String GelenVade = SpinnerVade.getSelectedItem().toString();
                    try {
                        AktifVade =  Integer.valueOf(GelenVade);
                    }catch (Exception e){}
                    b.putInt("AktifVade", AktifVade);

                    DecimalFormat formatSayi = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                    formatSayi.applyPattern("#,###,###,###.#");
                    String BirCarpan2 = formatSayi.format(GelenUrun._carpan2);
                    b.putString("BirimBilgi", GelenUrun._brm2+" ("+BirCarpan2+")");
                    b.putString("MalzemeKodu", GelenUrun.getKod());
                    b.putString("MalzemeAdi", GelenUrun.getAd());
                    b.putString("GelenBarkod", GelenUrun.getBarkod1());
                    b.putString("StokBilgi", formatSayi.format(GelenUrun.getStok()) +" "+GelenUrun.getBrm1());

                    DialogYeniSiparisKalemi Dialog = new DialogYeniSiparisKalemi  ();  // dialog objesi oluşturuyoruz.
                    Dialog.setArguments(b);

                    if (!YeniSiparisActivityYeni.this.isFinishing()) {
                        if(!getSupportFragmentManager().isStateSaved()) {
                            Dialog.show(getSupportFragmentManager(), "Malzeme Kalem Ekle");                        }
                    }
                }
            }, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Urunler GelenUrun = urunler.get(position);
                    // The picture screen receives only the first barcode, so a product without
                    // BARKOD1 gets a null key.
                    Intent intent = new Intent(YeniSiparisActivityYeni.this, com.fenrenex.quantum.quantummobilsatis.ResimGosterActivity.class);
                    Bundle b = new Bundle();
                    b.putString("Barkod", GelenUrun.getBarkod1());
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
            recycler_viewYeniSiparisUrunler.setAdapter(SimpleRecycleAdapterMobilYeniSiparisKalemiGenis);
        }else
        {

            try {
                // The grid uses the first visible item, even if partly hidden, to restore its
                // position.
                scrollPosition = layoutManagergridmobilsatisrakamsal.findFirstVisibleItemPosition();
            } catch (Exception e) {
            }

            layoutManagergridmobilsatisrakamsal  =  new GridLayoutManager(this, columnCount);
            layoutManagergridmobilsatisrakamsal.setOrientation(GridLayoutManager.VERTICAL);


            recycler_viewYeniSiparisUrunler.setLayoutManager(layoutManagergridmobilsatisrakamsal);
            try {
                layoutManagergridmobilsatisrakamsal.scrollToPositionWithOffset(scrollPosition, 0);
            } catch (Exception e) {
            }
            recycler_viewYeniSiparisUrunler.setHasFixedSize(true);

            SimpleRecycleAdapterMobilYeniSiparisKalemi SimpleRecycleAdapterMobilMerkezFaturalar = new SimpleRecycleAdapterMobilYeniSiparisKalemi(urunler, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    Urunler GelenUrun = urunler.get(position);
                    Bundle b = new Bundle();
                    b.putInt("MalzemeId", GelenUrun.getID());
                    b.putString("MalzemeKodu", GelenUrun.getKod());
                    b.putString("MalzemeAdi", GelenUrun.getAd());
                    b.putDouble("Fiyat", GelenUrun.getFiyat1());
                    b.putDouble("KdvOrani", GelenUrun.getKdvoran());
                    b.putString("GelenCariKodu", GelenCariKodu);
                    b.putString("GelenCariAdi", GelenCariAdi);
                    b.putString("Brm1", GelenUrun.getBrm1());
                    b.putString("Brm2", GelenUrun.getBrm2());
                    b.putString("Brm3", GelenUrun.getBrm3());

                    Integer  AktifVade = 14;
                    String GelenVade = SpinnerVade.getSelectedItem().toString();
                    try {
                        AktifVade =  Integer.valueOf(GelenVade);
                    }catch (Exception e){}
                    // Add mode: the edit flag is false and the line ID is 0.
                    b.putBoolean("GelenDuzenleme",  false);
                    b.putInt("GelenSiparisKalemId",  0);
                    b.putInt("AktifVade", AktifVade);
                    DecimalFormat formatSayi = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                    formatSayi.applyPattern("#,###,###,###.#");
                    String BirCarpan2 = formatSayi.format(GelenUrun._carpan2);
                    b.putString("BirimBilgi", GelenUrun._brm2+" ("+BirCarpan2+")");
                    b.putString("MalzemeKodu", GelenUrun.getKod());
                    b.putString("MalzemeAdi", GelenUrun.getAd());
                    b.putString("GelenBarkod", GelenUrun.getBarkod1());
                    b.putString("StokBilgi", formatSayi.format(GelenUrun.getStok()) +" "+GelenUrun.getBrm1());

                    DialogYeniSiparisKalemi Dialog = new DialogYeniSiparisKalemi  ();  // dialog objesi oluşturuyoruz.
                    Dialog.setArguments(b);

                    if (!YeniSiparisActivityYeni.this.isFinishing()) {
                        if(!getSupportFragmentManager().isStateSaved()) {
                            Dialog.show(getSupportFragmentManager(), "Malzeme Kalem Ekle");                        }
                    }
                }
            }, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Urunler GelenUrun = urunler.get(position);
                    Intent intent = new Intent(YeniSiparisActivityYeni.this, com.fenrenex.quantum.quantummobilsatis.ResimGosterActivity.class);
                    Bundle b = new Bundle();
                    b.putString("Barkod", GelenUrun.getBarkod1());
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });

            recycler_viewYeniSiparisUrunler.setAdapter(SimpleRecycleAdapterMobilMerkezFaturalar);
        }

        recycler_viewYeniSiparisUrunler.setItemAnimator(new DefaultItemAnimator());

    }


    /**
     * Only the two i letters are changed before searching: i becomes İ and ı becomes I. So
     * "bisküvi" is searched as "bİsküvİ". The other letters are left to LIKE, which in SQLite
     * ignores case only for ASCII letters.
     */
    private void UrunAra() {
        populateUrunListArama(TxtArananKelime.getText().toString().replace("i", "İ").replace("ı", "I"), AktifKategori);
    }

    @SuppressLint("Range")
    private void populateUrunListArama(String SorguStr, String Kategori) {
        String query = null;


        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();

            // Aranan metin sorguya parametre olarak verilir
            List<String> SorguParametreleri = new ArrayList<>();
            query = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3   FROM URUNLER   ";
            if (SorguStr != "") {
                // The text is wrapped for a contains match, e.g. "kal" becomes "%kal%".
                String Aranan = "%" + SorguStr + "%";
                query = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3   FROM URUNLER   " +
                        " where ( ADI LIKE ? ";
                query = query + " OR KODU LIKE ? ";
                query = query + " OR BARKOD1 LIKE ? ";
                query = query + " OR BARKOD2 LIKE ? ";
                SorguParametreleri.add(Aranan);
                SorguParametreleri.add(Aranan);
                SorguParametreleri.add(Aranan);
                SorguParametreleri.add(Aranan);
                query = query + " OR KODU IN (SELECT KODU FROM URUNBARKODLARI WHERE BARKODU LIKE ?) ";
                SorguParametreleri.add(Aranan);
                // The closing parenthesis groups the ORs, so a category condition added next
                // applies to every match instead of only the last OR.
                query = query + " ) ";

            }

            // The category filter is added only when the preference asks to search within the
            // current category.
            if (MainActivity.TercihYalnizcaUrunKategorisindeAra && Kategori != "") {
                query = query + " And KATEGORI=?";
                SorguParametreleri.add(String.valueOf(Kategori));
            }

            if ( MainActivity.TercihMalzemeAdaGoreSirala) {
                query = query + " ORDER BY ADI";
            }else {
                query = query + " ORDER BY KODU";
            }

            Cursor cursor = db.rawQuery(query, SorguParametreleri.toArray(new String[0]));
            startManagingCursor(cursor);

            int id;
            String Kod, Ad, Brm1, Brm2, Brm3, Barkod1, Barkod2, Kategori2, AltKategori2, Grup2, Vade, OzelKod1, OzelKod2, OzelKod3, OzelKod4, OzelKod5, GrupKod, Kull1s, Kull2s, Kull3s;
            Double Fiyat1, Fiyat2, Stok, Carpan2, Carpan3, KdvOrani, Maliyet, BarkodFiyat1, BarkodFiyat2, BarkodFiyat3, MFkat, MFHediye, MFkat2, MFHediye2, MFkat3, MFHediye3;

            urunler.clear();
            while (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex("ID"));
                Kod = cursor.getString(cursor.getColumnIndex("KODU"));
                Ad = cursor.getString(cursor.getColumnIndex("ADI"));
                Kategori2 = cursor.getString(cursor.getColumnIndex("KATEGORI"));
                AltKategori2 = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
                Grup2 = cursor.getString(cursor.getColumnIndex("GRUP"));
                Brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
                Brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
                Brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));
                Carpan2= 1.0;
                try {
                    Carpan2 = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                } catch (Exception e){

                }
                Carpan3= 1.0;
                try {
                    Carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));
                } catch (Exception e){

                }
                KdvOrani = 0.0;
                try {
                    KdvOrani = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
                } catch (Exception e){

                }
                Fiyat1 = 0.0;
                Fiyat2 = 0.0;
                try
                {
                    Fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                    Double GelenFiyat = satisotomasyondb.OzelFiyatGetir(Kod, GelenCariKodu);
                    if (GelenFiyat>0)
                    {
                        Fiyat1 = GelenFiyat;
                    }
                    Fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
                }catch (Exception e)
                {
                    e.toString();
                }

                Maliyet = 0.0;
                try {
                    Maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));
                } catch (Exception e){
                    e.toString();
                }

                Barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
                Barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));
                Stok = 0.0;
                try { Stok = cursor.getDouble(cursor.getColumnIndex("STOK")); } catch (Exception e){}
                Vade = cursor.getString(cursor.getColumnIndex("VADE"));
                OzelKod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
                OzelKod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
                OzelKod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
                OzelKod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
                OzelKod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
                GrupKod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                Kull1s = cursor.getString(cursor.getColumnIndex("KULL1S"));
                Kull2s = cursor.getString(cursor.getColumnIndex("KULL2S"));
                Kull3s = cursor.getString(cursor.getColumnIndex("KULL3S"));

                BarkodFiyat1 = 0.0;
                try { BarkodFiyat1 = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));} catch (Exception e){

                }

                BarkodFiyat2 = 0.0;
                try { BarkodFiyat2 = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));} catch (Exception e){

                }

                BarkodFiyat3 = 0.0;
                try { BarkodFiyat3 = cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));} catch (Exception e){

                }

                MFkat =0.0;
                MFHediye =0.0;
                try {
                    MFkat= cursor.getDouble(cursor.getColumnIndex("MF1"));
                    try {
                        MFHediye= cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));
                    }catch (Exception e){
                        MFHediye=0.0;
                    }

                }catch (Exception e){
                    MFkat = 0.0;
                }

                MFkat2 =0.0;
                MFHediye2 =0.0;
                try {
                    MFkat2= cursor.getDouble(cursor.getColumnIndex("MF2"));
                    try {
                        MFHediye2= cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));
                    }catch (Exception e){
                        MFHediye2=0.0;
                    }

                }catch (Exception e){
                    MFkat2 = 0.0;
                }


                MFkat3 =0.0;
                MFHediye3 =0.0;
                try {
                    MFkat3= cursor.getDouble(cursor.getColumnIndex("MF3"));
                    try {
                        MFHediye3= cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));
                    }catch (Exception e){
                        MFHediye3=0.0;
                    }

                }catch (Exception e){
                    MFkat3 = 0.0;
                }

                urunler.add(new Urunler(id, Kod, Ad, Kategori2, AltKategori2, Grup2, Brm1, Brm2, Brm3, Carpan2, Carpan3, KdvOrani, Fiyat1, Fiyat2, Barkod1, Barkod2,  Stok, Vade, OzelKod1, OzelKod2, OzelKod3, OzelKod4, OzelKod5, GrupKod, Kull1s, Kull2s, Kull3s, Maliyet, BarkodFiyat1, BarkodFiyat2, BarkodFiyat3, MFkat, MFHediye, MFkat2, MFHediye2,  MFkat3, MFHediye3));

            }
            stopManagingCursor(cursor);cursor.close();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Hata Arama :" + e.getMessage(), Toast.LENGTH_LONG).show();
        }



        UrunlistesiCardviewDoldur();
    }

    /**
     * List adapter over the same cart list, using the cart row layout. A recycled row view is
     * reused when one is passed in.
     */
    public class MyListAdapterKalemler extends ArrayAdapter<YeniSiparisKalemi> {
        public MyListAdapterKalemler() {
            super(YeniSiparisActivityYeni.this, R.layout.viewmenuitemsyenisipariskalemsepet, sipariskalemlerim);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.viewmenuitemsyenisipariskalemsepet, parent, false);
            }

            YeniSiparisKalemi currentItem = sipariskalemlerim.get(position);

            TextView TxtUrunAdi = (TextView) view.findViewById(R.id.textViewSepetUrunadi);
            TxtUrunAdi.setText("" + currentItem.get_malzemeadi());

            TextView textViewSepetUrunKodu = (TextView) view.findViewById(R.id.textViewSepetUrunKodu);
            textViewSepetUrunKodu.setText("" + currentItem.get_malzemekodu());

            TextView txtAlanerkekdiyeni = (TextView) view.findViewById(R.id.textViewSepetFiyati);
            TextView txtAlanerkekmiktaryeni = (TextView) view.findViewById(R.id.textViewSepetMiktarBrim);

            DecimalFormat formatSayiFiyat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
            formatSayiFiyat.applyPattern("#,###,###,###.###");

            txtAlanerkekdiyeni.setText("Fiyat: " + formatSayiFiyat.format(currentItem.get_fiyat()));
            txtAlanerkekmiktaryeni.setText("Miktar : " + (formatSayiFiyat.format(currentItem.get_miktar()) + " " + currentItem.get_birim()));
            MainActivity.VurguRengiUygula( txtAlanerkekmiktaryeni,android.R.color.holo_red_dark );
            txtAlanerkekmiktaryeni.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            TextView textViewSepetIsk1 = (TextView) view.findViewById(R.id.textViewSepetIsk1);
            textViewSepetIsk1.setText("Isk: " + (formatSayiFiyat.format(currentItem.get_isk1())));
            TextView textViewSepetIsk2 = (TextView) view.findViewById(R.id.textViewSepetIsk2);
            textViewSepetIsk2.setText(" " + (formatSayiFiyat.format(currentItem.get_isk2())));
            TextView textViewSepetIsk3 = (TextView) view.findViewById(R.id.textViewSepetIsk3);
            textViewSepetIsk3.setText("" + (formatSayiFiyat.format(currentItem.get_isk3())));
            TextView textViewSepetIsk4 = (TextView) view.findViewById(R.id.textViewSepetIsk4);
            textViewSepetIsk4.setText("" + (formatSayiFiyat.format(currentItem.get_isk4())));
            TextView textViewSepetIsk5 = (TextView) view.findViewById(R.id.textViewSepetIsk5);
            textViewSepetIsk5.setText("" + (formatSayiFiyat.format(currentItem.get_isk5())));
            TextView textViewSepetIsk6 = (TextView) view.findViewById(R.id.textViewSepetIsk6);
            textViewSepetIsk6.setText("" + (formatSayiFiyat.format(currentItem.get_isk6())));
            TextView textViewSepetGenelTutar = (TextView) view.findViewById(R.id.textViewSepetGenelTutar);
            textViewSepetGenelTutar.setText("Genel: " + (formatSayiFiyat.format(currentItem.get_geneltutar())));
            TextView textViewSepetNetFiyat = (TextView) view.findViewById(R.id.textViewSepetNetFiyat);
            // Net unit price is line net divided by quantity, e.g. 90 / 3 = 30. The VAT-inclusive
            // price below divides the line total the same way.
            textViewSepetNetFiyat.setText("Net Fiyat: " + (formatSayiFiyat.format(currentItem.get_net() / currentItem.get_miktar())));
            TextView textViewSepetKdvliFİyat = (TextView) view.findViewById(R.id.textViewSepetKdvliFİyat);
            textViewSepetKdvliFİyat.setText("Kdvli Fiy: " + (formatSayiFiyat.format(currentItem.get_geneltutar() / currentItem.get_miktar())));
            TextView textViewSepetAciklama = (TextView) view.findViewById(R.id.textViewSepetAciklama);
            textViewSepetAciklama.setText("Aciklama" + currentItem.get_aciklama());


            return view;

        }
    }

    /**
     * Setting the adapter makes the spinner select its first item, which fires the category
     * listener. That listener loads the sub-spinners and the product list.
     */
    private void LoadSpinnerKategori() {
        List<String> labels =  satisotomasyondb.getAllAnaKategorilerStr("", true);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerkategori.setAdapter(spinnerAdapter);
    }

    private void LoadSpinnerAltKategori(String KategoriBilgi) {

        List<String> labels;

        if (KategoriBilgi!= ""){
            // sqlEscapeString quotes the value and doubles any single quote, e.g. O'Neil becomes
            // 'O''Neil', so the text can be appended to the filter clause.
            labels =  satisotomasyondb.getAllAltKategorilerStr(" KATEGORI=" + DatabaseUtils.sqlEscapeString(String.valueOf(KategoriBilgi)), true);
        }else
        {
            labels =  satisotomasyondb.getAllAltKategorilerStr("",true);
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinneraltkategori.setAdapter(spinnerAdapter);
    }

    /**
     * Loads the sub-group spinner filtered by sub-category and, when given, by category. With an
     * empty sub-category it loads all sub-groups.
     */
    private void LoadSpinnerAltGrup(String AltGrupBilgi, String KategoriBilgi) {
        List<String> labels;

        if (AltGrupBilgi != ""){
            if (KategoriBilgi!= ""){
                labels =  satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI=" + DatabaseUtils.sqlEscapeString(String.valueOf(AltGrupBilgi)) + " and KATEGORI=" + DatabaseUtils.sqlEscapeString(String.valueOf(KategoriBilgi)), true);
            }else
            {
                labels =  satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI=" + DatabaseUtils.sqlEscapeString(String.valueOf(KategoriBilgi)), true);
            }
        }else
        {
            labels =  satisotomasyondb.getAllAltGruplarStr("", true);
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinneraltgrup.setAdapter(spinnerAdapter);
    }

    /**
     * Loads the customer's delivery labels and preselects the one matching GelenCariTeslimKodu.
     * The search looks for "name;code", where the name is read from CARILER by code. A null
     * delivery code throws inside the try, and the selection is then left alone.
     */
    private void LoadSpinnerSevkiyatAdresleri() {
        List<String> labels =  satisotomasyondb.getalSevkiyatAdresleriStrCariyeGor(GelenCariKodu, true);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnersevkiyatadresleri.setAdapter(spinnerAdapter);

        try {
            if (GelenCariTeslimKodu.length()>0){
                String AktifCariAdi = satisotomasyondb.SqlOkuStr("SELECT ADI FROM CARILER WHERE KODU="+DatabaseUtils.sqlEscapeString(GelenCariTeslimKodu));
                int spinnerPosition = labels.indexOf(AktifCariAdi+";"+GelenCariTeslimKodu);
                spinnersevkiyatadresleri.setSelection(spinnerPosition);
            }
        }catch (Exception e){}

    }


    /**
     * Shows the selected item's text as a short message.
     */
    public void onItemSelected(AdapterView<?> adapter, View v, int position, long l) {
        String secilen = adapter.getItemAtPosition(position).toString();
        Toast.makeText(adapter.getContext(), "OnItemSelectedListener : " + secilen, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the date picker, starting at today. A picked date is written into the date button as
     * dd-MM-yyyy, the same pattern SiparisiKaydet uses to parse it, so the two patterns must stay
     * equal.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");

                buttonlistele.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void Listeyiyenile() {
        populetaKalemlistesi();
        ToplamlariHesapla();
    }

    @Override
    public void KalemEkle(String Kod, String Adi, Double Miktar, Double Carpan, Integer BrmSira, Double Isk1, Double Isk2, Double Isk3, Double Isk4, Double Isk5, Double Isk6, String Brm, Double KdvOrani, Double Fiyat, String Vade, String Aciklama) {

        Double Toplam, NetTutar, Kdv, IskontoTutari, BrutTutar,IskFiyat1,IskFiyat2 ;
        String VadeSur;
        Toplam = 0.0;
        Kdv = 0.0;

        // If the ban lookup throws, the product is treated as allowed.
        Boolean Karalistede = false;

        try {
            Karalistede = satisotomasyondb.UrunYasaklimi(Kod, GelenCariKodu);
        } catch (Exception Eyasakkontrol) {
            Karalistede = false;
        }

        if (Karalistede) {
            Toast.makeText(getApplicationContext(), "İlgili Ürün Satışı " + GelenCariAdi + " Carisine Yapılamaz Yasaklı!", Toast.LENGTH_LONG).show();
            return;
        }

        // Stock is checked only for invoices and plain orders, never for requests or offers.
        // Required stock is quantity × unit multiplier. For example, 2 boxes of 12 need 24, so
        // stock 20 blocks the entry, although the message shows the entered quantity 2.
        if (GelenFatura || (!GelenTalep && !GelenTeklif)) {
            if (MainActivity.TercihNegatifStokEngelle) {
                Double mevcutStok = 0.0;
                try {
                    mevcutStok = satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(String.valueOf(Kod)));
                } catch (Exception e) {}
                // A failed stock read leaves mevcutStok at 0, so with the preference on, the entry
                // is refused.
                if (mevcutStok < Miktar * ((Carpan != null && Carpan > 0) ? Carpan : 1.0)) {
                    Toast.makeText(getApplicationContext(), "Yetersiz Stok! Giriş engellendi. (Mevcut Stok: " + mevcutStok + ", Girilen: " + Miktar + ")", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        try {
            if (Miktar <= 0) {
                Toast.makeText(getApplicationContext(), "Hata Miktar 0 Sıfır Olan Ürünlere Sipariş Girişi Yapılamaz! Dikkat! Miktar Düzeltiniz.", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception eMiktar) {
        }

        // Birim çarpanına göre fiyat kontrolü
        try {
            // Without price-change permission, a special price times the multiplier always
            // replaces the entered price. Otherwise the list price times the multiplier becomes a
            // floor. For example, list 10 × 12 = 120 raises an entered 100 to 120 and keeps an
            // entered 130.
            if (MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi() == 0) {
                Double CarpanDeger = (Carpan != null && Carpan > 0) ? Carpan : 1.0;
                Double GelenFiyat = satisotomasyondb.OzelFiyatGetir(Kod, GelenCariKodu);
                if (GelenFiyat > 0) {
                    Fiyat = GelenFiyat * CarpanDeger;
                } else {
                    Double MarketFiyati = satisotomasyondb.SqlOkuDouble("SELECT FIYAT1 FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(String.valueOf(Kod)));
                    MarketFiyati = MarketFiyati * CarpanDeger;
                    if (Fiyat < MarketFiyati) {
                        Fiyat = MarketFiyati;
                    }
                }
            }
        } catch (Exception eFiyat) {
        }

        try {
            // Checked after the price rules above, so a floor from the list price can make an
            // entered 0 acceptable.
            if (Fiyat <= 0) {
                Toast.makeText(getApplicationContext(), "Hata Fiyatı 0 Sıfır Olan Ürünlere Sipariş Girişi Yapılamaz! Dikkat!", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception eFiyat2) {
        }
        // Discounts are chained: each one applies to what is left after the previous ones. For
        // example, gross 1000 with 10 % and 5 % gives 100, then 900 × 5 % = 45, for a total
        // discount of 145 and a net of 855.
        BrutTutar = (Miktar * Fiyat);
        IskFiyat1 = (BrutTutar * (Isk1 / 100));
        IskFiyat2 = ((BrutTutar - IskFiyat1) * (Isk2 / 100));
        Double IskFiyat3 = ((BrutTutar - IskFiyat1 - IskFiyat2) * (Isk3 / 100));
        Double IskFiyat4 = ((BrutTutar - IskFiyat1 - IskFiyat2 - IskFiyat3) * (Isk4 / 100));
        Double IskFiyat5 = ((BrutTutar - IskFiyat1 - IskFiyat2 - IskFiyat3 - IskFiyat4) * (Isk5 / 100));
        Double IskFiyat6 = ((BrutTutar - IskFiyat1 - IskFiyat2 - IskFiyat3 - IskFiyat4 - IskFiyat5) * (Isk6 / 100));
        IskontoTutari = 0.0 + (IskFiyat1 + IskFiyat2 + IskFiyat3 + IskFiyat4 + IskFiyat5 + IskFiyat6);

        NetTutar = BrutTutar - IskontoTutari - 0.0;
        // Net is kept at 0 or above even if the discounts add up to more than 100 %.
        if (NetTutar <= 0) {
            NetTutar = 0.0;
        }


        Double ToplamKdvOran = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(String.valueOf(Kod)));
        // VAT uses the rate the dialog passed, not the rate read from URUNLER. For example, net
        // 855 at 20 gives 855 / 100 × 20 = 171, and the total is 1026.
        Kdv = NetTutar / 100 * KdvOrani.doubleValue();

        VadeSur = satisotomasyondb.SqlOkuStr("SELECT VADE FROM URUNLER WHERE KODU=" + DatabaseUtils.sqlEscapeString(String.valueOf(Kod)));
        Toplam = NetTutar + Kdv;

        // The product's own term is used unless the dialog sent a non-empty term.
        String OzelMalzemevade = VadeSur;
        if (Vade.length()>0){
            OzelMalzemevade = Vade;
        }

        // Each document type is capped by the count of its pending rows. Invoices, offers and
        // orders use the maximum line count parameter, while a request accepts only one pending
        // line.
        if (GelenFatura)
        {
            Integer ToplamKalem = satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM FATURADETAY WHERE FISREF=0 ");
            if (ToplamKalem >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                Toast.makeText(getApplicationContext(), "Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Faturadan Devam Ediniz.", Toast.LENGTH_LONG).show();
                return;
            }
        }else
        {
            if (GelenTeklif)
            {
                Integer ToplamKalem = satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM TEKLIFDETAY WHERE FISREF=0 ");
                if (ToplamKalem >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                    Toast.makeText(getApplicationContext(), "Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Faturadan Devam Ediniz.", Toast.LENGTH_LONG).show();
                    return;
                }
            }else
            {
                if (GelenTalep)
                {
                    Integer ToplamKalem = satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM TALEPDETAY WHERE FISREF=0 ");
                    if (ToplamKalem >= 1) {
                        Toast.makeText(getApplicationContext(), "Talepler İzin Verilen En Yüksek Sayısına Ulaşıldı.!! Kaydedip Yeni Talepden Devam Ediniz.", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else
                {


                    Integer ToplamKalem = satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM SIPARISDETAY WHERE FISREF=0 ");
                    if (ToplamKalem >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                        Toast.makeText(getApplicationContext(), "Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Siparişten Devam Ediniz.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }


        // FISREF 0 makes the row pending in the cart, and campaign ID 0 marks a manual line.
        // KalemSil then deletes it alone, and the cart lets it be edited.
        KayitEkleSiparisKalem(0, Kod, Adi, Miktar, Brm, BrmSira, Carpan, Fiyat, BrutTutar, IskontoTutari, NetTutar, Kdv, Toplam, Isk1, Isk2, Isk3, Isk4, Isk5, Isk6, OzelMalzemevade, 0, Aciklama);
        populetaKalemlistesi();
        ToplamlariHesapla();
        if (TxtArananKelime.getText().length() > 2) {
            UrunAra();
        } else {
            if (TxtArananKelime.getText().length() == 0) {
                populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
            }
        }


    }

    /**
     * Makes the selected line free of charge. The first discount slot the user has permission for,
     * checked from 1 to 6, is set to 100 and the others to 0. ISKTUT takes the gross and NET, KDV
     * and TOPLAM become 0. A user with no discount permission gets a message and the row is
     * unchanged.
     */
    private void KalemBedelsiz() {
        // Without a selected cart row nothing is updated, but the cart and totals are still
        // reloaded below.
        if (seciliKalemid > 0) {
            // Invoice lines: FATURADETAY is updated with the permission order above.
            if (GelenFatura) {

                if (MainActivity.AktifParametreler.getIsk1Yetki() == 1) {
                    satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=100,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                } else {
                    if (MainActivity.AktifParametreler.getIsk2Yetki() == 1) {
                        satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=100,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                    } else {
                        if (MainActivity.AktifParametreler.getIsk3Yetki() == 1) {
                            satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=0,ISK3=100,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                        } else {
                            if (MainActivity.AktifParametreler.getIsk4Yetki() == 1) {
                                satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=100,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                            } else {
                                if (MainActivity.AktifParametreler.getIsk5Yetki() == 1) {
                                    satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=100,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                } else {
                                    if (MainActivity.AktifParametreler.getIsk6Yetki() == 1) {
                                        satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=100,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                    } else {
                                        Toast.makeText(getApplicationContext(), "İskonto Yetkiniz Yok Bedelsiz Yapamazsınız!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Request lines: the same update on TALEPDETAY.
                if (GelenTalep) {

                    if (MainActivity.AktifParametreler.getIsk1Yetki() == 1) {
                        satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=100,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                    } else {
                        if (MainActivity.AktifParametreler.getIsk2Yetki() == 1) {
                            satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=100,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                        } else {
                            if (MainActivity.AktifParametreler.getIsk3Yetki() == 1) {
                                satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=0,ISK3=100,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                            } else {
                                if (MainActivity.AktifParametreler.getIsk4Yetki() == 1) {
                                    satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=100,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                } else {
                                    if (MainActivity.AktifParametreler.getIsk5Yetki() == 1) {
                                        satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=100,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                    } else {
                                        if (MainActivity.AktifParametreler.getIsk6Yetki() == 1) {
                                            satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=100,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                        } else {
                                            Toast.makeText(getApplicationContext(), "İskonto Yetkiniz Yok Bedelsiz Yapamazsınız!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Offer lines: the same update on TEKLIFDETAY.
                    if (GelenTeklif) {


                        if (MainActivity.AktifParametreler.getIsk1Yetki() == 1) {
                            satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=100,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                        } else {
                            if (MainActivity.AktifParametreler.getIsk2Yetki() == 1) {
                                satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=100,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                            } else {
                                if (MainActivity.AktifParametreler.getIsk3Yetki() == 1) {
                                    satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=0,ISK3=100,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                } else {
                                    if (MainActivity.AktifParametreler.getIsk4Yetki() == 1) {
                                        satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=100,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                    } else {
                                        if (MainActivity.AktifParametreler.getIsk5Yetki() == 1) {
                                            satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=100,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                        } else {
                                            if (MainActivity.AktifParametreler.getIsk6Yetki() == 1) {
                                                satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=100,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                            } else {
                                                Toast.makeText(getApplicationContext(), "İskonto Yetkiniz Yok Bedelsiz Yapamazsınız!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {

                        // Plain order lines: the same update on SIPARISDETAY.
                        if (MainActivity.AktifParametreler.getIsk1Yetki() == 1) {
                            satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=100,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                        } else {
                            if (MainActivity.AktifParametreler.getIsk2Yetki() == 1) {
                                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=100,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                            } else {
                                if (MainActivity.AktifParametreler.getIsk3Yetki() == 1) {
                                    satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=100,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                } else {
                                    if (MainActivity.AktifParametreler.getIsk4Yetki() == 1) {
                                        satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=100,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                    } else {
                                        if (MainActivity.AktifParametreler.getIsk5Yetki() == 1) {
                                            satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=100,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                        } else {
                                            if (MainActivity.AktifParametreler.getIsk6Yetki() == 1) {
                                                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=100,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID =" + String.valueOf(seciliKalemid));
                                            } else {
                                                Toast.makeText(getApplicationContext(), "İskonto Yetkiniz Yok Bedelsiz Yapamazsınız!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // The reload rebuilds the line objects from the changed columns, so the totals drop by the
        // freed line's amounts.
        populetaKalemlistesi();
        ToplamlariHesapla();
    }

    /**
     * Asks the user to confirm one save warning and accepts a free-text note. OK logs the warning
     * through KayitEkleUyari, sets the matching flag and calls SiparisiKaydet again, so the save
     * resumes past the accepted check. Cancel clears the flag. The codes are S1 risk, S2 discount,
     * S8 transaction-date debt and S9 overdue amount.
     */
    private void KontrolleriYap(String Baslik, String Mesaj, String FisNo, String Aciklama, String Turu) {
        // The values are copied to final locals so the anonymous click handlers can capture them.
        final EditText txtUrl = new EditText(this);
        final String SorFisNo = FisNo;
        final String SorAciklama = Aciklama;
        final String SorTurGelen = Turu;
        final String SorMesaj = Mesaj;

        new AlertDialog.Builder(this)
                .setTitle(Baslik)
                .setMessage(Mesaj)
                .setView(txtUrl)
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String SorEkAciklama = txtUrl.getText().toString();
                        satisotomasyondb.KayitEkleUyari(GelenCariKodu, SorFisNo, SorTurGelen, SorMesaj, SorEkAciklama, SorAciklama);
                        // The == comparisons match because every caller passes one of these same
                        // string literals, and Java interns string literals.
                        if (SorTurGelen == "S1") {
                            RiskKontrol = true;
                        }
                        if (SorTurGelen == "S2") {
                            IskKontrol = true;
                        }
                        if (SorTurGelen == "S8") {
                            IslemTarihKontrol = true;
                        }
                        if (SorTurGelen == "S9") {
                            GunuGecKontrol = true;
                        }
                        SiparisiKaydet();
                    }
                })
                .setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (SorTurGelen == "S1") {
                            RiskKontrol = false;
                        }
                        if (SorTurGelen == "S2") {
                            IskKontrol = false;
                        }
                        if (SorTurGelen == "S8") {
                            IslemTarihKontrol = false;
                        }
                        if (SorTurGelen == "S9") {
                            GunuGecKontrol = false;
                        }
                    }
                })
                .show();
    }

    /**
     * Saves the document. It reads the date, number and note, recalculates totals and, except for
     * requests, runs the risk, discount, overdue and transaction-date checks. It then inserts the
     * header, attaches the pending lines, opens the matching list screen and closes this one. A
     * check that needs confirmation stops the save, and the save starts over from KontrolleriYap's
     * OK button.
     */
    private void SiparisiKaydet() {
        int RiskIssz;
        Integer IskontoFazla;
        IskontoFazla = 0;
        RiskIssz = 0;
        EditText TxtNumara = (EditText) findViewById(R.id.textEditSiparisYeniFisNoyeni);

        Date SEDATESIP;
        DateFormat StdDate = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // The date comes from the button text. If it does not parse as dd-MM-yyyy, today's
            // date and time are used.
            SEDATESIP = StdDate.parse(buttonlistele.getText().toString());
            SEDATESIP.getDay();
            SEDATESIP.getMonth();
            SEDATESIP.getYear();
        } catch (Exception e) {
            SEDATESIP = new Date();
        }

        EditText TxtAciklama = (EditText) findViewById(R.id.editTextYeniSiparisAciklamasiyeni);
        String GFisNo = TxtNumara.getText().toString();
        String GAciklama = TxtAciklama.getText().toString();
        try {
            // The delivery spinner's placeholder text is removed from the note.
            GAciklama = GAciklama.replace("Sevkiyat Hesabı Seçiniz", "");
        }catch (Exception e){}
        if (GAciklama == null) {
            GAciklama = "";
        }

        // Totals are recomputed here so the risk check and the header use the current cart.
        ToplamlariHesapla();

        // Requests skip all customer checks below.
        if (!GelenTalep){
            // The check fires when the open risk is below the grand total, e.g. open risk 5000
            // against a total of 6200. When the stop parameter is 1, only a customer marked as
            // discretionary (RiskInsiyatifli = 1) may continue, after a warning.
            if (GelenRiskAcik < GenelToplamGenelTutar) {
                if (MainActivity.AktifParametreler.getRiskliMusteriyeSiparisDurdurulsun() == 1) {
                    if (GelenRiskInsiyatifli != 1) {
                        Toast.makeText(getApplicationContext(), "Risk Limiti Aşılmış Açık Riski Yok ! Açık Risk : " + new DecimalFormat("#,##0.00").format(GelenRiskAcik) + " TL. Siparişi Azaltınız ,Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız.", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Toast.makeText(getApplicationContext(), "Risk Limiti Aşılmış Açık Riski Yok ! Açık Risk : " + new DecimalFormat("#,##0.00").format(GelenRiskAcik) + " TL.  İnsiyatifli Müşteri Devam Ediliyor.", Toast.LENGTH_LONG).show();
                    }
                }
                RiskIssz = 1;
                // The dialog does not block, so the flag is still false right after KontrolleriYap
                // and this call returns with a message. The save is repeated from the dialog's OK
                // button with the flag set.
                if (RiskKontrol == false) {
                    KontrolleriYap("Satışta Risk Aşılmış!", "Siparişte Risk Onayı Giriniz!", GFisNo, GAciklama, "S1");
                    if (RiskKontrol == false) {
                        Toast.makeText(getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + GFisNo, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }

            if (FazlaIskontoGirilmis == true) {
                IskontoFazla = 1;
                if (IskKontrol == false) {
                    KontrolleriYap("Fazla İskonto Onayı", "Satışta Fazla İskonto Girilmiş onay", GFisNo, GAciklama, "S2");
                    if (IskKontrol == false) {
                        Toast.makeText(getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + GFisNo, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }

            // An overdue amount above 5 marks the header as risky and needs an S9 confirmation.
            if (GelenGunuGec > 5) {
                RiskIssz = 1;
                if (GunuGecKontrol == false) {
                    KontrolleriYap("Cari Hesabın Günü Geçmiş Tutarı Var!", "Günü Geç Tutar : " + new DecimalFormat("#,##0.00").format(GelenGunuGec) + " TL Onayı Giriniz!", GFisNo, GAciklama, "S9");
                    if (GunuGecKontrol == false) {
                        Toast.makeText(getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + GFisNo, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

            }

            // A transaction-date debt above 5 also marks the header as risky and needs an S8
            // confirmation.
            if (GelenIslemTarigec > 5) {
                RiskIssz = 1;
                if (IslemTarihKontrol == false) {
                    KontrolleriYap("Cari Hesabın İşlem Tarihi Geçmiş Borcu Var!", "İşlem Tarihi Geç Tutar : " + new DecimalFormat("#,##0.00").format(GelenIslemTarigec) + " TL Onayı Giriniz!", GFisNo, GAciklama, "S8");
                    if (IslemTarihKontrol == false) {
                        Toast.makeText(getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + GFisNo, Toast.LENGTH_LONG).show();
                        return;
                    }


                }
            }

        }

        // The payment option's display text is stored as is in ODEMETURU.
        String OdemeTuru = SpinnerOdemeSekli.getSelectedItem().toString();
        String BelgeBarkodu ="";

        String AktifSevkiyatHesabi = "";
        try
        {
            // Keeps the text after the first ';' of the delivery label, e.g. "Name;C001" gives
            // "C001". Without a ';', indexOf gives −1, so the whole text is kept. A null selection
            // falls to the catch and gives an empty code.
            AktifSevkiyatHesabi = AktifTeslimCariKodu;
            AktifSevkiyatHesabi = AktifSevkiyatHesabi.substring(AktifSevkiyatHesabi.indexOf(";") + 1);
        }catch (Exception eTeslimAdresi){
            AktifSevkiyatHesabi = "";
        }

        try {
            AktifSevkiyatHesabi = AktifSevkiyatHesabi.replace("Sevkiyat Hesabı Seçiniz" , "");
        }catch (Exception e) {

        }

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBoxYeniSiparisGizliBelge);
        Integer GizliBelge = 0;
        // A checked hidden-document box stores 1 in GIZLIBELGE, otherwise 0.
        if (checkBox.isChecked()) {
            GizliBelge = 1;
        }


        // The header must be inserted before SatirlariSipariseEkle runs, because that method finds
        // the new header ID by looking it up by FISNO. A failed insert stops the save here, so the
        // lines stay in the cart and the screen stays open.
        try {
            KayitEkleSiparisFis(GFisNo, SEDATESIP, GelenCariKodu, GenelToplamBrut, GenelToplamIskTutar, GenelToplamNetTutar
                    , GenelToplamKdvTutar, GenelToplamGenelTutar, GAciklama, 0.0, 0.0, RiskIssz, IskontoFazla, OdemeTuru, BelgeBarkodu, GelenKonumLon, GelenKonumLat, AktifSevkiyatHesabi, GizliBelge);
        } catch (RuntimeException e) {
            return;
        }
        SatirlariSipariseEkle(GFisNo);

        // When location is mandatory (parameter 1), no message and no list screen are shown, but
        // the activity still finishes below.
        if (MainActivity.AktifParametreler.getKonumZorunlu() == 1) {

        }else{
            if (GelenFatura) {
                Toast.makeText(getApplicationContext(), "Fatura Kayıt Edildi. :" + GFisNo, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(YeniSiparisActivityYeni.this, FaturalarActivity.class);
                startActivity(intent);

            } else {
                if (GelenTalep) {
                    Toast.makeText(getApplicationContext(), "Talep Kayıt Edildi. :" + GFisNo, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(YeniSiparisActivityYeni.this, IadeTalepleriActivity.class);
                    startActivity(intent);
                } else {
                    if (GelenTeklif) {
                        Toast.makeText(getApplicationContext(), "Teklif Kayıt Edildi. :" + GFisNo, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(YeniSiparisActivityYeni.this, TekliflerActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Sipariş Kayıt Edildi. :" + GFisNo, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(YeniSiparisActivityYeni.this, SiparislerActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }

        // The screen closes after any completed save.
        finish();


    }

    /**
     * Moves the lines onto the header just saved. These are the pending FISREF=0 rows; when an
     * existing document is being edited (GelenEskiSiparisId > 0), the rows still pointing at that
     * document's ID go with them. If the ID lookup or the parse fails, the ID stays 0 and the
     * lines end up with FISREF=0, back in the pending cart.
     */
    private void SatirlariSipariseEkle(String FisNo) {
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        if (GelenFatura) {
            Integer FaturaId = 0;
            // The header ID is found again by document number, because the header insert does not
            // return it here.
            String SFatura = satisotomasyondb.SqlOkuStr("SELECT ID FROM FATURA WHERE FISNO=" + DatabaseUtils.sqlEscapeString(String.valueOf(FisNo)));

            try {
                FaturaId = Integer.valueOf(SFatura);
            } catch (Exception e) {
            }
            ContentValues cvdetaydegistir = new ContentValues();
            cvdetaydegistir.put("FISREF", FaturaId);
            if (GelenEskiSiparisId > 0) {
                // When editing, rows still pointing at the old document are moved to the new
                // header together with the pending rows.
                db.update("FATURADETAY", cvdetaydegistir, "FISREF=0 OR FISREF=" + String.valueOf(GelenEskiSiparisId), null);
            } else {
                db.update("FATURADETAY", cvdetaydegistir, "FISREF=0", null);
            }

        } else {
            if (GelenTalep) {
                Integer TalepId = 0;
                String STalep = satisotomasyondb.SqlOkuStr("SELECT ID FROM TALEPFIS WHERE FISNO=" + DatabaseUtils.sqlEscapeString(String.valueOf(FisNo)));
                // The request header also gets the product code and quantity of the pending
                // request line. KalemEkle refuses a second pending request line, so these reads
                // see that one line.
                String TalepFiziki = satisotomasyondb.SqlOkuStr("SELECT URUNKODU FROM TALEPDETAY WHERE FISREF=0 ");
                double MiktarFiziki = 0.0;
                try {
                    MiktarFiziki = satisotomasyondb.SqlOkuDouble("SELECT MIKTAR FROM TALEPDETAY WHERE FISREF=0 ");
                }catch (Exception e){}

                try {
                    TalepId = Integer.valueOf(STalep);
                } catch (Exception e) {
                }

                ContentValues cvDegis = new ContentValues();
                cvDegis .put("FISREF", TalepId);

                ContentValues cvFiziki = new ContentValues();
                cvFiziki.put("URUNKODU", TalepFiziki);
                cvFiziki.put("MIKTAR", MiktarFiziki);
                cvFiziki.put("MERKEZID", 0);
                cvFiziki.put("ONAYDURUMU", "Yeni Giriş");
                // The request header is stamped with MERKEZID 0 and the status text "Yeni Giriş"
                // before the lines are moved.
                db.update("TALEPFIS", cvFiziki, "ID=" + String.valueOf(TalepId), null);

                if (GelenEskiSiparisId > 0) {
                    db.update("TALEPDETAY", cvDegis , "FISREF=0 OR FISREF=" + String.valueOf(GelenEskiSiparisId), null);
                } else {
                    db.update("TALEPDETAY", cvDegis , "FISREF=0", null);
                }
            } else {
                if (GelenTeklif) {
                    Integer TeklifId = 0;
                    String STeklif = satisotomasyondb.SqlOkuStr("SELECT ID FROM TEKLIFFIS WHERE FISNO=" + DatabaseUtils.sqlEscapeString(String.valueOf(FisNo)));

                    try {
                        TeklifId = Integer.valueOf(STeklif);
                    } catch (Exception e) {
                    }
                    ContentValues cvdetaydegistir = new ContentValues();
                    cvdetaydegistir.put("FISREF", TeklifId);
                    if (GelenEskiSiparisId > 0) {
                        db.update("TEKLIFDETAY", cvdetaydegistir, "FISREF=0 OR FISREF=" + String.valueOf(GelenEskiSiparisId), null);
                    } else {
                        db.update("TEKLIFDETAY", cvdetaydegistir, "FISREF=0", null);
                    }
                } else {
                    Integer SiparisId = 0;
                    String SSiparis = satisotomasyondb.SqlOkuStr("SELECT ID FROM SIPARISFIS WHERE FISNO=" + DatabaseUtils.sqlEscapeString(String.valueOf(FisNo)));
                    try {
                        SiparisId = Integer.valueOf(SSiparis);
                    } catch (Exception e) {
                    }
                    ContentValues cvdetaydegistir = new ContentValues();
                    cvdetaydegistir.put("FISREF", SiparisId);
                    if (GelenEskiSiparisId > 0) {
                        db.update("SIPARISDETAY", cvdetaydegistir, "FISREF=0 OR FISREF=" + String.valueOf(GelenEskiSiparisId), null);
                    } else {
                        db.update("SIPARISDETAY", cvdetaydegistir, "FISREF=0", null);
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (GelenFatura) {
            Toast.makeText(this, "Faturadan Çıktınız!", Toast.LENGTH_LONG).show();
            if (GelenEskiSiparisId > 0) {
                Toast.makeText(this, "Eski Faturadan Düzeltmesi Geri Alındı.", Toast.LENGTH_LONG).show();
            }
        } else {
            if (GelenTalep) {
                Toast.makeText(this, "Talepten Çıktınız!", Toast.LENGTH_LONG).show();
                if (GelenEskiSiparisId > 0) {
                    Toast.makeText(this, "Eski Talep Düzeltmesi Geri Alındı.", Toast.LENGTH_LONG).show();
                }
            } else {
                if (GelenTeklif) {
                    Toast.makeText(this, "Tekliften Çıktınız!", Toast.LENGTH_LONG).show();
                    if (GelenEskiSiparisId > 0) {
                        Toast.makeText(this, "Eski Teklif Düzeltmesi Geri Alındı.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Siparişten Çıktınız!", Toast.LENGTH_LONG).show();
                    if (GelenEskiSiparisId > 0) {
                        Toast.makeText(this, "Eski Sipariş Düzeltmesi Geri Alındı.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(this, "Siparişten Çıkıyorsunuz!!", Toast.LENGTH_LONG).show();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        populetaKalemlistesi();
        ToplamlariHesapla();
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_siparis_yeni);
        // Preference store where the view-mode and hide-stock buttons persist their choices.
        ayarlar = getSharedPreferences("durmazayarlar", 0);

        // Keeps the display on while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            satisotomasyondb = new Veritabani(this);
            mTabHost = (TabHost) findViewById(R.id.tabhostyeni);
            mTabHost.setup();

            tab1 = mTabHost.newTabSpec("Genel");
            tab1.setContent(R.id.tab1yeni);
            tab1.setIndicator("Genel");
            mTabHost.addTab(tab1);

            tab2 = mTabHost.newTabSpec("Kalemler");
            tab2.setContent(R.id.tab2yeni);
            tab2.setIndicator("Kalemler");
            mTabHost.addTab(tab2);

            tab3 = mTabHost.newTabSpec("Sepet Ve Toplam");
            tab3.setContent(R.id.tab3yeni);
            tab3.setIndicator("Sepet Ve Toplam");
            mTabHost.addTab(tab3);


            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
            String sDatetime = fmt.format(new Date());
            // getExtras returns null when the intent has no extras. The next read then throws, and
            // the outer catch ends the setup.
            gelenveriler = getIntent().getExtras();
            Gelencariid = gelenveriler.getInt("CariId");
            GelenCariAdi = gelenveriler.getString("CariAdi");
            GelenCariKodu = gelenveriler.getString("CariKod");
            GelenCariTeslimKodu= gelenveriler.getString("CariKodSube");
            GelenGunuGec = gelenveriler.getDouble("GunuGec");
            GelenRiskAcik = gelenveriler.getDouble("RiskAcik");
            GelenIslemTarigec = gelenveriler.getDouble("IslemTarigec");
            try {
                GelenAciklama = gelenveriler.getString("Aciklama");
                EditText TxtAciklama = (EditText) findViewById(R.id.editTextYeniSiparisAciklamasiyeni);
                TxtAciklama.setText(GelenAciklama);
            } catch (Exception e) {
            }

            try {
                BetaHizliGiristenGelen = gelenveriler.getBoolean("BetaHizliGiristenGelen");
            } catch (Exception e) {
            }

            try {
                GelenZiyaretId = gelenveriler.getInt("GelenZiyaretId");
            } catch (Exception e) {
                GelenZiyaretId = 0;
            }

            // Bundle.getBoolean gives false for a missing key, so with none of the three flags set
            // the screen works on plain orders.
            GelenFatura = gelenveriler.getBoolean("GelenFatura");
            GelenTalep = gelenveriler.getBoolean("GelenTalep");

            try {
                GelenTeklif = gelenveriler.getBoolean("GelenTeklif");
            } catch (Exception e) {
            }

            try {
                GelenRiskInsiyatifli = gelenveriler.getInt("RiskInsiyatifli");
            } catch (Exception e) {
                GelenRiskInsiyatifli = 0;
            }

            try {
                GelenGunuGecInsiyatifli = gelenveriler.getInt("GunuGecInsiyatifli");
            } catch (Exception e) {
                GelenGunuGecInsiyatifli = 0;
            }



            GelenEskiSiparisId = 0;
            try {
                GelenEskiSiparisId = gelenveriler.getInt("GelenEskiSiparisId");
            } catch (Exception e) {
                GelenEskiSiparisId = 0;
            }

            try {
                GelenKonumLon = gelenveriler.getDouble("Long");
                GelenKonumLat = gelenveriler.getDouble("Lat");
            } catch (Exception e) {
            }

            // All confirmations start unaccepted, so every new screen asks again.
            FazlaIskontoGirilmis = false;
            RiskKontrol = false;
            IskKontrol = false;
            GunuGecKontrol = false;
            IslemTarihKontrol = false ;



            buttonlistele = findViewById(R.id.buttonSiparisYeniTarih);
            // The picker is created by setDateTimeField a few statements below, before any click
            // can reach this handler.
            buttonlistele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fromDatePickerDialog.show();
                }
            });
            DateFormat StdDate = new SimpleDateFormat("dd-MM-yyyy");
            // The button starts with today's date in the same pattern SiparisiKaydet parses.
            buttonlistele.setText(StdDate.format(new Date()));
            setDateTimeField();


            TextView TxtCariKodu = (TextView) findViewById(R.id.textViewSiparisYeniCariKoduyeni);
            TxtCariKodu.setText("Cari Kodu : " + GelenCariKodu);

            TextView TxtCariAdi = (TextView) findViewById(R.id.textViewSiparisYeniCariAdiyeni);
            TxtCariAdi.setText("Cari Adı  : " + GelenCariAdi);

            spinnerkategori = (Spinner) findViewById(R.id.spinnerYeniSiparisKategoriyeni);
            // A category change reloads the sub-category spinner, then the sub-groups and the
            // product list. AktifAltKategori still holds the previous choice at this point; the
            // sub-category spinner's own listener updates it and reloads again.
            spinnerkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    AktifKategori = parent.getItemAtPosition(position).toString();
                    LoadSpinnerAltKategori(AktifKategori);
                    LoadSpinnerAltGrup(AktifAltKategori, AktifKategori);
                    populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinneraltkategori = (Spinner) findViewById(R.id.spinnerYeniSiparisAltKategoriyeni);
            spinneraltkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    AktifAltKategori = parent.getItemAtPosition(position).toString();
                    LoadSpinnerAltGrup(AktifAltKategori, AktifKategori);
                    populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinneraltgrup = (Spinner) findViewById(R.id.spinnerYeniSiparisAltGrupyeni);
            spinneraltgrup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    AktifAltGrup = parent.getItemAtPosition(position).toString();
                    populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnersevkiyatadresleri = (Spinner) findViewById(R.id.spinnerYeniSiparisTeslimCarisiyeni);
            spinnersevkiyatadresleri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Keeps the full "name;code" label. SiparisiKaydet takes the code after ';' at
                    // save time.
                    AktifTeslimCariKodu = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Term choices. The selected text is parsed as an integer when a product or cart line
            // is tapped, with 14 as the fallback.
            arraySpinner = new String[] {
                    "0", "5", "7", "9", "10", "12", "14", "15", "20"
                    , "21", "25", "28", "30", "35", "40", "45", "50", "60", "75", "80"
                    , "90", "100", "110", "120", "130", "140", "150", "160", "170", "180","190","200","210","220","240","260","280","300","320","330","365","390"
            };
            SpinnerVade = (Spinner) findViewById(R.id.SpinnerGenelVadeSiparisyeni);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySpinner);
            SpinnerVade.setAdapter(adapter);

            // Payment choices. The selected text is saved unchanged in the header.
            arraySpinnerOdemeSekli = new String[] {
                    "Açık Hesap", "Kredi Kartı", "Nakit", "Çek","Araç Teslim Nakit", "Araç Teslim Kredi Kartı"
            };
            SpinnerOdemeSekli = (Spinner) findViewById(R.id.spinnerYeniSiparisOdemeSekliyeni);
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySpinnerOdemeSekli);
            SpinnerOdemeSekli.setAdapter(adapter2);


            // First product load, before the category spinner has an adapter, so the three filter
            // fields have not been set by any spinner yet.
            populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);

            Button buttonyeniSiparisKampanyayeni = (Button) findViewById(R.id.buttonyeniSiparisKampanyayeni);
            buttonyeniSiparisKampanyayeni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KampanyayaGit();
                }
            });

            Button buttonyeniSiparisBekleyenler = (Button) findViewById(R.id.buttonyeniSiparisBekleyenler);
            buttonyeniSiparisBekleyenler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BekleyenSipariseGit();
                }
            });

            buttonyeniSiparisBarkodGirisYeni = (Button) findViewById(R.id.buttonyeniSiparisBarkodGirisYeni);
            buttonyeniSiparisBarkodGirisYeni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BarkodaGit();
                }
            });

            // Loading the category spinner sets off its selection event, which fills the
            // sub-spinners and reloads the products with a real category.
            LoadSpinnerSevkiyatAdresleri();
            LoadSpinnerKategori();

            Button buttonYeniSiparisKaydetyeni = (Button) findViewById(R.id.buttonYeniSiparisKaydetyeni);
            buttonYeniSiparisKaydetyeni.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SiparisiKaydet();
                }
            });


            Button buttonYeniSiparisSepetKalemSilyeni = (Button) findViewById(R.id.buttonYeniSiparisSepetKalemSilyeni);
            buttonYeniSiparisSepetKalemSilyeni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KalemSil();

                }
            });

            // Opens the fast entry screen with the same customer, risk, location and document-type
            // extras.
            Button ButtonYeniSiparisHizliYeni = (Button) findViewById(R.id.buttonYeniSiparisSepetHizliSiparis);
            ButtonYeniSiparisHizliYeni.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(YeniSiparisActivityYeni.this, YeniSiparisActivityYeniV2.class);
                    Bundle b = new Bundle();

                    b.putInt("CariId", Gelencariid);
                    b.putString("CariAdi", GelenCariAdi);
                    b.putString("CariKod", GelenCariKodu);
                    b.putString("CariKodSube", GelenCariTeslimKodu);
                    b.putDouble("GunuGec", GelenGunuGec);
                    b.putDouble("RiskAcik", GelenRiskAcik);
                    b.putDouble("IslemTarigec", GelenIslemTarigec);

                    b.putInt("RiskInsiyatifli", GelenRiskInsiyatifli);
                    b.putInt("GunuGecInsiyatifli", GelenGunuGecInsiyatifli);

                    b.putDouble("Long", GelenKonumLon);
                    b.putDouble("Lat", GelenKonumLat);
                    b.putBoolean("GelenFatura",GelenFatura);
                    b.putBoolean("GelenTalep",GelenTalep);
                    try {
                        b.putInt("GelenZiyaretId", GelenZiyaretId);
                    }catch (Exception e){}
                    intent.putExtras(b);

                    startActivity(intent);
                }

            });

            Button buttonYeniSiparisBedelsizyeni = (Button) findViewById(R.id.buttonYeniSiparisBedelsizyeni);
            buttonYeniSiparisBedelsizyeni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KalemBedelsiz();

                }


            });


            // Stores 0 and switches off the wide preference, so the product view becomes the grid.
            // commit writes synchronously before the list is rebuilt.
            Button buttonyeniSiparisGenisGorunum = (Button) findViewById(R.id.buttonyeniSiparisGenisGorunum);
            buttonyeniSiparisGenisGorunum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor puanDuzenleyici = ayarlar.edit();
                    puanDuzenleyici.putInt("genissiparisekranikullan", 0);
                    MainActivity.TercihGenisSiparisEkraniniKullan =  false;
                    puanDuzenleyici.commit();
                    if (TxtArananKelime.getText().length() > 2) {
                        UrunAra();
                    } else {
                        if (TxtArananKelime.getText().length() == 0) {
                            populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                        }
                    }
                }
            });

            // Stores 1 and switches on the wide preference, so the product view becomes the linear
            // list.
            Button buttonyeniSiparisListeGorunum = (Button) findViewById(R.id.buttonyeniSiparisListeGorunum);
            buttonyeniSiparisListeGorunum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor puanDuzenleyici = ayarlar.edit();
                    puanDuzenleyici.putInt("genissiparisekranikullan", 1);
                    MainActivity.TercihGenisSiparisEkraniniKullan =  true;
                    puanDuzenleyici.commit();
                    if (TxtArananKelime.getText().length() > 2) {
                        UrunAra();
                    } else {
                        if (TxtArananKelime.getText().length() == 0) {
                            populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                        }
                    }
                }
            });

            TxtArananKelime = (EditText) findViewById(R.id.editTextYeniSiparisUrunAramayeni);
            // Searches once more than two characters are typed, e.g. "kal" but not "ka". Clearing
            // the box restores the category list, and one or two characters leave the list as it
            // was.
            TxtArananKelime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TxtArananKelime.getText().length() > 2) {
                        UrunAra();
                    } else {
                        if (TxtArananKelime.getText().length() == 0) {
                            populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                        }
                    }

                }
            });

            TextView TxtFisno = (TextView) findViewById(R.id.textEditSiparisYeniFisNoyeni);
            // The suggested document number can be edited. SiparisiKaydet reads the field at save
            // time and also uses it to find the new header's ID.
            TxtFisno.setText (satisotomasyondb.SiparisNoGetir());


            populetaKalemlistesi();
            ToplamlariHesapla();


            // Pending rows belong to no header and no customer, so on a normal entry the user is
            // asked whether to delete rows left from an earlier session. Coming from fast entry
            // skips the question and opens the third tab, "Sepet Ve Toplam".
            if (!BetaHizliGiristenGelen) {
                if (sipariskalemlerim.size() > 0) {
                    new TextView(this);
                    AlertDialog.Builder siparisbekleyenvarisYeni = new AlertDialog.Builder(this);
                    getLayoutInflater();
                    String SiparisSayisi = String.valueOf(sipariskalemlerim.size()) + " Adet ";
                    if (GelenFatura) {
                        siparisbekleyenvarisYeni.setMessage("Önceki Faturadan Bekleyen Sepetinizde " + SiparisSayisi + " Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?");
                    } else {
                        if (GelenTalep) {
                            siparisbekleyenvarisYeni.setMessage("Önceki Talepten Bekleyen Sepetinizde " + SiparisSayisi + " Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?");
                        } else {
                            if (GelenTeklif) {
                                siparisbekleyenvarisYeni.setMessage("Önceki Teklifte Bekleyen Sepetinizde " + SiparisSayisi + " Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?");
                            } else {
                                siparisbekleyenvarisYeni.setMessage("Önceki Siparişlerden Bekleyen Sepetinizde " + SiparisSayisi + " Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?");
                            }
                        }
                    }
                    siparisbekleyenvarisYeni.create();
                    siparisbekleyenvarisYeni.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes every pending row of the current detail table, whichever
                            // customer they were entered for.
                            if (GelenFatura) {
                                satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  FISREF=0 ");
                            } else {
                                if (GelenTalep) {
                                    satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  FISREF=0 ");
                                } else {
                                    if (GelenTeklif) {
                                        satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  FISREF=0 ");
                                    } else {
                                        satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=0 ");
                                    }
                                }
                            }
                            populetaKalemlistesi();
                            ToplamlariHesapla();
                        }
                    });

                    siparisbekleyenvarisYeni.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }
            } else {
                mTabHost.setCurrentTab(2);
            }


            checkBoxYeniSiparisStoksuzlariGizle = (CheckBox) findViewById(R.id.checkBoxYeniSiparisStoksuzlariGizle);
            // The box is set before its listener is attached, so the initial state does not
            // trigger a save or a reload.
            if (MainActivity.TercihStoguSifirOlanlariGizle) {
                checkBoxYeniSiparisStoksuzlariGizle.setChecked(true);
            }

            checkBoxYeniSiparisStoksuzlariGizle.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Persists the hide-zero-stock choice as 1 or 0, updates the shared preference
                    // flag and refreshes the product list with the same rule as the search box.
                    SharedPreferences.Editor puanDuzenleyici = ayarlar.edit();
                    if (checkBoxYeniSiparisStoksuzlariGizle.isChecked()) {
                        puanDuzenleyici.putInt("stoksuzlarigizle", 1);
                        MainActivity.TercihStoguSifirOlanlariGizle = true;
                    } else {
                        puanDuzenleyici.putInt("stoksuzlarigizle", 0);
                        MainActivity.TercihStoguSifirOlanlariGizle = false;
                    }
                    puanDuzenleyici.commit();

                    if (TxtArananKelime.getText().length() > 2) {
                        UrunAra();
                    }  else{
                        if (TxtArananKelime.getText().length() == 0)
                        {
                            populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                        }
                    }

                }

            });


        } catch (Exception e) {
            // Any setup failure shows only the exception's message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }


}
