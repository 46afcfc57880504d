/*
 * Stand-in for compose-foundation's LocalOverscrollConfiguration (a composition local of OverscrollConfig,
 * none provided by default).
 */
package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;

public final class OverscrollLocals {
    public static final CompositionLocal KEY = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    private OverscrollLocals() {
    }
}
