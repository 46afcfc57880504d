/*
 * The searchable grid fragment role ModeDispatcher's search listener (kind other than 9) works on: the
 * search bar in its menu (SearchViewController), the placeholder view that exists while the list
 * is shown, and the filterable adapter whose filter narrows the rows to the query (null clears it).
 */
package unnamed

import android.view.View
import android.widget.Filterable

interface SearchableGridFrg {
    val searchBar: SearchViewController?
    val placeholderView: View?
    val adapter: Filterable?
}
