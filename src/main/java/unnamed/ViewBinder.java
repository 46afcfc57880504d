/*
 * Static view helpers. One looks up a view by id and fails fast when it is missing; the other maps
 * the current window bounds to a WindowSizeClass breakpoint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.window.core.layout.WindowSizeClass;
import androidx.window.layout.WindowMetricsCalculator;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.Set;

public abstract class ViewBinder
{
    public static final View findViewOrThrow(final blBaseGgFrgWnd wnd, final int n) {
        final View viewById = wnd.findViewById(n);
        // The getClass call makes a missing view throw NullPointerException here rather than later
        // at the caller.
        viewById.getClass();
        return viewById;
    }

    public static final WindowSizeClass computeSizeClass(final Context context) {
        final Rect bounds = WindowMetricsCalculator.Companion.getOrCreate().computeCurrentWindowMetrics(context).getBounds();
        // Both window sides are converted to dp and truncated to int before they are matched
        // against breakpoints.
        final float dp = DeviceUtils2.pxToDp(bounds.width());
        final float dp2 = DeviceUtils2.pxToDp(bounds.height());
        final Set breakpoints = WindowSizeClass.BREAKPOINTS_V1;
        final int width = (int)dp;
        final int height = (int)dp2;
        int bestWidth = 0;
        // Picks the largest breakpoint width that is not above the window width. With widths 0,
        // 600 and 840 and a 700 dp window, bestWidth becomes 600.
        for (final WindowSizeClass windowSizeClass : (Iterable<WindowSizeClass>)breakpoints) {
            final int widthDp = windowSizeClass.getMinWidthDp();
            if (widthDp <= width && widthDp > bestWidth) {
                bestWidth = widthDp;
            }
        }
        WindowSizeClass minHeightDp = new WindowSizeClass(0, 0);
        // Among breakpoints of that width, keeps the one with the largest height value not above
        // the window height; if none fits, WindowSizeClass(0, 0) is returned.
        for (final WindowSizeClass windowSizeClass2 : (Iterable<WindowSizeClass>)breakpoints) {
            if (windowSizeClass2.getMinWidthDp() == bestWidth && windowSizeClass2.getMinHeightDp() <= height && minHeightDp.getMinHeightDp() <= windowSizeClass2.getMinHeightDp()) {
                minHeightDp = windowSizeClass2;
            }
        }
        return minHeightDp;
    }

    /** The activity's view with the id (SearchBar's buttons). */
    public static View bindView(final android.app.Activity activity, final int id) {
        return activity.findViewById(id);
    }

    /** A delegate for the fragment's view with the id, looked up on read (ChartFrg's view fields). */
    public static ViewProperty bind(final androidx.fragment.app.Fragment fragment, final int id) {
        return ViewFinder2.bind(fragment, id);
    }
}
