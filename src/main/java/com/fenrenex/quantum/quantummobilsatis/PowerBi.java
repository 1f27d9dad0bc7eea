/*
 * Shows a web report page in a WebView with JavaScript, zoom and pop-up windows enabled, and
 * covers the load with a progress dialog until the page finishes loading or fails.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PowerBi extends AppCompatActivity {
    WebView webpowerbi;
    @SuppressLint({"ObsoleteSdkInt", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_bi);
        webpowerbi = (WebView) findViewById(R.id.WebViewPowerBi);
        WebSettings webSettings = webpowerbi.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls ( true );
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        try {
            webpowerbi.setWebViewClient(new WebViewClient());
        } catch (Exception e) {
        }
        try {
            webpowerbi.setWebChromeClient(new WebChromeClient());
        } catch (Exception e) {
        }
        // Fixed start address; links opened from it stay inside this WebView because a
        // WebViewClient is set.
        String Adres = "https://www.bi-portal.example";
        webpowerbi.loadUrl(Adres);
        ProgressDialog progress = ProgressDialog.show(this, "Mobil PowerBI", "Yükleniyor....", true);
        progress.show();
        // Replaces the plain client set above, so both callbacks below dismiss the progress
        // dialog, on success or on a load error. onPageFinished can fire more than once, for
        // example after redirects, and shows a toast each time.
        webpowerbi.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Toast.makeText(getApplicationContext(), "PowerBI yüklendi", Toast.LENGTH_SHORT) .show();
                progress.dismiss();
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(), "Bir hata oluştu", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
