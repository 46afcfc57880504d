/*
 * Composable lambdas as the decompiled composables build them with an explicit composer: the
 * lambda remembered under its key (Compose's composableLambda(composer, key, tracked, block)).
 * LambdaFactory (rememberLambda / composableBlock / createComposable) and ScreenLayouts
 * (getOrCreateState) are the names the callers use, with the composer last.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object LambdaFactory {
    @JvmStatic
    fun rememberLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, tracked, block)

    @JvmStatic
    fun composableBlock(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, tracked, block)

    @JvmStatic
    fun createComposable(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, tracked, block)
}

object ScreenLayouts {
    @JvmStatic
    fun getOrCreateState(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, tracked, block)
}
