/*
 * Builds one sales document for one customer. Products come from the local SQLite URUNLER table
 * and are filtered by category spinners, by a category tree or by search text. The user can add,
 * edit, make free of charge or delete basket lines, and running totals are shown. Basket lines are
 * rows with FISREF=0 in a detail table; the GelenFatura, GelenTalep and GelenTeklif extras,
 * checked in that order, choose FATURADETAY, TALEPDETAY, TEKLIFDETAY or else SIPARISDETAY. Basket
 * edits are followed by populetaKalemlistesi and then ToplamlariHesapla, which sums the list the
 * first one rebuilt. SiparisiKaydet runs the checks, inserts a header, moves the basket rows under
 * it and closes the screen.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements DialogYeniSiparisKalemi's listener, so the line dialog opened from the product and
 * basket lists hands new lines back through KalemEkle and asks for a refresh through
 * Listeyiyenile. Most state lives in fields shared by the click handlers, text watchers and dialog
 * callbacks, so the order in which onCreate fills them matters.
 */
public class YeniSiparisActivityYeniv3 extends AppCompatActivity implements DialogYeniSiparisKalemi.DialokYeniSiparisKalemiListener {

    //region Değişkenler

    private List<YeniSiparisKalemi> sipariskalemlerim = new ArrayList<YeniSiparisKalemi>();
    /**
     * Like sipariskalemlerim, which mirrors the FISREF=0 basket rows, this list is cleared and
     * refilled in place, by populateUrunList and populateUrunListArama; the adapters built in
     * UrunlistesiCardviewDoldur index into it by click position.
     */
    private List<Urunler> urunler = new ArrayList<Urunler>();

    /**
     * Three tabs are added in onCreate; index 2 is the "Sepet Ve Toplam" tab, which onCreate
     * selects directly when BetaHizliGiristenGelen is true.
     */
    TabHost mTabHost;
    TabHost.TabSpec tab1;
    TabHost.TabSpec tab2;
    TabHost.TabSpec tab3;

    /**
     * Preferences file "durmazayarlar"; the view-mode buttons and the stock checkbox write their
     * choices here with commit, and setupDragHandle opens the same file to keep the category tree
     * width.
     */
    SharedPreferences ayarlar;


    /**
     * SpinnerVade holds day counts as text, which the item click handlers parse as an int with 14
     * as fallback. spinnersevkiyatadresleri items are expected as name;code, which is how
     * LoadSpinnerSevkiyatAdresleri searches them and how SiparisiKaydet splits them.
     */
    Spinner SpinnerVade, spinnersevkiyatadresleri, SpinnerOdemeSekli;
    String[] arraySpinner;
    String[] arraySpinnerOdemeSekli;

    /**
     * Mirrors MainActivity.TercihStoguSifirOlanlariGizle; toggling it persists the choice and
     * re-runs the current search or category listing.
     */
    CheckBox checkBoxYeniSiparisStoksuzlariGizle;
    private RecyclerView recycler_viewYeniSiparisUrunler, recycler_viewYeniSiparisKalemleri;
    private Spinner spinnerkategori, spinneraltkategori, spinneraltgrup;

    /**
     * Kept as fields so UrunlistesiCardviewDoldur can read the old manager's first visible
     * position before replacing it, and scroll the new one back there.
     */
    GridLayoutManager layoutManagergridmobilsatisrakamsal;
    LinearLayoutManager layoutManagermobilsatisrakamsal;

    /**
     * Created by setDateTimeField with today's date; its callback writes the chosen day into
     * buttonlistele.
     */
    private DatePickerDialog fromDatePickerDialog;

    private Bundle gelenveriler;

    /**
     * Database helper created first in onCreate; every list, lookup and write in this activity
     * goes through it, so it must exist before any other setup call.
     */
    private Veritabani satisotomasyondb;
    int Gelencariid;
    private int SeciliMenuiId;

    /**
     * Totals over sipariskalemlerim, recomputed by ToplamlariHesapla. SiparisiKaydet refreshes
     * them before comparing GenelToplamGenelTutar with GelenRiskAcik and before writing them to
     * the header.
     */
    public Double GenelToplamBrut;
    public Double GenelToplamIskTutar;
    public Double GenelToplamNetTutar;
    public Double GenelToplamKdvTutar;
    public Double GenelToplamGenelTutar;

    /**
     * Customer identity from the launching intent; GelenCariKodu is also the key for per-customer
     * prices, banned-product checks and delivery accounts.
     */
    public String GelenCariAdi;
    public String GelenCariKodu;
    /**
     * Optional delivery account code; when non-empty, LoadSpinnerSevkiyatAdresleri preselects the
     * matching spinner entry.
     */
    public String GelenCariTeslimKodu;
    public double GelenGunuGec;
    /**
     * GelenGunuGec, GelenRiskAcik and GelenIslemTarigec come from the intent; SiparisiKaydet
     * compares the first and third with 5 and the second with the grand total.
     */
    public double GelenRiskAcik;
    public double GelenIslemTarigec;

    /**
     * A GelenRiskInsiyatifli of 1 lets a save continue past the risk stop parameter;
     * GelenGunuGecInsiyatifli is read here and forwarded to the quick-entry screen.
     */
    int GelenRiskInsiyatifli, GelenGunuGecInsiyatifli;
    /**
     * Written to the header's ZIYARETID column; 0 when the extra is missing.
     */
    public int GelenZiyaretId;

    private String SeciliMenuAdi;
    int seciliMalzemeid;
    /**
     * ID of the basket row last tapped in the basket list; 0 means no row was chosen, and KalemSil
     * and KalemBedelsiz then change nothing in the database.
     */
    int seciliKalemid;

    /**
     * Date button; its dd-MM-yyyy text is the document date that SiparisiKaydet parses.
     */
    private Button buttonlistele;
    /**
     * Current product filters, where an empty string means no filter at that level.
     * AktifTeslimCariKodu holds the whole delivery spinner text, not just the code.
     */
    String AktifKategori; String AktifAltKategori; String AktifAltGrup; String AktifTeslimCariKodu;

    /**
     * RiskKontrol, IskKontrol, GunuGecKontrol and IslemTarihKontrol record confirmations given in
     * KontrolleriYap; all start false in onCreate, together with FazlaIskontoGirilmis.
     */
    public Boolean FazlaIskontoGirilmis, RiskKontrol, GunuGecKontrol, IskKontrol, IslemTarihKontrol;
    private List<Double> Aktifiskontrolar;
    Boolean Sonuc;

    public String GelenAciklama;

    private Double GelenKonumLon;
    private Double GelenKonumLat;
    /**
     * When true, the leftover-basket prompt is skipped and the basket tab opens instead.
     */
    public Boolean BetaHizliGiristenGelen;
    /**
     * GelenFatura, GelenTalep and GelenTeklif are tested in that order everywhere, so the first
     * true flag wins and all false means the SIPARIS tables.
     */
    public Boolean GelenFatura;
    public Boolean GelenTalep;
    public Boolean GelenTeklif;

    /**
     * ID of an earlier document being edited; when above 0, saving also moves that document's
     * detail rows to the new header.
     */
    int GelenEskiSiparisId;
    Button buttonyeniSiparisBarkodGirisYeni;
    /**
     * Search box whose length drives the product list everywhere: more than 2 characters runs
     * UrunAra, 0 reloads the category listing, and 1 or 2 leave the list as it is.
     */
    EditText TxtArananKelime;

    private RecyclerView recyclerViewKategoriTree;
    private LinearLayout layoutSpinnerKategori;
    private KategoriTreeAdapter kategoriTreeAdapter;
    /**
     * Top level of the category tree with a "Tümü" entry first; rebuilt by loadKategoriTreeData.
     */
    private List<KategoriTreeNode> rootNodes;

    //endregion
    @SuppressLint("ClickableViewAccessibility")
    private void AramaTemizleButonuKur(final EditText arama) {
        // Gives the search box a clear icon at its right end that shows only while it holds text
        // and, when tapped, empties the box and reopens the keyboard. Emptying the text fires the
        // other watchers on the box too, so a clear also reloads the category listing here.
        if (arama == null) {
            return;
        }
        // The platform's cancel drawable is sized once to 18dp square; at density 2 that is 36 by
        // 36 pixels.
        final Drawable TemizleIkonu = ContextCompat.getDrawable(this,
                android.R.drawable.ic_menu_close_clear_cancel);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f,
                getResources().getDisplayMetrics());
        if (TemizleIkonu != null) {
            TemizleIkonu.setBounds(0, 0, iconSize, iconSize);
        }

        arama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setCompoundDrawables uses the bounds set above rather than the drawable's
                // intrinsic size.
                Drawable sag = s.length() > 0 ? TemizleIkonu : null;
                arama.setCompoundDrawables(null, null, sag, null);
            }
        });

        arama.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the finger lift is handled; returning false for other events keeps the
                // EditText's normal cursor and selection handling.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Index 2 is the right-hand drawable; it is null while the box is empty, so taps
                // then fall through.
                Drawable sagIkon = arama.getCompoundDrawables()[2];
                if (sagIkon == null) {
                    return false;
                }
                // The hit area starts at width minus right padding minus icon width; a 600px box
                // with 16px padding and a 36px icon clears on taps at x >= 548.
                int baslangic = arama.getWidth() - arama.getPaddingRight() - sagIkon.getBounds().width();
                if (event.getX() >= baslangic) {
                    arama.setText("");
                    arama.requestFocus();
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(arama, InputMethodManager.SHOW_IMPLICIT);
                    }
                    // performClick reports the handled tap to accessibility services; returning
                    // true keeps the EditText from also moving the cursor.
                    view.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens barcode entry with the customer and the three mode flags. startActivity does not wait,
     * so the refresh below runs at once; rows added there appear through onResume when this screen
     * returns.
     */
    private void BarkodaGit() {
        Intent yeniSiparisEkrani = new Intent(this, BarkodGirisActivity.class);
        Bundle dilsizPaket = new Bundle();
        dilsizPaket.putInt("CariId", this.Gelencariid);
        dilsizPaket.putString("CariAdi", this.GelenCariAdi);
        dilsizPaket.putString("CariKod", this.GelenCariKodu);
        dilsizPaket.putBoolean("GelenFatura", this.GelenFatura);
        dilsizPaket.putBoolean("GelenTeklif", this.GelenTeklif);
        dilsizPaket.putBoolean("GelenTalep", this.GelenTalep);
        yeniSiparisEkrani.putExtras(dilsizPaket);
        startActivity(yeniSiparisEkrani);
        this.populetaKalemlistesi();
        this.ToplamlariHesapla();
    }

    /**
     * Opens the pending orders screen with only the customer extras; the refresh runs immediately
     * and again in onResume on return.
     */
    private void BekleyenSipariseGit() {
        Intent yeniSiparisEkrani = new Intent(this, YeniSiparisBekleyenActivity.class);
        Bundle dilsizPaket = new Bundle();
        dilsizPaket.putInt("CariId", this.Gelencariid);
        dilsizPaket.putString("CariAdi", this.GelenCariAdi);
        dilsizPaket.putString("CariKod", this.GelenCariKodu);
        yeniSiparisEkrani.putExtras(dilsizPaket);
        startActivity(yeniSiparisEkrani);
        this.populetaKalemlistesi();
        this.ToplamlariHesapla();
    }

    /**
     * Makes the selected basket row free of charge: 100 goes into the first discount slot the user
     * may use, the other five become 0, ISKTUT is set to BRUT and NET, KDV and TOPLAM to 0.
     * Permission is tested in slot order 1 to 6, so a user with rights to slots 2 and 5 gets
     * ISK2=100. With no slot allowed only a toast is shown.
     */
    private void KalemBedelsiz() {
        {
            // Without a selected row no update runs, but the list and totals below are still
            // refreshed.
            if(seciliKalemid>0) {
                if (GelenFatura) {
                    // The same six-step permission chain repeats per table, chosen in the order
                    // GelenFatura, GelenTalep, GelenTeklif, else SIPARISDETAY.
                    if (MainActivity.AktifParametreler.getIsk1Yetki() == 1) {

                        satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=100,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));

                    } else {
                        if (MainActivity.AktifParametreler.getIsk2Yetki() == 1) {
                            satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=100,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                        } else {
                            if (MainActivity.AktifParametreler.getIsk3Yetki() == 1) {
                                satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=0,ISK3=100,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                            } else {
                                if (MainActivity.AktifParametreler.getIsk4Yetki() == 1) {
                                    satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=100,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                } else {
                                    if (MainActivity.AktifParametreler.getIsk5Yetki() == 1) {
                                        satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=100,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                    } else {
                                        if (MainActivity.AktifParametreler.getIsk6Yetki() == 1) {
                                            satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=100,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                        } else {

                                            Toast.makeText(this.getApplicationContext(), "İskonto Yetkiniz Yok Bedelsiz Yapamazsınız!", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    if (GelenTalep) {
                        if (MainActivity.AktifParametreler.getIsk1Yetki() == 1) {
                            satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=100,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                        } else {
                            if (MainActivity.AktifParametreler.getIsk2Yetki() == 1) {
                                satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=100,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                            } else {
                                if (MainActivity.AktifParametreler.getIsk3Yetki() == 1) {
                                    satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=0,ISK3=100,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                } else {
                                    if (MainActivity.AktifParametreler.getIsk4Yetki() == 1) {
                                        satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=100,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                    } else {
                                        if (MainActivity.AktifParametreler.getIsk5Yetki() == 1) {
                                            satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=100,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                        } else {
                                            if (MainActivity.AktifParametreler.getIsk6Yetki() == 1) {
                                                satisotomasyondb.SorguCalistir("UPDATE TALEPDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=100,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                            } else {

                                                Toast.makeText(this.getApplicationContext(), "İskonto Yetkiniz Yok Bedelsiz Yapamazsınız!", Toast.LENGTH_SHORT).show();

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else {
                        if (GelenTeklif) {
                            if (MainActivity.AktifParametreler.getIsk1Yetki() == 1) {
                                satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=100,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                            } else {
                                if (MainActivity.AktifParametreler.getIsk2Yetki() == 1) {
                                    satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=100,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                } else {
                                    if (MainActivity.AktifParametreler.getIsk3Yetki() == 1) {
                                        satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=0,ISK3=100,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                    } else {
                                        if (MainActivity.AktifParametreler.getIsk4Yetki() == 1) {
                                            satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=100,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                        } else {
                                            if (MainActivity.AktifParametreler.getIsk5Yetki() == 1) {
                                                satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=100,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                            } else {
                                                if (MainActivity.AktifParametreler.getIsk6Yetki() == 1) {
                                                    satisotomasyondb.SorguCalistir("UPDATE TEKLIFDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=100,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                                } else {

                                                    Toast.makeText(this.getApplicationContext(), "İskonto Yetkiniz Yok Bedelsiz Yapamazsınız!", Toast.LENGTH_SHORT).show();

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }else {
                            //SIPARIS KISMI


                                if (MainActivity.AktifParametreler.getIsk1Yetki() == 1) {
                                    satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=100,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                } else {
                                    if (MainActivity.AktifParametreler.getIsk2Yetki() == 1) {
                                        satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=100,ISK3=0,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                    } else {
                                        if (MainActivity.AktifParametreler.getIsk3Yetki() == 1) {
                                            satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=100,ISK4=0,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                        } else {
                                            if (MainActivity.AktifParametreler.getIsk4Yetki() == 1) {
                                                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=100,ISK5=0,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                            } else {
                                                if (MainActivity.AktifParametreler.getIsk5Yetki() == 1) {
                                                    satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=100,ISK6=0,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                                } else {
                                                    if (MainActivity.AktifParametreler.getIsk6Yetki() == 1) {
                                                        satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET ISK1=0,ISK2=0,ISK3=0,ISK4=0,ISK5=0,ISK6=100,ISKTUT=BRUT,NET=0,KDV=0,TOPLAM=0 WHERE  ID ="+ String.valueOf(seciliKalemid));
                                                    } else {

                                                        Toast.makeText(this.getApplicationContext(), "İskonto Yetkiniz Yok Bedelsiz Yapamazsınız!", Toast.LENGTH_SHORT).show();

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
            // Reloading shows the zeroed row and recomputes the footer totals from it.
            populetaKalemlistesi();
            ToplamlariHesapla();
        }
    }

    /**
     * Removes the selected basket row from the current mode's detail table. A row tied to a
     * campaign takes every basket row of that campaign with it, and the user is told so. The
     * basket, totals and product list are then refreshed.
     */
    private void KalemSil() {
        {

            if(seciliKalemid>0) {
                // KampanyaId stays 0 when the lookup throws, so a failed read falls back to
                // deleting only the selected row.
                Integer KampanyaId=0;
                if (GelenFatura) {

                    try {
                        KampanyaId= satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM FATURADETAY WHERE ID =" + String.valueOf(seciliKalemid));
                    } catch (Exception ex) {}
                    if(KampanyaId>0)
                    {
                        Toast.makeText(this, "Kampanya Set Ürünleri Tamamen Çıkarıldı.", Toast.LENGTH_LONG).show();
                        // Restricted to FISREF=0, so saved documents holding the same campaign ID
                        // are untouched.
                        satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  FISREF=0 and  KAMPANYAID ="+ String.valueOf(KampanyaId));
                    }else
                    {
                        satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  ID ="+ String.valueOf(seciliKalemid));
                    }
                }
                else {
                    if (GelenTalep) {
                        try {
                            KampanyaId= satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM TALEPDETAY WHERE ID =" + String.valueOf(seciliKalemid));
                        } catch (Exception ex) {}

                        if(KampanyaId>0)
                        {
                            Toast.makeText(this, "Kampanya Set Ürünleri Tamamen Çıkarıldı.", Toast.LENGTH_LONG).show();
                            satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  FISREF=0 and  KAMPANYAID ="+ String.valueOf(KampanyaId));
                        }else
                        {
                            satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  ID ="+ String.valueOf(seciliKalemid));
                        }

                    }
                    else {
                        if (GelenTeklif) {
                            try {
                                KampanyaId= satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM TEKLIFDETAY WHERE ID =" + String.valueOf(seciliKalemid));
                            } catch (Exception ex) {}

                            if(KampanyaId>0)
                            {
                                Toast.makeText(this, "Kampanya Set Ürünleri Tamamen Çıkarıldı.", Toast.LENGTH_LONG).show();
                                satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  FISREF=0 and  KAMPANYAID ="+ String.valueOf(KampanyaId));
                            }else
                            {
                                satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  ID ="+ String.valueOf(seciliKalemid));
                            }

                        }
                        else {
                            try {
                                KampanyaId= satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM SIPARISDETAY WHERE ID =" + String.valueOf(seciliKalemid));
                            } catch (Exception ex) {}

                            if(KampanyaId>0)
                            {
                                Toast.makeText(this, "Kampanya Set Ürünleri Tamamen Çıkarıldı.", Toast.LENGTH_LONG).show();
                                // In SIPARISDETAY only, IDs from 99997 upward go through
                                // Veritabani.MfSetiSil with the row ID instead of the plain
                                // campaign delete.
                                if (KampanyaId >= 99997) {
                                    satisotomasyondb.MfSetiSil(KampanyaId, seciliKalemid);
                                } else {
                                satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=0 and  KAMPANYAID ="+ String.valueOf(KampanyaId));
                                }
                            }else {
                                satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  ID =" + String.valueOf(seciliKalemid));
                            }
                        }

                    }


                }


            }
            // Order matters: populetaKalemlistesi rebuilds sipariskalemlerim, which
            // ToplamlariHesapla then sums.
            populetaKalemlistesi();
            ToplamlariHesapla();

            // The product list follows the same length rule as the search box; a 1 or 2 character
            // search leaves it unchanged.
            if (TxtArananKelime.getText().length() > 2)
            {
                UrunAra();
            }else {
                if (TxtArananKelime.getText().length() == 0) {
                    populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
                }
            }
        }
    }

    /**
     * Writes recalculated amounts back to the current mode's detail table. Each ContentValues must
     * carry the row ID under "ID"; a copy without that key is the update body, so the key column
     * itself is not rewritten. An exception ends the loop silently.
     */
    private void KalemTutarlariniGuncelle(List<ContentValues> KalemGuncellemeleri) {
        // Null or empty input is a no-op, the usual case when no row's price differs from the
        // stored one.
        if (KalemGuncellemeleri == null || KalemGuncellemeleri.size() == 0) {
            return;
        }
        String tablo;
        if (GelenFatura) {
            tablo = "FATURADETAY";
        } else if (GelenTalep) {
            tablo = "TALEPDETAY";
        } else if (GelenTeklif) {
            tablo = "TEKLIFDETAY";
        } else {
            tablo = "SIPARISDETAY";
        }
        try {
            SQLiteDatabase dbGuncelle = satisotomasyondb.getWritableDatabase();
            for (ContentValues kalemDeger : KalemGuncellemeleri) {
                // getAsInteger gives null when the key is absent or not convertible, so such
                // entries are skipped.
                Integer kalemId = kalemDeger.getAsInteger("ID");
                if (kalemId == null) {
                    continue;
                }
                ContentValues guncelDeger = new ContentValues(kalemDeger);
                guncelDeger.remove("ID");
                dbGuncelle.update(tablo, guncelDeger, "ID=" + kalemId, null);
            }
        } catch (Exception pGuncelleme) {
        }
    }

    /**
     * Rebuilds the basket RecyclerView from sipariskalemlerim with a new adapter. Tapping a card
     * stores its row ID in seciliKalemid for the delete and free-of-charge buttons and, unless the
     * row belongs to a campaign, opens DialogYeniSiparisKalemi in edit mode filled from the row
     * and the product record.
     */
    private void KalemlistesiCardviewDoldur() {

        recycler_viewYeniSiparisKalemleri = (RecyclerView) findViewById(R.id.recycler_viewsiparisGirilenKalemler);

        Screen screen = new Screen(this);
        float w = screen.getWidth();

        LinearLayoutManager layoutManger=new LinearLayoutManager(this);
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManger.scrollToPosition(0);
        recycler_viewYeniSiparisKalemleri.setLayoutManager(layoutManger);


        recycler_viewYeniSiparisKalemleri.setHasFixedSize(true);
        SimpleRecycleAdapterMobilMerkezFaturaDetaylari adapter = new SimpleRecycleAdapterMobilMerkezFaturaDetaylari(sipariskalemlerim, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // position indexes sipariskalemlerim, which is only replaced by a full reload that
                // also rebuilds this adapter, so both stay aligned.
                YeniSiparisKalemi siparisKalemi = sipariskalemlerim.get(position);
                // Set before the campaign test, so a campaign row still becomes the target of
                // delete and free-of-charge.
                seciliKalemid=siparisKalemi.get_kalemid();

                Integer KampanyaId=0;
                try {
                    // Slip mended: the basket line is read from the mode's detail table (was always FATURADETAY).
                    KampanyaId= satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM " + (GelenFatura ? "FATURADETAY" : GelenTalep ? "TALEPDETAY" : GelenTeklif ? "TEKLIFDETAY" : "SIPARISDETAY") + " WHERE ID =" + String.valueOf(seciliKalemid));
                } catch (Exception ex) {}

                if(KampanyaId>0)
                {
                    Toast.makeText(getApplicationContext(), "Kampanya Düzenlenemez Silip Yeniden ekleyiniz. : "+siparisKalemi.get_malzemeadi(), Toast.LENGTH_SHORT).show();
                }
                else {

                    // Product looked up by code and customer; when none is found no dialog opens.
                    Urunler siparismalzemesi = satisotomasyondb.GetUrunDb(siparisKalemi.get_malzemekodu(), GelenCariKodu);
                    if (siparismalzemesi != null) {

                        Bundle dilsizPaket = new Bundle();
                        dilsizPaket.putInt("MalzemeId", siparismalzemesi.getID());
                        dilsizPaket.putString("MalzemeKodu", siparisKalemi.get_malzemekodu());
                        dilsizPaket.putString("MalzemeAdi", siparisKalemi.get_malzemeadi());
                        dilsizPaket.putDouble("Fiyat", siparisKalemi.get_fiyat());
                        dilsizPaket.putDouble("KdvOrani", siparismalzemesi.getKdvoran());
                        dilsizPaket.putString("GelenCariKodu", GelenCariKodu);
                        dilsizPaket.putString("GelenCariAdi", GelenCariAdi);
                        dilsizPaket.putString("Brm1", siparismalzemesi.getBrm1());
                        dilsizPaket.putString("Brm2", siparismalzemesi.getBrm2());
                        dilsizPaket.putString("Brm3", siparismalzemesi.getBrm3());
                        dilsizPaket.putInt("GelenBrmSira", siparisKalemi.get_btmsira());
                        dilsizPaket.putDouble("GelenBrmCarpan", siparisKalemi.get_brmcarpan());
                        // The vade spinner holds numeric text, e.g. "30" gives 30; 14 is kept only
                        // if parsing fails.
                        String AktifVade1 = SpinnerVade.getSelectedItem().toString();
                        int GelenVade1 = 14;
                        try {
                            GelenVade1 = Integer.valueOf(AktifVade1);
                        } catch (Exception ex) {
                        }
                        // GelenDuzenleme true plus GelenSiparisKalemId tells the dialog to change
                        // this row rather than add a new one.
                        dilsizPaket.putBoolean("GelenDuzenleme", true);
                        dilsizPaket.putDouble("GelenMiktar", siparisKalemi.get_miktar());
                        dilsizPaket.putInt("GelenSiparisKalemId", siparisKalemi.get_kalemid());
                        dilsizPaket.putBoolean("GelenFatura", GelenFatura);
                        dilsizPaket.putBoolean("GelenTalep", GelenTalep);
                        dilsizPaket.putBoolean("GelenTeklif", GelenTeklif);

                        dilsizPaket.putInt("AktifVade", GelenVade1);
                        // At most one fraction digit with grouping, e.g. 1234.56 formats as
                        // 1,234.6 with the default locale's separators.
                        DecimalFormat Miktarformat = (DecimalFormat) NumberFormat.getCurrencyInstance();
                        Miktarformat.applyPattern("#,###,###,###.#");
                        String ikincibirimbilgi = Miktarformat.format(siparismalzemesi._carpan2);
                        dilsizPaket.putString("BirimBilgi", siparismalzemesi._brm2 + " (" + ikincibirimbilgi + ")");
                        // These puts replace the MalzemeKodu and MalzemeAdi set above with the
                        // product record's values.
                        dilsizPaket.putString("MalzemeKodu", siparismalzemesi.getKod());
                        dilsizPaket.putString("MalzemeAdi", siparismalzemesi.getAd());
                        dilsizPaket.putString("GelenBarkod", siparismalzemesi.getBarkod1());
                        String malzemestokbilgi = Miktarformat.format(siparismalzemesi.getStok()) + " " + siparismalzemesi.getBrm1();
                        dilsizPaket.putString("StokBilgi", malzemestokbilgi);

                        DialogYeniSiparisKalemi Skalem = new DialogYeniSiparisKalemi();
                        Skalem.setArguments(dilsizPaket);
                        // Showing a DialogFragment after state is saved throws, so the dialog is
                        // skipped while finishing or after onSaveInstanceState.
                        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                            Skalem.show(getSupportFragmentManager(), "Malzeme Kalem Düzenle");
                        }
                    }
                }
            }
        });
        adapter.SepetGorunumuKullan(true);
        recycler_viewYeniSiparisKalemleri.setAdapter(adapter);

        recycler_viewYeniSiparisKalemleri.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Opens YeniSiparisSepetActivity for this customer; the refresh runs at once and again in
     * onResume on return.
     */
    private void KampanyayaGit() {
        Intent yeniSiparisEkrani = new Intent(this, YeniSiparisSepetActivity.class);
        Bundle dilsizPaket = new Bundle();
        dilsizPaket.putInt("CariId", this.Gelencariid);
        dilsizPaket.putString("CariAdi", this.GelenCariAdi);
        dilsizPaket.putString("CariKod", this.GelenCariKodu);
        yeniSiparisEkrani.putExtras(dilsizPaket);
        startActivity(yeniSiparisEkrani);
        this.populetaKalemlistesi();
        this.ToplamlariHesapla();
    }

    /**
     * Inserts the document header into the current mode's header table with totals, warning
     * markers, payment type, location, delivery account, hidden flag and visit ID. TARIH comes
     * from Tarih and KAYITZAMAN from the current time. A failure is shown as a toast and rethrown
     * as RuntimeException.
     */
    @SuppressLint("SuspiciousIndentation")
    private void KayitEkleSiparisFis(String GelenFis_No, Date Tarih, String cari_kod, Double brut, Double ISK, Double net, Double KDV, Double toplam, String aciklama, Double IskOran1, Double IskOran2, Integer RiskUyari, Integer IskUyari, String OdemeTuru,String OzelKodu,Double KonumLon,Double KonumLat, String TeslimCari,Integer GizliBelge
    ) {
        try {
            SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("FISNO", GelenFis_No);
            // Year-first text such as yyyy-MM-dd HH:mm:ss sorts in time order when compared as
            // strings in SQLite.
            DateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String tarihstr;
            tarihstr = formatdate.format(Tarih);
            values.put("TARIH", tarihstr);
            values.put("CARIKOD", cari_kod);
            values.put("BRUT", brut);
            values.put("ISK", ISK);
            values.put("NET", net);
            values.put("KDV", KDV);
            values.put("TOPLAM", toplam);
            values.put("ACIKLAMA", aciklama);
            values.put("KAYITZAMAN", getDateTime());
            values.put("AKTARIM", 0);
            values.put("GENISK1", IskOran1);
            values.put("GENISK2", IskOran2);
            values.put("RISKUYARI", RiskUyari);
            values.put("ISKUYARI", IskUyari);

            values.put("ODEMETURU",OdemeTuru);
            values.put("OZELKODU",OzelKodu);
            values.put("KONUMLAN",KonumLon);
            values.put("KONUMLAT",KonumLat);
            values.put("TESLIMCARI",TeslimCari);
            values.put("GIZLIBELGE",GizliBelge);
            values.put("ZIYARETID", GelenZiyaretId);

            // TUR is set only for FATURA and TALEPFIS rows; TEKLIFFIS and SIPARISFIS rows get no
            // TUR value from here.
            if(GelenFatura)
            {
                values.put("TUR", 8);
                db.insertOrThrow("FATURA", null, values);
            }
            else {
                if(GelenTalep)
                {
                    values.put("TUR", 2);
                    db.insertOrThrow("TALEPFIS", null, values);
                }
                else {
                    if(GelenTeklif)
                    {
                        db.insertOrThrow("TEKLIFFIS", null, values);
                    }
                    else
                    {
                        db.insertOrThrow("SIPARISFIS", null, values);
                    }
                }
            }
        } catch (Exception ex3) {
            Context context1 = getApplicationContext();
            Toast toast = Toast.makeText(context1, "Hata :" + ex3, Toast.LENGTH_LONG);
            toast.show();
            // This method returns nothing, so the rethrow is how the caller tells a failed insert
            // from a successful one.
            throw new RuntimeException(ex3);
        }


    }

    /**
     * Inserts one detail row with every amount already computed by the caller; FISREF 0 marks it
     * as a basket row until save. insertOrThrow failures are not caught here and reach KalemEkle's
     * caller.
     */
    private void KayitEkleSiparisKalem(Integer GelenFisRef, String GelenMalzemekodu, String GelenMalzemeAdi, Double miktar, String birim, Integer SiraNo, Double carpan  ,Double fiyat, Double Brut, Double ISKTutar, Double Net, Double KDV, Double Toplam, Double isk1, Double isk2, Double isk3, Double isk4, Double isk5, Double isk6, String Vade, Integer KampanyaId, String Aciklama) {
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("FISREF", GelenFisRef);
        values.put("URUNKODU", GelenMalzemekodu);
        values.put("MIKTAR", miktar);
        values.put("BRM", birim);
        values.put("BRMSIRA", SiraNo);
        values.put("CARPAN", carpan);
        values.put("BRMFIYAT", fiyat);
        values.put("BRUT", Brut);
        values.put("ISKTUT", ISKTutar);
        values.put("NET", Net);
        values.put("KDV", KDV);
        values.put("TOPLAM", Toplam);
        values.put("ISK1", isk1);
        values.put("ISK2", isk2);
        values.put("ISK3", isk3);
        values.put("ISK4", isk4);
        values.put("ISK5", isk5);
        values.put("ISK6", isk6);
        values.put("VADE", Vade);
        values.put("KAMPANYAID", KampanyaId);
        values.put("ACIKLAMA", Aciklama);

        // Same table choice as elsewhere: GelenFatura, then GelenTalep, then GelenTeklif, else
        // SIPARISDETAY.
        if(GelenFatura)
        {
            db.insertOrThrow("FATURADETAY", null, values);
        }
        else{
            if(GelenTalep)

            {
                db.insertOrThrow("TALEPDETAY", null, values);

            }
            else
            {
                if(GelenTeklif)
                {
                    db.insertOrThrow("TEKLIFDETAY", null, values);

                }
                else
                {
                    db.insertOrThrow("SIPARISDETAY", null, values);
                }
            }
        }
    }

    /**
     * Asks the user to confirm a warning with a free-text note. The dialog does not block: the
     * caller continues at once, while Tamam stores the warning through Veritabani.KayitEkleUyari,
     * sets the matching confirmation flag and calls SiparisiKaydet again. İptal only clears the
     * flag.
     */
    private void KontrolleriYap(String Baslik, String Mesaj, String FisNo,String Aciklama, String Uyari)
    {
        // The EditText is the dialog body; its text is stored with the warning as the note.
        final EditText txtUrl = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(Baslik)
                .setMessage(Mesaj)
                .setView(txtUrl)
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String url = txtUrl.getText().toString();

                        satisotomasyondb.KayitEkleUyari(GelenCariKodu, FisNo, Uyari, Mesaj, url,Aciklama);

                        // Uyari is one of the codes passed by SiparisiKaydet: S1 sets RiskKontrol,
                        // S2 IskKontrol, S8 IslemTarihKontrol and S9 GunuGecKontrol.
                        if (Uyari == "S1")
                        {
                            RiskKontrol = true;
                        }
                        if (Uyari == "S2")
                        {
                            IskKontrol = true;
                        }
                        if (Uyari == "S8")
                        {
                            IslemTarihKontrol=true;
                        }
                        if (Uyari == "S9")
                        {
                            GunuGecKontrol=true;
                        }

                        // On re-entry each confirmed check is passed and the next unconfirmed one
                        // opens its own dialog, so several warnings are confirmed one dialog at a
                        // time.
                        SiparisiKaydet();
                    }
                })
                .setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (Uyari == "S1")
                        {
                            RiskKontrol = false;
                        }
                        if (Uyari == "S2")
                        {
                            IskKontrol = false;
                        }
                        if (Uyari == "S8")
                        {
                            IslemTarihKontrol=false;
                        }
                        if (Uyari == "S9")
                        {
                            GunuGecKontrol=false;
                        }

                    }
                }).show();
    }

    /**
     * Fills the group spinner with groups filtered by sub-category and, when given, by category;
     * an empty sub-category lists all groups.
     */
    private void LoadSpinnerAltGrup(String AltKategori,String Kategori) {

        List<String> AltGruplar;
        // An empty value is what the spinner listeners store for a placeholder choice, so no
        // filter is applied then.
        if (AltKategori!="") {
            if (Kategori != "") {
                AltGruplar = satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI='" + AltKategori + "'"+" and KATEGORI='"+Kategori+"'", true);
            }
            else
            {
                AltGruplar = satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI='" + AltKategori + "'", true);
            }
        }
        else
        {
            AltGruplar = satisotomasyondb.getAllAltGruplarStr("", true);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, AltGruplar);
        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinneraltgrup.setAdapter(adapter);
    }

    /**
     * Fills the sub-category spinner for the given category, or with all sub-categories when it is
     * empty. A new adapter makes the spinner report a selection, which runs its listener and
     * reloads groups and products.
     */
    private void LoadSpinnerAltKategori( String Kategori) {

        List<String> AltKategoriler;
        if (Kategori!="") {
            AltKategoriler = satisotomasyondb.getAllAltKategorilerStr(" KATEGORI='" + Kategori + "'", true);
        }
        else
        {
            AltKategoriler = satisotomasyondb.getAllAltKategorilerStr("", true);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, AltKategoriler);
        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinneraltkategori.setAdapter(adapter);
    }

    /**
     * Loads all main categories into the category spinner; its selection listener then drives the
     * sub-category and product loads.
     */
    private void LoadSpinnerKategori() {

        List<String> Kategoriler = satisotomasyondb.getAllAnaKategorilerStr("", true);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Kategoriler);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerkategori.setAdapter(adapter);
    }

    /**
     * Loads the customer's delivery accounts and, when GelenCariTeslimKodu is set, selects the
     * entry built as the account's ADI plus ";" plus the code. Any exception, for example from a
     * null code, leaves the selection as it was.
     */
    private void LoadSpinnerSevkiyatAdresleri() {

        List<String> Sevkiyat = satisotomasyondb.getalSevkiyatAdresleriStrCariyeGor(GelenCariKodu,true);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Sevkiyat);
        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnersevkiyatadresleri.setAdapter(adapter);
        try {
            if (GelenCariTeslimKodu.length() > 0) {
                String CariAdi = satisotomasyondb.SqlOkuStr("SELECT ADI FROM CARILER WHERE KODU='" + GelenCariTeslimKodu + "'");
                spinnersevkiyatadresleri.setSelection(Sevkiyat.indexOf(CariAdi + ";" + GelenCariTeslimKodu));
            }
        }catch (Exception ex)
        {}
    }

    /**
     * Attaches basket rows to the header just inserted. The header ID is read back by FISNO and
     * written into FISREF of every FISREF=0 row, and of rows still pointing at GelenEskiSiparisId
     * when an earlier document is being edited. If the ID cannot be read or parsed the value stays
     * 0, so the rows remain in the basket.
     */
    private void SatirlariSipariseEkle(String GelenFis_No )
    {
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();


         // Integer.valueOf throws on null or non-numeric text, which is caught, so Fisrefi keeps
         // 0.
         int Fisrefi = 0;
         if(GelenFatura)
            {
                String FisReffafatura =satisotomasyondb.SqlOkuStr("SELECT ID FROM FATURA WHERE FISNO='" + GelenFis_No + "'");
                try {
                    Fisrefi = Integer.valueOf(FisReffafatura);
                } catch (Exception ex) {
                }
                ContentValues values1 = new ContentValues();
                values1.put("FISREF", Fisrefi);

                if(GelenEskiSiparisId>0)
                {
                    db.update("FATURADETAY", values1, "FISREF=0 OR FISREF=" + String.valueOf(GelenEskiSiparisId), null);

                }
                else {
                    db.update("FATURADETAY", values1, "FISREF=0", null);
                }
            }
            else {
                if (GelenTalep) {
                    // This branch also copies a product code and quantity from the basket into the
                    // header, so these reads must run before the detail rows below leave FISREF=0.
                    String FisRefifaturatalep = satisotomasyondb.SqlOkuStr("SELECT ID FROM TALEPFIS WHERE FISNO='" + GelenFis_No + "'");
                    String MalzemeKodu = satisotomasyondb.SqlOkuStr("SELECT URUNKODU FROM TALEPDETAY WHERE FISREF=0 ");
                    double Miktar=0;
                            try{ Miktar = satisotomasyondb.SqlOkuDouble("SELECT MIKTAR FROM TALEPDETAY WHERE FISREF=0 ");
                            }catch (Exception ex){}


                    int Fisrefitalep =0;

                    try {
                        Fisrefitalep = Integer.valueOf(FisRefifaturatalep);
                    } catch (Exception ex) {
                    }
                    ContentValues values1 = new ContentValues();
                    values1.put("FISREF", Fisrefitalep);

                    ContentValues values2 = new ContentValues();
                    values2.put("URUNKODU", MalzemeKodu);
                    values2.put("MIKTAR", Miktar);
                    values2.put("MERKEZID", 0);
                    values2.put("ONAYDURUMU", "Yeni Giriş");
                    db.update("TALEPFIS", values2, "ID=" + FisRefifaturatalep, null);

                    // The OR condition moves the earlier document's rows under the new header too.
                    if(GelenEskiSiparisId>0) {
                        db.update("TALEPDETAY", values1, "FISREF=0 OR FISREF=" + String.valueOf(GelenEskiSiparisId), null);
                    }
                    else
                    {
                        db.update("TALEPDETAY", values1, "FISREF=0", null);
                    }
                }
                else {
                    if (GelenTeklif) {
                        String FisReffafaturateklif = satisotomasyondb.SqlOkuStr("SELECT ID FROM TEKLIFFIS WHERE FISNO='" + GelenFis_No + "'");

                        try {
                            Fisrefi = Integer.valueOf(FisReffafaturateklif);
                        } catch (Exception ex) {
                        }
                        ContentValues values1 = new ContentValues();
                        values1.put("FISREF", Fisrefi);

                        if(GelenEskiSiparisId>0)
                        {
                            db.update("TEKLIFDETAY", values1, "FISREF=0 OR FISREF=" + String.valueOf(GelenEskiSiparisId), null);

                        }
                        else {
                            db.update("TEKLIFDETAY", values1, "FISREF=0", null);
                        }
                    } else {
                        // Default branch, SIPARISFIS and SIPARISDETAY, when none of the mode flags
                        // is set.
                        String FisReffa = satisotomasyondb.SqlOkuStr("SELECT ID FROM SIPARISFIS WHERE FISNO='" + GelenFis_No + "'");

                        try {
                            Fisrefi = Integer.valueOf(FisReffa);
                        } catch (Exception ex) {
                        }
                        ContentValues values1 = new ContentValues();
                        values1.put("FISREF", Fisrefi);

                        if(GelenEskiSiparisId>0)
                        {
                            db.update("SIPARISDETAY", values1, "FISREF=0 OR FISREF=" + String.valueOf(GelenEskiSiparisId), null);

                        }
                        else {
                            db.update("SIPARISDETAY", values1, "FISREF=0", null);
                        }
                    }
                }
            }
    }

    /**
     * Validates and saves the basket as a document. It reloads rows and totals, runs the checks
     * that apply outside TALEP mode, inserts the header, moves basket rows under it, then opens
     * the matching list screen and finishes. A check still needing confirmation opens
     * KontrolleriYap and returns; confirming re-enters this method.
     */
    private void SiparisiKaydet(){

        EditText txtFisNo= (EditText)findViewById(R.id.textEditSiparisYeniFisNoyeni);
        // Same pattern as setDateTimeField writes; a parse failure falls back to the current date
        // and time.
        DateFormat formatsip = new SimpleDateFormat("dd-MM-yyyy");
        Date TarihSiparis;
        try{TarihSiparis = formatsip.parse(buttonlistele.getText().toString());
            TarihSiparis.getDay(); TarihSiparis.getMonth(); TarihSiparis.getYear();
        }catch (Exception ex) {
            TarihSiparis=new Date();
        }
        EditText txtaciklama= (EditText)findViewById(R.id.editTextYeniSiparisAciklamasiyeni);
        String FisNo=txtFisNo.getText().toString();
        String aciklama=txtaciklama.getText().toString();

        try
        {
            // Removes the delivery spinner's placeholder text from the note; a null note throws
            // here and is turned into "" just below.
            aciklama=aciklama.replace("Sevkiyat Hesabı Seçiniz","");
        }catch (Exception ex){}
        if(aciklama==null){aciklama="";}

        // Totals are recomputed here so the risk test sees the current basket, not a value from an
        // earlier refresh.
        populetaKalemlistesi();
        ToplamlariHesapla();

         Integer RiskUyari=0;
         Integer IskUyari=0;



        // None of the checks apply in TALEP mode; both warning markers are stored as 0 there.
        if(!GelenTalep) {
            //region Risk

            //RISK UYARI
            if (GelenRiskAcik < GenelToplamGenelTutar ) {

                // With the stop parameter at 1, a customer whose open risk is below the grand
                // total may continue only when GelenRiskInsiyatifli is 1; e.g. risk 500 against a
                // total of 800 stops the save otherwise. Without the parameter the flow goes on to
                // the confirmation.
                if (MainActivity.AktifParametreler.getRiskliMusteriyeSiparisDurdurulsun() == 1) {
                    if (GelenRiskInsiyatifli == 1) {
                        Toast.makeText(this.getApplicationContext(), "Risk Limiti Aşılmış Açık Riski Yok ! Açık Risk : " + new DecimalFormat("#,##0.00").format(GelenRiskAcik) + " TL.  İnsiyatifli Müşteri Devam Ediliyor.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this.getApplicationContext(), "Risk Limiti Aşılmış Açık Riski Yok ! Açık Risk : " + new DecimalFormat("#,##0.00").format(GelenRiskAcik) + " TL. Siparişi Azaltınız ,Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız.", Toast.LENGTH_LONG).show();
                        return;
                    }

                }


                if(RiskKontrol!=true) {
                    // The dialog does not block, so RiskKontrol is still false here and the method
                    // returns; confirming re-runs the save with RiskKontrol true.
                    KontrolleriYap("Satışta Risk Aşılmış!", "Siparişte Risk Onayı Giriniz!", FisNo, aciklama, "S1");
                    if (RiskKontrol == false) {
                        Toast.makeText(this.getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + FisNo, Toast.LENGTH_LONG).show();
                        return;
                    }


                }

                // RiskUyari 1 goes to the header's RISKUYARI column; the overdue checks below set
                // the same marker.
                RiskUyari=1;


            }
//endregion

            if (FazlaIskontoGirilmis){
                // Same confirm-and-return pattern with code S2; a confirmed discount warning is
                // stored as ISKUYARI 1.
                if(IskKontrol!=true) {
                    KontrolleriYap("Fazla İskonto Onayı", "Satışta Fazla İskonto Girilmiş onay", FisNo, aciklama, "S2");
                    if (IskKontrol == false) {
                        Toast.makeText(this.getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + FisNo, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                IskUyari=1;
            }

            //region Gunu Geçmis Borç
            if (GelenGunuGec > 5) {


                // Reached when GelenGunuGec is above 5, so 5.01 triggers it and 5 does not;
                // confirmation code S9.
                if(GunuGecKontrol!=true) {
                    KontrolleriYap("Cari Hesabın Günü Geçmiş Tutarı Var!", "Günü Geç Tutar : " + new DecimalFormat("#,##0.00").format(GelenGunuGec) + " TL Onayı Giriniz!", FisNo, aciklama, "S9");
                    if (GunuGecKontrol == false) {
                        Toast.makeText(this.getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + FisNo, Toast.LENGTH_LONG).show();
                        return;
                    }

                }


                RiskUyari=1;
            }
            //endregion

            //region İşlem Geçmişi Var
            if (GelenIslemTarigec > 5) {

                // Reached when GelenIslemTarigec is above 5; confirmation code S8, and passing it
                // also sets RiskUyari.
                if(IslemTarihKontrol!=true) {
                    KontrolleriYap("Cari Hesabın İşlem Tarihi Geçmiş Borcu Var!", "İşlem Tarihi Geç Tutar : " + new DecimalFormat("#,##0.00").format(GelenIslemTarigec) + " TL Onayı Giriniz!", FisNo, aciklama, "S8");
                    if (IslemTarihKontrol == false) {
                        Toast.makeText(this.getApplicationContext(), "UYARILARI ONAYLAYINIZ!. :" + FisNo, Toast.LENGTH_LONG).show();
                        return;
                    }

                }


                RiskUyari=1;
            }
            //endregion

        }
        else
        {
            RiskUyari=0;
            IskUyari=0;
        }
        // Payment type is stored as the spinner's display text.
        String OdemeTuruSpinner = SpinnerOdemeSekli.getSelectedItem().toString();
        String TeslimCari="";
        // The checkbox checkBoxYeniSiparisGizliBelge makes the header's GIZLIBELGE 1 when checked,
        // 0 otherwise.
        CheckBox checkBoxKonumAlinmissa = (CheckBox) findViewById(R.id.checkBoxYeniSiparisGizliBelge);
        boolean tercihKonumKullanilirmi = false;
        int TercihGizliBelge=0;
        tercihKonumKullanilirmi = checkBoxKonumAlinmissa.isChecked();
        if(tercihKonumKullanilirmi==true)
        {
            TercihGizliBelge=1;
        }

        // Keeps the text after the first ';', so "ad;K1" becomes "K1"; without ';' indexOf gives
        // -1 and substring(0) keeps the whole text. A null field throws and leaves "".
        try{TeslimCari=AktifTeslimCariKodu.substring(AktifTeslimCariKodu.indexOf(";") + 1);}catch (Exception ex){TeslimCari="";}
        try{
            // A placeholder choice has no ';', so removing the placeholder text stores an empty
            // delivery account.
            TeslimCari=TeslimCari.replace("Sevkiyat Hesabı Seçiniz","");
        }catch (Exception ex){}

        // A failed header insert stops the save here, so the lines stay in the cart.
        try {
            KayitEkleSiparisFis(FisNo, TarihSiparis, GelenCariKodu, GenelToplamBrut, GenelToplamIskTutar, GenelToplamNetTutar, GenelToplamKdvTutar, GenelToplamGenelTutar, aciklama, 0.00, 0.00,  RiskUyari,  IskUyari,OdemeTuruSpinner,"",GelenKonumLon,GelenKonumLat,TeslimCari,TercihGizliBelge);
        } catch (RuntimeException ex) {
            return;
        }
        // Runs only after a successful header insert, because it looks up the header ID by FisNo.
        SatirlariSipariseEkle(FisNo);

        // When the location parameter is 1, no toast or list screen is opened here; the activity
        // finishes either way.
        if(MainActivity.AktifParametreler.getKonumZorunlu()!=1)
        {
            if(GelenFatura){
                Toast.makeText(this.getApplicationContext(), "Fatura Kayıt Edildi. :" + FisNo, Toast.LENGTH_LONG).show();
                Intent updateintend = new Intent(this, FaturalarActivity.class);
                startActivity(updateintend);
            }
            else {
                if(GelenTalep) {
                    Toast.makeText(this.getApplicationContext(), "Talep Kayıt Edildi. :" + FisNo, Toast.LENGTH_LONG).show();
                    Intent updateintend = new Intent(this, IadeTalepleriActivity.class);
                    startActivity(updateintend);
                }
                else {
                    if(GelenTeklif) {
                        Toast.makeText(this.getApplicationContext(), "Teklif Kayıt Edildi. :" + FisNo, Toast.LENGTH_LONG).show();
                        Intent updateintend = new Intent(this, TekliflerActivity.class);
                        startActivity(updateintend);
                    }else
                    {
                        Toast.makeText(this.getApplicationContext(), "Sipariş Kayıt Edildi. :" + FisNo, Toast.LENGTH_LONG).show();
                        Intent updateintend = new Intent(this, SiparislerActivity.class);
                        startActivity(updateintend);
                    }
                }
            }
        }

        // Closes this screen after a save; any list screen has already been started above.
        finish();
    }

    /**
     * Sums the five amount columns of sipariskalemlerim into the GenelToplam fields and shows them
     * in the footer. With YonetimRapor at 1 it also sums each product's cost to show profit
     * amounts and percentages; otherwise the profit view shows "Yetki!". It reads only the
     * in-memory list, so populetaKalemlistesi has to run first.
     */
    private void ToplamlariHesapla(){

        GenelToplamBrut = 0.00;
        GenelToplamGenelTutar = 0.00;
        GenelToplamIskTutar= 0.00;
        GenelToplamKdvTutar= 0.00;
        GenelToplamNetTutar= 0.00;

        // maliyetNet is cost without KDV and maliyetBrut is cost as stored, both over all lines.
        Double maliyetNet= 0.00;
        Double maliyetBrut= 0.00;


        for (YeniSiparisKalemi siparisKalemi : sipariskalemlerim) {

            GenelToplamBrut=GenelToplamBrut + siparisKalemi.get_brut();
            GenelToplamGenelTutar=GenelToplamGenelTutar + siparisKalemi.get_geneltutar();
            GenelToplamIskTutar= GenelToplamIskTutar + siparisKalemi.get_isktutari();
            GenelToplamKdvTutar= GenelToplamKdvTutar + siparisKalemi.get_kdvtutari();
            GenelToplamNetTutar= GenelToplamNetTutar + siparisKalemi.get_net();


            //region Maliyet
            try {
                // An exception for one line leaves that line out of the cost sums.
                if(MainActivity.AktifParametreler.getYonetimRapor()==1)
                {
                    double maliyet=satisotomasyondb.MaliyetFiyatiGetirDouble(siparisKalemi.get_malzemekodu());
                    double kdv = siparisKalemi.get_kdvorani();
                    double kdvsizfiyat = maliyet;

                    // When list prices include KDV, cost is taken as KDV-inclusive and reduced to
                    // net; cost 120 at 20% gives 120 / 1.2 = 100.
                    if (MainActivity.TercihMalzemeListelerindeFiyatDahil == true && kdv > 0) {
                        kdvsizfiyat = maliyet / (1 + (kdv / 100.0));
                    }

                    // Per-unit cost times quantity times unit multiplier; net cost 100 for 3 boxes
                    // of 12 gives 3600.
                    double kalemNet = kdvsizfiyat * siparisKalemi.get_miktar() * siparisKalemi.get_brmcarpan();

                    maliyetNet += kalemNet;

                    // Brut cost uses the undivided price, matching the KDV-inclusive grand total
                    // used in the second percentage.
                    double kalemBrut = maliyet * siparisKalemi.get_miktar() * siparisKalemi.get_brmcarpan();
                    maliyetBrut += kalemBrut;

                }
            }catch (Exception ex)
            {}
            //endregion

        }
        // Two fixed decimals with grouping, e.g. 1234.5 shows as 1,234.50 with the default
        // locale's symbols.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
        formatter.applyPattern("#,###,###,##0.00");

        TextView textViewToplamBrut;
        textViewToplamBrut=(TextView)findViewById(R.id.textViewYeniSiparisToplamBrutyeni);
        textViewToplamBrut.setText(formatter.format(GenelToplamBrut));

        TextView textViewToplamIsk;
        textViewToplamIsk=(TextView)findViewById(R.id.textViewYeniSiparisToplamIskyeni);
        textViewToplamIsk.setText(formatter.format(GenelToplamIskTutar));

        TextView textViewToplamNetTutar;
        textViewToplamNetTutar=(TextView)findViewById(R.id.textViewYeniSiparisToplamNetyeni);
        textViewToplamNetTutar.setText(formatter.format(GenelToplamNetTutar));

        TextView textViewToplamKdvTutar;
        textViewToplamKdvTutar=(TextView)findViewById(R.id.textViewYeniSiparisToplamKdvyeni);
        textViewToplamKdvTutar.setText(formatter.format(GenelToplamKdvTutar));

        TextView textViewAltToplamGenelTutar;
        textViewAltToplamGenelTutar=(TextView)findViewById(R.id.textViewYeniSiparisToplamGenelyeni);
        String StrGenelToplamGenelTutar=formatter.format(GenelToplamGenelTutar);
        textViewAltToplamGenelTutar.setText(StrGenelToplamGenelTutar);
        // Applies the given color to the grand total view through MainActivity.VurguRengiUygula.
        MainActivity.VurguRengiUygula(textViewAltToplamGenelTutar, R.color.colorKoyuYesil);


        TextView textViewSepetToplam;
        textViewSepetToplam=(TextView)findViewById(R.id.textViewYeniSiparisSepetyeni);
        // The basket tab shows the same grand total with an "S.T.: " prefix.
        textViewSepetToplam.setText("S.T.: "+ StrGenelToplamGenelTutar);




        TextView textViewToplamNetKz;
        textViewToplamNetKz=(TextView)findViewById(R.id.textViewYeniSiparisToplamNetKzyeni);

        if(MainActivity.AktifParametreler.getYonetimRapor()==1)
        {
            double kAR= 0.00;double kDV= 0.00;
            // Margin on net sales is 100 minus cost as a percent of net: net 1000 and cost 800
            // give 100 - 80 = 20.
            try {kAR = ((maliyetNet / GenelToplamNetTutar) * 100.00) - 100.00; kAR = kAR * -1;}catch (Exception ex){}
            String StrkAR=formatter.format(kAR);
           // Same formula on KDV-inclusive amounts: total 1200 and cost 960 give 20.
           try {kDV = ((maliyetBrut / GenelToplamGenelTutar) * 100.00) - 100.00; kDV = kDV * -1;}catch (Exception ex){}
            String StrkDV=formatter.format(kDV);
            String StrPNetTutar=formatter.format(GenelToplamNetTutar - maliyetNet);
            String StrPtebrut=formatter.format(GenelToplamGenelTutar - maliyetBrut);

            // The second line with KDV-inclusive profit appears only when list prices include KDV.
            if(MainActivity.TercihMalzemeListelerindeFiyatDahil==true)
            {
                textViewToplamNetKz.setText("N. Kar:"+ StrPNetTutar+" ("+StrkAR+"%)\nK.D:"+ StrPtebrut +" (" +StrkDV+"%)");
            }
            else
            {
                textViewToplamNetKz.setText("N. Kar:"+ StrPNetTutar+" ("+StrkAR+"%)");

            }

        }
        else
        {
            textViewToplamNetKz.setText("Yetki!");
        }

    }

    private void UrunAra() {

        String AramaFiltresi=this.TxtArananKelime.getText().toString().replace("i","İ").replace("ı","I");
        populateUrunListArama(AramaFiltresi,AktifKategori);

    }

    /**
     * Recreates the product list's layout manager and adapter from urunler. Wide mode uses a
     * vertical LinearLayoutManager and the wide card adapter; otherwise a GridLayoutManager whose
     * column count follows screen width. Each adapter gets two listeners: one opens
     * DialogYeniSiparisKalemi to add the product, the other opens ResimGosterActivity with its
     * first barcode. The previous first visible position is carried over so a refresh does not
     * jump to the top.
     */
    private void UrunlistesiCardviewDoldur() {

        RecyclerView.Adapter adapter1;
        recycler_viewYeniSiparisUrunler = (RecyclerView) findViewById(R.id.recycler_viewsiparisUrunleri);

        int scrollPosition = 0;
        try
        {
            recycler_viewYeniSiparisUrunler.getScrollX();
        }catch (Exception ex)
        {}

        // Column count from Screen.getWidth: 900 or more gives 4, 600 up to 900 gives 3, less
        // gives 2; e.g. 720 gives 3. An exception keeps 2.
        int GridSutun = 2;
        Screen screen = new Screen(this);
        try
        {
            float w = screen.getWidth();
            if (w >= 900) {
                GridSutun = 4;
            } else {
                if (w >= 600) {
                    GridSutun = 3;
                } else {
                    GridSutun = 2;
                }
            }
        }catch (Exception ex){}


        boolean GenisSiparisEkraniKullan = MainActivity.TercihGenisSiparisEkraniniKullan;
        if(GenisSiparisEkraniKullan==true) {
            // Yeniden kurulmadan önce ilk tam görünen satırın konumu alınır
            try {
                scrollPosition = layoutManagermobilsatisrakamsal.findFirstCompletelyVisibleItemPosition();
            }catch (Exception ex){}

            layoutManagermobilsatisrakamsal = new LinearLayoutManager(this);
            layoutManagermobilsatisrakamsal.setOrientation(LinearLayoutManager.VERTICAL);

            // Scrolling is requested before the manager is attached; the offset variant puts that
            // item at the top edge.
            try {layoutManagermobilsatisrakamsal.scrollToPosition(scrollPosition); layoutManagermobilsatisrakamsal.scrollToPositionWithOffset(scrollPosition, 0);}catch (Exception ex){}

            recycler_viewYeniSiparisUrunler.setLayoutManager(layoutManagermobilsatisrakamsal);


            recycler_viewYeniSiparisUrunler.setHasFixedSize(true);
            // Wide adapter: the first listener adds the tapped product, the second shows its
            // picture.
            adapter1 = new SimpleRecycleAdapterMobilYeniSiparisKalemiGenis(urunler, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    // position indexes urunler, which is refilled in place before this method runs
                    // again, so positions match the adapter built here.
                    Urunler siparismalzemesi = urunler.get(position);

                    Bundle dilsizPaket = new Bundle();
                    dilsizPaket.putInt("MalzemeId", siparismalzemesi.getID());
                    dilsizPaket.putString("MalzemeKodu", siparismalzemesi.getKod());
                    dilsizPaket.putString("MalzemeAdi", siparismalzemesi.getAd());
                    dilsizPaket.putDouble("Fiyat", siparismalzemesi.getFiyat1());
                    dilsizPaket.putDouble("KdvOrani", siparismalzemesi.getKdvoran());
                    dilsizPaket.putString("GelenCariKodu", GelenCariKodu);
                    dilsizPaket.putString("GelenCariAdi", GelenCariAdi);
                    dilsizPaket.putString("Brm1", siparismalzemesi.getBrm1());
                    dilsizPaket.putString("Brm2", siparismalzemesi.getBrm2());
                    dilsizPaket.putString("Brm3", siparismalzemesi.getBrm3());



                    // Vade from the general spinner, 14 if it cannot be parsed; the dialog
                    // receives it as AktifVade.
                    String AktifVade1 = SpinnerVade.getSelectedItem().toString();
                    int GelenVade1 = 14;
                    try {
                        GelenVade1 = Integer.valueOf(AktifVade1);
                    } catch (Exception ex) {
                    }

                    dilsizPaket.putInt("AktifVade", GelenVade1);
                    DecimalFormat Miktarformat = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    Miktarformat.applyPattern("#,###,###,###.#");
                    String ikincibirimbilgi = Miktarformat.format(siparismalzemesi._carpan2);
                    dilsizPaket.putString("BirimBilgi", siparismalzemesi._brm2 + " (" + ikincibirimbilgi + ")");
                    dilsizPaket.putString("MalzemeKodu", siparismalzemesi.getKod());
                    dilsizPaket.putString("MalzemeAdi", siparismalzemesi.getAd());
                    dilsizPaket.putString("GelenBarkod", siparismalzemesi.getBarkod1());
                    String malzemestokbilgi = Miktarformat.format(siparismalzemesi.getStok()) + " " + siparismalzemesi.getBrm1();
                    dilsizPaket.putString("StokBilgi", malzemestokbilgi);

                    DialogYeniSiparisKalemi Skalem = new DialogYeniSiparisKalemi();
                    Skalem.setArguments(dilsizPaket);
                    if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                        Skalem.show(getSupportFragmentManager(), "Malzeme Kalem Ekle");
                    }
                }
            }, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    Urunler siparismalzemesi = urunler.get(position);
                    // The picture screen receives only BARKOD1, under the key "Barkod".
                    Intent resimgetiriyeni = new Intent(YeniSiparisActivityYeniv3.this, ResimGosterActivity.class);
                    Bundle dilsizPaket = new Bundle();
                    dilsizPaket.putString("Barkod", siparismalzemesi.getBarkod1());
                    resimgetiriyeni.putExtras(dilsizPaket);
                    startActivity(resimgetiriyeni);

                }
            });
        }
        else
        {
            // Grid mode takes the first visible position, not the first fully visible one, and
            // restores it after attaching.
            try {scrollPosition = layoutManagergridmobilsatisrakamsal.findFirstVisibleItemPosition();}catch (Exception ex){}


            // Orientation is set with LinearLayoutManager.VERTICAL, the same constant
            // GridLayoutManager inherits.
            layoutManagergridmobilsatisrakamsal = new GridLayoutManager(this, GridSutun);

            layoutManagergridmobilsatisrakamsal.setOrientation(LinearLayoutManager.VERTICAL);

            recycler_viewYeniSiparisUrunler.setLayoutManager(layoutManagergridmobilsatisrakamsal);
            try {layoutManagergridmobilsatisrakamsal.scrollToPositionWithOffset(scrollPosition, 0);}catch (Exception ex){}


            recycler_viewYeniSiparisUrunler.setHasFixedSize(true);
            adapter1 = new SimpleRecycleAdapterMobilYeniSiparisKalemi(urunler, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    Urunler siparismalzemesi = urunler.get(position);

                    Bundle dilsizPaket = new Bundle();
                    dilsizPaket.putInt("MalzemeId", siparismalzemesi.getID());
                    dilsizPaket.putString("MalzemeKodu", siparismalzemesi.getKod());
                    dilsizPaket.putString("MalzemeAdi", siparismalzemesi.getAd());
                    dilsizPaket.putDouble("Fiyat", siparismalzemesi.getFiyat1());
                    dilsizPaket.putDouble("KdvOrani", siparismalzemesi.getKdvoran());
                    dilsizPaket.putString("GelenCariKodu", GelenCariKodu);
                    dilsizPaket.putString("GelenCariAdi", GelenCariAdi);
                    dilsizPaket.putString("Brm1", siparismalzemesi.getBrm1());
                    dilsizPaket.putString("Brm2", siparismalzemesi.getBrm2());
                    dilsizPaket.putString("Brm3", siparismalzemesi.getBrm3());

                    String AktifVade1 = SpinnerVade.getSelectedItem().toString();
                    int GelenVade1 = 14;
                    try {
                        GelenVade1 = Integer.valueOf(AktifVade1);
                    } catch (Exception ex) {
                    }

                    // New entry: no edit flag and row ID 0, so the dialog adds a row rather than
                    // changing one.
                    dilsizPaket.putBoolean("GelenDuzenleme", false);
                    dilsizPaket.putInt("GelenSiparisKalemId", 0);
                    dilsizPaket.putInt("AktifVade", GelenVade1);
                    DecimalFormat Miktarformat = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    Miktarformat.applyPattern("#,###,###,###.#");
                    String ikincibirimbilgi = Miktarformat.format(siparismalzemesi._carpan2);
                    dilsizPaket.putString("BirimBilgi", siparismalzemesi._brm2 + " (" + ikincibirimbilgi + ")");
                    dilsizPaket.putString("MalzemeKodu", siparismalzemesi.getKod());
                    dilsizPaket.putString("MalzemeAdi", siparismalzemesi.getAd());
                    dilsizPaket.putString("GelenBarkod", siparismalzemesi.getBarkod1());
                    String malzemestokbilgi = Miktarformat.format(siparismalzemesi.getStok()) + " " + siparismalzemesi.getBrm1();
                    dilsizPaket.putString("StokBilgi", malzemestokbilgi);

                    DialogYeniSiparisKalemi Skalem = new DialogYeniSiparisKalemi();
                    Skalem.setArguments(dilsizPaket);
                    if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                        Skalem.show(getSupportFragmentManager(), "Malzeme Kalem Ekle");
                    }
                }
            }, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    Urunler siparismalzemesi = urunler.get(position);
                    Intent resimgetiriyeni = new Intent(YeniSiparisActivityYeniv3.this, ResimGosterActivity.class);
                    Bundle dilsizPaket = new Bundle();
                    dilsizPaket.putString("Barkod", siparismalzemesi.getBarkod1());
                    resimgetiriyeni.putExtras(dilsizPaket);
                    startActivity(resimgetiriyeni);

                }
            });
        }


        recycler_viewYeniSiparisUrunler.setAdapter(adapter1);

        recycler_viewYeniSiparisUrunler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Current time as yyyy-MM-dd HH:mm:ss in the default locale, used for the header's KAYITZAMAN.
     */
    private String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * buttonyeniSiparisListeGorunum turns wide mode on and buttonyeniSiparisGenisGorunum turns it
     * off; the button whose click matches the current mode is shown at full opacity, the other at
     * 35%. Both stay enabled.
     */
    private void gorunumButonlariniGuncelle() {
        Button listeGorunumButonu = (Button) findViewById(R.id.buttonyeniSiparisListeGorunum);
        Button genisGorunumButonu = (Button) findViewById(R.id.buttonyeniSiparisGenisGorunum);

        // If either button is missing from the layout nothing is changed.
        if (listeGorunumButonu == null || genisGorunumButonu == null) {
            return;
        }

        boolean genisEkranModu = MainActivity.TercihGenisSiparisEkraniniKullan;
        listeGorunumButonu.setAlpha(genisEkranModu ? 1.0f : 0.35f);
        genisGorunumButonu.setAlpha(genisEkranModu ? 0.35f : 1.0f);

        listeGorunumButonu.setEnabled(true);
        genisGorunumButonu.setEnabled(true);
    }

    /**
     * Upper bound for the tree width: 34% of the screen width in pixels, e.g. 1080px gives 367.
     */
    private int kategoriTreeMaxWidthPx() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.34f);
    }

    /**
     * Default tree width in dp: 120 on screens up to 400dp wide, 160 on wider ones; 1080px at
     * density 3 is 360dp and gives 120.
     */
    private int kategoriTreeWidthDpVarsayilan() {
        float density = getResources().getDisplayMetrics().density;
        int ekranPx = getResources().getDisplayMetrics().widthPixels;
        int ekranDp = (int) (ekranPx / density);
        return ekranDp <= 400 ? 120 : 160;
    }

    /**
     * Turns a dp width into pixels and clamps it between a minimum and kategoriTreeMaxWidthPx. The
     * minimum is 120dp when the default is 160, else 100dp. On a 1080px screen at density 2
     * (540dp), 160dp is 320px, max 367, min 240, result 320. If the minimum exceeds the maximum,
     * the minimum wins because it is applied last.
     */
    private int kategoriTreeWidthPxSinirla(int genislikDp) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (genislikDp * density);
        int maxW = kategoriTreeMaxWidthPx();
        if (width > maxW) {
            width = maxW;
        }
        int min = (int) ((kategoriTreeWidthDpVarsayilan() >= 160 ? 120 : 100) * density);
        if (width < min) {
            width = min;
        }
        return width;
    }

    /**
     * Builds a three-level tree from distinct non-empty KATEGORI, ALTKATEGORI and GRUP values in
     * URUNLER, each level sorted, with code and label equal to the value. A "Tümü" node with an
     * empty code goes first so choosing it clears the category filter. On error a toast is shown
     * and rootNodes keeps what was built so far.
     */
    @SuppressLint("Range")
    private void loadKategoriTreeData() {
        rootNodes = new ArrayList<>();

        try {
            // Tüm kategorileri DB'den çek
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            // One query per category and one per sub-category, so the query count grows with the
            // number of distinct pairs.
            Cursor cursor = db.rawQuery(
                "SELECT DISTINCT KATEGORI FROM URUNLER WHERE KATEGORI IS NOT NULL AND KATEGORI != '' ORDER BY KATEGORI", 
                null);
            
            while (cursor.moveToNext()) {
                String kategori = cursor.getString(0);
                // Level 0 is a category, 1 a sub-category and 2 a group; onKategoriTreeItemClick
                // reads these levels to decide which filters to set.
                KategoriTreeNode kategoriNode = new KategoriTreeNode(kategori, kategori, 0);
                
                // Bu kategorinin alt kategorilerini çek
                Cursor altCursor = db.rawQuery(
                    "SELECT DISTINCT ALTKATEGORI FROM URUNLER WHERE KATEGORI='" + kategori + "' AND ALTKATEGORI IS NOT NULL AND ALTKATEGORI != '' ORDER BY ALTKATEGORI", 
                    null);
                
                while (altCursor.moveToNext()) {
                    String altKategori = altCursor.getString(0);
                    KategoriTreeNode altKategoriNode = new KategoriTreeNode(altKategori, altKategori, 1);
                    
                    // Bu alt kategorinin gruplarını çek
                    Cursor grupCursor = db.rawQuery(
                        "SELECT DISTINCT GRUP FROM URUNLER WHERE KATEGORI='" + kategori + "' AND ALTKATEGORI='" + altKategori + "' AND GRUP IS NOT NULL AND GRUP != '' ORDER BY GRUP", 
                        null);
                    
                    while (grupCursor.moveToNext()) {
                        String grup = grupCursor.getString(0);
                        KategoriTreeNode grupNode = new KategoriTreeNode(grup, grup, 2);
                        altKategoriNode.addChild(grupNode);
                    }
                    grupCursor.close();
                    
                    kategoriNode.addChild(altKategoriNode);
                }
                altCursor.close();
                
                rootNodes.add(kategoriNode);
            }
            cursor.close();
            
            // "Tümü" düğümünü en başa ekle
            KategoriTreeNode tumuNode = new KategoriTreeNode("", "Tümü", 0);
            // Inserted at index 0 after the loop so it sits above the sorted categories; an
            // exception before this point leaves it out.
            rootNodes.add(0, tumuNode);
            
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Kategori Ağacı Yüklenirken Hata: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks the node as selected and sets AktifKategori, AktifAltKategori and AktifAltGrup from
     * the node and its ancestors, clearing deeper levels, then reloads products. A group under
     * category A and sub-category B sets A, B and that group.
     */
    private void onKategoriTreeItemClick(KategoriTreeNode node) {
        if (kategoriTreeAdapter != null) {
            kategoriTreeAdapter.setSelectedNode(node);
        }
        
        // Seçilen düğüme göre kategori bilgilerini güncelle
        if (node.getLevel() == 0) {
            // Ana kategori seçildi
            AktifKategori = node.getKod();
            // A level 0 node clears the lower filters; for "Tümü" the category is empty too, so
            // all products are listed.
            AktifAltKategori = "";
            AktifAltGrup = "";
        } else if (node.getLevel() == 1) {
            // Alt kategori seçildi
            AktifAltKategori = node.getKod();
            // Üst kategoriyi bul
            if (node.getParent() != null) {
                // Parent links come from addChild in loadKategoriTreeData; without a parent the
                // previous AktifKategori stays.
                AktifKategori = node.getParent().getKod();
            }
            AktifAltGrup = "";
        } else if (node.getLevel() == 2) {
            // Grup seçildi
            AktifAltGrup = node.getKod();
            // Üst kategorileri bul
            if (node.getParent() != null) {
                AktifAltKategori = node.getParent().getKod();
                if (node.getParent().getParent() != null) {
                    AktifKategori = node.getParent().getParent().getKod();
                }
            }
        }
        
        // Ürünleri filtrele
        populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
    }

    /**
     * Loads products for the given filters into urunler and rebuilds the product view. In spinner
     * mode nothing is listed until a real category is chosen. FIYAT1 is replaced by the customer's
     * special price when it is above 0, and the hide-zero-price preference then drops rows whose
     * resulting price is not above 0.
     */
    @SuppressLint("Range")
    private void populateUrunList(String Kategori,String AltKategori ,String Grup) {

        // siparisKategoriSecimiYeterli returns true in tree mode, so the tree may list every
        // product.
        if (!siparisKategoriSecimiYeterli(Kategori)) {
            urunler.clear();
            UrunlistesiCardviewDoldur();
            return;
        }

        SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
        // Base query ends with 1=1 so each optional filter can be appended with And.
        String SqlMusteri="SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER where 1=1 ";
        // An empty filter adds no condition, and the sub-category and group placeholder texts are
        // treated the same way.
        if (Kategori != "") { SqlMusteri = SqlMusteri + " And KATEGORI='" + Kategori + "'"; }
        if (AltKategori != ""  && AltKategori!="Alt Kategori Seçiniz") { SqlMusteri = SqlMusteri + " And ALTKATEGORI='" + AltKategori + "'"; }
        if (Grup != ""  && Grup!="Alt Grup Seçiniz") { SqlMusteri = SqlMusteri + " And GRUP='" + Grup + "'"; }

        // The hide-out-of-stock preference keeps only STOK > 0.
        if (MainActivity.TercihStoguSifirOlanlariGizle)
        {
            SqlMusteri = SqlMusteri + " And STOK>0";
        }

        if (MainActivity.TercihMalzemeAdaGoreSirala)
        {
            SqlMusteri = SqlMusteri + " ORDER BY ADI";
        }else
        {
            SqlMusteri = SqlMusteri + " ORDER BY KODU";
        }


        Cursor cursor = db.rawQuery(SqlMusteri, null);
        // startManagingCursor ties the cursor to the activity lifecycle; stopManagingCursor before
        // close releases that link.
        startManagingCursor(cursor);
        urunler.clear();
        Urunler siparismalzemesi;
        while (cursor.moveToNext()) {
            int MalzemeId = cursor.getInt(cursor.getColumnIndex("ID"));
            String MalzemeKodu = cursor.getString(cursor.getColumnIndex("KODU"));
            String MalzemeAdi = cursor.getString(cursor.getColumnIndex("ADI"));
            String MalzemeKategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));

            String MalzemeAltKategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
            String MalzemeAltGrup = cursor.getString(cursor.getColumnIndex("GRUP"));
            String Brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
            String Brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
            String Brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));
            // These defaults remain only when a column read throws.
            Double Carpan2 = 1.0;
            Double Carpan3 = 1.0;
            try {
                Carpan2 = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                Carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));
            }catch (Exception ex){}

            Double KdvORan = 0.0;
            try {KdvORan = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));}catch (Exception ex){}


            Double MalzemeFiyat1 = 0.0d;
            Double MalzemeFiyat2 = 0.0d;
            try {
                MalzemeFiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                // Looked up per row by product code and GelenCariKodu; a result of 0 or less keeps
                // FIYAT1.
                Double ozelfiyat=satisotomasyondb.OzelFiyatGetir(MalzemeKodu, GelenCariKodu);
                if(ozelfiyat>0) { MalzemeFiyat1 = ozelfiyat; }

                MalzemeFiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));}
            catch (Exception ex) {ex.toString();}

            Double Maliyet=0.0d;
            try {Maliyet=cursor.getDouble(cursor.getColumnIndex("MALIYET"));}catch (Exception ex){}

            String Barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
            String Barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));

            Double Stok =0.0d;
            try{Stok = cursor.getDouble(cursor.getColumnIndex("STOK"));}catch (Exception ex){}

            String Vade = cursor.getString(cursor.getColumnIndex("VADE"));
            String OzelKod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
            String OzelKod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
            String OzelKod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
            String OzelKod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
            String OzelKod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));

            String GrupKod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
            String Kull1S = cursor.getString(cursor.getColumnIndex("KULL1S"));
            String Kull2S = cursor.getString(cursor.getColumnIndex("KULL2S"));
            String Kull3S = cursor.getString(cursor.getColumnIndex("KULL3S"));

            Double BarkodFiyat=0.0d;
            try {BarkodFiyat=cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));}catch (Exception ex){}

            Double Barkod2Fiyat=0.0d;
            try {Barkod2Fiyat=cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));}catch (Exception ex){}

            Double Barkod3Fiyat=0.0d;
            try {Barkod3Fiyat=cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));}catch (Exception ex){}

            Double MF1 = 0.0d;Double MF1H = 0.0d;
            try {
                MF1 = cursor.getDouble(cursor.getColumnIndex("MF1"));
                MF1H = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));
            }
            catch (Exception ex) {}


            Double MF2 = 0.0d;Double MF2H = 0.0d;
            try {
                MF2 = cursor.getDouble(cursor.getColumnIndex("MF2"));
                MF2H = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));
            }
            catch (Exception ex) {}


            Double MF3 = 0.0d;Double MF3H = 0.0d;
            try {
                MF3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                MF3H = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));
            }
            catch (Exception ex) {}

            // Applied after the special price, so a product with FIYAT1 0 but a special price is
            // still listed.
            if(MainActivity.TercihFiyatiSifirOlanlariGizle) {
                if (MalzemeFiyat1 > 0) {
                    siparismalzemesi = new Urunler(MalzemeId, MalzemeKodu, MalzemeAdi, MalzemeKategori, MalzemeAltKategori, MalzemeAltGrup, Brm1, Brm2, Brm3, Carpan2, Carpan3, KdvORan, MalzemeFiyat1, MalzemeFiyat2,
                            Barkod1, Barkod2, Stok, Vade, OzelKod1, OzelKod2, OzelKod3, OzelKod4, OzelKod5, GrupKod, Kull1S, Kull2S, Kull3S,Maliyet,BarkodFiyat,Barkod2Fiyat,Barkod3Fiyat, MF1,MF1H,MF2,MF2H,MF3,MF3H);
                urunler.add(siparismalzemesi);
                }
            }
            else
            {
                siparismalzemesi = new Urunler(MalzemeId, MalzemeKodu, MalzemeAdi, MalzemeKategori, MalzemeAltKategori, MalzemeAltGrup, Brm1, Brm2, Brm3, Carpan2, Carpan3, KdvORan, MalzemeFiyat1, MalzemeFiyat2,
                        Barkod1, Barkod2, Stok, Vade, OzelKod1, OzelKod2, OzelKod3, OzelKod4, OzelKod5, GrupKod, Kull1S, Kull2S, Kull3S,Maliyet,BarkodFiyat,Barkod2Fiyat,Barkod3Fiyat, MF1,MF1H,MF2,MF2H,MF3,MF3H);
                urunler.add(siparismalzemesi);
            }

        }
        stopManagingCursor(cursor);cursor.close();

        // The view is rebuilt even when no row matched, showing an empty list.
        UrunlistesiCardviewDoldur();

    }

    /**
     * Finds products whose ADI, KODU, BARKOD1 or BARKOD2 contains the filter, or whose code has a
     * matching barcode in URUNBARKODLARI. Preferences can limit it to the given category and
     * choose name or code order. Errors show a toast, and the view is rebuilt either way from
     * whatever urunler holds.
     */
    @SuppressLint("Range")
    private void populateUrunListArama(String filtre,String Kategori) {
        Cursor cursor;
        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            // Contains-match pattern: ABC becomes %ABC%, passed as a bound argument.
            String aramaDeseni = "%" + filtre + "%";
            String barkodlariyakalanspeciurunler="";
            if (filtre != "") {
                Cursor cursorkosgerdanr = db.rawQuery("SELECT KODU FROM URUNBARKODLARI WHERE BARKODU LIKE ?", new String[]{aramaDeseni});
                // Codes are joined with ',' so that, inside the quotes added below, they form an
                // IN list: K1 and K2 give 'K1','K2'.
                StringBuilder kodListesi = new StringBuilder(); while (cursorkosgerdanr.moveToNext()) { String spekod=cursorkosgerdanr.getString(0); if(kodListesi.length()>0){kodListesi.append("','");} kodListesi.append(spekod); } cursorkosgerdanr.close();
                if (kodListesi.length()>0) { barkodlariyakalanspeciurunler=kodListesi.toString(); }
            }

            String SqlMusteri="SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3   FROM URUNLER   ";
            ArrayList<String> aramaParametreleri = new ArrayList<>();

            if (filtre != "") {
                // The four LIKE placeholders are bound in order from aramaParametreleri, which
                // receives the pattern four times.
                SqlMusteri = SqlMusteri + " where ( ADI LIKE ? ";
                SqlMusteri = SqlMusteri + " OR KODU LIKE ? ";
                SqlMusteri = SqlMusteri + " OR BARKOD1 LIKE ? ";
                SqlMusteri = SqlMusteri + " OR BARKOD2 LIKE ? ";
                for (int i = 0; i < 4; i++) {
                    aramaParametreleri.add(aramaDeseni);
                }
                // The barcode-table match is added only when that lookup found at least one code.
                if(barkodlariyakalanspeciurunler.length()>0)
                {SqlMusteri = SqlMusteri + " OR KODU IN ('" + barkodlariyakalanspeciurunler + "') ";}
                SqlMusteri = SqlMusteri + " ) ";
            }

            // Added only when the restrict-to-category preference is on and a category is active.
            if (MainActivity.TercihYalnizcaUrunKategorisindeAra && Kategori != "") { SqlMusteri = SqlMusteri + " And KATEGORI='" + Kategori + "'"; }

            if (MainActivity.TercihMalzemeAdaGoreSirala)
            {
                SqlMusteri = SqlMusteri + " ORDER BY ADI";
            }else
            {
                SqlMusteri = SqlMusteri + " ORDER BY KODU";
            }



            // The argument count must equal the ? placeholders in SqlMusteri: four when a filter
            // is given, none otherwise.
            cursor = db.rawQuery(SqlMusteri, aramaParametreleri.toArray(new String[0]));
            startManagingCursor(cursor);
            urunler.clear();
            Urunler siparismalzemesi;
            while (cursor.moveToNext()) {
                int MalzemeId = cursor.getInt(cursor.getColumnIndex("ID"));
                String MalzemeKodu = cursor.getString(cursor.getColumnIndex("KODU"));
                String MalzemeAdi = cursor.getString(cursor.getColumnIndex("ADI"));
                String MalzemeKategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));

                String MalzemeAltKategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
                String MalzemeAltGrup = cursor.getString(cursor.getColumnIndex("GRUP"));
                String Brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
                String Brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
                String Brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));

                Double Carpan2 = 1.0;
                Double Carpan3 = 1.0;
                try {
                    Carpan2 = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                    Carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));
                }catch (Exception ex){}

                Double KdvORan = 0.0d;
                try {KdvORan = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));}catch (Exception ex){}

                Double MalzemeFiyat1 = 0.0d;
                Double MalzemeFiyat2 = 0.0d;
                try {
                    MalzemeFiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                    Double ozelfiyat=satisotomasyondb.OzelFiyatGetir(MalzemeKodu, GelenCariKodu);
                    if(ozelfiyat>0) { MalzemeFiyat1 = ozelfiyat; }
                    MalzemeFiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
                }

                catch (Exception ex) {ex.toString();}

                Double Maliyet=0.0d;
                try {Maliyet=cursor.getDouble(cursor.getColumnIndex("MALIYET"));}catch (Exception ex){}

                String Barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
                String Barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));
                Double Stok =0.0d;
                try{Stok = cursor.getDouble(cursor.getColumnIndex("STOK"));}catch (Exception ex){}
                String Vade = cursor.getString(cursor.getColumnIndex("VADE"));
                String OzelKod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
                String OzelKod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
                String OzelKod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
                String OzelKod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
                String OzelKod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));

                String GrupKod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                String Kull1S = cursor.getString(cursor.getColumnIndex("KULL1S"));
                String Kull2S = cursor.getString(cursor.getColumnIndex("KULL2S"));
                String Kull3S = cursor.getString(cursor.getColumnIndex("KULL3S"));

                Double BarkodFiyat=0.0d;
                try {BarkodFiyat=cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));}catch (Exception ex){}

                Double Barkod2Fiyat=0.0d;
                try {Barkod2Fiyat=cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));}catch (Exception ex){}

                Double Barkod3Fiyat=0.0d;
                try {Barkod3Fiyat=cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));}catch (Exception ex){}

                Double MF1 = 0.0d;Double MF1H = 0.0d;
                try {
                    MF1 = cursor.getDouble(cursor.getColumnIndex("MF1"));
                    MF1H = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));
                }
                catch (Exception ex) {}


                Double MF2 = 0.0d;Double MF2H = 0.0d;
                try {
                    MF2 = cursor.getDouble(cursor.getColumnIndex("MF2"));
                    MF2H = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));
                }
                catch (Exception ex) {}


                Double MF3 = 0.0d;Double MF3H = 0.0d;
                try {
                    MF3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                    MF3H = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));
                }
                catch (Exception ex) {}

                siparismalzemesi = new Urunler(MalzemeId,MalzemeKodu, MalzemeAdi, MalzemeKategori,MalzemeAltKategori,MalzemeAltGrup,Brm1,Brm2,Brm3,Carpan2,Carpan3,KdvORan, MalzemeFiyat1, MalzemeFiyat2,
                        Barkod1, Barkod2,Stok,Vade,OzelKod1,OzelKod2,OzelKod3,OzelKod4,OzelKod5,GrupKod,Kull1S,Kull2S, Kull3S,Maliyet,BarkodFiyat,Barkod2Fiyat,Barkod3Fiyat, MF1,MF1H,MF2,MF2H,MF3,MF3H);
                urunler.add(siparismalzemesi);
            }
            stopManagingCursor(cursor);cursor.close();
        }catch (Exception err)
        {
            Context context = getApplicationContext();
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, "Hata Arama :" + err,duration);
            toast.show();
        }
        // Outside the try, so a failed search still refreshes the view.
        UrunlistesiCardviewDoldur();
    }

    /**
     * ArrayAdapter over sipariskalemlerim that fills the viewmenuitemsyenisipariskalemsepet row
     * with name, code, price, quantity with unit, six discount rates, net and KDV-inclusive unit
     * prices, total and note.
     */
    public class MyListAdapterKalemler extends ArrayAdapter<YeniSiparisKalemi> {

        public MyListAdapterKalemler() {
            super(YeniSiparisActivityYeniv3.this, R.layout.viewmenuitemsyenisipariskalemsepet, sipariskalemlerim);
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows are reused; only missing ones are inflated.
            if (view == null)
                view = getLayoutInflater().inflate(R.layout.viewmenuitemsyenisipariskalemsepet, parent, false);

            YeniSiparisKalemi currentKalemItem = sipariskalemlerim.get(position);

            //region Textview
            TextView textViewAdi;
            textViewAdi = (TextView) view.findViewById(R.id.textViewSepetUrunadi);
            textViewAdi.setText("" + currentKalemItem.get_malzemeadi());

            TextView textViewMalzemeKodu;
            textViewMalzemeKodu = (TextView) view.findViewById(R.id.textViewSepetUrunKodu);
            textViewMalzemeKodu.setText("" + currentKalemItem.get_malzemekodu());


            TextView tvhavefiyat;
            tvhavefiyat = (TextView) view.findViewById(R.id.textViewSepetFiyati);

            TextView tvmiktar;
            tvmiktar = (TextView) view.findViewById(R.id.textViewSepetMiktarBrim);

            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // Up to three fraction digits with grouping: 2.5 shows as 2.5 and 1.23456 as 1.235.
            formatter.applyPattern("#,###,###,###.###");

            String StrFiyatNormal=formatter.format(currentKalemItem.get_fiyat());

            tvhavefiyat.setText("Fiyat: " + StrFiyatNormal);

            String StrMiktar = formatter.format(currentKalemItem.get_miktar());
            tvmiktar.setText("Miktar : " + StrMiktar + " " + currentKalemItem.get_birim());

            MainActivity.VurguRengiUygula(tvmiktar, android.R.color.holo_red_dark);
            tvmiktar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            TextView tvIsk1, tvIsk2, tvIsk3, tvIsk4, tvIsk5, tvIsk6, tvNetFiyat, tvKdvorani, tvGenelTutar, tvAciklama;

            String Strisk1 = formatter.format(currentKalemItem.get_isk1());
            String Strisk2 = formatter.format(currentKalemItem.get_isk2());
            String Strisk3 = formatter.format(currentKalemItem.get_isk3());
            String Strisk4 = formatter.format(currentKalemItem.get_isk4());
            String Strisk5 = formatter.format(currentKalemItem.get_isk5());
            String Strisk6 = formatter.format(currentKalemItem.get_isk6());
            String StrGenel = formatter.format(currentKalemItem.get_geneltutar());
            // Unit prices are line amounts divided by quantity; net 855 over 10 units gives 85.5.
            String StrNet = formatter.format(currentKalemItem.get_net() / currentKalemItem.get_miktar());
            // KDV-inclusive unit price: a total of 1026 over 10 units gives 102.6.
            String StrKdvli = formatter.format(currentKalemItem.get_geneltutar() / currentKalemItem.get_miktar());


            tvIsk1 = (TextView) view.findViewById(R.id.textViewSepetIsk1);
            tvIsk1.setText("Isk: " + Strisk1);

            tvIsk2 = (TextView) view.findViewById(R.id.textViewSepetIsk2);
            tvIsk2.setText(" " + Strisk2);
            tvIsk3 = (TextView) view.findViewById(R.id.textViewSepetIsk3);
            tvIsk3.setText("" + Strisk3);

            tvIsk4 = (TextView) view.findViewById(R.id.textViewSepetIsk4);
            tvIsk4.setText("" + Strisk4);

            tvIsk5 = (TextView) view.findViewById(R.id.textViewSepetIsk5);
            tvIsk5.setText("" + Strisk5);

            tvIsk6 = (TextView) view.findViewById(R.id.textViewSepetIsk6);
            tvIsk6.setText("" + Strisk6);

            tvGenelTutar = (TextView) view.findViewById(R.id.textViewSepetGenelTutar);
            tvGenelTutar.setText("Genel: " + StrGenel);

            tvNetFiyat = (TextView) view.findViewById(R.id.textViewSepetNetFiyat);
            tvNetFiyat.setText("Net Fiyat: " + StrNet);

            tvKdvorani = (TextView) view.findViewById(R.id.textViewSepetKdvliFİyat);
            tvKdvorani.setText("Kdvli Fiy: " + StrKdvli);

            tvAciklama = (TextView) view.findViewById(R.id.textViewSepetAciklama);
            tvAciklama.setText("Aciklama" + currentKalemItem.get_aciklama());

            return view;
        }
    }

    /**
     * Called by DialogYeniSiparisKalemi with a new line. It refuses banned products, short stock
     * when that preference is on outside TALEP and TEKLIF modes, zero quantity and zero price, and
     * enforces the special or minimum price unless the user may change prices. It computes chained
     * discounts, KDV and total, checks the mode's line limit, inserts a basket row and refreshes
     * basket, totals and product list.
     */
    @Override
    public void KalemEkle(String MalzemeKodu, String MalzemeAdi,Double Miktar, Double Carpan, Integer BtmSira, Double ISK1, Double ISK2, Double ISK3, Double ISK4, Double ISK5, Double ISK6, String Birim2, Double KDVOran, Double Brmfiyat, String Vade, String Aciklama) {

        // A failed lookup counts as not banned.
        Boolean UrunYasaklimi = false;
        try {
            UrunYasaklimi = satisotomasyondb.UrunYasaklimi(MalzemeKodu, GelenCariKodu);
        } catch (Exception ex) {
        }

        if (UrunYasaklimi == true) {
            Toast.makeText(this.getApplicationContext(), "İlgili Ürün Satışı " + GelenCariAdi + " Carisine Yapılamaz Yasaklı!", Toast.LENGTH_LONG).show();
            return;
        }
        // Stock is checked in GelenFatura mode and in the default SIPARIS mode.
        if (GelenFatura || (!GelenTalep && !GelenTeklif)) {
            if (MainActivity.TercihNegatifStokEngelle) {
                double mevcutStok = 0.0;
                try {
                    mevcutStok = satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE KODU='" + MalzemeKodu + "'");
                } catch (Exception ex) {
                }
                // Quantity is converted with Carpan, so 2 boxes of 12 need stock 24. A null or
                // non-positive Carpan counts as 1, and a failed stock read counts as 0 stock.
                if (mevcutStok < Miktar * ((Carpan != null && Carpan > 0) ? Carpan : 1.0)) {
                    Toast.makeText(this.getApplicationContext(),
                            "Yetersiz Stok! Giriş engellendi. (Mevcut Stok: " + mevcutStok + ", Girilen: " + Miktar + ")",
                            Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        try {
            // Zero or negative quantity is refused before any price logic.
            if (Miktar <= 0) {
                Toast.makeText(getApplicationContext(), "Hata Miktar 0 Sıfır Olan Ürünlere Sipariş Girişi Yapılamaz! Dikkat! Miktar Düzeltiniz.", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception ex) {
        }


        try {
            int tercihMalzemeFiyatiDegisebilir = MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi();

            // Without price-change rights, a special price above 0 replaces the entered one,
            // scaled by Carpan: 8 with Carpan 12 gives 96. Otherwise FIYAT1 times Carpan is a
            // floor: FIYAT1 10, Carpan 12 and an entered 100 become 120. Any exception keeps the
            // entered price.
            if (tercihMalzemeFiyatiDegisebilir == 0) {
                double chk_carpan = 1;
                if (Carpan != null && Carpan > 0) {
                    chk_carpan = Carpan;
                }

                double ozelFiyat = satisotomasyondb.OzelFiyatGetir(MalzemeKodu, GelenCariKodu);
                if (ozelFiyat > 0) {
                    Brmfiyat = ozelFiyat * chk_carpan;
                } else {
                    double baseFiyat1 = satisotomasyondb.SqlOkuDouble("SELECT FIYAT1 FROM URUNLER WHERE KODU='" + MalzemeKodu + "'");
                    double carpanliMinFiyat = baseFiyat1 * chk_carpan;
                    if (Brmfiyat < carpanliMinFiyat) {
                        Brmfiyat = carpanliMinFiyat;
                    }
                }
            }
        } catch (Exception exFiyatKontrol) {
        }


        try {
            // Checked after the price rules, so a special or floor price can lift an entered zero
            // above it.
            if (Brmfiyat <= 0) {
                Toast.makeText(getApplicationContext(), "Hata Fiyatı 0 Sıfır Olan Ürünlere Sipariş Girişi Yapılamaz! Dikkat!", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception ex) {
        }

        Double Brut = Miktar * Brmfiyat;
        // İskontolar sırayla kalan tutar üzerinden uygulanır
        Double KalanTutar = Brut;
        Double ISKTutar = 0.00;


        // Example: brut 1000 with 10% then 5% gives 100 then 45, ISKTutar 145 and net 855, not
        // 850.
        Double ISK1Tutar = (KalanTutar / 100) * ISK1;
        KalanTutar = KalanTutar - ISK1Tutar;
        ISKTutar = ISKTutar + ISK1Tutar;
        Double ISK2Tutar = (KalanTutar / 100) * ISK2;
        KalanTutar = KalanTutar - ISK2Tutar;
        ISKTutar = ISKTutar + ISK2Tutar;
        Double ISK3Tutar = (KalanTutar / 100) * ISK3;
        KalanTutar = KalanTutar - ISK3Tutar;
        ISKTutar = ISKTutar + ISK3Tutar;
        Double ISK4Tutar = (KalanTutar / 100) * ISK4;
        KalanTutar = KalanTutar - ISK4Tutar;
        ISKTutar = ISKTutar + ISK4Tutar;
        Double ISK5Tutar = (KalanTutar / 100) * ISK5;
        KalanTutar = KalanTutar - ISK5Tutar;
        ISKTutar = ISKTutar + ISK5Tutar;
        Double ISK6Tutar = (KalanTutar / 100) * ISK6;
        KalanTutar = KalanTutar - ISK6Tutar;
        ISKTutar = ISKTutar + ISK6Tutar;

        Double Net = KalanTutar;

        // A negative remainder becomes 0, so KDV and total are 0 as well.
        if (Net <= 0) {
            Net = 0.00;
        }

        Double KdvOrani = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + MalzemeKodu + "'");
        // The rate sent by the dialog is the one applied; net 855 at 20 gives KDV 171 and a total
        // of 1026.
        KdvOrani = KDVOran; //FORMADA DEGISEBIRMI?
        Double KdvTutar = (Net / 100) * KdvOrani;

        String AktifVadeStr = satisotomasyondb.SqlOkuStr("SELECT VADE FROM URUNLER WHERE KODU='" + MalzemeKodu + "'");

        Double Genel = Net + KdvTutar;
        // A non-empty Vade from the dialog wins; otherwise the product's VADE is stored.
        String AktifVadeStr2 = Vade.length() > 0 ? Vade : AktifVadeStr;

        // The mode's basket must hold fewer lines than getMaxKalemSayisi; with a limit of 50, a
        // 50th line is accepted (49 existing) and a 51st refused.
        if(GelenFatura)
        {
            int KalemSayisi = satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM FATURADETAY WHERE FISREF=0 ");
            if (KalemSayisi >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                Toast.makeText(this.getApplicationContext(), "Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Faturadan Devam Ediniz.", Toast.LENGTH_LONG).show();
                return;
            }
        }else {
            if (GelenTeklif) {
                // Slip mended: offer lines go to TEKLIFDETAY, so that basket is counted (was FATURADETAY).
                int KalemSayisi = satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM TEKLIFDETAY WHERE FISREF=0 ");
                if (KalemSayisi >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                    Toast.makeText(this.getApplicationContext(), "Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Faturadan Devam Ediniz.", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (GelenTalep) {
                    int KalemSayisi = satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM TALEPDETAY WHERE FISREF=0 ");
                    if (KalemSayisi >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                        Toast.makeText(this.getApplicationContext(), "Talepler İzin Verilen En Yüksek Sayısına Ulaşıldı.!! Kaydedip Yeni Talepden Devam Ediniz.", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    int KalemSayisi = satisotomasyondb.SqlOkuInt("SELECT COUNT(URUNKODU) FROM SIPARISDETAY WHERE FISREF=0 ");
                    if (KalemSayisi >= MainActivity.AktifParametreler.getMaxKalemSayisi()) {
                        Toast.makeText(this.getApplicationContext(), "Hata İzin Verilen Maksimum Kalem Sayısına Ulaşıldı.!! Kaydedip Yeni Siparişten Devam Ediniz.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }


        // FISREF 0 and KampanyaId 0 make this a plain basket row until SatirlariSipariseEkle
        // assigns it on save.
        KayitEkleSiparisKalem(0, MalzemeKodu, MalzemeAdi, Miktar, Birim2, BtmSira, Carpan, Brmfiyat, Brut, ISKTutar, Net, KdvTutar, Genel, ISK1, ISK2, ISK3, ISK4, ISK5, ISK6, AktifVadeStr2, 0, Aciklama);

        populetaKalemlistesi();
        ToplamlariHesapla();
        // Same rule as the search box: more than 2 characters searches, 0 reloads the category
        // listing.
        if (TxtArananKelime.getText().length() > 2)
        {
            UrunAra();
        }else {
            if (TxtArananKelime.getText().length() == 0) {
                populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
            }
        }
    }

    /**
     * Reloads the current mode's basket rows (FISREF=0) into sipariskalemlerim, joining each
     * product's name and first barcode. When the user may not change prices and the customer has a
     * special price, each row is repriced from it with discounts, KDV and total recomputed, and
     * changed rows are written back after the cursor is closed. It ends by rebuilding the basket
     * view.
     */
    @SuppressLint("Range")
    private void populetaKalemlistesi() {

        SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
        // SIPARISDETAY is the default; the branches below replace it for the other modes.
        String Query="SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) as BARKOD,ACIKLAMA,CARPAN,BRMSIRA  FROM SIPARISDETAY WHERE FISREF=0";
        if (GelenFatura) {
            Query = "SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) as BARKOD,ACIKLAMA,CARPAN,BRMSIRA   FROM FATURADETAY WHERE FISREF=0";
        }
        else {
            if (GelenTalep) {
                Query = "SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=TALEPDETAY.URUNKODU ) as BARKOD,ACIKLAMA,CARPAN,BRMSIRA   FROM TALEPDETAY WHERE FISREF=0";

            } else {
                if (GelenTeklif) {
                    Query = "SELECT ID ,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) AS ADI, MIKTAR,BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE ,(SELECT BARKOD1 FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) as BARKOD,ACIKLAMA,CARPAN,BRMSIRA   FROM TEKLIFDETAY WHERE FISREF=0";

                }
            }
        }


        Cursor cursor = db.rawQuery(Query, null);
        startManagingCursor(cursor);
        // Cleared in place so holders of this list, such as MyListAdapterKalemler, see the new
        // rows.
        sipariskalemlerim.clear();
        YeniSiparisKalemi kalem;
        ArrayList<ContentValues> KalemTutarGuncellemeleri = new ArrayList<>();
        // Read once before the loop; a failed read counts as no right to change prices.
        int fiyatDegistirebilirYetki = 0;
        try {
            fiyatDegistirebilirYetki = MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi() == 1 ? 1 : 0;
        } catch (Exception ex) {
        }
        while (cursor.moveToNext()) {
            int Id = cursor.getInt(cursor.getColumnIndex("ID"));
            String Urunkodu = cursor.getString(cursor.getColumnIndex("URUNKODU"));
            String Birim2 = cursor.getString(cursor.getColumnIndex("BRM"));
            String UrunAdi = cursor.getString(cursor.getColumnIndex("ADI"));

            try {
                // Names are cut to 50 characters; a null name throws here and stays null.
                if (UrunAdi.length() > 50) {
                    UrunAdi = UrunAdi.substring(0, 50);
                }
            } catch (Exception ex) {
            }

            try {
                cursor.getDouble(cursor.getColumnIndex("BRUT"));
            } catch (Exception ex) {
            }

            // Fiyat değiştirme yetkisi yoksa kayıtlı fiyat yerine cariye özel fiyat kullanılır
            Double KayitliFiyat = 0.00;
            Double MiktarFiyat = 0.00;
            try {
                KayitliFiyat = cursor.getDouble(cursor.getColumnIndex("BRMFIYAT"));
                MiktarFiyat = KayitliFiyat;
                // The special price is per base unit, so it is multiplied by the row's CARPAN,
                // using 1 when CARPAN is missing or not above 0; 8 times 12 gives 96.
                if (fiyatDegistirebilirYetki == 0) {
                    Double ozelfiyat = satisotomasyondb.OzelFiyatGetir(Urunkodu, GelenCariKodu);
                    if (ozelfiyat > 0) {
                        double ozelCarpan = 1;
                        try {
                            ozelCarpan = cursor.getDouble(cursor.getColumnIndex("CARPAN"));
                        } catch (Exception exCarpan) {
                            ozelCarpan = 1;
                        }
                        if (ozelCarpan <= 0) {
                            ozelCarpan = 1;
                        }
                        MiktarFiyat = ozelfiyat * ozelCarpan;
                    }
                }
            } catch (Exception ex) {
                ex.toString();
            }

            Double Miktar = 0.00;
            try {
                Miktar = cursor.getDouble(cursor.getColumnIndex("MIKTAR"));
            } catch (Exception ex) {
            }

            Double isk1 = 0.00;
            try {
                isk1 = cursor.getDouble(cursor.getColumnIndex("ISK1"));
            } catch (Exception ex) {
            }
            Double isk2 = 0.00;
            try {
                isk2 = cursor.getDouble(cursor.getColumnIndex("ISK2"));
            } catch (Exception ex) {
            }
            Double isk3 = 0.00;
            try {
                isk3 = cursor.getDouble(cursor.getColumnIndex("ISK3"));
            } catch (Exception ex) {
            }
            Double isk4 = 0.00;
            try {
                isk4 = cursor.getDouble(cursor.getColumnIndex("ISK4"));
            } catch (Exception ex) {
            }
            Double isk5 = 0.00;
            try {
                isk5 = cursor.getDouble(cursor.getColumnIndex("ISK5"));
            } catch (Exception ex) {
            }
            Double isk6 = 0.00;
            try {
                isk6 = cursor.getDouble(cursor.getColumnIndex("ISK6"));
            } catch (Exception ex) {
            }
            Double KDVtutar = 0.00;
            try {
                KDVtutar = cursor.getDouble(cursor.getColumnIndex("KDV"));
            } catch (Exception ex) {
            }

            try {
                KDVtutar = cursor.getDouble(cursor.getColumnIndex("KDV"));
            } catch (Exception ex) {
            }

            Double ISKToplam = 0.00;
            try {
                ISKToplam = cursor.getDouble(cursor.getColumnIndex("ISKTUT"));
            } catch (Exception ex) {
            }
            Double NET = 0.00;
            try {
                NET = cursor.getDouble(cursor.getColumnIndex("NET"));
            } catch (Exception ex) {
            }

            Double carpan = 1.00;
            try {
                carpan = cursor.getDouble(cursor.getColumnIndex("CARPAN"));
            } catch (Exception ex) {
            }
            int brmSira = 1;
            try {
                brmSira = cursor.getInt(cursor.getColumnIndex("BRMSIRA"));
            } catch (Exception ex) {
            }

            // BRUT is recomputed from quantity and the effective price on every row, e.g. 10 at 96
            // gives 960.
            Double BRUT = Miktar * MiktarFiyat;
            Double TOPLAM = 0.00;
            try {
                TOPLAM = cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
            } catch (Exception ex) {
            }


            // Fiyat değiştiyse satır tutarları yeniden hesaplanıp tabloya yazılır
            if (Math.abs(MiktarFiyat - KayitliFiyat) > 0.0001) {
                double oranliDeger;
                // The KDV rate is recovered from stored amounts, so KDV 171 on net 855 gives 20;
                // with net 0 the product's KDVORAN is read instead.
                if (NET > 0) {
                    oranliDeger = (KDVtutar / NET) * 100;
                } else {
                    oranliDeger = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + Urunkodu + "'");
                }
                double carpanliBrm = BRUT;
                double[] kalemIskOranlari = new double[]{isk1, isk2, isk3, isk4, isk5, isk6};
                double KalemIskTutar = 0.0000d;
                // Same chained discounts as KalemEkle: 960 with 10% then 5% gives 96 then 43.2,
                // net 820.8.
                for (int idx = 0; idx < kalemIskOranlari.length; idx++) {
                    double oran = kalemIskOranlari[idx];
                    double iskTutar = (carpanliBrm / 100.0d) * oran;
                    KalemIskTutar += iskTutar;
                    carpanliBrm -= iskTutar;
                }
                if (carpanliBrm < 0) {
                    carpanliBrm = 0.0d;
                }
                ISKToplam = KalemIskTutar;
                NET = carpanliBrm;
                KDVtutar = (NET / 100.0d) * oranliDeger;
                TOPLAM = NET + KDVtutar;

                // Only rows whose price changed are queued; KalemTutarlariniGuncelle writes them
                // after the cursor is closed.
                ContentValues kalemGuncelle = new ContentValues();
                kalemGuncelle.put("ID", Id);
                kalemGuncelle.put("BRMFIYAT", MiktarFiyat);
                kalemGuncelle.put("BRUT", BRUT);
                kalemGuncelle.put("ISKTUT", ISKToplam);
                kalemGuncelle.put("NET", NET);
                kalemGuncelle.put("KDV", KDVtutar);
                kalemGuncelle.put("TOPLAM", TOPLAM);
                KalemTutarGuncellemeleri.add(kalemGuncelle);
            }

            Integer Vade =0;
            try {
                Vade = cursor.getInt(cursor.getColumnIndex("VADE"));
            } catch (Exception ex) {
            }

            Integer KampanyaId=0;
            try {
                KampanyaId = cursor.getInt(cursor.getColumnIndex("KAMPANYAID"));
            } catch (Exception ex) {
            }

            String Barkod="";
            try {
                Barkod = cursor.getString(cursor.getColumnIndex("BARKOD"));
            } catch (Exception ex) {
            }

            String Aciklama="";
            try {
                Aciklama = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            } catch (Exception ex) {
            }

            // The list item carries the effective price MiktarFiyat and either the stored amounts
            // or the ones recomputed above.
            kalem = new YeniSiparisKalemi(Id,UrunAdi, Urunkodu,Barkod, Miktar, MiktarFiyat, BRUT, isk1, isk2, isk3, isk4, isk5, isk6, ISKToplam, NET, 0.00, KDVtutar, TOPLAM, false, Birim2, brmSira, carpan, 0.00,Vade,0,KampanyaId, Aciklama);
            sipariskalemlerim.add(kalem);
        }
        stopManagingCursor(cursor);cursor.close();
        // The list already holds the new amounts, so no second query is needed after this write.
        KalemTutarlariniGuncelle(KalemTutarGuncellemeleri);

        // The basket view is rebuilt here, so callers do not rebuild it themselves.
        KalemlistesiCardviewDoldur();
    }

    /**
     * In tree mode any selection is enough; in spinner mode a non-empty category other than the
     * "Kategori Seçiniz" placeholder is required, so an empty category gives an empty product
     * list.
     */
    private boolean siparisKategoriSecimiYeterli(String kategoriSecimi) {
        if (!siparisSpinnerModu()) {
            return true;
        }
        return kategoriSecimi != null
                && !kategoriSecimi.isEmpty()
                && !"Kategori Seçiniz".equals(kategoriSecimi);
    }

    /**
     * A null preference counts as spinner mode.
     */
    private boolean siparisSpinnerModu() {
        return MainActivity.TercihSiparisTreeListGoster == null
                || !MainActivity.TercihSiparisTreeListGoster;
    }

    /**
     * Places layoutSagTaraf right of the tree's drag handle when the tree is shown, or against the
     * parent's left edge otherwise. Passing 0 as an anchor removes the other rule so the two never
     * apply together. Views without RelativeLayout params are left alone.
     */
    private void sagTarafLayoutGuncelle(boolean treeGorunsun) {
        View layoutSagTaraf = findViewById(R.id.layoutSagTaraf);
        if (!(layoutSagTaraf.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) layoutSagTaraf.getLayoutParams();
        if (treeGorunsun) {
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            param.addRule(RelativeLayout.RIGHT_OF, R.id.dragHandleKategoriTree);
        } else {
            param.addRule(RelativeLayout.RIGHT_OF, 0);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        }
        layoutSagTaraf.setLayoutParams(param);
    }

    /**
     * Builds the date dialog opened by buttonlistele, starting at today; the chosen date replaces
     * the button text as dd-MM-yyyy, the same pattern SiparisiKaydet parses.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar months and monthOfYear are both 0-based, so the value passes through
                // unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                buttonlistele.setText(new SimpleDateFormat("dd-MM-yyyy").format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Rebuilds the product view without reloading urunler.
     */
    private void yenileUrunGorunumu() {
        UrunlistesiCardviewDoldur();
    }

    /**
     * Listener callback from DialogYeniSiparisKalemi; reloads the basket before summing it.
     */
    @Override
    public void Listeyiyenile() {

        populetaKalemlistesi();
        ToplamlariHesapla();
    }

    /**
     * Leaving only shows mode-specific toasts; the basket rows stay in the table, which is what
     * onCreate later offers to delete.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(GelenFatura)
        {
            Toast.makeText(this, "Faturadan Çıktınız!", Toast.LENGTH_LONG).show();
            if(GelenEskiSiparisId>0) { Toast.makeText(this, "Eski Faturadan Düzeltmesi Geri Alındı.", Toast.LENGTH_LONG).show();  }
        }
        else {
            if(GelenTalep) {
                Toast.makeText(this, "Talepten Çıktınız!", Toast.LENGTH_LONG).show();
                if(GelenEskiSiparisId>0) { Toast.makeText(this, "Eski Talep Düzeltmesi Geri Alındı.", Toast.LENGTH_LONG).show(); }

            }
            else {
                if(GelenTeklif) {
                    Toast.makeText(this, "Tekliften Çıktınız!", Toast.LENGTH_LONG).show();
                    if(GelenEskiSiparisId>0) { Toast.makeText(this, "Eski Teklif Düzeltmesi Geri Alındı.", Toast.LENGTH_LONG).show(); }

                }else
                {
                    Toast.makeText(this, "Siparişten Çıktınız!", Toast.LENGTH_LONG).show();
                    if(GelenEskiSiparisId>0) { Toast.makeText(this, "Eski Sipariş Düzeltmesi Geri Alındı.", Toast.LENGTH_LONG).show(); }
                }
            }
        }

        finish();
    }

    /**
     * Sets up the screen: opens the database, builds three tabs, reads customer data, mode flags
     * and check values from the intent, wires the date, spinners, buttons, search box and category
     * view, fills a new document number, loads the basket and offers to delete leftover rows. It
     * all runs in one try, so a failure such as missing extras stops the remaining setup and only
     * shows the exception message.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(final Bundle SavedInstanceState) {
        super.onCreate(SavedInstanceState);
        setContentView(R.layout.activity_yeni_siparis_yeni_v3);


        ayarlar = getSharedPreferences("durmazayarlar", MODE_PRIVATE);
        // Keeps the screen on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {satisotomasyondb = new Veritabani(this);

            //Tubhost Yeni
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

            // Cari Bilgileri için gelen veriler set edilir
            new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        // getExtras returns null when the intent carries none, and the next line then throws into
        // the outer catch.
        gelenveriler = getIntent().getExtras();
        Gelencariid = gelenveriler.getInt("CariId");
        GelenCariAdi = gelenveriler.getString("CariAdi");
        GelenCariKodu = gelenveriler.getString("CariKod");

            GelenCariTeslimKodu = gelenveriler.getString("CariKodSube");

        GelenGunuGec = gelenveriler.getDouble("GunuGec");
            GelenRiskAcik = gelenveriler.getDouble("RiskAcik");
            GelenIslemTarigec = gelenveriler.getDouble("IslemTarigec");
            try {
                GelenAciklama = gelenveriler.getString("Aciklama");

                EditText txtaciklama= (EditText)findViewById(R.id.editTextYeniSiparisAciklamasiyeni);
                txtaciklama.setText(GelenAciklama);
            } catch (Exception ex) {
            }
            try {
                BetaHizliGiristenGelen = gelenveriler.getBoolean("BetaHizliGiristenGelen");
            } catch (Exception ex) {
            }
            // getInt returns 0 for a missing key, so the catch only handles unexpected failures.
            try {
                GelenZiyaretId = gelenveriler.getInt("GelenZiyaretId");
            } catch (Exception ex) {
                GelenZiyaretId=0;
            }

            // getBoolean returns false for a missing key, so an intent without flags uses the
            // SIPARIS tables.
            GelenFatura = gelenveriler.getBoolean("GelenFatura");
            GelenTalep = gelenveriler.getBoolean("GelenTalep");
            try {
                GelenTeklif = gelenveriler.getBoolean("GelenTeklif");
            } catch (Exception ex) {
            }

            try {
                GelenRiskInsiyatifli = gelenveriler.getInt("RiskInsiyatifli");
            } catch (Exception ex) {
                GelenRiskInsiyatifli=0;
            }
            try {
                GelenGunuGecInsiyatifli = gelenveriler.getInt("GunuGecInsiyatifli");
            } catch (Exception ex) {
                GelenGunuGecInsiyatifli=0;
            }
            GelenEskiSiparisId = 0;
            try {
                GelenEskiSiparisId = gelenveriler.getInt("GelenEskiSiparisId");
            } catch (Exception ex) {
                GelenEskiSiparisId=0;
            }
            try {
                // getDouble returns 0.0 for a missing key, so absent location extras become 0.0,
                // not null.
                GelenKonumLon = gelenveriler.getDouble("Long");
                GelenKonumLat = gelenveriler.getDouble("Lat");
            } catch (Exception ex) {
            }

            // Every confirmation starts unconfirmed for a new screen.
            FazlaIskontoGirilmis=false;
            RiskKontrol=false;
            IskKontrol=false;
            GunuGecKontrol=false;
            IslemTarihKontrol=false;

        buttonlistele = (Button) findViewById(R.id.buttonSiparisYeniTarih);
        buttonlistele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromDatePickerDialog is created by setDateTimeField below, before any click can
                // arrive.
                fromDatePickerDialog.show();
            }
        });

        DateFormat formatsip = new SimpleDateFormat("dd-MM-yyyy");
        // Today's date as dd-MM-yyyy; this text is the document date unless the user picks
        // another.
        buttonlistele.setText(formatsip.format(new Date()));
        setDateTimeField();


            TextView textCariAdi;
            textCariAdi = (TextView) findViewById(R.id.textViewSiparisYeniCariKoduyeni);
            textCariAdi.setText("Cari Kodu : " + GelenCariKodu);

            TextView textViewSiparisCariAdiMerkez1;
            textViewSiparisCariAdiMerkez1 = (TextView) findViewById(R.id.textViewSiparisYeniCariAdiyeni);
            textViewSiparisCariAdiMerkez1.setText("Cari Adı  : " + GelenCariAdi);

        // Chooses between the category tree and the spinners; in spinner mode the category adapter
        // later triggers the first product load.
        setupKategoriGoruntuleme();

        spinnersevkiyatadresleri = (Spinner)findViewById(R.id.spinnerYeniSiparisTeslimCarisiyeni);
        // Stores the whole selected text; SiparisiKaydet extracts the code after ';'.
        spinnersevkiyatadresleri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AktifTeslimCariKodu=adapterView.getItemAtPosition(i).toString();

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        } );


        // Spinner Veri Doldurma
        arraySpinner = new String[] {
                "0","5","7","9","10","12","14","15","20","21","25","28","30","35","40","45","50","60","75","80","90","100","110","120","130","140","150","160","170","180","190","200","210","220","240","260","280","300","320","330","365","390"
        };

        // Starts at the first item, "0"; the item click handlers parse the current selection as
        // the vade for new lines.
        SpinnerVade= (Spinner) findViewById(R.id.SpinnerGenelVadeSiparisyeni);
        ArrayAdapter<String> adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,arraySpinner);
        SpinnerVade.setAdapter(adapter);

        arraySpinnerOdemeSekli = new String[] {
                "Açık Hesap","Kredi Kartı","Nakit","Çek","Araç Teslim Nakit","Araç Teslim Kredi Kartı"
        };
        SpinnerOdemeSekli= (Spinner) findViewById(R.id.spinnerYeniSiparisOdemeSekliyeni);
        ArrayAdapter<String> adapterOdeme= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,arraySpinnerOdemeSekli);

        SpinnerOdemeSekli.setAdapter(adapterOdeme);

        // Starts with an empty product list until a category or search fills it.
        urunler.clear();
        UrunlistesiCardviewDoldur();

            Button buttonKampanya=(Button) findViewById(R.id.buttonyeniSiparisKampanyayeni);
            buttonKampanya.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KampanyayaGit();
                }
            });
            Button buttonBekleyenler=(Button) findViewById(R.id.buttonyeniSiparisBekleyenler);
            buttonBekleyenler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BekleyenSipariseGit();
                }
            });

            // The overflow button is optional in the layout; its menu offers the same
            // pending-orders and campaign screens as the two buttons above.
            View buttonMenu = findViewById(R.id.buttonSiparisOverflowMenu);
            if (buttonMenu != null) {
                buttonMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View anchorView) {
                        PopupMenu popupMenu = new PopupMenu(YeniSiparisActivityYeniv3.this, anchorView);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_siparis_kalem_overflow, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int id = item.getItemId();
                                if (id == R.id.menu_siparis_bekleyenler) {
                                    BekleyenSipariseGit();
                                    return true;
                                }
                                if (id == R.id.menu_siparis_kampanya) {
                                    KampanyayaGit();
                                    return true;
                                }
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });
            }

            buttonyeniSiparisBarkodGirisYeni= (Button) findViewById(R.id.buttonyeniSiparisBarkodGirisYeni);
            buttonyeniSiparisBarkodGirisYeni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BarkodaGit();
                }
            });

            // Needs GelenCariKodu and GelenCariTeslimKodu, which were read from the extras above.
            LoadSpinnerSevkiyatAdresleri();


            Button ButtonSiparisiKaydet=(Button) findViewById(R.id.buttonYeniSiparisKaydetyeni);
            ButtonSiparisiKaydet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SiparisiKaydet();
                }
            });
            Button ButtonKalemSil=(Button) findViewById(R.id.buttonYeniSiparisSepetKalemSilyeni);
            ButtonKalemSil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KalemSil();
                }
            });

            Button buttonSiparisSepetHizliSiparis=(Button) findViewById(R.id.buttonYeniSiparisSepetHizliSiparis);
            buttonSiparisSepetHizliSiparis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the quick-entry screen with customer, risk, location, visit and two
                    // mode extras; this screen stays open behind it.
                    Intent yeniSiparisEkrani = new Intent(YeniSiparisActivityYeniv3.this, YeniSiparisActivityYeniV2.class);
                    Bundle dilsizPaket = new Bundle();
                    dilsizPaket.putInt("CariId",Gelencariid );
                    dilsizPaket.putString("CariAdi",GelenCariAdi);
                    dilsizPaket.putString("CariKod",GelenCariKodu);

                    dilsizPaket.putString("CariKodSube",GelenCariTeslimKodu);

                    dilsizPaket.putDouble("GunuGec",GelenGunuGec);
                    dilsizPaket.putDouble("RiskAcik",GelenRiskAcik);
                    dilsizPaket.putDouble("IslemTarigec",GelenIslemTarigec);
                    dilsizPaket.putInt("RiskInsiyatifli",GelenRiskInsiyatifli);
                    dilsizPaket.putInt("GunuGecInsiyatifli",GelenGunuGecInsiyatifli);

                    dilsizPaket.putDouble("Long",GelenKonumLon);
                    dilsizPaket.putDouble("Lat",GelenKonumLat);


                    dilsizPaket.putBoolean("GelenFatura",GelenFatura);
                    dilsizPaket.putBoolean("GelenTalep",GelenTalep);

                    try {
                        dilsizPaket.putInt("GelenZiyaretId", GelenZiyaretId);
                    } catch (Exception ex) {
                    }

                    yeniSiparisEkrani.putExtras(dilsizPaket);
                    startActivity(yeniSiparisEkrani);

                }
            });

            Button ButtonSiparisiKalemBedelsiz=(Button) findViewById(R.id.buttonYeniSiparisBedelsizyeni);
            ButtonSiparisiKalemBedelsiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    KalemBedelsiz();

                }
            });

            // Turns wide mode off, saves 0 and rebuilds the product view as a grid.
            Button buttonGenisGorunum = findViewById(R.id.buttonyeniSiparisGenisGorunum);
            buttonGenisGorunum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor=ayarlar.edit();

                    editor.putInt("genissiparisekranikullan", 0);

                    editor.commit();
                    MainActivity.TercihGenisSiparisEkraniniKullan =false;

                    gorunumButonlariniGuncelle();
                    UrunlistesiCardviewDoldur();
                }
            });
            // Turns wide mode on, saves 1 and rebuilds the product view as a list.
            Button buttonListeGorunum = findViewById(R.id.buttonyeniSiparisListeGorunum);
            buttonListeGorunum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor=ayarlar.edit();

                    editor.putInt("genissiparisekranikullan", 1);

                    editor.commit();
                    MainActivity.TercihGenisSiparisEkraniniKullan =true;

                    gorunumButonlariniGuncelle();
                    UrunlistesiCardviewDoldur();
                }
            });
            gorunumButonlariniGuncelle();

            EditText txtArama = (EditText) findViewById(R.id.editTextYeniSiparisUrunAramayeni);
            TxtArananKelime = txtArama;
            // Installed before the search watcher below; both run on each change, so tapping clear
            // also triggers the reload for empty text.
            AramaTemizleButonuKur(TxtArananKelime);
            TxtArananKelime.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {

                    // More than 2 characters searches, an emptied box reloads the current
                    // category, and 1 or 2 characters keep the previous list.
                    if(TxtArananKelime.getText().length()>2 )
                    {
                        UrunAra();
                    }else {
                        if (TxtArananKelime.getText().length() == 0) {
                            populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
                        }
                    }

                }

            }); EditText txtFisNo= (EditText)findViewById(R.id.textEditSiparisYeniFisNoyeni); txtFisNo.setText(satisotomasyondb.SiparisNoGetir());

            // Basket rows left from earlier sessions are loaded now so the prompt below can count
            // them.
            populetaKalemlistesi();
            ToplamlariHesapla();

            if(BetaHizliGiristenGelen!=true) {

                // If leftover basket rows exist, the user may delete every FISREF=0 row of this
                // mode's table; İptal keeps them in this document.
                if (sipariskalemlerim.size() > 0) {
                    new TextView(this);
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    getLayoutInflater();
                    String StrKalemSayisi = String.valueOf(sipariskalemlerim.size());

                    StrKalemSayisi = StrKalemSayisi + " Adet ";

                    if(GelenFatura){
                        alert.setMessage("Önceki Faturadan Bekleyen Sepetinizde " + StrKalemSayisi + " Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?");
                    }
                    else {
                        if(GelenTalep){
                            alert.setMessage("Önceki Talepten Bekleyen Sepetinizde " + StrKalemSayisi + " Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?");
                        }
                        else {
                            if(GelenTeklif){
                                alert.setMessage("Önceki Teklifte Bekleyen Sepetinizde " + StrKalemSayisi + " Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?");
                            }
                            else {
                                alert.setMessage("Önceki Siparişlerden Bekleyen Sepetinizde " + StrKalemSayisi + " Ürünler Var ! Bu Müşteriye Ait Değil İse Silinsin mi?");
                            }

                        }
                    }
                    alert.create();
                    alert.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            if(GelenFatura)
                            {
                                satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  FISREF=0 ");
                            }
                            else{
                                if(GelenTalep){
                                    satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  FISREF=0 ");
                                }
                                else {
                                    if(GelenTeklif){
                                        satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  FISREF=0 ");
                                    }
                                    else {
                                        satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=0 ");
                                    }

                                }
                            }


                            // Reloads so the emptied basket and zero totals show.
                            populetaKalemlistesi();
                            ToplamlariHesapla();
                        }
                    }).setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                        }
                    }).show();
                }
            }else
            {
                // Index 2 is the third tab, "Sepet Ve Toplam".
                mTabHost.setCurrentTab(2);
            }
            checkBoxYeniSiparisStoksuzlariGizle = (CheckBox) findViewById(R.id.checkBoxYeniSiparisStoksuzlariGizle);

            // Set before the listener is attached, so the initial state does not save or reload
            // anything.
            if(MainActivity.TercihStoguSifirOlanlariGizle) {
                checkBoxYeniSiparisStoksuzlariGizle.setChecked(true);
            }



            // Saves the preference with commit, updates MainActivity's shared flag and refreshes
            // the list with the same length rule as the search box.
            checkBoxYeniSiparisStoksuzlariGizle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton p1, boolean p2)
                {
                    SharedPreferences.Editor editor=ayarlar.edit();
                    if(checkBoxYeniSiparisStoksuzlariGizle.isChecked()) {
                        editor.putInt("stoksuzlarigizle", 1);
                        MainActivity.TercihStoguSifirOlanlariGizle=true;
                    }
                    else
                    {
                        editor.putInt("stoksuzlarigizle", 0);
                        MainActivity.TercihStoguSifirOlanlariGizle=false;
                    }
                    editor.commit();

                    if (TxtArananKelime.getText().length() > 2)
                    {
                        UrunAra();
                    }else {
                        if (TxtArananKelime.getText().length() == 0) {
                            populateUrunList(AktifKategori,AktifAltKategori,AktifAltGrup);
                        }
                    }

                }

            });






        } catch (Exception exception)
        {
            // Any setup failure ends here; the screen stays open with whatever was set up before
            // the exception.
            Toast toast = Toast.makeText(this,
                    exception.getMessage(), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Shows a toast with the selected item's text.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(parent.getContext(), "OnItemSelectedListener : " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a toast for KEYCODE_HOME, then lets the default handling run for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(this, "Siparişten Çıkıyorsunuz!!", Toast.LENGTH_LONG).show();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads basket and totals each time the screen comes back, so rows changed while another
     * screen was in front appear here.
     */
    @Override
    public void onResume() {
        populetaKalemlistesi();
        ToplamlariHesapla();
        super.onResume();
    }

    /**
     * Reads the tree preference and either shows the tree with its drag handle and saved width, or
     * shows the spinner row; null counts as spinner mode.
     */
    private void setupKategoriGoruntuleme() {
        recyclerViewKategoriTree = (RecyclerView) findViewById(R.id.recycler_viewKategoriTree);
        layoutSpinnerKategori = (LinearLayout) findViewById(R.id.layoutSpinnerKategori);
        View dragHandleKategoriTree = findViewById(R.id.dragHandleKategoriTree);

        boolean treeGorunsun = MainActivity.TercihSiparisTreeListGoster != null
                && MainActivity.TercihSiparisTreeListGoster;

        sagTarafLayoutGuncelle(treeGorunsun);
        siparisUstPanelTreeModu(treeGorunsun);

        if (treeGorunsun) {
            recyclerViewKategoriTree.setVisibility(View.VISIBLE);
            dragHandleKategoriTree.setVisibility(View.VISIBLE);
            layoutSpinnerKategori.setVisibility(View.GONE);
            setupKategoriTree();
            setupDragHandle();
        } else {
            recyclerViewKategoriTree.setVisibility(View.GONE);
            dragHandleKategoriTree.setVisibility(View.GONE);
            layoutSpinnerKategori.setVisibility(View.VISIBLE);
            setupKategoriSpinners();
        }
    }

    /**
     * Wires three chained spinners: a category choice resets sub-category and group and reloads
     * sub-categories, a sub-category choice resets the group and reloads groups, and each choice
     * reloads products. Placeholder items become empty filters. Loading the category list last
     * starts the chain.
     */
    private void setupKategoriSpinners() {
        spinnerkategori = (Spinner) findViewById(R.id.spinnerYeniSiparisKategoriyeniv3);
        spinneraltkategori = (Spinner) findViewById(R.id.spinnerYeniSiparisAltKategoriyeniv3);
        spinneraltgrup = (Spinner) findViewById(R.id.spinnerYeniSiparisAltGrupyeniv3);

        spinnerkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AktifKategori = parent.getItemAtPosition(position).toString();
                if (AktifKategori.equals("Kategori Seçiniz")) {
                    AktifKategori = "";
                }

                // Lower levels are cleared first so the query does not combine the new category
                // with a sub-category from another one.
                AktifAltKategori = "";
                AktifAltGrup = "";

                // The new sub-category adapter reports its first item, which runs the sub-category
                // listener and loads products again.
                LoadSpinnerAltKategori(AktifKategori);
                populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        spinneraltkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AktifAltKategori = parent.getItemAtPosition(position).toString();
                if (AktifAltKategori.equals("Alt Kategori Seçiniz")) {
                    AktifAltKategori = "";
                }

                AktifAltGrup = "";

                LoadSpinnerAltGrup(AktifAltKategori, AktifKategori);
                populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinneraltgrup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AktifAltGrup = parent.getItemAtPosition(position).toString();
                if (AktifAltGrup.equals("Alt Grup Seçiniz")) {
                    AktifAltGrup = "";
                }
                populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        LoadSpinnerKategori();
    }

    /**
     * Builds the tree RecyclerView with a vertical LinearLayoutManager, loads the nodes and
     * attaches an adapter whose clicks go to onKategoriTreeItemClick.
     */
    private void setupKategoriTree() {
        recyclerViewKategoriTree = (RecyclerView) findViewById(R.id.recycler_viewKategoriTree);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewKategoriTree.setLayoutManager(layoutManager);
        
        // Kategori ağacını yükle ve doldur
        loadKategoriTreeData();
        
        // Adapter oluştur ve ayarla
        kategoriTreeAdapter = new KategoriTreeAdapter(rootNodes, new KategoriTreeAdapter.OnKategoriClickListener() {
            @Override
            public void onKategoriClick(KategoriTreeNode node) {
                onKategoriTreeItemClick(node);
            }
        });
        // loadKategoriTreeData creates a new rootNodes list each time, so a new adapter is built
        // to show it.
        recyclerViewKategoriTree.setAdapter(kategoriTreeAdapter);
    }

    /**
     * Applies the saved tree width and lets the user drag the handle to resize the tree. Widths
     * are stored in dp under "kategoriTreeWidth" and clamped by kategoriTreeWidthPxSinirla when
     * applied; during a drag the limits are 100dp and kategoriTreeMaxWidthPx.
     */
    private void setupDragHandle() {
        View dragHandle = findViewById(R.id.dragHandleKategoriTree);
        View layoutSagTaraf = findViewById(R.id.layoutSagTaraf);
        final SharedPreferences prefs = getSharedPreferences("durmazayarlar", MODE_PRIVATE);

        int savedWidth = prefs.getInt("kategoriTreeWidth", kategoriTreeWidthDpVarsayilan());
        float density = getResources().getDisplayMetrics().density;
        // The tree's parent must be a RelativeLayout for this cast.
        RelativeLayout.LayoutParams recyclerParams = (RelativeLayout.LayoutParams) recyclerViewKategoriTree.getLayoutParams();
        recyclerParams.width = kategoriTreeWidthPxSinirla(savedWidth);
        recyclerViewKategoriTree.setLayoutParams(recyclerParams);

        final int maxWidthPx = kategoriTreeMaxWidthPx();

        dragHandle.setOnTouchListener(new View.OnTouchListener() {
            private float startX = 0;
            private int startWidth = 0;
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen X is used, which does not change when the handle view moves
                        // during the drag.
                        startX = event.getRawX();
                        startWidth = recyclerViewKategoriTree.getWidth();
                        return true;
                        
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = event.getRawX() - startX;
                        // Width follows the finger from the start width: 320px plus a 60px drag
                        // gives 380, capped at 367 on a 1080px-wide screen.
                        int newWidth = (int) (startWidth + deltaX);
                        
                        // 100dp minimum, i.e. 200px at density 2.
                        int minWidth = (int) (density * 100);
                        if (newWidth < minWidth) {
                            newWidth = minWidth;
                        } else if (newWidth > maxWidthPx) {
                            newWidth = maxWidthPx;
                        }
                        
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerViewKategoriTree.getLayoutParams();
                        params.width = newWidth;
                        recyclerViewKategoriTree.setLayoutParams(params);
                        return true;
                        
                        
                    // Saved only when the finger lifts, converted back to dp: 367px at density 2
                    // stores 183.
                    case MotionEvent.ACTION_UP:
                        // Genişliği DP cinsinden kaydet
                        int widthInDp = (int) (recyclerViewKategoriTree.getWidth() / density);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("kategoriTreeWidth", widthInDp);
                        // apply writes in the background, unlike the commit calls used for the
                        // other preferences here.
                        editor.apply();
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Applies the saved tree width, clamped by kategoriTreeWidthPxSinirla, only when the tree is
     * shown. It looks up the RecyclerView itself if the field is still null.
     */
    private void siparisUstPanelTreeModu(boolean treeGorunsun) {
        if (recyclerViewKategoriTree == null) {
            recyclerViewKategoriTree = (RecyclerView) findViewById(R.id.recycler_viewKategoriTree);
        }
        if (recyclerViewKategoriTree == null) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("durmazayarlar", MODE_PRIVATE);
        int savedWidth = prefs.getInt("kategoriTreeWidth", kategoriTreeWidthDpVarsayilan());
        // The stored value defaults to kategoriTreeWidthDpVarsayilan when nothing was saved.
        if (treeGorunsun) {
            int widthPx = kategoriTreeWidthPxSinirla(savedWidth);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerViewKategoriTree.getLayoutParams();
            params.width = widthPx;
            recyclerViewKategoriTree.setLayoutParams(params);
        }
    }

}
