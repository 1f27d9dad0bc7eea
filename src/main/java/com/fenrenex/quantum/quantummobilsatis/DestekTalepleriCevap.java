/*
 * Holds one reply to a support request, with its text, the time it was sent and the replying user,
 * as stored in DestekTalepleri's reply list.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class DestekTalepleriCevap {

    private String cevap;
    private Date cevaplamazamani;
    private String cevaplayanKullanici;


    public String GetCevap()
    {
        return cevap;
    }
    public Date GetCevaplamaZamani()
    {
        return cevaplamazamani;
    }
    /**
     * GetKullanici and SetKullanici read and write cevaplayanKullanici, the replying user.
     */
    public String GetKullanici()
    {
        return cevaplayanKullanici;
    }

    public void SetCevap(String Obj)
    {
        cevap=Obj;
    }
    public void SetCevaplamaZamani(Date Obj)
    {
        cevaplamazamani=Obj;
    }
    public void SetKullanici(String Obj)
    {
        cevaplayanKullanici=Obj;
    }
}
