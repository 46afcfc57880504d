/*
 * Action that passes its message source and emitter to FlagUtils.drainIterator and then flushes
 * the source; DEFAULT is a shared instance built with 0, 0, 3.
 */
package unnamed;

public final class PassthroughStep extends Action {
    public static final PassthroughStep DEFAULT = new PassthroughStep(0, 0, 3);

    @Override
    public final void apply(NodeContext iScope, Emitter iEmitter, ActionParams messageSource, StateHolder6 messageSink, PageSource icePath) {
        FlagUtils.drainIterator(messageSource, iEmitter, 0);
        messageSource.flush();
    }

    public PassthroughStep(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
