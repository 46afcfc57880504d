/*
 * Small string helpers that R8 pulled out of their callers: message joins, concatenation and the
 * blank test.
 */
package unnamed;

public final class Texts {
    private Texts() {
    }

    // prefix + first + middle + second, e.g. "Unpaired surrogate at index 3 of 7".
    public static String join(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    // True for an empty string or one of whitespace only.
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
