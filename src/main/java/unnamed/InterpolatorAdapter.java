/*
 * Lets either an OwnerTag or an InterpolatorHolder serve as an Android Interpolator, choosing the
 * path on each getInterpolation call from the kind byte fixed at construction.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorAdapter implements Interpolator {
    // Selects how target is interpreted: 0..2 easing source, otherwise an interpolator holder
    public final byte kind;
    public final Object target;

    public InterpolatorAdapter(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final float getInterpolation(float f) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                // The result of apply is cast to float; kinds 0, 1 and 2 all take this same path.
                return (float) ((OwnerTag) obj).apply(f);
            case 1:
                return (float) ((OwnerTag) obj).apply(f);
            case 2:
                return (float) ((OwnerTag) obj).apply(f);
            default:
                // Every other kind, negative bytes included, lands here, so the target must be an
                // InterpolatorHolder or the cast throws.
                return ((InterpolatorHolder) obj).interpolator.getInterpolation(f);
        }
    }
}
