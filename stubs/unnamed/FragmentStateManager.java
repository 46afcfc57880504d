/*
 * Stand-in for androidx.fragment.app.FragmentStateManager (package-private in the library) as
 * MultiTypeHolder's copy of the fragment store (findFragment, addFragment, removeFragment, the
 * active lists) reaches it: the fragment whose state it manages.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentStateManager {
    public final Fragment mFragment;

    public FragmentStateManager(Fragment fragment) {
        this.mFragment = fragment;
    }
}
