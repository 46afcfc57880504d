@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.tooling.ComposeToolingApi::class)

/*
 * Holds one untyped value whose type is fixed by a kind byte chosen in the constructor. The value
 * can be a log storage, a plain or concurrent map, a list, an AppState, a scheduled task or a
 * main-looper handler loop. Most methods cast value to the one type they work on, so they only
 * suit holders of the matching kind and otherwise throw ClassCastException. Log methods all lock
 * the storage object, the map methods fill missing keys through the abstract newInstance and
 * createValue, and the AppState accessors check initialization before handing out a part.
 * Subclasses supply a field-by-field binary writing API and hooks such as flushPending and reset.
 */
package unnamed

import android.app.Notification
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.lorsaza.gphone.uninstaller.comm.StackedBarView
import com.lorsaza.gphone.uninstaller.wnd.AppLogWnd
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level

/** sink's marker key (Flogger metadata: MetadataKey stand-in's one key). */
private typealias Sentinels = MetadataKey

/** setFormat's argument as its one implementer, SingleSubscriptionSnapshotManager, takes it. */
private typealias OutputFormat = CancelReason

abstract class TypedHolder2 : ShowCallbacks, AnchorData, MeasurementServices, Destroyable, MainHandlerSource {
    /** The wrapper that writes through this output (TaggedValue2's writer role sets itself here). */
    @JvmField
    var writer: Any? = null

    /** The bar view showing this source (StackedBarView.setDataSource links and unlinks it). */
    @JvmField
    var attachedView: com.lorsaza.gphone.uninstaller.comm.StackedBarView? = null

    /**
     * Always answers true once the call below has returned.
     */
    open fun isReady(): Boolean {
        ObjectUtils.createDefault()
        return true
    }

    @JvmField
    val kind: Byte

    /**
     * Runs under the storage's monitor, the same lock writeLogFile and logToContext take. With an
     * error, the formatted text is appended and true is returned whatever append reports; without
     * one, the append result is returned.
     */
    open fun logWithThrowable(key: LogKey, message: String?, error: Throwable?, withStack: Boolean): Boolean {
        val storage: StoreBase = value as MmkvLogStorage
        synchronized(storage) {
            if (error != null) {
                storage.append(key, storage.formatThrowable(message, error, withStack))
                return true
            }
            return storage.append(key, message)
        }
    }

    override fun onError(bundle: Bundle?) {
        (value as dramerex.l61).onError(bundle)
    }

    /**
     * True for an empty list and also for a list whose only element is an empty ValueEntry. For
     * example, [emptyEntry] counts as empty while [emptyEntry, x] does not.
     */
    override fun isEmpty(): Boolean {
        val list = value as List<*>
        return list.isEmpty() || list.size == 1 && (list[0] as com.airbnb.lottie.value.Keyframe<*>).isStatic
    }

    /**
     * Derives the view's current state and compares it with the expected one. Alpha 0 with
     * visibility 0 counts as 4, as does visibility 4 (INVISIBLE), while visibility 8 (GONE) gives
     * 3.
     */
    open fun isVisibilityEqual(): Boolean {
        val operation = value as ViewOperation
        val view: View? = operation.target.view
        // 0 = no view, 2 = visible, 3 = gone, 4 = invisible or fully transparent
        var state: Int
        if (view != null) {
            val alpha = view.alpha
            state = 4
            if (alpha != 0.0f || view.visibility != 0) {
                val visibility = view.visibility
                if (visibility != 0) {
                    if (visibility != 4) {
                        if (visibility != 8) {
                            // Any visibility other than 0, 4 or 8 is reported as an argument
                            // error, and the check answers false.
                            ArgumentErrors.fail(Strings.concat(visibility, "Unknown visibility "))
                            return false
                        }
                        state = 3
                    }
                } else {
                    state = 2
                }
            }
        } else {
            state = 0
        }
        val expected = operation.expectedState
        // Only state 2 must match exactly; any two non-visible states count as equal. For example,
        // state 3 with expected 4 gives true, while state 2 with expected 3 gives false.
        return state == expected || state != 2 && expected != 2
    }

    override fun onDismissed(bundle: Bundle?) {
        (value as dramerex.l61).onDismissed(bundle)
    }

    /**
     * Left null by the (kind, flag) constructor; the other constructors set it from kind or from
     * their argument.
     */
    @JvmField
    var value: Any? = null

    /**
     * Kind 5 gets a HashMap for getOrDefault, 15 a log storage bound to this holder, 16 a
     * ConcurrentHashMap for getOrCreate, and 7 a bare object. Every other kind, including 1 used
     * by toString, gets an ArrayList.
     */
    constructor(kind: Byte) : super() {
        this.kind = kind
        value = when (kind) {
            5.toByte() -> {
                HashMap<Any?, Any?>()
            }
            15.toByte() -> {
                MmkvLogStorage(this)
            }
            16.toByte() -> {
                ConcurrentHashMap<Any?, Any?>()
            }
            7.toByte() -> {
                Any()
            }
            else -> {
                ArrayList<Any?>()
            }
        }
    }

    /**
     * Stores the given value as is, without checking that it fits kind.
     */
    constructor(value: Any?, kind: Byte) : super() {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 19; the settings, component, clock, dispatcher and context accessors all read from this
     * state.
     */
    constructor(state: AppState) : super() {
        kind = 19
        Checks.checkNotNull(state)
        value = state
    }

    /**
     * Kind 13; the task receives this holder along with target, and scheduleRelease later hands it
     * to the scheduler.
     */
    constructor(target: Any?) : super() {
        kind = 13
        value = ScheduledTask(target, this)
    }

    /**
     * Sets only kind; value stays null and flag is not stored.
     */
    constructor(kind: Byte, flag: Boolean) : super() {
        this.kind = kind
    }

    /**
     * Kind 14; getTracker returns this loop, which is bound to the main looper.
     */
    constructor(async: Boolean) : super() {
        kind = 14
        value = HandlerThreadLoop(Looper.getMainLooper(), async)
    }

    open fun getDelegate(): Destroyable {
        return value as Destroyable
    }

    /**
     * Get-or-create without locking: a plain get first, then putIfAbsent. If two threads race,
     * only one created object is kept, the loser returns the winner's object, and its own is
     * dropped without calling sink.
     */
    open fun getOrCreate(key: CacheKey, entries: UiHelpers3): Any? {
        val map = value as ConcurrentHashMap<Any?, Any?>
        val cur = map.get(key)
        if (cur != null) {
            return cur
        }
        val created = newInstance()
        val previous = map.putIfAbsent(key, created)
        if (previous != null) {
            return previous
        }
        // Reached only by the thread whose object was actually stored.
        sink(entries)
        return created
    }

    /**
     * Walks every position and fetches the item wherever the entry equals Sentinels.MARKER; the
     * fetched items are not kept.
     */
    private fun sink(entries: UiHelpers3) {
        val count = entries.size()
        for (i in 0 until count) {
            if (Sentinels.MARKER == entries.getEntry(i)) {
                entries.getItem(i)
            }
        }
    }

    /**
     * Writes the storage's report and then a separator line into the log file while holding the
     * storage lock. Returns null when no file is available, the stream cannot be opened or a write
     * fails. Errors from flush or close are ignored, and the file is still returned.
     */
    open fun writeLogFile(context: Context): File? {
        val storage: StoreBase = value as MmkvLogStorage
        synchronized(storage) {
            val file = StoreBase.getLogFile(context, storage.logName)
            if (file != null) {
                val stream = try {
                    // Uses a 2048-byte buffer; both strings are encoded with the platform default
                    // charset.
                    BufferedOutputStream(FileOutputStream(file), 2048)
                } catch (e: Throwable) {
                    return null
                }
                try {
                    stream.write(storage.buildReport(context).toByteArray(Charset.defaultCharset()))
                    stream.write("==============================".toByteArray(Charset.defaultCharset()))
                } catch (e: Throwable) {
                    try {
                        // Close errors are swallowed so the failed write still ends in null.
                        stream.close()
                    } catch (closeError: Throwable) {
                    }
                    return null
                }
                try {
                    stream.flush()
                } catch (e: Throwable) {
                }
                try {
                    stream.close()
                } catch (e: Throwable) {
                }
                return file
            }
        }
        return null
    }

    override fun destroy() {
        getDelegate().destroy()
    }

    abstract fun flushPending()

    open fun onRuntimeError(error: RuntimeException, fields: ExtraFields) {
    }

    /**
     * Checks with containsKey rather than for null, so a key mapped to null returns null instead
     * of calling createValue again. Creation happens inside the map lock, so through this method
     * createValue runs at most once per key.
     */
    open fun getOrDefault(key: Any?): Any? {
        val map = value as HashMap<Any?, Any?>
        synchronized(map) {
            if (!map.containsKey(key)) {
                val created = createValue(key)
                map.put(key, created)
                return created
            }
            return map.get(key)
        }
    }

    override fun getItems(): List<*> {
        return value as List<*>
    }

    open fun isLoggable(level: Level): Boolean {
        return true
    }

    abstract fun newInstance(): Any?

    override fun getSettings(): AppSettings {
        // The settings are passed through ensureInitialized before being returned; getComponent
        // and ensureReady do the same for the component.
        val settings = (value as AppState).settings
        AppState.ensureInitialized(settings)
        return settings
    }

    abstract fun reset()

    abstract fun createValue(key: Any?): Any?

    open fun logToContext(context: Context, message: String?, error: Throwable?, withStack: Boolean): Boolean {
        // Same branching as logWithThrowable, but appends through the context with 0L as the last
        // argument. With an error it answers true regardless of the append result.
        val storage: StoreBase = value as MmkvLogStorage
        synchronized(storage) {
            if (error != null) {
                storage.appendToContext(context, storage.formatThrowable(message, error, withStack), 0L)
                return true
            }
            return storage.appendToContext(context, message, 0L)
        }
    }

    abstract fun getLongValue(index: Int): Long

    @Throws(IOException::class)
    abstract fun writeTo(message: SerializableMessage)

    override fun getComponent(): AppComponent {
        val component = (value as AppState).component
        AppState.ensureInitialized(component)
        return component
    }

    open fun ensureReady() {
        val component = (value as AppState).component
        AppState.ensureInitialized(component)
        component.ensureReady()
    }

    open fun addSourceInfo(index: Int, group: SourceGroup, source: Any?) {
        // Only index is kept: each entry is SourceEntry(index, null, null), appended to the
        // ArrayList value whatever group and source are.
        val entry = SourceEntry(index, null, null)
        (value as ArrayList<Any?>).add(entry)
    }

    open fun applyStyle(holder: androidx.core.app.NotificationBuilderWithBuilderAccessor) {
        (holder.builder as Notification.Builder).setStyle(Notification.BigTextStyle())
    }

    open fun scheduleRelease() {
        // Passes the ScheduledTask from the target constructor to the shared scheduler twice, the
        // second call with a delay of 200 ms.
        val scheduler: UiHandler = UiThread.handler
        val task = value as ScheduledTask
        scheduler.removeTask(task)
        scheduler.postTask(task, 200L)
    }

    // Records the path from the group down to the given source
    open fun findSource(index: Int, group: SourceGroup, source: Any?): Boolean {
        // Searches depth first and adds entries as the recursion unwinds, so the innermost group
        // adds first and each enclosing group adds one after it. For example, a marker in group B
        // inside A gives two entries, B's then A's, both with index 0. A group with no children
        // counts as a match at once and records the caller's index.
        val children = group.children
        if (children == null) {
            addSourceInfo(index, group, null)
            return true
        }
        val size = children.size
        for (i in 0 until size) {
            val child = children.get(i)
            if (child is SourceMarker) {
                if (child === source) {
                    addSourceInfo(0, group, child)
                    return true
                }
            } else {
                if (child !is SourceGroup) {
                    // A child that is neither a marker nor a group ends the search with an error.
                    Checks.throwIllegalState("Unexpected child source info " + child)
                    return false
                }
                if (findSource(index, child, source)) {
                    addSourceInfo(0, group, child)
                    return true
                }
            }
        }
        return false
    }

    override fun onShown(bundle: Bundle?) {
        (value as dramerex.l61).onShown(bundle)
    }

    override fun getTracker(): HandlerThreadLoop {
        return value as HandlerThreadLoop
    }

    open fun onChildSource(index: Int, source: Any?, group: SourceGroup, extra: Any?) {
        // Only the SourceKinds.DEFAULT source records an entry; any other source leaves the list
        // unchanged.
        if (source != androidx.compose.runtime.Composer.Empty) {
            return
        }
        addSourceInfo(index, group, null)
    }

    override fun getClock(): AppClock {
        return (value as AppState).clock
    }

    override fun getDispatcher(): java.util.concurrent.Executor {
        return (value as AppState).dispatcher
    }

    override fun getContext(): Context {
        return (value as AppState).context
    }

    open fun getBigTextStyleName(): String {
        return "androidx.core.app.NotificationCompat\$BigTextStyle"
    }

    open fun getFlagOrDefault(name: String, defaultValue: Any?, mapper: (Any?) -> Any?): Any? {
        val flags = value as dramerex.hr
        var result: Any? = null
        // A missing initialization is logged, printed and forwarded to the reporter when one is
        // set, but the lookup below still runs.
        if (!flags.g.get()) {
            dramerex.f01.b("Flags have not been initialized!", null)
            val error = IllegalStateException("Flags have not been initialized!")
            error.printStackTrace()
            val reporter = dramerex.bdu.a
            if (reporter != null) {
                reporter.a("Flags have not been initialized!", error)
            }
        }
        // Any throwable from the lookup or the mapper is swallowed. A null mapped value also falls
        // back to defaultValue.
        try {
            val flagValue = flags.j!!.find(name)
            if (flagValue != null) {
                result = mapper.invoke(flagValue)
            }
        } catch (e: Throwable) {
        }
        if (result == null) {
            return defaultValue
        }
        return result
    }

    open fun createLogWindow(): LogTextSource {
        return AppLogWnd.LogTextProvider()
    }

    suspend fun modify(context: JsContext) {
        // Applies the modifiers one after another in the map's iteration order, suspending on
        // each. A thrown error ends the loop before the remaining modifiers run.
        for (entry in (value as Map<*, *>).entries) {
            val key = entry.key as String
            val modifier = entry.value as JsContextModifier
            val logger = dramerex.f01.a
            LogFormat.debug("Configuring JsContext with modifier [", key, "]", null)
            modifier.modify(context)
        }
    }

    override fun toString(): String {
        // Only kind 1 has a custom form: "values=[a, b]" for a non-empty list and an empty string
        // otherwise.
        when (kind.toInt()) {
            1 -> {
                val builder = StringBuilder()
                val list = value as List<*>
                if (!list.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(list.toTypedArray()))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    open fun checkNoSpaceLeft() {
        // Passes only when spaceLeft2 is exactly 0. A negative value means more was written than
        // expected, a positive one means less.
        if (spaceLeft2() <= 0) {
            if (spaceLeft2() >= 0) {
                return
            }
            StateErrors.fail("Wrote more data than expected.")
            return
        }
        StateErrors.fail("Did not write as much data as expected.")
    }

    open fun spaceLeft2(): Int {
        // Always throws here, so checkNoSpaceLeft works only in a subclass that overrides this.
        throw UnsupportedOperationException("spaceLeft() can only be called on CodedOutputStreams that are writing to a flat array or ByteBuffer.")
    }

    abstract fun getExtension(key: ExtensionKey): ValueMapper

    abstract fun readFloat(position: Long): Float

    abstract fun computeSizeVarint(value: Long): Int

    /**
     * The encoding methods from here on are left to subclasses; those declared with IOException
     * can fail on the underlying output.
     */
    @Throws(IOException::class)
    abstract fun writeInt64(fieldNumber: Int, value: Long)

    @Throws(IOException::class)
    abstract fun writeUInt64NoTag(value: Long)

    @Throws(IOException::class)
    abstract fun writeRawBytes(data: ByteArray?, length: Int)

    abstract fun setFormat(format: OutputFormat)

    @Throws(IOException::class)
    abstract fun writeEnum(fieldNumber: Int, value: Int)

    @Throws(IOException::class)
    abstract fun writeRawByte(value: Byte)

    @Throws(IOException::class)
    abstract fun writeBool(fieldNumber: Int, value: Boolean)

    @Throws(IOException::class)
    abstract fun writeFixed64NoTag(value: Long)

    @Throws(IOException::class)
    abstract fun writeBytes(fieldNumber: Int, data: ByteArray, length: Int)

    @Throws(IOException::class)
    abstract fun writeSFixed32(fieldNumber: Int, value: Int)

    abstract fun setUnknownFields(fields: ExtraFields)

    @Throws(IOException::class)
    abstract fun writeSInt32(fieldNumber: Int, value: Int)

    @Throws(IOException::class)
    abstract fun writeStringField(fieldNumber: Int, value: String)

    abstract fun getPosition(): Int

    @Throws(IOException::class)
    abstract fun writeString(value: String)

    abstract fun writeRawBytesEnd()

    @Throws(IOException::class)
    abstract fun writeUInt32NoTag(value: Int)

    @Throws(IOException::class)
    abstract fun writeFixed32(fieldNumber: Int, value: Int)

    @Throws(IOException::class)
    abstract fun writeSFixed64(fieldNumber: Int, value: Long)

    @Throws(IOException::class)
    abstract fun writeMessage(fieldNumber: Int, data: ByteSequence)

    @Throws(IOException::class)
    abstract fun writeRawVarint32(value: Int)

    @Throws(IOException::class)
    abstract fun writeGroup(data: ByteSequence)

    @Throws(IOException::class)
    abstract fun writeTag(value: Int)

    abstract fun writeObject(value: Any?)

    abstract fun setExtension(key: ExtensionKey)

    companion object {
        @JvmStatic
        fun refreshView(holder: TypedHolder2) {
            // Does nothing when attachedView is null; otherwise asks the StackedBarView to refresh.
            val view = holder.attachedView
            if (view != null) {
                val count = StackedBarView.barCount
                view.refresh()
            }
        }

        @JvmStatic
        fun getStackTraceString(error: Throwable?): String {
            if (error == null) {
                return ""
            }
            // No stack trace when any cause is an UnknownHostException
            var cause: Throwable? = error
            while (cause != null) {
                if (cause is UnknownHostException) {
                    return ""
                }
                cause = cause.cause
            }
            // For any other error the full trace, including its cause chain, is printed into a
            // string buffer.
            val writer = StringWriter()
            error.printStackTrace(PrintWriter(writer))
            return writer.toString()
        }
    }
}
