/*
 * Listens once to a window transition: when it ends, the listener removes itself and, if the
 * window is still valid and freshly created, calls tryReveal.
 */
package unnamed;

import android.transition.Transition;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;

public final class AppOpts2TransitionListener implements Transition.TransitionListener {
	public final AppOpts2Wnd wnd;

	public AppOpts2TransitionListener(AppOpts2Wnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public void onTransitionCancel(Transition transition) {
	}

	@Override
	public void onTransitionEnd(Transition transition) {
		// The listener is removed first so it fires only once, even when the window is no longer
		// valid.
		transition.removeListener(this);
		if (wnd.IsWndInvalid()) {
			return;
		}
		if (wnd.freshCreate) {
			wnd.tryReveal();
		}
	}

	@Override
	public void onTransitionPause(Transition transition) {
	}

	@Override
	public void onTransitionResume(Transition transition) {
	}

	@Override
	public void onTransitionStart(Transition transition) {
	}
}
