/*
 * Two-argument lambda that runs ComposeRunner.run with its owner step, its action and the composer
 * argument.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ActionLambda extends ArityLambda implements BinaryInvoker {
    
    public final ComposableLambdaImpl action;
    
    public final Modifier owner;
    
    public ActionLambda(Modifier owner, ComposableLambdaImpl action, int flags) {
        this.owner = owner;
        this.action = action;
        super(2);
    }

    /**
     * The changed argument is unboxed but its value is not used; the flags passed on come from
     * mj2.覾(55) instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = mj2.覾(55);
        ComposeRunner.run(this.owner, this.action, composer, changed);
        return Unit.INSTANCE;
    }
}
