package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Forwards DrawerLayout events to the owner's drawer toggle first, then to the owner's hooks
 * and redraw.
 */
public final class LeftDrawerListener implements DrawerLayout.DrawerListener {
    public final BaseWnd drawerOwner;
    public LeftDrawerListener(BaseWnd owner) {
        this.drawerOwner = owner;
    }
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerClosed(View view) {
        BaseWnd owner = this.drawerOwner;
        if (owner.drawerToggle != null) {
            owner.drawerToggle.onDrawerClosed(view);
        }
        owner.OnLeftDrawerClosed(view);
    }
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
        BaseWnd owner = this.drawerOwner;
        if (owner.drawerToggle != null) {
            owner.drawerToggle.onDrawerOpened(view);
        }
        owner.OnLeftDrawerOpened(view);
        View drawerView = owner.getDrawerLayout();
        if (drawerView != null) {
            drawerView.requestFocus();
        }
    }
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerSlide(View view, float f) {
        BaseWnd owner = this.drawerOwner;
        // Stored before the forward and the redraw so both read the new offset.
        owner.drawerSlideOffset = f;
        if (owner.drawerToggle != null) {
            owner.drawerToggle.onDrawerSlide(view, f);
        }
        owner.updateStatusBarColor();
    }
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerStateChanged(int i) {
        BaseWnd owner = this.drawerOwner;
        // DrawerLayout states 1 and 2 are dragging and settling. The status bar colour is captured
        // only when movement starts from fully closed, offset 0, so it can be restored later.
        if (owner.drawerSlideOffset == 0.0f && (i == 1 || i == 2)) {
            owner.statusBarColor = RotationUtils.getStatusBarColor(owner);
        }
        if (owner.drawerToggle != null) {
            owner.drawerToggle.onDrawerStateChanged(i);
        }
        owner.updateStatusBarColor();
    }
}
