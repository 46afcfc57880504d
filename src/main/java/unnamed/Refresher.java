/*
 * View model that (re)loads its data in the background: refresh() cancels a running load and
 * starts load() again in the view model's scope. Subclasses implement load as a suspend function.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public abstract class Refresher extends ViewModel implements UpdateHandler {
    /** The application context (null only before the app object exists). */
    public final android.content.Context appContext =
            BaseApplication.instance == null ? null : BaseApplication.instance.getApplicationContext();
    private Job job;

    /** Loads the data (a suspend function: the continuation is its completion). */
    public abstract Object load(Continuation<? super Unit> continuation);

    /** Cancels a load in progress and starts a new one. */
    public void refresh() {
        if (job != null) {
            job.cancel(null);
        }
        final Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) -> load(continuation);
        job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        job.invokeOnCompletion(cause -> {
            if (cause == null) {
                onLoaded();
            }
            return Unit.INSTANCE;
        });
    }

    /** Called after a load ran to its end (not when it was cancelled). */
    protected void onLoaded() {
    }

    /** Same as refresh. */
    public final void reload() {
        refresh();
    }


    /** The card's refresh when it scrolls into view (CallbackDispatcher2 kinds 16-20): reloads. */
    public void handleClick() {
        refresh();
    }

    /** A refresh event (UpdateHandler): reloads. */
    @Override
    public void handle() {
        refresh();
    }
}
