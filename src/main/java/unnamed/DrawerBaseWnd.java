/*
 * Base activity that puts every screen inside one fixed shell layout with a left navigation
 * drawer, whose menu is inflated into a ChangeEvent and shown in a RecyclerView under a header
 * view. The constructor sets up value providers for the drawer layout, state and views, and the
 * getters cast their values. All setContentView overloads install the shell and then call
 * inflateContent, which adds the caller's content and builds the menu adapter. onPostCreate links
 * a DrawerToggleListener to the action bar. Back presses and home taps open or close the drawer
 * before falling through to the superclass. slideOffset, savedStatusBarColor and statusBarAdjust
 * are shared state that updateStatusBarColor reads to swap the status bar color.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.appdrawer.blBaseDrawerLayout;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.resources.MaterialAttributes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

// Base menu window with left drawer.
public abstract class DrawerBaseWnd extends blBaseGgFrgWnd {

    /**
     * Header view created in inflateContent; it stays null until a setContentView overload runs,
     * and until then OnApplyWindowInsetsToRootView leaves the header alone.
     */
    public ViewGroup menuContainer;

    /**
     * Each provider wraps a DrawerLazyInit picked by its selector byte, and the getters below cast
     * each value to its view type.
     */
    public final Lazy drawerLayoutLazy;
    public final Lazy stateLazy;
    public final Lazy extraViewLazy;
    public final Lazy navigationViewLazy;
    public final Lazy contentLazy;
    public final Lazy recyclerViewLazy;
    public final Lazy secondaryLazy;
    public DrawerToggleListener drawerToggle;
    /**
     * Status bar color captured in onPostCreate when the drawer starts open; updateStatusBarColor
     * puts it back when slideOffset is exactly 0.
     */
    public int savedStatusBarColor;
    /**
     * Set to 1 or 0 in onPostCreate; updateStatusBarColor treats any non-zero value as the drawer
     * showing.
     */
    public float slideOffset;
    /**
     * Null when inflateMenu added no items, which also skips updateMenuItems.
     */
    public MenuBuilder drawerMenu;
    /**
     * Starts with a null menu and is replaced in inflateContent by one wrapping the built menu, or
     * null if it is empty.
     */
    public JsonWriter menuHelper = new JsonWriter((MenuBuilder) null);
    /**
     * Written only by setTransparentNavBar; while false, updateStatusBarColor does nothing.
     */
    public boolean statusBarAdjust;

    public DrawerBaseWnd() {
        drawerLayoutLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 0));
        stateLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 1));
        extraViewLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 2));
        navigationViewLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 3));
        contentLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 4));
        recyclerViewLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 5));
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 6));
        secondaryLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 7));
    }

    @Override
    public final void OnApplyWindowInsetsToRootView(View rootView, WindowInsetsCompat host)  {
        super.OnApplyWindowInsetsToRootView(rootView, host);
        // Size the drawer header to the top system inset.
        if (DeviceFeatures2.isQOrLater() && menuContainer != null) {
            // The height is the top inset, plus the nav height when the header holds the nav-bar
            // view; for example, an inset of 72 with a nav height of 48 gives 120.
            int height = host.getInsets(519).top;
            if (ViewFinder3.findView(menuContainer, R.id.drawer_menu_nav_bar) != null) {
                height += AutoEmailUtils.getActionBarHeight(this);
            }
            // The params are set again so the header is laid out at its new height.
            ViewGroup.LayoutParams layoutParams = menuContainer.getLayoutParams();
            layoutParams.height = height;
            menuContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes the navigation drawer with animation and consumes the event when it is open;
        // otherwise default back handling runs.
        if (getDrawerLayout() != null) {
            boolean leftDrawerOpen = getDrawerLayout().isDrawerOpen(getNavigationView());
            if (leftDrawerOpen) {
                blBaseDrawerLayout leftDrawerLayout = getDrawerLayout();
                if (leftDrawerLayout != null) {
                    leftDrawerLayout.closeDrawer(getNavigationView(), true);
                }
                return;
            }
        }
        super.onBackPressed();
    }

    // Called when the left drawer is open.
    public void OnLeftDrawerOpened(View drawerView) {
    }

    // Called when the left drawer is closed.
    public void OnLeftDrawerClosed(View drawerView) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The up indicator is read again from the delegate so it matches the new configuration,
        // and syncState then redraws it.
        DrawerToggleListener toggle = drawerToggle;
        if (toggle != null) {
            toggle.indicatorIcon = toggle.delegate.getThemeUpIndicator();
            toggle.syncState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        blBaseDrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            DrawerToggleListener toggle = drawerToggle;
            // A home tap is consumed whenever the toggle exists, even if the drawer is disabled or
            // the indicator is not animating, in which case nothing opens.
            if (toggle != null && itemId == android.R.id.home) {
                if (drawerLayout.isEnabled() && toggle.animateIndicator) {
                    // Uses visibility rather than open state, so a drawer caught partway through a
                    // slide is closed, not reopened.
                    if (drawerLayout.isDrawerVisible(getNavigationView())) {
                        drawerLayout.closeDrawer(getNavigationView(), true);
                        return true;
                    }
                    drawerLayout.openDrawer(getNavigationView());
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toggle is created only when both an action bar and a drawer layout exist; otherwise
        // drawerToggle stays null and the indicator handling elsewhere is skipped.
        ActionBar supportActionBar = getSupportActionBar();
        boolean leftDrawerOpen = false;
        if (supportActionBar != null) {
            blBaseDrawerLayout drawerLayout = getDrawerLayout();
            if (drawerLayout != null) {
                drawerToggle = new DrawerToggleListener(this, drawerLayout);
                drawerLayout.addDrawerListener(new DrawerToggleAdapter(this));
                // Synced after the listener is added so the indicator matches the drawer's current
                // position.
                drawerToggle.syncState();
            }
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (getDrawerLayout() != null) {
            leftDrawerOpen = getDrawerLayout().isDrawerOpen(getNavigationView());
        }
        // A drawer already open at this point fires the opened hook and takes focus. The current
        // color is saved before updateStatusBarColor runs, because with slideOffset 1 that call
        // replaces it with the drawer color.
        if (leftDrawerOpen) {
            slideOffset = 1;
            OnLeftDrawerOpened(getNavigationView());
            View drawerLayout = getDrawerLayout();
            if (drawerLayout != null) {
                drawerLayout.requestFocus();
            }
            savedStatusBarColor = DisplayUtils2.getStatusBarColor(this);
            updateStatusBarColor();
        } else {
            // The closed path does not capture savedStatusBarColor, so it keeps whatever value it
            // already had.
            slideOffset = 0;
            OnLeftDrawerClosed(getNavigationView());
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void setContentView(View view) {
        // Every overload installs the same shell layout and then calls inflateContent; a
        // layoutResID of 0 means the given view is used instead.
        super.setContentView(2131492915);
        inflateContent(0, view, null);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(2131492915);
        inflateContent(layoutResID, null, null);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(2131492915);
        inflateContent(0, view, layoutParams);
    }

    // Switches the status bar color between the saved one and the drawer one.
    public final void updateStatusBarColor() {
        if (statusBarAdjust) {
            int statusBarColor;
            // Exactly 0 restores the saved color. Any other offset chooses transparent if the
            // theme boolean attribute is set (default false), or else the semi-transparent
            // constant.
            if (slideOffset == 0.0F) {
                statusBarColor = savedStatusBarColor;
            } else if (MaterialAttributes.resolveBoolean(getTheme(), 2130969382, false)) {
                statusBarColor = Color.TRANSPARENT;
            } else {
                // Semi-transparent black.
                statusBarColor = 855638016;
            }
            // The color is written only when it differs from the current one.
            if (statusBarColor != DisplayUtils2.getStatusBarColor(this)) {
                DisplayUtils2.applyStatusBarColor(this, statusBarColor);
            }
        }
    }

    public final boolean setTransparentNavBar(boolean adjustToolbarColor, View dightPane,
                                              View bottomPane) {
        // On success the drawer layout stops fitting system windows and the navigation view is
        // queued in m_oAddExtraSpaces. statusBarAdjust follows the argument; on failure it is
        // forced to false.
        if (ShowTransparentNavigationBar(dightPane, bottomPane)) {
            View drawerLayout = getDrawerLayout();
            if (drawerLayout != null) {
                drawerLayout.setFitsSystemWindows(false);
            }
            NavigationView navView = getNavigationView();
            m_oAddExtraSpaces.add(new ExtraSpace(navView, 3, true));
            statusBarAdjust = adjustToolbarColor;
            return true;
        }
        statusBarAdjust = false;
        return false;
    }

    /**
     * Adjusts the drawer menu items.
     * @return true if any item was changed
     */
    public boolean updateMenuItems(Menu menu) {
        ReviewPrompter.prompt(this);
        // Every matching item that is found counts as a change, so the result is true whenever any
        // of these ids exist, even if their values were already set.
        boolean update = false;
        MenuItem mi = menu.findItem(R.id.menu_install_watcher);
        if (mi != null && !getApplicationContext().getPackageManager()
            .hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
            // Hide this item on devices without location hardware.
            mi.setVisible(false);
            update = true;
        }
        mi = menu.findItem(R.id.menu_ad_dismiss);
        if (mi != null) {
            mi.setTitle(getString(2131886846));
            update = true;
        }
        boolean appUsageEnabled = AppUsageSettings.isAppUsageV2Enabled();
        mi = menu.findItem(R.id.menu_usage);
        if (mi != null) {
            // Enabled only when app usage tracking is on and the activity passes the premium
            // check.
            mi.setEnabled(appUsageEnabled && AppUtils3.needsUsageAccessPrompt(this));
            update = true;
        }
        mi = menu.findItem(R.id.menu_lock_app_noty);
        if (mi != null) {
            mi.setEnabled(appUsageEnabled);
            // Hidden only when app usage is on and its notification preference is also on; for
            // example, usage on and Mua notifications on gives an enabled but hidden item.
            mi.setVisible(!appUsageEnabled ||
                          !AppUsageSettings.isMuaNotyEnabled());
            update = true;
        }
        mi = menu.findItem(R.id.menu_launch_app_noty);
        if (mi != null) {
            mi.setEnabled(appUsageEnabled);
            mi.setVisible(!appUsageEnabled ||
                          !AppUsageSettings.isLaaNotyEnabled());
            update = true;
        }
        mi = menu.findItem(R.id.menu_archive);
        if (mi != null) {
            // Archive and backup are exclusive: the debug flag shows exactly one of them.
            mi.setVisible(AppBase.isDebug);
            update = true;
        }
        mi = menu.findItem(R.id.menu_backup);
        if (mi != null) {
            mi.setVisible(!AppBase.isDebug);
            update = true;
        }
        return update;
    }

    /**
     * A drawer menu row was clicked: the drawer closes at once and the item's action is posted
     * 500 ms later, once the drawer is out of the way. An item that is already checked (the
     * current window) starts nothing.
     */
    public final void _OnDrawerMenuItemClick(int position, MenuItem item) {
        blBaseDrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(getNavigationView(), false);
        }
        if (item != null && (!item.isCheckable() || !item.isChecked())) {
            PostDelayed(() -> onDrawerMenuItemSelected(item), 500L);
        }
    }

    /**
     * Runs the action of a drawer menu item: MenuActionRunnable opens the window (or runs the
     * action) the item names; an item it does not know does nothing.
     */
    public void onDrawerMenuItemSelected(MenuItem item) {
        new MenuActionRunnable(0, this, item).run();
    }

    public final blBaseDrawerLayout getDrawerLayout() {
        return (blBaseDrawerLayout) drawerLayoutLazy.getValue();
    }

    public final NavigationView getNavigationView() {
        return (NavigationView) navigationViewLazy.getValue();
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerViewLazy.getValue();
    }

    /**
     * The default menu resource must contain menu_apps, because the found item is used without a
     * null check.
     */
    public void inflateMenu(MenuInflater inflater, MenuBuilder menu) {
        inflater.inflate(2131623972, menu);
        // Mark the default item as checked.
        MenuItem item = menu.findItem(R.id.menu_apps);
        item.setChecked(true);
    }

    public final void setDrawerEnabled(boolean enabled) {
        blBaseDrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            drawerLayout.setEnabled(enabled);
        }
        // The indicator changes only when the requested state differs from animateIndicator, so a
        // repeated call with the same value does nothing past setEnabled.
        if (drawerToggle != null && enabled != drawerToggle.animateIndicator) {
            if (enabled) {
                boolean flag = drawerToggle.drawerLayout.isDrawerOpen(GravityCompat.START);
                // When enabling, the arrow drawable is shown with one of two string resources,
                // chosen by whether the start drawer is open. When disabling, the theme indicator
                // comes back with no string.
                drawerToggle.setIndicator(drawerToggle.arrowDrawable, flag
                    ? 2131886082
                    : 2131886081);
            } else {
                drawerToggle.setIndicator(drawerToggle.indicatorIcon, 0);
            }
            drawerToggle.animateIndicator = enabled;
        }
    }

    public final void inflateContent(int layoutResID, View view, ViewGroup.LayoutParams layoutParams) {
        // The order matters: extra spaces are registered, content is added, then the menu is
        // built, and the adapter is installed before updateMenuItems so its change can be
        // announced.
        View extraView = (View) extraViewLazy.getValue();
        if (extraView != null) {
            m_oAddExtraSpaces.add(new ViewSpacer(extraView));
        }
        ViewGroup contentLayout = (ViewGroup) contentLazy.getValue();
        // A non-null view always wins; layoutResID is used only when no view is given.
        if (view != null) {
            if (layoutParams != null) {
                contentLayout.addView(view, layoutParams);
            } else {
                contentLayout.addView(view);
            }
        } else {
            getLayoutInflater().inflate(layoutResID, contentLayout);
        }
        // Create drawer menu
        MenuBuilder menu = new MenuBuilder(this);
        inflateMenu(GetActivityMenuInflater(), menu);
        // An empty menu becomes null, so no adapter update follows later.
        if(menu.size() == 0)
            menu = null;
        drawerMenu = menu;
        menuHelper = new JsonWriter(menu);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new blLinearLayoutManager(RecyclerView.VERTICAL));

        // Inflating with the RecyclerView as parent but not attached gives the header layout
        // params, which the height change below relies on.
        ViewGroup headerLayout = (ViewGroup) LayoutInflater.from(this)
            .inflate(2131492917, getRecyclerView(), false);
        // With the status bar shown, the header becomes an empty transparent spacer. On P and
        // below its height is set here; on later versions OnApplyWindowInsetsToRootView sizes it
        // from the insets.
        if (DisplayUtils2.isStatusBarShown(this)) {
            headerLayout.removeAllViews();
            // Show a transparent header as tall as the status bar.
            headerLayout.setBackgroundColor(Color.TRANSPARENT);
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                ViewGroup.LayoutParams vlp = headerLayout.getLayoutParams();
                vlp.height = DisplayUtils2.getStatusBarHeight(this);
                headerLayout.setLayoutParams(vlp);
            }
            headerLayout.setVisibility(View.VISIBLE);
            headerLayout.requestLayout();
        }

        menuContainer = headerLayout;
        // The adapter gets the header and a reference to _OnDrawerMenuItemClick, whose signature
        // string takes an int and a MenuItem.
        recyclerView.setAdapter(new MenuAdapter(this, recyclerView, menuHelper,
            MaterialAttributes.resolveBoolean(getTheme(), R.attr.isMaterial3Theme, false), headerLayout,
            this::_OnDrawerMenuItemClick));

        if (drawerMenu != null && updateMenuItems(drawerMenu)) {
            RecyclerView.Adapter<?> adapter = getRecyclerView().getAdapter();
            if (adapter != null) {
                // The adapter was built before updateMenuItems changed items, so it has to be told
                // to rebind.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
