/*
 * Holds a material code, a barcode, a price and an Integer unit order, reached through capitalized
 * Get and Set methods. The empty constructor leaves all four null, the boxed price and order
 * included, so callers must set them before unboxing.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class UrunBarkodlari
{

    private String malzemekodu;
    private String barkodu;
    private Double fiyat ;
    private Integer birimsira ;


    public String GetMalzemeKodu() {
        return malzemekodu;
    }

    public String GetBarkodu() {
        return barkodu;
    }

    public Double GetFiyat() {
        return fiyat;
    }

    public Integer GetBirimSira() {
        return birimsira;
    }

    public void SetMalzemeKodu(String malzemekodu) {
        this.malzemekodu = malzemekodu;
    }

    public void SetBarkodu(String barkodu) {
        this.barkodu = barkodu;
    }

    public void SetFiyat(Double fiyat) {
        this.fiyat = fiyat;
    }

    public void SetBirimSira(Integer birimsira) {
        this.birimsira = birimsira;
    }

    // constructor
    public UrunBarkodlari(String malzemekodu, String barkodu, Double fiyat, Integer birimsira){
        // Arguments map to the fields one to one, in declaration order.
        this.malzemekodu = malzemekodu;
        this.barkodu = barkodu;
        this.fiyat = fiyat;
        this.birimsira = birimsira;


    }

    // Empty constructor
    public UrunBarkodlari() {

    }


}
