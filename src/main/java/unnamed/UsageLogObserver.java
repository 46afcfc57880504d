/*
 * LiveData observer that calls UsageLogCategoryViewFrg.scheduleRefresh for its fragment on every
 * change; both actionType branches lead to the same call.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;

public final class UsageLogObserver implements Observer {
    public final int actionType;
    public final UsageLogCategoryViewFrg fragment;

    public UsageLogObserver(UsageLogCategoryViewFrg fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.actionType;
        UsageLogCategoryViewFrg fragment = this.fragment;
        // The value must be a Boolean or null; any other type throws ClassCastException before the
        // refresh is scheduled.
        Boolean changed = (Boolean) obj;
        switch (i) {
            case 0:
                UsageLogCategoryViewFrg.scheduleRefresh(fragment);
                break;
            default:
                UsageLogCategoryViewFrg.scheduleRefresh(fragment);
                break;
        }
    }
}
