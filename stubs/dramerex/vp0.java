/*
 * Stands in for the next-gen ads SDK's obfuscated vp0: the ad exception a cancellation becomes.
 */
package dramerex;

public class vp0 extends uq0 {
    public vp0(java.util.concurrent.CancellationException cause) {
        super("Cancelled", cause);
    }
}
