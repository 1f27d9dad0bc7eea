/*
 * Shows a collection report for a chosen date range as a table of fixed-width text rows. onCreate
 * builds the header row, fills the start and end buttons with the first and last day of the
 * current month, creates the two date picker dialogs and wires the report button. That button
 * parses both button texts as dd-MM-yyyy and hands the dates to Raporla, which queries the local
 * SQLite database, adds one gray row per collection line and then four yellow totals rows by
 * payment type. The button texts are the only state carrying the chosen dates between the pickers
 * and the report.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TahsilatBordroRaporu extends AppCompatActivity {

    /**
     * Created in onCreate; Raporla reads through its SqlLiteOku and closes the returned cursor in
     * its finally block.
     */
    private Veritabani satisotomasyondb;
    private Button buttonbaslangic,buttonbitis;
      /**
       * Built by the two setDateTimeField methods during onCreate; the date button listeners only
       * call show, so they rely on those calls having run first.
       */
      private DatePickerDialog fromDatePickerDialogbaslangic,fromDatePickerDialogbitis;
      private Button buttonRaporla;
      /**
       * Child 0 is the header row added at the end of onCreate; Raporla keeps that child and
       * treats everything after it as report rows.
       */
      TableLayout tl;

    /**
     * Both dates must be non-null, because the end date is used before the try block, so a failed
     * parse in the click handler throws out of here. Each call replaces the rows below the header.
     */
    private void Raporla(Date ilktarih, Date sontarih){
           // On the first report only the header exists, so the count is 0 and nothing is removed.
           tl.removeViews(1, tl.getChildCount() - 1);

           // iLen is the width given to every amount, in detail rows and totals alike.
           Integer iadaturu=20,iLen=10;
           SimpleDateFormat FormatTarih = new SimpleDateFormat("dd-MM-yyyy");
           Calendar cal = Calendar.getInstance();
           cal.setTime(sontarih);
           Date sontatih = cal.getTime();

           cal.add(Calendar.DAY_OF_MONTH, 1);//Burada invoice datasının bettwen işlemine dahil edilmesi için 1 gün eklenmesini sağlıyan şey.
           // SQLite's Datetime() turns a yyyy-MM-dd string into that day's midnight, so this
           // pattern must stay in that form for the range to match.
           SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
           // The lower bound is inclusive: a start of 01-01 counts everything from that midnight
           // on.
           String stbassqltarih = f.format(ilktarih);
           // Example: an end of 31-01 becomes 01-02 here. The upper bound is exclusive, so slips
           // stamped exactly at that midnight are not counted.
           String stbitssqltarih = f.format(cal.getTime());
        // Any exception from the query or from row building ends the report with an error message.
        // Rows already added stay on screen, and the totals rows are not added.
        Cursor cursortahsilat = null;
        try {
            // One result row per TAHSILAT line whose slip date falls in the range; slip fields
            // come from TAHSILATFIS through FISREF and customer fields from CARILER through the
            // slip's CARIKOD, each by its own subquery. A slip with several lines therefore yields
            // several rows with the same ID and FISNO.
            String sqlgettarihlifisler = "SELECT (TAHSILAT.FISREF) AS  ID,(SELECT FISNO FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF ) AS FISNO,(SELECT TARIH FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF ) AS TARIH," +
                    "(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF ) AS CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIAD," +
                    "(SELECT ADRES FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIADRES," +
                    "(SELECT VERGINO FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIVN," +
                    "(SELECT VDAIRE FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIVD," +
                    "TUTAR,(SELECT ACIKLAMA FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF ) AS ACIKLAMA,TURU," +
                    "VADE,SERINO,BANKA,ODEMEYERI,HESAPNO,(SELECT MAKBUZNO FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF ) AS MAKBUZNO " +
                    " FROM TAHSILAT   " +
                    " WHERE  TAHSILAT.FISREF IN(SELECT ID FROM TAHSILATFIS WHERE TARIH >= Datetime('"+stbassqltarih+"') and TARIH < Datetime('"+stbitssqltarih+"') ) ";


             cursortahsilat = satisotomasyondb.SqlLiteOku(sqlgettarihlifisler);
             // With no matching lines the table keeps only its header, and no totals rows are
             // added, not even zero ones.
             if (cursortahsilat.getCount()!=0){
        int iTahsilatId,iTuru=0;
        String sfiNo,sMakbuzNo;
        String adi,sTutar,sTarih,sTurAciklama,sOdemeyeri="",sSeriNo,stur;
        String sAdres,sCariKod,sCariVDairesi,sCariVNo,sCeKSeBanka;
        double tutar;
        adi="";
        sTurAciklama="";
        sTutar="";
        // Running totals for types 1 to 4; a line with any other TURU is listed with an empty type
        // but counted in none of them.
        double nakittutar=0,kredikartitutar=0,ceksenettutar=0,senettutar=0;

        SimpleDateFormat sdfModifiedDate = new SimpleDateFormat("dd-MM-yyyy");
        // The pattern gives grouping by three and at most two decimals, with separators from the
        // default locale: 1234.567 becomes 1,234.57 under English symbols. Rounding is half-even.
        DecimalFormat fTutarFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
        fTutarFormat.applyPattern("#,###,###,###.##");

        while (cursortahsilat.moveToNext()){
            tutar=0;//Tahsilat Değerleri
            stur="";
            // ID is the slip reference, not the line's own key.
            iTahsilatId = cursortahsilat.getInt(cursortahsilat.getColumnIndex("ID"));
            iTuru = cursortahsilat.getInt(cursortahsilat.getColumnIndex("TURU"));
            sfiNo = cursortahsilat.getString(cursortahsilat.getColumnIndex("FISNO"));
            sMakbuzNo = cursortahsilat.getString(cursortahsilat.getColumnIndex("MAKBUZNO"));
            adi = cursortahsilat.getString(cursortahsilat.getColumnIndex("CARIAD"));
            sCariKod = cursortahsilat.getString(cursortahsilat.getColumnIndex("CARIKOD"));
            sAdres = cursortahsilat.getString(cursortahsilat.getColumnIndex("CARIADRES"));
            sCariVNo = cursortahsilat.getString(cursortahsilat.getColumnIndex("CARIVN"));
            sCariVDairesi = cursortahsilat.getString(cursortahsilat.getColumnIndex("CARIVD"));
            sSeriNo = cursortahsilat.getString(cursortahsilat.getColumnIndex("SERINO"));
            sCeKSeBanka = cursortahsilat.getString(cursortahsilat.getColumnIndex("BANKA"));
            sOdemeyeri = cursortahsilat.getString(cursortahsilat.getColumnIndex("ODEMEYERI"));

            // Names are cut to 50 characters (iadaturu + 30). A NULL name is shown as empty.
            if (adi == null) adi = "";
            if (adi.length() > (iadaturu+30)) {
                adi = adi.substring(0, (iadaturu+30));
            }

            sTarih = cursortahsilat.getString(cursortahsilat.getColumnIndex("TARIH"));
             String sVade = cursortahsilat.getString(cursortahsilat.getColumnIndex("VADE"));

            // Both dates fall back to the moment of parsing when the text is null or does not
            // start with yyyy-MM-dd; parse reads only the leading date, so a stored time part is
            // ignored.
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
            Date tarih,vade;
            tarih=new Date();
            vade=new Date();
            try {
                tarih = formatter2.parse(sTarih);
            }catch (Exception ex){

            }
            try {
                vade = formatter2.parse(sVade);
            }catch (Exception ex){

            }

            sTurAciklama = cursortahsilat.getString(cursortahsilat.getColumnIndex("ACIKLAMA"));
            tutar=0;
            // A failed read leaves the amount at 0, which then adds nothing to any total.
            try {
                tutar = cursortahsilat.getDouble(cursortahsilat.getColumnIndex("TUTAR"));
            }catch (Exception ex){

            }
            short iAktarim=0;
            try {
                iAktarim=cursortahsilat.getShort(cursortahsilat.getColumnIndex("AKTARIM"));
            }catch (Exception ex){

            }

            sTarih=sdfModifiedDate.format(tarih);
            // Example: a line with TURU 3 and TUTAR 250 is shown as Çek and raises ceksenettutar
            // by 250.
            if( iTuru == 1 ){
                nakittutar +=tutar;
                stur="Nakit";
            }else if( iTuru == 2 ){
                stur="Kredi Kartı";
                kredikartitutar += tutar;
            }else if( iTuru == 3){
                stur="Çek";
                ceksenettutar += tutar;
            }else if( iTuru == 4){
                stur="Senet";
                senettutar += tutar;
            }

            sTutar = fTutarFormat.format(tutar);
             String svadetarihi = f.format(vade);

            // Each detail row is a single TextView, so columns line up only through the fixed
            // widths below, not through table cells.
            TableRow tr = new TableRow(this);
            tr.setLayoutParams(new TableLayout.LayoutParams(
                    android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                    android.widget.TableLayout.LayoutParams.MATCH_PARENT));
            // Gray background with white text marks detail rows; totals use yellow and red.
            tr.setBackgroundColor(Color.GRAY);
            // Creating a TextView to add to the row
            TextView t1 = new TextView(this);
            // Spaces are added after the receipt number, name and type and before the amount, then
            // each goes to Kutuphanem with width 8, 15, 7 and iLen respectively.
            t1.setText(sTarih+ " " + Kutuphanem.Soldan(sMakbuzNo+"                  ",8)+Kutuphanem.Soldan(adi+"                   ",15) +
                    " " + Kutuphanem.Soldan(stur+"                         ",+7) + Kutuphanem.Sagdan("                 " + sTutar, iLen));

            t1.setPadding(2, 0, 5, 0);
            t1.setTextColor(Color.WHITE);
            // Adding TextView to the row.
            tr.addView(t1);

            tl.addView(tr, new TableLayout.LayoutParams(
                    android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                    android.widget.TableLayout.LayoutParams.MATCH_PARENT));


        }

        // The four totals rows follow the detail rows in the order cash, credit card, cheque,
        // note, each as one red TextView on yellow.
        TableRow tr = new TableRow(this);
        TableRow tr1 = new TableRow(this);
        TableRow tr2 = new TableRow(this);
        TableRow tr3 = new TableRow(this);
        tr.setLayoutParams(new TableLayout.LayoutParams(
                android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                android.widget.TableLayout.LayoutParams.MATCH_PARENT));
        tr.setBackgroundColor(Color.YELLOW);
        tr1.setLayoutParams(new TableLayout.LayoutParams(
                android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                android.widget.TableLayout.LayoutParams.MATCH_PARENT));
        tr1.setBackgroundColor(Color.YELLOW);
        tr2.setLayoutParams(new TableLayout.LayoutParams(
                android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                android.widget.TableLayout.LayoutParams.MATCH_PARENT));
        tr2.setBackgroundColor(Color.YELLOW);
        tr3.setLayoutParams(new TableLayout.LayoutParams(
                android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                android.widget.TableLayout.LayoutParams.MATCH_PARENT));
        tr3.setBackgroundColor(Color.YELLOW);

        TextView t2 = new TextView(this);
        // Totals use the same amount format and width as the detail rows.
        t2.setText("Toplam Nakit  : "+ Kutuphanem.Sagdan("          "+fTutarFormat.format(nakittutar), iLen));

        t2.setPadding(2, 0, 5, 0);
        t2.setTextColor(Color.RED);
        // Adding TextView to the row.
        tr.addView(t2);

        TextView t5 = new TextView(this);
        t5.setText("Toplam Kart Tahs.: "+ Kutuphanem.Sagdan("          "+fTutarFormat.format(kredikartitutar), iLen));

        t5.setPadding(2, 0, 5, 0);
        t5.setTextColor(Color.RED);
        // Adding TextView to the row.
        tr1.addView(t5);

        TextView t3 = new TextView(this);
        t3.setText("Toplam Çek  : "+ Kutuphanem.Sagdan("          "+fTutarFormat.format(ceksenettutar), iLen));

        t3.setPadding(2, 0, 5, 0);
        t3.setTextColor(Color.RED);
        // Adding TextView to the row.
        tr2.addView(t3);

        TextView t6 = new TextView(this);
        t6.setText("Toplam Senet: "+ Kutuphanem.Sagdan("          "+fTutarFormat.format(senettutar), iLen));

        t6.setPadding(2, 0, 5, 0);
        t6.setTextColor(Color.RED);
        // Adding TextView to the row.
        tr3.addView(t6);



        tl.addView(tr, new TableLayout.LayoutParams(
                android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                android.widget.TableLayout.LayoutParams.MATCH_PARENT));

        tl.addView(tr1, new TableLayout.LayoutParams(
                android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                android.widget.TableLayout.LayoutParams.MATCH_PARENT));
        tl.addView(tr2, new TableLayout.LayoutParams(
                android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                android.widget.TableLayout.LayoutParams.MATCH_PARENT));

        tl.addView(tr3, new TableLayout.LayoutParams(
                android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                android.widget.TableLayout.LayoutParams.MATCH_PARENT));

        }
        }catch (Exception ex){
            // Any failure ends as this toast with the exception's message; the finally block still
            // closes the cursor.
            Toast.makeText(getApplicationContext(), "Hata:" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }finally {
            if (cursortahsilat != null) {
                cursortahsilat.close();
            }
        }
    }

    /**
     * Creates the start date dialog opened on today's date. On a pick, the date goes to
     * SoapRequestHelper with the dd-MM-yyyy pattern and the start button, whose text the report
     * button later parses with that same pattern; the two patterns must match or the start date
     * becomes null.
     */
    private void setDateTimeFieldbaslangic() {
        final Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogbaslangic = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                SoapRequestHelper.setDateText(newDate,SoapRequestHelper.setDateAndFormat(newDate, year, monthOfYear, dayOfMonth,"dd-MM-yyyy"),buttonbaslangic);
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * Same as the start dialog, but writes to the end button.
     */
    private void setDateTimeFieldbitis() {
        final Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogbitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                SoapRequestHelper.setDateText(newDate,SoapRequestHelper.setDateAndFormat(newDate, year, monthOfYear, dayOfMonth,"dd-MM-yyyy"),buttonbitis);
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }
  @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the three buttons and the table looked up below.
        setContentView(R.layout.activity_tahsilat_bordro_raporu);
        satisotomasyondb=new Veritabani(this);
      buttonbaslangic=(Button)findViewById(R.id.buttonTahsilatBordroRaporBaslangicTarihi);
      buttonbaslangic.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              fromDatePickerDialogbaslangic.show();
          }
      });
      SimpleDateFormat FormatTarih = new SimpleDateFormat("dd-MM-yyyy");
      // Default range is the current month: the calendar is set to day 1, then one month is added
      // and one day taken back. Example: in March this gives 01-03 and 31-03; in February of a
      // leap year, 01-02 and 29-02.
      Calendar cal = new GregorianCalendar();
      cal.set(Calendar.MONTH, new Date().getMonth());
      cal.set(Calendar.DAY_OF_MONTH, 1); // 1. gün

      Date ay = cal.getTime();

      cal.add(Calendar.MONTH, 1);
      cal.add(Calendar.DAY_OF_MONTH, -1); // bir önceki günü alıyoruz.

      Date ayson = cal.getTime();

      buttonbaslangic.setText(FormatTarih.format(ay));

      buttonbitis=(Button)findViewById(R.id.buttonRaporTahsilatBordroBitisTarihi);
        buttonbitis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialogbitis.show();
            }
        });
      buttonbitis.setText(FormatTarih.format(ayson));
      // These run after the listeners are set but still inside onCreate, so the dialogs exist
      // before any click can reach show.
      setDateTimeFieldbaslangic();
      setDateTimeFieldbitis();
      buttonRaporla=(Button)findViewById(R.id.buttonTahsilatBordroRaporla);
       buttonRaporla.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The pattern must match the one written by the pickers and the defaults above.
               SimpleDateFormat FormatTarih = new SimpleDateFormat("dd-MM-yyyy");

              Date ilktarih=null,sontarih=null;
               try {
                   ilktarih = FormatTarih.parse(buttonbaslangic.getText().toString());
               }catch (Exception ex){

               }
               try {
                   sontarih = FormatTarih.parse(buttonbitis.getText().toString());
               }catch (Exception ex){

               }

               Raporla(ilktarih,sontarih);
           }
       });

        // The header must be added before any report runs, since Raporla always keeps exactly one
        // leading child.
        tl = (TableLayout) findViewById(R.id.main_tableTahsilatbordro);
        // Creating a Row Layout
        TableRow tr = new TableRow(this);
        tr.setId(91100);
        tr.setBackgroundColor(Color.BLUE);
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        // Creating a TextView to add to the row
        TextView t1 = new TextView(this);
        t1.setId(91120);
        // The header is plain spaced text; it is not derived from the widths used in Raporla, so
        // changing one does not change the other.
        t1.setText("Tarih       MakbuzNo          Cari Adi             Tür       Tutar ");
        t1.setTextColor(Color.WHITE);
        t1.setPadding(5, 5, 5, 5);
        // Adding TextView to the row.
        tr.addView(t1);


        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

      }
}
