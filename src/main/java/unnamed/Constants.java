/*
 * Holds one int constant, VALUE, set to zero in a static initializer.
 *
 * It is also the startup host activity, the base of the launcher (free/MainWnd): it shows the
 * loading screen, runs the startup steps of StartupStepTask in order (0 to 8, then the licence and
 * ads step) through its StartupRunner, holds while a step's screen or dialog is open and resumes
 * when that returns, and at the end routes to the package-table build or to the home screen chosen
 * by default_wnd. Notifications, widgets and shortcuts name the window to open in EXTRA_KEY; the
 * other EXTRA_ names below are that same key, and EXTRA_BUNDLE carries the window's extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.BuildPkgTblWnd;

public abstract class Constants extends HostActivity implements ConfirmDialogCallback {
    public static final int VALUE;

    static {
        VALUE = 0;
        Constants.class.getClassLoader();
    }

    /** Int extra: the window to open after startup (the home screen's KEY_SW). */
    public static final String EXTRA_KEY = MainWndBase.KEY_SW;
    public static final String EXTRA_TARGET = EXTRA_KEY;
    public static final String EXTRA_PAGE = EXTRA_KEY;
    public static final String EXTRA_START_PAGE = EXTRA_KEY;
    public static final String EXTRA_SCREEN = EXTRA_KEY;
    public static final String EXTRA_OPEN_TAB = EXTRA_KEY;
    public static final String KEY_TAB = EXTRA_KEY;
    public static final String EXTRA_CATEGORY_ID = EXTRA_KEY;
    public static final String EXTRA_FLAG = EXTRA_KEY;
    public static final String EXTRA_WND_ID = EXTRA_KEY;
    /** Bundle extra: the extras handed on to the window that is opened (the home screen's KEY_SW_ED). */
    public static final String EXTRA_BUNDLE = MainWndBase.KEY_SW_ED;
    public static final String bundleExtraKey = EXTRA_BUNDLE;
    /** Int extra: where the launch came from (a notification kind, a widget...). */
    public static final String EXTRA_SOURCE = MainWndBase.KEY_SRC;

    public final StartupRunner startup = new StartupRunner(this);
    public StepSettings settings;

    public final ActivityResultLauncher<Intent> setupLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new StepResult(this, true));
    public final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new StepResult(this, false));
    public final ActivityResultLauncher<Intent> aboutLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new StepResult(this, false));
    public final ActivityResultLauncher<Intent> adFreeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new StepResult(this, false));

    /**
     * Startup steps that open screens may run only when the app's start checks passed (onCreate
     * of the application set its main window); forUi also asks for the main (UI) process.
     */
    public static boolean isStartupAllowed(boolean forUi) {
        AppBase app = ObjectUtils.createDefault();
        if (app == null || !app.created || app.mainWndClass == null) {
            return false;
        }
        return !forUi || app.isMainProcess;
    }

    @Override
    public AdManager CreateAdManager() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new ViewModelProvider(this).get(StepSettings.class);
        setContentView(R.layout.main_wnd);
        Integer saved = (Integer) settings.savedState.get("step");
        int step = saved != null ? saved : 0;
        startup.start(step);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public final StartupRunner getStartup() {
        return startup;
    }

    public final StepSettings getSettings() {
        return settings;
    }

    /** Ends the hold that a step put on startup (its screen or dialog is done) and goes on. */
    public final void resumeStartup() {
        startup.resume();
    }

    /**
     * The startup check of step 8, run with the given mode: it opens the package-table build and
     * holds startup when the table is missing. Returns true when startup must wait for it.
     */
    public boolean runStartupCheck(int mode) {
        if (IsWndInvalid() || !ActivityHelper.shouldShowBuild(this)) {
            return false;
        }
        openBuild();
        return true;
    }

    /** Opens the package-table build, which restarts the home screen when done, and closes this. */
    public final void openBuild() {
        Intent intent = new Intent(this, BuildPkgTblWnd.class);
        intent.putExtra(BuildPkgTblWnd.extraAutoStart, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        MainRecv.sendInitDelayed(this, false, null);
        finish();
    }

    /**
     * Called once all steps are done (as BackgroundTaskCoroutine#19 does): opens the package-table
     * build when the table is missing, else the window the intent names (or the default home
     * screen); then sends the delayed init broadcast and closes the launcher.
     */
    public void onStartupDone() {
        if (isFinishing()) {
            return;
        }
        if (ActivityHelper.shouldShowBuild(this)) {
            openBuild();
            return;
        }
        Intent intent = getIntent();
        int target = 0;
        Bundle extras = null;
        if (intent != null) {
            target = intent.getIntExtra(EXTRA_KEY, 0);
            extras = intent.getExtras();
        }
        ProcessRestarter.restart(this, target, false, extras);
        MainRecv.sendInitDelayed(this, false, null);
        finish();
    }

    /** The query-all-packages agreement (step 2) was given: startup goes on. */
    @Override
    public void onConfirm(String tag) {
        resumeStartup();
    }

    /** The agreement was refused: the app cannot work without it and closes. */
    @Override
    public void onCancel(String tag) {
        finish();
    }

    /**
     * Result of a screen a step opened. A setup screen that did not finish with RESULT_OK closes
     * the launcher; every other result resumes startup.
     */
    public static final class StepResult implements ActivityResultCallback<ActivityResult> {
        public final Constants host;
        public final boolean setup;

        public StepResult(Constants host, boolean setup) {
            this.host = host;
            this.setup = setup;
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            if (setup) {
                if (result.getResultCode() != Activity.RESULT_OK) {
                    host.finish();
                    return;
                }
                SetupChecks.setSetupFlags(host, true, false);
            }
            host.resumeStartup();
        }
    }
}
