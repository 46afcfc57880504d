/*
 * The app's settings in this process only: the default "<package>_preferences" SharedPreferences.
 * It is the single-process twin of MultiProcessSharedPreferencesHandler; PrefsAccess picks it when
 * SdkConfig.mode is 1. writeValue stores one value (null removes the key; arrays and collections as
 * JSON array strings) and commits at once for flags 0, in the background otherwise. getValue reads
 * a value back as the type cls names, or returns defaultValue when the key is unset or unusable;
 * parsed JSON values are kept in values until their key changes. A PreferenceChangeListener on the
 * preferences drops the changed key from values and passes it to notifier's listeners.
 */
package com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import unnamed.PlaceUtils;
import unnamed.PrefChangeListener;
import unnamed.PreferenceChangeListener;

public final class NativeSharedPreferencesHandler {
    /** Passes a changed key on to the registered listeners. */
    public static final class ChangeNotifier {
        public final CopyOnWriteArrayList<PrefChangeListener> listeners = new CopyOnWriteArrayList<>();

        public void notifyChanged(String key) {
            for (PrefChangeListener listener : listeners) {
                listener.onValue(key);
            }
        }
    }

    public final SharedPreferences preferences;
    /** Key -> value parsed from its stored JSON string, dropped when the key changes. */
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
    public final ChangeNotifier notifier = new ChangeNotifier();
    /** Kept for the handler's lifetime: SharedPreferences holds its listeners weakly. */
    public final PreferenceChangeListener changeSource;

    public NativeSharedPreferencesHandler() {
        Context context = PlaceUtils.getInstance();
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.changeSource = new PreferenceChangeListener(this);
        this.preferences.registerOnSharedPreferenceChangeListener(this.changeSource);
    }

    public final void writeValue(int flags, Object value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                array.put(Array.get(value, i));
            }
            editor.putString(key, array.toString());
        } else if (value instanceof Collection) {
            editor.putString(key, new JSONArray((Collection<?>) value).toString());
        } else {
            editor.putString(key, value.toString());
        }
        if (flags == 0) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public final Object getValue(String key, Object defaultValue, KClass cls, KType type) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        Class<?> c = JvmClassMappingKt.getJavaObjectType(cls);
        try {
            if (c == Boolean.class) {
                return preferences.getBoolean(key, defaultValue instanceof Boolean && (Boolean) defaultValue);
            } else if (c == Integer.class) {
                return preferences.getInt(key, defaultValue instanceof Integer ? (Integer) defaultValue : 0);
            } else if (c == Long.class) {
                return preferences.getLong(key, defaultValue instanceof Long ? (Long) defaultValue : 0L);
            } else if (c == Float.class) {
                return preferences.getFloat(key, defaultValue instanceof Float ? (Float) defaultValue : 0f);
            } else if (c == String.class) {
                return preferences.getString(key, (String) defaultValue);
            }
            String raw = preferences.getString(key, null);
            if (raw == null) {
                return defaultValue;
            }
            Object cached = values.get(key);
            if (cached != null) {
                return cached;
            }
            JSONArray array = new JSONArray(raw);
            Object parsed;
            if (c.isArray()) {
                Class<?> element = c.getComponentType();
                parsed = Array.newInstance(element, array.length());
                for (int i = 0; i < array.length(); i++) {
                    Array.set(parsed, i, element(array, i, element));
                }
            } else if (Set.class.isAssignableFrom(c)) {
                Set<Object> set = new LinkedHashSet<>();
                for (int i = 0; i < array.length(); i++) {
                    set.add(array.get(i));
                }
                parsed = set;
            } else if (Collection.class.isAssignableFrom(c)) {
                ArrayList<Object> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.get(i));
                }
                parsed = list;
            } else {
                return defaultValue;
            }
            values.put(key, parsed);
            return parsed;
        } catch (Exception e) {
            // A value stored under another type, or malformed JSON, reads as the default.
            return defaultValue;
        }
    }

    private static Object element(JSONArray array, int i, Class<?> element) throws org.json.JSONException {
        if (element == int.class || element == Integer.class) return array.getInt(i);
        if (element == long.class || element == Long.class) return array.getLong(i);
        if (element == float.class || element == Float.class) return (float) array.getDouble(i);
        if (element == double.class || element == Double.class) return array.getDouble(i);
        if (element == boolean.class || element == Boolean.class) return array.getBoolean(i);
        if (element == String.class) return array.getString(i);
        return array.get(i);
    }
}
