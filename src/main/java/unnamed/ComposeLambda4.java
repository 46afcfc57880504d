/*
 * Captured arguments for a two-argument composable callback; each invocation replays them into
 * BoundaryReflector.content with the supplied composer.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class ComposeLambda4 extends ArityFunction implements BinaryInvoker {
    public final UiContext context;
    public final Modifier state;
    public final ActionCallback onBack;
    public final ActionCallback onForward;
    public final ActionCallback onRefresh;
    public final ComposableContent modifier;
    public final int changed;


    public ComposeLambda4(UiContext context, Modifier state, ActionCallback onBack, ActionCallback onForward, ActionCallback onRefresh, ComposableContent modifier, int changed) {
        // Declares arity two, matching invoke's composer and changed-flags parameters.
        super(2);
        this.context = context;
        this.state = state;
        this.onBack = onBack;
        this.onForward = onForward;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerHandle composer = (ComposerHandle) composerArg;
        ((Number) changedArg).intValue();
        // Passes the captured changed mask with bit 0 set through ChangedFlags.update, so a
        // captured 6 becomes 7 before the update.
        BoundaryReflector.content(this.context, this.state, this.onBack, this.onForward, this.onRefresh, this.modifier, composer, ChangedFlags.update(this.changed | 1));
        // Always returns the shared UnitResult instance.
        return UnitResult.INSTANCE;
    }
}
