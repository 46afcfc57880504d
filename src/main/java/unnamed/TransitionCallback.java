/*
 * Transition listener whose behaviour is chosen by a type byte; the target is cast to a Window or
 * an Activity according to that type. Type 0 prepares the window at start and clears the decor
 * background's color filter at end. Type 1 only prepares the window. Type 2 acts only at end,
 * restoring a pending view and finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.view.View;
import android.view.Window;

import java.lang.ref.Reference;

public final class TransitionCallback extends android.transition.TransitionListenerAdapter {
	public final byte type;
	public final Object target;

	public TransitionCallback(Object obj, byte b) {
		super();
		this.type = b;
		this.target = obj;
	}

	@Override
	public void onTransitionEnd(Transition transition) {
		Activity activity;
		switch (this.type) {
			case 0:
				Drawable background = ((Window) this.target).getDecorView().getBackground();
				if (background != null) {
					// mutate keeps the filter change from reaching other drawables that share the
					// same state.
					background.mutate().clearColorFilter();
					return;
				}
				return;
			case 2:
				activity = (Activity) this.target;
				Reference reference = TransitionHelper.pendingView;
				if (reference != null) {
					View view = (View) reference.get();
					if (view != null) {
						view.setAlpha(1.0f);
						// The pending reference is cleared only when its view is still present.
						TransitionHelper.pendingView = null;
					}
				}
				activity.finish();
				// Passing 0, 0 finishes the activity with no exit animation.
				activity.overridePendingTransition(0, 0);
				return;
			default:
				return;
		}
	}

	@Override
	public void onTransitionStart(Transition transition) {
		switch (this.type) {
			case 0:
				TransitionHelper.prepareWindow((Window) this.target);
				return;
			case 1:
				TransitionHelper.prepareWindow((Window) this.target);
				return;
			default:
				return;
		}
	}

}
