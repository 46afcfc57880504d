/*
 * The category widget's preview step as SuspendBlock kind 9 names it (LoadTask kind 9 is the live
 * twin): WidgetConfigTask(window, preview config) is the renderer's (config, context) pair, and
 * ConfigApplyBlock runs AdAndBillingCallbacks.renderCategoryWidget on it inside withContext.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The render task for [config] drawn with [context] (AdAndBillingCallbacks' (config, context) form). */
fun WidgetConfigTask(context: Context, config: WidgetConfig?): AdAndBillingCallbacks =
    AdAndBillingCallbacks(context, config, true)

/** The withContext block that renders [task]'s widget image; [kind] is the copy's lambda tag. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ConfigApplyBlock(task: AdAndBillingCallbacks, completion: Any?, kind: Int): Function2<Any?, Any?, Any?> {
    val block: suspend CoroutineScope.() -> Boolean = { AdAndBillingCallbacks.renderCategoryWidget(task) }
    return block as Function2<Any?, Any?, Any?>
}
