/*
 * String helpers of the Kotlin standard library under the name StringUtils (HttpUrlBuilder's copy
 * of okhttp's HttpUrl: containsChar = contains(char), takeLast(n, s)). Other members callers name
 * (trim, split, isBlank, concat, indexOf, lastIndexOf, endsWith, containsIgnoreCase...) are added by
 * their owners.
 */
package unnamed;

public final class StringUtils {

    private StringUtils() {
    }

    /** The four strings joined (the outlined string concatenation of the copied DataStore Preferences.toString). */
    public static String concat(String a, String b, String c, String d) {
        return new StringBuilder().append(a).append(b).append(c).append(d).toString();
    }

    public static boolean containsChar(String s, char c) {
        return s.indexOf(c) >= 0;
    }

    /** The last n characters of s (all of s when it is shorter). */
    public static String takeLast(int n, String s) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        int length = s.length();
        return s.substring(length - Math.min(n, length));
    }

    /** Kotlin trim(): leading and trailing whitespace (Char.isWhitespace) removed. */
    public static CharSequence trim(CharSequence s) {
        return kotlin.text.StringsKt.trim(s);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Kotlin split(delimiters) with default ignoreCase/limit (mask = the defaulted-argument bits). */
    public static java.util.List<String> split(CharSequence s, String[] delimiters, int mask) {
        return kotlin.text.StringsKt.split(s, delimiters, false, 0);
    }

    /** Kotlin indexOf(needle, startIndex, ignoreCase) in the decompiled $default argument order; mask bit 2 = startIndex defaulted (0). */
    public static int indexOf(int startIndex, int mask, CharSequence s, String needle, boolean ignoreCase) {
        return kotlin.text.StringsKt.indexOf(s, needle, (mask & 2) != 0 ? 0 : startIndex, ignoreCase);
    }

    /** Kotlin lastIndexOf(needle, startIndex); mask bit 2 = startIndex defaulted (the last index). */
    public static int lastIndexOf(int startIndex, int mask, CharSequence s, String needle) {
        return kotlin.text.StringsKt.lastIndexOf(s, needle, (mask & 2) != 0 ? kotlin.text.StringsKt.getLastIndex(s) : startIndex, false);
    }

    /** Kotlin startsWith(prefix) (ConfigFlag.parseFontFamily's "res/" test). */
    public static boolean startsWith(CharSequence s, String prefix) {
        return kotlin.text.StringsKt.startsWith(s, prefix, false);
    }

    public static boolean endsWith(CharSequence s, String suffix) {
        return kotlin.text.StringsKt.endsWith(s, suffix, false);
    }

    /** The two strings joined (CheckyLogOfDateWnd's extra keys). */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** Kotlin isBlank: empty or whitespace only. */
    public static boolean isBlank(String s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    /** Kotlin contains(other, ignoreCase) (SettingsSearch's filter). */
    public static boolean containsIgnoreCase(String s, String other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(s, other, ignoreCase);
    }

    /**
     * Kotlin split(*delimiters) with its defaulted arguments: mask bit 2 = ignoreCase left false,
     * bit 4 = limit left 0 (no limit); 6 is the plain split.
     */
    public static java.util.List<String> splitOn(String s, String[] delimiters, int mask) {
        return kotlin.text.StringsKt.split(s, delimiters, false, 0);
    }

    /**
     * Kotlin lastIndexOf(char, startIndex, ignoreCase) with its defaulted arguments: mask bit 2 =
     * startIndex left at the last index, bit 4 = ignoreCase left false (6: search the whole string).
     */
    public static int lastIndexOf(String s, char c, int startIndex, int mask) {
        int from = (mask & 2) != 0 ? s.length() - 1 : startIndex;
        return s.lastIndexOf(c, from);
    }
}
