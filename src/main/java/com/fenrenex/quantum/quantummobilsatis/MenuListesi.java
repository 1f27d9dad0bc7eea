/*
 * Holds one list entry: a numeric id, a name, a description text and a photo id, set by the
 * four-argument constructor or by setters. photo_id has no setter, so only that constructor can
 * set it.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class MenuListesi {
    int _id;
    String _ad;
    String _iconid;
    String _aciklama;
    private int photo_id;

    /**
     * Leaves the strings null and both ints zero.
     */
    public MenuListesi(){}
    public MenuListesi(int id, String ad, String Aciklama,int photo_id){
        this._id =id;
        this._ad =ad;
        this._aciklama=Aciklama;
        this.photo_id=photo_id;
    }

    public String getAciklama(){
        return this._aciklama;
    }

    public String getAd(){
        return this._ad;
    }

    public int getID(){
        return this._id;
    }

    public int getPhoto_id() {
        return photo_id;
    }

    public void setAciklama(String _aciklama) {
        this._aciklama = _aciklama;
    }

    public void setAd(String _ad) {
        this._ad = _ad;
    }

    public void setID(int _id) {
        this._id = _id;
    }
}
