/*
 * Stand-in for the mutable reference cell (Ref.ObjectRef role) that AppUtils.mergeContexts keeps
 * the not-yet-merged added context in while ContextFoldOperation folds the base context.
 */
package unnamed;

public final class ObjectRefCell {
    public Object time_t;

    public ObjectRefCell(int unused) {
    }
}
