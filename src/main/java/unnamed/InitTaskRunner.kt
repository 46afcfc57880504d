/*
 * Pairs an init task with a follow-up callback, and both receive the same number.
 */
package unnamed

import android.content.Context

// Runs the init task on the background dispatcher, then invokes the lazily created action.
internal suspend fun runInitTask(
    context: Context?,
    number: Number?,
    action: LazyValue<ActionCallback>,
    variant: Byte
) {
    CoroutineLauncher.runIn(BackgroundDispatcher.instance, InitTask(number, null, variant))
    action.value(context, number)
}
