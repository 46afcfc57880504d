/*
 * Captures every argument of one ComposeHelper.compose call so that it can be replayed later
 * through the two-argument invoker interface. On each call, the first argument is cast to the
 * composer, and both flag words are passed through ChangedFlags.hash. The low word first has bit 0
 * forced on. The result is always UnitValue.INSTANCE.
 */
package unnamed;

public final class DelegatingInvoker implements BinaryInvoker {
    public final boolean enabled;
    public final ElementModifier handle;
    public final StyleConfig config;
    public final long valueA;
    public final long valueB;
    public final long valueC;
    public final long valueD;
    public final ResultBlock block;
    public final int flagsLow;
    public final int flagsHigh;

    public DelegatingInvoker(boolean enabled, ElementModifier handle, StyleConfig config, long valueA, long valueB, long valueC, long valueD, ResultBlock block, int flagsLow, int flagsHigh) {
        this.enabled = enabled;
        this.handle = handle;
        this.config = config;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.block = block;
        this.flagsLow = flagsLow;
        this.flagsHigh = flagsHigh;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        ComposerHandle composer = (ComposerHandle) composerValue;
        // Bit 0 is set before hashing, whatever `flagsLow` held, while `flagsHigh` is hashed as
        // given.
        int updatedLow = ChangedFlags.hash(flagsLow | 1);
        int updatedHigh = ChangedFlags.hash(flagsHigh);
        ComposeHelper.compose(enabled, handle, config, valueA, valueB, valueC, valueD, block, composer, updatedLow, updatedHigh);
        return UnitValue.INSTANCE;
    }
}
