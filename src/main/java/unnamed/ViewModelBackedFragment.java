/*
 * Fragment that lazily obtains a FragmentVisibilityHelper through viewModelLazy and forwards view
 * lifecycle events to it. Destroying the view notifies the helper. Stopping the view clears the
 * flag of the helper's fragment when that fragment is a LoadableChild, then marks this fragment
 * stopped. resetFlag and markPending clear or set the helper's attached flag.
 */
package unnamed;

public class ViewModelBackedFragment extends BaseFragment3 implements LoadableChild {
    public final MessagePriority viewModelLazy;

    public ViewModelBackedFragment() {
        FragmentValueFactory factory = new FragmentValueFactory(this, (byte) 20);
        this.viewModelLazy = new MessagePriority(factory);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((FragmentVisibilityHelper) this.viewModelLazy.getValue()).notifyFragmentIfNeeded();
    }

    @Override
    public final void onViewStop() {
        LoadableChild mChild = null;
        androidx.fragment.app.Fragment mUserVisibleFragment = ((FragmentVisibilityHelper) this.viewModelLazy.getValue()).fragment;
        if (mUserVisibleFragment instanceof LoadableChild) {
            mChild = (LoadableChild) mUserVisibleFragment;
        }
        if (mChild != null) {
            mChild.resetFlag();
        }
        this.viewStopped = true;
    }

    @Override
    public final void resetFlag() {
        ((FragmentVisibilityHelper) this.viewModelLazy.getValue()).attached = false;
    }

    @Override
    public void markPending() {
        FragmentVisibilityHelper mLastNotifiedFragment = (FragmentVisibilityHelper) this.viewModelLazy.getValue();
        // attached is set only when the helper's fragment returns true from 讟(); otherwise it
        // keeps its current value.
        if (!mLastNotifiedFragment.fragment.讟()) {
            return;
        }
        mLastNotifiedFragment.attached = true;
    }
}
