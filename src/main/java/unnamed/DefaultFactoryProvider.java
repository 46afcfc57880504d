package unnamed;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;

public final class DefaultFactoryProvider
        implements FactoryProvider {
    public final UserTimeModeUsageLogWnd owner;

    /**
     * The owner's factory is read on every invoke, not captured at construction.
     */
    @Override
    public final Object invoke() {
        return this.owner.getDefaultViewModelProviderFactory();
    }

    public DefaultFactoryProvider(UserTimeModeUsageLogWnd userTimeModeUsageLogWnd) {
        this.owner = userTimeModeUsageLogWnd;
    }
}
