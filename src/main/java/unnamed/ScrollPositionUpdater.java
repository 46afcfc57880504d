/*
 * Scroll listener that keeps an overlay view, placed through WindowManager, aligned with a
 * FrameLayout as the page scrolls. On each scroll it reads the layout's visible on-screen
 * rectangle and derives the overlay's y coordinate from it. It then launches a coroutine on the
 * controller's scope to apply the updated layout params to the view.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class ScrollPositionUpdater implements ViewTreeObserver.OnScrollChangedListener {
    public final FrameLayout layout;
    public final dramerex.at1 adController;
    public final int offset;
    public final String position;
    public final dramerex.r31 view;
    public final WindowManager.LayoutParams layoutParams;
    public final WindowManager windowManager;

    public ScrollPositionUpdater(FrameLayout frameLayout, dramerex.r31 view, String str, WindowManager.LayoutParams layoutParams, int offset, dramerex.at1 adController, WindowManager windowManager) {
        this.layout = frameLayout;
        this.view = view;
        this.position = str;
        this.layoutParams = layoutParams;
        this.offset = offset;
        this.adController = adController;
        this.windowManager = windowManager;
    }

    @Override
    public final void onScrollChanged() {
        Rect rect = new Rect();
        // Skips the update while the layout has no visible area or the overlay view has no window
        // token.
        if (layout.getGlobalVisibleRect(rect) && view.getWindowToken() != null) {
            // Positions "1" and "2" follow the layout's bottom edge and every other position
            // follows its top. For example, bottom 900 with offset 50 gives y = 850.
            if ("1".equals(position) || "2".equals(position)) {
                layoutParams.y = rect.bottom - offset;
            } else {
                layoutParams.y = rect.top - offset;
            }
            CoroutineLauncher.launch(adController.e, null, 0, new dramerex.ys1(windowManager, view, layoutParams, null, (byte) 1), 3);
        }
    }
}
