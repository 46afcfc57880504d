/*
 * Drawer events of a DrawerBaseWnd: each one goes to the window's drawer toggle first (arrow and
 * description), then to the window's open/closed hooks, while the slide offset drives the status
 * bar colour (saved when the drawer starts to move from closed, restored when it is closed again).
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerToggleAdapter implements DrawerLayout.DrawerListener {
	public final DrawerBaseWnd wnd;

	public DrawerToggleAdapter(DrawerBaseWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		wnd.slideOffset = slideOffset;
		if (wnd.drawerToggle != null) {
			wnd.drawerToggle.onDrawerSlide(drawerView, slideOffset);
		}
		wnd.updateStatusBarColor();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		if (wnd.drawerToggle != null) {
			wnd.drawerToggle.onDrawerOpened(drawerView);
		}
		wnd.OnLeftDrawerOpened(drawerView);
		View drawerLayout = wnd.getDrawerLayout();
		if (drawerLayout != null) {
			drawerLayout.requestFocus();
		}
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		if (wnd.drawerToggle != null) {
			wnd.drawerToggle.onDrawerClosed(drawerView);
		}
		wnd.OnLeftDrawerClosed(drawerView);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		// States 1 and 2 are dragging and settling: the colour is saved when movement starts from
		// fully closed.
		if (wnd.slideOffset == 0.0f && (newState == DrawerLayout.STATE_DRAGGING || newState == DrawerLayout.STATE_SETTLING)) {
			wnd.savedStatusBarColor = DisplayUtils2.getStatusBarColor(wnd);
		}
		if (wnd.drawerToggle != null) {
			wnd.drawerToggle.onDrawerStateChanged(newState);
		}
		wnd.updateStatusBarColor();
	}
}
