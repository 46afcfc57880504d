/*
 * First match of a pattern in a text, with its groups (groupValues(): whole match, then groups).
 */
package unnamed

object RegexMatcher {
    @JvmStatic
    fun find(regex: Regex, text: CharSequence): Match? = regex.find(text)?.let { Match(it.groupValues) }

    class Match(private val groups: List<String>) {
        fun groupValues(): List<String> = groups
    }
}
