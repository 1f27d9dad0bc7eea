/*
 * Shows one customer account during a field visit. On creation it loads the account from the local
 * database by the CariId extra, fills a detail list with balances, risk figures and today's
 * collections, builds a side menu filtered by the flags in MainActivity.AktifParametreler, and can
 * track location and a visit stopwatch. CariBilgileriListele has to run before any menu click,
 * because it leaves Kalanrisk, the adjusted overdue amounts and today's collection totals in
 * fields that MenuSec reads and may overwrite. MenuSec maps each menu id to a screen, runs
 * location, lock, overdue and risk checks before the order-style screens, and sends the account
 * data in a Bundle.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;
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

/**
 * The activity is also its own LocationListener. onResume registers it with the provider chosen in
 * onCreate and onPause removes it, so fixes arrive only while the screen is in the foreground.
 */
public class ZiyaretActivityYeni extends AppCompatActivity implements LocationListener {


    /**
     * Local database ID of the visited account. It is read from the CariId extra, used to load the
     * account, and sent as the CariId extra to the screens MenuSec opens.
     */
    int Gelencariid;
    /**
     * Visit id given by the caller. A value above 0 turns on the stopwatch and the finish button
     * and hides menu entry 2. It is sent on as GelenZiyaretId or ZiyaretId to several of the
     * screens opened from here.
     */
    int GelenZiyaretId;
    private Bundle gelenveriler;
    /**
     * Local database helper. onCreate creates it before CariBilgileriListele runs, and MenuSec
     * reuses it for the main-account lookup.
     */
    private Veritabani satisotomasyondb;

    /**
     * Coordinates handed in by the caller, or 0 when the extra is missing. They seed Latt and Logt
     * until a real fix replaces them.
     */
    double GelenEnlem;
    double GelenBoylam;


    private RecyclerView recycler_viewsagmenu,recycler_viewCariBilgi;
    private List<MenuListesi> menum;

    /**
     * Rows of the account detail list. CariBilgileriListele rebuilds the list, and the list
     * adapter and its click handler share it.
     */
    private List<RaporVeri> caribilgiler;

    LocationManager locationManager;
    /**
     * Current coordinates, sent on as Lat and Long. When location is mandatory and both are
     * exactly 0, the location-gated menu entries refuse to open, so 0/0 acts as no fix yet.
     */
    double Latt,Logt;
    /**
     * Provider name picked in onCreate. It stays null when location is not mandatory, and that
     * keeps onResume from requesting updates.
     */
    String provider;

    /**
     * The two overdue amounts after the optional same-day collection deduction, and the remaining
     * risk limit. CariBilgileriListele sets them first. MenuSec reads them and may overwrite or
     * zero them, so a later click sees the changed values.
     */
    Double YeniVadeTarihigec,YeniIslemTarihigec,Kalanrisk;

    /**
     * Query result for ID=Gelencariid, of which only element 0 is used. carilerimanacari holds the
     * main account that MenuSec looks up by AnaCariKodu.
     */
    private List<CariHesaplar> carilerim = new ArrayList<CariHesaplar>();
    private List<CariHesaplar> carilerimanacari = new ArrayList<CariHesaplar>();

    /**
     * Stopwatch state. t restarts itself every 10 seconds, and i counts its ticks as seconds
     * elapsed since the visit screen opened.
     */
    timer t;
    int i;
    private TextView txtzamansure;

    /**
     * Today's transferred collections for this account. The first field is the sum of the slip
     * totals; the second is the sum of collection lines of type 1 or 2. Both fall back to 0 if
     * either query throws.
     */
    double  AktifTahsilatTutari,AktifTahsilatTutariNakitKart;


    /**
     * Reads the extras, loads the account and builds its detail list before anything else, because
     * that step may finish the activity and it leaves the risk fields MenuSec needs. Next it wires
     * the finish button and stopwatch, then the side menu, then location. The location permission
     * check can return early, but it undoes nothing that was set up before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_ziyaret);

        gelenveriler = getIntent().getExtras();
        // gelenveriler is used without a null check, so the caller has to pass extras containing
        // CariId. If no account matches the ID, CariBilgileriListele shows a toast and finishes
        // the activity.
        Gelencariid=gelenveriler.getInt("CariId");

        // These extras are optional. Bundle.getInt and getDouble already return 0 for a missing
        // key, and the catch maps any other failure to 0 as well, so 0 means no visit or no
        // coordinates.
        try {
            GelenZiyaretId=gelenveriler.getInt("ZiyaretId");
        }catch (Exception ec){
            GelenZiyaretId=0;
        }
        try {
            GelenEnlem=gelenveriler.getDouble("Enlem");
        }catch (Exception ec){
            GelenEnlem=0;
        }
        try {
            GelenBoylam=gelenveriler.getDouble("Boylam");
        }catch (Exception ec){
            GelenBoylam=0;
        }
        satisotomasyondb = new Veritabani(ZiyaretActivityYeni.this);
        // The filter is passed as a condition on the ID column. Gelencariid is an int, so the text
        // contains only digits and possibly a minus sign.
        carilerim = satisotomasyondb.getAllCariler("ID="+String.valueOf(Gelencariid));

        // Must run before the menu can be clicked. It fills Kalanrisk, YeniIslemTarihigec,
        // YeniVadeTarihigec and today's collection totals, and MenuSec uses these without
        // recomputing them for accounts that are not branches.
        CariBilgileriListele();

        //$$$$$$$$$$ Ziyaret Bitir Buton Başlangıç $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
        Button buttonZiyaretBitir = (Button) findViewById(R.id.ButtonYeniZiyaretBitir);
        txtzamansure=(TextView) findViewById(R.id.textViewYeniZiyaretYeniToplamSure);
        TextView textViewZiyaretKonum=(TextView) findViewById(R.id.textViewYeniZiyaretYeniKonum);
        // A KonumZorunlu value of 1 makes location mandatory. It shows the location line here,
        // blocks the back key, turns visit finishing into a visit form, and stops location-gated
        // menu entries while Latt and Logt are both 0.
        boolean konumgoster =false;
        if (MainActivity.AktifParametreler!=null && MainActivity.AktifParametreler.getKonumZorunlu()==1){
            konumgoster=true;
        }
        if (textViewZiyaretKonum!=null){
            if (konumgoster){
                textViewZiyaretKonum.setVisibility(View.VISIBLE);
            }else {
                textViewZiyaretKonum.setVisibility(View.GONE);
            }
        }
        // Only a visit in progress (id above 0) gets the finish button and the running stopwatch.
        // Otherwise both are hidden and the time text is cleared.
        if (GelenZiyaretId>0){
            if (buttonZiyaretBitir!=null){
                buttonZiyaretBitir.setVisibility(View.VISIBLE);
            }
            if (txtzamansure!=null){
                txtzamansure.setVisibility(View.VISIBLE);
            }
            // A 10-second countdown that ticks each second. onFinish restarts the same timer, so
            // it keeps running until onDestroy cancels it. i is reset before the first start so
            // the display begins from zero.
            t= new timer(10000,1000);
            i=0;
            t.start();
        }else {
            if (buttonZiyaretBitir!=null){
                buttonZiyaretBitir.setVisibility(View.GONE);
            }
            if (txtzamansure!=null){
                txtzamansure.setVisibility(View.GONE);
                txtzamansure.setText("");
            }
        }

        if (buttonZiyaretBitir!=null){
            // The button and menu entry 99 both call ZiyaretiBitirAnaMenu, so finishing a visit
            // behaves the same from either place.
            buttonZiyaretBitir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZiyaretiBitirAnaMenu();
                }
            });
        }
        //$$$$$$$$$$ Ziyaret Bitir Buton Bitiş $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$

        //%%%%%%%%%%%%% Menu Başlangıç %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
        recycler_viewsagmenu = (RecyclerView) findViewById(R.id.recycler_viewZiyaretSagMenu);
        // Vertical side-menu list. populateMenuList has to fill menum before the adapter is
        // created, because the adapter is handed that list.
        LinearLayoutManager layoutManagermenu
                = new LinearLayoutManager(ZiyaretActivityYeni.this, LinearLayoutManager.VERTICAL, false);
        layoutManagermenu.setOrientation(RecyclerView.VERTICAL);
        layoutManagermenu.scrollToPosition(0);
        recycler_viewsagmenu.setLayoutManager(layoutManagermenu);

        // When parameters are missing this may start MainActivity and finish the activity. The
        // adapter is still built afterwards, with the single Ziyareti Bitir entry.
        populateMenuList();
        SimpleRecyclerAdapter listAdaptermenu = new SimpleRecyclerAdapter(menum, new CustomItemClickListener() {
            public void onItemClick(View v, int position) {


                // Ignores positions outside the list. MenuSec receives the item's ID, which is the
                // first argument of the matching addMenu call in populateMenuList. The toast shows
                // even when MenuSec stopped on a failed check.
                if (menum != null && position >= 0 && position < menum.size()) {
                    final MenuListesi menuitem = menum.get(position);
                    if (menuitem != null) {

                        int MenuId = menuitem.getID();

                        MenuSec(MenuId);

                        Toast.makeText(getApplicationContext(), menuitem.getAciklama() + " Açılıyor ...:" , Toast.LENGTH_SHORT).show();


                    }
                }

            }
        },R.layout.card_view_layout_menu_ziyaret);

        // Declares that adapter content changes do not resize the RecyclerView; menum is not
        // changed after this point.
        recycler_viewsagmenu.setHasFixedSize(true);
        recycler_viewsagmenu.setAdapter(listAdaptermenu);
        recycler_viewsagmenu.setItemAnimator(new DefaultItemAnimator());
        //%%%%%%%%%%%%% Menu Bitiş %%%%%%%%%%%%%%%%%%%%%%%%%%%%%

        Latt = GelenBoylam;
        // These seed values are what the Bundles carry when no fix is obtained, for example when
        // location is not mandatory and no provider is set up.
        Logt = GelenEnlem;



        //############# Konum Başlangıç ############################################
        if (konumgoster){
            // Shows the seed coordinates first, so the line has text even when no cached fix
            // exists.
            if (textViewZiyaretKonum!=null){
                textViewZiyaretKonum.setText("Konum :  Enlem: "+String.valueOf(Latt) +" Boylam:" +String.valueOf(Logt));
            }

            // getBestProvider with enabledOnly false can return a disabled provider.
            // getLastKnownLocation then gives whatever that provider has cached, possibly null.
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Criteria criteria2 = new Criteria();
            provider = locationManager.getBestProvider(criteria2, false);

            // Either fine or coarse permission is enough. With neither, onCreate returns here: the
            // menu and list are already set up, Latt and Logt keep the seed values, and onResume
            // skips updates through the same check.
            if (ContextCompat.checkSelfPermission(ZiyaretActivityYeni.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||   ContextCompat.checkSelfPermission(ZiyaretActivityYeni.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {

            }else {
                return;
            }
            Location location = locationManager.getLastKnownLocation(provider);

            // A cached fix replaces the seed coordinates and the displayed text. A null fix leaves
            // them in place for onLocationChanged to fill later.
            if (location != null) {

                if (textViewZiyaretKonum!=null){
                    textViewZiyaretKonum.setText("Konum :  Enlem: "+String.valueOf(location.getLatitude()) +" Boylam:" +String.valueOf(location.getLongitude()));
                }

                Logt=location.getLongitude();
                Latt=location.getLatitude();

            }

        }

        //############# Konum Bitiş ###############################################

    }


    /**
     * Called for each update requested in onResume. Every fix replaces Latt and Logt, so the
     * Bundles that MenuSec and ZiyaretiBitirAnaMenu build carry the latest position at click time.
     */
    @Override
    public void onLocationChanged(Location location) {
        TextView textViewZiyaretKonum=(TextView) findViewById(R.id.textViewYeniZiyaretYeniKonum);
        textViewZiyaretKonum.setText("Konum  :  Enlem: " + String.valueOf(location.getLatitude())
                + " Boylam:" + String.valueOf(location.getLongitude()));

        Logt=location.getLongitude();
        Latt=location.getLatitude();

    }

    /**
     * Only informs the user. Latt and Logt keep their last values, so location-gated entries still
     * pass if an earlier fix was received.
     */
    @Override
    public void onProviderDisabled(String provider) {
        SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                "Gps Konum kapatıldı.", Toast.LENGTH_SHORT);

    }

    @Override
    public void onProviderEnabled(String provider) {
        SoapRequestHelper.showToast(ZiyaretActivityYeni.this, "Gps Konum Açıldı.", Toast.LENGTH_SHORT);

    }

    /**
     * Provider status changes are not used.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /* Request updates at startup */
    @Override
    public void onResume() {
        // Re-registers each time the activity returns to the foreground, asking for a fix at most
        // every 400 ms and after at least 1 metre of movement. locationManager and provider are
        // set only when location is mandatory, so otherwise nothing is requested. Any exception
        // from the request is swallowed.
        super.onResume();
        if (ContextCompat.checkSelfPermission(ZiyaretActivityYeni.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ZiyaretActivityYeni.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        }else{
            return;
        }
        try {
            if (locationManager !=null  && provider!=null){
                locationManager.requestLocationUpdates(provider, 400, 1, this);
            }
        } catch (Exception e) {

        }
    }

    /* Remove the locationlistener updates when Activity is paused */
    @Override
    public void onPause() {
        // Pairs with onResume, so the listener is not called while the screen is in the
        // background.
        super.onPause();
        try {
            if (locationManager !=null){
                locationManager.removeUpdates(this);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stops the self-restarting stopwatch. Without this, onFinish would keep starting it again and
     * it would keep writing to txtzamansure after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (t != null) {
            t.cancel();
        }
    }

    /**
     * Inner class, so it reads and writes the activity's i, t and txtzamansure directly.
     */
    public class timer extends CountDownTimer {

        public timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restarts the shared instance t, turning the fixed 10-second countdown into an endless
         * one-second ticker.
         */
        @Override
        public void onFinish() {
            System.out.println("sayma işlemi bitti");
            t.start();
        }

        /**
         * Treats each tick as one second and splits the running count. Example: i = 3725 gives
         * 3725 % 60 = 5 s, 3725 / 60 = 62 min, 62 / 60 = 1 h and 62 % 60 = 2 min, shown as 1 Sa, 2
         * Dk, 5 Sn. millisUntilFinished is ignored, so the shown time depends on the ticks
         * actually delivered.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            i++;
            int saniye;
            int saat;
            int dakika;
            saniye= i%60;
            dakika = i/60;
            saat= dakika/60;
            dakika= dakika% 60;


            txtzamansure.setText("Süre : "+String.valueOf(saat)+" Sa, "+String.valueOf(dakika)+" Dk, "+String.valueOf(saniye)+" Sn");
        }
    }

    /**
     * Picks a coarse, low-power provider among the enabled ones, takes its last known fix, and
     * reverse-geocodes it to at most one address. It stores that address's coordinates in Latt and
     * Logt and shows them, with the address list, in a long toast. Missing permission or no fix
     * returns early. An empty address list or a geocoder error is caught and logged. In all of
     * these cases Latt and Logt stay unchanged.
     */
    private void KonumBilgisiAl(){
        LocationManager konumYoneticisi = (LocationManager) getSystemService(LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String enIyiSaglayici = konumYoneticisi.getBestProvider(criteria, true);

        if (ContextCompat.checkSelfPermission(ZiyaretActivityYeni.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ZiyaretActivityYeni.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = konumYoneticisi.getLastKnownLocation(enIyiSaglayici);
        if (location == null) {
            SoapRequestHelper.showToast(ZiyaretActivityYeni.this, "Konum Bulunamadı!", Toast.LENGTH_SHORT);
            return;
        }

        Geocoder geocoder = new Geocoder(ZiyaretActivityYeni.this);
        try {
            // The stored coordinates are those of the geocoded address rather than the raw fix.
            List<Address> adresler = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            double enlem = adresler.get(0).getLatitude();
            double boylam = adresler.get(0).getLongitude();
            Logt = boylam;
            Latt = enlem;
            Toast.makeText(getApplicationContext(), " Konum Bilgisi : \nEnlem:"+enlem+"\nBoylam:"+boylam+"\nAdres:"+adresler, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the detail rows from element 0 of carilerim, computes today's collections and the
     * remaining limit into fields, and binds the rows to the list. Each formatted number has its
     * own catch, so a failing getter or format leaves that row's value empty instead of aborting
     * the screen. When the account is missing it shows a toast, finishes, and returns before the
     * list view is touched.
     */
    private void CariBilgileriListele(){

        caribilgiler = new ArrayList<RaporVeri>();
        caribilgiler.clear();


        // Each row passes the label and the value as the second and third RaporVeri arguments,
        // with the drawable and the text color last; the other slots stay empty.
        if (carilerim!=null && carilerim.isEmpty()==false &&carilerim.get(0)!=null ){

            caribilgiler.add(new RaporVeri("", "Kodu", carilerim.get(0).getKodu() , "", "", "", "", R.drawable.cariberlirsiz,Color.BLACK));
            caribilgiler.add(new RaporVeri("", "Adı", carilerim.get(0).getAd(), "", "",  "", "", R.drawable.cariberlirsiz,Color.BLACK));
            caribilgiler.add(new RaporVeri("", "Adres",carilerim.get(0).getAdres(), "", "",  "", "", R.drawable.cariberlirsiz,Color.BLACK));
            caribilgiler.add(new RaporVeri("", "İlçe",carilerim.get(0).getIlce(), "", "",  "", "", R.drawable.cariberlirsiz,Color.BLACK));
            caribilgiler.add(new RaporVeri("", "İl",carilerim.get(0).getIl(), "", "",  "", "", R.drawable.cariberlirsiz,Color.BLACK));

            caribilgiler.add(new RaporVeri("", "V.Daire",carilerim.get(0).getVdaire(), "", "",  "", "", R.drawable.cariberlirsiz,Color.BLACK));
            caribilgiler.add(new RaporVeri("", "Vergi No",carilerim.get(0).getVno(), "", "",  "", "", R.drawable.cariberlirsiz,Color.BLACK));
            caribilgiler.add(new RaporVeri("", "TckNo",carilerim.get(0).getTckno(), "", "",  "", "", R.drawable.cariberlirsiz,Color.BLACK));
            caribilgiler.add(new RaporVeri("", "Telefon",carilerim.get(0).getTelefon(), "", "",  "", "", R.drawable.cariberlirsiz,Color.BLACK));

            caribilgiler.add(new RaporVeri("", "Grup Kodu" ,   carilerim.get(0).getGrupkodu(), "", "",  "", "", R.drawable.cariberlirsiz,Color.BLACK));

            // The currency instance is cast to DecimalFormat and given a two-decimal pattern with
            // grouping. The separators still follow the default locale, so 1234.5 prints as
            // 1,234.50 under an English locale and as 1.234,50 under a Turkish one.
            DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
            df.applyPattern("#,##0.00");
            String siso="";
            try {
                siso =   df.format(carilerim.get(0).getRisklimiti()) ;
            }catch (Exception ec){

            }
            caribilgiler.add(new RaporVeri("", "Risk Limiti", siso, "", "", "", "", R.drawable.cariberlirsiz,Color.BLACK));

            String BakiyeDurumStr="";
            String csiso="";
            try {
                // Only a positive balance is labelled Borç. Zero and negative balances get Alacak,
                // and the sign stays in the number: -250 shows as -250.00 (Alacak) and 0 as 0.00
                // (Alacak).
                if (carilerim.get(0).getBakiye() >0){
                    BakiyeDurumStr=" (Borç)";
                }else {
                    BakiyeDurumStr=" (Alacak)";
                }
                csiso = df.format(carilerim.get(0).getBakiye()) ;
            }catch (Exception ec){

            }
            caribilgiler.add(new RaporVeri("", "Açık Bakiye", csiso+BakiyeDurumStr , "", "", "", "", R.drawable.cariberlirsiz,Color.BLACK));

            String cekriskistr="";
            try {
                cekriskistr = df.format(carilerim.get(0).getCekriski());
            }catch (Exception ec){

            }

            // A null value becomes an empty string, and the literal text anyType{} is removed so
            // that such a value also shows as empty.
            String ortvade=carilerim.get(0).getOrtalamVade()!=null ? carilerim.get(0).getOrtalamVade().toString() : "";
            ortvade = ortvade.replace("anyType{}","");




            // Fixed hex colors set the term, cheque and note rows apart from the black balance
            // rows.
            caribilgiler.add(new RaporVeri("", "Ort. Vade", ortvade, "", "", "",  "", R.drawable.cariberlirsiz,Color.parseColor("#1b5e20")));

            caribilgiler.add(new RaporVeri("", "Çek Riski", cekriskistr, "", "", "",  "", R.drawable.cariberlirsiz,Color.parseColor("#880e4f")));


            String senetriskistr="";
            try {
                senetriskistr = df.format(carilerim.get(0).getSenetriski());
            }catch (Exception ec){

            }

            caribilgiler.add(new RaporVeri("", "Senet Riski", senetriskistr, "", "", "", "",R.drawable.cariberlirsiz,Color.parseColor("#e65100")));


            //Güncel ve Güne ait Bilgiler


            String bugunnakittahsilatstrsorgu;
            String bugunkartdahil;
            try{
                // The window runs from today's midnight up to, but not including, tomorrow's
                // midnight.
                Date now = new Date();
                // Tomorrow is today plus one calendar day. Only the year-month-day part of each
                // date is used, and both are taken from the device's default time zone, so the
                // window is the local calendar day.
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                Date dt = c.getTime();
                c.add(Calendar.DATE, 1);
                dt = c.getTime();

                DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                String tarihbugun=df2.format(now);
                String tarihyarin = df2.format(dt);
                // Tırnak karakterleri SQL metni içinde kaçırılıyor
                String carikodsql = String.valueOf(carilerim.get(0).getKodu()).replace("'", "''");

                // Over all of today's transferred (AKTARIM=1) slips of this account, sums the
                // collection lines of type 1 or 2. FISREF IN (TAHSILATFIS.ID) matches a single ID,
                // the same as FISREF = ID.
                bugunkartdahil=
                        "SELECT SUM((select SUM(TAHSILAT.TUTAR) FROM TAHSILAT WHERE FISREF IN (TAHSILATFIS.ID)  AND TAHSILAT.TURU IN (1,2) )) FROM  TAHSILATFIS  WHERE  TARIH >= Datetime('"+tarihbugun+"') and TARIH < Datetime('"+tarihyarin+"') AND CARIKOD='"+carikodsql+"' AND AKTARIM=1  ";

                // Sums the slip-level TOPLAM column over the same slips. It therefore counts every
                // collection type, unlike the line-level query above, which keeps only types 1 and
                // 2.
                bugunnakittahsilatstrsorgu="SELECT SUM(TOPLAM) FROM TAHSILATFIS  WHERE  TARIH >= Datetime('"+tarihbugun+"') and TARIH < Datetime('"+tarihyarin+"') AND CARIKOD='"+carikodsql+"' AND AKTARIM=1   ";

                // The two totals are used in opposite directions later: the type 1 and 2 sum
                // raises the remaining limit, and the full sum lowers the overdue amounts.
                AktifTahsilatTutari=satisotomasyondb.SqlOkuDouble(bugunnakittahsilatstrsorgu);
                AktifTahsilatTutariNakitKart=satisotomasyondb.SqlOkuDouble(bugunkartdahil);
            }catch (Exception ec){
                AktifTahsilatTutari=0;
                AktifTahsilatTutariNakitKart=0;
            }



            // Cleaned the same way as the average term. It is the last fixed row before the branch
            // balance rows.
            String yoneticinotustr=carilerim.get(0).getYoneticiNotu()!=null ? carilerim.get(0).getYoneticiNotu().toString() : "";
            yoneticinotustr = yoneticinotustr.replace("anyType{}","");


            // Remaining limit equals risk limit minus balance, cheque risk and note risk. Example:
            // 10,000 − 6,000 − 1,500 − 500 = 2,000.
            Kalanrisk=carilerim.get(0).getRisklimiti()-carilerim.get(0).getBakiye()
                    -carilerim.get(0).getCekriski()-carilerim.get(0).getSenetriski();


            try {
                // With the same-day setting on, today's type 1 and 2 collections are added back,
                // for example 2,000 + 800 = 2,800. The overdue amounts drop by today's full
                // collection total and stop at 0, so 1,200 overdue with 1,500 collected today
                // becomes 0, not −300. Any exception falls back to the account's stored overdue
                // values.
                if (MainActivity.AktifParametreler!=null && MainActivity.AktifParametreler.getAyniGuneAitAktarilanTahsilatRisktenDussun()==1){
                    Kalanrisk=Kalanrisk+AktifTahsilatTutariNakitKart;

                    YeniIslemTarihigec=carilerim.get(0).get_Islemtarihigec()-AktifTahsilatTutari;
                    YeniVadeTarihigec=carilerim.get(0).get_Vadetarihigec()-AktifTahsilatTutari;
                    if (YeniIslemTarihigec<0){
                        YeniIslemTarihigec=Double.valueOf(0);
                    }
                    if (YeniVadeTarihigec<0){
                        YeniVadeTarihigec=Double.valueOf(0);
                    }

                }else {
                    // Setting off: the account's stored overdue amounts are used unchanged.
                    YeniVadeTarihigec=carilerim.get(0).get_Vadetarihigec();
                    YeniIslemTarihigec=carilerim.get(0).get_Islemtarihigec();
                }
            }catch (Exception ec){
                YeniVadeTarihigec=carilerim.get(0).get_Vadetarihigec();
                YeniIslemTarihigec=carilerim.get(0).get_Islemtarihigec();
            }


            String kalanriskstr="";
            try {
                kalanriskstr = df.format(Kalanrisk);
            }catch (Exception ec){

            }

            // Only a strictly positive remainder is green; zero or below is red.
            if (Kalanrisk>0) {
                caribilgiler.add(new RaporVeri("", "Kalan Limit", kalanriskstr, "", "",  "", "", R.drawable.cariberlirsiz,Color.parseColor("#1b5e20")));
            }else {
                caribilgiler.add(new RaporVeri("", "Kalan Limit", kalanriskstr, "", "",  "", "", R.drawable.cariberlirsiz,Color.parseColor("#b71c1c")));
            }

            String bugunnakittahsilatstrstr="";


            try {
                bugunnakittahsilatstrstr = df.format(AktifTahsilatTutari);
            }catch (Exception ec){

            }
            caribilgiler.add(new RaporVeri("", "Bugün Tahs.", bugunnakittahsilatstrstr, "", "", "", "", R.drawable.cariberlirsiz,Color.BLACK));

            String yeniitgecstr="";
            try {
                yeniitgecstr = df.format(YeniIslemTarihigec);
            }catch (Exception ec){

            }
            // Red marks any amount still overdue after the adjustment; a zero or clamped amount
            // shows in black.
            if (YeniIslemTarihigec>0){
                caribilgiler.add(new RaporVeri("", "İşlem Geç",  yeniitgecstr, "", "", "", "",R.drawable.cariberlirsiz,Color.RED));
            }else{
                caribilgiler.add(new RaporVeri("", "İşlem Geç",  yeniitgecstr, "", "", "", "",R.drawable.cariberlirsiz,Color.BLACK));
            }
            String yenivdgecstr="";
            try {
                yenivdgecstr = df.format(YeniVadeTarihigec);
            }catch (Exception ec){

            }
            // Same coloring rule for the due-date overdue amount.
            if (YeniVadeTarihigec>0){
                caribilgiler.add(new RaporVeri("", "Vade Geç",  yenivdgecstr, "", "", "",  "",R.drawable.cariberlirsiz,Color.RED));
            }else{
                caribilgiler.add(new RaporVeri("", "Vade Geç",  yenivdgecstr, "", "", "",  "",R.drawable.cariberlirsiz,Color.BLACK));
            }

            caribilgiler.add(new RaporVeri("", "Yön. Notu",  yoneticinotustr, "", "", "",  "",R.drawable.cariberlirsiz,Color.parseColor("#1b5e20")));

            //Şube Bakiyeleri
            ekleSubeBakiyeSatiri(caribilgiler, df, MainActivity.AktifParametreler!=null ? MainActivity.AktifParametreler.getSube1Adi() : null, carilerim.get(0).getBakiyeSb1());
            // Adds up to three branch balance rows. A branch whose name is missing, null or blank
            // after cleaning is skipped, so the number of rows depends on the parameters.
            ekleSubeBakiyeSatiri(caribilgiler, df, MainActivity.AktifParametreler!=null ? MainActivity.AktifParametreler.getSube2Adi() : null, carilerim.get(0).getBakiyeSb2());
            ekleSubeBakiyeSatiri(caribilgiler, df, MainActivity.AktifParametreler!=null ? MainActivity.AktifParametreler.getSube3Adi() : null, carilerim.get(0).getBakiyeSb3());


        }
        else {

            // With no account there is nothing to show or pass on. finish ends the screen, and the
            // return skips binding the list view.
            Toast.makeText(getApplicationContext(), "Cari bilgisi bulunamadı." , Toast.LENGTH_LONG).show();

            finish();
            return;
        }

        //########## Liste Başlangıç ############
        recycler_viewCariBilgi = (RecyclerView) findViewById(R.id.recycler_viewZiyaretCariBilgiler);
        // Detail list setup. It runs only after caribilgiler is complete, and the adapter shares
        // that list with the click handler below.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(ZiyaretActivityYeni.this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.scrollToPosition(0);
        recycler_viewCariBilgi.setLayoutManager(layoutManager);



        SimpleRecycleAdapterCariZiyaretBilgiler listAdapter = new SimpleRecycleAdapterCariZiyaretBilgiler(caribilgiler, new CustomItemClickListener() {
            public void onItemClick(View v, int position) {
                // Tapping a row shows that row's getSatir2 text as a toast, after a bounds check
                // against the current list.
                if (caribilgiler != null && position >= 0 && position < caribilgiler.size()) {
                    final RaporVeri cariitem = caribilgiler.get(position);
                    if (cariitem != null) {
                        String CariKodStr = cariitem.getSatir2();
                        Toast.makeText(getApplicationContext(), CariKodStr, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        recycler_viewCariBilgi.setHasFixedSize(true);
        recycler_viewCariBilgi.setAdapter(listAdapter);
        recycler_viewCariBilgi.setItemAnimator(new DefaultItemAnimator());
        //########## Liste Bitiş ###############

    }

    /**
     * Dispatches a menu id. 0 and 10 open the order screen (10 as an invoice); 14 opens a second
     * order screen; 12 and 13 open the order screen as a request or a quote; 1 opens collections;
     * 2 a visit form; 3 and 9 statements; 4 head-office invoices; 5 reports; 6 aging; 7 and 16
     * statement sending; 8 pending orders; 11 email update; 15 support; 99 finishes the visit. Ids
     * not listed do nothing. Every path first needs element 0 of carilerim.
     */
    private void MenuSec(int menuid){
        if (carilerim==null || carilerim.isEmpty() || carilerim.get(0)==null){
            SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                    "Cari bilgisi bulunamadı.", Toast.LENGTH_LONG);
            return;
        }



        Intent i;

        // Order and invoice entry. The checks run in a fixed order: location, account lock, then
        // overdue amounts and risk limit. A blocking check returns before startActivity. A
        // discretionary customer (flag value 1) only gets a warning toast and continues.
        if (menuid==0||menuid==10){
            i = new Intent(ZiyaretActivityYeni.this, YeniSiparisActivityYeniv3.class);

            // The preference changes only the target class; the Bundle built below is the same for
            // both screens.
            if (MainActivity.TercihEskiSiparisEkraniniKullan) {
                i = new Intent(ZiyaretActivityYeni.this, YeniSiparisActivity.class);
            }

            Bundle bsmusteri = new Bundle();
            // CariId is the local ID. CariKod is added below, and its value depends on whether the
            // account is a branch.
            bsmusteri.putInt("CariId", Gelencariid);
            bsmusteri.putString("CariAdi", carilerim.get(0).getAd());

            // 0/0 counts as no fix: with location mandatory and both coordinates exactly 0, the
            // order screen does not open.
            if (MainActivity.AktifParametreler!=null && MainActivity.AktifParametreler.getKonumZorunlu() == 1 && Latt==0
                    && Logt==0) {
                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                        "Konum Devre Dışı Konum Bilgisi Okunmadan Devam edemezsiniz Konumu Açınız!", Toast.LENGTH_LONG);
                return;
            }
            // Blocks the order when the setting and the account's Kilitli flag are both 1.
            if (MainActivity.AktifParametreler.getNetsisKilitliCariSiparisGiremez()==1 &&
                    carilerim.get(0).getKilitli()==1){
                //Kilitli Cariye Sipariş Alınmasın

                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                        "Cari Hesap Kilitli Satış Yapılaamaz!", Toast.LENGTH_LONG);
                return;
            }

            // A non-empty AnaCariKodu marks a branch account. CariKod then carries the main
            // account's code and CariKodSube the branch's own code.
            if (carilerim.get(0).getAnaCariKodu() != null && carilerim.get(0).getAnaCariKodu().length() > 0) {
                //Şubeli Cari
                // ilgili ana cari alınır Bakiyesi Riski bakiyesi ve Kalan Riski Oradan hesaplanır
                bsmusteri.putString("CariKod", carilerim.get(0).getAnaCariKodu());
                bsmusteri.putString("CariKodSube", carilerim.get(0).getKodu());



                // When SubeliCarilerdeRiskiMerkezdenOku is 1, the checks use the main account's
                // limit and overdue figures. Otherwise the branch's own figures from
                // CariBilgileriListele are used.
                if (MainActivity.AktifParametreler!=null && MainActivity.AktifParametreler.getSubeliCarilerdeRiskiMerkezdenOku()==1){
                    // The main account is found by its code. Single quotes are doubled so the code
                    // stays a single SQL string literal; for example, AB'12 becomes AB''12.
                    carilerimanacari = satisotomasyondb.getAllCariler("KODU='"+String.valueOf(carilerim.get(0).getAnaCariKodu()).replace("'", "''")+"'");
                    // If the main account is not in the local database, the order is refused
                    // rather than checked against the branch.
                    if (carilerimanacari == null || carilerimanacari.isEmpty() || carilerimanacari.get(0) == null) {
                        SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                "Ana cari bilgisi bulunamadı.", Toast.LENGTH_LONG);
                        return;
                    }
                    // Recomputes the limit from the main account and overwrites the value
                    // CariBilgileriListele computed for the branch. Today's collection totals
                    // still come from the query made with the branch's own code.
                    Kalanrisk=carilerimanacari.get(0).getRisklimiti()-carilerimanacari.get(0).getBakiye()
                            -carilerimanacari.get(0).getCekriski()-carilerimanacari.get(0).getSenetriski();



                    // Same same-day adjustment as in CariBilgileriListele, applied to the main
                    // account's numbers: the limit rises by today's type 1 and 2 collections, and
                    // the overdue amounts fall by the full total and stop at 0.
                    if (MainActivity.AktifParametreler.getAyniGuneAitAktarilanTahsilatRisktenDussun()==1){
                        Kalanrisk=Kalanrisk+AktifTahsilatTutariNakitKart;
                        YeniIslemTarihigec=carilerimanacari.get(0).get_Islemtarihigec()-AktifTahsilatTutari;
                        YeniVadeTarihigec=carilerimanacari.get(0).get_Vadetarihigec()-AktifTahsilatTutari;
                        if (YeniIslemTarihigec<0){
                            YeniIslemTarihigec=Double.valueOf(0);
                        }
                        if (YeniVadeTarihigec<0){
                            YeniVadeTarihigec=Double.valueOf(0);
                        }

                    }else {
                        YeniVadeTarihigec=carilerimanacari.get(0).get_Vadetarihigec();
                        YeniIslemTarihigec=carilerimanacari.get(0).get_Islemtarihigec();
                    }
                    //Açık İşlem Yok ise geç işlemleri sıfırlıyoruz
                    if (YeniIslemTarihigec>0){
                        // Example: 300 overdue on a main account whose balance is 0.40 becomes 0,
                        // because a balance below 1 counts as nothing open.
                        if (carilerimanacari.get(0).getBakiye()<1){
                            YeniIslemTarihigec=Double.valueOf(0);
                        }
                    }
                    if (YeniVadeTarihigec>0){
                        if (carilerimanacari.get(0).getBakiye()<1){
                            YeniVadeTarihigec=Double.valueOf(0);
                        }
                    }




                    // GunuGec and IslemTarigec carry the account's stored overdue amounts, while
                    // RiskAcik carries the adjusted Kalanrisk. The adjusted overdue values are
                    // used only by the checks below.
                    bsmusteri.putDouble("GunuGec", carilerimanacari.get(0).get_Vadetarihigec());
                    bsmusteri.putDouble("RiskAcik", Kalanrisk);
                    bsmusteri.putDouble("IslemTarigec", carilerimanacari.get(0).get_Islemtarihigec());
                    bsmusteri.putInt("RiskInsiyatifli", carilerimanacari.get(0).getRiskInsiyatifli());
                    bsmusteri.putInt("GunuGecInsiyatifli", carilerimanacari.get(0).getGunugecinsiyatifli());

                    // Blocks when the adjusted amount is strictly greater than
                    // GunuGecmisKisitLimiti, so an amount equal to the limit passes. Example: with
                    // a limit of 100, 150 overdue blocks unless the account's Gunugecinsiyatifli
                    // is 1.
                    if (MainActivity.AktifParametreler.getIslemTarihiGecinceSiparisGiremez()==1) {
                        if (YeniIslemTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                            //Eğer insiyatif veririz diyor ise devam etsin
                            if (carilerimanacari.get(0).getGunugecinsiyatifli()!=1) {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "İşlem Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                return;
                            }else {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "İşlem Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                            }
                        }
                    }

                    // Same rule for the due-date overdue amount, using the same limit and the same
                    // Gunugecinsiyatifli flag.
                    if (MainActivity.AktifParametreler.getVadeTarihiGecinceSiparisGiremez()==1) {
                        if (YeniVadeTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                            //Eğer insiyatif veririz diyor ise devam etsin

                            if (carilerimanacari.get(0).getGunugecinsiyatifli()!=1) {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Vade Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                return;
                            }else {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Vade Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                            }
                        }
                    }


                    // Threshold of 5: a remainder of 5.00 or less stops the order unless
                    // RiskInsiyatifli is 1. For example, 4.99 blocks and 5.01 passes.
                    if (MainActivity.AktifParametreler.getRiskliMusteriyeSiparisDurdurulsun()==1){
                        if (Kalanrisk <=5){
                            //Eğer insiyatif veririz diyor ise devam etsin

                            if (carilerimanacari.get(0).getRiskInsiyatifli()!=1) {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Risk Limiti Aşılmış Açık Riski Yok ! Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız.", Toast.LENGTH_LONG);
                                return;
                            }else {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Risk Limiti Aşılmış Açık Riski Yok ! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                            }
                        }
                    }
                }else {
                    // Branch account without the central risk setting. It uses the branch's own
                    // stored values and the Kalanrisk left by CariBilgileriListele, and it zeroes
                    // the overdue fields in place when the branch balance is below 1.
                    bsmusteri.putDouble("GunuGec", carilerim.get(0).get_Vadetarihigec());
                    bsmusteri.putDouble("RiskAcik", Kalanrisk);
                    bsmusteri.putDouble("IslemTarigec", carilerim.get(0).get_Islemtarihigec());
                    bsmusteri.putInt("RiskInsiyatifli", carilerim.get(0).getRiskInsiyatifli());
                    bsmusteri.putInt("GunuGecInsiyatifli", carilerim.get(0).getGunugecinsiyatifli());
                    //Açık İşlem Yok ise geç işlemleri sıfırlıyoruz
                    if (YeniIslemTarihigec>0){
                        if (carilerim.get(0).getBakiye()<1){
                            YeniIslemTarihigec=Double.valueOf(0);
                        }
                    }
                    if (YeniVadeTarihigec>0){
                        if (carilerim.get(0).getBakiye()<1){
                            YeniVadeTarihigec=Double.valueOf(0);
                        }
                    }
                    if (MainActivity.AktifParametreler.getIslemTarihiGecinceSiparisGiremez()==1) {
                        if (YeniIslemTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                            //Eğer insiyatif veririz diyor ise devam etsin
                            if (carilerim.get(0).getGunugecinsiyatifli()!=1) {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "İşlem Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                return;
                            }else {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "İşlem Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                            }
                        }
                    }
                    if (MainActivity.AktifParametreler.getVadeTarihiGecinceSiparisGiremez()==1) {
                        if (YeniVadeTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                            //Eğer insiyatif veririz diyor ise devam etsin
                            if (carilerim.get(0).getGunugecinsiyatifli()!=1) {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Vade Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                return;
                            }else {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Vade Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                            }
                        }
                    }
                    if (MainActivity.AktifParametreler.getRiskliMusteriyeSiparisDurdurulsun()==1){
                        if (Kalanrisk <=5){
                            //Eğer insiyatif veririz diyor ise devam etsin
                            if (carilerim.get(0).getRiskInsiyatifli()!=1) {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Risk Limiti Aşılmış Açık Riski Yok ! Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız.", Toast.LENGTH_LONG);
                                return;
                            }else {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Risk Limiti Aşılmış Açık Riski Yok ! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                            }
                        }
                    }
                }

            } else {
                // Account that is not a branch: the same checks as above on its own record. The
                // zeroing writes back to the shared fields, so a second click sees the values
                // already zeroed.
                bsmusteri.putString("CariKod", carilerim.get(0).getKodu());

                bsmusteri.putDouble("GunuGec", carilerim.get(0).get_Vadetarihigec());
                bsmusteri.putDouble("RiskAcik", Kalanrisk);
                bsmusteri.putDouble("IslemTarigec", carilerim.get(0).get_Islemtarihigec());
                bsmusteri.putInt("RiskInsiyatifli", carilerim.get(0).getRiskInsiyatifli());
                bsmusteri.putInt("GunuGecInsiyatifli", carilerim.get(0).getGunugecinsiyatifli());
                //Açık İşlem Yok ise geç işlemleri sıfırlıyoruz
                if (YeniIslemTarihigec>0){
                    if (carilerim.get(0).getBakiye()<1){
                        YeniIslemTarihigec=Double.valueOf(0);
                    }
                }
                if (YeniVadeTarihigec>0){
                    if (carilerim.get(0).getBakiye()<1){
                        YeniVadeTarihigec=Double.valueOf(0);
                    }
                }
                if (MainActivity.AktifParametreler.getIslemTarihiGecinceSiparisGiremez()==1) {
                    if (YeniIslemTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                        //Eğer insiyatif veririz diyor ise devam etsin
                        if (carilerim.get(0).getGunugecinsiyatifli()!=1) {
                            SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                    "İşlem Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                            return;
                        }else {
                            SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                    "İşlem Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                        }
                    }
                }
                if (MainActivity.AktifParametreler.getVadeTarihiGecinceSiparisGiremez()==1) {
                    if (YeniVadeTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                        //Eğer insiyatif veririz diyor ise devam etsin
                        if (carilerim.get(0).getGunugecinsiyatifli()!=1) {
                            SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                    "Vade Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                            return;
                        }else {
                            SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                    "Vade Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                        }
                    }
                }
                if (MainActivity.AktifParametreler.getRiskliMusteriyeSiparisDurdurulsun()==1){
                    if (Kalanrisk <=5){
                        //Eğer insiyatif veririz diyor ise devam etsin
                        if (carilerim.get(0).getRiskInsiyatifli()!=1) {
                            SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                    "Risk Limiti Aşılmış Açık Riski Yok ! Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız.", Toast.LENGTH_LONG);
                            return;
                        }else {
                            SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                    "Risk Limiti Aşılmış Açık Riski Yok ! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                        }
                    }
                }

            }



            // Coordinates are read at click time, so they reflect the latest fix from
            // onLocationChanged.
            bsmusteri.putDouble("Long", Logt);
            bsmusteri.putDouble("Lat", Latt);

            // Id 10 reuses the order path and only sets GelenFatura to true, so invoices pass
            // through the same location, lock, overdue and risk checks as orders.
            if (menuid==10){
                bsmusteri.putBoolean("GelenFatura", true);
            }
            else {
                bsmusteri.putBoolean("GelenFatura", false);
            }
            bsmusteri.putBoolean("GelenTalep", false);
            // GelenZiyaretId is 0 when this screen was opened outside a visit.
            try {
                bsmusteri.putInt("GelenZiyaretId", GelenZiyaretId);
            }
            catch (Exception ec){

            }
            i.putExtras(bsmusteri);
            startActivity(i);
        }else {
            // Collection entry: only the location check applies. TahsilatActivity opens with no
            // lock, overdue or risk check.
            if (menuid == 1) {
                if (MainActivity.AktifParametreler.getKonumZorunlu() == 1 && Latt==0
                        && Logt==0) {
                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                            "Konum Devre Dışı Konum Bilgisi Okunmadan Devam edemezsiniz Konumu Açınız!", Toast.LENGTH_LONG);
                    return;
                }
                i = new Intent(ZiyaretActivityYeni.this,TahsilatActivity.class);
                Bundle bm = new Bundle();

                bm.putInt("CariId",Gelencariid);
                bm.putString("CariAdi",carilerim.get(0).getAd());
                // For branch accounts this screen receives the branch's own code as CariKod and
                // the main code as CariKodSube, the reverse of the order path.
                if (carilerim.get(0).getAnaCariKodu()!=null && carilerim.get(0).getAnaCariKodu().length()>0){
                    bm.putString("CariKod",carilerim.get(0).getKodu());
                    bm.putString("CariKodSube",carilerim.get(0).getAnaCariKodu());
                }else {
                    bm.putString("CariKod",carilerim.get(0).getKodu());
                }

                // The account's stored overdue amounts, without the same-day deduction used for
                // orders.
                bm.putDouble("GunuGec",carilerim.get(0).get_Vadetarihigec());
                bm.putDouble("IslemTarigec",carilerim.get(0).get_Islemtarihigec());

                bm.putDouble("Long", Logt);
                bm.putDouble("Lat", Latt);

                try {
                    bm.putInt("GelenZiyaretId", GelenZiyaretId);
                }
                catch (Exception ec){

                }

                i.putExtras(bm);
                startActivity(i);
            } else if (menuid == 2) {
                // Visit form opened with HaftaNo and GunNo both set to 1. ZiyaretiBitirAnaMenu
                // instead sends 0 and the current weekday.
                if (MainActivity.AktifParametreler.getKonumZorunlu() == 1 && Latt==0
                        && Logt==0) {
                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                            "Konum Devre Dışı Konum Bilgisi Okunmadan Devam edemezsiniz Konumu Açınız!", Toast.LENGTH_LONG);
                    return;
                }
                i = new Intent(ZiyaretActivityYeni.this,YeniMusteriZiyaretActivity.class);
                Bundle bm = new Bundle();

                bm.putInt("CariId",Gelencariid);
                bm.putString("CariAdi",carilerim.get(0).getAd());
                bm.putString("CariKod",carilerim.get(0).getKodu());
                bm.putInt("HaftaNo",1);
                bm.putInt("GunNo", 1);
                bm.putDouble("Long", Logt);
                bm.putDouble("Lat", Latt);
                i.putExtras(bm);
                startActivity(i);
            } else if (menuid == 3) {
                i = new Intent(ZiyaretActivityYeni.this,CariExtreActivity.class);
                Bundle bm = new Bundle();

                bm.putInt("CariId",Gelencariid);
                bm.putString("CariAdi",carilerim.get(0).getAd());
                bm.putString("CariKod",carilerim.get(0).getKodu());

                i.putExtras(bm);
                startActivity(i);
            } else if (menuid == 4) {
                i = new Intent(ZiyaretActivityYeni.this,MerkezFaturalariActivityYeni.class);

                Bundle bzfm = new Bundle();

                bzfm.putInt("CariId",Gelencariid);
                bzfm.putString("CariAdi",carilerim.get(0).getAd());
                bzfm.putString("CariKod",carilerim.get(0).getKodu());

                i.putExtras(bzfm);
                startActivity(i);
            } else if (menuid == 5) {
                i = new Intent(ZiyaretActivityYeni.this,RaporlarPdf.class);

                Bundle brp = new Bundle();

                brp.putInt("CariId",Gelencariid);
                brp.putString("CariAdi",carilerim.get(0).getAd());
                brp.putString("CariKod",carilerim.get(0).getKodu());

                i.putExtras(brp);
                startActivity(i);
            } else if (menuid == 6) {


                // Aging report. The remaining limit is computed here from the account alone,
                // without the same-day adjustment or the main account. Any exception while
                // building or starting the screen is shown as a toast.
                try {
                    i = new Intent(ZiyaretActivityYeni.this,CariYaslandirma.class);

                    Bundle bysld = new Bundle();

                    bysld.putInt("CariId",Gelencariid);
                    bysld.putString("CariAdi",carilerim.get(0).getAd());
                    bysld.putString("CariKod",carilerim.get(0).getKodu());
                    bysld.putDouble("GunuGec",carilerim.get(0).get_Vadetarihigec());
                    Double iskalanrisk=carilerim.get(0).getRisklimiti()-carilerim.get(0).getBakiye()
                            -carilerim.get(0).getCekriski()-carilerim.get(0).getSenetriski();
                    bysld.putDouble("RiskAcik",iskalanrisk);
                    bysld.putDouble("IslemTarigec",carilerim.get(0).get_Islemtarihigec());


                    i.putExtras(bysld);
                    startActivity(i);
                }catch (Exception ec){
                    Toast.makeText(getApplicationContext(), "Merkez Web Service Hatası!"+ec.getMessage() , Toast.LENGTH_LONG).show();
                }

            } else if (menuid == 7) {
                i = new Intent(ZiyaretActivityYeni.this,ExtreGonderActivity.class);

                Bundle bex = new Bundle();

                bex.putInt("CariId",Gelencariid);
                bex.putInt("Tur",1);  // 1 Özet 2 Detay Extre


                i.putExtras(bex);
                startActivity(i);
            } else if (menuid == 16) {
                // Same screen as id 7; only the Tur value differs.
                i = new Intent(ZiyaretActivityYeni.this,ExtreGonderActivity.class);

                Bundle bex = new Bundle();

                bex.putInt("CariId",Gelencariid);
                bex.putInt("Tur",2);  // 1 Özet 2 Detay Extre

                i.putExtras(bex);
                startActivity(i);
            }
            else if (menuid == 8) {
                // Pending orders need only the account's local ID.
                i = new Intent(ZiyaretActivityYeni.this,MerkezdeBekleyenSiparislerActivity.class);

                Bundle brpm = new Bundle();

                brpm.putInt("CariId",Gelencariid);


                i.putExtras(brpm);
                startActivity(i);
            }else if (menuid == 99) {

                // Same handling as the finish button.
                ZiyaretiBitirAnaMenu();

            }else if (menuid == 9) {
                // Opens the statement card screen with the same three extras as id 3.
                i = new Intent(ZiyaretActivityYeni.this,CariExtreActivityYeni.class);

                Bundle bex = new Bundle();

                bex.putInt("CariId",Gelencariid);
                bex.putString("CariAdi",carilerim.get(0).getAd());
                bex.putString("CariKod",carilerim.get(0).getKodu());

                i.putExtras(bex);
                startActivity(i);
            }
            else if (menuid == 11) {
                i = new Intent(ZiyaretActivityYeni.this,EmailGuncelleActivity.class);

                Bundle bex = new Bundle();

                bex.putInt("CariId",Gelencariid);
                bex.putString("CariAdi",carilerim.get(0).getAd());
                bex.putString("CariKod",carilerim.get(0).getKodu());

                i.putExtras(bex);
                startActivity(i);
            }else if (menuid == 15) {
                i = new Intent(ZiyaretActivityYeni.this,DestekTalepleriActivity.class);

                Bundle bex = new Bundle();

                bex.putInt("CariId",Gelencariid);
                bex.putString("CariAdi",carilerim.get(0).getAd());
                bex.putString("CariKod",carilerim.get(0).getKodu());

                i.putExtras(bex);
                startActivity(i);
            }else if (menuid == 12) {

                // Request entry: the order screen with GelenTalep true. Only the location and lock
                // checks apply, and CariKod is the account's own code even for branch accounts.
                i = new Intent(ZiyaretActivityYeni.this, YeniSiparisActivityYeniv3.class);
                if (MainActivity.TercihEskiSiparisEkraniniKullan) {
                    i = new Intent(ZiyaretActivityYeni.this, YeniSiparisActivity.class);
                }

                Bundle bs = new Bundle();
                bs.putInt("CariId", Gelencariid);
                bs.putString("CariAdi", carilerim.get(0).getAd());

                if (MainActivity.AktifParametreler.getKonumZorunlu() == 1 && Latt==0
                        && Logt==0) {
                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                            "Konum Devre Dışı Konum Bilgisi Okunmadan Devam edemezsiniz Konumu Açınız!", Toast.LENGTH_LONG);
                    return;
                }
                // The rule is the same as on the order path; only the message differs.
                if (MainActivity.AktifParametreler.getNetsisKilitliCariSiparisGiremez()==1 &&
                        carilerim.get(0).getKilitli()==1){
                    //Kilitli Cariye Sipariş Alınmasın
                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                            "Cari Hesap Kilitli Talep Alınamaz!", Toast.LENGTH_LONG);
                    return;
                }


                // No overdue or risk check runs here. RiskAcik passes whatever Kalanrisk holds,
                // which can be a main-account value left by an earlier order click.
                bs.putString("CariKod", carilerim.get(0).getKodu());
                bs.putDouble("GunuGec", carilerim.get(0).get_Vadetarihigec());
                bs.putDouble("RiskAcik", Kalanrisk);
                bs.putDouble("IslemTarigec", carilerim.get(0).get_Islemtarihigec());
                bs.putInt("RiskInsiyatifli",carilerim.get(0).getRiskInsiyatifli());
                bs.putInt("GunuGecInsiyatifli",carilerim.get(0).getGunugecinsiyatifli());

                bs.putDouble("Long", Logt);
                bs.putDouble("Lat", Latt);
                bs.putBoolean("GelenFatura", false);
                bs.putBoolean("GelenTalep", true);
                try {
                    bs.putInt("GelenZiyaretId", GelenZiyaretId);
                }
                catch (Exception ec){

                }

                i.putExtras(bs);
                startActivity(i);

            }else if (menuid == 13) {

                // Quote entry: like the request path, but with GelenTeklif true and GelenTalep
                // false.
                i = new Intent(ZiyaretActivityYeni.this, YeniSiparisActivityYeniv3.class);
                if (MainActivity.TercihEskiSiparisEkraniniKullan) {
                    i = new Intent(ZiyaretActivityYeni.this, YeniSiparisActivity.class);
                }

                Bundle bs = new Bundle();
                bs.putInt("CariId", Gelencariid);
                bs.putString("CariAdi", carilerim.get(0).getAd());

                if (MainActivity.AktifParametreler.getKonumZorunlu() == 1 && Latt==0
                        && Logt==0) {
                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                            "Konum Devre Dışı Konum Bilgisi Okunmadan Devam edemezsiniz Konumu Açınız!", Toast.LENGTH_LONG);
                    return;
                }
                if (MainActivity.AktifParametreler.getNetsisKilitliCariSiparisGiremez()==1 &&
                        carilerim.get(0).getKilitli()==1){
                    //Kilitli Cariye Sipariş Alınmasın
                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                            "Cari Hesap Kilitli Talep Alınamaz!", Toast.LENGTH_LONG);
                    return;
                }


                bs.putString("CariKod", carilerim.get(0).getKodu());
                bs.putDouble("GunuGec", carilerim.get(0).get_Vadetarihigec());
                bs.putDouble("RiskAcik", Kalanrisk);
                bs.putDouble("IslemTarigec", carilerim.get(0).get_Islemtarihigec());
                bs.putInt("RiskInsiyatifli",carilerim.get(0).getRiskInsiyatifli());
                bs.putInt("GunuGecInsiyatifli",carilerim.get(0).getGunugecinsiyatifli());

                bs.putDouble("Long", Logt);
                bs.putDouble("Lat", Latt);
                bs.putBoolean("GelenFatura", false);
                bs.putBoolean("GelenTalep", false);
                bs.putBoolean("GelenTeklif", true);
                try {
                    bs.putInt("GelenZiyaretId", GelenZiyaretId);
                }
                catch (Exception ec){

                }


                i.putExtras(bs);
                startActivity(i);

            }
            else if (menuid == 14) {
                // Quick order. Whatever the preference, it opens YeniSiparisActivityYeniV2, and it
                // applies the same branch, main-account, overdue and limit checks as ids 0 and 10.
                i = new Intent(ZiyaretActivityYeni.this, YeniSiparisActivityYeniV2.class);
                if (MainActivity.TercihEskiSiparisEkraniniKullan) {
                    i = new Intent(ZiyaretActivityYeni.this, YeniSiparisActivityYeniV2.class);
                }

                Bundle bs = new Bundle();
                bs.putInt("CariId", Gelencariid);
                bs.putString("CariAdi", carilerim.get(0).getAd());

                if (MainActivity.AktifParametreler.getKonumZorunlu() == 1 && Latt==0
                        && Logt==0) {
                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                            "Konum Devre Dışı Konum Bilgisi Okunmadan Devam edemezsiniz Konumu Açınız!", Toast.LENGTH_LONG);
                    return;
                }
                if (MainActivity.AktifParametreler.getNetsisKilitliCariSiparisGiremez()==1 &&
                        carilerim.get(0).getKilitli()==1){
                    //Kilitli Cariye Sipariş Alınmasın
                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                            "Cari Hesap Kilitli Satış Yapılaamaz!", Toast.LENGTH_LONG);
                    return;
                }

                // Branch handling matches the order path above, including the main-account lookup,
                // the same-day adjustment and the blocking checks.
                if (carilerim.get(0).getAnaCariKodu() != null && carilerim.get(0).getAnaCariKodu().length() > 0) {
                    bs.putString("CariKod", carilerim.get(0).getAnaCariKodu());
                    bs.putString("CariKodSube", carilerim.get(0).getKodu());

                    if (MainActivity.AktifParametreler!=null && MainActivity.AktifParametreler.getSubeliCarilerdeRiskiMerkezdenOku()==1){
                        carilerimanacari = satisotomasyondb.getAllCariler("KODU='"+String.valueOf(carilerim.get(0).getAnaCariKodu()).replace("'", "''")+"'");
                        if (carilerimanacari == null || carilerimanacari.isEmpty() || carilerimanacari.get(0) == null) {
                            SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                    "Ana cari bilgisi bulunamadı.", Toast.LENGTH_LONG);
                            return;
                        }
                        Kalanrisk=carilerimanacari.get(0).getRisklimiti()-carilerimanacari.get(0).getBakiye()
                                -carilerimanacari.get(0).getCekriski()-carilerimanacari.get(0).getSenetriski();




                        if (MainActivity.AktifParametreler.getAyniGuneAitAktarilanTahsilatRisktenDussun()==1){
                            Kalanrisk=Kalanrisk+AktifTahsilatTutariNakitKart;
                            YeniIslemTarihigec=carilerimanacari.get(0).get_Islemtarihigec()-AktifTahsilatTutari;
                            YeniVadeTarihigec=carilerimanacari.get(0).get_Vadetarihigec()-AktifTahsilatTutari;
                            if (YeniIslemTarihigec<0){
                                YeniIslemTarihigec=Double.valueOf(0);
                            }
                            if (YeniVadeTarihigec<0){
                                YeniVadeTarihigec=Double.valueOf(0);
                            }

                        }else {
                            YeniVadeTarihigec=carilerimanacari.get(0).get_Vadetarihigec();
                            YeniIslemTarihigec=carilerimanacari.get(0).get_Islemtarihigec();
                        }
                        //Açık İşlem Yok ise geç işlemleri sıfırlıyoruz
                        if (YeniIslemTarihigec>0){
                            if (carilerimanacari.get(0).getBakiye()<1){
                                YeniIslemTarihigec=Double.valueOf(0);
                            }
                        }
                        if (YeniVadeTarihigec>0){
                            if (carilerimanacari.get(0).getBakiye()<1){
                                YeniVadeTarihigec=Double.valueOf(0);
                            }
                        }



                        bs.putDouble("GunuGec", carilerimanacari.get(0).get_Vadetarihigec());
                        bs.putDouble("RiskAcik", Kalanrisk);
                        bs.putDouble("IslemTarigec", carilerimanacari.get(0).get_Islemtarihigec());
                        bs.putInt("RiskInsiyatifli",carilerimanacari.get(0).getRiskInsiyatifli());
                        bs.putInt("GunuGecInsiyatifli",carilerimanacari.get(0).getGunugecinsiyatifli());

                        if (MainActivity.AktifParametreler.getIslemTarihiGecinceSiparisGiremez()==1) {
                            if (YeniIslemTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                                //Eğer insiyatif veririz diyor ise devam etsin
                                if (carilerimanacari.get(0).getGunugecinsiyatifli()!=1) {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "İşlem Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                    return;
                                }else {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "İşlem Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                                }
                            }
                        }

                        if (MainActivity.AktifParametreler.getVadeTarihiGecinceSiparisGiremez()==1) {
                            if (YeniVadeTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                                //Eğer insiyatif veririz diyor ise devam etsin
                                if (carilerimanacari.get(0).getGunugecinsiyatifli()!=1) {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "Vade Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                    return;
                                }else {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "Vade Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                                }
                            }
                        }

                        if (MainActivity.AktifParametreler.getRiskliMusteriyeSiparisDurdurulsun()==1){
                            if (Kalanrisk <=5){
                                //Eğer insiyatif veririz diyor ise devam etsin
                                if (carilerimanacari.get(0).getRiskInsiyatifli()!=1) {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "Risk Limiti Aşılmış Açık Riski Yok ! Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız.", Toast.LENGTH_LONG);
                                    return;
                                }else {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "Risk Limiti Aşılmış Açık Riski Yok ! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                                }
                            }
                        }
                    }else {
                        bs.putDouble("GunuGec", carilerim.get(0).get_Vadetarihigec());
                        bs.putDouble("RiskAcik", Kalanrisk);
                        bs.putDouble("IslemTarigec", carilerim.get(0).get_Islemtarihigec());
                        bs.putInt("RiskInsiyatifli",carilerim.get(0).getRiskInsiyatifli());
                        bs.putInt("GunuGecInsiyatifli",carilerim.get(0).getGunugecinsiyatifli());

                        //Açık İşlem Yok ise geç işlemleri sıfırlıyoruz
                        if (YeniIslemTarihigec>0){
                            if (carilerim.get(0).getBakiye()<1){
                                YeniIslemTarihigec=Double.valueOf(0);
                            }
                        }
                        //Açık İşlem Yok ise geç işlemleri sıfırlıyoruz
                        if (YeniVadeTarihigec>0){
                            if (carilerim.get(0).getBakiye()<1){
                                YeniVadeTarihigec=Double.valueOf(0);
                            }
                        }

                        if (MainActivity.AktifParametreler.getIslemTarihiGecinceSiparisGiremez()==1) {
                            if (YeniIslemTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                                //Eğer insiyatif veririz diyor ise devam etsin
                                if (carilerim.get(0).getGunugecinsiyatifli()!=1) {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "İşlem Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                    return;
                                }else {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "İşlem Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                                }
                            }
                        }

                        if (MainActivity.AktifParametreler.getVadeTarihiGecinceSiparisGiremez()==1) {
                            if (YeniVadeTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                                //Eğer insiyatif veririz diyor ise devam etsin
                                if (carilerim.get(0).getGunugecinsiyatifli()!=1) {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "Vade Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                    return;
                                }else {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "Vade Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                                }
                            }
                        }

                        if (MainActivity.AktifParametreler.getRiskliMusteriyeSiparisDurdurulsun()==1){
                            if (Kalanrisk <=5){
                                //Eğer insiyatif veririz diyor ise devam etsin
                                if (carilerim.get(0).getRiskInsiyatifli()!=1) {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "Risk Limiti Aşılmış Açık Riski Yok ! Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız.", Toast.LENGTH_LONG);
                                    return;
                                }else {
                                    SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                            "Risk Limiti Aşılmış Açık Riski Yok ! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                                }
                            }
                        }
                    }

                } else {
                    bs.putString("CariKod", carilerim.get(0).getKodu());
                    bs.putDouble("GunuGec", carilerim.get(0).get_Vadetarihigec());
                    bs.putDouble("RiskAcik", Kalanrisk);
                    bs.putDouble("IslemTarigec", carilerim.get(0).get_Islemtarihigec());
                    bs.putInt("RiskInsiyatifli",carilerim.get(0).getRiskInsiyatifli());
                    bs.putInt("GunuGecInsiyatifli",carilerim.get(0).getGunugecinsiyatifli());

                    //Açık İşlem Yok ise geç işlemleri sıfırlıyoruz
                    if (YeniIslemTarihigec>0){
                        if (carilerim.get(0).getBakiye()<1){
                            YeniIslemTarihigec=Double.valueOf(0);
                        }
                    }
                    if (YeniVadeTarihigec>0){
                        if (carilerim.get(0).getBakiye()<1){
                            YeniVadeTarihigec=Double.valueOf(0);
                        }
                    }

                    if (MainActivity.AktifParametreler.getIslemTarihiGecinceSiparisGiremez()==1) {
                        if (YeniIslemTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                            //Eğer insiyatif veririz diyor ise devam etsin
                            if (carilerim.get(0).getGunugecinsiyatifli()!=1) {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "İşlem Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                return;
                            }else {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "İşlem Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                            }
                        }
                    }

                    if (MainActivity.AktifParametreler.getVadeTarihiGecinceSiparisGiremez()==1) {
                        if (YeniVadeTarihigec>MainActivity.AktifParametreler.getGunuGecmisKisitLimiti()){
                            //Eğer insiyatif veririz diyor ise devam etsin
                            if (carilerim.get(0).getGunugecinsiyatifli()!=1) {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Vade Tarihi Geçmiş Borcu Bulunmakta! Sipariş Alınamaz Önce Tahsilat Yapıp!. Merkezde Aktarınız.Sonra Bilgi Alıp Yeniden Deneyiniz.", Toast.LENGTH_LONG);
                                return;
                            }else {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Vade Tarihi Geçmiş Borcu Bulunmakta! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                            }
                        }
                    }

                    if (MainActivity.AktifParametreler.getRiskliMusteriyeSiparisDurdurulsun()==1){
                        if (Kalanrisk <=5){
                            //Eğer insiyatif veririz diyor ise devam etsin
                            if (carilerim.get(0).getRiskInsiyatifli()!=1) {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Risk Limiti Aşılmış Açık Riski Yok ! Risk Limiti Tanımlatınız Veya Onaylı Tahsilat Yapınız.", Toast.LENGTH_LONG);
                                return;
                            }else {
                                SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                                        "Risk Limiti Aşılmış Açık Riski Yok ! İnsiyatifli Müşteri.", Toast.LENGTH_LONG);
                            }
                        }
                    }
                }

                // Coordinates are read at click time, as on the order path.
                bs.putDouble("Long", Logt);
                bs.putDouble("Lat", Latt);

                if (menuid ==10 ) {
                    bs.putBoolean("GelenFatura",true);
                }else {
                    bs.putBoolean("GelenFatura",false);
                }

                bs.putBoolean("GelenTalep", false);

                try {
                    bs.putInt("GelenZiyaretId", GelenZiyaretId);
                }
                catch (Exception ec){

                }

                i.putExtras(bs);
                startActivity(i);

            }
        }
    }


    /**
     * Adds menu entries in display order. Entry 99 is added first so the list is never empty; if
     * parameters are missing, the method finishes the activity and returns with only that entry.
     * Entries 0, 14, 13 and 12 need Siparisyetki 1; entries 3, 6, 7, 16 and 9 need ExtreYetkisi 1;
     * entry 4 needs FaturaGoruntulemeYetkisi 1; entry 2 appears only when there is no visit id.
     */
    private void populateMenuList(){

        menum    = new ArrayList<MenuListesi>();
        menum.clear();
        SoapRequestHelper.addMenu(99, "Ziyareti Bitir", "Carilere Dönüş",R.drawable.anamenu, menum);

        if (MainActivity.AktifParametreler==null){
            Toast.makeText(getApplicationContext(), "Bağlantı Parametre Servis Erişim sorunu! Programdan Çıkıp Yeniden Giriniz.",
                    Toast.LENGTH_LONG).show();

            // Sends the user back to MainActivity and finishes this screen. onCreate still
            // continues afterwards, with the one-entry menu.
            Intent i = new Intent(ZiyaretActivityYeni.this,MainActivity.class);
            startActivity(i);
            finish();
            return;
        }
        if (MainActivity.AktifParametreler.getSiparisyetki()==1){
            SoapRequestHelper.addMenu(0, "Sipariş", "Yeni Sipariş Girişi",R.drawable.menusiparisler, menum);
            SoapRequestHelper.addMenu(14, "Hızlı Sipariş ", "Yeni Sipariş Girişi",R.drawable.menusiparisler, menum);

        }

        SoapRequestHelper.addMenu(1, "Tahsilat", "Yeni Tahsilat Girişi ",R.drawable.menutahsilatlar, menum);
        SoapRequestHelper.addMenu(10, "Fatura", "Yeni Fatura Girişi ",R.drawable.menufaturalar, menum);
        if (MainActivity.AktifParametreler.getSiparisyetki()==1){
            SoapRequestHelper.addMenu(13, "Teklif", "Yeni Teklif Girişi",R.drawable.menusiparisler, menum);
        }

        if (MainActivity.AktifParametreler.getSiparisyetki()==1){
            SoapRequestHelper.addMenu(12, "Talep", "Yeni Talep Girişi",R.drawable.menusiparisler, menum);
        }
        SoapRequestHelper.addMenu(15, "Destek Talep", "Destek Talepleri",R.drawable.menuziyaretcrm, menum);

        // A visit in progress cannot start another plain visit from here.
        if (GelenZiyaretId<=0) {
            SoapRequestHelper.addMenu(2, "Ziyaret", "Yeni Siparişsiz Veya Tahsilatsız Ziyaret", R.drawable.menuziyaretcrm, menum);
        }

        if (MainActivity.AktifParametreler.getExtreYetkisi()==1) {
            SoapRequestHelper.addMenu(3, "Extre", "Cari Hesap Extresi Açar", R.drawable.ziyaretextre, menum);
        }

        if(MainActivity.AktifParametreler.getFaturaGoruntulemeYetkisi()==1) {
            SoapRequestHelper.addMenu(4, "M.Fatura", "Merkez Faturaları Kesilen Faturalar", R.drawable.menufaturalar, menum);
        }

            // Report, pending orders, collection, invoice, support and email entries are always
            // offered when parameters exist.
            SoapRequestHelper.addMenu(5, "Rapor", "Cari Hesap Raporu",R.drawable.menureport, menum);

        if(MainActivity.AktifParametreler.getExtreYetkisi()==1) {
            SoapRequestHelper.addMenu(6, "Yaşlandırma", "Cari Hesap Yaşlandırma Raporu", R.drawable.reportyaslandirma, menum);
        }

        if(MainActivity.AktifParametreler.getExtreYetkisi()==1) {
            SoapRequestHelper.addMenu(7, "Extre Gönder", "Cari Hesap Extresi Gönder",R.drawable.emailnew, menum);
        }
        if(MainActivity.AktifParametreler.getExtreYetkisi()==1) {
            SoapRequestHelper.addMenu(16, "Detay Extre Gönder", "Cari Hesap Detaylı Extresi Gönder",R.drawable.emailnew, menum);
        }

        SoapRequestHelper.addMenu(8, "BekleyenSipariş", "Merkezde Bekleyen Sipariş",R.drawable.reportsiparis2, menum);

        if (MainActivity.AktifParametreler.getExtreYetkisi()==1) {
            SoapRequestHelper.addMenu(9, "Extre Kart", "Cari Hesap Extresi Açar", R.drawable.ziyaretextre, menum);
        }

        SoapRequestHelper.addMenu(11, "Email Güncelle", "Müşteri Email Adresi günceller", R.drawable.emailbtn, menum);

    }

    /**
     * With location mandatory, the back key only shows a warning, so the visit can be left only
     * through the finish button or entry 99. Otherwise it simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (MainActivity.AktifParametreler!=null && MainActivity.AktifParametreler.getKonumZorunlu()==1){
            SoapRequestHelper.showToast(ZiyaretActivityYeni.this,
                    " Bu Ekranda Geri Tuşu Kullanılamaz Ziyaret Bitir Yapınız!!:", Toast.LENGTH_SHORT);
            return;
        }

        finish();
    }

    /**
     * Without mandatory location (or with parameters missing), the visit just ends. Otherwise it
     * opens the visit form for this account with the visit id and the current coordinates, and
     * this activity stays on the back stack.
     */
    private void ZiyaretiBitirAnaMenu(){
        if (MainActivity.AktifParametreler==null || MainActivity.AktifParametreler.getKonumZorunlu()!=1){
            finish();
            return;
        }


        // The visit form needs the account's name and code, so a missing account ends the screen
        // instead.
        if (carilerim==null || carilerim.isEmpty() || carilerim.get(0)==null){
            Toast.makeText(getApplicationContext(), "Cari bilgisi bulunamadı." , Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Intent i  = new Intent(ZiyaretActivityYeni.this, YeniMusteriZiyaretActivity.class);
        Bundle bziyaret= new Bundle();

        bziyaret.putInt("CariId",Gelencariid);
        bziyaret.putString("CariAdi",carilerim.get(0).getAd());
        bziyaret.putString("CariKod",carilerim.get(0).getKodu());
        bziyaret.putInt("HaftaNo",0);

        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; for example, a Wednesday
        // gives 4.
        int dayOfTheWeek = calendar.get(Calendar.DAY_OF_WEEK);

        bziyaret.putInt("GunNo",dayOfTheWeek);

        try {
            bziyaret.putDouble("Long", Logt);
            bziyaret.putDouble("Lat", Latt);
        }
        catch (Exception ec){

        }

        try {
            bziyaret.putInt("ZiyaretId", GelenZiyaretId);
        }
        catch (Exception ec){

        }

        i.putExtras(bziyaret);
        startActivity(i);
    }

    /**
     * Appends one branch balance row. Nothing is added for a null list, a null name, or a name
     * that is empty after removing the text anyType{} and trimming. Names are cut to 10 characters
     * before " Bak." is appended, so Merkez Depo Subesi becomes Merkez Dep Bak. A null balance
     * prints as 0 through the format; if formatting throws, the value stays the plain text 0.
     */
    private void ekleSubeBakiyeSatiri(final List<RaporVeri> liste, final DecimalFormat format,
                                      final String subeAdi, final Double bakiye) {
        if (liste == null) {
            return;
        }

        if (subeAdi == null) {
            return;
        }

        String geciciAdi = subeAdi.replace("anyType{}", "").trim();
        if (geciciAdi.isEmpty()) {
            return;
        }

        if (geciciAdi.length() > 10) {
            geciciAdi = geciciAdi.substring(0, 10);
        }

        String esikEtiket = geciciAdi + " Bak.";
        String bakiyeYazi = "0";

        try {
            bakiyeYazi = format.format(bakiye != null ? bakiye.doubleValue() : 0);
        } catch (Exception ex) {
        }

        liste.add(new RaporVeri("", esikEtiket, bakiyeYazi, "", "", "", "", R.drawable.cariberlirsiz,Color.parseColor("#000051")));
    }



}
