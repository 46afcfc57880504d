/*
 * Stand-in for androidx.cardview.widget.CardView's private padding state that its CardViewDelegate
 * (copied as BillingCallbackWrapper kind 3, setInsetBounds = setShadowPadding) updates: bounds is
 * mShadowBounds, insetRect mContentPadding, updateBounds the card's own setPadding.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class BoundsHolder {
    public final Rect bounds = new Rect();
    public final Rect insetRect = new Rect();
    public final View view;

    public BoundsHolder(View view) {
        this.view = view;
    }

    public static void updateBounds(BoundsHolder holder, int left, int top, int right, int bottom) {
        holder.view.setPadding(left, top, right, bottom);
    }
}
