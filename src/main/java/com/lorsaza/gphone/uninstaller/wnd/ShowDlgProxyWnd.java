/*
 * Hosts a single notice dialog in an otherwise empty activity, and closes itself when there is
 * nothing to show. onCreate shows HighBubbleDialog only when dialogExtra is 1, the notice has not
 * been suppressed in the DontAskAgainDlgs preferences, and the window is valid. Dismissing the
 * dialog finishes the host activity, so the activity lasts exactly as long as the dialog.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import unnamed.AdBaseActivity;
import unnamed.BaseDialogFragment;
import unnamed.AppUtils;
import unnamed.CrashReporter2;
import unnamed.NestedScrollHelper;
import unnamed.Prefs;
import unnamed.WindowUtil;

public final class ShowDlgProxyWnd extends AdBaseActivity {
	public static final String dialogExtra =
			ShowDlgProxyWnd.class.getName() + ".dlg";
	/** MainRecv's name for dialogExtra. */
	public static final String EXTRA_DIALOG = dialogExtra;

	public static final class HighBubbleDialog extends NestedScrollHelper {
		public static final int defaultValue = 0;

		@Override
		public final void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			final Activity activity = getActivity();
			if (activity != null) {
				activity.finish();
			}
		}

		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			final Context context = getContext();
			androidx.appcompat.app.AlertDialog.Builder dlgBuilder = CrashReporter2.createThemeContext(context)
					.setPositiveButton(android.R.string.ok, null);
			// Passes the same key that onCreate reads in the DontAskAgainDlgs section.
			showDontAskAgainDialog(context, "HighBubbleDlgRemovedFrg", dlgBuilder, getString(2131886506), true, savedInstanceState);
			return dlgBuilder.create();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		var root = new FrameLayout(this);
		setContentView(root);
		ShowTransparentNavigationBar(root, root);
		// A missing Intent or extra reads as 0, which finishes at once.
		if (1 == (getIntent() != null ? getIntent().getIntExtra(dialogExtra, 0) : 0)) {
			boolean needsShow = !com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager.getPreferences(this, "DontAskAgainDlgs").getBoolean("HighBubbleDlgRemovedFrg", false) && !WindowUtil.IsWndInvalid(this);
			boolean isShown = false;
			if (needsShow) {
				final FragmentManager fm = getSupportFragmentManager();
				var tag = ShowDlgProxyWnd.class.getName() + "$hb";
				// A fragment already under this tag counts as shown, so no second copy is added.
				if (fm.findFragmentByTag(tag) != null) {
					isShown = true;
				} else {
					var mgr = new HighBubbleDialog();
					if (AppUtils.showDialogSafely(this, mgr, fm, tag)) {
						isShown = true;
					}
				}
			}
			// Without a dialog nothing would ever finish the activity, so it finishes here.
			if (!isShown) {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public final String getTrackingPath() {
		return null;
	}
}
