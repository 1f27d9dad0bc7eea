/*
 * Part of the web-service stand-in (stubs/server): the product and head-office stock methods the product screens
 * (MerkezStokActivity) and the order entry's pending-orders screen (YeniSiparisBekleyenActivity) call.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Seed tables (stubs/server/seed/product.json): AMBARLAR (Kodu, Adi, Merkez = 1 for the head-office warehouse) and
 * AMBARSTOKLARI (AmbarKodu, MalzemeKodu, FizikiStok, RezerveMiktar, UretimdeBekleyen, in the base unit).
 * Read from SERVER-A's tables: URUNLER, BARKODLAR, CARILER, SIPARISLER / SIPARISKALEMLERI (orders the app sent) and
 * FATURALAR / FATURAKALEMLERI (invoices the app sent). Written: SIPARISKALEMLERI / SIPARISLER (SiparisleriSilVeDuzenle
 * lowers or removes a pending line and recomputes the totals) and SIPARISDUZELTMELERI (one row per such change).
 * <ul>
 * <li>AmbarlariGetir: rows Kodu, Adi.</li>
 * <li>MerkezStokBilgisiGetir(AramaMetni, AmbarKodu): a JSON array text of the products whose code, name or any
 *     barcode holds the text: MalzemeKodu, MalzemeAdi, Barkod, FizikiStok (the head-office warehouse less what sent
 *     invoices took), RezerveMiktar, BekleyenSiparis (pending quantities of the orders the app sent),
 *     UretimdeBekleyen, NetStok = FizikiStok − RezerveMiktar − BekleyenSiparis.</li>
 * <li>MerkezSiparisleriGetir(PlasiyerKodu, CariKodu, BekleyenGun, Bastarih, Bittarih): the customer's pending order
 *     lines (quantity not yet delivered) of the completed, not cancelled orders dated in the range (those the app
 *     sent and the seed's head-office orders).</li>
 * <li>SiparisleriSilVeDuzenle(Carikod, PlasiyerKodu, LineLogref, Miktar): lowers the pending line by Miktar.</li>
 * </ul>
 */
public final class ProductMethods {
    private ProductMethods() { }

    private static final Locale TR = new Locale("tr", "TR");

    public static void register(Map<String, SoapMethod> m) {
        m.put("AmbarlariGetir", ProductMethods::ambarlariGetir);
        m.put("MerkezStokBilgisiGetir", ProductMethods::merkezStokBilgisiGetir);
        m.put("MerkezSiparisleriGetir", ProductMethods::merkezSiparisleriGetir);
        m.put("SiparisleriSilVeDuzenle", ProductMethods::siparisleriSilVeDuzenle);
    }

    // ------------------------------------------------------------------ warehouses and stock

    private static Object ambarlariGetir(Request r) {
        return new Rows("Ambar", Wire.pick(r.store.rows("AMBARLAR"), "Kodu", "Adi"));
    }

    /** Code of the head-office warehouse (Merkez = 1, else the first one). */
    private static String merkezAmbar(Store store) {
        List<Map<String, Object>> ambarlar = store.rows("AMBARLAR");
        for (Map<String, Object> a : ambarlar) {
            if (Wire.integer(a.get("Merkez")) == 1) return Wire.str(a.get("Kodu"));
        }
        return ambarlar.isEmpty() ? "0" : Wire.str(ambarlar.get(0).get("Kodu"));
    }

    private static Object merkezStokBilgisiGetir(Request r) {
        String aranan = r.param("AramaMetni").trim().toLowerCase(TR);
        String ambar = r.param("AmbarKodu").trim();
        String merkez = merkezAmbar(r.store);
        if (ambar.isEmpty()) ambar = merkez;
        if (aranan.isEmpty()) throw new IllegalArgumentException("AramaMetni boş");

        Map<String, Set<String>> barkodlar = new HashMap<>();
        for (Map<String, Object> b : r.store.rows("BARKODLAR")) {
            barkodlar.computeIfAbsent(Wire.str(b.get("MalzemeKodu")), k -> new HashSet<>()).add(Wire.str(b.get("Barkodu")));
        }
        Map<String, Map<String, Object>> stoklar = new HashMap<>();
        for (Map<String, Object> s : r.store.rows("AMBARSTOKLARI")) {
            if (ambar.equals(Wire.str(s.get("AmbarKodu")))) stoklar.put(Wire.str(s.get("MalzemeKodu")), s);
        }
        Map<String, Double> faturalanan = ambar.equals(merkez) ? DownloadMethods.invoicedBaseQuantities(r.store)
                : new HashMap<>();
        Map<String, Double> bekleyen = bekleyenMiktarlar(r.store, ambar, merkez);

        JsonArray out = new JsonArray();
        for (Map<String, Object> u : r.store.rows("URUNLER")) {
            String kod = Wire.str(u.get("Kodu"));
            Set<String> kodlar = new HashSet<>(barkodlar.getOrDefault(kod, new HashSet<>()));
            kodlar.add(Wire.str(u.get("Barkod")));
            boolean uyar = kod.toLowerCase(TR).contains(aranan) || Wire.str(u.get("Adi")).toLowerCase(TR).contains(aranan);
            for (String b : kodlar) uyar |= !b.isEmpty() && b.toLowerCase(TR).contains(aranan);
            Map<String, Object> s = stoklar.get(kod);
            double bek = bekleyen.getOrDefault(kod, 0.0);
            if (!uyar || (s == null && bek == 0)) continue;
            double fiziki = (s == null ? 0 : Wire.num(s.get("FizikiStok"))) - faturalanan.getOrDefault(kod, 0.0);
            double rezerve = s == null ? 0 : Wire.num(s.get("RezerveMiktar"));
            double uretim = s == null ? 0 : Wire.num(s.get("UretimdeBekleyen"));
            JsonObject o = new JsonObject();
            o.addProperty("MalzemeKodu", kod);
            o.addProperty("MalzemeAdi", Wire.str(u.get("Adi")));
            o.addProperty("Barkod", Wire.str(u.get("Barkod")));
            o.addProperty("FizikiStok", yuvarla(fiziki));
            o.addProperty("RezerveMiktar", yuvarla(rezerve));
            o.addProperty("BekleyenSiparis", yuvarla(bek));
            o.addProperty("UretimdeBekleyen", yuvarla(uretim));
            o.addProperty("NetStok", yuvarla(fiziki - rezerve - bek));
            out.add(o);
        }
        return out.toString();
    }

    private static double yuvarla(double v) {
        return Math.round(v * 1000.0) / 1000.0;
    }

    /** Pending base-unit quantities per product of the orders the app sent, for one warehouse. */
    private static Map<String, Double> bekleyenMiktarlar(Store store, String ambar, String merkez) {
        Set<Integer> acikSiparisler = new HashSet<>();
        for (Map<String, Object> h : store.rows("SIPARISLER")) {
            if (bekliyor(h)) acikSiparisler.add(Wire.integer(h.get("Id")));
        }
        Map<String, Double> out = new HashMap<>();
        for (Map<String, Object> k : store.rows("SIPARISKALEMLERI")) {
            if (!acikSiparisler.contains(Wire.integer(k.get("SiparisId")))) continue;
            String depo = Wire.str(k.get("DepoKodu"));
            if (!(depo.isEmpty() ? merkez : depo).equals(ambar)) continue;
            double kalan = kalan(k);
            if (kalan <= 0) continue;
            out.merge(Wire.str(k.get("MalzemeKodu")), kalan * carpan(k), Double::sum);
        }
        return out;
    }

    /** A completed order that head office has not cancelled (HeadOfficeMethods keeps OnayDurumu on the row). */
    private static boolean bekliyor(Map<String, Object> h) {
        return SendMethods.TAMAMLANDI.equals(Wire.str(h.get("Durum")))
                && Wire.integer(h.get("OnayDurumu")) != HeadOfficeMethods.IPTAL;
    }

    /** Quantity of the line not delivered yet. */
    private static double kalan(Map<String, Object> k) {
        return Wire.num(k.get("Miktar")) - Wire.num(k.get("TeslimEdilen"));
    }

    private static double carpan(Map<String, Object> k) {
        double c = Wire.num(k.get("Carpan"));
        return c <= 0 ? 1 : c;
    }

    // ------------------------------------------------------------------ pending central orders

    private static Date gun(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Object merkezSiparisleriGetir(Request r) {
        String plasiyer = r.param("PlasiyerKodu").trim();
        String cari = r.param("CariKodu").trim();
        Date bas = Wire.date(r.param("Bastarih"));
        Date bit = Wire.date(r.param("Bittarih"));
        int bekleyenGun = r.intParam("BekleyenGun");
        Date bugun = Wire.today();
        Map<String, String> cariAdlari = DownloadMethods.customerNames(r.store);
        Map<String, String> urunAdlari = DownloadMethods.productNames(r.store);

        Map<Integer, Map<String, Object>> basliklar = new LinkedHashMap<>();
        for (Map<String, Object> h : r.store.rows("SIPARISLER")) {
            if (!bekliyor(h)) continue;
            if (!cari.isEmpty() && !cari.equals(Wire.str(h.get("CariKodu")))) continue;
            if (!plasiyer.isEmpty() && !plasiyer.equals(Wire.str(h.get("PlasiyerKodu")))) continue;
            Date tarih = Wire.date(h.get("Tarih"));
            if (tarih == null) tarih = Wire.date(h.get("TarihStr"));
            if (tarih != null) {
                Date g = gun(tarih);
                if (bas != null && g.before(gun(bas))) continue;
                if (bit != null && g.after(gun(bit))) continue;
                // BekleyenGun > 0: only orders waiting at least that many days (-1: all)
                if (bekleyenGun > 0 && (bugun.getTime() - g.getTime()) / 86_400_000L < bekleyenGun) continue;
            }
            basliklar.put(Wire.integer(h.get("Id")), h);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : r.store.rows("SIPARISKALEMLERI")) {
            Map<String, Object> h = basliklar.get(Wire.integer(k.get("SiparisId")));
            if (h == null) continue;
            double kalan = kalan(k);
            if (kalan <= 0) continue;
            double miktar = Wire.num(k.get("Miktar"));
            String kod = Wire.str(k.get("MalzemeKodu"));
            String cariKodu = Wire.str(h.get("CariKodu"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Id", k.get("Id"));
            row.put("BelgeNo", h.get("BelgeNo"));
            row.put("FisNo", h.get("BelgeNo"));
            row.put("FisAciklama", Wire.str(h.get("Aciklama")));
            row.put("TarihStr", Wire.str(h.get("TarihStr")));
            row.put("CariKodu", cariKodu);
            row.put("CariAdi", cariAdlari.getOrDefault(cariKodu, ""));
            row.put("MalzemeKodu", kod);
            row.put("MalzemeAdi", urunAdlari.getOrDefault(kod, Wire.str(k.get("MalzemeAdi"))));
            row.put("Miktar", kalan);
            row.put("Birim", Wire.str(k.get("Brm")));
            row.put("Carpan", carpan(k));
            row.put("BrmSira", Wire.integer(k.get("BrmSira")) <= 0 ? 1 : Wire.integer(k.get("BrmSira")));
            row.put("BirimFiyat", Wire.num(k.get("Fiyat")));
            row.put("BirimFiyatNetDahil", miktar == 0 ? 0.0 : Wire.money(Wire.num(k.get("GenelTutar")) / miktar));
            for (int i = 1; i <= 6; i++) row.put("Isk" + i, Wire.num(k.get("Isk" + i)));
            out.add(row);
        }
        return new Rows("SiparisDetay", out);
    }

    // ------------------------------------------------------------------ lowering / deleting a pending line

    private static Object siparisleriSilVeDuzenle(Request r) {
        String cari = r.param("Carikod").trim();
        String plasiyer = r.param("PlasiyerKodu").trim();
        String lineRef = r.param("LineLogref").trim();
        double dusulen = r.doubleParam("Miktar");
        if (dusulen <= 0) return Wire.result(false, 0, "", "Miktar sıfırdan büyük olmalı.");
        List<Map<String, Object>> kalemler = r.store.table("SIPARISKALEMLERI");
        synchronized (kalemler) {
            Map<String, Object> kalem = null;
            for (Map<String, Object> k : kalemler) {
                if (Wire.str(k.get("Id")).equals(lineRef)) {
                    kalem = k;
                    break;
                }
            }
            if (kalem == null) return Wire.result(false, 0, "", "Sipariş kalemi bulunamadı: " + lineRef);
            List<Map<String, Object>> hl = r.store.where("SIPARISLER", "Id", kalem.get("SiparisId"));
            if (hl.isEmpty()) return Wire.result(false, 0, "", "Sipariş bulunamadı.");
            Map<String, Object> h = hl.get(0);
            if (!cari.equals(Wire.str(h.get("CariKodu")))) return Wire.result(false, 0, "", "Sipariş bu cariye ait değil.");
            if (!plasiyer.isEmpty() && !plasiyer.equals(Wire.str(h.get("PlasiyerKodu")))) {
                return Wire.result(false, 0, "", "Sipariş bu plasiyere ait değil.");
            }
            if (!bekliyor(h) || kalan(kalem) <= 0) return Wire.result(false, 0, "", "Kalem bekleyen durumda değil.");

            double eski = Wire.num(kalem.get("Miktar"));
            double yeni = Math.max(eski - dusulen, Wire.num(kalem.get("TeslimEdilen")));
            if (yeni <= 0) {
                kalemler.remove(kalem);
            } else {
                kalem.put("Miktar", yeni);
                tutarlar(kalem);
            }
            List<Map<String, Object>> kalanlar = new ArrayList<>();
            for (Map<String, Object> k : kalemler) {
                if (Wire.integer(k.get("SiparisId")) == Wire.integer(h.get("Id"))) kalanlar.add(k);
            }
            SendMethods.toplamlar(h, kalanlar);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("Id", r.store.nextId("SIPARISDUZELTMELERI", 1));
            d.put("SiparisId", h.get("Id"));
            d.put("KalemId", kalem.get("Id"));
            d.put("MalzemeKodu", kalem.get("MalzemeKodu"));
            d.put("EskiMiktar", eski);
            d.put("YeniMiktar", Math.max(yeni, 0));
            d.put("Silindi", yeni <= 0 ? 1 : 0);
            d.put("PlasiyerKodu", plasiyer);
            r.store.insert("SIPARISDUZELTMELERI", d);
            return Wire.result(true, Wire.integer(kalem.get("Id")), Wire.str(h.get("BelgeNo")), "");
        }
    }

    /** A line's amounts for its quantity: gross, the discounts one after another, VAT. */
    private static void tutarlar(Map<String, Object> k) {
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

}
