/*
 * Manages one overlay view attached through a WindowManager, along with the screen metrics used to
 * place it. refreshMetrics reads the status and navigation bar sizes, then updateLayoutBounds
 * derives usableBounds, the display area left after the system bars. show attaches the root view
 * hidden, marks it shown and calls the onBeforeUpdate and onShown hooks. updateLayout reapplies
 * layoutParams only while shown, and removeOverlay or onStop detach the view. hide and isVisible
 * act on view visibility alone, so an attached overlay can still be hidden.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;

public abstract class FloatingOverlay {
    public final ViewGroup rootView;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;

    /**
     * True only between a successful addView and a successful removeView; hide does not clear it.
     */
    public boolean shown;
    public int statusBarHeight;
    public int navBarHeight;
    public int navBarWidth;

    public final Rect viewBounds = new Rect();
    public final Rect windowBounds = new Rect();
    public final int[] locationBuf = new int[2];

    public final Rect usableBounds = new Rect();
    public final Point displaySize = new Point();
    public final Point fullSize = new Point();

    public FloatingOverlay(WindowManager windowManager, WindowManager.LayoutParams layoutParams, ViewGroup rootView) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.rootView = rootView;
        this.shown = false;
    }

    public void onInit(HighUsageBubbleSrvc serviceBubble) {
        this.refreshMetrics(serviceBubble);
    }

    /**
     * Navigation bar width comes from the platform dimen navigation_bar_width. It is 0 when there
     * is no navigation bar or no id is found. usableBounds is recomputed last because the pre-R
     * branch subtracts navBarWidth and navBarHeight.
     */
    public final void refreshMetrics(Context context) {
        this.statusBarHeight = DisplayUtils2.getStatusBarHeight(context);
        int navWidth = 0;
        if (NavigationBarUtils.hasNavigationBar(context)) {
            Resources resources = context.getResources();
            Integer resId = ResourceLookup.getIdentifier(resources, "navigation_bar_width", "dimen", "android");
            int id = null == resId ? 0 : resId;
            navWidth = id != 0 ? resources.getDimensionPixelSize(id) : 0;
        }
        this.navBarWidth = navWidth;
        this.navBarHeight = NavigationBarUtils.getNavigationBarHeight(context);
        DisplayUtils2.getWindowInsetsRect(context, false, false, this.windowBounds);
        updateLayoutBounds(context);
    }

    public void updateLayoutBounds(Context context) {
        Point rawDisplay = this.displaySize;
        DeviceUtils2.getRealSize2(context, rawDisplay);
        Point currentSize = this.fullSize;
        DeviceUtils2.getWindowSize(context, currentSize);
        int systemInsetsLeft = 0;
        // On R and later, usableBounds is the real display minus the system insets: a 1080x2400
        // display with insets top 80 and bottom 48 gives (0, 80, 1080, 2352).
        if (DeviceFeatures2.isROrLater()) {
            Rect systemInsets = new Rect();
            DisplayUtils2.getWindowInsetsRect(context, true, true, systemInsets);
            this.usableBounds.set(systemInsets.left, systemInsets.top, rawDisplay.x - systemInsets.right, rawDisplay.y - systemInsets.bottom);
        } else if (DeviceFeatures2.isPieOrLater()) {
            boolean hasCutout = DisplayUtils2.isTablet(context);
            int top = 0;
            int right = rawDisplay.x;
            int bottom = rawDisplay.y;
            // Landscape example when isTablet is false: real width 2400, window width 2232 and
            // navBarWidth 126 give left 42 and right 2274. When isTablet is true, the whole 168
            // gap becomes left.
            if (DisplayUtils2.isLandscape(context)) {
                if (hasCutout) {
                    systemInsetsLeft = rawDisplay.x - currentSize.x;
                } else {
                    systemInsetsLeft = rawDisplay.x - currentSize.x - this.navBarWidth;
                    right -= this.navBarWidth;
                }
            } else {
                // Portrait example: real height 2400 and window height 2320 give top 80 when
                // isTablet is false. When isTablet is true and navBarHeight is 48, top is 32 and
                // bottom is 2352.
                if (hasCutout) {
                    top = rawDisplay.y - currentSize.y - this.navBarHeight;
                    bottom -= this.navBarHeight;
                } else {
                    top = rawDisplay.y - currentSize.y;
                }
            }
            this.usableBounds.set(systemInsetsLeft, top, right, bottom);
        } else {
            // Before Pie, the window size is used from the origin with no inset handling.
            this.usableBounds.set(0, 0, currentSize.x, currentSize.y);
        }
    }

    public void onStop(HighUsageBubbleSrvc serviceBubble) {
        if (this.shown) {
            removeOverlay();
        }
    }

    public boolean isTouchable() {
        return true;
    }

    public void onBeforeUpdate() {
    }

    public void onShown() {
    }

    /**
     * Returns the shared viewBounds Rect, so a caller must copy it before the next call. A view
     * that is not VISIBLE yields an empty Rect, and the measured sizes are used.
     */
    public final Rect getViewBounds(View child) {
        if (child.getVisibility() != View.VISIBLE) {
            this.viewBounds.setEmpty();
        } else {
            child.getLocationOnScreen(this.locationBuf);
            int x = this.viewBounds.left = this.locationBuf[0];
            this.viewBounds.top = this.locationBuf[1];
            this.viewBounds.right = x + child.getMeasuredWidth();
            this.viewBounds.bottom = this.viewBounds.top + child.getMeasuredHeight();
        }
        return this.viewBounds;
    }

    public void hide() {
        this.rootView.setVisibility(View.GONE);
    }

    public final void show() {
        if (this.shown) {
            return;
        }
        // An empty usableBounds means the metrics were never computed, so they are filled in from
        // the root view's context before attaching.
        if (this.usableBounds.isEmpty()) {
            refreshMetrics(this.rootView.getContext());
        }
        onBeforeUpdate();
        try {
            this.windowManager.addView(this.rootView, this.layoutParams);
            this.shown = true;
            // The view is attached but left GONE so that it can be made visible later. onShown
            // runs only after a successful add; on failure shown stays false.
            this.rootView.setVisibility(View.GONE);
            onShown();
        } catch (Throwable tr) {
            DebugLog.log(this.rootView.getContext(), "failed to show overlay", tr, false);
        }
    }

    public void removeOverlay() {
        try {
            this.windowManager.removeView(this.rootView);
            // shown is cleared only when removeView succeeds; a failed removal leaves it true.
            this.shown = false;
        } catch (Throwable th) {
            // ignored
        }
    }

    public final boolean isVisible() {
        return this.rootView.getVisibility() == View.VISIBLE;
    }

    public final void updateLayout() {
        if (!this.shown) {
            return;
        }
        onBeforeUpdate();
        try {
            this.windowManager.updateViewLayout(this.rootView, this.layoutParams);
        } catch (Throwable th) {
            DebugLog.log(this.rootView.getContext(), "failed to update overlay layout", th, false);
        }
    }
}
