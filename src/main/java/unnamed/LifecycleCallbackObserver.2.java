/*
 * A DefaultLifecycleObserver whose single callback, 靋, acts according to kind. Kind 0 posts target
 * as an AppEvent on AppEventBus2. Kind 1 runs target as a DestroyAction. Any other kind
 * unregisters the ColorContrastPreference's listener, but only while it is listening and its prefs
 * are not null.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallbackObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    /**
     * target must have the type that kind expects, or the cast fails with ClassCastException when
     * the callback runs.
     */
    public LifecycleCallbackObserver(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Fixes kind to 1 and adds itself to the host's lifecycle at once, so no separate registration
     * is needed.
     */
    public LifecycleCallbackObserver(HostLifecycle hostLifecycle, DestroyAction destroyAction) {
        this.kind = 1;
        this.target = destroyAction;
        hostLifecycle.getLifecycle().欞(this);
    }

    @Override
    public final void 靋(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                AppEventBus2.INSTANCE.post((AppEvent) this.target);
                return;
            case 1:
                ((DestroyAction) this.target).execute();
                return;
            default:
                ColorContrastPreference preference = (ColorContrastPreference) this.target;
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
