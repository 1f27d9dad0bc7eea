/*
 * Holds one alternative product, given by code and logref, for a numbered main item within a
 * campaign id. All four fields are plain get/set with no checks.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class KampanyaAlternatifDetay {
    private int kampanyaid;
    private int anakalemno;
    private String urunkod;
    private String urunlogref;

    public int GetAnaKalemNo(){return anakalemno;}
    public int GetKampanyaId(){return  kampanyaid;}
    public String GetUrunKodu(){return urunkod;}
    public String GetUrunLogref(){return  urunlogref;}

    public void SetAnaKalemNo(int value){
        anakalemno = value;
    }
    public void SetKampanyaId(int value){
        kampanyaid = value;
    }
    public void SetUrunKodu(String value){
        urunkod = value;
    }
    public void SetUrunLogref(String value){
        urunlogref = value;
    }
}
