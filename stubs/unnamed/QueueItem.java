/*
 * Stand-in for play-services-tasks' package-private zzq, the completion listener a Task's listener
 * queue (zzr, copied as ChartLoaderCallbacks' work-queue role) holds: execute(task) = zza, runs the
 * listener on the finished task; cancel() = zzb, drops it.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface QueueItem {
    void execute(Task task);

    void cancel();
}
