/*
 * Adapts a ComposableBlock to a two-argument invoker that receives a composer and integer flags,
 * then renders the block with its stored index and payload.
 */
package unnamed;

public final class ContinuationAction implements BinaryInvoker {
    public final byte kind;
    public final ComposableBlock delegate;
    public final int index;
    public final Object payload;

    /**
     * Builds kind 0, which renders only when the composer's flags call for an update.
     */
    public ContinuationAction(int index, ComposableBlock delegate, Object payload) {
        this.kind = (byte) 0;
        this.delegate = delegate;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Builds kind 1; the trailing int only selects this overload and is never stored.
     */
    public ContinuationAction(ComposableBlock delegate, int index, Object payload, int i) {
        this.kind = (byte) 1;
        this.delegate = delegate;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        VoidResult unit = VoidResult.INSTANCE;
        Object obj3 = this.payload;
        int i = this.index;
        ComposableBlock delegate = this.delegate;
        GroupComposer composer = (GroupComposer) obj;
        Integer flags = (Integer) obj2;
        switch (b) {
            case 0:
                int intValue = flags;
                // Kind 0 passes the low flag bit and whether the lower two bits differ from 2;
                // when the composer declines, the group is skipped rather than rendered.
                if (composer.shouldUpdate(intValue & 1, (intValue & 3) != 2)) {
                    delegate.render(i, obj3, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                flags.getClass();
                delegate.render(i, obj3, composer, ChangedFlags.maskOf(1));
                return unit;
        }
    }
}
