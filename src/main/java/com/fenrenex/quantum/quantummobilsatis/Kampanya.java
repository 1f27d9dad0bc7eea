/*
 * Plain data holder for one campaign: its identity, validity dates, two general discount rates,
 * sold amount against quota, and two int fields set and read as given. There is no validation;
 * fields start at Java defaults (0 and null) until a setter runs.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class Kampanya {
    private int kampanyaid;
    private String kod;
    private String adi;
    private Date baslangic;
    private Date bitis;
    private double genisk1;
    private double genisk2;
    private int cariyeozel;
    private double satilan;
    private double kota;
    private int kampanyafiyati;

    public String GetAdi(){return  adi;}
    public Date GetBaslangicTarihi(){return baslangic;}
    public Date GetBitisTarihi(){return  bitis;}
    public int GetCariyeOzel(){return cariyeozel;}
    /**
     * The Double getters box a primitive field, so they never return null.
     */
    public Double GetGenelIsk1(){return genisk1;}
    public Double GetGenelIsk2(){return genisk2;}
    public int GetKampanyaFiyati(){return kampanyafiyati;}
    public int GetKampanyaId(){return kampanyaid;}
    public String GetKod(){return kod;}
    public Double GetKota(){return kota;}
    public Double GetSatilan(){return satilan;}

    public void SetAdi(String value){
        adi = value;
    }
    public void SetBaslangicTarihi(Date value){
        baslangic = value;
    }
    public void SetBitisTarihi(Date value){
        bitis = value;
    }
    public void SetCariyeOzel(int value){
        cariyeozel = value;
    }
    /**
     * The Double setters unbox into a primitive double, so passing null throws
     * NullPointerException. The same holds for SetGenelIsk2, SetKota and SetSatilan.
     */
    public void SetGenelIsk1(Double value){
        genisk1 = value;
    }
    public void SetGenelIsk2(Double value){
        genisk2 = value;
    }
    public void SetKampanyaFiyati(int value){
        kampanyafiyati = value;
    }
    public void SetKampanyaId(int value){
        kampanyaid = value;
    }
    public void SetKod(String value){
        kod = value;
    }
    public void SetKota(Double value){
        kota = value;
    }
    public void SetSatilan(Double value){
        satilan = value;
    }
}
