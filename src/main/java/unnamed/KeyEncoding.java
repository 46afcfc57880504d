/*
 * Digits of the sortable 64-symbol alphabet the log keys are written in: the symbols are in
 * ascending character order, so keys of equal length sort like the numbers they encode.
 */
package unnamed;

public final class KeyEncoding {
    private static final char[] DIGITS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".toCharArray();

    private KeyEncoding() {
    }

    /** The symbol of value 0..63. */
    public static char encodeDigit(int value) {
        return DIGITS[value & 63];
    }
}
