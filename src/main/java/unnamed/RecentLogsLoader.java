/*
 * A coroutine body that publishes a usage summary for the view model's week to its status value.
 * It builds eight day timestamps ending at weekStartMillis and opens the loader's cursor. It then
 * posts either a TimedItems built from the loader's cache or null. A zero weekStartMillis skips
 * all of this and leaves the status untouched.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class RecentLogsLoader extends SuspendLambdaBase implements BinaryInvoker {
    public final UsageCardFragment2.UsageCardViewModel request;
    public final AppUsageLoader cursorProvider;

    public RecentLogsLoader(UsageCardFragment2.UsageCardViewModel request, AppUsageLoader cursorProvider, ResumableContinuation2 completion) {
        super(2, completion);
        this.request = request;
        this.cursorProvider = cursorProvider;
    }

    @Override
    public final ResumableContinuation2 create(ResumableContinuation2 completion, Object value) {
        return new RecentLogsLoader(this.request, this.cursorProvider, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke makes a fresh copy bound to the given completion, runs its body at once and
        // returns Unit rather than the body's result.
        RecentLogsLoader loader = (RecentLogsLoader) this.create(((ResumableContinuation2)completion), scope);
        UnitValue unit = UnitValue.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        UsageCardFragment2.UsageCardViewModel model = this.request;
        ObservableValue status = model.statusLiveData;
        long weekStart = model.weekStartMillis;
        if(weekStart != 0L) {
            ArrayList days = new ArrayList();
            int day;
            for(day = 0; day < 8; ++day) {
                // Inserting each entry at index 0 leaves the list oldest first. Days 0 to 7 end up
                // ordered as the addDays values for offsets -7, -6, and so on up to 0, which is
                // weekStart itself.
                days.add(0, Long.valueOf(DateUtil.addDays(-day, weekStart)));
            }

            AppUsageLoader loader = this.cursorProvider;
            Cursor cursor = loader.openCursor();
            if(cursor == null) {
                status.setValue(null);
            }
            else {
                LongCache cache = loader.loadCache();
                boolean published = false;
                if(cache != null) {
                    status.setValue(new TimedItems(days, cache.timestamp, cache.source));
                    published = true;
                }

                // The cursor is closed, ignoring close errors, before the null fallback is posted.
                // A null cache gives null, just as a null cursor does.
                try {
                    cursor.close();
                }
                catch(Throwable ignored) {
                }

                if(!published) {
                    status.setValue(null);
                }
            }
        }

        return UnitValue.INSTANCE;
    }
}
