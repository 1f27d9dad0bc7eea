/*
 * Shows the product catalogue from the local SQLite table URUNLER and filters it by a three-level
 * category (KATEGORI, ALTKATEGORI, GRUP) that the user picks either through three chained spinners
 * or through a category tree, depending on MainActivity.TercihSiparisTreeListGoster. The fields
 * AktifKategori, AktifAltKategori and AktifAltGrup hold the current selection. Each selection
 * handler writes them and then calls populateUrunList, which refills the shared urunler list and
 * then calls UrunlistesiCardviewDoldur to rebind the RecyclerView and guncelleMalzemeSayisi to
 * update the count. Typing in the search box is debounced by 300 ms: three or more characters run
 * a text and barcode search, and an empty box goes back to the category filter. Two buttons switch
 * between a single-column list and a grid, and store that choice in SharedPreferences and in a
 * static flag on MainActivity.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class MalzemelerActivity extends AppCompatActivity {
    /**
     * Current filter selection at each level. An empty string means that level adds no condition,
     * and each spinner's placeholder entry is mapped to empty before use.
     */
    String AktifKategori = "";
    String AktifAltKategori = "";
    String AktifAltGrup = "";
    private SharedPreferences ayarlar;
    private RecyclerView recyclerViewKategoriTree;
    private KategoriTreeAdapter kategoriTreeAdapter;
    private View layoutKategoriTreeMalzeme;
    private View dividerKategoriTreeMalzeme;
    private LinearLayout layoutSpinnerKategoriMalzeme;
    private List<KategoriTreeNode> rootNodes;
    private TextView textViewMalzemeSayisi;
    private TextView textViewSeciliKategori;

    /**
     * The handler is bound to the main looper, so the debounced search runs on the UI thread and
     * may touch views directly. searchRunnable keeps the pending search so the next keystroke can
     * cancel it.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    private Runnable searchRunnable;

    /**
     * Shows either the tree panel or the spinner panel and hides the other, then initialises only
     * the visible one. Each view is null-checked because findViewById returns null for an id
     * missing from the inflated layout.
     */
    private void setupKategoriGoruntuleme() {
        boolean spinner = stokSpinnerModu();
        if (layoutKategoriTreeMalzeme != null) {
            layoutKategoriTreeMalzeme.setVisibility(spinner ? View.GONE : View.VISIBLE);
        }
        if (dividerKategoriTreeMalzeme != null) {
            dividerKategoriTreeMalzeme.setVisibility(spinner ? View.GONE : View.VISIBLE);
        }
        if (layoutSpinnerKategoriMalzeme != null) {
            layoutSpinnerKategoriMalzeme.setVisibility(spinner ? View.VISIBLE : View.GONE);
        }
        if (spinner) {
            setupKategoriSpinners();
        } else {
            setupKategoriTree();
        }
    }

    /**
     * Spinner mode is the default. The tree is used only when the preference is explicitly true,
     * so both null and false give spinners.
     */
    private boolean stokSpinnerModu() {
        return MainActivity.TercihSiparisTreeListGoster == null || !MainActivity.TercihSiparisTreeListGoster;
    }

    /**
     * The three listeners cascade. A new category clears the lower two levels and reloads the
     * sub-category spinner. A new sub-category clears the group and reloads the group spinner.
     * Each handler then reloads products and the breadcrumb text from the updated Aktif fields.
     */
    private void setupKategoriSpinners() {
        spinnerkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                AktifKategori = parent.getItemAtPosition(pos).toString();
                // Mapping the placeholder to empty matters: in spinner mode populateUrunList
                // treats an empty category as "nothing chosen" and shows an empty list rather than
                // all products.
                if ("Kategori Seçiniz".equals(AktifKategori)) {
                    AktifKategori = "";
                }
                AktifAltKategori = "";
                AktifAltGrup = "";
                LoadSpinnerAltKategori(AktifKategori);
                populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                guncelleSeciliKategoriYazi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });

        spinneraltkategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                AktifAltKategori = parent.getItemAtPosition(pos).toString();
                if ("Alt Kategori Seçiniz".equals(AktifAltKategori)) {
                    AktifAltKategori = "";
                }
                AktifAltGrup = "";
                // The group list is narrowed by both levels, so choosing sub-category "Vida" under
                // "Hırdavat" offers only groups found under that pair.
                LoadSpinnerAltGrup(AktifAltKategori, AktifKategori);
                populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                guncelleSeciliKategoriYazi();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });

        spinneraltgrup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                AktifAltGrup = parent.getItemAtPosition(pos).toString();
                if ("Alt Grup Seçiniz".equals(AktifAltGrup)) {
                    AktifAltGrup = "";
                }
                populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                guncelleSeciliKategoriYazi();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });

        // The listeners are attached before the first spinner gets its data, so selection
        // callbacks raised for the newly loaded list reach the handlers above.
        LoadSpinnerKategori();
    }

    /**
     * Builds the tree from the database, routes node clicks to onKategoriTreeItemClick and
     * highlights the first root. After a successful load that root is the "Tümü" node.
     * Highlighting only marks the node; the initial product load happens in onCreate with empty
     * Aktif fields, which matches "Tümü".
     */
    private void setupKategoriTree() {
        recyclerViewKategoriTree = findViewById(R.id.recycler_viewKategoriTreeMalzeme);
        recyclerViewKategoriTree.setLayoutManager(new LinearLayoutManager(this));

        loadKategoriTreeData();

        kategoriTreeAdapter = new KategoriTreeAdapter(rootNodes, new KategoriTreeAdapter.OnKategoriClickListener() {
            @Override
            public void onKategoriClick(KategoriTreeNode node) {
                onKategoriTreeItemClick(node);
            }
        });

        recyclerViewKategoriTree.setAdapter(kategoriTreeAdapter);

        if (rootNodes != null && !rootNodes.isEmpty()) {
            kategoriTreeAdapter.setSelectedNode(rootNodes.get(0));
        }
    }

    /**
     * Builds a three-level tree with nested DISTINCT queries: one query for all main categories,
     * one per main category for its sub-categories, and one per sub-category for its groups. With
     * 3 categories of 4 sub-categories each, that is 1 + 3 + 12 = 16 queries. Any exception shows
     * a Toast and leaves rootNodes with whatever roots were added before the failure.
     */
    @SuppressLint("Range")
    private void loadKategoriTreeData() {
        rootNodes = new ArrayList<>();

        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();

            Cursor cursorAnaKategori = db.rawQuery(
                    "SELECT DISTINCT KATEGORI FROM URUNLER WHERE KATEGORI IS NOT NULL AND KATEGORI != '' ORDER BY KATEGORI",
                    null);

            while (cursorAnaKategori.moveToNext()) {
                String anaKategori = cursorAnaKategori.getString(0);
                // The SQL already excludes NULL and '', but a whitespace-only name such as "  "
                // gets through it, and the trim check drops it here.
                if (anaKategori == null || anaKategori.trim().isEmpty()) continue;

                // Level 0 marks a main category. Both text arguments carry the raw column value,
                // so a later KATEGORI filter built from this node matches the stored text exactly.
                KategoriTreeNode anaNode = new KategoriTreeNode(anaKategori, anaKategori, 0);

                // Single quotes are doubled so a name like O'Neil becomes 'O''Neil' and stays one
                // SQL string literal.
                Cursor cursorAltKategori = db.rawQuery(
                        "SELECT DISTINCT ALTKATEGORI FROM URUNLER WHERE KATEGORI='" + anaKategori.replace("'", "''") +
                                "' AND ALTKATEGORI IS NOT NULL AND ALTKATEGORI != '' ORDER BY ALTKATEGORI",
                        null);

                while (cursorAltKategori.moveToNext()) {
                    String altKategori = cursorAltKategori.getString(0);
                    if (altKategori == null || altKategori.trim().isEmpty()) continue;

                    KategoriTreeNode altNode = new KategoriTreeNode(altKategori, altKategori, 1);

                    // Groups are filtered by both parent names, so a group name reused under two
                    // different sub-categories appears under each of them separately.
                    Cursor cursorAltGrup = db.rawQuery(
                            "SELECT DISTINCT GRUP FROM URUNLER WHERE KATEGORI='" + anaKategori.replace("'", "''") +
                                    "' AND ALTKATEGORI='" + altKategori.replace("'", "''") +
                                    "' AND GRUP IS NOT NULL AND GRUP != '' ORDER BY GRUP",
                            null);

                    while (cursorAltGrup.moveToNext()) {
                        String altGrup = cursorAltGrup.getString(0);
                        if (altGrup == null || altGrup.trim().isEmpty()) continue;
                        KategoriTreeNode grupNode = new KategoriTreeNode(altGrup, altGrup, 2);
                        altNode.addChild(grupNode);
                    }
                    cursorAltGrup.close();

                    anaNode.addChild(altNode);
                }
                cursorAltKategori.close();

                rootNodes.add(anaNode);
            }
            cursorAnaKategori.close();

            // The "Tümü" entry is inserted at index 0 after the sorted categories have been added,
            // so it always heads the list. Its empty code makes a click clear every filter.
            KategoriTreeNode tumuNode = new KategoriTreeNode("", "Tümü", 0);
            rootNodes.add(0, tumuNode);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Kategori ağacı yüklenemedi: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds all three Aktif fields from the clicked node and its ancestors. A level 1 node
     * takes its category from its parent. A level 2 node takes its sub-category from its parent
     * and its category from its grandparent. For example, group "Vida" under "Bağlantı" under
     * "Hırdavat" gives ("Hırdavat", "Bağlantı", "Vida").
     */
    private void onKategoriTreeItemClick(KategoriTreeNode node) {
        if (kategoriTreeAdapter != null) {
            kategoriTreeAdapter.setSelectedNode(node);
        }

        if (node.getLevel() == 0) {
            AktifKategori = node.getKod() != null ? node.getKod() : "";
            AktifAltKategori = "";
            AktifAltGrup = "";
        } else if (node.getLevel() == 1) {
            AktifAltKategori = node.getKod() != null ? node.getKod() : "";
            AktifKategori = (node.getParent() != null && node.getParent().getKod() != null) ? node.getParent().getKod() : "";
            AktifAltGrup = "";
        } else if (node.getLevel() == 2) {
            AktifAltGrup = node.getKod() != null ? node.getKod() : "";
            if (node.getParent() != null) {
                AktifAltKategori = node.getParent().getKod() != null ? node.getParent().getKod() : "";
                // When the grandparent or its code is missing, AktifKategori keeps its previous
                // value instead of being cleared.
                if (node.getParent().getParent() != null && node.getParent().getParent().getKod() != null) {
                    AktifKategori = node.getParent().getParent().getKod();
                }
            }
        }

        // Clearing the search box lets the category result replace any search result. Changing the
        // text also schedules the debounced watcher, which finds the box empty and reloads the
        // same filter after 300 ms.
        if (TxtArananKelime != null) {
            TxtArananKelime.setText("");
        }

        populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
        guncelleSeciliKategoriYazi();
    }

    /**
     * Builds a breadcrumb that shows a lower level only when the level above it is set. For
     * example, ("Gıda", "İçecek", "") shows "Kategori: Gıda › İçecek", and an empty category shows
     * "Kategori: Tümü" whatever the other two fields hold.
     */
    private void guncelleSeciliKategoriYazi() {
        if (textViewSeciliKategori == null) {
            return;
        }

        String metin = "Tümü";
        if (AktifKategori != null && !AktifKategori.isEmpty()) {
            metin = AktifKategori;
            if (AktifAltKategori != null && !AktifAltKategori.isEmpty()) {
                metin += " › " + AktifAltKategori;
                if (AktifAltGrup != null && !AktifAltGrup.isEmpty()) {
                    metin += " › " + AktifAltGrup;
                }
            }
        }
        textViewSeciliKategori.setText("Kategori: " + metin);
    }

    /**
     * Counts whatever urunler currently holds, so after a search it reports the matches. For
     * example, 12 rows show "12 ürün".
     */
    private void guncelleMalzemeSayisi() {
        if (textViewMalzemeSayisi == null) {
            return;
        }
        int adet = urunler != null ? urunler.size() : 0;
        textViewMalzemeSayisi.setText(adet + " ürün");
    }

    /**
     * The card button stores 0 and the list button stores 1 under "genissiparisekranikullan". Each
     * button also updates the static MainActivity flag that UrunlistesiCardviewDoldur reads, then
     * restyles the buttons and rebuilds the RecyclerView with the same urunler. commit writes the
     * preference synchronously before the rebuild.
     */
    private void setupGorunumButonlari() {
        Button btnListe = (Button) findViewById(R.id.buttonMalzemelerListeGorunum);
        Button btnKart = (Button) findViewById(R.id.buttonMalzemelerKartGorunum);

        if (btnKart != null) {
            btnKart.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SharedPreferences.Editor editor = ayarlar.edit();
                    editor.putInt("genissiparisekranikullan", 0);
                    editor.commit();
                    MainActivity.TercihGenisSiparisEkraniniKullan = false;
                    gorunumButonlariniGuncelle();
                    UrunlistesiCardviewDoldur();
                }
            });
        }

        if (btnListe != null) {
            btnListe.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SharedPreferences.Editor editor = ayarlar.edit();
                    editor.putInt("genissiparisekranikullan", 1);
                    editor.commit();
                    MainActivity.TercihGenisSiparisEkraniniKullan = true;
                    gorunumButonlariniGuncelle();
                    UrunlistesiCardviewDoldur();
                }
            });
        }

        gorunumButonlariniGuncelle();
    }

    /**
     * Marks the active layout with full opacity and the other with 0.35. A null preference counts
     * as grid mode, so the card button is highlighted.
     */
    private void gorunumButonlariniGuncelle() {
        Button btnListe = (Button) findViewById(R.id.buttonMalzemelerListeGorunum);
        Button btnKart = (Button) findViewById(R.id.buttonMalzemelerKartGorunum);
        if (btnListe == null || btnKart == null) {
            return;
        }

        boolean listeAktif = MainActivity.TercihGenisSiparisEkraniniKullan != null
                && MainActivity.TercihGenisSiparisEkraniniKullan;

        btnListe.setAlpha(listeAktif ? 1f : 0.35f);
        btnKart.setAlpha(listeAktif ? 0.35f : 1f);
    }
    Spinner spinnerkategori;
    Spinner spinneraltkategori;
    Spinner spinneraltgrup;
    int seciliKalemid;
    private Veritabani satisotomasyondb;
    private List<Urunler> urunler = new ArrayList<>();
    /**
     * The layout managers are kept in fields so the next rebuild can read the first visible row
     * from the previous manager and scroll back to it.
     */
    private RecyclerView recycler_viewUrunler;
    GridLayoutManager layoutManagergridmobilsatisrakamsal;
    LinearLayoutManager layoutManagermobilsatisrakamsal;
    /**
     * The order matters here. The views, the database helper and the preferences are all obtained
     * before setupKategoriGoruntuleme and setupGorunumButonlari, because the tree load and spinner
     * fill query satisotomasyondb and the button handlers write to ayarlar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malzemeler);
        satisotomasyondb = new Veritabani(MalzemelerActivity.this);
        ayarlar = getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE);
        textViewMalzemeSayisi = (TextView) findViewById(R.id.textViewMalzemeSayisi);
        textViewSeciliKategori = (TextView) findViewById(R.id.textViewSeciliKategori);
        layoutKategoriTreeMalzeme = findViewById(R.id.layoutKategoriTreeMalzeme);
        dividerKategoriTreeMalzeme = findViewById(R.id.dividerKategoriTreeMalzeme);
        layoutSpinnerKategoriMalzeme = (LinearLayout) findViewById(R.id.layoutSpinnerKategoriMalzeme);
        spinnerkategori = (Spinner) findViewById(R.id.spinnerMalzemelerAnaKategori);
        spinneraltkategori = (Spinner) findViewById(R.id.spinnerMalzemeAltKategori);
        spinneraltgrup = (Spinner) findViewById(R.id.spinnerMalzemeAltGrup);

        setupKategoriGoruntuleme();
        setupGorunumButonlari();

        Button buttonanamenu = (Button) findViewById(R.id.buttonMalzemelerAnaMenu);
        buttonanamenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                YeniAnaMenuActivity.anaMenuyeDon(MalzemelerActivity.this);
            }
        });

        TxtArananKelime = (EditText) findViewById(R.id.editTextMalzemelerAranan);

        // Debounces the search box. Every edit cancels the pending run and posts a new one 300 ms
        // later, so typing "vid" quickly triggers only one search, after the last keystroke.
        TxtArananKelime.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }
                searchRunnable = new Runnable() {
                    public void run() {
                        // The posted run can fire after the user has left the screen, and the
                        // check skips the work in that case.
                        if (isFinishing()) {
                            return;
                        }
                        // Three or more characters start a search. An empty box reloads the
                        // category filter. One or two characters leave the current list as it is.
                        if (TxtArananKelime.getText().length() > 2) {
                            MalzemelerActivity.this.UrunAra();
                        } else if (TxtArananKelime.getText().length() == 0) {
                            populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
                        }
                    }
                };
                searchHandler.postDelayed(searchRunnable, 300L);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // In spinner mode the screen starts empty until a category is chosen, matching the guard
        // in populateUrunList. In tree mode the empty Aktif fields load every product, which
        // corresponds to "Tümü".
        if (stokSpinnerModu()) {
            urunler.clear();
            UrunlistesiCardviewDoldur();
            guncelleMalzemeSayisi();
        } else {
            populateUrunList(AktifKategori, AktifAltKategori, AktifAltGrup);
        }
        guncelleSeciliKategoriYazi();

    }

    /**
     * Upper-cases only the Turkish i letters and leaves every other character unchanged. SQLite
     * LIKE ignores case only for ASCII letters, so "kilit" becomes "kİlİt", and it can then match
     * a stored "KİLİT" because k, l and t match in either case. Only AktifKategori is passed on;
     * the sub-category and group are not used by the search.
     */
    private void UrunAra() {
        String arananMetin = TxtArananKelime.getText().toString();
        // küçük Türkçe i/ı harfleri büyük harfe çevrilir
        arananMetin = arananMetin.replace("i", "İ");
        arananMetin = arananMetin.replace("ı", "I");
        populateUrunListArama(arananMetin, AktifKategori);
    }

    /**
     * Rebuilds the layout manager and adapter on every call, using the current urunler list. The
     * mode comes from MainActivity.TercihGenisSiparisEkraniniKullan: true gives a single-column
     * list, false gives a grid.
     */
    private void UrunlistesiCardviewDoldur() {
        recycler_viewUrunler = (RecyclerView) findViewById(R.id.recycler_viewMalzemeler);
        if (recycler_viewUrunler == null) {
            return;
        }
        if (urunler == null) {
            urunler = new ArrayList<>();
        }
        try {
            int position = recycler_viewUrunler.getScrollX();
        } catch (Exception e) {
        }
        // The grid column count comes from the screen width: 2 by default, 3 from 600, and 4 from
        // 900. A width of 720 gives 3 columns. If measuring throws, the count stays at 2.
        int spancount = 2;
        try {
            Screen x = new Screen(MalzemelerActivity.this);
            if (x.getWidth() >= 900) {
                spancount = 4;
            } else if (x.getWidth() >= 600) {
                spancount = 3;
            }
        } catch (Exception e) {
        }
        {

            // Starts at row 0. On the first call the previous manager field is still null, so the
            // read throws, the catch ignores it and the list opens at the top.
            int position = 0;
            if (MainActivity.TercihGenisSiparisEkraniniKullan) {
                try {
                    position = layoutManagermobilsatisrakamsal.findFirstVisibleItemPosition();

                } catch (Exception e) {
                }

                // Passing 1 to setOrientation selects vertical orientation. The new manager is
                // told to scroll to the saved row before it is attached, so the rebuilt list
                // reopens near where the user was.
                layoutManagermobilsatisrakamsal = new LinearLayoutManager(this);
                layoutManagermobilsatisrakamsal.setOrientation(1);
                layoutManagermobilsatisrakamsal.scrollToPosition(position);
                recycler_viewUrunler.setLayoutManager(layoutManagermobilsatisrakamsal);
                recycler_viewUrunler.setHasFixedSize(true);
                // The second listener opens ResimGosterActivity with the product's first barcode
                // under the key "Barkod". Both listeners check the position against the live
                // urunler list, because that list is cleared and refilled in place by each reload.
                SimpleRecycleAdapterMobilYeniSiparisKalemiGenis adapter2 = new SimpleRecycleAdapterMobilYeniSiparisKalemiGenis(urunler, new CustomItemClickListener() {
                @Override
                    public void onItemClick(View v, int position2) {
                        if (MalzemelerActivity.this.urunler == null) {
                            return;
                        }
                        if (position2 < 0 || position2 >= MalzemelerActivity.this.urunler.size()) {
                            return;
                        }
                        Urunler urun = (Urunler) MalzemelerActivity.this.urunler.get(position2);
                    }
                }, new CustomItemClickListener() {
                    public void onItemClick(View v, int position2) {
                        if (MalzemelerActivity.this.urunler == null) {
                            return;
                        }
                        if (position2 < 0 || position2 >= MalzemelerActivity.this.urunler.size()) {
                            return;
                        }
                        Urunler urun = (Urunler) MalzemelerActivity.this.urunler.get(position2);
                        if (urun != null) {
                            Intent intent = new Intent(MalzemelerActivity.this, ResimGosterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("Barkod", urun.getBarkod1());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                recycler_viewUrunler.setAdapter(adapter2);
            } else {
                // Grid branch: reads the saved row from the previous grid manager and then repeats
                // the list branch's steps with a GridLayoutManager of spancount columns and the
                // grid adapter.
                try {
                    position = layoutManagergridmobilsatisrakamsal.findFirstVisibleItemPosition();

                } catch (Exception e) {
                }

                layoutManagergridmobilsatisrakamsal = new GridLayoutManager(this, spancount);
                layoutManagergridmobilsatisrakamsal.setOrientation(1);
                layoutManagergridmobilsatisrakamsal.scrollToPosition(position);
                recycler_viewUrunler.setLayoutManager(layoutManagergridmobilsatisrakamsal);
                recycler_viewUrunler.setHasFixedSize(true);
                // The listeners work as in the list branch. The second one passes the tapped
                // product's first barcode to ResimGosterActivity.
                SimpleRecycleAdapterMobilYeniSiparisKalemi adapter = new SimpleRecycleAdapterMobilYeniSiparisKalemi(urunler, new CustomItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position2) {
                        if (MalzemelerActivity.this.urunler == null) {
                            return;
                        }
                        if (position2 < 0 || position2 >= MalzemelerActivity.this.urunler.size()) {
                            return;
                        }
                        Urunler urun = (Urunler) MalzemelerActivity.this.urunler.get(position2);
                    }
                }, new CustomItemClickListener() {
                public void onItemClick(View v, int position2) {
                        if (MalzemelerActivity.this.urunler == null) {
                            return;
                        }
                        if (position2 < 0 || position2 >= MalzemelerActivity.this.urunler.size()) {
                            return;
                        }
                        Urunler urun = (Urunler) MalzemelerActivity.this.urunler.get(position2);
                        if (urun != null) {
                            Intent intent = new Intent(MalzemelerActivity.this, ResimGosterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("Barkod", urun.getBarkod1());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                recycler_viewUrunler.setAdapter(adapter);
            }
            recycler_viewUrunler.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Fills the main category spinner with the list returned by the database helper. Selecting
     * from it triggers the cascade set up in setupKategoriSpinners.
     */
    private void LoadSpinnerKategori() {

        List<String> categories = satisotomasyondb.getAllAnaKategorilerStr("", true);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerkategori.setAdapter(dataAdapter);
    }

    /**
     * Builds the WHERE fragment for the group query from whichever parents are set. For example,
     * ("Vida", "Hırdavat") gives " ALTKATEGORI='Vida' and KATEGORI='Hırdavat'", a sub-category
     * alone filters on ALTKATEGORI only, and an empty sub-category passes "".
     */
    private void LoadSpinnerAltGrup(String altkat, String kat) {
        List<String> categories = new ArrayList<String>();
        if (altkat != "") {
            if (kat != "") {
                categories = satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI='" + altkat.replace("'", "''") + "' and KATEGORI='" + kat.replace("'", "''") + "'", true);
            } else {
                categories = satisotomasyondb.getAllAltGruplarStr(" ALTKATEGORI='" + altkat.replace("'", "''") + "'", true);
            }
        } else {
            categories = satisotomasyondb.getAllAltGruplarStr("", true);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinneraltgrup.setAdapter(dataAdapter);
    }

    /**
     * Narrows sub-categories to the chosen category, or passes an empty fragment when no category
     * is chosen.
     */
    private void LoadSpinnerAltKategori(String kat) {
        List<String> categories = new ArrayList<String>();
        if (kat != "")
            categories = satisotomasyondb.getAllAltKategorilerStr(" KATEGORI='" + kat.replace("'", "''") + "'", true);
        else
            categories = satisotomasyondb.getAllAltKategorilerStr("", true);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinneraltkategori.setAdapter(dataAdapter);
    }

    /**
     * Reloads urunler for a category filter. In spinner mode a missing category empties the list
     * and returns early, so that mode never shows the whole catalogue.
     */
    @SuppressLint("Range")
    private void populateUrunList(String kat, String altkat, String grup) {

        if (stokSpinnerModu() && (kat == null || kat.isEmpty() || "Kategori Seçiniz".equals(kat))) {
            urunler.clear();
            UrunlistesiCardviewDoldur();
            guncelleMalzemeSayisi();
            return;
        }

        SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
        // "where 1=1" lets each filter be added as " And ...". For example, ("Gıda", "", "") gives
        // "... where 1=1 And KATEGORI='Gıda' ORDER BY KODU". Null or empty values add no
        // condition.
        String sql = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER where 1=1 ";
        if (kat != null) {
            if (!kat.equals("")) {
                sql = sql + " And KATEGORI='" + kat.replace("'", "''") + "'";
            }
        }
        if (altkat != null) {
            if (!altkat.equals("")) {
                if (altkat != "Alt Kategori Seçiniz") {
                    sql = sql + " And ALTKATEGORI='" + altkat.replace("'", "''") + "'";
                }
            }
        }
        if (grup != null) {
            if (!grup.equals("")) {
                if (grup != "Alt Grup Seçiniz") {
                    sql = sql + " And GRUP='" + grup.replace("'", "''") + "'";
                }
            }
        }
        // Products are sorted by name when TercihMalzemeAdaGoreSirala is true, and by code
        // otherwise. If that Boolean is null, unboxing it throws, the catch runs, and the sort
        // falls back to KODU.
        try {
            if (MainActivity.TercihMalzemeAdaGoreSirala) {
                sql = sql + " ORDER BY ADI";
            } else {
                sql = sql + " ORDER BY KODU";
            }
        } catch (Exception e) {
            sql = sql + " ORDER BY KODU";
        }
        Cursor cursor = db.rawQuery(sql, null);
        // startManagingCursor hands the cursor's lifecycle to the activity, so it is not closed
        // here.
        startManagingCursor(cursor);
        urunler.clear();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            String kodu = cursor.getString(cursor.getColumnIndex("KODU"));
            String adi = cursor.getString(cursor.getColumnIndex("ADI"));
            String kategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));
            String altkategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
            String grupu = cursor.getString(cursor.getColumnIndex("GRUP"));
            String brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
            String brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
            String brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));
            // Defaults are 1 for the unit multipliers and 0 for all other numbers. Each catch
            // resets only the second value of its pair. If the first read throws, that value keeps
            // its initial default; for example, a failing CARPAN2 read leaves carpan2 at 1 and
            // sets carpan3 to 1.
            Double carpan2 = 1d, carpan3 = 1d, kdvoran = 0d, fiyat1 = 0d, fiyat2 = 0d, maliyet = 0d;
            try {
                carpan2 = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));
            } catch (Exception ex) {
                carpan3 = 1d;
            }
            try {
                kdvoran = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
            } catch (Exception ex) {
                kdvoran = 0d;
            }
            try {
                fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
            } catch (Exception ex) {
                fiyat2 = 0d;
                ex.toString();
            }
            try {
                maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));
            } catch (Exception ex) {
                maliyet = 0d;
                ex.toString();
            }

            String barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
            String barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));
            Double stok = 0d;
            try {
                stok = cursor.getDouble(cursor.getColumnIndex("STOK"));
            } catch (Exception ex) {
                stok = 0d;
            }
            String vade = cursor.getString(cursor.getColumnIndex("VADE"));
            String ozelkod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
            String ozelkod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
            String ozelkod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
            String ozelkod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
            String ozelkod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
            String grupkod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
            String kullanicianahtarsozcukk1 = cursor.getString(cursor.getColumnIndex("KULL1S"));
            String kullanicianahtarsozcukk2 = cursor.getString(cursor.getColumnIndex("KULL2S"));
            String kullanicianahtarsozcukk3 = cursor.getString(cursor.getColumnIndex("KULL3S"));
            Double barkod1fiyat = 0d, barkod2fiyat = 0d, barkod3fiyat = 0d;
            try {
                barkod1fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));
            } catch (Exception ex) {
                barkod1fiyat = 0d;
            }
            try {
                barkod2fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));
            } catch (Exception ex) {
                barkod2fiyat = 0d;
            }
            try {
                barkod3fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));
            } catch (Exception ex) {
                barkod3fiyat = 0d;
            }
            Double mf1 = 0d, mf1hediye = 0d, mf2 = 0d, mf2hediye = 0d, mf3 = 0d, mf3hediye = 0d;
            try {
                mf1 = cursor.getDouble(cursor.getColumnIndex("MF1"));
                mf1hediye = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));
            } catch (Exception ex) {
                mf1hediye = 0d;
            }
            try {
                mf2 = cursor.getDouble(cursor.getColumnIndex("MF2"));
                mf2hediye = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));
            } catch (Exception ex) {
                mf2hediye = 0d;
            }
            try {
                mf3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                mf3hediye = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));
            } catch (Exception ex) {
                mf3hediye = 0d;
            }

            // When hiding zero prices, a row is kept only if fiyat1 is above 0, so a product
            // priced 0 is left out and is not counted either. The search path below adds every
            // matching row without this check.
            if (MainActivity.TercihFiyatiSifirOlanlariGizle) {
                if (fiyat1 > 0) {
                    urunler.add(new Urunler(id, kodu, adi, kategori, altkategori, grupu, brm1, brm2, brm3, carpan2, carpan3, kdvoran, fiyat1, fiyat2, barkod1, barkod2, stok, vade, ozelkod1, ozelkod2, ozelkod3, ozelkod4, ozelkod5, grupkod, kullanicianahtarsozcukk1, kullanicianahtarsozcukk2, kullanicianahtarsozcukk3, maliyet, barkod1fiyat, barkod2fiyat, barkod3fiyat, mf1, mf1hediye, mf2, mf2hediye, mf3, mf3hediye));
                }
            } else {
                urunler.add(new Urunler(id, kodu, adi, kategori, altkategori, grupu, brm1, brm2, brm3, carpan2, carpan3, kdvoran, fiyat1, fiyat2, barkod1, barkod2, stok, vade, ozelkod1, ozelkod2, ozelkod3, ozelkod4, ozelkod5, grupkod, kullanicianahtarsozcukk1, kullanicianahtarsozcukk2, kullanicianahtarsozcukk3, maliyet, barkod1fiyat, barkod2fiyat, barkod3fiyat, mf1, mf1hediye, mf2, mf2hediye, mf3, mf3hediye));
            }
        }
        UrunlistesiCardviewDoldur();
        guncelleMalzemeSayisi();
    }

    /**
     * Search box, assigned in onCreate. It is read by the debounced watcher and by UrunAra, and
     * cleared on tree clicks, where a null check protects against calls before assignment.
     */
    EditText TxtArananKelime;

    /**
     * Searches in two steps. First it collects the KODU values from URUNBARKODLARI whose BARKODU
     * contains the text. Then it selects URUNLER rows whose name, code, first or second barcode
     * contains the text, or whose code is among the collected codes.
     */
    @SuppressLint("Range")
    private void populateUrunListArama(String value, String kat) {

        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            String aranan = value != null ? value.replace("'", "''") : null;

            String barkodsorgusonucu = "";
            // The barcode table is searched only for a non-empty value. Without it, a product
            // found only through an extra barcode could not match.
            if (value != "") {
//önce ürün barkod tablosuna bakmak gerekiyor
                Cursor cursormuhasebe = db.rawQuery("SELECT KODU FROM URUNBARKODLARI WHERE BARKODU LIKE '%" + aranan + "%'", null);
                StringBuilder stringBuilder = new StringBuilder();
                while (cursormuhasebe.moveToNext()) {
                    String muhasebekodu = cursormuhasebe.getString(0);
                    // Codes are joined with "','" so that wrapping the result in quotes produces
                    // an IN list. For example, codes A1 and B2 give "A1','B2", which becomes KODU
                    // IN ('A1','B2').
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("','");
                    }
                    stringBuilder.append(muhasebekodu);
                }
                cursormuhasebe.close();
                if (stringBuilder.length() > 0) {
                    barkodsorgusonucu = stringBuilder.toString();
                }
            }
            String sql = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3   FROM URUNLER   ";
            if (value != "") {
                // The doubled-quote text goes inside '%...%' so each column matches anywhere in
                // the text. The OR terms sit inside parentheses.
                sql = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT,BARKOD2FIYAT,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3   FROM URUNLER    where ( ADI LIKE '%" + aranan + "%' ";
                sql = sql + " OR KODU LIKE '%" + aranan + "%' ";
                sql = sql + " OR BARKOD1 LIKE '%" + aranan + "%' ";
                sql = sql + " OR BARKOD2 LIKE '%" + aranan + "%' ";
                if (barkodsorgusonucu.length() > 0) {
                    sql = sql + " OR KODU IN ('" + barkodsorgusonucu + "') ";
                }

                sql = sql + " ) ";
            }
            // The parentheses make the category condition apply to the whole OR group, giving (
            // ADI LIKE ... OR ... ) And KATEGORI='Gıda' rather than binding only to the last OR
            // term.
            if (MainActivity.TercihYalnizcaUrunKategorisindeAra) {
                if (kat != null) {
                    if (!kat.equals("")) {
                        sql = sql + " And KATEGORI='" + kat.replace("'", "''") + "'";
                    }
                }
            }
            // The sort is the same as in populateUrunList, but it has no local catch here. Any
            // exception, including a null preference, goes to the outer catch and its Toast.
            if (MainActivity.TercihMalzemeAdaGoreSirala) {
                sql = sql + " ORDER BY ADI";
            } else {
                sql = sql + " ORDER BY KODU";
            }


            Cursor cursor = db.rawQuery(sql, null);
            startManagingCursor(cursor);
            // urunler is cleared only after the query has been built and run, so an error before
            // that point leaves the previous results in place.
            urunler.clear();

            // Each row maps to an Urunler in the same way as in populateUrunList, including the
            // paired reads where only the second value is reset on failure.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String kodu = cursor.getString(cursor.getColumnIndex("KODU"));
                String adi = cursor.getString(cursor.getColumnIndex("ADI"));
                String kategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));
                String altkategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
                String grupu = cursor.getString(cursor.getColumnIndex("GRUP"));
                String brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
                String brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
                String brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));
                Double carpan2 = 1d, carpan3 = 1d, kdvoran = 0d, fiyat1 = 0d, fiyat2 = 0d, maliyet = 0d;
                try {
                    carpan2 = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                    carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));
                } catch (Exception ex) {
                    carpan3 = 1d;
                }
                try {
                    kdvoran = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));
                } catch (Exception ex) {
                    kdvoran = 0d;
                }
                try {
                    fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                    fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
                } catch (Exception ex) {
                    fiyat2 = 0d;
                }

                String barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
                String barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));
                Double stok = 0d;
                try {
                    stok = cursor.getDouble(cursor.getColumnIndex("STOK"));
                } catch (Exception ex) {
                    stok = 0d;
                }
                try {
                    maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));
                } catch (Exception ex) {
                    maliyet = 0d;
                }
                String vade = cursor.getString(cursor.getColumnIndex("VADE"));
                String ozelkod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
                String ozelkod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
                String ozelkod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
                String ozelkod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
                String ozelkod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
                String grupkod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                String kullanicianahtarsozcukk1 = cursor.getString(cursor.getColumnIndex("KULL1S"));
                String kullanicianahtarsozcukk2 = cursor.getString(cursor.getColumnIndex("KULL2S"));
                String kullanicianahtarsozcukk3 = cursor.getString(cursor.getColumnIndex("KULL3S"));
                Double barkod1fiyat = 0d, barkod2fiyat = 0d, barkod3fiyat = 0d;
                try {
                    barkod1fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));
                } catch (Exception ex) {
                    barkod1fiyat = 0d;
                }
                try {
                    barkod2fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));
                } catch (Exception ex) {
                    barkod2fiyat = 0d;
                }
                try {
                    barkod3fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));
                } catch (Exception ex) {
                    barkod3fiyat = 0d;
                }

                Double mf1 = 0d, mf1hediye = 0d, mf2 = 0d, mf2hediye = 0d, mf3 = 0d, mf3hediye = 0d;
                try {
                    mf1 = cursor.getDouble(cursor.getColumnIndex("MF1"));
                    mf1hediye = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));
                } catch (Exception ex) {
                    mf1hediye = 0d;
                }
                try {
                    mf2 = cursor.getDouble(cursor.getColumnIndex("MF2"));
                    mf2hediye = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));
                } catch (Exception ex) {
                    mf2hediye = 0d;
                }
                try {
                    mf3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                    mf3hediye = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));
                } catch (Exception ex) {
                    mf3hediye = 0d;
                }
                urunler.add(new Urunler(id, kodu, adi, kategori, altkategori, grupu, brm1, brm2, brm3, carpan2, carpan3, kdvoran, fiyat1, fiyat2, barkod1, barkod2, stok, vade, ozelkod1, ozelkod2, ozelkod3, ozelkod4, ozelkod5, grupkod, kullanicianahtarsozcukk1, kullanicianahtarsozcukk2, kullanicianahtarsozcukk3, maliyet, barkod1fiyat, barkod2fiyat, barkod3fiyat, mf1, mf1hediye, mf2, mf2hediye, mf3, mf3hediye));
            }

        } catch (Exception ex) {
            // A failure anywhere in the search is reported as a Toast with the exception text. The
            // list is still rebuilt below from whatever urunler holds at that point.
            Toast.makeText(getApplicationContext(), "Hata Arama :" + ex.toString(), Toast.LENGTH_LONG).show();
        }

        // Runs after the try block, so the RecyclerView and the count are refreshed whether the
        // search succeeded or failed.
        UrunlistesiCardviewDoldur();
        guncelleMalzemeSayisi();
    }


}
