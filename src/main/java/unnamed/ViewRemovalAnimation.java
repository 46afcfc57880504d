/*
 * Runs one animation on a child being removed from its parent, then ends the parent's view
 * transition for that child. getTransformation marks the animation active on each drawn frame. run
 * is posted on the parent and re-posts itself while frames keep arriving. It calls
 * endViewTransition once the animation has finished or a whole post cycle has passed with no
 * frame.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewRemovalAnimation extends AnimationSet implements Runnable {
    public final View child;
    public boolean ended;
    public boolean finished;
    public final ViewGroup parent;
    public boolean active;

    public ViewRemovalAnimation(final Animation animation, final ViewGroup parent, final View child) {
        // false: the added animation keeps its own interpolator instead of a shared one.
        super(false);
        this.active = true;
        this.parent = parent;
        this.child = child;
        this.addAnimation(animation);
        parent.post((Runnable)this);
    }

    @Override
    public final boolean getTransformation(final long currentTime, final Transformation transformation) {
        this.active = true;
        if (this.finished) {
            // After the animation ends, returns true until run has ended the transition, then
            // false.
            return this.ended ^ true;
        }
        if (!super.getTransformation(currentTime, transformation)) {
            this.finished = true;
            bjw.鷫(this.parent, (Runnable)this);
        }
        // Returns true on the final frame too, so the child keeps being drawn until run ends the
        // transition.
        return true;
    }

    @Override
    public final boolean getTransformation(final long currentTime, final Transformation transformation, final float scale) {
        this.active = true;
        if (this.finished) {
            return this.ended ^ true;
        }
        if (!super.getTransformation(currentTime, transformation, scale)) {
            this.finished = true;
            bjw.鷫(this.parent, (Runnable)this);
        }
        return true;
    }

    @Override
    public final void run() {
        // Example: frames drawn since the last post set active to true, so run clears it and posts
        // again. A post that finds active still false, or a finished animation, ends the
        // transition.
        if (!this.finished && this.active) {
            this.active = false;
            this.parent.post((Runnable)this);
        }
        else {
            this.parent.endViewTransition(this.child);
            this.ended = true;
        }
    }
}
