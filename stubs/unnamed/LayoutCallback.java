/*
 * Stand-in for the layout callbacks ProxyDispatcher2 serves (no other closure file names this type):
 * a Compose popup position (packed x/y in the high/low 32 bits, as PopupPositionProvider's mangled
 * calculatePosition, which Java can't implement) and a window-insets change.
 */
package unnamed;

import android.view.View;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutCallback {
    long computeOffset(long packedSize, long packedOffset, IntRect anchor, LayoutDirection direction);

    EdgeInsets onInsetsChanged(View view, EdgeInsets insets);
}
