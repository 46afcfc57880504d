/*
 * Stand-in for compose-ui's BackwardsCompatNode as ModifierLocalManager's update step (SwitchedTask
 * kind 16) reaches it: a modifier node that reads modifier locals; dispose() re-reads them.
 */
package unnamed;

public abstract class PendingEffect extends DiffResult {
    public abstract void dispose();
}
