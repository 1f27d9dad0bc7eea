/*
 * Carries one account movement as a plain holder. It holds an int id, cari code and name, fisno
 * and description, the _borc, _alacak, _bakiye and _kalan amounts, and the movement and vade
 * dates, each both as a Date and as a display string. It is filled through the setters or the full
 * constructor. The statement screens read it for their rows, using the Date fields for day counts
 * and the string fields for display.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class CariHesapHareketi {

    int _id;
    String _cariad;
    String _carikod;
    String _fisno;
    String _aciklama;
    Date _tarih;
    /**
     * These boxed Double fields stay null until set. The list screen unboxes _borc and _alacak to
     * compare them with 0, so rows shown there need both filled.
     */
    Double _borc;
    Double _alacak;
    Double _bakiye;
    String _tarihstr;
    String _vadestr;
    /**
     * The list screen counts whole days from _tarih to _vade; if either is null, that row's due
     * cell is left blank.
     */
    Date _vade;
    Double _kalan;


    public CariHesapHareketi() {

    }

    public int getID() { return this._id;}
    public String getCariAdi() { return this._cariad;}
    public String get_carikod() { return this._carikod;}
    public String get_fisno() { return this._fisno;}
    public String get_Aciklama() { return this._aciklama;}
    public Date get_Tarih() { return this._tarih;}
    public Double get_Borc() { return this._borc;}
    public Double get_Alacak() { return this._alacak;}
    public Double get_Bakiye() { return this._bakiye;}
    public String get_tarihstr() { return this._tarihstr;}
    public Double get_Kalan() { return this._kalan;}
    public String get_vadestr() { return this._vadestr;}
    public Date get_Vade() { return this._vade;}


    public void setID(int ID) { this._id = ID; }
    public void setCariAdi(String CariAdi) { this._cariad = CariAdi; }
    public void set_carikod(String Carikod) { this._carikod = Carikod; }
    public void set_fisno(String Fisno) { this._fisno = Fisno; }
    public void set_Aciklama(String Aciklama) { this._aciklama = Aciklama; }
    public void set_Tarih(Date Tarih) { this._tarih = Tarih; }
    public void set_Borc(Double Borc) { this._borc = Borc; }
    public void set_Alacak(Double Alacak) { this._alacak = Alacak; }
    public void set_Bakiye(Double Bakiye) { this._bakiye = Bakiye; }
    public void set_tarihstr(String Tarihstr) { this._tarihstr = Tarihstr; }
    public void set_Kalan(Double Kalan) { this._kalan = Kalan; }
    public void set_vadestr(String Vadestr) { this._vadestr = Vadestr; }
    public void set_Vade(Date Vade) { this._vade = Vade; }


    /**
     * Here Vade comes before Vadestr, unlike the order of the fields and setters, so keep that in
     * mind when calling it positionally.
     */
    public CariHesapHareketi(int ID,String Cariad,String Carikod,String Fisno,String Aciklama,Date Tarih,Double Borc,Double Alacak,Double Bakiye,String Tarihstr,Date Vade,String Vadestr,Double Kalan)
    {
        this._id = ID;
        this._cariad= Cariad;
        this._carikod=Carikod;
        this._fisno=Fisno;
        this._aciklama=Aciklama;
        this._tarih=Tarih;
        this._borc=Borc;
        this._alacak=Alacak;
        this._bakiye=Bakiye;
        this._tarihstr=Tarihstr;
        this._vadestr=Vadestr;
        this._vade= Vade;
        this._kalan=Kalan;
    }

}
