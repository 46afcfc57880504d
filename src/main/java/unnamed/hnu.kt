/*
 * When invoked, saves a WorkRecord to WorkStore holding temp, the worker's id and the current
 * time.
 */
package unnamed

import com.lorsaza.gphone.base.work.blBaseWorker

import java.util.UUID

import kotlinx.coroutines.CoroutineScope

class OrderKt(
    private val temp: String,
    private val hi: blBaseWorker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uuid: UUID = hi.id
        val now = System.currentTimeMillis()
        WorkStore.instance.save(WorkRecord(temp, uuid, now, null, 0))
    }
}
