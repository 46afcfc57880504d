/*
 * Registry of the views that host Compose layout nodes (Compose's requireOwner role, as the copies
 * reach it): views maps a layout node to the view that owns it; find answers that view or null.
 */
package unnamed;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();

    private ViewRegistry() {
    }

    public static Object find(Object node) {
        synchronized (views) {
            return views.get(node);
        }
    }
}
