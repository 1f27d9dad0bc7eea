/*
 * Holds a condition code, a day count and an isk value. gun is a primitive int, so a null day
 * count throws NullPointerException in the constructor or in SetKosulGun. isk stays boxed, so
 * GetIsk returns null after the empty constructor.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class SatisKosulPesin
{
    //private variables
    private String kosulkodu;
    private int gun;
    private Double isk;
    // Empty constructor
    public SatisKosulPesin(){
    }

    // constructor
    public SatisKosulPesin(String _kosulkodu,Integer _kosulgun,Double _isk){
        this.kosulkodu = _kosulkodu;
        this.gun =_kosulgun;
        this.isk = _isk;
    }



    // getting Kosulkodu
    public String GetKodulkod(){
        return this.kosulkodu;
    }

    // getting Gun
    public Integer GetKosulGun(){
        return this.gun;
    }
    // getting Isk
    public Double GetIsk(){
        return this.isk;
    }

    // setting Kosulkodu
    public void SetKodulkod(String kodulkod){
        this.kosulkodu = kodulkod;
    }

    // setting Gun
    public void SetKosulGun(Integer kosulgun){
        this.gun = kosulgun;
    }
    // setting Isk
    public void SetIsk(Double isk){
        this.isk = isk;
    }


}
