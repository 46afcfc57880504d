/*
 * Cancels scheduled measurement uploads through both AlarmManager and JobScheduler. The alarm
 * manager is fetched once in the constructor from the owner's context. onInitialize clears alarms
 * and jobs of both kinds. unscheduleUpload requires the component to be initialized and also
 * cancels a lazily created DelayedTask3. Both paths rebuild the same broadcast intent and use the
 * same cached job id, so every cancel targets the same alarm intent and job.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

public final class UploadScheduler extends InitializableBase {
    public final AlarmManager alarmManager;

    public DelayedTask3 delayedTask;
    public Integer uploadJobId;

    public UploadScheduler(ServiceManager serviceManager) {
        super(serviceManager);
        // May be null if the system returns no alarm service; both cancel paths check for this.
        this.alarmManager = (AlarmManager) ((AppState) this.owner).context.getSystemService("alarm");
    }

    /**
     * Computed on the first call as the String hash of "measurement" followed by the package name,
     * then cached, so later calls return the same id.
     */
    public final int getUploadJobId() {
        Integer num = this.uploadJobId;
        if (num != null) {
            return num.intValue();
        }
        int hashCode = "measurement".concat(String.valueOf(((AppState) this.owner).context.getPackageName())).hashCode();
        this.uploadJobId = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override
    public final void onInitialize() {
        AppState appState = (AppState) this.owner;
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            Context context = appState.context;
            Intent intent = new Intent().setClassName(context, "com.google.android.gms.measurement.AppMeasurementReceiver").setAction("com.google.android.gms.measurement.UPLOAD");
            int mutableFlag = PendingIntentFlags.mutableFlag;
            // The PendingIntent uses request code 0 and the same receiver class and action as in
            // unscheduleUpload, so the cancel matches any alarm registered with an equal intent.
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, 67108864));
        }
        JobScheduler jobScheduler = (JobScheduler) appState.context.getSystemService("jobscheduler");
        if (jobScheduler != null) {
            jobScheduler.cancel(getUploadJobId());
        }
    }

    public final void unscheduleUpload() {
        // Must run after initialization; the check comes before any cancel happens.
        requireInitialized();
        AppState appState = (AppState) this.owner;
        MeasurementLog log = appState.log;
        AppState.checkInitialized(log);
        log.verbose.log("Unscheduling upload");
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            Context context = appState.context;
            Intent intent = new Intent().setClassName(context, "com.google.android.gms.measurement.AppMeasurementReceiver").setAction("com.google.android.gms.measurement.UPLOAD");
            int mutableFlag = PendingIntentFlags.mutableFlag;
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, 67108864));
        }
        DelayedTask3 delayedTask3 = this.delayedTask;
        if (delayedTask3 == null) {
            // Created with kind 3 on first use and kept in delayedTask, so later calls cancel the
            // same object.
            delayedTask3 = new DelayedTask3(this, this.manager.host, (byte) 3);
            this.delayedTask = delayedTask3;
        }
        delayedTask3.cancel();
        JobScheduler jobScheduler = (JobScheduler) appState.context.getSystemService("jobscheduler");
        if (jobScheduler != null) {
            jobScheduler.cancel(getUploadJobId());
        }
    }
}
