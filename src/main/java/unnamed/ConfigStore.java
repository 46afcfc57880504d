/*
 * Holds an empty HashMap of entries next to a ComponentProvider; the Context argument is never
 * stored.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ConfigStore
 {
    public final HashMap entries;
    public final ComponentProvider store;

    public ConfigStore(final Context context, final ComponentProvider store) {
        this.entries = new HashMap();
        this.store = store;
    }

}
