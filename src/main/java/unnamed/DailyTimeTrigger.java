/*
 * Schedules a work request so that it first runs at a fixed time of day. The main constructor
 * reduces the trigger to milliseconds into a day and sets a Calendar to that time today.
 * buildNextRequest enqueues once with that time of day in the data, moves the Calendar forward a
 * day at a time until it is no longer in the past, and uses the gap from now as the initial delay.
 */
package unnamed;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class DailyTimeTrigger {
    public final Calendar calendar;
    public boolean enqueued;
    public final OneTimeWorkRequest.Builder requestBuilder;
    public final long timeOfDayMillis;

    public DailyTimeTrigger(Class workerClass, long triggerMillis) {
        this.requestBuilder = new OneTimeWorkRequest.Builder(workerClass);
        // Any extra whole days are dropped, so only the offset into a day remains.
        this.timeOfDayMillis = triggerMillis % 86400000L;
        this.calendar = Calendar.getInstance();
        int hours = (int) (this.timeOfDayMillis / 3600000L);
        long remaining = this.timeOfDayMillis - (hours * 3600000L);
        int minutes = (int) (remaining / 60000L);
        long remaining2 = remaining - (minutes * 60000L);
        int seconds = (int) (remaining2 / 1000L);
        long remaining3 = remaining2 - (seconds * 1000L);
        // The offset is split into parts, e.g. 3723004 ms gives 1 h, 2 min, 3 s and 4 ms, and
        // these are set as hour of day, minute, second and millisecond.
        int millis = (int) remaining3;
        this.calendar.set(Calendar.HOUR_OF_DAY, hours);
        this.calendar.set(Calendar.MINUTE, minutes);
        this.calendar.set(Calendar.SECOND, seconds);
        this.calendar.set(Calendar.MILLISECOND, millis);
    }

    public void enqueue(Data bundleData) {
        this.enqueued = true;
        Data.Builder bundleBuilder = new Data.Builder();
        if (bundleData != null) {
            bundleBuilder.putAll(bundleData);
        }

        Long tod = Long.valueOf(this.timeOfDayMillis);
        // The time of day goes under this key after the caller's values are copied, so it
        // overrides any value the caller set under the same key.
        bundleBuilder.putLong(":blBaseDailyWorker:.s", tod);
        Data data = bundleBuilder.build();
        this.requestBuilder.setInputData(data);
    }

    /** The same as enqueue (MostUsedAppsWorker's name): the caller's data plus the time of day as the input. */
    public void setInputData(Data bundleData) {
        enqueue(bundleData);
    }

    public OneTimeWorkRequest buildNextRequest() {
        OneTimeWorkRequest.Builder workRequest = this.requestBuilder;
        Calendar targetCalendar = this.calendar;

        Data emptyBundle = null;
        // The enqueued flag stops the request data from being enqueued again on later calls.
        if (!this.enqueued) {
            enqueue(emptyBundle);
        }

        Calendar nowCalendar = Calendar.getInstance();
        // Steps of 24 hours stop at the first target not before now, so a time already past today
        // becomes the same time tomorrow.
        while (targetCalendar.before(nowCalendar)) {
            targetCalendar.add(Calendar.HOUR_OF_DAY, 24);
        }
        long displayTargetMillis = targetCalendar.getTimeInMillis();
        long nowMillis = nowCalendar.getTimeInMillis();
        // Never negative, because the loop leaves the target at or after now.
        long delayMillis = displayTargetMillis - nowMillis;
        workRequest.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS);
        return workRequest.build();
    }

    /** The request builder (ConfigFlag's name for requestBuilder). */
    public OneTimeWorkRequest.Builder getBuilder() {
        return this.requestBuilder;
    }

    /** The next request (ConfigFlag's name for buildNextRequest). */
    public OneTimeWorkRequest build() {
        return buildNextRequest();
    }

}
