/*
 * The model-file cache's owner as StateMachineCoroutine's index reader sees it (ComponentHost's role,
 * kept apart while ComponentHost.kt stays out): the cache directory for a context, and the parser
 * that turns each object of the "index" JSON array into a cached entry.
 */
package unnamed;

import android.content.Context;
import java.io.File;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class ComponentRuntime {
    public abstract File getCacheDir(Context context);

    public abstract CacheEntryParser getEntryParser();

    /** Index entries by id, in file order; a later entry with the same id replaces the earlier one. */
    public static LinkedHashMap<Object, StoredValue> parseEntries(ComponentRuntime runtime, JSONArray array) throws JSONException {
        LinkedHashMap<Object, StoredValue> entries = new LinkedHashMap<>();
        CacheEntryParser parser = runtime.getEntryParser();
        for (int i = 0; i < array.length(); i++) {
            StoredValue entry = parser.parse(array.getJSONObject(i));
            entries.put(entry.entryId(), entry);
        }
        return entries;
    }

    /** Deletes the entry's cached file (its key names the file) from the runtime's cache directory. */
    public static boolean deleteEntry(ComponentRuntime runtime, Context context, CacheEntry entry) {
        return new File(runtime.getCacheDir(context), entry.key).delete();
    }
}
