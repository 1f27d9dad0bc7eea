/*
 * Shows a list of YeniSiparisKalemi items as cards in a RecyclerView. onCreateViewHolder inflates
 * the card layout, wraps it in a ViewHolder that looks up its views once, and sends clicks to the
 * CustomItemClickListener. The framework's onBindViewHolder casts the holder and hands off to the
 * typed overload, which writes the name, quantity, loaded quantity, code and barcode. When
 * MainActivity.TercihSiparisResimGizlensin is false, that overload also loads an image from disk.
 * The list is kept by reference and is read on every count and bind.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class SimpleRecycleAdapterAracaYukleme  extends RecyclerView.Adapter {


    /**
     * May be null; getItemCount then returns 0, so no row is ever bound.
     */
    List<YeniSiparisKalemi> list_detay;
    CustomItemClickListener listener;

    public SimpleRecycleAdapterAracaYukleme(List<YeniSiparisKalemi> list_detay,CustomItemClickListener listener)
    {

        this.list_detay=list_detay;
        this.listener=listener;

    }
    @Override
    public int getItemCount() {
        if (list_detay != null)
            return list_detay.size();

        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder s_holder, int position) {
        ViewHolder custom_holder = (ViewHolder) s_holder;
        // custom_holder is statically typed as the inner ViewHolder, so Java picks the more
        // specific overload below. Passing s_holder directly would call this same method again and
        // recurse without end.
        onBindViewHolder(custom_holder, position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View cardView= SoapRequestHelper.inflate(parent, R.layout.card_view_layout_aracyukleme, parent, false);

        // create ViewHolder
        final ViewHolder view_holder = new ViewHolder(cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPosition is read at click time and is passed on unchecked, so it can be
                // RecyclerView.NO_POSITION (-1) for an item that is being removed. A null listener
                // throws NullPointerException here.
                listener.onItemClick(view, view_holder.getPosition());
            }
        });
        return view_holder;
    }

    public void onBindViewHolder(final ViewHolder holder, int i) {
        holder.tvTitleAracYuklemeMalzeme.setText(list_detay.get(i).get_malzemeadi());

        // Two fixed decimals, at least one integer digit, and grouping by thousands, using the
        // default locale's separators. For example, 1234.5 becomes "1,234.50" in a locale with
        // comma grouping and a dot decimal point. The cast relies on getCurrencyInstance returning
        // a DecimalFormat.
        DecimalFormat decimalFormat1 = (DecimalFormat)NumberFormat.getCurrencyInstance();
        decimalFormat1.applyPattern("#,###,###,##0.00");

        DecimalFormat decimalFormat2 = (DecimalFormat)NumberFormat.getCurrencyInstance();
        // This pattern requires no integer digit and one decimal, so 0.5 formats as ".5", 0 as
        // ".0" and 1234 as "1,234.0".
        decimalFormat2.applyPattern("#,###,###,###.0");
        String sonuc1,sonuc2;
        sonuc1= decimalFormat2.format(list_detay.get(i).get_miktar());
        // A fixed string with a comma, not a locale separator, that stays only if formatting the
        // loaded quantity throws.
        sonuc2="0,0";
        try{
            sonuc2 = decimalFormat1.format(list_detay.get(i).get_yuklenenmiktar());
        }
        catch (Exception ex)
        {

        }

        holder.tvTitleAracYuklemeMiktarAsilBirim.setText(sonuc1 + " " + list_detay.get(i).get_birim());
        holder.tvTitleAracYuklemeYuklenenMiktar.setText(sonuc2 + " " + list_detay.get(i).get_birim());
        holder.tvTitleAracYuklemeMalzemeKodBarkod.setText("Kodu: " + list_detay.get(i).get_malzemekodu() + "   Barkodu: " + list_detay.get(i).get_barkod());
        if (!MainActivity.TercihSiparisResimGizlensin) {
            Bitmap bitmap;
            try {
                // The path is the image folder plus the barcode plus ".djpg". A barcode that does
                // not match a file name leaves the image view cleared.
                String resimyolu = MainActivity.PathResimYolu + list_detay.get(i).get_barkod() + ".djpg";
                File imgFile = new File(resimyolu);
                // The image view is cleared first, so if the file is missing or decoding throws,
                // the card shows no image.
                holder.ivImageAracYukleme.setImageDrawable(null);
                if (imgFile.exists()) {
                    bitmap = ResimBitmapYardimci.decodeListeKucukResim(resimyolu);
                    holder.ivImageAracYukleme.setImageBitmap(bitmap);
                    holder.ivImageAracYukleme.postInvalidate();
                    holder.ivImageAracYukleme.invalidate();

                }
            } catch (Exception e) {

            }
        }

    }



    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up by id once per card in the constructor, so binding only sets
         * values.
         */
        public TextView tvTitleAracYuklemeMalzeme;
        public TextView tvTitleAracYuklemeYuklenenMiktar;
        public TextView tvTitleAracYuklemeMiktarAsilBirim;
        public TextView tvTitleAracYuklemeMalzemeKodBarkod;
        public ImageView ivImageAracYukleme;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvTitleAracYuklemeMalzeme = (TextView) itemLayoutView.findViewById(R.id.tvTitleAracYuklemeMalzeme);
            tvTitleAracYuklemeMiktarAsilBirim = (TextView) itemLayoutView.findViewById(R.id.tvTitleAracYuklemeMiktarAsilBirim);
            tvTitleAracYuklemeYuklenenMiktar = (TextView) itemLayoutView.findViewById(R.id.tvTitleAracYuklemeYuklenenMiktar);
            tvTitleAracYuklemeMalzemeKodBarkod = (TextView) itemLayoutView.findViewById(R.id.tvTitleAracYuklemeMalzemeKodBarkod);
            ivImageAracYukleme = (ImageView) itemLayoutView.findViewById(R.id.ivImageAracYukleme);


        }


    }
}
