/*
 * One record of the app's file cache (CacheFileManager, CacheStore): when it was written
 * (timestamp), the cache name it is found under (built from url and variant), the key (the
 * cached file's name) and the variant it was saved for. The store's "index" file holds the
 * records as JSON (toJson); the oldest sort first by timestamp (TaggedComparator kind 21).
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheEntry {
    public final long timestamp;
    public final String name;
    public final String key;
    public final String variant;

    public CacheEntry(long timestamp, String name, String key, String variant) {
        this.timestamp = timestamp;
        this.name = name;
        this.key = key;
        this.variant = variant;
    }

    /** An entry not written yet (timestamp 0), such as the empty entry ImageUtils keeps (EMPTY_ENTRY). */
    public CacheEntry(String name, String key, String variant) {
        this(0L, name, key, variant);
    }

    /** The cached typeface of the copied Compose typeface cache (LambdaDispatcher2 kind 25); null for a failed load. */
    public Object value;

    public CacheEntry(Object value) {
        this(0L, null, null, null);
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", timestamp);
            json.put("name", name);
            json.put("key", key);
            json.put("variant", variant);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
