/*
 * Screen for the location usage log that owns a PlaceListViewModel and observes its selectedIndex.
 * onCreate sets up rendering, the content layout, optional transparent navigation bar insets and
 * an up-enabled action bar before it registers the observer. onResumeFragments records a screen
 * view every time but requests an ad only on the first resume. The options menu marks one item
 * checked and routes another to WindowLauncher.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import unnamed.ThemeUtils;
import com.google.android.gms.maps.MapsInitializer;
import androidx.appcompat.view.menu.MenuBuilder;

import kotlin.jvm.internal.Reflection;

import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import unnamed.ContinuationDispatcher;
import unnamed.ExtraSpace;
import unnamed.InsetsHolder;
import unnamed.InsetsItem;
import androidx.lifecycle.ViewModelLazy;
import unnamed.MainWnd2;
import unnamed.ObserverWrapper;
import unnamed.PlaceListViewModel;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

public final class LocationUsageLogWnd extends MainWnd2 {

    public final ViewModelLazy viewModel;

    public LocationUsageLogWnd() {
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlaceListViewModel.class), new ActivityStoreSupplier(this),
                new ActivityFactorySupplier(this), new ActivityCreationExtrasSupplier(this));
    }

    public final String getDefaultPath() {
        return "/LocationLog";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, null);
        setContentView(2131493711);
        FragmentSwitcher.showFragment(this);

        boolean transparent = ThemeUtils.resolveBoolean(2130968586, this, true);
        View root = requireView(2131297957);
        InsetsHolder insetsHolder = null;
        // An ExtraSpace for the target view is prepared and registered only when
        // setTransparentNavBar returns true.
        if (setTransparentNavBar(transparent, root, null)) {
            var spaceTarget = requireView(2131296338);
            var extraSpace = new ExtraSpace(spaceTarget, 3, false);
            // reuse an existing holder if one was already registered
            for (InsetsItem item : m_oAddExtraSpaces) {
                if (item instanceof InsetsHolder) {
                    insetsHolder = (InsetsHolder) item;
                    break;
                }
            }
            // If a holder was found, nothing is added and the ExtraSpace built above goes unused,
            // so this path never adds a second InsetsHolder to m_oAddExtraSpaces.
            if (null == insetsHolder) {
                m_oAddExtraSpaces.add(new InsetsHolder(extraSpace));
            }
        }

        SetSupportActionBar(2131297958);
        ActionBar menuHelper = getSupportActionBar();
        // The action bar may be absent, so enabling the up button is guarded.
        if (null != menuHelper) {
            menuHelper.setDisplayHomeAsUpEnabled(true);
        }

        ((PlaceListViewModel) viewModel.getValue()).selectedIndex.observe(this,
                new ObserverWrapper(new ContinuationDispatcher(this, (byte) 26), (byte) 18));
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Tracking runs on every resume, but the count equals 1 only on the first, so the ad is
        // requested once per instance rather than on each return to the screen.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/LocationLog");
        }
    }

    /** The window's menu and its own Help item (handled below). */
    @Override
    public final boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.location_usage_log_wnd, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 2131297510) {
            // Returning true marks the item as handled, so the base class does not also process
            // it.
            AboutWnd.show(this, 17, -1);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void inflateMenu(MenuInflater inflater, MenuBuilder menu) {
        inflater.inflate(2131623972, menu);

        MenuItem menuItem = menu.findItem(2131297518);
        // The item is checked on every inflation, because a newly inflated menu starts from the
        // resource's default state.
        menuItem.setChecked(true);
    }

    public static final int REQUEST_CODE = 0;
}
