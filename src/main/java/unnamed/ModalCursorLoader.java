/*
 * Runs one content query in the background. Depending on an integer mode fixed at construction, it
 * turns the returned rows into one or two in-memory stores that callers read alongside the cursor.
 * The constructor reduces the start and end arrays to one earliest start and one latest end, and
 * builds only the stores its mode uses; the other final fields stay null. loadInBackground runs
 * the query and gives a non-empty cursor to the branch for the mode, which takes that store's
 * lock, calls resetCaches, then fills the store. Modes 6 and 7 close the query's cursor and return
 * a cursor of their own; the others return the query's cursor, rewound to its first row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public final class ModalCursorLoader extends CursorLoader {
    /**
     * Picks both the stores built below and the load path. Values 1 to 7, 10 and 20 get stores;
     * any other value builds none and gets the query's cursor back as is.
     */
    public final int mode;
    /**
     * Each store field is non-null only for its modes: mapStore for 5, modeOneStore for 1 and 6,
     * rangeStore for 2 to 4, sideStore for 4, pagedStore and pageIndex for 6 and 7, timelineStore
     * for 10, summaryStore for 20.
     */
    public final UsageAggregator2 mapStore;
    public final ModeOneCache modeOneStore;
    public final PagedStore pagedStore;
    public final PageIndex pageIndex;
    /**
     * Read only by mode 4, as the key of the side usage-list query.
     */
    public final String queryKey;
    public final LongCache rangeStore;
    public final HourlyUsageStats summaryStore;
    public final TimelineCache timelineStore;
    public final SideCache sideStore;
    /**
     * Both this and cachedCursor are guarded by the lock on ModalCursorLoader.class, which every
     * instance shares, and resetCaches sets both to null.
     */
    public CursorSnapshot snapshot;
    public Cursor cachedCursor;

    public ModalCursorLoader(Context context,
            int mode,
            long[] startArray,
            long[] endArray,
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String queryKey,
            boolean timeAscending) {
        // Newest rows first; rows with the same time are ordered by _id, highest first.
        super(context, uri, projection, selection, selectionArgs, "a.time DESC, a._id DESC");
        // Both arrays need at least one element. For example, starts {500, 200, 800} give minStart
        // 200.
        long minStart = extremeOf(startArray, false);
        long maxEnd = extremeOf(endArray, true);
        this.mode = mode;
        this.queryKey = queryKey;
        this.snapshot = null;
        if (mode == 1) {
            modeOneStore = new ModeOneCache();
            rangeStore = null;
            sideStore = null;
            mapStore = null;
            pagedStore = null;
            pageIndex = null;
            timelineStore = null;
            summaryStore = null;
            return;
        }
        if (mode == 2 || mode == 3) {
            modeOneStore = null;
            // Mode 3 keeps the exact bounds. Mode 2 instead passes
            // DateSizeUtils.startOfDay(minStart) and DateSizeUtils.addDays(1, maxEnd), with the
            // flag false.
            rangeStore = mode == 3
                    ? new LongCache(minStart, maxEnd, true)
                    : new LongCache(DateSizeUtils.startOfDay(minStart), DateSizeUtils.addDays(1, maxEnd), false);
            sideStore = null;
            mapStore = null;
            pagedStore = null;
            pageIndex = null;
            timelineStore = null;
            summaryStore = null;
            return;
        }
        if (mode == 4) {
            modeOneStore = null;
            rangeStore = new LongCache(minStart, maxEnd, false);
            sideStore = new SideCache();
            mapStore = null;
            pagedStore = null;
            pageIndex = null;
            timelineStore = null;
            summaryStore = null;
            return;
        }
        if (mode == 5) {
            modeOneStore = null;
            rangeStore = null;
            sideStore = null;
            mapStore = new UsageAggregator2(minStart, maxEnd, new LinkedHashMap<>(), new LinkedHashMap<>());
            pagedStore = null;
            pageIndex = null;
            timelineStore = null;
            summaryStore = null;
            return;
        }
        if (mode == 6 || mode == 7) {
            // Mode 6 (a time window's app list) also keeps the window's totals, the section sums
            // the list's UsageCursorAdapter divides each app's time by.
            modeOneStore = mode == 6 ? new ModeOneCache() : null;
            rangeStore = null;
            sideStore = null;
            mapStore = null;
            pagedStore = new PagedStore(minStart, maxEnd, timeAscending);
            pageIndex = new PageIndex(timeAscending);
            timelineStore = null;
            summaryStore = null;
            return;
        }
        // Modes 10, 20 and any unlisted value reach this point, and only 10 and 20 get a store.
        modeOneStore = null;
        rangeStore = null;
        sideStore = null;
        mapStore = null;
        pagedStore = null;
        pageIndex = null;
        if (mode == 10) {
            timelineStore = new TimelineCache(minStart, maxEnd);
            summaryStore = null;
        } else {
            timelineStore = null;
            if (mode == 20) {
                summaryStore = new HourlyUsageStats(minStart, maxEnd);
            } else {
                summaryStore = null;
            }
        }
    }

    /**
     * Scans once from values[0], so an empty array throws. For example, {5, 2, 9} gives 9 when
     * wantMax is true and 2 when it is false.
     */
    public static long extremeOf(long[] values, boolean wantMax) {
        long result = values[0];
        for (int i = 1; i < values.length; i++) {
            long v = values[i];
            if (wantMax ? (v > result) : (v < result)) {
                result = v;
            }
        }
        return result;
    }

    /**
     * Modes 2 and 3. Everything is cleared and loaded under rangeStore's lock, and the cursor is
     * left open because loadInBackground returns it.
     */
    public final void loadRange(Cursor cursor) {
        LongCache store = rangeStore;
        synchronized (store) {
            resetCaches();
            rangeStore.loadFromCursor(new AppCursorFactory(cursor, null));
        }
    }

    /**
     * Mode 5 works the same way, aggregating into mapStore under that store's lock.
     */
    public final void loadMap(Cursor cursor) {
        UsageAggregator2 store = mapStore;
        synchronized (store) {
            resetCaches();
            mapStore.aggregate(new AppCursorFactory(cursor, null));
        }
    }

    /**
     * Called by every load path while it already holds its own store's lock. Java monitors are
     * reentrant, so taking that same store's lock again here does not block.
     */
    public final void resetCaches() {
        synchronized (ModalCursorLoader.class) {
            snapshot = null;
            cachedCursor = null;
        }
        if (modeOneStore != null) {
            ModeOneCache store = modeOneStore;
            synchronized (store) {
                modeOneStore.fileCounts = ModeOneCache.DEFAULT_FILE_COUNTS;
                modeOneStore.dirCounts = ModeOneCache.DEFAULT_DIR_COUNTS;
                modeOneStore.itemCounts = ModeOneCache.DEFAULT_ITEM_COUNTS;
            }
        }
        if (rangeStore != null) {
            LongCache store2 = rangeStore;
            synchronized (store2) {
                rangeStore.reset();
            }
        }
        if (sideStore != null) {
            SideCache store3 = sideStore;
            synchronized (store3) {
                sideStore.clear();
            }
        }
        if (mapStore != null) {
            UsageAggregator2 store4 = mapStore;
            synchronized (store4) {
                mapStore.clearAll();
            }
        }
        // pagedStore and pageIndex are emptied here before loadPaged and loadAppTotals refill
        // them.
        if (pagedStore != null) {
            PagedStore store5 = pagedStore;
            synchronized (store5) {
                pagedStore.clear();
            }
        }
        if (pageIndex != null) {
            PageIndex store6 = pageIndex;
            synchronized (store6) {
                pageIndex.clearAll();
            }
        }
        if (timelineStore != null) {
            TimelineCache store7 = timelineStore;
            synchronized (store7) {
                timelineStore.counts.clear();
                timelineStore.selectedIndex = -1;
            }
        }
    }

    /**
     * Mode 6 fills pagedStore from the query, closes the query's cursor and returns a PagedCursor
     * over the store, so the caller reads the store's rows rather than the raw ones.
     */
    public final PagedCursor loadPaged(Cursor cursor) {
        PagedCursor pagedCursor;
        PageIndex idx;
        PagedStore store = pagedStore;
        synchronized (store) {
            resetCaches();
            pagedStore.fill(cursor);
            cursor.close();
            pagedCursor = new PagedCursor(pagedStore);
            // moveToFirst both checks for rows and puts the cursor at row 0 before modeOneStore
            // reads from it.
            if (modeOneStore != null && pagedCursor.moveToFirst()) {
                synchronized (modeOneStore) {
                    modeOneStore.fill(pagedCursor);
                    // one section: the window's day (column 6 of the sums is a time, not a day key)
                    modeOneStore.keys.put(0, DateSizeUtils.getDayKey(pagedStore.minStart));
                }
            }
            idx = pageIndex;
            synchronized (idx) {
                // pageIndex has already been cleared by resetCaches above; it is cleared again
                // under its own lock before grouping.
                pageIndex.clearAll();
                if (pagedCursor.moveToFirst()) {
                    pageIndex.aggregateGrouped(pagedCursor);
                }
                // Aggregation moves the cursor, so it is rewound to give the caller the first row.
                pagedCursor.moveToFirst();
            }
        }
        return pagedCursor;
    }

    /**
     * Gives a copy, taken under rangeStore's lock, only when durationsByHour reports a nonzero
     * size2. Otherwise, or when the mode has no rangeStore, it returns null.
     */
    public final LongCache snapshotRange() {
        if (rangeStore == null) {
            return null;
        }
        synchronized (rangeStore) {
            if (rangeStore.durationsByHour.size2() != 0) {
                return rangeStore.copy();
            }
            return null;
        }
    }

    @Override
    public final Cursor loadInBackground() {
        Cursor rawCursor = null;
        try {
            // Any exception from the query is swallowed and handled below like a null cursor.
            rawCursor = super.loadInBackground();
        } catch (Exception ignored) {
        }
        if (rawCursor == null) {
            // With no cursor, every store is cleared and the caller receives null.
            resetCaches();
            return null;
        }
        Cursor result = rawCursor;
        // An empty cursor skips every store, so none is refilled or reset.
        if (rawCursor.moveToFirst()) {
            if (mode == 1) {
                ModeOneCache store = modeOneStore;
                synchronized (store) {
                    resetCaches();
                    modeOneStore.fill(rawCursor);
                }
            } else if (mode == 2 || mode == 3) {
                loadRange(rawCursor);
            } else if (mode == 4) {
                // Mode 4 holds rangeStore's lock and then sideStore's. The side query runs only
                // after rangeStore is loaded, because it reads rangeStart and rangeEnd from that
                // store.
                LongCache store2 = rangeStore;
                synchronized (store2) {
                    resetCaches();
                    rangeStore.loadFromCursor(new AppCursorFactory(rawCursor, null));
                    SideCache store3 = sideStore;
                    synchronized (store3) {
                        Context ctx = getContext();
                        String key = queryKey;
                        LongCache range = rangeStore;
                        Cursor sideCursor = UsageHistoryUtil.queryUsageList(ctx, key, range.rangeStart, range.rangeEnd);
                        // When the side query returns no cursor, sideStore stays as resetCaches
                        // left it.
                        if (sideCursor != null) {
                            sideStore.fill(sideCursor);
                            sideCursor.close();
                        }
                    }
                }
            } else if (mode == 5) {
                loadMap(rawCursor);
            } else if (mode == 6) {
                result = loadPaged(rawCursor);
            } else if (mode == 7) {
                result = loadAppTotals(rawCursor);
            } else if (mode == 10) {
                loadTimeline(rawCursor);
            } else if (mode == 20) {
                loadSummary(rawCursor);
            }
            // Only mode 7 builds a snapshot, under the class-wide lock, from cachedCursor and the
            // returned totals.
            if (mode == 7) {
                synchronized (ModalCursorLoader.class) {
                    snapshot = new CursorSnapshot(cachedCursor, result);
                    snapshot.capture();
                }
            }
        } else {
            result = rawCursor;
            if (mode == 7) {
                synchronized (ModalCursorLoader.class) {
                    // For an empty query, the mode 7 snapshot gets null in place of a totals
                    // cursor.
                    snapshot = new CursorSnapshot(cachedCursor, null);
                    snapshot.capture();
                }
            }
        }
        // Load paths can leave the cursor anywhere, so it is rewound for the consumer.
        result.moveToFirst();
        return result;
    }

    /**
     * Mode 7 (the apps list of a time window: CursorLoaderCallbacks2 for the places' and the battery slot's
     * apps): the per-app sums of pagedStore, longest first, in the usage-row shape PseudoAppAdapter reads
     * (UsageHistoryUtil.readFullRecord: time, count, 0, package, label; no wider columns). The source cursor
     * is closed.
     */
    public final Cursor loadAppTotals(Cursor cursor) {
        // These are six column names; each row below is cut or null-padded to exactly that width.
        MatrixCursor totals = new MatrixCursor(new String[]{"_id", "utime", "ucount", "fg", "pkg", "name"});
        PagedStore store = pagedStore;
        synchronized (store) {
            resetCaches();
            store.fill(cursor);
            cursor.close();
            // Sorting a copy leaves store.rows in the store's own order.
            ArrayList<Object[]> rows = new ArrayList<>(store.rows);
            // Column 1 must hold a non-null Long. It sorts descending, and List.sort is stable, so
            // equal times keep store order. For example, times 300, 1200 and 50 come out as 1200,
            // 300, 50.
            rows.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
            for (Object[] row : rows) {
                totals.addRow(Arrays.copyOf(row, 6));
            }
        }
        return totals;
    }

    /**
     * Mode 20 fills summaryStore under its lock. The cursor stays open for loadInBackground to
     * return.
     */
    public final void loadSummary(Cursor cursor) {
        HourlyUsageStats store = summaryStore;
        synchronized (store) {
            resetCaches();
            summaryStore.loadUsageBuckets(new AppCursorFactory(cursor, null));
        }
    }

    /**
     * Mode 10 rebuilds the hourly counts. resetCaches has just emptied counts and set
     * selectedIndex to -1.
     */
    public final void loadTimeline(Cursor cursor) {
        TimelineCache store = timelineStore;
        synchronized (store) {
            resetCaches();
            timelineStore.loadHourlyCounts(cursor);
        }
    }
}
