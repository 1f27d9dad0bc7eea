/*
 * Stores a category name, a code and an int count with plain accessors. The count also serves as
 * the id: getID returns _urunsayisi, which setUrunSayisi writes.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class UrunAnaKategorileri {

    int _urunsayisi;
    String _ad;
    String _kod;

    // Empty constructor
    public UrunAnaKategorileri(){

    }
    // constructor
    public UrunAnaKategorileri(int _urunsayisi, String _ad, String _kod){

        // The first argument is the count, the value getID later returns.
        this._ad = _ad;
        this._kod = _kod;
        this._urunsayisi = _urunsayisi;
    }
    // setting name
    public void setAd(String ad) {
        this._ad = ad;
    }
    // getting name
    public String getAd() {
        return this._ad;
    }

    // getting ID
    public int getID() {
        return this._urunsayisi;
    }

    // setting kod
    public void setKod(String kod) {
        this._kod = kod;
    }
    // getting kod
    public String getKod() {
        return this._kod;
    }

    public void setUrunSayisi(int urunsayisi) {
        this._urunsayisi = urunsayisi;
    }
}
