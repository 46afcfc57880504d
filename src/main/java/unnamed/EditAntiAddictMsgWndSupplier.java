/*
 * Supplier bound to an EditAntiAddictMsgWnd, where index picks what invoke returns. Indexes 0 to 3
 * return the views btnConfirm, btnCancel, btnNeutral and edit through requireView. Index 4 returns
 * the window's ViewModelStore. Each call looks the value up again on the owner, and nothing is
 * cached.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

public final class EditAntiAddictMsgWndSupplier implements FactoryProvider {
	public final int index;
	public final EditAntiAddictMsgWnd owner;

	public EditAntiAddictMsgWndSupplier(EditAntiAddictMsgWnd editAntiAddictMsgWnd, int n) {
		this.index = n;
		this.owner = editAntiAddictMsgWnd;
	}

	@Override
	public final Object invoke() {
		Object object;
		switch (this.index) {
			// Any index outside 0 to 4, negative ones included, returns the window's default
			// view-model creation extras.
			default: {
				EditAntiAddictMsgWnd editAntiAddictMsgWnd = this.owner;
				object = editAntiAddictMsgWnd.getDefaultViewModelCreationExtras();
				return object;
			}
			case 4: {
				EditAntiAddictMsgWnd editAntiAddictMsgWnd = this.owner;
				object = editAntiAddictMsgWnd.getViewModelStore();
				return object;
			}
			case 3: {
				EditAntiAddictMsgWnd editAntiAddictMsgWnd = this.owner;
				int n = R.id.edit;
				object = editAntiAddictMsgWnd.requireView(n);
				return object;
			}
			case 2: {
				EditAntiAddictMsgWnd editAntiAddictMsgWnd = this.owner;
				int n = R.id.btnNeutral;
				object = editAntiAddictMsgWnd.requireView(n);
				return object;
			}
			case 1: {
				EditAntiAddictMsgWnd editAntiAddictMsgWnd = this.owner;
				int n = R.id.btnCancel;
				object = editAntiAddictMsgWnd.requireView(n);
				return object;
			}
			case 0: {
				EditAntiAddictMsgWnd editAntiAddictMsgWnd = this.owner;
				int n = R.id.btnConfirm;
				object = editAntiAddictMsgWnd.requireView(n);
				return object;
			}
		}
	}
}
