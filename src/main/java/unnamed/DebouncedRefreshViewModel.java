/*
 * Base for loaders that debounce refreshes. scheduleRefresh marks loading as true and reposts
 * refreshTask 200 ms later. dispose stops both a pending refresh and any running job, and
 * subclasses supply loadData.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import androidx.lifecycle.MutableLiveData;

public abstract class DebouncedRefreshViewModel extends DisposingRefresher implements SuspendLoader {
    public kotlinx.coroutines.Job job;
    public final AppBase scope;
    public final MutableLiveData loading;
    public final Runnable refreshTask;

    public DebouncedRefreshViewModel() {
        this.scope = ObjectUtils.createDefault();
        this.loading = new MutableLiveData(Boolean.FALSE);
        this.refreshTask = this::refresh;
    }

    @Override
    protected void onLoaded() {
        this.loading.postValue(Boolean.FALSE);
    }

    @Override
    public abstract Object loadData(Continuation resumableContinuation2);

    @Override
    public void dispose() {
        AppGlobals.scheduler.remove(this.refreshTask);
        kotlinx.coroutines.Job activeTask = this.job;
        if (activeTask != null) {
            activeTask.cancel(null);
        }
    }

    public void scheduleRefresh() {
        this.loading.setValue(Boolean.TRUE);
        HandlerScheduler handlerScheduler = AppGlobals.scheduler;
        Runnable runnable = this.refreshTask;
        // Cancelling before posting means a burst of calls runs the refresh only once, 200 ms
        // after the last call.
        handlerScheduler.remove(runnable);
        handlerScheduler.postDelayed(runnable, 200L);
    }
}
