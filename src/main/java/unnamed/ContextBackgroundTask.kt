/*
 * The worker-dispatcher block of AppUsageSettings.runUsageWork. Kind 16: rebuilds the package table
 * through the helper RebuildPkgDailyWorker and RebuildPkgWorker share (doRebuildPkgWork, no change
 * check), after UsageReports.needsRefresh said a rebuild is due.
 */
package unnamed

import android.content.Context
import com.lorsaza.gphone.uninstaller.srvc.RebuildPkgDailyWorker
import kotlinx.coroutines.CoroutineScope

class ContextBackgroundTask(private val context: Context, private val completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {

    /** Kind 16 is the only one built. */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (kind == 16) RebuildPkgDailyWorker.rebuildHelper.doRebuildPkgWork(context, false)
        else throw IllegalArgumentException("ContextBackgroundTask kind $kind")
}
