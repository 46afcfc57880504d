/*
 * Coroutine body BaseApplication.onTrimMemory launches after its listeners trimmed their caches:
 * records the trim level in the app's debug log off the main thread (onLowMemory logs
 * ON_LOW_MEMORY the same way).
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TrimMemoryCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BaseApplication app;
    public final int level;
    public final byte kind;

    public TrimMemoryCoroutine(BaseApplication app, int level, Continuation continuation, byte kind) {
        this.app = app;
        this.level = level;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        DebugLog.log(this.app, "ON_TRIM_MEMORY " + this.level);
        return Unit.INSTANCE;
    }
}
