/*
 * Lists the invoices stored in the local database for a chosen date range and lets the user act on
 * one of them. Two date buttons hold the range as dd-MM-yyyy text. populateFaturaList reads
 * matching FATURA rows into siparislerim, populateListView binds that list to the ListView through
 * MyListAdapter, and a row tap copies the row's id, number and account into the Secili fields.
 * Every action button reads SeciliFaturaId, and it stays 0 until a row is tapped. The actions
 * cover deleting an invoice, switching its hold state, resetting its transfer state, inspecting
 * it, editing it, printing it, sending it, and showing its e-invoice PDF. After a change the list
 * is reloaded in the same order: fill, bind, then attach the tap listener.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen that shows the invoice list and routes each button to an action on the currently selected
 * invoice.
 */
public class FaturalarActivity extends AppCompatActivity {

        /**
         * Helper for the local database, created in onCreate and used by every query and update on
         * this screen.
         */
        private Veritabani satisotomasyondb;
        /**
         * Accounts whose KODU matches the selected invoice's account code; the edit handler fills
         * it and reads the first entry.
         */
        private List<CariHesaplar> carilerim = new ArrayList<CariHesaplar>();
        /**
         * Invoice rows for the current date range, in query order; this list backs the adapter, so
         * a ListView position is also an index here.
         */
        private List<Siparisler> siparislerim = new ArrayList<>();
        /**
         * Picker for the start date; it is built in setDateTimeField at the end of onCreate,
         * before any click can reach the listener that shows it.
         */
        private DatePickerDialog fromDatePickerDialog;
        /**
         * Picker for the end date, built together with the start picker.
         */
        private DatePickerDialog fromDatePickerDialogBitis;
        /**
         * Start-date button; its text is the start of the range that populateFaturaList parses as
         * dd-MM-yyyy.
         */
        private Button buttonlistele;
        /**
         * End-date button; its text is the inclusive end of the range.
         */
        private Button buttonlisteleBitis;
        /**
         * Id of the tapped invoice, or 0 when nothing is selected; the actions treat values above
         * 0 as a valid selection.
         */
        private int SeciliFaturaId;
        private String SeciliCariAdi;
        private String SeciliCariKodu;
        /**
         * Number of the tapped invoice; only the printer path for printer type 4 reads it.
         */
        private String SeciliFaturaNo;
        private Button buttonEFaturaGoster;
        private Button buttonEFaturaGonder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_faturalar);

            // The database helper must exist before populateFaturaList runs further down.
            satisotomasyondb = new Veritabani(this);


            buttonlistele=(Button) findViewById(R.id.buttonFaturalarTarih);

            buttonlistele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog field is assigned by setDateTimeField, which is called at the end
                    // of onCreate, so it is set before any click arrives.
                    fromDatePickerDialog.show();
                }
            });

            buttonlisteleBitis=(Button) findViewById(R.id.buttonFaturalarTarihBitis);

            buttonlisteleBitis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fromDatePickerDialogBitis.show();
                }
            });

            buttonEFaturaGoster = (Button) findViewById(R.id.buttonEFaturaGoster);

            buttonEFaturaGoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String EFaturaRef="";
                    String FaturaNo="";

                    try {
                        // Reads the invoice number. Any failure leaves it as an empty string and
                        // the lookup still goes ahead.
                        FaturaNo = satisotomasyondb.SqlOkuStr("SELECT FISNO FROM FATURA WHERE " + " ID =" + String.valueOf(SeciliFaturaId));
                    } catch (Exception e) {
                    }
                    try {
                        // The e-invoice reference comes from the EFATURAID column and is passed
                        // together with the number to the web service.
                        EFaturaRef = satisotomasyondb.SqlOkuStr("SELECT EFATURAID FROM FATURA WHERE " + " ID =" + String.valueOf(SeciliFaturaId));
                    } catch (Exception e) {
                    }

                    Intent nextIntent = new Intent(FaturalarActivity.this,PdfViewerActivity.class);
                    Bundle dataBundle = new Bundle();

                    // Fetches the document bytes through the web service, using the credentials
                    // and salesperson code held as static fields in MainActivity; a null result
                    // means no document came back.
                    byte[] Veridi = new OnlineBaglantiService().EBelgeGetirGosterMobil(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,EFaturaRef,FaturaNo,"",Boolean.FALSE,Boolean.FALSE);


                    if (Veridi != null) {

                        // The bytes go through the static MainActivity.PdfVeri field, not the
                        // Intent; the bundle only carries the invoice number as the display name.
                        MainActivity.PdfVeri = Veridi;

                        dataBundle.putString("GelenVeriAdi", FaturaNo);
                        nextIntent.putExtras(dataBundle);

                        FaturalarActivity.this.startActivity(nextIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), " Dikkat Fatura Aktarılmamış Yada İnternet Bağlantınız Yok Hata Var! ", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            buttonEFaturaGonder = (Button) findViewById(R.id.buttonEFaturaGonder);

            buttonEFaturaGonder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent nextIntent = new Intent(FaturalarActivity.this,BilgiGonderActivity.class);
                    Bundle dataBundle = new Bundle();

                    // Sends the selected id under the key GelenEBelgeId, which the send screen can
                    // tell apart from the GelenFaturaId key that the transfer button uses.
                    dataBundle.putString("GelenEBelgeId", String.valueOf(SeciliFaturaId));

                    nextIntent.putExtras(dataBundle);

                    FaturalarActivity.this.startActivity(nextIntent);
                }
            });

            // Both range buttons start at today, so the first list shows only today's invoices.
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");

            Date dtx1 = new Date();
            // The text written here is the only place the start date is stored; populateFaturaList
            // reads it back from the button.
            buttonlistele.setText(df.format(dtx1));

            Date dtx2 = new Date();
            buttonlisteleBitis.setText(df.format(dtx2));


            // İlk açılışta faturaları listele
            populateFaturaList();
            populateListView();
            // The tap listener reads siparislerim, which populateFaturaList has just refilled, so
            // a position always refers to the current rows.
            registerClickCallback();


            Button SipSil = (Button) findViewById(R.id.buttonFaturalarSil);


            SipSil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // Deleting asks for confirmation first; the list is reloaded only when the
                     // user confirms.
                     FaturaSil();

                }
            });


            Button BtnAnaMenu = (Button) findViewById(R.id.buttonFaturalarAnaMenu);


            BtnAnaMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent nextIntent = new Intent(FaturalarActivity.this,YeniAnaMenuActivity.class);
                    // Together with NEW_TASK, CLEAR_TASK starts the main menu as the root of a new
                    // task, so this screen is removed from the back stack.
                    nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    FaturalarActivity.this.startActivity(nextIntent);

                }
            });



            Button BtnOnlineAktar = (Button) findViewById(R.id.buttonFaturalarMerkezeAktar);


            BtnOnlineAktar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent nextIntent = new Intent(FaturalarActivity.this,BilgiGonderActivity.class);

                    Bundle dataBundle = new Bundle();

                    // Passes the selected id under GelenFaturaId; with nothing selected, the
                    // string sent is "0".
                    dataBundle.putString("GelenFaturaId", String.valueOf(SeciliFaturaId));

                    nextIntent.putExtras(dataBundle);

                    FaturalarActivity.this.startActivity(nextIntent);

                }
            });

            Button BtnYazdir = (Button) findViewById(R.id.buttonFaturalarYazdir);


            BtnYazdir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Printer type 4 opens the newer print screen, which also needs the document
                    // number and type label; every other type opens the older screen with only the
                    // id.
                    if (MainActivity.Yazicitipi == 4) {
                        Intent nextIntent = new Intent(FaturalarActivity.this,YazdirmaYeniV2.class);

                        Bundle dataBundle = new Bundle();

                        dataBundle.putString("GelenBelgeNo", String.valueOf(SeciliFaturaNo));
                        dataBundle.putString("GelenBelgeTuru", "Satış Faturası");
                        dataBundle.putString("GelenBelgeId", String.valueOf(SeciliFaturaId));

                        nextIntent.putExtras(dataBundle);

                        FaturalarActivity.this.startActivity(nextIntent);



                    }else {
                        Intent nextIntent = new Intent(FaturalarActivity.this,YazdirActivity.class);

                        Bundle dataBundle = new Bundle();

                        dataBundle.putString("GelenFaturaId", String.valueOf(SeciliFaturaId));

                        nextIntent.putExtras(dataBundle);

                        FaturalarActivity.this.startActivity(nextIntent);

                    }

                }
            });

            Button BtnAktar = (Button) findViewById(R.id.buttonFaturalarBeklet);


            BtnAktar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches the hold state, then rebuilds the list so the status column shows
                    // the new AKTARIM value.
                    FaturaBeklet();
                    populateFaturaList();
                    populateListView();
                    registerClickCallback();
                }
            });

            Button BtnAktarilmadiYap = (Button) findViewById(R.id.buttonFaturalarAktarilmadiYap);


            BtnAktarilmadiYap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the transfer flag to 0, then reloads the list in the usual order:
                    // fill, bind, listen.
                    FaturaAktarilmadiYap();
                    populateFaturaList();
                    populateListView();
                    registerClickCallback();
                }

            });

            Button BtnIncele = (Button) findViewById(R.id.buttonFaturalarIncele);

            BtnIncele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a read-only summary dialog; its edit button sends a click to the edit
                    // button below.
                    FaturaIncele();
                }
            });

            Button BtnDuzenle = (Button) findViewById(R.id.buttonFaturalarDuzenle);


            BtnDuzenle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent SipSecIntent = new Intent(FaturalarActivity.this,YeniSiparisActivityYeni.class);
                    Bundle dataBundle = new Bundle();

                    // The new-order screen gets the old invoice id so that it can pick up the
                    // detail lines that are detached further down.
                    dataBundle.putString("GelenEskiSiparisId",String.valueOf(SeciliFaturaId));

                    String FaturaCariKod = "";
                    try {
                        // The invoice's account code is needed to load the account; a failure
                        // leaves it empty, and then the account query finds nothing.
                        FaturaCariKod = satisotomasyondb.SqlOkuStr("SELECT CARIKOD FROM FATURA WHERE " + " ID =" + String.valueOf(SeciliFaturaId));
                    } catch (Exception e) {
                    }

                    // Replaces carilerim with the accounts whose KODU equals the invoice's account
                    // code, and only the first match is used.
                    FaturalarActivity.this.carilerim=FaturalarActivity.this.satisotomasyondb.getAllCariler ("KODU='"+FaturaCariKod+"'");

                    if (FaturalarActivity.this.carilerim!=null && !FaturalarActivity.this.carilerim.isEmpty()) {

                        // CariId is always sent as 0; the account is identified by name and code
                        // instead.
                        dataBundle.putInt("CariId",0);
                        dataBundle.putString("CariAdi",carilerim.get(0).getAd());
                        dataBundle.putString("CariKod",carilerim.get(0).getKodu());
                        try {
                            // The delivery account from TESLIMCARI is passed as the branch code;
                            // if it cannot be read, the key is simply left out.
                            dataBundle.putString("CariKodSube",satisotomasyondb.SqlOkuStr("SELECT " + "TESLIMCARI FROM FATURA " + " WHERE " + " ID =" +  String.valueOf(SeciliFaturaId)));
                        } catch (Exception e) {
                        }
                        dataBundle.putDouble("GunuGec",carilerim.get(0).get_Vadetarihigec());

                        // Open risk is the credit limit minus the balance, the cheque risk and the
                        // bond risk. For example, a limit of 10000 with balance 4000, cheque risk
                        // 1000 and bond risk 500 leaves 4500.
                        double FirmaRiski=(carilerim.get(0).getRisklimiti()-carilerim.get(0).getBakiye()-carilerim.get(0).getCekriski()-carilerim.get(0).getSenetriski());
                        dataBundle.putDouble("RiskAcik", FirmaRiski);
                        dataBundle.putDouble("IslemTarigec", carilerim.get(0).get_Islemtarihigec());
                        dataBundle.putBoolean("GelenFatura", true);

                        if (SeciliFaturaId > 0 ) {

                            Integer Aktarimdurumu = 0;
                            try {
                                // A transfer state that cannot be read or parsed counts as 0 (not
                                // transferred), which lets the edit go ahead.
                                Aktarimdurumu = Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT " + "AKTARIM FROM FATURA " + " WHERE " + " ID =" +  String.valueOf(SeciliFaturaId)));
                            } catch (Exception e) {
                                Aktarimdurumu = 0;

                            }

                            // A transferred invoice (AKTARIM 1) is never edited here; the handler
                            // returns before touching any rows.
                            if (Aktarimdurumu == 1) {
                                Toast.makeText(getApplicationContext(), " Aktarılan faturalar düzenlenemez. İncele butonu ile bakabilirsiniz.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        Toast.makeText(getApplicationContext(), " Dikkat Fatura Yeni Sepete Aktarılıyor Sepetten Kaydetmeden Çıkmayınız! ", Toast.LENGTH_SHORT).show();


                        // The detail lines are detached by setting FISREF to 0 before the header
                        // is deleted, so the lines survive and the new-order screen can load them
                        // again.
                        satisotomasyondb.SorguCalistir("UPDATE FATURADETAY SET FISREF=0 WHERE " + "FISREF=" + String.valueOf(SeciliFaturaId));
                        // The header row is removed now, before the new screen opens. The invoice
                        // exists again only if that screen saves it.
                        satisotomasyondb.SorguCalistir("DELETE FROM FATURA WHERE " + "ID=" + String.valueOf(SeciliFaturaId));

                        SipSecIntent.putExtras(dataBundle);

                        FaturalarActivity.this.startActivity(SipSecIntent);

                    }else{

                        // Reached when the account lookup is empty, for example with no invoice
                        // selected, where the code query returns nothing.
                        Toast.makeText(getApplicationContext(), "Cari bulunamadı. Fatura seçili mi / bilgi alındı mı kontrol edin." , Toast.LENGTH_LONG).show();

                    }

                }
            });




            // Creates both date pickers; the date buttons depend on this call before they are
            // first clicked.
            setDateTimeField();



        }

        /**
         * Forces AKTARIM back to 0 for the selected invoice, whatever its current value, so it
         * counts as not transferred again.
         */
        private void FaturaAktarilmadiYap() {
            try {

                if (SeciliFaturaId > 0) {

                    satisotomasyondb.SorguCalistir("UPDATE FATURA SET AKTARIM=0 WHERE " + " ID =" + String.valueOf(SeciliFaturaId));

                    Toast.makeText(getApplicationContext(), "Fatura aktarılmadı olarak işaretlendi.", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(getApplicationContext(), "Önce fatura seçiniz.", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Hata :" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Switches between not transferred (0) and on hold (2). A transferred invoice (1) is left
         * unchanged, and a state that cannot be read counts as 0 and is set to 2.
         */
        private void FaturaBeklet() {
            try {

                if (SeciliFaturaId > 0) {

                    Integer AktarimDurumu = 0;

                    try {
                        AktarimDurumu = Integer.valueOf(satisotomasyondb.SqlOkuStr("SELECT " + "AKTARIM FROM FATURA " + " WHERE " + " ID =" +  String.valueOf(SeciliFaturaId)));
                    } catch (Exception e) {
                        AktarimDurumu = 0;
                    }

                    // 2 goes to 0 and 0 goes to 2; any other value falls through with no update.
                    if (AktarimDurumu == 2) {
                        satisotomasyondb.SorguCalistir("UPDATE FATURA SET AKTARIM=0 " + " WHERE " + " ID =" + String.valueOf(SeciliFaturaId));
                    } else if (AktarimDurumu == 0) {
                        satisotomasyondb.SorguCalistir("UPDATE FATURA SET AKTARIM=2 " + " WHERE " + " ID =" + String.valueOf(SeciliFaturaId));
                    }
                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Hata :" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Builds a text summary of the selected invoice from its header row and detail rows and
         * shows it in a dialog.
         */
        private void FaturaIncele() {
            if (SeciliFaturaId <= 0) {
                Toast.makeText(getApplicationContext(), "Önce fatura seçiniz.", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // The currency instance is cast to DecimalFormat so that applyPattern can replace
                // its pattern. The result has no currency symbol, uses the locale's grouping and
                // decimal signs, and prints at most two decimals, so 1234.5 shows as 1,234.5 under
                // English symbols.
                DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
                decimalFormat.applyPattern("#,###,###,###.##");

                // Fatura başlığı
                String FisNo = "";
                String CariKod = "";
                String CariAd = "";
                String TarihStr = "";
                double Toplam = 0.0, Net = 0.0, Kdv = 0.0;
                String Aciklama = "";
                int Aktarim = 0;

                // The account name is pulled from CARILER by a subquery on the account code, so it
                // comes out null if no account matches.
                android.database.Cursor cH = satisotomasyondb.getReadableDatabase().rawQuery(
                        "SELECT FISNO,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=FATURA.CARIKOD) AS CARIAD,TARIH,TOPLAM,NET,KDV,ACIKLAMA,AKTARIM FROM FATURA WHERE ID=" + SeciliFaturaId,
                        null);
                // With no matching row, every field keeps its default value, and the dialog shows
                // dashes, zeros and "Aktarılmadı".
                if (cH != null && cH.moveToFirst()) {
                    FisNo = cH.getString(cH.getColumnIndex("FISNO"));
                    CariKod = cH.getString(cH.getColumnIndex("CARIKOD"));
                    CariAd = cH.getString(cH.getColumnIndex("CARIAD"));
                    TarihStr = cH.getString(cH.getColumnIndex("TARIH"));
                    Toplam = cH.getDouble(cH.getColumnIndex("TOPLAM"));
                    Net = cH.getDouble(cH.getColumnIndex("NET"));
                    Kdv = cH.getDouble(cH.getColumnIndex("KDV"));
                    Aciklama = cH.getString(cH.getColumnIndex("ACIKLAMA"));
                    Aktarim = cH.getInt(cH.getColumnIndex("AKTARIM"));
                }
                if (cH != null) cH.close();

                // Maps the transfer code to a label: 1 is transferred and 2 is on hold; any other
                // value, 0 included, counts as not transferred.
                String AktarimStr = (Aktarim == 1) ? "Aktarıldı" : (Aktarim == 2) ? "Bekletiliyor" : "Aktarılmadı";

                StringBuilder sb = new StringBuilder();
                sb.append("No: ").append(FisNo != null ? FisNo : "-").append("\n");
                sb.append("Cari: ").append(CariKod != null ? CariKod : "").append(" - ").append(CariAd != null ? CariAd : "").append("\n");
                sb.append("Tarih: ").append(TarihStr != null ? TarihStr : "-").append("\n");
                sb.append("Aktarım: ").append(AktarimStr).append("\n");
                // The description line is added only when it has text other than blanks.
                if (Aciklama != null && Aciklama.trim().length() > 0) {
                    sb.append("Açıklama: ").append(Aciklama).append("\n");
                }
                sb.append("Net: ").append(decimalFormat.format(Net))
                        .append("  KDV: ").append(decimalFormat.format(Kdv))
                        .append("  Toplam: ").append(decimalFormat.format(Toplam)).append("\n\n");

                sb.append("Kalemler:\n");
                int adet = 0;
                // Detail lines belong to the invoice through FISREF, and the product name is
                // looked up in URUNLER by product code.
                android.database.Cursor cR = satisotomasyondb.getReadableDatabase().rawQuery(
                        "SELECT URUNKODU,(SELECT ADI FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU) AS ADI,MIKTAR,BRM,BRMFIYAT,TOPLAM FROM FATURADETAY WHERE FISREF=" + SeciliFaturaId,
                        null);
                if (cR != null) {
                    while (cR.moveToNext()) {
                        // adet numbers the lines from 1 and also shows whether any lines were
                        // found.
                        adet++;
                        String Kod = cR.getString(cR.getColumnIndex("URUNKODU"));
                        String Ad = cR.getString(cR.getColumnIndex("ADI"));
                        double Mik = cR.getDouble(cR.getColumnIndex("MIKTAR"));
                        String Brm = cR.getString(cR.getColumnIndex("BRM"));
                        double Fyt = cR.getDouble(cR.getColumnIndex("BRMFIYAT"));
                        double Top = cR.getDouble(cR.getColumnIndex("TOPLAM"));
                        sb.append(adet).append(") ").append(Kod != null ? Kod : "").append(" ").append(Ad != null ? Ad : "")
                                .append("\n   ")
                                .append(decimalFormat.format(Mik)).append(" ").append(Brm != null ? Brm : "")
                                .append(" x ").append(decimalFormat.format(Fyt))
                                .append(" = ").append(decimalFormat.format(Top)).append("\n");
                    }
                    cR.close();
                }
                if (adet == 0) sb.append("(Kalem yok)\n");

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Fatura İncele");
                builder.setMessage(sb.toString());
                builder.setPositiveButton("Kapat", null);
                // Düzenlenebilirse yönlendir
                if (Aktarim != 1) {
                    builder.setNeutralButton("Düzenle", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            Button b = (Button) findViewById(R.id.buttonFaturalarDuzenle);
                            // Editing reuses the edit button's click handler, so both paths follow
                            // the same steps.
                            if (b != null) b.performClick();
                        }
                    });
                }
                builder.show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "İnceleme hatası: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    /**
     * Asks for confirmation, then deletes the selected invoice's detail lines and its header, and
     * reloads the list.
     */
    private void FaturaSil() {



        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fatura Silinecek Dikkat!");
        builder.setMessage("Fatura Silmeyi Onayla?");
        builder.setPositiveButton("Sil",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            if (SeciliFaturaId > 0) {
                            // Detail rows are deleted before the header, both by the same id; with
                            // no selection neither statement runs.
                            satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE " + " FISREF =" + String.valueOf(SeciliFaturaId));
                            satisotomasyondb.SorguCalistir("DELETE FROM FATURA WHERE " + " ID =" + String.valueOf(SeciliFaturaId));
                            }

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Hata :" + e.getMessage(), Toast.LENGTH_LONG).show();
                        }


                        dialog.dismiss();
                        // The list is reloaded even if the delete failed. The tap listener is not
                        // set again because it stays attached to the same ListView.
                        populateFaturaList();
                        populateListView();

                    }
                });
        builder.setNegativeButton("Vazgeç", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Reads the FATURA rows dated within the range on the two buttons and replaces the contents of
     * siparislerim with them.
     */
    private void populateFaturaList()
    {
        int SiparisId=0;
        String SiparisNo="";
        String CariAd="";
        String CariKod="";
        String Aciklama="";
        Double GenelTutar=0d;
        Double Fatura_indirim=0d;
        double Net=0d;
        double Kdv=0d;
        double BrutT=0d;
        int AktarimDurumu=0;
        String Aciklama2="";


        try{

            DateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");

            Date ilktarih = null;


            try {
                // The start date is read back from the button text, so it must stay in dd-MM-yyyy
                // format.
                ilktarih = df1.parse(buttonlistele.getText().toString());
                int dy=ilktarih.getDay();
                int mo=ilktarih.getMonth();
                int ye=ilktarih.getYear();
            } catch (Exception e) {

            }

            Date sontarih = null;

            try {
                sontarih = df1.parse(buttonlisteleBitis.getText().toString());
                int dy=sontarih.getDay();
                int mo=sontarih.getMonth();
                int ye=sontarih.getYear();
            } catch (Exception e) {

            }

            Calendar cal = Calendar.getInstance();

            // The end date comes from the end button text in the same way.
            cal.setTime(sontarih);
            Date dateBitis = cal.getTime();

            // Bitiş gününü de kapsamak için bir sonraki güne geç
            cal.add(Calendar.DATE, 1);
            // The query uses a strict upper bound at the day after the end date, so rows with a
            // time on the end date still match. For example, an end date of day D gives the range
            // TARIH >= start and TARIH < D+1.
            dateBitis = cal.getTime();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            String listeButonunuSorgusu = "";
            { listeButonunuSorgusu =  "SELECT " + "ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS CARIAD,TOPLAM,ACIKLAMA,ACIKLAMA2,KDV,NET,ISK,BRUT ,AKTARIM,TUR FROM FATURA " +
                    " WHERE " + " TARIH " + " " + " >= Datetime('" + formatter.format(ilktarih) + "') and TARIH < Datetime('" + formatter.format(cal.getTime()) + "') ";
            }
            Cursor resultSet = satisotomasyondb.SqlLiteOku(listeButonunuSorgusu);


            // Clearing before reading keeps the adapter from showing rows of an earlier range next
            // to the new ones.
            siparislerim.clear();
            while(resultSet.moveToNext()){

                SiparisId     = resultSet.getInt(resultSet.getColumnIndex("ID"));
                SiparisNo    = resultSet.getString(resultSet.getColumnIndex("FISNO"));
                CariAd    = resultSet.getString(resultSet.getColumnIndex("CARIAD"));
                CariKod   =resultSet.getString(resultSet.getColumnIndex("CARIKOD"));

                try {
                    // Names longer than 50 characters are cut to the first 50 for display; a null
                    // name throws, and the empty catch leaves it null.
                    if (CariAd.length()>50) CariAd = (CariAd.substring(0, 50));
                }catch(Exception E1){

                }

                String  SiTarihtxt=resultSet.getString(resultSet.getColumnIndex("TARIH"));
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                Date Sitarih=new Date();

                try {
                    // parse reads only the yyyy-MM-dd start of the text, so a stored time after it
                    // is ignored. If parsing fails, the row keeps the current time as its date.
                    Sitarih=df.parse(SiTarihtxt);
                }catch(Exception E){

                }

                Aciklama = resultSet.getString(resultSet.getColumnIndex("ACIKLAMA"));

                try {
                    // BRUT becomes the amount that the list shows as "Toplam Tutar"; the TOPLAM
                    // column goes into a separate value.
                    GenelTutar = resultSet.getDouble(resultSet.getColumnIndex("BRUT"));
                }catch(Exception E){
                    GenelTutar=0.0;
                }

                try {
                    Fatura_indirim = resultSet.getDouble(resultSet.getColumnIndex("ISK"));
                }catch(Exception E){
                    Fatura_indirim=0.0;
                }

                try {
                    Net = resultSet.getDouble(resultSet.getColumnIndex("NET"));
                }catch(Exception E){
                    Net=0.0;
                }
                try {
                    Kdv = resultSet.getDouble(resultSet.getColumnIndex("KDV"));
                }catch(Exception E){
                    Kdv=0.0;
                }

                try {
                    BrutT = resultSet.getDouble(resultSet.getColumnIndex("TOPLAM"));
                }catch(Exception E){
                    BrutT=0.0;
                }

                try {
                    // The transfer code read here drives the status text in the adapter: 0, 1 or
                    // 2.
                    AktarimDurumu = resultSet.getInt(resultSet.getColumnIndex("AKTARIM"));
                }catch(Exception E){
                    AktarimDurumu=0;
                }

                try {
                    Aciklama2 = resultSet.getString(resultSet.getColumnIndex("ACIKLAMA2"));
                }catch(Exception E){
                    Aciklama2="";
                }

                // The arguments follow the constructor's position order: id, number, account code
                // and name, the two descriptions, then the amounts, the date and the transfer
                // state.
                siparislerim.add(new Siparisler(SiparisId,SiparisNo,CariKod,CariAd,Aciklama,GenelTutar,Fatura_indirim,Net,Kdv,BrutT,Sitarih,AktarimDurumu,Aciklama2));

            }
            resultSet.close();




        }catch (Exception E){
            // Any failure, such as a range that cannot be parsed, stops the reload and shows the
            // message; siparislerim keeps whatever it held at that point.
            Toast.makeText(getApplicationContext(), "Hata :" + E.getMessage(), Toast.LENGTH_LONG).show();
        }



    }


    /**
     * Creates a new adapter over siparislerim each time, so the list shows the rows that are there
     * now.
     */
    private void populateListView() {
        ArrayAdapter<Siparisler> adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.listviewFaturalar);
        list.setAdapter(adapter);
    }

    /**
     * Tapping a row stores that invoice as the selection for all the action buttons.
     */
    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.listviewFaturalar);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View viewClicked,
                                    int position, long id) {

                if (position>=0){

                    // The position indexes siparislerim directly, since the adapter is backed by
                    // the same list.
                    Siparisler clickedSiparis = siparislerim.get(position);

                    SeciliFaturaId=clickedSiparis.getID();
                    SeciliCariAdi=clickedSiparis.getCariAd();
                    SeciliCariKodu=clickedSiparis.getCariKod();
                    SeciliFaturaNo=clickedSiparis.getFisno();
                }
            }
        });
    }

    /**
     * Builds the start and end date pickers, both opening on today. Picking a date writes it to
     * its button and reloads the list.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month comes zero-based, and Calendar.set expects a zero-based month
                // too, so it is passed through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat formatter1= new SimpleDateFormat("dd-MM-yyyy");

                // The button text is the stored start date; the reload that follows reads it
                // straight back.
                buttonlistele.setText(formatter1.format(newDate.getTime()));
                populateFaturaList();
                populateListView();
                registerClickCallback();
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDatePickerDialogBitis = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat formatter1= new SimpleDateFormat("dd-MM-yyyy");

                // Only the end button changes, and the start of the range keeps its previous
                // value.
                buttonlisteleBitis.setText(formatter1.format(newDate.getTime()));

                populateFaturaList();
                populateListView();
                registerClickCallback();

            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));



    }


    /**
     * Adapter that renders each invoice in siparislerim as one row of the viewmenuitemssiparisler
     * layout.
     */
    public class MyListAdapter extends ArrayAdapter<Siparisler> {
        public MyListAdapter() {
            // The list is passed by reference, so clearing and refilling siparislerim changes what
            // the adapter holds.
            super(FaturalarActivity.this, R.layout.viewmenuitemssiparisler, siparislerim);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Make sure we have a view to work with (may have been given null)
            View itemView = convertView;
            if (itemView == null) {
                // A recycled row already has the layout, so inflating happens only when there is
                // no view to reuse.
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemssiparisler, parent, false);
            }

            // Find the invoice to work with.
            Siparisler currentCar = siparislerim.get(position);

            // Cari Name:
            TextView makeText = (TextView) itemView.findViewById(R.id.textViewSiparisViewCariHesap);
            // The empty-string prefix turns a null name into the text "null" instead of throwing.
            makeText.setText(""+currentCar.getCariAd());

            // Cari Kod:
            makeText = (TextView) itemView.findViewById(R.id.textViewSiparisViewCariHesapKodu);
            makeText.setText(""+currentCar.getCariKod());


            // Tarih:
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");

            makeText = (TextView) itemView.findViewById(R.id.textViewSiparisViewTarih);
            // The date shows as dd-MM-yyyy, which is the same format the range buttons use.
            makeText.setText(" Tarih : "+df.format(currentCar.getTarih()));

            // Açıklama:
            makeText = (TextView) itemView.findViewById(R.id.textViewSiparisViewAciklama);
            // Both descriptions are joined with a space, and a null one shows as "null".
            makeText.setText(" Açıklama : "+currentCar.getAciklama()+" "+currentCar.getAciklama2());


            makeText = (TextView) itemView.findViewById(R.id.textViewSiparisViewNo);
            makeText.setText(" No : "+currentCar.getFisno());




            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
            // Same pattern as the inspect dialog: no currency symbol and at most two decimals.
            decimalFormat.applyPattern("#,###,###,###.##");

            makeText = (TextView) itemView.findViewById(R.id.textViewSiparisViewGenelTutar);
            // The total shown is the BRUT column, which populateFaturaList stored as the general
            // amount.
            makeText.setText("Toplam Tutar : "+decimalFormat.format(currentCar.getGenelTutar()));

            makeText = (TextView) itemView.findViewById(R.id.textViewSiparisViewAktarimDurumu);

            // Sets the status text for transfer codes 0, 1 and 2; any other code writes nothing to
            // this field.
            if (currentCar.getAktarim() == 1){
                makeText.setText(" Aktarım : Yapıldı.");
            }else if (currentCar.getAktarim() == 0){
                makeText.setText(" Aktarım : Aktarılmadı");
            }else if (currentCar.getAktarim() == 2){
                makeText.setText(" Aktarım : Bekletiliyor..");
            }

            return itemView;
        }

    }




}
