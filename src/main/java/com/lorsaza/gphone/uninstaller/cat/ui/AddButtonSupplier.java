/*
 * Looks up the view with id add inside the given window every time it is invoked, giving the
 * window's add button to whoever holds this function.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AddButtonSupplier extends Lambda implements Function0 {
    public final blBaseGgFrgWnd wnd;

    public AddButtonSupplier(blBaseGgFrgWnd wnd) {
        super(0);
        this.wnd = wnd;
    }

    @Override
    public Object invoke() {
        // Nothing is cached, so each call repeats the lookup.
        return wnd.requireView(R.id.add);
    }
}
