/*
 * Screen that runs an export of app data and shows its progress. onCreate binds the views,
 * restores the status text and flags from retained state or the saved bundle, registers an
 * ExportRecv for ExportEvents.ACTION_UPDATE and requests runtime permission. The export then
 * starts from onFirstShow, onAutoStart, onStartCheck or onExportProgress through startExport,
 * which either runs the ExportTask in place or hands the job to ImportExportSrvc. The static
 * setters write the five status fields without touching the views until refreshViewsOf is called.
 * saveState writes those same fields for both retained state and onSaveInstanceState.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.io.ImportExportSrvc;

import unnamed.AdConfig;
import unnamed.BaseWnd;
import unnamed.ExportCallback;
import unnamed.ExportEvents;
import unnamed.ExportRecv;
import unnamed.ExportTask;
import unnamed.LicenseInfo;
import unnamed.OkayClickListener;

public class ExportWnd extends BaseWnd implements ExportCallback {
	/**
	 * Each key is the class name plus a short suffix, which keeps it apart from keys other classes
	 * put in the same bundle.
	 */
	private static final String KEY_EXPORT_DONE = ExportWnd.class.getName() + ".s";
	private static final String KEY_EXPORT_SUCCESS = ExportWnd.class.getName() + ".d";
	private static final String KEY_TITLE = ExportWnd.class.getName() + ".tt";
	private static final String KEY_MESSAGE = ExportWnd.class.getName() + ".mm";
	private static final String KEY_SUB_MESSAGE = ExportWnd.class.getName() + ".sm";

	public static void start(Context ctx) {
		ctx.startActivity(new Intent(ctx, ExportWnd.class));
	}

	private BroadcastReceiver receiver;
	private ExportTask exporter;
	private boolean firstCreate;
	private boolean exportDone;
	private boolean exportSuccess;
	private String title;
	private String message;
	private String subMessage;

	private TextView titleView;
	private TextView msgView;
	private TextView subMsgView;
	private ProgressBar progressBar;
	private Button okayButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.export_wnd);
		setupToolbar(R.id.toolbar_top);
		// True only on a fresh launch, not after recreation; onFirstShow starts an export only
		// when this is true.
		firstCreate = savedInstanceState == null;

		titleView = (TextView) findView(R.id.title);
		msgView = (TextView) findView(R.id.msg);
		subMsgView = (TextView) findView(R.id.sub_msg);
		progressBar = (ProgressBar) findView(R.id.progress);
		okayButton = (Button) findView(R.id.okay);
		okayButton.setOnClickListener(new OkayClickListener(this));
		// Defaults are set first; the restore below overrides a field only when its key holds a
		// value.
		exportDone = false;
		exportSuccess = false;
		title = null;
		message = getString(R.string.bl_waiting);
		subMessage = null;

		// Retained state takes precedence over savedInstanceState when both exist.
		final Bundle state = (Bundle) getRetainedState();
		if (state != null) {
			savedInstanceState = state;
		}
		if (savedInstanceState != null) {
			exportDone = savedInstanceState.getBoolean(KEY_EXPORT_DONE, exportDone);
			exportSuccess = savedInstanceState.getBoolean(KEY_EXPORT_SUCCESS, exportSuccess);
			title = savedInstanceState.getString(KEY_TITLE, title);
			message = savedInstanceState.getString(KEY_MESSAGE, message);
			subMessage = savedInstanceState.getString(KEY_SUB_MESSAGE, subMessage);
		}
		// refreshViews runs before any update can arrive, so restored text is visible immediately.
		receiver = new ExportRecv(this);
		refreshViews();

		final IntentFilter filter = new IntentFilter(ExportEvents.ACTION_UPDATE);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		// Request code 10 ties this request to the case in handleActivityResult that closes the
		// window when permission is refused.
		RuntimePermissionsWnd.request(this, 10);
		exporter = ExportTask.create(this);
		// ExportTask.create may return null, and every later use of exporter checks for that.
		if (exporter != null) {
			exporter.enabled = true;
		}
	}

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this)
					.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveState(outState);
	}

	@Override
	public void onBackPressed() {
		if (!ImportExportSrvc.isRunning(this)) { // disable exit while exporting
			super.onBackPressed();
		}
	}

	@Override
	public final void onAutoStart() {
		// Starts only when the exporter has nothing pending and is not busy, passing false so that
		// startExport may run the task in place.
		if (!hasPendingWork() && !isExporterBusy()) {
			startExport(false);
		}
	}

	@Override
	public final AdConfig getAdConfig() {
		return null;
	}

	@Override
	public final void onExportIdle() {
	}

	@Override
	public final void clearExporterFlag() {
		if (exporter != null) {
			exporter.busy = false;
		}
	}

	@Override
	public final void onFirstShow() {
		// On a fresh launch, if the service is already exporting, this window closes instead of
		// starting a second export.
		if (firstCreate) {
			if (ImportExportSrvc.isRunning(this)) {
				finish();
			} else {
				startExport(true);
			}
		}
	}

	@Override
	protected final void handleActivityResult(int requestCode,
			int resultCode, Intent data) {
		switch (requestCode) {
		default:
			super.handleActivityResult(requestCode, resultCode, data);
			break;
		case 10:
			// Only permission results are handled here; any result other than RESULT_OK closes the
			// window.
			if (RuntimePermissionsWnd.isPermissionResult(data)) {
				if (resultCode != RESULT_OK) {
					finish();
				}
			}
			break;
		}
	}

	@Override
	public final void onExportProgress(String type, int totalCount) {
		isExporterBusy();
		// An export_file update with at least one item restarts the export through the service.
		if (type.equals("export_file") && totalCount > 0) {
			startExport(true);
		}
	}

	@Override
	public final void onStartCheck() {
		final boolean pending = hasPendingWork();
		final boolean busy = isExporterBusy();
		if (!pending && !busy) {
			startExport(true);
		}
	}

	@Override
	public final String getTrackPath() {
		return "/Export";
	}

	private boolean hasPendingWork() {
		return exporter != null && exporter.pendingCount > 0;
	}

	private boolean isExporterBusy() {
		return exporter != null && exporter.busy;
	}

	private void startExport(boolean isRetry) {
		// A retry, a null or unready exporter, an ad-free licence or canRun returning false each
		// send the job to ImportExportSrvc. Only startExport(false) with a ready, runnable
		// exporter and no ad-free licence calls exporter.run() directly.
		if (isRetry || exporter == null || !exporter.isReady(this)
				|| LicenseInfo.get().adFree || !exporter.canRun()) {
			ImportExportSrvc.startExport(this);
		} else {
			exporter.run();
		}
	}

	private void refreshViews() {
		// okayButton is null until onCreate binds the views, so a call before then does nothing.
		if (okayButton != null) {
			if (exportDone) {
				// A successful finish leaves only the title and the okay button visible. A failed
				// one hides the button but leaves the messages and progress bar as they were.
				if (exportSuccess) {
					okayButton.setVisibility(View.VISIBLE);
					msgView.setVisibility(View.GONE);
					subMsgView.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
				} else {
					okayButton.setVisibility(View.GONE);
				}
			}
			titleView.setText(title);
			msgView.setText(message);
			subMsgView.setText(subMessage);
		}
	}

	@Override
	public final Object buildSaveState() {
		// Returns a Bundle of the five fields; onCreate reads getRetainedState back as such a
		// Bundle.
		super.buildSaveState();
		final Bundle state = new Bundle();
		saveState(state);
		return state;
	}

	private void saveState(Bundle state) {
		state.putBoolean(KEY_EXPORT_DONE, exportDone);
		state.putBoolean(KEY_EXPORT_SUCCESS, exportSuccess);
		state.putString(KEY_TITLE, title);
		state.putString(KEY_MESSAGE, message);
		state.putString(KEY_SUB_MESSAGE, subMessage);
	}

	public static boolean markDone(ExportWnd wnd) {
		// These setters change only the field: the screen follows after refreshViewsOf and the
		// retained copy after restoreState. Each returns the value it stored, so markDone always
		// returns true.
		wnd.exportDone = true;
		return true;
	}

	public static boolean setExportSuccess(ExportWnd wnd, boolean exportSuccess) {
		wnd.exportSuccess = exportSuccess;
		return exportSuccess;
	}

	public static String setTitleText(ExportWnd wnd, String title) {
		wnd.title = title;
		return title;
	}

	public static String setMessage(ExportWnd wnd, String message) {
		wnd.message = message;
		return message;
	}

	public static String setSubMessage(ExportWnd wnd, String subMessage) {
		wnd.subMessage = subMessage;
		return subMessage;
	}

	// writes the current state into the retained bundle, if there is one
	public static void restoreState(ExportWnd wnd) {
		final Bundle state = (Bundle) wnd.getRetainedState();
		if (state != null) {
			wnd.saveState(state);
		}
	}

	public static void refreshViewsOf(ExportWnd wnd) {
		wnd.refreshViews();
	}
}
