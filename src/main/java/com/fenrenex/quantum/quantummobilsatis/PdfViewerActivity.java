/*
 * Shows a PDF held as bytes in MainActivity.PdfVeri one page at a time, and lets the user share it
 * or have it mailed. onCreate writes the bytes to temp.pdf in the cache dir, opens a PdfRenderer
 * on it and calls showPage. showPage keeps one page open in currentPage and renders it into the
 * PhotoView, and the next and previous buttons move currentPageIndex through showPage. Sharing and
 * mailing read the same bytes: sharing copies them to a cache file named after GelenVeriAdi, and
 * mailing sends them to OnlineBaglantiService after asking for an address.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PdfViewerActivity extends AppCompatActivity {
    PhotoView pdfImageView;
    private PdfRenderer pdfRenderer;
    /**
     * The renderer's only open page; PdfRenderer allows one open page at a time, so showPage
     * closes it before opening the next and onDestroy closes it before the renderer.
     */
    private PdfRenderer.Page currentPage;
    /**
     * Read-only descriptor on temp.pdf that backs pdfRenderer; it must outlive every render and is
     * closed after the renderer in onDestroy.
     */
    private ParcelFileDescriptor pdfFileDescriptor;
    private int currentPageIndex = 0;
    private int totalPages = 0;
    private Button btnNextPage, btnPreviousPage, buttonPaylas, buttonmailgonder;
    private TextView tvPageNumber;
    private Bundle gelenveriler;
    String currentPhotoPath, GelenVeriAdi;
    byte[] decodedString;
    private File tempPdfFile;

    /**
     * Asks for an e-mail address in a dialog; Tamam passes the typed text unchecked to MailGonder,
     * so an empty field sends an empty address, and İptal only closes the dialog.
     */
    private void MailAdresiGiris(String baslik, String mesaj) {
        final EditText txtUrl = new EditText(PdfViewerActivity.this);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(baslik)
                .setMessage(mesaj)
                .setView(txtUrl)
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String mailadresi = txtUrl.getText().toString();
                        MailGonder(mailadresi);
                    }
                })
                .setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * Writes the bytes to <GelenVeriAdi>.pdf in the cache dir only when that file is missing, so
     * an earlier file with the same name is reused as it is, then asks a viewer app to open the
     * URI from getUriFromFile.
     */
    private void PdfAc() {
        File cacheDir = getCacheDir();
        File tempFile = new File(cacheDir, GelenVeriAdi + ".pdf");
        if (!tempFile.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(tempFile);
                fos.write(decodedString);
                fos.close();
            } catch (Exception e) {
                Log.e("PdfViewerActivity", "PDF yazma hatası", e);
                Toast.makeText(this, "PDF açılamadı", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = getUriFromFile(tempFile);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Same reuse-or-write step as PdfAc, but builds the content URI with the authority <package
     * name>.provider and reports a missing viewer app with a toast.
     */
    private void PdfAcYeni() {
        File cacheDir = getCacheDir();
        File tempFile = new File(cacheDir, GelenVeriAdi + ".pdf");
        if (!tempFile.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(tempFile);
                fos.write(decodedString);
                fos.close();
            } catch (Exception e) {
                Log.e("PdfViewerActivity", "PDF yazma hatası", e);
                Toast.makeText(this, "PDF açılamadı", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Log.d("pdfFIle", "" + tempFile);
        Uri pdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempFile);
        Log.d("pdfPath", "" + pdfPath);
        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
        pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The URI also goes into ClipData because Intent grant flags cover the URIs in both its
        // data and its ClipData.
        pdfOpenintent.setClipData(ClipData.newRawUri("", pdfPath));
        pdfOpenintent.setDataAndType(pdfPath, "application/pdf");
        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivity(pdfOpenintent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(PdfViewerActivity.this, "There is no app to load corresponding PDF", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reserves a unique PDF_<yyyyMMdd_HHmmss>_*.pdf file in the app's external Documents dir;
     * createTempFile adds random characters, so two calls in the same second still differ, and the
     * absolute path is kept in currentPhotoPath.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PDF_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File image = File.createTempFile(
                imageFileName,
                ".pdf",
                storageDir
        );
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private Uri getUriFromFile(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return FileProvider.getUriForFile(this, "com.fenrenex.quantum.quantummobilsatis.fileprovider", file);
        }
    }

    private void showPage(int index) {
        // Ignores calls made before the renderer exists, for example after loading failed in
        // onCreate, and any index outside 0..totalPages-1.
        if (pdfRenderer == null || index < 0 || index >= totalPages) return;
        try {
            if (currentPage != null) {
                currentPage.close();
            }
            currentPage = pdfRenderer.openPage(index);
            // Page sizes are in points and are doubled for sharper zooming: an A4 page of 595 x
            // 842 gives a 1190 x 1684 ARGB_8888 bitmap, about 8 MB at 4 bytes per pixel.
            int width = currentPage.getWidth() * 2;
            int height = currentPage.getHeight() * 2;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // With no clip and no transform, the page is drawn scaled to fill the whole bitmap.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfImageView.setImageBitmap(bitmap);
            currentPageIndex = index;
            // The label is one-based: with 3 pages, index 0 shows 1 / 3 and disables Previous, and
            // index 2 shows 3 / 3 and disables Next.
            tvPageNumber.setText((currentPageIndex + 1) + " / " + totalPages);
            btnPreviousPage.setEnabled(currentPageIndex > 0);
            btnNextPage.setEnabled(currentPageIndex < totalPages - 1);
        } catch (Exception e) {
            Toast.makeText(this, "Sayfa gösterilemedi: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Sends the bytes, GelenVeriAdi and the address through OnlineBaglantiService.MobilPdfGonder,
     * using the credentials and code stored in MainActivity, and shows the returned text or the
     * exception message as a toast.
     */
    public void MailGonder(String mailadresi) {
        try {
            OnlineBaglantiService webServisService = new OnlineBaglantiService();
            String msgvt = webServisService.MobilPdfGonder(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, GelenVeriAdi, mailadresi, decodedString);
            Toast.makeText(this, msgvt, Toast.LENGTH_SHORT).show();
        } catch (Exception msg) {
            Toast.makeText(PdfViewerActivity.this, "Pdf Gönder Hata !!! " + msg.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("LongLogTag")
    public void Paylas11() {
        try {
            if (decodedString == null || decodedString.length == 0) {
                Toast.makeText(this, "PDF verisi bulunamadı", Toast.LENGTH_SHORT).show();
                return;
            }
            File cacheDir = getCacheDir();
            File tempFile = new File(cacheDir, GelenVeriAdi + ".pdf");
            // Yeni dosya oluştur
            FileOutputStream fos = new FileOutputStream(tempFile);
            fos.write(decodedString);
            fos.flush();
            fos.close();
            if (!tempFile.exists() || tempFile.length() == 0) {
                Toast.makeText(this, "PDF dosyası oluşturulamadı", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("PdfViewerActivity", "PDF oluşturuldu: " + tempFile.getAbsolutePath() + " (" + tempFile.length() + " bytes)");
            // FileProvider ile URI al
            Uri fileUri = FileProvider.getUriForFile(this, "com.fenrenex.quantum.quantummobilsatis.fileprovider", tempFile);
            // Paylaşım Intent'i
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, "Belge Paylaş"));
        } catch (Exception e) {
            Toast.makeText(this, "Paylaşım hatası: " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("PdfViewerActivity", "Paylaşım hatası", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        // When the activity starts without extras, getString below throws and the name falls back
        // to Belge; a missing key yields null instead, and the name-based cache files then become
        // null.pdf.
        gelenveriler = getIntent().getExtras();
        decodedString = MainActivity.PdfVeri;
        try {
            GelenVeriAdi = gelenveriler.getString("GelenVeriAdi");
        } catch (Exception hata) {
            GelenVeriAdi = "Belge";
        }
        pdfImageView = findViewById(R.id.pdfView);
        btnNextPage = findViewById(R.id.btnNextPage);
        btnPreviousPage = findViewById(R.id.btnPreviousPage);
        tvPageNumber = findViewById(R.id.tvPageNumber);

        // PDF'yi geçici dosyaya yaz
        try {
            // The renderer always reads this fixed temp.pdf, rewritten on every create, apart from
            // the name-based copies used for viewing and sharing.
            tempPdfFile = new File(getCacheDir(), "temp.pdf");
            FileOutputStream fos = new FileOutputStream(tempPdfFile);
            fos.write(decodedString);
            fos.close();

            // PdfRenderer needs a seekable file descriptor, so the bytes go through a file. If the
            // bytes are null, the write above throws, the catch shows a toast and pdfRenderer
            // stays null, so showPage does nothing.
            pdfFileDescriptor = ParcelFileDescriptor.open(tempPdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(pdfFileDescriptor);
            totalPages = pdfRenderer.getPageCount();
            showPage(0); // İlk sayfayı göster
        } catch (Exception e) {
            Toast.makeText(this, "PDF yüklenemedi: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        btnNextPage.setOnClickListener(v -> {
            if (currentPageIndex < totalPages - 1) {
                showPage(currentPageIndex + 1);
            }
        });
        btnPreviousPage.setOnClickListener(v -> {
            if (currentPageIndex > 0) {
                showPage(currentPageIndex - 1);
            }
        });
        buttonPaylas = (Button) findViewById(R.id.buttonpdfviewerpaylas);
        buttonPaylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Paylas11();
            }
        });
        buttonmailgonder = (Button) findViewById(R.id.buttonpdfvieweremailgonder);
        buttonmailgonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Baslik = "Email Adresi Giriniz";
                String Aciklama = "E-mail Adresi Giriniz..";
                MailAdresiGiris(Baslik, Aciklama);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The page is closed before the renderer because closing a renderer with a page still
            // open throws, and the descriptor is closed last. Only temp.pdf is deleted; the
            // <GelenVeriAdi>.pdf copies stay in the cache dir.
            if (currentPage != null) currentPage.close();
            if (pdfRenderer != null) pdfRenderer.close();
            if (pdfFileDescriptor != null) pdfFileDescriptor.close();
            if (tempPdfFile != null && tempPdfFile.exists()) {
                tempPdfFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
