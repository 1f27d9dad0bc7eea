/*
 * Lets the user pick a warehouse and search live stock for a term, listing the matching items in a
 * RecyclerView. On creation it wires the buttons and the keyboard action, then runs
 * AmbarYukleTask, which fills ambarlar and preselects the first entry's code into seciliAmbarKodu.
 * showAmbarSecimDialog lets the user change that code through a filterable list. performSearch
 * hands the current text and seciliAmbarKodu to StokSorgulaTask. That task parses the JSON reply
 * into stockList, the same list instance the adapter holds, and then notifies the adapter.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MerkezStokActivity extends AppCompatActivity {

    private Button btnAmbarSec, btnSorgula, btnAnaMenu;
    private EditText editAranan;
    private RecyclerView recyclerView;
    private TextView tvActiveSearch; // Aranan kelimeyi gösterecek yazı alanı

    private MerkezStokAdapter adapter;
    /**
     * The adapter holds this exact list, and the code only ever clears and refills it, never
     * reassigns it, so notifyDataSetChanged shows the new rows.
     */
    private List<MerkezStokModel> stockList = new ArrayList<>();

    private OnlineBaglantiService onlineService = new OnlineBaglantiService();
    /**
     * Warehouse entries as shown to the user; an entry of the form "code - name" yields the part
     * before the first " - " as its code, any other entry is used whole.
     */
    private List<String> ambarlar = new ArrayList<>();
    /**
     * Warehouse code sent with every stock query; it stays empty until AmbarYukleTask finishes or
     * the user picks from the dialog.
     */
    private String seciliAmbarKodu = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merkez_stok);

        btnAmbarSec = findViewById(R.id.buttonMerkezStokAmbarSec);
        editAranan = findViewById(R.id.editTextMerkezStokAranan);
        btnSorgula = findViewById(R.id.buttonMerkezStokSorgula);
        btnAnaMenu = findViewById(R.id.buttonMerkezStokAnaMenu);
        recyclerView = findViewById(R.id.recyclerViewMerkezStok);
        tvActiveSearch = findViewById(R.id.textViewActiveSearch); // XML ile bağladık

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is passed by reference, so later in-place changes to stockList are what the
        // adapter displays.
        adapter = new MerkezStokAdapter(stockList);
        recyclerView.setAdapter(adapter);

        btnAmbarSec.setOnClickListener(v -> showAmbarSecimDialog());

        btnAnaMenu.setOnClickListener(v -> {
            Intent intent = new Intent(MerkezStokActivity.this, YeniAnaMenuActivity.class);
            // If the main menu is already in the back stack, the activities above it are removed;
            // finish() then closes this screen too.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        // SORGULA BUTONU
        btnSorgula.setOnClickListener(v -> {
            // A search from the button leaves the typed text in the box, unlike the keyboard path.
            performSearch(false);
        });

        // KLAVYE ENTER TUŞU DİNLEYİCİSİ
        editAranan.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Klavyedeki Ara, Tamam, Git veya Enter tuşunda tetiklenir
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    performSearch(true); // true gönderiyoruz ki arama başlayınca yazı silinsin
                    return true;
                }
                return false;
            }
        });

        // The warehouse list starts loading as soon as the screen is built; until it finishes, the
        // dialog refuses to open.
        AmbarYukleTask task = new AmbarYukleTask();
        task.execute();
    }

    // TÜM ARAMA İŞLEMİNİ YAPAN MERKEZİ FONKSİYON
    private void performSearch(boolean isEnterPressed) {
        // Trims first and rejects terms shorter than 3 characters: " ab " becomes "ab" (length 2),
        // a toast is shown and nothing is queried. Otherwise it starts the query, updates the
        // last-search label and clears the box only for keyboard-triggered searches.
        String aranan = editAranan.getText().toString().trim();

        if (aranan.length() < 3) {
            Toast.makeText(this, "Arama için en az 3 karakter giriniz!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sorguyu Başlat
        StokSorgulaTask task = new StokSorgulaTask(aranan, seciliAmbarKodu);
        // The term and the warehouse code are copied into the task's constructor, so clearing
        // editAranan below does not change the running query.
        task.execute();

        // Son aranan yazısını güncelle ve görünür yap
        if (tvActiveSearch != null) {
            tvActiveSearch.setText("Son Aranan: " + aranan);
            tvActiveSearch.setVisibility(View.VISIBLE);
        }

        // Eğer Enter tuşundan geldiyse kutuyu temizle (Yeni arama için)
        if (isEnterPressed) {
            editAranan.setText("");
        }
    }

    private void showAmbarSecimDialog() {
        // While AmbarYukleTask has not yet filled ambarlar, only a toast is shown.
        if (ambarlar == null || ambarlar.isEmpty()) {
            Toast.makeText(this, "Yüklü ambar bulunamadı!", Toast.LENGTH_SHORT).show();
            return;
        }

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ambar_secim, null);
        android.widget.EditText editAra = dialogView.findViewById(R.id.editTextDialogAmbarAra);
        android.widget.ListView listAmbar = dialogView.findViewById(R.id.listViewDialogAmbar);

        // The dialog adapter is bound to this copy, so filtering never modifies ambarlar itself.
        final List<String> filteredList = new ArrayList<>(ambarlar);
        final android.widget.ArrayAdapter<String> dialogAdapter = new android.widget.ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filteredList);
        listAmbar.setAdapter(dialogAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();

        editAra.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds filteredList from the full ambarlar on every keystroke, using a
                // case-insensitive substring match; an empty filter matches every entry. For
                // example, typing "mer" keeps "0 - Merkez Ambar".
                filteredList.clear();
                String filterString = s.toString().toLowerCase().trim();
                for (String ambar : ambarlar) {
                    if (ambar.toLowerCase().contains(filterString)) {
                        filteredList.add(ambar);
                    }
                }
                dialogAdapter.notifyDataSetChanged();
            }
            @Override
            public void afterTextChanged(android.text.Editable s) {}
        });

        listAmbar.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The position indexes filteredList, the list currently displayed, not ambarlar.
                String secilenAmbar = filteredList.get(position);
                btnAmbarSec.setText("Ambar: " + secilenAmbar);
                // Extracts the code before the separator: "12 - Depo" gives "12", while an entry
                // without " - " is used as the code unchanged.
                if (secilenAmbar.contains(" - ")) {
                    seciliAmbarKodu = secilenAmbar.split(" - ")[0].trim();
                } else {
                    seciliAmbarKodu = secilenAmbar;
                }
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Fetches the warehouse names off the main thread while showing a non-cancelable progress
     * dialog.
     */
    public class AmbarYukleTask extends AsyncTask<Void, Void, List<String>> {
        private ProgressDialog dialog;
        private AmbarYukleTask() {}
        @Override
        public void onPreExecute() {
            dialog = ProgressDialog.show(MerkezStokActivity.this, "Ambarlar Yükleniyor", "Lütfen bekleyin...", true);
        }
        @Override
        public List<String> doInBackground(Void... voids) {
            // Any exception is turned into null, which onPostExecute treats as a connection
            // failure.
            try { return onlineService.AmbarlariGetir(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu); }
            catch (Exception e) { e.printStackTrace(); return null; }
        }
        @Override
        public void onPostExecute(List<String> result) {
            if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }

            // On failure it shows a non-cancelable alert whose only button finishes the activity.
            if (result == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MerkezStokActivity.this);
                builder.setTitle("Bağlantı Hatası");
                builder.setMessage("Merkez servis bağlantısı kurulamadı!\nLütfen sunucu servislerini güncelleyin veya uygulamanızı Play Store'dan güncelleyin.");
                builder.setPositiveButton("Tamam", new android.content.DialogInterface.OnClickListener() {
                    @Override public void onClick(android.content.DialogInterface dialog, int which) { finish(); }
                });
                builder.setCancelable(false); builder.create().show(); return;
            }

            // Clearing first keeps a repeated load from duplicating entries.
            ambarlar.clear();
            // An empty reply falls back to a single entry with code "0", so a code is always
            // selected after a successful load.
            if (result.isEmpty()) {
                ambarlar.add("0 - Merkez Ambar");
                btnAmbarSec.setText("Ambar: 0 - Merkez Ambar");
                seciliAmbarKodu = "0";
            } else {
                ambarlar.addAll(result);
                String ilk = ambarlar.get(0);
                btnAmbarSec.setText("Ambar: " + ilk);
                if (ilk.contains(" - ")) {
                    seciliAmbarKodu = ilk.split(" - ")[0].trim();
                } else {
                    seciliAmbarKodu = ilk;
                }
            }
        }
    }

    /**
     * Runs one stock query for a fixed term and warehouse code, and replaces the shown results
     * with the parsed reply.
     */
    public class StokSorgulaTask extends AsyncTask<Void, Void, String> {
        private ProgressDialog dialog;
        private String aramaMetni;
        private String ambarKodu;

        public StokSorgulaTask(String aranan, String ambar) {
            this.aramaMetni = aranan;
            this.ambarKodu = ambar;
        }

        @Override
        public void onPreExecute() {
            dialog = ProgressDialog.show(MerkezStokActivity.this, "Stoklar Sorgulanıyor", "Canlı veriler alınıyor...", true);
        }

        @Override
        public String doInBackground(Void... voids) {
            try {
                return onlineService.MerkezStokBilgisiGetir(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, aramaMetni, ambarKodu);
            } catch (Exception e) { e.printStackTrace(); return null; }
        }

        @Override
        public void onPostExecute(String jsonSonuc) {
            if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }

            // Returning here, before stockList is cleared, leaves the previous results on screen
            // behind the error alert.
            if (jsonSonuc == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MerkezStokActivity.this);
                builder.setTitle("Hata");
                builder.setMessage("Stok bilgileri alınamadı. Merkez servis bağlantısı kurulamadı!\nLütfen sunucu servislerini güncelleyin veya uygulamanızı Play Store'dan güncelleyin.");
                builder.setPositiveButton("Tamam", null);
                builder.create().show(); return;
            }

            // Listeyi temizle ama yukarı KAYDIRMA (scroll çağırmıyoruz)
            stockList.clear();

            // Each array element becomes one model: missing text fields become empty strings and
            // missing numbers become 0. If parsing throws partway, the items already added remain
            // in the list and are shown.
            try {
                JSONArray jsonArray = new JSONArray(jsonSonuc);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    MerkezStokModel item = new MerkezStokModel();
                    item.MalzemeKodu = obj.optString("MalzemeKodu");
                    item.MalzemeAdi = obj.optString("MalzemeAdi");
                    item.Barkod = obj.optString("Barkod");
                    item.FizikiStok = obj.optDouble("FizikiStok", 0);
                    item.RezerveMiktar = obj.optDouble("RezerveMiktar", 0);
                    item.BekleyenSiparis = obj.optDouble("BekleyenSiparis", 0);
                    item.UretimdeBekleyen = obj.optDouble("UretimdeBekleyen", 0);
                    item.NetStok = obj.optDouble("NetStok", 0);
                    stockList.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(MerkezStokActivity.this, "Veri işlenirken hata oluştu!", Toast.LENGTH_SHORT).show();
            }

            // Called even after a parse error, so the list shows whatever was parsed, possibly
            // nothing.
            adapter.notifyDataSetChanged();

            // This also fires after a failed parse with no items, so both toasts can appear.
            if(stockList.isEmpty()) {
                Toast.makeText(MerkezStokActivity.this, "Sonuç bulunamadı!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Plain row holder: StokSorgulaTask fills its public fields and MerkezStokAdapter reads them.
     */
    public static class MerkezStokModel {
        public String MalzemeKodu, MalzemeAdi, Barkod;
        public double FizikiStok, RezerveMiktar, BekleyenSiparis, UretimdeBekleyen, NetStok;
    }
}
