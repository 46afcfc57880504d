/*
 * The IO block of SocketPlatform.queryItems (withContext): kind 1 fills the list with the package names
 * of the app's package table (UninstallerContract.PACKAGE_URI, column "pkg"), in the provider's order.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ItemQueryBlock(private val context: Context, private val list: ArrayList<Any?>, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 1) { "ItemQueryBlock kind $kind" }
        context.contentResolver.query(UninstallerContract.PACKAGE_URI, arrayOf("pkg"), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        }
    }
}
