/*
 * View model of the dashboard's categories card (UsageDashboardFragment): the day (time), the
 * number of days up to it (period, 1 or 7) and the card's mode. loadData() starts a load of the
 * usage per category over those days, grouped as the usage log's categories tab groups it
 * (UsageLogLoaderCallbacks2); primaryData gets the table of categories, secondaryData is true
 * while a load runs. observer reloads the card when the usage tables change.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

public final class UsageDashboardViewModel extends DebouncedRefreshViewModel {
    public static final String KEY_DATE = UsageDashboardViewModel.class.getName() + ".t";
    public static final String KEY_PERIOD = UsageDashboardViewModel.class.getName() + ".p";
    public static final String KEY_MODE = UsageDashboardViewModel.class.getName() + ".m";

    /** The last day of the range (0: not set yet). */
    public long time;
    /** Days up to and with time: 1 or 7. */
    public int period = 1;
    public int mode = 1;
    /** The usage per category (EntryTable, most used first through sortedEntries). */
    public final MutableLiveData primaryData = new MutableLiveData();
    /** True while a load runs. */
    public final MutableLiveData secondaryData = loading;
    public final ContentObserverSync observer = new ContentObserverSync(this, 246);

    /** Starts a load of the range set in time and period. */
    public final void loadData() {
        secondaryData.setValue(Boolean.TRUE);
        refresh();
    }

    @Override
    public final Object loadData(Continuation continuation) {
        if (time == 0L) {
            return Unit.INSTANCE;
        }
        final long end = time;
        final long start = DateUtil.addDays(-(period - 1), end);
        Function2 block = (scope, cont) -> {
            EntryTable table = queryCategories(start, end);
            primaryData.postValue(table);
            return Unit.INSTANCE;
        };
        return CoroutineLauncher.withDispatcher(Dispatchers.getIO(), block, continuation);
    }

    /** The usage per category of the days from start to end, with the usage log's filter of ignored apps. */
    private EntryTable queryCategories(long start, long end) {
        String selection = UsageHistoryUtil.wrapUsageFilter(8, UsageHistoryUtil.buildPkgFilterClause(scope, 8)).concat(") GROUP BY (fcat");
        String[] args = {Long.toString(DateUtil.dayKey(start)), Long.toString(DateUtil.dayKey(end) + 1L)};
        CursorTable categories = new CursorTable();
        categories.table = new EntryTable();
        try (Cursor cursor = scope.getContentResolver().query(UsageContract.USAGE_DETAIL_URI, UsageContract.APP_SUMMARY_PROJECTION,
                selection, args, "sum_utime DESC, cnt_app DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                categories.loadFromCursor(cursor);
            }
        }
        return categories.table;
    }
}
