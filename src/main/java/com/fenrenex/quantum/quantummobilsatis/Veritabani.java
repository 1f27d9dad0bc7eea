package com.fenrenex.quantum.quantummobilsatis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper for the local SQLite database file named by VERITABANI. SURUM is the schema version
 * handed to SQLiteOpenHelper. Raising it makes the library call onUpgrade on devices that hold a
 * lower version, and a stored version higher than SURUM leads to onDowngrade.
 */
public class Veritabani extends SQLiteOpenHelper {
    private static final int SURUM = 6;
    private static final String VERITABANI = "satisotomasyon";

    public Veritabani(final Context context) {
        super(context, VERITABANI, null, SURUM);
    }

    /**
     * Adds a candidate only if it is non-null, non-empty and not already in the list, so the list
     * keeps first-seen order without repeats.
     */
    private void BarkodAdayiEkle(final List<String> adaylar, final String deger) {
        if (deger != null && deger.length() > 0 && !adaylar.contains(deger)) {
            adaylar.add(deger);
        }
    }

    // Raw barcode, then without leading zeros, then zero-padded to 8, 12 and 13 digits
    private List<String> BarkodAdaylari(final String ham_barkod) {
        // The raw value always comes first, so an exact match is tried before any rewritten form.
        // A null input throws at the length check in the loop.
        final List<String> adaylar = new ArrayList<>();
        String temiz = ham_barkod;
        adaylar.add(ham_barkod);
        // Stripping stops at one character, so "0000" becomes "0" and never empty.
        while (temiz.length() > 1 && temiz.charAt(0) == '0') {
            temiz = temiz.substring(1);
        }
        // For example, "00012345" gives "00012345", "12345", "000000012345" and "0000000012345".
        // Its 8-digit form equals the raw value and is skipped as a duplicate.
        BarkodAdayiEkle(adaylar, temiz);
        BarkodAdayiEkle(adaylar, SolaSifirEkle(temiz, 8));
        BarkodAdayiEkle(adaylar, SolaSifirEkle(temiz, 12));
        BarkodAdayiEkle(adaylar, SolaSifirEkle(temiz, 13));
        return adaylar;
    }

    /**
     * Returns BARKOD1 for the product whose KODU equals the given code. If no row matches, the
     * result is "".
     */
    public String BarkodGetir(final String anakod) {
        String bar = "";
        // String.valueOf turns a null code into the text "null", so a null argument searches for
        // KODU = 'null' instead of failing.
        final Cursor imlec = getReadableDatabase().rawQuery("SELECT BARKOD1 FROM URUNLER WHERE KODU=?", new String[]{String.valueOf(anakod)});
        // When several rows share the same KODU, each pass overwrites bar, so the last row read
        // wins.
        if (imlec.moveToFirst()) {
            do {
                try {
                    // A read error on a row is swallowed and bar keeps the value from the previous
                    // row, or "" if there is none.
                    bar = imlec.getString(0);
                } catch (final Exception hata) {
                }
            } while (imlec.moveToNext());
        }
        try {
            imlec.close();
        } catch (final Exception hata) {
        }
        // Only the literal text "null" is mapped to "". A value that getString returns as null is
        // passed through unchanged.
        return "null".equals(bar) ? "" : bar;
    }

    /**
     * Writes the coordinates onto the CARILER row or rows with KODU equal to ana. If no row
     * matches, nothing changes and no error is raised. A null Double is stored as SQL NULL.
     */
    public void CariKonumGuncelle(final String ana, final Double konumlat, final Double konumlon) {
        final ContentValues deg = new ContentValues();
        // KONUMLAN receives the longitude and KONUMLAT the latitude, the same column pair used on
        // the order, collection and invoice tables.
        deg.put("KONUMLAN", konumlon);
        deg.put("KONUMLAT", konumlat);
        // The number of updated rows is not checked, so the caller cannot tell a match from a
        // miss.
        getReadableDatabase().update("CARILER", deg, "KODU=?", new String[]{ana});
    }

    // Each schema step runs on its own; a failure (e.g. column or table already present) is ignored
    public void DbUpgrade() {
        try {
            // ADD COLUMN leaves the new column NULL in every existing row, so readers of these
            // columns must allow NULL.
            getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN KONUMLAN DOUBLE");
        } catch (final Exception ex) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN KONUMLAT DOUBLE");
        } catch (final Exception ex2) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN KONUMLAN DOUBLE");
        } catch (final Exception ex3) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN KONUMLAT DOUBLE");
        } catch (final Exception ex4) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ZIYARETKONUMZORUNLU INTEGER ");
        } catch (final Exception ex5) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN MAXBILGIALMASAAT INTEGER ");
        } catch (final Exception ex6) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN MAXKALEMSAYISI INTEGER ");
        } catch (final Exception ex7) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SONBILGIALMA DATE ");
        } catch (final Exception ex8) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN FIRMAADRESI TEXT ");
        } catch (final Exception ex9) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN GRUPKOD TEXT ");
        } catch (final Exception ex10) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN BASIM INTEGER ");
        } catch (final Exception ex11) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ONTANIMLIBIRIMSIRA INTEGER ");
        } catch (final Exception ex12) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISDETAY ADD COLUMN KAMPANYAID INTEGER ");
        } catch (final Exception ex13) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE FIYATLAR ADD COLUMN FIYATGRUBU TEXT ");
        } catch (final Exception ex14) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN FIYATGRUBU TEXT ");
        } catch (final Exception ex15) {
        }
        try {
            // There is no IF NOT EXISTS, so on later calls this CREATE throws and is skipped. A
            // change to this column list therefore reaches only databases where the table did not
            // exist yet, and new columns need their own ALTER step.
            getReadableDatabase().execSQL("CREATE TABLE SEVKIYATADRESLERI(ID INTEGER PRIMARY KEY AUTOINCREMENT, KODU TEXT,ADI TEXT,CARIKODU TEXT,CARIADI TEXT,ADRES TEXT,TEL1 TEXT,TEL2 TEXT,IL TEXT,ILCE TEXT );");
        } catch (final Exception ex16) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN OTOMASYONKOSULUKULLAN INTEGER ");
        } catch (final Exception ex17) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKLAMA1 TEXT ");
        } catch (final Exception ex18) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKLAMA2 TEXT ");
        } catch (final Exception ex19) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKLAMA3 TEXT ");
        } catch (final Exception ex20) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN TESLIMCARI TEXT ");
        } catch (final Exception ex21) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ANACARIKODU TEXT ");
        } catch (final Exception ex22) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE CARIURUNYASAK(ID INTEGER PRIMARY KEY AUTOINCREMENT,KOD TEXT,ACIKLAMA TEXT,STOKILISKI TEXT,CARIILISKI TEXT,TUMCARILER INTEGER ) ;");
        } catch (final Exception ex23) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN KULL1S TEXT ");
        } catch (final Exception ex24) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN KULL2S TEXT ");
        } catch (final Exception ex25) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN KULL3S TEXT ");
        } catch (final Exception ex26) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE KOSUL ADD COLUMN STOKILISKI TEXT ");
        } catch (final Exception ex27) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN VADETARIHIGECUYARISIDAVRANIM INTEGER ");
        } catch (final Exception ex28) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ISLEMTARIHIGECUYARISIDAVRANIM INTEGER ");
        } catch (final Exception ex29) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN NETSISKILITLICARISIPARISGIREMEZ INTEGER ");
        } catch (final Exception ex30) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN KILITLI INTEGER ");
        } catch (final Exception ex31) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN INTEGER ");
        } catch (final Exception ex32) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN RISKLIMITIDAVRANIM INTEGER ");
        } catch (final Exception ex33) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN SENEDEIST INTEGER ");
        } catch (final Exception ex34) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN SENETNO TEXT ");
        } catch (final Exception ex35) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKHESAP1 DOUBLE ");
        } catch (final Exception ex36) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKHESAP2 DOUBLE ");
        } catch (final Exception ex37) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKHESAP3 DOUBLE ");
        } catch (final Exception ex38) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SUBE1ADI TEXT ");
        } catch (final Exception ex39) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SUBE2ADI TEXT ");
        } catch (final Exception ex40) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SUBE3ADI TEXT ");
        } catch (final Exception ex41) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN RISKINSIYATIFLI INTEGER ");
        } catch (final Exception ex42) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN GUNUGECINSIYATIFLI INTEGER ");
        } catch (final Exception ex43) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE MALZEMEHAREKETLERI(ID INTEGER PRIMARY KEY AUTOINCREMENT,TARIH DATE,BELGENO TEXT,MALZEMEKODU TEXT,CARIKOD TEXT,CARIADI TEXT,GC INTEGER,MIKTAR DOUBLE,BIRIM TEXT,FIYAT DOUBLE,TURU TEXT ,ACIKLAMA TEXT);");
        } catch (final Exception ex44) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN NETSISSUBERISKLERIMERKEZDENOKU INTEGER ");
        } catch (final Exception ex45) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN GUNUGECMISHESAPKILITLIMITI DOUBLE ");
        } catch (final Exception ex46) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISDETAY ADD COLUMN YUKLENENMIKTAR DOUBLE ");
        } catch (final Exception ex47) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN ACIKLAMA2 TEXT ");
        } catch (final Exception ex48) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN MAKBUZNO TEXT ");
        } catch (final Exception ex49) {
        }
        try {
            // FATURADETAY is created here without ACIKLAMA, which is added further down. Any ALTER
            // on a table created in this method must stay after its CREATE, or it fails silently
            // on a fresh database.
            getReadableDatabase().execSQL("CREATE TABLE FATURADETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISREF INTEGER,URUNKODU TEXT,MIKTAR DOUBLE,BRM TEXT,BRMSIRA INTEGER,CARPAN DOUBLE,BRMFIYAT DOUBLE,BRUT DOUBLE,ISKTUT DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ISK1 DOUBLE,ISK2 DOUBLE,ISK3 DOUBLE,ISK4 DOUBLE,ISK5 DOUBLE,ISK6 DOUBLE,VADE TEXT,KAMPANYAID INTEGER,YUKLENENMIKTAR DOUBLE ) ;");
        } catch (final Exception ex50) {
        }
        try {
            // FATURA is created with its location and TESLIMCARI columns but without BASIM,
            // GIZLIBELGE, ZIYARETID or EFATURAID, so the ALTERs below add those.
            getReadableDatabase().execSQL("CREATE TABLE FATURA(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISNO TEXT,TUR INTEGER,TARIH DATE,CARIKOD TEXT,BRUT DOUBLE,ISK DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ACIKLAMA TEXT,ACIKLAMA2 TEXT,KAYITZAMAN DATE,AKTARIM INTEGER,GENISK1 DOUBLE,GENISK2 DOUBLE,RISKUYARI INTEGER,ISKUYARI INTEGER,ODEMETURU TEXT,OZELKODU TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE,TESLIMCARI TEXT );");
        } catch (final Exception ex51) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN EMAIL TEXT ");
        } catch (final Exception ex52) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN LOCALIP TEXT ");
        } catch (final Exception ex53) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE CARIHAREKETLERI(ID INTEGER PRIMARY KEY AUTOINCREMENT,TARIH DATE,FISNO TEXT,CARIKOD TEXT,BORC DOUBLE,ALACAK DOUBLE, TURU TEXT ,ACIKLAMA TEXT,VADE DATE);");
        } catch (final Exception ex54) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE FATURA ADD COLUMN BASIM INTEGER ");
        } catch (final Exception ex55) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN BASIM INTEGER ");
        } catch (final Exception ex56) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE MALIYETFIYATLARI(ID INTEGER PRIMARY KEY AUTOINCREMENT,BASLANGICTARIHI DATE,BITISTARIHI DATE,URUNKODU TEXT,FIYAT DOUBLE,ONCELIK INTEGER,CARIKOD TEXT,KOD1 TEXT,KOD2 TEXT,KOD3 TEXT,KOD4 TEXT,KOD5 TEXT,FIYATGRUBU TEXT);");
        } catch (final Exception ex57) {
        }
        try {
            // TAHSILATFIS already includes BASIM here, so the ALTER that follows adds it only to a
            // table created before this column list.
            getReadableDatabase().execSQL("CREATE TABLE TAHSILATFIS(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISNO TEXT,TARIH DATE,CARIKOD TEXT, TOPLAM DOUBLE,MAKBUZNO TEXT,ACIKLAMA TEXT, KAYITZAMAN DATE,AKTARIM INTEGER,OZELKODU TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE ,BASIM INTEGER );");
        } catch (final Exception ex58) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN FISREF INTEGER ");
        } catch (final Exception ex59) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILATFIS ADD COLUMN BASIM INTEGER ");
        } catch (final Exception ex60) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN VADE TEXT");
        } catch (final Exception ex61) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISDETAY ADD COLUMN ACIKLAMA TEXT");
        } catch (final Exception ex62) {
        }
        try {
            // This depends on the FATURADETAY CREATE above having already run in this same call.
            getReadableDatabase().execSQL("ALTER TABLE FATURADETAY ADD COLUMN ACIKLAMA TEXT");
        } catch (final Exception ex63) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN GIZLIBELGE INTEGER");
        } catch (final Exception ex64) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE FATURA ADD COLUMN GIZLIBELGE INTEGER");
        } catch (final Exception ex65) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILATFIS ADD COLUMN GIZLIBELGE INTEGER");
        } catch (final Exception ex66) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN CEPTEL TEXT ");
        } catch (final Exception ex67) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ILGILI TEXT ");
        } catch (final Exception ex68) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN KONUMLAN DOUBLE");
        } catch (final Exception ex69) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN KONUMLAT DOUBLE");
        } catch (final Exception ex70) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE ZIYARET ADD COLUMN ZIYARETBITISZAMANI DATE");
        } catch (final Exception ex71) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE ZIYARET ADD COLUMN ZIYARETAKTIF INTEGER");
        } catch (final Exception ex72) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE SIPARISALAMAMANEDEN(ID INTEGER PRIMARY KEY AUTOINCREMENT, ACIKLAMA TEXT ) ;");
        } catch (final Exception ex73) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE TAHSILATALAMAMANEDEN(ID INTEGER PRIMARY KEY AUTOINCREMENT, ACIKLAMA TEXT ) ;");
        } catch (final Exception ex74) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILATFIS ADD COLUMN ZIYARETID INTEGER");
        } catch (final Exception ex75) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN ZIYARETID INTEGER");
        } catch (final Exception ex76) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE FATURA ADD COLUMN ZIYARETID INTEGER");
        } catch (final Exception ex77) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE ZIYARET ADD COLUMN  RESIMHTTPYOLU TEXT");
        } catch (final Exception ex78) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE ZIYARET ADD COLUMN  RESIMLOKALYOLU TEXT");
        } catch (final Exception ex79) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE TALEPDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISREF INTEGER,URUNKODU TEXT,MIKTAR DOUBLE,BRM TEXT,BRMSIRA INTEGER,CARPAN DOUBLE,BRMFIYAT DOUBLE,BRUT DOUBLE,ISKTUT DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ISK1 DOUBLE,ISK2 DOUBLE,ISK3 DOUBLE,ISK4 DOUBLE,ISK5 DOUBLE,ISK6 DOUBLE,VADE TEXT,KAMPANYAID INTEGER,YUKLENENMIKTAR DOUBLE,ACIKLAMA TEXT ) ;");
        } catch (final Exception ex80) {
        }
        try {
            // TALEPFIS already has ZIYARETID, so the ALTER below fails unless the table predates
            // it. MERKEZID, URUNKODU, ONAYLAYAN, ONAYDURUMU and MIKTAR are added only by the later
            // ALTERs.
            getReadableDatabase().execSQL("CREATE TABLE TALEPFIS(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISNO TEXT,TUR INTEGER,TARIH DATE,CARIKOD TEXT,BRUT DOUBLE,ISK DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ACIKLAMA TEXT,ACIKLAMA2 TEXT,KAYITZAMAN DATE,AKTARIM INTEGER,GENISK1 DOUBLE,GENISK2 DOUBLE,RISKUYARI INTEGER,ISKUYARI INTEGER,ODEMETURU TEXT,OZELKODU TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE,TESLIMCARI TEXT,BASIM INTEGER,GIZLIBELGE INTEGER,ZIYARETID INTEGER );");
        } catch (final Exception ex81) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE TEKLIFDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISREF INTEGER,URUNKODU TEXT,MIKTAR DOUBLE,BRM TEXT,BRMSIRA INTEGER,CARPAN DOUBLE,BRMFIYAT DOUBLE,BRUT DOUBLE,ISKTUT DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ISK1 DOUBLE,ISK2 DOUBLE,ISK3 DOUBLE,ISK4 DOUBLE,ISK5 DOUBLE,ISK6 DOUBLE,VADE TEXT,KAMPANYAID INTEGER,YUKLENENMIKTAR DOUBLE,ACIKLAMA TEXT ) ;");
        } catch (final Exception ex82) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE TEKLIFFIS(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISNO TEXT,TARIH DATE,CARIKOD TEXT,BRUT DOUBLE,ISK DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ACIKLAMA TEXT,ACIKLAMA2 TEXT,KAYITZAMAN DATE,AKTARIM INTEGER,GENISK1 DOUBLE,GENISK2 DOUBLE,RISKUYARI INTEGER,ISKUYARI INTEGER,ODEMETURU TEXT,OZELKODU TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE,TESLIMCARI TEXT,GIZLIBELGE INTEGER,BASIM INTEGER ,ZIYARETID INTEGER );");
        } catch (final Exception ex83) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TALEPFIS ADD COLUMN ZIYARETID INTEGER");
        } catch (final Exception ex84) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN YETKIYONETIMRAPOR INTEGER");
        } catch (final Exception ex85) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE FATURA ADD COLUMN EFATURAID INTEGER");
        } catch (final Exception ex86) {
        }
        try {
            // These TALEPFIS columns rely on the CREATE above having run first in the same call.
            getReadableDatabase().execSQL("ALTER TABLE TALEPFIS ADD COLUMN MERKEZID INTEGER");
        } catch (final Exception ex87) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TALEPFIS ADD COLUMN URUNKODU TEXT");
        } catch (final Exception ex88) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TALEPFIS ADD COLUMN ONAYLAYAN TEXT");
        } catch (final Exception ex89) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TALEPFIS ADD COLUMN ONAYDURUMU TEXT");
        } catch (final Exception ex90) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE TALEPFIS ADD COLUMN MIKTAR DOUBLE");
        } catch (final Exception ex91) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN MALIYET DOUBLE ");
        } catch (final Exception ex92) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN BARKOD1FIYAT DOUBLE ");
        } catch (final Exception ex93) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN BARKOD2FIYAT DOUBLE ");
        } catch (final Exception ex94) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN BARKOD3FIYAT DOUBLE ");
        } catch (final Exception ex95) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN MF1 DOUBLE ");
        } catch (final Exception ex96) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN MF2 DOUBLE ");
        } catch (final Exception ex97) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN MF3 DOUBLE ");
        } catch (final Exception ex98) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN MFHEDIYE1 DOUBLE ");
        } catch (final Exception ex99) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN MFHEDIYE2 DOUBLE ");
        } catch (final Exception ex100) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN MFHEDIYE3 DOUBLE ");
        } catch (final Exception ex101) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ALTGRUPKOD TEXT ");
        } catch (final Exception ex102) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE FIYATLAR ADD COLUMN GRUPKODU TEXT ");
        } catch (final Exception ex103) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE FIYATLAR ADD COLUMN ALTGRUPKODU TEXT ");
        } catch (final Exception ex104) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN TICARIPROGRAMTURU INTEGER ");
        } catch (final Exception ex105) {
        }
        try {
            // Like every CREATE here, this runs only once per database. Columns added to this
            // statement later would need a matching ALTER for devices that already have the table.
            getReadableDatabase().execSQL("CREATE TABLE URUNBARKODLARI(ID INTEGER PRIMARY KEY AUTOINCREMENT, KODU TEXT , BARKODU TEXT ,FIYAT DOUBLE,BIRIMSIRA INTEGER) ;");
        } catch (final Exception ex106) {
        }
    }

    /**
     * Left-pads with '0' up to uzunluk characters and never truncates: "12345" with 8 gives
     * "00012345", and a 14-character input with 13 comes back unchanged. A null input throws at
     * the length check.
     */
    private String SolaSifirEkle(final String metin, final int uzunluk) {
        // This early return also covers uzunluk of zero or less.
        if (metin.length() >= uzunluk) {
            return metin;
        }
        final StringBuilder sonuc = new StringBuilder();
        // The loop adds exactly uzunluk minus the input length zeros before appending the original
        // text.
        int sira = metin.length();
        while (sira < uzunluk) {
            sonuc.append("0");
            sira++;
        }
        sonuc.append(metin);
        return sonuc.toString();
    }

    private void hata_mesaj(final String deger, final String hata) {
    }
}
