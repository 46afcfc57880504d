/*
 * Package-database maintenance helpers, keyed by a byte kind (kind 7 is the wall clock that the
 * event-store builders take). initPkgTable stamps an init time in the no-backup preferences.
 * scheduleDailyRebuild and enqueueRebuildWork are InitPkgDbHelper's (schedulePkgRebuild /
 * enqueueRebuildWork). isWorkPending asks WorkManager for running or enqueued work, and
 * startRebuild runs the rebuilder.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.google.android.ump.FormError
import android.text.format.DateUtils
import androidx.work.impl.WorkDatabase
import com.lorsaza.gphone.uninstaller.srvc.RebuildPkgDailyWorker
import java.util.LinkedHashSet
import androidx.concurrent.futures.await
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager
import java.util.UUID
import kotlin.Unit

class PkgDbMaintenance(@JvmField val kind: Byte) :
    ScrollProgressListener,
    FlagSupplier,
    ErrorFactory,
    WallClock,
    FormLoadFailureListener,
    ComponentCreator,
    StartPolicy {

    /**
     * The first argument is not kept; only kind is stored.
     */
    constructor(source: Any?, kind: Byte) : this(kind)

    /**
     * Serves the wall clock straight from system time.
     */
    override fun onScrollProgress(i: Int, i2: Int, i3: Int, i4: Int) {
    }

    override fun toString(): String {
        // Only kind 4 has its own text; every other kind uses the default Any text.
        return when (kind.toInt()) {
            4 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    /**
     * Each branch first touches a flag supplier, whose value is discarded, and then reads one flag
     * from a factory by key and casts it to the branch's type. Some long flags are narrowed to
     * Int, so kind 20 returns the max-queued-batches value as an Int, while kinds 22 and 27 return
     * the Long as it is.
     */
    override fun flagValue(): Any? {
        return when (kind.toInt()) {
            16 -> {
                ExperimentFlags.SUPPLIER.get()
                val booleanValue = ExperimentFlagsImpl.FACTORY.booleanFlag(16, "45770413", true).get() as Boolean
                booleanValue
            }
            18 -> {
                FlagDefaults.ENTRIES
                CoreFlags.SUPPLIER.get()
                (CoreFlagsImpl.FACTORY.longFlag(10L, "45776281", 12).get() as Long).toInt()
            }
            19 -> {
                FlagDefaults.ENTRIES
                CoreFlags.SUPPLIER.get()
                CoreFlagsImpl.FACTORY.stringFlag(
                    "45787041",
                    47,
                    "de.aboutyou.mobile.app:100,de.zalando.prive:100,it.gruppobper.ams.android.bper:100",
                ).get() as String
            }
            20 -> {
                FlagDefaults.ENTRIES
                CoreFlags.SUPPLIER.get()
                (CoreFlagsImpl.FACTORY.longFlag(5000L, "measurement.sgtm.upload.max_queued_batches", 52).get() as Long).toInt()
            }
            21 -> {
                FlagDefaults.ENTRIES
                ExtraFlags.SUPPLIER.delegate.instance as ExtraFlagsImpl
                ExtraFlagsImpl.FACTORY.booleanFlag(3, "45829796", false).get() as Boolean
            }
            22 -> {
                FlagDefaults.ENTRIES
                CoreFlags.SUPPLIER.get()
                CoreFlagsImpl.FACTORY.longFlag(3600000L, "measurement.upload.window_interval", 84).get() as Long
            }
            23 -> {
                FlagDefaults.ENTRIES
                CoreFlags.SUPPLIER.get()
                CoreFlagsImpl.FACTORY.stringFlag("measurement.config.url_authority", 7, "app-measurement.com").get() as String
            }
            24 -> {
                FlagDefaults.ENTRIES
                TestFlags.SUPPLIER.get()
                TestFlagsImpl.FACTORY.booleanFlag(0, "measurement.test.boolean_flag", false).get() as Boolean
            }
            25 -> {
                FlagDefaults.ENTRIES
                CoreFlags.SUPPLIER.get()
                (CoreFlagsImpl.FACTORY.longFlag(500L, "measurement.upload.max_event_parameter_value_length", 19).get() as Long).toInt()
            }
            27 -> {
                FlagDefaults.ENTRIES
                CoreFlags.SUPPLIER.get()
                CoreFlagsImpl.FACTORY.longFlag(864000000L, "measurement.rb.attribution.max_queue_time", 62).get() as Long
            }
            28 -> {
                FlagDefaults.ENTRIES
                CoreFlags.SUPPLIER.get()
                (CoreFlagsImpl.FACTORY.longFlag(1000L, "measurement.upload.max_events_per_bundle", 75).get() as Long).toInt()
            }
            else -> {
                // Every kind without its own branch ends up here, including 26 (DEFAULT_FLAG) and
                // 29. It returns the Boolean in MiscFlagsImpl.FLAG.
                FlagDefaults.ENTRIES
                MiscFlags.SUPPLIER.delegate.instance as MiscFlagsImpl
                MiscFlagsImpl.FLAG.get() as Boolean
            }
        }
    }

    override fun onScrollChanged(z: Boolean, i: Int, i2: Int, i3: Int) {
    }

    /**
     * Serves WallClock straight from system time.
     */
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * A schedule that already exists is kept (see InitPkgDbHelper.schedulePkgRebuild).
     */
    suspend fun scheduleDailyRebuild(context: AppBase): Any? {
        val workManager = WorkScheduler.workManagerOf(context)
        val workInfos = WorkScheduler.INSTANCE.findWorkInfos(workManager, "RebuildPkgDailyWorker") as List<*>?
        if (workInfos != null) {
            return Unit
        }
        // The period is 10,800,000 ms, three hours, and it matches the 10800 seconds that the log
        // line formats as 3:00:00.
        val daily = DailyTimeTrigger(RebuildPkgDailyWorker::class.java, 10_800_000L)
        (daily.requestBuilder as RequestSpec).addTag("RebuildPkgDailyWorker")
        // The returned request id is only used in the log line.
        val uuid = enqueueRebuildWork(context, daily)
        DebugLog.log(context, "RebuildPkgDailyWorker scheduled at ${DateUtils.formatElapsedTime(10800L)}, #$uuid")
        return Unit
    }

    override fun onFormLoadFailure(error: FormError) {
        "Failed to load and cache a form, error=" + error.message.toString()
    }

    // true if any work with the given tag is running or enqueued
    suspend fun isWorkPending(context: Context, str: String): Boolean {
        // Builds a tag query, wraps it in a database task, runs that on WorkManager's serial
        // executor as "loadStatusFuture", and suspends until the list of work infos arrives.
        val workMgr = WorkManagerRuntime.getInstance(context)
        val database: WorkDatabase = workMgr.database
        val executor = workMgr.taskExecutor
        val query = StringTask(str, 13.toByte())
        val serial = executor.serialExecutor
        val task = DatabaseTask(query, database, 6.toByte())
        val future = FutureAdapter.getFuture(NamedExecutorTask(serial, "loadStatusFuture", task, 8.toByte()))
        val workInfos = FutureAwait.await(future) as List<*>
        for (info in workInfos) {
            // The first record that is RUNNING or ENQUEUED returns true. An empty list, or only
            // finished states, gives false.
            if (setOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED).contains((info as WorkInfo).state)) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 13 casts the ComponentDependency fetched from the request, so a wrong type fails here,
     * and returns a DefaultComponent. Any other kind wraps the set of all unqualified
     * RegisteredComponent registrations.
     */
    override fun create(request: ComponentRequest): Any? {
        return when (kind.toInt()) {
            13 -> {
                request.get(ComponentDependency::class.java) as ComponentDependency
                DefaultComponent()
            }
            else -> {
                ComponentSetProvider(request.setOf(QualifiedKey.unqualified(RegisteredComponent::class.java)))
            }
        }
    }

    override fun command(subscriptionCount: SubscriptionCountState): CommandFlow {
        // Sends START no matter what the subscription count is, which matches the Eagerly text
        // that toString gives for kind 4.
        return FlowOfValue(ShareCommand.START, 2.toByte())
    }

    suspend fun startRebuild(context: Context, force: Boolean) {
        PkgDbRebuilder.RUNNING
        // run returning false means another rebuild is already in progress, so this request is
        // only logged and dropped.
        if (!PkgDbRebuilder(context, force).run()) {
            DebugLog.log(context, "DoRebuildPkgWork is running, ignored!")
        }
    }

    override fun createError(): ServiceError {
        // Always builds the same error, with codes 3 and 6 and a fixed message.
        return ServiceError(3, 6, "AICore service disconnected", null, null)
    }

    companion object {
        /**
         * Each shared instance's kind picks its flagValue branch. Kinds 26 and 29 have no branch
         * of their own and fall to the default flag.
         */
        @JvmField
        val BOOL_FLAG_16: PkgDbMaintenance = PkgDbMaintenance(16.toByte())

        @JvmField
        val INT_FLAG_20: PkgDbMaintenance = PkgDbMaintenance(20.toByte())

        @JvmField
        val LONG_FLAG_22: PkgDbMaintenance = PkgDbMaintenance(22.toByte())

        @JvmField
        val STRING_FLAG_23: PkgDbMaintenance = PkgDbMaintenance(23.toByte())

        @JvmField
        val BOOL_FLAG_21: PkgDbMaintenance = PkgDbMaintenance(21.toByte())

        @JvmField
        val INT_FLAG_25: PkgDbMaintenance = PkgDbMaintenance(25.toByte())

        @JvmField
        val BOOL_FLAG_24: PkgDbMaintenance = PkgDbMaintenance(24.toByte())

        @JvmField
        val LONG_FLAG_18: PkgDbMaintenance = PkgDbMaintenance(18.toByte())

        @JvmField
        val STRING_FLAG_19: PkgDbMaintenance = PkgDbMaintenance(19.toByte())

        @JvmField
        val LONG_FLAG_27: PkgDbMaintenance = PkgDbMaintenance(27.toByte())

        @JvmField
        val INT_FLAG_28: PkgDbMaintenance = PkgDbMaintenance(28.toByte())

        @JvmField
        val DEFAULT_FLAG: PkgDbMaintenance = PkgDbMaintenance(26.toByte())

        @JvmField
        val BOOL_FLAG_29: PkgDbMaintenance = PkgDbMaintenance(29.toByte())

        @JvmStatic
        fun initPkgTable(context: Context, force: Boolean): Boolean {
            // The pre-26 preference key, used when the SDK is below 26; SDK 26 and above use
            // init_pkg_db_v26.
            val value = "init_pkg_db_2"
            // stored init time: 0 = initialized, Long.MIN_VALUE = not initialized, recent time = initializing
            var state = 0
            // A forced run may log the current state first, but only when the log level is not
            // zero. A stored time 100,000 ms old is under the 180,000 ms limit and gives
            // INITIALIZING. One 200,000 ms old is logged as stale and treated as NOT_INITIALIZED.
            if (force) {
                if (UsageDb.getPkgInitState(context) != 0) {
                    val TS = MultiProcessPreferencesManager.getPreferences(context, "no_backup_app")
                        .getLong(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "init_pkg_db_v26" else "init_pkg_db_2", Long.MIN_VALUE)
                    if (TS != 0L) {
                        if (TS != Long.MIN_VALUE) {
                            if (System.currentTimeMillis() - TS < 180_000L) {
                                state = 2
                            } else {
                                Diagnostics2.logEventWithValue(context, "still in initialing PkgTbl for too long, last init time is ", TS)
                                state = 1
                            }
                        } else {
                            state = 1
                        }
                    }
                    DebugLog.log(
                        context,
                        "DoRebuildPkgWork - pre-start, package db init state = " + when (state) {
                            0 -> "INITIALIZED"
                            1 -> "NOT_INITIALIZED"
                            2 -> "INITIALIZING"
                            else -> "UNKNOWN($state)"
                        },
                    )
                }
                // Resets the stamp to Long.MIN_VALUE, meaning not initialized, before the new time
                // is written below. PrefEditor takes the value first and the key second.
                val editor = PrefsEditor(MultiProcessPreferencesManager.getPreferences(context, "no_backup_app"))
                editor.putLong(Long.MIN_VALUE, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "init_pkg_db_v26" else "init_pkg_db_2")
                editor.apply()
            } else if (!UsageDb.isInitDbPending(context)) {
                return false
            }
            // Stamps the current time, which marks the table as initializing, and returns true so
            // the caller goes on.
            val currentTimeMillis = System.currentTimeMillis()
            val editor = PrefsEditor(MultiProcessPreferencesManager.getPreferences(context, "no_backup_app"))
            editor.putLong(currentTimeMillis, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "init_pkg_db_v26" else value)
            editor.apply()
            return true
        }

        @JvmStatic
        fun mergeLists(target: Any?, source: Any?): dramerex.ju1 {
            // An empty source leaves the target as it is. Otherwise, when merged.d() is false,
            // merged is replaced by merged.f(), and then a(addition) is applied to it.
            var merged = target as dramerex.ju1
            val addition = source as dramerex.ju1
            if (!addition.isEmpty()) {
                if (!merged.d()) {
                    merged = merged.f()
                }
                merged.a(addition)
            }
            return merged
        }

        /**
         * Appends "_preferences" to the package name, so a package p.q gives "p.q_preferences".
         */
        @JvmStatic
        fun preferencesName(context: Context) = "${context.packageName}_preferences"

        @JvmStatic
        fun enqueueRebuildWork(context: Context, trigger: DailyTimeTrigger): UUID {
            // The constraints use a network request wrapper built from null, the int 1, four false
            // flags, two -1 values and an empty read-only trigger set.
            val networkRequest = NetworkRequestWrapper(null)
            val triggers = CollectionUtils.toReadOnlySet(LinkedHashSet<Any?>())
            val constraints = WorkConstraints(
                networkRequest,
                1,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                triggers,
            )
            (trigger.requestBuilder as RequestSpec).setConstraints(constraints)
            // The request is built only after the constraints are set on the builder, so it
            // carries them. Its id is returned so the caller can log it.
            val request = trigger.buildNextRequest()
            WorkScheduler.enqueue(WorkScheduler.workManagerOf(context), request)
            return request.id
        }
    }
}
