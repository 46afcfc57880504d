/*
 * One-argument callbacks of the app's windows, picked by kind. Kind 11: AppListWnd's observer of the
 * category filter's app list (ChartController.data): once a load delivers, the sort spinner is
 * rebuilt and set back to the selected category. Other kinds (AppSetupWnd 13, HiddenCategoriesDialog
 * 27) are callbacks not written here.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContinuationWrapper implements Function1<Object, Object> {
    public final Object owner;
    public final int kind;

    public ContinuationWrapper(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 11:
                ((AppListWnd) owner).reloadSortItems();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ContinuationWrapper kind " + kind + " is not written");
        }
    }
}
