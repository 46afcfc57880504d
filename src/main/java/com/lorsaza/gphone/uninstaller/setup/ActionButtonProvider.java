/*
 * Wraps a window as a no-argument Kotlin function that, on each invoke, returns what its
 * requireView gives for R.id.action.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.view.View;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActionButtonProvider extends Lambda implements Function0 {
    public final blBaseGgFrgWnd wnd;

    public ActionButtonProvider(blBaseGgFrgWnd wnd) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.wnd = wnd;
    }

    @Override
    public final Object invoke() {
        return wnd.requireView(R.id.action);
    }
}
