/*
 * Shows one customer account, loaded from the local database by the CariId extra, on a map screen
 * with a detail list and a side menu. onCreate loads the customer into carilerim, builds the
 * detail rows in CariBilgileriListele, builds the menu in populateMenuList and wires the buttons.
 * onMapReady later supplies mMap, which every map button and the location features need. Menu taps
 * go through MenuSec, which opens other screens with the customer's id, name and code. The start
 * button stores a visit with the device position and opens the visit screen. The location button
 * sends the current position to the server and, if that succeeds, to the local database as the
 * customer's location.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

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
 * Gets its map through the OnMapReadyCallback registered in onCreate, so map work cannot begin
 * until onMapReady runs.
 */
public class ZiyaretHaritaActivity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Stays null until onMapReady assigns it; the zoom, map type, location, start and search
     * handlers all dereference it.
     */
    private GoogleMap mMap;
    private RecyclerView recycler_viewsagmenu;
    /**
     * Menu entries for the side list; populateMenuList fills it and the adapter's click handler
     * maps a tapped position back to an entry's ID for MenuSec.
     */
    private List<MenuListesi> menum;

    private Bundle gelenveriler;
    /**
     * Counts start-button presses made without a location fix while location is mandatory;
     * onCreate is the only place that sets it back to zero.
     */
    int denemesayisi;
    /**
     * Remaining limit worked out in CariBilgileriListele: the risk limit minus balance, cheque
     * risk and note risk, plus today's cash/card collections when that parameter is on.
     */
    Double Kalanrisk;
    /**
     * The overdue-by-due-date amount shown on screen, lowered by today's collections when the
     * parameter is on and floored at zero.
     */
    Double YeniVadeTarihigec;
    Double YeniIslemTarihigec;
    /**
     * Today's transferred collection totals for this customer, read by the two SUM queries in
     * CariBilgileriListele; both become 0 if either query throws.
     */
    double AktifTahsilatTutari;
    double AktifTahsilatTutariNakitKart;
    /**
     * Result of the ID query in onCreate; only the first element is used, and every reader checks
     * that it exists first.
     */
    private List<CariHesaplar> carilerim=new ArrayList<CariHesaplar>();
    private List<CariHesaplar> carilerimanacari=new ArrayList<CariHesaplar>();
    private List<RaporVeri> caribilgiler;
    /**
     * Request code passed to requestPermissions so that onRequestPermissionsResult enables the
     * location layer only for this request.
     */
    private final static int REQUEST_LOCATION = 20;
    private Veritabani satisotomasyondb;


    /**
     * Maps a menu ID from populateMenuList to the screen it opens; most branches pass CariId plus
     * the customer's name and code. If no customer is loaded, it only shows a toast, whatever the
     * ID.
     */
    private void MenuSec(int menuid) {
        Bundle b;
        Intent e;
        if (carilerim!=null && carilerim.isEmpty()==false && carilerim.get(0)!=null) {
            if (menuid==3){ //extre
                e=new Intent(ZiyaretHaritaActivity.this,CariExtreActivity.class);
                b=new Bundle();
                b.putInt("CariId",Gelencariid);
                b.putString("CariAdi",carilerim.get(0).getAd());
                b.putString("CariKod",carilerim.get(0).getKodu());
                e.putExtras(b);
                startActivity(e);
            }
            else if (menuid==4){ //merkezfaturalari
                e=new Intent(ZiyaretHaritaActivity.this,MerkezFaturalariActivityYeni.class);
                b=new Bundle();
                b.putInt("CariId",Gelencariid);
                b.putString("CariAdi",carilerim.get(0).getAd());
                b.putString("CariKod",carilerim.get(0).getKodu());
                e.putExtras(b);
                startActivity(e);
            }
            else if (menuid==5){ //rapor
                 }
            else if (menuid==6){ //yaslandirma
                try {
                    e=new Intent(ZiyaretHaritaActivity.this,CariYaslandirma.class);
                    b=new Bundle();
                    b.putInt("CariId",Gelencariid);
                    b.putString("CariAdi",carilerim.get(0).getAd());
                    b.putString("CariKod",carilerim.get(0).getKodu());
                    b.putDouble("GunuGec",carilerim.get(0).get_Vadetarihigec());
                    // Available risk is computed here without today's collections, for example
                    // 10000 limit − 4000 balance − 1500 cheque − 500 note = 4000.
                    b.putDouble("RiskAcik",carilerim.get(0).getRisklimiti()-carilerim.get(0).getBakiye()-carilerim.get(0).getCekriski()-carilerim.get(0).getSenetriski());
                    b.putDouble("IslemTarigec",carilerim.get(0).get_Islemtarihigec());
                    e.putExtras(b);
                    startActivity(e);
                }
                catch (Exception ex){
                    Toast.makeText(getApplicationContext(), "Merkez Web Service Hatası!"+ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            else if (menuid==7){ //Email
                // The statement-send and pending-order screens receive only CariId and no name or
                // code.
                e=new Intent(ZiyaretHaritaActivity.this,ExtreGonderActivity.class);
                b=new Bundle();
                b.putInt("CariId",Gelencariid);
                e.putExtras(b);
                startActivity(e);
            }
            else if (menuid==8){ //Bekleyen Siparis
                e=new Intent(ZiyaretHaritaActivity.this,MerkezdeBekleyenSiparislerActivity.class);
                b=new Bundle();
                b.putInt("CariId",Gelencariid);
                e.putExtras(b);
                startActivity(e);

            }
            else if (menuid==15){ //Destek Talebi
                e=new Intent(ZiyaretHaritaActivity.this,DestekTalepleriActivity.class);
                b=new Bundle();
                b.putInt("CariId",Gelencariid);
                b.putString("CariAdi",carilerim.get(0).getAd());
                b.putString("CariKod",carilerim.get(0).getKodu());
                e.putExtras(b);
                startActivity(e);
            }
            else if (menuid==99){ //Ana  Menu
                e = new Intent(ZiyaretHaritaActivity.this, YeniAnaMenuActivity.class);
                startActivity(e);
            }
            else if (menuid==9){ //Extre Kart
                 e=new Intent(ZiyaretHaritaActivity.this,CariExtreActivityYeni.class);
                b=new Bundle();
                b.putInt("CariId",Gelencariid);
                b.putString("CariAdi",carilerim.get(0).getAd());
                b.putString("CariKod",carilerim.get(0).getKodu());
                e.putExtras(b);
                startActivity(e);
            }
            else if (menuid==11){
                e = new Intent(ZiyaretHaritaActivity.this, EmailGuncelleActivity.class);
                b = new Bundle();
                b.putInt("CariId", Gelencariid);
                b.putString("CariAdi", carilerim.get(0).getAd());
                b.putString("CariKod", carilerim.get(0).getKodu());
                e.putExtras(b);
                startActivity(e);
            }

        }
        else{
            Toast.makeText(getApplicationContext(), "Cari bilgisi bulunamadı.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the label/value rows for the customer detail list and attaches them to the detail
     * RecyclerView. Along the way it also sets Kalanrisk, the two collection totals and the
     * adjusted overdue fields.
     */
    private void CariBilgileriListele()
    {
        // A new list is made on each call, so the adapter built at the end always gets fresh rows.
        caribilgiler=new ArrayList<RaporVeri>();
        caribilgiler.clear();

        // With no customer row there is nothing to show, so the else branch shows a toast and
        // finishes the activity; onCreate still runs the rest of its body.
        if (carilerim!=null && carilerim.isEmpty()==false && carilerim.get(0)!=null) {

        caribilgiler.add(new RaporVeri("","Kodu",carilerim.get(0).getKodu(),"","","","",R.drawable.cariberlirsiz, Color.BLACK));
        caribilgiler.add(new RaporVeri("","Adı",carilerim.get(0).getAd(),"","","","",R.drawable.cariberlirsiz,Color.BLACK));
        caribilgiler.add(new RaporVeri("","Adres",carilerim.get(0).getAdres(),"","","","",R.drawable.cariberlirsiz,Color.BLACK));
        caribilgiler.add(new RaporVeri("","İlçe",carilerim.get(0).getIlce(),"","","","",R.drawable.cariberlirsiz,Color.BLACK));
        caribilgiler.add(new RaporVeri("","İl",carilerim.get(0).getIl(),"","","","",R.drawable.cariberlirsiz,Color.BLACK));
        caribilgiler.add(new RaporVeri("","Telefon",carilerim.get(0).getTelefon(),"","","","",R.drawable.cariberlirsiz,Color.BLACK));
        caribilgiler.add(new RaporVeri("","Grup Kodu",carilerim.get(0).getGrupkodu(),"","","","",R.drawable.cariberlirsiz,Color.BLACK));

        // Uses the default locale's currency formatter with the pattern replaced, so grouping and
        // decimal symbols follow the locale: in a comma-grouping, dot-decimal locale, 1234.5
        // becomes "1,234.50".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
        decimalFormat.applyPattern("#,##0.00");
        String formatted="";
        try {
            // Each format call is wrapped separately so that one failed value leaves only its own
            // row blank and the other rows are still added.
            formatted=decimalFormat.format(carilerim.get(0).getRisklimiti());
        }
        catch (Exception ef){

        }
        caribilgiler.add(new RaporVeri("","Risk Limiti",formatted,"","","","",R.drawable.cariberlirsiz,Color.BLACK));

        String formattedcari="";
         String bkelement="";
        try {

            // Only a strictly positive balance is labelled " (Borç)"; zero and negative balances
            // get " (Alacak)", so a balance of 0 shows as "0.00 (Alacak)".
            if (carilerim.get(0).getBakiye()>0){
                bkelement=" (Borç)";
            }
            else{
                bkelement=" (Alacak)";
            }

            formattedcari=decimalFormat.format(carilerim.get(0).getBakiye());

        }
        catch (Exception ef){

        }
        caribilgiler.add(new RaporVeri("","Açık Bakiyesi",formattedcari+bkelement,"","","","",R.drawable.cariberlirsiz,Color.BLACK));



            formatted="";
            try {
                formatted=decimalFormat.format(carilerim.get(0).getCekriski());
            }
            catch (Exception ef){

            }
            String vade="";
            // The average due date is optional; a null leaves the row empty, and the literal
            // "anyType{}" is removed from the text.
            if(carilerim.get(0).getOrtalamVade()!=null) {
                vade = carilerim.get(0).getOrtalamVade().toString();
                vade = vade.replace("anyType{}", "");
             }
            // The cheque risk text is formatted just above, but the average due date row is added
            // first, so it appears before the cheque risk row.
            caribilgiler.add(new RaporVeri("","Ortalama Vade",vade,"","","","",R.drawable.cariberlirsiz,Color.parseColor("#1b5e20")));
            caribilgiler.add(new RaporVeri("","Çek Riski",formatted,"","","","",R.drawable.cariberlirsiz,Color.parseColor("#880e4f")));

            formatted="";
            try {
                formatted=decimalFormat.format(carilerim.get(0).getSenetriski());
            }
            catch (Exception ef){

            }
        caribilgiler.add(new RaporVeri("","Senet Riski",formatted,"","","","",R.drawable.cariberlirsiz,Color.parseColor("#e65100")));

        // "Today" runs from Datetime(today) to Datetime(tomorrow), both written as yyyy-MM-dd, so
        // it is midnight up to, but not including, tomorrow's midnight.
        try{

        Date currentTime = Calendar.getInstance().getTime();
        Date currentTimetemp = Calendar.getInstance().getTime();
        Calendar c = Calendar.getInstance();
        c.setTime(currentTimetemp);
        c.getTime();
        // Adding one calendar day handles month and year rollover, so the upper bound is always
        // the next day even at the end of a month.
        c.add(Calendar.DATE, 1);
        DateFormat dateFormatterString = new SimpleDateFormat("yyyy-MM-dd");
        String BugunString=dateFormatterString.format(currentTime);
        String YarinString= dateFormatterString.format(c.getTime());


        // sqlEscapeString puts the code in single quotes and doubles any quote inside it, so the
        // result goes into the SQL as a complete string literal.
        String cariKodLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(carilerim.get(0).getKodu()));
        // For each of today's transferred receipt headers with this customer code, the subquery
        // sums the linked TAHSILAT rows of type 1 or 2, and the outer SUM adds those per-header
        // totals together.
        String Sql3="SELECT SUM((select SUM(TAHSILAT.TUTAR) FROM TAHSILAT WHERE FISREF IN (TAHSILATFIS.ID) " +
                " AND TAHSILAT.TURU IN (1,2) )) FROM  TAHSILATFIS  WHERE  TARIH " +
                " >= Datetime('"+ BugunString +"') and TARIH < Datetime('"+ YarinString +"') AND CARIKOD="+cariKodLiteral+" AND AKTARIM=1  ";
         // Sums the header TOPLAM of the same receipts (today, this customer, AKTARIM=1) with no
         // filter on payment type.
         String Sql="SELECT SUM(TOPLAM) FROM TAHSILATFIS  WHERE  TARIH " +
                " >= Datetime('"+ BugunString +"') and TARIH < Datetime('"+ YarinString +"') AND CARIKOD="+cariKodLiteral+" AND AKTARIM=1   ";

            AktifTahsilatTutari=satisotomasyondb.SqlOkuDouble(Sql);
            AktifTahsilatTutariNakitKart=satisotomasyondb.SqlOkuDouble(Sql3);
        }
        catch (Exception ee){
            // A failure in the date handling or in either query sets both totals to zero, so the
            // later arithmetic has numbers to work with.
            AktifTahsilatTutari=0;
            AktifTahsilatTutariNakitKart=0;
        }


            String yoneticiNotu="";
            if(carilerim.get(0).getYoneticiNotu()!=null) {
                yoneticiNotu = carilerim.get(0).getYoneticiNotu().toString();
                yoneticiNotu = yoneticiNotu.replace("anyType{}", "");

            }

            // For example, a 10000 limit with a 4000 balance, 1500 cheque risk and 500 note risk
            // leaves 4000.
            Kalanrisk=carilerim.get(0).getRisklimiti()-carilerim.get(0).getBakiye()-carilerim.get(0).getCekriski()-carilerim.get(0).getSenetriski();
            try {
                // This is done only when the parameter equals 1. Then today's cash/card
                // collections raise the remaining limit, and the full collection total lowers both
                // overdue amounts.
                if (MainActivity.AktifParametreler != null && MainActivity.AktifParametreler.getAyniGuneAitAktarilanTahsilatRisktenDussun() == 1)
                {
                    Kalanrisk=Kalanrisk+AktifTahsilatTutariNakitKart;
                    // For example, 800 overdue with 1000 collected today gives −200, which the
                    // checks below raise to 0; 800 with 300 collected gives 500.
                    YeniVadeTarihigec=carilerim.get(0).get_Vadetarihigec()-AktifTahsilatTutari;
                    YeniIslemTarihigec=carilerim.get(0).get_Islemtarihigec()-AktifTahsilatTutari;
                    if (YeniIslemTarihigec<0)
                        YeniIslemTarihigec=0d;
                    if (YeniVadeTarihigec<0)
                        YeniVadeTarihigec=0d;

                }
                else{
                    YeniVadeTarihigec=carilerim.get(0).get_Vadetarihigec();
                    YeniIslemTarihigec=carilerim.get(0).get_Islemtarihigec();
                }



            } catch (Exception a) {
                // If the parameter read or the arithmetic throws, the unadjusted overdue amounts
                // are used.
                YeniVadeTarihigec=carilerim.get(0).get_Vadetarihigec();
                YeniIslemTarihigec=carilerim.get(0).get_Islemtarihigec();
            }

            formatted="";
            try {
                formatted=decimalFormat.format(Kalanrisk);
            }
            catch (Exception ef){

            }
            // Only a strictly positive remaining limit gets the first colour; zero and negative
            // values get the other.
            if (Kalanrisk>0){
                caribilgiler.add(new RaporVeri("","Kalan Limit",formatted,"","","","",R.drawable.cariberlirsiz,Color.parseColor("#1b5e20")));
            }
            else{
                caribilgiler.add(new RaporVeri("","Kalan Limit",formatted,"","","","",R.drawable.cariberlirsiz,Color.parseColor("#b71c1c")));
            }

            formatted="";
            try {
                formatted=decimalFormat.format(AktifTahsilatTutari);
            }
            catch (Exception ef){

            }
            caribilgiler.add(new RaporVeri("","Bugün Tahsilat",formatted,"","","","",R.drawable.cariberlirsiz,Color.BLACK));


            formatted="";
            try {
                formatted=decimalFormat.format(YeniIslemTarihigec);
            }
            catch (Exception ef){

            }
            // A positive overdue amount is drawn in red and zero in black; the clamp above means
            // the adjusted value is never negative.
            if (YeniIslemTarihigec>0){
                caribilgiler.add(new RaporVeri("","İşlem Tarihi Geç",formatted,"","","","",R.drawable.cariberlirsiz,Color.RED));
            }
            else{
                caribilgiler.add(new RaporVeri("","İşlem Tarihi Geç",formatted,"","","","",R.drawable.cariberlirsiz,Color.BLACK));
            }


            formatted="";
            try {
                formatted=decimalFormat.format(YeniVadeTarihigec);
            }
            catch (Exception ef){

            }
            if (YeniVadeTarihigec>0){
                caribilgiler.add(new RaporVeri("","Vade Tarihi Geç",formatted,"","","","",R.drawable.cariberlirsiz,Color.RED));
            }
            else{
                caribilgiler.add(new RaporVeri("","Vade Tarihi Geç",formatted,"","","","",R.drawable.cariberlirsiz,Color.BLACK));
            }



            caribilgiler.add(new RaporVeri("","Yönetici Notu",yoneticiNotu,"","","","",R.drawable.cariberlirsiz,Color.parseColor("#1b5e20")));

            // One optional row per branch; a missing parameter object gives a null name, which
            // ekleSubeBakiyeSatiri skips.
            ekleSubeBakiyeSatiri(caribilgiler, decimalFormat, MainActivity.AktifParametreler != null ? MainActivity.AktifParametreler.getSube1Adi() : null, carilerim.get(0).getBakiyeSb1());
            ekleSubeBakiyeSatiri(caribilgiler, decimalFormat, MainActivity.AktifParametreler != null ? MainActivity.AktifParametreler.getSube2Adi() : null, carilerim.get(0).getBakiyeSb2());
            ekleSubeBakiyeSatiri(caribilgiler, decimalFormat, MainActivity.AktifParametreler != null ? MainActivity.AktifParametreler.getSube3Adi() : null, carilerim.get(0).getBakiyeSb3());


            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_viewZiyaretHaritaCariBilgiler);
            RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(this);
            ((LinearLayoutManager) layoutManager1).setOrientation(1);
            ((LinearLayoutManager) layoutManager1).scrollToPosition(0);
            recyclerView.setLayoutManager(layoutManager1);

            recyclerView.setHasFixedSize(true);
            // Tapping a detail row shows that row's getSatir2 text as a short toast.
            SimpleRecycleAdapterCariZiyaretBilgiler adapter = new SimpleRecycleAdapterCariZiyaretBilgiler(caribilgiler, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    RaporVeri deger = caribilgiler.get(position);
                    Toast.makeText(getApplicationContext(), deger.getSatir2(), Toast.LENGTH_SHORT).show();
                }
            });

            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());


        }
        else{
            Toast.makeText(getApplicationContext(), "Cari bilgisi bulunamadı.", Toast.LENGTH_LONG).show();
            finish();
        }
    }
    /**
     * Adds one branch balance row to the list, or nothing when the list is null or the cleaned
     * branch name is empty.
     */
    private void ekleSubeBakiyeSatiri(List<RaporVeri> raporListesi, DecimalFormat format, String subeAdi, Double subeBakiyesi) {
        if (raporListesi == null) {
            return;
        }
        // The literal "anyType{}" is removed and whitespace trimmed, so a name that is only that
        // literal or only spaces counts as empty.
        String subeAdiTemiz = subeAdi == null ? "" : subeAdi.replace("anyType{}", "").trim();
        if (subeAdiTemiz.isEmpty()) {
            return;
        }
        // Names are cut to 10 characters before " Bak." is added; a 14-character name keeps only
        // its first 10.
        if (subeAdiTemiz.length() > 10) {
            subeAdiTemiz = subeAdiTemiz.substring(0, 10);
        }
        String subeFormatted = "0";
        try {
            // A null balance is shown as a formatted zero; if formatting fails, the text stays
            // "0".
            subeFormatted = format.format(subeBakiyesi != null ? subeBakiyesi : 0d);
        } catch (Exception ignored) {
        }
        raporListesi.add(new RaporVeri("", subeAdiTemiz + " Bak.", subeFormatted, "", "", "", "", R.drawable.cariberlirsiz, Color.parseColor("#000051")));
    }
    /**
     * Sets the customer's stored location to the device's current position: the server first, then
     * the local database only if the server reports success. It then points the camera at that
     * position.
     */
    private void MusterimBuKonumda() {
        try {
            // If there is no fix yet or the location layer is off, this is null and the next line
            // throws; the empty catch at the end then skips the whole update without any message.
            Location currentLocation = mMap.getMyLocation();
            LatLng KonumKaydet = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            String Enlem = String.valueOf(KonumKaydet.latitude);
            String Boylam = String.valueOf(KonumKaydet.longitude);
            boolean sonuc = new OnlineBaglantiService().MerkezCariKonumGuncelle(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, KonumKaydet.latitude, KonumKaydet.longitude, carilerim.get(0).getKodu());
            if (sonuc) {
                satisotomasyondb.CariKonumGuncelle(carilerim.get(0).getKodu(), KonumKaydet.latitude, KonumKaydet.longitude);
                Toast.makeText(getApplicationContext(), "Müşteri Konumu Enlem : " + Enlem + ",Boylam:" + Boylam + " Olarak Güncellendi", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Müşteri Konumu Güncellemede Hata Oluştu.", Toast.LENGTH_SHORT).show();
            }
            // Zoom 17 with a 90° bearing and 30° tilt, the same view onMapReady uses when it falls
            // back to the device position.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(KonumKaydet)
                    .zoom(17)
                    .bearing(90)
                    .tilt(30)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        catch (Exception ev){

        }
    }
    /**
     * Customer ID read from the intent in onCreate and passed to the screens opened by MenuSec.
     */
    int Gelencariid;
    /**
     * Builds the side menu. The main-menu entry (99) is always first; the other entries depend on
     * the permissions in the active parameters, and their IDs must match the branches in MenuSec.
     */
    private void populateMenuList()
    {
        menum=new ArrayList<MenuListesi>();
        menum.clear();
        menum.add(new MenuListesi(99,"Ana Menü","Ana Menüye Dönüş",R.drawable.anamenu));
        // Without parameters, the list holds only entry 99, and the app returns to MainActivity
        // and finishes this screen.
        if (MainActivity.AktifParametreler==null){
            Toast.makeText(getApplicationContext(), "Bağlantı Parametre Servis Erişim sorunu! Programdan Çıkıp Yeniden Giriniz.", Toast.LENGTH_LONG).show();
            Intent m = new Intent(ZiyaretHaritaActivity.this, MainActivity.class);
            startActivity(m);
            finish();
            return;
        }
        // The statement permission controls four entries: 3, 6, 7 and 9.
        if (MainActivity.AktifParametreler.getExtreYetkisi()==1)
            menum.add(new MenuListesi(3,"Extre","Cari Hesap Extresi Açar",R.drawable.ziyaretextre));

        if (MainActivity.AktifParametreler.getFaturaGoruntulemeYetkisi()==1)
            menum.add(new MenuListesi(4,"M.Fatura","Merkez Faturaları Kesilen Faturalar",R.drawable.menufaturalar));

        menum.add(new MenuListesi(15,"Destek Talep","Destek Talepleri",R.drawable.menuziyaretcrm));

        menum.add(new MenuListesi(5,"Rapor","Cari Hesap Raporu",R.drawable.menureport));
        if (MainActivity.AktifParametreler.getExtreYetkisi()==1)
            menum.add(new MenuListesi(6,"Yaşlandırma","Cari Hesap Yaşlandırma Raporu",R.drawable.reportyaslandirma));

        if (MainActivity.AktifParametreler.getExtreYetkisi()==1)
            menum.add(new MenuListesi(7,"Extre Gönder","Cari Hesap Extresi Gönder",R.drawable.emailnew));


        menum.add(new MenuListesi(8,"BekleyenSipariş","Merkezde Bekleyen Sipariş",R.drawable.reportsiparis2));


        if (MainActivity.AktifParametreler.getExtreYetkisi()==1){
            menum.add(new MenuListesi(9,"Extre Kart","Cari Hesap Extresi Açar",R.drawable.ziyaretextre));
        }
        menum.add(new MenuListesi(11,"Email Güncelle","Müşteri Email Adresi günceller",R.drawable.emailbtn));


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziyaret_harita);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        gelenveriler = getIntent().getExtras();
        // Assumes the starting intent has extras; if CariId is missing, getInt returns 0.
        Gelencariid=gelenveriler.getInt("CariId");
        denemesayisi=0;
        satisotomasyondb = new Veritabani(ZiyaretHaritaActivity.this);
        // The query filter is built from the integer ID, for example "ID=42".
        carilerim=satisotomasyondb.getAllCariler("ID="+String.valueOf(Gelencariid));
        CariBilgileriListele();
        final EditText editTextLokasyon=(EditText) findViewById(R.id.textEditZiyaretHaritaArama);
        // If no customer was found, get(0) throws, and the search box is left empty.
        try{
            editTextLokasyon.setText(carilerim.get(0).getAd());
        }
        catch (Exception ai) {
        }
        recycler_viewsagmenu = (RecyclerView) findViewById(R.id.recycler_viewZiyaretHaritaSagMenu);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager2).setOrientation(1);
        ((LinearLayoutManager) layoutManager2).scrollToPosition(0);
        recycler_viewsagmenu.setLayoutManager(layoutManager2);
        populateMenuList();
        SimpleRecyclerAdapter adapter3 = new SimpleRecyclerAdapter(menum, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Guards against a tap position outside the menu list, which can happen if
                // populateMenuList returned early.
                if (menum==null || position < 0 || position >= menum.size()) {
                    return;
                }

                MenuListesi deger = menum.get(position);
                if (deger != null) {
                    int gelendeger = deger.getID();
                    MenuSec(gelendeger);
                    Toast.makeText(getApplicationContext(), deger.getAciklama() + " Açılıyor ...:", Toast.LENGTH_SHORT).show();
                }

            }
        });

        recycler_viewsagmenu.setHasFixedSize(true);
        recycler_viewsagmenu.setAdapter(adapter3);
        recycler_viewsagmenu.setItemAnimator(new DefaultItemAnimator());

        final ZoomControls controls=(ZoomControls) findViewById(R.id.ZoomcontrolZiyaretHarita);
        controls.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        });
        controls.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        });
        final Button btnuydu=(Button)findViewById(R.id.buttonYeniHaritaZiyaretUyduGorunum);
        btnuydu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between normal and hybrid map types and changes the button text to
                // match.
                if (mMap.getMapType()==GoogleMap.MAP_TYPE_NORMAL) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    btnuydu.setText("Normal");
                }
                else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    btnuydu.setText("");
                }
            }
        });
        Button btnkonum=(Button)findViewById(R.id.buttonYeniHaritaZiyaretKonumuGuncelle);
        btnkonum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusterimBuKonumda();
            }
        });
        // Starts a visit: it stores a visit record for the customer with the day of week and
        // position, then opens the visit screen with the new visit's ID.
        Button bastan=(Button)findViewById(R.id.ButtonYeniZiyaretHaritaBasla);
        bastan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                Double lonbas=0d;
                Double latbas=0d;
                Integer ZiyaretTuru=0;

                // Nothing happens if the customer code is exactly the empty string.
                if (!"".equals(carilerim.get(0).getKodu())) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
                    int Gun=calendar.get(Calendar.DAY_OF_WEEK);
                    Location konumlocation = mMap.getMyLocation();
                        if (konumlocation == null) {
                            // When location is mandatory, presses 1 to 4 without a fix only raise
                            // the counter and return. On the fifth press the counter reaches 5, a
                            // warning is shown, and the visit is saved with coordinates 0,0.
                            if(MainActivity.AktifParametreler.getKonumZorunlu()==1) {
                                Toast.makeText(getApplicationContext(), "Konum Servisleri Kapalı  Veya Konum Alınamadı.!!! Konum Servislerini açınız Veya Konum İçin Biraz Bekleyiniz ", Toast.LENGTH_SHORT).show();
                                denemesayisi=denemesayisi+1;
                                if (denemesayisi<5){
                                    return;
                                }
                                else{
                                    Toast.makeText(getApplicationContext(), "5 Kez Denendi.Konum Bilgisi Alınamadı.Konumsuz Devam Edilecek!!!", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else
                                Toast.makeText(getApplicationContext(), "Konum Bilgisi Alınamadı.!!!", Toast.LENGTH_SHORT).show();
                        }
                        else {
                           LatLng KonumKaydet = new LatLng(konumlocation.getLatitude(), konumlocation.getLongitude());
                           lonbas = KonumKaydet.longitude;
                           latbas = KonumKaydet.latitude;
                           String Enlem = String.valueOf(KonumKaydet.latitude);
                           String Boylam = String.valueOf(KonumKaydet.longitude);
                       }

                    // A return value above zero is taken as the new visit's ID; zero or less means
                    // the insert failed and only a toast is shown.
                    Integer Ziyareteklendi = satisotomasyondb.KayitEkleZiyaret(carilerim.get(0).getKodu(), "", new Date(), 0, Gun, ZiyaretTuru,
                            "", "", "", "", "", lonbas, latbas, "", false);
                    if (Ziyareteklendi>0){
                        i = new Intent(ZiyaretHaritaActivity.this, ZiyaretActivityYeni.class);
                        Bundle a=new Bundle();
                        // Passes the visit ID and the captured coordinates, which stay 0 when
                        // there was no fix.
                        a.putInt("CariId", carilerim.get(0).getID());
                        a.putInt("ZiyaretId",Ziyareteklendi);
                        a.putDouble("Enlem", lonbas);
                        a.putDouble("Boylam", latbas);
                        i.putExtras(a);
                        startActivity(i);
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "Ziyaret eklemede Sorun Oluştu.!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        Button button = (Button) findViewById(R.id.ButtonYeniZiyaretHaritaBul);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the search box text with the platform Geocoder, asks for at most one
                // match, and drops a marker there.
                String location = editTextLokasyon.getText().toString();
                if (location != null && !location.isEmpty()) {
                    Geocoder geocoder = new Geocoder(ZiyaretHaritaActivity.this);
                    try {
                        java.util.List<Address> addressList = geocoder.getFromLocationName(location, 1);
                        if (addressList != null && !addressList.isEmpty()) {
                            Address address = addressList.get(0);
                            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                            // Each successful search adds another marker and keeps the earlier
                            // ones, and the camera moves without changing zoom.
                            mMap.addMarker(new MarkerOptions().position(latLng).title("Burada " + location));
                            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                        } else {
                            Toast.makeText(ZiyaretHaritaActivity.this, "Lokasyon bulunamadı!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ev) {
                        // Geocoder errors, such as a failed network lookup, are only printed to
                        // the log, so the user sees nothing.
                        ev.printStackTrace();
                    }
                }
            }
        });

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Runs after onCreate has loaded carilerim, so the customer's stored coordinates can be
        // used here.
        mMap = googleMap;
        // The my-location layer is enabled if fine location is already granted when the map
        // becomes ready, or once the requested permission is granted. Every getMyLocation call in
        // this class depends on that layer, so without
        // it those calls return null. On API 23 and up the permission is requested instead. Below
        // that it is granted at install.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]
                    {
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, REQUEST_LOCATION);
        }
        // A longitude of exactly 0 counts as "no stored location". The code then falls back to the
        // device position at a closer zoom.
        if (carilerim!=null && !carilerim.isEmpty() && carilerim.get(0).getLon()!=0) {
            LatLng konum = new LatLng(carilerim.get(0).getLat(), carilerim.get(0).getLon());
            mMap.addMarker(new MarkerOptions().position(konum).title(carilerim.get(0).getAd()));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(konum));
            mMap.setTrafficEnabled(true);
            mMap.animateCamera(CameraUpdateFactory.zoomTo(17.0f));



        }
        else{
           // The zoom is applied first, so the map is zoomed in even if the device position cannot
           // be read.
           mMap.animateCamera(CameraUpdateFactory.zoomTo(16.0f));
            try {
                // Right after the layer is enabled, or while permission is still being requested,
                // there may be no fix; the null then throws and the empty catch leaves the camera
                // as it is.
                Location currentLocation = mMap.getMyLocation();
                LatLng KonumKaydet = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                 CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(KonumKaydet)
                        .zoom(17)
                        .bearing(90)
                        .tilt(30)
                        .build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
           catch (Exception ev){
           }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location layer is enabled only if the map already exists and the permission now
        // checks as granted.
        if (requestCode == REQUEST_LOCATION && mMap != null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
    }


}
