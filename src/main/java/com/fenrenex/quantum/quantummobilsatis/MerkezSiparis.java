/*
 * Holds one record of String fields, a Double and a Date, each behind a getter and setter that
 * store and return values with no checks or conversions. A record can be built empty and filled
 * through the setters, or filled in one call by the seventeen-argument constructor.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class MerkezSiparis {

    /**
     * The fields have package access, so other classes in this package can read and write them
     * directly, without the accessors.
     */
    String _id;
    String _fisno;
    String _carikod;
    String _cariadi;
    String _aciklama;
    String _belgeno;
    /**
     * A boxed Double, so it is null after the no-arg constructor; callers that unbox getGenelTutar
     * in arithmetic must set it first or handle null.
     */
    Double _geneltutar;
    Date _tarih;
    /**
     * Stored separately from _tarih; setting one never updates the other, so the caller must keep
     * the two consistent.
     */
    String _tarihstr;
    String _yoneticinotu;
    String _onaybilgisi;
    /**
     * Five numbered fields, each with its own accessors rather than sharing an array, so adding a
     * sixth means a new field, getter, setter and constructor argument.
     */
    String _onayuyari1;
    String _onayuyari2;
    String _onayuyari3;
    String _onayuyari4;
    String _onayuyari5;
    String _plasiyer;

    public String getID() {
        return _id;
    }
    public String getFisno() {
        return _fisno;
    }
    public String getCariKod() {
        return _carikod;
    }
    public String getCariAd() {
        return _cariadi;
    }
    public String getAciklama() {
        return _aciklama;
    }
    public String getBelgeno() {
        return _belgeno;
    }
    public Double getGenelTutar() {
        return _geneltutar;
    }
    public Date getTarih(){
        return _tarih;
    }
    public String getTarihstr(){
        return _tarihstr;
    }
    public String getYoneticiNotu() {
        return _yoneticinotu;
    }
    public String getOnayBilgisi() {
        return _onaybilgisi;
    }
    public String getOnayUyari1() {
        return _onayuyari1;
    }
    public String getOnayUyari2() {
        return _onayuyari2;
    }
    public String getOnayUyari3() {
        return _onayuyari3;
    }
    public String getOnayUyari4() {
        return _onayuyari4;
    }
    public String getOnayUyari5() {
        return _onayuyari5;
    }
    public String getPlasiyer() {
        return _plasiyer;
    }

    public void setID(String id) {
        this._id = id;
    }
    public void setFisNo(String fisno) {
        this._fisno = fisno;
    }
    public void setCariKod(String carikod) {
        this._carikod = carikod;
    }
    public void setCariAd(String cariadi) {
        this._cariadi = cariadi;
    }
    public void setAciklama(String aciklama) {
        this._aciklama = aciklama;
    }
    public void setBelgeNo(String belgeno) {
        this._belgeno = belgeno;
    }
    public void setGenelTutar(Double geneltutar) {
        this._geneltutar = geneltutar;
    }
    public void setTarih(Date tarih){
        this._tarih=tarih;
    }
    public void setTarihstr(String tarihstr){
        this._tarihstr=tarihstr;
    }
    public void setYoneticiNotu(String yoneticinotu) {
        this._yoneticinotu = yoneticinotu;
    }
    public void setOnayBilgisi(String onaybilgisi) {
        this._onaybilgisi = onaybilgisi;
    }
    public void setOnayUyari1(String onayuyari1) {
        this._onayuyari1 = onayuyari1;
    }
    public void setOnayUyari2(String onayuyari2) {
        this._onayuyari2 = onayuyari2;
    }
    public void setOnayUyari3(String onayuyari3) {
        this._onayuyari3 = onayuyari3;
    }
    public void setOnayUyari4(String onayuyari4) {
        this._onayuyari4 = onayuyari4;
    }
    public void setOnayUyari5(String onayuyari5) {
        this._onayuyari5 = onayuyari5;
    }
    public void setPlasiyer(String plasiyer) {
        this._plasiyer = plasiyer;
    }

    /**
     * The argument order differs from the field order: geneltutar, tarih, belgeno, tarihstr and
     * plasiyer come before onaybilgisi, yoneticinotu and the five onayuyari values. Most arguments
     * are Strings, so a swapped pair still compiles; callers must follow this order exactly.
     */
    public MerkezSiparis(String id, String fisno, String carikod, String cariadi, String aciklama, Double geneltutar, Date tarih, String belgeno, String tarihstr, String plasiyer, String onaybilgisi, String yoneticinotu, String onayuyari1, String onayuyari2, String onayuyari3, String onayuyari4, String onayuyari5) {
        this._id = id;
        this._fisno = fisno;
        this._carikod = carikod;
        this._cariadi = cariadi;
        this._aciklama = aciklama;
        this._belgeno = belgeno;
        this._geneltutar = geneltutar;
        this._tarih = tarih;
        this._tarihstr = tarihstr;
        this._yoneticinotu = yoneticinotu;
        this._onaybilgisi = onaybilgisi;
        this._onayuyari1 = onayuyari1;
        this._onayuyari2 = onayuyari2;
        this._onayuyari3 = onayuyari3;
        this._onayuyari4 = onayuyari4;
        this._onayuyari5 = onayuyari5;
        this._plasiyer = plasiyer;

    }

    /**
     * Leaves every field null; values come from the setters or from direct package access.
     */
    public MerkezSiparis() {
    }


}
