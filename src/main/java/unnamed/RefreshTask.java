/*
 * Runs one of two timing steps for its UsageTracker, chosen by mode. Mode 0 records the current
 * time as the last run, both through NotificationHolder.saveTime and in tracker.lastRunMs, then
 * reschedules periodicTask with a 600000 delay. Any other mode posts expiryTask once an hour has
 * passed since that time, or reschedules periodicTask if not, and always submits followUpTask
 * afterwards. Both branches touch lastRunMs only under the UsageTracker class lock.
 */
package unnamed;

public final class RefreshTask extends Task3 {
    public final int mode;
    public final UsageTracker host;

    public RefreshTask(UsageTracker tracker, int mode) {
        this.mode = mode;
        this.host = tracker;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UsageTracker tracker;
                synchronized (UsageTracker.class) {
                    long nowMs = System.currentTimeMillis();
                    NotificationHolder.saveTime(TrackerKeys.LAST_RUN, nowMs);
                    tracker = this.host;
                    tracker.lastRunMs = nowMs;
                }
                // The task is posted after the lock is released, so the lock is held only for the
                // timestamp update.
                AdSdkInit.postDelayed(tracker.periodicTask, 600000L);
                return;
            default:
                long nowMs2 = System.currentTimeMillis();
                boolean atOrAfterThreshold;
                synchronized (UsageTracker.class) {
                    tracker = this.host;
                    // True once an hour has passed since the last run.
                    atOrAfterThreshold = nowMs2 >= tracker.lastRunMs + 3600000L;
                }
                // Worked example: with lastRunMs 1,000,000 and now 4,600,000 the sum is exactly
                // 4,600,000, and because the test is >= the expiry task runs.
                if (atOrAfterThreshold) {
                    AdSdkInit.post(tracker.expiryTask);
                } else {
                    AdSdkInit.postDelayed(tracker.periodicTask, 600000L);
                }
                AdSdkInit.submit(this.host.followUpTask);
                return;
        }
    }
}
