package com.fenrenex.quantum.quantummobilsatis;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper of the application; onCreate creates the database tables
 * when the database is first made.
 */
public class Veritabani extends SQLiteOpenHelper {

	/**
	 * Runs only when the database file does not yet exist, so a column or table added here reaches
	 * fresh installs only and never alters a database already on a device.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		

		// All statements share one try block, so an exception from any of them stops every later
		// CREATE TABLE in this list from running. A new table placed at the end runs only after
		// all earlier ones succeed.
		try
		{
			// No column here has UNIQUE or NOT NULL, so several rows may share one KODU and any
			// field may be null. Lookups by code must handle zero, one or many rows.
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
			
			// Every ID in this file uses AUTOINCREMENT, so SQLite keeps the highest ID issued in
			// sqlite_sequence and never reuses the ID of a deleted row, even after the table is
			// emptied.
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
			
			db.execSQL("CREATE TABLE BANKA(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KODU TEXT," +
					"ADI TEXT," +
					"TUR INTEGER," +
					"VADEGUN DOUBLE" +
					") ;");

			// SONBILGIALMA is declared DATE, which SQLite treats as NUMERIC affinity. A date
			// written as text such as 2024-01-31 stays text, so comparisons and ORDER BY on it
			// work by string order.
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



			// CARIKODU holds a code value, not an ID, and has no REFERENCES clause. Rows here are
			// not removed or checked when a CARILER row changes.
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

			// SIPARISDETAY, FATURADETAY, TALEPDETAY and TEKLIFDETAY share the same column list in
			// the same order. A column added to one and not the others breaks code that treats
			// them alike.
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

			// SIPARISFIS lists GIZLIBELGE before BASIM, while FATURA and TALEPFIS list BASIM
			// first. Cursor reads must use column names, not positions, when they work across
			// these header tables.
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

			// FATURA has TUR and EFATURAID, which SIPARISFIS and TEKLIFFIS lack. A query or insert
			// shared among header tables must not include them.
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

			// TALEPFIS carries URUNKODU and MIKTAR on the header itself, plus MERKEZID, ONAYDURUMU
			// and ONAYLAYAN, so its column set differs from the other header tables.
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

			// TEKLIFFIS keeps the SIPARISFIS column order, GIZLIBELGE before BASIM, and has no TUR
			// column.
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


			// KOSUL has both an AUTOINCREMENT ID and a separate KOSULID. KOSULCARILER and
			// KOSULHARICCARILER use a column named KOSULID, and no constraint ties it to either
			// value.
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
			
			// ISK1 to ISK6 are INTEGER here but DOUBLE in KOSUL. With INTEGER affinity a value
			// such as 2.5 is still kept as REAL, while 3.0 is stored as the integer 3.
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
			
			db.execSQL("CREATE TABLE KOSULPESIN(" +
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KODU TEXT," +
					"GUN INTEGER," +
					"ISK DOUBLE" +
					");");
			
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
			
			// CARPAN is INTEGER here but DOUBLE in the order detail tables. Because of INTEGER
			// affinity, a multiplier of 2.5 still stays 2.5, but 12.0 reads back as the integer
			// 12.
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

			// FIYATLAR has GRUPKODU and ALTGRUPKODU, which MALIYETFIYATLARI does not. Code that
			// fills both tables from one routine must leave these two out for the cost table.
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
			db.execSQL("CREATE TABLE CARIURUNYASAK(" +			
					"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					"KOD TEXT,"+
					"ACIKLAMA TEXT,"+
					"STOKILISKI TEXT,"+
					"CARIILISKI TEXT,"+
					"TUMCARILER INTEGER"+
					") ;");	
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
			// BIRIMSIRA pairs a barcode with a unit position. One KODU can have many rows, and
			// nothing prevents the same BARKODU from appearing twice.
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


}
