/*
 * Holds one price entry: a price for a stock code, with start and end dates and a priority. It
 * also holds the customer code, five kod fields, a price group, and the customer group and
 * subgroup codes the price is tied to. An instance is filled either by the empty constructor
 * followed by the setters, or by the constructor that takes every field at once. Nothing is
 * checked or derived; each accessor just reads or writes its own field.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class Fiyat {
    private Date baslangictarih;
    private Date bitistarih;
    private String stokkodu;
    /**
     * Stored as a primitive while the getter, setter and full constructor use Integer, so passing
     * null to SetOncelik or the constructor throws NullPointerException on unboxing.
     */
    private int oncelik;
    private double fiyat;
    private String carikod;
    private String kod1;
    private String kod2;
    private String kod3;
    private String kod4;
    private String kod5;
    private String fiyatgrubu;
    private String carigrupkodu;
    private String carialtgrupkodu;


    /**
     * Leaves the dates and codes null and the price and priority at 0 until the setters run.
     */
    public Fiyat() {

    }

    public Date GetBaslangicTarihi() {
        return baslangictarih;
    }

    public Date GetBitisTarihi() {
        return bitistarih;
    }

    public String GetCariAltGrupKodu() {
        return carialtgrupkodu;
    }

    public String GetCariGrupKodu() {
        return carigrupkodu;
    }

    public String GetCariKodu() {
        return carikod;
    }

    public double GetFiyat() {
        return fiyat;
    }

    public String GetFiyatGrubu() {
        return fiyatgrubu;
    }

    public String GetKod1() {
        return kod1;
    }

    public String GetKod2() {
        return kod2;
    }

    public String GetKod3() {
        return kod3;
    }


    public String GetKod4() {
        return kod4;
    }

    public String GetKod5() {
        return kod5;
    }

    /**
     * Boxes the stored int, so this never returns null.
     */
    public Integer GetOncelik() {
        return oncelik;
    }

    public String GetStokKodu() {
        return stokkodu;
    }

    public void SetBaslangicTarihi(Date value) {
        baslangictarih = value;
    }

    public void SetBitisTarihi(Date value) {
        bitistarih = value;
    }

    public void SetCariAltGrupKodu(String value) {
        carialtgrupkodu = value;
    }

    public void SetCariGrupKodu(String value) {
        carigrupkodu = value;
    }

    public void SetCariKodu(String value) {
        carikod = value;
    }

    public void SetFiyat(double value) {
        fiyat = value;
    }

    public void SetFiyatGrubu(String value) {
        fiyatgrubu = value;
    }

    public void SetKod1(String value) {
        kod1 = value;
    }

    public void SetKod2(String value) {
        kod2 = value;
    }

    public void SetKod3(String value) {
        kod3 = value;
    }

    public void SetKod4(String value) {
        kod4 = value;
    }

    public void SetKod5(String value) {
        kod5 = value;
    }

    public void SetOncelik(Integer value) {
        oncelik = value;
    }

    public void SetStokKodu(String value) {
        stokkodu = value;
    }

    /**
     * The argument order differs from the accessors: dates, stock code, priority, price, then
     * customer code, kod1 to kod5, price group, and the customer group and subgroup codes.
     */
    public Fiyat(Date baslangictarih, Date bitistarih, String stokkodu, Integer oncelik, double fiyat,
                 String carikod, String kod1, String kod2, String kod3, String kod4, String kod5,
                 String fiyatgrubu, String carigrupkodu, String carialtgrupkodu){

        this.baslangictarih = baslangictarih;
        this.bitistarih = bitistarih;
        this.stokkodu = stokkodu;
        this.oncelik = oncelik;
        this.fiyat = fiyat;
        this.carikod = carikod;
        this.kod1 = kod1;
        this.kod2 = kod2;
        this.kod3 = kod3;
        this.kod4 = kod4;
        this.kod5 = kod5;
        this.fiyatgrubu = fiyatgrubu;
        this.carigrupkodu = carigrupkodu;
        this.carialtgrupkodu = carialtgrupkodu;

    }

}
