/*
 * Small helpers: a null-safe equality test, a Compose saver that passes values through, a window
 * inset toggle chosen by platform version, and two functions that clamp constraints into a packed
 * long. Each fit function keeps one dimension and caps the other at a limit that shrinks as the
 * kept dimension grows. It then hands all four values to TextMath.pack.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class SizeUtils2 {
    /** Compose autoSaver: saves the value as it is (ComposableDispatcher 21) and restores it as it is. */
    public static final TypedWrapper DEFAULT_SPEC = new TypedWrapper(new ComposableDispatcher((byte) 21), (kotlin.jvm.functions.Function1) restored -> restored, (byte) 15);

    public static boolean equal(Object obj, Object obj2) {
        // Identical references, including two nulls, are equal. Otherwise a null first argument is
        // unequal, and the first object's equals decides.
        if (obj != obj2) {
            return obj != null && obj.equals(obj2);
        }
        return true;
    }

    public static void setDecorFitsSystemWindows(Window window, boolean z) {
        int i = Build.VERSION.SDK_INT;
        // API 35 and up and API 30 to 34 each use a DisplayUtils2 helper. Older versions edit the
        // decor view's system UI flags directly.
        if (i >= 35) {
            DisplayUtils2.setDecorFitsSystemWindows(window, z);
            return;
        }
        if (i >= 30) {
            DisplayUtils2.setLayoutStable(window, z);
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // 1792 is 0x700, the LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN flags
        // together. Fitting clears them with -1793, which is ~1792. Not fitting sets them, so
        // content lays out behind the system bars.
        decorView.setSystemUiVisibility(z ? systemUiVisibility & (-1793) : systemUiVisibility | 1792);
    }

    /**
     * Packs constraints, keeping the width and shrinking the height range to what the packing allows.
     */
    public static long fitPrioritizingWidth(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // 262142 is the largest value either side may take. The other side's limit is set by the
        // bounded max width, or by the min width when the max is unbounded.
        int heightLimit = 262142;
        int width = Math.min(minWidth, 262142);
        int unbounded = Integer.MAX_VALUE;
        int boundedMaxWidth;
        if (maxWidth == Integer.MAX_VALUE) {
            boundedMaxWidth = Integer.MAX_VALUE;
        } else {
            boundedMaxWidth = Math.min(maxWidth, 262142);
        }
        int widthSize;
        if (boundedMaxWidth == Integer.MAX_VALUE) {
            widthSize = width;
        } else {
            widthSize = boundedMaxWidth;
        }
        // Limits by kept size: below 8191 the other side may reach 262142, below 32767 it may
        // reach 65534, below 65535 it may reach 32766, and otherwise 8190. Example: a max width of
        // 40000 caps heights at 32766.
        if (widthSize >= 8191) {
            if (widthSize < 32767) {
                heightLimit = 65534;
            } else if (widthSize < 65535) {
                heightLimit = 32766;
            } else {
                // Both candidates for widthSize were clamped to 262142 above, so widthSize never
                // reaches this branch.
                if (widthSize >= 262143) {
                    TextMath.requireWithin(widthSize);
                    Unreachable.raise();
                    return 0L;
                }
                heightLimit = 8190;
            }
        }
        // An unbounded max height stays Integer.MAX_VALUE. The min height is clamped to the same
        // limit, so a min of 100000 with width 40000 becomes 32766.
        int boundedMaxHeight = maxHeight != Integer.MAX_VALUE ? Math.min(heightLimit, maxHeight) : unbounded;
        return TextMath.pack(width, boundedMaxWidth, Math.min(heightLimit, minHeight), boundedMaxHeight);
    }

    /**
     * Packs constraints, keeping the height and shrinking the width range to what the packing allows.
     */
    public static long fitPrioritizingHeight(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // Mirror of fitPrioritizingWidth with width and height swapped: the same tiers limit the
        // width.
        int widthLimit = 262142;
        int height = Math.min(minHeight, 262142);
        int unbounded = Integer.MAX_VALUE;
        int boundedMaxHeight;
        if (maxHeight == Integer.MAX_VALUE) {
            boundedMaxHeight = Integer.MAX_VALUE;
        } else {
            boundedMaxHeight = Math.min(maxHeight, 262142);
        }
        int heightSize;
        if (boundedMaxHeight == Integer.MAX_VALUE) {
            heightSize = height;
        } else {
            heightSize = boundedMaxHeight;
        }
        if (heightSize >= 8191) {
            if (heightSize < 32767) {
                widthLimit = 65534;
            } else if (heightSize < 65535) {
                widthLimit = 32766;
            } else {
                if (heightSize >= 262143) {
                    TextMath.requireWithin(heightSize);
                    Unreachable.raise();
                    return 0L;
                }
                widthLimit = 8190;
            }
        }
        int boundedMaxWidth = maxWidth != Integer.MAX_VALUE ? Math.min(widthLimit, maxWidth) : unbounded;
        return TextMath.pack(Math.min(widthLimit, minWidth), boundedMaxWidth, height, boundedMaxHeight);
    }
}
