/*
 * Lets the user attach one picture to an order, taken with the camera or picked from the gallery,
 * and saves it as a JPEG named after the order id. onCreate checks the order id and shows any
 * picture already saved; each tap checks its permission first, and onRequestPermissionsResult
 * resumes the action once granted. Camera shots go to a temporary file whose path is kept across
 * recreation so onActivityResult can decode it. Both results pass through SiparisResmiKaydet,
 * which previews the bitmap and overwrites the order's file.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Attaches a picture to an order (extra GelenSiparisId, a String). Works like
 * KameradanResimAlActivity (camera = request code 1, gallery = request code 2, same layout), but
 * the chosen picture is stored as saved_images/Image-&lt;order id&gt;.jpg on external storage, the
 * file BilgiGonderActivity.getImage(String) reads to send the order's picture.
 */
public class SiparisResimEklemeActivity extends AppCompatActivity {

    private String GelenSiparisId;
    private Bundle gelenveriler;

    ImageView imageView;
    ImageView imageViewResimGoster;
    ImageView imageViewKamera;
    /**
     * Path of the temporary file handed to the camera; set by createImageFile and restored in
     * onCreate because the activity can be recreated while the camera app is in front.
     */
    String currentPhotoPath;

    /**
     * The order's picture file: saved_images/Image-&lt;GelenSiparisId&gt;.jpg.
     */
    public static File SiparisResimDosyasi(String siparisId) {
        // The folder is created on every call but the file is not, so readers check exists()
        // before using it.
        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/saved_images");
        myDir.mkdirs();
        return new File(myDir, "Image-" + siparisId + ".jpg");
    }

    /**
     * Decodes the picture and writes it as JPEG to the order's picture file, replacing an older one.
     */
    private void SiparisResmiKaydet(Bitmap bitmap) {
        // decodeStream and decodeFile return null for data they cannot decode, and that case ends
        // here.
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), "Resim Okunamadı!", Toast.LENGTH_SHORT).show();
            return;
        }
        imageViewResimGoster.setImageBitmap(bitmap);
        // Opening the stream truncates an existing file, so a new picture replaces the old one;
        // try-with-resources closes the stream even when writing fails.
        try (FileOutputStream out = new FileOutputStream(SiparisResimDosyasi(GelenSiparisId))) {
            // Quality 90 of 100; the saved file is a re-encoded copy of the decoded bitmap, not
            // the original bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Toast.makeText(getApplicationContext(), "Resim Siparişe Eklendi.", Toast.LENGTH_SHORT).show();
        } catch (IOException ex) {
            Toast.makeText(getApplicationContext(), "Resim Kayıt Hatası! " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private File createImageFile() throws IOException {
        // The timestamp only makes the prefix readable; createTempFile adds its own random part,
        // so two shots in the same second still get distinct files.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile("JPEG_" + timestamp + "_", ".jpg", storageDir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photofile = null;
        try {
            photofile = createImageFile();
        } catch (IOException ex) {
            Toast.makeText(getApplicationContext(), "dispatchTakePictureIntent Hata!. " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
        // If the file could not be created the camera is not started, since it would have nowhere
        // to write.
        if (photofile != null) {
            // The authority must match a FileProvider declared for the app, otherwise
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this, "com.fenrenex.quantum.quantummobilsatis.fileprovider", photofile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 1);
        }
    }

    private void GaleridenSec() {
        Intent gintent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gintent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the picked content URI.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Any failure opening or reading the content URI is shown as a toast instead of ending
            // the activity.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                SiparisResmiKaydet(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Resim Okunamadı! " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        // Camera result: the camera wrote to the file given in EXTRA_OUTPUT.
        if (requestCode == 1 && resultCode == RESULT_OK && currentPhotoPath != null) {
            // The full-size file written by the camera is decoded; a cancelled shot gives
            // RESULT_CANCELED and leaves the saved picture untouched.
            SiparisResmiKaydet(BitmapFactory.decodeFile(currentPhotoPath));
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a camera result arriving after recreation can still find its file.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kameradan_resim_al);
        if (savedInstanceState != null) currentPhotoPath = savedInstanceState.getString("currentPhotoPath");

        gelenveriler = getIntent().getExtras();
        try {
            // getExtras() returns null when no extras were passed; the catch turns the resulting
            // exception into a null id.
            GelenSiparisId = gelenveriler.getString("GelenSiparisId");
        } catch (Exception ex) {
            GelenSiparisId = null;
        }
        // Without an order there is nothing to attach the picture to.
        if (GelenSiparisId == null || GelenSiparisId.equals("0")) {
            // Both a missing id and "0" count as no order, and the activity closes before any view
            // is wired.
            Toast.makeText(getApplicationContext(), "Lütfen Sipariş Seçiniz!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        imageViewResimGoster = findViewById(R.id.imageViewResimGoster);
        // An earlier picture of this order is shown.
        File eski = SiparisResimDosyasi(GelenSiparisId);
        // A picture saved on an earlier visit is shown again through its file URI.
        if (eski.exists()) {
            imageViewResimGoster.setImageURI(Uri.fromFile(eski));
        }

        imageView = findViewById(R.id.imageViewGaleriResmi);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(SiparisResimEklemeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Storage and camera are requested together under code 1, but only the first
                    // result, storage, decides whether the picker opens.
                    ActivityCompat.requestPermissions(SiparisResimEklemeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                } else {
                    GaleridenSec();
                }
            }
        });

        imageViewKamera = findViewById(R.id.imageViewKameraResmi);
        imageViewKamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(SiparisResimEklemeActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SiparisResimEklemeActivity.this, new String[]{Manifest.permission.CAMERA}, 3);
                } else {
                    dispatchTakePictureIntent();
                }
            }
        });

        Button buttonTamam = (Button) findViewById(R.id.buttonKameraTmm);
        buttonTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done only closes; the picture was already written when it was chosen.
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked; for code 1 that is storage, so the gallery opens even
        // if the camera is refused.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            GaleridenSec();
        }
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dispatchTakePictureIntent();
        }
    }
}
