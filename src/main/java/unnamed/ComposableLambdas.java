/*
 * Compose's rememberComposableLambda(key, tracked, block) for Kotlin code that holds the Composer
 * explicitly (the decompiled composable lambdas): a @Composable function cannot be called from there,
 * its compiled form can from Java (= MiscUtils.getOrCreateState with a Composer).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposableLambdas {

    private ComposableLambdas() {
    }

    public static ComposableLambda remember(int key, boolean tracked, Object block, Composer composer) {
        return MiscUtils.getOrCreateState(key, tracked, block, composer);
    }

    /** remember under the name the decompiled preference cards call it. */
    /** DispatchLambda's name for remember. */
    public static ComposableLambda rememberComposableLambda(int key, boolean tracked, Object block, Composer composer) {
        return remember(key, tracked, block, composer);
    }

    public static ComposableLambda rememberLambda(int key, boolean tracked, Object block, Composer composer) {
        return remember(key, tracked, block, composer);
    }
}
