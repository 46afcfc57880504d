/*
 * String helpers (a Java copy of Kotlin's String functions: replace, toIntOrNull, toLongOrNull, ...).
 */
package unnamed;

public abstract class StringUtil {
    /**
     * When ignoreCase is true, the check uses regionMatches from index 0; a prefix longer than the
     * string makes regionMatches return false rather than throw.
     */
    public static boolean startsWithIgnoreCase(String working, String starting, boolean ignoreCase) {
        return !ignoreCase ? working.startsWith(starting) :working.regionMatches(ignoreCase, 0, starting, 0, starting.length());
    }

    /**
     * Returns the same string object when there is no match. Otherwise it copies the segments
     * between matches into a StringBuilder. For example, replacing "a" with "xy" in "banana" gives
     * "bxynxynxy".
     */
    public static String replaceAllOccurrences(String string, String oldValue, String newValue) {
        int index = string.indexOf(oldValue, 0);
        if (index < 0){
            return string;
        }
        int oldValueLength = oldValue.length();
        // The search step is at least 1, so an empty oldValue still advances. For example,
        // replacing "" with "-" in "ab" gives "-a-b-", and the loop ends once index reaches the
        // string length.
        final int i = oldValueLength >= 1 ? oldValueLength : 1;
        int increment = string.length() - oldValueLength;
        int capacity = increment + newValue.length();
        // The first size estimate is the string length minus oldValue's length plus newValue's
        // length; if that sum overflows to a negative number, OutOfMemoryError is thrown.
        if (capacity < 0){
            throw new OutOfMemoryError();
        }
        int startIndex = 0;
        StringBuilder sb = new StringBuilder(capacity);
        do {
            sb = sb.append(string, startIndex, index).append(newValue);
            startIndex = index + oldValueLength;
            if (index >= string.length()) {
                break;
            }
            // Each new search starts after the current match, so matches never overlap. For
            // example, replacing "aa" with "b" in "aaa" gives "ba".
            index = string.indexOf(oldValue, index + i);
        } while(index > 0);
        return sb.append(string, startIndex, string.length()).toString();
    }

    public static boolean endsWithIgnoreCase(String lookin, String lookfor, boolean ignoreCase){
        // A suffix longer than the string gives a negative offset, and regionMatches returns false
        // for a negative offset.
        return ignoreCase ? lookin.regionMatches(true, lookin.length() - lookfor.length(), lookfor, 0, lookfor.length())
                : lookin.endsWith(lookfor);
    }

    /**
     * Parses base-10 text with an optional leading '+' or '-'. It returns null for empty text, for
     * a lone sign, for any non-digit, and for values outside the int range. Character.digit also
     * accepts digits from other Unicode scripts.
     */
    public static /* nullable*/ Integer toIntOrNull(String str) {
        int radix = 10;
        kotlin.text.CharsKt.checkRadix(radix);
        int length = str.length();
        if (length == 0) { return null; }

        char firstChar = str.charAt(0);
        int minValue = -2147483647;
        int startIndex = 0;
        int limit;
        // Any first character below '0' must be a sign. The variable limit becomes 1 only for '-',
        // and then minValue widens to Integer.MIN_VALUE.
        if (firstChar < '0') {
            if (length == 1) { return null; }

            if (firstChar == '+') {
                limit = 0;
                startIndex = 1;
            } else {
                if (firstChar != '-') { return null; }
                limit = 1;
                minValue = Integer.MIN_VALUE;
                startIndex = 1;
            }
        } else {
            limit = 0;
        }

        // starts at a wider bound and is narrowed to minValue / radix when first reached
        int multmin = -59652323;
        int result = 0;

        for(int i = startIndex; i < length; ++i) {
            int digit = Character.digit((int)str.charAt(i), radix);
            if (digit < 0) { return null; }

            // Before multiplying, result is compared with minValue / radix, so result * 10 cannot
            // wrap. For example, with "2147483648", nine digits give -214748364, which equals the
            // narrowed bound of -214748364, so the loop continues to the last-digit check.
            if (result < multmin) {
                if (multmin == -59652323) {
                    multmin = minValue / radix;
                    if (result < multmin) { return null; }
                } else {
                    return null;
                }
            }

            result *= radix;
            // This check rejects the last digit when subtracting it would pass minValue. In the
            // "2147483648" example, -2147483640 is less than -2147483647 + 8, so the method
            // returns null.
            if (result < minValue + digit) { return null; }

            result -= digit;
        }

        // Digits are collected as a negative number so that Integer.MIN_VALUE fits. For example,
        // "-12" accumulates -1 and then -12 and is returned as is, while "+7" accumulates -7 and
        // is negated to 7.
        return limit != 0 ? result : -result;
    }

    /**
     * Follows the same steps as toIntOrNull with long bounds. It returns null for empty text, a
     * lone sign, non-digits, or values outside the long range, and accepts Long.MIN_VALUE only
     * when the text has a '-' sign.
     */
    public static /* nullable*/ Long toLongOrNull(String str) {
        int radix = 10;
        kotlin.text.CharsKt.checkRadix(radix);
        int length = str.length();
        if (length == 0) { return null; }

        int startIndex = 0;
        char firstChar = str.charAt(0);
        long minValue = -9223372036854775807L;
        int limit;
        if (firstChar < '0') {
            if (length == 1) { return null; }

            if (firstChar == '+') {
                limit = 0;
                startIndex = 1;
            } else {
                if (firstChar != '-') { return null; }
                limit = 1;
                minValue = Long.MIN_VALUE;
                startIndex = 1;
            }
        } else {
            limit = 0;
        }

        // starts at a wider bound and is narrowed to minValue / radix when first reached
        long multmin = -256204778801521550L;
        long result = 0L;

        for(int i = startIndex; i < length; ++i) {
            int digit = Character.digit((int)str.charAt(i), radix);
            if (digit < 0) { return null; }

            if (result < multmin) {
                if (multmin == -256204778801521550L) {
                    multmin = minValue / (long)radix;
                    if (result < multmin) { return null; }
                } else {
                    return null;
                }
            }

            result *= (long)radix;
            long digL = (long)digit;
            if (result < minValue + digL) { return null; }

            result -= digL;
        }

        return limit != 0 ? result : -result;
    }

    /**
     * A null first argument matches only a null second argument. A non-null first argument
     * compared with null gives false, because String.equals and equalsIgnoreCase return false for
     * null.
     */
    public static boolean equalsNullSafe(String lookin, String lookfor, boolean ignoreCase) {
        if (lookin == null){
            return lookfor == null;    // == tests reference equality
        }
        return  ignoreCase ? lookin.equalsIgnoreCase(lookfor) : lookin.equals(lookfor);
    }

    /**
     * A negative n is passed to Failures.failWithValue together with the message. An empty string
     * yields "" for any n of 2 or more.
     */
    public static String repeat(int n, String str) {
        if (n < 0) {
            Failures.failWithValue(n, 46, "Count 'n' must be non-negative, but was ");
            return null;
        }
        if (n == 0) { return ""; }
        // When n is 1, the result is str.toString(), without any copying loop.
        if (n == 1) { return str.toString(); }
        int length = str.length();
        if (length == 0) { return ""; }
        // Strings longer than one character are appended n times into a builder sized to length *
        // n; for example, repeat(3, "ab") gives "ababab".
        if (length != 1) {
            StringBuilder sb = new StringBuilder(str.length() * n);
            for (int i = 1; i <= n; i++) {
                sb.append((CharSequence) str);
            }
            return sb.toString();
        }
        // A single character fills a char array directly; for example, repeat(4, "x") gives
        // "xxxx".
        char single = str.charAt(0);
        char[] chars = new char[n];
        for (int i = 0; i < n; i++) {
            chars[i] = single;
        }
        return new String(chars);
    }

    public static String bytesToString(byte[] bytes){
        // Decodes the bytes as UTF-8; the String constructor replaces malformed byte sequences
        // with U+FFFD instead of throwing.
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** prefix + first + middle + second + suffix, e.g. "CommitTextCommand(text.length=" 3 ", newCursorPosition=" 1 ")". */
    public static String join(int first, String prefix, int second, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }
}
