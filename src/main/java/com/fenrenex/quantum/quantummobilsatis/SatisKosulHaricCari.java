/*
 * Carries a customer code, a condition id and six isk values, all kept as primitive ints. The
 * getters box them, so they never return null and return 0 after the empty constructor.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class SatisKosulHaricCari {
    //private variables
    private String carikod;
    private int kosulid;
    /**
     * Stored as int; SetIsk1 to SetIsk6 unbox their Integer argument, so passing null throws
     * NullPointerException.
     */
    private int isk1;
    private int isk2;
    private int isk3;
    private int isk4;
    private int isk5;
    private int isk6;
    // Empty constructor
    public SatisKosulHaricCari(){
    }


    // constructor
    public SatisKosulHaricCari(String _carikod,Integer _kosulid, int _isk1,int _isk2,int _isk3,int _isk4,int _isk5,int _isk6){
        this.carikod = _carikod;
        // The Integer argument is unboxed here, so a null kosulid throws.
        this.kosulid =_kosulid;
        this.isk1 = _isk1;
        this.isk2 = _isk2;
        this.isk3 = _isk3;
        this.isk4 = _isk4;
        this.isk5 = _isk5;
        this.isk6 = _isk6;
    }



    // getting Carikod
    public String GetCariKod(){
        return this.carikod;
    }

    // getting Kosul id
    public Integer GetKosulId(){
        return this.kosulid;
    }
    // getting Isk1
    public Integer GetIsk1(){
        return this.isk1;
    }
    // getting Isk2
    public Integer GetIsk2(){
        return this.isk2;
    }
    // getting Isk3
    public Integer GetIsk3(){
        return this.isk3;
    }
    // getting Isk4
    public Integer GetIsk4(){
        return this.isk4;
    }
    // getting Isk5
    public Integer GetIsk5(){
        return this.isk5;
    }
    // getting Isk6
    public Integer GetIsk6(){
        return this.isk6;
    }


    // setting Carikod
    public void SetCariKod(String kodulkod){
        this.carikod = kodulkod;
    }

    // setting Kosulid
    public void SetKosulId(Integer kosulgun){
        this.kosulid = kosulgun;
    }
    // setting Isk1
    public void SetIsk1(Integer isk1){
        this.isk1 = isk1;
    }
    // setting Isk2
    public void SetIsk2(Integer isk2){
        this.isk2 = isk2;
    }
    // setting Isk3
    public void SetIsk3(Integer isk3){
        this.isk3 = isk3;
    }
    // setting Isk4
    public void SetIsk4(Integer isk4){
        this.isk4 = isk4;
    }
    // setting Isk5
    public void SetIsk5(Integer isk5){
        this.isk5 = isk5;
    }
    // setting Isk6
    public void SetIsk6(Integer isk6){
        this.isk6 = isk6;
    }

}
