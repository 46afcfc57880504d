/*
 * Builds and holds the store objects for one context and config. There are three StoreAccessor
 * instances, told apart by the byte selectors 0, 1 and 2, plus a NetworkMonitor. Each store is
 * given the application context, while the context field keeps the context that was passed in.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class DatabaseComponents {
    public final ValueObserver primaryStore;
    public final ValueObserver tertiaryStore;
    public final Context context;
    public final StoreAccessor secondaryStore;
    public final NetworkMonitor legacyStore;

    public DatabaseComponents(Context context, ConfigSource config) {
        super();

        StoreAccessor store0 = new StoreAccessor(context.getApplicationContext(), config, ((byte)0));
        StoreAccessor store1 = new StoreAccessor(context.getApplicationContext(), config, ((byte)1));
        NetworkMonitor legacy = null;
        // On API 28 and newer, legacyStore stays null, so any caller must check it for null before
        // use.
        if(Build.VERSION.SDK_INT < 28) {
            Context ctx = context.getApplicationContext();
            int configFlags = ConfigFlags.DEFAULT;
            legacy = new NetworkMonitor(ctx, config);
        }

        // The selector 2 accessor is created after the version branch but is stored as
        // tertiaryStore.
        StoreAccessor store2 = new StoreAccessor(context.getApplicationContext(), config, ((byte)2));

        this.context = context;
        this.primaryStore = store0;
        this.secondaryStore = store1;
        this.legacyStore = legacy;
        this.tertiaryStore = store2;
    }
}
