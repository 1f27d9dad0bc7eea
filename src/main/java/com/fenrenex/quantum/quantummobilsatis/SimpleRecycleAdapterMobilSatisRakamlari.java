/*
 * Binds RaporVeri rows to sales-figure cards in a RecyclerView, showing satir2 through satir6 in
 * five text views plus an icon. satir1 is not displayed by this adapter. onCreateViewHolder builds
 * a card and wires a tap that passes the holder's current adapter position to the listener.
 * onBindViewHolder fills the views, turning null or blank values into "-". A zero image id falls
 * back to reportsales1.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecycleAdapterMobilSatisRakamlari extends RecyclerView.Adapter<SimpleRecycleAdapterMobilSatisRakamlari.ViewHolder> {

    /**
     * Stored by reference and not copied. A null list yields zero items.
     */
    private final List<RaporVeri> list_report;

    /**
     * Optional; when null, taps do nothing.
     */
    private final CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilSatisRakamlari(List<RaporVeri> list_report, CustomItemClickListener customItemClickListener) {
        this.list_report = list_report;
        this.listener = customItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list_report == null ? 0 : list_report.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = SoapRequestHelper.inflate(parent, R.layout.card_view_layout_satis_rakam, parent, false);
        final ViewHolder view_holder = new ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBindingAdapterPosition returns -1 while the holder is being removed or
                // rebound. Passing that on would point outside the list.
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
        RaporVeri veri = list_report.get(position);
        // Fields are shifted by one relative to the row: satir2 is the title and satir3 to satir6
        // fill txtMik, txtNet, txtKdv and txtGen.
        holder.txtBaslik.setText(guvenli(veri.getSatir2()));
        holder.txtMik.setText(guvenli(veri.getSatir3()));
        holder.txtNet.setText(guvenli(veri.getSatir4()));
        holder.txtKdv.setText(guvenli(veri.getSatir5()));
        holder.txtGen.setText(guvenli(veri.getSatir6()));

        int imageId = veri.getResimid();

        // Both branches make the image visible, so a recycled card never stays hidden. Only the
        // drawable differs between them.
        if (imageId != 0) {
            holder.img.setImageResource(imageId);
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.img.setImageResource(R.drawable.reportsales1);
            holder.img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trims the value, or returns "-" when it is null or whitespace only. For example, " 5,00 "
     * gives "5,00".
     */
    private static String guvenli(String value) {
        return (value == null || value.trim().isEmpty()) ? "-" : value.trim();
    }

    /**
     * Uses the same layout ids as SimpleRecycleAdapterMobilSatisRakamlariDar, so renaming a view
     * in card_view_layout_satis_rakam affects both adapters.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView txtBaslik;
        public TextView txtMik;
        public TextView txtNet;
        public TextView txtKdv;
        public TextView txtGen;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.ivSatisKart);
            txtBaslik = view.findViewById(R.id.tvSatisKartBaslik);
            txtMik = view.findViewById(R.id.tvSatisKartMik);
            txtNet = view.findViewById(R.id.tvSatisKartNet);
            txtKdv = view.findViewById(R.id.tvSatisKartKdv);
            txtGen = view.findViewById(R.id.tvSatisKartGen);
        }
    }
}
