/*
 * Records and reads back install referrer data kept in the "_install_referrer" preferences.
 * reportReferrer stores the decoded referrer with click and install times, the install version,
 * and the package's last update time and version code. parseReferrer turns the stored referrer
 * into a key/value map. ensureReferrerRecorded compares the stored record with the installed
 * package and starts a new referrer connection when there is no record or the package has changed.
 */
package unnamed

import android.content.Context

import java.net.URLDecoder
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

object InstallReferrerHelper {

    @JvmField
    val config: ReferrerConfig = ReferrerConfig.DEFAULT

    @JvmStatic
    fun reportReferrer(clickTime: Long, beginTime: Long,
                       context: Context, referrerUrl: String?, installVersion: String?) {
        // A null referrer becomes empty and skips decoding. A decoding failure returns early, so
        // nothing is stored.
        var url = referrerUrl ?: ""
        if (url.isNotEmpty()) {
            try {
                url = URLDecoder.decode(url, "UTF-8")
            } catch (e: Throwable) {
                return
            }
        }
        val appInfo = PackageManagerHelper.getPackageInfo(
            PackageManagerHelper.getPackageManager(context),
            context.packageName,
            PackageManagerHelper.GET_PKG_FLAGS
        )
        // If the package info is unavailable, no record is written at all.
        if (null != appInfo) {
            val appUpdate = appInfo.lastUpdateTime
            val appVersion = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(appInfo)
            // Store the referrer together with the current package state
            val editor = SettingsEditor(JsonPrefsRegistry.get(context, "_install_referrer"))
            // SettingsEditor takes the value first and the key second.
            editor.putRawValue(url, "r")
            editor.putLongValue(clickTime, "rc")
            editor.putLongValue(beginTime, "ib")
            editor.putRawValue(installVersion, "iv")
            editor.putLongValue(appUpdate, "au")
            editor.putLongValue(appVersion, "av")
            // ensureReferrerRecorded treats the "u" key as proof that a record exists.
            editor.putLongValue(System.currentTimeMillis(), "u")
            editor.commitAll()
        }
    }

    @JvmStatic
    fun parseReferrer(context: Context): Map<String, String>? {
        // The stored referrer is a query string of key=value pairs joined by '&'
        val savedRef = JsonPrefsRegistry.get(context, "_install_referrer").getString("r")
        return if (savedRef.isNullOrEmpty()) {
            // No referrer stored
            null
        } else {
            val firstSegs = savedRef.split("&")
            val keyValues = LinkedHashMap<String, String>(firstSegs.size)
            for (seg in firstSegs) {
                // Only pieces with exactly one '=' are kept. For example, "s=x&bad&a=b=c&k=" gives
                // {s=x, k=""}: "bad" splits into one part and "a=b=c" into three.
                val pair = seg.split("=")
                if (pair.size == 2) {
                    keyValues.put(pair[0], pair[1])
                }
            }
            keyValues
        }
    }

    suspend fun ensureReferrerRecorded(context: Context) {
        if ((withContext(kotlinx.coroutines.Dispatchers.IO, (StartupDataLoader(
                    context,
                    null,
                    15.toByte()
                )) as suspend CoroutineScope.() -> Any?) as JsonPrefsStore).run {
                // It's recorded
                contains("u").let { recordedRef ->
                    if (!recordedRef) {
                        return@let false // Not recorded yet
                    }
                    val pkgInfo = PackageManagerHelper.getPackageInfo(
                        PackageManagerHelper.getPackageManager(context),
                        context.packageName,
                        PackageManagerHelper.GET_PKG_FLAGS
                    )
                    if (null != pkgInfo) {
                        val appUpdate = pkgInfo.lastUpdateTime
                        val appVersion = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(pkgInfo)
                        // The record counts as current only if both the update time and the
                        // version code match the stored values. A missing stored value reads as 0.
                        appUpdate == getLong(0L, "au") &&
                        appVersion == getLong(0L, "av")
                    } else {
                        // Ensure next time
                        false
                    }
                }
            }
        ) {
            // Already recorded for the installed package
        } else {
            // Connect to the install referrer service again
            @Suppress("SwallowedException")
            try {
                if (context == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                val client = com.android.installreferrer.api.InstallReferrerClient.newBuilder(context).build()
                // The listener receives the same client that opens the connection.
                client.startConnection(ReferrerStateListener(client, context))
            } catch (e: Throwable) {
                // Failures are ignored
            }
        }
    }
}
