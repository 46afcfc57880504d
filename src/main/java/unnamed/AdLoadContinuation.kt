/*
 * Runs one of seven coroutine bodies, chosen by variant, inside one suspend-lambda class. Variant
 * 0 walks a channel and launches a task per item. Variant 1 starts a request, runs a helper task
 * beside it and awaits the result. Variants 2 and 3 read one preference value and emit it.
 * Variants 4 and 5 make a single call on their owner object, and any other variant tries to
 * instantiate a mediation adapter. The caller first goes through invoke, which calls create to
 * build a fresh copy and then runs invokeSuspend on it. The mutable fields double as storage for
 * locals that must survive a suspension, and started tells a re-entry apart from the first run.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.MultiProcessSharedPreferencesHandler
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Several suspend blocks merged into one class; [variant] selects which one runs.
 */
class AdLoadContinuation : SuspendLambdaBase, BinaryFunction {
    /**
     * Stays false until a body reaches its suspending call. After that, invokeSuspend takes the
     * resume branch and reloads its locals from target, argument and subject instead of
     * recomputing them.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Holds 0 to 6 as set by the constructors. Any value not matched explicitly in create or
     * invokeSuspend runs the adapter-instantiation body.
     */
    @JvmField
    val variant: Byte

    /**
     * Holds the owner or handler in variants 2 to 6. Variants 0 and 1 leave it empty at
     * construction and use it to keep the iterator or the deferred request across a suspension.
     */
    @JvmField
    var target: Any? = null

    /**
     * For variants 0 to 3, create fills it with the value handed to invoke, which is a scope or a
     * collector. For variants 4 to 6 it is a constructor input, a Uri, map entry or adapter name,
     * that create copies forward.
     */
    @JvmField
    var argument: Any? = null

    /**
     * Holds the channel or key in variants 0, 2 and 3. Variant 1 overwrites it with the launched
     * job before awaiting, so the job can be cancelled on resume.
     */
    @JvmField
    var subject: Any? = null

    /**
     * These three read-only slots carry the captured inputs that create passes unchanged into
     * every copy.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    constructor(
        bundle: Bundle?,
        bundle1: Bundle?,
        listener: MediationListener?,
        owner: dramerex.b93?,
        adapterName: String?,
        extra: String?,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        // The adapter variant uses this constructor. The owner and adapter name are the only
        // inputs that invokeSuspend reads before it instantiates the adapter.
        variant = 6
        target = owner
        argument = adapterName
        subject = extra
        primary = bundle
        secondary = bundle1
        tertiary = listener
    }

    constructor(
        source: RequestSource?,
        options: RequestOptions?,
        listener: RequestListener?,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        // Only the request inputs are captured here. The scope arrives later through create, and
        // the status, deferred and job are filled in during the first run.
        variant = 1
        primary = source
        secondary = options
        tertiary = listener
    }

    constructor(
        target: Any?,
        argument: Any?,
        subject: Any?,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        completion: CoroutineContinuation?,
        variant: Byte,
    ) : super(2, completion) {
        // create uses this constructor to copy variants 4 and 5, so every slot, including
        // argument, is taken as given.
        this.variant = variant
        this.target = target
        this.argument = argument
        this.subject = subject
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(
        handler: Any?,
        key: String?,
        defaultValue: Any?,
        kind: ValueKind?,
        converter: ValueConverter?,
        completion: CoroutineContinuation?,
        variant: Byte,
    ) : super(2, completion) {
        // Variants 2 and 3 are built with this constructor. argument is left empty because create
        // supplies the collector for each run.
        this.variant = variant
        target = handler
        subject = key
        primary = defaultValue
        secondary = kind
        tertiary = converter
    }

    constructor(
        channel: ItemChannel?,
        sink: ItemSink?,
        state: ValueState?,
        state1: ValueState?,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        // The channel goes in subject, while target and argument stay free for the iterator and
        // scope that the first run stores there.
        variant = 0
        subject = channel
        primary = sink
        secondary = state
        tertiary = state1
    }

    /**
     * Builds the instance that actually runs, so the original lambda keeps started false and can
     * be invoked again. For example, variant 1 invoked with scope S yields a copy with argument S
     * and fresh state. Variants 4 to 6 ignore value and carry argument over from this instance.
     */
    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation {
        val first = primary
        val third = tertiary
        val second = secondary
        when (variant.toInt()) {
            0 -> {
                val copy = AdLoadContinuation(
                    subject as ItemChannel?,
                    first as ItemSink?,
                    second as ValueState?,
                    third as ValueState?,
                    completion
                )
                // Binding the invoke value here is what lets invokeSuspend read it as the scope on
                // its first run.
                copy.argument = value
                return copy
            }
            1 -> {
                val copy = AdLoadContinuation(
                    first as RequestSource?,
                    second as RequestOptions?,
                    third as RequestListener?,
                    completion
                )
                copy.argument = value
                return copy
            }
            2 -> {
                // Variants 2 and 3 differ only in the handler type their target is cast to.
                val handler = target as MultiProcessSharedPreferencesHandler?
                val key = subject as String?
                val kind = second as ValueKind?
                val converter = third as ValueConverter?
                val copy = AdLoadContinuation(handler, key, first, kind, converter, completion, 2.toByte())
                copy.argument = value
                return copy
            }
            3 -> {
                val handler = target as NativeSharedPreferencesHandler?
                val key = subject as String?
                val kind = second as ValueKind?
                val converter = third as ValueConverter?
                val copy = AdLoadContinuation(handler, key, first, kind, converter, completion, 3.toByte())
                copy.argument = value
                return copy
            }
            4 -> return AdLoadContinuation(
                target as dramerex.c63?,
                argument as Uri?,
                subject as dramerex.i2?,
                first as dramerex.zy?,
                second as dramerex.v3?,
                third as Boolean?,
                completion,
                4.toByte()
            )
            5 -> return AdLoadContinuation(
                target as dramerex.b93?,
                argument as Map.Entry<*, *>?,
                subject as AdapterSettings?,
                first as Map<*, *>?,
                second as dramerex.j53?,
                third as MediationListener?,
                completion,
                5.toByte()
            )
            else -> {
                val owner = target as dramerex.b93?
                val adapterName = argument as String?
                val extra = subject as String?
                return AdLoadContinuation(
                    first as Bundle?,
                    second as Bundle?,
                    third as MediationListener?,
                    owner,
                    adapterName,
                    extra,
                    completion
                )
            }
        }
    }

    /**
     * The value is treated as a collector for variants 2 and 3 and as a launch scope for all
     * others. Every call starts a new copy, so the original instance is never resumed itself.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (variant.toInt()) {
            2, 3 -> {
                val collector = value as ValueCollector?
                (create(completion as CoroutineContinuation, collector) as AdLoadContinuation).invokeSuspend(unit)
            }
            else -> {
                val scope = value as LaunchScope?
                (create(completion as CoroutineContinuation, scope) as AdLoadContinuation).invokeSuspend(unit)
            }
        }
    }

    /**
     * Returns the suspension marker whenever a callee suspends. The same method is then called
     * again with that callee's outcome as result, this time with started set to true.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val millis = DurationTimeUnit.MILLISECONDS
        val unit: Any? = UnitValue.INSTANCE
        val suspended: Any? = SuspensionMarker.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val channel = subject as ItemChannel
                val resumed = started
                val iterator: ItemIterator
                val scope: LaunchScope
                var hasNext: Any? = null
                var checkResult: Boolean
                var outcome: Any? = unit
                // This is the resume branch. The result of the suspended hasNext is the boolean,
                // so the loop checks it straight away instead of asking again.
                if (resumed) {
                    if (!resumed) {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = target as ItemIterator
                    scope = argument as LaunchScope
                    ResultChecks.throwIfFailure(result)
                    hasNext = result
                    checkResult = true
                } else {
                    ResultChecks.throwIfFailure(result)
                    scope = argument as LaunchScope
                    // On the first run the iterator is taken fresh from the channel, and no
                    // hasNext answer is pending yet.
                    iterator = channel.iterator()
                    checkResult = false
                }
                while (true) {
                    if (checkResult) {
                        if (hasNext as Boolean) {
                            val item = iterator.next()
                            val latest = ChannelValues.unwrap(channel.latestState())
                            // The channel's latest state wins over the iterated item when it
                            // unwraps to non-null. For example, if item A is next and the latest
                            // state unwraps to B, B is sent, and with no latest state A is sent.
                            val value = latest ?: item
                            // Each value starts its own task in the scope and is not awaited, so
                            // the loop goes straight on to the next hasNext.
                            ScopeLaunchers.launch(
                                scope,
                                null,
                                0,
                                TaskLambda(
                                    value,
                                    primary as ItemSink?,
                                    secondary as ValueState?,
                                    tertiary as ValueState?,
                                    null,
                                    2.toByte()
                                ),
                                3
                            )
                            checkResult = false
                            continue
                        }
                        // A false hasNext ends the loop, and the body completes with unit.
                        break
                    }
                    // The scope and iterator are stored, and started is set, before hasNext is
                    // called, because hasNext may suspend and the resume enters from the top.
                    argument = scope
                    target = iterator
                    started = true
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        outcome = suspended
                        break
                    }
                    // When hasNext answers without suspending, its boolean is checked on the next
                    // pass of the loop.
                    checkResult = true
                }
                return outcome
            }
            1 -> {
                val source = primary as RequestSource
                val resumed = started
                val job: JobHandle
                val deferred: DeferredResult
                val status: AtomicInteger
                if (resumed) {
                    if (!resumed) {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    job = subject as LaunchedJob
                    deferred = target as DeferredResult
                    status = argument as AtomicInteger
                } else {
                    ResultChecks.throwIfFailure(result)
                    val scope = argument as LaunchScope
                    // -256 means no status code has been reported yet
                    status = AtomicInteger(-256)
                    // The value returned by startRequest is the deferred awaited below. It is also
                    // handed to the helper task, which can write a status code into the shared
                    // counter.
                    val request = source.startRequest()
                    val block = TaskLambda(
                        secondary as RequestOptions?,
                        tertiary as RequestListener?,
                        status,
                        request,
                        null,
                        8.toByte()
                    )
                    deferred = request
                    // The helper task runs alongside the await. Every exit path below cancels it,
                    // so it never outlives this body.
                    job = ScopeLaunchers.launch(scope, null, 0, block, 3)
                }
                val response = try {
                    val awaited: Any?
                    if (resumed) {
                        ResultChecks.throwIfFailure(result)
                        awaited = result
                    } else {
                        // These values are stored for the resume before await, since the catch
                        // blocks and the final cancel need the status, deferred and job.
                        argument = status
                        target = deferred
                        subject = job
                        started = true
                        awaited = Awaits.await(deferred, this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    }
                    awaited as RequestResult?
                } catch (e: CancellationException) {
                    try {
                        LogSink.getInstance()
                        val hasStatus = status.get() != -256
                        if (deferred.isCancelled() && hasStatus) {
                            throw StatusCodeException(status.get())
                        }
                        throw e
                    } catch (failure: Throwable) {
                        job.cancel(null)
                        throw failure
                    }
                } catch (e: Throwable) {
                    try {
                        LogSink.getInstance()
                        throw e
                    } catch (failure: Throwable) {
                        job.cancel(null)
                        throw failure
                    }
                }
                // On success the helper job is cancelled too, and the awaited response, which may
                // be null, is returned.
                job.cancel(null)
                return response
            }
            2 -> {
                val resumed = started
                var outcome: Any? = unit
                if (resumed) {
                    // The resume branch only rethrows a failed emit. The body then completes with
                    // unit and does not read the preferences again.
                    if (resumed) {
                        ResultChecks.throwIfFailure(result)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    val collector = argument as ValueCollector
                    ResultChecks.throwIfFailure(result)
                    // The value is read once, using the key, default, kind and converter, so this
                    // flow emits a single value and ends.
                    val value = (target as MultiProcessSharedPreferencesHandler)
                        .read(subject as String, primary, secondary as ValueKind, tertiary as ValueConverter)
                    // The collector is dropped from the field before emit. Only started has to
                    // survive the suspension.
                    argument = null
                    started = true
                    if (collector.emit(value, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                val resumed = started
                var outcome: Any? = unit
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwIfFailure(result)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    val collector = argument as ValueCollector
                    ResultChecks.throwIfFailure(result)
                    // This does the same as variant 2, but reads through the native preferences
                    // handler.
                    val value = (target as NativeSharedPreferencesHandler)
                        .read(subject as String, primary, secondary as ValueKind, tertiary as ValueConverter)
                    argument = null
                    started = true
                    if (collector.emit(value, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            4 -> {
                val client = target as dramerex.c63
                val resumed = started
                var outcome: Any? = unit
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwIfFailure(result)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    val uri = argument as Uri
                    val requestConfig = (subject as dramerex.i2).x0.a
                    // This is a zero-length duration in milliseconds, passed as the call's time
                    // argument.
                    val timeout = DurationMath.fromInt(0, millis)
                    val h = (primary as dramerex.zy).h
                    val uri1 = argument as Uri
                    // Headers are derived from the same Uri that is passed as the first argument.
                    val headers = client.g.a(uri1)
                    val v = secondary as dramerex.v3
                    val request = subject as dramerex.i2
                    val flag = tertiary as Boolean?
                    started = true
                    // The call's return value is not kept. Completion yields unit, whether the
                    // call returns directly or through a resume.
                    if (client.a(uri, requestConfig, 1, timeout, h, headers, v, request, flag, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            5 -> {
                val resumed = started
                var outcome: Any? = unit
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwIfFailure(result)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    val owner = target as dramerex.b93
                    val entry = argument as Map.Entry<*, *>
                    val settings = subject as AdapterSettings
                    val map = primary as Map<*, *>
                    val j = secondary as dramerex.j53
                    val listener = tertiary as MediationListener
                    started = true
                    // All six captured values are handed to owner.a. As in variant 4, its result
                    // is discarded, and the body returns unit.
                    if (owner.a(entry, settings, map, j, listener, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val resumed = started
                var outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwIfFailure(result)
                        outcome = result
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    val owner = target as dramerex.b93
                    val adapterName = argument as String
                    started = true
                    // The adapter is created by name through the owner's e field. The name is also
                    // what labels the failure value below.
                    val adapter = AdapterLoader.createAdapter(owner.e, adapterName, true, null, 12)
                    // The waiter is bound to the intercepted form of this continuation, so a later
                    // resume is dispatched through the coroutine's dispatcher.
                    val waiter = CancellableWaiter(1, ContinuationSupport.intercepted(this))
                    waiter.initCancellability()
                    DurationMath.fromLong(SystemClock.elapsedRealtime(), millis)
                    if (adapter is dramerex.u83) {
                        val sdkSettings: dramerex.m33 = dramerex.hs3.a().a.c
                        adapter.a.getVersionInfo()
                        throw NullPointerException()
                    }
                    // This path resumes the waiter at once with a failure value that carries the
                    // adapter name and the message.
                    waiter.resumeWith(
                        dramerex.m83(adapterName, "Adapter failed to instantiate.", 1, 78)
                    )
                    // getResult gives either the waiter's value or the suspension marker, and
                    // either one is returned to the caller unchanged.
                    outcome = waiter.getResult()
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
