/*
 * Shows one product image full screen, with zoom and pan from PhotoViewAttacher, for the barcode
 * passed as the "Barkod" extra. The path is built by appending the barcode and ".djpg" to
 * MainActivity.PathResimYolu as-is. The decode is sized to the screen by
 * ResimBitmapYardimci.decodeTamEkranResim. A missing file leaves the view empty, and any exception
 * while loading is swallowed.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

public class ResimGosterActivity extends AppCompatActivity {

    public String GelenBarkod;
    private Bundle gelenveriler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resim_goster);
        gelenveriler = getIntent().getExtras();
        GelenBarkod = gelenveriler.getString("Barkod");

        Button btnKapat = (Button) findViewById(R.id.buttonResimKapat);
        btnKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            ImageView imageView = (ImageView) findViewById(R.id.imageViewBuyukResim);
            String resimyolu = MainActivity.PathResimYolu + GelenBarkod + ".djpg";
            File dosya = new File(resimyolu);
            // Without the file, nothing is loaded and only the close button is usable.
            if (dosya.exists()) {
                Bitmap resim = ResimBitmapYardimci.decodeTamEkranResim(resimyolu, this);
                imageView.setImageBitmap(resim);
                imageView.postInvalidate();
                imageView.invalidate();
                // The attacher is created after the bitmap is set; update() makes it recalculate
                // for the drawable now shown.
                PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
                attacher.update();
            }
        } catch (Exception ex) {

        }
    }
}
