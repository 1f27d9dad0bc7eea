/*
 * Holds one product record as mutable fields with getters and setters. The empty constructor
 * leaves _id at zero and every other field null, for setters to fill in later. The full
 * constructor assigns every field from its arguments in one call. No value is checked or
 * converted, and the Double fields are boxed, so any of them may be null. The table adapter reads
 * getBrm1, getBrm2, getBarkod1 and getKod from these objects.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class Urunler {
    /**
     * Unlike every other field this is a primitive, so it is 0 rather than null when not set.
     */
    int _id;
    /**
     * The fields have package access, so classes in this package can read and write them without
     * going through the setters.
     */
    String _kod;
    String _ad;
    String _kategori;
    String _altkategori;
    String _grup;
    String _brm1;
    String _brm2;
    String _brm3;
    /**
     * A boxed Double that may be null. Unboxing it into a double, for example in arithmetic,
     * throws NullPointerException.
     */
    Double _carpan2;
    Double _carpan3;
    Double _kdvoran;
    Double _fiyat1;
    Double _fiyat2;
    /**
     * The adapter calls length() on this value. Null makes that call throw, which its catch
     * absorbs, and an empty string means no image is looked up.
     */
    String _barkod1;
    String _barkod2;
    Double _stok;
    String _vade;
    String _kod1;
    String _kod2;
    String _kod3;
    String _kod4;
    String _kod5;
    String _grupkod;
    /**
     * The full constructor fills this from its parameter kullaniciotfd, _kull2s from kullaniciotd
     * and _kull3s from kullaniciotdf.
     */
    String _kull1s;
    String _kull2s;
    String _kull3s;
    Double _maliyet;
    Double _barkodfiyat1;
    Double _barkodfiyat2;
    Double _barkodfiyat3;
    /**
     * The setters for the _mf and _mfhediye fields are named set_Mf1, set_MfHediye1 and so on,
     * while the getters are getMf1, getMfHediye1, so tools that pair setX with getX by name will
     * not match them.
     */
    Double _mf1;
    Double _mfhediye1;
    Double _mf2;
    Double _mfhediye2;
    Double _mf3;
    Double _mfhediye3;

    /**
     * Leaves all fields at their defaults; callers must set every value they later read, or guard
     * against null.
     */
    public Urunler() {
    }

    /**
     * Returns 0 for an object built with the empty constructor whose id was never set.
     */
    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }

    public void setKod(String kod) {
        this._kod = kod;
    }

    public String getKod() {
        return this._kod;
    }

    public void setAd(String ad) {
        this._ad = ad;
    }

    public String getAd() {
        return this._ad;
    }

    public void setKategori(String kat) {
        this._kategori = kat;
    }

    public String getKategori() {
        return this._kategori;
    }

    public void setAltKategori(String kat) {
        this._altkategori = kat;
    }

    public String getAltKategori() {
        return this._altkategori;
    }

    public void setGrup(String alt) {
        this._grup = alt;
    }

    public String getGrup() {
        return this._grup;
    }

    /**
     * The adapter shows this value through renderString when building a cell from a product.
     */
    public void setBrm1(String adi) {
        this._brm1 = adi;
    }

    public String getBrm1() {
        return this._brm1;
    }

    public void setBrm2(String adi) {
        this._brm2 = adi;
    }

    public String getBrm2() {
        return this._brm2;
    }

    public void setBrm3(String adi) {
        this._brm3 = adi;
    }

    public String getBrm3() {
        return this._brm3;
    }

    /**
     * Accepts null and stores it as given; nothing here converts null to zero.
     */
    public void setCarpan2(Double ad) {
        this._carpan2 = ad;
    }

    public Double getCarpan2() {
        return this._carpan2;
    }

    public void setCarpan3(Double ad) {
        this._carpan3 = ad;
    }

    public Double getCarpan3() {
        return this._carpan3;
    }

    public void setKdvoran(Double oran) {
        this._kdvoran = oran;
    }

    public Double getKdvoran() {
        return this._kdvoran;
    }

    public void setFiyat1(Double fiyat1) {
        this._fiyat1 = fiyat1;
    }

    public Double getFiyat1() {
        return this._fiyat1;
    }

    public void setFiyat2(Double fiyat2) {
        this._fiyat2 = fiyat2;
    }

    public Double getFiyat2() {
        return this._fiyat2;
    }

    /**
     * Both null and empty strings are stored unchanged. The image cell treats empty as "no image"
     * and a null as a caught exception.
     */
    public void setBarkod1(String barkod) {
        this._barkod1 = barkod;
    }

    public String getBarkod1() {
        return this._barkod1;
    }

    public void setBarkod2(String barkod) {
        this._barkod2 = barkod;
    }

    public String getBarkod2() {
        return this._barkod2;
    }

    public void setStok(Double stok) {
        this._stok = stok;
    }

    public Double getStok() {
        return this._stok;
    }

    public void setVade(String vade) {
        this._vade = vade;
    }

    public String getVade() {
        return this._vade;
    }

    public void setKod1(String Kod1) {
        this._kod1 = Kod1;
    }

    public String getKod1() {
        return this._kod1;
    }

    public void setKod2(String Kod2) {
        this._kod2 = Kod2;
    }

    public String getKod2() {
        return this._kod2;
    }

    public void setKod3(String Kod3) {
        this._kod3 = Kod3;
    }

    public String getKod3() {
        return this._kod3;
    }

    public void setKod4(String Kod4) {
        this._kod4 = Kod4;
    }

    public String getKod4() {
        return this._kod4;
    }

    public void setKod5(String Kod5) {
        this._kod5 = Kod5;
    }

    public String getKod5() {
        return this._kod5;
    }

    public void setGrupKod(String Grup) {
        this._grupkod = Grup;
    }

    public String getGrupKod() {
        return this._grupkod;
    }

    public void setKull1S(String fiyat) {
        this._kull1s = fiyat;
    }

    public String getKull1S() {
        return this._kull1s;
    }

    public void setKull2S(String fiyat) {
        this._kull2s = fiyat;
    }

    public String getKull2S() {
        return this._kull2s;
    }

    public void setKull3S(String fiyat) {
        this._kull3s = fiyat;
    }

    public String getKull3S() {
        return this._kull3s;
    }

    public void setMaliyet(Double maliyet) {
        this._maliyet = maliyet;
    }

    public Double getMaliyet() {
        return this._maliyet;
    }

    public void setBarkodFiyat1(Double Fiyat) {
        this._barkodfiyat1 = Fiyat;
    }

    public Double getBarkodFiyat1() {
        return this._barkodfiyat1;
    }

    public void setBarkodFiyat2(Double Fiyat) {
        this._barkodfiyat2 = Fiyat;
    }

    public Double getBarkodFiyat2() {
        return this._barkodfiyat2;
    }

    public void setBarkodFiyat3(Double Fiyat) {
        this._barkodfiyat3 = Fiyat;
    }

    public Double getBarkodFiyat3() {
        return this._barkodfiyat3;
    }

    /**
     * Stores the argument unchanged; it is read back through getMf1, not a get_Mf1 method.
     */
    public void set_Mf1(Double gelen){
        this._mf1 = gelen;
    }

    public Double getMf1(){
        return this._mf1;
    }

    public void set_MfHediye1(Double gelen){
        this._mfhediye1 = gelen;
    }

    public Double getMfHediye1(){
        return this._mfhediye1;
    }

    public void set_Mf2(Double gelen){
        this._mf2 = gelen;
    }

    public Double getMf2(){
        return this._mf2;
    }

    public void set_MfHediye2(Double gelen){
        this._mfhediye2 = gelen;
    }

    public Double getMfHediye2(){
        return this._mfhediye2;
    }

    public void set_Mf3(Double gelen){
        this._mf3 = gelen;
    }

    public Double getMf3(){
        return this._mf3;
    }

    public void set_MfHediye3(Double gelen){
        this._mfhediye3 = gelen;
    }

    public Double getMfHediye3(){
        return this._mfhediye3;
    }

    /**
     * Every argument is positional and many share a type, so two String or two Double arguments
     * given in the wrong order still compile and land in each other's fields. For example, passing
     * ad before kod would store the name in _kod.
     */
    public Urunler(int id, String kod, String ad, String kategori, String altkategori, String grup, String brm1, String brm2, String brm3,
                   Double carpan2, Double carpan3,Double kdvoran, Double fiyat1, Double fiyat2, String barkod1, String barkod2,
                   Double stok, String vade, String kod1, String kod2, String kod3, String kod4, String kod5, String grupkod,
                   String kullaniciotfd, String kullaniciotd, String kullaniciotdf,Double maliyet,Double barkodfiyat1,Double barkodfiyat2,Double barkodfiyat3,Double mf1,
                   Double mfhediye1, Double mf2, Double mfhedıye2, Double mf3, Double mfhediye3) {

        this._id = id;
        this._kod = kod;
        this._ad = ad;
        this._kategori = kategori;
        this._altkategori = altkategori;
        this._grup=grup;
        this._brm1=brm1;
        this._brm2=brm2;
        this._brm3=brm3;
        this._carpan2=carpan2;
        this._carpan3=carpan3;
        this._kdvoran=kdvoran;
        this._fiyat1=fiyat1;
        this._fiyat2=fiyat2;
        this._barkod1=barkod1;
        this._barkod2=barkod2;
        this._stok=stok;
        this._vade=vade;
        this._kod1 = kod1;
        this._kod2 = kod2;
        this._kod3 = kod3;
        this._kod4 = kod4;
        this._kod5 = kod5;
        this._grupkod = grupkod;
        // The three String parameters between grupkod and maliyet are stored in order into
        // _kull1s, _kull2s and _kull3s.
        this._kull1s=kullaniciotfd;
        this._kull2s=kullaniciotd;
        this._kull3s=kullaniciotdf;
        this._maliyet=maliyet;
        this._barkodfiyat1 = barkodfiyat1;
        this._barkodfiyat2 = barkodfiyat2;
        this._barkodfiyat3 = barkodfiyat3;
        this._mf1 = mf1;
        this._mfhediye1 = mfhediye1;
        this._mf2 = mf2;
        // The parameter mfhedıye2 is spelled with a dotless ı, so it is a different identifier
        // from mfhediye2. It is the argument that fills _mfhediye2.
        this._mfhediye2 = mfhedıye2;
        this._mf3 = mf3;
        this._mfhediye3 = mfhediye3;
    }
}
