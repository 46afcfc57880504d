/*
 * Stand-in for the Compose node ActionLambda3 kind 21 asks for a new pass (through ReloadHelper.reload,
 * the copied `$default` call with no optional argument set).
 */
package unnamed;

public abstract class ReloadTarget {
    /** Requests a new measure/layout pass; flags are the `$default` mask of the optional arguments. */
    public abstract void requestReload(int flags);
}
