/*
 * Read-only row holding a document header: number, customer, descriptions, amounts, date and
 * transfer state, all set once through the constructor.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

/**
 * One row of the order, invoice and offer lists (SiparislerActivity, FaturalarActivity,
 * TekliflerActivity). genelTutar is the document total (TOPLAM); aktarim is 0 pending, 1 sent,
 * 2 on hold.
 */
public class Siparisler {

    private int id;
    private String fisno;
    private String cariKod;
    private String cariAd;
    private String aciklama;
    /**
     * Amounts are boxed Doubles and may be null; getGenelTutar passes the value through unchanged,
     * so callers must handle null.
     */
    private Double brut;
    private Double isk;
    private Double net;
    private Double kdv;
    private Double genelTutar;
    private Date tarih;
    /**
     * Boxed so a null transfer state can be passed in; getAktarim maps it to 0.
     */
    private Integer aktarim;
    private String aciklama2;

    /**
     * Arguments must follow the field order exactly; several neighbours share a type, so swapping
     * net and kdv would still compile.
     */
    public Siparisler(int id, String fisno, String cariKod, String cariAd, String aciklama, Double brut, Double isk, Double net, Double kdv, Double genelTutar, Date tarih, Integer aktarim, String aciklama2) {
        this.id = id;
        this.fisno = fisno;
        this.cariKod = cariKod;
        this.cariAd = cariAd;
        this.aciklama = aciklama;
        this.brut = brut;
        this.isk = isk;
        this.net = net;
        this.kdv = kdv;
        this.genelTutar = genelTutar;
        this.tarih = tarih;
        this.aktarim = aktarim;
        this.aciklama2 = aciklama2;
    }

    public int getID() {
        return id;
    }

    public String getFisno() {
        return fisno;
    }

    public String getCariKod() {
        return cariKod;
    }

    public String getCariAd() {
        return cariAd;
    }

    public String getAciklama() {
        return aciklama;
    }

    public String getAciklama2() {
        return aciklama2;
    }

    public Double getGenelTutar() {
        return genelTutar;
    }

    public Date getTarih() {
        return tarih;
    }

    /**
     * A null aktarim reads as 0 so the return type can stay primitive; unboxing null directly
     * would throw NullPointerException.
     */
    public int getAktarim() {
        return aktarim == null ? 0 : aktarim;
    }
}
