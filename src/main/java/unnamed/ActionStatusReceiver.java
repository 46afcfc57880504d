package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.functions.Function0;

/**
 * Relays broadcast progress of one of two background jobs into observable state on
 * StepDetailHandler. The type byte chooses the job: 0 handles the AppScanner status action, and any
 * other value handles the second status action. An integer status extra selects the update: either
 * a text change or the finish step. The finish step clears the done flag, marks the state
 * finished, unregisters and nulls the stored receiver, then invokes onComplete.
 */
public final class ActionStatusReceiver extends BroadcastReceiver {
    public final Context appContext;
    public final Function0 onComplete;
    public final StepDetailHandler state;
    public final byte type;

    public ActionStatusReceiver(final StepDetailHandler state, final Context appContext, final Function0 onComplete, byte type) {
        this.type = type;
        this.state = state;
        this.appContext = appContext;
        this.onComplete = onComplete;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (type) {
            case 0: {
                // Null intents and other actions are ignored. A missing "s" extra reads as 0,
                // which falls to the default branch and does nothing.
                if (intent != null && java.util.Objects.equals(AppScanner.ACTION_STATUS, intent.getAction())) {
                    switch (intent.getIntExtra("s", 0)) {
                        default: {
                            break;
                        }
                        case 3: {
                            // The count comes from a package cursor query, and a null cursor
                            // reports 0. The cursor is closed right after counting, and any
                            // failure to close is swallowed.
                            int pkgCount = 0;
                            final AppCursorFactory queryPkgCursor = AppHelper.queryPkgCursor(context, 1);
                            if (queryPkgCursor != null) {
                                pkgCount = queryPkgCursor.getCount();
                                try {
                                    queryPkgCursor.close();
                                } catch (Throwable ignored) {
                                }
                            }
                            state.syncStatusText.setValue(CountFormatter.format(context, pkgCount));
                            state.syncRunning.setValue(Boolean.FALSE);
                            state.setBusy(false);
                            // The receiver is nulled after unregistering, so a repeated finish
                            // broadcast skips unregistering. onComplete runs only after all state
                            // has been updated.
                            if (state.syncReceiver != null) {
                                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(state.syncReceiver);
                                state.syncReceiver = null;
                            }
                            onComplete.invoke();
                            break;
                        }
                        case 2: {
                            state.syncStatusText.setValue(intent.getStringExtra("t"));
                            break;
                        }
                        case 1: {
                            state.syncStatusText.setValue(context.getString(2131886347));
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                if (intent != null && "com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate".equals(intent.getAction())) {
                    // In this mode status 3 formats the title from the "ci" and "tt" integer
                    // extras, each defaulting to 0. Status 2 finishes, unregistering through
                    // ReceiverHelper on appContext instead of SyncService.
                    switch (intent.getIntExtra("us", 0)) {
                        default: {
                            break;
                        }
                        case 3: {
                            state.activityDbStatusText.setValue(context.getString(2131887033, intent.getIntExtra("ci", 0), intent.getIntExtra("tt", 0)));
                            break;
                        }
                        case 2: {
                            state.activityDbInitRunning.setValue(Boolean.FALSE);
                            state.setBusy(false);
                            if (state.activityDbReceiver != null) {
                                ReceiverHelper.unregisterReceiverSafely(appContext, state.activityDbReceiver);
                                state.activityDbReceiver = null;
                            }
                            onComplete.invoke();
                            break;
                        }
                        case 1: {
                            state.activityDbStatusText.setValue(context.getString(2131886347));
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
}
