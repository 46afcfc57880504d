/*
 * On click, asks the window's fragment to buy the yearly subscription product of type "subs". Only
 * if buyProduct returns true does it set restoring and refresh the activity.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.view.View;

import unnamed.ActivityRefresher;

public final class Year1SubsClickListener implements View.OnClickListener {
    public final LicWnd wnd;

    public Year1SubsClickListener(LicWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onClick(View v) {
        if (wnd.fragment.buyProduct("y1_2025_100_subs", "subs")) {
            wnd.restoring = true;
            ActivityRefresher.refresh(wnd);
        }
    }
}
