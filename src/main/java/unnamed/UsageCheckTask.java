/*
 * Runnable that reschedules one kind of usage check and then logs the outcome. Mode 3 covers total
 * usage, mode 2 covers one category, and any other mode covers a single app named by label. Each
 * delay comes from the HttpUrlBuilder singleton. nextCheckMillis, fixed at construction, only chooses
 * which diagnostic message is written.
 */
package unnamed;

import android.content.Context;

public final class UsageCheckTask implements Runnable {
    public final Context context;
    public final int categoryIndex;
    public final int mode;
    public final long nextCheckMillis;
    public final String label;

    public UsageCheckTask(final int mode, final int categoryIndex, final long nextCheckMillis, final Context context, final String label) {
        this.mode = mode;
        this.context = context;
        this.categoryIndex = categoryIndex;
        this.label = label;
        this.nextCheckMillis = nextCheckMillis;
    }

    @Override
    public final void run() {
        final HttpUrlBuilder builder = HttpUrlBuilder.getInstance();
        final long n = -1L;
        String s;
        if (this.mode == 3) {
            builder.getClass();
            final long highTotalUsageDelay = HttpUrlBuilder.getPhoneCheckDelay(this.context);
            // A negative delay skips rescheduling, but the log entry below is still written.
            if (highTotalUsageDelay >= 0L) {
                builder.scheduleTotalUsageCheck(this.context, highTotalUsageDelay);
            }
            s = "total usage";
        }
        else if (this.mode == 2) {
            final long categoryUsageDelay = builder.getPortRemainingMillis(this.context);
            if (categoryUsageDelay >= 0L) {
                builder.scheduleCategoryUsageCheck(this.context, categoryUsageDelay);
            }
            // Category checks are labelled by index. For example, index 4 gives "category #4".
            s = "category #" + this.categoryIndex;
        }
        else {
            final long highAppUsageDelay = builder.getRemainingBlockMillis(this.context);
            if (highAppUsageDelay >= 0L) {
                builder.scheduleAppUsageCheck(this.context, highAppUsageDelay);
            }
            s = this.label;
        }
        // A value of -1 marks that no further check is due, so the message is logged without a
        // time value.
        if (this.nextCheckMillis == n) {
            Diagnostics2.logEvent(this.context, "remain no more check, " + s);
        }
        else {
            Diagnostics2.logEventWithValue(this.context, "remain next check, " + s, this.nextCheckMillis);
        }
    }
}
