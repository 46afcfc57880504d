/*
 * The load of CategoryUsageFragment's view model (the "sdcuc" card; run on the IO dispatcher once a day is set):
 * the daily per-category usage of the seven days up to the card's day, read through a daily UsageStatsCache (the
 * range updateSubTitle shows), published on the data live data as the (days, per-day category series) pair
 * MiniCategoryUsageChartView.setData takes, as the widget's category chart does; the loading live data carries the
 * flag around the read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SaveTimeBlock implements Function2<Object, Object, Object> {
    public final android.content.Context context;
    public final long day;
    public final androidx.lifecycle.MutableLiveData data;
    public final androidx.lifecycle.MutableLiveData loading;

    /** The same load for any card: the seven days up to day, the pair posted on data, the flag on loading. */
    public SaveTimeBlock(android.content.Context context, long day, androidx.lifecycle.MutableLiveData data,
            androidx.lifecycle.MutableLiveData loading) {
        this.context = context;
        this.day = day;
        this.data = data;
        this.loading = loading;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        loading.postValue(Boolean.TRUE);
        try {
            long end = DateSizeUtils.normalizeDay(day);
            UsageStatsCache usage = new UsageStatsCache(0);
            usage.loadRange(context, DateSizeUtils.addDays(-7, end), end);
            List<Long> days = usage.listKeys();
            ArrayList series = new ArrayList(days.size());
            for (Long key : days) {
                series.add(usage.snapshotBucket(key));
            }
            data.postValue(new Pair(days, series));
        } finally {
            loading.postValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
