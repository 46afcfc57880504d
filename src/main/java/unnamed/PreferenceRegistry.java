/*
 * The registry of a settings page that its groups (ComposeScope.registry) record keyed preferences
 * in (PreferenceDslKt.addPreference): entries maps each key to its PreferenceEntry, nextId numbers
 * the preferences given without a key. ItemRegistry is the page's registry; its namedItems is this
 * map (SettingsSearch searches it).
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class PreferenceRegistry {
    public int nextId;
    public final LinkedHashMap entries = new LinkedHashMap();
}
