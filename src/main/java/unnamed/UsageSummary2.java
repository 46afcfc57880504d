/*
 * Fills a result object with byte totals and launch counts for two periods: a span of days ending
 * at an anchor time and the equally long span just before it. Each figure is queried twice, once
 * with the flag true and once with it false.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public final class UsageSummary2 {
    public long currentBytesTrue, previousBytesTrue;
    public long currentBytesFalse, previousBytesFalse;
    public int currentCountTrue, previousCountTrue;
    public int currentCountFalse, previousCountFalse;

    /**
     * Changes cal and leaves it at prevStart. With dayCount 7, currentStart is anchor minus 6
     * days, prevEnd is anchor minus 7 days and prevStart is anchor minus 13 days. With dayCount 1,
     * each period is a single instant: anchor, then anchor minus one day. A dayCount below 1 moves
     * currentStart after anchor.
     */
    public static void collect(UsageSummary2 result, Context ctx, long anchor, int dayCount, Calendar cal) {
        long currentStart, currentEnd, prevStart, prevEnd;
        
        cal.setTimeInMillis(anchor);
        currentEnd = anchor;
        
        if (dayCount == 1) {
            currentStart = anchor;
        } else {
            cal.add(Calendar.DAY_OF_YEAR, -(dayCount - 1));
            currentStart = cal.getTimeInMillis();
        }
        
        cal.add(Calendar.DAY_OF_YEAR, -1);
        prevEnd = cal.getTimeInMillis();
        if (dayCount == 1) {
            prevStart = prevEnd;
        } else {
            cal.add(Calendar.DAY_OF_YEAR, -(dayCount - 1));
            prevStart = cal.getTimeInMillis();
        }
        
        // 收集当前期间数据
        result.currentBytesTrue = AppCursor.sumDuration(ctx, currentStart, currentEnd, true);
        result.currentBytesFalse = AppCursor.sumDuration(ctx, currentStart, currentEnd, false);
        
        // 收集之前期间数据
        result.previousBytesTrue = AppCursor.sumDuration(ctx, prevStart, prevEnd, true);
        result.previousBytesFalse = AppCursor.sumDuration(ctx, prevStart, prevEnd, false);
        
        // 收集当前期间使用次数
        result.currentCountTrue = CheckPhoneQuery.countChecks(ctx, currentStart, currentEnd, true);
        result.currentCountFalse = CheckPhoneQuery.countChecks(ctx, currentStart, currentEnd, false);
        
        // 收集之前期间使用次数
        result.previousCountTrue = CheckPhoneQuery.countChecks(ctx, prevStart, prevEnd, true);
        result.previousCountFalse = CheckPhoneQuery.countChecks(ctx, prevStart, prevEnd, false);
    }
}
