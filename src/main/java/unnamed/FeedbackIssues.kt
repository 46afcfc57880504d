/*
 * The issue boxes ticked in the AI summary feedback dialog.
 */
package unnamed

data class FeedbackIssues(
    @JvmField val offensive: Boolean,
    @JvmField val inaccurate: Boolean,
    @JvmField val harmful: Boolean
)
