/*
 * Stand-in for Compose's AlignmentLines use flags (compose-ui internal) as TaskRunner's
 * layout-children block reaches them: changed = used during the parent's layout now, committed =
 * the value kept from the previous layout.
 */
package unnamed;

public class ChangeTracker {
    public boolean changed;
    public boolean committed;
}
