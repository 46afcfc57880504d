/*
 * Stands in for the next-gen ads SDK's obfuscated uq0: the base of the SDK's ad exceptions (passed on unwrapped).
 */
package dramerex;

public class uq0 extends RuntimeException {
    public uq0(String message, Throwable cause) {
        super(message, cause);
    }
}
