/*
 * Opens MMKV stores by name and directory and caches each under an id built from both. Ids whose
 * creation failed are remembered and not retried. openStore, formatKeyName and listKeysWithFlags
 * hold the lock on cache while they work, and openStore reports each failure to DebugLog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableScatterMap;
import androidx.collection.ObjectIntMap;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public final class MmkvManager {
    /**
     * Open stores keyed by the id from buildStoreId.
     */
    public static final MutableScatterMap cache = new MutableScatterMap();
    // Per store id; bit 1 marks a store that could not be created.
    public static final MutableObjectIntMap errorFlags = new MutableObjectIntMap();
    /**
     * openStore creates no store unless this is true.
     */
    public boolean soLoaded;
    public String defaultKey;
    public static String rootDir;
    public String defaultName;
    public static boolean initialized;

    /**
     * Gives "name(key)" when a cached store whose mmap id equals key has a different name, e.g.
     * "settings(abc)". A key no cached store has takes the name of the store openStore opens last
     * (defaultName, set before MMKV opens it, so callbacks during that open name it). The key
     * alone when the name is null or equals it, or "null" for an empty key.
     */
    public static String formatKeyName(MmkvManager manager, String key) {
        if (TextUtils.isEmpty(key))
            return "null";

        String name;
        synchronized (cache) {
            CacheStore store = findByMmapId(key);
            if (store != null)
                name = store.fileName;
            else
                name = manager.defaultName;
        }
        if (name == null || name.equals(key))
            return key;

        final StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append("(");
        sb.append(key);
        sb.append(")");
        return sb.toString();
    }

    public static String getRootDir(Context context) {
        // Lazy: the first context given fixes the path, and later calls return it whatever context
        // they pass.
        if (rootDir == null)
        synchronized (cache) {
            rootDir = context.getDir("mmkv", Context.MODE_PRIVATE).getAbsolutePath();
        }
        return rootDir;
    }

    public static CacheStore openStore(String name, String relativeDir) {
        final CacheStore store;

        synchronized (cache) {
            // A store in the root directory gets the bare name as its id, so openStore("a", null)
            // and openStore("a", rootDir) share one cache entry.
            final String keyName = buildStoreId(name, relativeDir);
            store = (CacheStore) cache.get(keyName);
            if (store != null)
                return store;

            // This class never clears bit 1, so once an id fails, every later call returns null at
            // once.
            if ((errorFlags.getOrDefault(keyName, 0) & 1) == 1)
                return null;

            MmkvManager manager = null;
            Throwable e;
            Throwable cause = null;
            try {
                manager = MmkvManagerHolder.instance;
                CacheStore createdStore;
                if (manager.soLoaded) {
                    manager.defaultName = name;
                    manager.defaultKey = relativeDir;
                    try {
                        final MMKV mmkv = MMKV.mmkvWithID(name, relativeDir);
                        // The CacheStore records the root directory when none was given, while the
                        // cache id stays the bare name.
                        if (relativeDir == null)
                            relativeDir = getRootDir(BaseApplication.getInstance());
                        createdStore = new CacheStore(mmkv, name, relativeDir);
                    } catch (Exception e1) {
                        createdStore = null;
                        cause = e1;
                    }
                } else {
                    createdStore = null;
                }

                // Keeps any bits already set for the id and adds bit 1 on failure. A first success
                // with no prior entry stores 0.
                final int flags = (createdStore == null ? 1 : 0) | errorFlags.getOrDefault(keyName, 0);
                errorFlags.set(keyName, flags);

                if (createdStore != null) {
                    cache.set(keyName, createdStore);
                    return createdStore;
                }
                // cause is still null when the .so was not loaded, so the message-only exception
                // below is reported instead.
                e = cause;
            } catch (Throwable e1) {
                e = e1;
            }

            final StringBuilder sb = new StringBuilder();
            sb.append("Failed to create mmkv for ");
            sb.append(name);
            sb.append(", load .so ");
            sb.append(manager.soLoaded ? "ok" : "fail");
            sb.append(", app created=");
            sb.append(BaseApplication.instance != null);
            if (e == null)
                e = new Exception(sb.toString());
            DebugLog.reportError(null, e);
        }
        return null;
    }

    public static CacheStore findByMmapId(String id) {
        // Linear scan over every cached store comparing its mmapID. formatKeyName calls it while
        // holding the lock on cache.
        for (final Object obj : cache.asMap().values()) {
            final CacheStore store = (CacheStore) obj;
            if (store.store.mmapID().equals(id))
                return store;
        }
        return null;
    }

    /** List keys where (flags & bits) == bits, or null if empty. */
    public static ArrayList listKeysWithFlags(int bits) {
        synchronized (cache) {
            final ObjectIntMap em = errorFlags;
            if (em.getSize() == 0)
                return null;

            final ArrayList keys = new ArrayList();
            final Object[] k = em.keys;
            final int[] v = em.values;
            final long[] c = em.metadata;
            final int lastGroup = c.length - 2;
            // Scans the table's control bytes; a byte below 0x80 marks a used slot.
            for (int i = 0; i <= lastGroup; i++) {
                long group = c[i];
                // A group is skipped when each of its eight bytes has the high bit set and the low
                // bit clear, meaning no slot in it is used.
                if ((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L) {
                    // n is 8 for every group but the last, which gives 7. With lastGroup 3, i = 2
                    // gives ~(-1) = 0, so n = 8; i = 3 gives ~0 = -1, whose sign bit makes n = 7.
                    final int n = 8 - (~(i - lastGroup) >>> 31);
                    for (int j = 0; j < n; j++) {
                        if ((group & 0xFF) < 0x80) {
                            // Slot index is the group number times eight plus the byte position in
                            // the group.
                            final int idx = (i << 3) + j;
                            final String key = (String) k[idx];
                            final int flags = v[idx];
                            if ((flags & bits) == bits)
                                keys.add(key);
                        }
                        group >>= 8;
                    }
                    // Only the last group has n below 8, so the scan stops after it.
                    if (n != 8)
                        break;
                }
            }
            // Gives null rather than an empty list when nothing matches; bits 0 matches every
            // recorded id.
            return keys.isEmpty() ? null : keys;
        }
    }

    public static String buildStoreId(String name, String relativeDir) {
        // Only a directory other than the root becomes part of the id; null or the root directory
        // leaves the bare name.
        if (relativeDir != null && !relativeDir.equals(getRootDir(BaseApplication.getInstance())))
            return StringUtils3.join(relativeDir, "/", name);
        else
            return name;
    }
}
