package com.lorsaza.gphone.uninstaller.pwr;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplier for the lazy info view; it resolves R.id.info on the window each time getResult runs.
 */
public final class InfoViewInitializer extends Lambda implements ResultSupplier {
    public final blBaseGgFrgWnd wnd;

    public InfoViewInitializer(blBaseGgFrgWnd wnd) {
        super(0);
        this.wnd = wnd;
    }

    @Override
    public Object getResult() {
        return wnd.requireView(R.id.info);
    }
}
