/*
 * Continuation steps for a settings fetch owned by SettingsController2. then starts or reuses the
 * cache and file futures, and once both finish it hands them to a NamedFutureTask on the
 * controller's executor. process runs on the resulting task. When task.鱮() holds, it resets the
 * cache runner, deletes its file and, if task.鑐() yielded settings, passes parsed rollouts to the
 * callback and every registered listener.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;

public final class SettingsFetchContinuation implements TaskContinuation, Processor
 {
    public final SettingsController2 parent;

    public SettingsFetchContinuation(final SettingsController2 parent) {
        this.parent = parent;
    }

    @Override
    public f6 then(final Object o) {
      // The two futures sit in a fixed order, cache then file, matching the order they are passed
      // to NamedFutureTask.
      final f6[] tasks = new f6[2];
      final SettingsController2 controller = this.parent;
      final f6 cacheTask = tasks[0] = controller.cacheRunner.getOrStartFuture();
      final f6 fileTask = tasks[1] = controller.fileRunner.getOrStartFuture();
      return CompletableHelper.allOf(tasks)
        .騺(controller.executor, new NamedFutureTask(controller, cacheTask, fileTask, (byte) 5));
    }

    @Override
    public Object process(final com.google.android.gms.tasks.Task task) {
        final SettingsController2 controller = this.parent;
        boolean resolve;
        if (task.isSuccessful()) {
            final TaskRunner4 cacheRunner = controller.cacheRunner;
            // Resetting the future and deleting the file each happen under that object's own lock.
            synchronized (cacheRunner) {
                cacheRunner.pendingFuture = CompletableHelper.completed(null);
            }
            final SettingsFile file = cacheRunner.storage;
            synchronized (file) {
                file.context.deleteFile(file.fileName);
            }
            final aif settings = (aif) task.getResult();
            resolve = true;
            if (settings != null) {
                final JSONArray rollouts = settings.鑏;
                final SettingsCallback callback = controller.callback;
                if (callback != null) {
                    // A parse failure for the callback is swallowed, so the listener step below
                    // still runs.
                    try {
                        callback.onSettingsFetched(SettingsController2.parseArray(rollouts));
                    } catch (JSONException | InvalidSettingsException ex) {
                    }
                }
                final MultiTypeHolder holder = controller.holder;
                // A SettingsException while parsing skips every listener. Otherwise each listener
                // gets its own ListenerNotifier, run on the Executor held in holder.third.
                try {
                    final RolloutsUpdate parsedRollouts = ((GmailSendHelper) holder.second).parseRollouts(settings);
                    for (CrashlyticsRemoteConfigListener listener : (Set<CrashlyticsRemoteConfigListener>) holder.fourth) {
                        ((Executor) holder.third).execute(new ListenerNotifier(listener, parsedRollouts, (byte)1));
                    }
                } catch (SettingsException ex) {
                }
            }
        } else {
            resolve = false;
        }
        // true whenever task.鱮() held, even when settings were null or parsing failed.
        return resolve;
    }
}
