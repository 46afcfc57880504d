/*
 * Stand-in for Compose ui's internal PopupLayout (the window view of a Compose Popup): detached, untagged and
 * removed from its window manager when the popup leaves the composition (CleanupTask kind 2).
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

import androidx.compose.ui.platform.AbstractComposeView;

public abstract class FloatingView extends AbstractComposeView {
    public WindowManager windowManager;

    protected FloatingView(Context context) {
        super(context);
    }

    /** Releases the popup's composition (disposeComposition). */
    public abstract void detach();
}
