/*
 * Stand-in accessor for RecyclerView.LayoutParams' package-private mDecorInsets, which the app's
 * copy of the layout manager's ViewBoundsCheck callbacks (unnamed.WebMessageBridge) reads. It sits
 * in the library's package because the field has no public equivalent for a bare view.
 */
package androidx.recyclerview.widget;

import android.graphics.Rect;

public final class RecyclerViewAccess {
    private RecyclerViewAccess() {
    }

    /** The item decorations' insets around the view these parameters belong to. */
    public static Rect decorInsets(RecyclerView.LayoutParams params) {
        return params.mDecorInsets;
    }
}
