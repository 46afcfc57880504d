/*
 * Schedules a work request so that it first runs at a fixed time of day. The main constructor
 * reduces the trigger to milliseconds into a day and sets a Calendar to that time today.
 * buildNextRequest enqueues once with that time of day in the data, moves the Calendar forward a
 * day at a time until it is no longer in the past, and uses the gap from now as the initial delay.
 */
package unnamed;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class DailyTimeTrigger {
    public final Object calendar;
    public boolean enqueued;
    public final Object requestBuilder;
    public final long timeOfDayMillis;

    public DailyTimeTrigger(Class workerClass, long triggerMillis) {
        this.requestBuilder = new WorkRequestBuilder(workerClass);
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
        ((Calendar) this.calendar).set(11, hours);
        ((Calendar) this.calendar).set(12, minutes);
        ((Calendar) this.calendar).set(13, seconds);
        ((Calendar) this.calendar).set(14, millis);
    }

    public void enqueue(BundleData bundleData) {
        this.enqueued = true;
        BundleBuilder bundleBuilder = new BundleBuilder((byte) 0);
        if (bundleData != null) {
            bundleBuilder.putAll(bundleData.values);
        }

        Long tod = Long.valueOf(this.timeOfDayMillis);
        // The time of day goes under this key after the caller's values are copied, so it
        // overrides any value the caller set under the same key.
        bundleBuilder.values.put(":blBaseDailyWorker:.s", tod);
        BundleData data = bundleBuilder.build();
        ((WorkRequestBuilder) this.requestBuilder).enqueueRequest(data);
    }

    public UuidWorkSet buildNextRequest() {
        WorkRequestBuilder workRequest = (WorkRequestBuilder) this.requestBuilder;
        Calendar targetCalendar = (Calendar) this.calendar;

        BundleData emptyBundle = null;
        // The enqueued flag stops the request data from being enqueued again on later calls.
        if (!this.enqueued) {
            enqueue(emptyBundle);
        }

        Calendar nowCalendar = Calendar.getInstance();
        // Steps of 24 hours stop at the first target not before now, so a time already past today
        // becomes the same time tomorrow.
        while (targetCalendar.before(nowCalendar)) {
            targetCalendar.add(11, 24);
        }
        long displayTargetMillis = targetCalendar.getTimeInMillis();
        long nowMillis = nowCalendar.getTimeInMillis();
        // Never negative, because the loop leaves the target at or after now.
        long delayMillis = displayTargetMillis - nowMillis;
        workRequest.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS);
        return (UuidWorkSet) workRequest.build();
    }

    public DailyTimeTrigger(WorkScheduler scheduler, TrackFormat fmt, long calendar) {
        this.requestBuilder = scheduler;
        this.calendar = fmt;
        this.timeOfDayMillis = calendar;
        // Marked as already enqueued, so buildNextRequest skips enqueue for this form.
        this.enqueued = true;
    }
}
