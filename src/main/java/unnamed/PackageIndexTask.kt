/*
 * Rebuilds the stored package table from the installed applications and then deletes icon files
 * that no stored package still claims. runRebuild runs a block on the main dispatcher, then a
 * block on the io dispatcher whose result must be a list, then another main block, and finally
 * waits for every job in that list. rebuildPackageList first marks every existing row with type 2.
 * It then writes fresh rows in batches of up to 100 through one reused array and starts one async
 * job per package. When reportProgress is set, it broadcasts a progress string every fifth
 * package.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * reportProgress only gates sendProgress; the database and icon work runs either way.
 */
class PackageIndexTask(context: Context, @JvmField val reportProgress: Boolean) {

    @JvmField
    val appContext: Context = context.applicationContext

    @JvmField
    val serviceHolder: Lazy<LocalBroadcastManager> = lazy { LocalBroadcastManager.getInstance(appContext) }

    companion object {
        @JvmField
        var sEnabled = false

        @JvmField
        // The other copy of AppScanner: its status action is the one AppScanner sends.
        val ACTION: String = AppScanner.ACTION_STATUS
    }

    /**
     * The four steps run strictly in order, each suspending until done. The io result is cast to
     * List, which throws if it is anything else. The method returns true whenever awaitAll returns
     * normally.
     */
    suspend fun runRebuild(): Boolean {
        // the same steps as AppScanner.rebuild: flag the rebuild, rebuild on io, clear the flag
        withContext(AppDispatchers.MAIN) { sEnabled = true }
        val results = try {
            withContext(AppDispatchers.IO) { rebuildPackageList(this, appContext) } as List<*>
        } finally {
            withContext(NonCancellable + AppDispatchers.MAIN) { sEnabled = false }
        }
        // wait for every per-package job started while rebuilding
        @Suppress("UNCHECKED_CAST")
        (results as List<kotlinx.coroutines.Deferred<*>>).awaitAll()
        return true
    }

    /**
     * Does nothing when reporting is off or the text is null; otherwise it sends extra "s" as 2
     * and the text under "t".
     */
    fun sendProgress(text: String?) {
        if (!reportProgress || text == null) {
            return
        }
        serviceHolder.value.sendBroadcast(
            Intent(ACTION)
                .putExtra("s", 2)
                .putExtra("t", text)
        )
    }

    fun rebuildPackageList(scope: CoroutineScope, context: Context): ArrayList<Any?> {
        val list = ArrayList<Any?>()

        // Without package visibility restrictions, or with QUERY_ALL_PACKAGES granted, the rebuild
        // proceeds; otherwise an empty list is returned and the database is untouched.
        if (!DeviceFeatures2.isPackageVisibilityRestricted() ||
            DeviceUtils2.hasPermission(context, "android.permission.QUERY_ALL_PACKAGES")
        ) {
            val pkgMan = PackageManagerHelper.packageManagerOf(context)
            if (pkgMan != null) {
                var installedApps: List<ApplicationInfo>? = null
                // A failure here is only logged; installedApps stays null, so no row is marked or
                // inserted.
                try {
                    installedApps = pkgMan.getInstalledApplications(0)
                } catch (ex: Throwable) {
                    DebugLog.logError(context, "RebuildPkgTask._Do", ex, false)
                }
                if (installedApps != null) {
                    run {
                        // A null selection updates every row of the packages table to type 2
                        // before the new rows are inserted.
                        val contentValues = ContentValues(1)
                        contentValues.put("type", 2)
                        ContentBatchHelper.update(
                            context,
                            UninstallerContract.PACKAGE_URI,
                            contentValues,
                            null,
                            null
                        )
                    }

                    // The count is one more than the number of apps, so 40 apps give a total of 41
                    // and the closing message reads "41 of 41".
                    val total = installedApps.size + 1
                    var packageCount = 0
                    var batchSize = 0
                    // The same array serves every batch; bulkInsert receives all 100 slots each
                    // time.
                    val setValues = arrayOfNulls<ContentValues>(100)

                    var applicationInfo: ApplicationInfo?
                    var packageName: String?

                    for (spi in installedApps) {
                        applicationInfo = spi
                        if (applicationInfo != null) {
                            packageName = applicationInfo.packageName
                            if (packageName != null) {
                                // A message goes out when packageCount is 0, 5, 10 and so on,
                                // showing packageCount + 1, so 40 apps produce "1 of 41", "6 of
                                // 41" … "36 of 41".
                                if (packageCount % 5 == 0) {
                                    sendProgress(
                                        context.getString(
                                            R.string.sync_progress_pkg_count,
                                            packageCount + 1,
                                            total
                                        )
                                    )
                                }
                                try {
                                    // If getPackageInfo throws, no slot is taken and no job is
                                    // started, but packageCount still advances below.
                                    val packageInfo =
                                        pkgMan.getPackageInfo(packageName, 0)
                                    // the slot is taken once the package info is known
                                    val index = batchSize++
                                    try {
                                        val versionCode = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(packageInfo)
                                        val lastUpdateTime =
                                            packageInfo.lastUpdateTime
                                        var versionName = packageInfo.versionName
                                        // A missing version name is stored as an empty string.
                                        if (versionName == null) {
                                            versionName = ""
                                        }
                                        // the package-table row, as AppScanner writes it (pkg, name, ver, vcode, time, aiflag, cat)
                                        setValues[index] = AppUtils3.buildPackageValues(
                                            packageName,
                                            UsageDb.getAppLabel(context, packageName),
                                            versionName,
                                            versionCode,
                                            lastUpdateTime,
                                            applicationInfo.flags,
                                            // the "cat" column: the app's category (API 26+), else -1 (as AppScanner)
                                            if (android.os.Build.VERSION.SDK_INT >= 26) applicationInfo.category else -1
                                        )
                                        // Each deferred job runs in the caller's scope on the io
                                        // dispatcher. It is collected so that runRebuild can await
                                        // it.
                                        val iconPkg: String = packageName
                                        val iconApp: ApplicationInfo = applicationInfo
                                        list.add(
                                            // the per-package job: keep the app's icon (AppScanner's icon job)
                                            scope.async(AppDispatchers.IO) {
                                                AppIconCache.save(context, iconPkg, iconApp)
                                            }
                                        )
                                    } catch (e: Exception) {
                                        setValues[index] = null
                                        DebugLog.logError(context, "RebuildPkgTask", e, false)
                                    }
                                } catch (exr: Exception) {
                                    DebugLog.logError(context, "RebuildPkgTask", exr, false)
                                }
                                // This counts every package with a name, including those whose
                                // lookup failed, so it can exceed the number of rows written.
                                ++packageCount
                                // A full batch of 100 is flushed and the index reset, so the next
                                // package overwrites slot 0.
                                if (batchSize == 100) {
                                    ContentBatchHelper.bulkInsert(
                                        context,
                                        UninstallerContract.PACKAGE_URI,
                                        setValues
                                    )
                                    batchSize = 0
                                }
                            }
                        }
                    }
                    this.sendProgress(
                        context.getString(
                            R.string.sync_progress_pkg_count,
                            total,
                            total
                        )
                    )
                    if (batchSize > 0) {
                        // clear the unused tail of the last batch
                        for (iii in batchSize until 100) {
                            setValues[iii] = null
                        }
                        ContentBatchHelper.bulkInsert(
                            context,
                            UninstallerContract.PACKAGE_URI,
                            setValues
                        )
                    }

                    // icon check
                    val imgSrcList = androidx.collection.mutableScatterSetOf<String>()
                    // Column 1 of each returned row is taken as a package name, and the value read
                    // from column 2 is discarded.
                    val ai = AppUtils3.queryPackageCursor(context, 3)
                    if (ai != null) {
                        packageName = null
                        do {
                            try {
                                ai.getString(2)
                                packageName = ai.getString(1)
                            } catch (ex: Exception) {
                                // unreadable row: the previous name is kept
                            }

                            // Null and empty names are skipped; a repeated name from an unreadable
                            // row is harmless because the registry is a set.
                            if (!TextUtils.isEmpty(packageName)) {
                                imgSrcList.add(packageName!!)
                            }
                        } while (ai.moveToNext())
                        ai.close()
                    }

                    // Only the names accepted by the filter are listed; each is turned into a key
                    // by Hashing.keyOf, and only non-empty keys are kept.
                    val files =
                        context.filesDir.list(PngFilter(1.toByte()))
                    val bb: MutableSet<String> = androidx.collection.MutableScatterSet<String>().asMutableSet()
                    if (files != null) {
                        for (f in files) {
                            val s =
                                f.removeSuffix(".png")
                            if (s.isNotEmpty()) {
                                bb.add(s)
                            }
                        }
                    }
                    val nameSet = bb
                    val iterator = nameSet.iterator()
                    // Any key not among the queried package names is deleted through IconBackup
                    // and logged.
                    while (iterator.hasNext()) {
                        val iz = iterator.next() as String
                        if (!imgSrcList.contains(iz)) {
                            AppIconCache.remove(context, iz)
                            DebugLog.log(
                                context,
                                "unused icon file found, delete [$iz]"
                            )
                        }
                    }
                }
            }
        }

        // The list holds the per-package deferred jobs. It is empty when visibility is restricted,
        // the package manager is unavailable or the installed-app query failed.
        return list
    }
}
