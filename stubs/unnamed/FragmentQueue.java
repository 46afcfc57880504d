/*
 * Stand-in for androidx.fragment.app.FragmentManagerViewModel's retained-fragment registry
 * (addRetainedFragment / removeRetainedFragment, package-private in the library) as MultiTypeHolder's
 * copy of the fragment store reaches it: attach keeps a retained fragment, detach drops it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public class FragmentQueue {
    public final LinkedHashSet<Fragment> retained = new LinkedHashSet<>();

    public void attach(Fragment fragment) {
        this.retained.add(fragment);
    }

    public void detach(Fragment fragment) {
        this.retained.remove(fragment);
    }
}
