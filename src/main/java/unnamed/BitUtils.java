/*
 * Small helpers: hash folding of boolean and int fields ((acc + hash(value)) * factor), the
 * StringBuilder continuations of toString(), the n-th element from the end of a list, and the
 * count cells of the usage tables (the count goes into its view, the neighbouring view is
 * returned for the caller to fill).
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public final class BitUtils {

    private BitUtils() {
    }

    /**
     * The preference flow a reminder composable keeps in its composer slot (ReminderUtils):
     * PrefFlows.rememberPrefFlow, which also stores it in that slot.
     */
    public static kotlinx.coroutines.flow.Flow<Object> createPreference(Class<?> type, String key, Object defValue,
            kotlin.reflect.KClass<?> kclass, androidx.compose.runtime.Composer composer) {
        return PrefFlows.rememberPrefFlow(type, key, defValue, kclass, composer);
    }

    // ---- hashes ----

    public static int hashBoolean(int acc, boolean value, int factor) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    public static int combine(int acc, boolean value, int factor) {
        return hashBoolean(acc, value, factor);
    }

    public static int combineBool(int acc, boolean value, int factor) {
        return hashBoolean(acc, value, factor);
    }

    public static int combineHash(int acc, boolean value, int factor) {
        return hashBoolean(acc, value, factor);
    }

    public static int mixBoolean(int acc, boolean value, int factor) {
        return hashBoolean(acc, value, factor);
    }

    public static int hashInt(int value) {
        return Integer.hashCode(value);
    }

    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }

    // ---- strings ----

    public static String appendField(StringBuilder sb, long value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendLong(StringBuilder sb, long value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendAndClose(StringBuilder sb, long value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static void appendIntPair(StringBuilder sb, String p1, int a, String p2, int b) {
        sb.append(p1).append(a).append(p2).append(b);
    }

    /** The exception for a state that must not happen (to be thrown by the caller). */
    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    // ---- lists ----

    /** The element n places from the end (1 = the last one). */
    public static Object elementFromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    public static Object getFromEnd(int n, List list) {
        return elementFromEnd(n, list);
    }

    // ---- count cells ----

    /** Shows the count in countView and returns the view with the id in row. */
    public static View findTextIn(int count, TextView countView, View row, int id) {
        countView.setText(NumberFormat.getIntegerInstance().format(count));
        return row.findViewById(id);
    }

    public static View bindBitText(int count, TextView countView, View row, int id) {
        return findTextIn(count, countView, row, id);
    }

    public static View setCountAndFind(int count, TextView countView, View row, int id) {
        return findTextIn(count, countView, row, id);
    }

    // ---- value type codes (see SchemaBuilder.typeOf) ----

    /** The 0-based kind of a type code (Boolean 0, String 1, Long 2, Double 3). */
    public static int kindOf(int typeCode) {
        return typeCode - 1;
    }

    /** The ordinal of an unboxed enum value (R8 stores ordinal + 1; 0 is null). */
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static int compareTypes(int a, int b) {
        return Integer.compare(a, b);
    }

    /** The values of an unboxed enum of n constants (R8 keeps each as its ordinal + 1): 1..n. */
    public static int[] createArray(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] createBits(int n) {
        return createArray(n);
    }
}
