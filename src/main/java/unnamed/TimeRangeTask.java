/*
 * Background body of TimeRangeController.checkTimeRange: loads the time-mode usage log of
 * [begin, end] by day (UsageMapLoader) and returns the LoadResult.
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
        return new UsageMapLoader(begin, end).execute();
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        return execute();
    }
}
