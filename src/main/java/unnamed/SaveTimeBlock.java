/*
 * The load of DailyCategoryUsageCard's view model (run on the IO dispatcher once a day is set): the
 * daily per-category usage of the seven days up to the card's day, read through a daily
 * UsageStatsCache (the same range updateDateRange shows), published on dataLiveData as the
 * (days, per-day category series) pair MiniCategoryUsageChartView.setData takes, as the widget's
 * category chart does. usageLiveData carries the loading flag around the read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SaveTimeBlock implements Function2<Object, Object, Object> {
    public final DailyCategoryUsageCard.CategoryUsageViewModel model;

    public SaveTimeBlock(DailyCategoryUsageCard.CategoryUsageViewModel model, Continuation continuation) {
        this.model = model;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        model.usageLiveData.postValue(Boolean.TRUE);
        try {
            long end = DateSizeUtils.normalizeDay(model.getSavedTime());
            UsageStatsCache usage = new UsageStatsCache(0);
            usage.loadRange(model.appContext, DateSizeUtils.addDays(-7, end), end);
            List<Long> days = usage.listKeys();
            ArrayList series = new ArrayList(days.size());
            for (Long day : days) {
                series.add(usage.snapshotBucket(day));
            }
            model.dataLiveData.postValue(new Pair(days, series));
        } finally {
            model.usageLiveData.postValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
