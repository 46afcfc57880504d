/*
 * Exposes named preference files to other processes through a content provider, and offers static
 * client helpers that reach them. Clients build a four-segment URI with buildUri (store type, file
 * name, key, mode code), then call insertValues, queryInt, queryBoolean or queryString. The
 * provider side matches that URI, resolves the file with resolveTarget, and reads or writes either
 * a SharedPreferences file or a JsonPrefsStore. All URI work depends on the static authority,
 * which attachInfo or setAuthority must supply before ensureInitialized can build the matcher and
 * base URI. Name-keyed caches of BubblePrefs and RemotePreferences instances are static and
 * guarded by the class lock.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import java.util.LinkedHashSet;

public abstract class PrefsContentProvider extends ContentProvider {

    /**
     * Holds the first result of DirectBootChecker.check; null means it has not been computed yet.
     */
    public static Boolean cachedBoolean;
    public static UriMatcher uriMatcher;
    /**
     * Set once by setAuthority; every URI helper and the matcher depend on it.
     */
    public static String authority;
    public static boolean mainProcess = true;
    /**
     * Stays null until ensureInitialized runs with a known authority, and also serves as the flag
     * that initialization has happened.
     */
    public static Uri baseUri;

    /**
     * Name-keyed caches used by getSecureStorage and getStorage, each created on its first use.
     */
    public static HashMap<String, Object> secureStorageCache;
    public static HashMap<String, Object> storageCache;

    /**
     * One shared PrefStore per SharedPreferences file name; an empty or null name gives null.
     */
    public static final java.util.HashMap<String, PrefStore> prefStores = new java.util.HashMap<>();

    public static synchronized PrefStore getPreferences(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        PrefStore store = prefStores.get(name);
        if (store == null) {
            store = new PrefStore(context, name);
            prefStores.put(name, store);
        }
        return store;
    }

    /**
     * Retrieves a BubblePrefs instance from the cache or creates a new one.
     */
    public static synchronized BubblePrefs getStorage(Context context, String name) {
        // Returns one shared BubblePrefs per name, built on the application context rather than
        // the caller's context; an empty or null name gives null and is never cached.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // Create the cache lazily, otherwise try to get from it
        if (storageCache == null) {
            storageCache = new HashMap<>();
        } else {
            BubblePrefs existing = (BubblePrefs) storageCache.get(name);
            if (existing != null) {
                return existing;
            }
        }

        // Create a new instance
        BubblePrefs storage = new BubblePrefs(context.getApplicationContext(), name);

        // Later calls with the same name find this instance in the cache instead of building
        // another.
        storageCache.put(name, storage);
        return storage;
    }

    /**
     * Parses UTF-8 JSON array bytes into a JsonStringSet, the inverse of encodeSet. Null input
     * gives null, while malformed input is swallowed and yields whatever elements were added
     * before the failure, often an empty set. Example: the bytes of ["a","b"] give a set holding a
     * and b.
     */
    public static LinkedHashSet decodeSet(byte[] encoded) {
        if (encoded == null) return null;
        LinkedHashSet set = new LinkedHashSet(0);
        try {
            String json = new String(encoded, "UTF-8");
            JSONArray jsonSet = new JSONArray(json);
            int size = jsonSet.length();
            for (int i=0; i<size; i++) {
                set.add(jsonSet.optString(i));
            }
        } catch (Exception ex) {
        }
        return set;
    }

    /** The name TaskSuspendLambda's pinned-apps save uses for encodeSet. */
    public static byte[] encodeStringSet(Set value) {
        return encodeSet(value);
    }

    /**
     * Puts each entry into a JSON array and returns its UTF-8 bytes; null input or an encoding
     * failure gives null. This byte form is how string sets and key lists cross the provider
     * boundary in insert and query.
     */
    public static byte[] encodeSet(Set value) {
        if (value == null) return null;
        JSONArray jsonSet = new JSONArray();
        for (Object entry : value) {
            jsonSet.put(entry);
        }
        try {
            return jsonSet.toString().getBytes("UTF-8");
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Maps a URI to its backing store. The path must have exactly four segments, and segment 1
     * names the file and must not be empty. Segment 0 picks the store: "j" gives a JsonPrefsStore
     * from JsonPrefsRegistry, and anything else gives a private SharedPreferences file. Example:
     * /j/settings/volume/i resolves the JSON store named settings.
     */
    public final Object resolveTarget(Uri uri) 
    {
        if (uri == null) return null;
        List<String> path = uri.getPathSegments();
        if (path == null || path.size() != 4) return null;
        String filename = path.get(1);
        if (TextUtils.isEmpty(filename)) return null;
        final String type = path.get(0);
        if ("j".equals(type)) {
            return JsonPrefsRegistry.get(getContext(), filename);
        } else {
            return getContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
        }
    }

    /**
     * Synchronized delegate to getStorage; both methods use the same class lock, which the thread
     * already holds, and Java monitors are reentrant, so the nested call does not block.
     */
    public static synchronized BubblePrefs obtainPreferences(Context context, String name) {
        return getStorage(context, name);
    }

    public static synchronized RemotePreferences obtainSecureStorage(Context context, String name) {
        return getSecureStorage(context, name);
    }

    /**
     * Retrieves a RemotePreferences instance from the cache or creates a new one.
     */
    public static synchronized RemotePreferences getSecureStorage(Context context, String name) {
        // Same caching scheme as getStorage, but with its own cache, so a BubblePrefs and a
        // RemotePreferences of the same name can coexist.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // Create the cache lazily, otherwise try to get from it
        if (secureStorageCache == null) {
            secureStorageCache = new HashMap<>();
        } else {
            RemotePreferences existing = (RemotePreferences) secureStorageCache.get(name);
            if (existing != null) {
                return existing;
            }
        }

        // Create a new instance
        RemotePreferences securePrefs = new RemotePreferences(context.getApplicationContext(), name);

        secureStorageCache.put(name, securePrefs);

        return securePrefs;
    }

    /**
     * Builds the matcher and base URI exactly once, under the class lock. If no authority has been
     * set yet, it returns without doing anything, so a later call can still initialize. The single
     * pattern accepts any four path segments and maps them to code 65536, the code every provider
     * method checks.
     */
    public static void ensureInitialized() {
        synchronized (PrefsContentProvider.class) {
            if (baseUri == null) {
                String auth = authority;
                if (auth == null) return;
                uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
                uriMatcher.addURI(auth, "*/*/*/*", 65536);
                baseUri = Uri.parse("content://"+auth);
            }
        }
    }

    /**
     * Runs the check once and reuses the result afterwards; if check returns null, the next call
     * tries again.
     */
    public static synchronized Boolean isDirectBootUser(Context context) {
        Boolean value = cachedBoolean;
        if (null == value) {
            value = DirectBootChecker.check(context);
            cachedBoolean = value;
        }
        return value;
    }

    /**
     * The first non-empty authority wins: a different later value is ignored and the same value
     * changes nothing. mainProcess is recorded only together with that first value.
     */
    public static synchronized void setAuthority(String value, boolean mainProcess) {
        if (!TextUtils.isEmpty(value)) {
            String auth = authority;
            if (auth != null && !value.equals(auth)) return;
            if (authority == null) {
                authority = value;
                PrefsContentProvider.mainProcess = mainProcess;
            }
        }
    }

    /**
     * Needs ensureInitialized to have built uriMatcher first; every provider method calls it
     * before calling this.
     */
    public static synchronized int match(Uri uri) {
        return uriMatcher.match(uri);
    }

    public static synchronized Uri buildUri(String path, String file, String key, String mode) { 
        ensureInitialized();
        return baseUri.buildUpon().appendPath(path).appendPath(file).appendPath(key).appendPath(mode).build();
    }

    /**
     * Sends values to the provider as inserts, batching large string payloads. Any failure,
     * including a missing provider, is silently dropped, and the client is released in every case.
     */
    /** Sends the buffered values (if any) under the store's lock and clears them; run off the calling thread. */
    public static void insertPending(Object lock, Context context, Uri uri, ContentValues values) {
        synchronized (lock) {
            if (values.size() > 0) {
                insertValues(context, uri, values);
                values.clear();
            }
        }
    }

    public static void insertValues(Context context, Uri uri, ContentValues values) {
        ContentProviderClient client = null;
        try {
            // An unstable client is used so that a crash of the provider process surfaces as an
            // exception here, where it is caught, instead of taking the caller down with it.
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) return;
            insertBatched(uri, values, client);
        } catch (Throwable e) {
        } finally {
            releaseClient(client);
        }
    }

    /**
     * Reads column 0 of the first row as an int. defValue is returned when no client is available,
     * when the cursor is empty (key absent or unknown mode), or when any error occurs.
     */
    public static int queryInt(Context context, Uri uri, int defValue) {
        ContentProviderClient client = null;
        Cursor cursor = null;
        int result = defValue;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) return result;
            cursor = client.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        } catch (Throwable e) {
        } finally {
            if (cursor != null) cursor.close();
            releaseClient(client);
        }
        return result;
    }

    /**
     * Treats any non-zero value as true, matching the 1 or 0 that query writes for booleans and
     * for the c mode.
     */
    public static boolean queryBoolean(Context context, Uri uri, boolean defValue) {
        ContentProviderClient client = null;
        Cursor cursor = null;
        boolean result = defValue;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) return result;
            cursor = client.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } catch (Throwable e) {
        } finally {
            if (cursor != null) cursor.close();
            releaseClient(client);
        }
        return result;
    }

    /**
     * Same fallback rules as queryInt, but reads column 0 as a string.
     */
    public static String queryString(Context context, Uri uri, String defValue) {
        ContentProviderClient client = null;
        Cursor cursor = null;
        String result = defValue;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) return result;
            cursor = client.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
        } catch (Throwable e) {
        } finally {
            if (cursor != null) cursor.close();
            releaseClient(client);
        }
        return result;
    }

    // --- Overrides ---

    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        // Skips everything, including super.attachInfo, when either argument is null. Only the
        // first attach records the authority; the process counts as main when its process name
        // equals the package name.
        if (context != null && info != null) {
            if (authority == null) {
                boolean isMain = info.processName.equals(context.getPackageName());
                setAuthority(info.authority, isMain);
            }
            super.attachInfo(context, info);
        }
    }

    /**
     * Nothing is set up here; stores are resolved per request in resolveTarget.
     */
    @Override
    public final boolean onCreate() { return true; }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Clears every key of the file named by the URI and reports 1; a non-matching URI or an
        // unresolvable file reports 0. The key and mode segments play no part.
        ensureInitialized();
        int matched = match(uri);
        if (matched == 65536) {
            Object target = resolveTarget(uri);
            if (target != null) {
                if (target instanceof SharedPreferences) {
                    final SharedPreferences.Editor editor = ((SharedPreferences) target).edit();
                    editor.clear();
                    ComposeUiUtils.commitEditor(editor);
                    return 1;
                } else if (target instanceof JsonPrefsStore) {
                    final SettingsEditor editor = new SettingsEditor((JsonPrefsStore) target);
                    // The clear flag is set under the editor's lock before commitAll applies it.
                    synchronized (editor.context) {
                        editor.mDirtyAll = true;
                    }
                    editor.commitAll();
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Writes only go through insert; update changes nothing and reports 0.
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        // Appends the authority and ".item" after this item
        // prefix. The authority is read under the class lock because setAuthority writes it under
        // the same lock.
        StringBuilder builder = new StringBuilder("vnd.android.cursor.item/vnd.");
        String auth;
        synchronized (PrefsContentProvider.class) {
            auth = authority;
        }
        return builder.append(auth).append(".item").toString();
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // Applies every entry of values to the file named by the URI, and returns null whether or
        // not anything was written.
        ensureInitialized();
        int matched = match(uri);
        if (matched == 65536) {
            Object target = resolveTarget(uri);
            if (target != null) {
            if (target instanceof SharedPreferences) {
                final SharedPreferences.Editor editor = ((SharedPreferences) target).edit();
                if (values != null) {
                    for (Map.Entry<String, Object> entry : values.valueSet()) {
                        final String key = entry.getKey();
                        Object value = entry.getValue();
                        // A null value deletes the key. Byte arrays are treated as encodeSet
                        // output and stored as string sets.
                        if (value == null) {
                            editor.remove(key);
                        } else if (value instanceof String) {
                            editor.putString(key, (String) value);
                        } else if (value instanceof byte[]) {
                            // It is a serialized Stringset
                            editor.putStringSet(key, decodeSet((byte[]) value));
                        } else if (value instanceof Boolean) {
                            editor.putBoolean(key, (Boolean)value);
                        } else if (value instanceof Long) {
                            editor.putLong(key, (Long)value);
                        } else if (value instanceof Integer) {
                            editor.putInt(key, (Integer)value);
                        } else if (value instanceof Float) {
                            editor.putFloat(key, (Float)value);
                        } else {
                            // An unsupported type, such as Double, returns before commitEditor, so
                            // none of the edits made so far in this call are committed.
                            return null;
                        }
                    }
                }
                ComposeUiUtils.commitEditor(editor);
            } else if (target instanceof JsonPrefsStore) {
                // The JSON store accepts Double but not Float, the reverse of the
                // SharedPreferences branch. putRaw and putObject take the value first and the key
                // second.
                final JsonPrefsStore store = (JsonPrefsStore) target;
                LinkedHashSet set;
                JSONArray jsonSet;
                final SettingsEditor editor = new SettingsEditor(store);
                if (values != null) {
                    for (Map.Entry<String, Object> entry : values.valueSet()) {
                        final String key = entry.getKey();
                        Object value = entry.getValue();
                        if (value == null) {
                            editor.removeKey(key);
                        } else if (value instanceof String) {
                            editor.putRawValue(value, key);
                        } else if (value instanceof Boolean) {
                            editor.putValue(value, key);
                        } else if (value instanceof Long) {
                            editor.putValue(value, key);
                        } else if (value instanceof Integer) {
                            editor.putValue(value, key);
                        } else if (value instanceof Double) {
                            editor.putValue(value, key);
                        } else if (value instanceof byte[]) {
                            // It is a serialized Stringset
                            set = decodeSet((byte[]) value);
                            jsonSet = new JSONArray(set);
                            editor.putRawValue(jsonSet, key);
                        } else {
                            // Any other type returns here, before commitAll is reached.
                            return null;
                        }
                    }
                }
                editor.commitAll();
            }
            }
        }
        return null;
    }

    /**
     * Inserts values in a single call when it has at most 50 entries. Otherwise it moves String
     * and byte[] entries into batch, removing each from values through the iterator. batch is sent
     * whenever the running length (chars for strings, bytes for arrays) reaches 100000. After the
     * iterator ends, it sends any partial batch, then whatever values still holds in one last
     * insert. Example: 60 entries with three 40000-char strings: the third brings the total to
     * 120000, so all three go in one insert and the other 57 follow in a second.
     */
    public static void insertBatched(final Uri uri, final ContentValues values, final ContentProviderClient client) throws RemoteException {
        if (values.size() <= 50) {
            client.insert(uri, values);
        } else {
            ContentValues batch = new ContentValues(100);
            Iterator<Map.Entry<String, Object>> it = values.valueSet().iterator();
            // Moves string and byte[] values into batches of about 100000 units each
            batches:
            for (;;) {
                // The running total restarts for each new batch because continue batches re-enters
                // the loop here.
                int size = 0;
                while (it.hasNext()) {
                    final Map.Entry<String, Object> entry = it.next();
                    if (entry == null) continue;
                    Object value = entry.getValue();
                    boolean isString = value instanceof String;
                    if (!isString && !(value instanceof byte[])) continue;
                    final String key = entry.getKey();
                    int len;
                    if (isString) {
                        String item = (String) value;
                        len = item.length();
                        batch.put(key, item);
                    } else {
                        byte[] data = (byte[]) value;
                        len = data.length;
                        batch.put(key, data);
                    }
                    if (len >= 100000) {
                        String largeKey = entry.getKey();
                    }
                    size += len;
                    // Removing the entry from values is what keeps it out of the final insert of
                    // values.
                    it.remove();
                    if (size >= 100000) {
                        client.insert(uri, batch);
                        batch.clear();
                        // Resumes the same iterator with a fresh size, so no entry is visited
                        // twice.
                        continue batches;
                    }
                }
                if (batch.size() > 0) {
                    client.insert(uri, batch);
                    batch.clear();
                }
                if (values.size() > 0) {
                    client.insert(uri, values);
                }
                return;
            }
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Answers reads for the URI's file. The cursor's column is named after the key segment and
        // holds at most one row. A non-matching URI gives null, while an unknown mode or an absent
        // key gives an empty cursor, which makes the client helpers fall back to their default.
        ensureInitialized();
        final int matched = match(uri);
        if (matched == 65536
                && uri.getPathSegments() != null
                && uri.getPathSegments().size() >= 4) {
            final String key = uri.getPathSegments().get(2);
            final String code = uri.getPathSegments().get(3);
            final MatrixCursor cursor = new MatrixCursor(new String[]{ key });

            Object target = resolveTarget(uri);
            if (target != null) {
                if (target instanceof SharedPreferences) {
                    final SharedPreferences prefs = (SharedPreferences)target;
                    // Mode c reports presence as 1 or 0, and mode k returns every key as encodeSet
                    // bytes; both modes answer whether or not the key itself exists.
                    if ("c".equals(code)) {
                        cursor.newRow().add(prefs.contains(key) ? 1 : 0);
                    } else if ("k".equals(code)) {
                        Set keys = prefs.getAll().keySet();
                        byte[] encodedKeys = encodeSet(keys);
                        cursor.newRow().add(encodedKeys);
                    } else if (prefs.contains(key)) {
                        Object value;
                        // Mode letters: s is a string, e a string set as encoded bytes, b a
                        // boolean as 1 or 0, l a long, i an int and f a float.
                        if ("s".equals(code)) {
                            value = prefs.getString(key, null);
                        } else if ("e".equals(code)) {
                            value = encodeSet(prefs.getStringSet(key, null));
                        } else if ("b".equals(code)) {
                            value = prefs.getBoolean(key, false) ? 1 : 0;
                        } else if ("l".equals(code)) {
                            value = prefs.getLong(key, 0L);
                        } else if ("i".equals(code)) {
                            value = prefs.getInt(key, 0);
                        } else if ("f".equals(code)) {
                            value = prefs.getFloat(key, 0.0F);
                        } else {
                            return cursor;
                        }
                        cursor.newRow().add(value);
                    }
                } else if (target instanceof JsonPrefsStore) {
                    // The JSON store uses the same modes, except that d takes the place of f; its
                    // getLong and getInt take the default before the key.
                    final JsonPrefsStore store = (JsonPrefsStore) target;
                    if ("c".equals(code)) {
                        cursor.newRow().add(store.contains(key) ? 1 : 0);
                    } else if ("k".equals(code)) {
                        Set<String> keys = store.getKeys();
                        byte[] encodedKeys = encodeSet(keys);
                        cursor.newRow().add(encodedKeys);
                    } else if (store.contains(key)) {
                        Object value;
                        if ("s".equals(code)) {
                            value = store.getString(key);
                        } else if ("e".equals(code)) {
                            LinkedHashSet set = new LinkedHashSet(0);
                            store.getStringListInto(key, set);
                            value = encodeSet(set);
                        } else if ("b".equals(code)) {
                            value = store.getBoolean(key, false) ? 1 : 0;
                        } else if ("l".equals(code)) {
                            value = store.getLong(0L, key);
                        } else if ("i".equals(code)) {
                            value = store.getInt(0, key);
                        } else if ("d".equals(code)) {
                            // The double is read directly from the store's json under the store's
                            // lock, after awaitLoaded has been called.
                            store.awaitLoaded();
                            double number;
                            synchronized (store.dataLock) {
                                number = store.cache.optDouble(key, 0.0);
                            }
                            value = number;
                        } else {
                            return cursor;
                        }
                        cursor.newRow().add(value);
                    }
                }
            }
            return cursor;
        }
        return null;
    }

    /**
     * Ends the client with close on Oreo or later and with release before that; a null client is
     * ignored.
     */
    public static void releaseClient(ContentProviderClient client) {
        if (client != null) {
            if (DeviceFeatures2.isOreoOrLater())
                client.close();
            else
                client.release();
        }
    }
}
