/*
 * Bundles many unrelated jobs behind two untyped slots, primary and extra, whose contents are set
 * by whichever constructor or companion factory built the instance. Each method casts the slots to
 * the types it needs, so a method only works on an instance built for it. The billing-log methods
 * build events from the log context in primary and send them through the transport in extra. The
 * location, file-lock, token-registry, pending-result, seek-bar drawable, fragment-callback and
 * chart-widget code each read their own pairing of the two slots. The companion holds the shared
 * instance and the factories that build lock holders, option holders and chart image files.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsSeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.location.CurrentLocationRequest
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.security.cert.Certificate
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.jar.JarFile
import okio.Buffer
import okio.ByteString
import okio.Options
import kotlin.coroutines.Continuation
import androidx.lifecycle.ViewModelLazy
import kotlin.reflect.KProperty
import kotlin.jvm.functions.Function1

/**
 * Implements several callback interfaces, and each override reads primary and extra as the types
 * its own constructor stored. Calling one on an instance built for another purpose fails at the
 * cast.
 */
/** The value type resolve hands out (the erased T of the static value-holder role). */
private typealias ResolvedValue = Any?

/** renderChart's main-thread draw step: mode by period, data and the configured corner category. */
private typealias DrawChartTask = UsageChartUpdateCoroutine

/** provide()'s module holder: the ConfigSource the Application came from (AppComponentFactory reads it the same way). */
private typealias TrackerImportListView = ConfigSource

private val ConfigSource.application: Any?
    get() = value

class ComponentHolder2() : ResultListener, Provider3,
    ValueSupplier, Continuation<Any?>, RemoteCallRole, PathSupplier, EncoderRegistry {
    /**
     * Secondary slot: a lock object, transport, second map or chart config, depending on the
     * constructor. tileDrawable also fills it with the first bitmap it tiles while it is still
     * null.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Main slot that most methods cast to their working type. logFailureWithCode and
     * logFailureWithCodeAndFlag replace it with a context carrying a new code, and
     * getSignatureBytes caches its result here.
     */
    @JvmField
    var primary: Any? = null

    /** The element key of the encoder-config role (ValueSupplier is a context element). */
    override val key: kotlin.coroutines.CoroutineContext.Key<*>
        get() = ElementKey

    /** The encoder-config role's value: the class-to-encoder map register fills (primary). */
    override fun getValue(): Any? = primary

    /** As a continuation the holder runs in no context of its own. */
    override val context: kotlin.coroutines.CoroutineContext
        get() = kotlin.coroutines.EmptyCoroutineContext

    /** A resumed failure is rethrown; a value needs no further step. */
    override fun resumeWith(result: Result<Any?>) {
        result.getOrThrow()
    }

    object ElementKey : kotlin.coroutines.CoroutineContext.Key<ComponentHolder2>

    /**
     * Picks the slot contents by a selector byte. Unlisted values, including the 0 that
     * getInstance passes, leave primary null and put a plain object in extra, which the
     * synchronized methods can lock on.
     */
    constructor(number: Byte) : this() {
        when (number.toInt()) {
            11 -> {
                extra = null
                // applyPair writes its two arguments into this holder.
                primary = SlotHolder(10.toByte(), false)
            }
            19 -> {
                // Synchronized weak maps in the form failPending reads: task completions here in
                // extra, pending results in primary, each mapped to a Boolean that selects it for
                // unforced failure.
                extra = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
            12 -> {
                extra = CollectionFactory.create()
                primary = CollectionFactory.create()
            }
            2 -> {
                extra = Rect()
                primary = Rect()
            }
            17 -> {
                // A reference queue paired with an array of 16 reference slots, all null at first.
                extra = ReferenceQueue<Any>()
                primary = ReferenceArray(arrayOfNulls<Reference<*>>(16))
            }
            24 -> {
                // Plain maps in the form register expects: it adds to primary and removes the same
                // class from extra.
                extra = HashMap<Any, Any>()
                primary = HashMap<Any, Any>()
            }
            else -> {
                extra = Any()
            }
        }
    }

    constructor(view: AbsSeekBar) : this() {
        // Leaves extra null, so the first bitmap that tileDrawable sees is kept there.
        primary = view
    }

    /**
     * Generic pairing. acquireLock passes the channel first and the lock second, which matches the
     * order release reads them back. optionsOf passes the string copy and the options.
     */
    constructor(some: Any?, two: Any?) : this() {
        primary = some
        extra = two
    }

    /**
     * extra gets a fresh lock object and primary gets the view model.
     */
    constructor(lazyViewModel: ViewModelLazy<*>) : this() {
        extra = TokenLock()
        primary = lazyViewModel
        ActivityWindowHelper.getInstance()
    }

    /**
     * Builds the billing logger. extra receives the transport wrapper, and primary receives the
     * base log context that every log method puts on its events.
     */
    constructor(context: Context, ad: LogContext) : this() {
        val m = BillingLogTransport()
        // Any failure while setting up the runtime or the transport is caught and only marks the
        // wrapper disabled, so construction always completes and primary is still set.
        try {
            TransportRuntimeHolder.initialize(context)
            // The transport is named by the literal string and uses the proto encoding name with
            // the given transformer.
            m.transport = TransportRuntimeHolder.getInstance().newFactory(TransportBackends.DEFAULT_BACKEND)
                .getTransport("PLAY_BILLING_LIBRARY", EncodingName("proto"), ProtoTransformer(22.toByte()))
        } catch (e: Throwable) {
            m.disabled = true
        }
        extra = m
        primary = ad
    }

    /**
     * Ignores its argument and returns whatever extra holds, cast to the result type.
     */
    fun resolve(holder: SlotHolder): ResolvedValue {
        return extra
    }

    /**
     * Serves the current-location request held in primary on client p1 and completes p2; extra's
     * cancellation signal is wired to undo the call. It uses the richest call the client
     * advertises: the cancelable variant, then the plain current-location call, then a one-off
     * listener registration.
     */
    override fun accept(p1: Any?, p2: Any) {
        val future = p2 as TaskCompletion
        val ss = p1 as quad3
        val locationRequest = primary as CurrentLocationRequest
        val cancellationToken = extra as CancelSignal
        var cancelToken: CancelToken? = null
        // Cancelable path: the request and a wrapped callback go out as typed parcelables in
        // transaction 92, and the reply may carry a cancel-token binder.
        if (ss.hasFeature(LocationFeatures.CURRENT_LOCATION_CANCELABLE)) {
            val service: RemoteProxy = ss.getService() as LocationServiceProxy
            val callback = LocationCallbackBinder(future)
            val callbackWrapper = zzed(4, null, callback, null, null)
            val obtain = Parcel.obtain()
            obtain.writeInterfaceToken(service.descriptor)
            ParcelWriter.writeTyped(obtain, locationRequest)
            ParcelWriter.writeTyped(obtain, callbackWrapper)
            val obtain2 = service.transact(obtain, 92)
            val readStrongBinder = obtain2.readStrongBinder()
            val stubMarker = CancelTokenStubs.marker
            // A null binder leaves cancelToken null, and that null is still handed to the cancel
            // action.
            if (readStrongBinder != null) {
                val queryLocalInterface =
                    readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                // A binder living in this process yields its local object directly; otherwise a
                // proxy over the binder is built with the same descriptor.
                cancelToken = if (queryLocalInterface is CancelToken) {
                    queryLocalInterface
                } else {
                    CancelTokenProxy(readStrongBinder, "com.google.android.gms.common.internal.ICancelToken", 5)
                }
            }
            // The reply parcel is recycled only after the binder has been read from it.
            obtain2.recycle()
            cancellationToken.setOnCanceled(TokenCancelAction(cancelToken, 8))
            return
        }
        // Plain path: the same request goes out, but the callback travels as a raw binder in
        // transaction 87 instead of being wrapped.
        if (ss.hasFeature(LocationFeatures.CURRENT_LOCATION)) {
            val service: RemoteProxy = ss.getService() as LocationServiceProxy
            val callback = LocationCallbackBinder(future)
            val obtain3 = Parcel.obtain()
            obtain3.writeInterfaceToken(service.descriptor)
            ParcelWriter.writeTyped(obtain3, locationRequest)
            obtain3.writeStrongBinder(callback)
            val obtain4 = service.transact(obtain3, 87)
            val readStrongBinder2 = obtain4.readStrongBinder()
            val stubMarker = CancelTokenStubs.marker
            if (readStrongBinder2 != null) {
                val queryLocalInterface =
                    readStrongBinder2.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                cancelToken = if (queryLocalInterface is CancelToken) {
                    queryLocalInterface
                } else {
                    CancelTokenProxy(
                        readStrongBinder2,
                        "com.google.android.gms.common.internal.ICancelToken",
                        5
                    )
                }
            }
            obtain4.recycle()
            cancellationToken.setOnCanceled(TokenCancelRunnable(cancelToken, 4))
            return
        }
        // Fallback for clients with neither feature. A listener keyed by the tag
        // GetCurrentLocation is registered for updates and removed again on cancellation.
        val iv = LocationListenerAdapter(ss, future)
        val holder = ListenerHolder()
        holder.executor = DirectExecutor.INSTANCE
        Checks.checkNotEmpty("GetCurrentLocation")
        holder.key = ListenerKey(iv, "GetCurrentLocation")
        val task = holder.key as ListenerKey
        Objects.requireNonNull(task)
        // Couples the client, the listener holder and the caller's completion into the callback
        // handed to requestUpdates.
        val function = SlotHolder(ss, holder, future)
        val registration = TaskCompletion()
        val priority = locationRequest.priority
        // Turns the one-shot request into an update request with the same priority, a zero
        // interval and a zero minimum update interval.
        val builder = LocationRequestBuilder(priority, 0L)
        builder.minUpdateIntervalMillis = 0L
        val durationMillis = locationRequest.durationMillis
        // A zero or negative duration is rejected before anything is registered.
        Checks.checkArgument("durationMillis must be greater than 0", durationMillis > 0L)
        builder.durationMillis = durationMillis
        builder.setMaxUpdateAge(locationRequest.maxUpdateAgeMillis)
        builder.setGranularity(locationRequest.granularity)
        builder.waitForAccurateLocation = locationRequest.zza()
        val throttleBehavior = locationRequest.zzb()
        // only the three THROTTLE_* values 0, 1 and 2 are accepted
        val validThrottle = throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2
        Checks.checkArgumentFormat(
            validThrottle,
            "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant",
            throttleBehavior
        )
        // Only a throttle value that passed the check above reaches the builder.
        builder.throttleBehavior = throttleBehavior
        builder.bypass = true
        builder.workSource = locationRequest.zzc()
        ss.requestUpdates(function, builder.build(), registration)
        // The registration result goes into its own completion, whose listener forwards the
        // outcome to the caller's future.
        registration.task.addListener(TaskResultForwarder(future))
        // Cancelling removes the listener from the client by the same key that was registered.
        cancellationToken.setOnCanceled(ListenerRemovalTask(ss, task, 22))
    }

    /**
     * Builds a path from the files directory, the two literal folder names and extra, using the
     * platform separator between them. The capacity adds up those pieces, where 22 and 6 are the
     * lengths of phenotype_storage_info and shared. For files dir /d, separator / and extra p, the
     * capacity is 1+2+1+22+1+6+1 = 34, the length of /d/phenotype_storage_info/shared/p.
     */
    override fun get(): Any? {
        val context = primary as Context
        val phenotypeState = PhenotypeState.initialized
        var file = context.filesDir
        // A null files directory gets one retry after a 100 ms sleep; a second null takes the
        // illegal-state path and returns null.
        if (file == null) {
            SystemClock.sleep(100)
            file = context.filesDir
            if (file == null) {
                Errors.illegalState("getFilesDir returned null twice.")
                return null
            }
        }
        val a = file.toString()
        val str = File.separator
        val b = extra as String
        val sb = StringBuilder(b.length + (a.length + str.length + 22 + str.length + 6 + str.length))
        StringAppends.appendAll(sb, a, str, "phenotype_storage_info", str)
        return StringJoins.appendAndBuild(sb, "shared", str, b)
    }

    /**
     * Creates a new application component on every call, from the view's Application and the
     * dependency fetched from extra's provider. Nothing is cached.
     */
    override fun provide(): Any? {
        val trackerImportListView = primary as TrackerImportListView
        val application = trackerImportListView.application as Application
        val dependency = (extra as DependencyProvider).provide() as ComponentDependency
        return ApplicationComponent(application, dependency)
    }

    /**
     * If the manager in primary has a parent, the view-created event goes to the object reached
     * through that parent first, with true in place of y. With an empty listener list in extra,
     * nothing else happens.
     */
    fun notifyViewCreated(w: Fragment?, x: View?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyViewCreated(w, x, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Reads the two drawables named in PROGRESS_ATTRS from the styled attributes of the bar in
     * primary, passes them through tileDrawable and applies them to the bar. Indexes 0 and 1
     * follow the array order.
     */
    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val bar = primary as AbsSeekBar
        val attributes = StyledAttributes.obtain(defStyleAttr, 0, bar.context, attrs, PROGRESS_ATTRS)
        var indeterminate = attributes.getDrawableIfKnown(0)
        if (indeterminate != null) {
            // Each animation frame is tiled with clipping on and set to level 10000, the top of
            // the drawable level range, so every frame shows in full. The new animation keeps the
            // source's one-shot flag and per-frame durations.
            if (indeterminate is AnimationDrawable) {
                val numberOfFrames = indeterminate.numberOfFrames
                val tiled = AnimationDrawable()
                tiled.setOneShot(indeterminate.isOneShot)
                for (i in 0 until numberOfFrames) {
                    val frame = tileDrawable(indeterminate.getFrame(i), true)
                    frame.setLevel(10000)
                    tiled.addFrame(frame, indeterminate.getDuration(i))
                }
                tiled.setLevel(10000)
                indeterminate = tiled
            }
            // An indeterminate drawable that is not an animation is applied unchanged.
            bar.setIndeterminateDrawable(indeterminate)
        }
        val progress = attributes.getDrawableIfKnown(1)
        if (progress != null) {
            // The progress drawable is rebuilt without an outer clip; only layers with one of the
            // two recognised ids are clipped inside tileDrawable.
            bar.setProgressDrawable(tileDrawable(progress, false))
        }
        // Released only after both drawables have been read.
        attributes.recycle()
    }

    /**
     * Copies bb with its details flag set to z. When l is nonzero it stamps l as the event time on
     * a copy of primary's context, then writes the failure. An error while rebuilding the record
     * logs a warning and drops the event; an error while sending only logs.
     */
    fun logFailureWithFlag(bb: FailureRecord, l: Long, z: Boolean) {
        val record = try {
            val builder: BillingRecordBuilder = bb.toBuilder()
            val detailsBuilder: BillingRecordBuilder = bb.getDetails().toBuilder()
            detailsBuilder.copyOnWrite()
            FailureDetails.setFlag(detailsBuilder.instance as FailureDetails, z)
            builder.copyOnWrite()
            FailureRecord.setDetails(builder.instance as FailureRecord, detailsBuilder.build() as FailureDetails)
            builder.build() as FailureRecord
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
            return
        }
        // The stamped context is a local copy, so primary keeps its own event time for later
        // calls.
        var ad = primary as LogContext
        try {
            if (l != 0L) {
                val contextBuilder = ad.toBuilder()
                contextBuilder.setEventTime(l)
                ad = contextBuilder.build() as LogContext
            }
            writeFailure(record, ad)
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
        }
    }

    /**
     * Same parent-first forwarding as notifyViewCreated, for the pre-created event.
     */
    fun notifyPreCreated(w: Fragment?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyPreCreated(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Stores the new code back into primary, so every later event from this logger carries it,
     * while l affects only this one event. Example: code 3 with l = 0 sends the event with code 3
     * and the context's own time, and keeps code 3 for later calls.
     */
    fun logFailureWithCode(bb: FailureRecord?, code: Int, l: Long) {
        try {
            val builder: BillingRecordBuilder = (primary as LogContext).toBuilder()
            builder.copyOnWrite()
            LogContext.setCode(builder.instance as LogContext, code)
            var ad = builder.build() as LogContext
            primary = ad
            if (l != 0L) {
                val contextBuilder = ad.toBuilder()
                contextBuilder.setEventTime(l)
                ad = contextBuilder.build() as LogContext
            }
            writeFailure(bb, ad)
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
        }
    }

    /**
     * Fills the SlotHolder in primary with both values and returns what resolve gives back, which
     * is extra.
     */
    fun applyPair(date: Any?, date2: Any?): Any? {
        val ss = primary as SlotHolder
        ss.first = date
        ss.second = date2
        return resolve(ss)
    }

    /**
     * Sends the record with primary's context unchanged; a null record is dropped inside
     * writeFailure.
     */
    fun logFailure(bb3: FailureRecord?) {
        try {
            writeFailure(bb3, primary as LogContext)
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
        }
    }

    /**
     * Returns the app's signing certificate bytes, computed once and cached in primary. extra is
     * the lock for a double-checked cache, so concurrent first calls compute the value only once.
     */
    fun getSignatureBytes(context: Context): ByteArray? {
        val cached = primary as ByteArray?
        if (cached == null) {
            synchronized(extra!!) {
                var bytes = primary as ByteArray?
                if (bytes == null) {
                    // From API level 24 the signature comes from SignatureReader, and a missing
                    // signature caches EMPTY_BYTES.
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        val signature = ProcessHelper.getSignature(context)
                        val signatureBytes = if (signature == null) EMPTY_BYTES else signature.toByteArray()
                        primary = signatureBytes
                        return signatureBytes
                    }
                    // Older levels read the certificate from a jar entry of the installed package.
                    // The method starts from EMPTY_BYTES so that any failure still leaves a value
                    // to cache.
                    bytes = EMPTY_BYTES
                    var certificates: Array<Certificate>? = null
                    var file: JarFile? = null
                    try {
                        val entryName = DeviceUtils.xorWithKey("AgsWBgYPDS4AGgwlAAEARx4EDw", "Certificate")
                        if (entryName != null) {
                            file = JarFile(context.packageCodePath)
                            val jarEntry = file.getJarEntry(entryName)
                            if (jarEntry != null) {
                                val buffer = ByteArray(2048)
                                var stream: BufferedInputStream? = null
                                try {
                                    stream = BufferedInputStream(file.getInputStream(jarEntry), 2048)
                                    // the entry must be read completely before its certificates are known
                                    while (stream.read(buffer, 0, 2048) != -1) {
                                    }
                                    certificates = jarEntry.certificates
                                } catch (e: Throwable) {
                                }
                                try {
                                    stream?.close()
                                } catch (e: Throwable) {
                                }
                                // Only an entry with exactly one certificate is used; none or
                                // several keep the fallback.
                                if (certificates != null && certificates.size == 1) {
                                    val certificate = certificates[0]
                                    if (certificate != null) {
                                        bytes = certificate.encoded
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    // The jar is closed whether or not the read worked, and close failures are
                    // ignored.
                    if (file != null) {
                        try {
                            file.close()
                        } catch (e: Throwable) {
                        }
                    }
                    // The value is cached even when it is the fallback, so later calls do not
                    // retry the read.
                    primary = bytes
                }
                return bytes
            }
        }
        return cached
    }

    /**
     * Fails the outstanding results tracked in primary (pending results) and extra (task
     * completions). Each map is copied under its own lock, and the failures run after that lock is
     * released. With force false, only entries mapped to true fail: for {r1=true, r2=false} only
     * r1 receives the status.
     */
    fun failPending(force: Boolean, status: Status) {
        val map = primary as Map<*, *>
        val mapCopy = synchronized(map) {
            HashMap<Any?, Any?>(map)
        }
        val map2 = extra as Map<*, *>
        val map2Copy = synchronized(map2) {
            HashMap<Any?, Any?>(map2)
        }
        for ((k, value) in mapCopy) {
            if (!force && !(value as Boolean)) {
                continue
            }
            (k as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        for ((k, value) in map2Copy) {
            if (!force && !(value as Boolean)) {
                continue
            }
            (k as TaskCompletion).setFailure(StatusException(status))
        }
    }

    /**
     * Puts a failure record and the context ad into one event and hands it to the transport in
     * extra. A null record sends nothing, and errors only log a warning.
     */
    fun writeFailure(bb: FailureRecord?, ad: LogContext?) {
        if (bb == null) {
            return
        }
        try {
            val eventBuilder = LogEvent.newBuilder()
            eventBuilder.setContext(ad)
            eventBuilder.copyOnWrite()
            LogEvent.setFailure(eventBuilder.instance as LogEvent, bb)
            val event = eventBuilder.build() as LogEvent
            (extra as BillingLogTransport).log(event)
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
        }
    }

    /**
     * Reverses acquireLock by releasing the lock held in extra and then closing the channel held
     * in primary; IOExceptions are swallowed.
     */
    fun release() {
        try {
            (extra as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
        }
    }

    /**
     * Access to the registry in primary is serialized on extra. removeToken, containsToken and
     * tokenFor all share that lock.
     */
    fun removeToken(key: WorkKey): WorkToken? {
        synchronized(extra!!) {
            return (primary as TokenRegistry).remove(key)
        }
    }

    /**
     * Sends a status event with primary's context as it is, without an event time stamp.
     */
    fun logStatus(status: StatusRecord?) {
        try {
            val m = extra as BillingLogTransport
            val eventBuilder = LogEvent.newBuilder()
            eventBuilder.setContext(primary as LogContext)
            eventBuilder.copyOnWrite()
            LogEvent.setStatus(eventBuilder.instance as LogEvent, status)
            m.log(eventBuilder.build() as LogEvent)
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
        }
    }

    /**
     * Success counterpart of writeFailure, with the same handling of null records and errors.
     */
    fun writeSuccess(ib: SuccessRecord?, ad: LogContext?) {
        if (ib == null) {
            return
        }
        try {
            val eventBuilder = LogEvent.newBuilder()
            eventBuilder.setContext(ad)
            eventBuilder.copyOnWrite()
            LogEvent.setSuccess(eventBuilder.instance as LogEvent, ib)
            (extra as BillingLogTransport).log(eventBuilder.build() as LogEvent)
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
        }
    }

    /**
     * Parent-first forwarding of the created event, always with true, as in notifyViewCreated.
     */
    fun notifyCreated(w: Fragment?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyCreated(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * A lookup under the same lock as removeToken and tokenFor, so it never sees a registry in
     * mid-change from those calls.
     */
    fun containsToken(key: WorkKey?): Boolean {
        synchronized(extra!!) {
            return (primary as TokenRegistry).tokens.containsKey(key)
        }
    }

    /**
     * Parent-first forwarding of the activity-created event, always with true.
     */
    fun notifyActivityCreated(w: Fragment?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyActivityCreated(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Like notifyPreCreated, but it also reads a context through the manager before forwarding the
     * pre-attach event to the parent.
     */
    fun notifyPreAttached(w: Fragment?, y: Boolean) {
        val m = primary as FragmentManager
        val context = m.host.context
        val parent = androidx.fragment.app.FragmentAccess.parentOf(m)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyPreAttached(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Logs an action of kind 4 with the result-update action type; a non-null result adds its
     * response code and debug message. A failure while building drops the event. The send follows
     * the same optional time stamping as the failure loggers.
     */
    fun logResultUpdate(result: BillingOutcome?, l: Long) {
        val builder: BillingRecordBuilder
        val eventBuilder: LogEventBuilder
        try {
            builder = ActionRecord.newBuilder()
            builder.copyOnWrite()
            ActionRecord.setKind(builder.instance as ActionRecord, 4)
            val action = ActionType.IN_APP_BILLING_RESULT_UPDATE_ACTION
            builder.copyOnWrite()
            ActionRecord.setAction(builder.instance as ActionRecord, action)
            if (result != null) {
                val resultBuilder = ResultDetails.newBuilder()
                resultBuilder.setResponseCode(result.responseCode)
                val message = result.debugMessage
                resultBuilder.copyOnWrite()
                ResultDetails.setDebugMessage(resultBuilder.instance as ResultDetails, message)
                builder.copyOnWrite()
                ActionRecord.setResult(builder.instance as ActionRecord, resultBuilder.build() as ResultDetails)
            }
            eventBuilder = LogEvent.newBuilder()
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
            return
        }
        var ad = primary as LogContext
        try {
            if (l != 0L) {
                val contextBuilder = ad.toBuilder()
                contextBuilder.setEventTime(l)
                ad = contextBuilder.build() as LogContext
            }
            eventBuilder.setContext(ad)
            eventBuilder.copyOnWrite()
            LogEvent.setAction(eventBuilder.instance as LogEvent, builder.build() as ActionRecord)
            val event = eventBuilder.build() as LogEvent
            (extra as BillingLogTransport).log(event)
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
        }
    }

    /**
     * Parent-first forwarding of the started event, always with true.
     */
    fun notifyStarted(w: Fragment?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyStarted(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Logs an action of kind 2 with primary's context and no time stamp. The payload is cleared
     * before the details are set, so only the details remain.
     */
    fun logAction(details: ActionDetails?) {
        try {
            val eventBuilder = LogEvent.newBuilder()
            eventBuilder.setContext(primary as LogContext)
            val builder = ActionRecord.newBuilder()
            builder.copyOnWrite()
            ActionRecord.resetPayload(builder.instance as ActionRecord)
            builder.copyOnWrite()
            ActionRecord.setKind(builder.instance as ActionRecord, 2)
            builder.copyOnWrite()
            ActionRecord.setActionDetails(builder.instance as ActionRecord, details)
            eventBuilder.copyOnWrite()
            LogEvent.setAction(eventBuilder.instance as LogEvent, builder.build() as ActionRecord)
            val event = eventBuilder.build() as LogEvent
            (extra as BillingLogTransport).log(event)
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
        }
    }

    /**
     * Parent-first forwarding of the resumed event, always with true.
     */
    fun notifyResumed(w: Fragment?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyResumed(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    fun removeScope(hi: ScopeKey?) {
        val target = primary as MultiValueMap
        val obj = (extra as MultiValueMap).get(hi)
        if (obj != null) {
            if (obj is ValueList) {
                val objArr = obj.content
                val i = obj.size
                for (i2 in 0 until i) {
                    if (objArr[i2] != null) {
                        CodeStubs.unreachable()
                        return
                    }
                    val function: Function1<Any?, Any?> = IdentityPredicate(hi)
                    val obj3 = target.get(null)
                    if (obj3 != null) {
                        if (obj3 is ValueList) {
                            val size = obj3.size
                            val objArr2 = obj3.content
                            // Compacts the list in place while counting matches of the predicate
                            // built from hi. Each element is first copied down by the number
                            // already removed, so a match is overwritten by the next survivor.
                            // Example: [a, hi, b] gives removed = 1 and [a, b, b] before the tail
                            // is cleared.
                            val range = Ranges.indexRange(0, size)
                            var current = range.first
                            val last = range.last
                            var removed = 0
                            if (current <= last) {
                                while (true) {
                                    objArr2[current - removed] = objArr2[current]
                                    if (function.invoke(objArr2[current]) as Boolean) {
                                        removed++
                                    }
                                    if (current == last) {
                                        break
                                    }
                                    current++
                                }
                            }
                            // Clears the stale tail slots and shrinks the size, so [a, b, b] of
                            // size 3 becomes [a, b, null] of size 2.
                            Arrays.fill(objArr2, size - removed, size, null)
                            obj3.removeRange(size - removed, size)
                            // An emptied list drops its key, and a list left with one element is
                            // replaced by that bare value.
                            if (obj3.isEmpty()) {
                                target.remove(null)
                            }
                            if (obj3.size == 1) {
                                target.set(null, obj3.first())
                            }
                        } else if (function.invoke(obj3) as Boolean) {
                            target.remove(null)
                        }
                    }
                }
            } else {
                CodeStubs.unreachable()
            }
        }
    }

    /**
     * Property-style read of the value stored under extra's key in the store held in primary.
     */
    fun getValue(date: Any?, property: KProperty<*>?): Any? {
        return (primary as androidx.lifecycle.SavedStateHandle).get<Any?>(extra as String)
    }

    /**
     * Parent-first forwarding of the paused event, always with true.
     */
    fun notifyPaused(w: Fragment?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyPaused(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Rebuilds a drawable for tiled display. Layer lists are copied layer by layer, with each
     * child rebuilt recursively and clipping turned on only for layers whose id is one of the two
     * listed values. Bitmaps become rounded shapes filled by a repeating shader, and any other
     * drawable is returned as it is.
     */
    fun tileDrawable(drawable: Drawable, z11: Boolean): Drawable {
        if (drawable is LayerDrawable) {
            val numberOfLayers = drawable.numberOfLayers
            val drawables = arrayOfNulls<Drawable>(numberOfLayers)
            for (i3 in 0 until numberOfLayers) {
                val id = drawable.getId(i3)
                drawables[i3] = tileDrawable(
                    drawable.getDrawable(i3),
                    id == 16908301 || id == 16908303
                )
            }
            // The rebuilt layer list copies each layer's id, gravity, size and insets, so it lays
            // out like the source.
            val drawable2 = LayerDrawable(drawables)
            for (i in 0 until numberOfLayers) {
                drawable2.setId(i, drawable.getId(i))
                drawable2.setLayerGravity(i, drawable.getLayerGravity(i))
                drawable2.setLayerWidth(i, drawable.getLayerWidth(i))
                drawable2.setLayerHeight(i, drawable.getLayerHeight(i))
                drawable2.setLayerInsetLeft(i, drawable.getLayerInsetLeft(i))
                drawable2.setLayerInsetRight(i, drawable.getLayerInsetRight(i))
                drawable2.setLayerInsetTop(i, drawable.getLayerInsetTop(i))
                drawable2.setLayerInsetBottom(i, drawable.getLayerInsetBottom(i))
                drawable2.setLayerInsetStart(i, drawable.getLayerInsetStart(i))
                drawable2.setLayerInsetEnd(i, drawable.getLayerInsetEnd(i))
            }
            return drawable2
        } else if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // Remembers the first bitmap ever tiled; later bitmaps do not replace it.
            if (extra as Bitmap? == null) {
                extra = bitmap
            }
            // Eight radii, an x and y pair for each corner, all set to 5, so every corner is
            // rounded by 5 pixels.
            val fArray = FloatArray(8)
            fArray[0] = 5.toFloat()
            fArray[5] = 5.toFloat()
            fArray[4] = 5.toFloat()
            fArray[3] = 5.toFloat()
            fArray[2] = 5.toFloat()
            fArray[1] = 5.toFloat()
            fArray[7] = 5.toFloat()
            fArray[6] = 5.toFloat()
            val layerShapes = RoundRectShape(fArray, null, null)
            val drawable3 = ShapeDrawable(layerShapes)
            // Repeats the bitmap across the width and extends its edge rows down the height.
            val bitmapShader = BitmapShader(
                bitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.CLAMP
            )
            drawable3.paint.setShader(bitmapShader)
            // Keeps the source's color filter on the new paint.
            drawable3.paint.setColorFilter(drawable.paint.colorFilter)
            // When clipping is requested, the shape is wrapped in a ClipDrawable so that its level
            // decides how much of it shows.
            if (z11) {
                return ClipDrawable(drawable3, 3, 1)
            }
            return drawable3
        }
        return drawable
    }

    /**
     * Writes under the same key used by getValue; the value must be Serializable or the cast
     * fails.
     */
    fun setValue(a: Any?, property: KProperty<*>?, date: Any?) {
        (primary as androidx.lifecycle.SavedStateHandle).set(extra as String, date as Serializable)
    }

    /**
     * Parent-first forwarding of the stopped event, always with true.
     */
    fun notifyStopped(w: Fragment?, z: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyStopped(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Same as notifyPreAttached, for the attached event.
     */
    fun notifyAttached(w: Fragment?, y: Boolean) {
        val m = primary as FragmentManager
        val context = m.host.context
        val parent = androidx.fragment.app.FragmentAccess.parentOf(m)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyAttached(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Reads or creates the token for key under the lock shared with removeToken.
     */
    fun tokenFor(key: WorkKey): WorkToken? {
        synchronized(extra!!) {
            return (primary as TokenRegistry).obtain(key)
        }
    }

    /**
     * Adds the encoder for cls to primary and drops any entry for cls from extra, so afterwards
     * cls is only in primary. Returns this for chaining.
     */
    override fun register(cls: Class<*>, favSongId: ValueEncoder<*>): ValueSupplier {
        (primary as HashMap<Any?, Any?>).put(cls, favSongId)
        (extra as HashMap<Any?, Any?>).remove(cls)
        return this
    }

    /**
     * Coroutine state machine that builds the chart widget view, draws it on the main dispatcher
     * and writes PNG files. Label 0 runs the first half and label 1 resumes after drawing; it
     * returns the suspend marker or TRUE.
     */
    fun renderChart(continuationRef: CallerContinuation?): Any? {
        var continuation: ChartRenderContinuation? = null
        if (continuationRef is ChartRenderContinuation) {
            val flags = continuationRef.label
            // A reused continuation carries the top bit of label as a re-entry flag, which is
            // cleared before use. Otherwise a new continuation wraps the caller.
            if ((flags and Int.MIN_VALUE) != 0) {
                continuationRef.label = flags - Int.MIN_VALUE
                continuation = continuationRef
            }
        }
        if (continuation == null) {
            continuation = ChartRenderContinuation(this, continuationRef)
        }
        val result = continuation.result
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val label = continuation.label
        val rootView: View
        val chartView: View
        // Label 1 restores the views saved before suspension; any other nonzero label is rejected.
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            chartView = continuation.chartView
            rootView = continuation.rootView
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // A config without a size gets 232 x 144 dp for both size pairs and is saved before
            // drawing.
            if (!(extra as ChartWidgetConfig).hasSize()) {
                val config = extra as ChartWidgetConfig
                config.widthDp = 232
                config.otherWidthDp = 232
                config.otherHeightDp = 144
                config.heightDp = 144
                config.save(primary as Context)
            }
            val darkTheme = ThemeAttrs.getBoolean(primary as Context, 2130969380, true)
            val context = primary as Context
            // The view is inflated through a theme wrapper when the context is the Application or
            // the widget's dark setting differs from the theme's boolean; otherwise the context
            // inflates it directly.
            rootView = LayoutInflater.from(
                if (context is Application || (extra as ChartWidgetConfig).darkTheme != darkTheme)
                    ContextThemeWrapper(
                        primary as Context,
                        if ((extra as ChartWidgetConfig).darkTheme) 2131952595 else 2131952587
                    )
                else context
            ).inflate(2131494449, null, false)
            // Title visibility follows showTitle, choosing between two visibility values.
            ViewUtils.requireView<View>(rootView, 2131297479).visibility =
                if ((extra as ChartWidgetConfig).showTitle) 4 else 8
            chartView = ViewUtils.requireView<View>(rootView, 2131296666)
            val chart = chartView as MiniCategoryUsageChartView
            val config = extra as ChartWidgetConfig
            val period = config.period
            var data: UsageChartData
            if (config.widgetId == 0) {
                // preview with fixed sample usage
                data = UsageChartData(0)
                val hour = 3600000L
                synchronized(data.lock) {
                    data.clear()
                    // Seven sample days: each gets duration d for category 7 and 6000000 - d for
                    // category -1, so every day totals 6000000 ms. For 4200000 that is 4200000
                    // plus 1800000.
                    val durations = longArrayOf(4200000L, 3120000L, hour, 2100000L, 3300000L, hour, 4080000L)
                    val calendar = DayMath.newCalendar()
                    calendar.set(Calendar.MONTH, 9)
                    calendar.set(Calendar.DAY_OF_MONTH, 10)
                    val timeInMillis = calendar.timeInMillis
                    // The first day is the start of the day, week or month of the sample date,
                    // chosen by period. Each loop step goes back one day, seven days, or to the
                    // start of the previous month.
                    var day = if (period != 1) {
                        if (period != 2) DayMath.startOfDay(timeInMillis) else DayMath.startOfMonth(timeInMillis, true)
                    } else {
                        DayMath.startOfWeek(timeInMillis)
                    }
                    for (index in 0 until 7) {
                        val duration = durations[index]
                        data.add(7, day, duration)
                        data.add(-1, day, 6000000L - duration)
                        day = if (period != 1) {
                            if (period != 2) {
                                DayMath.addDays(-1, day)
                            } else {
                                DayMath.startOfMonth(DayMath.addDays(-1, day), true)
                            }
                        } else {
                            DayMath.addDays(-7, day)
                        }
                    }
                    data.commit()
                }
                // Weekly and monthly periods regroup the daily data before the totals are read.
                if (period != 1) {
                    if (period == 2) {
                        data = data.byMonth()
                    }
                } else {
                    data = data.byWeek()
                }
            } else {
                data = UsageChartData(0)
                // History window: 14 days, 98 days (14 weeks) for period 1 and 434 for period 2,
                // capped by the saved history length.
                val maxDays = if (period != 1) {
                    if (period != 2) 14 else 434
                } else {
                    98
                }
                val days = Math.min(maxDays, com.lorsaza.gphone.uninstaller.wnd.PrefWnd.getAppUsageDuration(primary as Context))
                val end = DayMath.startOfDay(System.currentTimeMillis())
                // Inclusive range: with 14 days, start is 13 days before today's start, so both
                // ends count.
                val start = DayMath.addDays(-(days - 1), end)
                data.load(primary as Context, start, end)
                if (period != 1) {
                    if (period == 2) {
                        data = data.byMonth()
                    }
                } else {
                    data = data.byWeek()
                }
            }
            // Collects one total for each listed day. The draw task then runs on the main
            // dispatcher, and the views and label 1 are stored before the call so a suspension
            // resumes in the second half.
            val list = data.getDays()
            val totals = ArrayList<Any?>()
            for (number in list as List<Number>) {
                totals.add(data.getTotal(number.toLong()))
            }
            val dispatcher = AppDispatchers.main
            val task = DrawChartTask(chart, period, this, list, totals, null)
            continuation.rootView = rootView
            continuation.chartView = chartView
            continuation.label = 1
            // A suspended call returns the marker and the work continues on resume; otherwise
            // execution falls straight through to the file writing.
            if (CoroutineLauncher.runIn(dispatcher, task, continuation) === suspended) {
                return suspended
            }
        }
        val chart = chartView as MiniCategoryUsageChartView
        val config = extra as ChartWidgetConfig
        // A preview writes one image. A real widget writes the main size to its image file for
        // true and the other size to its file for false.
        if (config.widgetId == 0) {
            val width = Dimensions.dpToPx(config.widthDp.toFloat())
            val height = Dimensions.dpToPx((extra as ChartWidgetConfig).heightDp.toFloat())
            val config1 = extra as ChartWidgetConfig
            renderViewToFile(rootView, chart, width, height, ChartFiles.getImageFile(primary as Context, config1.widgetId, true))
        } else {
            val width = Dimensions.dpToPx(config.widthDp.toFloat())
            val height = Dimensions.dpToPx((extra as ChartWidgetConfig).heightDp.toFloat())
            val config1 = extra as ChartWidgetConfig
            renderViewToFile(rootView, chart, width, height, ChartFiles.getImageFile(primary as Context, config1.widgetId, true))
            val otherWidth = Dimensions.dpToPx((extra as ChartWidgetConfig).otherWidthDp.toFloat())
            val otherHeight = Dimensions.dpToPx((extra as ChartWidgetConfig).otherHeightDp.toFloat())
            val config2 = extra as ChartWidgetConfig
            renderViewToFile(rootView, chart, otherWidth, otherHeight, ChartFiles.getImageFile(primary as Context, config2.widgetId, false))
        }
        return java.lang.Boolean.TRUE
    }

    /**
     * Parent-first forwarding of the save-state event with the bundle, always with true.
     */
    fun notifySaveState(w: Fragment?, x: Bundle?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifySaveState(w, x, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Parent-first forwarding of the view-destroyed event, always with true.
     */
    fun notifyViewDestroyed(w: Fragment?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyViewDestroyed(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Parent-first forwarding of the destroyed event, always with true.
     */
    fun notifyDestroyed(w: Fragment?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyDestroyed(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    /**
     * Combines logFailureWithCode and logFailureWithFlag. The code is stored into primary before
     * the record is rebuilt, so a later failure in rebuilding still leaves the code in place for
     * later events.
     */
    fun logFailureWithCodeAndFlag(bb: FailureRecord, code: Int, l: Long, z: Boolean) {
        val record = try {
            val builder: BillingRecordBuilder = (primary as LogContext).toBuilder()
            builder.copyOnWrite()
            LogContext.setCode(builder.instance as LogContext, code)
            primary = builder.build() as LogContext
            val recordBuilder: BillingRecordBuilder = bb.toBuilder()
            val detailsBuilder: BillingRecordBuilder = bb.getDetails().toBuilder()
            detailsBuilder.copyOnWrite()
            FailureDetails.setFlag(detailsBuilder.instance as FailureDetails, z)
            recordBuilder.copyOnWrite()
            FailureRecord.setDetails(recordBuilder.instance as FailureRecord, detailsBuilder.build() as FailureDetails)
            recordBuilder.build() as FailureRecord
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
            return
        }
        var ad = primary as LogContext
        try {
            if (l != 0L) {
                val contextBuilder = ad.toBuilder()
                contextBuilder.setEventTime(l)
                ad = contextBuilder.build() as LogContext
            }
            writeFailure(record, ad)
        } catch (e: Throwable) {
            BillingLog.warn("BillingLogger")
        }
    }

    /**
     * Parent-first forwarding of the detached event, always with true.
     */
    fun notifyDetached(w: Fragment?, y: Boolean) {
        val parent = androidx.fragment.app.FragmentAccess.parentOf(primary as FragmentManager)
        if (parent != null) {
            dispatcherOf(parent.parentFragmentManager).notifyDetached(w, true)
        }
        val it = (extra as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() == null) {
                if (y) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CodeStubs.unreachable()
        }
    }

    companion object {
        /**
         * The lifecycle-callbacks dispatcher of a fragment manager (FragmentManager's package-private
         * getLifecycleCallbacksDispatcher(), which the notify* copies forward to for the parent's
         * manager): one per manager, with its own, empty listener list.
         */
        private val dispatchers = java.util.WeakHashMap<FragmentManager, ComponentHolder2>()

        @JvmStatic
        fun dispatcherOf(manager: FragmentManager): ComponentHolder2 = synchronized(dispatchers) {
            dispatchers.getOrPut(manager) { ComponentHolder2(manager, CopyOnWriteArrayList<Any?>()) }
        }

        /**
         * Lazily built shared instance. It is volatile so the unlocked null check in getInstance
         * sees a fully published object.
         */
        @Volatile
        @JvmField
        var sharedInstance: ComponentHolder2? = null

        /**
         * Fallback that getSignatureBytes caches when no certificate is found; every such caller
         * gets the same array object.
         */
        @JvmField
        val EMPTY_BYTES = byteArrayOf(0, 0, 0, 0)

        /**
         * Attribute order matters: loadFromAttributes reads index 0 as the indeterminate drawable
         * and index 1 as the progress drawable.
         */
        @JvmField
        val PROGRESS_ATTRS = intArrayOf(android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable)

        /**
         * Double-checked creation, locked on the class object. The instance is built with selector
         * 0, so extra is a plain lock object and primary is null.
         */
        @JvmStatic
        fun getInstance(): ComponentHolder2 {
            if (sharedInstance == null) {
                val x = ComponentHolder2::class.java
                synchronized(x) {
                    if (sharedInstance == null) {
                        sharedInstance = ComponentHolder2(0.toByte())
                    }
                }
            }
            return sharedInstance!!
        }

        /**
         * Takes an exclusive lock on generatefid.lock in the files directory, blocking until the
         * lock is free, and returns a holder whose release undoes it. IO errors, Errors and an
         * overlapping lock already held in this process all lead to cleanup and a null result.
         */
        @JvmStatic
        fun acquireLock(ctx: Context): ComponentHolder2? {
            var lock: FileLock? = null
            var channel: FileChannel? = null
            try {
                val file = File(ctx.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return ComponentHolder2(channel, lock)
            } catch (e: IOException) {
            } catch (e: Error) {
            } catch (e: OverlappingFileLockException) {
            }
            // Whatever was opened before the failure is released and closed, ignoring further IO
            // errors.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }

        /**
         * Lays out view at exactly width by height pixels, then snapshots only the chart child
         * into a PNG at file.
         */
        @JvmStatic
        fun renderViewToFile(
            view: View,
            chartView: MiniCategoryUsageChartView,
            width: Int,
            height: Int,
            file: File
        ) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, width, height)
            val width2 = chartView.width
            val height2 = chartView.height
            val minSize = Dimensions.dpToPx(16.0f)
            // Both chart sides must reach 16 dp converted to pixels before a full-size bitmap is
            // drawn.
            if (width2 >= minSize && height2 >= minSize) {
                val createBitmap2 = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888)
                chartView.draw(Canvas(createBitmap2))
                saveBitmapAsPng(file, createBitmap2)
                // The bitmap is recycled once written, since nothing keeps it.
                createBitmap2.recycle()
                return
            }
            // chart too small to draw: store a 1x1 placeholder
            val createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            saveBitmapAsPng(file, createBitmap)
            createBitmap.recycle()
        }

        /**
         * Writes bitmap as PNG, a lossless format that ignores the quality value of 100.
         * Exceptions are caught, the stream is closed in every case, and the method returns
         * nothing either way.
         */
        @JvmStatic
        fun saveBitmapAsPng(file: File, bitmap: Bitmap) {
            var stream: BufferedOutputStream? = null
            try {
                stream = BufferedOutputStream(FileOutputStream(file))
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            } catch (e: Exception) {
            } finally {
                try {
                    stream?.close()
                } catch (e: Throwable) {
                }
            }
        }

        /**
         * Builds a holder pairing a copy of the given strings with the options made from their
         * escaped byte forms, in the same order as the strings.
         */
        /** optionsOf under the names the copied JSON parsers call. */
        @JvmStatic
        fun buildJsonOptions(vararg strArr: String): ComponentHolder2? = optionsOf(*strArr)

        @JvmStatic
        fun of(vararg strArr: String): ComponentHolder2? = optionsOf(*strArr)

        @JvmStatic
        fun optionsOf(vararg strArr: String): ComponentHolder2? {
            try {
                val byteStringArr = arrayOfNulls<ByteString>(strArr.size)
                val obj = Buffer()
                for (i in strArr.indices) {
                    val str = strArr[i]
                    val escapes = JsonEscapes.ESCAPE_TABLE
                    obj.writeByte(34)
                    val length2 = str.length
                    var i2 = 0
                    for (i3 in 0 until length2) {
                        val c = str[i3]
                        val str2: String
                        // Characters below 0x80 are replaced only when the escape table has an
                        // entry; among the rest, only U+2028 and U+2029 are replaced, by their
                        // escapes. For aXb with X = U+2028, the range 0..1 goes in, then the
                        // escape, and the final 2 < 3 check adds the tail range 2..3.
                        if (c < '\u0080') {
                            str2 = escapes[c.code] ?: continue
                        } else if (c == '\u2028') {
                            str2 = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            str2 = "\\u2029"
                        }
                        if (i2 < i3) {
                            obj.writeUtf8(str, i2, i3)
                        }
                        obj.writeUtf8(str2)
                        i2 = i3 + 1
                    }
                    if (i2 < length2) {
                        obj.writeUtf8(str, i2, length2)
                    }
                    obj.writeByte(34)
                    // readByte removes one byte from the front of the buffer before the entry's
                    // ByteString is taken from it.
                    obj.readByte()
                    byteStringArr[i] = obj.readByteString(obj.size)
                }
                return ComponentHolder2(strArr.clone(), Options.of(*byteStringArr.requireNoNulls()))
            } catch (e3: IOException) {
                Assertions.fail(e3)
                return null
            }
        }
    }
}
