/*
 * Records the outcome of a sales visit to one customer. onCreate reads the week, day, customer and
 * visit ids from the intent extras and loads the customer row. When a row is found, it fills an
 * info list with the customer's fields and today's collection and order totals, then sets up the
 * two reason spinners and the buttons. The totals, stored in fields, are later read by
 * KaydetAktif's validation. Saving updates an existing visit when a positive visit id arrived,
 * otherwise inserts a new visit row. A customer id of 0 gets new-customer reasons and two dialogs
 * asking for address and title.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YeniMusteriZiyaretActivity extends AppCompatActivity {

    private Veritabani satisotomasyondb;
    private List<CariHesaplar> carilerim = new ArrayList<CariHesaplar>();
    private Bundle gelenveriler;
    /**
     * GelenZiyaretId decides the save path and whether photo capture is allowed: a positive value
     * means an existing visit, 0 means a new one.
     */
    private Integer GelenHaftaNo,GelenGunNo,GelenZiyaretId;
    private String GelenCarikodu,GelenCariAdi;
    private Integer GelenCariId;
    private Double GelenKonumLat, GelenKonumLon;

    private List<RaporVeri> ziyaretbilgiler;
    Spinner spinnersiparisneden,spinnertahsilatneden;
    private TextView carihesap;
    /**
     * Filled by ZiyaretBilgileriYukle; if that method is never called because no customer row was
     * found, they keep the default 0.0, which KaydetAktif treats as no order and no collection.
     */
    double AktifTahsilatTutari, AktifTahsilatTutariNakitKart,AktifSiparisTutari;
    /**
     * Set only by the OK buttons of the two new-customer dialogs in onCreate.
     */
    public String YeniCariUnvani, YeniCariAdresi;


    /**
     * Validates the reasons against today's totals, then updates the existing visit and opens the
     * customer list. Each check blocks the save only when all three hold: no reason selected,
     * today's amount is 0 or less, and the note has at most 5 characters. Example: no order today,
     * empty order reason, note "ok" (2 chars) gives the order toast and returns. A note of 6 or
     * more characters passes both checks.
     */
    private void KaydetAktif(){

        // getSelectedItem needs the adapters set in onCreate; the empty first entry of the
        // built-in lists is what gives length 0 for "no reason".
        String SiparisNedeni = spinnersiparisneden.getSelectedItem().toString();
        String TahsilatNedeni = spinnertahsilatneden.getSelectedItem().toString();
        EditText editTextNotlar=(EditText)findViewById(R.id.editTextYeniZiyaretGorusmeNotlari);
        EditText editTextGorusulenKisi=(EditText)findViewById(R.id.editTextYeniZiyaretGorusulenKisi);
        String GorusulenKisi = editTextGorusulenKisi.getText().toString();
        String GorusmeNotu = editTextNotlar.getText().toString();


        if ((SiparisNedeni.length()==0)&&(AktifSiparisTutari<=0) && GorusmeNotu.length()<=5 ) {
            Toast.makeText(getApplicationContext(), "Sipariş Alınmama Nedeni Giriniz.!!! Veya Görüşme Notunu (En az 7 karakter) Doldurunuz!. ", Toast.LENGTH_SHORT).show();
            return;
        };
        if ((TahsilatNedeni.length()==0)&&(AktifTahsilatTutari<=0)&& GorusmeNotu.length()<=5 ) {
            Toast.makeText(getApplicationContext(), "Tahsilat Yapılmama Nedeni Giriniz.!!! Veya Görüşme Notunu (En az 7 karakter) Doldurunuz!. ", Toast.LENGTH_SHORT).show();
            return;
        };

        // mevcut ziyareti güncelle ve cari listesine dön
        try {
            // If the update or navigation throws, the catch below does nothing, so the user stays
            // on this screen with no message.
            satisotomasyondb.ZiyaretGuncelle(String.valueOf(GelenZiyaretId),SiparisNedeni ,TahsilatNedeni,GorusulenKisi,GorusmeNotu);
            Intent intent = new Intent(this, CariListesiActivity.class);
            // The bundle is empty, so the customer list receives no extras.
            Bundle b = new Bundle();
            intent.putExtras(b);
            startActivity(intent);
        }catch (Exception e)
        {};

    };


    /**
     * Inserts a new visit row without any validation, then opens ZiyaretActivityYeni with the same
     * customer id.
     */
    private void KaydetYeni(){

        String SiparisNedeni = spinnersiparisneden.getSelectedItem().toString();
        String TahsilatNedeni = spinnertahsilatneden.getSelectedItem().toString();
        EditText editTextNotlar=(EditText)findViewById(R.id.editTextYeniZiyaretGorusmeNotlari);
        EditText editTextGorusulenKisi=(EditText)findViewById(R.id.editTextYeniZiyaretGorusulenKisi);
        String GorusulenKisi = editTextGorusulenKisi.getText().toString();
        String GorusmeNotu = editTextNotlar.getText().toString();



        // Only the customer code, current time, week and day numbers, the two reasons, the note
        // and the contact person come from this screen; the other arguments are fixed literals.
        satisotomasyondb.KayitEkleZiyaret(GelenCarikodu, "", new Date(),  GelenHaftaNo,  GelenGunNo,  0,  SiparisNedeni, GorusmeNotu, "", "", GorusulenKisi, 0.0, 0.0, TahsilatNedeni, true );
        Intent intent = new Intent(this, ZiyaretActivityYeni.class);

        Bundle b = new Bundle();
        b.putInt("CariId",GelenCariId);
        intent.putExtras(b);
        startActivity(intent);
    };



    /**
     * Builds the rows shown in the info list: five customer fields, today's collection total,
     * today's order total and the manager note, in that order. Every get(0) needs a non-empty
     * carilerim, which onCreate checks before calling. It also stores the three totals used by
     * KaydetAktif.
     */
    private void ZiyaretBilgileriYukle() {

        ziyaretbilgiler = new ArrayList<>();
        ziyaretbilgiler.clear();


        ziyaretbilgiler.add(new RaporVeri("","Kodu",carilerim.get(0).getKodu(),"","","","", R.drawable.cariberlirsiz,Color.BLACK));
        ziyaretbilgiler.add(new RaporVeri("","Adı",carilerim.get(0).getAd(),"","","","", R.drawable.cariberlirsiz,Color.BLACK));
        ziyaretbilgiler.add(new RaporVeri("","Adres",carilerim.get(0).getAdres(),"","","","", R.drawable.cariberlirsiz,Color.BLACK));
        ziyaretbilgiler.add(new RaporVeri("","İlçe",carilerim.get(0).getIlce(),"","","","", R.drawable.cariberlirsiz,Color.BLACK));
        ziyaretbilgiler.add(new RaporVeri("","İl",carilerim.get(0).getIl(),"","","","", R.drawable.cariberlirsiz,Color.BLACK));

        // The pattern groups thousands and always keeps two decimals, so 1234.5 becomes 1,234.50
        // with English separators; the default locale chooses the separator characters.
        DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getCurrencyInstance();
        decimalFormat.applyPattern("#,##0.00");


        // bugünkü tahsilat toplamları (tümü ve nakit + kart)
        try
        {

            // dt is today and dt2 is tomorrow, both as yyyy-MM-dd; dt2 itself is not included.
            Date btarihi=new Date();
            // The half-open range from today to tomorrow covers the whole calendar day in the
            // device time zone; Calendar.add carries across month and year ends.
            Calendar c = Calendar.getInstance();
            c.setTime(btarihi);
            SimpleDateFormat sdform=new SimpleDateFormat("yyyy-MM-dd");
            String dt = sdform.format(c.getTime());
            c.add(Calendar.DATE, 1);
            String dt2 = sdform.format(c.getTime());

            // For each of today's collection headers of this customer, the inner query sums the
            // TUTAR of its lines whose TURU is 1 or 2. Doubling single quotes keeps a code such as
            // A'B valid inside the SQL literal as A''B.
            String sqlcumlenakitkarttutar="SELECT (select SUM(TAHSILAT.TUTAR) FROM TAHSILAT WHERE FISREF IN (TAHSILATFIS.ID)  " +
                    " AND TAHSILAT.TURU IN (1,2) ) FROM  TAHSILATFIS  WHERE  TARIH >= Datetime('"+dt+"') and TARIH < Datetime('"+dt2+"') " +
                    "AND CARIKOD='"+carilerim.get(0).getKodu().replace("'", "''")+"'   ";

            // Sums the TOPLAM column of today's collection headers for the customer.
            String sqlcumle="SELECT SUM(TOPLAM) FROM TAHSILATFIS  WHERE  TARIH >= Datetime('"+dt+"') and TARIH < Datetime('"+dt2+"') " +
                    "AND CARIKOD='"+carilerim.get(0).getKodu().replace("'", "''")+"'    ";
            AktifTahsilatTutari = satisotomasyondb.SqlOkuDouble(sqlcumle);

            AktifTahsilatTutariNakitKart = satisotomasyondb.SqlOkuDouble(sqlcumlenakitkarttutar);

        }catch (Exception e)
        {
            // Any failure in either query resets both totals, so the screen shows 0.00 and the
            // save check treats it as no collection.
            AktifTahsilatTutari = 0.0;
            AktifTahsilatTutariNakitKart = 0.0;
        };

        // bugünkü sipariş toplamı
        try
        {

            // Same today-to-tomorrow range as above, applied to the order headers in SIPARISFIS.
            Date btarihi=new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(btarihi);
            SimpleDateFormat sdform=new SimpleDateFormat("yyyy-MM-dd");
            String dt = sdform.format(btarihi);
            c.add(Calendar.DATE, 1);
            String dt2 = sdform.format(c.getTime());
            String sqlcumle="SELECT SUM(TOPLAM) FROM SIPARISFIS  WHERE  TARIH >= Datetime('"+dt+"') and TARIH < Datetime('"+dt2+"') " +
                    "AND CARIKOD='"+carilerim.get(0).getKodu().replace("'", "''")+"'    ";
            AktifSiparisTutari = satisotomasyondb.SqlOkuDouble(sqlcumle);
        }catch (Exception e)
        {
            AktifSiparisTutari = 0.0;
        };


        // The literal text anyType{} is removed, so a note that holds only that marker shows as
        // blank.
        String yoneticicesiV = carilerim.get(0).getYoneticiNotu().toString();
        yoneticicesiV = yoneticicesiV.replace("anyType{}", "");

        String TahsilatStr = "";
        String SiparisStr="";
        // If formatting fails the value stays an empty string, and the row is still added with
        // blank text.
        try {
            TahsilatStr = decimalFormat.format(AktifTahsilatTutari);
        }catch (Exception e)
        {};

        ziyaretbilgiler.add(new RaporVeri("", "Bugün Tahsilat", TahsilatStr, "", "", "", "", R.drawable.cariberlirsiz, Color.BLACK));
        try {
            SiparisStr = decimalFormat.format(AktifSiparisTutari);
        }catch (Exception e)
        {};
        ziyaretbilgiler.add(new RaporVeri("", "Bugünki Sipariş", SiparisStr, "", "", "", "", R.drawable.cariberlirsiz, Color.BLACK));

        // The manager note row uses dark green; every other row uses black.
        ziyaretbilgiler.add(new RaporVeri("","Yönetici Notu",yoneticicesiV,"","","","", R.drawable.cariberlirsiz,Color.parseColor("#1b5e20")));


        RecyclerView recyclerViewbilgi = (RecyclerView) findViewById(R.id.recycler_viewZiyaretSonucBilgileri);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager1.scrollToPosition(0);

        recyclerViewbilgi.setLayoutManager(mLayoutManager1);
        recyclerViewbilgi.setHasFixedSize(true);

        // Tapping a row shows that row's getSatir2 text as a toast; the position indexes the same
        // list that was given to the adapter.
        SimpleRecycleAdapterCariZiyaretBilgiler cariadapterbilgi = new SimpleRecycleAdapterCariZiyaretBilgiler(ziyaretbilgiler ,new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                RaporVeri singleItem = ziyaretbilgiler.get(position);
                String adi=singleItem.getSatir2();
                Toast.makeText(getApplicationContext(),adi,Toast.LENGTH_SHORT).show();

            };
        });

        recyclerViewbilgi.setAdapter(cariadapterbilgi);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerViewbilgi.setItemAnimator(itemAnimator);
    }



    /**
     * Order matters: extras are read and the customer is loaded before the info list is built, and
     * the spinners are looked up before their adapters are set and before a save can read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yenimusteri_ziyaret);

        satisotomasyondb = new Veritabani(this);
        // The activity expects extras; the getInt and getString calls below fail if it is started
        // without any.
        gelenveriler = getIntent().getExtras();
        GelenHaftaNo = gelenveriler.getInt("HaftaNo");
        GelenGunNo = gelenveriler.getInt("GunNo");
        GelenCarikodu = gelenveriler.getString("CariKod");
        GelenCariAdi = gelenveriler.getString("CariAdi");
        GelenCariId = gelenveriler.getInt("CariId");

        try {
            // getDouble returns 0.0 for a missing key, so both coordinates are 0.0 when no
            // location was passed.
            GelenKonumLon = gelenveriler.getDouble("Long");
            GelenKonumLat = gelenveriler.getDouble("Lat");
        }catch (Exception e){

        };
        try {
            // getInt returns 0 for a missing key, so a call without ZiyaretId also leads to the
            // new-visit path.
            GelenZiyaretId = gelenveriler.getInt("ZiyaretId");
        }catch (Exception e)
        {
            GelenZiyaretId=0;
        }
        // The filter selects the single customer by id; the size check below protects the get(0)
        // calls in ZiyaretBilgileriYukle.
        carilerim = satisotomasyondb.getAllCariler("ID=" + String.valueOf(GelenCariId));

        if (carilerim.size()>0)
        {
            ZiyaretBilgileriYukle();
        }
        spinnersiparisneden  = (Spinner) findViewById(R.id.spinnerYeniZiyaretSiparisAlamamNedeni);
        spinnertahsilatneden = (Spinner) findViewById(R.id.spinnerTahsilatYapamamaNedeni);


        Button buttonYeniZiyaretKaydet = (Button) findViewById(R.id.buttonYeniZiyaretKaydet);
        buttonYeniZiyaretKaydet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A positive visit id updates that visit; 0 inserts a new one.
                if (GelenZiyaretId>0)
                {
                    KaydetAktif();
                }else
                {

                    KaydetYeni();

                }
            }
        });

        Button buttonYeniZiyaretAnaMenu = (Button) findViewById(R.id.buttonYeniZiyaretAnaMenu);
        buttonYeniZiyaretAnaMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // When the location-required parameter is 1, leaving to the main menu is blocked,
                // and the toast tells the user to end the visit instead.
                if (MainActivity.AktifParametreler.getKonumZorunlu()==1)
                {
                    Toast.makeText(getApplicationContext(),"Harita Modu Aktif.Ziyaret Bitir İle Çıkınız.",Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(YeniMusteriZiyaretActivity.this, YeniAnaMenuActivity.class);
                startActivity(intent);

            }
        });


        carihesap = (TextView) findViewById(R.id.textViewYeniZiyaretCariHesap);
        carihesap.setText(GelenCariAdi);


        Button buttonYeniZiyaretResimEkle = (Button) findViewById(R.id.buttonYeniZiyaretResimEkle);

        buttonYeniZiyaretResimEkle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // Photos are attached to an existing visit, so capture opens only when a visit id
                // exists, passed under the key GelenZiyaretId.
                if (GelenZiyaretId>0)
                {
                    Intent intentr = new Intent(YeniMusteriZiyaretActivity.this, KameradanResimAlActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("GelenZiyaretId", GelenZiyaretId);
                    intentr.putExtras(b);
                    startActivity(intentr);
                }else
                {
                    Toast.makeText(getApplicationContext(),"Quantum Erp Harita Modu Aktif Değil!!.",Toast.LENGTH_SHORT).show();
                };





            }
        });


        // Fallback order reasons, used only when the database returns none. The leading empty
        // entry is the default selection, which KaydetAktif reads as "no reason given".
        List<String> list = new ArrayList<String>();
        list.add("");

        // A customer id of 0 marks a new customer: it gets its own reason texts and is asked for
        // an address and a title.
        if (GelenCariId ==0)
        {
            list.add("Yeni Cari Sipariş Alınmadı.");
            list.add("Yeni Cari Sipariş Alındı.");
            list.add("Yeni Cari Sipariş Vermeyi Düşünüyor.");
            list.add("Yeni Cari Satış Potansiyeli Düşük");
            list.add("Yeni Cari Ürün Karlılığı Düşük");
            list.add("Yeni Cari Alternatif Kanallardan Alıyor.");
            list.add("Yeni Cari Mali Durum.");
            list.add("Yeni Cari Diğer.");


            final EditText edittext = new EditText(this);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Yeni Cari Adresini Giriniz!");
            alert.setView(edittext);

            alert.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    YeniCariAdresi = edittext.getText().toString();
                }
            });

            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });

            // show does not block, so both dialogs are opened one after the other during onCreate.
            alert.show();

            final EditText edittextunvani = new EditText(this);
            AlertDialog.Builder alertunvan = new AlertDialog.Builder(this);
            alertunvan.setMessage("Yeni Cari Unvanını Giriniz!");
            alertunvan.setView(edittextunvani);

            alertunvan.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    YeniCariUnvani = edittextunvani.getText().toString();
                    // The entered title also replaces the customer name shown in the header.
                    carihesap.setText(YeniCariUnvani);
                }
            });

            alertunvan.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });

            alertunvan.show();


        }else
        {
            list.add("Müşteri Yerinde Yok");
            list.add("Yeterince Stoğu Var");
            list.add("Tadilatta.");
            list.add("Kapattı.");
            list.add("Tahsilat Yapılamadığından Verilmedi.");
            list.add("Fiyatlar Uymuyor.");
            list.add("Stoğu Olmadığı Halde Sipariş Vermedi.");

        }


        // Reasons stored in the database take precedence; the built-in list is used only when that
        // query returns an empty list.
        List<String> listmevcutset = satisotomasyondb.getAllSiparisAlamamaNedeniStr("");

        if (listmevcutset.size()>0)
        {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>( this,android.R.layout.simple_spinner_item, listmevcutset);
            // Drop down layout style - list view with radio button
            dataAdapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spinnersiparisneden.setAdapter(dataAdapter);

        }else{
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
            // Drop down layout style - list view with radio button
            dataAdapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spinnersiparisneden.setAdapter(dataAdapter);
        };





        // Fallback collection reasons, the same for new and existing customers, again starting
        // with an empty default entry.
        List<String> listtahsilat = new ArrayList<String>();
        listtahsilat.add("");
        listtahsilat.add("Müşteri Yerinde Yok");
        listtahsilat.add("Tadilatta.");
        listtahsilat.add("Kapattı.");
        listtahsilat.add("Vadesi Gelmedi.");
        listtahsilat.add("Kartları Müsait Değil");
        listtahsilat.add("Sorunlu Müşteri!");


        List<String> listmevcuttahsilat = satisotomasyondb.getAllTahsilatAlamamaNedeniStr("");


        if (listmevcuttahsilat.size()>0)
        {
            ArrayAdapter<String> dataAdaptertahsilat = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listmevcuttahsilat);
            dataAdaptertahsilat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnertahsilatneden.setAdapter(dataAdaptertahsilat);
        }else
        {
            ArrayAdapter<String> dataAdaptertahsilat = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listtahsilat);
            dataAdaptertahsilat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnertahsilatneden.setAdapter(dataAdaptertahsilat);
        }


    }
}
