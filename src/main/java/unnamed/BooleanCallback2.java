/*
 * One-argument callbacks of two screens, told apart by kind:
 * 11 = the app-category usage page's pie chart is about to draw (PreDrawUtils hands the view): the
 *      pie animation is started as MultiCaseLambda2 kind 10 does it (posted to the window after 100 ms);
 * 13 = the consent form finished loading (true) or failed (false): the wrapper shows or hides its UI.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback2 implements Function1<Object, Object> {
    public final Object owner;
    public final byte kind;

    public BooleanCallback2(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind == 11) {
            return new MultiCaseLambda2(10, owner).invoke(arg);
        }
        ((TypedWrapper) owner).updateVisibility(Boolean.TRUE.equals(arg));
        return Unit.INSTANCE;
    }
}
