/*
 * Zero-argument function that, on every call, asks the held window for the view under
 * R.id.gab_toolbar_spinner and returns it as a plain Object.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SpinnerViewProvider extends Lambda implements Function0 {
    public final blBaseGgFrgWnd wnd;

    @Override
    public final Object invoke() {
        return (Object)this.wnd.requireView(R.id.gab_toolbar_spinner);
    }

    public SpinnerViewProvider(blBaseGgFrgWnd blBaseGgFrgWnd) {
        super(0);
        this.wnd = blBaseGgFrgWnd;
    }
}
