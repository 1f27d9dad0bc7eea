/*
 * Holds one machine entry of id, name, description and capacity, with plain getters and setters.
 * UretimTakibi lists the names in its machine spinner and maps the chosen position back to an
 * entry to read its id. The capacity accessors are spelled setKapesite and getKapesite, while the
 * field is _kapasite.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class UretimMakineleri {

    int _id;
    String _makinaad;

    Double _kapasite;
    String _aciklama;



    // Empty constructor
    public UretimMakineleri(){

    }
    // constructor
    public UretimMakineleri(int id, String _makinaad, String _aciklama, Double _kapasite){
        // Description comes before capacity in the parameter list, unlike the field order.
        this._id = id;
        this._makinaad = _makinaad;
        this._kapasite = _kapasite;
        this._aciklama = _aciklama;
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

    // setting kapasite
    public void setKapesite(Double kapasite) {
        this._kapasite = kapasite;
    }

    // getting kapasite
    public Double getKapesite() {
        return this._kapasite;
    }

    // setting aciklama
    public void setAciklama(String aciklama) {
        this._aciklama = aciklama;
    }

    // getting aciklama
    public String getAciklama() {
        return this._aciklama;
    }





}
