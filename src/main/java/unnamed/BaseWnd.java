/*
 * Base activity that places whatever content a subclass sets inside a modal app-drawer shell, with
 * a RecyclerView drawer showing a header and the subclass's menu. Drawer views are resolved lazily
 * through numbered DrawerViewProvider slots. onPostCreate creates the action-bar toggle and fires
 * the initial open or closed hook. Back presses close an open drawer first. When a transparent
 * navigation bar is in use, the status bar is dimmed while the drawer is open and restored once it
 * closes.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.appdrawer.blBaseDrawerLayout;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.resources.MaterialAttributes;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class BaseWnd extends blBaseGgFrgWnd {

    /** The screen's banner manager, as HostActivity's (screens without a banner override it to return null). */
    @Override
    public AdManager CreateAdManager() {
        return new AdManager2();
    }

    /** Shows this screen's banner tagged with adTag when it has a banner manager (as HostActivity.showAd; AiSummaryAction kinds 3/7). */
    public void showAd(String adTag) {
        if (GetAdManager() instanceof AdManager2) ((AdManager2) GetAdManager()).showAds(this, adTag);
    }
    /**
     * Created in onPostCreate only when both an action bar and a drawer layout exist, so it can
     * stay null, and every user checks for that.
     */
    public ActionBarDrawerToggle drawerToggle;
    public ViewGroup drawerHeader;
    /** Run once the startup checks of TaskCoroutine kind 26 are done; nothing by default. */
    public Finisher pendingFinisher = () -> { };
    /**
     * Each lazy slot resolves one view through DrawerViewProvider by index, judging by the casts:
     * 0 drawer layout, 1 AppSettings, 2 header, 3 navigation view, 4 content container, 5 recycler
     * list.
     */
    public final Lazy drawerLayoutLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 0));
    public final Lazy appSettingsLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 1));
    public final Lazy headerViewLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 2));
    public final Lazy navigationViewLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 3));
    public final Lazy menuContainerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 4));
    public final Lazy recyclerViewLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 5));
    public MenuBuilder optionsMenu;
    public JsonWriter menuHelper = new JsonWriter(null);

    /**
     * Set to 1 when the drawer starts open and 0 when it starts closed; updateStatusBarColor
     * treats any non-zero value as open.
     */
    public float drawerSlideOffset;
    public final Lazy extraLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 7));
    public final Lazy useM3Style;
    /**
     * The status bar colour captured while the drawer is open; it is restored once the offset
     * returns to 0.
     */
    public int statusBarColor;
    public boolean transparentNavBar;

    {
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawerViewProvider(this, 6));
        ScopeSpec scopeSpec = new ScopeSpec(11, this);
        useM3Style = LazyKt.lazy(scopeSpec);
    }

    /**
     * All three overloads install the drawer shell layout first and then insert the real content
     * into its container, so the lazy lookups always find the shell.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.apdw_appdrawer_modal_wnd);

        setDrawerContent(0, view, null);
    }

    @Override
    public final void setContentView(int resId) {
        super.setContentView(R.layout.apdw_appdrawer_modal_wnd);

        setDrawerContent(resId, null, null);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(R.layout.apdw_appdrawer_modal_wnd);
        
        setDrawerContent(0, view, params);
    }

    /**
     * Either view must be non-null or contentLayoutResId must name a layout, because only a null
     * view leads to inflating the resource into the container.
     */
    public final void setDrawerContent(int contentLayoutResId, View view, ViewGroup.LayoutParams params) {
        final View headerView = (View) headerViewLazy.getValue();
        if (headerView != null) {
            m_oAddExtraSpaces.add(new ViewSpacer(headerView));
        }

        ViewGroup contentBody = (ViewGroup) menuContainerLazy.getValue();
        if (view != null) {
            if (params != null) {
                contentBody.addView(view, params);
            } else {
                contentBody.addView(view);
            }
        } else {
            getLayoutInflater().inflate(contentLayoutResId, contentBody);
        }

        MenuBuilder miMenu = new MenuBuilder(this);
        createDrawerMenu(GetActivityMenuInflater(), miMenu);
        // A built menu with zero entries is dropped to null, so optionsMenu stays null and
        // prepareDrawerMenu is never called for it.
        if (miMenu.size() == 0) {
            miMenu = null;
        }
        optionsMenu = miMenu;
        menuHelper = new JsonWriter(miMenu);

        // controls
        final RecyclerView rv = getRecyclerView();
        rv.setHasFixedSize(true);

        // use a linear layout manager
        final LinearLayoutManager layMan = new blLinearLayoutManager(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layMan);

        final ViewGroup headerLay = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.apdw_drawer_header, getRecyclerView(), false);
        // With a transparent header, the default header children are removed and the background
        // cleared. On Android 9 and earlier the height is fixed here from RotationUtils; newer
        // versions size it later from window insets.
        if (DisplayUtils2.isStatusBarShown(this)) {
            headerLay.removeAllViews();
            headerLay.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                final ViewGroup.LayoutParams lp = headerLay.getLayoutParams();
                lp.height = DisplayUtils2.getStatusBarHeight(this);
                headerLay.setLayoutParams(lp);
            }
            headerLay.setVisibility(View.VISIBLE);
            headerLay.requestLayout();
        }
        this.drawerHeader = headerLay;

        // Drawer menu clicks are routed to _OnDrawerMenuItemClick(int, MenuItem) on this activity.
        final MenuAdapter adapter = new MenuAdapter(this, headerLay, this::_OnDrawerMenuItemClick);

        // set adapter to recyclerview
        rv.setAdapter(adapter);

        // Preparation runs only after the adapter is installed, so a true result from
        // prepareDrawerMenu can be passed on to that adapter.
        if (miMenu != null && prepareDrawerMenu(miMenu)) {
            final RecyclerView.Adapter a = getRecyclerView().getAdapter();
            if (a != null) {
                a.notifyDataSetChanged();
            }
        }
    }

    /**
     * A drawer menu row was clicked: the drawer closes at once and the item's action is posted
     * 500 ms later, once the drawer is out of the way. An item that is already checked (the
     * current window) starts nothing.
     */
    public final void _OnDrawerMenuItemClick(int position, MenuItem item) {
        final blBaseDrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            drawer.closeDrawer(getNavigationView(), false);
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

    public abstract void createDrawerMenu(@NonNull MenuInflater inflater, @NonNull MenuBuilder menu);

    public abstract boolean prepareDrawerMenu(@NonNull Menu menu);

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();

        final blBaseDrawerLayout drawer = getDrawerLayout();

        // The home button acts only when the drawer is enabled and the toggle's 鷖 flag is set;
        // setDrawerEnabled keeps that flag equal to the last enabled value. The event is consumed
        // either way.
        if (drawer != null && drawerToggle != null && id == android.R.id.home) {
            if (drawer.isEnabled() && drawerToggle.isDrawerIndicatorEnabled()) {
                if (!drawer.isDrawerVisible(getNavigationView())) {
                    drawer.openDrawer(getNavigationView());
                } else {
                    drawer.closeDrawer(getNavigationView(), true);
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
                // sync framework toggle
            final blBaseDrawerLayout drawer = getDrawerLayout();
            if (drawer != null) {
                drawerToggle = new ActionBarDrawerToggle(this, drawer, 2131886082, 2131886081);
                drawer.addDrawerListener(new LeftDrawerListener(this));
                if (drawerToggle != null) {
                    drawerToggle.syncState();
                }
            }
            supportActionBar.setHomeButtonEnabled(true);
        }

        // The initial open state is read once so the matching hook fires. When the drawer is open,
        // focus moves to the drawer layout and the current status bar colour is saved before
        // recolouring, so it can be restored later.
        boolean menuOpened = false;
        if (getDrawerLayout() != null) {
            menuOpened = getDrawerLayout().isDrawerOpen(getNavigationView());
        }
        if (menuOpened) {
            drawerSlideOffset = 1.0f;
            getNavigationView();
            this.OnLeftDrawerOpened(getNavigationView());
            final View focusedView = getDrawerLayout();
            if (focusedView != null) {
                focusedView.requestFocus();
            }
            statusBarColor = RotationUtils.getStatusBarColor(this);
            updateStatusBarColor();
        } else {
            drawerSlideOffset = 0f;
            this.OnLeftDrawerClosed(getNavigationView());
        }
    }

    @Override
    public final void onBackPressed() {
        // An open drawer consumes the back press and is closed instead; otherwise normal back
        // handling runs.
        if (getDrawerLayout() != null) {
            boolean menuOpened;
            menuOpened = getDrawerLayout().isDrawerOpen(getNavigationView());

            if (menuOpened) { // close drawer
                blBaseDrawerLayout drawer = getDrawerLayout();
                if (drawer != null) {
                    drawer.closeDrawer(getNavigationView(), true);
                }
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Repeats the toggle update that onPostCreate performs after creating it, so the toggle
        // follows the new configuration; nothing happens before a toggle exists.
        final ActionBarDrawerToggle toggle = drawerToggle;
        if (toggle != null) {
            toggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

    }

    // check if transparent navigation bar is enabled
    public final boolean applyTransparentNavBar(boolean light, @NonNull View contentView, @NonNull View listView) {
        // When the base class declines, transparentNavBar is cleared and false is returned.
        // Otherwise the drawer stops fitting system windows, the navigation view is registered for
        // extra inset space, and light becomes the new transparentNavBar.
        if (!ShowTransparentNavigationBar(contentView, listView)) {
            transparentNavBar = false;
            return false;
        }

        final View drawer = getDrawerLayout();
        if (drawer != null) {
            drawer.setFitsSystemWindows(false);
        }

        final NavigationView navView = getNavigationView();
        m_oAddExtraSpaces.add(new ExtraSpace(navView, 3, true));

        transparentNavBar = light;

        return true;
    }

    // set drawer enabled status
    public final void setDrawerEnabled(boolean enabled) {
        final blBaseDrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            drawer.setEnabled(enabled);
        }

        // Only a real change touches the toggle. Enabling picks one of two resource ids by the
        // open state of the drawer at Gravity.START; disabling passes 0. The flag then records the
        // new state, so repeated calls do nothing.
        if (drawerToggle != null && enabled != drawerToggle.isDrawerIndicatorEnabled()) {
            drawerToggle.setDrawerIndicatorEnabled(enabled);
        }
    }

    /**
     * Hooks called by onPostCreate with the navigation view for the initial state; both are empty
     * by default.
     */
    public void OnLeftDrawerOpened(@NonNull View panel) {

    }

    public void OnLeftDrawerClosed(@NonNull View panel) {

    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerViewLazy.getValue();
    }

    public final blBaseDrawerLayout getDrawerLayout() {
        return (blBaseDrawerLayout) drawerLayoutLazy.getValue();
    }

    public final NavigationView getNavigationView() {
        return (NavigationView) navigationViewLazy.getValue();
    }

    @Override
    public final void OnApplyWindowInsetsToRootView(@NonNull View contentView, @NonNull WindowInsetsCompat compat) {
        super.OnApplyWindowInsetsToRootView(contentView, compat);

        // From API 29 on, the header height becomes the inset value read from compat, plus the
        // action bar height when the header still has its title view. For example, an inset of 24
        // and a bar of 56 give 80.
        if (UsageHistoryUtil.isApi29()) {
            final View header = this.drawerHeader;
            if (header != null) {
                final int depHeight = compat.getInsets(519).top;
                int headerHeight = depHeight;
                final View v = ViewFinder2.findOptionalView(header, R.id.apdw_header_title);
                if (v != null) {
                    headerHeight += AutoEmailUtils.getActionBarHeight(this);
                }
                final ViewGroup.LayoutParams lp = header.getLayoutParams();
                lp.height = headerHeight;
                header.setLayoutParams(lp);
            }
        }
    }

    public final void updateStatusBarColor() {
        if (transparentNavBar) {
            int color;

            // An offset of 0 means closed, so the saved colour comes back. While the drawer is
            // open, Material 3 themes use 0 and other themes use a 20% black scrim (0x33000000);
            // the colour is set only when it differs from the current one.
            if (drawerSlideOffset == 0) { // restore from drawer
                color = statusBarColor;
            } else {
                final boolean m3Theme = MaterialAttributes.resolveBoolean(this.getTheme(), R.attr.isMaterial3Theme, false);
                if (m3Theme) {
                    color = 0;
                } else {
                    color = 0x33000000;
                }
            }

            if (color != RotationUtils.getStatusBarColor(this)) {
                RotationUtils.setStatusBarColor(this, color);
            }
        }
    }
}
