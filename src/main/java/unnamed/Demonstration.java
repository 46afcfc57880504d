/*
 * Compose's rememberComposableLambda under the name the inlined copies use: the composable lambda of
 * block, remembered in the composition under key.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class Demonstration {
    private Demonstration() {
    }

    public static ComposableLambda getOrCreateState(int key, boolean tracked, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, tracked, block, composer, 0);
    }
}
