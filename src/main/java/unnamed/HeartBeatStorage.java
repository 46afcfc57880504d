/*
 * Heart-beat storage of one process (TaggedHolder3.getStorage: "_" + the process name's hash).
 * Values live in a SharedPreferences file (backend); lists such as "hb", "ihb" and "date" are kept
 * as JSON array text, counters as numbers. Reads take the storage lock; writes go through a
 * PrefsWriter.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;

import org.json.JSONArray;

public final class HeartBeatStorage {
    public final String name;
    public final Object lock = new Object();
    public final PrefsBackend backend;

    public HeartBeatStorage(Context context, String name) {
        this.name = name;
        this.backend = new PrefsBackend(context.getSharedPreferences(name, Context.MODE_PRIVATE), name);
    }

    /** Keys are stored as given. */
    public String keyFor(String key) {
        return key;
    }

    /** The stored value, or null when absent or unreadable. */
    public Object getValue(String key) {
        synchronized (this.lock) {
            try {
                return this.backend.prefs.getAll().get(keyFor(key));
            } catch (Throwable e) {
                this.backend.logError("Get()", e);
                return null;
            }
        }
    }

    public int getInt(String key) {
        Object value = getValue(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = getValue(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public long getLongByKey(String key) {
        return getLong(key);
    }

    /** The list stored under key, or null when there is none or its text does not parse. */
    public JSONArray getJSONArray(String key) {
        Object value = getValue(key);
        if (!(value instanceof String)) {
            return null;
        }
        try {
            return new JSONArray((String) value);
        } catch (Throwable e) {
            this.backend.logError("GetJSONArray()", e);
            return null;
        }
    }

    /** Appends the list stored under key to out; numbers come back as Long (timestamps). */
    public void loadList(String key, Collection out) {
        JSONArray array = getJSONArray(key);
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            out.add(item instanceof Number ? Long.valueOf(((Number) item).longValue()) : item);
        }
    }

    public void readList(String key, Collection out) {
        loadList(key, out);
    }
}
