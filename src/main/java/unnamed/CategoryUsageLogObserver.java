/*
 * Observer that, on any change, asks the window's UsageLogModel to refresh; the emitted value is
 * ignored, and the index only picks a switch branch, both of which call refresh().
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;

public final class CategoryUsageLogObserver implements Observer {
    public final int index;
    public final CategoryUsageLogWnd wnd;

    public CategoryUsageLogObserver(CategoryUsageLogWnd categoryUsageLogWnd, int i) {
        this.index = i;
        this.wnd = categoryUsageLogWnd;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                ((UsageLogModel) this.wnd.usageViewModel.getValue()).refresh();
                return;
            default:
                ((UsageLogModel) this.wnd.usageViewModel.getValue()).refresh();
                return;
        }
    }
}
