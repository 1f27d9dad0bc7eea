// Stand-in for ksoap2-android's SoapSerializationEnvelope: writes the request SoapObject as a SOAP 1.1
// body (.NET style when dotNet is set) and reads the response body into SoapObject/SoapPrimitive trees.
// Only the members this app uses (dotNet, setAddAdornments, addMapping, getResponse) plus what the
// transport needs.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the parameters are written in the method's namespace. */
    public boolean dotNet;
    /** When set, no xsi:type attributes are written. */
    public boolean implicitTypes;
    private boolean addAdornments = true;

    private static final class Mapping {
        final String namespace;
        final String name;
        final Class clazz;
        final Marshal marshal;

        Mapping(String namespace, String name, Class clazz, Marshal marshal) {
            this.namespace = namespace;
            this.name = name;
            this.clazz = clazz;
            this.marshal = marshal;
        }
    }

    private final List<Mapping> mappings = new ArrayList<Mapping>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** With adornments the method element carries id="o0" and c:root="1". */
    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        mappings.add(new Mapping(namespace, name, clazz, marshal));
    }

    /** The first property of the response body (null when it has none); throws the fault if one came. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body == null || body.getPropertyCount() == 0) {
            return null;
        }
        return body.getProperty(0);
    }

    // ---- writing ----

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            return;
        }
        SoapObject obj = (SoapObject) bodyOut;
        String ns = obj.getNamespace() == null ? "" : obj.getNamespace();
        if (dotNet) {
            writer.setPrefix("", ns);
        }
        writer.startTag(ns, obj.getName());
        if (addAdornments) {
            writer.attribute(null, "id", "o0");
            writer.attribute(enc, "root", "1");
        }
        writeProperties(writer, obj);
        writer.endTag(ns, obj.getName());
    }

    private void writeProperties(XmlSerializer writer, SoapObject obj) throws IOException {
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            PropertyInfo pi = obj.getPropertyInfo(i);
            String ns = pi.getNamespace() != null ? pi.getNamespace()
                    : (dotNet && obj.getNamespace() != null ? obj.getNamespace() : "");
            writer.startTag(ns, pi.getName());
            writeValue(writer, pi.getValue(), pi.getType());
            writer.endTag(ns, pi.getName());
        }
    }

    private void writeValue(XmlSerializer writer, Object value, Object declaredType) throws IOException {
        if (value == null) {
            writer.attribute(xsi, "nil", "true");
            return;
        }
        if (value instanceof SoapObject) {
            writeProperties(writer, (SoapObject) value);
            return;
        }
        Mapping m = mappingFor(value.getClass());
        if (m != null) {
            writeType(writer, m.namespace, m.name);
            m.marshal.writeInstance(writer, value);
            return;
        }
        if (value instanceof byte[]) {
            writeType(writer, xsd, "base64Binary");
            writer.text(java.util.Base64.getEncoder().encodeToString((byte[]) value));
            return;
        }
        writeType(writer, xsd, xsdName(value, declaredType));
        writer.text(value.toString());
    }

    private void writeType(XmlSerializer writer, String ns, String name) throws IOException {
        if (implicitTypes) {
            return;
        }
        String prefix = writer.getPrefix(ns, true);
        writer.attribute(xsi, "type", (prefix == null || prefix.length() == 0) ? name : prefix + ":" + name);
    }

    private static String xsdName(Object value, Object declaredType) {
        if (value instanceof String && declaredType == MarshalBase64.BYTE_ARRAY_CLASS) {
            return "base64Binary"; // already encoded text
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return "int";
        }
        if (value instanceof Long) {
            return "long";
        }
        if (value instanceof Double) {
            return "double";
        }
        if (value instanceof Float) {
            return "float";
        }
        if (value instanceof Boolean) {
            return "boolean";
        }
        return "string";
    }

    private Mapping mappingFor(Class clazz) {
        for (Mapping m : mappings) {
            if (m.clazz == clazz) {
                return m;
            }
        }
        return null;
    }

    private Mapping mappingFor(String namespace, String name) {
        for (Mapping m : mappings) {
            if (m.name.equals(name) && (m.namespace == null ? namespace == null : m.namespace.equals(namespace))) {
                return m;
            }
        }
        return null;
    }

    // ---- reading ----

    /** The parser stands on the Body start tag. A soap Fault is stored in bodyIn and thrown. */
    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        int ev = parser.nextTag();
        if (ev == XmlPullParser.END_TAG) {
            return; // empty Body
        }
        if (env.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            SoapFault fault = readFault(parser);
            bodyIn = fault;
            throw fault;
        }
        SoapObject response = new SoapObject(parser.getNamespace(), parser.getName());
        readContent(parser, response);
        bodyIn = response;
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String code = null, string = null, actor = null, detail = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String n = parser.getName();
            String text = readAllText(parser);
            if ("faultcode".equals(n)) {
                code = text;
            } else if ("faultstring".equals(n)) {
                string = text;
            } else if ("faultactor".equals(n)) {
                actor = text;
            } else if ("detail".equals(n)) {
                detail = text;
            }
        }
        return new SoapFault(code, string, actor, detail);
    }

    /** All text inside the current element (children included); leaves the parser on its end tag. */
    private static String readAllText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int ev = parser.next();
            if (ev == XmlPullParser.START_TAG) {
                depth++;
            } else if (ev == XmlPullParser.END_TAG) {
                depth--;
            } else if (ev == XmlPullParser.TEXT || ev == XmlPullParser.CDSECT || ev == XmlPullParser.ENTITY_REF) {
                sb.append(parser.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        return sb.toString();
    }

    /**
     * Reads the children of the current element into target as properties; returns the element's own
     * text. Leaves the parser on the element's end tag.
     */
    private String readContent(XmlPullParser parser, SoapObject target) throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        while (true) {
            int ev = parser.next();
            if (ev == XmlPullParser.START_TAG) {
                PropertyInfo pi = new PropertyInfo();
                pi.name = parser.getName();
                pi.namespace = parser.getNamespace();
                pi.setValue(readElement(parser));
                pi.type = pi.getValue() == null ? PropertyInfo.OBJECT_CLASS : pi.getValue().getClass();
                target.addProperty(pi);
            } else if (ev == XmlPullParser.END_TAG) {
                return text.toString();
            } else if (ev == XmlPullParser.TEXT || ev == XmlPullParser.CDSECT || ev == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
    }

    /**
     * One response element: null when xsi:nil, a registered marshal's value when its xsi:type is mapped,
     * a SoapObject when it has child elements, a SoapPrimitive of its text otherwise. An empty untyped
     * element is an empty SoapObject of type "anyType" (its text is "anyType{}", as the app expects).
     */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean nil = "true".equals(parser.getAttributeValue(xsi, "nil"));
        String typeNs = null;
        String typeName = null;
        String type = parser.getAttributeValue(xsi, "type");
        if (type != null) {
            int colon = type.indexOf(':');
            typeName = colon < 0 ? type : type.substring(colon + 1);
            typeNs = parser.getNamespace(colon < 0 ? "" : type.substring(0, colon));
            Mapping m = mappingFor(typeNs, typeName);
            if (m != null && !nil) {
                return m.marshal.readInstance(parser, typeNs, typeName, null);
            }
        }
        SoapObject obj = new SoapObject(typeNs, typeName == null ? "anyType" : typeName);
        String text = readContent(parser, obj);
        if (nil) {
            return null;
        }
        if (obj.getPropertyCount() > 0) {
            return obj;
        }
        if (text.trim().length() > 0 || type != null) {
            return new SoapPrimitive(typeNs, typeName, text);
        }
        return obj;
    }
}
