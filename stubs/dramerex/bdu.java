/*
 * Stands in for the next-gen ads SDK's obfuscated bdu: the optional error reporter (a; none is set
 * here, the SDK is not served) that the flag lookup tells about uninitialized flags.
 */
package dramerex;

public final class bdu {
    public static Reporter a;

    private bdu() {
    }

    public interface Reporter {
        void a(String message, Throwable error);
    }
}
