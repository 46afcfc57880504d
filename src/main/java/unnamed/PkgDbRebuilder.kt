/*
 * One rebuild of the package table from the installed packages (the daily and the on-request
 * rebuild workers through PkgDbMaintenance.startRebuild). Only one runs at a time: run returns
 * false at once while another is running. The table's init stamp in the no-backup preferences is
 * claimed first (PkgDbMaintenance.initPkgTable) and set to 0, "initialized", after the scan.
 */
package unnamed

import android.content.Context
import android.os.Build

import java.util.concurrent.atomic.AtomicBoolean

class PkgDbRebuilder(private val context: Context, private val force: Boolean) {

    suspend fun run(): Boolean {
        if (!RUNNING.compareAndSet(false, true)) {
            return false
        }
        try {
            if (PkgDbMaintenance.initPkgTable(context, force)) {
                AppScanner.rebuild(AppScanner(context, force))
                val editor = PrefsEditor(PrefsContentProvider.getPreferences(context, "no_backup_app"))
                editor.putLong(0L, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "init_pkg_db_v26" else "init_pkg_db_2")
                editor.apply()
                DebugLog.log(context, "DoRebuildPkgWork - package table rebuilt")
            }
        } finally {
            RUNNING.set(false)
        }
        return true
    }

    companion object {
        @JvmField
        val RUNNING = AtomicBoolean(false)
    }
}
