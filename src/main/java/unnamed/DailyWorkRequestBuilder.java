/*
 * Builds a one-time work request that runs at a fixed time of day. The constructor pins today's
 * calendar to that time, and enqueue attaches input data carrying the time. buildRequest rolls the
 * time forward to the next future occurrence and sets the delay until then.
 */
package unnamed;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class DailyWorkRequestBuilder {
    public final OneTimeWorkRequest.Builder requestBuilder;
    public final long timeOfDayMillis;
    public final Calendar nextRun;
    public boolean inputDataSet;

    public DailyWorkRequestBuilder(Class workerClass, long timeOfDay) {
        requestBuilder = new OneTimeWorkRequest.Builder(workerClass);
        // Only the position within a day is kept, so 30600000 ms gives 08:30:00.000 on today's
        // date through HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        timeOfDayMillis = timeOfDay % 86400000;
        nextRun = Calendar.getInstance();
        int hours = (int) (timeOfDayMillis / 3600000);
        long rest = timeOfDayMillis - (((long) hours) * 3600000);
        int minutes = (int) (rest / 60000);
        rest -= ((long) minutes) * 60000;
        int seconds = (int) (rest / 1000);
        nextRun.set(11, hours);
        nextRun.set(12, minutes);
        nextRun.set(13, seconds);
        nextRun.set(14, (int) (rest - (((long) seconds) * 1000)));
    }

    public final void enqueue(Data builder) {
        inputDataSet = true;
        Data.Builder builder2 = new Data.Builder();
        if (builder != null) {
            // Copies the caller's values first and then adds the time-of-day entry, so a caller
            // key with the same name is overwritten.
            builder2.putAll(builder.欞);
        }
        builder2.欞.put(":blBaseDailyWorker:.s", Long.valueOf(timeOfDayMillis));
        requestBuilder.setInputData(builder2.build());
    }

    public final OneTimeWorkRequest buildRequest() {
        if (!inputDataSet) {
            enqueue(null);
        }
        Calendar instance = Calendar.getInstance();
        // nextRun is changed in place; at 10:00 with an 08:30 target it moves to tomorrow 08:30,
        // giving a 22.5-hour delay.
        while (nextRun.before(instance)) {
            nextRun.add(11, 24);
        }
        requestBuilder.靋(nextRun.getTimeInMillis() - instance.getTimeInMillis(), TimeUnit.MILLISECONDS);
        return (OneTimeWorkRequest) requestBuilder.孌();
    }
}
