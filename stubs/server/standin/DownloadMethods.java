/*
 * Part of the web-service stand-in (stubs/server): the reading methods of the data download (BlgiAlActivity's
 * chain) answered from the seed tables (stubs/server/seed/master.json) and from what the app has sent since.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every answer is a list of rows ({@link Rows}) whose field names are those BlgiAlActivity reads with
 * getProperty("…"). Rows that belong to customers are limited to the customers of the requesting salesperson
 * (CARILER.PlasiyerKodu = the PlasiyerKodu parameter). Seed tables (wire field names):
 * PLASIYERLER (ParametreleriGetir), CARILER (CarileriGetir1 + PlasiyerKodu; Bakiye is computed), RUTLAR, URUNLER
 * (MalzemeleriGetir1; StokAnaBrm less what sent invoices took), KOSULLAR, KOSULCARILER, KOSULHARICCARILER,
 * KOSULPESIN, BANKALAR, FIYATLAR, BARKODLAR, MALIYETFIYATLARI, SEVKIYATADRESLERI, KAMPANYALAR (Satilan grows with
 * sent campaign lines), KAMPANYACARILER, KAMPANYADETAYLARI, KAMPANYAALTERNATIF, CARIURUNYASAKLARI,
 * MALZEMEHAREKETLERI and CARIHAREKETLERI (both joined with the invoices and collections the app sent).
 */
public final class DownloadMethods {
    private DownloadMethods() { }

    public static void register(Map<String, SoapMethod> m) {
        m.put("CarileriGetir1", DownloadMethods::carileriGetir);
        m.put("MalzemeleriGetir1", DownloadMethods::malzemeleriGetir);
        m.put("RutlariGetir", r -> rows("Rut", customerRows(r, "RUTLAR", "Carikod")));
        m.put("SatisKosullariGetirYeni", r -> rows("SatisKosul", valid(r.store.rows("KOSULLAR"), "BaslangicTarihiStr", "BitisTarihiStr")));
        m.put("SatisKosullariGetirCari", r -> rows("SatisKosulCari", customerRows(r, "KOSULCARILER", "CariKod")));
        m.put("SatisKosullariGetirHaricCari", r -> rows("SatisKosulHaricCari", customerRows(r, "KOSULHARICCARILER", "CariKod")));
        m.put("SatisPesinKosulGetir", r -> rows("SatisKosulPesin", r.store.rows("KOSULPESIN")));
        m.put("ParametreleriGetir", r -> rows("Parametre", r.store.where("PLASIYERLER", "Stkodu", r.param("PlasiyerKodu").trim())));
        m.put("BankaBilgisiAl", r -> rows("Banka", r.store.rows("BANKALAR")));
        m.put("FiyatBilgiGetir", r -> rows("Fiyat", valid(customerOrGeneral(r, "FIYATLAR", "CariKodu"), "BasTarihStr", "BitTarihStr")));
        m.put("BarkodBilgiGetir", r -> rows("Barkod", r.store.rows("BARKODLAR")));
        m.put("MalFiyatBilgiGetir", r -> rows("Fiyat", valid(customerOrGeneral(r, "MALIYETFIYATLARI", "CariKodu"), "BasTarihStr", "BitTarihStr")));
        m.put("CariSevkiyatAdresleriniGetir", DownloadMethods::sevkiyatAdresleri);
        m.put("KampanyaGetir", DownloadMethods::kampanyalar);
        m.put("KampanyaCariGetir", r -> rows("KampanyaCari", customerRows(r, "KAMPANYACARILER", "Kod")));
        m.put("KampanyaDetaylariniGetir", r -> rows("KampanyaDetay", r.store.rows("KAMPANYADETAYLARI")));
        m.put("KampanyaAlternatifKalemDetaylariniGetir", r -> rows("KampanyaAlternatif", r.store.rows("KAMPANYAALTERNATIF")));
        m.put("CariUrunYasaklariGetir", r -> rows("CariUrunYasak", r.store.rows("CARIURUNYASAKLARI")));
        m.put("MalzemeHareketBilgiGetir", DownloadMethods::malzemeHareketleri);
        m.put("CariHareketleriGetir", DownloadMethods::cariHareketleri);
    }

    private static Rows rows(String name, List<Map<String, Object>> list) {
        return new Rows(name, list);
    }

    // ------------------------------------------------------------------ customers of the salesperson

    /** Codes of the salesperson's customers (every customer when no code was sent). */
    static Set<String> customerCodes(Request r) {
        String plasiyer = r.param("PlasiyerKodu").trim();
        Set<String> codes = new HashSet<>();
        for (Map<String, Object> c : r.store.rows("CARILER")) {
            if (plasiyer.isEmpty() || plasiyer.equals(Wire.str(c.get("PlasiyerKodu")))) codes.add(Wire.str(c.get("Kodu")));
        }
        return codes;
    }

    private static List<Map<String, Object>> customerRows(Request r, String table, String field) {
        Set<String> codes = customerCodes(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : r.store.rows(table)) {
            if (codes.contains(Wire.str(row.get(field)))) out.add(row);
        }
        return out;
    }

    /** Rows for no customer in particular, plus those of the salesperson's customers. */
    private static List<Map<String, Object>> customerOrGeneral(Request r, String table, String field) {
        Set<String> codes = customerCodes(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : r.store.rows(table)) {
            String c = Wire.str(row.get(field));
            if (c.isEmpty() || codes.contains(c)) out.add(row);
        }
        return out;
    }

    /** Rows whose date range (dd.MM.yyyy fields) has not ended before today. */
    private static List<Map<String, Object>> valid(List<Map<String, Object>> rows, String from, String to) {
        Date today = Wire.today();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Date end = Wire.date(row.get(to));
            if (end == null || !end.before(today)) out.add(row);
        }
        return out;
    }

    private static Object carileriGetir(Request r) {
        Map<String, Double> bakiye = balances(r.store);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : customerRows(r, "CARILER", "Kodu")) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : c.entrySet()) {
                if (e.getKey().equals("Risklimit")) {
                    row.put("Bakiye", Wire.money(bakiye.getOrDefault(Wire.str(c.get("Kodu")), 0.0)));
                }
                if (!e.getKey().equals("PlasiyerKodu") && !e.getKey().equals("Bakiye")) row.put(e.getKey(), e.getValue());
            }
            out.add(row);
        }
        return new Rows("Cari", out);
    }

    // ------------------------------------------------------------------ products

    private static Object malzemeleriGetir(Request r) {
        Map<String, Double> sold = invoicedBaseQuantities(r.store);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : r.store.rows("URUNLER")) {
            Map<String, Object> row = new LinkedHashMap<>(u);
            double stok = Wire.num(u.get("StokAnaBrm")) - sold.getOrDefault(Wire.str(u.get("Kodu")), 0.0);
            row.put("StokAnaBrm", Math.round(stok * 1000.0) / 1000.0);
            out.add(row);
        }
        return new Rows("Malzeme", out);
    }

    /** Base-unit quantities per product on the invoices the app sent (quantity × unit multiplier). */
    static Map<String, Double> invoicedBaseQuantities(Store store) {
        Set<Integer> done = new HashSet<>();
        for (Map<String, Object> f : store.rows("FATURALAR")) {
            if (SendMethods.TAMAMLANDI.equals(f.get("Durum"))) done.add(Wire.integer(f.get("Id")));
        }
        Map<String, Double> out = new HashMap<>();
        for (Map<String, Object> k : store.rows("FATURAKALEMLERI")) {
            if (!done.contains(Wire.integer(k.get("FaturaId")))) continue;
            double carpan = Wire.num(k.get("Carpan"));
            out.merge(Wire.str(k.get("MalzemeKodu")), Wire.num(k.get("Miktar")) * (carpan <= 0 ? 1 : carpan), Double::sum);
        }
        return out;
    }

    private static Object sevkiyatAdresleri(Request r) {
        Map<String, String> names = customerNames(r.store);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : customerRows(r, "SEVKIYATADRESLERI", "CariKodu")) {
            Map<String, Object> row = new LinkedHashMap<>(s);
            row.put("CariAdi", names.getOrDefault(Wire.str(s.get("CariKodu")), ""));
            out.add(row);
        }
        return new Rows("SevkiyatAdresi", out);
    }

    static Map<String, String> customerNames(Store store) {
        Map<String, String> names = new HashMap<>();
        for (Map<String, Object> c : store.rows("CARILER")) names.put(Wire.str(c.get("Kodu")), Wire.str(c.get("Adi")));
        return names;
    }

    static Map<String, String> productNames(Store store) {
        Map<String, String> names = new HashMap<>();
        for (Map<String, Object> u : store.rows("URUNLER")) names.put(Wire.str(u.get("Kodu")), Wire.str(u.get("Adi")));
        return names;
    }

    /** Campaigns still running; Satilan = the seed's figure plus the quantities of sent order/invoice lines. */
    private static Object kampanyalar(Request r) {
        Map<Integer, Double> satilan = new HashMap<>();
        for (String[] t : new String[][] {{"SIPARISKALEMLERI", "SIPARISLER", "SiparisId"}, {"FATURAKALEMLERI", "FATURALAR", "FaturaId"}}) {
            Set<Integer> done = new HashSet<>();
            for (Map<String, Object> h : r.store.rows(t[1])) {
                if (SendMethods.TAMAMLANDI.equals(h.get("Durum"))) done.add(Wire.integer(h.get("Id")));
            }
            for (Map<String, Object> k : r.store.rows(t[0])) {
                int kid = Wire.integer(k.get("KampanyaId"));
                if (kid > 0 && done.contains(Wire.integer(k.get(t[2])))) satilan.merge(kid, Wire.num(k.get("Miktar")), Double::sum);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : valid(r.store.rows("KAMPANYALAR"), "BaslangicTarihiStr", "BitisTarihiStr")) {
            Map<String, Object> row = new LinkedHashMap<>(k);
            row.put("Satilan", Wire.num(k.get("Satilan")) + satilan.getOrDefault(Wire.integer(k.get("KampanyaId")), 0.0));
            out.add(row);
        }
        return new Rows("Kampanya", out);
    }

    // ------------------------------------------------------------------ movements

    /** Seed product movements plus the lines of sent invoices (GCKodu -1); purchases (GCKodu 1) go to everyone. */
    private static Object malzemeHareketleri(Request r) {
        Set<String> codes = customerCodes(r);
        List<Map<String, Object>> all = new ArrayList<>(r.store.rows("MALZEMEHAREKETLERI"));
        Map<String, String> names = customerNames(r.store);
        Map<Integer, Map<String, Object>> faturalar = new HashMap<>();
        for (Map<String, Object> f : r.store.rows("FATURALAR")) {
            if (SendMethods.TAMAMLANDI.equals(f.get("Durum"))) faturalar.put(Wire.integer(f.get("Id")), f);
        }
        for (Map<String, Object> k : r.store.rows("FATURAKALEMLERI")) {
            Map<String, Object> f = faturalar.get(Wire.integer(k.get("FaturaId")));
            if (f == null) continue;
            String cari = Wire.str(f.get("CariKodu"));
            all.add(Wire.row("TarihStr", f.get("TarihStr"), "FisNo", f.get("BelgeNo"), "Turu", "Satış Faturası",
                    "CariKodu", cari, "CariAdi", names.getOrDefault(cari, ""), "MalzemeKodu", k.get("MalzemeKodu"),
                    "MalzemeAdi", k.get("MalzemeAdi"), "Miktar", k.get("Miktar"), "GCKodu", -1, "Birim", k.get("Brm"),
                    "Fiyat", k.get("Fiyat"), "Brut", k.get("Brut"), "Net", k.get("Net"), "Genel", k.get("GenelTutar"),
                    "Aciklama", k.get("Aciklama")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : all) {
            if (Wire.integer(h.get("GCKodu")) == 1 || codes.contains(Wire.str(h.get("CariKodu")))) out.add(h);
        }
        return new Rows("MalzemeHareket", out);
    }

    /** Customer movements with a running Bakiye; CariKodu narrows them to one customer ("" = all of the salesperson). */
    private static Object cariHareketleri(Request r) {
        String cari = r.param("CariKodu").trim();
        Set<String> codes = cari.isEmpty() ? customerCodes(r) : java.util.Collections.singleton(cari);
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Double> running = new HashMap<>();
        for (Map<String, Object> h : movements(r.store)) {
            String kod = Wire.str(h.get("Carikod"));
            if (!codes.contains(kod)) continue;
            double b = running.getOrDefault(kod, 0.0) + Wire.num(h.get("Borc")) - Wire.num(h.get("Alacak"));
            running.put(kod, b);
            Map<String, Object> row = new LinkedHashMap<>(h);
            row.put("Bakiye", Wire.money(b));
            out.add(row);
        }
        return new Rows("CariHareket", out);
    }

    /** Balance per customer: sum(Borc) - sum(Alacak) over all movements. */
    static Map<String, Double> balances(Store store) {
        Map<String, Double> b = new HashMap<>();
        for (Map<String, Object> h : movements(store)) {
            b.merge(Wire.str(h.get("Carikod")), Wire.num(h.get("Borc")) - Wire.num(h.get("Alacak")), Double::sum);
        }
        return b;
    }

    /**
     * All customer movements in date order: the seed's CARIHAREKETLERI, then every completed invoice the app sent
     * (debit, due after the customer's CariVadeGun) and every completed collection (credit).
     */
    static List<Map<String, Object>> movements(Store store) {
        List<Map<String, Object>> all = new ArrayList<>(store.rows("CARIHAREKETLERI"));
        Map<String, Integer> vade = new HashMap<>();
        for (Map<String, Object> c : store.rows("CARILER")) vade.put(Wire.str(c.get("Kodu")), Wire.integer(c.get("CariVadeGun")));
        for (Map<String, Object> f : store.rows("FATURALAR")) {
            if (!SendMethods.TAMAMLANDI.equals(f.get("Durum"))) continue;
            String cari = Wire.str(f.get("CariKodu"));
            Date tarih = Wire.date(f.get("TarihStr"));
            Date vadeT = tarih == null ? null : new Date(tarih.getTime() + vade.getOrDefault(cari, 0) * 86400000L);
            all.add(Wire.row("TarihStr", f.get("TarihStr"), "VadeStr", Wire.dmy(vadeT), "Fisno", f.get("BelgeNo"),
                    "Carikod", cari, "Aciklama", "Satış Faturası (Mobil)", "Borc", f.get("Genel"), "Alacak", 0));
        }
        for (Map<String, Object> t : store.rows("TAHSILATLAR")) {
            if (!SendMethods.TAMAMLANDI.equals(t.get("Durum"))) continue;
            all.add(Wire.row("TarihStr", t.get("TarihStr"), "VadeStr", t.get("TarihStr"), "Fisno", t.get("BelgeNo"),
                    "Carikod", t.get("CariKodu"), "Aciklama", "Tahsilat (Mobil)", "Borc", 0, "Alacak", t.get("Tutar")));
        }
        all.sort(Comparator.comparing((Map<String, Object> h) -> {
            Date d = Wire.date(h.get("TarihStr"));
            return d == null ? new Date(0) : d;
        }));
        return all;
    }
}
