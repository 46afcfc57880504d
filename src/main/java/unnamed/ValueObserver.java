/*
 * Holds a current value shared across threads and notifies listeners when it changes. setValue
 * compares and replaces the value under the lock and, only on a change, copies the listener set
 * and hands that copy to the executor from appDeps, so listeners run away from the caller.
 * Subclasses supply how to start, stop and fetch.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ValueObserver {
    public final ConfigSource appDeps;
    public final Context appContext;
    public final Object lock;
    public final LinkedHashSet listeners;

    public Object currentValue;

    public ValueObserver(Context context, ConfigSource appDeps) {
        this.appDeps = appDeps;
        this.appContext = context.getApplicationContext();
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract void startObserving();

    public abstract void stopObserving();

    public abstract Object fetchValue();

    public final void setValue(Object newValue) {
        synchronized(this.lock) {
            // A null current value always counts as a change, so the first value set, if non-null,
            // triggers a notification.
            if (this.currentValue == null || !this.currentValue.equals(newValue)) {
                this.currentValue = newValue;
                List snapshot = CollectionCopies.toList(this.listeners);
                this.appDeps.executor.execute(new TaskRunnable(snapshot, this, (byte)10));
            }
        }

    }
}
