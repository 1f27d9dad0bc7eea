/*
 * Holds one record as plain mutable fields, with no checks and no computed values. It has ID and
 * number strings, a cari code and name, and a set of amount fields. A parallel set of amounts
 * carries the _dovizli prefix, with a _dovizturu string beside it. The date is kept both as a Date
 * and as a string, along with type strings and an image id. Callers fill it field by field through
 * the setters, or in one step through one of three constructors, each of which extends the
 * parameter list of the one before.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

public class Belgeler {

    /**
     * Every field is package-private, so code in this package can read or write it directly and
     * bypass the accessors. Nothing here keeps the amounts consistent with each other.
     */
    String _id;
    String _fisno;
    String _carikod;
    String _cariadi;
    String _aciklama;
    String _belgeno;
    /**
     * The amount fields are boxed Double, so an unset one is null rather than 0. Unboxing it in
     * arithmetic or a comparison throws NullPointerException.
     */
    Double _brut;
    Double _isktutar;
    Double _nettutar;
    Double _kdvtutar;
    Double _geneltutar;
    /**
     * _tarih and _tarihstr are set separately and neither is derived from the other, so they can
     * disagree if only one is updated.
     */
    Date _tarih;
    String _tarihstr;
    String _turu;
    String _netsisFirsip;
    String _netsisFaturatipi;
    /**
     * This is a primitive int, so it reads 0 whenever it was never set, including after the first
     * constructor.
     */
    int _resimid;
    Double _dovizlibrut;
    Double _dovizliisktutar;
    Double _dovizlinettutar;
    Double _dovizlikdvtutar;
    Double _dovizligeneltutar;
    String _dovizturu;

    public Belgeler() {

    }

    /**
     * Accessor names do not always match field names: getIsk returns _isktutar, getNet returns
     * _nettutar and getFaturaTuru returns _turu.
     */
    public String getID() { return this._id;}
    public String getFisno() { return this._fisno;}
    public String getCariKod() { return this._carikod;}
    public String getCariAd() { return this._cariadi;}
    public String getAciklama() { return this._aciklama;}
    public Date getTarih() { return this._tarih;}
    public String getTarihstr() { return this._tarihstr;}
    public String getBelgeno() { return this._belgeno;}
    public Double getBrut() { return this._brut;}
    public Double getIsk() { return this._isktutar;}
    public Double getNet() { return this._nettutar;}
    public Double getKdvTutar() { return this._kdvtutar;}
    public Double getGenelTutar() { return this._geneltutar;}
    public String getFaturaTuru() { return this._turu;}
    public String getNetsisFIrsip() { return this._netsisFirsip;}
    public String getNetsisFaturaTipi() { return this._netsisFaturatipi;}
    public int getResimid() { return this._resimid;}
    public Double getDovizliBrut() { return this._dovizlibrut;}
    public Double getDovizliIsk() { return this._dovizliisktutar;}
    public Double getDovizliNet() { return this._dovizlinettutar;}
    public Double getDovizliKdvTutar() { return this._dovizlikdvtutar;}
    public Double getDovizliGenelTutar() { return this._dovizligeneltutar;}
    public String getDovizturu() { return this._dovizturu;}

    /**
     * Some setters are spelled differently from their getters, such as setFisNo against getFisno
     * and setBelgeNo against getBelgeno, so search both forms when renaming.
     */
    public void setID(String ID) { this._id = ID; }
    public void setFisNo(String FisNo) { this._fisno = FisNo; }
    public void setCariKod(String CariKod) { this._carikod = CariKod; }
    public void setCariAd(String CariAd) { this._cariadi = CariAd; }
    public void setAciklama(String Aciklama) { this._aciklama = Aciklama; }
    public void setTarih(Date Tarih) { this._tarih = Tarih; }
    public void setTarihstr(String Tarihstr) { this._tarihstr = Tarihstr; }
    public void setBelgeNo(String BelgeNo) { this._belgeno = BelgeNo; }
    public void setBrut(Double Brut) { this._brut = Brut; }
    public void setIsk(Double Isk) { this._isktutar = Isk; }
    public void setNet(Double Net) { this._nettutar = Net; }
    public void setKdvTutar(Double KdvTutar) { this._kdvtutar = KdvTutar; }
    public void setGenelTutar(Double GenelTutar) { this._geneltutar = GenelTutar; }
    public void setFaturaTuru(String FaturaTuru) { this._turu = FaturaTuru; }
    public void setNetsisFIrsip(String NetsisFIrsip) { this._netsisFirsip = NetsisFIrsip; }
    public void setNetsisFaturaTipi(String NetsisFaturaTipi) { this._netsisFaturatipi = NetsisFaturaTipi; }
    public void setResimid(int Resimid) { this._resimid = Resimid; }
    public void setDovizliBrut(Double DovizliBrut) { this._dovizlibrut = DovizliBrut; }
    public void setDovizliIsk(Double DovizliIsk) { this._dovizliisktutar = DovizliIsk; }
    public void setDovizliNet(Double DovizliNet) { this._dovizlinettutar = DovizliNet; }
    public void setDovizliKdvTutar(Double DovizliKdvTutar) { this._dovizlikdvtutar = DovizliKdvTutar; }
    public void setDovizliGenelTutar(Double DovizliGenelTutar) { this._dovizligeneltutar = DovizliGenelTutar; }
    public void setDovizturu(String Dovizturu) { this._dovizturu = Dovizturu; }



    /**
     * Arguments are positional and do not follow the field order: Belgeno comes after Tarih, and
     * Tarihstr after Belgeno. This form leaves _resimid at 0 and every _dovizli field and
     * _dovizturu at null.
     */
    public Belgeler(String ID,String Fisno,String Carikod,String Cariadi,String Aciklama,Double Brut,Double IskTutar,Double NetTutar,Double KdvTutar,Double GenelTutar,Date Tarih,String Belgeno,String Tarihstr,String Turu,String NetsisFIrsip,String NetsisFaturaTipi)
    {
        this._id = ID;
        this._fisno= Fisno;
        this._carikod=Carikod;
        this._cariadi=Cariadi;
        this._aciklama=Aciklama;
        this._belgeno=Belgeno;
        this._brut=Brut;
        this._isktutar=IskTutar;
        this._nettutar=NetTutar;
        this._kdvtutar=KdvTutar;
        this._geneltutar=GenelTutar;
        this._tarih =Tarih;
        this._tarihstr = Tarihstr;
        this._turu=Turu;
        this._netsisFirsip=NetsisFIrsip;
        this._netsisFaturatipi=NetsisFaturaTipi;
    }

    /**
     * Same as the constructor above plus Resimid; the _dovizli amounts and _dovizturu still stay
     * null.
     */
    public Belgeler(String ID,String Fisno,String Carikod,String Cariadi,String Aciklama,Double Brut,Double IskTutar,Double NetTutar,Double KdvTutar,Double GenelTutar,Date Tarih,String Belgeno,String Tarihstr,String Turu,String NetsisFIrsip,String NetsisFaturaTipi,int Resimid)
    {
        this._id = ID;
        this._fisno= Fisno;
        this._carikod=Carikod;
        this._cariadi=Cariadi;
        this._aciklama=Aciklama;
        this._belgeno=Belgeno;
        this._brut=Brut;
        this._isktutar=IskTutar;
        this._nettutar=NetTutar;
        this._kdvtutar=KdvTutar;
        this._geneltutar=GenelTutar;
        this._tarih =Tarih;
        this._tarihstr = Tarihstr;
        this._turu=Turu;
        this._netsisFirsip=NetsisFIrsip;
        this._netsisFaturatipi=NetsisFaturaTipi;
        this._resimid=Resimid;
    }

    /**
     * DovizliBrut is a primitive double while the other _dovizli amounts are Double. So this form
     * always stores a non-null _dovizlibrut, and passing a null Double for that argument throws
     * NullPointerException on unboxing.
     */
    public Belgeler(String ID,String Fisno,String Carikod,String Cariadi,String Aciklama,Double Brut,Double IskTutar,Double NetTutar,Double KdvTutar,Double GenelTutar,Date Tarih,String Belgeno,String Tarihstr,String Turu,String NetsisFIrsip,String NetsisFaturaTipi,int Resimid, double DovizliBrut, Double DovizliIsk, Double DovizliNet, Double DovizliKdv, Double DovizliGenel, String Dovizturu)
    {
        this._id = ID;
        this._fisno= Fisno;
        this._carikod=Carikod;
        this._cariadi=Cariadi;
        this._aciklama=Aciklama;
        this._belgeno=Belgeno;
        this._brut=Brut;
        this._isktutar=IskTutar;
        this._nettutar=NetTutar;
        this._kdvtutar=KdvTutar;
        this._geneltutar=GenelTutar;
        this._tarih =Tarih;
        this._tarihstr = Tarihstr;
        this._turu=Turu;
        this._netsisFirsip=NetsisFIrsip;
        this._netsisFaturatipi=NetsisFaturaTipi;
        this._resimid=Resimid;
        this._dovizlibrut=DovizliBrut;
        this._dovizliisktutar=DovizliIsk;
        this._dovizlinettutar=DovizliNet;
        this._dovizlikdvtutar=DovizliKdv;
        this._dovizligeneltutar=DovizliGenel;
        this._dovizturu=Dovizturu;
    }
}
