/*
 * Passes its continuation unchanged to the parent constructor.
 */
package unnamed;

public final class WrappedContinuation extends dramerex.hm {
    public WrappedContinuation(dzh continuation) {
        super(continuation);
    }
}
