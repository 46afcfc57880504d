/*
 * Stands in for the next-gen ads SDK's obfuscated yr0: the ad exception a scope cancellation (timeout) becomes.
 */
package dramerex;

public class yr0 extends uq0 {
    public yr0(unnamed.ScopeCancellationException cause) {
        super("Timed out", cause);
    }
}
