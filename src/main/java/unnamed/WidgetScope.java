/*
 * A collector whose emit stores the value in target.value and then always throws
 * AbortFlowException carrying itself, stopping collection after the first value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class WidgetScope implements FlowCollector {
    public final int index;
    public final SessionState target;

    public WidgetScope(int index, SessionState target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        target.value = value;
        if (index != 0) {
            throw new AbortFlowException(this);
        }

        throw new AbortFlowException(this);
    }
}
