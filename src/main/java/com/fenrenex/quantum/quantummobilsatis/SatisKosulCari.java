/*
 * Pairs a customer code with a condition id. The id is a primitive int, so the constructor and
 * SetKosulId throw NullPointerException on a null Integer, and GetKosulId returns 0 when the id
 * was never set.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class SatisKosulCari
{

    //private variables
    private String carikod;
    private int kosulid;


    // Empty constructor
    public SatisKosulCari()
    {

    }


    // constructor
    public SatisKosulCari(String _carikod,Integer _kosulid)
    {
        this.carikod = _carikod;
        this.kosulid =_kosulid;
    }



    // getting Carikod
    public String GetCariKod()
    {
        return this.carikod;
    }

    // getting Kosul id
    public Integer GetKosulId()
    {
        return this.kosulid;
    }

    // setting Carikod
    public void SetCariKod(String carikod)
    {
        this.carikod = carikod;
    }

    // setting Kosulid
    public void SetKosulId(Integer kosulid)
    {
        this.kosulid = kosulid;
    }





}
