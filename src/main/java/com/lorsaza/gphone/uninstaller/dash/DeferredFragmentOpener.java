/*
 * A Runnable that shows a BlockedAppsDialog on a weakly held DashboardWnd, unless a fragment
 * tagged "acx" is already present.
 */
package com.lorsaza.gphone.uninstaller.dash;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import unnamed.BaseDialogFragment;
import unnamed.BlockedAppsDialog;

/**
 * Opens the dashboard's card chooser (BlockedAppsDialog) after the settings unlock check passes.
 */
public final class DeferredFragmentOpener implements Runnable {
	/**
	 * Weak, so this runnable does not keep the window alive; once it is collected, run does
	 * nothing.
	 */
	public final WeakReference<DashboardWnd> ref;

	public DeferredFragmentOpener(WeakReference<DashboardWnd> ref) {
		this.ref = ref;
	}

	@Override
	public final void run() {
		final DashboardWnd wnd = ref.get();
		if (wnd != null) {
			final FragmentManager fm = wnd.getSupportFragmentManager();
			// The tag check stops repeated runs from stacking duplicate dialogs.
			if (fm.findFragmentByTag("acx") == null) {
				final BlockedAppsDialog dialog = new BlockedAppsDialog();
				BaseDialogFragment.DialogShower.show(wnd, dialog, fm, "acx");
			}
		}
	}
}
