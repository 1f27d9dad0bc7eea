/*
 * Holds one route row for a customer code: four hafta values, a gunno value, a sequence number and
 * an id. The int getters unbox the Integer fields, so reading a field that was never set throws
 * NullPointerException. After the empty constructor, every field except _id is null.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class Rut {

    //private variables
    int _id;
    String _carikodu;
    /**
     * The boxed fields stay null until the full constructor or a setter fills them.
     */
    Integer _hafta1;
    Integer _hafta2;
    Integer _hafta3;
    Integer _hafta4;
    Integer _gunno;
    Integer _sira;
    // Empty constructor
    public Rut(){
    }
    // constructor
    public Rut(int id,String carikodu ,Integer hafta1,Integer hafta2,Integer hafta3,Integer hafta4,Integer gunno,Integer sira){
        this._id = id;
        this._carikodu = carikodu;
        this._hafta1 = hafta1;
        this._hafta2 = hafta2;
        this._hafta3 = hafta3;
        this._hafta4 = hafta4;
        this._gunno = gunno;
        this._sira = sira;
    }

    // getting ID
    public int getID(){
        return this._id;
    }

    // setting id
    public void setID(int id){
        this._id = id;
    }
    public String getCariKodu(){
        return this._carikodu;
    }

    /**
     * Unboxes _hafta1; a null value throws here rather than returning 0.
     */
    public int getHafta1(){
        return this._hafta1;
    }
    public int getHafta2(){
        return this._hafta2;
    }
    public int getHafta3(){
        return this._hafta3;
    }
    public int getHafta4(){
        return this._hafta4;
    }
    public int getGunno(){
        return this._gunno;
    }
    // getting sira no
    public int getSirano(){
        return this._sira;
    }

    // setting cari kodu
    public void set_carikodu(String carikodu){
        this._carikodu = carikodu;
    }
    // setting hafta values
    public void setHafta1(int hafta1){
        this._hafta1 = hafta1;
    }
    public void setHafta2(int hafta2){
        this._hafta2 = hafta2;
    }
    public void setHafta3(int hafta3){
        this._hafta3 = hafta3;
    }
    public void setHafta4(int hafta4){
        this._hafta4 = hafta4;
    }
    public void set_gunno(int gunno){
        this._gunno = gunno;
    }
    public void set_sirano(int sirano){
        this._sira = sirano;
    }
}
