/*
 * Wraps a window as a no-argument Kotlin function that, on each invoke, returns what its
 * requireView gives for R.id.sub_action, matching ActionButtonProvider.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.view.View;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SubActionButtonProvider extends Lambda implements Function0 {
    public final blBaseGgFrgWnd wnd;

    public SubActionButtonProvider(blBaseGgFrgWnd wnd) {
        super(0);
        this.wnd = wnd;
    }

    @Override
    public final Object invoke() {
        return wnd.requireView(R.id.sub_action);
    }
}
