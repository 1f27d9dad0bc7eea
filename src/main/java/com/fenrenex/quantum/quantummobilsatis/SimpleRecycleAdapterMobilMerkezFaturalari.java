/*
 * Shows a list of Belgeler documents as cards. Each card holds the date, type, number, account
 * name, description, an icon and two blocks of amounts. onBindViewHolder formats every amount with
 * the same two-decimal pattern. Local amounts fall back to the literal 0,00 when exactly zero,
 * while foreign-currency amounts become empty text, so only nonzero foreign values appear. The
 * foreign block is labelled with getDovizturu, or with a fixed TL label when that is null, and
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

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class SimpleRecycleAdapterMobilMerkezFaturalari extends RecyclerView.Adapter<SimpleRecycleAdapterMobilMerkezFaturalari.ViewHolder>
{
    /**
     * Held by reference; a null list gives zero rows, and binding assumes every index below
     * getItemCount exists.
     */
    List<Belgeler> list_report;
    /**
     * Must be non-null once a card can be clicked, since the click handler calls it without a
     * check.
     */
    CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilMerkezFaturalari(List<Belgeler> list_report, CustomItemClickListener listener)
    {
        this.list_report = list_report;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty rather than failing.
        if (list_report != null)
            return list_report.size();
        else return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        // Only delegates to the base adapter.
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false so the RecyclerView adds the card itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_merkez_faturalar, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // to implement card view click event
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position comes from the holder at click time, so a recycled holder reports
                // the row it currently shows.
                listener.onItemClick(v, holder.getPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        holder.tvTitleMerkezFaturalarTarih.setText(list_report.get(position).getTarihstr());
        holder.tvTitleMerkezFaturalarTuru.setText(list_report.get(position).getFaturaTuru());
        holder.tvTitleMerkezFaturalarNo.setText(list_report.get(position).getFisno());

        // The prefix is used only for the gross amount; the other local totals are shown without a
        // unit.
        String birim = "TL ";
        // The locale's symbols are kept and the pattern replaces the currency layout; 1500 prints
        // as 1,500.00 with English symbols or 1.500,00 with Turkish ones.
        DecimalFormat numberFormatOndalikli = (DecimalFormat) NumberFormat.getCurrencyInstance();
        numberFormatOndalikli.applyPattern("#,###,###,##0.00");
        String bruts = numberFormatOndalikli.format(list_report.get(position).getBrut());
        // Zero local amounts are shown as "0,00".
        if (list_report.get(position).getBrut() == 0)
            bruts = "0,00";

        String nets = numberFormatOndalikli.format(list_report.get(position).getNet());
        if (list_report.get(position).getNet() == 0)
            nets = "0,00";

        String kdvs = numberFormatOndalikli.format(list_report.get(position).getKdvTutar());
        if (list_report.get(position).getKdvTutar() == 0)
            kdvs = "0,00";

        String getals = numberFormatOndalikli.format(list_report.get(position).getGenelTutar());
        if (list_report.get(position).getGenelTutar() == 0)
            getals = "0,00";

        // Foreign amounts use empty text instead of 0,00 on zero, so a document without foreign
        // values shows blank cells.
        String dovizlibruts = numberFormatOndalikli.format(list_report.get(position).getDovizliBrut());
        if (list_report.get(position).getDovizliBrut() == 0)
            dovizlibruts = "";

        String dovizlinets = numberFormatOndalikli.format(list_report.get(position).getDovizliNet());
        if (list_report.get(position).getDovizliNet() == 0)
            dovizlinets = "";

        String dovizlikdvs = numberFormatOndalikli.format(list_report.get(position).getDovizliKdvTutar());
        if (list_report.get(position).getDovizliKdvTutar() == 0)
            dovizlikdvs = "";

        String dovizligetals = numberFormatOndalikli.format(list_report.get(position).getDovizliGenelTutar());
        if (list_report.get(position).getDovizliGenelTutar() == 0)
            dovizligetals = "";

        holder.tvTitleMerkezFaturalarBrutTutar.setText(birim + bruts);
        holder.tvTitleMerkezFaturalarNetTutar.setText(nets);
        holder.tvTitleMerkezFaturalarKdvTutarı.setText(kdvs);
        holder.tvTitleMerkezFaturalarGenelTutar.setText(getals);

        // Without a currency type, the field shows a fixed label and the foreign gross amount is
        // not displayed at all.
        if (list_report.get(position).getDovizturu() == null)
        {
            holder.tvTitleMerkezFaturalarDovizliBrutTutar.setText("Döviz Türü:TL");
        } else
        {
            // The currency type and the amount are separated by one space; a zero amount leaves
            // just the type and a trailing space.
            holder.tvTitleMerkezFaturalarDovizliBrutTutar.setText(list_report.get(position).getDovizturu() + " " + dovizlibruts);
        }
        holder.tvTitleMerkezFaturalarDovizliNetTutar.setText(dovizlinets);
        holder.tvTitleMerkezFaturalarDovizliKdvTutarı.setText(dovizlikdvs);
        holder.tvTitleMerkezFaturalarDovizliGenelTutar.setText(dovizligetals);

        // getAciklama must not be null; the literal anyType{} text is removed, so a description
        // made only of it shows as empty.
        holder.tvTitleMerkezFaturalarAciklama.setText(list_report.get(position).getAciklama().replace("anyType{}", ""));
        // getResimid is used directly as a drawable resource id.
        holder.imagereport.setImageResource(list_report.get(position).getResimid());
        holder.tvTitleMerkezFaturalarCariHesap.setText(list_report.get(position).getCariAd());
    }

    /**
     * Looks up each card child view once per holder so binding can reuse it; the names ending in
     * Tutarı must match the layout ids exactly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvTitleMerkezFaturalarTarih;
        public TextView tvTitleMerkezFaturalarTuru;
        public TextView tvTitleMerkezFaturalarNo;
        public TextView tvTitleMerkezFaturalarBrutTutar;
        public TextView tvTitleMerkezFaturalarNetTutar;
        public TextView tvTitleMerkezFaturalarKdvTutarı;
        public TextView tvTitleMerkezFaturalarGenelTutar;
        public TextView tvTitleMerkezFaturalarDovizliBrutTutar;
        public TextView tvTitleMerkezFaturalarDovizliNetTutar;
        public TextView tvTitleMerkezFaturalarDovizliKdvTutarı;
        public TextView tvTitleMerkezFaturalarDovizliGenelTutar;
        public TextView tvTitleMerkezFaturalarAciklama;
        public TextView tvTitleMerkezFaturalarCariHesap;
        public ImageView imagereport;

        public ViewHolder(View view)
        {
            super(view);
            tvTitleMerkezFaturalarTarih = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarTarih);
            tvTitleMerkezFaturalarTuru = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarTuru);
            tvTitleMerkezFaturalarNo = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarNo);
            tvTitleMerkezFaturalarBrutTutar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarBrutTutar);
            tvTitleMerkezFaturalarNetTutar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarNetTutar);
            tvTitleMerkezFaturalarKdvTutarı = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarKdvTutarı);
            tvTitleMerkezFaturalarGenelTutar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarGenelTutar);
            tvTitleMerkezFaturalarDovizliBrutTutar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarDovizliBrutTutar);
            tvTitleMerkezFaturalarDovizliNetTutar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarDovizliNetTutar);
            tvTitleMerkezFaturalarDovizliKdvTutarı = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarDovizliKdvTutarı);
            tvTitleMerkezFaturalarDovizliGenelTutar = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarDovizliGenelTutar);
            tvTitleMerkezFaturalarAciklama = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarAciklama);
            tvTitleMerkezFaturalarCariHesap = (TextView) view.findViewById(R.id.tvTitleMerkezFaturalarCariHesap);
            imagereport = (ImageView) view.findViewById(R.id.ivImageMerkezFaturalar);
        }
    } // view holder end
}
