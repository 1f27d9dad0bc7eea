/*
 * Data holder for one numbered item of a campaign. It carries the product identity, two int
 * fields, six item discounts and two general discounts, plus the unit, quantity, price and entered
 * quantity. The six item discounts and two general discounts are primitive doubles that default to
 * 0. miktar, brmsira, fiyat and girilenmiktar are boxed and start as null, while their getters
 * return primitives. Each of those must therefore be set before it is read, or unboxing throws
 * NullPointerException. These boxed fields, along with birim and brmcarpan, have package access,
 * so code in this package can read or assign them directly, bypassing the setters.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class KampanyaDetay {
    private int kampanyaid;
    private int kalemno;
    private String urunkodu;
    private String urunlogref;
    private String urunadi;
    private int kosuliskverilmeyecek;
    private int kampanyafiyatuygula;
    private double isk1;
    private double isk2;
    private double isk3;
    private double isk4;
    private double isk5;
    private double isk6;
    /**
     * Null until SetMiktar runs or package code assigns it directly.
     */
    Double miktar;
    Integer brmsira;
    String birim;
    int brmcarpan;
    private double genelisk1;
    private double genelisk2;
    /**
     * Null until SetFiyat runs; GetFiyat unboxes it.
     */
    Double fiyat;
    Double girilenmiktar;

    public int GetKampanyaId(){return kampanyaid;}
    public int GetKalemno(){return kalemno;}
    public String GetUrunKod(){return urunkodu;}
    public String GetUrunLogref(){return urunlogref;}
    public int GetKosulIskVerilmeyecek(){return kosuliskverilmeyecek;}
    public int GetKampanyafiyatUygula() {return kampanyafiyatuygula;}
    public String GetUrunAdi(){return urunadi;}
    public double GetIsk1(){return isk1;}
    public double GetIsk2(){return isk2;}
    public double GetIsk3(){return isk3;}
    public double GetIsk4(){return isk4;}
    public double GetIsk5(){return isk5;}
    public double GetIsk6(){return isk6;}
    /**
     * Unboxes miktar: throws NullPointerException if it was never set.
     */
    public double GetMiktar(){return miktar;}
    /**
     * Unboxes the Integer brmsira into int, with the same null rule as GetMiktar.
     */
    public int GetBirimSira(){return brmsira;}
    public String GetBrm(){return birim;}
    /**
     * brmcarpan is a primitive int, so this returns 0 when never set.
     */
    public int GetCarpan(){return brmcarpan;}
    public double GetGenelIsk1(){return genelisk1;}
    public double GetGenelIsk2(){return genelisk2;}
    public double GetFiyat(){return fiyat;}
    /**
     * Unboxes girilenmiktar; set it with SetGirilenMiktar before calling.
     */
    public double GetGirilenMiktar(){return girilenmiktar;}

    public void SetKampanyaId(int value){
        kampanyaid = value;
    }
    public void SetKalemno(int value){
        kalemno = value;
    }
    public void SetUrunKod(String value){
        urunkodu = value;
    }
    public void SetUrunLogref(String value){
        urunlogref = value;
    }
    public void SetKosulIskVerilmeyecek(int value){
        kosuliskverilmeyecek = value;
    }
    public void SetKampanyafiyatUygula(int value) {kampanyafiyatuygula = value;}
    public void SetUrunAdi(String value){
        urunadi = value;
    }
    public void SetIsk1(double value){
        isk1 = value;
    }
    public void SetIsk2(double value){
        isk2 = value;
    }
    public void SetIsk3(double value){
        isk3 = value;
    }
    public void SetIsk4(double value){
        isk4 = value;
    }
    public void SetIsk5(double value){
        isk5 = value;
    }
    public void SetIsk6(double value){
        isk6 = value;
    }
    public void SetMiktar(double value){miktar = value;}
    public void SetBirimSira(int value){
        brmsira = value;
    }
    public void SetBrm(String value){
        birim = value;
    }
    public void SetCarpan(int value){
        brmcarpan = value;
    }
    public void SetGenelIsk1(double value){
        genelisk1 = value;
    }
    public void SetGenelIsk2(double value){
        genelisk2 = value;
    }
    public void SetFiyat(double value){
        fiyat = value;
    }
    public void SetGirilenMiktar(double value){
        girilenmiktar = value;
    }
}
