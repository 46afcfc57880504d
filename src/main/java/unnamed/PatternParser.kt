/*
 * Parses a subtype string and checks whether a legacy configuration step is still pending.
 * parseSubtype matches the leading subtype with ParsedSubtype.SUBTYPE_PATTERN. It then applies
 * PARAM_PATTERN again and again from where the last match ended, collecting keys and values into
 * one flat list. isLegacyConfigPending combines the app usage duration, LegacyConfigState and a
 * stored preference.
 */
package unnamed

import android.content.Context
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import java.util.Locale

abstract class PatternParser {

    companion object {
        var instance: PatternHolder? = null

        fun parseSubtype(widgetStrings: String): ParsedSubtype? {
            val subtypeMatcher = ParsedSubtype.SUBTYPE_PATTERN.matcher(widgetStrings)
            // lookingAt anchors the match at the start but need not consume all the input; the
            // rest of the string is parsed as parameters.
            if (subtypeMatcher.lookingAt()) {
                val subtypeQualifiedName = subtypeMatcher.group(1)!!.toLowerCase(Locale.US)
                val subtypeObjectName = subtypeMatcher.group(2)!!.toLowerCase(Locale.US)

                var index = subtypeMatcher.end()
                val params = ArrayList<String>()

                val paramMatcher = ParsedSubtype.PARAM_PATTERN.matcher(widgetStrings)
                // Each pass limits the matcher to the unparsed tail, and a tail the pattern cannot
                // match at its start throws.
                while (index < widgetStrings.length) {
                    paramMatcher.region(index, widgetStrings.length)
                    if (paramMatcher.lookingAt()) {
                        val key = paramMatcher.group(1)
                        // A match without a key group only moves index forward, skipping that
                        // text.
                        if (key == null) {
                            index = paramMatcher.end()
                            continue
                        }

                        // a quoted value loses its surrounding quotes
                        val value = if (paramMatcher.group(2) == null)
                            paramMatcher.group(3)
                        else if (paramMatcher.group(2).startsWith("'") &&
                            paramMatcher.group(2).endsWith("'") &&
                            paramMatcher.group(2).length > 2
                        )
                            // For example, 'abc' becomes abc, while '' has length 2 and is kept as
                            // it is.
                            paramMatcher.group(2)!!.substring(
                                1, paramMatcher.group(2).length - 1
                            )
                        else
                            paramMatcher.group(2)!!

                        // Keys and values alternate, so params ends up as [k1, v1, k2, v2, …].
                        params.add(key)
                        params.add(value)

                        index = paramMatcher.end()
                    } else
                        throw IllegalArgumentException("Parameter is not formatted correctly: \"" +
                            widgetStrings.substring(index) + "\" "
                            + "for: \"" + widgetStrings + "\"")
                }
                return ParsedSubtype(widgetStrings, params.toTypedArray())
            } else
                throw IllegalArgumentException(
                    "No subtype found for: \"" + widgetStrings + "\"")
        }

        fun isLegacyConfigPending(applicationContext: Context): Boolean {
            // Only a usage duration of 92 or less can be pending; above that the result is always
            // false.
            return if (AppUsageSettings.appUsageDuration <= 92) {
                val legacyState = LegacyConfigState.instance
                // It is pending when the state is not migrated and the flag is unset; otherwise
                // the stored boolean sluh in app_config decides, and it is true when the key is
                // absent.
                if (!legacyState.isMigrated(applicationContext) &&
                    !legacyState.flag.get()
                ) {
                    true
                } else
                    JsonPrefsRegistry.get(
                        applicationContext,
                        "app_config"
                    )!!.getBoolean("sluh", true)
            } else
                false
        }
    }
}
