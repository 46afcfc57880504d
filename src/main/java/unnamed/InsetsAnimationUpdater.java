/*
 * Drives a window-insets animation frame by frame from a ValueAnimator. Each update passes the raw
 * fraction into the animation and reads back its interpolated fraction. It then builds a full
 * insets value from endInsets, replacing only the types in typeMask with values between start and
 * end. The result is dispatched to the view along with a list that holds only this animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final js0 animation;
    public final dt0 endInsets;
    public final dt0 startInsets;
    public final int typeMask;
    public final View view;

    public InsetsAnimationUpdater(js0 animation, dt0 endInsets, dt0 startInsets, int typeMask, View view) {
        this.animation = animation;
        this.endInsets = endInsets;
        this.startInsets = startInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float animatedFraction = animator.getAnimatedFraction();
        js0 animation = this.animation;
        is0 impl = animation.鷫;
        impl.鷯(animatedFraction);
        float interpolatedFraction = impl.癰();
        PathInterpolator interpolator = es0.鷯;
        int sdkInt = Build.VERSION.SDK_INT;
        dt0 end = endInsets;
        rs0 builder;
        // The builder class is chosen by API level, newest first, so each device gets the
        // implementation for its platform. Every builder starts from the end insets.
        if (sdkInt >= 36) {
            builder = new qs0(end);
        } else if (sdkInt >= 35) {
            builder = new ps0(end);
        } else if (sdkInt >= 34) {
            builder = new os0(end);
        } else if (sdkInt >= 31) {
            builder = new ns0(end);
        } else if (sdkInt >= 30) {
            builder = new ms0(end);
        } else if (sdkInt >= 29) {
            builder = new ls0(end);
        } else {
            builder = new ks0(end);
        }
        // Type bits run 1, 2, 4 up to 512, ten types in all. Types outside typeMask keep their end
        // values.
        for (int type = 1; type <= 512; type <<= 1) {
            int animated = typeMask & type;
            at0 endImpl = end.鷫;
            if (animated == 0) {
                builder.鑏(type, endImpl.驂(type));
            } else {
                // Move each edge from the end value back towards the start by the remaining fraction
                fye endValue = endImpl.驂(type);
                fye startValue = startInsets.鷫.驂(type);
                float leftDelta = endValue.鷫 - startValue.鷫;
                // Each edge gets (end - start) * (1 - fraction), rounded by adding 0.5 and
                // truncating. With end left 100, start left 0 and fraction 0.25, the value passed
                // is 75.
                float remaining = 1.0F - interpolatedFraction;
                builder.鑏(type,
                        dt0.鷯(endValue, (int) (leftDelta * remaining + 0.5), (int) ((endValue.碁 - startValue.碁) * remaining + 0.5),
                        (int) ((endValue.癰 - startValue.癰) * remaining + 0.5), (int) ((endValue.鑏 - startValue.鑏) * remaining + 0.5)));
            }
        }
        dt0 insets = builder.碁();
        List list = Collections.singletonList(animation);
        es0.鑐(view, insets, list);
    }
}
