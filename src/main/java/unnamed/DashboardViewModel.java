/*
 * View model of the dashboard's today-usage card (TodayUsageFragment): the day it shows
 * (getDateMillis, the start of today) and liveData, that day's TodayUsageStats. load() collects
 * them in the background (TaskSuspendLambda kind 25, the card's usage-stats task); the card's
 * EventViewModel refresh events call reload().
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class DashboardViewModel extends Refresher {
    /** The day's TodayUsageStats; null until the first load ends. */
    public final MutableLiveData liveData = new MutableLiveData();
    /** The same LiveData as liveData (the card clears its observers before observing liveData). */
    public final MutableLiveData resultData = liveData;

    public DashboardViewModel() {
        super();
        refresh();
    }

    /** The day the card shows: the start of today. */
    public long getDateMillis() {
        return DateSizeUtils.startOfDay(System.currentTimeMillis());
    }

    @Override
    public Object load(Continuation continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new TaskSuspendLambda(this, null, 25), continuation);
        // A suspended withContext passes the marker up, so the caller suspends too.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
