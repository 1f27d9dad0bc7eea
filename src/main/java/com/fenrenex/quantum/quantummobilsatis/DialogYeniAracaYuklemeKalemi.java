/*
 * Fills the layout from the argument bundle, using defaults when a key or the whole bundle is
 * missing, and offers the ordered quantity in the edit box. OK parses the text, accepting a comma
 * as the decimal point, and passes it with the line id and multiplier to the host through the
 * listener. A bad number keeps the dialog open and shows a toast.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import java.text.DecimalFormat;

/**
 * Dialog for the loaded quantity of one order line (vehicle / warehouse loading). Built like
 * DialogYeniSiparisKalemi: the host passes the line in the arguments (Id, MalzemeKodu, MalzemeAdi,
 * GelenBarkod, Birim, Carpan, Miktar, StokBilgi) and gets the entered quantity back through
 * DialokAracaYuklemeListener.KalemEkle.
 */
public class DialogYeniAracaYuklemeKalemi extends AppCompatDialogFragment {

    /**
     * KalemEkle(entered text, line id, unit multiplier, loaded quantity in the base unit,
     * loaded quantity in the line's own unit).
     */
    public interface DialokAracaYuklemeListener {
        void KalemEkle(String miktar, Integer kalemid, Double carpan, Double consecutiveNumber, Double yuklemetoplam);
    }

    /**
     * Stays null when the host does not implement the interface; OK then just closes the dialog.
     */
    private DialokAracaYuklemeListener listener;

    private EditText textmiktar;
    int seciliKalemid;
    /**
     * Never 0 after onCreateDialog, so multiplying by it cannot wipe out the entered quantity.
     */
    Double AktifCarpan;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the listener, as AracYuklemeActiviy does.
            listener = (DialokAracaYuklemeListener) context;
        } catch (ClassCastException ex) {

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_araca_yukleme_kalemi, null);
        builder.setView(view);

        Bundle gelenbilgi = getArguments();
        if (gelenbilgi == null) {
            gelenbilgi = new Bundle();
        }
        seciliKalemid = gelenbilgi.getInt("Id");
        // getDouble gives 1.0 only when the key is absent; a stored 0 is caught by the check
        // below.
        AktifCarpan = gelenbilgi.getDouble("Carpan", 1.0d);
        if (AktifCarpan == 0) {
            AktifCarpan = 1.0d;
        }
        // Defaults to 0.0 when Miktar is absent.
        Double siparisMiktari = gelenbilgi.getDouble("Miktar");
        String birim = gelenbilgi.getString("Birim", "");

        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        // Grouping and at most two decimals with the default locale's symbols, e.g. 1234.567
        // prints as 1,234.57 in an English locale.
        df.applyPattern("#,###,###,##0.##");

        TextView textmalzeme = (TextView) view.findViewById(R.id.textViewAracaYuklemeMalzeme);
        textmalzeme.setText(gelenbilgi.getString("MalzemeAdi", "") + "\nKodu: " + gelenbilgi.getString("MalzemeKodu", "")
                + "   Barkodu: " + gelenbilgi.getString("GelenBarkod", ""));
        TextView textbilgi = (TextView) view.findViewById(R.id.textViewAracaYuklemeBilgi);
        textbilgi.setText("Sipariş Miktarı : " + df.format(siparisMiktari) + " " + birim
                + "\nStok : " + gelenbilgi.getString("StokBilgi", ""));

        textmiktar = (EditText) view.findViewById(R.id.editTextAracaYuklemeMiktar);
        // The ordered quantity is offered as the loaded quantity.
        textmiktar.setText(String.valueOf(siparisMiktari));

        final AlertDialog dialog = builder.create();

        Button btntamam = (Button) view.findViewById(R.id.buttonAracaYuklemeTamam);
        btntamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String miktarStr = textmiktar.getText().toString().trim();
                Double yuklenen;
                try {
                    // The comma is turned into a point first, so "12,5" parses as 12.5; text like
                    // "1.234,5" becomes "1.234.5" and fails to parse.
                    yuklenen = Double.valueOf(miktarStr.replace(",", "."));
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Miktar Hatalı!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    // With AktifCarpan 12 and "2" entered, the host gets "2", the line id, 12,
                    // 24.0 and 2.0.
                    listener.KalemEkle(miktarStr, seciliKalemid, AktifCarpan, yuklenen * AktifCarpan, yuklenen);
                }
                dialog.dismiss();
            }
        });
        Button btniptal = (Button) view.findViewById(R.id.buttonAracaYuklemeIptal);
        btniptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
