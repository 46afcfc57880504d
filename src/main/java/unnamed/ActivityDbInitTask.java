/*
 * Fills the usage/activity database from the system's usage events of the last recordedDays days
 * (ActionInitActivityDb to BgRecv, from the setup wizard or the package table screen). Progress
 * and the result go out as ActionInitActivityDbStatusUpdate broadcasts: "us" 1 started,
 * 2 finished, 3 progress with "ci" (current entry, 1-based) and "tt" (total). Recording is paused
 * while it runs and resumed at the end; inProgress keeps a second request from starting another.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.bg.ProgressReporter;

import java.util.ArrayList;

public final class ActivityDbInitTask extends AsyncTaskRunner {
    public static volatile boolean inProgress;

    public final AppBase app;
    public final int recordedDays;

    public ActivityDbInitTask(AppBase app, int recordedDays) {
        this.app = app;
        this.recordedDays = recordedDays;
    }

    public static void logInit(int recordedDays, Context context, String message) {
        DebugLog.log(context, "init activity db (" + recordedDays + " days) - " + message);
    }

    public void sendInitStatus(Context context, int current, int total) {
        Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate");
        intent.setPackage(context.getPackageName());
        intent.putExtra("us", 3);
        intent.putExtra("ci", current);
        intent.putExtra("tt", total);
        ReceiverHelper.sendBroadcastSafely(context, intent);
    }

    public void sendStatus(int status) {
        Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate");
        intent.setPackage(app.getPackageName());
        intent.putExtra("us", status);
        ReceiverHelper.sendBroadcastSafely(app, intent);
    }

    @Override
    public void release() {
        sendStatus(1);
    }

    @Override
    public Object doInBackground(Object[] params) {
        long now = System.currentTimeMillis();
        long from = DateUtil.startOfDay(now - recordedDays * DateUtils.DAY_IN_MILLIS);
        ArrayList events = UsageAccessHelper.buildUsageSegments(from, now);
        int count = events == null ? 0 : events.size();
        if (count > 0) {
            AppUsageTracker.restoreEvents(app, events, null, new ProgressReporter(count, count, app, this));
        }
        UsageDb.markActDbInitialized(app);
        logInit(recordedDays, app, count + " events");
        return null;
    }

    @Override
    public void bind(Object result) {
        finish("end");
    }

    @Override
    public void reset() {
        finish("cancelled");
    }

    public void finish(String message) {
        logInit(recordedDays, app, message);
        sendStatus(2);
        inProgress = false;
        AppUsageTracker.setActive(true);
    }
}
