package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

/**
 * An EdgeEffect that resets pullDistance to zero on every pull, release and absorb before passing
 * the call to the platform. bounds is the pixel size of one dp, computed once from the context's
 * density.
 */
public final class OverscrollEdgeEffect extends EdgeEffect {
    public final float bounds;
    public float pullDistance;

    public OverscrollEdgeEffect(final Context context) {
        super(context);
        this.bounds = CommonUtils3.densityInfoOf(context).getDensity() * 1.0f;
    }

    @Override
    public void onAbsorb(final int n) {
        pullDistance = 0.0f;
        super.onAbsorb(n);
    }

    @Override
    public void onPull(final float n, final float n2) {
        pullDistance = 0.0f;
        super.onPull(n, n2);
    }

    @Override
    public void onRelease() {
        pullDistance = 0.0f;
        super.onRelease();
    }

    @Override
    public void onPull(final float n) {
        pullDistance = 0.0f;
        super.onPull(n);
    }
}
