/*
 * Two-argument callback whose behavior depends on mode: mode 0 collects keys whose value is null,
 * and every other mode writes the key/value pair into a CacheStore. In both modes the key first
 * passes through the PrefixedStore held by owner, so collected or stored names carry that prefix.
 * target is cast without a check, to an ArrayList in mode 0 and to a CacheStore otherwise, so the
 * constructor arguments must match the mode. invoke always returns null.
 */
package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MmkvPutCallback implements PairFunction {
    public final int mode;
    public final TaggedHolder owner;
    public final Object target;

    public MmkvPutCallback(TaggedHolder owner, Object target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke(Object k, Object v) {
        switch (mode) {
            case 0:
                String str = (String) k;
                // Only null values are recorded; keys with non-null values are ignored in this
                // mode.
                if (v == null) {
                    ArrayList copiedKeys = (ArrayList) this.target;
                    copiedKeys.add(((PrefixedStore) this.owner.holder).prefixKey(str));
                }
                return null;
            default:
                String key = (String) k;
                CacheStore cacheStore = (CacheStore) this.target;
                TaggedHolder taggedHolder = this.owner;
                // A null value writes nothing, so this path never clears an existing entry.
                if (v != null) {
                    String prefixedKey = ((PrefixedStore) taggedHolder.holder).prefixKey(key);
                    try {
                        // Each boxed type goes to its own store method, and a failure there goes
                        // to cacheStore.reportError tagged with the type, so one bad write does
                        // not escape invoke.
                        if (v instanceof Boolean) {
                            cacheStore.getClass();
                            try {
                                cacheStore.store.虪(prefixedKey, ((Boolean) v).booleanValue());
                            } catch (Throwable e) {
                                cacheStore.reportError("Put(boolean)", e);
                            }
                        } else if (v instanceof Integer) {
                            cacheStore.getClass();
                            try {
                                // This setter takes the value before the key, unlike the boolean,
                                // float and double setters.
                                cacheStore.store.穰(((Integer) v).intValue(), prefixedKey);
                            } catch (Throwable e) {
                                cacheStore.reportError("Put(int)", e);
                            }
                        } else if (v instanceof Long) {
                            cacheStore.getClass();
                            try {
                                cacheStore.store.ゲ(((Long) v).longValue(), prefixedKey);
                            } catch (Throwable e) {
                                cacheStore.reportError("Put(long)", e);
                            }
                        } else if (v instanceof Float) {
                            cacheStore.getClass();
                            try {
                                cacheStore.store.襺(prefixedKey, ((Float) v).floatValue());
                            } catch (Throwable e) {
                                cacheStore.reportError("Put(float)", e);
                            }
                        } else if (v instanceof Double) {
                            cacheStore.getClass();
                            try {
                                cacheStore.store.韡(prefixedKey, ((Double) v).doubleValue());
                            } catch (Throwable e) {
                                cacheStore.reportError("Put(double)", e);
                            }
                        } else if (v instanceof String) {
                            cacheStore.put(prefixedKey, (String) v);
                        } else if ((v instanceof JSONArray) || (v instanceof JSONObject)) {
                            cacheStore.put(prefixedKey, v.toString());
                        } else if (v instanceof Parcelable) {
                            try {
                                cacheStore.store.躟(prefixedKey, (Parcelable) v);
                            } catch (Throwable e) {
                                cacheStore.reportError("Put(Parcelable)", e);
                            }
                        } else if (v instanceof byte[]) {
                            try {
                                cacheStore.store.羻(prefixedKey, (byte[]) v);
                            } catch (Throwable e) {
                                cacheStore.reportError("Put(byte[])", e);
                            }
                        } else if (v instanceof Set) {
                            try {
                                cacheStore.store.灚(prefixedKey, (Set) v);
                            } catch (Throwable e) {
                                cacheStore.reportError("Put(Set<String>)", e);
                            }
                        }
                    } catch (Exception e) {
                        String concat = StringUtils2.concat3("put(", prefixedKey, "), Object");
                        BaseApplication app = BaseApplication.instance;
                        ErrorReporter.reportError(concat, e);
                    }
                }
                return null;
        }
    }
}
