/*
 * The value part of a keyed settings preference (PreferenceDslKt.addPreference's handler): a
 * composable (composer, changed) the page shows with the preference's sub-page (SettingsSearch
 * keeps it as the entry's valueFunction).
 */
package unnamed;

public interface PreferenceHandler extends BinaryInvoker {
}
