/*
 * Pointer-input handler whose mode, fixed by the constructor used, decides which coroutine job
 * runs when a pointer input scope invokes it. Mode 0 is built from a ResultHolder and runs an
 * ActionJob of kind 5 over the dispatcher, the holder and both DelegateMarkers. Mode 1 is built
 * from an AnalyticsSource and first wraps the source, the start marker and the dispatcher in a
 * SessionRefreshCoroutine, the end marker in a PrefsResultHandler and the scope in a
 * DensityDelegate2. It then runs an ActionJob of kind 6. Both modes run inside coroutineScope and
 * yield Unit once finished.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final byte mode;
    /**
     * Holds a ResultHolder in mode 0 and an AnalyticsSource in mode 1; invoke casts it by mode, so
     * the two must match.
     */
    public final Object target;
    public final MutableState startState;
    public final SourceConfig dispatcher;
    public final MutableState endState;

    /**
     * Mode 1 constructor; its argument order differs from the mode 0 constructor below.
     */
    public PointerInputHandler(AnalyticsSource analyticsSource, MutableState delegateMarker, SourceConfig dispatcher, MutableState endState) {
        this.mode = (byte) 1;
        this.target = analyticsSource;
        this.startState = delegateMarker;
        this.dispatcher = dispatcher;
        this.endState = endState;
    }

    /**
     * Returns COROUTINE_SUSPENDED when the scope suspends, so the caller resumes it later; any
     * completed result is replaced by Unit.
     */
    @Override // unnamed.Function2
    public final Object invoke(ListenerMarker listenerMarker, Continuation resumableContinuation2) {
        byte b = this.mode;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object obj = this.target;
        Object obj2 = Unit.INSTANCE;
        switch (b) {
            case 0:
                ResultHolder resultHolder = (ResultHolder) obj;
                SourceConfig sourceConfig = this.dispatcher;
                MutableState delegateMarker = this.startState;
                MutableState delegateMarker2 = this.endState;
                Object withScope = CoroutineScopeKt.coroutineScope(new ActionJob(listenerMarker, sourceConfig, resultHolder, delegateMarker, delegateMarker2, (ResumableContinuation) null, (byte) 5), resumableContinuation2);
                return withScope != CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : withScope;
            default:
                AnalyticsSource analyticsSource = (AnalyticsSource) obj;
                SourceConfig sourceConfig2 = this.dispatcher;
                MutableState delegateMarker3 = this.startState;
                SessionRefreshCoroutine sessionRefreshCoroutine = new SessionRefreshCoroutine(analyticsSource, delegateMarker3, sourceConfig2, (ScopedCoroutine) null);
                MutableState delegateMarker4 = this.endState;
                PrefsResultHandler prefsResultHandler = new PrefsResultHandler(delegateMarker4, (byte) 21);
                RememberedLambda rememberedLambda = CoroutineUtils2.INSTANCE;
                DensityDelegate2 densityDelegate2 = new DensityDelegate2(listenerMarker);
                Object withScope2 = CoroutineScopeKt.coroutineScope(new ActionJob(listenerMarker, sessionRefreshCoroutine, prefsResultHandler, densityDelegate2, (ResumableContinuation) null, (byte) 6), resumableContinuation2);
                if (withScope2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    withScope2 = obj2;
                }
                return withScope2 != CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : withScope2;
        }
    }

    /**
     * Mode 0 constructor, which takes the dispatcher first and a ResultHolder as the target.
     */
    public PointerInputHandler(SourceConfig dispatcher, ResultHolder resultHolder, MutableState startState, MutableState endState) {
        this.mode = (byte) 0;
        this.dispatcher = dispatcher;
        this.target = resultHolder;
        this.startState = startState;
        this.endState = endState;
    }
}
