/*
 * Drives a cross-fade through a view overlay. At the start, a snapshot drawable is added to the
 * container's overlay and both views are hidden. At the end, the listener removes itself and,
 * unless the transition was canceled, shows both views and removes the drawable.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;

public final class FadeOverlayTransitionListener extends TransitionListenerBase {
    public final CancelableTransition transition;

    public final View container;
    public final SnapshotDrawable overlayDrawable;
    public final View startView;
    public final View endView;

    public FadeOverlayTransitionListener(
            CancelableTransition transition, View container, SnapshotDrawable overlayDrawable, View startView, View endView) {
        this.transition = transition;
        this.container = container;
        this.overlayDrawable = overlayDrawable;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        CancelableTransition fade = this.transition;
        fade.removeListener(this);
        // On cancel, the views stay hidden and the drawable stays in the overlay.
        if (fade.canceled) {
            return;
        }
        this.startView.setAlpha(1.0f);
        this.endView.setAlpha(1.0f);
        this.container.getOverlay().remove(this.overlayDrawable);
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        this.container.getOverlay().add(this.overlayDrawable);
        this.startView.setAlpha(0.0f);
        this.endView.setAlpha(0.0f);
    }
}
