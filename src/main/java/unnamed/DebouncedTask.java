/*
 * Base for loaders that debounce refreshes. scheduleRefresh marks loading as true and reposts
 * refreshTask 200 ms later. dispose stops both a pending refresh and any running job, and
 * subclasses supply loadData.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import androidx.lifecycle.MutableLiveData;

public abstract class DebouncedTask extends BaseJob {
    public ActiveTask job;
    public final AppBase scope;
    public final MutableLiveData loading;
    public final ScheduledTask refreshTask;

    public DebouncedTask() {
        boolean isDebug = AppBase.isDebug;
        this.scope = ObjectUtils.createDefault();
        this.loading = new MutableLiveData(Boolean.FALSE);
        this.refreshTask = new ScheduledTask(this, (byte) 1);
    }

    public abstract Object loadData(Continuation resumableContinuation2);

    @Override
    public void dispose() {
        AppGlobals.scheduler.cancelTask(this.refreshTask);
        ActiveTask activeTask = this.job;
        if (activeTask != null) {
            activeTask.cancel(null);
        }
    }

    public void scheduleRefresh() {
        this.loading.setValue(Boolean.TRUE);
        HandlerScheduler handlerScheduler = AppGlobals.scheduler;
        ScheduledTask runnable = this.refreshTask;
        // Cancelling before posting means a burst of calls runs the refresh only once, 200 ms
        // after the last call.
        handlerScheduler.cancelTask(runnable);
        handlerScheduler.postDelayed(runnable, 200L);
    }
}
