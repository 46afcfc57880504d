/*
 * Returns the window's default ViewModelProvider.Factory on every invoke. It does no owner lookup
 * and has no fallback, and the window is fixed at construction.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;

public final class CategoryUsageFactoryProvider implements FactoryProvider {
    public final CategoryUsageLogWnd window;

    public CategoryUsageFactoryProvider(CategoryUsageLogWnd categoryUsageLogWnd) {
        this.window = categoryUsageLogWnd;
    }

    @Override
    public final Object invoke() {
        return this.window.getDefaultViewModelProviderFactory();
    }
}
