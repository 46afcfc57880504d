/*
 * Observer of a page's refresh event (EventViewModel.observeRefresh), kind 8: the page reloads
 * (ViewModelHolderFragment.onRefresh), whatever the value.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class StateObserver implements Observer {
    public final Object target;
    public final byte kind;

    public StateObserver(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ((ViewModelHolderFragment) target).onRefresh();
    }
}
