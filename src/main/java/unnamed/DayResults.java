/*
 * The picked time of a date-picker fragment result under the name the chart listeners call
 * (DateResults.timeOf).
 */
package unnamed;

import android.os.Bundle;

public final class DayResults {
    private DayResults() {
    }

    public static long readTime(String requestKey, Bundle result) {
        return DateResults.timeOf(requestKey, result);
    }
}
