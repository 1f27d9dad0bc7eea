/*
 * Part of the web-service stand-in (stubs/server): the head-office methods of the centre screens
 * (MerkezSiparisleriActivity, MerkezSiparisDetayiActivity, MerkezFaturalariActivityYeni,
 * MerkezFaturaDetayActivityYeni), answered from the orders the stand-in holds (SIPARISLER / SIPARISKALEMLERI:
 * those the app sent, plus the seed's in seed/headoffice.json) and from the head-office invoices
 * (MERKEZFATURALAR / MERKEZFATURAKALEMLERI, seed) together with the invoices the app sent (FATURALAR).
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Order approval state kept on the SIPARISLER row: OnayDurumu (0 awaiting approval, 1 approved, 2 cancelled;
 * an order arrives awaiting approval when it carries a risk, discount or other warning, approved otherwise),
 * Onaylayan, Aktarildi (1 once transferred to the ERP, with TicariBelgeNo), YoneticiNotu.
 * Invoices: MERKEZFATURALAR rows carry Donem "BuYil" (this year's company database) or "GecenYil"; the app's
 * completed FATURALAR are this year's. Print requests go to table YAZDIRMATALEPLERI.
 */
public final class HeadOfficeMethods {
    private HeadOfficeMethods() { }

    static final int ONAY_BEKLIYOR = 0, ONAYLANDI = 1, IPTAL = 2;

    public static void register(Map<String, SoapMethod> m) {
        m.put("MerkezSiparisBilgisiGetir", HeadOfficeMethods::siparisler);
        m.put("MerkezSiparisOnayla", HeadOfficeMethods::onayla);
        m.put("MerkezSiparisIptalEt", HeadOfficeMethods::iptalEt);
        m.put("MerkezSiparisTicariyeAktar", HeadOfficeMethods::ticariyeAktar);
        m.put("MerkezSiparisDetayGetir", HeadOfficeMethods::siparisDetay);
        m.put("MerkezSiparisKalemIskFiyatGuncelle", HeadOfficeMethods::kalemGuncelle);
        m.put("MerkezSiparisBaslikGuncelle", HeadOfficeMethods::baslikGuncelle);
        m.put("FaturaListesiGetir", r -> faturaListesi(r, false));
        m.put("FaturaListesiGetirGecenYil", r -> faturaListesi(r, true));
        m.put("FaturaDetayGetir", r -> faturaDetay(r, false));
        m.put("FaturaDetayGetirGecenYil", r -> faturaDetay(r, true));
        m.put("FaturaYazdirMerkeze", HeadOfficeMethods::yazdir);
    }

    private static final Object LOCK = new Object();

    // ------------------------------------------------------------------ orders

    private static boolean uyariVar(Object v) {
        String s = Wire.str(v);
        return !s.isEmpty() && !"0".equals(s) && !"false".equalsIgnoreCase(s);
    }

    /** The order's approval state; set the first time the centre looks at an order the app sent. */
    static int onayDurumu(Map<String, Object> h) {
        synchronized (h) {
            if (!h.containsKey("OnayDurumu")) {
                boolean bekler = uyariVar(h.get("Riskuyari")) || uyariVar(h.get("Iskuyari")) || uyariVar(h.get("Digeruyari"));
                h.put("OnayDurumu", (double) (bekler ? ONAY_BEKLIYOR : ONAYLANDI));
                h.put("Aktarildi", 0.0);
            }
            return Wire.integer(h.get("OnayDurumu"));
        }
    }

    private static boolean aktarildi(Map<String, Object> h) {
        return Wire.integer(h.get("Aktarildi")) == 1;
    }

    static String onayBilgisi(Map<String, Object> h) {
        int d = onayDurumu(h);
        if (d == IPTAL) return "İptal Edildi";
        if (aktarildi(h)) return "Onaylandı - Ticariye Aktarıldı (" + Wire.str(h.get("TicariBelgeNo")) + ")";
        if (d == ONAYLANDI) return "Onaylandı" + (Wire.str(h.get("Onaylayan")).isEmpty() ? "" : " : " + Wire.str(h.get("Onaylayan")));
        return "Onay Bekliyor...";
    }

    /** The warnings shown for approval: the header flags, then the approval notes the app sent for the order. */
    private static List<String> onayUyarilari(Store store, Map<String, Object> h) {
        List<String> l = new ArrayList<>();
        if (uyariVar(h.get("Riskuyari"))) l.add("Risk Limiti Aşıldı");
        if (uyariVar(h.get("Iskuyari"))) l.add("İskonto Sınırı Aşıldı");
        if (uyariVar(h.get("Digeruyari"))) l.add("Vadesi Geçmiş Bakiye");
        String no = Wire.str(h.get("No"));
        if (!no.isEmpty()) {
            for (Map<String, Object> u : store.where("UYARILAR", "SiparisNo", no)) {
                if (!Wire.str(u.get("CariKodu")).equals(Wire.str(h.get("CariKodu")))) continue;
                l.add(Wire.str(u.get("Uyari")) + (Wire.str(u.get("OnayAciklama")).isEmpty() ? "" : " : " + Wire.str(u.get("OnayAciklama"))));
            }
        }
        return l;
    }

    private static Date gun(Date d) {
        return d == null ? null : Wire.date(new SimpleDateFormat("yyyy-MM-dd").format(d));
    }

    private static boolean aralikta(Object tarihStr, Request r) {
        Date t = gun(Wire.date(tarihStr));
        Date bas = gun(Wire.date(r.param("Bastarih")));
        Date bit = gun(Wire.date(r.param("Bittarih")));
        if (t == null) return false;
        return (bas == null || !t.before(bas)) && (bit == null || !t.after(bit));
    }

    /** Orders of the salesperson's customers in the dates; Onaydurumu: 0 awaiting approval, 1 approved, 2 approved and not yet transferred, 3 all. */
    private static Object siparisler(Request r) {
        Set<String> kodlar = DownloadMethods.customerCodes(r);
        int filtre = r.intParam("Onaydurumu");
        Map<String, String> adlar = DownloadMethods.customerNames(r.store);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : r.store.rows("SIPARISLER")) {
            if (!SendMethods.TAMAMLANDI.equals(h.get("Durum"))) continue;
            if (!kodlar.contains(Wire.str(h.get("CariKodu")))) continue;
            if (!aralikta(h.get("TarihStr"), r)) continue;
            int d = onayDurumu(h);
            boolean uygun = filtre == 0 ? d == ONAY_BEKLIYOR
                    : filtre == 1 ? d == ONAYLANDI
                    : filtre == 2 ? d == ONAYLANDI && !aktarildi(h)
                    : true;
            if (!uygun) continue;
            List<String> uyarilar = onayUyarilari(r.store, h);
            Map<String, Object> row = Wire.row("Id", h.get("Id"), "BelgeNo", h.get("BelgeNo"), "TarihStr", h.get("TarihStr"),
                    "Carikod", h.get("CariKodu"), "CariAdi", adlar.getOrDefault(Wire.str(h.get("CariKodu")), ""),
                    "Aciklama", Wire.str(h.get("Aciklama")), "GenelTutar", Wire.num(h.get("Genel")),
                    "OnayBilgisi", onayBilgisi(h), "YoneticiNotu", Wire.str(h.get("YoneticiNotu")));
            for (int i = 0; i < 5; i++) row.put("OnayUyari" + (i + 1), i < uyarilar.size() ? uyarilar.get(i) : "");
            out.add(row);
        }
        return new Rows("MerkezSiparis", out);
    }

    private static Map<String, Object> siparis(Request r) {
        String id = r.param("SiparisId").trim();
        if (id.isEmpty() || "null".equals(id)) return null;
        for (Map<String, Object> h : r.store.where("SIPARISLER", "Id", id)) {
            if (SendMethods.TAMAMLANDI.equals(h.get("Durum"))) return h;
        }
        return null;
    }

    private static Object onayla(Request r) {
        synchronized (LOCK) {
            Map<String, Object> h = siparis(r);
            if (h == null) return Wire.result(false, 0, "", "Sipariş bulunamadı.");
            int d = onayDurumu(h);
            if (d == IPTAL) return Wire.result(false, 0, "", "İptal edilmiş sipariş onaylanamaz.");
            if (d == ONAYLANDI) return Wire.result(false, 0, "", "Sipariş zaten onaylı.");
            h.put("OnayDurumu", (double) ONAYLANDI);
            h.put("Onaylayan", r.param("Onaylayan"));
            return Wire.result(true, Wire.integer(h.get("Id")), Wire.str(h.get("BelgeNo")), "Sipariş Onaylandı.");
        }
    }

    private static Object iptalEt(Request r) {
        synchronized (LOCK) {
            Map<String, Object> h = siparis(r);
            if (h == null) return Wire.result(false, 0, "", "Sipariş bulunamadı.");
            if (aktarildi(h)) return Wire.result(false, 0, "", "Ticariye aktarılmış sipariş iptal edilemez.");
            if (onayDurumu(h) == IPTAL) return Wire.result(false, 0, "", "Sipariş zaten iptal edilmiş.");
            h.put("OnayDurumu", (double) IPTAL);
            return Wire.result(true, Wire.integer(h.get("Id")), Wire.str(h.get("BelgeNo")), "Sipariş İptal Edildi.");
        }
    }

    private static Object ticariyeAktar(Request r) {
        synchronized (LOCK) {
            Map<String, Object> h = siparis(r);
            if (h == null) return Wire.result(false, 0, "", "Sipariş bulunamadı.");
            int d = onayDurumu(h);
            if (d == ONAY_BEKLIYOR) return Wire.result(false, 0, "", "Onay Bekleyen Sipariş Aktarılamaz Önce Onaylayınız.");
            if (d == IPTAL) return Wire.result(false, 0, "", "İptal edilmiş sipariş aktarılamaz.");
            if (aktarildi(h)) return Wire.result(false, 0, "", "Sipariş zaten aktarılmış.");
            String no = "TS" + new SimpleDateFormat("yyyy").format(new Date())
                    + String.format("%06d", r.store.nextId("BELGENO_TICARI", 1));
            h.put("Aktarildi", 1.0);
            h.put("TicariBelgeNo", no);
            return Wire.result(true, Wire.integer(h.get("Id")), no, "Sipariş Ticariye Aktarıldı. Belge No: " + no);
        }
    }

    private static Object siparisDetay(Request r) {
        Map<String, Object> h = siparis(r);
        List<Map<String, Object>> out = new ArrayList<>();
        if (h != null) {
            for (Map<String, Object> k : r.store.where("SIPARISKALEMLERI", "SiparisId", h.get("Id"))) out.add(kalemSatiri(k));
        }
        return new Rows("SiparisKalem", out);
    }

    /** A line as the detail readers parse it (Id, MalzemeKodu/Adi, Miktar, Birim, Carpan, BirimFiyat, Isk1..6, totals). */
    static Map<String, Object> kalemSatiri(Map<String, Object> k) {
        Map<String, Object> row = Wire.row("Id", k.get("Id"), "MalzemeKodu", k.get("MalzemeKodu"), "MalzemeAdi", k.get("MalzemeAdi"),
                "Miktar", Wire.num(k.get("Miktar")), "Birim", Wire.str(k.get("Brm")),
                "Carpan", (double) Math.max(1, Math.round(Wire.num(k.get("Carpan")))), "BirimFiyat", Wire.num(k.get("Fiyat")));
        for (int i = 1; i <= 6; i++) row.put("Isk" + i, Wire.num(k.get("Isk" + i)));
        row.put("KdvOran", Wire.num(k.get("KdvOrani")));
        row.put("Brut", Wire.num(k.get("Brut")));
        row.put("IskTutar", Wire.num(k.get("IskTutar")));
        row.put("Net", Wire.num(k.get("Net")));
        row.put("KdvTutar", Wire.num(k.get("KdvTutar")));
        row.put("GenelTutar", Wire.num(k.get("GenelTutar")));
        return row;
    }

    /** A line's amounts again from its quantity, price, discounts and VAT rate (as SendMethods computes them). */
    static void tutarlar(Map<String, Object> k) {
        double brut = Wire.money(Wire.num(k.get("Miktar")) * Wire.num(k.get("Fiyat")));
        double net = brut;
        for (int i = 1; i <= 6; i++) net = net * (1 - Wire.num(k.get("Isk" + i)) / 100.0);
        net = Wire.money(net);
        double kdv = Wire.money(net * Wire.num(k.get("KdvOrani")) / 100.0);
        k.put("Brut", brut);
        k.put("IskTutar", Wire.money(brut - net));
        k.put("Net", net);
        k.put("KdvTutar", kdv);
        k.put("GenelTutar", Wire.money(net + kdv));
    }

    private static String duzenlenemez(Map<String, Object> h) {
        if (aktarildi(h)) return "Ticariye aktarılmış sipariş değiştirilemez.";
        if (onayDurumu(h) == IPTAL) return "İptal edilmiş sipariş değiştirilemez.";
        return null;
    }

    /** New discounts for one line; a new price above 0 replaces the unit price (0 keeps it). Header totals follow. */
    private static Object kalemGuncelle(Request r) {
        synchronized (LOCK) {
            List<Map<String, Object>> l = r.store.where("SIPARISKALEMLERI", "Id", r.param("SiparisKalemId").trim());
            if (l.isEmpty()) return Wire.result(false, 0, "", "Sipariş kalemi bulunamadı.");
            Map<String, Object> k = l.get(0);
            List<Map<String, Object>> hl = r.store.where("SIPARISLER", "Id", k.get("SiparisId"));
            if (hl.isEmpty()) return Wire.result(false, 0, "", "Sipariş bulunamadı.");
            Map<String, Object> h = hl.get(0);
            String red = duzenlenemez(h);
            if (red != null) return Wire.result(false, 0, "", red);
            for (int i = 1; i <= 6; i++) {
                double isk = r.doubleParam("Isk" + i);
                if (isk < 0 || isk > 100) return Wire.result(false, 0, "", "İskonto oranı 0 ile 100 arasında olmalı.");
            }
            for (int i = 1; i <= 6; i++) k.put("Isk" + i, r.doubleParam("Isk" + i));
            double fiyat = r.doubleParam("Yenifiyat");
            if (fiyat > 0) k.put("Fiyat", fiyat);
            tutarlar(k);
            toplamlar(r.store, h);
            return Wire.result(true, Wire.integer(k.get("Id")), Wire.str(h.get("BelgeNo")), "Sipariş Kalemi Güncellendi.");
        }
    }

    static void toplamlar(Store store, Map<String, Object> h) {
        SendMethods.toplamlar(h, store.where("SIPARISKALEMLERI", "SiparisId", h.get("Id")));
    }

    private static Object baslikGuncelle(Request r) {
        synchronized (LOCK) {
            Map<String, Object> h = siparis(r);
            if (h == null) return Wire.result(false, 0, "", "Sipariş bulunamadı.");
            String red = duzenlenemez(h);
            if (red != null) return Wire.result(false, 0, "", red);
            h.put("Aciklama", r.param("YeniAciklama"));
            h.put("YoneticiNotu", r.param("YoneticiNotu"));
            return Wire.result(true, Wire.integer(h.get("Id")), Wire.str(h.get("BelgeNo")), "Sipariş Bilgileri Güncellendi.");
        }
    }

    // ------------------------------------------------------------------ invoices

    /** A head-office invoice by Logicalref or number; null if none. */
    static Map<String, Object> merkezFaturaBul(Store store, String logref, String fisno) {
        String lr = logref == null ? "" : logref.trim();
        String no = fisno == null ? "" : fisno.trim();
        for (Map<String, Object> f : store.rows("MERKEZFATURALAR")) {
            if ((!lr.isEmpty() && lr.equals(Wire.str(f.get("Logicalref")))) || (lr.isEmpty() && !no.isEmpty() && no.equals(Wire.str(f.get("Fisno"))))) {
                return f;
            }
        }
        return null;
    }

    static List<Map<String, Object>> merkezFaturaKalemleri(Store store, Map<String, Object> f) {
        return store.where("MERKEZFATURAKALEMLERI", "Logicalref", f.get("Logicalref"));
    }

    /** The app's completed invoice as a head-office list row (Logicalref = its Id). */
    private static Map<String, Object> mobilFaturaSatiri(Map<String, Object> f, Map<String, String> adlar) {
        String turu = Wire.str(f.get("FaturaTuru"));
        if (turu.isEmpty() || turu.matches("\\d+")) turu = "Satış Faturası";
        return Wire.row("Logicalref", f.get("Id"), "Fisno", f.get("BelgeNo"), "BelgeNo", f.get("BelgeNo"),
                "TarihStr", f.get("TarihStr"), "Carikod", f.get("CariKodu"), "CariAdi", adlar.getOrDefault(Wire.str(f.get("CariKodu")), ""),
                "Aciklama", Wire.str(f.get("Aciklama")), "FaturaTuru", turu, "Brut", Wire.num(f.get("Brut")),
                "IskTutar", Wire.num(f.get("Isk")), "Net", Wire.num(f.get("Net")), "KdvTutar", Wire.num(f.get("Kdv")),
                "GenelTutar", Wire.num(f.get("Genel")), "NetsisFaturaIrsip", "1", "NetsisFaturaTipi", "1");
    }

    /** Invoices of the period (this or last year), of one customer or all of the salesperson's, within the dates. */
    private static Object faturaListesi(Request r, boolean gecenYil) {
        String cari = r.param("CariKodu").trim();
        Set<String> kodlar = DownloadMethods.customerCodes(r);
        Map<String, String> adlar = DownloadMethods.customerNames(r.store);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : r.store.rows("MERKEZFATURALAR")) {
            if (gecenYil != "GecenYil".equals(Wire.str(f.get("Donem")))) continue;
            String kod = Wire.str(f.get("Carikod"));
            if (cari.isEmpty() ? !kodlar.contains(kod) : !cari.equals(kod)) continue;
            if (!aralikta(f.get("TarihStr"), r)) continue;
            Map<String, Object> row = new java.util.LinkedHashMap<>(f);
            row.remove("Donem");
            row.put("CariAdi", adlar.getOrDefault(kod, ""));
            out.add(row);
        }
        if (!gecenYil) {
            for (Map<String, Object> f : r.store.rows("FATURALAR")) {
                if (!SendMethods.TAMAMLANDI.equals(f.get("Durum"))) continue;
                String kod = Wire.str(f.get("CariKodu"));
                if (cari.isEmpty() ? !kodlar.contains(kod) : !cari.equals(kod)) continue;
                if (!aralikta(f.get("TarihStr"), r)) continue;
                out.add(mobilFaturaSatiri(f, adlar));
            }
        }
        return new Rows("Fatura", out);
    }

    private static Object faturaDetay(Request r, boolean gecenYil) {
        String logref = r.param("Logref").trim();
        String fisno = r.param("FisNo").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> f = merkezFaturaBul(r.store, logref, fisno);
        if (f != null && gecenYil == "GecenYil".equals(Wire.str(f.get("Donem")))) {
            for (Map<String, Object> k : merkezFaturaKalemleri(r.store, f)) out.add(kalemSatiri(k));
        } else if (!gecenYil) {
            for (Map<String, Object> m : r.store.where("FATURALAR", "Id", logref)) {
                if (!SendMethods.TAMAMLANDI.equals(m.get("Durum")) || !fisno.equals(Wire.str(m.get("BelgeNo")))) continue;
                for (Map<String, Object> k : r.store.where("FATURAKALEMLERI", "FaturaId", m.get("Id"))) out.add(kalemSatiri(k));
            }
        }
        return new Rows("FaturaKalem", out);
    }

    /** Records the request to print (or send) the invoice at the centre. */
    private static Object yazdir(Request r) {
        String logref = r.param("Logref").trim();
        String no = r.param("FaturaNo").trim();
        boolean var = merkezFaturaBul(r.store, logref, no) != null;
        if (!var) {
            for (Map<String, Object> m : r.store.where("FATURALAR", "BelgeNo", no)) {
                if (SendMethods.TAMAMLANDI.equals(m.get("Durum"))) var = true;
            }
        }
        if (!var) return Wire.result(false, 0, "", "Fatura bulunamadı: " + no);
        int id = r.store.nextId("YAZDIRMATALEPLERI", 1);
        r.store.insert("YAZDIRMATALEPLERI", Wire.row("Id", id, "PlasiyerKodu", r.param("PlasiyerKodu"), "FaturaNo", no,
                "CariKodu", r.param("CariKodu"), "Logref", logref,
                "Zaman", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return Wire.result(true, id, no, no + " Nolu Fatura Yazdırma Kuyruğuna Alındı.");
    }
}
