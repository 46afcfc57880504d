/*
 * Passes SharedPreferences changes on to a handler. It first removes the changed key from the
 * handler's values map and then notifies with that key.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener, PreferenceChangeSource {
    public final NativeSharedPreferencesHandler handler;

    public PreferenceChangeListener(NativeSharedPreferencesHandler nativeSharedPreferencesHandler) {
        this.handler = nativeSharedPreferencesHandler;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key is ignored, so the handler's values map stays unchanged. Android sends a null
        // key when preferences are cleared.
        if (str != null) {
            NativeSharedPreferencesHandler nativeSharedPreferencesHandler = this.handler;
            // The entry is removed before notifying, so anything notified does not find the old
            // entry in values.
            nativeSharedPreferencesHandler.values.remove(str);
            nativeSharedPreferencesHandler.notifier.notifyChanged(str);
        }
    }
}
