/*
 * Screen that runs an automatic export through ImportExportWorker and shows its progress.
 * ProgressEvent messages from the event bus update the failure and cancellation flags and the
 * status, size and count texts. saveState writes these to a Bundle, which onCreate restores from
 * the retained non-configuration instance when there is one, otherwise from the saved instance
 * state. startExport checks for a running job and for storage access before it enqueues the work,
 * and the page callbacks decide when it is called.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.io.ImportExportWorker;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.Locale;

import unnamed.AppUsageSettings;
import unnamed.DocumentInfo;
import unnamed.DocumentNode;
import unnamed.ConfirmDialogFragment;
import unnamed.LicenseState;
import unnamed.DebugLog;
import unnamed.DeviceFeatures2;
import unnamed.DialogFragmentBase;
import unnamed.EventBus2;
import unnamed.EventBusLifecycleObserver;
import unnamed.ExportHelper;
import androidx.work.Data;
import unnamed.HostActivity;
import unnamed.Pair3;
import unnamed.PageCallbacks;
import unnamed.ProgressEvent;
import unnamed.AdManager;

public final class BackupAppDataWnd extends HostActivity implements PageCallbacks {

    /**
     * Bundle keys for the five saved fields: the class name plus a distinct suffix each.
     */
    public static final String KEY_FAILED = BackupAppDataWnd.class.getName() + ".s";
    public static final String KEY_CANCELLED = BackupAppDataWnd.class.getName() + ".d";
    public static final String KEY_STATUS = BackupAppDataWnd.class.getName() + ".tt";
    public static final String KEY_SIZE = BackupAppDataWnd.class.getName() + ".mm";
    public static final String KEY_COUNT = BackupAppDataWnd.class.getName() + ".sm";

    public ConfirmDialogFragment exportViewModel;
    public boolean failed;
    public boolean cancelled;
    public TextView statusView;
    public TextView sizeView;
    public TextView countView;
    public ProgressBar progressBar;
    public Button cancelButton;
    /**
     * True only when onCreate ran without saved state. onFirstShow relies on it so an export
     * starts only on a fresh launch.
     */
    public boolean firstLaunch;
    public String statusText;
    public String sizeText;
    public String countText;

    @Override
    public final AdManager CreateAdManager() {
        return null;
    }

    @Override
    public final void onActivityResultFragments(final int requestId, final int resultCode, final Intent data) {
        if (requestId == 10) {
            if (RuntimePermissionsWnd.hasStorageFlag(data)) {
                if (resultCode != RESULT_OK) {
                    finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131493315);
        ShowTransparentNavigationBar(requireView(2131297957), requireView(2131297959));
        SetSupportActionBar(2131297958);

        this.firstLaunch = savedInstanceState == null;

        this.statusView = (TextView) requireView(2131297945);
        this.sizeView = (TextView) requireView(2131297589);
        this.countView = (TextView) requireView(2131297892);
        this.progressBar = (ProgressBar) requireView(2131297752);
        this.cancelButton = (Button) this.requireView(2131297665);
        // The button is shown once the run has ended (see updateViews): it closes the window.
        this.cancelButton.setOnClickListener(v -> finish());
        this.countText = null;
        this.statusText = null;
        // Until the first progress event, the size line shows this string resource and the count
        // and status lines stay empty.
        this.sizeText = this.getString(2131886347);
        this.failed = false;
        this.cancelled = false;

        // A Bundle retained across a configuration change wins over savedInstanceState. Each field
        // keeps the default above when its key is missing.
        Bundle restoredState = (Bundle) this.getLastCustomNonConfigurationInstance();
        if (restoredState != null) {
            savedInstanceState = restoredState;
        }
        if (savedInstanceState != null) {
            this.failed = savedInstanceState.getBoolean(BackupAppDataWnd.KEY_FAILED, this.failed);
            this.cancelled = savedInstanceState.getBoolean(BackupAppDataWnd.KEY_CANCELLED, this.cancelled);
            this.statusText = savedInstanceState.getString(BackupAppDataWnd.KEY_STATUS, this.statusText);
            this.sizeText = savedInstanceState.getString(BackupAppDataWnd.KEY_SIZE, this.sizeText);
            this.countText = savedInstanceState.getString(BackupAppDataWnd.KEY_COUNT, this.countText);
        }

        this.updateViews();

        new EventBusLifecycleObserver(EventBus2.DEFAULT_BUS, this, this);
        final AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
        if (!DeviceFeatures2.isQOrLater()) {
            RuntimePermissionsWnd.requestStoragePermissions(this);
        }

        final String companionTag = ConfirmDialogFragment.DIALOG_TAG;
        // If a ConfirmDialogFragment is already present, it is kept in exportViewModel with
        // finishOnConfirm set.
        this.exportViewModel = DialogFragmentBase.findFragment(this, ConfirmDialogFragment.class, false);
        ConfirmDialogFragment exportViewModel = this.exportViewModel;
        if (exportViewModel != null) {
            exportViewModel.finishOnConfirm = true;
        }
    }

    /**
     * A type 1 event sets failed, clears cancelled and names the file by its display name, falling
     * back to its plain name. A type 3 event sets failed and cancelled, with a status taken from
     * the ExportHelper log or the file name. A type 2 event only updates the progress texts. Other
     * types are ignored. The back-press lock is re-evaluated only after types 1 and 3, because
     * type 2 returns before that step.
     */
    public void onEventMainThread(final ProgressEvent event) {
        Bundle record = null;
        String name;

        final int eventType = event.type;
        final DocumentNode file = event.file;
        final int count = event.count;

        if (eventType == 1) {
            this.failed = true;
            this.cancelled = false;

            name = "";

            if (file != null) {
                name = file.getName();
                if (name == null) {
                    name = file.getName();
                }
            }

            this.statusText = getString(2131886952, name);

            // When a retained Bundle exists, it is rewritten in place to match the new fields.
            record = (Bundle) this.getLastCustomNonConfigurationInstance();
            if (record != null) {
                this.saveState(record);
            }
            this.updateViews();
        } else if (eventType == 3) {
            this.failed = true;
            this.cancelled = true;

            final String log = ExportHelper.getLog();
            if (log == null) {

                name = "";

                if (file != null) {
                    name = file.getName();
                }
                this.statusText = getString(2131886951, name);
            } else {
                this.statusText = getString(2131886950, log);
            }

            record = (Bundle) this.getLastCustomNonConfigurationInstance();
            if (record != null) {
                this.saveState(record);
            }

            this.updateViews();
        } else if (eventType == 2) {
            // Locale.US keeps the digits ASCII. With done 3 and total 10, the size line reads
            // "3/10".
            this.sizeText = String.format(Locale.US, "%d/%d",
                    event.current, event.total);

            // A count of one or less shows no count line. With index 2 and count 5, the line reads
            // "2/5".
            this.countText = count <= 1 ? (String) null :
                    event.index + "/" + count;

            record = (Bundle) this.getLastCustomNonConfigurationInstance();
            if (record != null) {
                this.saveState(record);
            }

            this.updateViews();
            return;
        } else {
            return;
        }

        this.SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(this));

    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();

        this.SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(this));
        // The page's first showing (its driver, the lost page host, is not in this copy).
        if (GetResumeFragmentsCalledCount() == 1) {
            this.onFirstShow();
        }
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        super.onRetainCustomNonConfigurationInstance();

        final Bundle state = new Bundle();
        this.saveState(state);

        return (Object) state;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        this.saveState(outState);
    }

    @Override
    public final void onResultCode(final int resultCode, final String dialogTag) {
        if (this.exportViewModel != null) {
            boolean confirmed = this.exportViewModel.confirmed;
        }
        
        // A resultCode of 1 or more starts the export without the gate. Zero or below clears the
        // dialog's confirmed flag through onCancelled.
        if (resultCode >= 1) {
            this.startExport(true);
        } else {
            this.onCancelled();
        }
    }

    /**
     * Does nothing until onCreate has looked up the views. Visibility changes only when failed is
     * set: with cancelled also set, the cancel button is shown and the size, count and progress
     * views are hidden; with failed alone, the cancel button is hidden. The texts are always
     * written, and a null text empties its line.
     */
    public final void updateViews() {
        if (this.cancelButton == null) {
            return;
        }

        if (this.failed) {
            if (this.cancelled) {
                cancelButton.setVisibility(View.VISIBLE);
                sizeView.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        }

        statusView.setText(statusText);
        sizeView.setText(sizeText);
        countView.setText(countText);
    }

    /**
     * Writes the same five keys that onCreate reads back. It is used for the instance state, for
     * the retained Bundle and after each event.
     */
    public final void saveState(final Bundle state) {
        state.putBoolean(KEY_FAILED, failed);
        state.putBoolean(KEY_CANCELLED, cancelled);
        state.putString(KEY_STATUS, statusText);
        state.putString(KEY_SIZE, sizeText);
        state.putString(KEY_COUNT, countText);
    }

    /**
     * When skipBusyCheck is false and the ExportGate is neither busy nor running, this method
     * never exports. It either auto-confirms through the dialog or shows the purchase dialog, then
     * returns. Only a busy or running gate, or skipBusyCheck true, reaches the checks below.
     */
    public final void startExport(boolean skipBusyCheck) {
        ConfirmDialogFragment exportViewModel = null;

        if (!skipBusyCheck) {
            // Locked: a licence is needed and no PRO was bought.
            final LicenseState instance = LicenseState.INSTANCE;
            if (!instance.isLicensed(this) && !instance.unlocked.get()) {
                if (this.exportViewModel != null) {
                    exportViewModel = this.exportViewModel;
                    if (this.exportViewModel.isOfferEnabled(this) &&
                            this.exportViewModel.isReady()) {
                        this.exportViewModel.showDialog();
                        return;
                    }
                }
                final AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
                AppUsageSettings.showPurchaseDialog(this);
                return;
            }
        }

        // The request is dropped with a log line while ExportHelper reports a recent working file.
        if (ExportHelper.isWorkingFileRecent(this)) {
            DebugLog.log(this, "backup/restore/exporting, ignored!");
            return;
        }

        AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
        final boolean hasPermissions;
        // On Q and later, the backup location must exist, be a local file or pass document.騺(),
        // and also pass document.碁(). Earlier versions need the runtime storage permission
        // instead.
        if (DeviceFeatures2.isQOrLater()) {
            final DocumentInfo backupDir = AppUsageSettings.getBackupFile(this);
            if (backupDir != null) {
                final androidx.documentfile.provider.DocumentFile document = backupDir.document;
                hasPermissions = (backupDir.isLocalFile() || document.canRead()) && document.canWrite();
            } else {
                hasPermissions = false;
            }
        } else {
            hasPermissions = RuntimePermissionsWnd.hasStoragePermissions(this);
        }
        if (!hasPermissions) {
            DebugLog.log(this, "export permissions not granted, ignored!");
            return;
        }

        // The work extras are KEY_TYPE 0 and KEY_AUTO true, added through builder.put with the
        // value before the key.
        final Pair3[] params = new Pair3[2];
        params[0] = new Pair3(ImportExportWorker.KEY_TYPE, 0);
        params[1] = new Pair3(ImportExportWorker.KEY_AUTO, true);
        final Data.Builder builder = new Data.Builder();
        for (int i = 0; i < 2; i++) {
            Pair3 pair = params[i];
            final String first = (String) pair.first;
            final Object second = pair.second;
            builder.put(first, second);
        }
        ImportExportWorker.enqueue(this, builder.build());
    }

    @Override
    public final void onDataChanged() {

    }

    @Override
    public final void onCancelled() {
        // Clears the dialog's confirmed flag so that onRefresh and onVisible can start the export
        // again.
        if (this.exportViewModel != null) {
            this.exportViewModel.confirmed = false;
        }
    }

    /**
     * Starts the export, skipping the gate, only when no dialog is pending and none was confirmed.
     * onVisible makes the same test but goes through the gate.
     */
    @Override
    public final void onRefresh() {
        boolean pendingDialog = this.exportViewModel != null
                && this.exportViewModel.pendingCount > 0;

        boolean confirmation = this.exportViewModel != null
                && this.exportViewModel.confirmed;

        if (!pendingDialog && !confirmation) {
            this.startExport(true);
        }
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final String getTrackingPath() {
        return "/Export";
    }

    @Override
    public final void onFirstShow() {
        // On a fresh launch, the screen closes if a working file is already recent. Otherwise it
        // starts the export directly.
        if (this.firstLaunch) {
            if (ExportHelper.isWorkingFileRecent(this)) {
                this.finish();
            } else {
                this.startExport(true);
            }
        }
    }

    @Override
    public final void onVisible() {
        boolean pendingDialog = this.exportViewModel != null
                && this.exportViewModel.pendingCount > 0;

        boolean confirmation = this.exportViewModel != null
                && this.exportViewModel.confirmed;

        if (!pendingDialog && !confirmation) {
            this.startExport(false);
        }
    }
}
