/*
 * Numeric helpers: the midpoint of a range ((end - start) / 2 + start, e.g. the middle of a day
 * or week), clamping, hash folding of long fields ((acc + hash(value)) * factor), int ranges with
 * a step, FIPS compatibility of crypto algorithms, total bytes of a file system; and the string
 * builders of toString() and error messages (arguments in order; (a, b, p1, p2) gives p1+a+p2+b).
 */
package unnamed;

import android.os.StatFs;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class MathUtils {

    private MathUtils() {
    }

    // ---- a point within a range: (end - start) / divisor + start ----

    public static long interpolate(long end, long start, long divisor, long base) {
        return (end - start) / divisor + base;
    }

    public static long clamp(long end, long start, long divisor, long base) {
        return interpolate(end, start, divisor, base);
    }

    public static long computeStep(long end, long start, long divisor, long base) {
        return interpolate(end, start, divisor, base);
    }

    public static long computeThreshold(long end, long start, long divisor, long base) {
        return interpolate(end, start, divisor, base);
    }

    public static long computeSpan(long end, long start, long divisor, long base) {
        return interpolate(end, start, divisor, base);
    }

    public static long extrapolate(long end, long start, long divisor, long base) {
        return interpolate(end, start, divisor, base);
    }

    public static long alignTo(long end, long start, long divisor, long base) {
        return interpolate(end, start, divisor, base);
    }

    public static long clampLong(long end, long start, long divisor, long base) {
        return interpolate(end, start, divisor, base);
    }

    public static long scaleToRange(long end, long start, long divisor, long base) {
        return interpolate(end, start, divisor, base);
    }

    // ---- clamping ----

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return clamp(value, min, max);
    }

    public static long coerceIn(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    // ---- ranges ----

    public static IntRange createRange(int first, int last) {
        return new IntRange(first, last);
    }

    public static IntProgression withStep(IntProgression range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(),
                range.getStep() > 0 ? step : -step);
    }

    // ---- hashes ----

    public static int hashLong(int acc, long value, int factor) {
        return (acc + Long.hashCode(value)) * factor;
    }

    public static int combineHash(int acc, long value, int factor) {
        return hashLong(acc, value, factor);
    }

    public static int combineLong(int acc, long value, int factor) {
        return hashLong(acc, value, factor);
    }

    public static int mixLong(int acc, long value, int factor) {
        return hashLong(acc, value, factor);
    }

    // ---- crypto ----

    /** Algorithms outside FIPS are usable unless only FIPS is allowed. */
    public static boolean isAllowed(int compatibility) {
        return !TinkFipsUtil.useOnlyFips() || (compatibility == 2 && TinkFipsUtil.fipsModuleAvailable());
    }

    public static boolean isSupported(int compatibility) {
        return isAllowed(compatibility);
    }

    public static boolean isFipsCompatible(int compatibility) {
        return isAllowed(compatibility);
    }

    // ---- storage ----

    public static long totalBytes(StatFs stat) {
        return stat.getTotalBytes();
    }

    // ---- strings ----

    public static String concat(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String joinWith(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String concatLabel(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String concatAll(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String concatFirst(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String startConcat(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static StringBuilder startBuilder(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static String appendAndBuild(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    public static String format(long a, long b, String p1, String p2) {
        return p1 + a + p2 + b;
    }

    public static String formatPaddingError(long a, long b, String p1, String p2) {
        return p1 + a + p2 + b;
    }

    public static String buildMessage(long a, long b, String p1, String p2) {
        return p1 + a + p2 + b;
    }

    /** The name of a text direction (0 left-to-right, 1 right-to-left). */
    public static String directionToString(int direction) {
        return direction == 0 ? "Ltr" : direction == 1 ? "Rtl" : "Invalid";
    }

    // ---- coroutines ----

    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return CoroutineLauncher.withContext(context, block, continuation);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }
}
