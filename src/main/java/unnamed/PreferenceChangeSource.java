/*
 * Where a preference handler's key changes come from (PrefsAccess.createPreference reads it from
 * the handler in use): the native handler's SharedPreferences listener, or the multi-process
 * handler's store.
 */
package unnamed;

public interface PreferenceChangeSource {
}
