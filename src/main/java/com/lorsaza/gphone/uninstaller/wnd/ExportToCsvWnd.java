/*
 * Runs a CSV export of one data kind chosen in a spinner, over a start and end date, and shows its
 * progress and outcome. A click on export either starts ImportExportWorker.startExport directly
 * or, when PurchaseStatus reports a purchase and its flag is clear, goes through exportModel's
 * dialog or the purchase dialog; onAdResult can also start the export. ProgressEvent callbacks
 * from the event bus set hasResult, failed, noStorage, statusMessage and exportFile. Those fields
 * plus active form the screen state: saveState writes it to both the saved-instance and the
 * retained bundle, onCreate reads it back from either, and updateViews redraws every panel and
 * button from it. Each handler that changes the state calls saveRetainedState and then
 * updateViews.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.io.ImportExportWorker;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import java.text.DateFormat;
import java.text.Format;
import java.util.Locale;

import unnamed.InterstitialListener;
import unnamed.AppUsageSettings;
import unnamed.DocumentNode;
import androidx.core.os.BundleCompat;
import unnamed.ConfirmDialogFragment;
import unnamed.DetailFragment;
import unnamed.DeviceFeatures2;
import unnamed.DialogFragmentBase;
import unnamed.MessageDialogFragment;
import unnamed.EventBus2;
import unnamed.EventBusLifecycleObserver;
import unnamed.ExportHelper;
import unnamed.ExportStateHost;
import unnamed.ExportToCsvSpinnerListener;
import unnamed.HostActivity;
import unnamed.InterstitialAdController;
import unnamed.LocaleHelper;
import unnamed.PolicyUtils;
import unnamed.ProgressEvent;
import unnamed.AdManager;
import unnamed.LicenseState;
import unnamed.SchemaBuilder;
import unnamed.WebMessageBridge;
import unnamed.BackupFile;

/**
 * Exports the selected table to a CSV file and offers to share the result.
 */
public final class ExportToCsvWnd extends HostActivity implements View.OnClickListener, ExportStateHost, InterstitialListener {
	/**
	 * Intent extra holding the mode value; onCreate falls back to 1 when it is absent.
	 */
	public static final String extraMode = ExportToCsvWnd.class.getName() + ".ht";
	/**
	 * Bundle keys that saveState writes and onCreate restores; the two dates are saved under the
	 * intent extra names extraStartDate and extraEndDate.
	 */
	public static final String stateKeyActive = ExportToCsvWnd.class.getName() + ".r";
	public static final String stateKeyHasResult = ExportToCsvWnd.class.getName() + ".s";
	public static final String stateKeyFailed = ExportToCsvWnd.class.getName() + ".d";
	public static final String stateKeyNoStorage = ExportToCsvWnd.class.getName() + ".e";
	public static final String stateKeyMessage = ExportToCsvWnd.class.getName() + ".tt";
	public static final String stateKeyFileUri = ExportToCsvWnd.class.getName() + ".fn";
	/**
	 * Both dates are epoch milliseconds, and startWithMode sets both to the current time.
	 */
	public static final String extraStartDate = ExportToCsvWnd.class.getName() + ".bt";
	public static final String extraEndDate = ExportToCsvWnd.class.getName() + ".et";

	/**
	 * One of the values in the modes array built in onCreate; 4 pins startDate to endDate, and 4
	 * or 256 hide the buttons and options panels.
	 */
	public int mode;
	public long startDate, endDate;

	/** mode, startDate and endDate as the date-picker result listener names them (rangeMode, startTime, endTime). */
	public final int getRangeMode() {
		return mode;
	}

	public final long getStartTime() {
		return startDate;
	}

	public final void setStartTime(long time) {
		startDate = time;
	}

	public final long getEndTime() {
		return endDate;
	}

	public final void setEndTime(long time) {
		endDate = time;
	}

	/** startDate and endDate as the other date-picker listener names them (rangeStart, rangeEnd). */
	public final long getRangeStart() {
		return startDate;
	}

	public final void setRangeStart(long time) {
		startDate = time;
	}

	public final long getRangeEnd() {
		return endDate;
	}

	public final void setRangeEnd(long time) {
		endDate = time;
	}

	/** Redraws the panels after a picked date changed the range (updateViews). */
	public final void refreshRange() {
		updateViews();
	}
	/**
	 * active false is drawn as an export in progress; hasResult marks a finished export, failed
	 * one that finished with errors, and noStorage a failure for which ExportHelper.getLog
	 * returned text.
	 */
	public boolean active, hasResult, failed, noStorage;
	public String statusMessage;
	/**
	 * Output of the last export, kept across recreation by its Uri and rebuilt with
	 * BackupFile.fromUri.
	 */
	public DocumentNode exportFile;
	/**
	 * Null until the end of onCreate, and onClick treats a null value as not enabled.
	 */
	public ConfirmDialogFragment exportModel;

	public Spinner modeSpinner;
	public View resultPanel;
	public TextView titleText;
	public TextView progressText;
	public ProgressBar progressBar;
	public Button exportButton, cancelButton, retryButton, shareButton;
	public View buttonsPanel, optionsPanel, exportPanel;
	public Button startDateButton, endDateButton, endDateLabel;

	/**
	 * Both dates start at the same instant, so the start and end buttons show the same day.
	 */
	public static void startWithMode(Context context, int mode) {
		final long now = System.currentTimeMillis();
		context.startActivity(new Intent(context, ExportToCsvWnd.class).putExtra(extraMode, mode).putExtra(extraStartDate, now).putExtra(extraEndDate, now));
	}

	@Override
	public final AdManager CreateAdManager() {
		return null;
	}

	@Override
	public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The window closes only when RuntimePermissionsWnd.hasStorageFlag is true for the
		// returned data and the result is not OK; other request codes are ignored.
		case 10:
			final boolean isPmsChanged = RuntimePermissionsWnd.hasStorageFlag(data);
			if (isPmsChanged && resultCode != RESULT_OK) {
				finish();
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == R.id.export_btn) {
			final LicenseState purchaseStatus = LicenseState.INSTANCE;
			// Only when a purchase is reported and the flag is clear does the export go through a
			// dialog: the confirmation when exportModel is enabled and ready, else the purchase
			// dialog; every other case starts the export at once.
			if (purchaseStatus.needsLicense(this) && !purchaseStatus.unlocked.get()) {
				final ConfirmDialogFragment helper = exportModel;
				if (helper != null && helper.isOfferEnabled(this) && exportModel.isReady()) {
					exportModel.showDialog();
				} else {
					AppUsageSettings.showPurchaseDialog(this);
				}
			} else {
				ImportExportWorker.startExport(this, mode, startDate, endDate);
			}
		} else if (id == R.id.cancel_btn) {
			finish();
		} else if (id == R.id.retry_btn) {
			// Retry opens a new instance with the same mode and date range, then posts a
			// RefreshRunnable 150 ms later.
			final Intent it = new Intent(this, ExportToCsvWnd.class);
			it.putExtra(extraMode, mode);
			it.putExtra(extraStartDate, startDate);
			it.putExtra(extraEndDate, endDate);
			startActivity(it);
			// The new instance replaces this one: this window closes 150 ms later.
			PostDelayed(this::finish, 150);
		} else if (id == R.id.share_btn) {
			if (exportFile != null) {
				// The file goes out as a content Uri with read permission granted to the receiver;
				// if no app can take the send, startActivity throws and an error dialog is shown
				// instead.
				Uri shareFile = exportFile.getShareUri(this);
				Intent it = new Intent(Intent.ACTION_SEND);
				it.putExtra(Intent.EXTRA_STREAM, shareFile);
				it.setType("text/csv");
				it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try {
					startActivity(it);
				} catch (Exception e) {
					MessageDialogFragment.showMessage(this, getString(R.string.error), getString(R.string.invalid_operation));
				}
			}
		} else if (id == R.id.start_date_btn) {
			showDatePicker(startDate, true);
		} else if (id == R.id.end_date_btn) {
			showDatePicker(endDate, false);
		} else if (id == R.id.end_date_label) {
			showDatePicker(endDate, false);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wnd_export_to_csv);
		ShowTransparentNavigationBar(requireView(R.id.indeterminate_progress), requireView(R.id.data_panel));
		SetSupportActionBar(R.id.toolbar);

		// Defaults when the intent lacks extras: mode 1, and both dates set to the current time.
		mode = 1;
		startDate = endDate = System.currentTimeMillis();
		if (getIntent() != null) {
			mode = getIntent().getIntExtra(extraMode, mode);
			startDate = getIntent().getLongExtra(extraStartDate, startDate);
			endDate = getIntent().getLongExtra(extraEndDate, endDate);
		}

		// Fresh state: active with no result, so updateViews shows the editable form.
		active = true;
		hasResult = false;
		failed = false;
		noStorage = false;
		statusMessage = null;
		exportFile = null;
		// Mode 4 uses a single date, so the start is pinned to the end; saved dates restored below
		// can still override this.
		if (mode == 4) {
			startDate = endDate;
		}

		// A bundle retained across a configuration change replaces the saved-instance bundle,
		// because saveRetainedState keeps it current while events arrive.
		final Bundle retainedState = (Bundle)getLastCustomNonConfigurationInstance();
		if (retainedState != null) {
			savedInstanceState = retainedState;
		}
		if (savedInstanceState != null) {
			active = savedInstanceState.getBoolean(stateKeyActive, active);
			hasResult = savedInstanceState.getBoolean(stateKeyHasResult, hasResult);
			failed = savedInstanceState.getBoolean(stateKeyFailed, failed);
			noStorage = savedInstanceState.getBoolean(stateKeyNoStorage, noStorage);
			statusMessage = savedInstanceState.getString(stateKeyMessage);
			final Uri uri = BundleCompat.getParcelable(savedInstanceState, stateKeyFileUri, Uri.class);
			exportFile = (uri != null ? DocumentNode.fromUri(this, uri) : null);
			startDate = savedInstanceState.getLong(extraStartDate, startDate);
			endDate = savedInstanceState.getLong(extraEndDate, endDate);
		}

		// modes and entries are parallel, so spinner index i stands for modes[i]. Example: mode 8
		// matches index 3, the permission entry; a mode not in the array keeps index 0, the
		// installed entry.
		final int[] modes = { 2, 1, 4, 8, 32, 16, 64, 128, 256 };
		int selectedMode = 0;
		final String[] entries = { getString(R.string.item_installed), getString(R.string.item_uninstalled),
			getString(R.string.item_usage), getString(R.string.item_permission), getString(R.string.item_activity),
			getString(R.string.item_receiver), getString(R.string.item_service), getString(R.string.item_provider),
			getString(R.string.item_detailed_usage) };
		for (int i = 0; i < modes.length; ++i) {
			if (mode == modes[i]) {
				selectedMode = i;
			}
		}
		final ArrayAdapter adapter = new ArrayAdapter(this, R.layout.popup_item, entries);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner = (Spinner)requireView(R.id.mode);
		modeSpinner.setAdapter(adapter);
		modeSpinner.setSelection(selectedMode);
		modeSpinner.setOnItemSelectedListener(new ExportToCsvSpinnerListener(this, modes));

		resultPanel = requireView(R.id.result_panel);
		titleText = (TextView)requireView(R.id.status_text);
		progressText = (TextView)requireView(R.id.progress_text);
		progressBar = (ProgressBar)requireView(R.id.progress_bar);
		exportButton = (Button)requireView(R.id.export_btn);
		exportButton.setOnClickListener(this);
		cancelButton = (Button)requireView(R.id.cancel_btn);
		cancelButton.setOnClickListener(this);
		retryButton = (Button)requireView(R.id.retry_btn);
		retryButton.setOnClickListener(this);
		shareButton = (Button)requireView(R.id.share_btn);
		shareButton.setOnClickListener(this);
		buttonsPanel = requireView(R.id.buttons_panel);
		optionsPanel = requireView(R.id.options_panel);
		exportPanel = requireView(R.id.export_panel);
		startDateButton = (Button)requireView(R.id.start_date_btn);
		startDateButton.setOnClickListener(this);
		endDateButton = (Button)requireView(R.id.end_date_btn);
		endDateButton.setOnClickListener(this);
		endDateLabel = (Button)requireView(R.id.end_date_label);
		endDateLabel.setOnClickListener(this);

		// Draws the restored state once all views are bound; before this, updateViews returns
		// early.
		updateViews();

		// interstitial ad support
		AdInterstitialManager.GetInstance().register(this);

		DetailFragment.showFragment(this, new WebMessageBridge(this, (byte)12));
		// subscribes this window to export events
		new EventBusLifecycleObserver(EventBus2.DEFAULT, this, this);

		// Storage permission is requested only when scoped storage is not in effect.
		if (!DeviceFeatures2.usesScopedStorage()) {
			RuntimePermissionsWnd.requestStoragePermissions(this);
		}
		exportModel = DialogFragmentBase.findFragment(this, ConfirmDialogFragment.class, true);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.export_to_csv, menu);
		return true;
	}

	/**
	 * Type 1 is the export file created, 3 the export's end (the file written unless
	 * ExportHelper.getLog holds errors) and 2 a count update; any other type is ignored.
	 */
	public void onEventMainThread(ProgressEvent event) {
		if (event.type == 1) {
			hasResult = true;
			failed = false;
			noStorage = false;
			exportFile = event.file;
			// The shown name falls back from the display name to the file name, and to an empty
			// string when there is no file.
			String fileName = "";
			if (exportFile != null) {
				fileName = exportFile.getName();
				if (fileName == null) {
					fileName = exportFile.getFilePath();
				}
			}
			statusMessage = getString(R.string.export_complete, fileName);
			progressText.setText(R.string.export_to_csv_status);
			// The retained bundle is updated first, so a configuration change does not bring back
			// the in-progress state.
			saveRetainedState();
			updateViews();
			SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(this));
		} else if (event.type == 3) {
			hasResult = true;
			failed = true;
			// A non-null log marks a storage failure: no file is kept and the share button stays
			// hidden. A null log keeps the event's file so it can still be shared.
			String noStorages = ExportHelper.getLog();
			if (noStorages == null) {
				exportFile = event.file;
				noStorages = (event.file != null ? event.file.getName() : "");
				statusMessage = getString(R.string.export_complete, noStorages);
			} else {
				noStorage = true;
				exportFile = null;
				statusMessage = getString(R.string.export_complete_with_no_storage, noStorages);
			}
			saveRetainedState();
			updateViews();
			SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(this));
		} else if (event.type == 2) {
			// Only the text changes, formatted with Locale.US, for example 3/10.
			progressText.setText(String.format(Locale.US, "%d/%d", event.current, event.total));
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// While the window is not visible, menu items are ignored but still reported as handled.
		if (!IsVisible()) {
			return true;
		}
		if (item.getItemId() == R.id.menu_show_export_dir) {
			AppUsageSettings.ensureExportDir(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// The ad display is posted only on the first resume.
		if (GetResumeFragmentsCalledCount() == 1) {
			AdInterstitialManager.Companion.postAdDisplay(this);
		}

		SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(this));
	}

	@Override
	public final void onPaused() {
	}

	@Override
	public final void onDestroy() {
		InterstitialAdController.removeListener(this);
		super.onDestroy();
	}

	@Override
	public final Object onRetainCustomNonConfigurationInstance() {
		super.onRetainCustomNonConfigurationInstance();
		final Bundle outState = new Bundle();
		saveState(outState);
		return outState;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveState(outState);
	}

	@Override
	public final void onVisibilityChanged(boolean show) {
	}

	@Override
	public final void onStopped() {
	}

	@Override
	public final String getTrackingPath() {
		return "/ExportToCsv";
	}

	// interstitial ad support
	@Override
	public final void onAdResult(int resultCode, String feature) {
		// Any result code of 1 or more starts the export with the current mode and range; lower
		// codes do nothing.
		if (resultCode >= 1) {
			ImportExportWorker.startExport(this, mode, startDate, endDate);
		}
	}

	public final void showDatePicker(long date, boolean isStartDatePicker) {
		// Stores isStartDatePicker under the key be in the bundle passed to the picker, which
		// opens at date.
		var bundle = SchemaBuilder.createBundle("be", isStartDatePicker);
		PolicyUtils.showDatePicker(this, getSupportFragmentManager(), bundle, date, 0L);
	}

	public final void saveRetainedState() {
		// Writes only when the activity was recreated with a retained bundle; otherwise nothing is
		// kept beyond the normal saved state.
		final Bundle retainedState = (Bundle)getLastCustomNonConfigurationInstance();
		if (retainedState != null) {
			saveState(retainedState);
		}
	}

	public final void saveState(Bundle outState) {
		outState.putBoolean(stateKeyActive, active);
		outState.putBoolean(stateKeyHasResult, hasResult);
		outState.putBoolean(stateKeyFailed, failed);
		outState.putBoolean(stateKeyNoStorage, noStorage);
		outState.putString(stateKeyMessage, statusMessage);
		// The file is stored by its Uri, or null when there is none, and onCreate rebuilds it with
		// BackupFile.fromUri.
		outState.putParcelable(stateKeyFileUri, (exportFile == null ? null : exportFile.getUri()));
		outState.putLong(extraStartDate, startDate);
		outState.putLong(extraEndDate, endDate);
	}

	/**
	 * onActive, onInactive and onReload each set active, refresh the retained bundle and redraw;
	 * only onInactive puts the screen into the running look.
	 */
	@Override
	public final void onActive() {
		active = true;
		saveRetainedState();
		updateViews();
	}

	@Override
	public final void onInactive() {
		active = false;
		saveRetainedState();
		updateViews();
	}

	@Override
	public final void onReload() {
		active = true;
		saveRetainedState();
		updateViews();
	}

	@Override
	public final void onResumed() {
	}

	/**
	 * Handles three cases: running (not active), finished (hasResult) and the idle form. The first
	 * two lock the form and hide the export button below.
	 */
	public final void updateViews() {
		if (exportButton == null) {
			// views are not set up yet
			return;
		}

		final int mode = this.mode;
		View searchPanel = buttonsPanel;
		// Panel visibility depends only on mode: 4 shows exportPanel alone, 256 shows none of the
		// three, and every other mode shows the buttons and options panels.
		if (mode != 4) {
			if (mode != 256) {
				searchPanel.setVisibility(View.VISIBLE);
				optionsPanel.setVisibility(View.VISIBLE);
			} else {
				searchPanel.setVisibility(View.GONE);
				optionsPanel.setVisibility(View.GONE);
			}
			exportPanel.setVisibility(View.GONE);
		} else {
			searchPanel.setVisibility(View.GONE);
			optionsPanel.setVisibility(View.GONE);
			exportPanel.setVisibility(View.VISIBLE);
		}

		// Running: the progress bar and status are visible, with no action buttons.
		if (!active) {
			resultPanel.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			progressText.setText(R.string.export_to_csv_status);
			progressBar.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			retryButton.setVisibility(View.GONE);
		} else if (hasResult) {
			final boolean failed = this.failed;
			resultPanel.setVisibility(View.VISIBLE);
			// A failure offers cancel and retry, and offers share only when a file exists and
			// storage was available; a success keeps progress visible and shows no buttons.
			if (failed) {
				progressText.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				shareButton.setVisibility((!noStorage && exportFile != null ? View.VISIBLE : View.GONE));
				cancelButton.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
			} else {
				progressText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				retryButton.setVisibility(View.GONE);
			}
		} else {
			// Idle form: everything is editable, and the early return skips the locking below.
			resultPanel.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			retryButton.setVisibility(View.GONE);
			exportButton.setVisibility(View.VISIBLE);
			modeSpinner.setEnabled(true);
			startDateButton.setEnabled(true);
			endDateButton.setEnabled(true);
			endDateLabel.setEnabled(true);
			updateDateButtons();
			titleText.setText(statusMessage);
			return;
		}

		exportButton.setVisibility(View.GONE);
		modeSpinner.setEnabled(false);
		startDateButton.setEnabled(false);
		endDateButton.setEnabled(false);
		endDateLabel.setEnabled(false);
		updateDateButtons();
		titleText.setText(statusMessage);
	}

	public final void updateDateButtons() {
		// Date format is set to DateFormat.LONG
		final Format format = DateFormat.getDateInstance(DateFormat.LONG, LocaleHelper.getCurrentLocale());
		// Uses the locale from LocaleHelper; the formatted end date appears on both the end button
		// and the end label.
		startDateButton.setText(format.format(startDate));
		final CharSequence text = format.format(endDate);
		endDateButton.setText(text);
		endDateLabel.setText(text);
	}
}
