/*
 * Recompose block of UiHelpers3.renderDialogButton (kind 1, the restart group's updateScope): runs
 * the composable again with the same arguments and the changed flags of the first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogRecomposeAction implements Function2 {
    public final Clock3 clock;
    public final androidx.compose.ui.Alignment dialog;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;
    public final int kind;

    public DialogRecomposeAction(Clock3 clock, androidx.compose.ui.Alignment dialog, androidx.compose.runtime.internal.ComposableLambda content, int changed, byte kind) {
        this.clock = clock;
        this.dialog = dialog;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        UiHelpers3.renderDialogButton(this.clock, this.dialog, this.content, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
