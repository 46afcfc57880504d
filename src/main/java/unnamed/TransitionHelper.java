/*
 * Window half of Material's container-transform shared-element callback (its members are
 * private there): the captured shared element that a return transition shows again, and the
 * window background that is cleared while a container transform runs (TransitionCallback
 * clears the filter again when the transition ends).
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import java.lang.ref.Reference;

public final class TransitionHelper {
    /** The shared element hidden during the return transition; shown again when it ends. */
    public static Reference<View> pendingView;

    private TransitionHelper() {
    }

    /** Makes the window background see-through while the transform draws the pages. */
    public static void prepareWindow(Window window) {
        Drawable background = window.getDecorView().getBackground();
        if (background != null) {
            background.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.TRANSPARENT, BlendModeCompat.CLEAR));
        }
    }
}
