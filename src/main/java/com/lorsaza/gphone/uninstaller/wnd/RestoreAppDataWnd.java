/*
 * Restores app data from a chosen backup file by starting an import job and following its
 * progress. launch checks storage permission before Android Q and passes the file name and a
 * delete-first flag as extras. On first creation only, onCreate validates the request and starts
 * the job through ImportExportWorker.enqueue with the worker's keys. Progress arrives as broadcasts on
 * BackupRestorer.ACTION_PROGRESS, handled by resultReceiver, which is registered in onCreate and unregistered
 * in onDestroy. sentIntent and pendingIntent survive recreation through the saved-state bundle and
 * are replayed to the receiver in onRestoreInstanceState. While ExportHelper reports a recent
 * working file, back press and the home button are blocked.
 */
package com.lorsaza.gphone.uninstaller.wnd;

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
import com.lorsaza.gphone.uninstaller.io.ImportExportWorker;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import unnamed.BackupRestorer;
import unnamed.ReceiverHelper;
import unnamed.Pair3;
import unnamed.ExportHelper;
import unnamed.HostActivity;
import androidx.work.Data;
import unnamed.DebugLog;
import unnamed.InterstitialListener;
import unnamed.InterstitialAdController;
import unnamed.DispatchReceiver;
import androidx.core.os.BundleCompat;
import unnamed.AdManager;
import unnamed.DeviceFeatures2;

/**
 * A wnd for restoring user data for app to internal app data area.
 * */
public final class RestoreAppDataWnd extends HostActivity implements
        InterstitialListener {
    /**
     * Prefixing the extra keys with the class name keeps them from clashing with extras from other
     * components.
     */
    public static final String EXTRA_FILE = RestoreAppDataWnd.class.getName() + ".fn";
    public static final String EXTRA_DELETE_DATA = RestoreAppDataWnd.class.getName() + ".ded";
    /**
     * Bundle keys under which onSaveInstanceState stores sentIntent and pendingIntent.
     */
    public static final String STATE_SENT_INTENT;
    public static final String STATE_PENDING_INTENT;

    static {
        STATE_SENT_INTENT = RestoreAppDataWnd.class.getName() + ".ssi";
        STATE_PENDING_INTENT = RestoreAppDataWnd.class.getName() + ".lsi";
    }

    /**
     * Before Android Q without storage permission, this returns without starting anything and
     * gives the caller no signal.
     */
    public static void launch(final Context callerWnd, final String outputFileName, final boolean deleteDataBeforeRestore) {
        if (!DeviceFeatures2.isQOrLater() &&
                !RuntimePermissionsWnd.hasStoragePermissions(callerWnd)) {
            return;
        }
        final Intent intent = new Intent(callerWnd, RestoreAppDataWnd.class);
        intent.putExtra(EXTRA_FILE, outputFileName);
        intent.putExtra(EXTRA_DELETE_DATA, deleteDataBeforeRestore);
        callerWnd.startActivity(intent);
    }

    public TextView fileNameView;
    public TextView dataView;
    public TextView statusView;
    public ProgressBar progressBar;
    public Button actionButton;
    public DispatchReceiver resultReceiver;
    /**
     * Saved in onSaveInstanceState when non-null and fed back to resultReceiver after recreation.
     */
    public Intent sentIntent;
    public Intent pendingIntent;

    /** Called when the activity is first created. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wnd_restore_app_data);

        ShowTransparentNavigationBar(requireView(R.id.drawer_layout),
                requireView(R.id.root_container));
        SetSupportActionBar(R.id.main_toolbar);

        final String fileName = getIntent().getStringExtra(EXTRA_FILE);
        // A missing or empty file name finishes before any receiver is registered, so
        // resultReceiver stays null; onDestroy checks for that.
        if (TextUtils.isEmpty(fileName)) {
            finish();
            return;
        }
        final boolean deleteDataBeforeRestore = getIntent().getBooleanExtra(EXTRA_DELETE_DATA, false);
        fileNameView = (TextView) requireView(R.id.file_name);
        dataView = (TextView) requireView(R.id.backup_data);
        statusView = (TextView) requireView(R.id.status);
        progressBar = (ProgressBar) requireView(R.id.progress);
        actionButton = (Button) requireView(R.id.btn_action);
        // Shown once the import has ended: closes the window.
        actionButton.setOnClickListener(v -> finish());
        resultReceiver = new DispatchReceiver(this, (byte) 10);
        // The receiver is registered before the job is started below, so broadcasts sent once the
        // job is running reach it.
        final IntentFilter filter = new IntentFilter(BackupRestorer.ACTION_PROGRESS);
        ReceiverHelper.registerReceiverCompat(this,
                resultReceiver, filter);

        // The job starts only on first creation; on recreation the existing job continues, and its
        // state comes back from the bundle.
        if (savedInstanceState == null) {
            // If a working file is recent, the window closes without starting a second job.
            if (ExportHelper.isWorkingFileRecent(this)) {
                finish();
                return;
            }
            if (ExportHelper.isWorkingFileRecent(this)) {
                DebugLog.log(this, "backup/restore/exporting, ignored!");
                return;
            }
            // Before Q, a missing storage permission only logs, and the window stays open with no
            // job.
            if (!DeviceFeatures2.isQOrLater() && !RuntimePermissionsWnd.hasStoragePermissions(this)) {
                DebugLog.log(this, "import permissions not granted, ignored!");
                return;
            }
            // Each Pair3 holds the worker key in first and the value in second; type 0 and auto
            // false are fixed, and the file name and delete flag come from the launch extras.
            final Pair3[] args = new Pair3[] {
                    new Pair3(ImportExportWorker.KEY_TYPE, 0),
                    new Pair3(ImportExportWorker.KEY_AUTO, Boolean.FALSE),
                    new Pair3(ImportExportWorker.KEY_FILE_NAME, fileName),
                    new Pair3(ImportExportWorker.KEY_DELETE_EXISTING, deleteDataBeforeRestore),
            };
            final Data.Builder builder = new Data.Builder();
            for (final Pair3 arg : args) {
                builder.put((String) arg.first, arg.second);
            }
            ImportExportWorker.enqueue(this, builder.build());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.wnd_import_app_data, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // This undoes the registrations, mirroring onCreate; the null check covers the early
        // finish for an empty file name.
        InterstitialAdController.removeListener(this);
        if (resultReceiver != null) {
            ReceiverHelper.unregisterReceiverSafely(this,
                    resultReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            // While a working file is recent, home is consumed so the user cannot navigate up
            // mid-job; otherwise super handles it.
            if (ExportHelper.isWorkingFileRecent(this)) {
                return true;
            }
        } else if (id == R.id.menu_import_log) {
            startActivity(new Intent(this, ImportLogWnd.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The sent intent is replayed before the pending one, each only if it was saved.
        Intent si = BundleCompat.getParcelable(savedInstanceState,
                STATE_SENT_INTENT, Intent.class);
        if (si != null) {
            resultReceiver.onReceive(this, si);
        }
        si = BundleCompat.getParcelable(savedInstanceState, STATE_PENDING_INTENT, Intent.class);
        if (si != null) {
            resultReceiver.onReceive(this, si);
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        final int wndResumedCount = GetResumeFragmentsCalledCount();
        // The interstitial is posted only on the first resume, so coming back to the window does
        // not post it again.
        if (wndResumedCount == 1) {
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
        // Re-evaluated on every resume, so back press is enabled again once no recent working file
        // is reported.
        SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sentIntent != null) {
            outState.putParcelable(STATE_SENT_INTENT, sentIntent);
        }
        if (pendingIntent != null) {
            outState.putParcelable(STATE_PENDING_INTENT, pendingIntent);
        }
    }

    public final String getScreenRoute() {
        return "/RestoreAppData";
    }

    /**
     * Null means no ad manager for this window.
     */
    @Override
    public final AdManager CreateAdManager() {
        return null;
    }

    @Override
    public final void onCheckChanged(boolean importing) {

    }

    @Override
    public final void onExitRequested() {

    }
}
