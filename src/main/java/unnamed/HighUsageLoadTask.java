/*
 * Background task that reloads usage data from two cursor queries. Rows keyed by package string
 * become HighUsageReminderRow records, and rows keyed by int id become ItemData entries. Both sets are built
 * locally, then swapped into UsageReminderManager's shared collections under its lock. Threads
 * waiting on this task are woken. On success, the task broadcasts a content-changed intent when
 * the default setting is active. A static flag keeps a second run from working at the same time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HighUsageLoadTask extends AsyncTaskRunner {

    public static final AtomicBoolean sInProgress = new AtomicBoolean(false);

    public final Context context;

    public HighUsageLoadTask(Context ctx) {
        context = ctx;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Only one run proceeds at a time; a run that finds the flag already set returns false
        // straight away. The flag is cleared only in onPostExecute after a true result.
        if (!sInProgress.compareAndSet(false, true)) {
            return false;
        }

        Map appInfoMap = new java.util.HashMap();

        AppCursorFactory appCursorFactory = ProtoReader.queryFirstRow(context, null);
        if (null != appCursorFactory) {
            // do-while: the query helpers return a cursor already on its first row, or null when
            // there is none.
            do {
                long installedTime = appCursorFactory.getLong(1),
                        updateTime = appCursorFactory.getLong(2),
                        totalCount = appCursorFactory.getLong(3);
                final String key = appCursorFactory.getString(4);
                // Column 5 is read, but its value is not kept.
                appCursorFactory.getLong(5);
                // A row is kept unless all three values are sentinels. The sentinel for updateTime
                // depends on isValidInterval(-1): Integer.MAX_VALUE if that returns true,
                // otherwise -1.
                if ((installedTime != -1)
                        || (updateTime !=
                        (UsageReminderManager.isValidInterval(-1) ? Integer.MAX_VALUE : -1))
                        || (totalCount != -1)) {
                    // Each time value is passed twice: once as a validity flag from
                    // isValidInterval and once after adjustLongOverflow.
                    HighUsageReminderRow appInfo2 = new HighUsageReminderRow(key,
                            UsageReminderManager.isValidInterval(installedTime),
                            UsageReminderManager.adjustLongOverflow(installedTime),
                            UsageReminderManager.isValidInterval(updateTime),
                            UsageReminderManager.adjustLongOverflow(updateTime),
                            totalCount);
                    // If a key repeats, the later row replaces the earlier one.
                    appInfoMap.put(key, appInfo2);
                }
            } while (appCursorFactory.moveToNext());
            appCursorFactory.close();
        }
        SparseArray < ItemData > idEntries = new SparseArray < ItemData>();
        AppCursorFactory baseCursorFactory = UiHelpers3.queryFirstRow(context);
        if (null != baseCursorFactory) {
            do {
                long installed = baseCursorFactory.getLong(1),
                        updated = baseCursorFactory.getLong(2);
                baseCursorFactory.getString(3);
                final int id = baseCursorFactory.getInt(4);
                // A row is kept unless both time values are -1; a repeated id keeps the last row.
                if ((installed != -1) || (updated != -1)) {
                    ItemData entry = new ItemData(id, installed, updated);
                    idEntries.put(id, entry);
                }
            } while (baseCursorFactory.moveToNext());
            baseCursorFactory.close();
        }

        final UsageReminderManager usageReminderManager = UsageReminderManager.instance;
        // The lock covers only the copy, so readers that synchronize on the manager never see a
        // half-replaced pair of collections.
        synchronized (usageReminderManager) {
            usageReminderManager.usageMap.clear();
            usageReminderManager.usageMap.putAll(appInfoMap);
            usageReminderManager.idEntries.clear();
            for (int i = 0, iMax = idEntries.size(); i < iMax; ++i) {
                usageReminderManager.idEntries.put(idEntries.keyAt(i), idEntries.valueAt(i));
            }
        }
        // Wakes any thread blocked in wait() on this task's monitor once the new data is in place.
        synchronized (this) {
            this.notifyAll();
        }
        return true;
    }

    @Override
    public final void bind(Object result) {
        final Boolean bRet = (Boolean) result;
        // A null or false result returns without clearing sInProgress.
        if ((null != bRet) && bRet) {
            sInProgress.set(false);
        } else {
            return;
        }

        // No notification is sent outside the app's main process.
        if (!CoroutineUtils.defaultScope().isMainProcess) {
            return;
        }
        {   LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(UsageReminderManager.ACTION_CNT_CHANGED));
            {
                // An explicit intent to MainRecv, sent through a helper that wraps the broadcast.
                final Intent intent = new Intent(context, MainRecv.class);
                intent.setAction("com.lorsaza.gphone.uninstaller.ActionHighUsageAppsContentChanged");
                ReceiverHelper.sendBroadcastSafely(context, intent);
            }
        }
    }
}
