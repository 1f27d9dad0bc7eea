/*
 * Holds five values as a plain record: a code, a description, a cariiliski string, a stokiliski
 * string and a tumcari number, filled either by setters or by the five-argument constructor.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class CariUrunYasaklari {


    private String kod;
    private String cariiliski ;
    /**
     * Stored as a primitive int while its accessors and the constructor use Integer, so passing
     * null throws NullPointerException on unboxing and GetTumCariler never returns null, giving 0
     * by default.
     */
    private int tumcari;
    private String aciklama;
    private String stokiliski ;

    public CariUrunYasaklari() {
    }


    public String GetAdi() {
        return aciklama;
    }

    public String GetCariIliski() {
        return cariiliski;
    }

    public String GetKodu() {
        return kod;
    }

    public String GetStokIliski() {
        return stokiliski;
    }


    public Integer GetTumCariler() {
        return tumcari;
    }


    public void SetAdi(String aciklama) {
        this.aciklama = aciklama;
    }

    public void SetCariIliski(String cariiliski) {
        this.cariiliski = cariiliski;
    }

    public void SetKodu(String kod) {
        this.kod = kod;
    }

    public void SetStokIliski(String stokiliski) {
        this.stokiliski = stokiliski;
    }


    public void SetTumCariler(Integer tumcari) {
        this.tumcari = tumcari;
    }



    /**
     * The description is the second argument and the cariiliski value the third, named ilgili;
     * GetAdi returns the description.
     */
    public  CariUrunYasaklari (String kodu, String aciklama, String ilgili, Integer tumcari,String stokili) {
        this.kod = kodu;
        this.cariiliski = ilgili;
        this.tumcari = tumcari;
        this.aciklama = aciklama;
        this.stokiliski = stokili;
    }


}
