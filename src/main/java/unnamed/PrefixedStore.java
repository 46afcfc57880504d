/*
 * Reads typed values from a key-value CacheStore under keys of the form "prefix:key"; with an
 * empty prefix, keys are used as given. of() keeps one instance per prefix in a static map, each
 * backed by the "_comm" store. Each read locks on the instance's lock and builds the full key. If
 * the store throws, the error is reported and a default is returned: 0, defaultValue or null. With
 * no store, reads return 0, false or null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class PrefixedStore {
    public final CacheStore store;
    public final String prefix;
    /**
     * Reused for every key that is built, so it is only touched under lock. It is null when there
     * is no prefix.
     */
    public final StringBuilder keyBuilder;
    public final Object lock;

    private static final java.util.HashMap<String, PrefixedStore> SECTIONS = new java.util.HashMap<>();

    /**
     * The app's shared section named prefix (e.g. "DontAskAgainDlgs"): one store per prefix, all on
     * the shared "_comm" store (the same registry as ResolvedFlags.getOrCreatePrefs).
     */
    public static PrefixedStore of(String prefix) {
        // The map lock makes concurrent callers asking for the same prefix share one instance.
        synchronized (SECTIONS) {
            PrefixedStore section = SECTIONS.get(prefix);
            if (section == null) {
                section = new PrefixedStore(MmkvManager.openStore("_comm", null), prefix);
                SECTIONS.put(prefix, section);
            }
            return section;
        }
    }

    public PrefixedStore(CacheStore store, String prefix) {
        this.lock = new Object();
        this.store = store;
        // A null or empty prefix leaves both prefix and keyBuilder null, so prefixKey returns keys
        // unchanged.
        if (TextUtils.isEmpty(prefix)) {
            this.prefix = null;
            this.keyBuilder = null;
            return;
        }
        this.prefix = prefix;
        this.keyBuilder = new StringBuilder();
    }

    /**
     * For example, prefix "a" and key "b" give "a:b". Readers already hold lock when they call
     * this; Java monitors are reentrant, so taking it again here is allowed.
     */
    public final String prefixKey(String key) {
        if (this.prefix != null) {
            synchronized (this.lock) {
                this.keyBuilder.setLength(0);
                return this.keyBuilder.append(this.prefix).append(':').append(key).toString();
            }
        }
        return key;
    }

    public final int getInt(String key) {
        int result = 0;
        if (this.store != null) {
            synchronized (this.lock) {
                String fullKey = prefixKey(key);
                try {
                    result = this.store.store.decodeInt(fullKey);
                } catch (Throwable e) {
                    this.store.reportError("GetInt()", e);
                }
            }
        }
        return result;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        // With no store this returns false, not defaultValue. With a store, defaultValue is
        // returned if decoding throws.
        boolean result = false;
        if (this.store != null) {
            synchronized (this.lock) {
                String fullKey = prefixKey(key);
                result = defaultValue;
                try {
                    result = this.store.store.decodeBool(fullKey, defaultValue);
                } catch (Throwable e) {
                    this.store.reportError("GetBoolean()", e);
                }
            }
        }
        return result;
    }

    public final JSONArray getJsonArray(String key) {
        String str;
        if (this.store != null) {
            synchronized (this.lock) {
                String fullKey = prefixKey(key);
                try {
                    str = this.store.store.decodeString(fullKey);
                } catch (Throwable e) {
                    this.store.reportError("GetString()", e);
                    str = null;
                }
                if (str != null) {
                    try {
                        // Text that does not parse as a JSON array gives null, the same result as
                        // a missing key.
                        return new JSONArray(str);
                    } catch (JSONException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public final long getLong(String key) {
        long result = 0;
        if (this.store != null) {
            synchronized (this.lock) {
                String fullKey = prefixKey(key);
                try {
                    result = this.store.store.decodeLong(fullKey);
                } catch (Throwable e) {
                    this.store.reportError("GetLong()", e);
                }
            }
        }
        return result;
    }

    /**
     * Appends to out and does not replace its contents. Elements that are not numbers become 0
     * through optLong, and a missing or unparsable value adds nothing.
     */
    public final void getLongList(String key, ArrayList<Long> out) {
        JSONArray jsonArray = getJsonArray(key);
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                out.add(Long.valueOf(jsonArray.optLong(i)));
            }
        }
    }
}
