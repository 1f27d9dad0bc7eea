package com.fenrenex.quantum.quantummobilsatis;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a document kept at the centre. Extras: BelgeNo (the document's FISNO) and Tur
 * (1 e-invoice, 2 collection receipt, 3 order, 4 request, 5 offer). The PDF is fetched off the UI
 * thread with the matching OnlineBaglantiService method, put into MainActivity.PdfVeri and shown
 * in PdfViewerActivity, as FaturalarActivity does for its e-invoice. When nothing comes back the
 * screen stays open with a message.
 */
public class EbelgeGoruntuleme extends AppCompatActivity {

    private String GelenBelgeNo;
    private int GelenTur;
    private TextView textDurum;

    /**
     * Runs on a worker thread: asks the server for the document of the given type.
     */
    public static byte[] BelgeGetir(int tur, String belgeNo) {
        OnlineBaglantiService servis = new OnlineBaglantiService();
        String kul = MainActivity.Webserviceusername;
        String parola = MainActivity.Webservicepass;
        String plasiyer = MainActivity.PlasiyerKodu;
        switch (tur) {
            case 1:
                return servis.EBelgeGosterMobilRaporlar(kul, parola, plasiyer, belgeNo);
            case 2:
                return servis.TahsilatMakbuzuGosterMobil(kul, parola, plasiyer, belgeNo, "", "", Boolean.FALSE, Boolean.FALSE);
            case 3:
                return servis.SiparisGetirGosterMobil(kul, parola, plasiyer, belgeNo, "", "", Boolean.FALSE, Boolean.FALSE);
            case 4:
                return servis.TalepGetirGosterMobil(kul, parola, plasiyer, belgeNo, "", "", Boolean.FALSE, Boolean.FALSE);
            case 5:
                return servis.TeklifGetirGosterMobil(kul, parola, plasiyer, belgeNo, "", "", Boolean.FALSE, Boolean.FALSE);
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebelge_goruntuleme);
        textDurum = (TextView) findViewById(R.id.textViewEbelgeGoruntulemeDurum);

        Bundle gelenveriler = getIntent().getExtras();
        GelenBelgeNo = "";
        GelenTur = 0;
        if (gelenveriler != null) {
            GelenBelgeNo = gelenveriler.getString("BelgeNo", "");
            GelenTur = gelenveriler.getInt("Tur", 0);
        }
        textDurum.setText("Belge Getiriliyor : " + GelenBelgeNo);

        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] veri = null;
                try {
                    veri = BelgeGetir(GelenTur, GelenBelgeNo);
                } catch (Exception ignored) {
                }
                final byte[] sonuc = veri;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (sonuc != null && sonuc.length > 0) {
                            // The bytes go through the static field, as PdfViewerActivity expects.
                            MainActivity.PdfVeri = sonuc;
                            Intent nextIntent = new Intent(EbelgeGoruntuleme.this, PdfViewerActivity.class);
                            Bundle dataBundle = new Bundle();
                            dataBundle.putString("GelenVeriAdi", GelenBelgeNo);
                            nextIntent.putExtras(dataBundle);
                            startActivity(nextIntent);
                            finish();
                        } else {
                            textDurum.setText("Belge Bulunamadı : " + GelenBelgeNo);
                            Toast.makeText(getApplicationContext(), " Dikkat Belge Bulunamadı Yada İnternet Bağlantınız Yok! ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
