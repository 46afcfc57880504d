/*
 * Fragment that lazily obtains a FragmentVisibilityHelper through viewModelLazy and forwards view
 * lifecycle events to it. Destroying the view notifies the helper. Pausing the page clears the
 * flag of the helper's fragment when that fragment is a LoadableChild, then marks this fragment
 * stopped. clearPending and requestNavigation clear or set the helper's attached flag.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ViewModelBackedFragment extends BaseFragment3 implements LoadableChild {
    public final Lazy viewModelLazy;

    public ViewModelBackedFragment() {
        this.viewModelLazy = LazyKt.lazy(() -> new FragmentVisibilityHelper(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((FragmentVisibilityHelper) this.viewModelLazy.getValue()).notifyFragmentIfNeeded();
    }

    @Override
    public void onPause() {
        LoadableChild mChild = null;
        androidx.fragment.app.Fragment mUserVisibleFragment = ((FragmentVisibilityHelper) this.viewModelLazy.getValue()).fragment;
        if (mUserVisibleFragment instanceof LoadableChild) {
            mChild = (LoadableChild) mUserVisibleFragment;
        }
        if (mChild != null) {
            mChild.clearPending();
        }
        super.onPause();
    }

    @Override
    public final void clearPending() {
        ((FragmentVisibilityHelper) this.viewModelLazy.getValue()).attached = false;
    }

    @Override
    public void requestNavigation() {
        FragmentVisibilityHelper mLastNotifiedFragment = (FragmentVisibilityHelper) this.viewModelLazy.getValue();
        // attached is set only while the helper's fragment is resumed; otherwise it keeps its
        // current value.
        if (!mLastNotifiedFragment.fragment.isResumed()) {
            return;
        }
        mLastNotifiedFragment.attached = true;
    }
}
