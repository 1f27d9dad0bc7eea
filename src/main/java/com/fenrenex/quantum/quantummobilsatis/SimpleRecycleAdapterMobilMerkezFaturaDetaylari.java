/*
 * Binds a list of YeniSiparisKalemi rows to card views in a RecyclerView, one card per list entry.
 * For each row, onBindViewHolder formats the quantity, six discounts, prices and totals with two
 * DecimalFormat patterns. It divides get_net and get_geneltutar by the quantity to get per-unit
 * prices. It can also load a small picture named after the row's barcode. Card clicks go to the
 * supplied CustomItemClickListener with the holder's position at click time. SepetGorunumuKullan
 * takes effect only for cards bound after the call, because the flag is read only during binding.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

// adapter for merkez fatura detaylari
public class SimpleRecycleAdapterMobilMerkezFaturaDetaylari extends
                RecyclerView.Adapter<SimpleRecycleAdapterMobilMerkezFaturaDetaylari.ViewHolder>
{
    /**
     * When true, binding gives the quantity line the colorSiyahAcik accent and a 17sp text size;
     * only SepetGorunumuKullan changes it.
     */
    private boolean SepetGorunumu = false;
    /**
     * Held by reference; a null list gives zero items, and binding assumes every index below
     * getItemCount exists.
     */
    List<YeniSiparisKalemi> list_detay;
    /**
     * Must be non-null once a card can be clicked, since the click handler calls it without a
     * check.
     */
    CustomItemClickListener listener;

    /**
     * Cards already on screen keep their look until they are bound again.
     */
    public void SepetGorunumuKullan(boolean _value)
    {
        SepetGorunumu = _value;
    }

    public SimpleRecycleAdapterMobilMerkezFaturaDetaylari(List<YeniSiparisKalemi> list_detay, CustomItemClickListener listener)
    {
        this.list_detay = list_detay;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty rather than failing.
        if (list_detay != null)
            return list_detay.size();
        else return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        // Only delegates to the base adapter; no per-recycler state is kept.
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false so the RecyclerView adds the card itself; passing parent still
        // applies the layout params from the XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_merkez_faturadetay, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // to implement card view click event
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read from the holder when the click happens, not captured here,
                // so a recycled holder reports the row it currently shows.
                listener.onItemClick(v, holder.getPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        holder.tvTitleMerkezFaturaDetayMalzeme.setText(list_detay.get(position).get_malzemeadi());
        // The currency instance supplies the default locale's symbols, and the pattern replaces
        // its layout; 1234.567 becomes 1,234.57 with English symbols or 1.234,57 with Turkish
        // ones.
        DecimalFormat numberFormatOndalikli = (DecimalFormat) NumberFormat.getCurrencyInstance();
        numberFormatOndalikli.applyPattern("#,###,###,##0.00");
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
        // One fixed decimal and no forced integer digit: 12 prints as 12.0 and 0.5 as .5 with
        // English symbols; used for the quantity and the discounts.
        numberFormat.applyPattern("#,###,###,###.0");
        String faturanetfiyat = numberFormat.format(list_detay.get(position).get_miktar());
        String faturafiyat = numberFormatOndalikli.format(list_detay.get(position).get_fiyat());
        // Exact zeros are replaced by the fixed text "0,00".
        if (list_detay.get(position).get_fiyat() == 0)
            faturafiyat = "0,00";
        // Discounts use the one-decimal quantity pattern and get no zero replacement, so a zero
        // discount shows as .0.
        String isk1 = numberFormat.format(list_detay.get(position).get_isk1());
        String isk2 = numberFormat.format(list_detay.get(position).get_isk2());
        String isk3 = numberFormat.format(list_detay.get(position).get_isk3());
        String isk4 = numberFormat.format(list_detay.get(position).get_isk4());
        String isk5 = numberFormat.format(list_detay.get(position).get_isk5());
        String isk6 = numberFormat.format(list_detay.get(position).get_isk6());
        String nettutar = numberFormatOndalikli.format(list_detay.get(position).get_net());
        if (list_detay.get(position).get_net() == 0) nettutar = "0,00";
        String kdvtutar = numberFormatOndalikli.format(list_detay.get(position).get_kdvtutari());
        if (list_detay.get(position).get_kdvtutari() == 0) kdvtutar = "0,00";
        String geneltutar = numberFormatOndalikli.format(list_detay.get(position).get_geneltutar());
        if (list_detay.get(position).get_geneltutar() == 0) geneltutar = "0,00";
        // Kept as the shown value when the quantity is zero or the division throws.
        String netfiyat = "0,00";
        try
        {
            // Per-unit net price, for example net 250 over quantity 4 gives 62.5, shown as 62,50
            // with Turkish symbols.
            if (list_detay.get(position).get_miktar() != 0)
                netfiyat = numberFormatOndalikli.format(list_detay.get(position).get_net() / list_detay.get(position).get_miktar());
        } catch (Exception e)
        {
        }

        // Same default rule as the net unit price above.
        String istofiyat = "0,00";
        try
        {
            // Grand total per unit, for example 295 over quantity 4 gives 73.75, shown as 73,75.
            if (list_detay.get(position).get_miktar() != 0)
                istofiyat = numberFormatOndalikli.format(list_detay.get(position).get_geneltutar() / list_detay.get(position).get_miktar());
        } catch (Exception e)
        {
        }

        // The one-decimal quantity and the unit are joined by a single space.
        holder.tvTitleMerkezFaturaDetayMiktarBirim.setText(faturanetfiyat + " " + list_detay.get(position).get_birim());
        if (SepetGorunumu)
        {
            MainActivity.VurguRengiUygula(holder.tvTitleMerkezFaturaDetayMiktarBirim, R.color.colorSiyahAcik);
            holder.tvTitleMerkezFaturaDetayMiktarBirim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        // All six discounts are always shown, each separated by two spaces after the prefix.
        holder.tvTitleMerkezFaturaDetayIskontolar.setText("Isk: " + isk1 + "  " + isk2 + "  " + isk3 + "  " + isk4 + "  " + isk5 + "  " + isk6);
        holder.tvTitleMerkezFaturaDetayBrutFiyat.setText("B.F: " + faturafiyat);
        holder.tvTitleMerkezFaturaDetayNetFiyat.setText("N.F: " + netfiyat);
        holder.tvTitleMerkezFaturaDetayKdvliFiyat.setText("K.F: " + istofiyat);
        holder.tvTitleMerkezFaturaDetayNetTutar.setText(nettutar);
        holder.tvTitleMerkezFaturaDetayKdvTutar.setText(kdvtutar);
        holder.tvTitleMerkezFaturaDetayGenelTutar.setText(geneltutar);
        try
        {
            // Any exception while reading the term days leaves the field empty instead of stopping
            // the bind.
            holder.tvTitleMerkezFaturaDetayVadeGun.setText(String.valueOf(list_detay.get(position).get_vadegun()));
        } catch (Exception e)
        {
            holder.tvTitleMerkezFaturaDetayVadeGun.setText("");
        }
        // Null code, barcode or description values appear as the text null, because Java string
        // concatenation prints null that way.
        holder.tvTitleMerkezFaturaDetaySatirAciklamasi.setText("Kodu: " + list_detay.get(position).get_malzemekodu() + "   Barkodu: " + list_detay.get(position).get_barkod() + " Açıklaması : " + list_detay.get(position).get_aciklama());

        // malzeme resimlerini gösterecek barkod ismini bul barkod uzantısı al -resim göstermenin aktif olup olmadığını tercihler de kontrol et
        holder.imagereport.setImageDrawable(null);
        // The image was cleared just before this, so a recycled card never keeps the previous
        // row's picture; when the preference is set, pictures are not loaded at all.
        if (!MainActivity.TercihSiparisResimGizlensin)
        {
            try
            {
                // An empty barcode skips the lookup; a null barcode throws here, and the catch
                // swallows it, leaving the card without a picture.
                if (list_detay.get(position).get_barkod().length() > 0)
                {
                    // The file name is the barcode plus the .djpg extension under
                    // MainActivity.PathResimYolu; the existence check avoids a decode attempt for
                    // products with no picture file.
                    String imagePath = MainActivity.PathResimYolu + list_detay.get(position).get_barkod() + ".djpg";
                    boolean getirResim = new File(imagePath).exists();

                    if (getirResim)
                    {
                        // Decoding runs during binding, and any failure falls into the catch,
                        // leaving the image empty.
                        Bitmap bitmapliste = ResimBitmapYardimci.decodeListeKucukResim(imagePath);
                        holder.imagereport.setImageBitmap(bitmapliste);
                        holder.imagereport.postInvalidate();
                        holder.imagereport.invalidate();
                    } // resim dosyası var ise aç
                }
            } catch (Exception ex)
            {
            }
        }
    }

    /**
     * Looks up the card's child views once per holder so binding can reuse them; an id missing
     * from card_view_layout_merkez_faturadetay would leave its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvTitleMerkezFaturaDetayMalzeme;
        public TextView tvTitleMerkezFaturaDetayMiktarBirim;
        public TextView tvTitleMerkezFaturaDetayIskontolar;
        public TextView tvTitleMerkezFaturaDetayBrutFiyat;
        public TextView tvTitleMerkezFaturaDetayNetFiyat;
        public TextView tvTitleMerkezFaturaDetayKdvliFiyat;
        public TextView tvTitleMerkezFaturaDetayNetTutar;
        public TextView tvTitleMerkezFaturaDetayKdvTutar;
        public TextView tvTitleMerkezFaturaDetayGenelTutar;
        public TextView tvTitleMerkezFaturaDetayVadeGun;
        public TextView tvTitleMerkezFaturaDetaySatirAciklamasi;
        public ImageView imagereport;

        public ViewHolder(View view)
        {
            super(view);
            tvTitleMerkezFaturaDetayMalzeme = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayMalzeme);
            tvTitleMerkezFaturaDetayMiktarBirim = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayMiktarBirim);
            tvTitleMerkezFaturaDetayIskontolar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayIskontolar);
            tvTitleMerkezFaturaDetayBrutFiyat = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayBrutFiyat);
            tvTitleMerkezFaturaDetayNetFiyat = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayNetFiyat);
            tvTitleMerkezFaturaDetayKdvliFiyat = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayKdvliFiyat);
            tvTitleMerkezFaturaDetayNetTutar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayNetTutar);
            tvTitleMerkezFaturaDetayKdvTutar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayKdvTutar);
            tvTitleMerkezFaturaDetayGenelTutar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayGenelTutar);
            tvTitleMerkezFaturaDetayVadeGun = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetayVadeGun);
            tvTitleMerkezFaturaDetaySatirAciklamasi = (TextView) view.findViewById(R.id.tvTitleMerkezFaturaDetaySatirAciklamasi);
            imagereport = (ImageView) view.findViewById(R.id.ivImageMerkezFaturaDetay);
        }
    } // view holder end
}
