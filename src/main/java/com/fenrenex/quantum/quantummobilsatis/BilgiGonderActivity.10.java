package com.fenrenex.quantum.quantummobilsatis;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class BilgiGonderActivity extends AppCompatActivity {
    public String GelenSiparisId;
    public String GelenFaturaId;
    public String GelenEBelgeId;
    public String GelenTeklifId;
    public String GelenTalepId;
    public String GelenTahsilatId;
    private Bundle gelenveriler;
    private Veritabani satisotomasyondb;
    ProgressBar mProgress;
    TextView txtRapor;
    private String Rapor;
    Switch swichtThreadBilgiGonder;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    final Handler handler = new Handler();

    // teklif fisinin kalemlerini yerel veritabanindan okuyup liste olarak dondurur
    private List<YeniSiparisKalemi> populetaKalemlistesiTeklif(String gelenFATURA_REFno) {
        SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
        List<YeniSiparisKalemi> kalemler = new ArrayList<YeniSiparisKalemi>();

        String sqlsorgu="SELECT ID ,URUNKODU, " +
                "(SELECT ADI FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) AS ADI, MIKTAR," +
                "BRM,BRMFIYAT,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDV,TOPLAM,VADE," +
                "BRMSIRA,CARPAN,KAMPANYAID," +
                "YUKLENENMIKTAR,ACIKLAMA," +
                "(SELECT KDVORAN FROM URUNLER WHERE KODU=TEKLIFDETAY.URUNKODU ) AS KDVORAN" +
                " FROM TEKLIFDETAY WHERE FISREF=?";
        Cursor kurskayit = db.rawQuery(sqlsorgu, new String[]{String.valueOf(gelenFATURA_REFno)});
        // The cursor is handed to the activity to manage and is not closed in this method.
        startManagingCursor(kurskayit);
        kalemler.clear();

        while (kurskayit.moveToNext()) {
            int ID = kurskayit.getInt(kurskayit.getColumnIndex("ID"));
            String URUNKODU = kurskayit.getString(kurskayit.getColumnIndex("URUNKODU"));
            // BARKOD, LCKODYOK, BSDMIKTAR, sonsu and Sonsuzgulama are not read from the row; every
            // item gets these fixed values.
            String BARKOD = "";
            String BRM = kurskayit.getString(kurskayit.getColumnIndex("BRM"));
            String ADI = kurskayit.getString(kurskayit.getColumnIndex("ADI"));
            // A product with no match in URUNLER gives a null ADI from the subquery; it becomes ""
            // and a name over 50 characters is cut to its first 50.
            if (ADI == null) ADI = "";
            if (ADI.length() > 50) ADI = ADI.substring(0, 50);

            // Each column read is wrapped on its own, so a failed read keeps that field's default
            // (0.0 for amounts, 1.0 for CARPAN, 1 for BRMSIRA) and the other columns still load.
            Double BRUT = 0.0;
            // The stored BRUT read here never survives; it is replaced below by MIKTAR * BrmFiyat,
            // so 3 units at 12.5 give 37.5 whatever the row held.
            try { BRUT = kurskayit.getDouble(kurskayit.getColumnIndex("BRUT")); } catch (Exception f) { }
            Double KDVORAN = 0.0;
            try { KDVORAN = kurskayit.getDouble(kurskayit.getColumnIndex("KDVORAN")); } catch (Exception f) { }
            Double BrmFiyat = 0.0;
            try { BrmFiyat = kurskayit.getDouble(kurskayit.getColumnIndex("BRMFIYAT")); } catch (Exception f) { }
            Double MIKTAR = 0.0;
            try { MIKTAR = kurskayit.getDouble(kurskayit.getColumnIndex("MIKTAR")); } catch (Exception f) { }
            Double ISK1 = 0.0;
            try { ISK1 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK1")); } catch (Exception f) { }
            Double ISK2 = 0.0;
            try { ISK2 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK2")); } catch (Exception f) { }
            Double ISK3 = 0.0;
            try { ISK3 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK3")); } catch (Exception f) { }
            Double ISK4 = 0.0;
            try { ISK4 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK4")); } catch (Exception f) { }
            Double ISK5 = 0.0;
            try { ISK5 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK5")); } catch (Exception f) { }
            Double ISK6 = 0.0;
            try { ISK6 = kurskayit.getDouble(kurskayit.getColumnIndex("ISK6")); } catch (Exception f) { }
            Double KDV = 0.0;
            try { KDV = kurskayit.getDouble(kurskayit.getColumnIndex("KDV")); } catch (Exception f) { }
            try { KDV = kurskayit.getDouble(kurskayit.getColumnIndex("KDV")); } catch (Exception f) { }
            Double ISKTUT = 0.0;
            try { ISKTUT = kurskayit.getDouble(kurskayit.getColumnIndex("ISKTUT")); } catch (Exception f) { }
            Double NET = 0.0;
            try { NET = kurskayit.getDouble(kurskayit.getColumnIndex("NET")); } catch (Exception f) { }
            boolean LCKODYOK = false;
            Double CARPAN = 1.0;
            try { CARPAN = kurskayit.getDouble(kurskayit.getColumnIndex("CARPAN")); } catch (Exception f) { }
            int BRMSIRA = 1;
            try { BRMSIRA = kurskayit.getInt(kurskayit.getColumnIndex("BRMSIRA")); } catch (Exception f) { }
            // brut tutar miktar ile birim fiyattan hesaplanir
            BRUT = MIKTAR * BrmFiyat;
            Double Toplam = 0.0;
            try { Toplam = kurskayit.getDouble(kurskayit.getColumnIndex("TOPLAM")); } catch (Exception f) { }
            Double BSDMIKTAR = 0.0;
            Integer TahsilatVade = 0;
            try { TahsilatVade = kurskayit.getInt(kurskayit.getColumnIndex("VADE")); } catch (Exception f) { }
            Integer sonsu = 0;
            Integer KAMPANYAID = 0;
            try { KAMPANYAID = kurskayit.getInt(kurskayit.getColumnIndex("KAMPANYAID")); } catch (Exception f) { }
            String Sonsuzgulama = "";
            double tahmini=0.0;
            try { tahmini = kurskayit.getDouble(kurskayit.getColumnIndex("YUKLENENMIKTAR")); } catch (Exception f) { }
            String aciklama="";
            try { aciklama = kurskayit.getString(kurskayit.getColumnIndex("ACIKLAMA")); } catch (Exception f) { }

            YeniSiparisKalemi yenisk = new YeniSiparisKalemi(
                    ID,ADI,URUNKODU,BARKOD,MIKTAR,BrmFiyat,BRUT,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,ISKTUT,NET,KDVORAN,KDV,Toplam,LCKODYOK,BRM,BRMSIRA,CARPAN,BSDMIKTAR,TahsilatVade,sonsu,KAMPANYAID,Sonsuzgulama,tahmini,aciklama
            );
            kalemler.add(yenisk);
        }
        return kalemler;
    }

    /**
     * Runs every transfer in this fixed order, each one starting after the previous returns. It
     * runs off the main thread, so it must reach views only through RaporYaz. E-documents are not
     * part of this sequence.
     */
    private void tumAktarimlariArkaPlanda() {
        ZiyaretleriGonder(true);
        SiparisleriGonder("", true);
        FaturalariGonder("", true);
        TahsilatlariGonder("", true);
        TalepleriGonder("", true);
        TeklifleriGonder("", true);
        UyarilariGonder(true);
    }

    /**
     * Called from background threads, so the text view is updated through the handler. Rapor must
     * be reset to "" before a run or earlier output stays at the front.
     */
    public void RaporYaz(final String Yazi, boolean _updateUI) {
        Rapor = Rapor + Yazi + "\n";
        handler.post(new Runnable() {
            @Override
            public void run() {
                txtRapor.setText(Rapor);
            }
        });
    }

    /**
     * Reads Image-<GelenSiparisId>.jpg from saved_images on external storage, creating the folder
     * if needed; returns null when the file is absent or any step throws.
     */
    public byte[] getImage() throws IOException {
        File file = null;

        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/saved_images");
            myDir.mkdirs();
            String fname = "Image-" + GelenSiparisId + ".jpg";
            file = new File(myDir, fname);
            if (file.exists()) {
                RandomAccessFile f = new RandomAccessFile(file.getAbsolutePath(), "r");
                byte[] b = new byte[(int) f.length()];
                try {
                    f.readFully(b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                f.close();
                return b;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Same as getImage, but the file name is built from the given visit id with the ZiyaretImage-
     * prefix.
     */
    public byte[] getImageZiyaret(String _ZiyaretIDString) throws IOException {
        File file = null;

        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/saved_images");
            myDir.mkdirs();
            String fname = "ZiyaretImage-" + _ZiyaretIDString + ".jpg";
            file = new File(myDir, fname);
            if (file.exists()) {
                RandomAccessFile f = new RandomAccessFile(file.getAbsolutePath(), "r");
                byte[] b = new byte[(int) f.length()];
                try {
                    f.readFully(b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                f.close();
                return b;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
    /**
     * The image path is taken from the visit row instead of a fixed folder; an absent file or any
     * exception while resolving it returns null.
     */
    public byte[] getImageZiyaretYeni(String _ZiyaretIDString) throws IOException {
        File file = null;

        try {
            String imagePath="Select RESIMLOKALYOLU from ZIYARET where ID="+_ZiyaretIDString;
            // ziyarete kayitli resmin yerel uri bilgisi okunur
            String uriString = satisotomasyondb.SqlOkuStr(imagePath);
            Uri uriFile = Uri.parse(uriString);
            File imageTekrarFile = new File(uriFile.getPath());
            if (imageTekrarFile.exists()){
                RandomAccessFile f = new RandomAccessFile(imageTekrarFile.getAbsolutePath(), "r");
                byte[] b = new byte[(int) f.length()];
                try {
                    f.readFully(b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                f.close();
                return b;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
    /**
     * Maps xsd:double to Double for ksoap2; register must be called on an envelope before it reads
     * or writes Double values.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace,
                                   String name, PropertyInfo expected) throws IOException,
                XmlPullParserException {

            // The element text must be a plain number; anything else throws NumberFormatException
            // to the caller.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "double", Double.class, this);

        }

        public void writeInstance(XmlSerializer writer, Object obj)
                throws IOException {
            // Uses Double.toString, so 37.5 is sent as "37.5" and 1.0E7 keeps its exponent form.
            writer.text(obj.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bilgi_gonder);
        satisotomasyondb = new Veritabani(this);
        mProgress = (ProgressBar) findViewById(R.id.progressBarBilgiGonder);
        // Hidden until a send starts.
        mProgress.setVisibility(View.GONE);
        txtRapor=(TextView)findViewById(R.id.textViewBilgiGonderRapor);
        ImageButton imageButtonBilgiGonder=(ImageButton)findViewById(R.id.imageButtonBilgiGonderme);
        imageButtonBilgiGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rapor="";
                mProgress.setVisibility(View.VISIBLE);
                // The second block touches views and the progress bar, so it has to run on the
                // main thread.
                WebIslemYardimci.arkaPlanda(
                    () -> tumAktarimlariArkaPlanda(),
                    () -> {
                        mProgress.setVisibility(View.INVISIBLE);
                        txtRapor.setText(Rapor);
                        Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.",
                                       Toast.LENGTH_LONG).show();
                    }
                );
            }
        });
        swichtThreadBilgiGonder=(Switch)findViewById(R.id.switchbilgiGonderThreadOff);
        Button buttonBilgiGonderAnaMenu=(Button)findViewById(R.id.buttonBilgiGonderAnaMenu);
        buttonBilgiGonderAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent AnamenuSayfasi= new Intent(BilgiGonderActivity.this, YeniAnaMenuActivity.class);
                startActivity(AnamenuSayfasi);
            }
        });
        //region gelen parametrelere göre siparis aktarımı
        gelenveriler = getIntent().getExtras();
        // getExtras is null when the activity starts without extras; each catch turns that into a
        // null id, so the selective sends below are skipped.
        try{ GelenSiparisId = gelenveriler.getString("GelenSiparisId"); } catch (Exception e) { GelenSiparisId=null;}
        if (GelenSiparisId != null && !GelenSiparisId.isEmpty())  {
            // Siparis seçili gelmişse sadece onun gönderimi yapılır
            mProgress.setVisibility(View.VISIBLE);
            // Copied into a final local so the background lambda sends the value read here.
            final String tekSiparisId = GelenSiparisId;
            WebIslemYardimci.arkaPlanda(
                () -> SiparisleriGonder(tekSiparisId, true),
                () -> {
                    mProgress.setVisibility(View.INVISIBLE);
                    startActivity(new Intent(this, SiparislerActivity.class));
                }
            );
        }
         try{ GelenFaturaId = gelenveriler.getString("GelenFaturaId"); } catch (Exception e) { GelenFaturaId=null;}
         try{ GelenEBelgeId = gelenveriler.getString("GelenEBelgeId"); } catch (Exception e) { GelenEBelgeId=null;}
         try{ GelenTeklifId = gelenveriler.getString("GelenTeklifId"); } catch (Exception e) { GelenTeklifId=null;}
         try{ GelenTalepId = gelenveriler.getString("GelenTalepId"); } catch (Exception e) { GelenTalepId=null;}
        // Unlike the order path, these sends are called directly here with false. More than one id
        // may arrive; each present id triggers its own send and screen change, in the order
        // invoice, e-document, offer, request, collection.
        if (GelenFaturaId != null && !GelenFaturaId.isEmpty())  {
            // fatura seçili gelmişse sadece onun gönderimi yapılır
            FaturalariGonder(GelenFaturaId,false);
            startActivity(new Intent(BilgiGonderActivity.this, FaturalarActivity.class));
        }
        try{ GelenTahsilatId = gelenveriler.getString("GelenTahsilatId"); } catch (Exception e) { GelenTahsilatId=null;}
        if (GelenEBelgeId != null && !GelenEBelgeId.isEmpty())  {
            // e belge seçili gelmişse sadece onun gönderimi yapılır
            EBelgeleriGonder(GelenEBelgeId,false);
            startActivity(new Intent(BilgiGonderActivity.this, FaturalarActivity.class));
        }
        if (GelenTeklifId != null && !GelenTeklifId.isEmpty())  {
            // teklif seçili gelmişse sadece onun gönderimi yapılır
            TeklifleriGonder(GelenTeklifId,false);
            startActivity(new Intent(BilgiGonderActivity.this, TekliflerActivity.class));
        }if (GelenTalepId != null && !GelenTalepId.isEmpty())  {
            // talep seçili gelmişse sadece onun gönderimi yapılır
            TalepleriGonder(GelenTalepId,false);
            startActivity(new Intent(BilgiGonderActivity.this, IadeTalepleriActivity.class));
        }if (GelenTahsilatId != null && !GelenTahsilatId.isEmpty())  {
            // tahsilat seçili gelmişse sadece onun gönderimi yapılır
            TahsilatlariGonder(GelenTahsilatId,false);
            startActivity(new Intent(BilgiGonderActivity.this, TahsilatlarActivity.class));
        }
        //endregion
    }
    public class BilgiGonderAsyntax {
        // tum aktarimlari ayri bir Thread uzerinde calistirir
        private volatile boolean isCancelled = false;

        /**
         * Cancellation is checked only once before the transfers begin; cancelling later does not
         * stop a running transfer.
         */
        public void execute() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!isCancelled) {
                            BilgiGonderActivity.this.tumAktarimlariArkaPlanda();
                        }
                    } catch (Exception e) {
                        // An exception from one transfer skips the rest of the sequence and is
                        // only logged.
                        Log.e("BilgiGonderActivity", "Aktarim hatasi", e);
                    } finally {
                        BilgiGonderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The toast is shown even after an exception or a cancellation, so
                                // it does not mean everything was sent.
                                Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();
        }

        public void cancel(boolean mayInterruptIfRunning) {
            isCancelled = true;
        }
    }

}
