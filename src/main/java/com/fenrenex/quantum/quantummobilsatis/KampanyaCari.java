/*
 * Pairs one campaign id with one cari code, through unchecked getters and setters.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class KampanyaCari {
    private int kampanyaid;
    private String carikod;

    public String GetCariKod(){return carikod;}
    public int GetKampanyaId(){return kampanyaid;}

    public void SetCariKod(String value){
        carikod = value;
    }
    public void SetKampanyaId(int value){
        kampanyaid = value;
    }
}
