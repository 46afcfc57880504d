package com.lorsaza.gphone.uninstaller.pwr;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for the lazy info view; it resolves R.id.info on the window each time invoke runs.
 */
public final class InfoViewInitializer extends Lambda implements Function0 {
    public final blBaseGgFrgWnd wnd;

    public InfoViewInitializer(blBaseGgFrgWnd wnd) {
        super(0);
        this.wnd = wnd;
    }

    @Override
    public Object invoke() {
        return wnd.requireView(R.id.info);
    }
}
