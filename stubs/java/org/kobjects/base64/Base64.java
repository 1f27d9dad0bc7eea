// Stand-in for kobjects' Base64 (bundled with ksoap2): only encode(byte[]), the one member this app calls.
package org.kobjects.base64;

public class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
