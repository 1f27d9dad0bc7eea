/*
 * Carries one record: a number string, a due Date, a total amount, a remaining amount, and a
 * separate string field vadestr. Values come in through the five-argument constructor or through
 * the setters.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class Senet {
    /**
     * The fields are package-private, so classes in this package can read and change them without
     * going through the accessors.
     */
    String senetno;
    Date vade;
    double toplamtutar;
    double kalantutar;
    /**
     * Set independently of vade; nothing here keeps the two consistent.
     */
    String vadestr;

    public Senet() {

    }

    public double getKalanTutar() {return kalantutar;}
    public String getSenetno() {return senetno;}
    public double getToplamTutar() {return toplamtutar;}
    public Date getVade() {return vade;}
    public String getVadestr() {return vadestr;}
    public void setKalanTutar(double alan) {kalantutar=alan;}
    public void setSenetno(String alan) {senetno=alan;}
    public void setToplamTutar(double alan) {toplamtutar=alan;}
    public void setVade(Date alan) {vade=alan;}
    public void setVadestr(String alan) {vadestr=alan;}
    public Senet(String _senetno, Date _vade,double _toplamtutar,double _kalantutar,String _vadestr)
    {
        senetno = _senetno;
        vade = _vade;
        toplamtutar= _toplamtutar;
        kalantutar=_kalantutar;
        vadestr = _vadestr;
    }
}
