/*
 * The jobs of NotyListenerSrvc (created with kind 24 in its onCreate):
 * - refreshTask (posted 350 ms after notifications change) compares the active notifications with
 *   the last saved snapshot, dispatches the new and the removed ones, and saves the new snapshot;
 * - postHandler records a posted notification (NotyEvent): one row in the notification history
 *   table "_noty", one notification in the package's usage count of that day and the activity log's
 *   "notification posted" event (type 200, the package's row at the post time that the timelines
 *   and the day's hourly chart read), when notification logging is on;
 * - removeHandler is told the package of a removed notification; removals are only logged.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorsaza.gphone.uninstaller.bg.noty.NotyListenerSrvc;
import com.lorsaza.gphone.uninstaller.db.noty.NotyHistoryDb;
import com.lorsaza.gphone.uninstaller.util.SimpleStatusBarNotification;

public final class NotyEventTasks {
    public final byte kind;
    public final Runnable refreshTask;
    public final AbstractDispatchingLoadCallback postHandler;
    public final AbstractDispatchingLoadCallback removeHandler;

    public NotyEventTasks(byte kind) {
        this.kind = kind;
        this.refreshTask = NotyEventTasks::refresh;
        this.postHandler = new AbstractDispatchingLoadCallback() {
            @Override
            public void onDispatch(Object payload) {
                final NotyEvent event = (NotyEvent) payload;
                final String packageName = event.packageName;
                final long time = event.time;
                final String title = event.title;
                final String text = event.text;
                NotyEvent.pool.release(event);
                NavigationCallback.scheduleTask(() -> record(packageName, time, title, text));
            }
        };
        this.removeHandler = new AbstractDispatchingLoadCallback() {
            @Override
            public void onDispatch(Object payload) {
                DebugLog.logDebug(ObjectUtils.createDefault(), "noty removed: " + payload);
            }
        };
    }

    public static void refresh() {
        NotyListenerSrvc service = NotyListenerSrvc.instance;
        if (service == null) {
            return;
        }
        SimpleStatusBarNotification[] current = NotyListenerSrvc.fetchActiveNotifications();
        service.syncNotifications(current, NotyListenerSrvc.activeNotifications);
        NotyListenerSrvc.activeNotifications = current;
        ViewTagUtils.saveNotifications(service, current);
    }

    public static void record(String packageName, long time, String title, String text) {
        if (packageName == null || !AppUsageSettings.isNotyLogEnabled()) {
            return;
        }
        Context context = ObjectUtils.createDefault();
        ContentValues values = new ContentValues(4);
        values.put("pkg_name", packageName);
        values.put("post_time", time);
        values.put("title", title != null ? title : "");
        values.put("desc", text != null ? text : "");
        try {
            NotyHistoryDb.getInstance(context).getOpenHelper().getWritableDatabase()
                    .insert("_noty", SQLiteDatabase.CONFLICT_NONE, values);
        } catch (Exception e) {
            DebugLog.logError(context, "record noty history", e, false);
        }
        UsageHistoryUtil.queueUsageRecord(0, 1, 0L, time, context, packageName);
        EventQueries.dispatchEvent(200, time, 0L, context, packageName);
    }
}
