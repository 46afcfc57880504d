/*
 * One named SharedPreferences file as every process of the app sees it. In the process that owns
 * the file (PrefsContentProvider.mainProcess) it reads the file directly; elsewhere sharedPreferences
 * stays null and every read is answered by the preferences provider ("x" store, one mode letter per
 * type). Writes go through PrefsEditor, which edits the file or buffers for the provider and then
 * notifies this file's change URI. Listeners get the changed key, or null when the change came
 * from another process.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Set;

public class PrefStore implements SharedPreferences.OnSharedPreferenceChangeListener, MultiProcessPrefs {
    public final Context context;
    public final String prefName;
    /**
     * Null outside the owning process.
     */
    public final SharedPreferences sharedPreferences;
    public final ArrayList<PrefChangeListener> listeners = new ArrayList<>();
    public ContentObserver observer;

    public PrefStore(Context context, String prefName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefName = prefName;
        this.sharedPreferences = PrefsContentProvider.mainProcess
                ? this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE) : null;
    }

    public final Uri uriOf(String key, String mode) {
        return PrefsContentProvider.buildUri("x", prefName, key, mode);
    }

    public final boolean contains(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.contains(key);
        }
        return PrefsContentProvider.queryBoolean(context, uriOf(key, "c"), false);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defValue);
        }
        return PrefsContentProvider.queryBoolean(context, uriOf(key, "b"), defValue);
    }

    /** getInt with the default first (ResumableTask's floating-window colours). */
    public final int readInt(int defValue, String key) {
        return getInt(key, defValue);
    }

    public final int getInt(String key, int defValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, defValue);
        }
        return PrefsContentProvider.queryInt(context, uriOf(key, "i"), defValue);
    }

    public final long getLong(String key, long defValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getLong(key, defValue);
        }
        // The provider's cursor holds the long itself; queryString reads it back as text.
        String val = PrefsContentProvider.queryString(context, uriOf(key, "l"), null);
        if (val == null) {
            return defValue;
        }
        try {
            return Long.parseLong(val);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public final String getString(String key, String defValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defValue);
        }
        return PrefsContentProvider.queryString(context, uriOf(key, "s"), defValue);
    }

    public final Set getStringSet(String key, Set defValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getStringSet(key, defValue);
        }
        if (!contains(key)) {
            return defValue;
        }
        byte[] encoded = null;
        android.database.Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uriOf(key, "e"), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                encoded = cursor.getBlob(0);
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        Set set = encoded == null ? null : PrefsContentProvider.decodeSet(encoded);
        return set == null ? defValue : set;
    }

    /**
     * The first listener starts watching the file; the last one removed stops it.
     */
    public final synchronized void registerListener(PrefChangeListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            if (sharedPreferences != null) {
                sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            } else {
                observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        notifyListeners(null);
                    }
                };
                try {
                    context.getContentResolver().registerContentObserver(uriOf("key", "cec"), false, observer);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public final synchronized void unregisterListener(PrefChangeListener listener) {
        if (!listeners.remove(listener) || !listeners.isEmpty()) {
            return;
        }
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        } else if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /**
     * Stops listening to the file in the owning process once the last listener is gone (PrefsAccess
     * .unregisterListener calls it after removing one under this store's monitor).
     */
    public final synchronized void syncLocalListener() {
        if (listeners.isEmpty() && sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    public final void notifyListeners(String key) {
        ArrayList<PrefChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (PrefChangeListener listener : copy) {
            listener.onValue(key);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        notifyListeners(key);
    }

    /** Stores an int in the app settings (AppGridFragment's sort order; = PrefsAccess.putInt). */
    public static void putInt(int value, String key) {
        PrefsAccess.putInt(value, key);
    }

    /** PrefsAccess's native handler under the name the Compose settings lambdas read (DispatchLambda). */
    public static final com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler nativeHandler =
            PrefsAccess.nativeHandler;

    /** A stored app setting, typed by the KClass/KType pair (= PrefsAccess.getValue). */
    public static Object getValue(String key, Object defValue, kotlin.reflect.KClass clazz, kotlin.reflect.KType type) {
        return PrefsAccess.getValue(key, defValue, clazz, type);
    }
}
