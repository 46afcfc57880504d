/*
 * Callback that detaches its owner from the data source when invoked, holding the owner only
 * weakly.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallback extends BaseCallback {
    public final WeakReference ref;
    public final BarDataSource dataSource;

    public WeakCallback(Object owner, BarDataSource dataSource) {
        this.dataSource = dataSource;
        this.ref = new WeakReference(owner);
    }

    @Override
    public final void onInvoke() {
        Object owner = this.ref.get();
        // Once the owner has been collected, invoking does nothing.
        if (owner != null) {
            this.dataSource.detach(owner);
        }
    }
}
