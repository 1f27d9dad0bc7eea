/*
 * A plain holder with no logic: fields start at fixed defaults and are read and written through
 * getters and setters that return and store the value unchanged. There is no range check and no
 * null check, so whatever a loader passes, null included, is what readers later get.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.util.Date;

/**
 * Plasiyer parametreleri ve yetkileri (MainActivity.AktifParametreler). MERKEZ tablosundan
 * (Veritabani.getParemeter) ya da ParametreleriGetir servisinden (BlgiAlActivity) doldurulur.
 * Yetki bayrakları Integer döner (okuyanlar intValue() ve == ile karşılaştırır), bu yüzden hiçbiri
 * null başlamaz: 0, yalnız MaxKalemSayisi 30, TicariProgramTuru -1, OnTanimliBirimsira 1 ve
 * Sube1..3Adi "Sube1".."Sube3" (getParemeter'in varsayılanları).
 */
public class Parametre {

    /**
     * The string fields start as null, unlike the numeric ones, so readers of a fresh object get
     * null rather than "".
     */
    private String _stKodu; // PLASIYERKODU
    private String _adSoyad; // ADI
    private String _kulladi; // PRGKULADI
    private String _parola; // PRGPAROLA
    private String _firma; // FIRMAADI
    private String _firmaAdres; // FIRMAADRESI
    /**
     * Starting at 0 instead of null means intValue() on a fresh object returns 0 rather than
     * throwing NullPointerException.
     */
    private Integer _cariYetki = 0; // YETKICARI
    private Integer _siparisyetki = 0; // YETKISIPARIS
    private Integer _stokYetki = 0; // YETKISTOK
    private Integer _vadeYetki = 0; // YETKIVADE
    private Integer _isk1Yetki = 0; // YETKIISK1
    private Integer _isk2Yetki = 0; // YETKIISK2
    private Integer _isk3Yetki = 0; // YETKIISK3
    private Integer _isk4Yetki = 0; // YETKIISK4
    private Integer _isk5Yetki = 0; // YETKIISK5
    private Integer _isk6Yetki = 0; // YETKIISK6
    private Integer _fiyatDegistirmeYetkisi = 0; // YETKIFIYAT
    private Integer _cekSenetYetki = 0; // CEKSENETGOREBILIR
    private Integer _extreYetkisi = 0; // EXTREGOREBILIR
    private Integer _faturaGoruntulemeYetkisi = 0; // FATURAGOREBILIR
    private Integer _ziyaretYetkisi = 0; // ZIYARETKULLANIYOR
    private Integer _isk1Onaya = 0; // ISK1ONAYA
    private Integer _isk2Onaya = 0; // ISK2ONAYA
    private Integer _isk3Onaya = 0; // ISK3ONAYA
    private Integer _isk4Onaya = 0; // ISK4ONAYA
    private Integer _isk5Onaya = 0; // ISK5ONAYA
    private Integer _isk6Onaya = 0; // ISK6ONAYA
    /**
     * Double fields start at 0.0 so unboxing into a double works before anything is loaded.
     */
    private Double _iskUstsiniri = 0.0; // ISKUSTSINIRI
    /**
     * 30 stays in force until a loader sets another value.
     */
    private Integer _maxKalemSayisi = 30; // MAXKALEMSAYISI
    private Integer _maxBilgiAlmaSiniri = 0; // MAXBILGIALMASAAT (saat)
    /**
     * Starts at -1, so a check for 0 does not match an object that was never loaded.
     */
    private Integer _ticariProgramTuru = -1; // TICARIPROGRAMTURU
    private Integer _onTanimliBirimsira = 1; // ONTANIMLIBIRIMSIRA
    private Integer _otomasyonkosulukullan = 0; // OTOMASYONKOSULUKULLAN
    private Integer _vadeTarihiGecinceSiparisGiremez = 0; // VADETARIHIGECUYARISIDAVRANIM
    private Integer _islemTarihiGecinceSiparisGiremez = 0; // ISLEMTARIHIGECUYARISIDAVRANIM
    private Integer _netsisKilitliCariSiparisGiremez = 0; // NETSISKILITLICARISIPARISGIREMEZ
    private Integer _ayniGuneAitAktarilanTahsilatRisktenDussun = 0; // AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN
    private Integer _riskliMusteriyeSiparisDurdurulsun = 0; // RISKLIMITIDAVRANIM
    private String _sube1Adi = "Sube1"; // SUBE1ADI
    private String _sube2Adi = "Sube2"; // SUBE2ADI
    private String _sube3Adi = "Sube3"; // SUBE3ADI
    private Integer _subeliCarilerdeRiskiMerkezdenOku = 0; // NETSISSUBERISKLERIMERKEZDENOKU
    private Integer _konumZorunlu = 0; // ZIYARETKONUMZORUNLU
    private Double _gunuGecmisKisitLimiti = 0.0; // GUNUGECMISHESAPKILITLIMITI
    private Integer _yonetimRapor = 0; // YETKIYONETIMRAPOR
    /**
     * Starts as null; setSonBilgiAlma stores the reference it gets, so later changes to that Date
     * object show through here.
     */
    private Date _sonBilgiAlma; // SONBILGIALMA

    /**
     * Sets nothing beyond the field defaults above.
     */
    public Parametre() {
    }

    /**
     * Returns null until setStKodu has been called with a value.
     */
    public String getStKodu() {
        return _stKodu;
    }

    public void setStKodu(String deger) {
        this._stKodu = deger;
    }

    public String getAdSoyad() {
        return _adSoyad;
    }

    public void setAdSoyad(String deger) {
        this._adSoyad = deger;
    }

    public String getKulladi() {
        return _kulladi;
    }

    public void setKulladi(String deger) {
        this._kulladi = deger;
    }

    public String getParola() {
        return _parola;
    }

    public void setParola(String deger) {
        this._parola = deger;
    }

    public String getFirma() {
        return _firma;
    }

    public void setFirma(String deger) {
        this._firma = deger;
    }

    public String getFirmaAdres() {
        return _firmaAdres;
    }

    public void setFirmaAdres(String deger) {
        this._firmaAdres = deger;
    }

    /**
     * Returns the Integer object itself; comparing two such results with == checks identity, so
     * equals() or intValue() gives a value comparison.
     */
    public Integer getCariYetki() {
        return _cariYetki;
    }

    /**
     * Accepts null, after which intValue() on getCariYetki() throws NullPointerException.
     */
    public void setCariYetki(Integer deger) {
        this._cariYetki = deger;
    }

    public Integer getSiparisyetki() {
        return _siparisyetki;
    }

    public void setSiparisyetki(Integer deger) {
        this._siparisyetki = deger;
    }

    public Integer getStokYetki() {
        return _stokYetki;
    }

    public void setStokYetki(Integer deger) {
        this._stokYetki = deger;
    }

    public Integer getVadeYetki() {
        return _vadeYetki;
    }

    public void setVadeYetki(Integer deger) {
        this._vadeYetki = deger;
    }

    public Integer getIsk1Yetki() {
        return _isk1Yetki;
    }

    /**
     * The six discount permissions Isk1 to Isk6 are independent fields; setting one leaves the
     * others unchanged.
     */
    public void setIsk1Yetki(Integer deger) {
        this._isk1Yetki = deger;
    }

    public Integer getIsk2Yetki() {
        return _isk2Yetki;
    }

    public void setIsk2Yetki(Integer deger) {
        this._isk2Yetki = deger;
    }

    public Integer getIsk3Yetki() {
        return _isk3Yetki;
    }

    public void setIsk3Yetki(Integer deger) {
        this._isk3Yetki = deger;
    }

    public Integer getIsk4Yetki() {
        return _isk4Yetki;
    }

    public void setIsk4Yetki(Integer deger) {
        this._isk4Yetki = deger;
    }

    public Integer getIsk5Yetki() {
        return _isk5Yetki;
    }

    public void setIsk5Yetki(Integer deger) {
        this._isk5Yetki = deger;
    }

    public Integer getIsk6Yetki() {
        return _isk6Yetki;
    }

    public void setIsk6Yetki(Integer deger) {
        this._isk6Yetki = deger;
    }

    public Integer getFiyatDegistirmeYetkisi() {
        return _fiyatDegistirmeYetkisi;
    }

    public void setFiyatDegistirmeYetkisi(Integer deger) {
        this._fiyatDegistirmeYetkisi = deger;
    }

    public Integer getCekSenetYetki() {
        return _cekSenetYetki;
    }

    public void setCekSenetYetki(Integer deger) {
        this._cekSenetYetki = deger;
    }

    public Integer getExtreYetkisi() {
        return _extreYetkisi;
    }

    public void setExtreYetkisi(Integer deger) {
        this._extreYetkisi = deger;
    }

    public Integer getFaturaGoruntulemeYetkisi() {
        return _faturaGoruntulemeYetkisi;
    }

    public void setFaturaGoruntulemeYetkisi(Integer deger) {
        this._faturaGoruntulemeYetkisi = deger;
    }

    public Integer getZiyaretYetkisi() {
        return _ziyaretYetkisi;
    }

    public void setZiyaretYetkisi(Integer deger) {
        this._ziyaretYetkisi = deger;
    }

    public Integer getIsk1Onaya() {
        return _isk1Onaya;
    }

    /**
     * Like the other ISKnONAYA setters it takes any Integer, so values other than 0 and 1 are kept
     * as they are.
     */
    public void setIsk1Onaya(Integer deger) {
        this._isk1Onaya = deger;
    }

    public Integer getIsk2Onaya() {
        return _isk2Onaya;
    }

    public void setIsk2Onaya(Integer deger) {
        this._isk2Onaya = deger;
    }

    public Integer getIsk3Onaya() {
        return _isk3Onaya;
    }

    public void setIsk3Onaya(Integer deger) {
        this._isk3Onaya = deger;
    }

    public Integer getIsk4Onaya() {
        return _isk4Onaya;
    }

    public void setIsk4Onaya(Integer deger) {
        this._isk4Onaya = deger;
    }

    public Integer getIsk5Onaya() {
        return _isk5Onaya;
    }

    public void setIsk5Onaya(Integer deger) {
        this._isk5Onaya = deger;
    }

    public Integer getIsk6Onaya() {
        return _isk6Onaya;
    }

    public void setIsk6Onaya(Integer deger) {
        this._isk6Onaya = deger;
    }

    /**
     * Returns the Double object; unboxing it to double throws NullPointerException only if null
     * was set.
     */
    public Double getIskUstsiniri() {
        return _iskUstsiniri;
    }

    public void setIskUstsiniri(Double deger) {
        this._iskUstsiniri = deger;
    }

    /**
     * Autoboxing reuses Integer objects only from -128 to 127, so two separately boxed values of
     * 200 are different objects and == between them is false.
     */
    public Integer getMaxKalemSayisi() {
        return _maxKalemSayisi;
    }

    /**
     * No lower bound is checked; 0 or a negative count is stored as is.
     */
    public void setMaxKalemSayisi(Integer deger) {
        this._maxKalemSayisi = deger;
    }

    public Integer getMaxBilgiAlmaSiniri() {
        return _maxBilgiAlmaSiniri;
    }

    public void setMaxBilgiAlmaSiniri(Integer deger) {
        this._maxBilgiAlmaSiniri = deger;
    }

    public Integer getTicariProgramTuru() {
        return _ticariProgramTuru;
    }

    /**
     * Setter paired with getTicariProgramTuru; its name is spelled setTicariprogramturu, so calls
     * must use that spelling.
     */
    public void setTicariprogramturu(Integer deger) {
        this._ticariProgramTuru = deger;
    }

    public Integer getOnTanimliBirimsira() {
        return _onTanimliBirimsira;
    }

    public void setOnTanimliBirimsira(Integer deger) {
        this._onTanimliBirimsira = deger;
    }

    public Integer getOtomasyonkosulukullan() {
        return _otomasyonkosulukullan;
    }

    public void setOtomasyonkosulukullan(Integer deger) {
        this._otomasyonkosulukullan = deger;
    }

    public Integer getVadeTarihiGecinceSiparisGiremez() {
        return _vadeTarihiGecinceSiparisGiremez;
    }

    public void setVadeTarihiGecinceSiparisGiremez(Integer deger) {
        this._vadeTarihiGecinceSiparisGiremez = deger;
    }

    public Integer getIslemTarihiGecinceSiparisGiremez() {
        return _islemTarihiGecinceSiparisGiremez;
    }

    public void setIslemTarihiGecinceSiparisGiremez(Integer deger) {
        this._islemTarihiGecinceSiparisGiremez = deger;
    }

    public Integer getNetsisKilitliCariSiparisGiremez() {
        return _netsisKilitliCariSiparisGiremez;
    }

    public void setNetsisKilitliCariSiparisGiremez(Integer deger) {
        this._netsisKilitliCariSiparisGiremez = deger;
    }

    public Integer getAyniGuneAitAktarilanTahsilatRisktenDussun() {
        return _ayniGuneAitAktarilanTahsilatRisktenDussun;
    }

    public void setAyniGuneAitAktarilanTahsilatRisktenDussun(Integer deger) {
        this._ayniGuneAitAktarilanTahsilatRisktenDussun = deger;
    }

    public Integer getRiskliMusteriyeSiparisDurdurulsun() {
        return _riskliMusteriyeSiparisDurdurulsun;
    }

    public void setRiskliMusteriyeSiparisDurdurulsun(Integer deger) {
        this._riskliMusteriyeSiparisDurdurulsun = deger;
    }

    public String getSube1Adi() {
        return _sube1Adi;
    }

    /**
     * Any string, including null or "", replaces the "Sube1" default.
     */
    public void setSube1Adi(String deger) {
        this._sube1Adi = deger;
    }

    public String getSube2Adi() {
        return _sube2Adi;
    }

    public void setSube2Adi(String deger) {
        this._sube2Adi = deger;
    }

    public String getSube3Adi() {
        return _sube3Adi;
    }

    public void setSube3Adi(String deger) {
        this._sube3Adi = deger;
    }

    public Integer getSubeliCarilerdeRiskiMerkezdenOku() {
        return _subeliCarilerdeRiskiMerkezdenOku;
    }

    public void setSubeliCarilerdeRiskiMerkezdenOku(Integer deger) {
        this._subeliCarilerdeRiskiMerkezdenOku = deger;
    }

    public Integer getKonumZorunlu() {
        return _konumZorunlu;
    }

    /**
     * Setter paired with getKonumZorunlu, spelled setKonumzorunlu.
     */
    public void setKonumzorunlu(Integer deger) {
        this._konumZorunlu = deger;
    }

    public Double getGunuGecmisKisitLimiti() {
        return _gunuGecmisKisitLimiti;
    }

    /**
     * Stored as given; no sign or range is enforced.
     */
    public void setGunuGecmisKisitLimiti(Double deger) {
        this._gunuGecmisKisitLimiti = deger;
    }

    public Integer getYonetimRapor() {
        return _yonetimRapor;
    }

    public void setYonetimRapor(Integer deger) {
        this._yonetimRapor = deger;
    }

    /**
     * Stores the reference, not a copy; passing null clears the time.
     */
    public void setSonBilgiAlma(Date deger) {
        this._sonBilgiAlma = deger;
    }

}
