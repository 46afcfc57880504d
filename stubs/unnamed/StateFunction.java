/*
 * Stand-in for the private fold lambdas of kotlinx.coroutines.internal.ThreadContextKt, as the app's
 * copy of updateThreadContext/restoreThreadContext (MergedStaticHelpers) folds the context with them:
 * kind 16 countAll (counts ThreadContextElements; a single element stands for itself), 17 findOne
 * (the first ThreadContextElement), 18 updateState (each element's old value into a ThreadContextState).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

public final class StateFunction implements Function2<Object, CoroutineContext.Element, Object> {
    public final int kind;

    public StateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, CoroutineContext.Element element) {
        switch (kind) {
            case 16: {
                if (!(element instanceof ThreadContextElement)) {
                    return acc;
                }
                Integer count = acc instanceof Integer ? (Integer) acc : 1;
                return count == 0 ? element : count + 1;
            }
            case 17:
                if (acc != null) {
                    return acc;
                }
                return element instanceof ThreadContextElement ? element : null;
            default: {
                ThreadContextState state = (ThreadContextState) acc;
                if (element instanceof ThreadContextElement) {
                    ThreadContextElement threadElement = (ThreadContextElement) element;
                    state.append(threadElement, threadElement.updateThreadContext(state.context));
                }
                return state;
            }
        }
    }
}
