/*
 * Stands in for the next-gen ads SDK's obfuscated c53: the SDK's component bundle (handed to a root span as its configuration).
 */
package dramerex;

public class c53 {
    public final Object[] parts;

    public c53(Object... parts) {
        this.parts = parts;
    }
}
