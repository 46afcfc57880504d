package unnamed;

import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;

public final class UsageLogCategoryCallback implements Callback2 {
    public final byte mode;
    public final UsageLogCategoryViewFrg fragment;
    public UsageLogCategoryCallback(UsageLogCategoryViewFrg fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object p0) {
        byte currentMode = this.mode;
        final UsageLogCategoryViewFrg frag = this.fragment;

        Boolean granted = (Boolean) p0;
        switch (currentMode) {
            case 0: {
                String tag = UsageLogCategoryViewFrg.TAG;
                frag.scheduleRefresh();
                break;
            }
            default: {
                String tag = UsageLogCategoryViewFrg.TAG;
                frag.scheduleRefresh();
                break;
            }
        }
    }
}
