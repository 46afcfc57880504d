/*
 * Singleton coroutine scope whose context is Dispatchers2.DEFAULT plus a supervisor job, so one
 * failing child does not cancel the others; and the dispatchers under the names its callers use.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public final class CoroutineDispatchers implements ContextProvider {

    public static final CompletableJob dispatcher;
    public static final CoroutineContext context;

    public static final CoroutineDispatchers INSTANCE;
    public static final CoroutineDispatchers scope;

    public static final CoroutineDispatcher Default = Dispatchers.getDefault();
    public static final CoroutineDispatcher DEFAULT = Default;
    public static final CoroutineDispatcher background = Default;
    public static final CoroutineDispatcher shared = Default;
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    public static final CoroutineDispatcher io = IO;
    public static final CoroutineDispatcher worker = IO;
    public static final MainCoroutineDispatcher Main = Dispatchers.getMain();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    static {
        INSTANCE = new CoroutineDispatchers();
        scope = INSTANCE;
        dispatcher = SupervisorKt.SupervisorJob(null);
        // The job must be assigned before this line, because the context is built from it.
        context = Dispatchers2.DEFAULT.plus(dispatcher);
    }
}
