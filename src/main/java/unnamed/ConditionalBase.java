/*
 * Request filter whose rejects answer holds only when accepts passes and the observed AllowState
 * permits it; transform wraps this filter in a PackageTask inside a FeatureFlow.
 */
package unnamed;

import android.os.Build;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ConditionalBase implements RequestFilter {
    public final ValueObserver observer;

    public int getPriority() {
        return 7;
    }

    @Override
    public final FeatureFlow transform(FlowScope flow) {
        return new FeatureFlow(
                new PackageTask(this, null, (byte) 7),
                EmptyCoroutineContext.INSTANCE, -2, 1);
    }

    @Override
    public final boolean rejects(AdListener ad) {
        return accepts(ad)
                && isAllowed(observer.fetchValue());
    }

    /**
     * Unblocked states always pass; blocked ones fail below API 26, and from API 26 pass only when
     * not exempt.
     */
    public boolean isAllowed(Object data) {
        AllowState allowState = (AllowState) data;
        boolean value = allowState.blocked;

        if (Build.VERSION.SDK_INT < 26) {
            FieldSchema.getInstance().getClass();
            if (value)
                return false;
            return true;
        }

        if (value)
            return !allowState.exempt;

        return true;
    }

    public ConditionalBase(ValueObserver coroutineSingletons) {
        this.observer = coroutineSingletons;
    }
}
