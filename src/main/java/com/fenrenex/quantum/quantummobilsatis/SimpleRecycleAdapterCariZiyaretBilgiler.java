/*
 * Shows a list of RaporVeri entries as two-line cards, with a label in a fixed grey and a value in
 * a per-entry colour. Card creation, holder lookup and click forwarding follow the usual adapter
 * path. The click handler and the bind method guard against bad positions and null entries before
 * they touch the list.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecycleAdapterCariZiyaretBilgiler extends RecyclerView.Adapter {

    List<RaporVeri> list_report;
    CustomItemClickListener listener;
    public SimpleRecycleAdapterCariZiyaretBilgiler(List<RaporVeri> list_report,CustomItemClickListener listener)
    {
        this.list_report=list_report;
        this.listener=listener;
    }
    @Override
    public int getItemCount() {
        if (list_report != null)
            return list_report.size();

        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder s_holder, int position) {
        ViewHolder custom_holder = (ViewHolder) s_holder;
        onBindViewHolder(custom_holder, position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View cardView= SoapRequestHelper.inflate(parent, R.layout.card_view_layout_caribilgileri, parent, false);

        // create ViewHolder
        final ViewHolder view_holder = new ViewHolder(cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The binding position is checked against NO_POSITION, so a click on a card that
                // is being removed or is not yet bound is dropped instead of reporting -1. A null
                // listener is also skipped.
                int position = view_holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(view, position);
                }

            }
        });
        return view_holder;
    }

    public void onBindViewHolder(final ViewHolder holder, int i) {
        // When the guard returns early, the holder keeps whatever text and colours it showed for
        // the item it last displayed.
        if (list_report == null || i < 0 || i >= list_report.size() || list_report.get(i) == null) {
            return;
        }

        holder.txtRaporaciklama.setText(list_report.get(i).getSatir1());
        holder.txtRaporaciklama.setTextColor(0xFF64748B);
        holder.txtRapordeger.setText(list_report.get(i).getSatir2());

        try {
            int color = list_report.get(i).getYazirenk();
            // Both 0 (fully transparent) and -16777216 (0xFF000000, opaque black) are replaced by
            // the default value colour 0xFF0F172A. Every other int is used as an ARGB colour
            // directly.
            if (color == 0 || color == -16777216) {
                holder.txtRapordeger.setTextColor(0xFF0F172A);
            } else {
                holder.txtRapordeger.setTextColor(color);
            }
        } catch (Exception e) {
            holder.txtRapordeger.setTextColor(0xFF0F172A);
        }

    }


    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtRaporaciklama;
        public TextView txtRapordeger;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtRaporaciklama = (TextView) itemLayoutView.findViewById(R.id.tvTitleCariBilgileri1);
            txtRapordeger = (TextView) itemLayoutView.findViewById(R.id.tvTitleCariBilgileri2);


        }


    }
}
