/*
 * Activity that shows the find-apps screen. It refreshes the license state when the shared check
 * flag is set, sets its layout, and on the first onResumeFragments call sets up a transparent
 * navigation bar from one of its own views and the list view of FindAppsFrg.
 */
package com.lorsaza.gphone.uninstaller.widget41.FindApps;

import android.os.Bundle;
import android.view.View;

import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import unnamed.HostActivity;
import unnamed.LicenseState;

public final class FindAppsWnd extends HostActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LicenseState.INSTANCE.checkNeeded.get()) {
            LicWnd.refreshLicenseState(this, null);
        }

        this.setContentView(2131493320);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Runs only on the first call, so the bar setup is not repeated on each resume; the
        // fragment's list must already be in the view tree, since it is found by
        // its list id (R.id.list).
        if (this.GetResumeFragmentsCalledCount() == 1) {
            View view = this.requireView(2131297959);
            this.ShowTransparentNavigationBar(view, this.requireView(com.lorsaza.gphone.uninstaller.R.id.list));
        }

    }

    public final String getPageName() {
        return "/FindApps";
    }
}
