/*
 * Flattens a tree of KategoriTreeNode roots into a row list by depth-first preorder, and shows
 * each row in a RecyclerView. A node's children are included only while the node is expanded.
 * Clicking a row that has children flips its expanded state, rebuilds the flat list, redraws every
 * row, and then hands the node to the listener. The adapter keeps the selected node and highlights
 * rows whose kod, level and adi all equal the selected node's, not only the same instance. The
 * root list is kept by reference, so outside changes to it appear only after the next rebuild,
 * which happens only on an expand toggle.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ağaç yapısındaki kategorileri gösteren adapter
 */
public class KategoriTreeAdapter extends RecyclerView.Adapter<KategoriTreeAdapter.TreeViewHolder> {

    /**
     * Kept by reference; edits made to this list elsewhere show only after updateDisplayList runs
     * again.
     */
    private List<KategoriTreeNode> rootNodes;
    /**
     * Visible rows in screen order; adapter positions index straight into it.
     */
    private List<KategoriTreeNode> displayList;
    private OnKategoriClickListener listener;
    private KategoriTreeNode selectedNode;

    public interface OnKategoriClickListener {
        void onKategoriClick(KategoriTreeNode node);
    }

    public KategoriTreeAdapter(List<KategoriTreeNode> rootNodes, OnKategoriClickListener listener) {
        this.rootNodes = rootNodes;
        this.listener = listener;
        this.displayList = new ArrayList<>();
        // Fills the rows before the RecyclerView first asks for the item count.
        updateDisplayList();
    }

    public void setSelectedNode(KategoriTreeNode node) {
        this.selectedNode = node;
        // Redraws every row, because the position of the previously highlighted row is not
        // tracked.
        notifyDataSetChanged();
    }

    private void updateDisplayList() {
        // Clearing first keeps a rebuild from appending duplicates of rows already present.
        displayList.clear();
        for (KategoriTreeNode root : rootNodes) {
            addNodeToDisplayList(root);
        }
    }

    /**
     * Example: root A is expanded, with children B (collapsed, with child C) and D, so the rows
     * are A, B, D, and C stays hidden.
     */
    private void addNodeToDisplayList(KategoriTreeNode node) {
        displayList.add(node);
        if (node.isExpanded() && node.hasChildren()) {
            for (KategoriTreeNode child : node.getChildren()) {
                addNodeToDisplayList(child);
            }
        }
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = SoapRequestHelper.inflate(parent, R.layout.item_kategori_tree, parent, false);
        return new TreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        // Rows are resolved by position only; node state is read again on every bind.
        KategoriTreeNode node = displayList.get(position);
        holder.bind(node);
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {
        TextView tvKategoriAdi;
        TextView tvExpandIcon;
        View itemView;

        public TreeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvKategoriAdi = itemView.findViewById(R.id.tvKategoriAdi);
            tvExpandIcon = itemView.findViewById(R.id.tvExpandIcon);
        }

        public void bind(KategoriTreeNode node) {
            // Level'a göre indent, küçük padding
            int indent = node.getLevel() * 14 + 10;
            itemView.setPadding(indent, 6, 8, 6);

            // Kategori adı
            tvKategoriAdi.setText(node.getAdi());

            // Seçili node için farklı arka plan
            if (selectedNode != null &&
                selectedNode.getKod() != null &&
                selectedNode.getKod().equals(node.getKod()) &&
                selectedNode.getLevel() == node.getLevel() &&
                selectedNode.getAdi() != null &&
                selectedNode.getAdi().equals(node.getAdi())) {
                // Matching by value means two different nodes with equal kod, level and adi are
                // both highlighted. A selected node with a null kod or adi highlights nothing.
                itemView.setBackgroundResource(R.drawable.bg_kategori_selected);
                tvKategoriAdi.setTextColor(0xFF1D4ED8); // Mavi yazı
            } else {
                // Holders are recycled, so the background and color must be reset explicitly, or a
                // reused row would keep an old highlight.
                itemView.setBackgroundResource(0);
                tvKategoriAdi.setTextColor(0xFF334155);
            }

            // Açılır/kapanır ikon
            if (node.hasChildren()) {
                tvExpandIcon.setVisibility(View.VISIBLE);
                tvExpandIcon.setText(node.isExpanded() ? "▾" : "▸");
            } else {
                // INVISIBLE keeps the icon's space, so leaf names line up with their siblings that
                // have children.
                tvExpandIcon.setVisibility(View.INVISIBLE);
                tvExpandIcon.setText("·");
            }

            // Level'a göre yazı büyüklüğü
            if (node.getLevel() == 0) {
                tvKategoriAdi.setTextSize(13);
                // Each level branch sets both size and typeface, because a recycled holder would
                // otherwise keep another level's bold style.
                tvKategoriAdi.setTypeface(null, android.graphics.Typeface.BOLD);
            } else if (node.getLevel() == 1) {
                tvKategoriAdi.setTextSize(12);
                tvKategoriAdi.setTypeface(null, android.graphics.Typeface.NORMAL);
            } else {
                tvKategoriAdi.setTextSize(11);
                tvKategoriAdi.setTypeface(null, android.graphics.Typeface.NORMAL);
            }

            // Tıklama - hem seçim hem açılır/kapanır
            itemView.setOnClickListener(v -> {
                // Expansion toggle
                if (node.hasChildren()) {
                    // The toggle runs before the listener call, so the listener sees the new
                    // expanded state.
                    node.setExpanded(!node.isExpanded());
                    updateDisplayList();
                    // A full redraw is needed, because expanding or collapsing shifts the
                    // positions of every row below.
                    notifyDataSetChanged();
                }
                // Seçim işlemi
                if (listener != null) {
                    listener.onKategoriClick(node);
                }
            });
        }
    }
}
