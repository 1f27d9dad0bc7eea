/*
 * Binds a list of RaporVeri rows to sales-target cards in a RecyclerView. onCreateViewHolder
 * builds each card, caches its views in a ViewHolder and wires a tap that reports the holder's
 * current position to the listener. onBindViewHolder copies satir1 to satir5 and the image id into
 * the card. Blank or null text is shown as "-", and the fifth value is also parsed as a percentage
 * to pick its text colour. The list is stored by reference, so the caller owns it and must notify
 * the adapter after changing it.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecycleAdapterMobilSatisHedefleriDar extends RecyclerView.Adapter<SimpleRecycleAdapterMobilSatisHedefleriDar.ViewHolder> {

    /**
     * A null list is accepted and counts as zero items, so onBindViewHolder is never reached for
     * it.
     */
    private final List<RaporVeri> list_report;

    /**
     * May be null, in which case taps are ignored.
     */
    private final CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilSatisHedefleriDar(List<RaporVeri> list_report, CustomItemClickListener customItemClickListener) {
        this.list_report = list_report;
        this.listener = customItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list_report == null ? 0 : list_report.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = SoapRequestHelper.inflate(parent, R.layout.card_view_layout_satis_hedef, parent, false);
        final ViewHolder view_holder = new ViewHolder(view);

        // The listener is attached once per created holder and reads the position only when
        // tapped, so it stays correct after recycling or item moves.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = view_holder.getBindingAdapterPosition();
                // -1: holder is no longer bound to a position
                if (position != -1 && listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        return view_holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // satir1 to satir4 fill txtBaslik, txtHedef, txtSatis and txtKalan in that order, each
        // through guvenli.
        RaporVeri veri = list_report.get(position);
        holder.txtBaslik.setText(guvenli(veri.getSatir1()));
        holder.txtHedef.setText(guvenli(veri.getSatir2()));
        holder.txtSatis.setText(guvenli(veri.getSatir3()));
        holder.txtKalan.setText(guvenli(veri.getSatir4()));

        // The same cleaned string is shown and coloured, so a blank value shows "-" and gets
        // relRenk's fallback colour.
        String rel = guvenli(veri.getSatir5());
        holder.txtRel.setText(rel);
        holder.txtRel.setTextColor(relRenk(rel));

        int imageId = veri.getResimid();
        // A resimid of 0 falls back to reportsiparis2. Visibility is set on every bind because a
        // recycled holder keeps whatever state it had before.
        holder.img.setImageResource((imageId == 0) ? R.drawable.reportsiparis2 : imageId);
        holder.img.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the trimmed value, or "-" for null or whitespace only. For example, "  12 " gives
     * "12" and "   " gives "-".
     */
    private static String guvenli(String value) {
        return (value == null || value.trim().isEmpty()) ? "-" : value.trim();
    }

    /**
     * Strips "%", turns a decimal comma into a point and parses the result. "87,5%" becomes 87.5
     * and gets the middle colour, 100 or more gets the first colour, and below 50 gets the third.
     * Text that will not parse, such as "-", lands in the catch and gets the same colour as the 50
     * to 100 band.
     */
    private static int relRenk(String rel) {
        try {
            float yuzde = Float.parseFloat(rel.replace("%", "").replace(",", ".").trim());
            if (yuzde >= 100f) {
                return 0xFF15803D;
            }
            if (yuzde >= 50f) {
                return 0xFF0E28B8;
            }
            return 0xFFB45309;
        } catch (Exception ignored) {
            return 0xFF0E28B8;
        }
    }

    /**
     * Looks up the card's child views once at creation so that binding does no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView txtBaslik;
        public TextView txtHedef;
        public TextView txtSatis;
        public TextView txtKalan;
        public TextView txtRel;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.ivHedefKart);
            txtBaslik = view.findViewById(R.id.tvHedefKartBaslik);
            txtHedef = view.findViewById(R.id.tvHedefKartHedef);
            txtSatis = view.findViewById(R.id.tvHedefKartSatis);
            txtKalan = view.findViewById(R.id.tvHedefKartKalan);
            txtRel = view.findViewById(R.id.tvHedefKartRel);
        }
    }
}
