/*
 * The capture of SwitchedTask kind 13 (a composition-entered effect): holder.store is the retained
 * values store (a ManagedValuesStore) the content was installed with.
 */
package unnamed;

public class ComposeHolder {
    public static class Holder {
        public Object store;
    }

    public final Holder holder;

    public ComposeHolder(Holder holder) {
        this.holder = holder;
    }
}
