/*
 * Stand-in for the process-wide cache UiHelpers3.getInstance creates once (with the application context and the
 * first caller's intent) and AsyncTaskRunnable's default kind clears: its entries (evicted one by one), its
 * listener and the registry it adds itself to (registry.list, a CopyOnWriteArrayList).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ViewCache2 implements ViewCacheProvider {
    public final Context context;
    public final Intent intent;
    public final Map<Object, Object> entries = new ConcurrentHashMap<>();
    public final Registry registry = new Registry();
    public ViewCacheListener listener;

    public ViewCache2(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /** The caches that are alive, in the order they registered. */
    public static final class Registry {
        public final Object list = new CopyOnWriteArrayList<ViewCache2>();
    }
}
