/* Part of the web-service stand-in (stubs/server): small helpers the SOAP methods share (values, dates, money). */
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Value helpers for the stand-in's methods. */
final class Wire {
    private Wire() { }

    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
            "dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy", "dd/MM/yyyy", "yyyyMMddHHmmss", "EEE MMM dd HH:mm:ss zzz yyyy"};

    /** A field's text ("" for null; whole numbers without ".0"). */
    static String str(Object v) {
        return Store.text(v).trim();
    }

    /** A field as a number (0 for empty or unreadable; a decimal comma is accepted). */
    static double num(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        String s = str(v).replace(',', '.');
        if (s.isEmpty()) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(Object v) {
        return (int) Math.round(num(v));
    }

    /** Rounded to kuruş (2 decimals). */
    static double money(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** A date in any of the forms the app sends or the seed holds; null when empty or unreadable. */
    static Date date(Object v) {
        String s = str(v);
        if (s.isEmpty()) return null;
        for (String p : DATE_PATTERNS) {
            SimpleDateFormat f = p.startsWith("EEE") ? new SimpleDateFormat(p, java.util.Locale.ENGLISH) : new SimpleDateFormat(p);
            f.setLenient(false);
            try {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = f.parse(s, pos);
                if (d != null && pos.getIndex() == s.length()) return d;
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** dd.MM.yyyy, the form the app parses the *Str date fields with; "" for no date. */
    static String dmy(Date d) {
        return d == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(d);
    }

    static Date today() {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.parse(f.format(new Date()));
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** An ordered row from name/value pairs. */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Copies of the rows with only the named fields, in that order (missing ones as ""). */
    static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String f : fields) {
                Object v = r.get(f);
                m.put(f, v == null ? "" : v);
            }
            out.add(m);
        }
        return out;
    }

    /** The save answer the app reads: one row with Basarili, Id, BelgeNo, Mesaj. */
    static Rows result(boolean ok, int id, String belgeNo, String mesaj) {
        List<Map<String, Object>> l = new ArrayList<>();
        l.add(row("Basarili", ok ? 1 : 0, "Id", ok ? id : 0, "BelgeNo", belgeNo == null ? "" : belgeNo,
                "Mesaj", mesaj == null ? "" : mesaj));
        return new Rows("IslemSonucu", l);
    }
}
