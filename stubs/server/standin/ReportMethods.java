/*
 * Part of the web-service stand-in (stubs/server): the report methods the app's report screens reach
 * (RaporlarActivity, KonsolActivity, ChartActivity/2, RaporlarPdf, DashboardRaporlarActivity). The sales reports
 * are worked out from the stand-in's sales data (head-office invoices MERKEZFATURALAR/MERKEZFATURAKALEMLERI) and
 * the documents the app sent (SendMethods' FATURALAR/FATURAKALEMLERI and SIPARISLER/SIPARISKALEMLERI); the PDF
 * reports are built with PDFBox from the same figures.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Methods:
 * <ul>
 * <li>RaporSatislariGetir (PlasiyerKodu, Baslangic, Bitis, RaporTuru): the salesperson's sales in the date range
 *     (both days included) grouped by 1 customer, 2 product, 3 category (URUNLER.Kategori), 4 category / sub-category
 *     (Kategori / Kategori1). Rows "RaporVeri" with Satir1..Satir6 and Id: first a heading row, then one row per group
 *     (Satir1 code, Satir2 name, Satir3 quantity in the base unit, Satir4 net, Satir5 VAT, Satir6 total; amounts as
 *     "1.234,56"), last the TOPLAM row (Satir1 the number of groups). The charts leave out the first and the last row, as the app does.
 *     Sales are: head-office sales invoices (salesperson = the customer's PlasiyerKodu), the app's completed invoices
 *     (not returns) and the app's completed orders.</li>
 * <li>RaporHedefleriGetir (PlasiyerKodu, Baslangic, Bitis): the salesperson's targets (seed HEDEFLER) whose period
 *     meets the range: Satir1 title, Satir2 target, Satir3 net sales in the period's part inside the range,
 *     Satir4 what is left, Satir5 "%rate", Satir6 the period.</li>
 * <li>PdfRaporGetir (RaporTuru, Baslangic, Bitis): the sales report of that type as a PDF.</li>
 * <li>PdfRaporListesiniGetirV1 (PlasiyerKodu, CariKodu): the PDF reports (seed PDFRAPORLARI) — the general ones
 *     (Kapsam "Genel") when CariKodu is empty, else the customer ones ("Cari"); each with Id, Ad, Aciklama,
 *     HazirlanmaGerekli, HazirlanmaDurumu and SonHazirlanmaZamaniStr from the last run kept in PDFRAPORCIKTILARI.</li>
 * <li>PdfRaporGetirMobilRaporV1 (RaporId, Baslangic, Bitis, CariKodu): runs the report, keeps the PDF in
 *     PDFRAPORCIKTILARI (RaporId, PlasiyerKodu, CariKodu, Baslangic, Bitis, ZamanStr, Boyut, Pdf) and answers it.
 *     A report that needs preparation is prepared at once here.</li>
 * <li>PdfHazirRaporuGetirMobilRapor (RaporId): the salesperson's last kept PDF of that report.</li>
 * <li>GetDashboardLayoutKlasorleri / GetDashboardLayoutListesi: seed DASHBOARDKLASORLERI / DASHBOARDLAYOUTLARI.</li>
 * </ul>
 * Unknown reports and reports never run answer a SOAP fault, which the app reads as "no PDF".
 */
public final class ReportMethods {
    private ReportMethods() { }

    private static final String[] BASLIKLAR = {"", "Cari Adı", "Malzeme Adı", "Kategori", "Kategori / Alt Kategori"};

    public static void register(Map<String, SoapMethod> m) {
        m.put("RaporSatislariGetir", r -> new Rows("RaporVeri", satisRaporu(r.store, r.param("PlasiyerKodu").trim(),
                Wire.date(r.param("Baslangic")), Wire.date(r.param("Bitis")), r.intParam("RaporTuru"), "")));
        m.put("RaporHedefleriGetir", ReportMethods::hedefler);
        m.put("PdfRaporGetir", ReportMethods::pdfRaporGetir);
        m.put("PdfRaporListesiniGetirV1", ReportMethods::pdfRaporListesi);
        m.put("PdfRaporGetirMobilRaporV1", ReportMethods::pdfRaporCalistir);
        m.put("PdfHazirRaporuGetirMobilRapor", ReportMethods::pdfHazirRapor);
        m.put("GetDashboardLayoutKlasorleri", r -> new Rows("DashboardLayoutKlasor",
                Wire.pick(r.store.rows("DASHBOARDKLASORLERI"), "Id", "KlasorAdi", "ParentKlasorId")));
        m.put("GetDashboardLayoutListesi", r -> new Rows("DashboardLayout",
                Wire.pick(r.store.rows("DASHBOARDLAYOUTLARI"), "ID", "Adi", "Modul", "Tur", "Aciklama", "KlasorId",
                        "GenelDashboard", "YuklemeYolu")));
    }

    // ------------------------------------------------------------------ sales data

    /** One sold line: customer, product, base-unit quantity and amounts. */
    static final class Satis {
        String cariKodu, malzemeKodu;
        double miktar, net, kdv, genel;
    }

    private static Date gun(Date d) {
        return d == null ? null : Wire.date(new SimpleDateFormat("yyyy-MM-dd").format(d));
    }

    /** Whether the date text lies in [bas, bit] by day; an empty bound is open. */
    private static boolean aralikta(Object tarih, Date bas, Date bit) {
        Date d = gun(Wire.date(tarih));
        if (d == null) return false;
        Date b = gun(bas), s = gun(bit);
        return (b == null || !d.before(b)) && (s == null || !d.after(s));
    }

    private static void kalemEkle(List<Satis> out, String cari, List<Map<String, Object>> kalemler) {
        for (Map<String, Object> k : kalemler) {
            Satis s = new Satis();
            s.cariKodu = cari;
            s.malzemeKodu = Wire.str(k.get("MalzemeKodu"));
            double carpan = Wire.num(k.get("Carpan"));
            s.miktar = Wire.num(k.get("Miktar")) * (carpan > 0 ? carpan : 1);
            s.net = Wire.num(k.get("Net"));
            s.kdv = Wire.num(k.get("KdvTutar"));
            s.genel = Wire.num(k.get("GenelTutar"));
            out.add(s);
        }
    }

    /** The salesperson's sold lines in the range (of one customer when cariKodu is not empty). */
    static List<Satis> satislar(Store store, String plasiyer, Date bas, Date bit, String cariKodu) {
        List<Satis> out = new ArrayList<>();
        Map<String, String> cariPlasiyer = new HashMap<>();
        for (Map<String, Object> c : store.rows("CARILER")) cariPlasiyer.put(Wire.str(c.get("Kodu")), Wire.str(c.get("PlasiyerKodu")));

        for (Map<String, Object> f : store.rows("MERKEZFATURALAR")) {
            String cari = Wire.str(f.get("Carikod"));
            String turu = Wire.str(f.get("FaturaTuru")).toLowerCase(new Locale("tr"));
            if (turu.contains("iade") || !plasiyer.equals(cariPlasiyer.getOrDefault(cari, ""))) continue;
            if (!cariKodu.isEmpty() && !cariKodu.equals(cari)) continue;
            if (!aralikta(f.get("TarihStr"), bas, bit)) continue;
            kalemEkle(out, cari, HeadOfficeMethods.merkezFaturaKalemleri(store, f));
        }
        belgeler(store, out, "FATURALAR", "FATURAKALEMLERI", "FaturaId", plasiyer, bas, bit, cariKodu);
        belgeler(store, out, "SIPARISLER", "SIPARISKALEMLERI", "SiparisId", plasiyer, bas, bit, cariKodu);
        return out;
    }

    private static void belgeler(Store store, List<Satis> out, String table, String lineTable, String parent,
                                 String plasiyer, Date bas, Date bit, String cariKodu) {
        for (Map<String, Object> h : store.rows(table)) {
            if (!SendMethods.TAMAMLANDI.equals(h.get("Durum"))) continue;
            if (!plasiyer.equals(Wire.str(h.get("PlasiyerKodu")))) continue;
            String turu = Wire.str(h.get("FaturaTuru")).toLowerCase(new Locale("tr"));
            if (turu.contains("iade")) continue;
            String cari = Wire.str(h.get("CariKodu"));
            if (!cariKodu.isEmpty() && !cariKodu.equals(cari)) continue;
            if (!aralikta(h.get("TarihStr"), bas, bit)) continue;
            kalemEkle(out, cari, store.where(lineTable, parent, h.get("Id")));
        }
    }

    static String para(double v) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("tr", "TR"))).format(v);
    }

    static String miktar(double v) {
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(new Locale("tr", "TR"))).format(v);
    }

    /** The report rows of type 1..4 (heading, groups by code, TOPLAM). */
    static List<Map<String, Object>> satisRaporu(Store store, String plasiyer, Date bas, Date bit, int tur, String cariKodu) {
        if (tur < 1 || tur > 4) throw new IllegalArgumentException("Rapor türü 1-4 olmalı: " + tur);
        Map<String, String> cariAdlari = DownloadMethods.customerNames(store);
        Map<String, Map<String, Object>> urunler = new HashMap<>();
        for (Map<String, Object> u : store.rows("URUNLER")) urunler.put(Wire.str(u.get("Kodu")), u);

        Map<String, double[]> gruplar = new TreeMap<>();
        Map<String, String> adlar = new HashMap<>();
        double[] toplam = new double[4];
        for (Satis s : satislar(store, plasiyer, bas, bit, cariKodu)) {
            Map<String, Object> u = urunler.getOrDefault(s.malzemeKodu, new HashMap<>());
            String kod, ad;
            switch (tur) {
                case 1: kod = s.cariKodu; ad = cariAdlari.getOrDefault(s.cariKodu, ""); break;
                case 2: kod = s.malzemeKodu; ad = Wire.str(u.get("Adi")); break;
                case 3: kod = Wire.str(u.get("Kategori")); ad = kod; break;
                default: kod = Wire.str(u.get("Kategori")) + " / " + Wire.str(u.get("Kategori1")); ad = kod; break;
            }
            double[] g = gruplar.computeIfAbsent(kod, k -> new double[4]);
            adlar.put(kod, ad);
            double[] d = {s.miktar, s.net, s.kdv, s.genel};
            for (int i = 0; i < 4; i++) {
                g[i] += d[i];
                toplam[i] += d[i];
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        int id = 0;
        rows.add(Wire.row("Satir1", "Kodu", "Satir2", BASLIKLAR[tur], "Satir3", "Miktar", "Satir4", "Net Tutar",
                "Satir5", "KDV", "Satir6", "Genel Toplam", "Id", id++));
        for (Map.Entry<String, double[]> e : gruplar.entrySet()) {
            double[] g = e.getValue();
            rows.add(Wire.row("Satir1", e.getKey(), "Satir2", adlar.get(e.getKey()), "Satir3", miktar(g[0]),
                    "Satir4", para(g[1]), "Satir5", para(g[2]), "Satir6", para(g[3]), "Id", id++));
        }
        rows.add(Wire.row("Satir1", gruplar.size() + " Kayıt", "Satir2", "TOPLAM", "Satir3", miktar(toplam[0]), "Satir4", para(toplam[1]),
                "Satir5", para(toplam[2]), "Satir6", para(toplam[3]), "Id", id));
        return rows;
    }

    // ------------------------------------------------------------------ targets

    private static Object hedefler(Request r) {
        String plasiyer = r.param("PlasiyerKodu").trim();
        Date bas = gun(Wire.date(r.param("Baslangic"))), bit = gun(Wire.date(r.param("Bitis")));
        Map<String, Map<String, Object>> urunler = new HashMap<>();
        for (Map<String, Object> u : r.store.rows("URUNLER")) urunler.put(Wire.str(u.get("Kodu")), u);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : r.store.where("HEDEFLER", "PlasiyerKodu", plasiyer)) {
            Date hb = gun(Wire.date(h.get("BaslangicStr"))), hs = gun(Wire.date(h.get("BitisStr")));
            if ((bit != null && hb != null && hb.after(bit)) || (bas != null && hs != null && hs.before(bas))) continue;
            Date b = bas == null || (hb != null && hb.after(bas)) ? hb : bas;
            Date s = bit == null || (hs != null && hs.before(bit)) ? hs : bit;
            String kategori = Wire.str(h.get("Kategori"));
            double satis = 0;
            for (Satis x : satislar(r.store, plasiyer, b, s, "")) {
                Map<String, Object> u = urunler.getOrDefault(x.malzemeKodu, new HashMap<>());
                if (kategori.isEmpty() || kategori.equals(Wire.str(u.get("Kategori")))) satis += x.net;
            }
            double hedef = Wire.num(h.get("HedefTutar"));
            double oran = hedef > 0 ? satis * 100.0 / hedef : 0;
            rows.add(Wire.row("Satir1", h.get("Baslik"), "Satir2", "Hedef : " + para(hedef) + " TL",
                    "Satir3", "Satış : " + para(Wire.money(satis)) + " TL",
                    "Satir4", "Kalan : " + para(Math.max(0, Wire.money(hedef - satis))) + " TL",
                    "Satir5", "%" + new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(new Locale("tr", "TR"))).format(oran),
                    "Satir6", Wire.str(h.get("BaslangicStr")) + " - " + Wire.str(h.get("BitisStr")), "Id", h.get("Id")));
        }
        return new Rows("RaporVeri", rows);
    }

    // ------------------------------------------------------------------ PDF reports

    private static String aralikMetni(Date bas, Date bit) {
        return (bas == null ? "..." : Wire.dmy(bas)) + " - " + (bit == null ? "..." : Wire.dmy(bit));
    }

    private static Object pdfRaporGetir(Request r) throws IOException {
        String plasiyer = r.param("PlasiyerKodu").trim();
        Date bas = Wire.date(r.param("Baslangic")), bit = Wire.date(r.param("Bitis"));
        int tur = r.intParam("RaporTuru");
        return pdf(r.store, raporBasligi(tur), plasiyer, aralikMetni(bas, bit), "", tablo(satisRaporu(r.store, plasiyer, bas, bit, tur, "")));
    }

    private static String raporBasligi(int tur) {
        switch (tur) {
            case 1: return "Cari Detaylı Satış Raporu";
            case 2: return "Malzeme Detaylı Satış Raporu";
            case 3: return "Kategori Bazında Satışlar";
            case 4: return "Kategori AltKategori Bazlı Satışlar";
            default: return "Satış Raporu";
        }
    }

    /** The report rows as fixed-width text lines. */
    private static List<String> tablo(List<Map<String, Object>> rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> s = rows.get(i);
            out.add(String.format("%-14s %-34s %10s %14s %12s %14s", kisalt(Wire.str(s.get("Satir1")), 14),
                    kisalt(Wire.str(s.get("Satir2")), 34), Wire.str(s.get("Satir3")), Wire.str(s.get("Satir4")),
                    Wire.str(s.get("Satir5")), Wire.str(s.get("Satir6"))));
            if (i == 0 || i == rows.size() - 2) out.add(new String(new char[103]).replace('\0', '-'));
        }
        return out;
    }

    private static String kisalt(String s, int n) {
        return s.length() <= n ? s : s.substring(0, n);
    }

    private static Map<String, Object> raporBul(Store store, int id) {
        List<Map<String, Object>> l = store.where("PDFRAPORLARI", "Id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The last kept output of the report for the salesperson (and customer when given), or null. */
    private static Map<String, Object> sonCikti(Store store, Object raporId, String plasiyer, String cariKodu) {
        Map<String, Object> son = null;
        for (Map<String, Object> c : store.where("PDFRAPORCIKTILARI", "RaporId", raporId)) {
            if (!plasiyer.equals(Wire.str(c.get("PlasiyerKodu")))) continue;
            if (cariKodu != null && !cariKodu.equals(Wire.str(c.get("CariKodu")))) continue;
            son = c;
        }
        return son;
    }

    private static Object pdfRaporListesi(Request r) {
        String plasiyer = r.param("PlasiyerKodu").trim();
        String cari = r.param("CariKodu").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : r.store.rows("PDFRAPORLARI")) {
            boolean cariRaporu = "Cari".equalsIgnoreCase(Wire.str(p.get("Kapsam")));
            if (cariRaporu == cari.isEmpty()) continue;
            boolean gerekli = Wire.integer(p.get("HazirlanmaGerekli")) == 1;
            Map<String, Object> c = sonCikti(r.store, p.get("Id"), plasiyer, cari);
            String durum = c != null ? "Hazırlandı" : (gerekli ? "Hazırlanmadı" : "Anında Hazırlanır");
            rows.add(Wire.row("Id", p.get("Id"), "Ad", p.get("Ad"), "Aciklama", p.get("Aciklama"),
                    "HazirlanmaGerekli", gerekli ? 1 : 0, "HazirlanmaDurumu", durum,
                    "SonHazirlanmaZamaniStr", c == null ? "" : c.get("ZamanStr")));
        }
        return new Rows("PdfRapor", rows);
    }

    private static Object pdfRaporCalistir(Request r) throws IOException {
        String plasiyer = r.param("PlasiyerKodu").trim();
        String cari = r.param("CariKodu").trim();
        Map<String, Object> p = raporBul(r.store, r.intParam("RaporId"));
        if (p == null) throw new IllegalArgumentException("Rapor bulunamadı: " + r.param("RaporId"));
        if ("Cari".equalsIgnoreCase(Wire.str(p.get("Kapsam"))) && cari.isEmpty()) {
            throw new IllegalArgumentException("Bu rapor bir cari için çalışır: " + p.get("Ad"));
        }
        Date bas = Wire.date(r.param("Baslangic")), bit = Wire.date(r.param("Bitis"));
        int tur = Wire.integer(p.get("Tur"));
        List<String> satirlar;
        if (tur == 6) {
            satirlar = siparisListesi(r.store, plasiyer, cari, bas, bit);
        } else {
            satirlar = tablo(satisRaporu(r.store, plasiyer, bas, bit, tur == 5 ? 2 : tur, cari));
        }
        String cariBilgi = cari.isEmpty() ? "" : cari + " - " + DownloadMethods.customerNames(r.store).getOrDefault(cari, "");
        byte[] pdf = pdf(r.store, Wire.str(p.get("Ad")), plasiyer, aralikMetni(bas, bit), cariBilgi, satirlar);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("RaporId", p.get("Id"));
        c.put("PlasiyerKodu", plasiyer);
        c.put("CariKodu", cari);
        c.put("Baslangic", r.param("Baslangic"));
        c.put("Bitis", r.param("Bitis"));
        c.put("ZamanStr", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
        c.put("Boyut", (double) pdf.length);
        c.put("Pdf", pdf);
        r.store.insert("PDFRAPORCIKTILARI", c);
        return pdf;
    }

    private static List<String> siparisListesi(Store store, String plasiyer, String cari, Date bas, Date bit) {
        List<String> out = new ArrayList<>();
        out.add(String.format("%-16s %-12s %-10s %14s %14s %-30s", "Belge No", "Tarih", "Durum", "Net", "Genel Toplam", "Açıklama"));
        double net = 0, genel = 0;
        for (Map<String, Object> h : store.where("SIPARISLER", "CariKodu", cari)) {
            if (!plasiyer.equals(Wire.str(h.get("PlasiyerKodu"))) || !aralikta(h.get("TarihStr"), bas, bit)) continue;
            net += Wire.num(h.get("Net"));
            genel += Wire.num(h.get("Genel"));
            out.add(String.format("%-16s %-12s %-10s %14s %14s %-30s", Wire.str(h.get("BelgeNo")), Wire.str(h.get("TarihStr")),
                    kisalt(Wire.str(h.get("Durum")), 10), para(Wire.num(h.get("Net"))), para(Wire.num(h.get("Genel"))),
                    kisalt(Wire.str(h.get("Aciklama")), 30)));
        }
        out.add(String.format("%-16s %-12s %-10s %14s %14s", "TOPLAM", "", "", para(net), para(genel)));
        return out;
    }

    private static Object pdfHazirRapor(Request r) {
        Map<String, Object> c = sonCikti(r.store, r.intParam("RaporId"), r.param("PlasiyerKodu").trim(), null);
        if (c == null) throw new IllegalArgumentException("Rapor henüz hazırlanmadı: " + r.param("RaporId"));
        return c.get("Pdf");
    }

    /** A landscape A4 report: title, firm, salesperson, range (and customer), then the lines. */
    static byte[] pdf(Store store, String baslik, String plasiyer, String aralik, String cari, List<String> satirlar) throws IOException {
        String firma = "", plasiyerAdi = "";
        for (Map<String, Object> p : store.rows("PLASIYERLER")) {
            if (firma.isEmpty()) firma = Wire.str(p.get("Firma"));
            if (plasiyer.equals(Wire.str(p.get("Stkodu")))) plasiyerAdi = Wire.str(p.get("AdSoyad"));
        }
        List<String> hepsi = new ArrayList<>();
        hepsi.add("Plasiyer : " + plasiyer + " - " + plasiyerAdi + "      Tarih Aralığı : " + aralik);
        if (!cari.isEmpty()) hepsi.add("Cari : " + cari);
        hepsi.add("");
        hepsi.addAll(satirlar);
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
            PDType1Font mono = new PDType1Font(Standard14Fonts.FontName.COURIER);
            PDRectangle yatay = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
            int i = 0;
            do {
                PDPage page = new PDPage(yatay);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    float y = yatay.getHeight() - 40;
                    cs.beginText();
                    cs.setFont(bold, 14);
                    cs.newLineAtOffset(30, y);
                    cs.showText(DocumentMethods.pdfMetin(baslik));
                    cs.setFont(bold, 9);
                    cs.newLineAtOffset(0, -16);
                    cs.showText(DocumentMethods.pdfMetin(firma));
                    cs.setFont(mono, 8);
                    cs.newLineAtOffset(0, -20);
                    y -= 36;
                    while (i < hepsi.size() && y > 40) {
                        cs.showText(DocumentMethods.pdfMetin(hepsi.get(i++)));
                        cs.newLineAtOffset(0, -11);
                        y -= 11;
                    }
                    cs.endText();
                }
            } while (i < hepsi.size());
            doc.save(out);
            return out.toByteArray();
        }
    }
}
