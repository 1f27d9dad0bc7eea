/*
 * Shows the entries of a collection (TahsilatDetay list) as cards in a RecyclerView. Each card
 * gets a label for the payment type, a due date, the amount, the serial number and the payment
 * place. onCreateViewHolder inflates card_view_layout_tahsilatkalem and routes taps to the
 * listener with the holder's position. onBindViewHolder builds its number and date formatters on
 * every bind and reads the row's fields directly.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class SimpleRecycleAdapterMobilTahsilatKalemi extends RecyclerView.Adapter<SimpleRecycleAdapterMobilTahsilatKalemi.ViewHolder> {

    /**
     * Package-private and non-final, and held by reference. getItemCount reads its size live, and
     * null counts as empty.
     */
    List<TahsilatDetay> list_detay;

    /**
     * Called on every tap without a null check, so it must be set before cards can be tapped.
     */
    CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilTahsilatKalemi(List<TahsilatDetay> list_detay, CustomItemClickListener customItemClickListener) {

        this.list_detay = list_detay;
        this.listener = customItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list_detay != null ? list_detay.size() : 0;
    }

    /**
     * Only delegates to the superclass; no extra setup happens on attach.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType ) {


        View view = SoapRequestHelper.inflate(parent, R.layout.card_view_layout_tahsilatkalem, parent, false);

        final ViewHolder view_holder = new ViewHolder(view);

        // Uses getPosition() with no -1 check, so the listener receives whatever position the
        // holder reports at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                listener.onItemClick(v, view_holder.getPosition());
            }
        });
        return view_holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position ) {

        // The currency instance is cast to DecimalFormat and given a pattern with no currency
        // sign, so only grouping and two decimals remain. Separators follow the default locale:
        // 1234.5 gives "1,234.50" with point decimals or "1.234,50" with comma decimals.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
        formatter.applyPattern("#,###,###,##0.00");

        String tutar= formatter.format(list_detay.get(position).getTutar());

        // A zero amount is forced to the literal "0,00", whatever the locale's separators.
        if(list_detay.get(position).getTutar().doubleValue() == 0d){tutar="0,00";}

        // Type codes 1 to 4 map to Nakit Tahsilat, Kredi Kartı, Çek and Senet. Any other code sets
        // no label, so the view keeps its previous text.
        if(list_detay.get(position).getTuru()==1){holder.tvTitleTahsilatTuru.setText("Nakit Tahsilat");}
        else if(list_detay.get(position).getTuru()==2){holder.tvTitleTahsilatTuru.setText("Kredi Kartı");}
        else if(list_detay.get(position).getTuru()==3){holder.tvTitleTahsilatTuru.setText("Çek");}
        else if(list_detay.get(position).getTuru()==4){holder.tvTitleTahsilatTuru.setText("Senet");}

        // A new day-month-year formatter is made per bind in the default locale, with the date
        // prefixed by " Vade : ".
        holder.tvTitleTahsilatBankaVade.setText(" Vade : " + new SimpleDateFormat("dd-MM-yyyy").format(list_detay.get(position).getVade()));
        holder.tvTitleTahsilatTutar.setText(tutar);

        // Any exception from these two lookups is swallowed, and the text view then keeps whatever
        // it showed before.
        try {
            holder.tvTitleTahsilatSerino.setText(list_detay.get(position).getSerino());
        }catch (Exception e){}

        try {
            holder.tvTitleTahsilatDiger.setText("Ödeme Yeri : " + list_detay.get(position).getOdemeYeri());
        }catch (Exception e){}
    }

    /**
     * Caches the card's text views and image view at creation. Binding sets only the text views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitleTahsilatTuru,tvTitleTahsilatBankaVade,tvTitleTahsilatDiger,tvTitleTahsilatSerino,tvTitleTahsilatTutar;
        public ImageView imagereport;

        public ViewHolder(View view) {
            super(view);

            tvTitleTahsilatTuru= (TextView)view.findViewById(R.id.tvTitleTahsilatTuru);
            tvTitleTahsilatBankaVade= (TextView)view.findViewById(R.id.tvTitleTahsilatBankaVade);
            tvTitleTahsilatDiger= (TextView)view.findViewById(R.id.tvTitleTahsilatDiger);
            tvTitleTahsilatSerino= (TextView)view.findViewById(R.id.tvTitleTahsilatSerino);
            tvTitleTahsilatTutar= (TextView)view.findViewById(R.id.tvTitleTahsilatTutar);
            imagereport = (ImageView) view.findViewById(R.id.ivImageTahsilatKalemGenis);
        }
    }
}
