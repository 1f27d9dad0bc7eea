package com.fenrenex.quantum.quantummobilsatis;

/**
 * One entry of the server's PDF report list (PdfRaporListesiniGetirV1), as OnlineBaglantiService.PdfRaporListesiAl
 * fills it and RaporlarPdf shows it. HazirlamaGerekli is true when the server must prepare the report first.
 */
public class PdfRaporListe {
    private String Ad;
    private String Aciklama;
    private String HazirlanmaDurumu;
    private String ID;
    private boolean HazirlamaGerekli;
    private String HazirlamaZamani;

    public PdfRaporListe() {
    }

    public String getAd() {
        return Ad;
    }

    public void setAd(String ad) {
        Ad = ad;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public String getHazirlanmaDurumu() {
        return HazirlanmaDurumu;
    }

    public void setHazirlanmaDurumu(String hazirlanmaDurumu) {
        HazirlanmaDurumu = hazirlanmaDurumu;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Boolean getHazirlamaGerekli() {
        return HazirlamaGerekli;
    }

    public void setHazirlamaGerekli(boolean hazirlamaGerekli) {
        HazirlamaGerekli = hazirlamaGerekli;
    }

    public String getHazirlamaZamani() {
        return HazirlamaZamani;
    }

    public void setHazirlamaZamani(String hazirlamaZamani) {
        HazirlamaZamani = hazirlamaZamani;
    }
}
