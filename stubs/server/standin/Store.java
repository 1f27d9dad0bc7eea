/* Part of the web-service stand-in (stubs/server): see SoapMethod. */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's data: named tables of rows (field name to value), loaded from every stubs/server/seed/*.json
 * file (each a JSON object: table name to array of row objects) and changed by the saving methods.
 * Numbers from JSON are Doubles. Tables are synchronized lists; iterate them inside synchronized(table).
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, java.util.concurrent.atomic.AtomicInteger> counters = new ConcurrentHashMap<>();

    /** Loads the seed files of the given folder (null: stubs/server/seed under the working directory). */
    public static Store load(File seedDir) throws IOException {
        Store s = new Store();
        File dir = seedDir != null ? seedDir : new File("stubs/server/seed");
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("seed folder not found: " + dir.getAbsolutePath());
        java.util.Arrays.sort(files);
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> m = new Gson().fromJson(r,
                        new TypeToken<Map<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : m.entrySet()) {
                    List<Map<String, Object>> t = s.table(e.getKey());
                    for (Map<String, Object> row : e.getValue()) t.add(new LinkedHashMap<>(row));
                }
            }
        }
        return s;
    }

    /** The named table (created empty when absent). */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Appends a row and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        table(table).add(row);
        return row;
    }

    /** Copies of the rows whose field equals the value (compared as text; numbers without a trailing ".0"). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> t = table(table);
        synchronized (t) {
            for (Map<String, Object> row : t) {
                if (text(row.get(field)).equals(text(value))) out.add(row);
            }
        }
        return out;
    }

    /** A value as the wire text: null → "", 12.0 → "12", other numbers and values as they print. */
    public static String text(Object v) {
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !Double.isInfinite((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    /** A snapshot of the table's rows (the row maps themselves, in insertion order). */
    public List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> t = table(table);
        synchronized (t) {
            return new ArrayList<>(t);
        }
    }

    /** The next number of the named counter: start the first time, then one more each call. */
    public int nextId(String counter, int start) {
        return counters.computeIfAbsent(counter, k -> new java.util.concurrent.atomic.AtomicInteger(start - 1))
                .incrementAndGet();
    }
}
