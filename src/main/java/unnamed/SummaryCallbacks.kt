/*
 * Callbacks of the AI summary page shown in the screen's web view: text typed in the page,
 * full-screen changes and navigation events (e.g. "show_purchase_dlg").
 */
package unnamed

interface SummaryCallbacks {
    fun onTextChanged(text: String?)

    fun onFullScreenChanged(isFullScreen: Boolean)

    fun onNavigationEvent(navEvent: String?)
}
