/*
 * One JsonPrefsStore per file name for the whole process, so the provider and the in-process
 * clients (BubblePrefs) share the loaded JSON and its locks.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class JsonPrefsRegistry {
    public static final HashMap<String, JsonPrefsStore> stores = new HashMap<>();

    public static synchronized JsonPrefsStore get(Context context, String name) {
        JsonPrefsStore store = stores.get(name);
        if (store == null) {
            store = new JsonPrefsStore(context.getApplicationContext(), name);
            stores.put(name, store);
        }
        return store;
    }
}
