/*
 * Stands in for the next-gen ads SDK's obfuscated ds1: typed getters over its JSON model
 * (unnamed.HashKeyHolder objects, unnamed.JsonList arrays). Each answers null when the container is null,
 * the entry is missing or it has another type.
 */
package dramerex;

import unnamed.HashKeyHolder;
import unnamed.JsonList;

public final class ds1 {
    private ds1() {
    }

    /** The array under key. */
    public static JsonList e(HashKeyHolder object, String key) {
        Object element = object != null ? object.value.get(key) : null;
        return element instanceof JsonList ? (JsonList) element : null;
    }

    /** The object at index. */
    public static HashKeyHolder a(JsonList array, int index) {
        Object element = array != null && index >= 0 && index < array.items.size() ? array.items.get(index) : null;
        return element instanceof HashKeyHolder ? (HashKeyHolder) element : null;
    }

    /** The string under key, or fallback when there is none. */
    public static String a(HashKeyHolder object, String key, String fallback) {
        Object element = object != null ? object.value.get(key) : null;
        return element instanceof String ? (String) element : fallback;
    }
}
