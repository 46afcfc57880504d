/*
 * Drives a fragment operation's AnimatorSet through the VisibilityTransition callbacks.
 * onTransitionStart has to run first. It gets an animator from the TransitionContext, keeps its
 * AnimatorSet, marks the fragment view as transitioning in the container, and targets the set at
 * that view with an end listener attached. The later callbacks start the set, seek it by
 * back-gesture progress, or reverse or end it. Each one completes the operation at once when there
 * is no set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

/**
 * Runs the AnimatorSet created by the transition context for a fragment operation.
 */
public final class AnimatorTransition extends VisibilityTransition {
	public AnimatorSet animatorSet;
	public final TransitionContext transitionInfo;

	public AnimatorTransition(TransitionContext transitionInfo) {
		this.transitionInfo = transitionInfo;
	}

	// Seeks the animators to the back gesture progress
	@Override
	public final void captureStartValues(BackEventCompat backEvent) {
		TransitionRecord operation = (TransitionRecord) transitionInfo.record;
		AnimatorSet animator = animatorSet;
		if (animator == null) {
			operation.completeTransition(this);
			return;
		}

		// Seeking happens only on API 34 and above when the fragment's 靃 flag is set; otherwise
		// the call does nothing.
		if (Build.VERSION.SDK_INT >= 34 && operation.fragment.靃) {
			if (androidx.fragment.app.FragmentManager.isLoggable(2)) {
				operation.toString();
			}
			long animatorDuration = animator.getTotalDuration();
			// Example: progress 0.4 of a 500 ms set gives 200 ms. The value is kept off both ends,
			// so 0 becomes 1 and 500 becomes 499.
			long playTime = (long) (backEvent.progress * animatorDuration);
			if (playTime == 0L) {
				playTime = 1L;
			}
			if (playTime == animatorDuration) {
				playTime = animatorDuration - 1L;
			}
			if (androidx.fragment.app.FragmentManager.isLoggable(2)) {
				animator.toString();
				operation.toString();
			}
			ChannelResolver.setAnimatorPlayTime(animator, playTime);
		}
	}

	// Starts the animators
	@Override
	public final void onAppear(ViewGroup containerView) {
		TransitionRecord operation = (TransitionRecord) transitionInfo.record;
		AnimatorSet animatorSet = this.animatorSet;
		if (animatorSet == null) {
			operation.completeTransition(this);
			return;
		}

		animatorSet.start();
		if (androidx.fragment.app.FragmentManager.isLoggable(2)) {
			Objects.toString(operation);
		}
	}

	@Override
	public final void onTransitionStart(ViewGroup containerView) {
		TransitionContext animatorRunner = transitionInfo;
		if (!animatorRunner.isNoop()) {
			BillingCallbackWrapper animatorInfo = animatorRunner.createAnimator(containerView.getContext());
			// A null info or a null secondary leaves animatorSet null, which the later callbacks
			// treat as nothing to run.
			animatorSet = animatorInfo != null ? (AnimatorSet) animatorInfo.secondary : null;
			TransitionRecord operation = (TransitionRecord) animatorRunner.record;
			androidx.fragment.app.dhl fragment = operation.fragment;
			boolean isHideOperation = operation.operation == 3;
			View viewToAnimate = fragment.鸑;
			// startViewTransition keeps the view attached to the container while it animates; the
			// end listener is given the container and the view.
			containerView.startViewTransition(viewToAnimate);
			Animator animator = animatorSet;
			if (animator != null) {
				animator.addListener(new TransitionEndListener(containerView, viewToAnimate, isHideOperation, operation, this));
			}
			AnimatorSet set = animatorSet;
			if (set != null) {
				set.setTarget(viewToAnimate);
			}
		}
	}

	// Reverses the animators for a pop, otherwise jumps them to their end
	@Override
	public final void onDisappear(ViewGroup containerView) {
		AnimatorSet animatorSet = this.animatorSet;
		TransitionRecord operation = (TransitionRecord) transitionInfo.record;
		if (animatorSet == null) {
			operation.completeTransition(this);
			return;
		}

		// Pop operations are reversed through ChannelResolver only from API 26; on older devices
		// the set is left as it is.
		if (operation.isPop) {
			if (Build.VERSION.SDK_INT >= 26) {
				ChannelResolver.reverseAnimator(animatorSet);
			}
		} else {
			animatorSet.end();
		}
		if (androidx.fragment.app.FragmentManager.isLoggable(2)) {
			operation.toString();
		}
	}
}
