/*
 * Holds one sales-condition record as plain fields: a condition code and a report code, a start
 * Date and an end Date, a stock code with two category strings, six double values isk1 to isk6,
 * four int fields, and several relation strings. It is filled either all at once through the long
 * constructor or field by field through the Set methods, and read back through the Get methods.
 * There is no validation, and no method depends on another having been called first.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class Satiskosul {
    private String kosulkod;
    private String kosulraporkod;
    private Date baslangictarih;
    private Date bitistarih;
    private String stokkodu;
    private String stokkategori1;
    private String stokkategori;
    /**
     * vadegun, uygulamasekli, cariyeozel and kosulid are primitive ints, so they start at 0 and
     * can never hold null, even though their getters and setters use Integer.
     */
    private int vadegun;
    private double isk1;
    private double isk2;
    private double isk3;
    private double isk4;
    private double isk5;
    private double isk6;
    private String vadekoskod;
    private String fiyatgrubu;
    private int uygulamasekli;
    private String cariiliski;
    private int cariyeozel;
    private int kosulid;
    private String stokiliski;
    /**
     * Leaves every String and Date null, every int 0 and every double 0.0 until a setter fills it.
     */
    public Satiskosul() {

    }
    public Date GetBaslangicTarihi() {return baslangictarih;}
    public Date GetBitisTarihi() {return bitistarih;}
    public String GetCariIliski() {return cariiliski;}
    /**
     * Boxes the int field, so this and the other Integer getters never return null.
     */
    public Integer GetCariyeOzel() {return cariyeozel;}
    public String GetFiyatGrubu() {return fiyatgrubu;}
    public double GetIsk1() {return isk1;}
    public double GetIsk2() {return isk2;}
    public double GetIsk3() {return isk3;}
    public double GetIsk4() {return isk4;}
    public double GetIsk5() {return isk5;}
    public double GetIsk6() {return isk6;}
    public Integer GetKosulId() {return kosulid;}
    public String GetKosulKodu() {return kosulkod;}
    public String GetKosulRaporkodu() {return kosulraporkod;}
    public String GetStokIliski() {return stokiliski;}
    public String GetStokKategori() {return stokkategori;}
    public String GetStokKategori1() {return stokkategori1;}
    public String GetStokKodu() {return stokkodu;}
    public Integer GetUygulamaSekli() {return uygulamasekli;}
    public String GetVadeKosKod() {return vadekoskod;}
    public Integer GetVadegun() {return vadegun;}

    /**
     * Keeps the caller's Date object itself, so later changes to that object also show up here.
     */
    public void SetBaslangicTarihi(Date alan) {baslangictarih=alan;}
    public void SetBitisTarihi(Date alan) {bitistarih=alan;}
    public void SetCariIliski(String alan) {cariiliski=alan;}
    /**
     * The Integer argument is unboxed into an int field, so passing null throws
     * NullPointerException; the same holds for the other Integer setters.
     */
    public void SetCariyeOzel(Integer alan) {cariyeozel=alan;}
    public void SetFiyatGrubu(String alan) {fiyatgrubu=alan;}
    public void SetIsk1(double alan) {isk1=alan;}
    public void SetIsk2(double alan) {isk2=alan;}
    public void SetIsk3(double alan) {isk3=alan;}
    public void SetIsk4(double alan) {isk4=alan;}
    public void SetIsk5(double alan) {isk5=alan;}
    public void SetIsk6(double alan) {isk6=alan;}
    public void SetKosulId(Integer alan) {kosulid=alan;}
    public void SetKosulKodu(String alan) {kosulkod=alan;}
    public void SetKosulRaporkodu(String alan) {kosulraporkod=alan;}
    public void SetStokIliski(String alan) {stokiliski=alan;}
    public void SetStokKategori(String alan) {stokkategori=alan;}
    public void SetStokKategori1(String alan) {stokkategori1=alan;}
    public void SetStokKodu(String alan) {stokkodu=alan;}
    public void SetUygulamaSekli(Integer alan) {uygulamasekli=alan;}
    public void SetVadeKosKod(String alan) {vadekoskod=alan;}
    public void SetVadegun(Integer alan) {vadegun=alan;}

    /**
     * Arguments are assigned purely by position, and many of them share a type, so swapping two
     * Strings or two doubles compiles without error and silently fills the wrong field. A null
     * passed for any Integer parameter throws NullPointerException when it is unboxed.
     */
    public Satiskosul(String _kosulkod,String _kosulraporkod,Date _baslangictarih,Date _bitistarih,String _stokkodu,String _stokkategori1,
                      String _stokkategori,Integer _vadegun,double _isk1,double _isk2,double _isk3,double _isk4,
                      double _isk5,double _isk6,String _vadekoskod,String _fiyatgrubu,
                      Integer _uygulamasekli,String _cariiliski,Integer _cariyeozel,Integer _kosulid,String _stokiliski )
    {
        kosulkod = _kosulkod;
        kosulraporkod = _kosulraporkod;
        baslangictarih = _baslangictarih;
        bitistarih= _bitistarih;
        stokkodu= _stokkodu;
        stokkategori1 = _stokkategori1;
        stokkategori = _stokkategori;
        vadegun= _vadegun;
        isk1 = _isk1;
        isk2 = _isk2;
        isk3= _isk3;
        isk4=_isk4;
        isk5=_isk5;
        isk6 = _isk6;
        vadekoskod = _vadekoskod;
        fiyatgrubu= _fiyatgrubu;
        uygulamasekli=_uygulamasekli;
        cariiliski=_cariiliski;
        cariyeozel=_cariyeozel;
        kosulid = _kosulid;
        stokiliski=_stokiliski;
    }

}
