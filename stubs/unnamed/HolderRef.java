/*
 * Stand-in for the library holder whose `state` (a Compose State) carries a ResourceHandle (CleanupTask kind 6).
 */
package unnamed;

public final class HolderRef {
    public Object state;
}
