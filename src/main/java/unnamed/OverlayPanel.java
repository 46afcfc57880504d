/*
 * Manages a view that is added directly to the WindowManager as a floating panel, and tracks the
 * screen geometry used to place it. refreshMetrics reads the status and navigation bar sizes and
 * then calls updateBounds, which fills positionRect with the usable area. showOverlay runs
 * refreshMetrics itself while positionRect is still empty. Subclasses hook in through
 * prepareLayout, which runs before every addView and updateViewLayout so layoutParams can be
 * adjusted first, and through onShown. The isShowing flag guards add and remove so the view is not
 * added twice.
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

public abstract class OverlayPanel {
    public final ViewGroup overlayView;
    public final WindowManager.LayoutParams layoutParams;
    public final WindowManager windowManager;
    /**
     * Set only after addView succeeds and cleared only after removeView succeeds, so a failed call
     * leaves it unchanged.
     */
    public boolean isShowing = false;
    /**
     * The usage time the panel shows (ms), -1 while it shows none: WorkHandler.scheduleCheck picks the
     * floating bubble's next refresh from it (the first commit's BaseOverlay.elapsed).
     */
    public long elapsed = -1L;
    public final Rect viewBounds = new Rect();
    /**
     * Reused by getViewBounds for getLocationOnScreen, so no array is allocated per call.
     */
    public final int[] locationBuffer = new int[2];
    /**
     * Usable area written by updateBounds; while it is empty, showOverlay treats the metrics as
     * not yet loaded.
     */
    public final Rect positionRect = new Rect();
    public final Point screenSize = new Point();
    public final Point anchorSize = new Point();
    public int statusBarHeight;
    public int navBarWidth;
    public int navBarHeight;
    public final Rect insetRect = new Rect();

    public void prepareLayout() { }

    public void onServiceBound(HighUsageBubbleSrvc srvc) {
        refreshMetrics(srvc);
    }

    public void onShown() { }

    /**
     * The view is removed only if it is attached, so a second detach does nothing.
     */
    public void onDetach(Context context) {
        if (isShowing) {
            removeOverlay();
        }
    }

    public boolean shouldShow() { return true; }

    public final boolean isViewVisible() {
        // 0 is View.VISIBLE; INVISIBLE and GONE both count as not visible.
        return overlayView.getVisibility() == 0;
    }

    public final void showOverlay() {
        if (isShowing) {
            return;
        }
        if (positionRect.isEmpty()) {
            refreshMetrics(overlayView.getContext());
        }
        prepareLayout();
        try {
            windowManager.addView(overlayView, layoutParams);
            isShowing = true;
            // The view is attached in the GONE state and stays hidden until something changes its
            // visibility; onShown runs only after a successful attach.
            overlayView.setVisibility(View.GONE);
            onShown();
        }
        catch (Throwable e) {
            // Failures are logged instead of thrown, and isShowing stays false, so a later
            // showOverlay call tries again.
            DebugLog.logError(overlayView.getContext(), "failed to show overlay", e, false);
        }
    }

    public void removeOverlay() {
        try {
            windowManager.removeView(overlayView);
            isShowing = false;
        }
        catch (Throwable e) { }
    }

    public void setViewHidden() {
        overlayView.setVisibility(View.GONE);
    }

    public final void updateLayout() {
        // Nothing is attached before showOverlay succeeds, so there is no layout to update.
        if (!isShowing) {
            return;
        }
        prepareLayout();
        try {
            windowManager.updateViewLayout(overlayView, layoutParams);
        }
        catch (Throwable e) {
            DebugLog.logError(overlayView.getContext(), "failed to update overlay layout", e, false);
        }
    }

    public OverlayPanel(WindowManager windowManager, WindowManager.LayoutParams layoutParams, ViewGroup overlayView) {
        super();
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.overlayView = overlayView;
    }

    // Computes the area the overlay may use, leaving out the system bars
    public void updateBounds(Context context) {
        DisplayUtils2.getRealScreenSize(context, screenSize);
        DisplayUtils2.getScreenSize(context, anchorSize);
        // From R on, the rect is the real screen minus the reported insets. On Pie, a landscape
        // phone with screen 2400x1080, anchor width 2200 and navBarWidth 130 gets left
        // 2400-2200-130=70, right 2270, top 0 and bottom 1080. Before Pie, the rect runs from the
        // origin to anchorSize. The Pie branch reads navBarWidth and navBarHeight, so those must
        // be set first.
        if (DeviceFeatures2.isROrLater()) {
            var insets = new Rect();
            DisplayUtils2.getWindowInsetsRect(context, true, true, insets);
            positionRect.set(
                insets.left,
                insets.top,
                screenSize.x - insets.right,
                screenSize.y - insets.bottom);
        }
        else if (DeviceFeatures2.isPieOrLater()) {
            var isTablet = DisplayUtils2.isTablet(context);
            int left = 0;
            int top;
            int right;
            int bottom;
            if (DisplayUtils2.isLandscape(context)) {
                bottom = screenSize.y;
                right = screenSize.x;
                if (isTablet) {
                    left = right - anchorSize.x;
                    top = 0;
                } else {
                    left = right - anchorSize.x - navBarWidth;
                    top = 0;
                    right -= navBarWidth;
                }
            } else {
                right = screenSize.x;
                bottom = screenSize.y;
                if (isTablet) {
                    top = bottom - anchorSize.y - navBarHeight;
                    bottom -= navBarHeight;
                } else {
                    top = bottom - anchorSize.y;
                }
            }

            positionRect.set(left, top, right, bottom);
        }
        else {
            positionRect.set(0, 0, anchorSize.x, anchorSize.y);
        }
    }

    public final Rect getViewBounds(View view) {
        // Views that are INVISIBLE or GONE give an empty rect; the returned Rect is the shared
        // field, and the next call overwrites it.
        if (view.getVisibility() != View.VISIBLE) {
            viewBounds.setEmpty();
        }
        else {
            view.getLocationOnScreen(locationBuffer);
            viewBounds.left = locationBuffer[0];
            viewBounds.top = locationBuffer[1];
            // Measured sizes are used, so the result is only meaningful after the view has been
            // measured.
            viewBounds.right = viewBounds.left + view.getMeasuredWidth();
            viewBounds.bottom = viewBounds.top + view.getMeasuredHeight();
        }
        return viewBounds;
    }

    public final void refreshMetrics(Context context) {
        statusBarHeight = DisplayUtils2.getStatusBarHeight(context);
        int barWidth = 0;
        if (NavigationBarUtils.hasNavigationBar(context)) {
            Resources resources = context.getResources();
            // Looks up the framework dimension by name; a null or 0 id leaves the width at 0.
            Integer resourceId = ResourceLookup.getIdentifier(resources, "navigation_bar_width", "dimen", "android");
            int resId = resourceId == null ? 0 : resourceId;
            if (resId != 0) {
                barWidth = resources.getDimensionPixelSize(resId);
            }
        }
        navBarWidth = barWidth;
        navBarHeight = NavigationBarUtils.getNavigationBarHeight(context);
        DisplayUtils2.getWindowInsetsRect(context, false, false, insetRect);
        // Runs last because updateBounds reads navBarWidth and navBarHeight, which are set just
        // above.
        updateBounds(context);
    }
}
