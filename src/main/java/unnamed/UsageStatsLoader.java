/*
 * Loads per-app usage figures in the background and writes them into the item list of the fragment
 * that owns the task. The constructor picks one of three behaviours and stores it in taskKind: 0
 * serves UninstallListFragment, 1 serves AppListFragment2, and 2 forwards to BackgroundTask. For
 * kinds 0 and 1, doInBackground locks the owner's list and resets every entry to sentinel values.
 * It then builds a key-to-index map and runs two cursor passes that write results into the entries
 * found through that map. bind refreshes the owner and clears its busy flag and task reference,
 * reset clears them without refreshing, and release sets the busy flag.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.collection.ArrayMap;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public final class UsageStatsLoader extends AsyncTaskRunner {
    /**
     * Every override switches on this value: 0 means UninstallListFragment, 1 means
     * AppListFragment2, and 2, the default branch, means BackgroundTask.
     */
    public final byte taskKind;
    /**
     * The owner is held weakly so the task does not keep the fragment reachable. Every branch
     * reads it again and skips its work once the reference has been cleared.
     */
    public final WeakReference owner;

    public UsageStatsLoader(BackgroundTask owner) {
        super();
        this.taskKind = (byte) 2;
        this.owner = new WeakReference<>(owner);
        synchronized (BackgroundTask.class) {
        }
    }

    public UsageStatsLoader(UninstallListFragment owner) {
        super();
        this.taskKind = (byte) 0;
        this.owner = new WeakReference<>(owner);
    }

    public UsageStatsLoader(AppListFragment2 owner) {
        super();
        this.taskKind = (byte) 1;
        this.owner = new WeakReference<>(owner);
    }

    /**
     * Sets CommandEntry.size to the average per-row usage of each package over the last
     * getAppUsageDuration days. The query sorts rows by package name and then by time, so each
     * package's rows are contiguous and one pass can sum them. Entries whose package has no row
     * keep the -1 set by doInBackground.
     */
    public void loadAverageUsage(Context cxt, ArrayList<CommandEntry> entries, Map<String, Integer> mapOfPkgpos) {
        if (isTaskCancelled()) {
            return;
        }
        AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
        int daysAvg = AppUsageSettings.getAppUsageDuration();
        long now = System.currentTimeMillis();
        AppCursorFactory appCursor = null;
        String where = UsageHistoryUtil.wrapUsageFilter(1, "u.time>=? AND u.time<?");
        // The window covers today and the daysAvg-1 days before it. With daysAvg 7, the lower
        // bound is the day key of now minus 6*86400000 ms. The upper bound is today's key plus
        // one, so the strict '<' in the where clause still admits today's rows.
        String minTime = Long.toString(DateUtil.dayKey(now - ((daysAvg - 1) * 86400000L)));
        String maxTime = Long.toString(DateUtil.dayKey(now) + 1);
        String[] args = {minTime, maxTime};
        try {
            // An empty result is closed and handled like a failed query. A thrown exception is
            // logged and also leaves appCursor null, so the method returns without writing
            // anything.
            AppCursorFactory cursor = ProviderClientUtils.queryProvider(cxt, UsageContract.USAGE_DETAIL_URI, UsageContract.DETAIL_PROJECTION, where, args, "p.name COLLATE NOCASE ASC, u.time DESC", null);
            if (cursor != null && !cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
            appCursor = cursor;
        } catch (Exception ex) {
            DebugLog.log(cxt, "", ex, false);
        }
        if (appCursor == null) {
            return;
        }
        int sz = entries.size();
        // rows come grouped by package; each group is averaged over its rows
        nextApp:
        while (!appCursor.isAfterLast()) {
            long totalUsage = 0;
            String packageName = null;
            int daysCount = 0;
            // The inner loop consumes the rows of one package. A row with a different name is not
            // consumed: control falls through to averaging, and continue nextApp restarts with
            // packageName null, so that same row opens the next group.
            while (!isTaskCancelled()) {
                String currentName = appCursor.getString(4);
                long duration = appCursor.getLong(1);
                appCursor.getInt(2);
                appCursor.getInt(3);
                boolean sameApp = true;
                if (packageName == null) {
                    packageName = currentName;
                } else if (!packageName.equals(currentName)) {
                    sameApp = false;
                }
                if (sameApp) {
                    totalUsage += duration;
                    daysCount++;
                    if (appCursor.moveToNext()) {
                        continue;
                    }
                }
                // the current row starts the next package, or the cursor is exhausted
                long average = totalUsage / daysCount;
                // daysCount is at least 1 here, because the first row of a group always matches.
                // The division truncates, so rows of 100 and 51 give 75. A cancel here or in the
                // inner while test reaches the outer break, so the cursor is still closed.
                if (isTaskCancelled()) {
                    break;
                }
                Integer pos = mapOfPkgpos.get(packageName);
                // The index is range-checked against the size taken before the loop, so a negative
                // or stale map value is ignored instead of causing an exception.
                if (pos != null && pos.intValue() >= 0 && pos.intValue() < sz) {
                    CommandEntry entry = entries.get(pos.intValue());
                    if (entry != null) {
                        entry.size = average;
                    }
                }
                continue nextApp;
            }
            // This line is reached only when the inner loop ends through cancellation. It leaves
            // the outer loop so that the cursor close below still runs.
            break;
        }
        appCursor.close();
    }

    /**
     * Copies each row's two interval values, their validity flags and the last-used time onto the
     * matching CommandEntry.file, keyed by the package name in column 4. Columns are read before any
     * move, so this relies on queryFirstRow returning a cursor that is already on a row.
     */
    public void loadUsageFlags(Context cxt, ArrayList<CommandEntry> entries, Map<String, Integer> mapOfPkgpos) {
        if (isTaskCancelled()) {
            return;
        }
        AppCursorFactory cursor = ProtoReader.queryFirstRow(cxt, null);
        if (cursor == null) {
            return;
        }
        int sz = entries.size();
        while (!isTaskCancelled()) {
            long timeA = cursor.getLong(1);
            long timeB = cursor.getLong(2);
            long lastUsed = cursor.getLong(3);
            String pkg = cursor.getString(4);
            cursor.getLong(5);
            Integer pos = mapOfPkgpos.get(pkg);
            if (pos != null && pos.intValue() >= 0 && pos.intValue() < sz) {
                CommandEntry entry = entries.get(pos.intValue());
                if (entry != null) {
                    // Validity is judged on the raw column value, before adjustLongOverflow
                    // rewrites it for storage.
                    boolean isActiveA = UsageReminderManager.isValidInterval(timeA);
                    long timeA2 = UsageReminderManager.adjustLongOverflow(timeA);
                    boolean isActiveB = UsageReminderManager.isValidInterval(timeB);
                    long timeB2 = UsageReminderManager.adjustLongOverflow(timeB);
                    entry.file.huFlag = isActiveA;
                    entry.file.huTime = timeA2;
                    entry.file.shuFlag = isActiveB;
                    entry.file.shuTime = timeB2;
                    entry.file.lcTime = lastUsed;
                }
            }
            // Rows for packages that are not in the map are skipped but still advance the cursor.
            // The loop ends when the cursor runs out of rows.
            if (!cursor.moveToNext()) {
                break;
            }
        }
        cursor.close();
    }

    /**
     * Follows the same row-by-row pattern as loadUsageFlags, but looks up the integer id from
     * column 4 in a NumberTable and writes columns 1 and 2 into the entry's key as usageA and
     * usageB.
     */
    public void loadUsageSummaries(Context cxt, ArrayList<PendingLoad> entries, ArrayMap mapOfPkgpos) {
        if (isTaskCancelled()) {
            return;
        }
        AppCursorFactory cursor = UiHelpers3.queryFirstRow(cxt);
        if (cursor == null) {
            return;
        }
        int sz = entries.size();
        while (!isTaskCancelled()) {
            long timeA = cursor.getLong(1);
            long timeB = cursor.getLong(2);
            cursor.getString(3);
            int id = cursor.getInt(4);
            Integer pos = (Integer) mapOfPkgpos.get(id);
            if (pos != null && pos.intValue() >= 0 && pos.intValue() < sz) {
                PendingLoad entry = entries.get(pos.intValue());
                if (entry != null) {
                    entry.key.huTime = timeA;
                    entry.key.lcTime = timeB;
                }
            }
            if (!cursor.moveToNext()) {
                break;
            }
        }
        cursor.close();
    }

    /**
     * Sets each PendingLoad.timestamp to the recent total usage for its id divided by 7. Every
     * timestamp is set to 0 first, before the cancel check and the query, so ids without a row end
     * at 0 instead of the -1 set by doInBackground.
     */
    public void loadRecentUsageTotals(Context cxt, ArrayList<PendingLoad> entries, ArrayMap mapOfId) {
        final int sz = entries.size();
        for (int i = 0; i < sz; i++) {
            PendingLoad o = entries.get(i);
            o.timestamp = 0L;
        }
        if (isTaskCancelled()) {
            return;
        }
        long now = System.currentTimeMillis();
        // The window runs from 518400000 ms (six days) before now up to now.
        Cursor cur = UsageHistoryUtil.queryCategoryUsage(cxt, now - 518400000L, now, true, 0);
        if (cur == null) {
            return;
        }
        int sz2 = entries.size();
        while (!isTaskCancelled()) {
            cur.getLong(6);
            long totalUsage = cur.getLong(1);
            cur.getInt(2);
            cur.getInt(3);
            int id = cur.getInt(7);
            cur.getInt(8);
            Integer pos = (Integer) mapOfId.get(id);
            if (pos != null && pos.intValue() >= 0 && pos.intValue() < sz2) {
                PendingLoad entry = entries.get(pos.intValue());
                if (entry != null) {
                    // This is integer division: a total of 700 gives 100, and any total below 7
                    // gives 0.
                    entry.timestamp = totalUsage / 7;
                }
            }
            if (!cur.moveToNext()) {
                break;
            }
        }
        cur.close();
    }

    @Override
    public void onEvent(Object... args) {
        switch (this.taskKind) {
            case 2:
                BackgroundTask fragment = (BackgroundTask) this.owner.get();
                if (fragment != null) {
                    WindowUtil.IsWndInvalid(fragment.getActivity());
                }
                return;
            default:
                return;
        }
    }

    /**
     * Kinds 0 and 1 always return null. The default branch returns whatever
     * BackgroundTask.runBackground produces, or null once the fragment is gone.
     */
    @Override
    public final Object doInBackground(Object[] args) {
        switch (this.taskKind) {
            case 0: {
                UninstallListFragment fragment = (UninstallListFragment) this.owner.get();
                Context cxt2;
                if (fragment != null && (cxt2 = fragment.getContext()) != null) {
                    // The whole reset-and-load sequence runs while holding adapterLock. Any
                    // exception ends the pass silently and can leave entries only partly filled.
                    synchronized (fragment.adapterLock) {
                        try {
                            ArrayList<CommandEntry> entries = fragment.items;
                            if (entries == null) {
                                return null;
                            }
                            int sz = entries.size();
                            if (sz == 0) {
                                return null;
                            }
                            Map<String, Integer> mapOfPkgPos = new androidx.collection.MutableScatterMap<String, Integer>(sz).asMutableMap();
                            int index = 0;
                            // Every entry gets sentinel values before loading, so packages missing
                            // from the usage tables stay at -1. If two entries share a package
                            // name, the later index replaces the earlier one in the map, and only
                            // the later entry receives data.
                            for (CommandEntry o : entries) {
                                o.file.huFlag = true;
                                o.file.huTime = -1L;
                                o.file.shuFlag = false;
                                o.file.shuTime = -1L;
                                o.file.lcTime = -1L;
                                o.size = -1L;
                                o.incl = false;
                                mapOfPkgPos.put(o.file.packageName, Integer.valueOf(index));
                                index++;
                            }
                            // Flags are loaded before averages. Each pass checks cancellation on
                            // its own and returns early if the task was cancelled.
                            loadUsageFlags(cxt2, entries, mapOfPkgPos);
                            loadAverageUsage(cxt2, entries, mapOfPkgPos);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return null;
            }
            case 1: {
                AppListFragment2 listFragment = (AppListFragment2) this.owner.get();
                Context cxt2;
                if (listFragment != null && (cxt2 = listFragment.getContext()) != null) {
                    synchronized (listFragment.lock) {
                        try {
                            ArrayList<PendingLoad> entries2 = listFragment.items;
                            if (entries2 == null) {
                                return null;
                            }
                            int sz3 = entries2.size();
                            if (sz3 == 0) {
                                return null;
                            }
                            ArrayMap mapOfId = new ArrayMap(0);
                            int index = 0;
                            // This applies the same sentinel reset as kind 0, but keys entries by
                            // key.id instead of package name.
                            for (PendingLoad o2 : entries2) {
                                o2.key.huTime = -1L;
                                o2.key.lcTime = -1L;
                                o2.timestamp = -1L;
                                o2.isLoaded = false;
                                mapOfId.put(o2.key.id, Integer.valueOf(index));
                                index++;
                            }
                            loadUsageSummaries(cxt2, entries2, mapOfId);
                            loadRecentUsageTotals(cxt2, entries2, mapOfId);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return null;
            }
            default:
                BackgroundTask fragment2 = (BackgroundTask) this.owner.get();
                if (fragment2 == null) {
                    return null;
                }
                return fragment2.doInBackground(args);
        }
    }

    /**
     * For kinds 0 and 1 the result is always null. The owner's list is refreshed before its busy
     * flag is cleared and its task reference is set to null.
     */
    @Override
    public final void bind(Object result) {
        switch (this.taskKind) {
            case 0: {
                Void result2 = (Void) result;
                UninstallListFragment fragment = (UninstallListFragment) this.owner.get();
                if (fragment != null) {
                    fragment.refreshList();
                    fragment.isLoading.set(false);
                    fragment.refreshTask = null;
                }
                break;
            }
            case 1: {
                Void result3 = (Void) result;
                AppListFragment2 fragment2 = (AppListFragment2) this.owner.get();
                if (fragment2 != null) {
                    fragment2.refreshCategories();
                    fragment2.busy.set(false);
                    fragment2.loadTask = null;
                }
                break;
            }
            default: {
                BackgroundTask fragment3 = (BackgroundTask) this.owner.get();
                // BackgroundTask receives the result only while WindowUtil.IsWndInvalid reports its
                // window as valid.
                if (fragment3 != null && !WindowUtil.IsWndInvalid(fragment3.getActivity())) {
                    fragment3.onPostExecute(result);
                }
                break;
            }
        }
    }

    /**
     * For kinds 0 and 1, clears the busy flag and drops the task reference without refreshing the
     * list.
     */
    @Override
    public final void reset() {
        switch (this.taskKind) {
            case 0: {
                UninstallListFragment fragment = (UninstallListFragment) this.owner.get();
                if (fragment != null) {
                    fragment.isLoading.set(false);
                    fragment.refreshTask = null;
                }
                break;
            }
            case 1: {
                AppListFragment2 fragment2 = (AppListFragment2) this.owner.get();
                if (fragment2 != null) {
                    fragment2.busy.set(false);
                    fragment2.loadTask = null;
                }
                break;
            }
            default: {
                BackgroundTask fragment3 = (BackgroundTask) this.owner.get();
                break;
            }
        }
    }

    /**
     * Marks kinds 0 and 1 as busy. For kind 2, onReleased is called only while the host window is
     * still valid.
     */
    @Override
    public final void release() {
        switch (this.taskKind) {
            case 0: {
                UninstallListFragment fragment = (UninstallListFragment) this.owner.get();
                if (fragment != null) {
                    fragment.isLoading.set(true);
                }
                break;
            }
            case 1: {
                AppListFragment2 fragment2 = (AppListFragment2) this.owner.get();
                if (fragment2 != null) {
                    fragment2.busy.set(true);
                }
                break;
            }
            default: {
                BackgroundTask fragment3 = (BackgroundTask) this.owner.get();
                if (fragment3 != null && !WindowUtil.IsWndInvalid(fragment3.getActivity())) {
                    fragment3.onPreExecute();
                }
                break;
            }
        }
    }
}
