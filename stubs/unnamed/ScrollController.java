/*
 * Stand-in for Compose foundation's internal ScrollingLogic (Scrollable.kt), the scroll driver whose
 * semanticsScrollBy CoroutineHelper.delayForDuration copies: runScroll = scroll(priority, block), toOffset =
 * Float.toOffset() along the orientation. No public API has it; nothing in the app builds one.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;

import kotlin.jvm.functions.Function2;

public abstract class ScrollController {
    public abstract Object runScroll(MutatePriority priority, Function2 block);

    public abstract long toOffset(float value);

    /** The node's coroutine scope the semantics scrollBy launches in (LambdaDispatcher3 kind 1). */
    public abstract kotlinx.coroutines.CoroutineScope scope();
}
