/*
 * Part of the web-service stand-in (stubs/server): the saving methods BilgiGonderActivity calls (visits, orders,
 * invoices, e-invoices, collections, requests, offers, approval notes). Each stores what the app sent in the
 * stand-in's tables and answers the one result row the app reads (Basarili, Id, BelgeNo, Mesaj).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables written (the parameters as the app sent them, as text; amounts the server works out as Doubles; plus the
 * server's own fields):
 * <ul>
 * <li>SIPARISLER / SIPARISKALEMLERI (line → SiparisId), FATURALAR / FATURAKALEMLERI (→ FaturaId),
 *     TALEPLER / TALEPKALEMLERI (→ TalepId), TEKLIFLER / TEKLIFKALEMLERI (→ TeklifId). Header: Id, BelgeNo,
 *     PlasiyerKodu, CariKodu, No (the mobile number), Tarih (as sent), TarihStr (dd.MM.yyyy), Aciklama, Ozelkodu,
 *     Teslimcari, Odemeturu, GizliBelge, MobilZiyaretId, Turu, Riskuyari, Iskuyari, Digeruyari, Latitude,
 *     Longitude, Mobilkayitzaman, Brut, Isk, Net, Kdv, Genel, Durum ("Acik" while lines are still coming in the
 *     three-call form, then "Tamamlandi"), Kaynak (the method that made it); FATURALAR also FaturaTuru and EBelge
 *     (1 for FaturaKaydetEBelge, whose Id is the app's EFATURAID); TALEPLER also OnayDurumu. Line: Id, parent id,
 *     KalemNo, MalzemeKodu, MalzemeAdi, Miktar, Brm, BrmSira, Carpan, Fiyat, Isk1..Isk6, KdvOrani, Brut, IskTutar,
 *     Net, KdvTutar, GenelTutar, KampanyaId, SiparisRef, YuklenenMiktar, TeslimEdilen (0), VadeGun, DepoKodu,
 *     Aciklama.</li>
 * <li>TAHSILATLAR (Id, BelgeNo, PlasiyerKodu, CariKodu, FisNo, Makbuzno, Tarih, TarihStr, Tutar, Aciklama,
 *     Latitude, Longitude, MobilZiyaretId, GizliBelge, Durum) / TAHSILATKALEMLERI (Id, TahsilatId, TurKodu,
 *     TurAdi, Tutar, Vade, VadeStr, SeriNo, Banka, Odemeyeri, SenedeIst, SenetNo).</li>
 * <li>ZIYARETLER (the visit's parameters + Id, BelgeNo, ResimVar), ZIYARETRESIMLERI and SIPARISRESIMLERI
 *     (Resim as base64 text, Boyut in bytes), UYARILAR (the note's parameters + Id).</li>
 * </ul>
 * Completed invoices and collections also show in the customer's movements and balance, and invoices lower the
 * stock (see DownloadMethods).
 */
public final class SendMethods {
    private SendMethods() { }

    /** Durum of a document whose lines are all in. */
    public static final String TAMAMLANDI = "Tamamlandi";
    /** Durum of a document made by a *KaydetFis call whose completion call has not come yet. */
    public static final String ACIK = "Acik";

    private static final Object LOCK = new Object();

    /** Parameters that are the caller's credentials, not data to keep. */
    private static final java.util.Set<String> CREDENTIALS = new java.util.HashSet<>(java.util.Arrays.asList("UserName", "Parola"));

    public static void register(Map<String, SoapMethod> m) {
        m.put("ZiyaretKaydetv001", SendMethods::ziyaretKaydet);
        m.put("ZiyaretResimEkle", SendMethods::ziyaretResimEkle);
        m.put("SiparisKaydet", r -> jsonBelge(r, "SIPARISLER", "SIPARISKALEMLERI", "SiparisId", "SIP"));
        m.put("TalepKaydet", r -> jsonBelge(r, "TALEPLER", "TALEPKALEMLERI", "TalepId", "TLP"));
        m.put("TeklifKaydet", r -> jsonBelge(r, "TEKLIFLER", "TEKLIFKALEMLERI", "TeklifId", "TKL"));
        m.put("FaturaKaydetEBelge", r -> jsonBelge(r, "FATURALAR", "FATURAKALEMLERI", "FaturaId", "MOB"));
        m.put("SiparisKaydetFisv005", r -> fisAc(r, "SIPARISLER", "SIP"));
        m.put("SiparisKaydetDetayv003", r -> detayEkle(r, "SIPARISLER", "SIPARISKALEMLERI", "SiparisId"));
        m.put("SiparisTamamla", r -> tamamla(r, "SIPARISLER", "SIPARISKALEMLERI", "SiparisId"));
        m.put("SiparisResimEkle", SendMethods::siparisResimEkle);
        m.put("FaturaKaydetFisv005", r -> fisAc(r, "FATURALAR", "FAT"));
        m.put("FaturaKaydetDetayv003", r -> detayEkle(r, "FATURALAR", "FATURAKALEMLERI", "FaturaId"));
        m.put("FaturaTamamla", r -> tamamla(r, "FATURALAR", "FATURAKALEMLERI", "FaturaId"));
        m.put("TahsilatKaydetFis", SendMethods::tahsilatFis);
        m.put("TahsilatKaydetDetay", SendMethods::tahsilatDetay);
        m.put("TahsilatTamamla", r -> tamamla(r, "TAHSILATLAR", "TAHSILATKALEMLERI", "TahsilatId"));
        m.put("UyariKaydet", SendMethods::uyariKaydet);
    }

    // ------------------------------------------------------------------ checks and numbering

    /** Why the call can't be taken (unknown salesperson or customer), or null. */
    private static String reddet(Request r, boolean cariGerekli) {
        String plasiyer = r.param("PlasiyerKodu").trim();
        if (r.store.where("PLASIYERLER", "Stkodu", plasiyer).isEmpty()) return "Plasiyer kodu tanımlı değil: " + plasiyer;
        if (cariGerekli) {
            String cari = r.param("CariKodu").trim();
            if (cari.isEmpty() || r.store.where("CARILER", "Kodu", cari).isEmpty()) return "Cari hesap bulunamadı: " + cari;
        }
        return null;
    }

    /** Document number: prefix + year + serial (6 digits; e-invoices 9, as the e-document numbers are). */
    private static String belgeNo(Store store, String prefix, int serial) {
        int yil = Calendar.getInstance().get(Calendar.YEAR);
        return prefix + yil + String.format(prefix.equals("MOB") ? "%09d" : "%06d", serial);
    }

    private static int yeniId(Store store, String table) {
        return store.nextId(table, 1001);
    }

    /** The request's data fields (credentials left out), as the header row starts. */
    private static Map<String, Object> baslik(Request r, int id, String belgeNo) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("Id", id);
        h.put("BelgeNo", belgeNo);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (CREDENTIALS.contains(e.getKey()) || e.getKey().equals("JsonKalemler") || e.getKey().equals("Resim")) continue;
            h.put(e.getKey(), e.getValue());
        }
        if (h.containsKey("SiparisNo") && !h.containsKey("No")) h.put("No", h.get("SiparisNo"));
        if (h.containsKey("Tarih")) h.put("TarihStr", tarihStr(h.get("Tarih")));
        return h;
    }

    private static String tarihStr(Object tarih) {
        Date d = Wire.date(tarih);
        return Wire.dmy(d == null ? new Date() : d);
    }

    // ------------------------------------------------------------------ lines

    /** Fills a line's amounts: gross = quantity × price, the discounts one after another, then VAT. */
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

    /** A line from one JsonKalemler item (the app's FaturaKalemiBasit fields). */
    private static Map<String, Object> jsonKalem(JsonObject o, Map<String, String> urunler) {
        Map<String, Object> k = new LinkedHashMap<>();
        String kod = s(o, "MalzemeKodu");
        k.put("MalzemeKodu", kod);
        k.put("MalzemeAdi", urunler.getOrDefault(kod, ""));
        k.put("Miktar", d(o, "Miktar"));
        k.put("Brm", s(o, "Brm"));
        k.put("BrmSira", d(o, "BrmSira"));
        k.put("Carpan", d(o, "Carpan"));
        k.put("Fiyat", d(o, "Fiyat"));
        for (int i = 1; i <= 6; i++) k.put("Isk" + i, d(o, "isk" + i));
        k.put("KdvOrani", d(o, "KdvOrani"));
        tutarlar(k);
        k.put("KampanyaId", d(o, "KampanyaId"));
        k.put("SiparisRef", d(o, "SiparisRef"));
        k.put("YuklenenMiktar", d(o, "YuklenenMiktar"));
        k.put("TeslimEdilen", 0.0);
        k.put("VadeGun", s(o, "OdemeKodu"));
        k.put("DepoKodu", s(o, "DepoKodu"));
        k.put("Aciklama", s(o, "SatirAciklama"));
        return k;
    }

    private static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : Wire.num(e.getAsString());
    }

    /** Header totals from its lines. */
    static void toplamlar(Map<String, Object> h, List<Map<String, Object>> kalemler) {
        double brut = 0, isk = 0, net = 0, kdv = 0, genel = 0;
        for (Map<String, Object> k : kalemler) {
            brut += Wire.num(k.get("Brut"));
            isk += Wire.num(k.get("IskTutar"));
            net += Wire.num(k.get("Net"));
            kdv += Wire.num(k.get("KdvTutar"));
            genel += Wire.num(k.get("GenelTutar"));
        }
        h.put("Brut", Wire.money(brut));
        h.put("Isk", Wire.money(isk));
        h.put("Net", Wire.money(net));
        h.put("Kdv", Wire.money(kdv));
        h.put("Genel", Wire.money(genel));
    }

    // ------------------------------------------------------------------ single-call documents (lines as JSON)

    /** SiparisKaydet, TalepKaydet, TeklifKaydet, FaturaKaydetEBelge: header and JsonKalemler in one call. */
    private static Object jsonBelge(Request r, String table, String lineTable, String parentField, String prefix) {
        String red = reddet(r, true);
        if (red != null) return Wire.result(false, 0, "", red);
        JsonArray items;
        try {
            JsonElement e = JsonParser.parseString(r.param("JsonKalemler").trim().isEmpty() ? "[]" : r.param("JsonKalemler"));
            if (!e.isJsonArray()) throw new IllegalArgumentException("liste değil");
            items = e.getAsJsonArray();
        } catch (RuntimeException e) {
            return Wire.result(false, 0, "", "Kalemler okunamadı: " + e.getMessage());
        }
        if (items.size() == 0) return Wire.result(false, 0, "", "Belgede kalem yok.");
        Map<String, String> urunler = DownloadMethods.productNames(r.store);
        List<Map<String, Object>> kalemler = new ArrayList<>();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) return Wire.result(false, 0, "", "Kalem okunamadı: " + e);
            Map<String, Object> k = jsonKalem(e.getAsJsonObject(), urunler);
            if (!urunler.containsKey(Wire.str(k.get("MalzemeKodu")))) {
                return Wire.result(false, 0, "", "Malzeme bulunamadı: " + k.get("MalzemeKodu"));
            }
            kalemler.add(k);
        }
        synchronized (LOCK) {
            int id = yeniId(r.store, table);
            String no = belgeNo(r.store, prefix, r.store.nextId("BELGENO_" + prefix, 1));
            Map<String, Object> h = baslik(r, id, no);
            toplamlar(h, kalemler);
            if (table.equals("FATURALAR")) {
                h.put("FaturaTuru", h.getOrDefault("Turu", ""));
                h.put("EBelge", 1);
            }
            if (table.equals("TALEPLER")) h.put("OnayDurumu", "Merkezden Onay Bekliyor");
            h.put("Durum", TAMAMLANDI);
            h.put("Kaynak", r.method);
            int no1 = 1;
            for (Map<String, Object> k : kalemler) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("Id", yeniId(r.store, lineTable));
                line.put(parentField, id);
                line.put("KalemNo", no1++);
                line.putAll(k);
                r.store.insert(lineTable, line);
            }
            r.store.insert(table, h);
            return Wire.result(true, id, no, "");
        }
    }

    // ------------------------------------------------------------------ three-call documents (header, lines, completion)

    /** SiparisKaydetFisv005 / FaturaKaydetFisv005: opens the header, answers its Id. */
    private static Object fisAc(Request r, String table, String prefix) {
        String red = reddet(r, true);
        if (red != null) return Wire.result(false, 0, "", red);
        synchronized (LOCK) {
            int id = yeniId(r.store, table);
            String no = belgeNo(r.store, prefix, r.store.nextId("BELGENO_" + prefix, 1));
            Map<String, Object> h = baslik(r, id, no);
            for (String f : new String[] {"Brut", "Isk", "Net", "Kdv", "Genel"}) h.put(f, Wire.num(h.get(f)));
            if (table.equals("FATURALAR")) h.put("EBelge", 0);
            h.put("Durum", ACIK);
            h.put("Kaynak", r.method);
            r.store.insert(table, h);
            return Wire.result(true, id, no, "");
        }
    }

    private static Map<String, Object> acikBaslik(Request r, String table) {
        List<Map<String, Object>> l = satirlar(r.store, table, "Id", String.valueOf(r.intParam("FisId")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The stored rows themselves (not copies, so they can be changed) whose field reads as the value. */
    private static List<Map<String, Object>> satirlar(Store store, String table, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.rows(table)) {
            if (Wire.str(row.get(field)).equals(value)) out.add(row);
        }
        return out;
    }

    /** SiparisKaydetDetayv003 / FaturaKaydetDetayv003: one line of an open header (FisId), with the amounts sent. */
    private static Object detayEkle(Request r, String table, String lineTable, String parentField) {
        String red = reddet(r, false);
        if (red != null) return Wire.result(false, 0, "", red);
        synchronized (LOCK) {
            Map<String, Object> h = acikBaslik(r, table);
            if (h == null) return Wire.result(false, 0, "", "Fiş bulunamadı: " + r.param("FisId"));
            if (!ACIK.equals(h.get("Durum"))) return Wire.result(false, 0, "", "Fiş tamamlanmış: " + r.param("FisId"));
            String kod = r.param("StokKodu").trim();
            Map<String, String> urunler = DownloadMethods.productNames(r.store);
            if (!urunler.containsKey(kod)) return Wire.result(false, 0, "", "Malzeme bulunamadı: " + kod);
            int kalemNo = r.store.where(lineTable, parentField, h.get("Id")).size() + 1;
            Map<String, Object> k = new LinkedHashMap<>();
            int id = yeniId(r.store, lineTable);
            k.put("Id", id);
            k.put(parentField, h.get("Id"));
            k.put("KalemNo", kalemNo);
            k.put("MalzemeKodu", kod);
            k.put("MalzemeAdi", urunler.get(kod));
            k.put("Miktar", r.doubleParam("Miktar"));
            k.put("Brm", r.param("Brm"));
            k.put("BrmSira", r.doubleParam("BrmSira"));
            k.put("Carpan", r.doubleParam("BrmCarpan"));
            k.put("Fiyat", r.doubleParam("BrmFiyat"));
            for (int i = 1; i <= 6; i++) k.put("Isk" + i, r.doubleParam("Isk" + i));
            double net = r.doubleParam("Net");
            double kdv = r.doubleParam("KdvTutar");
            k.put("KdvOrani", net == 0 ? 0.0 : Math.round(kdv / net * 100.0 * 100.0) / 100.0);
            k.put("Brut", r.doubleParam("Brut"));
            k.put("IskTutar", r.doubleParam("IskTutar"));
            k.put("Net", net);
            k.put("KdvTutar", kdv);
            k.put("GenelTutar", r.doubleParam("GenelTutar"));
            k.put("KampanyaId", r.doubleParam("KampanyaId"));
            k.put("SiparisRef", r.doubleParam("LogoSiparisRef"));
            k.put("YuklenenMiktar", r.doubleParam("YuklenenMiktar"));
            k.put("TeslimEdilen", 0.0);
            k.put("VadeGun", r.param("VadeGun"));
            k.put("DepoKodu", "");
            k.put("Aciklama", r.param("Aciklama"));
            r.store.insert(lineTable, k);
            return Wire.result(true, id, Wire.str(h.get("BelgeNo")), "");
        }
    }

    /** SiparisTamamla / FaturaTamamla / TahsilatTamamla: closes the header (FisId) once its lines are in. */
    private static Object tamamla(Request r, String table, String lineTable, String parentField) {
        String red = reddet(r, false);
        if (red != null) return Wire.result(false, 0, "", red);
        synchronized (LOCK) {
            Map<String, Object> h = acikBaslik(r, table);
            if (h == null) return Wire.result(false, 0, "", "Fiş bulunamadı: " + r.param("FisId"));
            List<Map<String, Object>> kalemler = r.store.where(lineTable, parentField, h.get("Id"));
            if (kalemler.isEmpty()) return Wire.result(false, 0, "", "Fişte kalem yok: " + r.param("FisId"));
            if (table.equals("TAHSILATLAR")) {
                double t = 0;
                for (Map<String, Object> k : kalemler) t += Wire.num(k.get("Tutar"));
                h.put("Tutar", Wire.money(t));
            } else if (Wire.num(h.get("Genel")) == 0) {
                toplamlar(h, kalemler);
            }
            h.put("Durum", TAMAMLANDI);
            return Wire.result(true, Wire.integer(h.get("Id")), Wire.str(h.get("BelgeNo")), "");
        }
    }

    private static Object siparisResimEkle(Request r) {
        String red = reddet(r, false);
        if (red != null) return Wire.result(false, 0, "", red);
        synchronized (LOCK) {
            Map<String, Object> h = acikBaslik(r, "SIPARISLER");
            if (h == null) return Wire.result(false, 0, "", "Sipariş bulunamadı: " + r.param("FisId"));
            return resimKaydet(r, "SIPARISRESIMLERI", Wire.row("SiparisId", h.get("Id"), "CariKodu", h.get("CariKodu")));
        }
    }

    private static Object resimKaydet(Request r, String table, Map<String, Object> row) {
        String b64 = r.param("Resim").replaceAll("\\s", "");
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return Wire.result(false, 0, "", "Resim okunamadı.");
        }
        if (bytes.length == 0) return Wire.result(false, 0, "", "Resim boş.");
        int id = yeniId(r.store, table);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", id);
        m.putAll(row);
        m.put("PlasiyerKodu", r.param("PlasiyerKodu"));
        m.put("Resim", b64);
        m.put("Boyut", (double) bytes.length);
        r.store.insert(table, m);
        return Wire.result(true, id, "", "");
    }

    // ------------------------------------------------------------------ collections

    private static Object tahsilatFis(Request r) {
        String red = reddet(r, true);
        if (red != null) return Wire.result(false, 0, "", red);
        synchronized (LOCK) {
            int id = yeniId(r.store, "TAHSILATLAR");
            String no = belgeNo(r.store, "THS", r.store.nextId("BELGENO_THS", 1));
            Map<String, Object> h = baslik(r, id, no);
            h.put("Tutar", r.doubleParam("Tutar"));
            h.put("Durum", ACIK);
            r.store.insert("TAHSILATLAR", h);
            return Wire.result(true, id, no, "");
        }
    }

    private static final String[] TAHSILAT_TURLERI = {"", "Nakit", "Kredi Kartı", "Çek", "Senet"};

    private static Object tahsilatDetay(Request r) {
        String red = reddet(r, false);
        if (red != null) return Wire.result(false, 0, "", red);
        synchronized (LOCK) {
            Map<String, Object> h = acikBaslik(r, "TAHSILATLAR");
            if (h == null) return Wire.result(false, 0, "", "Tahsilat fişi bulunamadı: " + r.param("FisId"));
            if (!ACIK.equals(h.get("Durum"))) return Wire.result(false, 0, "", "Tahsilat fişi tamamlanmış: " + r.param("FisId"));
            double tutar = r.doubleParam("Tutar");
            if (tutar <= 0) return Wire.result(false, 0, "", "Tutar sıfırdan büyük olmalı.");
            int tur = r.intParam("TurKodu");
            int id = yeniId(r.store, "TAHSILATKALEMLERI");
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("Id", id);
            k.put("TahsilatId", h.get("Id"));
            k.put("TurKodu", (double) tur);
            k.put("TurAdi", tur > 0 && tur < TAHSILAT_TURLERI.length ? TAHSILAT_TURLERI[tur] : "");
            k.put("Tutar", tutar);
            k.put("Vade", r.param("Vade"));
            k.put("VadeStr", tarihStr(r.param("Vade")));
            k.put("SeriNo", r.param("SeriNo"));
            k.put("Banka", r.param("Banka"));
            k.put("Odemeyeri", r.param("Odemeyeri"));
            k.put("SenedeIst", r.param("SenedeIst"));
            k.put("SenetNo", r.param("SenetNo"));
            r.store.insert("TAHSILATKALEMLERI", k);
            return Wire.result(true, id, Wire.str(h.get("BelgeNo")), "");
        }
    }

    // ------------------------------------------------------------------ visits and notes

    /** A visit; sent again with the same MobilZiyaretId by the same salesperson it replaces the earlier one. */
    private static Object ziyaretKaydet(Request r) {
        String red = reddet(r, true);
        if (red != null) return Wire.result(false, 0, "", red);
        synchronized (LOCK) {
            String mobilId = r.param("MobilZiyaretId").trim();
            Map<String, Object> eski = null;
            for (Map<String, Object> z : satirlar(r.store, "ZIYARETLER", "MobilZiyaretId", mobilId)) {
                if (!mobilId.isEmpty() && !"0".equals(mobilId) && r.param("PlasiyerKodu").equals(z.get("PlasiyerKodu"))) eski = z;
            }
            if (eski != null) {
                int id = Wire.integer(eski.get("Id"));
                Map<String, Object> yeni = baslik(r, id, Wire.str(eski.get("BelgeNo")));
                yeni.put("ResimVar", eski.getOrDefault("ResimVar", 0));
                eski.putAll(yeni);
                return Wire.result(true, id, Wire.str(eski.get("BelgeNo")), "");
            }
            int id = yeniId(r.store, "ZIYARETLER");
            String no = belgeNo(r.store, "ZYR", r.store.nextId("BELGENO_ZYR", 1));
            Map<String, Object> z = baslik(r, id, no);
            z.put("BitisTarihStr", tarihStr(z.get("BitisTarih")));
            z.put("ResimVar", 0);
            r.store.insert("ZIYARETLER", z);
            return Wire.result(true, id, no, "");
        }
    }

    /** The picture of a visit (ZiyaretId = the app's visit id, as MobilZiyaretId of ZiyaretKaydetv001). */
    private static Object ziyaretResimEkle(Request r) {
        String red = reddet(r, true);
        if (red != null) return Wire.result(false, 0, "", red);
        synchronized (LOCK) {
            String mobilId = r.param("ZiyaretId").trim();
            for (Map<String, Object> z : satirlar(r.store, "ZIYARETLER", "MobilZiyaretId", mobilId)) {
                if (r.param("PlasiyerKodu").equals(z.get("PlasiyerKodu"))) z.put("ResimVar", 1);
            }
            return resimKaydet(r, "ZIYARETRESIMLERI", Wire.row("ZiyaretId", mobilId, "CariKodu", r.param("CariKodu")));
        }
    }

    private static Object uyariKaydet(Request r) {
        String red = reddet(r, true);
        if (red != null) return Wire.result(false, 0, "", red);
        synchronized (LOCK) {
            int id = yeniId(r.store, "UYARILAR");
            Map<String, Object> u = baslik(r, id, belgeNo(r.store, "UYR", r.store.nextId("BELGENO_UYR", 1)));
            r.store.insert("UYARILAR", u);
            return Wire.result(true, id, Wire.str(u.get("BelgeNo")), "");
        }
    }
}
