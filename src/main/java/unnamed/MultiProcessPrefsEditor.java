/*
 * Editor of one multi-process preferences file (TaskSuspendLambda: the app list's "laa" update
 * time, the pinned apps, the package-database init marks): PrefsEditor's PrefStore mode under the
 * names the callers read. editor is the SharedPreferences.Editor in the owning process (null
 * elsewhere); values is the ContentValues buffer the provider path fills (null in the owning
 * process). commit writes through the editor, or sends the buffer to the provider.
 */
package unnamed;

public final class MultiProcessPrefsEditor {
    public final PrefsEditor delegate;
    public final Object editor;
    public final Object values;

    public MultiProcessPrefsEditor(MultiProcessPrefs prefs) {
        this.delegate = new PrefsEditor((PrefStore) prefs);
        this.editor = this.delegate.store;
        this.values = this.delegate.output;
    }

    public void clear() {
        this.delegate.clear();
    }

    public void putLong(long value, String key) {
        this.delegate.putLong(value, key);
    }

    public void commit() {
        this.delegate.save(true);
    }
}
