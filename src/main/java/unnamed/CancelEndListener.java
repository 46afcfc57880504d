/*
 * On cancel, calls end() so that a cancelled animation is also finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelEndListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationCancel(Animator animation) {
        animation.end();
    }
}
