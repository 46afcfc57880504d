/*
 * Drives an indeterminate progress animation by animating this object's fraction from 0 to 1
 * through FRACTION_PROPERTY. ensureAnimators lazily builds two ObjectAnimators: a forward one that
 * loops forever and a one-shot reverse one that finishes the current cycle. start and
 * updateDuration call ensureAnimators first, so the animator fields are non-null when they are
 * used. Both animators report cycle events to their own CycleListener, and resetSteps sets step
 * back to 0 and gives every segment the first indicator color.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class LoadingAnimator extends AnimatorDelegate {
   public static final int[] STEP_DELAYS = new int[]{533, 567, 850, 750};
   public static final int[] STEP_OFFSETS = new int[]{1267, 1000, 333, 0};
   /**
    * Float property named "animationFraction"; both animators use it to set values on this object.
    */
   public static final AnimatorProperty FRACTION_PROPERTY = new AnimatorProperty(Float.class, "animationFraction", (byte)11);
   public final ProgressSpec config;
   public final Interpolator[] interpolators;
   public ObjectAnimator forwardAnimator;
   public ObjectAnimator reverseAnimator;
   public float fraction;
   public boolean running;
   public int step = 0;
   public CompletionCallback callback = null;

   public LoadingAnimator(Context context, ProgressSpec spec) {
      super(2);
      this.config = spec;
      // The four interpolators are loaded once, one per array slot, and are shared for the
      // lifetime of the animator.
      this.interpolators = new Interpolator[]{AnimationUtils.loadInterpolator(context, 2130772009), AnimationUtils.loadInterpolator(context, 2130772010), AnimationUtils.loadInterpolator(context, 2130772011), AnimationUtils.loadInterpolator(context, 2130772012)};
   }

   @Override
   public final void clearCallback() {
      this.callback = null;
   }

   @Override
   public final void setCallback(CompletionCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void cancelForward() {
      ObjectAnimator animator = this.forwardAnimator;
      if (animator != null) {
         animator.cancel();
      }
   }

   @Override
   public final void start() {
      this.ensureAnimators();
      this.resetSteps();
      // ensureAnimators has to run before forwardAnimator.start() because the field is null until
      // its first call. resetSteps runs next, so the new run begins from step 0.
      this.forwardAnimator.start();
   }

   @Override
   public final void updateDuration() {
      this.ensureAnimators();
      ObjectAnimator animator = this.forwardAnimator;
      BaseSpec spec = this.config;
      // The duration is 1800 ms scaled by durationScale, so a scale of 1.5 gives 2700 ms. Both
      // animators get the same value.
      animator.setDuration((long)(spec.durationScale * 1800.0F));
      this.reverseAnimator.setDuration((long)(spec.durationScale * 1800.0F));
      this.resetSteps();
   }

   public final void ensureAnimators() {
      ObjectAnimator animator;
      BaseSpec spec = this.config;
      AnimatorProperty property = FRACTION_PROPERTY;
      if (this.forwardAnimator == null) {
         animator = ObjectAnimator.ofFloat(this, property, new float[]{0.0F, 1.0F});
         this.forwardAnimator = animator;
         animator.setDuration((long)(spec.durationScale * 1800.0F));
         // A null interpolator makes the animator progress linearly, so fraction tracks elapsed
         // time directly.
         this.forwardAnimator.setInterpolator(null);
         // A repeat count of -1 loops without end; the shown code stops it through cancelForward.
         this.forwardAnimator.setRepeatCount(-1);
         this.forwardAnimator.addListener(new CycleListener(this, (byte)0));
      }

      if (this.reverseAnimator == null) {
         // With a single value of 1, the animator takes the property's current value as its start.
         // startIfVisible later replaces this with an explicit start value.
         animator = ObjectAnimator.ofFloat(this, property, new float[]{1.0F});
         this.reverseAnimator = animator;
         animator.setDuration((long)(spec.durationScale * 1800.0F));
         this.reverseAnimator.setInterpolator(null);
         this.reverseAnimator.addListener(new CycleListener(this, (byte)1));
      }
   }

   // Runs the remaining part of the cycle up to its end.
   @Override
   public final void startIfVisible() {
      Animator animator = this.reverseAnimator;
      // Nothing happens while the reverse animator is already running, so a second call cannot
      // restart it midway. If the drawable is hidden, the forward animator is still cancelled and
      // nothing restarts.
      if (animator != null && !animator.isRunning()) {
         this.cancelForward();
         if (((IndicatorDrawable)this.drawable).isVisible()) {
            this.reverseAnimator.setFloatValues(new float[]{this.fraction, 1.0F});
            // The duration is the unplayed share of an 1800 ms cycle: at fraction 0.25 it runs
            // 0.75 × 1800 = 1350 ms.
            this.reverseAnimator.setDuration((long)((1.0F - this.fraction) * 1800.0F));
            this.reverseAnimator.start();
         }
      }

   }

   public final void resetSteps() {
      this.step = 0;
      // segments is inherited from AnimatorDelegate. Every element is cast to ActiveSegment, so
      // the list must hold only such items.
      ArrayList list = (ArrayList)this.segments;
      int size = list.size();
      int index = 0;

      while(index < size) {
         Object segment = list.get(index);
         index++;
         ((ActiveSegment)segment).mode = this.config.indicatorColors[0];
      }

   }
}
