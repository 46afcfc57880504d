/*
 * Listens to a drawer and keeps an ArrowDrawable in step with it. The slide offset drives the
 * arrow's progress, and the mirrored flag flips only at fully open or fully closed. Opening and
 * closing also set the action-bar description when animateIndicator is true, and invalidate the
 * activity's options menu. Opening additionally refreshes the drawer menu items and notifies the
 * RecyclerView adapter. syncState applies the drawer's current state and installs the arrow as the
 * up indicator.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.appdrawer.blBaseDrawerLayout;

public final class DrawerToggleListener implements DrawerLayout.DrawerListener {
    public final DrawerBaseWnd activity;
    public final blBaseDrawerLayout drawerLayout;
    public final ActionBarDrawerToggle.Delegate delegate;
    public final ArrowDrawable arrowDrawable;
    public Drawable indicatorIcon;
    public boolean animateIndicator;
    public boolean isIndicatorChanged;

    public DrawerToggleListener(DrawerBaseWnd _activity, blBaseDrawerLayout _drawerLayout) {
        this.animateIndicator=true;
        this.isIndicatorChanged=false;
        activity=_activity;
        // The delegate must be fetched before the arrow is built, because the arrow is created
        // with the delegate's themed context.
        delegate=activity.getDrawerToggleDelegate();
        drawerLayout=_drawerLayout;
        arrowDrawable=new ArrowDrawable(this.delegate.getActionBarThemedContext());
        indicatorIcon=this.delegate.getThemeUpIndicator();
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // Clamps the offset into 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
        setOffset(Math.min(1.0F, Math.max(0.0F, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View view) {
        setOffset(1.0F);
        if (animateIndicator) {
            delegate.setActionBarDescription(2131886082);
        }
        DrawerBaseWnd wnd = activity;
        wnd.invalidateOptionsMenu();
        MenuBuilder menu = wnd.drawerMenu;
        // The adapter is notified only when a drawer menu exists and updateMenuItems reports a
        // change; otherwise the list is left as it is.
        if (menu != null && wnd.updateMenuItems(menu)) {
            RecyclerView.Adapter<?> adapter = wnd.getRecyclerView().getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDrawerClosed(View view) {
        setOffset(0.0F);
        if (animateIndicator) {
            delegate.setActionBarDescription(2131886081);
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    public final void syncState() {
        boolean open = false;
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            setOffset(1.0F);
        } else {
            setOffset(0.0F);
        }
        if (animateIndicator) {
            ArrowDrawable drawable = arrowDrawable;
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                open = true;
            }
            // The content description matches the drawer state: 2131886082 when the drawer is open
            // and 2131886081 when it is closed, the same ids that onDrawerOpened and
            // onDrawerClosed use.
            setIndicator(drawable, open ? 2131886082 : 2131886081);
        }
    }

    /**
     * The mirrored flag changes only at the end points, so during a slide the arrow keeps the
     * direction it had. For example, a slide to 0.4 from closed leaves mirrored false and sets
     * progress to 0.4. invalidateSelf is called only when a value actually changes.
     */
    public final void setOffset(float offset) {
        if (offset == 1.0F) {
            if (!arrowDrawable.mirrored) {
                arrowDrawable.mirrored = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (offset == 0.0F && arrowDrawable.mirrored) {
            arrowDrawable.mirrored = false;
            arrowDrawable.invalidateSelf();
        }

        if (arrowDrawable.progress != offset) {
            arrowDrawable.progress = offset;
            arrowDrawable.invalidateSelf();
        }
    }

    public final void setIndicator(Drawable drawable, int contentDescriptionRes) {
        // The flag is raised the first time the navigation indicator is found hidden; within this
        // class it is set back to false only in the constructor.
        if (!isIndicatorChanged && !delegate.isNavigationVisible()) {
            isIndicatorChanged = true;
        }
        delegate.setActionBarUpIndicator(drawable, contentDescriptionRes);
    }
}
