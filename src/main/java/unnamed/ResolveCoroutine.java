/*
 * Coroutine body BaseApplication launches on the process scope when the resources' asset paths
 * change (configuration diff bit 0x80000000, e.g. an overlay or icon pack switch): runs widget job
 * `kind` of WidgetRefreshCoroutine2 (0 = clear the icon and label caches and redraw the widgets).
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppBase app;
    public final byte kind;

    public ResolveCoroutine(AppBase app, Continuation continuation, byte kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // tail call: the suspend function's result (or COROUTINE_SUSPENDED) is this body's result
        return WidgetRefreshCoroutine2Kt.runWidgetRefresh(this.kind, this.app, continuation);
    }
}
