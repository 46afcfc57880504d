/*
 * Calls the callback with the view and its new visibility on every global layout pass where
 * getVisibility() differs from the value held in the shared gir's 灚 field.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A [ViewTreeObserver.OnGlobalLayoutListener] that detects when a [View]'s
 * visibility changes. If a change is detected, the [callback] is invoked with
 * the [View] and its new visibility state.
 */
public final class VisibilityChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final View view;

	public final gir visibilityState;

	public final VisibilityCallback callback;

	public final ViewTreeObserver observer;

	public VisibilityChangeListener(View view, gir visibilityState, VisibilityCallback callback, ViewTreeObserver observer) {
		this.view = view;
		this.visibilityState = visibilityState;
		this.callback = callback;
		this.observer = observer;
	}

	@Override
	public final void onGlobalLayout() {
		View view = this.view;
		int currentVisibility = view.getVisibility();
		gir state = visibilityState;
		// The value is stored before the callback runs, so each change is reported once. The
		// holder's starting 灚 decides whether the first layout pass reports.
		if (currentVisibility != state.灚) {
			state.灚 = currentVisibility;
			callback.invoke(view, currentVisibility);
			if (Boolean.FALSE) {
				Trace2.removeLayoutListener(view, observer, this);
			}
		}
	}
}
