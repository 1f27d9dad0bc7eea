/*
 * Shows a web page whose address arrives in the CustomUrl intent extra, inside a WebView with
 * JavaScript, DOM storage and zoom enabled. The progress bar follows page loading and is hidden
 * when a page finishes. Without an address, the activity shows a toast and closes. Otherwise only
 * the home button closes it, since the back press override does nothing.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DashboardDetayActivity extends AppCompatActivity {
    private WebView webViewDashboard;
    private String dashboardUrl="";
    private ProgressBar progressBar;
    //Geri Go Geri Dön Geri Çık İptal
    @Override
    public void onBackPressed() {

    }
    private void LoadWeb(){
        // configure page
        webViewDashboard=(WebView)findViewById(R.id.WebViewDashboard);
        WebSettings websettings = webViewDashboard.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode fit wide pages to the screen width. Built-in pinch zoom
        // stays on while its on-screen controls are hidden.
        webViewDashboard.getSettings().setUseWideViewPort(true);
        webViewDashboard.getSettings().setLoadWithOverviewMode(true);
        webViewDashboard.getSettings().setSupportZoom(true);
        webViewDashboard.getSettings().setBuiltInZoomControls(true);
        webViewDashboard.getSettings().setDisplayZoomControls(false);
        webViewDashboard.loadUrl(dashboardUrl);
        webViewDashboard.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
         webViewDashboard.setWebViewClient(new WebViewClient(){

             @Override
             public void onPageFinished(WebView view, String url) {
                 // Hidden once a page finishes, and nothing here shows it again for later links.
                 progressBar.setVisibility(View.GONE);
             }

             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 // Loads every followed link in this same WebView and returns true, so no external
                 // browser handles it.
                 view.loadUrl(url);
                 return true;
             }
         });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_detay);
        progressBar=(ProgressBar)findViewById(R.id.dashboardProgressBar);
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null){
            if(bundle.containsKey("CustomUrl")){
                dashboardUrl= bundle.getString("CustomUrl");
            }
        }
        if (dashboardUrl == null || dashboardUrl.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Hata: Dashboard bağlantı adresi bulunamadı!", Toast.LENGTH_SHORT).show();
            // finish() does not end onCreate, so the home button below is still looked up and
            // wired.
            finish(); // Eksik link varken boşuna sayfayı çalıştırma, ekranı kapat.
        } else {
            LoadWeb(); // Link varsa yükle
        }
        //Anasayfa Butonu
        Button dashboardanasayfabutton =  findViewById(R.id.buttonDashboardAnaMenu);
        dashboardanasayfabutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { finish();}
        });
    }
}
