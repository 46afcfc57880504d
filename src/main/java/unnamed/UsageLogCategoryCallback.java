/*
 * Observer that asks a UsageLogCategoryViewFrg to schedule a refresh on each change, whatever the
 * mode byte is, since both branches do the same.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;

public final class UsageLogCategoryCallback implements Observer<Object> {
    public final byte mode;
    public final UsageLogCategoryViewFrg fragment;
    public UsageLogCategoryCallback(UsageLogCategoryViewFrg fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object p0) {
        byte currentMode = this.mode;
        final UsageLogCategoryViewFrg frag = this.fragment;

        // The cast throws ClassCastException for a value that is not a Boolean, so such a change
        // never reaches scheduleRefresh; null passes the cast.
        Boolean granted = (Boolean) p0;
        switch (currentMode) {
            case 0: {
                frag.scheduleRefresh();
                break;
            }
            default: {
                frag.scheduleRefresh();
                break;
            }
        }
    }
}
