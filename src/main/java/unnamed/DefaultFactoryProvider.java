/*
 * Zero-argument function that asks the wrapped screen for its default ViewModel provider factory
 * on each call, so the factory is read at invocation time rather than at construction.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import kotlin.jvm.functions.Function0;

public final class DefaultFactoryProvider
        implements Function0 {
    public final UserTimeModeUsageLogWnd owner;

    @Override
    public final Object invoke() {
        return this.owner.getDefaultViewModelProviderFactory();
    }

    public DefaultFactoryProvider(UserTimeModeUsageLogWnd userTimeModeUsageLogWnd) {
        this.owner = userTimeModeUsageLogWnd;
    }
}
