/*
 * The registry of the user's time modes (TimeModeConfig): one shared list, read under its lock, and
 * lookups by mode id. The list is filled on first use from the "UserTimeModes" JSON store (array
 * "m" of TimeModeConfig.toJson objects, "ni" the next free id) and written back there by setConfigs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WeekdayMapper {
    public static final ArrayList configs = new ArrayList();
    private static boolean loaded;

    private WeekdayMapper() {
    }

    private static JsonPrefsStore store() {
        return JsonPrefsRegistry.get(CoroutineUtils.defaultScope(), "UserTimeModes");
    }

    // Reads the stored modes once; entries that do not parse are skipped.
    public static void ensureLoaded() {
        synchronized (configs) {
            if (loaded) {
                return;
            }
            loaded = true;
            JsonPrefsStore store = store();
            store.awaitLoaded();
            JSONArray modes;
            synchronized (store.dataLock) {
                modes = store.cache.optJSONArray("m");
            }
            if (modes == null) {
                return;
            }
            for (int i = 0; i < modes.length(); i++) {
                try {
                    TimeModeConfig config = UsageReportHelper.parseFromJson(modes.getJSONObject(i));
                    if (config != null) {
                        configs.add(config);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    // The mode with this id, or null (also for id 0).
    public static TimeModeConfig find(long id) {
        ensureLoaded();
        if (id == 0L) {
            return null;
        }
        synchronized (configs) {
            for (Object item : configs) {
                TimeModeConfig config = (TimeModeConfig) item;
                if (config.ownerId == id) {
                    return config;
                }
            }
        }
        return null;
    }

    // Replaces the registry with the given modes and saves them to the store.
    public static void setConfigs(List items) {
        JSONArray modes = new JSONArray();
        synchronized (configs) {
            loaded = true;
            configs.clear();
            configs.addAll(items);
            for (Object item : configs) {
                JSONObject json = new JSONObject();
                ((TimeModeConfig) item).toJson(json);
                modes.put(json);
            }
        }
        JsonPrefsStore store = store();
        store.awaitLoaded();
        synchronized (store.dataLock) {
            try {
                store.cache.put("m", modes);
                store.cache.put("ni", TimeModeConfig.lastModified);
            } catch (Exception ignored) {
            }
            JsonPrefsStore.writeToFile(store.file, store.cache.toString());
        }
    }
}
