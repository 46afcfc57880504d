/*
 * Fades a view behind a temporary hardware layer and restores alpha 1 when an animation is
 * cancelled or ends going forward. close and detach store and clear the view's alpha in a view
 * tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewLayerAnimatorListener extends AnimatorListenerAdapter
implements ResultSink {
    public final View view;
    /**
     * This is set only when this listener added the layer, so a layer the view already had is
     * never removed at the end.
     */
    public boolean layerApplied = false;

    public ViewLayerAnimatorListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        ViewUtil.settings.setViewAlpha(view, 1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        if (layerApplied) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (isReverse) {
            // A reverse end keeps the current alpha; only a forward end resets it to 1.
            return;
        }
        final HighUsageSettings settings = ViewUtil.settings;
        settings.setViewAlpha(view, 1.0f);
        settings.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            layerApplied = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Both end callbacks meet in the two-argument form, which treats this call as a forward
        // end.
        onAnimationEnd(animation, false);
    }

    @Override
    public final void update(Callback4 callback) {}

    @Override
    public final void process(Callback4 callback) {}

    @Override
    public final void attach(Callback4 callback) {
        // do nothing
    }

    @Override
    public final void detach() {
        view.setTag(R.id.tag_view_original_alpha, null);
    }

    @Override
    public final void handle(Callback4 callback) {}

    @Override
    public final void close() {
        // Stores the current alpha in a tag, or 0 when the view is not visible
        view.setTag(R.id.tag_view_original_alpha,
            view.getVisibility() == View.VISIBLE ? Float.valueOf(ViewUtil.settings.getViewAlpha(view)) : 0f);
    }
}
