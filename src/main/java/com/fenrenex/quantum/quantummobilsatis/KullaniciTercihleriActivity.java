/*
 * Shows a settings screen where each switch mirrors one integer flag, 1 for on and 0 for off, kept
 * in the private "durmazayarlar" preferences file, plus a spinner that picks an accent colour
 * index. onCreate binds every view, then reads each stored flag and checks the matching switch,
 * and only after that attaches the change listeners, so restoring the saved state does not write
 * it straight back. Each listener commits the new 0/1 value and sets the matching static field on
 * MainActivity, so the stored value and the in-memory copy change together. The spinner's entries
 * come from MainActivity.VurguRenkAdlari, and its selected position is stored as the colour code.
 * A button opens YeniAnaMenuActivity.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Each toggle writes at once, so there is no separate save step and leaving the screen loses
 * nothing already switched.
 */
public class KullaniciTercihleriActivity extends AppCompatActivity {

    /**
     * Each switch is bound in onCreate to one layout switch and paired with exactly one preference
     * key and one MainActivity static flag.
     */
    Switch swichstoguolmayanlarigizle,swichsiparisresimgizle,swichfiyatiolmayanlarigizle,swichotorutacilsin,swichmalzemelerdefiyatdahil,swichmalzemeleriadagoresirala,swichmiktarondegerbirgelsin,
    switchTercihlerEskisiparisEkrani,switchTercihlerYeniGenissiparisEkrani, switchTercihlerUrunAramaIlgiliKategori, switchTercihHizliGirisTelefonModunda,
    switchTercihTahsilatOtomatikGonder, switchTercihSiparisTreeListGoster, switchTercihNegatifStokEngelle, switchTercihVurguRenkAktif;
    /**
     * Opened once in onCreate and captured by every listener below; all keys this screen uses are
     * read and written as ints.
     */
    SharedPreferences ayarlar;
    /**
     * Enabled only while the accent colour switch is checked, both when restored and when toggled.
     */
    Spinner spinnerTercihVurguRengi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, which return null without a content view; the
        // listener registrations below would then throw.
        setContentView(R.layout.activity_kullanici_tercihleri);

        swichstoguolmayanlarigizle=(Switch)findViewById(R.id.switchStokSifirOlanlariGizle);
        swichfiyatiolmayanlarigizle=(Switch)findViewById(R.id.switchFiyatiSifirOlangizle);
        swichotorutacilsin=(Switch)findViewById(R.id.switchOtoRutuAc);
        swichmalzemelerdefiyatdahil=(Switch)findViewById(R.id.switchTercihlerFiyatDahil);
        swichmalzemeleriadagoresirala=(Switch)findViewById(R.id.switchTercihlerMalzemeAdaGoreSirala);
        swichmiktarondegerbirgelsin=(Switch)findViewById(R.id.switchTercihlerMiktarBirGelsin);
        swichsiparisresimgizle=(Switch)findViewById(R.id.switchTercihlerSiparisteResimGizle);
        switchTercihlerEskisiparisEkrani=(Switch)findViewById(R.id.switchTercihlerEskisiparisEkrani);
        switchTercihlerYeniGenissiparisEkrani=(Switch)findViewById(R.id.switchTercihlerYeniGenissiparisEkrani);
        switchTercihlerUrunAramaIlgiliKategori=(Switch)findViewById(R.id.switchTercihlerUrunAramaIlgiliKategori);
        switchTercihHizliGirisTelefonModunda=(Switch)findViewById(R.id.switchTercihHizliGirisTelefonModunda);
        switchTercihTahsilatOtomatikGonder=(Switch)findViewById(R.id.switchTercihTahsilatOtomatikGonder);
        switchTercihSiparisTreeListGoster=(Switch)findViewById(R.id.switchTercihSiparisTreeListGoster);
        switchTercihNegatifStokEngelle=(Switch)findViewById(R.id.switchTercihNegatifStokEngelle);
        switchTercihVurguRenkAktif=(Switch)findViewById(R.id.switchTercihVurguRenkAktif);
        // Mode 0 is Context.MODE_PRIVATE; any other screen reading these flags has to open the
        // same file name to see them.
        ayarlar=getSharedPreferences("durmazayarlar",0);

        // A missing key returns the default 0, which leaves the switch off. getInt throws
        // ClassCastException if a key was stored with another type, and the catch then also leaves
        // the switch unchecked.
        try {
            if(ayarlar.getInt("stoksuzlarigizle",0)==1) //stok sıfır olanları gizle aktifse bunu işaretle
                swichstoguolmayanlarigizle.setChecked(true);
        }
        catch(Exception hata ){


        }

        // Same restore pattern as above; only a stored 1 checks the switch, so any other stored
        // number such as 2 counts as off.
        try {
            if(ayarlar.getInt("fiyatisifirgizle",0)==1)
                swichfiyatiolmayanlarigizle.setChecked(true); //fiyatı sıfır olan ürünleri ekranda göstermeme tercihini işaretle

        }
        catch (Exception hata) {


        }

        try {
            if(ayarlar.getInt("otorutac",0)==1)
                swichotorutacilsin.setChecked(true);

            }
        catch(Exception hata) {


        }

        try {
            if(ayarlar.getInt("malzemefiyatdahil",0)==1)
                swichmalzemelerdefiyatdahil.setChecked(true);
        }
        catch(Exception hata){


        }

        try {
            if(ayarlar.getInt("malzemeadagoresirala",0)==1)
                swichmalzemeleriadagoresirala.setChecked(true);
        }
        catch(Exception hata){


        }

        try {
            if(ayarlar.getInt("siparisondegerbirgelsin",0)==1)
                swichmiktarondegerbirgelsin.setChecked(true);
        }
        catch(Exception hata){


        }

        try {
            if(ayarlar.getInt("siparisresimgizlensin",0)==1)
                swichsiparisresimgizle.setChecked(true);
        }
        catch(Exception hata){


        }

        try{
            //eski sipariş ekranı seçeneği kayıtlı değerden bağımsız olarak kapalı gelir
            if(ayarlar.getInt("eskisiparisgirisikullan",0)==1)
                switchTercihlerEskisiparisEkrani.setChecked(false);
                else
                switchTercihlerEskisiparisEkrani.setChecked(false);
        }

        catch (Exception hata) {


        }

        try{
            if(ayarlar.getInt("genissiparisekranikullan",0)==1)
                switchTercihlerYeniGenissiparisEkrani.setChecked(true);
        }
        catch (Exception hata){


        }

        try{
            if(ayarlar.getInt("urunkategorisindeara",0)==1)
                switchTercihlerUrunAramaIlgiliKategori.setChecked(true);
        }

        catch(Exception hata) {


        }

        try{
            if(ayarlar.getInt("hizligiristelefonmodunda",0)==1)
                switchTercihHizliGirisTelefonModunda.setChecked(true);
        }

        catch(Exception hata) {


        }

        try{
            if(ayarlar.getInt("tahsilatotomatikgonder",0)==1)
                switchTercihTahsilatOtomatikGonder.setChecked(true);
        }

        catch(Exception hata) {


        }

        try{
            // Unlike every other flag here, the default is 1, so on a fresh install with no key
            // this switch starts checked.
            if(ayarlar.getInt("siparistreelistgoster",1)==1)
                switchTercihSiparisTreeListGoster.setChecked(true);
        }

        catch(Exception hata) {


        }


        try{
            if(ayarlar.getInt("negatifstokengelle",0)==1)
                switchTercihNegatifStokEngelle.setChecked(true);
        }

        catch(Exception hata) {


        }


        // Registered only after all restores above, so the setChecked calls there do not fire it;
        // from here on it runs on every user toggle. It reads isChecked(), which matches the b
        // argument.
        swichstoguolmayanlarigizle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Each change opens its own editor, so the put and the commit for one switch are
                // applied together.
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(swichstoguolmayanlarigizle.isChecked())
                {
                    duzenle.putInt("stoksuzlarigizle",1); //sıfır stokları gizledim
                    // Turning the switch on writes stoksuzlarigizle=1 and sets
                    // TercihStoguSifirOlanlariGizle to true; turning it off writes 0 and sets it
                    // to false.
                    MainActivity.TercihStoguSifirOlanlariGizle=true; //tercihi stok sıfır olanları gizlemek oldu
                }
                else
                {
                    duzenle.putInt("stoksuzlarigizle",0); //sıfır stokları göstermedim
                    MainActivity.TercihStoguSifirOlanlariGizle=false; //stok sıfır olanları göstermek tercihi işlemedi
                }
                // commit writes synchronously on the UI thread and returns a success boolean that
                // is ignored; if the write fails, the static flag has already changed while the
                // file keeps its old value.
                duzenle.commit();

            }
        });

        // Same toggle pattern: key fiyatisifirgizle is paired with TercihFiyatiSifirOlanlariGizle.
        swichfiyatiolmayanlarigizle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(swichfiyatiolmayanlarigizle.isChecked())
                {
                    duzenle.putInt("fiyatisifirgizle",1); //fiyatı sıfır olanları gizle dedim, kaydet
                    MainActivity.TercihFiyatiSifirOlanlariGizle=true; //tercihi fiyatı sıfır olanları gizle
                }
                else

                {
                    duzenle.putInt("fiyatisifirgizle",0); //fiyatı sıfır olanları gizleme dedim, kaydet

                    MainActivity.TercihFiyatiSifirOlanlariGizle=false; //tercih fiyatı sıfır olanları gizleme olsun
                }

                duzenle.commit(); //kaydet
            }
        });

        // Key otorutac is paired with TercihOtoRutAc; the stored value is restored from the same
        // key when the screen reopens.
        swichotorutacilsin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(swichotorutacilsin.isChecked())
                {
                    duzenle.putInt("otorutac",1); //otomatik rutu açılsın dedim, kaydet
                    MainActivity.TercihOtoRutAc=true; //tercihi otomatik olarak rutu açmak
                }
                else
                {
                    duzenle.putInt("otorutac",0); //oto rutu açma dedim,kaydet
                    MainActivity.TercihOtoRutAc=false; //tercih otomatik rutu açma olsun
                }
                duzenle.commit(); //kaydet

            }
        });

        swichmalzemelerdefiyatdahil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(swichmalzemelerdefiyatdahil.isChecked())
                {
                    duzenle.putInt("malzemefiyatdahil",1); //malzemelerde fiyat dahil sütunu göster
                    MainActivity.TercihMalzemeListelerindeFiyatDahil=true; //tercih malzemelerde fiyat da dahil sütunu göstermek
                }
                else
                {
                    duzenle.putInt("malzemefiyatdahil",0); //malzemelerde fiyat dahil sütunu gösterme
                    MainActivity.TercihMalzemeListelerindeFiyatDahil=false;
                }

                duzenle.commit();

            }
        });

        // Key malzemeadagoresirala is paired with TercihMalzemeAdaGoreSirala, and it stores 1 or 0
        // like the others.
        swichmalzemeleriadagoresirala.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(swichmalzemeleriadagoresirala.isChecked())
                {
                    duzenle.putInt("malzemeadagoresirala",1); //malzemeler ada göre sıralansın
                    MainActivity.TercihMalzemeAdaGoreSirala=true; //tercih malzemelerini ada göre sıralamak
                }

                else
                {
                    duzenle.putInt("malzemeadagoresirala",0); //malzemeleri ada göre sıralama
                    MainActivity.TercihMalzemeAdaGoreSirala=false;
                }

                duzenle.commit();

            }
        });

        swichmiktarondegerbirgelsin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(swichmiktarondegerbirgelsin.isChecked())
                {
                    duzenle.putInt("siparisondegerbirgelsin",1); //siparişte miktar alanının ön değeri bir gelsin
                    MainActivity.TercihSiparisMiktar1Gelsin=true; //tercih siparişte miktar ön değeri bir gelsin olsun
                }
                else
                {
                    duzenle.putInt("siparisondegerbirgelsin",0); //siparişte miktar alanını ön değeri bir olma
                    MainActivity.TercihSiparisMiktar1Gelsin=false; //tercih siparişte miktar alanı ön değeri bir olamasın
                }
                duzenle.commit();

            }
        });

        // Key siparisresimgizlensin is paired with TercihSiparisResimGizlensin.
        swichsiparisresimgizle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(swichsiparisresimgizle.isChecked())
                {
                    duzenle.putInt("siparisresimgizlensin",1); //siparişlerde resim göstermeme tercihi işle
                    MainActivity.TercihSiparisResimGizlensin=true; //tercihi siparişte resim gizlensin yap
                }
                else
                {

                    duzenle.putInt("siparisresimgizlensin",0); //siparişlerde resim gizlemne tercihi işleme
                    MainActivity.TercihSiparisResimGizlensin=false; //tercihi siparişlerde resimi gösterme yap
                }

                duzenle.commit();

            }
        });

        switchTercihlerEskisiparisEkrani.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(switchTercihlerEskisiparisEkrani.isChecked())
                {
                    duzenle.putInt("eskisiparisgirisikullan",1); //eski sipariş verme ekranını kullan
                    MainActivity.TercihEskiSiparisEkraniniKullan=true; //eski sipariş ekranını kullan olsun
                }
                else
                {
                    duzenle.putInt("eskisiparisgirisikullan",0); //eski sipariş verme ekranını kullanma
                    MainActivity.TercihEskiSiparisEkraniniKullan=false; //tercih eski sipariş verme ekranını kullanma
                }

                duzenle.commit();

            }
        });

        // Key genissiparisekranikullan is paired with TercihGenisSiparisEkraniniKullan; no
        // listener here changes the old-order-screen switch when this one toggles, so both can be
        // on together.
        switchTercihlerYeniGenissiparisEkrani.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(switchTercihlerYeniGenissiparisEkrani.isChecked())
                {
                    duzenle.putInt("genissiparisekranikullan",1); //geniş sipariş verme ekranını kullan
                    MainActivity.TercihGenisSiparisEkraniniKullan=true; //tercihi geniş sipariş verme ekranını kullan olsun
                }
                else
                {
                    duzenle.putInt("genissiparisekranikullan",0); //geniş sipariş verme ekranını kullanma
                    MainActivity.TercihGenisSiparisEkraniniKullan=false; //tercihi geniş sipariş verme ekranını kullanma
                }

                duzenle.commit();

            }
        });

        switchTercihlerUrunAramaIlgiliKategori.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(switchTercihlerUrunAramaIlgiliKategori.isChecked())
                {
                    duzenle.putInt("urunkategorisindeara",1); //ürün aramada yalnızca ilgili kategoride ara
                    MainActivity.TercihYalnizcaUrunKategorisindeAra=true; //tercihi yalnızca ilgili kategoride ara ile arama yap
                }
                else
                {
                    duzenle.putInt("urunkategorisindeara",0); //ürün aramada tüm kategorilerde ara
                    MainActivity.TercihYalnizcaUrunKategorisindeAra=false; //tercihi tüm kategorilerde aramayı yap
                }

                duzenle.commit();

            }
        });

        // Key hizligiristelefonmodunda is paired with TercihHizliGirisTelefonModunda.
        switchTercihHizliGirisTelefonModunda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(switchTercihHizliGirisTelefonModunda.isChecked())
                {
                    duzenle.putInt("hizligiristelefonmodunda",1); //hızlı girişi telefon modunda aç
                    MainActivity.TercihHizliGirisTelefonModunda=true; //hızlı girişi telefon modunda aç dedim.
                }
                else
                {
                    duzenle.putInt("hizligiristelefonmodunda",0); //hızlı girişi telefon modunda açma dedim
                    MainActivity.TercihHizliGirisTelefonModunda=false; //hızlı girişi telefon modunda açma tercihi işleme.
                }

                duzenle.commit();

            }
        });


        // Key tahsilatotomatikgonder is paired with TercihTahsilatOtomatikGonder.
        switchTercihTahsilatOtomatikGonder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(switchTercihTahsilatOtomatikGonder.isChecked())
                {
                    duzenle.putInt("tahsilatotomatikgonder",1); //tahsilatı otomatik olarak gönder
                    MainActivity.TercihTahsilatOtomatikGonder=true; //tercihi tahsilatı otomatik gönder yap
                }
                else
                {
                    duzenle.putInt("tahsilatotomatikgonder",0); //tahsilatı otomatik olarak gönderme
                    MainActivity.TercihTahsilatOtomatikGonder=false; //tercihi tahsilatı otomatik gönderme yap
                }

                duzenle.commit();

            }
        });

        // Turning this off writes an explicit 0, which then overrides the default of 1 used when
        // restoring, so the switch stays off on the next visit.
        switchTercihSiparisTreeListGoster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(switchTercihSiparisTreeListGoster.isChecked())
                {
                    duzenle.putInt("siparistreelistgoster",1); //siparişlerde tree list'i göster
                    MainActivity.TercihSiparisTreeListGoster=true;
                }
                else
                {
                    duzenle.putInt("siparistreelistgoster",0); //siparişlerde tree list'i gösterme
                    MainActivity.TercihSiparisTreeListGoster=false;
                }

                duzenle.commit();

            }
        });

        // Key negatifstokengelle is paired with TercihNegatifStokEngelle; checked means 1, as with
        // the other flags.
        switchTercihNegatifStokEngelle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(switchTercihNegatifStokEngelle.isChecked())
                {
                    duzenle.putInt("negatifstokengelle",1); //negatif stoğa izin verme
                    MainActivity.TercihNegatifStokEngelle=true;
                }
                else
                {
                    duzenle.putInt("negatifstokengelle",0); //negatif stoğa izin ver
                    MainActivity.TercihNegatifStokEngelle=false;
                }

                duzenle.commit();

            }
        });



        // Must be bound before the try block below, which enables or disables it; a null spinner
        // would throw there and the catch would skip the rest of that block.
        spinnerTercihVurguRengi=(Spinner) findViewById(R.id.spinnerTercihVurguRengi);


        try {
            // One read drives both the switch and the spinner: a stored 1 checks the switch and
            // enables the spinner, while 0 or a missing key leaves both off.
            int vurgurenkaktif = ayarlar.getInt("vurgurenkaktif", 0);
            switchTercihVurguRenkAktif.setChecked(vurgurenkaktif==1);
            spinnerTercihVurguRengi.setEnabled(vurgurenkaktif==1);

        }
        catch (Exception hata) {


        }

        // Unlike the other switches, this one's restore sets the checked state in both directions,
        // but it still runs before this listener is attached.
        switchTercihVurguRenkAktif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SharedPreferences.Editor duzenle=ayarlar.edit();
                if(switchTercihVurguRenkAktif.isChecked())
                {
                    duzenle.putInt("vurgurenkaktif",1); //vurgu rengini kullan
                    MainActivity.TercihVurguRenkAktif=true; //tercihi vurgu rengi aktif yap
                }
                else
                {
                    duzenle.putInt("vurgurenkaktif",0); //vurgu rengini kullanma
                    MainActivity.TercihVurguRenkAktif=false; //tercihi vurgu rengi pasif yap
                }

                duzenle.commit();
                // Runs after the commit. Disabling the spinner only blocks new picks; the stored
                // vurgurenkkodu and TercihVurguRenkKodu keep their last value.
                spinnerTercihVurguRengi.setEnabled(switchTercihVurguRenkAktif.isChecked());
            }
        });

        // Spinner positions are indices into MainActivity.VurguRenkAdlari, and the index itself is
        // what gets stored as the colour code.
        ArrayAdapter<String> spinnerTercihVurguRengiArrayAdapter = new ArrayAdapter<String>(KullaniciTercihleriActivity.this, android.R.layout.simple_spinner_item,MainActivity.VurguRenkAdlari);
        // Sets the layout used for the open drop-down list, while simple_spinner_item above draws
        // the closed spinner.
        spinnerTercihVurguRengiArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //görünümü ayarla

        spinnerTercihVurguRengi.setAdapter(spinnerTercihVurguRengiArrayAdapter);

        try {
            // A missing key gives 0, the first colour; a non-int stored value throws
            // ClassCastException and leaves the spinner at its first entry.
            int vurgurenkkodu = ayarlar.getInt("vurgurenkkodu", 0);
            // Guards setSelection against a stale index; for example, with four colour names a
            // stored 6 fails the check and the spinner stays at position 0.
            if(vurgurenkkodu>=0 && vurgurenkkodu<MainActivity.VurguRenkAdlari.length) {
                spinnerTercihVurguRengi.setSelection(vurgurenkkodu);
            }
        }
        catch (Exception hata) {

        }

        // Attached after setSelection, yet Android typically reports the current selection once
        // after layout, so opening the screen writes the shown position back; with the
        // out-of-range 6 above, that stores 0.
        spinnerTercihVurguRengi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferences.Editor duzenle=ayarlar.edit();

                // Stored even while the accent colour switch is off, because the spinner can still
                // report its initial selection when it is disabled.
                duzenle.putInt("vurgurenkkodu",position); //rengin kodunu kaydet
                duzenle.commit();
                // Set after the commit, so the static colour code matches what was just written.
                MainActivity.TercihVurguRenkKodu=position;

            }

            // Leaves the stored colour code unchanged when the selection is cleared.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Every setting has already been committed on toggle, so this button only navigates and
        // saves nothing itself.
        Button buttontercihleranamenu=(Button) findViewById(R.id.buttontercihleranamenu);

        buttontercihleranamenu.setOnClickListener(new View.OnClickListener() { //ana menüye dön tıkladığında çalışsın

            @Override
            public void onClick(View view) {
                // Starts a new YeniAnaMenuActivity without calling finish(), so this screen stays
                // beneath it on the back stack.
                Intent intent = new Intent(KullaniciTercihleriActivity.this,YeniAnaMenuActivity.class); //ana menüye gönder

                startActivity(intent);

            }
        });

     }
}
