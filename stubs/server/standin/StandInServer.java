/*
 * Part of the web-service stand-in (stubs/server): the company's ServiceMobile.asmx SOAP service can't be had,
 * so this small loopback HTTP server (JDK com.sun.net.httpserver) answers the app's SOAP 1.1 calls from the
 * seed data in stubs/server/seed and from what the app sent. It also serves the product pictures
 * (GET /UrunResimleri/<barcode>.jpg) as plain generated squares.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The stand-in server: start(port) in tests, main(args) from the command line (see the README). */
public final class StandInServer {

    /** The classes whose {@code public static void register(Map<String, SoapMethod>)} adds methods, when present. */
    static final String[] METHOD_CLASSES = {
            "standin.DownloadMethods", "standin.SendMethods", "standin.CustomerMethods", "standin.ProductMethods",
            "standin.DocumentMethods", "standin.HeadOfficeMethods", "standin.ReportMethods",
            "standin.ProductionMethods", "standin.MiscMethods"};

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SERVICE_NS = "http://tempuri.org/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, SoapMethod> methods = new ConcurrentHashMap<>();

    private StandInServer(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: a free port), with the seed of stubs/server/seed. */
    public static StandInServer start(int port) throws IOException {
        Store store = Store.load(null);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        StandInServer s = new StandInServer(http, pool, store);
        s.registerMethods();
        http.createContext("/ServiceMobile.asmx", s::handleService);
        http.createContext("/UrunResimleri/", s::handleImage);
        http.createContext("/", ex -> s.send(ex, 404, "text/plain; charset=utf-8", "Bulunamadı".getBytes(StandardCharsets.UTF_8)));
        http.setExecutor(pool);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** The method names served (for the README and checks). */
    public java.util.Set<String> methodNames() {
        return new java.util.TreeSet<>(methods.keySet());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        StandInServer s = start(port);
        System.out.println("Web-service stand-in: http://127.0.0.1:" + s.port() + "/ServiceMobile.asmx ("
                + s.methods.size() + " methods)");
        Thread.currentThread().join();
    }

    private void registerMethods() {
        for (String name : METHOD_CLASSES) {
            Class<?> c;
            try {
                c = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue; // not written (yet): skipped
            }
            try {
                Method m = c.getMethod("register", Map.class);
                m.invoke(null, methods);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + name, e);
            }
        }
    }

    // ------------------------------------------------------------------ SOAP

    private void handleService(HttpExchange ex) throws IOException {
        try {
            String verb = ex.getRequestMethod();
            if ("GET".equalsIgnoreCase(verb) || "HEAD".equalsIgnoreCase(verb)) {
                // The settings screen's connection test only needs the endpoint to answer.
                send(ex, 200, "text/plain; charset=utf-8",
                        "ServiceMobile stand-in is running.".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"POST".equalsIgnoreCase(verb)) {
                send(ex, 405, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Request req;
            try {
                req = parse(body, ex.getRequestHeaders().getFirst("SOAPAction"));
            } catch (Exception e) {
                fault(ex, "soap:Client", "Bad SOAP request: " + e.getMessage());
                return;
            }
            recordCall(req);
            SoapMethod m = methods.get(req.method);
            if (m == null) {
                fault(ex, "soap:Client", "Unknown method: " + req.method);
                return;
            }
            Object result;
            try {
                result = m.call(req);
            } catch (Exception e) {
                fault(ex, "soap:Server", req.method + ": " + e);
                return;
            }
            StringBuilder sb = new StringBuilder(512);
            sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
              .append("<soap:Envelope xmlns:soap=\"").append(SOAP_NS)
              .append("\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">")
              .append("<soap:Body><").append(req.method).append("Response xmlns=\"").append(SERVICE_NS).append("\"><")
              .append(req.method).append("Result>");
            writeValue(sb, result, true);
            sb.append("</").append(req.method).append("Result></").append(req.method)
              .append("Response></soap:Body></soap:Envelope>");
            send(ex, 200, "text/xml; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw e;
        } catch (RuntimeException e) {
            fault(ex, "soap:Server", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Method = local name of the first element in Body; params = its child elements' local names to text. */
    private Request parse(byte[] body, String soapAction) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder b = f.newDocumentBuilder();
        Document doc = b.parse(new ByteArrayInputStream(body));
        Element envelope = doc.getDocumentElement();
        Element bodyEl = null;
        for (Node n = envelope.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "Body".equals(localName(n))) {
                bodyEl = (Element) n;
                break;
            }
        }
        if (bodyEl == null) throw new IllegalArgumentException("no soap Body");
        Element call = firstElement(bodyEl);
        String method;
        if (call != null) {
            method = localName(call);
        } else if (soapAction != null && !soapAction.isEmpty()) {
            String a = soapAction.replace("\"", "");
            method = a.substring(a.lastIndexOf('/') + 1);
        } else {
            throw new IllegalArgumentException("empty soap Body");
        }
        Request req = new Request(method, store);
        if (call != null) {
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    Element p = (Element) n;
                    String nil = p.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
                    req.params.put(localName(p), "true".equals(nil) ? "" : p.getTextContent());
                }
            }
        }
        return req;
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    private static String localName(Node n) {
        String ln = n.getLocalName();
        if (ln != null) return ln;
        String name = n.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** Every call is kept in table CALLS: Method, Params (name to text, in the order sent), Zaman. */
    private void recordCall(Request req) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Method", req.method);
        row.put("Params", new LinkedHashMap<String, Object>(req.params));
        row.put("Zaman", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("CALLS", row);
    }

    private void fault(HttpExchange ex, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                + "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring><detail /></soap:Fault></soap:Body></soap:Envelope>";
        send(ex, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes a result value as SoapMethod says: text for String/Number/Boolean, base64 for byte[], row elements
     * for Rows, child elements for a Map (a List value under a key repeats that key's element), null nothing.
     * A List returned as the whole result writes its plain values as {@code <string>} elements (like a .NET
     * string array) and its maps as {@code <Row>} elements.
     */
    @SuppressWarnings("unchecked")
    static void writeValue(StringBuilder sb, Object v, boolean top) {
        if (v == null) return;
        if (v instanceof Rows) {
            Rows r = (Rows) v;
            synchronized (r.rows) {
                for (Map<String, ?> row : r.rows) {
                    element(sb, r.rowName, row);
                }
            }
        } else if (v instanceof Map) {
            for (Map.Entry<String, ?> e : ((Map<String, ?>) v).entrySet()) {
                Object val = e.getValue();
                if (val instanceof List && !((List<?>) val).isEmpty() && ((List<?>) val).get(0) instanceof Map) {
                    for (Object item : (List<?>) val) element(sb, e.getKey(), item);
                } else {
                    element(sb, e.getKey(), val);
                }
            }
        } else if (v instanceof Collection) {
            for (Object item : (Collection<?>) v) {
                element(sb, item instanceof Map ? "Row" : "string", item);
            }
        } else if (v instanceof byte[]) {
            sb.append(Base64.getEncoder().encodeToString((byte[]) v));
        } else {
            sb.append(escape(text(v)));
        }
    }

    private static void element(StringBuilder sb, String name, Object value) {
        if (value == null) {
            sb.append('<').append(name).append(" />");
            return;
        }
        sb.append('<').append(name).append('>');
        writeValue(sb, value, false);
        sb.append("</").append(name).append('>');
    }

    /**
     * A value as the app parses it: whole numbers without ".0" (Integer.valueOf accepts them and so does
     * Double.parseDouble), other numbers in plain decimal notation with a dot (never "1.0E7").
     */
    static String text(Object v) {
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) return "0";
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
            return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
        }
        if (v instanceof BigDecimal) return ((BigDecimal) v).stripTrailingZeros().toPlainString();
        if (v instanceof Boolean) return ((Boolean) v) ? "true" : "false";
        return Store.text(v);
    }

    static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                case '\r': b.append("&#13;"); break;
                default:
                    if (c < 0x20 && c != '\n' && c != '\t') continue; // not allowed in XML 1.0
                    b.append(c);
            }
        }
        return b.toString();
    }

    // ------------------------------------------------------------------ pictures

    /** GET /UrunResimleri/<barcode>.jpg: a plain square whose colour comes from the barcode, for seed barcodes only. */
    private void handleImage(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String file = path.substring(path.lastIndexOf('/') + 1);
            if (!"GET".equalsIgnoreCase(ex.getRequestMethod()) || !file.toLowerCase().endsWith(".jpg")) {
                send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            String barcode = java.net.URLDecoder.decode(file.substring(0, file.length() - 4), "UTF-8");
            if (barcode.isEmpty() || !isProductBarcode(barcode)) {
                send(ex, 404, "text/plain; charset=utf-8", "Resim yok".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "image/jpeg", picture(barcode));
        } finally {
            ex.close();
        }
    }

    private boolean isProductBarcode(String barcode) {
        return !store.where("URUNLER", "Barkod", barcode).isEmpty()
                || !store.where("BARKODLAR", "Barkodu", barcode).isEmpty();
    }

    static byte[] picture(String barcode) throws IOException {
        int h = barcode.hashCode();
        Color c = Color.getHSBColor(((h >>> 8) & 0xFFFF) / 65536f, 0.45f + (h & 0x3F) / 256f, 0.75f + ((h >>> 6) & 0x1F) / 160f);
        int size = 240;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = c.getRGB();
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ plumbing

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
