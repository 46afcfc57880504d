/*
 * Stand-in for the type of TreeVisitors.sharedInstance, a static slot of the copied Compose node code that
 * nothing in the tree sets or reads (its library role is not identified; no members are called).
 */
package unnamed;

public final class SnapshotStore {
    private SnapshotStore() {
    }
}
