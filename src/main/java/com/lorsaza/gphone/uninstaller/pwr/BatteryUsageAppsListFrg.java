/*
 * A BaseListFragment whose isDataReady always returns true.
 */
package com.lorsaza.gphone.uninstaller.pwr;

import unnamed.BaseListFragment;

public final class BatteryUsageAppsListFrg extends BaseListFragment {
    @Override
    public final boolean isDataReady() {
        return true;
    }

    /**
     * Shows the apps' battery use in [start, end) (the half-hour slot under the chart cursor, or an
     * empty future window); mode is the page type (Integer.MIN_VALUE from the chart's listener).
     */
    public final void showRange(int mode, long start, long end) {
        setSelection(mode, start, end);
    }
}
