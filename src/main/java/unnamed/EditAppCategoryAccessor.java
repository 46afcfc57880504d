/*
 * Zero-argument function whose kind picks what it reads from the EditAppCategory2Wnd at call time.
 * 0 returns the toolbar spinner via requireView, 1 and 3 return the ViewModelStore, and 2 or any
 * other value returns the default view-model creation extras.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;

public final class EditAppCategoryAccessor implements cyg {

	public final int kind;

	public final EditAppCategory2Wnd editWindow;

	public EditAppCategoryAccessor(EditAppCategory2Wnd window, int kind) {
		this.kind = kind;
		this.editWindow = window;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				return editWindow.requireView(R.id.gab_toolbar_spinner);
			}
			case 1: {
				return editWindow.getViewModelStore();
			}
			case 2: {
				return editWindow.getDefaultViewModelCreationExtras();
			}
			case 3: {
				return editWindow.getViewModelStore();
			}
			default: {
				return editWindow.getDefaultViewModelCreationExtras();
			}
		}
	}
}
