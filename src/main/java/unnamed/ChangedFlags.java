/*
 * Compose's changed-flags step for a restarted composable: the flags a restart passes on
 * (androidx.compose.runtime updateChangedFlags), as the decompiled composables call it.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateChangedFlags(int flags) {
        return update(flags);
    }
}
