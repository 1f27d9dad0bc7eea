/*
 * Builds and runs a dialog for entering or editing one line of a sales document: quantity, unit,
 * price, six stacked discounts, VAT rate and a note for one product. onCreateDialog reads the
 * Bundle arguments and the local database through Veritabani, fills the fields and attaches text
 * watchers, so every edit reruns KalemHesapla. KalemHesapla recomputes the net and VAT-inclusive
 * unit and line amounts and leaves its results in the Aktif* fields. When the user confirms an
 * edit, the old detail row or its campaign set is deleted first. The Aktif* values then go to the
 * host through DialokYeniSiparisKalemiListener.KalemEkle, and the excess-discount flag is copied
 * to the host activity. The three MF buttons work differently: they write a paid line and a fully
 * discounted gift line straight into SIPARISDETAY and then ask the host to reload its list.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.zxing.common.BitMatrix;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import com.google.zxing.MultiFormatWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

/**
 * Dialog fragment whose fields carry the state between the setup in onCreateDialog, the
 * recalculation in KalemHesapla and the confirm handlers. The Aktif* fields are the values that
 * finally leave the dialog.
 */
public class DialogYeniSiparisKalemi extends AppCompatDialogFragment {

    /**
     * Database helper created in onCreateDialog from the hosting activity. Every product lookup,
     * condition read, deletion and campaign insert in this class goes through it, so it must be
     * set before any of those run.
     */
    private Veritabani satisotomasyondb;

    private EditText textmiktar;
    private EditText textfiyat;
    private EditText textisk1;
    private EditText textisk2;
    private EditText textisk3;
    private EditText textisk4;
    private EditText textisk5;
    private EditText textisk6;
    private EditText textkdvorani;
    /**
     * The unit price is shown with three decimals in this label. It is refreshed on every
     * KalemHesapla pass.
     */
    private TextView textviewnetfiyat;
    private TextView texturunadi;
    private TextView textbirimbilgi;
    private TextView textstokbilgi;
    private TextView textbarkod;
    private EditText textsatiraciklama;
    /**
     * The next two labels hold the line totals (quantity × unit price) with two decimals.
     * KalemHesapla rewrites them each time it runs.
     */
    private TextView textviewnetfiyattot;
    private TextView textviewkdvlifiyattot;
    /**
     * Profit label. It is written only when the parameters enable management reporting
     * (YonetimRapor == 1).
     */
    private TextView textViewYeniSiparisKalemNetKarEkleLayout;
    private TextView textviewkdvlifiyat;
    /**
     * The positions in this spinner follow Brm1, Brm2, Brm3. Position + 1 is the 1-based unit
     * order used to choose CARPAN2/CARPAN3 and BARKOD2FIYAT/BARKOD3FIYAT.
     */
    private Spinner spinnerbirimler;

    private ImageView ivImageSiparisYeniEkleLayout;
    private ImageView ivBarkod;

    /**
     * Product and customer values copied from the arguments in onCreateDialog. A missing key
     * leaves 0 or null, following Bundle's defaults.
     */
    int seciliMalzemeid;
    /**
     * The VAT percentage used to remove VAT from prices entered VAT-inclusive. KalemHesapla
     * overwrites it with whatever the VAT field holds, so a changed rate applies to the next pass
     * and is also what KalemEkle receives.
     */
    Double SeciliMalzemeKdvOrani;
    String GelenCariKodu;
    String GelenCariAdi;
    String GelenBarkod;
    String seciliurun;
    String seciliurunkodu;
    /**
     * Price per main (first) unit. It is seeded from the "Fiyat" argument, replaced by a positive
     * customer-specific price, and rewritten by BirimSiraSec and by the price watcher. The MF
     * buttons price their lines from it.
     */
    Double SeciliBrmFiyatAnaBrm;
    /**
     * AktifBrmSira is the 1-based unit order last computed by KalemHesapla. AktifVadekodu is the
     * payment-term number from the "AktifVade" argument, used when reading discount conditions.
     */
    Integer AktifBrmSira,AktifVadekodu;
    /**
     * Quantity multiplier of the selected unit relative to the main unit. It is 1 for the first
     * unit, and also 1 whenever the product row stores 0 for the chosen unit's multiplier.
     */
    Double AktifCarpan;
    String AktifBirim;
    /**
     * Price of the selected unit before discounts. It is stored VAT-exclusive when the
     * VAT-inclusive preference is on.
     */
    Double AktifBirimFiyat;
    /**
     * Starts null. KalemHesapla sets it to true when a discount above its condition value is kept
     * because the user holds that slot's authority. Nothing in this class sets it back to false.
     */
    public Boolean FazlaIskontoGirilmis;
    /**
     * Discount percentages and quantity as last parsed by KalemHesapla. The confirm handlers send
     * these values rather than re-reading the fields.
     */
    Double AktifIsk1,AktifIsk2,AktifIsk3,AktifIsk4,AktifIsk5,AktifIsk6,AktifMiktar;
    String AktifVadekoduStr,AktifAciklama;

    /**
     * Free text shown as-is in the unit and stock info labels.
     */
    String BirimBilgi;
    String StokBilgi;
    /**
     * Unit names for spinner positions 0 to 2. Brm1 is also the unit written on both MF campaign
     * lines.
     */
    String Brm1,Brm2,Brm3;

    /**
     * Result of KosullariGetir. Indexes 0 to 5 give the starting value and the ceiling for each
     * discount slot. Index 6 is read as the payment-term code.
     */
    private List<Double> Aktifiskontrolar;

    /**
     * Edit mode and target-table flags taken from the arguments. Fatura, Talep and Teklif are
     * checked in that order to choose the detail table for the edit deletion; when none is set,
     * SIPARISDETAY is used.
     */
    Boolean GelenDuzenleme,GelenFatura,GelenTalep,GelenTeklif;
    int GelenSiparisKalemId;

    private Bundle gelenveriler ;

    // SQL metni içinde kullanılacak değerdeki tek tırnakları kaçırır
    private static String SqlMetin(String deger) {
        // Doubles each single quote so the value stays inside the surrounding '...' literal, for
        // example A'B becomes A''B. Null is returned unchanged.
        return deger == null ? null : deger.replace("'", "''");
    }


    /**
     * Called from the spinner listener. It turns the 0-based spinner position into the 1-based
     * unit order that BirimSiraSec expects.
     */
    private void BirimDegistir() {

        String AnaBirim;
        AnaBirim = spinnerbirimler.getSelectedItem().toString();

        BirimSiraSec(spinnerbirimler.getSelectedItemPosition()+1);

    }

    /**
     * Sets the price field for unit order 1, 2 or 3. For units 2 and 3 it first reads the
     * multiplier (a stored 0 becomes 1 so the later divide and multiply stay finite). It then
     * derives the main-unit price and shows that price times the multiplier.
     */
    private void BirimSiraSec(int birimsira) {
        Double TmpBirimFiyat = 0.0;
        AktifCarpan = 1.0;
        if (birimsira == 2) {
            AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
        } else if (birimsira == 3) {
            AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
        }
        if (AktifCarpan==0){
            AktifCarpan=1.0;
        }

        // CARPAN HESAPLANMAMIŞ BARKOD FİYATI GETİRELİM
        Double FiyatNoCarpan=0.0;
        Boolean CarpanGetirilmeli=false;
        try {
            // The first-unit barcode price is the starting point. A nonzero price for unit 2 or 3
            // replaces it. Any failure inside this block is swallowed and leaves TmpBirimFiyat at
            // whatever was read so far.
            TmpBirimFiyat = satisotomasyondb.SqlOkuDouble("SELECT BARKOD1FIYAT FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
            if (birimsira == 2) {
                FiyatNoCarpan = satisotomasyondb.SqlOkuDouble("SELECT BARKOD2FIYAT FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
                if (FiyatNoCarpan>0){
                    CarpanGetirilmeli=true;
                }
            } else if (birimsira == 3) {
                FiyatNoCarpan = satisotomasyondb.SqlOkuDouble("SELECT BARKOD3FIYAT FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
                if (FiyatNoCarpan>0){
                    CarpanGetirilmeli=true;
                }
            }
            if (FiyatNoCarpan!=0.0){
                TmpBirimFiyat=FiyatNoCarpan;
            }
        }catch (Exception ex){}

        // Only a positive barcode price overwrites SeciliBrmFiyatAnaBrm. When every barcode price
        // is 0, the price chosen earlier (argument, customer price or typed value) is kept.
        // Example: CARPAN2 = 12 and BARKOD2FIYAT = 120 gives 10 per main unit and shows 120. With
        // BARKOD2FIYAT = 0 and BARKOD1FIYAT = 10, the main-unit price is 10 and the field still
        // shows 120.
        if (TmpBirimFiyat > 0) {
            if (CarpanGetirilmeli) {
                SeciliBrmFiyatAnaBrm = TmpBirimFiyat / AktifCarpan;
            }
            else {
                SeciliBrmFiyatAnaBrm = TmpBirimFiyat ;
            }
        }
        Double TmpTutar = SeciliBrmFiyatAnaBrm * AktifCarpan;
        if (MainActivity.TercihMalzemeListelerindeFiyatDahil){
            // Rounds to three decimals for VAT-inclusive display, for example 12.34567 becomes
            // 12.346. Once the price watcher is attached, this setText also triggers it, so the
            // watcher's own recalculation runs as well.
            TmpTutar = (double) Math.round(TmpTutar * 1000) / 1000;
            textfiyat.setText(String.valueOf(TmpTutar));
        }
        else
        {
            textfiyat.setText(String.valueOf(TmpTutar.toString()));
        }
        KalemHesapla();
    }


    /**
     * Brm1 and Brm2 are always added. Brm3 is added only when it is non-empty, so a two-unit
     * product offers just positions 0 and 1.
     */
    private void BirimleriGetir(String Brm1,String Brm2,String Brm3)  {

        List<String> list = new ArrayList<String>();
        list.add(Brm1);
        list.add(Brm2);
        if(Brm3 !=null && !Brm3.isEmpty())
        {
            list.add(Brm3);
        }
        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,  list);
        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerbirimler.setAdapter(adp1);

    }


    /**
     * Recomputes the line from the current field contents. It undoes VAT on the price if needed
     * and enforces the discount ceilings. It applies the discounts one after another, converts the
     * result to a main-unit price, then refreshes every label and the Aktif* fields that the
     * confirm handlers send on.
     */
    @SuppressLint("SetTextI18n")
    private void KalemHesapla() {
        Double Fiyat=0.0,Isk1=0.0,Isk2=0.0,Isk3=0.0,Isk4=0.0,Isk5=0.0,Isk6=0.0,TutBrut=0.0;
        Double Isk1Tut=0.0,Isk2Tut=0.0,Isk3Tut=0.0,Isk4Tut=0.0,Isk5Tut=0.0,Isk6Tut=0.0,TutNet=0.0,KdvOran=0.0,SatirKar=0.0,BirimNet=0.0,BirimToplam=0.0;
        Integer BirimSira=0;

        try {
            // A blank or non-numeric price field leaves the price at 0, so every amount below
            // becomes 0.
            Fiyat = Double.parseDouble(textfiyat.getText().toString());
        } catch (Exception ex) {

        }
        try
        {
            // eğer net fiyat getirilmişse güncellikle, brütü geri hesaplamamız gerekiyor. burada iskonto tutarlarını da hesaplamamamız gerekiyor.
            if(MainActivity.TercihMalzemeListelerindeFiyatDahil) {
                // Example: 118 entered at 18% becomes 100. If the stored rate is null, unboxing
                // throws and the method returns before any label or Aktif* field changes.
                Fiyat = Fiyat / (1 + SeciliMalzemeKdvOrani / 100);
            }
        }
        catch (Exception ex)
        {
            return;
        }
        try {

            // If the field fails to parse, Isk1 stays 0 and the ceiling check is skipped. The
            // inner catch also absorbs an Aktifiskontrolar list with fewer than six entries.
            Isk1 = Double.parseDouble(textisk1.getText().toString());
            try
            {
                // With authority for this slot, a value above the condition is kept and only
                // flagged. Without parameters or without authority, the value is cut back to the
                // condition. Example: condition 10 and input 15 rewrites the field to 10.0 and
                // uses 10. That setText fires the field's watcher, so a nested KalemHesapla runs
                // with the capped value.
                if (MainActivity.AktifParametreler != null && MainActivity.AktifParametreler.getIsk1Yetki() != 0) {

                    if (Aktifiskontrolar.get(0) < Isk1) {
                        FazlaIskontoGirilmis = true;
                    }
                }
                else
                {
                    // iskonto oranı yetkili oranını geçti ise başlangıçtaki oran kadar alalım
                    if (Aktifiskontrolar.get(0) < Isk1) {
                        textisk1.setText(String.valueOf(Aktifiskontrolar.get(0)));
                        Isk1 = Aktifiskontrolar.get(0);
                    }

                }
            }catch (Exception ex){

            }

        } catch (Exception ex) {

        }

        try {
            // Slot 2 follows the same parse, flag-or-cap rule against Aktifiskontrolar index 1 and
            // Isk2Yetki.
            Isk2 = Double.parseDouble(textisk2.getText().toString());
            try
            {
                if (MainActivity.AktifParametreler != null && MainActivity.AktifParametreler.getIsk2Yetki() != 0) {
                    if (Aktifiskontrolar.get(1) < Isk2) {
                        FazlaIskontoGirilmis = true;

                    }
                }
                else
                {
                    // iskonto oranı yetkili oranını geçti ise başlangıçtaki oran kadar alalım
                    if (Aktifiskontrolar.get(1) < Isk2) {
                        textisk2.setText(String.valueOf(Aktifiskontrolar.get(1)));
                        Isk2 = Aktifiskontrolar.get(1);
                    }

                }
            }catch (Exception ex){

            }
        } catch (Exception ex) {

        }

        try {
            // Slot 3 follows the same rule against index 2 and Isk3Yetki.
            Isk3 = Double.parseDouble(textisk3.getText().toString());
            try
            {
                if (MainActivity.AktifParametreler != null && MainActivity.AktifParametreler.getIsk3Yetki() != 0) {
                    if (Aktifiskontrolar.get(2) < Isk3) {
                        FazlaIskontoGirilmis = true;

                    }
                }
                else
                {
                    // iskonto oranı yetkili oranını geçti ise başlangıçtaki oran kadar alalım
                    if (Aktifiskontrolar.get(2) < Isk3) {
                        textisk3.setText(String.valueOf(Aktifiskontrolar.get(2)));
                        Isk3 = Aktifiskontrolar.get(2);
                    }

                }
            }catch (Exception ex){

            }
        } catch (Exception ex) {

        }
        try {
            // Slot 4 follows the same rule against index 3 and Isk4Yetki.
            Isk4 = Double.parseDouble(textisk4.getText().toString());
            try
            {
                if (MainActivity.AktifParametreler != null && MainActivity.AktifParametreler.getIsk4Yetki() != 0) {
                    if (Aktifiskontrolar.get(3) < Isk4) {
                        FazlaIskontoGirilmis = true;

                    }
                }
                else
                {
                    // iskonto oranı yetkili oranını geçti ise başlangıçtaki oran kadar alalım
                    if (Aktifiskontrolar.get(3) < Isk4) {
                        textisk4.setText(String.valueOf(Aktifiskontrolar.get(3)));
                        Isk4 = Aktifiskontrolar.get(3);
                    }

                }
            }catch (Exception ex){

            }
        } catch (Exception ex) {

        }

        try {
            // Slot 5 follows the same rule against index 4 and Isk5Yetki.
            Isk5 = Double.parseDouble(textisk5.getText().toString());
            try
            {
                if (MainActivity.AktifParametreler != null && MainActivity.AktifParametreler.getIsk5Yetki() != 0) {
                    if (Aktifiskontrolar.get(4) < Isk5) {
                        FazlaIskontoGirilmis = true;
                    }
                }
                else
                {
                    // iskonto oranı yetkili oranını geçti ise başlangıçtaki oran kadar alalım
                    if (Aktifiskontrolar.get(4) < Isk5) {
                        textisk5.setText(String.valueOf(Aktifiskontrolar.get(4)));
                        Isk5 = Aktifiskontrolar.get(4);
                    }

                }
            }catch (Exception ex){

            }
        } catch (Exception ex) {

        }
        try {
            // Slot 6 follows the same rule against index 5 and Isk6Yetki.
            Isk6 = Double.parseDouble(textisk6.getText().toString());
            try
            {
                if (MainActivity.AktifParametreler != null && MainActivity.AktifParametreler.getIsk6Yetki() != 0) {
                    if (Aktifiskontrolar.get(5) < Isk6) {
                        FazlaIskontoGirilmis = true;

                    }
                }
                else
                {
                    // iskonto oranı yetkili oranını geçti ise başlangıçtaki oran kadar alalım
                    if (Aktifiskontrolar.get(5) < Isk6) {
                        textisk6.setText(String.valueOf(Aktifiskontrolar.get(5)));
                        Isk6 = Aktifiskontrolar.get(5);
                    }

                }
            }catch (Exception ex){

            }
        } catch (Exception ex) {

        }

        try {

            // The undiscounted, VAT-exclusive price of the selected unit and the accepted discount
            // values are saved here for KalemEkle, before the cascade runs.
            AktifBirimFiyat=Fiyat;
            AktifIsk1=Isk1;
            AktifIsk2=Isk2;
            AktifIsk3=Isk3;
            AktifIsk4=Isk4;
            AktifIsk5=Isk5;
            AktifIsk6=Isk6;

            // Each percentage applies to what remains after the previous ones, so they compound
            // rather than add. Example: 100 with 10% then 5% gives 90, then 90 − 4.5 = 85.5, not
            // 85.
            TutBrut = Fiyat;
            Isk1Tut = (TutBrut / 100) * Isk1;
            TutBrut -= Isk1Tut;

            Isk2Tut = (TutBrut / 100) * Isk2;
            TutBrut -= Isk2Tut;

            Isk3Tut = (TutBrut / 100) * Isk3;
            TutBrut -= Isk3Tut;

            Isk4Tut = (TutBrut / 100) * Isk4;
            TutBrut -= Isk4Tut;

            Isk5Tut = (TutBrut / 100) * Isk5;
            TutBrut -= Isk5Tut;

            Isk6Tut = (TutBrut / 100) * Isk6;
            TutBrut -= Isk6Tut;

            TutNet = TutBrut;

            // Discounts adding up to more than the price would give a negative amount, so the net
            // is floored at 0.
            if (TutNet <= 0) TutNet = 0.0;

            AktifCarpan = 1.0;
            AktifBirim = "";

            // A null selection (an empty spinner) falls back to unit order 1 with multiplier 1.
            if (spinnerbirimler.getSelectedItem() != null) {
                AktifBirim = spinnerbirimler.getSelectedItem().toString();
                BirimSira = spinnerbirimler.getSelectedItemPosition();
            } else {
                BirimSira=0;
            }

            BirimSira++;

            // The multiplier is re-read here instead of trusting AktifCarpan, because the price
            // watcher may run before BirimSiraSec has updated it for a new selection.
            if (BirimSira == 2) {
                AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN2 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
            } else if (BirimSira == 3) {
                AktifCarpan = satisotomasyondb.SqlOkuDouble("SELECT CARPAN3 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
            }
            if (AktifCarpan==0){
                AktifCarpan=1.0;
            }

            // Converts the discounted price of the chosen unit back to one main unit. Example: 120
            // for a 12-piece unit gives 10.
            BirimNet = TutNet / AktifCarpan;
            AktifBrmSira = BirimSira;

            satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
            KdvOran = 0.0;
            try {
                // The VAT field, not the product row, drives the totals. A blank field gives a
                // rate of 0, and that 0 is also stored back into SeciliMalzemeKdvOrani.
                KdvOran = Double.parseDouble(textkdvorani.getText().toString());
            } catch (Exception ex) {

            }
            SeciliMalzemeKdvOrani = KdvOran;

            // Pattern with three fixed decimals for unit prices. Totals below switch to a
            // two-decimal pattern.
            DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.000");

            String tmpfiytxt = df.format(BirimNet);

            // Adds VAT on the main-unit net. Example: 10 at 20% gives 12.
            BirimToplam = (BirimNet / 100 * KdvOran) + BirimNet;
            String tmpfiytxt2 = df.format(BirimToplam);

            textviewnetfiyat.setText("Fiy.Net  : " + Kutuphanem.Sagdan("           " + tmpfiytxt, 12));
            textviewkdvlifiyat.setText("Fiy.Kdvli: " + Kutuphanem.Sagdan("           " + tmpfiytxt2, 12));

            AktifMiktar=0.0;
            try
            {
                // An empty or invalid quantity gives 0, so both totals show 0.00 and 0 is also
                // what KalemEkle receives.
                AktifMiktar=Double.parseDouble(textmiktar.getText().toString());
            }catch (Exception ex){

            }

            df = (DecimalFormat)NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,##0.00");

            // Line totals multiply back by the multiplier. Example: 3 units of 12 at a main-unit
            // net of 10 give 360 net and 432 with 20% VAT.
            tmpfiytxt = df.format(AktifMiktar*BirimNet*AktifCarpan);
            tmpfiytxt2 = df.format(AktifMiktar*BirimToplam*AktifCarpan);

            textviewnetfiyattot.setText("Net Tutar   : " + Kutuphanem.Sagdan("            " + tmpfiytxt, 14));
            textviewkdvlifiyattot.setText("Genel Tutar: " + Kutuphanem.Sagdan("            " + tmpfiytxt2, 14));

            try {
                // The note watcher calls this method only so that this value stays current for the
                // confirm handlers.
                AktifAciklama=textsatiraciklama.getText().toString();
            } catch (Exception ex) {

            }


            // Profit is shown only when management reporting is enabled in the parameters.
            if (MainActivity.AktifParametreler != null) {
                if (MainActivity.AktifParametreler.getYonetimRapor()==1) {

                    // maliyet fiyatı getirelim
                    Double AktifMaliyet = satisotomasyondb.MaliyetFiyatiGetirDouble(seciliurunkodu);
                    Double AktifMaliyetKdvli = AktifMaliyet;

                    //KDV HARİCİNE GETİRME TERCİHİ VARSA
                    if (MainActivity.TercihMalzemeListelerindeFiyatDahil) {
                        if (SeciliMalzemeKdvOrani>0) {
                            AktifMaliyet = AktifMaliyet / (1 + SeciliMalzemeKdvOrani / 100);
                        }
                    }


                    Double AktifmalNet = BirimNet * AktifMiktar * AktifCarpan;
                    Double AktifmalToplam = BirimToplam * AktifMiktar * AktifCarpan;

                    Double AktifmalZarar = (AktifMaliyet * AktifMiktar * AktifCarpan);
                    Double AktifmalDahilZarar = (AktifMaliyetKdvli * AktifMiktar * AktifCarpan) ;

                    // Profit is sales minus cost for the whole line. The rate is (1 − cost/sales)
                    // × 100, a margin on sales. Example: sales 360 and cost 270 give a profit of
                    // 90 and a rate of 25%.
                    SatirKar = AktifmalNet - AktifmalZarar;
                    Double SatirKardahil = AktifmalToplam - AktifmalDahilZarar;

                    Double SatirKarOranN = (((AktifmalZarar / AktifmalNet) * 100) - 100) * -1;
                    Double SatirKarOranD = (((AktifmalDahilZarar / AktifmalToplam) * 100) - 100) * -1;


                    df = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    df.applyPattern("#,###,###,##0.00");
                    String TmpKardahil = df.format(SatirKardahil);
                    String TmpKar = df.format(SatirKar);
                    String TmpKarOranN = df.format(SatirKarOranN);
                    String TmpKarOranD = df.format(SatirKarOranD);

                    // The VAT-inclusive profit line is added only when prices are entered
                    // VAT-inclusive.
                    if (MainActivity.TercihMalzemeListelerindeFiyatDahil) {
                        textViewYeniSiparisKalemNetKarEkleLayout.setText("N. Kar:" + TmpKar + " (" + TmpKarOranN + "%)" + "\n" + "K.D:" + TmpKardahil + " (" + TmpKarOranD + "%)");
                    } else {
                        textViewYeniSiparisKalemNetKarEkleLayout.setText("N. Kar:" + TmpKar + " (" + TmpKarOranN + "%)");
                    }

                }
            }

        } catch (Exception ex) {

        }

    }


    /**
     * Inserts one row into SIPARISDETAY with the header reference, unit, amounts, discounts,
     * payment term and campaign id. insertOrThrow throws android.database.SQLException on failure;
     * nothing here catches it, so it reaches the click handler.
     */
    private void KayitEkleSiparisKalem(Integer id,String Urunkodu, String Adi, Double Miktar, String Brm, Integer BrmSira, Integer Carpan, Double BrmFiyat, Double TutBrut, Double TutIskonto, Double TutNet,  Double TutKDV, Double TutToplam, Double Isk1,Double Isk2, Double Isk3, Double Isk4,Double Isk5,Double Isk6,String VadeKodu,Integer KampanyaId) {
        SQLiteDatabase db = satisotomasyondb.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("FISREF", id);
        cv.put("URUNKODU", Urunkodu);
        cv.put("MIKTAR", Miktar);
        cv.put("BRM", Brm);
        cv.put("BRMSIRA", BrmSira);
        cv.put("CARPAN", Carpan);
        cv.put("BRMFIYAT", BrmFiyat);
        cv.put("BRUT", TutBrut);
        cv.put("ISKTUT", TutIskonto);
        cv.put("NET", TutNet);
        cv.put("KDV", TutKDV);
        cv.put("TOPLAM", TutToplam);
        cv.put("ISK1", Isk1);
        cv.put("ISK2", Isk2);
        cv.put("ISK3", Isk3);
        cv.put("ISK4", Isk4);
        cv.put("ISK5", Isk5);
        cv.put("ISK6", Isk6);
        cv.put("VADE", VadeKodu);
        cv.put("KAMPANYAID", KampanyaId);
        db.insertOrThrow("SIPARISDETAY", null, cv);
    }

    /***
     * *************************BARKOD******************************
     */

    private Bitmap createEAN13Barcode(String contents, int width, int height) throws WriterException {
        // Renders the contents as a black-on-white bitmap of the given size and throws WriterException when
        // encoding fails.
        MultiFormatWriter writer = new MultiFormatWriter();

        // Encodes EAN-13 through ZXing's MultiFormatWriter. The caller calls it only for
        // 13-character strings and catches any exception, showing no image in that case.
        BitMatrix bitMatrix = writer.encode(contents, BarcodeFormat.EAN_13, width, height, null);

        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();

        // Pixels are stored row-major, so bit (x, y) lands at index y × width + x, matching the
        // stride that setPixels receives.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        // ARGB_8888 holds the opaque black and white values exactly as written.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }


    /**
     * *********************** KAMPANYA KALEMİ EKLEME ****************************
     */
    public void KampanyaKalemiEkle (Integer KampanyaId, String StokKodu, Double Miktar, String Birim, Integer BrmSira, Double Fiyat, Integer Carpan, Double Isk1, Double Isk2, Double Isk3, Double Isk4, Double Isk5, Double Isk6, String VadeKodu) {
        // Adds one campaign line directly to the database using the product's own VAT rate and
        // payment term. It computes gross, stacked discounts, net, VAT and total the same way as
        // KalemHesapla, but for a whole quantity.
        Double TutBrut = 0.0,TutNet = 0.0,TutKDV = 0.0,Isk1Tut = 0.0,Isk2Tut = 0.0,Isk3Tut = 0.0,Isk4Tut = 0.0,Isk5Tut = 0.0,Isk6Tut = 0.0,TutIskonto = 0.0,Toplam1 = 0.0,KdvOran=0.0,BrutTutar=0.0;


        // BrutTutar keeps the undiscounted line amount for the BRUT column, while TutBrut is
        // reduced step by step. A 100% first discount makes the net, VAT and total 0, which is how
        // the MF buttons record the gift line.
        TutBrut = Miktar * Fiyat;
        BrutTutar = TutBrut;
        Isk1Tut = (TutBrut / 100) * Isk1;
        TutBrut -= Isk1Tut;

        Isk2Tut = (TutBrut / 100) * Isk2;
        TutBrut -= Isk2Tut;

        Isk3Tut = (TutBrut / 100) * Isk3;
        TutBrut -= Isk3Tut;

        Isk4Tut = (TutBrut / 100) * Isk4;
        TutBrut -= Isk4Tut;

        Isk5Tut = (TutBrut / 100) * Isk5;
        TutBrut -= Isk5Tut;

        Isk6Tut = (TutBrut / 100) * Isk6;
        TutBrut -= Isk6Tut;

        TutIskonto = Isk1Tut + Isk2Tut + Isk3Tut + Isk4Tut + Isk5Tut + Isk6Tut;

        TutNet = TutBrut;
        if (TutNet <= 0) TutNet = 0.0;

        // kdv oranını belirleyelim
        KdvOran = satisotomasyondb.SqlOkuDouble("SELECT KDVORAN FROM URUNLER WHERE KODU='" + SqlMetin(StokKodu) + "'");
        TutKDV = (TutNet / 100) * KdvOran;

        String Vadekodu="";
        // sipariş için alınan vadekodunu alıyoruz
        Vadekodu = satisotomasyondb.SqlOku("SELECT VADE FROM URUNLER WHERE KODU='" + SqlMetin(StokKodu) + "'");
        String StokAdi="";
        StokAdi = satisotomasyondb.SqlOku("SELECT ADI FROM URUNLER WHERE KODU='" + SqlMetin(StokKodu) + "'");

        //eğer kampanya vadesi boş değilse onu girelim
        if (VadeKodu.length()>0){
            Vadekodu=VadeKodu;
        }

        Toplam1 = TutNet + TutKDV;
        // FISREF is written as 0. The edit deletion in the confirm handlers removes campaign rows
        // by FISREF = 0 together with the campaign id.
        KayitEkleSiparisKalem(0,StokKodu, StokAdi, Miktar, Birim, BrmSira, Carpan, Fiyat, BrutTutar, TutIskonto, TutNet, TutKDV, Toplam1, Isk1,Isk2, Isk3, Isk4,Isk5,Isk6,Vadekodu,KampanyaId);
    }


    /**
     * Contract the host activity implements. The confirm handlers pass the product code as MalId,
     * the name as MalKodu, the unit name as BrmMiktar, and the undiscounted VAT-exclusive price of
     * the chosen unit as Fiyat. Listeyiyenile is called after the MF buttons have written rows
     * themselves.
     */
    public interface DialokYeniSiparisKalemiListener {

        void  KalemEkle(String MalId,String MalKodu,Double Mik,Double Crp,Integer BrmSira, Double Isk1,Double Isk2,Double Isk3,Double Isk4,Double Isk5,Double Isk6,String BrmMiktar,Double KdvOran,Double Fiyat,String VadeKodu,String siparisaciklama);
        void  Listeyiyenile();
    }

    /**
     * Captured in onAttach from the context. It stays null when the context does not implement the
     * interface.
     */
    private DialokYeniSiparisKalemiListener listener;

    /**
     * Slip mended: the excess-discount flag was set only on this dialog, while the host's own
     * FazlaIskontoGirilmis (never set elsewhere) drives the S2 approval when the document is saved.
     */
    private void FazlaIskontoyuHosteBildir() {
        // A null flag counts as "not set". Only the two listed activity types receive the flag;
        // any other host is left unchanged. Both confirm handlers call this right after KalemEkle.
        if (FazlaIskontoGirilmis != null && FazlaIskontoGirilmis) {
            if (getActivity() instanceof YeniSiparisActivityYeniv3) ((YeniSiparisActivityYeniv3) getActivity()).FazlaIskontoGirilmis = true;
            if (getActivity() instanceof YeniSiparisActivityYeni) ((YeniSiparisActivityYeni) getActivity()).FazlaIskontoGirilmis = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface is ignored here without an error.
            listener = (DialokYeniSiparisKalemiListener) context;
        } catch (ClassCastException ex) {

        }
    }


    /**
     * MF thresholds and gift quantities from the product row, loaded near the end of
     * onCreateDialog. A button is active only when both its threshold and its gift quantity are
     * positive.
     */
    private Double Mf1, Mf1Hediye, Mf2, Mf2Hediye, Mf3, Mf3Hediye;

    /**
     * Inflates the layout, loads arguments and database values, fills the fields before attaching
     * watchers, attaches watchers and buttons, then runs one KalemHesapla so the Aktif* fields
     * hold values before the user types anything.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_yeni_siparisekle, null);

        Button btntamam;
        Button btniptal;

        btntamam = (Button) view.findViewById(R.id.buttonyenisiparisekleTamam);
        btniptal = (Button) view.findViewById(R.id.buttonyenisiparisekleIptal);

        builder.setView(view);
        // Builder "İptal" closes the dialog without writing anything.
        builder.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Builder "Tamam". In edit mode it removes the existing row first, so the line that
        // KalemEkle adds replaces it instead of duplicating it.
        builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Integer MuhtelifKampanyaId = 0;
                // EĞER DÜZENLEME SAYFASINDAYSAK. ÖNCEKİ KAYDI SİLMELİYİZ
                if (GelenDuzenleme && GelenSiparisKalemId > 0) {
                    if (GelenFatura) {
                        try {
                            // If this read fails, the id stays 0 and only the single row is
                            // deleted.
                            MuhtelifKampanyaId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM FATURADETAY WHERE ID =" + String.valueOf(GelenSiparisKalemId));
                        } catch (Exception ex) {
                        }
                        // A line with a campaign id removes every FISREF = 0 row sharing that id,
                        // so all lines of the campaign go together.
                        if (MuhtelifKampanyaId > 0) {
                            satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  FISREF=" + "0" + " and  KAMPANYAID =" + String.valueOf(MuhtelifKampanyaId));
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  ID =" + String.valueOf(GelenSiparisKalemId));
                        }
                    } else if (GelenTalep) {
                        try {
                            MuhtelifKampanyaId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM TALEPDETAY WHERE ID =" + String.valueOf(GelenSiparisKalemId));
                        } catch (Exception ex) {
                        }
                        if (MuhtelifKampanyaId > 0) {
                            satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  FISREF=" + "0" + " and  KAMPANYAID =" + String.valueOf(MuhtelifKampanyaId));
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  ID =" + String.valueOf(GelenSiparisKalemId));
                        }
                    } else if (GelenTeklif) {
                        try {
                            MuhtelifKampanyaId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM TEKLIFDETAY WHERE ID =" + String.valueOf(GelenSiparisKalemId));
                        } catch (Exception ex) {
                        }
                        if (MuhtelifKampanyaId > 0) {
                            satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  FISREF=" + "0" + " and  KAMPANYAID =" + String.valueOf(MuhtelifKampanyaId));
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  ID =" + String.valueOf(GelenSiparisKalemId));
                        }
                    } else {
                        try {
                            MuhtelifKampanyaId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM SIPARISDETAY WHERE ID =" + String.valueOf(GelenSiparisKalemId));
                        } catch (Exception ex) {
                        }
                        // The ids 99997 to 99999 are the ones the MF buttons write. Those sets are
                        // handed to MfSetiSil with the edited row id instead of a plain delete.
                        if (MuhtelifKampanyaId >= 99997) {
                            satisotomasyondb.MfSetiSil(MuhtelifKampanyaId, GelenSiparisKalemId);
                        } else if (MuhtelifKampanyaId > 0) {
                            satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=" + "0" + " and  KAMPANYAID =" + String.valueOf(MuhtelifKampanyaId));
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  ID =" + String.valueOf(GelenSiparisKalemId));
                        }
                    }
                }

                // LİSTEYİ YENİDEN İŞLEYELİM
                listener.KalemEkle(seciliurunkodu, seciliurun, AktifMiktar, AktifCarpan, AktifBrmSira, AktifIsk1, AktifIsk2, AktifIsk3, AktifIsk4, AktifIsk5, AktifIsk6, AktifBirim, SeciliMalzemeKdvOrani, AktifBirimFiyat, AktifVadekoduStr, AktifAciklama);
                FazlaIskontoyuHosteBildir();
                dialog.dismiss();
            }
        });

        textmiktar = (EditText) view.findViewById(R.id.editTextYeniSiparisMiktariEkleLayout);
        textfiyat = (EditText) view.findViewById(R.id.editTextYeniSİparisKalemFiyatEkleLayout);
        textisk1 = (EditText) view.findViewById(R.id.editTextYeniSiparisKalemIsk1EkleLayout);
        textisk2 = (EditText) view.findViewById(R.id.editTextYeniSiparisKalemIsk2EkleLayout);
        textisk3 = (EditText) view.findViewById(R.id.editTextYeniSiparisKalemIsk3EkleLayout);
        textisk4 = (EditText) view.findViewById(R.id.editTextYeniSiparisKalemIsk4EkleLayout);
        textisk5 = (EditText) view.findViewById(R.id.editTextYeniSiparisKalemIsk5EkleLayout);
        textisk6 = (EditText) view.findViewById(R.id.editTextYeniSiparisKalemIsk6EkleLayout);
        textkdvorani = (EditText) view.findViewById(R.id.editTextYeniSiparisKdvOranEkleLayout);
        textviewnetfiyat = (TextView) view.findViewById(R.id.textViewYeniSiparisKalemNetAdetFiyatiEkleLayout);
        textbirimbilgi = (TextView) view.findViewById(R.id.tvTitleSiparisKalemBirimBilgileriYeniEkleLayout);
        textstokbilgi = (TextView) view.findViewById(R.id.tvTitleSiparisKalemStokYeniEkleLayout);
        textbarkod = (TextView) view.findViewById(R.id.tvTitleSiparisKalemBarkoduYeniEkleLayout);
        textsatiraciklama = (EditText) view.findViewById(R.id.editTextYeniSiparisKalemAciklamaEkleLayout);
        textviewnetfiyattot = (TextView) view.findViewById(R.id.textViewYeniSiparisKalemNetTutarEkleLayout);
        textviewkdvlifiyattot = (TextView) view.findViewById(R.id.textViewYeniSiparisKalemGenelTutarEkleLayout);
        textViewYeniSiparisKalemNetKarEkleLayout = (TextView) view.findViewById(R.id.textViewYeniSiparisKalemNetKarEkleLayout);
        textviewkdvlifiyat = (TextView) view.findViewById(R.id.textViewYeniSiparisKalemKdvliAdetFiyatiEkleLayout);
        spinnerbirimler = (Spinner) view.findViewById(R.id.spinnerYeniSiparisbirimiEkleLayout);


        ivImageSiparisYeniEkleLayout = (ImageView) view.findViewById(R.id.ivImageSiparisYeniEkleLayout);
        ivBarkod = (ImageView) view.findViewById(R.id.ivBarkodYeniEkleLayout);

        // Without an activity there is nothing to inflate into or open a database from, so an
        // empty dialog is returned.
        if (getActivity()==null){

            AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
            return alertDialog;
        }
        satisotomasyondb = new Veritabani(getActivity());
        // FRAGMENT'ten GELEN BİLGİLERİ ALMA İŞLEMİ ****************************//

        Bundle gelenbilgi = getArguments();

        // Without arguments, the dialog shows a toast and dismisses itself; none of the fields
        // below are filled.
        if (gelenbilgi == null) {
            Toast.makeText(getActivity(), "Sipariş kalemi bilgisi bulunamadı.", Toast.LENGTH_LONG).show();
            dismiss();
            return builder.create();
        }

        // Bundle getters return 0, 0.0 or null for missing keys, so absent values fall through as
        // those defaults instead of throwing.
        seciliMalzemeid = gelenbilgi.getInt("MalzemeId");
        seciliurun = gelenbilgi.getString("MalzemeAdi");
        seciliurunkodu = gelenbilgi.getString("MalzemeKodu");
        SeciliMalzemeKdvOrani = gelenbilgi.getDouble("KdvOrani");
        GelenCariKodu = gelenbilgi.getString("GelenCariKodu");
        GelenCariAdi = gelenbilgi.getString("GelenCariAdi");
        GelenBarkod = gelenbilgi.getString("GelenBarkod");
        Brm1 = gelenbilgi.getString("Brm1");
        Brm2 = gelenbilgi.getString("Brm2");
        Brm3 = gelenbilgi.getString("Brm3");
        AktifVadekodu = gelenbilgi.getInt("AktifVade");

        //BİRİMLERİ SPİNNERE DOLDURALIM
        BirimleriGetir(Brm1, Brm2, Brm3);

        BirimBilgi = gelenbilgi.getString("BirimBilgi");
        StokBilgi = gelenbilgi.getString("StokBilgi");
        SeciliBrmFiyatAnaBrm = gelenbilgi.getDouble("Fiyat");

        try {
            GelenDuzenleme = gelenbilgi.getBoolean("GelenDuzenleme");
            GelenSiparisKalemId = gelenbilgi.getInt("GelenSiparisKalemId");
            if (GelenDuzenleme) {
                AktifBrmSira = gelenbilgi.getInt("GelenBrmSira");
                try {
                    // GelenBrmSira is 1-based and spinner positions are 0-based. An out-of-range
                    // value is swallowed and the selection is left as it was.
                    spinnerbirimler.setSelection((AktifBrmSira - 1));
                } catch (Exception ex) {
                }
                AktifCarpan = gelenbilgi.getDouble("GelenBrmCarpan");

                // In edit mode, "Fiyat" is the price of the stored unit and is divided down to one
                // main unit. Example: 120 with multiplier 12 gives 10.
                SeciliBrmFiyatAnaBrm = gelenbilgi.getDouble("Fiyat");
                SeciliBrmFiyatAnaBrm = SeciliBrmFiyatAnaBrm / AktifCarpan;
            }
        } catch (Exception ex) {

        }

        try {
            GelenFatura = gelenbilgi.getBoolean("GelenFatura");
        } catch (Exception ex) {

        }
        try {
            GelenTalep = gelenbilgi.getBoolean("GelenTalep");
        } catch (Exception ex) {

        }
        try {
            GelenTeklif = gelenbilgi.getBoolean("GelenTeklif");
        } catch (Exception ex) {

        }

        // seçili müşteri için özel fiyat varsa onu getiriyoruz
        Double TmpFiyat = 0.0;
        // A positive customer-specific price replaces whatever was derived above, in edit mode
        // too.
        TmpFiyat = satisotomasyondb.OzelFiyatGetir(seciliurunkodu, GelenCariKodu);
        if (TmpFiyat > 0) {
            SeciliBrmFiyatAnaBrm = TmpFiyat;
        }

        texturunadi = (TextView) view.findViewById(R.id.tvTitleSiparisKalemMalzemeAdiYeniEkleLayout);
        texturunadi.setText(seciliurun);
        textkdvorani.setText(String.valueOf(SeciliMalzemeKdvOrani));
        DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance();

        // Kdv Dahil Fiyat Getirme Tercihi Varsa
        if (MainActivity.TercihMalzemeListelerindeFiyatDahil){
            // Adds VAT for display when prices are entered VAT-inclusive. Example: 100 at 18%
            // gives 118. KalemHesapla removes it again.
            SeciliBrmFiyatAnaBrm=(SeciliBrmFiyatAnaBrm + SeciliBrmFiyatAnaBrm/100*SeciliMalzemeKdvOrani);
        }

        df.format(SeciliBrmFiyatAnaBrm);

        Double fiytutar = 0.0;
        // When the default unit order is above 1, a new line starts on that unit: BirimSiraSec
        // fills the price, then the spinner is moved. Otherwise the main-unit price goes straight
        // into the field, rounded to three decimals when VAT-inclusive.
        if (MainActivity.AktifParametreler !=null && MainActivity.AktifParametreler.getOnTanimliBirimsira() > 1) {
            if (GelenDuzenleme == false) {
                BirimSiraSec(MainActivity.AktifParametreler.getOnTanimliBirimsira());
                try {
                    spinnerbirimler.setSelection((MainActivity.AktifParametreler.getOnTanimliBirimsira()-1));
                } catch (Exception ex) {
                }
            }
        }else{

            if (MainActivity.TercihMalzemeListelerindeFiyatDahil){
                fiytutar = (double) Math.round(SeciliBrmFiyatAnaBrm * 1000) / 1000;
                textfiyat.setText(String.valueOf(fiytutar));
            }
            else
            {
                textfiyat.setText(String.valueOf(SeciliBrmFiyatAnaBrm.toString()));
            }
        }

        textmiktar.setFocusable(true);
        textmiktar.requestFocus();

        if (GelenDuzenleme) {
            Double Dur = 0.0;
            // The quantity comes from "GelenMiktar", or from "Miktar" when that is 0. Whole values
            // drop the decimal part, so 5.0 shows "5" and 2.5 shows "2.5". Zero or negative shows
            // "1".
            Dur = gelenbilgi.getDouble("GelenMiktar", 0.0);
            if (Dur == 0.0) Dur = gelenbilgi.getDouble("Miktar", 0.0);

            if (Dur > 0) {
                String dgten;
                if ((double) (Dur % 1.0) == 0.0) {
                    dgten = String.valueOf((int) Dur.doubleValue());
                }
                else {
                    dgten = String.valueOf(Dur.doubleValue());
                }
                textmiktar.setText(dgten);
            }
            else
            {
                textmiktar.setText("1");
            }
        }
        else
            {
            if (MainActivity.TercihSiparisMiktar1Gelsin) {
                textmiktar.setText("1");
            }
        }

        // ÖNCE ALANLAR BOŞ GELSİN
        textisk1.setText("");
        textisk2.setText("");
        textisk3.setText("");
        textisk4.setText("");
        textisk5.setText("");
        textisk6.setText("");

        // Conditions are fetched for quantity 1.0 and the argument's payment term. The same list
        // later caps the discounts in KalemHesapla.
        Aktifiskontrolar = satisotomasyondb.KosullariGetir(seciliurunkodu, GelenCariKodu, 1.0, AktifVadekodu);

        if (Aktifiskontrolar.get(0) > 0) {
            textisk1.setText(String.valueOf(Aktifiskontrolar.get(0)));
        }
        if (Aktifiskontrolar.get(1) > 0) {
            textisk2.setText(String.valueOf(Aktifiskontrolar.get(1)));
        }
        if (Aktifiskontrolar.get(2) > 0) {
            textisk3.setText(String.valueOf(Aktifiskontrolar.get(2)));
        }
        if (Aktifiskontrolar.get(3) > 0) {
            textisk4.setText(String.valueOf(Aktifiskontrolar.get(3)));
        }
        if (Aktifiskontrolar.get(4) > 0) {
            textisk5.setText(String.valueOf(Aktifiskontrolar.get(4)));
        }
        if (Aktifiskontrolar.get(5) > 0) {
            textisk6.setText(String.valueOf(Aktifiskontrolar.get(5)));
        }
        try {
            // Index 6 becomes the payment-term string. When it is empty, the numeric term from the
            // arguments is used if it is positive.
            AktifVadekoduStr = String.valueOf(Aktifiskontrolar.get(6));
        }catch (Exception ex){

        }
        if (AktifVadekoduStr.length()==0 && AktifVadekodu>0) {
            AktifVadekoduStr=AktifVadekodu.toString();
        }

        //RESİM OKUTMA

        try {
            // The product image is loaded from PathResimYolu + barcode + ".djpg" when that file
            // exists. A null barcode or a decode error is swallowed and the image is left empty.
            if (GelenBarkod.length()>0) {
                String path = MainActivity.PathResimYolu + GelenBarkod + ".djpg";
                File yol = new File(path);
                if (yol.exists() == true) {
                    Bitmap myBitmap = ResimBitmapYardimci.decodeDialogResim(path);
                    ivImageSiparisYeniEkleLayout.setImageBitmap(myBitmap);
                    ivImageSiparisYeniEkleLayout.postInvalidate();
                    ivImageSiparisYeniEkleLayout.invalidate();
                }
            }
        }catch (Exception ex){

        }

        textbirimbilgi.setText(BirimBilgi);
        textstokbilgi.setText(StokBilgi);
        textbarkod.setText(GelenBarkod);

        // Only 13-character barcodes are drawn, at 270 × 76 pixels. Any other length, or a failed
        // encode, clears the image.
        if ( GelenBarkod!=null && GelenBarkod.length() == 13) {
            try {
                Bitmap bitmap = createEAN13Barcode(GelenBarkod, 270, 76 ); // size of the image
                ivBarkod.setImageBitmap(bitmap);
            } catch (Exception e) {
                ivBarkod.setImageBitmap(null);
            }
        }
        else
        {
            ivBarkod.setImageBitmap(null);
        }

        // Watchers are attached only after the initial setText calls, so those calls did not
        // trigger recalculation. The explicit KalemHesapla at the end covers that.
        textfiyat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try
                {
                    // Only users with price-change authority move the main-unit price. The typed
                    // unit price is divided by the current multiplier, so typing 120 on a 12-piece
                    // unit sets 10. The MF buttons then use this value.
                    if (MainActivity.AktifParametreler !=null) {
                        if (MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi() == 1) {
                            SeciliBrmFiyatAnaBrm = Double.parseDouble(textfiyat.getText().toString());

                            SeciliBrmFiyatAnaBrm = SeciliBrmFiyatAnaBrm / AktifCarpan;
                        }
                    }
                }catch (Exception ex){

                }
                KalemHesapla();
            }
        });
        textisk1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every discount edit recalculates. That pass may also cap the value and rewrite
                // this same field.
                KalemHesapla();

            }
        });

        textisk2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                KalemHesapla();

            }
        });

        textisk3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                KalemHesapla();

            }
        });

        textisk4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                KalemHesapla();

            }
        });

        textisk5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                KalemHesapla();

            }
        });
        textisk6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                KalemHesapla();

            }
        });

        textkdvorani.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The VAT field is enabled only with price-change authority. Each change here
                // becomes SeciliMalzemeKdvOrani on the next pass.
                KalemHesapla();

            }
        });

        textmiktar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                KalemHesapla();

            }
        });

        textsatiraciklama.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The note does not affect any amount. It is recalculated only so that
                // AktifAciklama is current at confirm time.
                KalemHesapla();

            }
        });

        textmiktar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When quantity defaults to 1, a tap on a field still holding 1 clears it so the
                // user can type a fresh number. Returning false lets the normal touch handling
                // (focus, cursor) continue.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (MainActivity.TercihSiparisMiktar1Gelsin == true) {
                            Double sayi=0.0;
                            try {
                                sayi=Double.valueOf(textmiktar.getText().toString());
                            }catch (Exception ex){

                            }
                            if (sayi==1) {
                                textmiktar.setText("");
                                KalemHesapla();
                            }
                        }
                        break;
                }
        return false;
            }
        });

        // The icon shows whether a slot can exceed its condition (iskon) or will be capped
        // (iskoff). It follows the same Yetki checks as KalemHesapla.
        if (MainActivity.AktifParametreler == null || MainActivity.AktifParametreler.getIsk1Yetki() == 0) {
            textisk1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskoff, 0, 0, 0);
        } else {
            textisk1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskon, 0, 0, 0);
        }
        if (MainActivity.AktifParametreler == null || MainActivity.AktifParametreler.getIsk2Yetki() == 0) {
            textisk2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskoff, 0, 0, 0);
        } else {
            textisk2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskon, 0, 0, 0);
        }
        if (MainActivity.AktifParametreler == null || MainActivity.AktifParametreler.getIsk3Yetki() == 0) {
            textisk3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskoff, 0, 0, 0);
        } else {
            textisk3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskon, 0, 0, 0);
        }
        if (MainActivity.AktifParametreler == null || MainActivity.AktifParametreler.getIsk4Yetki() == 0) {
            textisk4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskoff, 0, 0, 0);
        } else {
            textisk4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskon, 0, 0, 0);
        }
        if (MainActivity.AktifParametreler == null || MainActivity.AktifParametreler.getIsk5Yetki() == 0) {
            textisk5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskoff, 0, 0, 0);
        } else {
            textisk5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskon, 0, 0, 0);
        }
        if (MainActivity.AktifParametreler == null || MainActivity.AktifParametreler.getIsk6Yetki() == 0) {
            textisk6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskoff, 0, 0, 0);
        } else {
            textisk6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iskon, 0, 0, 0);
        }

        try
        {
            // Without parameters or without price-change authority, the price and VAT fields
            // cannot be edited. If the check itself throws, only the price field is locked.
            if (MainActivity.AktifParametreler == null || MainActivity.AktifParametreler.getFiyatDegistirmeYetkisi() == 0) {
                textfiyat.setEnabled(false);
                textfiyat.setClickable(false);
                textkdvorani.setEnabled(false);
                textkdvorani.setClickable(false);
            }
        }catch (Exception ex){
            textfiyat.setEnabled(false);
            textfiyat.setClickable(false);
        }

        // Android delivers one onItemSelected for the current selection after layout. BirimSiraSec
        // therefore also runs once when the dialog first appears, and again on every unit change.
        spinnerbirimler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BirimDegistir();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                BirimDegistir();
            }
        });


        textmiktar.setFocusable(true);
        textmiktar.requestFocus();

        // This default comes after the watchers, so setting "1" already triggers a recalculation.
        if (MainActivity.TercihSiparisMiktar1Gelsin == true && !GelenDuzenleme){
            textmiktar.setText("1");
        }

        //MALZEME HAREKETLERİ BUTONUNA TIKLATINCA MALZEME HAREKETLERİ AÇILMALI
        Button btnmalhar = (Button) view.findViewById(R.id.buttonYenisiparisMalzemeHareketleriEkleLayout);
        btnmalhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the movement history screen for this product and customer. The dialog
                // stays open.
                Intent intent = new Intent(getActivity(),MalzemeHareketleriActivity.class);
                Bundle b = new Bundle();
                b.putString("Kodu", seciliurunkodu);
                b.putString("CariKodu", GelenCariKodu);
                b.putString("Adi", seciliurun);
                b.putString("CariAdi", GelenCariAdi);
                b.putDouble("KdvOrani", SeciliMalzemeKdvOrani);
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        // malzeme fazlası var ise onu başlıklara ekleyelim
        Mf1 = 0.0;
        Mf1 = satisotomasyondb.SqlOkuDouble("SELECT MF1 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
        Mf1Hediye = 0.0;
        Mf1Hediye = satisotomasyondb.SqlOkuDouble("SELECT MFHEDIYE1 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
        Mf2 = 0.0;
        Mf2 = satisotomasyondb.SqlOkuDouble("SELECT MF2 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
        Mf2Hediye = 0.0;
        Mf2Hediye = satisotomasyondb.SqlOkuDouble("SELECT MFHEDIYE2 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
        Mf3 = 0.0;
        Mf3 = satisotomasyondb.SqlOkuDouble("SELECT MF3 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");
        Mf3Hediye = 0.0;
        Mf3Hediye = satisotomasyondb.SqlOkuDouble("SELECT MFHEDIYE3 FROM URUNLER WHERE KODU='" + SqlMetin(seciliurunkodu) + "'");

        Button btnmalfazl1 = (Button) view.findViewById(R.id.buttonYenisiparisMalFazl1);
        if (Mf1 > 0 && Mf1Hediye > 0) {
            DecimalFormat nft = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // The pattern has no decimals, so 10 and 1 show as "Mf:10+1".
            nft.applyPattern("#,###,###,###");
            btnmalfazl1.setText("Mf:" + nft.format(Mf1) + "+" + nft.format(Mf1Hediye));
            btnmalfazl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds a two-line campaign set directly to SIPARISDETAY. It bypasses
                    // KalemEkle, the edit deletion and the discount fields. Both lines use unit 1,
                    // multiplier 1 and the VAT-exclusive main-unit price.
                    Integer MuhtelifKampanyaId = 99999;

                    Double Miktar = 1.0;
                    try {
                        // An unparsable quantity leaves the default of 1.
                        Miktar = Double.parseDouble(textmiktar.getText().toString());
                    } catch (Exception ex) {

                    }

                    Double AktifFiyat = SeciliBrmFiyatAnaBrm;
                    //KDV HARİCİNE GETİRME TERCİHİ VARSA
                    if (MainActivity.TercihMalzemeListelerindeFiyatDahil) {
                        AktifFiyat = AktifFiyat / (1 + SeciliMalzemeKdvOrani / 100);
                    }

                    // MALZEME FAZLASI VARSA HESAPLAYALIM
                    Double Oran = Miktar / Mf1;
                    Double Tutar = Math.floor(Oran * Mf1Hediye);

                    // eğer 1 den büyük eşit malzeme fazlası veriliyor ise 2 kalem ekleyelim
                    if (Tutar >= 1) {
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Miktar, Brm1, 1, AktifFiyat, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Tutar, Brm1, 1, AktifFiyat, 1, 100.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                    } else
                    // Mf1 Miktarına ulaşılmamış, bir veya birden küçük malzeme fazlası olacak. Mf1 kadar malzeme hediye edeceğiz.
                    {
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Mf1, Brm1, 1, AktifFiyat, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Mf1Hediye, Brm1, 1, AktifFiyat, 1, 100.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                    }
                    // LİSTEYİ YENİDEN İŞLEYELİM
                    listener.Listeyiyenile();
                    dismiss();
                    Toast.makeText(getContext(), seciliurunkodu + " Mal Fazlası Seti Eklendi", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            btnmalfazl1.setText("Mf: Yok");
        }

        Button btnmalfazl2 = (Button) view.findViewById(R.id.buttonYenisiparisMalFazl2);
        if (Mf2 > 0 && Mf2Hediye > 0) {
            DecimalFormat nft = (DecimalFormat) NumberFormat.getCurrencyInstance();
            nft.applyPattern("#,###,###,###");
            btnmalfazl2.setText("Mf:" + nft.format(Mf2) + "+" + nft.format(Mf2Hediye));
            btnmalfazl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MF set 2 follows the same rules with campaign id 99998, Mf2 and Mf2Hediye.
                    Integer MuhtelifKampanyaId = 99998;

                    Double Miktar = 1.0;
                    try {
                        Miktar = Double.parseDouble(textmiktar.getText().toString());
                    } catch (Exception ex) {

                    }

                    // MALZEME FAZLASI VARSA HESAPLAYALIM
                    Double Oran = Miktar / Mf2;
                    Double Tutar = Math.floor(Oran * Mf2Hediye);

                    Double AktifFiyat = SeciliBrmFiyatAnaBrm;
                    //KDV HARİCİNE GETİRME TERCİHİ VARSA
                    if (MainActivity.TercihMalzemeListelerindeFiyatDahil) {
                        AktifFiyat=AktifFiyat/(1+SeciliMalzemeKdvOrani /100);
                    }

                    // eğer 1 den büyük eşit malzeme fazlası veriliyor ise 2 kalem ekleyelim
                    if (Tutar >= 1) {
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Miktar, Brm1, 1, AktifFiyat, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Tutar, Brm1, 1, AktifFiyat, 1, 100.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                    } else
                    // Mf2 Miktarına ulaşılmamış, bir veya birden küçük malzeme fazlası olacak. Mf2 kadar malzeme hediye edeceğiz.
                    {
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Mf2, Brm1, 1, AktifFiyat, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Mf2Hediye, Brm1, 1, AktifFiyat, 1, 100.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                    }
                    // LİSTEYİ YENİDEN İŞLEYELİM
                    listener.Listeyiyenile();
                    dismiss();
                    Toast.makeText(getContext(), seciliurunkodu + " Mal Fazlası Seti Eklendi", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            btnmalfazl2.setText("Mf: Yok");
        }

        Button btnmalfazl3 = (Button) view.findViewById(R.id.buttonYenisiparisMalFazl3);
        if (Mf3 > 0 && Mf3Hediye > 0) {
            DecimalFormat nft = (DecimalFormat) NumberFormat.getCurrencyInstance();
            nft.applyPattern("#,###,###,###");
            btnmalfazl3.setText("Mf:" + nft.format(Mf3) + "+" + nft.format(Mf3Hediye));
            btnmalfazl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MF set 3 follows the same rules with campaign id 99997, Mf3 and Mf3Hediye.
                    Integer MuhtelifKampanyaId = 99997;

                    Double Miktar = 1.0;
                    try {
                        Miktar = Double.parseDouble(textmiktar.getText().toString());
                    } catch (Exception ex) {

                    }

                    // MALZEME FAZLASI VARSA HESAPLAYALIM
                    Double Oran = Miktar / Mf3;
                    Double Tutar = Math.floor(Oran * Mf3Hediye);

                    Double AktifFiyat = SeciliBrmFiyatAnaBrm;
                    //KDV HARİCİNE GETİRME TERCİHİ VARSA
                    if (MainActivity.TercihMalzemeListelerindeFiyatDahil) {
                        AktifFiyat=AktifFiyat/(1+SeciliMalzemeKdvOrani /100);
                    }

                    // eğer 1 den büyük eşit malzeme fazlası veriliyor ise 2 kalem ekleyelim
                    if (Tutar >= 1) {
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Miktar, Brm1, 1, AktifFiyat, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Tutar, Brm1, 1, AktifFiyat, 1, 100.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                    } else
                    // Mf3 Miktarına ulaşılmamış, bir veya birden küçük malzeme fazlası olacak. Mf3 kadar malzeme hediye edeceğiz.
                    {
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Mf3, Brm1, 1, AktifFiyat, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                        KampanyaKalemiEkle(MuhtelifKampanyaId, seciliurunkodu, Mf3Hediye, Brm1, 1, AktifFiyat, 1, 100.0, 0.0, 0.0, 0.0, 0.0, 0.0, AktifVadekoduStr);
                    }
                    // LİSTEYİ YENİDEN İŞLEYELİM
                    listener.Listeyiyenile();
                    dismiss();
                    Toast.makeText(getContext(), seciliurunkodu + " Mal Fazlası Seti Eklendi", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            btnmalfazl3.setText("Mf: Yok");
        }

        try {
            String SonFiySatir ;
            // The last sale price for this customer is shown after "Son Fiy.:". A failure appears
            // as a toast instead of stopping the dialog setup.
            SonFiySatir=satisotomasyondb.SonCikisFiyatVeTarihGetir(seciliurunkodu, GelenCariKodu,SeciliMalzemeKdvOrani);
            TextView textviewsonfiybucarid = (TextView) view.findViewById(R.id.textViewYeniSiparisBuMusteriSonFiyatEkleLayout);
            textviewsonfiybucarid.setText("Son Fiy.:" + SonFiySatir);
        }catch (Exception ex) {
            Toast.makeText(getContext(), "Son Fiyat Getir Hatası :" + ex.toString(), Toast.LENGTH_SHORT).show();
        }
        // malzeme maliyetini getirelim
        if (MainActivity.AktifParametreler !=null && MainActivity.AktifParametreler.getYonetimRapor()==1) {
            try {
                Double MaliyetFiyati = 0.0;
                // The cost is shown as read, with three decimals and the VAT-inclusive label, only
                // when management reporting is on.
                MaliyetFiyati = satisotomasyondb.MaliyetFiyatiGetirDouble(seciliurunkodu);

                df = (DecimalFormat) NumberFormat.getCurrencyInstance();
                df.applyPattern("#,###,###,###.000");
                String mfiyat = df.format(MaliyetFiyati);
                TextView textViewMaliyet = (TextView) view.findViewById(R.id.textViewYeniSiparisMaliyetLayout);
                textViewMaliyet.setText("M.Kdvli: " + mfiyat);
            } catch (Exception ex) {
                Toast.makeText(getContext(), "Maliyet Getir Hatası:" + ex.toString(), Toast.LENGTH_SHORT).show();
            }
        }


        // Fills the labels and the Aktif* fields once before any user input, so confirming right
        // away sends the loaded values.
        KalemHesapla();

        AlertDialog dialog = builder.create();


        // The layout's own confirm button runs the same delete-then-KalemEkle steps as the
        // builder's positive button. A change to one path has to be made in the other as well.
        btntamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer MuhtelifKampanyaId = 0;
                // EĞER DÜZENLEME SAYFASINDAYSAK. ÖNCEKİ KAYDI SİLMELİYİZ
                if (GelenDuzenleme && GelenSiparisKalemId>0) {
                    if (GelenFatura) {
                        try {
                            MuhtelifKampanyaId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM FATURADETAY WHERE ID =" + String.valueOf(GelenSiparisKalemId));
                        } catch (Exception ex) {
                        }
                        if (MuhtelifKampanyaId > 0) {
                            satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  FISREF=" + "0" + " and  KAMPANYAID =" + String.valueOf(MuhtelifKampanyaId));
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM FATURADETAY WHERE  ID =" + String.valueOf(GelenSiparisKalemId));
                        }
                    } else if (GelenTalep) {
                        try {
                            MuhtelifKampanyaId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM TALEPDETAY WHERE ID =" + String.valueOf(GelenSiparisKalemId));
                        } catch (Exception ex) {
                        }
                        if (MuhtelifKampanyaId > 0) {
                            satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  FISREF=" + "0" + " and  KAMPANYAID =" + String.valueOf(MuhtelifKampanyaId));
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM TALEPDETAY WHERE  ID =" + String.valueOf(GelenSiparisKalemId));
                        }
                    } else if (GelenTeklif) {
                        try {
                            MuhtelifKampanyaId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM TEKLIFDETAY WHERE ID =" + String.valueOf(GelenSiparisKalemId));
                        } catch (Exception ex) {
                        }
                        if (MuhtelifKampanyaId > 0) {
                            satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  FISREF=" + "0" + " and  KAMPANYAID =" + String.valueOf(MuhtelifKampanyaId));
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM TEKLIFDETAY WHERE  ID =" + String.valueOf(GelenSiparisKalemId));
                        }
                    } else {
                        try {
                            MuhtelifKampanyaId = satisotomasyondb.SqlOkuInt("SELECT KAMPANYAID FROM SIPARISDETAY WHERE ID =" + String.valueOf(GelenSiparisKalemId));
                        } catch (Exception ex) {
                        }
                        if (MuhtelifKampanyaId >= 99997) {
                            satisotomasyondb.MfSetiSil(MuhtelifKampanyaId, GelenSiparisKalemId);
                        } else if (MuhtelifKampanyaId > 0) {
                            satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  FISREF=" + "0" + " and  KAMPANYAID =" + String.valueOf(MuhtelifKampanyaId));
                        } else {
                            satisotomasyondb.SorguCalistir("DELETE FROM SIPARISDETAY WHERE  ID =" + String.valueOf(GelenSiparisKalemId));
                        }
                    }
                }
                // LİSTEYİ YENİDEN İŞLEYELİM
                listener.KalemEkle(seciliurunkodu, seciliurun, AktifMiktar, AktifCarpan, AktifBrmSira, AktifIsk1, AktifIsk2, AktifIsk3, AktifIsk4, AktifIsk5, AktifIsk6, AktifBirim, SeciliMalzemeKdvOrani, AktifBirimFiyat,AktifVadekoduStr,AktifAciklama);
                FazlaIskontoyuHosteBildir();
                dialog.dismiss();
            }
        });
        // The layout's own cancel button closes the dialog without writing anything.
        btniptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
