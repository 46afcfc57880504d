/*
 * Base fragment that holds a FragmentVisibilityHelper. The helper is created lazily through
 * Lazy from a SwitchedTask bound to this fragment, on first use of getStateHolder.
 * Resume asks the helper to notify its fragment when needed. Pause clears pending state on the
 * helper's fragment when that fragment is a LoadableChild. clearPending and requestNavigation
 * switch the helper's attached flag.
 */
package unnamed;

import kotlin.LazyKt;

import kotlin.Lazy;

public abstract class ViewModelHolderFragment extends GridFragment implements LoadableChild {
    public final Lazy stateHolderLazy;
    public int stateVersion;

    public ViewModelHolderFragment() {
        super();
        stateHolderLazy = LazyKt.lazy(() -> new FragmentVisibilityHelper(this));
    }

    /** The first commit's onStartFragment: pairs with onPause (dispatchPause), so a pager page swiped to (resumed) loads. */
    @Override
    public void onResume() {
        super.onResume();
        getStateHolder().notifyFragmentIfNeeded();
    }

    @Override
    public void onPause() {
        FragmentVisibilityHelper holder = getStateHolder();
        androidx.fragment.app.Fragment child = holder.fragment;
        // A helper fragment that is not a LoadableChild is skipped, so pausing has no effect on
        // it.
        LoadableChild pending = (LoadableChild) ((child instanceof LoadableChild) ? child : null);
        if (pending != null) {
            pending.clearPending();
        }
        super.onPause();
    }

    public final FragmentVisibilityHelper getStateHolder() {
        return (FragmentVisibilityHelper) stateHolderLazy.getValue();
    }

    @Override
    public final void clearPending() {
        getStateHolder().attached = false;
    }

    @Override
    public void requestNavigation() {
        FragmentVisibilityHelper holder = getStateHolder();
        // attached is set to true only when holder.fragment.isVisible() returns true; otherwise the call
        // changes nothing.
        if (!holder.fragment.isVisible()) return;
        holder.attached = true;
    }

    /** True once this page was asked to load while visible (requestNavigation) and not paused since. */
    public final boolean isReadyForLoad() {
        return getStateHolder().attached;
    }

    /** After the page's loaders and observers are set up: loads now if it already is the visible page. */
    public void bindViewModel() {
        getStateHolder().notifyFragmentIfNeeded();
    }

    /** The page's refresh event (EventViewModel.observeRefresh): pages reload their data here. */
    public void onRefresh() {
    }

    /** The host pages this fragment out (its pager moved away): pages pause icon loading and the like. */
    public void dispatchPause() {
    }

    /** The host pages this fragment back in. */
    public void dispatchResume() {
    }
}
