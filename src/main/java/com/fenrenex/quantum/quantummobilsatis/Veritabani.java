/*
 * Keeps the sales app's local SQLite store: onCreate builds the tables, DbUpgrade adds columns and
 * tables one ALTER or CREATE at a time, and onUpgrade drops everything and rebuilds. Product reads
 * go through GetUrunDb or, for scans, GetUrunDbBarkodEsnek, which calls GetUrunDbBarkod once per
 * candidate barcode. Both replace FIYAT1 with OzelFiyatGetir's customer price when that price is
 * above zero. KosullariGetir totals six discount rates and a term from KOSUL rows, using the
 * SqlOku and SqlKayitKontrol helpers for its sub-queries. Several methods read or fill static
 * fields on MainActivity, and KosullariGetir reads MainActivity.AktifParametreler, which
 * GenelAyarlariOku fills from getParemeter.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Helper for the local SQLite database file named by VERITABANI. SURUM is the schema version
 * handed to SQLiteOpenHelper. Raising it makes the library call onUpgrade on devices that hold a
 * lower version, and a stored version higher than SURUM leads to onDowngrade.
 * onCreate creates the tables when the database file is first made; onUpgrade drops them and
 * creates them again.
 */
public class Veritabani extends SQLiteOpenHelper {
    private static final int SURUM = 6;
    private static final String VERITABANI = "satisotomasyon";

    /**
     * The helper only stores the name and version here. SQLiteOpenHelper opens the file, and calls
     * onCreate or onUpgrade, on the first getReadableDatabase or getWritableDatabase call. The
     * null argument selects the default cursor factory.
     */
    public Veritabani(final Context context) {
        super(context, VERITABANI, null, SURUM);
    }

    /**
     * Adds one lookup candidate unless it is null, empty or already listed, so
     * GetUrunDbBarkodEsnek never runs the same barcode query twice. For example, padding a
     * 13-digit code to 8, 12 or 13 digits returns it unchanged, and that copy is dropped here.
     */
    private void BarkodAdayiEkle(final List<String> adaylar, final String deger) {
        if (deger != null && deger.length() > 0 && !adaylar.contains(deger)) {
            adaylar.add(deger);
        }
    }

    // Raw barcode, then without leading zeros, then zero-padded to 8, 12 and 13 digits
    private List<String> BarkodAdaylari(final String ham_barkod) {
        // Worked example for "00123": the list becomes "00123", "123", "00000123", "000000000123"
        // and "0000000000123", in that order, and GetUrunDbBarkodEsnek tries them in this order.
        // The result holds between one and five entries.
        final List<String> adaylar = new ArrayList<>();
        String temiz = ham_barkod;
        // The raw value goes in first and unchecked, so an exact match on what was scanned always
        // has priority. ham_barkod must be non-null because charAt is called on it;
        // GetUrunDbBarkodEsnek guarantees this by trimming and by rejecting null or empty input.
        adaylar.add(ham_barkod);
        // Strips leading '0' characters one at a time. The length check keeps at least one
        // character, so the stripped value is never empty.
        while (temiz.length() > 1 && temiz.charAt(0) == '0') {
            temiz = temiz.substring(1);
        }
        BarkodAdayiEkle(adaylar, temiz);
        // SolaSifirEkle returns values already at or beyond the target length unchanged, so for a
        // long code these three calls add nothing new to the list.
        BarkodAdayiEkle(adaylar, SolaSifirEkle(temiz, 8));
        BarkodAdayiEkle(adaylar, SolaSifirEkle(temiz, 12));
        BarkodAdayiEkle(adaylar, SolaSifirEkle(temiz, 13));
        return adaylar;
    }

    /**
     * Returns BARKOD1 of the URUNLER row whose KODU equals anakod exactly (no LIKE here), or ""
     * when no row matches. When several rows match, the loop keeps the last one read.
     * String.valueOf turns a null anakod into the text "null" before binding it.
     */
    public String BarkodGetir(final String anakod) {
        String bar = "";
        final Cursor imlec = getReadableDatabase().rawQuery("SELECT BARKOD1 FROM URUNLER WHERE KODU=?", new String[]{String.valueOf(anakod)});
        if (imlec.moveToFirst()) {
            do {
                try {
                    // A failure reading the column leaves the previous value, initially "", in
                    // place.
                    bar = imlec.getString(0);
                } catch (final Exception hata) {
                }
            } while (imlec.moveToNext());
        }
        try {
            imlec.close();
        } catch (final Exception hata) {
        }
        // The literal text "null" is turned into "", the same convention SqlOkuStr uses for its
        // results.
        return "null".equals(bar) ? "" : bar;
    }

    /**
     * Stores a location on the CARILER row whose KODU equals ana: konumlat goes to KONUMLAT and
     * konumlon to KONUMLAN. A null Double is stored as SQL NULL, and a code with no row changes
     * nothing without raising an error.
     */
    public void CariKonumGuncelle(final String ana, final Double konumlat, final Double konumlon) {
        final ContentValues deg = new ContentValues();
        deg.put("KONUMLAN", konumlon);
        deg.put("KONUMLAT", konumlat);
        // The write goes through getReadableDatabase. SQLiteOpenHelper hands back its writable
        // connection when it can open one, and the other write methods of this class rely on that
        // in the same way.
        getReadableDatabase().update("CARILER", deg, "KODU=?", new String[]{ana});
    }

    // Each schema step runs on its own; a failure (e.g. column or table already present) is ignored
    public void DbUpgrade() {
        // Every ALTER here targets a table that exists once onCreate has run. On a database fresh
        // from onCreate, the steps whose column or table onCreate already made throw and are
        // skipped. SQLiteOpenHelper never calls this method itself, because onUpgrade drops and
        // rebuilds instead, so it runs only when code calls it directly.
        try {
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
        // MERKEZ settings columns that getParemeter reads back. Most of those reads sit in try
        // blocks with defaults, so a file missing one of these columns still loads.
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
        // getParemeter reads SONBILGIALMA through getColumnIndexOrThrow outside any try. On a file
        // that lacks this column, the whole settings load throws until this step has run.
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SONBILGIALMA DATE ");
        } catch (final Exception ex8) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN FIRMAADRESI TEXT ");
        } catch (final Exception ex9) {
        }
        // CARILER.GRUPKOD is the customer side of OzelFiyatGetir's GRUPKODU match.
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN GRUPKOD TEXT ");
        } catch (final Exception ex10) {
        }
        // TAHSILAT as created by onCreate has no BASIM column, so this step adds it even on a
        // brand-new database.
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN BASIM INTEGER ");
        } catch (final Exception ex11) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ONTANIMLIBIRIMSIRA INTEGER ");
        } catch (final Exception ex12) {
        }
        // SIPARISDETAY.KAMPANYAID is the campaign id that MfSetiSil filters on when it deletes a
        // free-goods set.
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISDETAY ADD COLUMN KAMPANYAID INTEGER ");
        } catch (final Exception ex13) {
        }
        // These are both sides of OzelFiyatGetir's price-group match: FIYATLAR.FIYATGRUBU here and
        // CARILER.FIYATGRUBU in the next step.
        try {
            getReadableDatabase().execSQL("ALTER TABLE FIYATLAR ADD COLUMN FIYATGRUBU TEXT ");
        } catch (final Exception ex14) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN FIYATGRUBU TEXT ");
        } catch (final Exception ex15) {
        }
        // CREATE TABLE has no IF NOT EXISTS, so on a database that already holds the table it
        // throws and the catch skips it. This is what lets DbUpgrade run again on the same file
        // without error.
        try {
            getReadableDatabase().execSQL("CREATE TABLE SEVKIYATADRESLERI(ID INTEGER PRIMARY KEY AUTOINCREMENT, KODU TEXT,ADI TEXT,CARIKODU TEXT,CARIADI TEXT,ADRES TEXT,TEL1 TEXT,TEL2 TEXT,IL TEXT,ILCE TEXT );");
        } catch (final Exception ex16) {
        }
        // A value of 1 in OTOMASYONKOSULUKULLAN switches KosullariGetir to fetching all product
        // conditions and matching them row by row through CARIILISKI and STOKILISKI.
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
        // CARIURUNYASAK holds the product and customer ban rules that UrunYasaklimi evaluates as
        // SQL conditions.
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
        // KOSUL.STOKILISKI is the product-side SQL condition that KosullariGetir checks against
        // the URUNLER row of the product being priced.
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
        // CARILER.KILITLI is parsed by getAllCariler, which falls back to 0 when the value cannot
        // be read.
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
        // The three balances ACIKHESAP1 to ACIKHESAP3 are read by getAllCariler with 0.0 as
        // fallback. getParemeter reads SUBE1ADI to SUBE3ADI, added below, with the defaults Sube1
        // to Sube3 when the column is missing.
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
        // MALZEMEHAREKETLERI is the movement table read by SonAlisFiyatVeTarihGetir (GC = 1) and
        // SonCikisFiyatVeTarihGetir (GC = -1).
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
        // TAHSILAT.MAKBUZNO is another column missing from onCreate's TAHSILAT, so it is added
        // here on every new database too.
        try {
            getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN MAKBUZNO TEXT ");
        } catch (final Exception ex49) {
        }
        // FATURADETAY and FATURA are created before the ALTER steps further down that target them
        // (FATURADETAY.ACIKLAMA, and FATURA.BASIM, GIZLIBELGE, ZIYARETID and EFATURAID). Moving
        // those ALTERs above these CREATEs would make them fail silently on a file that lacked the
        // tables.
        try {
            getReadableDatabase().execSQL("CREATE TABLE FATURADETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISREF INTEGER,URUNKODU TEXT,MIKTAR DOUBLE,BRM TEXT,BRMSIRA INTEGER,CARPAN DOUBLE,BRMFIYAT DOUBLE,BRUT DOUBLE,ISKTUT DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ISK1 DOUBLE,ISK2 DOUBLE,ISK3 DOUBLE,ISK4 DOUBLE,ISK5 DOUBLE,ISK6 DOUBLE,VADE TEXT,KAMPANYAID INTEGER,YUKLENENMIKTAR DOUBLE ) ;");
        } catch (final Exception ex50) {
        }
        try {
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
        // CARIHAREKETLERI is read by getAllCariHareketleri to build a statement with a running
        // balance.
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
        // MALIYETFIYATLARI supplies the date-bounded cost prices that MaliyetFiyatGetir matches
        // against the customer's codes.
        try {
            getReadableDatabase().execSQL("CREATE TABLE MALIYETFIYATLARI(ID INTEGER PRIMARY KEY AUTOINCREMENT,BASLANGICTARIHI DATE,BITISTARIHI DATE,URUNKODU TEXT,FIYAT DOUBLE,ONCELIK INTEGER,CARIKOD TEXT,KOD1 TEXT,KOD2 TEXT,KOD3 TEXT,KOD4 TEXT,KOD5 TEXT,FIYATGRUBU TEXT);");
        } catch (final Exception ex57) {
        }
        // TAHSILATFIS is created here without GIZLIBELGE or ZIYARETID. Both are added by later
        // steps, which therefore must stay after this one.
        try {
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
        // CARILER.VADE is the customer term text that KosullariGetir returns as element 6 when it
        // is usable.
        try {
            getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN VADE TEXT");
        } catch (final Exception ex61) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE SIPARISDETAY ADD COLUMN ACIKLAMA TEXT");
        } catch (final Exception ex62) {
        }
        try {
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
        // ZIYARET end time and active flag are written by ZiyaretGuncelle and KayitEkleZiyaret.
        try {
            getReadableDatabase().execSQL("ALTER TABLE ZIYARET ADD COLUMN ZIYARETBITISZAMANI DATE");
        } catch (final Exception ex71) {
        }
        try {
            getReadableDatabase().execSQL("ALTER TABLE ZIYARET ADD COLUMN ZIYARETAKTIF INTEGER");
        } catch (final Exception ex72) {
        }
        // These two reason lists are read by getAllSiparisAlamamaNedeniStr and
        // getAllTahsilatAlamamaNedeniStr.
        try {
            getReadableDatabase().execSQL("CREATE TABLE SIPARISALAMAMANEDEN(ID INTEGER PRIMARY KEY AUTOINCREMENT, ACIKLAMA TEXT ) ;");
        } catch (final Exception ex73) {
        }
        try {
            getReadableDatabase().execSQL("CREATE TABLE TAHSILATALAMAMANEDEN(ID INTEGER PRIMARY KEY AUTOINCREMENT, ACIKLAMA TEXT ) ;");
        } catch (final Exception ex74) {
        }
        // onCreate's TAHSILATFIS has no ZIYARETID, so this step adds the column on new databases
        // as well.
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
        // TALEPFIS is created above with ZIYARETID already present, so this ALTER throws and is
        // skipped whenever that CREATE succeeded. It only adds the column to a TALEPFIS table made
        // without it.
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
        // MERKEZID, URUNKODU, ONAYLAYAN, ONAYDURUMU and MIKTAR extend a TALEPFIS table that lacks
        // them; onCreate's TALEPFIS already has all five.
        try {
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
        // The URUNLER cost, barcode price and MF columns are named in the SELECT of GetUrunDb and
        // GetUrunDbBarkod, so those queries need them to exist.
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
        // CARILER.ALTGRUPKOD pairs with FIYATLAR.GRUPKODU and ALTGRUPKODU for OzelFiyatGetir's
        // group and subgroup checks.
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
        // URUNBARKODLARI is the first table GetUrunDbBarkod searches, before falling back to
        // BARKOD1 and BARKOD2 on URUNLER.
        try {
            getReadableDatabase().execSQL("CREATE TABLE URUNBARKODLARI(ID INTEGER PRIMARY KEY AUTOINCREMENT, KODU TEXT , BARKODU TEXT ,FIYAT DOUBLE,BIRIMSIRA INTEGER) ;");
        } catch (final Exception ex106) {
        }
    }

    //Genel Ayarların İçeriği
    public void  GenelAyarlariOku() {
        // Copies connection and salesperson settings from MERKEZ into MainActivity statics. Rows
        // are read in ID order and every row overwrites the same fields, so with several rows the
        // highest ID's values remain; with no row nothing is changed.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor satir_oku_merkez =  sqLiteDatabase.rawQuery("SELECT * FROM MERKEZ  ORDER BY ID",null);
        if(satir_oku_merkez.moveToFirst()) {
            do {
                // One try covers the whole row. If IP, PORT, PLASIYERKODU, FIRMAADI or ADI is
                // missing, getColumnIndexOrThrow throws, and the remaining assignments for that
                // row, AktifParametreler included, are skipped while the exception is swallowed.
                try {
                    MainActivity.Ipno = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("IP"));
                    MainActivity.Portno = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("PORT"));
                    MainActivity.PlasiyerKodu = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("PLASIYERKODU"));
                    MainActivity.Webserviceusername = "<WEBSERVICE_USERNAME>"; //Gizli Kullanici Adi
                    MainActivity.Webservicepass =  "<WEBSERVICE_PASSWORD>"; //gizli Şifre
                    MainActivity.FirmaAdi = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("FIRMAADI"));
                    MainActivity.PlasiyerAdi = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("ADI"));
                     // FIRMAADRESI and LOCALIP come from DbUpgrade steps and may be absent. Each
                     // has its own try, so a missing column yields "" without dropping the rest of
                     // the row.
                     try {
                         MainActivity.FirmaAdresi = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("FIRMAADRESI"));
                     } catch (Exception ex){
                         MainActivity.FirmaAdresi = "";
                     }
                    try {
                    MainActivity.LocalIpno = satir_oku_merkez.getString(satir_oku_merkez.getColumnIndexOrThrow("LOCALIP"));
                } catch (Exception localip){
                    MainActivity.LocalIpno = "";
                }
                    // getParemeter runs its own query over MERKEZ, once for each MERKEZ row read
                    // here. An exception it throws, for example from a NULL permission column,
                    // lands in the catch below and leaves the previous AktifParametreler in place.
                    MainActivity.AktifParametreler = getParemeter();
                } catch (Exception ex) {}


            } while (satir_oku_merkez.moveToNext());
        }
        // The cursor is closed even when the row loop ended early through the inner catch.
        try { satir_oku_merkez.close(); } catch (Exception ex) {}
    }

    /**
     * The annotation silences lint about getColumnIndex possibly returning -1. Every column read
     * below is named in the SELECT, so each index is found.
     */
    @SuppressLint("Range")
    public Urunler GetUrunDb(String kodu, String cariKodu) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // KODU LIKE ? means '%' and '_' in kodu act as wildcards, and SQLite compares ASCII
        // letters case-insensitively under LIKE, so more than one row can match.
        String SqlVeri =  "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT ,BARKOD2FIYAT ,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER   where  KODU LIKE ? " ;
        // The sort order matters because the loop keeps only the last row. With kodu "AB%"
        // matching AB1 and AB2 under ORDER BY KODU, the product for AB2 is returned.
        if(MainActivity.TercihMalzemeAdaGoreSirala) {
            SqlVeri = SqlVeri + " ORDER BY ADI";
        }else {
            SqlVeri = SqlVeri + " ORDER BY KODU";
        }
        Cursor cursor = sqLiteDatabase.rawQuery(SqlVeri,new String[]{String.valueOf(kodu)});
        Urunler urun = null;
        // Builds an Urunler for each row but returns only the last one, or null when nothing
        // matches.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            String kodu0  = cursor.getString(cursor.getColumnIndex("KODU"));
            String adi = cursor.getString(cursor.getColumnIndex("ADI"));
            String kategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));
            String altKategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
            String grup = cursor.getString(cursor.getColumnIndex("GRUP"));
            String brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
            String brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
            String brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));
            // CARPAN2 okunamazsa CARPAN3 de varsayılan kalır
            Double carpan2 =  1.0;
            Double carpan3 = 1.0; try {
            carpan2  = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));} catch (Exception exception){ }
            // KDVORAN defaults to 0.0 when the read throws.
            Double  kdvOran = 0.0;try {
                kdvOran = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));} catch (Exception exception){ }
            Double fiyat1 = 0.0;
            Double fiyat2 = 0.0;
            try {
                // FIYAT1 is replaced by OzelFiyatGetir's customer price only when that price is
                // above zero: FIYAT1 12.5 with a customer price of 10 gives 10, and with 0.0 (no
                // match) it stays 12.5. FIYAT2 is read after that call in the same try, so if
                // OzelFiyatGetir throws, fiyat2 stays 0.0 while fiyat1 keeps FIYAT1.
                fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                // Ozel Fiyat
                Double OzelFiyatLocal = OzelFiyatGetir(kodu0, cariKodu);
                // Ozel Fiyat Varsa Ozel Fiyat Uygulanıyor.
                if (OzelFiyatLocal > 0) {
                    fiyat1 = OzelFiyatLocal;
                }
                fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
            } catch (Exception ex){ex.toString();}
            // Barcode and text columns are read without a try, unlike the numeric ones, so their
            // values pass through as stored, NULL included.
            String barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
            String barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));
            Double stoklocal = 0.0;
            try {
                 stoklocal = cursor.getDouble(cursor.getColumnIndex("STOK"));} catch (Exception exception){}
            String vade = cursor.getString(cursor.getColumnIndex("VADE"));
            String ozelkod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
            String ozelkod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
            String ozelkod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
            String ozelkod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
            String ozelkod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
            String grupkod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
            String kull1s = cursor.getString(cursor.getColumnIndex("KULL1S"));
            String kull2s = cursor.getString(cursor.getColumnIndex("KULL2S"));
            String kull3s = cursor.getString(cursor.getColumnIndex("KULL3S"));
            // MALIYET, the barcode prices and the MF and MFHEDIYE pairs each fall back to 0.0 when
            // their read throws. In each MF pair a failure on MF leaves the gift amount at 0.0
            // too.
            Double Maliyet = 0.0; try {
                Maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));} catch (Exception e){e.toString();}
            Double Barkod1Fiyat = 0.0; try {
                Barkod1Fiyat  = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));} catch (Exception exception){}
            Double Barkod2Fiyat = 0.0; try {
                Barkod2Fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));} catch (Exception exception){}
            // BARKOD3FIYAT falls back to 0.0 if it cannot be read.
            Double Barkod3Fiyat = 0.0; try {
                Barkod3Fiyat= cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));} catch (Exception exception){}
            // MF okunamazsa hediye miktarı da okunmaz
            Double MF1 = 0.0;
            Double MFHEDIYE1 = 0.0; try {
                MF1= cursor.getDouble(cursor.getColumnIndex("MF1"));
                MFHEDIYE1= cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));} catch (Exception exception){}
            Double MF2 = 0.0;
            Double MFHEDIYE2= 0.0; try {
                MF2= cursor.getDouble(cursor.getColumnIndex("MF2"));
                MFHEDIYE2 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));} catch (Exception exception){}
            Double MF3 = 0.0;
            Double MFHEDIYE3 = 0.0; try {
                MF3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                MFHEDIYE3 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));} catch (Exception exception){}
            // Arguments follow the SELECT column order and must line up with the Urunler
            // constructor, which takes every value positionally.
            urun = new Urunler(id,kodu0,adi,kategori,altKategori,grup,brm1,brm2,brm3,carpan2,carpan3,kdvOran,fiyat1,fiyat2,barkod1,barkod2,stoklocal,vade,ozelkod1,ozelkod2,
                    ozelkod3,ozelkod4,ozelkod5,grupkod,kull1s,kull2s,kull3s,Maliyet,Barkod1Fiyat,Barkod2Fiyat,Barkod3Fiyat,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3);
        }
        // Closes the cursor after the loop; a close failure is ignored.
        try { cursor.close(); }catch (Exception ex){}
        return urun;
    }


    /**
     * Finds a product by barcode in two stages: URUNBARKODLARI first, then URUNLER's own BARKOD1
     * and BARKOD2 columns, but only if the first stage gave no code.
     */
    public Urunler GetUrunDbBarkod(String Barkod, String cariKodu) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        //Oncelikle Barkodlar Tablosunda bu ürün aranıyor.
        String SqlBarkodKodOku = "SELECT KODU FROM URUNBARKODLARI WHERE TRIM(BARKODU) LIKE ? LIMIT 1";
        // TRIM on the stored column ignores spaces saved around a barcode. LIMIT 1 keeps one code
        // when a barcode appears under several products, and with no ORDER BY, which one SQLite
        // returns first is not fixed.
        Cursor BarkodOkuCursor = sqLiteDatabase.rawQuery(SqlBarkodKodOku,new String[]{String.valueOf(Barkod)});
        String UrunKodu = "";
        // A read failure leaves UrunKodu empty, which sends the lookup to the BARKOD1 and BARKOD2
        // fallback.
        if(BarkodOkuCursor.moveToFirst()==true){
            try { //ilk urunun kodunu okuyoruz...
               UrunKodu = BarkodOkuCursor.getString(BarkodOkuCursor.getColumnIndex("KODU"));
            }catch (Exception ex){ }
        }
        //Cursor Kapatma ..
        try { BarkodOkuCursor.close(); }catch (Exception ex){}

        String SqlVeri = "";
        String[] SqlArgs;
        // When URUNBARKODLARI gave a code, only KODU is searched. If that code has no URUNLER row,
        // the result is null and BARKOD1 and BARKOD2 are never tried.
        if (UrunKodu.length() > 0 ){
            SqlVeri = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT ,BARKOD2FIYAT ,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER   where  KODU LIKE ? " ;
            SqlArgs = new String[]{UrunKodu};
        }else
            {
                SqlVeri = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S,MALIYET,BARKOD1FIYAT ,BARKOD2FIYAT ,BARKOD3FIYAT,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3  FROM URUNLER   where  TRIM(BARKOD1) LIKE ? or  TRIM(BARKOD2) LIKE ? " ;
                // The same barcode is bound twice because the fallback query has two placeholders.
                SqlArgs = new String[]{String.valueOf(Barkod), String.valueOf(Barkod)};
            }
        // This uses the same ordering preference as GetUrunDb, and again decides which row is last
        // when several match.
        if(MainActivity.TercihMalzemeAdaGoreSirala) {
            SqlVeri = SqlVeri + " ORDER BY ADI";
        }else {
            SqlVeri = SqlVeri + " ORDER BY KODU";
        }
        Cursor cursor = sqLiteDatabase.rawQuery(SqlVeri,SqlArgs);
        Urunler urun = null;
        // Each row is turned into an Urunler exactly as in GetUrunDb, customer price included, and
        // the last row read is returned, or null when there is none.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            String kodu0  = cursor.getString(cursor.getColumnIndex("KODU"));
            String adi = cursor.getString(cursor.getColumnIndex("ADI"));
            String kategori = cursor.getString(cursor.getColumnIndex("KATEGORI"));
            String altKategori = cursor.getString(cursor.getColumnIndex("ALTKATEGORI"));
            String grup = cursor.getString(cursor.getColumnIndex("GRUP"));
            String brm1 = cursor.getString(cursor.getColumnIndex("BRM1"));
            String brm2 = cursor.getString(cursor.getColumnIndex("BRM2"));
            String brm3 = cursor.getString(cursor.getColumnIndex("BRM3"));
            // CARPAN2 okunamazsa CARPAN3 de varsayılan kalır
            Double carpan2 =  1.0;
            Double carpan3 = 1.0; try {
                carpan2  = cursor.getDouble(cursor.getColumnIndex("CARPAN2"));
                carpan3 = cursor.getDouble(cursor.getColumnIndex("CARPAN3"));} catch (Exception exception){ }
            Double  kdvOran = 0.0;try {
                kdvOran = cursor.getDouble(cursor.getColumnIndex("KDVORAN"));} catch (Exception exception){ }
            Double fiyat1 = 0.0;
            Double fiyat2 = 0.0;
            try {
                fiyat1 = cursor.getDouble(cursor.getColumnIndex("FIYAT1"));
                // Ozel Fiyat
                Double OzelFiyatLocal = OzelFiyatGetir(kodu0, cariKodu);
                // Ozel Fiyat Varsa Ozel Fiyat Uygulanıyor.
                if (OzelFiyatLocal > 0) {
                    fiyat1 = OzelFiyatLocal;
                }
                fiyat2 = cursor.getDouble(cursor.getColumnIndex("FIYAT2"));
            } catch (Exception ex){ex.toString();}
            String barkod1 = cursor.getString(cursor.getColumnIndex("BARKOD1"));
            String barkod2 = cursor.getString(cursor.getColumnIndex("BARKOD2"));
            Double stoklocal = 0.0;
            try {
                stoklocal = cursor.getDouble(cursor.getColumnIndex("STOK"));} catch (Exception exception){}
            String vade = cursor.getString(cursor.getColumnIndex("VADE"));
            String ozelkod1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
            String ozelkod2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
            String ozelkod3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
            String ozelkod4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
            String ozelkod5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
            String grupkod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
            String kull1s = cursor.getString(cursor.getColumnIndex("KULL1S"));
            String kull2s = cursor.getString(cursor.getColumnIndex("KULL2S"));
            String kull3s = cursor.getString(cursor.getColumnIndex("KULL3S"));
            Double Maliyet = 0.0; try {
                Maliyet = cursor.getDouble(cursor.getColumnIndex("MALIYET"));} catch (Exception e){e.toString();}
            Double Barkod1Fiyat = 0.0; try {
                Barkod1Fiyat  = cursor.getDouble(cursor.getColumnIndex("BARKOD1FIYAT"));} catch (Exception exception){}
            Double Barkod2Fiyat = 0.0; try {
                Barkod2Fiyat = cursor.getDouble(cursor.getColumnIndex("BARKOD2FIYAT"));} catch (Exception exception){}
            Double Barkod3Fiyat = 0.0; try {
                Barkod3Fiyat= cursor.getDouble(cursor.getColumnIndex("BARKOD3FIYAT"));} catch (Exception exception){}
            // MF okunamazsa hediye miktarı da okunmaz
            Double MF1 = 0.0;
            Double MFHEDIYE1 = 0.0; try {
                MF1= cursor.getDouble(cursor.getColumnIndex("MF1"));
                MFHEDIYE1= cursor.getDouble(cursor.getColumnIndex("MFHEDIYE1"));} catch (Exception exception){}
            Double MF2 = 0.0;
            Double MFHEDIYE2= 0.0; try {
                MF2= cursor.getDouble(cursor.getColumnIndex("MF2"));
                MFHEDIYE2 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE2"));} catch (Exception exception){}
            Double MF3 = 0.0;
            Double MFHEDIYE3 = 0.0; try {
                MF3 = cursor.getDouble(cursor.getColumnIndex("MF3"));
                MFHEDIYE3 = cursor.getDouble(cursor.getColumnIndex("MFHEDIYE3"));} catch (Exception exception){}
            urun = new Urunler(id,kodu0,adi,kategori,altKategori,grup,brm1,brm2,brm3,carpan2,carpan3,kdvOran,fiyat1,fiyat2,barkod1,barkod2,stoklocal,vade,ozelkod1,ozelkod2,
                    ozelkod3,ozelkod4,ozelkod5,grupkod,kull1s,kull2s,kull3s,Maliyet,Barkod1Fiyat,Barkod2Fiyat,Barkod3Fiyat,MF1,MFHEDIYE1,MF2,MFHEDIYE2,MF3,MFHEDIYE3);
        }
        //Cursor Kapatma ..
        try { cursor.close(); }catch (Exception ex){}
        //Geri Dönüş.
        return urun;
    }

    /**
     * Barcode lookup that tolerates leading-zero differences. Each candidate from BarkodAdaylari
     * is passed to GetUrunDbBarkod in order, and the first product found is returned.
     */
    @SuppressLint("Range")
    public Urunler GetUrunDbBarkodEsnek(String barkodHam, String cariKodu) {
        // A null scan returns null without touching the database.
        if (barkodHam == null) {
            return null;
        }

        // Surrounding whitespace is removed, and a blank scan also returns null.
        String barkodTemiz = barkodHam.trim();
        if (barkodTemiz.length() == 0) {
            return null;
        }

        // Example: a scan of " 00123 " is trimmed to "00123" and tried as "00123", "123",
        // "00000123", "000000000123" and then "0000000000123". With up to five candidates and two
        // queries each, plus OzelFiyatGetir per row read, an unknown barcode costs up to ten
        // lookup queries before null is returned.
        List<String> aday = BarkodAdaylari(barkodTemiz);
        for (String barkodAday : aday) {
            Urunler u = GetUrunDbBarkod(barkodAday, cariKodu);
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    /**
     * Inserts one UYARI row with AKTARIM 0. kayitBilgi lands in ACIKLAMA and onayBilgi in
     * ONAYACIKLAMA, so the argument order does not follow the column order. DEGER to DEGER5 stay
     * NULL.
     */
    public void KayitEkleUyari(String cari, String fisno, String tip, String uyari, String onayBilgi,  String kayitBilgi){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CARI",cari);
        contentValues.put("FISNO",fisno);
        contentValues.put("TIP",tip);
        contentValues.put("UYARI",uyari);
        contentValues.put("ACIKLAMA",kayitBilgi);
        contentValues.put("AKTARIM",0);
        contentValues.put("ONAYACIKLAMA",onayBilgi);
        // insertOrThrow raises SQLException on failure instead of returning -1 as insert does, so
        // the caller sees a failed write.
        sqLiteDatabase.insertOrThrow("UYARI",null,contentValues);
    }

    //Ziyaret Tablosuna Ekleme Scripti
    public  int KayitEkleZiyaret(String carikodu, String siparisno,Date ziyaretZamani,
                                 Integer haftaNo,Integer gunNo,Integer periyot,
                                 String SiparisAlmamaNeden, String aciklama,  String tahsilatNo,
                                 String faturaNo,String gorusuelnkisi, Double konumlan, Double konumlat, String tahsilatYokNeden, boolean ziyaretiGonderme){
        // Inserts a ZIYARET row with AKTARIM 0 and returns the new row's ID.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CARIKODU",carikodu);
        contentValues.put("SIPARISNO",siparisno);

        // ZIYARETZAMANI is stored as "yyyy-MM-dd HH:mm:ss" text, the same pattern ZiyaretGuncelle
        // uses for ZIYARETBITISZAMANI, so start and end times compare as text in the same form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String formattedDate = sdf.format(ziyaretZamani);

        contentValues.put("ZIYARETZAMANI",formattedDate);
        contentValues.put("HAFTANO",haftaNo);
        contentValues.put("GUNNO",gunNo);
        contentValues.put("PERYOT",periyot);
        contentValues.put("SIPARISALMAMANEDEN",SiparisAlmamaNeden);
        contentValues.put("ACIKLAMA",aciklama);
        contentValues.put("AKTARIM",0);
        contentValues.put("TAHSILATNO",tahsilatNo);
        contentValues.put("FATURANO",faturaNo);
        contentValues.put("GORUSULENKISI",gorusuelnkisi);
        contentValues.put("KONUMLAN",konumlan);
        contentValues.put("KONUMLAT",konumlat);
        contentValues.put("TAHSILATYAPMAMANEDEN",tahsilatYokNeden);
        // A true ziyaretiGonderme stores ZIYARETAKTIF 0 and false stores 1; ZiyaretGuncelle later
        // sets it to 0 when the visit is closed.
        if(ziyaretiGonderme == true){
            contentValues.put("ZIYARETAKTIF",0);
        }else {
            contentValues.put("ZIYARETAKTIF",1);
        }
        sqLiteDatabase.insertOrThrow("ZIYARET",null,contentValues);

        // The new ID is read back as MAX(ID), not from insertOrThrow's return value. Because ID is
        // AUTOINCREMENT, the row just inserted holds the largest ID unless another insert lands
        // between the two statements.
        String SqlZiyaretId = SqlOkuStr("SELECT MAX(ID) FROM ZIYARET  ");
        int MetodId= 0;
        // SqlOkuStr yields "" for a NULL result, which makes Integer.valueOf throw; the method
        // then returns 0.
        try {
            MetodId = Integer.valueOf(SqlZiyaretId);
        } catch (Exception ex){}
        //Return Değeri
        return MetodId;
    }

    /**
     * Totals the six discount rates (ISK1 to ISK6) that KOSUL conditions give one product for one
     * customer, and picks a term. The result holds six Double totals followed by the term as
     * element 6.
     */
    @SuppressLint("Range")
    public List<Double> KosullariGetir (String StokKodu,String CariKodu,double MiktarTL, int VadeGün){

        // These are the running totals. Each accepted KOSUL row adds its own six rates, and in
        // automation mode a row with UYGULAMASEKLI 1 or 2 clears them first.
        Double TopIsk1 = 0.0;
        Double TopIsk2 = 0.0 ;
        Double TopIsk3 = 0.0;
        Double TopIsk4 = 0.0 ;
        Double TopIsk5 = 0.0;
        Double TopIsk6 = 0.0;
        Double Kdv=0.0;

        String CariKoşulKodu="";
        String VadeKos="";
        String KosulVadeKod="";
        // Term in days. It starts as the product's VADE and is replaced by the VADEGUN of later
        // matching conditions when that is positive.
        int VadeGun=0;

        // The raw list lets element 6 hold a String (the customer's VADE) or an Integer (days)
        // although the declared type is List<Double>, so that element must be read as Object.
        List Sonuc = new ArrayList();

        Boolean Uygun;

        // When this check matches, only six zeros are returned and element 6 is absent, so code
        // reading the term must allow a list of six.
        if (StokKodu=="") {

            Sonuc.add(0.0);
            Sonuc.add(0.0);
            Sonuc.add(0.0);
            Sonuc.add(0.0);
            Sonuc.add(0.0);
            Sonuc.add(0.0);

            return Sonuc;
        }

        String SqlSorgu ="";

        // The customer's condition code limits KOSUL rows in the non-automation query. SqlOkuStr
        // returns "" for an unknown customer, which in that part of the filter matches only rows
        // with an empty KOSULKOD.
        SqlSorgu = "SELECT KOSULKODU  FROM CARILER where KODU='" + CariKodu + "' ";
        CariKoşulKodu = SqlOkuStr(SqlSorgu);
        VadeKos="";

        try {
            // VadeKos is the customer's VADE text. It becomes element 6 when it is non-empty, not
            // "0" and does not contain "any".
            SqlSorgu = "SELECT VADE  FROM CARILER where KODU='" + CariKodu + "' ";
            VadeKos = SqlOkuStr(SqlSorgu);
        }catch (Exception ex){}

        SqlSorgu = "SELECT KOSULKODU  FROM CARILER where KODU='" + CariKodu + "' ";
        CariKoşulKodu = SqlOkuStr(SqlSorgu);

        // Reads the product's group and special codes (OZELKOD1 to OZELKOD5) for matching against
        // KOSUL. Under LIKE, the last matching row wins when the code contains wildcards.
        SqlSorgu = "select GRUPKOD,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,KDVORAN,VADE,KULL1S,KULL2S,KULL3S  from URUNLER where KODU LIKE'" + StokKodu + "' " ;
        Cursor dbimleckursim = this.getReadableDatabase().rawQuery(SqlSorgu,null);

        String grupKodu="";
        String ozelKodu1="";
        String ozelKodu2="";
        String ozelKodu3="";
        String ozelKodu4="";
        String ozelKodu5="";

        try {

            if (dbimleckursim.moveToFirst()){

                do{

                    grupKodu= dbimleckursim.getString(dbimleckursim.getColumnIndex("GRUPKOD"));
                    ozelKodu1= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD1"));
                    ozelKodu2= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD2"));
                    ozelKodu3= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD3"));
                    ozelKodu4= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD4"));
                    ozelKodu5= dbimleckursim.getString(dbimleckursim.getColumnIndex("OZELKOD5"));

                    try {
                        Kdv  = Double.parseDouble(dbimleckursim.getString(dbimleckursim.getColumnIndex("KDVORAN")));
                    } catch (Exception ex1) { }

                    try {
                        // The product's VADE text, when it is a whole number, is the starting
                        // term; anything else gives 0.
                        VadeGun=Integer.valueOf(dbimleckursim.getString(dbimleckursim.getColumnIndex("VADE")));
                    } catch (Exception ex2) {
                        VadeGun=0;
                    }

                    // Trimming makes codes stored with padding compare equal to the KOSUL codes in
                    // the equals checks below.
                    grupKodu = grupKodu.trim();
                    ozelKodu1 = ozelKodu1.trim();
                    ozelKodu2 = ozelKodu2.trim();
                    ozelKodu3 = ozelKodu3.trim();
                    ozelKodu4 = ozelKodu4.trim();
                    ozelKodu5 = ozelKodu5.trim();

                }while(dbimleckursim.moveToNext());

            }

            dbimleckursim.close();
        }catch(Exception ex)
        {

        }


        // There are two query shapes. With OTOMASYONKOSULUKULLAN = 1, every KOSUL row for this
        // product or with no STOKKOD is fetched without a customer filter, and the loop decides
        // through CARIILISKI, CARIYEOZEL and STOKILISKI. Otherwise SQL already narrows rows to the
        // customer's condition code and to rows naming this product's stock, group or special
        // codes.
        if (MainActivity.AktifParametreler.getOtomasyonkosulukullan()==1) {

            SqlSorgu  = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,";
            SqlSorgu += "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID,STOKILISKI  from KOSUL where ";
            SqlSorgu += " ( STOKKOD='" + StokKodu + "' OR STOKKOD IS NULL OR length(STOKKOD)=0 ) ";
            SqlSorgu += "  ";
          }else {
            // The MainActivity simple-condition flag decides whether rows with a RAPORKOD other
            // than '7' are also accepted without a KOSULKOD match; when it is set, only the
            // customer's KOSULKOD counts.
            if (!MainActivity.NetsisBasitKosulkullan) {
                SqlSorgu = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,";
                SqlSorgu += "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID,STOKILISKI  from KOSUL where ";
                SqlSorgu += "(KOSULKOD='" + CariKoşulKodu + "' OR RAPORKOD<>'7' ) AND (STOKKOD='" + StokKodu + "' ";
            } else {
                SqlSorgu = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,";
                SqlSorgu += "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID,STOKILISKI  from KOSUL where ";
                SqlSorgu += "(KOSULKOD='" + CariKoşulKodu + "' ) AND (STOKKOD='" + StokKodu + "' ";
            }

            // Each non-empty product code widens the OR group opened after STOKKOD. Empty codes
            // are left out so they cannot match KOSUL rows whose code is blank.
            if (grupKodu != "" && grupKodu != null) {
                SqlSorgu += " OR GRUPKOD='" + grupKodu + "' ";
            }

            if (ozelKodu1.length() > 0) {
                SqlSorgu += " OR KOD1='" + ozelKodu1 + "' ";
            }

            if (ozelKodu2.length() > 0) {
                SqlSorgu += " OR KOD2='" + ozelKodu2 + "' ";
            }

            if (ozelKodu3.length() > 0) {
                SqlSorgu += " OR KOD3='" + ozelKodu3 + "' ";
            }

            if (ozelKodu4.length() > 0) {
                SqlSorgu += " OR KOD4='" + ozelKodu4 + "' ";
            }

            if (ozelKodu5.length() > 0) {
                SqlSorgu += " OR KOD5='" + ozelKodu5 + "' ";
            }

              // Closes the parenthesis opened with STOKKOD, so the date filter below applies to
              // the whole OR group.
              SqlSorgu +=  ")  ";
        }

        String dateformat;
        SimpleDateFormat df;


        // Both bounds compare against Datetime('yyyy-MM-dd'), which SQLite renders as that day at
        // 00:00:00. The comparison is done as text against the stored BASTARIH and BITTARIH
        // values.
        df = new SimpleDateFormat("yyyy-MM-dd");
        dateformat = df.format(new Date());

        SqlSorgu += " AND BASTARIH<=Datetime('"+dateformat+"') ";
        SqlSorgu += " AND BITTARIH>=Datetime('"+dateformat+"')  ";

        // Descending UYGULAMASEKLI decides which automation-mode reset wins: rows run from the
        // highest mode to the lowest, and each mode 1 or 2 row clears the totals before adding its
        // own rates. Example with ISK1 only, all rows accepted and matching once: modes 2, 1 and 0
        // with rates 5, 10 and 3 give 5, then 10 (cleared, then +10), then 13.
        SqlSorgu += " ORDER BY UYGULAMASEKLI DESC ";

        Cursor dbimleckurs = this.getReadableDatabase().rawQuery(SqlSorgu,null);

        Double ifk1=0.0;
        Double ifk2=0.0;
        Double ifk3=0.0;
        Double ifk4=0.0;
        Double ifk5=0.0;
        Double ifk6=0.0;

        Double ifbir=0.0;

        String ifurunstok,cariiliski,stokiliski;
        String gkd,ok1,ok2,ok3,ok4,ok5;

        boolean CariOzel;

        try {

            if (dbimleckurs.moveToFirst()){

                // sy only numbers the log lines for each condition row.
                int sy=0;

                do{

                    CariOzel=false;

                    int KosulID=0;
                    try {
                        // KosulID links to KOSULCARILER and KOSULHARICCARILER, and is 0 when
                        // unreadable.
                        KosulID = dbimleckurs.getInt(dbimleckurs.getColumnIndex("KOSULID"));
                    }catch (Exception ex) { }

                    // The per-row rates are cleared so a row whose rates are zeroed by exclusion
                    // does not reuse the previous row's values.
                    ifk1=0.0;
                    ifk2=0.0;
                    ifk3=0.0;
                    ifk4=0.0;
                    ifk5=0.0;
                    ifk6=0.0;

                    try {

                        // A NULL in any of these text columns makes a later length() call throw.
                        // The catch at the end of this row then stops the loop, keeping the totals
                        // gathered from earlier rows.
                        ifurunstok = dbimleckurs.getString(dbimleckurs.getColumnIndex("STOKKOD"));

                        gkd = dbimleckurs.getString(dbimleckurs.getColumnIndex("GRUPKOD"));
                        ok1 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD1"));
                        ok2 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD2"));
                        ok3 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD3"));
                        ok4 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD4"));
                        ok5 = dbimleckurs.getString(dbimleckurs.getColumnIndex("KOD5"));
                        int UygularmaSekli=0;
                        try{
                        UygularmaSekli=dbimleckurs.getInt(dbimleckurs.getColumnIndex("UYGULAMASEKLI"));
                        }catch (Exception ex){ }

                        cariiliski=dbimleckurs.getString(dbimleckurs.getColumnIndex("CARIILISKI"));
                        stokiliski=dbimleckurs.getString(dbimleckurs.getColumnIndex("STOKILISKI"));

                        // CARIYEOZEL = 1 marks a condition reserved for listed customers. It is
                        // only consulted when the row has no CARIILISKI.
                        if (dbimleckurs.getInt((dbimleckurs.getColumnIndex("CARIYEOZEL")))==1)  { CariOzel=true; }

                        Log.d("Koşul Kodu","Sıra : . " + String.valueOf(sy)  + "----------------------");
                        sy++;

                        Uygun=true;

                        // CARIILISKI is an SQL condition written with product-style column names.
                        // These replacements map KULL1S to KULL8S onto CARIKULL1 to CARIKULL8, and
                        // RAPOR_KODU1 to RAPOR_KODU5 onto CARIKOD1 to CARIKOD5, so it can run
                        // against CARILER. Example: "KULL2S='A' AND RAPOR_KODU1='B'" becomes
                        // "CARIKULL2='A' AND CARIKOD1='B'".
                        if (cariiliski.length()>0){
                            cariiliski = cariiliski.replace("KULL1S", "CARIKULL1");
                            cariiliski = cariiliski.replace("KULL2S", "CARIKULL2");
                            cariiliski = cariiliski.replace("KULL3S", "CARIKULL3");
                            cariiliski = cariiliski.replace("KULL4S", "CARIKULL4");
                            cariiliski = cariiliski.replace("KULL5S", "CARIKULL5");
                            cariiliski = cariiliski.replace("KULL6S", "CARIKULL6");
                            cariiliski = cariiliski.replace("KULL7S", "CARIKULL7");
                            cariiliski = cariiliski.replace("KULL8S", "CARIKULL8");

                            cariiliski = cariiliski.replace("RAPOR_KODU1", "CARIKOD1");
                            cariiliski = cariiliski.replace("RAPOR_KODU2", "CARIKOD2");
                            cariiliski = cariiliski.replace("RAPOR_KODU3", "CARIKOD3");
                            cariiliski = cariiliski.replace("RAPOR_KODU4", "CARIKOD4");
                            cariiliski = cariiliski.replace("RAPOR_KODU5", "CARIKOD5");

                            cariiliski = cariiliski.replace("RAPOR_KODU5", "CARIKOD5");

                            // The row passes only if the customer's CARILER row satisfies the
                            // condition. An invalid condition makes rawQuery throw inside
                            // SqlKayitKontrol, which also ends the loop through the catch below.
                            if (SqlKayitKontrol("SELECT KODU FROM CARILER  WHERE KODU='" + CariKodu+ "' AND (" +cariiliski + ") "))
                            {
                                Log.d("Koşul Kodu","Cari Uygun " +cariiliski);
                            }else{
                                Uygun=false;
                                Log.d("Koşul Kodu","Cari Uygun Değil " +cariiliski);
                            }

                        } else {
                            // Without a customer condition, a customer-specific row applies only
                            // when KOSULCARILER lists this customer under the row's KOSULID.
                            if (CariOzel)
                            {
                                if (!SqlKayitKontrol("SELECT CARIKODU FROM KOSULCARILER  WHERE CARIKODU='"+ CariKodu+"' AND  KOSULID=" + String.valueOf(KosulID) )){
                                   Uygun=false;
                                }
                            }
                        }

                        if (Uygun){
                            // STOKILISKI is checked the same way, against the URUNLER row whose
                            // KODU equals StokKodu.
                            if (stokiliski.length()>0){
                                if (!SqlKayitKontrol("SELECT KODU FROM URUNLER  WHERE KODU='"+ StokKodu+"' AND (" +stokiliski + ") " ))
                                {
                                    Uygun=false;
                                }
                            }

                        }

                        if (Uygun) {

                            if (ifurunstok.length() > 0) {

                                if (dbimleckurs.getString(dbimleckurs.getColumnIndex("FIYATGRUBU")).length() > 0) {
                                    try {
                                        ifbir = SqlOkuDouble("SELECT TOP 1 FIYAT1 FROM FIYAT WHERE STOKKODU LIKE'" + StokKodu + "' and GRUPKODU LIKE'" + dbimleckurs.getString(dbimleckurs.getColumnIndex("FIYATGRUBU")) + "' AND BASTARIH<=Datetime('" + dateformat + "') AND BITTARIH>=Datetime('" + dateformat + "')  ORDER BY BASTARIH DESC");
                                    } catch (Exception ex) {
                                    }
                                }

                            }

                            // a discount excluded for this customer (value 1) counts as zero
                            try {
                                if (SqlOkuDouble("SELECT ISK1 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk1 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK1"));
                                } else {
                                    ifk1 = 0.0;
                                }
                            } catch (Exception ex001) {
                                ifk1 = 0.0;
                            }

                            // As with ISK1, when KOSULHARICCARILER has no row for this customer
                            // and KosulID, SqlOkuDouble returns 0.0, which is not 1, so the KOSUL
                            // rate applies. Any exception sets this rate to 0.
                            try {
                                if (SqlOkuDouble("SELECT ISK2 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk2 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK2"));
                                } else {
                                    ifk2 = 0.0;
                                }
                            } catch (Exception ex002) {
                                ifk2 = 0.0;
                            }

                            try {
                                if (SqlOkuDouble("SELECT ISK3 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk3 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK3"));
                                } else {
                                    ifk3 = 0.0;
                                }
                            } catch (Exception ex003) {
                                ifk3 = 0.0;
                            }

                            try {
                                if (SqlOkuDouble("SELECT ISK4 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk4 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK4"));
                                } else {
                                    ifk4 = 0.0;
                                }
                            } catch (Exception ex004) {
                                ifk4 = 0.0;
                            }

                            try {
                                if (SqlOkuDouble("SELECT ISK5 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk5 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK5"));
                                } else {
                                    ifk5 = 0.0;
                                }
                            } catch (Exception ex005) {
                                ifk5 = 0.0;
                            }

                            try {
                                if (SqlOkuDouble("SELECT ISK6 FROM KOSULHARICCARILER  WHERE CARIKODU='" + CariKodu + "' AND  KOSULID=" + String.valueOf(KosulID)).doubleValue() != 1.0) {
                                    ifk6 = dbimleckurs.getDouble(dbimleckurs.getColumnIndex("ISK6"));
                                } else {
                                    ifk6 = 0.0;
                                }
                            } catch (Exception ex006) {
                                ifk6 = 0.0;
                            }

                            // In automation mode, UYGULAMASEKLI 1 and 2 both throw away the totals
                            // collected from earlier rows before this row adds its rates; other
                            // values accumulate.
                            if (MainActivity.AktifParametreler.getOtomasyonkosulukullan() == 1) {
                                if (UygularmaSekli == 1) {
                                    Log.d("Koşul Kodu", "Uygulamaşekli 1 sıfırlandı. ");

                                    TopIsk1 = 0.0;
                                    TopIsk2 = 0.0;
                                    TopIsk3 = 0.0;
                                    TopIsk4 = 0.0;
                                    TopIsk5 = 0.0;
                                    TopIsk6 = 0.0;
                                }

                                if (UygularmaSekli == 2) {
                                    Log.d("Koşul Kodu", "Uygulamaşekli 2 sıfırlandı. ");
                                    TopIsk1 = 0.0;
                                    TopIsk2 = 0.0;
                                    TopIsk3 = 0.0;
                                    TopIsk4 = 0.0;
                                    TopIsk5 = 0.0;
                                    TopIsk6 = 0.0;
                                }
                            }

                            Log.d("Koşul Kodu", "stokiliski" + stokiliski);
                            Log.d("Koşul Kodu", "cariiliski" + cariiliski);

                            // A row with STOKILISKI has already passed that check against this
                            // product. It adds its rates exactly once and takes its VADEGUN when
                            // positive, and continue also skips the KOSULPESIN step at the end of
                            // the row.
                            if (stokiliski.length() > 0) {

                                int KosulVadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                if (KosulVadeGun > 0) {
                                    VadeGun = KosulVadeGun;
                                }

                                TopIsk1 += ifk1;
                                TopIsk2 += ifk2;
                                TopIsk3 += ifk3;
                                TopIsk4 += ifk4;
                                TopIsk5 += ifk5;
                                TopIsk6 += ifk6;

                                // a stock-relation condition skips the code matches below
                                continue;

                            } else {
                                // Each of the matches below (stock code, group code, KOD1 to KOD5)
                                // adds the row's rates on its own, so a row that matches on two
                                // codes contributes its rates twice.
                                if ((ifurunstok.length() > 0) && (StokKodu.length() > 0)) {
                                    if (StokKodu.equals(ifurunstok)) {
                                        {
                                            TopIsk1 += ifk1;
                                        }

                                        {
                                            TopIsk2 += ifk2;
                                        }

                                        {
                                            TopIsk3 += ifk3;
                                        }

                                        {
                                            TopIsk4 += ifk4;
                                        }

                                        {
                                            TopIsk5 += ifk5;
                                        }

                                        {
                                            TopIsk6 += ifk6;
                                        }

                                        try {
                                            // A stock-code match also takes the row's VADEGUN when
                                            // positive, and its VADEKOSKOD unless that is empty or
                                            // "0".
                                            if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                                VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                            }

                                            if ((dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD")) != null) && (dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD")).length() > 0)) {
                                                if (!dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD")).equals("0")) {
                                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                                }
                                            }

                                        } catch (Exception ex001) {
                                        }
                                    }
                                }
                            }

                            // Group and special-code matches take VADEKOSKOD as stored, without
                            // the empty or "0" filter used for the stock-code match.
                            if ((gkd.length() > 0) && (grupKodu.length() > 0)) {
                                if (grupKodu.equals(gkd)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));


                                }
                            }

                            // KOD1 to KOD5 on the condition are compared with the product's
                            // OZELKOD1 to OZELKOD5, each only when both sides are non-empty.
                            if ((ok1.length() > 0) && (ozelKodu1.length() > 0)) {
                                if (ok1.equals(ozelKodu1)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            if ((ok2.length() > 0) && (ozelKodu2.length() > 0)) {
                                if (ok2.equals(ozelKodu2)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            if ((ok3.length() > 0) && (ozelKodu3.length() > 0)) {
                                if (ok3.equals(ozelKodu3)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            if ((ok4.length() > 0) && (ozelKodu4.length() > 0)) {
                                if (ok4.equals(ozelKodu4)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            if ((ok5.length() > 0) && (ozelKodu5.length() > 0)) {
                                if (ok5.equals(ozelKodu5)) {
                                    {
                                        TopIsk1 += ifk1;
                                    }

                                    {
                                        TopIsk2 += ifk2;
                                    }

                                    {
                                        TopIsk3 += ifk3;
                                    }

                                    {
                                        TopIsk4 += ifk4;
                                    }

                                    {
                                        TopIsk5 += ifk5;
                                    }

                                    {
                                        TopIsk6 += ifk6;
                                    }

                                    if (dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN")) > 0) {
                                        VadeGun = dbimleckurs.getInt(dbimleckurs.getColumnIndex("VADEGUN"));
                                    }

                                    KosulVadeKod = dbimleckurs.getString(dbimleckurs.getColumnIndex("VADEKOSKOD"));
                                }
                            }

                            // The cash-discount rate from KOSULPESIN for the term code and exactly
                            // the caller's VadeGün is added to the fifth total; with no row,
                            // SqlOkuDouble adds 0.0. Example: code "P1", VadeGün 30 and a
                            // KOSULPESIN row (P1, 30, 2.5) add 2.5. KosulVadeKod is not reset
                            // between rows, so once set it is used again for every later row that
                            // reaches this point.
                            if (VadeGün > 0) {
                                if (KosulVadeKod.length() > 0) {
                                    try {
                                        TopIsk5 += SqlOkuDouble("SELECT  ISK FROM KOSULPESIN WHERE KODU='" + KosulVadeKod + "'  and GUN=" + String.valueOf(VadeGün) + "  ");
                                    } catch (Exception ex10) {
                                    }
                                }
                            }
                        }

                    }catch (Exception ex){
                        // Any error in one row ends processing of all remaining rows.
                        Log.d("Koşul Kodu", "Hata Oluştu . " + ex.toString());
                        break;
                    }

                }while(dbimleckurs.moveToNext());
            }

        }catch(Exception ex)
        {
            Log.d("Koşul Kodu", "Hata Oluştu . " + ex.toString());
        }
        finally {
            // The finally block closes the condition cursor on every path, including the break
            // above.
            try {
                dbimleckurs.close();
            }catch (Exception ex){}

        }

        // Elements 0 to 5 are the totals for ISK1 to ISK6.
        Sonuc.add(TopIsk1);
        Sonuc.add(TopIsk2);
        Sonuc.add(TopIsk3);
        Sonuc.add(TopIsk4);
        Sonuc.add(TopIsk5);
        Sonuc.add(TopIsk6);

        // Element 6 is the customer's VADE text when it is non-empty, not "0" and free of "any".
        // Otherwise it is the caller's VadeGün if positive, else VadeGun from the product or the
        // last matching condition. Example: an empty customer VADE, VadeGün 0, product VADE "45"
        // and a matched condition with VADEGUN 60 give 60.
        if (VadeGün>0){
            if ((VadeKos.length() > 0) && (!VadeKos.equals("0")) && !VadeKos.contains("any")) {
                Sonuc.add(VadeKos);
            }else{
                Sonuc.add(VadeGün);
            }
        }else{
            if ((VadeKos.length() > 0) && (!VadeKos.equals("0")) && !VadeKos.contains("any")) {
                Sonuc.add(VadeKos);
            }else{
                Sonuc.add(VadeGun);
            }
        }

        return Sonuc;
    }





    /**
     * Finds the cost price for product pKodu and customer cariKodu in MALIYETFIYATLARI. First the
     * customer's codes are read; then all rows for the product inside today's date window are
     * scanned, and the first one that matches the customer on any check gives the price.
     */
    @SuppressLint("Range")
    public Double MaliyetFiyatGetir( String pKodu,String cariKodu){
        String CariKod1 = "";
        String CariKod2 = "";
        String CariKod3 = "";
        String CariKod4 = "";
        String CariKod5 = "";
        String FiyatGrubu = "";
        String sorgu =  "select GRUPKOD,CARIKOD1 ,CARIKOD2,CARIKOD3,CARIKOD4,CARIKOD5,FIYATGRUBU from " +
                "CARILER where KODU LIKE ? ";


        // KODU LIKE ? with several matching customers keeps the codes of the last row read.
        Cursor kayitimleri = getReadableDatabase().rawQuery( sorgu , new String[]{String.valueOf(cariKodu)});
        if (kayitimleri.moveToFirst()){
            do {
                String FiyatGrubu1 = kayitimleri.getString(kayitimleri.getColumnIndex("GRUPKOD"));
                String CariKod01 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD1"));
                String CariKod02 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD2"));
                String CariKod03 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD3"));
                String CariKod04 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD4"));
                String CariKod05 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD5"));
                String FiyatGrubu2 = kayitimleri.getString(kayitimleri.getColumnIndex("FIYATGRUBU"));


                // FiyatGrubu is first set from GRUPKOD and then overwritten from FIYATGRUBU, so
                // only FIYATGRUBU reaches the matching below. A NULL column makes toString throw,
                // and the catch turns it into "", which leaves that code out of the query and the
                // checks.
                try {
                    FiyatGrubu = FiyatGrubu1.toString().trim();
                }catch (Exception ex){
                    FiyatGrubu= "";
                }
                try {
                    CariKod1= CariKod01.toString().trim();
                }catch (Exception ex){
                    CariKod1= "";
                }
                try {
                    CariKod2 = CariKod02.toString().trim();
                }catch (Exception ex){
                    CariKod2= "";
                }
                try {
                    CariKod3 = CariKod03.toString().trim();
                }catch (Exception ex){
                    CariKod3= "";
                }
                try {
                    CariKod4= CariKod04.toString().trim();
                }catch (Exception ex){
                    CariKod4= "";
                }

                try {
                    CariKod5= CariKod05.toString().trim();
                }catch (Exception ex){
                    CariKod5= "";
                }
                try {
                    FiyatGrubu= FiyatGrubu2.toString().trim();
                }catch (Exception ex){
                    FiyatGrubu= "";
                }

            }while (kayitimleri.moveToNext());
        }
        else {
            CariKod1 = "";
            CariKod2 = "";
            CariKod3 = "";
            CariKod4 = "";
            CariKod5 = "";
            FiyatGrubu = "";
        }

        try {
            kayitimleri.close();
            kayitimleri = null;
        }catch (Exception ex){

        }



        ArrayList<String> parametreler = new ArrayList<>();
        parametreler.add(String.valueOf(pKodu));
        // The group opens with 1=1, so (1=1 OR ...) is always true. The OR terms and their bound
        // values do not narrow the result: every row for the product in the date window is
        // returned, and the checks in the loop below do the matching.
        sorgu =  "select CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT,ONCELIK,FIYATGRUBU " +
                " from MALIYETFIYATLARI where (URUNKODU=? ) " +
                "and ( 1=1 ";
        if ( cariKodu != "" &&  cariKodu != null)
        {
            sorgu += " OR CARIKOD =? ";
            parametreler.add(cariKodu);
        }

        if ( CariKod1.length() > 0 ) { sorgu += " OR KOD1=? "; parametreler.add(CariKod1); }
        if (CariKod2.length() > 0 ) { sorgu += " OR KOD2=? "; parametreler.add(CariKod2); }
        if ( CariKod3.length() > 0 ) { sorgu += " OR KOD3=? "; parametreler.add(CariKod3); }
        if ( CariKod4.length() > 0 ) { sorgu += " OR KOD4=? "; parametreler.add(CariKod4); }
        if ( CariKod5.length() > 0 ) { sorgu += " OR KOD5=? "; parametreler.add(CariKod5); }
        if ( FiyatGrubu.length() > 0 ) { sorgu += " OR FIYATGRUBU=? "; parametreler.add(FiyatGrubu); }


        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String date = dft.format(new Date());


        sorgu += ")  AND BASLANGICTARIHI<=Datetime('"+date+"') ";
        sorgu += " AND BITISTARIHI>=Datetime('"+date+"')  ";
        // Ascending CARIKOD puts rows with NULL CARIKOD (SQLite sorts NULL first) and lower codes
        // before others, then lower ONCELIK first. Since the first row that matches any check
        // wins, this order decides priority between customer-level and code-level prices.
        sorgu += " ORDER BY CARIKOD,ONCELIK  " ;

        kayitimleri = getReadableDatabase().rawQuery( sorgu , parametreler.toArray(new String[0]));
        if (kayitimleri.moveToFirst()){
            do {
                // The variable names do not follow the columns: AltGrupKod6 holds KOD1, GrupKod6
                // KOD2, FiyatGrubu6 KOD3, CariKod7 KOD4 and Birim KOD5. They are compared with the
                // customer's CARIKOD1 to CARIKOD5 in that order.
                String CariKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD"));
                String AltGrupKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD1"));
                String GrupKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD2"));
                String FiyatGrubu6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD3"));
                String CariKod7 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD4"));
                String Birim = kayitimleri.getString(kayitimleri.getColumnIndex("KOD5"));
                String FiyatGrubu1 = kayitimleri.getString(kayitimleri.getColumnIndex("FIYATGRUBU"));


                //CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT

                if ( CariKod6.length() > 0 && cariKodu.length() >0 && CariKod6.equals(cariKodu) ){
                    // BULDUK
                    try{
                        // FIYAT is parsed from its text form. If that fails, the next check in the
                        // same row is tried instead of returning.
                        double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                        try {
                            kayitimleri.close();
                            kayitimleri = null;
                        }
                        catch (Exception ex4){

                        }
                        return miktar;

                    }catch (Exception ex){

                    }
                }


                if ( AltGrupKod6.length()>0 && CariKod1.length() > 0 ){
                    // BULDUK
                    if (AltGrupKod6.equals(CariKod1)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }


                if ( GrupKod6.length()>0 && CariKod2.length() > 0 ){

                    // BULDUK

                    if (GrupKod6.equals(CariKod2)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

                if ( FiyatGrubu6.length()>0 && CariKod3.length() > 0 ){

                    // BULDUK
                    if ( FiyatGrubu6.equals(CariKod3)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

                if ( CariKod7.length()>0 && CariKod4.length() > 0 ){

                    // BULDUK
                    if ( CariKod7.equals(CariKod4)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( Birim.length()>0 && CariKod5.length() > 0 ){

                    // BULDUK
                    if ( Birim.equals(CariKod5)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( FiyatGrubu1.length()>0 && FiyatGrubu.length() > 0 ){

                    // BULDUK
                    if (FiyatGrubu1.equals(FiyatGrubu)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

            }while (kayitimleri.moveToNext());
        }

        try {
            kayitimleri.close();
            kayitimleri = null;
        }catch (Exception ex4){

        }


        // Returns 0.0 when no row matched any check.
        return 0.0;
    }


    /**
     * Returns URUNLER.MALIYET for p_Kodu as display text. When several rows match under LIKE, the
     * last row's value is used.
     */
    @SuppressLint("Range")
    public String  MaliyetFiyatiGetir(String p_Kodu){

        String sorgu =  "select  MALIYET from URUNLER where  KODU  LIKE ?  ";
        Cursor kayitsayi = getReadableDatabase().rawQuery( sorgu , new String[]{String.valueOf(p_Kodu)});

        if (kayitsayi.moveToFirst()) {
            String strPara;
            do {
                double dMaliyet = 0.0;
                try {
                    dMaliyet = kayitsayi.getDouble(kayitsayi.getColumnIndex("MALIYET"));
                } catch (Exception ex) {
                }
                // The currency instance supplies the default locale's grouping and decimal
                // symbols, and applyPattern replaces its currency pattern so no currency sign is
                // printed. 1234.5 becomes "1,234.500" under an English locale and "1.234,500"
                // under a Turkish one.
                DecimalFormat formatter2 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                formatter2.applyPattern("#,###,###,###.000");
                strPara = formatter2.format(dMaliyet);
            } while (kayitsayi.moveToNext());
            try { kayitsayi.close(); } catch (Exception ex) {}
            return strPara;
        }

        try { kayitsayi.close(); } catch (Exception ex) {}
        // Without a matching row, the plain text "0" is returned, not the three-decimal form.
        return "0";

    }


    /**
     * Same lookup as MaliyetFiyatiGetir, returning the raw double: 0.0 when no row matches, and
     * the last row's MALIYET when several do.
     */
    @SuppressLint("Range")
    public Double  MaliyetFiyatiGetirDouble(String p_Kodu){

        double dMaliyet = 0.0;

        String sorgu =  "select  MALIYET from URUNLER where  KODU  LIKE ?  ";
        Cursor kayitsayi = getReadableDatabase().rawQuery( sorgu , new String[]{String.valueOf(p_Kodu)});

        if (kayitsayi.moveToFirst()) {
            do {
                try {
                    dMaliyet = kayitsayi.getDouble(kayitsayi.getColumnIndex("MALIYET"));
                } catch (Exception ex) {

                }
            } while (kayitsayi.moveToNext());
        }
        return dMaliyet;

    }

    /**
     * Finds the customer-specific sale price for product pKodu in FIYATLAR; GetUrunDb and
     * GetUrunDbBarkod use it in place of FIYAT1 when it returns more than zero. It reads the
     * customer's codes, fetches all product rows valid today, and returns the FIYAT of the first
     * row that passes any check.
     */
    @SuppressLint("Range")
    public Double OzelFiyatGetir( String pKodu,String cariKodu){
        String GrupKod = "";
        String CariKod1 = "";
        String CariKod2 = "";
        String CariKod3 = "";
        String CariKod4 = "";
        String CariKod5 = "";
        String AltGrupKod = "";
        String FiyatGrubu = "";
        String sorgu =  "select GRUPKOD,CARIKOD1 ,CARIKOD2,CARIKOD3,CARIKOD4,CARIKOD5,FIYATGRUBU,ALTGRUPKOD from " +
                "CARILER where KODU LIKE ? ";


        Cursor kayitimleri = getReadableDatabase().rawQuery( sorgu , new String[]{String.valueOf(cariKodu)});
        if (kayitimleri.moveToFirst()){
            do {
                String FiyatGrubu1 = kayitimleri.getString(kayitimleri.getColumnIndex("GRUPKOD"));
                String CariKod01 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD1"));
                String CariKod02 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD2"));
                String CariKod03 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD3"));
                String CariKod04 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD4"));
                String CariKod05 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD5"));
                String FiyatGrubu2 = kayitimleri.getString(kayitimleri.getColumnIndex("FIYATGRUBU"));
                String AltGrupKod1 = kayitimleri.getString(kayitimleri.getColumnIndex("ALTGRUPKOD"));

                // GrupKod comes from CARILER.GRUPKOD (held in FiyatGrubu1) and AltGrupKod from
                // ALTGRUPKOD. Unlike MaliyetFiyatGetir, the group code is kept separate from
                // FIYATGRUBU. NULL columns become "" through the catch.
                try {
                    GrupKod = FiyatGrubu1.toString().trim();
                }catch (Exception ex){
                    GrupKod= "";
                }
                try {
                    CariKod1= CariKod01.toString().trim();
                }catch (Exception ex){
                    CariKod1= "";
                }
                try {
                    CariKod2 = CariKod02.toString().trim();
                }catch (Exception ex){
                    CariKod2= "";
                }
                try {
                    CariKod3 = CariKod03.toString().trim();
                }catch (Exception ex){
                    CariKod3= "";
                }
                try {
                    CariKod4= CariKod04.toString().trim();
                }catch (Exception ex){
                    CariKod4= "";
                }

                try {
                    CariKod5= CariKod05.toString().trim();
                }catch (Exception ex){
                    CariKod5= "";
                }
                try {
                    FiyatGrubu= FiyatGrubu2.toString().trim();
                }catch (Exception ex){
                    FiyatGrubu= "";
                }
                try {
                    AltGrupKod= AltGrupKod1.toString().trim();
                }catch (Exception ex){
                    AltGrupKod= "";
                }

            }while (kayitimleri.moveToNext());
        }
        else {
            GrupKod = "";
            CariKod1 = "";
            CariKod2 = "";
            CariKod3 = "";
            CariKod4 = "";
            CariKod5 = "";
            AltGrupKod = "";
            FiyatGrubu = "";
        }

        try {
            kayitimleri.close();
            kayitimleri = null;
        }catch (Exception ex){

        }



        ArrayList<String> parametreler = new ArrayList<>();
        parametreler.add(String.valueOf(pKodu));
        // As in MaliyetFiyatGetir, the leading 1=1 makes the OR group always true, so all rows for
        // the product in today's window come back and matching happens in the loop.
        sorgu =  "select CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT,ONCELIK,FIYATGRUBU,GRUPKODU,ALTGRUPKODU " +
                " from FIYATLAR where (URUNKODU=? ) " +
                "and ( 1=1 ";
        if ( cariKodu != "" &&  cariKodu != null)
        {
            sorgu += " OR CARIKOD =? ";
            parametreler.add(cariKodu);
        }

        if ( CariKod1.length() > 0 ) { sorgu += " OR KOD1=? "; parametreler.add(CariKod1); }
        if (CariKod2.length() > 0 ) { sorgu += " OR KOD2=? "; parametreler.add(CariKod2); }
        if ( CariKod3.length() > 0 ) { sorgu += " OR KOD3=? "; parametreler.add(CariKod3); }
        if ( CariKod4.length() > 0 ) { sorgu += " OR KOD4=? "; parametreler.add(CariKod4); }
        if ( CariKod5.length() > 0 ) { sorgu += " OR KOD5=? "; parametreler.add(CariKod5); }
        if ( FiyatGrubu.length() > 0 ) { sorgu += " OR FIYATGRUBU=? "; parametreler.add(FiyatGrubu); }
        if ( GrupKod.length() > 0 ) { sorgu += " OR GRUPKODU=? "; parametreler.add(GrupKod); }
        if ( AltGrupKod.length() > 0 ) { sorgu += " OR ALTGRUPKODU=? "; parametreler.add(AltGrupKod); }


        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String date = dft.format(new Date());


        sorgu += ")  AND BASLANGICTARIHI<=Datetime('"+date+"') ";
        sorgu += " AND BITISTARIHI>=Datetime('"+date+"')  ";
        // CARIKOD DESC puts rows with a customer code first and rows with NULL CARIKOD last, then
        // lower ONCELIK first. Rows are checked in this order, and within each row the checks run:
        // exact customer, KOD1 to KOD5, group and subgroup together, subgroup, FIYATGRUBU, then
        // group. The first hit returns, so row order outranks check order.
        sorgu += " ORDER BY CARIKOD DESC ,ONCELIK  " ;

        kayitimleri = getReadableDatabase().rawQuery( sorgu , parametreler.toArray(new String[0]));
        if (kayitimleri.moveToFirst()){
            do {
                String CariKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("CARIKOD"));
                String AltGrupKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD1"));
                String GrupKod6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD2"));
                String FiyatGrubu6 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD3"));
                String CariKod7 = kayitimleri.getString(kayitimleri.getColumnIndex("KOD4"));
                String Birim = kayitimleri.getString(kayitimleri.getColumnIndex("KOD5"));
                String FiyatGrubu1 = kayitimleri.getString(kayitimleri.getColumnIndex("FIYATGRUBU"));
                String GrupKod1 = kayitimleri.getString(kayitimleri.getColumnIndex("GRUPKODU"));
                String AltGrupKod1 = kayitimleri.getString(kayitimleri.getColumnIndex("ALTGRUPKODU"));

                //CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT

                if ( CariKod6.length() > 0 && cariKodu.length() >0  ){
                    // BULDUK
                    if ( CariKod6.equals(cariKodu)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }


                if ( AltGrupKod6.length()>0 && CariKod1.length() > 0 ){
                    // BULDUK
                    if (AltGrupKod6.equals(CariKod1)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }


                if ( GrupKod6.length()>0 && CariKod2.length() > 0 ){

                    // BULDUK

                    if (GrupKod6.equals(CariKod2)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

                if ( FiyatGrubu6.length()>0 && CariKod3.length() > 0 ){

                    // BULDUK
                    if ( FiyatGrubu6.equals(CariKod3)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

                if ( CariKod7.length()>0 && CariKod4.length() > 0 ){

                    // BULDUK
                    if ( CariKod7.equals(CariKod4)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }
                            catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( Birim.length()>0 && CariKod5.length() > 0 ){

                    // BULDUK
                    if ( Birim.equals(CariKod5)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                // Example: a customer with GRUPKOD "G1" and ALTGRUPKOD "A3" matches a row with
                // GRUPKODU "G1" and ALTGRUPKODU "A3" here. A row with only GRUPKODU "G1" reaches
                // the last check instead, unless its FIYATGRUBU matches first.
                if ( AltGrupKod1.length()>0 && GrupKod1.length() > 0 && AltGrupKod.length()>0 && GrupKod.length() >0 ){

                    // BULDUK
                    if ( AltGrupKod1.equals(AltGrupKod) && GrupKod1.equals(GrupKod) ){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( AltGrupKod1.length()>0 && AltGrupKod.length()>0  ){

                    // BULDUK
                    if ( AltGrupKod1.equals(AltGrupKod) ){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }

                }

                if ( FiyatGrubu1.length()>0 && FiyatGrubu.length() > 0 ){

                    // BULDUK
                    if (FiyatGrubu1.equals(FiyatGrubu)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }


                if ( GrupKod1.length()>0 && GrupKod.length() > 0 ){

                    // BULDUK
                    if (GrupKod1.equals(GrupKod)){
                        try{
                            double miktar = Double.parseDouble(kayitimleri.getString(kayitimleri.getColumnIndex("FIYAT")));
                            try {
                                kayitimleri.close();
                                kayitimleri = null;
                            }catch (Exception ex4){

                            }
                            return miktar;

                        }catch (Exception ex){

                        }
                    }
                }

            }while (kayitimleri.moveToNext());
        }

        try {
            kayitimleri.close();
            kayitimleri = null;
        }catch (Exception ex4){

        }


        // 0.0 means no special price, and GetUrunDb and GetUrunDbBarkod then keep FIYAT1.
        return 0.0;
    }


    /**
     * Builds the order number from the current time as "yyyyMMddHHmmss", 14 digits. Two calls in
     * the same second return the same number, and TahsilatNoGetir builds its numbers the same way.
     */
    public String SiparisNoGetir(){
        SimpleDateFormat dft = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = dft.format(new Date());
        return date;
    }


    /**
     * Older numbering: MAX(ID)+1 of SIPARISFIS, padded with zeros to 10 characters.
     */
    public String SiparisNoGetirEski() {
        String sorgu =  "SELECT MAX(ID)+1 FROM SIPARISFIS ";
        Cursor kayitsayi = getReadableDatabase().rawQuery( sorgu , null);
        String Numara = "";
        if (kayitsayi.moveToFirst()){
            do {
                try {
                    // On an empty SIPARISFIS, MAX(ID)+1 is NULL and getString returns null.
                    Numara =kayitsayi.getString(0);
                }catch (Exception ex){

                }

            }while (kayitsayi.moveToNext());
        }
        // varsayılan olarak 10 haneli olss

        Numara="0000000000"+ (Numara =="null" ||  Numara =="nul" || Numara == null ? "1" : Numara);
        // Keeps the last 10 characters: 42 becomes "0000000042", a null read becomes "0000000001",
        // and numbers longer than 10 digits lose their leading digits.
        Numara=  Numara.substring(Numara.length()-10,Numara.length());

        return Numara;
    }

    /**
     * Formats the latest purchase of a product as "price (dd-MM-yyyy)", from MALZEMEHAREKETLERI
     * rows with GC = 1 and TURU 'Mal Alım' or 'Mal Alim', limited to CariKod when it is non-empty.
     */
    @SuppressLint("Range")
    public String SonAlisFiyatVeTarihGetir(String UrunKodu, String CariKod,double KDV) {

        Double Fiyat = 0.0;
        String SorguStr = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "";
        Cursor cursor;
        DateFormat formatter = null;
        String TarihStr = "";
        int ilk = 1;
        String[] args;

        selectQuery = "select   TARIH,FIYAT from MALZEMEHAREKETLERI where GC=1  and TURU IN ('Mal Alım','Mal Alim') AND MALZEMEKODU   LIKE ?  ";
        // CariKod must be non-null because length() is called on it; an empty string searches all
        // customers.
        if (CariKod.length() > 0) {
            selectQuery += " AND   CARIKOD LIKE ?";
            args = new String[]{String.valueOf(UrunKodu), CariKod};
        } else {
            args = new String[]{String.valueOf(UrunKodu)};
        }
        selectQuery += "  ORDER BY TARIH DESC ";

        cursor = db.rawQuery(selectQuery, args);

        if (cursor.moveToFirst()) {
            do {
                // only the latest movement is used
                if (ilk == 1) {
                    TarihStr = cursor.getString(cursor.getColumnIndex("TARIH"));
                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date TarihDate = new Date();
                    try {
                        // An unparsable TARIH leaves TarihDate at the current time, so today's
                        // date is shown.
                        TarihDate = formatter.parse(TarihStr);
                    } catch (Exception ex) {
                    }
                    TarihStr = new SimpleDateFormat("dd-MM-yyyy").format(TarihDate);
                    try {
                        Fiyat = cursor.getDouble(cursor.getColumnIndex("FIYAT"));
                        // With the MainActivity KDV-inclusive preference set, the price is grossed
                        // up by the KDV percentage: 100 with KDV 18 becomes 118.0, shown as
                        // "118.000" under an English locale.
                        if(MainActivity.TercihMalzemeListelerindeFiyatDahil){
                            Fiyat = Fiyat + (Fiyat / 100.0 * KDV);
                        }
                    } catch (Exception ex1) {
                    }
                    DecimalFormat formatter1 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    formatter1.applyPattern("#,###,###,###.000");
                    SorguStr = formatter1.format(Fiyat);
                    ilk = 0;
                }
            } while (cursor.moveToNext());
        }
        try { cursor.close(); } catch (Exception ex) {}
        // Without any row, both parts stay empty and the result is " ()".
        return SorguStr + " (" + TarihStr + ")";
    }

    /**
     * Same as SonAlisFiyatVeTarihGetir, for outgoing movements (GC = -1) of any TURU; the price is
     * shown as stored.
     */
    @SuppressLint("Range")
    public String SonCikisFiyatVeTarihGetir(String UrunKodu, String CariKod, Double KDV) {

        Double Fiyat = 0.0;
        String SorguStr = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "";
        Cursor cursor;
        DateFormat formatter = null;
        String TarihStr = "";
        int ilk = 1;
        String[] args;

        selectQuery = "select   TARIH,FIYAT from MALZEMEHAREKETLERI where GC=-1 AND MALZEMEKODU  LIKE ?  ";
        if (CariKod.length() > 0) {
            selectQuery += "  AND  CARIKOD LIKE ?";
            args = new String[]{String.valueOf(UrunKodu), CariKod};
        } else {
            args = new String[]{String.valueOf(UrunKodu)};
        }
        selectQuery += "  ORDER BY TARIH DESC ";

        cursor = db.rawQuery(selectQuery, args);

        if (cursor.moveToFirst()) {
            do {
                // only the latest movement is used
                if (ilk == 1) {
                    TarihStr = cursor.getString(cursor.getColumnIndex("TARIH"));
                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date TarihDate = new Date();
                    try {
                        TarihDate = formatter.parse(TarihStr);
                    } catch (Exception ex) {
                    }
                    TarihStr = new SimpleDateFormat("dd-MM-yyyy").format(TarihDate);
                    try {
                        Fiyat = cursor.getDouble(cursor.getColumnIndex("FIYAT"));
                    } catch (Exception ex1) {
                    }
                    DecimalFormat formatter1 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    formatter1.applyPattern("#,###,###,###.000");
                    SorguStr = formatter1.format(Fiyat);
                    ilk = 0;
                }
            } while (cursor.moveToNext());
        }
        try { cursor.close(); } catch (Exception ex) {}
        return SorguStr + " (" + TarihStr + ")";
    }

    /** A free-goods set (campaign ids 99997-99999) belongs to one product: only that product's open lines go. */
    public void MfSetiSil(int kampanyaId, int kalemId) {
        // The sub-select takes URUNKODU from the SIPARISDETAY row with ID kalemId. When that row
        // does not exist it yields NULL, URUNKODU=NULL is never true, and nothing is deleted. Rows
        // with FISREF other than 0 are never touched.
        getWritableDatabase().execSQL("DELETE FROM SIPARISDETAY WHERE FISREF=0 and KAMPANYAID=? and URUNKODU=(SELECT URUNKODU FROM SIPARISDETAY WHERE ID=?)", new Object[]{kampanyaId, kalemId});
    }

    /**
     * Runs one non-query SQL statement through execSQL. Errors surface to the caller as
     * SQLException, and execSQL returns no result rows.
     */
    public void SorguCalistir(String SqlStr) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(SqlStr);
    }

    /**
     * Returns true when the query returns at least one row; getCount runs the query to completion
     * to count them. SQL errors are not caught here, and KosullariGetir relies on its own catch
     * for those.
     */
    public Boolean SqlKayitKontrol(String SqlStr) {
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        int IlkDeger = cursor.getCount();
        if (IlkDeger > 0) {
            try {
                cursor.close();
            } catch (Exception ex) {
                ex.toString();
            }
            return true;
        } else {
            try {
                cursor.close();
            } catch (Exception ex) {
                ex.toString();
            }
            return false;
        }
    }

    /**
     * Returns the open cursor; the caller owns it and must close it.
     */
    public Cursor SqlLiteOku(String SqlStr) {
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        return cursor;
    }

    /**
     * Reads column 0 of the last result row as text and parses it. "12.5" gives 12.5, while no row
     * (""), a NULL column or non-numeric text all end in 0.0 through the parse catch.
     */
    public Double SqlOkuDouble(String SqlStr) {
        String Sonuc = "";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Sonuc = cursor.getString(0);
                } catch (Exception ex) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();

        } catch (Exception ex) {
        }

        if (Sonuc == "null") {
            Sonuc = "0";
        }

        Double Deger = 0.0;

        try {
            Deger = Double.parseDouble(Sonuc);
        } catch (Exception ex) {
        }
        return Deger;
    }

    /**
     * Same as SqlOkuDouble but with Integer.parseInt. A REAL value such as 3.0 comes back as the
     * text "3.0" and fails to parse, giving 0, as do no row and NULL.
     */
    public Integer SqlOkuInt(String SqlStr) {
        String Sonuc = "";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Sonuc = cursor.getString(0);
                } catch (Exception ex) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();

        } catch (Exception ex) {
        }

        if (Sonuc == "null") {
            Sonuc = "0";
        }

        Integer Deger = 0;

        try {
            Deger = Integer.parseInt(Sonuc);
        } catch (Exception ex) {
        }
        return Deger;
    }

    /**
     * Returns column 0 of the last row as text, or "" for no row, SQL NULL or the literal text
     * "null".
     */
    public String SqlOkuStr(String SqlStr) {
        String Sonuc = "";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SqlStr, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Sonuc = cursor.getString(0);
                } catch (Exception ex) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();

        } catch (Exception ex) {
        }
        if (Sonuc == null || "null".equals(Sonuc)) {
            Sonuc = "";
        }
        return Sonuc;
    }

    // Other names under which callers read the same single string value.
    public String SqlOkuString(String SqlStr) { return SqlOkuStr(SqlStr); }
    public String SqlOku(String SqlStr) { return SqlOkuStr(SqlStr); }

    /**
     * Builds the receipt number from the current time as "yyyyMMddHHmmss". Because SiparisNoGetir
     * uses the same pattern, an order and a receipt made in the same second get the same number.
     */
    public String TahsilatNoGetir() {

        DateFormat formatter = null;
        Date myDate = new Date();
        formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String ForString1 = formatter.format(myDate);
        return ForString1;

    }
    /**
     * Decides whether product UrunKod is banned for customer CariKod by evaluating each
     * CARIURUNYASAK rule. STOKILISKI and CARIILISKI are SQL conditions run against URUNLER and
     * CARILER.
     */
    public Boolean UrunYasaklimi(String UrunKod,String CariKod) {

        String selectQuery = "";
        Boolean Kontrol = false;
        String SorguStr = "";
        SQLiteDatabase db = this.getReadableDatabase();
        selectQuery = "select STOKILISKI,CARIILISKI,TUMCARILER,ACIKLAMA  from CARIURUNYASAK   ";
        Cursor Cariler = db.rawQuery(selectQuery, null);
        if (Cariler.moveToFirst()) {
            do {
                // gelen cariye uyarı var mı bak
                String Yasaklist = Cariler.getString(Cariler.getColumnIndex("STOKILISKI"));
                String CariYasaklist = Cariler.getString(Cariler.getColumnIndex("CARIILISKI"));
                int TumCariler = Cariler.getInt(Cariler.getColumnIndex("TUMCARILER"));

                // A rule with an empty STOKILISKI bans nothing. With TUMCARILER = 1 the product
                // condition alone decides; otherwise the customer must first satisfy CARIILISKI,
                // and a rule without CARIILISKI bans nothing.
                if (Yasaklist.length() > 0) {
                    if (TumCariler == 1) {
                        SorguStr = "select KODU  from URUNLER where " + Yasaklist + " AND KODU LIKE ? ";
                        Cursor cursor_cekest = db.rawQuery(SorguStr, new String[]{String.valueOf(UrunKod)});
                        if (cursor_cekest.getCount() > 0) {
                            try {
                                cursor_cekest.close();
                            } catch (Exception ex) {
                            }
                            Kontrol = true;
                            // The first rule that bans ends the scan with true.
                            break;
                        } else
                            Kontrol = false;
                    } else {
                        boolean Bul = false;
                        if (CariYasaklist.length() > 0) {
                            SorguStr = "select KODU  from CARILER where " + CariYasaklist + " AND KODU LIKE ? ";
                            Cursor cursor_cekest = db.rawQuery(SorguStr, new String[]{String.valueOf(CariKod)});
                            if (cursor_cekest.getCount() > 0) {
                                try {
                                    cursor_cekest.close();
                                } catch (Exception ex) {
                                }
                                Bul = true;
                            }
                            else Bul = false;

                            // Example: a rule with STOKILISKI "GRUPKOD='G1'", CARIILISKI
                            // "GRUPKOD='C1'" and TUMCARILER 0 bans a G1 product only for customers
                            // in group C1.
                            if(Bul) {
                                SorguStr = "select KODU  from URUNLER where " + Yasaklist + " AND KODU LIKE ? ";
                                Cursor cursor_cekest2 = db.rawQuery(SorguStr, new String[]{String.valueOf(UrunKod)});
                                if (cursor_cekest2.getCount() > 0) {
                                    try {
                                        cursor_cekest2.close();
                                    } catch (Exception ex) {
                                    }
                                    Kontrol = true;
                                }
                            }
                         }
                        if (Kontrol) break;
                    }
                }
            } while (Cariler.moveToNext());
        }
        try {
            Cariler.close();
        } catch (Exception ex) {
        }
        // Returns false when no rule matched or CARIURUNYASAK is empty.
        return Kontrol;
    }
    /**
     * Closes a visit: writes the reasons, contact and note, stamps ZIYARETBITISZAMANI with the
     * current time in the same text pattern as ZIYARETZAMANI, and sets ZIYARETAKTIF to 0. An ID
     * with no row changes nothing.
     */
    public void ZiyaretGuncelle(String ZiyaretID,String SipNEden,String TahsilatnedenEden,String GorusulenKisi,String zAciklama) {
        ContentValues values = new ContentValues();
        Date myDate = new Date();
        String Date =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  Locale.getDefault()).format(myDate);
        values.put("SIPARISALMAMANEDEN",SipNEden);
        values.put("ACIKLAMA",zAciklama);
        values.put("GORUSULENKISI",GorusulenKisi);
        values.put("TAHSILATYAPMAMANEDEN",TahsilatnedenEden);
        values.put("ZIYARETBITISZAMANI",Date);
        values.put("ZIYARETAKTIF",0);

        getReadableDatabase().update("ZIYARET", values, "ID=?", new String[]{ZiyaretID});
    }
    /**
     * Stores a photo's remote URL in RESIMHTTPYOLU on the visit row, leaving RESIMLOKALYOLU
     * untouched.
     */
    public void ZiyaretResimEkle(String ZiyaretID,String Url) {
        ContentValues values = new ContentValues();
        values.put("RESIMHTTPYOLU",Url);
        getReadableDatabase().update("ZIYARET", values, "ID=?", new String[]{ZiyaretID});

    }
    /**
     * The local counterpart of ZiyaretResimEkle: writes the file path to RESIMLOKALYOLU and leaves
     * RESIMHTTPYOLU untouched.
     */
    public void ZiyaretResimEkleLokal(String ZiyaretID,String Url) {
        ContentValues values = new ContentValues();
        values.put("RESIMLOKALYOLU",Url);
        getReadableDatabase().update("ZIYARET", values, "ID=?", new String[]{ZiyaretID});

    }


    /**
     * Returns the distinct GRUP values of URUNLER, restricted by SartString, which is inserted as
     * raw SQL after WHERE; an empty condition becomes 1=1.
     */
    public List<String> getAllAltGruplarStr(String SartString, boolean Hepsi) {

        if (SartString == "") SartString = " 1=1  ";
        List<String> gruplist = new ArrayList<String>();
        String SorguStr = "";
        if (SartString != "")
            SorguStr = "select GRUP,COUNT(ID) FROM URUNLER  WHERE  " + SartString;
        else
            SorguStr = "select GRUP,COUNT(ID) FROM URUNLER ";


        SorguStr += "  GROUP BY GRUP  ";

        // With Hepsi, the prompt sits at index 0, so real groups start at index 1. A NULL GRUP
        // forms its own group and is added as null.
        if (Hepsi)
            gruplist.add(0, "Alt Grup Seçiniz");

        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst()) {
            do {
                gruplist.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        try { cursor.close(); } catch (Exception ex) {}
        return gruplist;
    }
    /**
     * Same as getAllAltGruplarStr for ALTKATEGORI, with its own prompt at index 0 when Hepsi is
     * true.
     */
    public List<String> getAllAltKategorilerStr(String SartString, boolean Hepsi) {

        if (SartString == "") SartString = " 1=1  ";
        List<String> listgrp = new ArrayList<String>();
        String SorguStr = "";
        if (SartString != "")
            SorguStr = "select ALTKATEGORI,COUNT(ID) FROM URUNLER  WHERE  " + SartString;
        else
            SorguStr = "select ALTKATEGORI,COUNT(ID) FROM URUNLER ";

        SorguStr += "  GROUP BY ALTKATEGORI  ";
        if (Hepsi)
            listgrp.add(0, "Alt Kategori Seçiniz");
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst()) {
            do {
                listgrp.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        try { cursor.close(); } catch (Exception ex) {}
        return listgrp;
    }
    /**
     * Builds one UrunAnaKategorileri per distinct KATEGORI, carrying the product count from
     * COUNT(ID); the category text is used both as code and as name.
     */
    public List<UrunAnaKategorileri> getAllAnaKategoriler(String SartString) {

        List<UrunAnaKategorileri> kategorilist = new ArrayList<UrunAnaKategorileri>();
        String SorguStr = "";
        SorguStr = "select KATEGORI,COUNT(ID) FROM URUNLER";
        SorguStr += " GROUP BY KATEGORI ";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst()) {
            do {
                UrunAnaKategorileri grp_al = new UrunAnaKategorileri();
                grp_al.setUrunSayisi(Integer.parseInt(cursor.getString(1)));
                grp_al.setKod(cursor.getString(0));
                grp_al.setAd(cursor.getString(0));
                kategorilist.add(grp_al);
            } while (cursor.moveToNext());
        }
        try { cursor.close(); } catch (Exception ex) {}
        return kategorilist;
    }
    /**
     * Returns the distinct KATEGORI values, optionally preceded by a prompt at index 0.
     */
    public List<String> getAllAnaKategorilerStr(String SartString,boolean Hepsi) {
        List<String> listgrp = new ArrayList<String>();
        String SorguStr = "";
        SorguStr = "select KATEGORI,COUNT(ID) FROM URUNLER";
        SorguStr += " GROUP BY KATEGORI ";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if(Hepsi)  listgrp.add(0, "Kategori Seçiniz");
        if (cursor.moveToFirst()) {
            do {
                listgrp.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        try { cursor.close(); } catch (Exception ex) {}
        return listgrp;
    }
    /**
     * Columns are read by position in SELECT order. ID and TUR are parsed with Integer.parseInt,
     * so a NULL or non-integer TUR throws out of this method.
     */
    public List<Bankalar> getAllBankalar(String SartString) {
        List<Bankalar> alist = new ArrayList<Bankalar>();
        String SorguStr = "";
        SorguStr = "select ID ,KODU ,ADI,VADEGUN,TUR FROM BANKA   ";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst())
        {
            do {
                Bankalar alList = new Bankalar();
                alList.setID(Integer.parseInt(cursor.getString(0)));
                alList.setKodu(cursor.getString(1));
                alList.setAd(cursor.getString(2));
                alList.setVadeGunu(cursor.getDouble(3));
                alList.setTur(Integer.parseInt(cursor.getString(4)));
                alist.add(alList);
            } while (cursor.moveToNext());
        }
        try { cursor.close(); } catch (Exception ex) {}
        return alist;
    }
    /**
     * Returns bank names only, in the order SQLite returns the rows.
     */
    public List<String> getAllBankalarAdi(String SartString) {
        List<String> listgrp = new ArrayList<String>();
        String SorguStr = "";
        SorguStr = "select ADI,VADEGUN,TUR FROM BANKA  ";
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(SorguStr, null);
        if (cursor.moveToFirst()) {
            do {
                listgrp.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        try { cursor.close(); } catch (Exception ex) {}
        return listgrp;
    }
    /**
     * Builds a customer's account statement from CARIHAREKETLERI in TARIH order, with a running
     * balance.
     */
    @SuppressLint("Range")
    public List<CariHesapHareketi> getAllCariHareketleri(String CariKod) {
        List<CariHesapHareketi> CariHareketleriList = new ArrayList<CariHesapHareketi>();
        String selectQuery = "SELECT * FROM CARIHAREKETLERI where CARIKOD=? ORDER BY TARIH ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor_cekest = db.rawQuery(selectQuery, new String[]{String.valueOf(CariKod)});
        Double bakiye = 0.0;
        Double Alacak = 0.0;
        Double Borc = 0.0;


        if (cursor_cekest.moveToFirst()) {
            do {
                CariHesapHareketi cHareket = new CariHesapHareketi();
                cHareket.setID(Integer.parseInt(cursor_cekest.getString(cursor_cekest.getColumnIndex("ID"))));
                cHareket.set_Aciklama(cursor_cekest.getString(cursor_cekest.getColumnIndex("ACIKLAMA")));
                cHareket.set_fisno(cursor_cekest.getString(cursor_cekest.getColumnIndex("FISNO")));
                try {
                    // An unreadable BORC or ALACAK counts as 0.0.
                    cHareket.set_Borc(cursor_cekest.getDouble(cursor_cekest.getColumnIndex("BORC")));
                } catch (Exception Ex) {
                    cHareket.set_Borc(Borc);
                }
                try {
                    cHareket.set_Alacak(cursor_cekest.getDouble(cursor_cekest.getColumnIndex("ALACAK")));
                } catch (Exception Ex) {
                    cHareket.set_Alacak(Alacak);
                }
               try {
                String TarihStr =   cursor_cekest.getString(cursor_cekest.getColumnIndex("TARIH"));
                 SimpleDateFormat    formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                 Date TarihDate = new Date();
                try {
                    // An unparsable TARIH, like an unparsable VADE below, falls back to the
                    // current date.
                    TarihDate = formatter1.parse(TarihStr);
                } catch (Exception ex) {
                }
                cHareket.set_Tarih(TarihDate);
                cHareket.set_tarihstr( new SimpleDateFormat("dd-MM-yyyy").format(TarihDate));
                } catch (Exception ex) {
                }
                // running balance
                bakiye += cHareket.get_Borc() - cHareket.get_Alacak();
                // Example: BORC 100 followed by ALACAK 40 gives balances of 100 and 60. The sort
                // is by TARIH only, so rows on the same day keep SQLite's order.
                cHareket.set_Bakiye(bakiye);

                try {
                    String VadeStr =   cursor_cekest.getString(cursor_cekest.getColumnIndex("VADE"));
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                    Date VadeDate = new Date();
                    try {
                        VadeDate = formatter1.parse(VadeStr);
                    } catch (Exception ex) {}
                    cHareket.set_Vade(VadeDate);
                    cHareket.set_vadestr( new SimpleDateFormat("dd-MM-yyyy").format(VadeDate));
                } catch (Exception ex) {
                }
                CariHareketleriList.add(cHareket);
            } while (cursor_cekest.moveToNext());
        }
        try { cursor_cekest.close(); } catch (Exception ex) {}
        return CariHareketleriList;
    }

    /**
     * Loads the CARILER rows matching filtre, which is raw SQL after WHERE; "" becomes 1=1.
     */
    public List<CariHesaplar> getAllCariler(String filtre)
	{   String sql;
	if ("".equals(filtre)){    filtre=" 1=1  "; }

	   Integer zeroInt = 0;
       Double zeroDouble = 0.0;
		List<CariHesaplar> cList = new ArrayList<CariHesaplar>();
        sql = "SELECT * FROM CARILER where "+filtre+" ";
		SQLiteDatabase  db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
		    do 
		    {   	CariHesaplar c = new CariHesaplar();
		    // Columns read here without a try use getColumnIndexOrThrow, so a missing one aborts
		    // the whole call.
		    c.setID(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ID"))));
		    c.setKodu(cursor.getString(cursor.getColumnIndexOrThrow("KODU")));
		    c.setAd(cursor.getString(cursor.getColumnIndexOrThrow("ADI")));
		    c.setAdres(cursor.getString(cursor.getColumnIndexOrThrow("ADRES")));
		    c.setTelefon(cursor.getString(cursor.getColumnIndexOrThrow("TEL1")));
		    c.setIl(cursor.getString(cursor.getColumnIndexOrThrow("IL")));
		    c.setIlce(cursor.getString(cursor.getColumnIndexOrThrow("ILCE")));
		    c.setTckno(cursor.getString(cursor.getColumnIndexOrThrow("TCKNO")));
		    c.setVno(cursor.getString(cursor.getColumnIndexOrThrow("VERGINO")));
		  c.setVdaire(cursor.getString(cursor.getColumnIndexOrThrow("VDAIRE")));
		  c.setBakiye(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP")));
		    c.setRisklimiti(cursor.getDouble(cursor.getColumnIndexOrThrow("RISKLIMITI")));
		    c.setCekriski(cursor.getDouble(cursor.getColumnIndexOrThrow("CEKRISKI")));
		    c.setSenetriski(cursor.getDouble(cursor.getColumnIndexOrThrow("SENETRISKI")));
		    c.setIslemTarihiGec(cursor.getDouble(cursor.getColumnIndexOrThrow("ISLEMTARIHIGECTUTAR")));
		    c.setVadeTarihiGec(cursor.getDouble(cursor.getColumnIndexOrThrow("VADETARIHIGECTUTAR")));
		    c.setOrtalamaVade(cursor.getString(cursor.getColumnIndexOrThrow("ORTALAMAVADE")));
		    c.setYoneticiNotu(cursor.getString(cursor.getColumnIndexOrThrow("YONETICINOTU")));
		    c.setKosulKodu(cursor.getString(cursor.getColumnIndexOrThrow("KOSULKODU")));
		    c.setAnaCariKodu(cursor.getString(cursor.getColumnIndexOrThrow("ANACARIKODU")));

		    // The columns from here on each default to 0, 0.0 or "" when missing or unparsable.
		    // KILITLI and the two flags are parsed from text, so NULL makes parseInt throw and
		    // gives 0.
		    try {c.setKilitli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("KILITLI"))));} catch (Exception e) {c.setKilitli(zeroInt);}      
            try {    c.setBakiyeSb1(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP1")));        } catch (Exception e) {    c.setBakiyeSb1(zeroDouble);               }
            try {    c.setBakiyeSb2(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP2")));        } catch (Exception e) {    c.setBakiyeSb2(zeroDouble);               }
            try {    c.setBakiyeSb3(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP3")));        } catch (Exception e) {    c.setBakiyeSb3(zeroDouble);               }
            try {    c.setRiskInsiyatifli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("RISKINSIYATIFLI"))));        } catch (Exception e) {    c.setRiskInsiyatifli(zeroInt);               }
            try {    c.setGunugecinsiyatifli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("GUNUGECINSIYATIFLI"))));        } catch (Exception e) {    c.setGunugecinsiyatifli(zeroInt);               }
            try {    c.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("EMAIL")));        } catch (Exception e) {    c.setEmail("");               }
            try {    c.setLon(cursor.getDouble(cursor.getColumnIndexOrThrow("KONUMLAN")));        } catch (Exception e) {    c.setLon(zeroDouble);               }
            try {    c.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("KONUMLAT")));        } catch (Exception e) {    c.setLat(zeroDouble);               }

		    cList.add(c); }	 while (cursor.moveToNext());  }  
		try { cursor.close(); } catch (Exception e) { }
		return cList;
	}

    /**
     * Returns the campaigns valid today for the customer: either not customer-specific (CARIYEOZEL
     * = 0) or listed in KAMPANYACARI for cariKodu. Each entry is "ADI;KAMPANYAID".
     */
    public List<String> getAllKampanyalar(String cariKodu)
    {
        List<String> ret = new ArrayList<String>();
        String bugun = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String sql = "select ADI,KAMPANYAID  FROM KAMPANYA " +
                " where  ( " +
                    "CARIYEOZEL=0 OR KAMPANYAID IN (SELECT KAMPANYAID FROM KAMPANYACARI WHERE CARIKODU=?)" +
                "  ) " +
                " AND BASLANGICTARIHI<=Datetime('"+bugun+"') " +
                " AND BITISTARIHI>=Datetime('"+bugun+"')  ";


        SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cariKodu)});
        if (cursor.moveToFirst()) {    do
        { ret.add(cursor.getString(0)+";"+cursor.getString(1));       }    while (cursor.moveToNext());   }
        try { cursor.close(); } catch (Exception e) { }
        return ret;
    }
    /**
     * Returns the distinct non-null categories as a HashSet, so iteration order is not the table
     * order.
     */
    public Set<String> getAllKatagoriData()
    {
        Set<String> kategoriSet = new HashSet<String>();
        String sql = "select KATEGORI,COUNT(ID) FROM URUNLER GROUP BY KATEGORI ";
        SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {    do  { if (cursor.getString(0)!=null) {kategoriSet.add(cursor.getString(0)); }
        }  while (cursor.moveToNext());  }  try { cursor.close();} catch (Exception e)  { }
        return kategoriSet;
    }
    /**
     * Returns the reason texts for not taking an order. filtre is raw SQL after WHERE, and an
     * empty one becomes 1=1.
     */
    public List<String> getAllSiparisAlamamaNedeniStr(String filtre)
    {
        if ("".equals(filtre)) { filtre=" 1=1  ";}

        List<String> ret = new ArrayList<String>();
        String sql = "select ACIKLAMA FROM SIPARISALAMAMANEDEN ";
        if (!"".equals(filtre))  {sql=sql+ " WHERE  "+filtre ;}

        SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {    do { ret.add(cursor.getString(0)); }  while (cursor.moveToNext());  }   try { cursor.close(); } catch (Exception e) { }   return ret;
    }
    /**
     * Same as getAllSiparisAlamamaNedeniStr, for the TAHSILATALAMAMANEDEN table.
     */
    public List<String> getAllTahsilatAlamamaNedeniStr(String filtre)
    {
        if ("".equals(filtre)) { filtre=" 1=1  ";}

        List<String> ret = new ArrayList<String>();
        String sql = "select ACIKLAMA FROM TAHSILATALAMAMANEDEN ";
        if (!"".equals(filtre))  {sql=sql+ " WHERE  "+filtre ;}

        SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {    do { ret.add(cursor.getString(0)); }  while (cursor.moveToNext());  }   try { cursor.close(); } catch (Exception e) { }   return ret;
    }

    /**
     * Builds a Parametre from MERKEZ. With several rows, each overwrites the same fields, so the
     * last row read wins.
     */
    public Parametre getParemeter()
	{
	   Integer zeroInt = 0;
		Parametre p = new Parametre();
		SQLiteDatabase db = this.getReadableDatabase();  Cursor cursor = db.rawQuery("SELECT * FROM MERKEZ ", null);
		if (cursor.moveToFirst()) {   do    {

            p.setStKodu(cursor.getString(cursor.getColumnIndexOrThrow("PLASIYERKODU")));
            p.setAdSoyad(cursor.getString(cursor.getColumnIndexOrThrow("ADI")));
		    p.setKulladi(cursor.getString(cursor.getColumnIndexOrThrow("PRGKULADI")));
		    p.setFirma(cursor.getString(cursor.getColumnIndexOrThrow("FIRMAADI")));
		    p.setParola(cursor.getString(cursor.getColumnIndexOrThrow("PRGPAROLA")));

            try {                p.setCariYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKICARI"))));} catch (Exception e) {p.setCariYetki(zeroInt);}
            try {                p.setSiparisyetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKISIPARIS"))));} catch (Exception e) {p.setSiparisyetki(zeroInt);}
            try {                p.setStokYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKISTOK"))));} catch (Exception e) {p.setStokYetki(zeroInt);}
            try {                p.setVadeYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIVADE"))));} catch (Exception e) {p.setVadeYetki(zeroInt);}

           // The ISK permissions, YETKIFIYAT, the four view permissions, ISK1ONAYA to ISK6ONAYA
           // and ISKUSTSINIRI have no try. A missing column, or a NULL in a parsed integer column,
           // throws out of this method; GenelAyarlariOku catches that and leaves AktifParametreler
           // unchanged.
           p.setIsk1Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK1"))));
           p.setIsk2Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK2"))));
		    p.setIsk3Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK3"))));
		    p.setIsk4Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK4"))));
		    p.setIsk5Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK5"))));
		    p.setIsk6Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK6"))));


		    p.setFiyatDegistirmeYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIFIYAT"))));

            p.setCekSenetYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("CEKSENETGOREBILIR"))));
            p.setExtreYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("EXTREGOREBILIR"))));
            p.setFaturaGoruntulemeYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("FATURAGOREBILIR"))));
            p.setZiyaretYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ZIYARETKULLANIYOR"))));


			p.setIsk1Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK1ONAYA"))));
		    p.setIsk2Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK2ONAYA"))));
		    p.setIsk3Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK3ONAYA"))));
		    p.setIsk4Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK4ONAYA"))));
		    p.setIsk5Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK5ONAYA"))));
		    p.setIsk6Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK6ONAYA"))));

            p.setIskUstsiniri(cursor.getDouble(cursor.getColumnIndexOrThrow("ISKUSTSINIRI")));

            // MAXKALEMSAYISI is read twice, and the second read sets 30 when the value cannot be
            // read, so 30 is the effective default. MAXBILGIALMASAAT has no fallback here and
            // keeps Parametre's own initial value.
            try { p.setMaxKalemSayisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXKALEMSAYISI")))); } catch (Exception e) { }
            try { p.setMaxBilgiAlmaSiniri(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXBILGIALMASAAT")))); } catch (Exception e) { }

            try {p.setMaxKalemSayisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXKALEMSAYISI")))); } catch (Exception e) {    p.setMaxKalemSayisi(30); }
            // Fallbacks: TICARIPROGRAMTURU -1, ONTANIMLIBIRIMSIRA 1, and 0 for the behaviour flags
            // below.
            try {p.setTicariprogramturu(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("TICARIPROGRAMTURU")))); } catch (Exception e) {    p.setTicariprogramturu(-1); }
            try {p.setOnTanimliBirimsira(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ONTANIMLIBIRIMSIRA")))); } catch (Exception e) {    p.setOnTanimliBirimsira(1); }

            try { p.setOtomasyonkosulukullan(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("OTOMASYONKOSULUKULLAN")))); } catch (Exception e) {p.setOtomasyonkosulukullan(zeroInt);}
            try { p.setVadeTarihiGecinceSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("VADETARIHIGECUYARISIDAVRANIM")))); } catch (Exception e) {p.setVadeTarihiGecinceSiparisGiremez(zeroInt);}
            try { p.setIslemTarihiGecinceSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISLEMTARIHIGECUYARISIDAVRANIM")))); } catch (Exception e) {p.setIslemTarihiGecinceSiparisGiremez(zeroInt);}
            try { p.setNetsisKilitliCariSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("NETSISKILITLICARISIPARISGIREMEZ")))); } catch (Exception e) {p.setNetsisKilitliCariSiparisGiremez(zeroInt);}
            try { p.setAyniGuneAitAktarilanTahsilatRisktenDussun(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN")))); } catch (Exception e) {p.setAyniGuneAitAktarilanTahsilatRisktenDussun(zeroInt);}
            try { p.setRiskliMusteriyeSiparisDurdurulsun(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("RISKLIMITIDAVRANIM")))); } catch (Exception e) {p.setRiskliMusteriyeSiparisDurdurulsun(zeroInt);}


            // The branch names fall back to Sube1, Sube2 and Sube3 only when the column is
            // missing; a NULL value is stored as null.
            try {p.setSube1Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE1ADI"))); } catch (Exception e) {    p.setSube1Adi("Sube1"); }
            try {p.setSube2Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE2ADI"))); } catch (Exception e) {    p.setSube2Adi("Sube2"); }
            try {p.setSube3Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE3ADI"))); } catch (Exception e) {    p.setSube3Adi("Sube3"); }
            try { p.setSubeliCarilerdeRiskiMerkezdenOku(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("NETSISSUBERISKLERIMERKEZDENOKU")))); } catch (Exception e) {p.setSubeliCarilerdeRiskiMerkezdenOku(zeroInt);}
            try { p.setKonumzorunlu(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ZIYARETKONUMZORUNLU")))); } catch (Exception e) {p.setKonumzorunlu(zeroInt);}
            try { p.setGunuGecmisKisitLimiti(Double.parseDouble(cursor.getString(cursor.getColumnIndexOrThrow("GUNUGECMISHESAPKILITLIMITI"))));} catch (Exception e) {p.setGunuGecmisKisitLimiti(0.0);}
            try { p.setYonetimRapor(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIYONETIMRAPOR")))); } catch (Exception e) {p.setYonetimRapor(zeroInt);}

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // This getColumnIndexOrThrow sits outside any try, so a database without SONBILGIALMA
            // makes the whole call throw.
            String stringValue =cursor.getString(cursor.getColumnIndexOrThrow("SONBILGIALMA"));
            Date dt=new Date(cursor.getLong(cursor.getColumnIndexOrThrow("SONBILGIALMA")));
            // When the stored text cannot be parsed, the current time is used instead
            try {	dt = new Date(stringValue);	p.setSonBilgiAlma(dt );} catch (Exception e) {  try {	dt =new Date();	}   catch (Exception ee) {}     p.setSonBilgiAlma(dt );}


        } while (cursor.moveToNext());  }    try { cursor.close(); } catch (Exception e) { }    return p;
	}
    /**
     * Returns all shipping addresses, ordered by ADI, as "KODU;ADI", with a prompt at index 0 when
     * ilkmaddeSecsinmi is true.
     */
    public List<String> getalSevkiyatAdresleriStr(String cariKodu ,boolean ilkmaddeSecsinmi)
	{  String sql;

	    List<String> ret = new ArrayList<String>();
	    sql="select KODU,ADI FROM SEVKIYATADRESLERI  ORDER BY ADI ";
		SQLiteDatabase  db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, null);
        if (ilkmaddeSecsinmi==true){ ret.add(0,"Sevkiyat Hesabı Seçiniz");    }

        if (cursor.moveToFirst()) { do     {  ret.add(cursor.getString(0)+";"+cursor.getString(1));  } while (cursor.moveToNext());   } 
		return ret;
	}
    /**
     * Returns only the addresses whose CARIKODU equals cariKodu, and each entry is "ADI;KODU".
     * This is the reverse of getalSevkiyatAdresleriStr, so code splitting the two must take the
     * code from different positions.
     */
    public List<String> getalSevkiyatAdresleriStrCariyeGor(String cariKodu ,boolean ilkmaddeSecsinmi)
	{  String sql;
	
	    List<String> ret = new ArrayList<String>();
	    sql="select KODU,ADI FROM SEVKIYATADRESLERI WHERE CARIKODU=?  ORDER BY ADI ";
		SQLiteDatabase  db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cariKodu)});
        if (ilkmaddeSecsinmi==true){ ret.add(0,"Sevkiyat Hesabı Seçiniz");    }
		
        if (cursor.moveToFirst()) { do     {  ret.add(cursor.getString(1)+";"+cursor.getString(0));  } while (cursor.moveToNext());   } return ret;
	}

	/**
	 * Creates every table inside one try block. SQLiteOpenHelper runs this in a transaction and
	 * records the version afterwards. Because an exception here is caught, a failing CREATE skips
	 * the remaining tables, yet the version is still stored and onCreate does not run again for
	 * that file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		

		try
		{
			// CARILER is the customer table. KOSULKODU and VADE feed KosullariGetir; CARIKULL1 to
			// CARIKULL8 and CARIKOD1 to CARIKOD5 are the names CARIILISKI conditions are rewritten
			// to; the CARIKOD columns, FIYATGRUBU, GRUPKOD and ALTGRUPKOD drive the price lookups.
			db.execSQL("CREATE TABLE CARILER(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KODU TEXT," +
					"ADI TEXT," +
					"ADRES TEXT," +
					"TEL1 TEXT," +
					"IL TEXT," +
					"ILCE TEXT," +
					"TCKNO TEXT," +
					"VERGINO TEXT," +
					"VDAIRE TEXT ," +
					"RISKLIMITI DOUBLE," +
					"CEKRISKI DOUBLE," +
					"SENETRISKI DOUBLE," +
					"ACIKHESAP DOUBLE," +
					"ISLEMTARIHIGECTUTAR DOUBLE," +
					"VADETARIHIGECTUTAR DOUBLE," +
					"ORTALAMAVADE TEXT," +
					"YONETICINOTU TEXT," +
					"KOSULKODU TEXT," +
					"CARIKULL1 TEXT," +
					"CARIKULL2 TEXT," +
					"CARIKULL3 TEXT," +
					"CARIKULL4 TEXT," +
					"CARIKULL5 TEXT," +
					"CARIKULL6 TEXT," +
					"CARIKULL7 TEXT," +
					"CARIKULL8 TEXT," +
					"CARIKOD1 TEXT," +
					"CARIKOD2 TEXT," +
					"CARIKOD3 TEXT," +
					"CARIKOD4 TEXT," +
					"CARIKOD5 TEXT," +
					"GRUPKOD TEXT ," +
					"FIYATGRUBU TEXT ," +
					"ACIKLAMA1 TEXT, " +
					"ACIKLAMA2 TEXT," +
					"ACIKLAMA3 TEXT," +
					"ANACARIKODU TEXT," +
					"KILITLI INTEGER," +
					"ACIKHESAP1 DOUBLE," +
					"ACIKHESAP2 DOUBLE," +
					"ACIKHESAP3 DOUBLE ," +
					"RISKINSIYATIFLI INTEGER," +
					"GUNUGECINSIYATIFLI INTEGER,"	 +
					"EMAIL TEXT," +
					"VADE TEXT ," +
					"CEPTEL TEXT," +
					"ILGILI TEXT," +
					"KONUMLAN DOUBLE,"	 +
					"KONUMLAT DOUBLE," +
					"ALTGRUPKOD TEXT" +
					") ;");
			
			// URUNLER is the product table. The SELECT in GetUrunDb and GetUrunDbBarkod names
			// every column from ID through MFHEDIYE3, so each must exist here.
			db.execSQL("CREATE TABLE URUNLER(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KODU TEXT," +
					"ADI TEXT," +
					"KATEGORI TEXT," +
					"ALTKATEGORI TEXT," +
					"GRUP TEXT," +
					"BRM1 TEXT," +
					"BRM2 TEXT," +
					"BRM3 TEXT," +
					"CARPAN2 DOUBLE," +
					"CARPAN3 DOUBLE," +
					"KDVORAN DOUBLE," +
					"FIYAT1 DOUBLE," +
					"FIYAT2 DOUBLE," +
					"BARKOD1 TEXT," +
					"BARKOD2 TEXT," +
					"STOK DOUBLE," +
					"VADE TEXT," +
					"OZELKOD1 TEXT," +
					"OZELKOD2 TEXT," +
					"OZELKOD3 TEXT," +
					"OZELKOD4 TEXT ," +
					"OZELKOD5 TEXT  ," +
					"GRUPKOD TEXT," +
					"KULL1S TEXT ," +
					"KULL2S TEXT," +
					"KULL3S TEXT ," +
					"MALIYET DOUBLE," +
					"BARKOD1FIYAT DOUBLE," +
					"BARKOD2FIYAT DOUBLE," +
					"BARKOD3FIYAT DOUBLE," +
					"MF1 DOUBLE," +
					"MFHEDIYE1 DOUBLE," +
					"MF2 DOUBLE," +
					"MFHEDIYE2 DOUBLE," +
					"MF3 DOUBLE," +
					"MFHEDIYE3 DOUBLE" +
					") ;");
			
			// BANKA is read by column position in getAllBankalar, so the SELECT there, not this
			// order, fixes which value is which.
			db.execSQL("CREATE TABLE BANKA(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KODU TEXT," +
					"ADI TEXT," +
					"TUR INTEGER," +
					"VADEGUN DOUBLE" +
					") ;");

			// MERKEZ holds the settings rows read by GenelAyarlariOku and getParemeter. Some
			// permission columns are TEXT and others INTEGER, and getParemeter parses all of them
			// from their text form.
			db.execSQL("CREATE TABLE MERKEZ(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"IP TEXT," +
					"PORT TEXT," +
					"PLASIYERKODU TEXT," +
					"ADI TEXT," +
					"KULADI TEXT," +
					"PAROLA TEXT," +
					"PRGKULADI TEXT," +
					"PRGPAROLA TEXT," +
					"FIRMAADI TEXT," +
					"FIRMAADRESI TEXT," +
					"YETKICARI TEXT," +
					"YETKISIPARIS TEXT," +
					"YETKISTOK TEXT," +
					"YETKIVADE TEXT, " +
					"YETKIISK1 INTEGER," +
					"YETKIISK2 INTEGER," +
					"YETKIISK3 INTEGER," +
					"YETKIISK4 INTEGER," +
					"YETKIISK5 INTEGER," +
					"YETKIISK6 INTEGER," +
					"YETKIFIYAT INTEGER, " +
					"CEKSENETGOREBILIR INTEGER ," +
					"EXTREGOREBILIR INTEGER," +
					"FATURAGOREBILIR INTEGER," +
					"ZIYARETKULLANIYOR INTEGER ," +
					"ISKUSTSINIRI DOUBLE, " +
					"ISK1ONAYA INTEGER," +
					"ISK2ONAYA INTEGER," +
					"ISK3ONAYA INTEGER," +
					"ISK4ONAYA INTEGER," +
					"ISK5ONAYA INTEGER," +
					"ISK6ONAYA INTEGER, " +
					"ZIYARETKONUMZORUNLU INTEGER," +
					"MAXBILGIALMASAAT INTEGER," +
					"MAXKALEMSAYISI INTEGER," +
					"SONBILGIALMA DATE,"	 +
					"ONTANIMLIBIRIMSIRA INTEGER,"	 +
					"OTOMASYONKOSULUKULLAN INTEGER,"	 +
					"VADETARIHIGECUYARISIDAVRANIM INTEGER,"	 +
					"ISLEMTARIHIGECUYARISIDAVRANIM INTEGER,"	 +
					"NETSISKILITLICARISIPARISGIREMEZ INTEGER, " +
					"AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN INTEGER," +
					"RISKLIMITIDAVRANIM INTEGER," +
					"SUBE1ADI TEXT," +
					"SUBE2ADI TEXT," +
					"SUBE3ADI TEXT," +
					"NETSISSUBERISKLERIMERKEZDENOKU INTEGER," +
					"GUNUGECMISHESAPKILITLIMITI DOUBLE," +
					"LOCALIP TEXT ," +
					"YETKIYONETIMRAPOR INTEGER," +
					"TICARIPROGRAMTURU INTEGER" +
					"); ");



			db.execSQL("CREATE TABLE RUT(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"CARIKODU TEXT," +
					"HAFTA1 INTEGER," +
					"HAFTA2 INTEGER," +
					"HAFTA3 INTEGER," +
					"HAFTA4 INTEGER," +
					"GUNNO INTEGER," +
					"SIRANO INTEGER" +
					"); ");

			// SIPARISDETAY holds order lines. MfSetiSil deletes lines with FISREF 0, and
			// KAMPANYAID ties a line to a campaign id.
			db.execSQL("CREATE TABLE SIPARISDETAY(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISREF INTEGER," +
					"URUNKODU TEXT," +
					"MIKTAR DOUBLE," +
					"BRM TEXT," +
					"BRMSIRA INTEGER," +
					"CARPAN DOUBLE," +
					"BRMFIYAT DOUBLE," +
					"BRUT DOUBLE," +
					"ISKTUT DOUBLE," +
					"NET DOUBLE," +
					"KDV DOUBLE," +
					"TOPLAM DOUBLE," +
					"ISK1 DOUBLE," +
					"ISK2 DOUBLE," +
					"ISK3 DOUBLE," +
					"ISK4 DOUBLE," +
					"ISK5 DOUBLE," +
					"ISK6 DOUBLE," +
					"VADE TEXT," +
					"KAMPANYAID INTEGER," +
					"YUKLENENMIKTAR DOUBLE," +
					"ACIKLAMA TEXT " +
					") ;");

			// SIPARISFIS holds order headers; SiparisNoGetirEski numbers from its MAX(ID).
			db.execSQL("CREATE TABLE SIPARISFIS(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISNO TEXT," +
					"TARIH DATE," +
					"CARIKOD TEXT," +
					"BRUT DOUBLE," +
					"ISK DOUBLE," +
					"NET DOUBLE," +
					"KDV DOUBLE," +
					"TOPLAM DOUBLE," +
					"ACIKLAMA TEXT," +
					"ACIKLAMA2 TEXT," +
					"KAYITZAMAN DATE," +
					"AKTARIM INTEGER," +
					"GENISK1 DOUBLE," +
					"GENISK2 DOUBLE," +
					"RISKUYARI INTEGER," +
					"ISKUYARI INTEGER," +
					"ODEMETURU TEXT," +
					"OZELKODU TEXT," +
					"KONUMLAN DOUBLE,"	 +
					"KONUMLAT DOUBLE," +					
					"TESLIMCARI TEXT," +
					"GIZLIBELGE INTEGER," +
					"BASIM INTEGER ," +
					"ZIYARETID INTEGER " +
					");");
			// FATURADETAY, TALEPDETAY and TEKLIFDETAY share SIPARISDETAY's column layout, and
			// their header tables share most of SIPARISFIS's.
			db.execSQL("CREATE TABLE FATURADETAY(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISREF INTEGER," +
					"URUNKODU TEXT," +
					"MIKTAR DOUBLE," +
					"BRM TEXT," +
					"BRMSIRA INTEGER," +
					"CARPAN DOUBLE," +
					"BRMFIYAT DOUBLE," +
					"BRUT DOUBLE," +
					"ISKTUT DOUBLE," +
					"NET DOUBLE," +
					"KDV DOUBLE," +
					"TOPLAM DOUBLE," +
					"ISK1 DOUBLE," +
					"ISK2 DOUBLE," +
					"ISK3 DOUBLE," +
					"ISK4 DOUBLE," +
					"ISK5 DOUBLE," +
					"ISK6 DOUBLE," +
					"VADE TEXT," +
					"KAMPANYAID INTEGER," +
					"YUKLENENMIKTAR DOUBLE," +
					"ACIKLAMA TEXT " +
					") ;");

			db.execSQL("CREATE TABLE FATURA(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISNO TEXT," +
					"TUR INTEGER," +
					"TARIH DATE," +
					"CARIKOD TEXT," +
					"BRUT DOUBLE," +
					"ISK DOUBLE," +
					"NET DOUBLE," +
					"KDV DOUBLE," +
					"TOPLAM DOUBLE," +
					"ACIKLAMA TEXT," +
					"ACIKLAMA2 TEXT," +
					"KAYITZAMAN DATE," +
					"AKTARIM INTEGER," +
					"GENISK1 DOUBLE," +
					"GENISK2 DOUBLE," +
					"RISKUYARI INTEGER," +
					"ISKUYARI INTEGER," +
					"ODEMETURU TEXT," +
					"OZELKODU TEXT," +
					"KONUMLAN DOUBLE,"	 +
					"KONUMLAT DOUBLE," +
					"TESLIMCARI TEXT," +
					"BASIM INTEGER," +
					"GIZLIBELGE INTEGER," +
					"ZIYARETID INTEGER, " +
					"EFATURAID INTEGER " +
					");");
			
			db.execSQL("CREATE TABLE TALEPDETAY(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISREF INTEGER," +
					"URUNKODU TEXT," +
					"MIKTAR DOUBLE," +
					"BRM TEXT," +
					"BRMSIRA INTEGER," +
					"CARPAN DOUBLE," +
					"BRMFIYAT DOUBLE," +
					"BRUT DOUBLE," +
					"ISKTUT DOUBLE," +
					"NET DOUBLE," +
					"KDV DOUBLE," +
					"TOPLAM DOUBLE," +
					"ISK1 DOUBLE," +
					"ISK2 DOUBLE," +
					"ISK3 DOUBLE," +
					"ISK4 DOUBLE," +
					"ISK5 DOUBLE," +
					"ISK6 DOUBLE," +
					"VADE TEXT," +
					"KAMPANYAID INTEGER," +
					"YUKLENENMIKTAR DOUBLE," +
					"ACIKLAMA TEXT " +
					") ;");

			// TALEPFIS adds URUNKODU and MIKTAR at header level, along with MERKEZID and the two
			// approval columns; DbUpgrade adds the same columns to files that lack them.
			db.execSQL("CREATE TABLE TALEPFIS(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISNO TEXT," +
					"TUR INTEGER," +
					"TARIH DATE," +
					"CARIKOD TEXT," +
					"BRUT DOUBLE," +
					"ISK DOUBLE," +
					"NET DOUBLE," +
					"KDV DOUBLE," +
					"TOPLAM DOUBLE," +
					"ACIKLAMA TEXT," +
					"ACIKLAMA2 TEXT," +
					"KAYITZAMAN DATE," +
					"AKTARIM INTEGER," +
					"GENISK1 DOUBLE," +
					"GENISK2 DOUBLE," +
					"RISKUYARI INTEGER," +
					"ISKUYARI INTEGER," +
					"ODEMETURU TEXT," +
					"OZELKODU TEXT," +
					"KONUMLAN DOUBLE,"	 +
					"KONUMLAT DOUBLE," +
					"TESLIMCARI TEXT," +
					"BASIM INTEGER," +
					"GIZLIBELGE INTEGER," +
					"ZIYARETID INTEGER, " +
					"URUNKODU TEXT, " +
					"MIKTAR DOUBLE, " +
					"MERKEZID INTEGER, " +
					"ONAYDURUMU TEXT, " +
					"ONAYLAYAN TEXT  " +
					");");
			
			db.execSQL("CREATE TABLE TEKLIFDETAY(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISREF INTEGER," +
					"URUNKODU TEXT," +
					"MIKTAR DOUBLE," +
					"BRM TEXT," +
					"BRMSIRA INTEGER," +
					"CARPAN DOUBLE," +
					"BRMFIYAT DOUBLE," +
					"BRUT DOUBLE," +
					"ISKTUT DOUBLE," +
					"NET DOUBLE," +
					"KDV DOUBLE," +
					"TOPLAM DOUBLE," +
					"ISK1 DOUBLE," +
					"ISK2 DOUBLE," +
					"ISK3 DOUBLE," +
					"ISK4 DOUBLE," +
					"ISK5 DOUBLE," +
					"ISK6 DOUBLE," +
					"VADE TEXT," +
					"KAMPANYAID INTEGER," +
					"YUKLENENMIKTAR DOUBLE," +
					"ACIKLAMA TEXT " +
					") ;");

			db.execSQL("CREATE TABLE TEKLIFFIS(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISNO TEXT," +
					"TARIH DATE," +
					"CARIKOD TEXT," +
					"BRUT DOUBLE," +
					"ISK DOUBLE," +
					"NET DOUBLE," +
					"KDV DOUBLE," +
					"TOPLAM DOUBLE," +
					"ACIKLAMA TEXT," +
					"ACIKLAMA2 TEXT," +
					"KAYITZAMAN DATE," +
					"AKTARIM INTEGER," +
					"GENISK1 DOUBLE," +
					"GENISK2 DOUBLE," +
					"RISKUYARI INTEGER," +
					"ISKUYARI INTEGER," +
					"ODEMETURU TEXT," +
					"OZELKODU TEXT," +
					"KONUMLAN DOUBLE,"	 +
					"KONUMLAT DOUBLE," +
					"TESLIMCARI TEXT," +
					"GIZLIBELGE INTEGER," +
					"BASIM INTEGER ," +
					"ZIYARETID INTEGER " +
					");");


			// KOSUL holds discount conditions. BASTARIH and BITTARIH bound each row's validity,
			// UYGULAMASEKLI orders rows and triggers resets, VADEKOSKOD links to KOSULPESIN.KODU,
			// and KOSULID links to KOSULCARILER and KOSULHARICCARILER.
			db.execSQL("CREATE TABLE KOSUL(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KOSULKOD TEXT," +
					"RAPORKOD TEXT,"	 +
					"BASTARIH DATE,"	 +
					"BITTARIH DATE,"	 +
					"STOKKOD TEXT,"	 +
					"GRUPKOD TEXT,"	 +
					"KOD1 TEXT,"	 +
					"KOD2 TEXT,"	 +
					"KOD3 TEXT,"	 +
					"KOD4 TEXT,"	 +
					"KOD5 TEXT,"	 +
					"VADEGUN INTEGER,"	 +
					"ISK1 DOUBLE,"	 +
					"ISK2 DOUBLE,"	 +
					"ISK3 DOUBLE,"	 +
					"ISK4 DOUBLE,"	 +
					"ISK5 DOUBLE,"	 +
					"ISK6 DOUBLE,"	 +
					"MALFSTOKKOD TEXT,"	 +
					"VADEKOSKOD TEXT,"	 +
					"FIYATGRUBU TEXT,"	 +
					"UYGULAMASEKLI INTEGER,"	 +
					"CARIILISKI TEXT,"	 +
					"CARIYEOZEL INTEGER,"	 +
					"KOSULID INTEGER,"	 +
					"STOKILISKI TEXT" +
					") ;");

			db.execSQL("CREATE TABLE KOSULCARILER(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KOSULID INTEGER," +
					"CARIKODU TEXT" +
					");");
			
			// ISK1 to ISK6 here are flags: 1 removes that discount of the condition for this
			// customer.
			db.execSQL("CREATE TABLE KOSULHARICCARILER(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KOSULID INTEGER," +
					"CARIKODU TEXT," +
					"ISK1 INTEGER," +
					"ISK2 INTEGER," +
					"ISK3 INTEGER," +
					"ISK4 INTEGER," +
					"ISK5 INTEGER," +
					"ISK6 INTEGER"+
					");");
			
			// KosullariGetir adds the ISK for a matching KODU and GUN to the fifth discount total.
			db.execSQL("CREATE TABLE KOSULPESIN(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KODU TEXT," +
					"GUN INTEGER," +
					"ISK DOUBLE" +
					");");
			
			// getAllKampanyalar filters on BASLANGICTARIHI, BITISTARIHI and CARIYEOZEL;
			// KAMPANYACARI lists the customers of customer-specific campaigns.
			db.execSQL("CREATE TABLE KAMPANYA(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KAMPANYAID INTEGER," +
					"KOD TEXT," +
					"ADI TEXT," +
					"BASLANGICTARIHI DATE," +
					"BITISTARIHI DATE," +
					"CARIYEOZEL INTEGER," +
					"KAMPANYAFIYATUYGULA INTEGER," +
					"GENELISK1 DOUBLE," +
					"GENELISK2 DOUBLE," +
					"KOTA DOUBLE," +
					"SATILAN DOUBLE" +
					");");
			
			db.execSQL("CREATE TABLE KAMPANYACARI(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KAMPANYAID INTEGER," +
					"CARIKODU TEXT" +
					");");
			
			db.execSQL("CREATE TABLE KAMPANYADETAYALTERNATIF(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KAMPANYAID INTEGER," +
					"URUNKODU TEXT," +
					"URUNLOGREF TEXT," +
					"ANAKALEMNO INTEGER" +
					");");
			
			db.execSQL("CREATE TABLE KAMPANYADETAYLARI(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KAMPANYAID INTEGER," +
					"KALEMNO INTEGER," +					
					"URUNKODU TEXT," +
					"URUNLOGREF TEXT," +
					"ISK1 DOUBLE," +
					"ISK2 DOUBLE," +
					"ISK3 DOUBLE," +
					"ISK4 DOUBLE," +
					"ISK5 DOUBLE," +
					"ISK6 DOUBLE," +
					"KOSULISKVERILMEYECEK INTEGER," +
					"MIKTAR DOUBLE," +
					" BRM TEXT," +
					"BRMSIRA INTEGER," +
					"CARPAN INTEGER," +
					"GENELISK1 DOUBLE," +
					"GENELISK2 DOUBLE," +
					"BIRIMFIYAT DOUBLE " +
					" );");
			

			// ZIYARETAKTIF is 1 while a visit is open and 0 once ZiyaretGuncelle closes it, or
			// from the start when KayitEkleZiyaret got a true ziyaretiGonderme.
			db.execSQL("CREATE TABLE ZIYARET(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"CARIKODU TEXT," +					// BU KISIM ZIYARET TABLOSU
					"SIPARISNO TEXT," +
					"ZIYARETZAMANI DATE," +
					"HAFTANO INTEGER," +
					"GUNNO INTEGER," +
					"PERYOT INTEGER,"+
					"SIPARISALMAMANEDEN TEXT," +
					"ACIKLAMA TEXT," +
					"AKTARIM INTEGER,"+
					"TAHSILATNO TEXT,"+
					"TUR TEXT,"+
					"FATURANO TEXT,"+
					"GORUSULENKISI TEXT,"+
					"KONUMLAN DOUBLE,"+
					"KONUMLAT DOUBLE,"+
					"TAHSILATYAPMAMANEDEN TEXT,"+
					"YENICARIUNVAN TEXT,"+
					"YENICARIKISI TEXT,"+
					"ZIYARETBITISZAMANI DATE,"+
					"ZIYARETAKTIF INTEGER,"+
					"RESIMHTTPYOLU TEXT,"+
					"RESIMLOKALYOLU TEXT"+
					");");

			// KayitEkleUyari fills this table with AKTARIM 0 and leaves the DEGER columns NULL.
			db.execSQL("CREATE TABLE UYARI(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"TIP TEXT," +			
					"CARI TEXT," +
					"FISNO TEXT," +
					"UYARI TEXT," +
					"ACIKLAMA TEXT,"+
					"ONAYACIKLAMA TEXT,"+
					"AKTARIM INTEGER,"+
					"DEGER DOUBLE ,"+
					"DEGER2 DOUBLE,"+
					"DEGER3 DOUBLE,"+
					"DEGER4 DOUBLE,"+
					"DEGER5 DOUBLE"+
					");");
			
			// TAHSILAT is created without BASIM and MAKBUZNO; DbUpgrade adds them, so reads of
			// those columns depend on DbUpgrade having run.
			db.execSQL("CREATE TABLE TAHSILAT(" +			
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISREF INTEGER," +
					"TURU INTEGER," +					
					"TUTAR DOUBLE," +
					"KURTL DOUBLE," +
					"DOVIZTUTAR DOUBLE," +
					"DOVIZTIPI INTEGER ," +
					"VADE DATE,"+	
					"SERINO TEXT," +
					"BANKA TEXT , " +
					"ODEMEYERI TEXT ,"+
					"HESAPNO TEXT,"+	
					"KONUMLAN DOUBLE,"	 +
					"KONUMLAT DOUBLE ," +
					"SENEDEIST INTEGER ," +
					"SENETNO TEXT"+		
					");");
			
			// TAHSILATFIS is created without ZIYARETID, which DbUpgrade adds.
			db.execSQL("CREATE TABLE TAHSILATFIS(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"FISNO TEXT," +
					"TARIH DATE," +
					"CARIKOD TEXT, " +
					"TOPLAM DOUBLE,"+
					"MAKBUZNO TEXT,"+
					"ACIKLAMA TEXT, "+
					"KAYITZAMAN DATE,"	+
					"AKTARIM INTEGER,"	+
					"OZELKODU TEXT,"+	
					"KONUMLAN DOUBLE,"	 +
					"KONUMLAT DOUBLE," +					
					"BASIM INTEGER ," +
					"GIZLIBELGE INTEGER " +
					");");

			// FIYATLAR holds the date-bounded customer and group prices that OzelFiyatGetir
			// searches.
			db.execSQL("CREATE TABLE FIYATLAR(" +			
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"BASLANGICTARIHI DATE," +
					"BITISTARIHI DATE," +
					"URUNKODU TEXT," +
					"FIYAT DOUBLE," +
					"ONCELIK INTEGER," +
					"CARIKOD TEXT,"+		
					"KOD1 TEXT,"+
					"KOD2 TEXT,"+
					"KOD3 TEXT,"+
					"KOD4 TEXT,"+
					"KOD5 TEXT,"+
					"FIYATGRUBU TEXT," +    
					"GRUPKODU TEXT," +
					"ALTGRUPKODU TEXT"+
					");");
			// MALIYETFIYATLARI has the same layout as FIYATLAR without GRUPKODU and ALTGRUPKODU,
			// and MaliyetFiyatGetir reads it.
			db.execSQL("CREATE TABLE MALIYETFIYATLARI(" +			
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"BASLANGICTARIHI DATE," +
					"BITISTARIHI DATE," +
					"URUNKODU TEXT," +
					"FIYAT DOUBLE," +
					"ONCELIK INTEGER," +
					"CARIKOD TEXT,"+		
					"KOD1 TEXT,"+
					"KOD2 TEXT,"+
					"KOD3 TEXT,"+
					"KOD4 TEXT,"+
					"KOD5 TEXT,"+
					"FIYATGRUBU TEXT"+		
					");");
			db.execSQL("CREATE TABLE SEVKIYATADRESLERI(" +			
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KODU TEXT," +
					"ADI TEXT," +
					"CARIKODU TEXT," +
					"CARIADI TEXT," +
					"ADRES TEXT," +
					"TEL1 TEXT," +					
					"TEL2 TEXT," +
					"IL TEXT," +					
					"ILCE TEXT " +
					") ;");	
			// Each CARIURUNYASAK row stores two SQL conditions that UrunYasaklimi runs as WHERE
			// clauses.
			db.execSQL("CREATE TABLE CARIURUNYASAK(" +			
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KOD TEXT,"+
					"ACIKLAMA TEXT,"+
					"STOKILISKI TEXT,"+
					"CARIILISKI TEXT,"+
					"TUMCARILER INTEGER"+
					") ;");	
			// GC is 1 for incoming and -1 for outgoing movements, as the two last-price methods
			// filter it.
			db.execSQL("CREATE TABLE MALZEMEHAREKETLERI(" +			
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"TARIH DATE,"+
					"BELGENO TEXT,"+
					"MALZEMEKODU TEXT,"+
					"CARIKOD TEXT,"+
					"CARIADI TEXT,"+
					"GC INTEGER,"+
					"MIKTAR DOUBLE,"+
					"BIRIM TEXT,"+
					"FIYAT DOUBLE,"+
					"TURU TEXT ,"+
					"ACIKLAMA TEXT"+
					");");	
			db.execSQL("CREATE TABLE CARIHAREKETLERI(" +			
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"TARIH DATE,"+
					"FISNO TEXT,"+
					"CARIKOD TEXT,"+
					"BORC DOUBLE,"+
					"ALACAK DOUBLE,"+
					"TURU TEXT ,"+
					"ACIKLAMA TEXT,"+
					"VADE DATE"+
					");");	
			db.execSQL("CREATE TABLE SIPARISALAMAMANEDEN(" +	
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," + 
					"ACIKLAMA TEXT " +  
					") ;");
			db.execSQL("CREATE TABLE TAHSILATALAMAMANEDEN(" +	
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," + 
					"ACIKLAMA TEXT " +  
					") ;");		
			// One product can have several barcodes here; GetUrunDbBarkod matches BARKODU after
			// TRIM and takes KODU.
			db.execSQL("CREATE TABLE URUNBARKODLARI(" +	
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," + 
					"KODU TEXT ," + 
					"BARKODU TEXT ," +
					"FIYAT DOUBLE,"+
					"BIRIMSIRA INTEGER"+
					") ;");	

		}
		catch (Exception ex)
		{
		}
	}

    // Drops every application table and then recreates the schema.
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // All local rows are lost, including those whose AKTARIM is still 0 in SIPARISFIS, ZIYARET
        // or UYARI. Any table added to onCreate must also be dropped here; otherwise its CREATE
        // fails during the rebuild and, because onCreate uses a single try, every table after it
        // is skipped.
        database.execSQL("DROP TABLE IF EXISTS  CARILER ");
        database.execSQL("DROP TABLE IF EXISTS  URUNLER ");
        database.execSQL("DROP TABLE IF EXISTS  MERKEZ ");
        database.execSQL("DROP TABLE IF EXISTS  RUT ");
        database.execSQL("DROP TABLE IF EXISTS  SIPARISDETAY ");
        database.execSQL("DROP TABLE IF EXISTS  SIPARISFIS ");
        database.execSQL("DROP TABLE IF EXISTS  BANKA ");
        database.execSQL("DROP TABLE IF EXISTS  KOSUL ");
        database.execSQL("DROP TABLE IF EXISTS  KOSULCARILER ");
        database.execSQL("DROP TABLE IF EXISTS  KOSULHARICCARILER ");
        database.execSQL("DROP TABLE IF EXISTS  KOSULPESIN ");
        database.execSQL("DROP TABLE IF EXISTS  KAMPANYA ");
        database.execSQL("DROP TABLE IF EXISTS  KAMPANYACARI ");
        database.execSQL("DROP TABLE IF EXISTS  KAMPANYADETAYLARI ");
        database.execSQL("DROP TABLE IF EXISTS  KAMPANYADETAYALTERNATIF ");
        database.execSQL("DROP TABLE IF EXISTS  ZIYARET ");
        database.execSQL("DROP TABLE IF EXISTS  UYARI ");
        database.execSQL("DROP TABLE IF EXISTS  TAHSILAT ");
        database.execSQL("DROP TABLE IF EXISTS  TALEPDETAY ");
        database.execSQL("DROP TABLE IF EXISTS  TALEPFIS ");
        database.execSQL("DROP TABLE IF EXISTS  URUNBARKODLARI ");
        database.execSQL("DROP TABLE IF EXISTS  FATURADETAY ");
        database.execSQL("DROP TABLE IF EXISTS  FATURA ");
        database.execSQL("DROP TABLE IF EXISTS  TEKLIFDETAY ");
        database.execSQL("DROP TABLE IF EXISTS  TEKLIFFIS ");
        database.execSQL("DROP TABLE IF EXISTS  TAHSILATFIS ");
        database.execSQL("DROP TABLE IF EXISTS  FIYATLAR ");
        database.execSQL("DROP TABLE IF EXISTS  MALIYETFIYATLARI ");
        database.execSQL("DROP TABLE IF EXISTS  SEVKIYATADRESLERI ");
        database.execSQL("DROP TABLE IF EXISTS  CARIURUNYASAK ");
        database.execSQL("DROP TABLE IF EXISTS  MALZEMEHAREKETLERI ");
        database.execSQL("DROP TABLE IF EXISTS  CARIHAREKETLERI ");
        database.execSQL("DROP TABLE IF EXISTS  SIPARISALAMAMANEDEN ");
        database.execSQL("DROP TABLE IF EXISTS  TAHSILATALAMAMANEDEN ");

        // The rebuild gives onCreate's layout. The columns onCreate lacks (TAHSILAT.BASIM,
        // TAHSILAT.MAKBUZNO and TAHSILATFIS.ZIYARETID) still need DbUpgrade.
        onCreate(database);

    }

    // Rethrows a throwable without wrapping it, bypassing checked-exception rules.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Left-pads metin with '0' up to uzunluk characters: ("123", 8) gives "00000123". Input at or
     * beyond the length, such as a 13-character code with uzunluk 12, is returned unchanged and
     * never cut.
     */
    private String SolaSifirEkle(final String metin, final int uzunluk) {
        if (metin.length() >= uzunluk) {
            return metin;
        }
        final StringBuilder sonuc = new StringBuilder();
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
