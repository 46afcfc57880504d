/*
 * Rebuilds the provider's package table from the apps the package manager reports, saves each
 * app's icon, and deletes icon files that no row names any more. rebuild raises the shared
 * isRebuilding flag and runs the scan through an IO task. It clears the flag in a finally block,
 * even on cancellation, and then joins the icon-saving jobs that scanPackages returned.
 * scanPackages writes rows in batches of 100 and reports progress through sendProgress, which
 * sends a local broadcast only when the scanner was built with showProgress.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import androidx.collection.mutableScatterSetOf
import androidx.collection.MutableScatterSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorsaza.gphone.uninstaller.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppScanner {
    /**
     * Holds the application context rather than the one passed in, so the scanner can outlive the
     * caller's component.
     */
    @JvmField val context: Context
    @JvmField val showProgress: Boolean
    /**
     * Resolved on the first progress message only, so a scanner with showProgress false never
     * looks up the LocalBroadcastManager.
     */
    @JvmField val broadcastManager: Lazy<LocalBroadcastManager>

    constructor(context: Context, showProgress: Boolean) : super() {
        this.showProgress = showProgress
        this.context = context.applicationContext
        this.broadcastManager = lazy { LocalBroadcastManager.getInstance(context) }
    }

    companion object {
        /**
         * Status broadcast action, the class name plus ".su"; progress intents carry "s" = 2 and
         * the text under "t".
         */
        @JvmField
        val ACTION_STATUS: String = AppScanner::class.java.getName() + ".su"

        @JvmField
        var isRebuilding: Boolean = false

        /**
         * Returns true once the scan and every icon job it launched are done; an exception from
         * the scan still clears isRebuilding through the finally block and then propagates to the
         * caller.
         */
        suspend fun rebuild(scanner: AppScanner): Boolean {
            withContext(Dispatchers2.Default) {
                AppScanner.isRebuilding = true
            }

            // withContext returns only after every label job launched in its scope has finished,
            // so isRebuilding is cleared after them and the joins below find them complete.
            // The io block is TaskSuspendLambda #23: it stores the table's init state around
            // scanPackages and sends the status broadcasts ("s" 1 and 3).
            @Suppress("UNCHECKED_CAST")
            val list = try {
                withContext(Dispatchers2.IO, TaskSuspendLambda(scanner, null, 23) as suspend CoroutineScope.() -> List<Job>)
            } finally {
                // NonCancellable lets the flag be cleared even when the calling coroutine was
                // cancelled, which would otherwise make this withContext throw before its block
                // runs.
                withContext(NonCancellable + Dispatchers2.Default) {
                    AppScanner.isRebuilding = false
                }
            }

            list.forEach { it.join() }
            return true
        }

        /**
         * Returns the icon-saving jobs launched on scope for the caller to join; the list is empty
         * when the visibility check fails, the package manager is null or the app list cannot be
         * read.
         */
        @JvmStatic fun scanPackages(scanner: AppScanner, context: Context, scope: CoroutineScope): ArrayList<Job> {
            val jobList = ArrayList<Job>()

            // From Android 11 on, the installed-app list is filtered without QUERY_ALL_PACKAGES,
            // so the scan runs only with that permission; earlier versions need no check.
            if (!DeviceFeatures2.isROrLater() || DeviceUtils2.hasPermission(context, "android.permission.QUERY_ALL_PACKAGES")) {
                val manager = PackageManagerHelper.getPackageManager(context)

                if (manager != null) {
                    var arrApps: MutableList<ApplicationInfo?>? = null
                    try {
                        arrApps = manager.getInstalledApplications(0)
                    } catch (thr: Throwable) {
                        // A failure is logged and leaves arrApps null, which skips the whole
                        // rebuild, including the type update below.
                        Diagnostics2.logThrowable(context, "RebuildPkgTask._Do", thr, false)
                    }

                    if (arrApps != null) {
                        var values: ContentValues? = ContentValues(1)
                        values!!.put("type", 2)
                        // Sets "type" to 2 on the PACKAGE_URI rows with no selection, before any
                        // new row is inserted.
                        ContentBatchHelper.update(context, UninstallerContract.PACKAGE_URI, values, null, null)

                        // The progress total is one more than the app count, so the final "max of
                        // max" message comes only after the loop; with 10 apps max is 11, and
                        // progress goes out at i = 0 and 5 as 1 of 11 and 6 of 11.
                        val max = arrApps.size + 1
                        var i = 0

                        val arrValues = arrayOfNulls<ContentValues>(100)
                        var arrValuesCount = 0

                        for (apsCur in arrApps) {
                            val pkgName = apsCur?.packageName
                            if (pkgName == null) {
                                continue
                            }

                            // Only every fifth package sends progress; i counts every package with
                            // a name, including those whose info lookup fails below.
                            if (i % 5 == 0) {
                                scanner.sendProgress(
                                    context.getString(
                                        R.string.pg_build_app_list,
                                        i + 1,
                                        max
                                    )
                                )
                            }

                            try {
                                // getPackageInfo can throw for a package removed since the list
                                // was read; then no slot is used and the outer catch logs it.
                                val piCur = manager.getPackageInfo(pkgName, 0)
                                // The slot is taken even if building its values fails below
                                val valuesIndex = arrValuesCount
                                arrValuesCount++

                                try {
                                    val appName = UsageDb.getAppLabel(context, pkgName)
                                    var version = piCur.versionName
                                    if (version == null) {
                                        version = ""
                                    }

                                    values = AppUtils3.buildPackageValues(
                                        pkgName,
                                        appName,
                                        version,
                                        ProcessHelper.getVersionCode(piCur),
                                        piCur.lastUpdateTime, apsCur!!.flags,
                                        // the "cat" column: the app's category (API 26+), else undefined (-1)
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) apsCur.category else -1
                                    )

                                    arrValues[valuesIndex] = values

                                    // Each icon is saved in its own IO job on the caller's scope;
                                    // it is not awaited here but returned in jobList.
                                    val job = scope.launch(Dispatchers2.IO) {
                                        AppIconCache.save(context, pkgName, apsCur)
                                    }
                                    jobList.add(job)
                                } catch (exc: Exception) {
                                    // A failed slot stays counted but null, so bulkInsert receives
                                    // a null entry in that position.
                                    arrValues[valuesIndex] = null
                                    Diagnostics2.logThrowable(context, "RebuildPkgTask", exc, false)
                                }
                            } catch (exc: Exception) {
                                Diagnostics2.logThrowable(context, "RebuildPkgTask", exc, false)
                            }

                            i++
                            if (arrValuesCount == 100) {
                                // A full array of 100 is inserted and the count reset; the old
                                // entries stay in place and are overwritten by the next batch.
                                ContentBatchHelper.bulkInsert(context, UninstallerContract.PACKAGE_URI, arrValues)
                                arrValuesCount = 0
                            }
                        }

                        scanner.sendProgress(context.getString(R.string.pg_build_app_list, max, max))

                        if (arrValuesCount > 0) {
                            // Slots past the last filled one still hold values from the previous
                            // full batch, so they are nulled before the final insert; with 130
                            // apps, slots 0 to 29 hold new rows and 30 to 99 are cleared.
                            while (arrValuesCount < 100) {
                                arrValues[arrValuesCount] = null
                                arrValuesCount++
                            }
                            ContentBatchHelper.bulkInsert(context, UninstallerContract.PACKAGE_URI, arrValues)
                        }

                        // Collects the icon names still referenced, taken from column 1 of the
                        // rows that queryPackageCursor(context, 3) returns.
                        val set = mutableScatterSetOf<String>()
                        val cc = AppUtils3.queryPackageCursor(context, 3)

                        if (cc != null) {
                            var iconName: String? = null
                            do {
                                try {
                                    cc.getString(2)
                                    iconName = cc.getString(1)
                                } catch (exc: Exception) {
                                }

                                if (!TextUtils.isEmpty(iconName)) {
                                    set.add(iconName!!)
                                }
                            } while (cc.moveToNext())

                            cc.close()
                        }

                        // Lists the files in the app's files directory that PngFilter(1) accepts;
                        // each name minus ".png" is compared with the referenced names.
                        val flst = context.filesDir.list(PngFilter(1.toByte()))
                        val iconNameSet: MutableSet<String> = MutableScatterSet<String>().asMutableSet()

                        if (flst != null) {
                            for (ifNameCur in flst) {
                                val spName = ifNameCur.removeSuffix(".png")
                                val nameLen = spName.length
                                // A file named just ".png" gives an empty name and is skipped.
                                if (nameLen > 0) {
                                    iconNameSet.add(spName)
                                }
                            }
                        }

                        val iter = iconNameSet.iterator()
                        while (iter.hasNext()) {
                            val nameCur = iter.next()

                            // An icon file that no row references is removed through AppIconCache
                            // and reported through checkEnabled.
                            if (!set.contains(nameCur)) {
                                AppIconCache.remove(context, nameCur)
                                Diagnostics2.checkEnabled(context, "unused icon file found, delete [$nameCur]")
                            }
                        }
                    }
                }
            }

            return jobList
        }
    }

    /**
     * Text is dropped when showProgress is false or s is null; otherwise it goes out as status 2
     * with the text under "t".
     */
    fun sendProgress(s: String?) {
        if (showProgress && (s != null)) {
            broadcastManager.value.sendBroadcast(
                Intent(ACTION_STATUS).putExtra("s", 2).putExtra("t", s)
            )
        }
    }
}
