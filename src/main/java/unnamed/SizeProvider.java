/*
 * Reports width bounds that depend on a ColorScheme2 argument, and height bounds that take no
 * argument.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface SizeProvider {
    float measureMaxWidth(LayoutDirection colorScheme);

    float measureMinWidth(LayoutDirection colorScheme);

    float getMaxHeight();

    float getMinHeight();
}
