/*
 * Captures the arguments for one BoundaryReflector.reflect call and replays them when invoked with
 * a composer and a change value. The call always returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class ActionLambda4 extends LambdaBase implements BinaryInvoker {
    public final ContentScope scope;
    public final Modifier step;
    public final ContentBlock block1;
    public final ContentBlock block2;
    public final ComposableContent content;
    public final int changed;

    public ActionLambda4(ContentScope scope, Modifier step, ContentBlock block1, ContentBlock block2, ComposableContent content, int changed) {
        // Passes 2 to LambdaBase, matching the two parameters of invoke.
        super(2);
        this.scope = scope;
        this.step = step;
        this.block1 = block1;
        this.block2 = block2;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposeContext context = (ComposeContext)composer;
        ((Number)changedArg).intValue();
        // Sets bit 0 of the captured changed value before passing it through HashMixer.mix. The
        // changed value passed in at call time does not affect the flags.
        int flags = HashMixer.mix(this.changed | 1);
        BoundaryReflector.reflect(this.scope, this.step, this.block1, this.block2, this.content, context, flags);
        return UnitValue.INSTANCE;
    }
}
