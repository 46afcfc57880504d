package unnamed;

public final class ModeIntSupplier implements NoArgFunction {
    public final byte mode;
    public final ProducerHolder source;

    public ModeIntSupplier(ProducerHolder producerHolder, byte b) {
        this.mode = b;
        this.source = producerHolder;
    }

    // Mode 0 reads the configured column width, any other mode the current state's limit.
    @Override
    public final Object invoke() {
        int mode = this.mode;
        int n3 = mode != 0 ? ((ValueHolder)((androidx.compose.runtime.MutableState) (Object) this.source.stateRef).getValue()).limit : this.source.getConfig().columnWidth;
        return Integer.valueOf(n3);
    }
}
