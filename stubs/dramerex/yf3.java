/*
 * Stand-in for the Google Mobile Ads next-gen SDK's shaded protobuf boxed int64 value (obfuscated
 * `yf3`, not served): the value WidgetSupport.wrapLong wraps.
 */
package dramerex;

public final class yf3 {
    public final long a;

    public yf3(long a) {
        this.a = a;
    }
}
