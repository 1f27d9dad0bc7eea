// Stand-in for ksoap2-android's Marshal interface: custom (de)serialisation of one type, as the app's
// MarshalDouble implements it.
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface Marshal {
    /** Reads the value of the element the parser stands on; leaves the parser on its end tag. */
    Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException;

    /** Writes the value as the content of the element already started. */
    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    /** Registers this marshal with the envelope (addMapping). */
    void register(SoapSerializationEnvelope envelope);
}
