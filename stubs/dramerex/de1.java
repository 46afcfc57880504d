/*
 * Stands in for the ads SDK's (com.google.android.gms.ads internals, obfuscated de1) gson helpers
 * that the copied config parsers call (FlagResolver, AppUtils.parseReportingConfig): a(element) =
 * the element as an object or null; a(object, key, default) = the member as a string / boolean, or
 * the default when missing or of another kind; e(object, key) = the member as an array or null;
 * f(object, key) = the member as a long, 0 when missing or not a number.
 */
package dramerex;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class de1 {
    private de1() {
    }

    public static JsonObject a(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static String a(JsonObject object, String key, String defaultValue) {
        JsonPrimitive p = primitive(object, key);
        return p != null ? p.getAsString() : defaultValue;
    }

    public static boolean a(JsonObject object, String key, boolean defaultValue) {
        JsonPrimitive p = primitive(object, key);
        return p != null && p.isBoolean() ? p.getAsBoolean() : defaultValue;
    }

    public static JsonArray e(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    public static long f(JsonObject object, String key) {
        JsonPrimitive p = primitive(object, key);
        return p != null && p.isNumber() ? p.getAsLong() : 0L;
    }

    private static JsonPrimitive primitive(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsJsonPrimitive() : null;
    }
}
