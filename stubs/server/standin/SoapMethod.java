/*
 * Part of the web-service stand-in (stubs/server): the company's ServiceMobile.asmx SOAP service can't be had,
 * so this small loopback server answers the app's calls from seed data and from what the app sent.
 */
package standin;

/**
 * One SOAP method of the stand-in. The returned value becomes the body of {@code <MethodResult>}:
 * a String/Number/Boolean is its text, a byte[] its base64 text, a {@link Rows} a list of row elements,
 * a Map its child elements (values may again be Map, Rows, List of Maps or plain values); null gives an empty result.
 */
public interface SoapMethod {
    Object call(Request request) throws Exception;
}
