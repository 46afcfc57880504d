/*
 * The app-wide coroutine scope of background jobs started outside any screen (widgets,
 * notifications, preference changes): a supervisor job on the default dispatcher. Also launches
 * with the Kotlin builders' defaults and gives the application object.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class AppScope implements CoroutineScope {
    public static final AppScope INSTANCE = new AppScope();
    public static final AppScope instance = INSTANCE;
    public static final AppScope current = INSTANCE;
    public static final AppScope scope = INSTANCE;

    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());

    private AppScope() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    /** The application object of the running app. */
    public static AppBase defaultScope() {
        return CoroutineUtils.defaultScope();
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }

    /** Launches the block in the app scope on the context. */
    public static Job launch(CoroutineContext context, Function2 block) {
        return CoroutineLauncher.launch(INSTANCE, context, 0, block, 2);
    }

    public static Job launch(Function2 block) {
        return CoroutineLauncher.launch(INSTANCE, null, 0, block, 3);
    }
}
