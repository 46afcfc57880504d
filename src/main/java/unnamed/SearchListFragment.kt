/*
 * The list fragment role AuthCallStep's search listener (kinds other than 18) drives: a list with
 * a search bar in its menu (SearchViewController), a flag that is set while search mode is on,
 * the last query, the list filter and a switch for the list UI; getActivity is the Fragment's.
 */
package unnamed

import android.app.Activity

interface SearchListFragment {
    val searchBar: SearchViewController
    val searchFlag: SearchFlag
    val lastQuery: String?

    fun applyFilter(query: String?)

    fun setListUiEnabled(enabled: Boolean)

    fun getActivity(): Activity?

    /** Set while the list is in search mode. */
    class SearchFlag {
        @JvmField
        var active: Boolean = false
    }
}
