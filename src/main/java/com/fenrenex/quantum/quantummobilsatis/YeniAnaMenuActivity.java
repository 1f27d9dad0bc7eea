/*
 * Builds the main menu as a vertical list whose entries depend on the salesperson's permission
 * flags in MainActivity.AktifParametreler, and opens the screen for the tapped entry. onCreate
 * only prepares the RecyclerView. Each onResume rebuilds everything through MenuyuKur: it writes
 * the header, fills menum in populateMenuList, and attaches a fresh adapter whose click listener
 * passes the row's id to MenuSec. MenuSec turns that id into an Intent, so the ids added in
 * populateMenuList and the cases in MenuSec have to stay in step. Other screens come back here
 * through anaMenuyeDon.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ana menü: girişten sonra açılan ekran. Menü, plasiyer yetkilerine (MainActivity.AktifParametreler)
 * göre kurulur ve her gösterimde yeniden kurulur (Bilgi Al sonrası yetkiler değişebilir). Ek bilgi
 * beklemez; diğer ekranların "Ana Menü" düğmeleri buraya döner (ilk kurulumda Bilgi Al ekranınınki de).
 */
public class YeniAnaMenuActivity extends AppCompatActivity {

    /** Parametreler indirilmeden çalışan ekranların menü id'leri: Bilgi Al, Ayarlar, Tercihler, Yazıcı. */
    private static final List<Integer> PARAMETRESIZ_MENULER = Arrays.asList(11, 24, 25, 26);

    /**
     * Entries of the latest build, in display order. Each rebuild replaces the list. The click
     * listener reads this field, not a captured copy, so a tap is resolved against the list the
     * adapter was just given.
     */
    private List<MenuListesi> menum;
    private RecyclerView recycler_viewAnaMenu;

    /** Açık olan ana menüyü öne getirir (yoksa açar) ve çağıran ekranı kapatır. */
    public static void anaMenuyeDon(Activity from) {
        Intent intent = new Intent(from, YeniAnaMenuActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, a menu instance already in the task is brought
        // forward and any screens above it are closed. That instance is reused rather than a
        // second menu being created. Its onResume then rebuilds the menu.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
        // The caller is finished as well, so Back from the menu does not return to the screen the
        // user just left.
        from.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_ana_menu);

        recycler_viewAnaMenu = (RecyclerView) findViewById(R.id.recycler_viewAnaMenu);
        LinearLayoutManager layoutManagermenu = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_viewAnaMenu.setLayoutManager(layoutManagermenu);
        // Only the adapter's contents change between rebuilds; the RecyclerView's own size is
        // fixed by the layout.
        recycler_viewAnaMenu.setHasFixedSize(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is rebuilt here rather than in onCreate. Permissions downloaded on another
        // screen (Bilgi Al) and a changed salesperson or firm name therefore appear as soon as the
        // user comes back.
        MenuyuKur();
    }

    private void MenuyuKur() {
        BaslikYaz();

        populateMenuList();
        // A new adapter is built on every rebuild instead of the old one being updated. The
        // listener ignores positions outside the current list and null entries, so a stale or
        // invalid position starts nothing.
        SimpleRecyclerAdapter listAdaptermenu = new SimpleRecyclerAdapter(menum, new CustomItemClickListener() {
            public void onItemClick(View v, int position) {
                if (menum != null && position >= 0 && position < menum.size()) {
                    MenuListesi menuitem = menum.get(position);
                    if (menuitem != null) {
                        MenuSec(menuitem.getID());
                    }
                }
            }
        });
        recycler_viewAnaMenu.setAdapter(listAdaptermenu);
    }

    private void BaslikYaz() {
        TextView baslik = (TextView) findViewById(R.id.textViewAnaMenuBaslik);
        // If the layout has no header view, the header is simply not written.
        if (baslik == null) {
            return;
        }
        // Missing names become empty strings, so with no salesperson and no firm the header reads
        // "\n\nVersiyon : <version>" instead of showing "null".
        String plasiyer = MainActivity.PlasiyerAdi != null ? MainActivity.PlasiyerAdi : "";
        String firma = MainActivity.FirmaAdi != null ? MainActivity.FirmaAdi : "";
        baslik.setText(plasiyer + "\n" + firma + "\nVersiyon : " + BuildConfig.VERSION_NAME);
    }

    private static boolean yetkili(Integer yetki) {
        // Only the exact value 1 grants a permission; null, 0, 2 or any other number deny it. The
        // null check comes first because comparing with 1 unboxes the Integer.
        return yetki != null && yetki == 1;
    }

    /** Menü, yetki bayraklarına göre kurulur (id'ler MenuSec ile aynı olmalı). */
    private void populateMenuList() {
        menum = new ArrayList<MenuListesi>();
        Parametre indirilen = MainActivity.AktifParametreler;
        // Parametreler henüz indirilmemişse (ilk kurulum) yetkiler kapalı sayılır; sonda yalnızca
        // parametresiz çalışan ekranlar bırakılır.
        Parametre p = indirilen != null ? indirilen : new Parametre();

        // Each permission flag adds its whole group at once; for example, the customer flag alone
        // adds ids 1 and 2.
        if (yetkili(p.getCariYetki())) {
            menum.add(new MenuListesi(1, "Cari Hesaplar", "Müşteri Listesi, Ziyaret ve Rut", R.drawable.cariberlirsiz));
            menum.add(new MenuListesi(2, "Yeni Cari", "Yeni Müşteri Kaydı", R.drawable.yeniitemicon));
        }
        if (yetkili(p.getSiparisyetki())) {
            menum.add(new MenuListesi(3, "Siparişler", "Girilen Siparişler", R.drawable.menusiparisler));
            menum.add(new MenuListesi(4, "Teklifler", "Girilen Teklifler", R.drawable.menusiparisler));
            menum.add(new MenuListesi(5, "Talepler", "İade Talepleri", R.drawable.faturaiadeyeni));
        }
        // Entries outside the if blocks are shown to every user once parameters have been
        // downloaded.
        menum.add(new MenuListesi(6, "Tahsilatlar", "Girilen Tahsilatlar", R.drawable.menutahsilatlar));
        menum.add(new MenuListesi(7, "Faturalar", "Girilen Faturalar", R.drawable.menufaturalar));
        if (yetkili(p.getStokYetki())) {
            menum.add(new MenuListesi(8, "Malzemeler", "Malzeme Listesi", R.drawable.menumalzemeler));
            menum.add(new MenuListesi(9, "Merkez Stok", "Merkez Stok Durumu", R.drawable.reportsales1));
            menum.add(new MenuListesi(10, "Galeri", "Ürün Resimleri", R.drawable.menugaleri));
        }
        menum.add(new MenuListesi(11, "Bilgi Al", "Merkezden Bilgi Al", R.drawable.gelenicon3));
        menum.add(new MenuListesi(12, "Bilgi Gönder", "Merkeze Bilgi Gönder", R.drawable.gidenicon));
        menum.add(new MenuListesi(13, "Merkez Siparişleri", "Merkezdeki Siparişler", R.drawable.menumerkezsiparis));
        if (yetkili(p.getFaturaGoruntulemeYetkisi())) {
            menum.add(new MenuListesi(14, "Merkez Faturaları", "Merkezde Kesilen Faturalar", R.drawable.faturasatisyeni));
        }
        menum.add(new MenuListesi(15, "Raporlar", "Raporlar", R.drawable.menureport));
        menum.add(new MenuListesi(16, "Konsol", "Satış Grafikleri", R.drawable.rapor));
        menum.add(new MenuListesi(17, "Tahsilat Bordrosu", "Tahsilat Bordro Raporu", R.drawable.menutahsilatlar));
        // Display order follows the order of the add calls, not the ids, so id 23 appears between
        // 17 and 18.
        menum.add(new MenuListesi(23, "PDF Raporlar", "Genel Raporlar", R.drawable.ebelge));
        if (yetkili(p.getYonetimRapor())) {
            menum.add(new MenuListesi(18, "Dashboard", "Dashboard Raporları", R.drawable.dashboard));
            menum.add(new MenuListesi(19, "Yönetim Raporu", "Yönetim Raporları", R.drawable.reportsiparis2));
            menum.add(new MenuListesi(20, "Power BI", "Power BI Raporları", R.drawable.dashboard));
        }
        menum.add(new MenuListesi(21, "Üretim Takibi", "Makine Üretim Takibi", R.drawable.menuuretim));
        menum.add(new MenuListesi(24, "Ayarlar", "Sunucu Bağlantı Ayarları", R.drawable.menuayarlar));
        menum.add(new MenuListesi(25, "Tercihler", "Kullanıcı Tercihleri", R.drawable.menutercihler));
        menum.add(new MenuListesi(26, "Yazıcı", "Yazıcı Ayarları ve Test", R.drawable.menuyazici));
        // Whatever the default Parametre happens to grant, this filter keeps only ids 11, 24, 25
        // and 26. All four are added unconditionally, so before the first download the menu has
        // exactly four entries: Bilgi Al, Ayarlar, Tercihler and Yazıcı.
        if (indirilen == null) {
            menum.removeIf(m -> !PARAMETRESIZ_MENULER.contains(m.getID()));
        }
    }

    /**
     * Maps a menu id to the screen it opens. Any id without a case, including one added in
     * populateMenuList but forgotten here, returns at default and opens nothing.
     */
    private void MenuSec(int menuid) {
        Intent i;
        switch (menuid) {
            case 1:
                i = new Intent(YeniAnaMenuActivity.this, CariListesiActivity.class);
                break;
            case 2:
                i = new Intent(YeniAnaMenuActivity.this, CariHesapYeniActivity.class);
                break;
            case 3:
                i = new Intent(YeniAnaMenuActivity.this, SiparislerActivity.class);
                break;
            case 4:
                i = new Intent(YeniAnaMenuActivity.this, TekliflerActivity.class);
                break;
            case 5:
                i = new Intent(YeniAnaMenuActivity.this, IadeTalepleriActivity.class);
                break;
            case 6:
                i = new Intent(YeniAnaMenuActivity.this, TahsilatlarActivity.class);
                break;
            case 7:
                i = new Intent(YeniAnaMenuActivity.this, FaturalarActivity.class);
                break;
            case 8:
                i = new Intent(YeniAnaMenuActivity.this, MalzemelerActivity.class);
                break;
            case 9:
                i = new Intent(YeniAnaMenuActivity.this, MerkezStokActivity.class);
                break;
            case 10:
                i = new Intent(YeniAnaMenuActivity.this, GaleryActivity.class);
                break;
            case 11:
                i = new Intent(YeniAnaMenuActivity.this, BlgiAlActivity.class);
                break;
            case 12:
                i = new Intent(YeniAnaMenuActivity.this, BilgiGonderActivity.class);
                break;
            case 13:
                i = new Intent(YeniAnaMenuActivity.this, MerkezSiparisleriActivity.class);
                break;
            case 14:
                // CariId 0: tarih aralığı kipi (müşterisiz); ekran extras paketini doğrudan okur.
                i = new Intent(YeniAnaMenuActivity.this, MerkezFaturalariActivityYeni.class);
                i.putExtra("CariId", 0);
                break;
            case 15:
                i = new Intent(YeniAnaMenuActivity.this, RaporlarActivity.class);
                break;
            case 16:
                i = new Intent(YeniAnaMenuActivity.this, KonsolActivity.class);
                break;
            case 17:
                i = new Intent(YeniAnaMenuActivity.this, TahsilatBordroRaporu.class);
                break;
            case 18:
                i = new Intent(YeniAnaMenuActivity.this, DashboardRaporlarActivity.class);
                break;
            case 19:
                i = new Intent(YeniAnaMenuActivity.this, YonetimRaporActivity.class);
                break;
            case 20:
                i = new Intent(YeniAnaMenuActivity.this, PowerBi.class);
                break;
            case 21:
                i = new Intent(YeniAnaMenuActivity.this, UretimTakibi.class);
                break;
            case 23:
                i = new Intent(YeniAnaMenuActivity.this, RaporlarPdf.class);
                break;
            case 24:
                i = new Intent(YeniAnaMenuActivity.this, AyarlarActivity.class);
                break;
            case 25:
                i = new Intent(YeniAnaMenuActivity.this, KullaniciTercihleriActivity.class);
                break;
            case 26:
                i = new Intent(YeniAnaMenuActivity.this, YazdirmaTestAcitivit.class);
                break;
            default:
                return;
        }
        // The menu is not finished, so Back from the opened screen returns here and onResume
        // rebuilds the list.
        startActivity(i);
    }
}
