/*
 * Restart lambda of ExportHelper.AnimatedVisibility (the composable's updateScope block): recomposes it with the
 * same arguments and the caller's changed bits (updateChangedFlags(changed | 1)).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RestartAnimatedVisibility implements Function2<Composer, Integer, Unit> {
    private final TransitionScope transition;
    private final Function1 visible;
    private final Modifier modifier;
    private final TargetRange enter;
    private final AnimationContext exit;
    private final BinaryInvoker label;
    private final ComposableLambda content;
    private final int changed;

    public RestartAnimatedVisibility(TransitionScope transition, Function1 visible, Modifier modifier, TargetRange enter,
            AnimationContext exit, BinaryInvoker label, ComposableLambda content, int changed) {
        this.transition = transition; this.visible = visible; this.modifier = modifier; this.enter = enter;
        this.exit = exit; this.label = label; this.content = content; this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        ExportHelper.AnimatedVisibility(transition, visible, modifier, enter, exit, label, content, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }
}
