/*
 * Continues a fetch once the installation-ID and auth-token tasks have finished; the task passed
 * to process is not read. If the ID task failed, it returns a failed task and the token task is
 * not checked. Otherwise a failed token task also gives a failed task, each wrapping the original
 * exception in a ConfigClientException. With both results, it asks the fetcher's backend for
 * configs using the ID, the token, the date and the custom signals. If the response status is
 * non-zero, that response is returned as a completed task. If it is zero, the fetched configs are
 * first stored through the cache client, then a ClientRequestDispatcher runs on the fetcher's
 * executor.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class FetchContinuation implements TaskStep {

    public final AnimationConfig3 fetcher;
    public final PendingTask installationIdTask;
    public final PendingTask authTokenTask;
    public final Date date;
    public final HashMap customSignals;

    public FetchContinuation(final AnimationConfig3 fetcher, final PendingTaskImpl installationIdTask,
                             final PendingTaskImpl authTokenTask, final Date date, final HashMap customSignals)
    {
        this.fetcher = fetcher;
        this.installationIdTask = installationIdTask;
        this.authTokenTask = authTokenTask;
        this.date = date;
        this.customSignals = customSignals;
    }

    @Override
    public Object process(final PendingTask task) {
        final AnimationConfig3 handler = this.fetcher;
        final Date date = this.date;
        final HashMap customSignals = this.customSignals;

        final PendingTask installationIdTask = this.installationIdTask;
        if (!installationIdTask.isSuccessful())
            return CompletableHelper.forException(
                new ConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));

        final PendingTask authTokenTask = this.authTokenTask;
        if (!authTokenTask.isSuccessful() )
            return CompletableHelper.forException(
                new ConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));

        // Assumes the ID task yields a String and the token task an InstallationToken; any other
        // type throws ClassCastException.
        final String instanceId = (String)installationIdTask.getResult();
        final String token = ( (InstallationToken)authTokenTask.getResult() ).token;

        PendingTaskImpl result;
        try {
            final SourceCompletable appNotInForegroundException =
                handler.fetchFromBackend(instanceId, token, date, customSignals);
            // A non-zero status skips the cache write.
            if (appNotInForegroundException.status != 0) {
                result = CompletableHelper.forResult(appNotInForegroundException);
            }
            else {
                // The returned task finishes only after the store succeeds, and the follow-up step
                // runs on handler.executor.
                result = ( (TaskRunner4)handler.cacheClient ).store(appNotInForegroundException.fetchedConfigs).onSuccessTask(
                    (Executor)handler.executor,
                    new ClientRequestDispatcher(appNotInForegroundException, (byte) 10));
            }
        }
        catch (ConfigException e) {
            // A ConfigException from the backend call becomes a failed task instead of being
            // thrown.
            result = CompletableHelper.forException(e);
        }
        return result;
    }
}
