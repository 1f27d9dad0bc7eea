/*
 * Holds one record of Strings, Doubles, one int and a Date, each behind a getter and setter that
 * store and return values with no checks or conversions. A record can be built empty and filled
 * through the setters, or filled in one call by the 22-argument constructor. The accessors pair up
 * field by field, except that _belgeno has none and _brmfiyatdahil is not set by the constructor.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class MerkezSiparisDetayli {

    /**
     * The fields have package access, so classes in this package can bypass the accessors.
     */
    String _id;
    String _fisno;
    String _carikod;
    String _cariadi;
    String _aciklama;
    /**
     * _belgeno has no getter or setter; only the constructor or code in the same package reaches
     * it.
     */
    String _belgeno;
    /**
     * The wrapper Doubles default to null under the no-arg constructor, so callers that unbox them
     * must set them first or handle null.
     */
    Double _brmfiyat;
    /**
     * Not among the constructor's arguments, so it stays null until setBrimFiyatDahil is called.
     */
    Double _brmfiyatdahil;
    Double _miktar;
    Double _isk1;
    Double _isk2;
    Double _isk3;
    Double _isk4;
    Double _isk5;
    Double _isk6;
    /**
     * _tarih and _tarihstr are independent; setTarih does not update the text form.
     */
    Date _tarih;
    String _tarihstr;
    String _plasiyer;
    String _malzemeadi;
    String _malzemekodu;
    String _brm;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    int _brmsira;
    Double _brmcarpani;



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
    /**
     * The accessor names spell Brim while the fields use brm; to change _brmfiyat, look for
     * setBrimFiyat.
     */
    public Double getBrimFiyat() {
        return _brmfiyat;
    }
    public Double getBrimFiyatDahil() {
        return _brmfiyatdahil;
    }
    public Double getMiktar() {
        return _miktar;
    }
    public Double getIsk1() {
        return _isk1;
    }
    public Double getIsk2() {
        return _isk2;
    }
    public Double getIsk3() {
        return _isk3;
    }
    public Double getIsk4() {
        return _isk4;
    }
    public Double getIsk5() {
        return _isk5;
    }
    public Double getIsk6() {
        return _isk6;
    }
    public Date getTarih(){
        return _tarih;
    }
    public String getTarihStr(){
        return _tarihstr;
    }
    public String getPlasiyer() {
        return _plasiyer;
    }
    public String getMalzemeAdi() {
        return _malzemeadi;
    }
    public String getMalzemeKodu() {
        return _malzemekodu;
    }
    public String getBrm() {
        return _brm;
    }
    public int getBrmSira() {
        return _brmsira;
    }
    public Double getBrmCarpani() {
        return _brmcarpani;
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
    public void setBrimFiyat(Double brmfiyat) {
        this._brmfiyat = brmfiyat;
    }
    public void setBrimFiyatDahil(Double brmfiyatdahil) {
        this._brmfiyatdahil = brmfiyatdahil;
    }
    public void setMiktar(Double miktar) {
        this._miktar = miktar;
    }
    public void setIsk1(Double isk1) {
        this._isk1 = isk1;
    }

    public void setIsk2(Double isk2) {
        this._isk2 = isk2;
    }
    public void setIsk3(Double isk3) {
        this._isk3 = isk3;
    }
    public void setIsk4(Double isk4) {
        this._isk4 = isk4;
    }
    public void setIsk5(Double isk5) {
        this._isk5 = isk5;
    }
    public void setIsk6(Double isk6) {
        this._isk6 = isk6;
    }

    public void setTarih(Date tarih){
        this._tarih=tarih;
    }
    public void setTarihStr(String tarihstr){
        this._tarihstr=tarihstr;
    }

    public void setPlasiyer(String plasiyer) {
        this._plasiyer = plasiyer;
    }
    public void setMalzemeAdi(String malzemeadi) {
        this._malzemeadi = malzemeadi;
    }
    public void setMalzemeKodu(String malzemekodu) {
        this._malzemekodu = malzemekodu;
    }
    public void setBrm(String brm) {
        this._brm = brm;
    }
    public void setBrmSira(int brmsira) {
        this._brmsira = brmsira;
    }
    public void setBrmCarpani(Double brmcarpani) {
        this._brmcarpani = brmcarpani;
    }


    /**
     * The argument order differs from the field order: miktar comes before brmfiyat, and tarih,
     * belgeno and tarihstr come after isk6. With many Doubles and Strings side by side, a swapped
     * pair still compiles, so callers must match this order exactly.
     */
    public MerkezSiparisDetayli(String id, String fisno, String carikod, String cariadi, String aciklama, Double miktar, Double brmfiyat, Double isk1, Double isk2, Double isk3, Double isk4, Double isk5,Double isk6,Date tarih, String belgeno,String tarihstr, String plasiyer, String malzemeadi, String malzemekodu, String brm,int brmsira,Double brmcarpani) {
        this._id = id;
        this._fisno = fisno;
        this._carikod = carikod;
        this._cariadi = cariadi;
        this._aciklama = aciklama;
        this._belgeno = belgeno;
        this._brmfiyat = brmfiyat;
        this._miktar = miktar;
        this._isk1 = isk1;
        this._isk2 = isk2;
        this._isk3 = isk3;
        this._isk4 = isk4;
        this._isk5 = isk5;
        this._isk6 = isk6;
        this._tarih = tarih;
        this._tarihstr = tarihstr;
        this._plasiyer = plasiyer;
        this._malzemeadi = malzemeadi;
        this._malzemekodu = malzemekodu;
        this._brm = brm;
        this._brmsira = brmsira;
        this._brmcarpani = brmcarpani;
    }

    /**
     * Leaves every field at its default: null for objects, and 0 for _brmsira.
     */
    public MerkezSiparisDetayli() {
    }
}
