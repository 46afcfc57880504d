package unnamed

import android.content.Context
import kotlinx.coroutines.withContext

object WidgetPreferenceStore : BackupFileUtils() {

    /**
     * The key is the class name plus ".su", e.g. "unnamed.WidgetPreferenceStore.su". Renaming the
     * class changes it.
     */
    @JvmField
    val stateKey: String = javaClass.name + ".su"

    suspend fun storeFlag(context: Context, key: String, flag: Boolean) {
        // the first step yields a result that the second step consumes on its own dispatcher
        val stored = withContext(eke.孌, StoreFlagCoroutine(flag, context, key))
        withContext(eke.鷖, FlagResultCoroutine(stored, context, 4))
    }
}
