/*
 * Holds a view with mutable size and edge fields, all starting at 0 until set elsewhere.
 */
package unnamed;

import android.view.View;

public final class ViewLayoutState{
    public final View view;
    public int width;
    public int height;
    public int top;
    public int left;
    public int right;
    public int bottom;

    public ViewLayoutState(View view) {
        super();
        this.view = view;
    }
}
