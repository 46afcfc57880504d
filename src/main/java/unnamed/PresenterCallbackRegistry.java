/*
 * Keeps the widgets of a settings page in step with the stored values while its activity lives:
 * when a key of the page's SharedPreferences changes (a job, a dialog or another page wrote it),
 * the Preference of that key on the page is handed to the callback (LambdaAdapter kind 2:
 * AppPrefs.onPreferenceChanged). RegistryLifecycleObserver ends it with the activity.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import kotlin.jvm.functions.Function1;

public final class PresenterCallbackRegistry implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final FragmentActivity activity;
    public final PreferenceManager preferenceManager;
    public final Function1 callback;
    private SharedPreferences registeredOn;

    public PresenterCallbackRegistry(FragmentActivity activity, PreferenceManager preferenceManager, Function1 callback) {
        this.activity = activity;
        this.preferenceManager = preferenceManager;
        this.callback = callback;
        register();
    }

    public void register() {
        if (registeredOn == null) {
            registeredOn = preferenceManager.getSharedPreferences();
            if (registeredOn != null) {
                registeredOn.registerOnSharedPreferenceChangeListener(this);
            }
        }
    }

    public void unregister() {
        if (registeredOn != null) {
            registeredOn.unregisterOnSharedPreferenceChangeListener(this);
            registeredOn = null;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key means the file was cleared; only keyed changes map to one Preference.
        if (key == null || activity.isFinishing()) {
            return;
        }
        Preference pref = preferenceManager.findPreference(key);
        if (pref != null) {
            callback.invoke(pref);
        }
    }
}
