/*
 * Small helpers: one-entry argument bundles, hash folding of int fields
 * ((hash(value) + acc) * factor), the StringBuilder continuations of toString(), and the type code
 * of a primitive setting value (1 Boolean, 2 String, 3 Long, 4 Double; 0 anything else) used to
 * order values of different types.
 */
package unnamed;

import android.os.Bundle;

public final class SchemaBuilder {

    private SchemaBuilder() {
    }

    // ---- bundles ----

    public static Bundle bundleOf(String key, boolean value) {
        Bundle b = new Bundle(1);
        b.putBoolean(key, value);
        return b;
    }

    public static Bundle createBundle(String key, boolean value) {
        return bundleOf(key, value);
    }

    // ---- hashes ----

    public static int combine(int value, int acc, int factor) {
        return (Integer.hashCode(value) + acc) * factor;
    }

    public static int combine(int acc, Object value, int factor) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashInt(int value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    public static int combineHash(int value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    public static int combineInt(int value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    public static int mixHash(int value, int acc, int factor) {
        return combine(value, acc, factor);
    }

    // ---- strings ----

    public static void appendAll(StringBuilder sb, Object a, Object b, Object c) {
        sb.append(a).append(b).append(c);
    }

    public static void append(StringBuilder sb, Object a, Object b, Object c) {
        sb.append(a).append(b).append(c);
    }

    public static void appendStrings(StringBuilder sb, Object a, Object b, Object c) {
        sb.append(a).append(b).append(c);
    }

    public static String appendToString(StringBuilder sb, Object a, Object b, Object c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String appendField(StringBuilder sb, Object a, Object b, Object c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String joinInto(StringBuilder sb, Object a, Object b, Object c) {
        return sb.append(a).append(b).append(c).toString();
    }

    // ---- value types ----

    public static int typeOf(Object value) {
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof String) {
            return 2;
        }
        if (value instanceof Long) {
            return 3;
        }
        if (value instanceof Double) {
            return 4;
        }
        return 0;
    }
}
