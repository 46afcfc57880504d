/*
 * Captures a target, five arguments and a changed-flags value so the call can be replayed later
 * through the two-argument invoke. $arity picks which of three calls invoke makes, and invoke
 * always returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class WrappedFunction2 implements BinaryInvoker {
    public final byte $arity;
    public final int $changed;
    public final Object $function;
    public final Object $p1;
    public final Object $p2;
    public final Object $p3;
    public final Object $p4;
    public final Object $p5;

    /**
     * Fixes $arity at 1, so invoke calls invokeContent. p2 is typed Boolean because that branch
     * casts it back.
     */
    public WrappedFunction2(ComposableContent composableContent, Object p1, Boolean p2, Object p3, Object p4, Object p5, int changed) {
        this.$arity = 1;
        this.$function = composableContent;
        this.$p1 = p1;
        this.$p2 = p2;
        this.$p3 = p3;
        this.$p4 = p4;
        this.$p5 = p5;
        this.$changed = changed;
    }

    @Override // unnamed.BinaryInvoker
    public final Object invoke(Object composer, Object changed) {
        // Every branch casts the second argument to Integer and calls getClass on it, so a null or
        // non-Integer value fails before the target runs. Its value is otherwise unused.
        switch (this.$arity) {
            case 0:
                ((Integer) changed).getClass();
                HighFlagState.render((TextScope) this.$function, (FontFamily) this.$p1, (TextStyleHolder) this.$p2, (TextStyle) this.$p3, (String) this.$p4, (Modifier) this.$p5, (Composer) composer, Hashing.changedFlags(this.$changed | 1));
                break;
            case 1:
                ((Integer) changed).getClass();
                ((ComposableContent) this.$function).invokeContent(this.$p1, (Boolean) this.$p2, this.$p3, this.$p4, this.$p5, (Composer) composer, Hashing.changedFlags(this.$changed) | 1);
                break;
            default:
                ((Integer) changed).getClass();
                ((ComposableContent) this.$function).invokeSize((SizeProvider) this.$p1, this.$p2, this.$p3, this.$p4, (Boolean) this.$p5, (Composer) composer, Hashing.changedFlags(this.$changed) | 1);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The general form. Arity 0 routes to HighFlagState.render, 1 to invokeContent and any other
     * value to invokeSize, and each branch casts $function and the parameters to the types it
     * needs.
     */
    public WrappedFunction2(Object function, Object p1, Object p2, Object p3, Object p4, Object p5, int changed, byte arity) {
        this.$arity = arity;
        this.$function = function;
        this.$p1 = p1;
        this.$p2 = p2;
        this.$p3 = p3;
        this.$p4 = p4;
        this.$p5 = p5;
        this.$changed = changed;
    }
}
