/*
 * Stand-in for the Compose layout node ActionLambda3's snapshot-observer kinds get (library-internal):
 * kind 9 lays it out again when attached (ComposeUiUtils.updateLayout), kind 10 resets it.
 */
package unnamed;

public abstract class LayoutHolder extends DiffResult {
    /** Drops the node's measured state so that the next pass measures it afresh. */
    public abstract void reset();
}
