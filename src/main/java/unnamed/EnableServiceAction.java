/*
 * When invoked, runs one of two start-up jobs for a StepDetailHandler, chosen by kind: 0 brings
 * the data sync up to date, and any other value initialises the activity database. Each branch
 * calls onDone at once if the job is already satisfied. Otherwise it raises the handler's running
 * flag, clears the error, shows a status text, registers a status receiver on first use and starts
 * the background work. A flag already true, or a null handler, makes the call a no-op; unit is
 * always returned.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import androidx.compose.runtime.MutableState;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnableServiceAction implements Function0 {
    public final byte kind;
    public final Function0 onDone;
    public final androidx.fragment.app.FragmentActivity context;
    public final StepDetailHandler viewModel;

    public EnableServiceAction(StepDetailHandler stepDetailHandler, androidx.fragment.app.FragmentActivity host, Function0 closeBlock, byte b) {
        this.kind = b;
        this.viewModel = stepDetailHandler;
        this.context = host;
        this.onDone = closeBlock;
    }

    @Override // unnamed.CloseBlock
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 closeBlock = this.onDone;
        androidx.fragment.app.FragmentActivity host = this.context;
        StepDetailHandler stepDetailHandler = this.viewModel;
        switch (b) {
            case 0:
                if (stepDetailHandler != null) {
                    MutableState<Boolean> delegateMarker = stepDetailHandler.syncRunning;
                    Context applicationContext = host.getApplicationContext();
                    // No sync needed means nothing to wait for, so the completion block runs
                    // immediately.
                    if (!DbStatus.needsSync(applicationContext)) {
                        closeBlock.invoke();
                    } else if (!delegateMarker.getValue().booleanValue()) {
                        delegateMarker.setValue(Boolean.TRUE);
                        // The running flag is raised before any other step, so a second invocation
                        // while the work is starting is skipped by the flag check.
                        stepDetailHandler.setErrorShown(false);
                        stepDetailHandler.syncStatusText.setValue(applicationContext.getString(2131886347));
                        // The receiver is created and registered only once per handler, and later
                        // starts reuse it, so the local broadcast hub holds a single registration.
                        if (stepDetailHandler.syncReceiver == null) {
                            stepDetailHandler.syncReceiver = new ActionStatusReceiver(stepDetailHandler, applicationContext, closeBlock, (byte) 0);
                            IntentFilter intentFilter = new IntentFilter(AppScanner.ACTION_STATUS);
                            ActionStatusReceiver receiver = stepDetailHandler.syncReceiver;
                            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(receiver, intentFilter);
                        }
                        // Starts the sync work on the shared scope; the call returns without
                        // waiting for it.
                        CoroutineLauncher.launch(DispatcherHolder.scope, null, 0, new ScheduleJobsLambda(applicationContext, (byte) 14), 3);
                    }
                }
                return unit;
            default:
                if (stepDetailHandler != null) {
                    MutableState<Boolean> delegateMarker2 = stepDetailHandler.activityDbInitRunning;
                    Context applicationContext2 = host.getApplicationContext();
                    // Follows the sync branch's pattern, but keyed to the activity database being
                    // ready, and registers the receiver through registerReceiverCompat with the
                    // init-status action.
                    if (DbStatus.isActivityDbReady(applicationContext2)) {
                        closeBlock.invoke();
                    } else if (!delegateMarker2.getValue().booleanValue()) {
                        delegateMarker2.setValue(Boolean.TRUE);
                        stepDetailHandler.setErrorShown(false);
                        AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
                        // Usage tracking is switched on only when the V2 mode is off.
                        if (!AppUsageSettings.isAppUsageV2Enabled()) {
                            AppUsageSettings.setAppUsageTracking(applicationContext2, true, false);
                        }
                        stepDetailHandler.activityDbStatusText.setValue(applicationContext2.getString(2131886347));
                        if (stepDetailHandler.activityDbReceiver == null) {
                            stepDetailHandler.activityDbReceiver = new ActionStatusReceiver(stepDetailHandler, applicationContext2, closeBlock, (byte) 1);
                            ReceiverHelper.registerReceiverCompat(applicationContext2, stepDetailHandler.activityDbReceiver, new IntentFilter("com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate"));
                        }
                        BgRecv.initActivityDb(applicationContext2, stepDetailHandler.restoreDays.getIntValue());
                        // The start is recorded right after the init request is sent.
                        DbStatus.markActivityDbInitStarted(applicationContext2);
                    }
                }
                return unit;
        }
    }
}
