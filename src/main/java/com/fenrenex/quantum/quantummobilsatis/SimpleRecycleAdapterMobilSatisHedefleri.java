/*
 * Binds RaporVeri entries to sales-target cards. Each text line passes through guvenli, so missing
 * or blank values show as a dash. The fifth line is both shown and passed to relRenk, which picks
 * its text colour from thresholds at 100 and 50. The icon falls back to a default drawable when no
 * resource id is set. A click is forwarded only while the holder still has a valid adapter
 * position and a listener exists.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Satış hedeflerini kart olarak gösteren adapter.
 * RaporVeri modelini kullanır:
 *   satir1 = Kart başlığı
 *   satir2 = Hedef metni
 *   satir3 = Satış metni
 *   satir4 = Kalan metni
 *   satir5 = İlerleme (%)
 *   resimid = İkon kaynağı
 */
public class SimpleRecycleAdapterMobilSatisHedefleri extends RecyclerView.Adapter<SimpleRecycleAdapterMobilSatisHedefleri.ViewHolder>
{
    /**
     * May be null, which yields no rows; binding assumes every index below getItemCount exists.
     */
    private final List<RaporVeri> list_report;
    /**
     * May be null; clicks are then ignored.
     */
    private final CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilSatisHedefleri(List<RaporVeri> list_report, CustomItemClickListener listener)
    {
        this.list_report = list_report;
        this.listener = listener;
    }

    /**
     * Returns - for null, empty or whitespace-only input, and otherwise the trimmed text, so the
     * result is never null or blank.
     */
    private static String guvenli(String value)
    {
        if (value == null || value.trim().isEmpty())
            return "-";

        return value.trim();
    }

    /**
     * Strips percent signs and turns a decimal comma into a dot before parsing, so %75,5 becomes
     * 75.5 and gets the middle colour; unparsable text such as - lands in the catch.
     */
    private static int relRenk(String relStr)
    {
        try
        {
            String sayi = relStr.replace("%", "").replace(",", ".").trim();
            float rel = Float.parseFloat(sayi);

            // 100 or more gets the first colour and 50 to below 100 the second; anything lower,
            // negatives included, gets the third.
            if (rel >= 100) return Color.rgb(0x15, 0x80, 0x3D);
            if (rel >= 50) return Color.rgb(0x0E, 0x28, 0xB8);

            return Color.rgb(0xB4, 0x53, 0x09);
        }
        catch (Exception ex)
        {
            // The fallback reuses the 50-or-more colour, so an unreadable value looks like
            // mid-range progress.
            return Color.rgb(0x0E, 0x28, 0xB8);
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty rather than failing.
        if (list_report == null) return 0;
        return list_report.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false so the RecyclerView adds the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_satis_hedef, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // NO_POSITION is returned while the holder is not bound to an adapter position,
                // for example during removal; such clicks are dropped.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null)
                    listener.onItemClick(v, pos);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        RaporVeri veri = list_report.get(position);

        // Kart başlığı
        holder.txtBaslik.setText(guvenli(veri.getSatir1()));

        // Hedef satırı
        holder.txtHedef.setText(guvenli(veri.getSatir2()));

        // Satış satırı
        holder.txtSatis.setText(guvenli(veri.getSatir3()));

        // Kalan satırı
        holder.txtKalan.setText(guvenli(veri.getSatir4()));

        // Ilerleme rozeti
        String relStr = guvenli(veri.getSatir5());
        holder.txtRel.setText(relStr);
        // relStr here is trimmed and never null, so a missing value reaches relRenk as - and takes
        // the fallback colour.
        holder.txtRel.setTextColor(relRenk(relStr));

        // İkon
        int resimId = veri.getResimid();
        // A resource id of 0 is replaced with reportsiparis2.
        holder.img.setImageResource(resimId != 0 ? resimId : R.drawable.reportsiparis2);
        // Visibility is set on every bind, whatever state a reused holder was in.
        holder.img.setVisibility(View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView img;
        public TextView txtBaslik;
        public TextView txtHedef;
        public TextView txtSatis;
        public TextView txtKalan;
        public TextView txtRel;

        /**
         * The generic findViewById needs no casts; a missing id would leave its field null.
         */
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);

            img         = itemView.findViewById(R.id.ivHedefKart);
            txtBaslik   = itemView.findViewById(R.id.tvHedefKartBaslik);
            txtHedef    = itemView.findViewById(R.id.tvHedefKartHedef);
            txtSatis    = itemView.findViewById(R.id.tvHedefKartSatis);
            txtKalan    = itemView.findViewById(R.id.tvHedefKartKalan);
            txtRel      = itemView.findViewById(R.id.tvHedefKartRel);
        }
    }
}
