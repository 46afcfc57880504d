/*
 * Shows icon theme pages in a ViewPager fed by IconThemePagerAdapter, under a support action bar
 * whose home button is disabled. When ShowTransparentNavigationBar reports true, insets are
 * applied so content clears the system bars. The first onResumeFragments records an ad analytics
 * path, and getPagePath gives the page path for this screen.
 */
package com.lorsaza.gphone.uninstaller.mua.icon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBar;
import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.IconThemePagerAdapter;
import unnamed.InsetsItem;
import unnamed.InsetsHolder;

public final class PickMUAIconThemeWnd extends HostActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493812);
        // Insets are applied only when this call returns true. The pager gets the ExtraSpace built
        // with true, and the other view gets the one built with false.
        if (ShowTransparentNavigationBar(requireView(2131297957), null)) {
            final View view = requireView(2131296338);
            final ExtraSpace extraSpace = new ExtraSpace(view, 3, false);
            final ExtraSpace extraSpace2 = new ExtraSpace(requireView(2131297704), 3, true);
            m_oAddExtraSpaces.add(new InsetsHolder(extraSpace, extraSpace2));
        }
        SetSupportActionBar(2131297958);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(false);
        }
        final ViewPager viewPager = (ViewPager) requireView(2131297704);
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new IconThemePagerAdapter(this, supportFragmentManager));
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Only the first resume of this instance sets the ad analytics path.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/MostUsedApps/PickIconTheme");
        }
    }

    public final String getPagePath() {
        return "/MostUsedApps/PickIconTheme";
    }

    static {
        DEFAULT_TAB = 0;
    }

    public static final int DEFAULT_TAB;
}
