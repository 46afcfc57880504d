/*
 * Contract for matching a Fragment and switching an active state on or off.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentToggleCallback {
    boolean matchesFragment(Fragment fragment);

    void setActive(boolean z);
}
