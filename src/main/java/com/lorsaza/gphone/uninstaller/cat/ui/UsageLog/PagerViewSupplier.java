/*
 * Wraps a blBaseGgFrgWnd receiver as a no-argument Kotlin function whose invoke fetches the view
 * with id R.id.pager from it on every call. The lookup waits until the value is needed.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import android.view.View;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final 
class PagerViewSupplier
        extends Lambda implements Function0 {

    public final blBaseGgFrgWnd $this_requireView;

    public PagerViewSupplier(
            blBaseGgFrgWnd $receiver) {
        super(0);
        this.$this_requireView = $receiver;
    }

    @Override
    public final Object invoke() {
        return this.$this_requireView.requireView(R.id.pager);
    }
}
