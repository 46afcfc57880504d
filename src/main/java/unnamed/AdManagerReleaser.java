/*
 * On 鑵, casts the host window to blBaseGgFrgWnd and hides its ads when it has an AdManager2. A
 * null window or a null manager does nothing.
 */
package unnamed;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class AdManagerReleaser extends ActivityFragmentBase {

	@Override
	public final void 鑵() {
		blBaseGgFrgWnd wnd = (blBaseGgFrgWnd) getHostWindow();
		if (null != wnd) {
			final AdManager2 mgr = (AdManager2) wnd.GetAdManager();
			if (null != mgr) {
				AdManager2.hideAds(wnd);
			}
		}
	}
}
