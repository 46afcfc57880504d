/*
 * A SwipeRefreshLayout animation whose type byte picks how each frame is applied. Type 0 grows the
 * animation progress, type 1 shrinks it, and type 2 moves the target and shrinks the ring. Any
 * other type hands the time to 齴.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAnimation extends Animation {

  public final byte animationType;

  public final SwipeRefreshLayout swipeLayout;

  @Override
  public final void applyTransformation(float interpolatedTime, Transformation transformation) {
    byte type = this.animationType;
    SwipeRefreshLayout layout = this.swipeLayout;
    switch (type) {
      case 0:
        layout.setAnimationProgress(interpolatedTime);
        break;
      case 1:
        layout.setAnimationProgress(1.0F - interpolatedTime);
        break;
      case 2: {
        // The target goes linearly from 纙 to 贙 minus |飌|. Subtracting the current top turns that
        // position into the offset change the layout applies. For example, from 0 to 64 at time
        // 0.5 is position 32.
        int endTarget = layout.贙 - Math.abs(layout.飌);
        int from = layout.纙;
        layout.setTargetOffsetTopAndBottom(from + (int) ((endTarget - from) * interpolatedTime) - layout.鑝.getTop());
        SpinnerDrawable progress = layout.讕;
        float arrowScale = 1.0F - interpolatedTime;
        ProgressRing ring = progress.ring;
        // The ring scale falls from 1 to 0 over the animation and is written only when it changes;
        // the drawable is redrawn every frame.
        if (arrowScale != ring.scale) {
          ring.scale = arrowScale;
        }

        progress.invalidateSelf();
        break;
      }
      default:
        layout.齴(interpolatedTime);
    }

  }

  public SwipeAnimation(final SwipeRefreshLayout layout, byte animationType) {
    super();
    this.animationType = animationType;
    this.swipeLayout = layout;
  }

}
