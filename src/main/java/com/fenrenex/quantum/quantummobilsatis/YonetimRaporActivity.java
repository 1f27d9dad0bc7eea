/*
 * Shows a management report web page in a WebView with a progress bar. onCreate takes the address
 * from the CustomUrl extra when it is present. Otherwise it asks OnlineBaglantiService for the
 * address, passing values from MainActivity's static fields. A non-empty address is loaded through
 * LoadWeb; an empty one only produces a toast. Back navigation steps through the WebView's history
 * before closing the screen.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class YonetimRaporActivity extends AppCompatActivity {

    String RaporUrlAdresi;
    WebView yonetimrapor;
    ProgressBar progressBar;
    private void goster() {
        yonetimrapor=findViewById(R.id.WebViewyYonetimRaporu);
        yonetimrapor.getSettings().setJavaScriptEnabled(true);
        yonetimrapor.setWebViewClient(new WebViewClient());
    }

    private void yukle() { yonetimrapor.loadUrl(RaporUrlAdresi); }


    /**
     * JavaScript is enabled, progress reports drive the bar, link clicks stay inside the WebView,
     * and the bar is hidden once a page finishes loading.
     */
    public void LoadWeb() {
        yonetimrapor=  findViewById(R.id.WebViewyYonetimRaporu);
        yonetimrapor.getSettings().setJavaScriptEnabled(true);
        yonetimrapor.loadUrl(RaporUrlAdresi);
        yonetimrapor.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress){
                super.onProgressChanged(view,newProgress);
                progressBar.setProgress(newProgress);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                yonetimrapor.loadUrl("file:///android_asset/error.html");
            }
        });

        yonetimrapor.setWebViewClient(new WebViewClient(){

            public void onLoadResource(final WebView view, final String url) {

            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                yonetimrapor.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Pages visited inside the WebView are undone one by one before back finally closes the
     * activity.
     */
    public void onBackPressed ()  {
        if (yonetimrapor != null && yonetimrapor.canGoBack())
            yonetimrapor.goBack();
        else
            finish();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yonetim_rapor);
        progressBar =  findViewById(R.id.yonetimRaporprogressBar);

        Bundle extras;
        extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("CustomUrl"))
        {
            RaporUrlAdresi=extras.getString("CustomUrl");
        }
        else {
            OnlineBaglantiService servis = new OnlineBaglantiService();
            RaporUrlAdresi =servis.YonetimRaporAdresAl("",MainActivity.Ipno, MainActivity.PlasiyerKodu,MainActivity.PlasiyerAdi,MainActivity.FirmaAdi,"Yonetim Rapor");
        }



        if ( !"".equals(RaporUrlAdresi)){
            LoadWeb();
        }
        else {
            Toast.makeText(getApplicationContext(), "Bağlantı Hataası Oluştu! Yönetim Raporları Modül Lisansınız Bulunamadı! ", Toast.LENGTH_SHORT).show();
        }

        // The bar's range matches the 0–100 values that onProgressChanged delivers; starting at 1
        // shows loading as begun before the first report arrives.
        progressBar.setMax(100);
        progressBar.setProgress(1);
        final Button buttonYonetimRaporAnaMenu = (Button)findViewById(R.id.buttonYonetimRaporAnaMenu);
        buttonYonetimRaporAnaMenu.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {  finish();  } });

    }
}
