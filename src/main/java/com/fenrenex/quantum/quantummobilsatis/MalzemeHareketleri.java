/*
 * Holds one record of sixteen values, each kept exactly as passed to the full constructor or a
 * setter and returned unchanged by its getter. No method checks, converts or links values, so
 * callers must keep related fields consistent themselves.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class MalzemeHareketleri {
    private String malzemekodu      ;
    private String malzemeadi       ;
    /**
     * The text date and the Date below are separate fields; setting one never updates the other,
     * so both must be set when a date changes.
     */
    private String tarihstr         ;
    /**
     * Stored by reference: the constructor and setTarih keep the caller's Date object, so changing
     * that object later also changes this record.
     */
    private Date   tarih            ;
    private String fisno            ;
    /**
     * Amounts are plain doubles, so a value such as 0.1 is held in binary floating point and may
     * not be exact; no rounding is applied anywhere in this class.
     */
    private double miktar           ;
    private int    gckod            ;
    private String carikod          ;
    private String cariadi          ;
    private String turu             ;
    private String aciklama         ;
    private double fiyat            ;
    private String brm              ;
    private double brut             ;
    private double net              ;
    private double genel            ;

    /**
     * Parameters map one-to-one onto fields in declaration order; nulls and negative numbers are
     * stored as given.
     */
    public MalzemeHareketleri(String malzemekodu, String malzemeadi, String tarihstr, Date tarih, String fisno, double miktar, int gckod, String carikod, String cariadi, String turu, String aciklama, double fiyat, String brm, double brut, double net, double genel) {
        this.malzemekodu =  malzemekodu;
        this.malzemeadi  =  malzemeadi;
        this.tarihstr    =  tarihstr;
        this.tarih       =  tarih;
        this.fisno       =  fisno;
        this.miktar      =  miktar;
        this.gckod       =  gckod;
        this.carikod     =  carikod;
        this.cariadi     =  cariadi;
        this.turu        =  turu;
        this.aciklama    =  aciklama;
        this.fiyat       =  fiyat;
        this.brm         =  brm;
        this.brut        =  brut;
        this.net         =  net;
        this.genel       =  genel;
    }

    /**
     * Leaves every String and the Date null and every number zero until setters are called.
     */
    public MalzemeHareketleri(){

    }

    public String getAciklama() {
        return aciklama;
    }

    public String getBrm() {
        return brm;
    }

    public double getBrut() {
        return brut;
    }

    public String getCariadi() {
        return cariadi;
    }

    public String getCarikod() {
        return carikod;
    }

    public String getFisno() {
        return fisno;
    }

    public double getFiyat() {
        return fiyat;
    }

    public int getGckod() {
        return gckod;
    }

    public double getGenel() {
        return genel;
    }

    public String getMalzemeadi() {
        return malzemeadi;
    }

    public String getMalzemekodu() {
        return malzemekodu;
    }

    public double getMiktar() {
        return miktar;
    }

    public double getNet() {
        return net;
    }

    public Date getTarih() {
        return tarih;
    }

    public String getTarihstr() {
        return tarihstr;
    }

    public String getTuru() {
        return turu;
    }

    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    public void setBrm(String brm) {
        this.brm = brm;
    }

    public void setBrut(double brut) {
        this.brut = brut;
    }

    public void setCariadi(String cariadi) {
        this.cariadi = cariadi;
    }

    public void setCarikod(String carikod) {
        this.carikod = carikod;
    }

    public void setFisno(String fisno) {
        this.fisno = fisno;
    }

    public void setFiyat(double fiyat) {
        this.fiyat = fiyat;
    }

    public void setGckod(int gckod) {
        this.gckod = gckod;
    }

    public void setGenel(double genel) {
        this.genel = genel;
    }

    public void setMalzemeadi(String malzemeadi) {
        this.malzemeadi = malzemeadi;
    }

    public void setMalzemekodu(String malzemekodu) {
        this.malzemekodu = malzemekodu;
    }

    public void setMiktar(double miktar) {
        this.miktar = miktar;
    }

    public void setNet(double net) {
        this.net = net;
    }

    /**
     * Replaces only tarih; tarihstr keeps whatever text it had.
     */
    public void setTarih(Date tarih) {
        this.tarih = tarih;
    }

    public void setTarihstr(String tarihstr) {
        this.tarihstr = tarihstr;
    }

    public void setTuru(String turu) {
        this.turu = turu;
    }
}
