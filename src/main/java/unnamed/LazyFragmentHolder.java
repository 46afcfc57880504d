/*
 * Wraps a fragment and calls its onStartInflate when the host activity claims it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class LazyFragmentHolder {
    public final Fragment fragment;
    public boolean pending;

    public LazyFragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * True only when the activity from getActivity() is non-null, implements FragmentToggleCallback and
     * matches this fragment.
     */
    public final boolean isFragmentHandled() {
        Fragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || !(activity instanceof FragmentToggleCallback)) {
            return false;
        }
        return ((FragmentToggleCallback) activity).matchesFragment(fragment);
    }

    public final void notifyFragment() {
        VisibilityAware visibilityAware;
        if (!isFragmentHandled()) {
            return;
        }
        Fragment fragment = this.fragment;
        // Fragments that do not implement VisibilityAware are skipped without error.
        if (fragment instanceof VisibilityAware) {
            visibilityAware = (VisibilityAware) fragment;
        } else {
            visibilityAware = null;
        }
        if (visibilityAware != null) {
            visibilityAware.onStartInflate();
        }
    }
}
