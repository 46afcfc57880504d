/*
 * Where the ads code runs its coroutines: AdManager.requestAd starts its consent check in scope
 * (a supervisor scope on the IO dispatcher, so one failed request does not cancel the others) with
 * context. Other users of this name (the JSON decoders, the banner drawing) add their members here.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AdScope {
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    public static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    private AdScope() {
    }
}
