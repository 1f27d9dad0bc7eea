// Stand-in for ksoap2-android's SoapObject: a named object with ordered properties, used both for the
// request (method element and its parameters) and for the parsed response tree. Only the members this
// app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    protected String namespace;
    protected String name;
    protected final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo pi = new PropertyInfo();
        pi.name = name;
        pi.type = value == null ? PropertyInfo.OBJECT_CLASS : value.getClass();
        pi.setValue(value);
        return addProperty(pi);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    /** The value of the first property of that name; throws RuntimeException when there is none. */
    public Object getProperty(String name) {
        for (PropertyInfo pi : properties) {
            if (name.equals(pi.getName())) {
                return pi.getValue();
            }
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name == null ? "" : name).append('{');
        for (PropertyInfo pi : properties) {
            sb.append(pi.getName()).append('=').append(pi.getValue()).append("; ");
        }
        return sb.append('}').toString();
    }
}
