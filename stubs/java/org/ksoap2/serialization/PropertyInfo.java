// Stand-in for ksoap2-android's PropertyInfo: only the members this app uses (name/type/value, the
// type constants and OBJECT_TYPE).
package org.ksoap2.serialization;

public class PropertyInfo {
    public static final Class OBJECT_CLASS = Object.class;
    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class LONG_CLASS = Long.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;
    /** The "any type" marker: the value's own class decides how it is written. */
    public static final PropertyInfo OBJECT_TYPE = new PropertyInfo();

    public String name;
    /** Element namespace; null means the enclosing object's namespace (dotNet) or none. */
    public String namespace;
    public Object type = OBJECT_CLASS;
    protected Object value;

    public PropertyInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return name + " : " + value;
    }
}
