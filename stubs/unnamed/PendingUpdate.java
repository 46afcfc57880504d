/*
 * A layout node's scheduled update (SwitchedTask kind 10, ChainState.pending): needsUpdate asks the
 * next pass to run it again.
 */
package unnamed;

public class PendingUpdate {
    public boolean needsUpdate;
}
