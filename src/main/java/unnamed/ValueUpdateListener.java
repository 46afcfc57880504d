/*
 * One animator update listener that routes each frame to a target chosen by kind. Kinds 0 and 3
 * copy the animated Float into a progress field and redraw, 1 and 2 drive a progress drawable and
 * a drawer scrim from the animated fraction, 4 to 6 pass the animated Integer times 1000 to a
 * chart's setRange, and kind 7 forwards to the wrapped ViewPropertyAnimatorUpdateListener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lorsaza.gphone.uninstaller.widget.CircleTwoProgressView;
import com.lorsaza.gphone.uninstaller.widget.TwoProgressView;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.google.android.material.progressindicator.DeterminateDrawable;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This form always sets kind 7, which reaches the default branch; the view argument is not
     * stored.
     */
    public ValueUpdateListener(ViewPropertyAnimatorUpdateListener valueAnimator, View view) {
        this.kind = 7;
        this.target = valueAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0:
                CircleTwoProgressView circleView = (CircleTwoProgressView) this.target;
                int initialState = CircleTwoProgressView.INITIAL_STATE;
                // Expects an animator that produces Float values; any other value type fails this
                // cast.
                circleView.secondaryProgress = (Float) animation.getAnimatedValue();
                // Posting the invalidation redraws on the next animation frame instead of at once.
                circleView.postInvalidateOnAnimation();
                return;
            case 1:
                DeterminateDrawable drawable = (DeterminateDrawable) this.target;
                drawable.鼘.鷖 = drawable.鷻.getInterpolation(drawable.鷭.getAnimatedFraction());
                return;
            case 2:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                int startAlpha = DrawerLayoutUtils.欞;
                // The scrim color is recomputed from the animated fraction on every frame.
                drawerLayout.setScrimColor(ColorUtils.劙(-1728053248, AnimationUtils.鐼(animation.getAnimatedFraction(), startAlpha, 0)));
                return;
            case 3:
                TwoProgressView twoProgressView = (TwoProgressView) this.target;
                int defaultMode = TwoProgressView.DEFAULT_MODE;
                twoProgressView.progressFraction = (Float) animation.getAnimatedValue();
                twoProgressView.postInvalidateOnAnimation();
                return;
            case 4:
                TimeBarsChartLayer chartLayer = (TimeBarsChartLayer) this.target;
                // Multiplying by the long 1000L avoids int overflow; e.g. an animated 90 gives a
                // range of 90000.
                chartLayer.setRange(((Integer) animation.getAnimatedValue()).intValue() * 1000L);
                chartLayer.view.postInvalidateOnAnimation();
                return;
            case 5:
                ChartBarRenderer barRenderer = (ChartBarRenderer) this.target;
                barRenderer.setRange(((Integer) animation.getAnimatedValue()).intValue() * 1000L);
                barRenderer.view.postInvalidateOnAnimation();
                return;
            case 6:
                ChartAdapter chartAdapter = (ChartAdapter) this.target;
                chartAdapter.setRange(((Integer) animation.getAnimatedValue()).intValue() * 1000L);
                chartAdapter.view.postInvalidateOnAnimation();
                return;
            // Reached by kind 7 and by any other unmatched kind.
            default:
                ((ViewPropertyAnimatorUpdateListener) this.target).欞();
                return;
        }
    }
}
