/*
 * Holds matching lists of timestamps and values and works out estimatedInterval, the rounded
 * average of the values. When the first timestamp falls on the current day, that first value may
 * be left out of the average.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WeeklyDayCounts {
    public final List timestamps;
    public final List values;
    public final int sampleCount;
    public final int estimatedInterval;

    public WeeklyDayCounts(ArrayList timestamps, ArrayList values, int sampleCount) {
        this.timestamps = timestamps;
        this.values = values;
        this.sampleCount = sampleCount;

        int estimated = 0;
        // With null values, estimatedInterval stays 0.
        if (values != null && !values.isEmpty()) {
            double total = 0.0;
            for (Object value : values) {
                total += ((Number) value).intValue();
            }
            estimated = kotlin.math.MathKt.roundToInt(total / this.values.size());

            // when the first entry is from today, it is left out of the average
            List dayTimestamps = this.timestamps;
            if (dayTimestamps != null && DateSizeUtils.getDayKey(System.currentTimeMillis())
                    == DateSizeUtils.getDayKey(((Number) dayTimestamps.get(0)).longValue())) {
                // The adjustment needs at least two values. For [2, 4, 6] the full average is 4
                // and the rest average 5; since 2 is below 5, the result becomes 5. For [10, 4, 6]
                // the first value is not lower than the rest's average, so the full average of 7
                // is kept.
                int lastIndex = this.values.size() - 1;
                if (lastIndex > 0) {
                    int firstValue = ((Number) this.values.get(0)).intValue();
                    int adjusted = kotlin.math.MathKt.roundToInt((total - firstValue) / lastIndex);
                    if (firstValue >= adjusted) {
                        adjusted = estimated;
                    }
                    estimated = adjusted;
                }
            }
        }
        this.estimatedInterval = estimated;
    }
}
