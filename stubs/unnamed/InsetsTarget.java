/*
 * Stand-in for the view ProxyDispatcher2.onInsetsChanged feeds: it keeps the start, top and end insets
 * and pads itself by them on applyInsets.
 */
package unnamed;

import android.view.View;

public class InsetsTarget {
    public final View view;
    public int startInset, topInset, endInset;

    public InsetsTarget(View view) {
        this.view = view;
    }

    public void applyInsets() {
        view.setPaddingRelative(startInset, topInset, endInset, view.getPaddingBottom());
    }
}
