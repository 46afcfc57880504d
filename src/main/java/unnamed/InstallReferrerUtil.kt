/*
 * Stores and reads install-referrer data in a dedicated preferences store. The referrer is
 * URL-decoded and saved with the click and install times, the app's last update time and version
 * code, and a save timestamp. Reading splits the saved referrer into query-style key/value pairs.
 * The refresh path keeps the saved data unless the app changed since, and otherwise starts an
 * install referrer client.
 */
package unnamed

import android.content.Context
import androidx.collection.MutableScatterMap
import java.net.URLDecoder

object InstallReferrerUtil {

    @JvmField
    val defaultMode = ReferrerMode.DEFAULT

    @JvmStatic
    fun storeReferrerData(referrerClickTime: Long, appInstallTime: Long, context: Context, referrer: String?, referrerVersion: String?) {
        var decodedReferrer = referrer ?: ""
        // A null or empty referrer skips decoding and is stored as an empty string.
        if (decodedReferrer.isNotEmpty()) {
            try {
                decodedReferrer = URLDecoder.decode(decodedReferrer, "UTF-8")
            } catch (e: Throwable) {
                // Nothing is stored when the referrer cannot be decoded
                return
            }
        }
        // Without package info, nothing is stored.
        val packageInfo = PackageManagerHelper.getPackageInfo(PackageManagerHelper.getPackageManager(context), context.packageName, PackageManagerHelper.DEFAULT_FLAGS) ?: return
        val lastUpdateTime = packageInfo.lastUpdateTime
        val versionCode = ProcessHelper.getVersionCode(packageInfo)
        val prefs = BillingClientHolder.open(context, "_install_referrer")
        val editor = PrefsEditor(prefs)
        editor.putString(decodedReferrer, "r")
        editor.putLong(referrerClickTime, "rc")
        editor.putLong(appInstallTime, "ib")
        editor.putString(referrerVersion, "iv")
        editor.putLong(lastUpdateTime, "au")
        editor.putLong(versionCode, "av")
        // The save time under "u" is what refreshReferrerIfUpdated checks to tell whether data
        // exists.
        editor.putLong(System.currentTimeMillis(), "u")
        editor.commit()
    }

    @JvmStatic
    fun readReferrerMap(context: Context): Map<String, String>? {
        val referrer = BillingClientHolder.open(context, "_install_referrer").getString("r")
        if (referrer == null || referrer.isEmpty()) {
            return null
        }
        val pairs = referrer.split("&")
        val map = MutableScatterMap<String, String>(pairs.size)
        for (pair in pairs) {
            val keyValue = pair.split("=")
            // Pairs without exactly one "=", such as "a" or "a=b=c", are dropped, and a repeated
            // key keeps its last value.
            if (keyValue.size == 2) {
                map[keyValue[0]] = keyValue[1]
            }
        }
        return map.asMap()
    }

    @JvmStatic
    suspend fun refreshReferrerIfUpdated(context: Context?) {
        val prefs = CoroutineUtils.withContext(Dispatchers2.io, ContextSuspendLambda(context, null, 7))
        var needsRefresh = true
        if (prefs.contains("u")) {
            val packageManager = PackageManagerHelper.getPackageManager(context!!)
            val packageInfo = PackageManagerHelper.getPackageInfo(packageManager, context.packageName, PackageManagerHelper.DEFAULT_FLAGS)

            if (packageInfo != null) {
                val lastUpdateTime = packageInfo.lastUpdateTime
                val versionCode = ProcessHelper.getVersionCode(packageInfo)
                // Refresh is skipped only when both the stored update time and the stored version
                // code match the installed package. A missing key reads as 0.
                if (lastUpdateTime == prefs.getLong(0L, "au") && versionCode == prefs.getLong(0L, "av")) {
                    needsRefresh = false
                }
            }
        }
        if (needsRefresh) {
            try {
                if (context == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                val client = InstallReferrerClientBridge(context)
                client.start(SwitchCallback(23, client))
            } catch (e: Throwable) {
            }
        }
    }
}
