/*
 * Process-wide lifecycle owner, exposed as INSTANCE, that counts starts and drives the lifecycle
 * registry created for it.
 */
package unnamed;

import android.os.Handler;

public final class ResumeLifecycleOwner implements LifecycleOwner2 {
    public int startedCount;
    public int activeCount;
    public boolean firstResume = true;
    public boolean stopSent = true;
    public Handler handler;

    public final LifecycleState lifecycleRegistry = new LifecycleState(this, true);
    public final DelayedResumeTask delayedResumeTask = new DelayedResumeTask(this, (byte) 29);
    public final AtomicHolder lifecycleHelper = new AtomicHolder(this);

    public static final ResumeLifecycleOwner INSTANCE = new ResumeLifecycleOwner();

    public ResumeLifecycleOwner() {
        super();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onStart() {
        // Only the step from zero to one active start does anything. The very first one dispatches
        // ON_RESUME at once. Later ones cancel a pending delayed resume task instead, so handler
        // must be set before the second such step.
        if (++activeCount == 1) {
            if (firstResume) {
                lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                firstResume = false;
                return;
            }

            handler.removeCallbacks(delayedResumeTask);
        }
    }
}
