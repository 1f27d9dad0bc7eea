/*
 * Prints a sales order, a sales invoice or a collection receipt from the local database to a
 * printer, one layout per value of MainActivity.Yazicitipi. onCreate reads up to three ids from
 * the intent extras and calls the matching print method for each id present, in this order: order,
 * collection, invoice. Each print method normalises the id, queries a header row joined to the
 * CARILER customer data, and opens the printer link through the Yazdirma object with findBT and
 * openBT unless Secenek is true. It then sends the header, the item lines and a totals footer,
 * sets BASIM=1 on the record, closes the link and starts the matching list screen. Progress and
 * errors are added to one on-screen log through Raporyaz, and every error path calls
 * bluetoothKapat so the link does not stay open.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity does its printing from onCreate, before the main-menu button is wired. It expects
 * its input as string extras, and a print run can finish by opening another screen.
 */
public class YazdirActivity extends AppCompatActivity {
	/**
	 * Set in onCreate from the "GelenSiparisId" extra. A null or empty value means no order is
	 * printed.
	 */
	public String GelenSiparisId;
	/**
	 * Set in onCreate from the "GelenFaturaId" extra. A null or empty value means no invoice is
	 * printed.
	 */
	public String GelenFaturaId;
	/**
	 * Set in onCreate from the "GelenTahsilatId" extra. The "Evet" button of the second-copy
	 * dialog reads this field again to reprint the same receipt.
	 */
	public String GelenTahsilatId;

	/**
	 * Database helper created in onCreate. Every query and update in this class goes through it,
	 * so it must exist before any print method runs.
	 */
	private Veritabani satisotomasyondb;

	/**
	 * Printer object created in onCreate before any print call. The three print methods and
	 * bluetoothKapat all share this single instance, and with it the single open connection.
	 */
	Yazdirma yaz;

	private static final int REQUEST_BLUETOOTHT = 20;

	/**
	 * Returns the ACIKHESAP value of the customer whose KODU matches cariKodu, ignoring
	 * surrounding spaces and letter case. A null or blank code, no matching row, a NULL column or
	 * any exception all return 0. The caller cannot tell "no balance" from "balance is zero".
	 */
	private double cariAcikHesapOku(String cariKodu) {
		if (cariKodu == null || cariKodu.trim().length() == 0) {
			return 0;
		}
		try {
			// Single quotes are doubled so the value stays one SQL string literal. For example,
			// O'K becomes O''K.
			cariKodu = cariKodu.replace("'", "''");

			Cursor c = satisotomasyondb.SqlLiteOku(
					"SELECT ACIKHESAP FROM CARILER WHERE TRIM(KODU)=TRIM('"
							+ cariKodu
							+ "') COLLATE NOCASE"
			);

			// The finally block closes the cursor on every path, including the early return of the
			// found value.
			try {
				if (c != null && c.moveToFirst()
						&& !c.isNull(0)) {
					return c.getDouble(0);
				}
			} finally {
				if (c != null) {
					c.close();
				}
			}
		} catch (Exception ex) {

		}

		return 0;
	}

	/**
	 * Sends one line after passing it through Metin. A failure is written to the log as "Satır
	 * atlandı", and the remaining lines still print. The type 6 and 7 layouts use it for
	 * continuation lines, and the type 7 footer uses it for all its lines.
	 */
	private void yazSatir(String metin) {
		try {
			yaz.sendData(Metin(metin));
		} catch (Exception ex) {
			Raporyaz("Satır atlandı: " + ex.getMessage());
		}
	}

	/**
	 * Prints the order whose SIPARISFIS.ID is Id. When Secenek is false the printer link is opened
	 * first; when it is true an already open link is assumed. Output comes in four parts: a
	 * header, the column titles, one line per SIPARISDETAY item, and a footer. The footer adds the
	 * customer's open balance to the order total. After that the order is marked BASIM=1, the link
	 * is closed and SiparislerActivity is started.
	 */
	public void SiparisMakbuzuYazdir(String Id, boolean Secenek) {
		// Row counter. The header, column titles, items and footer are printed only when i is 0,
		// so only the first header row produces output.
		int i = 0;
		String tmpAciklama = "";
		// Declared outside the loop so the values read from the header row are still in scope when
		// the footer is formatted.
		double BrutToplam = 0, IskontoToplam = 0, NetToplam = 0, KdvToplam = 0, GenelToplam = 0;

		Cursor SatisFaturalari = null;
		try {
			// Normalises the id, for example " 0042 " becomes "42". This also makes sure only
			// digits are concatenated into the queries below. A non-numeric id throws
			// NumberFormatException, which the outer catch logs as "Hata:".
			Id = String.valueOf(Long.parseLong(Id.trim()));
			// Each customer field is a correlated subquery that matches CARILER.KODU to CARIKOD
			// after trimming both sides, without regard to case. If no customer matches, these
			// columns come back NULL, but the order row itself is still returned.
			String SatisFaturalariQuery = "SELECT " + "ID," + "FISNO," + "TARIH," + "CARIKOD,"
					+ "(SELECT ADI FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS CARIAD, "
					+ "(SELECT ADRES FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS ADRES,"
					+ "(SELECT IL FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS IL,"
					+ "(SELECT ILCE FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS ILCE,"
					+ "(SELECT VERGINO FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS VERGINO,"
					+ "(SELECT VDAIRE FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS VDAIRE,"
					+ "(SELECT TCKNO FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS TCKNO,"
					+ "(SELECT CEPTEL FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS CEPTEL ,"
					+ "(SELECT ILGILI FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS ILGILI ,"
					+ "(SELECT ACIKHESAP FROM CARILER WHERE TRIM(KODU)=TRIM(SIPARISFIS.CARIKOD) COLLATE NOCASE ) AS ACIKHESAP ,"
					+ "TOPLAM," + "ACIKLAMA," + "ACIKLAMA2," + "KDV," + "NET," + "ISK," + "BRUT ," + "AKTARIM" + " FROM "
					+ "SIPARISFIS" + "  WHERE  ID=" + Id;
			// The returned cursor is closed by the finally block at the end of the method,
			// whichever path is taken.
			SatisFaturalari = satisotomasyondb.SqlLiteOku(SatisFaturalariQuery);

			// With no matching order the method returns before touching the printer, so there is
			// no link to close. The finally block still closes the cursor.
			if (SatisFaturalari.getCount() == 0) {
				Raporyaz("Hata Sipariş Bulunamadı!");
				return;
			}
			// Failures of findBT or openBT are ignored here. The first sendData after them then
			// fails, and that failure is reported and closes the link.
			if (Secenek == false) {
				try {
					yaz.findBT(MainActivity.YaziciAdi);
				} catch (Exception ex) {
					;
				}
				try {
					yaz.openBT();
				} catch (Exception ex) {
					;
				}
			}
			// Every field is read on each pass, but only the pass with i equal to 0 prints
			// anything.
			while (SatisFaturalari.moveToNext()) {

				int SatisFaturasiId = SatisFaturalari.getInt(SatisFaturalari.getColumnIndex("ID"));
				// All text columns go through Metin before use. The later null checks on these
				// values therefore only matter if Metin itself returns null.
				String FisNo = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("FISNO")));
				String CariAd = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("CARIAD")));
				String CariKod = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("CARIKOD")));
				String CariAdres = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("ADRES")));
				String CariVergiNo = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("VERGINO")));
				String CariVergiDairesi = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("VDAIRE")));
				String CariTcNo = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("TCKNO")));
				String CariIlce = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("ILCE")));
				String CariIl = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("IL")));
				String CariCepTel = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("CEPTEL")));
				String CariIlgili = Metin(SatisFaturalari.getString(SatisFaturalari.getColumnIndex("ILGILI")));
				// A customer without a name is printed under its code.
				if (CariAd.trim().length() == 0)
					CariAd = CariKod;

				// Tax number and national id number joined by one space. If both are empty the
				// result is " ", which the trimmed length checks below treat as empty and skip.
				String VergiIl = CariVergiNo+" "+CariTcNo;

				// The name goes through Metin again and is then passed to GuvenliKes with a limit
				// of 50.
				CariAd = Kutuphanem.GuvenliKes(Metin(CariAd), 50);

				// Both date strings are read from the TARIH column. Tar and Vade therefore hold
				// the same date.
				String TarString = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("TARIH"));
				String VadeString = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("TARIH"));
				DateFormat dfVade = new SimpleDateFormat("yyyy-MM-dd");
				// Parsing expects yyyy-MM-dd. A null or unparsable value throws, and the exception
				// is swallowed, so the date stays at the time of printing.
				Date Tar = new Date();
				try {
					Tar = dfVade.parse(TarString);
				} catch (Exception ex) {
					;
				}
				;
				Date Vade = new Date();
				try {
					Vade = dfVade.parse(VadeString);
				} catch (Exception ex) {
					;
				}
				;

				// Failing to read the note stops the whole print: the error is logged and the link
				// is closed.
				try {
					tmpAciklama = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("ACIKLAMA"));
				} catch (Exception ex) {
					Raporyaz("Hata:" + ex.getMessage());
					bluetoothKapat();
					return;
				}
				;


				// Each header total falls back to 0 if its column cannot be read, so one bad
				// column does not stop the print.
				try {
					BrutToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("BRUT"));
				} catch (Exception ex) {
					BrutToplam = 0;
				}
				;
				try {
					IskontoToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("ISK"));
				} catch (Exception ex) {
					IskontoToplam = 0;
				}
				;
				try {
					NetToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("NET"));
				} catch (Exception ex) {
					NetToplam = 0;
				}
				;
				try {
					KdvToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("KDV"));
				} catch (Exception ex) {
					KdvToplam = 0;
				}
				;
				try {
					GenelToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("TOPLAM"));
				} catch (Exception ex) {
					GenelToplam = 0;
				}
				;

				try {
					short Aktarim = SatisFaturalari.getShort(SatisFaturalari.getColumnIndex("AKTARIM"));
				} catch (Exception ex) {
					;
				}
				;
				if (i == 0) {
					// Header block. Types 0, 1 and 5 share one layout, and types 4, 6 and 7 each
					// have their own. Types 2 and 3 use a wide two-column layout. Any other type
					// value gets no header. An exception anywhere in the header stops the print
					// and closes the link.
					try {
						// baslik
						if ((MainActivity.Yazicitipi == 0) || (MainActivity.Yazicitipi == 1) || (MainActivity.Yazicitipi == 5)) {

							yaz.sendData("");
							yaz.sendData("");
							yaz.sendDataKalin("  ALINAN SİPARİŞ");
							yaz.sendData("");
							yaz.sendData(" " + MainActivity.FirmaAdi);
							yaz.sendData(" " + MainActivity.FirmaAdresi);

							yaz.sendData("");
							DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
							yaz.sendData("Tarih  :" + df.format(Tar));
							yaz.sendData("Fiş No :" + FisNo);

							yaz.sendData("");
							yaz.sendData("  " + CariKod);
							yaz.sendData("  " + CariAd);

							// Optional lines are printed only when the value is non-null and has
							// non-space content.
							if ((CariAdres != null) && (CariAdres.trim().length() > 0)) {
								yaz.sendData("Adres  :" + CariAdres);
							}
							if ((CariVergiDairesi != null) && (CariVergiDairesi.trim().length() > 0)) {
								yaz.sendData(CariVergiDairesi);
							}
							if ((VergiIl != null) && (VergiIl.trim().length() > 0)) {
								yaz.sendData(VergiIl);
							}
							yaz.sendData("");
						} else if (MainActivity.Yazicitipi == 4) {
							;
							yaz.sendData("");
							yaz.sendDataKalin("  ALINAN SİPARİŞ");
							yaz.sendData("SAYIN,");
							yaz.sendData("  " + CariAd);
							yaz.sendData("  " + CariKod);
							yaz.sendData("");
							DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
							yaz.sendData("Tarih  :" + df.format(Tar));
							yaz.sendData("Fiş No :" + FisNo);
							yaz.sendData("");
							if ((CariAdres != null) && (CariAdres.trim().length() > 0)) {
								yaz.sendData("Adres  :" + CariAdres);
							}
							if ((CariVergiDairesi != null) && (CariVergiDairesi.trim().length() > 0)) {
								yaz.sendData(CariVergiDairesi);
							}
							if ((VergiIl != null) && (VergiIl.trim().length() > 0)) {
								yaz.sendData(VergiIl);
							}
							yaz.sendData("");
						} else if (MainActivity.Yazicitipi == 6) {
							;
							yaz.sendData("");
							yaz.sendData("");

							yaz.sendDataKalin("                ALINAN SİPARİŞ");
							DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
							yaz.sendData("                         Tarih  :" + df.format(Tar));
							yaz.sendData("                         Fiş No :" + FisNo);
							yaz.sendData("");
							yaz.sendData(" " + CariKod);
							yaz.sendData(" " + CariAd);
							if ((CariIlgili != null) && (CariIlgili.trim().length() > 0)) {
								yaz.sendData(" " + CariIlgili);
							}

							if ((CariAdres != null) && (CariAdres.trim().length() > 0)) {
								yaz.sendData(" " + CariAdres);
							}

							// Type 6 prints a district that is present together with the city, and
							// prints nothing if the district is blank, even when the city is set.
							// Only a null district prints the city on its own.
							if (CariIlce != null) {
								if (CariIlce.trim().length() > 0) {
									yaz.sendData(CariIlce + "  " + CariIl);
								}
							} else
								yaz.sendData(CariIl);

							if ((CariCepTel != null) && (CariCepTel.trim().length() > 0)) {
								yaz.sendData("CepTel :" + CariCepTel);
							}

							yaz.sendData("");
						} else if (MainActivity.Yazicitipi == 7) {
							;
							yaz.sendData("");
							yaz.sendData("");
							DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
							String ds = df.format(Tar);
							yaz.sendData("Cari Hesap: " + CariAd);
							yaz.sendData("Fiş No    : " + FisNo);
							yaz.sendData("Tarih     : " + ds);
							if ((CariAdres != null) && (CariAdres.trim().length() > 0)) {
								yaz.sendData("Adres     : " + CariAdres);
							}

							// Builds the "İl / İlçe" value: Ankara and Çankaya give "Ankara /
							// Çankaya". An empty city with district X gives " / X". If both are
							// empty the line is skipped.
							String IL = "";
							if ((CariIl != null) && (CariIl.trim().length() > 0)) {
								IL = CariIl;
							}
							if ((CariIlce != null) && (CariIlce.trim().length() > 0)) {
								IL = IL + " / " + CariIlce;
							}
							if (IL.length() > 0) {
								yaz.sendData("İl / İlçe : " + IL);
							}
							yaz.sendData("Plasiyer  : " + MainActivity.PlasiyerKodu + " Cari Kodu :" + CariKod);
							yaz.sendData("");
						} else if ((MainActivity.Yazicitipi == 3) || (MainActivity.Yazicitipi == 2)) {
							;
							yaz.sendData("");
							yaz.sendData("");
							yaz.sendData("");
							// The left column is padded with spaces and passed to Soldan with
							// width 40, and the date or serial number is appended on the right.
							// Here the right text is not padded.
							int Uzunluk = 40;
							String Sol = CariAd + "                                      ";
							Sol = Kutuphanem.Soldan(Sol, Uzunluk);
							String Sag = "TARİHİ  :";
							DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
							Sag = Sag + df.format(Tar);
							yaz.sendData( "     " + Sol  + Sag);

							// When the address is null or blank, a run of spaces takes its place,
							// so the serial number still lines up in the same column.
							if (CariAdres != null) {
								if (CariAdres.trim().length() > 0) {
									Sol = CariAdres + "                                                    ";
									Sol = Kutuphanem.Soldan(Sol, Uzunluk);
									Sag = "SERİ NO  :" + FisNo;
								yaz.sendData(Sol + Sag);
								} else {
									Sol = "                                                              ";
									Sol = Kutuphanem.Soldan(Sol, Uzunluk);
									Sag = "SERİ NO  :" + FisNo;
									yaz.sendData(Sol + Sag);
								}
							} else {
								Sol = "                                                              ";
								Sol = Kutuphanem.Soldan(Sol, Uzunluk);
								Sag = "SERİ NO  :" + FisNo;
							yaz.sendData(Sol + Sag);
							}

							// Null parts are replaced with empty strings so the concatenations
							// below do not print the word "null".
							if (CariIl == null) {
								CariIl = "";
							}
							if (CariIlce == null) {
								CariIlce = "";
							}
							;
							yaz.sendData(CariIl + " / " + CariIlce);

							if (CariVergiDairesi == null) {
								CariVergiDairesi = "";
							}
							;
							if (VergiIl == null) {
								VergiIl = "";
							}
							;

							yaz.sendData("VD : " + CariVergiDairesi + " /  VERGİ/TCK NO : " + VergiIl);

						}

					} catch (Exception ex) {
						Raporyaz("Hata:" + ex.getMessage());
						bluetoothKapat();
						return;
					}
				}

				// Column titles. Each type is tested separately, and the widths of these titles
				// match the field widths used for the item lines of the same type.
				if (i == 0) {
					try { // baslik
						if (MainActivity.Yazicitipi == 0) {
							yaz.sendData("Stok Adı   Miktar Brm  Tutar");
							yaz.sendData("_____________________________");
						}
						if (MainActivity.Yazicitipi == 1) {
							yaz.sendData(" Stok Adı      Miktar Brm   Fiyat  Kdv  Tutar");
							yaz.sendData("__________________________________________");
						}
						if (MainActivity.Yazicitipi == 5) {
							yaz.sendData(" Stok Adı         Miktar Brm   Fiyat   Tutar");
							yaz.sendData("__________________________________________");
						}

						if (MainActivity.Yazicitipi == 6) {
							yaz.sendData(" Stok Cinsi          Miktar    Fiyat   Tutar");
							yaz.sendData("_______________________________________________");
						}
						if (MainActivity.Yazicitipi == 7) {
							yaz.sendData("                  Malzeme Cinsi");
							yaz.sendData("Malzeme Adı     Mkt  B.Fyt  Isk    Tutar");
							yaz.sendData("_________________________________________");
						}
						if (MainActivity.Yazicitipi == 2) {
							yaz.sendData("Stok Kodu          Stok Adı                   Miktar   Brm    Iskontolar      Kdv Oranı    Tutar");
							yaz.sendData("__________________________________________");
						}
						if (MainActivity.Yazicitipi == 3) {
							yaz.sendData("STOK ADI            MIKTAR   BR   FIYAT    TUTAR    ISK1     ISK2   ISK3   ISK4 ");
							yaz.sendData("");
						}
						if (MainActivity.Yazicitipi == 4) {
							yaz.sendData("Stok Adı   Miktar Brm  Tutar");
							yaz.sendData("_____________________________");
						}
					} catch (Exception ex) {
						Raporyaz("Hata:" + ex.getMessage());
						bluetoothKapat();
						return;
					}
				}

				// The item lines and the footer sit inside this one block. Any exception that
				// escapes the per-item handling is logged, closes the link and ends the method.
				if (i == 0) {
				try {
					// Item rows are selected by FISREF equal to the normalised id. Product name
					// and VAT rate come from URUNLER through an exact, case-sensitive code match,
					// so an unmatched code gives NULL for both.
					String SiparisDetaylariQuery = "select URUNKODU,MIKTAR,BRM,CARPAN,BRMFIYAT,BRUT,ISKTUT,NET,KDV,TOPLAM,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,VADE, (SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS URUNADI,(SELECT KDVORAN FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS KDVORAN  FROM SIPARISDETAY WHERE FISREF="
							+ Id;
					Cursor SiparisDetaylari = satisotomasyondb.SqlLiteOku(SiparisDetaylariQuery);

					// Two-decimal format with grouping. The separators come from the default
					// locale's currency instance. For example, 1234.567 becomes 1,234.57 when the
					// locale groups with a comma and uses a dot for decimals.
					DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
					df.applyPattern("#,###,###,###.##");
					String BrutToplamLine = df.format(BrutToplam);
					String IskontoToplamLine = df.format(IskontoToplam);
					String NetToplamLine = df.format(NetToplam);
					String KdvToplamLine = df.format(KdvToplam);
					String GenelToplamLine = df.format(GenelToplam);

					// iskonto toplami icin tek ondalikli bicim
					DecimalFormat dfadim = (DecimalFormat) NumberFormat.getCurrencyInstance();
					dfadim.applyPattern("#,###,###,###.#");
					String FiyatLine = "";
					String MiktarLine = "";
					String OnceBakiye = "";
					String Bakiye = "";

					// Each item has its own try, so an unreadable or unprintable item is logged as
					// "Kalem atlandı" and the next item is still printed.
					while (SiparisDetaylari.moveToNext()) {
						try {
						// The code, name and unit pass through Metin. Numeric columns default to 0
						// when they cannot be read.
						String StokKod = Metin(SiparisDetaylari.getString(SiparisDetaylari.getColumnIndex("URUNKODU")));
						String StokAd = Metin(SiparisDetaylari.getString(SiparisDetaylari.getColumnIndex("URUNADI")));
						String StokBirim = Metin(SiparisDetaylari.getString(SiparisDetaylari.getColumnIndex("BRM")));
						double tmpMiktar = 0;
						try {
							tmpMiktar = SiparisDetaylari.getDouble(SiparisDetaylari.getColumnIndex("MIKTAR"));
						} catch (Exception ex) {
							tmpMiktar = 0;
						}
						;
						double tmpToplam = 0;
						try {
							tmpToplam = SiparisDetaylari.getDouble(SiparisDetaylari.getColumnIndex("TOPLAM"));
						} catch (Exception ex) {
							tmpToplam = 0;
						}
						;
						double tmpTutar = 0;
						try {
							tmpTutar = SiparisDetaylari.getDouble(SiparisDetaylari.getColumnIndex("BRUT"));
						} catch (Exception ex) {
							tmpTutar = 0;
						}
						;


						double tmpFiyat = 0;
						try {
							tmpFiyat = SiparisDetaylari.getDouble(SiparisDetaylari.getColumnIndex("BRMFIYAT"));
						} catch (Exception ex) {
							tmpFiyat = 0;
						}
						;
						double tmpIsk1 = 0;
						try {
							tmpIsk1 = SiparisDetaylari.getDouble(SiparisDetaylari.getColumnIndex("ISK1"));
						} catch (Exception ex) {
							tmpIsk1 = 0;
						}
						;
						double tmpIsk2 = 0;
						try {
							tmpIsk2 = SiparisDetaylari.getDouble(SiparisDetaylari.getColumnIndex("ISK2"));
						} catch (Exception ex) {
							tmpIsk2 = 0;
						}
						;
						double tmpIsk3 = 0;
						try {
							tmpIsk3 = SiparisDetaylari.getDouble(SiparisDetaylari.getColumnIndex("ISK3"));
						} catch (Exception ex) {
							tmpIsk3 = 0;
						}
						;
						double tmpIsk4 = 0;
						try {
							tmpIsk4 = SiparisDetaylari.getDouble(SiparisDetaylari.getColumnIndex("ISK4"));
						} catch (Exception ex) {
							tmpIsk4 = 0;
						}
						;
						double KdvOran = 0;
						try {
							KdvOran = SiparisDetaylari.getDouble(SiparisDetaylari.getColumnIndex("KDVORAN"));
						} catch (Exception ex) {
							KdvOran = 0;
						}
						;

							// When the setting is on, the unit price is shown with VAT included.
							// For example, price 100 at rate 18 becomes 100 + (100 / 100) * 18 =
							// 118. Only the printed unit price changes; the line totals do not.
							if (MainActivity.TercihMalzemeListelerindeFiyatDahil == true) {
								tmpFiyat = tmpFiyat + (tmpFiyat / 100) * KdvOran;
							}

							// FiyatLine holds the line's BRUT amount, BirimFiyatLine the unit
							// price and ToplamLine the TOPLAM column. Different layouts print
							// different ones of these.
							MiktarLine = df.format(tmpMiktar);
							FiyatLine = df.format(tmpTutar);
							String BirimFiyatLine = df.format(tmpFiyat);

							String Isk1 = df.format(tmpIsk1);
							String Isk2 = df.format(tmpIsk2);
							String Isk3 = df.format(tmpIsk3);
							String Isk4 = df.format(tmpIsk4);
							String ToplamLine = df.format(tmpToplam);
							// The VAT rate uses the same two-decimal format as the money values.
							// For example, 18 prints as 18.
							String ToplamKdv = df.format(KdvOran);


							// Type 0 line: the name is padded on the right for width 15, the
							// quantity is padded on the left for width 6, then the unit for width
							// 3 and BRUT for width 7.
							if (MainActivity.Yazicitipi == 0) {
								String Line;
								;
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 15);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 6);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								FiyatLine = Kutuphanem.Sagdan("          " + FiyatLine, 7);
								Line = StokAd + MiktarLine + " " + Birim + FiyatLine;
								yaz.sendData(Line);
							}
							;
							// Type 1 line: a 23-wide name, quantity, unit, unit price and BRUT
							// amount, separated by single spaces.
							if (MainActivity.Yazicitipi == 1) {
								String Line;
								;
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 23);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 5);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								BirimFiyatLine = Kutuphanem.Sagdan("          " + BirimFiyatLine, 5);
								FiyatLine = Kutuphanem.Sagdan("            " + FiyatLine, 8);
								Line = StokAd + MiktarLine + " " + Birim + " " + BirimFiyatLine + " " + FiyatLine;
								yaz.sendData(Line);
							}
							;
							// Type 5 shows TOPLAM rather than BRUT as the line amount.
							if (MainActivity.Yazicitipi == 5) {
								String Line;
								;
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 16);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 6);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								BirimFiyatLine = Kutuphanem.Sagdan("          " + BirimFiyatLine, 6);
								ToplamLine = Kutuphanem.Sagdan("            " + ToplamLine, 9);
								Line = StokAd + MiktarLine + " " + Birim + " " + BirimFiyatLine + "  " + ToplamLine;
								yaz.sendData(Line);
							}
							;
							// Type 6 puts "[ ] " before each line and shows the first 16
							// characters of the name through a separate variable, so StokAd keeps
							// the full name. A 20-character name prints characters 16 to 19 on a
							// second line, indented by three spaces.
							if (MainActivity.Yazicitipi == 6) {
								String Line;
								;
								String StokAdSatir = Kutuphanem.Soldan(StokAd + "                         ", 16);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 6);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								BirimFiyatLine = Kutuphanem.Sagdan("          " + BirimFiyatLine, 6);
								ToplamLine = Kutuphanem.Sagdan("            " + ToplamLine, 8);
								Line = "[ ] " + StokAdSatir + MiktarLine + " " + Birim + " " + BirimFiyatLine + "  " + ToplamLine;

								yaz.sendData(Line);
								// 16 karakteri asan stok adi alt satira yazilir
								if (StokAd != null) {
									if (StokAd.length() > 16) {
										String ED = StokAd.substring(16);
										if ((ED.trim().length() > 0)) {
											yazSatir("   " + ED);
										}
									}
								}
							}
							;
							// Type 7 sums ISK1 to ISK4 into a single discount column. For example,
							// 5 and 2.5 give 7.5. The column stays blank when the sum is 0 or
							// negative. A name longer than 16 characters wraps as in type 6,
							// indented by two spaces.
							if (MainActivity.Yazicitipi == 7) {
								String Line;
								;
								String StokAdSatir = Kutuphanem.Soldan(StokAd + "                         ", 16);
								MiktarLine = Kutuphanem.Sagdan("     " + MiktarLine, 4);
								BirimFiyatLine = Kutuphanem.Sagdan("          " + BirimFiyatLine, 7);
								double Iskonto = tmpIsk1 + tmpIsk2 + tmpIsk3 + tmpIsk4;
								String IskontoLine = "";
								if (Iskonto > 0) {
									IskontoLine = dfadim.format(Iskonto);

								}
								IskontoLine = Kutuphanem.Sagdan("      " + IskontoLine, 5);
								ToplamLine = Kutuphanem.Sagdan("            " + ToplamLine, 9);
								Line = StokAdSatir + MiktarLine + BirimFiyatLine + IskontoLine + ToplamLine;
								yaz.sendData(Line);

								if (StokAd != null) {
									if (StokAd.length() > 16) {
										String ED = StokAd.substring(16);
										if ((ED.trim().length() > 0)) {

											yazSatir("  " + ED);
										}
									}
								}
							}
							// Type 2 line: code, name, quantity, unit, four discounts, the VAT
							// rate, and then the BRUT amount, which is padded to width 12 twice.
							if (MainActivity.Yazicitipi == 2) {
								String Line = "";
								String StokKodTamam = Kutuphanem.Soldan(StokKod + "          ", 12);
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 27);

								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 9);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								FiyatLine = Kutuphanem.Sagdan("          " + FiyatLine, 12);
								Isk1 = Kutuphanem.Sagdan("          " + Isk1, 4);
								Isk2 = Kutuphanem.Sagdan("          " + Isk2, 4);
								Isk3 = Kutuphanem.Sagdan("          " + Isk3, 4);
								Isk4 = Kutuphanem.Sagdan("          " + Isk4, 4);
								FiyatLine = Kutuphanem.Sagdan("          " + FiyatLine, 12);
								Line = StokKodTamam + StokAd + MiktarLine + " " + Birim + "  " + Isk1 + Isk2 + Isk3 + Isk4
										+ "  " + ToplamKdv + " " + FiyatLine;
								yaz.sendData(Line);
							}

							// Type 3 line: quantity, unit, unit price and BRUT amount, followed by
							// the four discount values, each with width 4.
							if (MainActivity.Yazicitipi == 3) {
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 30);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 7);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								BirimFiyatLine = Kutuphanem.Sagdan("          " + BirimFiyatLine, 7);
								FiyatLine = Kutuphanem.Sagdan("          " + FiyatLine, 9);
								Isk1 = Kutuphanem.Sagdan("          " + Isk1, 4);
								Isk2 = Kutuphanem.Sagdan("          " + Isk2, 4);
								Isk3 = Kutuphanem.Sagdan("          " + Isk3, 4);
								Isk4 = Kutuphanem.Sagdan("          " + Isk4, 4);
								String Line = StokAd + MiktarLine + " " + Birim + " " + BirimFiyatLine + " " + FiyatLine + " " + Isk1
										+ " " + Isk2 + " " + Isk3 + " " + Isk4;
								yaz.sendData(Line);
							}

							if (MainActivity.Yazicitipi == 4) {
								String Line;
								;
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 15);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 6);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								FiyatLine = Kutuphanem.Sagdan("          " + FiyatLine, 7);
								Line = StokAd + MiktarLine + " " + Birim + FiyatLine;
								yaz.sendData(Line);
							}
						} catch (Exception ex) {
							Raporyaz("Kalem atlandı: " + ex.getMessage());
						}
					}
					// Reached only after the item loop finishes normally.
					SiparisDetaylari.close();

					// Footer. The previous balance is computed once and shared by all footer
					// layouts.
					try {
					    double OncekiBakiye = 0;

					    // Önce Cursor’dan okumayı dene
					    try {
					        // getColumnIndex returns -1 for a missing column, and the index check
					        // covers that case. A NULL value also leaves the balance at 0.
					        int idx = SatisFaturalari.getColumnIndex("ACIKHESAP");
					        if (idx >= 0 && !SatisFaturalari.isNull(idx)) {
					            OncekiBakiye = SatisFaturalari.getDouble(idx);
					        }
					    } catch (Exception ex) {
					        OncekiBakiye = 0;
					    }

					    // Cursor'da değer yoksa veya 0 geldiyse DB’den çek
					    if (OncekiBakiye == 0) {
					        OncekiBakiye = cariAcikHesapOku(CariKod);
					    }

					    // The closing balance adds the order total to the previous balance. For
					    // example, 1000 plus an order of 250 prints as 1,250.
					    OnceBakiye = df.format(OncekiBakiye);
					    Bakiye = df.format(OncekiBakiye + GenelToplam);

						// Footer layouts: types 4, 5, 6 and 7 each have their own, and all other
						// types share the last branch. Each one ends by printing empty lines after
						// the totals.
						if (MainActivity.Yazicitipi == 4) {
							yaz.sendData("\n");
							yaz.sendData("___________________");
							BrutToplamLine = Kutuphanem.Sagdan("          " + BrutToplamLine, 8);
							IskontoToplamLine = Kutuphanem.Sagdan("          " + IskontoToplamLine, 8);
							NetToplamLine = Kutuphanem.Sagdan("          " + NetToplamLine, 8);
							KdvToplamLine = Kutuphanem.Sagdan("          " + KdvToplamLine, 8);
							GenelToplamLine = Kutuphanem.Sagdan("          " + GenelToplamLine, 8);
							yaz.sendData("Brüt  :" + BrutToplamLine);
							yaz.sendData("İsk   :" + IskontoToplamLine);
							yaz.sendData("Net   :" + NetToplamLine);
							yaz.sendData("Kdv   :" + KdvToplamLine);
							yaz.sendData("GenelT.:" + GenelToplamLine);
							yaz.sendData("Önc.Bak:" + Kutuphanem.Sagdan("          " + OnceBakiye, 8));
							yaz.sendData("Son Bak:" + Kutuphanem.Sagdan("          " + Bakiye, 8));
							yaz.sendData("\n");
							yaz.sendData(tmpAciklama);
							yaz.sendData("\n");
							yaz.sendData("\n");
							yaz.sendData("\n");
							DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
							String ds2 = df2.format(Vade);

						} else if (MainActivity.Yazicitipi == 5) {
							;
							yaz.sendData("");
							yaz.sendData("_____________________________");
							GenelToplamLine = Kutuphanem.Sagdan("          " + GenelToplamLine, 8);
							yaz.sendData("Toplam Tutar   :" + GenelToplamLine);
							OnceBakiye = Kutuphanem.Sagdan("          " + OnceBakiye, 8);
							yaz.sendData("Önceki Bakiye  :" + OnceBakiye);
							Bakiye = Kutuphanem.Sagdan("          " + Bakiye, 8);
							yaz.sendData("Son Bakiye     :" + Bakiye);
							yaz.sendData("");
							yaz.sendData(tmpAciklama);
							yaz.sendData("");
							yaz.sendData("");
							yaz.sendData("");
							DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
							String ds2 = df2.format(Vade);

						} else if (MainActivity.Yazicitipi == 6) {
							;
							yaz.sendData("");
							yaz.sendData("____________________________________________");
							GenelToplamLine = Kutuphanem.Sagdan("          " + GenelToplamLine, 8);
							yaz.sendData("                      Toplam Tutar   :" + GenelToplamLine);
							OnceBakiye = Kutuphanem.Sagdan("          " + OnceBakiye, 8);
							yaz.sendData("                      Önceki Bakiye  :" + OnceBakiye);
							Bakiye = Kutuphanem.Sagdan("          " + Bakiye, 8);
							yaz.sendData("                      Son Bakiye     :" + Bakiye);
							yaz.sendData("");
							yaz.sendData(tmpAciklama);
							yaz.sendData("");
							yaz.sendData("");
							yaz.sendData("");
							DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
							String ds2 = df2.format(Vade);

						} else if (MainActivity.Yazicitipi == 7) {
							;
							yaz.sendData("");
							yaz.sendData("-");
							yaz.sendData("Genel Toplamlar");

							// Type 7 totals the quantities per unit from SIPARISDETAY. For
							// example, 3 KG, 2 KG and 5 AD give "5 KG" and "5 AD" on one line. A
							// failure here is logged, and the rest of the footer still prints.
							try {
							    String sqlMiktar =
							        "SELECT BRM, SUM(MIKTAR) AS TOPMIKTAR " +
							        "FROM SIPARISDETAY WHERE FISREF=" + Id +
							        " GROUP BY BRM";

							    Cursor cMiktar = satisotomasyondb.SqlLiteOku(sqlMiktar);

							    String satirMiktar = "MİKTAR TOPLAMLARI: ";

							    if (cMiktar != null) {
							        while (cMiktar.moveToNext()) {

							            String brm = Metin(cMiktar.getString(
							                    cMiktar.getColumnIndex("BRM")));

							            double topMik = cMiktar.getDouble(
							                    cMiktar.getColumnIndex("TOPMIKTAR"));

							            satirMiktar += df.format(topMik) + " " + brm + " ";
							        }
							        cMiktar.close();
							    }

							    yazSatir(satirMiktar);

							} catch (Exception ex) {
							    Raporyaz("Miktar toplamı atlandı: " + ex.getMessage());
							}



							String toplamStr = df.format(GenelToplam);

							yazSatir("");
							// The spacer string sets the label column, and Sagdan is given width
							// 12 for the amount.
							yazSatir("TOPLAM :                      "
							        + Kutuphanem.Sagdan("                "+toplamStr, 12)); // sağa yaslı


							// The amount in words comes from Kutuphanem.SayiyiYaziyaCevir. A null
							// or blank result prints nothing, and an exception is logged without
							// stopping the footer.
							try {
							    String yaziylaTutar =
							        Kutuphanem.SayiyiYaziyaCevir(GenelToplam);

							    if (yaziylaTutar != null && yaziylaTutar.trim().length() > 0) {
							        yazSatir(yaziylaTutar);
							    }

							} catch (Exception ex) {
							    Raporyaz("Tutar yazıya çevrilemedi: " + ex.getMessage());
							}

							// Recomputes the balance strings from the same values used for
							// OnceBakiye and Bakiye above.
							String OnceBakiyeStr = df.format(OncekiBakiye);
							String BakiyeStr     = df.format(OncekiBakiye + GenelToplam);

							yazSatir("");
							yazSatir("ÖNCEKİ BAKİYENİZ :             " + OnceBakiyeStr);
							yazSatir("");
							yazSatir("SON BAKİYENİZ :                " + BakiyeStr);
							yazSatir("");

							// In type 7 the note is printed only when it has content, while the
							// other footers send it unconditionally.
							if (tmpAciklama != null && tmpAciklama.trim().length() > 0) {
							    yazSatir(tmpAciklama);
							}

							yazSatir("");
							yazSatir("");
							yazSatir("");

							DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
							String ds2 = df2.format(Vade);

						} else {
							// Types 0, 1, 2, 3 and any other value land here. Each line is a
							// 12-character label followed by a value padded on the left for width
							// 11.
							yaz.sendData("");
							yaz.sendData("_____________________________");
							int Uzunluk = 11;
							String Sol = "Brüt Tutar :";
							String Sag = BrutToplamLine;
							Sag = Kutuphanem.Sagdan("              " + Sag, Uzunluk);
							yaz.sendData(Sol + Sag);
							Sol = "İsk Tutar  :";
							Sag = IskontoToplamLine;
							Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
							yaz.sendData(Sol + Sag);
							Sol = "Kdv Matrah :";
							Sag = NetToplamLine;
							Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
							yaz.sendData(Sol + Sag);
							Sol = "Kdv Tutar  :";
							Sag = KdvToplamLine;
							Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
							yaz.sendData(Sol + Sag);
							Sol = "Genel Tutar:";
							Sag = GenelToplamLine;
							Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
							yaz.sendData(Sol + Sag);
							Sol = "Önceki Bak.:";
							Sag = OnceBakiye;
							Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
							yaz.sendData(Sol + Sag);
							Sol = "Son Bakiye :";
							Sag = Bakiye;
							Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
							yaz.sendData(Sol + Sag);
							DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
							String ds2 = df2.format(Vade);
							yaz.sendData("");
							yaz.sendData(tmpAciklama);
							yaz.sendData("");
							yaz.sendData("");
							yaz.sendData("");
						}
					} catch (Exception ex) {
					    // A footer failure is handled here, which keeps it separate from the
					    // item-query failures caught by the outer handler.
					    Raporyaz("Hata:" + ex.getMessage());
					    bluetoothKapat();
					    return;
					}



				} catch (Exception ex) {
				    Raporyaz("Hata:" + ex.getMessage());
				    bluetoothKapat();
				    return;
				}
				}
				// After the first pass, any further rows take none of the i == 0 branches.
				i++;

			}

			// Reached only if no step returned early, so an order whose print was stopped keeps
			// its previous BASIM value.
			satisotomasyondb.SorguCalistir("UPDATE SIPARISFIS SET BASIM=1 WHERE  ID=" + Id);
			// closeBT can throw IOException. The outer catch then logs it and calls
			// bluetoothKapat, and the list screen is not opened.
			yaz.closeBT();
			Intent passIntent = new Intent(YazdirActivity.this, SiparislerActivity.class);

			// The list screen is started without finishing this activity. The "Yazdırıldı."
			// message is logged after the start call returns.
			startActivity(passIntent);
			Raporyaz("Yazdırıldı.");
		} catch (Exception ex) {
			Raporyaz("Hata:" + ex.getMessage());
			bluetoothKapat();
		} finally {
			// Closes the header cursor on every path, including the early returns inside the loop.
			if (SatisFaturalari != null) {
				SatisFaturalari.close();
			}
		}
	}


	/**
	 * Prints the invoice with FATURA.ID equal to Id, following the same steps as the order print,
	 * with these differences. Customer subqueries use an exact KODU match. Only the name goes
	 * through Metin. Headers exist only for types 0, 1, 2, 3 and 4. The footer has no balance
	 * lines. At the end the invoice gets BASIM=1 and FaturalarActivity is started.
	 */
	public void FaturaYazdir(String Id, boolean Secenek) {
		int i = 0;
		String tmpAciklama = "";

		double BrutToplam = 0, IskontoToplam = 0, NetToplam = 0, KdvToplam = 0, GenelToplam = 0;
		Cursor SatisFaturalari = null;
		try {
			// The same normalisation as for orders. A non-numeric id is logged through the outer
			// catch.
			Id = String.valueOf(Long.parseLong(Id.trim()));

			String SatisFaturalariQuery = "SELECT " + "ID," + "FISNO," + "TARIH," + "CARIKOD,"
					+ "(SELECT ADI FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS CARIAD, "
					+ "(SELECT ADRES FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS ADRES,"
					+ "(SELECT IL FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS IL,"
					+ "(SELECT ILCE FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS ILCE,"
					+ "(SELECT VERGINO FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS VERGINO,"
					+ "(SELECT VDAIRE FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS VDAIRE,"
					+ "(SELECT TCKNO FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS TCKNO,"
					+ "TOPLAM," + "ACIKLAMA," + "ACIKLAMA2," + "KDV," + "NET," + "ISK," + "BRUT ," + "AKTARIM"
					+ " FROM " + "FATURA" + "  WHERE  ID=" + Id;
			// An unmatched customer code leaves all customer columns NULL, and the nulls are
			// handled field by field below.
			SatisFaturalari = satisotomasyondb.SqlLiteOku(SatisFaturalariQuery);

			if (SatisFaturalari.getCount() == 0) {
				Raporyaz("Hata Fatura Bulunamadı!");
				return;
			}
			// When Secenek is false the link is opened here. Open failures surface on the first
			// sendData.
			if (Secenek == false) {
				try {
					yaz.findBT(MainActivity.YaziciAdi);
				} catch (Exception ex) {
					;
				}
				try {
					yaz.openBT();
				} catch (Exception ex) {
					;
				}
			}
			while (SatisFaturalari.moveToNext()) {
				int SatisFaturasiId = SatisFaturalari.getInt(SatisFaturalari.getColumnIndex("ID"));
				String FisNo = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("FISNO"));
				String CariAd = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("CARIAD"));
				String CariKod = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("CARIKOD"));
				String CariAdres = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("ADRES"));
				String CariVergiNo = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("VERGINO"));
				String CariVergiDairesi = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("VDAIRE"));
				String CariTcNo = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("TCKNO"));
				String CariIlce = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("ILCE"));
				String CariIl = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("IL"));

				// The tax and national id numbers are set to "" when null, so VergiIl never
				// contains the word "null". For example, "123" and null give "123 ".
				if (CariVergiNo == null) {
					CariVergiNo = "";
				}
				;
				if (CariTcNo == null) {
					CariTcNo = "";
				}
				;

				String VergiIl = CariVergiNo + " " + CariTcNo;

				// Only the name is passed through Metin. Other text fields can still be null,
				// hence the explicit checks in the header.
				CariAd = Kutuphanem.GuvenliKes(Metin(CariAd), 50);

				String TarString = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("TARIH"));
				String VadeString = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("TARIH"));
				DateFormat dfVade = new SimpleDateFormat("yyyy-MM-dd");
				Date Tar = new Date();
				try {
					Tar = dfVade.parse(TarString);
				} catch (Exception ex) {
					;
				}
				;
				Date Vade = new Date();
				try {
					Vade = dfVade.parse(VadeString);
				} catch (Exception ex) {
					;
				}
				;
				;
				try {
					tmpAciklama = SatisFaturalari.getString(SatisFaturalari.getColumnIndex("ACIKLAMA"));
				} catch (Exception ex) {
					Raporyaz("Hata:" + ex.getMessage());
					bluetoothKapat();
					return;
				}
				;

				try {
					BrutToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("BRUT"));
				} catch (Exception ex) {
					BrutToplam = 0;
				}
				;
				try {
					IskontoToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("ISK"));
				} catch (Exception ex) {
					IskontoToplam = 0;
				}
				;
				try {
					NetToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("NET"));
				} catch (Exception ex) {
					NetToplam = 0;
				}
				;
				try {
					KdvToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("KDV"));
				} catch (Exception ex) {
					KdvToplam = 0;
				}
				;
				try {
					GenelToplam = SatisFaturalari.getDouble(SatisFaturalari.getColumnIndex("TOPLAM"));
				} catch (Exception ex) {
					GenelToplam = 0;
				}
				;
				try {
					short Aktarim = SatisFaturalari.getShort(SatisFaturalari.getColumnIndex("AKTARIM"));
				} catch (Exception ex) {
					;
				}
				;
				if (i == 0) {
					try { // baslik

						// Types 5, 6 and 7 match none of these branches, so they print no header
						// for an invoice.
						if ((MainActivity.Yazicitipi == 0) || (MainActivity.Yazicitipi == 1)) {
							yaz.sendData("");
							yaz.sendData("");
							yaz.sendDataKalin("  SATIŞ FATURASI");
							yaz.sendData("");
							yaz.sendData("");

							yaz.sendData(" " + MainActivity.FirmaAdi);
							yaz.sendData(" " + MainActivity.FirmaAdresi);
							yaz.sendData("");
							yaz.sendData("");

							yaz.sendData("  " + CariAd);
							yaz.sendData("  " + CariKod);
							yaz.sendData("");
							DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
							yaz.sendData("Tarih  :" + df.format(Tar));
							yaz.sendData("Fiş No :" + FisNo);
							yaz.sendData("");
							if ((CariAdres != null) && (CariAdres.trim().length() > 0)) {
								yaz.sendData("Adres  :" + CariAdres);
							}
							if ((CariVergiDairesi != null) && (CariVergiDairesi.trim().length() > 0)) {
								yaz.sendData(CariVergiDairesi);
							}
							if ((VergiIl != null) && (VergiIl.trim().length() > 0)) {
								yaz.sendData(VergiIl);
							}
							yaz.sendData("");

						} else if (MainActivity.Yazicitipi == 4) {
							;
							yaz.sendData("");
							yaz.sendDataKalin("  SATIŞ FATURASI");
							yaz.sendData("SAYIN,");
							yaz.sendData("  " + CariAd);
							yaz.sendData("  " + CariKod);
							yaz.sendData("");
							DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
							yaz.sendData("Tarih  :" + df.format(Tar));
							yaz.sendData("Fiş No :" + FisNo);
							yaz.sendData("");
							if ((CariAdres != null) && (CariAdres.trim().length() > 0)) {
								yaz.sendData("Adres  :" + CariAdres);
							}
							if ((CariVergiDairesi != null) && (CariVergiDairesi.trim().length() > 0)) {
								yaz.sendData(CariVergiDairesi);
							}
							if ((VergiIl != null) && (VergiIl.trim().length() > 0)) {
								yaz.sendData(VergiIl);
							}
							yaz.sendData("");
						} else if ((MainActivity.Yazicitipi == 3) || (MainActivity.Yazicitipi == 2)) {
							yaz.sendData("");
							yaz.sendData("");
							yaz.sendData("");
							int Uzunluk = 40;
							// This wide header for types 2 and 3 uses the same layout as the order
							// print: a 40-wide left column with the date and then the serial
							// number on the right.
							String Sol = CariAd + "                                      ";
							Sol = Kutuphanem.Soldan(Sol, Uzunluk);
							String Sag = "TARİHİ  :";
							DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
							Sag = Sag + df.format(Tar);
							yaz.sendData("     " + Sol + Sag);

							if (CariAdres != null) {
								if (CariAdres.trim().length() > 0) {
									Sol = CariAdres + "                                                    ";
									Sol = Kutuphanem.Soldan(Sol, Uzunluk);
									;
									Sag = "SERİ NO  :" + FisNo;

									yaz.sendData(Sol + Sag);
								} else {
									Sol = "                                                              ";
									Sol = Kutuphanem.Soldan(Sol, Uzunluk);
									Sag = "SERİ NO  :" + FisNo;

									yaz.sendData(Sol + Sag);
								}
							} else {
								Sol = "                                                              ";
								Sol = Kutuphanem.Soldan(Sol, Uzunluk);
								Sag = "SERİ NO  :" + FisNo;

								yaz.sendData(Sol + Sag);
							}

							// Null city, district, tax office and tax id are set to empty strings
							// so they print blank instead of "null".
							if (CariIl == null) {
								CariIl = "";
							}
							;
							if (CariIlce == null) {
								CariIlce = "";
							}
							;
							yaz.sendData(CariIl + " / " + CariIlce);

							if (CariVergiDairesi == null) {
								CariVergiDairesi = "";
							}
							;
							if (VergiIl == null) {
								VergiIl = "";
							}
							;

							yaz.sendData("VD : " + CariVergiDairesi + " /  VERGİ/TCK NO : " + VergiIl);

						}

					} catch (Exception ex) {
						Raporyaz("Hata:" + ex.getMessage());
						bluetoothKapat();
						return;
					}
				}
				// Column titles are printed only for types 0 to 4, matching the types that have
				// item layouts below.
				if (i == 0) {
					try { // baslik
						if (MainActivity.Yazicitipi == 0) {
							yaz.sendData("Stok Adı   Miktar Brm  Tutar");
							yaz.sendData("_____________________________");
						}
						if (MainActivity.Yazicitipi == 1) {
							yaz.sendData(" Stok Adı      Miktar Brm   Fiyat  Kdv  Tutar");
							yaz.sendData("__________________________________________");
						}
						if (MainActivity.Yazicitipi == 2) {
							yaz.sendData("Stok Kodu          Stok Adı                   Miktar   Brm    Iskontolar      Kdv Oranı    Tutar");
							yaz.sendData("__________________________________________");
						}
						if (MainActivity.Yazicitipi == 3) {
							yaz.sendData("STOK ADI            MIKTAR   BR   FIYAT    TUTAR    ISK1     ISK2   ISK3   ISK4 ");
							yaz.sendData("");
						}
						if (MainActivity.Yazicitipi == 4) {
							yaz.sendData("Stok Adı   Miktar Brm  Tutar");
							yaz.sendData("_____________________________");
						}
					} catch (Exception ex) {
						Raporyaz("Hata:" + ex.getMessage());
						bluetoothKapat();
						return;
					}
				}

				if (i == 0) {
				try {
					// Same item query as for orders, against FATURADETAY.
					String SatisFaturaDetaylariQuery = "select URUNKODU,MIKTAR,BRM,CARPAN,BRMFIYAT,BRUT,ISKTUT,NET,KDV,TOPLAM,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,VADE, (SELECT ADI FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS URUNADI,(SELECT KDVORAN FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS KDVORAN  FROM FATURADETAY WHERE FISREF="
							+ Id;
					Cursor SatisFaturaDetaylari = satisotomasyondb.SqlLiteOku(SatisFaturaDetaylariQuery);

					// Two-decimal format for all money values, and a one-decimal variant, as in
					// the order print.
					DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
					df.applyPattern("#,###,###,###.##");
					String BrutToplamLine = df.format(BrutToplam);
					String IskontoToplamLine = df.format(IskontoToplam);
					String NetToplamLine = df.format(NetToplam);
					String KdvToplamLine = df.format(KdvToplam);
					String GenelToplamLine = df.format(GenelToplam);

					DecimalFormat dfadim = (DecimalFormat) NumberFormat.getCurrencyInstance();
					dfadim.applyPattern("#,###,###,###.#");
					String BrutLine = "";
					String MiktarLine = "";

					// A failing item is logged as "Kalem atlandı" and skipped, and the remaining
					// items still print.
					while (SatisFaturaDetaylari.moveToNext()) {
						try {
						String StokKod = Metin(SatisFaturaDetaylari.getString(SatisFaturaDetaylari.getColumnIndex("URUNKODU")));
						String StokAd = Metin(SatisFaturaDetaylari.getString(SatisFaturaDetaylari.getColumnIndex("URUNADI")));
						String StokBirim = Metin(SatisFaturaDetaylari.getString(SatisFaturaDetaylari.getColumnIndex("BRM")));
						double tmpMiktar = 0;
						try {
							tmpMiktar = SatisFaturaDetaylari.getDouble(SatisFaturaDetaylari.getColumnIndex("MIKTAR"));
						} catch (Exception ex) {
							tmpMiktar = 0;
						}
						;
						double tmpTutar = 0;
						try {
							tmpTutar = SatisFaturaDetaylari.getDouble(SatisFaturaDetaylari.getColumnIndex("BRUT"));
						} catch (Exception ex) {
							tmpTutar = 0;
						}
						;
						double tmpFiyat = 0;
						try {
							tmpFiyat = SatisFaturaDetaylari.getDouble(SatisFaturaDetaylari.getColumnIndex("BRMFIYAT"));
						} catch (Exception ex) {
							tmpFiyat = 0;
						}
						;
						double tmpIsk1 = 0;
						try {
							tmpIsk1 = SatisFaturaDetaylari.getDouble(SatisFaturaDetaylari.getColumnIndex("ISK1"));
						} catch (Exception ex) {
							tmpIsk1 = 0;
						}
						;
						double tmpIsk2 = 0;
						try {
							tmpIsk2 = SatisFaturaDetaylari.getDouble(SatisFaturaDetaylari.getColumnIndex("ISK2"));
						} catch (Exception ex) {
							tmpIsk2 = 0;
						}
						;
						double tmpIsk3 = 0;
						try {
							tmpIsk3 = SatisFaturaDetaylari.getDouble(SatisFaturaDetaylari.getColumnIndex("ISK3"));
						} catch (Exception ex) {
							tmpIsk3 = 0;
						}
						;
						double tmpIsk4 = 0;
						try {
							tmpIsk4 = SatisFaturaDetaylari.getDouble(SatisFaturaDetaylari.getColumnIndex("ISK4"));
						} catch (Exception ex) {
							tmpIsk4 = 0;
						}
						;
						double KdvOran = 0;
						try {
							KdvOran = SatisFaturaDetaylari.getDouble(SatisFaturaDetaylari.getColumnIndex("KDVORAN"));
						} catch (Exception ex) {
							KdvOran = 0;
						}
						;

							// With the setting on, the unit price includes VAT. For example, 50 at
							// rate 20 becomes 60.
							if (MainActivity.TercihMalzemeListelerindeFiyatDahil == true) {
								tmpFiyat = tmpFiyat + (tmpFiyat / 100) * KdvOran;
							}

							MiktarLine = df.format(tmpMiktar);
							BrutLine = df.format(tmpTutar);
							String BirimFiyatLine = df.format(tmpFiyat);

							String Isk1 = df.format(tmpIsk1);
							String Isk2 = df.format(tmpIsk2);
							String Isk3 = df.format(tmpIsk3);
							String Isk4 = df.format(tmpIsk4);
							String ToplamKdv = df.format(KdvOran);


							if (MainActivity.Yazicitipi == 0) {
								String Line;
								;
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 15);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 6);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								BrutLine = Kutuphanem.Sagdan("          " + BrutLine, 7);
								Line = StokAd + MiktarLine + " " + Birim + BrutLine;
								yaz.sendData(Line);
							}
							;
							// The invoice type 1 line puts the VAT rate right after the unit
							// price, followed by the BRUT amount padded for width 9.
							if (MainActivity.Yazicitipi == 1) {
								String Line;
								;
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 16);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 6);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								BirimFiyatLine = Kutuphanem.Sagdan("          " + BirimFiyatLine, 6);
								BrutLine = Kutuphanem.Sagdan("            " + BrutLine, 9);
								Line = StokAd + MiktarLine + " " + Birim + " " + BirimFiyatLine + "  " + ToplamKdv + BrutLine;
								yaz.sendData(Line);
							}
							;
							if (MainActivity.Yazicitipi == 2) {
								String Line = "";
								String StokKodTamam = Kutuphanem.Soldan(StokKod + "          ", 12);
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 27);

								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 9);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								BrutLine = Kutuphanem.Sagdan("          " + BrutLine, 12);
								Isk1 = Kutuphanem.Sagdan("          " + Isk1, 4);
								Isk2 = Kutuphanem.Sagdan("          " + Isk2, 4);
								Isk3 = Kutuphanem.Sagdan("          " + Isk3, 4);
								Isk4 = Kutuphanem.Sagdan("          " + Isk4, 4);
								BrutLine = Kutuphanem.Sagdan("          " + BrutLine, 12);
								Line = StokKodTamam + StokAd + MiktarLine + " " + Birim + "  " + Isk1 + Isk2 + Isk3 + Isk4
										+ "  " + ToplamKdv + " " + BrutLine;
								yaz.sendData(Line);
							}

							if (MainActivity.Yazicitipi == 3) {
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 30);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 7);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								BirimFiyatLine = Kutuphanem.Sagdan("          " + BirimFiyatLine, 7);
								BrutLine = Kutuphanem.Sagdan("          " + BrutLine, 9);
								Isk1 = Kutuphanem.Sagdan("          " + Isk1, 4);
								Isk2 = Kutuphanem.Sagdan("          " + Isk2, 4);
								Isk3 = Kutuphanem.Sagdan("          " + Isk3, 4);
								Isk4 = Kutuphanem.Sagdan("          " + Isk4, 4);
								String Line = StokAd + MiktarLine + " " + Birim + " " + BirimFiyatLine + " " + BrutLine + " " + Isk1 + " "
										+ Isk2 + " " + Isk3 + " " + Isk4;
								yaz.sendData(Line);
							}

							if (MainActivity.Yazicitipi == 4) {
								String Line;
								;
								StokAd = Kutuphanem.Soldan(StokAd + "                         ", 15);
								MiktarLine = Kutuphanem.Sagdan("          " + MiktarLine, 6);
								String Birim = Kutuphanem.Soldan(StokBirim + "        ", 3);
								BrutLine = Kutuphanem.Sagdan("          " + BrutLine, 7);
								Line = StokAd + MiktarLine + " " + Birim + BrutLine;
								yaz.sendData(Line);
							}
						} catch (Exception ex) {
							Raporyaz("Kalem atlandı: " + ex.getMessage());
						}
					}
					SatisFaturaDetaylari.close();

					// Type 4 footer: five totals padded for width 8, then the note.
					if (MainActivity.Yazicitipi == 4) {
						yaz.sendData("\n");
						yaz.sendData("___________________");
						BrutToplamLine = Kutuphanem.Sagdan("          " + BrutToplamLine, 8);
						IskontoToplamLine = Kutuphanem.Sagdan("          " + IskontoToplamLine, 8);
						NetToplamLine = Kutuphanem.Sagdan("          " + NetToplamLine, 8);
						KdvToplamLine = Kutuphanem.Sagdan("          " + KdvToplamLine, 8);
						GenelToplamLine = Kutuphanem.Sagdan("          " + GenelToplamLine, 8);
						yaz.sendData("Brüt  :" + BrutToplamLine);
						yaz.sendData("İsk   :" + IskontoToplamLine);
						yaz.sendData("Net   :" + NetToplamLine);
						yaz.sendData("Kdv   :" + KdvToplamLine);
						yaz.sendData("GenelT.:" + GenelToplamLine);
						yaz.sendData("\n");
						yaz.sendData(tmpAciklama);
						yaz.sendData("\n");
						yaz.sendData("\n");
						yaz.sendData("\n");
						DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
						String ds2 = df2.format(Vade);

					} else {
						// Every other type gets the five totals as label-plus-value lines, without
						// the note.
						yaz.sendData("");
						yaz.sendData("_____________________________");
						int Uzunluk = 11;
						String Sol = "Brüt Tutar :";
						String Sag = BrutToplamLine;
						Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
						yaz.sendData(Sol + Sag);
						Sol = "İsk Tutar  :";
						Sag = IskontoToplamLine;
						Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
						yaz.sendData(Sol + Sag);
						Sol = "Kdv Matrah :";
						Sag = NetToplamLine;
						Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
						yaz.sendData(Sol + Sag);
						Sol = "Kdv Tutar  :";
						Sag = KdvToplamLine;
						Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
						yaz.sendData(Sol + Sag);
						Sol = "Genel Tutar:";
						Sag = GenelToplamLine;
						Sag = Kutuphanem.Sagdan("             " + Sag, Uzunluk);
						yaz.sendData(Sol + Sag);

						DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
						String ds2 = df2.format(Vade);

						yaz.sendData("");
						yaz.sendData("");
						yaz.sendData("");
						yaz.sendData("");
					}
				} catch (Exception ex) {
				    Raporyaz("Hata:" + ex.getMessage());
				    bluetoothKapat();
				    return;
				}
				}
				// Rows after the first fall through every i == 0 block.
				i++;


			}

			// Only reached if the print completed without an early return.
			satisotomasyondb.SorguCalistir("UPDATE FATURA SET BASIM=1 WHERE  ID=" + Id);
			yaz.closeBT();
			// Invoices return to FaturalarActivity without a confirmation dialog.
			Intent passIntent = new Intent(YazdirActivity.this, FaturalarActivity.class);

			startActivity(passIntent);
			Raporyaz("Yazdırıldı.");
		} catch (Exception ex) {
			Raporyaz("Hata:" + ex.getMessage());
			bluetoothKapat();
		} finally {
			if (SatisFaturalari != null) {
				SatisFaturalari.close();
			}
		}
	}

	/**
	 * Prints a collection receipt for TAHSILATFIS id Id. Each TAHSILAT row with that FISREF is one
	 * payment item. The header comes from the first row, and each row adds its own type and amount
	 * lines. The footer subtracts the summed amounts from the customer's open balance. When
	 * Secenek is false, a dialog then offers a second copy.
	 */
	public void TahsilatMakbuzuYazdir(String Id, boolean Secenek) {
		int i = 0;
		Cursor Tahsilatlar = null;
		try {
			// Non-numeric ids fail here and are logged as "Hata:".
			Id = String.valueOf(Long.parseLong(Id.trim()));
			// The receipt header fields are repeated on every payment row through subqueries on
			// TAHSILATFIS. Customer fields use a nested subquery with an exact code match.
			// ONCEKIBAKIYE is the customer's ACIKHESAP value.
			String TahsilatlarQuery = "SELECT (TAHSILAT.FISREF) AS  ID," + "(SELECT FISNO FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF ) AS FISNO,"
					+ "(SELECT TARIH FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF ) AS TARIH,"
					+ "(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF ) AS CARIKOD,"
					+ "(SELECT ADI FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIAD,"
					+ "(SELECT ADRES FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIADRES,"
					+ "(SELECT VERGINO FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIVN,"
					+ "(SELECT VDAIRE FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIVD,"
					+ "(SELECT ILGILI FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS ILGILI,"
					+ "(SELECT IL FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIIL,"
					+ "(SELECT ILCE FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS CARIILCE,"
					+ "TUTAR," + "(SELECT ACIKLAMA FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF ) AS ACIKLAMA,"
					+ "TURU,VADE,SERINO,BANKA,ODEMEYERI,HESAPNO, "
					+ "(SELECT ACIKHESAP FROM CARILER WHERE KODU=(SELECT CARIKOD FROM TAHSILATFIS WHERE ID=TAHSILAT.FISREF )) AS ONCEKIBAKIYE "

					+ " FROM " + "TAHSILAT" + " WHERE 1=1 "  + " AND FISREF="
					+ Id;
			Tahsilatlar = satisotomasyondb.SqlLiteOku(TahsilatlarQuery);
			// Two-decimal grouped format, used for the item amounts and the balances.
			DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
			df.applyPattern("#,###,###,###.##");
			String CariStr="";
			String Aciklama = "";
			double tmpTutar = 0;
			String TutarLine = "";

			// fisteki tahsilat tutarlarinin toplami
			double Tutar = 0;
			// Overwritten on every row, so the footer uses the value read from the last row.
			double OncekiBakiyeS = 0;

			String Banka = "", OdemeYeri = "", SeriNo = "", CariAd = "", CariKod = "", FisNo = "";


			// With no payment rows the method returns before the printer is touched.
			if (Tahsilatlar.getCount() == 0) {
				Raporyaz("Hata Tahsilat Bulunamadı!");
				return;
			}
			// As in the other print methods, failures to find or open the printer are ignored here
			// and show up on the first send.
			if (Secenek == false) {
				try {
					yaz.findBT(MainActivity.YaziciAdi);
				} catch (Exception ex) {
					;
				}
				try {
					yaz.openBT();
				} catch (Exception ex) {
					;
				}
			}
			// Used for the receipt date in the header. It is recreated inside the loop before the
			// due date is formatted.
			DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");

			while (Tahsilatlar.moveToNext()) {
				int TahsilatiId = Tahsilatlar.getInt(Tahsilatlar.getColumnIndex("ID"));
				int Turu = Tahsilatlar.getInt(Tahsilatlar.getColumnIndex("TURU"));

				FisNo = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("FISNO"));
				CariAd = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("CARIAD"));
				CariKod = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("CARIKOD"));
				String CariAdres = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("CARIADRES"));
				String CariVergiNo = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("CARIVN"));
				String CariVergiDairesi = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("CARIVD"));
				String CariIl = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("CARIIL"));
				String CariIlce = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("CARIILCE"));
				SeriNo = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("SERINO"));
				Banka = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("BANKA"));
				OdemeYeri = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("ODEMEYERI"));
				String Ilgili = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("ILGILI"));

				// The customer name is cleaned with Metin and passed to GuvenliKes with a limit of
				// 50. The other customer fields are printed as read.
				CariAd = Kutuphanem.GuvenliKes(Metin(CariAd), 50);

				String TarString = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("TARIH"));
				// Unlike the order and invoice prints, the due date comes from the row's own VADE
				// column. A parse failure leaves the current date.
				String VadeString = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("VADE"));
				DateFormat dfVade = new SimpleDateFormat("yyyy-MM-dd");
				Date Tar = new Date();
				try {
					Tar = dfVade.parse(TarString);
				} catch (Exception ex) {
					;
				}
				Date Vade = new Date();
				try {
					Vade = dfVade.parse(VadeString);
				} catch (Exception ex) {
					;
				}

				Aciklama = Tahsilatlar.getString(Tahsilatlar.getColumnIndex("ACIKLAMA"));
				try {
					tmpTutar = Tahsilatlar.getDouble(Tahsilatlar.getColumnIndex("TUTAR"));
				} catch (Exception ex) {
					tmpTutar = 0;
				}
				// Running total over all rows. For example, 100 in cash plus 250 by card gives
				// 350.
				Tutar = Tutar + tmpTutar;
				TutarLine = df.format(tmpTutar);

					// Payment type codes 1 to 4 map to cash, credit card, cheque and promissory
					// note labels. Any other code prints an empty type.
					if (Turu == 1) {
					    CariStr = "Nakit Tahsilat";
					} else if (Turu == 2) {
					    CariStr = "Kredi Kartı";
					} else if (Turu == 3) {
					    CariStr = "Çek Tahsilatı";
					} else if (Turu == 4) {
					    CariStr = "Senet Tahsilatı";
					} else {
					    CariStr = "";
					}

				try {
					short Aktarim = Tahsilatlar.getShort(Tahsilatlar.getColumnIndex("AKTARIM"));
				} catch (Exception ex) {
					;
				}

				// A read failure keeps the value from the previous row, or 0 on the first row.
				try {
					OncekiBakiyeS = Tahsilatlar.getDouble(Tahsilatlar.getColumnIndex("ONCEKIBAKIYE"));
				} catch (Exception ex) {
					;
				}
				// Header, printed once. Type 6 indents the title and date block, and every other
				// type uses a compact left-aligned layout.
				if (i == 0) {

					yaz.sendData("");
					yaz.sendData("");

					if (MainActivity.Yazicitipi == 6) {
						yaz.sendDataKalin("                TAHSİLAT MAKBUZU");
						yaz.sendData("");
						yaz.sendData("" + MainActivity.FirmaAdi);
						yaz.sendData("" + MainActivity.FirmaAdresi);
						yaz.sendData("");
						yaz.sendData("                         Tarih  :" + df2.format(Tar));
						yaz.sendData("                         Fiş No :" + FisNo);
						yaz.sendData("");
						yaz.sendData("" + CariKod);
						yaz.sendData(CariAd);
						if ((CariAdres != null) && (CariAdres.trim().length() > 0)) {
							yaz.sendData(CariAdres);
						}
						if ((CariIl != null) && (CariIl.trim().length() > 0)) {
							if ((CariIlce != null) && (CariIlce.trim().length() > 0)) {
								yaz.sendData(CariIl+ " " +CariIlce);
							} else
								yaz.sendData(CariIl);
						}

						// Joins the tax office and tax number on one line. For example, "Merkez"
						// and "123" give "Merkez 123". The line is skipped if both are empty.
						String CariFaturaVergiDairesi = "";
						if ((CariVergiDairesi != null) && (CariVergiDairesi.trim().length() > 0)) {
							CariFaturaVergiDairesi = CariVergiDairesi;
						}
						if ((CariVergiNo != null) && (CariVergiNo.trim().length() > 0)) {
							CariFaturaVergiDairesi = CariFaturaVergiDairesi + " " + CariVergiNo;
						}
						if (CariFaturaVergiDairesi.trim().length() > 0) {
							yaz.sendData(CariFaturaVergiDairesi);
						}

					} else {
						yaz.sendDataKalin("      TAHSİLAT MAKBUZU");
						yaz.sendData("");
						yaz.sendData("   " + MainActivity.FirmaAdi);
						yaz.sendData( "Adres: " + MainActivity.FirmaAdresi);
						yaz.sendData("");
						yaz.sendData("Tarih  :" + df2.format(Tar));
						yaz.sendData("Fiş No :" + FisNo);
						yaz.sendData("");
						yaz.sendData("Sayın:" + CariKod);
						yaz.sendData(CariAd);
						if ((CariAdres != null) && (CariAdres.trim().length() > 0)) {
							yaz.sendData(CariAdres);
						}
						if ((CariVergiDairesi != null) && (CariVergiDairesi.trim().length() > 0)) {
							yaz.sendData(CariVergiDairesi);
						}
						if ((CariVergiNo != null) && (CariVergiNo.trim().length() > 0)) {
							yaz.sendData(CariVergiNo);
						}
					}
					yaz.sendData("");
					yaz.sendData("Detay");
					yaz.sendData("________________");
				}
				// Incremented before the item lines, so every row, the first included, prints its
				// own item block.
				i++;
				yaz.sendData("Türü     :" + CariStr);
				yaz.sendData("Tutarı   :" + TutarLine);
				df2 = new SimpleDateFormat("dd-MM-yyyy");
				String ds = df2.format(Vade);
				// Cheques print serial number, bank, place of payment and due date. Notes print
				// place and due date. Other types print only type and amount.
				if (Turu == 3) { // Çek Tahsilatı
					yaz.sendData("Çekno     :" + SeriNo);
					yaz.sendData("Banka     :" + Banka);
					yaz.sendData("Ödeme Yeri:" + OdemeYeri);
					yaz.sendData("Ödeme Vade:" + ds);
				} else if (Turu == 4) {
					yaz.sendData("Ödeme Yeri:" + OdemeYeri);
					yaz.sendData("Ödeme Vade:" + ds);
				}
				;
				yaz.sendData("________________");
			}

			// Footer. The note printed is the ACIKLAMA value read with the last row.
			if (MainActivity.Yazicitipi == 6) {
				String tmpA = df.format(OncekiBakiyeS);
				String tmpB = df.format(OncekiBakiyeS - Tutar);

				yaz.sendData(Aciklama);
				yaz.sendData("Tahsil Edilmiştir.   ");
				yaz.sendData("Tahsil Eden :" + MainActivity.PlasiyerAdi);
				yaz.sendData("");
				yaz.sendData("");
				yaz.sendData("");
				yaz.sendData("");

			} else {
				// The closing balance is the previous balance minus the receipt total. For
				// example, 1000 minus 350 gives 650.
				yaz.sendData(Aciklama);
				yaz.sendData("Tahsil Edilmiştir.");
				yaz.sendData("Tahsil Eden :" + MainActivity.PlasiyerAdi);
				yaz.sendData("");
				yaz.sendData("");
				String TutarLine1 = df.format(OncekiBakiyeS);
				yaz.sendData("Önceki Bakiye :" + TutarLine1);

				String TutarLine2 = df.format(OncekiBakiyeS - Tutar);
				yaz.sendData("Son Bakiye :" + TutarLine2);
				yaz.sendData("");
				yaz.sendData("");
				yaz.sendData("");
				yaz.sendData("");
			}

			// The receipt is marked before the dialog is shown, so a second copy prints an
			// already-marked record.
			satisotomasyondb.SorguCalistir("UPDATE TAHSILATFIS SET BASIM=1 WHERE  ID=" + Id);

			// show() does not block. "Yazdırıldı." is logged and the cursor is closed while the
			// dialog is still open. Evet reprints with Secenek true, which skips opening the
			// printer and reuses the open link, and that call then closes the link itself and
			// opens TahsilatlarActivity. Hayır closes and navigates, and cancelling only closes.
			if (Secenek == false) {
				new AlertDialog.Builder(this).setTitle("Tahsilat Makbuzu Firma Kopyası ?").setMessage("Tahsilat Makbuzu 2.Kopya Yazılsın mı ?")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Reads the field set in onCreate, not this call's Id parameter.
								// Both hold the same receipt only because onCreate passes that
								// field in.
								TahsilatMakbuzuYazdir(GelenTahsilatId, true);
							}
						}).setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								try {
									yaz.closeBT();
								} catch (IOException ex) {
									// A close failure here is printed to the stack trace only, and
									// navigation still happens.
									ex.printStackTrace();
								}
								Intent passIntent = new Intent(YazdirActivity.this, TahsilatlarActivity.class);
							    startActivity(passIntent);
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								bluetoothKapat();
							}
						}).show();
			} else {
				// The path taken by a second copy, or by any call with Secenek true: close the
				// link and return to the receipt list.
				yaz.closeBT();
				Intent passIntent = new Intent(YazdirActivity.this, TahsilatlarActivity.class);
				startActivity(passIntent);
			}
			Raporyaz("Yazdırıldı.");
		} catch (Exception ex) {
			Raporyaz("Hata:" + ex.getMessage());
			// Errors close the link, and the user stays on this screen with the log visible.
			bluetoothKapat();
		} finally {
			if (Tahsilatlar != null) {
				Tahsilatlar.close();
			}
		}
	}

	/**
	 * Appends one message and a newline to the Rapor text and shows the whole log in the status
	 * TextView. The view is looked up on each call, so setContentView must have run first. Rapor
	 * must be set to "" first, otherwise the log would start with "null".
	 */
	public void Raporyaz(String gelenMesaj) {
		textrapor = (TextView) findViewById(R.id.textViewYazdirmaDurumu);
		Rapor += gelenMesaj + "\n";
		textrapor.setText(Rapor);

		}

	/**
	 * Status view, refreshed by each Raporyaz call.
	 */
	private TextView textrapor;
	/**
	 * Accumulated log text. It is reset to "" in onCreate before any print method can write to it.
	 */
	String Rapor;
	/**
	 * Extras of the starting intent. If there are none, each getString below throws and the
	 * matching id becomes null.
	 */
	private Bundle gelenveriler;

	/**
	 * The order matters. The layout, database helper, printer object and log text must all be
	 * ready before the first print method runs, because those methods use all four. If several ids
	 * are present, the prints run one after another on the shared printer object.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yazdir);


		satisotomasyondb = new Veritabani(this);

		yaz = new Yazdirma();

		// getIntent() metodu bir Intent nesnesi dönderir, getExtras metodu ise dönen
		// nesneye ait verileri gösterir.
		gelenveriler = getIntent().getExtras();

		Rapor = "";

		try {
			// A missing bundle or key leaves the id null, and that print is skipped.
			GelenSiparisId = gelenveriler.getString("GelenSiparisId");
		} catch (Exception ex) {
			GelenSiparisId = null;
		}
		if (GelenSiparisId != null && !GelenSiparisId.isEmpty()) {
			SiparisMakbuzuYazdir(GelenSiparisId, false);
		}
		try {
			GelenTahsilatId = gelenveriler.getString("GelenTahsilatId");
		} catch (Exception ex) {
			GelenTahsilatId = null;
		}
		if (GelenTahsilatId != null && !GelenTahsilatId.isEmpty()) {
			// This call may leave a second-copy dialog open while onCreate continues to the
			// invoice check and the button setup.
			TahsilatMakbuzuYazdir(GelenTahsilatId, false);
		}

		try {
			GelenFaturaId = gelenveriler.getString("GelenFaturaId");
		} catch (Exception ex) {
			GelenFaturaId = null;
		}
		if (GelenFaturaId != null && !GelenFaturaId.isEmpty()) {
			FaturaYazdir(GelenFaturaId, false);
		}

		// Butonlar
		Button buttonYazdiAnamenu = (Button) findViewById(R.id.buttonYazdiAnamenu);
		// The two flags clear the current task and start the main menu as the root of a new one,
		// so Back does not return to this screen.
		buttonYazdiAnamenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				Intent passIntent = new Intent(YazdirActivity.this, YeniAnaMenuActivity.class);
				passIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				passIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(passIntent);

			}
		});

	}

	/**
	 * Closes the printer link if a printer object exists. Any exception from closing is discarded,
	 * so this can be called from error handlers without raising again.
	 */
	private void bluetoothKapat() {
		try {
			if (yaz != null) {
				yaz.closeBT();
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * All text read from the cursors passes through Kutuphanem.GuvenliMetin before printing.
	 */
	private static String Metin(String text) {
		return Kutuphanem.GuvenliMetin(text);
	}

}
