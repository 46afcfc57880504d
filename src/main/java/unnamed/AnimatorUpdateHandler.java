/*
 * Applies each animation frame to one of three view targets picked by kind, with first and second
 * cast per case. Kind 0 pushes a float onto an app bar's shape drawables. Kind 1 turns a minute
 * count into a chart time span and redraws. Every other kind invalidates a progress drawable when
 * its spec allows. A value of the wrong boxed type, or targets of the wrong class, fail with
 * ClassCastException on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.Iterator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public AnimatorUpdateHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator updatedAnimation) {
        int currentKind = kind;
        switch (currentKind) {
            case 0:
                Object layoutObj = first;
                AppBarLayout appBarLayout = (AppBarLayout) layoutObj;
                Object shapeObj = second;
                MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) shapeObj;
                int layoutConstant = AppBarLayout.イ;
                Object animatedValue = updatedAnimation.getAnimatedValue();
                // The animated value must be a Float; it goes to 贙 on the given shape drawable
                // and, when the layout's ك drawable is also a MaterialShapeDrawable, to that one
                // too, so both stay in step.
                Float boxedValue = (Float) animatedValue;
                float checkRoleSpacing = boxedValue;
                shapeDrawable.贙(checkRoleSpacing);
                Drawable currentSelectionState = appBarLayout.ك;
                Drawable foreground = currentSelectionState;
                boolean isShapeDrawable = foreground instanceof MaterialShapeDrawable;
                if (isShapeDrawable) {
                    MaterialShapeDrawable foregroundShape = (MaterialShapeDrawable) currentSelectionState;
                    foregroundShape.贙(checkRoleSpacing);
                }
                // Both listener collections, 韇 and 驒, are expected to be empty; if either has an
                // element, the exception built by StringUtils2.nextCastFailure is thrown after the
                // drawables have already been updated.
                Object listenerIterator = appBarLayout.韇.iterator();
                Iterator it = (Iterator) listenerIterator;
                if (it.hasNext()) {
                    throw StringUtils2.nextCastFailure(it);
                }
                Iterator it2 = appBarLayout.驒.iterator();
                if (it2.hasNext()) {
                    throw StringUtils2.nextCastFailure(it2);
                }
                return;
            case 1:
                Object chartDataObj = first;
                ChartData chartData = (ChartData) chartDataObj;
                Object chartViewObj = second;
                ChartView viewCache = (ChartView) chartViewObj;
                Object view = updatedAnimation.getAnimatedValue();
                // The animated value must be an Integer here, unlike the Float of kind 0.
                int intValue = ((Integer) view).intValue();
                // Animated value is in minutes
                long durationMs = intValue * 60000L;
                // The product is computed in long because of 60000L, so 90 minutes gives 5,400,000
                // ms with no int overflow; postInvalidateOnAnimation then schedules the redraw for
                // the next frame.
                chartData.setTimeSpan(durationMs);
                viewCache.postInvalidateOnAnimation();
                return;
            default:
                Object drawableTarget = first;
                Object specTarget = second;
                DeterminateDrawable determinateDrawable = (DeterminateDrawable) drawableTarget;
                BaseProgressIndicatorSpec sideLimit = (BaseProgressIndicatorSpec) specTarget;
                FloatPropertyCompat progressProperty = DeterminateDrawable.ك;
                // Invalidation happens only when 孌(true) on the spec is true, its 劙 field is
                // non-zero and the drawable is visible; otherwise the frame changes nothing.
                boolean z = sideLimit.孌(true);
                if (z) {
                    int indicatorValue = ((BaseProgressIndicatorSpec) specTarget).劙;
                    if (indicatorValue != 0) {
                        boolean visible = determinateDrawable.isVisible();
                        if (visible) {
                            determinateDrawable.invalidateSelf();
                        }
                    }
                }
                return;
        }
    }
}
