package com.lorsaza.gphone.uninstaller.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Drops the view's animator reference once the animation has ended.
 */
public final class CircleProgressView$2 extends AnimatorListenerAdapter {

    final CircleProgressView view;

    public CircleProgressView$2(CircleProgressView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With the reference cleared, onDetachedFromWindow has no finished animator to cancel.
        view.animator = null;
    }
}
