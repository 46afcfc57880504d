/*
 * Provider2 that exposes a Config target and, by default, a fallback step that returns Unit
 * without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfiguredProvider extends Provider2 {

    Config getTarget();

    default Object getFallback(Continuation $completion) {
        return Unit.INSTANCE;
    }
}
