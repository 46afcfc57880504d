/*
 * Content of the selection handle's popup (UiHelpers3.renderToggleRow, Compose foundation's SelectionHandle copy, via
 * ComposableContentLambda): draws the handle icon, shown while the offset provider gives a specified position, on
 * the left or right side; when a minimum touch target size is given (a packed DpSize, not Unspecified) the icon's
 * modifier first requires that minimum size.
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HandleIconContent implements Function2<Composer, Integer, Unit> {
    private static final long UNSPECIFIED = 9205357640488583168L;

    private final long minTouchTargetSize;
    private final boolean isLeft;
    private final Modifier modifier;
    private final Clock3 offsetProvider;

    public HandleIconContent(long minTouchTargetSize, boolean isLeft, Modifier modifier, Clock3 offsetProvider) {
        this.minTouchTargetSize = minTouchTargetSize;
        this.isLeft = isLeft;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier iconModifier = modifier;
            if (minTouchTargetSize != UNSPECIFIED) {
                float minWidth = Float.intBitsToFloat((int) (minTouchTargetSize >> 32));
                float minHeight = Float.intBitsToFloat((int) minTouchTargetSize);
                iconModifier = ComposeBridge.requiredSizeIn(modifier, minWidth, minHeight);
            }
            // Offset.isSpecified: the packed position without its sign bits is not the Unspecified pair.
            AndroidSelectionHandles_androidKt.SelectionHandleIcon(iconModifier,
                    () -> (offsetProvider.getTimeMillis() & 0x7fffffff7fffffffL) != UNSPECIFIED, isLeft, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
