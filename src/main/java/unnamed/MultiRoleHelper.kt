/*
 * Lets one class play many small interface roles, with the tag byte choosing the behavior in
 * toString and handleTrackedState, and keeps one preset instance per flag tag in the companion
 * object. Widget updates are scheduled in two layers. A unique one-time request delayed by 5000
 * days keeps an always-pending worker registered, and scheduleWidgetUpdate checks for that worker
 * first. It then enqueues a tagged update only when none is already known. All typeface creation
 * goes through createTypeface, and the family variant first tries a family name with a weight
 * suffix before it falls back to the bare name.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.IBinder
import android.os.IInterface
import android.util.Log
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker
import com.google.android.gms.location.LocationAvailability
import java.util.concurrent.TimeUnit
import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface

/**
 * One class serving many small roles; [tag] selects the role an instance plays.
 */
class MultiRoleHelper(@JvmField val tag: Byte) :
    ContextKey, ValueFunction, ValueSupplier, SpeculativeLoadingConfigBoundaryInterface, VersionLookup, ValueConsumer,
    BinderConverter, InstanceFactory, TypefaceFactory, BundleListener, PlaybackListener, SessionConfig, ByteRangeCopier {

    /**
     * The no-argument form takes tag 20, which has no case of its own, so both toString and
     * handleTrackedState fall to their default branches. The string built here is not stored.
     */
    constructor() : this(20) {
        val str: String = MiscHelpers.joinParts(android.os.Process.myUid(), "UID: [", android.os.Process.myPid(), "]  PID: [", "] ")
        str.plus("PhoneskyVerificationUtils")
    }

    /**
     * Neither argument is kept. Only tag 22 is recorded, and it also falls to the default
     * branches.
     */
    constructor(source: LocationStatusSource, availability: LocationAvailability) : this(22)

    companion object {
        @JvmField
        var current: MultiRoleHelper? = null

        // Tag 14 has no case in handleTrackedState, so this instance reads the default-flag-values
        // boolean, like any tag that is not listed.
        @JvmField
        val GENERAL = MultiRoleHelper(14)

        // Each preset below is a handleTrackedState reader keyed by its tag. 15 and 18 return
        // booleans from supplier-backed flags, 16 and 17 return numbered boolean flags, 19 and 27
        // return strings, 21 returns a Long, and 24 returns an Int narrowed from a Long.
        @JvmField
        val PRIMARY_FLAG = MultiRoleHelper(15)

        @JvmField
        val FLAG_45834224 = MultiRoleHelper(16)

        @JvmField
        val FLAG_45770417 = MultiRoleHelper(17)

        @JvmField
        val SECONDARY_FLAG = MultiRoleHelper(18)

        @JvmField
        val UPLOAD_URL = MultiRoleHelper(19)

        @JvmField
        val SGTM_UPLOAD_MIN_DELAY = MultiRoleHelper(21)

        @JvmField
        val AUDIENCE_FILTER_RESULT_MAX_COUNT = MultiRoleHelper(24)

        @JvmField
        val RB_ATTRIBUTION_EVENT_PARAMS = MultiRoleHelper(27)

        @JvmField
        val DEFAULT_FLAG_VALUES = MultiRoleHelper(28)

        /** Keeps a worker queued far in the future so the widget worker stays registered. */
        @JvmStatic
        fun scheduleAlwaysPendingWork(context: Context) {
            // These constraints use a null network spec, an empty trigger set and -1 for both long
            // arguments. scheduleWidgetUpdate builds the same constraints, so a change here should
            // be made there too.
            val networkSpec = NetworkRequestSpec(null)
            val triggers = SetUtils.copyOf(LinkedHashSet<Any>())
            val constraints = WorkConstraints(networkSpec, 1, false, false, false, false, -1L, -1L, triggers)
            // 5000 days is about 13.7 years, so the request effectively never runs. It matters
            // only because it stays enqueued.
            val request = WorkRequestBuilder(WidgetMUAUpdateWorker::class.java)
                .addTag("WidgetMUAUpdateWorker_AlwaysPending")
                .setInitialDelay(5000L, TimeUnit.DAYS)
                .setConstraints(constraints)
                .build() as OneTimeWork
            // The unique name must stay equal to the name checkC queries. Otherwise
            // scheduleWidgetUpdate would find nothing and enqueue this request again on every
            // call.
            WorkManagerUtils.enqueueUniqueWork(
                WorkManagerUtils.getOrCreateWorkManager(context),
                "WidgetMUAUpdateWorker_AlwaysPending",
                2,
                request
            )
        }

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontWeightValue, flags: Int): Typeface {
            // Only a fully plain request returns the shared default without computing a style:
            // flags 0, NORMAL weight, and a null or empty family.
            if (flags == 0 && fontWeight == FontWeightValue.NORMAL && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            val i = DisplayUtils.toTypefaceStyle(fontWeight, flags)
            // An empty family becomes a styled default; any other name is resolved by
            // Typeface.create with the same style.
            return if (familyName.isNullOrEmpty()) {
                Typeface.defaultFromStyle(i)
            } else {
                Typeface.create(familyName, i)
            }
        }
    }

    /**
     * Null passes through unchanged, but a non-null value that is not a ByteArray throws
     * ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return o as ByteArray?
    }

    override fun getMaxPrefetches(): Int {
        throw NullPointerException()
    }

    override fun getMaxPrerenders(): Int {
        throw NullPointerException()
    }

    override fun getPrefetchTTLSeconds(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        // Tags 3 and 7 render as a key label made of the hash in hex and a type name. For example,
        // hash 255 gives "CreationExtras.Key@ff<…>". Every other tag uses Object.toString.
        when (tag.toInt()) {
            3 -> {
                val hashCode = hashCode()
                return "CreationExtras.Key@" + hashCode.toString(16) + "<" +
                    ReflectionRefs.classOf(ExtrasKeyType::class.java).typeName() + ">"
            }
            7 -> {
                val hashCode = hashCode()
                return "CreationExtras.Key@" + hashCode.toString(16) + "<" +
                    ReflectionRefs.classOf(Application::class.java).typeName() + ">"
            }
            else -> return super.toString()
        }
    }

    override fun handleTrackedState(): Any? {
        // The result type depends on the tag: Boolean, String or Long, and Int for tag 24. Callers
        // must cast according to the instance they hold.
        when (tag.toInt()) {
            15 -> {
                val flags = PrimaryFlagsSupplier.INSTANCE.supplier.value as PrimaryFlags
                val booleanValue = PrimaryFlags.FLAG.get() as Boolean
                return booleanValue
            }
            16 -> {
                NumberedFlagsSupplier.INSTANCE.get()
                val booleanValue = NumberedFlags.FACTORY.booleanFlag(0, "45834224", false).get() as Boolean
                return booleanValue
            }
            17 -> {
                NumberedFlagsSupplier.INSTANCE.get()
                val booleanValue = NumberedFlags.FACTORY.booleanFlag(14, "45770417", true).get() as Boolean
                return booleanValue
            }
            18 -> {
                FlagKeys.ALL
                val flags = SecondaryFlagsSupplier.INSTANCE.supplier.value as SecondaryFlags
                return SecondaryFlags.FLAG.get() as Boolean
            }
            19 -> {
                FlagKeys.ALL
                MeasurementFlagsSupplier.INSTANCE.get()
                return MeasurementFlags.FACTORY.stringFlag("measurement.upload.url", 83, "https://app-measurement.com/a").get() as String
            }
            21 -> {
                FlagKeys.ALL
                MeasurementFlagsSupplier.INSTANCE.get()
                return MeasurementFlags.FACTORY.longFlag(600000L, "measurement.sgtm.upload.min_delay_after_background", 53).get() as Long
            }
            24 -> {
                FlagKeys.ALL
                MeasurementFlagsSupplier.INSTANCE.get()
                // The default is 200. toInt keeps only the low 32 bits, so a configured value
                // outside the Int range would wrap.
                val value = MeasurementFlags.FACTORY.longFlag(200L, "measurement.audience.filter_result_max_count", 22).get() as Long
                return value.toInt()
            }
            27 -> {
                FlagKeys.ALL
                MeasurementFlagsSupplier.INSTANCE.get()
                return MeasurementFlags.FACTORY.stringFlag("measurement.rb.attribution.event_params", 14, "value|currency").get() as String
            }
            else -> {
                // This branch serves every tag not listed above, including 14, 20, 22 and 28.
                FlagKeys.ALL
                MeasurementFlagsSupplier.INSTANCE.get()
                return MeasurementFlags.FACTORY.booleanFlag(10, "measurement.config.default_flag_values", true).get() as Boolean
            }
        }
    }

    /** Returns true when the regular widget update work is known to the work manager. */
    suspend fun hasPendingWork(workManager: WorkManagerImpl): Boolean {
        // Any non-null list yields true, including an empty one.
        val infos = WorkManagerUtils.SHARED_INSTANCE.getWorkInfosByName(workManager, "WidgetMUAUpdateWorker") as List<*>?
        return infos != null
    }

    override fun resolveStatus(context: Context, s: String): Int {
        return ModuleVersions.readStatus(context, s)
    }

    override fun resolveStatusFlag(context: Context, s: String, z: Boolean): Int {
        return ModuleVersions.readStatusFlag(context, s, z)
    }

    override fun consume(o: Any?) {
        (o as CallbackPayload).javaClass
    }

    fun logPlayCore(message: String) {
        Log.isLoggable("PlayCore", 5)
    }

    /**
     * Returns null for a null binder. An in-process HpoaService found under the descriptor is
     * returned as it is; otherwise the binder is wrapped in a remote proxy with tag 3.
     */
    override fun asHpoaService(binder: IBinder?): Any? {
        val marker = HpoaServiceStub.MARKER
        if (binder == null) {
            return null
        }
        val localInterface: IInterface? =
            binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        if (localInterface is HpoaService) {
            return localInterface
        }
        return RemoteServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService", 3.toByte())
    }

    /** Returns true when the always-pending worker is already registered. */
    suspend fun checkC(context: Context): Boolean {
        val workManager: WorkManagerImpl = WorkManagerUtils.getOrCreateWorkManager(context)
        // Any non-null lookup result counts as already registered.
        val pending = WorkManagerUtils.SHARED_INSTANCE.getPendingWorkInfoByName(
            workManager,
            "WidgetMUAUpdateWorker_AlwaysPending"
        )
        return pending != null
    }

    override fun createCleaner(configLoader: ConfigLoader): Any? {
        // The tracked reference is added to the tracker's own list, and the loop thread shares
        // that queue and list. The returned tracker is the only handle callers get.
        val referenceTracker = ReferenceTracker()
        val cleanupAction = CleanupAction(6.toByte())
        val queue = referenceTracker.queue
        val references = referenceTracker.references
        references.add(TrackedReference(referenceTracker, queue, references, cleanupAction))
        val cleanerLoop = CleanerLoop(queue, references, 16.toByte())
        val newThread = Thread(cleanerLoop, "MlKitCleaner")
        // setDaemon must come before start, because Thread throws IllegalThreadStateException once
        // the thread is running. As a daemon, the thread does not keep the process alive.
        newThread.isDaemon = true
        newThread.start()
        return referenceTracker
    }

    override fun createTypefaceForStyle(basePath: FontWeightValue, flags: Int): Typeface {
        // Because the family is null, this always yields the default typeface or a styled default.
        return createTypeface(null, basePath, flags)
    }

    override fun onFlagChanged(enabled: Boolean) { }

    override fun createTypefaceForFamily(family: NamedFontFamily, weight: FontWeightValue, flags: Int): Typeface {
        val fontRef = family.name
        val str: String
        // Weight suffix by hundreds: 0-199 thin, 200-399 light, 500 medium, 800-1099 black.
        val i = weight.weight / 100
        if (i >= 0 && i < 2) {
            str = "-thin"
        } else if (2 <= i && i < 4) {
            str = "-light"
        } else if (i == 4) {
            str = ""
        } else if (i == 5) {
            str = "-medium"
        } else if (6 <= i && i < 8) {
            str = ""
        } else if (8 <= i && i < 11) {
            str = "-black"
        } else {
            str = ""
        }
        // For example, family "sans-serif" at weight 500 tries "sans-serif-medium" first.
        val feature = fontRef + str
        // The suffixed family counts only if it resolves to something other than a default typeface.
        val typeface: Typeface? = if (feature.isNotEmpty()) {
            val candidate = createTypeface(feature, weight, flags)
            if (candidate != Typeface.create(Typeface.DEFAULT, DisplayUtils.toTypefaceStyle(weight, flags)) &&
                candidate != createTypeface(null, weight, flags)
            ) {
                candidate
            } else {
                null
            }
        } else {
            null
        }
        if (typeface == null) {
            // This fallback is taken when the suffixed name matched only a default typeface. It
            // retries with the bare family name.
            return createTypeface(family.name, weight, flags)
        }
        return typeface
    }

    /** Ensures the always-pending worker exists, then queues an update for the given widgets unless one is pending. */
    suspend fun scheduleWidgetUpdate(context: Context, widgetIds: IntArray) {
        // The always-pending worker is ensured before the pending check, so it is registered even
        // when no update is queued.
        if (!checkC(context)) {
            scheduleAlwaysPendingWork(context)
        }
        val workManager = WorkManagerUtils.getOrCreateWorkManager(context)
        if (hasPendingWork(workManager)) {
            return
        }
        // The widget ids are stored under the single input key "wi". DataBuilder.put takes the
        // value first and the key second.
        val entries = arrayOf(KeyValue("wi", widgetIds))
        val dataBuilder = DataBuilder(0.toByte())
        val entry = entries[0]
        val key = entry.first as String
        dataBuilder.put(entry.second, key)
        val inputData = dataBuilder.build()
        val networkSpec = NetworkRequestSpec(null)
        val triggers = SetUtils.copyOf(LinkedHashSet<Any>())
        val constraints = WorkConstraints(networkSpec, 1, false, false, false, false, -1L, -1L, triggers)
        // This is a plain, non-unique enqueue. Repeated calls are held back only by the
        // hasPendingWork check above.
        WorkManagerUtils.enqueueWork(
            workManager,
            WorkRequestBuilder(WidgetMUAUpdateWorker::class.java)
                .addTag("WidgetMUAUpdateWorker")
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()
        )
    }

    /**
     * Copies bytes[offset, offset+length). For example, offset 2 and length 3 of a six-byte array
     * gives elements 2, 3 and 4. A negative length throws NegativeArraySizeException, and a range
     * past the end makes arraycopy throw IndexOutOfBoundsException.
     */
    override fun copyBytes(offset: Int, bytes: ByteArray, length: Int): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }
}
