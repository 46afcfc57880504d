/*
 * The DisposableEffect result of the popup's position effect (LambdaDispatcher2 kind 3): its
 * onDispose does nothing.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoopTask implements DisposableEffectResult {
    public final byte kind;

    public NoopTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
    }
}
