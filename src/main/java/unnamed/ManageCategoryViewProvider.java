/*
 * Returns, on each invoke, one object from the owning ManageCategoryWnd chosen by index: the list
 * view, the add view, the view-model store or the default creation extras. Indices 2 and 4 both
 * return the store. Index 3 and any index outside 0 to 4 return the extras.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;

public final class ManageCategoryViewProvider implements FactoryProvider {
    public final int index;
    public final ManageCategoryWnd owner;

    public ManageCategoryViewProvider(ManageCategoryWnd manageCategoryWnd, int i) {
        this.index = i;
        this.owner = manageCategoryWnd;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        ManageCategoryWnd manageCategoryWnd = this.owner;
        switch (i) {
            case 0:
                // The lookup happens at invoke time, not at construction, so the view only has to
                // exist when invoke is called.
                return manageCategoryWnd.requireView(R.id.list);
            case 1:
                return manageCategoryWnd.requireView(R.id.add);
            case 2:
                return manageCategoryWnd.getViewModelStore();
            case 3:
                return manageCategoryWnd.getDefaultViewModelCreationExtras();
            case 4:
                return manageCategoryWnd.getViewModelStore();
            default:
                return manageCategoryWnd.getDefaultViewModelCreationExtras();
        }
    }
}
