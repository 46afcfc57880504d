/*
 * Base of the view models that load in the background under a debounced refresh (DebouncedRefreshViewModel):
 * a Refresher whose load is the subclass's loadData; dispose runs when the view model is cleared.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class DisposingRefresher extends Refresher {
    /** Loads the data (a suspend function: the continuation is its completion). */
    public abstract Object loadData(Continuation continuation);

    @Override
    public Object load(Continuation continuation) {
        return loadData(continuation);
    }

    /** Stops pending and running work. */
    public void dispose() {
    }

    @Override
    protected void onCleared() {
        dispose();
    }
}
