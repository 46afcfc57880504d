/*
 * Observer of a page's refresh event (EventViewModel.observeRefresh), whatever the value: the page
 * reloads (ViewModelHolderFragment.onRefresh); kind 3 (the dashboard's week card, UsageCardFragment2)
 * holds the card's model, which loads again as on a settings change.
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
        if (kind == 3) {
            ((DebouncedRefreshViewModel) target).scheduleRefresh();
            return;
        }
        ((ViewModelHolderFragment) target).onRefresh();
    }
}
