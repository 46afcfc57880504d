/*
 * A finished AI daily summary: the cleaned Markdown text, the model's name and the label shown
 * under it (model name plus the option or "(On-Device AI)"). DailySummaryGenerator returns it
 * (as SessionState2), SummaryViewModel rebuilds it from the stored files, RenderSuccess carries it.
 */
package unnamed

data class ListenerState(
    @JvmField val text: String,
    @JvmField val modelName: String,
    @JvmField val label: String
)

/** The generator's name for the same result. */
typealias SessionState2 = ListenerState
