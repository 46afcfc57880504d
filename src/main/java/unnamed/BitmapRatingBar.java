/*
 * A RatingBar that applies themed seek-bar drawables through a helper object. Once the helper
 * holds a tile bitmap, it widens the measured size so that the tile repeats once per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public final class BitmapRatingBar extends RatingBar {
    public final ComponentHolder2 progressHelper;

    public BitmapRatingBar(Context context, AttributeSet attributeSet) {
        // The same style attribute id goes to both the superclass and the helper, so both read the
        // same default attributes.
        super(context, attributeSet, 2130969935);
        ColorResources.checkTheme(this, getContext());
        ComponentHolder2 helper = new ComponentHolder2(this);
        this.progressHelper = helper;
        helper.applySeekBarDrawables(attributeSet, 2130969935);
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Width follows the tile bitmap repeated once per star.
        Bitmap bitmap = (Bitmap) this.progressHelper.extra;
        if (bitmap != null) {
            // Example: a 24-pixel tile with 5 stars asks for 120 pixels, which resolveSizeAndState
            // then fits to the parent's width spec; the height stays as the superclass measured
            // it.
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
        }
    }
}
