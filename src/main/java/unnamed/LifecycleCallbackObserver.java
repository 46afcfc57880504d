/*
 * Lifecycle observer whose reaction to the owner's destruction is picked by kind: 0 posts the
 * held AppEvent, 1 runs a DestroyAction, any other value stops a ColorContrastPreference
 * listening. (Merged with the other copy, LifecycleCallbackObserver.2.java, whose constructors
 * the callers use.)
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallbackObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    public LifecycleCallbackObserver(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    public LifecycleCallbackObserver(LifecycleOwner hostLifecycle, DestroyAction destroyAction) {
        this.kind = 1;
        this.target = destroyAction;
        // Registers itself during construction, so callers must not add it to the lifecycle again.
        hostLifecycle.getLifecycle().addObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                AppEventBus2.INSTANCE.post((AppEvent) this.target);
                return;
            case 1:
                ((DestroyAction) this.target).release();
                return;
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
