/*
 * Shows the progress and result of a file import run by ImportExportSrvc. start() opens it with a
 * file name and a delete-file flag. onCreate checks the name, binds the views, and registers a
 * receiver for ImportExportConst.ACTION_STATUS broadcasts. On a fresh creation it starts the
 * import only if the service is not already running, then requests runtime permissions with code
 * 10. Static accessors expose the views and let callers store an import intent and a last intent.
 * Both intents are written to the saved state and fed back to the receiver on restore, so a
 * recreated window can show the same status again. Back and home do nothing while the service
 * runs.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.io.ImportExportSrvc;

import unnamed.AdManager;
import unnamed.BaseWnd;
import unnamed.ImportExportConst;
import unnamed.ImportResultReceiver;
import unnamed.OkayClickListener;
import unnamed.PopupListener;
import unnamed.PopupMgr;

public class ImportWnd extends BaseWnd implements PopupListener {
	private static final String CLASS_NAME = ImportWnd.class.getName();
	private static final String EXTRA_FILE_NAME = CLASS_NAME + ".fn";
	private static final String EXTRA_DELETE_FILE = CLASS_NAME + ".ded";
	private static final String STATE_SAVED_INTENT = CLASS_NAME + ".ssi";
	private static final String STATE_LAST_INTENT = CLASS_NAME + ".lsi";

	/**
	 * Registered in onCreate and unregistered in onDestroy; it stays null when onCreate returned
	 * early for an empty file name.
	 */
	private BroadcastReceiver resultReceiver;
	private ProgressBar progressBar;
	private TextView subMsgView;
	/**
	 * Saved under STATE_SAVED_INTENT and replayed to the receiver first on restore.
	 */
	private Intent importIntent;
	private TextView titleView;
	private Button okayButton;
	/**
	 * Saved under STATE_LAST_INTENT and replayed after the import intent, so its status is applied
	 * last.
	 */
	private Intent lastIntent;
	private TextView msgView;

	public static TextView getMsgView(ImportWnd wnd) {
		return wnd.msgView;
	}

	public static TextView getSubMsgView(ImportWnd wnd) {
		return wnd.subMsgView;
	}

	/**
	 * Returns the intent it stores so the call can be used inside an expression.
	 */
	public static Intent setImportIntent(ImportWnd wnd, Intent intent) {
		wnd.importIntent = intent;
		return intent;
	}

	public static TextView getTitleView(ImportWnd wnd) {
		return wnd.titleView;
	}

	public static ProgressBar getProgressBar(ImportWnd wnd) {
		return wnd.progressBar;
	}

	public static Intent setLastIntent(ImportWnd wnd, Intent intent) {
		wnd.lastIntent = intent;
		return intent;
	}

	public static Button getOkayButton(ImportWnd wnd) {
		return wnd.okayButton;
	}

	public static void start(Context ctx, String fileName, boolean delFile) {
		Intent intent = new Intent(ctx, ImportWnd.class);
		intent.putExtra(ImportWnd.EXTRA_FILE_NAME, fileName);
		intent.putExtra(ImportWnd.EXTRA_DELETE_FILE, delFile);
		ctx.startActivity(intent);
	}

	@Override
	public AdManager CreateAdManager() {
		return null;
	}

	@Override
	public final String getTrackingPath() {
		return "/Import";
	}

	@Override
	public void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
		// Code 10 matches the request made in onCreate. A permission request that did not return
		// RESULT_OK closes the window. Other codes go to the base class.
		if (requestCode == 10) {
			if (RuntimePermissionsWnd.wasRequested(data)) {
				if (resultCode != Activity.RESULT_OK) {
					this.finish();
					return;
				}
			}
		} else {
			super.onActivityResultFragments(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed while the service is running, so the window stays open until the
		// import stops.
		if (ImportExportSrvc.isRunning(this)) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.import_wnd);
		this.SetSupportActionBar(R.id.toolbar_top);

		String fileName = this.getIntent().getStringExtra(ImportWnd.EXTRA_FILE_NAME);
		// A null or empty file name closes the window before the views, receiver or service are
		// touched.
		if (TextUtils.isEmpty(fileName)) {
			this.finish();
			return;
		}
		boolean delFile = this.getIntent().getBooleanExtra(ImportWnd.EXTRA_DELETE_FILE, false);

		this.titleView = (TextView) this.getView(R.id.title);
		this.msgView = (TextView) this.getView(R.id.msg);
		this.subMsgView = (TextView) this.getView(R.id.sub_msg);
		this.progressBar = (ProgressBar) this.getView(R.id.progress);
		this.okayButton = (Button) this.getView(R.id.okay);

		this.okayButton.setOnClickListener(new OkayClickListener(this));

		// broadcast receiver
		this.resultReceiver = new ImportResultReceiver(this);
		IntentFilter flt = new IntentFilter(ImportExportConst.ACTION_STATUS);
		this.registerReceiver(this.resultReceiver, flt);

		// The import starts only on a fresh creation. If a run is already in progress, this window
		// closes instead of starting a second one. A recreated window relies on the restored
		// intents.
		if (savedInstanceState == null) {
			if (ImportExportSrvc.isRunning(this)) {
				this.finish();
			} else {
				ImportExportSrvc.startImport(this, fileName, delFile);
			}
		}

		// Runs on every creation that passes the file-name check, including after recreation; the
		// result arrives in onActivityResultFragments.
		RuntimePermissionsWnd.start(this, 10);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.getMenuInflater().inflate(R.menu.import_wnd, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		PopupMgr.getInstance().removeListener(this);
		if (this.resultReceiver != null) {
			this.unregisterReceiver(this.resultReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Home is consumed while the service runs; otherwise it and other items fall through to
		// the base handler.
		if (id == android.R.id.home) {
			if (ImportExportSrvc.isRunning(this)) {
				return true;
			}
		} else if (id == R.id.menu_import_log) {
			this.startActivity(new Intent(this, ImportLogWnd.class));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPageVisible(boolean visible) {
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// The saved import intent is replayed before the last intent, so the later status ends up
		// on screen.
		if (savedInstanceState != null) {
			Intent intent;
			intent = savedInstanceState.getParcelable(ImportWnd.STATE_SAVED_INTENT);
			if (intent != null) {
				this.resultReceiver.onReceive(this, intent);
			}
			intent = savedInstanceState.getParcelable(ImportWnd.STATE_LAST_INTENT);
			if (intent != null) {
				this.resultReceiver.onReceive(this, intent);
			}
		}
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();

		// PopupMgr is notified only on the first onResumeFragments of this window.
		if (this.GetResumeFragmentsCalledCount() == 1) {
			PopupMgr.onFirstResume(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Only intents that were set are saved; a missing key reads back as null and is skipped on
		// restore.
		if (this.importIntent != null) {
			outState.putParcelable(ImportWnd.STATE_SAVED_INTENT, this.importIntent);
		}
		if (this.lastIntent != null) {
			outState.putParcelable(ImportWnd.STATE_LAST_INTENT, this.lastIntent);
		}
	}

	@Override
	public final void finishIfNeeded() {
	}
}
