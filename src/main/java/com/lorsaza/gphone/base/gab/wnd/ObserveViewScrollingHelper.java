/*
 * Registers for lifecycle, view-tree scroll, global-layout and blCoordinatorLayout scroll
 * callbacks without keeping any state. The lifecycle methods other than 躠 are empty. 躠 and each of
 * the three scroll or layout callbacks end by throwing NullPointerException through throw null;
 * the layout and scroll callbacks first call Checks.check with two null arguments.
 */
package com.lorsaza.gphone.base.gab.wnd;

import android.view.ViewTreeObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

import unnamed.Checks;

@Deprecated
final class ObserveViewScrollingHelper implements
        DefaultLifecycleObserver,
      ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        blCoordinatorLayout.ScrollListener {


    @Override
    public void サ(LifecycleOwner owner) {
    }

    @Override
    public void 灠(LifecycleOwner owner) {
    }

    @Override
    public void 瓗(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void 纑(LifecycleOwner owner) {
    }

    @Override
    public void 躠(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public void onGlobalLayout() {
        Checks.check(null, null);
        throw null;
    }

    @Override
    public void onScrollChanged() {
        Checks.check(null, null);
        throw null;
    }

    @Override
    public void onScrolled() {
        Checks.check(null, null);
        throw null;
    }
}
