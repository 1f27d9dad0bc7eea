/*
 * Browses dashboard folders and dashboards fetched from the web service and opens a chosen
 * dashboard in DashboardDetayActivity. onCreate binds the list and starts LoadDataTask, which
 * fetches every folder and every layout in the background into allFolders and allLayouts;
 * onPostExecute then calls refreshList to rebuild displayList for currentFolderId. Tapping a
 * folder row changes currentFolderId and rebuilds the list, while tapping a dashboard row builds a
 * link from MainActivity's service address. The adapter and the click handler both read the same
 * displayList, so it is cleared and refilled in place, never reassigned.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class DashboardRaporlarActivity extends AppCompatActivity {

    /**
     * Built over displayList, so notifyDataSetChanged only shows new rows if that same list object
     * is refilled.
     */
    private DashboardAdapter adapter;
    private ListView listviewDashboard;

    // Ham veriler (API'den gelenler)
    private List<DashboardLayoutKlasor> allFolders = new ArrayList<>();
    /**
     * Swapped for the service result only when that result is non-null; otherwise the empty list
     * stays and no dashboards appear.
     */
    private List<DashboardLayout> allLayouts = new ArrayList<>();

    // Ekranda gösterilecek liste
    private List<DisplayItem> displayList = new ArrayList<>();

    // Navigasyon durumu (0 = Ana Dizin)
    private int currentFolderId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_raporlar);

        listviewDashboard = (ListView) findViewById(R.id.listviewDashboard);

        // Adaptörü başlat
        adapter = new DashboardAdapter();
        listviewDashboard.setAdapter(adapter);

        listviewDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes displayList directly, which lines up with the rows because the
                // adapter draws from the same list.
                DisplayItem item = displayList.get(position);

                if (item.isFolder) {
                    // The back row carries id 0, so the parent of the current folder is looked up
                    // instead; e.g. inside folder 7 whose parent is 3, going back moves to 3.
                    if (item.isBack) {
                        currentFolderId = getParentFolderId(currentFolderId);
                    } else {
                        currentFolderId = item.id;
                    }
                    refreshList();
                } else {
                    // Link Oluşturma
                    int realDashboardId = item.id;
                    String finalUrl;

                    // Mevcut Web Servis URL'ini al
                    String existingUrl = MainActivity.URL;

                    // Dashboard URL'ini oluştur
                    if (existingUrl != null && existingUrl.contains("/ServiceMobile.asmx")) {
                        // HTTPS veya HTTP fark etmeksizin replace işlemi yapar
                        String baseUrl = existingUrl.replace("/ServiceMobile.asmx", "/MobilRaporDashboard/Mobil.aspx?dashboardId=" + realDashboardId);
                        // A service address ending in /ServiceMobile.asmx with dashboard 12 keeps
                        // its prefix and scheme and ends in
                        // /MobilRaporDashboard/Mobil.aspx?dashboardId=12 instead.
                        finalUrl = baseUrl;
                    } else {
                        // URL yoksa IP ve port ile oluştur
                        String ipno = MainActivity.Ipno;
                        String portno = MainActivity.Portno;
                        // Used when no URL is set or it lacks the service path; this link is
                        // always plain http on MainActivity's Ipno and Portno.
                        finalUrl = "http://" + ipno + ":" + portno + "/MobilRaporDashboard/Mobil.aspx?dashboardId=" + realDashboardId;
                    }

                    // Detay ekranını aç
                    DashboardRaporlarActivity servisbaglantisi = DashboardRaporlarActivity.this;
                    Intent intent = new Intent(DashboardRaporlarActivity.this, DashboardDetayActivity.class);
                    Bundle bu = new Bundle();
                    // The finished link travels as the CustomUrl extra of the intent.
                    bu.putString("CustomUrl", finalUrl);
                    intent.putExtras(bu);
                    startActivity(intent);
                }
            }
        });

        // Verileri çekmeye başla
        new LoadDataTask().execute();
    }

    // --- --- DATA YÜKLEME TASK --- ---
    public class LoadDataTask extends AsyncTask<Void, Void, Boolean> {

        private LoadDataTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(DashboardRaporlarActivity.this, "Yükleniyor...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Runs off the UI thread, making the folder call and then the layout call with the
            // credentials held in MainActivity's static fields.
            OnlineBaglantiService obs = new OnlineBaglantiService();

            // MainActivity'deki statik değişkenleri kullanarak çağrı yapıyoruz
            List<DashboardLayoutKlasor> folders = obs.GetDashboardLayoutKlasorleri(MainActivity.Webserviceusername, MainActivity.Webservicepass);
            List<DashboardLayout> layouts = obs.GetDashboardLayoutListesi(MainActivity.Webserviceusername, MainActivity.Webservicepass);

            // Eğer veriler doluysa listeye aktar
            if (folders != null) {
                // These fields are written here in the background and read by refreshList once
                // onPostExecute runs on the UI thread.
                allFolders = folders;
            }
            // Success needs only one list; if just one arrives, the other keeps its earlier
            // contents, empty on first load.
            if (layouts != null) {
                allLayouts = layouts;
            }

            // Başarılı sayması için gerekli veriler var mı?
            return (folders != null || layouts != null);
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Any failure skips refreshList, so the list stays as it was.
            if (result) {
                refreshList();
            } else {
                // --- DETAYLI HATA MESAJI ALANI ---
                String errorMsg = "Veri yükleme hatası!\n\n";
                // The dialog shows the service URL and, when the service has recorded one, the
                // last exception's text.
                errorMsg += "URL: " + MainActivity.URL; // Hangi adrese bağlanmaya çalıştığını gösterir

                // Eğer servis hata fırlattıysa detayını ekle
                if (OnlineBaglantiService.LastException != null) {
                    errorMsg += "\n\nHata Detayı: " + OnlineBaglantiService.LastException.toString();
                }

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(DashboardRaporlarActivity.this);
                builder.setTitle("Veri Yükleme Hatası");
                builder.setMessage(errorMsg);

                // A null listener just closes the dialog on tap.
                builder.setPositiveButton("Tamam", null);
                builder.create().show();
            }
        }
    }

    // --- --- LİSTE YENİLEME MANTIĞI --- ---
    private void refreshList() {
        // Rows are rebuilt in a fixed order: back row, then child folders, then dashboards. E.g.
        // in folder 5 with two child folders and one dashboard, the list reads "..", the two
        // folders, then the dashboard.
        displayList.clear();

        // 1. "Üst Klasöre Çık" (.. )
        if (currentFolderId != 0) {
            // Shown only below the root; its id 0 is never used as a target.
            displayList.add(new DisplayItem(0, "..", "Üst Klasör", true, true));
        }

        // 2. Alt Klasörleri Ekle
        for (DashboardLayoutKlasor k : allFolders) {
            if (k.getParentKlasorId() == currentFolderId) {
                displayList.add(new DisplayItem(k.getId(), k.getKlasorAdi(), "Klasör", true, false));
            }
        }

        // 3. Dashboardları Ekle
        for (DashboardLayout d : allLayouts) {
            if (d.getKlasorId() == currentFolderId) {
                displayList.add(new DisplayItem(d.getID(), d.getAdi(), d.getAciklama(), false, false));
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Scans allFolders linearly and returns the first match's parent; an unknown id gives 0, so
     * going back from it lands at the root.
     */
    private int getParentFolderId(int folderId) {
        for (DashboardLayoutKlasor k : allFolders) {
            if (k.getId() == folderId) return k.getParentKlasorId();
        }
        return 0;
    }

    // --- --- YARDIMCI SINIFLAR --- ---

    public static class DisplayItem {
        /**
         * Holds a folder id for folder rows and a dashboard id otherwise; isBack is only true on
         * the ".." row.
         */
        int id;
        String name;
        String desc;
        boolean isFolder;
        boolean isBack;

        public DisplayItem(int id, String name, String desc, boolean isFolder, boolean isBack) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.isFolder = isFolder;
            this.isBack = isBack;
        }
    }

    public class DashboardAdapter extends ArrayAdapter<DisplayItem> {

        public DashboardAdapter() {
            super(DashboardRaporlarActivity.this, R.layout.view_dashboard_list_item, displayList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is refilled fully below, so no text or icon carries over from its
            // last use.
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.view_dashboard_list_item, parent, false);
            }

            DisplayItem current = displayList.get(position);

            TextView dashboardname = (TextView) itemView.findViewById(R.id.TextViewDashboardName);
            TextView dashboarddesc = (TextView) itemView.findViewById(R.id.TextViewDashboardDesc);
            ImageView dashboardicon = (ImageView) itemView.findViewById(R.id.item_iconDashboard);

            dashboardname.setText(current.name);
            dashboarddesc.setText(current.desc);

            // İkon seçimi
            if (current.isFolder) {
                // Three icons in all: one for the back row, one for a folder and one for a
                // dashboard.
                if (current.isBack) {
                    dashboardicon.setImageResource(R.drawable.bilgigonderyeni);
                } else {
                    dashboardicon.setImageResource(R.drawable.menumerkezsiparis);
                }
            } else {
                dashboardicon.setImageResource(R.drawable.dashboard);
            }

            return itemView;
        }
    }
}
