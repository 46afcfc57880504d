/*
 * Stand-in for the ads SDK's HTTP response value (dramerex.ax0) as unnamed.SdkUtils.toWebResponse
 * reads it: status code a, reason phrase b, headers c, body d (its bytes in d.a). The ads SDK is not
 * served, so nothing builds one here.
 */
package dramerex;

import java.util.Map;

public final class ax0 {
    public final int a;
    public final String b;
    public final Map<String, String> c;
    public final Body d;

    public ax0(int a, String b, Map<String, String> c, Body d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static final class Body {
        public final byte[] a;

        public Body(byte[] a) {
            this.a = a;
        }
    }
}
