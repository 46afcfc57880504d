/*
 * Composable lambda with two modes. Mode 0 composes an item titled from content, with a nested
 * mode 1 lambda as the item's content, and mode 1 runs content's body.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposableLambda implements BinaryInvoker {
    public final ComposableBlock content;
    public final byte hash;

    public ComposableLambda(ComposableBlock content, byte mode) {
        super();
        this.hash = mode;
        this.content = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        int bitmap = (Integer) changedArg;
        switch (hash) {
            case 0:
                // The body is skipped only when bit 0 is clear and the low two bits equal 2,
                // meaning the caller reported no change.
                if (composer.shouldExecute((bitmap & 3) != 2, bitmap & 1)) {
                    WidgetUtils.composeItem(androidx.compose.material3.TextKt.getLocalTextStyle().provides(content.title), MiscUtils.getOrCreateState(-295076489, true, new ComposableLambda(content, (byte)1), composer), composer, 48);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if (composer.shouldExecute((bitmap & 3) != 2, bitmap & 1)) {
                    // The body is called with a change bitmap of 0.
                    content.body.invoke(composer, Integer.valueOf(0));
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
