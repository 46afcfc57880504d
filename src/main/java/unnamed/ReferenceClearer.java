/*
 * Callback that, on invoke with any cause, clears the AtomicReference in owner.target only while
 * it still holds the expected value, then returns the shared unit value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceClearer implements UnaryFunction {
    public final byte kind;
    public final AdQueue owner;
    public final ExpectedRef expected;

    public ReferenceClearer(AdQueue owner, ExpectedRef expected, byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object cause) {
        UnitValue unit = UnitValue.instance;
        AtomicReference reference = (AtomicReference) this.owner.target;
        ExpectedRef current = this.expected;

        // clear the reference only while it still holds the expected value
        while (!reference.compareAndSet(current, null)) {
            if (reference.get() != current) {
                break;
            }
        }

        return unit;
    }
}
