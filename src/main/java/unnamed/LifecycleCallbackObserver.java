/*
 * Calls AppIconLoader.refresh when the lifecycle event 靋 reaches this observer.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Forwards a lifecycle event to the callback.
 */
public final class LifecycleCallbackObserver implements DefaultLifecycleObserver {
    public final int mode;
    public final AppIconLoader callback;

    public LifecycleCallbackObserver(AppIconLoader callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void 靋(LifecycleOwner owner) {
        // Both switch branches call refresh, so mode does not change what happens.
        switch (mode) {
            case 0:
                callback.refresh();
                break;
            default:
                ColorContrastPreference preference = (ColorContrastPreference) this.target;
                // Unregisters only while listening and with prefs present, so a listener that was
                // never added is not removed.
                if (preference.listening) {
                    SharedPreferences sharedPreferences = preference.prefs;
                    if (sharedPreferences != null) {
                        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preference.prefListener);
                    }
                }
                return;
        }
    }
}
