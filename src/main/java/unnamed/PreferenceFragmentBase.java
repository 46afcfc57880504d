/*
 * Preference fragment that can open on a nested screen. onCreate reads a screen key from the
 * hosting activity's intent extras. onViewCreated, which runs later, titles the activity with that
 * screen or drops the key. It also launches a ResumableTask tied to the list's insets.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PreferenceFragmentBase extends PreferenceDialogHost {
    public String preferenceScreenKey;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        requireActivity();
        RecyclerView recyclerView = getListView();
        ExtraSpace recyclerViewInsets = new ExtraSpace(recyclerView, 3, true);
        ScopeHelper.launch(getViewLifecycleOwner(), new ResumableTask(this, recyclerViewInsets, null));
        String str = this.preferenceScreenKey;
        if (str != null) {
            PreferenceManager manager = getPreferenceManager();
            Preference preference;
            if (manager == null) {
                preference = null;
            } else {
                preference = manager.findPreference(str);
            }
            // A missing manager, an unknown key or a preference that is not a screen all clear
            // preferenceScreenKey, so later code sees null rather than an unusable key.
            if (preference instanceof PreferenceScreen) {
                requireActivity().setTitle(((PreferenceScreen) preference).getTitle());
                return;
            }
            this.preferenceScreenKey = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String str = IntentExtras.PREF_SCREEN_KEY;
        Activity activity = getActivity();
        Intent intent;
        BaseBundle extras;
        // If the activity, its intent or its extras is missing, the key is left null.
        if (activity != null && (intent = activity.getIntent()) != null && (extras = intent.getExtras()) != null) {
            this.preferenceScreenKey = extras.getString(IntentExtras.PREF_SCREEN_KEY);
        } else {
            this.preferenceScreenKey = null;
        }
    }
}
