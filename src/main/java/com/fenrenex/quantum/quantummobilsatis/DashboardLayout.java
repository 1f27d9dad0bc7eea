/*
 * Holds one dashboard entry: an id, name, module and type numbers, description, folder id, a
 * general flag and a load path, set either through the eight-argument constructor or one setter at
 * a time. DashboardRaporlarActivity lists an entry under the folder given by getKlasorId. It shows
 * getAdi and getAciklama as the row's text and puts getID into the link it opens.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class DashboardLayout {

    /**
     * Sent as the dashboardId query value when the activity builds the detail link.
     */
    private int id;
    private String adi;
    private int modul;
    private int tur;
    private String aciklama;
    /**
     * Compared with the activity's current folder id, so 0 places the dashboard at the top level.
     */
    private int klasorId;
    private boolean genelDashboard;
    private String yuklemeYolu;

    public DashboardLayout() {
    }

    // --- GETTER VE SETTER'LAR ---

    public String getAciklama() {
        return aciklama;
    }

    public String getAdi() {
        return adi;
    }

    public boolean getGenelDashboard() {
        return genelDashboard;
    }

    /**
     * Spelled getID, unlike getId on the folder class; callers must use this exact name.
     */
    public int getID() {
        return id;
    }

    public int getKlasorId() {
        return klasorId;
    }

    public int getModul() {
        return modul;
    }

    public int getTur() {
        return tur;
    }

    // Yükleme yolu için Getter
    public String getYuklemeYolu() {
        return yuklemeYolu;
    }

    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    public void setAdi(String adi) {
        this.adi = adi;
    }

    public void setGenelDashboard(boolean genelDashboard) {
        this.genelDashboard = genelDashboard;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setKlasorId(int klasorId) {
        this.klasorId = klasorId;
    }

    public void setModul(int modul) {
        this.modul = modul;
    }

    public void setTur(int tur) {
        this.tur = tur;
    }

    // Yükleme yolu için Setter
    public void setYuklemeYolu(String yuklemeYolu) {
        this.yuklemeYolu = yuklemeYolu;
    }

    /**
     * Stores each argument as given with no checks, so null strings pass through unchanged.
     */
    public DashboardLayout(
            int id,
            String adi,
            int modul,
            int tur,
            String aciklama,
            int klasorId,
            boolean genelDashboard,
            String yuklemeYolu) {
        this.id = id;
        this.adi = adi;
        this.modul = modul;
        this.tur = tur;
        this.aciklama = aciklama;
        this.klasorId = klasorId;
        this.genelDashboard = genelDashboard;
        this.yuklemeYolu = yuklemeYolu;
    }
}
