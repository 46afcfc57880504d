/*
 * Loads the category list off the main thread and stamps each entry with first and last usage
 * times read from a usage query. doInBackground builds one PendingLoad per category, indexes them
 * by key id and fills in times row by row. onResult passes the finished list to applyResults,
 * which copies it into the owning AppListFragment2 under its lock, refreshes categories and,
 * unless the fragment is busy, starts a UsageStatsLoader.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ApplicationLoadTask
        extends AsyncLoader<Void, Void, ArrayList<PendingLoad>> {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Last list given to applyResults; it is stored even when the owner has no context and the
     * fragment is left untouched.
     */
    public ArrayList results;

    public final void applyResults(ArrayList results) {
        this.results = results;
        AppListFragment2 f = (AppListFragment2) getOwner(true);
        if (f.getContext() != null) {
            synchronized (f.lock) {
                f.items = new ArrayList<>(results);
            }

            f.refreshCategories();

            UsageStatsLoader task;
            // A follow-up loader starts only while the busy flag is clear; otherwise loadTask
            // keeps its previous task.
            if (f.busy.get()) {
                task = null;
            } else {
                task = new UsageStatsLoader(f);
                task.execute(new Void[0]);
            }
            if (task != null) {
                f.loadTask = task;
            }
        }
    }

    @Override
    public final void reload() {
        start(new Void[0]);
    }

    @Override
    public final void onResult(Object obj) {
        applyResults((ArrayList) obj);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] voidArr = (Void[]) params;
        Context ctx = getContext().getApplicationContext();
        ArrayList results = new ArrayList<>();
        CategoryRegistry registry = CategoryRegistry.INSTANCE;
        ArrayList funcs = CategoryRegistry.getCategories(true);
        if (funcs.size() > 0) {
            int fc = funcs.size();
            for (int i = 0; i < fc; i++) {
                SortableItem f = (SortableItem) funcs.get(i);
                results.add(new PendingLoad(f.key, f.name.toString()));
            }
            // Maps key id to list position, so a cursor row finds its entry without a scan: for
            // ids 7 and 3 in that order the map holds 7→0 and 3→1, and a row whose column 4 is 3
            // updates entry 1.
            IndexMap indexMap = new SimpleIndexMap(0);
            int resultSize = results.size();
            for (int i = 0; i < resultSize; i++) {
                PendingLoad pl = (PendingLoad) results.get(i);
                indexMap.put(pl.key.id, i);
            }
            if (!taskRunner.isTaskCancelled()) {
                AppCursorFactory cursor = UsageQueries.queryFirstRow(ctx);
                if (cursor != null) {
                    int resultCount = results.size();
                    // The cursor arrives on its first row, so columns are read before moveToNext;
                    // cancellation ends the loop before the next row, and the cursor is still
                    // closed afterwards.
                    while (!taskRunner.isTaskCancelled()) {
                        long recorded = cursor.getLong(1);
                        long used = cursor.getLong(2);
                        cursor.getString(3);
                        Integer idxBox = (Integer) indexMap.get(cursor.getInt(4));
                        // A row whose id has no entry, or maps outside the list, is skipped rather
                        // than failing.
                        if (idxBox != null && idxBox.intValue() >= 0 && idxBox.intValue() < resultCount) {
                            PendingLoad one = (PendingLoad) results.get(idxBox);
                            if (one != null) {
                                ItemData pi = one.key;
                                pi.firstUsedTime = recorded;
                                pi.lastUsedTime = used;
                            }
                        }

                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                    cursor.close();
                    return results;
                }
            }
        }
        return results;
    }
}
