/*
 * Stand-in for Compose ui's internal PopupLayout as LambdaTask kind 0 (the popup's SideEffect) calls it:
 * updateParameters(onDismissRequest, properties, testTag, layoutDirection).
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;

public abstract class PopupLayoutUpdater {
    public abstract void apply(Function0 onDismissRequest, PopupSettings properties, String testTag, LayoutDirection layoutDirection);
}
