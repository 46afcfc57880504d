/*
 * The category usage log's shared data (UsageLogModel, activity-scoped) under the names ChartFrg
 * reads: chartDate the time the chart's cursor was left on (0: none, the chart starts at today),
 * chartType the period of one bucket (0 day, 1 week, 2 month), usageData and timeScale the loaded
 * usage per bucket (timeScale maps a cursor time to its bucket), selectedTime the selected bucket
 * and state the loading flag.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UsageLogViewModel extends UsageLogModel {
    public int chartType;
    public final MutableLiveData<Long> chartDate = new MutableLiveData<>(0L);
    public final MutableLiveData<UsageStatsCache> usageData = usageCacheLive;
    public final MutableLiveData<UsageStatsCache> timeScale = usageCacheLive;
    public final MutableLiveData<Long> selectedTime = selectedDate;
    /** The loading flag (hides UsageLogModel's int state, which ChartFrg reads as chartType). */
    public final MutableLiveData<Boolean> state = isLoading;

    @Override
    public Object load(Continuation<? super Unit> continuation) {
        final Object result = super.load(continuation);
        // The period preference is read into the model's state before the load first suspends.
        chartType = super.state;
        return result;
    }
}
