/*
 * Compose's stringResource(id) as the decompiled composables call it with their composer
 * (getString / stringOf / load): the string of the id in the composition's resources
 * (androidx.compose.ui.res.StringResources_androidKt.stringResource). Java, because only Java can
 * call a composable with an explicit composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class StringResources {
    private StringResources() {
    }

    public static String getString(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String stringOf(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String load(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** Null-safe equality (Kotlin's Intrinsics.areEqual), as TreeVisitors compares traversal keys. */
    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
