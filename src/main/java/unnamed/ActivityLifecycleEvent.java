/*
 * Measurement task that forwards one activity lifecycle event to the service of the host's client,
 * chosen by eventType. The constructor hands the client to MeasurementTask and keeps the host and
 * activity info. run looks up the service when it executes and passes it through
 * InstanceValidator.checkNotNull. It then calls the started, resumed, paused, stopped or destroyed
 * handler, passing the event info and the inherited timestamp.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdd;

public final class ActivityLifecycleEvent extends MeasurementTask {
    public final zzdd eventInfo;
    public final MeasurementHost host;

    public ActivityLifecycleEvent(MeasurementHost host, zzdd activityInfo, byte eventType) {
        super((MeasurementClient) host.client, true);
        this.eventType = eventType;
        // Every branch stores the same two values, so the stored fields do not depend on
        // eventType.
        switch (eventType) {
            case 1:
                this.eventInfo = activityInfo;
                this.host = host;
                return;
            case 2:
                this.eventInfo = activityInfo;
                this.host = host;
                return;
            case 3:
                this.eventInfo = activityInfo;
                this.host = host;
                return;
            case 4:
                this.eventInfo = activityInfo;
                this.host = host;
                return;
            default:
                this.eventInfo = activityInfo;
                this.host = host;
                return;
        }
    }

    @Override
    public final void run() {
        // Mapping: 0 is started, 1 resumed, 2 paused, 3 stopped, and any other value is destroyed.
        switch (eventType) {
            case 0:
                // The service is read from the client each time the task runs, not when the task
                // is built.
                MeasurementService startedService = ((MeasurementClient) host.client).service;
                InstanceValidator.checkNotNull(startedService);
                startedService.onActivityStartedByScionActivityInfo(eventInfo, timestamp);
                return;
            case 1:
                MeasurementService resumedService = ((MeasurementClient) host.client).service;
                InstanceValidator.checkNotNull(resumedService);
                resumedService.onActivityResumedByScionActivityInfo(eventInfo, timestamp);
                return;
            case 2:
                MeasurementService pausedService = ((MeasurementClient) host.client).service;
                InstanceValidator.checkNotNull(pausedService);
                pausedService.onActivityPausedByScionActivityInfo(eventInfo, timestamp);
                return;
            case 3:
                MeasurementService stoppedService = ((MeasurementClient) host.client).service;
                InstanceValidator.checkNotNull(stoppedService);
                stoppedService.onActivityStoppedByScionActivityInfo(eventInfo, timestamp);
                return;
            default:
                MeasurementService destroyedService = ((MeasurementClient) host.client).service;
                InstanceValidator.checkNotNull(destroyedService);
                destroyedService.onActivityDestroyedByScionActivityInfo(eventInfo, timestamp);
                return;
        }
    }

    public final byte eventType;
}
