/*
 * The dashboard's card chooser, which DashboardWnd's settings item opens behind the settings lock
 * (DeferredFragmentOpener, tag "acx"). It lists the dashboard's cards that this device can show
 * (isAvailable), each under its getTitle and checked while the card is shown (getVisibilityMode()
 * == 1). OK stores each changed box with the card's saveVisibility and rebuilds the dashboard,
 * whose cards read their flag when their views are made. The class kept the name a renamer gave it;
 * its own code was lost: it is written from the card API, which nothing but such a chooser reads.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class BlockedAppsDialog extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        final List<BaseDashboardFrg> cards = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseDashboardFrg && ((BaseDashboardFrg) fragment).isAvailable()) {
                String title = ((BaseDashboardFrg) fragment).getTitle();
                if (title != null) {
                    cards.add((BaseDashboardFrg) fragment);
                    titles.add(title);
                }
            }
        }
        final boolean[] shown = new boolean[cards.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = cards.get(i).getVisibilityMode() == 1;
        }
        final boolean[] checked = shown.clone();
        return DialogBuilders.createDialogBuilder(activity)
                .setTitle(R.string.settings)
                .setMultiChoiceItems(titles.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    boolean changed = false;
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i] != shown[i]) {
                            cards.get(i).saveVisibility(checked[i]);
                            changed = true;
                        }
                    }
                    if (changed) {
                        activity.recreate();
                    }
                })
                .create();
    }
}
