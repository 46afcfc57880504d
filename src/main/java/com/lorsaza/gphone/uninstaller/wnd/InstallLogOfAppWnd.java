/*
 * Shows the log for one package. Callers start it through launch, which stores the package name,
 * an optional app name and the calling component in the intent extras. onCreate finishes when the
 * package name is missing. Otherwise it colours the action bar from the package's cached colours
 * and adds an AppGridFragment with that package's arguments. The recorded caller decides whether
 * interstitial ads may show.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import java.util.Iterator;

import unnamed.AppGridFragment;
import unnamed.DateFormatHelper;
import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.InsetsHolder;
import unnamed.InsetsItem;
import unnamed.InterstitialAdController;
import unnamed.InterstitialListener;
import unnamed.Pair2;
import unnamed.TransactionCommitter;
import unnamed.UiHelpers;

public final class InstallLogOfAppWnd extends HostActivity implements InterstitialListener {
    /**
     * Read from the intent in onCreate. It stays null when the extra is absent.
     */
    public ComponentName callerComponent;
    /**
     * Keys are prefixed with the class name, for example
     * "com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd.pn".
     */
    public static final String packageExtraKey = (InstallLogOfAppWnd.class.getName() + ".pn");
    public static final String appExtraKey = (InstallLogOfAppWnd.class.getName() + ".an");
    public static final String componentExtraKey = (InstallLogOfAppWnd.class.getName() + ".cr");

    /**
     * pkg is the package name and is required, because onCreate finishes on an empty value. appName is an
     * optional app name. The caller's own class is stored as the component.
     */
    public static void launch(final Activity activity, final String pkg, final String appName) {
        final Intent intent = new Intent(activity, InstallLogOfAppWnd.class);
        final ComponentName componentName = new ComponentName(activity, activity.getClass());
        intent.putExtra(InstallLogOfAppWnd.componentExtraKey, componentName);
        intent.putExtra(InstallLogOfAppWnd.packageExtraKey, pkg);
        // With a null appName the extra is left out, so onCreate passes null as the fragment's "an".
        if (appName != null) {
            intent.putExtra(InstallLogOfAppWnd.appExtraKey, appName);
        }
        activity.startActivity(intent);
    }

    public final String getPagePath() {
        return "/InstallLog/App";
    }

    public final void onAdDismissed() {
    }

    public final void onAdVisibilityChanged(final boolean visible) {
        // An interstitial is tried only when visible is true and the caller was not AppOpts2Wnd. A null
        // caller counts as not AppOpts2Wnd.
        if ((this.callerComponent == null || !AppOpts2Wnd.class.getName().equals(this.callerComponent.getClassName())) && visible) {
            InterstitialAdController.tryShow(this);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_install_log_of_app_wnd);
        if (this.ShowTransparentNavigationBar(this.requireView(R.id.root), null)) {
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
        final String pkg = this.getIntent().getStringExtra(InstallLogOfAppWnd.packageExtraKey);
        // TextUtils.isEmpty is true for both null and "". In either case the activity closes
        // before any fragment is added.
        if (TextUtils.isEmpty(pkg)) {
            this.finish();
            return;
        }
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // The icon is cached under the package name before getCachedColors reads by that same
            // name. The pair's first and second values go to applyColors.
            PackageHelper.cacheColorsFromDrawable(this, pkg, UiHelpers.loadAppIcon(this, pkg));
            final Pair2 cachedColors = PackageHelper.getCachedColors(supportActionBar.getThemedContext(), pkg);
            this.applyColors((Integer) cachedColors.first, (Integer) cachedColors.second);
        }
        this.callerComponent = (ComponentName) DateFormatHelper.getParcelableExtraCompat(this.getIntent(), InstallLogOfAppWnd.componentExtraKey, ComponentName.class);
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        // A fragment is added only when the container is empty. When the activity is recreated,
        // the restored fragment is kept instead of a duplicate being added.
        if (supportFragmentManager.findFragmentById(R.id.content_container) == null) {
            final String appName = this.getIntent().getStringExtra(InstallLogOfAppWnd.appExtraKey);
            final Fragment fragment = new AppGridFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("pn", pkg);
            arguments.putString("an", appName);
            // The arguments are fixed at so2p false and iso 0. InstallLogWnd passes iso 1 for its
            // time-range view.
            arguments.putBoolean("so2p", false);
            arguments.putInt("iso", 0);
            fragment.setArguments(arguments);
            final FragmentTransaction add = supportFragmentManager.beginTransaction();
            add.add(R.id.content_container, fragment, null);
            TransactionCommitter.commit(this, add);
        }
    }

    @Override
    public final void onDestroy() {
        // The listener is removed before super.onDestroy, so the controller no longer calls back
        // into this activity.
        InterstitialAdController.removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Runs only when the resume count is 1. It shows the page ad and posts the interstitial
        // display once.
        if (this.GetResumeFragmentsCalledCount() == 1) {
            this.showAd("/Ad/InstallLog/App");
            final AdInterstitialManager.Companion companion = AdInterstitialManager.COMPANION;
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }
}
