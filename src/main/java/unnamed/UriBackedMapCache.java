/*
 * Loads a key/value map from a content URI on first use and answers string lookups from it. The
 * first lookup runs the i71 query under a lock and stores the result in a volatile field, so later
 * reads skip locking. A content observer is registered in the constructor. clearAll unregisters
 * the observer of every loader in LOADERS and then empties it.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class UriBackedMapCache {
    public static final dsv LOADERS = new dsv(0);
    public static final String[] COLUMNS = {"key", "value"};
    public volatile Map cache;
    public final cdd observer = new cdd(this);
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList<>();
    public final ContentResolver resolver;
    public final Uri uri;

    public UriBackedMapCache(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        resolver.registerContentObserver(uri, false, observer);
    }

    public static synchronized void clearAll() {
        for (UriBackedMapCache loader : (Iterable<UriBackedMapCache>) (aob) LOADERS.values()) {
            loader.resolver.unregisterContentObserver(loader.observer);
        }
        LOADERS.clear();
    }

    public final Object lookup(String key) {
        Map map = cache;
        // Double-checked locking: the unlocked read is the fast path, and the second read under
        // the lock keeps two threads from both running the query.
        if (map == null) {
            synchronized (lock) {
                map = cache;
                if (map == null) {
                    // Disk reads are allowed on this thread only while the query runs; the finally
                    // block restores the previous policy.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        i71 query = new i71(this, (byte) 4);
                        Object result;
                        try {
                            result = query.癰();
                        } catch (SecurityException e) {
                            // Retry the query with the caller's identity cleared
                            long identity = Binder.clearCallingIdentity();
                            try {
                                result = query.癰();
                            } finally {
                                Binder.restoreCallingIdentity(identity);
                            }
                        }
                        map = (Map) result;
                    } catch (SecurityException | SQLiteException | IllegalStateException e) {
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    cache = map;
                }
            }
        }
        // Values are cast to String; a missing key or a failed load gives null.
        return (String) (map == null ? Collections.EMPTY_MAP : map).get(key);
    }
}
