/*
 * A screen that holds a start and end date range on two buttons and four image buttons that open
 * report screens. The range starts as the first and last day of the current month. Each date
 * button opens a DatePickerDialog that writes the chosen date back as dd-MM-yyyy text. The button
 * texts are the only place the range is stored. The two chart buttons pass those texts on as
 * TarihBas and TarihBit extras. The two PDF buttons parse the texts back into Dates and fetch
 * report data through OnlineBaglantiService with report number 4 or 3. They put the result into
 * the static MainActivity.PdfVeri and then open PdfViewerActivity with an empty bundle. The date
 * dialogs are built at the very end of onCreate. That still comes before any click can reach them.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.SoapRequestHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class KonsolActivity extends AppCompatActivity {

    private Button buttonbaslangic;
    private Button buttonbitis;

    private DatePickerDialog fromDatePickerDialogbaslangic;
    private DatePickerDialog fromDatePickerDialogbitis;

    /**
     * The dialog's initial selection is today, not the date shown on the button.
     */
    private void setDateTimeFieldbaslangic() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogbaslangic = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
            int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                String tarihstr = SoapRequestHelper.setDateAndFormat(newDate,year,monthOfYear,dayOfMonth, "dd-MM-yyyy");
                SoapRequestHelper.setDateText(newDate,tarihstr,buttonbaslangic);
            }
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    private void setDateTimeFieldbitis() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogbitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                String tarihstr = SoapRequestHelper.setDateAndFormat(newDate,year,monthOfYear,dayOfMonth, "dd-MM-yyyy");
                SoapRequestHelper.setDateText(newDate,tarihstr,buttonbitis);
            }
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konsol);

        ImageButton butonChart = (ImageButton) findViewById(R.id.imageButtonKonsolBar);
        butonChart.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentChart = new Intent(KonsolActivity.this, ChartActivity.class);
                Bundle bundle = new Bundle();

                // The extras carry the button's displayed dd-MM-yyyy text, not a Date.
                bundle.putString("TarihBas", buttonbaslangic.getText().toString());
                bundle.putString("TarihBit", buttonbitis.getText().toString());

                intentChart.putExtras(bundle);
                startActivity(intentChart);
            }
        });

        ImageButton butonChart2 = (ImageButton) findViewById(R.id.imageButtonkonsolpie);
        butonChart2.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentChart = new Intent(KonsolActivity.this, ChartActivity2.class);
                Bundle bundle = new Bundle();

                bundle.putString("TarihBas", buttonbaslangic.getText().toString());
                bundle.putString("TarihBit", buttonbitis.getText().toString());

                intentChart.putExtras(bundle);
                startActivity(intentChart);
            }
        });

        ImageButton butonPdfTest4 = (ImageButton) findViewById(R.id.imageBtnPdfTest4);
        butonPdfTest4.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pdfintent = new Intent(KonsolActivity.this, PdfViewerActivity.class);
                Bundle bundle = new Bundle();

                OnlineBaglantiService mBaglantiService = new OnlineBaglantiService();
                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

                // If parsing fails, the exception is swallowed and a null date goes to PdfRaporAl.
                Date _tarihbas = null;
                try{
                    _tarihbas = (Date) formatter.parse(buttonbaslangic.getText().toString());
                }catch (Exception ex){
                }

                Date _tarihbit = null;
                try{
                    _tarihbit = (Date) formatter.parse(buttonbitis.getText().toString());
                }catch (Exception ex){
                }

                // The call returns its data synchronously inside the click handler, which runs on
                // the main thread. The report data travels through the static MainActivity.PdfVeri
                // field; the bundle put into the intent stays empty.
                MainActivity.PdfVeri = mBaglantiService.PdfRaporAl(MainActivity.Webserviceusername, _tarihbas, _tarihbit, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,4);

                pdfintent.putExtras(bundle);
                startActivity(pdfintent);
            }
        });

        ImageButton butonPdfTest3 = (ImageButton) findViewById(R.id.imageBtnPdfTest3);
        butonPdfTest3.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pdfintent = new Intent(KonsolActivity.this, PdfViewerActivity.class);
                Bundle bundle = new Bundle();

                OnlineBaglantiService mBaglantiService = new OnlineBaglantiService();
                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

                Date _tarihbas = null;
                try{
                    _tarihbas = (Date) formatter.parse(buttonbaslangic.getText().toString());
                }catch (Exception ex){
                }

                Date _tarihbit = null;
                try{
                    _tarihbit = (Date) formatter.parse(buttonbitis.getText().toString());
                }catch (Exception ex){
                }

                // Same flow as the other PDF button, with report number 3 instead of 4.
                MainActivity.PdfVeri = mBaglantiService.PdfRaporAl(MainActivity.Webserviceusername, _tarihbas, _tarihbit, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,3);

                pdfintent.putExtras(bundle);
                startActivity(pdfintent);
            }
        });

        buttonbaslangic = (Button)findViewById(R.id.buttonkonsolbaslangic);
        buttonbaslangic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created later in onCreate, but a click can only arrive after
                // onCreate returns, so it is set by then.
                fromDatePickerDialogbaslangic.show();
            }
        });

        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = new GregorianCalendar();

        Date today = new Date();
        // The calendar already holds the current moment, so setting MONTH to today's 0-based month
        // changes nothing. Only the DAY_OF_MONTH change that follows moves it to day 1. The time
        // of day stays, but the formatter drops it.
        calendar.set(Calendar.MONTH,today.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH,1);
        Date baslangic = calendar.getTime();

        // Example: in a 31-day month, day 1 plus one month is day 1 of the next month, and one day
        // back gives day 31.
        calendar.add(Calendar.MONTH,1);
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        Date bitis = calendar.getTime();

        // The chart and PDF handlers read this text back as the range start.
        buttonbaslangic.setText(formatter.format(baslangic));

        buttonbitis = (Button)findViewById(R.id.buttonkonsolbitis);
        buttonbitis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDatePickerDialogbitis.show();
            }
        });
        // The default end date text, read back by both chart handlers and both PDF handlers.
        buttonbitis.setText(formatter.format(bitis));

        // These dialogs are built only after both buttons exist, since their listeners write into
        // buttonbaslangic and buttonbitis.
        setDateTimeFieldbaslangic();
        setDateTimeFieldbitis();
    }
}
