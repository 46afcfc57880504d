/*
 * Stands in for the ads SDK's (obfuscated sj0) Firebase app identifiers that
 * DeviceUtils.appendFirebaseParams writes into an ad URL: the GMP app id (a), the app instance id
 * (b) and the app event id (c).
 */
package dramerex;

public final class sj0 {
    public final String a;
    public final String b;
    public final String c;

    public sj0(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
