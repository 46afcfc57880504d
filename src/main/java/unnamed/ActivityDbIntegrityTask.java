/*
 * Runs one of two background jobs, chosen by which constructor built the task and kept in state.
 * State 0 holds an AppBase context, passes an integrity check to AppUsageTracker, and when the run
 * ends or is cancelled it logs the outcome, broadcasts a status update and clears inProgress.
 * State 1 receives a Context and a cutoff in doInBackground, deletes usage history before that
 * cutoff, and then records the completion time in shared preferences. The static busy flag keeps
 * two state-1 runs from deleting at once.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class ActivityDbIntegrityTask extends AsyncTaskRunner {
    public Context context;
    /**
     * Cleared when the state-0 job ends in bind or is cancelled in reset.
     */
    public static boolean inProgress;
    /**
     * Shared by all instances: a state-1 run that finds it set returns FALSE without deleting
     * anything.
     */
    public static boolean busy;

    /**
     * 0 for the integrity check built with an AppBase, 1 for the history cleanup built with no
     * arguments; every override switches on it.
     */
    public final byte state;

    public static void logIntegrityCheck(Context ctx, String message) {
        DebugLog.log(ctx, "check integrity of activity db - " + message);
    }

    public ActivityDbIntegrityTask(AppBase appContext) {
        state = 0;
        context = appContext;
    }

    public ActivityDbIntegrityTask() {
        state = 1;
    }

    @Override
    public final void bind(Object value) {
        switch (state) {
            case 0: {
                Void incoming = (Void) value;
                Application app = (Application) context;
                logIntegrityCheck(app, "end");
                sendStatusUpdate(false);
                inProgress = false;
                break;
            }
            default: {
                Boolean done = (Boolean) value;
                // context is assigned only when the deletion actually ran, so a run that found
                // busy set leaves it null and skips the timestamp write.
                if (!busy && context != null) {
                    Application app = CoroutineUtils.getApp();
                    SharedPreferences prefs = app.getSharedPreferences("data_cleaner", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    long now = System.currentTimeMillis();
                    // Stores the completion time under "lrt" in the "data_cleaner" preferences.
                    editor.putLong("lrt", now);
                    ComposeUiUtils.commitEditor(editor);
                }
            }
        }
    }

    /**
     * Broadcasts a fixed action limited to this app's own package, with extra "us" set to 1 when
     * ok is true and 2 otherwise.
     */
    public void sendStatusUpdate(boolean ok) {
        Context context = (Application) this.context;
        Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDbStatusUpdate");
        intent.setPackage(context.getPackageName());
        int ext = ok ? 1 : 2;
        intent.putExtra("us", ext);
        ReceiverHelper.sendBroadcastSafely(context, intent);
    }

    @Override
    public void reset() {
        switch (state) {
            case 0: {
                Application app = (Application) context;
                logIntegrityCheck(app, "cancelled");
                sendStatusUpdate(false);
                inProgress = false;
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void release() {
        switch (state) {
            case 0:
                // The state-0 job reports status 1 here, whereas bind and reset report 2.
                sendStatusUpdate(true);
                break;
            default:
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] obj) {
        switch (state) {
            case 0: {
                Object[] params = obj;
                Application app = (Application) context;
                // Hands the check to AppUsageTracker with 0L and a TypedHolder wrapping this task;
                // the task's own result is always null.
                AppUsageTracker.checkIntegrity(app, 0L, new TypedHolder(this, (byte) 6));
                return null;
            }
            default: {
                Boolean result;
                if (busy) {
                    result = Boolean.FALSE;
                } else {
                    // Set before deleting and cleared after, so another state-1 run started
                    // meanwhile sees it and backs off.
                    busy = true;
                    // obj[0] must be a Context and obj[1] a Long; history before that Long is
                    // deleted through the application context.
                    Context source = (Context) obj[0];
                    this.context = source.getApplicationContext();
                    UsageHistoryUtil.deleteHistoryBefore(this.context, (Long) obj[1]);
                    busy = false;
                    result = Boolean.TRUE;
                }
                return result;
            }
        }
    }
}
