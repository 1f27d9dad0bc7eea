/*
 * Holds one support request: opening date, subject, detail, requesting user, closed flag, five
 * action texts and a list of DestekTalepleriCevap replies, each kept in a field behind a Get and
 * Set pair with no checks. DestekTalepleriActivity shows the subject, detail, status, id, date and
 * the five actions, and reads neither the replies nor the user.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;
import java.util.List;

public class DestekTalepleri {

    private Date acilistarihi;
    /**
     * Each action is shown with the text anyType{} removed; a null one stops the adapter there, so
     * it and later actions stay as "-".
     */
    private String aksiyon1;
    private String aksiyon2;
    private String aksiyon3;
    private String aksiyon4;
    private String aksiyon5;
    /**
     * SetCevaplar stores the list reference itself, so later changes to the caller's list show
     * through here.
     */
    private List<DestekTalepleriCevap> cevaplar;
    private String detay;
    private int id;
    /**
     * Shown as Kapandı when true and Açık when false.
     */
    private boolean kapandi;
    private String konu;
    private String kullanici;

    public Date GetAcilisTarihi() {
        return acilistarihi;
    }

    public String GetAksiyon1() {
        return aksiyon1;
    }

    public String GetAksiyon2() {
        return aksiyon2;
    }

    public String GetAksiyon3() {
        return aksiyon3;
    }

    public String GetAksiyon4() {
        return aksiyon4;
    }

    public String GetAksiyon5() {
        return aksiyon5;
    }

    public List<DestekTalepleriCevap> GetCevaplar() {
        return cevaplar;
    }

    public String GetDetay() {
        return detay;
    }

    public int GetId() {
        return id;
    }

    public boolean GetKapandi() {
        return kapandi;
    }

    public String GetKonu() {
        return konu;
    }

    public String GetKullanici() {
        return kullanici;
    }

    public void SetAcilisTarihi(Date Obj) {
        acilistarihi = Obj;
    }

    public void SetAksiyon1(String Obj) {
        aksiyon1 = Obj;
    }

    public void SetAksiyon2(String Obj) {
        aksiyon2 = Obj;
    }

    public void SetAksiyon3(String Obj) {
        aksiyon3 = Obj;
    }

    public void SetAksiyon4(String Obj) {
        aksiyon4 = Obj;
    }

    public void SetAksiyon5(String Obj) {
        aksiyon5 = Obj;
    }

    public void SetCevaplar(List<DestekTalepleriCevap> Obj) {
        cevaplar = Obj;
    }

    public void SetDetay(String Obj) {
        detay = Obj;
    }

    public void SetId(int Obj) {
        id = Obj;
    }

    public void SetKapandi(boolean Obj) {
        kapandi = Obj;
    }

    public void SetKonu(String Obj) {
        konu = Obj;
    }

    public void SetKullanici(String Obj) {
        kullanici = Obj;
    }

}
