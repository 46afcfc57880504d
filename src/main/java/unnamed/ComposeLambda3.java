/*
 * One composable lambda class with two bodies chosen by kind: kind 0 renders ClickableContent with
 * a dialog content block built from flag, and kind 1 passes flag and the CloseBlock to
 * JsonExceptions.render. Both bodies return NoResult.INSTANCE.
 */
package unnamed;

public final class ComposeLambda3 implements BinaryInvoker {

    public final byte kind;
    public final CloseBlock state;
    public final boolean flag;

    /**
     * This constructor selects kind 1 and stores the same flag and CloseBlock as the other
     * constructor.
     */
    public ComposeLambda3(boolean flag, CloseBlock closeBlock, int i) {
        this.kind = 1;
        this.flag = flag;
        this.state = closeBlock;
    }

    public ComposeLambda3(CloseBlock closeBlock, boolean flag) {
        this.kind = 0;
        this.state = closeBlock;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte b = kind;
        NoResult unit = NoResult.INSTANCE;
        boolean value = flag;
        CloseBlock closeBlock = state;
        switch (b) {
            case 0: {
                UiComposer composer2 = (UiComposer) composer;
                int flags = ((Integer) changed).intValue();
                // The low two bits of changed decide, through shouldExecute, whether the body runs
                // or the group is skipped. For example, changed 2 passes false as the first
                // argument.
                if (composer2.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ComposableBlock content = MiscUtils.getOrCreateState(643001237, true, new DialogContentLambda(value), composer2);
                    ClickableContent.render(closeBlock, null, false, null, null, null, null, null, content, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composer2 = (UiComposer) composer;
                ((Integer) changed).getClass();
                // Kind 1 reads nothing from changed beyond the cast, and it passes
                // HashHelper.hashOf(1) to the render call.
                int i = HashHelper.hashOf(1);
                JsonExceptions.render(value, closeBlock, composer2, i);
                return unit;
            }
        }
    }
}
