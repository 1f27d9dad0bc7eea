/*
 * Plain holder for one invoice line: item code, quantity and unit, currency and rate, VAT rate,
 * price, six isk values, payment and depot codes, order reference and campaign. Callers read and
 * write its public fields directly; numbers start at 0 and strings at null.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class FaturaKalemiBasit {

    public int IsTanimId=0 ;
    public int IsTanimKalemDetayId=0;
    public short DovizTuru=0;
    public String MalzemeKodu;
    public double Miktar=0;
    public String Brm;
    public double DovizKuru=0;
    public double KdvOrani=0;
    public double Fiyat=0;
    public double isk1=0;
    public double isk2=0;
    public double isk3=0;
    public double isk4=0;
    public double isk5=0;
    public double isk6=0;
    public String OdemeKodu;
    public String DepoKodu;
    public int SiparisRef=0;

    public double YuklenenMiktar=0;
    public int BrmSira=0 ;
    public String SatirAciklama;
    public double Carpan=0 ;
    public int KampanyaId=0;

}
