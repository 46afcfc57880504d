/*
 * Stand-in for compose-ui's ModifierLocalManager (internal) as its update step (SwitchedTask kind 16)
 * reaches it: changed = updates pending; oldNodes / oldHolders the removed layout nodes and their
 * modifier-local keys, newNodes / newHolders the inserted modifier nodes and theirs. applyStates
 * marks the consumers under node that read key (their next update re-reads it).
 */
package unnamed;

import java.util.Set;

public class ChangeSet {
    public boolean changed;
    public ItemList oldNodes;
    public ItemList oldHolders;
    public ItemList newNodes;
    public ItemList newHolders;

    /** The consumers of each key, as the nodes reading it registered them. */
    public static final java.util.WeakHashMap<Dispatcher2, Set<PendingEffect>> readers = new java.util.WeakHashMap<>();
    /** Consumers marked by applyStates, updated on the next pass. */
    public static final Set<PendingEffect> marked = new java.util.HashSet<>();

    public static void applyStates(DiffResult node, Dispatcher2 key) {
        Set<PendingEffect> consumers = readers.get(key);
        if (consumers == null) {
            return;
        }
        for (DiffResult child = node; child != null; child = child.child) {
            if (child instanceof PendingEffect && consumers.contains(child)) {
                marked.add((PendingEffect) child);
            }
        }
    }
}
