/*
 * Batched writer of one HeartBeatStorage storage: puts are staged in slot2 under the slot1 lock and
 * written to the storage's SharedPreferences by syncPending (commit when sync, else apply).
 * Value-first put order, as the callers use it.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONArray;

public final class PrefsWriter {
    public final HeartBeatStorage store;
    public final Object slot1 = new Object();
    public final Object slot2 = new CacheMapBuilder();

    public PrefsWriter(HeartBeatStorage store) {
        this.store = store;
    }

    public void putLong(long value, String key) {
        synchronized (this.slot1) {
            ((CacheMapBuilder) this.slot2).put(key, Long.valueOf(value));
        }
    }

    public void putInt(int value, String key) {
        synchronized (this.slot1) {
            ((CacheMapBuilder) this.slot2).put(key, Integer.valueOf(value));
        }
    }

    public void putBoolean(String key, boolean value) {
        synchronized (this.slot1) {
            ((CacheMapBuilder) this.slot2).put(key, Boolean.valueOf(value));
        }
    }

    /** Writes and clears the staged changes; JSON lists are stored as their text. */
    public void syncPending(boolean sync) {
        HeartBeatStorage storage = this.store;
        synchronized (this.slot1) {
            CacheMapBuilder pending = (CacheMapBuilder) this.slot2;
            if (pending.isEmpty()) {
                return;
            }
            synchronized (storage.lock) {
                try {
                    SharedPreferences.Editor editor = storage.backend.prefs.edit();
                    for (Map.Entry<String, Object> entry : pending.entrySet()) {
                        String key = storage.keyFor(entry.getKey());
                        Object value = entry.getValue();
                        if (value == null) {
                            editor.remove(key);
                        } else if (value instanceof Long) {
                            editor.putLong(key, ((Long) value).longValue());
                        } else if (value instanceof Integer) {
                            editor.putInt(key, ((Integer) value).intValue());
                        } else if (value instanceof Boolean) {
                            editor.putBoolean(key, ((Boolean) value).booleanValue());
                        } else if (value instanceof JSONArray) {
                            editor.putString(key, value.toString());
                        } else {
                            editor.putString(key, String.valueOf(value));
                        }
                    }
                    if (sync) {
                        editor.commit();
                    } else {
                        editor.apply();
                    }
                } catch (Throwable e) {
                    storage.backend.logError("Sync()", e);
                }
            }
            pending.clear();
        }
    }
}
