package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Forwards DrawerLayout events to the owner's own drawerListener first, then to the owner's hooks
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
        owner.drawerListener.onDrawerClosed(view);
        owner.OnLeftDrawerClosed(view);
    }
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
        BaseWnd owner = this.drawerOwner;
        owner.drawerListener.onDrawerOpened(view);
        owner.OnLeftDrawerOpened(view);
        View drawerView = owner.getDrawerView();
        if (drawerView != null) {
            drawerView.requestFocus();
        }
    }
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerSlide(View view, float f) {
        BaseWnd owner = this.drawerOwner;
        // Stored before the forward and the redraw so both read the new offset.
        owner.slideOffset = f;
        owner.drawerListener.onDrawerSlide(view, f);
        owner.refreshDrawer();
    }
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerStateChanged(int i) {
        BaseWnd owner = this.drawerOwner;
        // DrawerLayout states 1 and 2 are dragging and settling. The rotation is captured only
        // when movement starts from fully closed, offset 0.
        if (owner.slideOffset == 0.0f && (i == 1 || i == 2)) {
            owner.rotation = RotationUtils.getRotation(owner);
        }
        // Nothing is forwarded here. The call only throws NullPointerException if drawerListener
        // is null.
        owner.drawerListener.getClass();
        owner.refreshDrawer();
    }
}
