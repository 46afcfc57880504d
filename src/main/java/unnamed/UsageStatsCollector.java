/*
 * Suspend block that builds eight days of usage totals for one app and passes them to the
 * request's event sink. It creates zeroed per-day buckets, queries the usage cursor over the span
 * from seven days before weekStart up to weekStart, and adds each row's duration and read count to
 * the bucket for its day. It then emits a UsageStats that also carries the high-usage threshold.
 * create and invoke let a coroutine runner start a fresh copy bound to a new continuation.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.collection.ArrayMap;

import android.database.Cursor;
public final class UsageStatsCollector extends SuspendLambda implements BinaryInvoker {
    public final UsageCardFragment.UsageViewModel request;

    public UsageStatsCollector(final UsageCardFragment.UsageViewModel r, Continuation continuation) {
        super(2, continuation);
        request = r;
    }

    @Override
    public final Continuation create(Object base, Continuation continuation) {
        return new UsageStatsCollector(request, continuation);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        final CoroutineScope scope = (CoroutineScope) a;
        final UsageStatsCollector collector = (UsageStatsCollector) create(scope, (Continuation) b);
        final Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object instance) {
        // Rethrows if the resume value carries a failure, before any work starts.
        ResultKt.throwOnFailure(instance);
        UsageCardFragment.UsageViewModel req = request;
        // A weekStart of zero means no week is chosen, so nothing is emitted.
        if (req.weekStart != 0L) {
            final AppBase pkg = req.scope;
            final AppUsageSettings settings = PrefsWnd.prefsHelper;
            // The threshold is 0 when the high-total setting is off for this app.
            long threshold = AppUsageSettings.isHighTotalUsageEnabled(pkg)
                    ? AppUsageSettings.getHighTotalUsageTimeMillis() : 0L;
            long endMillis = req.weekStart;
            long fromMillis = DateUtil.addDays(-7, endMillis);
            ArrayList<Long> dayKeys = new ArrayList<>();
            ArrayList<Long> durations = new ArrayList<>();
            ArrayList<Integer> readCounts = new ArrayList<>();
            int index = 0;
            // Bucket i holds the day addDays(-i, weekStart), so bucket 0 is weekStart itself and
            // the list covers eight days.
            while (index < 8) {
                dayKeys.add(Long.valueOf(DateUtil.addDays(-index, endMillis)));
                durations.add(Long.valueOf(0L));
                readCounts.add(Integer.valueOf(0));
                index++;
            }
            Cursor c = AppCursor.query(pkg, null, fromMillis, endMillis);
            if (c != null) {
                // Maps each bucket's day key to its index so cursor rows land in the right bucket;
                // rows whose day matches no bucket are ignored.
                ArrayMap dayIndexMap = new ArrayMap(8);
                for (int i = 0; i < 8; i++) {
                    dayIndexMap.put(DateUtil.dayKey(((Number) dayKeys.get(i)).longValue()), i);
                }
                // The row is read before moveToNext is called, so a non-null cursor must already
                // sit on its first row.
                do {
                    // Column 6 holds the row's day key, column 1 a duration and column 2 a read
                    // count.
                    long dayKey = c.getLong(6);
                    long durationDelta = c.getLong(1);
                    int readsDelta = c.getInt(2);
                    c.getInt(3);
                    Integer idx = (Integer) dayIndexMap.get(dayKey);
                    if (idx != null && idx.intValue() >= 0 && idx.intValue() < 8) {
                        int position = idx;
                        // Rows that fall on the same day are summed into one bucket.
                        durations.set(position, Long.valueOf(durations.get(position).longValue() + durationDelta));
                        readCounts.set(position, Integer.valueOf(readCounts.get(position).intValue() + readsDelta));
                    }
                } while (c.moveToNext());
                c.close();
            }
            req.events.postValue(new WeeklyUsage(dayKeys, durations, readCounts, threshold));
        }
        return Unit.INSTANCE;
    }
}
