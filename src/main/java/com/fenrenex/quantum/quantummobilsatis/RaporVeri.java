/*
 * Holds one report row: an id, up to seven text lines, an image given either as a Bitmap or as an
 * int id, and an int _yazirenk. Each of the four filling constructors sets a different subset, and
 * fields left out keep their default null or 0 until a setter changes them. RaporlarActivity's
 * list adapter reads lines one to six.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Bitmap;

public class RaporVeri {
    String _id;
    String _satir1;
    String _satir2;
    String _satir3;
    String _satir4;
    String _satir5;
    String _satir6;
    String _satir7;
    int _resimid;
    int _yazirenk;
    Bitmap _resim;

    public String getID() {
        return this._id;
    }

    public Bitmap getResim() {
        return this._resim;
    }

    public int getResimid() {
        return this._resimid;
    }

    public String getSatir1() {
        return this._satir1;
    }

    public String getSatir2() {
        return this._satir2;
    }

    public String getSatir3() {
        return this._satir3;
    }

    public String getSatir4() {
        return this._satir4;
    }

    public String getSatir5() {
        return this._satir5;
    }

    public String getSatir6() {
        return this._satir6;
    }

    public String getSatir7() {
        return this._satir7;
    }

    public int getYazirenk() {
        return this._yazirenk;
    }

    public void setID(String _id) {
        this._id = _id;
    }

    public void setResim(Bitmap _resim) {
        this._resim = _resim;
    }

    public void setResimid(int resimid) {
        this._resimid = resimid;
    }

    public void setSatir1(String _satir1) {
        this._satir1 = _satir1;
    }

    public void setSatir2(String _satir2) {
        this._satir2 = _satir2;
    }

    public void setSatir3(String _satir3) {
        this._satir3 = _satir3;
    }

    public void setSatir4(String _satir4) {
        this._satir4 = _satir4;
    }

    public void setSatir5(String _satir5) {
        this._satir5 = _satir5;
    }

    public void setSatir6(String _satir6) {
        this._satir6 = _satir6;
    }

    public void setSatir7(String _satir7) {
        this._satir7 = _satir7;
    }

    public void setYazirenk(int _yazirenk) {
        this._yazirenk = _yazirenk;
    }

    public RaporVeri() {
    }

    /**
     * The parameters are listed as satir3, satir2, satir1 but stored by name, so the second
     * argument lands in _satir3 and the fourth in _satir1. This is the only constructor that sets
     * the Bitmap; lines four to seven stay null.
     */
    public RaporVeri(String id, String satir3, String satir2, String satir1, Bitmap resim) {
        this._id = id;
        this._satir1 = satir1;
        this._satir2 = satir2;
        this._satir3 = satir3;
        this._resim = resim;
    }
    /**
     * Sets lines one to six and an image id; _satir7 stays null and _yazirenk stays 0.
     */
    public RaporVeri(String id, String satir1, String satir2, String satir3, String satir4, String satir5, String satir6,int resimid) {
        this._id = id;
        this._satir1 = satir1;
        this._satir2 = satir2;
        this._satir3 = satir3;
        this._satir4 = satir4;
        this._satir5 = satir5;
        this._satir6 = satir6;
        this._resimid=resimid;
    }
    /**
     * Like the previous constructor, but also sets _yazirenk.
     */
    public RaporVeri(String id, String satir1, String satir2, String satir3, String satir4, String satir5, String satir6,int resimid, int yazırenk) {
        this._id = id;
        this._satir1 = satir1;
        this._satir2 = satir2;
        this._satir3 = satir3;
        this._satir4 = satir4;
        this._satir5 = satir5;
        this._satir6 = satir6;
        this._resimid=resimid;
        this._yazirenk=yazırenk;
    }
    /**
     * The only constructor that fills all seven lines together with the image id and _yazirenk; it
     * leaves the Bitmap null.
     */
    public RaporVeri(String id, String satir1, String satir2, String satir3, String satir4, String satir5, String satir6,String satir7,int resimid, int yazırenk) {
        this._id = id;
        this._satir1 = satir1;
        this._satir2 = satir2;
        this._satir3 = satir3;
        this._satir4 = satir4;
        this._satir5 = satir5;
        this._satir6 = satir6;
        this._satir7 = satir7;
        this._resimid=resimid;
        this._yazirenk=yazırenk;
    }
}
