/*
 * Describes one dashboard folder: its id, its display name and the id of its parent folder, from
 * which DashboardRaporlarActivity builds a folder tree.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class DashboardLayoutKlasor {
    private int id;
    private String klasorAdi;
    /**
     * A folder whose parent is 0 sits at the root, because the activity starts at folder 0 and
     * lists folders whose parent equals its current folder.
     */
    private int parentKlasorId;

    // Boş Constructor
    public DashboardLayoutKlasor() {
    }

    public int getId() {
        return id;
    }

    public String getKlasorAdi() {
        return klasorAdi;
    }

    public int getParentKlasorId() {
        return parentKlasorId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKlasorAdi(String klasorAdi) {
        this.klasorAdi = klasorAdi;
    }

    public void setParentKlasorId(int parentKlasorId) {
        this.parentKlasorId = parentKlasorId;
    }

    // Dolu Constructor
    public DashboardLayoutKlasor(int id, String klasorAdi, int parentKlasorId) {
        this.id = id;
        this.klasorAdi = klasorAdi;
        this.parentKlasorId = parentKlasorId;
    }
}
