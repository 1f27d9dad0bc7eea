/*
 * Displays RaporVeri entries as simple report cards. The first three text lines and the icon
 * resource of each entry go into the card_view_layout_rapor views. A null list gives no rows, and
 * card clicks reach the CustomItemClickListener with the holder's position at click time.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecycleAdapterMobilSatis extends RecyclerView.Adapter<SimpleRecycleAdapterMobilSatis.ViewHolder>
{
    List<RaporVeri> list_report;
    /**
     * Must be non-null once a card can be clicked, since the click handler calls it without a
     * check.
     */
    CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilSatis(List<RaporVeri> list_report, CustomItemClickListener listener)
    {
        this.list_report = list_report;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        if (list_report != null)
            return list_report.size();
        else return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false so the RecyclerView adds the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_rapor, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // to implement card view click event
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reading the position at click time keeps it right for recycled holders.
                listener.onItemClick(v, holder.getPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        holder.txtRaporaciklama.setText(list_report.get(position).getSatir1());
        holder.txtRapordeger.setText(list_report.get(position).getSatir2());
        holder.txtRapordeger2.setText(list_report.get(position).getSatir3());
        // getResimid is used directly as a drawable resource id, with no fallback value.
        holder.imagereport.setImageResource(list_report.get(position).getResimid());

    }

    /**
     * Field names differ from the layout ids: txtRaporaciklama binds tvTitleRaporYazi, and the two
     * value fields bind tvTitleRaporVeri and tvTitleRaporVeri2.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtRaporaciklama;
        public TextView txtRapordeger;
        public TextView txtRapordeger2;
        public ImageView imagereport;
        public ViewHolder(View view)
        {
            super(view);
            txtRaporaciklama = (TextView) view.findViewById(R.id.tvTitleRaporYazi);
            txtRapordeger = (TextView) view.findViewById(R.id.tvTitleRaporVeri);
            txtRapordeger2 = (TextView) view.findViewById(R.id.tvTitleRaporVeri2);
            imagereport = (ImageView) view.findViewById(R.id.ivImageRapor);
        }
    } // view holder end
}
