/*
 * The three-capture lambdas of LambdaDispatcher3. Kind 8: the switch row's onChange (context, the row's
 * model, the checked state): stores the new value in the state and hands (context, value) to the model.
 * Kind 21: the snapshot apply-observer visitor of kind 22 (changed set, registry, holder): a watcher whose
 * watched states intersect the changed set has its waiter collected into the holder's list.
 */
package unnamed

import android.content.Context

class TripleCaptureLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        if (kind == 21) {
            val watcher = arg as? ChangeWatcher ?: return Unit
            if (CollectionUtils.intersects(first as Iterable<*>, watcher.watched)) {
                val holder = third as ValueRef
                @Suppress("UNCHECKED_CAST")
                val list = (holder.value as MutableList<Any?>?) ?: ArrayList<Any?>().also { holder.value = it }
                list.add(watcher.waiter)
            }
            return Unit
        }
        @Suppress("UNCHECKED_CAST")
        (third as androidx.compose.runtime.MutableState<Any?>).value = arg
        (second as BinaryInvoker).invoke(first as Context, arg)
        return Unit
    }
}
