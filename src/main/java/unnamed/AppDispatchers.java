/*
 * The app's coroutine dispatchers by job: main, io and default, a serial dispatcher for the
 * notification-count updates (so they apply in order), and the exception handler of app scopes.
 */
package unnamed;

import com.lorsaza.gphone.base.coroutines.blCoroutineExceptionHandler;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AppDispatchers {
    public static final blCoroutineExceptionHandler exceptionHandler = new blCoroutineExceptionHandler();

    public static final MainCoroutineDispatcher main = Dispatchers.getMain();
    public static final MainCoroutineDispatcher MAIN = main;
    public static final MainCoroutineDispatcher Main = main;
    public static final MainCoroutineDispatcher mainDispatcher = main;
    public static final MainCoroutineDispatcher mainImmediate = main.getImmediate();

    public static final CoroutineDispatcher io = Dispatchers.getIO();
    public static final CoroutineDispatcher IO = io;
    public static final CoroutineDispatcher ioContext = io;
    public static final CoroutineDispatcher IO_CONTEXT = io;
    public static final CoroutineDispatcher dispatcher = io;
    public static final CoroutineDispatcher worker = io;
    public static final CoroutineDispatcher workerDispatcher = io;
    public static final CoroutineDispatcher workDispatcher = io;
    public static final CoroutineDispatcher loading = io;
    public static final CoroutineDispatcher jobs = io;
    public static final CoroutineDispatcher followUp = io;

    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
    public static final CoroutineDispatcher DEFAULT_CONTEXT = DEFAULT;
    public static final CoroutineDispatcher Default = DEFAULT;
    public static final CoroutineDispatcher computation = DEFAULT;
    public static final CoroutineDispatcher background = DEFAULT;
    public static final CoroutineDispatcher BACKGROUND = DEFAULT;
    // The bubble service's command job (HighUsageBubbleSrvc -> ActionCoroutine kind 1) shows and removes
    // overlay windows, so it is launched on the main thread.
    public static final CoroutineDispatcher launchDispatcher = main;
    public static final CoroutineDispatcher launchContext = DEFAULT;
    public static final CoroutineDispatcher shared = DEFAULT;
    public static final CoroutineDispatcher startup = DEFAULT;
    public static final CoroutineDispatcher styleLoading = DEFAULT;
    public static final CoroutineDispatcher tracing = DEFAULT;

    /** One notification-count update at a time, in the order they were launched. */
    public static final CoroutineDispatcher notyDispatcher = io.limitedParallelism(1, "noty");

    private AppDispatchers() {
    }
}
