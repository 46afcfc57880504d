/*
 * The draw styles Compose's DrawScope defaults to, under the name the decompiled draw helpers use:
 * FILL is androidx.compose.ui.graphics.drawscope.Fill.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;

public final class DrawStyles {
    public static final DrawStyle FILL = Fill.INSTANCE;

    private DrawStyles() {
    }
}
