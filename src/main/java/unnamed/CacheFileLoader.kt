/*
 * Runs one of two coroutine bodies chosen by variant. Variant 0 runs a block for a broadcast
 * receiver and then finishes its PendingResult, whether the block completes, fails or is
 * cancelled. Variant 1 returns a cached file from the runtime's cache directory if it exists;
 * otherwise it runs a load through launchLoad. In both, completed marks that the suspending call
 * has been made, so a resumed invokeSuspend skips to the code after it.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CacheFileLoader : SuspendLambdaBase, BinaryInvoker {
    val variant: Byte
    var completed: Boolean = false
    /**
     * Holds the receiver name for variant 0, used in error reports. For variant 1 it is set to the
     * request's cache key just before loading.
     */
    var cacheName: String? = null
    /**
     * source holds the block in variant 0 and the ComponentRuntime in variant 1; pendingResult
     * likewise holds the PendingResult or the Context.
     */
    val source: Any?
    val pendingResult: Any?
    var payload: Any? = null

    constructor(
        name: String,
        block: BinaryInvoker,
        result: BroadcastReceiver.PendingResult?,
        completion: ResumableContinuation2?,
    ) : super(2, completion) {
        variant = 0
        cacheName = name
        source = block
        pendingResult = result
    }

    constructor(
        request: StoredValue,
        rt: ComponentRuntime,
        context: Context,
        completion: ResumableContinuation2?,
    ) : super(2, completion) {
        variant = 1
        payload = request
        source = rt
        pendingResult = context
    }

    /**
     * Copies the constructor arguments into a fresh instance. For variant 0, value becomes
     * payload, which invokeSuspend reads as the block's CloseBlock scope; variant 1 ignores value.
     */
    override fun create(completion: ResumableContinuation2?, value: Any?): ResumableContinuation2 = when (variant.toInt()) {
        0 -> {
            val loader = CacheFileLoader(
                cacheName!!,
                source as BinaryInvoker,
                pendingResult as BroadcastReceiver.PendingResult?,
                completion,
            )
            loader.payload = value
            loader
        }
        else -> {
            val loader = CacheFileLoader(
                payload as StoredValue,
                source as ComponentRuntime,
                pendingResult as Context,
                completion,
            )
            loader
        }
    }

    /**
     * Each call runs a new copy made by create, so completed always starts false.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val scope = p1 as CloseBlock
        val completion = p2 as ResumableContinuation2
        return when (variant.toInt()) {
            0 -> (create(completion, scope) as CacheFileLoader).invokeSuspend(unit)
            else -> (create(completion, scope) as CacheFileLoader).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val name = cacheName!!
                val pendingResult = pendingResult as BroadcastReceiver.PendingResult?
                val scope = payload as CloseBlock?
                try {
                    // payload is cleared and completed is set before the block is called, so a
                    // resumed call goes straight to finishing.
                    if (!completed) {
                        val block = source as BinaryInvoker
                        payload = null
                        completed = true
                        if (block.invoke(scope, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (error: CancellationException) {
                    finishPendingResult(name, pendingResult)
                    throw error
                } catch (error: Throwable) {
                    // Failures other than cancellation are swallowed
                }
                // Reached after normal completion, after a swallowed failure, or on resume after
                // the block suspended.
                finishPendingResult(name, pendingResult)
                return Unit
            }
            else -> {
                val name: String?
                var result: Any? = value
                if (!completed) {
                    val request = payload as StoredValue
                    val rt = source as ComponentRuntime
                    val context = pendingResult as Context
                    // The file looked up is named by cacheFileName inside rt.getCacheDir(context);
                    // cacheKey only labels the load and the error message.
                    name = request.cacheKey()
                    val cacheFile = File(rt.getCacheDir(context), request.cacheFileName())
                    try {
                        if (cacheFile.exists()) {
                            // An existing file is returned as a read-only ParcelFileDescriptor,
                            // and no load runs.
                            return ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY)
                        }
                        cacheName = name
                        completed = true
                        // completed and cacheName are saved first because launchLoad may suspend
                        // and later resume this object.
                        result = launchLoad(rt, context, name)
                        if (result == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (error: IOException) {
                        // An IOException from checking, opening or loading yields null.
                        return null
                    }
                } else {
                    name = cacheName
                }
                // The load result must be a Boolean. True opens the freshly cached file read-only;
                // false throws FileNotFoundException, which is caught here and yields null.
                try {
                    if (result as Boolean) {
                        val file = File((source as ComponentRuntime).getCacheDir(pendingResult as Context), (payload as StoredValue).cacheFileName())
                        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    }
                    throw FileNotFoundException("Cache file not found for name: $name")
                } catch (error: IOException) {
                    // A missing cache file yields null
                }
                return null
            }
        }
    }

    /**
     * A null result is skipped. Errors from finish() are swallowed and reported with the receiver
     * name, unless the DeviceFeatures2 device check returns true.
     */
    private fun finishPendingResult(name: String, result: BroadcastReceiver.PendingResult?) {
        try {
            result?.finish()
        } catch (error: Throwable) {
            if (!DeviceFeatures2.isVivoDevice()) {
                PlaceUtils.reportError("PendingResult.finish() error for BroadcastReceiver, $name", error)
            }
        }
    }

    /**
     * Runs a PackedStateCoroutine for rt, context and name under the context held by the component
     * factory, which must be a CoroutineScopeHolder. This loader is passed as the continuation, so
     * a suspended load resumes invokeSuspend.
     */
    private fun launchLoad(rt: ComponentRuntime, context: Context, name: String?): Any? {
        val loaderScope = (rt.componentFactory as CoroutineScopeHolder).context
        return MathUtils.withContext(
            loaderScope,
            PackedStateCoroutine(rt, context, name, null, 12),
            this,
        )
    }
}
