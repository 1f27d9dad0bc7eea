// Stand-in for ksoap2-android's Transport base class: url, timeout, the debug flag and the request and
// response dumps kept when debug is set.
package org.ksoap2.transport;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public abstract class Transport {
    /** Default connect/read timeout in milliseconds. */
    protected static final int DEFAULT_TIMEOUT = 20000;

    protected String url;
    protected int timeout = DEFAULT_TIMEOUT;
    /** When set, requestDump and responseDump keep the last exchange. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public Transport(String url) {
        this.url = url;
    }

    public Transport(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public String getUrl() {
        return url;
    }

    public abstract void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException;
}
