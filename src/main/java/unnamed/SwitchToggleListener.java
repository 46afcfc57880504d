/*
 * Handles a settings switch toggle. Type 0 stores the checked state in the remote-notification
 * preference and any other type in the event-log preference; both then refresh the fragment's
 * views and notify that settings changed.
 */
package unnamed;

import android.widget.CompoundButton;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final SettingsFragment fragment;

    public SwitchToggleListener(SettingsFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsFragment.Prefs prefs;
        // Only 0 is tested, so every other type, not just 1, takes the event-log branch.
        switch (this.type) {
            case 0:
                prefs = this.fragment.getPrefs();
                prefs.remoteNotifEnabled.setValue(prefs, SettingsFragment.Prefs.PROPERTIES[1], z);
                SettingsFragment.refreshViews(this.fragment);
                SettingsFragment.notifyChanged(this.fragment);
                break;
            default:
                prefs = this.fragment.getPrefs();
                prefs.eventLogEnabled.setValue(prefs, SettingsFragment.Prefs.PROPERTIES[3], z);
                SettingsFragment.refreshViews(this.fragment);
                SettingsFragment.notifyChanged(this.fragment);
                break;
        }
    }
}
