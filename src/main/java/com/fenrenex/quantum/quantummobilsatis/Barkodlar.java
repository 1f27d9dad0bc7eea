/*
 * Holds one scanned row: product code, name, the barcode used to match repeated scans, unit and
 * unit order, multiplier, total quantity and the number of scans merged into it.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class Barkodlar {
    String _kod;
    String _ad;
    String _barkod;
    String _brm;
    int _brmsira;
    /**
     * Counts the scans folded into this row. BarkodGirisActivity raises it by one for each merged
     * scan.
     */
    int _paketsayisi;
    /**
     * Boxed fields start as null with the no-argument constructor. getCarpan and getMiktar unbox
     * them, so setCarpan and setMiktar must be called first, or the getters throw
     * NullPointerException.
     */
    Double _carpan;
    Double _miktar;

    public Barkodlar() {

    }

    public Barkodlar(String kod, String ad, String barkod,
                     Double miktar, Double carpan,
                     String brm, int brmsira, int paketsayisi) {
        this._kod = kod;
        this._ad = ad;
        this._barkod = barkod;
        this._miktar = miktar;
        this._carpan = carpan;
        this._brm = brm;
        this._brmsira = brmsira;
        this._paketsayisi = paketsayisi;
    }

    public String getAd() {
        return this._ad;
    }

    public void setAd(String ad) {
        this._ad = ad;
    }

    public String getBarkod() {
        return this._barkod;
    }

    public void setBarkod(String barkod) {
        this._barkod = barkod;
    }

    public String getBrm() {
        return this._brm;
    }

    public void setBrm(String brm) {
        this._brm = brm;
    }

    public int getBrmSira() {
        return this._brmsira;
    }

    public void setBrmSira(int brmsira) {
        this._brmsira = brmsira;
    }


    public double getCarpan() {
        return this._carpan;
    }

    public void setCarpan(double carpan) {
        this._carpan = carpan;
    }

    public String getKod() {
        return _kod;
    }

    public void setKod(String kod) {
        this._kod = kod;
    }

    public double getMiktar() {
        return this._miktar;
    }

    public void setMiktar(double miktar) {
        this._miktar = miktar;
    }

    public int getPaketSayisi() {
        return this._paketsayisi;
    }

    public void setPaketSayisi(int paketsayisi) {
        this._paketsayisi = paketsayisi;
    }
}
