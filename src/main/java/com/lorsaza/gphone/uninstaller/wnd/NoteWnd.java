/*
 * Shows and edits a free-text note stored per package in a content provider. onCreate reads the
 * package and app name from the intent, tints the action bar from the app icon's colours, and
 * loads the note row for that package into the editor, keeping a copy in savedNote. onPause writes
 * the editor text back only when it differs from that copy. The delete dialog clears the editor
 * and finishes, so that same write stores an empty note. Interstitial ads are posted on the first
 * resume and shown from onCheckChanged.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import unnamed.InsetsHolder;
import unnamed.AppCursorFactory;
import unnamed.ContentBatchHelper;
import unnamed.DateFormatHelper;
import unnamed.DebugLog;
import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.InsetsItem;
import unnamed.InterstitialAdController;
import unnamed.InterstitialListener;
import unnamed.Pair2;
import unnamed.ProviderClientUtils;
import unnamed.UiHelpers;
import unnamed.MessageDialogFragment;
import unnamed.PackageSelectionListener;
import unnamed.UninstallerContract;

public final class NoteWnd extends HostActivity implements
		PackageSelectionListener, InterstitialListener {
	public static final String EXTRA_PKG_NAME;
	public static final String EXTRA_APP_NAME;
	public static final String EXTRA_CALLER;
	
	/** Opens the note of one app; the calling window is passed on as EXTRA_CALLER. */
	public static void start(final android.app.Activity caller, final String pkgName, final String appName) {
		final Intent intent = new Intent(caller, NoteWnd.class);
		intent.putExtra(EXTRA_PKG_NAME, pkgName);
		intent.putExtra(EXTRA_APP_NAME, appName);
		intent.putExtra(EXTRA_CALLER, caller.getComponentName());
		caller.startActivity(intent);
	}

	public EditText noteEdit;
	public String pkgName;

	/**
	 * The note text as loaded; null when no row matched or the query failed, and in that case
	 * onPause never writes.
	 */
	public String savedNote;
	/**
	 * The component that opened this window; onCheckChanged compares it against AppOpts2Wnd to
	 * decide whether an ad may be shown.
	 */
	public ComponentName caller;

	static {
		// Each extra key is the class name plus a suffix, so EXTRA_PKG_NAME reads
		// "com.lorsaza.gphone.uninstaller.wnd.NoteWnd.pn".
		final String key = NoteWnd.class.getName();
		EXTRA_PKG_NAME = key.concat(".pn");
		EXTRA_APP_NAME = key.concat(".an");
		EXTRA_CALLER = key.concat(".cr");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131493780);
		if (ShowTransparentNavigationBar(
				requireView(2131297957), null)) {
			final ExtraSpace t1 = new ExtraSpace(
					requireView(2131296338), 3, false);
			final ExtraSpace t2 = new ExtraSpace(
					requireView(2131296644), 3, true);
			this.m_oAddExtraSpaces.add(new InsetsHolder(t1, t2));
		}
		SetSupportActionBar(2131297958);
		
		final Intent in = getIntent();
		caller = (ComponentName) DateFormatHelper.getParcelableExtraCompat(
				in, EXTRA_CALLER, ComponentName.class);
		final String pkg = in.getStringExtra(EXTRA_PKG_NAME);
		String app = in.getStringExtra(EXTRA_APP_NAME);
		pkgName = pkg;
		// Without an app name, the package name becomes the title.
		if (null == app) {
			app = pkg;
		}

		final ActionBar ab = getSupportActionBar();
		if (null != ab) {
			ab.setTitle(app);
			// Colours are extracted from the app icon and cached before being read back for the
			// action bar's themed context.
			PackageHelper.cacheColorsFromDrawable(this, pkg,
					UiHelpers.loadAppIcon(this, pkg));
			final Pair2 pair = PackageHelper
					.getCachedColors(ab.getThemedContext(), pkgName);
			applyColors((Integer) pair.first, (Integer) pair.second);
		}

		noteEdit = (EditText) requireView(2131297649);
		final EditText edtNote = noteEdit;
		edtNote
				.setOnEditorActionListener((v, actionId, event) -> {
					// The keyboard's done key closes the window; onPause saves the note.
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						finish();
						return true;
					}
					return false;
				});
		
		String localNote = null;
		try {
			final int nameIndex = 0;
			// select by pkg
			final String where = "pkg=?";
			final String[] whereValues = new String[] { pkg };
			// Reads the first column of the first row for this package. A null cursor, an empty
			// cursor or an exception all leave the note null, and exceptions are logged.
			final AppCursorFactory cursor = ProviderClientUtils
					.queryProvider(this, UninstallerContract.PACKAGE_URI,
							UninstallerContract.NOTE_COLUMNS, where, whereValues, null,
							null);
			if (null != cursor) {
				final String found = cursor.moveToFirst()
						? java.util.Objects.toString(cursor.getString(nameIndex), "") : null;
				cursor.close();
				localNote = found;
			}
		} catch (Exception e) {
			DebugLog.logError(this, "GetNote", e, false);
		}
		savedNote = localNote;
		edtNote.setText(localNote);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(2131623967, menu);
		return true;
	}

	@Override
	public final void onDestroy() {
		InterstitialAdController.removeListener(this);
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Menu picks are ignored while the window is not visible.
		if (!IsVisible()) {
			return true;
		}
		if (item.getItemId() == 2131297490) {
			final String msg = getString(2131886495);
			final String yesLabel = getString(2131886349);
			final String noLabel = getString(android.R.string.cancel);
			// The confirm dialog tagged "del_note" reports its yes through onPackageSelected.
			MessageDialogFragment.showConfirm(
					this, "del_note", null, msg,
					yesLabel, noLabel);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPause() {
		if (null != savedNote) {
			final EditText edtNote = noteEdit;
			final String trimmedInputName = edtNote.getText()
					.toString();
			// Only an update by package is issued, so the note is written only to a row that
			// already exists; the toast then confirms the change.
			if (!savedNote.equals(trimmedInputName)) {
				final String pkg = pkgName;
				final String note = null != trimmedInputName ? trimmedInputName
						: "";
				final ContentValues v = new ContentValues(1);
				v.put("note", note);
				// where pkg
				final String where = "pkg=?";
				final String[] whereValues = new String[] { pkg };
				ContentBatchHelper.update(this,
						UninstallerContract.PACKAGE_URI, v, where, whereValues);
				Toast.makeText(this, getText(2131887256), Toast.LENGTH_SHORT).show();
			}
		}
		super.onPause();
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// Screen tracking and ad posting happen only on the first resume, not on every return to
		// the window.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/Note");
			AdInterstitialManager.Companion.postAdDisplay(this);
		}
	}

	public final String getScreenPath() {
		return "/Note";
	}

	@Override
	public final void onPackageSelected(String tag) {
		// Clearing the text before finish makes onPause compare "" with the saved note (for
		// example "buy" against ""), so the empty string is written.
		noteEdit.setText(null);
		finish();
	}

	@Override
	public final void onPackageDeselected(String tag) {
	}

	public final void onCheckChanged(boolean activeState) {
		// An interstitial is tried only when the state turns active and the caller is either
		// missing or not AppOpts2Wnd.
		if ((null == caller
				|| !AppOpts2Wnd.class.getName().equals(caller.getClassName()))
				&& activeState) {
			InterstitialAdController.tryShow(this);
		}
	}
}
