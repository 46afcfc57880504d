/*
 * Stand-in for ActionBarOverlayLayout's private top-animator listener (mTopAnimatorListener): what it
 * does when the action bar's hide/show animation ends or is cancelled, on the package-private
 * fields (AnimatorDispatchListener tag 0, a copy of that listener).
 */
package androidx.appcompat.widget;

public final class ActionBarOverlayAccess {
    private ActionBarOverlayAccess() {
    }

    public static void clearTopAnimator(ActionBarOverlayLayout layout) {
        layout.mCurrentActionBarTopAnimator = null;
    }

    public static void clearAnimatingForFling(ActionBarOverlayLayout layout) {
        layout.mAnimatingForFling = false;
    }
}
