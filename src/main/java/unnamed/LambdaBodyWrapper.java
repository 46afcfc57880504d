/*
 * Composable body that either skips its group or runs the wrapped content with a fresh
 * EmptyContent, the composer and 0, then returns the unit value; both values of type take this
 * same path.
 */
package unnamed;

public final class LambdaBodyWrapper implements BinaryInvoker {
    public final byte type;
    public final ComposableFunction3 content;

    public LambdaBodyWrapper(ComposableFunction3 content, byte type) {
        this.type = type;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte t = this.type;
        UnitValue unit = UnitValue.INSTANCE;
        ComposableFunction3 content = this.content;
        UiComposer composerValue = (UiComposer) composer;
        int changedValue = ((Integer) changed).intValue();
        switch (t) {
            case 0:
                // When the low two bits of changed are 2, a skipping composer jumps to the group
                // end: changed = 6 gives 6 & 3 = 2, so content does not run.
                if ((changedValue & 3) == 2 && composerValue.isSkipping()) {
                    composerValue.skipToGroupEnd();
                } else {
                    content.invoke(new EmptyContent(), composerValue, 0);
                }
                return unit;
            default:
                if ((changedValue & 3) == 2 && composerValue.isSkipping()) {
                    composerValue.skipToGroupEnd();
                } else {
                    content.invoke(new EmptyContent(), composerValue, 0);
                }
                return unit;
        }
    }
}
