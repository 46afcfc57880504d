/*
 * A background task with two jobs chosen by mode. Mode 0, built from the app, runs
 * UsageTimeService.fixWrongDurations; it broadcasts a running status and, when finished or
 * cancelled, logs an integrity event, broadcasts a stopped status and clears cleanupPending. Mode
 * 1 takes a Context and a cutoff Long as arguments, deletes usage history older than the cutoff,
 * and then writes the time of the run under "lrt" in the "data_cleaner" preferences. The static
 * isRunning flag skips a mode-1 run while another one is underway.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

public final class IntegrityHolder extends BackgroundTask {
    public static boolean isRunning;
    public static boolean cleanupPending;
    public final int mode;
    public Context context;

    public IntegrityHolder(AppBase app) {
        mode = 0;
        context = app;
    }

    /**
     * Mode 1 leaves context null until doInBackground sets it from the first argument.
     */
    public IntegrityHolder() {
        mode = 1;
    }

    public static void logIntegrity(Context ctx, String details) {
        String key = "check integrity of activity db - " + details;
        Diagnostics2.logEvent(ctx, key);
    }

    /**
     * The "us" extra is 1 while running and 2 when stopped, and setPackage limits delivery to this
     * app. Needs context to be an Application, because it is cast to one.
     */
    public void sendStatusBroadcast(boolean running) {
        Context appContext = (Application) context;
        Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDbStatusUpdate");
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("us", running ? 1 : 2);
        UsageReportHelper.sendBroadcastSafely(appContext,
                intent);
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0:
                sendStatusBroadcast(true);
                break;
            default:

        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (mode) {
            case 0:
                AppUsageTracker.checkIntegrity((Application) context,
                        0L,
                        new ResolvedFlags(3, this));


                return null;
            default:
                Object[] aARGS2 = objects;


                boolean rEDO;
                if (isRunning) {
                    rEDO = false;
                } else {
                    isRunning = true;
                    context = ((Context) aARGS2[0]).
                            getApplicationContext();
                    UsageHistoryUtil.deleteHistoryBefore(context,
                            (Long) aARGS2[1]);
                    isRunning = false;
                    rEDO = true;
                }


                return rEDO;
        }
    }

    @Override
    public void onCancelled() {
        switch (mode) {
            case 0:
                logIntegrity((Application) context, "cancelled");
                sendStatusBroadcast(false);
                cleanupPending = false;
                break;
            default:

        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (mode) {
            case 0:
                logIntegrity((Application) context, "end");
                sendStatusBroadcast(false);
                cleanupPending = false;
                break;
            default:
                // The timestamp is written only when no mode-1 run is active and doInBackground
                // has set a context.
                if (!isRunning
                        && context != null) {
                    Random random = AppBase.random;
                    SharedPreferences.Editor aPREFS = CoroutineUtils.defaultScope()
                            .getSharedPreferences("data_cleaner", Context.MODE_PRIVATE).edit();
                    aPREFS.putLong("lrt", System.currentTimeMillis());
                    Diagnostics2.applyPrefs(aPREFS);
                }
        }
    }
}
