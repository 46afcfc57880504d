/*
 * Posted work for an action-mode host, in two variants chosen by kind. kind 0 applies pending
 * panel-menu invalidations; any other value shows the action-mode popup and fades it in when
 * possible.
 */
package unnamed;

import android.view.View;

public final class PopupShowRunnable implements Runnable {
    public final byte kind;
    public final ActionModeHost popup;
    /** The same host under the name PopupAnimationAction reads. */
    public final ActionModeHost host;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Bit 1 requests invalidation of panel 0, and bit 0x1000 requests invalidation of
                // panel 108.
                if ((this.popup.invalidatedFeatures & 1) != 0) {
                    this.popup.invalidatePanelMenu(0);
                }
                if ((this.popup.invalidatedFeatures & 0x1000) != 0) {
                    this.popup.invalidatePanelMenu(108);
                }
                // Both fields are cleared so that a later invalidation starts from an empty set of
                // features.
                this.popup.invalidatePosted = false;
                this.popup.invalidatedFeatures = 0;
                return;
            default:
                this.popup.actionModePopup.showAtLocation(this.popup.actionModeView, 55, 0, 0);
                // Any animation still running is cancelled before a new one is assigned to
                // fadeAnimator.
                AnimatorCompat runningAnimation = this.popup.fadeAnimator;
                if (runningAnimation != null) {
                    runningAnimation.cancel();
                }
                View view;
                // The fade-in runs only when the sub-decor is installed and laid out; otherwise
                // the view is made fully opaque and visible at once.
                if (this.popup.subDecorInstalled && (view = this.popup.subDecor) != null && view.isLaidOut()) {
                    this.popup.actionModeView.setAlpha(0.0f);
                    FadeAnimation fadeIn = ContentCommitter.animate(this.popup.actionModeView);
                    fadeIn.alpha(1.0f);
                    this.popup.fadeAnimator = fadeIn;
                    fadeIn.setListener(new PopupAnimationAction(this, (byte) 0));
                } else {
                    this.popup.actionModeView.setAlpha(1.0f);
                    this.popup.actionModeView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    public PopupShowRunnable(ActionModeHost actionModeHost, byte b) {
        this.kind = b;
        this.popup = actionModeHost;
        this.host = actionModeHost;
    }
}
