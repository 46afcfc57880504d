/*
 * Animation listener whose action depends on kind and targets the action mode view of an
 * ActionModeHost. Kinds 0 and 1 handle a fade-in: start makes the view visible, and finish fixes
 * alpha at 1 and drops the host's animator. Any other kind handles a fade-out: finish hides the
 * view, dismisses the popup or asks the parent to re-apply insets, resets the view and drops the
 * animator.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupAnimationAction extends AnimationListenerBase {
    public final byte kind;
    public final Object target;

    public PopupAnimationAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void finish() {
        byte kind = this.kind;
        Object target = this.target;
        // Kind 0 reaches the host through a PopupShowRunnable, kind 1 holds the host directly, and
        // any other kind holds it as a TypedWrapper's state.
        switch (kind) {
            case 0:
                ActionModeHost host = ((PopupShowRunnable) target).host;
                host.actionModeView.setAlpha(1.0f);
                // The listener is detached before fadeAnimator is cleared, so the host is left
                // with no animator and no listener attached to it.
                host.fadeAnimator.setListener(null);
                host.fadeAnimator = null;
                return;
            case 1:
                ActionModeHost host1 = (ActionModeHost) target;
                host1.actionModeView.setAlpha(1.0f);
                host1.fadeAnimator.setListener(null);
                host1.fadeAnimator = null;
                return;
            default:
                ActionModeHost host2 = (ActionModeHost) ((TypedWrapper) target).second;
                host2.actionModeView.setVisibility(View.GONE);
                PopupWindow popupWindow2 = host2.actionModePopup;
                // If there is no popup, the view sits inside a parent, so that parent is asked to
                // re-apply window insets after the view is hidden.
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                } else if (host2.actionModeView.getParent() instanceof View) {
                    ((View) host2.actionModeView.getParent()).requestApplyInsets();
                }
                host2.actionModeView.reset();
                host2.fadeAnimator.setListener(null);
                host2.fadeAnimator = null;
                // subDecor re-applies insets in every case, after the view has been reset.
                host2.subDecor.requestApplyInsets();
                return;
        }
    }

    @Override
    public void start() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((PopupShowRunnable) target).host.actionModeView.setVisibility(View.VISIBLE);
                return;
            case 1:
                ActionModeHost host = (ActionModeHost) target;
                host.actionModeView.setVisibility(View.VISIBLE);
                // Only kind 1 asks the parent for new insets on start; kind 0 only shows the view.
                if (host.actionModeView.getParent() instanceof View) {
                    ((View) host.actionModeView.getParent()).requestApplyInsets();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
