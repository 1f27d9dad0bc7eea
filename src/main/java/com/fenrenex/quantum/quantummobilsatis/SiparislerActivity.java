/*
 * Lists the orders in the SIPARISFIS header table and SIPARISDETAY line table, via Veritabani, for
 * a date range taken from two date buttons, and runs actions on the row last tapped.
 * populateSiparsiList reads the range from the button texts and refills siparislerim.
 * populateListView binds a new adapter to that list, and registerClickCallback records the tapped
 * row's id for the order actions. The actions change the AKTARIM status, delete an order, hand it
 * to print, load, upload, image or edit screens through intent extras, or draw a PDF receipt on
 * the device. After a change the code calls populateSiparsiList before populateListView, since the
 * adapter only shows what the list holds.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SiparislerActivity extends AppCompatActivity {
    /**
     * Start date dialog, built in setDateTimeField and shown by buttonlistele's click handler.
     */
    private DatePickerDialog fromDatePickerDialog;
    /**
     * End date dialog, writing its result into buttonlisteleBitis.
     */
    private DatePickerDialog fromDatePickerDialogBitis;
    /**
     * ID of the order row last tapped; it is 0 until a tap, and the actions either check that it
     * is above 0 or forward it unchanged in extras.
     */
    private int SeciliSiparisiId;
    /**
     * Cari name and code of the tapped row, set together with SeciliSiparisiId.
     */
    private String SeciliCariAdi, SeciliCariKodu;
    private Veritabani satisotomasyondb;
    /**
     * The two buttons' texts, in dd-MM-yyyy form, are the only source of the range that
     * populateSiparsiList queries, so they also act as state.
     */
    private Button buttonlistele;
    private Button buttonlisteleBitis;
    /**
     * Filled by getAllCariler in the load and edit handlers; the first entry supplies the cari
     * data passed on.
     */
    private List<CariHesaplar> carilerim = new ArrayList<>();
    /**
     * Backing list of the adapter; populateSiparsiList clears and refills it in place rather than
     * replacing it.
     */
    private List<Siparisler> siparislerim = new ArrayList<>();

    /**
     * Toggles the selected order between AKTARIM 0 and 2, so the hold button also releases a held
     * order, while status 1 matches neither branch and is left alone. If the status cannot be read
     * or parsed, Aktarim stays 0 and the order is set to 2.
     */
    private void SiparisBeklet() {
        try {
            if (SeciliSiparisiId > 0){
                Integer Aktarim = 0;
                try {Aktarim=Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT AKTARIM FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId)));}catch(Exception ignored){}
                /*0 aktarilmadi 1 aktarildi 2 Beklet*/
                if (Aktarim == 2) satisotomasyondb.SorguCalistir("UPDATE SIPARISFIS SET AKTARIM=0  WHERE  ID =" + String.valueOf(SeciliSiparisiId));
                else if (Aktarim == 0) satisotomasyondb.SorguCalistir("UPDATE SIPARISFIS SET AKTARIM=2  WHERE  ID =" + String.valueOf(SeciliSiparisiId));
            }
        }catch (Exception ex){Toast.makeText(getApplicationContext(),"Hata :" + ex.getMessage(),Toast.LENGTH_LONG).show();}
    }

    /**
     * Asks for confirmation; the delete and the list refresh run only from the positive button.
     */
    private void SiparisSil() {
        final AlertDialog.Builder SiparisSil = new AlertDialog.Builder(SiparislerActivity.this);
        SiparisSil.setTitle("Sipariş Silinecek Dikkat!");
        SiparisSil.setMessage("Sipariş Silmeyi Onayla?");
        SiparisSil.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try{
                    if (SeciliSiparisiId > 0) {
                    // Lines referencing the order through FISREF are removed before the header row
                    // itself.
                    satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF =" + String.valueOf(SeciliSiparisiId));
                    satisotomasyondb.SorguCalistir("DELETE FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId));
                    }
                }catch (Exception ex){Toast.makeText(getApplicationContext(),"Hata :" + ex.getMessage(),Toast.LENGTH_LONG).show();}
                // The refresh runs even when nothing was selected or the delete threw, reloading
                // the current date range.
                dialog.dismiss();
                populateSiparsiList();
                populateListView();}
        });
        // Cancel only closes the dialog and changes no data.
        SiparisSil.setNegativeButton("Vazgeç", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = SiparisSil.create();
        alert.show();
    }

    /**
     * Sets AKTARIM to 0 for the selected order whatever its current value, including 1; the caller
     * reloads the list afterwards.
     */
    private void SiparisiAktarilmadiYap() {
        try {
            if (SeciliSiparisiId > 0){
                satisotomasyondb.SorguCalistir("UPDATE SIPARISFIS SET AKTARIM=0  WHERE  ID =" + String.valueOf(SeciliSiparisiId));
            }
        }catch (Exception ex){Toast.makeText(getApplicationContext(),"Hata :" + ex.getMessage(), Toast.LENGTH_LONG).show();}
    }

    // Telefonda (cihaz üzerinde) sipariş PDF'i oluşturan yerel metot
    @android.annotation.SuppressLint("Range")
    private byte[] generateLocalPdf(int siparisId) {
        // Page height starts at 430 points for header and totals and grows by 45 per detail line,
        // so three lines give 430 + 3 * 45 = 565; if the count query fails the base 430 is kept.
        int pdfH = 430;
        try {
            Cursor cnt = satisotomasyondb.SqlLiteOku("SELECT COUNT(*) FROM SIPARISDETAY WHERE FISREF=" + siparisId);
            if (cnt != null) {
                if (cnt.moveToFirst()) pdfH = 430 + cnt.getInt(0) * 45;
                cnt.close();
            }
        } catch (Exception ignored) {}
        // Keeps the page at least 400 points tall.
        if (pdfH < 400) pdfH = 400;

        // One document per call; it is closed after writing on the success path and in the catch
        // block.
        android.graphics.pdf.PdfDocument document = new android.graphics.pdf.PdfDocument();
        try {
            // Header fields and the cari's address and tax fields come from correlated subqueries
            // on CARIKOD; with no matching cari those fields are null, and the drawing below
            // prints empty text or skips them.
            String sql = "SELECT ID,FISNO,TARIH,CARIKOD," +
                "(SELECT ADI FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS CARIAD, " +
                "(SELECT ADRES FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS ADRES," +
                "(SELECT IL FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS IL," +
                "(SELECT ILCE FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS ILCE," +
                "(SELECT VERGINO FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS VERGINO," +
                "(SELECT VDAIRE FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS VDAIRE," +
                "(SELECT TCKNO FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS TCKNO," +
                "TOPLAM,ACIKLAMA,ACIKLAMA2,KDV,NET,ISK,BRUT " +
                "FROM SIPARISFIS WHERE ID=" + siparisId;
            Cursor cursor = satisotomasyondb.SqlLiteOku(sql);
            // Without a header row there is nothing to draw and null is returned, which the caller
            // reports as a failed PDF.
            if (cursor == null || !cursor.moveToFirst()) { if (cursor != null) cursor.close(); return null; }

            String fisNo = cursor.getString(cursor.getColumnIndex("FISNO"));
            String tarih = cursor.getString(cursor.getColumnIndex("TARIH"));
            String cariAdi = cursor.getString(cursor.getColumnIndex("CARIAD"));
            String cariKod = cursor.getString(cursor.getColumnIndex("CARIKOD"));
            String adres = cursor.getString(cursor.getColumnIndex("ADRES"));
            String ilce = cursor.getString(cursor.getColumnIndex("ILCE"));
            String il = cursor.getString(cursor.getColumnIndex("IL"));
            String vergiNo = cursor.getString(cursor.getColumnIndex("VERGINO"));
            String taxAdmin = cursor.getString(cursor.getColumnIndex("VDAIRE"));
            String tcNo = cursor.getString(cursor.getColumnIndex("TCKNO"));
            String aciklama = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            String aciklama2 = cursor.getString(cursor.getColumnIndex("ACIKLAMA2"));
            double brut = cursor.getDouble(cursor.getColumnIndex("BRUT"));
            double isk = cursor.getDouble(cursor.getColumnIndex("ISK"));
            double net = cursor.getDouble(cursor.getColumnIndex("NET"));
            double kdv = cursor.getDouble(cursor.getColumnIndex("KDV"));
            double toplam = cursor.getDouble(cursor.getColumnIndex("TOPLAM"));
            // All header values are copied out first so the cursor can be closed before drawing
            // starts.
            cursor.close();

            // Page is 300 points wide; text at x 20 to 220 and rules from 15 to 285 fit inside it.
            android.graphics.pdf.PdfDocument.PageInfo pageInfo = new android.graphics.pdf.PdfDocument.PageInfo.Builder(300, pdfH, 1).create();
            android.graphics.pdf.PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            canvas.drawColor(Color.parseColor("#FAFAFA"));

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            android.graphics.Typeface mono = android.graphics.Typeface.MONOSPACE;
            paint.setTypeface(android.graphics.Typeface.create(mono, android.graphics.Typeface.NORMAL));
            paint.setTextSize(8);

            Paint titlePaint = new Paint();
            titlePaint.setColor(Color.BLACK);
            titlePaint.setTypeface(android.graphics.Typeface.create(mono, android.graphics.Typeface.BOLD));
            titlePaint.setTextSize(11);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            // With centered alignment, x 150 is the middle of the 300-point page.
            canvas.drawText("ALINAN SIPARIS FISI", 150, 30, titlePaint);

            paint.setFakeBoldText(true);
            canvas.drawText("Tarih  : " + tarih, 20, 55, paint);
            canvas.drawText("Fis No : " + fisNo, 20, 67, paint);
            paint.setFakeBoldText(false);

            canvas.drawText("Cari Kodu: " + (cariKod != null ? cariKod : ""), 20, 82, paint);
            int y = 94;
            String adi = cariAdi != null ? cariAdi : "";
            // Long text wraps at 28 characters into at most two lines and anything past 56 is
            // dropped; a 40-character name draws 28 then 12 characters and moves y down by 24.
            if (adi.length() > 28) {
                canvas.drawText(adi.substring(0, 28), 20, y, paint); y += 12;
                canvas.drawText(adi.substring(28, Math.min(adi.length(), 56)), 20, y, paint); y += 12;
            } else { canvas.drawText(adi, 20, y, paint); y += 12; }

            if (adres != null && !adres.isEmpty()) {
                // Address is drawn as "adres ilce/il" only when adres has text, even if ilce and
                // il are set.
                String ted = adres + " " + (ilce != null ? ilce : "") + "/" + (il != null ? il : "");
                if (ted.length() > 28) {
                    canvas.drawText(ted.substring(0, 28), 20, y, paint); y += 12;
                    canvas.drawText(ted.substring(28, Math.min(ted.length(), 56)), 20, y, paint); y += 12;
                } else { canvas.drawText(ted, 20, y, paint); y += 12; }
            }
            String vknTc = "";
            // Tax number takes precedence over the TC number; at most one of them is printed.
            if (vergiNo != null && !vergiNo.isEmpty())
                vknTc = "VN: " + vergiNo + " " + (taxAdmin != null ? taxAdmin : "");
            else if (tcNo != null && !tcNo.isEmpty()) vknTc = "TC: " + tcNo;
            if (!vknTc.isEmpty()) { canvas.drawText(vknTc, 20, y, paint); y += 12; }

            paint.setStrokeWidth(1f);
            // y is the baseline of the next text; text lines add 12 points, rules and gaps add 8
            // to 20.
            canvas.drawLine(15, y, 285, y, paint); y += 15;
            paint.setFakeBoldText(true);
            // Column heads use two rows: the name alone, then quantity, unit, price and amount at
            // x 20, 80, 140 and 220, matching the item rows below.
            canvas.drawText("Stok Adi", 20, y, paint); y += 12;
            canvas.drawText("Miktar", 20, y, paint);
            canvas.drawText("Brim", 80, y, paint);
            canvas.drawText("Fiyat", 140, y, paint);
            canvas.drawText("Tutar", 220, y, paint); y += 8;
            canvas.drawLine(15, y, 285, y, paint); y += 15;
            paint.setFakeBoldText(false);

            // Item name comes from URUNLER by URUNKODU; the line's TOPLAM is printed as its
            // amount.
            String sqlItems = "select URUNKODU,MIKTAR,BRM,BRMFIYAT,BRUT,ISKTUT,NET,KDV,TOPLAM,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6," +
                "(SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS AD from SIPARISDETAY where FISREF=" + siparisId;
            Cursor cursorItems = satisotomasyondb.SqlLiteOku(sqlItems);
            // Two fixed decimals with grouping, e.g. 1234.5 is drawn as 1,234.50 with the default
            // locale's symbols.
            DecimalFormat df = new DecimalFormat("#,##0.00");
            if (cursorItems != null) {
                while (cursorItems.moveToNext()) {
                    String urunAdi = cursorItems.getString(cursorItems.getColumnIndex("AD"));
                    double miktar = cursorItems.getDouble(cursorItems.getColumnIndex("MIKTAR"));
                    String birim = cursorItems.getString(cursorItems.getColumnIndex("BRM"));
                    double fiyat = cursorItems.getDouble(cursorItems.getColumnIndex("BRMFIYAT"));
                    double toplamSatir = cursorItems.getDouble(cursorItems.getColumnIndex("TOPLAM"));

                    paint.setFakeBoldText(true);
                    // A one-line item uses 12 + 20 = 32 points and a wrapped one 44, both within
                    // the 45 per line reserved in pdfH.
                    if (urunAdi != null && urunAdi.length() > 28) {
                        canvas.drawText(urunAdi.substring(0, 28), 20, y, paint); y += 12;
                        canvas.drawText(urunAdi.substring(28, Math.min(urunAdi.length(), 56)), 20, y, paint); y += 12;
                    } else { canvas.drawText(urunAdi != null ? urunAdi : "", 20, y, paint); y += 12; }
                    paint.setFakeBoldText(false);
                    // Quantity uses Double's default text, so 2 is shown as 2.0.
                    canvas.drawText(String.valueOf(miktar), 20, y, paint);
                    canvas.drawText(birim != null ? birim : "", 80, y, paint);
                    canvas.drawText(df.format(fiyat), 140, y, paint);
                    canvas.drawText(df.format(toplamSatir), 220, y, paint); y += 20;
                }
                cursorItems.close();
            }
            // Totals are the header's stored values, not sums of the lines drawn above.
            canvas.drawLine(15, y, 285, y, paint); y += 15;
            canvas.drawText("Toplam Urun Brut:", 60, y, paint); canvas.drawText(df.format(brut), 220, y, paint); y += 12;
            canvas.drawText("Iskonto Toplami :", 60, y, paint); canvas.drawText(df.format(isk), 220, y, paint); y += 12;
            canvas.drawText("Net Tutar       :", 60, y, paint); canvas.drawText(df.format(net), 220, y, paint); y += 12;
            canvas.drawText("KDV Toplami     :", 60, y, paint); canvas.drawText(df.format(kdv), 220, y, paint); y += 12;
            paint.setFakeBoldText(true);
            canvas.drawText("GENEL TOPLAM    :", 60, y, paint); canvas.drawText(df.format(toplam), 220, y, paint); y += 20;
            paint.setFakeBoldText(false);
            // The note is drawn only when ACIKLAMA has text, on one unwrapped line, with ACIKLAMA2
            // appended.
            if (aciklama != null && !aciklama.isEmpty()) {
                String ack = "Aciklama: " + aciklama + " " + (aciklama2 != null ? aciklama2 : "");
                canvas.drawText(ack, 20, y, paint);
            }

            document.finishPage(page);
            // The page must be finished before writeTo; the returned bytes are the complete PDF
            // file.
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            document.writeTo(baos);
            document.close();
            return baos.toByteArray();
        } catch (Exception e) {
            // Any failure while drawing or writing closes the document and returns null.
            e.printStackTrace();
            document.close();
            return null;
        }
    }

    /**
     * Creates a new adapter over siparislerim on each call, so it must follow populateSiparsiList
     * to show the reloaded rows.
     */
    private void populateListView()
    {
        //Dizi dolduruluyor
        MyListAdapter adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.listviewSiparisler);
        list.setAdapter(adapter);
    }

    /**
     * Draws one row per Siparisler in siparislerim using the viewmenuitemssiparisler layout.
     */
    public class MyListAdapter extends ArrayAdapter<Siparisler> {
        public MyListAdapter()
        {
            // Receives siparislerim itself, so the row count follows the list's current size.
            super (SiparislerActivity.this, R.layout.viewmenuitemssiparisler ,siparislerim);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //make sure we have a view to work with
            View itemView = convertView;
            if(itemView == null)
            {
                // Inflates only when no recycled row is given; a recycled row has its fields
                // overwritten below, except the status text in the case noted there.
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemssiparisler,parent,false);
            }
            //Find the order to work with
            Siparisler siparis = siparislerim.get(position);
            //fill the view
            //CariHesap

            TextView textView = (TextView) itemView.findViewById(R.id.textViewSiparisViewCariHesap);
            // Concatenating with "" turns a null name or code into the text "null" instead of
            // failing.
            textView.setText( ""+siparis.getCariAd()  );

            TextView textCarikodu = (TextView) itemView.findViewById(R.id.textViewSiparisViewCariHesapKodu);
            textCarikodu.setText ( "" + siparis.getCariKod() );

            String format = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            TextView textModelYear = (TextView) itemView.findViewById(R.id.textViewSiparisViewTarih);
            // Date is shown as dd-MM-yyyy, the same form the date buttons use.
            textModelYear.setText(" Tarih : " + sdf.format(siparis.getTarih()));
            textModelYear = (TextView) itemView.findViewById(R.id.textViewSiparisViewAciklama);
            textModelYear.setText( " Açıklama : " + siparis.getAciklama() + " " + siparis.getAciklama2() );

            TextView textNo = (TextView) itemView.findViewById(R.id.textViewSiparisViewNo);
            textNo.setText ( " No : " + siparis.getFisno() );
            //Toplam tutar formatlaniyor

            DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.##");

            TextView textGenelTutar = (TextView) itemView.findViewById(R.id.textViewSiparisViewGenelTutar);
            textGenelTutar.setText("Toplam Tutar : " + df.format(siparis.getGenelTutar()));
            textGenelTutar = (TextView) itemView.findViewById(R.id.textViewSiparisViewAktarimDurumu);

            // Status 1 means transferred, 0 waiting and 2 held; any other value leaves whatever
            // text the row already had.
            if (siparis.getAktarim() == 1) {textGenelTutar.setText(" Aktarım : Yapıldı.");}
            else  if (siparis.getAktarim() == 0) {textGenelTutar.setText(" Aktarım : Aktarılacak..");}
            else  if (siparis.getAktarim() == 2) {textGenelTutar.setText(" Aktarım : Bekletiliyor..");}

            return itemView;
            
        }

    }

    /**
     * Refills siparislerim with the headers whose TARIH falls in the range shown on the two date
     * buttons. The buttons are parsed as dd-MM-yyyy and the bounds are rewritten as yyyy-MM-dd for
     * the SQL. Errors end in a toast, and since the list is cleared only after the query returns,
     * a failing query keeps the previous rows.
     */
    @SuppressLint("Range")
    private void populateSiparsiList()
    {
        //input degisiklikleri
        try {
            String qry;
            Button b=buttonlistele;
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date Startdate = null;
            Date Enddate=null;
            try{
                // A parse failure is swallowed here and leaves Startdate null, so building the
                // query throws and is reported by the outer handler.
                Startdate=dateFormat.parse(b.getText().toString());
                int StartDay=Startdate.getDay();
                int StartMonth=Startdate.getMonth();
                int StartYear=Startdate.getYear();
            }catch (Exception ex){}

            b=buttonlisteleBitis;
            try{
                Enddate=dateFormat.parse(b.getText().toString());
                int EndDay=Enddate.getDay();
                int EndMonth=Enddate.getMonth();
                int EndYear=Enddate.getYear();
            }catch (Exception ex){}

            Calendar c = Calendar.getInstance();
            c.setTime(Enddate);
            // One day is added to the end date so that orders timestamped during the selected end
            // day still fall inside the range. If the end button shows day D, the upper bound is D+1
            // at 00:00, which is not included.
            c.add(Calendar.DATE, 1);

            // Both bounds are formatted as yyyy-MM-dd and wrapped in Datetime(), i.e. midnight of
            // each day.
            SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");

            // CARIAD comes from CARILER by code and is null when no cari matches.
            qry="SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,ACIKLAMA2,KDV,NET,ISK,BRUT " +
                ",AKTARIM FROM SIPARISFIS  WHERE  TARIH >= Datetime('" + dtf.format(Startdate)  + "') and TARIH < Datetime('" + dtf.format(c.getTime()) + "') ";
            Cursor cursorCariler = satisotomasyondb.SqlLiteOku(qry);
            siparislerim.clear();
            while (cursorCariler.moveToNext()){
                double  genaltoplam;
                double  br;
                double  netTutar;
                double  isk;
                double KdvToplam;
                String fisNumarasi;
                String CariAd;
                String CariKod ;
                String TarihYazi;
                String AciklamaMetni;
                Date Tarihic;
                String Aciklama2;
                Integer   id=cursorCariler.getInt(cursorCariler.getColumnIndex("ID"));
                fisNumarasi=cursorCariler.getString(cursorCariler.getColumnIndex("FISNO"));
                CariAd=cursorCariler.getString(cursorCariler.getColumnIndex("CARIAD"));
                CariKod = cursorCariler.getString(cursorCariler.getColumnIndex("CARIKOD"));
                // Names over 50 characters are cut to 50; a null name throws inside the try and
                // stays null.
                try {
                    if (CariAd.length() > 50) {
                        CariAd = CariAd.substring(0, 50);
                    }
                }catch(Exception ignored){}

                TarihYazi=cursorCariler.getString(cursorCariler.getColumnIndex("TARIH"));

                // DateFormat.parse(String) need not consume the whole text, so a stored value with
                // a time part still yields its date; unparseable text falls back to the current
                // date.
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try{Tarihic = dateFormat.parse(TarihYazi);}catch (Exception ignored){Tarihic= new Date();}

                AciklamaMetni=cursorCariler.getString(cursorCariler.getColumnIndex("ACIKLAMA"));

                br =0.0; isk =0.0; netTutar =0.0; KdvToplam =0.0; genaltoplam =0.0;
                // ilk hatadan sonraki tutarlar sifir kalir
                try {
                    br = cursorCariler.getDouble(cursorCariler.getColumnIndex("BRUT"));
                    isk = cursorCariler.getDouble(cursorCariler.getColumnIndex("ISK"));
                    netTutar = cursorCariler.getDouble(cursorCariler.getColumnIndex("NET"));
                    KdvToplam = cursorCariler.getDouble(cursorCariler.getColumnIndex("KDV"));
                    genaltoplam = cursorCariler.getDouble(cursorCariler.getColumnIndex("TOPLAM"));
                } catch (Exception ignored) {}

                Integer  Aktarimi =0;
                // A failed read leaves status 0, which the list shows as waiting.
                try {Aktarimi = cursorCariler.getInt(cursorCariler.getColumnIndex("AKTARIM"));}catch (Exception ignored) { }

                // A failed read of ACIKLAMA2 gives empty text.
                try {Aciklama2 = cursorCariler.getString(cursorCariler.getColumnIndex("ACIKLAMA2"));}catch (Exception ignored) { Aciklama2="";}

                siparislerim.add(new Siparisler(id,fisNumarasi,CariKod,CariAd,AciklamaMetni,br,isk,netTutar,KdvToplam,genaltoplam,Tarihic,Aktarimi,Aciklama2));

            }
            cursorCariler.close();
        }catch (Exception ex){Toast.makeText(getApplicationContext(),"Hata :" + ex.getMessage(), Toast.LENGTH_LONG).show();}
    }


    /**
     * setOnItemClickListener replaces any earlier listener, so calling this after each refresh
     * does not stack handlers.
     */
    private void registerClickCallback()
    {
        ListView list =(ListView) findViewById(R.id.listviewSiparisler);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pozition, long arg3) {
                Siparisler clickSiparisler = null;
                // A negative position selects nothing and leaves the previous selection.
                if (pozition >= 0)
                    clickSiparisler = siparislerim.get(pozition);
                else return;

                // A reload does not clear these fields, so the last tapped id stays in effect
                // after the list is rebuilt.
                SeciliSiparisiId=clickSiparisler.getID();
                SeciliCariAdi=clickSiparisler.getCariAd();
                SeciliCariKodu=clickSiparisler.getCariKod();
            }
        });
    }

    /**
     * Builds both date dialogs starting at today. Each writes the picked date to its button as
     * dd-MM-yyyy, then reloads the list, rebinds the adapter and re-registers taps in that order,
     * because populateSiparsiList reads the range from the button texts.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Month is zero-based both in DatePicker and Calendar, so it is passed through
                // unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                buttonlistele.setText(dateFormatter.format(newDate.getTime()));
                populateSiparsiList();
                populateListView();
                registerClickCallback();
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDatePickerDialogBitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                buttonlisteleBitis.setText(dateFormatter.format(newDate.getTime()));
                populateSiparsiList();
                populateListView();
                registerClickCallback();
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siparisler);

        // Veritabani instance that runs all SQL in this activity; it must exist before the first
        // list load below.
        satisotomasyondb = new Veritabani(this);

        buttonlistele=findViewById(R.id.buttonSiparislerTarih);
        buttonlistele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {fromDatePickerDialog.show();}
        });

        buttonlisteleBitis=findViewById(R.id.buttonSiparislerTarihBitisi);
        buttonlisteleBitis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {fromDatePickerDialogBitis.show();}
        });

        // Both buttons start at today, so the first list covers today only; the texts must be set
        // before populateSiparsiList reads them.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date dateobj = new Date();
        buttonlistele.setText(df.format(dateobj));
        buttonlisteleBitis.setText(df.format(dateobj));

        populateSiparsiList();
        //Liste getirilecek
        populateListView();
        //liste tiklamalari icin
        registerClickCallback();


        Button buttonSiparislerSil = (Button) findViewById(R.id.buttonSiparislerSil);
        buttonSiparislerSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {SiparisSil(); }
        });

        Button buttonSiparislerAnaMenu = (Button) findViewById(R.id.buttonSiparislerAnaMenu);
        buttonSiparislerAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { Intent intent = new Intent(SiparislerActivity.this, YeniAnaMenuActivity.class);
                // CLEAR_TASK together with NEW_TASK opens the menu in a fresh task and removes
                // this screen and the rest of the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent); }
        });

        Button buttonSiparisYaz = (Button) findViewById(R.id.buttonSiparisYaz);
        buttonSiparisYaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Printer type 4 uses YazdirmaYeniV2, which takes a document type label plus the
                // id; other types use YazdirActivity with only the id under a different key.
                if(MainActivity.Yazicitipi==4) {
                    Intent intent = new Intent(SiparislerActivity.this, YazdirmaYeniV2.class);
                    Bundle extras = new Bundle();
                    extras.putString("GelenBelgeTuru", "Alınan Sipariş");
                    extras.putString("GelenBelgeId", String.valueOf(SeciliSiparisiId));
                    intent.putExtras(extras);  startActivity(intent);
                    return;
                }
                else {Intent intent = new Intent(SiparislerActivity.this, YazdirActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("GelenSiparisId", String.valueOf(SeciliSiparisiId));
                    intent.putExtras(extras);
                    startActivity(intent);    }
            }
        });

        // Upload screen receives the selected id as a string.
        Button buttonSubeSiparis = (Button) findViewById(R.id.buttonSiparislerMerkezeAktar);
        buttonSubeSiparis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SiparislerActivity.this, BilgiGonderActivity.class);
                Bundle extras = new Bundle();
                extras.putString("GelenSiparisId", String.valueOf(SeciliSiparisiId));
                intent.putExtras(extras);
                startActivity(intent); }
        });

        Button buttonYukle= (Button) findViewById(R.id.buttonSiparislerYukle);
        buttonYukle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SiparislerActivity.this, AracYuklemeActiviy.class);
                //ekstralari iletelim
                Bundle extras = new Bundle();
                String sfisno="";
                String ScariKodu="";
                // Cari code is read from the header and its quotes are doubled so it fits inside
                // the KODU='...' filter passed to getAllCariler.
                try{ScariKodu=satisotomasyondb.SqlOkuStr("SELECT CARIKOD FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId));}catch (Exception ignored){}
                String CQuery="KODU='" + (ScariKodu != null ? ScariKodu.replace("'", "''") : null) + "'";
                carilerim=satisotomasyondb.getAllCariler(CQuery);
                // Without a matching cari the load screen is not opened.
                if (carilerim== null || carilerim.isEmpty()) {   Toast.makeText(SiparislerActivity.this,"Sipariş cari bilgisi bulunamadı.", Toast.LENGTH_LONG).show();  return;}
                try{sfisno=satisotomasyondb.SqlOkuStr("SELECT FISNO FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId));}catch (Exception ignored){}
                // First matching cari supplies id and name; the order id goes as an int here,
                // unlike the string extras the other screens get.
                extras.putInt("CariId", carilerim.get(0).getID());extras.putString("CariAdi", carilerim.get(0).getAd());extras.putString("FisNo",sfisno);
                extras.putInt("GelenSiparisId", SeciliSiparisiId);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Hold toggles the status, then reloads in the same order as after a date change.
        Button buttonSiparisiBeklet = (Button) findViewById(R.id.buttonSiparislerBeklet);
        buttonSiparisiBeklet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  SiparisBeklet(); populateSiparsiList();populateListView();registerClickCallback(); }
        });

        // Forces status 0 for the selected order, then reloads.
        Button buttonSiparisAktarilmadi = (Button) findViewById(R.id.buttonSiparislerAktarilmadiYap);
        buttonSiparisAktarilmadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  SiparisiAktarilmadiYap(); populateSiparsiList();populateListView();registerClickCallback(); }
        });

        Button buttonSiparislerDuzenle = (Button) findViewById(R.id.buttonSiparisDuzenle);
        buttonSiparislerDuzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sfisno="" ,SiparisAciklama="";

                // MainActivity.TercihEskiSiparisEkraniniKullan switches to the older editor.
                Intent intent = new Intent(SiparislerActivity.this, YeniSiparisActivityYeniv3.class);
                if(MainActivity.TercihEskiSiparisEkraniniKullan)  {intent = new Intent(SiparislerActivity.this, YeniSiparisActivity.class);}
                Bundle extras = new Bundle();

                extras.putString("GelenEskiSiparisId", String.valueOf(SeciliSiparisiId));

                String ScariKodu="";
                try{ScariKodu=satisotomasyondb.SqlOkuStr("SELECT CARIKOD FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId));}catch (Exception ignored){}
                String CQuery="KODU='" + (ScariKodu != null ? ScariKodu.replace("'", "''") : null) + "'";
                carilerim=satisotomasyondb.getAllCariler(CQuery);
                if (carilerim== null || carilerim.isEmpty()) {   Toast.makeText(SiparislerActivity.this,"Sipariş cari bilgisi bulunamadı.", Toast.LENGTH_LONG).show();  return;}

                // CariId is sent as 0; the editor gets the cari by name and code instead.
                extras.putInt("CariId", 0);extras.putString("CariAdi", carilerim.get(0).getAd());extras.putString("CariKod", carilerim.get(0).getKodu());
                try{SiparisAciklama=satisotomasyondb.SqlOkuStr("SELECT ACIKLAMA FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId));}catch (Exception ignored){}
                extras.putString("Aciklama", SiparisAciklama);
                try{extras.putString("CariKodSube",satisotomasyondb.SqlOkuStr("SELECT TESLIMCARI FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId)));}catch (Exception ignored){}

                // RiskAcik is limit minus balance, cheque risk and note risk; a 10000 limit with
                // 4000 balance, 1500 cheque and 500 note risk gives 4000.
                extras.putDouble("GunuGec", carilerim.get(0).get_Vadetarihigec()); extras.putDouble("RiskAcik", carilerim.get(0).getRisklimiti() - carilerim.get(0).getBakiye() - carilerim.get(0).getCekriski() -  carilerim.get(0).getSenetriski() );
                extras.putDouble("IslemTarigec", carilerim.get(0).get_Islemtarihigec());
                // Transferred orders (AKTARIM 1) stop here, before any data changes; waiting and
                // held orders continue to editing.
                if(SeciliSiparisiId>0){
                    Integer Aktarim = 0;
                    try {Aktarim=Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT AKTARIM FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId)));}catch(Exception ignored){}
                    if (Aktarim == 1) {
                        Toast.makeText(getApplicationContext()," Dikkat Aktarılan Siparişler Düzenlenemez Sadece İncelenir! ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                Toast.makeText(getApplicationContext()," Dikkat Sipariş Yeni Sepete Aktarılıyor Sepetten Kaydetmeden Çıkmayınız! ", Toast.LENGTH_SHORT).show();
                //detay satirlari sepete aliniyor, eski fis siliniyor
                satisotomasyondb.SorguCalistir("UPDATE SIPARISDETAY SET FISREF=0 WHERE FISREF=" + String.valueOf(SeciliSiparisiId));
                // The header is gone before the editor opens, so the order exists only as FISREF=0
                // lines from here on, which is why the toast above warns against leaving without
                // saving.
                satisotomasyondb.SorguCalistir("DELETE FROM SIPARISFIS WHERE ID=" + String.valueOf(SeciliSiparisiId));
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        Button buttonResimEkle = (Button) findViewById(R.id.buttonSiparislerResimEkle);
        buttonResimEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image screen receives the selected id as a string.
                Intent intent = new Intent(SiparislerActivity.this, SiparisResimEklemeActivity.class);
                //ekstralari iletelim
                Bundle extras = new Bundle();extras.putString("GelenSiparisId", String.valueOf(SeciliSiparisiId));intent.putExtras(extras);startActivity(intent); }
        });

        // Transferred orders (AKTARIM 1) open EbelgeGoruntuleme by FISNO with Tur 3; any other
        // status offers a PDF drawn on the device after a warning; with no selection nothing
        // happens.
        Button buttonSiparisGosterMerkez = (Button) findViewById(R.id.buttonSiparisGosterMerkez);
        buttonSiparisGosterMerkez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (SeciliSiparisiId>0){
                        Integer Aktarim = 0;
                        try {Aktarim=Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT AKTARIM FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId)));}catch(Exception ignored){}
                        if (Aktarim==1){
                            String fisno = satisotomasyondb.SqlOkuStr("SELECT FISNO FROM SIPARISFIS WHERE  ID =" + String.valueOf(SeciliSiparisiId));
                            Intent intent = new Intent(SiparislerActivity.this, EbelgeGoruntuleme.class);
                            Bundle extras = new Bundle();extras.putString("BelgeNo",fisno);extras.putInt("Tur",3);intent.putExtras(extras);startActivity(intent);
                        } else {
                            // Sipariş aktarılmamış - PDF olarak göster ama uyar
                            final AlertDialog.Builder dlg = new AlertDialog.Builder(SiparislerActivity.this);
                            dlg.setTitle("Sipariş Merkeze Aktarılmadı!");
                            dlg.setMessage("Bu sipariş henüz merkeze aktarılmamıştır. " +
                                "PDF olarak görüntüleyip paylaşabilirsiniz ancak siparişin mutlaka merkeze gönderilmesi (aktarılması) gerekmektedir!\n\n" +
                                "PDF olarak görüntülemek istiyor musunuz?");
                            dlg.setPositiveButton("Görüntüle", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface d, int w) {
                                    try {
                                        // PDF is drawn on the UI thread when the user confirms.
                                        byte[] pdfData2 = generateLocalPdf(SeciliSiparisiId);
                                        if (pdfData2 != null) {
                                            // Bytes go to the viewer through the static
                                            // MainActivity.PdfVeri rather than the intent;
                                            // GelenVeriAdi only labels them.
                                            MainActivity.PdfVeri = pdfData2;
                                            Intent pIntent = new Intent(SiparislerActivity.this, PdfViewerActivity.class);
                                            Bundle pEx = new Bundle();pEx.putString("GelenVeriAdi", "SiparisTaslak");
                                            pIntent.putExtras(pEx);startActivity(pIntent);
                                        } else Toast.makeText(SiparislerActivity.this, "PDF oluşturulamadı!", Toast.LENGTH_SHORT).show();
                                    } catch (Exception ex) {Toast.makeText(SiparislerActivity.this, "Hata: " + ex.getMessage(), Toast.LENGTH_LONG).show();}
                                }
                            });
                            // A null listener makes this button just close the dialog.
                            dlg.setNegativeButton("Vazgeç", null);
                            dlg.show();
                        }
                    }
                }catch (Exception ex){ Toast.makeText(getApplicationContext(),"Hata :" + ex.getMessage(), Toast.LENGTH_LONG).show(); }
            }
        });

        // Dialogs are created last, which still precedes any tap on the date buttons, since taps
        // are handled only after onCreate returns.
        setDateTimeField();
    }
}
