/*
 * When WorkManager reports that a work item has executed, this queues one BackgroundTask2 on the
 * serial executor. The task is built from the stored schedulers, configuration and database plus
 * the finished work's id, so the follow-up runs on the executor rather than inside the callback.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements ExecutionListener {
    public final WorkDatabase workDatabase;
    public final Configuration configuration;
    public final List schedulers;
    public final Executor executor;

    public WorkExecutionListener(SerialExecutorImpl executorImpl, List list, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = executorImpl;
        this.schedulers = list;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean isReplacedByActiveWorker) {
        // Each callback queues exactly one task, passing 1 as the task's mode, and the tasks are
        // queued in the order the callbacks arrive.
        executor.execute(new BackgroundTask2(schedulers, workGenerationalId, configuration, workDatabase, 1));
    }
}
