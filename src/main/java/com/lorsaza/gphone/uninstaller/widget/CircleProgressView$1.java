/*
 * Connects a ValueAnimator to one CircleProgressView. The animator must produce Float values,
 * because each one is cast and written directly into the view's public progress field before a
 * frame-synced redraw.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

/**
 * Applies each animated progress value to the view and redraws it.
 */
public final class CircleProgressView$1 implements ValueAnimator.AnimatorUpdateListener {

    final CircleProgressView view;

    public CircleProgressView$1(CircleProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = (Float) animation.getAnimatedValue();
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
