/*
 * Stand-in for the Google Mobile Ads next-gen SDK's shaded protobuf wrapper of a value (obfuscated
 * `zg3`, not served): a(value) wraps one yf3.
 */
package dramerex;

public final class zg3 {
    public final yf3 b;

    private zg3(yf3 b) {
        this.b = b;
    }

    public static zg3 a(yf3 value) {
        return new zg3(value);
    }
}
