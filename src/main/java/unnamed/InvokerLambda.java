/*
 * The default extra content of a keyed settings preference (PreferenceDslKt.addPreference,
 * mask bit 0x100): kind 7 hands the page's action back unchanged (no extra action of its own).
 */
package unnamed;

public final class InvokerLambda implements BinaryInvoker {
    public final int arity;
    public final Object captured;
    public final byte kind;

    public InvokerLambda(int arity, Object captured, byte kind) {
        this.arity = arity;
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object action, Object composer) {
        return action;
    }
}
