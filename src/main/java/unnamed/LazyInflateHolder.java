/*
 * State of a LazyPagerFragment's deferred content: the fragment, the factory that creates the
 * real view, and whether that view was inflated already (it is inflated at most once).
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class LazyInflateHolder {
    public final Fragment fragment;
    public final LazyViewFactory factory;
    public boolean inflated;

    public LazyInflateHolder(LazyPagerFragment fragment) {
        this.fragment = fragment;
        this.factory = fragment;
    }
}
