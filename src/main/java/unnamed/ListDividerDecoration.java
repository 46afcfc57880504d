/*
 * Draws the divider drawable after each child of a RecyclerView, along the child's bottom edge
 * when orientation is 1 and along its right edge when it is 0. Each divider is offset by the
 * child's translation. The constructor reads the drawable and fixes the orientation. The draw
 * method reads the orientation field, childBounds and reverseLayout on every pass, so
 * reverseLayout can be changed between draws.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends DividerItemDecoration {

    /**
     * Scratch rectangle shared by every child and every draw pass, so after a pass it holds only
     * the last child's values.
     */
    public final Rect childBounds;

    // When set, no divider is drawn after the last child.
    public boolean reverseLayout;
    /**
     * Copy of mOrientation; the draw method branches on this field, not on mOrientation.
     */
    public final int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        this.childBounds = new Rect();
        // Only index 0 of the styled attributes is read, for the divider drawable; the TypedArray
        // is recycled right after that read.
        TypedArray attributes = context.obtainStyledAttributes(ATTRS);
        this.mDivider = attributes.getDrawable(0);
        attributes.recycle();
        // Only 0 and 1 are accepted; any other value fails before either orientation field is set.
        if (orientation != 0 && orientation != 1) {
            Logger3.fail("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
            throw null;
        }
        this.mOrientation = orientation;
        this.orientation = orientation;
    }

    @Override
    public final void 孌(final Canvas canvas, final RecyclerView recyclerView) {
        // Without a layout manager or a divider drawable, nothing is drawn and the canvas is never
        // saved.
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        Drawable divider = this.mDivider;
        if (divider == null) {
            return;
        }
        int skipLast;
        Rect bounds;
        int edge;
        int lastIndex;
        if (this.orientation == 1) {
            canvas.save();
            int left;
            int right;
            // With clipToPadding, the divider spans only the padded width and the canvas is
            // clipped to the padded area; otherwise it spans from 0 to the full width and no clip
            // is set.
            if (recyclerView.getClipToPadding()) {
                left = recyclerView.getPaddingLeft();
                right = recyclerView.getWidth() - recyclerView.getPaddingRight();
                canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
            } else {
                right = recyclerView.getWidth();
                left = 0;
            }

            bounds = this.childBounds;
            if (this.reverseLayout) {
                skipLast = -1;
            } else {
                skipLast = 0;
            }

            // Example: 5 children give lastIndex 4, or 3 when reverseLayout is set; 0 children, or
            // 1 child with reverseLayout, give a negative lastIndex and the loop is skipped.
            lastIndex = recyclerView.getChildCount() - 1 + skipLast;
            if (lastIndex >= 0) {
                int index = 0;

                while(true) {
                    View child = recyclerView.getChildAt(index);
                    RecyclerView.イ(bounds, child);
                    edge = bounds.bottom;
                    // Example: a bottom of 200 plus a translation that comes out as 10 gives edge
                    // 210; with an intrinsic height of 2 the divider covers 208 to 210, so it is
                    // drawn inside the child's bottom.
                    edge = edge + MathUtil.roundFloatToInt(child.getTranslationY());
                    divider.setBounds(left, edge - divider.getIntrinsicHeight(), right, edge);
                    divider.draw(canvas);
                    if (index == lastIndex) {
                        break;
                    }

                    ++index;
                }
            }

            canvas.restore();
        } else {
            canvas.save();
            int top;
            int bottom;
            if (recyclerView.getClipToPadding()) {
                top = recyclerView.getPaddingTop();
                bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                canvas.clipRect(recyclerView.getPaddingLeft(), top, recyclerView.getWidth() - recyclerView.getPaddingRight(), bottom);
            } else {
                bottom = recyclerView.getHeight();
                top = 0;
            }

            bounds = this.childBounds;
            if (this.reverseLayout) {
                skipLast = -1;
            } else {
                skipLast = 0;
            }

            lastIndex = recyclerView.getChildCount() - 1 + skipLast;
            if (lastIndex >= 0) {
                int index = 0;

                while(true) {
                    View child = recyclerView.getChildAt(index);
                    RecyclerView.イ(bounds, child);
                    // Same steps as the vertical branch, using the right edge, translationX and
                    // the intrinsic width, with the padded or full height as the span.
                    edge = bounds.right;
                    edge = edge + MathUtil.roundFloatToInt(child.getTranslationX());
                    divider.setBounds(edge - divider.getIntrinsicWidth(), top, edge, bottom);
                    divider.draw(canvas);
                    if (index == lastIndex) {
                        break;
                    }

                    ++index;
                }
            }

            canvas.restore();
        }
    }
}
