/*
 * Holds a fragment and, when notified, ignores the fragment passed in and only touches the held
 * one, so it throws NullPointerException if constructed with null.
 */
package unnamed;

public final class FragmentListener implements FragmentCallback {
    public final androidx.fragment.app.dhl fragment;

    public FragmentListener(androidx.fragment.app.dhl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentChanged(androidx.fragment.app.dhl fragment) {
        // Null check on the held fragment.
        this.fragment.getClass();
    }
}
