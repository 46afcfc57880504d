/*
 * Kotlin's CharSequence.contains(char) as the copied text-input code calls it.
 */
package unnamed;

public final class CharSearch {
    public static boolean contains(CharSequence text, char c) {
        return kotlin.text.StringsKt.contains(text, c, false);
    }
}
