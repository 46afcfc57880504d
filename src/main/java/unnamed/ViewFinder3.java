/*
 * Static view helpers: child lookup by id, view rectangles, touch targets of small check boxes,
 * the enclosing coordinator layout, a width that fits the screen, and rectangles of Compose
 * geometry (packed offset and size longs).
 */
package unnamed;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

public final class ViewFinder3 {

    private ViewFinder3() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChild(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findOptionalView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T requireViewById(View parent, int id) {
        return ViewProperty.require(parent, id);
    }

    public static <T extends View> T findRequired(View parent, int id) {
        return ViewProperty.require(parent, id);
    }

    public static <T extends View> T requireView(View parent, int id) {
        return ViewProperty.require(parent, id);
    }

    public static <T extends View> T requireChild(View parent, int id) {
        return ViewProperty.require(parent, id);
    }

    public static <T extends View> T findViewOrThrow(View parent, int id) {
        return ViewProperty.require(parent, id);
    }

    // ---- rectangles ----

    public static void getDescendantRect(ViewGroup ancestor, View child, Rect out) {
        ViewFinder2.getDescendantRect(ancestor, child, out);
    }

    public static void computeBoundsRelative(ViewGroup ancestor, View child, Rect out) {
        ViewFinder2.getDescendantRect(ancestor, child, out);
    }

    /** The view's visible rect on screen (empty when it is not visible). */
    public static void computeBounds(Rect out, View view) {
        ViewFinder2.getGlobalRect(out, view);
    }

    /** Fills out with the view's visible rect on screen; false when nothing of it is visible. */
    public static boolean isWithin(Rect out, View view) {
        return view.getGlobalVisibleRect(out);
    }

    // ---- sizes and touch targets ----

    /** Sets the view's width to the screen width less marginDp on each side. */
    public static void fitWidth(View view, int marginDp) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int width = dm.widthPixels - 2 * Math.round(marginDp * dm.density);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = width;
        }
        view.setLayoutParams(lp);
    }

    public static void expandTouchArea(View view, int marginDp) {
        ViewFinder2.expandTouchArea(view, Math.round(marginDp * view.getResources().getDisplayMetrics().density));
    }

    public static void configure(CompoundButton box, int marginDp) {
        expandTouchArea(box, marginDp);
    }

    /** Grows the touch area by marginPx pixels on each side. */
    public static void setMinTouchSize(CompoundButton box, int marginPx) {
        ViewFinder2.expandTouchArea(box, marginPx);
    }

    /** The nearest blCoordinatorLayout at or under the root, or null. */
    public static blCoordinatorLayout findCoordinatorLayout(ViewGroup root) {
        if (root instanceof blCoordinatorLayout) {
            return (blCoordinatorLayout) root;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                blCoordinatorLayout found = findCoordinatorLayout((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- Compose geometry: an offset and a size, each two floats packed in a long ----

    private static float hi(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    private static float lo(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    /** The rectangle at the offset with the size. */
    public static FloatRect of(long offset, long size) {
        float left = hi(offset);
        float top = lo(offset);
        return new FloatRect(left, top, left + hi(size), top + lo(size));
    }

    public static FloatRect rectOf(long offset, long size) {
        return of(offset, size);
    }

    public static FloatRect defaultRect(long offset, long size) {
        return of(offset, size);
    }

    public static Object create(long offset, long size) {
        return of(offset, size);
    }
}
