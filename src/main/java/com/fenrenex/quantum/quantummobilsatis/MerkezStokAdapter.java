/*
 * Binds MerkezStokActivity.MerkezStokModel items to stock cards in a RecyclerView. It keeps the
 * list reference it is given, so the activity's in-place edits followed by notifyDataSetChanged
 * are what refresh it. Each card shows the name, code, barcode and five quantities, and it colours
 * the net figure by threshold.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class MerkezStokAdapter extends RecyclerView.Adapter {
    /**
     * The activity's own stockList, never copied here.
     */
    private List<MerkezStokActivity.MerkezStokModel> list_detay;

    public MerkezStokAdapter(List<MerkezStokActivity.MerkezStokModel> myDataset) {
        list_detay = myDataset;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return (list_detay != null) ? list_detay.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMerkezStokMalzemeAdi, tvMerkezStokMalzemeKodu, tvMerkezStokBarkod;
        public TextView tvMerkezStokFiziki, tvMerkezStokRezerve, tvMerkezStokBekleyen, tvMerkezStokUretim, tvMerkezStokNet;

        public ViewHolder(View v) {
            super(v);
            tvMerkezStokMalzemeAdi = v.findViewById(R.id.tvMerkezStokMalzemeAdi);
            tvMerkezStokMalzemeKodu = v.findViewById(R.id.tvMerkezStokMalzemeKodu);
            tvMerkezStokBarkod = v.findViewById(R.id.tvMerkezStokBarkod);
            tvMerkezStokFiziki = v.findViewById(R.id.tvMerkezStokFiziki);
            tvMerkezStokRezerve = v.findViewById(R.id.tvMerkezStokRezerve);
            tvMerkezStokBekleyen = v.findViewById(R.id.tvMerkezStokBekleyen);
            tvMerkezStokUretim = v.findViewById(R.id.tvMerkezStokUretim);
            tvMerkezStokNet = v.findViewById(R.id.tvMerkezStokNet);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each card uses card_view_layout_merkez_stok, and the ViewHolder looks up its eight text
        // views once per card.
        View v = SoapRequestHelper.inflate(parent, R.layout.card_view_layout_merkez_stok, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The class extends the raw RecyclerView.Adapter, so this override casts and delegates to
        // the typed overload below.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        MerkezStokActivity.MerkezStokModel item = list_detay.get(position);

        holder.tvMerkezStokMalzemeAdi.setText(item.MalzemeAdi);
        holder.tvMerkezStokMalzemeKodu.setText("KOD: " + item.MalzemeKodu);
        holder.tvMerkezStokBarkod.setText("BARKOD: " + item.Barkod);

        // Uses the default locale's number symbols with grouping and at most two decimals: 1234.5
        // gives "1,234.5" under US symbols, and 3.0 gives "3".
        DecimalFormat df2 = (DecimalFormat) NumberFormat.getInstance();
        df2.applyPattern("#,##0.##");

        holder.tvMerkezStokFiziki.setText(df2.format(item.FizikiStok));
        holder.tvMerkezStokRezerve.setText(df2.format(item.RezerveMiktar));
        holder.tvMerkezStokBekleyen.setText(df2.format(item.BekleyenSiparis));
        holder.tvMerkezStokUretim.setText(df2.format(item.UretimdeBekleyen));
        holder.tvMerkezStokNet.setText(df2.format(item.NetStok));

        // Stok uyarı renklendirmeleri
        if (item.NetStok <= 10) {
            // Bands are net stock of 10 or less (including negatives) red, above 10 up to 100
            // orange, and above 100 green. Every branch sets both background and text colour, so a
            // recycled card never keeps the previous row's colours.
            holder.tvMerkezStokNet.setBackgroundColor(android.graphics.Color.parseColor("#ff4444")); // Kırmızı
            holder.tvMerkezStokNet.setTextColor(android.graphics.Color.WHITE);
        } else if (item.NetStok > 10 && item.NetStok <= 100) {
            holder.tvMerkezStokNet.setBackgroundColor(android.graphics.Color.parseColor("#ffbb33")); // Turuncu
            holder.tvMerkezStokNet.setTextColor(android.graphics.Color.BLACK);
        } else {
            holder.tvMerkezStokNet.setBackgroundColor(android.graphics.Color.parseColor("#00c851")); // Yeşil
            holder.tvMerkezStokNet.setTextColor(android.graphics.Color.WHITE);
        }
    }
}
