/*
 * A view-animation listener (androidx ViewPropertyAnimatorListener) whose subclasses say what happens
 * at the start and at the end: start() on onAnimationStart, finish() on onAnimationEnd; a cancel does
 * nothing of its own.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public abstract class AnimationListenerBase implements ViewPropertyAnimatorListener {
    public abstract void start();

    public abstract void finish();

    @Override
    public void onAnimationStart(View view) {
        start();
    }

    @Override
    public void onAnimationEnd(View view) {
        finish();
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
