/*
 * Screen that only displays the activity_musteri_ziyaret_gecmisi layout, with no behaviour of its
 * own.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MusteriZiyaretGecmisi extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musteri_ziyaret_gecmisi);
    }
}
