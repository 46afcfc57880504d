/*
 * WorkManager helpers under the name the package-rebuild scheduling uses (PkgDbMaintenance):
 * workManagerOf(context) = WorkManager.getInstance, INSTANCE.findWorkInfos(workManager, tag) = the work
 * with that tag (null when there is none), enqueue(workManager, request). WorkDatabaseTask's
 * WorkScheduler.schedule is another role: its owner adds it.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.List;

public final class WorkScheduler {
    public static final WorkScheduler INSTANCE = new WorkScheduler();

    private WorkScheduler() {
    }

    public static WorkManager workManagerOf(Context context) {
        return WorkManager.getInstance(context);
    }

    public List<WorkInfo> findWorkInfos(WorkManager workManager, String tag) {
        try {
            List<WorkInfo> infos = workManager.getWorkInfosByTag(tag).get();
            return infos == null || infos.isEmpty() ? null : infos;
        } catch (Exception e) {
            DebugLog.logError("findWorkInfos " + tag, e);
            return null;
        }
    }

    public static void enqueue(WorkManager workManager, WorkRequest request) {
        workManager.enqueue(request);
    }
}
