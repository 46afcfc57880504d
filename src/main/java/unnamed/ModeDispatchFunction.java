/*
 * A composable lambda that picks one of the three easing fields of action by mode and composes it
 * together with next through material3 ProvideTextStyle (the "easing" fields are the text styles). The first argument is the Composer and the
 * second is the integer change flags. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.TextKt;

public final class ModeDispatchFunction implements BinaryInvoker {
    public final byte mode;
    public final AnimationConfig action;
    public final BinaryInvoker next;

    /** The same with a plain Function2 content (ComposableLambdaImpl3 kind 5 holds its content so). */
    public ModeDispatchFunction(AnimationConfig action, kotlin.jvm.functions.Function2 next, byte mode) {
        this(action, next instanceof BinaryInvoker ? (BinaryInvoker) next : (a, b) -> next.invoke(a, b), mode);
    }

    public ModeDispatchFunction(AnimationConfig action, BinaryInvoker next, byte mode) {
        super();
        this.mode = mode;
        this.action = action;
        this.next = next;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        byte mode = this.mode;
        kotlin.jvm.functions.Function2 next = this.next;
        var action = this.action;
        Composer composer = (Composer) p1;
        int n = (Integer) p2;
        int n2 = n;

        switch (mode) {
            case 0 -> {
                // When shouldExecute returns false, the group is skipped with skipToGroupEnd
                // instead of being composed again.
                if (composer.shouldExecute((n2 & 3) != 2, n2 & 1)) {
                    TextKt.ProvideTextStyle(action.firstEasing, next, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
            }
            case 1 -> {
                if (composer.shouldExecute((n2 & 3) != 2, n2 & 1)) {
                    TextKt.ProvideTextStyle(action.secondEasing, next, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
            }
            // Any mode other than 0 or 1 uses thirdEasing.
            default -> {
                if (composer.shouldExecute((n2 & 3) != 2, n2 & 1)) {
                    TextKt.ProvideTextStyle(action.thirdEasing, next, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
            }

        }

        return Unit.INSTANCE;
    }
}
