/*
 * Plain holder for a bank record's id, name, code, type and due-day value, with getters and
 * setters for each field.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class Bankalar {
    String _ad;
    int _id;
    String _kodu;
    int _tur;
    /**
     * Held as a double, so a fractional day count is kept as given.
     */
    double _vadegun;

    /**
     * Leaves the strings null and the numbers 0 until the setters are called.
     */
    public Bankalar() {
    }

    public Bankalar(int id, String ad, String kodu, int tur, double vadegun) {
        this._id = id;
        this._ad = ad;
        this._kodu = kodu;
        this._tur = tur;
        this._vadegun = vadegun;
    }

    public int getID() {
        return this._id;
    }

    public void setID(int _id) {
        this._id = _id;
    }

    public String getAd() {
        return this._ad;
    }

    public void setAd(String _ad) {
        this._ad = _ad;
    }

    public String getKodu() {
        return this._kodu;
    }

    public void setKodu(String _kodu) {
        this._kodu = _kodu;
    }

    public int getTuru() {
        return this._tur;
    }

    public void setTur(int _tur) {
        this._tur = _tur;
    }

    public double getVadeGunu() {
        return this._vadegun;
    }

    public void setVadeGunu(double _vadegun) {
        this._vadegun = _vadegun;
    }
}
