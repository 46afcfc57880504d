/*
 * Stands in for the next-gen ads SDK's own JSON object (obfuscated in the SDK): names mapped in insertion
 * order to strings, booleans, nested objects (HashKeyHolder) and arrays (JsonList). value is the map itself;
 * get hands an entry back as a JsonValue that reads it as an object or a string.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class HashKeyHolder {
    public final LinkedHashMap<String, Object> value = new LinkedHashMap<>();

    public void put(String name, Object element) {
        value.put(name, element);
    }

    public void putString(String name, String text) {
        value.put(name, text);
    }

    public void putFlag(String name, boolean flag) {
        value.put(name, flag);
    }

    /** The entry under name, or null when the object has none. */
    public JsonValue get(String name) {
        return value.containsKey(name) ? new JsonValue(value.get(name)) : null;
    }

    /** One entry read back (AdUtils imports this name: unnamed.JsonValue is the gson adapter pair, another role). */
    public static final class JsonValue {
        public final Object element;

        public JsonValue(Object element) {
            this.element = element;
        }

        /** The entry as an object; null when it is something else. */
        public HashKeyHolder asObject() {
            return element instanceof HashKeyHolder ? (HashKeyHolder) element : null;
        }

        /** The entry as a string; null when it is something else. */
        public String asString() {
            return element instanceof String ? (String) element : null;
        }
    }
}
