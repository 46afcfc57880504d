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
}
