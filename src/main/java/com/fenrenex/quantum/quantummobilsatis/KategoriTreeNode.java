/*
 * One node of a category tree: addChild links a child both ways, children keep the order they were
 * added in, and expanded is a flag callers set and read with no effect inside the class.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.ArrayList;
import java.util.List;

/**
 * Kategori ağacının bir düğümü: level 0 KATEGORI, 1 ALTKATEGORI, 2 GRUP ("Tümü" = ("", "Tümü", 0)).
 */
public class KategoriTreeNode {

    private final String kod;
    private final String adi;
    private final int level;
    private KategoriTreeNode parent;
    private final List<KategoriTreeNode> children = new ArrayList<>();
    private boolean expanded = false;

    public KategoriTreeNode(String kod, String adi, int level) {
        this.kod = kod;
        this.adi = adi;
        this.level = level;
    }

    /**
     * No check for duplicates or an earlier parent: adding the same node twice lists it twice, and
     * its parent becomes the last node it was added to.
     */
    public void addChild(KategoriTreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public String getKod() {
        return kod;
    }

    public String getAdi() {
        return adi;
    }

    public int getLevel() {
        return level;
    }

    public KategoriTreeNode getParent() {
        return parent;
    }

    public List<KategoriTreeNode> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
