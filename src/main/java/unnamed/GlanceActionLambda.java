/*
 * Captures the arguments of a FindAppsWidget composable call so it can be invoked again with a
 * fresh Composer. The selector chooses between two FindAppsWidget methods, and the other fields
 * are passed through unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.action.StartActivityClassAction;

public final class GlanceActionLambda implements fml {
    public final dh alignment;
    public final StartActivityClassAction clickAction;
    public final FindAppsWidget content;
    public final int flags;
    public final ButtonStyleData modifier;
    public final int selector;

    public GlanceActionLambda(final FindAppsWidget content,
            final ButtonStyleData modifier, final StartActivityClassAction clickAction,
            final dh alignment, final int flags, final int selector) {
        this.selector = selector;
        this.content = content;
        this.modifier = modifier;
        this.clickAction = clickAction;
        this.alignment = alignment;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        // Selector 0 calls 襺. Every other value, not only 1, falls to the default branch and calls
        // 韡.
        switch (this.selector) {
            default: {
                this.content.韡(this.modifier,
                        this.clickAction,
                        this.alignment,
                        (Composer) composerArg,
                        RecomposeScopeImplKt.欞(this.flags | 0x1));
                return des.欞;
            }
            case 0: {
                this.content.襺(this.modifier,
                        this.clickAction,
                        this.alignment,
                        (Composer) composerArg,
                        RecomposeScopeImplKt.欞(this.flags | 0x1));
                return des.欞;
            }
        }
    }
}
