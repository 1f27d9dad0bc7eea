/*
 * Part of the web-service stand-in (stubs/server): the production-tracking methods UretimTakibi reaches through
 * OnlineBaglantiService. Machines and work orders come from the seed (seed/production.json); the production
 * records the app enters are kept in URETIMLER, deletions remove them and closing a work order marks it closed.
 */
package standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: MAKINELER (Id, Adi, KapasiteDegeriGunluk), ISEMIRLERI (work order lines: Id, MakineId, EmirNo, Aciklama,
 * Miktar, Birim, Ulke, CariAdi, Durum "Acik"/"Kapali"), URETIMLER (Id, IsEmriDetayId, MakineId, Miktar, Vardiya,
 * Tarih as sent, TarihStr dd.MM.yyyy, Aciklama, PlasiyerKodu, Kullanici). Methods:
 * <ul>
 * <li>MakineListesiGetir: the machines (Id, Adi, KapasiteDegeriGunluk).</li>
 * <li>MakineUretimIsEmirleriniGetir (MakineId): the machine's open work orders with UretilenMiktar = the sum of their
 *     production records; with Tarih instead of MakineId: that day's production records (Id, Aciklama, Kg,
 *     MakineAdi).</li>
 * <li>MakineUretimGetirUretimId (UretimEmirDetayId): the work order's production records (Id, Miktar, Vardiya,
 *     TarihStr, Aciklama, MakineAdi).</li>
 * <li>UretimKalemKaydet (IsEmriDetayId, Miktar, Tarih, Vardiya, Aciklama): keeps a production record of an open
 *     work order; UretimSil (IsEmriDetayId): removes all records of the work order; UretimDetaySil (UretimDetayId):
 *     removes one record; UretimEmirKapat (IsEmriDetayId): closes the work order. Each answers one IslemSonucu row
 *     (Basarili, Id, BelgeNo, Mesaj); Basarili 0 with the reason when the order or record is unknown or closed.</li>
 * </ul>
 */
public final class ProductionMethods {
    private ProductionMethods() { }

    static final String ACIK = "Acik", KAPALI = "Kapali";
    private static final Object LOCK = new Object();

    public static void register(Map<String, SoapMethod> m) {
        m.put("MakineListesiGetir", r -> new Rows("UretimMakine",
                Wire.pick(r.store.rows("MAKINELER"), "Id", "Adi", "KapasiteDegeriGunluk")));
        m.put("MakineUretimIsEmirleriniGetir", ProductionMethods::isEmirleri);
        m.put("MakineUretimGetirUretimId", ProductionMethods::uretimler);
        m.put("UretimKalemKaydet", ProductionMethods::kaydet);
        m.put("UretimSil", ProductionMethods::uretimSil);
        m.put("UretimDetaySil", ProductionMethods::detaySil);
        m.put("UretimEmirKapat", ProductionMethods::emirKapat);
    }

    private static String makineAdi(Store store, Object makineId) {
        List<Map<String, Object>> l = store.where("MAKINELER", "Id", makineId);
        return l.isEmpty() ? "" : Wire.str(l.get(0).get("Adi"));
    }

    private static Map<String, Object> isEmri(Store store, int id) {
        List<Map<String, Object>> l = store.where("ISEMIRLERI", "Id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    private static Object isEmirleri(Request r) {
        if (!r.params.containsKey("MakineId") && r.params.containsKey("Tarih")) return gununUretimleri(r);
        String makine = Wire.str(r.param("MakineId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : r.store.where("ISEMIRLERI", "MakineId", makine)) {
            if (KAPALI.equals(e.get("Durum"))) continue;
            double uretilen = 0;
            for (Map<String, Object> u : r.store.where("URETIMLER", "IsEmriDetayId", e.get("Id"))) uretilen += Wire.num(u.get("Miktar"));
            rows.add(Wire.row("Id", e.get("Id"), "EmirNo", e.get("EmirNo"), "Aciklama", e.get("Aciklama"),
                    "Miktar", e.get("Miktar"), "UretilenMiktar", uretilen, "Birim", e.get("Birim"), "Ulke", e.get("Ulke"),
                    "CariAdi", e.get("CariAdi"), "MakineAdi", makineAdi(r.store, e.get("MakineId"))));
        }
        return new Rows("UretimIsEmri", rows);
    }

    private static Object gununUretimleri(Request r) {
        String gun = Wire.dmy(Wire.date(r.param("Tarih")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : r.store.where("URETIMLER", "TarihStr", gun)) {
            rows.add(Wire.row("Id", u.get("Id"), "Aciklama", u.get("Aciklama"), "Kg", u.get("Miktar"),
                    "MakineAdi", makineAdi(r.store, u.get("MakineId"))));
        }
        return new Rows("Uretim", rows);
    }

    private static Object uretimler(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : r.store.where("URETIMLER", "IsEmriDetayId", r.intParam("UretimEmirDetayId"))) {
            rows.add(Wire.row("Id", u.get("Id"), "Miktar", u.get("Miktar"), "Vardiya", u.get("Vardiya"),
                    "TarihStr", u.get("TarihStr"), "Aciklama", u.get("Aciklama"),
                    "MakineAdi", makineAdi(r.store, u.get("MakineId"))));
        }
        return new Rows("Uretim", rows);
    }

    private static Object kaydet(Request r) {
        synchronized (LOCK) {
            Map<String, Object> e = isEmri(r.store, r.intParam("IsEmriDetayId"));
            if (e == null) return Wire.result(false, 0, "", "İş emri bulunamadı: " + r.param("IsEmriDetayId"));
            if (KAPALI.equals(e.get("Durum"))) return Wire.result(false, 0, "", "İş emri kapatılmış: " + e.get("EmirNo"));
            double miktar = r.doubleParam("Miktar");
            if (miktar == 0) return Wire.result(false, 0, "", "Miktar girilmemiş.");
            Date tarih = Wire.date(r.param("Tarih"));
            int id = r.store.nextId("URETIMLER", 9001);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("Id", (double) id);
            u.put("IsEmriDetayId", e.get("Id"));
            u.put("MakineId", e.get("MakineId"));
            u.put("Miktar", miktar);
            u.put("Vardiya", r.param("Vardiya"));
            u.put("Tarih", r.param("Tarih"));
            u.put("TarihStr", Wire.dmy(tarih == null ? Wire.today() : tarih));
            u.put("Aciklama", r.param("Aciklama"));
            u.put("PlasiyerKodu", r.param("PlasiyerKodu"));
            u.put("Kullanici", r.param("UserName"));
            r.store.insert("URETIMLER", u);
            return Wire.result(true, id, "", "Üretim kaydedildi.");
        }
    }

    private static Object uretimSil(Request r) {
        synchronized (LOCK) {
            int emirId = r.intParam("IsEmriDetayId");
            Map<String, Object> e = isEmri(r.store, emirId);
            if (e == null) return Wire.result(false, 0, "", "İş emri bulunamadı: " + emirId);
            List<Map<String, Object>> t = r.store.table("URETIMLER");
            int silinen;
            synchronized (t) {
                int once = t.size();
                t.removeIf(u -> Wire.integer(u.get("IsEmriDetayId")) == emirId);
                silinen = once - t.size();
            }
            if (silinen == 0) return Wire.result(false, 0, "", "İş emrinin üretim kaydı yok: " + e.get("EmirNo"));
            return Wire.result(true, emirId, "", silinen + " üretim kaydı silindi.");
        }
    }

    private static Object detaySil(Request r) {
        synchronized (LOCK) {
            int id = r.intParam("UretimDetayId");
            List<Map<String, Object>> t = r.store.table("URETIMLER");
            boolean silindi;
            synchronized (t) {
                silindi = t.removeIf(u -> Wire.integer(u.get("Id")) == id);
            }
            return silindi ? Wire.result(true, id, "", "Üretim kaydı silindi.") : Wire.result(false, 0, "", "Üretim kaydı bulunamadı: " + id);
        }
    }

    private static Object emirKapat(Request r) {
        synchronized (LOCK) {
            Map<String, Object> e = isEmri(r.store, r.intParam("IsEmriDetayId"));
            if (e == null) return Wire.result(false, 0, "", "İş emri bulunamadı: " + r.param("IsEmriDetayId"));
            if (KAPALI.equals(e.get("Durum"))) return Wire.result(false, 0, "", "İş emri zaten kapalı: " + e.get("EmirNo"));
            e.put("Durum", KAPALI);
            e.put("KapanisTarihStr", Wire.dmy(new Date()));
            return Wire.result(true, Wire.integer(e.get("Id")), "", "İş emri kapatıldı.");
        }
    }
}
