/*
 * Loads per-package and per-category usage summaries from two cursors in the background, swaps
 * them into ReminderNotifier's shared maps under its lock, then, in the main process only,
 * announces the change by broadcast. The static RUNNING flag allows one load at a time:
 * doInBackground claims it and onPostExecute releases it after a successful run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.SparseArray;

import androidx.collection.MutableScatterMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UsageLoadTask2 extends AsyncTaskBase {

    // Companion Object
    public static final AtomicBoolean RUNNING = new AtomicBoolean(false);

    // Instance fields
    public final Context context;

    public UsageLoadTask2(Context context) {
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] paramsObjs) {
        Void[] params = (Void[]) paramsObjs;

        AtomicBoolean running = RUNNING;
        // compareAndSet checks and claims the flag in one atomic step, so a task started while
        // another runs returns false at once.
        if (!running.compareAndSet(false, true)) {
            return false;
        }

        Map usageByPackage = new MutableScatterMap().asMutableMap();
        Cursor usageCursor = AppHelper.queryCursor(this.context, null);

        if (usageCursor != null) {
            // The do-while reads before moving, so queryCursor must hand back a cursor already on
            // its first row, with null for no rows.
            do {
                long rawValue = usageCursor.getLong(1);
                long rawUnused = usageCursor.getLong(2);
                long rawIsGame = usageCursor.getLong(3);
                String label = usageCursor.getString(4);
                usageCursor.getLong(5);

                // Column 2's empty marker is 2147483647 when toFirstPart(-1L) is true and -1
                // otherwise.
                long emptySentinel = ReminderNotifier.toFirstPart(-1L) ? 2147483647L : -1L;

                // A row is skipped only when all three columns hold their empty markers; a later
                // row with the same label replaces the earlier entry.
                if (rawValue != -1L || rawUnused != emptySentinel || rawIsGame != -1L) {
                    usageByPackage.put(label, new UsageSummary(label, ReminderNotifier.toFirstPart(rawValue), ReminderNotifier.toSecondPart(rawValue), ReminderNotifier.toFirstPart(rawUnused), ReminderNotifier.toSecondPart(rawUnused), rawIsGame));
                }
            } while (usageCursor.moveToNext());

            usageCursor.close();
        }

        SparseArray usageByCategory = new SparseArray();
        Cursor usageCursor2 = DateFormats.queryCategoryCursor(this.context);

        if (usageCursor2 != null) {
            do {
                long rawValue = usageCursor2.getLong(1);
                long lastEntry = usageCursor2.getLong(2);
                usageCursor2.getString(3);
                int categoryId = usageCursor2.getInt(4);

                // A category row is dropped only when both columns are -1; a repeated category id
                // overwrites the earlier one.
                if (rawValue != -1L || lastEntry != -1L) {
                    usageByCategory.put(categoryId, new ChartSeries(categoryId, rawValue, lastEntry));
                }
            } while (usageCursor2.moveToNext());

            usageCursor2.close();
        }

        // Clearing and refilling both maps inside one lock means code that also locks INSTANCE
        // never sees a half-replaced set.
        synchronized (ReminderNotifier.INSTANCE) {
            ReminderNotifier notifier = ReminderNotifier.INSTANCE;
            notifier.usageByPackage.clear();
            notifier.usageByPackage.putAll(usageByPackage);
            notifier.usageByCategory.clear();

            int categorySize = usageByCategory.size();
            int i = 0;
            while (i < categorySize) {
                int key = usageByCategory.keyAt(i);
                Object value = usageByCategory.valueAt(i);
                notifier.usageByCategory.put(key, (ChartSeries) value);
                i++;
            }
        }

        synchronized (this) {
            // Wakes any thread waiting on this task object, only after the shared maps are filled.
            this.notifyAll();
        }

        return true;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        // A task that lost the compareAndSet returns false and leaves RUNNING set for the task
        // that won it.
        if (success != null && success) {
            UsageLoadTask2.RUNNING.set(false);

            Random random = AppBase.random;

            // In the main process, a local broadcast tells in-app listeners and an explicit intent
            // to MainRecv signals the same change.
            if (CoroutineUtils.defaultScope().isMainProcess) {
                Context context = this.context;
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
                String action = ReminderNotifier.ACTION_CONTENT_CHANGED;
                localBroadcastManager.sendBroadcast(new Intent(action));

                Intent restartIntent = new Intent(context, MainRecv.class);
                restartIntent.setAction("com.lorsaza.gphone.uninstaller.ActionHighUsageAppsContentChanged");
                UsageReportHelper.sendBroadcastSafely(context, restartIntent);
            }
        }
    }
}
