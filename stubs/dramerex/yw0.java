/*
 * Stands in for the ads SDK's (obfuscated yw0) HTTP request record that AppUtils2.requestToJson
 * writes as JSON: the URI (a), the verb (b), the headers (c, may be null) and the body (d, may be
 * null).
 */
package dramerex;

import android.net.Uri;

import java.util.Map;

public final class yw0 {
    public final Uri a;
    public final String b;
    public final Map<String, String> c;
    public final byte[] d;

    public yw0(Uri a, String b, Map<String, String> c, byte[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
