/*
 * Runnable acting on an AppOpts2Wnd: kind 0 starts its postponed enter transition, and any other
 * kind calls tryReveal (the circular reveal from the icon).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;

public final class ActivityTask implements Runnable {
	public final int kind;
	public final AppOpts2Wnd activity;

	public ActivityTask(AppOpts2Wnd activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				activity.startPostponedEnterTransition();
				break;
			}
			default: {
				activity.tryReveal();
				break;
			}
		}
	}
}
