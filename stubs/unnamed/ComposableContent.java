/*
 * Stand-in for the composable content lambda type of UiHelpers.ComposeSlot: (scope, composer, changed).
 */
package unnamed;

import androidx.compose.runtime.Composer;

public interface ComposableContent {
    void invoke(Object scope, Composer composer, int changed);
}
