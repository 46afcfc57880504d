/*
 * Shrinks a view by fixed pixel amounts read from dimension resources, as the progress goes up.
 * applyScale sets the scale, and createAnimator animates everything back to a scale of 1.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

public final class ScaleShrinkTransition extends TransitionBase {
    public final float shrinkHeight;
    public final float shrinkWidth;

    public ScaleShrinkTransition(View view) {
        super(view);
        Resources resources = view.getResources();
        this.shrinkWidth = resources.getDimension(R.dimen.zy_small);
        this.shrinkHeight = resources.getDimension(R.dimen.zx_small);
    }

    /**
     * Progress passes through the interpolator before bls.鷫 combines it with 0 and each shrink
     * ratio.
     */
    public final void applyScale(float progress) {
        float interpolated = this.interpolator.getInterpolation(progress);
        View view = this.target;
        float width = view.getWidth();
        float height = view.getHeight();
        // A view with no width or height yet is left alone, which also avoids dividing by zero
        // below.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // The ratio turns the fixed shrink into a fraction of the current size; for example, a 24
        // px shrink on a 240 px width gives 0.1.
        float widthRatio = this.shrinkWidth / width;
        float heightShrink = bls.鷫(0.0f, this.shrinkHeight / height, interpolated);
        float widthShrink = bls.鷫(0.0f, widthRatio, interpolated);
        float scaleX = 1.0f - widthShrink;
        float scaleY = 1.0f - heightShrink;
        // If either scale is NaN, the view keeps its current scale.
        if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
            return;
        }
        view.setScaleX(scaleX);
        // The pivot is at the bottom edge, so vertical shrinking keeps the bottom in place.
        view.setPivotY(height);
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // Each child pivots at its parent's top and is scaled by scaleX / scaleY, so its
                // net vertical scale equals scaleX. For example, scaleX 0.9 and scaleY 0.8 give
                // 1.125, for a net 0.9. A zero scaleY falls back to 1.
                childAt.setPivotY(-childAt.getTop());
                childAt.setScaleY(scaleY != 0.0f ? scaleX / scaleY : 1.0f);
            }
        }
    }

    public final AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        Property property = View.SCALE_X;
        float[] scales = {1.0f};
        View view = this.target;
        // Each animator starts from the current property value and ends at 1, undoing whatever
        // applyScale set.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, property, scales), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                Property property2 = View.SCALE_Y;
                // Child animators are added to the same set, so they run together with the
                // parent's.
                animatorSet.playTogether(ObjectAnimator.ofFloat(childAt, property2, 1.0f));
            }
        }
        animatorSet.setInterpolator(new ParallaxInterpolator((byte) 1));
        return animatorSet;
    }
}
