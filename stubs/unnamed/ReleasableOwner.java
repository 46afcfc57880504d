/*
 * Stand-in for an OwnerHandle that hands its resources back when the task is dropped (IndexedFunction kind 18).
 */
package unnamed;

public interface ReleasableOwner extends OwnerHandle {
    void release();
}
