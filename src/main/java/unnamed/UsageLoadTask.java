/*
 * Fills in usage figures for the rows shown by two list fragments, or passes every callback
 * through to a BackgroundTask. For kinds 0 and 1, doInBackground takes the fragment's lock, resets
 * each row's fields to -1 or false, and maps each row's key to its list position. It then runs two
 * apply methods that scan a cursor and write values into the rows found in that map. Each apply
 * method checks isTaskCancelled before and during its scan, and rows with no matching cursor row
 * keep their reset values, except lastSeen, which applyWeeklyAverages first sets to 0.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.MutableScatterMap;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds its target weakly, so a page or task that is gone is skipped in every callback rather than
 * kept alive. kind 0 means EditHuaListFragment (high-usage apps: reminder times and average use of
 * each CommandEntry), 1 EditHucListFragment (high-usage categories: ChartRow times and weekly
 * average) and 2 BackgroundTask. Runs as an AsyncTaskRunner: release = before the run (busy flag on),
 * reset = cancelled (flag off), bind = done (list refreshed, flag off), onEvent = progress.
 */
public final class UsageLoadTask extends AsyncTaskRunner {
    /**
     * Cast to EditHuaListFragment, EditHucListFragment or BackgroundTask according to kind, and
     * read again in every callback, so each step sees null once the target has been collected.
     */
    public final WeakReference target;
    /**
     * Set only by the constructors: 0, 1 or 2. Every switch sends kind 2 to its default branch.
     */
    public final int kind;

    public UsageLoadTask(BackgroundTask ref) {
        kind = 2;
        BackgroundTask task = ref;
        target = new WeakReference(task);
        synchronized (BackgroundTask.class) {
        }
    }

    public UsageLoadTask(EditHucListFragment ref) {
        kind = 1;
        target = new WeakReference(ref);
    }

    public UsageLoadTask(EditHuaListFragment ref) {
        kind = 0;
        target = new WeakReference(ref);
    }

    // Averages the usage time of each package over the rows of its consecutive run in the cursor.
    public void applyUsageAverages(Context ctx, ArrayList items, Map indexByPkgMap) {
        // Returns without querying if the task is already cancelled. The loop below also depends
        // on the sort order, because it only notices a new package when the name changes.
        if (!isTaskCancelled()) {
            Cursor cursor = null;
            int days = PrefWnd.getAppUsageDuration(ctx);
            long now = System.currentTimeMillis();
            String where = UsageHistoryUtil.wrapUsageFilter(1, "u.time>=? AND u.time<?");
            String[] whereArgs = new String[2];
            // Lower bound is the day key of the moment (days - 1) days ago. For days = 7 this is
            // now - 6 × 86400000 ms, so the window spans seven day keys including today.
            whereArgs[0] = Long.toString(DateSizeUtils.getDayKey(now - 86400000L * (days - 1)));
            // Upper bound is one past today's key and is compared with <, so rows keyed to today
            // are still included.
            whereArgs[1] = Long.toString(1 + DateSizeUtils.getDayKey(now));
            try {
                // Sorting by name and then newest time first puts all rows of one package next to
                // each other.
                cursor = ctx.getContentResolver().query(UsageContract.USAGE_DETAIL_URI, UsageContract.DETAIL_PROJECTION, where, whereArgs, "p.name COLLATE NOCASE ASC, u.time DESC");
                // An empty cursor is closed and treated like no cursor, so the loop can assume it
                // starts on a real row.
                if (cursor != null && !cursor.moveToFirst()) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Exception e) {
                Diagnostics2.logThrowable(ctx, "", e, false);
                cursor = null;
            }
            if (cursor != null) {
                int size = items.size();
                String lastPkgName = null;
                long accUsageTime = 0L;
                int usageCount = 0;

                while (!cursor.isAfterLast()) {
                    if (isTaskCancelled()) {
                        break;
                    }
                    String packageName = cursor.getString(4);
                    long usageTime = cursor.getLong(1);
                    int usageFlags = cursor.getInt(2);
                    int entryFlags = cursor.getInt(3);

                    if (lastPkgName == null) {
                        lastPkgName = packageName;
                    } else if (!lastPkgName.equals(packageName)) {
                        accUsageTime /= usageCount;

                        if (isTaskCancelled()) {
                            break;
                        }

                        // Packages absent from the map, or whose index is outside the list, are
                        // skipped without error.
                        Integer idx = (Integer) indexByPkgMap.get(lastPkgName);
                        if (idx != null && (idx >= 0) && (idx < size)) {
                            CommandEntry namedItem = (CommandEntry) items.get(idx);
                            if (namedItem != null) {
                                namedItem.size = accUsageTime;
                            }
                        }
                        // Starts a fresh run for the new package. The current row is then added
                        // just below, so it counts as that package's first row.
                        lastPkgName = packageName;
                        accUsageTime = 0;
                        usageCount = 0;

                        if (isTaskCancelled()) {
                            break;
                        }
                    }

                    accUsageTime += usageTime;
                    usageCount += 1;

                    // After the last row there is no further name change to trigger a flush, so
                    // the final run is averaged and stored here before leaving the loop.
                    if (!cursor.moveToNext()) {
                        accUsageTime /= usageCount;
                        if (isTaskCancelled()) {
                            break;
                        }

                        Integer idx = (Integer) indexByPkgMap.get(lastPkgName);
                        if (idx != null && (idx >= 0) && (idx < size)) {
                            CommandEntry namedItem = (CommandEntry) items.get(idx);
                            if (namedItem != null) {
                                namedItem.size = accUsageTime;
                            }
                        }
                        break;
                    }
                }
                // Reached after a cancellation break as well as at the end of the rows, so the
                // cursor is closed in both cases.
                cursor.close();
            }
        }
    }

    /**
     * Runs before the background work: kinds 0 and 1 raise the fragment's busy flag, and kind 2
     * calls onPreExecute unless that task is already cancelled.
     */
    @Override
    public final void release() {
        switch (kind) {
            case 0: {
                EditHuaListFragment wnd = (EditHuaListFragment) target.get();
                if (wnd != null) {
                    wnd.isLoading.set(true);
                }
                break;
            }
            case 1: {
                EditHucListFragment wnd = (EditHucListFragment) target.get();
                if (wnd != null) {
                    wnd.loading.set(true);
                }
                break;
            }
            default: {
                BackgroundTask bt = (BackgroundTask) target.get();
                if (bt != null && !bt.isCancelled()) {
                    bt.onPreExecute();
                }
                break;
            }
        }
    }

    /**
     * Copies per-package reminder values from the ProtoReader cursor into each matching
     * CommandEntry's HighUsageReminderRow.
     */
    public void applyUsageTotals(Context ctx, ArrayList items, Map indexByPkgMap) {
        if (!isTaskCancelled()) {
            Cursor cursor = ProtoReader.queryFirstRow(ctx, null);
            if (cursor != null) {
                int size = items.size();
                // The do-while reads the current row before moving, so it relies on queryFirstRow
                // returning either null or a cursor already on a row.
                do {
                    if (isTaskCancelled()) {
                        break;
                    }

                    long mobileRxBytes = cursor.getLong(1);
                    long mobileTxBytes = cursor.getLong(2);
                    long mobileBytes = cursor.getLong(3);
                    String packageName = cursor.getString(4);
                    long addressBytes = cursor.getLong(5);

                    Integer idx = (Integer) indexByPkgMap.get(packageName);
                    if (idx != null && (idx >= 0) && (idx < size)) {
                        CommandEntry namedItem = (CommandEntry) items.get(idx);
                        if (namedItem != null) {
                            HighUsageReminderRow info = namedItem.file;
                            // Columns 1 and 2 each yield a flag from isValidInterval and a time
                            // from adjustLongOverflow, while column 3 is stored unchanged.
                            info.huFlag = UsageReminderManager.isValidInterval(mobileRxBytes);
                            info.huTime = UsageReminderManager.adjustLongOverflow(mobileRxBytes);
                            info.shuFlag = UsageReminderManager.isValidInterval(mobileTxBytes);
                            info.shuTime = UsageReminderManager.adjustLongOverflow(mobileTxBytes);
                            info.lcTime = mobileBytes;
                        }
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
    }

    /**
     * Kinds 0 and 1 ignore progress events.
     */
    @Override
    public void onEvent(Object... objects) {
        switch (kind) {
            case 2: {
                BackgroundTask task = (BackgroundTask) target.get();
                if (task != null) {
                    task.isCancelled();
                }
                break;
            }
        }
    }

    /**
     * Writes two per-row values into the ItemData of each matching ChartRow, locating the row
     * through the int read from column 4.
     */
    public void applyRecentSums(Context ctx, ArrayList items, ArrayMap indexByPkgHash) {
        if (!isTaskCancelled()) {
            Cursor cursor = UiHelpers3.queryFirstRow(ctx);
            if (cursor != null) {
                int size = items.size();
                do {
                    if (isTaskCancelled()) {
                        break;
                    }

                    long day1Bytes = cursor.getLong(1);
                    long day2Bytes = cursor.getLong(2);
                    String pkgName = cursor.getString(3);
                    int pkgHash = cursor.getInt(4);

                    // The int is boxed for the lookup. Rows with no entry in the map, or with an
                    // index outside the list, are left untouched.
                    Integer idx = (Integer) indexByPkgHash.get(pkgHash);
                    if (idx != null && (idx >= 0) && (idx < size)) {
                        ChartRow row = (ChartRow) items.get(idx);
                        if (row != null) {
                            ItemData series = row.handle;
                            series.huTime = day1Bytes;
                            series.lcTime = day2Bytes;
                        }
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
    }

    /**
     * Kinds 0 and 1 always return null and only change the fragment's rows in place. Kind 2
     * returns whatever the BackgroundTask produces.
     */
    @Override
    public final Object doInBackground(Object[] objects) {
        Object result = null;
        boolean first = true;
        switch (kind) {
            case 0: {
                EditHuaListFragment wnd = (EditHuaListFragment) target.get();
                if (wnd != null) {
                    Context ctx = wnd.getContext();
                    if (ctx != null) {
                        // The positions stored in the index map stay valid only while the list is
                        // unchanged. Holding itemsLock for the whole load gives that guarantee, as
                        // far as other code changes items under the same lock.
                        synchronized (wnd.itemsLock) {
                            try {
                                ArrayList items = wnd.items;
                                if (items != null) {
                                    int size = items.size();
                                    if (size != 0) {
                                        // If two items share a package name, the later position
                                        // overwrites the earlier one, so only the last such item
                                        // receives query results.
                                        Map indexByPkg = new MutableScatterMap(size).asMutableMap();
                                        int i = 0;
                                        Iterator it = items.iterator();
                                        while (it.hasNext()) {
                                            CommandEntry item = (CommandEntry) it.next();
                                            HighUsageReminderRow info = item.file;

                                            // first is always true here. Every other field is
                                            // reset to -1 or false, so a package missing from both
                                            // queries shows these values afterwards.
                                            info.huFlag = first;
                                            info.huTime = -1L;
                                            info.shuFlag = false;
                                            info.shuTime = -1L;
                                            info.lcTime = -1L;

                                            item.size = -1L;
                                            item.incl = false;

                                            String packageName = info.packageName;
                                            indexByPkg.put(packageName, i);
                                            ++i;
                                        }

                                        // Totals are filled before averages. The two methods write
                                        // different fields, so their order does not change the
                                        // outcome, and each stops early if the task is cancelled.
                                        applyUsageTotals(ctx, items, indexByPkg);
                                        applyUsageAverages(ctx, items, indexByPkg);
                                    }
                                }
                            } catch (Exception e) {
                                Diagnostics2.logThrowable(ctx, "", e, false);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                Void[] params = (Void[]) objects;
                EditHucListFragment wnd = (EditHucListFragment) target.get();
                if (wnd != null) {
                    Context ctx = wnd.getContext();
                    if (ctx != null) {
                        synchronized (wnd.lock) {
                            try {
                                ArrayList items = wnd.items;
                                if (items != null && items.size() != 0) {
                                    // The map starts empty and grows as rows are added. A
                                    // duplicate id keeps only the last position, as with the
                                    // package map in kind 0.
                                    ArrayMap indexByCat = new ArrayMap(0);
                                    int i = 0;
                                    Iterator it = items.iterator();
                                    ChartRow row;
                                    while (it.hasNext()) {
                                        row = (ChartRow) it.next();
                                        ItemData series = row.handle;
                                        series.huTime = -1L;
                                        series.lcTime = -1L;
                                        // Reset to -1 here, then set to 0 for every row by
                                        // applyWeeklyAverages before its query runs.
                                        row.lastSeen = -1L;
                                        row.dirty = false;
                                        indexByCat.put(series.id, i++);
                                    }
                                    applyRecentSums(ctx, items, indexByCat);
                                    applyWeeklyAverages(ctx, items, indexByCat);
                                }
                            } catch (Exception serr) {
                                Diagnostics2.logThrowable(ctx, "", serr, false);
                            }
                        }
                    }
                }

                result = null;
                break;
            }
            default:
                BackgroundTask wnd = (BackgroundTask) target.get();
                // If the BackgroundTask has been collected, nothing runs and the result is null.
                result = wnd != null ? wnd.doInBackground(objects) : null;
                break;
        }

        return result;
    }

    /**
     * Runs on cancellation: clears the fragment's busy flag and its loadTask reference, so the
     * fragment no longer points at this task. Kind 2 does nothing beyond reading the reference.
     */
    @Override
    public final void reset() {
        switch (kind) {
            case 0: {
                EditHuaListFragment wnd = (EditHuaListFragment) target.get();
                if (wnd != null) {
                    wnd.isLoading.set(false);
                    wnd.loadTask = null;
                }
                break;
            }
            case 1: {
                EditHucListFragment wnd = (EditHucListFragment) target.get();
                if (wnd != null) {
                    wnd.loading.set(false);
                    wnd.loadTask = null;
                }
                break;
            }
            default: {
                BackgroundTask wnd = (BackgroundTask) target.get();
                break;
            }
        }
    }

    /**
     * Runs when the work completes. Kinds 0 and 1 have the fragment refresh its list from the
     * updated rows before clearing the busy flag and loadTask, and kind 2 forwards the result to
     * onPostExecute unless that task is cancelled.
     */
    @Override
    public final void bind(Object o) {
        switch (kind) {
            case 0: {
                Void res = (Void) o;
                EditHuaListFragment wnd = (EditHuaListFragment) target.get();
                if (wnd != null) {
                    wnd.applyLoadedApps();
                    wnd.isLoading.set(false);
                    wnd.loadTask = null;
                }
                break;
            }
            case 1: {
                Void res = (Void) o;
                EditHucListFragment wnd = (EditHucListFragment) target.get();
                if (wnd != null) {
                    wnd.reloadItems();
                    wnd.loading.set(false);
                    wnd.loadTask = null;
                }
                break;
            }
            default: {
                BackgroundTask bt = (BackgroundTask) target.get();
                if (bt != null && !bt.isCancelled()) {
                    bt.onPostExecute(o);
                }
                break;
            }
        }
    }

    /**
     * Sets lastSeen on matching ChartRows to a seventh of the total in the grouped usage cursor
     * for the window ending now.
     */
    public void applyWeeklyAverages(Context ctx, ArrayList items, ArrayMap indexByIdMap) {
        int i, size;
        // This runs even when the task is already cancelled, so afterwards every row shows 0
        // instead of -1, and rows with no cursor match keep that 0.
        for (size = items.size(), i = 0; i < size; ++i) {
            ChartRow row = (ChartRow) items.get(i);
            row.lastSeen = 0L;
        }
        if (!isTaskCancelled()) {
            long now = System.currentTimeMillis();
            // The window starts 518400000 ms before now, which is 6 × 86400000, or six days.
            Cursor cursor = UsageHistoryUtil.queryAppsGrouped(ctx, now - 518400000L, now, true, 0);
            if (cursor != null) {
                size = items.size();
                do {
                    if (isTaskCancelled()) {
                        break;
                    }
                    long day = cursor.getLong(6);
                    long totalBytes = cursor.getLong(1);
                    int entryCount = cursor.getInt(2);
                    int ignoredCount = cursor.getInt(3);
                    int categoryId = cursor.getInt(7);
                    int oldestDay = cursor.getInt(8);
                    Integer idx = (Integer) indexByIdMap.get(categoryId);
                    if (idx != null && (idx >= 0) && (idx < size)) {
                        ChartRow row = (ChartRow) items.get(idx);
                        if (row != null) {
                            // The total is always divided by 7, however many days actually had
                            // data. For example, 700 becomes 100, and any remainder is dropped. If
                            // a category appears on several cursor rows, the last row read decides
                            // the value.
                            row.lastSeen = totalBytes / 7L;
                        }
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
    }
}
