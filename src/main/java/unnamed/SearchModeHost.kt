/*
 * The activity role of a SearchListFragment's host: its main UI (tabs, bars) is switched off while
 * the list is in search mode and back on when the search closes.
 */
package unnamed

interface SearchModeHost {
    fun setMainUiEnabled(enabled: Boolean)
}
