/*
 * A keyed preference of a settings page as PreferenceDslKt.addPreference records it in the page's
 * registry: its title resource and title composable, the extra content, its value handler and
 * its change listener (SettingsSearch finds preferences by them).
 */
package unnamed;

public final class PreferenceEntry {
    public final int titleRes;
    public final Object title;
    public final Object extra;
    public final Object handler;
    public final Object listener;

    public PreferenceEntry(int titleRes, Object title, Object extra, Object handler, Object listener) {
        this.titleRes = titleRes;
        this.title = title;
        this.extra = extra;
        this.handler = handler;
        this.listener = listener;
    }
}
