/*
 * Holds one record: an int id and nine text values (a name, an address, two phone numbers, three
 * code or name values and two location names). The values are set either all at once through the
 * ten-argument constructor or one at a time through the setters. Nothing is checked or derived, so
 * each getter returns exactly what was last stored, and every String stays null until it is
 * assigned.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class TeslimCarileri {

    /**
     * Fields have package access, so code in this package can read or change them directly without
     * using the accessors.
     */
    int _id;
    String _ad;
    String _adres;
    String _telefon;
    String _telefon2;
    String _kodu;
    String _carikodu;
    String _cariad;
    String _il;
    String _ilce;

    // Empty constructor
    public TeslimCarileri(){

    }
    // constructor
    public TeslimCarileri(int id, String _ad, String _cariad, String _carikodu, String _adres, String _telefon, String _telefon2, String _kodu,String _il,String _ilce){
        // Parameters arrive in a different order than the fields are declared: _cariad and
        // _carikodu come before _adres, so positional callers must follow this signature and not
        // the field list.
        this._id = id;
        this._ad = _ad;
        this._adres = _adres;
        this._telefon = _telefon;
        this._telefon2 = _telefon2;
        this._kodu = _kodu;
        this._carikodu = _carikodu;
        this._cariad = _cariad;
        this._il = _il;
        this._ilce = _ilce;
    }


    // setting id
    public void setID(int id) {
        this._id = id;
    }
    public int getID() {
        return this._id;
    }

    public void setAd(String ad) {
        this._ad = ad;
    }
    public String getAd() {
        return this._ad;
    }

    public void setAdres(String adres) {
        this._adres = adres;
    }
    public String getAdres() {
        return this._adres;
    }

    /**
     * The "CariAdi" accessors read and write _cariad, not a field of that spelling.
     */
    public void setCariAdi(String cari) {
        this._cariad = cari;
    }
    public String getCariAdi() {
        return this._cariad;
    }

    public void setCariKodu(String cari) {
        this._carikodu = cari;
    }
    public String getCariKodu() {
        return this._carikodu;
    }

    public void setTelefon(String telefon) {
        this._telefon = telefon;
    }
    public String getTelefon() {
        return this._telefon;
    }

    public void setTelefon2(String telefon2) {
        this._telefon2 = telefon2;
    }
    public String getTelefon2() {
        return this._telefon2;
    }

    /**
     * The parameter shadows the field of the same name, so the this. prefix is what makes the
     * value reach the field.
     */
    public void setKodu(String _kodu) {
        this._kodu = _kodu;
    }
    public String getKodu() {
        return this._kodu;
    }

    public void setIl(String iladi) {
        this._il = iladi;
    }
    public String getIl() {
        return this._il;
    }
    public void setIlce(String ilceadi) {
        this._ilce = ilceadi;
    }
    public String getIlce() {
        return this._ilce;
    }

}
