/*
 * Stand-in for the measure state of a Compose layout node (compose-ui internal) as SwitchedTask kind
 * 10 reaches it: flags.dirty = measurement pending, pending = the node's scheduled update (if any)
 * whose needsUpdate asks for a new pass.
 */
package unnamed;

public class ChainState {
    public static class Flags {
        public boolean dirty;
    }

    public final Flags flags = new Flags();
    public PendingUpdate pending;
}
