/*
 * Lists the install log in an AppGridFragment, optionally limited to a time range read from two
 * long extras. It keeps a reference to the fragment, whether newly added or restored, so that
 * position queries can be forwarded to it. The options menu offers a CSV export and a launch of
 * another window.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Iterator;

import unnamed.AppGridFragment;
import unnamed.ChangeEvent;
import unnamed.DeferredDialogFragment;
import unnamed.ExtraSpace;
import unnamed.InsetsHolder;
import unnamed.InsetsItem;
import unnamed.ScaleInterpolator;
import unnamed.ThemeAttrs;
import unnamed.TransactionCommitter;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import unnamed.ListenerHost;
import unnamed.MainWnd2;

public final class InstallLogWnd extends MainWnd2 implements ListenerHost {
    public static final String beginTimeExtraKey = (InstallLogWnd.class.getName() + ".bt");
    public static final String endTimeExtraKey = (InstallLogWnd.class.getName() + ".et");
    /** beginTimeExtraKey / endTimeExtraKey under the names the install digest notification (MenuTask kind 2) uses. */
    public static final String EXTRA_FROM_TIME = beginTimeExtraKey;
    public static final String EXTRA_TO_TIME = endTimeExtraKey;
    /**
     * Null until onCreate runs. After that it always points at the fragment in
     * R.id.content_container.
     */
    public AppGridFragment logFragment;

    @Override
    public final String getDefaultPath() {
        return "/InstallLog";
    }

    @Override
    public final int handleStep(final DeferredDialogFragment dialogFragment, final int n, final boolean b) {
        // Any result from super other than 1 is returned unchanged.
        final int positionIndex = super.handleStep(dialogFragment, n, b);
        if (positionIndex != 1) {
            return positionIndex;
        }
        // For result 1, the fragment is asked with n reduced by one, so n=3 reaches it as 2. If
        // there is no fragment, 1 is returned.
        final int n2 = n - 1;
        if (this.logFragment != null) {
            return this.logFragment.handleStep(dialogFragment, n2, b);
        }
        return positionIndex;
    }

    @Override
    public final void inflateMenu(final MenuInflater menuInflater, final MenuBuilder changeEvent) {
        menuInflater.inflate(R.menu.menu_activity_log, changeEvent);
        // Inflates into changeEvent and marks menu_re_install_app as checked.
        changeEvent.findItem(R.id.menu_re_install_app).setChecked(true);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main_wnd);
        // Whether the navigation bar is transparent comes from a theme boolean that defaults to
        // true.
        if (this.setTransparentNavBar(ThemeAttrs.getBoolean(this, 2130968586, true), this.requireView(R.id.root), null)) {
            final View contentView = this.requireView(2131296338);
            final ExtraSpace extraSpace = new ExtraSpace(contentView, 3, false);
            // Register the extra space only if no holder has been added yet
            final Iterator iterator = this.m_oAddExtraSpaces.iterator();
            InsetsHolder holder;
            while (true) {
                if (!iterator.hasNext()) {
                    holder = null;
                    break;
                }
                final InsetsItem item = (InsetsItem) iterator.next();
                if (item instanceof InsetsHolder) {
                    holder = (InsetsHolder) item;
                    break;
                }
            }
            if (holder == null) {
                this.m_oAddExtraSpaces.add(new InsetsHolder(extraSpace));
            }
        }
        this.SetSupportActionBar(R.id.toolbar);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        final Fragment fragment = supportFragmentManager.findFragmentById(R.id.content_container);
        if (fragment == null) {
            // Long.MIN_VALUE marks a missing extra. Both bounds must be present, otherwise the
            // fragment gets no arguments at all.
            final long beginTime = this.getIntent().getLongExtra(InstallLogWnd.beginTimeExtraKey, Long.MIN_VALUE);
            final long endTime = this.getIntent().getLongExtra(InstallLogWnd.endTimeExtraKey, Long.MIN_VALUE);
            final String tag = AppGridFragment.TAG;
            this.logFragment = new AppGridFragment();
            // With both bounds set, for example bt=1000 and et=2000, the arguments are bt, et,
            // so2p false and iso 1.
            if (beginTime != Long.MIN_VALUE && endTime != Long.MIN_VALUE) {
                final Bundle arguments = new Bundle();
                arguments.putLong("bt", beginTime);
                arguments.putLong("et", endTime);
                arguments.putBoolean("so2p", false);
                arguments.putInt("iso", 1);
                this.logFragment.setArguments(arguments);
            }
            final FragmentTransaction add = supportFragmentManager.beginTransaction();
            add.add(R.id.content_container, this.logFragment, null);
            TransactionCommitter.commit(this, add);
        } else {
            // After recreation the reference is taken from the existing fragment, so
            // handleStep keeps forwarding to it.
            this.logFragment = (AppGridFragment) fragment;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // The superclass menu is built first and this window's items are added after it. Returning
        // true shows the menu.
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.menu_install_log_wnd, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        // Item 2131297496 opens ExportToCsvWnd in mode 16, and item 2131297510 calls
        // ScaleInterpolator.launch with 13. Both return true. Any other item goes to super.
        if (itemId != 2131297496) {
            if (itemId != 2131297510) {
                return super.onOptionsItemSelected(menuItem);
            }
            final String extra_COMPONENT_NAME = AboutWnd.EXTRA_COMPONENT_NAME;
            AboutWnd.show(this, 13, -1);
        } else {
            ExportToCsvWnd.startWithMode(this, 16);
        }
        return true;
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // The page ad is requested only on the first fragment resume.
        if (this.GetResumeFragmentsCalledCount() == 1) {
            this.showAd("/Ad/InstallLog");
        }
    }
}
