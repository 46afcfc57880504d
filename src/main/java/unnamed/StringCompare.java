/*
 * Kotlin's String.equals(other, ignoreCase) for the decompiled header/name comparisons; null
 * equals only null.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringCompare {
    private StringCompare() {
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
