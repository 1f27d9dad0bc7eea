/*
 * Holds one line of a collection slip: its slip reference, payment type, due date and days,
 * amount, exchange rate and currency amount, plus cheque or note details such as serial, bank,
 * place of payment and account. The full constructor also derives a display name from the type
 * code, which getTurAdi returns.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class TahsilatDetay {
		
     int _id;
     int _fisid;
     int _tur;
     /**
      * Due days are a double, while the due date itself is held separately in _vade; nothing here
      * keeps the two in step.
      */
     double _vadegun;
     Date _vade;
     double _tutar;
     double _kur;
     int _dovizturu;
     double _doviztutar;
     String _serino;
     String _banka;
     String _odemeyeri;
     String _hesapno;
     int _aktarim;
     String _turadi;
     public TahsilatDetay(){
     }
    public int getAktarim(){
        return _aktarim;
    }
    public String getBanka(){
        return _banka;
        }
        /**
         * Like the other Double getters, this boxes a primitive, so it never returns null; the
         * matching setters unbox and throw a NullPointerException on null.
         */
        public Double getDovizTutar(){
        return _doviztutar;
    }
    public int getDovizturu(){
        return _dovizturu;
    }
    
    public int getFisId(){
        return _fisid;
    }
    public String getHesapNo(){
        return this._hesapno;

    }
    public int getID(){
     return _id;
    }
    public Double getKur(){
        return _kur;
    }
    public String getOdemeYeri(){
        return _odemeyeri;
    }
    public String getSerino(){
        return _serino;
    }
    public String getTurAdi(){
        return _turadi;
     }
    public int getTuru(){
        return _tur;
    }
    public Double getTutar(){
        return _tutar;
    }
    public Date getVade(){
        return _vade;
    }
    public double getVadeGunu(){
     return _vadegun;
    }
    public void seAktarim(int aktarim){
        this._aktarim=aktarim;
    }
    public void setBanka(String banka){
     this._banka=banka;
    }
    public void setDovizTutar(Double doviztutar){
        this._doviztutar=doviztutar;
    }
    public void setDovizturu(int dovizturu){
        this._dovizturu=dovizturu;
        }
    public void setFisId(int fisid){
        this._fisid=fisid;
        }
    public void setHesapNo(String hesapno){
        this._hesapno=hesapno;
        }
    public void setID(int id){
        this._id=id;
        }
    public void setKur(Double kur){
        this._kur=kur;
        }
    public void setOdemeYeri(String odemeyeri){
        this._odemeyeri=odemeyeri;
        }
    public void setSerino(String serino){
        this._serino=serino;
        }
    /**
     * Only _tur changes here; _turadi keeps whatever the constructor derived, so the two can
     * disagree after this call.
     */
    public void setTur(int tur){
        this._tur=tur;
        }
    public void setTutar(Double tutar){
        this._tutar=tutar;
        }
    public void setVade(Date vade){
        this._vade=vade;
        }
    public void setVadeGunu(double gun){
        this._vadegun=gun;
        }
    public TahsilatDetay(int id,int fisid,int tur,double vadegun,Date vade,double tutar,double kur,int dovizturu,double doviztutar,
                  String serino,String banka,String odemeyeri,String hesapno,int aktarim){
        this._id=id;
        this._fisid=fisid;
        this._tur=tur;
        // Type codes map as 1 cash, 2 credit card, 3 cheque, 4 promissory note, the same codes the
        // collection report groups its totals by; any other code, or the empty constructor, leaves
        // _turadi null.
        if (tur==1) {
            this._turadi ="Nakit Tahsılat";
        }else if (tur==2) {
            this._turadi = "Kredi Kartı Tahsılat";
        }else if(tur==3){
            this._turadi="Çek Tahsılatı";
        }else if(tur==4){
            this._turadi="Senet Tahsılatı";
        }
        this._vadegun=vadegun;
        this._vade=vade;
        this._tutar=tutar;
        this._kur=kur;
        this._dovizturu=dovizturu;
        this._doviztutar=doviztutar;
        this._serino=serino;
        this._banka=banka;
        this._odemeyeri=odemeyeri;
        this._hesapno=hesapno;
        this._aktarim=aktarim;

        
    }
 
}
