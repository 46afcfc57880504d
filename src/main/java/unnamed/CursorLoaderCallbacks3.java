/*
 * Acts on whatever object the constructor or a caller put in host. As SingleLoaderCallbacks it
 * expects host to be a SortableAppListWnd: it picks a cursor loader from the fragment's arguments,
 * then feeds the cursor and a usage-stats snapshot into the list's adapter. cancelLoad instead
 * expects host to be a CancellationSignal. restoring is shared state: onCreateLoader sets it from
 * the loader bundle and onLoadFinished consumes it once to scroll the grid to the top, while
 * cancelLoad reuses it as a cancel-once flag.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import androidx.loader.content.Loader;

public final class CursorLoaderCallbacks3 implements SingleLoaderCallbacks {
    /**
     * Each method casts this to the one type it needs: SortableAppListWnd for the loader
     * callbacks, and CancellationSignal or null for cancelLoad.
     */
    public Object host;
    public boolean restoring;

    public CursorLoaderCallbacks3(Uri uri, boolean restoring, boolean checkIntegrity) {
        this.host = uri;
        this.restoring = restoring;
    }

    /** The GMS PhenotypeFlag.Factory role (host = the flags Uri): a flag of that name holding its default (stubs/unnamed/PhenotypeFlag). */
    public PhenotypeFlag createLoader(String key, boolean defaultValue) {
        return new PhenotypeFlag(key, Boolean.valueOf(defaultValue));
    }

    public void createLoaderById(long defaultValue, String key) {
        new PhenotypeFlag(key, Long.valueOf(defaultValue));
    }

    @Override
    public Loader onCreateLoader(Bundle bundle) {
        SortableAppListWnd list = (SortableAppListWnd) this.host;
        // Reset first so that a null bundle means no scroll-to-top on the next load.
        this.restoring = false;
        int position = 1;
        if(bundle != null) {
            this.restoring = bundle.getBoolean(SortableAppListWnd.SORT_TYPE_ARG, false);
            position = bundle.getInt(SortableAppListWnd.SORT_ARG, 1);
        }

        androidx.fragment.app.FragmentActivity ctx = list.requireActivity();
        int sortType = list.getSortType();
        long[] periods = null;
        if(list.getArguments() != null) {
            periods = list.getArguments().getLongArray("bt");
        }

        long[] starts = null;
        if(list.getArguments() != null) {
            starts = list.getArguments().getLongArray("et");
        }

        // Both arrays are required; with only one of them present, control falls through to the
        // single-time "t" path.
        if(periods != null && starts != null) {
            int matches2 = 6;
            if(list.getArguments() != null) {
                matches2 = list.getArguments().getInt("it", 6);
            }

            // When "it" is 6, which is also its default, both whole arrays go to EventQueries. Any
            // other value uses only the first element of each array, so both arrays must be
            // non-empty.
            if(matches2 == 6) {
                return EventQueries.createQuery(ctx, sortType, periods, starts, true, false, false, position);
            }

            // For example, bt = [1000], et = [5000] and it = 2 give buildUsageQuery(ctx, sortType,
            // Integer.MIN_VALUE, 1000, 5000, position).
            return UsageHistoryUtil.buildUsageQuery(ctx, sortType, Integer.MIN_VALUE, periods[0], starts[0], position);
        }

        // Long.MIN_VALUE marks "t" as absent; a real value queries the single instant from t to t.
        long matches = Long.MIN_VALUE;
        if(list.getArguments() != null) {
            matches = list.getArguments().getLong("t", Long.MIN_VALUE);
        }

        if(matches != Long.MIN_VALUE) {
            return UsageHistoryUtil.buildUsageQuery(ctx, sortType, Integer.MIN_VALUE, matches, matches, position);
        }

        return UsageHistoryUtil.buildUsageLoader(ctx, sortType, null, position);
    }

    @Override
    public void onLoaderReset() {
        SortableAppListWnd list = (SortableAppListWnd) this.host;
        // Returns the adapter to the same state that ModalCursorLoader results use (mode 1), but
        // with no stats and no cursor.
        list.adapter.stats = null;
        list.adapter.valueMode = 1;
        list.adapter.displayMode = 1;
        list.adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        SortableAppListWnd list = (SortableAppListWnd) this.host;
        // If the same cursor is already shown, nothing is redone and restoring stays set for a
        // later load.
        if(list.adapter.getCursor() == cursor) {
            return;
        }

        int sortType = list.getSortType();
        if((loader instanceof SwitchableCursorLoader)) {
            SwitchableCursorLoader log = (SwitchableCursorLoader) loader;
            UsageStatsTable stats = null;
            int mode = log.loaderType;
            // Loader types 1, 3 and 4 read sliceCache and type 10 reads mapCache. Any other type,
            // or an empty cache, leaves stats null.
            switch(mode) {
                case 1:
                case 3:
                case 4: {
                    if(log.sliceCache != null) {
                        // The table is built while holding the cache's monitor, so code that
                        // changes the cache under the same lock can't alter it mid-copy.
                        synchronized(log.sliceCache) {
                            if(log.sliceCache.keys.size() != 0) {
                                stats = UsageStatsTable.of(log.sliceCache);
                            }
                        }
                    }

                    break;
                }
                case 10: {
                    if(log.mapCache != null) {
                        synchronized(log.mapCache) {
                            if(log.mapCache.keys.size() != 0) {
                                stats = UsageStatsTable.of(log.mapCache);
                            }
                        }
                    }

                    break;
                }
                default: {
                    break;
                }
            }

            list.adapter.stats = stats;
            list.adapter.valueMode = sortType;
            list.adapter.displayMode = sortType;
        }
        else {
            // Loaders of any other kind are ignored entirely, and their cursor is never swapped
            // in.
            if(!(loader instanceof ModalCursorLoader)) {
                return;
            }

            UsageStatsTable altStats = null;
            if(((ModalCursorLoader) loader).modeOneStore != null) {
                synchronized(((ModalCursorLoader) loader).modeOneStore) {
                    if(((ModalCursorLoader) loader).modeOneStore.itemCounts.size() != 0) {
                        altStats = UsageStatsTable.of(((ModalCursorLoader) loader).modeOneStore);
                    }
                }
            }

            list.adapter.stats = altStats;
            // Modal results always display in mode 1, whatever the current sort type is.
            list.adapter.valueMode = 1;
            list.adapter.displayMode = 1;
        }

        list.adapter.swapCursor(cursor);
        // The grid is animated in only while the fragment is resumed.
        if(list.isResumed()) {
            list.setGridShown(true, true);
        }
        else {
            list.setGridShown(true, false);
        }

        // One-shot: the grid scrolls to its first item only on the first load after onCreateLoader
        // read a true flag.
        if(this.restoring) {
            this.restoring = false;
            list.gridView.setSelection(0);
        }

        list.refreshView();
    }

    public void cancelLoad() {
        CancellationSignal signal;
        synchronized(this) {
            // Here restoring doubles as a cancelled flag: only the first call cancels, and later
            // calls return at once.
            if(this.restoring) {
                return;
            }

            this.restoring = true;
            signal = (CancellationSignal)this.host;
        }

        try {
            // The signal is cancelled outside the lock, so its listener does not run while this
            // monitor is held. The finally block wakes threads waiting on this object even if
            // cancel throws.
            if(signal != null) {
                signal.cancel();
            }
        }
        finally {
            synchronized(this) {
                this.notifyAll();
            }
        }
    }

    public CursorLoaderCallbacks3(String key, boolean restoring) {
        this.restoring = restoring;
        this.host = key;
    }

    public CursorLoaderCallbacks3(SourceHandle source, int flag) {
        this.host = source;
        // Any non-zero flag counts as true.
        this.restoring = flag != 0;
    }

    public CursorLoaderCallbacks3() {}
}
