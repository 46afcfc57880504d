/*
 * Ends OpenAppWnd's reveal of icon and label (ActionDispatcher kind 28 adds it with kind 1): when the
 * reveal ends the animator is dropped and, unless the user still holds the window, the launch is
 * scheduled, as after the icon's grow-in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd;

public final class RevealAnimListener extends AnimatorListenerAdapter {
    public final OpenAppWnd wnd;
    /** 1: the reveal of OpenAppWnd's icon and label. */
    public final int kind;

    public RevealAnimListener(OpenAppWnd wnd, int kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (wnd.revealAnimator != animation) {
            return;
        }
        wnd.revealAnimator = null;
        if (!wnd.isPressed) {
            wnd.scheduleLaunch();
        }
    }
}
