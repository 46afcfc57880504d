/*
 * The coroutine dispatchers the app's tasks run on: DEFAULT and compute = Dispatchers.Default (CPU
 * work), background = Dispatchers.IO (disk, database, network), main = Dispatchers.Main (views).
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class TaskDispatchers {
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
    public static final CoroutineDispatcher compute = Dispatchers.getDefault();
    public static final CoroutineDispatcher background = Dispatchers.getIO();
    public static final CoroutineDispatcher main = Dispatchers.getMain();

    private TaskDispatchers() {
    }
}
