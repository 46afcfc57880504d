/*
 * Cursor loader that runs its query on a background thread, folds the rows into one aggregation
 * picked by the loader type and returns the cursor rewound to its first row. The constructor
 * creates only the cache for its type: 1, 3 and 4 use sliceCache, 5 groupCache, 6 rowCache, 7
 * indexCache, 8 multiCache, 10 mapCache and 11 dataCache. Every refill locks its own cache,
 * empties all caches through clearCaches, then reads the cursor. getActiveCache and getSnapshot
 * hand the usage totals of types 5, 6, 7 and 11 to the chart, and type 4 also builds and applies a
 * CursorSnapshot under a class-wide lock.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

public final class SwitchableCursorLoader extends CursorLoader {
    /**
     * Fixed at construction; selects both which cache exists and which aggregation
     * loadInBackground runs.
     */
    public final int loaderType;
    public final UsageStatsSnapshot dataCache;
    public final AppSizeSummary mapCache;
    public final UsageStatsSnapshot groupCache;
    public final DailyUsageAggregator rowCache;
    public final TimeBucketStats indexCache;
    public final CursorTable multiCache;
    public final AppSizeSummary sliceCache;
    /**
     * Written only for type 4; it and currentCursor are guarded by the lock on the class, not by
     * this instance.
     */
    public CursorSnapshot statusHolder;
    public Cursor currentCursor;

    /**
     * flag reaches only the AppSizeSummary caches (types 1, 3, 4 and 10); the query arguments go
     * straight to CursorLoader. All seven cache fields are final, so every branch must assign each
     * of them.
     */
    public SwitchableCursorLoader(Context context, int type, Uri uri, String[] projection,
                                 String selection, String[] selectionArgs, String sortOrder,
                                 boolean flag) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        loaderType = type;
        statusHolder = null;

        // Only the cache used by this loader type is created
        if (type == 1 || type == 3 || type == 4) {
            sliceCache = new AppSizeSummary(flag);
            groupCache = null;
            rowCache = null;
            indexCache = null;
            mapCache = null;
            dataCache = null;
            multiCache = null;
        } else if (type == 5) {
            sliceCache = null;
            groupCache = new UsageStatsSnapshot();
            rowCache = null;
            indexCache = null;
            mapCache = null;
            dataCache = null;
            multiCache = null;
        } else if (type == 6) {
            sliceCache = null;
            groupCache = null;
            rowCache = new DailyUsageAggregator();
            indexCache = null;
            mapCache = null;
            dataCache = null;
            multiCache = null;
        } else if (type == 7) {
            sliceCache = null;
            groupCache = null;
            rowCache = null;
            indexCache = new TimeBucketStats();
            mapCache = null;
            dataCache = null;
            multiCache = null;
        } else if (type == 8) {
            sliceCache = null;
            groupCache = null;
            rowCache = null;
            indexCache = null;
            mapCache = null;
            dataCache = null;
            // clearCaches and fillMultiCache go through multiCache.table, so the table is created
            // together with the cache.
            CursorTable cache = new CursorTable();
            cache.table = new EntryTable();
            multiCache = cache;
        } else if (type == 10) {
            sliceCache = null;
            groupCache = null;
            rowCache = null;
            indexCache = null;
            mapCache = new AppSizeSummary(flag);
            dataCache = null;
            multiCache = null;
        } else if (type == 11) {
            sliceCache = null;
            groupCache = null;
            rowCache = null;
            indexCache = null;
            mapCache = null;
            dataCache = new UsageStatsSnapshot();
            multiCache = null;
        } else {
            sliceCache = null;
            groupCache = null;
            rowCache = null;
            indexCache = null;
            mapCache = null;
            dataCache = null;
            multiCache = null;
        }
    }

    /**
     * Resets the CursorSnapshot state and empties whichever cache exists, locking each one on its
     * own; it runs before every refill and when the query returns no cursor.
     */
    public void clearCaches() {
        synchronized (SwitchableCursorLoader.class) {
            statusHolder = null;
            currentCursor = null;
        }

        // The refill paths already hold this cache's monitor when they call clearCaches; Java
        // monitors are re-entrant, so locking it again here does not block.
        if (sliceCache != null) {
            synchronized (sliceCache) {
                sliceCache.clearAll();
            }
        }

        if (groupCache != null) {
            synchronized (groupCache) {
                groupCache.clear();
            }
        }

        if (rowCache != null) {
            synchronized (rowCache) {
                rowCache.clear();
            }
        }

        if (indexCache != null) {
            synchronized (indexCache) {
                indexCache.clear();
            }
        }

        if (multiCache != null) {
            synchronized (multiCache) {
                multiCache.table.entries.clear();
            }
        }

        if (mapCache != null) {
            synchronized (mapCache) {
                mapCache.clearAll();
            }
        }

        if (dataCache != null) {
            synchronized (dataCache) {
                dataCache.clear();
            }
        }
    }

    /**
     * Only valid for type 11, where dataCache is non-null; synchronizing on a null field throws
     * NullPointerException. The fill methods below follow the same rule for their own types.
     */
    public void fillDataCache(Cursor cursor) {
        synchronized (dataCache) {
            clearCaches();
            dataCache.fillFromCursor(cursor);
        }
    }

    public void fillMapCache(Cursor cursor) {
        synchronized (mapCache) {
            clearCaches();
            mapCache.aggregateGrouped(cursor);
        }
    }

    public void fillMultiCache(Cursor cursor) {
        synchronized (multiCache) {
            clearCaches();
            multiCache.loadFromCursor(cursor);
        }
    }

    public void fillSliceCache(Cursor cursor) {
        synchronized (sliceCache) {
            clearCaches();
            sliceCache.aggregateAll(cursor);
        }
    }

    public void fillIndexCache(Cursor cursor) {
        synchronized (indexCache) {
            clearCaches();
            indexCache.fillFromCursor(cursor);
        }
    }

    /**
     * Returns a snapshot only for types 5, 6, 7 and 11, and only when durationByDay holds entries;
     * any other type or an empty cache gives null. takeSnapshot runs under the cache's lock, so it
     * cannot interleave with a refill on the loader thread.
     */
    public UsageStatsSnapshot getActiveCache() {
        if (loaderType == 5) {
            if (groupCache != null) {
                synchronized (groupCache) {
                    if (groupCache.durationByDay.size2() != 0) {
                        return groupCache.takeSnapshot();
                    }
                }
            }
        } else if (loaderType == 6) {
            if (rowCache != null) {
                synchronized (rowCache) {
                    if (rowCache.durationByDay.size2() != 0) {
                        return rowCache.takeSnapshot();
                    }
                }
            }
        } else if (loaderType == 7) {
            if (indexCache != null) {
                synchronized (indexCache) {
                    if (indexCache.durationByDay.size2() != 0) {
                        return indexCache.takeSnapshot();
                    }
                }
            }
        } else if (loaderType == 11) {
            if (dataCache != null) {
                synchronized (dataCache) {
                    if (dataCache.durationByDay.size2() != 0) {
                        return dataCache.takeSnapshot();
                    }
                }
            }
        }
        return null;
    }

    /**
     * The usage chart's per-day (type 5, 11), per-week (6) or per-month (7) totals
     * (UsageLogLoaderCallbacks): the active cache's snapshot, or null when it holds no rows.
     */
    public UsageStatsSnapshot getSnapshot() {
        Object cache = getActiveCache();
        // getActiveCache already returns this type, so the check only turns null into null.
        return cache instanceof UsageStatsSnapshot ? (UsageStatsSnapshot) cache : null;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = null;
        // Any exception from the query is treated like a null cursor: all caches are emptied and
        // null is returned.
        try {
            cursor = super.loadInBackground();
        } catch (Exception e) {
            // ignore
        }

        if (cursor == null) {
            clearCaches();
            return null;
        }

        // A cursor with no rows skips aggregation and leaves the earlier totals in place; only
        // type 4 still records a snapshot, with a null cursor.
        if (cursor.moveToFirst()) {
            // Type 1 groups its rows with aggregateGrouped, while types 3 and 4 use aggregateAll
            // through fillSliceCache; all three share sliceCache.
            if (loaderType == 1) {
                synchronized (sliceCache) {
                    clearCaches();
                    sliceCache.aggregateGrouped(cursor);
                }
            } else if (loaderType == 3 || loaderType == 4) {
                fillSliceCache(cursor);
            } else if (loaderType == 5) {
                synchronized (groupCache) {
                    clearCaches();
                    groupCache.fillFromCursor(cursor);
                }
            } else if (loaderType == 6) {
                synchronized (rowCache) {
                    clearCaches();
                    rowCache.fillFromCursor(cursor);
                }
            } else if (loaderType == 7) {
                fillIndexCache(cursor);
            } else if (loaderType == 8) {
                fillMultiCache(cursor);
            } else if (loaderType == 10) {
                fillMapCache(cursor);
            } else if (loaderType == 11) {
                fillDataCache(cursor);
            }

            // Runs after the slice cache refill, whose clearCaches call has set statusHolder and
            // currentCursor to null.
            if (loaderType == 4) {
                synchronized (SwitchableCursorLoader.class) {
                    statusHolder = new CursorSnapshot(currentCursor, cursor);
                    statusHolder.apply();
                }
            }
        } else if (loaderType == 4) {
            synchronized (SwitchableCursorLoader.class) {
                statusHolder = new CursorSnapshot(currentCursor, null);
                statusHolder.apply();
            }
        }

        // Rewinds to the first row whatever position the aggregation left, so the caller starts
        // reading at row 0.
        cursor.moveToFirst();
        return cursor;
    }
}
