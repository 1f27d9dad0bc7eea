/*
 * Shows account statement rows (CariHesapHareketi) as cards. Each card shows a date, a due date
 * followed by the day gap to it, a slip number, three amounts, a description, and an icon chosen
 * by the Alacak amount. daysBetween and getDatePart are static helpers that count calendar days
 * with the time of day ignored. Card creation and click forwarding follow the usual adapter path,
 * and onBindViewHolder casts and hands off to the typed overload that fills the card.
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SimpleRecycleAdapterMobilHesapExtresi extends RecyclerView.Adapter {


    List<CariHesapHareketi> list_carihareket;
    CustomItemClickListener listener;

    public SimpleRecycleAdapterMobilHesapExtresi(List<CariHesapHareketi> list_carihareket,CustomItemClickListener listener)
    {
        this.list_carihareket=list_carihareket;
        this.listener=listener;

    }

    // counts whole calendar days from one up to two; 0 if two is not later
    public static long daysBetween(Date one, Date two) {
        // Both ends are cut to midnight first. For example, 10 Mar 23:00 to 12 Mar 01:00 gives 2.
        // The loop takes one step per day, so its cost grows with the gap. A null date throws from
        // Calendar.setTime.
        Calendar start = getDatePart(one);
        Calendar end = getDatePart(two);
        long difference = 0;
        while (start.before(end)) {
            start.add(Calendar.DAY_OF_MONTH, 1);
            difference++;
        }
        return difference;
    }

    public static Calendar getDatePart(Date date){
        // Uses the default time zone and locale, so midnight is local midnight.
        Calendar cal = Calendar.getInstance();       // get calendar instance
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

        return cal;                                  // return the date part
    }


    @Override
    public int getItemCount() {
        if (list_carihareket != null)
            return list_carihareket.size();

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
        View cardView= SoapRequestHelper.inflate(parent, R.layout.card_view_layout_hesapextresi, parent, false);

        // create ViewHolder
        final ViewHolder view_holder = new ViewHolder(cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is passed on unchecked, so it can be NO_POSITION (-1) during
                // removal. A null listener throws NullPointerException.
                listener.onItemClick(view, view_holder.getPosition());
            }
        });

        return view_holder;
    }

    public void onBindViewHolder(final ViewHolder holder, int i) {
        holder.tvTitleHesapExtresiTarih.setText(list_carihareket.get(i).get_tarihstr());
        try{
            // Days from the transaction date to the due date, shown in parentheses after the
            // due-date string, such as "...(30)". If either date is null or the call throws, the
            // due-date text is left empty.
            long farkgun= daysBetween( list_carihareket.get(i).get_Tarih(),list_carihareket.get(i).get_Vade());
            holder.tvTitleHesapExtresiVade.setText(list_carihareket.get(i).get_vadestr()  + "(" + String.valueOf(farkgun) + ")");
        }
        catch (Exception ex)
        {
            holder.tvTitleHesapExtresiVade.setText("");
        }

        holder.tvTitleHesapExtresiNumara.setText(list_carihareket.get(i).get_fisno());

        // Two decimals with at least one integer digit. 0 formats as "0.00" and 0.5 as "0.50", using
        // the default locale's separators.
        DecimalFormat decimalFormat1 = (DecimalFormat)NumberFormat.getCurrencyInstance();
        decimalFormat1.applyPattern("#,###,###,##0.00");

        String sonuc1,sonuc2,sonuc3;
        sonuc1 = decimalFormat1.format(list_carihareket.get(i).get_Borc());
        // Only an exact 0 is replaced with "0,00". A value like 0.001 still shows "0.00", and 0.5
        // still shows "0.50", with the default locale's separators.
        if(list_carihareket.get(i).get_Borc()==0)
            sonuc1="0,00";

        sonuc2 = decimalFormat1.format(list_carihareket.get(i).get_Alacak());
        // The same exact-zero replacement applies to Alacak here and to Bakiye below.
        if(list_carihareket.get(i).get_Alacak()==0)
            sonuc2="0,00";

        sonuc3 = decimalFormat1.format(list_carihareket.get(i).get_Bakiye());
        if(list_carihareket.get(i).get_Bakiye()==0)
            sonuc3="0,00";

        holder.tvTitleHesapExtresiBorc.setText(sonuc1);
        holder.tvTitleHesapExtresiAlacak.setText(sonuc2);
        holder.tvTitleHesapExtresiBakiye.setText(sonuc3);
        // Removes the literal "anyType{}" wherever it occurs in the description. A null
        // description is not caught here and throws.
        holder.tvTitleHesapExtresiAciklama.setText(list_carihareket.get(i).get_Aciklama().replace("anyType{}",""));
        // Only a strictly positive Alacak selects gelenicon3; zero or negative values get
        // gidenicon.
        if( list_carihareket.get(i).get_Alacak()>0)
            holder.imagereport.setImageResource(R.drawable.gelenicon3);
        else
            holder.imagereport.setImageResource(R.drawable.gidenicon);
    }



    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per card in the constructor. imagereport is bound to the ivImageHesapExtresi
         * view.
         */
        public TextView tvTitleHesapExtresiTarih;
        public TextView tvTitleHesapExtresiNumara;
        public TextView tvTitleHesapExtresiVade;
        public TextView tvTitleHesapExtresiBorc;
        public TextView tvTitleHesapExtresiAlacak;
        public TextView tvTitleHesapExtresiBakiye;
        public TextView tvTitleHesapExtresiAciklama;
        public ImageView imagereport;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvTitleHesapExtresiTarih = (TextView) itemLayoutView.findViewById(R.id.tvTitleHesapExtresiTarih);
            tvTitleHesapExtresiNumara = (TextView) itemLayoutView.findViewById(R.id.tvTitleHesapExtresiNumara);
            tvTitleHesapExtresiVade = (TextView) itemLayoutView.findViewById(R.id.tvTitleHesapExtresiVade);
            tvTitleHesapExtresiBorc = (TextView) itemLayoutView.findViewById(R.id.tvTitleHesapExtresiBorc);
            tvTitleHesapExtresiAlacak = (TextView) itemLayoutView.findViewById(R.id.tvTitleHesapExtresiAlacak);
            tvTitleHesapExtresiBakiye = (TextView) itemLayoutView.findViewById(R.id.tvTitleHesapExtresiBakiye);
            tvTitleHesapExtresiAciklama = (TextView) itemLayoutView.findViewById(R.id.tvTitleHesapExtresiAciklama);
            imagereport = (ImageView) itemLayoutView.findViewById(R.id.ivImageHesapExtresi);

        }


    }
}
