/*
 * Loads account rows from the CARILER table into a list, filtered by a route-day spinner and a
 * typed search, and marks each row with whether this week has an order, a collection and a visit
 * under that row's code. onCreate wires the spinner, the search box and the buttons. Each day
 * change, or a search that settles after 300 ms, runs populateCariList, which refills carilerim in
 * place and then reloads the three weekly code sets through yukleHaftalikDurumlar.
 * populateListView then makes MyListAdapter, which reads carilerim and those sets directly,
 * redraw. Tapping a row stores it as the selection and opens ZiyaretHaritaActivity or
 * ZiyaretActivityYeni.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CariListesiActivity extends AppCompatActivity {

    /**
     * Position 0 means all days. Positions 1 to 7 are passed unchanged as RUT.GUNNO in
     * populateCariList.
     */
    Spinner spinnerrutgunler;
    Intent intent;
    EditText textaranan;
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    private Runnable searchRunnable;
    /**
     * This same list object is handed to MyListAdapter, so populateCariList clears and refills it
     * rather than assigning a new list; a new list here would leave the adapter drawing the old
     * one.
     */
    private List<CariHesaplar> carilerim = new ArrayList<>();
    /**
     * Filled by yukleHaftalikDurumlar with the distinct codes from SIPARISFIS, TAHSILATFIS and
     * ZIYARET. getView tests each row's getKodu() against them, and duplicate codes collapse into
     * one entry.
     */
    private final Set<String> haftalikSiparisCariler = new HashSet<>();
    private final Set<String> haftalikTahsilatCariler = new HashSet<>();
    private final Set<String> haftalikZiyaretCariler = new HashSet<>();


    private String SeciliCariAdi;
    private String SeciliCariKodu;
    /**
     * Stays 0 until a row is clicked. Both the row click and the visit button do nothing while it
     * is not above 0.
     */
    private int SeciliCariId;
    private String SeciliMenuAdi;
    private int SeciliMenuiId;

    private Veritabani satisotomasyondb ;
    private MyListAdapter listAdapter;
    /**
     * onCreate replaces the currency pattern with "#,###,###,###.##", so amounts show grouping and
     * at most two decimals but no currency sign. Separators follow the default locale; 12345.5
     * prints as "12,345.5" in an English locale.
     */
    private final DecimalFormat cariBakiyeFormatter = (DecimalFormat) NumberFormat.getCurrencyInstance();


    /**
     * The order of entries matters: index 0 is all days, then Pazartesi at 1 through Pazar at 7.
     * This matches the day number onCreate computes for today and the GUNNO value the route query
     * uses.
     */
    private void RutGunleriDoldur(){
        List<String> list = new ArrayList<>();
        list.add("Tum Gunler");
        list.add("Pazartesi");
        list.add("Salı");
        list.add("Çarşamba");
        list.add("Perşembe");
        list.add("Cuma");
        list.add("Cumartesi");
        list.add("Pazar");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerrutgunler.setAdapter(dataAdapter);
    }
    private void haftaTarihleriniHesapla(String[] araliklar) {
        Calendar takvim = Calendar.getInstance();
        int bugunHaftaninGunu = takvim.get(Calendar.DAY_OF_WEEK);
        // MONDAY is 2 in Calendar's numbering (SUNDAY is 1). On a Wednesday (4) this adds
        // (2 - 4 - 7) % 7 = -2 days and on a Sunday (2 - 1 - 7) % 7 = -6 days, so it lands on the
        // Monday that starts the week (Monday to Sunday). The time of day is kept, but only the
        // date part is formatted below.
        takvim.add(Calendar.DATE, (Calendar.MONDAY - bugunHaftaninGunu - 7) % 7); // Pazartesi'ye ayarlanır
        Date haftaBaslangic = takvim.getTime();

        Calendar yarinTakvim = Calendar.getInstance();
        yarinTakvim.add(Calendar.DATE, 1);
        Date yarin = yarinTakvim.getTime();

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        araliklar[0] = format.format(haftaBaslangic);
        // The end bound is tomorrow's date, and Datetime('yyyy-MM-dd') yields midnight. The range
        // stops before it and covers every timestamp from Monday 00:00 through the whole of today.
        araliklar[1] = format.format(yarin);
    }
    /**
     * Builds one of three queries. With a route day picked, it returns rows whose KODU appears in
     * that day's RUT entries, narrowed by the search if one is given. With no day but a search, it
     * applies the search alone. Otherwise it returns every row. Each row becomes a CariHesaplar in
     * carilerim, and the weekly sets are reloaded at the end, so callers follow it with
     * populateListView.
     */
    @SuppressLint("Range")
    private  void populateCariList(String arama){
        satisotomasyondb.getReadableDatabase();
        Cursor cursor;

        String queryStr;


        int RUTGUNLERI = spinnerrutgunler.getSelectedItemPosition();


        // Lowercase i becomes İ and ı becomes I, so "ist" is searched as "İst". SQLite's LIKE
        // folds case only for ASCII letters, so these two Turkish letters are given their capital
        // forms explicitly.
        arama = arama.replace("i","İ");
        arama = arama.replace("ı","I");
        // Tek tırnaklar SQL metni içinde kaçırılır
        arama = arama.replace("'","''");

        // The spinner position doubles as GUNNO. 0 (all days) skips the RUT filter entirely.
        if (RUTGUNLERI > 0 ) {

            queryStr = "SELECT ID,KODU,ADI,ADRES,IL,ILCE,TEL1,RISKLIMITI,ACIKHESAP,CEKRISKI,SENETRISKI,ISLEMTARIHIGECTUTAR,VADETARIHIGECTUTAR,ORTALAMAVADE,YONETICINOTU,FIYATGRUBU,ACIKLAMA1,ACIKLAMA2,ACIKLAMA3,GRUPKOD,ACIKHESAP1,ACIKHESAP2,ACIKHESAP3,RISKINSIYATIFLI,GUNUGECINSIYATIFLI,VADE,CEPTEL,ILGILI,ALTGRUPKOD  FROM  CARILER    WHERE KODU IN (SELECT CARIKODU FROM RUT WHERE GUNNO=" + String.valueOf(RUTGUNLERI) + " )";
            if (!arama.isEmpty()) {
                // The term matches anywhere inside ADI, KODU, ADRES or ILCE. The parentheses keep
                // the whole OR group under the preceding AND.
                queryStr =  queryStr + " AND ( ADI LIKE '%" + arama + "%' " + " OR KODU LIKE '%" + arama + "%' " + " OR ADRES LIKE '%" + arama + "%' " + " OR ILCE LIKE '%" + arama + "%' )" + " ";
            }

        }
        else if (!arama.isEmpty()) {
            queryStr = "SELECT ID,KODU,ADI,ADRES,IL,ILCE,TEL1,RISKLIMITI,ACIKHESAP,CEKRISKI,SENETRISKI,ISLEMTARIHIGECTUTAR,VADETARIHIGECTUTAR,ORTALAMAVADE,YONETICINOTU,FIYATGRUBU,ACIKLAMA1,ACIKLAMA2,ACIKLAMA3,GRUPKOD,ACIKHESAP1,ACIKHESAP2,ACIKHESAP3,RISKINSIYATIFLI,GUNUGECINSIYATIFLI,VADE,CEPTEL,ILGILI,ALTGRUPKOD  FROM  CARILER "
                    + " WHERE ( ADI LIKE '%" + arama + "%' " +" OR KODU LIKE '%" + arama + "%' "+ " OR ADRES LIKE '%" + arama + "%' " + " OR ILCE LIKE '%" + arama + "%' )"+" "
            ;

        }else{
            queryStr = "SELECT ID,KODU,ADI,ADRES,IL,ILCE,TEL1,RISKLIMITI,ACIKHESAP,CEKRISKI,SENETRISKI,ISLEMTARIHIGECTUTAR,VADETARIHIGECTUTAR,ORTALAMAVADE,YONETICINOTU,FIYATGRUBU,ACIKLAMA1,ACIKLAMA2,ACIKLAMA3,GRUPKOD,ACIKHESAP1,ACIKHESAP2,ACIKHESAP3,RISKINSIYATIFLI,GUNUGECINSIYATIFLI,VADE,CEPTEL,ILGILI,ALTGRUPKOD  FROM  CARILER ";

        }
        cursor = satisotomasyondb.SqlLiteOku(queryStr);
        // Ties the cursor's lifetime to this activity's lifecycle, which is why it is not closed
        // in this method.
        startManagingCursor(cursor);

        // Emptied only after the query has run, so the list shared with the adapter holds only
        // this query's rows.
        carilerim.clear();

        while(cursor.moveToNext()) {


            int ID =  cursor.getInt(cursor.getColumnIndex("ID"));
            String KODU =  cursor.getString(cursor.getColumnIndex("KODU"));
            String ADI=       cursor.getString(cursor.getColumnIndex("ADI"));
            // Names longer than 50 characters keep only their first 50.
            if (ADI.length() > 50) {
                ADI = ADI.substring(0, 50);
            }
            String ADRES=     cursor.getString(cursor.getColumnIndex("ADRES"));
            String TEL1 =     cursor.getString(cursor.getColumnIndex("TEL1"));
            // These defaults stand whenever a read below fails.
            Double BAKIYE = 0.0d;
            Double ACIKHESAP = 0.0d;
            Double RISKLIMITI = 0.0d;
            Double CEKRISKI = 0.0d;
            Double SENETRISKI = 0.0d;
            Double ISLEMTARIHIGECTUTAR = 0.0d;
            Double VADETARIHIGECTUTAR = 0.0d;
            String ORTALAMAVADE="";
            String YONETICINOTU = "";
            String CARIKULL1 = "";
            String CARIKULL2 = "";
            String CARIKULL3 = "";
            String CARIKULL4 = "";
            String CARIKULL5 = "";
            String CARIKULL6 = "";
            String CARIKULL7 = "";
            String CARIKOD1 = "";
            String CARIKOD2 = "";
            String CARIKOD3 = "";
            String CARIKOD4 = "";
            String CARIKOD5 = "";

            String KOSULKODU = "";
            String FIYATGRUBU = "";
            String ACIKLAMA1 = "";
            String ACIKLAMA2 = "";
            String ACIKLAMA3 = "";
            String GRUPKOD = "";
            String ANACARIKODU = "";
            Double ACIKHESAP1 = 0.0d;
            Double ACIKHESAP2 = 0.0d;
            Double ACIKHESAP3 = 0.0d;
            Integer RISKINSIYATIFLI = 0;
            Integer GUNUGECINSIYATIFLI = 0;

            String EMAIL = "";
            String VADE = "";
            String CEPTEL = "";
            String ILGILI = "";
            String ALTGRUPKOD = "";
            // KONUMLAN, KONUMLAT sütununu; KONUMLON, KONUMLAN sütununu tutar
            double KONUMLON = 0.0D;
            double KONUMLAN = 0.0D;


            // Bir alan okunamazsa sonraki alanlar ve bakiye 0 kalır
            try{
                ACIKHESAP    =  cursor.getDouble(cursor.getColumnIndex("ACIKHESAP"));
                RISKLIMITI   =  cursor.getDouble(cursor.getColumnIndex("RISKLIMITI"));
                CEKRISKI   =  cursor.getDouble(cursor.getColumnIndex("CEKRISKI"));
                SENETRISKI   =  cursor.getDouble(cursor.getColumnIndex("SENETRISKI"));
                // For example, RISKLIMITI 10000 with CEKRISKI 2000, SENETRISKI 1000 and ACIKHESAP
                // 3000 gives 10000 - 2000 - 1000 - 3000 = 4000.
                BAKIYE = RISKLIMITI - CEKRISKI - SENETRISKI - ACIKHESAP;
            }catch(Exception ex){}

            // A failed read resets the amount to 0 explicitly. The string reads below keep their
            // empty defaults instead.
            try{ ISLEMTARIHIGECTUTAR   =  cursor.getDouble(cursor.getColumnIndex("ISLEMTARIHIGECTUTAR"));}catch(Exception ex){ISLEMTARIHIGECTUTAR=0.0d;}
            try{ VADETARIHIGECTUTAR   =  cursor.getDouble(cursor.getColumnIndex("VADETARIHIGECTUTAR"));}catch(Exception ex){VADETARIHIGECTUTAR=0.0d;}

            try{ ORTALAMAVADE   =  cursor.getString(cursor.getColumnIndex("ORTALAMAVADE"));}catch(Exception ex){}
            try{ YONETICINOTU   =  cursor.getString(cursor.getColumnIndex("YONETICINOTU"));}catch(Exception ex){}

            // CARIKULL1 to 7, CARIKOD1 to 5, KOSULKODU, ANACARIKODU, EMAIL, KONUMLAT and KONUMLAN
            // are not in any SELECT list above, so getColumnIndex returns -1 for them. When that
            // read throws, the empty catch keeps the default.
            try{ CARIKULL1   =  cursor.getString(cursor.getColumnIndex("CARIKULL1"));}catch(Exception ex){}
            try{ CARIKULL2   =  cursor.getString(cursor.getColumnIndex("CARIKULL2"));}catch(Exception ex){}
            try{ CARIKULL3   =  cursor.getString(cursor.getColumnIndex("CARIKULL3"));}catch(Exception ex){}
            try{ CARIKULL4   =  cursor.getString(cursor.getColumnIndex("CARIKULL4"));}catch(Exception ex){}
            try{ CARIKULL5   =  cursor.getString(cursor.getColumnIndex("CARIKULL5"));}catch(Exception ex){}
            try{ CARIKULL6   =  cursor.getString(cursor.getColumnIndex("CARIKULL6"));}catch(Exception ex){}
            try{ CARIKULL7   =  cursor.getString(cursor.getColumnIndex("CARIKULL7"));}catch(Exception ex){}
            try{ CARIKOD1   =  cursor.getString(cursor.getColumnIndex("CARIKOD1"));}catch(Exception ex){}
            try{ CARIKOD2   =  cursor.getString(cursor.getColumnIndex("CARIKOD2"));}catch(Exception ex){}
            try{ CARIKOD3   =  cursor.getString(cursor.getColumnIndex("CARIKOD3"));}catch(Exception ex){}
            try{ CARIKOD4   =  cursor.getString(cursor.getColumnIndex("CARIKOD4"));}catch(Exception ex){}
            try{ CARIKOD5   =  cursor.getString(cursor.getColumnIndex("CARIKOD5"));}catch(Exception ex){}

            try{ KOSULKODU   =  cursor.getString(cursor.getColumnIndex("KOSULKODU"));}catch(Exception ex){}
            try{ FIYATGRUBU   =  cursor.getString(cursor.getColumnIndex("FIYATGRUBU"));}catch(Exception ex){}

            try{ ACIKLAMA1   =  cursor.getString(cursor.getColumnIndex("ACIKLAMA1"));}catch(Exception ex){}
            try{ ACIKLAMA2   =  cursor.getString(cursor.getColumnIndex("ACIKLAMA2"));}catch(Exception ex){}
            try{ ACIKLAMA3   =  cursor.getString(cursor.getColumnIndex("ACIKLAMA3"));}catch(Exception ex){}
            try{ GRUPKOD   =  cursor.getString(cursor.getColumnIndex("GRUPKOD"));}catch(Exception ex){}
            try{ ANACARIKODU   =  cursor.getString(cursor.getColumnIndex("ANACARIKODU"));}catch(Exception ex){}
            // Bir alan okunamazsa sonraki alanlar 0 kalır
            try{
                ACIKHESAP1    =  cursor.getDouble(cursor.getColumnIndex("ACIKHESAP1"));
                ACIKHESAP2    =  cursor.getDouble(cursor.getColumnIndex("ACIKHESAP2"));
                ACIKHESAP3    =  cursor.getDouble(cursor.getColumnIndex("ACIKHESAP3"));
            }catch(Exception ex){}
            try{ RISKINSIYATIFLI    =  cursor.getInt(cursor.getColumnIndex("RISKINSIYATIFLI"));}catch(Exception ex){}
            try{ GUNUGECINSIYATIFLI    =  cursor.getInt(cursor.getColumnIndex("GUNUGECINSIYATIFLI"));}catch(Exception ex){}
            try{ EMAIL    =  cursor.getString(cursor.getColumnIndex("EMAIL"));}catch(Exception ex){}

            try{ VADE   =  cursor.getString(cursor.getColumnIndex("VADE"));}catch(Exception ex){}
            try{ ILGILI   =  cursor.getString(cursor.getColumnIndex("ILGILI"));}catch(Exception ex){}
            try{ CEPTEL   =  cursor.getString(cursor.getColumnIndex("CEPTEL"));}catch(Exception ex){}

            try{ ALTGRUPKOD   =  cursor.getString(cursor.getColumnIndex("ALTGRUPKOD"));}catch(Exception ex){}
            try{ KONUMLAN    =  cursor.getDouble(cursor.getColumnIndex("KONUMLAT"));}catch(Exception ex){}
            try{ KONUMLON   =  cursor.getDouble(cursor.getColumnIndex("KONUMLAN"));}catch(Exception ex){}



            // Argument order mended to the constructor's (il, ilce, tckno, vno, vdaire before the risks;
            // ortalama vade before the overdue amounts): the call passed Doubles where Strings go.
            carilerim.add( new CariHesaplar( ID,ADI,ADRES,TEL1,
            ACIKHESAP,BAKIYE,
            KODU,"","",
            "","","",
            CEKRISKI,SENETRISKI,
            RISKLIMITI,ORTALAMAVADE,ISLEMTARIHIGECTUTAR,VADETARIHIGECTUTAR,
            YONETICINOTU,KOSULKODU, CARIKULL1,CARIKULL2,CARIKULL3,
    CARIKULL4,CARIKULL5,  CARIKULL6,CARIKULL7,CARIKOD1,CARIKOD2,CARIKOD3,CARIKOD4,CARIKOD5,
            FIYATGRUBU,ACIKLAMA1,ACIKLAMA2,ACIKLAMA3,GRUPKOD,ANACARIKODU,
            ACIKHESAP1,ACIKHESAP2,ACIKHESAP3,
            RISKINSIYATIFLI,GUNUGECINSIYATIFLI,
    EMAIL,VADE,CEPTEL,ILGILI,KONUMLON,KONUMLAN ,ALTGRUPKOD  ));





        }
        // Runs on every list load, so the row badges always reflect the same moment as the rows.
        yukleHaftalikDurumlar();
    }
    /**
     * Only redraws from carilerim; it loads nothing itself. The null check covers a call made
     * before onCreate creates the adapter.
     */
    private void populateListView() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Called after every refresh. setOnItemClickListener replaces the earlier listener, so
     * repeated calls do not stack handlers.
     */
    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.ListViewCariListesi);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position,
                                    long id) {
                // Rejects a click position that falls outside the current carilerim, for example
                // one left over from a list that has since been rebuilt.
                if (carilerim == null || position < 0 || position >= carilerim.size()) {
                    return;
                }

                CariHesaplar clickedCari = carilerim.get(position);
                if (clickedCari == null) {
                    return;
                }

                SeciliCariId = clickedCari.getID();
                SeciliCariAdi = clickedCari.getAd();
                SeciliCariKodu = clickedCari.getKodu();

                TextView textView =  findViewById(R.id.textViewCariListeSeciliCari);
                if (textView != null) {
                    textView.setText(SeciliCariAdi);
                }

                if ((SeciliCariId > 0)){
                    // When AktifParametreler exists and getKonumZorunlu() is 1, the map screen
                    // opens. A null parameter object or any other value opens ZiyaretActivityYeni
                    // instead. Both receive the id under the "CariId" extra.
                    if ((MainActivity.AktifParametreler != null ) && (MainActivity.AktifParametreler.getKonumZorunlu().intValue() == 1 )){
                        intent = new Intent(CariListesiActivity.this, ZiyaretHaritaActivity.class);
                        Bundle extras = new Bundle();
                        extras.putInt("CariId",SeciliCariId);
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                    else {
                        intent = new Intent(CariListesiActivity.this, ZiyaretActivityYeni.class);
                        Bundle extras = new Bundle();
                        extras.putInt("CariId",SeciliCariId);
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                }
            }
        });
    }
    /**
     * Runs three DISTINCT queries over a window computed by haftaTarihleriniHesapla. Orders and
     * collections count when TARIH falls from Monday 00:00 up to the start of tomorrow. Visits
     * need only ZIYARETZAMANI on or after Monday, with no upper bound. Run on a Thursday, a Friday
     * order would not count, but a visit stamped Friday would. Null codes are skipped, and each
     * cursor is closed once read.
     */
    private void yukleHaftalikDurumlar() {
        haftalikSiparisCariler.clear();
        haftalikTahsilatCariler.clear();
        haftalikZiyaretCariler.clear();

        String[] araliklar = new String[2];
        haftaTarihleriniHesapla(araliklar);
        String baslangic = araliklar[0];
        String bitis = araliklar[1];

        Cursor siparisCursor = satisotomasyondb.SqlLiteOku(
                "SELECT DISTINCT CARIKOD FROM SIPARISFIS WHERE TARIH >= Datetime('"
                        + baslangic + "') AND TARIH < Datetime('" + bitis + "')");
        while (siparisCursor.moveToNext()) {
            String cariKod = siparisCursor.getString(0);
            if (cariKod != null) {
                haftalikSiparisCariler.add(cariKod);
            }
        }
        siparisCursor.close();

        Cursor tahsilatCursor = satisotomasyondb.SqlLiteOku(
                "SELECT DISTINCT CARIKOD FROM TAHSILATFIS WHERE TARIH >= Datetime('"
                        + baslangic + "') AND TARIH < Datetime('" + bitis + "')");
        while (tahsilatCursor.moveToNext()) {
            String cariKod = tahsilatCursor.getString(0);
            if (cariKod != null) {
                haftalikTahsilatCariler.add(cariKod);
            }
        }
        tahsilatCursor.close();

        Cursor ziyaretCursor = satisotomasyondb.SqlLiteOku(
                "SELECT DISTINCT CARIKODU FROM ZIYARET WHERE ZIYARETZAMANI>=Datetime('"
                        + baslangic + "')");
        while (ziyaretCursor.moveToNext()) {
            String cariKod = ziyaretCursor.getString(0);
            if (cariKod != null) {
                haftalikZiyaretCariler.add(cariKod);
            }
        }
        ziyaretCursor.close();
    }


    /**
     * The adapter is attached before the spinner gets its items and listener, so the first load
     * already has a view to redraw. The spinner is filled before setSelection, because a selection
     * needs items to point at.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cari_listesi);

        satisotomasyondb = new Veritabani(this);

        SeciliCariId = 0;
        // Applied here, before getView first formats an amount.
        cariBakiyeFormatter.applyPattern("#,###,###,###.##");

        // The inner adapter is bound to this activity instance and reads its fields directly.
        listAdapter = this.new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.ListViewCariListesi);
        list.setAdapter(listAdapter);



        spinnerrutgunler = (Spinner) findViewById(R.id.spinnerCariHesaplarRutgunleri );


        Button buttonCariZiyaret = (Button) findViewById(R.id.buttonCariZiyaret);
        buttonCariZiyaret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a row click, this button always opens ZiyaretActivityYeni, whatever
                // getKonumZorunlu() returns.
                if ((SeciliCariId > 0)) {
                    intent = new Intent(CariListesiActivity.this, ZiyaretActivityYeni.class);
                    Bundle extras = new Bundle();
                    extras.putInt("CariId", SeciliCariId);
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            }
        });


        RutGunleriDoldur();



        Calendar takvim = Calendar.getInstance();
        int bugun;
        // Calendar numbers SUNDAY as 1 through SATURDAY as 7. The chain below remaps so Monday is
        // 1 and Sunday is 7, matching the spinner positions. For example, SUNDAY (1) maps to 7,
        // and MONDAY (2) maps to 1.
        int gun = takvim.get(Calendar.DAY_OF_WEEK);

        if (Calendar.MONDAY == gun) bugun = 1;
        else if (Calendar.TUESDAY == gun) bugun =  2;
        else if (Calendar.WEDNESDAY == gun) bugun =  3;
        else if (Calendar.THURSDAY == gun) bugun =  4;
        else if (Calendar.FRIDAY == gun) bugun =  5;
        else if (Calendar.SATURDAY == gun) bugun =  6;
        else if (Calendar.SUNDAY == gun) bugun =  7;
        else bugun = 0;



        // When TercihOtoRutAc is set, the spinner opens on today's route; otherwise it opens on
        // all days. An exception also falls back to position 0.
        try {
            if (MainActivity.TercihOtoRutAc) {
                spinnerrutgunler.setSelection(bugun);
            } else {
                spinnerrutgunler.setSelection(0);
            }
        } catch (Exception ex) {
            spinnerrutgunler.setSelection(0);
        }

        // Every selection reloads with an empty search, so any text still in the search box is
        // ignored until it is edited again. Nothing else in onCreate loads the list; the first
        // rows arrive through this listener.
        spinnerrutgunler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                populateCariList("");
                populateListView();
                registerClickCallback();

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                populateCariList("");
                populateListView();
                registerClickCallback();
            }
        });


        textaranan = (EditText) findViewById(R.id.editTextCariHesapListeArama);


        textaranan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Kullanılmıyor
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kullanılmıyor
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit cancels the pending run and schedules a new one 300 ms
                // later. Typing "abcd" quickly therefore runs a single query, after the last key.
                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }

                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Skips the database work if the activity is closing by the time the
                        // delayed run fires.
                        if (isFinishing()) {
                            return;
                        }
                        // Reads the box's current text rather than the Editable captured at
                        // scheduling. One or two characters do nothing and leave the list as it
                        // was. Three or more run a search, and an empty box reloads without a
                        // filter.
                        if (textaranan.getText().length() > 2) {
                            populateCariList(textaranan.getText().toString());
                            populateListView();
                            registerClickCallback();
                        } else if (textaranan.getText().length() == 0) {
                            populateCariList("");
                            populateListView();
                            registerClickCallback();
                        }
                    }
                };
                searchHandler.postDelayed(searchRunnable, 300);
            }
        });



        Button buttonCariHesaplarAnaMenu = findViewById(R.id.buttonCariHesaplarAnaMenu);

        buttonCariHesaplarAnaMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                YeniAnaMenuActivity.anaMenuyeDon(CariListesiActivity.this);
            }
        });
        Button buttonCariHesaplarYeniCari = findViewById(R.id.buttonCariHesaplarYeniCari);

        buttonCariHesaplarYeniCari.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CariListesiActivity.this, CariHesapYeniActivity.class);
                startActivity(intent);
            }
        });



    }

    /**
     * Backed by carilerim itself, so notifyDataSetChanged after a refill is enough to show the new
     * rows. Rows are recycled through convertView, so every text and color is set on each call.
     */
    public class MyListAdapter extends ArrayAdapter<CariHesaplar> {
        public MyListAdapter() {
            super(CariListesiActivity.this, R.layout.viewmenuitemsicari, carilerim);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(   R.layout.viewmenuitemsicari , parent, false);
            }


            // Reads the activity's list directly instead of going through getItem; both refer to
            // the same list.
            CariHesaplar currentCari = carilerim.get(position);

            TextView TextViewCariAdi;
            TextView textViewCariBakiyesi;

            TextViewCariAdi = (TextView) itemView.findViewById(R.id.TextViewCariAdi);
            TextViewCariAdi.setText("" + currentCari.getAd() );



            textViewCariBakiyesi = (TextView) itemView.findViewById(R.id.textViewCariBakiyesi);
            // getBakiye() is the value computed as RISKLIMITI minus CEKRISKI, SENETRISKI and
            // ACIKHESAP when the row was read.
            textViewCariBakiyesi.setText("Bakiye   : " + cariBakiyeFormatter.format(currentCari.getBakiye()));


            final String acikriskStr = cariBakiyeFormatter.format(currentCari.getAcikrisk());
            TextView textViewCariRiski = (TextView) itemView.findViewById(R.id.textViewCariRiski);
            textViewCariRiski.setText("Açık Risk: " + acikriskStr);

            // Open risk at or below 0 shows red. Above 0 and up to 250, it shows orange. Above 250
            // it takes the name's (default) color, so a recycled row drops the previous color.
            if (currentCari.getAcikrisk() <= 0) {
                textViewCariRiski.setTextColor(Color.RED);
            } else {
                if (!(currentCari.getAcikrisk() > 250)) {
                    textViewCariRiski.setTextColor(
                            Color.rgb(235, 156, 34)
                    );
                } else {
                    textViewCariRiski.setTextColor(TextViewCariAdi.getTextColors());
                }
            }

            // Each of the three badges gets colorYesil when this code is in its set and
            // colorAccent otherwise. The color is applied as a MULTIPLY filter on the badge's
            // background. Both branches set the filter, so a recycled row never keeps the previous
            // customer's state.
            final String cariKod = currentCari.getKodu();
            TextView HaftalikSiparisCariyeVerilmis = (TextView) itemView.findViewById(R.id.textCarisiparis);
            if (haftalikSiparisCariler.contains(cariKod)) {
                HaftalikSiparisCariyeVerilmis.getBackground().setColorFilter(HaftalikSiparisCariyeVerilmis.getContext().getResources().getColor(R.color.colorYesil), PorterDuff.Mode.MULTIPLY);
            } else {
                HaftalikSiparisCariyeVerilmis.getBackground().setColorFilter(HaftalikSiparisCariyeVerilmis.getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
            }

            TextView HaftalikTahsilatAlinmis = (TextView) itemView.findViewById(R.id.textCaritahsilat);
            if (haftalikTahsilatCariler.contains(cariKod)) {
                HaftalikTahsilatAlinmis.getBackground().setColorFilter(HaftalikTahsilatAlinmis.getContext().getResources().getColor(R.color.colorYesil), PorterDuff.Mode.MULTIPLY);
            } else {
                HaftalikTahsilatAlinmis.getBackground().setColorFilter(HaftalikTahsilatAlinmis.getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
            }

            TextView HaftalikZiyaretYapilmis = (TextView) itemView.findViewById(R.id.textCariziyaret);
            if (haftalikZiyaretCariler.contains(cariKod)) {
                HaftalikZiyaretYapilmis.getBackground().setColorFilter(HaftalikZiyaretYapilmis.getContext().getResources().getColor(R.color.colorYesil), PorterDuff.Mode.MULTIPLY);
            } else {
                HaftalikZiyaretYapilmis.getBackground().setColorFilter(HaftalikZiyaretYapilmis.getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
            }
            return itemView;
        }
    }
}
