/*
 * Gives SharedPreferences-style typed reads and change listeners over one named preferences file.
 * When localPrefs is set, reads go straight to it. Otherwise each read queries
 * PrefsContentProvider with a URI built from "x", the name, the key and a one-letter type suffix.
 * Value listeners are notified either by a local SharedPreferences change callback or, without
 * localPrefs, by a content observer on the collection URI. Key listeners always use a content
 * observer. The lock field serializes listener list changes and notification.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class RemotePreferences implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Created lazily by the first key listener and reused afterwards, with byte selector 1.
     */
    public PrefsContentObserver keyObserver;
    public ArrayList<PrefChangeListener> listeners;
    public ArrayList<KeyPreferenceListener> keyListeners;
    /**
     * Created lazily by the first value listener, only when localPrefs is null, with byte selector
     * 0.
     */
    public PrefsContentObserver valueObserver;
    /**
     * True while this object is registered as a change listener on localPrefs, which keeps that
     * registration from being made twice.
     */
    public boolean listening;
    public final Object lock;
    public final Context context;
    public final String prefsName;
    /**
     * Null means every read and change notice goes through the content provider.
     */
    public final SharedPreferences localPrefs;

    public RemotePreferences(Context context, String name) {
        super();

        this.lock = new Object();
        boolean directBoot = PrefsContentProvider.isDirectBootUser(context);
        this.context = context;
        this.prefsName = name;
        // Local prefs are used only when the direct-boot state matches the provider's.
        if(directBoot == PrefsContentProvider.mainProcess) {
            this.localPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return;
        }

        this.localPrefs = null;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(this.localPrefs != null) {
            SettingsEditor.notifyResolverChange(this.context.getContentResolver(), this.prefsName, key);
        }

        this.notifyKeyChanged(key);
    }

    /**
     * Needs localPrefs to be non-null, which registerListener checks before calling. Registers on
     * the first listener and unregisters once the list is empty, so localPrefs never holds this
     * object twice.
     */
    public final void updateListening() {
        if(this.listeners != null && this.listeners.size() > 0) {
            if(!this.listening) {
                this.listening = true;
                this.localPrefs.registerOnSharedPreferenceChangeListener(this);
            }

            return;
        }

        if(this.listening) {
            this.listening = false;
            this.localPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Iterates over a copy, so a listener that registers another listener from inside onValue does
     * not disturb the loop.
     */
    public final void notifyKeyChanged(String key) {
        synchronized(this.lock) {
            if(this.listeners == null) {
                return;
            }

            for (PrefChangeListener listener : new ArrayList<>(this.listeners)) {
                listener.onValue(key);
            }
        }
    }

    /**
     * When localPrefs is null, the "s" suffix asks the provider for a string, and queryString
     * returns defValue if it finds no value. The other getters follow the same pattern with their
     * own suffix.
     */
    public final String getStringValue(String key, String defValue) {
        SharedPreferences localPrefs = this.localPrefs;
        if(localPrefs != null) {
            defValue = localPrefs.getString(key, defValue);
        }
        else {
            Context context = this.context;
            Uri uri = PrefsContentProvider.buildUri("x", this.prefsName, key, "s");
            defValue = PrefsContentProvider.queryString(context, uri, defValue);
        }

        return defValue;
    }

    public final boolean getBooleanValue(String key, boolean defValue) {
        SharedPreferences localPrefs = this.localPrefs;
        if(localPrefs != null) {
            defValue = localPrefs.getBoolean(key, defValue);
        }
        else {
            Context context = this.context;
            Uri uri = PrefsContentProvider.buildUri("x", this.prefsName, key, "b");
            defValue = PrefsContentProvider.queryBoolean(context, uri, defValue);
        }

        return defValue;
    }

    /**
     * Reads the value as a JSON array string and returns defValue only when no string is stored.
     * Otherwise it returns out, with each element added through optString, so ["a","b"] adds a and
     * b. Malformed JSON makes the JSONArray constructor throw before anything is added, so out
     * comes back unchanged rather than defValue.
     */
    public final Collection getStringListValue(String key, Collection defValue, Collection out) {
        String json = this.getStringValue(key, null);
        if(json == null) {
            return defValue;
        }

        try {
            JSONArray array = new JSONArray(json);
            int size = array.length();
            int i = 0;
            while(i < size) {
                out.add(array.optString(i));
                ++i;
            }
        }
        catch(JSONException _e) {
        }

        return out;
    }

    public final long getLongValue(String key, long defValue) {
        SharedPreferences localPrefs = this.localPrefs;
        if(localPrefs != null) {
            return localPrefs.getLong(key, defValue);
        }

        Context context = this.context;
        Uri uri = PrefsContentProvider.buildUri("x", this.prefsName, key, "l");
        // Boxed so the cursor branch can replace the default. It is unboxed on return.
        Long result = defValue;
        Cursor cursor = null;
        ContentProviderClient client = null;
        try {
            // An unstable client keeps a crash in the provider's process from reaching this one.
            // Any Throwable from acquiring or querying is swallowed, and defValue is returned.
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if(client != null && (cursor = client.query(uri, null, null, null, null)) != null
                    && cursor.moveToFirst()) {
                // Only column 0 of the first row is read. An empty cursor keeps defValue.
                result = cursor.getLong(0);
            }
        }
        catch(Throwable _e) {
        }

        if(cursor != null) {
            cursor.close();
        }

        // Called even when client is null, for example when no provider matched the URI.
        PrefsContentProvider.releaseClient(client);
        return result;
    }

    public final Set getStringSetValue(String key, Set defValue) {
        SharedPreferences localPrefs = this.localPrefs;
        if(localPrefs != null) {
            return localPrefs.getStringSet(key, defValue);
        }

        Context context = this.context;
        Uri uri = PrefsContentProvider.buildUri("x", this.prefsName, key, "e");
        Set result = defValue;
        Cursor cursor = null;
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if(client != null && (cursor = client.query(uri, null, null, null, null)) != null
                    && cursor.moveToFirst()) {
                // The set arrives as a blob in column 0 and is rebuilt by
                // PrefsContentProvider.decodeSet.
                result = PrefsContentProvider.decodeSet(cursor.getBlob(0));
            }
        }
        catch(Throwable _e) {
        }

        if(cursor != null) {
            cursor.close();
        }

        PrefsContentProvider.releaseClient(client);
        return result;
    }

    /**
     * Adding the same listener twice has no effect. With localPrefs, updateListening starts the
     * change callback. Without it, the content observer is registered only when the list first
     * reaches one entry, so later listeners share that single registration.
     */
    public final void registerListener(PrefChangeListener listener) {
        synchronized(this.lock) {
            if(this.listeners == null) {
                this.listeners = new ArrayList<>();
            }

            if(!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }

            if(this.localPrefs != null) {
                this.updateListening();
            }
            else if(this.listeners.size() == 1) {
                if(this.valueObserver == null) {
                    this.valueObserver = new PrefsContentObserver(this, ((byte)0));
                }

                // First listener: observe the whole preferences collection.
                ContentResolver contentResolver = this.context.getContentResolver();
                String name = this.prefsName;
                Uri uri;
                // ensureInitialized and the read of baseUri happen together under the provider's
                // class lock.
                synchronized(PrefsContentProvider.class) {
                    PrefsContentProvider.ensureInitialized();
                    uri = PrefsContentProvider.baseUri.buildUpon().appendPath("x").appendPath(name).build();
                }

                // Passing true also delivers changes made to per-key URIs below the collection
                // URI.
                contentResolver.registerContentObserver(uri, true, this.valueObserver);
            }
        }
    }

    /**
     * Key listeners always go through the provider's content observer, even when localPrefs is
     * set. A duplicate returns early without registering anything.
     */
    public final void registerKeyListener(KeyPreferenceListener listener) {
        synchronized(this.lock) {
            if(this.keyListeners == null) {
                this.keyListeners = new ArrayList<>();
            }

            if(this.keyListeners.contains(listener)) {
                return;
            }

            this.keyListeners.add(listener);
            if(this.keyListeners.size() == 1) {
                if(this.keyObserver == null) {
                    this.keyObserver = new PrefsContentObserver(this, ((byte)1));
                }

                // As registerListener: the base uri exists only once the provider's authority is known.
                PrefsContentProvider.ensureInitialized();
                this.context.getContentResolver().registerContentObserver(PrefsContentProvider.baseUri.buildUpon().appendPath("x").appendPath(this.prefsName).build(), true, this.keyObserver);
            }

            return;
        }
    }

    /**
     * When localPrefs is null, the "i" suffix asks the provider for an int, and queryInt falls
     * back to defValue.
     */
    public final int getIntValue(String key, int defValue) {
        SharedPreferences localPrefs = this.localPrefs;
        if(localPrefs != null) {
            defValue = localPrefs.getInt(key, defValue);
        }
        else {
            Context context = this.context;
            Uri uri = PrefsContentProvider.buildUri("x", this.prefsName, key, "i");
            defValue = PrefsContentProvider.queryInt(context, uri, defValue);
        }

        return defValue;
    }
}
