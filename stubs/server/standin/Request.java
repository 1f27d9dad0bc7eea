/* Part of the web-service stand-in (stubs/server): see SoapMethod. */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** A parsed SOAP call: the method name and its parameters (element name to text), in the order sent. */
public final class Request {
    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Store store;

    public Request(String method, Store store) {
        this.method = method;
        this.store = store;
    }

    /** The parameter's text, or "" when it was not sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int intParam(String name) {
        String v = param(name).trim();
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    public double doubleParam(String name) {
        String v = param(name).trim().replace(',', '.');
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }
}
