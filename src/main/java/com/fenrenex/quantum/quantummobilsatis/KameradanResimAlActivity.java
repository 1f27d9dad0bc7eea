/*
 * Lets the user attach a picture to a visit, either picked from the gallery or taken with the
 * camera, and saves the picture's URI as text in the local database under the visit id from the
 * intent extras. Each of the gallery and camera image views checks a permission first. If the
 * permission is missing, it asks for it, and onRequestPermissionsResult starts the same action
 * once it is granted. A camera capture writes into a temporary file from createImageFile, and its
 * path lives in currentPhotoPath. That path is kept across activity recreation by
 * onSaveInstanceState and onCreate, so the camera result can still find the file. Request code 2
 * marks a gallery pick and code 1 a camera capture.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.SoapRequestHelper;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KameradanResimAlActivity extends AppCompatActivity {

    private Veritabani satisotomasyondb;
    /**
     * Visit id that the picture is saved under; 0 when the extras are missing.
     */
    private Integer GelenZiyaretId;
    private Bundle gelenveriler;

    ImageView imageView;
    ImageView imageViewResimGoster;
    ImageView imageViewKamera;
    Uri imageuri;
    String currentPhotoPath;

    private void ResimLokalKonumGuncelle(Uri resimuri){
        String uristring = resimuri.toString();
        satisotomasyondb.ZiyaretResimEkleLokal(String.valueOf(GelenZiyaretId), uristring);
    }

    private File createImageFile() throws  IOException{
        // The timestamp has one-second resolution, but createTempFile appends its own unique part,
        // so two captures in the same second still get different files.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = SoapRequestHelper.concat("JPEG_", timestamp, "_");
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // This must be set before the camera starts, because the request code 1 result has no
        // other way to locate the written file.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    // Upload asked for by the MainActivity.ResimleriFirebaseEYukle flag (always false): the app carries no
    // Firebase SDK, so the picture goes to the server only with ZiyaretResimEkle when the visit is sent.
    private void ResimFirebaseYukle() {
        Log.w("tag", "Firebase yüklemesi yok, resim ziyaretle gönderilecek: " + currentPhotoPath);
    }

    private void dispatchTakePictureIntent(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photofile = null;

        try {
            // On IOException the toast is shown and photofile stays null, so the camera is not
            // launched at all.
            photofile = createImageFile();
        }catch (IOException ex){
            Toast.makeText(getApplicationContext(), "dispatchTakePictureIntent Hata!. " + ex.toString(), Toast.LENGTH_SHORT).show();
        }

        if (photofile != null){
            // The camera app cannot write to this app's file path directly, so it gets a
            // FileProvider content URI. The authority string has to match a configured provider,
            // or getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this, "com.fenrenex.quantum.quantummobilsatis.fileprovider", photofile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Request code 1 routes the result to the camera branch of onActivityResult.
            startActivityForResult(takePictureIntent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result. When picking fails, the exception is printed, a toast is shown and
        // nothing is saved or uploaded.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null){
            imageuri = data.getData();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),imageuri);
                imageViewResimGoster.setImageBitmap(bitmap);

                ResimLokalKonumGuncelle(imageuri);
                // Boolean.TRUE.equals keeps a null flag from throwing and treats null as false.
                if (Boolean.TRUE.equals(MainActivity.ResimleriFirebaseEYukle)) ResimFirebaseYukle();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "onActivityResult Hata!. " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        // The returned data intent is not checked here, because with EXTRA_OUTPUT set the camera
        // may return null data. The image is read from currentPhotoPath instead.
        if (requestCode == 1 && resultCode == RESULT_OK){
            File f = new File(currentPhotoPath);
            imageViewResimGoster.setImageURI(Uri.fromFile(f));

            Log.d("tag", "Absolute Url of image is " + Uri.fromFile(f));

            // Asks the media scanner to index the new file so it shows up to other apps.
            Intent mediaScanIntente = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntente.setData(contentUri);
            this.sendBroadcast(mediaScanIntente);

            ResimLokalKonumGuncelle(contentUri);
            if (Boolean.TRUE.equals(MainActivity.ResimleriFirebaseEYukle)) ResimFirebaseYukle();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kameradan_resim_al);
        // If the activity was destroyed while the camera app was open, this restores the path
        // saved in onSaveInstanceState. Without it, new File(currentPhotoPath) in the camera
        // branch would get null.
        if (savedInstanceState != null) currentPhotoPath = savedInstanceState.getString("currentPhotoPath");

        satisotomasyondb = new Veritabani(this);
        gelenveriler = getIntent().getExtras();

        try{
            // A null extras bundle throws here and falls to 0; a bundle without the key also
            // yields 0 from getInt.
            GelenZiyaretId = gelenveriler.getInt("GelenZiyaretId");
        }catch (Exception ex){
            GelenZiyaretId = 0;
        }

        imageView = findViewById(R.id.imageViewGaleriResmi);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only read access is checked, but the request asks for read and camera together
                // under code 1.
                if (ContextCompat.checkSelfPermission(KameradanResimAlActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(KameradanResimAlActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }else {
                    Intent gintent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gintent,2);
                }
            }
        });

        imageViewResimGoster = findViewById(R.id.imageViewResimGoster);

        imageViewKamera = findViewById(R.id.imageViewKameraResmi);
        imageViewKamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(KameradanResimAlActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(KameradanResimAlActivity.this, new String[]{Manifest.permission.CAMERA}, 3);
                }else {
                    dispatchTakePictureIntent();
                }
            }
        });

        Button buttonTamam = (Button) findViewById(R.id.buttonKameraTmm);
        buttonTamam.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; the key strings must stay identical.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both request codes resume only when the first requested permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The gallery button asks with code 1 and the camera button with code 3; only
        // grantResults[0] is checked. A grant opens the gallery picker or the camera.
        if (requestCode == 1){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Intent gintent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gintent,2);
            }
        } else if (requestCode == 3){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                dispatchTakePictureIntent();
            }
        }
    }
}
