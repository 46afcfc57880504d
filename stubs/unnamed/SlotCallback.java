/*
 * Stand-in for the three setter lambdas of Compose's SubcomposeLayoutState (kind 0 setRoot, 1
 * setCompositionContext, 2 setMeasurePolicy), which Compose applies to its own LayoutNode; the copied
 * SubcomposeLayoutHelper only builds them. As node updaters (ComposeUtilsKt.composeContent) they get the
 * node and the value: kind 1 hands the parent CompositionContext to the attached subcomposition state;
 * kinds 0 and 2 act on Compose's own LayoutNodeSubcompositionsState, which only Compose creates.
 */
package unnamed;

import androidx.compose.runtime.CompositionContext;
import kotlin.Unit;

public final class SlotCallback implements BinaryInvoker {
    public final SubcomposeLayoutHelper owner;
    public final byte kind;

    public SlotCallback(SubcomposeLayoutHelper owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object node, Object value) {
        if (kind == 1 && owner.subcomposeLayout != null) {
            owner.subcomposeLayout.context = (CompositionContext) value;
        }
        return Unit.INSTANCE;
    }
}
