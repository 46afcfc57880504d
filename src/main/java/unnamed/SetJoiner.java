/*
 * One-argument lambdas picked by kind. Kind 0: the element transform of a multi-select preference's
 * summary (ComposableSwitch kind 7 joins the chosen values with it): the wrapped conversion applied
 * to one element. Kind 3 (SnapshotImpl's snapshot advance) and others: add them here.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SetJoiner implements Function1 {
    public final Object target;
    public final byte kind;

    public SetJoiner(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return ((Function1) target).invoke(value);
            default:
                throw new IllegalStateException("SetJoiner: unknown kind " + kind);
        }
    }
}
