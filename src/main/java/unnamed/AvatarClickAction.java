/*
 * The semantics block of UiHelpers3.renderAvatar's node: the node reports one click action, which runs the given
 * callback and counts as handled, and whether it is the selected one. ASSUMED: the lost applyModifier was
 * clearAndSetSemantics (two arguments: the padded modifier and this block).
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AvatarClickAction implements Function1<SemanticsPropertyReceiver, Unit> {
    public final Function0 onClick;
    public final boolean selected;

    public AvatarClickAction(Function0 onClick, boolean selected) {
        this.onClick = onClick;
        this.selected = selected;
    }

    @Override
    public Unit invoke(SemanticsPropertyReceiver receiver) {
        SemanticsPropertiesKt.onClick(receiver, null, () -> {
            onClick.invoke();
            return Boolean.TRUE;
        });
        SemanticsPropertiesKt.setSelected(receiver, selected);
        return Unit.INSTANCE;
    }
}
