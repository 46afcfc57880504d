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

public abstract class BaseWnd extends blBaseGgFrgWnd {
    /**
     * Created in onPostCreate only when both an action bar and a drawer layout exist, so it can
     * stay null, and every user checks for that.
     */
    public DrawerToggleListener drawerToggle;
    public ViewGroup drawerHeader;
    /**
     * Each lazy slot resolves one view through DrawerViewProvider by index, judging by the casts:
     * 0 drawer layout, 1 AppSettings, 2 header, 3 navigation view, 4 content container, 5 recycler
     * list.
     */
    public final LazyValue drawerLayoutLazy = ImageUtils.createStrategy(
            3, new DrawerViewProvider(this, 0));
    public final LazyValue appSettingsLazy = ImageUtils.createStrategy(
            3, new DrawerViewProvider(this, 1));
    public final LazyValue headerViewLazy = ImageUtils.createStrategy(
            3, new DrawerViewProvider(this, 2));
    public final LazyValue navigationViewLazy = ImageUtils.createStrategy(
            3, new DrawerViewProvider(this, 3));
    public final LazyValue menuContainerLazy = ImageUtils.createStrategy(
            3, new DrawerViewProvider(this, 4));
    public final LazyValue recyclerViewLazy = ImageUtils.createStrategy(
            3, new DrawerViewProvider(this, 5));
    public MenuBuilder optionsMenu;
    public JsonWriter menuHelper = new JsonWriter(null);

    /**
     * Set to 1 when the drawer starts open and 0 when it starts closed; updateStatusBarColor
     * treats any non-zero value as open.
     */
    public float drawerSlideOffset;
    public final LazyValue extraLazy = ImageUtils.createStrategy(
            3, new DrawerViewProvider(this, 7));
    public final Lazy2 backPressedCallback;
    /**
     * The status bar colour captured while the drawer is open; it is restored once the offset
     * returns to 0.
     */
    public int statusBarColor;
    public boolean transparentNavBar;

    {
        ImageUtils.createStrategy(3, new DrawerViewProvider(this, 6));
        ScopeSpec scopeSpec = new ScopeSpec(11, this);
        backPressedCallback = new Lazy2(scopeSpec);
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
            m_oAddExtraSpaces.add(new ExtraSpaceItem(headerView));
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
        if (miMenu.న.size() == 0) {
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
        if (RotationUtils.isTransparentHeaderEnabled(this)) {
            headerLay.removeAllViews();
            headerLay.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                final ViewGroup.LayoutParams lp = headerLay.getLayoutParams();
                lp.height = RotationUtils.getHeaderHeight(this);
                headerLay.setLayoutParams(lp);
            }
            headerLay.setVisibility(View.VISIBLE);
            headerLay.requestLayout();
        }
        this.drawerHeader = headerLay;

        // Drawer menu clicks are routed to _OnDrawerMenuItemClick(int, MenuItem) on this activity.
        final MenuItemClickRef wr = new MenuItemClickRef(2, this,
                BaseWnd.class,
                "_OnDrawerMenuItemClick",
                "_OnDrawerMenuItemClick(ILandroid/view/MenuItem;)V",
                0, 0);
        final MenuAdapter adapter = new MenuAdapter(this, headerLay, wr);

        // set adapter to recyclerview
        rv.setAdapter(adapter);

        // Preparation runs only after the adapter is installed, so a true result from
        // prepareDrawerMenu can be passed on to that adapter.
        if (miMenu != null && prepareDrawerMenu(miMenu)) {
            final RecyclerView.Adapter a = getRecyclerView().getAdapter();
            if (a != null) {
                a.鷖();
            }
        }
    }

    public abstract void createDrawerMenu(@NonNull MenuInflater inflater, @NonNull MenuBuilder menu);

    public abstract boolean prepareDrawerMenu(@NonNull Menu menu);

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();

        final AppSettings appSettings = (AppSettings) appSettingsLazy.getValue();

        final blBaseDrawerLayout drawer = getDrawerLayout();

        // The home button acts only when the drawer is enabled and the toggle's 鷖 flag is set;
        // setDrawerEnabled keeps that flag equal to the last enabled value. The event is consumed
        // either way.
        if (drawer != null && drawerToggle != null && id == android.R.id.home) {
            if (drawer.isEnabled() && drawerToggle.鷖) {
                if (!DrawerLayout.躟(getNavigationView())) {
                    drawer.劙(getNavigationView());
                } else {
                    drawer.鐼(getNavigationView(), true);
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
            final AppSettings appSettings = (AppSettings) appSettingsLazy.getValue();

            // sync framework toggle
            final blBaseDrawerLayout drawer = getDrawerLayout();
            if (drawer != null) {
                drawerToggle = new DrawerToggleListener(this, drawer);
                drawer.欞(new LeftDrawerListener(this));
                if (drawerToggle != null) {
                    drawerToggle.靋();
                }
            }
            supportActionBar.虪(true);
        }

        // The initial open state is read once so the matching hook fires. When the drawer is open,
        // focus moves to the drawer layout and the current status bar colour is saved before
        // recolouring, so it can be restored later.
        boolean menuOpened = false;
        if (getDrawerLayout() == null) {
            final AppSettings appSettings = (AppSettings) appSettingsLazy.getValue();
        } else if (getDrawerLayout() != null) {
            menuOpened = DrawerLayout.韡(getNavigationView());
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
            if (getDrawerLayout() == null) {
                final AppSettings appSettings = (AppSettings) appSettingsLazy.getValue();
                menuOpened = false;
            } else if (getDrawerLayout() != null) {
                menuOpened = DrawerLayout.韡(getNavigationView());
            } else {
                menuOpened = false;
            }

            if (menuOpened) { // close drawer
                blBaseDrawerLayout drawer = getDrawerLayout();
                if (drawer != null) {
                    drawer.鐼(getNavigationView(), true);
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
            toggle.驤 = toggle.欞.驤();
            toggle.靋();
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        final AppSettings appSettings = (AppSettings) appSettingsLazy.getValue();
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
        m_oAddExtraSpaces.add(new ViewHolder(3, navView, true));

        transparentNavBar = light;

        return true;
    }

    // set drawer enabled status
    public final void setDrawerEnabled(boolean enabled) {
        final AppSettings appSettings = (AppSettings) appSettingsLazy.getValue();

        final blBaseDrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            drawer.setEnabled(enabled);
        }

        // Only a real change touches the toggle. Enabling picks one of two resource ids by the
        // open state of the drawer at Gravity.START; disabling passes 0. The flag then records the
        // new state, so repeated calls do nothing.
        if (drawerToggle != null && enabled != drawerToggle.鷖) {
            if (enabled) {
                final DrawerArrowDrawable slider = drawerToggle.鐼;
                final View view = drawerToggle.孌.鷖(8388611);
                final boolean isOpen = view != null ? DrawerLayout.韡(view) : false;
                final int resId = isOpen ? drawerToggle.靋 : drawerToggle.న;

                drawerToggle.鷖(resId, slider);
            } else {
                drawerToggle.鷖(0, drawerToggle.驤);
            }

            drawerToggle.鷖 = enabled;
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
                final int depHeight = compat.驤(519).孌;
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
                final boolean m3Theme = MaterialAttributes.鐼(this.getTheme(), R.attr.isMaterial3Theme, false);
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
