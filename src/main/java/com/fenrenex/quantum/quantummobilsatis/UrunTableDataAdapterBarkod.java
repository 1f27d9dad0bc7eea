/*
 * Turns a list of Barkodlar rows into cells for the codecrafters TableView. The base adapter calls
 * getCellView for each row and column, and getCellView picks a builder by column index. Columns 0
 * to 3 show the row's getKod, getAd, getMiktar and getBrm values, and column 4 is an empty cell.
 * Every call builds a new view, so no view is reused between calls.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import de.codecrafters.tableview.TableDataAdapter;

public class UrunTableDataAdapterBarkod extends TableDataAdapter {
    /**
     * Text size for renderString cells only; the cells built directly set 12 or 13.
     */
    private static final int TEXT_SIZE = 11;
    private String GelenCariKodu;
    private static final NumberFormat PRICE_FORMATTER = NumberFormat.getNumberInstance();

    public UrunTableDataAdapterBarkod(final Context context, final List<Barkodlar> data) {
        super(context, data);
    }

    /**
     * Columns outside 0 to 4 fall through the switch and return null. The cast assumes every row
     * is a Barkodlar; any other type throws ClassCastException.
     */
    @Override
    public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {
        Barkodlar user = (Barkodlar) getRowData(rowIndex);
        View renderedView = null;
        switch (columnIndex) {
            case 0:
                renderedView = renderCode(user, parentView);
                break;
            case 1:
                renderedView = renderName(user, parentView);
                break;
            case 2:
                renderedView = renderMiktar(user, parentView);
                break;
            case 3:
                renderedView = renderBrm(user,parentView);
                break;
            case 4:
                renderedView = renderBos();
                break;
        }
        return renderedView;
    }
    /**
     * Uses renderString with an empty string, so the column 4 cell gets the shared padding and
     * size but shows nothing.
     */
    private View renderBos(){
        return renderString("");
    }
    /**
     * Bold is applied on top of the TextView's current typeface, so its family is kept;
     * setTextSize(float) takes scaled pixels.
     */
    private View renderCode(final Barkodlar user, ViewGroup parentView){
        TextView txtKulAdi = new TextView(this.getContext());
        txtKulAdi.setTypeface(txtKulAdi.getTypeface(), Typeface.BOLD);
        txtKulAdi.setText(user.getKod());
        txtKulAdi.setTextSize(12);
        txtKulAdi.setTextColor(getContext().getResources().getColor(R.color.colorSiyahAcik));
        return txtKulAdi;
    }
    /**
     * No text colour is set, unlike the code and name cells, so the TextView's default colour
     * applies.
     */
    private View renderBrm(final Barkodlar user, ViewGroup parentView){
        TextView txtBrm = new TextView(this.getContext());
        txtBrm.setTypeface(txtBrm.getTypeface(), Typeface.NORMAL);
        txtBrm.setText(user.getBrm());
        txtBrm.setTextSize(12);
        return txtBrm;
    }
    private View renderBrm1(final Urunler user) {
        return renderString(user.getBrm1());
    }
    private View renderBrm2(final Urunler user) {
        return renderString(user.getBrm2());
    }

    /**
     * Takes the default-locale currency format and replaces its pattern with grouping and exactly
     * three decimals, so no currency symbol appears but the locale still supplies the separators:
     * 1234.5 gives "1,234.500" in an English locale and "1.234,500" in a Turkish one.
     */
    private View renderMiktar(final Barkodlar user, ViewGroup parentView){
        String price = "";
        DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance();
        format.applyPattern("#,##0.000");
        // If formatting throws, the exception is dropped and the cell shows an empty string.
        try {
            price = format.format(user.getMiktar());
        } catch (Exception e) {
        }
        TextView renderedView = new TextView(this.getContext());
        renderedView.setText(price);
        renderedView.setPadding(5, 5, 5, 5);
        renderedView.setTextSize(13);
        // A null typeface with BOLD selects the default bold family instead of building on the
        // TextView's own typeface.
        renderedView.setTypeface(null, Typeface.BOLD);
        MainActivity.VurguRengiUygula((TextView) renderedView,R.color.colorSiyahAcik);

        return renderedView;

    }

    private View renderName(final Barkodlar user,ViewGroup parentView){
        TextView txtUrunAdi = new TextView(this.getContext());
        txtUrunAdi.setTypeface(txtUrunAdi.getTypeface(), Typeface.BOLD);
        txtUrunAdi.setText(user.getAd());
        txtUrunAdi.setTextSize(13);
        txtUrunAdi.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        return txtUrunAdi;
    }

    /**
     * Inflates table_cell_image without attaching it to the parent. The image is loaded only when
     * getBarkod1 is non-empty and the file named from MainActivity.PathResimYolu, the barcode and
     * ".djpg" exists.
     */
    private View renderProducerLogo(final Urunler user, ViewGroup parentView) {
        LayoutInflater inflater = getLayoutInflater();
        View renderedView = inflater.inflate(R.layout.table_cell_image, parentView, false);
        ImageView imageView = renderedView.findViewById(R.id.imageView);

        // A null barcode makes length() throw; the catch still leads to returning the inflated
        // view, without an image.
        try {
            if (user.getBarkod1().length() > 0) {
                String dosyayolu = MainActivity.PathResimYolu + user.getBarkod1() +".djpg";
                File kFile = new File(dosyayolu);
                if (kFile.exists()) {
                    Bitmap myBitmap = ResimBitmapYardimci.decodeListeKucukResim(dosyayolu);
                    imageView.setImageBitmap(myBitmap);
                    imageView.postInvalidate();
                    imageView.invalidate();
                }
            }
            return renderedView;
        } catch (Exception e) {

        }
        return renderedView;
    }

    /**
     * Fills kw_view with getBarkod1 and ps_view with getKod, both at size 9.
     */
    private View renderKodBarkod(final Urunler user,ViewGroup parentView) {
        LayoutInflater inflater = getLayoutInflater();
        View renderedView = inflater.inflate(R.layout.table_cell_power, parentView, false);

        TextView kw = (TextView) renderedView.findViewById(R.id.kw_view);
        TextView ps = (TextView) renderedView.findViewById(R.id.ps_view);

        kw.setText(user.getBarkod1());
        ps.setText(user.getKod());
        kw.setTextSize(9);
        ps.setTextSize(9);

        return renderedView;
    }

    private View renderString(final String value) {
        TextView renderedView = new TextView(this.getContext());
        renderedView.setText(value);
        renderedView.setPadding(5, 5, 5, 5);
        renderedView.setTextSize(TEXT_SIZE);
        return renderedView;
    }

}
