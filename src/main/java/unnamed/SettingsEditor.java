/*
 * Packs several unrelated editors into one class, and the constructor decides what the untyped
 * fields hold and which methods may be called. Built from RemotePreferences, it sends writes to a
 * local SharedPreferences editor or queues them in ContentValues that are pushed to a content
 * provider on commit. Built from a JsonPrefsStore, it batches writes into a CacheMapBuilder that commitAll flushes. mDirtyAll
 * marks a pending clear.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.LinkedHashSet;

import androidx.collection.MutableScatterMap;
import androidx.collection.SimpleArrayMap;
import kotlin.Unit;

// The meaning of the untyped fields depends on the constructor that was used.
public final class SettingsEditor {
    public Object editor;
    public Object source;
    public boolean mDirtyAll;
    /** BillingFlowParams role (BillingCallbackWrapper.buildParams): the first product has a package name. */
    public boolean dirty;
    public Object context;

    /**
     * Attribute-copy mode keeps the options as context. With copyAttributes, the options'
     * attributes are copied into a fresh AttributeSnapshot; otherwise editor starts as an empty
     * one. source and mDirtyAll are reset in both cases.
     */
    public SettingsEditor(TagSoupElementType options, boolean copyAttributes) {
        context = options;
        if (copyAttributes) {
            AttributeSnapshot snapshot = options.attributes;
            AttributeSnapshot copy = new AttributeSnapshot(0);
            // Blanks any slots the new snapshot already has before its length is replaced; when
            // data is null the loop is skipped.
            if (copy.data != null) {
                for (int i = 0; i < copy.length * 5; i++) {
                    copy.data[i] = null;
                }
            }
            copy.length = 0;
            int length = snapshot.getLength();
            copy.length = length;
            if (length > 0) {
                // Five strings per attribute: URI, local name, qualified name, type, value
                copy.data = new String[length * 5];
                for (int i = 0; i < copy.length; i++) {
                    String[] data = copy.data;
                    // Attribute i owns slots i*5 to i*5+4, so attribute 2 fills slots 10 through
                    // 14.
                    int base = i * 5;
                    data[base] = snapshot.getURI(i);
                    copy.data[base + 1] = snapshot.getLocalName(i);
                    copy.data[base + 2] = snapshot.getQName(i);
                    copy.data[base + 3] = snapshot.getType(i);
                    copy.data[base + 4] = snapshot.getValue(i);
                }
            }
            editor = copy;
        } else {
            editor = new AttributeSnapshot();
        }
        source = null;
        mDirtyAll = false;
    }

    /**
     * Notifies observers of a URI built from the prefs name and the key. A null key becomes "*",
     * which applyChanges uses to announce that every key changed after a clear.
     */
    public static void notifyResolverChange(ContentResolver contentResolver, String str, String str2) {
        contentResolver.notifyChange(PrefsContentProvider.buildUri("x", str, str2 == null ? "*" : str2, "cs"), null);
    }

    /**
     * Returns true when any bit set in this editor's flags is also set in the other's mask. For
     * example, flags 6 and mask 4 give 4, so true. Swapping the two editors compares different
     * fields, so the result is not symmetric.
     */
    public boolean intersects(SettingsEditor settingsEditor) {
        TagSoupElementType options1 = (TagSoupElementType) this.context;
        TagSoupElementType options2 = (TagSoupElementType) settingsEditor.context;
        return (options1.flags & options2.mask) != 0;
    }

    // Copies the three maps if they are still shared
    public void cloneIfShared() {
        // The flag marks the maps as not yet copied. Each map is replaced by a new MutableArrayMap
        // built from the old one, so later writes change only the copies. The flag then drops, so
        // copying happens only once.
        if (mDirtyAll) {
            MutableArrayMap mutableArrayMap = (MutableArrayMap) this.context;
            MutableArrayMap contextCopy = new MutableArrayMap(mutableArrayMap);
            this.context = contextCopy;
            MutableArrayMap mutableArrayMap2 = (MutableArrayMap) this.editor;
            MutableArrayMap editorCopy = new MutableArrayMap(mutableArrayMap2);
            this.editor = editorCopy;
            MutableArrayMap mutableArrayMap3 = (MutableArrayMap) this.source;
            MutableArrayMap mutableArrayMap4 = new MutableArrayMap(mutableArrayMap3);
            this.source = mutableArrayMap4;
            mDirtyAll = false;
        }
    }

    public void removeKey(String str) {
        // Stores null under the key in the pending batch rather than deleting it. The lock is the
        // private object made by the JsonPrefsStore constructor, the same one commitAll takes.
        synchronized (context) {
            ((MutableScatterMap) editor).put(str, null);
        }
    }

    /**
     * With a local editor, the clear goes straight to it. In provider mode only the flag is set,
     * and applyChanges performs the delete on the next commit.
     */
    public void clearAll() {
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            delegate.clear();
            return;
        }
        synchronized ((RemotePreferences) context) {
            mDirtyAll = true;
        }
    }

    /**
     * Commits synchronously on the calling thread: a local editor commits directly, otherwise the
     * provider write runs through applyChanges.
     */
    public void commit() {
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            delegate.commit();
            return;
        }
        LinkedHashSet snapshot;
        boolean cleared;
        // The key set and the clear flag are read together under the preferences lock, so the
        // notifications sent later describe exactly this batch even if other puts follow.
        synchronized ((RemotePreferences) context) {
            snapshot = new LinkedHashSet(((ContentValues) source).keySet());
            cleared = mDirtyAll;
        }
        applyChanges(snapshot, cleared);
    }

    public void commitAsync() {
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            ComposeUiUtils.commitEditor(delegate);
            return;
        }
        final LinkedHashSet keysSnapshot;
        final boolean cleared;
        synchronized ((RemotePreferences) context) {
            keysSnapshot = new LinkedHashSet(((ContentValues) source).keySet());
            cleared = mDirtyAll;
        }
        // Takes the same snapshot as commit but hands applyChanges over it to NavigationCallback,
        // so the caller does not wait for the provider.
        NavigationCallback.scheduleWithFallback(() -> applyChanges(keysSnapshot, cleared));
    }

    /**
     * Under the preferences lock, a pending clear deletes every stored key through the "cc" URI
     * before queued values are inserted through the "cs" URI, so the new values survive the clear.
     * Notifications go out after the lock is released: one wildcard notice if the clear was done,
     * one per snapshot key and per key inserted here, then a final "cec" notice. Any exception
     * silently drops the rest of the work.
     */
    public void applyChanges(LinkedHashSet keysSnapshot, boolean cleared) {
        try {
            synchronized ((RemotePreferences) context) {
                if (mDirtyAll) {
                    RemotePreferences r = (RemotePreferences) context;
                    Context ctx = r.context;
                    Uri uri = PrefsContentProvider.buildUri("x", r.prefsName, "key", "cc");
                    ContentProviderClient client = null;
                    try {
                        // If the client cannot be acquired it stays null and the delete is
                        // skipped.
                        client = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
                    } catch (Throwable e) {
                    }
                    boolean deleted = false;
                    if (client != null) {
                        try {
                            client.delete(uri, null, null);
                            deleted = true;
                        } catch (Throwable e) {
                        }
                    }
                    PrefsContentProvider.releaseClient(client);
                    // When no client was obtained or the delete threw, the flag stays set so a
                    // later commit retries the clear, and no clear is announced; the queued
                    // values are still inserted below.
                    if (deleted) {
                        mDirtyAll = false;
                    }
                    cleared = deleted;
                }
                if (((ContentValues) source).size() > 0) {
                    RemotePreferences r = (RemotePreferences) context;
                    // Queued values are emptied after insertion, so a later commit sends only
                    // newer writes.
                    keysSnapshot.addAll(((ContentValues) source).keySet());
                    PrefsContentProvider.insertValues(r.context, PrefsContentProvider.buildUri("x", r.prefsName, "key", "cs"), (ContentValues) source);
                    ((ContentValues) source).clear();
                }
            }
            // Notifications run outside the lock and use the key set captured by the caller plus
            // the keys inserted here, not the now-empty ContentValues.
            ContentResolver resolver = ((RemotePreferences) context).context.getContentResolver();
            if (cleared) {
                notifyResolverChange(resolver, ((RemotePreferences) context).prefsName, null);
            }
            Iterator iter = keysSnapshot.iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                notifyResolverChange(resolver, ((RemotePreferences) context).prefsName, key);
            }
            resolver.notifyChange(PrefsContentProvider.buildUri("x", ((RemotePreferences) context).prefsName, "key", "cec"), null);
        } catch (Exception e) {
            // Failures while writing or notifying are ignored
        }
    }

    /**
     * Single-string mode: the holder supplies the SharedPreferences and the key is kept in
     * context. mDirtyAll stays false until getCachedString first reads.
     */
    public SettingsEditor(PrefsHolder holder, String key) {
        source = holder;
        InstanceValidator.checkNotNull(key);
        context = key;
    }

    /**
     * Adds to the JsonPrefsStore batch under the context lock, which commitAll also holds, so a
     * put cannot interleave with a flush.
     */
    public void putIntValue(int value, String key) {
        synchronized (context) {
            ((MutableScatterMap) editor).put(key, value);
        }
    }

    public void putFlag(String key, boolean value) {
        synchronized (context) {
            ((MutableScatterMap) editor).put(key, value);
        }
    }

    public void putLongValue(long value, String key) {
        synchronized (context) {
            ((MutableScatterMap) editor).put(key, value);
        }
    }

    // Floats are stored as doubles
    public void putValue(Object value, String key) {
        // A float is widened before it is stored, so 1.5f is kept as the double 1.5 and 0.1f as
        // 0.10000000149011612, not 0.1.
        if (value instanceof Float) {
            value = ((Float) value).doubleValue();
        }
        synchronized (context) {
            ((MutableScatterMap) editor).put(key, value);
        }
    }

    /**
     * Unlike putValue, this does no Float widening.
     */
    public void putRawValue(Object value, String key) {
        synchronized (context) {
            ((MutableScatterMap) editor).put(key, value);
        }
    }

    public void putString(String key, String value) {
        // Every provider-mode put branches the same way: a local editor takes the write directly,
        // otherwise it is queued in ContentValues under the preferences lock until commit.
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            delegate.putString(key, value);
            return;
        }
        synchronized ((RemotePreferences) context) {
            ((ContentValues) source).put(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            delegate.putBoolean(key, value);
            return;
        }
        synchronized ((RemotePreferences) context) {
            ((ContentValues) source).put(key, value);
        }
    }

    public void putStringSet(String key, Set values) {
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            delegate.putStringSet(key, values);
            return;
        }
        // ContentValues has no set type, so the set is stored as the single value encodeSet
        // returns.
        synchronized ((RemotePreferences) context) {
            ((ContentValues) source).put(key, PrefsContentProvider.encodeSet(values));
        }
    }

    /**
     * Result-tracking mode uses context, editor and source as three maps. A success (code 0)
     * stores the value in context and drops any earlier failure for the key from editor. A failure
     * is kept in editor and removes the key from context. Every result is recorded in source.
     */
    public void putResult(Object key, SearchResult result) {
        // Throws NullPointerException for a null key before any map is touched.
        key.getClass();
        // Copies still-shared maps first, so the writes below never change the originals.
        cloneIfShared();
        int code = result.resultCode;
        if (code == 0) {
            SimpleArrayMap pending = (MutableArrayMap) context;
            if (code != 0) {
                ErrorLogger.throwIllegalState(result, "AppSearchResult is a failure: ");
                return;
            }
            pending.put(key, result.value);
            ((MutableArrayMap) editor).remove(key);
        } else {
            ((MutableArrayMap) editor).put(key, result);
            ((MutableArrayMap) context).remove(key);
        }
        ((MutableArrayMap) source).put(key, result);
    }

    public void putInt(int value, String key) {
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            delegate.putInt(key, value);
            return;
        }
        synchronized ((RemotePreferences) context) {
            ((ContentValues) source).put(key, value);
        }
    }

    /**
     * Provider mode: when local prefs are available, writes go to their editor and source stays
     * null. Otherwise editor is null and writes queue in a new ContentValues. The put methods test
     * editor for null to choose the path.
     */
    public SettingsEditor(RemotePreferences prefs) {
        context = prefs;
        mDirtyAll = false;
        SharedPreferences local = prefs.localPrefs;
        if (local != null) {
            editor = local.edit();
            source = null;
        } else {
            editor = null;
            source = new ContentValues();
        }
    }

    /**
     * JSON-store mode: a fresh private Object guards the batch, and the CacheMapBuilder starts
     * empty.
     */
    public SettingsEditor(JsonPrefsStore store) {
        source = store;
        context = new Object();
        editor = new MutableScatterMap();
        mDirtyAll = false;
    }

    /**
     * Leaves all fields null and the flag false; a mode's methods fail until its fields are
     * assigned.
     */
    public SettingsEditor() {
    }

    /** Provider mode: removes the key (a queued null value deletes it on commit). */
    public void remove(String key) {
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            delegate.remove(key);
            return;
        }
        synchronized ((RemotePreferences) context) {
            ((ContentValues) source).putNull(key);
        }
    }

    /** Provider mode: stores a float. */
    public void putFloat(String key, float value) {
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            delegate.putFloat(key, value);
            return;
        }
        synchronized ((RemotePreferences) context) {
            ((ContentValues) source).put(key, value);
        }
    }

    public void putLongSetting(long value, String key) {
        SharedPreferences.Editor delegate = (SharedPreferences.Editor) editor;
        if (delegate != null) {
            delegate.putLong(key, value);
            return;
        }
        synchronized ((RemotePreferences) context) {
            ((ContentValues) source).put(key, value);
        }
    }

    /**
     * Serializes the strings as JSON array text through putString, so it takes the same local or
     * provider path. A null collection stores "[]", and a and b are stored as ["a","b"].
     */
    public void putStringList(String key, Collection values) {
        JSONArray arr = new JSONArray();
        if (values != null) {
            for (String value : (Collection<String>) values) {
                arr.put(value);
            }
        }
        putString(key, arr.toString());
    }

    /** Applies pending changes to the store and saves it in the background. */
    public void commitAll() {
        // Nothing to do when no clear is pending and the batch is empty.
        boolean needsCommit = mDirtyAll || !((MutableScatterMap) editor).isEmpty();
        if (!needsCommit) {
            return;
        }
        ((JsonPrefsStore) source).awaitLoaded();
        // Takes this editor's lock first, then the store's dataLock, so the flush and the snapshot
        // text see the same state.
        synchronized (context) {
            synchronized (((JsonPrefsStore) source).dataLock) {
                flushPending();
                JsonPrefsStore store = (JsonPrefsStore) source;
                JSONObject snapshot = store.cache;
                if (snapshot != null) {
                    // The JSON is rendered while the locks are held, and only the text goes to the
                    // coroutine that saves it, so later edits to the cache do not change what is
                    // written.
                    String text = snapshot.toString();
                    if (text != null) {
                        CoroutineLauncher.launch(JobWaiter.INSTANCE, null, 0, new LockedUpdateCoroutine(text, store, null), 3);
                    }
                }
            }
        }
    }

    /** Called while holding the store's locks. */
    public void flushPending() {
        JsonPrefsStore store = (JsonPrefsStore) source;
        MutableScatterMap batch = (MutableScatterMap) editor;
        // A pending clear empties the store's cache through its key iterator and resets the flag
        // before any batched entries are handled.
        boolean wipe = mDirtyAll;
        if (wipe) {
            Iterator<String> oiter = store.cache.keys();
            while (oiter.hasNext()) {
                oiter.next();
                oiter.remove();
            }
            mDirtyAll = false;
        }
        int pending = batch.getSize();
        // Returns early only when there was neither a clear nor any pending entry.
        if (pending <= 0) {
            if (!wipe) {
                return;
            }
        }
        if (pending > 0) {
            java.util.Map backing = batch.asMap();
            new LinkedHashSet(pending).addAll(backing.values());
            // Each batched entry is applied to the store's cache, then the batch is emptied.
            batch.forEach((key, value) -> {
                // A null value removes the key from the store's cache, any other value is put.
                try {
                    if (value == null) store.cache.remove((String) key); else store.cache.put((String) key, value);
                } catch (org.json.JSONException e) {
                }
                return Unit.INSTANCE;
            });
            batch.clear();
        }
        store.getClass();
    }
}
