/*
 * The page that hosts an IgnoredAppsAdapter (the apps ignored by the most-used-apps list): it
 * gives the adapter its context, is marked dirty when the user changes the ignored set, and is
 * told the new number of ignored apps.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class IgnoredAppsHost extends Fragment {
    /** Set when the ignored set was changed and not saved yet. */
    public boolean dirty;

    public Context obtainContext() {
        return requireContext();
    }

    /** The ignored set now holds count apps. */
    public abstract void onIgnoredCountChanged(int count);
}
