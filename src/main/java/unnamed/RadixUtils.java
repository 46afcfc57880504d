/*
 * Radix checks of the number formatting copies: checkRadix(radix) is Kotlin's (kotlin.text), which
 * throws IllegalArgumentException outside Character.MIN_RADIX..MAX_RADIX and returns the radix.
 */
package unnamed;

public final class RadixUtils {
    private RadixUtils() {
    }

    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
