/*
 * Item clicks of FindAppsFrg's toolbar menu (menu find_apps_frg). That menu holds no items, so no
 * click is handled here (false: the click goes on to the activity's own menu handling).
 */
package com.lorsaza.gphone.uninstaller.widget41.FindApps;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final Context context;

    public ToolbarItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
