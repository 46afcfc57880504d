/*
 * The week read of UsageCardFragment2's view model (on the IO dispatcher): runs the usage-event query
 * of the eight days up to weekStartMillis (a ModalCursorLoader in mode 2, whose range store gathers the
 * usage per hour slot) and publishes the heatmap's TimedItems on statusLiveData: the days, the usage
 * millis per hour slot and the average slot usage as the colour range. No rows, or nothing read,
 * publishes null (the card hides the heatmap).
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LoadWeekDataBlock implements Function2<Object, Object, Object> {
    public final UsageCardFragment2.UsageCardViewModel model;
    public final ModalCursorLoader query;

    public LoadWeekDataBlock(UsageCardFragment2.UsageCardViewModel model, ModalCursorLoader query, Continuation continuation) {
        this.model = model;
        this.query = query;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        long weekStart = model.weekStartMillis;
        ArrayList days = new ArrayList(8);
        for (int day = 0; day < 8; day++) {
            days.add(0, Long.valueOf(DateUtil.addDays(-day, weekStart)));
        }
        TimedItems week = null;
        Cursor cursor = query.loadInBackground();
        if (cursor != null) {
            LongCache cache = query.snapshotRange();
            if (cache != null) {
                week = new TimedItems(days, cache.durationsByHour, cache.averageDuration);
            }
            cursor.close();
        }
        model.statusLiveData.postValue(week);
        return Unit.INSTANCE;
    }
}
