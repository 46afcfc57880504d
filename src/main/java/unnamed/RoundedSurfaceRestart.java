/*
 * Restart lambda of AdUtils.roundedSurface (the composable's updateScope block): recomposes the call
 * with the same arguments and the caller's changed bits (updateChangedFlags(changed | 1)).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoundedSurfaceRestart implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final boolean roundTop;
    public final boolean roundBottom;
    public final float height;
    public final long color;
    public final ComposableLambdaImpl content;
    public final int changed;

    public RoundedSurfaceRestart(Modifier modifier, boolean roundTop, boolean roundBottom, float height, long color,
            ComposableLambdaImpl content, int changed) {
        this.modifier = modifier;
        this.roundTop = roundTop;
        this.roundBottom = roundBottom;
        this.height = height;
        this.color = color;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        AdUtils.roundedSurface(modifier, roundTop, roundBottom, height, color, content, composer,
                ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }
}
