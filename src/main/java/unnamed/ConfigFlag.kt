/*
 * Holds flag readers and app helpers behind one class, with the byte flagKind choosing the path in
 * toString, readFlag and refreshMostUsedApps. Flag reads go to a supplier's factory, and each flag
 * kind returns a Boolean, Long, Int or String. The scheduling helpers use WorkManagerUtils to look
 * up existing work by unique name before enqueueing WorkManager requests for widget category
 * updates, pending emails and most-used-apps refreshes. Some of those requests keep their input
 * data in a ":ind:" tag that later calls read back. The text-appearance path seeds a
 * ConfigFlag_Result with unspecified markers, then applyStyleAttributes walks the parent chain and
 * overwrites fields, using helpers that share one cached TypedValue.
 */
package unnamed

import dramerex.ck1
import dramerex.o53
import dramerex.vf0
import dramerex.wo
import dramerex.zz0
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Looper
import android.text.format.DateUtils
import android.util.TypedValue
import com.lorsaza.gphone.uninstaller.job.RefreshMostUsedAppsDailyWorker
import com.lorsaza.gphone.uninstaller.job.SendPendingEmailsWorker
import com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.security.Provider
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import javax.crypto.spec.SecretKeySpec
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import androidx.core.content.res.FontResourcesParserCompat as XmlFontParser
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontFamilyEntries

/**
 * Every instance is fixed to one flagKind at construction, and the companion holds the shared
 * instances for kinds 15 to 29.
 */
class ConfigFlag(@JvmField val flagKind: Byte) : ValueSupplier, Provider3, ObjectFactory {

    /**
     * Always produces flagKind 1, and only after FipsCheck.isCompatible(1) passes. Otherwise
     * SecurityFailures.raise runs first and a NullPointerException then aborts construction.
     */
    constructor(keyBytes: ByteArray, provider: Provider) : this(1) {
        if (!FipsCheck.isCompatible(1)) {
            Failures.failSecurity("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
            throw NullPointerException()
        }
        SecretKeySpec(keyBytes, "AES")
    }

    /**
     * Kind 4 is the only kind with its own name; every other kind uses the inherited toString.
     */
    override fun toString(): String = when (flagKind) {
        4.toByte() -> "ReusedSlotId"
        else -> super.toString()
    }

    /**
     * Each branch first obtains its supplier and then reads one named flag from the matching
     * factory together with the literals given beside that name. The result type depends on the
     * kind: kinds 18, 20, 23 and 27 narrow their Long to Int, and kind 26 yields a String. For
     * example, kind 23 reads "measurement.upload.retry_count" as a Long and returns it through
     * toInt(), so a stored 6 comes back as Int 6. Kind 29, and any kind not listed, takes the
     * final branch.
     */
    override fun readFlag(): Any {
        return when (flagKind) {
            15.toByte() -> {
                ClientFlagsSupplier.INSTANCE.get()
                ClientFlags.factory.booleanFlag(5, "45817380", false).get() as Boolean
            }
            16.toByte() -> {
                ClientFlagsSupplier.INSTANCE.get()
                ClientFlags.factory.booleanFlag(13, "45770414", true).get() as Boolean
            }
            17.toByte() -> {
                AttributionFlagsSupplier.INSTANCE.get()
                AttributionFlags.factory.booleanFlag(4, "measurement.rb.attribution.service", true).get() as Boolean
            }
            // Returns an Int, not a Long, even though the factory call is longFlag.
            18.toByte() -> {
                MeasurementConfigSupplier.INSTANCE.get()
                (MeasurementConfig.factory.longFlag(50000L, "measurement.upload.max_public_events_per_day", 77).get() as Long).toInt()
            }
            19.toByte() -> {
                MeasurementConfigSupplier.INSTANCE.get()
                MeasurementConfig.factory.longFlag(120000L, "measurement.sgtm.upload.retry_interval", 56).get() as Long
            }
            20.toByte() -> {
                MeasurementConfigSupplier.INSTANCE.get()
                (MeasurementConfig.factory.longFlag(50L, "45784435", 50).get() as Long).toInt()
            }
            21.toByte() -> {
                ServiceFlagsSupplier.INSTANCE.supplier.value as ServiceFlags
                ServiceFlags.factory.booleanFlag(5, "45849586", true).get() as Boolean
            }
            22.toByte() -> {
                MeasurementConfigSupplier.INSTANCE.get()
                MeasurementConfig.factory.longFlag(1000L, "measurement.upload.debug_upload_interval", 9).get() as Long
            }
            23.toByte() -> {
                MeasurementConfigSupplier.INSTANCE.get()
                (MeasurementConfig.factory.longFlag(6L, "measurement.upload.retry_count", 81).get() as Long).toInt()
            }
            24.toByte() -> {
                TestFlagsSupplier.INSTANCE.get()
                TestFlags.factory.longFlag(-1L, "measurement.test.long_flag", 4).get() as Long
            }
            25.toByte() -> {
                MeasurementConfigSupplier.INSTANCE.get()
                MeasurementConfig.factory.longFlag(7200000L, "measurement.redaction.app_instance_id.ttl", 67).get() as Long
            }
            26.toByte() -> {
                MeasurementConfigSupplier.INSTANCE.get()
                MeasurementConfig.factory.stringFlag("measurement.rb.attribution.uri_path", 63, "privacy-sandbox/register-app-conversion").get() as String
            }
            27.toByte() -> {
                MeasurementConfigSupplier.INSTANCE.get()
                (MeasurementConfig.factory.longFlag(1000L, "measurement.rb.max_trigger_registrations_per_day", 24).get() as Long).toInt()
            }
            // Kinds 28 and 29 read a single enabled flag rather than a named lookup.
            28.toByte() -> {
                SdkFlagsSupplier.INSTANCE.supplier.value as MeasurementSdkFlags
                MeasurementSdkFlags.enabled.get() as Boolean
            }
            else -> {
                SdkFeatureSupplier.INSTANCE.supplier.value as SdkFeatureFlags
                SdkFeatureFlags.enabled.get() as Boolean
            }
        }
    }

    /** The flag's value (ValueSupplier's accessor) = readFlag(). */
    override fun getValue(): Any = readFlag()

    /** ValueSupplier's context key: one key for every flag. */
    override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = FlagKey

    object FlagKey : kotlin.coroutines.CoroutineContext.Key<ConfigFlag>

    /**
     * Builds a new FactoryProduct on every call; nothing is cached.
     */
    override fun createInstance(): Any = FactoryProduct()

    /**
     * Wraps the ad's view n in an o53 layout built from ad.m() and the view's context, then wraps
     * the layout with the ad in wo inside a LoadedResult. When the caller is already on the main
     * looper, the layout is built inline. Otherwise the same steps run in withContext on the
     * TaskDispatcher obtained just below.
     */
    suspend fun buildAdView(ad: ck1): LoadedResult {
        val dispatcher = (zz0.a() as vf0).w.get() as kotlin.coroutines.CoroutineContext
        val container = if (Looper.getMainLooper() == Looper.myLooper()) {
            val params = ad.m()
            val view = ad.n
            val context = view.context
            val layout = o53(context, params)
            layout.addView(view)
            layout
        } else {
            withContext(dispatcher) {
                val params = ad.m()
                val view = ad.n
                val layout = o53(view.context, params)
                layout.addView(view)
                layout
            }
        }
        return LoadedResult(wo(ad, container))
    }

    /**
     * Sets fontSize, color, letterSpacing and lineHeight to their UNSPECIFIED markers before any
     * style is read. Any field that no appearance in the parent chain sets therefore still reads
     * as unspecified. The resource lookup runs on the styleLoading dispatcher, and the result
     * object is returned only after it finishes.
     */
    suspend fun createStyleSet(
        context: Context,
        resId: Int,
        density: TextDensity
    ): ConfigFlag_Result {
        val jx = ConfigFlag_Result()
        val l = TextUnits.UNSPECIFIED
        jx.fontSize = l
        jx.color = ColorConstants.UNSPECIFIED
        jx.letterSpacing = l
        jx.lineHeight = l

        withContext(AppDispatchers.styleLoading) {
            applyStyleAttributes(context, resId, density, jx)
        }
        return jx
    }

    /**
     * Makes sure the long-delay "WidgetCategoryUpdateWorker_AlwaysPending" work exists first. It
     * then enqueues a one-time WidgetCategoryUpdateWorker that carries the widget ids.
     */
    suspend fun updateWidgetIds(context: Context, widgetIds: IntArray) {
        if (!isAlwaysPendingScheduled(context)) {
            scheduleWidgetCategoryWorker(context)
        }
        val pair = Pair2("wi", widgetIds)
        val dataBuilder = ConfigFlag_Builder(0)
        // put takes the value first and the key second, so widgetIds is stored under the key "wi".
        dataBuilder.put(pair.second, pair.first)
        val data = dataBuilder.build()
        val params = ConfigFlag_Params(null)

        // All requests in this class build the same constraint shape. Only the second argument
        // changes: 1 here, and 2 for the pending-email work.
        val constraints = ConfigFlag_Request(params, 1, false, false, false, false, -1L, -1L, CollectionUtils.toReadOnlySet(
            LinkedHashSet<Any>()))

        val request = ConfigFlag_Job(WidgetCategoryUpdateWorker::class.java).addTag("WidgetCategoryUpdateWorker")
            .setInputData(data).setConstraints(constraints)

        // Enqueued without a unique work name, unlike the other schedules in this class.
        WorkManagerUtils.enqueue(WorkManagerUtils.getInstance(context), request.build())
    }

    /**
     * Any Throwable from scheduling is logged through DebugLog and not rethrown, so callers never
     * see the failure.
     */
    suspend fun trySchedulePendingEmails(context: Context) {
        try {
            scheduleSendPendingEmails(context)
        } catch (th: Throwable) {
            DebugLog.logError(context, "SendPendingEmailsWorker schedule err", th, false)
        }
    }

    /**
     * When the option is off, any existing work is cancelled. If an account exists, the
     * "summary_to_be_send" store is also cleared and stamped with "lut". When the option is on and
     * an account exists, the work is rescheduled one hour out unless the existing work's stored
     * start time "st" has not yet passed. When the option is on but there is no account, nothing
     * happens.
     */
    suspend fun scheduleSendPendingEmails(context: Context) {
        val workManager = WorkManagerUtils.getInstance(context)
        val workInfo = WorkManagerUtils.shared.getWorkInfo(workManager, "SendPendingEmailsWorker")
        if (!PrefWnd.isAutoEmailEnabled()) {
            if (workInfo != null) {
                DebugLog.log(context, "SendPendingEmailsWorker cancel work as option is unchecked")
                WorkManagerUtils.cancelUniqueWork(workManager, "SendPendingEmailsWorker")
            }
            if (AutoEmailHelper.getSummariesToSend(context) != null) {
                val editor = SettingsEditor(JsonPrefsRegistry.get(context, "summary_to_be_send"))
                // The clear flag is set under the editor's own lock. The "lut" timestamp goes into
                // the same commit.
                synchronized(editor.context) {
                    editor.mDirtyAll = true
                }
                editor.putLongValue(System.currentTimeMillis(), "lut")
                editor.commitAll()
            }
        } else if (AutoEmailHelper.getSummariesToSend(context) != null) {
            val currentTimeMillis = System.currentTimeMillis()
            if (workInfo != null) {
                // The scheduled run time is kept as JSON in the work's ":ind:" tag
                val inputData: JSONObject = try {
                    var found: String? = null
                    for (tag in workInfo.tags) {
                        // The prefix ":ind:" is five characters, so substring(5) leaves only the
                        // JSON. For example, ":ind:{\"st\":5000}" becomes {"st":5000}.
                        if (tag.startsWith(":ind:")) {
                            found = tag
                            break
                        }
                    }
                    if (found != null) JSONObject(found.substring(5)) else JSONObject()
                } catch (th: Throwable) {
                    JSONObject()
                }
                // Leaves the current work alone while its start time is now or later. For example,
                // with st 9000 and now 8000 it returns. With st 7000 it falls through and enqueues
                // again.
                if (inputData.optLong("st", 0L) >= currentTimeMillis) return
            }
            // l is the absolute run time and j the delay until it, always 3600000 ms. For example,
            // now = 1000 gives l = 3601000 and j = 3600000.
            val l = 3600000L + currentTimeMillis
            val j = l - currentTimeMillis
            val pair = Pair2("st", java.lang.Long.valueOf(l))
            val dataBuilder = ConfigFlag_Builder(0)
            dataBuilder.put(pair.second, pair.first)
            val data = dataBuilder.build()

            val emptySet = LinkedHashSet<Any>()
            // The request carries a plain name tag, a tag built from the input data, the same data
            // as input, the one-hour initial delay and a backoff delay of 5.
            val request = ConfigFlag_Job(SendPendingEmailsWorker::class.java)
                .addTag("SendPendingEmailsWorker")
                .addTag(TagsUtils.serializeData(data))
                .setInputData(data)
                .setInitialDelay(j, TimeUnit.MILLISECONDS)
                .setBackoffDelay(5L)
                .setConstraints(
                    ConfigFlag_Request(
                        ConfigFlag_Params(null),
                        2,
                        false, false, false, false,
                        -1L, -1L,
                        CollectionUtils.toReadOnlySet(emptySet)
                    )
                )

            // Enqueued as unique work under the same name that the lookup above uses, with policy
            // value 4.
            WorkManagerUtils.enqueueUniqueWork(workManager, "SendPendingEmailsWorker", 4, request.build())

            // Logs the absolute run time l formatted by DateUtils.formatDateTime.
            DebugLog.log(
                context,
                "SendPendingEmailsWorker schedule work at ${DateUtils.formatDateTime(context, l, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)}"
            )
        }
    }

    /**
     * Kind 2 schedules the daily refresh only when no work with that name exists, and always
     * returns Unit. Every other kind schedules the hourly update and returns a Boolean. That
     * Boolean is false only when scheduling threw.
     */
    suspend fun refreshMostUsedApps(context: Context): Any {
        when (flagKind) {
            2.toByte() -> {
                val workManager = WorkManagerUtils.getInstance(context)
                if (WorkManagerUtils.shared.getWorkInfo(workManager, "RefreshMostUsedAppsDailyWorker") == null) {

                    // The start time 60000 ms is stored under "start_time" and also passed to
                    // DailyTimeTrigger.
                    val pair = Pair2("start_time", 60000L)
                    val dataBuilder = ConfigFlag_Builder(0)
                    dataBuilder.put(pair.second, pair.first)
                    val data = dataBuilder.build()

                    DailyTimeTrigger(RefreshMostUsedAppsDailyWorker::class.java, 60000L).apply {
                        requestBuilder.addTag("RefreshMostUsedAppsDailyWorker")
                        requestBuilder.addTag(TagsUtils.serializeData(data))
                        enqueue(data)
                    }.also {
                        enqueueRefreshWorker(context, it)
                    }

                    // DateUtils.formatElapsedTime(60L) formats 60 seconds as "01:00", so the log
                    // shows the one-minute start.
                    DebugLog.log(context, "RefreshMostUsedAppsDailyWorker scheduled at ${DateUtils.formatElapsedTime(60L)}s")
                }
                return Unit
            }
            else -> {
                // The failure is logged and reported through the return value instead of being
                // thrown.
                var scheduled = true
                try {
                    scheduleUpdateMostUsedApps(context)
                } catch (th: Throwable) {
                    DebugLog.logError(context, "UpdateMostUsedAppsWorker schedule err", th, false)
                    scheduled = false
                }
                return scheduled
            }
        }
    }

    /**
     * Returns early when the existing work already records an "itv" of 3600000 ms. Otherwise it
     * enqueues a periodic UpdateMostUsedAppsWorker with a one-hour interval and stores the
     * interval in the input data, so the next call can compare against it.
     */
    suspend fun scheduleUpdateMostUsedApps(context: Context) {
        val workManager = WorkManagerUtils.getInstance(context)
        val workInfo = WorkManagerUtils.shared.getWorkInfo(workManager, "UpdateMostUsedAppsWorker")

        if (workInfo != null) {
            // The interval is kept as JSON in the work's ":ind:" tag
            val inputData: JSONObject = try {
                var found: String? = null
                for (tag in workInfo.tags) {
                    if (tag.startsWith(":ind:")) {
                        found = tag
                        break
                    }
                }
                if (found != null) JSONObject(found.substring(5)) else JSONObject()
            } catch (th: Throwable) {
                JSONObject()
            }
            // Any other stored interval, or a missing one read as 0, leads to re-enqueueing. For
            // example, an itv of 1800000 is replaced.
            if (inputData.optLong("itv", 0L) == 3600000L) return
        }

        val pair = Pair2("itv", java.lang.Long.valueOf(3600000L))
        val dataBuilder = ConfigFlag_Builder(0)
        dataBuilder.put(pair.second, pair.first)
        val data = dataBuilder.build()

        val emptySet = LinkedHashSet<Any>()
        val constraints = ConfigFlag_Request(
            ConfigFlag_Params(null),
            1,
            false, false, false, false,
            -1L, -1L,
            CollectionUtils.toReadOnlySet(emptySet)
        )
        // The interval is set directly on the work spec. The flex is w passed through
        // MathUtils.coerceIn with the bounds 300000 and w.
        val request = ConfigFlag_Periodic(UpdateMostUsedAppsWorker::class.java).apply {
            val w = 3600000L
            workSpec.intervalDuration = w
            workSpec.flexDuration = MathUtils.coerceIn(w, 300000L, w)
        }
        .addTag("UpdateMostUsedAppsWorker")
        .addTag(TagsUtils.serializeData(data))
        .setInputData(data)
        .setConstraints(constraints)
        .build()

        try {
            // Enqueues the single periodic request under the unique name, replacing the old one
            // (mode value 1). Any Throwable is logged and rethrown, so the caller reports false
            // and no "scheduled(1h)" log is written.
            workManager.enqueueUniquePeriodicWork("UpdateMostUsedAppsWorker", ExistingPeriodicWorkPolicy.REPLACE, request)
        } catch (th2: Throwable) {
            DebugLog.logError("failed to enqueue unique periodic work, UpdateMostUsedAppsWorker", th2)
            throw th2
        }
        DebugLog.log(context, "UpdateMostUsedAppsWorker scheduled(1h)")
    }

    /**
     * True when findWork returns any work for the always-pending name. Only
     * scheduleWidgetCategoryWorker enqueues work under that name.
     */
    suspend fun isAlwaysPendingScheduled(context: Context): Boolean {
        val helper = WorkManagerUtils.shared
        val workManager = WorkManagerUtils.getInstance(context)
        return helper.findWork(workManager, "WidgetCategoryUpdateWorker_AlwaysPending") != null
    }

    companion object {
        @JvmField val CLIENT_FLAG_45817380 = ConfigFlag(15)
        @JvmField val CLIENT_FLAG_45770414 = ConfigFlag(16)
        @JvmField val RB_ATTRIBUTION_SERVICE = ConfigFlag(17)
        @JvmField val UPLOAD_MAX_PUBLIC_EVENTS_PER_DAY = ConfigFlag(18)
        @JvmField val SGTM_UPLOAD_RETRY_INTERVAL = ConfigFlag(19)
        @JvmField val CLIENT_FLAG_45784435 = ConfigFlag(20)
        @JvmField val SERVICE_FLAG_45849586 = ConfigFlag(21)
        @JvmField val UPLOAD_DEBUG_UPLOAD_INTERVAL = ConfigFlag(22)
        @JvmField val UPLOAD_RETRY_COUNT = ConfigFlag(23)
        @JvmField val TEST_LONG_FLAG = ConfigFlag(24)
        @JvmField val REDACTION_APP_INSTANCE_ID_TTL = ConfigFlag(25)
        @JvmField val RB_ATTRIBUTION_URI_PATH = ConfigFlag(26)
        @JvmField val RB_MAX_TRIGGER_REGISTRATIONS_PER_DAY = ConfigFlag(27)
        @JvmField val SDK_FLAG = ConfigFlag(28)
        @JvmField val SDK_FEATURE_FLAG = ConfigFlag(29)

        /**
         * Enqueues a WidgetCategoryUpdateWorker under its own unique name with an initial delay of
         * 5000 days, using policy value 2. Its tag differs from the one that updateWidgetIds uses,
         * so the two kinds of request stay apart.
         */
        @JvmStatic
        fun scheduleWidgetCategoryWorker(context: Context) {
            val params = ConfigFlag_Params(null)
            val request = ConfigFlag_Job(WidgetCategoryUpdateWorker::class.java)
                .addTag("WidgetCategoryUpdateWorker_AlwaysPending")
                .setInitialDelay(5000L, TimeUnit.DAYS)
                .setConstraints(
                    ConfigFlag_Request(
                        params,
                        1,
                        false, false, false, false,
                        -1L, -1L,
                        CollectionUtils.toReadOnlySet(LinkedHashSet<Any>())
                    )
                )
                .build()

            WorkManagerUtils.enqueueUniqueWork(WorkManagerUtils.getInstance(context), "WidgetCategoryUpdateWorker_AlwaysPending", 2, request)
        }

        /**
         * Returns false whenever app usage is disabled. Otherwise it returns true if the MUA
         * notification is on, if any MUA widget ids or FindApps widget ids are returned, or if the
         * bubble is enabled. Only when all of these fail does it return false. Each abort is
         * logged only when logAbort is set.
         */
        @JvmStatic
        fun canRunTask(context: Context?, taskName: String, logAbort: Boolean): Boolean {
            return if (PrefWnd.isAppUsageV2Enabled()) {
                if (PrefWnd.isMuaNotyEnabled()) {
                    true
                } else {
                    // With a null context the MUA widget check is skipped, as if no ids were
                    // found. The FindApps lookup and the bubble check still receive that null
                    // context.
                    if (context?.let { WidgetUtils.getValidWidgetIds(it, WidgetMUAProvider::class.java) } != null) true
                    else if (context == null || WidgetUtils.getValidWidgetIds(context, WidgetFindAppsProvider::class.java) == null && !PrefWnd.isBubbleEnabled(context)) {
                        if (logAbort) DebugLog.log(context, "$taskName run abort, MUA notification, widgets and bubble are disabled")
                        false
                    } else true
                }
            } else {
                if (logAbort) {
                    DebugLog.log(context, "$taskName run abort, App/Device usage option is disabled")
                }
                false
            }
        }

        /**
         * Adds the shared constraints to the trigger's builder before building it. It then
         * enqueues the result as unique work under "RefreshMostUsedAppsDailyWorker" with policy
         * value 4.
         */
        @JvmStatic
        fun enqueueRefreshWorker(context: Context, trigger: DailyTimeTrigger) {
            val params = ConfigFlag_Params(null)
            trigger.builder.setConstraints(
                ConfigFlag_Request(
                    params,
                    1,
                    false, false, false, false,
                    -1L, -1L,
                    CollectionUtils.toReadOnlySet(LinkedHashSet<Any>())
                )
            )
            WorkManagerUtils.enqueueUniqueWork(WorkManagerUtils.getInstance(context), "RefreshMostUsedAppsDailyWorker", 4, trigger.build())
        }

        /**
         * Cancellation errors are logged and never rethrown.
         */
        @JvmStatic
        fun cancelUpdateWorker(context: Context) {
            try {
                WorkManagerUtils.cancelUniqueWork(WorkManagerUtils.getInstance(context), "UpdateMostUsedAppsWorker")
                DebugLog.log(context, "UpdateMostUsedAppsWorker cancelled")
            } catch (th: Throwable) { DebugLog.logError(context, "UpdateMostUsedAppsWorker cancel err", th, false) }
        }

        /**
         * Cancellation errors are logged and never rethrown, the same as in cancelUpdateWorker.
         */
        @JvmStatic
        fun cancelRefreshWorker(context: Context) {
            try {
                WorkManagerUtils.cancelUniqueWork(WorkManagerUtils.getInstance(context), "RefreshMostUsedAppsDailyWorker")
                DebugLog.log(context, "RefreshMostUsedAppsDailyWorker cancelled")
            } catch (th: Throwable) {
                DebugLog.logError(context, "RefreshMostUsedAppsDailyWorker cancel err", th, false)
            }
        }

        /**
         * Launches two MostUsedAppsScheduleJob instances with kinds 4 and 3 as separate coroutines
         * on the jobs dispatcher. Each is wrapped in a ConfigFlag_Block with its own kind. The two
         * launches are independent, so neither waits for the other to finish.
         */
        @JvmStatic
        fun startBackgroundJobs(context: Context) {
            val firstJob = MostUsedAppsScheduleJob(context, null, 4.toByte())
            val coroutineScope = AppScope.INSTANCE
            val dispatcher = AppDispatchers.jobs
            CoroutineLauncher.launch(coroutineScope, dispatcher, 0, ConfigFlag_Block(5.toByte(), null, firstJob), 2)

            val secondJob = MostUsedAppsScheduleJob(context, null, 3.toByte())
            CoroutineLauncher.launch(coroutineScope, dispatcher, 0, ConfigFlag_Block(2.toByte(), null, secondJob), 2)
        }

        /**
         * Creates a NORMAL-style typeface from the family name. Any Exception falls back to
         * FontFamilies.SANS_SERIF.
         */
        @JvmStatic
        fun createTypeface(font: CharSequence): FontFamilies {
            return try {
                ConfigFlag_Family(Typeface.create(font.toString(), Typeface.NORMAL), 1).let { ConfigFlag_Wrapper(it) }
            } catch (th: Exception) {
                FontFamilies.SANS_SERIF
            }
        }

        /**
         * Returns null unless the attribute holds a string. Generic family names map to built-in
         * families and weights. A path under "res/" becomes a single resource font, or, for ".xml"
         * files, a set parsed from the font-family XML. In that set each entry's weight falls into
         * a 100 to 900 bucket, so 430 gives W400, and any value outside 0 to 999 also gives W400.
         * The XML parser is always closed, and a parse result that is not FontFamilyEntries also
         * yields null.
         */
        @JvmStatic
        fun parseFontFamily(typedArray: TypedArray, index: Int): FontStyle_Holder? {
            val cache = ConfigFlag_Result.typedValueCache
            // The TypedValue is created on first use, stored in the shared cache, and reused by
            // later calls here and in readDimensionAttr.
            val typedValue = cache.get() ?: TypedValue().also { cache.set(it) }
            if (!typedArray.getValue(index, typedValue) || typedValue.type != TypedValue.TYPE_STRING) return null
            val string = typedValue.string
            return when {
                // "arial", "helvetica", "tahoma" and "verdana" are all treated as plain
                // sans-serif.
                string == "sans-serif" || string == "arial" || string == "helvetica" || string == "tahoma" || string == "verdana" -> FontStyle_Holder(FontFamilies.SANS_SERIF)
                string == "sans-serif-thin" -> FontStyle_Holder(FontFamilies.SANS_SERIF, Weight.THIN)
                string == "sans-serif-light" -> FontStyle_Holder(FontFamilies.SANS_SERIF, Weight.LIGHT)
                string == "sans-serif-medium" -> FontStyle_Holder(FontFamilies.SANS_SERIF, Weight.MEDIUM)
                string == "sans-serif-black" -> FontStyle_Holder(FontFamilies.SANS_SERIF, Weight.BLACK)
                // The condensed variants have no built-in constant, so they are created by name
                // through createTypeface.
                string == "sans-serif-condensed" -> FontStyle_Holder(createTypeface(string))
                string == "sans-serif-condensed-light" -> FontStyle_Holder(createTypeface(string), Weight.LIGHT)
                string == "sans-serif-condensed-medium" -> FontStyle_Holder(createTypeface(string), Weight.MEDIUM)
                string == "serif" -> FontStyle_Holder(FontFamilies.SERIF)
                string == "cursive" -> FontStyle_Holder(FontFamilies.CURSIVE)
                string == "monospace" -> FontStyle_Holder(FontFamilies.MONOSPACE)
                // A string that is neither a known name nor a resource path under "res/" gives
                // null.
                typedValue.resourceId == 0 || !StringUtils.startsWith(typedValue.string, "res/") -> null
                else -> {
                    val endsWith = StringUtils.endsWith(typedValue.string, ".xml")
                    if (!endsWith) {
                        val font = FontResolver.resourceFont(typedValue.resourceId, null, 0, 14)
                        FontStyle_Holder(FontSet(Arrays.asList(font)))
                    } else {
                        val resources = typedArray.resources
                        val xml = resources.getXml(typedValue.resourceId)
                        var fontSet: FontSet? = null
                        try {
                            val parseFont = XmlFontParser.parse(xml, resources)
                            if (parseFont is FontFamilyEntries) {
                                val inputArray = parseFont.entries
                                val arrayList = ArrayList<Any?>(inputArray.size)
                                for (family in inputArray) {
                                    val fontResId = family.resId
                                    val weightValue = family.weight
                                    val style = when {
                                        weightValue in 0..149 -> Weight.W100
                                        weightValue in 150..249 -> Weight.W200
                                        weightValue in 250..349 -> Weight.W300
                                        weightValue in 350..449 -> Weight.W400
                                        weightValue in 450..549 -> Weight.W500
                                        weightValue in 550..649 -> Weight.W600
                                        weightValue in 650..749 -> Weight.W700
                                        weightValue in 750..849 -> Weight.W800
                                        weightValue in 850..999 -> Weight.W900
                                        else -> Weight.W400
                                    }
                                    // Each entry becomes a resource font with its bucketed weight
                                    // and italic passed as 1 or 0.
                                    arrayList.add(FontResolver.resourceFont(fontResId, style, if (family.italic) 1 else 0, 8))
                                }
                                fontSet = FontSet(arrayList)
                            }
                        } finally { xml.close() }
                        if (fontSet != null) FontStyle_Holder(fontSet) else null
                    }
                }
            }
        }

        /**
         * Returns defValue unless the attribute is a dimension. DIP and SP values are packed from
         * their raw float, each with its own constant. Any other unit is read as pixels through
         * getDimension and converted by density.
         */
        @JvmStatic
        fun readDimensionAttr(array: TypedArray, index: Int, density: TextDensity, defValue: Long): Long {
            val cache = ConfigFlag_Result.typedValueCache
            val typedValue = cache.get() ?: TypedValue().also { cache.set(it) }
            return if (array.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_DIMENSION) {
                when (typedValue.complexUnit) {
                    TypedValue.COMPLEX_UNIT_DIP -> NumberUtils.packTextUnit(TypedValue.complexToFloat(typedValue.data), 8589934592L)
                    TypedValue.COMPLEX_UNIT_SP -> NumberUtils.packTextUnit(TypedValue.complexToFloat(typedValue.data), 4294967296L)
                    else -> density.pxToTextUnit(array.getDimension(index, 0f))
                }
            } else defValue
        }

        /**
         * Returns UNSPECIFIED when the attribute is absent. Otherwise the color int read from the
         * array is converted through ArgbColors.fromArgb.
         */
        @JvmStatic
        fun readColorAttr(array: TypedArray, index: Int): Long {
            val defaultColor = ColorConstants.UNSPECIFIED
            return if (array.hasValue(index)) {
                if (array.hasValue(index)) {
                    ArgbColors.fromArgb(array.getColor(index, 0))
                } else {
                    Logger3.fail("Attribute not defined in set.")
                    0L
                }
            } else {
                defaultColor
            }
        }

        /**
         * Fills jx from a text appearance. Each field is written only when this appearance
         * supplies a specified value, so values from the parent applied first survive unless they
         * are overridden here. The parentId != resId check stops a style from recursing into
         * itself directly.
         */
        @JvmStatic
        fun applyStyleAttributes(context: Context, resId: Int, density: TextDensity, jx: ConfigFlag_Result) {
            val transform = context.obtainStyledAttributes(resId, Attrs.textAppearance)
            // Apply the parent text appearance first so this one overrides it
            if (transform.hasValue(0)) {
                val parentId = transform.getResourceId(0, 0)
                if (parentId != 0 && parentId != resId) {
                    applyStyleAttributes(context, parentId, density, jx)
                }
            }
            val l = TextUnits.UNSPECIFIED
            // Index 15 wins, index 12 is the fallback, and UNSPECIFIED is last. For example, if
            // only index 12 holds 20sp, lineHeight becomes that packed 20sp.
            val hasValue2 = readDimensionAttr(transform, 15, density, readDimensionAttr(transform, 12, density, l))
            if (!TextUnits.equal(hasValue2, l)) {
                jx.lineHeight = (hasValue2)
            }
            if (transform.hasValue(11)) {
                val string = transform.getString(11)
                if (string != null) jx.fontFeatureSettings = string
            }
            if (transform.hasValue(1)) {
                val dimension = readDimensionAttr(transform, 1, density, l)
                if (!TextUnits.equal(dimension, l)) {
                    jx.fontSize = (dimension)
                }
            }
            if (transform.hasValue(4)) {
                val incoming = readColorAttr(transform, 4)
                if (!ColorCompare.equal(incoming, ColorConstants.UNSPECIFIED)) {
                    jx.color = (incoming)
                }
            }
            // Bit 2 of the style flags selects italic. Bit 1 marks bold, but that is used below
            // only when no explicit weight is in range.
            val typedValue = transform.getInt(3, 0)
            val flags = typedValue
            if (transform.hasValue(3)) {
                jx.fontStyle = SlantStyle(if ((flags and 2) != 0) 1 else 0)
            }
            // Index 14 is tried before index 9. Without either, the typeface int at index 2
            // decides, where 1 maps to SANS_SERIF. When index 2 is absent, no family is written.
            val attr = parseFontFamily(transform, 14)
            val fontFamily = attr ?: parseFontFamily(transform, 9)
            val typefaceIndex = transform.getInt(2, -1)
            val refType = if (fontFamily != null) {
                fontFamily.family
            } else {
                when (typefaceIndex) {
                    1 -> FontFamilies.SANS_SERIF
                    2 -> FontFamilies.SERIF
                    3 -> FontFamilies.MONOSPACE
                    else -> null
                }
            }
            if (refType != null) {
                jx.fontFamily = refType
            }
            // The weight at index 13 defaults to -1, so a missing weight falls through to the bold
            // flag and then to the parsed family's weight. For example, 700 gives W700, while -1
            // with bit 1 set gives BOLD.
            val weight = transform.getInt(13, -1)
            val weightValue = when (weight) {
                in 0 until 150 -> Weight.W100
                in 150 until 250 -> Weight.W200
                in 250 until 350 -> Weight.W300
                in 350 until 450 -> Weight.W400
                in 450 until 550 -> Weight.W500
                in 550 until 650 -> Weight.W600
                in 650 until 750 -> Weight.W700
                in 750 until 850 -> Weight.W800
                in 850 until 1000 -> Weight.W900
                else -> when {
                    (flags and 1) != 0 -> Weight.BOLD
                    fontFamily != null -> fontFamily.weight
                    else -> null
                }
            }
            if (weightValue != null) {
                jx.fontWeight = weightValue
            }
            if (transform.hasValue(10)) {
                // Letter spacing is packed with the same constant as the DIP branch of
                // readDimensionAttr.
                val dimension2 = NumberUtils.packTextUnit(transform.getFloat(10, 0f), 8589934592L)
                jx.letterSpacing = (dimension2)
            }
            // A shadow is produced only when its color attribute exists, the radius is positive
            // and the color is specified. The float bits of dx fill the high 32 bits and those of
            // dy the low 32. For example, dx = 1f and dy = 0f pack to 0x3F80000000000000.
            val shadow = if (transform.hasValue(5)) {
                val dx = transform.getFloat(6, 0f)
                val dy = transform.getFloat(7, 0f)
                val radius = transform.getFloat(8, 0f)
                val color = readColorAttr(transform, 5)
                if (radius <= 0f || ColorCompare.equal(color, ColorConstants.UNSPECIFIED)) {
                    null
                } else {
                    TextShadowSpec(
                        color,
                        (java.lang.Float.floatToRawIntBits(dx).toLong() shl 32) or
                                (java.lang.Float.floatToRawIntBits(dy).toLong() and 0xffffffffL),
                        radius
                    )
                }
            } else null
            if (shadow != null) {
                jx.shadow = shadow
            }
            // Recycled only after every read. Each recursive call recycles its own array before
            // control returns here.
            transform.recycle()
        }
    }
}
