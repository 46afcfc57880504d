/*
 * Starts and cancels a group of ViewAnimatorHandle objects together, applying a shared duration,
 * interpolator and listener to each before it starts. The started flag makes repeated start2 or
 * cancel calls no-ops, so only alternating calls take effect.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * 用于并发多个 {@link ViewAnimatorHandle} 起动.
 */
public final class ViewAnimationBatch {
    public final ArrayList batch;
    public boolean started;
    public Interpolator interpolator;
    public StateListener listener;
    public long startTime;
    public final BatchListener updateListener;

    public ViewAnimationBatch() {
        // -1 means no shared duration, and each handle keeps its own.
        this.startTime = -1L;
        this.updateListener = new BatchListener(this);
        this.batch = new ArrayList();
    }

    public final void start2() {
        if (this.started) {
            return;
        }
        final ArrayList animators = this.batch;
        int index = 0;
        for (final int size = animators.size(); index < size; ++index) {
            final ViewAnimatorHandle animator = (ViewAnimatorHandle) animators.get(index);
            // A non-negative startTime is passed to each handle as its duration.
            if (startTime >= 0L) {
                animator.setDuration(this.startTime);
            }

            if (interpolator != null) {
                // Handles whose view reference yields null are skipped for both the interpolator
                // and the start.
                final View view = (View) animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }

            if (listener != null) {
                // Each handle gets the shared updateListener, not listener itself, and only when a
                // listener is set.
                animator.setListener(updateListener);
            }

            final View target = (View) animator.viewRef.get();
            if (target != null) {
                target.animate().start();
            }
        }

        this.started = true;
    }

    public final void cancel() {
        if (!this.started) {
            return;
        }

        final ArrayList animators = this.batch;
        int index = 0;

        for (final int size = animators.size(); index < size; ++index) {
            final ViewAnimatorHandle animator = (ViewAnimatorHandle) animators.get(index);
            animator.cancel();
        }

        this.started = false;
    }

}
