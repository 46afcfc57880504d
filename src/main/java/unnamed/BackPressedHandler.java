/*
 * The back-press handling of a window or screen part, registered through
 * AppGlobals.addOnBackPressedCallback. kind tells whose handling it is; check() returns true when
 * the press was handled there, false to let it go on (normally closing the window).
 * Kind 7: a blBaseGgFrgWnd whose back press must not close it (SetBackPressToCloseWndDisabled).
 */
package unnamed;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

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
			case 7:
				return ((blBaseGgFrgWnd) owner)._OnBackPressed();
			default:
				return false;
		}
	}
}
