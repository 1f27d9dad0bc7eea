/*
 * Binds a list of MenuListesi items to inflated cards, filling name, description and icon views,
 * and reports taps through the listener with the item's current adapter position. The layout id
 * given at construction is inflated for every row, and any of the three views missing from that
 * layout is skipped.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Menü listesi (MenuListesi) adaptörü: ad, açıklama ve simge gösterir, tıklamada
 * CustomItemClickListener.onItemClick(view, position) çağrılır. İki parametreli kurucu
 * card_view_layout_menu kartını kullanır; ziyaret menüsü kendi kartını verir (aynı id'ler).
 */
public class SimpleRecyclerAdapter extends RecyclerView.Adapter<SimpleRecyclerAdapter.ViewHolder> {

    List<MenuListesi> list_menu;
    CustomItemClickListener listener;
    int layoutId;

    public SimpleRecyclerAdapter(List<MenuListesi> list_menu, CustomItemClickListener listener) {
        this(list_menu, listener, R.layout.card_view_layout_menu);
    }

    public SimpleRecyclerAdapter(List<MenuListesi> list_menu, CustomItemClickListener listener, int layoutId) {
        this.list_menu = list_menu;
        this.listener = listener;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        if (list_menu != null)
            return list_menu.size();

        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        final ViewHolder view_holder = new ViewHolder(cardView);
        // The click listener is attached once per holder, not on every bind, so the position has
        // to be read at tap time rather than captured here.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = view_holder.getBindingAdapterPosition();
                // NO_POSITION is returned while a row is being removed or the data changed and is
                // not yet laid out; such taps, and taps with no listener, are dropped.
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
        return view_holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // An out-of-range index or a null entry returns early, so a recycled holder keeps whatever
        // it showed before.
        if (list_menu == null || i < 0 || i >= list_menu.size() || list_menu.get(i) == null) {
            return;
        }
        MenuListesi menu = list_menu.get(i);
        if (holder.txtMenuAd != null) {
            holder.txtMenuAd.setText(menu.getAd());
        }
        if (holder.txtMenuAciklama != null) {
            holder.txtMenuAciklama.setText(menu.getAciklama());
        }
        if (holder.imgMenu != null) {
            // A photo id of 0 means no icon; the drawable is cleared so a recycled row does not
            // keep the previous item's icon.
            if (menu.getPhoto_id() != 0) {
                holder.imgMenu.setImageResource(menu.getPhoto_id());
            } else {
                holder.imgMenu.setImageDrawable(null);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtMenuAd;
        public TextView txtMenuAciklama;
        public ImageView imgMenu;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtMenuAd = (TextView) itemLayoutView.findViewById(R.id.textViewMenuAd);
            txtMenuAciklama = (TextView) itemLayoutView.findViewById(R.id.textViewMenuAciklama);
            imgMenu = (ImageView) itemLayoutView.findViewById(R.id.imageViewMenu);
        }
    }
}
