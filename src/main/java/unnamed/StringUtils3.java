/*
 * String building helpers (concatenation in argument order; where a number comes first and a
 * text second, the text is the prefix: (5, "Index: ") gives "Index: 5"), StringBuilder
 * continuations that close a toString(), Kotlin-style trims and searches, hash folding of
 * data-class fields ((hash(value) + acc) * factor), and Calendar field setting that returns the
 * resulting time in milliseconds.
 */
package unnamed;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StringUtils3 {
    public static final StringUtils3 INSTANCE = new StringUtils3();

    private StringUtils3() {
    }

    public static StringUtils3 getInstance() {
        return INSTANCE;
    }

    // ---- concatenation in argument order ----

    public static String concat(String a, Object b) {
        return a + b;
    }

    public static String concat(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String concat2(String a, Object b) {
        return a + b;
    }

    public static String concatStrings(String a, Object b) {
        return a + b;
    }

    public static String appendSuffix(String a, String b) {
        return a + b;
    }

    public static String concat3(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String concatThree(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String concatMessage(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String concatParts(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String concatWithValue(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String join(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String joinParts(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String wrap(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String wrapInt(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String format(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String formatWithInt(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String formatTemplate(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String buildQuotedMessage(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String concat5(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String concatAll(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String concatParts(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String join(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String formatLabeled(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String buildExpectedMessage(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    /** a + b.toString() when a is a text; "" + a + b otherwise. */
    public static String joinPath(Object dir, String name) {
        return dir + name;
    }

    // ---- a value with a text before it ----

    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String prefixed(String prefix, String text) {
        return prefix + text;
    }

    public static String prefixed(long value, String prefix) {
        return prefix + value;
    }

    public static String withIndex(long value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    public static String format(long value, String prefix) {
        return prefix + value;
    }

    public static String appendInt(long value, String prefix) {
        return prefix + value;
    }

    public static String prefixedInt(long value, String prefix) {
        return prefix + value;
    }

    public static String concatIntPrefix(long value, String prefix) {
        return prefix + value;
    }

    public static String indexKey(long value, String prefix) {
        return prefix + value;
    }

    public static String formatIndexed(long value, String prefix) {
        return prefix + value;
    }

    public static String formatMessage(long value, String prefix) {
        return prefix + value;
    }

    public static String formatError(Object value, String prefix) {
        return prefix + value;
    }

    /** The first count characters of the text (all of it when shorter). */
    public static String prefixOf(int count, String text) {
        return text.length() <= count ? text : text.substring(0, count);
    }

    /** prefix + value + suffix, with a long value, as a builder to be continued. */
    public static StringBuilder formatLongPrefix(long value, String prefix, String suffix) {
        return builderOf(value, prefix, suffix);
    }

    /** prefix + value + suffix as a builder, to be continued (finish / appendAll). */
    public static StringBuilder builderOf(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** "p1" + a + "p2" + b + "p3" as a builder: the start of a toString(). */
    public static StringBuilder builderOf(long a, String p1, long b, String p2, String p3) {
        StringBuilder sb = new StringBuilder(p1);
        sb.append(a).append(p2).append(b).append(p3);
        return sb;
    }

    public static StringBuilder appendRange(long a, String p1, long b, String p2, String p3) {
        return builderOf(a, p1, b, p2, p3);
    }

    public static String startFields(long a, String p1, long b, String p2, String p3) {
        return builderOf(a, p1, b, p2, p3).toString();
    }

    // ---- StringBuilder continuations ----

    public static String appendAll(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String finish(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendWithPrefix(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String append(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendClose(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String closeWith(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendIntAndSuffix(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendWithHash(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendParts(StringBuilder sb, Object a, Object b, Object c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static void appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static void appendParts(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static void appendFields(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static void appendStringPair(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a).append(b).append(c).append(d);
    }

    // ---- Kotlin-style text functions ----

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || trim(s).length() == 0;
    }

    /** A text that holds something besides white space. */
    public static boolean isComplete(String s) {
        return !isBlank(s);
    }

    /** The text without leading and trailing white space (Character.isWhitespace). */
    public static CharSequence trim(CharSequence s) {
        int start = 0;
        int end = s.length() - 1;
        while (start <= end && Character.isWhitespace(s.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(s.charAt(end))) {
            end--;
        }
        return s.subSequence(start, end + 1);
    }

    public static CharSequence trimWhitespace(CharSequence s) {
        return trim(s);
    }

    public static CharSequence normalizeValue(String s) {
        return trim(s);
    }

    public static int sequenceLength(CharSequence s) {
        return s.length();
    }

    public static boolean contains(CharSequence s, CharSequence part) {
        return s.toString().contains(part);
    }

    public static boolean containsChar(CharSequence s, char c) {
        return s.toString().indexOf(c) >= 0;
    }

    /** Index of c in s from start on, or -1. The flags of the Kotlin form are not used. */
    public static int indexOfChar(String s, char c, int start, int flags) {
        return s.indexOf(c, Math.max(start, 0));
    }

    public static int indexOf(String s, char c, int start, int flags) {
        return indexOfChar(s, c, start, flags);
    }

    /** text with a leading prefix replaced by the replacement (text unchanged without it). */
    public static String replacePrefix(String text, String prefix, String replacement) {
        return text.startsWith(prefix) ? replacement + text.substring(prefix.length()) : text;
    }

    // ---- hash folding ----

    public static int hashFloat(float value, int acc, int factor) {
        return (Float.hashCode(value) + acc) * factor;
    }

    public static int combineHash(float value, int acc, int factor) {
        return hashFloat(value, acc, factor);
    }

    public static int combine(float value, int acc, int factor) {
        return hashFloat(value, acc, factor);
    }

    public static int combineFloat(float value, int acc, int factor) {
        return hashFloat(value, acc, factor);
    }

    public static int hashMix(float value, int acc, int factor) {
        return hashFloat(value, acc, factor);
    }

    public static int mixHash(float value, int acc, int factor) {
        return hashFloat(value, acc, factor);
    }

    /** (acc + hash of the text) * factor; a null text hashes as 0. */
    public static int hashString(int acc, int factor, String s) {
        return (acc + (s == null ? 0 : s.hashCode())) * factor;
    }

    public static int combine(int acc, int factor, String s) {
        return hashString(acc, factor, s);
    }

    public static int combineHash(int acc, int factor, String s) {
        return hashString(acc, factor, s);
    }

    public static int combineString(int acc, int factor, String s) {
        return hashString(acc, factor, s);
    }

    public static int mixHash(int acc, int factor, String s) {
        return hashString(acc, factor, s);
    }

    public static int hashList(List<?> list, int acc, int factor) {
        return ((list == null ? 0 : list.hashCode()) + acc) * factor;
    }

    // ---- descriptor properties ----

    /** A read-only copy of the map (the properties of a field descriptor). */
    public static Map createAnnotation(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static Map describe(HashMap map) {
        return createAnnotation(map);
    }

    // ---- Calendar: set two fields, return the time in ms ----

    public static long setAndGetMillis(Calendar c, int field1, int value1, int field2, int value2) {
        c.set(field1, value1);
        c.set(field2, value2);
        return c.getTimeInMillis();
    }

    public static long nextAlignedTime(Calendar c, int field1, int value1, int field2, int value2) {
        return setAndGetMillis(c, field1, value1, field2, value2);
    }

    public static long computeTimeMillis(Calendar c, int field1, int value1, int field2, int value2) {
        return setAndGetMillis(c, field1, value1, field2, value2);
    }

    public static long computeMillis(Calendar c, int field1, int value1, int field2, int value2) {
        return setAndGetMillis(c, field1, value1, field2, value2);
    }

    public static long setFieldsToMillis(Calendar c, int field1, int value1, int field2, int value2) {
        return setAndGetMillis(c, field1, value1, field2, value2);
    }

    public static long rangeToMillis(Calendar c, int field1, int value1, int field2, int value2) {
        return setAndGetMillis(c, field1, value1, field2, value2);
    }

    public static long resetAndGetMillis(Calendar c, int field1, int value1, int field2, int value2) {
        return setAndGetMillis(c, field1, value1, field2, value2);
    }

    public static long getMillis(Calendar c, int field1, int value1, int field2, int value2) {
        return setAndGetMillis(c, field1, value1, field2, value2);
    }

    public static long setFieldsAndGetTime(Calendar c, int field1, int value1, int field2, int value2) {
        return setAndGetMillis(c, field1, value1, field2, value2);
    }
}
