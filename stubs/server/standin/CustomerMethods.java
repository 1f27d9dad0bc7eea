/*
 * Part of the web-service stand-in (stubs/server): the customer-account methods (new customer, location and
 * e-mail updates, last year's statement, ageing, statements as PDF/Excel or by mail, the PDF mail of the viewer
 * and the support tickets), answered from the seed (stubs/server/seed/customer.json + master.json) and from what
 * the app sent. Mails are recorded in table MAILLER instead of being sent.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Tables: CARILER (DownloadMethods' customers; CariKaydet adds to it, the updates change Email / Lat / Lon),
 * CARIHAREKETLERIGECENYIL (the previous year's books, which the company keeps apart; their closing balance is the
 * "Devir" of this year), DESTEKTALEPLERI (Id, CariKodu, PlasiyerKodu, Konu, Detay, Tarih, Tamamlandi, Kullanici),
 * DESTEKAKSIYONLARI (TalepId, Aksiyon, AksiyonZamani, AksiyonAlanKullanici), EMAILGUNCELLEMELERI and
 * KONUMGUNCELLEMELERI (what the app sent), MAILLER (DocumentMethods' fields Method, PlasiyerKodu, Adres, Konu,
 * BelgeNo = attachment name, Boyut, Excel; plus Id, EkTuru, EkVeri, CariKodu, Zaman).
 * This year's movements are DownloadMethods.movements (seed + sent invoices and collections).
 */
public final class CustomerMethods {
    private CustomerMethods() { }

    public static void register(Map<String, SoapMethod> m) {
        m.put("CariKaydet", CustomerMethods::cariKaydet);
        m.put("CariHesapKonumGuncelle", CustomerMethods::konumGuncelle);
        m.put("EmailAdresGuncelle", CustomerMethods::emailGuncelle);
        m.put("CariHareketleriGetirGecenYil", CustomerMethods::gecenYil);
        m.put("CariHareketleriGetirYaslandirma", CustomerMethods::yaslandirma);
        m.put("CariExtreGetirVeGonder", r -> extre(r, false));
        m.put("CariDetayExtreGetirVeGonder", r -> extre(r, true));
        m.put("MobilPdfGonder", CustomerMethods::pdfMailGonder);
        m.put("DestekTalebiOlustur", CustomerMethods::destekOlustur);
        m.put("DestekTalepleriniListeleCari", CustomerMethods::destekListeleCari);
        m.put("DestekTalepleriniListeleAksiyon", CustomerMethods::destekAksiyonlar);
        m.put("DestekTalepleriniListeleTumu", CustomerMethods::destekListeleTumu);
    }

    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";

    private static Map<String, Object> cari(Store store, String kodu) {
        List<Map<String, Object>> l = store.where("CARILER", "Kodu", kodu.trim());
        return l.isEmpty() ? null : l.get(0);
    }

    // ------------------------------------------------------------------ customer card

    /** A new customer of the requesting salesperson; the next CarileriGetir1 lists it. */
    private static Object cariKaydet(Request r) {
        String adi = r.param("Adi").trim();
        if (adi.isEmpty()) return Wire.result(false, 0, "", "Cari adı boş olamaz.");
        String kodu = r.param("Kodu").trim();
        List<Map<String, Object>> cariler = r.store.table("CARILER");
        synchronized (cariler) {
            if (kodu.isEmpty()) {
                do {
                    kodu = String.format("120.99.%03d", r.store.nextId("YENICARIKODU", 1));
                } while (cari(r.store, kodu) != null);
            } else if (cari(r.store, kodu) != null) {
                return Wire.result(false, 0, kodu, "Bu kodla bir cari hesap zaten var: " + kodu);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("Kodu", kodu);
            c.put("Adi", adi);
            c.put("Adres", r.param("Adres"));
            c.put("Ilce", r.param("Ilce"));
            c.put("Il", r.param("Il"));
            c.put("Tel", r.param("Tel"));
            c.put("Vdaire", r.param("VergiDaire"));
            c.put("Vno", r.param("Vergino"));
            c.put("TckNo", r.param("Tckno"));
            c.put("Email", r.param("Email"));
            for (String f : new String[] {"Risklimit", "CekRiski", "SenetRiski", "IslemTarihiGecHesapTutari", "VadeTarihiGecTutari"}) {
                c.put(f, 0.0);
            }
            c.put("OrtalamaVade", "");
            c.put("YoneticiNotu", "");
            c.put("Kosulkodu", "");
            for (int i = 1; i <= 7; i++) c.put("KullS" + i, "");
            for (int i = 1; i <= 5; i++) c.put("OzelKod" + i, "");
            c.put("FiyatGrubu", "");
            // The person's name (sole proprietorship) and the trade type go into the free notes.
            String sahis = (r.param("SahisAdi").trim() + " " + r.param("SahisSoyadi").trim()).trim();
            c.put("Aciklama1", sahis);
            c.put("Aciklama2", "TicariTuru:" + r.param("TicariTuru").trim());
            c.put("Aciklama3", r.param("Fax"));
            c.put("Grupkodu", "");
            c.put("NetsisAnaCariKodu", "");
            c.put("Kilit", "");
            c.put("BakiyeSb1", 0.0);
            c.put("BakiyeSb2", 0.0);
            c.put("BakiyeSb3", 0.0);
            c.put("RiskInsiyatifli", 0.0);
            c.put("Gunugecinsiyatifli", 0.0);
            c.put("CariVadeGun", "0");
            c.put("CepTel", r.param("Tel"));
            c.put("Ilgili", sahis);
            c.put("Lon", 0.0);
            c.put("Lat", 0.0);
            c.put("AltGrupkodu", "");
            c.put("PlasiyerKodu", r.param("PlasiyerKodu").trim());
            cariler.add(c);
        }
        return Wire.result(true, r.store.nextId("CARIID", 1000), kodu, "Cari hesap kaydedildi.");
    }

    private static Object konumGuncelle(Request r) {
        Map<String, Object> c = cari(r.store, r.param("Carikodu"));
        if (c == null) return Wire.result(false, 0, "", "Cari bulunamadı: " + r.param("Carikodu"));
        double lat = r.doubleParam("Lat");
        double lon = r.doubleParam("Lon");
        synchronized (r.store.table("CARILER")) {
            c.put("Lat", lat);
            c.put("Lon", lon);
        }
        int id = r.store.nextId("KONUMGUNCELLEME", 1);
        r.store.insert("KONUMGUNCELLEMELERI", Wire.row("Id", id, "CariKodu", c.get("Kodu"), "Lat", lat, "Lon", lon,
                "PlasiyerKodu", r.param("PlasiyerKodu"), "Zaman", new SimpleDateFormat(ISO).format(new Date())));
        return Wire.result(true, id, "", "Konum güncellendi.");
    }

    private static Object emailGuncelle(Request r) {
        String yeni = r.param("Email").trim();
        Map<String, Object> c = cari(r.store, r.param("Carikodu"));
        if (c == null) return Wire.result(false, 0, "", "Cari bulunamadı: " + r.param("Carikodu"));
        if (!yeni.contains("@")) return Wire.result(false, 0, "", "Geçersiz e-posta adresi: " + yeni);
        Object eski;
        synchronized (r.store.table("CARILER")) {
            eski = c.get("Email");
            c.put("Email", yeni);
        }
        int id = r.store.nextId("EMAILGUNCELLEME", 1);
        r.store.insert("EMAILGUNCELLEMELERI", Wire.row("Id", id, "CariKodu", c.get("Kodu"), "EskiEmail", Wire.str(eski),
                "GonderilenEskiEmail", r.param("EskiEmail"), "YeniEmail", yeni, "PlasiyerKodu", r.param("PlasiyerKodu"),
                "Zaman", new SimpleDateFormat(ISO).format(new Date())));
        return Wire.result(true, id, "", "E-posta adresi güncellendi.");
    }

    // ------------------------------------------------------------------ movements

    /** Last year's movements of the customer, in date order, with a running Bakiye. */
    private static Object gecenYil(Request r) {
        return new Rows("CariHareket", withBalance(sorted(r.store.where("CARIHAREKETLERIGECENYIL", "Carikod",
                r.param("CariKodu").trim()))));
    }

    /** This year's movements of one customer (DownloadMethods.movements), with a running Bakiye. */
    static List<Map<String, Object>> buYil(Store store, String kodu) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> h : DownloadMethods.movements(store)) {
            if (Wire.str(h.get("Carikod")).equals(kodu)) l.add(h);
        }
        return withBalance(l);
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> l) {
        l.sort((a, b) -> {
            Date x = Wire.date(a.get("TarihStr"));
            Date y = Wire.date(b.get("TarihStr"));
            return (x == null ? new Date(0) : x).compareTo(y == null ? new Date(0) : y);
        });
        return l;
    }

    private static List<Map<String, Object>> withBalance(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        double b = 0;
        for (Map<String, Object> h : l) {
            b += Wire.num(h.get("Borc")) - Wire.num(h.get("Alacak"));
            Map<String, Object> row = new LinkedHashMap<>(h);
            row.put("Bakiye", Wire.money(b));
            out.add(row);
        }
        return out;
    }

    /**
     * Open items for ageing: the customer's credits close its debits oldest first (FIFO); each debit with something
     * left is returned with KalanTutar (the remainder) and Bakiye (open total up to that item).
     */
    private static Object yaslandirma(Request r) {
        String kodu = r.param("CariKodu").trim();
        List<Map<String, Object>> hareketler = buYil(r.store, kodu);
        double alacak = 0;
        for (Map<String, Object> h : hareketler) alacak += Wire.num(h.get("Alacak"));
        List<Map<String, Object>> out = new ArrayList<>();
        double acik = 0;
        for (Map<String, Object> h : hareketler) {
            double borc = Wire.num(h.get("Borc"));
            if (borc <= 0) continue;
            double kapanan = Math.min(borc, alacak);
            alacak -= kapanan;
            double kalan = Wire.money(borc - kapanan);
            if (kalan <= 0) continue;
            acik += kalan;
            out.add(Wire.row("Aciklama", h.get("Aciklama"), "Borc", borc, "Alacak", 0, "Bakiye", Wire.money(acik),
                    "Carikod", kodu, "Fisno", h.get("Fisno"), "TarihStr", h.get("TarihStr"),
                    "VadeStr", Wire.str(h.get("VadeStr")).isEmpty() ? h.get("TarihStr") : h.get("VadeStr"),
                    "KalanTutar", kalan));
        }
        return new Rows("CariHareket", out);
    }

    // ------------------------------------------------------------------ statements and mails

    /**
     * The statement (or the detailed one, with the lines of the invoices the app sent) of this year as a PDF,
     * or as an Excel (SpreadsheetML) file when ExcelMailGonder; with MailGonder it is mailed to MailAdresi (or the
     * customer's e-mail) and the mail recorded. The file's bytes are the answer (base64).
     */
    private static Object extre(Request r, boolean detay) throws IOException {
        String kodu = r.param("CariKodu").trim();
        Map<String, Object> c = cari(r.store, kodu);
        if (c == null) throw new IllegalArgumentException("Cari bulunamadı: " + kodu);
        String adi = r.param("CariAdi").trim().isEmpty() ? Wire.str(c.get("Adi")) : r.param("CariAdi").trim();
        boolean excel = "true".equalsIgnoreCase(r.param("ExcelMailGonder").trim());
        boolean mail = "true".equalsIgnoreCase(r.param("MailGonder").trim());
        String baslik = detay ? "Detaylı Hesap Extresi" : "Hesap Extresi";
        List<Map<String, Object>> hareketler = buYil(r.store, kodu);
        Map<String, List<String>> satirlar = detay ? faturaSatirlari(r.store) : new HashMap<>();
        byte[] dosya = excel ? extreExcel(baslik, kodu, adi, hareketler, satirlar)
                : extrePdf(baslik, kodu, adi, hareketler, satirlar);
        if (mail) {
            String kime = r.param("MailAdresi").trim();
            if (kime.isEmpty()) kime = Wire.str(c.get("Email"));
            if (!kime.contains("@")) throw new IllegalArgumentException("Mail adresi yok: " + kodu);
            mailKaydet(r, kime, baslik + " - " + adi, baslik + (excel ? ".xls" : ".pdf"),
                    excel ? "application/vnd.ms-excel" : "application/pdf", dosya, kodu);
        }
        return dosya;
    }

    /** Lines of the completed invoices the app sent, by document number. */
    private static Map<String, List<String>> faturaSatirlari(Store store) {
        Map<Integer, String> belgeNo = new HashMap<>();
        for (Map<String, Object> f : store.rows("FATURALAR")) {
            if (SendMethods.TAMAMLANDI.equals(f.get("Durum"))) belgeNo.put(Wire.integer(f.get("Id")), Wire.str(f.get("BelgeNo")));
        }
        Map<String, List<String>> out = new HashMap<>();
        for (Map<String, Object> k : store.rows("FATURAKALEMLERI")) {
            String no = belgeNo.get(Wire.integer(k.get("FaturaId")));
            if (no == null) continue;
            out.computeIfAbsent(no, x -> new ArrayList<>()).add(Wire.str(k.get("MalzemeKodu")) + " " + Wire.str(k.get("MalzemeAdi"))
                    + "  " + tutar(Wire.num(k.get("Miktar"))) + " " + Wire.str(k.get("Brm")) + " x " + tutar(Wire.num(k.get("Fiyat")))
                    + " = " + tutar(Wire.num(k.get("Net"))));
        }
        return out;
    }

    private static String tutar(double d) {
        return String.format(java.util.Locale.forLanguageTag("tr-TR"), "%,.2f", d);
    }

    private static final float[] KOLON = {40, 100, 180, 330, 400, 470, 540};

    static byte[] extrePdf(String baslik, String kodu, String adi, List<Map<String, Object>> hareketler,
            Map<String, List<String>> satirlar) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            PDFont font = font(doc);
            Sayfa s = new Sayfa(doc, font);
            s.yaz(40, 14, baslik);
            s.yeniSatir(20);
            s.yaz(40, 10, "Cari: " + kodu + " - " + adi);
            s.yeniSatir(14);
            s.yaz(40, 10, "Tarih: " + new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
            s.yeniSatir(22);
            String[] basliklar = {"Tarih", "Fiş No", "Açıklama", "Vade", "Borç", "Alacak", "Bakiye"};
            for (int i = 0; i < basliklar.length; i++) s.yaz(KOLON[i], 9, basliklar[i]);
            s.yeniSatir(14);
            double borc = 0, alacak = 0, bakiye = 0;
            for (Map<String, Object> h : hareketler) {
                borc += Wire.num(h.get("Borc"));
                alacak += Wire.num(h.get("Alacak"));
                bakiye = Wire.num(h.get("Bakiye"));
                s.yaz(KOLON[0], 8, Wire.str(h.get("TarihStr")));
                s.yaz(KOLON[1], 8, Wire.str(h.get("Fisno")));
                s.yaz(KOLON[2], 8, kisalt(Wire.str(h.get("Aciklama")), 28));
                s.yaz(KOLON[3], 8, Wire.str(h.get("VadeStr")));
                s.yazSag(KOLON[4] + 60, 8, Wire.num(h.get("Borc")) == 0 ? "" : tutar(Wire.num(h.get("Borc"))));
                s.yazSag(KOLON[5] + 60, 8, Wire.num(h.get("Alacak")) == 0 ? "" : tutar(Wire.num(h.get("Alacak"))));
                s.yazSag(KOLON[6] + 55, 8, tutar(bakiye));
                s.yeniSatir(12);
                for (String satir : satirlar.getOrDefault(Wire.str(h.get("Fisno")), java.util.Collections.emptyList())) {
                    s.yaz(KOLON[2], 7, satir);
                    s.yeniSatir(10);
                }
            }
            s.yeniSatir(8);
            s.yaz(KOLON[2], 9, "Toplam");
            s.yazSag(KOLON[4] + 60, 9, tutar(borc));
            s.yazSag(KOLON[5] + 60, 9, tutar(alacak));
            s.yazSag(KOLON[6] + 55, 9, tutar(Wire.money(borc - alacak)));
            s.bitir();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static String kisalt(String s, int n) {
        return s.length() <= n ? s : s.substring(0, n - 1) + "…";
    }

    /** A Unicode TrueType font of the system when there is one (Turkish letters), else Helvetica. */
    private static PDFont font(PDDocument doc) throws IOException {
        for (String p : new String[] {"/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf",
                "/usr/share/fonts/truetype/liberation/LiberationSans-Regular.ttf", "C:/Windows/Fonts/arial.ttf",
                "/System/Library/Fonts/Supplemental/Arial.ttf", "/Library/Fonts/Arial.ttf"}) {
            File f = new File(p);
            if (f.isFile()) return PDType0Font.load(doc, f);
        }
        return new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    }

    /** Writes lines top-down on A4 pages, opening a new page when one is full. */
    private static final class Sayfa {
        private final PDDocument doc;
        private final PDFont font;
        private PDPageContentStream cs;
        private float y;

        Sayfa(PDDocument doc, PDFont font) throws IOException {
            this.doc = doc;
            this.font = font;
            yeniSayfa();
        }

        private void yeniSayfa() throws IOException {
            if (cs != null) cs.close();
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            cs = new PDPageContentStream(doc, page);
            y = page.getMediaBox().getHeight() - 50;
        }

        void yeniSatir(float h) throws IOException {
            y -= h;
            if (y < 50) yeniSayfa();
        }

        void yaz(float x, float size, String text) throws IOException {
            cs.beginText();
            cs.setFont(font, size);
            cs.newLineAtOffset(x, y);
            cs.showText(kodlanabilir(text));
            cs.endText();
        }

        void yazSag(float sag, float size, String text) throws IOException {
            String t = kodlanabilir(text);
            yaz(sag - font.getStringWidth(t) / 1000f * size, size, t);
        }

        /** Letters the font can't write become their plain Latin forms (ğ → g, ş → s, ı → i, …). */
        private String kodlanabilir(String s) {
            StringBuilder b = new StringBuilder(s.length());
            for (int i = 0; i < s.length(); i++) {
                String ch = String.valueOf(s.charAt(i));
                try {
                    font.encode(ch);
                    b.append(ch);
                } catch (IllegalArgumentException | IOException e) {
                    String n = java.text.Normalizer.normalize(ch.replace('ı', 'i').replace('İ', 'I').replace('…', '.'),
                            java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
                    b.append(n.isEmpty() || n.charAt(0) > 0x7e ? "?" : n);
                }
            }
            return b.toString();
        }

        void bitir() throws IOException {
            cs.close();
        }
    }

    /** The statement as an Excel 2003 XML workbook (SpreadsheetML). */
    static byte[] extreExcel(String baslik, String kodu, String adi, List<Map<String, Object>> hareketler,
            Map<String, List<String>> satirlar) {
        StringBuilder x = new StringBuilder();
        x.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n")
         .append("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n")
         .append("<Worksheet ss:Name=\"Extre\"><Table>\n");
        hucreler(x, baslik, kodu + " - " + adi);
        hucreler(x, "Tarih", "Fiş No", "Açıklama", "Vade", "Borç", "Alacak", "Bakiye");
        double borc = 0, alacak = 0;
        for (Map<String, Object> h : hareketler) {
            borc += Wire.num(h.get("Borc"));
            alacak += Wire.num(h.get("Alacak"));
            x.append("<Row>");
            for (String f : new String[] {"TarihStr", "Fisno", "Aciklama", "VadeStr"}) hucre(x, "String", Wire.str(h.get(f)));
            for (String f : new String[] {"Borc", "Alacak", "Bakiye"}) hucre(x, "Number", StandInServer.text(Wire.num(h.get(f))));
            x.append("</Row>\n");
            for (String satir : satirlar.getOrDefault(Wire.str(h.get("Fisno")), java.util.Collections.emptyList())) {
                hucreler(x, "", "", satir);
            }
        }
        x.append("<Row>");
        for (int i = 0; i < 3; i++) hucre(x, "String", i == 2 ? "Toplam" : "");
        hucre(x, "String", "");
        hucre(x, "Number", StandInServer.text(Wire.money(borc)));
        hucre(x, "Number", StandInServer.text(Wire.money(alacak)));
        hucre(x, "Number", StandInServer.text(Wire.money(borc - alacak)));
        x.append("</Row>\n</Table></Worksheet>\n</Workbook>\n");
        return x.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void hucreler(StringBuilder x, String... values) {
        x.append("<Row>");
        for (String v : values) hucre(x, "String", v);
        x.append("</Row>\n");
    }

    private static void hucre(StringBuilder x, String type, String v) {
        x.append("<Cell><Data ss:Type=\"").append(type).append("\">").append(StandInServer.escape(v)).append("</Data></Cell>");
    }

    /** The mail is recorded in MAILLER (as DocumentMethods does), not sent; the attachment is kept as base64. */
    private static int mailKaydet(Request r, String kime, String konu, String ek, String ekTuru, byte[] dosya, String cariKodu) {
        int id = r.store.nextId("MAIL", 1);
        r.store.insert("MAILLER", Wire.row("Method", r.method, "PlasiyerKodu", r.param("PlasiyerKodu"), "Adres", kime,
                "Konu", konu, "BelgeNo", ek, "Boyut", (double) dosya.length, "Excel", ekTuru.contains("excel") ? 1 : 0,
                "Id", id, "EkTuru", ekTuru, "EkVeri", Base64.getEncoder().encodeToString(dosya), "CariKodu", cariKodu,
                "Zaman", new SimpleDateFormat(ISO).format(new Date())));
        return id;
    }

    /** The PDF viewer's "send by mail": the PDF (base64 PdfVeri) goes to MailAdresi with Icerik as subject. */
    private static Object pdfMailGonder(Request r) {
        String kime = r.param("MailAdresi").trim();
        if (!kime.contains("@")) return Wire.result(false, 0, "", "Geçersiz mail adresi: " + kime);
        byte[] pdf;
        try {
            pdf = Base64.getMimeDecoder().decode(r.param("PdfVeri"));
        } catch (IllegalArgumentException e) {
            return Wire.result(false, 0, "", "PDF verisi okunamadı.");
        }
        if (pdf.length == 0) return Wire.result(false, 0, "", "PDF verisi boş.");
        String konu = r.param("Icerik").trim().isEmpty() ? "Belge" : r.param("Icerik").trim();
        int id = mailKaydet(r, kime, konu, konu + ".pdf", "application/pdf", pdf, "");
        return Wire.result(true, id, "", "Mail gönderildi: " + kime);
    }

    // ------------------------------------------------------------------ support tickets

    private static Object destekOlustur(Request r) {
        String konu = r.param("Konu").trim();
        if (konu.isEmpty()) return Wire.result(false, 0, "", "Konu boş olamaz.");
        int id = r.store.nextId("DESTEKTALEBI", 1 + maxId(r.store.rows("DESTEKTALEPLERI")));
        r.store.insert("DESTEKTALEPLERI", Wire.row("Id", id, "CariKodu", r.param("Carikodu").trim(),
                "PlasiyerKodu", r.param("PlasiyerKodu").trim(), "Konu", konu, "Detay", r.param("Detay"),
                "Tarih", new SimpleDateFormat(ISO).format(new Date()), "Tamamlandi", false,
                "Kullanici", r.param("UserName")));
        return Wire.result(true, id, String.valueOf(id), "Destek talebi oluşturuldu.");
    }

    private static int maxId(List<Map<String, Object>> rows) {
        int max = 0;
        for (Map<String, Object> row : rows) max = Math.max(max, Wire.integer(row.get("Id")));
        return max;
    }

    /** Durumu 0 = all, 1 = open, 2 = closed (the order of the screen's spinner: Tümü, Bekleyen, Kapanan). */
    private static boolean durumUyar(Map<String, Object> t, int durumu) {
        boolean kapandi = "true".equalsIgnoreCase(Wire.str(t.get("Tamamlandi")));
        return durumu == 0 || (durumu == 1 && !kapandi) || (durumu == 2 && kapandi);
    }

    private static Map<String, Object> talepSatiri(Map<String, Object> t) {
        return Wire.row("Id", t.get("Id"), "Konu", t.get("Konu"), "Detay", t.get("Detay"), "Tarih", t.get("Tarih"),
                "Tamamlandi", "true".equalsIgnoreCase(Wire.str(t.get("Tamamlandi"))), "Kullanici", t.get("Kullanici"));
    }

    private static Object destekListeleCari(Request r) {
        int durumu = r.intParam("Durumu");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : r.store.where("DESTEKTALEPLERI", "CariKodu", r.param("CariKodu").trim())) {
            if (durumUyar(t, durumu)) out.add(talepSatiri(t));
        }
        return new Rows("DestekTalebi", out);
    }

    private static Object destekListeleTumu(Request r) {
        int durumu = r.intParam("Durumu");
        Date bas = Wire.date(r.param("Tarih"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : r.store.rows("DESTEKTALEPLERI")) {
            Date d = Wire.date(t.get("Tarih"));
            if (bas != null && d != null && d.before(bas)) continue;
            if (durumUyar(t, durumu)) out.add(talepSatiri(t));
        }
        return new Rows("DestekTalebi", out);
    }

    private static Object destekAksiyonlar(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : r.store.where("DESTEKAKSIYONLARI", "TalepId", r.intParam("TalepId"))) {
            out.add(Wire.row("Aksiyon", a.get("Aksiyon"), "AksiyonZamani", a.get("AksiyonZamani"),
                    "AksiyonAlanKullanici", a.get("AksiyonAlanKullanici")));
        }
        return new Rows("DestekAksiyon", out);
    }
}
