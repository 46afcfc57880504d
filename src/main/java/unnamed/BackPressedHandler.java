/*
 * The back-press handling of a window or screen part, registered through
 * AppGlobals.addOnBackPressedCallback. kind tells whose handling it is; check() returns true when
 * the press was handled there, false to let it go on (normally closing the window).
 * Kind 1: a reminder window (HighUsageRemindWnd): in a confirm step (remindMode 1 or 2) back returns to
 * the buttons; while PIN-locked (3) back does nothing; with the buttons shown (0) it closes the window.
 * Kind 2: the search bar of NotyCountLogWnd (owner = its TaggedHolder): back closes the open bar.
 * Kind 7: a blBaseGgFrgWnd whose back press must not close it (SetBackPressToCloseWndDisabled).
 */
package unnamed;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;

public final class BackPressedHandler extends StateCheck {
	public final int kind;
	public final Object owner;

	public BackPressedHandler(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public boolean check() {
		switch (kind) {
			case 1: {
				HighUsageRemindWnd wnd = (HighUsageRemindWnd) owner;
				if (wnd.remindMode == 1 || wnd.remindMode == 2) {
					wnd.remindMode = 0;
					wnd.refreshView();
					return true;
				}
				return wnd.remindMode == 3;
			}
			case 2:
				((SearchBar) ((TaggedHolder) owner).holder).close();
				return true;
			case 7:
				return ((blBaseGgFrgWnd) owner)._OnBackPressed();
			default:
				return false;
		}
	}
}
