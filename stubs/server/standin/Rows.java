/* Part of the web-service stand-in (stubs/server): see SoapMethod. */
package standin;

import java.util.List;
import java.util.Map;

/** Rows written as {@code <rowName><field>value</field>…</rowName>} one after another. */
public final class Rows {
    public final String rowName;
    public final List<? extends Map<String, ?>> rows;

    public Rows(String rowName, List<? extends Map<String, ?>> rows) {
        this.rowName = rowName;
        this.rows = rows;
    }
}
