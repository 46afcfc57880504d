package com.lorsaza.gphone.uninstaller.setup;

import android.view.View;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Finds the R.id.action button. requireView needs the activity layout to be set already.
 */
public final class ActionButtonProvider extends Lambda implements ResultSupplier {
    public final blBaseGgFrgWnd wnd;

    public ActionButtonProvider(blBaseGgFrgWnd wnd) {
        super(0);
        this.wnd = wnd;
    }

    @Override
    public final Object getResult() {
        View view = wnd.requireView(R.id.action);
        return view;
    }
}
