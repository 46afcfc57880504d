/*
 * Callback set with defaults for every method: onDismiss does nothing, the others return des.欞 at
 * once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface OptionalCallbacks {

    default void onDismiss() {
    }

    default Object onShow(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onToggle(boolean enabled, Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object setVisible(boolean visible, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
