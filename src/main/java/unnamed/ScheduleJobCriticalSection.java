/*
 * Critical section run through the transport runtime's SynchronizationGuard that schedules another
 * upload job for one TransportContext.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ScheduleJobCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int attemptNumber;
    public final TransportContext transportContext;
    public final Uploader uploader;

    public ScheduleJobCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = i;
    }

    /**
     * Casts the uploader's workScheduler to JobInfoScheduler, so any other scheduler type throws
     * ClassCastException. It schedules attempt attemptNumber + 1, for example 3 after attempt 2,
     * and returns null because the section yields no value.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        ((JobInfoScheduler) this.uploader.workScheduler).schedule(this.transportContext, this.attemptNumber + 1, false);
        return null;
    }
}
