/*
 * One JSON preferences file ("j" store of PrefsContentProvider, e.g. "high_usage_bubble",
 * "over_use_pin") as every process sees it. In the provider's process the JsonPrefsStore is read
 * directly; elsewhere store stays null and reads go through the provider. Writes are batched by
 * BubblePrefsEditor / PrefsEditor and sent as provider inserts.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class BubblePrefs {
    public final Context context;
    /**
     * The file name; also the second segment of the provider URIs.
     */
    public final String name;
    /**
     * Null outside the provider's process.
     */
    public final JsonPrefsStore store;

    public BubblePrefs(Context context, String name) {
        this.context = context;
        this.name = name;
        this.store = PrefsContentProvider.isDirectBootUser(context) == PrefsContentProvider.mainProcess
                ? JsonPrefsRegistry.get(context, name) : null;
    }

    public final Uri uriOf(String key, String mode) {
        return PrefsContentProvider.buildUri("j", name, key, mode);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        if (store != null) {
            return store.getBoolean(key, defValue);
        }
        return PrefsContentProvider.queryBoolean(context, uriOf(key, "b"), defValue);
    }

    public final String getString(String key) {
        if (store != null) {
            return store.getString(key);
        }
        return PrefsContentProvider.queryString(context, uriOf(key, "s"), null);
    }

    public final int getInt(int defValue, String key) {
        if (store != null) {
            return store.getInt(defValue, key);
        }
        return PrefsContentProvider.queryInt(context, uriOf(key, "i"), defValue);
    }

    public final double getDouble(String key, double defValue) {
        if (store != null) {
            store.awaitLoaded();
            synchronized (store.dataLock) {
                return store.cache.optDouble(key, defValue);
            }
        }
        Uri uri = uriOf(key, "d");
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getDouble(0);
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return defValue;
    }
}
