/*
 * Part of the web-service stand-in (stubs/server): the document methods the app's document screens reach
 * (FaturalarActivity, EbelgeGoruntuleme, IadeTalepleriActivity, TahsilatActivity). The documents are built as
 * small PDFs (PDFBox) from what the app sent (SendMethods' tables) and from the head-office invoices
 * (HeadOfficeMethods' MERKEZFATURALAR); mail requests are recorded in table MAILLER instead of being sent.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Methods (answer: the PDF as base64 text, or a SOAP fault when the document is unknown, which the app reads
 * as "no document"):
 * <ul>
 * <li>MobilEGetirVeGonder (FaturaId = the e-invoice Id the app keeps as EFATURAID, FaturaNo) and EbelgePdfGetir
 *     (FaturaNo): an e-invoice from FATURALAR (sent by the app) or MERKEZFATURALAR (head office).</li>
 * <li>OnlineSiparisGetirVeGonder, OnlineTeklifGetirVeGonder, OnlineTalepGetirVeGonder (Fisno = the server's
 *     BelgeNo or the app's own number): order / offer / request from SIPARISLER, TEKLIFLER, TALEPLER.</li>
 * <li>TahsilatMakbuzuGetirVeGonder (Fisno): collection receipt from TAHSILATLAR / TAHSILATKALEMLERI.</li>
 * </ul>
 * MailGonder=true records a row in MAILLER (Method, Adres, Konu, BelgeNo, Boyut, Excel). Also:
 * OnlineTalepSorgula (Id = the request's server Id): one row Basarili/Mesaj with the request's OnayDurumu;
 * CariSenetleriGetir (CariKodu): the customer's promissory notes from seed table SENETLER (seed/document.json),
 * KalanTutar = ToplamTutar less the completed collection lines the app sent against that note.
 */
public final class DocumentMethods {
    private DocumentMethods() { }

    public static void register(Map<String, SoapMethod> m) {
        m.put("MobilEGetirVeGonder", DocumentMethods::mobilEBelge);
        m.put("EbelgePdfGetir", r -> faturaPdf(r, faturaBul(r, "", r.param("FaturaNo"))));
        m.put("OnlineSiparisGetirVeGonder", r -> belgePdf(r, "SIPARISLER", "SIPARISKALEMLERI", "SiparisId", "SİPARİŞ FORMU"));
        m.put("OnlineTeklifGetirVeGonder", r -> belgePdf(r, "TEKLIFLER", "TEKLIFKALEMLERI", "TeklifId", "TEKLİF FORMU"));
        m.put("OnlineTalepGetirVeGonder", r -> belgePdf(r, "TALEPLER", "TALEPKALEMLERI", "TalepId", "İADE TALEP FORMU"));
        m.put("TahsilatMakbuzuGetirVeGonder", DocumentMethods::tahsilatMakbuzu);
        m.put("OnlineTalepSorgula", DocumentMethods::talepSorgula);
        m.put("CariSenetleriGetir", DocumentMethods::cariSenetleri);
    }

    // ------------------------------------------------------------------ finding documents

    /** The last row of the table whose BelgeNo, No or FisNo is the number (of the salesperson when the row says). */
    static Map<String, Object> belgeBul(Store store, String table, String no, String plasiyer) {
        String n = no == null ? "" : no.trim();
        if (n.isEmpty()) return null;
        Map<String, Object> found = null;
        for (Map<String, Object> h : store.rows(table)) {
            String p = Wire.str(h.get("PlasiyerKodu"));
            if (!plasiyer.isEmpty() && !p.isEmpty() && !p.equals(plasiyer)) continue;
            if (n.equals(Wire.str(h.get("BelgeNo"))) || n.equals(Wire.str(h.get("No"))) || n.equals(Wire.str(h.get("FisNo")))) {
                found = h;
            }
        }
        return found;
    }

    /** An invoice by e-invoice Id (FATURALAR) or number (FATURALAR, then MERKEZFATURALAR by Fisno); null if none. */
    private static Map<String, Object> faturaBul(Request r, String faturaId, String faturaNo) {
        String plasiyer = r.param("PlasiyerKodu").trim();
        if (!faturaId.trim().isEmpty() && !"0".equals(faturaId.trim())) {
            for (Map<String, Object> f : r.store.where("FATURALAR", "Id", faturaId.trim())) {
                if (SendMethods.TAMAMLANDI.equals(f.get("Durum"))) return f;
            }
        }
        Map<String, Object> f = belgeBul(r.store, "FATURALAR", faturaNo, plasiyer);
        if (f != null && SendMethods.TAMAMLANDI.equals(f.get("Durum"))) return f;
        return HeadOfficeMethods.merkezFaturaBul(r.store, "", faturaNo);
    }

    // ------------------------------------------------------------------ methods

    private static Object mobilEBelge(Request r) throws IOException {
        return faturaPdf(r, faturaBul(r, r.param("FaturaId"), r.param("FaturaNo")));
    }

    /** The invoice's PDF (lines: FATURAKALEMLERI for the app's invoices, MERKEZFATURAKALEMLERI for head office). */
    private static Object faturaPdf(Request r, Map<String, Object> f) throws IOException {
        if (f == null) throw new IllegalArgumentException("Fatura bulunamadı: " + r.param("FaturaNo"));
        List<Map<String, Object>> kalemler;
        String no;
        String cari;
        if (f.containsKey("Logicalref")) {
            kalemler = HeadOfficeMethods.merkezFaturaKalemleri(r.store, f);
            no = Wire.str(f.get("Fisno"));
            cari = Wire.str(f.get("Carikod"));
        } else {
            kalemler = r.store.where("FATURAKALEMLERI", "FaturaId", f.get("Id"));
            no = Wire.str(f.get("BelgeNo"));
            cari = Wire.str(f.get("CariKodu"));
        }
        byte[] pdf = pdf(r.store, "e-FATURA", no, Wire.str(f.get("TarihStr")), cari, Wire.str(f.get("Aciklama")),
                kalemSatirlari(kalemler), toplamSatirlari(kalemler));
        mailKaydet(r, "e-Fatura " + no, no, pdf);
        return pdf;
    }

    private static Object belgePdf(Request r, String table, String lineTable, String parentField, String baslik) throws IOException {
        Map<String, Object> h = belgeBul(r.store, table, r.param("Fisno"), r.param("PlasiyerKodu").trim());
        if (h == null) throw new IllegalArgumentException("Belge bulunamadı: " + r.param("Fisno"));
        List<Map<String, Object>> kalemler = r.store.where(lineTable, parentField, h.get("Id"));
        String no = Wire.str(h.get("BelgeNo"));
        if (!Wire.str(h.get("No")).isEmpty() && !Wire.str(h.get("No")).equals(no)) no += " (Mobil No: " + Wire.str(h.get("No")) + ")";
        List<String> alt = toplamSatirlari(kalemler);
        if (table.equals("TALEPLER")) alt.add("Onay Durumu : " + Wire.str(h.get("OnayDurumu")));
        byte[] pdf = pdf(r.store, baslik, no, Wire.str(h.get("TarihStr")), Wire.str(h.get("CariKodu")),
                Wire.str(h.get("Aciklama")), kalemSatirlari(kalemler), alt);
        mailKaydet(r, baslik + " " + no, no, pdf);
        return pdf;
    }

    private static Object tahsilatMakbuzu(Request r) throws IOException {
        Map<String, Object> h = belgeBul(r.store, "TAHSILATLAR", r.param("Fisno"), r.param("PlasiyerKodu").trim());
        if (h == null || !SendMethods.TAMAMLANDI.equals(h.get("Durum"))) {
            throw new IllegalArgumentException("Tahsilat bulunamadı: " + r.param("Fisno"));
        }
        List<String> satirlar = new ArrayList<>();
        satirlar.add(String.format("%-12s %-12s %-14s %-12s %14s", "Tür", "Vade", "Seri No", "Banka", "Tutar"));
        double toplam = 0;
        for (Map<String, Object> k : r.store.where("TAHSILATKALEMLERI", "TahsilatId", h.get("Id"))) {
            toplam += Wire.num(k.get("Tutar"));
            satirlar.add(String.format("%-12s %-12s %-14s %-12s %14s", kisalt(Wire.str(k.get("TurAdi")), 12),
                    kisalt(Wire.str(k.get("VadeStr")), 12), kisalt(Wire.str(k.get("SeriNo")), 14),
                    kisalt(Wire.str(k.get("Banka")), 12), para(Wire.num(k.get("Tutar")))));
        }
        List<String> alt = new ArrayList<>();
        alt.add("Toplam Tahsilat : " + para(toplam) + " TL");
        alt.add("Makbuz No : " + Wire.str(h.get("Makbuzno")));
        byte[] pdf = pdf(r.store, "TAHSİLAT MAKBUZU", Wire.str(h.get("BelgeNo")) + " (Mobil No: " + Wire.str(h.get("FisNo")) + ")", Wire.str(h.get("TarihStr")),
                Wire.str(h.get("CariKodu")), Wire.str(h.get("Aciklama")), satirlar, alt);
        mailKaydet(r, "Tahsilat Makbuzu " + h.get("BelgeNo"), Wire.str(h.get("BelgeNo")), pdf);
        return pdf;
    }

    private static Object talepSorgula(Request r) {
        List<Map<String, Object>> l = r.store.where("TALEPLER", "Id", r.param("Id").trim());
        if (l.isEmpty()) return Wire.result(false, 0, "", "Talep bulunamadı.");
        Map<String, Object> t = l.get(0);
        return Wire.result(true, Wire.integer(t.get("Id")), Wire.str(t.get("BelgeNo")), Wire.str(t.get("OnayDurumu")));
    }

    private static Object cariSenetleri(Request r) {
        String cari = r.param("CariKodu").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : r.store.where("SENETLER", "CariKodu", cari)) {
            double odenen = 0;
            for (Map<String, Object> h : r.store.where("TAHSILATLAR", "CariKodu", cari)) {
                if (!SendMethods.TAMAMLANDI.equals(h.get("Durum"))) continue;
                for (Map<String, Object> k : r.store.where("TAHSILATKALEMLERI", "TahsilatId", h.get("Id"))) {
                    if (Wire.str(s.get("SenetNo")).equals(Wire.str(k.get("SenetNo")))) odenen += Wire.num(k.get("Tutar"));
                }
            }
            double kalan = Wire.money(Wire.num(s.get("ToplamTutar")) - odenen);
            if (kalan <= 0) continue;
            out.add(Wire.row("SenetNo", s.get("SenetNo"), "VadeStr", s.get("VadeStr"), "ToplamTutar", s.get("ToplamTutar"),
                    "KalanTutar", kalan));
        }
        return new Rows("Senet", out);
    }

    /** MailGonder=true: the mail is recorded, not sent. */
    private static void mailKaydet(Request r, String konu, String belgeNo, byte[] pdf) {
        if (!"true".equalsIgnoreCase(r.param("MailGonder").trim())) return;
        r.store.insert("MAILLER", Wire.row("Method", r.method, "PlasiyerKodu", r.param("PlasiyerKodu"),
                "Adres", r.param("MailAdresi"), "Konu", konu, "BelgeNo", belgeNo, "Boyut", (double) pdf.length,
                "Excel", "true".equalsIgnoreCase(r.param("ExcelMailGonder").trim()) ? 1 : 0));
    }

    // ------------------------------------------------------------------ PDF

    static String para(double v) {
        DecimalFormat f = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("tr", "TR")));
        return f.format(v);
    }

    private static String kisalt(String s, int n) {
        return s.length() <= n ? s : s.substring(0, n);
    }

    static List<String> kalemSatirlari(List<Map<String, Object>> kalemler) {
        List<String> satirlar = new ArrayList<>();
        satirlar.add(String.format("%-12s %-26s %9s %-6s %10s %6s %12s", "Kod", "Malzeme", "Miktar", "Brm", "Fiyat", "İsk%", "Tutar"));
        for (Map<String, Object> k : kalemler) {
            satirlar.add(String.format("%-12s %-26s %9s %-6s %10s %6s %12s", kisalt(Wire.str(k.get("MalzemeKodu")), 12),
                    kisalt(Wire.str(k.get("MalzemeAdi")), 26), Wire.str(k.get("Miktar")), kisalt(Wire.str(k.get("Brm")), 6),
                    para(Wire.num(k.get("Fiyat"))), Wire.str(k.get("Isk1")), para(Wire.num(k.get("GenelTutar")))));
        }
        return satirlar;
    }

    static List<String> toplamSatirlari(List<Map<String, Object>> kalemler) {
        double brut = 0, isk = 0, net = 0, kdv = 0, genel = 0;
        for (Map<String, Object> k : kalemler) {
            brut += Wire.num(k.get("Brut"));
            isk += Wire.num(k.get("IskTutar"));
            net += Wire.num(k.get("Net"));
            kdv += Wire.num(k.get("KdvTutar"));
            genel += Wire.num(k.get("GenelTutar"));
        }
        List<String> l = new ArrayList<>();
        l.add("Brüt : " + para(brut) + "   İskonto : " + para(isk) + "   Net : " + para(net));
        l.add("KDV : " + para(kdv) + "   Genel Toplam : " + para(genel) + " TL");
        return l;
    }

    /** The letters the standard PDF fonts (WinAnsi) can't show are written without their marks. */
    static String pdfMetin(String s) {
        return s.replace('ş', 's').replace('Ş', 'S').replace('ğ', 'g').replace('Ğ', 'G').replace('ı', 'i').replace('İ', 'I')
                .replaceAll("[\\r\\n\\t]", " ");
    }

    /** A one-or-more-page A4 document: title, number, date, seller and customer, the rows, then the totals. */
    static byte[] pdf(Store store, String baslik, String belgeNo, String tarih, String cariKodu, String aciklama,
                      List<String> satirlar, List<String> alt) throws IOException {
        String firma = "";
        List<Map<String, Object>> p = store.rows("PLASIYERLER");
        if (!p.isEmpty()) firma = Wire.str(p.get(0).get("Firma"));
        String cariAdi = DownloadMethods.customerNames(store).getOrDefault(cariKodu, "");
        List<String> hepsi = new ArrayList<>();
        hepsi.add("Belge No : " + belgeNo + "      Tarih : " + tarih);
        hepsi.add("Cari : " + cariKodu + " - " + cariAdi);
        if (!aciklama.isEmpty()) hepsi.add("Açıklama : " + aciklama);
        hepsi.add("");
        hepsi.addAll(satirlar);
        hepsi.add("");
        hepsi.addAll(alt);
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
            PDType1Font mono = new PDType1Font(Standard14Fonts.FontName.COURIER);
            int i = 0;
            do {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    float y = page.getMediaBox().getHeight() - 50;
                    cs.beginText();
                    cs.setFont(bold, 14);
                    cs.newLineAtOffset(40, y);
                    cs.showText(pdfMetin(baslik));
                    cs.setFont(bold, 9);
                    cs.newLineAtOffset(0, -16);
                    cs.showText(pdfMetin(firma));
                    cs.setFont(mono, 8);
                    cs.newLineAtOffset(0, -20);
                    y -= 36;
                    while (i < hepsi.size() && y > 50) {
                        cs.showText(pdfMetin(hepsi.get(i++)));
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
