/*
 * Reloads a CategoryFileFragment's items on the IO dispatcher while its progress bar shows. It
 * then shows either the list or the empty view, depending on the adapter's item count, and
 * refreshes the adapter.
 */
package unnamed

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListRefreshCoroutine(val host: CategoryFileFragment) {
    suspend fun run() {
        val context = host.requireContext()
        host.list.visibility = View.GONE
        host.emptyView.visibility = View.GONE
        host.progressBar.visibility = View.VISIBLE
        withContext(Dispatchers.IO) { host.loadItems(context) }
        host.progressBar.visibility = View.GONE
        // A missing adapter counts as zero items.
        if ((host.list.adapter?.itemCount ?: 0) == 0) {
            host.list.visibility = View.GONE
            host.emptyView.visibility = View.VISIBLE
        } else {
            host.list.visibility = View.VISIBLE
            host.emptyView.visibility = View.GONE
        }
        host.adapterDelegate.value.notifyDataSetChanged()
    }
}
