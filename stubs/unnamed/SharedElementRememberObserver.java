/*
 * Stand-in for the RememberObserver side of Compose animation's library-private
 * SharedElementInternalState, under the names the app's copy (SharedElementStateHolder) gives its hooks:
 * joinSharedElement = onRemembered (the state joins its shared element and scope), leaveSharedElement = onForgotten
 * (it leaves them), onReset = onAbandoned.
 */
package unnamed;

import androidx.compose.runtime.RememberObserver;

public interface SharedElementRememberObserver extends RememberObserver {
    void joinSharedElement();

    void leaveSharedElement();

    void onReset();

    @Override
    default void onRemembered() {
        joinSharedElement();
    }

    @Override
    default void onForgotten() {
        leaveSharedElement();
    }

    @Override
    default void onAbandoned() {
        onReset();
    }
}
