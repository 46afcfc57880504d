/*
 * Coroutine dispatchers under the names the code uses: main (UI thread), io (blocking I/O),
 * default (CPU work), and the global scope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class Dispatchers2 {
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    public static final CoroutineDispatcher io = IO;
    public static final CoroutineDispatcher ioDispatcher = IO;
    public static final CoroutineDispatcher dispatcher = IO;
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
    public static final CoroutineDispatcher defaultDispatcher = DEFAULT;
    public static final CoroutineDispatcher background = DEFAULT;
    public static final CoroutineDispatcher Default = DEFAULT;
    public static final CoroutineDispatcher Background = DEFAULT;
    public static final CoroutineDispatcher IoDispatcher = IO;
    public static final CoroutineDispatcher BACKGROUND = DEFAULT;
    public static final CoroutineDispatcher compute = DEFAULT;
    /** Context of the workers' coroutines (blBaseWorker). */
    public static final CoroutineContext baseContext = DEFAULT;
    public static final MainCoroutineDispatcher MAIN = Dispatchers.getMain();
    public static final MainCoroutineDispatcher main = MAIN;
    public static final MainCoroutineDispatcher Main = MAIN;
    public static final MainCoroutineDispatcher mainDispatcher = MAIN;
    /** Context of coroutines that update views. */
    public static final CoroutineContext context = MAIN;
    public static final CoroutineContext UNCONFINED = Dispatchers.getUnconfined();
    public static final CoroutineContext MAIN_IMMEDIATE = MAIN.getImmediate();
    public static final CoroutineScope GLOBAL_SCOPE = GlobalScope.INSTANCE;

    private Dispatchers2() {
    }
}
