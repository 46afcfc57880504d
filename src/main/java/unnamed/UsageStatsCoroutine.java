/*
 * Coroutine body that builds eight daily usage totals for a CardFourState and publishes them. The
 * days are counted back from endTime, offsets 0 to 7, and the totals are summed from UsageDb rows
 * between seven days before endTime and endTime. The result is stored in usageData as a WeeklyDayCounts
 * object together with the high-phone-check count. Nothing runs while endTime is 0.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.SimpleArrayMap;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;

public final class UsageStatsCoroutine extends AritySuspendLambda implements Function2 {

    public final CardFour.CardFourState owner;

    public UsageStatsCoroutine(CardFour.CardFourState owner, Continuation$ continuation$) {
        super(2, continuation$);
        this.owner = owner;
    }

    @Override
    public final Continuation$ create(Object obj, Continuation$ continuation$) {
        return new UsageStatsCoroutine(this.owner, continuation$);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance for each call and runs its body synchronously, so each
        // call rereads the owner's state.
        UsageStatsCoroutine coroutine = (UsageStatsCoroutine) create((CoroutineScope) obj, (Continuation$) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is handled before any work starts.
        AppUtils.throwIfFailure(obj);
        CardFour.CardFourState cardFourState = this.owner;
        // An endTime of 0 leaves usageData untouched rather than publishing zero counts.
        if(cardFourState.endTime != 0L) {
            AppContext context = cardFourState.context;
            // A value of 0 is used whenever the preference is off.
            int highphoneCheck = PrefWnd.isHighPhoneCheckEnabled(context) ? PrefWnd.getHighPhoneCheckCount() : 0;
            long now = cardFourState.endTime;
            // The query window spans seven days, yet eight day slots are built: with endTime on
            // day D, days hold D, D-1 through D-7, and D-7 equals weekAgo.
            long weekAgo = DateSizeUtils.addDays(-7, now);
            // One entry per day for the last 8 days, counts start at 0
            ArrayList days = new ArrayList();
            ArrayList dayCounts = new ArrayList();
            for (int dayOffset = 0; dayOffset < 8; ++dayOffset) {
                days.add(DateSizeUtils.addDays(-dayOffset, now));
                dayCounts.add(0);
            }
            // A null cursor still publishes stats, with all eight counts left at 0.
            Cursor queryUsageCursor = UsageDb.queryUsageCursor(context, weekAgo, now);
            if (queryUsageCursor != null) {
                // Maps each day key to its slot in days and dayCounts, so a row finds its slot in
                // one lookup.
                SimpleArrayMap simpleArrayMap = new SimpleArrayMap(8);  // day key to index
                for (int index = 0; index < 8; ++index) {
                    simpleArrayMap.put(DateSizeUtils.getDayKey(((Number) days.get(index)).longValue()), index);
                }
                // The do-while reads a row before calling moveToNext, so the cursor returned by
                // queryUsageCursor must already sit on its first row.
                do {
                    long timestamp = queryUsageCursor.getLong(1);
                    int dayUsageCount = queryUsageCursor.getInt(2);
                    queryUsageCursor.getLong(3);
                    // Column 1 is used directly as the lookup key, so it must hold keys in the
                    // same form getDayKey produces, and rows whose day is not among the eight are
                    // skipped.
                    Integer indexFromTimestamp = (Integer) simpleArrayMap.get(timestamp);
                    if (indexFromTimestamp != null) {
                        if (indexFromTimestamp >= 0 && indexFromTimestamp < 8) {
                            // Add the row's count to its day
                            dayCounts.set(indexFromTimestamp,
                                    ((Number) dayCounts.get(indexFromTimestamp)).intValue() +
                                            dayUsageCount);
                        }
                    }
                } while (queryUsageCursor.moveToNext());
                queryUsageCursor.close();
            }
            WeeklyDayCounts weekUsageHighphone = new WeeklyDayCounts(days, dayCounts, highphoneCheck);
            // A new WeeklyDayCounts replaces the previous value on every run.
            cardFourState.usageData.update(weekUsageHighphone);
        }
        return Unit.INSTANCE;
    }
}
