/*
 * Restart lambda of ComposeUtilsKt.renderWith (the SubcomposeLayout(content) copy, kind 1): recomposes the call
 * with the caller's changed bits (updateChangedFlags(changed | 1)). Kind 2: DateUtil.simpleLayout's (the
 * Layout(modifier, content) copy). Other kinds throw.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderRetry implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final BinaryInvoker content;
    public final int changed;
    public final byte kind;

    public RenderRetry(Modifier modifier, BinaryInvoker content, int changed, byte kind) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        if (kind == 2) {
            DateUtil.simpleLayout(modifier, content, composer, FlagMixer.mix(changed | 1));
            return Unit.INSTANCE;
        }
        if (kind != 1) {
            throw new IllegalStateException("RenderRetry kind " + kind);
        }
        ComposeUtilsKt.renderWith(FlagMixer.mix(changed | 1), content, composer, modifier);
        return Unit.INSTANCE;
    }
}
