/*
 * A mutable reference cell (Kotlin's Ref.ObjectRef role): `value` holds the object, e.g. the view
 * that gets the keyboard (FocusOnAttachListener, the WindowInsetsControllerCompat helper copies) or
 * the fragment a chart renders for (UsageTimelineChart). Other roles callers name on it (rotate,
 * scale, setResult, ...) are not written here.
 */
package unnamed;

public class AtomicHolder {
    public Object value;

    public AtomicHolder() {
    }

    /** Stores a result (the copied billing timeout, TaggedRunnable kind 15). */
    public void setResult(Object result) {
        this.value = result;
    }

    public AtomicHolder(Object value) {
        this.value = value;
    }
}
