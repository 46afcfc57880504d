/*
 * Returns one object from a category usage log window, picked by a fixed kind code, as a Kotlin
 * Function0 so it fits where a no-argument supplier is expected.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import kotlin.jvm.functions.Function0;

public final class CategoryUsageLogProvider implements Function0 {

    // Switch mode
    public final int kind;
    public final CategoryUsageLogWnd wnd;

    public CategoryUsageLogProvider(CategoryUsageLogWnd wnd, int kind) {
        this.kind = kind;
        this.wnd = wnd;
    }

    @Override
    public final Object invoke() {
        CategoryUsageLogWnd wnd = this.wnd;
        // Kinds 1 and 3 both give the ViewModel store; 2 and any other value give the default
        // creation extras.
        switch (this.kind) {
            case 0:
                return wnd.requireView(R.id.pager);
            case 1:
                return wnd.getViewModelStore();
            case 2:
                return wnd.getDefaultViewModelCreationExtras();
            case 3:
                return wnd.getViewModelStore();
            default:
                return wnd.getDefaultViewModelCreationExtras();
        }
    }
}
