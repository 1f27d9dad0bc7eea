/*
 * Holds one order line in memory: product name, code and barcode, quantity, price, gross, six
 * discount rates and their total, net, tax rate and amount, grand total, campaign flag and id,
 * unit with its order and multiplier, stock, term days, an order reference, description and a
 * loaded quantity. Objects are filled either by the no-argument constructor plus setters or by one
 * of three full constructors, and read through getters. No field is computed from another. Most
 * numbers are boxed but set and read as primitives, so a null passed to a constructor makes the
 * matching getter throw.
 */
package com.fenrenex.quantum.quantummobilsatis;

public class YeniSiparisKalemi {
    /**
     * Primitive, so it reads 0 until set.
     */
    int _kalemid;
    String _malzemeadi, _malzemekodu,_barkod;
    /**
     * Boxed, so each starts null. Every setter for them takes a double and boxes it, so once a
     * setter has run only a constructor can store null.
     */
    Double _miktar, _fiyat, _brut, _isk1, _isk2, _isk3, _isk4, _isk5, _isk6, _isktutari, _net, _kdvorani, _kdvtutari, _geneltutar;
    Boolean _kampanya;
    String _birim;
    Integer _brmsira;
    /**
     * The one primitive double. It reads 0.0 by default, so get_brmcarpan never returns null.
     */
    double _brmcarpan;
    Double _stok;
    /**
     * This field and the next two are Integer but are read through int getters, which unbox them.
     */
    Integer _vadegun;
    Integer _logosiparisref;
    Integer _kampanyaid;
    String _aciklama;
    /**
     * The only field with an initializer, so its getter returns 0.0 right after the no-argument
     * constructor.
     */
    Double _yuklenenmiktar = 0.0;

    /**
     * Leaves every reference field null except _yuklenenmiktar, which starts at 0.0. The other
     * primitive getters throw until the matching setter has been called.
     */
    public YeniSiparisKalemi()
    {

    }
    public int get_kalemid() {
        return _kalemid;
    }

    public void set_kalemid(int _kalemid) {
        this._kalemid = _kalemid;
    }

    public String get_malzemeadi() {
        return _malzemeadi;
    }

    public void set_malzemeadi(String _malzemeadi) {
        this._malzemeadi = _malzemeadi;
    }

    public String get_malzemekodu() {
        return _malzemekodu;
    }

    public void set_malzemekodu(String _malzemekodu) {
        this._malzemekodu = _malzemekodu;
    }

    public String get_barkod() {
        return _barkod;
    }

    public void set_barkod(String _barkod) {
        this._barkod = _barkod;
    }

    /**
     * Unboxes _miktar, so a null quantity from a constructor makes this throw
     * NullPointerException.
     */
    public double get_miktar() {
        return _miktar;
    }

    /**
     * The primitive parameter means a setter call never stores null.
     */
    public void set_miktar(double _miktar) {
        this._miktar = _miktar;
    }

    public double get_fiyat() {
        return _fiyat;
    }

    public void set_fiyat(double _fiyat) {
        this._fiyat = _fiyat;
    }

    public double get_brut() {
        return _brut;
    }

    public void set_brut(double _brut) {
        this._brut = _brut;
    }

    public double get_isk1() {
        return _isk1;
    }

    public void set_isk1(double _isk1) {
        this._isk1 = _isk1;
    }

    public double get_isk2() {
        return _isk2;
    }

    public void set_isk2(double _isk2) {
        this._isk2 = _isk2;
    }

    public double get_isk3() {
        return _isk3;
    }

    public void set_isk3(double _isk3) {
        this._isk3 = _isk3;
    }

    public double get_isk4() {
        return _isk4;
    }

    public void set_isk4(double _isk4) {
        this._isk4 = _isk4;
    }

    public double get_isk5() {
        return _isk5;
    }

    public void set_isk5(double _isk5) {
        this._isk5 = _isk5;
    }

    public double get_isk6() {
        return _isk6;
    }

    public void set_isk6(double _isk6) {
        this._isk6 = _isk6;
    }

    /**
     * Returned as stored. Nothing here recomputes it from _brut and the six rates, and the same
     * holds for the net, tax amount and grand total.
     */
    public double get_isktutari() {
        return _isktutari;
    }

    public void set_isktutari(double _isktutari) {
        this._isktutari = _isktutari;
    }

    public double get_net() {
        return _net;
    }

    public void set_net(double _net) {
        this._net = _net;
    }

    public double get_kdvorani() {
        return _kdvorani;
    }

    public void set_kdvorani(double _kdvorani) {
        this._kdvorani = _kdvorani;
    }

    public double get_kdvtutari() {
        return _kdvtutari;
    }

    public void set_kdvtutari(double _kdvtutari) {
        this._kdvtutari = _kdvtutari;
    }

    public double get_geneltutar() {
        return _geneltutar;
    }

    public void set_geneltutar(double _geneltutar) {
        this._geneltutar = _geneltutar;
    }

    /**
     * Returned boxed and may be null, so a caller testing it as a boolean throws if it was never
     * set.
     */
    public Boolean get_kampanya() {
        return _kampanya;
    }

    public void set_kampanya(Boolean _kampanya) {
        this._kampanya = _kampanya;
    }

    public String get_birim() {
        return _birim;
    }

    public void set_birim(String _birim) {
        this._birim = _birim;
    }

    /**
     * Returns the boxed unit order as is, possibly null. The constructors take an int for it, so
     * only set_brmsira can store null.
     */
    public Integer get_btmsira() {
        return _brmsira;
    }

    public void set_brmsira(Integer _brmsira) {
        this._brmsira = _brmsira;
    }

    /**
     * Boxes the primitive field, so a never-set multiplier comes back as 0.0.
     */
    public Double get_brmcarpan() {
        return _brmcarpan;
    }

    /**
     * Takes an Integer and widens it to double. A null argument throws while unboxing, and a
     * multiplier with a fraction, such as 0.5, can only arrive through a constructor.
     */
    public void set_brmcarpan(Integer _brmcarpan) {
        this._brmcarpan = _brmcarpan;
    }

    /**
     * Unboxes _stok, so it throws while stock is still null.
     */
    public double get_stok() {
        return _stok;
    }

    public void set_stok(double _stok) {
        this._stok = _stok;
    }

    /**
     * Pairs with set_vadeGun, whose capital G differs from this getter's name.
     */
    public int get_vadegun() {
        return _vadegun;
    }

    public void set_vadeGun(int _vadegun) {
        this._vadegun = _vadegun;
    }

    /**
     * Unboxes the reference, so it throws if that was left null.
     */
    public int get_logosiparisref() {
        return _logosiparisref;
    }

    public void set_logosiparisref(int _logosiparisref) {
        this._logosiparisref = _logosiparisref;
    }

    public int get_kampanyaid() {
        return _kampanyaid;
    }

    public void set_kampanyaid(int _kampanyaid) {
        this._kampanyaid = _kampanyaid;
    }

    public String get_aciklama() {
        return _aciklama;
    }

    public void set_aciklama(String _aciklama) {
        this._aciklama = _aciklama;
    }

    /**
     * _yuklenenmiktar is set only by the last constructor or its setter. Other paths leave it at
     * 0.0, nothing loaded yet.
     */
    public double get_yuklenenmiktar() {
        return _yuklenenmiktar;
    }

    public void set_yuklenenmiktar(double _yuklenenmiktar) {
        this._yuklenenmiktar = _yuklenenmiktar;
    }

    /**
     * Fills every field except _yuklenenmiktar, which keeps 0.0. _brmsira and _brmcarpan come in
     * as primitives, and the boxed arguments are stored as given, nulls included.
     */
    public YeniSiparisKalemi(int _kalemid, String _malzemeadi, String _malzemekodu, String _barkod, Double _miktar, Double _fiyat, Double _brut, Double _isk1,
                             Double _isk2, Double _isk3, Double _isk4, Double _isk5, Double _isk6, Double _isktutari, Double _net, Double _kdvorani, Double _kdvtutari,
                             Double _geneltutar, Boolean _kampanya, String _birim, int _brmsira, double _brmcarpan, Double _stok, Integer _vadegun, Integer _logosiparisref
            , Integer _kampanyaid,String _aciklama) {
        this._kalemid = _kalemid;
        this._malzemeadi = _malzemeadi;
        this._malzemekodu = _malzemekodu;
        this._barkod = _barkod;
        this._miktar = _miktar;
        this._fiyat = _fiyat;
        this._brut = _brut;
        this._isk1 = _isk1;
        this._isk2 = _isk2;
        this._isk3 = _isk3;
        this._isk4 = _isk4;
        this._isk5 = _isk5;
        this._isk6 = _isk6;
        this._isktutari = _isktutari;
        this._net = _net;
        this._kdvorani = _kdvorani;
        this._kdvtutari = _kdvtutari;
        this._geneltutar = _geneltutar;
        this._kampanya = _kampanya;
        this._birim = _birim;
        this._brmsira = _brmsira;
        this._brmcarpan = _brmcarpan;
        this._stok = _stok;
        this._vadegun = _vadegun;
        this._logosiparisref = _logosiparisref;
        this._kampanyaid = _kampanyaid;
        this._aciklama = _aciklama;
    }

    /**
     * Same fields as the first constructor plus a second barcode argument. _barkod is first set
     * from _barkod and then overwritten by _barkod1, so only _barkod1 is kept.
     */
    public YeniSiparisKalemi(int _kalemid, String _malzemeadi, String _malzemekodu, String _barkod, Double _miktar, Double _fiyat, Double _brut, Double _isk1, Double _isk2, Double _isk3, Double _isk4, Double _isk5, Double _isk6, Double _isktutari, Double _net, Double _kdvorani, Double _kdvtutari, Double _geneltutar, Boolean _kampanya, String _birim, int _brmsira, double _brmcarpan, Double _stok, Integer _vadegun, Integer _logosiparisref, Integer _kampanyaid, String _barkod1,String _aciklama) {
        this._kalemid = _kalemid;
        this._malzemeadi = _malzemeadi;
        this._malzemekodu = _malzemekodu;
        this._barkod = _barkod;
        this._miktar = _miktar;
        this._fiyat = _fiyat;
        this._brut = _brut;
        this._isk1 = _isk1;
        this._isk2 = _isk2;
        this._isk3 = _isk3;
        this._isk4 = _isk4;
        this._isk5 = _isk5;
        this._isk6 = _isk6;
        this._isktutari = _isktutari;
        this._net = _net;
        this._kdvorani = _kdvorani;
        this._kdvtutari = _kdvtutari;
        this._geneltutar = _geneltutar;
        this._kampanya = _kampanya;
        this._birim = _birim;
        this._brmsira = _brmsira;
        this._brmcarpan = _brmcarpan;
        this._stok = _stok;
        this._vadegun = _vadegun;
        this._logosiparisref = _logosiparisref;
        this._kampanyaid = _kampanyaid;
        this._barkod = _barkod1;
        this._aciklama = _aciklama;
    }

    /**
     * Same as the second constructor plus _yuklenenmiktar.
     */
    public YeniSiparisKalemi(int _kalemid, String _malzemeadi, String _malzemekodu, String _barkod, Double _miktar, Double _fiyat, Double _brut, Double _isk1, Double _isk2, Double _isk3, Double _isk4, Double _isk5, Double _isk6, Double _isktutari, Double _net, Double _kdvorani, Double _kdvtutari, Double _geneltutar, Boolean _kampanya, String _birim, int _brmsira, double _brmcarpan, Double _stok, Integer _vadegun, Integer _logosiparisref, Integer _kampanyaid, String _barkod1, Double _yuklenenmiktar,String _aciklama) {
        this._kalemid = _kalemid;
        this._malzemeadi = _malzemeadi;
        this._malzemekodu = _malzemekodu;
        this._barkod = _barkod;
        this._miktar = _miktar;
        this._fiyat = _fiyat;
        this._brut = _brut;
        this._isk1 = _isk1;
        this._isk2 = _isk2;
        this._isk3 = _isk3;
        this._isk4 = _isk4;
        this._isk5 = _isk5;
        this._isk6 = _isk6;
        this._isktutari = _isktutari;
        this._net = _net;
        this._kdvorani = _kdvorani;
        this._kdvtutari = _kdvtutari;
        this._geneltutar = _geneltutar;
        this._kampanya = _kampanya;
        this._birim = _birim;
        this._brmsira = _brmsira;
        this._brmcarpan = _brmcarpan;
        this._stok = _stok;
        this._vadegun = _vadegun;
        this._logosiparisref = _logosiparisref;
        this._kampanyaid = _kampanyaid;
        this._barkod = _barkod1;
        // Runs after the field initializer, so the argument replaces 0.0 even when it is null, and
        // get_yuklenenmiktar then throws.
        this._yuklenenmiktar = _yuklenenmiktar;
        this._aciklama = _aciklama;
    }
}
