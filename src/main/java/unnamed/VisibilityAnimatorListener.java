/*
 * Keeps a view's parent from laying out while the view's visibility is animated, then applies the
 * final visibility when the animation ends. A cancelled animation never applies it. The
 * constructor suppresses layout at once, and every end path releases it. A reverse start shows the
 * view first, so it is visible while the animation plays backward.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter implements ListDiffer
{
	public final View target;
	public final ViewGroup parent;
	public final int visibility;
	public boolean layoutSuppressed;
	public final boolean enabled;
	public boolean cancelled = false;

	public VisibilityAnimatorListener(View v, int visibility)
	{
		this.target = v;
		this.visibility = visibility;
		this.parent = (ViewGroup) v.getParent();
		enabled = true;
		suppressLayout(true);
	}

	@Override
	public void attach(Callback4 controller)
	{
		controller.register(this);
	}

	@Override
	public void update(Callback4 controller)
	{
	}

	@Override
	public void detach()
	{
		suppressLayout(true);
		// Forces the view visible while detached, unless the animation was cancelled.
		if (!cancelled)
			ViewUtil.setVisibility(target, View.VISIBLE);
	}

	@Override
	public void process(Callback4 controller)
	{
	}

	@Override
	public void clear()
	{
		suppressLayout(false);
		if (!cancelled)
			ViewUtil.setVisibility(target, visibility);
	}

	public void onAnimationStart(Animator animation)
	{
	}

	public void onAnimationEnd(Animator animation, boolean reverse)
	{
		// Reverse ends are ignored here; only a forward end applies the final visibility and
		// releases layout.
		if (!reverse)
		{
			if (!cancelled)
			{
				ViewUtil.setVisibility(target, visibility);
				if (parent != null)
					parent.invalidate();
			}
			suppressLayout(false);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		cancelled = true;
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}

	@Override
	public void onAnimationStart(Animator animation, boolean reverse)
	{
		if (reverse)
		{
			ViewUtil.setVisibility(target, View.VISIBLE);
			if (parent != null)
				parent.invalidate();
		}
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		if (!cancelled)
		{
			ViewUtil.setVisibility(target, visibility);
			if (parent != null)
				parent.invalidate();
		}
		suppressLayout(false);
	}

	/**
	 * Acts only when the state changes, so repeated calls with the same value do nothing; with no
	 * parent at construction it never acts.
	 */
	public void suppressLayout(boolean suppress)
	{
		if (enabled && layoutSuppressed != suppress && parent != null)
		{
			layoutSuppressed = suppress;
			ViewGroupUtils.suppressLayout(parent, suppress);
		}
	}

}
