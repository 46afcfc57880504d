/*
 * The screen role AuthCallStep's search listener (kind 18) is given: a host with a search menu
 * item, the suggestion list it filters while the user types, and the search panel whose query
 * view tells whether a close request is answered.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import android.widget.Filter

interface SearchHost {
    val searchItem: MenuItem?
    val suggestionAdapter: SuggestionSource?
    val searchPanel: Panel?

    /** The suggestion list: its text filter narrows the rows to the typed text. */
    interface SuggestionSource {
        val textFilter: Filter
    }

    /** The open search panel; queryView is null until the panel shows its query field. */
    interface Panel {
        val queryView: View?
    }
}
