/*
 * Carries one production row: an id, a machine name, an amount, a produced amount, a unit, a
 * description, a shift, a date kept as text, a country, a cari name and an order number.
 * UretimTakibi uses it for both of its lists. Order rows show the amount as a total and derive the
 * remainder and the percentage from the produced amount, while detail rows show the amount with
 * the date and the shift. No value is checked or converted on the way in or out.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class UretimKalemi {

    int _id;
    String _makinaad;
    /**
     * Boxed Doubles start as null under the empty constructor, so code that does arithmetic on
     * them, as UretimTakibi's order adapter does, needs them set first.
     */
    Double _miktar;
    String _aciklama;
    Double _uretilenmiktar;
    String _brm;

    /**
     * The date is held as a plain String in whatever format the caller supplied, and nothing in
     * this class parses it.
     */
    String _tarihstr;
    String _vardiya;

    String _ulke;
    String _cariadi;
    String _emirno;

    // Empty constructor
    public UretimKalemi(){

    }
    // constructor
    public UretimKalemi(int id, String _makinaad, String _aciklama, Double _miktar,Double _uretilennmiktar,String _brm, String _vardiya, String _tarihstr,String _ulke,String _cariadi,String _emirno){
        // Parameter order differs from the field order: _aciklama comes before _miktar, and
        // _vardiya before _tarihstr, so positional callers must follow this signature.
        this._id = id;
        this._makinaad = _makinaad;
        this._miktar = _miktar;
        this._aciklama = _aciklama;
        this._uretilenmiktar = _uretilennmiktar;
        this._brm = _brm;
        this._tarihstr = _tarihstr;
        this._vardiya = _vardiya;
        this._ulke = _ulke;
        this._cariadi = _cariadi;
        this._emirno = _emirno;
    }


    // setting id
    public void setID(int id) {
        this._id = id;
    }

    // getting ID
    public int getID() {
        return this._id;
    }

    // setting MakinaAdi
    public void setMakinaAdi(String MakinaAdi) {
        this._makinaad = MakinaAdi;
    }


    // getting name
    public String getMakinaAdi() {
        return this._makinaad;
    }

    // setting miktar
    public void setMiktar(Double miktar) {
        this._miktar = miktar;
    }

    // getting miktar
    public Double getMiktar() {
        return this._miktar;
    }

    // setting aciklama
    public void setAciklama(String Aciklama) {
        this._aciklama = Aciklama;
    }

    // getting aciklama
    public String getAciklama() {
        return this._aciklama;
    }


    // setting uretilen miktar
    public void setUretilenMiktar(Double Uretilenmiktar) {
        this._uretilenmiktar = Uretilenmiktar;
    }

    // getting uretilen miktar
    public Double getUretilenMiktar() {
        return this._uretilenmiktar;
    }

    public void setTarih(String Tarihstr) {
        this._tarihstr = Tarihstr;
    }
    public String getTarih() {
        return this._tarihstr;
    }


    public void setEmirno(String Emirno) {
        this._emirno = Emirno;
    }
    public String getEmirno() {
        return this._emirno;
    }
    public void setVardiya(String Vardiya) {
        this._vardiya = Vardiya;
    }
    public String getVardiya() {
        return this._vardiya;
    }


    public void setUlke(String Ulketxt) {
        this._ulke = Ulketxt;
    }
    public String getUlke() {
        return this._ulke;
    }



    // setting Brm
    public void setBrm(String Brm) {
        this._brm = Brm;
    }

    // getting Brm
    public String getBrm() {
        return this._brm;
    }


    public void setCariAdi(String CariAdi) {
        this._cariadi = CariAdi;
    }

    // getting cari adi
    public String getCariAdi() {
        return this._cariadi;
    }

}
