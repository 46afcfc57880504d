/*
 * The changes of one preference key out of a handler's change source (PrefsAccess.createPreference).
 */
package unnamed;

public final class KeyChangeFilter {
    public final PreferenceChangeSource source;
    public final String key;
    public final byte kind;

    public KeyChangeFilter(PreferenceChangeSource source, String key, byte kind) {
        this.source = source;
        this.key = key;
        this.kind = kind;
    }
}
