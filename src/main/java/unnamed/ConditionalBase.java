/*
 * Request filter whose rejects answer holds only when accepts passes and the observed AllowState
 * permits it; transform wraps this filter in a PackageTask inside a FeatureFlow.
 */
package unnamed;

import android.os.Build;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.work.Constraints;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.flow.Flow;

public abstract class ConditionalBase implements RequestFilter {
    public final ValueObserver observer;

    public int getPriority() {
        return 7;
    }

    @Override
    public final Flow transform(Constraints flow) {
        return new FeatureFlow(
                new PackageTask(this, null, (byte) 7),
                EmptyCoroutineContext.INSTANCE, -2, 1);
    }

    @Override
    public final boolean rejects(WorkSpec ad) {
        return accepts(ad)
                && isAllowed(observer.fetchValue());
    }

    /**
     * Unblocked states always pass; blocked ones fail below API 26, and from API 26 pass only when
     * not exempt.
     */
    public boolean isAllowed(Object data) {
        NetworkState allowState = (NetworkState) data;
        boolean value = allowState.isConnected();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            androidx.work.Logger.get().getClass();
            if (value)
                return false;
            return true;
        }

        if (value)
            return !allowState.isMetered();

        return true;
    }

    public ConditionalBase(ValueObserver coroutineSingletons) {
        this.observer = coroutineSingletons;
    }

    /**
     * The producer block of transform's flow (BaseConstraintController.track's callbackFlow, PackageTask
     * kind 7): registers a listener pair on the observer (the first one starts observing and reads the
     * current value), answers it at once with the current state, and waits for the collector to close;
     * closing unregisters it (ActionLambda2 kind 8 stops observing after the last listener).
     */
    public final Object track(kotlinx.coroutines.channels.ProducerScope scope, kotlin.coroutines.Continuation continuation) {
        ServicePair listener = new ServicePair(this, scope);
        synchronized (observer.lock) {
            if (observer.listeners.add(listener)) {
                if (observer.listeners.size() == 1) {
                    observer.currentValue = observer.fetchValue();
                    observer.startObserving();
                }
                Object value = observer.currentValue;
                scope.offer(isAllowed(value)
                        ? new androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet(getPriority())
                        : androidx.work.impl.constraints.ConstraintsState.ConstraintsMet.INSTANCE);
            }
        }
        return kotlinx.coroutines.channels.ProduceKt.awaitClose(scope, (kotlin.jvm.functions.Function0) new ActionLambda2(this, listener, (byte) 8), continuation);
    }
}
