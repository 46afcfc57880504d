/*
 * The app-wide coroutine scope (for work that outlives any screen: exports, imports, widget and
 * probe jobs) with a supervisor job, so one failing child does not cancel the others, on the
 * default dispatcher; and the dispatchers under the names the code uses.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class DispatcherHolder implements CoroutineScope {
    public static final DispatcherHolder INSTANCE = new DispatcherHolder();
    public static final DispatcherHolder instance = INSTANCE;
    public static final DispatcherHolder scope = INSTANCE;
    public static final DispatcherHolder globalScope = INSTANCE;
    public static final DispatcherHolder GLOBAL_SCOPE = INSTANCE;
    public static final DispatcherHolder mode = INSTANCE;

    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
    public static final CoroutineDispatcher defaultDispatcher = DEFAULT;
    public static final CoroutineDispatcher background = DEFAULT;
    public static final CoroutineDispatcher BACKGROUND = DEFAULT;
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    public static final CoroutineDispatcher dispatcher = IO;
    public static final CoroutineDispatcher MAIN = Dispatchers.getMain();
    public static final CoroutineDispatcher main = MAIN;
    /** The scope's context, made on first use. */
    public static final Lazy<CoroutineContext> lazyContext = LazyKt.lazy(() -> INSTANCE.getCoroutineContext());

    private final CoroutineContext context;

    public DispatcherHolder() {
        this.context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
