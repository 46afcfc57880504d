/*
 * The per-entry visitor of TaggedHolder's batch editor (kind 2) when it flushes into its CacheStore.
 * Kind 0 gathers the keys queued for removal (a null value) into a list; kind 1 writes every other
 * queued value into the store's MMKV under its own type. A failed write goes to the store's
 * reportError, as CacheStore.put does.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KeyCollector implements Function2<Object, Object, Unit> {
    public final TaggedHolder editor;
    /** Kind 0: the ArrayList of keys to remove; kind 1: the CacheStore written to. */
    public final Object target;
    public final int kind;

    public KeyCollector(TaggedHolder editor, Object target, int kind) {
        this.editor = editor;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object key, Object value) {
        if (kind == 0) {
            if (value == null) {
                ((ArrayList) target).add(key);
            }
            return Unit.INSTANCE;
        }
        if (value == null) {
            return Unit.INSTANCE;
        }
        CacheStore store = (CacheStore) target;
        String name = (String) key;
        if (value instanceof String) {
            store.put(name, (String) value);
            return Unit.INSTANCE;
        }
        MMKV mmkv = store.store;
        try {
            if (value instanceof Integer) {
                mmkv.encode(name, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                mmkv.encode(name, ((Long) value).longValue());
            } else if (value instanceof Boolean) {
                mmkv.encode(name, ((Boolean) value).booleanValue());
            } else if (value instanceof Float) {
                mmkv.encode(name, ((Float) value).floatValue());
            } else if (value instanceof Double) {
                mmkv.encode(name, ((Double) value).doubleValue());
            }
        } catch (Throwable e) {
            store.reportError("Put(" + value.getClass().getSimpleName() + ")", e);
        }
        return Unit.INSTANCE;
    }
}
