/*
 * When invoked, reads the owner's source flow: branch 0 collects it into ReferenceCollector until
 * the flow ends, and any other branch returns its first value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class DataCollector(
    val owner: DataOwner,
    val branch: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val source = owner.source
        return when (branch.toInt()) {
            0 -> {
                // keeps the owner's reference up to date with every stored value
                source.data.collect(ReferenceCollector(owner.reference))
                Unit
            }
            else -> source.data.first()
        }
    }
}
