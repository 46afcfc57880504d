/*
 * Background body of TimeRangeController.checkTimeRange: loads the time-mode usage log of
 * [begin, end] by day (UsageMapLoader) and returns the LoadResult; an unset range (0, 0) loads
 * today and the 7 days before it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TimeRangeTask implements Function2<Object, Continuation<? super Object>, Object> {
    public final long begin;
    public final long end;

    public TimeRangeTask(long begin, long end, Continuation continuation) {
        this.begin = begin;
        this.end = end;
    }

    public LoadResult execute() {
        if (begin == 0L && end == 0L) {
            // No range was set (TimeModeUsageFragment gets only its mode id): the card's own
            // window, today and the 7 days before it (its 8 day bars).
            long now = System.currentTimeMillis();
            return new UsageMapLoader(DateUtil.addDays(-7, DateUtil.startOfDay(now)), now).execute();
        }
        return new UsageMapLoader(begin, end).execute();
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        return execute();
    }
}
