/*
 * Runnable that hands a measurement event to the owner's profile, with taskType choosing the path.
 * Type 0 checks the worker thread, prepares an upload, validates, and resets the service for the
 * event before processing it. Any other type only checks initialization and then processes the
 * event.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzt;

public final class ServiceUploadTask implements Runnable {
    public final byte taskType;
    public final zzt event;
    public final MeasurementServiceHost owner;

    public ServiceUploadTask(MeasurementServiceHost owner, zzt event, byte taskType) {
        this.taskType = taskType;
        this.event = event;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte type = taskType;
        zzt event = this.event;
        MeasurementServiceHost owner = this.owner;

        switch (type) {
            case 0: {
                Profile profile = owner.profile;
                profile.checkInitialized();
                // The worker-thread check comes before any preparation, validation, reset or
                // processing.
                profile.getWorker().checkOnWorkerThread();
                profile.prepareUpload();
                InstanceValidator.validate(event.ق);
                // The service is reset for this event before the event is processed.
                profile.resetService(event);
                profile.processEvent(event);
                break;
            }
            default: {
                Profile profile = owner.profile;
                profile.checkInitialized();
                profile.processEvent(event);
                break;
            }
        }
    }
}
