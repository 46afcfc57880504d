/*
 * Picks its behaviour from the byte kind: resolveFlag reads one typed flag per kind, toString
 * describes a key for two kinds, and provideService builds one of two services. It also offers
 * byte-range helpers over p34 values, fixed speculative-loading parameters and widget-usage work
 * scheduling through WorkScheduler. Scheduling runs in order: the always-pending unique job is
 * checked and enqueued first, then a tagged one-off job carrying widget ids is queued only when no
 * work with that tag is reported. The companion holds one shared instance per flag kind.
 */
package unnamed

import dramerex.fa
import dramerex.k34
import dramerex.l44
import dramerex.p34
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker
import org.chromium.support_lib_boundary.SpeculativeLoadingParametersBoundaryInterface
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/**
 * kind is fixed at construction and every when in the class branches on it; kinds without a branch
 * of their own take the else case.
 */
class FlagValues(@JvmField val kind: Byte) : ByteStringOps, SpeculativeLoadingParametersBoundaryInterface, ValueMapper,
    FlagSupplier, ServiceFactory, VariantFactory, StoreSupplier, LifecycleHooks, FlagContract, ValueContract {

    /**
     * Always yields kind 2; owner and i are not kept.
     */
    constructor(owner: FactoryOwner, i: Int) : this(2)

    /**
     * Each branch first calls get() on the matching defaults supplier and discards the result,
     * then reads its flag and returns the value. Kinds 15 to 18 give Booleans, 19 and 27 strings,
     * 21 to 24 longs and 25 an Int. Every other kind takes the else branch and returns a long,
     * including 14 and 28 from the companion.
     */
    override fun resolveFlag(): Any? {
        return when (kind.toInt()) {
            15 -> {
                AdsFlagDefaults.supplier.get()
                val booleanValue = AdsFlagRegistry.instance.booleanFlag(9, "45770616", true).get() as Boolean
                booleanValue
            }
            16 -> {
                AdsFlagDefaults.supplier.get()
                val booleanValue = AdsFlagRegistry.instance.booleanFlag(10, "45771837", false).get() as Boolean
                booleanValue
            }
            17 -> {
                AdsFlagDefaults.supplier.get()
                val booleanValue = AdsFlagRegistry.instance.booleanFlag(8, "45767976", true).get() as Boolean
                booleanValue
            }
            18 -> {
                AttributionFlagDefaults.supplier.get()
                AttributionFlagRegistry.instance.booleanFlag(
                    1,
                    "measurement.rb.attribution.service.trigger_uris_high_priority",
                    true
                ).get()
            }
            19 -> {
                MeasurementFlagDefaults.supplier.get()
                MeasurementFlagRegistry.instance.stringFlag(
                    "measurement.sgtm.google_signal.url",
                    16,
                    "https://app-measurement.com/s/d"
                ).get()
            }
            21 -> {
                MeasurementFlagDefaults.supplier.get()
                // longFlag takes its long argument before the key, while stringFlag takes the key
                // first and the string last.
                MeasurementFlagRegistry.instance.longFlag(3600000L, "45811200", 45).get()
            }
            22 -> {
                MeasurementFlagDefaults.supplier.get()
                MeasurementFlagRegistry.instance.longFlag(43200000L, "measurement.upload.backoff_period", 68).get()
            }
            23 -> {
                MeasurementFlagDefaults.supplier.get()
                MeasurementFlagRegistry.instance.longFlag(
                    604800000L,
                    "measurement.upload.refresh_blacklisted_config_interval",
                    33
                ).get()
            }
            24 -> {
                MeasurementFlagDefaults.supplier.get()
                MeasurementFlagRegistry.instance.longFlag(
                    5000L,
                    "measurement.service_client.idle_disconnect_millis",
                    35
                ).get()
            }
            // The long is narrowed with toInt, so only its low 32 bits survive if it is outside
            // Int range.
            25 -> {
                MeasurementFlagDefaults.supplier.get()
                (MeasurementFlagRegistry.instance.longFlag(50L, "measurement.experiment.max_ids", 21).get() as Long)
                    .toInt()
            }
            27 -> {
                MeasurementFlagDefaults.supplier.get()
                MeasurementFlagRegistry.instance.stringFlag(
                    "measurement.rb.attribution.query_parameters_to_remove",
                    64,
                    ""
                ).get()
            }
            else -> {
                MeasurementFlagDefaults.supplier.get()
                MeasurementFlagRegistry.instance.longFlag(3600000L, "45769094", 11).get()
            }
        }
    }

    override fun createFlagStore(): Any {
        val temp = SetBackup.LinkageTempFactory
        SetBackupDoc.requirePresent(temp)
        return FlagStore(temp)
    }

    /**
     * Each call builds a new kind-10 instance; nothing is cached.
     */
    override fun createFlagVariant(): VariantFactory = FlagValues(10)

    /**
     * These lifecycle hooks do nothing for any kind.
     */
    override fun onConfigChanged(dao: FullScreenContentError) {}
    override fun reset() {}
    override fun release() {}

    override fun byteAt(p: p34, i: Int): Byte {
        return p.a(i)
    }

    /**
     * Returns a new p34 with the bytes from i up to but not including i1. It throws
     * IndexOutOfBoundsException unless 0 <= i <= i1 <= size. For example, with 10 source bytes,
     * i=2 and i1=5 copy the 3 bytes at 2, 3 and 4, while i == i1 gives an empty array without
     * calling arraycopy.
     */
    override fun copyRange(p: p34, i: Int, i1: Int): p34 {
        if (i >= 0 && i <= i1) {
            val a = p.a
            if (i1 <= a.size) {
                if (i > i1 || i1 > a.size) {
                    throw IndexOutOfBoundsException()
                }
                val size = i1 - i
                val copy = if (size == 0) {
                    ByteArray(0)
                } else {
                    val copy = ByteArray(size)
                    System.arraycopy(a, i, copy, 0, size)
                    copy
                }
                return p34(copy)
            }
        }
        throw IndexOutOfBoundsException()
    }

    /**
     * Kinds 3 and 7 print the hash code in lowercase hex plus the key's value type, e.g. a hash of
     * 255 gives CreationExtras.Key@ff followed by the Bundle class name. Every other kind uses the
     * default text.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            3 -> {
                val hashCode = hashCode()
                "CreationExtras.Key@" + hashCode.toString(16) + "<" +
                    ClassRef.of(Bundle::class.java).qualifiedName + ">"
            }
            7 -> {
                val hashCode = hashCode()
                "CreationExtras.Key@" + hashCode.toString(16) + "<" +
                    ClassRef.of(String::class.java).qualifiedName + ">"
            }
            else -> super.toString()
        }
    }

    /**
     * Speculative-loading parameters are fixed: no no-vary-search data, a new empty header map on
     * each call, and JavaScript off.
     */
    override fun getNoVarySearchData(): InvocationHandler? {
        return null
    }

    override fun getAdditionalHeaders(): Map<String, String> {
        return HashMap()
    }

    override fun isJavaScriptEnabled(): Boolean {
        return false
    }

    /**
     * Only a cast: null passes through, and any non-null value that is not a ByteArray throws
     * ClassCastException.
     */
    override fun apply(t: Any?): Any? {
        return t as ByteArray?
    }

    /**
     * Uses the display size from the view's resources, not the view's own size; the view only
     * supplies those resources.
     */
    fun setFullScreenBounds(bounds: Rect, context: View) {
        with(context.resources.displayMetrics) {
            bounds.set(0, 0, widthPixels, heightPixels)
        }
    }

    /**
     * Kind 20 asks cls1 for the CacheRegistry provider and returns a new LogKey. Other kinds fetch
     * AppEnvironment and, under the SharedCache class lock, create the shared CacheMap on first
     * use and look up a new CacheKey. That result is cast to CacheEntry, which throws on any other
     * type, and is then dropped; a new MissingOptionException(0) is returned.
     */
    override fun provideService(cls1: ConfigLoader): Any {
        when (kind.toInt()) {
            20 -> {
                cls1.getProvider(CacheRegistry::class.java)
                return LogKey()
            }
            else -> {
                cls1.getInstance(AppEnvironment::class.java)
                synchronized(SharedCache::class.java) {
                    val key = CacheKey()
                    // Same monitor as the outer block, so entering it again does not block.
                    synchronized(SharedCache::class.java) {
                        var cache = SharedCache.instance
                        if (cache == null) {
                            cache = CacheMap(1.toByte())
                            SharedCache.instance = cache
                        }
                        cache.lookup(key) as CacheEntry
                    }
                }
                return MissingOptionException(0.toByte())
            }
        }
    }

    fun onRangeChanged(grn: RangeHost, i: Int, i1: Int) {}

    /**
     * Only checks and enqueues nothing: returns true when WorkScheduler reports pending info under
     * the unique always-pending name.
     */
    suspend fun ensureAlwaysPendingWork(ctx: Context): Boolean {
        val scheduler = WorkScheduler.instance
        val workManager = WorkScheduler.getOrCreateWorkManager(ctx)
        val info = scheduler.getPendingWorkInfoByName(workManager, "WidgetUsageUpdateWorker_AlwaysPending")
        return info != null
    }

    /**
     * First makes sure the long-delayed unique job exists. It then returns early if any work
     * tagged WidgetUsageUpdateWorker is reported, so at most one tagged request is added per call.
     */
    suspend fun scheduleIfNeeded(ctx: Context, wi: IntArray) {
        if (!ensureAlwaysPendingWork(ctx)) {
            enqueueAlwaysPendingWork(ctx)
        }

        val wu = WorkScheduler.getOrCreateWorkManager(ctx)
        if (enqueueWork(wu)) {
            return
        }

        // input data carrying the widget ids
        val pairs = arrayOf(KeyValue("wi", wi))
        val dataBuilder = DataBuilder(0.toByte())
        val pair = pairs[0]
        val key = pair.key as String
        dataBuilder.put(pair.value, key)
        val data = dataBuilder.build()

        val networkSpec = NetworkSpec(null)
        val uriTriggers = SetUtils.toImmutable(LinkedHashSet<Any>())
        // Same constraints as enqueueAlwaysPendingWork: no network spec, -1 for both long fields
        // and an empty immutable trigger set.
        val constraints = WorkConstraints(networkSpec, 1, false, false, false, false, -1L, -1L, uriTriggers)
        WorkScheduler.enqueueWork(
            wu,
            WorkerRequestBuilder(WidgetUsageUpdateWorker::class.java)
                .addTag("WidgetUsageUpdateWorker")
                .setInputData(data)
                .setConstraints(constraints)
                .build()
        )
    }

    /**
     * Enqueues nothing: returns true whenever getWorkInfoByTag gives a non-null result for the
     * tag, which makes scheduleIfNeeded stop early.
     */
    suspend fun enqueueWork(wu: WorkManagerRef): Boolean {
        val scheduler = WorkScheduler.instance
        val infos = scheduler.getWorkInfoByTag(wu, "WidgetUsageUpdateWorker")
        return infos != null
    }

    companion object {
        /**
         * One shared instance per kind; 14 and 28 both resolve through resolveFlag's else branch.
         */
        @JvmField
        val FLAG_14: FlagValues = FlagValues(14)
        @JvmField
        val FLAG_15: FlagValues = FlagValues(15)
        @JvmField
        val FLAG_16: FlagValues = FlagValues(16)
        @JvmField
        val FLAG_17: FlagValues = FlagValues(17)
        @JvmField
        val FLAG_18: FlagValues = FlagValues(18)
        @JvmField
        val FLAG_19: FlagValues = FlagValues(19)
        @JvmField
        val FLAG_21: FlagValues = FlagValues(21)
        @JvmField
        val FLAG_22: FlagValues = FlagValues(22)
        @JvmField
        val FLAG_23: FlagValues = FlagValues(23)
        @JvmField
        val FLAG_24: FlagValues = FlagValues(24)
        @JvmField
        val FLAG_25: FlagValues = FlagValues(25)
        @JvmField
        val FLAG_27: FlagValues = FlagValues(27)
        @JvmField
        val FLAG_28: FlagValues = FlagValues(28)

        @JvmStatic
        fun wrapLong(j: Long): l44 {
            return l44.a(k34(j))
        }

        /**
         * Writes j as a variable-length integer, lowest seven-bit group first. The 0x80 bit is set
         * on every byte except the last. For example, 300 splits into the groups 44 and 2, so two
         * bytes are written and only the first is marked as continued.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeVarint(j: Long, fa1: fa, z: Boolean) {
            var j2 = j
            val jArr = longArrayOf(
                2000490107L,
                1476547902L,
                1834034217L,
                268849430L,
                1839467528L,
                4368198174L,
                449620248L,
                1652701270L,
                1629190168L
            )
            val j1 = jArr[0]
            // mask for the low seven bits
            val j3 = ((((j1.inv() and jArr[1]) or jArr[2]) + ((j1 and jArr[3]) or jArr[4]) - jArr[5] + jArr[6])
                xor (jArr[7] % jArr[8]))
            val hurr = IntMixer.mix(1027101999, 1121861623, 2097482120, 23637094) xor 0x47a381c
            // For example, -1 becomes 1 and 1 becomes 2, so both fit in a single byte.
            if (z) {
                // zig-zag encoding
                j2 = (j2 + j2) xor (j2 shr 63)
            }
            var i = 1
            while (true) {
                val low = j2 and j3
                // The unsigned shift lets the loop finish on negative input: a negative j without
                // zig-zag takes ten bytes, because 64 bits need ten seven-bit groups.
                j2 = j2 ushr 7
                val more = if (j2 == 0L && i >= 0) 0 else 1
                var value = low.toInt()
                if (more != 0) {
                    value = ((value or 0x80) shl hurr) shr hurr
                }
                val b = value.toByte()
                (fa1.a as ByteArrayOutputStream).write(b.toInt())
                if (more == 0) {
                    return
                }
                i++
            }
        }

        /**
         * Enqueues a unique job under the always-pending name with a 5000-day initial delay, about
         * 13.7 years, so the job stays pending instead of running. The 2 argument is passed to
         * enqueueUniqueWork unchanged.
         */
        @JvmStatic
        fun enqueueAlwaysPendingWork(context: Context) {
            val cjhVar = NetworkSpec(null)
            val uriTriggers = SetUtils.toImmutable(LinkedHashSet<Any>())
            val constraints = WorkConstraints(cjhVar, 1, false, false, false, false, -1L, -1L, uriTriggers)
            val request = WorkerRequestBuilder(WidgetUsageUpdateWorker::class.java)
                .addTag("WidgetUsageUpdateWorker_AlwaysPending")
                .setInitialDelay(5000L, TimeUnit.DAYS)
                .setConstraints(constraints)
                .build()

            WorkScheduler.enqueueUniqueWork(
                WorkScheduler.getOrCreateWorkManager(context),
                "WidgetUsageUpdateWorker_AlwaysPending",
                2,
                request
            )
        }
    }
}
