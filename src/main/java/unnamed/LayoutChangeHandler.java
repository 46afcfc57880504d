/*
 * Reacts to layout changes for two kinds of target chosen by kind. For a search view it realigns
 * the suggestion drop-down with the anchor view after every layout, allowing for the drop-down
 * background padding, an optional icon offset and right-to-left layout. For a stacked bar view it
 * runs once and removes itself, then places each bar's offset along the main axis in sorted order
 * and starts the bar animation.
 */
package unnamed;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;


import com.lorsaza.gphone.uninstaller.comm.StackedBarView;

import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final byte kind;
    public final Object target;

    public LayoutChangeHandler(Object target, byte kind) {
        super();

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Starts true and is cleared when the layout direction is not 1, the right-to-left value.
        boolean rtl = true;
        byte kind = this.kind;
        switch (kind) {
            case 0:
                throw null;
            case 1:
                SearchView searchView = (SearchView)this.target;
                AutoCompleteTextView textView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                View anchor = searchView.findViewById(androidx.appcompat.R.id.search_edit_frame);
                // Widths of 0 or 1 leave the drop-down unchanged.
                if (anchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int anchorPadding = searchView.findViewById(androidx.appcompat.R.id.search_plate).getPaddingLeft();
                    Rect dropDownPadding = new Rect();
                    boolean supportsRtl = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
                    if (searchView.getLayoutDirection() != 1) {
                        rtl = false;
                    }

                    int iconOffset = 0;
                    // When this flag is set, the icon offset is the sum of two dimension
                    // resources; otherwise it stays 0.
                    if (searchView.isIconfiedByDefault()) {
                        iconOffset = resources.getDimensionPixelSize(2131165225) + resources.getDimensionPixelSize(2131165226);
                    }

                    textView.getDropDownBackground().getPadding(dropDownPadding);
                    int paddingLeft = dropDownPadding.left;
                    int offset;
                    // Right-to-left only cancels the background padding; left-to-right adds the
                    // anchor padding and subtracts the padding and icon offset. Example: anchor
                    // padding 16, background left 8 and icon offset 0 give an offset of 8.
                    if (rtl) {
                        offset = -paddingLeft;
                    } else {
                        offset = anchorPadding - (paddingLeft + iconOffset);
                    }

                    textView.setDropDownHorizontalOffset(offset);
                    // Width spans the anchor plus both background paddings and the icon offset,
                    // minus the anchor padding; an anchor of 300, paddings of 8 and 8, icon offset
                    // 0 and anchor padding 16 give 300.
                    textView.setDropDownWidth(anchor.getWidth() + dropDownPadding.left + dropDownPadding.right + iconOffset - anchorPadding);
                }

                return;
            default:
                // Removed first, so bars are positioned only for the first layout after
                // registration.
                view.removeOnLayoutChangeListener(this);
                StackedBarView barView = (StackedBarView)this.target;
                ArrayList bars = barView.bars;
                int horizontal = StackedBarView.ORIENTATION_HORIZONTAL;
                // A running animation is cancelled and cleared before recomputing, so the new
                // animation starts from the fresh offsets.
                Animator animator = barView.currentAnimator;
                if (animator != null) {
                    animator.cancel();
                }

                barView.currentAnimator = null;
                // Nothing happens when either dimension is zero, and an empty bar list only
                // requests a redraw.
                if (barView.width > 0 && barView.height > 0) {
                    if (!bars.isEmpty()) {
                        ArrayList sorted = new ArrayList();
                        sorted.addAll(bars);
                        if (sorted.size() > 1) {
                            // Sorting uses TaggedComparator kind 4 on a copy, which leaves the
                            // view's own bar list in its original order.
                            java.util.Collections.sort(sorted, new TaggedComparator((byte)4));
                        }

                        // Orientation 0 uses the width as the axis length; any other orientation
                        // uses the height.
                        int length = barView.orientation == 0 ? barView.width : barView.height;
                        float start = 0.0F;
                        Iterator iterator = sorted.iterator();

                        while(iterator.hasNext()) {
                            BarSegment bar = (BarSegment)iterator.next();
                            // Each offset is the length times the sum of earlier fractions, capped
                            // at 1: for length 200 and fractions 0.25, 0.5 and 0.5, the offsets
                            // are 0, 50 and 150, and the running total stops at 1.
                            bar.targetOffset = (float)length * start;
                            start += bar.targetFraction;
                            if (start > 1.0F) {
                                start = 1.0F;
                            }
                        }

                        barView.startAnimations(barView.getContext());
                    } else {
                        barView.postInvalidateOnAnimation();
                    }
                }
        }

    }
}
