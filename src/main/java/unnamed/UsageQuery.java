/*
 * A time-mode usage query (CoroutineAction kind 17): the window [startTime, endTime], groupMode
 * (0 days, 1 weeks, 2 months) and cachedResult, the last UsageStatsResult it published (reused
 * for the next load when it is per day).
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class UsageQuery {
    public final MutableLiveData cachedResult = new MutableLiveData();
    public long startTime;
    public long endTime;
    public int groupMode;
}
