/*
 * The app-list page role WebMessageBridge's search listener works on: its search menu item, the
 * search view in the bar (whose query tells whether search is active), and the list adapter whose
 * name filter narrows the apps to the typed text (null clears it).
 */
package unnamed

import android.view.MenuItem
import android.widget.Filter
import androidx.appcompat.widget.SearchView

interface AppListPage {
    val searchItem: MenuItem?
    val searchBar: SearchView?
    val adapter: NameFilterSource?

    /** The list adapter: nameFilter filters the rows by app name. */
    interface NameFilterSource {
        val nameFilter: Filter
    }
}
