/*
 * Holds the header values of one document: ids, party code and name, two descriptions, totals in
 * local and foreign currency, date, type, approval and transfer state. The two full constructors
 * fill the common fields and differ only in whether _turu is given. The foreign-currency,
 * currency-type, document-number, image-id and date-string fields are set only through setters.
 * Unset fields are null for the boxed and reference types and 0 for the int ones, so a caller that
 * unboxes an unset Double or Integer from a getter gets a NullPointerException.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class Talepler {
  /**
   * The fields are package-private, so classes in this package can read or write them directly as
   * well as through the accessors.
   */
  int _id;
  int _resimid;
  String _fisno;
  String _carikod;
  String _cariadi;
  String _belgeno;
  String _aciklama;
  String _aciklama2;
  String _dovizturu;

  /**
   * Read by getFaturaTuru and set only by the 15-argument constructor or by setFaturaTuru. The
   * 14-argument constructor leaves it at 0.
   */
  int _turu;
  String _onaydurumu;

  Double _brut;
  Double _isktutar;
  Double _nettutar;
  Double _kdvtutar;
  Double _geneltutar;

  Double _dovizlibrut;
  Double _dovizliisktutar;
  Double _dovizlinettutar;
  Double _dovizlikdvtutar;
  Double _dovizligeneltutar;

  Date _tarih;
  String _tarihstr;
  Integer _aktarimdurumu;

  /**
   * Leaves every field unset; callers fill it through the setters.
   */
  public Talepler() {
    super();
  }

  public String getAciklama() {
    return _aciklama;
  }

  public String getAciklama2() {
    return _aciklama2;
  }

  public Integer getAktarim() {
    return _aktarimdurumu;
  }

  public String getBelgeno() {
    return _belgeno;
  }

  public Double getBrut() {
    return _brut;
  }

  public String getCariAd() {
    return _cariadi;
  }

  public String getCariKod() {
    return _carikod;
  }

  public Double getDovizliBrut() {
    return _dovizlibrut;
  }

  public Double getDovizliGenelTutar() {
    return _dovizligeneltutar;
  }

  public Double getDovizliIsk() {
    return _dovizliisktutar;
  }

  public Double getDovizliKdvTutar() {
    return _dovizlikdvtutar;
  }

  public Double getDovizliNet() {
    return _dovizlinettutar;
  }

  public String getDovizturu() {
    return _dovizturu;
  }

  public int getFaturaTuru() {
    return _turu;
  }

  public String getFisno() {
    return _fisno;
  }

  public Double getGenelTutar() {
    return _geneltutar;
  }

  public int getID() {
    return _id;
  }

  public Double getIsk() {
    return _isktutar;
  }

  public Double getKdvTutar() {
    return _kdvtutar;
  }

  public Double getNet() {
    return _nettutar;
  }

  public String getOnayDurumu() {
    return _onaydurumu;
  }

  public int getResimid() {
    return _resimid;
  }

  public Date getTarih() {
    return _tarih;
  }

  public String getTarihstr() {
    return _tarihstr;
  }

  public void setAciklama(String aciklama) {
    _aciklama = aciklama;
  }

  public void setAciklama2(String aciklama2) {
    _aciklama2 = aciklama2;
  }

  public void setAktarim(Integer aktarim) {
    _aktarimdurumu = aktarim;
  }

  public void setBelgeNo(String belgeNo) {
    _belgeno = belgeNo;
  }

  public void setBrut(Double brut) {
    _brut = brut;
  }

  public void setCariAd(String cariAd) {
    _cariadi = cariAd;
  }

  public void setCariKod(String cariKod) {
    _carikod = cariKod;
  }

  public void setDovizliBrut(Double dovizliBrut) {
    _dovizlibrut = dovizliBrut;
  }

  public void setDovizliGenelTutar(Double dovizliGenelTutar) {
    _dovizligeneltutar = dovizliGenelTutar;
  }

  public void setDovizliIsk(Double dovizliIsk) {
    _dovizliisktutar = dovizliIsk;
  }

  public void setDovizliKdvTutar(Double dovizliKdvTutar) {
    _dovizlikdvtutar = dovizliKdvTutar;
  }

  public void setDovizliNet(Double dovizliNet) {
    _dovizlinettutar = dovizliNet;
  }

  public void setDovizturu(String dovizturu) {
    _dovizturu = dovizturu;
  }

  public void setFaturaTuru(int turu) {
    _turu = turu;
  }

  public void setFisNo(String fisNo) {
    _fisno = fisNo;
  }

  public void setGenelTutar(Double genelTutar) {
    _geneltutar = genelTutar;
  }

  public void setID(int id) {
    _id = id;
  }

  public void setIsk(Double isk) {
    _isktutar = isk;
  }

  public void setKdvTutar(Double kdvTutar) {
    _kdvtutar = kdvTutar;
  }

  public void setNet(Double net) {
    _nettutar = net;
  }

  public void setOnayDurumu(String onayDurumu) {
    _onaydurumu = onayDurumu;
  }

  public void setResimid(int resimid) {
    _resimid = resimid;
  }

  public void setTarih(Date tarih) {
    _tarih = tarih;
  }

  public void setTarihstr(String tarihstr) {
    _tarihstr = tarihstr;
  }

  /**
   * The lowercase aciklama goes to _aciklama and the capitalised Aciklama goes to _aciklama2. Both
   * are Strings, so passing them in swapped order compiles and silently swaps the two
   * descriptions.
   */
  public Talepler(int id, String fisNo, String carikod, String cariadi, String aciklama,
                  Double brut, Double Isk, Double net, Double kdv, Double genel, Date tarih,
                  Integer aktarim, String Aciklama, String onaydurumu) {
    super();
    this._id = id;
    this._fisno = fisNo;
    this._carikod = carikod;
    this._cariadi = cariadi;
    this._aciklama = aciklama;
    this._brut = brut;
    this._isktutar = Isk;
    this._nettutar = net;
    this._kdvtutar = kdv;
    this._geneltutar = genel;
    this._tarih = tarih;
    this._aktarimdurumu = aktarim;
    this._aciklama2 = Aciklama;
    this._onaydurumu = onaydurumu;
  }

  /**
   * Same assignments as the constructor above, with turu added to set _turu.
   */
  public Talepler(int id, String fisNo, String carikod, String cariadi, String aciklama,
                  Double brut, Double Isk, Double net, Double kdv, Double genel, Date tarih,
                  Integer aktarim, String Aciklama, int turu, String onaydurumu) {
    super();
    this._id = id;
    this._fisno = fisNo;
    this._carikod = carikod;
    this._cariadi = cariadi;
    this._aciklama = aciklama;
    this._brut = brut;
    this._isktutar = Isk;
    this._nettutar = net;
    this._kdvtutar = kdv;
    this._geneltutar = genel;
    this._tarih = tarih;
    this._aktarimdurumu = aktarim;
    this._aciklama2 = Aciklama;
    this._turu = turu;
    this._onaydurumu = onaydurumu;
  }
}
