package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Kind 0 calls the handler once the upstream is done (with a null cause on success); any other kind calls it only on failure.
class CatchFlow<T>(val upstream: Flow<T>, val handler: suspend FlowCollector<T>.(Throwable?) -> Unit, val kind: Int) : Flow<T> {
	override suspend fun collect(collector: FlowCollector<T>) {
		if (kind == 0) {
			try {
				upstream.collect(collector)
			} catch (e: Throwable) {
				FailedCollector(e).runHandlerSafely(handler, e)
				// Rethrows after the handler so the failure still reaches the caller.
				throw e
			}
			val scoped = ScopedCollector(collector, coroutineContext)
			try {
				handler(scoped, null)
			} finally {
				// Runs even when the handler throws.
				scoped.releaseIntercepted()
			}
		} else {
			// The handler runs only when collectCatching returns a non-null throwable.
			upstream.collectCatching(collector)?.let { handler(collector, it) }
		}
	}
}
