/*
 * The app's activity base: blBaseGgFrgWnd (edge-to-edge, toolbar, posting, back handling) plus the
 * banner ad of each screen and the app colours of the action bar. Screens that show no banner
 * return null from CreateAdManager; by default every screen gets a banner manager, which showAd
 * uses with the screen's ad tag ("/Ad/..."). BaseActivity is the same base under its other name.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.ActionBar;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public abstract class HostActivity extends blBaseGgFrgWnd {

	@Override
	public AdManager CreateAdManager() {
		return new AdManager2();
	}

	/** The analytics path of this screen ("/..."), or null for a screen that is not reported. */
	public String getTrackingPath() {
		return getPageName();
	}

	/** The page name of this screen ("/..."; FindAppsWnd, WidgetFindAppsConfWnd): its tracking path. */
	public String getPageName() {
		return null;
	}

	/**
	 * Shows the banner of this screen in its ad container (top or bottom), tagged with adTag. Does
	 * nothing for screens without a banner manager or once the window is going away.
	 */
	public void showAd(String adTag) {
		AdManager mgr = GetAdManager();
		if (mgr instanceof AdManager2 && !IsWndInvalid()) {
			((AdManager2) mgr).showAds(this, adTag);
		}
	}

	/**
	 * Colours the action bar with colorPrimary and the status bar with colorPrimaryDark (the
	 * colours of an app's icon, for the per-app screens). A null colour leaves its bar as it is.
	 */
	public void applyColors(Integer colorPrimary, Integer colorPrimaryDark) {
		if (colorPrimary != null) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setBackgroundDrawable(new ColorDrawable(colorPrimary));
			}
		}
		if (colorPrimaryDark != null) {
			SetStatusBarColorForEdge2EdgeWnd(colorPrimaryDark);
			getWindow().setStatusBarColor(colorPrimaryDark);
		}
	}
}
