/*
 * Click handler for SettingsFragment whose mMode picks the action: 0 saves, 1 cancels, 2 opens the
 * hut picker, any other value the shut picker. Branches read the fragment's current PanelState,
 * looking properties up by index in PanelState.$$delegatedProperties. Index 0 is the pn string, 1
 * and 3 the edhut and eshut flags, and 2 and 4 the hut and shut minute values held in
 * MutableLiveData.
 */
package unnamed;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.MutableLiveData;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mMode;
    public final SettingsFragment owner;

    public SettingsClickListener(SettingsFragment owner, int mode) {
        this.mMode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mMode;
        SettingsFragment fragment = this.owner;
        switch (mode) {
            case 0: {
                SocketPlatform platform = SettingsFragment.platform;
                // Collects the five panel values into a result Bundle keyed pn, edhut, dhut, eshut
                // and shut, sets it on the fragment, and only then closes it.
                KeyValuePair[] pair = new KeyValuePair[5];
                SettingsFragment.PanelState panel1 = fragment.panelState();
                BillingClientHolder holder = panel1.holder;
                asa[] descriptors = SettingsFragment.PanelState.$$delegatedProperties;
                asa property = descriptors[0];
                pair[0] = new KeyValuePair("pn", (String) holder.getSavedValue(panel1, property));
                SettingsFragment.PanelState panel2 = fragment.panelState();
                Boolean flag = (Boolean) panel2.enabledFlag.getSavedValue(panel2, descriptors[1]);
                flag.booleanValue();
                pair[1] = new KeyValuePair("edhut", flag);
                SettingsFragment.PanelState panel3 = fragment.panelState();
                // Reads the live value rather than a saved one; unboxing assumes the
                // MutableLiveData already holds a number.
                Long hut = ((Number) ((MutableLiveData) panel3.hutMinutes.getLiveValue(panel3, descriptors[2])).getValue()).longValue();
                pair[2] = new KeyValuePair("dhut", hut);
                SettingsFragment.PanelState panel4 = fragment.panelState();
                Boolean shutEnabled = (Boolean) panel4.shutFlag.getSavedValue(panel4, descriptors[3]);
                shutEnabled.booleanValue();
                pair[3] = new KeyValuePair("eshut", shutEnabled);
                SettingsFragment.PanelState panel5 = fragment.panelState();
                Long shut = ((Number) ((MutableLiveData) panel5.shutMinutes.getLiveValue(panel5, descriptors[4])).getValue()).longValue();
                pair[4] = new KeyValuePair("shut", shut);
                fragment.setResultBundle(BundleKt.bundleOf(pair));
                fragment.close();
                return;
            }
            case 1: {
                SocketPlatform platform = SettingsFragment.platform;
                // Closes without setting any result Bundle.
                fragment.close();
                return;
            }
            case 2: {
                SocketPlatform platform = SettingsFragment.platform;
                SettingsFragment.PanelState panel = fragment.panelState();
                // Passes true and the current hutMinutes value to the picker; the default branch
                // passes false and shutMinutes.
                TimePickerDialogFragment.show(fragment, true, ((Number) ((MutableLiveData) panel.hutMinutes.getLiveValue(panel, SettingsFragment.PanelState.$$delegatedProperties[2])).getValue()).longValue());
                return;
            }
            default: {
                SocketPlatform platform = SettingsFragment.platform;
                SettingsFragment.PanelState panel = fragment.panelState();
                TimePickerDialogFragment.show(fragment, false, ((Number) ((MutableLiveData) panel.shutMinutes.getLiveValue(panel, SettingsFragment.PanelState.$$delegatedProperties[4])).getValue()).longValue());
                return;
            }
        }
    }
}
