/*
 * Holds one collection slip as plain fields: slip number, customer code and name, date, amount,
 * description, special code, receipt number and transfer flag. Values come in through the full
 * constructor or the setters and go out through the getters, with no checks or conversion beyond
 * boxing the amount.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class Tahsilat {
		
     int _id;
     String _fisno;
     String _carikodu;
     String _cariadi;
     Date _tarih;
     double _tutar;
     String _aciklama;
     String _ozelkodu;
     String _makbuzno;
     int _aktarim;
     
     String _turadi;
     public Tahsilat(){
     }
 	public String getAciklama() {
		return _aciklama;
	}
	public int getAktarim() {
		return _aktarim;
	}
	public String getCariAdi() {
		return _cariadi;
	}
	public String getCariKodu() {
		return _carikodu;
	}
	public String getFisno() {
		return _fisno;
	}
	public int getID() {
		return _id;
	}
	
	public String getMakbuzno() {
		return _makbuzno;
	}
 
	public Date getTarih() {
		return _tarih;
	}
	/**
	 * Boxes the primitive amount, so this never returns null; a slip built with the empty
	 * constructor reports 0.0.
	 */
	public Double getTutar() {
		return _tutar;
	}
	public String getozelKodu() {
		return _ozelkodu;
	}
	public void seAktarim(int aktarim) {
		this._aktarim = aktarim;
	}
	public void setAciklama(String aciklama) {
		this._aciklama = aciklama;
	}
	public void setCariAdi(String cariadi) {
		this._cariadi = cariadi;
	}
	public void setCariKodu(String carikodu) {
		this._carikodu = carikodu;
	}
	public void setFisno(String fisno) {
		this._fisno = fisno;
	}
	public void setID(int id) {
		this._id = id;
	}
	
	public void setMakbuzno(String makbuzno) {
		this._makbuzno = makbuzno;
	}
	
	public void setTarih(Date tarih) {
		this._tarih = tarih;
	}
	/**
	 * The Double is unboxed into the primitive field, so passing null throws a
	 * NullPointerException.
	 */
	public void setTutar(Double tutar) {
		this._tutar = tutar;
	}
	public void set_Ozelkodu(String ozelkodu) {
		this._ozelkodu = ozelkodu;
	}
	
	/**
	 * Note the argument order: aktarim comes before makbuzno, unlike the field order.
	 */
	public Tahsilat(int id,String fisno,String carikodu,String cariadi,Date tarih,double tutar,String aciklama,String ozelkodu,int aktarim,String makbuzno){
		this._id=id;
		this._fisno=fisno;
		this._carikodu=carikodu;
		this._cariadi=cariadi;
		this._tarih=tarih;
		this._tutar=tutar;
		this._aciklama=aciklama;
		this._ozelkodu=ozelkodu;
		this._makbuzno=makbuzno;
		this._aktarim=aktarim;
		
	}
 
}
