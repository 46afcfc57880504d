/*
 * Stored AI summaries: entries is the summary history the screen lists (null until read), and
 * cleanText tidies a stored summary text the way DailySummaryGenerator tidies a model reply
 * (anything before the first Markdown header dropped, LaTeX arrows and signs made plain).
 */
package unnamed

object SummaryStore {
    @JvmField
    @Volatile
    var entries: List<Any?>? = null

    @JvmStatic
    fun cleanText(text: String): String {
        val trimmed = text.trim()
        val h2 = trimmed.indexOf("## ")
        val h1 = trimmed.indexOf("# ")
        val header = when {
            h2 != -1 && h1 != -1 -> minOf(h2, h1)
            h2 != -1 -> h2
            else -> h1
        }
        return DailySummaryGenerator.replaceLatexArrows(if (header > 0) trimmed.substring(header).trim() else trimmed)
    }
}
