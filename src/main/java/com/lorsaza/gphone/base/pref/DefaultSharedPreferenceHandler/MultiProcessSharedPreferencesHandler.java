/*
 * Reads and writes typed preference values in a RemotePreferences store named after the package,
 * obtained once in the constructor. Writes go through a SettingsEditor whose commit call is chosen
 * from the caller's flags. Reads dispatch on the requested class: primitives and strings use the
 * store's typed getters, while arrays and collections are stored as JSON array strings. Those
 * strings are parsed on demand and memoised in jsonCache against the exact raw string they came
 * from. At construction, a listener built from this handler is registered on the store and kept in
 * a field.
 */
package com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseApplication;
import kotlin.reflect.KClass;
import unnamed.DebugLog;
import unnamed.Pair3;
import unnamed.PlaceUtils;
import unnamed.PrefChangeListener;
import unnamed.PrefsContentProvider;
import unnamed.RemotePreferences;
import unnamed.SettingsEditor;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import unnamed.Unreachable;

public final class MultiProcessSharedPreferencesHandler {
    /**
     * Maps each preference key to a Pair3 of the raw JSON string last parsed and the value built
     * from it. A hit counts only while the stored string is still equal, so an edited preference
     * is reparsed on its next read. Entries are keyed by preference key alone, and the cached
     * object itself is returned, so all callers share one instance.
     */
    public final ConcurrentHashMap jsonCache = new ConcurrentHashMap();
    /**
     * Kept for the handler's lifetime once it is registered on sharedPrefs.
     */
    private final PrefChangeListener m_listener;
    public final RemotePreferences sharedPrefs;
    public final MutableSharedFlow executor = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
    /**
     * The source of this handler's key changes for PrefsAccess.createPreference: the store's
     * listeners (the flows get them through PrefFlows, which listens to AppPrefs' store).
     */
    public final unnamed.PreferenceChangeSource changeSource = new unnamed.PreferenceChangeSource() {
    };

    public MultiProcessSharedPreferencesHandler() {
        BaseApplication contextImpl = BaseApplication.instance;
        Context context = PlaceUtils.getInstance();
        Boolean bool = PrefsContentProvider.cachedBoolean;
        // The store name is the package name plus "_preferences"; for example, package a.b gives
        // a.b_preferences.
        RemotePreferences obtainSecureStorage = PrefsContentProvider.obtainSecureStorage(context, context.getPackageName() + "_preferences");
        // A changed key drops its parsed value from jsonCache; null (a change in another process
        // or a clear) drops them all.
        PrefChangeListener prefsListener = changedKey -> {
            if (changedKey == null) {
                jsonCache.clear();
            } else {
                jsonCache.remove(changedKey);
            }
        };
        this.m_listener = prefsListener;
        this.sharedPrefs = obtainSecureStorage;
        // Registration is the last step, after both fields are assigned.
        obtainSecureStorage.registerListener(prefsListener);
    }

    /**
     * Stages the value under key in a new SettingsEditor, then commits it: flags 0 commits at once,
     * 1 and 2 commit asynchronously.
     */
    public final void writeValue(int flags, Object value, String key) {
        RemotePreferences prefs = this.sharedPrefs;
        // Throws NullPointerException here if sharedPrefs is null, before any editor is built.
        prefs.getClass();
        SettingsEditor editor = new SettingsEditor(prefs);
        putTyped(editor, key, value);
        // Index 0 falls through to commit(), 1 and 2 use commitAsync(), and any other index goes
        // to Unreachable.fail(). flags is the write mode's ordinal plus one (PrefsAccess.put passes 1,
        // remove 3).
        int mode = flags - 1;
        if (mode != 0) {
            if (mode == 1 || mode == 2) {
                editor.commitAsync();
                return;
            } else {
                throw new IllegalStateException("unknown write mode " + mode);
            }
        }
        editor.commit();
    }

    /**
     * Returns the value stored under key, converted to the type cls describes, or a default when
     * nothing usable is stored. callback matters only for collection types, where it supplies the
     * element type. Malformed stored JSON never escapes this method: parse failures return
     * defaultValue.
     */
    public final Object getValue(String key, Object defaultValue, KClass cls, KType callback) {
        Boolean bool;
        Integer num;
        Long longDefault;
        Float floatDefault;
        int length;
        Object newInstance;
        // Type references are built on every call and compared with equals, so the first matching
        // branch wins; specific primitive and array types are checked before the generic array and
        // collection fallbacks.
        KClass of = Reflection.getOrCreateKotlinClass(boolean.class);
        KClass of2 = Reflection.getOrCreateKotlinClass(int.class);
        KClass of3 = Reflection.getOrCreateKotlinClass(long.class);
        KClass of4 = Reflection.getOrCreateKotlinClass(float.class);
        KClass of5 = Reflection.getOrCreateKotlinClass(String.class);
        KClass of6 = Reflection.getOrCreateKotlinClass(int[].class);
        KClass of7 = Reflection.getOrCreateKotlinClass(long[].class);
        KClass of8 = Reflection.getOrCreateKotlinClass(float[].class);
        KClass of9 = Reflection.getOrCreateKotlinClass(double[].class);
        KClass of10 = Reflection.getOrCreateKotlinClass(boolean[].class);
        KClass of11 = Reflection.getOrCreateKotlinClass(byte[].class);
        KClass of12 = Reflection.getOrCreateKotlinClass(char[].class);
        KClass of13 = Reflection.getOrCreateKotlinClass(short[].class);
        // The raw Class is needed for the isArray and isAssignableFrom checks in the fallback
        // branches.
        Class cls2 = JvmClassMappingKt.getJavaClass(cls);
        boolean equals = cls.equals(of);
        RemotePreferences remotePreferences = this.sharedPrefs;
        if (equals) {
            // A default of the wrong type is ignored rather than cast; for example, getValue(k,
            // "true", a boolean ref, cb) reads with false as its default.
            if (defaultValue instanceof Boolean) {
                bool = (Boolean) defaultValue;
            } else {
                bool = null;
            }
            return Boolean.valueOf(remotePreferences.getBooleanValue(key, bool != null ? bool.booleanValue() : false));
        } else if (cls.equals(of2)) {
            if (defaultValue instanceof Integer) {
                num = (Integer) defaultValue;
            } else {
                num = null;
            }
            // The same rule applies to ints: a default of 5L is not an Integer, so 0 is used.
            return Integer.valueOf(remotePreferences.getIntValue(key, num != null ? num.intValue() : 0));
        } else if (cls.equals(of3)) {
            if (defaultValue instanceof Long) {
                longDefault = (Long) defaultValue;
            } else {
                longDefault = null;
            }
            long j = 0;
            if (longDefault != null) {
                j = longDefault.longValue();
            }
            return Long.valueOf(remotePreferences.getLongValue(key, j));
        } else if (cls.equals(of4)) {
            if (defaultValue instanceof Float) {
                floatDefault = (Float) defaultValue;
            } else {
                floatDefault = null;
            }
            float f = 0.0f;
            if (floatDefault != null) {
                f = floatDefault.floatValue();
            }
            // Floats skip a typed getter: when local preferences exist, they are read directly.
            SharedPreferences preferences = remotePreferences.localPrefs;
            float floatValue;
            if (preferences != null) {
                floatValue = preferences.getFloat(key, f);
            } else {
                // Without local preferences the value is read through the content provider.
                Context context = remotePreferences.context;
                Uri uri = PrefsContentProvider.buildUri("x", remotePreferences.prefsName, key, "f");
                floatValue = f;
                ContentProviderClient client = null;
                Cursor cursor = null;
                try {
                    client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                    if (client != null && (cursor = client.query(uri, null, null, null, null)) != null
                            && cursor.moveToFirst()) {
                        floatValue = cursor.getFloat(0);
                    }
                } catch (Throwable e) {
                    // The default value is kept.
                }
                // Cleanup sits after a catch that takes any Throwable, so it runs on both the
                // success and the failure path; the cursor is closed before the client is
                // released.
                if (cursor != null) {
                    cursor.close();
                }
                PrefsContentProvider.releaseClient(client);
            }
            return Float.valueOf(floatValue);
        } else if (cls.equals(of5)) {
            // Only a String default is forwarded to the store. When the read yields null, the
            // original defaultValue is returned as is, even if it is not a String; for example, a
            // default of Integer 3 comes back as 3.
            String stringValue = remotePreferences.getStringValue(key, defaultValue instanceof String ? (String) defaultValue : null);
            if (stringValue != null) {
                return stringValue;
            }
            return defaultValue;
        } else if (cls.equals(of6)) {
            // An absent key returns defaultValue without touching the cache.
            String stringValue2 = remotePreferences.getStringValue(key, null);
            if (stringValue2 == null) {
                return defaultValue;
            }
            ConcurrentHashMap concurrentHashMap = this.jsonCache;
            Pair3 pair3 = (Pair3) concurrentHashMap.get(key);
            // The parsed array is reused only while the cached raw string equals the one just
            // read.
            if (pair3 != null && DebugLog.areEqual(pair3.first, stringValue2)) {
                return pair3.second;
            }
            try {
                // A string that is not a JSON array throws here and lands in the catch, which
                // returns defaultValue and caches nothing, so the string is reparsed on every
                // call.
                JSONArray jSONArray = new JSONArray(stringValue2);
                int length2 = jSONArray.length();
                int[] iArr = new int[length2];
                for (length = 0; length < length2; length++) {
                    // optInt yields 0 for elements it cannot read as ints, so [1,"x",3] becomes
                    // {1,0,3}.
                    iArr[length] = jSONArray.optInt(length);
                }
                // The entry is stored only after the whole array has parsed, so a failed parse
                // leaves any older entry for this key untouched.
                concurrentHashMap.put(key, new Pair3(stringValue2, iArr));
                return iArr;
            } catch (Exception e) {
                return defaultValue;
            }
        } else if (cls.equals(of7)) {
            String stringValue3 = remotePreferences.getStringValue(key, null);
            if (stringValue3 == null) {
                return defaultValue;
            }
            ConcurrentHashMap concurrentHashMap2 = this.jsonCache;
            Pair3 pair32 = (Pair3) concurrentHashMap2.get(key);
            if (pair32 != null && DebugLog.areEqual(pair32.first, stringValue3)) {
                return pair32.second;
            }
            try {
                JSONArray jSONArray2 = new JSONArray(stringValue3);
                int length3 = jSONArray2.length();
                long[] jArr = new long[length3];
                for (int i = 0; i < length3; i++) {
                    // This is the same JSON-array path as for int[], with optLong giving 0 for
                    // unreadable elements.
                    jArr[i] = jSONArray2.optLong(i);
                }
                concurrentHashMap2.put(key, new Pair3(stringValue3, jArr));
                return jArr;
            } catch (Exception e2) {
                return defaultValue;
            }
        } else if (cls.equals(of8)) {
            String stringValue4 = remotePreferences.getStringValue(key, null);
            if (stringValue4 == null) {
                return defaultValue;
            }
            ConcurrentHashMap concurrentHashMap3 = this.jsonCache;
            Pair3 pair33 = (Pair3) concurrentHashMap3.get(key);
            if (pair33 != null && DebugLog.areEqual(pair33.first, stringValue4)) {
                return pair33.second;
            }
            try {
                JSONArray jSONArray3 = new JSONArray(stringValue4);
                int length4 = jSONArray3.length();
                float[] fArr = new float[length4];
                for (int i2 = 0; i2 < length4; i2++) {
                    // Elements are read as doubles and narrowed to float, so extra precision is
                    // lost; unreadable elements become NaN through optDouble.
                    fArr[i2] = (float) jSONArray3.optDouble(i2);
                }
                concurrentHashMap3.put(key, new Pair3(stringValue4, fArr));
                return fArr;
            } catch (Exception e3) {
                return defaultValue;
            }
        } else if (cls.equals(of9)) {
            String stringValue5 = remotePreferences.getStringValue(key, null);
            if (stringValue5 == null) {
                return defaultValue;
            }
            ConcurrentHashMap concurrentHashMap4 = this.jsonCache;
            Pair3 pair34 = (Pair3) concurrentHashMap4.get(key);
            if (pair34 != null && DebugLog.areEqual(pair34.first, stringValue5)) {
                return pair34.second;
            }
            try {
                JSONArray jSONArray4 = new JSONArray(stringValue5);
                int length5 = jSONArray4.length();
                double[] dArr = new double[length5];
                for (int i3 = 0; i3 < length5; i3++) {
                    dArr[i3] = jSONArray4.optDouble(i3);
                }
                concurrentHashMap4.put(key, new Pair3(stringValue5, dArr));
                return dArr;
            } catch (Exception e4) {
                return defaultValue;
            }
        } else if (cls.equals(of10)) {
            String stringValue6 = remotePreferences.getStringValue(key, null);
            if (stringValue6 == null) {
                return defaultValue;
            }
            ConcurrentHashMap concurrentHashMap5 = this.jsonCache;
            Pair3 pair35 = (Pair3) concurrentHashMap5.get(key);
            if (pair35 != null && DebugLog.areEqual(pair35.first, stringValue6)) {
                return pair35.second;
            }
            try {
                JSONArray jSONArray5 = new JSONArray(stringValue6);
                int length6 = jSONArray5.length();
                boolean[] zArr = new boolean[length6];
                for (int i4 = 0; i4 < length6; i4++) {
                    // optBoolean gives false for any element it cannot read as a boolean.
                    zArr[i4] = jSONArray5.optBoolean(i4);
                }
                concurrentHashMap5.put(key, new Pair3(stringValue6, zArr));
                return zArr;
            } catch (Exception e5) {
                return defaultValue;
            }
        } else {
            if (cls.equals(of11)) {
                String stringValue7 = remotePreferences.getStringValue(key, null);
                if (stringValue7 == null) {
                    return defaultValue;
                }
                ConcurrentHashMap concurrentHashMap6 = this.jsonCache;
                Pair3 pair36 = (Pair3) concurrentHashMap6.get(key);
                if (pair36 != null && DebugLog.areEqual(pair36.first, stringValue7)) {
                    return pair36.second;
                }
                try {
                    JSONArray jSONArray6 = new JSONArray(stringValue7);
                    int length7 = jSONArray6.length();
                    byte[] bArr = new byte[length7];
                    for (int i6 = 0; i6 < length7; i6++) {
                        // The cast narrows by wrapping, so out-of-range ints change value: 300
                        // becomes 44 and -129 becomes 127.
                        bArr[i6] = (byte) jSONArray6.optInt(i6);
                    }
                    concurrentHashMap6.put(key, new Pair3(stringValue7, bArr));
                    return bArr;
                } catch (Exception e6) {
                    return defaultValue;
                }
            } else if (cls.equals(of12)) {
                String stringValue8 = remotePreferences.getStringValue(key, null);
                if (stringValue8 == null) {
                    return defaultValue;
                }
                ConcurrentHashMap concurrentHashMap7 = this.jsonCache;
                Pair3 pair37 = (Pair3) concurrentHashMap7.get(key);
                if (pair37 != null && DebugLog.areEqual(pair37.first, stringValue8)) {
                    return pair37.second;
                }
                try {
                    JSONArray jSONArray7 = new JSONArray(stringValue8);
                    int length8 = jSONArray7.length();
                    char[] cArr = new char[length8];
                    for (int i7 = 0; i7 < length8; i7++) {
                        String optString = jSONArray7.optString(i7);
                        // Each char is the first character of the element's string form, or a
                        // space for an empty string; ["ab","",7] gives {'a',' ','7'}.
                        cArr[i7] = optString.length() > 0 ? optString.charAt(0) : ' ';
                    }
                    concurrentHashMap7.put(key, new Pair3(stringValue8, cArr));
                    return cArr;
                } catch (Exception e7) {
                    return defaultValue;
                }
            } else if (cls.equals(of13)) {
                String stringValue9 = remotePreferences.getStringValue(key, null);
                if (stringValue9 == null) {
                    return defaultValue;
                }
                ConcurrentHashMap concurrentHashMap8 = this.jsonCache;
                Pair3 pair38 = (Pair3) concurrentHashMap8.get(key);
                if (pair38 != null && DebugLog.areEqual(pair38.first, stringValue9)) {
                    return pair38.second;
                }
                try {
                    JSONArray jSONArray8 = new JSONArray(stringValue9);
                    int length9 = jSONArray8.length();
                    short[] sArr = new short[length9];
                    for (int i8 = 0; i8 < length9; i8++) {
                        // The cast wraps here too: 70000 becomes 4464.
                        sArr[i8] = (short) jSONArray8.optInt(i8);
                    }
                    concurrentHashMap8.put(key, new Pair3(stringValue9, sArr));
                    return sArr;
                } catch (Exception e8) {
                    return defaultValue;
                }
            } else if (cls2.isArray()) {
                String stringValue10 = remotePreferences.getStringValue(key, null);
                if (stringValue10 == null) {
                    return defaultValue;
                }
                ConcurrentHashMap concurrentHashMap9 = this.jsonCache;
                Pair3 pair39 = (Pair3) concurrentHashMap9.get(key);
                if (pair39 != null && DebugLog.areEqual(pair39.first, stringValue10)) {
                    return pair39.second;
                }
                try {
                    JSONArray jSONArray9 = new JSONArray(stringValue10);
                    int length10 = jSONArray9.length();
                    // Builds an array of the requested component type; for example, cls for
                    // String[] gives a new String[] of the JSON length.
                    newInstance = Array.newInstance(cls2.getComponentType(), length10);
                    for (int i9 = 0; i9 < length10; i9++) {
                        Object opt2 = jSONArray9.opt(i9);
                        // JSON nulls become Java nulls, so ["a",null] yields {"a", null}.
                        if (DebugLog.areEqual(opt2, JSONObject.NULL)) {
                            opt2 = null;
                        }
                        // Array.set throws IllegalArgumentException when an element does not fit
                        // the component type, such as a number going into String[]; the catch then
                        // returns defaultValue.
                        Array.set(newInstance, i9, opt2);
                    }
                    concurrentHashMap9.put(key, new Pair3(stringValue10, newInstance));
                    return newInstance;
                } catch (Exception e9) {
                    return defaultValue;
                }
            } else if (!Collection.class.isAssignableFrom(cls2)) {
                return defaultValue;
            } else {
                // For Set types, a native string set is tried first; a hit there is returned
                // directly and bypasses jsonCache.
                if (Set.class.isAssignableFrom(cls2)) {
                    try {
                        Set stringSetValue = remotePreferences.getStringSetValue(key, null);
                        if (stringSetValue != null) {
                            return stringSetValue;
                        }
                    } catch (ClassCastException e10) {
                        // Not stored as a string set; the JSON form is read below.
                    }
                }
                // Reached for non-Set collections, for Sets with no string set stored, and after a
                // ClassCastException; the value is then read as a JSON array string.
                String stringValue11 = remotePreferences.getStringValue(key, null);
                if (stringValue11 == null) {
                    return defaultValue;
                }
                ConcurrentHashMap concurrentHashMap10 = this.jsonCache;
                Pair3 pair310 = (Pair3) concurrentHashMap10.get(key);
                if (pair310 != null && DebugLog.areEqual(pair310.first, stringValue11)) {
                    return pair310.second;
                }
                try {
                    // The collection is built from the parsed array: a Set or a list, its
                    // elements converted to the element type derived from callback.
                    AbstractCollection collection = collectionFromJson(new JSONArray(stringValue11),
                            Set.class.isAssignableFrom(cls2), elementType(callback));
                    concurrentHashMap10.put(key, new Pair3(stringValue11, collection));
                    return collection;
                } catch (Exception e11) {
                    return defaultValue;
                }
            }
        }
    }

    /** Puts value under key with the editor's typed put; null removes, arrays and collections go as JSON arrays. */
    private static void putTyped(SettingsEditor editor, String key, Object value) {
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt((Integer) value, key);
        } else if (value instanceof Long) {
            editor.putLongSetting((Long) value, key);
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
    }

    /** The Java class of the first type argument of type (the collection's element type), or null. */
    private static Class<?> elementType(KType type) {
        if (type == null || type.getArguments().isEmpty()) {
            return null;
        }
        KType element = type.getArguments().get(0).getType();
        if (element == null || !(element.getClassifier() instanceof KClass)) {
            return null;
        }
        return JvmClassMappingKt.getJavaObjectType((KClass) element.getClassifier());
    }

    /** A LinkedHashSet or an ArrayList of the array's elements, converted to element when it is known. */
    private static AbstractCollection collectionFromJson(JSONArray array, boolean asSet, Class<?> element) throws org.json.JSONException {
        AbstractCollection out = asSet ? new LinkedHashSet<>() : new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            Object item;
            if (element == Integer.class) item = array.getInt(i);
            else if (element == Long.class) item = array.getLong(i);
            else if (element == Float.class) item = (float) array.getDouble(i);
            else if (element == Double.class) item = array.getDouble(i);
            else if (element == Boolean.class) item = array.getBoolean(i);
            else if (element == String.class) item = array.getString(i);
            else item = array.get(i);
            out.add(item);
        }
        return out;
    }
}
