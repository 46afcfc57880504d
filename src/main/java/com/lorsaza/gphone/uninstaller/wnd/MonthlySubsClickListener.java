/*
 * On click, asks the window's fragment to buy the monthly subscription product of type "subs".
 * Only if buyProduct returns true does it set restoring and refresh the activity.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.view.View;

import unnamed.ActivityRefresher;

public final class MonthlySubsClickListener implements View.OnClickListener {
    public final LicWnd wnd;

    public MonthlySubsClickListener(LicWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onClick(View v) {
        if (wnd.fragment.buyProduct("m1_2025_100_subs", "subs")) {
            wnd.restoring = true;
            ActivityRefresher.refresh(wnd);
        }
    }
}
