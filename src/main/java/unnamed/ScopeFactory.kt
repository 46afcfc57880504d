/*
 * rememberCoroutineScope as the decompiled composables inline it: the scope stored in the composer
 * slot being filled is Compose's composition coroutine scope (createCompositionCoroutineScope, the
 * call the inlined `remember { ... }` makes), on the composer's recomposer context. rememberScope /
 * create / createScope are the names the callers use. UiScope is that scope's type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composer
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

object ScopeFactory {
    @JvmStatic
    fun rememberScope(composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composer)

    @JvmStatic
    fun create(composer: Composer): CoroutineScope = rememberScope(composer)

    @JvmStatic
    fun createScope(composer: Composer): CoroutineScope = rememberScope(composer)

    /** A plain scope over context (kotlinx CoroutineScope(context)). */
    @JvmStatic
    fun allocate(context: kotlin.coroutines.CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)
}

/** The coroutine scope a composable keeps in its slot. */
typealias UiScope = CoroutineScope
