/*
 * Wraps one fragment and tells it that it is visible when its host activity is an ActionBarOwner
 * that reports it visible. notifyFragmentIfNeeded calls requestNavigation only if that check passes and
 * the fragment is a LoadableChild.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentVisibilityHelper {
    public final Fragment fragment;
    public boolean attached;

    public FragmentVisibilityHelper(Fragment fragment){
        this.fragment = fragment;
    }

    public final boolean isFragmentTracked(){
        Fragment fragment = this.fragment;

        FragmentActivity activity = fragment.getActivity();

        return activity != null && activity instanceof ActionBarOwner && ((ActionBarOwner)activity).matchesFragment(fragment);
    }

    public final void notifyFragmentIfNeeded(){
        if (!isFragmentTracked()) return;
        Fragment fragment = this.fragment;
        if(!(fragment instanceof LoadableChild)) return;
        ((LoadableChild)fragment).requestNavigation();
    }

}
