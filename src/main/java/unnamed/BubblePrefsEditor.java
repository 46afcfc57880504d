/*
 * Collects changes to one BubblePrefs file and sends them with apply() as a single insert to the
 * preferences provider ("j" store), which writes them into the JSON file; then it notifies the
 * file's change URI. Floats go in as doubles, the number type the JSON store keeps.
 */
package unnamed;

import android.content.ContentValues;

public final class BubblePrefsEditor {
    public final BubblePrefs prefs;
    public final ContentValues values = new ContentValues();

    public BubblePrefsEditor(BubblePrefs prefs) {
        this.prefs = prefs;
    }

    public final BubblePrefsEditor putBoolean(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    public final BubblePrefsEditor putFloat(String key, float value) {
        values.put(key, (double) value);
        return this;
    }

    public final BubblePrefsEditor putInt(int value, String key) {
        values.put(key, value);
        return this;
    }

    public final BubblePrefsEditor putDouble(String key, double value) {
        values.put(key, value);
        return this;
    }

    public final void apply() {
        if (values.size() == 0) {
            return;
        }
        final ContentValues batch = new ContentValues(values);
        values.clear();
        try {
            PrefsContentProvider.insertValues(prefs.context, prefs.uriOf("key", "cs"), batch);
            prefs.context.getContentResolver().notifyChange(prefs.uriOf("key", "cec"), null);
        } catch (Exception ignored) {
            // A missing provider drops the change, as the provider helpers do.
        }
    }
}
