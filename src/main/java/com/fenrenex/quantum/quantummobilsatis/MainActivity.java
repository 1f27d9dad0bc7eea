/*
 * Runs the app's login screen. At creation it styles the system bars, opens the local database and
 * loads saved preferences into public static fields, which stay set after this activity finishes.
 * It then starts a database upgrade and a public IP lookup on background threads. If no server
 * address was loaded, it saves default server settings and opens BlgiAlActivity to fetch
 * parameters. Otherwise it prefills the user name and attaches login handlers. KullaniciGiris
 * resolves the server URL off the main thread, then checks the typed credentials against
 * AktifParametreler on the UI thread.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;

import androidx.core.content.ContextCompat;

import androidx.core.view.WindowCompat;

import java.io.File;
import java.util.Date;

import androidx.core.view.WindowInsetsControllerCompat;

public class MainActivity extends AppCompatActivity {
    /**
     * Connection, user and company values are shared as static fields. Ipno and LocalIpno are
     * reset to empty in each onCreate before the settings are read again.
     */
    public static String Ipno,Portno,Webserviceusername,Webservicepass,PlasiyerAdi,PlasiyerKodu,FirmaAdi,Versiyonno, FirmaAdresi;
    /**
     * Holds the user name and password that KullaniciGiris compares the typed credentials against.
     * If it is null, login fails with the generic error toast.
     */
    public static Parametre AktifParametreler;
    private Veritabani satisotomasyondb;   //myDB
    private static final String ONESIGNAL_APP_ID = "<ONESIGNAL_APP_ID>";
    public static byte [] PdfVeri;
    public static String PathResimYolu,PathPaylasimYolu,URL,QuantumMerkezURL,Guncelipadresim;
    /**
     * These are Boolean wrappers, so each stays null until yukleKullaniciTercihleri or onCreate
     * sets it. Unboxing a null one into a boolean would throw NullPointerException.
     */
    public static Boolean TercihStoguSifirOlanlariGizle,TercihFiyatiSifirOlanlariGizle,TercihOtoRutAc,TercihMalzemeListelerindeFiyatDahil,TercihMalzemeAdaGoreSirala,TercihSiparisMiktar1Gelsin,TercihSiparisResimGizlensin,YaziciTurkceKarekterKaldir,TercihYalnizcaUrunKategorisindeAra,TercihHizliGirisTelefonModunda,TercihTahsilatOtomatikGonder,TercihEskiSiparisEkraniniKullan,TercihGenisSiparisEkraniniKullan,ResimleriFirebaseEYukle,TercihSiparisTreeListGoster;
    public static boolean NetsisBasitKosulkullan;
    public static Boolean TercihNegatifStokEngelle = false;
    /**
     * VurguRenkAdlari and VurguRenkDegerleri are parallel arrays: TercihVurguRenkKodu picks the
     * same index in both, so entries must be added or removed in pairs.
     */
    public static final String[] VurguRenkAdlari = {"Kırmızı", "Mavi", "Yeşil", "Turuncu", "Mor", "Siyah"};
    /**
     * The colours are ARGB ints with a 0xFF alpha byte, so every entry is fully opaque.
     */
    public static final int[]      VurguRenkDegerleri = {0xFFD32F2F, 0xFF1565C0, 0xFF2E7D32, 0xFFEF6C00, 0xFF6A1B9A, 0xFF000000};
    public static int TercihVurguRenkKodu = 0;
    public static boolean TercihVurguRenkAktif = false;
    public static int YazdirmaBeklemeSuresi ,Yazicitipi;
    public static  String YaziciAdi,YaziciKarekterSet;
    public static Date SonBilgiAlmaZamani ;
    public static int TicariProgramTuru;
    public static final String SOS_WEBSERVICE_KULLANICI = "SosWebservice";
    public static final String SOS_WEBSERVICE_PAROLA = "<SERVICE_PASSWORD>";
    public static String LocalIpno;
    /**
     * Opened in onCreate before yukleKullaniciTercihleri runs. Reading preferences earlier would
     * throw on a null reference.
     */
    SharedPreferences ayarlar ;
    /**
     * Clears the MERKEZ table and then inserts one row, so after a successful call the table holds
     * only these settings. LOCALIP receives the same value as IP. The delete and the insert are
     * separate statements, so an exception from insertOrThrow leaves the table empty.
     */
    private void AyarlariKaydet(String IP,String PORT,String KULADI,String PAROLA,String PLASIYERKODU,String FIRMAADI){
        SQLiteDatabase db    =   satisotomasyondb.getWritableDatabase();
        db.delete("MERKEZ",null,null);
        ContentValues values = new ContentValues();
        values.put("IP", IP);
        values.put("PORT", PORT);
        values.put("KULADI",KULADI);
        values.put("PAROLA", PAROLA);
        values.put("PLASIYERKODU",PLASIYERKODU);
        values.put("FIRMAADI", FIRMAADI);
        values.put("LOCALIP",IP);
        db.insertOrThrow("MERKEZ",null,values);
    }
    /**
     * Shows an indeterminate progress dialog and resolves the public address and server URL on a
     * worker thread. It then switches to the UI thread to compare the fields with
     * AktifParametreler. The comparison is a local, case-sensitive String.equals; no network call
     * appears here.
     */
    private void KullaniciGiris(){
        final android.app.ProgressDialog progressDialog = android.app.ProgressDialog.show(
                MainActivity.this,
                "Giriş Yapılıyor",
                "Lütfen bekleyin...",
                true
        );

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Falls back to Kutuphanem.IpAdresim when the background lookup in onCreate
                    // has not yet filled Guncelipadresim, or found nothing.
                    if (Guncelipadresim == null || Guncelipadresim.length() == 0) {
                        try {
                            Guncelipadresim = Kutuphanem.IpAdresim;
                        } catch (Exception ex) {

                        }
                    }

                    // Forces a non-null value, so code reading it later can call methods on it
                    // without a null check.
                    if (Guncelipadresim == null) {
                        Guncelipadresim = "";
                    }

                    // Any failure in URL selection is swallowed, so the credential check below
                    // still runs.
                    SunucuUrlYardimci.sunucuUrlSecVeUygula();
                } catch (Exception ignored) {
                }

                // Views, toasts and the dialog may only be touched on the UI thread, hence the
                // hand-off.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EditText kuladi=     (EditText)findViewById(R.id.editTextKullaniciAdi);
                            EditText sifre=     (EditText)findViewById(R.id.editTextKullaniciSifresi);
                            String PAROLA = AktifParametreler.getParola();

                            // A wrong user name and a wrong password produce the same toast. The
                            // message therefore never says which of the two fields was wrong.
                            if (kuladi.getText().toString().equals(AktifParametreler.getKulladi()))
                            {
                                if (sifre.getText().toString().equals(PAROLA))
                                {


                                    // Hides the soft keyboard before switching screens, so it does
                                    // not stay open over the next activity.
                                    try {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        View view = getCurrentFocus();
                                        if (imm != null && view != null) {
                                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                        }
                                    } catch (Exception ignored) {
                                    }

                                    Intent intent = new Intent(MainActivity.this, YeniAnaMenuActivity.class);
                                    startActivity(intent);
                                    // Finishing removes the login screen from the back stack, so
                                    // Back from the main menu does not return here.
                                    MainActivity.this.finish();
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(), "Kullanıcı Bilgileriniz Hatalı !!! ", Toast.LENGTH_LONG).show();
                                }

                            }

                            else
                            {
                                Toast.makeText(getApplicationContext(), "Kullanıcı Bilgileriniz Hatalı !!! ", Toast.LENGTH_LONG).show();
                            }

                        }catch (Exception E){
                            E.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Giriş yapılamadı. Lütfen parametreleri kontrol edin.", Toast.LENGTH_LONG).show();
                        } finally {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Lets the eye icon toggle the password field between masked and visible text.
     */
    private void LoginEkraniKur(){
        try {
            EditText editsifre = findViewById(R.id.editTextKullaniciSifresi);
            final ImageView imagesifregoster = findViewById(R.id.imageViewSifreGoster);

            // The test masks with VISIBLE_PASSWORD (0x90). A masked field is TEXT|PASSWORD (0x81),
            // and 0x81 & 0x90 = 0x80, which does not equal 0x90, so the click makes it visible. A
            // visible field is 0x91, and 0x91 & 0x90 = 0x90, so the click masks it again.
            imagesifregoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // sifre gorunuyorsa maskele, degilse goster
                    if ((editsifre.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                            == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {

                        editsifre.setInputType(
                                InputType.TYPE_CLASS_TEXT
                                        | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        );

                        // The icon always reflects the state just applied, not the previous one.
                        imagesifregoster.setImageResource(R.drawable.ic_login_eye_off);

                    } else {

                        editsifre.setInputType(
                                InputType.TYPE_CLASS_TEXT
                                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        );

                        imagesifregoster.setImageResource(R.drawable.ic_login_eye_on);
                    }

                    // imleç sonda kalsın
                    editsifre.setSelection(editsifre.getText().length());
                }
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the ARGB value for TercihVurguRenkKodu. Any index outside 0–5, such as -1 or 7,
     * returns entry 0 instead of throwing ArrayIndexOutOfBoundsException.
     */
    public static int VurguRengi() {
        if (TercihVurguRenkKodu >= 0 && TercihVurguRenkKodu < VurguRenkDegerleri.length) {
            return VurguRenkDegerleri[TercihVurguRenkKodu];
        }
        return VurguRenkDegerleri[0]; // varsayılan: Kırmızı
    }

    /**
     * varsayilanRenk is a colour resource id, not a colour value. It is resolved through
     * ContextCompat only when the accent is off. If it cannot be resolved, the TextView keeps its
     * current colour.
     */
    public static void VurguRengiUygula(TextView tv, int varsayilanRenk) {
        if (tv == null) return;
        if (TercihVurguRenkAktif) {
            tv.setTextColor(VurguRengi());
        } else {
            try {
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), varsayilanRenk));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * When external storage is mounted, creates a Quantum folder there. It then replaces
     * PathResimYolu with the app-private directory from getDir, so the private path is the value
     * that remains.
     */
    private void operateOnFirstUsage() {


        String state = Environment.getExternalStorageState();
        Log.d("Media State", state);
        PathResimYolu      = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Quantum/";
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File appDir = new File(PathResimYolu);
            Log.d("appDirectroyExist",""+appDir.exists());
            if (!appDir.exists() ) {
                Log.d("appDir created: ",""+appDir.mkdir());
            }
        }
        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());
        // Android names this private directory with an app_ prefix and creates it if it is
        // missing.
        File dirResimYolu = wrapper.getDir("Images", Context.MODE_PRIVATE);
        PathResimYolu  =dirResimYolu.getAbsolutePath();
        // A trailing slash is guaranteed so callers can append file names directly.
        if (!PathResimYolu.endsWith("/")) {
            PathResimYolu += "/";
        }
        // Sharing and image files use the same directory.
        PathPaylasimYolu = PathResimYolu;

    }

    /**
     * Most preferences are stored as ints where 1 means true and anything else means false. Each
     * key is read in its own try block: if one key was stored with another type, getInt throws
     * ClassCastException. That field then keeps its previous value while the rest still load.
     */
    private void yukleKullaniciTercihleri() {
        try {
            int stoguSifirGizle = ayarlar.getInt("stoksuzlarigizle",0);
            if (stoguSifirGizle == 1) {
                TercihStoguSifirOlanlariGizle = true;
            } else {
                TercihStoguSifirOlanlariGizle = false;
            }
        } catch (Exception ignored) {
        }

        try {
            int fiyatiSifirGizle = ayarlar.getInt("fiyatisifirgizle",0);
            if (fiyatiSifirGizle == 1) {
                TercihFiyatiSifirOlanlariGizle = true;
            } else {
                TercihFiyatiSifirOlanlariGizle = false;
            }
        } catch (Exception ignored) {
        }

        try {
            int otoRutAc = ayarlar.getInt("otorutac",0);
            if (otoRutAc == 1) {
                TercihOtoRutAc = true;
            } else {
                TercihOtoRutAc = false;
            }
        } catch (Exception ignored) {
        }

        try {
            int fiyatDahil = ayarlar.getInt("malzemefiyatdahil",0);
            if (fiyatDahil == 1) {
                TercihMalzemeListelerindeFiyatDahil = true;
            } else {
                TercihMalzemeListelerindeFiyatDahil = false;
            }
        } catch (Exception ignored) {
        }

        try {
            int malzemeAdaGoreSirala = ayarlar.getInt("malzemeadagoresirala",0);
            if (malzemeAdaGoreSirala == 1) {
                TercihMalzemeAdaGoreSirala = true;
            } else {
                TercihMalzemeAdaGoreSirala = false;
            }
        } catch (Exception ignored) {
        }

        try {
            int miktar1Gelsin = ayarlar.getInt("siparisondegerbirgelsin",0);
            if (miktar1Gelsin == 1) {
                TercihSiparisMiktar1Gelsin = true;
            } else {
                TercihSiparisMiktar1Gelsin = false;
            }
        } catch (Exception ignored) {
        }

        try {
            int resimGizle = ayarlar.getInt("siparisresimgizlensin",0);
            if (resimGizle == 1) {
                TercihSiparisResimGizlensin = true;
            } else {
                TercihSiparisResimGizlensin = false;
            }
        } catch (Exception ignored) {
        }

        try {
            int eskiSiparisEkrani = ayarlar.getInt("eskisiparisgirisikullan",0);
            if (eskiSiparisEkrani == 1) {
                TercihEskiSiparisEkraniniKullan = false;
            } else {
                TercihEskiSiparisEkraniniKullan = false;
            }
        } catch (Exception ignored) { }

        try {
            int genisSiparisEkrani = ayarlar.getInt("genissiparisekranikullan",0);
            if (genisSiparisEkrani == 1) {
                TercihGenisSiparisEkraniniKullan = true;
            } else {
                TercihGenisSiparisEkraniniKullan = false;
            }
        } catch (Exception ignored) { }

        try {
            int kategoriAra = ayarlar.getInt("urunkategorisindeara",0);
            TercihYalnizcaUrunKategorisindeAra = (kategoriAra == 1);
        } catch (Exception ignored) { }

        try {
            int hizliGirisTel = ayarlar.getInt("hizligiristelefonmodunda",0);
            TercihHizliGirisTelefonModunda = (hizliGirisTel == 1);
        } catch (Exception ignored) { }

        try {
            int tahsilatOto = ayarlar.getInt("tahsilatotomatikgonder",0);
            TercihTahsilatOtomatikGonder = (tahsilatOto == 1);
        } catch (Exception ignored) { }

        try {
            // This key is the only one defaulting to 1, so the tree list is shown when the
            // preference has never been saved.
            int treeList = ayarlar.getInt("siparistreelistgoster",1);
            TercihSiparisTreeListGoster = (treeList == 1);
        } catch (Exception ignored) { }

        try {
            int negatifStok = ayarlar.getInt("negatifstokengelle", 0);
            TercihNegatifStokEngelle = (negatifStok == 1);
        } catch (Exception ignored) { }

        // Vurgu renk
        try {
            // Stored as an index into VurguRenkDegerleri. Out-of-range values are handled later by
            // VurguRengi rather than here.
            TercihVurguRenkKodu = ayarlar.getInt("vurgurenkkodu", 0);
            TercihVurguRenkAktif = (ayarlar.getInt("vurgurenkaktif", 0) == 1);
        } catch (Exception ignored) { }

        try {
            // If the stored value is not a String, the exception is swallowed and YaziciAdi keeps
            // its previous value.
            YaziciAdi = ayarlar.getString("YaziciAdi","SPP-R200II");
        }catch (Exception e){
            e.toString();
        }
        // Reset first, so a failed read leaves 0 rather than a value from an earlier run.
        Yazicitipi = 0;
        try {
            Yazicitipi = ayarlar.getInt("YaziciTipi",0);
        }catch (Exception e){
            e.toString();
        }
        Yazicitipi = Yazicitipi;
        YazdirmaBeklemeSuresi = 0;
        try {
            YazdirmaBeklemeSuresi = ayarlar.getInt("YazdirmaBeklemeSuresi",0);
        }catch (Exception e){
            e.toString();
        }
        YazdirmaBeklemeSuresi = YazdirmaBeklemeSuresi;
        try {
            // Both a missing key and a blank or whitespace-only stored value fall back to
            // ISO-8859-9.
            YaziciKarekterSet = ayarlar.getString("YaziciKarakterSeti", "ISO-8859-9");
            if (YaziciKarekterSet == null || YaziciKarekterSet.trim().length() == 0) {
                YaziciKarekterSet = "ISO-8859-9";
            }
        } catch (Exception e) {
            YaziciKarekterSet = "ISO-8859-9";
        }
        try {
            int turkceKarakterKaldir = ayarlar.getInt("YaziciTurkceKarekterKaldir", 0);
            YaziciTurkceKarekterKaldir = (turkceKarakterKaldir == 1);
        } catch (Exception ignored) { }

    }

    /**
     * Order matters here. The layout must be set before any findViewById, ayarlar before
     * yukleKullaniciTercihleri, and the settings read before URL is built and Ipno is tested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Bar styling is wrapped so that a failure on a given device does not stop the login
        // screen from loading.
        try {
            android.view.Window window = getWindow();
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Status bar
            window.setStatusBarColor(
                    ContextCompat.getColor(this, R.color.loginBgTop)
            );

            // Navigation bar
            window.setNavigationBarColor(
                    ContextCompat.getColor(this, R.color.loginBgBottom)
            );

            View decorView = window.getDecorView();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
            // Passing false selects light status and navigation icons, drawn over the dark login
            // colours set above.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);

        } catch (Exception ignored) {
        }

        setContentView(R.layout.activity_main);
        satisotomasyondb = new Veritabani(MainActivity.this);
        ayarlar = getSharedPreferences("durmazayarlar",0);

        ResimleriFirebaseEYukle = false;

        yukleKullaniciTercihleri();

        // Blanked before GenelAyarlariOku, so the check further down sees empty unless the stored
        // settings supply a value.
        Ipno = "";
        LocalIpno = "";
        satisotomasyondb = new Veritabani(this);
        // DbUpgrade runs on its own thread and is not awaited. GenelAyarlariOku below therefore
        // runs on the main thread while the upgrade may still be in progress.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    satisotomasyondb.DbUpgrade();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        satisotomasyondb.GenelAyarlariOku();


        // Shows the installed versionName and keeps it in Versiyonno. A lookup failure leaves both
        // unchanged.
        try {
            android.content.pm.PackageInfo pInfo =
                    this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String Versiyon = "Versiyon : " + pInfo.versionName + "  ";
            Versiyonno = pInfo.versionName;
            ((TextView) findViewById(R.id.textViewVersiyonName)).setText(Versiyon);
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }

        LoginEkraniKur();

        SoapRequestHelper.prepare();

        // Builds an initial URL from the port and address just read. The background thread below
        // may replace it through sunucuUrlSecVeUygula.
        URL = SunucuUrlYardimci.urlOlustur(Ipno, Portno);

        Guncelipadresim = "";
        // Fetches the device's public IP from an IP-echo service off the main thread and trims
        // surrounding whitespace. URL selection is re-run even when the fetch fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String ipAdresi = Kutuphanem.getDataFromUrl("http://checkip.amazonaws.com/");
                    if (ipAdresi != null) {
                        Guncelipadresim = ipAdresi.trim();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SunucuUrlYardimci.sunucuUrlSecVeUygula();
            }
        }).start();

        QuantumMerkezURL ="http://lisans.ornekfirma.example/merkezservice.asmx";

        operateOnFirstUsage();

        // This is the first-run path: no server address was loaded.
        if (Ipno == "") {
            // Seeds default server settings, re-reads them and opens BlgiAlActivity to fetch
            // parameters. The return skips everything below, so no login listeners are attached on
            // this path.
            AyarlariKaydet("sos.ornekfirma.example", "12255", "SosWebservice","<SERVICE_PASSWORD>", "01","Örnek Firma A.Ş.");
            URL = "http://www.ornekfirma.example:12255/ServiceMobile.asmx";
            satisotomasyondb.GenelAyarlariOku();
            startActivity(new Intent(this, BlgiAlActivity.class));
            Toast.makeText(MainActivity.this, "Parametre Alma İşlemi Başlıyor ...", Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {
                EditText kuladi = (EditText) findViewById(R.id.editTextKullaniciAdi);
                kuladi.setText(AktifParametreler.getKulladi());
                EditText sifre = (EditText) findViewById(R.id.editTextKullaniciSifresi);

                if (kuladi.getText().toString().contains("Test")) {
                    sifre.setText("1234");
                }

                // Klavye Enter / Go / Done ile giriş yap
                sifre.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE
                                || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_GO
                                || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED
                                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            // Yalnızca tuş basımı (ACTION_DOWN) veya IME aksiyonunda tek sefer çalış
                            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                                KullaniciGiris();
                                // Returning true consumes the event, so the keyboard does not also
                                // run its default action.
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } catch (Exception ex) {
                if (Guncelipadresim.length() == 0 || Guncelipadresim == null) {
                    try {
                        Guncelipadresim = Kutuphanem.IpAdresim;
                    } catch (Exception ignored) {
                    }
                }

                if (Guncelipadresim == null) {
                    Guncelipadresim = "";
                }

                SunucuUrlYardimci.sunucuUrlSecVeUygula();

                startActivity(new Intent(this, BlgiAlActivity.class));
                Toast.makeText(MainActivity.this, "Parametre Alma İşlemi Başlıyor ...", Toast.LENGTH_SHORT).show();
            }
        }

        // The login area starts the same KullaniciGiris flow as the keyboard action.
        RelativeLayout btnLogin = findViewById(R.id.rltlogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KullaniciGiris();
            }
        });
        // The three icons below open fixed web pages through ACTION_VIEW intents, handled by
        // whatever app is registered for such links.
        ImageView btnfb = findViewById(R.id.imageViewfacebook);
        btnfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ornekfirma/"));
                startActivity(fb);
            }
        });
        final ImageView btninstagram = findViewById(R.id.imageViewinstagram);
        btninstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intagram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/ornekfirma/"));
                startActivity(intagram);
            }
        });
        ImageView btnwebsite = findViewById(R.id.imageViewmainupdate);
        btnwebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent quantum = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ornekfirma.example"));
                startActivity(quantum);
            }
        });
        }
    }
