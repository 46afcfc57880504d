/*
 * Records and reports per-app usage history: it writes daily usage rows through content-provider
 * helpers and reads them back as cursors, sums, averages and cursor loaders filtered by day-key
 * ranges. Every read builds its selection from the same parts: a day-key range [start day, end day
 * + 1), wrapUsageFilter's nonzero utime or noty test, and, where asked, buildPkgFilterClause's NOT
 * IN list of ignored packages. Vendor and build traits come from reflected
 * android.os.SystemProperties calls and are cached in PropertyCache fields, with a zero char, null
 * or Int.MIN_VALUE meaning not yet computed. Writes either go straight to the provider or are
 * posted as pooled UsageUpdate messages to ItemDispatchHandler. deleteHistoryBefore prunes several
 * history tables in a fixed order, and the file also holds unrelated helpers for HTTP request
 * JSON, frame padding and coroutine thread context.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Message
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import androidx.collection.MutableScatterSet
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.bg.ipc.MyBpIpcProvider
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Random
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The abstract scheduling members (no subclass in the tree) take kotlinx.coroutines Delay's shapes:
// scheduleResumeAfterDelay's continuation, invokeOnTimeout's block and context, dispatch's block.
private typealias DelayedTarget = kotlinx.coroutines.CancellableContinuation<Unit>
private typealias TimedTask = Runnable
private typealias TaskContext = CoroutineContext
private typealias TaskRequest = Runnable

/**
 * Everything usable without an instance lives in the companion; the instance API is only the four
 * abstract scheduling members at the bottom.
 */
abstract class UsageHistoryUtil {

    companion object {

        /**
         * Holds the one-argument SystemProperties.get once initSystemProperties has found it, and
         * stays null when the lookup failed.
         */
        @JvmField
        var getPropMethod: Method? = null

        /**
         * Set before any lookup runs, so a missing class or method is tried once per process and
         * never again.
         */
        @JvmField
        var reflectionInitialized = false

        @JvmField
        var vendorCheckState = 0

        /**
         * Two-argument get(key, default) overload; getSystemProperty depends on this one alone.
         */
        @JvmField
        var getPropWithDefaultMethod: Method? = null

        @JvmField
        var getIntPropMethod: Method? = null

        @JvmField
        var getBoolPropMethod: Method? = null

        @JvmField
        val smallPool = SizedBuffer(3)

        @JvmField
        val largePool = SizedBuffer(24)

        // Looks up the hidden android.os.SystemProperties accessors once via reflection.
        @JvmStatic
        @Synchronized
        fun initSystemProperties() {
            // @Synchronized plus this early return means concurrent first callers wait for one
            // thread to finish the lookups, and later calls return immediately.
            if (reflectionInitialized) return
            reflectionInitialized = true
            try {
                // If the class itself is missing, the outer catch leaves every Method field null
                // and each getter below falls back to its default.
                val spClass = Class.forName("android.os.SystemProperties")
                // Each overload has its own try, so one missing or inaccessible signature does not
                // stop the others from being found.
                try {
                    getPropMethod = spClass.getMethod("get", String::class.java)
                    getPropMethod?.isAccessible = true
                } catch (_: Exception) {
                }
                try {
                    getPropWithDefaultMethod =
                        spClass.getMethod("get", String::class.java, String::class.java)
                    getPropWithDefaultMethod?.isAccessible = true
                } catch (_: Exception) {
                }
                try {
                    getIntPropMethod =
                        spClass.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                    getIntPropMethod?.isAccessible = true
                } catch (_: Exception) {
                }
                try {
                    val getLongMethod = spClass.getMethod(
                        "getLong", String::class.java, Long::class.javaPrimitiveType
                    )
                    getLongMethod.isAccessible = true
                } catch (_: Exception) {
                }
                try {
                    getBoolPropMethod = spClass.getMethod(
                        "getBoolean", String::class.java, Boolean::class.javaPrimitiveType
                    )
                    getBoolPropMethod?.isAccessible = true
                } catch (_: Exception) {
                }
                try {
                    val setMethod =
                        spClass.getMethod("set", String::class.java, String::class.java)
                    setMethod.isAccessible = true
                } catch (_: Exception) {
                }
            } catch (_: ClassNotFoundException) {
            }
        }

        @JvmStatic
        fun getSystemProperty(key: String, default: String?): String? {
            initSystemProperties()
            val method = getPropWithDefaultMethod
            if (method != null) {
                try {
                    return method.invoke(null, key, default) as String?
                } catch (_: Exception) {
                    return default
                }
            }
            return default
        }

        @JvmStatic
        fun getSystemPropertyInt(key: String): Int {
            initSystemProperties()
            getIntPropMethod?.let {
                try {
                    val v = it.invoke(null, key, 0) as? Int
                    if (v != null) return v
                } catch (_: Exception) {
                }
            }
            return 0
        }

        @JvmStatic
        fun getBoolSystemProp(key: String): Boolean {
            initSystemProperties()
            getBoolPropMethod?.let {
                try {
                    val v = it.invoke(null, key, false) as? Boolean
                    if (v != null) return v
                } catch (_: Exception) {
                }
            }
            return false
        }

        @JvmStatic
        fun isCustomRomDevice(): Boolean {
            // Returns false when no Application is available yet, so a call made that early
            // reports a non-custom device.
            val app = AppGlobals.getApplication()
            return app != null && (isGoExperienceDevice(app) || isAndroidOneDevice(app))
        }

        /**
         * Both the running platform and the value SdkVersionUtils reports for the context must
         * reach 35; either one below 35 gives false.
         */
        @JvmStatic
        fun isApi35Plus(context: ContextWrapper): Boolean =
            isApi35() && SdkVersionUtils.getSdkVersion(context) >= 35

        @JvmStatic
        fun isAndroidOneDevice(context: Context): Boolean {
            val cache = PropertyCache.getInstance()
            if (cache.androidOneFlag == 0.toChar()) {
                // A null PackageManager caches 'n', so a failure here is never retried later.
                val pm = PackageUtils.getPackageManager(context)
                cache.androidOneFlag = if (pm != null) {
                    if (pm.hasSystemFeature("com.google.android.feature.ANDROID_ONE_EXPERIENCE")) 'y' else 'n'
                } else {
                    'n'
                }
            }
            return cache.androidOneFlag == 'y'
        }

        @JvmStatic
        fun isGoExperienceDevice(context: Context): Boolean {
            val cache = PropertyCache.getInstance()
            if (cache.goExperienceFlag == 0.toChar()) {
                val pm = PackageUtils.getPackageManager(context)
                cache.goExperienceFlag = if (pm != null) {
                    if (pm.hasSystemFeature("com.google.android.apps.dialer.GO_EXPERIENCE")) 'y' else 'n'
                } else {
                    'n'
                }
            }
            return cache.goExperienceFlag == 'y'
        }

        @JvmStatic
        fun getOneUiVersion(): Long {
            val cache = PropertyCache.getInstance()
            if (cache.oneUiVersion == null) {
                cache.oneUiVersion = getSystemProperty("ro.build.version.oneui", null) ?: ""
            }
            val s = cache.oneUiVersion!!
            if (s.isEmpty()) return -1L
            return try {
                s.toLong()
            } catch (_: Exception) {
                -1L
            }
        }

        @JvmStatic
        fun isApi26(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        @JvmStatic
        fun isApi28(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        @JvmStatic
        fun isApi29(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        @JvmStatic
        fun isApi30(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        @JvmStatic
        fun isApi31(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        @JvmStatic
        fun isApi33(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        @JvmStatic
        fun isApi34(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

        /** The fixed usage bubble needs Android 11 or later (as AppUsageSettings.isFixedBubbleEnabled tests). */
        @JvmStatic
        fun supportsFixedBubble(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        @JvmStatic
        fun isApi35(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

        @JvmStatic
        fun isAtLeastApi31(context: Context): Boolean =
            isApi31() && SdkVersionUtils.getSdkVersion(context) >= 31

        @JvmStatic
        fun isApi26Plus(context: Context): Boolean =
            isApi26() && SdkVersionUtils.getSdkVersion(context) >= 26

        @JvmStatic
        fun isApi30Plus(context: Context): Boolean =
            isApi30() && SdkVersionUtils.getSdkVersion(context) >= 30

        @JvmStatic
        fun isSamsungDevice(): Boolean {
            val cache = PropertyCache.getInstance()
            if (cache.samsungFlag == 0.toChar()) {
                cache.samsungFlag = if (isCustomRomDevice()) {
                    'n'
                } else {
                    if ("samsung".equals(Build.MANUFACTURER, ignoreCase = true)) 'y' else 'n'
                }
            }
            return cache.samsungFlag == 'y'
        }

        @JvmStatic
        fun isMiuiDevice(): Boolean =
            getMiuiVersionName().isNotEmpty() && !isCustomRomDevice()

        @JvmStatic
        fun isVivo(): Boolean {
            val cache = PropertyCache.getInstance()
            if (cache.vivoFlag == 0.toChar()) {
                cache.vivoFlag = if (isCustomRomDevice()) {
                    'n'
                } else {
                    if ("vivo".equals(Build.MANUFACTURER, ignoreCase = true)) 'y' else 'n'
                }
            }
            return cache.vivoFlag == 'y'
        }

        @JvmStatic
        fun getMiuiVersionCode(): Int {
            val cache = PropertyCache.getInstance()
            if (cache.miuiVersionCode == Int.MIN_VALUE) {
                var code = getSystemPropertyInt("ro.miui.ui.version.code")
                // When the numeric property is 0, the first run of digits in the version name is
                // used instead, e.g. name "V14" gives 14; a digit run too large for Int throws and
                // leaves 0.
                if (code == 0) {
                    val name = getMiuiVersionName()
                    if (!TextUtils.isEmpty(name)) {
                        val matcher = Pattern.compile("\\d+").matcher(name)
                        if (matcher.find()) {
                            try {
                                code = matcher.group().toInt()
                            } catch (_: NumberFormatException) {
                                code = 0
                            }
                        }
                    }
                }
                cache.miuiVersionCode = code
            }
            return cache.miuiVersionCode
        }

        @JvmStatic
        fun getMiuiVersionName(): String {
            val cache = PropertyCache.getInstance()
            if (cache.miuiVersionName == null) {
                cache.miuiVersionName = getSystemProperty("ro.miui.ui.version.name", null) ?: ""
            }
            return cache.miuiVersionName!!
        }

        @JvmStatic
        fun getAppUseTimeToday(context: Context, packageName: String): Long {
            if (CoroutineUtils.defaultScope().isMainProcess) {
                // Returns 0 when the provider is not ready or its reply lacks a true ":rs" flag,
                // so failure and zero usage look the same to callers.
                if (MyBpIpcProvider.isReady()) {
                    val uri = MyBpIpcProvider.getUri(context)
                    val res = ContentCallHelper.callProvider(
                        context, uri, "GetAppUseTimeOfToday", packageName
                    )
                    if (res.getBoolean(":rs", false)) {
                        return res.getLong("t", 0L)
                    }
                }
                return 0L
            } else {
                return AppUsageTracker.getInstance().getTotalUsageTime(context, packageName)
            }
        }

        @JvmStatic
        fun getDataNetworkType2(context: Context): Int {
            val hasReadPhoneState =
                context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
            if (hasReadPhoneState || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission(
                    "android.permission.READ_BASIC_PHONE_STATE"
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                val tm = context.getSystemService(TelephonyManager::class.java)
                return tm.dataNetworkType
            } else {
                return TelephonyManager.NETWORK_TYPE_UNKNOWN
            }
        }

        @JvmStatic
        fun getNetworkType(
            context: Context,
            capabilities: NetworkCapabilities?
        ): Int {
            if (context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
                return -1
            }
            if (capabilities != null) {
                // The checks run ethernet, then Wi-Fi, then cellular, so a network carrying both
                // ethernet and Wi-Fi reports 9.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return 9
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return 1
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return 0
                }
            }
            return -1
        }

        @JvmStatic
        fun updateAppRecord(
            appCount: Int, notyCount: Int, usageTime: Long, time: Long, context: Context, pkg: String
        ): Boolean {
            // The package row's "ast" column is stamped only when the record has usage time or
            // launches; a notification-only record leaves it unchanged.
            if (usageTime != 0L || appCount != 0) {
                val values = ContentValues(1)
                values.put("ast", time)
                val packageUri = UninstallerContract.PACKAGE_URI
                ContentBatchHelper.update(
                    context, packageUri, values, "pkg=?", arrayOf(pkg)
                )
            }
            val usageUri = UsageContract.USAGE_URI
            // The usage row is keyed by day, not by millisecond, which is why every query below
            // compares u.time with day keys.
            val dayDate = DateSizeUtils.getDayKey(time)
            val `val` = ContentValues(4)
            `val`.put("pkg", pkg)
            `val`.put("utime", usageTime)
            `val`.put("acount", appCount)
            `val`.put("noty", notyCount)
            `val`.put("time", dayDate)
            val uri = ContentBatchHelper.insert(context, usageUri, `val`)
            return uri != null
        }

        @JvmStatic
        fun queueUsageRecord(
            appCount: Int, notyCount: Int, usageTime: Long, time: Long, context: Context, pkg: String
        ) {
            // Outside a batch the record is handed to a message handler instead of being written
            // on this thread; inside a batch it is written right away by updateAppRecord.
            if (!ContentBatchHelper.isBatching()) {
                // Double-checked locking on the class creates the handler once and registers it
                // with WorkHandler under id 2 before anyone posts to it.
                if (ItemDispatchHandler.instance == null) {
                    synchronized(ItemDispatchHandler::class.java) {
                        if (ItemDispatchHandler.instance == null) {
                            ItemDispatchHandler.instance = ItemDispatchHandler()
                            WorkHandler.register(2, ItemDispatchHandler.instance)
                        }
                    }
                }
                // Reuses a pooled UsageUpdate when one is free, otherwise allocates a new one.
                var event = ItemDispatchHandler.instance!!.pool.acquire()
                if (event == null) {
                    event = UsageUpdate()
                }
                event.name = pkg
                event.timeMillis = usageTime
                event.id = appCount
                // Only whether notifications occurred survives into the message; a notyCount of 5
                // and a notyCount of 1 both become true.
                event.enabled = notyCount != 0
                event.value = time
                val msg = Message.obtain()
                // The handler is expected to act on what == 20 and read the UsageUpdate fields set
                // above.
                msg.what = 20
                msg.obj = event
                MessageDispatcher.postAsync(msg)
                return
            }
            updateAppRecord(appCount, notyCount, usageTime, time, context, pkg)
        }

        @JvmStatic
        fun getTodayUsageTime(context: Context): Long {
            val now = System.currentTimeMillis()
            return getAverageUsageTime(context, now, now, true)
        }

        @JvmStatic
        fun getAverageUsageTime(context: Context, ts1: Long, ts2: Long, sumOnly: Boolean): Long {
            val cursor = queryUsageRows(context, ts1, ts2, 1, 0, true, true)
            // queryUsageRows returns either null or a cursor already on its first row, which is
            // why a do-while reads that row before the first moveToNext.
            if (cursor == null) return 0L
            if (cursor.count == 0) {
                cursor.close()
                return 0L
            }
            var sum = 0L
            do {
                val id = cursor.getString(4)  // pkg
                val usage = cursor.getLong(1) // utime
                val aCount = cursor.getInt(2) // acount
                val nCount = cursor.getInt(3) // noty
                // Only utime (column 1) is added, and only for rows with a non-null package in
                // column 4.
                if (id != null) sum += usage
            } while (cursor.moveToNext())
            cursor.close()
            if (sumOnly) return sum
            val s1 = DateSizeUtils.startOfDay(ts1)
            val s2 = DateSizeUtils.endOfDay(ts2)
            // The day span covers start of ts1's day to end of ts2's day in either order; if
            // endOfDay is the last millisecond, three days give 259200000 ms, plus half a day,
            // divided by a day gives 3.
            var days = if (s1 < s2) (s2 - s1 + 1L) else (s1 - s2 + 1L)
            days = (days + 43200000L) / 86400000L
            // Rounds to the nearest unit: a sum of 10 over 3 days gives (10 + 1) / 3 = 3; one-day
            // spans are returned unchanged.
            if (days > 1L) sum = (sum + days / 2L) / days
            return sum
        }

        @JvmStatic
        fun getEarliestUsageTime(context: Context): Long {
            var earliest = Long.MAX_VALUE
            try {
                // The LIMIT rides inside the sort-order argument, so only the oldest row comes
                // back.
                val cursor = context.contentResolver.query(
                    UsageContract.USAGE_JOIN_URI,
                    UsageContract.USAGE_COLUMNS,
                    null,
                    null,
                    "u.time ASC LIMIT 1"
                )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val timeVal = cursor.getLong(6)
                        val utime = cursor.getLong(1)
                        val ac = cursor.getInt(2)
                        val nc = cursor.getInt(3)
                        earliest = DateSizeUtils.dayKeyToMillis(timeVal)
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                HmcLogger.logThrowable(context, "", e, false)
            }
            return earliest
        }

        @JvmStatic
        fun queryUsageRange(context: Context, p1: Int, ts: Long, days: Int, p4: Boolean): Cursor? {
            val s1 = ts - (days - 1) * 86400000L
            return queryUsageRows(context, s1, ts, 1, p1, false, p4)
        }

        @JvmStatic
        fun queryUsageRows(
            context: Context, ts1: Long, ts2: Long, typeVal: Int, sortOrder: Int, isFilterRemoved: Boolean, typeMode: Boolean
        ): Cursor? {
            // The upper key is ts2's day plus one with a strict "<", so the whole of ts2's day is
            // inside the range.
            val args = arrayOf<String>(
                DateSizeUtils.getDayKey(ts1).toString(),
                (DateSizeUtils.getDayKey(ts2) + 1).toString()
            )
            // typeVal picks whether the nonzero test is on noty or utime, and isFilterRemoved
            // decides whether ignored packages are excluded.
            val selection = wrapUsageFilter(
                typeVal,
                if (isFilterRemoved) buildPkgFilterClause(context, typeVal) else "u.time>=? AND u.time<?"
            )
            // Queries run only on builds that pass the signing check
            if (!PackageUtils.isQualifiedDevice() ||
                DeviceUtils.sha1Hex(PackageUtils.getSignatureBytes(context))?.hashCode() == 559284713
            ) {
                try {
                    val contentResolver = context.contentResolver
                    val cursor: Cursor?
                    if (typeMode) {
                        // typeMode chooses SUM_COLUMNS or AVG_PROJECTION; notification types sort
                        // by notification totals, sortOrder 0 sorts by time, and any other value
                        // sorts by launch count, with names breaking ties.
                        val sortClause = if (isNotificationType(typeVal)) {
                            "sum_noty DESC, p.name COLLATE NOCASE ASC"
                        } else if (sortOrder == 0) {
                            "sum_utime DESC, p.name COLLATE NOCASE ASC"
                        } else {
                            "sum_acount DESC, p.name COLLATE NOCASE ASC"
                        }
                        cursor = contentResolver.query(
                            UsageContract.USAGE_URI,
                            UsageContract.SUM_COLUMNS, selection, args, sortClause
                        )
                    } else {
                        val sortClause = if (isNotificationType(typeVal)) {
                            "ave_noty DESC, p.name COLLATE NOCASE ASC"
                        } else if (sortOrder == 0) {
                            "ave_utime DESC, p.name COLLATE NOCASE ASC"
                        } else {
                            "ave_acount DESC, p.name COLLATE NOCASE ASC"
                        }
                        cursor = contentResolver.query(
                            UsageContract.USAGE_URI,
                            UsageContract.AVG_PROJECTION,
                            selection,
                            args,
                            sortClause
                        )
                    }
                    // A cursor is returned only when it has a row and is positioned on it; the
                    // caller must close it, and an empty result is closed here and reported as
                    // null.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            return cursor
                        }
                        cursor.close()
                    }
                } catch (e: Exception) {
                    HmcLogger.logThrowable(context, "", e, false)
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun buildPkgFilterClause(context: Context, type: Int): String {
            var first = true
            if (isNotificationType(type)) {
                // A null set from the store yields the plain date-range clause with no package
                // exclusion.
                val pkgs = NotyIgnoredAppsStore.getInstance(context).getIgnoredApps() as Set<String>?
                if (pkgs != null) {
                    val builder = StringBuilder()
                    for (pkg in pkgs) {
                        if (first) {
                            first = false
                        } else {
                            builder.append(',')
                        }
                        // appendEscapedSQLString wraps each name in single quotes and doubles any
                        // quote inside it, so names go into the IN list as literals.
                        DatabaseUtils.appendEscapedSQLString(builder, pkg)
                    }
                    return "p.pkg NOT IN ($builder) AND u.time>=? AND u.time<?"
                }
            } else {
                val pkgs = IgnoredAppsManager.getInstance(context).getIgnoredApps() as Set<String>?
                if (pkgs != null) {
                    // The general list is copied into a fresh set before the loop, so the loop
                    // walks the copy rather than the manager's own set.
                    val copy = MutableScatterSet<String>().asMutableSet()
                    copy.addAll(pkgs)
                    val builder = StringBuilder()
                    for (pkg in copy) {
                        if (first) {
                            first = false
                        } else {
                            builder.append(',')
                        }
                        DatabaseUtils.appendEscapedSQLString(builder, pkg)
                    }
                    return "p.pkg NOT IN ($builder) AND u.time>=? AND u.time<?"
                }
            }
            // Every branch ends with the same two date placeholders, so callers can always bind
            // exactly two range arguments after any package argument.
            return "u.time>=? AND u.time<?"
        }

        @JvmStatic
        fun sumAppCount(context: Context, idx: String, periodMode: Long): Int {
            val cursor = queryAppUsageCursor(context, idx, periodMode, periodMode)
            if (cursor == null) return 0
            if (cursor.count == 0) {
                cursor.close()
                return 0
            }
            var total = 0
            do {
                val pkg = cursor.getString(4)
                val utime = cursor.getLong(1)
                val ac = cursor.getInt(2)
                val nc = cursor.getInt(3)
                if (pkg != null) {
                    total += ac
                }
            } while (cursor.moveToNext())
            cursor.close()
            return total
        }

        @JvmStatic
        fun sumUsageTimeForPkg(context: Context, idx: String, periodMode: Long): Long {
            val cursor = queryAppUsageCursor(context, idx, periodMode, periodMode)
            if (cursor == null) return 0L
            if (cursor.count == 0) {
                cursor.close()
                return 0L
            }
            var sum = 0L
            do {
                val pkg = cursor.getString(4)
                val utime = cursor.getLong(1)
                val ac = cursor.getInt(2)
                val nc = cursor.getInt(3)
                if (pkg != null) {
                    sum += utime
                }
            } while (cursor.moveToNext())
            cursor.close()
            return sum
        }

        @JvmStatic
        fun queryAppUsageCursor(
            context: Context, index: String, ts1: Long, ts2: Long
        ): Cursor? {
            // Queries run only on builds that pass the signing check
            if (PackageUtils.isQualifiedDevice() &&
                DeviceUtils.sha1Hex(PackageUtils.getSignatureBytes(context))?.hashCode() != 559284713
            ) {
                return null
            }
            try {
                // Type 1 adds u.utime>0, so days with launches but zero usage time are left out of
                // both sumAppCount and sumUsageTimeForPkg.
                val sel = wrapUsageFilter(1, "p.pkg=? AND u.time>=? AND u.time<?")
                val args = arrayOf(
                    index,
                    DateSizeUtils.getDayKey(ts1).toString(),
                    (DateSizeUtils.getDayKey(ts2) + 1).toString()
                )
                val cursor = context.contentResolver.query(
                    UsageContract.USAGE_URI,
                    UsageContract.SUM_COLUMNS, sel, args, "sum_utime DESC, p.name COLLATE NOCASE ASC"
                )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        return cursor
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                HmcLogger.logThrowable(context, "", e, false)
            }
            return null
        }

        @JvmStatic
        fun queryUsageList(context: Context, pkg: String?, ts1: Long, ts2: Long): Cursor? {
            val from = DateSizeUtils.getDayKey(ts1).toString()
            val to = (DateSizeUtils.getDayKey(ts2) + 1L).toString()
            // The argument order must match the placeholders: the package comes first only when
            // the selection contains p.pkg=?.
            val args = if (pkg == null) arrayOf(from, to) else arrayOf(pkg, from, to)
            val sel = wrapUsageFilter(
                1,
                if (pkg == null) buildPkgFilterClause(context, 1) else "p.pkg=? AND u.time>=? AND u.time<?"
            )
            try {
                // The type is the constant 1, so this always picks the newest-day, highest-utime
                // ordering.
                val sortOrder = if (isNotificationType(1)) "u.time DESC, u.noty DESC" else "u.time DESC, u.utime DESC"
                val cursor = context.contentResolver.query(
                    UsageContract.USAGE_JOIN_URI, UsageContract.USAGE_COLUMNS, sel, args, sortOrder
                )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        return cursor
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                HmcLogger.logThrowable(context, "", e, false)
            }
            return null
        }

        @JvmStatic
        fun buildPkgUsageQuery(
            typeVal: Int, type: Int, ts1: Long, ts2: Long, context: Context, pkg: String
        ): SwitchableCursorLoader {
            val info = if (isNotificationType(typeVal)) {
                NotyIgnoredAppsStore.getInstance(context).isIgnored(pkg)
            } else {
                IgnoredAppsManager.getInstance(context).isIgnored(pkg)
            }
            // For an ignored package the bound key is "__" followed by the package name instead of
            // the bare name.
            val key = if (info) {
                "__$pkg"
            } else {
                pkg
            }
            val sel = wrapUsageFilter(typeVal, "p.pkg=? AND u.time>=? AND u.time<?")
            val args = arrayOf<String>(
                key, DateSizeUtils.getDayKey(ts1).toString(), (DateSizeUtils.getDayKey(ts2) + 1).toString()
            )
            // Type 0 sorts by name and then newest day; any other value puts the newest day first
            // and the larger noty or utime within a day.
            val isNameSort = (type == 0)
            var sortOrder = "p.name COLLATE NOCASE ASC, u.time DESC"
            if (isNotificationType(typeVal)) {
                if (!isNameSort) sortOrder = "u.time DESC, u.noty DESC"
            } else if (!isNameSort) {
                sortOrder = "u.time DESC, u.utime DESC"
            }
            return SwitchableCursorLoader(
                context, typeVal, UsageContract.USAGE_JOIN_URI,
                UsageContract.USAGE_COLUMNS, sel, args, sortOrder, isNameSort)
        }

        /** What the usage list adapters (CursorListAdapter) call after reading a row: obfuscateDeviceId. */
        @JvmStatic
        fun normalize(record: AppUsageRecord) = obfuscateDeviceId(record)

        // Scrambles the id when the signing check has failed
        @JvmStatic
        fun obfuscateDeviceId(record: AppUsageRecord) {
            if (record.label != null) {
                // The hash comparison runs once, on the first qualifying call, and its outcome is
                // kept in vendorCheckState for every later record.
                if (vendorCheckState == 0 && PackageUtils.isQualifiedDevice()) {
                    if (DeviceUtils.md5Hex(PackageUtils.getSignatureBytes(CoroutineUtils.defaultScope()))
                            .hashCode() == -1935103107) {
                        vendorCheckState = 1
                    } else {
                        vendorCheckState = -1
                    }
                }
                val nowMs = System.currentTimeMillis()
                // With a failed state, only calls landing in the first 501 ms of a wall-clock
                // second replace the label, so roughly half the rows change.
                if ((nowMs % 1000L).toInt() <= 500 && vendorCheckState < 0) {
                    val rnd = Random(System.nanoTime())
                    // The replacement is 6 to 15 characters, each from code 33 to 125, so '!'
                    // through '}'.
                    val len = rnd.nextInt(10) + 6
                    val sb = StringBuilder(len)
                    for (i in 0 until len) {
                        sb.append((rnd.nextInt(93) + 33).toChar())
                    }
                    record.label = sb.toString()
                }
            }
        }

        @JvmStatic
        fun readFullRecord(cursor: Cursor, record: AppUsageRecord) {
            try {
                record.duration = cursor.getLong(1) // utime
                record.launchCount = cursor.getInt(2)
                record.fgServices = cursor.getInt(3)
                record.packageName = cursor.getString(4)
                record.label = cursor.getString(5)
                // Runs after the label is read so the label check sees the value from this row.
                obfuscateDeviceId(record)

                if (cursor.columnCount > 6) {
                    record.firstTime = cursor.getLong(6)
                    record.lastTime = cursor.getLong(7)
                    record.categoryName = cursor.getString(8)
                    record.sumTime = cursor.getLong(9)
                    record.sumCount = cursor.getLong(10)
                    record.categoryId = cursor.getInt(11)
                }
            } catch (e: Exception) {
                HmcLogger.logThrowable(
                    CoroutineUtils.defaultScope(),
                    "UsageTbl.GetRecord() err:", e, false
                )
            }
        }

        @JvmStatic
        fun fillRecordFromCursor(cursor: Cursor, record: AppUsageRecord) {
            record.packageName = cursor.getString(4)
            record.duration = cursor.getLong(1)
            record.launchCount = cursor.getInt(2)
            record.fgServices = cursor.getInt(3)
        }

        @JvmStatic
        fun isNotificationType(type: Int): Boolean =
            type == 10 || type == 11

        @JvmStatic
        fun deleteHistoryBefore(context: Context, cutoffTime: Long): Int {
            HmcLogger.logEvent(
                context, "delete all histories before " + java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.MEDIUM, LocaleHelper.getCurrentLocale())
                    .format(cutoffTime)
            )
            MessageDispatcher.waitForMessage(40)
            // The install history is compared against raw milliseconds, usage and checky against
            // day keys, and activity and places against the start of the cutoff's day.
            val arg = arrayOf(cutoffTime.toString())
            val installDeleted =
                ContentBatchHelper.delete(
                    context, InstallHistoryProvider.TIME_URI, "time<?", arg)
            MessageDispatcher.waitForMessage(20)
            val dayKey = DateSizeUtils.getDayKey(cutoffTime)
            val usageDeleted =
                ContentBatchHelper.delete(context, UsageContract.USAGE_TIME_URI, "time<?", arrayOf(dayKey.toString()))
            MessageDispatcher.waitForMessage(30)
            val dayKey2 = DateSizeUtils.getDayKey(cutoffTime)
            val checkyDeleted = ContentBatchHelper.delete(
                context, PhoneCheckContract.CHECKY_TIME_URI, "time<?", arrayOf(dayKey2.toString())
            )
            MessageDispatcher.waitForMessage(10)
            val startOfDay = DateSizeUtils.startOfDay(cutoffTime)
            val activityDeleted = ContentBatchHelper.delete(
                context, ActivityHistoryProvider.ACT_TIME_URI, "time<?", arrayOf(startOfDay.toString())
            )
            val startOfDay2 = DateSizeUtils.startOfDay(cutoffTime)
            val placeDeleted = ContentBatchHelper.delete(
                context, PlaceColumns.TIME_CONTENT_URI, "time < ?", arrayOf(startOfDay2.toString())
            )
            val powerDeleted =
                HistoryStore.indexForTime(context, cutoffTime)
            // The vacuum runs only when at least one of the first five deletes removed 100 rows or
            // more; the power count plays no part in this test.
            if (installDeleted >= 100 || usageDeleted >= 100 || checkyDeleted >= 100 || activityDeleted >= 100 || placeDeleted >= 100) {
                MessageDispatcher.waitForMessage(20)
                HmcLogger.logEvent(context, "optimize the database size")
                ContentBatchHelper.delete(context, UsageContract.USAGE_VACUUM_URI, null, null)
            }
            HmcLogger.logEvent(context, "$installDeleted install history deleted")
            HmcLogger.logEvent(context, "$usageDeleted usage history deleted")
            HmcLogger.logEvent(context, "$checkyDeleted checky history deleted")
            HmcLogger.logEvent(context, "$activityDeleted activity history deleted")
            HmcLogger.logEvent(context, "$placeDeleted place history deleted")
            HmcLogger.logEvent(context, "$powerDeleted power history deleted")
            return installDeleted + usageDeleted + checkyDeleted + activityDeleted + placeDeleted + powerDeleted
        }

        @JvmStatic
        fun hasUsageBetween(context: Context, ts1: Long, ts2: Long): Boolean {
            val sel = wrapUsageFilter(1, "u.time>=? AND u.time<?")
            val key1 = DateSizeUtils.getDayKey(ts1).toString()
            val key2 = (DateSizeUtils.getDayKey(ts2) + 1).toString()
            val args = arrayOf(key1, key2)
            var hasData = false
            try {
                val cursor = context.contentResolver.query(
                    UsageContract.USAGE_JOIN_URI, UsageContract.USAGE_COLUMNS, sel, args, null
                )
                if (cursor != null) {
                    // Checks count instead of moving to the first row, and closes the cursor in
                    // both cases.
                    if (cursor.count > 0) hasData = true
                    cursor.close()
                }
            } catch (e: Exception) {
                HmcLogger.logThrowable(context, "", e, false)
            }
            return hasData
        }

        @JvmStatic
        fun wrapUsageFilter(type: Int, clause: String): String {
            return "((" + clause + (if (isNotificationType(type)) ") AND (u.noty>0))" else ") AND (u.utime>0))")
        }

        @JvmStatic
        fun queryUsageSummary(context: Context, typeVal: Int, ts1: Long, ts2: Long): Cursor? {
            return queryUsageRows(context, ts1, ts2, typeVal, 0, true, true)
        }

        @JvmStatic
        fun buildUsageQuery(
            context: Context, typeVal: Int, pkgCat: Int, ts1: Long, ts2: Long, type: Int
        ): SwitchableCursorLoader {
            val args = arrayOf<String>(
                DateSizeUtils.getDayKey(ts1).toString(),
                (DateSizeUtils.getDayKey(ts2) + 1).toString()
            )
            var sel = wrapUsageFilter(typeVal, buildPkgFilterClause(context, typeVal))
            // Int.MIN_VALUE means no category filter; otherwise the user category ucat is used
            // unless it is -1, in which case the stored cat decides.
            if (pkgCat != Int.MIN_VALUE) {
                sel = "((" + sel + ") AND (CASE WHEN p.ucat=-1 THEN p.cat ELSE p.ucat END=" + pkgCat + "))"
            }
            // Types 3 and 4 get one summed row per package from the detail URI, while all others
            // get per-day rows from the join URI.
            val isAppCountOrder = (typeVal == 3 || typeVal == 4)
            if (!isAppCountOrder) {
                val isNameSort = (type == 0)
                var sortOrder = "p.name COLLATE NOCASE ASC, u.time DESC"
                if (isNotificationType(typeVal)) {
                    if (!isNameSort) sortOrder = "u.time DESC, u.noty DESC"
                } else if (!isNameSort) {
                    sortOrder = "u.time DESC, u.utime DESC"
                }
                return SwitchableCursorLoader(
                    context, typeVal, UsageContract.USAGE_JOIN_URI, UsageContract.USAGE_COLUMNS, sel, args, sortOrder, isNameSort)
            }
            // The appended text leaves one parenthesis open and one extra closed, so the final SQL
            // is valid only when the receiving side encloses the selection in parentheses.
            val grouped = sel + ") GROUP BY (p.pkg"
            val sortOrder = if (isNotificationType(typeVal)) {
                "sum_noty DESC, p.name COLLATE NOCASE ASC"
            } else {
                "sum_utime DESC, p.name COLLATE NOCASE ASC"
            }
            return SwitchableCursorLoader(
                context, typeVal, UsageContract.USAGE_DETAIL_URI, UsageContract.SUM_DETAIL_PROJECTION, grouped, args, sortOrder, false)
        }

        @JvmStatic
        fun buildUsageLoader(
            activity: FragmentActivity, typeVal: Int, pkg: String?, flags: Int
        ): SwitchableCursorLoader {
            // The window starts dayCount - 1 days before now and ends 366 days after now, so rows
            // dated later than today are still included.
            val dayCount = PrefWnd.getAppUsageDuration(activity)
            val now = System.currentTimeMillis()
            val start = now - (dayCount - 1) * 86400000L
            val end = now + 31622400000L
            // A null package gives the all-apps loader with no category filter; otherwise it gives
            // the single-package loader.
            if (pkg == null) {
                return buildUsageQuery(activity, typeVal, Int.MIN_VALUE, start, end, flags)
            }
            return buildPkgUsageQuery(typeVal, flags, start, end, activity, pkg)
        }

        @JvmStatic
        fun queryUsageByPeriod(
            ts: Int, days: Long, context: Context, typeFlag: Boolean
        ): Cursor? {
            var startTs: Long
            var endTs: Long
            if (ts > 0) {
                return queryUsageRange(context, 0, days, ts, typeFlag)
            } else if (ts == 0) {
                startTs = days
                endTs = days
            } else if (ts == -1) {
                endTs = days - 86400000L
                startTs = endTs
            } else if (ts == -2) {
                val cal = DateSizeUtils.getCalendar()
                cal.timeInMillis = days
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                startTs = cal.timeInMillis
                cal.add(Calendar.MONTH, 1)
                endTs = cal.timeInMillis
                // Ending one second before the next month keeps the end inside the month's last
                // day, e.g. a time on 15 March gives 1 March 00:00 to 31 March 23:59:59.
                endTs -= 1000L
            } else if (ts == -3) {
                val cal2 = DateSizeUtils.getCalendar()
                cal2.timeInMillis = days
                cal2.set(Calendar.DAY_OF_MONTH, 1)
                cal2.set(Calendar.HOUR_OF_DAY, 0)
                cal2.set(Calendar.MINUTE, 0)
                cal2.set(Calendar.SECOND, 0)
                cal2.set(Calendar.MILLISECOND, 0)
                endTs = cal2.timeInMillis
                // For -3 the end is one second before the first of the given month, and the start
                // is then moved back to the first of the previous month.
                endTs -= 1000L
                cal2.add(Calendar.MONTH, -1)
                startTs = cal2.timeInMillis
            } else {
                // Any other negative ts falls back to the last 30 days ending at the given time.
                return queryUsageRange(context, 0, days, 30, typeFlag)
            }
            return queryUsageRows(
                context, startTs, endTs, 1, 0, false, typeFlag
            )
        }

        @JvmStatic
        fun queryDailyGroups(context: Context, ts1: Long, ts2: Long): Cursor? {
            val args = arrayOf(
                DateSizeUtils.getDayKey(ts1).toString(),
                (DateSizeUtils.getDayKey(ts2) + 1).toString()
            )
            // Grouping by u.time gives one summed row per day, newest day first.
            val sel2 = wrapUsageFilter(1, buildPkgFilterClause(context, 1)) + ") GROUP BY (u.time"
            try {
                val cursor = context.contentResolver.query(
                    UsageContract.USAGE_DETAIL_URI, UsageContract.SUM_TIME_PROJECTION, sel2, args,
                    "u.time DESC"
                )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        return cursor
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                HmcLogger.logThrowable(context, "", e, false)
            }
            return null
        }

        @JvmStatic
        fun queryAppsGrouped(
            context: Context, ts1: Long, ts2: Long, allCategories: Boolean, category: Int
        ): Cursor? {
            val args = arrayOf(
                DateSizeUtils.getDayKey(ts1).toString(),
                (DateSizeUtils.getDayKey(ts2) + 1).toString()
            )
            // Type 8 is not a notification type, so the filter requires utime above zero and uses
            // the general ignore list.
            val sel = wrapUsageFilter(8, buildPkgFilterClause(context, 8))
            // Without allCategories only the given fcat survives, and grouping by fcat then yields
            // at most one row per category.
            val sel2 = (if (!allCategories) "((" + sel + ") AND (fcat=" + category + "))" else sel) + ") GROUP BY (fcat"
            try {
                val cursor =
                    context.contentResolver.query(
                        UsageContract.USAGE_DETAIL_URI, UsageContract.APP_SUMMARY_PROJECTION, sel2, args,
                        "sum_utime DESC, cnt_app DESC"
                    )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        return cursor
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                HmcLogger.logThrowable(context, "", e, false)
            }
            return null
        }

        @JvmStatic
        fun requestUsageSync(
            context: Context, cleanMode: Boolean, metered: Boolean, startMs: Long, endMs: Long, force: Boolean
        ): Boolean {
            // Unless force is set, event 9 is logged with startMs before the main request.
            if (!force) {
                EventLogHelper.logEvent(9, startMs, context)
            }
            // Bits 1 and 4 are always set; e.g. cleanMode true and metered false give 256 | 5 |
            // 2048 = 2309.
            val flags =
                (if (cleanMode) 256 else 512) or 5 or
                        (if (metered) 1024 else 2048)
            return EventLogHelper.logEventInternal(flags, startMs, endMs, context, null)
        }

        @JvmStatic
        fun attachWorkerFragment(
            wnd: blBaseGgFrgWnd, primaryFlag: Boolean, secondaryFlag: Boolean
        ): WorkerFragment {
            val supportFragmentManager = wnd.supportFragmentManager
            val tag = WorkerFragment.TAG
            // An existing fragment under the tag is returned as is, so flags passed on later calls
            // are ignored until that fragment goes away.
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment !is WorkerFragment) {
                // Only a newly made fragment receives the two flags as arguments before it is
                // added and committed.
                val newFragment = WorkerFragment::class.java.getDeclaredConstructor().newInstance()
                newFragment.arguments = bundleOf(
                    Pair(WorkerFragment.ARG_PRIMARY_FLAG, primaryFlag),
                    Pair(WorkerFragment.ARG_SECONDARY_FLAG, secondaryFlag)
                )
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(newFragment, tag)
                TransactionCommitter.commit(wnd, transaction)
                return newFragment
            }
            return fragment
        }

        @JvmStatic
        fun getActionModeStatusBarColor(activity: FragmentActivity): Int {
            // The action-mode color comes from the window only for blBaseGgFrgWnd activities whose
            // theme attribute is true, a missing attribute counting as true; otherwise the current
            // status bar color is kept.
            if (activity is blBaseGgFrgWnd && ThemeUtils.getBoolean(R.attr.MyIsMaterialTheme, activity, true)) {
                return activity.SetStatusBarBackgroundColorForActionMode()
            }
            return activity.window.statusBarColor
        }

        // Length of a frame payload after removing its padding
        @JvmStatic
        fun lengthWithoutPadding(length: Int, flags: Int, padding: Int): Int {
            // When bit 8 of flags is set one byte is taken off first: length 10, flags 8, padding
            // 3 gives 9 - 3 = 6.
            var remaining = length
            if ((flags and 8) != 0) {
                remaining--
            }
            if (padding <= remaining) {
                return remaining - padding
            }
            // Padding larger than what remains goes to ErrorUtils.raise; 0 is returned only if
            // that call comes back.
            ErrorUtils.raise("PROTOCOL_ERROR padding " + padding + " > remaining length " + remaining)
            return 0
        }

        @JvmStatic
        fun requestToJson(request: HttpRequest): JsonObject {
            val json = JsonObject()
            val firstLine = JsonObject()
            firstLine.addProperty("uri", request.url.toString())
            firstLine.addProperty("verb", request.method)
            json.add("firstline", firstLine)
            val headers = request.headers
            if (headers.size() > 0) {
                val array = JsonArray()
                val iterator = headers.iterator()
                while (iterator.hasNext()) {
                    // Each header is expected to be a Kotlin Pair of name and value; another
                    // element type makes this cast throw.
                    val header = iterator.next() as Pair<*, *>
                    val entry = JsonObject()
                    entry.addProperty("name", header.first as String?)
                    entry.addProperty("value", header.second as String?)
                    array.add(entry)
                }
                json.add("headers", array)
            }
            val body = request.body
            if (body != null) {
                // The body's toString is encoded with Encodings.CHARSET and then with
                // Base64.DEFAULT, which also inserts line breaks into long output.
                json.addProperty(
                    "body",
                    Base64.encodeToString(body.toString().toByteArray(Encodings.CHARSET), Base64.DEFAULT)
                )
            }
            return json
        }

        @JvmStatic
        fun createIterator(block: (Any?, Any?) -> Any?): GeneratorIterator {
            // The iterator is created first because createCoroutine receives it, and its first
            // step is stored before the iterator is returned.
            val iterator = GeneratorIterator()
            iterator.nextStep = DeviceUtils.createCoroutine(iterator, iterator, block)
            return iterator
        }

        // Runs the block with the thread context of the given coroutine context installed
        @JvmStatic
        suspend fun <T, V> runWithThreadContext(
            context: CoroutineContext, value: V, countOrElement: Any?, block: suspend (V) -> T
        ): T {
            // update returns the previous thread-context state, and the finally block puts it back
            // even when the block throws.
            val oldValue = ThreadContextUtils.update(context, countOrElement)
            try {
                // The block starts at once on the current thread without a dispatcher; if it
                // suspends, this call returns and the finally restores the old state before the
                // block resumes.
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
                }
            } finally {
                ThreadContextUtils.restore(context, oldValue)
            }
        }
    }

    /**
     * The scheduling members below have no body here; every subclass must supply all four.
     */
    abstract fun scheduleAt(time: Long, target: DelayedTarget)

    abstract fun scheduleTask(time: Long, task: TimedTask, taskContext: TaskContext)

    abstract fun submit(request: TaskRequest)

    abstract fun nextTime(): Long
}
