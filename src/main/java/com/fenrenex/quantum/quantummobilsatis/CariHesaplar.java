/*
 * Holds one account's data as a plain record: identity and contact details, balances and risk
 * amounts, due-date values, grouping and free codes, notes and a map position. Values enter either
 * through the long positional constructor in one step, or through the empty constructor followed
 * by individual setters; getters hand back the stored values unchanged. No method validates or
 * derives anything, so whatever a caller stores is exactly what later readers see. Fields have
 * package access, so code in the same package can read or write them without going through the
 * accessors.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class CariHesaplar {

    /**
     * A primitive int, so an object from the empty constructor reports 0 here until setID is
     * called.
     */
    int _id;
    String _ad;
    String _adres;
    String _telefon;
    /**
     * Amounts use the Double wrapper, so they start as null and can be stored as null; unboxing
     * one into a double while null throws NullPointerException.
     */
    Double _bakiye;
    Double _acikrisk;
    String _kodu;
    String _il;
    String _ilce;
    String _tckno;
    String _vno;
    String _vdaire;
    Double _cekriski;
    Double _senetriski;
    Double _risklimiti;
    /**
     * Kept as a String, unlike the Double due-date fields below, so whatever text is supplied is
     * stored as is.
     */
    String _ortalamaVade;
    Double _islemtarihigec;
    Double _vadetarihigec;
    String _YoneticiNotu;
    String _kosulkodu;
    String _kull1s;
    String _kull2s;
    String _kull3s;
    String _kull4s;
    String _kull5s;
    String _kull6s;
    String _kull7s;
    String _kod1;
    String _kod2;
    String _kod3;
    String _kod4;
    String _kod5;
    String _fiyatgrubu;
    String _aciklama1;
    String _aciklama2;
    String _aciklama3;
    String _grupkodu;
    String _anacari;
    Double _bakiyesb1;
    Double _bakiyesb2;
    Double _bakiyesb3;
    /**
     * Integer wrappers that stay null until set; comparing one with a primitive unboxes it and
     * throws if it is still null.
     */
    Integer _kilitli;
    Integer _riskinsiyatifli;
    Integer _gunugecinsiyatifli;
    String _email;
    String _vade;
    String _ceptel;
    String _ilgili;
    /**
     * Listed as _lat then _lon here, but the full constructor takes lon before lat.
     */
    Double _lat;
    Double _lon;
    String _altgrupkodu;


    // Empty constructor
    public CariHesaplar() {
    }


    /**
     * Getters return the stored reference directly, so any field that was never set comes back as
     * null.
     */
    public String getAciklama1() {
        return _aciklama1;

    }

    public String getAciklama2() {
        return _aciklama2;

    }

    public String getAciklama3() {
        return _aciklama3;

    }

    /**
     * May return null when no value was supplied, as may every Double and Integer getter in this
     * class.
     */
    public Double getAcikrisk() {
        return _acikrisk;
    }

    // getting name
    public String getAd() {
        return this._ad;
    }

    // getting address
    public String getAdres() {
        return this._adres;
    }


    public String getAltGrupkodu() {
        return this._altgrupkodu;
    }

    public String getAnaCariKodu() {
        return this._anacari;
    }

    public Double getBakiye() {
        return _bakiye;
    }

    public Double getBakiyeSb1() {
        return _bakiyesb1;
    }

    public Double getBakiyeSb2() {
        return _bakiyesb2;
    }

    public Double getBakiyeSb3() {
        return _bakiyesb3;
    }

    public Double getCekriski() {
        return _cekriski;
    }

    public String getCeptel() {
        return _ceptel;
    }

    public String getEmail() {
        return _email;
    }

    public String getFiyatgrubu() {
        return _fiyatgrubu;
    }

    public String getGrupkodu() {
        return _grupkodu;
    }

    public Integer getGunugecinsiyatifli() {
        return _gunugecinsiyatifli;
    }


    // getting ID
    public int getID() {
        return this._id;
    }


    public String getIl() {
        return _il;
    }

    public String getIlce() {
        return _ilce;
    }

    public String getIlgili() {
        return _ilgili;

    }

    /**
     * _kilitli is the one field the full constructor does not set, so this stays null unless
     * setKilitli was called.
     */
    public Integer getKilitli() {
        return _kilitli;
    }


    public String getKod1() {
        return _kod1;

    }

    public String getKod2() {
        return _kod2;

    }

    public String getKod3() {
        return _kod3;

    }

    public String getKod4() {
        return _kod4;

    }

    public String getKod5() {
        return _kod5;

    }

    public String getKodu() {
        return this._kodu;
    }

    public String getKosulKodu() {
        return _kosulkodu;

    }

    public String getKull1S() {
        return _kull1s;
    }

    public String getKull2S() {
        return _kull2s;
    }

    public String getKull3S() {
        return _kull3s;
    }

    public String getKull4S() {
        return _kull4s;
    }

    public String getKull5S() {
        return _kull5s;
    }

    public String getKull6S() {
        return _kull6s;
    }

    public String getKull7S() {
        return _kull7s;
    }

    public Double getLat() {
        return _lat;
    }

    public Double getLon() {
        return _lon;
    }

    /**
     * Paired with setOrtalamaVade; the two names are spelled differently, so search for both when
     * tracing this value.
     */
    public String getOrtalamVade() {
        return _ortalamaVade;
    }

    /**
     * Filled by the constructor's riskinsiyatif argument or by setRiskInsiyatifli.
     */
    public Integer getRiskInsiyatifli() {
        return _riskinsiyatifli;
    }

    public Double getRisklimiti() {
        return _risklimiti;
    }

    public Double getSenetriski() {
        return _senetriski;
    }

    public String getTckno() {
        return this._tckno;
    }


    public String getTelefon() {
        return this._telefon;
    }

    public String getVade() {
        return _vade;
    }

    public String getVdaire() {
        return _vdaire;
    }


    public String getVno() {
        return _vno;
    }

    public String getYoneticiNotu() {
        return _YoneticiNotu;
    }

    /**
     * Paired with setIslemTarihiGec and with the constructor's islemgec argument.
     */
    public Double get_Islemtarihigec() {
        return _islemtarihigec;
    }

    /**
     * Paired with setVadeTarihiGec and with the constructor's vadegec argument.
     */
    public Double get_Vadetarihigec() {
        return _vadetarihigec;
    }

    /**
     * Setters store the argument without any check; null and empty strings are kept as given.
     */
    public void setAciklama1(String aciklama) {
        this._aciklama1 = aciklama;
    }

    public void setAciklama2(String aciklama) {
        this._aciklama2 = aciklama;
    }

    public void setAciklama3(String aciklama) {
        this._aciklama3 = aciklama;
    }

    public void setAcikrisk(Double acikrisk) {
        this._acikrisk = acikrisk;
    }


    public void setAd(String ad) {
        this._ad = ad;
    }


    public void setAdres(String adres) {
        this._adres = adres;
    }


    public void setAltGrupkodu(String altgrupkodu) {
        this._altgrupkodu = altgrupkodu;
    }

    public void setAnaCariKodu(String anacari) {
        this._anacari = anacari;
    }

    /**
     * Overwrites the stored balance; nothing here adds to it or keeps the earlier value.
     */
    public void setBakiye(Double bakiye) {
        this._bakiye = bakiye;
    }

    public void setBakiyeSb1(Double bakiye) {
        this._bakiyesb1 = bakiye;
    }

    public void setBakiyeSb2(Double bakiye) {
        this._bakiyesb2 = bakiye;
    }

    public void setBakiyeSb3(Double bakiye) {
        this._bakiyesb3 = bakiye;
    }


    public void setCekriski(Double cekriski) {
        this._cekriski = cekriski;
    }


    public void setCeptel(String ceptel) {
        this._ceptel = ceptel;
    }


    public void setEmail(String email) {
        this._email = email;
    }

    public void setFiyatgrubu(String fiyatgrubu) {
        this._fiyatgrubu = fiyatgrubu;
    }

    public void setGrupkodu(String grupkodu) {
        this._grupkodu = grupkodu;
    }

    /**
     * Same field the constructor fills from its gunusarisi argument.
     */
    public void setGunugecinsiyatifli(Integer gunugecinsiyatifli) {
        this._gunugecinsiyatifli = gunugecinsiyatifli;
    }


    // setting id
    public void setID(int id) {
        this._id = id;
    }


    public void setIl(String il) {
        this._il = il;
    }

    public void setIlce(String ilce) {
        this._ilce = ilce;
    }

    public void setIlgili(String ilgili) {
        this._ilgili = ilgili;

    }

    public void setIslemTarihiGec(Double islemgec) {
        this._islemtarihigec = islemgec;

    }

    /**
     * The only way to set _kilitli, since the full constructor leaves it out.
     */
    public void setKilitli(Integer kilitli) {
        this._kilitli = kilitli;
    }

    public void setKod1(String kod1) {
        this._kod1 = kod1;

    }

    public void setKod2(String kod2) {
        this._kod2 = kod2;

    }
    public void setKod3(String kod3) {
        this._kod3 = kod3;

    }

    public void setKod4(String kod4) {
        this._kod4 = kod4;

    }
    public void setKod5(String kod5) {
        this._kod5 = kod5;

    }

    public void setKodu(String kodu) {
        this._kodu = kodu;
    }


    public void setKosulKodu(String kodu) {
        this._kosulkodu = kodu;
    }

    public void setKull1S(String kull1s) {
        this._kull1s = kull1s;
    }

    public void setKull2S(String kull2s) {
        this._kull2s = kull2s;
    }

    public void setKull3S(String kull3s) {
        this._kull3s = kull3s;
    }

    public void setKull4S(String kull4s) {
        this._kull4s = kull4s;
    }

    public void setKull5S(String kull5s) {
        this._kull5s = kull5s;
    }

    public void setKull6S(String kull6s) {
        this._kull6s = kull6s;
    }
   public void setKull7S(String kull7s) {
        this._kull7s = kull7s;
    }

    /**
     * setLat and setLon each write only their own field, so a caller building the object with
     * setters has no argument order to get wrong.
     */
    public void setLat(Double lat) {
        this._lat = lat;
    }

    public void setLon(Double lon) {
        this._lon = lon;
    }


    /**
     * Writes _ortalamaVade, which is read back through getOrtalamVade.
     */
    public void setOrtalamaVade(String kull6s) {
        this._ortalamaVade = kull6s;
    }

    public void setRiskInsiyatifli(Integer riskinsiyatifli) {
        this._riskinsiyatifli = riskinsiyatifli;
    }


    public void setRisklimiti(Double risklimiti) {
        this._risklimiti = risklimiti;
    }

    public void setSenetriski(Double senetriski) {
        this._senetriski = senetriski;
    }

    public void setTckno(String tckno) {
        this._tckno = tckno;
    }


    public void setTelefon(String telefon) {
        this._telefon = telefon;
    }

    public void setVade(String vade) {
        this._vade = vade;

    }

    /**
     * Writes _vadetarihigec, which is read back through get_Vadetarihigec.
     */
    public void setVadeTarihiGec(Double vadegec) {
        this._vadetarihigec = vadegec;

    }


    public void setVdaire(String vdaire) {
        this._vdaire = vdaire;
    }


    public void setVno(String vno) {
        this._vno = vno;
    }

    public void setYoneticiNotu(String YoneticiNotu) {
        this._YoneticiNotu = YoneticiNotu;
    }


    /**
     * Copies fifty positional arguments into fifty fields; every field except _kilitli is set.
     * Most arguments share the String or Double type, so passing two in the wrong order compiles
     * and silently stores values under the wrong field. Wrapper arguments are stored as given,
     * null included.
     */
    public CariHesaplar(int id, String ad, String adres, String telefon, Double bakiye, Double acikrisk, String kodu, String il, String ilce, String tckno, String vno, String vdaire, Double cekriski, Double senetriski, Double risklimiti, String ortalamvade, Double islemgec, Double vadegec, String yonicinotu, String kosulkodu, String kull1s, String kull2s, String kull3s, String kull4s, String kull5s, String kull6s, String kull7s, String kod1, String kod2, String kod3, String kod4, String kod5, String fiyatgrubu, String aciklama1, String aciklama2, String aciklama3, String grupkodu, String anacari, Double bakiyesb1, Double bakiyesb2, Double bakiyesb3, Integer riskinsiyatif, Integer gunusarisi, String email, String vade, String ceptel, String ilgili, Double lon, Double lat, String altgrupkodu) {
        this._id = id;
        this._ad = ad;
        this._adres = adres;
        this._telefon = telefon;
        this._bakiye = bakiye;
        this._acikrisk = acikrisk;
        this._kodu = kodu;
        this._il = il;
        this._ilce = ilce;
        this._tckno = tckno;
        this._vno = vno;
        this._vdaire = vdaire;
        this._cekriski = cekriski;
        this._senetriski = senetriski;
        this._risklimiti = risklimiti;
        this._ortalamaVade = ortalamvade;
        this._islemtarihigec = islemgec;
        this._vadetarihigec = vadegec;
        // The yonicinotu argument is read back through getYoneticiNotu.
        this._YoneticiNotu = yonicinotu;
        this._kosulkodu = kosulkodu;
        this._kull1s = kull1s;
        this._kull2s = kull2s;
        this._kull3s = kull3s;
        this._kull4s = kull4s;
        this._kull5s = kull5s;
        this._kull6s = kull6s;
        this._kull7s = kull7s;
        this._kod1 = kod1;
        this._kod2 = kod2;
        this._kod3 = kod3;
        this._kod4 = kod4;
        this._kod5 = kod5;
        this._fiyatgrubu = fiyatgrubu;
        this._aciklama1 = aciklama1;
        this._aciklama2 = aciklama2;
        this._aciklama3 = aciklama3;
        this._grupkodu = grupkodu;
        this._anacari = anacari;
        this._bakiyesb1 = bakiyesb1;
        this._bakiyesb2 = bakiyesb2;
        this._bakiyesb3 = bakiyesb3;
        // riskinsiyatif and gunusarisi map to _riskinsiyatifli and _gunugecinsiyatifli; in the
        // argument list they sit after bakiyesb3 and before email.
        this._riskinsiyatifli = riskinsiyatif;
        this._gunugecinsiyatifli = gunusarisi;
        this._email = email;
        this._vade = vade;
        this._ceptel = ceptel;
        this._ilgili = ilgili;
        // Assigned by name, not position: a call passing 29.0 then 41.0 in the lon, lat slots
        // stores _lon = 29.0 and _lat = 41.0, so getLat returns 41.0.
        this._lat = lat;
        this._lon = lon;
        this._altgrupkodu = altgrupkodu;
    }


}
