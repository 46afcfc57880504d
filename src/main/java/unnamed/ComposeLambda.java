/*
 * Composable content lambda that draws a usage card through ComposeUiUtils.drawUsageCard from the
 * values captured at construction. Both kinds take the same path, and Compose passes in the
 * Composer and the changed value as plain Objects.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeLambda implements kotlin.jvm.functions.Function2 {
    public final byte kind;
    public final boolean flag;
    public final Modifier content;
    public final boolean extra;
    public final Object payload;

    /**
     * The changed argument is not kept; invoke builds its own flags.
     */
    public ComposeLambda(final boolean flag, final Modifier content, final boolean extra, final Object payload, final int changed, final byte kind) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (this.kind) {
            default: {
                // payload must be a ColorQuad, or this cast throws ClassCastException.
                final ColorQuad colorQuad = (ColorQuad)this.payload;
                final Composer composer = (Composer)composerArg;
                // The flags come from updateChangedFlags(49), not from changedArg, so the incoming
                // value plays no part in the call.
                final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ComposeUiUtils.drawUsageCard(this.flag, this.content, this.extra, colorQuad, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                final ColorQuad dtd = (ColorQuad)this.payload;
                final Composer composer2 = (Composer)composerArg;
                final int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ComposeUiUtils.drawUsageCard(this.flag, this.content, this.extra, dtd, composer2, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
